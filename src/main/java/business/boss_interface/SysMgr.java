/*
 * Answers department, staff, area and role lookups for one function id. Most lookups call named
 * operations on the service platform through ServiceAgent, and a few read area settings from the
 * configuration manager. Each remote method follows the same steps: it builds a Head from
 * getOperDealEnv and a positional Body, calls the service, and reads the first child result (or
 * the top-level records), logging and returning null, "" or false on failure. The first instance
 * built while the static department and staff tables are empty fills them once. After that,
 * department names, the department tree and staff lists are served from those shared tables.
 */
package business.boss_interface;

import base.business_public.ErrorObj;
import base.config.ConfItem;
import base.config.ConfObj;
import base.config.ManageConf;
import base.logger.SimpleLogger;
import base.service_agent.ServiceAgent;
import base.util.Body;
import base.util.Head;
import base.util.Result;

import business.jsf.pub.CcmsUtil;
import business.pub.util.OrgInfo;
import business.sys.OperDealEnv;

import java.util.Hashtable;
import java.util.Vector;

public class SysMgr
{

  //初始化日志对象
   private static SimpleLogger myLogger = SimpleLogger.getLogger(SysMgr.class);

   /**
    * Level passed by the one-argument queryTopOrgan to the BSSP_QueryTopOrgan service.
    */
   private static String TOP_ORGAN_LEVEL = "1";
   /**
    * Group name used both for single area lookups in the public parameter table and for listing
    * every area in listArea.
    */
   private static String AREA_CODE = "AREA_CODE";

   /**
    * Built once when the class loads; if creation reports an error through ManageConf.errObj, the
    * area methods check that flag and return empty results instead of using this object.
    */
   private static ManageConf manageConf = createManageConf();
   /**
    * Function id stamped onto every request environment by getOperDealEnv, so each service call
    * carries the caller's function.
    */
   private String sSysFuncId = "";

   /**
    * These caches are static and shared by every instance. The first SysMgr made while they
    * are empty fills them from the service platform, and their emptiness decides whether
    * service calls are made.
    */
   public static Hashtable deptTab=new Hashtable();
   /**
    * The department rows from deptTab, in depth-first order from each root: a parent comes before
    * all of its descendants, and each subtree is one contiguous block. listDept depends on this
    * order. It stays null if the department query failed.
    */
   public static String[][] aaDeptInfo=null;
   /**
    * Staff id mapped to {name, department id, login name}, as the loader's column comment gives
    * them. Read by getStaffName and getStaffInfo without any remote call.
    */
   public static Hashtable staffInfoTab=new Hashtable();
   /**
    * Department id mapped to a String[][] of that department's staff rows {staff id, name, login
    * name}, filled once by loadDeptStaff and copied out by listStaff.
    */
   public static Hashtable staffTab=new Hashtable();

   public SysMgr(String sSysFuncId)
   {
     // Set before loading because loadDeptStaff's service calls read this id through
     // getOperDealEnv.
     this.sSysFuncId = sSysFuncId;
     //部门表和员工表为空时,从服务平台装载
     if(deptTab.isEmpty() && staffInfoTab.isEmpty())
     {
       // A reload happens only when both tables are empty. If departments failed to load but staff
       // succeeded, staffInfoTab is non-empty, so later instances never retry the department load.
       loadDeptStaff();
     }
   }

  /***************************************************************************
   * @todo Function: 装载部门表(按部门树深度优先排列)和员工表
   * @inputs:         none
   * @return:         none
   * @throws:
   **************************************************************************
   */
  private void loadDeptStaff()
  {
    // One service call returns every department. On failure the department tables stay empty, but
    // staff loading below still runs.
    String[][] aaOrgan = queryOrgan();
    if(aaOrgan!=null)
    {
      // Each remote row is reduced to four columns. Remote column 2 becomes the parent and column
      // 1 the name, which is the reverse of their remote order.
      String[][] aaTemp = new String[aaOrgan.length][];
      for(int i=0;i<aaOrgan.length;i++)
      {
        //[0]: 部门标识 [1]: 上级部门标识 [2]: 部门名称 [3]: 地区标识
        aaTemp[i] = new String[]{aaOrgan[i][0], aaOrgan[i][2], aaOrgan[i][1], aaOrgan[i][13]};
        // Keyed by department id, so a repeated id keeps only its last row in deptTab.
        deptTab.put(aaTemp[i][0], aaTemp[i]);
      }
      // Published unsorted first because getChildDept scans aaDeptInfo to find children, so the
      // full list must be in place before the traversal below.
      aaDeptInfo = aaTemp;
      Vector vt = new Vector();
      for(int i=0;i<aaTemp.length;i++)
      {
        // A department is a tree root when its parent is the literal "root" or its own id. Rows
        // that cannot be reached from any root stay in deptTab but are left out of the ordered
        // aaDeptInfo.
        if(aaTemp[i][1].equals("root") || aaTemp[i][1].equals(aaTemp[i][0]))
        {
          // Appends the root and then its whole subtree to vt in pre-order. For roots R1 and R2
          // the result is R1, R1's descendants, R2, R2's descendants.
          getChildDept(aaTemp[i][0], vt);
        }
      }
      // Replaces the unsorted array with the depth-first ordering.
      aaDeptInfo = (String[][])vt.toArray(new String[0][]);
    }

    // Empty id and name are the arguments used to fetch the whole staff list in one call.
    String[][] aaStaff = queryStaff("", "");
    if(aaStaff!=null)
    {
      Hashtable tempTab = new Hashtable();
      for(int i=0;i<aaStaff.length;i++)
      {
        //[0]: 员工名称 [1]: 部门标识 [2]: 登陆名
        staffInfoTab.put(aaStaff[i][0], new String[]{aaStaff[i][1], aaStaff[i][2], aaStaff[i][3]});
        // Rows are grouped by column 2, which is the department id in the stored layout. A
        // temporary table collects the groups so the shared staffTab receives finished arrays
        // only.
        Vector vStaff = (Vector)tempTab.get(aaStaff[i][2]);
        if(vStaff==null)
        {
          vStaff = new Vector();
          tempTab.put(aaStaff[i][2], vStaff);
        }
        vStaff.add(new String[]{aaStaff[i][0], aaStaff[i][1], aaStaff[i][3]});
      }
      Object[] aDeptId = tempTab.keySet().toArray();
      for(int i=0;i<aDeptId.length;i++)
      {
        // Each department's Vector is turned into a String[][] before it goes into the shared
        // table, so readers always see plain arrays.
        staffTab.put(aDeptId[i], ((Vector)tempTab.get(aDeptId[i])).toArray(new String[0][]));
      }
    }
  }

