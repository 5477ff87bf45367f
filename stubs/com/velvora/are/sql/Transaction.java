/*
 * Runs each query on a new Statement.
 */
package com.velvora.are.sql;

import java.sql.Connection;

/**
 * 替身：代替运行环境（容器）的数据库事务类，只有本库调用的成员，基于 JDBC。
 */
public class Transaction {
	
	public Connection conn;
	
	public Transaction(Connection conn) {
		this.conn = conn;
	}
	
	public ASResultSet getASResultSet(String sql) throws Exception {
		return new ASResultSet(conn.createStatement().executeQuery(sql));
	}
}
