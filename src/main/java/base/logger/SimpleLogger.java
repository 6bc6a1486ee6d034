/*
 * Wraps the java.util.logging logger named after a class; getLogger builds a new wrapper on each
 * call, while Logger.getLogger returns the same underlying logger for the same name.
 */
package base.logger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>Description: 系统日志器, 交由java.util.logging输出 (debug为FINE, error为SEVERE)</p>
 */

public class SimpleLogger {

	private Logger logger;

	private SimpleLogger(Logger logger) {
		this.logger = logger;
	}

	/**
	 * 按类获取日志器
	 */
	public static SimpleLogger getLogger(Class oClass) {
		return new SimpleLogger(Logger.getLogger(oClass.getName()));
	}

	public boolean isDebugLevel() {
		return logger.isLoggable(Level.FINE);
	}

	public void debug(String sMsg) {
		// logp passes the logger name as the source class and no method, so the record does not
		// try to infer its caller.
		logger.logp(Level.FINE, logger.getName(), null, sMsg);
	}

	public void error(String sMsg) {
		logger.logp(Level.SEVERE, logger.getName(), null, sMsg);
	}

	public void error(String sMsg, Throwable ex) {
		logger.logp(Level.SEVERE, logger.getName(), null, sMsg, ex);
	}
}
