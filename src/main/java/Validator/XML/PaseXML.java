/*
 * Loads validation rules from an XML file with Commons Digester. load() pushes this object, then
 * maps each root/validators/validator element to an addrule call. The nine arguments come from
 * fixed child elements, so each element becomes one Rule in rules. A File given to the constructor
 * is parsed in preference to a path.
 */
package Validator.XML;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import org.apache.commons.digester.Digester;
import org.xml.sax.SAXException;

/**
 * 描述：  使用Digester接口来构造XML方式的校验规则装载器
 */
public class PaseXML {
	private File file = null;//规则文件
	private String Path = "";//文件路径
	public Vector rules = null;
	
	public PaseXML(String Path){
		this.Path = Path;
	}
	
	public PaseXML(File file){
		this.file = file;
	}

    public void load() throws Exception{
        Digester digester = new Digester();
        // 禁止解析外部实体
        digester.setFeature("http://xml.org/sax/features/external-general-entities", false);
        digester.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        // rules is recreated on every load(), so a second call drops rules from earlier calls.
        rules = new Vector();
        digester.push(this);
        String repath = "root/validators/validator";
        // The parameter indexes 0 to 8 below must match the argument order of addrule.
        digester.addCallMethod(repath, "addrule",9);
        digester.addCallParam(repath+"/type",0);
        digester.addCallParam(repath+"/name",1);
        digester.addCallParam(repath+"/errmsg",2);
        digester.addCallParam(repath+"/controlto",3);
        digester.addCallParam(repath+"/compareto",4);
        digester.addCallParam(repath+"/min",5);
        digester.addCallParam(repath+"/max",6);
        digester.addCallParam(repath+"/regular",7);
        digester.addCallParam(repath+"/function",8);
        try{
        	if(file!=null){
        		digester.parse(file);
        	}else{
        		digester.parse(Path);
        	}
        }catch (IOException e) {e.printStackTrace();throw e;}
        catch (SAXException e) {e.printStackTrace();throw e;}
    }

    /**
     * Needs load() to have run first, because rules stays null until then.
     */
    public void register(Rule rule) {
        rules.add(rule);
    }
    public void addrule(String type,String name,String errmsg,String controlto,String compareto,String min,String max,String regular,String function){
    	Rule rule = new Rule();
    	rule.setType(type);
    	rule.setName(name);
    	rule.setErrmsg(errmsg);
    	rule.setControlto(controlto);
    	rule.setCompareto(compareto);
    	rule.setMin(min);
    	rule.setMax(max);
    	rule.setRegular(regular);
    	rule.setFunction(function);
        rules.add(rule);
    }
    
}
