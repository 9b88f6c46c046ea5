/*
 * Assembles the marking maintenance application: one Block of Marking entities, loaded by
 * MarkingDBT and seeded by MarkingDefaultsApplier, wrapped in a Master and shown in a view built
 * by MasterViewBuilder. Field initialization order matters. applicationHome must exist before
 * createMarkingBlock runs, because the defaults applier captures it, and markingBlock must exist
 * before master is built from it. The constructor then attaches the home and a security control,
 * builds the view from the app config, and adds the ID-generating action only when the AUTOCODE
 * setting is "Y".
 */
package com.solrolin.app.marking;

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
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.persistence.validator.UniqueDatabaseValidator;
import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.Marking;
import com.bririren.pst.entity.Mlvessel;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MARKING extends AbstractApplication {

    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return masterView;
    }

    @Override
    public Block[] getBlocks() {
        return new Block[]{markingBlock};
    }

    /**
     * Reports 0 when the view cleans up and 1 if cleanup throws; the throwable is logged and not
     * rethrown, so closing never propagates an error.
     */
    @Override
    public int close(int closeCondition) {
        try {
            masterView.cleanup();
            return 0;
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        }
    }

    private Block createMarkingBlock() {
        Block block = new Block(Marking.class, MarkingDBT.class);

        // section: defaults applier
        block.setDefaultsApplier(new MarkingDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

        // section: transform support
        block.addTransformSupport(SystemConstantMarks.Marking_StatusFlg());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Customer_Name());
        block.addTransformSupport(PQMarks.Marking_RefMarkingName());

        // section: validator
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("marking", 2));
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new UniqueDatabaseValidator(Marking.class, new String[]{"orgId", "marking"}, 1));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.addValidator(new ForeignDatabaseValidator(Mlvessel.class, "vslId", 2));
        block.addValidator(new ForeignDatabaseValidator(Customer.class, "custId", 2));
        // Unlike the three checks above it, this one names two properties, checking refMarking
        // against the marking values of existing Marking rows.
        block.addValidator(new ForeignDatabaseValidator(Marking.class,
                "marking", "refMarking", 2));

        // section: LOV bean registration
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("refMarking", LOVBeanMarks.MARKING());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());

        // section: read-only field
        block.registerReadOnlyFieldName("orgId");

        // section: form group registration
        block.registerFormGroup("markingGroup1", bundle.getString("MARKING_GROUP_1"));
        block.registerFormGroup("markingGroup2", bundle.getString("MARKING_GROUP_2"));
        block.registerFormGroup("markingGroup3", bundle.getString("MARKING_GROUP_3"));

        return block;
    }
    private static final Log LOG = LogFactory.getLog(MARKING.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("marking", BundleControl.getAppBundleControl());
    /**
     * Declared before markingBlock because createMarkingBlock reads this field during
     * initialization; placed later, it would still be null there.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(MARKING.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block markingBlock = createMarkingBlock();
    /**
     * Built from markingBlock, so it must come after that field.
     */
    private final Master master = new Master(markingBlock);
    private final View masterView;

    public MARKING() {
        // section : create master and attach value context or security control

        master.addValueContext(applicationHome);
        master.setSecurityControl(new DefaultSecurityControl());


        // section : build frame, view and component, menu items
        masterView = MasterViewBuilder.buildMasterView(master,
                ConfigUtility.loadAppConfig(this, true));
        
        // Comparing from the literal tolerates a missing setting; null or any value other than "Y"
        // leaves the action out. The same action instance is installed both as a component and as
        // a menu item.
        if("Y".equals(BusinessUtility.getAppSetting(applicationHome, "AUTOCODE"))) {
            Action generateMarkingIdAction = new GenerateMarkingIdAction(masterView, markingBlock);
            MasterViewBuilder.installComponent(masterView, markingBlock, generateMarkingIdAction);
            MasterViewBuilder.installMenuItem(masterView, markingBlock, new Action[]{generateMarkingIdAction});
        }
    }
}
