/*
 * SAX parse state for one taxonomy node: its constructor has the reactor create a node, and each
 * end handler passes the element's text to the reactor to fill that current node. Where and
 * TaxTermList elements are handed to nested states, and their end handlers do nothing further.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class TaxonomyNodeState extends TMBaseState
{
    /**
     * Built by makeMethodTable on the first construction and shared by all instances; findMethod
     * looks handlers up in it by name.
     */
    private static Hashtable methodTable = null;

    public TaxonomyNodeState(TMResponseReactor reactor_)
    {
        super(reactor_);
        if (methodTable == null)
            methodTable = makeMethodTable();
        reactor.createTaxonomyNode();
    }

    public Method findMethod(String name)
    {
        return (Method) methodTable.get(name);
    }


    public void start_ID() throws SAXException
    {
    }
    public void end_ID(Object res) throws SAXException
    {
        // The result is cast to String, so a result of any other type throws ClassCastException.
        reactor.setIdInTaxonomyNode((String) res);
    }

    public void start_Name() throws SAXException
    {
    }
    public void end_Name(Object res) throws SAXException
    {
        reactor.setNameInTaxonomyNode((String) res);
    }

    public void start_ParentID() throws SAXException
    {
    }
    public void end_ParentID(Object res) throws SAXException
    {
        reactor.setParentIdInTaxonomyNode((String) res);
    }

    public void start_ParentWeight() throws SAXException
    {
    }
    public void end_ParentWeight(Object res) throws SAXException
    {
        // The text must parse as a float; for example, "0.5" gives 0.5f. Otherwise
        // Float.parseFloat throws NumberFormatException, and null text throws
        // NullPointerException. end_SimVal follows the same rule.
        reactor.setParentWeightInTaxonomyNode(Float.parseFloat((String) res));
    }

    public void start_Where() throws SAXException
    {
        begin(new TMWhereState(reactor));
    }
    public void end_Where(Object res) throws SAXException
    {
    }

    public void start_TaxTermList() throws SAXException
    {
        begin(new TaxTermListState(reactor));
    }
    public void end_TaxTermList(Object res) throws SAXException
    {
    }

    public void start_SimVal() throws SAXException
    {
    }
    public void end_SimVal(Object res) throws SAXException
    {
        reactor.setSimValInTaxonomyNode(Float.parseFloat((String) res));
    }

    public Object finish()
    {
        return null;
    }
}
