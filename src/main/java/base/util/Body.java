/*
 * Serializable holder of request fields, empty by default; setBody keeps the caller's array
 * without copying it.
 */
package base.util;

import java.io.Serializable;

/**
 * <p>Description: 服务请求体, 各字段按服务约定的顺序排列</p>
 */

public class Body implements Serializable {

	private String[] aBody = new String[0];

	public void setBody(String[] aBody) {
		this.aBody = aBody;
	}

	public String[] getBody() {
		return aBody;
	}
}
