package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.TrexReturn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Implements a taxonomy tree..
 *
 */
public class TaxonomyTree
{

    private TrexReturn m_return = null;
    /**
     * Nodes are kept in insertion order and are never removed, so countNodes always equals the
     * number of successful addNode calls.
     */
    private List m_nodes = new ArrayList();
    private Iterator m_nodeIterator = null;
    private Iterator m_childrenIterator = null;
    /**
     * Set once the lookup map is built; addNode clears it, so the next lookup rebuilds the map
     * including the added nodes.
     */
    private boolean m_hashMapCalculated = false;
    /**
     * Maps node id to NodeInfo; the null key holds a synthetic root whose children are the nodes
     * without a parent id.
     */
    private HashMap m_hashMap = new HashMap();
    
    /**
     * This class bundles all information about one node in the HashMap.
     */
    private class NodeInfo
    {
        public TaxonomyNode node;
        public String parentId;
        public List children = new ArrayList();
    }

    /**
     * Read the first node of the taxonomy tree.
     *
     * @return first taxonomy node or <code>null</code>
     */
    public TaxonomyNode getFirstNode() throws TrexException
    {
        // Each call starts a fresh iterator over the shared list, so only one first/next walk can
        // run at a time per tree.
        m_nodeIterator = m_nodes.iterator();
        if (m_nodeIterator.hasNext()){
            return (TaxonomyNode) m_nodeIterator.next();
        } else {
            // no nodes at all...
            return null;
        }
    }

    /**
     * Read the next node of the taxonomy tree.
     *
     * @return next taxonomy node or <code>null</code>
     * @see #getFirstNode
     */
    public TaxonomyNode getNextNode() throws TrexException
    {
        // Returns null when getFirstNode was never called instead of failing.
        if (m_nodeIterator == null) return null;
        if (m_nodeIterator.hasNext()){
            return (TaxonomyNode) m_nodeIterator.next();
        } else {
            // no more nodes...
            return null;
        }
    }

    /**
     * Searches a node with the given node-ID.
     *
     * @param nodeId node-ID
     * @return taxonomy node or <code>null</code> if node not found
     */
    public TaxonomyNode getNode(String nodeId) throws TrexException
    {
        // Builds the map lazily on the first lookup; later lookups reuse it until a node is added.
        calculateHashMap();
        NodeInfo nodeInfo = (NodeInfo) m_hashMap.get(nodeId);
        // A null nodeId finds the synthetic root, whose node is null, so it also yields null here.
        if ((nodeInfo == null) || (nodeInfo.node == null)){
            return null;
        } else {
            return nodeInfo.node;
        }
    }

    /**
     * Read the parent node of a node with a given node-ID.
     *
     * @param nodeId node-ID
     * @return parentNode taxonomy node or <code>null</code> if parent node not found
     */
    public TaxonomyNode getParent(String nodeId) throws TrexException
    {
        calculateHashMap();
        NodeInfo nodeInfo = (NodeInfo) m_hashMap.get(nodeId);
        if ((nodeInfo == null) || (nodeInfo.node == null)){
            return null;
        } else {
            // For a top-level node the parent id is null, which hits the synthetic root and so
            // returns null.
            nodeInfo = (NodeInfo) m_hashMap.get(nodeInfo.parentId);
            if ((nodeInfo == null) || (nodeInfo.node == null)){
                return null;
            } else {
                return nodeInfo.node;
            }
        }
    }

    /**
     * Read the first child node of a node with a given node-ID.
     *
     * @param nodeId node-ID
     * @return first children node or <code>null</code>
     */
    public TaxonomyNode getFirstChild(String nodeId) throws TrexException
    {
        // A null nodeId returns the first top-level node, because the root entry lists all nodes
        // without a parent id.
        calculateHashMap();
        NodeInfo nodeInfo = (NodeInfo) m_hashMap.get(nodeId);
        if ((nodeInfo == null) || (nodeInfo.children == null) ||
                                  (nodeInfo.children.size() == 0)){
            // no children at all...
            return null;
        } else {
            // Replaces any child walk in progress; getNextChild then continues this parent's
            // children.
            m_childrenIterator = nodeInfo.children.iterator();
            if (m_childrenIterator.hasNext()){
                return (TaxonomyNode)m_childrenIterator.next();
            } else {
                // no children at all...
                return null;
            }
        }
    }

