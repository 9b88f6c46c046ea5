/*
 * Builds and hosts a two-level document screen: a header block of Inr3plmas records with a
 * sub-block of Inr3plline lines, each configured with defaults, name lookups, pick lists,
 * read-only fields, validators and automators. The constructor first settles the ApplicationHome,
 * then creates both blocks from it and wraps the header block in a Document. It then builds the
 * View from the app config and installs the transition, helper, shortcut and stock-quantity
 * actions onto that view. After construction, action() opens or adds documents and close() tears
 * the view down.
 */
package com.solrolin.app.inr3pln;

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
import com.bririren.pst.entity.Customer3pl;
import com.bririren.pst.entity.Dlycode;
import com.bririren.pst.entity.Dlytype;
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Inr3plline;
import com.bririren.pst.entity.Inr3plmas;
import com.bririren.pst.entity.Marking;
import com.bririren.pst.entity.Mlvessel;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Purtype;
import com.bririren.pst.entity.Stkattr1;
import com.bririren.pst.entity.Stkattr2;
import com.bririren.pst.entity.Stkattr3;
import com.bririren.pst.entity.Stkattr3Dtl;
import com.bririren.pst.entity.Stkattr4;
import com.bririren.pst.entity.Stkattr4Dtl;
import com.bririren.pst.entity.Stkattr5;
import com.bririren.pst.entity.Stkattr5Dtl;
import com.bririren.pst.entity.Stkhs;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.StkmasAttr1;
import com.bririren.pst.entity.StkmasAttr2;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Supplier3pl;
import com.bririren.pst.entity.Trade;
import com.bririren.pst.entity.Transport;
import com.bririren.pst.entity.Whmas;
import com.bririren.pst.entity.Whowner;
import com.solrolin.app.in3pln.CustomizeCust3plIdAutomator;
import com.solrolin.app.in3pln.CustomizeSupp3plIdAutomator;
import com.solrolin.app.in3pln.CustomizeWhownerIdAutomator;
import com.solrolin.app.inr3pl.Inr3pllineDBT;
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
import com.solrolin.epbtls.framework.validator.LegacyDocumentHeadRelatedInformationValidator;
import com.solrolin.epbtls.framework.validator.LegacyDocumentLineRelatedInformationValidator;
import com.solrolin.epbtls.framework.validator.PluIdValidator;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class INR3PLN extends AbstractApplication {
    
    private static final Log LOG = LogFactory.getLog(INR3PLN.class);
    /**
     * Field initialisers run before the constructor body, so this bundle is ready when
     * createInr3plmasBlock reads the form group titles; a missing bundle throws
     * MissingResourceException and the screen is not created.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("inr3pln", BundleControl.getAppBundleControl());
    
    /**
     * Charset, location, organisation and user context for the whole screen; both block factories
     * read it, so it must be assigned before they are called.
     */
    private final ApplicationHome applicationHome;
    
    /**
     * Header block and root of the Document; the lines block is attached to it as a sub-block.
     */
    private final Block inr3plmasBlock;
    /**
     * Lines block, also the block the stock quantity action is installed on.
     */
    private final Block inr3pllineBlock;
    
    private final Document document;
    private final View documentView;
    
    /**
     * With no source home, every context value comes from EpbSharedObjects.
     */
    public INR3PLN() {
        this(null);
    }
    
    public INR3PLN(ApplicationHome sourceApplicationHome) {
        // Each value comes from the caller's home when one is given, otherwise from
        // EpbSharedObjects, while the name is always the simple class name. Example: a source home
        // for org A and user U yields a home with org A and user U, named INR3PLN.
        applicationHome = new ApplicationHome(INR3PLN.class.getSimpleName()
                , sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset()
                , sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId()
                , sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId()
                , sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        
        // creates document elements.
        inr3plmasBlock = createInr3plmasBlock();
        // Both factories read applicationHome, so calling them before its assignment would read a
        // null final field and fail with a NullPointerException.
        inr3pllineBlock = createInr3pllineBlock();
        // The lines are joined to the header before the Document is created, so the header handed
        // to the Document already carries its sub-block.
        inr3plmasBlock.addSubBlock(inr3pllineBlock);
        document = new Document(inr3plmasBlock);
        document.addValueContext(applicationHome);
        // The security control is set before the view is built, so the view is created from a
        // fully configured document.
        DefaultSecurityControl securityControl = new DefaultSecurityControl(); // default security concept
        document.setSecurityControl(securityControl);
        // The loaded Properties go straight into the view builder.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        
        // installs functions.
        // transition
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(
                documentView
                , new int[]{0, 1, 4, 5, 2, 3, 13, 11, 12});
        // The int array is passed to the group as is and its numbers are not read anywhere in this
        // class; the group's actions become a menu named after the group.
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        // helper
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(
                documentView
                , new int[]{1, 11, 12, 14, 13, 15, 10});
        // Same pattern as the transition menu, with the helper group's own set of numbers.
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        // shortcut
        DocumentViewBuilder.installComponents(documentView, inr3plmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
        // stock quantity action for lines
        Action stockQuantityActionForLine;
        // A single action instance serves both the lines block's component and its menu item, so
        // both refer to the same object.
        stockQuantityActionForLine = new StockQuantityAction(documentView, inr3pllineBlock);
        DocumentViewBuilder.installComponent(documentView, inr3pllineBlock, stockQuantityActionForLine);
        DocumentViewBuilder.installMenuItem(documentView, inr3pllineBlock, new Action[]{stockQuantityActionForLine});
    }
    
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }
    
    public View getApplicationView() {
        return documentView;
    }
    
    /**
     * Returns a fresh array on each call, header first and lines second; changing the array does
     * not change the blocks held here.
     */
    public Block[] getBlocks() {
        return new Block[]{inr3plmasBlock, inr3pllineBlock};
    }
    
    /**
     * Returns 0 when view cleanup finishes and 1 when it throws anything, Errors included, which
     * is logged instead of passed on; closeCondition is not used.
     */
    public int close(int closeCondition) {
        try {
            documentView.cleanup();
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        }
        return 0;
    }
    
    public ValueContext action(ValueContext vc) {
        // Only these two context types are handled and any other value is ignored; the method
        // returns null in every case.
        if (vc instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) vc;
            // A source compound view takes precedence; sample beans are used only when no compound
            // view is given, and when both are null nothing is opened.
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (vc instanceof AddDocumentActionValueContext) {
            // Adding reads only the context's source compound view.
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) vc;
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }
    
    private Block createInr3plmasBlock() {
        Block block = new Block(Inr3plmas.class, null);
        // The variable is filled from the home's org, location, charset, user and app code before
        // being handed to the header defaults applier.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId()
                , applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(new Inr3plmasDefaultsApplier(applicationHomeVariable));
        // Display-name lookups for the header's reference codes, plus the status flag's constant
        // values.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.Trade_Name());
        block.addTransformSupport(PQMarks.Transport_Name());
        block.addTransformSupport(PQMarks.Whmas_Name());
        block.addTransformSupport(PQMarks.Purtype_Name());
        block.addTransformSupport(SystemConstantMarks.Inr3plmas_StatusFlg());
        // Field names are plain strings, so renaming an Inr3plmas property also means changing its
        // name here and in the validators below.
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        block.registerLOVBean("purtypeId", LOVBeanMarks.PURTYPE());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("supp3plId", LOVBeanMarks.SUPPLIER3PL());
        block.registerLOVBean("whId", LOVBeanMarks.WHMAS());
        block.registerLOVBean("whownerId", LOVBeanMarks.WHOWNER());
        block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        // Location, organisation and user are shown but cannot be edited; locId and orgId are also
        // required below.
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        // Required header fields: location, organisation, document date, warehouse and warehouse
        // owner; every validator in this block is given the same level 2.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("whId", 2));
        block.addValidator(new NotNullValidator("whownerId", 2));
        // Department, employee and marking are checked with orgId alongside the code, while most
        // other codes are checked on their own.
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(Mlvessel.class, "vslId", 2));
        block.addValidator(new ForeignDatabaseValidator(Marking.class, new String[]{"marking", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Purtype.class, "purtypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));
        // The 3PL supplier is checked together with whownerId, which the owner validator also
        // checks alone.
        block.addValidator(new ForeignDatabaseValidator(Supplier3pl.class, new String[]{"supp3plId", "whownerId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Whmas.class, "whId", 2));
        block.addValidator(new ForeignDatabaseValidator(Whowner.class, "whownerId", 2));
        block.addValidator(new ForeignDatabaseValidator(Trade.class, "tradeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Transport.class, "transportId", 2));
        // The warehouse owner also goes to the legacy head-related validator, with both other
        // arguments null.
        block.addValidator(new LegacyDocumentHeadRelatedInformationValidator("whownerId", null, null));
        // The supplier and owner automators come from the in3pln package; the marking, employee,
        // city and state ones are AutomatorMarks entries.
        block.addAutomator(AutomatorMarks.MarkingAutomator());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(new CustomizeSupp3plIdAutomator());
        block.addAutomator(new CustomizeWhownerIdAutomator());
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        // Titles come from the bundle; a missing key throws MissingResourceException while the
        // block is built.
        block.registerFormGroup("inr3plnGroup1", bundle.getString("INR3PLN_GROUP_1"));
        block.registerFormGroup("inr3plnGroup2", bundle.getString("INR3PLN_GROUP_2"));
        block.registerFormGroup("inr3plnGroup3", bundle.getString("INR3PLN_GROUP_3"));
        // Each id field is paired with its name field on the form.
        block.registerFormPair("supp3plId", "supp3plName");
        block.registerFormPair("whownerId", "whownerName");
        return block;
    }
    
    private Block createInr3pllineBlock() {
        // Unlike the header block, this block is given Inr3pllineDBT as its second argument.
        Block block = new Block(Inr3plline.class, Inr3pllineDBT.class);
        block.setDefaultsApplier(new Inr3pllineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        // Name lookups for HS code, stock attributes, delivery code, type and zone, units of
        // measure and source code.
        block.addTransformSupport(PQMarks.Stkhs_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Dlycode_Name());
        block.addTransformSupport(PQMarks.Dlytype_Name());
        block.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        // Pool built from TmpQtydtl with the names lineMsg and colorMap; the constant-value
        // lookups for line type, weight unit and complete flag follow it.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        block.addTransformSupport(SystemConstantMarks.Inr3plline_LineType());
        block.addTransformSupport(SystemConstantMarks.Inr3plline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        // The dlyzoneId pick list uses the same ZONE list as the header's zoneId, and the
        // PLUMASPUR name of the pluId list is also given to PluIdValidator below.
        block.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODE());
        block.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPE());
        block.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMAS());
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASPUR());
        block.registerLOVBean("cust3plId", LOVBeanMarks.CUSTOMER3PL());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        // Unit id, 3PL quantity, delivery date, complete flag, attribute ids, record keys and
        // source references are shown but cannot be edited.
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("in3plQty");
        block.registerReadOnlyFieldName("expDlyDate");
        block.registerReadOnlyFieldName("completeFlg");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("refRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        // Any set value other than N locks uomRatio and stkQty: Y makes both read-only, while N or
        // an unset setting (null) leaves them editable.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }
        // The defaults applier sets uomQty, stkQty, netPrice and unitWeight, leaving name as the
        // one required field it does not set.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new PluIdValidator("PLUMASPUR"));
        block.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        // Lines keep their zone in dlyzoneId, so the zone check is given both zoneId and
        // dlyzoneId; Stkuom is likewise checked with uomId and uom, and then with uomId alone.
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        // The 3PL customer is checked with whownerId, as the header checks its supplier.
        block.addValidator(new ForeignDatabaseValidator(Customer3pl.class, new String[]{"cust3plId", "whownerId"}, 2));
        // Attribute values 1 and 2 are checked per stock item through stkId, values 3 to 5 with
        // their attribute id, and then each attribute id on its own.
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        // PLU and stock ids are each given to the legacy line-related validator with Inr3plmas as
        // the header class.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Inr3plmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Inr3plmas.class, "stkId"));
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomAutomator());
        // The UomQty, StkQty and UomRatio automators cover the fields whose read-only state
        // depends on DISABLEUOMRATIO above.
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());
        block.addAutomator(new CustomizeCust3plIdAutomator());
        return block;
    }   
    
    
}
