/*
 * Reads request parameters and converts between the escaped and plain forms of comment and nbsp
 * markers using aReplace, whose rows are {escaped, plain} pairs. GBKRequest re-decodes a
 * parameter, unescapes it with DecodeHtml and masks single quotes as @@@@, which UpdateSql2 turns
 * back into quotes before binding.
 */
package Data.Request;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>Description: 空间请求类
 */

public class Request {
	
	public static String[][] aReplace =
	{
			{ "&lt;!--", "<!--" },
			{ "--&gt", "-->" },
			{ "&amp;nbsp;", "&nbsp;" }
	};
	
	/**
	 * 取得页面值
	 * @param InputName:对象名称
	 * @param request:页面请求
	 * @return 返回JSP页面的值
	 * @throws Exception 未传入request对象
	 */
    public static String GBKRequest(String InputName,HttpServletRequest request) throws Exception{
    	String sReturn = "";
    	if (request == null){
    		throw new Exception("需要传入request对象");
    	}
    	
    	sReturn = request.getParameter(InputName);
    	if (sReturn == null) return "";
		// Takes the ISO-8859-1 bytes of the container-decoded text and reads them again as GBK.
		sReturn = new String(sReturn.getBytes("ISO-8859-1"), "GBK");
		sReturn = DecodeHtml(sReturn);
		sReturn = sReturn.replaceAll("'","@@@@");
		
		return sReturn;
    }
    
    
	public static String EncodeHtml(String oldValue) {
		for (int i=0;i<aReplace.length;i++){
			oldValue = replace(oldValue, aReplace[i][1],aReplace[i][0]);
		}
		return oldValue;
	}
	
	public static String DecodeHtml(String oldValue) {
		for (int i=0;i<aReplace.length;i++){
			oldValue = replace(oldValue, aReplace[i][0],aReplace[i][1]);
		}
		return oldValue;
	}
	
	public static String replace(String strOriginal, String strOld,String strNew) {
		StringBuffer strBuffer = new StringBuffer(strOriginal);
		int i = 0;
		// Literal, non-regex replacement; scanning resumes after the inserted text, so
		// replace("aa","a","ab") yields abab without rescanning.
		while ((i = strOriginal.indexOf(strOld, i)) >= 0) {
			strBuffer.delete(i, i + strOld.length());
			strBuffer.insert(i, strNew);
			i = i + strNew.length();
			strOriginal = strBuffer.toString();
		}

		return strOriginal;
	}
}
