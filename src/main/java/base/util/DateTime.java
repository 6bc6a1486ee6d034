/*
 * Converts a date string to a java.util.Date in the system default time zone.
 */
package base.util;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;

/**
 * <p>Description: 日期时间处理</p>
 */

public class DateTime {

	private static DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	/**
	 * 字符串转换成日期, 格式为"yyyy-MM-dd HH:mm:ss"或"yyyy-MM-dd", 其他格式抛出异常
	 */
	public static Date getDate(String sDate) {
		ZoneId zone = ZoneId.systemDefault();
		// Over ten characters selects the time pattern: "2020-01-01 12:00:00" keeps its time,
		// while "2020-01-02" maps to local midnight.
		if (sDate.length() > 10) {
			return Date.from(LocalDateTime.parse(sDate, DATE_TIME).atZone(zone).toInstant());
		}
		return Date.from(LocalDate.parse(sDate).atStartOfDay(zone).toInstant());
	}
}
