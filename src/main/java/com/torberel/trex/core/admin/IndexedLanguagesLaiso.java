package com.torberel.trex.core.admin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Index id with its laiso strings and a single cursor for walking them.
 */
public class IndexedLanguagesLaiso implements Serializable
{

  private static final long serialVersionUID = 7006553887207600335L;

	private String m_indexId = new String("");
	private ArrayList m_laisoVector = new ArrayList();
	private int m_counter = 0;
	
	/**
	 * Copies under the old object's lock; the strings are shared, but the list is new. A null
	 * argument keeps the empty defaults.
	 */
	public IndexedLanguagesLaiso(IndexedLanguagesLaiso old)
	{
		String	s;
		if (old != null)
		{
			synchronized(old)
			{
				m_indexId = old.m_indexId;
				m_laisoVector = new ArrayList();
				m_counter = 0;
				Iterator i = old.m_laisoVector.iterator();
				while(i.hasNext())
				{
					s = (String) i.next();
					m_laisoVector.add(s);
				}
			}	
		}
	}
	
	/**
	 * Keeps the given list itself, so later changes by the caller show here; the cursor starts at
	 * 0.
	 */
	public IndexedLanguagesLaiso(String m_indexId, ArrayList m_laisoVector)
	{
		this.m_indexId = m_indexId;
		this.m_laisoVector = m_laisoVector;
	}

	/**
	 * @param m_indexId The indexId to set.
	 */
	public void setIndexId(String m_indexId)
	{
		this.m_indexId = m_indexId;
	}

	/**
	 * @return Returns the indexId.
	 */
	public String getIndexId()
	{
		return m_indexId;
	}

	public void addLaiso(String l)
	{
		m_laisoVector.add(l);
	}
	
	/**
	 * 
	 * @return Returns counter.
	 */
	public int countLaiso()
	{
		return m_laisoVector.size();
	}
	
	/**
	 * checks if vector empty
	 * @return the first laiso-string or null if vectror is empty
	 */
	public String getFirstLaiso()
	{
		m_counter = 0;
		return getNextLaiso();
		
	}
	
	/**
	 * iterates through vector
	 * @return the next laiso-string 
	 */
	public String getNextLaiso()
	{  
		if (m_counter < m_laisoVector.size())
		return (String) m_laisoVector.get(m_counter++);
    
		return null;
	}
	
}
