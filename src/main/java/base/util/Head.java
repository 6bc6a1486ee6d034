/*
 * Serializable request header that copies the function id and organ id from an OperDealEnv in
 * setHead; until then both are empty strings.
 */
package base.util;

import business.sys.OperDealEnv;

import java.io.Serializable;

/**
 * <p>Description: 服务请求头(功能标识, 操作单位)</p>
 */

public class Head implements Serializable {

	private String sFunctionId = "";
	private String sOrganId = "";

	/**
	 * 从当前系统操作环境生成请求头
	 */
	public void setHead(OperDealEnv oOperDealEnv) {
		sFunctionId = oOperDealEnv.getFunctionId();
		sOrganId = oOperDealEnv.getOrganId();
	}

	public String getFunctionId() {
		return sFunctionId;
	}

	public String getOrganId() {
		return sOrganId;
	}
}