  /***************************************************************************
   * @todo Function: 查询所有部门
   * @inputs:         none
   * @return:         BSSP_QueryOrgan的所有记录, 失败时为null
   * @throws:
   **************************************************************************
   */
  private String[][] queryOrgan()
  {
    String[][] aaOrgan=null;
    try
    {
      Head head = new Head();
      head.setHead(getOperDealEnv());
      Body body = new Body();
      // Twelve positional fields, all empty except the third, which is "0". getDeptInfo sends the
      // same layout with a department id in the second slot.
      body.setBody(new String[]{"", "", "0", "", "", "", "", "", "", "", "", ""});
      Result result=ServiceAgent.create().call("BSSP_QueryOrgan", head, body);
      // A non-zero result code, a missing child result or an exception all end with null, and
      // loadDeptStaff treats null as "no departments".
      if(result!=null&&result.result_code==0&&result.aChildResult!=null&&result.aChildResult[0]!=null)
      {
        // Raw remote rows are returned. Column 0 is the id, 1 the name, 2 the parent and 13 the
        // area, as the loader and getDeptInfo read them.
        aaOrgan = result.aChildResult[0].aaRecord;
      }
    }
    catch(Exception ex)
    {
      myLogger.error("Process Exception.", ex);
    }
    return aaOrgan;
  }

   //获取配置管理器
   private static ManageConf createManageConf()
   {
      ManageConf manageConf = ManageConf.create();
      // ManageConf reports creation failure through its static errObj rather than by throwing, so
      // the details are logged here. The manager is still returned, and its callers check errObj
      // themselves.
      if (ManageConf.errObj != null)
      {
         ErrorObj errObj = ManageConf.errObj;
         myLogger.debug("初始化配置管理对象失败,\r\n错误代码为:"+ errObj.error_num+
                        "\r\n错误类别:"+ errObj.error_cat+
                        "\r\n错误级别"+ errObj.error_lev+
                        "\r\n面向直接用户的错误信息:"+ errObj.error_for_user+
                        "\r\n面向技术人员的错误信息:"+ errObj.error_for_tech+
                        "\r\n处理提示:"+ errObj.getHandle_method());
      }
      return manageConf;
   }

  /***************************************************************************
   * @todo Function: get OperDealEnv object
   * @inputs:         none
   * @return:         OperDealEnv object
   * @throws:
   **************************************************************************
   */
  private OperDealEnv getOperDealEnv()
  {
    // Takes the current operator environment and fills in this instance's function id before the
    // environment is put into a request head.
    OperDealEnv env = CcmsUtil.getOperDealEnv();
    env.setFunctionId(this.sSysFuncId);

    //操作单位为空时,默认取3000000
    if(env.getOrganId()==null || env.getOrganId().equals(""))
    {
       // A request with a null or empty organ id is sent with this fixed organ id instead.
       env.setOrganId("3000000");
    }
    return env;
  }

  /***************************************************************************
   * @todo Function: 根据地区标识获取地区名称
   * @inputs:         sAreaId : 地区标识(外部系统定义)
   * @return:         地区名称
   * @throws:
   **************************************************************************
   */
  public String getAreaName(String sAreaId)
  {
    String sAreaName = "";

      // A null or empty id, or a configuration manager that failed to start, returns "" without a
      // lookup.
      if (sAreaId == null || sAreaId.equals("") ||
          ManageConf.errObj != null)
      {
         return sAreaName;
      }

      // Looks the id up in the AREA_CODE group with status "INUSE". For an id "12" that has no
      // entry, the method returns "未知地区[12]" rather than "".
      ConfItem confItem = manageConf.getParamFromPubTab(AREA_CODE, sAreaId, "INUSE",null);
      if (confItem != null)
      {
         sAreaName = confItem.sPARAM_VALUE;
      }
      else
      {
        sAreaName = "未知地区[" + sAreaId + "]";
      }
    return sAreaName;
  }
  
	/**
	 * Returns one {code, value} pair per AREA_CODE entry in the public table configuration. The
	 * result is null when configuration failed to start, the configuration object is missing or
	 * the group has no entries.
	 */
	public String[][] listArea()
	{
		String[][] aaAreaList = null;
		if(ManageConf.errObj==null)
		{
			ConfObj confObj = ManageConf.getConfObj("base.config.PubTabConf");
			if(confObj!=null)
			{
				ConfItem[] aConfItem = confObj.getGroupParams(AREA_CODE);
	         if(aConfItem!=null)
	         {
	         	aaAreaList = new String[aConfItem.length][2];
					for(int i=0;i<aConfItem.length;i++)
					{
						aaAreaList[i][0] = aConfItem[i].sPARAM_CODE;
						aaAreaList[i][1] = aConfItem[i].sPARAM_VALUE;
					}
	         } 
	      }
		}
		return aaAreaList;
	}
	
