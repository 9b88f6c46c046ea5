/*
 * Defines the invoice-number master screen: an Oinvmas block with a Taxdtl sub block, wrapped in a
 * Master that is scoped by an ApplicationHome built from the shared session values. Field
 * initializers create the bundle, the home and both blocks in turn. The constructor then links the
 * sub block, builds the view from the app config and installs two custom actions: one generates
 * entries and one changes a row's status through a remote call. Each block loads its rows through
 * its own DBT class, and close releases the view.
 */
package com.solrolin.app.oinvmas;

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
import com.bririren.pst.entity.EpLoc;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.Oinvmas;
import com.bririren.pst.entity.Taxdtl;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OINVMAS extends AbstractApplication {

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
        // The order fixes block indexes: index 0 is the Oinvmas block and index 1 is the Taxdtl
        // block. TaxdtlDBT's searchingBlockIndex counts only the sub blocks, so there Taxdtl is 0.
        return new Block[]{oinvmasBlock,taxdtlBlock};
    }


    /**
     * Returns 0 after the view is cleaned up, or 1 if cleanup throws anything. The error is
     * logged, not rethrown, so the caller sees only the code.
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
     * Builds the header block. Its defaults applier reads session values through an
     * ApplicationHomeVariable wrapper around the shared home. A duplicated row gets its status
     * reset by OinvmasDuplicateResetter.
     */
    private Block createOinvmasBlock() {
        Block block = new Block(Oinvmas.class, OinvmasDBT.class);
        block.setDefaultsApplier(new OinvmasDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.setDuplicateResetter(new OinvmasDuplicateResetter());
        block.addTransformSupport(SystemConstantMarks.Oinvmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._LocContFlg());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("ypFrom", 2));
        block.addValidator(new NotNullValidator("ypTo", 2));
        block.addValidator(new NotNullValidator("dateFrom", 2));
        block.addValidator(new NotNullValidator("toFrom", 2));
        block.addValidator(new NotNullValidator("statusFlg", 2));
        block.addValidator(new NotNullValidator("locContFlg", 2));
        // The six fields together form the uniqueness key. Two rows may share an org and a
        // year-period range as long as the prefix or the number range differs.
        block.addValidator(new UniqueDatabaseValidator(Oinvmas.class, new String[]{"orgId", "ypFrom", "ypTo", "oinvPrefix", "startNo", "stopNo"}, 1));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpLoc.class, "locId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, "taxId", 2));
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
        block.registerLOVBean("locId", LOVBeanMarks.LOC());
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        // orgId and statusFlg are registered read-only. Within this package, statusFlg is set only
        // by OINVMASUpdateStatusAction, which copies the server's new value onto the row, and by
        // the duplicate resetter.
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("statusFlg");
        block.registerFormGroup("oinvmasGroup1", bundle.getString("OINVMAS_GROUP_1"));
        block.registerFormGroup("oinvmasGroup2", bundle.getString("OINVMAS_GROUP_2"));
        return block;
    }

    /**
     * Builds the tax detail block, which TaxdtlDBT loads. It reuses the header block's first two
     * form-group keys and titles and adds two more.
     */
    private Block createTaxdtlBlock() {
        Block block = new Block(Taxdtl.class, TaxdtlDBT.class);
      
        block.addTransformSupport(SystemConstantMarks.Taxdtl_TaxType());
        block.addTransformSupport(SystemConstantMarks.Vouline_AccType());
       
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpApp_SrcCodeName());
        block.registerFormGroup("oinvmasGroup1", bundle.getString("OINVMAS_GROUP_1"));
        block.registerFormGroup("oinvmasGroup2", bundle.getString("OINVMAS_GROUP_2"));
        block.registerFormGroup("oinvmasGroup3", bundle.getString("OINVMAS_GROUP_3"));
        block.registerFormGroup("oinvmasGroup4", bundle.getString("OINVMAS_GROUP_4"));

      
        return block;
    }
    
    private static final Log LOG = LogFactory.getLog(OINVMAS.class);
    /**
     * Initializers run top to bottom, so bundle and applicationHome must stay above oinvmasBlock.
     * createOinvmasBlock reads both, and they would still be null if declared below it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("oinvmas", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome = new ApplicationHome(OINVMAS.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block oinvmasBlock = createOinvmasBlock();
     private final Block taxdtlBlock = createTaxdtlBlock();
    private final Master master;
    private final View masterView;

    public OINVMAS() {
      // The sub block is attached before the Master is built from oinvmasBlock.
      oinvmasBlock.addSubBlock(taxdtlBlock);
      master = new Master(oinvmasBlock);
        // The DBT classes call findApplicationHome and fall back to a never-true clause when it
        // gives null, so this registration decides whether any rows load.
        master.addValueContext(applicationHome);
        master.setSecurityControl(new DefaultSecurityControl());
        masterView = MasterViewBuilder.buildMasterView(master, ConfigUtility.loadAppConfig(this, true));
        // Block view 0 is the Oinvmas block, following the order in getBlocks.
        MasterViewBuilder.setStandardModificationEnabled(masterView, 0, false);
        
        // Both actions are installed as components and as menu items, each with block view index
        // -1.
        Action OINVMASAutoGenAction1 = new OINVMASAutoGenAction(applicationHome);
        Action OINVMASUpdateStatusAction1 = new OINVMASUpdateStatusAction(masterView, -1)
;        
        MasterViewBuilder.installComponent(masterView, -1, OINVMASAutoGenAction1);
        MasterViewBuilder.installComponent(masterView, -1, OINVMASUpdateStatusAction1);

        MasterViewBuilder.installMenuItem(masterView, -1, new Action[]{OINVMASAutoGenAction1});
         MasterViewBuilder.installMenuItem(masterView, -1, new Action[]{OINVMASUpdateStatusAction1});
    }
}
