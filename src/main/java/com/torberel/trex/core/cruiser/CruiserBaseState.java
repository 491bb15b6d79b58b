/*
 * Root of the cruiser response parser states: it keeps the reactor that parsed results are
 * reported to and runs a reflected handler method on this state.
 */
package com.torberel.trex.core.cruiser;

import com.torberel.trex.core.xparser.XParserState;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/* package */ class CruiserBaseState extends XParserState {

  public CruiserResponseReactor reactor;

  public CruiserBaseState(CruiserResponseReactor reactor_) {
    reactor = reactor_;
  }

  public void callMethod(Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
    // The Method must be declared by this object's class or a superclass, because it is invoked on
    // this instance.
    method.invoke(this, args);
  }

}
