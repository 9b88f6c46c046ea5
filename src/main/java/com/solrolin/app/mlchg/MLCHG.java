/*
 * Builds a two-level master-detail application with a Mlchg header block that holds a MlchgOrg sub
 * block, wrapped in a Master and rendered into a View. Fields initialise in declaration order
 * before the constructor body runs, so the bundle and applicationHome already exist when the block
 * factories read them. The constructor links the blocks, gives the Master the session's
 * ApplicationHome as a value context and a security control, and builds the view last. The
 * accessors hand these objects to the framework, and close releases the view.
 */
package com.solrolin.app.mlchg;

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
import com.bririren.pst.entity.Accmas;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.Mlchg;
import com.bririren.pst.entity.MlchgOrg;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MLCHG extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(MLCHG.class);
    /**
     * Must stay declared above both block fields, because the block factories call
     * bundle.getString during field initialisation and would hit a null bundle otherwise.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("mlchg", BundleControl.getAppBundleControl());
    /**
     * Built from the session's shared charset, location, org and user; it must precede
     * mlchgOrgBlock, whose defaults applier wraps this instance.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(MLCHG.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block mlchgBlock = createMlchgBlock();
    private final Block mlchgOrgBlock = createMlchgOrgBlock();
    private final Master master;
    private final View masterView;

    public MLCHG() {
        mlchgBlock.addSubBlock(mlchgOrgBlock);
        // Only the header block is passed in; the org block reaches the Master as the header's sub
        // block, attached just above.
        master = new Master(mlchgBlock);
        master.addValueContext(applicationHome);
        master.setSecurityControl(new DefaultSecurityControl());
        // Built after the value context and security control are set on the master.
        masterView = MasterViewBuilder.buildMasterView(master, ConfigUtility.loadAppConfig(this, true));
    }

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
        // Returns a new array on each call, header block first and org block second.
        return new Block[]{mlchgBlock, mlchgOrgBlock};
    }

    /**
     * closeCondition is not consulted; the result is 0 when the view cleans up and 1 when cleanup
     * throws.
     */
    @Override
    public int close(int closeCondition) {
        try {
            masterView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            // Catching Throwable means any cleanup failure is logged and reported through the
            // return code instead of propagating to the caller.
            LOG.error(this, throwable);
            return 1;
        }
    }

    /**
     * Header rows need a chgId that is present and unique across the Mlchg table, and they
     * transform the change flag through a system constant mark.
     */
    private Block createMlchgBlock() {
        Block block = new Block(Mlchg.class, MlchgDBT.class);

        block.addTransformSupport(SystemConstantMarks.Mldchg_ChgFlg());

        block.addValidator(new NotNullValidator("chgId", 2));
        block.addValidator(new UniqueDatabaseValidator(Mlchg.class, new String[]{"chgId"}, 1));

        // These group keys and titles are also registered on the org block, so both blocks share
        // the same form groups; getString throws MissingResourceException if a key is absent.
        block.registerFormGroup("mlchgGroup1", bundle.getString("MLCHG_GROUP_1"));
        block.registerFormGroup("mlchgGroup2", bundle.getString("MLCHG_GROUP_2"));
        return block;
    }

    /**
     * Org rows are keyed by the pair chgId and orgId, so one chgId may have many orgs but no org
     * twice. orgId must match an EpOrg row, and each sale and purchase account must match an
     * Accmas accId.
     */
    private Block createMlchgOrgBlock() {
        Block block = new Block(MlchgOrg.class, MlchgOrgDBT.class);
        // New rows get orgId from the home org and chgId from the parent Mlchg context.
        block.setDefaultsApplier(new MlchgOrgDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Accmas_SaleAccName());
        block.addTransformSupport(PQMarks.Accmas_PurAccName());

        block.addValidator(new NotNullValidator("chgId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new UniqueDatabaseValidator(MlchgOrg.class, new String[]{"chgId", "orgId"}, 1));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, "accId", "saleAccId", 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, "accId", "purAccId", 2));

        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("saleAccId", LOVBeanMarks.ACCMASORG());
        block.registerLOVBean("purAccId", LOVBeanMarks.ACCMASORG());

        // chgId is read-only because the defaults applier copies it from the header row.
        block.registerReadOnlyFieldName("chgId");

        block.registerFormGroup("mlchgGroup1", bundle.getString("MLCHG_GROUP_1"));
        block.registerFormGroup("mlchgGroup2", bundle.getString("MLCHG_GROUP_2"));
        return block;
    }
}
