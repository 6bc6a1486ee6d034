/*
 * Opens one socket per call, writes the service name, head and body as three serialized objects,
 * then reads back a single Result before closing. Host and port are read once, in create, so a
 * later change to the properties needs a new agent.
 */
package base.service_agent;

import base.util.Body;
import base.util.Head;
import base.util.Result;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

/**
 * <p>Description: 服务平台客户端: 向系统属性service_agent.host和service_agent.port所指的服务平台
 * 发送服务名、请求头和请求体(Java对象流), 返回服务结果</p>
 */

public class ServiceAgent {

	public static int DEFAULT_PORT = 18990;

	private String sHost;
	private int iPort;

	private ServiceAgent(String sHost, int iPort) {
		this.sHost = sHost;
		this.iPort = iPort;
	}

	/**
	 * 按当前的系统属性生成服务代理
	 */
	public static ServiceAgent create() {
		return new ServiceAgent(System.getProperty("service_agent.host", "localhost"),
				Integer.getInteger("service_agent.port", DEFAULT_PORT).intValue());
	}

	/**
	 * 调用服务, 连接失败时抛出异常
	 */
	public Result call(String sServiceName, Head head, Body body) throws Exception {
		Socket socket = new Socket(sHost, iPort);
		try {
			ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
			out.writeObject(sServiceName);
			out.writeObject(head);
			out.writeObject(body);
			out.flush();
			// Created only after the flush, because ObjectInputStream's constructor blocks until
			// the peer's stream header arrives.
			ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
			return (Result) in.readObject();
		} finally {
			socket.close();
		}
	}
}
