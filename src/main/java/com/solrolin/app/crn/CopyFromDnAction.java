/*
 * Configures a copy action that reads DN records as the source and targets CRN. It gives the
 * framework three pieces: preset search criteria, a head block bound to Domas and DomasDBT, and a
 * line block bound to Doline and DolineDBT. The constructor passes both document codes to
 * DefaultCopyAction and then sets the action's display name from the crn bundle. The criteria
 * always filter on the login location and add a user filter only when the DNN setting USERCONT is
 * Y.
 */
package com.solrolin.app.crn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.pst.entity.Doline;
import com.bririren.pst.entity.Domas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.framework.action.DefaultCopyAction;
import com.solrolin.app.crnr.DomasDBT;
import com.solrolin.app.dnn.DolineDBT;

import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * Copy action that lets the user pick a delivery note (DN) and copy its header and lines into a new
 * document of CRN.
 */
public class CopyFromDnAction extends DefaultCopyAction {

    /**
     * A new set is built on each call. Example: with USERCONT Y it holds four items (userId,
     * locId, docId, remark); with any other value it holds three.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        ApplicationHome applicationHome = super.getApplicationHome();
        // Settings are read as those of the source document's application.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("DNN");
        String userContSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "USERCONT");
        // Comparing against the literal keeps a null setting safe; null or any value but Y skips
        // the user filter.
        if ("Y".equals(userContSetting)) {
            CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
            userIdCriteriaItem.setKeyWord("=");
            userIdCriteriaItem.setValue(applicationHome.getUserId());
            preloadedCriteriaItems.add(userIdCriteriaItem);
        }
        // Added unconditionally as an equality match against the login location.
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        // docId and remark get only the LIKE operator here and no value.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        return preloadedCriteriaItems;
    }

    /**
     * Each transform names a lookup for location, organisation, user, employee, department, term
     * or the Domas status flag, and each registerLOVBean ties a field name to its LOV bean.
     */
    @Override
    public Block setupHeadBlock() {
        Block block = new Block(Domas.class, DomasDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(SystemConstantMarks.Domas_StatusFlg());
        block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("termId", LOVBeanMarks.TERM());
        return block;
    }

    @Override
    public Block setupLineBlock() {
        Block block = new Block(Doline.class, DolineDBT.class);
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(SystemConstantMarks.Doline_LineType());
        return block;
    }

    private void postInit() {
        putValue(NAME, bundle.getString("ACTION_COPY_FROM_DN"));
    }

    private final ResourceBundle bundle = ResourceBundle.getBundle("crn", BundleControl.getAppBundleControl());

    /**
     * postInit must come after super(...) returns, because the bundle field is only initialised
     * once the superclass constructor finishes and would read as null before that.
     */
    public CopyFromDnAction(View clientEnquiryView, Properties clientConfig) {
        super(clientEnquiryView, clientConfig, "DN", "CRN");
        postInit();
    }
}
