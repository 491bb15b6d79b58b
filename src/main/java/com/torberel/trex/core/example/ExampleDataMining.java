package com.torberel.trex.core.example;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.AttributeDistributionRange;
import com.torberel.trex.core.AttributeValueCount;
import com.torberel.trex.core.ColSpec;
import com.torberel.trex.core.DMKeyFigure;
import com.torberel.trex.core.DMStatistics;
import com.torberel.trex.core.DMViewAttribute;
import com.torberel.trex.core.DataMatrix;
import com.torberel.trex.core.DataMiningManager;
import com.torberel.trex.core.DocAttribute;
import com.torberel.trex.core.QueryEntry;
import com.torberel.trex.core.ResultTable;
import com.torberel.trex.core.TrexFactory;

import java.util.Iterator;

/**
 * Examples for use of DataMining interface.
 */
public class ExampleDataMining
{

	/**
	 * Only a TrexException from getDataMatrix is caught, and its call stack is printed. "finished"
	 * is printed whether or not the search failed.
	 */
	public static void main(String[] args)
	{
		try {
			getDataMatrix();
		} catch (TrexException trEx) {
			System.out.println(trEx.extractCallstack());
		}
		System.out.println("finished");
	}
	
	/**
	 * find the datamatrix according to the given parameters
	 * return them into the resulttable
	 * print the datamatrix: statistic and resulttable
	 * @throws TrexException
	 */
	private static void getDataMatrix()
		throws TrexException
	{
		// get a DataMiningManager
		DataMiningManager dm = TrexFactory.getDataMiningManager();
		
		// set the search index
		dm.setIndexId("adac");
		
		// maximum search results
		dm.setMaxResults(5000L);
		
		// calculate statistic within the datamining searchfunction
		// set this parameter if you want to get a statistic
		// if you do not get a correct statistic later, you should check if 
		// there are values for this attribute in at least one document
		dm.setCalculateStatistics(true);
		
		// add some columns to get in the result table 
		DMViewAttribute va = new DMViewAttribute();
		// A new DMViewAttribute is built for each column, so no object already passed to
		// addViewAttribute is changed afterwards.
		va.setName("filename");
		dm.addViewAttribute(va);
		
		// add some columns to get in the result table 
		va = new DMViewAttribute();
		va.setName("filetype");
		dm.addViewAttribute(va);
		
		// add some columns to get in the result table 
		va = new DMViewAttribute();
		va.setName("folder");
		dm.addViewAttribute(va);
		
		// add some columns to get in the result table 
		va = new DMViewAttribute();
		va.setName("keywords");
		dm.addViewAttribute(va);
		
		// Each key figure holds one aggregation, so docsize is added twice to get both min and
		// max.
		DMKeyFigure kf = new DMKeyFigure();
		// Attention, really case sensitive
		kf.setName("docsize");
		kf.setAggregation("min");
		dm.addKeyFigure(kf);
		
		kf = new DMKeyFigure();
		// Attention, really case sensitive
		kf.setName("docsize");
		kf.setAggregation("max");
		dm.addKeyFigure(kf);
		
		// The minimal frequence value defines the lower boundary which the 
		// frequency of a attribute value must exceed to be added into the matrix
		dm.setMinFreq(10);
		
		// The maximal frequence value defines the upper boundary for the 
		// frequency of a attribute value to be added into the matrix
		dm.setMaxFreq(100);
		
		// You can limit the search by defining a maximal search time.
		dm.setMaxTime(60);

		// add a query
		QueryEntry qe = new QueryEntry();
		// The query is built in order: TERM, OPERATOR AND, TERM. The operator entry sits between
		// the two terms it joins, so reordering or dropping an entry changes the query.
		qe.setValue("Oldtimer", "", "EQ");
		qe.setRowType("TERM");
		qe.setTermAction((byte) 69);
		dm.addQueryEntry(qe);
		
		qe = new QueryEntry();
		qe.setValue("AND", "", "EQ");
		qe.setRowType("OPERATOR");
		dm.addQueryEntry(qe);
		
		qe = new QueryEntry();
		qe.setValue("Zulassung", "", "EQ");
		qe.setRowType("TERM");
		qe.setTermAction((byte) 69);
		dm.addQueryEntry(qe);
		
		//call the search on the defined index
		DataMatrix datMat = dm.getDataMatrix();
		// showDataMatrix handles a null matrix itself, so no check is needed here.
		showDataMatrix(datMat);
	}
	
