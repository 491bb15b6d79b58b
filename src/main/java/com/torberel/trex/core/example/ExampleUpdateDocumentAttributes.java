/*
 * Changes attributes of documents in one index over HTTP: one attribute value is added and two are
 * removed through an IndexManager, then all are sent with one updateDocumentAttributes call. The
 * index and search engine are set on the manager before the changes are queued. If the update
 * throws, the stack trace is printed, and for error code 1 each failed document is listed with its
 * key and its last error message and code.
 */
package com.torberel.trex.core.example;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.IndexDocument;
import com.torberel.trex.core.IndexManager;
import com.torberel.trex.core.TrexFactory;

/**
 * Example showing how to set and remove document attributes.
 *  
 */
public class ExampleUpdateDocumentAttributes
{
    private static final String MY_SEARCH_INDEX = "test";
    private static final String MODE = "http";

    private static final String HTTP_HOST = "trex-host-d.example";
    private static final int    HTTP_PORT  = 8353;
    private static final String HTTP_FILE = "/TrexHttpServer/TrexHttpServer.dll?";

    public ExampleUpdateDocumentAttributes()
    {
    }

    /**
     * Example main method.
     * 
     * @throws TrexException
     */
    public static void main(String[] args) throws TrexException
    {
        IndexManager indexManager = TrexFactory.getIndexManager();
        
        indexManager.setIndexId(MY_SEARCH_INDEX, MODE,
                                HTTP_HOST, HTTP_PORT,
                                HTTP_FILE);
        
        indexManager.setSearchEngine("DRFUZZY");
        
        // Each call names a document key, an attribute and a value; key1 gets a value added, while
        // key3 and key4 each lose one.
        indexManager.addAttributeValue("key1", "createtime", "11:56:00");
        indexManager.removeAttributeValue("key3", "attr1", "value1");
        indexManager.removeAttributeValue("key4", "attr1", "value1");
        
        try
        {
            indexManager.updateDocumentAttributes();
        }
        catch (TrexException e)
        {
            e.printStackTrace();
            // on error code 1 the documents that failed are listed
            if (e.getCode()==1)
            {
                IndexDocument[] errorDocuments = indexManager.getErrorDocuments();
                // Each failed document carries its own last error, so the message and code are
                // printed per key.
                for (int i=0;i<errorDocuments.length;i++)
                {
                    System.out.println(errorDocuments[i].getDocumentKey());
                    System.out.println("  "+errorDocuments[i].getLastError().getMsg());
                    System.out.println("  "+errorDocuments[i].getLastError().getCode());
                }
            }
        }
        
        return;
    }
}
