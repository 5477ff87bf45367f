/*
 * Produces an insert statement from a Table mapping and the current request. The factories find
 * the Table by list index in an XML file, by index in a database-loaded case, or by table name in
 * such a case. Each one creates a fresh InsertSql, sets xmltable, request and preCondition, and
 * returns GenCode's text.
 */
package Data.DataSave.SQL;

import Data.DataLink.PaseData;
import Data.DataLink.Table;
import Data.DataLink.Tables;

import com.velvora.are.sql.Transaction;

import java.io.File;

import javax.servlet.http.HttpServletRequest;

public class InsertSql extends GenSql {


	@Override
	public String GenCode() throws Exception {
		
		String sReturn = "";

		ParseTable();
		
		// Columns and values line up by position, e.g. sels a,b and vals '1','2' give insert into
		// t(a,b)values('1','2').
		sReturn = "insert into " + tablename + "(" + sels + ")"+ "values("+ vals + ")";
		
		// Every "@@@@" in the finished statement, including inside values, becomes two
		// apostrophes.
		sReturn = sReturn.replaceAll("@@@@", "''");
	
		return sReturn;
	}
	
	/**
	 * INSERT工厂（文件构建）
	 * @param FileStr    文件路径
	 * @param Index      文件中存在Table对象的列表索引
	 * @param preCondition   多属性时的数据转换对照表
	 * @param request        请求对象
	 * @return    INSERT SQL语句
	 * @throws Exception
	 */
	public static String GenCode(String FileStr,int Index,String[][] preCondition,HttpServletRequest request) throws Exception{
		
		GenSql sql = new InsertSql();
		
		File file = new File(FileStr);
		
		PaseData pd = new PaseData(file);
		
		Tables tables = pd.load();
		
		// Index counts tables in document order; an out-of-range value throws from Vector.get.
		Table table = (Table) tables.getTables().get(Index);
		
		sql.xmltable = table;
		
		sql.request = request;
		
		sql.preCondition = preCondition;
		
		return sql.GenCode();
		
	}
	
	/**
	 * INSERT工厂（数据库注入）
	 * @param casename   数据模型案例名
	 * @param Index      Table对象的列表索引
	 * @param preCondition   多属性时的数据转换对照表
	 * @param request        请求对象
	 * @param Sqlca          数据库连接对象
	 * @return    INSERT SQL语句
	 * @throws Exception
	 */
	public static String GenCode(String casename,int Index,String[][] preCondition,HttpServletRequest request,Transaction Sqlca) throws Exception{
		
		GenSql sql = new InsertSql();
		
		PaseData pd = new PaseData(casename);
		
		Tables tables = pd.load(Sqlca);
		
		Table table = (Table) tables.getTables().get(Index);
		
		sql.xmltable = table;
		
		sql.request = request;
		
		sql.preCondition = preCondition;
		
		return sql.GenCode();
		
	}
	
	public static String GenCode(String casename,String Tablename,String[][] preCondition,HttpServletRequest request,Transaction Sqlca) throws Exception{
		
		GenSql sql = new InsertSql();
		
		PaseData pd = new PaseData(casename);
		
		Tables tables = pd.load(Sqlca);
		
		Table table = null;
		
		// The name is matched ignoring case; with no match, table stays null and ParseTable throws
		// its missing-Table exception.
		for(int i = 0; i < tables.getTables().size(); i++){
			
			table = (Table) tables.getTables().get(i);
			
			if(table.getTablename().equalsIgnoreCase(Tablename)){
				break;
			}
			
			table = null;//没有同名的表时不取最后一张
			
		}

		sql.xmltable = table;
		
		sql.request = request;
		
		sql.preCondition = preCondition;
		
		return sql.GenCode();
		
	}

}
