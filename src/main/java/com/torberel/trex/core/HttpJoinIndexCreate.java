/*
 * Builds the XML body of a join-index creation admin request and sends it over HTTP.
 * createJoinIndex hands this object to an HttpJoinIndexCreateRequest, which calls back into
 * formatJoinIndexCreateRequest to produce the body, so every value written comes from the
 * inherited fields as they stand when the request runs. The formatter opens an
 * AdminRequest/JoinIndexCreate envelope and writes its sections in a fixed order, handing each
 * list to a private helper that writes nothing when its list is null or empty. Required child
 * fields are written as empty strings when null, while optional ones and zero numeric codes are
 * left out.
 */
package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;
import java.util.Iterator;

import org.xml.sax.SAXException;

public class HttpJoinIndexCreate extends AbstractJoinIndexCreate
{
	public HttpJoinIndexCreate()
	{
	}

	/**
	 * Sends the request to m_httpserverurl only when m_httpserverManuallySet is true; otherwise
	 * the no-argument run leaves server selection to HttpRequest, even if a URL field is filled
	 * in.
	 */
	public void createJoinIndex() throws TrexException
	{
		HttpJoinIndexCreateRequest req = new HttpJoinIndexCreateRequest(this);
		// Set before run so the request carries the index user when it is sent.
		req.setIndexUser(m_indexUser);
		if (!m_httpserverManuallySet)
		{
			req.run();
		}
		else
		{
			req.run(m_httpserverurl);
		}
	}

	/**
	 * Writes the complete request document; each startElement is matched by an endElement in
	 * reverse order, and a TrexException from a helper stops output partway through an open
	 * element.
	 */
	public void formatJoinIndexCreateRequest(XMLWriter w) throws SAXException, IOException, TrexException
	{
		w.startDocument();
		w.startElement("AdminRequest");
		w.startElement("JoinIndexCreate");

		w.dataElement("IndexID", _indexId);
		// The numeric type is written as its decimal text, so a value of 3 becomes "3".
		w.dataElement("LogicalIndexType", String.valueOf(_logicalIndexType));
		// Description, like the other optional scalars below, is written only when non-null, so
		// the element is absent rather than empty.
		if (_description != null)
		{
			w.dataElement("Description", _description); //optional
		}

		// formats join indexes, may be empty
		formatJoinIndexList(w);
		// formats static join conditions, may be empty
		formatStaticJoinConditionList(w);
		// formats attribute mapping list, may be empty
		formatAttributeMappingList(w);
		// formats view attributes, may be empty
		formatViewAttributeList(w);
		// formats default view, optional
		if (_defaultView != null)
		{
			w.dataElement("DefaultView", _defaultView);
		}
		// formats semantic relations, may be empty
		formatSemanticRelationList(w);
		// formats BO views, may be empty
		formatBusinessObjectViewList(w);
		// formats join paths, may be empty
		formatJoinPathList(w);
		// formats key figures, may be empty
		formatKeyFigureList(w);
		// formats index aliases, may be empty
		formatIndexAliasList(w);
		// formats join constraints, may be empty
		formatConstraintList(w);
		// formats template index, optional
		if (_templateIndex != null)
		{
			w.dataElement("TemplateIndex", _templateIndex);
		}
		// formats newFactTableName, optional
		if (_newFactTable != null)
		{
			w.dataElement("NewFactTable", _newFactTable);
		}

		// Unlike the helper lists, FSSAttrList is written even when the iterator yields nothing,
		// giving an empty element.
		w.startElement("FSSAttrList");
		// Each element the base class iterator yields is cast to PropWeight, so it must hold only
		// that type.
		Iterator itPW = getIterator4FreeStyleSearchAttributes();
		while (itPW.hasNext())
		{
			PropWeight pW = (PropWeight) itPW.next();
			w.startElement("FSSAttr2");
			// A null name is written as an empty Name element instead of being skipped.
			w.dataElement("Name", pW.getName() == null ? "" : pW.getName());
			float weight = pW.getWeight();
			// A weight of exactly 1 is left out; 0.5f is written as "0.5" and 2.0f as "2.0".
			if (weight != 1)
				w.dataElement("Weight", String.valueOf(weight));
			w.endElement("FSSAttr2");
		}
		w.endElement("FSSAttrList"); //FSSAttrList

		// The flag is written on every request, as YES or NO.
		if (_allAttrsFreeStyleRelevant)
		{
			w.dataElement("allAttrsFreeStyleRelevantFlag", "YES");
		}
		else
		{
			w.dataElement("allAttrsFreeStyleRelevantFlag", "NO");
		}

		//formats property object keys
		if (_propObjectKeyList != null)
		{
			w.startElement("PropertyObjectKeyList");
			Iterator it = _propObjectKeyList.iterator();
			while (it.hasNext())
			{
				String pok = (String) it.next();
				w.dataElement("POK", pok == null ? "" : pok);
			}
			w.endElement("PropertyObjectKeyList"); // PropertyObjectKeyList
		}
		//formats propertyPropName
		if (_propPropName != null)
		{
			w.dataElement("PropertyPropName", _propPropName);
		}
		//formats propertyValueName
		if (_propValueName != null)
		{
			w.dataElement("PropertyValueName", _propValueName);
		}
		//formats propertyUnitConversionIndex
		if (_propUnitConversionIndex != null)
		{
			w.dataElement("PropertyUnitConversionIndex", _propUnitConversionIndex);
		}

		// Closes the envelope in reverse order of opening.
		w.endElement("JoinIndexCreate");
		w.endElement("AdminRequest");
		w.endDocument();
	}

