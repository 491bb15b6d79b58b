/*
 * Holds an ordered list of IndexedLanguagesLaiso entries and walks it with one internal cursor.
 * getFirstIndexLaiso rewinds the cursor, getNextIndexLaiso hands out entries in insertion order
 * and then null, and the add methods append at the end. The copy constructor locks the source
 * while it builds fresh entries from it.
 */
package com.torberel.trex.core.admin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class IndexedLanguagesLaisoList implements Serializable{

  private int m_indexLaiso_index = 0;
  private ArrayList m_indexLaisoVector = new ArrayList();
  private static final long serialVersionUID = -237330057110966917L;

  public IndexedLanguagesLaisoList() {
    m_indexLaiso_index = 0;
    m_indexLaisoVector = new ArrayList();
  }

  public IndexedLanguagesLaisoList(IndexedLanguagesLaisoList old_) {
    // On a null source the field initializers have already run, so the copy is an empty list with
    // its cursor at 0.
    if (old_ == null) return;
    synchronized (old_) {
      m_indexLaiso_index = 0;
      m_indexLaisoVector = new ArrayList();
      Iterator iter = old_.m_indexLaisoVector.iterator();
      while (iter.hasNext()) {
        this.m_indexLaisoVector.add(new IndexedLanguagesLaiso((IndexedLanguagesLaiso) iter.next()));
      }
    }
  }

  private IndexedLanguagesLaisoList(ArrayList indexLaisoVector_) {
    m_indexLaiso_index = 0;
    m_indexLaisoVector = indexLaisoVector_;
  }

  public IndexedLanguagesLaiso getFirstIndexLaiso() {
    m_indexLaiso_index = 0;
    return getNextIndexLaiso();
  }

  public IndexedLanguagesLaiso getNextIndexLaiso() {
    // Returns null once the cursor reaches the size. With two entries, first, next and next give
    // entry 0, entry 1 and then null; adding an entry afterwards makes the next call return it.
    if (m_indexLaiso_index < m_indexLaisoVector.size()) {
      return (IndexedLanguagesLaiso) m_indexLaisoVector.get(m_indexLaiso_index++);
    }
    return null;
  }


  public void addIndexedLanguagesLaiso(String indexId_, ArrayList laisoList_) {
    m_indexLaisoVector.add(new IndexedLanguagesLaiso(indexId_,laisoList_));
  }

  public void addIndexLaiso(IndexedLanguagesLaiso il_){
    m_indexLaisoVector.add(il_);
  }

  public int countIndexLaisoList() {
    return m_indexLaisoVector.size();
  }
  
}
