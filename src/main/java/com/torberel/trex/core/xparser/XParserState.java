package com.torberel.trex.core.xparser;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/*
 * Generic parser state, concerning the start and
 * end handler methods. All states should be derivatives of
 * this one.
 */
public abstract class XParserState { 

	
	/**
	 * Parent, parser and level are set by XParser.begin when this state takes control.
	 */
	public XParserState parent;
	public XParser parser; 
	public int level;

	/**
	 * Unused in the shown code.
	 */
	private static final boolean useOwnMethodTable = true;
	
	private static Location log = Location.getLocation(XParserState.class.getName());
	public final String MSTART = "start_";
	public final String MEND = "end_";
	
	/**
	 * Use this to give control to a new state.
	 * also sets previous state as "parent" of the new one.
	 * Use it as ParserState.begin() together with finish().
	 */
	public void begin(XParserState newstate) {
		parser.begin(newstate);
	}
	
	/**
	 * Find the specified public method
	 **/
	public Method findMethod(String methodName){
		// Looks only at public methods, including inherited ones, and returns the first one whose
		// name matches, whatever its parameters.
		Method[] methods = this.getClass().getMethods();
		for (int i=0; i<methods.length; i++) {
			if (methods[i].getName().equals(methodName) ) {
				return methods[i];
			}
		}
		return null;		
	}

	/**
	 * Call next Method for the new element specified by the tag name.
	 * In your derived class write a new method
	 *   start_&lt;tagname&gt;		// without '&lt;&gt;', characters only!
	 *   end_&lt;tagname&gt;		// without '&lt;&gt;', characters only!
	 * These methods will be found here (XParserState class), e.g.
	 * 
	 *   public void start_test() {
	 *   	System.out.println("Received test tag!");
	 *   }
	 *   public void start_mainpropertygroup() {
	 *   	System.out.println("Received mainpropertygroup tag!");
	 *   }
	 */
	public void startElement(String name) throws SAXException {
		Object arguments[] = new Object[0];
		
		// Handler name is "start_" plus the qualified tag name, e.g. tag "test" calls
		// start_test().
		String methodname = new StringBuilder(MSTART.length()+name.length()).append(MSTART).append(name).toString();
		Method method = findMethod(methodname);
		// Any tag without a matching handler aborts the parse.
		if (method == null)
			throw new SAXException("unexpected tag <"+name+"> found");
		try {
			callMethod(method, arguments);
		} catch (InvocationTargetException ite) {
			Exception e;
			// Unwraps the handler's own exception so the SAXException carries it. If the handler
			// threw an Error, the cast fails and the wrapper is kept.
			try {
				e = (Exception) ite.getTargetException();
			} catch (Throwable t) {
				e = ite;
			}
			e.printStackTrace();
			throw new SAXException(e);
		} catch (Exception e) {
			e.printStackTrace();
			throw new SAXException(e);
		}
	}
		
	/**
	 * Call next Method. See startElement!
	 */
	public void endElement(String name, Object data) throws SAXException {
		Object arguments[] = new Object[1];
		arguments[0] = data;
		
		// End handlers take one argument: the element text, or the result of finish() from a
		// nested state.
		String methodname = new StringBuilder(MEND.length()+name.length()).append(MEND).append(name).toString();
		Method method = findMethod(methodname);
		if (method == null)
			throw new SAXException("unexpected tag </"+name+"> found");
		try {
			callMethod(method, arguments);
		} catch (InvocationTargetException ite) {
			Exception e;
			try {
				e = (Exception) ite.getTargetException();
			} catch (Throwable t) {
				e = ite;
			}
			e.printStackTrace();
			throw new SAXException(e);
		} catch (Exception e) {
			e.printStackTrace();
			throw new SAXException(e);
		}
	}
	
	/**
	 * Returns the specified Method for the "start" handler.
	 * If not found, returns null
	 */
	public Method getStartMethod(String tagname) {
		Class parameterTypes[];
		parameterTypes = new Class[0];
		try {
			// Unlike findMethod, this requires an exact signature, and a missing handler is logged
			// as an error.
			return getClass().getMethod("start_" + tagname, parameterTypes);
		} catch (NoSuchMethodException e) {
			log.errorT("missing function: start_" + tagname + " caught: " + 
					e.toString() + " " + TrexException.extractCallstack(e));
			return null;
		}

	}

	/**
	 * Returns the specified Method for the "end" handler.
	 * If not found, returns null
	 */
	public Method getEndMethod(String tagname) {
		Class parameterTypes[];
		parameterTypes = new Class[1];
		// Expects the parameter type Object exactly; end_ handlers declared with a narrower type
		// are not found here.
		parameterTypes[0] = new Object().getClass();
		try {
			return getClass().getMethod("end_"+tagname, parameterTypes);
		} catch (NoSuchMethodException e) {
			log.errorT("missing function: end_" + tagname + " caught: " + 
					e.toString() + " " + TrexException.extractCallstack(e));
			return null;
		}
	}
		
	/**
	 * Abstract method to call a specified method with the given arguments.
	 */
	public abstract void callMethod(Method method, Object arguments[])
	throws IllegalAccessException,InvocationTargetException;
	
	/**
	 * create a table of public start and end methods for this parser state.
	 */
	public Hashtable makeMethodTable() {
		Hashtable methodTable = new Hashtable();
	
		// Check for all "public" methods
		Method[] methods = this.getClass().getMethods();
		for (int i=0; i<methods.length; i++) {
			String methodName = methods[i].getName();
			// Keyed by method name; overloads with the same name overwrite each other, keeping the
			// last one returned by getMethods.
			if (methodName.startsWith(MSTART) || methodName.startsWith(MEND)) {
				methodTable.put(methodName, methods[i]);
			}
		}
		return methodTable;
	}
		
	/**
	 * This method is called if state finished without changing.
	 * Decidedly, this method is called when &lt;/statename&gt;
	 * is parsed and no changes of state occur.
	 * 
	 * Overwrite this method in your state derivate if you need
	 * to handle this case. It returns null, so you can :
	 *   return null;
	 * if you do not need to overwrite it.
	 */
	public Object finish() throws SAXException {
		return null;
	}
	
	/**
	 * use this to get some text like values from the parser.
	 */
	public String getText() {
		return parser.getText();
	}
}
