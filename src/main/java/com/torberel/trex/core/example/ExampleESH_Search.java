/*
 * Runs two pairs of searches against one index and reports whether two ways of writing the same
 * read-access filter return the same hits. main builds a fixed SID list. search() assembles a
 * query: a bracketed search row, then optionally a filter appended by one of two builders, then it
 * runs the query and prints timing and counts. Both builders add operator and bracket rows in a
 * fixed order, giving the filter the shape AND ( ( (allowed) AND NOT (denied) ) OR public ).
 * compareSearchResult then checks two results for equal error codes, hit counts and document keys
 * in order.
 */
package com.torberel.trex.core.example;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.QueryEntry;
import com.torberel.trex.core.ResultDocument;
import com.torberel.trex.core.SearchManager;
import com.torberel.trex.core.SearchResult;
import com.torberel.trex.core.TrexFactory;

import java.util.ArrayList;
import java.util.Iterator;

public class ExampleESH_Search {
	
	/**
	 * Matched against allowedreadaccess in the final OR branch of each filter, so a document
	 * carrying this value passes without any SID matching.
	 */
	private final static String TREX_PUBLIC = "@@TREXPublic@@";
	/**
	 * Added only to the allowed rows and never to the denied rows, in both builders.
	 */
	private final static String EVERYONE_SID = "S-1-1-0";
	/**
	 * Separator placed between SIDs packed into one value; the older builder also writes its
	 * length in front, so a single space gives the prefix "1 ".
	 */
	private static final String CT_OR_DELIMITER = " ";

	/**
	 * Each pair runs the per-SID form, then the packed appendValue1 form, then the per-SID form
	 * again; res2 holds that later run when the two are compared.
	 */
	public static void main(String[] args) throws TrexException {
			
			ArrayList<String> sids = new ArrayList<String>();
			sids = new ArrayList<String>();
			sids = generateSIDsAK();  //S-1-5-21-42933632-2124368392-1501187911-
			SearchResult res2;
			SearchResult res1;
			
			// Folder
			res2 = search("pwdf2617_efs","\\\\fileserver.example\\efs","folder",true,sids,false,false);
			res1 = search("pwdf2617_efs","\\\\fileserver.example\\efs","folder",true,sids,true,true);
			// test again
			res2 = search("pwdf2617_efs","\\\\fileserver.example\\efs","folder",true,sids,false,false);
			compareSearchResult(res1, res2);

			//docdate
			res2 = search("pwdf2617_efs","2007-02-13 16:27:24","docdate",true,sids,false,false);
			res1 = search("pwdf2617_efs","2007-02-13 16:27:24","docdate",true,sids,true,true);
			// test again
			res2 = search("pwdf2617_efs","2007-02-13 16:27:24","docdate",true,sids,false,false);
			compareSearchResult(res1, res2);

		}