  /****************************************************************************
   * @todo Function: 根据部门标识获取地区标识
   * @inputs:         sDeptId : 部门标识
   * @return:         地区标识
   * @throws:
   **************************************************************************
   */
  public String getAreaIdbyDeptId(String sDeptId)
  {
    String sAreaId = "";
    // The OrgInfo cache is checked first and getDeptInfo only on a miss. Either way the result is
    // registered in OrgInfo, so later calls for the same id are served from that cache.
    String[] aDeptInfo = OrgInfo.getOrgInfo(sDeptId);
    if (aDeptInfo==null)
    {
    	aDeptInfo =  getDeptInfo(sDeptId);
    }
    if(aDeptInfo!=null)
    {
      OrgInfo.registerOrgInfo(sDeptId,aDeptInfo);
      // Index 1 is the area id in the two-element {name, area} form that getDeptInfo returns.
      sAreaId = aDeptInfo[1];
    }
    return sAreaId;
  }

  /****************************************************************************
   * @todo Function: 根据部门标识获取部门名称
   * @inputs:         sDeptId : 部门标识
   * @return:         部门名称
   * @throws:
   **************************************************************************
   */
  public String getDeptName(String sDeptId)
  {
  	// Once deptTab has been loaded, it is the only source for a non-null id. An unknown id returns
  	// the id itself rather than an empty name, and OrgInfo and the remote service are never consulted.
  	if(sDeptId!=null && !deptTab.isEmpty())
  	{
  		String[] aDeptInfo = (String[])deptTab.get(sDeptId);
      if(aDeptInfo!=null)
      {
      	return aDeptInfo[2];
      }
      else
      {
      	return sDeptId;
      }
  	}
    String sDeptName = "";
    // Reached only for a null id or before the department table is loaded. Index 0 here is the
    // name in the {name, area} form, not the tree row layout used above.
    String[] aDeptInfo = OrgInfo.getOrgInfo(sDeptId);
    if (aDeptInfo==null)
    {
    	aDeptInfo =  getDeptInfo(sDeptId);
    }
    if(aDeptInfo!=null)
    {
      OrgInfo.registerOrgInfo(sDeptId,aDeptInfo);
      sDeptName = aDeptInfo[0];
    }
    
    return sDeptName;
  }

  /****************************************************************************
   * @todo Function: 根据部门标识获取部门信息
   * @inputs:         sDeptId : 部门标识
   * @return:         部门信息([0]: 部门名称 [1]: 地区标识)
   *                                                            
   * @throws:
   **************************************************************************
   */
  public String[] getDeptInfo(String sDeptId)
  {
  	// An id found in the loaded table is answered from it, using the name at row index 2 and the
  	// area at index 3. An id that is missing from the table goes on to the remote query.
  	if(sDeptId!=null && !deptTab.isEmpty())
  	{
       String[] aDeptInfo = (String[])deptTab.get(sDeptId);
       if(aDeptInfo != null)
       {
          String[] aResult = new String[2];
          aResult[0] = aDeptInfo[2];
          aResult[1] = aDeptInfo[3];
          return aResult;
       }
  	}
    String[] aDeptInfo=null;
    if (myLogger.isDebugLevel())
    {
      myLogger.debug("Begin call service getDeptInfo...");
    }
    try
    {
      // The check sits inside the try, so a null or empty id returns null before any Head or
      // service call is built.
      if(sDeptId==null||sDeptId.equals("")) return null;
      Head head = new Head();
      OperDealEnv env = getOperDealEnv();
      head.setHead(env);

      Body body = new Body();
      String[] aSvcContBody = new String[12];
      aSvcContBody[0] = "";
      aSvcContBody[1] = sDeptId;
      // Same twelve-field layout as queryOrgan, with the id in the second slot to select a single
      // department.
      aSvcContBody[2] = "0";
      aSvcContBody[3] = "";
      aSvcContBody[4] = "";
      aSvcContBody[5] = "";
      aSvcContBody[6] = "";
      aSvcContBody[7] = "";
      aSvcContBody[8] = "";
      aSvcContBody[9] = "";
      aSvcContBody[10] = "";
      aSvcContBody[11] = "";
      body.setBody(aSvcContBody);

      Result result=ServiceAgent.create().call("BSSP_QueryOrgan", head, body);
      if(result==null)
      {
        myLogger.error("ServiceAgent.create().call(...) return null");
        return null;
      }
      if(result.result_code != 0)
      {
        myLogger.error("Call service fail, result_code : "+result.result_code
          +", result_desc : "+result.result_desc+", result_detail : "+result.result_detail);
        return null;
      }
      if(result.aChildResult!=null&&result.aChildResult[0]!=null)
      {
        Result childResult = result.aChildResult[0];
        String[][] aaResult = childResult.aaRecord;
        // Only the first record is used. An empty record array raises an index exception here,
        // which the catch logs, and the method then returns null.
        if(aaResult!=null&&aaResult[0]!=null)
        {
        	aDeptInfo = new String[2];
        	// Remote column 1 is the name and column 13 the area, matching the columns the loader
        	// stores at indexes 2 and 3.
        	aDeptInfo[0] = aaResult[0][1];
        	aDeptInfo[1] = aaResult[0][13];
        }
      }
    }
    catch(Exception ex)
    {
      myLogger.error("Process Exception.", ex);
    }
    if (myLogger.isDebugLevel())
    {
      myLogger.debug("End call service getDeptInfo...");
    }
    return aDeptInfo;
  }

