/*
 * Gives callers one entry point for reading and changing the taxonomies of a search index and for
 * listing the documents under a taxonomy node. The caller first sets the target index with
 * setIndexId. Every later operation builds a fresh HttpTaxonomy from that shared index id, the
 * inherited SSL data and index user, and, if one was given, a manually set server URL, then
 * delegates to it. Each operation wraps the call in a TREXIMonitor component and logs its start
 * and finish. A finally block closes the monitor, so it is ended even when the call throws.
 */
package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.util.jARM.TREXIMonitor;

public class TaxonomyManager extends BaseManager
{
    /**
     * One logging location shared by all instances; the operations write info messages at start
     * and finish, and an error message when a stored URL cannot be parsed.
     */
    private static com.sap.tc.logging.Location log = com.sap.tc.logging.Location.getLocation(TaxonomyManager.class.getName());
    /**
     * Target index shared by every operation; it stays null until setIndexId runs, and
     * getNewTaxonomyInstance throws error 7230 while it or its index name is null.
     */
    private IndexId m_indexId = null;
    /**
     * URL string built from the parts given to the six-argument setIndexId; it is parsed back into
     * a URL each time a taxonomy instance is made.
     */
    private String m_httpserverurl;
    /**
     * Once true it stays true: the two-argument setIndexId resets neither this flag nor
     * m_httpserverurl, so a URL set earlier is still applied after switching to another index.
     */
    private boolean m_httpserverManuallySet = false;

    /**
     * Protected, so instances can be made only from subclasses or from within this package.
     */
    protected TaxonomyManager()
    {
    }

    /**
     * Set index id for further connections with index server
     * @param indexname index name
     * @param language language
     * @exception TrexException
     */
    public void setIndexId(String indexname, String language) throws TrexException
    {
        // A fresh IndexId is built on every call, so fields set on an earlier one, such as its
        // HTTP server URL, do not carry over to it; the manager's own stored URL does.
        m_indexId = new IndexId();
        m_indexId.setIndexName(indexname);
        m_indexId.setLanguage(language);
    }

    /**
     * Like the two-argument form, but also fixes the server URL: HttpServerURL.getURL joins the
     * parts, and the result is kept as a string for later instances and also stored on the IndexId
     * itself.
     */
    public void setIndexId(String indexname, String language, String url_type, String url_host, int url_port, String url_path) throws TrexException
    {
        m_indexId = new IndexId();
        m_indexId.setIndexName(indexname);
        m_indexId.setLanguage(language);

        m_httpserverManuallySet = true;
        // Stored as a string; getNewTaxonomyInstance turns it back into a URL and reports error
        // 7219 if that fails.
        m_httpserverurl = com.torberel.trex.core.util.HttpServerURL.getURL(url_type, url_host, url_port, url_path).toString();

        m_indexId.setHttpServerUrl(url_type, url_host, url_port, url_path);
        m_httpserverManuallySet = true;
    }

    /**
     * returns taxonomy for index with new id
     * @param taxName taxonomy name
     * @return the taxonomy for the current index
     * @exception TrexException
     */
    public TaxonomyTree getTaxonomy(String taxName) throws TrexException
    {

        // A new monitor is made for each call, and the finally block ends both its component and
        // its request, so it is closed on success and on any exception from the taxonomy call.
        TREXIMonitor monitor = new TREXIMonitor();
        try
        {
            monitor.startComponent("EP:KM:TREX:TAX");
            // Fails here with 7230, before anything is logged or sent, when no index has been set.
            AbstractTaxonomy taxonomy = getNewTaxonomyInstance();
            taxonomy.setIndexId(m_indexId);
            log.infoT("Getting of taxonomy '" + taxName + "' started");
            monitor.compAction("EP:KM:TREX:TAX", "get taxonomy " + taxName + " for index" + m_indexId);
            // The tree comes straight from the HttpTaxonomy instance and is returned unchanged.
            TaxonomyTree tree = taxonomy.getTaxonomy(taxName);
            log.infoT("Getting of taxonomy '" + taxName + "' finished");
            return tree;
        } finally
        {
            monitor.endComponent("EP:KM:TREX:TAX");
            monitor.endRequest();
            monitor = null;
        }

    }

    /**
     * Set tax nodes for a theme and index
     * @param themeName id of taxonomy
     * @param tree taxonomy tree with all nodes
     * @exception TrexException
     */
    public void setTaxonomy(String themeName, TaxonomyTree tree) throws TrexException
    {

        TREXIMonitor monitor = new TREXIMonitor();
        try
        {
            monitor.startComponent("EP:KM:TREX:TAX");
            // A null tree is rejected with error 7203 naming the parameter; the throw is inside
            // the try, so the monitor is still ended.
            if (tree != null)
            {
                AbstractTaxonomy taxonomy = getNewTaxonomyInstance();
                taxonomy.setIndexId(m_indexId);
                log.infoT("Setting of taxonomy '" + themeName + "' for index '" + m_indexId + "' started");
                monitor.compAction("EP:KM:TREX:TAX", "set taxonomy for taxonomy '" + themeName + "' for index" + m_indexId);
                taxonomy.setTaxonomy(themeName, tree);
                log.infoT("Setting of taxonomy '" + themeName + "' finished");
            } else
                throw new TrexException(7203, "tree", "null", "setTaxonomy()", TaxonomyManager.class.getName());
        } finally
        {
            monitor.endComponent("EP:KM:TREX:TAX");
            monitor.endRequest();
            monitor = null;
        }
    }

