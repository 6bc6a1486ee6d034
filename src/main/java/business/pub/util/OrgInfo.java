/*
 * Process-wide static caches of department and staff info by id; a lookup with a null id returns
 * null before reaching Hashtable, which rejects null keys.
 */
package business.pub.util;

import java.util.Hashtable;

/**
 * <p>Description: 组织机构和工号信息缓存</p>
 */

public class OrgInfo {

	private static Hashtable orgTab = new Hashtable();   //部门标识 -> 部门信息
	private static Hashtable operTab = new Hashtable();  //员工标识 -> 员工信息

	/**
	 * @return 部门信息, 未登记时为null
	 */
	public static String[] getOrgInfo(String sOrganId) {
		return sOrganId == null ? null : (String[]) orgTab.get(sOrganId);
	}

	public static void registerOrgInfo(String sOrganId, String[] aOrgInfo) {
		// A null id or null info throws here, since Hashtable takes no nulls; registerOperInfo
		// instead skips a null id.
		orgTab.put(sOrganId, aOrgInfo);
	}

	/**
	 * @return 员工信息, 未登记时为null
	 */
	public static String[] getOperInfo(String sStaffId) {
		return sStaffId == null ? null : (String[]) operTab.get(sStaffId);
	}

	public static void registerOperInfo(String sStaffId, String[] aOperInfo) {
		if (sStaffId != null) {
			operTab.put(sStaffId, aOperInfo);
		}
	}
}
