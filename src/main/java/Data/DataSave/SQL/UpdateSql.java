/*
 * Produces an update statement. ParseTable yields parallel column and literal lists, and
 * getComData pairs them into col='val' assignments. A where condition is required, either given by
 * the caller or derived from the table's key. The factories load the Table as InsertSql's do, and
 * a non-empty Condition argument overrides the key.
 */
package Data.DataSave.SQL;

import Data.DataLink.PaseData;
import Data.DataLink.Table;
import Data.DataLink.Tables;

import com.velvora.are.sql.Transaction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class UpdateSql extends GenSql {
	
	/**
	 * Extracts the contents of each single-quoted literal in order, keeping doubled apostrophes so
	 * the text can go back into a literal unchanged; commas between literals are dropped, while
	 * commas inside them are kept. Example: 'a','O''B,c' gives [a, O''B,c].
	 */
	private static String[] splitLiterals(String vals){
		List<String> list = new ArrayList<String>();
		StringBuilder cur = new StringBuilder();
		boolean inLiteral = false;
		for(int i = 0;i < vals.length();i++){
			char c = vals.charAt(i);
			if(inLiteral){
				if(c == '\''){
					// A doubled apostrophe is an escaped one, so the scan skips its second
					// character and stays inside the literal.
					if(i + 1 < vals.length() && vals.charAt(i + 1) == '\''){
						cur.append("''");
						i++;
					}
					else{
						inLiteral = false;
						list.add(cur.toString());
						cur.setLength(0);
					}
				}
				else{
					cur.append(c);
				}
			}
			else if(c == '\''){
				inLiteral = true;
			}
		}
		return list.toArray(new String[0]);
	}
	
	/**
	 * Pairs each column with the literal at the same position and joins the assignments with
	 * commas.
	 */
	private String getComData(String Sels,String Vals) throws Exception{
		
		String sReturn = "";
		
		int i = 0;
		

		// A ManytoOne column list such as "a,b" splits back into separate names here, lining up
		// with its separate literals.
		String[] aSel = Sels.split("\\,");//列	

		String[] aVal =  new String[aSel.length];
		
		for(i = 0;i < aVal.length;i++){
			
			aVal[i] = "";
			
		}
		
		String[] aValtmp = splitLiterals(Vals);//值
		
		// Only the shorter length is copied: with three columns and two literals, the third column
		// keeps "" and is set to ''; extra literals are ignored.
		if(aSel.length > aValtmp.length){
			for(int j = 0;j < aValtmp.length;j++){
				aVal[j] = aValtmp[j];
			}
		}
		else{
			for(int j = 0;j < aVal.length;j++){
				aVal[j] = aValtmp[j];
			}
		}
		
		for(i = 0;i < aSel.length;i++){
			// Literals equal to the "@@null@@" marker drop that column's assignment.
			if(!aVal[i].equals("@@null@@")){
				sReturn = sReturn + "," + aSel[i] + "='" + aVal[i] + "'";
			}
		}

		// If every assignment was dropped, sReturn is empty and substring(1) throws.
		return sReturn.substring(1);
	}

	@Override
	public String GenCode() throws Exception{
		
		String sReturn = "";
		
		ParseTable();
		
		// Checked after ParseTable, so a condition derived from the key counts; an empty one stops
		// the statement from being built.
		if(condition.equals("")){
			throw new Exception("需要where条件");
		}
		
		sReturn = "update " + tablename + " set " + getComData(sels,vals)+ " where "+ condition;
		
		// Every "@@@@" in the finished statement, including inside values, becomes two
		// apostrophes.
		sReturn = sReturn.replaceAll("@@@@", "''");
		
		return sReturn;
		
	}
	
	/**
	 * UPDATE工厂（文件构建）
	 * @param FileStr    文件路径
	 * @param Index      文件中存在Table对象的列表索引
	 * @param preCondition   多属性时的数据转换对照表
	 * @param Condition      查询条件
	 * @param request        请求对象
	 * @return               UPDATE SQL语句
	 * @throws Exception
	 */
	public static String GenCode(String FileStr,int Index,String[][] preCondition,String Condition,HttpServletRequest request) throws Exception{
		
		GenSql sql = new UpdateSql();
		
		File file = new File(FileStr);
		
		PaseData pd = new PaseData(file);
		
		Tables tables = pd.load();
		
		Table table = (Table) tables.getTables().get(Index);
		
		sql.xmltable = table;
		
		sql.request = request;
		
		// Setting condition before ParseTable makes its bGiven true, so key fields do not replace
		// the caller's condition.
		if(Condition != null && !Condition.equals("")){
			sql.condition = Condition;
		}
		
		sql.preCondition = preCondition;
		
		return sql.GenCode();
		
	}
	
	/**
	 * UPDATE工厂（数据库注入）
	 * @param casename   数据模型案例名
	 * @param Index      Table对象的列表索引
	 * @param preCondition   多属性时的数据转换对照表
	 * @param Condition      查询条件
	 * @param request        请求对象
	 * @param Sqlca          数据库连接对象
	 * @return               UPDATE SQL语句
	 * @throws Exception
	 */
	public static String GenCode(String casename,int Index,String[][] preCondition,String Condition,HttpServletRequest request,Transaction Sqlca) throws Exception{
		
		GenSql sql = new UpdateSql();
		
		PaseData pd = new PaseData(casename);
		
		Tables tables = pd.load(Sqlca);
		
		Table table = (Table) tables.getTables().get(Index);
		
		sql.xmltable = table;
		
		sql.request = request;
		
		if(Condition != null && !Condition.equals("")){
			sql.condition = Condition;
		}
		
		sql.preCondition = preCondition;
		
		return sql.GenCode();
		
	}
	
	public static String GenCode(String casename,String Tablename,String[][] preCondition,String Condition,HttpServletRequest request,Transaction Sqlca) throws Exception{
		
		GenSql sql = new UpdateSql();

		
		PaseData pd = new PaseData(casename);
		
		Tables tables = pd.load(Sqlca);
		
		Table table = null;
		
		// The name is matched ignoring case; with no match, table stays null and ParseTable
		// throws.
		for(int i = 0; i < tables.getTables().size(); i++){
			
			table = (Table) tables.getTables().get(i);
			
			if(table.getTablename().equalsIgnoreCase(Tablename)){
				break;
			}
			
			table = null;//没有同名的表时不取最后一张
			
		}

		sql.xmltable = table;
		
		sql.request = request;
		
		if(Condition != null && !Condition.equals("")){
			sql.condition = Condition;
		}
		
		sql.preCondition = preCondition;
		
		return sql.GenCode();
		
	}
	
	/**
	 * Passes a null Condition, so the where clause must come from the table's key fields.
	 */
	public static String GenCode(String FileStr,int Index,String[][] preCondition,HttpServletRequest request) throws Exception{
		return GenCode(FileStr,Index,preCondition,null,request);
	}
	
	/**
	 * UPDATE工厂（数据库注入）
	 * @param casename   数据模型案例名
	 * @param Index      Table对象的列表索引
	 * @param preCondition   多属性时的数据转换对照表
	 * @param request        请求对象
	 * @param Sqlca          数据库连接对象
	 * @return               UPDATE SQL语句
	 * @throws Exception
	 */
	public static String GenCode(String casename,int Index,String[][] preCondition,HttpServletRequest request,Transaction Sqlca) throws Exception{
		// Passes a null Condition; tables loaded from the database have no keycolumn set by
		// ParseDataFromDB, so without a matching preCondition or key this reaches the
		// missing-where exception.
		return GenCode(casename,Index,preCondition,null,request,Sqlca);
	}

	
}
