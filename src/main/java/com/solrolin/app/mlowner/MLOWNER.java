/*
 * Assembles the MLOWNER application from three blocks, for Mlowner, MlownerDtl and MlownerRef.
 * Each block has its own buffering thread, defaults applier, validators, lookups and form groups,
 * and all three are joined into one master-detail tree under a Master that is rendered by a built
 * view. Field initializers run in declaration order before the constructor body. That order makes
 * bundle and applicationHome ready before the create methods use them. The constructor then links
 * the sub-blocks, registers the home as a value context, sets security and builds the view.
 */
package com.solrolin.app.mlowner;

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
import com.bririren.pst.entity.Csmas;
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.Mlowner;
import com.bririren.pst.entity.MlownerDtl;
import com.bririren.pst.entity.MlownerRef;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.delegate.PasswordRendererDelegate;

import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MLOWNER extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return masterView;
    }

    /**
     * Builds a new array on each call, with the root block first and then its two sub-blocks.
     */
    public Block[] getBlocks() {
        return new Block[]{mlownerBlock, mlownerDtlBlock, mlownerRefBlock};
    }

    /**
     * Returns 0 on clean shutdown and 1 when view cleanup throws anything, Errors included, which
     * is logged instead of propagated; closeCondition is not read.
     */
    public int close(int closeCondition) {
        try {
            masterView.cleanup();
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }

        return 0;
    }

    /**
     * Builds the root block, with a defaults applier bound to this application's home so new rows
     * get home-based values.
     */
    private Block createMlownerBlock() {
        Block block = new Block(Mlowner.class, MlownerDBT.class);
        block.setDefaultsApplier(new MlownerDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

        block.addTransformSupport(SystemConstantMarks.Mlowner_OwnerType());
        block.addTransformSupport(SystemConstantMarks._AutoEmailFlg());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());

        // mlownerId is required and checked for uniqueness among Mlowner rows; the city, state and
        // country ids are checked against their own entity tables.
        block.addValidator(new NotNullValidator("mlownerId", 2));
        block.addValidator(new UniqueDatabaseValidator(Mlowner.class, new String[]{
                    "mlownerId"
                }, 1));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));

        // Automators are added for city and state ids only; country has a lookup and a validator
        // but no automator.
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());

        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        // Group titles come from the bundle; a missing key makes getString throw
        // MissingResourceException while the application is being built.
        block.registerFormGroup("mlownerGroup1", bundle.getString("MLOWNER_GROUP_1"));
        block.registerFormGroup("mlownerGroup2", bundle.getString("MLOWNER_GROUP_2"));
        return block;

    }

    /**
     * Builds the MlownerDtl block; its defaults applier needs no home, because it reads the parent
     * id from a value context.
     */
    private Block createMlownerDtlBlock() {
        Block block = new Block(MlownerDtl.class, MlownerDtlDBT.class);
        block.setDefaultsApplier(new MlownerDtlDefaultsApplier());

        block.addTransformSupport(SystemConstantMarks._InclEmailFlg());
        block.addTransformSupport(SystemConstantMarks._CcFlg());

        // The unique key lists only userId, so a user id may appear once across all MlownerDtl
        // rows, not merely once per owner.
        block.addValidator(new NotNullValidator("mlownerId", 2));
        block.addValidator(new NotNullValidator("userId", 2));
        block.addValidator(new NotNullValidator("userPwd", 2));
        block.addValidator(new NotNullValidator("pwd", 2));
        block.addValidator(new UniqueDatabaseValidator(MlownerDtl.class, new String[]{
                    "userId"
                }, 1));
        block.addValidator(new ForeignDatabaseValidator(Mlowner.class, new String[]{
                    "mlownerId"
                }, 2));

        // mlownerId is not editable here, because MlownerDtlDefaultsApplier copies it from the
        // parent Mlowner context.
        block.registerReadOnlyFieldName("mlownerId");
        // Only userPwd gets the password renderer; pwd is required but rendered normally.
        block.registerRendererDelegate("userPwd", new PasswordRendererDelegate("userPwd"));

        block.registerFormGroup("mlownerGroup1", bundle.getString("MLOWNER_GROUP_1"));
        block.registerFormGroup("mlownerGroup2", bundle.getString("MLOWNER_GROUP_2"));

        return block;

    }

    /**
     * Builds the MlownerRef block; its defaults applier uses the home to set orgId on new rows.
     */
    private Block createMlownerRefBlock() {
        Block block = new Block(MlownerRef.class, MlownerRefDBT.class);
        block.setDefaultsApplier(new MlownerRefDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

        block.addTransformSupport(PQMarks.EpOrg_Name());
        // Changing custId here fills the row's name from the matching customer record.
        block.addAutomator(new CustomizeCustIdAutomator());

        block.addValidator(new NotNullValidator("mlownerId", 2));
        // Uniqueness covers the triple orgId, mlownerId, custId, so one customer can be linked to
        // one owner once per org.
        block.addValidator(new UniqueDatabaseValidator(MlownerRef.class, new String[]{
                    "orgId", "mlownerId", "custId"
                }, 1));
        block.addValidator(new ForeignDatabaseValidator(Mlowner.class, new String[]{
                    "mlownerId"
                }, 2));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        // Uses the mapping form of the validator: the row's custId is matched against the Csmas
        // field csId.
        block.addValidator(new ForeignDatabaseValidator(Csmas.class, new String[]{
                    "csId"
                }, new String[]{
                    "custId"
                }, 2));

        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("custId", LOVBeanMarks.CSMAS());
        block.registerReadOnlyFieldName("mlownerId");
        block.registerFormGroup("mlownerGroup1", bundle.getString("MLOWNER_GROUP_1"));
        block.registerFormGroup("mlownerGroup2", bundle.getString("MLOWNER_GROUP_2"));

        return block;

    }

    /**
     * Shared logger for failures during close.
     */
    private static final Log LOG = LogFactory.getLog(MLOWNER.class);

    /**
     * Resolved when the object is built; a missing mlowner bundle throws before any block exists.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("mlowner", BundleControl.getAppBundleControl());
    /**
     * Captures the session's charset, location, org and user once, at construction, under this
     * class's simple name.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(MLOWNER.class.getSimpleName(), EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * These initializers call the create methods, so bundle and applicationHome must stay declared
     * above them; moved below, they would still be null here.
     */
    private final Block mlownerBlock = createMlownerBlock();
    private final Block mlownerRefBlock = createMlownerRefBlock();
    private final Block mlownerDtlBlock = createMlownerDtlBlock();

    private final Master master;
    private final View masterView;

    /**
     * Creates a new MLOWNER object.
     */
    public MLOWNER() {
        // Both sub-blocks are attached to the root, which makes MlownerDtl and MlownerRef details
        // of Mlowner in the master.
        this.mlownerBlock.addSubBlock(mlownerDtlBlock);
        this.mlownerBlock.addSubBlock(mlownerRefBlock);
        this.master = new Master(this.mlownerBlock);
        // Makes the home available to the master's value contexts in addition to the defaults
        // appliers that already hold it.
        this.master.addValueContext(this.applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        this.master.setSecurityControl(securityControl);
        // The view is built last, after the block tree, the value context and security are all in
        // place.
        this.masterView = MasterViewBuilder.buildMasterView(this.master, ConfigUtility.loadAppConfig(this, true));

    }
}
