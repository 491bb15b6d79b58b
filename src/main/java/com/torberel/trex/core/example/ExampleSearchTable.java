/*
 * Builds table-shaped search requests, runs them with searchTable and prints the outcome. Each
 * builder method gets a fresh SearchManager from the factory, sets the index, result window,
 * requested attributes and query rows, then calls searchTable; if a TrexException is thrown, its
 * call stack is printed and null is returned. main runs only searchPerm and passes its result to
 * displaySearchTableResult, which prints status and counts, hands the table to displayResultTable,
 * and then prints attribute distributions, the distribution overview and trace entries. A null
 * result prints nothing.
 */
package com.torberel.trex.core.example;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.AttributeDistribution;
import com.torberel.trex.core.AttributeDistributionOverview;
import com.torberel.trex.core.AttributeDistributionRange;
import com.torberel.trex.core.AttributeDistributionValue;
import com.torberel.trex.core.ColSpec;
import com.torberel.trex.core.QueryEntry;
import com.torberel.trex.core.ResultTable;
import com.torberel.trex.core.SearchManager;
import com.torberel.trex.core.SearchTableResult;
import com.torberel.trex.core.TrexFactory;
import com.torberel.trex.core.TrexTrace;

import java.util.Iterator;

public class ExampleSearchTable {

    public static void main(String[] args) {

        SearchTableResult result = null;
        // search1() or query57() return the same type and can be put here to print one of the
        // other request setups.
        result = searchPerm();
        displaySearchTableResult(result);

    }

    private static void displaySearchTableResult(SearchTableResult res) {
        if (res != null) {
            // The table is fetched first but printed after the status lines; displayResultTable
            // handles a null table on its own.
            ResultTable resTable = res.getResultTable();

            //	Error Code
            System.out.println("Errorcode: " + res.getLastError().getCode()
                    + " " + res.getLastError().getMsg());
            System.out.println("Number of Hits: " + res.getNumOfHits());
            System.out.println("Number of all hits in Index: "
                    + res.getNoOfAllHitsInIndex());
            System.out.println("Index size: " + res.getIndexSize());
            System.out.println("requestedSearchResults: "
                    + res.getRequestedSearchResults());

            displayResultTable(resTable);

            System.out.println("-----------Attribute Distribution ");
            Iterator<AttributeDistribution> itAD = res
                    .getIterator4AttributeDistribution();
            // There is one AttributeDistribution per attribute, and each has its own first/next
            // pairs for values and ranges, so the inner loops must start with getFirst... on that
            // same ad.
            while (itAD.hasNext()) {
                AttributeDistribution ad = itAD.next();
                System.out.println("AttributeName: " + ad.getAttributeName());
                AttributeDistributionValue adv = ad
                        .getFirstAttributeDistributionValue();
                System.out.println("  Values ---------");
                for (; adv != null; adv = ad
                        .getNextAttributeDistributionValue()) {
                    System.out.println("  Value: " + adv.getValue() + ", Hits: "
                            + String.valueOf(adv.getNumberOfHits()));
                }
                // Ranges
                System.out.println("  Ranges ---------");
                AttributeDistributionRange adr = ad
                        .getFirstAttributeDistributionRange();
                // Ranges are read until null, and each prints its group bounds, its distinct-value
                // count and its document count on a single line.
                for (; adr != null; adr = ad.getNextAttributeDistributionRange()) {
                    System.out.println("  From: " + adr.getGroupNameFrom()
                            + ", To:   " + adr.getGroupNameTo()
                            + ", DistinctValues: "
                            + String.valueOf(adr.getNumberOfDistinctValues())
                            + ", Docs: "
                            + String.valueOf(adr
                                    .getNumberOfDocumentsInThisRange()));
                }
                System.out.println("---------------------");
            }
            System.out.println("---------- Attribute Distribution Overview:");
            Iterator<AttributeDistributionOverview> itADO = res
                    .getIterator4AttributeDistributionOverview();
            // Each overview entry belongs to one attribute and carries a discrimination value, a
            // distinct-value count and a document count.
            while (itADO.hasNext()) {
                AttributeDistributionOverview ado = itADO.next();
                System.out.println("  Attribute name: " + ado.getAttributeName());
                System.out.println("  Discrimination value:   "
                        + ado.getDiscriminationValue());
                System.out.println("  DistinctValues: "
                        + String.valueOf(ado.getNumberOfDistinctValues()));
                System.out.println("  Docs: "
                        + String.valueOf(ado
                                .getNumberOfDocumentsWithThisAttribute()));
            }
            // Trace entries come last, one line per entry with its type and content; an empty
            // iterator prints only the heading.
            Iterator<TrexTrace> itTT = res.getIterator4TrexTrace();
            System.out
                    .println("--------------------  Tracing  -----------------------");
            while (itTT.hasNext()) {
                TrexTrace trace = itTT.next();
                System.out.println(" TraceType: " + trace.getTraceType() + ", "
                        + trace.getTraceContent());
            }

        }
    }

