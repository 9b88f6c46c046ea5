/*
 * Defines a copy action that lets the INVOUTP screen take an INVOUTR document as its source. The
 * overridden setup methods supply the default search criteria, the head block over Invoutrmas and
 * the line block over Invoutrline. The constructor passes the source and target app codes to
 * DefaultCopyAction and then sets the action's label from the invoutp bundle. The default date
 * filter depends on the DEFDATE setting, which is looked up under app code INVOUTRN rather than
 * the current one.
 */
package com.solrolin.app.invoutp;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Invoutrline;
import com.bririren.pst.entity.Invoutrmas;
import com.solrolin.app.invoutrn.InvoutrlineDBT;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.framework.action.DefaultCopyAction;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * Copy action that pulls an INVOUTR document into the INVOUTP screen, defining the search criteria,
 * head block and line block used to pick the source.
 */
public class CopyFromInvoutrAction extends DefaultCopyAction {

    /**
     * Builds the default search: location equal to the current one, docId, ourRef and remark given
     * LIKE but no value, status E, and a docDate item chosen by DEFDATE.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        ApplicationHome applicationHome = super.getApplicationHome();
        // A separate ApplicationHomeVariable built from the home and given app code INVOUTRN, so
        // DEFDATE is looked up for that app; applicationHome itself is still used for the location
        // below.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("INVOUTRN");
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        // No value is set here, so the item carries only its LIKE operator; ourRef and remark
        // below are built the same way.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        // DEFDATE picks the date filter: "A" gives docDate >= today, "B" gives docDate <= today,
        // and "C" gives BETWEEN with today as both bounds. Any other value, null included, adds no
        // date item.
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
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }
        // Only status E is searched by default, given as a Character to agree with the
        // Character.class the item is declared with.
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);

        return preloadedCriteriaItems;
    }

    /**
     * The head block reads Invoutrmas through InvoutrmasDBT. It adds name transform supports for
     * the code fields and registers an LOV bean for each id field, including anaId1 to anaId10.
     */
    @Override
    public Block setupHeadBlock() {
        Block block = new Block(Invoutrmas.class, InvoutrmasDBT.class);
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
        block.addTransformSupport(SystemConstantMarks.Invoutmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());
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

    @Override
    public Block setupLineBlock() {
        // Line rows come from Invoutrline through InvoutrlineDBT from the invoutrn package, with
        // name transform supports for the project, department, store, stock attribute, UOM,
        // assortment and source-app fields.
        Block block = new Block(Invoutrline.class, InvoutrlineDBT.class);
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
        // The TmpQtydtl pool is set up with this array of property names in one call.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"atpQty", "atdQty", "onhandQty", "incomingQty", "docReservedQty", "docLocatedQty", "docBackorderQty", "inqcQty", "lineMsg", "colorMap", "packQty"}));
        // Line type and weight UOM here use the Invoutrline constants.
        block.addTransformSupport(SystemConstantMarks.Invoutrline_LineType());
        block.addTransformSupport(SystemConstantMarks.Invoutrline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        return block;
    }

    /**
     * Stores the bundle's ACTION_COPY_FROM_INVOUTR text under the key "Name". It reads the bundle
     * field, so it must not run before field initialisers do.
     */
    private void postInit() {
        putValue("Name", bundle.getString("ACTION_COPY_FROM_INVOUTR"));
    }
    /**
     * Labels come from the "invoutp" bundle, so the ACTION_COPY_FROM_INVOUTR key must exist
     * there.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invoutp", BundleControl.getAppBundleControl());

    /**
     * Creates a new instance of CopyFromInvoutrAction
     */
    public CopyFromInvoutrAction(View clientEnquiryView, Properties clientConfig) {
        // Source app code "INVOUTR" is copied into target app code "INVOUTP".
        super(clientEnquiryView, clientConfig, "INVOUTR", "INVOUTP");
        // Instance field initialisers, bundle among them, run after the super call returns, so
        // postInit here sees a loaded bundle; calling it from the superclass constructor would
        // find bundle still null.
        postInit();
    }

}
