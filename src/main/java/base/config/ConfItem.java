package base.config;

/**
 * <p>Description: 配置参数项</p>
 */

public class ConfItem {

	/**
	 * PubTabConf fills all four fields from one line, so none is null there.
	 */
	public String sPARAM_GROUP;   //参数组
	public String sPARAM_CODE;    //参数代码
	public String sPARAM_VALUE;   //参数值
	public String sSTATUS;        //状态
}
