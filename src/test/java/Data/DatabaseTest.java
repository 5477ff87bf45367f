/*
 * Exercises the database-driven mode against an H2 in-memory database. createDatabase runs once
 * and loads the schema plus a user_tab_columns script. Each test then inserts its own case rows
 * into datamodulecases, groupdata, datalinks and validators, and drives the loaders and SQL
 * builders through the Transaction stub. Rows are never removed, so case names must stay distinct
 * across tests.
 */
package Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import Data.DataLink.Field;
import Data.DataLink.PaseData;
import Data.DataLink.Table;
import Data.DataLink.Tables;
import Data.DataSave.SQL.InsertSql;
import Data.DataSave.SQL.UpdateSql;
import Data.DataSave.SQL.UpdateSql2;
import Validator.XML.ParseDB;
import Validator.XML.Rule;

import com.velvora.are.sql.Transaction;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockServletContext;

/**
 * 数据库方式的功能：H2 内存库代替 Oracle，每个测试用自己的案例名（ParseDataFromDB 按案例缓存）
 */
public class DatabaseTest {
	
	/**
	 * Shared by all tests and never closed; an H2 in-memory database exists only while a
	 * connection to it stays open.
	 */
	private static Connection conn;
	private static Transaction sqlca;
	
	@BeforeClass
	public static void createDatabase() throws Exception {
		conn = DriverManager.getConnection("jdbc:h2:mem:datamodel");
		conn.createStatement().execute("runscript from 'classpath:schema.sql'");
		// Unlike the classpath script above, this path is resolved from the working directory.
		conn.createStatement().execute("runscript from 'stubs/user_tab_columns.sql'");
		sqlca = new Transaction(conn);
	}
	
	private static void insert(String table, Object... values) throws Exception {
		// One placeholder per value, for example 3 values give "?,?,?". Binding is positional, so
		// values must follow the table's column order.
		StringBuilder marks = new StringBuilder("?");
		for (int i = 1; i < values.length; i++) marks.append(",?");
		PreparedStatement ps = conn.prepareStatement("insert into " + table + " values(" + marks + ")");
		for (int i = 0; i < values.length; i++) ps.setObject(i + 1, values[i]);
		ps.executeUpdate();
		ps.close();
	}
	
	/**
	 * Writes one groupdata row and one datalinks row for a link. sortno fills both numeric
	 * columns, no validator ids are given, and the remaining groupdata columns are fixed.
	 */
	private static void link(String casename, int sortno, String linkname, String tablename, String column, String split, String inputtype) throws Exception {
		insert("groupdata", casename, sortno, sortno, linkname, null, "1", "1", "01");
		insert("datalinks", linkname, tablename, column, split, inputtype, linkname);
	}
	
	@Test
	public void caseLoadsGroupedSortedAndCached() throws Exception {
		insert("datamodulecases", "LOAD", "LOAD");
		// Inserted out of order; sortno 3, 1, 2 and 4 decide the field order.
		link("LOAD", 3, "L_C", "t1", "c", null, null);
		link("LOAD", 1, "L_A", "T1", "a", null, null);
		link("LOAD", 2, "L_B", "t2", "b", ";", "KNumber");
		// A link with no table name is expected to produce no table, leaving 2.
		link("LOAD", 4, "L_X", null, "x", null, null);
		Tables tables = new PaseData("LOAD").load(sqlca);
		assertEquals(2, tables.getTables().size());
		Table t1 = (Table) tables.getTables().get(0);
		// "t1" and "T1" fall into one table, named after its lowest-sorted link, L_A.
		assertEquals("T1", t1.getTablename());
		// Input names are built as case_link_INP, for example LOAD_L_A_INP.
		assertEquals("L_A,a,LOAD_L_A_INP|L_C,c,LOAD_L_C_INP", describe(t1));
		Field b = (Field) ((Table) tables.getTables().get(1)).getFields().get(0);
		assertEquals("t2 b ; KNumber", ((Table) tables.getTables().get(1)).getTablename() + " " + b.getColumn() + " " + b.getSplit() + " " + b.getFieldType());
		// Even with no transaction the same Tables object comes back, showing the case is served
		// from cache.
		assertSame(tables, new PaseData("LOAD").load(null));
	}
	
