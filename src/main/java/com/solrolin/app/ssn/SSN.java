/*
 * Builds a document-editing application for Ssmas records, with a header block and child blocks
 * for Ssline, Sschg, SsSummaryView and SslineDist. The constructor first resolves an
 * ApplicationHome, either from a caller-supplied home or from EpbSharedObjects. It then creates
 * each block, registering its display transforms, lookup (LOV) beans, read-only fields, validators
 * and automators. Next it links the blocks into a tree under the header block, wraps the tree in a
 * Document, and attaches a security control that ties price fields to privileges. Finally it
 * builds the view, menus and extra actions. Settings read during construction (DEFSUPP, BILLADDR,
 * DISABLEUOMRATIO, DISTRIBUTION, TRANSFER) change which lookups, read-only fields, sub-blocks and
 * actions are installed; after construction the configuration is fixed.
 */
package com.solrolin.app.ssn;

import com.bririren.beans.SsSummaryView;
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
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Haulier;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Purcat1;
import com.bririren.pst.entity.Purcat2;
import com.bririren.pst.entity.Purcat3;
import com.bririren.pst.entity.Purtype;
import com.bririren.pst.entity.Sschg;
import com.bririren.pst.entity.Ssline;
import com.bririren.pst.entity.SslineDist;
import com.bririren.pst.entity.Ssmas;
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
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Storemas;
import com.bririren.pst.entity.Supplier;
import com.bririren.pst.entity.Trade;
import com.bririren.pst.entity.Transport;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentBatchFunctionGroup;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;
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
 * Every collaborator is a final field assigned once, so the block layout is settled when
 * construction ends and cannot be switched for a running instance.
 */
public  class SSN extends AbstractApplication {
     
    /**
     * Returns the home created in the constructor; it is the same object added to the document as
     * a value context.
     */
    public ApplicationHome getApplicationHome(){
        return applicationHome;
    }
    
    public View getApplicationView(){
        return documentView;
    }  
    
    /**
     * A new array is built on each call, header block first. The distribution block is always
     * included, even when the DISTRIBUTION setting is "N" and the block was never attached as a
     * sub-block of the line block.
     */
    public Block[] getBlocks(){
        return new Block[]{
            ssmasBlock,
            sslineBlock,
            sschgBlock,
            ssSummaryViewBlock,
            sslineDistBlock
        };
    }
    
    /**
     * The closeCondition argument is ignored. The result is 0 when the view cleans up normally and
     * 1 when cleanup throws anything, including Errors; the throwable is logged and not rethrown,
     * so callers must check the return code.
     */
    public int close(int closeCondition){
        try{
            documentView.cleanup();
            return 0;
        }catch(Throwable ex){
            LOG.error(this, ex);
            return 1;
        }
    }
    
    /**
     * Only two request types are handled, and the method always returns null. Any other
     * ValueContext is silently ignored.
     */
    public ValueContext action(ValueContext actionCase){
        // For an open request, a source compound view takes precedence over sample beans. If both
        // are null, nothing is opened. The position and edit flag are passed through unchanged
        // either way.
        if(actionCase instanceof OpenDocumentActionValueContext){
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext)actionCase;
            if(openDocumentActionValueContext.getSourceCompoundView()!=null){
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }else if(openDocumentActionValueContext.getSourceSampleBeans()!=null){
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        }else if(actionCase instanceof AddDocumentActionValueContext){
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext)actionCase;
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }
    