  /****************************************************************************
   * @todo Function: 根据部门标识获取部门详细信息
   * @inputs:         sDeptId : 部门标识
   * @return:         部门详细信息
   * @throws:
   **************************************************************************
  */
	public String[] getDeptDetailInfo(String sDeptId)
	{
		String[] aDeptInfo=null;
		if (myLogger.isDebugLevel())
		{
			myLogger.debug("Begin call service getDeptDetailInfo...");
		}
		try
		{
			if(sDeptId==null||sDeptId.equals("")) return null;
			Head head = new Head();
			OperDealEnv env = getOperDealEnv();
			head.setHead(env);

			Body body = new Body();
			String[] aSvcContBody = new String[12];
			aSvcContBody[0] = "";
			aSvcContBody[1] = sDeptId;
			aSvcContBody[2] = "0";
			aSvcContBody[3] = "";
			aSvcContBody[4] = "";
			aSvcContBody[5] = "";
			aSvcContBody[6] = "";
			aSvcContBody[7] = "";
			aSvcContBody[8] = "";
			aSvcContBody[9] = "";
			aSvcContBody[10] = "";
			aSvcContBody[11] = "";
			body.setBody(aSvcContBody);

			Result result=ServiceAgent.create().call("BSSP_QueryOrgan", head, body);
			if(result==null)
			{
				myLogger.error("ServiceAgent.create().call(...) return null");
				return null;
			}
			if(result.result_code != 0)
			{
				myLogger.error("Call service fail, result_code : "+result.result_code
					+", result_desc : "+result.result_desc+", result_detail : "+result.result_detail);
				return null;
			}
			if(result.aChildResult!=null&&result.aChildResult[0]!=null)
			{
				Result childResult = result.aChildResult[0];
				String[][] aaResult = childResult.aaRecord;
				if(aaResult!=null&&aaResult[0]!=null)
				{
					aDeptInfo = aaResult[0];
				}
			}
		}
		catch(Exception ex)
		{
			myLogger.error("Process Exception.", ex);
		}
		if (myLogger.isDebugLevel())
		{
			myLogger.debug("End call service getDeptDetailInfo...");
		}
		return aDeptInfo;
	}

	/****************************************************************************
	 * @todo Function: 根据员工标识获取部门标识
	 * @inputs:         sStaffId : 员工标识
	 * @return:         部门标识
	 * @throws:
	 **************************************************************************
	 */
	public String getDeptIdByStaffId(String sStaffId)
	{
		String sDeptId = "";
		// A miss in OrgInfo falls back to staffInfoTab through getStaffInfo, not to the service. A
		// found row is registered back into OrgInfo, and the department id is read from index 1.
		String[] aStaffInfo = OrgInfo.getOperInfo(sStaffId);
		if (aStaffInfo==null)
		{
		aStaffInfo = getStaffInfo(sStaffId);
		}
		if(null != aStaffInfo)
		{
			OrgInfo.registerOperInfo(sStaffId,aStaffInfo);
			sDeptId = aStaffInfo[1];
		}
		return sDeptId;
	}

	/****************************************************************************
	 * @todo Function: 根据员工标识获取员工名称
	 * @inputs:         sStaffId : 员工标识
	 * @return:         员工名称
	 * @throws:
	 **************************************************************************
	 */
	public String getStaffName(String sStaffId)
	{
		String sStaffName = "";
		// The loaded staff table is checked first. A hit returns at once and is not registered in
		// OrgInfo.
		String[] aInfo = sStaffId==null ? null : (String[])staffInfoTab.get(sStaffId);
		if(aInfo!=null) return aInfo[0];
		// The OrgInfo cache is the only fallback. No service call is made, so an id in neither
		// cache gives "".
		String[] aStaffInfo = OrgInfo.getOperInfo(sStaffId);
		if(null != aStaffInfo)
		{
			OrgInfo.registerOperInfo(sStaffId,aStaffInfo);
			sStaffName = aStaffInfo[0];
		}
		return sStaffName;
	}

	/****************************************************************************
	 * @todo Function: 根据员工标识获取员工信息
	 * @inputs:         sStaffId : 员工标识
	 * @return:         员工信息([0]: 员工名称
	 *                           [1]：部门标识
	 *                           [2]: 登陆名)
	 * @throws:
	 **************************************************************************
	 */
	public String[] getStaffInfo(String sStaffId)
	{
		String[] aStaffInfo=null;
		if (sStaffId == null)
		{
			// A null id gives three empty strings rather than null, so callers that index the
			// result do not fail. An unknown non-null id still returns null.
			return new String[]{"", "", ""};
		}
		aStaffInfo = (String[])staffInfoTab.get(sStaffId);
		return aStaffInfo;
	}