    /**
     * Set one tax node for a theme and index
     * @param themeName id of taxonomy
     * @param node taxonomy node
     * @exception TrexException
     */
    public void setTaxonomyNode(String themeName, TaxonomyNode node) throws TrexException
    {

        TREXIMonitor monitor = new TREXIMonitor();
        try
        {
            monitor.startComponent("EP:KM:TREX:TAX");
            // Both checks run before a taxonomy instance is made, so a bad node fails with 7203
            // even when no index is set; for example, a node with id "" has length 0 < 1 and is
            // rejected. themeName is not checked.
            if (node == null)
                throw new TrexException(7203, "node", "null", "setTaxonomyNode()", TaxonomyManager.class.getName());
            if (node.getId() == null || node.getId().length() < 1)
                throw new TrexException(7203, "node.getId()", "null", "setTaxonomyNode()", TaxonomyManager.class.getName());

            AbstractTaxonomy taxonomy = getNewTaxonomyInstance();
            taxonomy.setIndexId(m_indexId);
            log.infoT("Setting of taxonomy node '" + node.getId() + "' started");
            monitor.compAction("EP:KM:TREX:TAX", "set taxonomy node " + node.getId() + " for taxonomy " + themeName + " for index" + m_indexId);
            taxonomy.setTaxonomyNode(themeName, node);
            log.infoT("Setting of taxonomy node '" + node.getId() + "' finished");
        } finally
        {
            monitor.endComponent("EP:KM:TREX:TAX");
            monitor.endRequest();
            monitor = null;
        }
    }

    /**
     * Delete one node of taxonomy
     * @param themeId id of taxonomy
     * @param nodeId id of taxonomy node
     * @exception TrexException
     */
    public void deleteTaxonomyNode(String themeId, String nodeId) throws TrexException
    {
        TREXIMonitor monitor = new TREXIMonitor();
        try
        {
            monitor.startComponent("EP:KM:TREX:TAX");
            AbstractTaxonomy taxonomy = getNewTaxonomyInstance();
            taxonomy.setIndexId(m_indexId);
            log.infoT("Deletion of taxonomy node '" + nodeId + "' started");
            monitor.compAction("EP:KM:TREX:TAX", "delete taxonomy node " + nodeId + " for taxonomy " + themeId + " for index" + m_indexId);
            // Neither id is checked here; both go to the taxonomy instance as given.
            taxonomy.deleteTaxonomyNode(themeId, nodeId);
            log.infoT("Deletion of taxonomy node '" + nodeId + "' finished");
        } finally
        {
            monitor.endComponent("EP:KM:TREX:TAX");
            monitor.endRequest();
            monitor = null;
        }
    }

    /**
     * Delete whole taxonomy
     * @param taxonomyName id of taxonomy
     * @exception TrexException
     */
    public void deleteTaxonomy(String taxonomyName) throws TrexException
    {
        TREXIMonitor monitor = new TREXIMonitor();
        try
        {
            monitor.startComponent("EP:KM:TREX:TAX");
            AbstractTaxonomy taxonomy = getNewTaxonomyInstance();
            taxonomy.setIndexId(m_indexId);
            log.infoT("Deletion of taxonomy '" + taxonomyName + "' started");
            monitor.compAction("EP:KM:TREX:TAX", "delete taxonomy " + taxonomyName + " for index" + m_indexId);
            taxonomy.deleteTaxonomy(taxonomyName);
            log.infoT("Deletion of taxonomy '" + taxonomyName + "' finished");
        } finally
        {
            monitor.endComponent("EP:KM:TREX:TAX");
            monitor.endRequest();
            monitor = null;
        }
    }

    /**
     * Get all documents treated by a taxonomy node
     * @param taxonomyName id of taxonomy
     * @param nodeId id of taxonomy node
     * @return the documents of the node
     * @exception TrexException
     */
    public SearchResult getDocuments4Node(String taxonomyName, String nodeId) throws TrexException
    {
        TREXIMonitor monitor = new TREXIMonitor();
        try
        {
            monitor.startComponent("EP:KM:TREX:TAX");
            AbstractTaxonomy taxonomy = getNewTaxonomyInstance();
            taxonomy.setIndexId(m_indexId);
            log.infoT("GetDocuments4Node for node '" + nodeId + "' in taxonomy '" + taxonomyName + "' started");
            monitor.compAction("EP:KM:TREX:TAX", "get documents for node " + nodeId + " for taxonomy " + taxonomyName + " for index" + m_indexId);
            // The SearchResult comes from the HttpTaxonomy instance and is returned unchanged.
            SearchResult sresult = taxonomy.getDocuments4Node(taxonomyName, nodeId);
            log.infoT("GetDocuments4Node for node '" + nodeId + "' in taxonomy '" + taxonomyName + "' finished");
            return sresult;
        } finally
        {
            monitor.endComponent("EP:KM:TREX:TAX");
            monitor.endRequest();
            monitor = null;
        }
    }

