package com.torberel.trex.core;

import com.torberel.trex.TrexException;

import java.net.URL;

/**
 * This class is an abstract handler for taxonomies of an IndexId.<br>
 */

abstract class AbstractTaxonomy extends BaseManager
{
	/**
	 * Stays null until setIndexId is called; this class never checks it before the abstract store
	 * operations run.
	 */
	protected IndexId m_indexId = null;
	protected boolean m_httpserverManuallySet = false;
	protected URL m_httpserverurl;

	public AbstractTaxonomy() {}
	// common //////////////////////////////////////////////////////////

	/**
	 * This function sets the indexID for this request.<br><p><br>
	 * @param indexId             IndexID 
	 * @exception com.torberel.trex.TrexException
	 */
	public void setIndexId( IndexId indexId ) throws TrexException
	{
		// Stores the given reference as is, with no null check, so a later call replaces the
		// target index for every following request.
		m_indexId = indexId;
	}

	// controller ///////////////////////////////////////////////////////

	/** 
	 * This function reads a taxonomy from a Trex store.<br><p>
	 * @return    Taxonomy as a TaxonomyTree
	 * @param taxonomyName        Taxonomy name as a String..
	 * @exception  Trex Exception
	 */
	public abstract  TaxonomyTree getTaxonomy( String taxonomyName ) throws TrexException;


	// mutation ////////////////////////////////////////////////////////////////

	/** 
	 * This function writes a taxonomy node in a Trex store. If the node is already present
	 * it will be overwritten.<br>
	 * @param taxonomyName        Taxonomy name as a String
	 * @param node                Taxonomy node object <br>
	 * @exception com.torberel.trex.TrexException
	 */

	public abstract void setTaxonomyNode( String taxonomyName, TaxonomyNode node) throws TrexException;

	/** 
	 * This function writes a taxonomy in a Trex store. If the node is already present
	 * it will be overwritten.<br>
	 * @param taxonomyName        Taxonomy name as a String
	 * @param taxonomy            Taxonomy object <br>
	 * @exception com.torberel.trex.TrexException
	 */

	public abstract void setTaxonomy( String taxonomyName,TaxonomyTree taxonomy) throws TrexException;

	/** 
	 * This function deletes a taxonomy node in a Trex store.<br>
	 * @param taxonomyName        Taxonomy name as a String.
	 * @param node                Node name<br>
	 * @exception  Trex Exception
	 */
	public abstract  void deleteTaxonomyNode( String taxonomyName, String node ) throws TrexException;

	/** 
	 * This function deletes a taxonomy in a Trex store.<br>
	 * @param taxonomyName        Taxonomy name as a String.
	 * @exception  Trex Exception
	 */

	public abstract  void deleteTaxonomy( String   taxonomyName ) throws TrexException;

	/** 
	 * This function returns all documents that are assigned to the corresponding
	 * node.<br><p>   
	 * @param taxonomyName   Taxonomy name as a String
	 * @param node           Node name as a String
	 * @return               Documents as a SearchResult <br>
	 * @exception com.torberel.trex.TrexException
	 */
	public abstract SearchResult getDocuments4Node( String taxonomyName,String node ) throws TrexException;
	/**
	 * Like the other operations here, this acts on the index set by setIndexId.
	 */
	public abstract String[] projectNodeDeletion( String taxonomyName,String node ) throws TrexException;
	public abstract String[] projectAssignmentMutation( String taxonomyName,String node, String expression ) throws TrexException;
	public abstract void updateIndex(  ) throws TrexException;

	/**
	 * The flag and the URL are set independently; setting one never changes the other.
	 */
	public void setHttpServerManuallySet(boolean manuallySet){ m_httpserverManuallySet = manuallySet;}
	public void setURL(URL url){m_httpserverurl = url;}

}
