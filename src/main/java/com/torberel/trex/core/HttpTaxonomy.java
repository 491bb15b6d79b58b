package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;

import org.xml.sax.SAXException;

/**
 * This class represents a taxonomy: taxonomy system name and the index. The
 * taxonomy itself is represented as a list of taxonomy nodes with the ability
 * to traverse the list. The main methods of the class are getTaxonomy - to send
 * requests to taxserver to get taxonomy, setTaxonomyNode - to add (override)
 * taxonomy node system sends request to taxserver with call back to taxonomy
 * for node data, setTaxonomy to modify nodes etc.
 */
class HttpTaxonomy extends AbstractTaxonomy
{
	/**
	 * These fields carry the arguments of the public call into the format callbacks, so one
	 * instance must not run two requests at once.
	 */
	private String m_attribute = null;
	private TaxonomyNode m_node = null; // TaxonomyNode to send
	private TaxonomyTree m_tree = null; //The taxonomy to send
	private String m_nodeId = null; // nodeId the current request refers to
	private String m_parentId = null;

	public HttpTaxonomy()
	{
	}

	/**
	 * This method requests the taxonomy from the server
	 * 
	 * @param attribute
	 *            The taxonomy name
	 * @return TaxonomyTree
	 */
	public TaxonomyTree getTaxonomy(String attribute) throws TrexException
	{
		m_attribute = attribute;
		// The request calls back into formatGetTaxonomyRequest, which reads m_attribute, so the
		// field must be set before this line.
		HttpGetTaxonomyRequest request = new HttpGetTaxonomyRequest(this);
		request.setIndexUser(m_indexUser);
		request.setSSLData(m_keystore, m_truststore);
		if (m_httpserverurl != null)
			request.run(m_httpserverurl);
		else
			request.run();
		return request.getTaxonomy();
	}

	public void formatGetTaxonomyRequest(XMLWriter w) throws SAXException,
			IOException, TrexException
	{
		w.startDocument();
		// The get request opens TMRequest with 21, while every other request here passes 0.
		w.startElement("TMRequest", 21);
		w.startElement("GetTaxonomy");
		formatTaxonomy(w);
		w.endElement("GetTaxonomy");
		w.endElement("TMRequest");
		w.endDocument();
	}

	/**
	 * This method sends the whole taxonomy tree to the server
	 * 
	 * @param attribute
	 *            The taxonomy name
	 * @param tree
	 *            The taxonomy that should be set
	 */
	public void setTaxonomy(String attribute, TaxonomyTree tree) throws TrexException
	{
		m_attribute = attribute;
		m_tree = tree;
		HttpSetTaxonomyRequest request = new HttpSetTaxonomyRequest(this);
		request.setIndexUser(m_indexUser);
		request.setSSLData(m_keystore, m_truststore);
		if (m_httpserverurl != null)
			request.run(m_httpserverurl);
		else
			request.run();
	}

	public void formatSetTaxonomyRequest(XMLWriter w) throws SAXException,
			IOException, TrexException
	{
		w.startDocument();
		w.startElement("TMRequest", 0);
		w.startElement("SetTaxonomy");
		formatTaxonomy(w);
		w.startElement("TaxonomyNodeList");
		// The tree cursor is reset by getFirstNode, and m_node is overwritten on each step; after
		// the loop it is null.
		m_node = m_tree.getFirstNode();
		if (m_node != null)
		{
			// An empty tree still sends an empty TaxonomyNodeList element.
			do
			{
				formatTaxonomyNode(w);
				m_node = m_tree.getNextNode();
			}
			while (m_node != null);
		}
		w.endElement("TaxonomyNodeList");
		w.endElement("SetTaxonomy");
		w.endElement("TMRequest");
		w.endDocument();
	}

