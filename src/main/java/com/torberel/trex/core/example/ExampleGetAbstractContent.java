/*
 * Runs a single abstract request against a search index. It builds one document reference and one
 * term query on a content manager, then asks the manager for abstract content. It walks the
 * returned documents and their attributes and prints them. The content manager holds all state:
 * documents and query entries are added before the content call, and results are read afterwards
 * through its first/next cursor.
 */
package com.torberel.trex.core.example;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.core.ContentManager;
import com.torberel.trex.core.DocAttribute;
import com.torberel.trex.core.QueryEntry;
import com.torberel.trex.core.ResultDocument;
import com.torberel.trex.core.TrexFactory;

public class ExampleGetAbstractContent
{
    private static final String MY_SEARCH_INDEX = "dpa2" ; // replace with your Trex index     
    private static final String MODE            = "http" ; 
    private static final String HTTP_HOST       = "trex-host.example" ;  
    private static final int    HTTP_PORT       = 30405 ;
    private static final String HTTP_FILE       = "/TrexHttpServer/TrexHttpServerD.dll" ;    
    private static Location log = Location.getLocation(ExampleGetAbstractContent.class.getName()) ;
    
    
    public static void main(String[] args) throws TrexException
    {
        // Every later call goes to this one manager, which keeps the index id, the added
        // documents, the query and the results between calls.
        ContentManager cMan = TrexFactory.getContentManager() ;              
        cMan.setIndexId(MY_SEARCH_INDEX);
        ResultDocument doc = new ResultDocument();
        doc.setUrl("http://content-host.example:1080/DPA/Spotnews/hfk3_4_2405_0524001239.htm");
        doc.setDocumentKey("/DPA/Spotnews/hfk3_4_2405_0524001239.htm");
        doc.setDocumentType((byte) 7);
        doc.setDocumentLanguage("");
        cMan.addDocument(doc);
        
        //generate query
        QueryEntry qe = new QueryEntry();
        // A single TERM row with operator EQ forms the whole query, so the request matches on this
        // one word.
        qe.setValue("Clinton", "", "EQ");
        qe.setRowType("TERM");              
        cMan.addQueryEntry(qe);
        
        //abstract
        cMan.getAbstractContent(50);
        
        // The loop ends when getNextDocument returns null; if no document came back, the first
        // call already returns null and nothing prints.
        ResultDocument resDoc = cMan.getFirstDocument() ;
        while (resDoc != null)
        {
            System.out.println("Document Status: "  + resDoc.getDocumentStatus())  ;	
			System.out.println(" Document Key: " + resDoc.getDocumentKey());
            System.out.println(" Content: " + resDoc.getContentString());
            System.out.println("-----------------------------------------------------------") ;   
  
            // Attributes use a second cursor held by this result document, so
            // getNextDocumentAttribute must be called on the same resDoc that started it.
            DocAttribute attr = resDoc.getFirstDocumentAttribute() ;
            while (attr != null)
            {
                System.out.print("    attribute " + attr.getAttributeName()) ;
                System.out.print(" " + attr.getValue1() + " ") ;
                System.out.println(attr.getAttributeType()) ;
                attr = resDoc.getNextDocumentAttribute() ;
            }

            resDoc = cMan.getNextDocument() ;          
        }
      
    } // main method
}
