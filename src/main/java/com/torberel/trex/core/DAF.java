/*
 * Holds one document's DAF data: a document ID, an index ID, a LAISO string and an ordered part
 * list. The copy constructor puts the source's DAFPart references into a new list, so the copy and
 * the source share those parts.
 */
package com.torberel.trex.core;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * @undocumented
 *
 */
public class DAF
{
	private String _docID;
	private String _indexID;
	private String _LAISO;
	private ArrayList<DAFPart> _parts;
	
	public DAF()
	{
		_docID = "";
		_indexID = "";
		_LAISO = "";
		_parts = new ArrayList<>();
	}
	
	public DAF(DAF old)
	{
		_docID = "";
		_indexID = "";
		_LAISO = "";
		_parts = new ArrayList<>();
		// A null source leaves the empty defaults set above.
		if (old == null) return;
		synchronized (old) {
			_docID = old._docID;
			_indexID = old._indexID;
			_LAISO = old._LAISO;
			Iterator<DAFPart> it = old.getIterator4Parts();
			while (it.hasNext()) {
				DAFPart part = it.next();
				_parts.add(part);
			}
		}
	}
	
	public void setDocID(String id)
	{
		_docID = id;
	}
	
	/**
	 * @undocumented
	 */
	public String getDocID()
	{
		return _docID;
	}
	
	public void setIndexID(String indexID)
	{
		_indexID = indexID;
	}
	
	/**
	 * @undocumented
	 */
	public String getIndexID()
	{
		return _indexID;
	}
	
	public void setLAISO(String laiso)
	{
		_LAISO = laiso;
	}
	
	/**
	 * @undocumented
	 */
	public String getLAISO()
	{
		return _LAISO;
	}
	
	public void addPart(DAFPart part)
	{
		// Stores a copy made by the DAFPart copy constructor, not the caller's object.
		_parts.add(new DAFPart(part));
	}
	
	/**
	 * @undocumented
	 */
	public Iterator<DAFPart> getIterator4Parts()
	{
		return _parts.iterator();
	}
	
	/**
	 * @undocumented
	 */
	public int countParts()
	{
		return _parts.size();
	}
	
}
