/*
 * Parse state for the children of a ZeroAdminResponse element. Each start_ method hands a new
 * state that shares the same reactor to begin, so the nested elements of GetAlertStatus,
 * ResetLandscape, CheckResetLandscape or ReorganizeLandscape are parsed by that state. Only
 * GetAlertStatus also notifies the reactor, which creates its result objects before the nested
 * state runs and links them at the end.
 */
package com.torberel.trex.core.zeroadmin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * A parsing state for parsing incoming ZeroAdminResponses
 */
class ZeroAdminResponseState extends ZeroAdminBaseState
{
 /**
  * Built on first construction and shared by all instances, since it is static; findMethod looks
  * handler methods up in it by name.
  */
 private static Hashtable methodTable = null;

    public ZeroAdminResponseState (ZeroAdminResponseReactor reactor_)
    {
        super (reactor_);
        if (methodTable == null)
            methodTable = makeMethodTable();
    }

    @Override
    public Method findMethod(String name) {
        return (Method) methodTable.get(name);
    }

     /* Response state methods filtering */
    public void start_GetAlertStatus()
            throws SAXException
    {
        reactor.start_GetAlertStatus();
        begin( new GetAlertStatusState(reactor));
    }

    public void end_GetAlertStatus (Object obj)
            throws SAXException
    {
        reactor.end_GetAlertStatus();
    }

    public void start_ResetLandscape()
            throws SAXException
    {
        begin( new ResetLandscapeState(reactor));
    }

    public void end_ResetLandscape (Object obj)
            throws SAXException
    {
    }

    public void start_CheckResetLandscape()
        throws SAXException
    {
        begin( new CheckResetLandscapeState(reactor));
    }

    public void end_CheckResetLandscape (Object obj)
        throws SAXException
    {
    }

    public void start_ReorganizeLandscape()
        throws SAXException
    {
        begin( new ReorganizeLandscapeState(reactor));
    }

    public void end_ReorganizeLandscape (Object obj)
        throws SAXException
    {
    }

    @Override
    public Object finish() {
        return null;
    }
}
