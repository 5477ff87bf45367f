/*
 * Holds the strings that a subclass's Generate turns into markup; callers fill them through the
 * setters before calling Generate.
 */
package Validator.Tags.buttoninput;

/**
 * 按钮基类：点击时先执行页面的客户端验证，通过后才执行按钮自己的脚本
 */
public abstract class BaseButton {
	
	/**
	 * Every field starts as an empty string rather than null, so a setter that is never called
	 * adds empty text instead of "null".
	 */
	protected String name = "";
	protected String value = "";
	protected String style = "";
	protected String cssClass = "";
	protected String image = "";
	protected String onmouseout = "";
	protected String onmouseover = "";
	protected String finish = "";
	protected String onclick = "";
	protected String clickScript = "";
	
	/**
	 * clickScript is rebuilt only here, so this must run after setOnclick and before clickScript
	 * is read. With no onclick set the result is if(Page_ClientValidate()){}.
	 */
	protected void setScript() {
		clickScript = "if(Page_ClientValidate()){" + onclick + "}";
	}
	
	public abstract String Generate();
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
	
	public void setStyle(String style) {
		this.style = style;
	}
	
	public void setCssClass(String cssClass) {
		this.cssClass = cssClass;
	}
	
	public void setImage(String image) {
		this.image = image;
	}
	
	public void setOnmouseout(String onmouseout) {
		this.onmouseout = onmouseout;
	}
	
	public void setOnmouseover(String onmouseover) {
		this.onmouseover = onmouseover;
	}
	
	public void setFinish(String finish) {
		this.finish = finish;
	}
	
	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}
}
