/*
 * Configures and creates a cruiser through the Trex API in a single main method. A
 * StartupInformation object gathers the settings: a seed Document with one attribute, file
 * extensions, an excluded directory, a ResultConnector and one HostInfo. The CruiserManager from
 * TrexFactory is then given an HTTP server and asked to create the cruise under a fixed name.
 */
package com.torberel.trex.core.example;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.Document;
import com.torberel.trex.core.TrexFactory;
import com.torberel.trex.core.cruiser.CruiserManager;
import com.torberel.trex.core.cruiser.HostInfo;
import com.torberel.trex.core.cruiser.ResultConnector;
import com.torberel.trex.core.cruiser.StartupInformation;

/**
 * Description:
 *
 * This class shows how to create a cruiser.
 */
public class ExampleCreateCruiser{
  //Attributes of this object
  private static final String MY_SEARCH_INDEX		= "DPA";
  private static final String MODE = "http";
  private static final String HTTP_HOST = "searchhost-a.example";
  private static final int HTTP_PORT = 39805;
  private static final String HTTP_FILE ="/TrexHttpServer/TrexHttpServerd.dll?" ;

  private static final String CRUISER_NAME = "MYCRUISER";

public ExampleCreateCruiser(){
}

/**
 * Any TrexException from the factory or manager calls is not caught here and ends main.
 */
public static void main(String args[]) throws TrexException {

	CruiserManager cruiser = TrexFactory.getCruiserManager();
	StartupInformation si = new StartupInformation();
	si.setMaxDepth(0);
	si.addRegularExpression("*");
	Document doc = new Document();
	doc.setDocumentKey("http://crawlhost.example:1080");
	doc.addDocumentAttribute("MYATTR","MYVALUE"," "," "," ");
	si.addIndexDocument(doc);
	// Extensions are added both as one comma-separated list and one at a time below.
	si.addFileExtensionList(".ppt,.doc");
	si.addFileExtension(".txt");
	si.addFileExtension(".html");
	si.addFileExtension(".htm");
	si.addExcluseDir("/docs");
	ResultConnector rc = new ResultConnector();
	rc.SetItsDeindex(0);
	rc.SetItsOptimizeEvery(1000);
	rc.SetItsOptimize(0);
	rc.SetItsUseQueueServer(1);
	si.setResultCOnnector(rc);
	si.setDestinationId("MyIndex");
	si.setRunMode(1);
	si.setRetryCount(3);
	si.setNumberOfPPS((short)3);
	si.setIsSuspended(0);
	si.setSendAttrToPPS(true);
	HostInfo hi = new HostInfo();
	hi.setHostName("crawlhost.example");
	hi.setUserName("example_user");
	hi.setPassWord("<password>");
	hi.setGraceTime("100");
	hi.setCrawlingPeriod("1");
	hi.setRobotsRule("rrole");
	si.addHostInfo(hi);

	// connection to the TrexHttpServer
	cruiser.setHttpServer(ExampleCreateCruiser.MODE,ExampleCreateCruiser.HTTP_HOST,ExampleCreateCruiser.HTTP_PORT,ExampleCreateCruiser.HTTP_FILE);
	// Runs last, once the HTTP server is set on the manager and si holds every setting built
	// above.
	cruiser.createCruise(ExampleCreateCruiser.CRUISER_NAME, si);

}
}
