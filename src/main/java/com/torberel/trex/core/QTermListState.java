package com.torberel.trex.core;

import org.xml.sax.SAXException;

/**
 * Reads the QTermList of an NLIResult as an AdaptedQuery is read: each QTerm is read by
 * QTermState1, and here added to the NLIResult as a query entry.
 */
class QTermListState extends AdaptedQueryState
{
	public QTermListState(TMResponseReactor reactor_)
	{
		super(reactor_);
	}

	public void end_QTerm(Object data) throws SAXException
	{
		reactor.addQueryEntry2NLIResult();
	}
}
