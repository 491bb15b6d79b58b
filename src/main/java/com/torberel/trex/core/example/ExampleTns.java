package com.torberel.trex.core.example;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.tns.TNSClient;

import java.util.ArrayList;

/**
 * class represents an example about getting info about active HTTP servers
 * from TREX oder Text Mining Server.
 *  
 */
public class ExampleTns
{
	private static Location log = Location.getLocation(ExampleTns.class.getName());

	/**
	 * Constructor for ExampleTns.
	 *  
	 */
	public ExampleTns()
	{

	}

	/**
	 * main routine for using the tns class
	 * 
	 * @param args
	 * @throws TrexException
	 */
	public static void main(String[] args) throws TrexException
	{
		// Asks the TNS client for the HTTP servers currently reported active; no index or host is
		// configured here.
		TNSClient client = new TNSClient();
		ArrayList serverList = null;

		// The list is used without a null check, and its entries are cast to String when printed.
		serverList = client.getActiveHttpServers();

		System.out.println("No of active HttpServers: " + serverList.size());
		for (int i = 0; i < serverList.size(); i++)
		{
			System.out.println("active HttpServer[" + i + "]: " + (String)serverList.get(i));
		}
	}
}
