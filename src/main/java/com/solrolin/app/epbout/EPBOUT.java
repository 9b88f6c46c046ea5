/*
 * Assembles a master-detail maintenance screen over EpbmasOut records, with EpbmasOutTab records
 * beneath each one, plus a single-selection action that asks a web service to synchronize the
 * selected record. Field initializers run in declaration order, so the bundle and applicationHome
 * exist before the two create methods build the blocks that read them. The constructor then links
 * the tab block under the header block, wraps the header block in a Master that carries the
 * application home as a value context, builds the view, and installs the sync action. close tears
 * the view down and reports the outcome as 0 or 1.
 */
package com.solrolin.app.epbout;

import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.Master;
import com.bririren.framework.MasterViewBuilder;
import com.bririren.framework.NotNullValidator;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.persistence.validator.UniqueDatabaseValidator;
import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.EpLoc;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.EpSynTable;
import com.bririren.pst.entity.Epbmas;
import com.bririren.pst.entity.EpbmasOut;
import com.bririren.pst.entity.EpbmasOutTab;
import com.bririren.pst.entity.Supplier;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EPBOUT extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return masterView;
    }

    /**
     * Lists the header block before the tab block; a new array is built on each call.
     */
    public Block[] getBlocks() {
        return new Block[] {
                    epbmasOutBlock, epbmasOutTabBlock
                };
    }

    /**
     * closeCondition is not consulted; any Throwable from cleanup, errors included, is logged and
     * turned into a return of 1 instead of propagating, so callers must check the result.
     */
    public int close(int closeCondition) {
        try {
            this.masterView.cleanup();
            return 0;
        } catch (Throwable ex) {
            this.LOG.error(this, ex);
            return 1;
        }
    }

    /**
     * Builds the header block: the defaults applier gets its own ApplicationHomeVariable, name
     * transforms are attached for both EPB ids, the outgoing org and location, customer and
     * supplier, and three automators are added, of which InLocIdAutomator fills inOrgId and
     * inLocName from inLocId.
     */
    private Block createEpbmasOutBlock() {
        Block block;

        block = new Block(EpbmasOut.class, EpbmasOutDBT.class);
        block.setDefaultsApplier(new EpbmasOutDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));
        block.addTransformSupport(PQMarks.Epbmas_FromEpbName());
        block.addTransformSupport(PQMarks.Epbmas_ToEpbName());
        block.addTransformSupport(PQMarks.EpOrg_OutOrgName());
        block.addTransformSupport(PQMarks.EpLoc_OutLocName());
        block.addTransformSupport(PQMarks.Customer_Name());
        block.addTransformSupport(PQMarks.Supplier_Name());
        block.addAutomator(new OutOrgIdAutomator());
        block.addAutomator(new OutLocIdAutomator());
        block.addAutomator(new InLocIdAutomator());
        // Both ends of the link are required, the fromEpbId and toEpbId pair must be unique among
        // EpbmasOut rows, and each referenced id must exist; the customer and supplier checks
        // match on custId or suppId together with orgId.
        block.addValidator(new NotNullValidator("fromEpbId", 2));
        block.addValidator(new NotNullValidator("toEpbId", 2));
        block.addValidator(new UniqueDatabaseValidator(EpbmasOut.class, new String[] {
                        "fromEpbId", "toEpbId"
                    }, 1));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", "outOrgId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpLoc.class, "locId", "outLocId", 2));
        block.addValidator(new ForeignDatabaseValidator(Epbmas.class, "epbId", "fromEpbId", 2));
        block.addValidator(new ForeignDatabaseValidator(Epbmas.class, "epbId", "toEpbId", 2));
        block.addValidator(new ForeignDatabaseValidator(Customer.class, new String[] {
                        "custId", "orgId"
                    }, 2));
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[] {
                        "suppId", "orgId"
                    }, 2));
        // Each lookup field gets a lookup bean; fromEpbId and toEpbId share the EPB list, and the
        // two user fields share the USER list.
        block.registerLOVBean("outOrgId", LOVBeanMarks.ORG());
        block.registerLOVBean("outLocId", LOVBeanMarks.LOC());
        block.registerLOVBean("fromEpbId", LOVBeanMarks.EPB());
        block.registerLOVBean("toEpbId", LOVBeanMarks.EPB());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        // Group titles come from the epbout bundle; a missing key makes getString throw
        // MissingResourceException while the field initializers run, so construction fails.
        block.registerFormGroup("epboutGroup1", this.bundle.getString("EPBOUT_GROUP_1"));
        block.registerFormGroup("epboutGroup2", this.bundle.getString("EPBOUT_GROUP_2"));
        return block;
    }

    /**
     * Builds the detail block: fromEpbId, toEpbId and tableName are required and unique together,
     * the fromEpbId and toEpbId pair must match an existing EpbmasOut row, and tableName must
     * exist in EpSynTable.
     */
    private Block createEpbmasOutTabBlock() {
        Block block;

        block = new Block(EpbmasOutTab.class, EpbmasOutTabDBT.class);
        block.setDefaultsApplier(new EpbmasOutTabDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addValidator(new NotNullValidator("fromEpbId", 2));
        block.addValidator(new NotNullValidator("toEpbId", 2));
        block.addValidator(new NotNullValidator("tableName", 2));
        block.addValidator(new UniqueDatabaseValidator(EpbmasOutTab.class, new String[] {
                        "fromEpbId", "toEpbId", "tableName"
                    }, 1));
        block.addValidator(new ForeignDatabaseValidator(EpbmasOut.class, new String[] {
                        "fromEpbId", "toEpbId"
                    }, 2));
        block.addValidator(new ForeignDatabaseValidator(Epbmas.class, "epbId", "fromEpbId", 2));
        block.addValidator(new ForeignDatabaseValidator(Epbmas.class, "epbId", "toEpbId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpSynTable.class, "tableName", 2));
        block.registerLOVBean("tableName", LOVBeanMarks.EPTABLE());
        // The two link ids are read-only here because EpbmasOutTabDefaultsApplier copies them from
        // the parent EpbmasOut context instead of having them typed.
        block.registerReadOnlyFieldName("fromEpbId");
        block.registerReadOnlyFieldName("toEpbId");
        // Registers the same two group names and titles as the header block.
        block.registerFormGroup("epboutGroup1", this.bundle.getString("EPBOUT_GROUP_1"));
        block.registerFormGroup("epboutGroup2", this.bundle.getString("EPBOUT_GROUP_2"));
        return block;
    }
    private static final Log LOG = LogFactory.getLog(EPBOUT.class);
    /**
     * Declared before applicationHome and both blocks because initializers run top to bottom and
     * the create methods read this.bundle; placed below them it would still be null when they run.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("epbout", BundleControl.getAppBundleControl());
    /**
     * Captures charset, location, org and user from EpbSharedObjects once, at construction; it is
     * then the Master's value context and the source of each ApplicationHomeVariable.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(EPBOUT.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * Must stay below bundle and applicationHome for the same ordering reason.
     */
    private final Block epbmasOutBlock = this.createEpbmasOutBlock();
    private final Block epbmasOutTabBlock = this.createEpbmasOutTabBlock();
    private final Master master;
    private final View masterView;

    public EPBOUT() {
        Action action;

        // The tab block is attached before the Master is created around the header block, so the
        // Master and its view are built with the detail already in place.
        this.epbmasOutBlock.addSubBlock(this.epbmasOutTabBlock);
        this.master = new Master(this.epbmasOutBlock);
        this.master.addValueContext(this.applicationHome);
        this.master.setSecurityControl(new DefaultSecurityControl());
        this.masterView = MasterViewBuilder.buildMasterView(this.master, ConfigUtility.loadAppConfig(this, true));

        // One action instance is installed both as a component and as a menu item, so both show
        // the name set in its constructor.
        action = new EpboutSynDataAction(this.masterView, this.epbmasOutBlock);
        EnquiryViewBuilder.installComponent(this.masterView, this.epbmasOutBlock, action);
        EnquiryViewBuilder.installMenuItem(this.masterView, this.epbmasOutBlock, new Action[] {
                    action
                });
    }
}
