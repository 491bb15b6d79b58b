/*
 * Fetches the original content of one source file for a bracketed query that combines a phrase
 * term with an attribute condition. It prints the returned documents, their attributes and the hit
 * positions per document and term. The manager is filled in a fixed order: index id, document,
 * five query rows, two request flags, and then getOriginalContent. Query rows are added one
 * QueryEntry at a time, and their order builds the expression ( term AND attribute ). Reordering
 * or dropping the bracket rows changes the query's structure.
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

public class ExampleGetContent2
{
   private static final String MY_SEARCH_INDEX = "sapsources2" ; // replace with your Trex index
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
    * Same read-out as the highlighted-content example, but the content call is getOriginalContent
    * and the query spans several rows.
    */
   private static void getHighlightedContent() throws TrexException
   {
       ContentManager cMan = TrexFactory.getContentManager() ;
       cMan.setIndexId(MY_SEARCH_INDEX);
       ResultDocument doc = new ResultDocument();
       doc.setDocumentKey("//kmgmt/trex/dev/src/_tc~trex~client/orig_dc/src/packages/com/torberel/trex/core/example/ExampleSetTaxonomy.java");
       doc.setDocumentType((byte) 7);
       doc.setDocumentLanguage("EN");
       cMan.addDocument(doc);

        //generate query

        QueryEntry qe = new QueryEntry();

        // The opening bracket row carries no value; it pairs with the closing row added last.
        qe.setRowType("(");
        cMan.addQueryEntry(qe);
        
        // A new QueryEntry is made for each row, so settings from the previous row, such as its
        // term action and content type, do not carry over to this one.
        qe = new QueryEntry();
        // The value is a phrase of several words sent as one TERM row; only this row sets a
        // content type.
        qe.setValue("import com.torberel.trex", "", "EQ"); 
        qe.setRowType("TERM");
        qe.setTermAction((byte) 69);
        qe.setContentType((byte) 80);
        cMan.addQueryEntry(qe);
        
        
        qe = new QueryEntry();
        // The operator row joins the term row before it with the attribute row after it; its
        // operator word is passed as the value.
        qe.setValue("AND", "", "EQ");
        qe.setRowType("OPERATOR");
        cMan.addQueryEntry(qe);

        qe = new QueryEntry();
        // For this ATTRIBUTE row the location names the attribute, area, and the value is what it
        // must equal under EQ.
        qe.setLocation("area");
        qe.setValue("NW_NY_FRMW", "", "EQ") ;
        qe.setRowType("ATTRIBUTE");
        qe.setTermAction((byte) 69);
        cMan.addQueryEntry(qe);
        

        qe = new QueryEntry();
        qe.setRowType(")");
        cMan.addQueryEntry(qe);

      cMan.setRequestFlag(1, true);

      cMan.setRequestFlag(2, true);
        // Both flags were set just before this call, after the full query was added.
        cMan.getOriginalContent() ;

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

        // Position lists print a comma after every entry, as in [12, 40, ].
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
