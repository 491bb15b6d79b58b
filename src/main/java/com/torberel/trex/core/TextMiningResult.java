package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.TrexReturn;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The <code>TextMiningResult</code> object is used to retrieve mining results in the following
 * object hierachy:<p>
 * 
 * TextMiningResult: <ul> <li> The result of a query consists of Container objects that
 * represent a partial result (i.e. for subcommands). Element objects are found in Container objects.
 * A container represents a partial result i.e. for subcommands in the text mining query.</ul>
 * 
 * TextMiningResultContainer:<ul> <li>Each container consists of Element objects. For example,
 * a concepts container holds an element for each concept found in the collection, with each element
 * representing a concept.</ul>
 * 
 * ResultElement: <ul> <li>Properties provide additional information about elements, and are relevant for
 * doclookup,entity and extraction queries. The number of properties for an element corresponds to the number of
 * attributes specified in the query. An entity query, for example, might have attribute specifications as follows:
 * "person(<code>Workplace</code>) e-mail(<code>E-mail</code>) gender(<code>Sex</code>)". Here, three attributes are
 * specified, so each element in the result will have three properties.</ul>
 * 
 */
public class TextMiningResult implements Serializable
{

    private static final long serialVersionUID = 6092418340722967245L;
    private ArrayList     containers = new ArrayList();
    private int           containerIndex;
    private TrexReturn    ret;
    private String m_trexCommandResult = null;
    
    /**
     * Creates a new, empty TextMiningResult object.
     */
    public TextMiningResult(){
    	
    }

    /**
     * Constructs a <code>TextMiningResult</code> object from an existing
     * <code>TextMiningResult</code> object.
     * 
     * @param tmr
     *            <code>TextMiningResult</code> object to copy
     */
    protected TextMiningResult(TextMiningResult tmr)
    {
        if (tmr != null)
        {
        	// Locks the source so no other thread that also synchronizes on it can change it
        	// during the copy; the walk also moves the source's own container cursor.
        	synchronized(tmr){ 
	            // The new object's cursor starts before the first container.
	            containerIndex = 0;
	            for (TextMiningResultContainer tmrc=tmr.getFirstContainer(); tmrc != null; tmrc=tmr.getNextContainer())
	            {
	                // Each container is wrapped in a new container that shares element and
	                // property lists but has its own cursors.
	                tmrc = new TextMiningResultContainer(tmrc);
	                try
	                {
	                    addContainer(tmrc);
	                }
	                catch (TrexException tdbe)
	                { /* addContainer does not actually throw */
	                }
	            }
	            // getErrorCode never returns null, so the copy always has a return code, 0 if the
	            // source had none.
	            this.ret = tmr.getErrorCode();
	            this.m_trexCommandResult = tmr.getTrexCommandResult();
        	}
        }
    }
    
    /**
     * Returns the last error of this <code>TextMiningResult</code> object - if
     * available.
     * 
     * @return last error
     */
    public TrexReturn getErrorCode()
    {
        // Created on demand so callers always get a non-null code, 0 when none was set.
        if (ret == null)
            ret = new TrexReturn(0);
        return ret;
    }

    /**
     * sets the error code
     * 
     * @param ret_
     *            error code
     */
    protected void setErrorCode(TrexReturn ret_)
    {
        ret = ret_;
    }
    /**
     * Returns the number of <code>TextMiningResultContainer</code> objects
     * available to this <code>TextMiningResult</code> object.
     * 
     * @return number of <code>TextMiningResultContainer</code> objects
     */
    public int size()
    {
        return containers.size();
    }

    /**
     * Returns the first <code>TextMiningResultContainer</code> object.
     * 
     * @return first result container
     */
    public TextMiningResultContainer getFirstContainer()
    {
        // Resets the cursor so the walk restarts at the first container; returns null for an empty
        // result.
        containerIndex = 0;
        if (containerIndex < containers.size())
        {
            TextMiningResultContainer cont = (TextMiningResultContainer) containers
                    .get(containerIndex);
            containerIndex++;
            return cont;
        }
        else
            return null;
    }

    /**
     * Returns the next <code>TextMiningResultContainer</code> object. Should be called only
     * directly after a call to <code>getFirstContainer()</code> in order to avoid
     * undefined behavior.
     * 
     * @return next container
     *  
     */
    public TextMiningResultContainer getNextContainer()
    {
        // Without a prior getFirstContainer this continues from wherever the shared cursor last
        // stopped.
        if (containerIndex < containers.size())
        {
            TextMiningResultContainer cont = (TextMiningResultContainer) containers
                    .get(containerIndex);
            containerIndex++;
            return cont;
        }
        else
            return null;
    }

    /**
     * Adds the specified <code>TextMiningResultContainer<code> to the
     * <code>TextMiningResult</code> object.
     *
     * @param container
     */
    protected void addContainer(TextMiningResultContainer container)
            throws TrexException{
        // Never throws in practice; the copy constructor relies on this and ignores the exception.
        containers.add(container);
    }

    /**
     * Returns the result of an <code>STR_DX</code> query
     * @return String containing the result of an <code>STR_DX</code> query.
     */
    public String getTrexCommandResult()
    {
    	return m_trexCommandResult;
    }
    
    /**
     * Sets the result of an <code>STR_DX</code> query.
     * @param result the result of an <code>STR_DX</code> query as String
     */
    protected void setTrexCommandResult(String result)
    {
    	m_trexCommandResult = result;
    }
}
