/*
 * Builds an enquiry screen over Pklmas header records, with Pklline rows and DocumentTrace rows as
 * sub-blocks of the header block. The constructor does the setup in a fixed order. It loads the
 * resource bundle, creates the ApplicationHome from the shared session values, and builds and
 * links the three blocks. It then wraps the header block in an Enquiry with a security control,
 * builds the view from the application config, and preloads search criteria, including a date
 * filter chosen by the DEFDATE setting. Last, it installs panels, menus, line import, view-source
 * actions and a criteria reformer. The framework then reaches everything through the getters and
 * ends the screen with close.
 */
package com.solrolin.app.pkl;

import com.bririren.beans.DocumentTrace;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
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
import com.bririren.pst.entity.Pklline;
import com.bririren.pst.entity.Pklmas;
import com.bririren.pst.entity.Whpackage;
import com.solrolin.app.invtake.DocumentTraceDBT;
import com.solrolin.app.pkln.PkllineDBT;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.action.PushImportDocumentLineAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.reformer.CriteriaReformerMarks;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PKL extends AbstractApplication {

    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return enquiryView;
    }

    @Override
    public Block[] getBlocks() {
        // Returns a new array on each call, with the header block first and then its two
        // sub-blocks in the order they were attached in the constructor.
        return new Block[]{pklmasViewBlock, pkllineBlock, documentTraceBlock};
    }

    /**
     * The closeCondition argument is not consulted. The method returns 0 when the view cleanup
     * succeeds and 1 when it throws anything at all, Errors included, after logging it.
     */
    @Override
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }

    /**
     * Must run after the bundle field is assigned, because the calculators below read their labels
     * from it. Paired fields such as countryId and dcountryId, or cityId and dcityId, share one
     * LOV source, and createUserId and lastupdateUserId reuse the USER list.
     */
    private Block createPklmasViewBlock() {
        Block block = new Block(Pklmas.class, PklmasDBT.class);

        // Each transform support adds a name or description lookup for an id column, so the grid
        // can show readable names next to codes such as location, organisation or country.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Trade_Name());
        block.addTransformSupport(PQMarks.Transport_Name());
        block.addTransformSupport(PQMarks.Saletype_Name());
        block.addTransformSupport(PQMarks.Salescat1_Name());
        block.addTransformSupport(PQMarks.Salescat2_Name());
        block.addTransformSupport(PQMarks.Salescat3_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(PQMarks.EpEmp_Name2());
        block.addTransformSupport(SystemConstantMarks.Domas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._GenDocFlg());

        block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("saletypeId", LOVBeanMarks.SALETYPE());
        block.registerLOVBean("salescat1Id", LOVBeanMarks.SALESCAT1());
        block.registerLOVBean("salescat2Id", LOVBeanMarks.SALESCAT2());
        block.registerLOVBean("salescat3Id", LOVBeanMarks.SALESCAT3());
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("srcCode", LOVBeanMarks.EPAPPCHARSET());
        block.registerLOVBean("empId2", LOVBeanMarks.EMP());

        // Three field calculators, for totalQty, totalGrossWt and totalAmount, each labelled from
        // a bundle key. A missing key makes ResourceBundle.getString throw
        // MissingResourceException, which stops construction of the screen.
        block.addCalculator(CalculatorMarks.FieldCalculator(
                "totalQty", bundle.getString("CALCULATOR_TOTAL_QTY")));
        block.addCalculator(CalculatorMarks.FieldCalculator(
                "totalGrossWt", bundle.getString("CALCULATOR_TOTAL_GROSS_WT")));
         block.addCalculator(CalculatorMarks.FieldCalculator(
                "totalAmount", bundle.getString("CALCULATOR_TOTAL_AMOUNT")));

        return block;
    }

    /**
     * Must run after applicationHome is assigned, because the defaults applier captures an
     * ApplicationHomeVariable built from it. New rows therefore get their store from the home
     * location of this session.
     */
    private Block createPkllineBlock() {
        Block block = new Block(Pklline.class, PkllineDBT.class);
        block.setDefaultsApplier(new PkllineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.EpLoc_Name());

        // The TmpQtydtl pool is set up with the two field names lineMsg and colorMap.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));

        block.addValidator(new NotNullValidator("grossWt", 2));
        block.addValidator(new NotNullValidator("measureL", 2));
        block.addValidator(new NotNullValidator("measureW", 2));
        block.addValidator(new NotNullValidator("measureH", 2));
        block.addValidator(new NotNullValidator("volumn", 2));
        block.addValidator(new NotNullValidator("netWt", 2));
        block.addValidator(new ForeignDatabaseValidator(Whpackage.class, "whpackageId", "carton", 2));
        // The fields registered read-only here include locId, which PkllineDefaultsApplier fills
        // with the default store, and lineTotalQty. Users cannot overwrite either one in the grid.
        block.registerReadOnlyFieldName("timeStamp");
        block.registerReadOnlyFieldName("lineTotalQty");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("createDate");
        block.registerReadOnlyFieldName("trucknoteLocId");
        block.registerReadOnlyFieldName("trucknoteDocId");
        return block;
   }

    /**
     * Read-only trace rows for the header record, with lookups for the source application name,
     * user name, action type and status flag.
     */
    private Block createDocumentTraceBlock() {
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);

        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());

        return block;
    }

    private static final Log LOG = LogFactory.getLog(PKL.class);
    /**
     * Assigned first in the constructor, since createPklmasViewBlock reads calculator labels from
     * it.
     */
    private final ResourceBundle bundle;
    private final ApplicationHome applicationHome;
    private final Block pklmasViewBlock;
    private final Block pkllineBlock;
    private final Block documentTraceBlock;
    private final Enquiry enquiry;
    private final View enquiryView;

    public PKL() {

        //<editor-fold defaultstate="collapsed" desc="ApplicationHome">
        bundle = ResourceBundle.getBundle("pkl", BundleControl.getAppBundleControl());
        // The application code is the simple class name "PKL". Setting lookups below and in
        // PklmasDBT use "PKLN" instead.
        applicationHome = new ApplicationHome(
                PKL.class.getSimpleName(),
                EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(),
                EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());

        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="Construct Blocks">
        pklmasViewBlock = createPklmasViewBlock();
        // The line and trace blocks are attached to the header block only after all three exist.
        // Their attachment order, lines then trace, is the order the getBlocks array repeats.
        pkllineBlock = createPkllineBlock();
        documentTraceBlock = createDocumentTraceBlock();
        pklmasViewBlock.addSubBlock(pkllineBlock);
        pklmasViewBlock.addSubBlock(documentTraceBlock);
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="Construct Enquiry">
        enquiry = new Enquiry(pklmasViewBlock);
        // The ApplicationHome is registered here as a value context on the enquiry.
        // PklmasDBT.setup builds no query at all when its findApplicationHome returns null.
        enquiry.addValueContext(applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        enquiry.setSecurityControl(securityControl);
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="Construct EnquiryView">
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        // The search style is fixed, and the control that would let users switch to another style
        // is hidden.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="Preloaded Criteria">
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem criteriaItem;
        // This copy of the home variable carries the app code "PKLN", so the DEFDATE setting below
        // is read under that code and not under "PKL".
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("PKLN");
        
        // userId and locId start filled with the current session's user and location, as exact
        // matches.
        criteriaItem = new CriteriaItem("userId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(applicationHome.getUserId());
        preloadedCriteriaItems.add(criteriaItem);

        criteriaItem = new CriteriaItem("locId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(criteriaItem);

        // The criteria docId, custRef, ourRef, name and remark get the LIKE keyword but no value.
        // They appear as empty text-search fields for the user to fill in.
        criteriaItem = new CriteriaItem("docId", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);

        criteriaItem = new CriteriaItem("custRef", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);

        criteriaItem = new CriteriaItem("ourRef", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);

        criteriaItem = new CriteriaItem("name", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);

        criteriaItem = new CriteriaItem("remark", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);

        // The DEFDATE setting picks the preloaded docDate filter: "A" gives docDate >= today, "B"
        // gives docDate <= today, and "C" gives BETWEEN today and today, added as two values for
        // the lower and upper bound. Null or any other value adds no date criterion. The
        // constant-first equals calls mean a null setting is handled without an exception.
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        if("A".equals(defdateAppSetting)){
            criteriaItem = new CriteriaItem("docDate", Date.class);
            criteriaItem.setKeyWord(">=");
            criteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(criteriaItem);
        }else if("B".equals(defdateAppSetting)){
            criteriaItem = new CriteriaItem("docDate", Date.class);
            criteriaItem.setKeyWord("<=");
            criteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(criteriaItem);            
        }else if("C".equals(defdateAppSetting)){
            criteriaItem = new CriteriaItem("docDate", Date.class);
            criteriaItem.setKeyWord(" BETWEEN ");
            criteriaItem.addValue(BusinessUtility.today());
            criteriaItem.addValue(BusinessUtility.today());            
            preloadedCriteriaItems.add(criteriaItem);            
        }

        // The set is cleared right after it is passed to the view builder.
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        //</editor-fold>

        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, pklmasViewBlock, true);

        //<editor-fold defaultstate="collapsed" desc="Install Components">
        //File Saving
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        documentStandardFunctionPanel.setFunctionAvailable(1, false);
        // The standard function panel is attached to the header block, with one of its functions
        // switched off.
        EnquiryViewBuilder.installComponent(enquiryView, pklmasViewBlock, documentStandardFunctionPanel);

        //REFER Menu
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(
                enquiryView,
                new int[]{0, 1, 2, 3, 4, 5, 11, 12});
        EnquiryViewBuilder.installMenuItem(enquiryView, pklmasViewBlock,
                documentTransitionFunctionGroup.getActions());

        //File Importing
        EnquiryViewBuilder.installComponent(enquiryView, pkllineBlock,
                new PushImportDocumentLineAction(enquiryView, pklmasViewBlock, appConfig, "PKLMAS", pklmasViewBlock, pkllineBlock));

        // Both view-source actions read the source record key and location from srcRecKey and
        // srcLocId. For the application code, the header block uses srcCode and the trace block
        // uses srcAppCode. Each action is installed twice, once as a component and once as a menu
        // item on its own block.
        Action viewSourceAction = new ViewSourceAction(enquiryView, pklmasViewBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        Action blk1ViewSourceAction = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");        
        EnquiryViewBuilder.installComponent(enquiryView, pklmasViewBlock, viewSourceAction);        
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, blk1ViewSourceAction);        
        EnquiryViewBuilder.installMenuItem(enquiryView, pklmasViewBlock, new Action[]{viewSourceAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{blk1ViewSourceAction});

        // The installed reformer is the docId criteria reformer from CriteriaReformerMarks,
        // applied to the search criteria of this view.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());

        //</editor-fold>        
    }
}
