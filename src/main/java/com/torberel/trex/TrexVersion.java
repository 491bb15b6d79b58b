package com.torberel.trex;

/**
 * Version information for the TREX API.
 **/
public class TrexVersion {
  private String m_strTREXVersion;
  private String m_strBuildNr;
  private String m_strBuildTime;
  /**
   * Stay null when built by the three-argument constructor and the version string lacks the
   * matching dots.
   */
  private String m_internalMajorVersion = null;
  private String m_internalMinorVersion = null;
  private String m_internalSupportPackageVersion = null;
  /**
   * Lowest TREX version this API works with; TREX 6 servers are too old.
   */
  private static final String NEEDED_TREX_VERSION = "7.0";
/**
 * Constructor.<br/>
 * Creates a version object with all values empty.
 **/
  public TrexVersion() {
    // Every field starts as an empty string here, so getters never return null for a
    // default-constructed object.
    m_strTREXVersion = "";
    m_strBuildNr = "";
    m_strBuildTime = "";
    m_internalMajorVersion = "";
    m_internalMinorVersion = "";
    m_internalSupportPackageVersion = "";
  }

  /**
   * Internal constructor to set internal object attributes.
   * @param strTREXVersion version number
   * @param strBuildNr build number
   * @param strBuildTime time stamp
   * 
   **/
  public TrexVersion(String strTREXVersion, String strBuildNr, String strBuildTime) {
    setTREXVersion(strTREXVersion);
    setBuildNr(strBuildNr);
    setBuildTime(strBuildTime);
  }

/**
 * Internal method to set internal object attributes.
 * @param TREXVersion version number
 **/
  public void setTREXVersion(String TREXVersion) {
    m_strTREXVersion = TREXVersion;
    // Parsing runs on every set; a null argument throws NullPointerException from indexOf before
    // the try block.
    setInternalVersions(TREXVersion);
  }

/**
 * Set the major,minor and support package number for internal usage.<br/>
 * Version number is shown in the format <major_number>.<minor_number>.<support_package_number> 
 * @param TREXVersion version number
 **/
  public void setInternalVersions(String TREXVersion) {
    // Example: "7.10.3" gives major "7", minor "10", support package "3".
    int iPos = TREXVersion.indexOf('.');
    try {
      // Without any dot, the parts keep their earlier values (empty, null or from a previous
      // version string).
      if (iPos != -1) {
        m_internalMajorVersion = TREXVersion.substring(0, iPos);
        int iPosOld = iPos;
        iPos = TREXVersion.indexOf('.', ++iPos);
        // With a single dot, e.g. "7.10", only the major part is set and minor stays unchanged.
        if (iPos != -1) {
          m_internalMinorVersion = TREXVersion.substring(iPosOld + 1, iPos);
          iPosOld = iPos;
          if (iPos != -1) {
            m_internalSupportPackageVersion = TREXVersion.substring(iPosOld + 1);
          }
        }
      }
    } catch (Exception e) {
      //ignore malformed version strings
    }
  }

/**
 * Internal method to set internal object attributes.
 * @param BuildNr build number
 **/
  public void setBuildNr(String BuildNr) {
    m_strBuildNr = BuildNr;
  }

/**
 * Internal method to set internal object attributes.
 * @param BuildTime time stamp to set
 **/
  public void setBuildTime(String BuildTime) {
    m_strBuildTime = BuildTime;
  }

/**
 * Returns TREX version number.
 * @return version number
 **/
  public String getTREXVersion() {
    return m_strTREXVersion;
  }

/**
 * Returns build number of TREX.
 * @return build number
 **/
  public String getBuildNr() {
    return m_strBuildNr;
  }

/**
 * Returns build time stamp.
 * @return time stamp
 **/
  public String getBuildTime() {
    return m_strBuildTime;
  }

/**
 * Major number of TREX version for internal usage.
 * @return major number of release version.
 **/
  public String getMajorVersion() {

    return m_internalMajorVersion;

  }

/**
 * Minor number of TREX version for internal usage.
 * @return minor number of release version 
 **/
  public String getMinorVersion() {

    return m_internalMinorVersion;

  }

/**
 * support package number of TREX version for internal usage.
 * @return the support package number of the release version.
 **/
  public String getSupportPackageVersion() {

    return m_internalSupportPackageVersion;

  }

/**
 * Returns the lowest TREX version this API works with.
 * @return version number
 **/
  public static String getNeededTREXVersion() {
    return NEEDED_TREX_VERSION;
  }
}
