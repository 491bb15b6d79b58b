package com.torberel.trex.core;

import com.torberel.trex.TrexException;

import java.io.Serializable;

/**
   * This class represents trex documents. A trex document have to be captured
   * for an indexing request to a trex server. The document can than be
   * indexed(DOCUMENT_ACTION_INDEX) or deindexed(DOCUMENT_ACTION_DEINDEX). The
   * document action can be specified via
   * <code>setDocumentAction()</code>.
   * <P>
   * Note: Instances of this class are usually not handled directly, but by
   * using an <code>IndexObject</code> object.
   * </p>
   * 
   * @see com.torberel.trex.core.IndexObject
   */
public class IndexDocument extends Document implements Serializable {

	/**
	 * Fixed so that serialized instances stay compatible across builds.
	 */
	private static final long serialVersionUID = -6509479091672699241L;

  /* Constants for the different document actions */

	/** Representing "index document" action. */
  public static final byte DOCUMENT_ACTION_INDEX = 73; // 'I';
  /** Representing "deindex document" action. */
  public static final byte DOCUMENT_ACTION_DEINDEX = 68; // 'D';

  /* The action to be used with this document. */
  private byte m_documentAction = DOCUMENT_ACTION_INDEX;

  /**
   * Sets the action to be used with this document. The action is not
   * checked. Supported actions are:
   * <ul>
   * <li><code>DOCUMENT_ACTION_INDEX</code></li>
   * <li><code>DOCUMENT_ACTION_DEINDEX</code></li>
   * </ul>
   * 
   * @param action Choose one of the supported action constants.
   */
  public void setDocumentAction(byte action) throws TrexException {
    // Any byte is accepted, and nothing is thrown even though the signature declares
    // TrexException.
    m_documentAction = action;
  }

  /**
   * Gets the action to be used with this document.
   * 
   * @return byte
   */
  public byte getDocumentAction() {
    return m_documentAction;
  }

}
