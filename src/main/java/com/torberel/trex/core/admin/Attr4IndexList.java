package com.torberel.trex.core.admin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class is a list of {@link com.torberel.trex.core.admin.Attr4Index} objects. 
 */
public class Attr4IndexList implements Serializable {

	private static final long serialVersionUID = 59773361652477245L;
	private ArrayList<Attr4Index> _attr4IndexList;
	
	public Attr4IndexList () {
		_attr4IndexList = new ArrayList<Attr4Index> ();
	}

	/**
	 * Deep copy that copies each Attr4Index while old is locked; a null old gives an empty list.
	 */
	public Attr4IndexList(Attr4IndexList old) {
		_attr4IndexList = new ArrayList<Attr4Index> ();
		if (old != null) {
			synchronized (old) {
				Iterator<Attr4Index> it = old.getIterator4AttrDef ();
				while (it.hasNext()) {
					_attr4IndexList.add(new Attr4Index(it.next()));
				}
			}
		}
	}
	
    /**
     * Returns an iterator over the <code>Attr4Index</code> entries of this list.
     * @return Iterator of all Attr4Index entries
     */
    public Iterator<Attr4Index> getIterator4AttrDef() {
    	return _attr4IndexList.iterator();
    }

    /**
     * Returns an untyped iterator over the <code>Attr4Index</code> entries of this list.
     * @return Iterator of all Attr4Index entries
     */
    public Iterator getIterator4AttrDef_old() {
    	return _attr4IndexList.iterator();
    }
	
    /**
     * Appends the given object as is, without copying it.
     */
    public void addAttr4Index(Attr4Index a4i) {
    	_attr4IndexList.add(a4i);
    }
}
