/*
 * Creates a logical index split into three physical parts, with the same attribute set as a plain
 * index, and offers a delete that follows both parts and shared parts. main calls
 * createLogicalIndex. Every setting is gathered on a CreateIndexManager and sent by the final
 * createIndex call.
 */
package com.torberel.trex.core.example;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.CreateIndexManager;
import com.torberel.trex.core.TrexFactory;
import com.torberel.trex.core.admin.AdminManager;

/**
 * Example how to create an index 
 ***/ 
public class ExampleCreateLogicalIndex
{
	
	private static final String MY_INDEX = "ak_log";
	
	private static final String MODE = "http";
	
	private static final String HTTP_HOST = "trex-b.example";
	
	private static final int HTTP_PORT = 30405;
	
	private static final String HTTP_FILE = "/TrexHttpServer/TREXISAPIExtd.dll?";
	  
	  /**
	   * Delete logical index.
	   * 
	   * @throws TrexException
	   *           the trex exception
	   */
	  public static void deleteLogicalIndex() throws TrexException
	  {
	    AdminManager admin = TrexFactory.getAdminManager();
	    admin.setIndexId(MY_INDEX);
	    // Both follow flags are set ahead of deleteIndex, the last call on the manager.
	    admin.setFollowParts(true); 
	    admin.setFollowSharedParts(true);
	    admin.deleteIndex();
	  }

	  /**
	   * Creates the logical index.
	   * 
	   * @throws TrexException
	   *           the trex exception
	   */
	  public static void createLogicalIndex() throws TrexException
	{
		CreateIndexManager ci=TrexFactory.getCreateIndexManager();
		ci.setIndexId(MY_INDEX);
		ci.addDocumentAttribute("FOLDER", "STRING", true);
		ci.addDocumentAttribute("DOCNAME", "TEXT", true);
		ci.addDocumentAttribute("AUTHOR", "STRING", true);
		ci.addDocumentAttribute("CREATEDATE", "DATE", true);
		ci.addDocumentAttribute("CREATETIME", "TIME", true);
		ci.addDocumentAttribute("SIZE", "INTEGER", true);
		ci.addDocumentAttribute("MB_SIZE", "FLOAT", true);


		// Extensions are added one string at a time, with when:beforeLEXICON passed as its own
		// entry twice instead of as a second argument.
		ci.addExtension("when:beforeLEXICON");
		ci.addExtension("python:dc");
		ci.addExtension("helpportalSearchTrace");
		ci.addExtension("when:beforeLEXICON");
		ci.addExtension("python:xmlextractor");

		ci.addFreeStyleSearchAttribute("FOLDER");
		ci.addFreeStyleSearchAttribute("DOCNAME");
		ci.addFreeStyleSearchAttribute("notDefined");

		ci.setAllAttrsFreeStyleRelevant(true);  
		// 3 sets the number of physical indexes created under ak_log. Index type 1 and logical
		// index type 0 are set next, and createIndex comes last.
		ci.setNoPhysicalIndexesToBeCreated(3);
		ci.setIndexType(1);
		ci.setLogicalIndexType(0);
		ci.createIndex();
		System.out.println("creating index done: ak_log");
	}
	  
	  /**
	   * The main method.
	   * 
	   * @param args the arguments
	   * 
	   * @throws TrexException the trex exception
	   */
	  public static void main(String[] args) throws TrexException
	  {
	    createLogicalIndex();
	    
	  }
	}
