/*
 * Base for page objects. It pairs the object's own default properties with a name-keyed table of
 * attached data, such as a Parser lookup.
 */
package com.velvora.web;

import java.util.Hashtable;
import java.util.Properties;

/**
 * 页面对象的基类
 */
public class ASObject {
	
	public String Name = "";
	
	public Properties aProperty = new Properties();//对象本身的属性，作为传入属性的缺省值
	
	private Hashtable<String, Object> objects = new Hashtable<String, Object>();//对象的附加数据，如Parser对照表
	
	/**
	 * A missing name gives defaultValue. A Hashtable rejects null keys and values, so setObject
	 * with either one null throws NullPointerException.
	 */
	public Object getObject(String name, Object defaultValue) {
		Object o = objects.get(name);
		return o == null ? defaultValue : o;
	}
	
	public void setObject(String name, Object value) {
		objects.put(name, value);
	}
}
