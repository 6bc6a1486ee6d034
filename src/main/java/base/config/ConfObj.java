/*
 * Holds one configuration table's items in vItem, which subclasses fill, and returns a group's
 * items by exact group match.
 */
package base.config;

import java.util.Vector;

/**
 * <p>Description: 配置对象, 存放一张配置表的参数项</p>
 */

public class ConfObj {

	protected Vector vItem = new Vector();

	/**
	 * @return 参数组的所有参数项, 该组没有参数项时为null
	 */
	public ConfItem[] getGroupParams(String sGroup) {
		Vector vt = new Vector();
		for (int i = 0; i < vItem.size(); i++) {
			ConfItem confItem = (ConfItem) vItem.get(i);
			if (confItem.sPARAM_GROUP.equals(sGroup)) {
				vt.add(confItem);
			}
		}
		// No match gives null rather than an empty array.
		return vt.isEmpty() ? null : (ConfItem[]) vt.toArray(new ConfItem[0]);
	}
}
