/*
 * Builds a document-editing application over an Ospbmas header record and its Ospbline detail
 * lines. The constructor loads the resource bundle and creates the application home, taking
 * charset, location, organisation and user from a source home or from EpbSharedObjects. It then
 * builds the two blocks, nests the line block under the header block, wraps them in a Document and
 * builds the view from the application config. The header block reads applicationHome while it is
 * built, so the home must be created first. action() routes open and add requests to the document,
 * and close() cleans up the view.
 */
package com.solrolin.app.ospbn;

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
import com.bririren.pst.entity.Ospbline;
import com.bririren.pst.entity.Ospbmas;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Supplier;
import com.solrolin.app.ospb.OspblineDefaultsApplier;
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

public class OSPBN extends AbstractApplication{
    private static final Log LOG = LogFactory.getLog(OSPBN.class);
    /**
     * Supplies the caption of the header form group, so the OSPBN_GROUP_1 key must exist in the
     * "ospbn" bundle or getString throws MissingResourceException during construction.
     */
    private final ResourceBundle bundle;
    private final ApplicationHome applicationHome;
    /**
     * ospbmasBlock is the root block given to the Document, and ospblineBlock is nested under it
     * as its only sub-block.
     */
    private final Block ospbmasBlock, ospblineBlock;
    private final Document document;
    private final View documentView;
    
    public OSPBN() {
        // Passing null makes every context value in the application home fall back to
        // EpbSharedObjects.
        this(null);
    }
    