	/**
	 * show datamatrix statistics: attribute information and the resulttable
	 * @param dm
	 */
	private static void showDataMatrix(DataMatrix dm)
	{
		if (dm != null)
		{
			// show dmStatistics
			int statCount = dm.getCountStatistics();
			// colCount advances only for non-null statistics, so a null entry gives the following
			// statistics lower column indexes.
			int colCount = 0;
			Iterator<DMStatistics> itStat = dm.getIterator4DMStatistics();
			DMStatistics dmStat = null;
			while (itStat.hasNext())
			{
				dmStat = itStat.next();
				if (dmStat != null)
				{
					// The column name is fetched only for indexes below getCountStatistics. Past
					// that, the heading is left out but the figures are still printed.
					if (colCount < statCount)
						System.out.print("--- Statictic for column: ["+
							colCount+"] = " + dm.getColumnName(colCount) + ": ");
					colCount++;
					
					System.out.print("attrType: " + 
							DocAttribute.getAttrTypeAsString(
									dmStat.getAttrType()));
					System.out.print(", count: " + dmStat.getCount() );
					System.out.print(", distinct: " + dmStat.getNumValues() );
					System.out.print(", Minimum: " + dmStat.getMinimum());
					System.out.print(", Maximum: " + dmStat.getMaximum());
					System.out.print(", Modulus(most frequent one): " + 
														dmStat.getModulus());
					System.out.print(", ModulusCount: " + dmStat.getModulusCount());
					System.out.print(", Median: " + dmStat.getMedian());
					System.out.print(", Mean: " + dmStat.getMean());
					System.out.println(", Sum: " + dmStat.getSum());
				}
			}
			
			// get result table and print it to console
			ResultTable resTab = dm.getResultTable();
			printResultTable(resTab);
		}
		else
			System.out.println("Result datamatrix is null!!!!");
	}

	
	/**
	 * showing the content of the resulttable
	 * @param resTab
	 */
	private static void printResultTable(ResultTable resTab)
	{
		if (resTab != null)
		{
			// Headings iterate over the column specs and cells over countCols. The two counts are
			// read separately and are not checked against each other.
			int rowCount = resTab.countRows();
			int colCount = 	resTab.countCols();
			int colSpecCount = resTab.countColSpecs();
			int col = 0,
				row = 0;
			
			//print column headings
			for (col=0; col<colSpecCount; col++)
			{
				ColSpec cs = resTab.getColSpec(col);
				// A null ColSpec is skipped without a placeholder, so later headings shift left.
				if (cs != null)              
					System.out.print(cs.getColName() + " | ");
			}
			// The separator is printed even when there are no column specs.
			System.out.println("\n=============================");
			
			//print resulttable
			
			System.out.println("resulttable consists of " + rowCount + 
								" rows and " + colCount + " columns:");

			// Rows are labelled with their zero-based index, e.g. "[0]: " for the first row.
			for (row=0; row<rowCount; row++)
			{
				System.out.print("[" + row + "]: ");
				for (col=0; col<colCount; col++)
					System.out.print(resTab.get(row,col) + " | ");
				System.out.println("");
			}
		}
	}
	
	
	/**
	 * find the attribute value counts for the given attribute name with a query
	 * print the statistic and the distribution Range information
	 * @param index
	 * @param attrName
	 */
	private static void getAttributeValueCounts(String index, String attrName)
	{
		// get a DataMiningManager
		DataMiningManager dm = TrexFactory.getDataMiningManager();
		// set the search index
		dm.setIndexId(index);
		
		dm.setAttrName(attrName);
		
		AttributeValueCount avc = null;
		
		QueryEntry qe = new QueryEntry();
		try {
			qe.setLocation("folder");
			qe.setValue("/DPA/Schlaglichter/Spotnews", "", "EQ" );
			dm.addQueryEntry(qe);
			
		    avc = dm.getAttributeValueCounts();
		}
		catch (TrexException ex)
		{
			System.out.println(ex.extractCallstack());
		}
		
		// if you just want the statistic, and
		// the attribute don't exist on any document, 
		// you get back a empty statistic!!!
		
		printAVC(index, attrName, avc);
	}
	
	private static void printAVC(String index, String attrName, AttributeValueCount avc)
	{
		if (avc != null)
		{
			DMStatistics dmStat = avc.getStatistic();
			if (dmStat != null)
			{
				System.out.println("--------- statistic of Index: "+ index + ": " + 
					attrName);
				System.out.println("attrType: " + 
						DocAttribute.getAttrTypeAsString(dmStat.getAttrType()));
				System.out.println("count: " + dmStat.getCount() );
				System.out.println("distinct: " + dmStat.getNumValues() );
				System.out.println("Minimum: " + dmStat.getMinimum());
				System.out.println("Maximum: " + dmStat.getMaximum());
				System.out.println("Modulus(most frequent one): " + 
													dmStat.getModulus());
				System.out.println("ModulusCount: " + dmStat.getModulusCount());
				System.out.println("Median: " + dmStat.getMedian());
				System.out.println("Mean: " + dmStat.getMean());
				System.out.println("Sum: " + dmStat.getSum());
			}	
			
			Iterator<AttributeDistributionRange> it = 
				avc.getIterator4AttributeDistributionRange();
			
			AttributeDistributionRange adr;
				
			while (it.hasNext())
			{
				adr = it.next();
				System.out.println("[" + adr.getGroupNameFrom() +
						 ", " + adr.getGroupNameTo() + "] : " +
						adr.getNumberOfDocumentsInThisRange());
			}
		}
	}

}
