/*
 * Builds an editing application for leave records (Leavemas) around a single block. The
 * constructor resolves an ApplicationHome from a source home or from EpbSharedObjects, builds the
 * block with defaults, name transforms, lookup lists, read-only fields and validators, then wraps
 * it in a Document with a security control. It then builds the view from the app config and
 * installs menus and shortcut components. After construction, action routes open and add requests
 * to the document, and close tears down the view.
 */
package com.solrolin.app.leaven;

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
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpUser;
import com.bririren.pst.entity.Leavemas;
import com.bririren.pst.entity.Leavetype;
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

import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LEAVEN extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(LEAVEN.class);
    /**
     * Instance field initializers run before the constructor body, so the bundle already exists
     * when createLeavemasBlock reads the LEAVEN_GROUP_1 label.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("leaven", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final Block leavemasBlock;

    private final Document document;

    private final View documentView;

    /**
     * With a null source home, every home value in the delegated constructor comes from
     * EpbSharedObjects.
     */
    public LEAVEN() {
        this(null);
    }

    public LEAVEN(ApplicationHome sourceApplicationHome) {
        // Charset, location, organisation and user are each taken from the source home when one is
        // given, otherwise from EpbSharedObjects; the application code passed is the simple class
        // name, LEAVEN.
        this.applicationHome = new ApplicationHome(LEAVEN.class.getSimpleName(), sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(), sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(), sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(), sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        // This must follow the applicationHome assignment, because createLeavemasBlock reads the
        // home's org, location, charset, user and app code.
        this.leavemasBlock = this.createLeavemasBlock();

        this.document = new Document(this.leavemasBlock);
        // Registering the home as a value context makes its values reachable from the document.
        this.document.addValueContext(this.applicationHome);
        DefaultSecurityControl securityController = new DefaultSecurityControl();
        this.document.setSecurityControl(securityController);
        final Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        // The view is built from the finished document, so the block and security control must be
        // set up before this call.
        this.documentView = DocumentViewBuilder.buildDocumentView(this.document, appConfig);
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(this.documentView, new int[]{0, 1, 2, 3, 12, 13, 11});
        DocumentViewBuilder.installMenu(this.documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());

        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(this.documentView, new int[]{1, 11, 12, 14, 13, 15, 10});
        DocumentViewBuilder.installMenu(this.documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        // The shortcut actions are installed as components on the leave block itself rather than
        // as a menu.
        DocumentViewBuilder.installComponents(this.documentView, this.leavemasBlock, new DocumentShortcutFunctionGroup(this.documentView).getActions(), false);
        
    }
    
    

    @Override
    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }

    @Override
    public View getApplicationView() {
        return this.documentView;
    }

    @Override
    public Block[] getBlocks() {
        // A new array is returned on each call, so a caller that changes it does not alter the
        // block held here.
        return new Block[]{this.leavemasBlock};
    }

    /**
     * closeCondition is not consulted; the result is 0 when cleanup succeeds and 1 when it throws
     * anything, after logging the throwable.
     */
    @Override
    public int close(int closeCondition) {
        try {
            this.documentView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    @Override
    public ValueContext action(ValueContext valueContext) {
        // For open requests, a source compound view takes precedence over sample beans; if both
        // are null, nothing is opened. Any context type other than open or add is ignored, and the
        // method always returns null.
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                this.document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                this.document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            this.document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    /**
     * Configures the single block used by the document, including how new records get their
     * defaults and which fields are checked before saving.
     */
    private Block createLeavemasBlock() {
        Block block = new Block(Leavemas.class, null);
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(this.applicationHome);
        // Filling the variable from the home here lets the defaults applier later read the home
        // org, location, user, employee and department.
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, this.applicationHome.getOrgId(), this.applicationHome.getLocId(), this.applicationHome.getCharset(), this.applicationHome.getUserId(), this.applicationHome.getAppCode());
        block.setDefaultsApplier(new LeavemasDefaultsApplier(applicationHomeVariable));
        // Adds name-transform support for the location, organisation, user, employee, department,
        // agent user and leave type, plus the status flag constant.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpUser_AgentUserName());
        block.addTransformSupport(PQMarks.Leavetype_Name());
        block.addTransformSupport(SystemConstantMarks.Leavemas_StatusFlg());
        // Lookup lists are bound by field name, so each string must match a Leavemas property.
        block.registerLOVBean("agentUserId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("leavetypeId", LOVBeanMarks.LEAVETYPE());
        // locId, orgId and userId are filled by the defaults applier and cannot be edited in the
        // form.
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        // Location, organisation and the three dates must be present; all of these validators use
        // the same level argument, 2.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));

        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("startDate", 2));
        block.addValidator(new NotNullValidator("endDate", 2));
        // agentUserId is checked against EpUser's userId column, so an agent must be an existing
        // user.
        block.addValidator(new ForeignDatabaseValidator(EpUser.class, "userId", "agentUserId", 2));
        // Department and employee are checked together with orgId as a composite key, so each must
        // exist within the record's organisation.
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Leavetype.class, "leavetypeId", 2));
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        // getString throws MissingResourceException when the key is absent, which would fail the
        // whole constructor.
        block.registerFormGroup("leavenGroup1", this.bundle.getString("LEAVEN_GROUP_1"));
        return block;
    }
}