    /**
     * The header block is created with a null second argument, unlike the line blocks, which each
     * pass their own DBT class.
     */
    private Block createSsmasBlock(){
        Block block = new Block(Ssmas.class, null);
        
        // The variable is filled with org, location, charset, user and app code before the
        // defaults applier receives it, so defaults for new header records are drawn from the same
        // home as the document.
        ApplicationHomeVariable ah = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(ah, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(new SsmasDefaultsApplier(ah));
        
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Trade_Name());
        block.addTransformSupport(PQMarks.Transport_Name());
        block.addTransformSupport(PQMarks.Purtype_Name());
        block.addTransformSupport(PQMarks.Purcat1_Name());
        block.addTransformSupport(PQMarks.Purcat2_Name());
        block.addTransformSupport(PQMarks.Purcat3_Name());
        
        // A second variable is used with its home app code forced to "SSN", so the DEFSUPP lookup
        // is keyed by that code and not by whatever the first variable holds.
        ApplicationHomeVariable clone = new ApplicationHomeVariable(applicationHome);
        clone.setHomeAppCode("SSN");
        String setting = EpbCommonQueryUtility.getAppSetting(clone, "DEFSUPP");
        // Only the exact value "Y" switches the haulier field to supplier data; null or any other
        // value keeps haulier data. The same test is repeated for the LOV and the validator below,
        // and all three must agree or the name shown, the list offered and the check applied would
        // refer to different tables.
        if (setting != null && "Y".equals(setting)) {
            block.addTransformSupport(PQMarks.Supplier_HaulierName());
        } else {
            block.addTransformSupport(PQMarks.Haulier_HaulierName());
        }
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        //add support for delivery
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        
        // The status flag and container size are shown through system constant lists instead of
        // name lookups.
        block.addTransformSupport(SystemConstantMarks.Ssmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Ssmas_ContainerSize());
        
        // The billing address list is drawn from supplier addresses, while the delivery address
        // list is drawn from locations of the organisation.
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIEREDIT());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        block.registerLOVBean("purtypeId", LOVBeanMarks.PURTYPE());
        block.registerLOVBean("purcat1Id", LOVBeanMarks.PURCAT1());
        block.registerLOVBean("purcat2Id", LOVBeanMarks.PURCAT2());
        block.registerLOVBean("purcat3Id", LOVBeanMarks.PURCAT3());
        block.registerLOVBean("billAddrKey", LOVBeanMarks.SUPPLIERADDR());
        block.registerLOVBean("dlyAddrKey", LOVBeanMarks.LOCFORORG());
        if (setting != null && "Y".equals(setting)) {
            block.registerLOVBean("haulier", LOVBeanMarks.SUPPLIER());      
        } else {
            block.registerLOVBean("haulier", LOVBeanMarks.HAULIER());      
        }
        // Each billing geographic field and its delivery counterpart share one LOV, so both pick
        // from the same city, state, country and zone lists.
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        
        // Organisation, location and user come from the home and the defaults applier, and the
        // totals are not typed in by hand, so none of these accept user input.
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("totalOtherCost");
        block.registerReadOnlyFieldName("totalQty");
        block.registerReadOnlyFieldName("totalWeight");
        block.registerReadOnlyFieldName("totalVolumn");
        block.registerReadOnlyFieldName("totalRetail");
        
        // The complete-source fields record the document that completed this one and are kept out
        // of user editing.
        block.registerReadOnlyFieldName("completeSrcCode");
        block.registerReadOnlyFieldName("completeDocId");
        block.registerReadOnlyFieldName("completeDocDate");
        
        // setting to readonly field
        String billAddrSetting = BusinessUtility.getSetting("BILLADDR");
        // Any BILLADDR value other than exact "Y", including null, locks the billing address key
        // and all its address and contact fields. The delivery address fields are never locked by
        // this setting.
        if (!"Y".equals(billAddrSetting)) {
            block.registerReadOnlyFieldName("billAddrKey");
            block.registerReadOnlyFieldName("addrName");
            block.registerReadOnlyFieldName("address1");
            block.registerReadOnlyFieldName("address2");
            block.registerReadOnlyFieldName("address3");
            block.registerReadOnlyFieldName("address4");
            block.registerReadOnlyFieldName("phone");
            block.registerReadOnlyFieldName("cityId");
            block.registerReadOnlyFieldName("stateId");
            block.registerReadOnlyFieldName("countryId");
            block.registerReadOnlyFieldName("zoneId");
            block.registerReadOnlyFieldName("postalcode");
            block.registerReadOnlyFieldName("fax");
        }
        
