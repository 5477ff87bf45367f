/*
 * Provides static helpers for building regular expressions and for case-insensitive lookups in
 * name/value pair tables, where index 0 of each row is the name and index 1 is the value.
 */
package Data.Request;

/**
 * <p>Description: 空间共用函数
 */

public class Com {
	/**
	 * 取得对应的正则表达式串
	 * @param str 相应的字串
	 * @return 特殊字符返回规则表达式字符串，否则返回原字串
	 */
	public static String ChangeRegular(String str) {
		String[] aPartion = new String[]{"\\","^","$","*","+","?","-","{","}","(",")"};//特殊字符
		
		for (int i = 0; i < aPartion.length; i++){
			// Only a whole single-character match is escaped: * gives \* while ab or a* come back
			// unchanged.
			if (aPartion[i].equals(str)){
				return "\\" + str;
			}
		}
		
		return str;
	}
	
	/**
	 * 查找字符串str是否在二维数组中arr里，如果存在，返回正确的大小写
	 * @param arr 数组 不区分大小写
	 * @param str 字符串
	 * @return 匹配的数组项，0 为数组中的名称，1 为对应值；不存在时返回 null
	 */
	public static String[] StrInArr(String[][] arr,String str){
		String[] aReturn = new String[2];
		if (arr == null) return null;
		if (str == null) return null;
		
		for (int i = 0; i < arr.length; i++){
			// Comparison ignores case; the first matching row wins, and its stored spelling is
			// returned in a new array.
			if (str.equalsIgnoreCase(arr[i][0])){
				aReturn[0] = arr[i][0];
				aReturn[1] = arr[i][1];
				return aReturn;
			}
		}
		
		return null;
	}

	/**
	 * 查找字符串str是否在二维数组中arr里
	 * @param arr 数组 不区分大小写
	 * @param str 字符串
	 * @return 字符串在数组中的位置
	 */
	public static int StrInArr2(String[][] arr,String str){
		if (arr == null) return -1;
		if (str == null) return -1;
		
		for (int i = 0; i < arr.length; i++){
			if (str.equalsIgnoreCase(arr[i][0])){
				return i;
			}
		}
		
		return -1;
	}
}
