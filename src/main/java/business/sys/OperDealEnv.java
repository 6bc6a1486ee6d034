/*
 * Mutable holder of the current function id and organ id, both empty strings until set;
 * Head.setHead copies them into a request header.
 */
package business.sys;

/**
 * <p>Description: 当前系统操作环境(功能标识, 操作单位)</p>
 */

public class OperDealEnv {

	private String sFunctionId = "";  //当前系统功能Id
	private String sOrganId = "";     //操作单位

	public String getFunctionId() {
		return sFunctionId;
	}

	public void setFunctionId(String sFunctionId) {
		this.sFunctionId = sFunctionId;
	}

	public String getOrganId() {
		return sOrganId;
	}

	public void setOrganId(String sOrganId) {
		this.sOrganId = sOrganId;
	}
}
