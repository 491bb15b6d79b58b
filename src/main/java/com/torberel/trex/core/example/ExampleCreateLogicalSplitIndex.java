package com.torberel.trex.core.example;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.CreateIndexManager;
import com.torberel.trex.core.TrexFactory;
import com.torberel.trex.core.queueserver.QueueParameter;
import com.torberel.trex.core.queueserver.QueueServerManager;

/**
 * Example how to create a Logical Split index and how to set the parameter for the queue of this index.
 *
 */
public class ExampleCreateLogicalSplitIndex {

	// -------------------- Define Queryterms -------------------
	private static final String MY_INDEX = "ak_ext";

	// ------------------ Define Connect to search server --------------------
	private static final String MODE = "http";
	private static final String HTTP_HOST = "trex-server.example";
	private static final int HTTP_PORT = 30405;
	private static final String HTTP_FILE = "/TrexHttpServer/TREXISAPIExtd.dll?";


	/**
	 * All index settings are made on ci before createIndex builds the index. A TrexException from
	 * any step ends main before the queue is configured.
	 */
	public static void main(String[] args) throws TrexException
	{
		CreateIndexManager ci = TrexFactory.getCreateIndexManager();
	
		ci.setIndexId(MY_INDEX);
		ci.addDocumentAttribute("FOLDER", "STRING", true);
		ci.addDocumentAttribute("DOCNAME", "TEXT", true);
		ci.addDocumentAttribute("AUTHOR", "STRING", true);
		ci.addDocumentAttribute("CREATEDATE", "DATE", true);
		ci.addDocumentAttribute("CREATETIME", "TIME", true);
		ci.addDocumentAttribute("SIZE", "INTEGER", true);
		ci.addDocumentAttribute("MB_SIZE", "FLOAT", true);
		 
		// Two extensions are added, each as a when: entry followed by its python: entry. Keep each
		// pair together and in this order.
		ci.addExtension("when:beforeLEXICON");
		ci.addExtension("python:dc");
			
		ci.addExtension("when:beforeLEXICON");
		ci.addExtension("python:xmlextractor");
			
		ci.addFreeStyleSearchAttribute("FOLDER"); // default FreeStyle attribute: FOLDER
		ci.addFreeStyleSearchAttribute("DOCNAME"); // default FreeStyle attribute: DOCNAME
		ci.addFreeStyleSearchAttribute("notDefined"); // FreeStyle attribute is not a defined attribute!
		
		ci.setSizeForDeltaIndex("15KB");
		// logical split index
		ci.setIndexType(1);
		
		ci.setLogicalIndexType(0);
		
		// The two physical indexes, both with a null second argument, make up the logical index
		// MY_INDEX.
		ci.addPhysicalIndex("ak_ext_eins",null);
		ci.addPhysicalIndex("ak_ext_zwei",null);
		ci.createIndex(); // create the empty search index

		System.out.println("creating index done: " + MY_INDEX);
		ExampleAdmin.showIndex(MY_INDEX);
		
		// The queue uses the same id as the index. This point is reached only after createIndex
		// returned without throwing.
		QueueServerManager qs = TrexFactory.getQueueServerManager();
		QueueParameter qPar = new QueueParameter();
		qPar.setIndexId(MY_INDEX);
		qPar.setMergeTime("All(3:00)");
		qs.setQueueParameter(qPar);
		System.out.println("setQueueParameter done on queue: " + MY_INDEX);
		
		ExampleQueueServer.getParameters(MY_INDEX);
	}

	
}
