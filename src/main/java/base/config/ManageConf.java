/*
 * Instantiates each class named in aConfClass by reflection and keeps the instance in a static
 * table keyed by class name, so create must run before any lookup. A failed load sets the static
 * errObj instead of throwing, and loading moves on to the next class.
 */
package base.config;

import base.business_public.ErrorObj;

import java.util.Hashtable;

/**
 * <p>Description: 配置管理器, 按类名加载并保存各配置对象</p>
 */

public class ManageConf {

	//加载的配置对象类名
	private static String[] aConfClass = {"base.config.PubTabConf"};

	private static Hashtable confTab = new Hashtable();

	//加载失败时的错误对象, 加载成功时为null
	public static ErrorObj errObj = null;

	/**
	 * 加载配置, 失败时置errObj
	 */
	public static ManageConf create() {
		// Reset first so errObj reflects only this call; if several classes fail, the last failure
		// is the one kept.
		errObj = null;
		for (int i = 0; i < aConfClass.length; i++) {
			try {
				confTab.put(aConfClass[i], Class.forName(aConfClass[i]).getDeclaredConstructor().newInstance());
			} catch (Exception ex) {
				errObj = new ErrorObj(1, "CONFIG", "ERROR", "配置加载失败",
						aConfClass[i] + ": " + ex, "检查配置文件");
			}
		}
		return new ManageConf();
	}

	/**
	 * @return 该类名的配置对象, 未加载时为null
	 */
	public static ConfObj getConfObj(String sClassName) {
		return (ConfObj) confTab.get(sClassName);
	}

	/**
	 * 从公共参数表取参数项
	 * @param sParamValue 参数值, 为null时不限
	 * @return 该组该代码该状态的参数项, 没有时为null
	 */
	public ConfItem getParamFromPubTab(String sGroup, String sCode, String sStatus, String sParamValue) {
		ConfObj confObj = getConfObj("base.config.PubTabConf");
		ConfItem[] aConfItem = confObj == null ? null : confObj.getGroupParams(sGroup);
		// The first item matching code, status and, when given, value wins; a missing table or
		// group gives null.
		for (int i = 0; aConfItem != null && i < aConfItem.length; i++) {
			if (aConfItem[i].sPARAM_CODE.equals(sCode) && aConfItem[i].sSTATUS.equals(sStatus)
					&& (sParamValue == null || sParamValue.equals(aConfItem[i].sPARAM_VALUE))) {
				return aConfItem[i];
			}
		}
		return null;
	}
}
