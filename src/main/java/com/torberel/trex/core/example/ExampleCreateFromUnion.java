/*
 * Builds two multi-part indexes, fills each with small numbered documents, and then creates a
 * third index as the union of the two. main runs these steps in order, so both source indexes are
 * created and filled before the union names them. Each helper prints the call stack of a failing
 * TrexException and rethrows it, so the first failure skips the remaining steps and main prints
 * the call stack once more.
 */
package com.torberel.trex.core.example;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.CreateIndexManager;
import com.torberel.trex.core.IndexDocument;
import com.torberel.trex.core.IndexManager;
import com.torberel.trex.core.TrexFactory;

public class ExampleCreateFromUnion  
{
  public static void main(String[] args)
  {
    
    
    try
    {
      String index1 = "split3";
      String index2 = "split4";
      
      // split3 gets 3 physical parts and 6 documents, while split4 gets 4 parts and 8 documents.
      createSplittedIndex(index1, 3);
      indexDocs(index1, 6);
      createSplittedIndex(index2, 4);
      indexDocs(index2, 8);
    
      createUnionIndex("union", index1, index2);
    }
    catch (TrexException trEx)
    {
      System.out.println("caught exception " + trEx.extractCallstack());
    }
    // This line runs after the try/catch as well, so it prints whether or not a step failed.
    System.out.println("creating union done");
  }
  
  private static void indexDocs(String indexID, int number) throws TrexException
  {
    IndexManager im = TrexFactory.getIndexManager();
    IndexDocument doc;
    try
    {
      doc = new IndexDocument();
      im.setIndexId(indexID);
      
      // Keys and contents are both the loop counter as text, so a number of 6 gives documents
      // keyed 0 to 5, each with content equal to its key.
      for (int cnt = 0; cnt < number; cnt++)
      {
        doc = new IndexDocument();
        doc.setDocumentLanguage("en");
        doc.setDocumentKey(String.valueOf(cnt));
        // 73 = 'I' (insert)
        doc.setDocumentAction((byte) 73);
        doc.setContent(String.valueOf(cnt));
        im.addDocument(doc);
      }
      im.index();
      im.optimize();
    }
    catch (TrexException trEx)
    {
      System.out.println("caught exception in indexDocs: index" + indexID + ", " + trEx.extractCallstack());
      throw trEx;
    }
  }
  
  private static void createUnionIndex(String indexID, String union1, String union2) throws TrexException
  {
    CreateIndexManager ci = TrexFactory.getCreateIndexManager();
    try
    {      
      ci.setIndexId(indexID);    
      ci.setLanguage("en");
      
      ci.addUnionIndex(union1);
      ci.addUnionIndex(union2);

      ci.useQueueServer(false);
      ci.createIndex();
    }
    catch (TrexException trEx)
    {
      System.out.println("caught exception when creating union: " + trEx.extractCallstack());
      throw trEx;
    }
  }
  
  private static void createSplittedIndex(String indexID, int parts) throws TrexException
  {
    CreateIndexManager ci = TrexFactory.getCreateIndexManager();
    try
    {      
      ci.setIndexId(indexID);    
      ci.setLanguage("en");
      ci.setIndexType(1);
      ci.setLogicalIndexType(0);

      ci.useQueueServer(false);
      ci.setNoPhysicalIndexesToBeCreated(parts);
      ci.createIndex();
    }
    catch (TrexException trEx)
    {
      System.out.println("caught exception when creating index:  " + indexID + ", " + trEx.extractCallstack());
      throw trEx;
    }
  }
  
    

}
