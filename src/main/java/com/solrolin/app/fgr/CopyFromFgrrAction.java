/*
 * Builds a copy action from finished goods returns (FGRR) into finished goods receipts (FGRN). The
 * base action is given the source and target codes, and it calls the overridden setup methods. One
 * supplies the search criteria, one the head block over Fgrrmas, one the line block over Fgrrline.
 * The action's display name comes from the fgr bundle once the constructor has loaded it.
 */
package com.solrolin.app.fgr;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.pst.entity.Fgrrline;
import com.bririren.pst.entity.Fgrrmas;
import com.solrolin.app.fgrr.FgrrmasDBT;
import com.solrolin.app.fgrrn.FgrrlineDBT;
import com.solrolin.epbtls.framework.action.DefaultCopyAction;

import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

/**
 * Copy action that lets the user pick a finished goods return (FGRR) and copy its header and lines
 * into a new finished goods receipt (FGRN).
 */
public class CopyFromFgrrAction extends DefaultCopyAction {

    /**
     * Builds a fresh set on each call, so the location is read from the application home each
     * time.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        ApplicationHome applicationHome = super.getApplicationHome();
        // Returns of the caller's location only.
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        // Only this item carries a value; the caller's location is fixed before the user adds
        // anything.
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);

        // The LIKE items carry no value: they only put the fields on the search form.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        // The LIKE keywords carry their own surrounding spaces, unlike the "=" above.
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

        CriteriaItem woDocIdCriteriaItem = new CriteriaItem("woDocId", String.class);
        woDocIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(woDocIdCriteriaItem);

        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        return preloadedCriteriaItems;
    }

    @Override
    public Block setupHeadBlock() {
        // The head rows are read through FgrrmasDBT from the fgrr package, not the FGRN thread.
        Block block = new Block(Fgrrmas.class, FgrrmasDBT.class);
        // Each transform support added here is a name or description lookup from PQMarks, or a
        // system constant from SystemConstantMarks.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Wotype_Description());
        // The status and work order type constants used here are the ones registered for Fgrmas.
        block.addTransformSupport(SystemConstantMarks.Fgrmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Fgrmas_WoType());
        // Each registered LOV bean gives the named field its list of values in the copy view.
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASALL());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
        return block;
    }

    @Override
    public Block setupLineBlock() {
        // Lines are read through FgrrlineDBT from the fgrrn package.
        Block block = new Block(Fgrrline.class, FgrrlineDBT.class);
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Optmas_Description());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(SystemConstantMarks.Fgrline_FgrType());
        block.addTransformSupport(SystemConstantMarks.Fgrline_LineType());
        return block;
    }

    private void postInit() {
        // Sets the text shown for the action, replacing any name the base class gave it.
        this.putValue(Action.NAME, bundle.getString("ACTION_COPY_FROM_FGRR"));
    }

    private final ResourceBundle bundle;

    public CopyFromFgrrAction(View clientEnquiryView, Properties clientConfig) {
        // The two codes name the source and target applications of the copy.
        super(clientEnquiryView, clientConfig, "FGRR", "FGRN");
        bundle = ResourceBundle.getBundle("fgr", BundleControl.getAppBundleControl());
        // Called only after bundle is assigned, since it reads the action name from it.
        postInit();
    }
}
