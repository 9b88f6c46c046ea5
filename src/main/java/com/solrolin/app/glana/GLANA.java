/*
 * Defines a screen over two linked tables: a header block bound to Glana and a detail block bound
 * to GlanaDtl, each loaded through its own buffering thread class. The constructor builds the
 * application home from shared session values and nests the detail block under the header. It then
 * passes the header to a Master, which also receives the home as a value context and a security
 * control, and builds the view from loaded config. The framework reaches these parts through the
 * three getters, and close releases the view.
 */
package com.solrolin.app.glana;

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
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.persistence.validator.UniqueDatabaseValidator;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.EpSysLov;
import com.bririren.pst.entity.Glana;
import com.bririren.pst.entity.GlanaDtl;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GLANA extends AbstractApplication {
    
    private final ApplicationHome applicationHome;
    private final Block glanaBlock;
    private final Block glanaDtlBlock;
    private final Master master;
    private final View masterView;
    
    private static final Log LOG = LogFactory.getLog(GLANA.class);
    /**
     * Field initializers run before the constructor body, so the bundle is loaded by the time the
     * create methods read group labels from it; a missing key makes getString throw
     * MissingResourceException and aborts construction.
     */
    private final ResourceBundle bundle = java.util.ResourceBundle.getBundle("glana", BundleControl.getAppBundleControl());
    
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
        // Header first, then detail, matching the nesting set up in the constructor.
        return new Block[] {glanaBlock, glanaDtlBlock};
    }
    
    public GLANA() {

        applicationHome = new ApplicationHome(
                GLANA.class.getSimpleName(),
                EpbSharedObjects.getCharset(),
                EpbSharedObjects.getLocId(),
                EpbSharedObjects.getOrgId(),
                EpbSharedObjects.getUserId()
        );
        // Both blocks must exist, and the detail must be attached as a sub-block, before the
        // Master is built on the header block.
        glanaBlock = createGlanaBlock();
        glanaDtlBlock = createGlanaDtlBlock();
        glanaBlock.addSubBlock(glanaDtlBlock);
        master = new Master(glanaBlock);
        master.addValueContext(applicationHome);
        master.setSecurityControl(new DefaultSecurityControl());
        // Runs last because it needs the fully wired Master, including its value context and
        // security control.
        masterView = MasterViewBuilder.buildMasterView(master, ConfigUtility.loadAppConfig(this, true));
    }
    
    @Override
    public int close(int closeCondition) {
        
        // Returns 0 when the view cleans up and 1 if anything is thrown, logging the error instead
        // of letting it escape.
        try {
            masterView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }
    
    private Block createGlanaBlock() {

        Block block = new Block(Glana.class, GlanaDBT.class);
        
        block.addTransformSupport(PQMarks.EpSysLov_LovName());
        block.addValidator(new NotNullValidator("glanaId", 2));
        block.addValidator(new UniqueDatabaseValidator(Glana.class, new String[] {"glanaId"}, 1));
        block.addValidator(new ForeignDatabaseValidator(EpSysLov.class, "lovId", 2));
        block.registerLOVBean("lovId", LOVBeanMarks.LOVMAS());
        block.registerFormGroup("glanaGroup1", bundle.getString("GLANA_GROUP_1"));
        block.registerFormGroup("glanaGroup2", bundle.getString("GLANA_GROUP_2"));
        
        return block;
    }
    
    private Block createGlanaDtlBlock() {

        Block block = new Block(GlanaDtl.class, GlanaDtlDBT.class);

        // Fills glanaId on new detail rows from the header context; glanaId is also registered
        // read-only below, so this applier is what sets it.
        block.setDefaultsApplier(new GlanaDtlDefaultsApplier());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addValidator(new NotNullValidator("code", 2));
        block.addValidator(new NotNullValidator("glanaId", 2));
        // Uniqueness is checked on the combination of header id, code and org, so the same code
        // may repeat under one header for different orgs.
        block.addValidator(new UniqueDatabaseValidator(GlanaDtl.class, new String[] {"glanaId", "code", "orgId"}, 1));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.addValidator(new ForeignDatabaseValidator(Glana.class, new String[] {"glanaId"}, 2));
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerReadOnlyFieldName("glanaId");
        block.registerFormGroup("glanaGroup1", bundle.getString("GLANA_GROUP_1"));
        block.registerFormGroup("glanaGroup2", bundle.getString("GLANA_GROUP_2"));
        
        return block;
    }

}
