/*
 * Asks a content manager for the DAF content of three documents and prints it as a tree of
 * documents, parts, tokens and stems. All documents are added first. A single getDAFContent call
 * then returns a list of DAF objects, and each level is walked with its own iterator.
 */
package com.torberel.trex.core.example;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.ContentManager;
import com.torberel.trex.core.DAF;
import com.torberel.trex.core.DAFPart;
import com.torberel.trex.core.DAFToken;
import com.torberel.trex.core.ResultDocument;
import com.torberel.trex.core.TrexFactory;

import java.util.ArrayList;
import java.util.Iterator;

public class ExampleGetDAFContent
{
   public static void main(String[] args) throws TrexException
   {
       ContentManager cMan = TrexFactory.getContentManager() ;
       cMan.setIndexId("dpa3");
       ResultDocument doc = new ResultDocument();
       doc.setDocumentKey("/DPA3/Schlaglichter/Spotnews/hfk158_1_2305_0523220245.htm");
       doc.setDocumentType((byte) 7);
       doc.setDocumentLanguage("");
       cMan.addDocument(doc);
       
       doc = new ResultDocument();
       // This entry has a URL and a different document type than the other two, which set only a
       // key.
       doc.setUrl("http://www.spiegel.de");
       doc.setDocumentKey("spiegel.de");
       doc.setDocumentType((byte) 1);
       doc.setDocumentLanguage("");
       cMan.addDocument(doc);
       
       doc = new ResultDocument() ;
       doc.setDocumentKey("/fsdb/searchIndex_fsdb/germanFile2.doc");
       doc.setDocumentType((byte) 7);
       doc.setDocumentLanguage("");
       // This document sets an index id, with DRFUZZY, on the document itself; the other two set
       // none on the document.
       doc.setIndexId("at_search_index", "DRFUZZY", "");
       cMan.addDocument(doc);
       
       // One call covers all documents added so far; the returned list is printed whole first and
       // then walked entry by entry.
       ArrayList<DAF> dafs = cMan.getDAFContent();
       
       System.out.println(dafs);
       Iterator<DAF> itDAF = dafs.iterator();
       while (itDAF.hasNext())
       {
           DAF daf = itDAF.next();
           System.out.println("---------------------" + daf.getDocID() +
                              ", index= " + daf.getIndexID() + ", laiso =" +
                              daf.getLAISO() + "--------");
           Iterator<DAFPart> itPart = daf.getIterator4Parts();
           while(itPart.hasNext())
           {
               DAFPart part = itPart.next();
               // Each part line gives its number, name and token count before its tokens are
               // listed.
               System.out.println("--- partNr= " + part.getPartNr() + "(" +
                                  part.getPartName() + ")" + " contains " +
                                  part.countTokens() + " tokens -----");
                Iterator<DAFToken> itToken = part.getIterator4Tokens();
               while(itToken.hasNext())
               {
                   DAFToken tok = itToken.next();
                   System.out.print("orig= " + tok.getOriginalToken() +
                                    ", normal= " + tok.getNormalizedToken() +
                                    ", stem=[ ");
                   Iterator<String> itStems = tok.getIterator4Stems();
                   while(itStems.hasNext())
                   {
                    String stem = itStems.next();
                    // A separator is printed only when another stem follows, so stems run and runs
                    // print as stem=[ run, runs].
                    System.out.print(stem + (itStems.hasNext() ? ", " : ""));                       
                   }
                   // The token flags follow the stem list on the same line, so each token ends up
                   // on exactly one output line.
                   System.out.println("], tag= " + tok.getTag() +
                                      ", isUnknown= " + tok.getIsUnknown() +
                                      ", isPunct=" + tok.getIsPunctuation() +
                                      ", isEOS=" + tok.getIsEndOfSentence() +
                                      ", hasComps=" + tok.getHasComponents() +
                                      ", isComp=" + tok.getIsComponent());
                }
           }
       }

     } // end of main


}
