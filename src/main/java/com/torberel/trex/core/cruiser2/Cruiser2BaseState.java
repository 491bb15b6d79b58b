/*
 * Base for the cruiser2 parser states: holds the reactor that collects parsed results and invokes
 * a looked-up handler method reflectively on the state itself.
 */
package com.torberel.trex.core.cruiser2;

import com.torberel.trex.core.xparser.XParserState;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class Cruiser2BaseState extends XParserState
{
  public Cruiser2ResponseReactor reactor;

  public Cruiser2BaseState( Cruiser2ResponseReactor reactor_ )
  {
    super();
    reactor = reactor_;
  }

  public void callMethod( Method method, Object[] args )
    throws IllegalAccessException, InvocationTargetException
  {
          // An exception thrown inside the handler reaches the caller wrapped in
          // InvocationTargetException.
          method.invoke( this, args );
  }

}
