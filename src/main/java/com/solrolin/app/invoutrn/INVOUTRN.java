/*
 * Builds and hosts a three-level document editor for Invoutrmas headers, their Invoutrline lines
 * and Invoutrref references, using the framework's Block, Document and View types. The constructor
 * first resolves the session context, then calls the three create methods, each of which sets up
 * one Block with defaults, display transforms, pick lists, locked fields, validators and
 * automators. The header block becomes the Document root, with the line block, and depending on a
 * setting the reference block, as children. It then attaches a field-level security control,
 * builds the view from the app configuration and installs menus and actions. Afterwards the
 * framework reaches these pieces through getApplicationHome, getApplicationView and getBlocks,
 * sends open and add requests through action, and releases the view through close.
 */
package com.solrolin.app.invoutrn;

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
import com.bririren.pst.entity.Assortment;
import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.Invmove;
import com.bririren.pst.entity.Invoutrline;
import com.bririren.pst.entity.Invoutrmas;
import com.bririren.pst.entity.Invoutrref;
import com.bririren.pst.entity.Marking;
import com.bririren.pst.entity.Mlvessel;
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
import com.bririren.pst.entity.Storemas;
import com.bririren.pst.entity.Supplier;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentBatchFunctionGroup;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.action.DefaultInputAction;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.validator.LegacyDocumentLineRelatedInformationValidator;
import com.solrolin.epbtls.framework.validator.PluIdValidator;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * All state is built once in the constructor and held in final fields, so every accessor below
 * returns the same instances for the life of the object.
 */
public class INVOUTRN extends AbstractApplication {

    /**
     * Returns the home built in the constructor, made either from the caller's home or from the
     * shared session values; the header defaults applier and the COMPLETE privilege check read
     * this same instance.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    /**
     * The view is the one DocumentViewBuilder produced in the constructor; it stays the same
     * object until close calls cleanup on it.
     */
    public View getApplicationView() {
        return documentView;
    }

    /**
     * Lists all three blocks even when the MASREF setting kept the reference block out of the
     * document tree, so callers always get a three-element array in header, line, reference order.
     */
    public Block[] getBlocks() {
        return new Block[]{invoutrmasBlock, invoutrlineBlock, invoutrrefBlock};
    }

    /**
     * Turns the outcome of cleanup into a status code: 0 when cleanup finishes and 1 when it
     * throws anything, errors included, which is logged rather than propagated; closeCondition is
     * not read, so every close takes the same path.
     */
    public int close(int closeCondition) {
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }

    /**
     * Dispatches on the runtime type of the context. An open request prefers a source compound
     * view over source sample beans and passes along the position and edit flag; an add request
     * forwards only its compound view. Any other context, or an open request with neither source,
     * does nothing, and every path returns null.
     */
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
     * Sets up the header block; it reads applicationHome and the bundle, so the constructor calls
     * it only after the home is assigned, and the bundle is already loaded by its field
     * initializer.
     */
    private Block createInvoutrmasBlock() {
        Block block = new Block(Invoutrmas.class, /*Default*/null);

        //本Application所用到的ApplicationHome实例
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // Fills the variable with organization, location, charset, user and application code from
        // the home before the defaults applier receives it, so header defaults see the same
        // session context as the document.
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());

        block.setDefaultsApplier(new InvoutrmasDefaultsApplier(applicationHomeVariable));

        // Registers display transforms for the header: name lookups for related codes plus the
        // constant sets behind the status and print flag fields.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(PQMarks.Invmove_Name());
        block.addTransformSupport(PQMarks.Customer_Name());
        block.addTransformSupport(PQMarks.Supplier_Name());
        block.addTransformSupport(SystemConstantMarks.Invoutmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());

