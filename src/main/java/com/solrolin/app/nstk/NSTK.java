/*
 * Builds an enquiry application whose master block is the Nstkmas entity, with nine detail blocks
 * and a document-trace block joined beneath it. Field initializers create every block first. Each
 * factory registers a data transformer class, display transforms, lists of values and, for the
 * detail blocks, defaults appliers, validators and automators. The constructor then links the
 * blocks, wraps the master in an Enquiry guarded by a cost-price privilege, and builds the view
 * from the app config. It preloads search criteria scoped to the current user and location, with
 * an optional date criterion chosen by the DEFDATE setting, and installs toolbar functions,
 * per-block push-import actions, a stock-quantity action and a view-source action. The framework
 * reaches the result through getApplicationHome, getApplicationView and getBlocks, and close
 * releases the view.
 */
package com.solrolin.app.nstk;

import com.solrolin.app.invtake.DocumentTraceDBT;
import com.bririren.beans.DocumentTrace;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.NotNullValidator;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.EpLoc;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.Invmove;
import com.bririren.pst.entity.Nstkmas;
import com.bririren.pst.entity.NstkmasAlt;
import com.bririren.pst.entity.NstkmasAttr1;
import com.bririren.pst.entity.NstkmasAttr2;
import com.bririren.pst.entity.NstkmasCust;
import com.bririren.pst.entity.NstkmasOrg;
import com.bririren.pst.entity.NstkmasRet;
import com.bririren.pst.entity.NstkmasSupp;
import com.bririren.pst.entity.NstkmasUom;
import com.bririren.pst.entity.NstkmasWh;
import com.bririren.pst.entity.Pptype;
import com.bririren.pst.entity.Qc;
import com.bririren.pst.entity.Stkattr1Dtl;
import com.bririren.pst.entity.Stkattr2Dtl;
import com.bririren.pst.entity.Stkgl;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Storemas;
import com.bririren.pst.entity.Supplier;
import com.bririren.pst.entity.Suppliergroup;
import com.bririren.pst.entity.Whbinmas;
import com.bririren.pst.entity.Whmas;
import com.bririren.pst.entity.Whzonemas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.action.PushImportDocumentLineAction;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.reformer.CriteriaReformerMarks;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * All state is fixed once construction ends. The blocks come from field initializers and the
 * enquiry and view from the constructor, so one instance drives one view until close is called.
 */
public class NSTK extends AbstractApplication{
    private static final Log LOG = LogFactory.getLog(NSTK.class);
    /**
     * Built from the shared session charset, location, org and user when the fields initialize. It
     * must stay declared above the block fields, because initializers run in textual order. The
     * Cust, Supp, Alt and Ret factories wrap this field in an ApplicationHomeVariable, so
     * declaring it below them would hand those factories null.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(NSTK.class.getSimpleName(),EpbSharedObjects.getCharset(),EpbSharedObjects.getLocId(),EpbSharedObjects.getOrgId(),EpbSharedObjects.getUserId());
    /**
     * Each block is produced by its factory during field initialization, before the constructor
     * body runs; the constructor only joins them. getBlocks returns them in this same declaration
     * order.
     */
    private final Block nstkmasBlock = createNstkmasBlock();
    private final Block nstkmasAttr1Block = createNstkmasAttr1Block();
    private final Block nstkmasAttr2Block = createNstkmasAttr2Block();
    private final Block nstkmasCustBlock = createNstkmasCustBlock();
    private final Block nstkmasSuppBlock = createNstkmasSuppBlock();
    private final Block nstkmasAltBlock = createNstkmasAltBlock();
    private final Block nstkmasRetBlock = createNstkmasRetBlock();
    private final Block nstkmasOrgBlock = createNstkmasOrgBlock();
    private final Block nstkmasWhBlock = createNstkmasWhBlock();
    private final Block nstkmasUomBlock = createNstkmasUomBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    
    /**
     * Assigned once in the constructor around the master block. It receives the application home
     * as a value context and the security control before the view is built from it.
     */
    private final Enquiry enquiry;
    private final View enquiryView;
    
