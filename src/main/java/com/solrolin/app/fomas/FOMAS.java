/*
 * Builds the screen for Fomas records with their FomasLog rows nested beneath them. Field
 * initializers create the resource bundle, an application home from the shared session values, and
 * then both blocks. The constructor nests the log block under the Fomas block, wraps the pair in a
 * Master that carries the home as a value context, and builds the view from the loaded app config.
 * The Fomas block gets defaults, name lookups, required-field checks, automators and value lists,
 * while the log block gets only lookups and form groups. close releases the view.
 */
package com.solrolin.app.fomas;

import com.bririren.beans.FomasLog;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.Master;
import com.bririren.framework.MasterViewBuilder;
import com.bririren.framework.NotNullValidator;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.pst.entity.Fomas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;

import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FOMAS extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(FOMAS.class);
    /**
     * Declared above the block fields because field initializers run in textual order, and both
     * block factories read this bundle for their form group titles.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("fomas", BundleControl.getAppBundleControl());
    /**
     * Must be initialized before fomasBlock, because createFomasBlock passes it to the defaults
     * applier; a later declaration would hand that applier null.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(FOMAS.class.getSimpleName(),
            EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());
    private final Block fomasBlock = createFomasBlock();
    private final Block fomasLogBlock = createFomasLogBlock();
    private final Master master;
    private final View masterView;

    public FOMAS() {
        // Nesting happens before the Master and the view are built from fomasBlock. FomasLogDBT
        // then loads log rows by matching their masRecKey to a recKey criterion.
        fomasBlock.addSubBlock(fomasLogBlock);
        master = new Master(fomasBlock);
        // FomasDBT looks up an application home through findApplicationHome and restricts its rows
        // to that home's organisation.
        master.addValueContext(applicationHome);
        master.setSecurityControl(new DefaultSecurityControl());

        masterView = MasterViewBuilder.buildMasterView(master,
                ConfigUtility.loadAppConfig(this, true));

        // Standard modification is switched off only for the log block, so log rows are not edited
        // through the usual controls.
        MasterViewBuilder.setStandardModificationEnabled(masterView, fomasLogBlock, false);
        MasterViewBuilder.setSearchStyle(masterView, 1);
    }

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return masterView;
    }

    /**
     * Parent block first, then its log sub-block.
     */
    public Block[] getBlocks() {
        return new Block[]{
                    fomasBlock, fomasLogBlock,};
    }

    /**
     * Returns 0 once the view is cleaned up and 1 if cleanup throws anything. The throwable is
     * logged and not rethrown, and closeCondition is not consulted.
     */
    public int close(int closeCondition) {
        try {
            masterView.cleanup();
            return 0;
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        }
    }

    /**
     * The not-null checks on reqDate, stkQty and netPrice match values that FomasDefaultsApplier
     * fills in for new rows, so a fresh row still needs a stkId. Setting a stkId fires
     * StkIdAutomator, which can fill netPrice, name, uomId and model from the item master.
     */
    private Block createFomasBlock() {
        Block block = new Block(Fomas.class, FomasDBT.class);
        block.setDefaultsApplier(new FomasDefaultsApplier(new ApplicationHomeVariable(
                applicationHome)));
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Stkuom_Name());
        block.addTransformSupport(SystemConstantMarks.Fomas_StatusFlg());
        block.addValidator(new NotNullValidator("reqDate", 2));
        block.addValidator(new NotNullValidator("stkId", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addAutomator(AutomatorMarks.CustIdAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
        block.addAutomator(new StkIdAutomator());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
        block.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("locId", LOVBeanMarks.LOC());
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        // Organisation, location and audit fields are read-only here; the defaults applier sets
        // orgId and locId instead.
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("createUserId");
        block.registerReadOnlyFieldName("lastupdateUserId");
        block.registerReadOnlyFieldName("createDate");
        block.registerReadOnlyFieldName("lastupdate");
        block.registerReadOnlyFieldName("timeStamp");

        block.registerFormGroup("fomasGroup1", bundle.getString("FOMAS_GROUP_1"));
        block.registerFormGroup("fomasGroup2", bundle.getString("FOMAS_GROUP_2"));
        return block;
    }

    /**
     * Carries the parent's name lookups and form groups but has no validators, automators,
     * defaults or value lists.
     */
    private Block createFomasLogBlock() {
        Block block = new Block(FomasLog.class, FomasLogDBT.class);
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Stkuom_Name());
        block.addTransformSupport(SystemConstantMarks.Fomas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.CrmleadContact_StatusFlg());

        block.registerFormGroup("fomasGroup1", bundle.getString("FOMAS_GROUP_1"));
        block.registerFormGroup("fomasGroup2", bundle.getString("FOMAS_GROUP_2"));
        return block;
    }
}
