/*
 * Builds a desktop document-editing application around a Prmas header block, with Prline lines
 * beneath it and two optional children: PrlineDist under each line and Prref under the header. The
 * constructor first settles the user and location context, then builds all four blocks and links
 * them into a tree according to the DISTRIBUTION and MASREF settings. It wraps the tree in a
 * Document guarded by field-level price privileges and builds the view from the application
 * configuration. It then installs menus, batch, transfer and line actions, some of them only when
 * a setting or privilege allows. Afterwards, action() routes open and add requests into the
 * document, and close() tears the view down.
 */
package com.solrolin.app.prnn;

import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.Document;
import com.bririren.framework.DocumentViewBuilder;
import com.bririren.framework.NotNullValidator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.pst.entity.Assortment;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.Marking;
import com.bririren.pst.entity.Mlvessel;
import com.bririren.pst.entity.Prline;
import com.bririren.pst.entity.PrlineDist;
import com.bririren.pst.entity.Prmas;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Prref;
import com.bririren.pst.entity.Purcat1;
import com.bririren.pst.entity.Purcat2;
import com.bririren.pst.entity.Purcat3;
import com.bririren.pst.entity.Purtype;
import com.bririren.pst.entity.Stkattr1;
import com.bririren.pst.entity.Stkattr2;
import com.bririren.pst.entity.Stkattr3;
import com.bririren.pst.entity.Stkattr3Dtl;
import com.bririren.pst.entity.Stkattr4;
import com.bririren.pst.entity.Stkattr4Dtl;
import com.bririren.pst.entity.Stkattr5;
import com.bririren.pst.entity.Stkattr5Dtl;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.StkmasAttr1;
import com.bririren.pst.entity.StkmasAttr2;
import com.bririren.pst.entity.StkmasSupp;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Storemas;
import com.bririren.pst.entity.Trade;
import com.bririren.pst.entity.Transport;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DocumentBatchFunctionGroup;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.action.DefaultInputAction;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.validator.LegacyDocumentLineRelatedInformationValidator;
import com.solrolin.epbtls.framework.validator.PluIdValidator;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Application entry for the Prmas document; every block, the document and the view are built once
 * in the constructor and never replaced.
 */
public class PRNN extends AbstractApplication {
    /**
     * Used only by close(), to log a failure while cleaning up the view.
     */
    private static final Log LOG = LogFactory.getLog(PRNN.class);

    /**
     * Field initializers run before the constructor body, so this bundle is loaded before
     * createPrmasBlock reads the PRNN_GROUP_1 to PRNN_GROUP_5 titles from it; a missing key throws
     * MissingResourceException and aborts construction.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("prnn", BundleControl.getAppBundleControl());
    /**
     * The application's own context, built in the constructor from the caller's values or the
     * shared defaults; every create*Block method and every setting or privilege lookup reads it,
     * so it must be assigned first.
     */
    private final ApplicationHome applicationHome;

    /**
     * Root of the block tree and the block that most actions and buttons are installed on.
     */
    private final Block prmasBlock;
    private final Block prlineBlock;
    /**
     * Always built, but attached under the line block only when the DISTRIBUTION setting allows
     * it.
     */
    private final Block prlineDistBlock;
    /**
     * Always built, but attached under the header block only when the MASREF setting allows it.
     */
    private final Block prrefBlock;

    /**
     * Rooted at prmasBlock, so sub-blocks are reached only through the tree built in the
     * constructor.
     */
    private final Document document;
    /**
     * Returned by getApplicationView and cleaned up in close(); every menu and action in the
     * constructor is installed on it.
     */
    private final View documentView;
    
    /**
     * With no caller context, every value of the application context falls back to
     * EpbSharedObjects.
     */
    public PRNN() {
        this(null);
    }

