/*
 * Builds a two-level document application: a header block of MrpprepareMas records that holds a
 * sub-block of MrpmasPool lines, wrapped in a Document and a generated view. The constructor takes
 * charset, location, organisation and user from a given ApplicationHome or, when it is null, from
 * EpbSharedObjects. It then creates both blocks, links them, and installs the home and a security
 * control into the document. Next it builds the view from the loaded config and adds menus and
 * components to it. Open and add requests reach the document through action(), and close() cleans
 * up the view.
 */
package com.solrolin.app.mrpcn;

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
import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpUser;
import com.bririren.pst.entity.MrpmasPool;
import com.bririren.pst.entity.MrpprepareMas;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Stkmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MRPCN extends AbstractApplication {
    
    /**
     * Returns the home built in the constructor, not the one passed in; that home is built from
     * this class's simple name plus the copied identity values.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return documentView;
    }
    
    @Override
    public Block[] getBlocks() {
        // Header block first, then the pool sub-block; a new array is built on each call.
        return new Block[]{
            mrpprepareMasBlock,
            mrpmasPoolBlock};
    }

    @Override
    public int close(int closeCondition) {
        // Returns 0 when view cleanup succeeds and 1 when it throws anything; the Throwable is
        // logged, not rethrown, and closeCondition is never read.
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        } 
    }

    @Override
    public ValueContext action(ValueContext actionContext) {
        // Only open and add contexts are handled; any other context type is ignored, and every
        // path returns null.
        if (actionContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) actionContext;
            // A source compound view takes precedence over sample beans; when both are null
            // nothing is opened.
            if(openDocumentActionValueContext.getSourceCompoundView() != null){
                document.openDocument(
                        openDocumentActionValueContext.getSourceCompoundView(),
                        openDocumentActionValueContext.getSourcePosition(),
                        openDocumentActionValueContext.isOpenForEdit());
            }else if(openDocumentActionValueContext.getSourceSampleBeans() != null){
                document.openDocument(
                        openDocumentActionValueContext.getSourceSampleBeans(),
                        openDocumentActionValueContext.getSourcePosition(),
                        openDocumentActionValueContext.isOpenForEdit());
            }
        } else if( actionContext instanceof AddDocumentActionValueContext){
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext)actionContext;
            // Adds a document using only the compound view carried by the context.
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }
    
    private Block createMrpprepareMasBlock() {
        // The header block passes null as its second class argument, whereas the pool block below
        // passes MrpmasPoolDBT.
        Block result = new Block(MrpprepareMas.class, null);
        
        // The defaults applier gets a variable filled from this application's own home: org,
        // location, charset, user and app code.
        ApplicationHomeVariable appHomeVar = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(appHomeVar,
                applicationHome.getOrgId(), applicationHome.getLocId(),
                applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        result.setDefaultsApplier(new MrpprepareMasDefaultsApplier(appHomeVar));
        // Location, org and user names, plus the constant values of type and status flag, get
        // display transforms.
        result.addTransformSupport(PQMarks.EpLoc_Name());
        result.addTransformSupport(PQMarks.EpOrg_Name());
        result.addTransformSupport(PQMarks.EpUser_Name());
        result.addTransformSupport(SystemConstantMarks.MrpprepareMas_MprType());
        result.addTransformSupport(SystemConstantMarks.MrpprepareMas_StatusFlg());
        
        // locId and orgId are read-only yet still validated as not null below, so their values
        // have to come from somewhere other than user entry, such as the defaults applier.
        result.registerReadOnlyFieldName("locId");
        result.registerReadOnlyFieldName("orgId");
        result.registerReadOnlyFieldName("userId");
        result.registerReadOnlyFieldName("actionDate");
        result.registerReadOnlyFieldName("finishDate");
        
        result.addValidator(new NotNullValidator("locId", 2));
        result.addValidator(new NotNullValidator("orgId", 2));
        // docDate is required but, unlike the other two checked fields, stays editable.
        result.addValidator(new NotNullValidator("docDate", 2));
        
        // The group title is read from key MRPCN_GROUP_1 of the "mrpcn" bundle; a missing key
        // makes getString throw MissingResourceException while the object is being constructed.
        result.registerFormGroup("mrpcnGroup1", bundle.getString("MRPCN_GROUP_1"));
        // Schedule hour and minute are registered as one pair.
        result.registerFormPair("schHour", "schMin");
        return result;
    }
    
    private Block createMrpmasPoolBlock(){
        Block result = new Block(MrpmasPool.class, MrpmasPoolDBT.class);
        
        // Name transforms for stock, customer, project, department and user match the five LOV
        // fields registered below.
        result.addTransformSupport(PQMarks.Stkmas_Name());
        
        result.addTransformSupport(PQMarks.Customer_Name());
        result.addTransformSupport(PQMarks.Projmas_Name());
        result.addTransformSupport(PQMarks.EpDept_Name());
        result.addTransformSupport(PQMarks.EpUser_Name());
        
        // Stock-quantity detail data is pooled for the lineMsg and colorMap fields.
        result.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(
                new String[]{"lineMsg", "colorMap"}));
        
        // Each LOV field here has a matching ForeignDatabaseValidator further down, so values
        // entered outside the list are still checked.
        result.registerLOVBean("stkId", LOVBeanMarks.STKMAS());
        
        result.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        
        result.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        result.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        result.registerLOVBean("userId", LOVBeanMarks.USER());
        
        // Both record keys that tie lines to their header are read-only.
        result.registerReadOnlyFieldName("mainRecKey");
        result.registerReadOnlyFieldName("masRecKey");
        
        result.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId",
                2));
        
        // Customer and department are checked by a composite key together with orgId, while stock,
        // project and user are checked by their single id.
        result.addValidator(new ForeignDatabaseValidator(Customer.class, new String[]{"custId", "orgId"},
                2));
        
        result.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId",
                2));
        
        result.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"},
                2));
        
        result.addValidator(new ForeignDatabaseValidator(EpUser.class, "userId",
                2));
        
        return result;
    }

    private static final Log LOG = LogFactory.getLog(MRPCN.class);
    /**
     * Field initializers run before the constructor body, so the bundle is already loaded when
     * createMrpprepareMasBlock uses it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("mrpcn", BundleControl.getAppBundleControl());
    
    private final ApplicationHome applicationHome;
    private final Block mrpprepareMasBlock;
    private final Block mrpmasPoolBlock;
    private final Document document;
    private final View documentView;
    
    public MRPCN() {
        // Passing null makes every identity value come from EpbSharedObjects.
        this(null);
    }
    
    public MRPCN(ApplicationHome sourceApplicationHome) {
        // Each value is chosen on its own null test of the same argument, so the four values
        // always all come from one source.
        this.applicationHome = new ApplicationHome(MRPCN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        this.mrpprepareMasBlock = createMrpprepareMasBlock();
        this.mrpmasPoolBlock = createMrpmasPoolBlock();
        
        // Linking happens before the Document is created, so the document receives a header block
        // that already carries its pool block.
        this.mrpprepareMasBlock.addSubBlock(this.mrpmasPoolBlock);
        

        this.document = new Document(mrpprepareMasBlock);
        /*
         * install application home into document
         */
        document.addValueContext(applicationHome);
        // The security control is set before the view is built from the document.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        document.setSecurityControl(securityControl);
        
        Properties config = ConfigUtility.loadAppConfig(this, true);
        // The view must exist before any menu or component is installed, since each install call
        // below targets it.
        this.documentView = DocumentViewBuilder.buildDocumentView(document,
                config);
        
        // Transition and helper groups each take their own list of action codes; both are bound to
        // the view and installed as named menus.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup
            = new DocumentTransitionFunctionGroup(documentView, new int[]{
                0,
                2,
                3,
                11,
                10});
        DocumentViewBuilder.installMenu(documentView,
                documentTransitionFunctionGroup.getName(),
                documentTransitionFunctionGroup.getActions());
        
        DocumentHelperFunctionGroup documentHelperFunctionGroup
                = new DocumentHelperFunctionGroup(documentView, new int[]{
                    1,
                    11,
                    12,
                    14,
                    13,
                    15,
                    10});
        DocumentViewBuilder.installMenu(documentView,
                documentHelperFunctionGroup.getName(),
                documentHelperFunctionGroup.getActions());
        
        // Shortcut actions are installed against the header block's components, with the final
        // flag false.
        DocumentViewBuilder.installComponents(documentView,
                mrpprepareMasBlock,
                new DocumentShortcutFunctionGroup(documentView).getActions(),
                false);
        
        // One StockQuantityAction instance serves both the pool block's component and its menu
        // item, so both trigger the same action object.
        Action stockQuantityActionForPoolBlock = new StockQuantityAction(documentView, mrpmasPoolBlock);
        DocumentViewBuilder.installComponent(documentView, mrpmasPoolBlock, stockQuantityActionForPoolBlock);
        DocumentViewBuilder.installMenuItem(documentView, mrpmasPoolBlock, new Action[]{stockQuantityActionForPoolBlock});
        
    }
}
