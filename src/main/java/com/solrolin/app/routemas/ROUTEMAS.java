/*
 * Assembles the route maintenance screen: a master block of Routemas rows with a detail block of
 * Routeopt rows. Each block has its own DBT loader and defaults applier, plus validators, value
 * transforms, lookup lists, read-only fields and form groups. Field initializers build both
 * blocks. The constructor then links the detail under the master, wraps the master block in a
 * Master with the application home as its value context, builds the view from the app config and
 * installs a copy action. close cleans up the view and reports whether that succeeded.
 */
package com.solrolin.app.routemas;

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
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.Optmas;
import com.bririren.pst.entity.Routemas;
import com.bririren.pst.entity.Routeopt;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Supplier;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.action.CopyMasterAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ROUTEMAS extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(ROUTEMAS.class);
    /**
     * bundle and applicationHome must stay declared above routemasBlock and routeoptBlock. Field
     * initializers run in textual order and the create methods read both, so moving them lower
     * would leave them still null when the blocks are built.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("routemas", BundleControl.getAppBundleControl());
    /**
     * Built once from the shared session values; this one instance feeds both defaults appliers
     * and the Master's value context.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(ROUTEMAS.class.getSimpleName(), 
                                                                        EpbSharedObjects.getCharset(),
                                                                        EpbSharedObjects.getLocId(), 
                                                                        EpbSharedObjects.getOrgId(),
                                                                        EpbSharedObjects.getUserId());
    /**
     * @return the applicationHome
     */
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
        return new Block[] {
          routemasBlock,
          routeoptBlock
        };
    }

    /**
     * The argument is ignored. It returns YES_OPTION when the view's cleanup completes, and
     * NO_OPTION after logging if cleanup throws anything, Errors included, since Throwable is
     * caught.
     */
    @Override
    public int close(int i) {
        try {
            masterView.cleanup();
            return JOptionPane.YES_OPTION;
        } catch (Throwable th) {
            LOG.error(this, th);
            return JOptionPane.NO_OPTION;
        }
    }
    //Master
    private final Block routemasBlock = createRoutemasBlock();

    private Block createRoutemasBlock() {
        // RoutemasDBT loads Routemas rows, and RoutemasDefaultsApplier gives new rows their org
        // and status.
        Block block = new Block(Routemas.class, RoutemasDBT.class);
        block.setDefaultsApplier(new RoutemasDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(SystemConstantMarks.Routemas_StatusFlg());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        //Validation & Relation
        block.addValidator(new NotNullValidator("routeId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        // routeId and orgId are unique only as a pair, so the same route id may exist under
        // different orgs.
        block.addValidator(new UniqueDatabaseValidator(Routemas.class, 
                new String[] {
                    "routeId",
                    "orgId"
                }, 1));
        // orgId must match an EpOrg row. Because orgId is also registered read-only below, its
        // value normally comes from RoutemasDefaultsApplier, which sets the home org.
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        //LOV
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        //ReadOnly Field
        block.registerReadOnlyFieldName("orgId");
        //FormGroup
        block.registerFormGroup("routemasGroup1", bundle.getString("ROUTEMAS_GROUP_1"));
        block.registerFormGroup("routemasGroup2", bundle.getString("ROUTEMAS_GROUP_2"));
        block.registerFormGroup("routemasGroup3", bundle.getString("ROUTEMAS_GROUP_3"));
        return block;
    }
    //Detail
    private final Block routeoptBlock = createRouteoptBlock();

    private Block createRouteoptBlock() {
        // RouteoptDBT loads detail rows either by the parent's route key or by search criteria,
        // and RouteoptDefaultsApplier copies the parent's routeId and orgId into new rows.
        Block block = new Block(Routeopt.class, RouteoptDBT.class);
        block.setDefaultsApplier(new RouteoptDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(SystemConstantMarks.Routeopt_OptTimeFlg());
        block.addTransformSupport(SystemConstantMarks.Routeopt_OptType());
        block.addTransformSupport(SystemConstantMarks.Routeopt_OptUom());
        block.addTransformSupport(SystemConstantMarks.Routeopt_SetupUom());
        block.addTransformSupport(PQMarks.Stkuom_Name());
        block.addTransformSupport(PQMarks.Stkuom_RptUomName());
        block.addTransformSupport(PQMarks.Stkuom_StkUomName());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        // CustomOptmasAutomator takes optId as its source and writes description and optType from
        // OPTMAS. optType is read-only below, so this automator and the defaults applier are what
        // set it.
        block.addAutomator(new CustomOptmasAutomator());
        block.addAutomator(AutomatorMarks.SuppIdAutomator());
        //Validation & Relation
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("optNo", 2));
        block.addValidator(new NotNullValidator("optId", 2));
        block.addValidator(new NotNullValidator("optTime", 2));
        block.addValidator(new NotNullValidator("optTimeFlg", 2));
        block.addValidator(new NotNullValidator("costRate", 2));
        block.addValidator(new NotNullValidator("equvRate", 2));
        block.addValidator(new NotNullValidator("optType", 2));
        block.addValidator(new NotNullValidator("routeId", 2));
        // optNo must be unique within one route of one org; the same optNo may repeat across
        // routes.
        block.addValidator(new UniqueDatabaseValidator(Routeopt.class, 
                new String[] {
                    "routeId",
                    "orgId",
                    "optNo"
                }, 1));
        // Every Routeopt row must point at an existing Routemas through the same two-column key
        // that makes routes unique.
        block.addValidator(new ForeignDatabaseValidator(Routemas.class, 
                new String[] {
                    "routeId",
                    "orgId"
                }, 2));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, 
                "orgId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, 
                "uomId", 2));
        // uomId is checked against Stkuom on its own, and these two pair Stkuom's uomId with
        // rptUomId and then stkUomId, so all three unit fields must name existing Stkuom rows.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, 
                "uomId", "rptUomId", 
                2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, 
                "uomId", "stkUomId", 
                2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, 
                "currId", 2));
        // optId must exist in OPTMAS, the same table CustomOptmasAutomator reads.
        block.addValidator(new ForeignDatabaseValidator(Optmas.class, 
                "optId", 2));
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, 
                "suppId", 2));
        //LOV
        block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
        block.registerLOVBean("rptUomId", LOVBeanMarks.STKUOM());
        block.registerLOVBean("stkUomId", LOVBeanMarks.STKUOM());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("optId", LOVBeanMarks.OPTMAS());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        // preOptNo picks from Routeopt rows.
        block.registerLOVBean("preOptNo", LOVBeanMarks.ROUTEOPT());
        //ReadOnly Field
        block.registerReadOnlyFieldName("orgId");
        // orgId above and routeId here are read-only because RouteoptDefaultsApplier copies both
        // from the parent Routemas context.
        block.registerReadOnlyFieldName("routeId");
        block.registerReadOnlyFieldName("optType");
        //FormGroup
        block.registerFormGroup("routemasGroup1", bundle.getString("ROUTEMAS_GROUP_1"));
        block.registerFormGroup("routemasGroup2", bundle.getString("ROUTEMAS_GROUP_2"));
        block.registerFormGroup("routemasGroup3", bundle.getString("ROUTEMAS_GROUP_3"));
        return block;
    }
    //Master
    private final Master master;
    private final View masterView;

    //Constructor
    public ROUTEMAS() {
        // The detail is linked first, so the Master and the view are built from a routemasBlock
        // that already has routeoptBlock under it.
        routemasBlock.addSubBlock(routeoptBlock);
        master = new Master(routemasBlock);
        master.addValueContext(applicationHome);
        master.setSecurityControl(new DefaultSecurityControl());
        // The same loaded config drives both the view layout and the copy action below.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        masterView = MasterViewBuilder.buildMasterView(master, appConfig);
        // The copy action on the master block receives routeId and description as its two field
        // lists, alongside the same view, master and config.
        MasterViewBuilder.installComponent(masterView, 
            routemasBlock, 
            new CopyMasterAction(masterView, 
                    routemasBlock, 
                    master, 
                    appConfig,
                    new String[] {
                        "routeId"
                    },
                    new String[] {
                        "description"
                    }));
    }
}
