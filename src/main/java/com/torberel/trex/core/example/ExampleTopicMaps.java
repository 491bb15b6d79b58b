/*
 * Looks up the term ids matching one term name in an index reached over HTTP, prints each match,
 * then asks a second manager for the thesaurus terms related to the first match and prints their
 * id, name, relation, role and weight. Both managers are set up with the same index, engine and
 * endpoint constants before any request. The term list from the first request is read with
 * getFirstTerm and getNextTerm until null, and its first entry is fetched again to seed the second
 * request. The last error of each result is printed, not acted on; a TrexException from a call
 * leaves main.
 */
package com.torberel.trex.core.example;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.CompleteTerm;
import com.torberel.trex.core.CompleteTerms;
import com.torberel.trex.core.RelatedTerm;
import com.torberel.trex.core.RelatedTerms;
import com.torberel.trex.core.TextMiningManager;
import com.torberel.trex.core.TrexFactory;

/**
 * Example showing how to get topics from TREX by name and id. 
 *
 */
public class ExampleTopicMaps
{
    private static final String MY_SEARCH_INDEX = "DPA_GERMAN";
    private static final String MODE = "http";


    /**
     * Host, port and request path together form the HTTP endpoint passed to both addIndexId calls.
     */
    private static final String HTTP_HOST = "trex-host-a.example";
    private static final int    HTTP_PORT = 8353;
    private static final String HTTP_FILE = "/TRexHttpServer/TRexHttpServer.dll?";

    public ExampleTopicMaps()
    {
    	
    }

    /**
     * Example main method. First a term is identified by name. Then the related terms are retrieved from the index.
     */
    public static void main(String[] args) throws TrexException
    {
        TextMiningManager textMiningManager = TrexFactory.getTextMiningManager();
        
        // The index is registered with the connection constants before the term lookup.
        textMiningManager.addIndexId(MY_SEARCH_INDEX, 
        		                     "DRFUZZY", "",
        							 MODE,
        			                 HTTP_HOST,
        			                 HTTP_PORT,
        			                 HTTP_FILE);
        
        String termName = "woman";
        
        textMiningManager.setTermName(termName);
        
        CompleteTerms complTerms = textMiningManager.getTermIds();
		
		System.out.println("Last error <Errorcode: "+complTerms.getErrorCode().getCode()+", Message: '"+complTerms.getErrorCode().getMsg()+"'>");
		
		// Stopping here means the thesaurus request below only runs when at least one term id was
		// found.
		if (complTerms == null || complTerms.size() == 0)
		{
			System.out.println("No term ids found for '" + termName + "'");
			return;
		}
		System.out.println("Number of termIds: " +complTerms.size());
		CompleteTerm complTerm = complTerms.getFirstTerm();
        // The term list is walked as a cursor: getNextTerm yields null after the last entry, which
        // ends the loop.
        while (complTerm!=null)
        {
        	System.out.println( "ID:                " + complTerm.getTermId());
			System.out.println( "  Term Name:       " + complTerm.getTermName ());
			System.out.println( "  Term Description:" + complTerm.getTermDescription() );
            complTerm = complTerms.getNextTerm();
        }

        System.out.println();
        
        // a fresh manager is used for the thesaurus request
        textMiningManager = TrexFactory.getTextMiningManager();
        // The same settings as above are given again, so both requests target the same server and
        // index.
        textMiningManager.addIndexId(MY_SEARCH_INDEX, 
        		                     "DRFUZZY", "",
        							 MODE,
        			                 HTTP_HOST,
        			                 HTTP_PORT,
        			                 HTTP_FILE);
        
        // getFirstTerm is called again to go back to the first match after the loop above has read
        // the whole list.
        complTerm = complTerms.getFirstTerm();
        if (complTerm!=null)
        {
        	System.out.println("Thesaurus terms for the first Term ID: " + complTerm.getTermId());
        	// The chosen term id is passed with the weight 1.0f, and the result count is capped at
        	// 50.
        	textMiningManager.setTermId(complTerm.getTermId(), 1.0f);
            textMiningManager.setMaxResults(50);
            RelatedTerms relatedTerms = textMiningManager.getThesaurusTerms();
            RelatedTerm relatedTerm = relatedTerms.getFirstEntry();

    	    System.out.println("Lasterror <Errorcode: "+relatedTerms.getErrorCode().getCode()+" ,Message: '"+relatedTerms.getErrorCode().getMsg()+"'>");
    		while (relatedTerm!=null)
            {
                System.out.println("ID:           " + relatedTerm.getId());
                System.out.println("  Term Name:  " + relatedTerm.getTermName());
                System.out.println("  Relation:   " + relatedTerm.getRelationName());
                System.out.println("  Role:       " + relatedTerm.getRoleName());
                System.out.println("  Weight:     " + relatedTerm.getRank());
            	relatedTerm = relatedTerms.getNextEntry();
            }
        }
    }
}
