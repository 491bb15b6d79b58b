/*
 * Sets up a group of property-data indexes and then prints their definitions. The seven base
 * indexes hold valuations, properties, datatypes, datatype values, datatype value names, property
 * names and unit conversions. A join index over all of them is created last, because it refers to
 * each base index by id. Each base index gets a fresh CreateIndexManager from TrexFactory, then
 * its id and language, typed document attributes, key attributes and a final createIndex call. The
 * join index links the base indexes through named join conditions, groups the conditions into join
 * paths, and maps view attributes to a source index and path.
 */
package com.torberel.trex.core.example;

import com.torberel.trex.core.AttributeDefinition;
import com.torberel.trex.core.ConcatAttribute;
import com.torberel.trex.core.CreateIndexManager;
import com.torberel.trex.core.IndexName;
import com.torberel.trex.core.JoinIndexCreateManager;
import com.torberel.trex.core.TrexFactory;
import com.torberel.trex.util.string.StringVec;

/**
createPropertyIndizes: this sample show how to create a set of tables, which
are used to store property data for objects of different types
(e.g. materials, contacts, customers)
*/
 
public class ExamplePropertyIndexTest
{

  /**
   * Any TrexException from a create call propagates out of main, so a failure stops the run before
   * the success message and before any index is shown.
   */
  public static void main(String[] args)
    throws com.torberel.trex.TrexException
  {
		createValuation("akprops:valuation");
		createProperty("akprops:property");
		createDatatype("akprops:datatype");
		createDatatypeValue("akprops:datatypevalue");
		createDatatypeValueName("akprops:datatypevaluename");
		createPropertyName("akprops:propertyname");
		createUnitConversion("akprops:unitconversion");
		createLogical("akprops:logical");
		System.out.println("Creation of indexes finished successfully");
		// Each id passed to ExampleAdmin.showIndex is one created above; the join index is shown
		// first here, although it was created last.
		ExampleAdmin.showIndex("akprops:logical");
		ExampleAdmin.showIndex("akprops:valuation");
		ExampleAdmin.showIndex("akprops:property");
		ExampleAdmin.showIndex("akprops:datatype");
		ExampleAdmin.showIndex("akprops:datatypevalue");
		ExampleAdmin.showIndex("akprops:datatypevaluename");
		ExampleAdmin.showIndex("akprops:propertyname");
		ExampleAdmin.showIndex("akprops:unitconversion");
  }
  /**
   * Builds the join index that ties the seven base indexes together around akprops:valuation,
   * which is the target index of the default view.
   */
  private static void createLogical(String IndexId) throws  com.torberel.trex.TrexException
{
  JoinIndexCreateManager  co = TrexFactory.getJoinIndexCreateManager();
  co.setIndexId(IndexId);
  co.setIndexType(5);
  IndexName in = new IndexName("akprops:valuation","");
  // Each base index is registered with an IndexName whose second argument is empty, together with
  // the same byte 0 and long 0 arguments.
  co.addJoinIndex( in, (byte) 0, 0L);
  in = new IndexName("akprops:property","");
  co.addJoinIndex( in, (byte) 0, 0L);
   in = new IndexName("akprops:datatype","");
  co.addJoinIndex( in, (byte) 0, 0L);
  in = new IndexName("akprops:datatypevalue","");
  co.addJoinIndex( in, (byte) 0, 0L);
  in = new IndexName("akprops:datatypevaluename","");
  co.addJoinIndex( in, (byte) 0, 0L);
  in = new IndexName("akprops:propertyname","");
  co.addJoinIndex( in, (byte) 0, 0L);
  in = new IndexName("akprops:unitconversion","");
  co.addJoinIndex( in, (byte) 0, 0L);
 
   // addStaticJoinCondition (String joinCondiId, String ix1, String a1, String ix2, String a2, String language, int timeoutInSec, int keepContent)
  co.addStaticJoinCondition("jc0" ,"akprops:valuation","property_id","akprops:property","property_id", "", 0, 0);
  // Together with jc0 these form the join chain: valuation to property on property_id, property to
  // datatype on datatype_id, datatype to datatypevalue on datatype_id, and jc3 from datatypevalue
  // back to valuation on value_low; jc4 and jc5 match datatypevalue to datatypevaluename on both
  // datatype_id and value_uuid, and jc6 goes straight from valuation to propertyname.
  co.addStaticJoinCondition("jc1" ,"akprops:property","datatype_id","akprops:datatype","datatype_id", "", 0, 0);
  co.addStaticJoinCondition("jc2" ,"akprops:datatype","datatype_id","akprops:datatypevalue","datatype_id", "", 0, 0);
  co.addStaticJoinCondition("jc3" ,"akprops:datatypevalue","value_low","akprops:valuation","value_low", "", 0, 0);
  co.addStaticJoinCondition("jc4" ,"akprops:datatypevalue","datatype_id","akprops:datatypevaluename","datatype_id", "", 0, 0);
  co.addStaticJoinCondition("jc5" ,"akprops:datatypevalue","value_uuid","akprops:datatypevaluename","value_uuid", "", 0, 0);
  co.addStaticJoinCondition("jc6" ,"akprops:valuation","property_id","akprops:propertyname","property_id", "", 0, 0);
  
  // // addViewAttribute (String joinAttr, String ix, String attr, String joinPathId, String viewName, String alias)

  co.addViewAttribute("clnt" ,"akprops:valuation","clnt","", "", "");
  // Attributes of akprops:valuation are given an empty join path because valuation is the view's
  // own target index, so no join is needed to reach them.
  co.addViewAttribute("node_id" ,"akprops:valuation","node_id","", "", "");
  co.addViewAttribute("class_type" ,"akprops:valuation","class_type","", "", "");
  co.addViewAttribute("parent_node_id" ,"akprops:valuation","parent_node_id","", "", "");
  co.addViewAttribute("property_id" ,"akprops:valuation","property_id","",  "", "");
  co.addViewAttribute("value_string" ,"akprops:valuation","value_string","",  "", "");
  co.addViewAttribute("value_low" ,"akprops:valuation","value_low","", "", "");
  co.addViewAttribute("value_high" ,"akprops:valuation","value_high","", "", "");
  
  co.addViewAttribute("interval_op" ,"akprops:valuation","interval_op","", "", "");
  co.addViewAttribute("display_uom_low" ,"akprops:valuation","display_uom_low","", "", "");
  co.addViewAttribute("display_uom_high" ,"akprops:valuation","display_uom_high","", "", "");
  co.addViewAttribute("display_currency" ,"akprops:valuation","display_currency","", "", "");
  // The valuation's valid_from and valid_to get a prefix because akprops:datatype and
  // akprops:propertyname also have attributes with these names, and each view name has to point at
  // a single source.
  co.addViewAttribute("valuation_valid_from" ,"akprops:valuation","valid_from","", "", "");
  co.addViewAttribute("valuation_valid_to" ,"akprops:valuation","valid_to","", "", "");
  // normvalue_low and normvalue_high are not plain document attributes; they are the concatenated
  // attributes defined in createValuation.
  co.addViewAttribute("normvalue_low" ,"akprops:valuation","normvalue_low","", "", "");
  co.addViewAttribute("normvalue_high" ,"akprops:valuation","normvalue_high","", "", "");
  
  // value_numeric and normvalue_numeric are the range attributes that createValuation defines from
  // the low, high and interval_op values.
  co.addViewAttribute("value_numeric" ,"akprops:valuation","value_numeric", "", "", "");
  co.addViewAttribute("normvalue_numeric" ,"akprops:valuation","normvalue_numeric", "", "", "");
  
  // Datatype columns are reached via jp_datatype, which is defined below as jc0 then jc1, so the
  // route is valuation to property to datatype.
  co.addViewAttribute("datatype_id" ,"akprops:datatype","datatype_id","jp_datatype", "", "");
  co.addViewAttribute("type" ,"akprops:datatype","type","jp_datatype", "", "");
  co.addViewAttribute("accuracy" ,"akprops:datatype","accuracy","jp_datatype", "", "");
  co.addViewAttribute("uom" ,"akprops:datatype","uom","jp_datatype", "", "");
  co.addViewAttribute("currency" ,"akprops:datatype","currency","jp_datatype", "", "");
  co.addViewAttribute("datatype_valid_from" ,"akprops:datatype","valid_from","jp_datatype", "", "");
  co.addViewAttribute("datatype_valid_to" ,"akprops:datatype","valid_to","jp_datatype", "", "");
 
  // The v_ prefix keeps these datatypevalue columns apart from the valuation columns of the same
  // name, such as value_string and value_low; v_value_numeric reads the range attribute defined in
  // createDatatypeValue.
  co.addViewAttribute("v_value_uuid" ,"akprops:datatypevalue","value_uuid","jp_datatypevalue", "", "");
  co.addViewAttribute("v_value_string" ,"akprops:datatypevalue","value_string","jp_datatypevalue", "", "");
  co.addViewAttribute("v_value_low" ,"akprops:datatypevalue","value_low","jp_datatypevalue", "", "");
  co.addViewAttribute("v_uom_low" ,"akprops:datatypevalue","uom_low","jp_datatypevalue", "", "");
  co.addViewAttribute("v_value_high" ,"akprops:datatypevalue","value_high","jp_datatypevalue", "", "");
  co.addViewAttribute("v_interval_op" ,"akprops:datatypevalue","interval_op","jp_datatypevalue", "", "");
  co.addViewAttribute("v_value_numeric" ,"akprops:datatypevalue","value_numeric", "jp_datatypevalue", "", "");

  // Value names are reached via jp_datatypevaluename, so a value name is only found after the full
  // chain from valuation through datatypevalue.
  co.addViewAttribute("vn_langu" ,"akprops:datatypevaluename","langu","jp_datatypevaluename", "", "");
  co.addViewAttribute("vn_name" ,"akprops:datatypevaluename","name","jp_datatypevaluename", "", "");

  // Property names use jp_propertyname, a single jc6 step on property_id. propertyname is keyed by
  // property_id, langu and valid_from, so one valuation can match several name rows, for example
  // one per language.
  co.addViewAttribute("p_langu" ,"akprops:propertyname","langu","jp_propertyname", "", "");
  co.addViewAttribute("p_name" ,"akprops:propertyname","name","jp_propertyname", "", "");
  co.addViewAttribute("p_valid_from" ,"akprops:propertyname","valid_from","jp_propertyname", "", "");
  co.addViewAttribute("p_valid_to" ,"akprops:propertyname","valid_to","jp_propertyname", "", "");
 
  // The default view v0 is named before the next call declares it with akprops:valuation as its
  // target.
  co.setDefaultView("v0"); 
  // public void addBusinessObjectView (String viewName, String targetIndex)
  co.addBusinessObjectView("v0", "akprops:valuation");

  // A join path lists condition ids in order, and its name has to match the path names used in
  // addViewAttribute above. Here jp_datatype runs jc0 then jc1.
  StringVec strVec = new StringVec();
  strVec.add("jc0");
  strVec.add("jc1");
  co.addJoinPath("jp_datatype",strVec,"");
 
  // jp_datatypevalue repeats jc0 and jc1 and appends jc2 and jc3. The last step, jc3, requires the
  // datatype value's value_low to equal the valuation's value_low.
  strVec = new StringVec();
  strVec.add("jc0");
  strVec.add("jc1");
  strVec.add("jc2");
  strVec.add("jc3");
  co.addJoinPath("jp_datatypevalue",strVec,"");

  // jp_datatypevaluename extends the previous path with jc4 and jc5, so the name row must match
  // the datatype value on both datatype_id and value_uuid.
  strVec = new StringVec();
  strVec.add("jc0");
  strVec.add("jc1");
  strVec.add("jc2");
  strVec.add("jc3");
  strVec.add("jc4");
  strVec.add("jc5");
  co.addJoinPath("jp_datatypevaluename",strVec,"");

  strVec = new StringVec();
  strVec.add("jc6");
  co.addJoinPath("jp_propertyname",strVec,"");
  
  // public  void   addPropertyObjectKey(String key)
  co.addPropertyObjectKey("parent_node_id");
  // Both property object keys, parent_node_id and clnt, are valuation view attributes declared
  // above.
  co.addPropertyObjectKey("clnt");
  co.setPropertyPropertyName("...");
  co.setPropertyValueName("...");
  // This id is the unit conversion index that main creates before calling createLogical.
  co.setPropertyUnitConversionIndex("akprops:unitconversion");
  co.createJoinIndex();
}

/**
 * Creates a unit conversion index with one document per uom, which is its only key attribute, and
 * four DECIMAL_FLOAT factor and offset columns.
 */
private static void createUnitConversion(String indexId) throws com.torberel.trex.TrexException {
CreateIndexManager co = TrexFactory.getCreateIndexManager();
// Every base index in this class is created with the queue server turned off and with language
// "en".
co.useQueueServer(false);
co.setIndexId(indexId);
co.setLanguage("en");
AttributeDefinition ad;
ad = new AttributeDefinition("uom", "STRING");

// In each base index every attribute is flagged text-mining relevant, while the index-level mining
// flag is set to false just before the keys are added.
ad.setTextMiningRelevant(true);
co.addDocumentAttribute(ad);
ad = new AttributeDefinition("factor_enumerator", "DECIMAL_FLOAT");
ad.setTextMiningRelevant(true);
co.addDocumentAttribute(ad);
ad = new AttributeDefinition("factor_numerator", "DECIMAL_FLOAT");
ad.setTextMiningRelevant(true);
co.addDocumentAttribute(ad);
ad = new AttributeDefinition("offset_enumerator", "DECIMAL_FLOAT");
ad.setTextMiningRelevant(true);
co.addDocumentAttribute(ad);
ad = new AttributeDefinition("offset_denumerator", "DECIMAL_FLOAT");
ad.setTextMiningRelevant(true);
co.addDocumentAttribute(ad);

co.setMiningFlag(false);
// With external keys turned on, a document's identity comes from the values of the key attributes
// named next, here only uom.
co.setUseExternalKey(true);
co.addKeyAttribute("uom");
co.createIndex();

}

/**
 * Creates the property name index. Its key is property_id, langu and valid_from, so one property
 * can have a name for each language and each validity start date.
 */
private static void createPropertyName(String indexId) throws com.torberel.trex.TrexException {
CreateIndexManager co = TrexFactory.getCreateIndexManager();
co.useQueueServer(false);
co.setIndexId(indexId);
co.setLanguage("en");
AttributeDefinition ad;
ad = new AttributeDefinition("property_id", "STRING");

ad.setTextMiningRelevant(true);
co.addDocumentAttribute(ad);
ad = new AttributeDefinition("langu", "STRING");

ad.setTextMiningRelevant(true);
co.addDocumentAttribute(ad);
ad = new AttributeDefinition("name", "STRING");

ad.setTextMiningRelevant(true);
co.addDocumentAttribute(ad);
ad = new AttributeDefinition("valid_from", "DATE");

ad.setTextMiningRelevant(true);
co.addDocumentAttribute(ad);
ad = new AttributeDefinition("valid_to", "DATE");

ad.setTextMiningRelevant(true);
co.addDocumentAttribute(ad);

co.setMiningFlag(false);
co.setUseExternalKey(true);
co.addKeyAttribute("property_id");
co.addKeyAttribute("langu");
co.addKeyAttribute("valid_from");
co.createIndex();

}

/**
 * Creates the datatype value name index, keyed by value_uuid and langu. datatype_id is stored for
 * the jc4 join but is not part of the key.
 */
private static void createDatatypeValueName(String indexId) throws com.torberel.trex.TrexException {
CreateIndexManager co = TrexFactory.getCreateIndexManager();
co.useQueueServer(false);
co.setIndexId(indexId);
co.setLanguage("en");
AttributeDefinition ad;
ad = new AttributeDefinition("datatype_id", "STRING");

ad.setTextMiningRelevant(true);
co.addDocumentAttribute(ad);
ad = new AttributeDefinition("value_uuid", "STRING");

ad.setTextMiningRelevant(true);
co.addDocumentAttribute(ad);
ad = new AttributeDefinition("langu", "STRING");

ad.setTextMiningRelevant(true);
co.addDocumentAttribute(ad);
ad = new AttributeDefinition("name", "STRING");

ad.setTextMiningRelevant(true);
co.addDocumentAttribute(ad);

co.setMiningFlag(false);
co.setUseExternalKey(true);
co.addKeyAttribute("value_uuid");
co.addKeyAttribute("langu");
co.createIndex();

}

/**
 * Creates the datatype value index, keyed by value_uuid. Each value has a string form and a
 * numeric low/high interval with a unit.
 */
private static void createDatatypeValue(String indexId) throws com.torberel.trex.TrexException {
CreateIndexManager co = TrexFactory.getCreateIndexManager();
co.useQueueServer(false);
co.setIndexId(indexId);
co.setLanguage("en");
AttributeDefinition ad;
ad = new AttributeDefinition("datatype_id", "STRING");

ad.setTextMiningRelevant(true);
co.addDocumentAttribute(ad);
ad = new AttributeDefinition("value_uuid", "STRING");

ad.setTextMiningRelevant(true);
co.addDocumentAttribute(ad);
ad = new AttributeDefinition("value_string", "STRING");

ad.setTextMiningRelevant(true);
co.addDocumentAttribute(ad);
ad = new AttributeDefinition("value_low", "DECIMAL_FLOAT");
ad.setTextMiningRelevant(true);
co.addDocumentAttribute(ad);
ad = new AttributeDefinition("uom_low", "STRING");
ad.setTextMiningRelevant(true);
co.addDocumentAttribute(ad);
ad = new AttributeDefinition("value_high", "DECIMAL_FLOAT");
ad.setTextMiningRelevant(true);
co.addDocumentAttribute(ad);
ad = new AttributeDefinition("interval_op", "STRING");

ad.setTextMiningRelevant(true);
co.addDocumentAttribute(ad);

co.setMiningFlag(false);
co.setUseExternalKey(true);
co.addKeyAttribute("value_uuid");
// Defines range attribute value_numeric from value_low, value_high and interval_op. It has the
// same name as the valuation range attribute, and the join view reads it as v_value_numeric.
co.addRangeAttr("value_numeric", "value_low", "value_high", "interval_op" );
co.createIndex();

}

/**
 * Creates the datatype index, keyed by datatype_id and valid_from, so a datatype can have several
 * versions that differ by validity start.
 */
private static void createDatatype(String indexId) throws com.torberel.trex.TrexException {
CreateIndexManager co = TrexFactory.getCreateIndexManager();
co.useQueueServer(false);
co.setIndexId(indexId);
co.setLanguage("en");
AttributeDefinition ad;
ad = new AttributeDefinition("datatype_id", "STRING");

ad.setTextMiningRelevant(true);
co.addDocumentAttribute(ad);
ad = new AttributeDefinition("type", "STRING");
ad.setTextMiningRelevant(true);
co.addDocumentAttribute(ad);
// accuracy is the only INTEGER attribute among the base indexes; the other attributes are STRING,
// DATE or DECIMAL_FLOAT.
ad = new AttributeDefinition("accuracy", "INTEGER");

ad.setTextMiningRelevant(true);
co.addDocumentAttribute(ad);
ad = new AttributeDefinition("uom", "STRING");

ad.setTextMiningRelevant(true);
co.addDocumentAttribute(ad);
ad = new AttributeDefinition("currency", "STRING");

ad.setTextMiningRelevant(true);
co.addDocumentAttribute(ad);
ad = new AttributeDefinition("valid_from", "DATE");

ad.setTextMiningRelevant(true);
co.addDocumentAttribute(ad);
ad = new AttributeDefinition("valid_to", "DATE");

ad.setTextMiningRelevant(true);
co.addDocumentAttribute(ad);

co.setMiningFlag(false);
co.setUseExternalKey(true);
co.addKeyAttribute("datatype_id");
co.addKeyAttribute("valid_from");
co.createIndex();

}

/**
 * Creates the property index that maps each property_id to a datatype_id. This is the link that
 * the join conditions jc0 and jc1 pass through.
 */
private static void createProperty(String indexId) throws com.torberel.trex.TrexException {
 CreateIndexManager co = TrexFactory.getCreateIndexManager();
 co.useQueueServer(false);
 co.setIndexId(indexId);
 co.setLanguage("en");
 AttributeDefinition ad;
 ad = new AttributeDefinition("property_id", "STRING");
 ad.setTextMiningRelevant(true);
 co.addDocumentAttribute(ad);
 ad = new AttributeDefinition("datatype_id", "STRING");
 ad.setTextMiningRelevant(true);
 co.addDocumentAttribute(ad);
 co.setMiningFlag(false);
 co.setUseExternalKey(true);
 co.addKeyAttribute("property_id");
 co.createIndex();
}

/**
 * Creates the valuation index, in which documents are identified by the pair clnt and node_id. It
 * is the target index of the join view, and it also defines the concatenated and range attributes
 * that the view exposes.
 */
private static void createValuation(String indexId) throws com.torberel.trex.TrexException {
 CreateIndexManager co = TrexFactory.getCreateIndexManager();
 co.useQueueServer(false);
 co.setIndexId(indexId);
 co.setLanguage("en");
 AttributeDefinition ad;
 ad = new AttributeDefinition("clnt", "STRING");
 ad.setTextMiningRelevant(true);
 co.addDocumentAttribute(ad);
 ad = new AttributeDefinition("node_id", "STRING");
 ad.setTextMiningRelevant(true);
 co.addDocumentAttribute(ad);
 ad = new AttributeDefinition("class_type", "STRING");
 ad.setTextMiningRelevant(true);
 co.addDocumentAttribute(ad);
 ad = new AttributeDefinition("parent_node_id", "STRING");
 ad.setTextMiningRelevant(true);
 co.addDocumentAttribute(ad);
 ad = new AttributeDefinition("property_id", "STRING");
 ad.setTextMiningRelevant(true);
 co.addDocumentAttribute(ad);
 ad = new AttributeDefinition("value_string", "STRING");
 ad.setTextMiningRelevant(true);
 co.addDocumentAttribute(ad);
 ad = new AttributeDefinition("value_low", "DECIMAL_FLOAT");
 ad.setTextMiningRelevant(true);
 co.addDocumentAttribute(ad);
 ad = new AttributeDefinition("value_high", "DECIMAL_FLOAT");
 ad.setTextMiningRelevant(true);
 co.addDocumentAttribute(ad);
 ad = new AttributeDefinition("interval_op", "STRING");
 ad.setTextMiningRelevant(true);
 co.addDocumentAttribute(ad);
 ad = new AttributeDefinition("display_uom_low", "STRING");
 ad.setTextMiningRelevant(true);
 co.addDocumentAttribute(ad);
 ad = new AttributeDefinition("display_uom_high", "STRING");
 ad.setTextMiningRelevant(true);
 co.addDocumentAttribute(ad);
 ad = new AttributeDefinition("display_currency", "STRING");
 ad.setTextMiningRelevant(true);
 co.addDocumentAttribute(ad);
 ad = new AttributeDefinition("valid_from", "DATE");
 ad.setTextMiningRelevant(true);
 co.addDocumentAttribute(ad);
 ad = new AttributeDefinition("valid_to", "DATE");
 ad.setTextMiningRelevant(true);
 co.addDocumentAttribute(ad);
 co.setMiningFlag(false);
 co.setUseExternalKey(true);
 co.addKeyAttribute("clnt");
 co.addKeyAttribute("node_id");

 // normalized values: value combined with its display unit
 ConcatAttribute cad = new ConcatAttribute();
// normvalue_low joins value_low with its display_uom_low as a UNITDECFLOAT value, and
// normvalue_high does the same for the high side. Both are added before the range attribute on the
// later line that names them.
cad.setName("normvalue_low");
cad.addConcatAttrName("value_low");
cad.addConcatAttrName("display_uom_low");
cad.setConcatType("UNITDECFLOAT");
co.addConcatAttr(cad);
 cad = new ConcatAttribute();
cad.setName("normvalue_high");
cad.addConcatAttrName("value_high");
cad.addConcatAttrName("display_uom_high");
cad.setConcatType("UNITDECFLOAT"); 

co.addConcatAttr(cad);
// Two range attributes share interval_op: value_numeric spans the raw low and high values, and
// normvalue_numeric spans the unit-combined values.
co.addRangeAttr("value_numeric", "value_low", "value_high", "interval_op" );
co.addRangeAttr("normvalue_numeric", "normvalue_low", "normvalue_high" , "interval_op");
 co.createIndex();

}


}
