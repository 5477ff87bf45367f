/*
 * Abstract base holding the name, target control, error message, style and right-tip text that
 * every span validator writes into its markup through GenCode.
 */
package Validator.Client.GenTag;

/**
 * <p>Description: 客户端验证基类
 */

public abstract class BasicValidate {
	
	/**
	 * Fields start as empty strings, so subclasses can test them with equals("") without a null
	 * check.
	 */
	protected String name = "";
	protected String controlto = "";
	protected String errmsg = "";
	protected String style = "";
	protected String righttip = "";
	
	public BasicValidate(){
	}
	
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	public void setControlto(String controlto) {
		this.controlto = controlto;
	}
	
	public String getControlto() {
		return controlto;
	}
	
	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}
	
	public String getErrmsg() {
		return errmsg;
	}
	
	public void setStyle(String style) {
		this.style = style;
	}
	
	public String getStyle() {
		return style;
	}
	
	public void setRighttip(String righttip) {
		this.righttip = righttip;
	}
	
	public String getRighttip() {
		return righttip;
	}

	public abstract String GenCode();

}