	/**
	 * Writes one JoinIndex per entry with index ID and language when present; join type and
	 * expected size are written only when non-zero, so zero acts as unset.
	 */
	private void formatJoinIndexList(XMLWriter w) throws SAXException, IOException, TrexException
	{
		if ((_joinIndexList == null) || (_joinIndexList.size() == 0))
		{
			return;
		}
		JoinPhysicalIndex jpi = null;
		w.startElement("JoinIndexList");
		for (int idx = 0; idx < _joinIndexList.size(); idx++)
		{
			jpi = (JoinPhysicalIndex) _joinIndexList.get(idx);
			// Every entry needs an index name; error 7230 is thrown after the JoinIndexList
			// element has been opened, so formatting stops with the document incomplete.
			if (jpi._indexName == null)
			{
				throw new TrexException(7230);
			}
			w.startElement("JoinIndex");
			if (jpi._indexName.getIndexId() != null)
				w.dataElement("IndexID", jpi._indexName.getIndexId());
			if (jpi._indexName.getLanguage() != null)
				w.dataElement("LAISO", jpi._indexName.getLanguage());
			if (jpi._joinIndexType != 0)
				w.dataElement("JoinIndexType", String.valueOf(jpi._joinIndexType));
			if (jpi._expectedIndexSize != 0)
				w.dataElement("ExpectedIndexSize", String.valueOf(jpi._expectedIndexSize));
			w.endElement("JoinIndex");
		}
		w.endElement("JoinIndexList");
	}

	/**
	 * Each JoinCond carries its join name and both index/attribute pairs, with null values written
	 * as empty strings; constraint and languages appear only when non-null, join type and order
	 * only when non-zero.
	 */
	private void formatStaticJoinConditionList(XMLWriter w) throws SAXException, IOException, TrexException
	{

		if ((_staticJoinConditionList == null) || (_staticJoinConditionList.size() == 0))
		{
			return;
		}
		JoinCondition jc = null;
		w.startElement("StaticJoinConditionList");
		for (int idx = 0; idx < _staticJoinConditionList.size(); idx++)
		{
			jc = (JoinCondition) _staticJoinConditionList.get(idx);
			w.startElement("JoinCond");
			w.dataElement("JoinName", (jc.joinName != null) ? (jc.joinName) : "");
			w.dataElement("IndexName1", (jc.indexId1 != null) ? (jc.indexId1) : "");
			w.dataElement("AttrName1", (jc.attributeName1 != null) ? (jc.attributeName1) : "");
			w.dataElement("IndexName2", (jc.indexId2 != null) ? (jc.indexId2) : "");
			w.dataElement("AttrName2", (jc.attributeName2 != null) ? (jc.attributeName2) : "");
			if (jc.constraints != null)
			{
				w.dataElement("Constraint", jc.constraints);
			}
			if (jc.joinType != 0)
			{
				w.dataElement("JoinType", String.valueOf(jc.joinType));
			}
			if (jc.order != 0)
			{
				w.dataElement("Order", String.valueOf(jc.order));
			}
			if (jc.lang1 != null)
			{
				w.dataElement("Lang1", jc.lang1);
			}
			if (jc.lang2 != null)
			{
				w.dataElement("Lang2", jc.lang2);
			}
			w.endElement("JoinCond");
		}
		w.endElement("StaticJoinConditionList");
	}

