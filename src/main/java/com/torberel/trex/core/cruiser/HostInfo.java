package com.torberel.trex.core.cruiser;

public class HostInfo {

	// -------------------------------------------------------------------------
	// START - CLASS VARIABLES
	// -------------------------------------------------------------------------
	protected String m_crawlingPeriod = null;
	/**
	 * All host values are kept as strings and written to the request without conversion.
	 */
	protected String m_graceTime = null;
	protected String m_hostName = null;
	/**
	 * Written into the request as plain element text by HttpCruise.formatHostInformation.
	 */
	protected String m_passWord = null;
	protected String m_robotsRule = null;
	protected String m_userName = null;

	/**
     * Default class constructor
     */
	public HostInfo() {
		super();
	}
	/**
	 * Class Constructor
	 * @param hostName java.lang.String
	 * @param userName java.lang.String
	 * @param passWord java.lang.String
	 * @param graceTime java.lang.String
	 * @param crawlingPeriod java.lang.String
	 * @param robotsRule java.lang.String
	 */
	public HostInfo(String hostName, String userName, String passWord, String graceTime, String crawlingPeriod, String robotsRule) {
		// Both constructors leave unset fields null.
		super();
		m_hostName = hostName;
		m_userName = userName;
		m_passWord = passWord;
		m_graceTime = graceTime;
		m_crawlingPeriod = crawlingPeriod;
		m_robotsRule = robotsRule;
	}
	/**
	 * Method: getCrawlingPeriod
	 * @return java.lang.String
	 */
	public String getCrawlingPeriod() {
		return m_crawlingPeriod;
	}
	/**
	 * Method: getGraceTime
	 * @return java.lang.String
	 */
	public String getGraceTime() {
		return m_graceTime;
	}
	/**
	 * Method: getHostName
	 * @return java.lang.String
	 */
	public String getHostName() {
		return m_hostName;
	}
	/**
	 * Method: getPassWord
	 * @return java.lang.String
	 */
	public String getPassWord() {
		return m_passWord;
	}
	/**
	 * Method: getRobotsRule
	 * @return java.lang.String
	 */
	public String getRobotsRule() {
		return m_robotsRule;
	}
	/**
	 * Method: getUserName
	 * @return java.lang.String
	 */
	public String getUserName() {
		return m_userName;
	}
	/**
	 * Method: setCrawlingPeriod
	 * @param crawlingPeriod java.lang.String
	 */
	public void setCrawlingPeriod(String crawlingPeriod) {
		m_crawlingPeriod = crawlingPeriod;
	}
	/**
	 * Method: setGraceTime
	 * @param graceTime java.lang.String
	 */
	public void setGraceTime(String graceTime) {
		m_graceTime = graceTime;
	}
	/**
	 * Method: setHostName
	 * @param hostName java.lang.String
	 */
	public void setHostName(String hostName) {
		m_hostName = hostName;
	}
	/**
	 * Method: setPassWord
	 * @param passWord java.lang.String
	 */
	public void setPassWord(String passWord) {
		m_passWord = passWord;
	}
	/**
	 * Method: setRobotsRule
	 * @param robotsRule java.lang.String
	 */
	public void setRobotsRule(String robotsRule) {
		m_robotsRule = robotsRule;
	}
	/**
	 * Method: setUserName
	 * @param userName java.lang.String
	 */
	public void setUserName(String userName) {
		m_userName = userName;
	}
}
