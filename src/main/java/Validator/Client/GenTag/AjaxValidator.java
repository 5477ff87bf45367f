/*
 * Renders a hidden span validator whose client check is the AjaxValidate function; the base fields
 * fill its id, target control, message and style.
 */
package Validator.Client.GenTag;

/**
 * <p>Description: Ajax客户端验证控件
 */
public class AjaxValidator extends BasicValidate{
	
	private String function = "";

	/**
	 * 生成Ajax客户端验证的代码码
	 * @return 生成的Ajax客户端验证代码
	 */
	@Override
	public String GenCode() {
		String sReturn = "";
		sReturn += "<span";
		sReturn += " id=\"" + name + "\" display=\"Dynamic\"";
		sReturn += " controltovalidate=\"" + controlto + "\"";
		sReturn += " errormessage=\"" + errmsg + "\"";
		sReturn += " evaluationfunction=\"CustomValidatorEvaluateIsValid\"";
		sReturn += " clientvalidationfunction=\"AjaxValidate\"";
		if (!righttip.equals("")){
			sReturn += " righttip=\"" + righttip + "\"";
		}
		if (!function.equals("")){
			// The function field is emitted as the page attribute, and only when it is non-empty.
			sReturn += " page=\"" + function + "\"";
		}
		sReturn += " style=\"display:none;";
		// A custom style replaces the default red colour; display:none always comes first.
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

	public void setFunction(String function) {
		this.function = function;
	}

	public String getFunction() {
		return function;
	}
}
