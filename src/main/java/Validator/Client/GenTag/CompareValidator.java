/*
 * Renders a hidden span that compares the validated control with another control, using the same
 * attribute layout as the other span validators.
 */
package Validator.Client.GenTag;

/**
 * <p>Description: 比较验证控件
 */

public class CompareValidator extends BasicValidate{
	private String compareto = "";

	/**
	 * 生成客户端比较验证的代码码
	 * @return 生成的比较验证代码,e.g.
	 * 	<span id="CompareValidator1" display="Dynamic" 
	 * 		controltovalidate="TextBox1" errormessage="比较" 
	 * 		evaluationfunction="CompareValidatorEvaluateIsValid" 
	 * 		controltocompare="TextBox2" controlhookup="TextBox2" style="display:none;color:Red;">比较</span>
	 */
	@Override
	public String GenCode() {
		String sReturn = "";
		sReturn += "<span";
		sReturn += " id=\"" + name + "\" display=\"Dynamic\"";
		sReturn += " controltovalidate=\"" + controlto + "\"";
		sReturn += " errormessage=\"" + errmsg + "\"";
		sReturn += " evaluationfunction=\"CompareValidatorEvaluateIsValid\"";
		sReturn += " controltocompare=\"" + compareto + "\"";
		// The compared control is written twice, once as controltocompare and once as
		// controlhookup.
		sReturn += " controlhookup=\"" + compareto + "\"";
		if (!righttip.equals("")){
			sReturn += " righttip=\"" + righttip + "\"";
		}
		sReturn += " style=\"display:none;";
		// A set style replaces color:Red and is appended directly after display:none; so it is
		// read as further CSS declarations.
		if (!style.equals("")){
			sReturn += style ;
		}else{
			sReturn += "color:Red;";	   	
		}
		sReturn += "\">";
		// The message appears both in the errormessage attribute and as the span's visible text.
		sReturn += errmsg;
		sReturn += "</span>";
		
		return sReturn;
	}


	
	public void setCompareto(String compareto) {
		this.compareto = compareto;
	}

	public String getCompareto() {
		return compareto;
	}
}
