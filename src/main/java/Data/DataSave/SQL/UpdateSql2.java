/*
 * Builds and runs a parameterized UPDATE for one table of a data model case. The static execute
 * overloads load the case's tables through PaseData, pick one by index or by name, fill the
 * inherited GenSql fields and call ExecStatement. ExecStatement calls GenCode, which parses the
 * table, builds the SET list from sels and vals with getComData and then reads each column's
 * database type with setValueTypes. It then binds every value not marked @@null@@ according to
 * that type. The aVal and valueTypes arrays are state shared between these steps, so GenCode must
 * run before any binding.
 */
package Data.DataSave.SQL;

import Data.DataLink.PaseData;
import Data.DataLink.Table;
import Data.DataLink.Tables;

import com.velvora.are.sql.ASResultSet;
import com.velvora.are.sql.Transaction;

import java.io.ByteArrayInputStream;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>Description: update语句生成器类
 */

public class UpdateSql2 extends GenSql {
	
	/**
	 * Database data_type for each column, in the same order as the comma-separated sels; a column
	 * the dictionary query does not return stays null and is bound as a string.
	 */
	private String[] valueTypes;
	public String[] valueTypes2;//记录数据的精度
	private Transaction Sqlca;
	/**
	 * Values split from vals by getComData, index-aligned with sels; ExecStatement reads them
	 * after GenCode and rewrites each bound entry in place.
	 */
	private String[] aVal;
	
	public UpdateSql2(Transaction Sqlca){
		this.Sqlca = Sqlca;
	}
	
	/**
	 * 从数组arr中，获得字符串name的索引值
	 * @param arr 数组
	 * @param name 数组元素
	 * @return 数组元素的索引值
	 * @throws Exception arr和name其中任意一个非法
	 */
	private int getIndexByName(String[] arr, String name) throws Exception{
		if(arr == null){
			throw new Exception("InsertSql2.getIndexByName的arr参数为空");
		}
		
		if(name == null){
			throw new Exception("InsertSql2.getIndexByValueName的name参数为空");
		}
		
		for (int i = 0;i < arr.length; i++ ){
			if(name.equals(arr[i])) return i;
		}
		
		return -1;
	}
	
	/**
	 * 通过数据库查询，获得列的值类型
	 * 同时，将列名和对应的值类型进行对齐，
	 * aSel和valueTypes的单个数组元素对应
	 * @throws Exception 查询到的列名无法与字段列表对应
	 */
	private void setValueTypes() throws Exception{
		String[] aSel = sels.split("\\,");  // 按逗号分割
		valueTypes = new String[aSel.length];
		valueTypes2 = new String[aSel.length];
		
		StringBuffer marks = new StringBuffer();
		for (int i = 0; i < aSel.length; i++){
			if (i > 0) marks.append(",");
			marks.append("?");
		}
		
		// Reads the types from Oracle's user_tab_columns view with one placeholder per column; for
		// sels NAME,AGE the list becomes in (?,?) and the table name is parameter 3.
		String sql = "select column_name,data_type from user_tab_columns where column_name in ("+marks.toString()+")"+" and table_name  = ?"; // 获取列名，TABLE_NAME对应表名
		PreparedStatement ps = Sqlca.conn.prepareStatement(sql);
		for (int i = 0; i < aSel.length; i++){
			ps.setString(i + 1, aSel[i]);
		}
		// Only the table name is upper-cased; column names are bound exactly as written in sels
		// and must equal the returned column_name for alignment.
		ps.setString(aSel.length + 1, tablename.toUpperCase());
		ResultSet rs = ps.executeQuery(); // 执行查询语句
		
		while (rs.next()){
			int index = getIndexByName(aSel, rs.getString(1));
			// A returned name that is not in aSel cannot be aligned, so the whole update is
			// aborted.
			if(index == -1){
				throw new Exception("InsertSql2.setValueTypes中getIndexByValueName("+rs.getString(1)+")获得的index值为-1");
			}
			valueTypes[index] = rs.getString(2);
		}
		rs.close();
		ps.close();
	}

	/**
	 * 获得更新数据段
	 * @param Sels 字段列表，字段以逗号分隔
	 * @param Vals 字段值列表，字段值以',' 分隔
	 * @return 更新语句的部分段
	 */
	private String getComData(String Sels,String Vals) throws Exception{
		String sReturn = "";
		// Drops the first and last character, the outer quotes of a list like 'a','b', so the
		// inner values can be split on the ',' separator.
		Vals = Vals.substring(1,Vals.length()-1);//去除前后单引号
		String[] aSel = Sels.split("\\,");
		aVal = new String[aSel.length];
		for (int i = 0; i < aVal.length; i++) aVal[i] = "";
		String[] aValtmp = Vals.split("'\\,'");
		
		// Fewer values than columns leaves the remaining entries as empty strings; values beyond
		// the column count are ignored.
		if (aSel.length > aValtmp.length){
			for (int j = 0; j < aValtmp.length; j++) aVal[j] = aValtmp[j];
		}else{
			for (int j = 0; j < aVal.length; j++) aVal[j] = aValtmp[j];
		}
		
		for(int i = 0; i < aSel.length; i ++){
			// Values equal to @@null@@ get no placeholder, so those columns are not updated; sels
			// A,B,C with '1','@@null@@','x' gives A=?,C=?.
			if(!aVal[i].equals("@@null@@")){
				sReturn += "," + aSel[i] + "=?";
			}
		}
		
		// Removes the leading comma; if every value is @@null@@ the string is empty and
		// substring(1) throws StringIndexOutOfBoundsException.
		return sReturn.substring(1);
	}
	
