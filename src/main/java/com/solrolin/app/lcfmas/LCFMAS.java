/*
 * Builds a master-detail maintenance application. The header block edits Lcfmas rows, and the
 * detail block edits the LcfmasStore rows under each header. Each block has its own validators,
 * lookup lists, defaults applier and database loader. The constructor nests the store block under
 * the header block and wraps the pair in a Master that carries the home value context and a
 * security control. It then builds the view from the application config, and close later cleans
 * that view up.
 */
package com.solrolin.app.lcfmas;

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
import com.bririren.persistence.validator.UniqueDatabaseValidator;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.Lcfmas;
import com.bririren.pst.entity.LcfmasStore;
import com.bririren.pst.entity.Storemas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LCFMAS extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return masterView;
    }

    /**
     * Returns a new array on each call, with the header block first and its store detail block
     * second.
     */
    public Block[] getBlocks() {
        return new Block[] {lcfmasBlock, lcfmasStoreBlock};
    }

    /**
     * Returns 0 once the view's cleanup completes and 1 if it throws anything, errors included;
     * the throwable is logged, not passed on, and closeCondition is not consulted.
     */
    public int close(int closeCondition) {
        try {
            masterView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }

    /**
     * orgId is read-only on the form and set by the defaults applier from the home organisation.
     * lcfId and orgId must be unique together, so an lcfId may recur only under another
     * organisation.
     */
    private Block createLcfmasBlock() {
        Block block = new Block(Lcfmas.class, LcfmasDBT.class);
        block.setDefaultsApplier(new LcfmasDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("lcfId", 2));
        block.addValidator(new UniqueDatabaseValidator(Lcfmas.class, new String[] { "lcfId", "orgId" }, 1));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerReadOnlyFieldName("orgId");
        // Both blocks register the same two form group names with the same bundle labels.
        block.registerFormGroup("lcfmasGroup1", bundle.getString("LCFMAS_GROUP_1"));
        block.registerFormGroup("lcfmasGroup2", bundle.getString("LCFMAS_GROUP_2"));
        return block;
    }

    /**
     * Each detail row pairs a fromStoreId with a toStoreId, and the pair must be unique per lcfId
     * and orgId. lcfId plus orgId must match an existing Lcfmas row, and both store ids must exist
     * as Storemas storeId values.
     */
    private Block createLcfmasStoreBlock() {
        Block block = new Block(LcfmasStore.class, LcfmasStoreDBT.class);
        block.setDefaultsApplier(new LcfmasStoreDefaultsApplier());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Storemas_FromStoreName());
        block.addTransformSupport(PQMarks.Storemas_ToStoreName());
        block.addTransformSupport(SystemConstantMarks.LcfmasStore_LcfType());
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("lcfId", 2));
        block.addValidator(new NotNullValidator("fromStoreId", 2));
        block.addValidator(new NotNullValidator("toStoreId", 2));
        block.addValidator(new UniqueDatabaseValidator(LcfmasStore.class, new String[] { "lcfId", "orgId", "fromStoreId", "toStoreId"}, 1));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.addValidator(new ForeignDatabaseValidator(Lcfmas.class, new String[] { "lcfId", "orgId" }, 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", "fromStoreId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", "toStoreId", 2));
        block.registerLOVBean("fromStoreId", LOVBeanMarks.STOREMAS());
        block.registerLOVBean("toStoreId", LOVBeanMarks.STOREMAS());
        // orgId and lcfId are read-only because the defaults applier copies them from the Lcfmas
        // value context.
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("lcfId");
        block.registerFormGroup("lcfmasGroup1", bundle.getString("LCFMAS_GROUP_1"));
        block.registerFormGroup("lcfmasGroup2", bundle.getString("LCFMAS_GROUP_2"));
        return block;
    }
    /**
     * Fields initialise in declaration order before the constructor body runs. bundle and
     * applicationHome must therefore stay above the two block fields, whose factory methods read
     * them and would otherwise see null.
     */
    private static final Log LOG = LogFactory.getLog(LCFMAS.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("lcfmas", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome = new ApplicationHome(LCFMAS.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block lcfmasBlock = createLcfmasBlock();
    private final Block lcfmasStoreBlock = createLcfmasStoreBlock();
    private final Master master;
    private final View masterView;

    /**
     * Nesting must happen before the Master is built over the header block. The view is built
     * last, from the finished master and the application's config properties.
     */
    public LCFMAS() {
        this.lcfmasBlock.addSubBlock(lcfmasStoreBlock);
        this.master = new Master(lcfmasBlock);
        this.master.addValueContext(applicationHome);
        this.master.setSecurityControl(new DefaultSecurityControl());
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        this.masterView = MasterViewBuilder.buildMasterView(master, appConfig);
    }
}
