/*
 * Assembles the maintenance application for Mlvessel records and their MlvesselMlowner detail
 * rows. Field initializers build the ApplicationHome and both blocks before the constructor body
 * runs. The constructor nests the detail block under the vessel block and wraps the vessel block
 * in a Master that carries the ApplicationHome and a DefaultSecurityControl. It then builds the
 * view from the loaded app config and installs GenerateVslIdAction on it. The getters hand these
 * same instances to the framework, and close cleans up the view.
 */
package com.solrolin.app.mlvessel;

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
import com.bririren.pst.entity.Mlowner;
import com.bririren.pst.entity.Mlvessel;
import com.bririren.pst.entity.MlvesselMlowner;
import com.bririren.pst.entity.Mlvsltype;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MLVESSEL extends AbstractApplication {
    
    /**
     * Used by close to record a failed view cleanup.
     */
    private static final Log LOG = LogFactory.getLog(MLVESSEL.class);
    /**
     * Must stay above mlvesselBlock and mlvesselMlownerBlock: field initializers run in textual
     * order and both create methods call bundle.getString, so a later position would leave bundle
     * null when they run.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("mlvessel", BundleControl.getAppBundleControl());
    /**
     * The application name is the simple class name "MLVESSEL"; charset, location, org and user
     * come from EpbSharedObjects at construction time.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(MLVESSEL.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block mlvesselBlock = createMlvesselBlock();
    private final Block mlvesselMlownerBlock = createMlvesselMlownerBlock();
    /**
     * Assigned in the constructor because it needs mlvesselBlock after the sub-block link is made.
     */
    private final Master master;
    private final View masterView;
    
    public MLVESSEL() {
        // Only mlvesselBlock is handed to Master, so the owner block reaches the master only
        // through this link.
        mlvesselBlock.addSubBlock(mlvesselMlownerBlock);
        
        master = new Master(mlvesselBlock);
        // The DBT setups call findApplicationHome and, when it returns null, add a NEVER_TRUE
        // clause so their queries match nothing.
        master.addValueContext(applicationHome);
        
        // Installed before the view is built, so the view is created from a master that already
        // has its security control.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        master.setSecurityControl(securityControl);
        
        // Built last of the master setup; the config is loaded for this application with the flag
        // set to true.
        masterView = MasterViewBuilder.buildMasterView(master, ConfigUtility.loadAppConfig(this, true));
        
        // Needs masterView, so it can only be created after the view exists; it is bound to
        // mlvesselBlock, so its update works on vessel records.
        Action generateVslIdAction = new GenerateVslIdAction(masterView, mlvesselBlock);
        // The same action instance is installed as a component and as the only menu item, so both
        // share one label and behaviour.
        MasterViewBuilder.installComponent(masterView, mlvesselBlock, generateVslIdAction);
        MasterViewBuilder.installMenuItem(masterView, mlvesselBlock, new Action[] {generateVslIdAction} );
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
        // A new array is returned on each call, vessel block first, then owner block.
        return new Block[] {mlvesselBlock, mlvesselMlownerBlock};
    }
    
    /**
     * closeCondition is not consulted; the result is 0 when view cleanup succeeds and 1 when it
     * throws anything, with the throwable logged.
     */
    @Override
    public int close(int closeCondition) {
        try {
            masterView.cleanup();
            
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            
            return 1;
        }
    }
    
    /**
     * Sets up the vessel block: vslId and vsltypeId are required, vslId must be unique among
     * Mlvessel rows, and vsltypeId and mlownerId must exist in Mlvsltype and Mlowner. Lookup lists
     * serve the type, owner and both user ID fields, and two form groups take their labels from
     * the bundle.
     */
    private Block createMlvesselBlock() {
        Block block = new Block(Mlvessel.class, MlvesselDBT.class);
        // New vessel rows get statusFlg 'A' from this applier.
        block.setDefaultsApplier(new MlvesselDefaultsApplier());
        /*  TRANSFORM SUPPORT START   */
        block.addTransformSupport(SystemConstantMarks._ComStkFlg());
        block.addTransformSupport(SystemConstantMarks.Mlvessel_StatusFlg());
        block.addTransformSupport(PQMarks.Mlvsltype_Name());
        block.addTransformSupport(PQMarks.Mlowner_Name());
        /*  TRANSFORM SUPPORT END     */
        /*  VALIDATOR START   */
        block.addValidator(new NotNullValidator("vslId", 2));
        block.addValidator(new NotNullValidator("vsltypeId", 2));
        // The unique check covers vslId alone, so two vessels cannot share a vslId even if
        // GenerateVslIdAction returns one already used.
        block.addValidator(new UniqueDatabaseValidator(Mlvessel.class, new String[] {"vslId"}, 1));
        block.addValidator(new ForeignDatabaseValidator(Mlvsltype.class, "vsltypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Mlowner.class, "mlownerId", 2));
        /*  VALIDATOR END     */
        /*  DATA SUPPORT START    */
        block.registerLOVBean("vsltypeId", LOVBeanMarks.VSLTYPE());
        block.registerLOVBean("mlownerId", LOVBeanMarks.MLOWNERFORVSL());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        /*  DATA SUPPORT END      */
        /*  FORM GROUP START      */
        block.registerFormGroup("mlvesselGroup1", bundle.getString("MLVESSEL_GROUP_1"));
        block.registerFormGroup("mlvesselGroup2", bundle.getString("MLVESSEL_GROUP_2"));
        /*  FORM GROUP END        */
        
        return block;
    }
    
    /**
     * Sets up the owner detail block. Each row needs a vslId and an mlownerId, the pair must be
     * unique, and each must exist in Mlvessel and Mlowner. Its vslId field is read-only because
     * the defaults applier copies it from the parent vessel; the form groups repeat those of the
     * vessel block.
     */
    private Block createMlvesselMlownerBlock() {
        Block block = new Block(MlvesselMlowner.class, MlvesselMlownerDBT.class);
        block.setDefaultsApplier(new MlvesselMlownerDefaultsApplier());
        /*  TRANSFORM SUPPORT START   */
        block.addTransformSupport(PQMarks.Mlowner_Name());
        /*  TRANSFORM SUPPORT END     */
        /*  VALIDATOR START   */
        block.addValidator(new NotNullValidator("vslId", 2));
        block.addValidator(new NotNullValidator("mlownerId", 2));
        // Uniqueness is on the pair, so one vessel can list many owners but the same owner only
        // once.
        block.addValidator(new UniqueDatabaseValidator(MlvesselMlowner.class, new String[] {"vslId", "mlownerId"}, 1));
        block.addValidator(new ForeignDatabaseValidator(Mlvessel.class, "vslId", 2));
        block.addValidator(new ForeignDatabaseValidator(Mlowner.class, "mlownerId", 2));
        /*  VALIDATOR END     */
        /*  DATA SUPPORT START    */
        block.registerLOVBean("mlownerId", LOVBeanMarks.MLOWNER2());
        /*  DATA SUPPORT END      */
        block.registerReadOnlyFieldName("vslId");
        /*  FORM GROUP START      */
        block.registerFormGroup("mlvesselGroup1", bundle.getString("MLVESSEL_GROUP_1"));
        block.registerFormGroup("mlvesselGroup2", bundle.getString("MLVESSEL_GROUP_2"));
        /*  FORM GROUP END        */
        
        return block;
    }
}