	/**
	 * 生成sql代码，支持指定字段的更新
	 * @return 完整SQL代码
	 * @throws Exception 语句解析错误
	 */
	@Override
	public String GenCode() throws Exception {
		String sReturn = "" ;
		
		ParseTable();
		if(condition.equals("")) throw new Exception("需要where条件");
		
		sReturn = "update " + tablename + " set " + getComData(sels,vals) + " where " + condition; 
		setValueTypes(); //生成数据类型赋值
		
		return sReturn;
	}
	
	/**
	 * 执行sql代码，支持指定字段的更新
	 * @throws Exception 语句解析错误
	 */
	private void ExecStatement() throws Exception {
		String sql = GenCode();
		PreparedStatement statement = Sqlca.conn.prepareStatement(sql);
        
        int iParam = 0;//只数绑定的值，@@null@@ 不在SET中
        for(int i = 0; i < aVal.length; i ++){
        	if(!aVal[i].equals("@@null@@")){
        		// Restores the single quotes that Request.GBKRequest turned into @@@@.
        		aVal[i] = aVal[i].replaceAll("@@@@", "'");
        		iParam++;
        		// LONG and LONG RAW values are sent as a stream of the string's default-charset
        		// bytes, with that byte count as the length.
        		if("long".equalsIgnoreCase(valueTypes[i]) || "long raw".equalsIgnoreCase(valueTypes[i])){
        			ByteArrayInputStream s = new ByteArrayInputStream(aVal[i].getBytes());
        			statement.setBinaryStream(iParam, s, aVal[i].getBytes().length);
        		}else if("number".equalsIgnoreCase(valueTypes[i])){
        			// Example: 123 or -42 bind as int, while 12.5 or the ten-digit 1234567890 fail
        			// the pattern and bind as double.
        			if (valueTypes2[i] == null && aVal[i].matches("-?\\d{1,9}")){//有小数或超出int范围的按double绑定
        				statement.setInt(iParam, Integer.parseInt(aVal[i]));
        			}else{
        				statement.setDouble(iParam, Double.parseDouble(aVal[i]));
        			}
            	}else if("date".equalsIgnoreCase(valueTypes[i])){
            		String sFormatPart = "yyyy-MM-dd";
            		// A slash anywhere in the value switches the pattern to yyyy/MM/dd; the parsed
            		// time is then wrapped in a java.sql.Date.
            		if (aVal[i] != null && aVal[i].indexOf("/") > -1){
            			sFormatPart = sFormatPart.replaceAll("\\-", "/");
            		}		
            		SimpleDateFormat sdf = new SimpleDateFormat(sFormatPart);
            		Date date = new Date(sdf.parse(aVal[i]).getTime());
            		statement.setDate(iParam, date);
            	}else{
        			statement.setString(iParam, aVal[i]);
        		}
        	}    		   
        }
        statement.execute();
        statement.close();
	}
		
	/**
	 * 执行sql更新代码
	 * @param casename 数据模型案例名
	 * @param Index Table的索引值
	 * @param preCondition 参数替换块
	 * @param Condition   查询条件
	 * @param request 页面请求
	 * @param Sqlca 数据库事务
	 * @throws Exception 参数替换块错误
	 */
	public static void execute(String casename,int Index,String[][] preCondition,String Condition,HttpServletRequest request,Transaction Sqlca) throws Exception{
		UpdateSql2 sql = new UpdateSql2(Sqlca);
		PaseData pd = new PaseData(casename);
		Tables tables = pd.load(Sqlca);
		Table table = (Table)tables.getTables().get(Index);
		sql.xmltable = table;
		sql.request = request;
		// A null or empty Condition leaves the condition field unchanged.
		if (Condition != null && !Condition.equals("")) {
			sql.condition = Condition;
		}
		sql.preCondition = preCondition;
		sql.ExecStatement();
	}
	
	/**
	 * 通过表名，执行sql代码
	 * @param casename 数据模型案例名
	 * @param Tablename 查询表名
	 * @param preCondition 参数替换块
	 * @param Condition   查询条件
	 * @param request 页面请求
	 * @param Sqlca 数据库事务
	 * @throws Exception 参数替换块错误
	 */
	public static void execute(String casename,String Tablename,String[][] preCondition,String Condition,HttpServletRequest request,Transaction Sqlca) throws Exception{
		UpdateSql2 sql = new UpdateSql2(Sqlca);
		PaseData pd = new PaseData(casename);
		Tables tables = pd.load(Sqlca);
		Table table = null;
		for (int i = 0; i < tables.getTables().size();i++){
			table = (Table)tables.getTables().get(i);
			if (table.getTablename().equalsIgnoreCase(Tablename)) break;
			table = null;//没有同名的表时不取最后一张
		}

		sql.xmltable = table;
		sql.request = request;
		if (Condition != null && !Condition.equals("")) {
			sql.condition = Condition;
		}
		sql.preCondition = preCondition;
		sql.ExecStatement();
	}
	
	/**
	 * 根据Index值，执行sql代码
	 * @param casename 数据模型案例名
	 * @param Index Table的索引值
	 * @param preCondition 参数替换块
	 * @param request 页面请求
	 * @throws Exception 参数替换块错误
	 */
	public static void execute(String casename,int Index,String[][] preCondition,HttpServletRequest request) throws Exception{
		execute(casename, Index, null, request);
	}
	
	/**
	 * 根据Index值，执行sql代码
	 * @param casename 数据模型案例名
	 * @param Index Table的索引值
	 * @param preCondition 参数替换块
	 * @param request 页面请求
	 * @param Sqlca 数据库事务
	 * @throws Exception 参数替换块错误
	 */
	public static void execute(String casename,int Index,String[][] preCondition,HttpServletRequest request,Transaction Sqlca) throws Exception{
		execute(casename, Index, preCondition, null, request, Sqlca);
	}
	
}
