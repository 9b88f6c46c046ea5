/*
 * Builds a document-entry application around one header entity (Pomas), its lines (Poline) and the
 * line-level and header-level sub-entities tied to them. Each `createXxxBlock` method configures
 * one Block with display transforms, lookup lists (LOV beans), read-only fields, validators and
 * automators. The constructor then links the blocks into a tree, and settings read through
 * BusinessUtility decide whether the reference, kit and distribution blocks are attached. The root
 * block goes into a Document, which gets per-field privileges, a Swing view, menus and transfer
 * actions. After that, `action` routes open and add requests to the document, and `close` cleans
 * up the view.
 */
package com.solrolin.app.pon;

import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.Document;
import com.bririren.framework.DocumentViewBuilder;
import com.bririren.framework.NotNullValidator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.pst.entity.Accmas;
import com.bririren.pst.entity.Assortment;
import com.bririren.pst.entity.Dlycode;
import com.bririren.pst.entity.Dlytype;
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.EpTerm;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Marking;
import com.bririren.pst.entity.Mlvessel;
import com.bririren.pst.entity.Pochg;
import com.bririren.pst.entity.Poline;
import com.bririren.pst.entity.PolineDist;
import com.bririren.pst.entity.PolineKit;
import com.bririren.pst.entity.Pomas;
import com.bririren.pst.entity.Poref;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Purcat1;
import com.bririren.pst.entity.Purcat2;
import com.bririren.pst.entity.Purcat3;
import com.bririren.pst.entity.Purtype;
import com.bririren.pst.entity.Stkattr1;
import com.bririren.pst.entity.Stkattr2;
import com.bririren.pst.entity.Stkattr3;
import com.bririren.pst.entity.Stkattr3Dtl;
import com.bririren.pst.entity.Stkattr4;
import com.bririren.pst.entity.Stkattr4Dtl;
import com.bririren.pst.entity.Stkattr5;
import com.bririren.pst.entity.Stkattr5Dtl;
import com.bririren.pst.entity.Stkhs;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.StkmasAttr1;
import com.bririren.pst.entity.StkmasAttr2;
import com.bririren.pst.entity.StkmasSupp;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Storemas;
import com.bririren.pst.entity.Supplier;
import com.bririren.pst.entity.Trade;
import com.bririren.pst.entity.Transport;
import com.solrolin.app.enqpo.PolineKitDBT;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DocumentBatchFunctionGroup;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.action.DefaultInputAction;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.validator.LegacyDocumentHeadRelatedInformationValidator;
import com.solrolin.epbtls.framework.validator.LegacyDocumentLineRelatedInformationValidator;
import com.solrolin.epbtls.framework.validator.PluIdValidator;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * All nine instance fields declared below are final and assigned once in the constructor. The
 * three getters and `action` only read them, so nothing in this class changes after construction
 * except through the Document and View objects themselves.
 */
public class PON extends AbstractApplication{
     /**
      * The only use in this class is in `close`, where it records any Throwable raised while
      * cleaning up the view.
      */
     private static final Log LOG = LogFactory.getLog(PON.class);
     /**
      * Field initializers run before the constructor body, so the bundle is loaded by the time the
      * constructor calls `createPomasBlock`, which reads the PON_GROUP_1..7 titles from it. A
      * missing bundle throws `MissingResourceException` while the object is still being built.
      */
     private final ResourceBundle bundle = ResourceBundle.getBundle("pon", BundleControl.getAppBundleControl());

    @Override
    public ApplicationHome getApplicationHome(){
        return applicationHome;
    }
    
    @Override
    public View getApplicationView(){
        return documentView;
    }
    
    @Override
    public Block[] getBlocks(){
        return new Block[]{pomasBlock, polineBlock, polineDistBlock, porefBlock, polineKitBlock, pochgBlock};
    }
    
    @Override
    public int close(int closeCondition){
        try{
            documentView.cleanup();
            return 0;
        }catch (Throwable ex){
        LOG.error(this, ex);
        return 1;
        }
    }
    
    @Override
    public ValueContext action(ValueContext actionContext){
        if(actionContext instanceof OpenDocumentActionValueContext){
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext)actionContext;
            // A source compound view takes precedence over sample beans. If both are null, the
            // open request does nothing. Position and edit mode are passed through unchanged on
            // either path.
            if(openDocumentActionValueContext.getSourceCompoundView() != null){
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }else if(openDocumentActionValueContext.getSourceSampleBeans() != null){
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        }else if(actionContext instanceof AddDocumentActionValueContext){
            // Adding a document uses only the source compound view from the context; no position
            // or edit flag is passed, unlike the open path above.
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext)actionContext;
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        // Returns null on every path, including successful open and add requests.
        return null;
    }
    
