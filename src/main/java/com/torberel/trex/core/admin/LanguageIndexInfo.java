/*
 * Holds a snapshot of index statistics for one language: document counts by kind, a term count,
 * disc and memory sizes for the SE, AE and TM parts, delta disc sizes, and two timestamp strings.
 * Any code can read the values through the public getters, but only this package or a subclass can
 * set them or copy them from another instance. A copy reads every field of the source while
 * holding the source's monitor. The class is serializable, so a snapshot can be passed on as a
 * whole.
 */
package com.torberel.trex.core.admin;

import java.io.Serializable;

public class LanguageIndexInfo implements Serializable {

  /**
   * A fixed serial version keeps streams written by one build readable by another, as long as the
   * fields stay compatible.
   */
  private static final long serialVersionUID = -4758476717095697730L;
  /**
   * Null until setLanguage or init supplies a value.
   */
  private String _Language        = null;
  /**
   * Every counter and size is a plain int starting at zero, so an unset value reads the same as a
   * real zero, and none can exceed Integer.MAX_VALUE.
   */
  private int _IndexedDocs        = 0;
  private int _DeletedDocs        = 0;
  private int _UpdatedDocs        = 0;
  private int _OptimizedDocs      = 0;
  private int _InvalidatedDocs    = 0;
  private int _DeltaIndexDocs     = 0;
  private int _SETerms            = 0;
  private int _SEDiscSize         = 0;
  private int _AEDiscSize         = 0;
  private int _TMDiscSize         = 0;
  private int _DeltaSEDiscSize    = 0;
  private int _DeltaAEDiscSize    = 0;
  private int _DeltaTMDiscSize    = 0;
  private int _SEMemSize          = 0;
  private int _AEMemSize          = 0;
  private int _TMMemSize          = 0;
  /**
   * Kept as a string rather than a parsed date, so the format is whatever the setter was given;
   * null means it was never set.
   */
  private String _LastOptimize    = null;
  private String _LastIndexing    = null;

  public LanguageIndexInfo() {
  }

  /**
   * Copying constructor for subclasses and this package; a null source yields the same state as
   * the no-argument constructor.
   */
  protected LanguageIndexInfo(LanguageIndexInfo old) {
    init(old);
  }

  /**
   * Overwrites every field of this object with the values from old, nulls included, so it can also
   * reset an existing instance from another one.
   */
  protected void init( LanguageIndexInfo old ) {
		if ( old != null ) {
			// Holding old's monitor keeps the copy from interleaving with other code that locks
			// old while changing it; this object itself is not locked.
			synchronized (old) {
	      // Strings are immutable, so the reference is shared; a language that was never set stays
	      // null in the copy.
	      _Language           = old.getLanguage();
	      _IndexedDocs        = old.getIndexedDocs();
	      _DeletedDocs        = old.getDeletedDocs();
			  _UpdatedDocs        = old.getUpdatedDocs();
	      _OptimizedDocs      = old.getOptimizedDocs();
	      _InvalidatedDocs    = old.getInvalidatedDocs();
	      _DeltaIndexDocs     = old.getDeltaIndexDocs();
	      _SETerms            = old.getSETerms();
	      _SEDiscSize         = old.getSEDiscSize();
	      _AEDiscSize         = old.getAEDiscSize();
	      _TMDiscSize         = old.getTMDiscSize();
	      _DeltaSEDiscSize    = old.getDeltaSEDiscSize();
	      _DeltaAEDiscSize    = old.getDeltaAEDiscSize();
	      _DeltaTMDiscSize    = old.getDeltaTMDiscSize();
	      _SEMemSize          = old.getSEMemSize();
	      _AEMemSize          = old.getAEMemSize();
	      _TMMemSize          = old.getTMMemSize();
	      // The two timestamp strings have the same rule: they are shared and may be null in old.
	      _LastOptimize       = old.getLastOptimize();
	      _LastIndexing       = old.getLastIndexing();
  		}
  	}
  }

  public String getLanguage() {
    return _Language;
  }

  /**
   * No check is made, so null or any string is accepted.
   */
  protected void setLanguage(String langu) {
    _Language = langu;
  }

  public int getIndexedDocs() {
    return _IndexedDocs;
  }

  protected void setIndexedDocs(int theVal) {
    _IndexedDocs = theVal;
  }

  public int getDeletedDocs() {
    return _DeletedDocs;
  }

  protected void setDeletedDocs(int theVal) {
    _DeletedDocs = theVal;
  }

  public int getUpdatedDocs() {
    return _UpdatedDocs;
  }

  protected void setUpdatedDocs(int theVal) {
    _UpdatedDocs = theVal;
  }


  public int getOptimizedDocs() {
    return _OptimizedDocs;
  }

  protected void setOptimizedDocs(int theVal) {
    _OptimizedDocs = theVal;
  }


  public int getInvalidatedDocs() {
    return _InvalidatedDocs;
  }

  protected void setInvalidatedDocs(int theVal) {
    _InvalidatedDocs = theVal;
  }

  public int getDeltaIndexDocs() {
    return _DeltaIndexDocs;
  }

  protected void setDeltaIndexDocs(int theVal) {
    _DeltaIndexDocs = theVal;
  }

  public int getSETerms() {
    return _SETerms;
  }

  protected void setSETerms(int theVal) {
    _SETerms = theVal;
  }

  public int getSEDiscSize() {
    return _SEDiscSize;
  }

  protected void setSEDiscSize(int theVal) {
    _SEDiscSize = theVal;
  }

  public int getAEDiscSize() {
    return _AEDiscSize;
  }

  protected void setAEDiscSize(int theVal) {
    _AEDiscSize = theVal;
  }

  public int getTMDiscSize() {
    return _TMDiscSize;
  }

  protected void setTMDiscSize(int theVal) {
    _TMDiscSize = theVal;
  }

  public int getDeltaSEDiscSize() {
    return _DeltaSEDiscSize;
  }

  protected void setDeltaSEDiscSize(int theVal) {
    _DeltaSEDiscSize = theVal;
  }

  public int getDeltaAEDiscSize() {
    return _DeltaAEDiscSize;
  }

  protected void setDeltaAEDiscSize(int theVal) {
    _DeltaAEDiscSize = theVal;
  }

  public int getDeltaTMDiscSize() {
    return _DeltaTMDiscSize;
  }

  protected void setDeltaTMDiscSize(int theVal) {
    _DeltaTMDiscSize = theVal;
  }

  public int getSEMemSize() {
    return _SEMemSize;
  }

  protected void setSEMemSize(int theVal) {
    _SEMemSize = theVal;
  }

  public int getAEMemSize() {
    return _AEMemSize;
  }

  protected void setAEMemSize(int theVal) {
    _AEMemSize = theVal;
  }

  public int getTMMemSize() {
    return _TMMemSize;
  }

  protected void setTMMemSize(int theVal) {
    _TMMemSize = theVal;
  }

  public String getLastOptimize() {
    return _LastOptimize;
  }

  protected void setLastOptimize(String theVal) {
    _LastOptimize = theVal;
  }

  public String getLastIndexing() {
    return _LastIndexing;
  }

  /**
   * Like every other setter here it is protected, so code outside this package and its subclasses
   * can only read the values.
   */
  protected void setLastIndexing(String theVal) {
    _LastIndexing = theVal;
  }
}
