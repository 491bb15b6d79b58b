/*
 * Base for admin response parser states. It holds the reactor they all report to and invokes
 * handler methods reflectively on the state itself.
 */
package com.torberel.trex.core.admin;

import com.torberel.trex.core.xparser.XParserState;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class AdminBaseState extends XParserState {
    public AdminResponseReactor reactor;

    public AdminBaseState(AdminResponseReactor reactor_) {
        this.reactor = reactor_;
    }

  public void callMethod(Method m, Object[] params)
    throws IllegalAccessException, InvocationTargetException {
      // The method is invoked on this, so it must belong to this state's class. An exception
      // thrown inside the handler arrives wrapped in InvocationTargetException.
      m.invoke(this, params);
  }
}
