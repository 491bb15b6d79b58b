/*
 * Describes a document source: a seed URL, a language, a repository type and an ordered list of
 * DocAttribute entries.
 */
package com.torberel.trex.core.cruiser2;

import com.torberel.trex.core.DocAttribute;

import java.util.ArrayList;
import java.util.Iterator;

public class DocumentInfos {

	/**
	 * Repository type codes; setRepositoryType accepts any int without checking it against these.
	 */
	public static final int REPOSITORY_TYPE_DEFAULT = 0;
	public static final int REPOSITORY_TYPE_WEBSERVER = 1;
	public static final int REPOSITORY_TYPE_FILE = 2;
	public static final int REPOSITORY_TYPE_WEBDAV = 3;

	private String _seedURL = null;

	private String _language = null;

	/**
	 * 1 matches REPOSITORY_TYPE_WEBSERVER, not REPOSITORY_TYPE_DEFAULT.
	 */
	private int _type = 1; // default = webserver

	private ArrayList<DocAttribute> _attributeList = new ArrayList<DocAttribute>();

	public DocumentInfos() {

	}

	/**
	 * A null old leaves the defaults: no seed URL or language, type 1 and an empty list. Otherwise
	 * each attribute is rebuilt with new DocAttribute, so the two lists hold different objects.
	 */
	public DocumentInfos(DocumentInfos old) {

		if (old != null) {

			_seedURL = old.getSeedURL();
			_language = old.getLanguage();
			_type = old.getRepositoryType();
			for (Iterator<DocAttribute> it = old.getIterator4DocAttributes(); it.hasNext();) {
				_attributeList.add(new DocAttribute(it.next()));
			}

		}

	}

	public void setSeedURL(String seedURL) {

		_seedURL = seedURL;
	}

	public String getSeedURL() {

		return _seedURL;
	}

	/**
	 * Stores a new DocAttribute built from da rather than da itself.
	 */
	public void addAttribute(DocAttribute da) {
		_attributeList.add(new DocAttribute(da));

	}

	public void addAttribute(String name, String value, String type) {
		DocAttribute da = new DocAttribute();
		da.setAttributeName(name);
		da.setValue1(value);
		da.setAttributeType(type);
		_attributeList.add(da);

	}

	/**
	 * Iterates the live list; adding attributes while iterating makes the iterator throw
	 * ConcurrentModificationException on its next step.
	 */
	public Iterator<DocAttribute> getIterator4DocAttributes() {

		return _attributeList.iterator();
	}

	public int countAttributes() {
		return _attributeList.size();
	}

	public void setLanguage(String language) {

		_language = language;
	}

	public String getLanguage() {
		return _language;
	}

	public void setRepositoryType(int type) {
		_type = type;
	}

	public int getRepositoryType() {

		return _type;
	}

}