	/**
	 * Null entries are skipped, but the wrapper is already open, so a list holding only nulls
	 * yields an empty AttributeMappingList element.
	 */
	private void formatAttributeMappingList(XMLWriter w) throws SAXException, IOException, TrexException
	{

		if ((_attributeMappingList == null) || (_attributeMappingList.size() == 0))
		{
			return;
		}
		AttributeMapping am = null;
		w.startElement("AttributeMappingList");
		for (int idx = 0; idx < _attributeMappingList.size(); idx++)
		{
			am = (AttributeMapping) _attributeMappingList.get(idx);
			if (am != null)
			{
				w.startElement("AttributeMapping");
				// All three fields are written on each mapping, with empty text standing in for
				// null.
				w.dataElement("IndexName1", (am.indexId != null) ? (am.indexId) : "");
				w.dataElement("AttrName1", (am.attributeName != null) ? (am.attributeName) : "");
				w.dataElement("NewAttrName", (am.newAttributeName != null) ? (am.newAttributeName) : "");
				w.endElement("AttributeMapping");
			}
		}
		w.endElement("AttributeMappingList");
	}

	/**
	 * Each ViewAttr gets six fields that are always present, empty when null, plus Lang and Descr
	 * only when set; null entries are skipped.
	 */
	private void formatViewAttributeList(XMLWriter w) throws SAXException, IOException, TrexException
	{

		if ((_viewAttributeList == null) || (_viewAttributeList.size() == 0))
		{
			return;
		}
		ViewAttribute va = null;
		w.startElement("ViewAttributeList");
		for (int idx = 0; idx < _viewAttributeList.size(); idx++)
		{
			va = (ViewAttribute) _viewAttributeList.get(idx);
			if (va != null)
			{
				w.startElement("ViewAttr");
				w.dataElement("ObjectName", (va.objectName != null) ? (va.objectName) : "");
				w.dataElement("IndexID", (va.indexId != null) ? (va.indexId) : "");
				w.dataElement("AttrName", (va.attributeName != null) ? (va.attributeName) : "");
				w.dataElement("JoinPathName", (va.joinPathName != null) ? (va.joinPathName) : "");
				w.dataElement("ViewName", (va.viewName != null) ? (va.viewName) : "");
				w.dataElement("ObjectType", (va.objectType != null) ? (va.objectType) : "");
				if (va.language != null)
					w.dataElement("Lang", va.language);
				if (va.description != null)
					w.dataElement("Descr", va.description);
				w.endElement("ViewAttr");
			}
		}
		w.endElement("ViewAttributeList");
	}

	/**
	 * Each SemRel writes its four fields unconditionally, substituting empty text for null; null
	 * entries are skipped.
	 */
	private void formatSemanticRelationList(XMLWriter w) throws SAXException, IOException, TrexException
	{

		if ((_semanticRelationList == null) || (_semanticRelationList.size() == 0))
		{
			return;
		}
		SemanticRelation sr = null;
		w.startElement("SemRelList");
		for (int idx = 0; idx < _semanticRelationList.size(); idx++)
		{
			sr = (SemanticRelation) _semanticRelationList.get(idx);
			if (sr != null)
			{
				w.startElement("SemRel");
				w.dataElement("RelationName", (sr.relationName != null) ? (sr.relationName) : "");
				w.dataElement("JoinPathName", (sr.joinPathName != null) ? (sr.joinPathName) : "");
				w.dataElement("ViewName", (sr.viewName != null) ? (sr.viewName) : "");
				w.dataElement("RelationType", (sr.relationType != null) ? (sr.relationType) : "");
				w.endElement("SemRel");
			}
		}
		w.endElement("SemRelList");
	}

	/**
	 * Each BOView has a view name and anchor table, empty when null; null entries are skipped.
	 */
	private void formatBusinessObjectViewList(XMLWriter w) throws SAXException, IOException, TrexException
	{
		if ((_businessObjectViewList == null) || (_businessObjectViewList.size() == 0))
		{
			return;
		}
		BusinessObjectView bov = null;
		w.startElement("BOViewList");
		for (int idx = 0; idx < _businessObjectViewList.size(); idx++)
		{
			bov = (BusinessObjectView) _businessObjectViewList.get(idx);
			if (bov != null)
			{
				w.startElement("BOView");
				w.dataElement("ViewName", (bov.viewName != null) ? (bov.viewName) : "");
				w.dataElement("AnchorTable", (bov.anchorTable != null) ? (bov.anchorTable) : "");
				w.endElement("BOView");
			}
		}
		w.endElement("BOViewList");
	}

