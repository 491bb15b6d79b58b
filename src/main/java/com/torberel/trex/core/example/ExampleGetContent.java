/*
 * Requests highlighted content for one stored document and a one-term query. It prints each
 * returned document with its attributes and, separately, every hit position the manager reports
 * per document and search term. All state sits in the content manager. The document, the query
 * entry and two request flags are set first, then the content call runs. The two result views are
 * read afterwards, through the manager's document cursor and its hit-position iterator.
 */
package com.torberel.trex.core.example;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.core.ContentManager;
import com.torberel.trex.core.DocAttribute;
import com.torberel.trex.core.HitPositions;
import com.torberel.trex.core.Positions4Term;
import com.torberel.trex.core.QueryEntry;
import com.torberel.trex.core.ResultDocument;
import com.torberel.trex.core.TrexFactory;

import java.util.Iterator;

public class ExampleGetContent
{
   private static final String MY_SEARCH_INDEX = "dpa" ; // replace with your Trex index
   private static final String MODE            = "http" ;
   private static final String HTTP_HOST       = "trex-host.example" ;
   private static final int    HTTP_PORT       = 31005 ;
   private static final String HTTP_FILE       = "/TrexHttpServer/TrexHttpServerD.dll" ;
   private static Location log = Location.getLocation(ExampleGetContent.class.getName()) ;

   public static void main(String[] args) throws TrexException
   {
       getHighlightedContent() ;
   } // main method


   /**
    * Follows a fixed order: index id, document, query, flags, then the content call. TrexException
    * is passed up to main unhandled, so any failing manager call ends the program.
    */
   private static void getHighlightedContent() throws TrexException
   {
       ContentManager cMan = TrexFactory.getContentManager() ;
       cMan.setIndexId(MY_SEARCH_INDEX);
       ResultDocument doc = new ResultDocument();
         doc.setDocumentKey("/dpa/Boulevard/onl19_1_2406_0624105234.htm");
       doc.setDocumentType((byte) 7);
       doc.setDocumentLanguage("DE");
       cMan.addDocument(doc);

        //generate query
      
        QueryEntry qe = new QueryEntry();
        qe.setValue("Pavarotti", "", "EQ");
        qe.setRowType("TERM");
        cMan.addQueryEntry(qe);

      // Both request flags are set on the manager before getHighlightedContent so they are in
      // place for that request.
      cMan.setRequestFlag(1, true);

      cMan.setRequestFlag(2, true);
        cMan.getHighlightedContent() ;

        ResultDocument resDoc = cMan.getFirstDocument() ;
        while (resDoc != null)
        {
           System.out.println("Document Status: "  + resDoc.getDocumentStatus())  ;
           System.out.println(" Document Key: " + resDoc.getDocumentKey());
           System.out.println(" Content: " + resDoc.getContentString());
           System.out.println("-----------------------------------------------------------") ;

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

        // Hit positions are a second view of the same result, read after the document loop. They
        // are grouped by document key, then by search term, then as a list of positions.
        Iterator<HitPositions> itHitPos = cMan.getIterator4HitPositions();
        while(itHitPos.hasNext() )
        {
            HitPositions hiPos = itHitPos.next();
            System.out.println("-----------------------------------------------------------") ;
            System.out.println("doc = " + hiPos.getDocKey());
            Iterator<Positions4Term> itPos4Term = hiPos.getIterator4Positions4Term();
            while(itPos4Term.hasNext() )
            {
                Positions4Term posTerm = itPos4Term.next();
                System.out.println("------- searchTerm = " + posTerm.getSearchTerm() + " ----------");
                Iterator<Long> itPos = posTerm.getIterator4Positions();
                // Each position is printed followed by a comma: positions 3 and 17 print as [3,
                // 17, ], and an empty list prints as [].
                System.out.print("term found at positions: [") ;
                while(itPos.hasNext() )
                {
                    Long pos = itPos.next();
                    System.out.print(pos + ", ");
                }
                System.out.println("]");
            }
        }

    }


}
