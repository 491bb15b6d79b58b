/*
 * Holds the child TNodes of a parent node and records itself as the container of each child when
 * it is added.
 */
package com.torberel.trex.tns;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Nodes go into the private nodes list, not the ArrayList this class extends; size(), get() and
 * clear() work on that list.
 */
class NodeList extends ArrayList implements Serializable
{
    private static final long serialVersionUID = -1395670427616235829L;

    private ArrayList nodes;

    private TNode parent;

    public NodeList(TNode p)
    {
        this.parent = p;
        this.nodes = new ArrayList();
    }

    public TNode getParent()
    {
        return parent;
    }

    public void add(TNode node)
    {
        node.setContainer(this);
        nodes.add(node);
    }

    public int countNodes()
    {
        return this.nodes.size();
    }

    @Override
    public int size()
    {
        return this.nodes.size();
    }

    @Override
    public Object get(int index)
    {
        return this.nodes.get(index);
    }

    @Override
    public void clear()
    {
        this.nodes.clear();
    }

    @Override
    public Object clone()
    {
        // The copy gets a new parent TNode built from the name, value and flags of this list's
        // parent, so getParent on the copy returns a different object.
        TNode tn = new TNode(this.getParent().getName(), this.getParent()
                .getValue(), this.getParent().getFlags());
        NodeList nodeList = new NodeList(tn);
        // ArrayList.clone is shallow, so both lists then refer to the same TNode objects.
        nodeList.nodes = (ArrayList) this.nodes.clone();
        return nodeList;
    }

}
