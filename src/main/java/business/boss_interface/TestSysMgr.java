/*
 * Console driver that calls SysMgr queries with fixed sample ids and prints what comes back. main
 * runs each test method in a fixed order, and each prints a banner first. Table results are
 * printed row by row, numbered from 1, with each row's cells separated by two spaces. Null array
 * results print nothing, while single values are printed directly.
 */
package business.boss_interface;

/**
 * <p>Description: 测试SysMgr.java接口服务</p>
 */

public class TestSysMgr {


  /**
   * Created once when the class loads, before main runs, and shared by every test method.
   */
  private static SysMgr sysMgr = new SysMgr("61200000");

  /**
   * 获得组织机构信息
   */
  public static void getAreaInfo() {

    String sAreaName = "";
    // A null result skips printing entirely, and an empty array prints no rows.
    String[][] aaAreaList = sysMgr.listArea();

    if(aaAreaList != null) {
      for(int i=0; i<aaAreaList.length; i++) {
        System.out.print("第" + (i+1) + "行记录: ");
        // The column count comes from the first row, so every later row must be at least that
        // wide, or indexing past its end throws.
        for(int j=0; j<aaAreaList[0].length; j++) {
          System.out.print(aaAreaList[i][j] + "  ");
          // The newline is printed when the last column is reached, e.g. with 3 columns it comes
          // after j == 2; a first row with no columns prints no newline at all.
          if(j == aaAreaList[0].length - 1)
            System.out.println("");
        }
      }
    }

    // Runs even when the area list was null, and a null name prints as "null".
    sAreaName = sysMgr.getAreaName("0991");
    System.out.println("sAreaName = " + sAreaName);

  }


  public static void getAreaDeptStaff() {

    String sAreaId = "";
    String sDeptName = "";
    String sDeptId = "";
    String sStaffName = "";

    // Both calls in this pair use the same dept id, and the next two use one staff id, so the four
    // printed values can be checked against each other.
    sAreaId = sysMgr.getAreaIdbyDeptId("3000000");
    System.out.println("sAreaId = " + sAreaId);


    sDeptName = sysMgr.getDeptName("3000000");
    System.out.println("sDeptName = " + sDeptName);


    sDeptId = sysMgr.getDeptIdByStaffId("3014010");
    System.out.println("sDeptId = " + sDeptId);


    sStaffName = sysMgr.getStaffName("3014010");
    System.out.println("sStaffName = " + sStaffName);


  }


  /**
   * 获得部门树
   */
  public static void getDeptTree() {

    String[][] aaDeptList = sysMgr.getDeptTree();

    if(aaDeptList != null) {
      for(int i=0; i<aaDeptList.length; i++) {
        System.out.print("第" + (i+1) + "行记录: ");
        for(int j=0; j<aaDeptList[0].length; j++) {
          System.out.print(aaDeptList[i][j] + "  ");
          if(j == aaDeptList[0].length - 1)
            System.out.println("");
        }
      }
    }

  }


  public static void listStaff() {

    // The second filter argument is passed empty.
    String[][] aaStaffList = sysMgr.listStaff("3000000", "");

    if(aaStaffList != null) {
      for(int i=0; i<aaStaffList.length; i++) {
        System.out.print("第" + (i+1) + "行记录: ");
        for(int j=0; j<aaStaffList[0].length; j++) {
          System.out.print(aaStaffList[i][j] + "  ");
          if(j == aaStaffList[0].length - 1)
            System.out.println("");
        }
      }
    }

  }


  public static void getRoleByStaffId() {

    // A one-dimensional result, printed one role per numbered line.
    String[] aRoleList = sysMgr.getRoleByStaffId("3014010");

    if(aRoleList != null) {
      for(int i=0; i<aRoleList.length; i++) {
        System.out.print("第" + (i+1) + "行记录: ");
        System.out.println(aRoleList[i]);
      }
    }

  }



  public static void listRole() {

    String[][] aaRoleList = sysMgr.listRole("");

    if(aaRoleList != null) {
      for(int i=0; i<aaRoleList.length; i++) {
        System.out.print("第" + (i+1) + "行记录: ");
        for(int j=0; j<aaRoleList[0].length; j++) {
          System.out.print(aaRoleList[i][j] + "  ");
          if(j == aaRoleList[0].length - 1)
            System.out.println("");
        }
      }
    }

  }

  public static void getStaffByRole() {

    // Two role ids are passed in one comma-separated string.
    String[][] aaStaffList = sysMgr.getStaffByRole("301001,33213213");

    if(aaStaffList != null) {
      for(int i=0; i<aaStaffList.length; i++) {
        System.out.print("第" + (i+1) + "行记录: ");
        for(int j=0; j<aaStaffList[0].length; j++) {
          System.out.print(aaStaffList[i][j] + "  ");
          if(j == aaStaffList[0].length - 1)
            System.out.println("");
        }
      }
    }

  }


  public static void isOnline() {

    boolean bOnline = sysMgr.isOnline("3014010");
    System.out.println("bOnline = " + bOnline);

  }


  /**
   * An uncaught exception in any test stops the ones after it.
   */
  public static void main(String[] args) {
    System.out.println("================ getAreaInfo() ================");
    getAreaInfo();

    System.out.println("================ getAreaDeptStaff() ================");
    getAreaDeptStaff();

    System.out.println("================ getDeptTree() ================");
    getDeptTree();

    System.out.println("================ listStaff() ================");
    listStaff();

    System.out.println("================ getRoleByStaffId() ================");
    getRoleByStaffId();

    System.out.println("================ listRole() ================");
    listRole();

    System.out.println("================ getStaffByRole() ================");
    getStaffByRole();

    System.out.println("================ isOnline() ================");
    isOnline();


  }

}
