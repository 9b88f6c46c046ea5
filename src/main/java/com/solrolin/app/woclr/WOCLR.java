/*
 * Builds an enquiry screen over a master document, its lines and its document trace rows. The
 * three blocks are made by field initializers, and the constructor links the line and trace blocks
 * under the master block. The master block then drives an Enquiry whose view is built from the
 * loaded app config. The constructor also presets search criteria: the current user and location,
 * plus a document-date filter chosen by the DEFDATE app setting. It then installs panels, menu
 * items and actions on each block, and the framework reaches the view, home and blocks through the
 * getters.
 */
package com.solrolin.app.woclr;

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
import com.bririren.pst.entity.Invmove;
import com.bririren.pst.entity.Optmas;
import com.bririren.pst.entity.Stkattr3Dtl;
import com.bririren.pst.entity.Stkattr4Dtl;
import com.bririren.pst.entity.Stkattr5Dtl;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.StkmasAttr1;
import com.bririren.pst.entity.StkmasAttr2;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Woclrline;
import com.bririren.pst.entity.Woclrmas;
import com.solrolin.app.wochg.DocumentTraceDBT;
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
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.reformer.CriteriaReformerMarks;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WOCLR extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    public Block[] getBlocks() {
        // Builds a new array on each call, with the master block first, then the line block and
        // the trace block.
        return new Block[]{woclrmasBlock, woclrlineBlock, documentTraceBlock};
    }

    /**
     * Cleans up the view and returns YES_OPTION so the close can go ahead. If cleanup throws
     * anything, it logs the error and returns NO_OPTION instead of passing the throwable on.
     */
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            return JOptionPane.YES_OPTION;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return JOptionPane.NO_OPTION;
        }
    }

    /**
     * Master block: registers name lookups for the coded header fields and a value list for each
     * id field. The three user fields share the USER list, and both stkId and stkIdProd use
     * ITEMMAS.
     */
    private Block createWoclrmasBlock() {
        Block block = new Block(Woclrmas.class, WoclrmasDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Stkmas_StkProdName());
        block.addTransformSupport(PQMarks.Customer_SrcCustName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.Wotype_Description());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        block.addTransformSupport(SystemConstantMarks.Matrmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Matrmas_WoType());
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASALL());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("srcAppCode", LOVBeanMarks.EPAPPCHARSET());
        block.registerLOVBean("srcCustId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("stkIdProd", LOVBeanMarks.ITEMMAS());
        block.registerLOVBean("wotypeId", LOVBeanMarks.WOTYPE());
        block.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
        return block;
    }

    /**
     * Line block: applies defaults to new lines, runs the stock, unit and quantity automators, and
     * validates required fields and foreign keys. The three price and value fields set by the
     * defaults applier are registered read-only.
     */
    private Block createWoclrlineBlock() {
        Block block = new Block(Woclrline.class, WoclrlineDBT.class);
        // The applier gets its own ApplicationHomeVariable over applicationHome, which must
        // already be set when this method runs from a field initializer.
        block.setDefaultsApplier(new WoclrlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Optmas_Description());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Invmove_Name());
        // Sets up a pool for the line rows, passing the field names lineMsg and colorMap.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        block.addAutomator(AutomatorMarks.StkIdAutomator());
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        // Each validator here gets the same second argument, 2. stkValue and stkTrnValue are
        // required even though their display is guarded by the COSTPRICE privilege.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("invmoveId", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("stkValue", 2));
        block.addValidator(new NotNullValidator("stkTrnValue", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Invmove.class, "invmoveId", 2));
        // Composite foreign keys are checked as a pair: for example, an option row must match both
        // orgId and optId, and an attribute row must match the line's stkId with its attribute
        // value.
        block.addValidator(new ForeignDatabaseValidator(Optmas.class, new String[]{"orgId", "optId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("stkTrnValue");
        block.registerReadOnlyFieldName("trnCostPrice");
        return block;
    }

    /**
     * Trace block: name and status lookups only, with no value lists or validators, since its rows
     * are only viewed and used to open their source.
     */
    private Block createDocumentTraceBlock() {
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return block;
    }
    private static final Log LOG = LogFactory.getLog(WOCLR.class);
    /**
     * Field initializers run in the order they appear, so this must stay above the block fields,
     * because createWoclrlineBlock reads applicationHome.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(WOCLR.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block woclrmasBlock = createWoclrmasBlock();
    private final Block woclrlineBlock = createWoclrlineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    private final Enquiry enquiry;
    private final View enquiryView;

    /**
     * The order of steps matters. The sub-blocks are linked before the Enquiry is created from the
     * master block, and the view must exist before any criteria, panels or actions are installed
     * on it.
     */
    public WOCLR() {
        woclrmasBlock.addSubBlock(woclrlineBlock);
        woclrmasBlock.addSubBlock(documentTraceBlock);

        enquiry = new Enquiry(woclrmasBlock);
        enquiry.addValueContext(applicationHome);

        // The four cost and value fields of the lines all share one privilege code, COSTPRICE.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("trnCostPrice", "COSTPRICE");
        securityControl.registerPrivilege("stkValue", "COSTPRICE");
        securityControl.registerPrivilege("stkTrnValue", "COSTPRICE");
        enquiry.setSecurityControl(securityControl);

        // The same Properties object feeds both the view builder and the push import action below.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);

        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);

        // Fixes the search style at 1 and hides the control that would let the user switch it.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // A separate home variable carrying the home app code WOCLRN. It is used only to read the
        // DEFDATE setting below, so applicationHome itself is left unchanged.
        ApplicationHomeVariable modifiedApplicationHomeVariable=new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("WOCLRN");
        // The user and location criteria start out equal to the current user and location, so the
        // first search shows only that user's documents at that location.
        CriteriaItem criteriaItem = new CriteriaItem("userId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(applicationHome.getUserId());
        preloadedCriteriaItems.add(criteriaItem);
        criteriaItem = new CriteriaItem("locId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(criteriaItem);
        // The docId, description and remark criteria get the LIKE keyword but no value, so they
        // appear ready for the user to fill in.
        criteriaItem = new CriteriaItem("docId", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        criteriaItem = new CriteriaItem("description", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        criteriaItem = new CriteriaItem("remark", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        // "A".equals(...) is safe when the setting is null. Any value other than A, B or C,
        // including null, adds no date criterion at all.
        String defdateAppSetting=EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        if ("A".equals(defdateAppSetting)) {//After
            criteriaItem = new CriteriaItem("docDate", Date.class);
            criteriaItem.setKeyWord(">=");
            criteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(criteriaItem);
        } else if ("B".equals(defdateAppSetting)) {//Before
            criteriaItem = new CriteriaItem("docDate", Date.class);
            criteriaItem.setKeyWord("<=");
            criteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(criteriaItem);
        } else if ("C".equals(defdateAppSetting)) {//Between
            // Both bounds are today, so BETWEEN today and today matches only documents dated
            // today.
            criteriaItem = new CriteriaItem("docDate", Date.class);
            criteriaItem.setKeyWord(" BETWEEN ");
            criteriaItem.addValue(BusinessUtility.today());
            criteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(criteriaItem);
        }
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();

        // Turns on multi-selection for the master block only.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, woclrmasBlock, true);

        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        // Turns off functions 0 and 1 of the standard panel before it is installed on the master
        // block.
        documentStandardFunctionPanel.setFunctionAvailable(0, false);
        documentStandardFunctionPanel.setFunctionAvailable(1, false);
        EnquiryViewBuilder.installComponent(enquiryView, woclrmasBlock, documentStandardFunctionPanel);

        // Builds a group of document transitions for the given function codes and installs its
        // actions as master-block menu items.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, new int[]{
                    0, 1, 2, 3, 11, 12, 13
                });
        EnquiryViewBuilder.installMenuItem(enquiryView, woclrmasBlock, documentTransitionFunctionGroup.getActions());

        // Installs an import action on the line block. It is given the master and line blocks, the
        // app config and the name WOCLRMAS.
        EnquiryViewBuilder.installComponent(enquiryView, woclrlineBlock, new PushImportDocumentLineAction(enquiryView, woclrmasBlock, appConfig, "WOCLRMAS", woclrmasBlock, woclrlineBlock));

        // Each stock-quantity action is bound to one block. The same Action instance is then
        // installed both as a component and as a menu item on that block.
        Action stockQuantityActionForMas = new StockQuantityAction(enquiryView, woclrmasBlock);
        Action stockQuantityActionForLine = new StockQuantityAction(enquiryView, woclrlineBlock);
        // Opens the source document of a trace row using its srcAppCode, srcRecKey and srcLocId
        // fields, with the extra argument 3.
        Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        EnquiryViewBuilder.installComponent(enquiryView, woclrmasBlock, stockQuantityActionForMas);
        EnquiryViewBuilder.installComponent(enquiryView, woclrlineBlock, stockQuantityActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
        EnquiryViewBuilder.installMenuItem(enquiryView, woclrmasBlock, new Action[]{stockQuantityActionForMas});
        EnquiryViewBuilder.installMenuItem(enquiryView, woclrlineBlock, new Action[]{stockQuantityActionForLine});
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{viewSourceActionForDocTrace});

        // Adds a reformer for the docId criterion to the view's criteria handling.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }
}
