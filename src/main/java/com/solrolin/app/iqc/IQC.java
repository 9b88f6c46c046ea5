/*
 * Builds a search-and-browse screen over Qcmas quality-control master records with two child
 * blocks, Qcline lines and DocumentTrace rows, all driven by one Enquiry whose view is configured
 * in the constructor. The three blocks are created by field initializers before the constructor
 * body runs, then attached as sub-blocks of the master block. The constructor reads two
 * application settings to preload search criteria, then installs function panels, menu actions and
 * a criteria reformer on the view. As a ValueContext, the class answers one request, an
 * organisation filter, and close tears the view down.
 */
package com.solrolin.app.iqc;

import com.bririren.beans.DocumentTrace;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.NotNullValidator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.pst.entity.Qcfault;
import com.bririren.pst.entity.Qcline;
import com.bririren.pst.entity.Qcmas;
import com.bririren.pst.entity.Qcprocess;
import com.solrolin.app.iqcn.QclineDBT;
import com.solrolin.app.itemcode.DocumentTraceDBT;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.BIShortCutPanel;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.action.PushImportDocumentLineAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.reformer.CriteriaReformerMarks;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class IQC extends AbstractApplication implements ValueContext{
    private final static Log LOG = LogFactory.getLog(IQC.class);
    //Application home
    private final ApplicationHome applicationHome = new ApplicationHome(IQC.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());;
    //Blocks
    private final Block qcmasBlock = createQcmasBlock();
    private final Block qclineBlock = createQclineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    //Enquiry and enquiry view
    private final Enquiry enquiry;
    private final View enquiryView;

    /**
     * Creates a new instance of IQC
     */
    public IQC() {
        // Attaching both children to the master lets the Enquiry built next, which is given only
        // qcmasBlock, reach the line and trace blocks through it.
        qcmasBlock.addSubBlock(qclineBlock);
        qcmasBlock.addSubBlock(documentTraceBlock);
        enquiry = new Enquiry(qcmasBlock);
        enquiry.addValueContext(applicationHome);
        //Security control
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        enquiry.setSecurityControl(securityControl);
        //Build the enquiry view
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        // The view is built from the Properties loaded just above; the same object is passed to
        // the push import action further down.
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        //Enquiry view's search style
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        //Preloaded criteria items
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        // Settings are read through a separate ApplicationHomeVariable built from applicationHome
        // with its app code set to IQCN, so USERCONT and DEFDATE are looked up under IQCN rather
        // than under this class's own simple name.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("IQCN");
        //USERCONT
        String usercont = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "USERCONT");
        // Only the exact value Y restricts the search to the signed-in user; a null or any other
        // setting adds no user criterion.
        if ("Y".equals(usercont)) {
            CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
            userIdCriteriaItem.setKeyWord("=");
            userIdCriteriaItem.setValue(applicationHome.getUserId());
            preloadedCriteriaItems.add(userIdCriteriaItem);
        }
        //locId
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        // The LIKE criteria below carry only a keyword and no value, unlike the userId and locId
        // items, which are given the home user and location.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        CriteriaItem suppRefCriteriaItem = new CriteriaItem("suppRef", String.class);
        suppRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(suppRefCriteriaItem);
        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        //DEFDATE
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        // DEFDATE chooses the default document-date criterion: A means on or after today, B on or
        // before today, C between today and today (two values, so today only), and a null or any
        // other value adds no date criterion.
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
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }
        //Set preloaded criteria items
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        //Clear the preloadedCriteriaItems
        preloadedCriteriaItems.clear();
        //Show multi-select feature in the result table
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, qcmasBlock, true);
        // Standard function panel
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        documentStandardFunctionPanel.setFunctionAvailable(0, false);
        documentStandardFunctionPanel.setFunctionAvailable(1, false);
        EnquiryViewBuilder.installComponent(enquiryView, qcmasBlock, documentStandardFunctionPanel);
        // BI lanuch pad
        EnquiryViewBuilder.installComponent(enquiryView, qcmasBlock, new BIShortCutPanel(enquiryView, this));
        //Document Transition Function Group
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, new int[]{0, 1, 2, 3, 11, 12, 13});
        EnquiryViewBuilder.installMenuItem(enquiryView, qcmasBlock, documentTransitionFunctionGroup.getActions());
        //qclineBlock push import
        EnquiryViewBuilder.installComponent(enquiryView, qclineBlock, new PushImportDocumentLineAction(enquiryView, qcmasBlock, appConfig, "QCMAS", qcmasBlock, qclineBlock));
        //allow user to view source document
        Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{viewSourceActionForDocTrace});
        //Criteria reformer
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * A new array is returned on each call, ordered master, lines, traces.
     */
    public Block[] getBlocks() {
        return new Block[]{qcmasBlock, qclineBlock, documentTraceBlock};
    }

    /**
     * Any Throwable from cleanup, errors included, is logged and reported as 1 instead of
     * propagating; 0 means cleanup finished.
     */
    public int close(int closeCondition) {
        try {
            //Cleanup the modules in this application
            enquiryView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    /**
     * Returns the fully qualified class name, for example com.solrolin.app.iqc.IQC, so each
     * instance of this class reports the same context name.
     */
    public String getConextName() {
        return getClass().getName();
    }

    /**
     * Only the id mandatoryCriteriaItems is answered, with a freshly built list; every other id,
     * null included, yields null.
     */
    public Object getContextValue(String valueId) {
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        }
        return null;
    }

    /**
     * Gets mandatory criteria items.
     *
     * @return mandatory criteria items.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        // A new list is built on each call, holding one condition item whose placeholder is bound
        // to the home organisation; for an org id of 01 the item is ORG_ID = ? with the value 01.
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<>();
        String orgId = applicationHome.getOrgId();
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
        orgIdCriteriaItem.addValue(orgId);
        mandatoryCriteriaItems.add(orgIdCriteriaItem);
        return mandatoryCriteriaItems;
    }

    @SuppressWarnings({"unchecked"})
    private Block createQcmasBlock() {
        // The master block pairs the Qcmas entity with QcmasDBT; each registerLOVBean call below
        // binds one field name to a list-of-values bean.
        Block block = new Block(Qcmas.class, QcmasDBT.class);

        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Qc_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpApp_SrcCodeName());
        block.addTransformSupport(SystemConstantMarks.Qcmas_QcStatus());
        block.addTransformSupport(SystemConstantMarks.Qcmas_StatusFlg());
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASVIEW());
        block.registerLOVBean("srcCode", LOVBeanMarks.EPAPPALL());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
        block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("qcId", LOVBeanMarks.QC());
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMAS());

        return block;
    }

    @SuppressWarnings({"unchecked"})
    private Block createQclineBlock() {
        Block block = new Block(Qcline.class, QclineDBT.class);
        // New line rows get ExtFlg and IntFlg set to N by QclineDefaultsApplier, after the
        // superclass defaults have been applied.
        block.setDefaultsApplier(new QclineDefaultsApplier());
        block.addTransformSupport(PQMarks.Qcprocess_Name());
        block.addTransformSupport(PQMarks.Qcfault_Name());
        block.addTransformSupport(SystemConstantMarks.Qcitem_ParaRenk1());
        block.addTransformSupport(SystemConstantMarks.Qcitem_ParaRenk2());
        block.addTransformSupport(SystemConstantMarks.Qcline_ParaRenk1());
        block.addTransformSupport(SystemConstantMarks.Qcline_ParaRenk2());
        block.addTransformSupport(SystemConstantMarks._ExtFlg());
        block.addTransformSupport(SystemConstantMarks._IntFlg());
        // processId must be present and match a Qcprocess record, and faultId is checked against
        // Qcfault.
        block.addValidator(new NotNullValidator("processId", 2));
        block.addValidator(new ForeignDatabaseValidator(Qcfault.class, "faultId", 2));
        block.addValidator(new ForeignDatabaseValidator(Qcprocess.class, "processId", 1));
        return block;
    }

    @SuppressWarnings({"unchecked"})
    private Block createDocumentTraceBlock() {
        // The trace block has only transform supports: no defaults applier, validators or LOV
        // beans.
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return block;
    }
}