        // Pick lists are keyed by field name, so renaming a property on Invoutrmas means changing
        // the matching string here, and the anaId1 to anaId10 entries must stay paired with
        // GLANAID01 to GLANAID10.
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMAS());
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        block.registerLOVBean("invmoveId", LOVBeanMarks.INVMOVEOUT());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMEREDIT());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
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

        // Locks the session identity fields, status, print flag and the five total fields in the
        // form, so the user cannot type into them.
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("statusFlg");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("printFlg");
        block.registerReadOnlyFieldName("totalQty");
        block.registerReadOnlyFieldName("totalVolumn");
        block.registerReadOnlyFieldName("totalWeight");
        block.registerReadOnlyFieldName("totalRetail");
        block.registerReadOnlyFieldName("grantTotal");

        // Required header fields are location, organization, document date and invmoveId, followed
        // by currency and its rate.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("invmoveId", 2));

        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));

        // Where an array of field names is given, the lookup uses those fields together, e.g. a
        // customer is checked by custId with orgId, while Invmove, Projmas, Mlvessel and Storemas
        // are checked by one field each.
        block.addValidator(new ForeignDatabaseValidator(Customer.class, new String[]{"custId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Invmove.class, "invmoveId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId","orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId","orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"suppId","orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Marking.class, new String[]{"marking","orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"currId","orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Mlvessel.class, "vslId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));


        // Header automators cover employee, marking and currency; the currency automator is the
        // sales-document variant, and currId and currRate are both required above.
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.MarkingAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomatorForSalesDocument());

        // Group captions come from the invoutrn bundle; ResourceBundle.getString throws
        // MissingResourceException for an absent key, which would abort construction.
        block.registerFormGroup("invoutrnGroup1", bundle.getString("INVOUTRN_GROUP_1"));
        block.registerFormGroup("invoutrnGroup2", bundle.getString("INVOUTRN_GROUP_2"));
        block.registerFormGroup("invoutrnGroup3", bundle.getString("INVOUTRN_GROUP_3"));
        block.registerFormGroup("invoutrnGroup4", bundle.getString("INVOUTRN_GROUP_4"));

        // Each form pair links a code or type field with its companion field, such as custId with
        // name and discChr with discNum.
        block.registerFormPair("custId", "name");

        block.registerFormPair("currId", "currRate");
        block.registerFormPair("discChr", "discNum");
        block.registerFormPair("taxId", "taxRate");

        return block;
    }

    /**
     * Sets up the line block that the constructor places beneath the header; unlike the header
     * block, it passes InvoutrlineDBT as the second Block argument.
     */
    private Block createInvoutrlineBlock() {
        Block block = new Block(Invoutrline.class, InvoutrlineDBT.class);
        block.setDefaultsApplier(new InvoutrlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));


        // Display transforms for store, department, project, stock attributes, assortment, units
        // and the source code name.
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        //定义产品明细数量工作属性
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"atpQty", "atdQty", "onhandQty", "incomingQty", "docReservedQty", "docLocatedQty", "docBackorderQty", "inqcQty", "lineMsg", "colorMap", "packQty"}));

        // Constant sets for line type, unit weight unit and the complete flag; the last of these
        // matches the locked completeFlg below.
        block.addTransformSupport(SystemConstantMarks.Invoutrline_LineType());
        block.addTransformSupport(SystemConstantMarks.Invoutrline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());

        // Line pick lists are keyed by field name the same way as on the header, with separate
        // lists for stock identity, unit, attributes and analysis codes.
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASINV());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASINVINPUT());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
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

        // Locks the fields that hold record keys linking the line to other records.
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("traceRecKey");
        block.registerReadOnlyFieldName("oriRecKey");

        // discNum is locked here yet required further down, so a value for it has to come from
        // code rather than from the user.
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("retailNetPrice");
        //从交易行所继承的field
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("srcDocId");
        //stkmas attribute
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        //uom
        block.registerReadOnlyFieldName("uomId");

        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");

        block.registerReadOnlyFieldName("completeFlg");
        block.registerReadOnlyFieldName("completeQty");

        block.registerReadOnlyFieldName("invoutQty");
        block.registerReadOnlyFieldName("invoutpQty");

        block.registerReadOnlyFieldName("packlistQty");
        block.registerReadOnlyFieldName("pickQty");


        // DISABLEUOMRATIO locks uomRatio and stkQty for any non-null value other than exactly "N":
        // "Y" locks them, while null or "N" leaves them editable. stkQty stays required below, so
        // when locked it must be filled by code.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }

        //STKMAS的SLISTPRICE设置不为Y时列表价格只读
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // A separate home variable with its home app code set to STKMAS makes getAppSetting read
        // the SLISTPRICE setting of that application rather than of this one.
        modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
        String listpricechgSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "SLISTPRICE");
        // A null setting leaves listPrice editable, "Y" leaves it editable, and any other value,
        // such as "N", locks it.
        if (listpricechgSetting != null && !"Y".equals(listpricechgSetting)) {
            block.registerReadOnlyFieldName("listPrice");
        }

        // Required line fields cover name, both quantities, list price, discount, net price and
        // unit weight.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));

        // Each stkattrN value is checked against its detail table together with its stkattrNId,
        // and each stkattrNId against its own master table; stock attributes 1 and 2 are checked
        // with stkId instead.
        block.addValidator(new PluIdValidator("PLUMASINV"));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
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
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId","deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        // Ties the line's storeId, pluId and stkId checks to the Invoutrmas header class.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Invoutrmas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Invoutrmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Invoutrmas.class, "stkId"));

        // Automators are registered in three runs: stock identity and pricing, then quantities,
        // units and line type, then the name and the five stock attributes.
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());

        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());

        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        block.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());


        return block;
    }

    /**
     * The reference block has no defaults, lookups or validators, and only its two record-key
     * fields are locked. It is always built, but the constructor attaches it only when MASREF
     * allows.
     */
    private Block createInvoutrrefBlock() {
        Block block = new Block(Invoutrref.class, InvoutrrefDBT.class);

        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");

        return block;
    }