        // Location, organisation and document date must be present before the header passes
        // validation.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        // Supplier, department and employee are checked as composite keys together with orgId, so
        // an id that belongs to another organisation fails. The remaining references are checked
        // by their single id.
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"suppId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Trade.class, "tradeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Transport.class, "transportId", 2));
        block.addValidator(new ForeignDatabaseValidator(Purtype.class, "purtypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Purcat1.class, "purcat1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Purcat2.class, "purcat2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Purcat3.class, "purcat3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));
        
        // The delivery fields reuse the city, state, country and zone checks by pairing the entity
        // key name with the delivery field name, so both addresses are validated against the same
        // tables.
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "dcityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "dcountryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2));
        
        if (setting != null && "Y".equals(setting)) {
            // The haulier field is matched against the supplier key (suppId, orgId) or the haulier
            // key (haulierId, orgId), both mapped from the block fields haulier and orgId. The
            // DEFSUPP choice made earlier decides which one applies.
            block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"suppId", "orgId"}, new String[]{"haulier", "orgId"}, 2));
        } else {
            block.addValidator(new ForeignDatabaseValidator(Haulier.class, new String[]{"haulierId", "orgId"}, new String[]{"haulier", "orgId"}, 2));
        }
        
        // Adds the legacy head-related check keyed on suppId, passing null for the other two
        // arguments.
        block.addValidator(new LegacyDocumentHeadRelatedInformationValidator("suppId", null, null));
        
        // Header automators are registered in this sequence. They cover document date, supplier,
        // employee, marking, bill and delivery address keys, and city and state for both address
        // sets.
        block.addAutomator(AutomatorMarks.DocDateAutomator());
        block.addAutomator(AutomatorMarks.SuppIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.MarkingAutomator());
        block.addAutomator(AutomatorMarks.BillAddrKeyAutomatorForPurDocument());
        block.addAutomator(AutomatorMarks.DlyAddrKeyAutomatorForPurDocument());
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        block.addAutomator(AutomatorMarks.DcityIdAutomator());
        block.addAutomator(AutomatorMarks.DstateIdAutomator());
        
        // Form group titles are read from the "ssn" bundle. ResourceBundle.getString throws
        // MissingResourceException for an absent key, and that would abort construction.
        block.registerFormGroup("ssnGroup1", bundle.getString("SSN_GROUP_1"));
        block.registerFormGroup("ssnGroup2", bundle.getString("SSN_GROUP_2"));
        block.registerFormGroup("ssnGroup3", bundle.getString("SSN_GROUP_3"));
        block.registerFormGroup("ssnGroup4", bundle.getString("SSN_GROUP_4"));
        block.registerFormGroup("ssnGroup5", bundle.getString("SSN_GROUP_5"));
        block.registerFormGroup("ssnGroup6", bundle.getString("SSN_GROUP_6"));
        
        // Each pair links an id field to its descriptive name field: supplier to name, and the two
        // address keys to their address names.
        block.registerFormPair("suppId", "name");
        block.registerFormPair("dlyAddrKey", "daddrName");
        block.registerFormPair("billAddrKey", "addrName");
        
        return block;
    }
    
    /**
     * Line block for Ssline records, with its own DBT class and a defaults applier given a fresh
     * ApplicationHomeVariable built from the shared home.
     */
    private Block createSslineBlock(){
        Block block = new Block(Ssline.class, SslineDBT.class);
        block.setDefaultsApplier(new SslineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        
        // Name transforms for store, stock attributes, account, HS code, delivery type and code,
        // zone, project, department, UOM and assortment, plus the stock master brand, eight
        // category ids and lifecycle start.
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Accmas_AccName());
        block.addTransformSupport(PQMarks.Stkhs_Name());
        block.addTransformSupport(PQMarks.Dlytype_Name());
        block.addTransformSupport(PQMarks.Dlycode_Name());
        block.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Stkmas_BrandId());
        block.addTransformSupport(PQMarks.Stkmas_Cat1Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat2Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat3Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat4Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat5Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat6Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat7Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat8Id());
        block.addTransformSupport(PQMarks.Stkmas_LifecycleStart());
        
        // The pool is set up with this exact list of field names, covering available, on-hand,
        // incoming, QC, pack and minimum quantities plus a line message and a colour map.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{
            "atpQty", "atdQty", "onhandQty", "incomingQty", "inqcQty", "packQty", "minOrderQty", "minTrigerQty", "lineMsg", "colorMap"
        }));
        
        // Line type, unit weight UOM and completion flag are displayed through system constant
        // lists.
        block.addTransformSupport(SystemConstantMarks.Ssline_LineType());
        block.addTransformSupport(SystemConstantMarks.Ssline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        
        block.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODE());
        block.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPE());
        block.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONE());        
        block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        block.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
        block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        
        // PLU, stock and UOM lookups use purchase- and supplier-oriented lists. The PLU list name
        // must stay in step with the PluIdValidator registered below.
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASPURSUPP());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASPURINPUT());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        
        // Store choices are limited to the location list, and the ten analysis ids each map to
        // their own GL analysis list.
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        block.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        block.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        block.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        block.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        block.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        block.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        block.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        block.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        block.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        
        block.registerLOVBean("refStkId", LOVBeanMarks.STKMASSUPP());
        
        // Record keys and the resolved uomId are kept read-only because they are filled by the
        // framework and the automators, not typed by the user.
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("refRecKey");
        block.registerReadOnlyFieldName("uomId");
        
        String uomRatioSetting = BusinessUtility.getSetting("DISABLEUOMRATIO");
        // The test is the reverse of BILLADDR: null or exact "N" leave uomRatio and stkQty
        // editable, and any other value, for example "Y", locks both.
        if(uomRatioSetting!=null && !"N".equals(uomRatioSetting)){
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }
        
        // Numeric discount, tax rate and the five attribute ids are locked, so users edit only the
        // fields the automators derive these from.
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("taxRate");
        
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        
        // Quantities carried by related documents (QC, GR, invoice, return, credit note, 3PL) are
        // shown but not edited here.
        block.registerReadOnlyFieldName("qcQty");
        block.registerReadOnlyFieldName("grQty");
        block.registerReadOnlyFieldName("sinvQty");
        block.registerReadOnlyFieldName("rnsQty");
        block.registerReadOnlyFieldName("scrnQty");
        block.registerReadOnlyFieldName("in3plQty");
        
        block.registerReadOnlyFieldName("completeFlg");
        
        // Source tracking fields, price book code and price, and retail net price are locked so a
        // copied line keeps its link to its source.
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("retailNetPrice");
        
        // A line needs name, both quantities, list and net price, numeric discount, unit weight
        // and store before it passes validation.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new PluIdValidator("PLUMASPURSUPP"));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        // Department and employee are checked with orgId first here, the reverse of the header
        // block's order for the same entities.
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"orgId", "empId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // uomId is checked twice: once through the uom field value and once directly.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"orgId","accId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId","taxId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));
        // Attributes 1 and 2 are checked against the stock item's own attribute list (stkId plus
        // value). Attributes 3 to 5 are checked against the detail rows of their attribute id, and
        // the ids themselves are then checked against their master tables.
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));

        // The legacy line checks relate store, PLU and stock on each line to the Ssmas header.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Ssmas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Ssmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Ssmas.class, "stkId"));
        
        // Line automators are registered in this sequence. They cover stock and PLU, pricing
        // (list, discount, net), UOM quantity, UOM, ratio and stock quantity, tax, line type, name
        // and the five attributes.
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        block.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        block.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());
        
        return block;
    }
    
    /**
     * Distribution block for SslineDist rows. It is attached under the line block only when the
     * DISTRIBUTION setting allows it.
     */
    private Block createSslineDistBlock() {
        Block block = new Block(SslineDist.class, SslineDistDBT.class);
        block.setDefaultsApplier(new SslineDistDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        
        // Keys and source tracking fields are locked, leaving the store and quantities as the
        // user-editable parts of a distribution row.
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        
        // Field calculators are set up on stkQty and distQty.
        block.addCalculator(CalculatorMarks.FieldCalculator("stkQty"));
        block.addCalculator(CalculatorMarks.FieldCalculator("distQty"));
        
        return block;
    }
    
    /**
     * Charge block for Sschg rows, with currency, tax, supplier and charge-item lookups.
     */
    private Block createSschgBlock(){
        Block block = new Block(Sschg.class, SschgDBT.class);
        block.setDefaultsApplier(new SschgDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        // The line type shown here uses the Grline line-type constant list, not the Ssline one.
        block.addTransformSupport(SystemConstantMarks.Grline_LineType());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASCHARGE());
        
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("lineType");
        block.registerReadOnlyFieldName("uomId");
        // homeAmt is locked because the currency automators below derive it from currAmt and
        // currRate.
        block.registerReadOnlyFieldName("homeAmt");
        block.registerReadOnlyFieldName("sinvQty");
        block.registerReadOnlyFieldName("qty");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        
        // Supplier invoice reference and amounts are shown but locked.
        block.registerReadOnlyFieldName("sinvRecKey");
        block.registerReadOnlyFieldName("sinvDocId");
        block.registerReadOnlyFieldName("sinvDocDate");
        block.registerReadOnlyFieldName("sinvCurrAmt");
        block.registerReadOnlyFieldName("sinvHomeAmt");
        
        // Currency, rate, tax rate, quantity, amount and the field currHome must all be present.
        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        block.addValidator(new NotNullValidator("taxRate", 2));
        block.addValidator(new NotNullValidator("qty", 2));
        block.addValidator(new NotNullValidator("currAmt", 2));
        block.addValidator(new NotNullValidator("currHome", 2));
        
        // Supplier, tax and currency are checked as composite keys with orgId, and the stock item
        // by stkId alone.
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"orgId", "suppId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId","taxId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId","currId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        
        block.addAutomator(AutomatorMarks.StkIdAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
        // Both currency automators receive the same three field names, so a change to either the
        // amount or the rate can refresh homeAmt.
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currAmt", "currRate", "homeAmt"));
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("currAmt","currRate","homeAmt"));
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.SuppIdAutomator());
        
        return block;
    }
    
    /**
     * Summary view block with no defaults applier, validators or automators. All its listed fields
     * are locked, and the whole block is also set as a read-only line block when the view is
     * built.
     */
    private Block createSsSummaryViewBlock(){
        Block block = new Block(SsSummaryView.class, SsSummaryViewDBT.class);
     
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("currId");
        block.registerReadOnlyFieldName("qty");
        block.registerReadOnlyFieldName("currAmt");
        block.registerReadOnlyFieldName("homeAmt");
        block.registerReadOnlyFieldName("sinvCurrAmt");
        block.registerReadOnlyFieldName("sinvHomeAmt");
        
        return block;
    }
    
    /**
     * Shared by all instances; used only by close() to log cleanup failures.
     */
    private static final Log LOG = LogFactory.getLog(SSN.class);
    /**
     * Instance field initializers run before the constructor body, so the bundle is ready when
     * createSsmasBlock reads form group titles. A missing "ssn" bundle throws
     * MissingResourceException during construction.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("ssn", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final Block ssmasBlock;
    private final Block sslineBlock;
    private final Block sslineDistBlock;
    private final Block sschgBlock;
    private final Block ssSummaryViewBlock;
    private final Document document;
    private final View documentView;
    
    /**
     * Delegates with a null home, so every identity value comes from EpbSharedObjects.
     */
    public SSN(){
        this(null);
    }
    
    public SSN(ApplicationHome sourceApplicationHome){
        // Each of charset, location, organisation and user is taken from the source home when one
        // is given, otherwise from EpbSharedObjects. The first argument is the simple class name.
        applicationHome = new ApplicationHome(
            SSN.class.getSimpleName(),
            sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
            sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
            sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
            sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId()
        );
        
        // Read before the blocks are created, but used only after all of them exist, to decide
        // whether the distribution block is attached.
        String distributionSetting = BusinessUtility.getSetting("DISTRIBUTION");

        // The factories run after applicationHome is assigned because each one builds its defaults
        // applier from it. Calling them earlier would pass a null home.
        ssmasBlock = createSsmasBlock();
        sslineBlock = createSslineBlock();
        sschgBlock = createSschgBlock();
        ssSummaryViewBlock = createSsSummaryViewBlock();
        sslineDistBlock = createSslineDistBlock();
        
        // Charges and the summary view hang directly under the header, beside the lines.
        ssmasBlock.addSubBlock(sslineBlock);
        ssmasBlock.addSubBlock(sschgBlock);
        ssmasBlock.addSubBlock(ssSummaryViewBlock);
        // Only the exact value "N" detaches distribution; null or any other value nests it under
        // the line block.
        if (distributionSetting == null || !"N".equals(distributionSetting)) {
            sslineBlock.addSubBlock(sslineDistBlock); 
        }
    
        // The document is rooted at the header block, and the home is registered as a value
        // context for the document's use.
        document = new Document(ssmasBlock);
        document.addValueContext(applicationHome);
        
        // Discount, totals, net and retail prices, price book price and all charge and invoice
        // amounts require PURPRICE; list price alone requires LISTPRICE.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("discNum", "PURPRICE");
        securityControl.registerPrivilege("discChr", "PURPRICE");
        securityControl.registerPrivilege("totalOtherCost", "PURPRICE");
        securityControl.registerPrivilege("totalRetail", "PURPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "PURPRICE");
        securityControl.registerPrivilege("retailNetPrice", "PURPRICE");
        securityControl.registerPrivilege("pbPrice", "PURPRICE");
        securityControl.registerPrivilege("currAmt", "PURPRICE");
        securityControl.registerPrivilege("homeAmt", "PURPRICE");
        securityControl.registerPrivilege("sinvCurrAmt", "PURPRICE");
        securityControl.registerPrivilege("sinvHomeAmt", "PURPRICE");
        document.setSecurityControl(securityControl);
        
        // The same appConfig is passed to the view builder and, when installed, to the transfer
        // action, so both read the same configuration.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // Modification after lock is disabled for this view.
        DocumentViewBuilder.setModifyAfterLockAllowed(documentView, false);
        // Each integer array selects which functions of its group are installed. The values are
        // passed through as given and are not interpreted here.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{0, 1, 2, 3, 4, 5, 11, 12, 13, 6, 7});
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{1, 7, 10, 11, 12, 13, 14, 15, 16});
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        DocumentBatchFunctionGroup documentBatchFunctionGroup = new DocumentBatchFunctionGroup(documentView, new int[]{0});
        DocumentViewBuilder.installMenu(documentView, documentBatchFunctionGroup.getName(), documentBatchFunctionGroup.getActions());
        // Shortcut actions are installed as components on the header block; the trailing false is
        // passed to the builder as given.
        DocumentViewBuilder.installComponents(documentView, ssmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
        
        // TRANSFER is read for this app code, location and organisation, with 1 as the last
        // argument. Only exact "Y" installs the transfer-from-PO action on the header.
        String tferSettingValue = BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 1);
        if("Y".equals(tferSettingValue)){
            DocumentViewBuilder.installComponent(documentView, ssmasBlock, new TransferFromPoAction(documentView, ssmasBlock, appConfig), true);
        }
        
        // One action instance serves both the line block component and its menu item, so both
        // entries trigger the same action object.
        Action stockQtyAction = new StockQuantityAction(documentView, sslineBlock);
        DocumentViewBuilder.installComponent(documentView, sslineBlock, stockQtyAction);
        DocumentViewBuilder.installMenuItem(documentView, sslineBlock, new Action[]{stockQtyAction});
        
        // Marks the summary view as a read-only line block in the view, on top of the read-only
        // fields registered on that block.
        DocumentViewBuilder.setReadOnlyLineBlocks(documentView, new Block[]{ssSummaryViewBlock});
    }
}
