/*
 * Holds a preprocessor extension as two plain strings, a name and a position; the position starts
 * at the before-HTTP value and the name starts as null. The constants list the known position and
 * name strings. The setters and the two-argument constructor take any string, null included, and
 * never check it against those constants.
 */
package com.torberel.trex.core.cruiser2;

public class PreprocessorExtension{

    //  Constants
    //#####################################
    public static final String
        EXT_POS_BEFORE_HTTP = "when:beforeHTTP"
        ;
    public static final String
        EXT_POS_BEFORE_FILTER = "when:beforeFILTER"
        ;
    public static final String
        EXT_POS_BEFORE_LEXICON = "when:beforeLEXICON"
        ;
    public static final String
        EXT_NAME_DUBLIN_CORE = "python:dc"
        ;
    public static final String
        EXT_NAME_DUBLIN_CORE_WITH_NAMESPACE = "python:dcx"
        ;
    public static final String
        EXT_NAME_XML_EXTRACTOR = "python:xmlextractor"
        ;

    //  Member variables
    //#####################################
    private String
        _extPos = EXT_POS_BEFORE_HTTP,
        _extName = null;

    //  Constructors
    //#####################################
    public PreprocessorExtension(){
    }
    //-----------------------------------
    public PreprocessorExtension(PreprocessorExtension old){
        // A null source leaves the defaults in place: the before-HTTP position and a null name.
        if(old != null){
            _extName = old.getExtensionName();
            _extPos = old.getExtensionPosition();
        }
    }
    //-----------------------------------
    public PreprocessorExtension(String extName, String extPos){
        // Arguments are stored as given, so passing a null position here replaces the before-HTTP
        // default.
        _extName = extName;
        _extPos = extPos;
    }
    //-----------------------------------
    public void setExtensionName(String extName){
        _extName = extName;
    }
    //-----------------------------------
    public String getExtensionName(){
        return(_extName);
    }
    //-----------------------------------
    public void setExtensionPosition(String extPos){
        _extPos = extPos;
    }
    //-----------------------------------
    public String getExtensionPosition(){
        return(_extPos);
    }
}
