/*
 * Ordered list of Table objects, filled by ParseDataFromDB or by Digester through addTable;
 * getTables returns the live Vector that callers index or search.
 */
package Data.DataLink;

import java.util.Vector;

/*
 * 数据连接的类
 */
@SuppressWarnings("unchecked")
public class Tables {
	
	private Vector tables;
	
	public Tables(){
		tables = new Vector();
	}
	
	public void addTable(Table table){
		tables.add(table);
	}
	
	public Vector getTables(){
		return tables;
	}

}
