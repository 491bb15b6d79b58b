/*
 * Dispatches on the element that names the admin operation inside an AdminResponse. Each start_
 * method begins a dedicated state for that operation and passes on the shared reactor, so the
 * nested state records its findings there. Apart from GetIndexedLanguages, the matching end_
 * method ignores the value it receives. finish returns null, so nothing is handed back to
 * AdminRootState.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * AdminResponseState helps the Reactor to process the response.<br>
 * For each element of the response a start_ and end_ method named after
 * the element is looked up in the methodTable; most of them begin the
 * state that parses the result of the corresponding admin method.<br>
 * 
   @exclude
 *
 */

class AdminResponseState
  extends AdminBaseState
{
   /**
    * Built on the first construction and then shared by all instances; findMethod resolves names
    * against it, so an element without a start_/end_ pair in this class finds no method here.
    */
   private static Hashtable  methodTable = null;
   private static boolean m_topology = false;

   public AdminResponseState( AdminResponseReactor reactor)
   {
      super( reactor);
      // Later instances skip the rebuild because the static table is already set.
      if ( methodTable == null)
         methodTable = makeMethodTable();
   }

   /**
    * Each state class keeps its own private static table, so this state only answers to the
    * operation elements declared in this class.
    */
   @Override
   public Method findMethod( String iName)
   { return (Method) methodTable.get( iName); }

   /**
    * Handing the shared reactor to the new state is what lets its results reach
    * AdminResponseParser's getters.
    */
   public void start_CreateIndex() throws SAXException
   { begin( new CreateIndexState( reactor)); }

   /**
    * Ignores iValue; whatever the nested state produced is visible only through the reactor, and
    * the other empty end_ methods follow the same pattern.
    */
   public void end_CreateIndex( Object iValue) throws SAXException
   { }
   
   public void start_ChangeIndex() throws SAXException
   { begin( new ChangeIndexState( reactor)); }

   public void end_ChangeIndex( Object iValue) throws SAXException
   { }
   
   public void start_DeleteIndex() throws SAXException
   { begin( new DeleteIndexState( reactor)); }

   public void end_DeleteIndex( Object iValue) throws SAXException
   { }
   
   public void start_ClearIndex() throws SAXException
   { begin( new ClearIndexState( reactor)); }

   public void end_ClearIndex( Object iValue) throws SAXException
   { }
   
   public void start_BackupIndex() throws SAXException
   { begin( new BackupIndexState( reactor)); }

   public void end_BackupIndex( Object iValue) throws SAXException
   { }
   
   public void start_RestoreIndex() throws SAXException
   { begin( new RestoreIndexState( reactor)); }

   public void end_RestoreIndex( Object iValue) throws SAXException
   { }
   
   public void start_CopyIndex() throws SAXException
   { begin( new CopyIndexState( reactor)); }

   public void end_CopyIndex( Object iValue) throws SAXException
   { }
   
   public void start_MoveIndex() throws SAXException
   { begin( new MoveIndexState( reactor)); }

   public void end_MoveIndex( Object iValue) throws SAXException
   { }
   
   public void start_SetPath() throws SAXException
   { begin( new SetPathState( reactor)); }

   public void end_SetPath( Object iValue) throws SAXException
   { }
   
   public void start_GetPath() throws SAXException
   { begin( new GetPathState( reactor)); }

   public void end_GetPath( Object iValue) throws SAXException
   { }
   
   public void start_ShowIndex() throws SAXException
   { begin( new ShowIndexState( reactor)); }

   public void end_ShowIndex( Object iValue) throws SAXException
   { }
   
   public void start_GetAllIndices() throws SAXException
   { begin( new GetAllIndicesState( reactor)); }

   public void end_GetAllIndices( Object iValue) throws SAXException
   { }

   /**
    * GetVersion and GetTREXVersion begin different states, and the parser offers separate getters
    * for each of them.
    */
   public void start_GetVersion() throws SAXException
   { begin( new GetVersionState( reactor)); }

   public void end_GetVersion( Object iValue) throws SAXException
   {  }

    public void start_GetTREXVersion() throws SAXException
   { begin( new GetTREXVersionState( reactor)); }

   public void end_GetTREXVersion( Object iValue) throws SAXException
   {  }
   
   public void start_ShowIndexServer() throws SAXException
   { begin( new ShowIndexServerState( reactor)); }

   public void end_ShowIndexServer( Object iValue) throws SAXException
   {  }

   public void start_ShowQueueServer() throws SAXException
   { begin( new ShowQueueServerState( reactor)); }

   public void end_ShowQueueServer( Object iValue) throws SAXException
   {  }
   
   public void start_GetProperties() throws SAXException
   { begin( new GetPropertiesState( reactor)); }

   public void end_GetProperties( Object iValue) throws SAXException
   {  }
   
   public void start_SetProperties() throws SAXException
   { begin( new SetPropertiesState( reactor)); }

   public void end_SetProperties( Object iValue) throws SAXException
   {  }
   
   public void start_ReplicateIndices() throws SAXException
   { begin( new ReplicateIndicesState( reactor)); }

   public void end_ReplicateIndices( Object iValue) throws SAXException
   {  }

   public void start_DeleteReplicatedIndices() throws SAXException
   { begin( new DeleteReplicatedIndicesState( reactor)); }

   public void end_DeleteReplicatedIndices( Object iValue) throws SAXException
   {  }

   public void start_DefineIndexAttribute() throws SAXException
   { begin( new DefineIndexAttributeState( reactor)); }

   public void end_DefineIndexAttribute( Object iValue) throws SAXException
   { }
   
   public void start_ShowServers() throws SAXException
   { begin( new ShowServersState( reactor)); }

   public void end_ShowServers( Object iValue) throws SAXException
   { }
   
   public void start_DeleteIndexAttribute() throws SAXException
   { begin( new DeleteIndexAttributeState( reactor)); }

   public void end_DeleteIndexAttribute( Object iValue) throws SAXException
   { }
   
   /**
    * This is the only operation that brackets its nested state with reactor calls;
    * start_IndexedLanguages runs before GetIndexedLanguagesState sees any child element.
    */
   public void start_GetIndexedLanguages() throws SAXException
   { 
     reactor.start_IndexedLanguages();
     begin( new GetIndexedLanguagesState( reactor)); 
   }
 
   /**
    * Closes the bracket opened in start_GetIndexedLanguages when the element ends, so the two
    * reactor calls must stay paired.
    */
   public void end_GetIndexedLanguages( Object iValue) throws SAXException
   {  
     reactor.end_IndexedLanguages();
   }

   public void start_GetTopology() throws SAXException
   { begin( new GetTopologyState( reactor)); }

   public void end_GetTopology( Object iValue)
   { }
   
   public void start_SetIndexProperty() throws SAXException
   { begin( new SetIndexPropertyState( reactor)); }

   public void end_SetIndexProperty( Object iValue) throws SAXException
   { }
   
   /**
    * Lower-case names such as modifyIndexReplication, exportIndex, mergeDeltaIndex, updateTicket,
    * splitIndex and executeCommand must stay as spelled, because the method names are matched to
    * the element names in the response.
    */
   public void start_modifyIndexReplication() throws SAXException
   { begin( new modifyIndexReplicationState( reactor)); }

   public void end_modifyIndexReplication( Object iValue) throws SAXException
   { }
   
   public void start_exportIndex() throws SAXException
   { begin( new exportIndexState( reactor)); }

   public void end_exportIndex( Object iValue) throws SAXException
   { }
   
   public void start_JoinIndexCreate() throws SAXException
   { begin( new JoinIndexCreateState( reactor)); }

   public void end_JoinIndexCreate( Object iValue) throws SAXException
   { }
   
   public void start_ActivatePythonExtension() throws SAXException
   { begin( new ActivatePythonExtensionState( reactor)); }

   public void end_ActivatePythonExtension( Object iValue) throws SAXException
   { }

    public void start_DeactivatePythonExtension() throws SAXException
   { begin( new DeactivatePythonExtensionState( reactor)); }

   public void end_DeactivatePythonExtension( Object iValue) throws SAXException
   { }
   
   public void start_PreloadIndex() throws SAXException
   { begin( new PreloadIndexState( reactor)); }

   public void end_PreloadIndex(Object iValue) throws SAXException
   { }

   public void start_UnloadIndex() throws SAXException
   { begin( new UnloadIndexState( reactor)); }

   public void end_UnloadIndex(Object iValue) throws SAXException
   { }

   public void start_GetValidMimeTypes() throws SAXException
   { begin( new GetValidMimeTypesState( reactor)); }
   
   public void end_GetValidMimeTypes(Object iValue) throws SAXException
   { }
   
   public void start_GetAttr4Indexes() throws SAXException
   { begin( new GetAttr4IndexesState( reactor)); }
   
   public void end_GetAttr4Indexes(Object iValue) throws SAXException
   { }
   
   public void start_CreateLanguageIndex() throws SAXException
   { begin( new CreateLanguageIndexState( reactor)); }
 
   public void end_CreateLanguageIndex(Object iValue) throws SAXException
   { }
   
   public void start_IndexExists() throws SAXException
   { begin( new IndexExistsState( reactor)); }
 
   public void end_IndexExists(Object iValue) throws SAXException
   { }
   
   public void start_mergeDeltaIndex() throws SAXException
   { begin( new mergeDeltaIndexState( reactor)); }
 
   public void end_mergeDeltaIndex(Object iValue) throws SAXException
   { }

   public void start_updateTicket() throws SAXException
   { begin( new updateTicketState( reactor)); }
 
   public void end_updateTicket(Object iValue) throws SAXException
   { }

   public void start_splitIndex() throws SAXException
   { begin( new splitIndexState( reactor)); }
 
   public void end_splitIndex(Object iValue) throws SAXException
   { }

   /**
    * Adding an operation needs both a start_ and an end_ method in this class so that its element
    * is found in the table.
    */
   public void start_executeCommand() throws SAXException
   { begin( new executeCommandState( reactor)); }
 
   public void end_executeCommand(Object iValue) throws SAXException
   { }

   /**
    * Returns null because results go to the reactor; AdminRootState's end_AdminResponse ignores
    * its value anyway.
    */
   @Override
   public Object finish()
   { return null; }
}
