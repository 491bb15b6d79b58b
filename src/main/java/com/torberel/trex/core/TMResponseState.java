/*
 * Handles the elements directly inside a TMResponse answer, with one start_/end_ pair per web
 * service command name. Each start_ handler passes a new command-specific state object to begin,
 * so another class reads the body of that command and this one only selects which class that is.
 * Two handlers, start_GetSimilarDocs and start_processNLSearch, first create result objects on the
 * reactor, and end_processNLSearch is the only end_ handler that does any work. The Method table
 * that findMethod searches is built by makeMethodTable and held in a static field shared by every
 * instance.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Adapter class for Reactor, to be used by the parser to decode a web service answer.
 */
class TMResponseState extends TMBaseState {
    /**
     * Static, so there is one table per class rather than per instance; it stays null until the
     * first constructor call, and every later TMResponseState reuses that same table.
     */
    private static Hashtable methodTable = null;

    public TMResponseState(TMResponseReactor reactor) {
        super(reactor);
        // Only the first construction calls makeMethodTable; later constructions find the table
        // non-null and skip the build.
        if (methodTable == null) {
            methodTable = makeMethodTable();
        }
    }

    /**
     * A plain lookup in the shared table: a name with no entry gives null from Hashtable.get, and
     * a null name makes Hashtable.get throw NullPointerException, so callers must handle a missing
     * handler themselves.
     */
    public Method findMethod(String methodName) {
        return (Method) methodTable.get(methodName);
    }

   //****************************************************************************************************************
   //|
   //|  Methods
   //|
   //****************************************************************************************************************

    public void start_ClassifyDocs() throws SAXException {
        // A new ClassifyDocsState bound to the same reactor is created each time this element
        // starts, and it reads the ClassifyDocs body.
        begin(new ClassifyDocsState(reactor));
    }

    /**
     * Like every end_ handler in this class except end_processNLSearch, this ignores data and does
     * nothing, so the element has effect only through the state begun in start_ClassifyDocs.
     */
    public void end_ClassifyDocs(Object data) throws SAXException {
   }

   public void start_GetClassFeatures() throws SAXException {
      begin(new GetClassFeaturesState(reactor));
   }

   public void end_GetClassFeatures(Object data) throws SAXException {
   }

   public void start_GetDocFeatures() throws SAXException {
      begin(new GetDocFeaturesState(reactor));
   }

   public void end_GetDocFeatures(Object data) throws SAXException {
   }

   public void start_GetSimilarDocs() throws SAXException {
      // The similar-docs result is created on the reactor before GetSimilarDocsState is begun, so
      // it already exists when the first child element of GetSimilarDocs is read.
      reactor.createSimilarSearchResult();
      begin(new GetSimilarDocsState(reactor));
   }

   public void end_GetSimilarDocs(Object data) throws SAXException {
   }

   public void start_GetSimilarTerms() throws SAXException {
      begin(new GetSimilarTermsState(reactor));
   }

   public void end_GetSimilarTerms(Object data) throws SAXException {
   }

   public void start_GetSimilarClasses() throws SAXException {
      begin(new GetSimilarClassesState(reactor));
   }

   public void end_GetSimilarClasses(Object data) throws SAXException {
   }

   public void start_Search() throws SAXException {
      begin(new SearchState(reactor));
   }

   public void end_Search(Object data) throws SAXException {
   }

   public void start_SearchTable() throws SAXException {
      begin(new SearchTableState(reactor));
   }

   public void end_SearchTable(Object data) throws SAXException {
   }

   /**
    * Unlike start_processNLSearch, this creates no reactor result before beginning its state; the
    * element names processNLISearch, processNLIQuery and processNLSearch are close, so keep their
    * handlers apart when editing.
    */
   public void start_processNLISearch() throws SAXException {
      begin(new processNLISearchState(reactor));
   }

   public void end_processNLISearch(Object data) throws SAXException {
   }

   public void start_processNLIQuery() throws SAXException {
      begin(new processNLIQueryState(reactor));
   }

   public void end_processNLIQuery(Object data) throws SAXException {
   }