  /****************************************************************************
   * @todo Function: 根据员工标识获取员工详细信息
   * @inputs:         sStaffId : 员工标识
   * @return:         员工详细信息
   * @throws:
   **************************************************************************
   */
  public String[] getStaffDetailInfo(String sStaffId)
  {
    String[] aStaffInfo=null;
    if (myLogger.isDebugLevel())
    {
      myLogger.debug("Begin call service getStaffDetailInfo...");
    }
    try
    {
      Head head = new Head();
      OperDealEnv env = getOperDealEnv();
      head.setHead(env);

      Body body = new Body();
      String[] aSvcContBody = new String[9];
      aSvcContBody[0] = sStaffId;
      aSvcContBody[1] = "";
      aSvcContBody[2] = "";
      aSvcContBody[3] = "";
      aSvcContBody[4] = "";
      aSvcContBody[5] = "0";
      aSvcContBody[6] = "";
      aSvcContBody[7] = "";
      aSvcContBody[8] = "";
      body.setBody(aSvcContBody);

      Result result=ServiceAgent.create().call("BSSP_QueryOper", head, body);
      if(result==null)
      {
        myLogger.error("ServiceAgent.create().call(...) return null");
        return null;
      }
      if(result.result_code != 0)
      {
        myLogger.error("Call service fail, result_code : "+result.result_code
          +", result_desc : "+result.result_desc+", result_detail : "+result.result_detail);
        return null;
      }
      if(result.aChildResult!=null&&result.aChildResult[0]!=null)
      {
        Result childResult = result.aChildResult[0];
        String[][] aaResult = childResult.aaRecord;
        if(aaResult!=null&&aaResult[0]!=null)
        {
          aStaffInfo = aaResult[0];
        }
      }
    }
    catch(Exception ex)
    {
      myLogger.error("Process Exception.", ex);
    }
    if (myLogger.isDebugLevel())
    {
      myLogger.debug("End call service getStaffDetailInfo...");
    }
    return aStaffInfo;
  }

  /**************************************************************************
   * @todo Function: 根据职工名或职工号模糊查询职工信息
   * @inputs:         sStaffId : 员工标识
   *                  sStaffName : 员工名
   * @return:         员工信息列表
   * @throws:
   **************************************************************************
   */
  public String[][] queryStaff(String sStaffId, String sStaffName)
  {
    String[][] aaStaffList=null;
    if (myLogger.isDebugLevel())
    {
      myLogger.debug("Begin call service queryStaff...");
    }
    try
    {
      Head head = new Head();
      OperDealEnv env = getOperDealEnv();
      head.setHead(env);

      Body body = new Body();
      // Nine positional fields: the staff id goes in the first slot, the name in the third and "0"
      // in the sixth.
      String[] aSvcContBody = new String[9];
      aSvcContBody[0] = sStaffId;
      aSvcContBody[1] = "";
      aSvcContBody[2] = sStaffName;
      aSvcContBody[3] = "";
      aSvcContBody[4] = "";
      aSvcContBody[5] = "0";
      aSvcContBody[6] = "";
      aSvcContBody[7] = "";
      aSvcContBody[8] = "";
      body.setBody(aSvcContBody);

      Result result=ServiceAgent.create().call("BSSP_QueryOper", head, body);
      if(result==null)
      {
        myLogger.error("ServiceAgent.create().call(...) return null");
        return null;
      }
      if(result.result_code != 0)
      {
        myLogger.error("Call service fail, result_code : "+result.result_code
          +", result_desc : "+result.result_desc+", result_detail : "+result.result_detail);
        return null;
      }
      if(result.aChildResult!=null&&result.aChildResult[0]!=null)
      {
        Result childResult = result.aChildResult[0];
        String[][] aaResult = childResult.aaRecord;
        if(aaResult!=null&&aaResult[0]!=null)
        {
          // Each remote row is reduced to five columns in the order 0, 1, 15, 16, 23.
          // loadDeptStaff reads the first four of these as staff id, name, department id and login
          // name.
          aaStaffList = new String[aaResult.length][5];
          for(int i=0;i<aaResult.length;i++)
          {
          	aaStaffList[i][0] = aaResult[i][0];
            aaStaffList[i][1] = aaResult[i][1];
            aaStaffList[i][2] = aaResult[i][15];
            aaStaffList[i][3] = aaResult[i][16];
            aaStaffList[i][4] = aaResult[i][23];
          }
        }
      }
    }
    catch(Exception ex)
    {
      myLogger.error("Process Exception.", ex);
    }
    if (myLogger.isDebugLevel())
    {
      myLogger.debug("End call service queryStaff...");
    }
    return aaStaffList;
  }

  /**************************************************************************
   * @todo Function: 获取部门树信息
   * @inputs:
   * @return:         部门树信息 ([0]:  部门标识(外部系统定义)
   *                            [1]:  上级部门标识
   *                            [2]:  部门名称)
   * @throws:
   **************************************************************************
   */
  public String[][] getDeptTree()
  {
    // Both arguments blank selects listDept's first case, which copies the whole ordered
    // department list.
    return listDept("", "");
  }

  /**************************************************************************
   * @todo Function: 根据部门标识获取部门树信息
   * @inputs:         sDeptId : 部门标识
   * @return:         部门树信息 ([0]:  部门标识(外部系统定义)
   *                            [1]:  上级部门标识
   *                            [2]:  部门名称)
   * @throws:
   **************************************************************************
   */
  public String[][] getDeptTree(String sDeptId)
  {
    // Only a department id is given, so listDept returns that department and its subtree.
    return listDept("", sDeptId);
  }

