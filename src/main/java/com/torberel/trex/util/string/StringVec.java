package com.torberel.trex.util.string;

/**
 * StringVec is an array of strings. The implementation is not synchronized.
 */

public class StringVec implements java.io.Serializable {

	/**
	 * Fixed so that serialized forms remain compatible while the fields are unchanged.
	 */
	private static final long serialVersionUID = 3299713289039778877L;

	private java.util.ArrayList _arrList;

	public StringVec() {
		_arrList = new java.util.ArrayList();

	}

	/**
	 * create a new instance containing the elements of the given vector
	 */
	public StringVec(StringVec old) {
		_arrList = new java.util.ArrayList();
		if (old != null) {
			// Locks the source object, but the add and get methods do not synchronize, so the lock
			// only coordinates with callers that synchronize on the same instance.
			synchronized (old) {
				java.util.Iterator it = old._arrList.iterator();
				while (it.hasNext()) {
					// Strings are immutable, so copying the references yields an independent
					// vector.
					this._arrList.add((String) it.next());
				}
			}
		}
	}

	/**
	 * append a String to the vector
	 * 
	 * @param _elem the element to add
	 */
	public void add(String _elem) {
		_arrList.add(_elem);

	}

	/**
	 * get an element at specified index
	 * 
	 * @param idx index to retrieve
	 * @return the element at the given index
	 */
	public String get(int idx) throws java.lang.IndexOutOfBoundsException {
		// Throws IndexOutOfBoundsException when idx is outside 0 to size()-1.
		return (String) _arrList.get(idx);
	}

	/**
	 * get the size of the list
	 * 
	 * @return the number of elements
	 */
	public int size() {
		return _arrList.size();
	}
}
