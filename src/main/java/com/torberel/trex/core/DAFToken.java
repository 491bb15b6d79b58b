/*
 * Holds one token of a DAF part: original and normalized text, a list of stems, a tag and five
 * flags. A new token has empty strings, no stems, the unknown flag true and the other flags false.
 * The copy constructor takes over each field and puts the source's stems into a new list.
 */
package com.torberel.trex.core;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * @undocumented
 *
 */
public class DAFToken
{
	private String _originalToken;
	private String _normalizedToken;
	private ArrayList<String> _stems;
	private String _tag;
	private boolean _isUnknown;
	private boolean _isEndOfSentence;
	private boolean _isPunctuation;
	private boolean _hasComponents;
	private boolean _isComponent;
	
	public DAFToken()
	{
		_originalToken = "";
		_normalizedToken = "";
		_stems = new ArrayList<>();
		_tag = "";
		// This is the only flag that starts true, so a token counts as unknown until
		// setIsUnknown(false) is called.
		_isUnknown = true;
		_isEndOfSentence = false;
		_isPunctuation = false;
		_hasComponents = false;
		_isComponent = false;
	}
	
	public DAFToken(DAFToken old)
	{
		_originalToken = "";
		_normalizedToken = "";
		_stems = new ArrayList<>();
		_tag = "";
		_isUnknown = true;
		_isEndOfSentence = false;
		_isPunctuation = false;
		_hasComponents = false;
		_isComponent = false;
		// A null source leaves the defaults above, including the unknown flag set to true.
		if (old == null) return;
		// The source's monitor is held during the copy, but the setters and addStem take no lock,
		// so this excludes only code that also synchronizes on that token.
		synchronized (old) {
			_originalToken = old._originalToken;
			_normalizedToken = old._normalizedToken;
			// The stems go into this token's own list, so a stem added later to either token does
			// not appear in the other.
			Iterator<String> it = old.getIterator4Stems();
			while (it.hasNext()) {
				String stem = it.next();
				_stems.add(stem);
			}
			_tag = old._tag;
			_isUnknown = old._isUnknown;
			_isEndOfSentence = old._isEndOfSentence;
			_isPunctuation = old._isPunctuation;
			_hasComponents = old._hasComponents;
			_isComponent = old._isComponent;
		}
	}
	
	public void setOriginalToken(String tok)
	{
		_originalToken = tok;
	}
	
	/**
	 * @undocumented
	 */
	public String getOriginalToken()
	{
		return _originalToken;
	}
	
	public void setNormalizedToken(String tok)
	{
		_normalizedToken = tok;
	}
	
	/**
	 * @undocumented
	 */
	public String getNormalizedToken()
	{
		return _normalizedToken;
	}
	
	public void addStem(String stem)
	{
		// Appends without any check, so duplicate or null stems are kept and counted by
		// countStems.
		_stems.add(stem);
	}
	
	/**
	 * @undocumented
	 */
	public Iterator<String> getIterator4Stems()
	{
		return _stems.iterator();
	}
	
	/**
	 * @undocumented
	 */
	public int countStems()
	{
		return _stems.size();
	}
	
	public void setTag(String tag)
	{
		_tag = tag;
	}
	
	/**
	 * @undocumented
	 */
	public String getTag()
	{
		return _tag;
	}
	
	public void setIsUnknown(boolean val)
	{
		_isUnknown = val;
	}
	
	/**
	 * @undocumented
	 */
	public boolean getIsUnknown()
	{
		return _isUnknown;
	}
	
	public void setIsEndOfSentence(boolean val)
	{
		_isEndOfSentence = val;
	}
	
	/**
	 * @undocumented
	 */
	public boolean getIsEndOfSentence()
	{
		return _isEndOfSentence;
	}
	
	public void setIsPunctuation(boolean val)
	{
		_isPunctuation = val;
	}
	
	/**
	 * @undocumented
	 */
	public boolean getIsPunctuation()
	{
		return _isPunctuation;
	}
	
	public void setHasComponents(boolean val)
	{
		_hasComponents = val;
	}
	
	/**
	 * @undocumented
	 */
	public boolean getHasComponents()
	{
		return _hasComponents;
	}
	
	public void setIsComponent(boolean val)
	{
		_isComponent = val;
	}
	
	/**
	 * @undocumented
	 */
	public boolean getIsComponent()
	{
		return _isComponent;
	}
	
}
