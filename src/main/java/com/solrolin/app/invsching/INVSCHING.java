/*
 * Sets up an enquiry application over DataprepareMas documents: a master block loaded through
 * DataprepareMasDBT, with two sub-blocks for store lines and document trace entries. The
 * constructor builds and links the three blocks, then creates the Enquiry over the master block
 * and builds its view from the app config. It preloads search criteria: the current user and
 * location, LIKE-only fields, and an optional docDate range chosen by the DEFDATE app setting. It
 * then installs the function panel, transition menu, line import, stock quantity and view-source
 * actions. The accessors hand the home, view and blocks to the framework, and close() releases the
 * view.
 */
package com.solrolin.app.invsching;

import com.bririren.beans.DocumentTrace;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.pst.entity.DataprepareMas;
import com.bririren.pst.entity.DataprepareStore;
import com.bririren.pst.entity.Storemas;
import com.solrolin.app.invschingn.DataprepareStoreDBT;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.action.PushImportDocumentLineAction;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.reformer.CriteriaReformerMarks;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class INVSCHING extends AbstractApplication {
    private static final Log LOG = LogFactory.getLog(INVSCHING.class);
    /**
     * Session identity (charset, location, organisation, user) taken from EpbSharedObjects once at
     * construction; it also supplies the org and user that DataprepareMasDBT filters on when it
     * finds an application home.
     */
    private final ApplicationHome applicationHome;
    /**
     * Master block; it is the block the Enquiry is built over and the parent of the store and
     * trace blocks.
     */
    private final Block dataprepareMasViewBlock;
    private final Block dataprepareStoreBlock;
    private final Block documentTraceBlock;
    private final Enquiry enquiry;
    private final View enquiryView;


    public INVSCHING() {
        this.applicationHome = new ApplicationHome(INVSCHING.class.getSimpleName(), EpbSharedObjects.getCharset(),
                EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
        this.dataprepareMasViewBlock = this.createDataprepareMasViewBlock();
        this.dataprepareStoreBlock = this.createDataprepareStoreBlock();
        this.documentTraceBlock = this.createDocumentTraceBlock();
        // Both detail blocks are attached to the master before the Enquiry is created over it.
        this.dataprepareMasViewBlock.addSubBlock(this.dataprepareStoreBlock);
        this.dataprepareMasViewBlock.addSubBlock(this.documentTraceBlock);
        this.enquiry = new Enquiry(this.dataprepareMasViewBlock);
        // Putting the application home into the enquiry's value context is what gives the blocks'
        // query threads access to it; DataprepareMasDBT.setup builds no SQL if no home is found.
        this.enquiry.addValueContext(this.applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        this.enquiry.setSecurityControl(securityControl);
        // appConfig is used both to build the view and later by PushImportDocumentLineAction.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        this.enquiryView = EnquiryViewBuilder.buildEnquiryView(this.enquiry, appConfig);
        // Search style 1 is fixed and its switch is hidden, so the user cannot change the style.
        EnquiryViewBuilder.setSearchStyle(this.enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(this.enquiryView, false);
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet();
        
        // _ahv carries the INVSCHINGN home app code and is used only to read the DEFDATE app
        // setting below.
        ApplicationHomeVariable _ahv = new ApplicationHomeVariable(applicationHome);
        _ahv.setHomeAppCode("INVSCHINGN");
        
        // userId and locId are preset with "=" to the current session's user and location.
        CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
        userIdCriteriaItem.setKeyWord("=");
        userIdCriteriaItem.setValue(applicationHome.getUserId());
        preloadedCriteriaItems.add(userIdCriteriaItem);
        
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        
        // docId, description, jobNo and remark are preloaded with only a LIKE keyword and no
        // value.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        
        CriteriaItem descCriteriaItem = new CriteriaItem("description", String.class);
        descCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(descCriteriaItem);
        
        CriteriaItem jobNoCriteriaItem = new CriteriaItem("jobNo", String.class);
        jobNoCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(jobNoCriteriaItem);
        
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        
        // At most one docDate criterion is added: "A" gives docDate >= today, "B" gives docDate <=
        // today, "C" gives BETWEEN with both bounds today; any other value, including null, adds
        // no date criterion.
        String defdate_app_setting = EpbCommonQueryUtility.getAppSetting(_ahv, "DEFDATE"); //Default date range
        if ("A".equals(defdate_app_setting)) { //Today onwards
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(">=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if ("B".equals(defdate_app_setting)) { //Today and before
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord("<=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if ("C".equals(defdate_app_setting)) { //Today only
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            // BETWEEN takes two values, so today is added twice, once as the lower and once as the
            // upper bound, instead of being set once.
            docDateCriteriaItem.setKeyWord(" BETWEEN ");
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);            
        }
        // All preloaded criteria are collected in the set first and handed to the view in one
        // call.
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        
        // Multi-selection is switched on for the master block only.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, dataprepareMasViewBlock, true);
        DocumentStandardFunctionPanel documentStandardFunctionPanel = 
            new DocumentStandardFunctionPanel(enquiryView);
        // Standard functions 0 and 1 are turned off; the panel's other functions stay available.
        documentStandardFunctionPanel.setFunctionAvailable(0, false);
        documentStandardFunctionPanel.setFunctionAvailable(1, false);
        EnquiryViewBuilder.installComponent(
                enquiryView, dataprepareMasViewBlock, documentStandardFunctionPanel);

        // The index list chooses which document transitions the group builds; their actions are
        // then installed as menu items on the master block.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = 
                new DocumentTransitionFunctionGroup(enquiryView, new int [] {
                                    0, 
                                    1,
                                    2,
                                    3,
                                    11,
                                    12,
                                    13,
                                });
        EnquiryViewBuilder.installMenuItem(
                enquiryView, 
                dataprepareMasViewBlock, 
                documentTransitionFunctionGroup.getActions());
        
        // The import action is given the table name DATAPREPARE_MAS together with both the master
        // and the store block, and is installed as a component on the store block.
        Action pushImportDocumentLineAction = new PushImportDocumentLineAction(enquiryView, dataprepareMasViewBlock, appConfig, "DATAPREPARE_MAS", dataprepareMasViewBlock, dataprepareStoreBlock);
        EnquiryViewBuilder.installComponent(enquiryView, dataprepareStoreBlock, pushImportDocumentLineAction);
        // The stock quantity and view-source actions are each installed twice, as a component and
        // as a menu item on their own block.
        Action stockQuantityActionForMas = new StockQuantityAction(enquiryView, dataprepareMasViewBlock);
        // ViewSourceAction is given the trace fields srcAppCode, srcRecKey and srcLocId together
        // with the value 3.
        Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        EnquiryViewBuilder.installComponent(enquiryView, dataprepareMasViewBlock, stockQuantityActionForMas);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
        EnquiryViewBuilder.installMenuItem(enquiryView, dataprepareMasViewBlock, new Action[] { stockQuantityActionForMas });
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[] { viewSourceActionForDocTrace });
        
        // A docId criteria reformer is installed on the whole view, after all blocks and actions
        // are in place.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }
    
    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }
    
    public View getApplicationView() {
        return this.enquiryView;
    }
    
    /**
     * Returns a new array on each call, always in the order master, store, trace.
     */
    public Block[] getBlocks() {
        return new Block[] {
                    this.dataprepareMasViewBlock,
                    this.dataprepareStoreBlock,
                    this.documentTraceBlock
                };
    }
    
    /**
     * closeCondition is not used; the result is 0 after cleanup succeeds, or 1 if cleanup throws
     * anything, which is logged and not rethrown.
     */
    public int close(int closeCondition) {
        try {
            this.enquiryView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }
    
    /**
     * Uses DataprepareMasDBT to load rows. Registers display transforms for the master's coded and
     * id fields and a list-of-values picker per id field; paired fields such as storeId1 and
     * storeId2, or stkId1 and stkId2, share the same LOV, and userId, createUserId and
     * lastupdateUserId all use the USER LOV.
     */
    private Block createDataprepareMasViewBlock() {
        Block block = new Block(DataprepareMas.class, DataprepareMasDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.Storemas_StoreName1());
        block.addTransformSupport(PQMarks.Storemas_StoreName2());
        block.addTransformSupport(PQMarks.PosShopMas_ShopName1());
        block.addTransformSupport(PQMarks.PosShopMas_ShopName2());
        block.addTransformSupport(PQMarks.Purtype_Name());
        block.addTransformSupport(PQMarks.Supplier_Name());
        block.addTransformSupport(PQMarks.Suppliercat_Name());
        block.addTransformSupport(PQMarks.Whmas_Name());
        block.addTransformSupport(PQMarks.Stkmas_Name1());
        block.addTransformSupport(PQMarks.Stkmas_Name2());
        block.addTransformSupport(PQMarks.Stkbrand_Name());
        block.addTransformSupport(PQMarks.Stkcat1_Name());
        block.addTransformSupport(PQMarks.Stkcat2_Name());
        block.addTransformSupport(PQMarks.Stkcat3_Name());
        block.addTransformSupport(PQMarks.Stkcat4_Name());
        block.addTransformSupport(PQMarks.Stkcat5_Name());
        block.addTransformSupport(PQMarks.Stkcat6_Name());
        block.addTransformSupport(PQMarks.Stkcat7_Name());
        block.addTransformSupport(PQMarks.Stkcat8_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(SystemConstantMarks.DataprepareMas_SchMode());
        block.addTransformSupport(SystemConstantMarks.DataprepareMas_SchType());
        block.addTransformSupport(SystemConstantMarks.DataprepareMas_SrcType());
        block.addTransformSupport(SystemConstantMarks.DataprepareMas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Stkqty_Type());
        block.addTransformSupport(SystemConstantMarks._PurgeFlg());
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("whId", LOVBeanMarks.WHMAS());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("brandId", LOVBeanMarks.STKBRAND());
        block.registerLOVBean("cat1Id", LOVBeanMarks.STKCAT1());
        block.registerLOVBean("cat2Id", LOVBeanMarks.STKCAT2());
        block.registerLOVBean("cat3Id", LOVBeanMarks.STKCAT3());
        block.registerLOVBean("cat4Id", LOVBeanMarks.STKCAT4());
        block.registerLOVBean("cat5Id", LOVBeanMarks.STKCAT5());
        block.registerLOVBean("cat6Id", LOVBeanMarks.STKCAT6());
        block.registerLOVBean("cat7Id", LOVBeanMarks.STKCAT7());
        block.registerLOVBean("cat8Id", LOVBeanMarks.STKCAT8());
        block.registerLOVBean("storeId1", LOVBeanMarks.STOREVIEWDOC());
        block.registerLOVBean("storeId2", LOVBeanMarks.STOREVIEWDOC());
        block.registerLOVBean("shopId1", LOVBeanMarks.POSSHOP());
        block.registerLOVBean("shopId2", LOVBeanMarks.POSSHOP());
        block.registerLOVBean("purtypeId", LOVBeanMarks.PURTYPE());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("suppliercatId", LOVBeanMarks.SUPPLIERCAT());
        block.registerLOVBean("stkId1", LOVBeanMarks.ITEMMAS());
        block.registerLOVBean("stkId2", LOVBeanMarks.ITEMMAS());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
        return block;
    }
    
    /**
     * Store lines are loaded by DataprepareStoreDBT from the invschingn package, and each storeId
     * is checked against Storemas by a ForeignDatabaseValidator given the argument 2.
     */
    private Block createDataprepareStoreBlock() {
        Block block = new Block(DataprepareStore.class, DataprepareStoreDBT.class);
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, 
                "storeId", 2));
        return block;
    }
    
    /**
     * The trace block adds transforms for the source application name, user name, action type and
     * status flag shown with each trace row.
     */
    private Block createDocumentTraceBlock() {
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return block;
    }
}
