/*
 * Runs one freestyle search for the term "412" on a fixed index and prints what the result
 * exposes. The index, result window and attributes are set first, then a single FREESTYLE row is
 * added and search() is called. The result offers separate cursors, walked in turn: hit documents
 * with their attributes, administered links, distribution values, ranges, overviews, and query
 * terms with their attribute definitions. Each walk pairs getFirst with getNext and stops at null,
 * except the hit walk, which counts up to result.size().
 */
package com.torberel.trex.core.example;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.AttributeDefinition;
import com.torberel.trex.core.AttributeDistributionOverview;
import com.torberel.trex.core.AttributeDistributionRange;
import com.torberel.trex.core.AttributeDistributionValue;
import com.torberel.trex.core.DocAttribute;
import com.torberel.trex.core.IndexName;
import com.torberel.trex.core.QueryEntry;
import com.torberel.trex.core.ResultDocument;
import com.torberel.trex.core.SearchManager;
import com.torberel.trex.core.SearchResult;
import com.torberel.trex.core.TermAttributeInfo;
import com.torberel.trex.core.TrexFactory;

public class ExampleFreeStyleSearch {
    private static final String MY_SEARCH_INDEX = "dpa_german";

    public static void main(String[] args) throws TrexException {

        SearchManager search = TrexFactory.getSearchManager();
        
        //--------------------------------------------------
        //  Set the index, where the search should run 
        //--------------------------------------------------
        search.addIndexId(MY_SEARCH_INDEX, "");
        
        //--------------------
        //  Request results
        //--------------------
        search.setResultFromTo(1,50);
        // "*" asks for all attributes of each hit; addFSSAttribute then adds "size" as a
        // freestyle-specific attribute.
        search.addRequestedAttribute("*");
        
        //--------------------------------------------------------
        //  Request freestyle search result specific attributes
        //--------------------------------------------------------
        search.addFSSAttribute("size");
        
        //-----------------------------------------------------------------------
        //  Build a simple query consisting of a single Freestyle search term
        // 	(in this case the search term is "412" )
        //-----------------------------------------------------------------------
        QueryEntry entry = new QueryEntry();
        // The whole query is this one row, with no brackets or operator rows around it.
        entry.setValue("412", "", "EQ");
        entry.setRowType("FREESTYLE");
        entry.setTermAction((byte) 69);
        search.addQueryEntry(entry);
        
        //------------------------
        //  start search
        //------------------------
        SearchResult result = search.search();
        
        System.out.println("Errorcode: " + result.getLastError().getCode()
            + " " + result.getLastError().getMsg());
        System.out.println("Number of Hits: " + result.size());
        System.out.println("Number of all hits in Index: " +
            result.getNoOfAllHitsInIndex());
        
        System.out.println("Index size: " + result.getIndexSize());
        
        //-------------------------------------------------------------
        // list all document keys and the values of their attributes
        //-------------------------------------------------------------
        System.out.println("Result Documents:");
        // The hit loop counts to size() rather than testing for null, so every position below
        // size() is read as a document.
        ResultDocument doc = result.getFirstResultDocument();
        
        for(int i=0; i<result.size(); i++)
        {
            System.out.println("Document Status: " + doc.getDocumentStatus());
            System.out.println(" Document Key: " + doc.getDocumentKey());
            System.out.println(" Rank value: " + doc.getRankValue());
            
            // Each hit reports the index it came from together with that index's language.
            System.out.println(" found in index : " + doc.getIndexId().getIndexName()+" language : "+doc.getIndexId().getLanguage()); 
            
            DocAttribute attr = doc.getFirstDocumentAttribute();
            while(attr != null){
                String attrName = null;
                // myIndexName is passed as null, and attrName is taken only from the return value.
                IndexName myIndexName = null;
                
                attrName = attr.getIndexAndAttr(myIndexName);
                System.out.print("    Index attribute " + attrName);
                
                System.out.print("    attribute " + attr.getAttributeName());
                System.out.print(" " + attr.getValue1() + " ");
                System.out.println(attr.getAttributeType());
    
                // Each document has its own attribute cursor; getNext returning null ends the loop
                // after the last attribute.
                attr = doc.getNextDocumentAttribute();
               
            }

            doc = result.getNextResultDocument();    	
        }

        //---------------------------------------------------------------------------
        // list all administered links belonging to the search result
        // and list all document attributes of these administered links
        //---------------------------------------------------------------------------
        System.out.println("Administered Links:");
        // Administered links use a separate cursor from the hits; with none, only the header line
        // is printed.
        doc = result.getFirstAdministeredResultDocument();
        while (doc != null) {
            System.out.println("  Document Key: " + doc.getDocumentKey());
            DocAttribute attr;
            attr = doc.getFirstDocumentAttribute();
            while (attr != null) {
                System.out.print("    attribute " + attr.getAttributeName());
                System.out.print(" " + attr.getValue1() + " ");
                System.out.println(attr.getAttributeType());
                attr = doc.getNextDocumentAttribute();
            }
            doc = result.getNextAdministeredResultDocument();
        }
        
        //------------------------------------------------------------
        //  list attribute distribution values 
        //------------------------------------------------------------
        System.out.println("Attribute Distribution Values:");
        // Each distribution value is printed with its hit count; if the first call returns null
        // the loop body never runs.
        AttributeDistributionValue adv = result.getFirstAttributeDistributionValue();
        while (adv!= null) {
            System.out.println("  Value: " + adv.getValue());
            System.out.println("  Hits: " + String.valueOf(adv.getNumberOfHits()));
            adv = result.getNextAttributeDistributionValue();  
        }
        
        //--------------------------------------------------------
        //  list attribute distribution ranges
        //--------------------------------------------------------
        System.out.println("Attribute Distribution Ranges:");
        // Each range prints its lower and upper group names, its count of distinct values and its
        // document count.
        AttributeDistributionRange adr = result.getFirstAttributeDistributionRange();
        while (adr!= null) {
            System.out.print("  From: " + adr.getGroupNameFrom());
            System.out.println("  To:   " + adr.getGroupNameTo());
            System.out.println("  DistinctValues: " + 
                String.valueOf(adr.getNumberOfDistinctValues()));
            System.out.println("  Docs: " + 
                String.valueOf(adr.getNumberOfDocumentsInThisRange()));
            adr = result.getNextAttributeDistributionRange();
        }
        
        //------------------------------------------------------------------------------------------
        //    list overview of distribution of all attributes
        //------------------------------------------------------------------------------------------
        System.out.println("Attribute Distribution Overview:");
        // One overview entry per attribute: its discrimination value, its distinct values and how
        // many documents carry it.
        AttributeDistributionOverview ado = result.getFirstAttributeDistributionOverview();
        while (ado!= null) {
            System.out.println("  Attribute name: " + ado.getAttributeName());
            System.out.println("  Discrimination value:   " 
                + ado.getDiscriminationValue());
            System.out.println("  DistinctValues: " + 
                String.valueOf(ado.getNumberOfDistinctValues()));
            System.out.println("  Docs: " + 
                String.valueOf(ado.getNumberOfDocumentsWithThisAttribute()));
            ado = result.getNextAttributeDistributionOverview();
        }
        
        //------------------------------------------------------------------------------------------
        //    list query-terms (including all attribute definitions) for this freestyle search
        //------------------------------------------------------------------------------------------
        System.out.println("FreeStyleSearch terms (): ");
        TermAttributeInfo tai = result.getFirstTermAttrInfo();
        // Both counters start at 1 for display; counterAd restarts for each query term.
        int counter = 1;
        while (tai!= null) {
            System.out.println(counter + ". TermAttrInfo: QueryTerm: " + tai.getQueryTerm());
            AttributeDefinition ad = tai.getFirstAttrDef();
            int counterAd = 1;
            while(ad != null) {
                System.out.println("  " + counterAd + ". AttributeDefinition: " +
                	"Name=" + ad.getName() + ", Type= " + ad.getType()); 
                ad = tai.getNextAttrDef();
                ++counterAd;
            }
           // The outer cursor moves on only after the term's definition cursor has returned null.
           tai = result.getNextTermAttrInfo();
           ++counter;
        }
    }
}
