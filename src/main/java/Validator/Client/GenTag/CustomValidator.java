/*
 * Renders a hidden span validator that hands the check to the client-side function named in
 * function through CustomValidatorEvaluateIsValid.
 */
package Validator.Client.GenTag;

/**
 * <p>Description: 自定义客户端验证控件
 */
public class CustomValidator extends BasicValidate{
	
	private String function = "";

	/**
	 * 生成客户端自定义验证的代码
	 * @return 生成的自定义验证代码
	 */
	@Override
	public String GenCode() {
		String sReturn = "";
		sReturn += "<span";
		sReturn += " id=\"" + name + "\" display=\"Dynamic\"";
		sReturn += " controltovalidate=\"" + controlto + "\"";
		sReturn += " errormessage=\"" + errmsg + "\"";
		sReturn += " evaluationfunction=\"CustomValidatorEvaluateIsValid\"";
		// Written even when function is empty, unlike the optional righttip attribute.
		sReturn += " clientvalidationfunction=\"" + function + "\"";
		if (!righttip.equals("")){
			sReturn += " righttip=\"" + righttip + "\"";
		}
		sReturn += " style=\"display:none;";
		// Any set style replaces the red default.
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
