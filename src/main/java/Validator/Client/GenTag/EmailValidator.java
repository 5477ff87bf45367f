/*
 * Renders a hidden span that checks the target control against a fixed e-mail regular expression
 * through RegularExpressionValidatorEvaluateIsValid.
 */
package Validator.Client.GenTag;

/**
 * <p>Description: 邮件验证控件
 */

public class EmailValidator extends BasicValidate{

	/**
	 * 生成客户端邮件验证的代码码
	 * @return 生成的邮件验证代码
	 */
	@Override
	public String GenCode() {
		String sReturn = "";
		sReturn += "<span";
		sReturn += " id=\"" + name + "\" display=\"Dynamic\"";
		sReturn += " controltovalidate=\"" + controlto + "\"";
		sReturn += " errormessage=\"" + errmsg + "\"";
		sReturn += " evaluationfunction=\"RegularExpressionValidatorEvaluateIsValid\"";
		// Each doubled backslash in the literal becomes one in the markup, giving the pattern
		// \w+([-+.]\w+)*@\w+([-.]\w+)*\.\w+([-.]\w+)*.
		sReturn += " validationexpression=\"\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*\"";
		if (!righttip.equals("")){
			sReturn += " righttip=\"" + righttip + "\"";
		}
		sReturn += " style=\"display:none;";
		if (!style.equals("")){
			sReturn += style ;
		}else{
			sReturn += "color:Red;";   	
	    }
		sReturn += "\">";
		sReturn += errmsg;
		sReturn += "</span>";
		
		return sReturn;
	}
}