    /**
     * The steps follow a fixed order. Blocks are joined before the Enquiry wraps the master, and
     * the security control is attached before the view is built. Every later step, whether
     * criteria, panels, menu items, actions or the reformer, takes the built view as its argument,
     * so each must come after buildEnquiryView.
     */
    public NSTK() {
        //Join blocks
        nstkmasBlock.addSubBlock(nstkmasAttr1Block);
        nstkmasBlock.addSubBlock(nstkmasAttr2Block);
        nstkmasBlock.addSubBlock(nstkmasCustBlock);
        nstkmasBlock.addSubBlock(nstkmasSuppBlock);
        nstkmasBlock.addSubBlock(nstkmasAltBlock);
        nstkmasBlock.addSubBlock(nstkmasRetBlock);
        nstkmasBlock.addSubBlock(nstkmasOrgBlock);
        nstkmasBlock.addSubBlock(nstkmasWhBlock);
        nstkmasBlock.addSubBlock(nstkmasUomBlock);
        nstkmasBlock.addSubBlock(documentTraceBlock);
        
        //Create Enquiry
        enquiry = new Enquiry(nstkmasBlock);
        enquiry.addValueContext(applicationHome);
        
        //Privilege Control
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Links the stdCost field to the COSTPRICE privilege code. stdCost is a field of the Org
        // detail block, which also requires it to be non-null; how the field is restricted is left
        // to DefaultSecurityControl.
        securityControl.registerPrivilege("stdCost", "COSTPRICE");
        enquiry.setSecurityControl(securityControl);
        
        //Build EnquiryView using EnquiryViewBuilder
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        
        //Set Look and Feel
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        
        //Preload CriteriaItems
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        //App settings are read under the NSTKN app code
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // This copy is used only for the DEFDATE lookup below. The enquiry, the security control
        // and the block defaults appliers all keep the unmodified home, so changing this code
        // affects only where that one setting is read from.
        modifiedApplicationHomeVariable.setHomeAppCode("NSTKN");
        
        // User and location are equality criteria prefilled with the session values, so a search
        // starts restricted to the current user and location unless the user clears them.
        CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
        userIdCriteriaItem.setKeyWord("=");
        userIdCriteriaItem.setValue(applicationHome.getUserId());
        preloadedCriteriaItems.add(userIdCriteriaItem);
        
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        
        // docId, name and remark get a LIKE keyword but no value, so they are offered empty. Their
        // keywords carry surrounding spaces, as BETWEEN does below, while = and the date
        // comparisons are bare.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        
        // DEFDATE chooses the default date criterion. A yields docDate from today onward, B yields
        // docDate up to today, and C yields a BETWEEN range whose ends are both today, which means
        // today only. Any other value, or null, adds no date criterion; the literal-first equals
        // calls do not throw on null.
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        if ("A".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(">=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if ("B".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord("<=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if ("C".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(" BETWEEN ");
            // BETWEEN needs two values, so they are added with addValue instead of setValue. With
            // both set to today the range covers a single day.
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }
        
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        
        // Enables selecting several master rows at once in the view.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, nstkmasBlock, true);
        
        //disable the first two standard functions on the toolbar
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        // The panel is built on the view, but it is installed on the master block in the next
        // step. Functions 0 and 1 are switched off before that installation.
        documentStandardFunctionPanel.setFunctionAvailable(0, false);
        documentStandardFunctionPanel.setFunctionAvailable(1, false);
        
        EnquiryViewBuilder.installComponent(enquiryView, nstkmasBlock, documentStandardFunctionPanel);
        // The transition group is built from the listed function indexes. Only its actions are
        // used, and they are added as menu items of the master block.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, new int[] {0, 1, 2, 3, 11});
        EnquiryViewBuilder.installMenuItem(enquiryView, nstkmasBlock, documentTransitionFunctionGroup.getActions());
        
        //create the push import actions from the config file
        EnquiryViewBuilder.installComponent(enquiryView, nstkmasAttr1Block, new PushImportDocumentLineAction(enquiryView, nstkmasBlock, appConfig, "NSTKMAS", nstkmasBlock, nstkmasAttr1Block));
        EnquiryViewBuilder.installComponent(enquiryView, nstkmasAttr2Block, new PushImportDocumentLineAction(enquiryView, nstkmasBlock, appConfig, "NSTKMAS", nstkmasBlock, nstkmasAttr2Block));
        EnquiryViewBuilder.installComponent(enquiryView, nstkmasCustBlock, new PushImportDocumentLineAction(enquiryView, nstkmasBlock, appConfig, "NSTKMAS", nstkmasBlock, nstkmasCustBlock));
        EnquiryViewBuilder.installComponent(enquiryView, nstkmasSuppBlock, new PushImportDocumentLineAction(enquiryView, nstkmasBlock, appConfig, "NSTKMAS", nstkmasBlock, nstkmasSuppBlock));
        EnquiryViewBuilder.installComponent(enquiryView, nstkmasAltBlock, new PushImportDocumentLineAction(enquiryView, nstkmasBlock, appConfig, "NSTKMAS", nstkmasBlock, nstkmasAltBlock));
        EnquiryViewBuilder.installComponent(enquiryView, nstkmasRetBlock, new PushImportDocumentLineAction(enquiryView, nstkmasBlock, appConfig, "NSTKMAS", nstkmasBlock, nstkmasRetBlock));
        EnquiryViewBuilder.installComponent(enquiryView, nstkmasOrgBlock, new PushImportDocumentLineAction(enquiryView, nstkmasBlock, appConfig, "NSTKMAS", nstkmasBlock, nstkmasOrgBlock));
        EnquiryViewBuilder.installComponent(enquiryView, nstkmasWhBlock, new PushImportDocumentLineAction(enquiryView, nstkmasBlock, appConfig, "NSTKMAS", nstkmasBlock, nstkmasWhBlock));
        EnquiryViewBuilder.installComponent(enquiryView, nstkmasUomBlock, new PushImportDocumentLineAction(enquiryView, nstkmasBlock, appConfig, "NSTKMAS", nstkmasBlock, nstkmasUomBlock));
        
        //Criteria Reformer for special criteria key
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
        
        //Stock quantity and view source actions
        Action stockQuantityAction = new StockQuantityAction(enquiryView, nstkmasBlock);
        // Built on the trace block and given the names srcAppCode, srcRecKey and srcLocId, which
        // refer to DocumentTrace fields. Renaming those properties means updating these strings,
        // since nothing here checks them at compile time.
        Action viewSourceAction = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        
        EnquiryViewBuilder.installComponent(enquiryView, nstkmasBlock, stockQuantityAction);
        // Component and menu installs for both actions come after both are built, so each action
        // instance is shared between its toolbar component and its menu entry.
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceAction);
        EnquiryViewBuilder.installMenuItem(enquiryView, nstkmasBlock, new Action[]{stockQuantityAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{viewSourceAction});
    }
    
    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        // Returns the view built in the constructor; it is assigned before the constructor
        // returns, so it is set for any caller holding a constructed instance.
        return enquiryView;
    }

    @Override
    public Block[] getBlocks() {
        // A new array is built on each call, so a caller can change it without touching the
        // fields. The master comes first, then the nine detail blocks in join order, and the trace
        // block last.
        return new Block[]{nstkmasBlock, nstkmasAttr1Block, nstkmasAttr2Block, nstkmasCustBlock, nstkmasSuppBlock, nstkmasAltBlock, nstkmasRetBlock, nstkmasOrgBlock, nstkmasWhBlock, nstkmasUomBlock, documentTraceBlock};
    }

    @Override
    public int close(int closeCondition) {
        // Returns 0 once the view's cleanup completes. Returns 1 if cleanup throws anything,
        // Errors included, since Throwable is caught; the failure is logged and not rethrown.
        try {
            enquiryView.cleanup();
            return 0;
        }
        catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }
    
    private Block createNstkmasBlock() {
        // The master block pairs the Nstkmas entity with NstkmasDBT. Unlike every detail block it
        // gets no defaults applier, validator or automator, only display transforms and lists of
        // values.
        Block block = new Block(Nstkmas.class, NstkmasDBT.class);
        
        //Database Transformer Support
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpOrg_StkorgName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Stkuom_Name());
        block.addTransformSupport(PQMarks.Stkuom_SuomName());
        block.addTransformSupport(PQMarks.Stkuom_PuomName());
        block.addTransformSupport(PQMarks.Stkmas_RefStkName());
        block.addTransformSupport(PQMarks.Stkbrand_Name());
        block.addTransformSupport(PQMarks.Stkcat1_Name());
        block.addTransformSupport(PQMarks.Stkcat2_Name());
        block.addTransformSupport(PQMarks.Stkcat3_Name());
        block.addTransformSupport(PQMarks.Stkcat4_Name());
        block.addTransformSupport(PQMarks.Stkcat5_Name());
        block.addTransformSupport(PQMarks.Stkcat6_Name());
        block.addTransformSupport(PQMarks.Stkcat7_Name());
        block.addTransformSupport(PQMarks.Stkcat8_Name());
        block.addTransformSupport(PQMarks.Stkmaspur_Name());
        block.addTransformSupport(PQMarks.Stkmassale_Name());
        block.addTransformSupport(PQMarks.Iqc_Name());
        block.addTransformSupport(PQMarks.Whpackage_Name());
        
        
        // The flag transforms here include the shared _RefFlg1 to _RefFlg4 and discount flags,
        // which the Org detail block registers again for its own rows.
        block.addTransformSupport(SystemConstantMarks.Stkmas_AbcType());
        block.addTransformSupport(SystemConstantMarks.Stkmas_BoContFlg());
        block.addTransformSupport(SystemConstantMarks.Stkmas_CostType());
        block.addTransformSupport(SystemConstantMarks.Stkmas_DlyType());
        block.addTransformSupport(SystemConstantMarks.Invinrline_LineType());
        block.addTransformSupport(SystemConstantMarks.Stkmas_Source());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Nstkmas_StkstatusFlg());
        block.addTransformSupport(SystemConstantMarks.Stkmas_Type());
        block.addTransformSupport(SystemConstantMarks.Stkmas_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._Stkattr1Flg());
        block.addTransformSupport(SystemConstantMarks._Stkattr2Flg());
        block.addTransformSupport(SystemConstantMarks._Stkattr3Flg());
        block.addTransformSupport(SystemConstantMarks._Stkattr4Flg());
        block.addTransformSupport(SystemConstantMarks._Stkattr5Flg());
        block.addTransformSupport(SystemConstantMarks._Batch1ContFlg());
        block.addTransformSupport(SystemConstantMarks._Batch2ContFlg());
        block.addTransformSupport(SystemConstantMarks._Batch3ContFlg());
        block.addTransformSupport(SystemConstantMarks._Batch4ContFlg());
        block.addTransformSupport(SystemConstantMarks._SrnContFlg());
        block.addTransformSupport(SystemConstantMarks._UomContFlg());
        block.addTransformSupport(SystemConstantMarks._RefFlg1());
        block.addTransformSupport(SystemConstantMarks._RefFlg2());
        block.addTransformSupport(SystemConstantMarks._RefFlg3());
        block.addTransformSupport(SystemConstantMarks._RefFlg4());
        block.addTransformSupport(SystemConstantMarks._HomecurrFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        block.addTransformSupport(SystemConstantMarks._TaxonlyFlg());
        block.addTransformSupport(SystemConstantMarks._VipDiscFlg());
        block.addTransformSupport(SystemConstantMarks._HeadDiscFlg());
        block.addTransformSupport(SystemConstantMarks._SumType());
        block.addTransformSupport(SystemConstantMarks._BulkFlg());
        block.addTransformSupport(SystemConstantMarks._BfFlg());
        block.addTransformSupport(SystemConstantMarks._RaeFlg());
        block.addTransformSupport(SystemConstantMarks._BondedFlg());
        block.addTransformSupport(SystemConstantMarks._B2bFlg());
        block.addTransformSupport(SystemConstantMarks._Batch1FifoFlg());
        block.addTransformSupport(SystemConstantMarks._Batch2FifoFlg());
        block.addTransformSupport(SystemConstantMarks._Batch3FifoFlg());
        block.addTransformSupport(SystemConstantMarks._Batch4FifoFlg());
        block.addTransformSupport(SystemConstantMarks._SrnFifoFlg());
        
        //LOV
        block.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("stkorgId", LOVBeanMarks.ORGSELF());
        block.registerLOVBean("locId", LOVBeanMarks.LOC());
        block.registerLOVBean("iqcId", LOVBeanMarks.QC());
        block.registerLOVBean("stkattr1Id", LOVBeanMarks.STKATTR1());
        block.registerLOVBean("stkattr2Id", LOVBeanMarks.STKATTR2());
        block.registerLOVBean("stkattr3Id", LOVBeanMarks.STKATTR3());
        block.registerLOVBean("stkattr4Id", LOVBeanMarks.STKATTR4());
        block.registerLOVBean("stkattr5Id", LOVBeanMarks.STKATTR5());
        block.registerLOVBean("brandId", LOVBeanMarks.STKSTKBRAND());
        block.registerLOVBean("cat1Id", LOVBeanMarks.STKSTKCAT1());
        block.registerLOVBean("cat2Id", LOVBeanMarks.STKSTKCAT2());
        block.registerLOVBean("cat3Id", LOVBeanMarks.STKSTKCAT3());
        block.registerLOVBean("cat4Id", LOVBeanMarks.STKSTKCAT4());
        block.registerLOVBean("cat5Id", LOVBeanMarks.STKSTKCAT5());
        block.registerLOVBean("cat6Id", LOVBeanMarks.STKSTKCAT6());
        block.registerLOVBean("cat7Id", LOVBeanMarks.STKSTKCAT7());
        block.registerLOVBean("cat8Id", LOVBeanMarks.STKSTKCAT8());
        block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        block.registerLOVBean("hsName", LOVBeanMarks.STKHSNAME());
        block.registerLOVBean("stkmaspurId", LOVBeanMarks.STKMASPUR());
        block.registerLOVBean("stkmassaleId", LOVBeanMarks.STKMASSALE());
        block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
        block.registerLOVBean("puomId", LOVBeanMarks.STKUOM());
        block.registerLOVBean("suomId", LOVBeanMarks.STKUOM());
        block.registerLOVBean("whpackageId", LOVBeanMarks.WHPACKAGE());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("refStkId", LOVBeanMarks.ITEMMAS());
        
        return block;
    }
    
