/*
 * Runs one term search on an index and prints its hits together with navigation data: an overview
 * per attribute, and for each attribute distribution its value counts and range groups. The search
 * manager is configured first, with index and connection, result window, requested attributes,
 * value limits, a distribution definition for size and the query. It is then asked for attribute
 * distributions and run once. The search result holds everything, read through first/next cursors
 * for documents, overviews, distributions, values and ranges. The counter i is shared by the
 * overview, value and range listings and is reset to 1 before each value and range list.
 */
package com.torberel.trex.core.example;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.AttributeDistribution;
import com.torberel.trex.core.AttributeDistributionOverview;
import com.torberel.trex.core.AttributeDistributionRange;
import com.torberel.trex.core.AttributeDistributionValue;
import com.torberel.trex.core.DocAttribute;
import com.torberel.trex.core.QueryEntry;
import com.torberel.trex.core.ResultDocument;
import com.torberel.trex.core.SearchManager;
import com.torberel.trex.core.SearchResult;
import com.torberel.trex.core.TrexFactory;

public class ExampleGuidedNav
{
    private static final String MY_SEARCH_INDEX = "dpa_german" ; // replace with your Trex index
    private static final String MODE            = "http" ;
    private static final String HTTP_HOST       = "trex-host.example" ;
    private static final int    HTTP_PORT       = 8353 ;
    private static final String HTTP_FILE       = "/TrexHttpServer/TrexHttpServerD.dll" ;

   public static void main(String[] args) throws TrexException
    {
        SearchManager search = TrexFactory.getSearchManager() ;
        // Here the connection settings are passed together with the index id and the DRFUZZY
        // setting in one call.
        search.addIndexId(MY_SEARCH_INDEX, "DRFUZZY", "", MODE, HTTP_HOST,HTTP_PORT, HTTP_FILE) ;

        // The result window runs from 1 to 1, so the hit listing below is limited to that window.
        search.setResultFromTo(1, 1);

      // Both attributes are requested by name; size also gets its own distribution definition
      // below.
      search.addRequestedAttribute("size") ;
      search.addRequestedAttribute("folder") ;
      search.setOptimalNumberOfValues(15);
      search.setMaxNumberOfValues(20);
      // The definition string asks for size groups of interval 100 from start 0 to end 10000, plus
      // an others group.
      search.addAttributeDistributionDefinition("size", 1.0F, 10, "typeSpecific", "l0[interval=100,start=0,end=10000],l0[others]");

        QueryEntry entry = new QueryEntry();
        // The value ends in an asterisk and is sent with EQ as a single TERM row.
        entry.setValue("a*", "", "EQ") ;
        entry.setRowType("TERM") ;
        entry.setTermAction((byte) 69) ;
        search.addQueryEntry(entry) ;


        // Attribute distributions are named as the requested result kind before the search runs.
        search.setRequestedSearchResults(SearchManager.ATTRIBUTE_DISTRIBUTION_REQUESTED);

        SearchResult result = search.search();

        // The last error is printed before any results are read, so a search that fails still
        // shows its code and message.
        System.out.println("Errorcode: " + result.getLastError().getCode() + " " + result.getLastError().getMsg()) ;

        System.out.println("Number of Hits: " + result.size());
        System.out.println("Number of all hits in Index: " + result.getNoOfAllHitsInIndex()) ;
        System.out.println("Index size: " + result.getIndexSize()) ;

        ResultDocument doc = result.getFirstResultDocument() ;
        // This loop is driven by result.size() rather than a null check, so it advances the
        // document cursor exactly size() times.
        for (int i = 0; i < result.size(); i++)
        {
            System.out.println("Document Status: "  + doc.getDocumentStatus())  ;
            System.out.println(" Document Key: " + doc.getDocumentKey());
            System.out.println(" Rank value: " + doc.getRankValue());
             DocAttribute attr = doc.getFirstDocumentAttribute() ;
             while (attr != null)
             {
                 System.out.println("    attribute " + attr.getAttributeName() + " " + attr.getValue1() + " " + attr.getAttributeType()) ;
                 attr = doc.getNextDocumentAttribute() ;
             }
             doc = result.getNextResultDocument() ;
        }

      //get navigation info
      int i =1 ;
      // i numbers the overview lines from 1; the same variable is reset and reused for the value
      // and range lists below.
      if(result.countAttributeDistributionOverviews() > 0 )
      {
          AttributeDistributionOverview ado = result.getFirstAttributeDistributionOverview();
          System.out.println("--- START ---- Attribute Distribution Overview --------------") ;
          System.out.println("count: " + result.countAttributeDistributionOverviews());
          while (ado != null)
          {
              System.out.println(i + ".AttrName= " + ado.getAttributeName()) ;
              System.out.println("  discrimination value= " + ado.getDiscriminationValue()) ;
              System.out.println("  number of distinct values= " + ado.getNumberOfDistinctValues()) ;
              System.out.println("  number of documents with this attribute= " + ado.getNumberOfDocumentsWithThisAttribute()) ;
              ado = result.getNextAttributeDistributionOverview() ;
              i++ ;
          }
          System.out.println("--- END ---- Attribute Distribution Overview --------------") ;
      }

      // Distributions are read only when the count is positive. Each one is checked separately for
      // values and for ranges, so it may print either, both or neither.
      int noOfDistributions = result.countAttributeDistributions() ;
      if (noOfDistributions > 0)
      {
          AttributeDistribution ad = result.getFirstAttributeDistribution();
          while(ad != null)
          {
              System.out.println("----- attribute = " + ad.getAttributeName());
              if(ad.countAttributeDistributionValues() > 0)
              {
                  System.out.println("--- START ---- Attribute Distribution Value --------------");
                  System.out.println("count: " + ad.countAttributeDistributionValues());
                  AttributeDistributionValue adv = ad.getFirstAttributeDistributionValue();

                  i = 1 ;
                  int sum = 0 ;
                  while (adv != null)
                  {
                      // The hit count is read before adv moves on, so each value is added once;
                      // values with 4 and 6 hits end with sum: 10.
                      int noOfHits = adv.getNumberOfHits() ;
                      System.out.println(i + ". Value= " + adv.getValue() + " occurs : " + adv.getNumberOfHits() + " times" );
                      adv = ad.getNextAttributeDistributionValue();
                      i++ ;
                      sum +=  noOfHits;
                  }
                  System.out.println("sum: " + sum + "--- END ---- Attribute Distribution Value --------------");
              }
              if(ad.countAttributeDistributionRanges() > 0)
              {
                  System.out.println("--- START ---- Attribute Distribution Ranges --------------");
                  System.out.println("count: " + ad.countAttributeDistributionRanges());
                  // Ranges use their own cursor on the same distribution, so this list starts at
                  // the first range whether or not values were printed.
                  AttributeDistributionRange adr = ad.getFirstAttributeDistributionRange() ;
                  i = 1 ;
                  while (adr != null)
                  {
                      // Each range is shown as its first and last group names in brackets.
                      System.out.println( i + ". Group: " + "[" + adr.getGroupNameFrom() + ", " + adr.getGroupNameTo() + "]");
                      System.out.println("  number of distinct values: " + adr.getNumberOfDistinctValues());
                      System.out.println("  number of distinct values in this range: " + adr.getNumberOfDocumentsInThisRange());
                      adr = ad.getNextAttributeDistributionRange() ;
                      i++ ;
                  }
                  System.out.println("--- END ---- Attribute Distribution Value --------------");
              }
              // Moves to the next distribution only after its values and ranges are printed; null
              // ends the outer loop.
              ad = result.getNextAttributeDistribution();
          }
      }
   }
}
