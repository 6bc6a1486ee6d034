/*
 * Starts a ServicePlatform on a free port once for the class and points ServiceAgent at it through
 * the service_agent.port property. It then checks that customer and user lookups by number return
 * one record in the first child result, or a null record array for an unknown number.
 */
package business.boss_interface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import base.util.Result;
import bssp.ServicePlatform;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class BusinessMgrTest {

	private static ServicePlatform platform;
	/**
	 * Created when the class loads, which is before startPlatform sets service_agent.port.
	 */
	private static BusinessMgr businessMgr = new BusinessMgr("61200000");

	@BeforeClass
	public static void startPlatform() throws Exception {
		platform = ServicePlatform.start(0);
		System.setProperty("service_agent.port", "" + platform.getPort());
	}

	@AfterClass
	public static void stopPlatform() throws Exception {
		platform.stop();
	}

	@Test
	public void customerByNumber() {
		Result result = businessMgr.QueryCustomerInfo("13900000000");
		assertEquals(1, result.aChildResult[0].aaRecord.length);
		assertEquals("990001", result.aChildResult[0].aaRecord[0][0]);
		assertNull(businessMgr.QueryCustomerInfo("13800000000").aChildResult[0].aaRecord);
	}

	@Test
	public void userByNumber() {
		Result result = businessMgr.QueryUserInfo("13900000001");
		assertEquals(1, result.aChildResult[0].aaRecord.length);
		assertEquals("880002", result.aChildResult[0].aaRecord[0][0]);
		assertNull(businessMgr.QueryUserInfo("13800000000").aChildResult[0].aaRecord);
	}
}