	/**
	 * This method sets a taxonomy node. If the node already exists, it will be
	 * overwritten otherwise a new node will be stored.
	 * 
	 * @param attribute
	 *            The taxonomy name
	 * @param node
	 *            The node that should be set
	 */
	public void setTaxonomyNode(String attribute, TaxonomyNode node)
			throws TrexException
	{
		m_attribute = attribute;
		m_node = node;
		HttpSetTaxonomyNodeRequest request = new HttpSetTaxonomyNodeRequest(
				this);
		request.setIndexUser(m_indexUser);
		request.setSSLData(m_keystore, m_truststore);
		// Unlike the other calls, this branch tests the manual-set flag rather than whether the
		// server URL is non-null.
		if (!m_httpserverManuallySet)
			request.run();
		else
			request.run(m_httpserverurl);
	}

	public void formatSetTaxonomyNodeRequest(XMLWriter w) throws SAXException,
			IOException, TrexException
	{
		w.startDocument();
		w.startElement("TMRequest", 0);
		w.startElement("SetTaxonomyNode");
		formatTaxonomy(w);
		formatTaxonomyNode(w);
		w.endElement("SetTaxonomyNode");
		w.endElement("TMRequest");
		w.endDocument();
	}

	/**
	 * This method requests a taxonomy node deletion
	 * 
	 * @param attribute
	 *            The taxonomy name
	 * @param nodeId
	 *            The nodeId, which should be deleted
	 */
	public void deleteTaxonomyNode(String attribute, String nodeId)
			throws TrexException
	{
		m_attribute = attribute;
		// Read later by formatDeleteTaxonomyNodeRequest as the ID element.
		m_nodeId = nodeId;
		HttpDeleteTaxonomyNodeRequest request = new HttpDeleteTaxonomyNodeRequest(
				this);
		request.setIndexUser(m_indexUser);
		request.setSSLData(m_keystore, m_truststore);
		if (m_httpserverurl != null)
			request.run(m_httpserverurl);
		else
			request.run();
	}

	public void formatDeleteTaxonomyNodeRequest(XMLWriter w)
			throws SAXException, IOException, TrexException
	{
		w.startDocument();
		w.startElement("TMRequest", 0);
		w.startElement("DeleteTaxonomyNode");
		formatTaxonomy(w);
		w.dataElement("ID", m_nodeId);
		w.endElement("DeleteTaxonomyNode");
		w.endElement("TMRequest");
		w.endDocument();
	}

	/**
	 * This method deletes the whole taxonomy
	 * 
	 * @param attribute
	 *            The taxonomy name
	 */
	public void deleteTaxonomy(String attribute) throws TrexException
	{
		m_attribute = attribute;
		HttpDeleteTaxonomyRequest request = new HttpDeleteTaxonomyRequest(this);
		request.setIndexUser(m_indexUser);
		request.setSSLData(m_keystore, m_truststore);
		if (m_httpserverurl != null)
			request.run(m_httpserverurl);
		else
			request.run();
	}

	public void formatDeleteTaxonomyRequest(XMLWriter w) throws SAXException,
			IOException, TrexException
	{
		w.startDocument();
		w.startElement("TMRequest", 0);
		w.startElement("DeleteTaxonomy");
		formatTaxonomy(w);
		w.endElement("DeleteTaxonomy");
		w.endElement("TMRequest");
		w.endDocument();
	}

	/**
	 * This method request all docs for a given taxonomy node
	 * 
	 * @param attribute
	 *            The taxonomy name
	 * @param nodeId
	 *            The node id for which docs should be send
	 * @return SearchResult
	 */
	public SearchResult getDocuments4Node(String attribute, String nodeId)
			throws TrexException
	{
		// Both fields must be set before the request runs, because formatGetDocuments4NodeRequest
		// reads them during the run.
		m_nodeId = nodeId;
		m_attribute = attribute;
		HttpGetDocuments4NodeRequest request = new HttpGetDocuments4NodeRequest(
				this);
		request.setIndexUser(m_indexUser);
		request.setSSLData(m_keystore, m_truststore);
		if (m_httpserverurl != null)
			request.run(m_httpserverurl);
		else
			request.run();
		return request.getSearchResult();
	}