	/**
	 * The same list feeds the allowed rows and the denied rows, so every SID here is tested
	 * against both attributes; it holds three short SIDs followed by domain SIDs.
	 */
	private static ArrayList<String> generateSIDsAK() {
		ArrayList<String> sids = new ArrayList<String>();
		
		sids.add("S-1-5-32-544");
		sids.add("S-1-5-32-555");
		sids.add("S-1-5-32-545");
		
		sids.add("S-1-5-21-42933632-2124368392-1501187911-16263");
		sids.add("S-1-5-21-42933632-2124368392-1501187911-641754");
		sids.add("S-1-5-21-42933632-2124368392-1501187911-674646");
		sids.add("S-1-5-21-42933632-2124368392-1501187911-669122");
		sids.add("S-1-5-21-42933632-2124368392-1501187911-302706");	
		sids.add("S-1-5-21-42933632-2124368392-1501187911-527503");
		sids.add("S-1-5-21-42933632-2124368392-1501187911-447902");
		sids.add("S-1-5-21-42933632-2124368392-1501187911-663111");
		sids.add("S-1-5-21-42933632-2124368392-1501187911-554673");
		sids.add("S-1-5-21-42933632-2124368392-1501187911-632192");		
		sids.add("S-1-5-21-42933632-2124368392-1501187911-571289");
		sids.add("S-1-5-21-42933632-2124368392-1501187911-513424");
		sids.add("S-1-5-21-42933632-2124368392-1501187911-554620");
		sids.add("S-1-5-21-42933632-2124368392-1501187911-656317");
		sids.add("S-1-5-21-42933632-2124368392-1501187911-16264");		
		sids.add("S-1-5-21-42933632-2124368392-1501187911-485855");
		sids.add("S-1-5-21-42933632-2124368392-1501187911-554657");
		sids.add("S-1-5-21-42933632-2124368392-1501187911-523315");
		sids.add("S-1-5-21-42933632-2124368392-1501187911-594404");
		sids.add("S-1-5-21-42933632-2124368392-1501187911-554608");		
		sids.add("S-1-5-21-42933632-2124368392-1501187911-401941");
		sids.add("S-1-5-21-42933632-2124368392-1501187911-16262");
		sids.add("S-1-5-21-42933632-2124368392-1501187911-567615");
		sids.add("S-1-5-21-42933632-2124368392-1501187911-546499");
		sids.add("S-1-5-21-42933632-2124368392-1501187911-61815");		
		sids.add("S-1-5-21-42933632-2124368392-1501187911-523314");
		sids.add("S-1-5-21-42933632-2124368392-1501187911-399305");
		sids.add("S-1-5-21-42933632-2124368392-1501187911-460051");
		sids.add("S-1-5-21-42933632-2124368392-1501187911-222428");
		sids.add("S-1-5-21-42933632-2124368392-1501187911-513");		
		sids.add("S-1-5-21-42933632-2124368392-1501187911-508108");
		sids.add("S-1-5-21-42933632-2124368392-1501187911-554628");
		sids.add("S-1-5-21-42933632-2124368392-1501187911-61761");
		sids.add("S-1-5-21-42933632-2124368392-1501187911-554676");
		sids.add("S-1-5-21-42933632-2124368392-1501187911-544948");	
		sids.add("S-1-5-21-42933632-2124368392-1501187911-544927");
		sids.add("S-1-5-21-42933632-2124368392-1501187911-515991");
		sids.add("S-1-5-21-42933632-2124368392-1501187911-485856");
		sids.add("S-1-5-21-42933632-2124368392-1501187911-395691");
		sids.add("S-1-5-21-42933632-2124368392-1501187911-520256");			
		sids.add("S-1-5-21-42933632-2124368392-1501187911-629800");
		sids.add("S-1-5-21-42933632-2124368392-1501187911-523316");
		sids.add("S-1-5-21-42933632-2124368392-1501187911-567619");
		sids.add("S-1-5-21-42933632-2124368392-1501187911-417091");
		sids.add("S-1-5-21-42933632-2124368392-1501187911-224301");	
		sids.add("S-1-5-21-42933632-2124368392-1501187911-233474");
		sids.add("S-1-5-21-42933632-2124368392-1501187911-359187");
		sids.add("S-1-5-21-42933632-2124368392-1501187911-577572");
		sids.add("S-1-5-21-42933632-2124368392-1501187911-32442");
		
		return sids;
			
		}


