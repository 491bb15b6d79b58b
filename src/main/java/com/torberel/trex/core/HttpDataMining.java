/*
 * Runs two data-mining queries against an index: a data matrix and attribute value counts. Each
 * public method builds a dedicated request object bound to this instance, runs it, and takes the
 * typed result from the request's parser. The protected format methods write DMRequest documents
 * from the inherited fields. Optional sections are left out when their lists are empty or their
 * limits are zero.
 */
package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.util.Iterator;

public class HttpDataMining extends AbstractDataMining {
	
	public DataMatrix getDataMatrix() throws TrexException {
		// This new DataMatrix is overwritten by the parser's result, so the caller gets exactly
		// what the parser returns.
		DataMatrix dmat = new DataMatrix();
		HttpDataMiningRequest request = new HttpGetDataMatrixRequest( this );
		request.setHttpDataMining(this);
		request.run();
		dmat = request.getParser().getDataMatrixResponse();
		return dmat;
	}

	protected void formatGetDataMatrixRequest( XMLWriter w ) throws Exception {
		w.startDocument();
		w.startElement("DMRequest");
		w.startElement("GetDataMatrix");

		// A null index ID is sent as an empty string.
		w.dataElement("IndexID", _indexId != null ? _indexId : "");
		if (_laiso != null)
			w.dataElement("LAISO", _laiso);

		w.dataElement("maxResults", String.valueOf(_maxResults));

		w.dataElement("getStatisticsFlag", _getStatistics ? "1" : "0");

		DMViewAttribute va;
		Iterator<DMViewAttribute> itVA = _vaList.iterator();
		// The ViewAttrList wrapper is written only if there is at least one view attribute, which
		// is why hasNext is checked before the loop. A null name is sent as an empty string, and
		// Scale only when set.
		if( itVA.hasNext() ) {
			w.startElement("ViewAttrList");
			while( itVA.hasNext() ) {
				va = itVA.next();
				w.startElement("ViewAttr");
				String name = va.getName();
				w.dataElement("Name", name == null ? "" : name);
				String scale = va.getScale();
				if(scale != null)
					w.dataElement("Scale", scale);
				w.endElement("ViewAttr");
			}
			w.endElement("ViewAttrList");
		}

		// Key figures follow the same pattern: no KeyFigList without entries, a null name sent as
		// an empty string, and Aggr only when set.
		DMKeyFigure kf;
		Iterator<DMKeyFigure> itKF = _kfList.iterator();
		
		if( itKF.hasNext() ) {
			w.startElement("KeyFigList");
			while( itKF.hasNext() ) {
				kf = itKF.next();
				w.startElement("KeyFig");
				String name = kf.getName();
				w.dataElement("Name", name == null ? "" : name);
				String aggr = kf.getAggregation();
				if( aggr != null )
					w.dataElement("Aggr", aggr );
				w.endElement("KeyFig");
			}
			w.endElement("KeyFigList");
		}


		// A nonzero _num triggers the Forecast block, and confidence and option are written with
		// it. A null option is sent as an empty string.
		if( _num != 0.0 ) {
			w.startElement("Forecast");
			w.dataElement("num", String.valueOf(_num));
			w.dataElement("confidence", String.valueOf(_confidence));
			if( _option != null ) {
				w.dataElement("option",_option);
			} else {
				w.dataElement("option","");
			}
			w.endElement("Forecast");
		}
		
		// minFreq, maxFreq and maxTime are each left out when zero.
		if( _minFreq != 0 )
			w.dataElement("minFreq", String.valueOf(_minFreq));
		
		if( _maxFreq != 0 )
			w.dataElement("maxFreq", String.valueOf(_maxFreq));
		
		if( _maxTime != 0 )
			w.dataElement("maxTime", String.valueOf(_maxTime));
		
		QueryEntry qe;
		Iterator<QueryEntry> itQE = _querEntryList.iterator();

		// Each query entry writes its own XML through QueryEntry.format, inside QTermList, which
		// appears only when there is at least one entry.
		if( itQE.hasNext() ) {
			w.startElement("QTermList");
			while( itQE.hasNext() ) {
				qe = itQE.next();
				qe.format(w);
			}
			w.endElement("QTermList");
		}	

		w.endElement("GetDataMatrix");
		w.endElement("DMRequest");
		w.endDocument();
	}

	public AttributeValueCount getAttributeValueCounts() throws TrexException {
		AttributeValueCount atv = new AttributeValueCount();
		HttpDataMiningRequest request = new HttpGetAttributeValueCountsRequest(this);
		request.setHttpDataMining(this);
		request.run();
		// As with the data matrix, the parser's result replaces the placeholder created above.
		atv = request.getParser().getAttributeValueCountResponse();
		return atv;
	}

	protected void formatGetAttributeValueCountsRequest(XMLWriter w) throws Exception {
		w.startDocument();
		w.startElement("DMRequest");
		w.startElement("GetAttributeValueCounts");
		
		// A null index ID or a null attribute name is each sent as an empty string.
		w.dataElement("IndexID", _indexId != null ? _indexId : "" );
		if (_laiso != null)
			w.dataElement("LAISO", _laiso);		
		w.dataElement("attrName", _attrName != null ? _attrName : "" );
		w.dataElement("maxResults", String.valueOf(_maxResults));
		w.dataElement("getStatisticsFlag", _getStatistics ? "1" : "0");
		// maxResults, getStatisticsFlag and maxNumPairs are always written, even when zero.
		w.dataElement("maxNumPairs", String.valueOf(_numPairs));
		
		QueryEntry qe;
		Iterator<QueryEntry> itQE = _querEntryList.iterator();
		
		if( itQE.hasNext() ) {
			w.startElement("QTermList");
			while( itQE.hasNext() ) {
				qe = itQE.next();
				qe.format( w );
			}
			w.endElement("QTermList");
		}
		
		w.endElement("GetAttributeValueCounts");
		w.endElement("DMRequest");
		w.endDocument();
	}
}
