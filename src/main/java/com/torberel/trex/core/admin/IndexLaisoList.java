/*
 * Ordered, serializable list of IndexLaiso entries with a built-in cursor: getFirstIndexLaiso
 * resets the cursor to zero, and getNextIndexLaiso returns the entry there and moves forward.
 */
package com.torberel.trex.core.admin;

import java.io.Serializable;
import java.util.ArrayList;

public class IndexLaisoList implements Serializable
{

  private static final long serialVersionUID = -4995583200905675366L;

  private ArrayList m_indexLaisoVector = null;
  /**
   * One cursor per list, so every walk over the list moves this same position; getFirstIndexLaiso
   * restarts it.
   */
  private int m_indexLaiso_index = 0;

  public IndexLaisoList()
  {
    m_indexLaisoVector = new ArrayList();
    
  }
  private IndexLaisoList(ArrayList v)
  {
    m_indexLaisoVector = v;
  
  }
  
  public IndexLaiso getFirstIndexLaiso()
  {
    m_indexLaiso_index = 0;
    return getNextIndexLaiso();
  }

  public IndexLaiso getNextIndexLaiso()
  {  
    // With two entries, the calls return entry 0, then entry 1, then null; on an empty list the
    // first call already returns null.
    if (m_indexLaiso_index < m_indexLaisoVector.size())
      return (IndexLaiso) m_indexLaisoVector.get(m_indexLaiso_index++);
    
    return null;
  }
  
  public void addIndexLaiso(String indexId, String language)
  {
    m_indexLaisoVector.add(new IndexLaiso(indexId, language));
  }
  
  public void addIndexLaiso(IndexLaiso il)
  {
    m_indexLaisoVector.add(il);
  }
  
  public int countIndexLaisoList()
  {
    return m_indexLaisoVector.size();
  }
}
