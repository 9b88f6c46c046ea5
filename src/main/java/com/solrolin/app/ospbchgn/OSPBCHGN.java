/*
 * Builds a master-detail document screen: a master block over Ospbchgmas records owns one
 * sub-block of Ospbchgline lines, both wrapped in a Document and shown through a View built from
 * the application config. The constructor takes charset, location, organisation and user either
 * from a caller's ApplicationHome or from EpbSharedObjects, then builds the blocks, links them and
 * installs the menus. The applicationHome field must be set before the blocks are built, because
 * the master block reads it. Documents arrive only through action(), which routes open and add
 * requests into the document, and close() tears down the view.
 */
package com.solrolin.app.ospbchgn;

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
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.Optmas;
import com.bririren.pst.entity.Ospbchgline;
import com.bririren.pst.entity.Ospbchgmas;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Supplier;
import com.solrolin.app.ospbchg.OspbchglineDefaultsApplier;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentBatchFunctionGroup;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;

import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OSPBCHGN extends AbstractApplication {

    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return documentView;
    }

    @Override
    public Block[] getBlocks() {
        // A new array is built on each call, with the master block first and its line sub-block
        // second.
        return new Block[]{
            ospbchgmasBlock, ospbchglineBlock
        };
    }

    @Override
    public int close(int closeCondition) {
        // The closeCondition argument is not read; the result is 0 when the view cleanup succeeds
        // and 1 when it throws anything, which is logged and not rethrown.
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable th) {
            LOG.error(this, th);
            return 1;
        }
    }

    @Override
    public ValueContext action(ValueContext vc) {
        // Only open and add contexts are handled and any other ValueContext is ignored; the method
        // returns null in every case.
        if (vc instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext opendocActionValueContext = (OpenDocumentActionValueContext) vc;
            // For an open request a source compound view wins over source sample beans; when both
            // are null nothing is opened.
            if (opendocActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(opendocActionValueContext.getSourceCompoundView(), opendocActionValueContext.getSourcePosition(), opendocActionValueContext.isOpenForEdit());
            } else if (opendocActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(opendocActionValueContext.getSourceSampleBeans(), opendocActionValueContext.getSourcePosition(), opendocActionValueContext.isOpenForEdit());
            }
        } else if (vc instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) vc;
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }

        return null;
    }

    private static final Log LOG = LogFactory.getLog(OSPBCHGN.class);
    /**
     * Loaded while the fields initialise, before the constructor body runs, so it is ready when
     * createOspbchgmasBlock reads the form group label.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("ospbchgn", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final Block ospbchgmasBlock;
    private final Block ospbchglineBlock;
    
    private final Document document;
    private final View documentView;

    /**
     * Creates a new instance of OSPBCHGN
     */
    public OSPBCHGN() {
        // Passing null makes every context value come from EpbSharedObjects.
        this(null);
    }

    /**
     * Creates a new instance of OSPBCHGN
     */
    public OSPBCHGN(ApplicationHome sourceApplicationHome) {
        // Each of the four context values is picked by its own null check; the home is named after
        // the class's simple name, "OSPBCHGN".
        applicationHome = new ApplicationHome(OSPBCHGN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        // The master block is built only after applicationHome is assigned, since its defaults
        // applier is initialised from that home.
        ospbchgmasBlock = createOspbchgmasBlock();
        ospbchglineBlock = createOspbchglineBlock();
        // Linking the line block under the master before building the Document gives the document
        // its master-detail shape.
        ospbchgmasBlock.addSubBlock(ospbchglineBlock);
        document = new Document(ospbchgmasBlock);
        // Registering the home as a value context makes the session's organisation, location,
        // charset and user available to the document.
        document.addValueContext(applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        document.setSecurityControl(securityControl);
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        // The view is built only after the blocks are linked and the security control is set, so
        // it reflects both.
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // The transition menu exposes only the function codes listed in this array.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(
                documentView, new int[]{
                    0,
                    1,
                    2,
                    3,
                    13,
                    11,
                    12
                });
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        // The helper menu likewise exposes only its listed function codes.
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{
                    1,
                    11,
                    12,
                    14,
                    13,
                    15,
                    10
                });
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        DocumentBatchFunctionGroup documentBatchFunctionGroup = new DocumentBatchFunctionGroup(documentView, new int[]{
                    7
                });
        DocumentViewBuilder.installMenu(documentView, documentBatchFunctionGroup.getName(), documentBatchFunctionGroup.getActions());
        // Shortcut actions are installed as components for the master block.
        DocumentViewBuilder.installComponents(documentView, ospbchgmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
        // Creating documents from the view and duplicating lines are both turned off, so documents
        // enter through action() and lines cannot be copied.
        DocumentViewBuilder.setCreateDocumentActionAvailable(documentView, false);
        DocumentViewBuilder.setDuplicateLineActionAvailable(documentView, ospbchglineBlock, false);
    }

    /**
     * The master block is given no buffering thread class (null), unlike the line block.
     */
    private Block createOspbchgmasBlock() {
        Block block = new Block(Ospbchgmas.class, null);
        // The variable is filled from the same home values and handed to the defaults applier,
        // which uses it to prefill new master records.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable,
                applicationHome.getOrgId(),
                applicationHome.getLocId(),
                applicationHome.getCharset(),
                applicationHome.getUserId(),
                applicationHome.getAppCode());
        block.setDefaultsApplier(new OspbchgmasDefaultsApplier(applicationHomeVariable));
        // Name lookups and system-constant transforms let the master's ID and flag fields show
        // readable text.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Supplier_Name());
        block.addTransformSupport(SystemConstantMarks.PurpbMas_PbPriority());
        block.addTransformSupport(SystemConstantMarks.PurpbMas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._LocLimit());
        // Pick lists are attached to the organisation, currency, employee and supplier fields.
        block.registerLOVBean("orgId", LOVBeanMarks.ORGSELF());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        // Location and user are shown but cannot be edited.
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("userId");
        // Location, document date, currency and supplier must be filled before the record passes
        // validation.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("suppId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        // Currency, employee and supplier are checked together with orgId, so each must exist for
        // the chosen organisation.
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"currId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"orgId", "suppId"}, 2));
        // ResourceBundle.getString throws MissingResourceException if the bundle has no
        // OSPBCHGN_GROUP_1 key, which would stop construction.
        block.registerFormGroup("ospbchgnGroup1", bundle.getString("OSPBCHGN_GROUP_1"));
        return block;
    }

    private Block createOspbchglineBlock() {
        // Unlike the master, the line block loads its rows through OspbchglineDBT, which keeps
        // them to the current master record.
        Block block = new Block(Ospbchgline.class, OspbchglineDBT.class);
        block.setDefaultsApplier(new OspbchglineDefaultsApplier());
        block.addTransformSupport(PQMarks.Optmas_Description());
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Stkmas_Model());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        // A pool built from TmpQtydtl is set up for the lineMsg and colorMap fields.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        block.registerLOVBean("optId", LOVBeanMarks.OPTMAS());
        block.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
        // Both uom and uomId use the same stock-referenced unit pick list.
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK()); 
        block.registerLOVBean("uomId", LOVBeanMarks.UOMREFSTK()); 
        // The ratio, unit ID, discount number, source, original-value and key fields can be viewed
        // but not edited on a line.
        block.registerReadOnlyFieldName("ratio");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("srcOrgId");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("oriQty1"); 
        block.registerReadOnlyFieldName("oriQty2"); 
        block.registerReadOnlyFieldName("oriUom"); 
        block.registerReadOnlyFieldName("oriUomId"); 
        block.registerReadOnlyFieldName("oriRecKey"); 
        block.registerReadOnlyFieldName("oriRatio"); 
        block.registerReadOnlyFieldName("oriListPrice"); 
        block.registerReadOnlyFieldName("oriNetPrice"); 
        block.registerReadOnlyFieldName("oriMinPrice"); 
        block.registerReadOnlyFieldName("oriDiscChr"); 
        block.registerReadOnlyFieldName("oriDiscNum"); 
        block.registerReadOnlyFieldName("mainRecKey"); 
        block.registerReadOnlyFieldName("masRecKey"); 
        // Each line must carry an option, item, unit, ratio, discount number and list, net and
        // minimum prices.
        block.addValidator(new NotNullValidator("optId", 2));
        block.addValidator(new NotNullValidator("stkId", 2));
        block.addValidator(new NotNullValidator("uom", 2));
        block.addValidator(new NotNullValidator("ratio", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("minPrice", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        // The option is checked with orgId, so it must exist for the line's organisation.
        block.addValidator(new ForeignDatabaseValidator(Optmas.class, new String[]{"orgId", "optId"}, 2));
        // Automators are added for discount, list price, net price, unit and item ID.
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        return block;
    }

}
