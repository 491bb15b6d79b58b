/*
 * Parser state for a PartList element: each Part is parsed by a new PartState. When that Part
 * ends, the reactor is told through addPart2DAF to add the part just built. The method table is
 * built by the first instance and shared by all.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/*
	parsing the <PartList>

	<PartList>
	   <Part>
	</PartList>

*/
class PartListState extends TMBaseState
{
    private static Hashtable methodTable = null;

    public PartListState( TMResponseReactor reactor_ )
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

    public void start_Part() throws SAXException
    {
        begin(new PartState(reactor));
    }
    public void end_Part(Object data) throws SAXException
    {   // finish Part (1/2)
        reactor.addPart2DAF();  // finish Part (2/2)
    }

    @Override
    public Object finish()
    {
        return null;
    }
}
