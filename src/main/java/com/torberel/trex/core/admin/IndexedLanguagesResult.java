package com.torberel.trex.core.admin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
* This return object contains the indexes of a server with the indexed languages of all indexes. For each index
* with multiindexing (containing all languages in only one index) this object contains a array with all
* indexed languages. For the language split indexes this struct is empty.
* 
*/

public class IndexedLanguagesResult implements Serializable {

	private static final long serialVersionUID = -7984075862448539737L;
	private IndexedLanguagesLaisoList m_indexLaisoList;
	private ArrayList m_laisoList;

	public IndexedLanguagesResult() {
		m_indexLaisoList = null;
		m_laisoList = null;
	}

	public IndexedLanguagesResult(IndexedLanguagesResult old_) {
		// A null source leaves both fields null instead of creating empty lists.
		if (old_ == null) return;
		synchronized (old_) {
			// A null index list in the source becomes a copy whose fields are null, not a null
			// reference.
			this.m_indexLaisoList = new IndexedLanguagesLaisoList(old_.m_indexLaisoList);
			// A null language list in the source stays null in the copy.
			if (old_.m_laisoList != null) {
				this.m_laisoList = new ArrayList();
				Iterator iter = old_.m_laisoList.iterator();
				while (iter.hasNext()){
					// The cast throws ClassCastException if the list holds anything other than String.
					this.m_laisoList.add((String)iter.next());
				}
			}
		}
	}

	public IndexedLanguagesResult(IndexedLanguagesLaisoList indexLaisoList_, ArrayList laisoList_) {
		// Both arguments are stored by reference, so later changes by the caller show through this
		// object.
		m_indexLaisoList = indexLaisoList_;
		m_laisoList = laisoList_;
	}


	/**
	 * Returns an IndexedLanguagesLaisoList
	 * @return The list of indexes with their languages
	 */
	public IndexedLanguagesLaisoList getIndexLaisoList(){
		return m_indexLaisoList;
	}

	/**
	 * Returns the list of language codes
	 * @return The language list
	 */
	public ArrayList getLaisoList() {
		return m_laisoList;
	}

	public void setIndexLaisoList (IndexedLanguagesLaisoList list_) {
		m_indexLaisoList = list_;
	}

	public void setLaisoList(ArrayList laisoList_) {
		m_laisoList = laisoList_;
	}
}