//----------------------------< parts >---------------------------------------
    private static final Log LOG = LogFactory.getLog(INVOUTRN.class);
    /**
     * Loaded for each instance by a field initializer, which runs before the constructor body, so
     * the captions are ready when createInvoutrmasBlock reads them.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invoutrn", BundleControl.getAppBundleControl());
    /**
     * Assigned first in the constructor because the create methods, the document value context and
     * the privilege check all read it.
     */
    private final ApplicationHome applicationHome;
    private final Block invoutrmasBlock;
    private final Block invoutrlineBlock;
    private final Block invoutrrefBlock;
    private final Document document;
    private final View documentView;

    /**
     * Passing null makes the other constructor take charset, location, organization and user from
     * EpbSharedObjects.
     */
    public INVOUTRN() {
        this(null);
    }

    /**
     * Builds everything in a fixed order: home, blocks, document tree, security, view, then
     * actions. Each step needs the one before it, e.g. the view needs the finished document and
     * every action needs the view.
     */
    public INVOUTRN(ApplicationHome sourceApplicationHome) {
        // The simple class name serves as the app name; each other value comes from the caller's
        // home when one is given, else from the shared session values.
        applicationHome = new ApplicationHome(INVOUTRN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());

        //是否显示产品参考信息
        String refSetting = BusinessUtility.getSetting("MASREF");

        //document data------------------------------------------------------
        invoutrmasBlock = createInvoutrmasBlock();
        invoutrlineBlock = createInvoutrlineBlock();
        invoutrrefBlock = createInvoutrrefBlock();

        invoutrmasBlock.addSubBlock(invoutrlineBlock);
        // The line block always sits under the header, but the reference block joins only when
        // MASREF is null or anything other than exactly "N".
        if (refSetting == null || !"N".equals(refSetting)) {
            invoutrmasBlock.addSubBlock(invoutrrefBlock);
        }

        // The header block is the root of the document tree, and the home is added to the document
        // as a value context.
        document = new Document(invoutrmasBlock);
        document.addValueContext(applicationHome);

        // Maps fields to privilege codes; grantTotal, discNum, discChr and netPrice share
        // NETPRICE, and pbPrice shares LISTPRICE with listPrice, so one privilege governs each
        // group.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("grantTotal", "NETPRICE");
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("discNum", "NETPRICE");
        securityControl.registerPrivilege("discChr", "NETPRICE");
        securityControl.registerPrivilege("netPrice", "NETPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        securityControl.registerPrivilege("pbPrice", "LISTPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        document.setSecurityControl(securityControl);

        //document view------------------------------------------------------

        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        // The appConfig loaded just above is used both to build the view and by the input and
        // transfer actions below.
        documentView = DocumentViewBuilder.buildDocumentView(this.document, appConfig);

        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{
                    0, 1, 2, 3, 4, 5, 12, 13, 11
                });
        // Each function group is built on the view, then its actions are installed as a menu under
        // the group's name.
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());

        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{
                    1, 10, 11, 12, 13, 14, 15, 16
                });
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());

        DocumentBatchFunctionGroup documentBatchFunctionGroup = new DocumentBatchFunctionGroup(documentView, new int[]{
                    0, 3, 8
                });
        DocumentViewBuilder.installMenu(documentView, documentBatchFunctionGroup.getName(), documentBatchFunctionGroup.getActions());
        DocumentViewBuilder.installComponents(documentView, invoutrmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
        // The default input action works on the line block, yet it is installed among the header
        // block's components.
        final DefaultInputAction defaultInputAction = new DefaultInputAction(documentView, invoutrlineBlock, appConfig, "INVOUTRN");
        DocumentViewBuilder.installComponent(documentView, invoutrmasBlock, defaultInputAction, true);

        // Both transfer actions receive the view and the same appConfig and are installed on the
        // header block.
        DocumentViewBuilder.installComponent(documentView, invoutrmasBlock, new TransferFromBomlistAction(documentView, appConfig), true);
        DocumentViewBuilder.installComponent(documentView, invoutrmasBlock, new TransferFromWomatAction(documentView, appConfig), true);

        // The stock quantity action works on the line block and is installed as a component and a
        // menu item whatever the user's privileges.
        StockQuantityAction action = new StockQuantityAction(documentView, invoutrlineBlock);
        Action invoutrlineCompleteAction = new InvoutrlineCompleteAction(documentView, invoutrlineBlock);
        //complete按钮只有有权限才显示。
        if (BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), applicationHome.getAppCode(), "COMPLETE")) {
            DocumentViewBuilder.installComponent(documentView, invoutrlineBlock, invoutrlineCompleteAction);
            DocumentViewBuilder.installMenuItem(documentView, invoutrlineBlock, new Action[]{invoutrlineCompleteAction});

        }
        DocumentViewBuilder.installComponent(documentView, invoutrlineBlock, action);
        DocumentViewBuilder.installMenuItem(documentView, invoutrlineBlock, new Action[]{action});

    }
}
