/*
 * Shared base for the zero admin parser states: it holds the reactor that collects parsed values
 * and runs a handler Method on this state by reflection.
 */
package com.torberel.trex.core.zeroadmin;

import com.torberel.trex.core.xparser.XParserState;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class ZeroAdminBaseState extends XParserState
{
    public ZeroAdminResponseReactor reactor;

    public ZeroAdminBaseState(ZeroAdminResponseReactor reactor_)
    {
        reactor = reactor_;
    }

    public void callMethod(Method method, Object[] args) throws IllegalAccessException, InvocationTargetException
    {
        // Handlers must be public for this call, and any exception they throw arrives wrapped in
        // InvocationTargetException.
        method.invoke(this, args);
    }
}
