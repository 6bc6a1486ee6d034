/*
 * Stand-in for the BSSP service platform, a server these machines lack: a small server that
 * answers the BSSP_* services over ServiceAgent's object streams, from its own data in
 * platform-data.txt beside this file, filtered by each request. It prints one line a request.
 */
package bssp;

import base.service_agent.ServiceAgent;
import base.util.Body;
import base.util.Head;
import base.util.Result;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

public class ServicePlatform implements Runnable {

	private static Hashtable dataTab = loadData();  //表名 -> 记录Vector

	private ServerSocket serverSocket;

	private ServicePlatform(ServerSocket serverSocket) {
		this.serverSocket = serverSocket;
	}

	/**
	 * 在端口上启动服务平台(0: 任一空闲端口)
	 */
	public static ServicePlatform start(int iPort) throws IOException {
		ServicePlatform platform = new ServicePlatform(new ServerSocket(iPort));
		Thread thread = new Thread(platform, "bssp-stand-in");
		thread.setDaemon(true);
		thread.start();
		return platform;
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	public void stop() throws IOException {
		serverSocket.close();
	}

	public void run() {
		while (!serverSocket.isClosed()) {
			try (Socket socket = serverSocket.accept()) {
				ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
				String sServiceName = (String) in.readObject();
				Head head = (Head) in.readObject();
				String[] aBody = ((Body) in.readObject()).getBody();
				Result result = answer(sServiceName, aBody);
				Result shown = result.aChildResult == null ? result : result.aChildResult[0];
				System.out.println(sServiceName + " " + head.getFunctionId() + " " + head.getOrganId() + " "
						+ Arrays.toString(aBody) + " -> " + (result.result_code != 0 ? result.result_desc
						: Arrays.deepToString(shown.aaRecord)));
				ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
				out.writeObject(result);
				out.flush();
			} catch (Exception ex) {
				if (!serverSocket.isClosed()) {
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * 按服务名和请求体从数据中查询
	 */
	static Result answer(String sServiceName, String[] aBody) {
		Result result = new Result();
		if (sServiceName.equals("BSSP_QueryOrgan")) {
			return child(select(table("ORGAN"), 0, aBody[1], false));
		} else if (sServiceName.equals("BSSP_QueryOper")) {
			return child(select(select(table("OPER"), 0, aBody[0], false), 1, aBody[2], true));
		} else if (sServiceName.equals("BSSP_QueryOperRole")) {
			return child(select(table("OPERROLE"), 0, aBody[0], false));
		} else if (sServiceName.equals("BSSP_QueryRole")) {
			return child(select(table("ROLE"), 5, aBody[2], false));
		} else if (sServiceName.equals("BSSP_QueryTopOrgan")) {
			//沿上级部门查找该级别的部门
			String sOrgId = aBody[0];
			while (!sOrgId.equals("root")) {
				Vector vOrgan = select(table("ORGAN"), 0, sOrgId, false);
				if (sOrgId.equals("") || vOrgan.isEmpty()) {
					break;
				}
				String[] aOrgan = (String[]) vOrgan.get(0);
				if (aOrgan[3].equals(aBody[1])) {
					result.aaRecord = new String[][] {{aOrgan[0]}};
					break;
				}
				sOrgId = aOrgan[2].equals(sOrgId) ? "root" : aOrgan[2];
			}
		} else if (sServiceName.equals("BSSP_QueryRoleListOperator")) {
			Vector vt = new Vector();
			String[] aRoleId = aBody[0].split(",");
			for (int i = 0; i < aRoleId.length; i++) {
				Vector vOperRole = select(table("OPERROLE"), 1, aRoleId[i], false);
				for (int j = 0; !aRoleId[i].equals("") && j < vOperRole.size(); j++) {
					String sStaffId = ((String[]) vOperRole.get(j))[0];
					Vector vOper = select(table("OPER"), 0, sStaffId, false);
					String sName = vOper.isEmpty() ? "" : ((String[]) vOper.get(0))[1];
					vt.add(new String[] {sName, aRoleId[i], sStaffId});
				}
			}
			return child(vt);
		} else if (sServiceName.equals("BSSP_IsOnline")) {
			Vector vOnline = select(table("ONLINE"), 0, aBody[0], false);
			if (!aBody[0].equals("") && !vOnline.isEmpty()) {
				result.aaRecord = new String[][] {{((String[]) vOnline.get(0))[1]}};
			}
		} else if (sServiceName.equals("BSSP_QueryCustomerInfo") || sServiceName.equals("BSSP_QueryUserInfo")) {
			String sTable = sServiceName.equals("BSSP_QueryUserInfo") ? "USER" : "CUSTOMER";
			return child(aBody[1].equals("") ? new Vector() : select(table(sTable), 1, aBody[1], false));
		} else {
			result.result_code = -1;
			result.result_desc = "unknown service: " + sServiceName;
		}
		return result;
	}

	//记录放在子结果0中, 没有记录时aaRecord为null
	private static Result child(Vector vRow) {
		Result childResult = new Result();
		if (!vRow.isEmpty()) {
			childResult.aaRecord = (String[][]) vRow.toArray(new String[0][]);
		}
		Result result = new Result();
		result.aChildResult = new Result[] {childResult};
		return result;
	}

	//第iCol列等于(bPart: 包含)sValue的记录; sValue为空时不过滤
	private static Vector select(Vector vRow, int iCol, String sValue, boolean bPart) {
		Vector vt = new Vector();
		for (int i = 0; i < vRow.size(); i++) {
			String sField = ((String[]) vRow.get(i))[iCol];
			if (sValue == null || sValue.equals("") || (bPart ? sField.contains(sValue) : sField.equals(sValue))) {
				vt.add(vRow.get(i));
			}
		}
		return vt;
	}

	private static Vector table(String sTable) {
		Vector vRow = (Vector) dataTab.get(sTable);
		return vRow == null ? new Vector() : vRow;
	}

	private static Hashtable loadData() {
		Hashtable tab = new Hashtable();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				ServicePlatform.class.getResourceAsStream("platform-data.txt"), StandardCharsets.UTF_8))) {
			String sLine;
			while ((sLine = reader.readLine()) != null) {
				if (sLine.trim().equals("") || sLine.startsWith("#")) {
					continue;
				}
				String[] aField = sLine.split("\\|", -1);
				if (!tab.containsKey(aField[0])) {
					tab.put(aField[0], new Vector());
				}
				((Vector) tab.get(aField[0])).add(Arrays.copyOfRange(aField, 1, aField.length));
			}
		} catch (IOException ex) {
			throw new RuntimeException(ex);
		}
		return tab;
	}

	/**
	 * 在service_agent.port上启动; 给出类名时运行该程序的main, 结束后退出
	 */
	public static void main(String[] args) throws Exception {
		ServicePlatform platform = start(Integer.getInteger("service_agent.port", ServiceAgent.DEFAULT_PORT).intValue());
		System.out.println("BSSP stand-in listening on port " + platform.getPort());
		if (args.length == 0) {
			Thread.currentThread().join();
		}
		Class.forName(args[0]).getMethod("main", String[].class).invoke(null, (Object) new String[0]);
		platform.stop();
	}
}
