/*
 * Configures copying a return note into a CRNR document. The constructor passes the source and
 * target codes "RNC" and "CRNR" to DefaultCopyAction and sets the action's name from the crnr
 * bundle. The preloaded criteria set holds an optional user filter, a location filter, and docId
 * and remark items. The head block reads Rncmas rows through RncmasDBT and the line block reads
 * Rncline rows through RnclineDBT. Both blocks get name transforms, and the head block also gets
 * pick lists for its id fields.
 */
package com.solrolin.app.crnr;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.pst.entity.Rncline;
import com.bririren.pst.entity.Rncmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.framework.action.DefaultCopyAction;

import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * Copy action that lets the user pick a return note (RNC) and copy its header and lines into a new
 * document of CRNR.
 */
public class CopyFromRncAction extends DefaultCopyAction {

    /**
     * The set always holds locId, docId and remark, and it holds userId only when the RNCN
     * USERCONT setting is "Y".
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        ApplicationHome applicationHome = super.getApplicationHome();
        // Settings are read as those of the source document's application.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("RNCN");
        String userContSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "USERCONT");
        // Only the exact value "Y" adds the user filter, so a null or any other setting leaves it
        // out.
        if ("Y".equals(userContSetting)) {
            CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
            userIdCriteriaItem.setKeyWord("=");
            // The filter compares userId for equality with the logged-in user's id.
            userIdCriteriaItem.setValue(applicationHome.getUserId());
            preloadedCriteriaItems.add(userIdCriteriaItem);
        }
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        // The location filter is always added and set to the home's current location.
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        // docId and remark get the LIKE keyword but no value here.
        preloadedCriteriaItems.add(docIdCriteriaItem);
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        return preloadedCriteriaItems;
    }

    @Override
    public Block setupHeadBlock() {
        // The header block pairs the Rncmas entity with RncmasDBT as its loader.
        Block block = new Block(Rncmas.class, RncmasDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(SystemConstantMarks.Rncmas_StatusFlg());
        // Each registration ties a header field to a pick list, such as custId to the customer
        // list.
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
        // The line block pairs the Rncline entity with RnclineDBT as its loader.
        Block block = new Block(Rncline.class, RnclineDBT.class);
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(SystemConstantMarks.Rncline_LineType());
        return block;
    }

    private void postInit() {
        // It is called from the constructor after super returns. Instance field initializers have
        // already run by then, so bundle is not null.
        putValue(NAME, bundle.getString("ACTION_COPY_FROM_RNC"));
    }

    private final ResourceBundle bundle = ResourceBundle.getBundle("crnr", BundleControl.getAppBundleControl());

    public CopyFromRncAction(View clientEnquiryView, Properties clientConfig) {
        super(clientEnquiryView, clientConfig, "RNC", "CRNR");
        postInit();
    }
}
