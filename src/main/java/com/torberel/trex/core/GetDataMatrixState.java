package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * State for the answer of a data matrix request: an Info text, one Stat per column, and the
 * ResultTable with its Rows and Cols counts, its ColSpecList and one Row of C values per row.
 */
class GetDataMatrixState extends DMBaseState {

	private static Hashtable methodTable = null;

	/**
	 * Index of the row and column the next C value goes to.
	 */
	private int _row = -1;
	private int _col = 0;

	/**
	 * Creates a new state object and a new data matrix in the reactor.
	 * @param reactor_ The reactor setting the content of the response.
	 */
	public GetDataMatrixState(DMResponseReactor reactor_) {
		super(reactor_);
		if ( methodTable == null ) methodTable = makeMethodTable();
		reactor.newDataMatrix();
	}

	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}

	public void start_Info() throws SAXException {}
	public void end_Info(Object data) throws SAXException { reactor.setInfoInDataMatrix((String) data); }

	public void start_Stat() throws SAXException {
		begin(new DMStatState(reactor));
	}

	public void end_Stat(Object data) throws SAXException {
		reactor.addStatistic2DataMatrix();
	}

	public void start_ResultTable() throws SAXException {}

	public void end_ResultTable(Object data) throws SAXException {
		reactor.createResultTable();
		reactor.setResultTableInDataMatrix();
	}

	public void start_Rows() throws SAXException {}
	public void end_Rows(Object data) throws SAXException { reactor.setTableRowCount((String) data); }
	public void start_Cols() throws SAXException {}
	public void end_Cols(Object data) throws SAXException { reactor.setTableColCount((String) data); }

	/**
	 * The table is built here, from the Rows and Cols read before.
	 */
	public void start_ColSpecList() throws SAXException {
		reactor.createResultTable();
		begin(new DMColSpecLState(reactor));
	}

	public void end_ColSpecList(Object data) throws SAXException {}

	public void start_Row() throws SAXException {
		reactor.createResultTable();
		_row++;
		_col = 0;
	}

	public void end_Row(Object data) throws SAXException {}

	public void start_C() throws SAXException {}

	public void end_C(Object data) throws SAXException {
		reactor.setResultTableValue(_row, _col++, (String) data);
	}

	public Object finish() {
		return null;
	}
}