  public String[][] getAreaDeptTree(String sAreaId)
  {
    // Only an area id is given, so listDept returns that area's departments with outside parents
    // re-hung.
    return listDept(sAreaId, "");
  }
  
  
  /**************************************************************************
   * @todo Function: 部门信息列表
   * @inputs:         sAreaId : 地区标识
   * @inputs:         sDeptId : 部门标识
   * @return:         部门信息 ([0]:  部门标识(外部系统定义)
   *                            [1]:	上级部门标识
   *                            [2]: 部门名称
   * @throws:
   **************************************************************************
   */
  public String[][] listDept(String sAreaId, String sDeptId)
  {
      //IF IN(sAreaId,sDeptId)=NULL OR ''
      if((sAreaId== null || sAreaId.trim().length()==0) &&
          (sDeptId== null || sDeptId.trim().length()==0))
      {
            String[][] aTmpArr =null;
            // When the table never loaded, this case falls through to the final return null.
            if(aaDeptInfo!=null)
            {
                  aTmpArr =new String[aaDeptInfo.length][3];
                  for(int i=0;i<aTmpArr.length;i++)
                  {
                      aTmpArr[i][0]=aaDeptInfo[i][0];
                      aTmpArr[i][1]=aaDeptInfo[i][1];
                      aTmpArr[i][2]=aaDeptInfo[i][2];
                  }
                  return aTmpArr;
            }
      }
      //IF sAreaId!='' AND sDeptId='';
      else if(sAreaId != null&&sAreaId.trim().length()>0&&
          (sDeptId==null||sDeptId.trim().length()==0 ))
      {
              // Keeps the area's rows in depth-first order and records their ids in tempTab so
              // that parent membership can be tested below.
              Vector vt=new Vector();
              Hashtable tempTab=new Hashtable();
              if(aaDeptInfo==null) return null;
              for(int i=0;i<aaDeptInfo.length;i++)
              {
                  if(sAreaId.equals(aaDeptInfo[i][3]))
                  {
                      vt.add(aaDeptInfo[i]);
                      tempTab.put(aaDeptInfo[i][0],aaDeptInfo[i][0]);
                  }
              }

              Object[] aValue=vt.toArray();
              String[][] aaTmpArr=null;
              if(aValue!=null && aValue.length>0)
             {
                aaTmpArr=new String[aValue.length][3];
                // The parent of the first matching row becomes the substitute parent. For area
                // rows B (parent A) and D (parent X), where neither A nor X is in the area, root
                // is A and D is re-parented to A, giving a single tree.
                String root=((String[])aValue[0])[1];
                for(int i=0;i<aaTmpArr.length;i++)
                {

                    aaTmpArr[i][0]=((String[])aValue[i])[0];
                    aaTmpArr[i][1]=((String[])aValue[i])[1];
                    aaTmpArr[i][2]=((String[])aValue[i])[2];
                   
                   //上级部门不在本地区内时,挂到第一个部门的上级下
                   if(tempTab.get(aaTmpArr[i][1])==null)
                   {
                       aaTmpArr[i][1]=root;
                   }
                }
                // The temporary collections are local, so clearing them only drops references
                // early.
                vt.clear();
                tempTab.clear();
              }
              return aaTmpArr;
        }
        else if(sDeptId != null&&sDeptId.trim().length()>0)
        {
           if(aaDeptInfo==null) return null;
           int start=-1;
           int end=aaDeptInfo.length-1;
           Hashtable tempTab=new Hashtable();
           // tempTab collects "root" and every ancestor of sDeptId, but not sDeptId itself. Its
           // subtree ends at the first later row whose parent is in this set.
           tempTab.put("root","");
           // Walks upward until getParentDeptId returns null, which happens at an unknown id, a
           // self-parented department or a "root" parent.
           String parent_id=getParentDeptId(sDeptId);
           while(parent_id!=null)
           {
               tempTab.put(parent_id,"");
               parent_id=getParentDeptId(parent_id);
           }
           for(int i=0;i<aaDeptInfo.length;i++)
           {
              if(start==-1)
              {
                    if(sDeptId.equals(aaDeptInfo[i][0]))
                        start=i;
              }
              else
              {
                // In depth-first order a row outside the subtree must be a sibling of sDeptId or
                // of an ancestor, so its parent is in the set. For order R, A, A1, A2, B with A
                // and B children of R, choosing A gives ancestors {root, R}. The scan starts at
                // index 1 and stops at B, so the result is A, A1, A2.
                if(tempTab.get(aaDeptInfo[i][1])!=null)
                {
                    end=i-1;
                    break;
                }
              }
           }
           tempTab.clear();
           // An id absent from the ordered list returns null. If no stopping row is found, end
           // stays at the last index and the subtree runs to the end of the list.
           if(start==-1) return null;
           String[][] aaTmpArr=new String[end-start+1][3];
           for(int i=0;i<aaTmpArr.length;i++)
           {
              aaTmpArr[i][0]=aaDeptInfo[i+start][0];
              aaTmpArr[i][1]=aaDeptInfo[i+start][1];
              aaTmpArr[i][2]=aaDeptInfo[i+start][2];
           }
           return aaTmpArr;
       }

       return null;
  }

  private String getParentDeptId(String dept_id)
  {
       try
       {
              String[] aDeptInfo =(String[])deptTab.get(dept_id);
              if(aDeptInfo==null) return null;
              // A self-parented department or a "root" parent counts as the top, so ancestor walks
              // stop there instead of returning "root" as an id.
              if(aDeptInfo[1].equals(dept_id)||aDeptInfo[1].equals("root")) return null;
              return aDeptInfo[1];
       }
       catch(Exception ex)
       {
       }
       return null;
  }
  
  private void getChildDept(String dept_id,Vector vt)
  {
       try
       {
           // Looks up the row in deptTab and appends it before its children, giving pre-order.
           // Each call scans the whole list, so building the order takes time proportional to the
           // square of the department count.
           String[] aInfo=(String[])deptTab.get(dept_id);
           if(aInfo==null) return;
           vt.add(aInfo);
           for(int i=0;i<aaDeptInfo.length;i++)
           {
               // The self-parent test keeps a self-rooted department from recursing into itself.
               if (dept_id.equals(aaDeptInfo[i][1]) && !dept_id.equals(aaDeptInfo[i][0]))
               {
                    getChildDept(aaDeptInfo[i][0],vt);
               }
           }
       }
       catch(Exception ex)
       {
       }
  }
  
