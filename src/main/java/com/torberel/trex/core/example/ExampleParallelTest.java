/*
 * Starts ten Searcher threads, each given 50 requests and its number 0 to 9, sleeping 2 ms between
 * starts; main never joins them, so it may return while they still run.
 */
package com.torberel.trex.core.example;

import com.torberel.trex.TrexException;

/**
 * Starts several searcher threads that run in parallel.
 */
public class ExampleParallelTest {

	public static void main(String[] args) {
		int noOfThreads = 10;
		int noOfRequestsPerThread = 50;

		for (int lauf = 0; lauf < noOfThreads; lauf++) {
			Searcher so = new Searcher(noOfRequestsPerThread, lauf);
			Thread t = new Thread(so);
			t.start();

			try {
				Thread.sleep(2);
			} catch (InterruptedException ex) {
				System.out.println("caught interruptedException: " + TrexException.extractCallstack(ex));
			}
		} 

	}

}
