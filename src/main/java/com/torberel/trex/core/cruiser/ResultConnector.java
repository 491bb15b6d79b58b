/*
 * Holds four int settings, each read by a getIts getter and written by a SetIts setter; no value
 * is range-checked.
 */
package com.torberel.trex.core.cruiser;

public class ResultConnector {

	protected int m_itsDeindex = 0;
	/**
	 * With the no-argument constructor the defaults are useQueueServer 1, optimize 1,
	 * optimizeEvery 0 and deindex 0.
	 */
	protected int m_itsOptimize = 1;
	protected int m_itsOptimizeEvery = 0;
	protected int m_itsUseQueueServer = 1;
	
	public ResultConnector() {
		super();
	}
	/**
	 * The argument order differs from the field declaration order, so new ResultConnector(1, 0, 5,
	 * 0) sets optimizeEvery to 5 and deindex to 0.
	 */
	public ResultConnector(
		int useQueueServer,
		int optimize,
		int optimizeEvery,
		int deindex) {
		super();
		m_itsUseQueueServer = useQueueServer;
		m_itsOptimize = optimize;
		m_itsOptimizeEvery = optimizeEvery;
		m_itsDeindex = deindex;
	}
	/**
	 * @return int
	 */
	public int getItsDeindex() {
		return m_itsDeindex;
	}

	/**
	 * 
	 * @return int
	 */
	public int getItsOptimize() {
		return m_itsOptimize;
	}

	/**
	 * 
	 * @return int
	 */
	public int getItsOptimizeEvery() {
		return m_itsOptimizeEvery;
	}

	/**
	 * 
	 * @return int
	 */
	public int getItsUseQueueServer() {
		return m_itsUseQueueServer;
	}

	/**
	 * 
	 * @param itsDeindex int
	 */
	public void SetItsDeindex(int itsDeindex) {
		m_itsDeindex = itsDeindex;
	}

	/**
	 * 
	 * @param itsOptimize int
	 */
	public void SetItsOptimize(int itsOptimize) {
		m_itsOptimize = itsOptimize;
	}

	/**
	 * 
	 * @param itsOptimizeEvery int
	 */
	public void SetItsOptimizeEvery(int itsOptimizeEvery) {
		m_itsOptimizeEvery = itsOptimizeEvery;
	}

	/**
	 * 
	 * @param itsUseQueueServer int
	 */
	public void SetItsUseQueueServer(int itsUseQueueServer) {
		m_itsUseQueueServer = itsUseQueueServer;
	}
}
