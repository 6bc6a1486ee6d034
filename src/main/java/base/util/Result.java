package base.util;

import java.io.Serializable;

/**
 * <p>Description: 服务调用结果; result_code为0表示成功</p>
 */

public class Result implements Serializable {

	public int result_code;           //结果代码
	public String result_desc;        //结果描述
	public String result_detail;      //结果详细信息
	/**
	 * Null unless set; callers check before reading rows.
	 */
	public String[][] aaRecord;       //记录
	public Result[] aChildResult;     //子结果
}
