/*
 * Produces a script block that collects the page elements listed in ids and appends them to the
 * page's Page_ValidatorList, then loads CallValidation.js from the configured root and script
 * paths.
 */
package Validator.Client.GenTag;

import com.velvora.web.Const;

/**
 * <p>Description: 控制客户端验证</p>
 */

public class ActiveValidate {
	
	private String ids = "";

	/**
	 * 生成控制验证字段的代码码
	 * @return 生成的控制验证代码
	 */
	public String GenCode() {
		String sReturn = "";
		// ids is comma-separated; an empty value still yields one document.all lookup with an
		// empty name, because split returns a single empty string.
		String[] aId = ids.split("\\,");
		
		sReturn += "<script language=\"javascript\">";
		sReturn += "var Page_Validators =  new Array(";
		
		for(int i = 0; i < aId.length; i ++){
			if(i == 0){
				sReturn += "document.all[\""+aId[0]+"\"]";
			}else{
				sReturn += ",document.all[\""+aId[i]+"\"]";
			}
		}
		
		sReturn += ");";
		sReturn += "for(var i=0;i<Page_Validators.length;i++){";
		sReturn += "\tPage_ValidatorList[Page_ValidatorList.length] = Page_Validators[i];";
		sReturn += "}";
		sReturn += "</script>";
		sReturn += "<script src=\""+Const.ROOT_PATH+Const.JS_PATH+"/CallValidation.js"+"\"></script>";
		
		System.out.println("返回脚本验证代码："+sReturn);
		return sReturn;
	}

	
	
	public void setIds(String ids) {
		this.ids = ids;
	}

	public String getIds() {
		return ids;
	}
}