	/**
	 * Appends to whatever query sm already holds, so it must be called after the search rows. All
	 * SIDs plus Everyone are packed into one allowedreadaccess row through appendValue1, and all
	 * SIDs without Everyone into one deniedreadaccess row.
	 */
	private static void addAuthorityCheckQuery(SearchManager sm, ArrayList<String> sids){
		
		try {
			
			QueryEntry entry = new QueryEntry();
			
			entry = new QueryEntry();
			// The leading AND joins the whole filter to the search rows already in sm; the three
			// opening brackets below are closed at the allowed row's end, after the denied block,
			// and after the public row.
			entry.setValue("AND", "", "EQ");
			entry.setRowType("OPERATOR");
			sm.addQueryEntry(entry);  
			entry = new QueryEntry();
			entry.setRowType("(");
			sm.addQueryEntry(entry);
			entry = new QueryEntry();
			entry.setRowType("(");
			sm.addQueryEntry(entry);
			entry = new QueryEntry();
			entry.setRowType("(");
			sm.addQueryEntry(entry);

			// One attribute row carries every SID. Its value starts empty so appendValue1 builds
			// it up, and it gets the same content type and term action as the denied row.
			entry = new QueryEntry();
			entry.setLocation("allowedreadaccess");
	        entry.setValue("", "", "EQ");
	        entry.setContentType((byte) 79);
	        entry.setRowType("ATTRIBUTE");
		    entry.setTermAction((byte) 69);
	
		    Iterator<String> it = sids.iterator();
			while(it.hasNext()){
				String sid = it.next();
				// Each SID goes to the same row together with the delimiter, so for SIDs A and B
				// plus Everyone the row gets three appends.
				entry.appendValue1(sid, CT_OR_DELIMITER);
			} 
			
	        // Appended after the loop, so Everyone is present even when the SID list is empty.
	        entry.appendValue1(EVERYONE_SID, CT_OR_DELIMITER);
	        sm.addQueryEntry(entry);
			
			entry = new QueryEntry();
			entry.setRowType(")");
			sm.addQueryEntry(entry);  
			
			// denied attribute
			it = sids.iterator();
			if(it.hasNext()){
					entry = new QueryEntry();
					// AND and then NOT put the negated, bracketed denied row next to the allowed
					// bracket inside the middle bracket.
					entry.setValue("AND", "", "EQ");
					entry.setRowType("OPERATOR");
					sm.addQueryEntry(entry);  
					entry = new QueryEntry();
					entry.setValue("NOT", "", "EQ");
					entry.setRowType("OPERATOR");
					sm.addQueryEntry(entry);  
					entry = new QueryEntry();
					entry.setRowType("(");
					sm.addQueryEntry(entry);
				
					entry = new QueryEntry();
					entry.setLocation("deniedreadaccess");
					entry.setValue("", "", "EQ");
					entry.setRowType("ATTRIBUTE");
					entry.setTermAction((byte) 69);
					entry.setContentType((byte) 79);
					while(it.hasNext()){
						String sid = it.next();
						entry.appendValue1(sid, CT_OR_DELIMITER);
					}
					sm.addQueryEntry(entry);
					  
					entry = new QueryEntry();
					entry.setRowType(")");
					sm.addQueryEntry(entry);  						
			}

			// end deny attribute

			entry = new QueryEntry();
			// Closes the middle bracket so that allowed and not-denied bind together before the OR
			// with the public row.
			entry.setRowType(")");
			sm.addQueryEntry(entry);  

			// The OR branch lets documents marked public match whatever the SID rows give.
			entry = new QueryEntry();
			entry.setValue("OR", "", "EQ");
			entry.setRowType("OPERATOR");
			sm.addQueryEntry(entry);  

			
			entry = new QueryEntry();
			entry.setLocation("allowedreadaccess");
	        // A single-value row, so unlike the packed SID rows it sets no content type.
	        entry.setValue(TREX_PUBLIC, "", "EQ");
	        entry.setRowType("ATTRIBUTE");
		    entry.setTermAction((byte) 69);
	
	        sm.addQueryEntry(entry);
			
			entry = new QueryEntry();
			entry.setRowType(")");
			sm.addQueryEntry(entry);  

			
		} catch (TrexException trex) {
			// The exception is printed and not rethrown, so search() goes on with whatever rows
			// were added before it.
			System.out.println("caught ex: "+trex.extractCallstack());
		}
		
		
	}	
	
