/*
 * Holds one part of a DAF: a part number, a part name and an ordered list of DAFToken objects.
 * addToken stores copies of tokens, while the copy constructor puts the source's token references
 * into a new list that shares them.
 */
package com.torberel.trex.core;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * @undocumented
 *
 */
public class DAFPart
{
	private ArrayList<DAFToken> _tokens;
	private int _partNr;
	private String _partName;
	
	public DAFPart()
	{
		_tokens = new ArrayList<>();
		_partNr = 0;
		_partName = "";
	}
	
	public DAFPart(DAFPart old)
	{
		_tokens = new ArrayList<>();
		_partNr = 0;
		_partName = "";
		// With a null source the part keeps number 0, an empty name and no tokens.
		if (old == null) return;
		synchronized (old) {
			_partNr = old._partNr;
			_partName = old._partName;
			Iterator<DAFToken> it = old.getIterator4Tokens();
			while (it.hasNext()) {
				DAFToken token = it.next();
				_tokens.add(token);
			}
		}
	}
	
	public void addToken(DAFToken tok)
	{
		_tokens.add(new DAFToken(tok));
	}
	
	/**
	 * @undocumented
	 */
	public Iterator<DAFToken> getIterator4Tokens()
	{
		return _tokens.iterator();
	}
	
	/**
	 * @undocumented
	 */
	public int countTokens()
	{
		return _tokens.size();
	}
	
	public void setPartNr(int nr)
	{
		_partNr = nr;
	}
	
	/**
	 * @undocumented
	 */
	public int getPartNr()
	{
		return _partNr;
	}
	
	public void setPartName(String name)
	{
		_partName = name;
	}
	
	/**
	 * @undocumented
	 */
	public String getPartName()
	{
		return _partName;
	}
	
}