    private Block createNstkmasAttr1Block() {
        // Detail block for NstkmasAttr1 rows. Its defaults applier takes no home argument, unlike
        // the Cust, Supp, Alt and Ret appliers.
        Block block = new Block(NstkmasAttr1.class, NstkmasAttr1DBT.class);
        
        //defaults
        block.setDefaultsApplier(new NstkmasAttr1DefaultsApplier());
        
        //transform support
        block.addTransformSupport(SystemConstantMarks._Stkattr1RefFlg1());
        block.addTransformSupport(SystemConstantMarks._Stkattr1RefFlg2());
        block.addTransformSupport(SystemConstantMarks._Stkattr1RefFlg3());
        block.addTransformSupport(SystemConstantMarks._Stkattr1RefFlg4());
        
        //validator
        block.addValidator(new NotNullValidator("stkattr1", 2));
        // The not-null check on stkattr1 is added before the check that the value exists in
        // Stkattr1Dtl, so an empty value meets the not-null rule first.
        block.addValidator(new ForeignDatabaseValidator(Stkattr1Dtl.class, "stkattr1", 2));
        
        //automator
        block.addAutomator(new CustomizeStkattr1Automator());
        
        return block;
    }
    
    private Block createNstkmasAttr2Block() {
        // Same shape as the Attr1 block, using the Attr2 classes, the Stkattr2 reference flags and
        // the stkattr2 field checked against Stkattr2Dtl.
        Block block = new Block(NstkmasAttr2.class, NstkmasAttr2DBT.class);
        
        //defaults
        block.setDefaultsApplier(new NstkmasAttr2DefaultsApplier());
        
        //transform support
        block.addTransformSupport(SystemConstantMarks._Stkattr2RefFlg1());
        block.addTransformSupport(SystemConstantMarks._Stkattr2RefFlg2());
        block.addTransformSupport(SystemConstantMarks._Stkattr2RefFlg3());
        block.addTransformSupport(SystemConstantMarks._Stkattr2RefFlg4());
        
        //validator
        block.addValidator(new NotNullValidator("stkattr2", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2Dtl.class, "stkattr2", 2));
        
        //automator
        block.addAutomator(new CustomizeStkattr2Automator());
        
        return block;
    }
    
