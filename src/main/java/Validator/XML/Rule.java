/*
 * Plain holder for one validation rule. The XML and database loaders fill it, and it is read field
 * by field when a validator tag is built. It does no checking or parsing, and a field stays null
 * until its setter runs; for example, the Compare rule in validators.xml has no min.
 */
package Validator.XML;

/**
 * 校验规则
 */
public class Rule {
	
	/**
	 * Validator kind as loaded, for example Compare, Email or Require.
	 */
	private String type;
	/**
	 * Becomes the rendered validator's element id; the database loader forms it as controlto plus
	 * _Vali_ plus the validator id.
	 */
	private String name;
	private String errmsg;
	/**
	 * Id of the input being checked.
	 */
	private String controlto;
	/**
	 * Id of the second input for Compare rules; a database rule with no value here holds "" rather
	 * than null.
	 */
	private String compareto;
	/**
	 * Kept as text, not numbers; the Email rule in validators.xml holds 5 here and 60 in max.
	 */
	private String min;
	private String max;
	private String regular;
	/**
	 * Name of a client function to call, for example checkEmail.
	 */
	private String function;
	private String compreobj;
	private String comprevalue;
	
	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public void setControlto(String controlto) {
		this.controlto = controlto;
	}

	public String getControlto() {
		return controlto;
	}

	public void setCompareto(String compareto) {
		this.compareto = compareto;
	}

	public String getCompareto() {
		return compareto;
	}

	public void setMin(String min) {
		this.min = min;
	}

	public String getMin() {
		return min;
	}

	public void setMax(String max) {
		this.max = max;
	}

	public String getMax() {
		return max;
	}

	public void setRegular(String regular) {
		this.regular = regular;
	}

	public String getRegular() {
		return regular;
	}

	public void setFunction(String function) {
		this.function = function;
	}

	public String getFunction() {
		return function;
	}

	public void setCompreobj(String compreobj) {
		this.compreobj = compreobj;
	}

	public String getCompreobj() {
		return compreobj;
	}

	public void setComprevalue(String comprevalue) {
		this.comprevalue = comprevalue;
	}

	public String getComprevalue() {
		return comprevalue;
	}
}
