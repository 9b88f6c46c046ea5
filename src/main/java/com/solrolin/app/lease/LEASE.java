/*
 * Builds a two-level lease maintenance screen: a header block over Leasemas rows with a child
 * block over Leasedtl rows. Each block is wired to its own query class (LeasemasDBT, LeasedtlDBT)
 * and its own defaults applier, plus display transforms, validators, lookup lists, read-only
 * fields and form groups. The constructor builds the header and detail blocks, nests the detail
 * under the header, and wraps the header in a Master that carries the application home and a
 * security control. It then builds the view from the app config. getBlocks exposes both blocks,
 * and close tears the view down.
 */
package com.solrolin.app.lease;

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
import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.EpTerm;
import com.bririren.pst.entity.Leasedtl;
import com.bririren.pst.entity.Leasemas;
import com.bririren.pst.entity.Projmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;

import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LEASE extends AbstractApplication {

    /**
     * Field initializers run before the constructor body, so the bundle and the application home
     * already exist when createLeasemasBlock and createLeasedtlBlock read them; moving these
     * assignments into the constructor after those calls would break both builders.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("lease", BundleControl.getAppBundleControl());//NOI18N
    /**
     * Captures the session's charset, location, org and user once per screen. Both defaults
     * appliers wrap this same instance, and LeasemasDefaultsApplier takes the new header's orgId
     * from its home org.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(
            LEASE.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());
    private final Block leasemasBlock;
    private final Block leasedtlBlock;
    private final Master master;
    private final View masterView;

    public LEASE() {
        // The detail block must be attached as a sub-block before the Master is created, so the
        // Master sees the complete header/detail tree.
        this.leasemasBlock = createLeasemasBlock();
        this.leasedtlBlock = createLeasedtlBlock();
        leasemasBlock.addSubBlock(leasedtlBlock);
        this.master = new Master(leasemasBlock);
        // Registers the home as a value context on the Master, alongside the blocks that query and
        // default rows.
        this.master.addValueContext(applicationHome);
        this.master.setSecurityControl(new DefaultSecurityControl());
        // The view is built last, after the Master has its value context and security control,
        // from the app config loaded for this class.
        this.masterView = MasterViewBuilder.buildMasterView(
                master, ConfigUtility.loadAppConfig(this, true));
    }

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return masterView;
    }

    public Block[] getBlocks() {
        // A new array on each call, header first and detail second.
        return new Block[]{leasemasBlock, leasedtlBlock};
    }

    /**
     * closeCondition is not consulted; the result is 0 when cleanup succeeds and 1 when anything
     * is thrown, which is logged rather than propagated.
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

    private Block createLeasemasBlock() {
        Block block = new Block(Leasemas.class, LeasemasDBT.class);
        block.setDefaultsApplier(new LeasemasDefaultsApplier(
                new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(SystemConstantMarks.Leasemas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Accmas_AccName());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addAutomator(AutomatorMarks.CustIdAutomator());
        // The fields checked for null here (orgId, statusFlg, taxFlg, amt, deposit) are the ones
        // LeasemasDefaultsApplier fills, so a fresh header passes those checks. leaseId, custId,
        // currId and taxId are still left for the user to supply.
        block.addValidator(new NotNullValidator("leaseId", 2));//NOI18N
        block.addValidator(new NotNullValidator("orgId", 2));//NOI18N
        block.addValidator(new NotNullValidator("statusFlg", 2));//NOI18N
        block.addValidator(new NotNullValidator("custId", 2));//NOI18N
        block.addValidator(new NotNullValidator("currId", 2));//NOI18N
        block.addValidator(new NotNullValidator("taxId", 2));//NOI18N
        block.addValidator(new NotNullValidator("taxFlg", 2));//NOI18N
        block.addValidator(new NotNullValidator("amt", 2));//NOI18N
        block.addValidator(new NotNullValidator("deposit", 2));//NOI18N
        // Uniqueness is on the pair, so leaseId L1 may exist once in org O1 and once in org O2,
        // but not twice in O1.
        block.addValidator(new UniqueDatabaseValidator(Leasemas.class, new String[]{"leaseId", "orgId"}, 1));//NOI18N
        // Each foreign check ties a header field to the entity it names, such as orgId to EpOrg
        // and custId to Customer.
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));//NOI18N
        block.addValidator(new ForeignDatabaseValidator(EpTerm.class, "termId", 2));//NOI18N
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));//NOI18N
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, "deptId", 2));//NOI18N
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, "accId", 2));//NOI18N
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, "taxId", 2));//NOI18N
        block.addValidator(new ForeignDatabaseValidator(Customer.class, "custId", 2));//NOI18N
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, "currId", 2));//NOI18N
        // Lookup lists are keyed by field name; the ten analysis ids each get their own list,
        // while both user-id fields share the user list.
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());//NOI18N
        block.registerLOVBean("termId", LOVBeanMarks.TERM());//NOI18N
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());//NOI18N
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());//NOI18N
        block.registerLOVBean("accId", LOVBeanMarks.ACCMAS());//NOI18N
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());//NOI18N
        block.registerLOVBean("currId", LOVBeanMarks.CURR());//NOI18N
        block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());//NOI18N
        block.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());//NOI18N
        block.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());//NOI18N
        block.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());//NOI18N
        block.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());//NOI18N
        block.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());//NOI18N
        block.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());//NOI18N
        block.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());//NOI18N
        block.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());//NOI18N
        block.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());//NOI18N
        block.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());//NOI18N
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());//NOI18N
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());//NOI18N
        // orgId is read-only because the defaults applier sets it from the home org; the billing
        // fields that follow are also marked read-only.
        block.registerReadOnlyFieldName("orgId");//NOI18N
        block.registerReadOnlyFieldName("lastBillDate");//NOI18N
        block.registerReadOnlyFieldName("balanceAmt");//NOI18N
        block.registerReadOnlyFieldName("totalBillAmt");//NOI18N
        block.registerReadOnlyFieldName("billMonth");//NOI18N
        // leaseGroup1 and leaseGroup5 are shared with the detail block, while leaseGroup2 and
        // leaseGroup3 appear only on the header.
        block.registerFormGroup("leaseGroup1", bundle.getString("LEASE_GROUP_1"));
        block.registerFormGroup("leaseGroup2", bundle.getString("LEASE_GROUP_2"));
        block.registerFormGroup("leaseGroup3", bundle.getString("LEASE_GROUP_3"));
        block.registerFormGroup("leaseGroup5", bundle.getString("LEASE_GROUP_5"));
        return block;
    }

    private Block createLeasedtlBlock() {
        Block block = new Block(Leasedtl.class, LeasedtlDBT.class);
        block.setDefaultsApplier(new LeasedtlDefaultsApplier(
                new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(SystemConstantMarks.Leasedtl_StatusFlg());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpApp_SrcCodeName());
        block.addValidator(new NotNullValidator("leaseId", 2));//NOI18N
        block.addValidator(new NotNullValidator("statusFlg", 2));//NOI18N
        block.addValidator(new NotNullValidator("orgId", 2));//NOI18N
        // The composite foreign check requires each detail's leaseId and orgId pair to match an
        // existing Leasemas row.
        block.addValidator(new ForeignDatabaseValidator(Leasemas.class, new String[]{"leaseId", "orgId"}, 2));//NOI18N
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));//NOI18N
        // These three fields are filled by LeasedtlDefaultsApplier: statusFlg is set to 'A', and
        // leaseId and orgId are copied from the current header.
        block.registerReadOnlyFieldName("orgId");//NOI18N
        block.registerReadOnlyFieldName("leaseId");//NOI18N
        block.registerReadOnlyFieldName("statusFlg");//NOI18N
        // leaseGroup4 is registered only on the detail block.
        block.registerFormGroup("leaseGroup1", bundle.getString("LEASE_GROUP_1"));
        block.registerFormGroup("leaseGroup4", bundle.getString("LEASE_GROUP_4"));
        block.registerFormGroup("leaseGroup5", bundle.getString("LEASE_GROUP_5"));
        return block;
    }
    private static final Log LOG = LogFactory.getLog(LEASE.class);
}
