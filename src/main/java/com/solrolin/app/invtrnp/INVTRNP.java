/*
 * Builds a document enquiry screen from one master block of document headers and two child blocks,
 * one for document lines and one for document trace records. Each block gets name lookups for code
 * fields, value lists, and validators or calculators. The constructor links the children under the
 * master and wraps them in an Enquiry bound to the application home. It then attaches per-field
 * price privileges, builds the view from the app config, preloads search criteria and installs
 * copy, transition, import, stock-quantity and view-source actions. Field initializers create
 * applicationHome and the three blocks before the constructor body runs, so the constructor can
 * link and use them straight away.
 */
package com.solrolin.app.invtrnp;

import com.bririren.beans.DocumentTrace;
import com.bririren.beans.InvtrnpmasView;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.NotNullValidator;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.pst.entity.Assortment;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.Invtrnpline;
import com.bririren.pst.entity.Projmas;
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
import com.bririren.pst.entity.Stkuom;
import com.solrolin.app.invtrnpn.InvtrnplineDBT;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.action.PushImportDocumentLineAction;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.reformer.CriteriaReformerMarks;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class INVTRNP extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Returns a new array on every call, with the master block first and then its two child blocks
     * in the order they are attached in the constructor.
     */
    public Block[] getBlocks() {
        return new Block[]{
                    invtrnpmasViewBlock,
                    invtrnplineBlock,
                    documentTraceBlock
                };
    }

    /**
     * closeCondition is not read. Any Throwable from the view cleanup is logged and turned into a
     * return value of 1 rather than propagated; 0 means cleanup finished.
     */
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    /**
     * Configures the master block over InvtrnpmasView. Location, organisation, user, employee,
     * both stores, department, project, vessel, marking, transaction type, reference location and
     * source app each get a display-name lookup. Fields the user may pick from a list get an LOV
     * bean, and five calculators produce the document totals.
     */
    private Block createInvtrnimasViewBlock() {
        Block block = new Block(InvtrnpmasView.class, InvtrnpmasViewDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Storemas_StoreName1());
        block.addTransformSupport(PQMarks.Storemas_StoreName2());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(PQMarks.Invtrntype_Name());
        block.addTransformSupport(PQMarks.EpLoc_RefLocName());
        block.addTransformSupport(PQMarks.EpApp_SrcCodeName());

        // Status and print flags are resolved through system constants instead of name queries.
        block.addTransformSupport(SystemConstantMarks.Invtrnpmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());

        // storeId1 and storeId2 share one store list, and refLocId reuses the same location list
        // as locId.
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("storeId1", LOVBeanMarks.STOREVIEWDOC());
        block.registerLOVBean("storeId2", LOVBeanMarks.STOREVIEWDOC());
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        block.registerLOVBean("invtrntypeId", LOVBeanMarks.INVTRNTYPE());
        block.registerLOVBean("refLocId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("srcCode", LOVBeanMarks.EPAPPALL());
        // Each of the ten analysis fields maps to its own numbered analysis list, anaId1 to
        // GLANAID01 through anaId10 to GLANAID10.
        block.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        block.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        block.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        block.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        block.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        block.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        block.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        block.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        block.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        block.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());

        block.addCalculator(CalculatorMarks.InvDocGrandTotal());
        block.addCalculator(CalculatorMarks.InvDocTotalQty());
        block.addCalculator(CalculatorMarks.InvDocTotalVolumn());
        block.addCalculator(CalculatorMarks.InvDocTotalWeight());
        block.addCalculator(CalculatorMarks.InvDocTotalRetail());

        block.setColorSwitch(new InvtrnpmasViewColorSwitch());

        return block;
    }

    
    /**
     * Configures the document line block: starting values for new rows, name lookups, a pooled
     * quantity-detail source, automators, required fields, foreign-key checks and fields the user
     * cannot edit.
     */
    private Block createInvtrnplineBlock() {
        Block block = new Block(Invtrnpline.class, InvtrnplineDBT.class);

        block.setDefaultsApplier(new InvtrnplineDefaultsApplier());

        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.EpApp_SrcCodeName());
        // One pool supplies the twelve listed figures and helper columns (availability, on-hand,
        // incoming, reserved, located, backorder, in-QC and pack quantities, plus a line message
        // and colour map) for each line.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"atpQty", "atdQty","onhandQty","incomingQty","docReservedQty","docLocatedQty","docBackorderQty","inqcQty","lineMsg","colorMap","packQty","myOnhandQty"}));
        block.addTransformSupport(SystemConstantMarks.Invtrnpline_LineType());
        block.addTransformSupport(SystemConstantMarks.Invtrnpline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());

        // Automators are registered in this sequence: stock and PLU ids, list, discount and net
        // prices, quantities and units, line type, name, then the five stock attributes.
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        block.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());

        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());

        // Name, both quantities, all three prices, the discount and the unit weight must be filled
        // on every line.
        block.addValidator(new NotNullValidator("name", 2));

        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("costPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));

        // Each ForeignDatabaseValidator requires the value to exist in the named entity. Where an
        // array of fields is given, the fields are checked together: for example, deptId must
        // exist for the line's orgId, and stkattr1 must exist for the line's stkId.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId",
                    "deptId"
                }, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId",
                    "stkattr1"
                }, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId",
                    "stkattr2"
                }, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id",
                    "stkattr3"
                }, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id",
                    "stkattr4"
                }, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id",
                    "stkattr5"
                }, 2));
        // Stkuom is checked twice: once with the uom field paired with uomId, and once with uomId
        // alone.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));

        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));

        // Several of these read-only fields (uomId, uomRatio, stkQty, discNum) also have
        // automators registered above, so they can still change without the user typing into them.
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("uomRatio");
        block.registerReadOnlyFieldName("stkQty");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("dlyDate");
        block.registerReadOnlyFieldName("completeFlg");
        block.registerReadOnlyFieldName("completeQty");
        block.registerReadOnlyFieldName("invtrntQty");
        block.registerReadOnlyFieldName("timeStamp");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("trnPrice");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("retailNetPrice");
        block.registerReadOnlyFieldName("packlistQty");
        return block;
    }

    /**
     * The trace block shows the source application name, user name, action type and enquiry status
     * for each trace record.
     */
    private Block createDocumentTraceBlock() {
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return block;
    }
    private static final Log LOG = LogFactory.getLog(INVTRNP.class);
    /**
     * Captures the app code (the simple class name, INVTRNP) together with the charset, location,
     * organisation and user from the shared objects at construction time.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(
            INVTRNP.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId()
            );
    /**
     * These initializers run in declaration order, after applicationHome and before the
     * constructor body.
     */
    private final Block invtrnpmasViewBlock = createInvtrnimasViewBlock();
    private final Block invtrnplineBlock = createInvtrnplineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    /**
     * Both are final and assigned once in the constructor; close depends on enquiryView being set.
     */
    private final Enquiry enquiry;
    private final View enquiryView;

    public INVTRNP() {
        // Child blocks are attached before the Enquiry is built from the master, so the enquiry is
        // created over the complete block tree.
        invtrnpmasViewBlock.addSubBlock(invtrnplineBlock);
        invtrnpmasViewBlock.addSubBlock(documentTraceBlock);

        enquiry = new Enquiry(invtrnpmasViewBlock);
        enquiry.addValueContext(applicationHome);
        // Each field is tied to a privilege code. grantTotal, discNum, discChr and netPrice share
        // NETPRICE; listPrice and pbPrice share LISTPRICE; both transfer prices use TRNCOSTPRICE;
        // both retail fields use RETAILPRICE.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("grantTotal", "NETPRICE");
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("discNum", "NETPRICE");
        securityControl.registerPrivilege("discChr", "NETPRICE");
        securityControl.registerPrivilege("netPrice", "NETPRICE");
        securityControl.registerPrivilege("trnPrice", "TRNCOSTPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        securityControl.registerPrivilege("pbPrice", "LISTPRICE");
        securityControl.registerPrivilege("totalRetail","RETAILPRICE");
        securityControl.registerPrivilege("retailNetPrice","RETAILPRICE");
        enquiry.setSecurityControl(securityControl);
        
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        // The search style is fixed at 1, and the control for switching styles is hidden.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        // Location is preset to equal the current location. docId, ourRef and remark are offered
        // with LIKE but no value.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();

        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);

        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);

        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        // DEFDATE is read under the INVTRNPN app code rather than this screen's own code.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("INVTRNPN");
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");

        // A presets docDate >= today and B presets docDate <= today. C presets BETWEEN today and
        // today, so only today's documents match. Any other value, including null, adds no date
        // criterion.
        if ("A".equals(defdateAppSetting)) {

            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(">=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);

        } else if ("B".equals(defdateAppSetting)) {

            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord("<=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);

        } else if ("C".equals(defdateAppSetting)) {

            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(" BETWEEN ");
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);

        }
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();

        // Lets the user select several headers at once in the master block.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, invtrnpmasViewBlock, true);

        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        // COPY settings 1 and 2 for INVTRNPN each switch on one copy source, and only the exact
        // value "Y" enables it. Setting 1 adds copy from CopyFromInvtrnrAction, setting 2 adds
        // copy from CopyFromSbookingAction.
        String copy1 = BusinessUtility.getAppSetting("INVTRNPN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 1);
        String copy2 = BusinessUtility.getAppSetting("INVTRNPN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 2);
        if ("Y".equals(copy1)) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromInvtrnrAction(enquiryView, appConfig));
        }
        
        if ("Y".equals(copy2)) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromSbookingAction(enquiryView, appConfig));
        }

        // no copy source enabled, so the copy function is hidden
        if (!("Y".equals(copy1) || "Y".equals(copy2))) {
            documentStandardFunctionPanel.setFunctionAvailable(1, false);
        }
        
        EnquiryViewBuilder.installComponent(enquiryView, invtrnpmasViewBlock, documentStandardFunctionPanel);
        // The transition group is built for the listed function indices, and its actions go into
        // the master block's menu.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(
                enquiryView,
                new int[] {0, 1, 2, 3, 4, 5, 11, 12, 13});
        EnquiryViewBuilder.installMenuItem(enquiryView, invtrnpmasViewBlock, documentTransitionFunctionGroup.getActions());

        // The line import action is given the master table name INVTRNPMAS together with the
        // master and line blocks.
        EnquiryViewBuilder.installComponent(enquiryView, invtrnplineBlock, new PushImportDocumentLineAction(enquiryView, invtrnpmasViewBlock, appConfig, "INVTRNPMAS", invtrnpmasViewBlock, invtrnplineBlock));
        Action stockQuantityActionForLine = new StockQuantityAction(enquiryView, invtrnplineBlock);
        // Lines locate their source through srcCode, while trace rows use srcAppCode; both read
        // srcRecKey and srcLocId. Each action is installed both as a component and as a menu item
        // on its block.
        Action viewSourceActionForLine = new ViewSourceAction(enquiryView, invtrnplineBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        EnquiryViewBuilder.installComponent(enquiryView, invtrnplineBlock, viewSourceActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, invtrnplineBlock, stockQuantityActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
        EnquiryViewBuilder.installMenuItem(enquiryView, invtrnplineBlock, new Action[]{viewSourceActionForLine});
        EnquiryViewBuilder.installMenuItem(enquiryView, invtrnplineBlock, new Action[]{stockQuantityActionForLine});
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{viewSourceActionForDocTrace});

        // A reformer for docId criteria is attached to the view's criteria.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }
    
}
