/*
 * Loads one taxonomy by name from an index through a taxonomy manager and prints its nodes, each
 * node's query entries and each node's terms. The tree is walked with a node cursor. Inside each
 * node two separate cursors run one after the other, first query entries and then terms, before
 * the node cursor moves on. Each cursor's loop ends when it returns null.
 */
package com.torberel.trex.core.example;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.QueryEntry;
import com.torberel.trex.core.TaxonomyManager;
import com.torberel.trex.core.TaxonomyNode;
import com.torberel.trex.core.TaxonomyTerm;
import com.torberel.trex.core.TaxonomyTree;
import com.torberel.trex.core.TrexFactory;

public class ExampleGetTaxonomy
{
    private static final String MY_SEARCH_INDEX = "s02sh1" ; // replace with your Trex index 
    private static final String MODE            = "http" ; 
    private static final String HTTP_HOST       = "trex-host2.example" ;
    private static final int    HTTP_PORT       = 39805;
    private static final String HTTP_FILE = "/TrexHttpServer/TrexHttpServerd.dll" ;           
    /**
     * Passed to getTaxonomy as the taxonomy name; here it equals the index name but is a separate
     * value.
     */
    private static final String MYCATEGORY = "s02sh1";  // replace with your Taxonomy ( here it is the index name; can be any string)    

    
    public static void main(String[] args) throws TrexException
    {
        TaxonomyManager taxMan = TrexFactory.getTaxonomyManager();
        // The index is set on the manager before getTaxonomy is called.
        taxMan.setIndexId(MY_SEARCH_INDEX, "") ;
         
        //  search 
        TaxonomyTree taxTree = taxMan.getTaxonomy(MYCATEGORY);  
        // The node count is only printed; the loop below stops on a null node and does not use it.
        int count = taxTree.countNodes();
        System.out.println("Number of Nodes: " + count);
        TaxonomyNode taxNode = taxTree.getFirstNode();  
        while (taxNode != null)
        {
            System.out.println("------ Node ------------------");            
            System.out.println("Id: " + taxNode.getId());
            System.out.println("  Name: " + taxNode.getName());
            System.out.println("  ParentId: " + taxNode.getParentId());
            System.out.println("  ParentWeight: " + taxNode.getParentWeight());
            System.out.println("  SimVal: " + taxNode.getSimVal());
                      
            // Query entries are read through the node's own cursor, so getNextQueryEntry must be
            // called on the same taxNode that gave the first entry.
            QueryEntry qe = taxNode.getFirstQueryEntry() ;
            while (qe != null)
            {
                System.out.println("    ------ Query ------------------");
                // The label says AttrName but the value printed is the entry's location, the field
                // a query row uses for an attribute name.
                System.out.println("    AttrName: " + qe.getLocation());
                System.out.println("    Value1:   " + qe.getValue1());
                System.out.println("    Value2:   " + qe.getValue2());

                System.out.println("    FuzzySimilarity: " + qe.getFuzzySimilarity());
                System.out.println("    NearOrder:   " + qe.getNearOrder());
                System.out.println("    NearRanking: " + qe.getNearRanking());
                System.out.println("    NearWidth:   " + qe.getNearWidth());
                System.out.println("    Operator:    " + qe.getOperator());
                System.out.println("    RowType:     " + qe.getRowType());
                System.out.println("    TermWeight:  " + qe.getTermWeight());
                System.out.println("    TermAction:  " + qe.getTermAction());
                qe = taxNode.getNextQueryEntry() ; 
            }

            // Terms use a second cursor on the node, started only after the query entry loop has
            // finished.
            TaxonomyTerm taxTerm = taxNode.getFirstTerm();
            while (taxTerm != null)
            {
                System.out.println("    ------ TaxTerm ------------------");
                System.out.println("    TaxName:  " + taxTerm.getAttribute());
                System.out.println("    Value1:   " + taxTerm.getValue1());
                System.out.println("    Value2:   " + taxTerm.getValue2());
                System.out.println("    Operator: " + taxTerm.getOperator());
                System.out.println("    Weight:   " + taxTerm.getWeight());
                taxTerm = taxNode.getNextTerm() ;
            }
            // The closing line repeats the node id so that, in long output, a node's entries and
            // terms can be matched to it.
            System.out.println("end Id: " + taxNode.getId());
            taxNode = taxTree.getNextNode();
        }         
             
    }
}
