package com.torberel.trex.util.config;

import com.torberel.trex.TrexException;

import java.util.Properties;

/**
 * IPropertyStore helps to store and retrieve properties to/from a persistent storage
 *
 */
public interface IPropertyStore
{
	/**
	 * Retrieve a property value by specifying the described Configurable and the property name
	 * @param configurablePath the path of the configurable object
	 * @param sName the property name
	 * @return the property value
	 */
	String getProperty(String configurablePath, String sName)
	throws TrexException;

	/**
	 * Retrieve all properties which are described by the Configurable defined by configurablePath
	 * @param configurablePath The path of the Configurable containing the properties
	 * @return The properties as a Java properties object
	 */
	Properties getProperties(String configurablePath)
	throws TrexException;

	/**
	 * Set a single property
	 * @param parentPath The path of the configurable object 
	 * @param defPath The path of the property value relative to the configurable path
	 * @param sName The name of the property
	 * @param sValue The new property value
	 */
	void setProperty(String parentPath, String defPath, String sName, String sValue)
	throws TrexException;
	
	/**
	 * Set more hierarchical properties
	 * @param parentPath The path of the configurable object 
	 * @param defPath The path of the property values relative to the configurable path
	 * @param section The property set to be stored
	 */
	void setProperties(String parentPath, String defPath, Properties section)
	throws TrexException;

	/**	Remove a configurable including all configurable set and the properties
	 *  Following values are allowed for the configurable parameter:
	 *  <ul>
	 *  <li>""<br/>This value results in a reset of the whole property store!</li>
	 *  <li>"something"<br/>This point to the configurable something an will result in a
	 *  <tt>setProperty</tt>call with parent="" id="something" section="">. This will remove the properties plus
	 *  the configurable set.</li>
	 *  <li>"something.something"<br/>This points to the null configurable of the configurable set which
	 *  results in a call of <tt>setProperty</tt> with parent="" id="something.something" section="">, which will
	 *  reset the whole configurable set.</li>
	 *  </ul>   
	 * @param defPath The definition path which contains the configurable
	 */
	void removeConfigurable(String defPath)
	throws TrexException;

	/** List all configurables which has to be defined with parent
	 * @param parent
	 * @return String[]
	 * @throws TrexException
	 */
	String[] listConfigurables(String parent)
	throws TrexException;

}