  /***************************************************************************
   * @todo Function: 根据部门标识,员工状态获取员工列表
   * @inputs:         sDeptId : 部门标识
   * @inputs:         sStatus : 员工状态
   * @return:         员工列表
   * @throws:
   **************************************************************************
   */
  public String[][] listStaff(String sDeptId, String sStatus)
  {
  	String[][] aaStaffList=null;
	// Copies the cached rows {staff id, name, login name} for the department, so callers cannot
	// change the shared table. A null or unknown department gives null.
	String[][] aaTemp=sDeptId==null ? null : (String[][])staffTab.get(sDeptId);
	if(aaTemp!=null)
	{
    aaStaffList = new String[aaTemp.length][3];
    for (int i = 0; i < aaStaffList.length; i++)
    {
      aaStaffList[i][0] = aaTemp[i][0];
      aaStaffList[i][1] = aaTemp[i][1];
      aaStaffList[i][2] = aaTemp[i][2];
    }
	}

    return aaStaffList;
  }

  /**************************************************************************
   * @todo Function: 根据员工标识获取该员工所在的角色列表
   * @inputs:         sStaffId : 员工标识
   * @return:         角色列表
   * @throws:
   **************************************************************************
   */
  public String[] getRoleByStaffId(String sStaffId)
  {
    String[] aRoleList=null;
    if (myLogger.isDebugLevel())
    {
      myLogger.debug("Begin call service getRoleByStaffId...");
    }
    try
    {
      Head head = new Head();
      OperDealEnv env = getOperDealEnv();
      head.setHead(env);

      Body body = new Body();
      String[] aSvcContBody = new String[7];
      aSvcContBody[0] = sStaffId;
      // Seven positional fields: the staff id goes first and the second slot is "1". Column 1 of
      // each returned record becomes a list entry.
      aSvcContBody[1] = "1";
      aSvcContBody[2] = "";
      aSvcContBody[3] = "";
      aSvcContBody[4] = "";
      aSvcContBody[5] = "";
      aSvcContBody[6] = "";
      body.setBody(aSvcContBody);

      Result result=ServiceAgent.create().call("BSSP_QueryOperRole", head, body);
      if(result==null)
      {
        myLogger.error("ServiceAgent.create().call(...) return null");
        return null;
      }
      if(result.result_code != 0)
      {
        myLogger.error("Call service fail, result_code : "+result.result_code
          +", result_desc : "+result.result_desc+", result_detail : "+result.result_detail);
        return null;
      }
      if(result.aChildResult!=null&&result.aChildResult[0]!=null)
      {
        Result childResult = result.aChildResult[0];
        String[][] aaResult = childResult.aaRecord;
        if(aaResult!=null&&aaResult[0]!=null)
        {
          aRoleList = new String[aaResult.length];
          for(int i=0;i<aaResult.length;i++)
          {
            aRoleList[i] = aaResult[i][1];
          }
        }
      }
    }
    catch(Exception ex)
    {
      myLogger.error("Process Exception.", ex);
    }
    if (myLogger.isDebugLevel())
    {
      myLogger.debug("End call service getRoleByStaffId...");
    }
    return aRoleList;
  }

  /****************************************************************************
   * @todo Function: 获得角色列表
   * @inputs:         sHomeCity : 地区
   * @return:         角色列表
   * @throws:
   **************************************************************************
   */
  public String[][] listRole(String sHomeCity)
  {
    String[][] aaRoleList=null;
    if (myLogger.isDebugLevel())
    {
      myLogger.debug("Begin call service listRole...");
    }
    try
    {
      Head head = new Head();
      OperDealEnv env = getOperDealEnv();
      head.setHead(env);

      Body body = new Body();
      String[] aSvcContBody = new String[7];
      aSvcContBody[0] = "";
      aSvcContBody[1] = "";
      // The home city goes in the third of seven fields. Each output row takes remote columns 0, 1
      // and 5.
      aSvcContBody[2] = sHomeCity;
      aSvcContBody[3] = "";
      aSvcContBody[4] = "";
      aSvcContBody[5] = "";
      aSvcContBody[6] = "";
      body.setBody(aSvcContBody);

      Result result=ServiceAgent.create().call("BSSP_QueryRole", head, body);
      if(result==null)
      {
        myLogger.error("ServiceAgent.create().call(...) return null");
        return null;
      }
      if(result.result_code != 0)
      {
        myLogger.error("Call service fail, result_code : "+result.result_code
          +", result_desc : "+result.result_desc+", result_detail : "+result.result_detail);
        return null;
      }
      if(result.aChildResult!=null&&result.aChildResult[0]!=null)
      {
        Result childResult = result.aChildResult[0];
        String[][] aaResult = childResult.aaRecord;
        if(aaResult!=null&&aaResult[0]!=null)
        {
          aaRoleList = new String[aaResult.length][3];
          //按第4列数值升序排列
          aaResult = PubFunction.sortByNumber(aaResult,4,true);
          for(int i=0;i<aaResult.length;i++)
          {
            aaRoleList[i][0] = aaResult[i][0];
            aaRoleList[i][1] = aaResult[i][1];
            aaRoleList[i][2] = aaResult[i][5];
          }
        }
      }
    }
    catch(Exception ex)
    {
      myLogger.error("Process Exception.", ex);
    }
    if (myLogger.isDebugLevel())
    {
      myLogger.debug("End call service listRole...");
    }
    return aaRoleList;
  }

