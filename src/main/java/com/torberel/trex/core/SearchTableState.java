package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * State for the answer of a search table request: the Search answer the table was computed from,
 * then the table: its Rows and Cols counts, the N (name) and T (type) of each column, and one C
 * per value, row by row.
 */
class SearchTableState extends TMBaseState {
	/**
	 * Built once by the first instance and shared by all later ones.
	 */
	private static Hashtable methodTable = null;

	/**
	 * Number of columns, and of values read so far, which place the next C value.
	 */
	private int _cols = 0;
	private int _values = 0;

	public SearchTableState(TMResponseReactor reactor_) {
		super(reactor_);
		if ( methodTable == null ) methodTable = makeMethodTable();
		// The table result exists before any child element, so every end_ handler below has a
		// target.
		reactor.createSearchTableResult();
	}

	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}

	public void start_Search() throws SAXException {
		// The nested SearchState reads the Search answer; end_Search therefore has nothing left to
		// do.
		begin(new SearchState(reactor));
	}
	public void end_Search(Object data) throws SAXException {}

	public void start_Rows() throws SAXException {}
	public void end_Rows(Object data) throws SAXException { reactor.setTableRowCount((String) data); }

	public void start_Cols() throws SAXException {}
	public void end_Cols(Object data) throws SAXException {
		reactor.setTableColCount((String) data);
		// Must arrive before the first C, since end_C divides by this count.
		_cols = Integer.parseInt((String) data);
	}

	/**
	 * One column spec per N (its name) and T (its type) pair; the table is built at the first, from
	 * the Rows and Cols read before.
	 */
	public void start_N() throws SAXException {
		reactor.createResultTable();
		reactor.createNewColSpec();
	}
	public void end_N(Object data) throws SAXException { reactor.setColNameInColSpec((String) data); }

	public void start_T() throws SAXException {}
	public void end_T(Object data) throws SAXException {
		reactor.setColTypeInColSpec((String) data);
		reactor.addColSpec2ResultTable();
	}

	public void start_C() throws SAXException { reactor.createResultTable(); }
	public void end_C(Object data) throws SAXException {
		// Values fill the table row by row; with 3 columns the fifth value (_values 4) goes to row
		// 1, column 1.
		reactor.setResultTableValue(_values / _cols, _values % _cols, (String) data);
		_values++;
	}

	public void start_KernelTime() throws SAXException {}
	public void end_KernelTime(Object data) throws SAXException { reactor.setKernelTimeInSearchTableResult((String) data); }

	public void start_Return() throws SAXException {
		begin(new TMReturnState(reactor));
	}
	public void end_Return(Object data) throws SAXException {
		// Runs after TMReturnState has read the Return element.
		reactor.setErrorCodeForException();
	}

	/**
	 * Hands the table and the search result to the table result at the end of the answer.
	 */
	public Object finish() {
		reactor.createResultTable();
		reactor.setResultTableInSearchTableResult();
		reactor.finishSearchTableState();
		return null;
	}
}
