/*
 * Renders a hidden span for the ConditionRequire client check, passing compareObj and compareValue
 * as attributes alongside the usual validator fields.
 */
package Validator.Client.GenTag;

/**
 * <p>Description: 条件必须验证控件
 */

public class ConditionRequire extends BasicValidate{
	/**
	 * Unlike the base fields, these start null; if never set, the compareobj and comparevalue
	 * attributes contain the text null.
	 */
	private String compareObj;
	private String compareValue;
	
	/**
	 * 生成客户端条件必须验证的代码
	 * @return 生成的条件必须验证代码
	 */
	@Override
	public String GenCode() {
		String sReturn = "";
		sReturn += "<span";
		sReturn += " id=\"" + name + "\" display=\"Dynamic\"";
		sReturn += " controltovalidate=\"" + controlto + "\"";
		sReturn += " errormessage=\"" + errmsg + "\"";
		sReturn += " evaluationfunction=\"ConditionRequire\"";
		sReturn += " compareobj=\"" + compareObj + "\"";
		sReturn += " comparevalue=\"" + compareValue + "\"";
		if (!righttip.equals("")){
			sReturn += " righttip=\"" + righttip + "\"";
		}
		sReturn += " style=\"display:none;";
		if (!style.equals("")){
			sReturn += style ;
		}else{
			sReturn += "color:Red;";	   	
	    }
		sReturn += "\">";
		sReturn += errmsg;
		sReturn += "</span>";
		
		return sReturn;
	}

	public String getCompareObj() {
		return compareObj;
	}

	public void setCompareObj(String compareObj) {
		this.compareObj = compareObj;
	}

	public String getCompareValue() {
		return compareValue;
	}

	public void setCompareValue(String compareValue) {
		this.compareValue = compareValue;
	}
}
