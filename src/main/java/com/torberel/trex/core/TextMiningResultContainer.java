package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.TrexReturn;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The <code>TextMiningResultContainer</code> object consists of Element objects. For example,
 * a concepts container holds an element for each concept found in the collection, with each element
 * representing a concept. The Element objects are ordered according to
 * the sort criterion specified in the command.
 * 
 * Additional information about the query result including rank value,ordering and result type
 * can be obtained from the <code>TextMiningResultContainer</code> object.
 * 
 * 
 */
public class TextMiningResultContainer implements Serializable
{
    private static final long serialVersionUID = -7396260852811719419L;
    /**
     * Elements and properties may be shared with copies made by the copy constructor.
     */
    private ArrayList  elements   = new ArrayList();
    private ArrayList  properties = new ArrayList();
    private int        elementCounter;
    private int        propertyCounter;
    private String     key;
    /**
     * Defaults to 1 when no rank value has been set.
     */
    private float	   weight     = 1f;
    private TrexReturn ret        = null;


    /**
     * Creates a new, empty <code>TextMiningResultContainer</code> object.
     */
    public TextMiningResultContainer(){
    	
    }
    
    /**
     * Constructs a <code>TextMiningResultContainer</code> object from an existing
     * <code>TextMiningResultContainer</code> object.
     * 
     * @param tmesc
     *            <code>TextMiningResultContainer</code> object to copy
     */
    protected TextMiningResultContainer(TextMiningResultContainer tmesc)
    {
        if (tmesc != null)
        {
        	synchronized(tmesc){
	        	
	            // Shared rather than copied, so adding or sorting in one container changes the
	            // other as well.
	            this.elements = tmesc.elements; // cheaper
	            this.properties = tmesc.properties; // cheaper
	            // Each copy walks the shared lists with its own cursors, starting from the
	            // beginning.
	            this.elementCounter = 0;
	            this.propertyCounter = 0;
	            this.key = tmesc.key;
	            this.weight = tmesc.weight;
	            this.ret = tmesc.getErrorCode();
        	}
        }
    }    

    /**
     * Returns the first element of this <code>TextMiningResultContainer</code>
     * object.
     * 
     * @return first Element
     */
    public ResultElement getFirstElement()
    {
        // Resets the cursor; returns null when the container has no elements.
        elementCounter = 0;
        if (elementCounter < elements.size())
        {
            ResultElement ele = (ResultElement) elements.get(elementCounter);
            elementCounter++;
            return ele;
        }
        else
            return null;
    }

    /**
     * Returns the next Element of this <code>TextMiningResultContainer</code>
     * object.
     * 
     * @return next Element
     */
    public ResultElement getNextElement()
    {
        // Returns null at the end; the cursor stays there until getFirstElement resets it.
        if (elementCounter < elements.size())
        {
            ResultElement ele = (ResultElement) elements.get(elementCounter);
            elementCounter++;
            return ele;
        }
        else
            return null;
    }

    /**
     * Adds a <code>ResultElement<code> to this
     * <code>TextMiningResultContainer</code> object.
     *
     * @param element
     * @throws TrexException
     */
    protected void addElement(ResultElement element)
            throws TrexException
    {
        elements.add(element);
    }

    /**
     * Returns the error code of this <code>TextMiningResultContainer</code>
     * object.
     * 
     * @return error code
     */
    public TrexReturn getErrorCode()
    {
        // Created on demand so callers never get null; 0 when no code was set.
        if (ret == null)
            ret = new TrexReturn(0);
        return ret;
    }

    /**
     * Sets the error code
     * 
     * @param ret_
     *            error code
     */
    protected void setErrorCode(TrexReturn ret_)
    {
        ret = ret_;
    }

    /**
     * Returns the number of Element objects available for this
     * <code>TextMiningResultContainer</code> object.
     * 
     * @return number of element objects
     */
    public int size()
    {
        return elements.size();
    }

    /**
     * Returns the number of property objects available for this
     * <code>TextMiningResultContainer</code> object.
     * 
     * @return number of property objects
     */
    public int countProperties()
    {
        return properties.size();
    }

    /**
     * Returns the key of this <code>TextMiningResultContainer</code> object.
     * 
     * @return key of container
     */
    public String getKey()
    {
        return key;
    }

    /**
     * Sets the key String
     * 
     * @param key_
     *            String to be set
     * @throws TrexException
     */
    protected void setKey(String key_)
            throws TrexException
    {
        key = key_;
    }

    /**
     * Returns the rank value of this <code>TextMiningResultContainer</code> -
     * if defined.
     * 
     * @return rank value
     */
    public float getWeight()
    {
        return weight;
    }

    /**
     * sets the rank value
     * 
     * @param rankvalue_
     */
    protected void setWeight(float rankvalue_)
    {
        this.weight = rankvalue_;
    }
    
    /**
     * Returns the first property of this <code>TextMiningResultContainer</code>
     * object.
     * 
     * @return first property
     */
    public ResultElement getFirstProperty()
    {
        // Properties have their own cursor, independent of the element walk.
        propertyCounter = 0;
        if (propertyCounter < properties.size())
        {
            ResultElement prop = (ResultElement) properties
                    .get(propertyCounter);
            propertyCounter++;
            return prop;
        }
        else
            return null;
    }

    /**
     * Returns the next property of this <code>TextMiningResultContainer</code>
     * object.
     * 
     * @return next property
     * @see #getFirstProperty
     */
    public ResultElement getNextProperty()
    {
        if (propertyCounter < properties.size())
        {
            ResultElement prop = (ResultElement) properties
                    .get(propertyCounter);
            propertyCounter++;
            return prop;
        }
        else
            return null;
    }

    /**
     * Adds the specified <code>ResultElement<code> to this <code>TextMiningResultContainer</code> object.
     * @param property ResultElement to be added
     * @throws TrexException
     */
    protected void addProperty(ResultElement property)
            throws TrexException
    {
        properties.add(property);
    }
    
    /**
     * Sorts the elements using a <code>ResultElementComparator</code>.
     */
    protected void sortElementsByRankvalue()
    		throws TrexException
    {
    	// Reorders the list in place, which also reorders any copy sharing it, and does not reset
    	// elementCounter.
    	Collections.sort(elements, new ResultElementComparator());
    }
}