    public PRNN(ApplicationHome applicationHome) {
        // Each of charset, location, organisation and user comes from the argument when it is
        // non-null, otherwise from EpbSharedObjects; the first argument is always the class's
        // simple name, "PRNN", whatever the caller passed.
        this.applicationHome = new ApplicationHome(
                PRNN.class.getSimpleName(),
                (applicationHome == null) ? EpbSharedObjects.getCharset() : applicationHome.getCharset(),
                (applicationHome == null) ? EpbSharedObjects.getLocId() : applicationHome.getLocId(),
                (applicationHome == null) ? EpbSharedObjects.getOrgId() : applicationHome.getOrgId(),
                (applicationHome == null) ? EpbSharedObjects.getUserId() : applicationHome.getUserId()
            );
        // Both settings are read before any block is linked, because they decide the shape of the
        // tree below.
        String distributionSetting = BusinessUtility.getSetting("DISTRIBUTION");
        String refSetting = BusinessUtility.getSetting("MASREF");

        // The blocks are created only after applicationHome is assigned, since each create method
        // builds its defaults applier from that field.
        prmasBlock = createPrmasBlock();
        prlineBlock = createPrlineBlock();
        prlineDistBlock = createPrlineDistBlock();
        prrefBlock = createPrrefBlock();

        // The line block is always a child of the header; the other two children depend on
        // settings.
        prmasBlock.addSubBlock(prlineBlock);
        // Attaches the reference block unless MASREF is exactly "N": unset (null) attaches, "Y"
        // attaches, and "N" leaves the block unattached.
        if(refSetting == null || !"N".equals(refSetting)){
            prmasBlock.addSubBlock(prrefBlock);
        }
        // Same rule for DISTRIBUTION; the distribution block hangs under the line block, not the
        // header, so distributions sit beneath each line.
        if(distributionSetting == null || !"N".equals(distributionSetting)){
            prlineBlock.addSubBlock(prlineDistBlock);
        }

        document = new Document(prmasBlock);
        // Registers the resolved application context on the document as a value context.
        document.addValueContext(this.applicationHome);

        // Maps field names to privilege codes for the whole document: seventeen fields, sixteen
        // under PURPRICE and only listPrice under LISTPRICE, covering the header totals and the
        // line prices and totals.
        PrnnSecurityControl securityControl = new PrnnSecurityControl();
        securityControl.registerPrivilege("beforeDisc", "PURPRICE");
        securityControl.registerPrivilege("totalDisc", "PURPRICE");
        securityControl.registerPrivilege("totalNet", "PURPRICE");
        securityControl.registerPrivilege("totalTax", "PURPRICE");
        securityControl.registerPrivilege("totalRetail", "PURPRICE");
        securityControl.registerPrivilege("grantTotal", "PURPRICE");
        securityControl.registerPrivilege("discNum", "PURPRICE");
        securityControl.registerPrivilege("discChr", "PURPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "PURPRICE");
        securityControl.registerPrivilege("retailNetPrice", "PURPRICE");
        securityControl.registerPrivilege("lineTotal", "PURPRICE");
        securityControl.registerPrivilege("lineTotalAftdisc", "PURPRICE");
        securityControl.registerPrivilege("lineTotalNet", "PURPRICE");
        securityControl.registerPrivilege("lineTax", "PURPRICE");
        securityControl.registerPrivilege("pbPrice", "PURPRICE");
        securityControl.registerPrivilege("lastPrice", "PURPRICE");
        // The security control is set on the document before the view is built from that document.
        document.setSecurityControl(securityControl);
        // The same Properties object is passed to the view builder, the default input action and
        // every transfer action below.
        Properties applicationConfiguration = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, applicationConfiguration);

        // Each function group is built from the view and an int array, and its name and actions
        // are installed as one menu; the arrays are the group's own selectors and are passed
        // through as is.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup =
                new DocumentTransitionFunctionGroup(documentView, new int[] {
                    0, 1, 2, 3, 4, 5, 11, 12, 13
                });
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());