	/**
	 * Uses the same bracket layout as addAuthorityCheckQuery but builds values by hand. With
	 * bUseContentTypeOR, all SIDs go into one prefixed string. Otherwise each SID gets its own
	 * attribute row, and the rows are joined by OR operator rows.
	 */
	private static void addAuthorityCheckQuery_old(SearchManager sm, ArrayList<String> sids, boolean bUseContentTypeOR){
			
			try {
				
				QueryEntry entry = new QueryEntry();
				
				entry = new QueryEntry();
				entry.setValue("AND", "", "EQ");
				entry.setRowType("OPERATOR");
				sm.addQueryEntry(entry);  
				entry = new QueryEntry();
				entry.setRowType("(");
				sm.addQueryEntry(entry);
				entry = new QueryEntry();
				entry.setRowType("(");
				sm.addQueryEntry(entry);
				entry = new QueryEntry();
				entry.setRowType("(");
				sm.addQueryEntry(entry);

				// content type OR value: delimiter length and delimiter, followed by the delimited values
				StringBuffer strBuf;
				// Packed format is delimiter length, delimiter, then each SID preceded by the
				// delimiter: SIDs A and B give "1" + " " + " A" + " B" = "1  A B".
				strBuf = new StringBuffer("");
				strBuf.append(String.valueOf(CT_OR_DELIMITER.length()));
				strBuf.append(CT_OR_DELIMITER);
				
			    Iterator<String> it = sids.iterator();
				while(it.hasNext()){
					String sid = it.next();
					if(bUseContentTypeOR){
						strBuf.append(CT_OR_DELIMITER);	
						strBuf.append(sid);
					}
					else{	
						// In per-SID mode every SID row is followed by an OR row; the Everyone row
						// added next supplies the right operand for the last OR.
						entry = new QueryEntry();
						entry.setLocation("allowedreadaccess");
				        entry.setValue(sid, "", "EQ");
				        entry.setRowType("ATTRIBUTE");
					    entry.setTermAction((byte) 69);
				        sm.addQueryEntry(entry);
				          
						entry = new QueryEntry();
						entry.setValue("OR", "", "EQ");
						entry.setRowType("OPERATOR");
						sm.addQueryEntry(entry);  
	
					}
				} 
				
				//add everyone
				
					if(bUseContentTypeOR){
						// A copy gets Everyone, so strBuf stays unchanged for the denied row; with
						// SIDs A and B the allowed value becomes "1  A B S-1-1-0".
						StringBuffer strBuf2 = new StringBuffer(strBuf);
						entry = new QueryEntry();
						entry.setLocation("allowedreadaccess");
						strBuf2.append(CT_OR_DELIMITER);	
						strBuf2.append(EVERYONE_SID);
				        entry.setValue(strBuf2.toString(), "", "EQ");
				        entry.setRowType("ATTRIBUTE");
					    entry.setTermAction((byte) 69);
					    entry.setContentType((byte) 79);
				        sm.addQueryEntry(entry);						
					}
					else{
						entry = new QueryEntry();
						entry.setLocation("allowedreadaccess");
				        entry.setValue(EVERYONE_SID, "", "EQ");
				        entry.setRowType("ATTRIBUTE");
					    entry.setTermAction((byte) 69);
				        sm.addQueryEntry(entry);
					}		
				
				entry = new QueryEntry();
				entry.setRowType(")");
				sm.addQueryEntry(entry);  
				
				// denied attribute
				it = sids.iterator();
                // Only SID-bearing lists produce the denied block; an empty list skips it, as in
                // the newer builder.
                if(it.hasNext()){
						entry = new QueryEntry();
						entry.setValue("AND", "", "EQ");
						entry.setRowType("OPERATOR");
						sm.addQueryEntry(entry);  
						entry = new QueryEntry();
						entry.setValue("NOT", "", "EQ");
						entry.setRowType("OPERATOR");
						sm.addQueryEntry(entry);  
						entry = new QueryEntry();
						entry.setRowType("(");
						sm.addQueryEntry(entry);
                    if(bUseContentTypeOR){
						entry = new QueryEntry();
						entry.setLocation("deniedreadaccess");

						// Reuses strBuf from the allowed loop, so the denied value lists the same
						// SIDs without Everyone.
						entry.setValue(strBuf.toString(), "", "EQ");
						entry.setRowType("ATTRIBUTE");
						entry.setTermAction((byte) 69);
						entry.setContentType((byte) 79);
						  
						sm.addQueryEntry(entry);   							
                    }
                    else{
						while(it.hasNext()){
							String sid = it.next();
							entry = new QueryEntry();
							entry.setLocation("deniedreadaccess");
							entry.setValue(sid, "", "EQ");
							entry.setRowType("ATTRIBUTE");
							entry.setTermAction((byte) 69);
							sm.addQueryEntry(entry);
							// OR rows appear only between denied SID rows, since nothing follows
							// the last one inside the bracket.
							if(it.hasNext()){
							    entry = new QueryEntry();
								entry.setValue("OR", "", "EQ");
								entry.setRowType("OPERATOR");
								sm.addQueryEntry(entry);
							}
						}
                    	
                    }
						entry = new QueryEntry();
						entry.setRowType(")");
						sm.addQueryEntry(entry);  
				}
				
				// end deny attribute
				
				entry = new QueryEntry();
				// Closes the middle bracket before the OR with the public row.
				entry.setRowType(")");
				sm.addQueryEntry(entry);  

				entry = new QueryEntry();
				entry.setValue("OR", "", "EQ");
				entry.setRowType("OPERATOR");
				sm.addQueryEntry(entry);  

				
				entry = new QueryEntry();
				entry.setLocation("allowedreadaccess");
		        entry.setValue(TREX_PUBLIC, "", "EQ");
		        entry.setRowType("ATTRIBUTE");
			    entry.setTermAction((byte) 69);
		
		        sm.addQueryEntry(entry);
				
				entry = new QueryEntry();
				entry.setRowType(")");
				sm.addQueryEntry(entry);  

				
			} catch (TrexException trex) {
				// Printed and not rethrown, as in the newer builder.
				System.out.println("caught ex: "+trex.extractCallstack());
			}
			
			
		}

	
	/**
	 * Gets a manager from TrexFactory, sets the index, the result window and the attributes, and
	 * adds a bracketed search row. It then adds the filter only when authCheck is true, asks for
	 * snippets, runs the search and prints results. bUseAppendValue1 picks the builder;
	 * bUseContentTypeOR matters only for the older one.
	 */
	private static SearchResult search(
			String indexId, 
			String searchTerm, 
			String sAttrName, 
			boolean authCheck, 
			ArrayList<String> sids,
			boolean bUseContentTypeOR,
			boolean bUseAppendValue1)
        throws TrexException {
    	        
		SearchManager search = TrexFactory.getSearchManager();
    
        // When sAttrName is null the header shows " term=" instead of an attribute name.
        System.out.println("\n------- search: " + indexId + ", " + (sAttrName!=null?sAttrName+"=":" term=") + searchTerm + ", ctOR = " + bUseContentTypeOR + ", authCheck = " + authCheck + ", " + sids + "-------------\n");  
         
		
		//--------------------------------------------------
		//	Set the index, where the search should run 
		//--------------------------------------------------
        search.addIndexId(indexId, "");
                  
        // Asks for hits 1 through 500; "*" asks for every attribute of each hit.
        search.setResultFromTo(1,500);
        search.addRequestedAttribute("*");
                
        QueryEntry entry = new QueryEntry();
        entry.setRowType("(");
        search.addQueryEntry(entry);
        entry = new QueryEntry();
        
        // With an attribute name the row is bound to that location; without one only the value is
        // set.
        if (sAttrName!=null) {
        	entry.setLocation(sAttrName);
            entry.setValue(searchTerm, "", "EQ");
            entry.setRowType("ATTRIBUTE");
        } else {
        		entry.setValue(searchTerm, "", "EQ");
        		entry.setRowType("TERM");
        }
        entry.setRowType("TERM");

        entry.setTermAction((byte) 69);
        search.addQueryEntry(entry);
                
        entry = new QueryEntry();
        entry.setRowType(")");
        search.addQueryEntry(entry);

        // The filter rows come after the closing bracket so its leading AND combines with the
        // whole bracketed search row.
        if (authCheck == true) {
        	if(bUseAppendValue1)
        		addAuthorityCheckQuery(search, sids);
        	else
        		addAuthorityCheckQuery_old(search, sids, bUseContentTypeOR);
        }
           
        // request content snippets 
        search.setRequestFlag(SearchManager.TREX_SEARCH_REQUEST_CONTENTSNIPPETS, true);

        
        long startTime = 0, endTime = 0;
        // Start and end times are taken inside the print expressions, so delta is the milliseconds
        // spent in search.search() alone.
        System.out.println("-------------- before call: " + String.valueOf(startTime = System.currentTimeMillis()));
        // Call the search
        SearchResult result = search.search();
        System.out.println("-------------- call finished end: " + String.valueOf(endTime = System.currentTimeMillis()) + " , delta= " + String.valueOf(endTime-startTime));
        
        // Prints the error code and message, then the hits returned, all hits in the index and the
        // index size.
        System.out.println("Errorcode: " + result.getLastError().getCode()
            + " " + result.getLastError().getMsg());
        System.out.println("Number of Hits: " + result.size());
        System.out.println("Number of all hits in Index: " +
            result.getNoOfAllHitsInIndex());
        
        System.out.println("Index size: " + result.getIndexSize());
        	    	
         return result;
          
	}
	