    private Block createPomasBlock(){
        Block pomasBlock = new Block(Pomas.class, null);
        // Only the header block calls `initializeApplicationHomeVariable` with org, location,
        // charset, user and app code before handing the variable to its defaults applier. The
        // other blocks construct their variable from the home without that call.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        pomasBlock.setDefaultsApplier(new PomasDefaultsApplier(applicationHomeVariable));
        // Registers PQMarks name transforms for the header's code fields. The delivery-side marks
        // (DcityName, DcountryName, DstateName, DzoneName) are added separately from the plain
        // City, Country, State and Zone ones, so both address sets on the header get their own
        // entry.
        pomasBlock.addTransformSupport(PQMarks.EpLoc_Name());
        pomasBlock.addTransformSupport(PQMarks.EpOrg_Name());
        pomasBlock.addTransformSupport(PQMarks.EpUser_Name());
        pomasBlock.addTransformSupport(PQMarks.EpDept_Name());
        pomasBlock.addTransformSupport(PQMarks.EpEmp_Name());
        pomasBlock.addTransformSupport(PQMarks.Projmas_Name());
        pomasBlock.addTransformSupport(PQMarks.EpTerm_Name());
        pomasBlock.addTransformSupport(PQMarks.Trade_Name());
        pomasBlock.addTransformSupport(PQMarks.Transport_Name());
        pomasBlock.addTransformSupport(PQMarks.Purtype_Name());
        pomasBlock.addTransformSupport(PQMarks.Purcat1_Name());
        pomasBlock.addTransformSupport(PQMarks.Purcat2_Name());
        pomasBlock.addTransformSupport(PQMarks.Purcat3_Name());
        pomasBlock.addTransformSupport(PQMarks.Mlvessel_Name());
        pomasBlock.addTransformSupport(PQMarks.Marking_Name());
        pomasBlock.addTransformSupport(PQMarks.EpCity_Name());
        pomasBlock.addTransformSupport(PQMarks.EpState_Name());
        pomasBlock.addTransformSupport(PQMarks.EpCountry_Name());
        pomasBlock.addTransformSupport(PQMarks.EpZone_Name());
        pomasBlock.addTransformSupport(PQMarks.EpCity_DcityName());
        pomasBlock.addTransformSupport(PQMarks.EpCountry_DcountryName());
        pomasBlock.addTransformSupport(PQMarks.EpState_DstateName());
        pomasBlock.addTransformSupport(PQMarks.EpZone_DzoneName());
        
        // These SystemConstantMarks cover the header's flag fields: status, print, consignment,
        // tax and TT completion. Marks starting with an underscore are shared names that the line
        // and charge blocks also use (`_CompleteFlg`, `_TaxFlg`).
        pomasBlock.addTransformSupport(SystemConstantMarks.Pomas_StatusFlg());
        pomasBlock.addTransformSupport(SystemConstantMarks._PrintFlg());
        pomasBlock.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        pomasBlock.addTransformSupport(SystemConstantMarks._TaxFlg());
        pomasBlock.addTransformSupport(SystemConstantMarks._TtCompletFlg());
        
        // Binds each header field name to a lookup list. The COUNTRY, CITY, STATE and ZONE marks
        // are each registered twice, once for the plain field and once for its delivery
        // counterpart prefixed with d, so both pick from the same list.
        pomasBlock.registerLOVBean("suppId", LOVBeanMarks.SUPPLIEREDIT());
        pomasBlock.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        pomasBlock.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        pomasBlock.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        pomasBlock.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        pomasBlock.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
        pomasBlock.registerLOVBean("currId", LOVBeanMarks.CURR());
        pomasBlock.registerLOVBean("termId", LOVBeanMarks.TERM());
        pomasBlock.registerLOVBean("purtypeId", LOVBeanMarks.PURTYPE());
        pomasBlock.registerLOVBean("purcat1Id", LOVBeanMarks.PURCAT1());
        pomasBlock.registerLOVBean("purcat2Id", LOVBeanMarks.PURCAT2());
        pomasBlock.registerLOVBean("purcat3Id", LOVBeanMarks.PURCAT3());
        pomasBlock.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        pomasBlock.registerLOVBean("marking", LOVBeanMarks.MARKING());
        pomasBlock.registerLOVBean("empId", LOVBeanMarks.EMP());
        pomasBlock.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        pomasBlock.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        pomasBlock.registerLOVBean("cityId", LOVBeanMarks.CITY());
        pomasBlock.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        pomasBlock.registerLOVBean("stateId", LOVBeanMarks.STATE());
        pomasBlock.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        pomasBlock.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        pomasBlock.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        pomasBlock.registerLOVBean("billAddrKey", LOVBeanMarks.SUPPLIERADDR());
        
        // Both settings are read per application code, location and organisation. They are read
        // before the `dlyAddrKey` lookup is chosen, because exactly one of three lookup lists is
        // registered for that field.
        String custAddrToPosetting = BusinessUtility.getAppSetting("CUSTOMER", applicationHome.getLocId(), applicationHome.getOrgId(), "ADDRTOPO");
        String suppAddrToPosetting = BusinessUtility.getAppSetting("SUPPLIER", applicationHome.getLocId(), applicationHome.getOrgId(), "ADDRTOPO");

        // The CUSTOMER setting wins. With both set to "Y" the field gets PURDLYADDR1. With only
        // SUPPLIER at "Y" it gets PURDLYADDRSUPP. With neither, including null settings (which
        // `"Y".equals` treats as not "Y"), it falls back to LOCFORORG.
        if("Y".equals(custAddrToPosetting)){
            pomasBlock.registerLOVBean("dlyAddrKey", LOVBeanMarks.PURDLYADDR1());
        }else if("Y".equals(suppAddrToPosetting)){
            pomasBlock.registerLOVBean("dlyAddrKey", LOVBeanMarks.PURDLYADDRSUPP());
        }else{
            pomasBlock.registerLOVBean("dlyAddrKey", LOVBeanMarks.LOCFORORG());
        }
        
        // `attnTo` uses the supplier-contact list, while `billAddrKey` above uses the
        // supplier-address list, so both lookups depend on the header's `suppId`.
        pomasBlock.registerLOVBean("attnTo", LOVBeanMarks.SUPPLIERCONTACT());
        
        // The ten analysis fields each get their own GLANAID list. The same ten registrations are
        // repeated on the line block, so header and line pick from identical lists.
        pomasBlock.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        pomasBlock.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        pomasBlock.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        pomasBlock.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        pomasBlock.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        pomasBlock.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        pomasBlock.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        pomasBlock.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        pomasBlock.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        pomasBlock.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());

        // Identity, reason and ship-to fields are locked on the header. So are the header totals,
        // which are locked together with their home-currency versions.
        pomasBlock.registerReadOnlyFieldName("orgId");
        pomasBlock.registerReadOnlyFieldName("locId");
        pomasBlock.registerReadOnlyFieldName("userId");
        pomasBlock.registerReadOnlyFieldName("reasonId");
        pomasBlock.registerReadOnlyFieldName("reasonName");
        pomasBlock.registerReadOnlyFieldName("shipToLocId");
        pomasBlock.registerReadOnlyFieldName("totalQty");
        
        // Totals covering volume, weight, retail, discount, net and tax are locked together with
        // the other aggregate fields below.
        pomasBlock.registerReadOnlyFieldName("totalVolumn");
        pomasBlock.registerReadOnlyFieldName("totalWeight");
        pomasBlock.registerReadOnlyFieldName("totalRetail");
        pomasBlock.registerReadOnlyFieldName("totalDisc");
        pomasBlock.registerReadOnlyFieldName("totalNet");
        pomasBlock.registerReadOnlyFieldName("totalTax");

        // Further locked fields: totals, print and TT-completion state, completion source
        // references, fax, spelled amount, discount number, and print and email counters.
        pomasBlock.registerReadOnlyFieldName("beforeDisc");
        pomasBlock.registerReadOnlyFieldName("grantTotal");
        pomasBlock.registerReadOnlyFieldName("homeTotalNet");
        pomasBlock.registerReadOnlyFieldName("homeTotalTax");
        pomasBlock.registerReadOnlyFieldName("homeGrandTotal");
        pomasBlock.registerReadOnlyFieldName("printFlg");
        pomasBlock.registerReadOnlyFieldName("ttCompletFlg");
        pomasBlock.registerReadOnlyFieldName("ttCompletDate");
        pomasBlock.registerReadOnlyFieldName("completeSrcCode");
        pomasBlock.registerReadOnlyFieldName("completeDocId");
        pomasBlock.registerReadOnlyFieldName("completeDocDate");
        pomasBlock.registerReadOnlyFieldName("activeFax");
        pomasBlock.registerReadOnlyFieldName("amtSpell");
        pomasBlock.registerReadOnlyFieldName("discNum");
        pomasBlock.registerReadOnlyFieldName("printCount");
        pomasBlock.registerReadOnlyFieldName("emailCount");
        
