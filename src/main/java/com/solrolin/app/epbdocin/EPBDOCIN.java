/*
 * Builds a master-detail maintenance screen for EpbdocIn header records and two kinds of column
 * rows under each header. Instance field initializers create the resource bundle and application
 * home first, then the three blocks. Each block gets a defaults applier, transform supports,
 * validators, pick lists, read-only fields and form groups. The constructor then nests the two
 * column blocks under the header block, wraps it in a Master with the application home as a value
 * context, and builds the view. The framework reads the home, view and blocks through the getters
 * and calls close to release the view.
 */
package com.solrolin.app.epbdocin;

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
import com.bririren.pst.entity.EpUserGroup;
import com.bririren.pst.entity.EpbdocIn;
import com.bririren.pst.entity.EpbdocInTabCol;
import com.bririren.pst.entity.EpbdoclineInTabCol;
import com.bririren.pst.entity.Epbexgtabcol;
import com.bririren.pst.entity.Epbmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;

import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EPBDOCIN extends AbstractApplication {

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
        // Header block first, then its two sub blocks, in the same order the constructor attaches
        // them.
        return new Block[] { epbdocInBlock, epbdocInTabColBlock, epbdoclineInTabColBlock };
    }

    @Override
    public int close(int closeCondition) {
        // Returns 0 when the view cleans up and 1 if cleanup throws anything, errors included; the
        // throwable is logged, so the caller gets a status code instead of an exception.
        try {
            masterView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }
    
    //PRIVATE/////////////////////////////////////////////////////////////////////////////////////////////////////////

    private Block createEpbdocInBlock() {
        // Called from a field initializer, so it relies on bundle and applicationHome already
        // being set; both are declared above the block fields, and Java runs instance initializers
        // in textual order.
        final Block block = new Block(EpbdocIn.class, EpbdocInDBT.class);
        block.setDefaultsApplier(new EpbdocInDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

        //Transform supports
        block.addTransformSupport(SystemConstantMarks.EpbdocIn_AccType());
        block.addTransformSupport(SystemConstantMarks.EpbdocIn_SrcCode());
        block.addTransformSupport(SystemConstantMarks._AlertFlg());
        block.addTransformSupport(SystemConstantMarks._PostedFlg());

        block.addTransformSupport(PQMarks.Epbmas_FromEpbName());
        block.addTransformSupport(PQMarks.Epbmas_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpUserGroup_UsergrpName());

        //Automators
        block.addAutomator(AutomatorMarks.AccIdAutomator());
        block.addAutomator(AutomatorMarks.LocIdAutomator());

        //Validators
        block.addValidator(new NotNullValidator("epbId", 2));
        block.addValidator(new NotNullValidator("fromEpbId", 2));
        block.addValidator(new NotNullValidator("srcCode", 2));

        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("accType", 2));
        block.addValidator(new NotNullValidator("accId", 2));

        // The triple epbId, fromEpbId, srcCode identifies a header; both column blocks check their
        // rows against this same triple, so a change to the key here has to be matched there.
        block.addValidator(new UniqueDatabaseValidator(EpbdocIn.class, new String[]{
                    "epbId", "fromEpbId", "srcCode"
                }, 1));

        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpLoc.class, "locId", 2));

        // Both epbId and fromEpbId are checked against Epbmas, so each must name an existing
        // Epbmas row.
        block.addValidator(new ForeignDatabaseValidator(Epbmas.class, "epbId", 2));
        block.addValidator(new ForeignDatabaseValidator(Epbmas.class, "epbId", "fromEpbId", 2));

        block.addValidator(new ForeignDatabaseValidator(EpUserGroup.class, "userGroupId", "usergrpId", 2));

        block.addValidator(new ForeignDatabaseValidator(Csmas.class, "csId", "accId", 2));

        //List of values
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("epbId", LOVBeanMarks.EPB());
        block.registerLOVBean("fromEpbId", LOVBeanMarks.EPB());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("locId", LOVBeanMarks.LOC());
        block.registerLOVBean("accId", LOVBeanMarks.CSMAS2());
        block.registerLOVBean("usergrpId", LOVBeanMarks.USERGRP());

        // orgId is shown but not editable, although the validators above still require it and
        // check it against EpOrg.
        block.registerReadOnlyFieldName("orgId");

        //Group
        block.registerFormGroup("epbdocinGroup1", bundle.getString("EPBDOCIN_GROUP_1"));
        block.registerFormGroup("epbdocinGroup2", bundle.getString("EPBDOCIN_GROUP_2"));

        return block;

    }

    /**
     * Same pattern as the header block, for EpbdocInTabCol rows that sit under a header.
     */
    private Block createEpbdocInTabColBlock() {
        final Block block = new Block(EpbdocInTabCol.class, EpbdocInTabColDBT.class);
        block.setDefaultsApplier(new EpbdocInTabColDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

        //Transform supports
        block.addTransformSupport(SystemConstantMarks.EpbdocInTabCol_DataType());

        //Validators
        block.addValidator(new NotNullValidator("fromEpbId", 2));
        block.addValidator(new NotNullValidator("epbId", 2));
        block.addValidator(new NotNullValidator("tableName", 2));
        block.addValidator(new NotNullValidator("srcCode", 2));
        block.addValidator(new NotNullValidator("colName", 2));
        // A column row is unique by its header triple plus tableName and colName, so one header
        // lists each table column at most once.
        block.addValidator(new UniqueDatabaseValidator(EpbdocInTabCol.class, new String[]{
                    "epbId", "fromEpbId", "srcCode", "tableName", "colName"
                }, 1));
        // The three header fields together must match an existing EpbdocIn row.
        block.addValidator(new ForeignDatabaseValidator(EpbdocIn.class, new String[]{
                    "epbId", "fromEpbId", "srcCode"
                }, 2));
        block.addValidator(new ForeignDatabaseValidator(Epbmas.class, "epbId", 2));
        block.addValidator(new ForeignDatabaseValidator(Epbmas.class, "epbId", "fromEpbId", 2));
        block.addValidator(new ForeignDatabaseValidator(Epbexgtabcol.class, "tableName", 2));
        block.addValidator(new ForeignDatabaseValidator(Epbexgtabcol.class, "colName", 2));

        //List of values
        block.registerLOVBean("tableName", LOVBeanMarks.EPBEXGTABCOL());
        block.registerLOVBean("colName", LOVBeanMarks.EPBEXGTABCOLNAME());

        // The header triple is read-only because EpbdocInTabColDefaultsApplier copies it from the
        // current header when a row is created.
        block.registerReadOnlyFieldName("epbId");
        block.registerReadOnlyFieldName("fromEpbId");
        block.registerReadOnlyFieldName("srcCode");

        //Group
        block.registerFormGroup("epbdocinGroup1", bundle.getString("EPBDOCIN_GROUP_1"));
        block.registerFormGroup("epbdocinGroup2", bundle.getString("EPBDOCIN_GROUP_2"));

        return block;

    }

    /**
     * Same validators, pick lists, read-only fields and groups as the EpbdocInTabCol block, with
     * its own entity, query, defaults and data-type transform.
     */
    private Block createEpbdoclineInTabColBlock() {
        final Block block = new Block(EpbdoclineInTabCol.class, EpbdoclineInTabColDBT.class);
        block.setDefaultsApplier(new EpbdoclineInTabColDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

        //Transform supports
        block.addTransformSupport(SystemConstantMarks.EpbdoclineInTabCol_DataType());

        //Validators
        block.addValidator(new NotNullValidator("fromEpbId", 2));
        block.addValidator(new NotNullValidator("epbId", 2));
        block.addValidator(new NotNullValidator("tableName", 2));
        block.addValidator(new NotNullValidator("srcCode", 2));
        block.addValidator(new NotNullValidator("colName", 2));
        block.addValidator(new UniqueDatabaseValidator(EpbdoclineInTabCol.class, new String[]{
                    "epbId", "fromEpbId", "srcCode", "tableName", "colName"
                }, 1));
        block.addValidator(new ForeignDatabaseValidator(EpbdocIn.class, new String[]{
                    "epbId", "fromEpbId", "srcCode"
                }, 2));
        block.addValidator(new ForeignDatabaseValidator(Epbmas.class, "epbId", 2));
        block.addValidator(new ForeignDatabaseValidator(Epbmas.class, "epbId", "fromEpbId", 2));
        block.addValidator(new ForeignDatabaseValidator(Epbexgtabcol.class, "tableName", 2));
        block.addValidator(new ForeignDatabaseValidator(Epbexgtabcol.class, "colName", 2));

        //List of values
        block.registerLOVBean("tableName", LOVBeanMarks.EPBEXGTABCOL());
        block.registerLOVBean("colName", LOVBeanMarks.EPBEXGTABCOLNAME());

        block.registerReadOnlyFieldName("epbId");
        block.registerReadOnlyFieldName("fromEpbId");
        block.registerReadOnlyFieldName("srcCode");

        //Group
        block.registerFormGroup("epbdocinGroup1", bundle.getString("EPBDOCIN_GROUP_1"));
        block.registerFormGroup("epbdocinGroup2", bundle.getString("EPBDOCIN_GROUP_2"));

        return block;

    }

    //VARIABLES DECLARATION///////////////////////////////////////////////////////////////////////////////////////////
    private final static Log LOG = LogFactory.getLog(EPBDOCIN.class);
    /**
     * Must stay above the block fields, since the create methods read it while those fields
     * initialize.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("epbdocin", BundleControl.getAppBundleControl());
    /**
     * Reads the charset, location, organisation and user from EpbSharedObjects once; the same
     * object is handed to every defaults applier and added to the master as a value context.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(EPBDOCIN.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());

    /**
     * Built before the constructor body runs, so the constructor can link them.
     */
    private final Block epbdocInBlock = createEpbdocInBlock();
    private final Block epbdocInTabColBlock = createEpbdocInTabColBlock();

    private final Block epbdoclineInTabColBlock = createEpbdoclineInTabColBlock();

    private final Master master;
    private final View masterView;

    //ASSEMBLE VIEW///////////////////////////////////////////////////////////////////////////////////////////////////
    public EPBDOCIN() {
        // Sub blocks are attached before the Master is created from the header block, and the view
        // is built last from the fully wired master and the loaded app config.
        epbdocInBlock.addSubBlock(epbdocInTabColBlock);
        epbdocInBlock.addSubBlock(epbdoclineInTabColBlock);
        master = new Master(epbdocInBlock);
        // Exposes the application home to the blocks' helpers; the query classes look up an
        // application home and return no rows without one.
        master.addValueContext(applicationHome);
        master.setSecurityControl(new DefaultSecurityControl());
        masterView = MasterViewBuilder.buildMasterView(master, ConfigUtility.loadAppConfig(this, true));
    }

}
