/*
 * Defines and creates one index with eight typed attributes, three extensions and freestyle-search
 * settings. All settings are collected on the CreateIndexManager first and sent by the createIndex
 * call at the end.
 */
package com.torberel.trex.core.example;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.CreateIndexManager;
import com.torberel.trex.core.TrexFactory;

/**
 * Example how to create an index 
 ***/ 
public class ExampleCreateIndex
{
	private static final String MY_INDEX = "ak_ext";
	private static final String MODE = "http";
	private static final String HTTP_HOST = "trex-b.example";
	private static final int HTTP_PORT = 30405;
	private static final String HTTP_FILE = "/TrexHttpServer/TREXISAPIExtd.dll?";
	
	static public void main(String args[]) throws TrexException
	{
		CreateIndexManager ci=TrexFactory.getCreateIndexManager();
		ci.setIndexId(MY_INDEX);
		ci.addDocumentAttribute("FOLDER", "STRING", true);
		ci.addDocumentAttribute("DOCNAME", "TEXT", true);
		ci.addDocumentAttribute("AUTHOR", "STRING", true);
		ci.addDocumentAttribute("CREATEDATE", "DATE", true);
		ci.addDocumentAttribute("CREATETIME", "TIME", true);
		ci.addDocumentAttribute("SIZE", "INTEGER", true);
		ci.addDocumentAttribute("MB_SIZE", "FLOAT", true);
		ci.addDocumentAttribute("DEC_FLOAT", "DECIMAL_FLOAT", true);

		ci.addExtension("python:dcx","when:beforeLEXICON");
		// This extension is added with a null second argument, while the other two pass a when:
		// option.
		ci.addExtension("python:federatedsearch",null);
		ci.addExtension("python:xmlextractor","when:beforeLEXICON");

		// FOLDER and DOCNAME get float weights. notDefined is added without a weight and is not
		// among the attributes declared above.
		ci.addFreeStyleSearchAttribute("FOLDER",0.98f);
		ci.addFreeStyleSearchAttribute("DOCNAME",0.85f);
		ci.addFreeStyleSearchAttribute("notDefined");
		ci.setAllAttrsFreeStyleRelevant(true);

		//set paramter for text analysis
		ci.setAnalyzer(2);
		
		ci.createIndex();
		System.out.println("creating index done: ak_ext");
	}
}