    private static void displayResultTable(ResultTable resTab) {
        if (resTab != null) {
            // Column, row and spec counts are read separately: specs are listed by their own count
            // and cells by colCount, so each loop prints correctly even if the two counts differ.
            int colCount = resTab.countCols();
            int rowCount = resTab.countRows();
            int colSpecCount = resTab.countColSpecs();

            System.out.println("------ ColSpecs:");
            for (int lauf = 0; lauf < colSpecCount; lauf++) {
                ColSpec cs = resTab.getColSpec(lauf);
                // A null spec at an index is skipped without any output.
                if (cs != null) {
                    System.out.println("\t[" + lauf + "]: Name= "
                            + cs.getColName() + ", Type= " + cs.getColType()
                            + " ( " + cs.getColSpecTypeAsString() + " )");
                }
            }

            System.out.println("resulttable consists of " + rowCount
                    + " rows and " + colCount + " columns:");
            
            for (int y = 0; y < rowCount; y++) {

                System.out.print("[" + y + "]: ");
                for (int x = 0; x < colCount; x++)
                    System.out.print(resTab.get(y, x) + " | ");
                System.out.println("");
            }
        } else {
            System.out.println(" ResultTable is null ");
        }

    }

    /**
     * Table search on northwind:logical for hits 1 to 20 that returns three named attribute
     * columns.
     */
    private static SearchTableResult search1() {
        SearchTableResult result = null;

        try {
            SearchManager search = TrexFactory.getSearchManager();

            search.addIndexId("northwind:logical", "");

            search.setResultFromTo(1, 20);

            //				optional: add Attributes which should be part of result table
            search.addRequestedAttribute("o_customerid");
            search.addRequestedAttribute("p_categoryid");
            search.addRequestedAttribute("c_categoryname");

            // Rows are added in reading order (term, then operator, then attribute), which gives
            // "* AND c_categoryname=Beverages"; a new QueryEntry is created for each row.
            QueryEntry qe = new QueryEntry();
            // * AND Beverages
            qe.setValue("*", "", "EQ");
            qe.setRowType("TERM");
            search.addQueryEntry(qe);
            qe = new QueryEntry();
            qe.setValue("AND", "", "EQ");
            qe.setRowType("OPERATOR");
            search.addQueryEntry(qe);
            qe = new QueryEntry();
            // setLocation names the attribute that an ATTRIBUTE row is matched against; the TERM
            // row above sets none.
            qe.setLocation("c_categoryname");
            qe.setValue("Beverages", "", "EQ");
            qe.setRowType("ATTRIBUTE");
            search.addQueryEntry(qe);

            // Distribution output is requested on these two attributes, and the display code reads
            // it through getIterator4AttributeDistribution.
            search.addGnavAttribute("o_customerid");
            search.addGnavAttribute("p_categoryid");

            //			optional: get table + attribute distributions
            search
                    .setRequestedSearchResults(SearchManager.DOCUMENTS_AND_ATTRIBUTE_DISTRIBUTION_REQUESTED);

            //			start search
            result = search.searchTable("searchTable");

        } catch (TrexException trex) {
            // On failure the call stack text is printed and result stays null, which the display
            // method turns into no output.
            System.out.println(trex.extractCallstack());
        }
        return result;
    }

