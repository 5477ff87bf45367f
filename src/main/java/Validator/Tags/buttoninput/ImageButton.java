/*
 * Renders a clickable image element as an HTML string from inherited BaseButton fields, always
 * with a pointer cursor, and wraps mouse-over and mouse-out handlers so they run only while the
 * element is not disabled.
 */
package Validator.Tags.buttoninput;

public class ImageButton extends BaseButton  {
	public ImageButton() {
	}
   
	public String Generate() {
		setScript();
		String sResult ="";
		sResult+="<image";
		sResult+=" name=\""+name+"\"";
		sResult+=" id=\""+name+"\"";
		sResult+=" src=\""+image+"\"";
		sResult+=" value=\""+value+"\"";
		// Style "color:red" gives style="cursor:pointer;color:red".
		if(!style.equals(""))
			sResult+=" style=\"cursor:pointer;"+style+"\"";
		else
			sResult+=" style=\"cursor:pointer\"";
		if(!cssClass.equals(""))
			sResult+=" class=\""+cssClass+"\"";
		sResult+=" onclick=\""+clickScript+"\"";
		// A null or empty handler leaves the attribute out.
		if(onmouseout!=null && !onmouseout.equals(""))
			sResult+=" onmouseout=\"if(this.disabled!=true){"+onmouseout+"}\"";
		if(onmouseover!=null && !onmouseover.equals(""))
			sResult+=" onmouseover=\"if(this.disabled!=true){"+onmouseover+"}\"";
		sResult+=">";
		if(!"false".equals(finish))
			sResult +="<script>Page_Validators=Page_ValidatorList;</script>";
		return sResult;
	}

}
