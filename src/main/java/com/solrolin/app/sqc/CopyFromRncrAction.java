/*
 * Configures a copy action that takes RNCR documents as the source for SQC documents.
 * setupPreloadedCriteriaItems builds the default search: the current user and location, three open
 * text filters, a document-date window chosen by the DEFDATE setting read under the RNCRN app
 * code, and status E. setupHeadBlock and setupLineBlock describe the header and line blocks with
 * their supports. The constructor passes the source and target codes to DefaultCopyAction and then
 * sets the action name from the sqc bundle.
 */
package com.solrolin.app.sqc;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Rncrline;
import com.bririren.pst.entity.Rncrmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.framework.action.DefaultCopyAction;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;

import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import javax.swing.AbstractAction;

/**
 * Copy source for SQC documents taken from RNCR headers and lines; it builds the search defaults
 * and the head and line block layouts.
 */
public class CopyFromRncrAction extends DefaultCopyAction {

    /**
     * Returns a HashSet, so the criteria carry no order; each call builds fresh items and reads
     * DEFDATE again.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        ApplicationHome applicationHome = super.getApplicationHome();
        // A copy of the application home is used so the DEFDATE setting below is read for the
        // RNCRN code. The caller's own home, which still supplies the user and location values,
        // stays unchanged.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("RNCRN");
        // Add UserID EQ ... //
        CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
        // Keywords are SQL operator text; the LIKE and BETWEEN keywords carry surrounding spaces,
        // while = and the comparisons do not.
        userIdCriteriaItem.setKeyWord("=");
        userIdCriteriaItem.setValue(applicationHome.getUserId());
        preloadedCriteriaItems.add(userIdCriteriaItem);
        // Add LocID EQ ... //
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        // Add DocID, OurRef, Remark LIKE ... //
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        // Control Document Date //
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        if ("A".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", java.util.Date.class);
            docDateCriteriaItem.setKeyWord(">=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if ("B".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", java.util.Date.class);
            docDateCriteriaItem.setKeyWord("<=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if ("C".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", java.util.Date.class);
            docDateCriteriaItem.setKeyWord(" BETWEEN ");
            // BETWEEN takes two values, lower bound first; both are today, from separate calls.
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }
        // Add StatusFlg EQ ... //
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        statusFlgCriteriaItem.setValue(Character.valueOf('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);
        return preloadedCriteriaItems;
    }

    /**
     * Head block over Rncrmas; the transform supports add display names for the code fields, and
     * the LOV beans attach pick lists to them.
     */
    public Block setupHeadBlock() {
        // Header rows are Rncrmas beans read through RncrmasDBT.
        Block block = new Block(Rncrmas.class, RncrmasDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(PQMarks.Invmove_Name());
        block.addTransformSupport(PQMarks.Customer_Name());
        block.addTransformSupport(PQMarks.Supplier_Name());
        // Status and print flags use system-constant supports, not PQMarks name supports.
        block.addTransformSupport(SystemConstantMarks.Rncrmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());
        // Each pick list is bound by bean property name; locId uses the LOCASSIGN list rather than
        // a plain location list.
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMAS());
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        block.registerLOVBean("invmoveId", LOVBeanMarks.INVMOVE());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        // anaId1 to anaId10 map in order to GLANAID01 to GLANAID10.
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
        return block;
    }

    /**
     * Line block over Rncrline.
     */
    public Block setupLineBlock() {
        // Line rows are Rncrline beans read through RncrlineDBT; this block registers no pick
        // lists.
        Block block = new Block(Rncrline.class, RncrlineDBT.class);
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.EpApp_SrcCodeName());
        // The TmpQtydtl pool is given eight field names, atpQty through packQty.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"atpQty", "atdQty", "onhandQty", "incomingQty", "inqcQty", "lineMsg", "colorMap", "packQty"}));
        // Line type, weight unit and completion flag use system-constant supports.
        block.addTransformSupport(SystemConstantMarks.Rncrline_LineType());
        block.addTransformSupport(SystemConstantMarks.Rncrline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        return block;
    }

    /**
     * Called from the constructor after the superclass is built, so it relies on bundle already
     * being set.
     */
    private void postInit() {
        putValue(AbstractAction.NAME, bundle.getString("ACTION_COPY_FROM_RNCR"));
    }
    /**
     * Field initializers run before the constructor body, so even though it is declared after
     * postInit, this bundle is loaded when postInit reads ACTION_COPY_FROM_RNCR.
     */
    private final java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("sqc", BundleControl.getAppBundleControl());

    /**
     * clientEnquiryView and clientConfig go straight to DefaultCopyAction.
     */
    public CopyFromRncrAction(View clientEnquiryView, Properties clientConfig) {
        // Source application code RNCR, target module SQC.
        super(clientEnquiryView, clientConfig, "RNCR", "SQC");
        postInit();
    }
}
