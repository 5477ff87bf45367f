/*
 * Builds a delete statement from tablename and condition as already set on the instance; it never
 * calls ParseTable.
 */
package Data.DataSave.SQL;

public class DeleteSql extends GenSql {

	@Override
	public String GenCode() {
		
		String sReturn = "";
		
		sReturn = "delete from " + tablename + " where "+ condition;
		
		return sReturn;
	}
	
}
