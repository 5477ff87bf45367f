/*
 * Describes one table column and renders its header and data cells as HTML. Each render call
 * layers a per-call Properties over the inherited aProperty defaults: the all-columns array goes
 * first, then the column-specific array, so later keys win. Cell text comes from getRealValue. It
 * fills #n# placeholders with row values, optionally truncated by aCut, and can map the result
 * through a Parser lookup table. Any Hidden value other than "false" suppresses the cell.
 */
package com.velvora.web;

import Data.Request.Com;

import java.util.ArrayList;
import java.util.Properties;

/**
 * 列的描述对象
 */
public class ASColumn extends ASObject {
	
	public String Title = "";
	public String Type = "Label";
	public String Value = "";
	public String Unit = "";
	public String Error = "";
	public String Tips = "";
	
	public String OnClick = "";
	public String OnDbClick = "";
	public String OnFocus = "";
	public String OnMouseDown = "";
	public String OnMouseUp = "";
	public String OnMouseOver = "";
	public String OnMouseOut = "";
	public String OnKeyPress = "";
	public String OnKeyDown = "";
	public String OnKeyUp = "";
	
	/**
	 * Each row pairs a placeholder with a maximum length. The result of Com.StrInArr2 is used as
	 * the row index, and the row's second element is parsed as the length.
	 */
	public String[][] aCut = null;

	/**
	 * Sets Title and the inherited Name; every other field keeps its default.
	 */
	public ASColumn(String sName, String sTitle) throws Exception {
		Title = sTitle;
		Name = sName;
	}
	
	/**
	 * Unknown names are ignored; sName must not be null, since equals is called on it.
	 */
	public void setAttribute(String sName, String sValue) throws Exception {
		if (sName.equals("Title")) {
			Title = sValue;
		} else if (sName.equals("Type")) {
			Type = sValue;
		} else if (sName.equals("Value")) {
			Value = sValue;		
		} else if (sName.equals("Unit")) {
			Unit = sValue;
		} else if (sName.equals("Error")) {
			Error = sValue;				
		} else if (sName.equals("Tips")) {
			Tips = sValue;		
			
		} else if (sName.equals("OnClick")) {
			OnClick = sValue;
		} else if (sName.equals("OnDbClick")) {
			OnDbClick = sValue;
		} else if (sName.equals("OnFocus")) {
			OnFocus = sValue;
		} else if (sName.equals("OnMouseDown")) {
			OnMouseDown = sValue;
		} else if (sName.equals("OnMouseUp")) {
			OnMouseUp = sValue;
		} else if (sName.equals("OnMouseOver")) {
			OnMouseOver = sValue;
		} else if (sName.equals("OnMouseOut")) {
			OnMouseOut = sValue;
		} else if (sName.equals("OnKeyPress")) {
			OnKeyPress = sValue;
		} else if (sName.equals("OnKeyDown")) {
			OnKeyDown = sValue;
		} else if (sName.equals("OnKeyUp")) {
			OnKeyUp = sValue;		
		}

	}	
	
