/*
 * Assembles the QC inspection application as one editable document: a Qcmas master block with
 * Qcline, optional Qcref and Qcbatch child blocks, each with its defaults, lookups, validators and
 * automators. The constructor builds an ApplicationHome, creates the blocks, wraps the master
 * block in a Document with a security control, and builds a view with menus and components. The
 * MASREF setting decides whether the reference block is attached. Later, action routes open and
 * add requests into the Document, and close tears the view down.
 */
package com.solrolin.app.iqcn;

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
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.Plumasall;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Qc;
import com.bririren.pst.entity.Qcbatch;
import com.bririren.pst.entity.Qcfault;
import com.bririren.pst.entity.Qcline;
import com.bririren.pst.entity.Qcmas;
import com.bririren.pst.entity.Qcprocess;
import com.bririren.pst.entity.Qcref;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.StoremasLoc;
import com.bririren.pst.entity.Supplier;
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
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class IQCN extends AbstractApplication {
    
    public IQCN() {
        // With no source home, every session value comes from EpbSharedObjects.
        this(null);
    }
    
    public IQCN(ApplicationHome sourceApplicationHome) {
        // Each of charset, location, organisation and user is taken from the source home when one
        // is given, otherwise from the shared objects. The application code is the class simple
        // name, "IQCN".
        applicationHome = new ApplicationHome(
                IQCN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        
        String refSettings=BusinessUtility.getSetting("MASREF");
       
        // applicationHome has to be assigned before this call, because createQcmasBlock reads all
        // of its values.
        qcmasBlock = createQcmasBlock();
        qclineBlock = createQclineBlock();
        qcrefBlock = createQcrefBlock();
        qcbatchBlock = createQcbatchBlock();
        
        qcmasBlock.addSubBlock(qclineBlock);
        
        
        // The reference block is attached unless MASREF is exactly "N". A null setting attaches
        // it, and so does "n", because equals is case-sensitive.
        if(refSettings==null||!"N".equals(refSettings)){
        qcmasBlock.addSubBlock(qcrefBlock);
        }
        
        qcmasBlock.addSubBlock(qcbatchBlock);
        
        // The Document is rooted at the master block and reaches the child blocks only through the
        // addSubBlock calls above, so those calls must come first.
        document = new Document(qcmasBlock);
        document.addValueContext(applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        document.setSecurityControl(securityControl);
        
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        // The view is built only after the blocks, the value context and the security control are
        // in place, because it is built from this Document.
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        
        DocumentTransitionFunctionGroup dtfg = new DocumentTransitionFunctionGroup(documentView, new int[]{
                    0, 1, 2, 3, 12, 13, 11
                });
        DocumentViewBuilder.installMenu(documentView, dtfg.getName(), dtfg.getActions());
        
        DocumentHelperFunctionGroup dhfg = new DocumentHelperFunctionGroup(documentView, new int[]{
                    1, 11, 12, 14, 13, 15, 10});
        DocumentViewBuilder.installMenu(documentView, dhfg.getName(), dhfg.getActions());
        
        // Shortcut actions are installed on the master block only.
        DocumentViewBuilder.installComponents(documentView, qcmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
        Action stockQuantityActionForQcbatch;
        // For any MASREF value the batch block gets one StockQuantityAction, installed both as a
        // component and as a menu item.
        if(refSettings!=null&&"N".equals(refSettings)){
            stockQuantityActionForQcbatch=new StockQuantityAction(documentView, qcbatchBlock);
        DocumentViewBuilder.installComponent(documentView, qcbatchBlock, stockQuantityActionForQcbatch);
        DocumentViewBuilder.installMenuItem(documentView, qcbatchBlock, new Action[]{stockQuantityActionForQcbatch}); 
        }else{
              stockQuantityActionForQcbatch=new StockQuantityAction(documentView, qcbatchBlock);
        DocumentViewBuilder.installComponent(documentView, qcbatchBlock, stockQuantityActionForQcbatch);
        DocumentViewBuilder.installMenuItem(documentView, qcbatchBlock, new Action[]{stockQuantityActionForQcbatch});
        }
    }
    
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }
    
    public View getApplicationView() {
        return documentView;
    }
    
    public Block[] getBlocks() {
        // qcrefBlock is listed even when MASREF "N" left it out of the Document.
        return new Block[]{qcmasBlock, qclineBlock, qcrefBlock, qcbatchBlock};
    }
    
    /**
     * Returns 0 after a successful cleanup. Any failure is logged and reported as 1.
     */
    public int close(int closeCondition) {
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        }
    }
    
    /**
     * An open request prefers the source compound view over sample beans and does nothing if it
     * has neither. An add request uses the compound view. Other context types are ignored, and the
     * result is always null.
     */
    public ValueContext action(ValueContext actionContext) {
        if (actionContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext odakcSource = (OpenDocumentActionValueContext) actionContext;
            if (odakcSource.getSourceCompoundView() != null) {
                document.openDocument(
                        odakcSource.getSourceCompoundView(),
                        odakcSource.getSourcePosition(),
                        odakcSource.isOpenForEdit());
            } else if (odakcSource.getSourceSampleBeans() != null) {
                document.openDocument(
                        odakcSource.getSourceSampleBeans(),
                        odakcSource.getSourcePosition(),
                        odakcSource.isOpenForEdit());
            }
        } else if (actionContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext adakcSource = (AddDocumentActionValueContext) actionContext;
            document.addDocument(adakcSource.getSourceCompoundView());
        }
        return null;
    }
    
    private Block createQcmasBlock() {
        Block ret = new Block(Qcmas.class, null);
        // The home variable is filled from applicationHome's values and handed to the master
        // defaults applier.
        ApplicationHomeVariable applicationHomeVar = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVar, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        
        ret.setDefaultsApplier(
                new QcmasDefaultsApplier(applicationHomeVar));
        
        // Transform supports attach display names and system-constant labels to the master's code
        // fields.
        ret.addTransformSupport(PQMarks.EpLoc_Name());
        ret.addTransformSupport(PQMarks.EpOrg_Name());
        ret.addTransformSupport(PQMarks.EpUser_Name());
        ret.addTransformSupport(PQMarks.EpEmp_Name());
        ret.addTransformSupport(PQMarks.EpDept_Name());
        ret.addTransformSupport(PQMarks.Qc_Name());
        ret.addTransformSupport(PQMarks.Storemas_Name());
        ret.addTransformSupport(PQMarks.Projmas_Name());
        ret.addTransformSupport(PQMarks.Stkuom_UomName());
        ret.addTransformSupport(SystemConstantMarks.Qcmas_QcStatus());
        ret.addTransformSupport(SystemConstantMarks.Qcmas_StatusFlg());
        
        // Each LOV bean gives the named field a lookup list. pluId is looked up in PLUMASINV,
        // while it is validated against Plumasall.
        ret.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        ret.registerLOVBean("empId", LOVBeanMarks.EMP());
        ret.registerLOVBean("storeId", LOVBeanMarks.STOREMASVIEW());
        ret.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        ret.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        ret.registerLOVBean("qcId", LOVBeanMarks.QC());
        ret.registerLOVBean("uom", LOVBeanMarks.STKUOM());
        ret.registerLOVBean("pluId", LOVBeanMarks.PLUMASINV());
        
        // Keys, source references and derived values such as uomId and acceptStkQty cannot be
        // edited; automators or defaults supply them.
        ret.registerReadOnlyFieldName("locId");
        ret.registerReadOnlyFieldName("orgId");
        ret.registerReadOnlyFieldName("userId");
        ret.registerReadOnlyFieldName("srcCode");
        ret.registerReadOnlyFieldName("srcRecKey");
        ret.registerReadOnlyFieldName("srcLineRecKey");
        ret.registerReadOnlyFieldName("oriRecKey");
        ret.registerReadOnlyFieldName("srcLocId");
        ret.registerReadOnlyFieldName("srcDocId");
        ret.registerReadOnlyFieldName("uomId");
        ret.registerReadOnlyFieldName("acceptStkQty");
        
        // Every mandatory header field, including both accepted quantities, gets a not-null check
        // at the same level, 2.
        ret.addValidator(new NotNullValidator("locId", 2));
        ret.addValidator(new NotNullValidator("orgId", 2));
        ret.addValidator(new NotNullValidator("docDate", 2));
        ret.addValidator(new NotNullValidator("name", 2));
        ret.addValidator(new NotNullValidator("qcId", 2));
        ret.addValidator(new NotNullValidator("uomQty", 2));
        ret.addValidator(new NotNullValidator("stkQty", 2));
        ret.addValidator(new NotNullValidator("acceptStkQty", 2));
        ret.addValidator(new NotNullValidator("acceptUomQty", 2));
        
        // Department, employee and supplier are checked together with orgId; the other references
        // are checked by their own key alone.
        ret.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        ret.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        ret.addValidator(new ForeignDatabaseValidator(StoremasLoc.class, "storeId", 2));
        ret.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"suppId", "orgId"}, 2));
        ret.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        ret.addValidator(new ForeignDatabaseValidator(Plumasall.class, "pluId", 2));
        ret.addValidator(new ForeignDatabaseValidator(Qc.class, "qcId", 2));
        ret.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        ret.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        
        // CustomizePluIdAutomator fills uom and uomId from the PLU record. The unit automators
        // that follow are registered twice: once with their defaults and once with the
        // accept-quantity field names, so acceptUomQty and acceptStkQty get the same unit
        // conversion.
        ret.addAutomator(AutomatorMarks.EmpIdAutomator());
        ret.addAutomator(new CustomizePluIdAutomator());
        ret.addAutomator(AutomatorMarks.UomAutomator());
        ret.addAutomator(AutomatorMarks.UomAutomator("uom", "uomRatio", "uomId", "acceptUomQty", "acceptStkQty"));
        ret.addAutomator(AutomatorMarks.UomRatioAutomator());
        ret.addAutomator(AutomatorMarks.UomRatioAutomator("acceptUomQty", "uomRatio", "acceptStkQty"));
        ret.addAutomator(AutomatorMarks.UomQtyAutomator());
        ret.addAutomator(AutomatorMarks.UomQtyAutomator("acceptUomQty", "uomRatio", "acceptStkQty"));
        ret.addAutomator(AutomatorMarks.StkQtyAutomator());
        
        // Labels come from the iqcn bundle. A missing key makes getString throw
        // MissingResourceException, which aborts construction.
        ret.registerFormGroup("iqcnGroup1", bundle.getString("IQCN_GROUP_1"));
        ret.registerFormGroup("iqcnGroup2", bundle.getString("IQCN_GROUP_2"));
        ret.registerFormGroup("iqcnGroup3", bundle.getString("IQCN_GROUP_3"));
        ret.registerFormGroup("iqcnGroup4", bundle.getString("IQCN_GROUP_4"));
        
        // Each pair places the two fields side by side on the form.
        ret.registerFormPair("suppId", "suppName");
        ret.registerFormPair("stkQty", "uomId");
        ret.registerFormPair("acceptUomQty", "acceptStkQty");
        
        return ret;
    }
    
    private Block createQclineBlock() {
        // QclineDBT is given as the block's loader class.
        Block ret = new Block(Qcline.class, QclineDBT.class);
        ret.setDefaultsApplier(new QclineDefaultsApplier());
        
        ret.addTransformSupport(PQMarks.Qcprocess_Name());
        ret.addTransformSupport(PQMarks.Qcfault_Name());
        // The transform pool supplies the lineMsg and colorMap values for each line.
        ret.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        
        ret.addTransformSupport(SystemConstantMarks.Qcline_ParaRenk1());
        ret.addTransformSupport(SystemConstantMarks.Qcline_ParaRenk2());
        ret.addTransformSupport(SystemConstantMarks._IntFlg());
        ret.addTransformSupport(SystemConstantMarks._ExtFlg());
        
        ret.registerLOVBean("processId", LOVBeanMarks.QCPROCESS());
        ret.registerLOVBean("faultId", LOVBeanMarks.QCFAULT());
        
        ret.registerReadOnlyFieldName("mainRecKey");
        ret.registerReadOnlyFieldName("masRecKey");
        
        ret.addValidator(new NotNullValidator("processId", 2));
        ret.addValidator(new ForeignDatabaseValidator(Qcprocess.class, "processId", 2));
        ret.addValidator(new ForeignDatabaseValidator(Qcfault.class, "faultId", 2));
        ret.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        ret.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        return ret;
    }
    
    private Block createQcrefBlock() {
        // The reference block only protects its key fields; it has no defaults, lookups,
        // validators or automators.
        Block ret = new Block(Qcref.class, QcrefDBT.class);
        
        ret.registerReadOnlyFieldName("mainRecKey");
        ret.registerReadOnlyFieldName("masRecKey");
        
        return ret;
    }
    
    private Block createQcbatchBlock() {
        Block ret = new Block(Qcbatch.class, QcbatchDBT.class);
        
        // The applier sets uomRatio to 1 on each new batch row, which the ratio and quantity
        // automators below then use.
        ret.setDefaultsApplier(new QcbatchDefaultsApplier());
        
        ret.addTransformSupport(PQMarks.Stkuom_UomIdName());
        ret.addTransformSupport(PQMarks.Stkuom_UomName());
        
        ret.registerLOVBean("uom", LOVBeanMarks.STKUOM());
        
        // uomId is read-only here, while uom stays editable through its LOV.
        ret.registerReadOnlyFieldName("uomId");
        ret.registerReadOnlyFieldName("mainRecKey");
        ret.registerReadOnlyFieldName("masRecKey");
        ret.registerReadOnlyFieldName("srcLineBatchRecKey");
        
        ret.addValidator(new NotNullValidator("uomQty", 2));
        ret.addValidator(new NotNullValidator("stkQty", 2));
        ret.addValidator(new NotNullValidator("acceptUomQty", 2));
        ret.addValidator(new NotNullValidator("acceptStkQty", 2));
        
        ret.addAutomator(AutomatorMarks.StkQtyAutomator());
        ret.addAutomator(AutomatorMarks.UomAutomator());
        ret.addAutomator(AutomatorMarks.UomQtyAutomator());
        ret.addAutomator(AutomatorMarks.UomQtyAutomator("acceptUomQty", "uomRatio", "acceptStkQty"));
        ret.addAutomator(AutomatorMarks.UomRatioAutomator());
        ret.addAutomator(AutomatorMarks.UomRatioAutomator("acceptUomQty", "uomRatio", "acceptStkQty"));
        return ret;
    }
    private static final Log LOG = LogFactory.getLog(IQCN.class);
    /**
     * This field is initialised before the constructor body runs, so createQcmasBlock can already
     * read group labels from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("iqcn", BundleControl.getAppBundleControl());
    
    private final ApplicationHome applicationHome;
    private final Block qcmasBlock;
    private final Block qclineBlock;
    private final Block qcrefBlock;
    private final Block qcbatchBlock;
    private final Document document;
    private final View documentView;
}
