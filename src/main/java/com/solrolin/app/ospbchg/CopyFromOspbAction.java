/*
 * Sets up a DefaultCopyAction by handing the base class the codes "OSPB" and "OSPBCHG", and by
 * supplying the dialog's starting criteria and the two blocks it shows. The head block loads
 * Ospbmas through OspbmasDBT, so the copy dialog gets the same organisation, location and access
 * limits as that enquiry. The line block loads Ospbline through OspblineDBT, keyed on the selected
 * head's recKey. The action's name is read from the ospbchg bundle once the base constructor has
 * returned.
 */
package com.solrolin.app.ospbchg;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.View;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.pst.entity.Ospbline;
import com.bririren.pst.entity.Ospbmas;
import com.solrolin.app.ospb.OspbmasDBT;
import com.solrolin.app.ospbn.OspblineDBT;
import com.solrolin.epbtls.framework.action.DefaultCopyAction;

import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import javax.swing.Action;

/**
 * Copy action that lets the user pick outsourcing price books ("OSPB") and copy them into the
 * "OSPBCHG" document, with a head block and a line block built here.
 */
public class CopyFromOspbAction extends DefaultCopyAction {

    /**
     * The copy dialog starts limited to the login location, with the document id, description and
     * remark offered as patterns, and only active price books.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        ApplicationHome applicationHome = super.getApplicationHome();

        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        // The location is read from the application home when the criteria are built, so it
        // matches the current login.
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);

        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        // docId, description and remark carry a LIKE keyword but no value, so they start blank for
        // the user to fill.
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

        CriteriaItem descriptionCriteriaItem = new CriteriaItem("description", String.class);
        descriptionCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(descriptionCriteriaItem);

        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        // The status criterion is the only one besides location that starts with a fixed value.
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);

        return preloadedCriteriaItems;
    }

    public Block setupHeadBlock() {
        // OspbmasDBT gives the head rows its organisation filter, its optional location filter and
        // access control under OSPBN.
        Block block = new Block(Ospbmas.class, OspbmasDBT.class);
        // The PQMarks entries cover location, organisation, user, employee and supplier names. The
        // SystemConstantMarks entries cover priority, status and location limit.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Supplier_Name());
        block.addTransformSupport(SystemConstantMarks.PurpbMas_PbPriority());
        block.addTransformSupport(SystemConstantMarks.PurpbMas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._LocLimit());
        return block;
    }

    public Block setupLineBlock() {
        // Lines come through OspblineDBT, which passes "recKey" to LineBufferingThread, so the
        // lines shown follow the chosen head.
        Block block = new Block(Ospbline.class, OspblineDBT.class);
        block.addTransformSupport(PQMarks.Optmas_Description());
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        return block;
    }

    /**
     * Called from the constructor after super returns. bundle is already set by then, even though
     * it is declared below, because field initialisers run right after the super call.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_COPY_FROM_OSPB"));
    }
    private final ResourceBundle bundle = ResourceBundle.getBundle("ospbchg", BundleControl.getAppBundleControl());

    public CopyFromOspbAction(View clientEnquiryView, Properties clientConfig) {
        super(clientEnquiryView, clientConfig, "OSPB", "OSPBCHG");
        postInit();
    }
}