        DocumentHelperFunctionGroup documentHelperFunctionGroup =
                new DocumentHelperFunctionGroup(documentView, new int[] {
                    1, 10, 11, 12, 13, 14, 15, 16
                });
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());

        DocumentBatchFunctionGroup documentBatchFunctionGroup = new DocumentBatchFunctionGroup(documentView, new int[] {
            0
        });
        DocumentViewBuilder.installMenu(documentView, documentBatchFunctionGroup.getName(), documentBatchFunctionGroup.getActions());
        
        // Shortcut actions go onto the header block as components; this call passes false as the
        // last flag, while the single installs below pass true.
        DocumentViewBuilder.installComponents(
                documentView,
                prmasBlock,
                new DocumentShortcutFunctionGroup(documentView).getActions(),
                false);
        // The default input action is installed among the header block's components, but it is
        // built around the line block, the configuration and the "PRNN" code.
        DocumentViewBuilder.installComponent(
                documentView,
                prmasBlock,
                new DefaultInputAction(
                    documentView,
                    prlineBlock,
                    applicationConfiguration,
                    "PRNN"
                ),
                true
            );
        // Only the exact value "Y" installs the optometry action; a lowercase "y" or an unset
        // setting leaves it out, because equals is case-sensitive.
        String optometrySetId = BusinessUtility.getAppSetting(this.applicationHome, "OPTOMETRY");
        if(optometrySetId != null && "Y".equals(optometrySetId)){
            DocumentViewBuilder.installComponent(
                    documentView,
                    prmasBlock,
                    new PrmasOptometryAction(
                        documentView,
                        prmasBlock
                    ),
                    true
                );
        }
        
        // The three batch update actions are always installed, and each is built on the header
        // block.
        DocumentViewBuilder.installComponent(
                    documentView,
                    prmasBlock,
                    new PrBatchUpdateProjIdAction(
                        documentView,
                        prmasBlock
                    ),
                    true
                );
        DocumentViewBuilder.installComponent(
                documentView,
                prmasBlock,
                new PrBatchUpdateDeptIdAction(
                    documentView,
                    prmasBlock
                ),
                true);
        DocumentViewBuilder.installComponent(
                documentView,
                prmasBlock,
                new PrBatchUpdateRemarkAction(
                    documentView,
                    prmasBlock),
                true);
        // Passing null installs a separator, which divides the batch update actions from the
        // transfer actions that follow.
        DocumentViewBuilder.installComponent(
                documentView,
                prmasBlock,
                null, //separator
                true);
        // The four transfer actions from here on are always installed, each built from the view
        // and the configuration rather than from a block.
        DocumentViewBuilder.installComponent(
                documentView,
                prmasBlock,
                new TransferFromPosAction(
                    documentView,
                    applicationConfiguration
                ),
                true
            );
        DocumentViewBuilder.installComponent(
                documentView,
                prmasBlock,
                new TransferFromBomlistAction(
                    documentView,
                    applicationConfiguration
                ),
                true
            );
        DocumentViewBuilder.installComponent(
                documentView,
                prmasBlock,
                new TransferFromSoAction(
                    documentView,
                    applicationConfiguration
                ),
                true
            );
        DocumentViewBuilder.installComponent(
                documentView,
                prmasBlock,
                new TransferFromWoAction(
                    documentView,
                    applicationConfiguration
                ),
                true
            );
        // This setting lookup passes the app code, location and organisation explicitly with the
        // integer 1; because "Y".equals(...) is used, a null result simply leaves the extra
        // transfer action out.
        if("Y".equals(
                    BusinessUtility.getAppSetting(
                        this.applicationHome.getAppCode(),
                        this.applicationHome.getLocId(),
                        this.applicationHome.getOrgId(),
                        "TRANSFER",
                        Integer.valueOf(1)
                    )
                )){
             DocumentViewBuilder.installComponent(
                     documentView,
                     prmasBlock,
                     new TransferFromMyprocurementAction(
                         documentView,
                         applicationConfiguration
                     ),
                     true
                 );
         }
        // The complete action is always constructed but installed only when the user holds the
        // COMPLETE privilege for this app code and location; the stock quantity action is
        // installed in every case, after the complete action when both appear.
        StockQuantityAction stockQuantityAction = new StockQuantityAction(documentView, prlineBlock);
        Action prlineCompleteAction = new PrlineCompleteAction(documentView, prlineBlock);
        if (BusinessUtility.checkPrivilege(this.applicationHome.getUserId(), this.applicationHome.getLocId(), this.applicationHome.getAppCode(), "COMPLETE")){
            // Installed both as a line-block component and as a line-block menu item.
            DocumentViewBuilder.installComponent(documentView, prlineBlock, prlineCompleteAction);
            DocumentViewBuilder.installMenuItem(documentView, prlineBlock, new Action[]{prlineCompleteAction});
        }
        DocumentViewBuilder.installComponent(documentView, prlineBlock, stockQuantityAction);
        DocumentViewBuilder.installMenuItem(documentView, prlineBlock, new Action[]{stockQuantityAction});
    }

    @Override
    public ApplicationHome getApplicationHome() {
        // Returns the context built in the constructor, not the one passed in.
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        // The single view built in the constructor.
        return documentView;
    }

    @Override
    public Block[] getBlocks() {
        // Lists all four blocks, including prlineDistBlock and prrefBlock even when the settings
        // left them out of the tree; a new array is returned on each call.
        return new Block[] {
                prmasBlock,
                prlineBlock,
                prlineDistBlock,
                prrefBlock
            };
    }

    @Override
    public int close(int condition) {
        // The condition argument is ignored; any Throwable from cleanup, Errors included, is
        // logged and reported as 1, and a clean run returns 0.
        try {
            documentView.cleanup();
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }

        return 0;
    }

    @Override
    public ValueContext action(ValueContext actionContext) {
        // Open requests prefer the source compound view over the sample beans; when both are null,
        // nothing is opened.
        if (actionContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext odavc = (OpenDocumentActionValueContext)actionContext;

            if (odavc.getSourceCompoundView() != null) {
                document.openDocument(odavc.getSourceCompoundView(), odavc.getSourcePosition(), odavc.isOpenForEdit());
            } else if (odavc.getSourceSampleBeans() != null) {
                document.openDocument(odavc.getSourceSampleBeans(), odavc.getSourcePosition(), odavc.isOpenForEdit());
            }
        } else if (actionContext instanceof AddDocumentActionValueContext) {
            // Add requests add a document from the source compound view only.
            AddDocumentActionValueContext adavc = (AddDocumentActionValueContext)actionContext;

            document.addDocument(adavc.getSourceCompoundView());
        }

        // Any other context type is ignored, and every path returns null.
        return null;
    }

    private Block createPrmasBlock() {
        // The header block gets no DBT class; the line, distribution and reference blocks each get
        // one.
        Block newPrmasBlock = new Block(Prmas.class, null);
        
        // Unlike the line and distribution blocks, this variable is explicitly initialized with
        // organisation, location, charset, user and app code before it goes to the defaults
        // applier.
        ApplicationHomeVariable ahv = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(
                                ahv,
                                applicationHome.getOrgId(),
                                applicationHome.getLocId(),
                                applicationHome.getCharset(),
                                applicationHome.getUserId(),
                                applicationHome.getAppCode());
        //Default Appliers
        newPrmasBlock.setDefaultsApplier(new PrmasDefaultsApplier(ahv));

        //Transform Supports
        newPrmasBlock.addTransformSupport(PQMarks.EpLoc_Name());
        // Together with the EpLoc entry above, fifteen PQMarks name lookups cover the header's id
        // fields, followed by two system-constant supports for the status and print flags.
        newPrmasBlock.addTransformSupport(PQMarks.EpOrg_Name());
        newPrmasBlock.addTransformSupport(PQMarks.EpUser_Name());
        newPrmasBlock.addTransformSupport(PQMarks.EpDept_Name());
        newPrmasBlock.addTransformSupport(PQMarks.EpEmp_Name());
        newPrmasBlock.addTransformSupport(PQMarks.Projmas_Name());
        newPrmasBlock.addTransformSupport(PQMarks.Trade_Name());
        newPrmasBlock.addTransformSupport(PQMarks.Transport_Name());
        newPrmasBlock.addTransformSupport(PQMarks.Purtype_Name());
        newPrmasBlock.addTransformSupport(PQMarks.Purcat1_Name());
        newPrmasBlock.addTransformSupport(PQMarks.Purcat2_Name());
        newPrmasBlock.addTransformSupport(PQMarks.Purcat3_Name());
        newPrmasBlock.addTransformSupport(PQMarks.Mlvessel_Name());
        newPrmasBlock.addTransformSupport(PQMarks.Marking_Name());
        newPrmasBlock.addTransformSupport(PQMarks.Customer_Name());
        newPrmasBlock.addTransformSupport(SystemConstantMarks.Prmas_StatusFlg());
        newPrmasBlock.addTransformSupport(SystemConstantMarks._PrintFlg());

        //LOV Beans
        newPrmasBlock.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        // Each call binds one header field name to a lookup bean; anaId1 to anaId10 map in order
        // to GLANAID01 to GLANAID10, and the same ten are registered again on the line block.
        newPrmasBlock.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        newPrmasBlock.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        newPrmasBlock.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        newPrmasBlock.registerLOVBean("purtypeId", LOVBeanMarks.PURTYPE());
        newPrmasBlock.registerLOVBean("purcat1Id", LOVBeanMarks.PURCAT1());
        newPrmasBlock.registerLOVBean("purcat2Id", LOVBeanMarks.PURCAT2());
        newPrmasBlock.registerLOVBean("purcat3Id", LOVBeanMarks.PURCAT3());
        newPrmasBlock.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        newPrmasBlock.registerLOVBean("marking", LOVBeanMarks.MARKING());
        newPrmasBlock.registerLOVBean("empId", LOVBeanMarks.EMP());
        newPrmasBlock.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        newPrmasBlock.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        newPrmasBlock.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        newPrmasBlock.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        newPrmasBlock.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        newPrmasBlock.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        newPrmasBlock.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        newPrmasBlock.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        newPrmasBlock.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        newPrmasBlock.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        newPrmasBlock.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        
        //Read-Only Field Names
        newPrmasBlock.registerReadOnlyFieldName("orgId");
        // The context fields, reason fields and all computed totals are read-only here; six of
        // these totals are also guarded by PURPRICE in the security control.
        newPrmasBlock.registerReadOnlyFieldName("locId");
        newPrmasBlock.registerReadOnlyFieldName("userId");
        newPrmasBlock.registerReadOnlyFieldName("reasonId");
        newPrmasBlock.registerReadOnlyFieldName("reasonName");
        newPrmasBlock.registerReadOnlyFieldName("totalQty");
        newPrmasBlock.registerReadOnlyFieldName("totalVolumn");
        newPrmasBlock.registerReadOnlyFieldName("totalWeight");
        newPrmasBlock.registerReadOnlyFieldName("totalRetail");
        newPrmasBlock.registerReadOnlyFieldName("totalDisc");
        newPrmasBlock.registerReadOnlyFieldName("totalNet");
        newPrmasBlock.registerReadOnlyFieldName("totalTax");
        newPrmasBlock.registerReadOnlyFieldName("beforeDisc");
        newPrmasBlock.registerReadOnlyFieldName("grantTotal");
        newPrmasBlock.registerReadOnlyFieldName("printFlg");
        newPrmasBlock.registerReadOnlyFieldName("completeSrcCode");
        newPrmasBlock.registerReadOnlyFieldName("completeDocId");
        newPrmasBlock.registerReadOnlyFieldName("completeDocDate");

        // locId, orgId and docDate must be filled in; the ForeignDatabaseValidators check that
        // each entered code exists in its entity table, and department, employee and marking are
        // checked together with orgId as a composite key.
        newPrmasBlock.addValidator(new NotNullValidator("locId", 2));
        newPrmasBlock.addValidator(new NotNullValidator("orgId", 2));
        newPrmasBlock.addValidator(new NotNullValidator("docDate", 2));
        newPrmasBlock.addValidator(new ForeignDatabaseValidator(Projmas.class,"projId", 2));
        newPrmasBlock.addValidator(new ForeignDatabaseValidator(EpDept.class,new String[]{"deptId", "orgId"}, 2));
        newPrmasBlock.addValidator(new ForeignDatabaseValidator(EpEmp.class,new String[]{"empId","orgId"}, 2));
        newPrmasBlock.addValidator(new ForeignDatabaseValidator(Marking.class,new String[]{"marking","orgId"}, 2));
        newPrmasBlock.addValidator(new ForeignDatabaseValidator(Mlvessel.class,"vslId", 2));
        newPrmasBlock.addValidator(new ForeignDatabaseValidator(Trade.class,"tradeId", 2));
        newPrmasBlock.addValidator(new ForeignDatabaseValidator(Transport.class,"transportId", 2));
        newPrmasBlock.addValidator(new ForeignDatabaseValidator(Purtype.class,"purtypeId", 2));
        newPrmasBlock.addValidator(new ForeignDatabaseValidator(Purcat1.class,"purcat1Id", 2));
        newPrmasBlock.addValidator(new ForeignDatabaseValidator(Purcat2.class,"purcat2Id", 2));
        newPrmasBlock.addValidator(new ForeignDatabaseValidator(Purcat3.class,"purcat3Id", 2));

        //Register Automators
        newPrmasBlock.addAutomator(AutomatorMarks.EmpIdAutomator());
        newPrmasBlock.addAutomator(AutomatorMarks.MarkingAutomator());

        //Form Groups
        newPrmasBlock.registerFormGroup("prnnGroup1", bundle.getString("PRNN_GROUP_1"));
        // The five form groups, including the one above, take their titles from the bundle keys
        // PRNN_GROUP_1 to PRNN_GROUP_5.
        newPrmasBlock.registerFormGroup("prnnGroup2", bundle.getString("PRNN_GROUP_2"));
        newPrmasBlock.registerFormGroup("prnnGroup3", bundle.getString("PRNN_GROUP_3"));
        newPrmasBlock.registerFormGroup("prnnGroup4", bundle.getString("PRNN_GROUP_4"));
        newPrmasBlock.registerFormGroup("prnnGroup5", bundle.getString("PRNN_GROUP_5"));

        //Form Pairs
        newPrmasBlock.registerFormPair("reasonId","reasonName");
        return newPrmasBlock;
    }

    private Block createPrlineBlock() {
        // Line block, backed by PrlineDBT.
        Block newPrlineBlock = new Block(Prline.class, PrlineDBT.class);

        //Default Appliers
        newPrlineBlock.setDefaultsApplier(new PrlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

        //Transform Supports
        newPrlineBlock.addTransformSupport(PQMarks.Storemas_Name());
        // Alongside the Storemas name support above, these resolve the names of stock attributes,
        // project, department, source code, units, assortment and the Stkmas brand and category
        // ids shown on each line.
        newPrlineBlock.addTransformSupport(PQMarks.StkmasAttr1_Name());
        newPrlineBlock.addTransformSupport(PQMarks.StkmasAttr2_Name());
        newPrlineBlock.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        newPrlineBlock.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        newPrlineBlock.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        newPrlineBlock.addTransformSupport(PQMarks.Projmas_Name());
        newPrlineBlock.addTransformSupport(PQMarks.EpDept_Name());
        newPrlineBlock.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        newPrlineBlock.addTransformSupport(PQMarks.Stkuom_UomName());
        newPrlineBlock.addTransformSupport(PQMarks.Stkuom_UomIdName());
        newPrlineBlock.addTransformSupport(PQMarks.Assortment_Name());
        newPrlineBlock.addTransformSupport(PQMarks.Stkmas_BrandId());
        newPrlineBlock.addTransformSupport(PQMarks.Stkmas_Cat1Id());
        newPrlineBlock.addTransformSupport(PQMarks.Stkmas_Cat2Id());
        newPrlineBlock.addTransformSupport(PQMarks.Stkmas_Cat3Id());
        newPrlineBlock.addTransformSupport(PQMarks.Stkmas_Cat4Id());
        newPrlineBlock.addTransformSupport(PQMarks.Stkmas_Cat5Id());
        newPrlineBlock.addTransformSupport(PQMarks.Stkmas_Cat6Id());
        newPrlineBlock.addTransformSupport(PQMarks.Stkmas_Cat7Id());
        newPrlineBlock.addTransformSupport(PQMarks.Stkmas_Cat8Id());

        // A TmpQtydtl pool supplies eight display fields, stock quantities plus lineMsg, colorMap
        // and packQty; packQty is also registered read-only below.
        newPrlineBlock.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(
                new String[] {
                    "atpQty",
                    "atdQty",
                    "onhandQty",
                    "incomingQty",
                    "inqcQty",
                    "lineMsg",
                    "colorMap",
                    "packQty"
                }
            )
        );
        // System-constant supports for the line's type, weight unit, handle type, sum type,
        // complete flag and tax flag.
        newPrlineBlock.addTransformSupport(SystemConstantMarks.Prline_LineType());
        newPrlineBlock.addTransformSupport(SystemConstantMarks.Prline_UnitWeightUom());
        newPrlineBlock.addTransformSupport(SystemConstantMarks.Prline_HandleType());        
        newPrlineBlock.addTransformSupport(SystemConstantMarks._SumType());
        newPrlineBlock.addTransformSupport(SystemConstantMarks._CompleteFlg());
        newPrlineBlock.addTransformSupport(SystemConstantMarks._TaxFlg());

        //LOV Beans
        newPrlineBlock.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        // pluId uses the PLUMASPURSUPP bean, the same code that PluIdValidator is given below.
        newPrlineBlock.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        newPrlineBlock.registerLOVBean("pluId", LOVBeanMarks.PLUMASPURSUPP());
        newPrlineBlock.registerLOVBean("stkId", LOVBeanMarks.STKMASPURINPUT());
        newPrlineBlock.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        newPrlineBlock.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        newPrlineBlock.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        newPrlineBlock.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        newPrlineBlock.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        newPrlineBlock.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        newPrlineBlock.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        newPrlineBlock.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        newPrlineBlock.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        newPrlineBlock.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
        newPrlineBlock.registerLOVBean("currId", LOVBeanMarks.CURR());
        newPrlineBlock.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        newPrlineBlock.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        newPrlineBlock.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        newPrlineBlock.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        newPrlineBlock.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        newPrlineBlock.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        newPrlineBlock.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        newPrlineBlock.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        newPrlineBlock.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        newPrlineBlock.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        newPrlineBlock.registerLOVBean("refStkId", LOVBeanMarks.STKMASSUPP());
        
        //Read-Only Field Names
        newPrlineBlock.registerReadOnlyFieldName("mainRecKey");
        // Record keys, source links, stock-level fields, computed totals and price-book values
        // cannot be edited on a line.
        newPrlineBlock.registerReadOnlyFieldName("masRecKey");
        newPrlineBlock.registerReadOnlyFieldName("refRecKey");
        newPrlineBlock.registerReadOnlyFieldName("oriRecKey");
        newPrlineBlock.registerReadOnlyFieldName("uomId");
        newPrlineBlock.registerReadOnlyFieldName("discNum");
        newPrlineBlock.registerReadOnlyFieldName("taxRate");
        newPrlineBlock.registerReadOnlyFieldName("stkattr1Id");
        newPrlineBlock.registerReadOnlyFieldName("stkattr2Id");
        newPrlineBlock.registerReadOnlyFieldName("stkattr3Id");
        newPrlineBlock.registerReadOnlyFieldName("stkattr4Id");
        newPrlineBlock.registerReadOnlyFieldName("stkattr5Id");
        newPrlineBlock.registerReadOnlyFieldName("completeFlg");
        newPrlineBlock.registerReadOnlyFieldName("confirmUomQty");
        newPrlineBlock.registerReadOnlyFieldName("handleType");
        newPrlineBlock.registerReadOnlyFieldName("initQty");
        newPrlineBlock.registerReadOnlyFieldName("leadTime");
        newPrlineBlock.registerReadOnlyFieldName("poQty");
        newPrlineBlock.registerReadOnlyFieldName("packQty");
        newPrlineBlock.registerReadOnlyFieldName("rfqQty");
        newPrlineBlock.registerReadOnlyFieldName("mrpQty");
        newPrlineBlock.registerReadOnlyFieldName("maxStkLevel");
        newPrlineBlock.registerReadOnlyFieldName("minOrderQty");
        newPrlineBlock.registerReadOnlyFieldName("minStkLevel");
        newPrlineBlock.registerReadOnlyFieldName("minTrigerQty");
        newPrlineBlock.registerReadOnlyFieldName("reorderLevel");
        newPrlineBlock.registerReadOnlyFieldName("srcCode");
        newPrlineBlock.registerReadOnlyFieldName("srcLocId");
        newPrlineBlock.registerReadOnlyFieldName("srcDocId");
        newPrlineBlock.registerReadOnlyFieldName("srcRecKey");
        newPrlineBlock.registerReadOnlyFieldName("srcLineRecKey");
        newPrlineBlock.registerReadOnlyFieldName("lastPrice");
        newPrlineBlock.registerReadOnlyFieldName("lineTotal");
        newPrlineBlock.registerReadOnlyFieldName("lineTotalAftdisc");
        newPrlineBlock.registerReadOnlyFieldName("lineTax");
        newPrlineBlock.registerReadOnlyFieldName("lineTotalNet");
        newPrlineBlock.registerReadOnlyFieldName("lineTotalWithTax");
        newPrlineBlock.registerReadOnlyFieldName("pbCode");
        newPrlineBlock.registerReadOnlyFieldName("pbPrice");
        newPrlineBlock.registerReadOnlyFieldName("retailNetPrice");
        
        // The opposite convention to DISTRIBUTION and MASREF: unset or "N" keeps uomRatio and
        // stkQty editable, and any other value, for example "Y", makes both read-only.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if(disableUomRatio!=null && !"N".equals(disableUomRatio)){
            newPrlineBlock.registerReadOnlyFieldName("uomRatio");
            newPrlineBlock.registerReadOnlyFieldName("stkQty");
        }

        //Validator
        newPrlineBlock.addValidator(new NotNullValidator("name", 2));
        // Along with name above, quantity, stock quantity, prices, unit weight and store are
        // required on every line; stkQty stays required even when the DISABLEUOMRATIO setting has
        // made it read-only.
        newPrlineBlock.addValidator(new NotNullValidator("uomQty", 2));
        newPrlineBlock.addValidator(new NotNullValidator("stkQty", 2));
        newPrlineBlock.addValidator(new NotNullValidator("listPrice", 2));
        newPrlineBlock.addValidator(new NotNullValidator("discNum", 2));
        newPrlineBlock.addValidator(new NotNullValidator("netPrice", 2));
        newPrlineBlock.addValidator(new NotNullValidator("unitWeight", 2));
        newPrlineBlock.addValidator(new NotNullValidator("storeId", 2));
        newPrlineBlock.addValidator(new PluIdValidator("PLUMASPURSUPP"));
        // Lookup codes entered on a line must exist in their entity tables; department and tax are
        // checked together with orgId.
        newPrlineBlock.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        newPrlineBlock.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        newPrlineBlock.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        newPrlineBlock.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // Stkuom is checked twice, once with both uomId and uom as arguments and once on uomId
        // alone.
        newPrlineBlock.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        newPrlineBlock.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        newPrlineBlock.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        newPrlineBlock.addValidator(new ForeignDatabaseValidator(EpTax.class,new String[]{"orgId","taxId"}, 2));
        // Attributes 1 and 2 are checked against the stock item's own attribute tables keyed by
        // stkId, while attributes 3 to 5 are checked against detail tables keyed by their
        // attribute id.
        newPrlineBlock.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class,new String[]{"stkId","stkattr1"}, 2));
        newPrlineBlock.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class,new String[]{"stkId","stkattr2"}, 2));
        newPrlineBlock.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class,new String[]{"stkattr3Id","stkattr3"}, 2));
        newPrlineBlock.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class,new String[]{"stkattr4Id","stkattr4"}, 2));
        newPrlineBlock.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class,new String[]{"stkattr5Id","stkattr5"}, 2));

        // These check the attribute ids themselves against the attribute master tables.
        newPrlineBlock.addValidator(new ForeignDatabaseValidator(Stkattr1.class,"stkattr1Id", 2));
        newPrlineBlock.addValidator(new ForeignDatabaseValidator(Stkattr2.class,"stkattr2Id", 2));
        newPrlineBlock.addValidator(new ForeignDatabaseValidator(Stkattr3.class,"stkattr3Id", 2));
        newPrlineBlock.addValidator(new ForeignDatabaseValidator(Stkattr4.class,"stkattr4Id", 2));
        newPrlineBlock.addValidator(new ForeignDatabaseValidator(Stkattr5.class,"stkattr5Id", 2));
        newPrlineBlock.addValidator(new ForeignDatabaseValidator(Stkattr5.class,"stkattr5Id", 2));
        // The supplier reference stock code is checked with the Stkmas supplier entity, using
        // stkIdSupp and refStkId.
        newPrlineBlock.addValidator(new ForeignDatabaseValidator(StkmasSupp.class,"stkIdSupp","refStkId", 2));

        // Each of these three validators is built from Prmas.class and one line field: storeId,
        // pluId or stkId.
        newPrlineBlock.addValidator(new LegacyDocumentLineRelatedInformationValidator(Prmas.class, "storeId"));
        newPrlineBlock.addValidator(new LegacyDocumentLineRelatedInformationValidator(Prmas.class, "pluId"));
        newPrlineBlock.addValidator(new LegacyDocumentLineRelatedInformationValidator(Prmas.class, "stkId"));

        //Register Automators
        newPrlineBlock.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        // Together with the stock id automator above, nineteen automators are registered on the
        // line: item codes, prices and discount, units and quantities, supplier, tax, currency,
        // line type, name and the five stock attributes.
        newPrlineBlock.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        newPrlineBlock.addAutomator(AutomatorMarks.ListPriceAutomator());
        newPrlineBlock.addAutomator(AutomatorMarks.DiscChrAutomator());
        newPrlineBlock.addAutomator(AutomatorMarks.NetPriceAutomator());
        newPrlineBlock.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        newPrlineBlock.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        newPrlineBlock.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        newPrlineBlock.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());
        newPrlineBlock.addAutomator(AutomatorMarks.SuppIdAutomator());
        newPrlineBlock.addAutomator(AutomatorMarks.TaxIdAutomator());
        newPrlineBlock.addAutomator(AutomatorMarks.CurrIdAutomator());
        newPrlineBlock.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        newPrlineBlock.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        newPrlineBlock.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        newPrlineBlock.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());
        newPrlineBlock.addAutomator(AutomatorMarks.Stkattr3Automator());
        newPrlineBlock.addAutomator(AutomatorMarks.Stkattr4Automator());
        newPrlineBlock.addAutomator(AutomatorMarks.Stkattr5Automator());

        return newPrlineBlock;
    }

    private Block createPrlineDistBlock() {
        // Distribution block, backed by PrlineDistDBT; it is always built here even when the
        // DISTRIBUTION setting keeps it out of the tree.
        Block newPrlineDistBlock = new Block(PrlineDist.class, PrlineDistDBT.class);

        //Default Appliers
        newPrlineDistBlock.setDefaultsApplier(new PrlineDistDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        
        //Transform Supports
        newPrlineDistBlock.addTransformSupport(PQMarks.Storemas_Name());
        // Only store and project names are resolved, matching the two LOV beans and the two
        // validators below.
        newPrlineDistBlock.addTransformSupport(PQMarks.Projmas_Name());
        
        //LOV Beans
        newPrlineDistBlock.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        newPrlineDistBlock.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        
        //Read-Only Field Names
        newPrlineDistBlock.registerReadOnlyFieldName("recKey");
        // Unlike the line block, recKey is registered read-only here, together with the parent
        // keys and the source-link fields.
        newPrlineDistBlock.registerReadOnlyFieldName("mainRecKey");
        newPrlineDistBlock.registerReadOnlyFieldName("masRecKey");
        newPrlineDistBlock.registerReadOnlyFieldName("oriRecKey");
        newPrlineDistBlock.registerReadOnlyFieldName("srcCode");
        newPrlineDistBlock.registerReadOnlyFieldName("srcLocId");
        newPrlineDistBlock.registerReadOnlyFieldName("srcDocId");
        newPrlineDistBlock.registerReadOnlyFieldName("srcRecKey");
        newPrlineDistBlock.registerReadOnlyFieldName("srcLineRecKey");
        
        //Validator
        newPrlineDistBlock.addValidator(new ForeignDatabaseValidator(Projmas.class,"projId", 2));
        // A distribution's project and store must exist in their tables; no field is checked for
        // null.
        newPrlineDistBlock.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        
        return newPrlineDistBlock;
    }

    private Block createPrrefBlock() {
        // Reference block, backed by PrrefDBT; it gets no defaults applier, lookups or validators,
        // only its two parent keys locked.
        Block newPrrefBlock = new Block(Prref.class, PrrefDBT.class);

        //Read-Only Field Names
        newPrrefBlock.registerReadOnlyFieldName("mainRecKey");
        newPrrefBlock.registerReadOnlyFieldName("masRecKey");

        return newPrrefBlock;
    }
}