        // Any BILLADDR value other than exactly "Y", including null, locks the whole
        // billing-address group. The `billAddrKey` lookup registered above stays in place even
        // when the field is read-only.
        String billAddrSetting = BusinessUtility.getSetting("BILLADDR");
        if(!"Y".equals(billAddrSetting)){
            pomasBlock.registerReadOnlyFieldName("billAddrKey");
            pomasBlock.registerReadOnlyFieldName("addrName");
            pomasBlock.registerReadOnlyFieldName("address1");
            pomasBlock.registerReadOnlyFieldName("address2");
            pomasBlock.registerReadOnlyFieldName("address3");
            pomasBlock.registerReadOnlyFieldName("address4");
            pomasBlock.registerReadOnlyFieldName("phone");
            pomasBlock.registerReadOnlyFieldName("cityId");
            pomasBlock.registerReadOnlyFieldName("stateId");
            pomasBlock.registerReadOnlyFieldName("countryId");
            pomasBlock.registerReadOnlyFieldName("zoneId");
            pomasBlock.registerReadOnlyFieldName("postalcode");
            pomasBlock.registerReadOnlyFieldName("fax");
        }
        // Every validator in this method passes the trailing argument 2. Header entry requires
        // location, organisation, document date, tax code and rate, currency code and rate, and
        // discount number.
        pomasBlock.addValidator(new NotNullValidator("locId", 2));
        pomasBlock.addValidator(new NotNullValidator("orgId", 2));
        pomasBlock.addValidator(new NotNullValidator("docDate", 2));
        pomasBlock.addValidator(new NotNullValidator("taxId", 2));
        pomasBlock.addValidator(new NotNullValidator("taxRate", 2));
        pomasBlock.addValidator(new NotNullValidator("currId", 2));
        pomasBlock.addValidator(new NotNullValidator("currRate", 2));
        pomasBlock.addValidator(new NotNullValidator("discNum", 2));
        // The array form checks several fields together against one entity. The listed order
        // varies between registrations, for example suppId before orgId here but orgId before
        // taxId for EpTax, so keep each array as written when adding similar checks.
        pomasBlock.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"suppId", "orgId"}, 2));
        // Single-field checks are used for project, vessel, trade, transport, the purchase type
        // and the three purchase categories. None of them includes orgId, unlike the supplier,
        // department, employee, tax, currency, marking and term checks above.
        pomasBlock.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        pomasBlock.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        pomasBlock.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        pomasBlock.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        pomasBlock.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, 2));
        pomasBlock.addValidator(new ForeignDatabaseValidator(Marking.class, new String[]{"marking", "orgId"}, 2));
        pomasBlock.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[]{"termId", "orgId"}, 2));
        pomasBlock.addValidator(new ForeignDatabaseValidator(Mlvessel.class, "vslId", 2));
        pomasBlock.addValidator(new ForeignDatabaseValidator(Trade.class, "tradeId", 2));
        pomasBlock.addValidator(new ForeignDatabaseValidator(Transport.class, "transportId", 2));
        pomasBlock.addValidator(new ForeignDatabaseValidator(Purtype.class, "purtypeId", 2));
        pomasBlock.addValidator(new ForeignDatabaseValidator(Purcat1.class, "purcat1Id", 2));
        pomasBlock.addValidator(new ForeignDatabaseValidator(Purcat2.class, "purcat2Id", 2));
        pomasBlock.addValidator(new ForeignDatabaseValidator(Purcat3.class, "purcat3Id", 2));
        
        // Checks the billing-address codes against their master tables by their own field names.
        pomasBlock.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        pomasBlock.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        pomasBlock.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        pomasBlock.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));
        
        // The three-argument form pairs an entity column name with a different block field. Here
        // the delivery codes `dcityId`, `dstateId`, `dcountryId` and `dzoneId` are checked against
        // the same tables and columns as the billing codes above.
        pomasBlock.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "dcityId", 2));
        pomasBlock.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        pomasBlock.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "dcountryId", 2));
        pomasBlock.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2));
        
        // The only legacy head validator on this block is keyed on `suppId`, with the other two
        // arguments left null.
        pomasBlock.addValidator(new LegacyDocumentHeadRelatedInformationValidator("suppId", null, null));
        
        // Automators are appended in this order: currency, tax, date, discount, supplier,
        // employee, marking, then the billing and delivery address keys. The city and state
        // automators for both address sets follow at the end.
        pomasBlock.addAutomator(AutomatorMarks.CurrIdAutomatorForPurDocument());
        pomasBlock.addAutomator(AutomatorMarks.TaxIdAutomator());
        pomasBlock.addAutomator(AutomatorMarks.DocDateAutomator());
        pomasBlock.addAutomator(AutomatorMarks.DiscChrAutomator());
        pomasBlock.addAutomator(AutomatorMarks.SuppIdAutomatorForDocument());
        pomasBlock.addAutomator(AutomatorMarks.EmpIdAutomator());
        pomasBlock.addAutomator(AutomatorMarks.MarkingAutomator());
        pomasBlock.addAutomator(AutomatorMarks.BillAddrKeyAutomatorForPurDocument());
        pomasBlock.addAutomator(AutomatorMarks.DlyAddrKeyAutomatorForPurDocument());
        
        pomasBlock.addAutomator(AutomatorMarks.CityIdAutomator());
        pomasBlock.addAutomator(AutomatorMarks.DcityIdAutomator());
        pomasBlock.addAutomator(AutomatorMarks.StateIdAutomator());
        pomasBlock.addAutomator(AutomatorMarks.DstateIdAutomator());

        // Each form-group title comes from the pon bundle. `ResourceBundle.getString` throws
        // `MissingResourceException` for an absent key, which would abort the constructor before
        // any view exists.
        pomasBlock.registerFormGroup("ponGroup1", bundle.getString("PON_GROUP_1"));
        pomasBlock.registerFormGroup("ponGroup2", bundle.getString("PON_GROUP_2"));
        pomasBlock.registerFormGroup("ponGroup3", bundle.getString("PON_GROUP_3"));
        pomasBlock.registerFormGroup("ponGroup4", bundle.getString("PON_GROUP_4"));
        pomasBlock.registerFormGroup("ponGroup5", bundle.getString("PON_GROUP_5"));
        pomasBlock.registerFormGroup("ponGroup6", bundle.getString("PON_GROUP_6"));
        pomasBlock.registerFormGroup("ponGroup7", bundle.getString("PON_GROUP_7"));
        // Each pair joins a code or selector field with its companion value field, for example
        // `currId` with `currRate` and `suppId` with `name`.
        pomasBlock.registerFormPair("currId", "currRate");
        pomasBlock.registerFormPair("discChr", "discNum");
        pomasBlock.registerFormPair("taxId", "taxRate");
        pomasBlock.registerFormPair("reasonId", "reasonName");
        pomasBlock.registerFormPair("suppId", "name");
        pomasBlock.registerFormPair("dlyAddrKey", "daddrName");
        pomasBlock.registerFormPair("billAddrKey", "addrName");
        
        return pomasBlock;
    }
    
    /**
     * Builds the line block with its own DBT class. The constructor attaches it under the header
     * and may attach the kit and distribution blocks beneath it.
     */
    private Block createPolineBlock(){
        Block polineBlock = new Block(Poline.class, PolineDBT.class);
        // This ApplicationHomeVariable is created from the shared home but, unlike the header's,
        // is not passed through `initializeApplicationHomeVariable` first.
        polineBlock.setDefaultsApplier(new PolineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        // Line-level name transforms: store, stock attributes, account, HS code, delivery type and
        // code, delivery zone, project, department, units of measure, assortment, and the stock
        // master's brand and eight category ids.
        polineBlock.addTransformSupport(PQMarks.Storemas_Name());
        polineBlock.addTransformSupport(PQMarks.StkmasAttr1_Name());
        polineBlock.addTransformSupport(PQMarks.StkmasAttr2_Name());
        polineBlock.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        polineBlock.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        polineBlock.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        polineBlock.addTransformSupport(PQMarks.Accmas_AccName());
        polineBlock.addTransformSupport(PQMarks.Stkhs_Name());
        polineBlock.addTransformSupport(PQMarks.Dlytype_Name());
        polineBlock.addTransformSupport(PQMarks.Dlycode_Name());
        polineBlock.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        polineBlock.addTransformSupport(PQMarks.Projmas_Name());
        polineBlock.addTransformSupport(PQMarks.EpDept_Name());
        polineBlock.addTransformSupport(PQMarks.Stkuom_UomName());    
        polineBlock.addTransformSupport(PQMarks.Stkuom_UomIdName());        
        polineBlock.addTransformSupport(PQMarks.Assortment_Name());
        polineBlock.addTransformSupport(PQMarks.Stkmas_BrandId());
        polineBlock.addTransformSupport(PQMarks.Stkmas_Cat1Id());
        polineBlock.addTransformSupport(PQMarks.Stkmas_Cat2Id());
        polineBlock.addTransformSupport(PQMarks.Stkmas_Cat3Id());
        polineBlock.addTransformSupport(PQMarks.Stkmas_Cat4Id());
        polineBlock.addTransformSupport(PQMarks.Stkmas_Cat5Id());
        polineBlock.addTransformSupport(PQMarks.Stkmas_Cat6Id());
        polineBlock.addTransformSupport(PQMarks.Stkmas_Cat7Id());
        polineBlock.addTransformSupport(PQMarks.Stkmas_Cat8Id());
        // Sets up a TmpQtydtl pool listing ten field names, from `atpQty` through `colorMap`. The
        // kit block, built later from a similar template, sets up no such pool.
        polineBlock.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"atpQty", "atdQty", "onhandQty", "incomingQty", "inqcQty", "packQty", "minOrderQty", "minTrigerQty", "lineMsg", "colorMap"}));
        
        // Line type, weight unit and complete flag constants, plus the two Kitmas flags. The kit
        // block itself registers only the line type and weight unit constants.
        polineBlock.addTransformSupport(SystemConstantMarks.Poline_LineType());
        polineBlock.addTransformSupport(SystemConstantMarks.Poline_UnitWeightUom());
        polineBlock.addTransformSupport(SystemConstantMarks._CompleteFlg());
        polineBlock.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        polineBlock.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg()); 
        // Line lookups. Stock and PLU use the STKMASPURINPUT and PLUMASPURSUPP lists, and
        // `storeId` uses STOREMASLOC. The PLU list name reappears in PluIdValidator below.
        polineBlock.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        polineBlock.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        polineBlock.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODE());
        polineBlock.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPE());
        polineBlock.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONE());
        polineBlock.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        polineBlock.registerLOVBean("empId", LOVBeanMarks.EMP());
        polineBlock.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        polineBlock.registerLOVBean("pluId", LOVBeanMarks.PLUMASPURSUPP());
        polineBlock.registerLOVBean("stkId", LOVBeanMarks.STKMASPURINPUT());
        polineBlock.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        polineBlock.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        polineBlock.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        polineBlock.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        polineBlock.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        polineBlock.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        polineBlock.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        polineBlock.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        polineBlock.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());  
        
        // Same ten analysis lookups as the header.
        polineBlock.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        polineBlock.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        polineBlock.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        polineBlock.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        polineBlock.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        polineBlock.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        polineBlock.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        polineBlock.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        polineBlock.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        polineBlock.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        
        // `refStkId` picks from the STKMASSUPP list. It is later validated against StkmasSupp's
        // `stkIdSupp` column.
        polineBlock.registerLOVBean("refStkId", LOVBeanMarks.STKMASSUPP());
        
        // Locks record keys, lead time, derived unit and rate fields, attribute header ids and the
        // completion flag on each line. Also locked are the follow-up quantities (sp, gr, sinv,
        // rns, scrn, in3pl, r, iqc), source references, inspection date and all line totals.
        polineBlock.registerReadOnlyFieldName("recKey");
        polineBlock.registerReadOnlyFieldName("mainRecKey");
        polineBlock.registerReadOnlyFieldName("masRecKey");
        polineBlock.registerReadOnlyFieldName("refRecKey");
        polineBlock.registerReadOnlyFieldName("traceRecKey");
        polineBlock.registerReadOnlyFieldName("oriRecKey");
        polineBlock.registerReadOnlyFieldName("leadTime");
        polineBlock.registerReadOnlyFieldName("uomId");
        polineBlock.registerReadOnlyFieldName("discNum");
        polineBlock.registerReadOnlyFieldName("taxRate");
        polineBlock.registerReadOnlyFieldName("stkattr1Id");
        polineBlock.registerReadOnlyFieldName("stkattr2Id");
        polineBlock.registerReadOnlyFieldName("stkattr3Id");
        polineBlock.registerReadOnlyFieldName("stkattr4Id");
        polineBlock.registerReadOnlyFieldName("stkattr5Id");
        polineBlock.registerReadOnlyFieldName("completeFlg");
        polineBlock.registerReadOnlyFieldName("spQty");
        polineBlock.registerReadOnlyFieldName("grQty");
        polineBlock.registerReadOnlyFieldName("sinvQty");
        polineBlock.registerReadOnlyFieldName("rnsQty");
        polineBlock.registerReadOnlyFieldName("scrnQty");
        polineBlock.registerReadOnlyFieldName("in3plQty");
        polineBlock.registerReadOnlyFieldName("rQty");
        polineBlock.registerReadOnlyFieldName("iqcQty");
        polineBlock.registerReadOnlyFieldName("srcCode");
        polineBlock.registerReadOnlyFieldName("srcLocId");
        polineBlock.registerReadOnlyFieldName("srcDocId");
        polineBlock.registerReadOnlyFieldName("srcRecKey");
        polineBlock.registerReadOnlyFieldName("srcLineRecKey");
        polineBlock.registerReadOnlyFieldName("iqcDate");
        polineBlock.registerReadOnlyFieldName("lineTotal");
        polineBlock.registerReadOnlyFieldName("lineTotalAftdisc");
        polineBlock.registerReadOnlyFieldName("lineTax");
        polineBlock.registerReadOnlyFieldName("lineTotalNet");
        polineBlock.registerReadOnlyFieldName("lineTotalWithTax");
        
        // Price-book code and price, retail net price, suggested replenishment quantity and
        // committed delivery date are locked as well.
        polineBlock.registerReadOnlyFieldName("pbCode");
        polineBlock.registerReadOnlyFieldName("pbPrice");
        polineBlock.registerReadOnlyFieldName("retailNetPrice");
        
        polineBlock.registerReadOnlyFieldName("suggestRepQty");
        polineBlock.registerReadOnlyFieldName("comDlyDate");
        
        // Null leaves `uomRatio` and `stkQty` editable, and so does exactly "N". Any other value
        // locks both; for example "Y", or even "n", since the comparison is case-sensitive. This
        // default is the reverse of KITITEM, DISTRIBUTION and MASREF in the constructor, where
        // null enables the feature.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if(disableUomRatio != null){
            if(!"N".equals(disableUomRatio)){
                polineBlock.registerReadOnlyFieldName("uomRatio");
                polineBlock.registerReadOnlyFieldName("stkQty");
                
            }
        }
        
        // A line needs a name, UOM and stock quantities, list price, discount number, net price,
        // unit weight and store. With DISABLEUOMRATIO set, `stkQty` is both required and
        // read-only, so it must be filled without typing.
        polineBlock.addValidator(new NotNullValidator("name", 2));
        polineBlock.addValidator(new NotNullValidator("uomQty", 2));
        polineBlock.addValidator(new NotNullValidator("stkQty", 2));
        polineBlock.addValidator(new NotNullValidator("listPrice", 2));
        polineBlock.addValidator(new NotNullValidator("discNum", 2));
        polineBlock.addValidator(new NotNullValidator("netPrice", 2));
        polineBlock.addValidator(new NotNullValidator("unitWeight", 2));
        polineBlock.addValidator(new NotNullValidator("storeId", 2));
        
        // Uses the same PLUMASPURSUPP name as the `pluId` lookup registered above, so the
        // validator and the pick list refer to the same list.
        polineBlock.addValidator(new PluIdValidator("PLUMASPURSUPP"));
        // Department, employee, account and tax are checked together with orgId, with orgId listed
        // first, unlike the header's department and employee arrays.
        polineBlock.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        polineBlock.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        polineBlock.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        polineBlock.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"orgId", "empId"}, 2));
        polineBlock.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        polineBlock.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // Stkuom is checked twice. The first check matches the `uom` field against the `uomId`
        // column; the second checks the read-only `uomId` field itself.
        polineBlock.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        polineBlock.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        polineBlock.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        polineBlock.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"orgId", "accId"}, 2));
        polineBlock.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        polineBlock.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        // The line's `dlyzoneId` is checked against EpZone's `zoneId` column, the same pairing the
        // header uses for `dzoneId`.
        polineBlock.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));
        polineBlock.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));
        // Attributes 1 and 2 are validated together with `stkId`, so the chosen value must exist
        // for that stock item. Attributes 3 to 5 are checked against their detail tables together
        // with the attribute header id.
        polineBlock.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId","stkattr1"},2));
        polineBlock.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId","stkattr2"}, 2));
        polineBlock.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id","stkattr3"}, 2));
        polineBlock.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id","stkattr4"}, 2));
        polineBlock.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id","stkattr5"}, 2));
        // The read-only attribute header ids are checked against their own master tables as single
        // fields.
        polineBlock.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        polineBlock.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        polineBlock.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        polineBlock.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        polineBlock.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        // The supplier's stock reference is checked against StkmasSupp's `stkIdSupp` column.
        polineBlock.addValidator(new ForeignDatabaseValidator(StkmasSupp.class, "stkIdSupp", "refStkId", 2));
        // Three legacy line validators tie `storeId`, `pluId` and `stkId` to the Pomas header
        // class.
        polineBlock.addValidator(new LegacyDocumentLineRelatedInformationValidator(Pomas.class, "storeId"));
        polineBlock.addValidator(new LegacyDocumentLineRelatedInformationValidator(Pomas.class, "pluId"));
        polineBlock.addValidator(new LegacyDocumentLineRelatedInformationValidator(Pomas.class, "stkId"));
        // Both the framework's stock-id automator and CustomizesStkIdAutomator are added,
        // framework one first. The rest of the chain covers PLU, pricing, discount, quantities,
        // units, tax, line type, name and the five attributes.
        polineBlock.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        polineBlock.addAutomator(new CustomizesStkIdAutomator());
        polineBlock.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        polineBlock.addAutomator(AutomatorMarks.ListPriceAutomator());
        polineBlock.addAutomator(AutomatorMarks.DiscChrAutomator());
        polineBlock.addAutomator(AutomatorMarks.NetPriceAutomator());
        polineBlock.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        polineBlock.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        polineBlock.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        polineBlock.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());
        polineBlock.addAutomator(AutomatorMarks.TaxIdAutomator());
        polineBlock.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        polineBlock.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        polineBlock.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        polineBlock.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());
        polineBlock.addAutomator(AutomatorMarks.Stkattr3Automator());
        polineBlock.addAutomator(AutomatorMarks.Stkattr4Automator());
        polineBlock.addAutomator(AutomatorMarks.Stkattr5Automator());

        
        return polineBlock;
    }

    /**
     * Mirrors the line block for kit components, with its DBT class taken from the enqpo package.
     * Compared with lines it has no account, department, delivery, project, employee, tax or
     * analysis lookups, no matching validators, and no TaxIdAutomator or quantity pool. The block
     * is always built, even when KITITEM is "N" and the constructor does not attach it.
     */
    private Block createPolineKitBlock(){
        Block polineKitBlock = new Block(PolineKit.class, PolineKitDBT.class);
        // The kit defaults applier gets a fresh ApplicationHomeVariable wrapping the shared home,
        // like the line block.
        polineKitBlock.setDefaultsApplier(new PolineKitDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        polineKitBlock.addTransformSupport(PQMarks.Storemas_Name());
        polineKitBlock.addTransformSupport(PQMarks.StkmasAttr1_Name());
        polineKitBlock.addTransformSupport(PQMarks.StkmasAttr2_Name());
        polineKitBlock.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        polineKitBlock.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        polineKitBlock.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        polineKitBlock.addTransformSupport(PQMarks.Stkhs_Name());
        polineKitBlock.addTransformSupport(PQMarks.Stkuom_UomName());
        polineKitBlock.addTransformSupport(PQMarks.Stkuom_UomIdName());
        polineKitBlock.addTransformSupport(PQMarks.Assortment_Name());
        polineKitBlock.addTransformSupport(PQMarks.Stkmas_BrandId());
        polineKitBlock.addTransformSupport(PQMarks.Stkmas_Cat1Id());
        polineKitBlock.addTransformSupport(PQMarks.Stkmas_Cat2Id());
        polineKitBlock.addTransformSupport(PQMarks.Stkmas_Cat3Id());
        polineKitBlock.addTransformSupport(PQMarks.Stkmas_Cat4Id());
        polineKitBlock.addTransformSupport(PQMarks.Stkmas_Cat5Id());
        polineKitBlock.addTransformSupport(PQMarks.Stkmas_Cat6Id());
        polineKitBlock.addTransformSupport(PQMarks.Stkmas_Cat7Id());
        polineKitBlock.addTransformSupport(PQMarks.Stkmas_Cat8Id());  
        
        polineKitBlock.addTransformSupport(SystemConstantMarks.Poline_LineType());
        polineKitBlock.addTransformSupport(SystemConstantMarks.Poline_UnitWeightUom());
        // Only stock-related lookups are registered here: HS code, assortment, PLU, stock, unit,
        // attributes, store and supplier stock reference.
        polineKitBlock.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        polineKitBlock.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        polineKitBlock.registerLOVBean("pluId", LOVBeanMarks.PLUMASPURSUPP());
        polineKitBlock.registerLOVBean("stkId", LOVBeanMarks.STKMASPURINPUT());
        polineKitBlock.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        polineKitBlock.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        polineKitBlock.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        polineKitBlock.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        polineKitBlock.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        polineKitBlock.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        polineKitBlock.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        polineKitBlock.registerLOVBean("refStkId", LOVBeanMarks.STKMASSUPP());
        
        // Unlike lines, kit rows lock `lastPrice` and do not lock `recKey`, `oriRecKey`,
        // `completeFlg` or the follow-up quantity fields.
        polineKitBlock.registerReadOnlyFieldName("mainRecKey");
        polineKitBlock.registerReadOnlyFieldName("masRecKey");
        polineKitBlock.registerReadOnlyFieldName("uomId");
        polineKitBlock.registerReadOnlyFieldName("discNum");
        polineKitBlock.registerReadOnlyFieldName("taxRate");
        polineKitBlock.registerReadOnlyFieldName("stkattr1Id");
        polineKitBlock.registerReadOnlyFieldName("stkattr2Id");
        polineKitBlock.registerReadOnlyFieldName("stkattr3Id");
        polineKitBlock.registerReadOnlyFieldName("stkattr4Id");
        polineKitBlock.registerReadOnlyFieldName("stkattr5Id");
        polineKitBlock.registerReadOnlyFieldName("srcCode");
        polineKitBlock.registerReadOnlyFieldName("srcLocId");
        polineKitBlock.registerReadOnlyFieldName("srcDocId");
        polineKitBlock.registerReadOnlyFieldName("srcRecKey");
        polineKitBlock.registerReadOnlyFieldName("srcLineRecKey");
        polineKitBlock.registerReadOnlyFieldName("lastPrice");
        polineKitBlock.registerReadOnlyFieldName("lineTotal");
        polineKitBlock.registerReadOnlyFieldName("lineTotalAftdisc");
        polineKitBlock.registerReadOnlyFieldName("lineTax");
        polineKitBlock.registerReadOnlyFieldName("lineTotalNet");
        polineKitBlock.registerReadOnlyFieldName("lineTotalWithTax");
        
        polineKitBlock.registerReadOnlyFieldName("pbCode");
        polineKitBlock.registerReadOnlyFieldName("pbPrice");
        polineKitBlock.registerReadOnlyFieldName("retailNetPrice");
        polineKitBlock.registerReadOnlyFieldName("leadTime");
        
        // Applies the same DISABLEUOMRATIO rule as the line block: only a non-null value other
        // than exactly "N" locks `uomRatio` and `stkQty`.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if(disableUomRatio != null){
            if(!"N".equals(disableUomRatio)){
                polineKitBlock.registerReadOnlyFieldName("uomRatio");
                polineKitBlock.registerReadOnlyFieldName("stkQty");
                
            }
        }
        
        
        // Required fields and PLU, stock, HS, store, unit and assortment checks match the line
        // block one for one.
        polineKitBlock.addValidator(new NotNullValidator("name", 2));
        polineKitBlock.addValidator(new NotNullValidator("uomQty", 2));
        polineKitBlock.addValidator(new NotNullValidator("stkQty", 2));
        polineKitBlock.addValidator(new NotNullValidator("listPrice", 2));
        polineKitBlock.addValidator(new NotNullValidator("discNum", 2));
        polineKitBlock.addValidator(new NotNullValidator("netPrice", 2));
        polineKitBlock.addValidator(new NotNullValidator("unitWeight", 2));
        polineKitBlock.addValidator(new NotNullValidator("storeId", 2));
        polineKitBlock.addValidator(new PluIdValidator("PLUMASPURSUPP"));
        polineKitBlock.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        polineKitBlock.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        polineKitBlock.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        polineKitBlock.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        polineKitBlock.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        polineKitBlock.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        // The attribute checks repeat the line block's pairing of attribute value with `stkId` or
        // with the attribute header id.
        polineKitBlock.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId","stkattr1"},2));
        polineKitBlock.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId","stkattr2"}, 2));
        polineKitBlock.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id","stkattr3"}, 2));
        polineKitBlock.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id","stkattr4"}, 2));
        polineKitBlock.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id","stkattr5"}, 2));
        polineKitBlock.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        polineKitBlock.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        polineKitBlock.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        polineKitBlock.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        polineKitBlock.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        // The supplier stock reference check and the three legacy line validators against Pomas
        // are the same as on lines.
        polineKitBlock.addValidator(new ForeignDatabaseValidator(StkmasSupp.class, "stkIdSupp", "refStkId", 2));
        polineKitBlock.addValidator(new LegacyDocumentLineRelatedInformationValidator(Pomas.class, "storeId"));
        polineKitBlock.addValidator(new LegacyDocumentLineRelatedInformationValidator(Pomas.class, "pluId"));
        polineKitBlock.addValidator(new LegacyDocumentLineRelatedInformationValidator(Pomas.class, "stkId"));
        // The automator chain is the line chain without TaxIdAutomator; the remaining order is
        // unchanged.
        polineKitBlock.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        polineKitBlock.addAutomator(new CustomizesStkIdAutomator());
        polineKitBlock.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        polineKitBlock.addAutomator(AutomatorMarks.ListPriceAutomator());
        polineKitBlock.addAutomator(AutomatorMarks.DiscChrAutomator());
        polineKitBlock.addAutomator(AutomatorMarks.NetPriceAutomator());
        polineKitBlock.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        polineKitBlock.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        polineKitBlock.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        polineKitBlock.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());
        polineKitBlock.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        polineKitBlock.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        polineKitBlock.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        polineKitBlock.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());
        polineKitBlock.addAutomator(AutomatorMarks.Stkattr3Automator());
        polineKitBlock.addAutomator(AutomatorMarks.Stkattr4Automator());
        polineKitBlock.addAutomator(AutomatorMarks.Stkattr5Automator());

        
        return polineKitBlock;
    }
    
    /**
     * The smallest block. It has no defaults applier, lookups, validators or automators; only its
     * two parent key fields are locked. It is attached only when MASREF is not exactly "N".
     */
    private Block createPorefBlock(){
        Block porefBlock = new Block(Poref.class, PorefDBT.class);
        porefBlock.registerReadOnlyFieldName("mainRecKey");
        porefBlock.registerReadOnlyFieldName("masRecKey");
        return porefBlock;
    }    
    
    /**
     * Distribution rows under a line. Only the store is chosen and checked. `stkQty` is locked
     * along with parent, source and origin keys.
     */
    private Block createPolineDistBlock(){
        Block polineDistBlock = new Block(PolineDist.class, PolineDistDBT.class);
        polineDistBlock.addTransformSupport(PQMarks.Storemas_Name());
        polineDistBlock.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        // The defaults applier is set after the transform and lookup registrations here, unlike
        // the header and line blocks, which set it first.
        polineDistBlock.setDefaultsApplier(new PolineDistDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        polineDistBlock.registerReadOnlyFieldName("stkQty");
        polineDistBlock.registerReadOnlyFieldName("mainRecKey");
        polineDistBlock.registerReadOnlyFieldName("masRecKey");
        polineDistBlock.registerReadOnlyFieldName("srcCode");
        polineDistBlock.registerReadOnlyFieldName("srcLocId");
        polineDistBlock.registerReadOnlyFieldName("srcDocId");
        polineDistBlock.registerReadOnlyFieldName("srcRecKey");
        polineDistBlock.registerReadOnlyFieldName("srcLineRecKey");
        polineDistBlock.registerReadOnlyFieldName("oriRecKey");
        polineDistBlock.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        
        return polineDistBlock;
    }  
    
    /**
     * Charge rows under the header. Each row has its own supplier, tax, currency and charge-stock
     * lookups, with supplier, tax and currency validated together with orgId.
     */
    private Block createPochgBlock(){
        Block pochgBlock = new Block(Pochg.class, PochgDBT.class);
        pochgBlock.addTransformSupport(PQMarks.Stkuom_UomIdName());
        pochgBlock.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        pochgBlock.addTransformSupport(SystemConstantMarks.Poline_LineType());
        pochgBlock.addTransformSupport(SystemConstantMarks._TaxFlg());
        pochgBlock.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        pochgBlock.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
        pochgBlock.registerLOVBean("currId", LOVBeanMarks.CURR());
        pochgBlock.registerLOVBean("stkId", LOVBeanMarks.STKMASCHARGE());
        pochgBlock.setDefaultsApplier(new PochgDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        // `lineType`, `uomId`, `homeAmt`, `sinvQty` and `qty` are locked along with key and source
        // fields. `qty` is also required non-null below, so it cannot be supplied by typing in
        // this block.
        pochgBlock.registerReadOnlyFieldName("lineType");
        pochgBlock.registerReadOnlyFieldName("uomId");
        pochgBlock.registerReadOnlyFieldName("homeAmt");
        pochgBlock.registerReadOnlyFieldName("sinvQty");
        pochgBlock.registerReadOnlyFieldName("qty");
        pochgBlock.registerReadOnlyFieldName("mainRecKey");
        pochgBlock.registerReadOnlyFieldName("masRecKey");
        pochgBlock.registerReadOnlyFieldName("oriRecKey");
        pochgBlock.registerReadOnlyFieldName("srcCode");
        pochgBlock.registerReadOnlyFieldName("srcLocId");
        pochgBlock.registerReadOnlyFieldName("srcDocId");
        pochgBlock.registerReadOnlyFieldName("srcRecKey");
        pochgBlock.registerReadOnlyFieldName("srcLineRecKey");
        pochgBlock.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"orgId", "suppId"}, 2));
        pochgBlock.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        pochgBlock.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, 2));
        pochgBlock.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        // Currency code and rate, tax rate, quantity, currency amount and `currHome` are all
        // required.
        pochgBlock.addValidator(new NotNullValidator("currId", 2));
        pochgBlock.addValidator(new NotNullValidator("currRate", 2));
        pochgBlock.addValidator(new NotNullValidator("taxRate", 2));
        pochgBlock.addValidator(new NotNullValidator("qty", 2));
        pochgBlock.addValidator(new NotNullValidator("currAmt", 2));
        pochgBlock.addValidator(new NotNullValidator("currHome", 2));
        pochgBlock.addAutomator(AutomatorMarks.StkIdAutomator());
        pochgBlock.addAutomator(AutomatorMarks.CurrIdAutomator());
        // The rate and amount automators receive the same three field names: amount, rate and home
        // amount. These link the charge's currency amount, exchange rate and home amount fields.
        pochgBlock.addAutomator(AutomatorMarks.CurrRateAutomator("currAmt", "currRate", "homeAmt"));
        pochgBlock.addAutomator(AutomatorMarks.CurrAmtAutomator("currAmt", "currRate", "homeAmt"));
        pochgBlock.addAutomator(AutomatorMarks.TaxIdAutomator());
        pochgBlock.addAutomator(AutomatorMarks.SuppIdAutomator());
        
        return pochgBlock;
    }
    
    /**
     * Holds the home the whole application shares. It is passed to each defaults applier and added
     * to the document's value contexts.
     */
    private final ApplicationHome applicationHome;
    private final Block pomasBlock;
    private final Block polineBlock;
    private final Block polineDistBlock;
    private final Block polineKitBlock;
    private final Block porefBlock;
    private final Block pochgBlock;
    /**
     * The document is rooted at `pomasBlock` and is only created after all sub-blocks are
     * attached.
     */
    private final Document document;
    private final View documentView;

    /**
     * Delegates with a null source home, so every value of the new home is taken from
     * EpbSharedObjects.
     */
    public PON() {
        this(null);
    }

    public PON(ApplicationHome sourceApplicationHome) {
        // Each of charset, location, organisation and user is taken from the source home when one
        // is given, otherwise from EpbSharedObjects. The class's simple name is passed as the
        // first argument. This must be assigned before any `createXxxBlock` call, since they all
        // read it.
        applicationHome = new ApplicationHome(PON.class.getSimpleName(), sourceApplicationHome == null ? EpbSharedObjects.getCharset(): sourceApplicationHome.getCharset(), sourceApplicationHome == null ? EpbSharedObjects.getLocId(): sourceApplicationHome.getLocId(), sourceApplicationHome == null ? EpbSharedObjects.getOrgId(): sourceApplicationHome.getOrgId(), sourceApplicationHome == null ? EpbSharedObjects.getUserId(): sourceApplicationHome.getUserId());
         
        String kititemSetting = BusinessUtility.getSetting("KITITEM");
        String distributionSetting = BusinessUtility.getSetting("DISTRIBUTION");
        String refSetting = BusinessUtility.getSetting("MASREF");
        // All six blocks are built unconditionally; the settings only decide which are attached
        // below.
        pomasBlock = createPomasBlock();
        polineBlock = createPolineBlock();
        polineDistBlock = createPolineDistBlock();
        polineKitBlock = createPolineKitBlock();
        porefBlock = createPorefBlock();
        pochgBlock = createPochgBlock();
        
        // Lines and charges are always attached under the header.
        pomasBlock.addSubBlock(polineBlock);
        // Only the exact string "N" leaves the reference block out. Null, "Y" or even "n" attaches
        // it, because `"N".equals` is case-sensitive.
        if (refSetting == null || !"N".equals(refSetting)) {
            pomasBlock.addSubBlock(porefBlock);
        }
        
        // Charges are attached after the optional reference block, so when MASREF is "N" the
        // header's sub-blocks are just lines and charges.
        pomasBlock.addSubBlock(pochgBlock);
        //KITITEM
        if(kititemSetting == null || !"N".equals(kititemSetting)){
            polineBlock.addSubBlock(polineKitBlock);
        }

        // Distribution follows the same rule, giving lines up to two sub-blocks: kit then
        // distribution.
        if (distributionSetting == null || !"N".equals(distributionSetting)) {
            polineBlock.addSubBlock(polineDistBlock);
        }
        document = new Document(pomasBlock);
        // Registers the shared home as a value context on the document.
        document.addValueContext(applicationHome);
        // Maps field names to privilege codes. Header totals (`beforeDisc`, `totalNet`,
        // `grantTotal`) and line prices (`netPrice`, `lineTotal`) share PURPRICE, retail fields
        // use RETAILPRICE, and `listPrice` alone uses LISTPRICE. The control is keyed by field
        // name only, so a name such as `discNum`, present in both header and lines, gets the same
        // privilege wherever it appears.
        final PonSecurityControl securityControl = new PonSecurityControl();
        securityControl.registerPrivilege("discNum", "PURPRICE");
        securityControl.registerPrivilege("discChr", "PURPRICE");
        securityControl.registerPrivilege("beforeDisc", "PURPRICE");
        securityControl.registerPrivilege("totalDisc", "PURPRICE");
        securityControl.registerPrivilege("totalNet", "PURPRICE");
        securityControl.registerPrivilege("totalTax", "PURPRICE");
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("grantTotal", "PURPRICE");

        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "PURPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        securityControl.registerPrivilege("lineTotal", "PURPRICE");
        securityControl.registerPrivilege("lineTotalAftdisc", "PURPRICE");
        securityControl.registerPrivilege("lineTotalNet", "PURPRICE");
        securityControl.registerPrivilege("lineTax", "PURPRICE");
        securityControl.registerPrivilege("pbPrice", "PURPRICE");
        securityControl.registerPrivilege("lastPrice", "PURPRICE");
        
        // The security control is set before the view is built on the next lines.
        document.setSecurityControl(securityControl);
        // The configuration loaded here is shared by the view builder, DefaultInputAction and
        // every transfer action.
        final Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // The integer arrays passed to the three function groups are handed through as given; each
        // group's name and actions become one installed menu.
        final DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{0, 1, 2, 3, 4, 5, 11, 12, 13});
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        final DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{1, 7, 10, 11, 12, 13, 14, 15, 16, 18, 19});
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        final DocumentBatchFunctionGroup documentBatchFunctionGroup = new DocumentBatchFunctionGroup(documentView, new int[]{0, 1, 8, 3});
        DocumentViewBuilder.installMenu(documentView, documentBatchFunctionGroup.getName(), documentBatchFunctionGroup.getActions());
        final DocumentShortcutFunctionGroup documentShortcutFunctionGroup = new DocumentShortcutFunctionGroup(documentView);
        // Shortcut actions are installed on the header with the flag false. Every single header
        // component installed after this passes true.
        DocumentViewBuilder.installComponents(documentView, pomasBlock, documentShortcutFunctionGroup.getActions(), false);
        // DefaultInputAction is installed on the header but operates on `polineBlock`, and
        // receives "PON" as its last argument.
        DocumentViewBuilder.installComponent(documentView, pomasBlock, new DefaultInputAction(documentView, polineBlock, appConfig, "PON"), true);
         // TRANSFER settings 1 to 4 are read with the app code, location and organisation, and
         // each gates one optional transfer action. Only exactly "Y" installs it, so a null
         // setting leaves the action out. One variable is reused for all four reads.
         String transfer1Setting = BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER",1);
        if("Y".equals(transfer1Setting)){
            DocumentViewBuilder.installComponent(documentView, pomasBlock, new TransferFromRfqAction(documentView, appConfig), true);
        }
        
        // Setting 2 gates the transfer from PR.
        transfer1Setting = BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER",2);
        if("Y".equals(transfer1Setting)){
            DocumentViewBuilder.installComponent(documentView, pomasBlock, new TransferFromPrAction(documentView, appConfig), true);
        }
        
        // Setting 3 gates the transfer from Myprocurement.
        transfer1Setting = BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER",3);
        if("Y".equals(transfer1Setting)){
            DocumentViewBuilder.installComponent(documentView, pomasBlock, new TransferFromMyprocurementAction(documentView, appConfig), true);
        }
        // These five transfer actions are installed whatever any setting holds. They sit between
        // the gated ones, so the install order follows this code order.
        DocumentViewBuilder.installComponent(documentView, pomasBlock, new TransferFromStkmasAction(documentView, appConfig), true);
        DocumentViewBuilder.installComponent(documentView, pomasBlock, new TransferFromBoAction(documentView, appConfig), true);
        DocumentViewBuilder.installComponent(documentView, pomasBlock, new TransferFromEnqsoAction(documentView, appConfig), true);
        DocumentViewBuilder.installComponent(documentView, pomasBlock, new TransferFromPosAction(documentView, appConfig), true);
        DocumentViewBuilder.installComponent(documentView, pomasBlock, new TransferFromInvtrnrAction(documentView, appConfig), true);
        // Setting 4 gates the transfer from SA and is read after the unconditional actions.
        transfer1Setting = BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER",4);
        if ("Y".equals(transfer1Setting))
        {
            DocumentViewBuilder.installComponent(documentView, pomasBlock, new TransferFromSaAction(documentView, appConfig), true);
        }

        // The expected delivery date action is installed on the header and receives the header
        // block itself.
        DocumentViewBuilder.installComponent(documentView, pomasBlock, new PoChangeExpDlyDateAction(documentView, pomasBlock), true);
        
        // All three line actions are created before the privilege check, so the complete action
        // exists even when the user lacks COMPLETE and it is never installed.
        final Action polineCompleteAction = new PolineCompleteAction(documentView, polineBlock);
        final Action polineDistributeAction = new PolineDistributeAction(documentView, polineBlock);
        final Action stockQuantityActionForLine = new StockQuantityAction(documentView, polineBlock);
        // The COMPLETE privilege is checked once, at construction, for this user, location and app
        // code. A change in privilege later has no effect on an open instance.
        if(BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), applicationHome.getAppCode(), "COMPLETE")){
            DocumentViewBuilder.installComponent(documentView, polineBlock, polineCompleteAction);
            DocumentViewBuilder.installMenuItem(documentView, polineBlock, new Action[]{polineCompleteAction});
        }        
        // The distribute action is installed as both a component and a menu item whatever
        // DISTRIBUTION holds, including when `polineDistBlock` was not attached.
        DocumentViewBuilder.installComponent(documentView, polineBlock, polineDistributeAction);
        DocumentViewBuilder.installMenuItem(documentView, polineBlock, new Action[]{polineDistributeAction});
        // A stock-quantity action for lines is always installed; the kit block gets its own
        // instance below.
        DocumentViewBuilder.installComponent(documentView, polineBlock, stockQuantityActionForLine);
        DocumentViewBuilder.installMenuItem(documentView, polineBlock, new Action[]{stockQuantityActionForLine});
        
        //KITITEM
        if(kititemSetting == null || !"N".equals(kititemSetting)){
            final Action stockQuantityActionForKit = new StockQuantityAction(documentView, polineKitBlock);
            DocumentViewBuilder.installComponent(documentView, polineKitBlock, stockQuantityActionForKit);
            DocumentViewBuilder.installMenuItem(documentView, polineKitBlock, new Action[]{stockQuantityActionForKit});
        }
    }
}
