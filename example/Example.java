/*
 * Runs the library end to end on one mocked form post. It builds an INSERT and an UPDATE for table
 * 0 of example/datalinks.xml, then loads the first rule from example/validators.xml and copies its
 * fields into a CompareValidator. Finally it outputs that validator's markup, the script that
 * registers it by id, and a save button.
 */
import Data.DataSave.SQL.InsertSql;
import Data.DataSave.SQL.UpdateSql;
import Validator.Client.GenTag.ActiveValidate;
import Validator.Client.GenTag.CompareValidator;
import Validator.Tags.buttoninput.CommonButton;
import Validator.XML.PaseXML;
import Validator.XML.Rule;

import java.io.File;

import org.springframework.mock.web.MockHttpServletRequest;

/**
 * 示例：由提交的表单生成 INSERT 和 UPDATE，再生成一个校验控件、校验脚本和按钮。
 * 运行：mvn -B -q test-compile exec:java
 */
public class Example {

	public static void main(String[] args) throws Exception {
		// 容器交来的请求：参数按 ISO-8859-1 读出的 GBK 字节
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/customer.jsp");
		request.addParameter("customerid", "C001");
		request.addParameter("name", new String("王小明".getBytes("GBK"), "ISO-8859-1"));
		request.addParameter("phone1", "010-1234");
		// Per GenSqlXmlTest on the same XML, phone1 and phone2 end up joined as one phone value,
		// for example '010-1234;139-0000'.
		request.addParameter("phone2", "139-0000");
		// The "-" splits this value into birthyear '1990' and birthmonth '05'.
		request.addParameter("birth", "1990-05");
		// Commas are stripped before the value is written, so this becomes '1234567'.
		request.addParameter("amount", "1,234,567");
		request.addParameter("status", "1");
		// Pairs not taken from the form; per GenSqlXmlTest the INSERT gets inputuser='admin' as an
		// extra trailing column.
		String[][] preCondition = {{"inputuser", "admin"}};

		System.out.println(InsertSql.GenCode("example/datalinks.xml", 0, preCondition, request));
		// No where condition is passed, so the UPDATE is keyed on the form's customerid, giving
		// where customerid='C001'.
		System.out.println(UpdateSql.GenCode("example/datalinks.xml", 0, preCondition, request));

		PaseXML xml = new PaseXML(new File("example/validators.xml"));
		xml.load();
		// The cast is needed because rules is read as untyped here; element 0 is the Compare rule,
		// whose control is pwd2 and whose compare target is pwd1.
		Rule rule = (Rule) xml.rules.get(0);
		CompareValidator validator = new CompareValidator();
		validator.setName(rule.getName());
		validator.setControlto(rule.getControlto());
		validator.setErrmsg(rule.getErrmsg());
		validator.setCompareto(rule.getCompareto());
		System.out.println(validator.GenCode());

		ActiveValidate active = new ActiveValidate();
		// The id must equal the rule name, because the validator renders that name as its span id
		// and the script looks the span up by id.
		active.setIds(rule.getName());
		active.GenCode();// GenCode 自己打印出脚本

		CommonButton button = new CommonButton();
		button.setName("save");
		button.setValue("保存");
		button.setOnclick("saveRecord();");
		System.out.println(button.Generate());
	}
}