	/**
	 * ret stays true only if the error codes, the total hit counts and every document key in order
	 * match. Differing sizes return false at once, because the key loop walks res1.size()
	 * documents from both results.
	 */
	private static boolean compareSearchResult(SearchResult res1, SearchResult res2) {
		boolean ret=true;
		
		if (res1.getLastError().getCode()!=res2.getLastError().getCode()){
	           System.out.println("Errorcode: differs (res1) " + res1.getLastError().getCode() + 
	                    "!= " + res2.getLastError().getCode() + " (res2)");
	           ret=false;
		}
	        
		if (res1.size() != res2.size()) {
            System.out.println("Number of Hits differ: (res1) " + res1.size() +
                "!= " + res2.size() + " (res2)");
			return false;
		}
			System.out.println("Number of Hits : " + res1.size());
	    
		if (res1.getNoOfAllHitsInIndex() != res2.getNoOfAllHitsInIndex()){
            System.out.println("Number of all hits in Index differ: (res1) " + res1.getNoOfAllHitsInIndex() +
                "!= " + res2.getNoOfAllHitsInIndex() + " (res2)");	
            ret=false;    
		}

		ResultDocument doc1 = res1.getFirstResultDocument();
		ResultDocument doc2 = res2.getFirstResultDocument();
		
        // Keys are compared by position, so the same hits in another order count as different:
        // [a,b] against [b,a] gives two mismatches and false.
        for(int i=0; i<res1.size(); i++)
        {
            
	            if (!doc1.getDocumentKey().equals(doc2.getDocumentKey())) {
	               	System.out.println(" Document Key: differs (res1) " + doc1.getDocumentKey() + 
	                	"!= " + doc2.getDocumentKey() + " (res2)");		               
	                ret=false;
	            }
		    
            doc1 = res1.getNextResultDocument();
            doc2 = res2.getNextResultDocument();
        }

        // The success line is printed only when no check cleared ret.
        if (ret) {
        	System.out.println ("SearchResult is same");
        } 
        	
        return ret;

	}

	
}
