/*
 * Holds one mapping from a request input name to a table column, with a separator for multi-value
 * input and a value type; GenSql reads these to decide how the column's value is taken from the
 * request.
 */
package Data.DataLink;

public class Field {
	
	private String id;   //id主要用作连用
	
	private String input ;  //输入名
	
	private String column ;  //字段名
	
	private String split ;   //多选分隔符
	
	private String fieldType ;  //字段值类型

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setInput(String input) {
		this.input = input;
	}

	public String getInput() {
		return input;
	}

	public void setColumn(String column) {
		this.column = column;
	}

	public String getColumn() {
		return column;
	}

	public void setSplit(String split) {
		this.split = split;
	}

	public String getSplit() {
		return split;
	}
	public String getFieldType() {
		return fieldType;
	}
	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}
	
}
