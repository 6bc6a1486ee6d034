/*
 * Runs SysMgr against a ServicePlatform that is started once on a free port, and resets SysMgr's
 * static department and staff tables before each test. Tests cover area names, department and
 * staff lookups, roles, top organs, online state, department trees and staff lists. A final test
 * points the agent at a closed port and checks the empty results that come back when the platform
 * cannot be reached.
 */
package business.boss_interface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import bssp.ServicePlatform;

import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class SysMgrTest {

	private static ServicePlatform platform;
	private SysMgr sysMgr;

	@BeforeClass
	public static void startPlatform() throws Exception {
		platform = ServicePlatform.start(0);
	}

	@AfterClass
	public static void stopPlatform() throws Exception {
		platform.stop();
	}

	//新的SysMgr在空表时从服务平台装载部门表和员工表
	@Before
	public void newSysMgr() {
		// Set for every test rather than once, because nothingListening repoints the property at a
		// closed port and JUnit does not guarantee test order.
		System.setProperty("service_agent.port", "" + platform.getPort());
		clearTables();
		sysMgr = new SysMgr("61200000");
	}

	/**
	 * These static tables outlive each SysMgr, so clearing them keeps one test from seeing data
	 * loaded by another.
	 */
	private static void clearTables() {
		SysMgr.deptTab.clear();
		SysMgr.aaDeptInfo = null;
		SysMgr.staffInfoTab.clear();
		SysMgr.staffTab.clear();
	}

	@Test
	public void areaNames() {
		assertEquals("乌鲁木齐", sysMgr.getAreaName("0991"));
		// An unknown code is expected to give "未知地区[code]", while an empty code gives an empty
		// string.
		assertEquals("未知地区[0000]", sysMgr.getAreaName("0000"));
		assertEquals("", sysMgr.getAreaName(""));
		String[][] aaArea = sysMgr.listArea();
		assertEquals(5, aaArea.length);
		assertArrayEquals(new String[] {"0991", "乌鲁木齐"}, aaArea[0]);
	}

	@Test
	public void deptLookupsThroughThePlatform() {
		// Clearing after the @Before constructor has run leaves this SysMgr with empty tables, so
		// these lookups cannot be answered from data loaded at construction.
		clearTables();
		assertArrayEquals(new String[] {"乌鲁木齐营业部", "0991"}, sysMgr.getDeptInfo("3010100"));
		assertNull(sysMgr.getDeptInfo("9999999"));
		assertEquals("克拉玛依分公司", sysMgr.getDeptName("3020000"));
		assertEquals("0990", sysMgr.getAreaIdbyDeptId("3020100"));
		String[] aDetail = sysMgr.getDeptDetailInfo("3010000");
		assertEquals("3000000", aDetail[2]);
		assertEquals("0991", aDetail[13]);
	}

	@Test
	public void staffLookupsThroughThePlatform() {
		clearTables();
		assertEquals("王芳", sysMgr.getStaffDetailInfo("3014020")[1]);
		// An id with an empty name is expected to give one five-field row; an empty id with the
		// name "张" is expected to give two staff.
		assertArrayEquals(new String[] {"3014010", "张伟", "3000000", "zhangwei", "1"}, sysMgr.queryStaff("3014010", "")[0]);
		assertArrayEquals(new String[] {"3014010", "3014030"}, PubFunctionTest.column(sysMgr.queryStaff("", "张"), 0));
	}

	@Test
	public void roles() {
		assertArrayEquals(new String[] {"301001", "301002"}, sysMgr.getRoleByStaffId("3014010"));
		// An empty area lists every role; "0990" is expected to give rows of role id, name and
		// area, with 302001 first.
		assertArrayEquals(new String[] {"301001", "302001", "301002", "301003"}, PubFunctionTest.column(sysMgr.listRole(""), 0));
		assertArrayEquals(new String[] {"302001", "营业员", "0990"}, sysMgr.listRole("0990")[0]);
		// Role ids are comma-separated, and rows come role by role: 3014010 holds both roles and
		// so appears twice, and each row is id, name, role.
		String[][] aaStaff = sysMgr.getStaffByRole("301001,301002");
		assertArrayEquals(new String[] {"3014010", "3014020", "3014010", "3014011"}, PubFunctionTest.column(aaStaff, 0));
		assertArrayEquals(new String[] {"3014010", "张伟", "301001"}, aaStaff[0]);
	}

	@Test
	public void topOrgan() {
		// The one-argument form is expected to reach 3000000, while passing "2" stops at 3010000.
		assertEquals("3000000", sysMgr.queryTopOrgan("3010100"));
		assertEquals("3010000", sysMgr.queryTopOrgan("3010100", "2"));
	}

	@Test
	public void online() {
		assertTrue(sysMgr.isOnline("3014010"));
		assertFalse(sysMgr.isOnline("3014011"));
	}

	@Test
	public void deptTreesFromTheLoadedTable() {
		// The whole tree is expected to list six departments, each one after its parent.
		assertArrayEquals(new String[] {"3000000", "3010000", "3010100", "3010200", "3020000", "3020100"},
				PubFunctionTest.column(sysMgr.getDeptTree(), 0));
		assertArrayEquals(new String[] {"3010000", "3010100", "3010200"}, PubFunctionTest.column(sysMgr.getDeptTree("3010000"), 0));
		// Area rows are id, parent id and name, and "0990" is expected to yield exactly two of
		// them.
		String[][] aaArea = sysMgr.getAreaDeptTree("0990");
		assertArrayEquals(new String[] {"3020000", "3000000", "克拉玛依分公司"}, aaArea[0]);
		assertArrayEquals(new String[] {"3020100", "3020000", "克拉玛依营业部"}, aaArea[1]);
		assertEquals(2, aaArea.length);
		// An unknown id is expected to come back as the name itself, unlike getDeptInfo, which
		// gives null.
		assertEquals("9999999", sysMgr.getDeptName("9999999"));
	}

	@Test
	public void staffFromTheLoadedTable() {
		// Department 3000000 with an empty second argument is expected to give two rows of three
		// fields each.
		assertArrayEquals(new String[] {"3014011", "李娜", "lina"}, sysMgr.listStaff("3000000", "")[1]);
		assertEquals(2, sysMgr.listStaff("3000000", "").length);
		assertEquals("3010100", sysMgr.getDeptIdByStaffId("3014020"));
		assertEquals("张敏", sysMgr.getStaffName("3014030"));
	}

	@Test
	public void nothingListening() throws Exception {
		// Binding port 0 and then closing it leaves a port that most likely has no listener, so
		// every platform call fails to connect.
		ServerSocket socket = new ServerSocket(0);
		System.setProperty("service_agent.port", "" + socket.getLocalPort());
		socket.close();
		// Without this, tables loaded by an earlier test would answer these lookups.
		clearTables();
		SysMgr sysMgr = new SysMgr("61200000");
		// With the platform unreachable, trees, lists and details are expected to be null, names
		// and ids empty strings, and isOnline false; BusinessMgr still returns a Result, but its
		// top-level aaRecord is null.
		assertNull(sysMgr.getDeptTree());
		assertNull(sysMgr.getAreaDeptTree("0991"));
		assertEquals("", sysMgr.getDeptName("3010200"));
		assertEquals("", sysMgr.getDeptIdByStaffId("3014011"));
		assertNull(sysMgr.getStaffDetailInfo("3014010"));
		assertNull(sysMgr.queryStaff("3014010", ""));
		assertNull(sysMgr.getRoleByStaffId("3014010"));
		assertNull(sysMgr.listRole(""));
		assertNull(sysMgr.getStaffByRole("301001"));
		assertEquals("", sysMgr.queryTopOrgan("3010100"));
		assertFalse(sysMgr.isOnline("3014010"));
		assertNull(new BusinessMgr("61200000").QueryCustomerInfo("13900000000").aaRecord);
	}
}
