/*
 * Sets up a screen over RptAutomailMas header rows with a nested block of RptAutomailDtl detail
 * rows. Field initializers build the two blocks, each with its loader class, defaults applier,
 * validators, value lists and form groups. The constructor then nests the detail block under the
 * header block and wraps the header in a Master that carries the application home as a value
 * context and a security control. It finally builds the view from the loaded app configuration.
 * The framework reaches these through the getters and calls close to release the view.
 */
package com.solrolin.app.mailsch;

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
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.pst.entity.EpLoc;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.RptAutomailDtl;
import com.bririren.pst.entity.RptAutomailMas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MAILSCH extends AbstractApplication {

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
        // The header block comes first, then its detail block.
        return new Block[]{rptAutomailMasBlock, rptAutomailDtlBlock};
    }

    @Override
    public int close(int closeCondition) {
        // Any Throwable from cleanup, errors included, is logged and turned into a return of 1, so
        // close itself never throws; a clean release returns 0.
        try {
            masterView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }

    /**
     * This runs from a field initializer, so it only works because bundle and applicationHome are
     * declared above the block fields; if they were moved below, both would still be null here and
     * the getString call would throw.
     */
    private Block createRptAutomailMasBlock() {
        Block block = new Block(RptAutomailMas.class, RptAutomailMasDBT.class);
        // The applier reads the home org and location through this wrapper to prefill new header
        // rows.
        block.setDefaultsApplier(new RptAutomailMasDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        // Transform support is added for the three code fields and for location and organisation
        // names.
        block.addTransformSupport(SystemConstantMarks.RptAutomailMas_RptMode());
        block.addTransformSupport(SystemConstantMarks.RptAutomailMas_RptType());
        block.addTransformSupport(SystemConstantMarks.RptAutomailMas_StatusFlg());
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        // orgId and statusFlg must be present, and orgId and locId must each match an existing
        // EpOrg or EpLoc row.
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("statusFlg", 2));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpLoc.class, "locId", 2));
        block.registerLOVBean("locId", LOVBeanMarks.LOC());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        // orgId is read-only because the defaults applier fills it from the home org and
        // RptAutomailMasDBT only loads rows of that org.
        block.registerReadOnlyFieldName("orgId");
        block.registerFormGroup("mailschGroup1", bundle.getString("MAILSCH_GROUP_1"));
        return block;
    }

    private Block createRptAutomailDtlBlock() {
        Block block = new Block(RptAutomailDtl.class, RptAutomailDtlDBT.class);
        block.setDefaultsApplier(new RptAutomailDtlDefaultsApplier());
        block.addValidator(new NotNullValidator("masRecKey", 2));
        // masRecKey must match the recKey of an existing RptAutomailMas row; it is read-only
        // because RptAutomailDtlDefaultsApplier copies it from the current header.
        block.addValidator(new ForeignDatabaseValidator(RptAutomailMas.class, "recKey", "masRecKey", 2));
        block.registerReadOnlyFieldName("masRecKey");
        block.registerFormGroup("mailschGroup1", bundle.getString("MAILSCH_GROUP_1"));
        block.registerFormGroup("mailschGroup2", bundle.getString("MAILSCH_GROUP_2"));
        return block;
    }
    private static final Log LOG = LogFactory.getLog(MAILSCH.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("mailsch", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome = new ApplicationHome(MAILSCH.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * Both blocks are built after bundle and applicationHome, which their factory methods read.
     */
    private final Block rptAutomailMasBlock = createRptAutomailMasBlock();
    private final Block rptAutomailDtlBlock = createRptAutomailDtlBlock();
    private final Master master;
    private final View masterView;

    public MAILSCH() {
        // The detail block is nested under the header block before the Master and its view are
        // built from the header.
        rptAutomailMasBlock.addSubBlock(rptAutomailDtlBlock);
        master = new Master(rptAutomailMasBlock);
        // RptAutomailMasDBT asks for the application home and restricts loaded headers to its org
        // id; without a home, both loaders fall back to a never-true clause.
        master.addValueContext(applicationHome);
        master.setSecurityControl(new DefaultSecurityControl());
        masterView = MasterViewBuilder.buildMasterView(master, ConfigUtility.loadAppConfig(this, true));
    }
}
