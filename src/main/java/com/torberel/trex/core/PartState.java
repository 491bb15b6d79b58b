/*
 * Parser state for one Part element. The constructor makes the reactor start a new part, and the
 * number and name texts go to the reactor as their elements end. The token list is parsed by a
 * nested TokenListState. The enclosing PartListState adds the finished part afterwards, so PartNr,
 * PartName and the tokens all land on the part started here.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/*
	parsing the <Part>

	<Part>
	   <PartNr>
	   <PartName>
	   <TokenList>
	</Part>

*/
class PartState extends TMBaseState
{
    private static Hashtable methodTable = null;

    public PartState( TMResponseReactor reactor_ )
    {
        super( reactor_ );
        if (methodTable == null)
            methodTable = makeMethodTable();
        reactor.start_Part(); // started Part (1/3)
    }

    @Override
    public Method findMethod(String methodName)
    {
        return (Method)methodTable.get(methodName);
    }

    public void start_PartNr() throws SAXException
    {
    }
    public void end_PartNr(Object data) throws SAXException
    {
        reactor.setPartNrInPart((String)data); // set PartNr (2/3)
    }
    public void start_PartName() throws SAXException
    {
    }
    public void end_PartName(Object data) throws SAXException
    {
        reactor.setPartNameInPart((String)data); // set PartName (2/3)
    }
    public void start_TokenList() throws SAXException
    {
        begin(new TokenListState(reactor)); // start Token List
    }
    /**
     * Nothing is left to do here, because the nested state has already handled the tokens.
     */
    public void end_TokenList(Object data) throws SAXException
    {   // finish Part (3/3)
    }

    @Override
    public Object finish()
    {
        return null;
    }
}
