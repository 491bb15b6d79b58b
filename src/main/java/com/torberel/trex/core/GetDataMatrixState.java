package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * State for the answer of a data matrix request: an Info text, one Stat per column, then the
 * result table: its Rows and Cols counts, its ColSpecList, and one C per value, row by row.
 */
class GetDataMatrixState extends DMBaseState {

	/**
	 * Built by the first instance and shared by all.
	 */
	private static Hashtable methodTable = null;

	/**
	 * Number of columns, and of values read so far, which place the next C value.
	 */
	private int _cols = 0;
	/**
	 * Counts every C value in this answer and never goes back to zero.
	 */
	private int _values = 0;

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

	public void start_Rows() throws SAXException {}
	public void end_Rows(Object data) throws SAXException { reactor.setTableRowCount((String) data); }
	public void start_Cols() throws SAXException {}

	public void end_Cols(Object data) throws SAXException {
		reactor.setTableColCount((String) data);
		// Cols must come before any C, because end_C divides by _cols. Text that is not a number
		// throws NumberFormatException.
		_cols = Integer.parseInt((String) data);
	}

	/**
	 * The table is built here, from the Rows and Cols read before.
	 */
	public void start_ColSpecList() throws SAXException {
		// createResultTable is also called before each C and in finish, so every path that writes
		// or hands over the table asks for it first.
		reactor.createResultTable();
		begin(new DMColSpecLState(reactor));
	}

	public void end_ColSpecList(Object data) throws SAXException {}

	public void start_C() throws SAXException {
		reactor.createResultTable();
	}

	public void end_C(Object data) throws SAXException {
		// Values fill the table row by row. With 3 columns, the fifth value (_values = 4) goes to
		// row 4/3 = 1, column 4%3 = 1.
		reactor.setResultTableValue(_values / _cols, _values % _cols, (String) data);
		_values++;
	}

	/**
	 * Hands the table to the data matrix at the end of the answer.
	 */
	public Object finish() {
		// Asks for the table again so an answer with no ColSpecList and no C still hands one over.
		reactor.createResultTable();
		reactor.setResultTableInDataMatrix();
		return null;
	}
}
