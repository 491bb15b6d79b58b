/*
 * Builds a two-node taxonomy tree in memory and sends it to the server under one category. Node 1
 * carries the query dpa AND dpa2 as three rows in infix order. Node 2 carries the single term
 * clinton and names node 1 as its parent by id. Nothing is sent until setTaxonomy at the end,
 * after both nodes are in the tree.
 */
package com.torberel.trex.core.example;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.QueryEntry;
import com.torberel.trex.core.TaxonomyManager;
import com.torberel.trex.core.TaxonomyNode;
import com.torberel.trex.core.TaxonomyTree;
import com.torberel.trex.core.TrexFactory;

/**
* Demo for TREX SetTaxonomy.
*/
public class ExampleSetTaxonomy
{
	private static final String MY_SEARCH_INDEX   = "myindex";
	private static final String MODE			= "http";
	private static final String HTTP_HOST		= "trexhost.example";
	private static final int HTTP_PORT		= 8353;
	private static final String HTTP_FILE		= "/TrexHttpServer/TrexHttpServerd.dll?";
	private static final String MYCATEGORY		= "topics2";

	public static void main(String[] args) throws TrexException
	{
		// SetTaxonomy example
		TaxonomyManager taxMan = TrexFactory.getTaxonomyManager();
		// The taxonomy manager takes the index together with the connection mode, host, port and
		// server file in one call.
		taxMan.setIndexId(MY_SEARCH_INDEX, "", MODE, HTTP_HOST, HTTP_PORT, HTTP_FILE);

		TaxonomyTree taxTree = new TaxonomyTree();
		TaxonomyNode taxNode=null;
		QueryEntry entry=null;
			
		taxNode = new TaxonomyNode();
		entry = new QueryEntry();
		entry.setValue("dpa", "", "EQ");
		entry.setRowType("TERM" );
		entry.setTermAction((byte) 69);
		taxNode.addQueryEntry(entry);
		
		entry = new QueryEntry();
		entry.setValue("AND", "", "EQ");
		entry.setRowType("OPERATOR" );
		// The operator row gets the same term action as the term rows around it.
		entry.setTermAction((byte) 69);
		taxNode.addQueryEntry(entry);
		
		entry = new QueryEntry();
		entry.setValue("dpa2", "", "EQ");
		entry.setRowType("TERM" );
		entry.setTermAction((byte) 69);
		taxNode.addQueryEntry(entry);
		
		
		taxNode.setId("1");
		taxNode.setName("ak1");
		taxNode.setSimVal(1.1f);
		taxNode.setParentWeight(0.9f);
		taxTree.addNode(taxNode);
			
		entry = new QueryEntry();
		entry.setValue("clinton", "", "EQ");
		entry.setRowType("TERM" );
		entry.setTermAction((byte) 69);
		// A new node is created here, so the clinton row goes into node 2's query list and not
		// node 1's.
		taxNode = new TaxonomyNode();
		taxNode.addQueryEntry(entry);
		
		taxNode.setId("2");
		taxNode.setName("ak2");
		taxNode.setSimVal(1.2f);
		taxNode.setParentWeight(0.92f);		
		// The parent is named by id string, here the "1" set on the first node.
		taxNode.setParentId("1");
		
		taxTree.addNode(taxNode);

	    // Sends the whole tree at once under the category topics2.
	    taxMan.setTaxonomy(MYCATEGORY, taxTree);

	    System.out.println("Set Taxonomy done ");
	 	
  }
}
