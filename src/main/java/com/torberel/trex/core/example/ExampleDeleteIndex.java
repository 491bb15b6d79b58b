/*
 * Deletes one search index, named by MY_SEARCH_INDEX: an AdminManager from TrexFactory is given
 * the index id and the index server's host and port, then deleteIndex is called. Any TrexException
 * propagates out of main.
 */
package com.torberel.trex.core.example;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.TrexFactory;
import com.torberel.trex.core.admin.AdminManager;

/**
 * Example: how to delete an existing search index
 *
 */
public class ExampleDeleteIndex {

	// -------------------- Define Queryterms -------------------
	private static final String MY_SEARCH_INDEX = "ak1";

	// ------------------ Define Connect to search server --------------------
	private static final String MODE = "http";
	private static final String HTTP_HOST = "trex-server.example";
	private static final int HTTP_PORT = 8353;
	private static final String HTTP_FILE = "/TrexHttpServer/TrexHttpServerd.dll";


	public static void main(String[] args) throws TrexException
	{
		AdminManager ci = TrexFactory.getAdminManager();
		ci.setIndexId(MY_SEARCH_INDEX);
		// The id and the server location must both be set before deleteIndex, which acts on them.
		ci.setIndexServerLocation("TREX-SERVER.example", 8351);
		ci.deleteIndex();
	}
}
