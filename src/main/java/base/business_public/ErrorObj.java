/*
 * Holds one error as plain fields: a numeric code, a category, a level, a message for end users
 * and one for technical staff, plus a handling hint that is set only through the constructor and
 * read through getHandle_method.
 */
package base.business_public;

/**
 * <p>Description: 错误对象</p>
 */

public class ErrorObj {

	public int error_num;          //错误代码
	public String error_cat;       //错误类别
	public String error_lev;       //错误级别
	public String error_for_user;  //面向直接用户的错误信息
	public String error_for_tech;  //面向技术人员的错误信息
	private String handle_method;  //处理提示

	public ErrorObj(int error_num, String error_cat, String error_lev, String error_for_user,
			String error_for_tech, String handle_method) {
		this.error_num = error_num;
		this.error_cat = error_cat;
		this.error_lev = error_lev;
		this.error_for_user = error_for_user;
		this.error_for_tech = error_for_tech;
		this.handle_method = handle_method;
	}

	public String getHandle_method() {
		return handle_method;
	}
}
