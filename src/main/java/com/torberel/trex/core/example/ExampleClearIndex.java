/*
 * Clears one index, selected by id, through the admin manager. setIndexId is called before
 * clearIndex so that the clear call has its target set.
 */
package com.torberel.trex.core.example;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.TrexFactory;
import com.torberel.trex.core.admin.AdminManager;

/**
 * Example how to clear an index 
 ***/ 
public class ExampleClearIndex
{
	private static final String MY_SEARCH_INDEX = "_test1";
	private static final String MODE = "http";
	private static final String HTTP_HOST = "trex-a.example";
	private static final int HTTP_PORT = 8353;
	private static final String HTTP_FILE = "/TrexHttpServer/TrexHttpServer.dll?";
	
	static public void main(String args[]) throws TrexException
	{
		AdminManager ci=TrexFactory.getAdminManager();
		ci.setIndexId(MY_SEARCH_INDEX);
		ci.clearIndex();
	}
}
