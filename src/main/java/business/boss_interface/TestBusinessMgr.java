/*
 * Console driver that builds one BusinessMgr with a fixed function id and runs both lookups
 * against the same sample number; the returned Results are assigned but never printed.
 */
package business.boss_interface;

import base.util.Result;

/**
 * <p>Description: 测试BusinessMgr.java接口服务</p>
 */

public class TestBusinessMgr {


  private static BusinessMgr businessMgr = new BusinessMgr("61200000");

  /**
   * 测试用户资料查询
   */
  public static void main(String[] args) {

    System.out.println("================ QueryCustomerInfo() ================");
    Result result = businessMgr.QueryCustomerInfo("13900000000");

    System.out.println("================ QueryUserInfo() ================");
    result = businessMgr.QueryUserInfo("13900000000");
  }

}
