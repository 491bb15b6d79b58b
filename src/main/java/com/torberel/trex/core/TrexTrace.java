/*
 * Holds one trace as an integer type code plus a text body, mirroring the Trace element sketched
 * below; values are stored and returned unchanged.
 */
package com.torberel.trex.core;

/**
 * <code>
            <Trace>
                <Trace_Type>0</Trace_Type>
                <Trace_Content>abc</Trace_Content>
            </Trace>
 * </code>
 */
public class TrexTrace {

	// TRACE TYPE
	public static final int TRACE_TYPE_PYTHON_OR_PLAN	= 1;
	public static final int TRACE_TYPE_NORMAL_TRACE		= 2;

	// the type of Trace
	private int _traceType = 1;

	// the content of Trace
	private String _traceContent;

public TrexTrace(){
  // Repeats the field's initial value of 1, and the content stays null until it is set.
  _traceType = TRACE_TYPE_PYTHON_OR_PLAN;
}

/**
 * Any int is stored here, not only the two constants.
 */
public TrexTrace(int traceType, String traceContent){
  this._traceType = traceType;
  this._traceContent = traceContent;
}

public int getTraceType(){
  return _traceType;
}

public void setTraceType(int traceType){
  this._traceType = traceType;
}

public String getTraceContent(){
  return _traceContent;
}

public void setTraceContent(String traceContent){
  this._traceContent = traceContent;
}

}
