package com.torberel.trex.core.queueserver;

/**
 * State to parse the ChangeValueList of UpdateDocAttributes. It holds one Document (DocID, Return)
 * per document whose attributes could not be changed, as a DocList does, so they become the error
 * documents.
 */
class ChangeValueListState extends QueueServerDocListState {

  /**
   * All parsing is inherited from QueueServerDocListState unchanged.
   */
  public ChangeValueListState(QueueServerResponseReactor reactor) {
    super(reactor);
  }
}
