/*
 * Configures a DefaultCopyAction that copies a document of code "PO" into one of code "GR". The
 * constructor hands both codes to the superclass and takes the action's label from the "gr"
 * bundle. The three setup methods supply the source list's starting criteria and two blocks. The
 * head block covers PomasView rows loaded by PomasViewDBT, and the line block covers Poline rows
 * loaded by PolineDBT.
 */
package com.solrolin.app.gr;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.beans.PomasView;
import com.bririren.pst.entity.Poline;
import com.solrolin.epbtls.framework.action.DefaultCopyAction;

import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

/**
 * Copies a purchase order, header and lines, into a new goods receipt.
 */
public class CopyFromPoAction extends DefaultCopyAction {

    /**
     * Read with the application bundle control; getString throws MissingResourceException if
     * ACTION_COPY_FROM_PO is missing.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("gr", BundleControl.getAppBundleControl());

    /**
     * The source list opens on the documents of this location in status 'E'; the text fields
     * narrow it once the user types a pattern.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        // A HashSet, so the three items keep no order.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        ApplicationHome applicationHome = super.getApplicationHome();
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        // Reads the location from the superclass's application home, so that home must already be
        // set when this runs.
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        // The docId item gets no value here, so it starts empty.
        preloadedCriteriaItems.add(docIdCriteriaItem);
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);
        return preloadedCriteriaItems;
    }

    public Block setupHeadBlock() {
        // The header block adds the location, organisation, user, employee and supplier name
        // transforms, and gives locId, userId and suppId their lists of values.
        Block block = new Block(PomasView.class, PomasViewDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Supplier_Name());
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        return block;
    }

    public Block setupLineBlock() {
        // The line block adds the stock attribute, unit and store name transforms.
        Block block = new Block(Poline.class, PolineDBT.class);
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

    public CopyFromPoAction(View clientEnquiryView, Properties clientConfig) {
        // The source code "PO" comes before the target code "GR".
        super(clientEnquiryView, clientConfig, "PO", "GR");
        putValue(Action.NAME, bundle.getString("ACTION_COPY_FROM_PO"));
    }
}
