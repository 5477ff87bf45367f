/*
 * Loads the validation rules for one case from database tables and publishes them in the servlet
 * context under "validator_" plus the case name. The constructor runs load() before setAttribute,
 * so the stored Vector is already filled. load() walks the case's active fields. For each
 * comma-separated validator name on a field it queries the validators table and turns the row into
 * a Rule.
 */
package Validator.XML;

import com.velvora.are.sql.ASResultSet;
import com.velvora.are.sql.Transaction;

import java.util.Vector;

import javax.servlet.ServletContext;

/**
 * 描述：  使用其容器API来构造数据库方式的校验规则装载器
 */
public class ParseDB {
	
	public Vector<Rule> rules = null;
	
	private String casename="";
	
	private Transaction sqlca = null;
	private ServletContext servletContext;
	
	public ParseDB(String Casename,Transaction Sqlca,ServletContext servletContext) throws Exception{
		casename=Casename;
		sqlca=Sqlca;
		this.servletContext=servletContext;
		load();
        this.servletContext.setAttribute("validator_"+Casename,rules);
	}
	
	private void load() throws Exception {
		Rule rule;
		String sql = "";
		String[] aValiName = null;
		rules = new Vector<>();

		// Keeps used fields that are in edit status with mode 01, plus any field with mode 02,
		// ordered by GROUPDATANO so rules follow field order.
		sql = "select groupdata.linkname,groupdata.validatorids,datalinks.inputtitle from groupdata,DATAMODULECASES,datalinks"
			+" where groupdata.groupname = DATAMODULECASES.groupname and datalinks.linkname = groupdata.linkname and DATAMODULECASES.casename = '"+quoteLiteral(casename)+"'"
			+" and groupdata.isuse = '1'"
			+" and ((groupdata.coleditstatus = '1' and groupdata.validatormode = '01') or groupdata.validatormode = '02')"
			+" order by groupdata.GROUPDATANO";
		ASResultSet rs = sqlca.getASResultSet(sql);
		while(rs.next()){
			if(rs.getString("validatorids")!=null){
				aValiName = rs.getString("validatorids").split("\\,");
				for(int i=0;i<aValiName.length;i++){
					rule = new Rule();
					// Case "C1", link "AMT" and validator "req" give the name
					// "C1_AMT_INP_Vali_req" on control "C1_AMT_INP".
					rule.setName(casename+"_"+rs.getString("linkname")+"_INP_Vali_"+aValiName[i]);
					rule.setControlto(casename+"_"+rs.getString("linkname")+"_INP");
					sql = "select validatortype,errmsg,regular,cusfunction,compareto,minvalue,maxvalue,compareobj,comparevalue from  validators"+
						" where validatorname = '"+quoteLiteral(aValiName[i])+"'";
					ASResultSet rs1 = sqlca.getASResultSet(sql);
					// A validator name with no row adds no rule.
					if(rs1.next()){
						rule.setType(rs1.getString("validatortype")==null?"":rs1.getString("validatortype"));
						if(rs1.getString("errmsg")!=null)
							rule.setErrmsg(rs1.getString("errmsg").replace("{0}",rs.getString("inputtitle")==null?"":rs.getString("inputtitle")));
						rule.setRegular(rs1.getString("regular")==null?"":rs1.getString("regular"));
						rule.setFunction(rs1.getString("cusfunction")==null?"":rs1.getString("cusfunction"));
						rule.setCompareto(rs1.getString("compareto")==null?"":casename+"_"+rs1.getString("compareto"));
						rule.setMin(rs1.getString("minvalue")==null?"":rs1.getString("minvalue"));
						rule.setMax(rs1.getString("maxvalue")==null?"":rs1.getString("maxvalue"));
						rule.setCompreobj(rs1.getString("compareobj")==null?"":rs1.getString("compareobj"));
						rule.setComprevalue(rs1.getString("comparevalue")==null?"":rs1.getString("comparevalue"));
						rules.add(rule);
					}
					// The inner statement is closed whether or not a row was found.
					rs1.getStatement().close();
				}
			}
		}
		rs.getStatement().close();
	}
	
	/**
	 * Doubles single quotes, so a'b becomes a''b inside the SQL literal; null passes through
	 * unchanged.
	 */
	private static String quoteLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}
}