    /**
     * No query row is added: the request sets only the index, a window of hits 1 to 3000, two
     * result columns and one sort attribute, rank1, with true and 0.7f passed as they are.
     */
    private static SearchTableResult query57() {
        SearchTableResult result = null;

        try {
            SearchManager search = TrexFactory.getSearchManager();

            search.addIndexId("northwind:logical", "");

            search.setResultFromTo(1, 3000);

            // optional: add Attributes which should be part of result table
            search.addRequestedAttribute("p_productname");
            search.addRequestedAttribute("c_categoryname");

            search.addSortAttribute("rank1", true, 0.7f);

            result = search.searchTable("searchTable");

        } catch (TrexException trex) {
            System.out.println(trex.extractCallstack());
        }
        return result;
    }
    private static SearchTableResult searchPerm() {
        SearchTableResult result = null;

        try {
            SearchManager search = TrexFactory.getSearchManager();
            search.addIndexId("permissionTest", "");

            search.setResultFromTo(1, 3000);

            // Each attribute is requested twice, with 0 and with -1, the same two numbers that are
            // used as query part numbers below.
            search.addRequestedAttribute("filename", 0);
            search.addRequestedAttribute("filename", -1);
            search.addRequestedAttribute("folder", 0);
            search.addRequestedAttribute("folder",-1);
            search.addRequestedAttribute("$trexexternalkey$",0);
            search.addRequestedAttribute("$trexexternalkey$",-1);
            search.addRequestedAttribute("key_sidpos",0);
            search.addRequestedAttribute("key_sidpos",-1);
            
            // Asks for distinct attribute data on this table search, the same flag the snippet
            // example sets.
            search.setRequestFlag(SearchManager.TREX_SEARCH_REQUEST_DISTINCTATTRIBUTE, true);			
            
            // Part 0 is content=TREX AND key_sidpos equal to the given SID string, entered as
            // attribute row, operator row, attribute row, each with term action 69.
            QueryEntry entry = new QueryEntry();
            entry.setLocation("content");
            entry.setValue("TREX", "", "EQ");
            entry.setRowType("ATTRIBUTE");
            entry.setTermAction((byte) 69);
            entry.setQueryPartNumber(0);
            search.addQueryEntry(entry);
            entry = new QueryEntry();
            entry.setValue("AND", "", "EQ");
            entry.setRowType("OPERATOR");
            entry.setQueryPartNumber(0);
            search.addQueryEntry(entry);
            entry = new QueryEntry();
            entry.setLocation("key_sidpos");
            entry.setValue("S-1-5-21-1111111111-2222222222-3333333333-1001", "", "EQ");
            entry.setRowType("ATTRIBUTE");
            entry.setTermAction((byte) 69);
            entry.setQueryPartNumber(0);
            search.addQueryEntry(entry);
            // Part -1 repeats the content match but tests key_sidneg against the same SID string;
            // the rows are grouped only by the number given to setQueryPartNumber.
            entry = new QueryEntry();
            entry.setLocation("content");
            entry.setValue("TREX", "", "EQ");
            entry.setRowType("ATTRIBUTE");
            entry.setTermAction((byte) 69);
            entry.setQueryPartNumber(-1);
            search.addQueryEntry(entry);
            entry = new QueryEntry();
            entry.setValue("AND", "", "EQ");
            entry.setRowType("OPERATOR");
            entry.setQueryPartNumber(-1);
            search.addQueryEntry(entry);
            entry = new QueryEntry();
            entry.setLocation("key_sidneg");
            entry.setValue("S-1-5-21-1111111111-2222222222-3333333333-1001", "", "EQ");
            entry.setRowType("ATTRIBUTE");
            entry.setTermAction((byte) 69);
            entry.setQueryPartNumber(-1);
            search.addQueryEntry(entry);
            
            // searchTable is called only after all six rows of both parts have been added.
            result = search.searchTable("searchTable");

        } catch (TrexException trex) {
            System.out.println(trex.extractCallstack());
        }
        return result;
    }
}