	/**
	 * The nested JoinList appears only when the path has at least one join condition name, yet
	 * Constraint is written on every path, empty when null; a null name inside joinList becomes an
	 * empty JoinCondName.
	 */
	private void formatJoinPathList(XMLWriter w) throws SAXException, IOException, TrexException
	{
		if ((_joinPathList == null) || (_joinPathList.size() == 0))
		{
			return;
		}
		JoinPath jp = null;
		w.startElement("JoinPathList");
		for (int idx = 0; idx < _joinPathList.size(); idx++)
		{
			jp = (JoinPath) _joinPathList.get(idx);
			if (jp != null)
			{
				w.startElement("JoinPath");
				w.dataElement("JoinPathName", (jp.joinPathName != null) ? (jp.joinPathName) : "");
				if ((jp.joinList != null) && (jp.joinList.size() != 0))
				{
					w.startElement("JoinList");
					String str = null;
					for (int index = 0; index < jp.joinList.size(); index++)
					{
						str = (String) jp.joinList.get(index);
						w.dataElement("JoinCondName", (str != null) ? (str) : "");
					}
					w.endElement("JoinList");
				}
				w.dataElement("Constraint", (jp.constraints != null) ? (jp.constraints) : "");

				w.endElement("JoinPath");
			}
		}
		w.endElement("JoinPathList");
	}

	/**
	 * DefaultAggregationType is written on every key figure, zero included, unlike the join
	 * condition codes that omit zero; Descr appears only when non-null.
	 */
	private void formatKeyFigureList(XMLWriter w) throws SAXException, IOException, TrexException
	{
		if ((_keyFigureList == null) || (_keyFigureList.size() == 0))
		{
			return;
		}
		KeyFigure kf = null;
		w.startElement("KeyFigureList");
		for (int idx = 0; idx < _keyFigureList.size(); idx++)
		{
			kf = (KeyFigure) _keyFigureList.get(idx);
			if (kf != null)
			{
				w.startElement("KeyFigure");
				w.dataElement("Name", (kf.name != null) ? (kf.name) : "");
				w.dataElement("DefaultAggregationType", String.valueOf(kf.defaultAggregationType));
				if (kf.description != null)
					w.dataElement("Descr", kf.description);
				w.endElement("KeyFigure");
			}
		}
		w.endElement("KeyFigureList");
	}

	/**
	 * Each alias pairs an index ID with an alias name, empty text replacing null.
	 */
	private void formatIndexAliasList(XMLWriter w) throws SAXException, IOException, TrexException
	{
		if ((_indexAliasList == null) || (_indexAliasList.size() == 0))
		{
			return;
		}
		IndexAlias ia = null;
		w.startElement("IndexAliasList");
		for (int idx = 0; idx < _indexAliasList.size(); idx++)
		{
			ia = (IndexAlias) _indexAliasList.get(idx);
			if (ia != null)
			{
				w.startElement("IndexAlias");
				w.dataElement("IndexID", ((ia.indexId != null) ? (ia.indexId) : ""));
				w.dataElement("AliasName", ((ia.aliasName != null) ? (ia.aliasName) : ""));
				w.endElement("IndexAlias");
			}
		}
		w.endElement("IndexAliasList");
	}

	/**
	 * ConstrType is always written as a number; the six text fields are written empty when null,
	 * and IndexLanguage only when set.
	 */
	private void formatConstraintList(XMLWriter w) throws SAXException, IOException, TrexException
	{
		if ((_constraintList == null) || (_constraintList.size() == 0))
		{
			return;
		}
		JoinConstraint jc = null;
		w.startElement("ConstraintList");
		for (int idx = 0; idx < _constraintList.size(); idx++)
		{
			jc = (JoinConstraint) _constraintList.get(idx);
			if (jc != null)
			{
				w.startElement("Constr");
				w.dataElement("ConstrName", ((jc._name != null) ? (jc._name) : ""));
				w.dataElement("ConstrType", String.valueOf(jc._type));
				w.dataElement("ConstrLocation", ((jc._location != null) ? (jc._location) : ""));
				w.dataElement("IndexID", ((jc._indexId != null) ? (jc._indexId) : ""));
				w.dataElement("AttrName", ((jc._attrName != null) ? (jc._attrName) : ""));
				w.dataElement("Op", ((jc._operator != null) ? (jc._operator) : ""));
				w.dataElement("Value", ((jc._value != null) ? (jc._value) : ""));
				if (jc._indexLanguage != null)
					w.dataElement("IndexLanguage", jc._indexLanguage);
				w.endElement("Constr");
			}
		}
		w.endElement("ConstraintList");
	}
}
