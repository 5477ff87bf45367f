/*
 * Checks the exact SQL text that InsertSql, UpdateSql and DeleteSql produce from
 * example/datalinks.xml and one mocked form. Comparing whole strings pins down column order,
 * quoting and how values are reshaped. Table 0 is customer and table 1 is customernote.
 */
package Data.DataSave.SQL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import Data.DataLink.PaseData;

import java.io.File;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class GenSqlXmlTest {
	
	private static final String XML = "example/datalinks.xml";
	
	private MockHttpServletRequest form() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addParameter("customerid", "C001");
		// The apostrophe checks quote doubling: it must come out as 'O''Brien'.
		request.addParameter("name", "O'Brien");
		request.addParameter("phone1", "111");
		request.addParameter("phone2", "222");
		request.addParameter("birth", "1990-05");
		request.addParameter("amount", "1,234,567");
		// Differs from the status precondition in the insert test, so that test shows which value
		// wins.
		request.addParameter("status", "9");
		request.addParameter("remark", "r1");
		return request;
	}
	
	@Test
	public void insertCoversEveryKindOfField() throws Exception {
		// status here overrides the form's 9, and inputuser, which has no form field, is appended
		// as the last column.
		String[][] preCondition = {{"status", "1"}, {"inputuser", "admin"}};
		assertEquals("insert into customer(customername,phone,birthyear,birthmonth,amount,status,inputuser)"
				+ "values('O''Brien','111;222','1990','05','1234567','1','admin')",
				InsertSql.GenCode(XML, 0, preCondition, form()));
	}
	
	@Test
	public void updateTakesTheKeyOrTheGivenCondition() throws Exception {
		// With no condition, the where clause is built from the key column customerid and its form
		// value.
		assertEquals("update customer set customername='O''Brien',phone='111;222',birthyear='1990',birthmonth='05',"
				+ "amount='1234567',status='9' where customerid='C001'", UpdateSql.GenCode(XML, 0, null, form()));
		// A given condition replaces the key-based clause.
		assertEquals("update customer set customername='O''Brien',phone='111;222',birthyear='1990',birthmonth='05',"
				+ "amount='1234567',status='9' where customerid='C002'", UpdateSql.GenCode(XML, 0, null, "customerid='C002'", form()));
		assertEquals("update customernote set remark='r1' where noteid='N1'",
				UpdateSql.GenCode(XML, 1, null, "noteid='N1'", form()));
		try {
			// customernote has no key to fall back on, so an update without a condition must throw
			// with exactly this message.
			UpdateSql.GenCode(XML, 1, null, form());
			fail("no where condition");
		} catch (Exception e) {
			assertEquals("需要where条件", e.getMessage());
		}
	}
	
	@Test
	public void deleteUsesTheKeyColumn() throws Exception {
		DeleteSql sql = new DeleteSql();
		// DeleteSql is assembled by hand: the table and request are set first, and ParseTable runs
		// before GenCode reads them.
		sql.xmltable = (Data.DataLink.Table) new PaseData(new File(XML)).load().getTables().get(0);
		sql.request = form();
		sql.ParseTable();
		assertEquals("delete from customer where customerid='C001'", sql.GenCode());
	}
}
