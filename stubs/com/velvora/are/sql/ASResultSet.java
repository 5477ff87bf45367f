/*
 * Delegates every call to a JDBC ResultSet.
 */
package com.velvora.are.sql;

import java.sql.ResultSet;
import java.sql.Statement;

/**
 * 替身：代替运行环境（容器）的结果集类，只有本库调用的成员，基于 JDBC。
 */
public class ASResultSet {
	
	private ResultSet rs;
	
	public ASResultSet(ResultSet rs) {
		this.rs = rs;
	}
	
	public boolean next() throws Exception {
		return rs.next();
	}
	
	public String getString(String column) throws Exception {
		return rs.getString(column);
	}
	
	public Statement getStatement() throws Exception {
		return rs.getStatement();
	}
}