	/**
	 * 生成标题的HTML代码
	 * @param sAllProperty     列信息中所有对象的属性
	 * @param sProperty        列信息的附加属性，优先级较高
	 * @return String          返回页面对象的HTML代码
	 * @throws Exception       如果有错误，则抛出例外
	 */
	public String createTitle(String[][] sAllProperty,String[][] sProperty) throws Exception {
		String sText = "";
		String sTemp = "";
		String sValue = "";
		
		//将所有属性设置到Properties对象中,优先级将会是 本身属性值,传入值,缺省值(if any)
		Properties TempProperty = new Properties(aProperty);
		if(sAllProperty!=null){
			for(int i=0;i<sAllProperty.length;i++){
				String[] aTemp = sAllProperty[i];
				// Entries with fewer than two elements are skipped.
				if(aTemp.length>1)TempProperty.setProperty(aTemp[0], aTemp[1]);
			}
		}
		if(sProperty!=null){
			for(int i=0;i<sProperty.length;i++){
				String[] aTemp = sProperty[i];
				if(aTemp.length>1)TempProperty.setProperty(aTemp[0], aTemp[1]);
			}
		}
		// A Hidden value such as "true" leaves the title empty.
		if(TempProperty.getProperty("Hidden", "false").equals("false")){
			//宽度
			sValue = TempProperty.getProperty("Width", "");
			if (!sValue.equals(""))sTemp += " width='" + sValue + "'";
			//CSS类
			sValue = TempProperty.getProperty("Css", "");
			if (!sValue.equals(""))sTemp += " class='" + sValue + "'";
			//属性合成
			sText = "<td" + sTemp + " nowrap>" + Title + "</td>\n";
		}
			
		return sText;
		
	}
	/**
	 * 预处理列的信息，生成新的Value
	 * @param sProperty        列信息的附加属性，优先级较高
	 * @param aRow             该行的数据信息
	 * @return String          返回处理后的Value值
	 * @throws Exception       如果有错误，则抛出例外
	 */
	public String getRealValue(String[][] sProperty,ArrayList aRow) throws Exception {
		//将所有属性设置到Properties对象中,优先级将会是 本身属性值,传入值,缺省值(if any)
		Properties TempProperty = new Properties(aProperty);
		if(sProperty!=null){
			for(int i=0;i<sProperty.length;i++){
				String[] aTemp = sProperty[i];
				if(aTemp.length>1)TempProperty.setProperty(aTemp[0], aTemp[1]);
			}
		}
		// Only the column-specific array is merged here; the all-columns array is not applied.
		return getRealValue(TempProperty, aRow);
	}
	/**
	 * 预处理列的信息，生成新的Value
	 * @param aProperty        列的所有配置属性信息(包括传入)
	 * @param aRow             该行的数据信息
	 * @return String          返回处理后的Value值
	 * @throws Exception       如果有错误，则抛出例外
	 */
	public String getRealValue(Properties aProperty,ArrayList aRow) throws Exception {
		String sText = "";
		String sValue = aProperty.getProperty("Parser", "");
		int iTmp=0;
		String sTmp="";
		
		// Without a Parser property, the Value template is filled and returned directly. The
		// template is taken from the properties, or from the column's own Value field when absent.
		if(sValue.equals("")){
			sText = aProperty.getProperty("Value", Value);
			for(int j=0;j<aRow.size();j++){
				iTmp = Com.StrInArr2(aCut,"#"+j+"#");
				sTmp = (String)aRow.get(j);
				// Null cells and the text "null" both count as empty.
				if(sTmp == null || sTmp.equals("null")) sTmp = "";
				// With aCut row {"#1#","3"} and row value "ABCDE" at index 1, #1# becomes "ABC";
				// shorter values go in whole.
				if(iTmp>-1 && sTmp.length()>Integer.parseInt(aCut[iTmp][1])){
					sTmp = sTmp.substring(0,Integer.parseInt(aCut[iTmp][1]));
					sText = sText.replace("#"+j+"#", sTmp);
				} else {
					sText = sText.replace("#"+j+"#", sTmp);
				}
				
			}
			return sText;
		}
		
		// With a Parser, the property value itself is the template, filled from the row and then
		// used as the lookup key below.
		sText = sValue;
		//将数据库解析类型列的原始字段的值替换进Value域
		for(int j=0;j<aRow.size();j++){
			iTmp = Com.StrInArr2(aCut,"#"+j+"#");
			sTmp = (String)aRow.get(j);
			if(sTmp == null || sTmp.equals("null")) sTmp = "";
			if(iTmp>-1 && sTmp.length()>Integer.parseInt(aCut[iTmp][1])){
				sTmp = sTmp.substring(0,Integer.parseInt(aCut[iTmp][1]));
				sText = sText.replace("#"+j+"#", sTmp);
			} else {
				sText = sText.replace("#"+j+"#", sTmp);
			}
		}
		
		// The table comes from getObject, not from the Properties. The first pair whose key equals
		// the filled text wins, and its second element is filled again from the row. When no key
		// matches, the filled Parser text is returned.
		String[][] aParser = (String[][])getObject("Parser", null);
		if(aParser!=null){
			for(int i=0;i<aParser.length;i++){
				String[] aTemp = aParser[i];
				if(aTemp[0].equals(sText)){
					sText = aTemp[1];
					for(int j=0;j<aRow.size();j++){
						iTmp = Com.StrInArr2(aCut,"#"+j+"#");
						sTmp = (String)aRow.get(j);
						if(sTmp == null || sTmp.equals("null")) sTmp = "";
						if(iTmp>-1 && sTmp.length()>Integer.parseInt(aCut[iTmp][1])){
							sTmp = sTmp.substring(0,Integer.parseInt(aCut[iTmp][1]));
							sText = sText.replace("#"+j+"#", sTmp);
						} else {
							sText = sText.replace("#"+j+"#", sTmp);
						}
					}
					break;
				}
			}
		}
		
		return sText;
		
	}	
	/**
	 * 生成HTML代码
	 * @param sAllProperty      列信息中所有对象的属性
	 * @param sProperty         列信息的附加属性，优先级较高
	 * @param aRow              对象的所有数据信息
	 * @return String           返回页面对象的HTML代码
	 * @throws Exception        如果有错误，则抛出例外
	 */
	public String create(String[][] sAllProperty,String[][] sProperty,ArrayList aRow) throws Exception {
		String sTemp = "";
		String sValue = "";
		
		//将所有属性设置到Properties对象中,优先级将会是 本身属性值,传入值,缺省值(if any)
		Properties TempProperty = new Properties(aProperty);
		if(sAllProperty!=null){
			for(int i=0;i<sAllProperty.length;i++){
				String[] aTemp = sAllProperty[i];
				if(aTemp.length>1)TempProperty.setProperty(aTemp[0], aTemp[1]);
			}
		}
		if(sProperty!=null){
			for(int i=0;i<sProperty.length;i++){
				String[] aTemp = sProperty[i];
				if(aTemp.length>1)TempProperty.setProperty(aTemp[0], aTemp[1]);
			}
		}
		//属性处理-属性为false，表示不隐藏
		if(!TempProperty.getProperty("Hidden", "false").equals("false")){
			return "";//否则不显示该列
		}	
		//宽度
		sValue = TempProperty.getProperty("Width", "");
		if (!sValue.equals(""))sTemp += " width='" + sValue + "'";	
		//CSS类
		sValue = TempProperty.getProperty("Css", "");
		if (!sValue.equals(""))sTemp += " class='" + sValue + "'";
		//属性合成
		sTemp = "<td" + sTemp + " nowrap>";
		//内容合成
		sTemp += getRealValue(TempProperty, aRow);
		sTemp += "</td>\n";
		return sTemp;
		
	}


}