   public void start_processNLSearch() throws SAXException {
      // Order matters here: both the NLI search result and the plain search result are created
      // before processNLSearchState is begun, so both exist while the body is read and can be
      // joined in end_processNLSearch.
      reactor.createNLISearchResult();
      reactor.createSearchResult();
      begin(new processNLSearchState(reactor));
   }

   public void end_processNLSearch(Object data) throws SAXException {
      // Runs only after the whole processNLSearch body has been read, and asks the reactor to
      // place the search result created in start_processNLSearch into the NLI search result.
      reactor.setSearchResultInNLISearchResult();
   }

   public void start_CalculateClusters() throws SAXException {
      begin(new CalculateClustersState(reactor));
   }

   public void end_CalculateClusters(Object data) throws SAXException {
   }

   public void start_GetThesaurusTerms() throws SAXException {
      begin(new GetThesaurusTermsState(reactor));
   }

   public void end_GetThesaurusTerms(Object data) throws SAXException {
   }

   public void start_GetTermIDs() throws SAXException {
      begin(new GetTermIDsState(reactor));
   }

   public void end_GetTermIDs(Object data) throws SAXException {
   }

   public void start_GetDocumentLanguage() throws SAXException {
      begin(new GetDocumentLanguageState(reactor));
   }

   public void end_GetDocumentLanguage(Object data) throws SAXException {
   }

   //****************************************************************************************************************
   //|
   //|  Taxonomy
   //|
   //****************************************************************************************************************

    public void start_GetTaxonomy() throws SAXException {
        // The taxonomy handlers follow the same pattern as the command handlers above: a new state
        // object each time an element starts, and nothing done when it ends.
        begin(new GetTaxonomyState(reactor));
    }

    public void end_GetTaxonomy(Object data) throws SAXException {
    }

    public void start_SetTaxonomy() throws SAXException {
        begin(new SetTaxonomyState(reactor));
    }

    public void end_SetTaxonomy(Object data) throws SAXException {
    }

    public void start_SetTaxonomyNode() throws SAXException {
        begin(new SetTaxonomyNodeState(reactor));
    }

    public void end_SetTaxonomyNode(Object data) throws SAXException {
    }

    public void start_DeleteTaxonomyNode() throws SAXException {
        begin(new DeleteTaxonomyNodeState(reactor));
    }

    public void end_DeleteTaxonomyNode(Object data) throws SAXException {
    }

    public void start_DeleteTaxonomy() throws SAXException {
        begin(new DeleteTaxonomyState(reactor));
    }

    public void end_DeleteTaxonomy(Object data) throws SAXException {
    }

    public void start_GetDocs4TaxNode() throws SAXException {
        begin(new GetDocs4TaxNodeState(reactor));
    }

    public void end_GetDocs4TaxNode(Object data) throws SAXException {
    }

    public void start_ProjectNodeDeletion() throws SAXException {
        begin(new ProjectNodeDeletionState(reactor));
    }

    public void end_ProjectNodeDeletion(Object data) throws SAXException {
   }

   public void start_ProjectAssignmentMutation() throws SAXException {
      begin(new ProjectAssignmentMutationState(reactor));
   }

   public void end_ProjectAssignmentMutation(Object data) throws SAXException {
   }

   public void start_UpdateTaxIndex() throws SAXException {
      begin(new UpdateTaxIndexState(reactor));
   }

   public void end_UpdateTaxIndex(Object data) throws SAXException {
   }

   public void start_GetContent() throws SAXException {
      begin(new GetContentState(reactor));
   }

   public void end_GetContent(Object data) throws SAXException {
   }

   /**
    * A GetDAFContent answer has the shape of a GetContent answer, with a DAFList.
    */
   public void start_GetDAFContent() throws SAXException {
      // Reuses GetContentState instead of a dedicated class, so any change to GetContentState also
      // changes how GetDAFContent answers are read.
      begin(new GetContentState(reactor));
   }

   public void end_GetDAFContent(Object data) throws SAXException {
   }

   public void start_TREXCommand() throws SAXException {
      begin(new TREXCommandState(reactor));
   }

   public void end_TREXCommand(Object data) throws SAXException {
   }

   /**
    * Final execution of a WebService command.
    * @return the result, always null for this state
    */
   public Object finish() {
      // This class contributes only the reactor calls made in its handlers; nothing is handed back
      // through this return value.
      return null;
   }
}
