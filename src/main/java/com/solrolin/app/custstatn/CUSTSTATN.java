/*
 * Builds and runs a master-detail customer statement application: a Statmas header block holding
 * Statline lines, wrapped in a Document and shown through a View. The constructor fixes the
 * application context first. It then builds both blocks and links the line block under the header.
 * It builds the view from the loaded app config and finally installs menus, shortcut actions and a
 * TransferFromArapdtlAction component. Line rows are fetched by StatlineDBT, keyed on the header's
 * recKey. Callers drive the document through action with open or add contexts, and release the
 * view through close.
 */
package com.solrolin.app.custstatn;

import com.bririren.beans.Csaccmas;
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
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpTerm;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Marking;
import com.bririren.pst.entity.Mlvessel;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Statline;
import com.bririren.pst.entity.Statmas;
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
import com.solrolin.epbtls.framework.validator.LegacyDocumentHeadRelatedInformationValidator;
import com.solrolin.app.custstat.StatlineDefaultsApplier;

import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CUSTSTATN extends AbstractApplication {
    
    private static final Log LOG = LogFactory.getLog(CUSTSTATN.class);
    /**
     * Field initializers run before the constructor body, so the bundle is ready when
     * createStatmasBlock reads the four form-group titles from it; the keys CUSTSTATN_GROUP_1 to
     * CUSTSTATN_GROUP_4 must exist or getString throws MissingResourceException during
     * construction.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("custstatn", BundleControl.getAppBundleControl());    
    private final ApplicationHome applicationHome;
    private final Block statmasBlock;
    private final Block statlineBlock;
    private final Document document;
    private final View documentView;

    public CUSTSTATN() {
        // With no source home, every context value comes from EpbSharedObjects.
        this(null);
    }

    public CUSTSTATN(ApplicationHome sourceApplicationHome) {
        // Each of charset, location, organisation and user is taken from the source home when one
        // is given, otherwise from the shared objects; this assignment must come before the block
        // builders, because createStatmasBlock reads applicationHome.
        this.applicationHome = new ApplicationHome(CUSTSTATN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        this.statmasBlock = createStatmasBlock();
        this.statlineBlock = createStatlineBlock();
        // The line block becomes a child of the header, so the Document built next on the header
        // alone also covers the lines.
        this.statmasBlock.addSubBlock(statlineBlock);
        this.document = new Document(statmasBlock);
        this.document.addValueContext(applicationHome);
        this.document.setSecurityControl(new DefaultSecurityControl());
        // The config is loaded once and shared by the view builder and the transfer action
        // installed at the end.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        this.documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // Each function group's actions are installed as a menu under the group's own name; both
        // groups need the finished documentView, so they come after the view is built.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{
                0, 1, 2, 3, 12, 13, 4, 5, 11});
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{
            1, 4, 9, 11, 12, 14, 13, 15, 10
        });
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        // The shortcut actions and the transfer action are attached to the header block, not the
        // line block.
        DocumentViewBuilder.installComponents(documentView, statmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
        DocumentViewBuilder.installComponent(documentView, statmasBlock, new TransferFromArapdtlAction(documentView, appConfig), true);
    }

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
        return new Block[]{statmasBlock, statlineBlock};
    }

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
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    /**
     * Runs from the constructor and relies on applicationHome already being set; besides the four
     * constructor values it also reads the home's app code.
     */
    private Block createStatmasBlock() {
        Block block = new Block(Statmas.class, null);
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // The variable is filled with org, location, charset, user and app code before
        // StatmasDefaultsApplier receives it, so new headers get defaults from this home.
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());

        block.setDefaultsApplier(new StatmasDefaultsApplier(applicationHomeVariable));
        // Query-mark transform supports, one per name-bearing reference, including the names of
        // all six Csaccmas debit and credit account fields.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.Csaccmas_CrAccName());
        block.addTransformSupport(PQMarks.Csaccmas_CrAccName2());
        block.addTransformSupport(PQMarks.Csaccmas_CrAccName3());
        block.addTransformSupport(PQMarks.Csaccmas_DrAccName());
        block.addTransformSupport(PQMarks.Csaccmas_DrAccName2());
        block.addTransformSupport(PQMarks.Csaccmas_DrAccName3());

        // System-constant supports cover the status flag and the six account-type fields; two of
        // them reuse marks named for other tables.
        block.addTransformSupport(SystemConstantMarks.Somas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Npoutmas_DrAccType());
        block.addTransformSupport(SystemConstantMarks.Nrinmas_CrAccType());
        block.addTransformSupport(SystemConstantMarks.Statmas_CrAccType2());
        block.addTransformSupport(SystemConstantMarks.Statmas_CrAccType3());
        block.addTransformSupport(SystemConstantMarks.Statmas_DrAccType2());
        block.addTransformSupport(SystemConstantMarks.Statmas_DrAccType3());

        // List-of-values sources are keyed by header field name; each of the six account fields
        // gets its own debit or credit source.
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("termId", LOVBeanMarks.TERM());
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("addrName", LOVBeanMarks.CUSTOMERADDR());
        
        block.registerLOVBean("drAccId", LOVBeanMarks.CSACCMASDRTYPE());
        block.registerLOVBean("crAccId", LOVBeanMarks.CSACCMASCRTYPE());
        block.registerLOVBean("drAccId2", LOVBeanMarks.CSACCMASDRTYPE2());
        block.registerLOVBean("crAccId2", LOVBeanMarks.CSACCMASCRTYPE2());
        block.registerLOVBean("drAccId3", LOVBeanMarks.CSACCMASDRTYPE3());
        block.registerLOVBean("crAccId3", LOVBeanMarks.CSACCMASCRTYPE3());
        
        // Context fields and system-filled fields are not editable on the header.
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("amtSpell");
        block.registerReadOnlyFieldName("activeFax");
        block.registerReadOnlyFieldName("vouPostKey");

        // locId, orgId and docDate must be non-null; every validator in this block passes the same
        // level argument.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        
        // Reference checks: department, customer, currency, employee, term and marking are looked
        // up on the field plus orgId, while project, vessel, city, state, country and zone use the
        // single field.
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Customer.class, new String[]{"custId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"currId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[]{"termId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Mlvessel.class, "vslId", 2));
        block.addValidator(new ForeignDatabaseValidator(Marking.class, new String[]{"marking", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));
        
        // Each of the six account fields is checked against Csaccmas, with its own value and orgId
        // mapped onto the csId and orgId key columns.
        block.addValidator(new ForeignDatabaseValidator(Csaccmas.class, new String[]{"csId", "orgId"}, new String[]{"drAccId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Csaccmas.class, new String[]{"csId", "orgId"}, new String[]{"drAccId2", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Csaccmas.class, new String[]{"csId", "orgId"}, new String[]{"drAccId3", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Csaccmas.class, new String[]{"csId", "orgId"}, new String[]{"crAccId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Csaccmas.class, new String[]{"csId", "orgId"}, new String[]{"crAccId2", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Csaccmas.class, new String[]{"csId", "orgId"}, new String[]{"crAccId3", "orgId"}, 2));
        
        block.addValidator(new LegacyDocumentHeadRelatedInformationValidator("custId", null, null));
        // Each AccTypeAutomatorForDocument pairs an account field with its type field, for example
        // crAccId2 with crAccType2, alongside the three local total automators.
        block.addAutomator(AutomatorMarks.CustIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.MarkingAutomator());
        block.addAutomator(AutomatorMarks.AddrNameAutomatorForPurDocument());
        block.addAutomator(new CustomizeTotalCrnAutomator());
        block.addAutomator(new CustomizeTotalDrnAutomator());
        block.addAutomator(new CustomizeTotalInvAutomator());
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        block.addAutomator(AutomatorMarks.AccTypeAutomatorForDocument("crAccId", "null", "crAccType"));
        block.addAutomator(AutomatorMarks.AccTypeAutomatorForDocument("drAccId", "null", "drAccType"));
        block.addAutomator(AutomatorMarks.AccTypeAutomatorForDocument("crAccId2", "null", "crAccType2"));
        block.addAutomator(AutomatorMarks.AccTypeAutomatorForDocument("drAccId2", "null", "drAccType2"));
        block.addAutomator(AutomatorMarks.AccTypeAutomatorForDocument("crAccId3", "null", "crAccType3"));
        block.addAutomator(AutomatorMarks.AccTypeAutomatorForDocument("drAccId3", "null", "drAccType3"));
        // Four form groups titled from the bundle, and custId shown paired with name.
        block.registerFormGroup("custstatnGroup1", bundle.getString("CUSTSTATN_GROUP_1"));
        block.registerFormGroup("custstatnGroup2", bundle.getString("CUSTSTATN_GROUP_2"));
        block.registerFormGroup("custstatnGroup3", bundle.getString("CUSTSTATN_GROUP_3"));
        block.registerFormGroup("custstatnGroup4", bundle.getString("CUSTSTATN_GROUP_4"));
        block.registerFormPair("custId", "name");

        return block;
    }

    /**
     * Lines are loaded through StatlineDBT, so the rows shown are those whose masRecKey equals the
     * current header's recKey.
     */
    private Block createStatlineBlock() {
        Block block = new Block(Statline.class, StatlineDBT.class);
        block.setDefaultsApplier(new StatlineDefaultsApplier());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        // Sets up a TmpQtydtl transform support pool over the lineMsg and colorMap fields.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{
            "lineMsg",
            "colorMap"
        }));
        block.addTransformSupport(SystemConstantMarks._CommFlg());
        // Source and linkage keys, including the master and arap record keys, are read-only on
        // each line.
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("arapRecKey");
        block.registerReadOnlyFieldName("refRecKey");
        return block;
    }
}
