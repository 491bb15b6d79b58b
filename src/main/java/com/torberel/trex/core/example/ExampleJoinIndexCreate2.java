/*
 * Defines join indexes through JoinIndexCreateManager: each builder call registers subindexes by
 * IndexName, static join conditions between attributes of two subindexes, and join paths as
 * ordered lists of condition names, and createJoinIndex then submits the whole definition.
 * CreateLogical joins SOH to R1 to Product, and the three other public Create methods build those
 * physical indexes with CreateIndexManager, adding one AttributeDefinition per attribute. A
 * builder holds its configuration between calls, so every set and add step must come before the
 * create call. Names such as JC1 or JP3 link the steps only through matching strings.
 */
package com.torberel.trex.core.example;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.AttributeDefinition;
import com.torberel.trex.core.CreateIndexManager;
import com.torberel.trex.core.IndexName;
import com.torberel.trex.core.JoinIndexCreateManager;
import com.torberel.trex.core.TrexFactory;
import com.torberel.trex.util.string.StringVec;

public class ExampleJoinIndexCreate2 {

  /**
   * Used as the index id, the description and in both status messages of CreateLogical, so
   * changing it affects all of them.
   */
  private static final String MY_INDEX = "JavaJoinIndex";

  // common HTTP connection data
  private static final String MODE = "http";
  private static final String HTTP_HOST = "trexhost.example";
  private static final int HTTP_PORT = 30405;
  private static final String HTTP_FILE = "/TrexHttpServer/TREXISAPIExtd.dll?";

  public ExampleJoinIndexCreate2() {

  }

  /**
   * Builds and submits the logical index. A TrexException from any step is caught and reported
   * with its code and message rather than thrown, so a caller can tell success from failure only
   * by the printed line.
   */
  public static void CreateLogical() {
    try {
      JoinIndexCreateManager jic = TrexFactory.getJoinIndexCreateManager();

      // Initiate JoinIndexCreateManger
      jic.setIndexId(MY_INDEX);
      // Type 2 is the value the permission index below labels as JOININDEX.
      jic.setIndexType(2);
      jic.setDescription(MY_INDEX);

      // Add subindexes
      IndexName in = new IndexName("SOH","EN");
      // Each subindex is added with a zero byte and a record count of zero. The id given to
      // IndexName here (SOH, R1, Product) is the string the join conditions below use to name
      // their two sides.
      jic.addJoinIndex(in,(byte) 0,0);

      in = new IndexName("R1","EN");
      jic.addJoinIndex(in,(byte) 0,0);

      in = new IndexName("Product","EN");
      jic.addJoinIndex(in,(byte) 0,0);

      // Add static join conditions
      jic.addStaticJoinCondition("JC1","SOH","key","R1","SOHKey",null);
      // Each condition ties an attribute of the first index to an attribute of the second: JC1
      // links SOH.key to R1.SOHKey, and JC2 links R1.ProductKey to Product.key. These match the
      // INTEGER attributes created in CreateSOH, CreateR1 and CreateProduct.
      jic.addStaticJoinCondition("JC2","R1","ProductKey","Product","key",null);

      // add Join paths
      StringVec joinList = new StringVec();
      joinList.add("JC1");
      joinList.add("JC2");
      // JP3 lists JC1 and then JC2, so it leads from SOH through R1 to Product, with an empty
      // third argument.
      jic.addJoinPath("JP3",joinList,"");

      joinList = new StringVec();
      joinList.add("JC1");
      // A new StringVec starts JP4 with JC1 as its only entry. JP4 passes the expression R1.type=2
      // over R1's INTEGER type attribute, where JP3 passes an empty string.
      jic.addJoinPath("JP4",joinList,"R1.type=2");


      // add semantic relations
      jic.addSemanticRelation("Rank1","JP3","","rank");

      // create logical index
      jic.createJoinIndex();
      // Reached only if createJoinIndex and every earlier step returned without a TrexException.
      System.out.println("creating  join index done: " + MY_INDEX);
    }
    catch (TrexException ex) {
      System.out.println("creating index failed: " + MY_INDEX + " rcode: " + ex.getCode()+" "+ex.getMessage());
    }
  }

