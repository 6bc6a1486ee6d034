package business.boss_interface;

import base.logger.SimpleLogger;
import base.util.DateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**
 * <p>Description: 处理公用排序函数</p>
 */

public class PubFunction {

	//系统日志器
	private static SimpleLogger myLogger = SimpleLogger.getLogger(PubFunction.class);

	/**
	 * 字符串转换成整型数据
	 * @param sSourceStr
	 * 需转换的字符串
	 * @return
	 * 转换后的整型数，如果转换失败，权且当成0来处理
	 */
	public static int Str2Int(String sSourceStr) {
		int iReturn = 0;

		try {
			iReturn = Integer.parseInt(sSourceStr);
		} catch (Exception ex) {
			iReturn = 0;
		}

		return iReturn;
	}

	/**
	 * 获取一个字符串的排序序号（至多处理字符串的前三个字节），将每个字节转换成两位16进制数，依次放到一个StringBuffer中，最后返回其对应的整数值
	 * @param sSourceStr
	 * 需获取排序号的字符串
	 * @return
	 * 一个字符串的排序序号
	 */
	private static int getChrCode(String sSourceStr) {
		// -1 marks null or empty input, so empty strings order before any real character code.
		int iReturn = -1;

		if (sSourceStr == null || sSourceStr.equals("")) {
			return iReturn;
		}

		iReturn = 0;
		try {
			byte[] bSource = sSourceStr.getBytes();
			StringBuffer sbHex = new StringBuffer();

			// Only the first three bytes are read (i <= 2), so the hex string has at most 6 digits
			// and always fits in an int.
			for (int i = 0; i < bSource.length && i <= 2; i++) {
				// A negative byte widens to a negative long whose hex form is sixteen f-padded
				// digits; only the last two digits are kept below, e.g. byte -20 gives
				// "ffffffffffffffec", then "ec".
				String sTempHex = Long.toHexString(bSource[i]);
				// Single-digit values are zero-padded so each byte always contributes exactly two
				// hex digits, e.g. 0x5 becomes "05".
				if (sTempHex.length() < 2) {
					sTempHex = "0" + sTempHex;
				}
				sbHex.append(sTempHex.substring(sTempHex.length() - 2));
			}
			// Bytes come from the platform default charset, so codes for non-ASCII characters
			// depend on that encoding.
			iReturn = Integer.parseInt(sbHex.toString(), 16);
		} catch (Exception ex) {
			iReturn = 0;
		}

		return iReturn;
	}

	/**
	 * 按照某排序索引对二维数组进行数字排序
	 * @param aaSourceInfo
	 * 待排序的二维数组
	 * @param iSortCol
	 * 排序字段的索引号
	 * @param bAsc
	 * 排序规则（True:升序，False:降序）
	 * @return
	 * 排序后的二维数组
	 */
	public static String[][] sortByNumber(String[][] aaSourceInfo, final int iSortCol, boolean bAsc) {

		class comparator implements Comparator {
			/**
			 * 构造函数.
			 */
			public comparator() {
			}

			public int compare(Object oSource1, Object oSource2) {
				try {
					String[] aSourceStr1 = (String[]) oSource1;
					String[] aSourceStr2 = (String[]) oSource2;

					// Unparsable values count as 0, so "abc" and "0" compare as equal.
					return Integer.compare(Str2Int(aSourceStr1[iSortCol]), Str2Int(aSourceStr2[iSortCol]));
				} catch (Exception ex) {
					return 0;
				}
			}
		}

		comparator com = new comparator();

		return sortArray(aaSourceInfo, iSortCol, bAsc, com);
	}