	/**
	 * Joins each field as id,column,input with "|" and drops the leading bar, so it expects at
	 * least one field.
	 */
	private static String describe(Table table) {
		String sReturn = "";
		for (Object o : table.getFields()) {
			Field field = (Field) o;
			sReturn += "|" + field.getId() + "," + field.getColumn() + "," + field.getInput();
		}
		return sReturn.substring(1);
	}
	
	@Test
	public void insertAndUpdateFromACase() throws Exception {
		insert("datamodulecases", "SQL", "SQL");
		link("SQL", 1, "S_ID", "customer", "customerid", null, null);
		link("SQL", 2, "S_NAME", "customer", "customername", null, null);
		link("SQL", 3, "S_REMARK", "customernote", "remark", null, null);
		MockHttpServletRequest request = new MockHttpServletRequest();
		// Parameter names follow case_link_INP, matching what the loader assigns.
		request.addParameter("SQL_S_ID_INP", "C1");
		request.addParameter("SQL_S_NAME_INP", "Ann");
		request.addParameter("SQL_S_REMARK_INP", "r");
		assertEquals("insert into customernote(remark)values('r')", InsertSql.GenCode("SQL", 1, null, request, sqlca));
		// The table is picked by name, and "CUSTOMER" matches "customer" regardless of case.
		assertEquals("insert into customer(customerid,customername)values('C1','Ann')", InsertSql.GenCode("SQL", "CUSTOMER", null, request, sqlca));
		// With an explicit condition, the key column customerid is still written in the set list.
		assertEquals("update customer set customerid='C1',customername='Ann' where customerid='C1'",
				UpdateSql.GenCode("SQL", 0, null, "customerid='C1'", request, sqlca));
		assertEquals("update customernote set remark='r' where noteid='N1'",
				UpdateSql.GenCode("SQL", "customernote", null, "noteid='N1'", request, sqlca));
		// An unknown table name must throw rather than give empty SQL.
		assertThrows(Exception.class, () -> InsertSql.GenCode("SQL", "nosuchtable", null, request, sqlca));
		assertThrows(Exception.class, () -> UpdateSql.GenCode("SQL", "nosuchtable", null, "noteid='N1'", request, sqlca));
	}
	
	@Test
	public void rulesFromTheDatabaseArePublished() throws Exception {
		insert("datamodulecases", "VAL", "VAL");
		// Column 5 lists validator ids; V_A gets both req and cmp.
		insert("groupdata", "VAL", 2, 1, "V_A", "req,cmp", "1", "1", "01");
		insert("groupdata", "VAL", 3, 2, "V_B", "req", "0", "1", "01");
		insert("groupdata", "VAL", 4, 3, "V_C", "req", "1", "0", "01");
		insert("groupdata", "VAL", 1, 4, "V_D", "req", "1", "0", "02");
		for (String linkname : new String[]{"V_A", "V_B", "V_C", "V_D"}) {
			// The last datalinks column replaces {0} in the message, so V_A's Compare message
			// starts with $V_A. V_D has null there, so its {0} becomes empty.
			insert("datalinks", linkname, "t", "c", null, null, linkname.equals("V_D") ? null : "$" + linkname);
		}
		insert("validators", "req", "Require", "{0}不能为空", null, null, null, null, null, null, null);
		// The compareto value V_B_INP is expected to come back with the case prefix, as
		// VAL_V_B_INP.
		insert("validators", "cmp", "Compare", "{0}不一致", "\\d+", "check", "V_B_INP", "1", "9", "obj", "val");
		MockServletContext context = new MockServletContext();
		ParseDB db = new ParseDB("VAL", sqlca, context);
		// The rule list is published as the servlet context attribute validator_ plus the case
		// name.
		assertSame(db.rules, context.getAttribute("validator_VAL"));
		// Only V_D and V_A yield rules (three in all), and V_D comes first because its first
		// numeric column is 1.
		assertEquals(3, db.rules.size());
		Rule d = db.rules.get(0);
		// The trailing space shows a missing compareto loads as "" rather than null.
		assertEquals("Require VAL_V_D_INP_Vali_req VAL_V_D_INP 不能为空 ", d.getType() + " " + d.getName() + " " + d.getControlto() + " " + d.getErrmsg() + " " + d.getCompareto());
		assertEquals("VAL_V_A_INP_Vali_req", db.rules.get(1).getName());
		Rule c = db.rules.get(2);
		assertEquals("Compare $V_A不一致 \\d+ check VAL_V_B_INP 1 9 obj val", c.getType() + " " + c.getErrmsg() + " " + c.getRegular() + " "
				+ c.getFunction() + " " + c.getCompareto() + " " + c.getMin() + " " + c.getMax() + " " + c.getCompreobj() + " " + c.getComprevalue());
	}
	
