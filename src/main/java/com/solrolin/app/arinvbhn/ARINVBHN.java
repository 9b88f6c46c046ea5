/*
 * Builds a two-level document editor: a header block over Arinvmas entities and a line block over
 * Arinvline entities, placed in a Document and a View with menus and shortcuts. The constructor
 * sets the order. ApplicationHome comes first because both block factories read it. Then the two
 * blocks are built, the line block is nested under the header, and the Document and its view are
 * created. Each block is given display transforms, lookup lists, read-only fields, validators and
 * automators that fill dependent fields. action opens or adds a document from a value context, and
 * close releases the view.
 */
package com.solrolin.app.arinvbhn;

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
import com.bririren.pst.entity.Arinvline;
import com.bririren.pst.entity.Arinvmas;
import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.EpTerm;
import com.bririren.pst.entity.Marking;
import com.bririren.pst.entity.Mlvessel;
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds the application home, the two blocks, the document and its view as final fields, each
 * assigned once in the constructor.
 */
public class ARINVBHN extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    /**
     * Builds a new array on each call, with the header block first and the line block second.
     */
    public Block[] getBlocks() {
        return new Block[] {arinvmasBlock, arinvlineBlock};
    }

    /**
     * Returns 1 unless documentView.cleanup() completes without throwing. Any Throwable is logged
     * and the method still returns normally, so the caller sees only the code. The mode argument
     * is not read.
     */
    public int close(int mode) {
        // 0 = closed successfully, 1 = cleanup failed
        int state = 1;
        try {
            this.documentView.cleanup();
            state = 0;
        } catch (Throwable t) {
            LOG.error(this, t);
        } finally {
            return state;
        }
    }

    /**
     * For an open request, the source compound view is used when present, otherwise the source
     * sample beans; if both are null, nothing is opened. Any other context type is ignored, and
     * the method always returns null.
     */
    public ValueContext action(ValueContext vc) {
        if (vc instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext odac = (OpenDocumentActionValueContext) vc;
            if (odac.getSourceCompoundView() != null) {
                document.openDocument(odac.getSourceCompoundView(), odac.getSourcePosition(), odac.isOpenForEdit());
            } else if (odac.getSourceSampleBeans() != null) {
                document.openDocument(odac.getSourceSampleBeans(), odac.getSourcePosition(), odac.isOpenForEdit());
            }
        } else {
            // An add request passes only its source compound view to the document.
            if (vc instanceof AddDocumentActionValueContext) {
                AddDocumentActionValueContext adac = (AddDocumentActionValueContext) vc;
                document.addDocument(adac.getSourceCompoundView());
            }
        }
        return null;
    }

    /**
     * Reads applicationHome and bundle. It must run after the constructor assigns applicationHome;
     * bundle is already set because instance field initializers run before the constructor body.
     */
    private Block createArinvmasBlock() {
        Block arinvmas = new Block(Arinvmas.class, null);
        // The defaults applier gets a variable seeded with this home's organisation, location,
        // charset, user and application code.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(),applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(),applicationHome.getAppCode());
        arinvmas.setDefaultsApplier(new ArinvmasDefaultsApplier(applicationHomeVariable));
        // transform support
        arinvmas.addTransformSupport(PQMarks.EpLoc_Name());
        arinvmas.addTransformSupport(PQMarks.EpOrg_Name());
        arinvmas.addTransformSupport(PQMarks.EpUser_Name());
        arinvmas.addTransformSupport(PQMarks.EpEmp_Name());
        arinvmas.addTransformSupport(PQMarks.EpDept_Name());
        arinvmas.addTransformSupport(PQMarks.Projmas_Name());
        arinvmas.addTransformSupport(PQMarks.Voutype_Name());
        arinvmas.addTransformSupport(PQMarks.Mlvessel_Name());
        arinvmas.addTransformSupport(PQMarks.Marking_Name());
        arinvmas.addTransformSupport(
                SystemConstantMarks.Arinvmas_StatusFlg());
        // LOV beans
        arinvmas.registerLOVBean("currId", LOVBeanMarks.CURR());
        arinvmas.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        arinvmas.registerLOVBean("empId", LOVBeanMarks.EMP());
        arinvmas.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        arinvmas.registerLOVBean("vouType", LOVBeanMarks.VOUTYPE());
        arinvmas.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        arinvmas.registerLOVBean("marking", LOVBeanMarks.MARKING());
        // read-only field name(s)
        arinvmas.registerReadOnlyFieldName("orgId");
        arinvmas.registerReadOnlyFieldName("locId");
        arinvmas.registerReadOnlyFieldName("userId");
        arinvmas.registerReadOnlyFieldName("vouPostKey");
        arinvmas.registerReadOnlyFieldName("fyear");
        arinvmas.registerReadOnlyFieldName("fperiod");
        // validator(s)
        arinvmas.addValidator(new NotNullValidator("locId",
                2));
        arinvmas.addValidator(new NotNullValidator("orgId",
                2));
        arinvmas.addValidator(new NotNullValidator("docDate",
                2));
        arinvmas.addValidator(new NotNullValidator("currId",
                2));
        arinvmas.addValidator(new NotNullValidator("vouType",
                2));
        // Currency, department, employee, voucher type and marking must each exist for the pair of
        // the field and orgId. Project and vessel are checked on their single field.
        arinvmas.addValidator(new ForeignDatabaseValidator(EpCurr.class,
                new String[] {"currId", "orgId"},
                2));
        arinvmas.addValidator(new ForeignDatabaseValidator(EpDept.class,
                new String[] {"deptId", "orgId"},
                2));
        arinvmas.addValidator(new ForeignDatabaseValidator(EpEmp.class,
                new String[] {"empId", "orgId"},
                2));
        arinvmas.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId",
                2));
        arinvmas.addValidator(new ForeignDatabaseValidator(Voutype.class,
                new String[] {"vouType", "orgId"},
                2));
        arinvmas.addValidator(new ForeignDatabaseValidator(Marking.class,
                new String[] {"marking", "orgId"},
                2));
        arinvmas.addValidator(new ForeignDatabaseValidator(Mlvessel.class,
                "vslId",2));
        // auto-mator(s)
        arinvmas.addAutomator(AutomatorMarks.DocDateAutomator());
        arinvmas.addAutomator(AutomatorMarks.EmpIdAutomator());
        arinvmas.addAutomator(AutomatorMarks.MarkingAutomator());
        arinvmas.addAutomator(AutomatorMarks.CurrIdAutomator());
        // form-group(s)
        arinvmas.registerFormGroup("arinvbhnGroup1",bundle.getString("ARINVBHN_GROUP_1"));
        // form-pair(s)
        arinvmas.registerFormPair("fyear", "fperiod");
        arinvmas.registerFormPair("currId", "currRate");
        return arinvmas;
    }

    /**
     * Unlike the header block, this block passes ArinvlineDBT as its second argument; that class
     * builds the query that loads lines by masRecKey.
     */
    private  Block createArinvlineBlock() {
        Block arinvline = new Block(Arinvline.class, ArinvlineDBT.class);
        arinvline.setDefaultsApplier(new ArinvlineDefaultsApplier());
        // transform support
        arinvline.addTransformSupport(PQMarks.EpTerm_Name());
        arinvline.addTransformSupport(PQMarks.Accmas_ContAccName());
        arinvline.addTransformSupport(PQMarks.EpEmp_Name());
        arinvline.addTransformSupport(PQMarks.Projmas_Name());
        arinvline.addTransformSupport(PQMarks.EpDept_Name());
        // Sets up a TmpQtydtl pool over the lineMsg and colorMap field names.
        arinvline.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[] {"lineMsg", "colorMap"}));
        // LOV beans
        arinvline.registerLOVBean("termId", LOVBeanMarks.TERM());
        arinvline.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        arinvline.registerLOVBean("contAcc", LOVBeanMarks.ACCMASCONT());
        arinvline.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        arinvline.registerLOVBean("empId", LOVBeanMarks.EMP());
        arinvline.registerLOVBean("taxId", LOVBeanMarks.TAX());
        arinvline.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        arinvline.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        arinvline.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        arinvline.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        arinvline.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        arinvline.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        arinvline.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        arinvline.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        arinvline.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        arinvline.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        arinvline.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        // read-only field name(s)
        arinvline.registerReadOnlyFieldName("currTotAmt");
        arinvline.registerReadOnlyFieldName("homeInvAmt");
        arinvline.registerReadOnlyFieldName("homeTaxAmt");
        arinvline.registerReadOnlyFieldName("homeTotAmt");
        arinvline.registerReadOnlyFieldName("mainRecKey");
        arinvline.registerReadOnlyFieldName("masRecKey");
        // validator(s)
        arinvline.addValidator(new NotNullValidator("description",
                2));
        // custId must be filled on every line, and it is also checked against Customer together
        // with orgId below.
        arinvline.addValidator(new NotNullValidator("custId",
                2));
        arinvline.addValidator(new ForeignDatabaseValidator(EpTerm.class,
                new String[] {"termId", "orgId"},
                2));
        arinvline.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId",
                2));
        // This is the only check given two name lists, accId with orgId and contAcc with orgId.
        // Every other check uses a single list that names the line fields directly.
        arinvline.addValidator(new ForeignDatabaseValidator(Accmas.class,
                new String[] {"accId", "orgId"},
                new String[] {"contAcc", "orgId"},
                2));
        arinvline.addValidator(new ForeignDatabaseValidator(EpDept.class,
                new String[] {"deptId", "orgId"},
                2));
        arinvline.addValidator(new ForeignDatabaseValidator(EpEmp.class,
                new String[] {"empId", "orgId"},
                2));
        arinvline.addValidator(new ForeignDatabaseValidator(EpTax.class,
                new String[] {"taxId", "orgId"},
                2));
        arinvline.addValidator(new ForeignDatabaseValidator(Customer.class,
                new String[] {"custId", "orgId"},
                2));
        // automator(s)
        arinvline.addAutomator(new CustomizeItemDateAutomator());
        arinvline.addAutomator(new CustomizeTermIdAutomator());
        arinvline.addAutomator(new CustomizeTaxIdAutomator());
        arinvline.addAutomator(new CustomizeTaxRateAutomator());
        arinvline.addAutomator(new CustomizeCustIdAutomator());
        arinvline.addAutomator(new CustomizeCurrInvAmtAutomator());
        arinvline.addAutomator(new CustomizeCurrTaxAmtAutomator());
        return arinvline;
    }

    /**
     * Passes null so that the charset, location, organisation and user all come from
     * EpbSharedObjects.
     */
    public ARINVBHN() {
        this(null);
    }

    public ARINVBHN(ApplicationHome sourceApplicationHome) {
        // The home is named after this class's simple name. Each value is taken from the source
        // home when one is given, otherwise from EpbSharedObjects.
        this.applicationHome = new ApplicationHome(
                ARINVBHN.class.getSimpleName(),
                (sourceApplicationHome == null) ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                (sourceApplicationHome == null) ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                (sourceApplicationHome == null) ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                (sourceApplicationHome == null) ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        // create block(s)
        arinvmasBlock = createArinvmasBlock();
        arinvlineBlock = createArinvlineBlock();
        // add sub block(s)
        arinvmasBlock.addSubBlock(arinvlineBlock);
        // initialize document
        document = new Document(arinvmasBlock);
        // Adds the home as a value context. CustomizeTaxIdAutomator reads orgId through
        // ValueContextUtility.findApplicationHome on the contexts it receives.
        document.addValueContext(applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        document.setSecurityControl(securityControl);
        // load config and create view
        Properties config = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, config);
        // document transition function group
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup =
                new DocumentTransitionFunctionGroup(documentView, new int[] {
                    0, 1, 2, 3, 12, 13, 11});
        DocumentViewBuilder.installMenu(
                documentView,
                documentTransitionFunctionGroup.getName(),
                documentTransitionFunctionGroup.getActions());
        // document helper function group
        DocumentHelperFunctionGroup documentHelperFunctionGroup =
                new DocumentHelperFunctionGroup(documentView, new int[] {
                    1, 4, 9, 11, 12, 14, 13, 15, 10});
        DocumentViewBuilder.installMenu(
                documentView,
                documentHelperFunctionGroup.getName(),
                documentHelperFunctionGroup.getActions());
        // document shortcut function group
        DocumentViewBuilder.installComponents(
                documentView,
                arinvmasBlock,
                new DocumentShortcutFunctionGroup(documentView).getActions(),
                false);
    }

    private static final Log LOG =
            LogFactory.getLog(ARINVBHN.class);
    /**
     * This is resolved when the object is created, before the constructor body runs, so
     * createArinvmasBlock can read the group label from it.
     */
    private final ResourceBundle bundle =
            ResourceBundle.getBundle("arinvbhn", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final Block arinvmasBlock;
    private final Block arinvlineBlock;
    private final Document document;
    private final View documentView;
}
