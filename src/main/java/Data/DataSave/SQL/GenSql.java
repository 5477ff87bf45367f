/*
 * Base for the SQL builders. ParseTable walks a Table's fields, reads each mapped value from the
 * request, and appends comma-prefixed entries to sels (columns) and vals (quoted literals) in
 * matching order. preCondition rows of [column, value] replace request values for matching columns
 * and are consumed by nulling their value; rows still unconsumed are appended at the end. Callers
 * set xmltable, request and optionally condition and preCondition before GenCode; nothing resets
 * sels or vals, so a second ParseTable on one instance appends again.
 */
package Data.DataSave.SQL;

import Data.DataLink.Field;
import Data.DataLink.Table;
import Data.Request.Com;
import Data.Request.Request;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public abstract class GenSql {
	
	protected String sels = "";//字段名
	
	public String condition = "";//查询的条件

	protected String tablename = "";//表名
	
	protected String vals = "";//数据值

	public String[][] preCondition = null;//前置条件（若为null则没有该条件）
	
	public HttpServletRequest request;
	
	public Table xmltable = null;
	
	public abstract String GenCode() throws Exception;
	
	/**
	 * Doubles each apostrophe so the value stays inside a single-quoted literal, e.g. O'Neil
	 * becomes O''Neil.
	 */
	private static String quote(String value){
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Handles a column list such as "a,b" fed by one input: the list is appended unchanged, and
	 * each piece of the split value becomes its own literal, so the piece count must equal the
	 * column count for the lists to line up.
	 */
	private void ManytoOne(String sTmpColumn,String sTmpInput,String spstr,String fieldType) throws Exception{
		
		sels = sels + "," + sTmpColumn;
		
		// The separator passes through Com.ChangeRegular before split uses it as a regular
		// expression.
		spstr = Com.ChangeRegular(spstr);
		
		String sValue = Request.GBKRequest(sTmpInput, request);
		

		if("KNumber".equals(fieldType)){
			
			// KNumber values lose grouping commas before splitting, e.g. 1,234.50 becomes 1234.50.
			sValue = sValue.replaceAll(",", "");
			
		}
		
		String[] aInputValue = sValue.split(spstr);
		
		for(int i = 0;i < aInputValue.length;i++){
			
			vals = vals + ",'" + quote(aInputValue[i]) + "'";
			
		}
		
	}
	
	/**
	 * Fills one column from several inputs named in a comma list; each value is read, cleaned and
	 * quoted, then joined with the separator, so inputs p,q with values x and y and separator ";"
	 * give 'x;y'.
	 */
	private void OnetoMany(String sTmpColumn,String sTmpInput,String spstr,String fieldType) throws Exception{

		int index = Com.StrInArr2(preCondition, sTmpColumn);
		
		if(index > -1){
			
			// A row whose value is null, whether set by the caller or consumed earlier, leaves
			// this column out entirely.
			if(preCondition[index][1] == null){
				return;
			}
			
			sels = sels + "," + preCondition[index][0];
			vals = vals + ",'" + preCondition[index][1] + "'";
			
			// Nulling the value marks the row as used, so the trailing loop in ParseTable does not
			// add it again.
			preCondition[index][1] = null;
			
		}
		else{
		
			sels = sels + "," + sTmpColumn;
			
			String[] aInputName = sTmpInput.split(",");
			
			String[] aInputValue = new String[aInputName.length];
			
			sTmpInput = "";
			
			for(int i = 0;i < aInputName.length;i++){
				
				aInputValue[i] = Request.GBKRequest(aInputName[i], request);		
				
				if("KNumber".equals(fieldType)){
					aInputValue[i] = aInputValue[i].replaceAll(",", "");
				}
				
				aInputValue[i] = quote(aInputValue[i]);
				
				if(sTmpInput.equals("")){
					sTmpInput = aInputValue[i];
				}
				else{
					sTmpInput = sTmpInput + spstr + aInputValue[i];
				}
			}
			
			vals = vals + ",'" + sTmpInput + "'";
			
		}
		
	}
	
	private void OnetoOne(String sTmpColumn,String sTmpInput,String fieldType) throws Exception{
		
		int index = Com.StrInArr2(preCondition, sTmpColumn);
		
		if(index > -1){
			
			if(preCondition[index][1] == null){
				return;
			}
			
			sels = sels + "," + preCondition[index][0];
			vals = vals + ",'" + preCondition[index][1] + "'";
			
			preCondition[index][1] = null;
			
		}
		else{
			String sValTemp = Request.GBKRequest(sTmpInput, request);		
			
			if("KNumber".equals(fieldType)){
				sValTemp = sValTemp.replaceAll(",", "");
			}
			
			// A null value reaching this check, or the "@@null@@" marker, omits the column from
			// both lists.
			if(sValTemp == null || sValTemp.equals("@@null@@")){
				return;
			}
			
			sels = sels + "," + sTmpColumn;
			
			vals = vals + ",'" + quote(sValTemp) + "'";
		}
		
		
	}
	

	
	/**
	 * Sets tablename, condition, sels and vals from xmltable and the request; each subclass
	 * GenCode calls it before assembling its statement.
	 */
	public void ParseTable() throws Exception{
		
		if(xmltable == null){
			throw new Exception("需要传入Table对象");
		}
		
		tablename = xmltable.getTablename();

		String KeyColumn = xmltable.getKeycolumn();
		boolean bGiven = !condition.equals("");//调用者给出的条件优先于主键条件
		// With both key fields set, condition becomes key='value', e.g. keycolumn id and request
		// value 7 give id='7'.
		if (KeyColumn != null && xmltable.getKeyinput() != null && !bGiven) {
			condition = KeyColumn + "='"
					+ quote(Request.GBKRequest(xmltable.getKeyinput(), request)) + "'";
		}

		Field field = null;
		
		String sTmpColumn = "";
		
		String sTmpInput = "";

		Vector fields = xmltable.getFields();
		
		for (int i = 0; i < fields.size(); i++) {

			field = (Field) fields.get(i);
			
			sTmpColumn = field.getColumn();
			
			sTmpInput = field.getInput();
			
			// Columns containing ( or | are tested first, so such an expression is treated as one
			// column even when it contains commas and is never split by ManytoOne.
			if(sTmpColumn.indexOf("(") > -1 || sTmpColumn.indexOf("|") > -1){//包含特殊字符的直接放
				OnetoOne(sTmpColumn, sTmpInput, field.getFieldType());
			}
			else if(sTmpColumn.indexOf(",") > -1){
				ManytoOne(sTmpColumn, sTmpInput, field.getSplit(), field.getFieldType());
			}
			else if(sTmpInput.indexOf(",") > -1){
				OnetoMany(sTmpColumn, sTmpInput, field.getSplit(), field.getFieldType());
			}
			else if(sTmpColumn.indexOf(",") == -1 && sTmpInput.indexOf(",") == -1){
				OnetoOne(sTmpColumn, sTmpInput, field.getFieldType());
				
				// A field whose column equals keycolumn also sets condition, overwriting any key
				// condition built above.
				if(KeyColumn != null && KeyColumn.equals(sTmpColumn) && !bGiven){
					condition = KeyColumn + "='"
							+ quote(Request.GBKRequest(sTmpInput, request)) + "'";
				}
				
			}

		}
		
		// Unconsumed rows are appended, so preCondition can add columns that the table does not
		// map.
		if(preCondition != null){
			
			for(int i = 0;i < preCondition.length;i++){
				
				if(preCondition[i][1] != null){
					sels = sels + "," + preCondition[i][0];
					vals = vals + ",'" + preCondition[i][1] + "'";
				}
				
			}
			
		}

		// Drops the leading commas; if no column was added, sels is empty and substring(1) throws
		// StringIndexOutOfBoundsException.
		sels = sels.substring(1);
		vals = vals.substring(1);
		
	}

}
