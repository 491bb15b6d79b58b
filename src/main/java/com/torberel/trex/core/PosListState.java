/*
 * Parser state for a PList element: the text of each Pos child goes to the reactor, which adds it
 * as a position of the current position term. Pos has no nested state, so its start handler is
 * empty and all the work happens when it ends.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/*
	parsing the <PList>

	<PList>
	   <Pos>
	</PList>

*/
class PosListState extends TMBaseState
{
    private static Hashtable methodTable = null;

    public PosListState( TMResponseReactor reactor_ )
    {
        super( reactor_ );
        if (methodTable == null)
            methodTable = makeMethodTable();
    }

    @Override
    public Method findMethod(String methodName)
    {
        return (Method)methodTable.get(methodName);
    }

    public void start_Pos() throws SAXException
    {
    }
    public void end_Pos(Object data) throws SAXException
    {   // finish Pos (1/2)
        reactor.addPos2PosTerm((String)data);  // finish Pos (2/2)
    }

    @Override
    public Object finish()
    {
        return null;
    }
}