    /**
     * When sourceApplicationHome is given, it supplies charset, location, organisation and user,
     * but the application code name is always the simple class name "OSPBN".
     */
    public OSPBN(ApplicationHome sourceApplicationHome) {
        
        // get the resource bundle of this application
        bundle = ResourceBundle.getBundle("ospbn", BundleControl.getAppBundleControl());
        
        
        // create the application home
        applicationHome = new ApplicationHome(
                OSPBN.class.getSimpleName(), 
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(), 
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(), 
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(), 
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());

        // create the blocks of this application
        ospbmasBlock = createOspbmasBlock();
        // Both blocks are created after applicationHome is assigned; createOspbmasBlock reads that
        // final field, so moving these calls above its assignment would make it read null.
        ospblineBlock = createOspblineBlock();
        // Nesting makes the lines children of the header in the document tree, so they belong to
        // the header record currently shown.
        ospbmasBlock.addSubBlock(ospblineBlock);
        
        // create the document object and its default value context
        document = new Document(ospbmasBlock);
        // Registers the application home with the document as a value context, per the comment
        // above as its default one.
        document.addValueContext(applicationHome);
        
        
       // create the security control  
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        document.setSecurityControl(securityControl);
        
        // create the document view
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        // The view is built only after the blocks, value context and security control are attached
        // to the document, so it reflects all of them.
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        
        // create the function groups and install their menus
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{0, 1, 2, 3, 13, 11, 12});
        // The int array selects which of the group's actions to create, and they are installed as
        // a menu under the group's name; the same pattern repeats for the helper and batch groups.
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());

        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{1, 11, 12, 14, 13, 15, 10});
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());

        DocumentBatchFunctionGroup documentBatchFunctionGroup = new DocumentBatchFunctionGroup(documentView, new int[]{7});
        DocumentViewBuilder.installMenu(documentView, documentBatchFunctionGroup.getName(), documentBatchFunctionGroup.getActions());

        // create the shortcut function group and install its components
        DocumentShortcutFunctionGroup documentShortcutFunctionGroup = new DocumentShortcutFunctionGroup(documentView);
        // Shortcut components are installed against the header block, not the line block.
        DocumentViewBuilder.installComponents(documentView, ospbmasBlock, documentShortcutFunctionGroup.getActions(), false);
    }
    
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    // return the document view of this application
    public View getApplicationView() {
        return documentView;
    }

    // return the blocks of this application
    public Block[] getBlocks() {
        // A new array is returned on each call, header first and line second, so callers changing
        // it do not affect the fields.
        return new Block[]{ospbmasBlock, ospblineBlock};
    }

    // perform the close operations
    @Override
    public int close(int closeCondition) {
        try {
            // closeCondition is not consulted; the result is 0 when cleanup succeeds and 1 when it
            // throws, in which case the error is logged instead of propagated.
            documentView.cleanup();
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
        return 0;
    }
    
    // open or add a document according to the value context
    @Override
    public ValueContext action(ValueContext valueContext) {
        // For an open request, a source compound view takes precedence over sample beans, and if
        // both are null nothing is opened. Context types other than open or add are ignored, and
        // the method always returns null.
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            // Adding passes only the source compound view, with no position or edit flag.
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }
    
    private Block createOspbmasBlock() {
        // Unlike the line block, the header block is given no second class, passed here as null.
        Block block = new Block(Ospbmas.class, null);
        
        // create the DefaultsApplier for Ospbmas
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // The variable is filled with the same organisation, location, charset, user and
        // application code as the home, so the defaults applier sees the same context as the
        // document.
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(new OspbmasDefaultsApplier(applicationHomeVariable));
        
        // add the TransformSupports to Ospbmas
        block.addTransformSupport(PQMarks.EpLoc_Name());
        // Name lookups are registered alongside the system-constant transforms for priority,
        // status and location limit.
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Supplier_Name());
        block.addTransformSupport(SystemConstantMarks.PurpbMas_PbPriority());
        block.addTransformSupport(SystemConstantMarks.PurpbMas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._LocLimit());
        
        // register the LOVBeans to Ospbmas
        block.registerLOVBean("orgId", LOVBeanMarks.ORGSELF());
        // Each LOV bean provides the pick list for the field named in the same call.
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        
        // register the read-only field names to Ospbmas
        block.registerReadOnlyFieldName("locId");
        // locId and userId are read-only for the user, yet locId is required below, so its value
        // must come from the defaults applier rather than user entry.
        block.registerReadOnlyFieldName("userId");
        
        // add the Validators to Ospbmas
        block.addValidator(new NotNullValidator("locId", 2));
        // The three-argument validator constructor used below also takes a field name and the same
        // level value.
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("suppId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        // Currency, employee and supplier are checked as composite keys together with orgId, so a
        // value valid only under another organisation fails.
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"currId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        // The supplier key lists orgId first, unlike the currency and employee checks, which list
        // the entity's own field first.
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"orgId", "suppId"}, 2));
        
        // create the Form Group of the block
        block.registerFormGroup("ospbnGroup1", bundle.getString("OSPBN_GROUP_1"));
        
        return block;
    }
    
    private Block createOspblineBlock() {
        // The line block is given OspblineDBT as its second class, where the header block has
        // null.
        Block block = new Block(Ospbline.class, OspblineDBT.class);
        
        // create the DefaultsApplier for Ospbline
        block.setDefaultsApplier(new OspblineDefaultsApplier());
        
        // add the TransformSupports to Ospbline
        block.addTransformSupport(PQMarks.Optmas_Description());
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Stkmas_Model());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        // A TmpQtydtl pool is set up carrying the lineMsg and colorMap fields.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        
        // register the LOVBeans to Ospbline
        block.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
        // uom and uomId share the same LOV bean, although uomId is made read-only below.
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("uomId", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("optId", LOVBeanMarks.OPTMAS());
        
        // register the read-only field names to Ospbline
        block.registerReadOnlyFieldName("ratio");
        // ratio and discNum are read-only yet required below, so they must be filled without user
        // entry, for example by the defaults applier or the automators.
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        
        // add the Validators to Ospbline
        block.addValidator(new NotNullValidator("optId", 2));
        block.addValidator(new NotNullValidator("stkId", 2));
        block.addValidator(new NotNullValidator("uom", 2));
        block.addValidator(new NotNullValidator("ratio", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("minPrice", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        // Stkuom is validated twice: once through the three-argument form pairing uomId with uom,
        // and once on uomId alone.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Optmas.class, new String[]{"orgId", "optId"}, 2));
        
        // add the Automators to Ospbline
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        // The list-price and net-price automators follow the discount automator and precede the
        // UOM and stock-item automators.
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        
        
        // The returned block is nested under the header block by the constructor.
        return block;
    }
}
