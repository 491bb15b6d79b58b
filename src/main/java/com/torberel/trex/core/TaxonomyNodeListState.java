/*
 * SAX parse state for a list of taxonomy nodes: on creation it has the reactor start a new
 * taxonomy tree. Each TaxonomyNode element hands parsing to a TaxonomyNodeState, and the finished
 * node is added to the tree when that element ends.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class TaxonomyNodeListState extends TMBaseState
{
    /**
     * Built once, on first construction, and shared by all instances.
     */
    private static Hashtable methodTable = null;

    public TaxonomyNodeListState(TMResponseReactor reactor_)
    {
        super(reactor_);
        if (methodTable == null)
            methodTable = makeMethodTable();
        reactor.createTaxonomyTree();
    }

    public Method findMethod(String name)
    {
        return (Method) methodTable.get(name);
    }

    public void start_TaxonomyNode() throws SAXException
    {
        begin(new TaxonomyNodeState(reactor));
    }
    public void end_TaxonomyNode(Object res) throws Exception
    {
        reactor.addTaxonomyNodeToTaxonomyTree();
    }

    public Object finish()
    {
        return null;
    }
}
