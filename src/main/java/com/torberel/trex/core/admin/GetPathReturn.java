/*
 * Mutable holder for three strings (an engine name, a data path and a backup path), filled by
 * either constructor or the setters and read back through the matching getters.
 */
package com.torberel.trex.core.admin;

/**
 * explicates the return of the
 * <p/>
 * getTmPath function
 */
public class GetPathReturn {

    private String tmEngineName;
    private String tmEngineDataPath;
    private String tmEngineBackupPath;

    /**
     * Starts every field as an empty string rather than null, so getters on an unfilled instance
     * return empty strings.
     */
    public GetPathReturn() {

        tmEngineName = "";
        tmEngineDataPath = "";
        tmEngineBackupPath = "";
    }

    /**
     * Stores the arguments as given, unchecked, so a null passed here comes back from the getters.
     */
    public GetPathReturn(String engineName, String dataPath, String backupPath) {

        tmEngineName = engineName;
        tmEngineDataPath = dataPath;
        tmEngineBackupPath = backupPath;
    }

    public void setTMEngineName(String engineName) {

        tmEngineName = engineName;
    }

    public String getTMEngineName() {

        return tmEngineName;
    }

    public void setTMEngineDataPath(String dataPath) {

        tmEngineDataPath = dataPath;
    }

    public String getTMEngineDataPath() {

        return tmEngineDataPath;
    }

    public void setTMEngineBackupPath(String backupPath) {

        tmEngineBackupPath = backupPath;
    }

    public String getTMEngineBackupPath() {

        return tmEngineBackupPath;
    }
}
