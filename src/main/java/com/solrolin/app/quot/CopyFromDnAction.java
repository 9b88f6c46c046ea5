/*
 * Configures a copy from a DN document into a new QUOT document on top of DefaultCopyAction. It
 * gives the base class the starting filter of the source list, a head block of Domas beans fetched
 * through DomasDBT and a line block of Doline beans fetched through DolineDBT. The constructor
 * passes the DN and QUOT document types and sets the action's label.
 */
package com.solrolin.app.quot;

import com.solrolin.app.inv.DolineDBT;
import com.solrolin.app.inv.DomasDBT;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.pst.entity.Doline;
import com.bririren.pst.entity.Domas;
import com.solrolin.epbtls.framework.action.DefaultCopyAction;

import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

/**
 * Copies a DN document, header and lines, into a new QUOT document.
 */
public class CopyFromDnAction extends DefaultCopyAction {

    private final ResourceBundle bundle = ResourceBundle.getBundle("quot", BundleControl.getAppBundleControl());

    /**
     * The source list opens on the documents of this location in status 'E'.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        // A HashSet is returned, so the criteria carry no particular order.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // The location is taken from the application home each time the criteria are built.
        ApplicationHome applicationHome = super.getApplicationHome();
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        // 'E' is set as a Character to match the Character type declared for statusFlg.
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);
        return preloadedCriteriaItems;
    }

    public Block setupHeadBlock() {
        // Headers are Domas beans read through DomasDBT, with the EpLoc, EpOrg, EpUser, EpEmp and
        // Customer name transforms attached.
        Block block = new Block(Domas.class, DomasDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Customer_Name());
        // Value lists for picking locId, userId and custId in the source header block.
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        return block;
    }

    public Block setupLineBlock() {
        // Lines are Doline beans read through DolineDBT, with the stock attribute, unit-of-measure
        // and store name transforms attached.
        Block block = new Block(Doline.class, DolineDBT.class);
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Storemas_Name());
        return block;
    }

    public CopyFromDnAction(View clientEnquiryView, Properties clientConfig) {
        // DN is passed as the source document type and QUOT as the target.
        super(clientEnquiryView, clientConfig, "DN", "QUOT");
        // The label comes from the quot bundle; a missing ACTION_COPY_FROM_DN key throws
        // MissingResourceException and construction fails.
        putValue(Action.NAME, bundle.getString("ACTION_COPY_FROM_DN"));
    }
}