	public void formatGetDocuments4NodeRequest(XMLWriter w) throws SAXException,
			IOException, TrexException
	{
		w.startDocument();
		w.startElement("TMRequest", 0);
		w.startElement("GetDocs4TaxNode");
		formatTaxonomy(w);
		w.dataElement("TaxNodeID", m_nodeId);
		w.endElement("GetDocs4TaxNode");
		w.endElement("TMRequest");
		w.endDocument();
	}

	/**
	 * update Index
	 */
	public void updateIndex() throws TrexException
	{
		// Only the index, not a taxonomy name, is sent, so m_attribute is not touched.
		HttpUpdateIndexRequest request = new HttpUpdateIndexRequest(this);
		request.setIndexUser(m_indexUser);
		request.setSSLData(m_keystore, m_truststore);
		if (m_httpserverurl != null)
			request.run(m_httpserverurl);
		else
			request.run();
	}

	public void formatUpdateIndexRequest(XMLWriter w) throws SAXException,
			IOException, TrexException
	{
		w.startDocument();
		w.startElement("TMRequest", 0);
		w.startElement("UpdateTaxIndex");
		w.dataElement("IndexID", m_indexId.getIndexName());
		// The language is sent only when it has two or more characters; null, empty and
		// one-character codes are left out.
		if (m_indexId.getLanguage() != null
				&& m_indexId.getLanguage().length() > 1)
			w.dataElement("LAISO", m_indexId.getLanguage());
		w.endElement("UpdateTaxIndex");
		w.endElement("TMRequest");
		w.endDocument();
	}

	/**
	 * Writes the index, taxonomy name and optional language shared by the taxonomy requests;
	 * callers must set m_attribute first.
	 */
	public void formatTaxonomy(XMLWriter w) throws SAXException, IOException,
			TrexException
	{
		w.dataElement("IndexID", m_indexId.getIndexName());
		w.dataElement("TaxonomyName", m_attribute);
		if (m_indexId.getLanguage() != null
				&& m_indexId.getLanguage().length() > 1)
			w.dataElement("LAISO", m_indexId.getLanguage());
	}

	/**
	 * Formats the current taxonomy node to the given XMLWriter
	 */
	public void formatTaxonomyNode(XMLWriter w) throws SAXException,
			IOException, TrexException
	{
		w.startElement("TaxonomyNode");
		// The ID is always written, so m_node and its id must be set before this is called.
		w.dataElement("ID", m_node.getId());
		if (m_node.getName() != null)
			w.dataElement("Name", m_node.getName());
		// The parent weight is only sent together with a parent ID.
		if (m_node.getParentId() != null)
		{
			w.dataElement("ParentID", m_node.getParentId());
			w.dataElement("ParentWeight", String.valueOf(m_node
					.getParentWeight()));
		}
		QueryEntry queryEntry;
		// The Where and TaxTermList elements are always written, even when the node has no entries
		// or terms.
		w.startElement("Where");
		queryEntry = m_node.getFirstQueryEntry();
		while (queryEntry != null)
		{
			formatQueryEntry(w, queryEntry);
			queryEntry = m_node.getNextQueryEntry();
		}
		w.endElement("Where");
		TaxonomyTerm taxTerm;
		w.startElement("TaxTermList");
		taxTerm = m_node.getFirstTerm();
		while (taxTerm != null)
		{
			formatTerm(w, taxTerm);
			taxTerm = m_node.getNextTerm();
		}
		w.endElement("TaxTermList");
		// A similarity of exactly 0.0 is treated as unset and left out.
		if (m_node.getSimVal() != 0.0f)
			w.dataElement("SimVal", String.valueOf(m_node.getSimVal()));
		w.endElement("TaxonomyNode");
	}

