/*
 * Sets up a master-detail maintenance screen. Each EpbdocOut header record has two column lists
 * under it, EpbdocOutTabCol and EpbdoclineOutTabCol. Field initializers build the resource bundle,
 * the application home and the three blocks; each block gets its entity class, its query class,
 * validators, list-of-values beans, transforms and form groups. The constructor then nests both
 * column blocks under the header block and wraps the header in a Master with the application home
 * as value context and a security control. It builds the view from the loaded app config, and
 * close later cleans that view up.
 */
package com.solrolin.app.epbdocout;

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
import com.bririren.pst.entity.EpLoc;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.EpbdocOut;
import com.bririren.pst.entity.EpbdocOutTabCol;
import com.bririren.pst.entity.EpbdoclineOutTabCol;
import com.bririren.pst.entity.Epbexgtabcol;
import com.bririren.pst.entity.Epbmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;

import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EPBDOCOUT extends AbstractApplication {
    
    /**
     * Returns the same instance that the Master gets as a value context and that both detail
     * defaults appliers receive through ApplicationHomeVariable.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return masterView;
    }

    /**
     * Builds a new array on each call: the header block first, then the two detail blocks in the
     * order they were attached as sub-blocks.
     */
    public Block[] getBlocks() {
        return new Block[] {epbdocOutBlock, epbdocOutTabColBlock, epbdoclineOutTabColBlock};
    }
    
    /**
     * Gives 0 once the view is cleaned up and 1 if cleanup throws anything, errors included. The
     * throwable is logged and not rethrown, and closeCondition has no effect on the result.
     */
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
     * Every field initializer has run before this body starts, so the three blocks already exist
     * here. The Master is given only the header block, so the detail blocks are attached to it
     * first.
     */
    public EPBDOCOUT() {
        epbdocOutBlock.addSubBlock(epbdocOutTabColBlock);
        epbdocOutBlock.addSubBlock(epbdoclineOutTabColBlock);
        master = new Master(epbdocOutBlock);
        // The DBT setup methods look this up with findApplicationHome and fall back to a
        // never-true clause when none is found.
        master.addValueContext(applicationHome);
        master.setSecurityControl(new DefaultSecurityControl());
        // The view is built last, after the value context and security control are in place on the
        // Master.
        masterView = MasterViewBuilder.buildMasterView(master, ConfigUtility.loadAppConfig(this, true));
    }

    /**
     * A header is unique on epbId, toEpbId and srcCode together. The detail blocks use the same
     * three fields as their foreign key to EpbdocOut and copy them from the header when defaults
     * are applied.
     */
    private Block createEpbdocOutBlock() {
        Block block = new Block(EpbdocOut.class, EpbdocOutDBT.class);
        block.addTransformSupport(SystemConstantMarks.EpbdocOut_AccType());
        block.addTransformSupport(SystemConstantMarks.EpbdocOut_SrcCode());
        block.addTransformSupport(SystemConstantMarks._AutoFlg());
        block.addTransformSupport(PQMarks.Epbmas_Name());
        block.addTransformSupport(PQMarks.Epbmas_ToEpbName());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addAutomator(AutomatorMarks.AccIdAutomator());
        block.addAutomator(AutomatorMarks.LocIdAutomator());
        block.addValidator(new NotNullValidator("epbId", 2));
        block.addValidator(new NotNullValidator("toEpbId", 2));
        block.addValidator(new NotNullValidator("srcCode", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("accType", 2));
        block.addValidator(new NotNullValidator("accId", 2));
        // For example, two headers with epbId A, toEpbId B and srcCode S collide, while changing
        // only srcCode to T gives a distinct key.
        block.addValidator(new UniqueDatabaseValidator(EpbdocOut.class, new String[] {"epbId", "toEpbId", "srcCode"}, 1));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpLoc.class, "locId", 2));
        block.addValidator(new ForeignDatabaseValidator(Epbmas.class, "epbId", 2));
        // The two-name form checks a field whose name differs from the referenced one: toEpbId
        // here against Epbmas, and accId below against Csmas via csId.
        block.addValidator(new ForeignDatabaseValidator(Epbmas.class, "epbId", "toEpbId", 2));
        block.addValidator(new ForeignDatabaseValidator(Csmas.class, "csId", "accId", 2));
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("epbId", LOVBeanMarks.EPB());
        block.registerLOVBean("toEpbId", LOVBeanMarks.EPB());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("locId", LOVBeanMarks.LOC());
        block.registerLOVBean("accId", LOVBeanMarks.CSMAS2());
        // orgId is read-only on the form, yet it must still be non-null and exist in EpOrg.
        block.registerReadOnlyFieldName("orgId");
        // The group labels come from the bundle, which is why bundle is declared above the block
        // fields.
        block.registerFormGroup("epbdocoutGroup1", bundle.getString("EPBDOCOUT_GROUP_1"));
        block.registerFormGroup("epbdocoutGroup2", bundle.getString("EPBDOCOUT_GROUP_2"));
        return block;
    }

    /**
     * Builds the first detail block. Its defaults applier copies the header key into new rows, and
     * those three key fields are then read-only here.
     */
    private Block createEpbdocOutTabColBlock() {
        Block block = new Block(EpbdocOutTabCol.class, EpbdocOutTabColDBT.class);
        block.setDefaultsApplier(new EpbdocOutTabColDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(SystemConstantMarks.EpbdocOutTabCol_DataType());
        block.addValidator(new NotNullValidator("epbId", 2));
        block.addValidator(new NotNullValidator("toEpbId", 2));
        block.addValidator(new NotNullValidator("tableName", 2));
        block.addValidator(new NotNullValidator("srcCode", 2));
        block.addValidator(new NotNullValidator("colName", 2));
        block.addValidator(new UniqueDatabaseValidator(EpbdocOutTabCol.class, new String[] {"epbId", "toEpbId", "srcCode",
            "tableName", "colName"}, 1));
        // A row must belong to an existing header, matched on all three key fields at once.
        block.addValidator(new ForeignDatabaseValidator(EpbdocOut.class, new String[] {"epbId", "toEpbId", "srcCode"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Epbmas.class, "epbId", 2));
        block.addValidator(new ForeignDatabaseValidator(Epbmas.class, "epbId", "toEpbId", 2));
        // tableName and colName are each checked against Epbexgtabcol on their own, not as a pair.
        block.addValidator(new ForeignDatabaseValidator(Epbexgtabcol.class, "tableName", 2));
        block.addValidator(new ForeignDatabaseValidator(Epbexgtabcol.class, "colName", 2));
        block.registerLOVBean("tableName", LOVBeanMarks.EPBEXGTABCOL());
        block.registerLOVBean("colName", LOVBeanMarks.EPBEXGTABCOLNAME());
        block.registerReadOnlyFieldName("epbId");
        block.registerReadOnlyFieldName("toEpbId");
        block.registerReadOnlyFieldName("srcCode");
        block.registerFormGroup("epbdocoutGroup1", bundle.getString("EPBDOCOUT_GROUP_1"));
        block.registerFormGroup("epbdocoutGroup2", bundle.getString("EPBDOCOUT_GROUP_2"));
        return block;
    }

    /**
     * Its validators, lists, read-only fields and form groups match those of the first detail
     * block field for field; only the entity, query class, defaults applier and data-type
     * transform differ.
     */
    private Block createEpbdoclineOutTabColBlock() {
        Block block = new Block(EpbdoclineOutTabCol.class, EpbdoclineOutTabColDBT.class);
        block.setDefaultsApplier(new EpbdoclineOutTabColDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(SystemConstantMarks.EpbdoclineOutTabCol_DataType());
        block.addValidator(new NotNullValidator("epbId", 2));
        block.addValidator(new NotNullValidator("toEpbId", 2));
        block.addValidator(new NotNullValidator("tableName", 2));
        block.addValidator(new NotNullValidator("srcCode", 2));
        block.addValidator(new NotNullValidator("colName", 2));
        block.addValidator(new UniqueDatabaseValidator(EpbdoclineOutTabCol.class, new String[] {"epbId", "toEpbId", "srcCode",
            "tableName", "colName"}, 1));
        block.addValidator(new ForeignDatabaseValidator(EpbdocOut.class, new String[] {"epbId", "toEpbId", "srcCode"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Epbmas.class, "epbId", 2));
        block.addValidator(new ForeignDatabaseValidator(Epbmas.class, "epbId", "toEpbId", 2));
        block.addValidator(new ForeignDatabaseValidator(Epbexgtabcol.class, "tableName", 2));
        block.addValidator(new ForeignDatabaseValidator(Epbexgtabcol.class, "colName", 2));
        block.registerLOVBean("tableName", LOVBeanMarks.EPBEXGTABCOL());
        block.registerLOVBean("colName", LOVBeanMarks.EPBEXGTABCOLNAME());
        block.registerReadOnlyFieldName("epbId");
        block.registerReadOnlyFieldName("toEpbId");
        block.registerReadOnlyFieldName("srcCode");
        block.registerFormGroup("epbdocoutGroup1", bundle.getString("EPBDOCOUT_GROUP_1"));
        block.registerFormGroup("epbdocoutGroup2", bundle.getString("EPBDOCOUT_GROUP_2"));
        return block;
    }

    private static final Log LOG = LogFactory.getLog(EPBDOCOUT.class);
    /**
     * Java runs instance initializers in textual order, and the create methods read bundle and
     * applicationHome. Moving these two fields below the block fields would leave them null when
     * the blocks are built.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("epbdocout", BundleControl.getAppBundleControl());
    /**
     * Built from the class's simple name and the shared charset, location, organisation and user.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(EPBDOCOUT.class.getSimpleName(),
            EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block epbdocOutBlock = createEpbdocOutBlock();
    private final Block epbdocOutTabColBlock = createEpbdocOutTabColBlock();
    private final Block epbdoclineOutTabColBlock = createEpbdoclineOutTabColBlock();
    /**
     * Assigned exactly once, in the constructor, after the blocks exist.
     */
    private final Master master;
    private final View masterView;
    
}