    /**
     * Creates the SOH index with the INTEGER key that JC1 joins on and a TEXT description. Unlike
     * CreateLogical, it lets a TrexException propagate to the caller.
     */
    public static void CreateSOH() throws TrexException
    {
      CreateIndexManager cim = TrexFactory.getCreateIndexManager();

      // Indexname
      cim.setIndexId("SOH");

      // Attribute definitions
      AttributeDefinition ad = new AttributeDefinition();
      ad.setName("key");
      ad.setType("INTEGER");
      cim.addDocumentAttribute(ad);

      ad = new AttributeDefinition();
      ad.setName("description");
      ad.setType("TEXT");
      cim.addDocumentAttribute(ad);

      // create index
      cim.createIndex();
    }

    /**
     * Creates R1, the linking index: SOHKey pairs with SOH.key through JC1, ProductKey pairs with
     * Product.key through JC2, and type is the attribute tested by the JP4 expression R1.type=2.
     */
    public static void CreateR1() throws TrexException
    {
      CreateIndexManager cim = TrexFactory.getCreateIndexManager();

      // Indexname
      cim.setIndexId("R1");

      // Attribute definitions
      AttributeDefinition ad = new AttributeDefinition();
      ad.setName("SOHKey");
      ad.setType("INTEGER");
      cim.addDocumentAttribute(ad);

      ad = new AttributeDefinition();
      ad.setName("ProductKey");
      ad.setType("INTEGER");
      cim.addDocumentAttribute(ad);

      ad = new AttributeDefinition();
      ad.setName("type");
      ad.setType("INTEGER");
      cim.addDocumentAttribute(ad);


      // create index
      cim.createIndex();


    }

    /**
     * Creates Product with the same key and description attributes as SOH; its key is the right
     * side of JC2.
     */
    public static void CreateProduct() throws TrexException
    {
      CreateIndexManager cim = TrexFactory.getCreateIndexManager();

      // Indexname
      cim.setIndexId("Product");

      // Attribute definitions
      AttributeDefinition ad = new AttributeDefinition();
      ad.setName("key");
      ad.setType("INTEGER");
      cim.addDocumentAttribute(ad);

      ad = new AttributeDefinition();
      ad.setName("description");
      ad.setType("TEXT");
      cim.addDocumentAttribute(ad);

      // create index
      cim.createIndex();
    }

