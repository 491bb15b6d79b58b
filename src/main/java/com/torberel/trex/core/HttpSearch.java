/*
 * Runs searches over HTTP by building a request around this object, passing the index user and SSL
 * stores, and returning the parsed result.
 */
package com.torberel.trex.core;

import com.torberel.trex.TrexException;

class HttpSearch extends AbstractSearch
{
	public HttpSearch()
	{
		super();
	}

	public SearchResult search() throws TrexException
	{
		HttpSearchRequest req = new HttpSearchRequest(this);
		req.setIndexUser(m_indexUser);
		req.setSSLData(m_keystore, m_truststore);
		// A non-null m_httpserverurl overrides default server selection; otherwise run() chooses
		// the server.
		if (m_httpserverurl != null)
		{
			req.run(m_httpserverurl);
		}
		else
		{
			req.run();
		}
		return req.getSearchResult();
	}

	public SearchTableResult searchTable() throws TrexException
	{
		HttpSearchTableRequest req = new HttpSearchTableRequest(this);
		req.setIndexUser(m_indexUser);
		req.setSSLData(m_keystore, m_truststore);

		if (m_httpserverurl != null)
		{
			req.run(m_httpserverurl);
		}
		else
		{
			req.run();
		}

		return req.getSearchTableResult();
	}
}