    /**
     * Sends the taxonomy and node to the taxonomy instance and returns its string array unchanged;
     * nothing in this manager is modified.
     */
    public String[] projectNodeDeletion(String taxonomyName, String nodeId) throws TrexException
    {
        TREXIMonitor monitor = new TREXIMonitor();
        try
        {
            monitor.startComponent("EP:KM:TREX:TAX");
            AbstractTaxonomy taxonomy = getNewTaxonomyInstance();
            taxonomy.setIndexId(m_indexId);
            log.infoT("ProjectNodeDeletion for node '" + nodeId + "' in taxonomy '" + taxonomyName + "' started");
            monitor.compAction("EP:KM:TREX:TAX", "project node deletion for node " + nodeId + " for taxonomy " + taxonomyName + " for index" + m_indexId);
            String[] answer = taxonomy.projectNodeDeletion(taxonomyName, nodeId);
            log.infoT("ProjectNodeDeletion for node '" + nodeId + "' in taxonomy '" + taxonomyName + "' finished");
            return answer;
        } finally
        {
            monitor.endComponent("EP:KM:TREX:TAX");
            monitor.endRequest();
            monitor = null;
        }
    }

    /**
     * Passes the node and its proposed new parent to the taxonomy instance and returns the string
     * array it answers with, unchanged.
     */
    public String[] projectAssignmentMutation(String taxonomyName, String nodeId, String newParentId) throws TrexException
    {
        TREXIMonitor monitor = new TREXIMonitor();
        try
        {
            monitor.startComponent("EP:KM:TREX:TAX");
            AbstractTaxonomy taxonomy = getNewTaxonomyInstance();
            taxonomy.setIndexId(m_indexId);
            log.infoT("ProjectAssignmentMutation for node '" + nodeId + "' in taxonomy '" + taxonomyName + "' started");
            monitor.compAction("EP:KM:TREX:TAX", "projectAssignmentMutation for node " + nodeId + "new parent " + newParentId + " for taxonomy " + taxonomyName + " for index" + m_indexId);
            String[] answer = taxonomy.projectAssignmentMutation(taxonomyName, nodeId, newParentId);
            log.infoT("ProjectAssignmentMutation for node '" + nodeId + "' in taxonomy '" + taxonomyName + "' finished");
            return answer;
        } finally
        {
            monitor.endComponent("EP:KM:TREX:TAX");
            monitor.endRequest();
            monitor = null;
        }
    }

    /**
     * Acts on the whole current index rather than on one taxonomy.
     */
    public void updateIndex() throws TrexException
    {
        TREXIMonitor monitor = new TREXIMonitor();
        try
        {
            monitor.startComponent("EP:KM:TREX:TAX");
            AbstractTaxonomy taxonomy = getNewTaxonomyInstance();
            taxonomy.setIndexId(m_indexId);
            // m_indexId is read only after getNewTaxonomyInstance has checked it, so this line
            // cannot meet a null index id.
            log.infoT("Update of index '" + m_indexId.getIndexName() + "' started");
            monitor.compAction("EP:KM:TREX:TAX", "taxonomy update of index " + m_indexId);
            taxonomy.updateIndex();
            log.infoT("Update of index '" + m_indexId.getIndexName() + "' finished");
        } finally
        {
            monitor.endComponent("EP:KM:TREX:TAX");
            monitor.endRequest();
            monitor = null;
        }
    }

    /**
     * Builds the HttpTaxonomy that every public operation delegates to, so all of them share its
     * precondition: an index id with a non-null name must be set, or error 7230 is thrown.
     */
    private AbstractTaxonomy getNewTaxonomyInstance() throws TrexException
    {
        if (m_indexId == null || m_indexId.getIndexName() == null)
            throw new TrexException(7230);

        HttpTaxonomy ht = new HttpTaxonomy();
        ht.setIndexId(m_indexId);
        // m_keystore, m_truststore and m_indexUser are inherited from BaseManager and copied onto
        // each new instance, so changes to them take effect from the next operation.
        ht.setSSLData(m_keystore, m_truststore);
        ht.setIndexUser(m_indexUser);
        if (m_httpserverManuallySet)
        {
            try
            {
                // The URL is applied only when it was set by hand; otherwise no URL is set on the
                // instance here. A parse failure is logged and rethrown as 7219 carrying the bad
                // URL, without the original exception.
                ht.setURL(com.torberel.trex.core.util.HttpServerURL.getURL(m_httpserverurl));
                log.infoT("URL manually set to: '" + m_httpserverurl + "'");
            } catch (TrexException e)
            {
                log.errorT("URL: '" + m_httpserverurl + "' is not a valid URL: " + e.getMessage());
                throw new TrexException(7219, m_httpserverurl);
            }
        }
        return ht;
    }


}
