/*
 * Loads the Tables model in one of two ways: from the database by case name through
 * ParseDataFromDB, or from an XML file with Commons Digester. For XML, root/tables becomes a
 * Tables, each table element a Table and each field element a Field. Element attributes are copied
 * onto properties of the same name, and children are attached through addField and addTable.
 */
package Data.DataLink;

import com.velvora.are.sql.Transaction;

import java.io.File;
import java.io.IOException;

import org.apache.commons.digester.Digester;
import org.xml.sax.SAXException;

public class PaseData {
	
	private File file = null;
	
	private String Path = "";
	
	public PaseData(String Path){
		this.Path = Path;
	}
	
	public PaseData(File file){
		this.file = file;
	}
	
	/**
	 * Path serves as the case name here; an instance built from a File keeps Path as "", so it
	 * looks up the case named "".
	 */
	public Tables load(Transaction Sqlca) throws Exception{
		return ParseDataFromDB.getP(Path, Sqlca).getTables();
	}
	
	public Tables load() throws Exception {

		Digester digester = new Digester();

		// do not resolve external entities
		digester.setFeature("http://xml.org/sax/features/external-general-entities", false);
		digester.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

		String repath = "root/tables";

		// create the main object

		digester.addObjectCreate(repath, "Data.DataLink.Tables");

		// add table

		digester.addObjectCreate(repath + "/table", "Data.DataLink.Table");

		// add field

		digester.addObjectCreate(repath + "/table/field",
				"Data.DataLink.Field");

		// set the attributes of table

		digester.addSetProperties(repath + "/table");

		// set the attributes of field

		digester.addSetProperties(repath + "/table/field");

		// add field to table

		digester.addSetNext(repath + "/table/field", "addField",
				"Data.DataLink.Field");

		// add table to tables

		digester.addSetNext(repath + "/table", "addTable",
				"Data.DataLink.Table");

		// A File, when given, takes precedence; otherwise Path is handed to Digester's
		// parse(String), which treats it as a URI.
		try {

			if(file != null){
				
				return (Tables) digester.parse(file);
				
			}
			else{
				
				return (Tables) digester.parse(Path);
				
			}

		} catch (IOException e) {
			// The stack trace is printed and the same exception rethrown, so callers still receive
			// it.
			e.printStackTrace();
			throw e;
		} catch (SAXException e) {
			e.printStackTrace();
			throw e;
		}

	}
	
}