    /**
     * Read the next child node of a node. Child must be read after
     * evaluation of the parent using the <code>getFirstChild()</code>
     * method. 
     *
     * @return next children node or <code>null</code>
     * @see #getFirstChild
     */
    public TaxonomyNode getNextChild() throws TrexException
    {
        // Returns null when getFirstChild was never called or found no children.
        if (m_childrenIterator == null) return null;
        if (m_childrenIterator.hasNext()){
            return (TaxonomyNode)m_childrenIterator.next();
        } else {
            // no more children...
            return null;
        }
    }

    /**
     * Get the last error.
     *
     * @return error code
     */
    public TrexReturn getLastError()
    {
        // Never set elsewhere in this class, so it stays a return code of 0 unless a subclass or
        // caller changes it.
        if (m_return == null)
            m_return = new TrexReturn(0);
        return m_return;
    }

    /**
     * Counts the number of nodes in this taxonomy tree.
     *
     * @return number of nodes in this taxonomy tree
     */
    public int countNodes()
    {
        return m_nodes.size();
    }

    /**
     * Counts the number of children nodes of a parent node with the given node-ID.
     *
     * @param nodeId node-ID
     * @return number of children nodes of a parent node or <code>0</code>
     */
    public int countChildren(String nodeId)
    {
        calculateHashMap();
        NodeInfo nodeInfo = (NodeInfo) m_hashMap.get(nodeId);
        // Unknown ids give 0, and a null id counts the top-level nodes.
        if ((nodeInfo == null) || (nodeInfo.children == null)) return 0;
        else
            return nodeInfo.children.size();
    }

    /**
     * Adds a taxonomy node to this tree.
     *
     * @param node node to be added
     */
    public void addNode(TaxonomyNode node) throws TrexException
    {
        // Both checks run before insertion so the map build can rely on a non-null id for every
        // node.
        if (node == null)
            throw new TrexException(7203, "node", "null",
                    "addNode()", TaxonomyTree.class.getName()); 
        if (node.getId() == null)
            throw new TrexException(7203, "node.Id", "null",
                    "addNode()", TaxonomyTree.class.getName()); 
        m_nodes.add(node);
        m_hashMapCalculated = false;
    }

    /**
     * Costs O(n squared): for each node every node is scanned for children. Example: 100 nodes
     * need 10,000 parent comparisons.
     */
    private void calculateHashMap()
    {
        if (m_hashMapCalculated) return;

        // prepare root node
        String id = null;
        NodeInfo ni;
        TaxonomyNode n;
        ni = new NodeInfo();
        ni.node = null;
        ni.parentId = null;
        for (Iterator i = m_nodes.iterator(); i.hasNext(); ){
            n = (TaxonomyNode)i.next();
            if (n.getParentId() == null) ni.children.add(n);
        }
        // Stored under the null key so a null id lookup reaches the top-level nodes.
        m_hashMap.put(id, ni);

        // prepare all other nodes
        for (Iterator i = m_nodes.iterator(); i.hasNext(); ){
            n = (TaxonomyNode)i.next();
            id = n.getId();
            ni = new NodeInfo();
            ni.node = n;
            ni.parentId = n.getParentId();
            // Reuses n as the inner loop variable; the outer node is already captured in ni.node
            // and id.
            for (Iterator j = m_nodes.iterator(); j.hasNext(); ){
                n = (TaxonomyNode)j.next();
                if ((n.getParentId() != null) && (n.getParentId().equals(id))) ni.children.add(n);
            }
            // With duplicate ids the later node replaces the earlier entry, and both share the
            // same child list contents.
            m_hashMap.put(id, ni);
        }

        m_hashMapCalculated = true;
    }

}