	/**
	 * 按照某排序索引对二维数组进行字符排序
	 * @param aaSourceInfo
	 * 待排序的二维数组
	 * @param iSortCol
	 * 排序字段的索引号
	 * @param bAsc
	 * 排序规则（True:升序，False:降序）
	 * @return
	 * 排序后的二维数组
	 */
	public static String[][] sortByChr(String[][] aaSourceInfo, final int iSortCol, boolean bAsc) {
		class comparator implements Comparator {
			/**
			 * 构造函数.
			 */
			public comparator() {
			}

			public int compare(Object oSource1, Object oSource2) {
				try {
					String[] aSourceStr1 = (String[]) oSource1;
					String[] aSourceStr2 = (String[]) oSource2;
					int len1 = aSourceStr1[iSortCol].length();
					int len2 = aSourceStr2[iSortCol].length();
					int size = Math.min(len1, len2);
					int s1_code, s2_code;

					for (int i = 0; i < size; i++) {
						s1_code = getChrCode(String.valueOf(aSourceStr1[iSortCol].charAt(i)));
						s2_code = getChrCode(String.valueOf(aSourceStr2[iSortCol].charAt(i)));
						if (s1_code != s2_code) {
							// Characters are compared one at a time by their byte codes; on a tie
							// the shorter value sorts first.
							return s1_code - s2_code;
						}
					}

					return len1 - len2;
				} catch (Exception ex) {
					return 0;
				}
			}
		}

		comparator com = new comparator();

		return sortArray(aaSourceInfo, iSortCol, bAsc, com);
	}

	/**
	 * 按照某排序索引对二维数组进行日期排序
	 * @param aaSourceInfo
	 * 待排序的二维数组
	 * @param iSortCol
	 * 排序字段的索引号
	 * @param bAsc
	 * 排序规则（True:升序，False:降序）
	 * @return
	 * 排序后的二维数组
	 */
	public static String[][] sortByDate(String[][] aaSourceInfo, final int iSortCol, boolean bAsc) {

		class comparator implements Comparator {
			/**
			 * 构造函数.
			 */
			public comparator() {
			}

			public int compare(Object oSource1, Object oSource2) {
				try {
					String[] aSourceStr1 = (String[]) oSource1;
					String[] aSourceStr2 = (String[]) oSource2;
					// A date that fails to parse counts as the earliest date, so such rows sort
					// together ahead of the rest.
					Date dtSource1 = new Date(Long.MIN_VALUE);
					Date dtSource2 = new Date(Long.MIN_VALUE);
					try {
						dtSource1 = DateTime.getDate(aSourceStr1[iSortCol]);
					} catch (Exception ex) {
					}
					try {
						dtSource2 = DateTime.getDate(aSourceStr2[iSortCol]);
					} catch (Exception ex) {
					}

					return dtSource1.compareTo(dtSource2);
				} catch (Exception ex) {
					return 0;
				}
			}
		}

		comparator com = new comparator();

		return sortArray(aaSourceInfo, iSortCol, bAsc, com);
	}

	/**
	 * 对二维数组进行排序
	 * @param aaSourceInfo
	 * 待排序的二维数组
	 * @param iSortCol
	 * 排序字段的索引
	 * @param bAsc
	 * 排序规则，True:顺序；False:倒序
	 * @param com
	 * 排序规则
	 * @return
	 * 排序后的二维数组
	 */
	public static String[][] sortArray(String[][] aaSourceInfo, int iSortCol, boolean bAsc, Comparator com) {
		String[][] aaDestInfo = null;

		try {
			if (aaSourceInfo != null) {
				// Column bounds are checked only against row 0; an out-of-range column returns the
				// input unchanged.
				if (iSortCol >= aaSourceInfo[0].length) {
					return aaSourceInfo;
				}

				ArrayList list = new ArrayList();

				for (int i = 0; i < aaSourceInfo.length; i++) {
					list.add(i, aaSourceInfo[i]);
				}

				// Collections.sort is stable, so equal rows keep their input order when ascending;
				// the descending branch reverses the whole list, so equal rows also flip order.
				Collections.sort(list, com);

				if (list.size() > 0) {
					// Row width comes from row 0, but each slot is replaced by the original row
					// array, so rows are shared, not copied.
					aaDestInfo = new String[list.size()][aaSourceInfo[0].length];

					int iCurrPos = 0;

					if (bAsc) {
						for (int i = 0; i < list.size(); i++) {
							aaDestInfo[iCurrPos++] = (String[]) list.get(i);
						}
					} else {
						for (int i = list.size() - 1; i >= 0; i--) {
							aaDestInfo[iCurrPos++] = (String[]) list.get(i);
						}
					}
				}
			}
		} catch (Exception ex) {
			// Any failure, such as a zero-length input tripping aaSourceInfo[0], returns the input
			// unsorted.
			return aaSourceInfo;
		}

		// Null input gives null here.
		return aaDestInfo;
	}
}