    /**
     * Runs only the logical-index step. The completion line prints even when CreateLogical has
     * caught and reported a failure.
     */
    public static void main(String[] args) throws TrexException {
      CreateLogical();
      System.out.println("everything created");

  }
  /**
   * Defines the join index permissiontest over a document index, two permission indexes and an
   * LDAP index. It uses the eight-argument addStaticJoinCondition, which adds an empty string and
   * two zeros, and lets any TrexException propagate.
   */
  private static void createJoinIndex4PermissionIndex() throws TrexException {
      JoinIndexCreateManager co = TrexFactory.getJoinIndexCreateManager();
           co.setIndexId("permissiontest");
           int indexType;
           IndexName indexName;
           // set the type of joinindex to JOININDEX
           indexType = 2;
           co.setIndexType(indexType);
           // set the description of the joinindex
           co.setDescription("logical index for joining of permissions");
           indexName = new IndexName("efs:e1t______003_file_0000000260", "EN");
           int recordCount = 0;
           co.addJoinIndex(indexName, (byte) 0, recordCount);
           indexName = new IndexName("permissionpos", "EN");
           recordCount = 0;
           co.addJoinIndex(indexName, (byte) 0, recordCount);
           indexName = new IndexName("permissionneg", "EN");
           recordCount = 0;
           co.addJoinIndex(indexName, (byte) 0, recordCount);
           indexName = new IndexName("ldapindex", "EN");
           recordCount = 0;
           co.addJoinIndex(indexName, (byte) 0, recordCount);
           // The negative SID condition names its right side ldapindex.temp1, while the positive
           // one names ldapindex. Later, key_sidNeg reads key_sid through that temp1 name on jp2,
           // and key_sidPos reads it through ldapindex on jp1.
           co.addStaticJoinCondition("jcsidneg", "permissionneg", "permission", "ldapindex.temp1",  "group_sid", "", 0, 0);
           co.addStaticJoinCondition("jcsidpos", "permissionpos", "permission", "ldapindex",  "group_sid", "", 0, 0);
           // Both key conditions join a permission row's url to the document index's
           // $trexexternalkey$, one condition for each permission index.
           co.addStaticJoinCondition("jckeyneg", "permissionneg", "url", "efs:e1t______003_file_0000000260",  "$trexexternalkey$", "", 0, 0);
           co.addStaticJoinCondition("jckeypos", "permissionpos", "url", "efs:e1t______003_file_0000000260",  "$trexexternalkey$", "", 0, 0);

           // Each mapping passes an index name, one of its attributes and a short alias such as
           // ppos, pneg or sam.
           co.addAttributeMapping("permissionpos","permission","ppos");
           co.addAttributeMapping("permissionne","permission","pneg");
           co.addAttributeMapping("ldapindex","samaccountname","sam");

           // Each view attribute gives an exposed name, the source index and attribute, the join
           // path that reaches it, and the view vdocs. Document fields and positive-permission
           // fields go through jp1; negative-permission fields go through jp2.
           co.addViewAttribute("$trexexternalkey$", "efs:e1t______003_file_0000000260", "$trexexternalkey$", "jp1", "vdocs", "");
           co.addViewAttribute("content", "efs:e1t______003_file_0000000260", "$content$", "jp1", "vdocs", "");
           co.addViewAttribute("author_s", "efs:e1t______003_file_0000000260", "author_s", "jp1", "vdocs", "");
           co.addViewAttribute("changed_by", "efs:e1t______003_file_0000000260", "changed_by_s", "jp1", "vdocs", "");
           co.addViewAttribute("creation_date", "efs:e1t______003_file_0000000260", "creation_date", "jp1", "vdocs", "");
           co.addViewAttribute("docdate", "efs:e1t______003_file_0000000260", "docdate", "jp1", "vdocs", "");
           co.addViewAttribute("docsize", "efs:e1t______003_file_0000000260", "docsize", "jp1", "vdocs", "");
           co.addViewAttribute("filename", "efs:e1t______003_file_0000000260", "filename", "jp1", "vdocs", "");
           co.addViewAttribute("filetype", "efs:e1t______003_file_0000000260", "filetype", "jp1", "vdocs", "");
           co.addViewAttribute("folder", "efs:e1t______003_file_0000000260", "folder", "jp1", "vdocs", "");
           co.addViewAttribute("is_folder", "efs:e1t______003_file_0000000260", "is_folder", "jp1", "vdocs", "");
           co.addViewAttribute("keywords", "efs:e1t______003_file_0000000260", "keywords", "jp1", "vdocs", "");
           co.addViewAttribute("mimetype", "efs:e1t______003_file_0000000260", "mimetype", "jp1", "vdocs", "");
           co.addViewAttribute("seedurl", "efs:e1t______003_file_0000000260", "seedurl", "jp1", "vdocs", "");
           co.addViewAttribute("title", "efs:e1t______003_file_0000000260", "title", "jp1", "vdocs", "");
           co.addViewAttribute("samaccountname", "ldapindex","samaccountname", "jp1", "vdocs", "");
           co.addViewAttribute("ppos", "permissionpos","permission", "jp1", "vdocs", "");
           co.addViewAttribute("pneg", "permissionneg","permission", "jp2", "vdocs", "");
           co.addViewAttribute("purl", "permissionpos","url", "jp1", "vdocs", "");
           co.addViewAttribute("nurl", "permissionneg","url", "jp2", "vdocs", "");
           co.addViewAttribute("key_sidPos", "ldapindex", "key_sid", "jp1", "vdocs", "");
           co.addViewAttribute("key_sidNeg", "ldapindex.temp1", "key_sid", "jp2", "vdocs", "");
           // Registers vdocs as a business object view on the document index; the view attributes
           // above already name it.
           co.addBusinessObjectView("vdocs", "efs:e1t______003_file_0000000260");
           co.setDefaultView("vDocs");


           StringVec joinList = new StringVec();
           joinList.add("jckeypos");
           joinList.add("jcsidpos");
           // jp1 is the positive path, from the document key to permissionpos by url and then to
           // ldapindex by SID; jp2 does the same with permissionneg and ldapindex.temp1. The view
           // attributes added earlier already name both paths, and everything is sent by the
           // single createJoinIndex call below.
           co.addJoinPath("jp1",joinList, "");

           joinList = new StringVec();
           joinList.add("jckeyneg");
           joinList.add("jcsidneg");
           co.addJoinPath("jp2",joinList, "");

           co.createJoinIndex();


  }
}
