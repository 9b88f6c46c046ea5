/*
 * Builds the screen for closing documents as a master block over Invclosemas with a nested detail
 * block over Invcloseline, wrapped in one Document and shown through a View. The constructor fixes
 * the order of setup: it resolves the ApplicationHome first, then the two blocks (the master
 * block's defaults depend on that home), then the document, the view built from the app config,
 * and finally the menus and actions installed on that view. action() feeds open and add requests
 * from other screens into the document, and close() tears down the view. Blocks are exposed master
 * first, line second.
 */
package com.solrolin.app.invclosen;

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
import com.bririren.pst.entity.Accmas;
import com.bririren.pst.entity.Csmas;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.Invcloseline;
import com.bririren.pst.entity.Invclosemas;
import com.bririren.pst.entity.Invmove;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Voutype;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class INVCLOSEN extends AbstractApplication{
    private static final Log LOG = LogFactory.getLog(INVCLOSEN.class);
    
    /**
     * Loaded once per instance and used only for the master block's form group label.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invclosen", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final Block invclosemasBlock;
    private final Block invcloselineBlock; 
    private final Document document;
    private final View documentView;
    
    public INVCLOSEN() {
        // Passing null makes every identity value fall back to EpbSharedObjects.
        this(null);
    }
    
    public INVCLOSEN(final ApplicationHome sourceApplicationHome) {
        // Each of charset, location, organisation and user comes from the source home when one is
        // given, otherwise from EpbSharedObjects, so an opened screen inherits its caller's
        // identity; the application code is the simple class name.
        this.applicationHome = new ApplicationHome(INVCLOSEN.class.getSimpleName(),
                sourceApplicationHome == null? EpbSharedObjects.getCharset(): sourceApplicationHome.getCharset(), 
                sourceApplicationHome == null? EpbSharedObjects.getLocId(): sourceApplicationHome.getLocId(), 
                sourceApplicationHome == null? EpbSharedObjects.getOrgId(): sourceApplicationHome.getOrgId(), 
                sourceApplicationHome == null? EpbSharedObjects.getUserId(): sourceApplicationHome.getUserId());
        // Must run after applicationHome is assigned, because createInvclosemasBlock reads org,
        // location, charset, user and app code from it.
        this.invclosemasBlock = this.createInvclosemasBlock();
        this.invcloselineBlock = this.createInvcloselineBlock();
        // The line block is nested under the master before the Document is created, and the
        // Document receives only the master block, so lines are reached through the master.
        this.invclosemasBlock.addSubBlock(this.invcloselineBlock);
        this.document = new Document(this.invclosemasBlock);
        // Makes this screen's ApplicationHome available to the document's value contexts,
        // alongside the blocks.
        this.document.addValueContext(this.applicationHome);
        
        final DefaultSecurityControl securityControl = new DefaultSecurityControl();
        this.document.setSecurityControl(securityControl);        
        // The view is built from this configuration, so every install call below depends on the
        // view created here.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);        
        this.documentView = DocumentViewBuilder.buildDocumentView(this.document, appConfig);
        // The int arrays choose which transition and helper functions appear in each installed
        // menu.
        final DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(this.documentView, new int[]{
            0, 1, 2, 3, 12, 13, 11
        });
        DocumentViewBuilder.installMenu(this.documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions()); 
        
        final DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(this.documentView, new int[]{
            1, 3, 4, 9, 11, 12, 14, 13, 15, 10
        }); 
        DocumentViewBuilder.installMenu(this.documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());     
        // Shortcut actions are attached to the master block only.
        DocumentViewBuilder.installComponents(this.documentView, this.invclosemasBlock, new DocumentShortcutFunctionGroup(this.documentView).getActions(), false);
        // The generate action is bound to the master block, so it works on the selected
        // Invclosemas record rather than on lines.
        DocumentViewBuilder.installComponent(this.documentView, this.invclosemasBlock, new InvcloselineGenerateAction(this.documentView, this.invclosemasBlock), true);        
        // One action instance serves both the line block component and its menu item, so both
        // entries trigger the same object.
        final Action gotoEnquiryAction = new GotoEnquiryAction(this.documentView, this.invcloselineBlock);
        DocumentViewBuilder.installComponent(this.documentView, this.invcloselineBlock, gotoEnquiryAction);
        DocumentViewBuilder.installMenuItem(this.documentView, this.invcloselineBlock, new Action[]{gotoEnquiryAction});
    }

    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }
    
    public View getApplicationView() {
        return this.documentView;
    }    
    
    public Block[] getBlocks() {
        // A new array on each call, always ordered master then line.
        return new Block[]{this.invclosemasBlock, this.invcloselineBlock};
    }    

    /**
     * Returns 0 when the view cleans up and 1 when cleanup throws anything, in which case the
     * throwable is logged instead of propagated.
     */
    public int close(final int closeCondition) {
        try {
            this.documentView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    /**
     * For an open request, a source compound view wins over source sample beans; if both are null
     * nothing is opened. Add requests copy from the source compound view, any other context type
     * is ignored, and the method always returns null.
     */
    public ValueContext action(final ValueContext valueContext) {
        if (valueContext instanceof OpenDocumentActionValueContext) {
            final OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext)valueContext;
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                this.document.openDocument(
                        openDocumentActionValueContext.getSourceCompoundView(), 
                        openDocumentActionValueContext.getSourcePosition(), 
                        openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                this.document.openDocument(
                        openDocumentActionValueContext.getSourceSampleBeans(), 
                        openDocumentActionValueContext.getSourcePosition(), 
                        openDocumentActionValueContext.isOpenForEdit());
            }            
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            final AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext)valueContext;            
            this.document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    /**
     * Master block has no buffering thread class, unlike the line block. Its defaults come from an
     * ApplicationHomeVariable seeded with this screen's identity, and it requires location,
     * organisation, document date, voucher type, year and period, with voucher type and employee
     * also checked against existing rows.
     */
    private Block createInvclosemasBlock() {
        final Block block = new Block(Invclosemas.class, null);
        final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(this.applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(
                applicationHomeVariable, 
                this.applicationHome.getOrgId(), 
                this.applicationHome.getLocId(), 
                this.applicationHome.getCharset(), 
                this.applicationHome.getUserId(), 
                this.applicationHome.getAppCode());
        block.setDefaultsApplier(new InvclosemasDefaultsApplier(applicationHomeVariable));        
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Voutype_Name());   
        block.addTransformSupport(SystemConstantMarks.Invclosemas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Invclosemas_CloseType());
        // The employee and voucher type fields get pick lists; the read-only fields after them
        // cannot be typed in directly.
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("vouType", LOVBeanMarks.VOUTYPE());
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("invPostKey");
        block.registerReadOnlyFieldName("vouPostKey");
        block.registerReadOnlyFieldName("fyear");
        block.registerReadOnlyFieldName("fperiod");        
        block.addValidator(new NotNullValidator("locId", 2));  
        block.addValidator(new NotNullValidator("orgId", 2));        
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("vouType", 2));
        block.addValidator(new NotNullValidator("fyear", 2));
        block.addValidator(new NotNullValidator("fperiod", 2));        
        // Both foreign checks use the field together with orgId, so a voucher type or employee
        // must exist under the record's organisation.
        block.addValidator(new ForeignDatabaseValidator(Voutype.class, new String[]{"vouType", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addAutomator(AutomatorMarks.DocDateAutomator());                
        block.registerFormGroup("invclosenGroup1", this.bundle.getString("INVCLOSEN_GROUP_1"));
        // Year and period, both read-only and required, are laid out as one pair on the form.
        block.registerFormPair("fyear", "fperiod");
        return block;
    }
    
    /**
     * Line block rows are loaded through InvcloselineDBT, which restricts them to the current
     * master record.
     */
    private Block createInvcloselineBlock() {
        final Block block = new Block(Invcloseline.class, InvcloselineDBT.class);
        block.addTransformSupport(PQMarks.Invmove_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Csmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        // The pool carries the lineMsg and colorMap fields for each line.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        block.registerLOVBean("invmoveId", LOVBeanMarks.INVMOVEALL());
        block.registerLOVBean("stkAccId", LOVBeanMarks.ACCMAS());
        // Stock and cost accounts share one Accmas pick list.
        block.registerLOVBean("costAccId", LOVBeanMarks.ACCMAS());        
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("csId", LOVBeanMarks.CSMAS());          
        // Keys, source and computed fields (amount, names, account names) are read-only on each
        // line.
        block.registerReadOnlyFieldName("invmoveId");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("stkglId");
        block.registerReadOnlyFieldName("stkglName");
        block.registerReadOnlyFieldName("name");
        block.registerReadOnlyFieldName("prType");
        block.registerReadOnlyFieldName("amt");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("stkAccName");
        block.registerReadOnlyFieldName("costAccName");        
        block.addValidator(new ForeignDatabaseValidator(Invmove.class, "invmoveId", 2));
        // Maps the line's stkAccId and orgId onto Accmas accId and orgId, so the account must
        // exist in the same organisation; the next validator does the same for costAccId.
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId", "orgId"}, new String[]{"stkAccId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId", "orgId"}, new String[]{"costAccId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        // Project and customer are checked by their id alone, without orgId, unlike department and
        // accounts.
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(Csmas.class, "csId", 2));
        block.addAutomator(new CustomizeStkAccIdAutomator());
        block.addAutomator(new CustomizeCostAccIdAutomator());        
        return block;
    }
}
