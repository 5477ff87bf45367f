/*
 * Renders one button input as an HTML string from the name, value, style, class and click script
 * inherited from BaseButton, calling setScript() before clickScript is read.
 */
package Validator.Tags.buttoninput;

public class CommonButton extends BaseButton {
	
	public CommonButton(){
	}
	
	 public String Generate() {
		 setScript();
		 String sResult ="";
		 sResult+="<input";
		 sResult+=" type=\"button\"";
		 sResult+=" name=\""+name+"\"";
		 sResult+=" id=\""+name+"\"";
		 sResult+=" value=\""+value+"\"";
		 if(!style.equals(""))
			 sResult+=" style=\""+style+"\"";
		 if(!cssClass.equals(""))
			 sResult+=" class=\""+cssClass+"\"";
		 sResult+=" onclick=\""+clickScript+"\"";
		 sResult+=">";
		 // A null finish also appends the script, because the literal-first equals treats null as
		 // not "false".
		 if(!"false".equals(finish))
			 sResult+="<script>Page_Validators=Page_ValidatorList;</script>";
		 return sResult;
	 }
	
}