  /***************************************************************************
   * @todo Function: 查询部门的顶级部门
   * @inputs:         sOrgId : 部门标识
   *                  sOrgLevel : 部门级别
   * @return:         顶级部门标识
   * @throws:
   **************************************************************************
   */
  public String queryTopOrgan(String sOrgId)
  {
      
      // Uses TOP_ORGAN_LEVEL as the level, so the top organ is looked up at level "1".
      return queryTopOrgan(sOrgId, TOP_ORGAN_LEVEL);
  }
  
  public String queryTopOrgan(String sOrgId,String sOrgLevel)
  {
    String sTopOrgan="";

    if (myLogger.isDebugLevel())
    {
      myLogger.debug("Begin call service queryTopOrgan...");
    }
    try
    {
      Head head = new Head();
      OperDealEnv env = getOperDealEnv();
      head.setHead(env);

      Body body = new Body();
      body.setBody(new String[]{sOrgId, sOrgLevel});

      Result result=ServiceAgent.create().call("BSSP_QueryTopOrgan", head, body);
      if(result==null)
      {
        myLogger.error("ServiceAgent.create().call(...) return null");
        // A failed call or non-zero result code gives null, while an empty result or an exception
        // gives "". Callers have to handle both.
        return null;
      }
      if(result.result_code != 0)
      {
        myLogger.error("Call service fail, result_code : "+result.result_code
          +", result_desc : "+result.result_desc+", result_detail : "+result.result_detail);
        return null;
      }

      // This service's answer is read from the top-level records, not from the first child result
      // that the other queries use.
      String[][] aaResult = result.aaRecord;
      if(aaResult!=null&&aaResult[0]!=null)
      {
        sTopOrgan = aaResult[0][0];
      }
    }

    catch(Exception ex)
    {
      myLogger.error("Process Exception.", ex);
    }
    if (myLogger.isDebugLevel())
    {
      myLogger.debug("End call service queryTopOrgan...");
    }
    return sTopOrgan;
  }

  /***************************************************************************
   * @todo Function: 根据角色标识获取员工列表
   * @inputs:         sRoleIdList : 角色标识列表
   * @return: 员工信息列表
   * @throws:
   **************************************************************************
   */
  public String[][] getStaffByRole(String sRoleIdList)
  {
    String[][] aaStaffList=null;
    if (myLogger.isDebugLevel())
    {
      myLogger.debug("Begin call service getStaffByRole...");
    }
    try
    {
      Head head = new Head();
      OperDealEnv env = getOperDealEnv();
      head.setHead(env);

      Body body = new Body();
      // The role id list is passed as one string in the first of three fields.
      body.setBody(new String[]{sRoleIdList, "", ""});

      Result result=ServiceAgent.create().call("BSSP_QueryRoleListOperator", head, body);
      if(result==null)
      {
        myLogger.error("ServiceAgent.create().call(...) return null");
        return null;
      }
      if(result.result_code != 0)
      {
        myLogger.error("Call service fail, result_code : "+result.result_code
          +", result_desc : "+result.result_desc+", result_detail : "+result.result_detail);
        return null;
      }
      if(result.aChildResult!=null&&result.aChildResult[0]!=null)
      {
        Result childResult = result.aChildResult[0];
        String[][] aaResult = childResult.aaRecord;
        if(aaResult!=null&&aaResult[0]!=null)
        {
          aaStaffList = new String[aaResult.length][3];
          for(int i=0;i<aaResult.length;i++)
          {
            // Output order is remote columns 2, 0, 1.
            aaStaffList[i][0] = aaResult[i][2];
            aaStaffList[i][1] = aaResult[i][0];
            aaStaffList[i][2] = aaResult[i][1];
          }
        }
      }
    }
    catch(Exception ex)
    {
      myLogger.error("Process Exception.", ex);
    }
    if (myLogger.isDebugLevel())
    {
      myLogger.debug("End call service getStaffByRole...");
    }
    return aaStaffList;
  }

  /**************************************************************************
   * @todo Function: 判断员工(职工)是否在线
   * @inputs:         sStaffId : 员工标识
   * @return:         true-在线   false-不在线
   * @throws:
   **************************************************************************
   */
  public boolean isOnline(String sStaffId)
  {
    boolean bOnline=false;
    if (myLogger.isDebugLevel())
    {
      myLogger.debug("Begin call service isOnline...");
    }
    try
    {
      Head head = new Head();
      OperDealEnv env = getOperDealEnv();
      head.setHead(env);

      Body body = new Body();
      // The staff id is sent as the only body field.
      body.setBody(new String[]{sStaffId});

      Result result=ServiceAgent.create().call("BSSP_IsOnline", head, body);
      if(result==null)
      {
        myLogger.error("ServiceAgent.create().call(...) return null");
        return false;
      }
      if(result.result_code != 0)
      {
        myLogger.error("Call service fail, result_code : "+result.result_code
          +", result_desc : "+result.result_desc+", result_detail : "+result.result_detail);
        return false;
      }
      String[][] aaResult = result.aaRecord;
      if(aaResult!=null&&aaResult[0]!=null)
      {
        // Online means the first field is 0. Any other number gives false, and a value that does
        // not parse raises an exception that the catch logs, also giving false.
        if(Integer.parseInt(aaResult[0][0])==0)
        {
          bOnline = true;
        }
      }
    }
    catch(Exception ex)
    {
      myLogger.error("Process Exception.", ex);
    }
    if (myLogger.isDebugLevel())
    {
      myLogger.debug("End call service isOnline...");
    }
    return bOnline;
  }

}