    private Block createNstkmasCustBlock() {
        Block block = new Block(NstkmasCust.class, NstkmasCustDBT.class);
        
        //defaults
        block.setDefaultsApplier(new NstkmasCustDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        
        //transform support
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Customer_Name());
        block.addTransformSupport(PQMarks.Customergroup_Name());
        
        //validator
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("stkIdCust", 2));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        // Customer is checked on the pair orgId and custId. A customer id is accepted only if it
        // exists for the row's own org, not merely somewhere in the table.
        block.addValidator(new ForeignDatabaseValidator(Customer.class, new String[]{"orgId", "custId"}, 2));
        
        //automator
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        
        return block;
    }
    
    private Block createNstkmasSuppBlock() {
        // Detail block for NstkmasSupp rows, with the most required fields and lookups of the
        // detail blocks.
        Block block = new Block(NstkmasSupp.class, NstkmasSuppDBT.class);
        
        //defaults
        block.setDefaultsApplier(new NstkmasSuppDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        
        //transform support
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Supplier_Name());
        block.addTransformSupport(PQMarks.Suppliergroup_Name());
        block.addTransformSupport(PQMarks.Iqc_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(SystemConstantMarks.StkmasSupp_StatusFlg());
        
        //automator
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscNumAutomator());
        
        //validator
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("stkIdSupp", 2));
        block.addValidator(new NotNullValidator("leadTime", 2));
        block.addValidator(new NotNullValidator("iqcLeadtime", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("productionLeadtime", 2));
        block.addValidator(new NotNullValidator("transportLeadtime", 2));
        block.addValidator(new NotNullValidator("customLeadtime", 2));
        block.addValidator(new NotNullValidator("putawayLeadtime", 2));
        block.addValidator(new NotNullValidator("minOrderQty", 2));
        
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        // Supplier is keyed by orgId plus suppId. The group, QC and location checks use a single
        // key, and the QC one maps the entity's qcId onto this block's iqcId.
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"orgId", "suppId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Suppliergroup.class, "suppliergroupId", 2));
        block.addValidator(new ForeignDatabaseValidator(Qc.class, "qcId", "iqcId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpLoc.class, "locId", 2));
        
        //automator
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        
        // CustomizeSuppIdAutomator is added last, after every shared automator on this block.
        block.addAutomator(new CustomizeSuppIdAutomator());
        
        return block;
    }
    
    private Block createNstkmasAltBlock() {
        // Detail block for NstkmasAlt rows, defaulted with its own home wrapper like the Cust and
        // Supp blocks.
        Block block = new Block(NstkmasAlt.class, NstkmasAltDBT.class);
        
        //defaults
        block.setDefaultsApplier(new NstkmasAltDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        
        //transform support
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Stkmas_StkAltName());
        block.addTransformSupport(SystemConstantMarks._MrpFlg());
        
        //validator
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("stkIdAlt", 2));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        // stkIdAlt must be present and must name an existing Stkmas record; the entity's stkId is
        // matched against this block's stkIdAlt.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", "stkIdAlt", 2));
        
        return block;
    }
    
    private Block createNstkmasRetBlock() {
        // Mirrors the Alt block for NstkmasRet rows. The referenced item comes from stkIdRet,
        // checked the same way against Stkmas.
        Block block = new Block(NstkmasRet.class, NstkmasRetDBT.class);
        
        //defaults
        block.setDefaultsApplier(new NstkmasRetDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        
        //transform support
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Stkmas_StkRetName());
        
        //validator
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("stkIdRet", 2));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", "stkIdRet", 2));
        
        return block;
    }
    
    private Block createNstkmasOrgBlock() {
        // Detail block for NstkmasOrg rows, which carries the cost and pricing fields. Its
        // defaults applier takes no argument.
        Block block = new Block(NstkmasOrg.class, NstkmasOrgDBT.class);
        
        //defaults
        block.setDefaultsApplier(new NstkmasOrgDefaultsApplier());
        
        //transform support
        block.addTransformSupport(SystemConstantMarks._RefFlg1());
        block.addTransformSupport(SystemConstantMarks._RefFlg2());
        block.addTransformSupport(SystemConstantMarks._RefFlg3());
        block.addTransformSupport(SystemConstantMarks._RefFlg4());
        block.addTransformSupport(SystemConstantMarks._PostaccFlg());
        block.addTransformSupport(SystemConstantMarks._HeadDiscFlg());
        block.addTransformSupport(SystemConstantMarks._VipDiscFlg());
        block.addTransformSupport(SystemConstantMarks.StkmasOrg_BoContFlg());
        block.addTransformSupport(SystemConstantMarks.PurchargeOrg_DisType());
        
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.Iqc_Name());
        block.addTransformSupport(PQMarks.Stkgl_Name());
        block.addTransformSupport(PQMarks.Invmove_Name());
        block.addTransformSupport(PQMarks.Pptype_Name());
        
        //validator
        block.addValidator(new NotNullValidator("orgId", 2));
        // These eleven cost and price fields must be non-null, alongside orgId. stdCost is also
        // the field registered under the COSTPRICE privilege in the constructor.
        block.addValidator(new NotNullValidator("stdCost", 2));
        block.addValidator(new NotNullValidator("lastGrCost", 2));
        block.addValidator(new NotNullValidator("vipPointCoef", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("minPrice", 2));
        block.addValidator(new NotNullValidator("retailListPrice", 2));
        block.addValidator(new NotNullValidator("retailDiscNum", 2));
        block.addValidator(new NotNullValidator("retailNetPrice", 2));
        block.addValidator(new NotNullValidator("retailMinPrice", 2));
        block.addValidator(new ForeignDatabaseValidator(Qc.class, "qcId", "iqcId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        // EpTax is checked twice on the same entity key, orgId plus taxId, once against inputTaxId
        // and once against outputTaxId. Each tax id therefore has to exist within the row's org.
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, new String[]{"orgId", "inputTaxId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, new String[]{"orgId", "outputTaxId"}, 2));
        // Stkgl is looked up per org like the taxes, while Pptype and Invmove are matched on their
        // id alone.
        block.addValidator(new ForeignDatabaseValidator(Stkgl.class, new String[]{"orgId","stkglId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Pptype.class, "pptypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Invmove.class, "invmoveId", 2));
        
        //automator
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.RetailListPriceAutomator());
        block.addAutomator(AutomatorMarks.RetailDiscChrAutomator());
        block.addAutomator(AutomatorMarks.RetailNetPriceAutomator());
        
        return block;
    }
    
    private Block createNstkmasWhBlock() {
        // Detail block for NstkmasWh rows. Only orgId is required by a not-null check.
        Block block = new Block(NstkmasWh.class, NstkmasWhDBT.class);
        
        //defaults
        block.setDefaultsApplier(new NstkmasWhDefaultsApplier());
        
        //transform support
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Storemas_DefStoreName());
        block.addTransformSupport(PQMarks.Whmas_DefWhName());
        block.addTransformSupport(PQMarks.EpZone_DefZoneName());
        block.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        
        //validator
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        // The default store, warehouse, zone and bin each get their own foreign check. Each check
        // maps the master's id field onto this block's def-prefixed field, and none of the four
        // carries a not-null check.
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", "defStoreId", 2));
        block.addValidator(new ForeignDatabaseValidator(Whmas.class, "whId", "defWhId", 2));
        block.addValidator(new ForeignDatabaseValidator(Whzonemas.class, "whzoneId", "defZoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Whbinmas.class, "whbinId", "defBinId", 2));
        
        return block;
    }
    
    private Block createNstkmasUomBlock() {
        // Detail block for NstkmasUom rows. UomRatioAutomator is added before the validators, the
        // reverse of the order used in the Supp block.
        Block block = new Block(NstkmasUom.class, NstkmasUomDBT.class);
        
        //defaults
        block.setDefaultsApplier(new NstkmasUomDefaultsApplier());
        
        //transform support
        block.addTransformSupport(PQMarks.Stkuom_Name());
        
        //automator
        block.addAutomator(AutomatorMarks.UomRatioAutomator());
        
        //validator
        block.addValidator(new NotNullValidator("uomId", 2));
        block.addValidator(new NotNullValidator("uomRatio", 2));
        // uomId must exist in Stkuom, and together with the not-null checks this means every row
        // names a known unit with a ratio.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        
        return block;
    }

    private Block createDocumentTraceBlock() {
        // The trace block pairs DocumentTrace with DocumentTraceDBT from the invtake package. It
        // gets only display transforms, with no defaults, validators or lists of values. The
        // view-source action installed in the constructor works from this block's rows.
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);

        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());

        return block;
    }
}
