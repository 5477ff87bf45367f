/*
 * Describes one target table: its name, an optional key column and key input that GenSql uses to
 * build a where condition, and its Field mappings in the order they were added.
 */
package Data.DataLink;

import java.util.Vector;

public class Table {
	
	private String id;
	
	private String tablename;
	
	private String keycolumn;
	
	private String keyinput;
	
	private Vector fields;
	
	public Table(){
		fields = new Vector();
	}
	
	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setKeycolumn(String keycolumn) {
		this.keycolumn = keycolumn;
	}

	public String getKeycolumn() {
		return keycolumn;
	}

	public void setKeyinput(String keyinput) {
		this.keyinput = keyinput;
	}

	public String getKeyinput() {
		return keyinput;
	}

	public void setTablename(String tablename) {
		this.tablename = tablename;
	}

	public String getTablename() {
		return tablename;
	}
	
	public void addField(Field field){
		fields.add(field);
	}
	
	/**
	 * Returns the first field whose id equals the argument, or null; the argument must not be null
	 * because equals is called on it.
	 */
	public Field getField(String id){
		
		for(int i = 0; i < fields.size() ;i++){
			
			Field field = (Field)fields.get(i);
			
			if(id.equals(field.getId())){
				return field;
			}
			
		}
		
		return null;
	}
	
	/**
	 * Returns the live Vector, so changes through it alter this table's field list.
	 */
	public Vector getFields(){
		return fields;
	}

}