	public void formatTerm(XMLWriter w, TaxonomyTerm taxTerm)
			throws SAXException, IOException, TrexException
	{
		// A null term writes nothing.
		if (taxTerm != null)
		{
			w.startElement("TaxTerm");
			if (taxTerm.getAttribute() != null)
				w.dataElement("Name", taxTerm.getAttribute());
			// The weight is always written, since it is a number that cannot be null.
			w.dataElement("Weight", String.valueOf(taxTerm.getWeight()));
			if (taxTerm.getValue1() != null)
				w.dataElement("Value1", taxTerm.getValue1());
			if (taxTerm.getValue2() != null)
				w.dataElement("Value2", taxTerm.getValue2());
			if (taxTerm.getOperator() != null)
				w.dataElement("Operator", taxTerm.getOperator());
			w.endElement("TaxTerm");
		}
	}

	public void formatQueryEntry(XMLWriter w, QueryEntry queryEntry)
			throws SAXException, IOException, TrexException
	{
		queryEntry.format(w);
	}

	/**
	 * Returns the node list from the server's response to a node-deletion request.
	 */
	public String[] projectNodeDeletion(String attribute, String nodeId)
			throws TrexException
	{
		m_nodeId = nodeId;
		m_attribute = attribute;
		HttpProjectNodeDeletionRequest request = new HttpProjectNodeDeletionRequest(
				this);
		request.setIndexUser(m_indexUser);
		request.setSSLData(m_keystore, m_truststore);
		if (m_httpserverurl != null)
			request.run(m_httpserverurl);
		else
			request.run();
		return request.getNodes();
	}

	public void formatProjectNodeDeletionRequest(XMLWriter w)
			throws SAXException, IOException, TrexException
	{
		w.startDocument();
		w.startElement("TMRequest", 0);
		w.startElement("ProjectNodeDeletion");
		w.dataElement("IndexID", m_indexId.getIndexName());
		w.dataElement("TaxonomyName", m_attribute);
		// Here any non-null language is sent, including short codes that formatTaxonomy would
		// skip.
		if (m_indexId.getLanguage() != null)
			w.dataElement("LAISO", m_indexId.getLanguage());
		w.dataElement("TaxNodeID", m_nodeId);
		w.endElement("ProjectNodeDeletion");
		w.endElement("TMRequest");
		w.endDocument();
	}

	/**
	 * A null parentId is allowed; it is sent as an empty ParentID element.
	 */
	public String[] projectAssignmentMutation(String attribute, String nodeId,
			String parentId) throws TrexException
	{
		m_nodeId = nodeId;
		m_attribute = attribute;
		m_parentId = parentId;
		HttpProjectAssignmentMutationRequest request = new HttpProjectAssignmentMutationRequest(
				this);
		request.setIndexUser(m_indexUser);
		request.setSSLData(m_keystore, m_truststore);
		if (m_httpserverurl != null)
			request.run(m_httpserverurl);
		else
			request.run();
		return request.getNodes();
	}

	public void formatProjectAssignmentMutationRequest(XMLWriter w)
			throws SAXException, IOException, TrexException
	{
		w.startDocument();
		w.startElement("TMRequest", 0);
		w.startElement("ProjectAssignmentMutation");
		w.dataElement("IndexID", m_indexId.getIndexName());
		w.dataElement("TaxonomyName", m_attribute);
		if (m_indexId.getLanguage() != null)
			w.dataElement("LAISO", m_indexId.getLanguage());
		w.dataElement("TaxNodeID", m_nodeId);
		// ParentID is always present in this request; a missing parent becomes an empty value
		// rather than an absent element.
		if(m_parentId != null)
		{
			w.dataElement("ParentID", m_parentId);
		}else {
			w.dataElement("ParentID", ""); 
		}
		w.endElement("ProjectAssignmentMutation");
		w.endElement("TMRequest");
		w.endDocument();
	}

}