	@Test
	public void typedUpdateBindsAfterTheDictionary() throws Exception {
		conn.createStatement().execute("create table PERSON (ID varchar(10), NAME varchar(50), AMOUNT decimal(12,2), BIRTHYEAR integer, BIRTHMONTH integer, OPENDATE date, CLOSEDATE date)");
		insert("PERSON", "P1", "x", 0, 1990, 1, null, null);
		insert("datamodulecases", "UPD", "UPD");
		link("UPD", 1, "U_NAME", "person", "NAME", null, null);
		// Two columns fed from one input split on "-".
		link("UPD", 2, "U_BIRTH", "person", "BIRTHYEAR,BIRTHMONTH", "-", null);
		link("UPD", 3, "U_AMT", "person", "AMOUNT", null, "KNumber");
		link("UPD", 4, "U_OPEN", "person", "OPENDATE", null, null);
		link("UPD", 5, "U_CLOSE", "person", "CLOSEDATE", null, null);
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addParameter("UPD_U_NAME_INP", "O'Brien");
		// The @@null@@ part leaves BIRTHYEAR at 1990, while the second part sets BIRTHMONTH to 7.
		request.addParameter("UPD_U_BIRTH_INP", "@@null@@-7");
		// Commas are removed and the decimal(12,2) column stores 1234567.50.
		request.addParameter("UPD_U_AMT_INP", "1,234,567.5");
		// A date written with slashes is stored the same way as one with dashes.
		request.addParameter("UPD_U_OPEN_INP", "2026/12/01");
		request.addParameter("UPD_U_CLOSE_INP", "2026-12-31");
		// The expected name keeps its single apostrophe, so the value is stored without quote
		// doubling.
		UpdateSql2.execute("UPD", 0, null, "ID='P1'", request, sqlca);
		assertEquals("O'Brien|1234567.50|1990|7|2026-12-01|2026-12-31", person());
		request.setParameter("UPD_U_NAME_INP", "Ann");
		// Same update with the table chosen by name instead of index.
		UpdateSql2.execute("UPD", "PERSON", null, "ID='P1'", request, sqlca);
		assertEquals("Ann|1234567.50|1990|7|2026-12-01|2026-12-31", person());
		assertThrows(Exception.class, () -> UpdateSql2.execute("UPD", "NOSUCHTABLE", null, "ID='P1'", request, sqlca));
	}
	
	/**
	 * Reads row P1 and joins NAME through CLOSEDATE with "|"; getString turns nulls into "null".
	 */
	private static String person() throws Exception {
		ResultSet rs = conn.createStatement().executeQuery("select NAME,AMOUNT,BIRTHYEAR,BIRTHMONTH,OPENDATE,CLOSEDATE from PERSON where ID='P1'");
		rs.next();
		String sReturn = rs.getString(1);
		for (int i = 2; i <= 6; i++) sReturn += "|" + rs.getString(i);
		rs.close();
		return sReturn;
	}
}
