package com.torberel.trex.core.example;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.IndexName;
import com.torberel.trex.core.JoinIndexCreateManager;
import com.torberel.trex.core.TrexFactory;
import com.torberel.trex.util.string.StringVec;

public class ExampleJoinIndexCreate 
{
  // constants
  private static final String MY_INDEX = "ak_join";
  /**
   * These connection constants are never read in this class; the factory call below takes no host
   * or port.
   */
  private static final String MODE = "http"; // ToDo: According your set-up
  private static final String HTTP_HOST = "trexhost.example";
  private static final int HTTP_PORT = 30405;
  private static final String HTTP_FILE = "/TrexHttpServer/TREXISAPIExtd.dll?"; // ToDo: According your configuration
  
 /**
  * Main Method
  * @param args String[]
  */
  public static void main(String args[]) {

    try {

    	JoinIndexCreateManager jic = TrexFactory.getJoinIndexCreateManager();

    	jic.setIndexId(MY_INDEX);
    	// Type 2 is passed as given; the same value is used for the other join index in this
    	// package.
    	jic.setIndexType(2);
    	jic.setDescription("1st Test");
    	
    	IndexName in = new IndexName("ak_p1", "EN");
    	// Each member index gets a byte flag and a long value; only ak_p2 gets non-zero values, 2
    	// and 15.
    	jic.addJoinIndex(in, (byte)0, 0L);
    	in = new IndexName("ak_p2", "EN");
    	jic.addJoinIndex(in, (byte)2, 15L);
    	in = new IndexName("ak_p3", "EN");
    	jic.addJoinIndex(in, (byte)0, 0L);
    	
    	// static join conditions
    	// jc1: id, ind1, attrjc1, ind2, attrjc2, addt. JoinCond(opt), miserr(opt), inotdef (opt)
    	jic.addStaticJoinCondition ("JC2", "ak_p1", "zwei", "ak_p2", "p2_zwei", "ak_p1.vier = 45", 0);
    	// JC2 above uses the form with one trailing number, while JC1, JC3 and JC4 pass two.
    	jic.addStaticJoinCondition ("JC1", "ak_p1", "eins", "ak_p2", "p2_eins", "", 3, 1);
    	jic.addStaticJoinCondition ("JC3", "ak_p1", "drei", "ak_p2", "p2_drei", "", 1, 2);
    	jic.addStaticJoinCondition ("JC4", "ak_p2", "vier", "ak_p3", "p3_vier", "", 2, 3);
    	
    	// attribute mapping, ind1, attrName1, attrName2. Attrname2 must be a unique value
    	jic.addAttributeMapping ("ak_p1", "eins", "ak_p1_eins");
    	// The mapped target names must be unique, as the comment above says, so each target
    	// carries its source index as a prefix.
    	jic.addAttributeMapping ("ak_p1", "zwei", "ak_p1_zwei");
    	
    	// BO Views, viewName, startRel, VerbindenAttrib(opt)
  		jic.addBusinessObjectView ("V1", "ak_p1");
  		// V1 and V3 are declared before the view attribute and default view that name V1.
  		jic.addBusinessObjectView ("V3", "ak_p3");
  		
  		// View attributee, attrName, ind, attrName, joinPath (opt)
  		jic.addViewAttribute("va_eins", "ak_p1", "eins", "JP1", "V1", "attribute");
  		
  		// set Default view
  		jic.setDefaultView("V1");
  		
    	// JP1 chains JC1 and JC2, both joining ak_p1 to ak_p2, and restricts it further with
    	// ak_p1.drei=5.
    	StringVec joinList = new StringVec();
    	joinList.add("JC1");
    	joinList.add("JC2");
    	
    	
    	// joinpath1, array of jc's, additional condition
    	jic.addJoinPath ("JP1", joinList, "ak_p1.drei=5");
  		
  		// A fresh StringVec is built for each path so that earlier paths keep only their own
  		// conditions.
  		joinList = new StringVec();
  		joinList.add("JC2");
  		jic.addJoinPath ("JP2", joinList, "");
  		
    	joinList = new StringVec();
    	joinList.add("JC3");
    	
    	jic.addJoinPath ("JP3", joinList, "ak_p3.vier=vier");
    	
    	// add Semantic Relation, attrname, val1, attr2(opt), relType(opt)
    	jic.addSemanticRelation("Rank1", "JP1", "V1", "rank");
    	
    	// add Semantic Relation
    	jic.addSemanticRelation ("Rank2", "JP2", "", null);
    	
    	// add Semantic Relation
    	jic.addSemanticRelation ("Rank3", "JP3", "", "");
    	
    	// ad key figure, name, aggregFunc
    	jic.addKeyFigure("KeyFigure1", 16);
  		// The aggregation function is given by number; 16 and 0 are passed as they stand.
  		jic.addKeyFigure("KeyFigure2", 0);
  		
  		// index aliasses for join indices
  		jic.addIndexAlias("ak_p1", "a1");
  		// The aliases name each member index under a shorter id.
  		jic.addIndexAlias("ak_p2", "a2");
  		jic.addIndexAlias("ak_p3", "a3");
  		
      // Nothing is sent to the server before this call; every definition above is only collected
      // locally.
      jic.createJoinIndex();
      System.out.println("creating  join index done: "+MY_INDEX);

     } catch (TrexException ex) {
    	 System.out.println("creating index failed: "+MY_INDEX+" rcode: "+ex.getCode()+" "+ex.getMessage());
     }
  }
}
