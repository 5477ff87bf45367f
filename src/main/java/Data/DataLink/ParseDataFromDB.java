/*
 * Builds the Tables model for a case name by querying its link definitions from the database, and
 * caches one instance per name in the static Vp list. getP returns the cached instance whose
 * casename matches exactly; otherwise CreateP constructs one, runs setTables once, then adds it to
 * Vp. Rows are grouped into Table objects by table name, ignoring case, in the order the query
 * returns them.
 */
package Data.DataLink;

import com.velvora.are.sql.ASResultSet;
import com.velvora.are.sql.Transaction;

import java.util.Vector;

public class ParseDataFromDB {
	
	private Transaction sqlca = null;
	
	private String casename = "";
	
	private Tables tables = null;
	
	/**
	 * Once a name is cached, getP returns it without using the Sqlca passed on later calls, so the
	 * tables are those read on the first load.
	 */
	public static Vector<ParseDataFromDB> Vp = new Vector<ParseDataFromDB>();

	public Tables getTables() {
		return tables;
	}

	private ParseDataFromDB(String Casename,Transaction Sqlca) throws Exception{
		casename = Casename;
		sqlca = Sqlca;
	}
	
	/**
	 * Both getP and CreateP lock on the class, so two threads asking for the same new name cannot
	 * both run the query and add two entries.
	 */
	public synchronized static ParseDataFromDB getP(String Casename,Transaction Sqlca) throws Exception{
		
		// A null name returns null instead of an instance, so a caller that chains getTables() on
		// the result gets a NullPointerException.
		if(Casename == null){
			return null;
		}
		
		for(int i = 0;i < Vp.size();i++){
			
			if(Casename.equals(Vp.get(i).casename)){
				return Vp.get(i);
			}
			
		}
		
		return CreateP(Casename,Sqlca);
		
	}
	
	private synchronized static ParseDataFromDB CreateP(String Casename,Transaction Sqlca) throws Exception{
		ParseDataFromDB p = new ParseDataFromDB(Casename,Sqlca);
		p.setTables();
		Vp.add(p);
		return p;
	}
	
	private void setTables() throws Exception{
		
		tables = new Tables();
		
		// Apostrophes in the case name are doubled so it stays inside its literal; the join runs
		// case to group to link, and sortno decides the order in which fields reach each table.
		String sql = "select datalinks.linkname,datalinks.tablename,datalinks.columnname,datalinks.splitchat,datalinks.inputtype from groupdata,datamodulecases,datalinks"+
					" where datamodulecases.casename = '"+casename.replace("'", "''")+"'"+
					" and datamodulecases.groupname = groupdata.groupname"+
					" and groupdata.linkname = datalinks.linkname"+
					" order by groupdata.sortno";
		
		ASResultSet rs = sqlca.getASResultSet(sql);
		
		Field field = null;
		
		String sCurTablename="";
		
		Table curTable = null;
		
		while(rs.next()){
			
			// Rows with no table name are skipped entirely, so their links produce no Field.
			if(rs.getString("tablename") == null || rs.getString("tablename").equals("")){
				continue;
			}
			
			field = new Field();
			
			field.setId(rs.getString("linkname"));
			field.setColumn(rs.getString("columnname"));
			field.setSplit(rs.getString("splitchat") == null?"":rs.getString("splitchat"));
			
			// For case "A" and link "x" the input name is "A_x_INP", the request parameter GenSql
			// later reads.
			field.setInput(casename+"_"+rs.getString("linkname")+"_INP");
			field.setFieldType(rs.getString("inputtype") == null?"":rs.getString("inputtype"));
	
			boolean bIsCreateTable = true;
			curTable = null;
			sCurTablename = rs.getString("tablename");
			
			// Linear search ignoring case; the first field for a new name creates the Table, with
			// id and name both set to that name and keycolumn and keyinput left null.
			for(int i = 0;i < tables.getTables().size();i++){
				
				if(((Table)tables.getTables().get(i)).getTablename().equalsIgnoreCase(sCurTablename)){
					bIsCreateTable = false;
					curTable = (Table) tables.getTables().get(i);
					break;
				}
				
			}
			
			if(bIsCreateTable){
			
				Table table = new Table();
				table.setId(sCurTablename);
				table.setTablename(sCurTablename);
				
				table.addField(field);
				
				tables.addTable(table);
				
			}
			else{
				
				curTable.addField(field);
				
			}
			
		}
		
		// The statement is closed only after every row has been read; an exception inside the loop
		// skips this close.
		rs.getStatement().close();
		
	}
	
}
