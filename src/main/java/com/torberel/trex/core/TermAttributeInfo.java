package com.torberel.trex.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents attribute definitions of a query term of a mining query.
 *
 *
 */
public class TermAttributeInfo implements Serializable
{

    private static final long serialVersionUID = -6614545881180591590L;

	/**
     * the query term
     */
    private String    _queryTerm       = null;
    /**
     * list of all attribute definitions of this query term
     */
    private List    _attrDefVector   = new ArrayList();
    /**
     * vector index used for getNextAttrDef()
     */
    private int _attrDefVectorIndex = 0;

    public TermAttributeInfo(){
    }
    
    /**
     * Constructs a <code>TermAttributeInfo</code> object with the given query term.
     *
     * @param queryTerm the query term
     */
    public TermAttributeInfo(String queryTerm)
    {
        _queryTerm = queryTerm;
    }

    /**
     * Constructs a copy of a <code>TermAttributeInfo</code> object.
     *
     * @param tai <code>TermAttributeInfo</code> object to copy
     */
    protected TermAttributeInfo(TermAttributeInfo tai)
    {
        this._queryTerm = tai.getQueryTerm();
        // The definition list is shared, not copied, so definitions added to either object appear
        // in both.
        this._attrDefVector = tai._attrDefVector; // cheaper      
        // The copy gets its own cursor starting at the first definition.
        this._attrDefVectorIndex = 0;
    }
    
    /**
     * used by TRex - sets the query term.
     *
     * @param queryTerm query term
     */
    protected void setQueryTerm(String queryTerm)
    {
        _queryTerm = queryTerm;
    }
    
    /**
     *  Returns the query term
     * @return the query term
     */
    public String getQueryTerm()
    {
        return _queryTerm;
    }
    
    /**
     * used by TRex - adds an attribute definition.
     *
     * @param attributeName
     * @param attributeType
     */
    protected void addAttributeDefinition(String attributeName, String attributeType)
    {
        _attrDefVector.add(new AttributeDefinition(attributeName, attributeType));
    }
    
    /**
     * Returns the first attribute definition.
     *
     * @return first attribute definition
     */
    public AttributeDefinition getFirstAttrDef()
    {
        // Resets the cursor so a new walk always starts at index 0.
        _attrDefVectorIndex = 0;
        return getNextAttrDef();
    }
    
    /**
     * Returns the next attribute definition.
     *
     * @return next attribute definition
     * @see #getFirstAttrDef
     */
    public AttributeDefinition getNextAttrDef()
    {
        // Returns null once all definitions are read; the cursor stays at the end until
        // getFirstAttrDef is called again.
        if (_attrDefVectorIndex < _attrDefVector.size())
            return(AttributeDefinition)_attrDefVector.get(_attrDefVectorIndex++);
        else
            return null;
    }
}
