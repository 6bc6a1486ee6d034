package business.jsf.pub;

import business.sys.OperDealEnv;

/**
 * <p>Description: 页面公用工具</p>
 */

public class CcmsUtil {

	/**
	 * 获取当前系统操作信息: 每次一个新的环境, 调用者改写其字段;
	 * 这些程序没有登录的工号, 所以操作单位为空
	 * @return OperDealEnv
	 */
	public static OperDealEnv getOperDealEnv() {
		// A fresh object each call, so one caller's changes stay local.
		return new OperDealEnv();
	}
}
