/*
 * Wraps two remote lookups of subscriber data keyed by an account number. Each public method
 * builds a request head from the current operator environment and a three-field body, then calls
 * the service agent with a service name and returns its Result. The operator environment is
 * stamped with the function id given to the constructor, and its organ id is defaulted when blank.
 * Any exception is logged and swallowed, so the caller gets the default-constructed Result instead
 * of an exception.
 */
package business.boss_interface;

import base.logger.SimpleLogger;
import base.service_agent.ServiceAgent;
import base.util.Body;
import base.util.Head;
import base.util.Result;

import business.jsf.pub.CcmsUtil;
import business.sys.OperDealEnv;

/**
 * <p>Description: 业务管理接口服务代理</p>
 */

public class BusinessMgr {

	//系统日志器
	private static SimpleLogger myLogger = SimpleLogger.getLogger(SysMgr.class);

	/**
	 * Function id written onto every operator environment that getOperDealEnv hands out, so both
	 * service calls send the same id.
	 */
	private String        sSysFuncId   = "";                      //存放当前系统功能Id

	/**
	 * 类的构造函数
	 */
	public BusinessMgr(String sSysFuncId) {
		this.sSysFuncId = sSysFuncId;
	}

	/**
	 * 获取当前系统操作信息
	 * @return OperDealEnv
	 */
	private OperDealEnv getOperDealEnv() {
		// The object from CcmsUtil is modified in place here, so the id and default organ set
		// below are what the request head carries.
		OperDealEnv oOperDealEnv = CcmsUtil.getOperDealEnv();
		oOperDealEnv.setFunctionId(sSysFuncId);
		// A null or empty organ id is replaced before the head is built, so a request never goes
		// out without one.
		if (oOperDealEnv.getOrganId() == null || oOperDealEnv.getOrganId().equals(""))
			oOperDealEnv.setOrganId("3000000"); //如果工号没有省份值, 暂时置为"3000000"
		return oOperDealEnv;
	}

	/**
	 * 用户资料查询——根据手机号码查询用户资料
	 * @param sAccountNbr
	 * @return Result
	 */
	public Result QueryCustomerInfo(String sAccountNbr) {
		Result result = new Result();

		if (myLogger.isDebugLevel()) {
			myLogger.debug("Begin call service QueryCustomerInfo...");
		}

		try {
			//生成Head
			Head head = new Head();
			OperDealEnv oOperDealEnv = getOperDealEnv();
			head.setHead(oOperDealEnv);
			//生成Body
			Body body = new Body();
			// Body fields in order are "0", the account number, then an empty string; only the
			// service name differs between the two lookups.
			String[] aSvcContBody = {"0", sAccountNbr, ""};
			body.setBody(aSvcContBody);
			//调用服务QueryCustomerInfo
			result = ServiceAgent.create().call("BSSP_QueryCustomerInfo", head, body);

		} catch (Exception ex) {
			// Failures while building the head or body or during the call end up here; result then
			// stays the Result created at the start of the method.
			myLogger.error("Process Exception.", ex);
		}

		if (myLogger.isDebugLevel()) {
			myLogger.debug("End call service QueryCustomerInfo...");
		}

		return result;
	}

	/**
	 * 用户资料查询——调用服务BSSP_QueryUserInfo查询用户资料
	 * @param sAccountNbr
	 * @return Result
	 */
	public Result QueryUserInfo(String sAccountNbr) {
		Result result = new Result();

		if (myLogger.isDebugLevel()) {
			myLogger.debug("Begin call service QueryUserInfo...");
		}

		try {
			//生成Head
			Head head = new Head();
			OperDealEnv oOperDealEnv = getOperDealEnv();
			head.setHead(oOperDealEnv);
			//生成Body
			Body body = new Body();
			// Same body shape as QueryCustomerInfo, so a change to the field order must be made in
			// both places.
			String[] aSvcContBody = {"0", sAccountNbr, ""};
			body.setBody(aSvcContBody);
			//调用服务QueryUserInfo
			result = ServiceAgent.create().call("BSSP_QueryUserInfo", head, body);

		} catch (Exception ex) {
			myLogger.error("Process Exception.", ex);
		}

		if (myLogger.isDebugLevel()) {
			myLogger.debug("End call service QueryUserInfo...");
		}

		return result;
	}
}
