/*
 * Indexes one sample document into the index named by MY_SEARCH_INDEX through an IndexManager
 * obtained from TrexFactory. index() sets up the manager and then builds the document: content,
 * MIME type, insert action and four attributes. It adds the document to the manager before calling
 * index(), then prints the client and kernel times and any documents reported with errors.
 * updateDocAttr() uses a second manager for the same index to add and remove values of one
 * attribute in a single update call.
 */
package com.torberel.trex.core.example;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.IndexDocument;
import com.torberel.trex.core.IndexManager;
import com.torberel.trex.core.TrexFactory;

/**
 * Example for the usage of the IndexManager.
 * It adds one document to the index dpa_german.
 * 
 */
public class ExampleIndex {
	private static final String MY_SEARCH_INDEX = "dpa_german";
  private static final String MODE = "http"; // ToDo: According your set-up
  private static final String HTTP_HOST = "trexhost.example";
  private static final int HTTP_PORT = 30405;
  private static final String HTTP_FILE = "/TrexHttpServer/TrexISAPIEXTd.dll"; // ToDo: According your configuration
  
  /**
   *  The main entry point 
   * @param args Arguments from the command line 
   * @throws TrexException es kann irgendwas kaputt gehen...
   */
  public static void main(String[] args) throws TrexException {
  	
  	index();
  	
  } // main()
  
	private static void index() throws TrexException {
		IndexManager index = TrexFactory.getIndexManager();
		boolean bRollItBack = false;
		index.setIndexId( MY_SEARCH_INDEX );
		index.setSearchEngine("DRFUZZY");
		index.useQueueServer(true);
		IndexDocument doc = new IndexDocument();
		doc.setDocumentLanguage("EN");
		doc.setDocumentKey("11");
    
    String mystr = "<Content>\u00c3\u201ergerlich</Content> warum";
    doc.setContent(mystr);

		doc.setMimeType("text/xml");
		// 73 = 'I' (insert)
		doc.setDocumentAction((byte) 73);
    doc.addDocumentAttribute("FOLDER", "/cnn", "", "EQ", "TEXT");
    doc.addDocumentAttribute("DOCNAME", "Welcome to CNN", "", "EQ", "TEXT");
    doc.addDocumentAttribute("AUTHOR", "CNN", "", "EQ", "TEXT");
    // Todo: According tobe indexed document
    doc.addDocumentAttribute("CREATEDATE", "20010821150800", "", "EQ", "TEXT");
    doc.setSkipTextMiningFlag(true);
    // The document is handed to the manager before index() is called, so it is part of that call.
    index.addDocument( doc );
	  try {
	  	index.index();
	    
	    System.out.println("index call returned: client time: " + index.getClientTime()+" [ms], trexkernel time "+index.getTREXKernelTime());
	 
	    
      
      // A normal return from index() can still leave single documents with errors, so each one's
      // key, last error message and code are printed.
      IndexDocument[] docs = index.getIndexErrorDocuments();
      for (int i=0; i<docs.length;i++) {
	      System.out.println(docs[i].getDocumentKey());
		    System.out.println("  "+docs[i].getLastError().getMsg());
		    System.out.println("  "+docs[i].getLastError().getCode());
      }

	  } catch (TrexException ex){
	  	ex.printStackTrace();
			// Per-document errors are read only when the exception code is 1; any other code ends
			// with the stack trace alone.
			if( ex.getCode() == 1 ) {
	      IndexDocument[] docs = index.getIndexErrorDocuments();
	      for (int i=0; i<docs.length;i++) {
		      System.out.println(docs[i].getDocumentKey());
		      System.out.println("  "+docs[i].getLastError().getMsg());
		      System.out.println("  "+docs[i].getLastError().getCode());
	      }
	  	}
	  }
	}
  
  private static void updateDocAttr() throws TrexException {
  	IndexManager indexManager = TrexFactory.getIndexManager();
  	indexManager.setIndexId(MY_SEARCH_INDEX);
  	indexManager.setSearchEngine("DRFUZZY");
  	// Both attribute changes are collected first and then sent together by the one
  	// updateDocumentAttributes call.
  	indexManager.addAttributeValue("3","test", "2");
		indexManager.removeAttributeValue("3","test",  "1");
		try {
			indexManager.updateDocumentAttributes();
		} finally {
	  	// The finally block prints the timings whether or not the update throws, and any exception
	  	// still reaches the caller.
	  	System.out.println("updateDocAttribute took "+indexManager.getClientTime()+"[ms], kerneltime: "+indexManager.getTREXKernelTime()+"[ms]"); 
		}
  }

}
