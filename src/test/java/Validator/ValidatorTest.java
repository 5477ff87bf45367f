/*
 * Checks rule loading from example/validators.xml and the exact markup produced by the validator
 * tags, ActiveValidate and the two button types. Every validator is first given the same name,
 * control and message through fill, so only its type-specific attributes differ between
 * assertions.
 */
package Validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import Validator.Client.GenTag.ActiveValidate;
import Validator.Client.GenTag.AjaxValidator;
import Validator.Client.GenTag.CompareValidator;
import Validator.Client.GenTag.ConditionRequire;
import Validator.Client.GenTag.CustomValidator;
import Validator.Client.GenTag.EmailValidator;
import Validator.Tags.buttoninput.CommonButton;
import Validator.Tags.buttoninput.ImageButton;
import Validator.XML.PaseXML;
import Validator.XML.Rule;

import java.io.File;

import org.junit.Test;

public class ValidatorTest {
	
	/**
	 * name becomes the span id, controlto becomes controltovalidate, and errmsg fills both
	 * errormessage and the span text.
	 */
	private static final String HEAD = "<span id=\"v1\" display=\"Dynamic\" controltovalidate=\"c1\" errormessage=\"错\"";
	/**
	 * Red is the default colour; AjaxValidator shows that a set style replaces it after
	 * display:none;.
	 */
	private static final String TAIL = " style=\"display:none;color:Red;\">错</span>";
	
	@Test
	public void xmlRulesLoadInOrder() throws Exception {
		PaseXML xml = new PaseXML(new File("example/validators.xml"));
		xml.load();
		// Exactly two rules, in file order.
		assertEquals(2, xml.rules.size());
		Rule compare = (Rule) xml.rules.get(0);
		assertEquals("Compare|pwd2_Vali|两次输入的密码不一致|pwd2|pwd1", compare.getType() + "|" + compare.getName() + "|"
				+ compare.getErrmsg() + "|" + compare.getControlto() + "|" + compare.getCompareto());
		// An attribute absent from the XML stays null, not "".
		assertNull(compare.getMin());
		Rule email = (Rule) xml.rules.get(1);
		assertEquals("Email|5|60|.+@.+|checkEmail", email.getType() + "|" + email.getMin() + "|" + email.getMax() + "|"
				+ email.getRegular() + "|" + email.getFunction());
	}
	
	@Test
	public void validatorsRenderTheirEvaluationFunctions() {
		CompareValidator compare = new CompareValidator();
		compare.setCompareto("c2");
		// The compare target appears twice, as controltocompare and controlhookup.
		assertEquals(HEAD + " evaluationfunction=\"CompareValidatorEvaluateIsValid\" controltocompare=\"c2\" controlhookup=\"c2\"" + TAIL,
				fill(compare).GenCode());
		// EmailValidator supplies its own pattern even though no regular was set.
		assertEquals(HEAD + " evaluationfunction=\"RegularExpressionValidatorEvaluateIsValid\""
				+ " validationexpression=\"\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*\"" + TAIL, fill(new EmailValidator()).GenCode());
		ConditionRequire condition = new ConditionRequire();
		condition.setCompareObj("type");
		condition.setCompareValue("2");
		assertEquals(HEAD + " evaluationfunction=\"ConditionRequire\" compareobj=\"type\" comparevalue=\"2\"" + TAIL, fill(condition).GenCode());
		CustomValidator custom = new CustomValidator();
		// The function name goes into clientvalidationfunction.
		custom.setFunction("checkIt");
		assertEquals(HEAD + " evaluationfunction=\"CustomValidatorEvaluateIsValid\" clientvalidationfunction=\"checkIt\"" + TAIL,
				fill(custom).GenCode());
		AjaxValidator ajax = new AjaxValidator();
		// fill returns the same object, so it can be chained. For AjaxValidator the function
		// becomes the page attribute and clientvalidationfunction is fixed to AjaxValidate.
		fill(ajax).setFunction("check.jsp");
		ajax.setRighttip("对");
		ajax.setStyle("color:Blue;");
		assertEquals(HEAD + " evaluationfunction=\"CustomValidatorEvaluateIsValid\" clientvalidationfunction=\"AjaxValidate\""
				+ " righttip=\"对\" page=\"check.jsp\" style=\"display:none;color:Blue;\">错</span>", ajax.GenCode());
	}
	
	/**
	 * Generic so the concrete validator type comes back for further setters.
	 */
	private static <T extends Validator.Client.GenTag.BasicValidate> T fill(T validator) {
		validator.setName("v1");
		validator.setControlto("c1");
		validator.setErrmsg("错");
		return validator;
	}
	
	@Test
	public void activeValidateRegistersEveryId() {
		ActiveValidate active = new ActiveValidate();
		active.setIds("v1,v2");
		// Ids are split on commas, each looked up through document.all and added to
		// Page_ValidatorList, and then /js/CallValidation.js is loaded.
		assertEquals("<script language=\"javascript\">var Page_Validators =  new Array(document.all[\"v1\"],document.all[\"v2\"]);"
				+ "for(var i=0;i<Page_Validators.length;i++){\tPage_ValidatorList[Page_ValidatorList.length] = Page_Validators[i];}</script>"
				+ "<script src=\"/js/CallValidation.js\"></script>", active.GenCode());
	}
	
	@Test
	public void buttonsValidateBeforeTheirScript() {
		CommonButton common = new CommonButton();
		common.setName("save");
		common.setValue("保存");
		common.setCssClass("btn");
		common.setOnclick("save();");
		// The name fills both name and id, unset style and image add nothing, and a script setting
		// Page_Validators follows the input.
		assertEquals("<input type=\"button\" name=\"save\" id=\"save\" value=\"保存\" class=\"btn\""
				+ " onclick=\"if(Page_ClientValidate()){save();}\"><script>Page_Validators=Page_ValidatorList;</script>", common.Generate());
		ImageButton image = new ImageButton();
		image.setName("go");
		image.setImage("go.gif");
		image.setOnmouseover("hi();");
		image.setOnclick("go();");
		image.setFinish("false");
		// value="" shows the unset value still appears here. The mouseover script runs only when
		// the image is not disabled, and setFinish("false") leaves no trace in the markup.
		assertEquals("<image name=\"go\" id=\"go\" src=\"go.gif\" value=\"\" style=\"cursor:pointer\""
				+ " onclick=\"if(Page_ClientValidate()){go();}\" onmouseover=\"if(this.disabled!=true){hi();}\">", image.Generate());
	}
}
