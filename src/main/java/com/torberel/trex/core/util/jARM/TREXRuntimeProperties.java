/*
 * Offers four getters for runtime values, each returning an empty string without reading any
 * state.
 */
package com.torberel.trex.core.util.jARM;

import com.sap.tc.logging.Location;

public class TREXRuntimeProperties {

  private static Location log = Location.getLocation(JarmData.class.getName());



	public  String getKernelVersion() {
		return "";
	}

	public  String getUser() {
		return "";
	}

	public  String getSession() {
		return "";
	}

	public  String getApplication() {
		return "";
	}

}
