/*
 * Holds the settings for loading one index: index ID, language, attribute name and a flag. They
 * are fixed at construction and read back through getters. The class is Serializable, so it can be
 * written with standard Java serialization.
 */
package com.torberel.trex.core.admin;

import java.io.Serializable;

public class LoadIndex implements Serializable {

	private static final long serialVersionUID = -5301366830206358925L;
	private String _indexID = null;
	private String _language = null;
	private String _attrName = null;
	private boolean _tmFlag = false;

	public LoadIndex(String indexID, String language, String attrName, boolean tmFlag) {

		// A null ID, language or attribute name is stored as an empty string, so the three string
		// getters never return null.
		if (indexID != null)
			_indexID = indexID;
		else
			_indexID = "";

		if (language != null)
			_language = language;
		else
			_language = "";

		if (attrName != null)
			_attrName = attrName;
		else
			_attrName = "";
		_tmFlag = tmFlag;
	}

	public String getIndexID() {
		return _indexID;
	}

	public String getLanguage() {
		return _language;
	}

	public String getAttrName() {
		return _attrName;
	}

	public boolean getTMFlag() {
		return _tmFlag;
	}
}
