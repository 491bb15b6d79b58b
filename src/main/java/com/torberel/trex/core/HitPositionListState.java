/*
 * Handles a list of HitPositions elements: each one opens a new entry on the reactor, is parsed by
 * HitPositionsState, and is added to the reactor's list when it ends.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class HitPositionListState extends TMBaseState {
	private static Hashtable methodTable = null;

	public HitPositionListState(TMResponseReactor reactor_) {
		super(reactor_);
		if (methodTable == null)
			methodTable = makeMethodTable();
	}

	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}

	public void start_HitPositions() throws SAXException {

		// Called before the nested state is begun, so the entry is open by the time
		// HitPositionsState calls setDocKeyInHitPos.
		reactor.startHitPositions();

		begin(new HitPositionsState(reactor));

	}

	public void end_HitPositions(Object data) throws SAXException {

		reactor.addHitPositions();
	}

	public Object finish() {
		return null;
	}
}
