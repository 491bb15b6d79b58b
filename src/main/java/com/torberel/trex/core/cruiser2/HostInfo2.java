/*
 * Holds access data for one host path: user name, password and domain, plus a form-based string
 * and a form-based login URL. Every field starts as null and is reached through plain getters and
 * setters.
 */
package com.torberel.trex.core.cruiser2;

public class HostInfo2 {

	private String m_path = null;
	private String m_passWord = null;
	private String m_userName = null;
	private String m_domain = null;

	private String _formBasedString = null;
	private String _formBasedLoginUrl = null;

	public HostInfo2() {

	}

	/**
	 * Copies all six fields while holding old's monitor; a null old leaves them all null.
	 */
	public HostInfo2(HostInfo2 old) {

		if (old != null) {
			synchronized (old) {
				m_path = old.getPath();
				m_passWord = old.getPassWord();
				m_userName = old.getUserName();
				m_domain = old.getDomain();
				_formBasedString = old.getFormBasedString();
				_formBasedLoginUrl = old.getFormBasedLoginUrl();
			}
		}
	}

	/**
	 * Leaves the domain and both form-based fields null.
	 */
	public HostInfo2(String path, String userName, String passWord) {
		m_path = path;
		m_userName = userName;
		m_passWord = passWord;
	}

	/**
	 * Leaves both form-based fields null; the argument order puts domain before the user name.
	 */
	public HostInfo2(String path, String domain, String userName, String passWord) {
		m_path = path;
		m_domain = domain;
		m_userName = userName;
		m_passWord = passWord;
	}

	public void setPath(String path) {

		m_path = path;
	}

	public String getPath() {

		return m_path;
	}

	public void setPassWord(String passWord) {

		m_passWord = passWord;
	}

	public String getPassWord() {

		return m_passWord;
	}

	public void setUserName(String userName) {

		m_userName = userName;
	}

	public String getUserName() {

		return m_userName;
	}

	public void setDomain(String domain) {

		m_domain = domain;
	}

	public String getDomain() {

		return m_domain;
	}

	/**
	 * Stored as given; nothing here checks the string or relates it to the login URL.
	 */
	public void setFormBasedString(String formBasedString) {
		_formBasedString = formBasedString;

	}

	public String getFormBasedString() {

		return _formBasedString;
	}

	public void setFormBasedLoginUrl(String formBasedUrl) {
		_formBasedLoginUrl = formBasedUrl;

	}

	public String getFormBasedLoginUrl() {

		return _formBasedLoginUrl;
	}

}
