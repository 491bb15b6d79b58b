/*
 * Holds a service's type, host and port in getter/setter pairs; since every backing field is
 * static, all instances read and write the same shared values.
 */
package com.torberel.trex.tns;

import com.sap.tc.logging.Location;

public class TNSInfo {
	private static int gServiceType;
	private static char gServiceName;
	private static String gHost;
	private static String gPort;
	private static Location log = Location.getLocation(TNSInfo.class.getName());

	public int getServiceType() {
		return gServiceType;
	}

	public void setServiceType(int serviceType) {
		gServiceType = serviceType;
	}

	public String getServiceHost() {
		return gHost;
	}

	public void setServiceHost(String host) {
		gHost = host;
	}

	public String getServicePort() {
		return gPort;
	}

	/**
	 * Port is stored as given, as a String, with no parsing or range check.
	 */
	public void setServicePort(String port) {
		gPort = port;
	}

	public char getServiceName() {
		return gServiceName;
	}
}
