/*
 * Defines the action that copies an existing INR3PL document into a new IN3PL one. It supplies
 * what DefaultCopyAction asks for: the criteria the source list opens with, a head block over
 * Inr3plmas and a line block over Inr3plline. The head block loads through Inr3plmasDBT, so only
 * headers of the home organisation that the user may see under INR3PLN are offered. The line block
 * loads through Inr3pllineDBT, which fetches only lines whose masRecKey equals the chosen header's
 * recKey.
 */
package com.solrolin.app.in3pl;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.pst.entity.Inr3plline;
import com.bririren.pst.entity.Inr3plmas;
import com.solrolin.app.inr3pl.Inr3pllineDBT;
import com.solrolin.app.inr3pl.Inr3plmasDBT;
import com.solrolin.epbtls.framework.action.DefaultCopyAction;

import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

/**
 * Copies a INR3PL document, header and lines, into a new IN3PL document.
 */
public class CopyFromInr3plAction extends DefaultCopyAction {

    /**
     * Loaded from the in3pl bundle after the super constructor returns and before the constructor
     * body reads the action name from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("in3pl", BundleControl.getAppBundleControl());

    /**
     * The source list opens on the documents of this location in status 'E'; document id and
     * reference narrow it once the user types a pattern.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // The home must be non-null here, because its location id is read at once. Each call
        // builds a fresh set of four items.
        ApplicationHome applicationHome = super.getApplicationHome();
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        // docId and ourRef carry a keyword but no value. locId and statusFlg are the only items
        // preloaded with values.
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);
        return preloadedCriteriaItems;
    }

    public Block setupHeadBlock() {
        // Attaches display transforms to the head rows and list-of-values lookups to locId,
        // userId, whId and supp3plId.
        Block block = new Block(Inr3plmas.class, Inr3plmasDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Whmas_Name());
        block.addTransformSupport(SystemConstantMarks.Inr3plmas_StatusFlg());
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("whId", LOVBeanMarks.WHMAS());
        block.registerLOVBean("supp3plId", LOVBeanMarks.SUPPLIER3PLVIEW());
        return block;
    }

    public Block setupLineBlock() {
        // Loads only the chosen header's lines: Inr3pllineDBT turns the head's recKey into a
        // masRecKey filter and loads no rows when no key is passed.
        Block block = new Block(Inr3plline.class, Inr3pllineDBT.class);
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkhs_Name());
        return block;
    }

    public CopyFromInr3plAction(View clientEnquiryView, Properties clientConfig) {
        // Passes INR3PL as the source code and IN3PL as the target code, in the same order as
        // CopyFromDnAction passes DN and INV.
        super(clientEnquiryView, clientConfig, "INR3PL", "IN3PL");
        // getString throws MissingResourceException if the bundle lacks ACTION_COPY_FROM_INR3PL,
        // so construction fails rather than leaving the action unnamed.
        putValue(Action.NAME, bundle.getString("ACTION_COPY_FROM_INR3PL"));
    }
}
