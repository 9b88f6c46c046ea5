/*
 * Builds a three-level packing-list style document editor: a header block over `Pklmas` rows, a
 * line block over `Pklline` rows and a detail block over `Pkldtl` rows, each set up with a
 * defaults applier, display transforms, lookup lists, read-only fields, validators and automators.
 * The constructor creates the three blocks, nests them header to line to detail, wraps the header
 * in a `Document`, builds a view from the app config and installs menus. It then adds transfer
 * actions to the line block only where the matching app settings say "Y". `action` routes open and
 * add requests into that document, and `close` releases the view.
 */
package com.solrolin.app.pkln;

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
import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpLoc;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpTerm;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Marking;
import com.bririren.pst.entity.Mlvessel;
import com.bririren.pst.entity.Pkldtl;
import com.bririren.pst.entity.Pklline;
import com.bririren.pst.entity.Pklmas;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Salescat1;
import com.bririren.pst.entity.Salescat2;
import com.bririren.pst.entity.Salescat3;
import com.bririren.pst.entity.Saletype;
import com.bririren.pst.entity.Stkattr1;
import com.bririren.pst.entity.Stkattr2;
import com.bririren.pst.entity.Stkattr3;
import com.bririren.pst.entity.Stkattr3Dtl;
import com.bririren.pst.entity.Stkattr4;
import com.bririren.pst.entity.Stkattr4Dtl;
import com.bririren.pst.entity.Stkattr5;
import com.bririren.pst.entity.Stkattr5Dtl;
import com.bririren.pst.entity.StkmasAttr1;
import com.bririren.pst.entity.StkmasAttr2;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Supplier;
import com.bririren.pst.entity.Trade;
import com.bririren.pst.entity.Transport;
import com.bririren.pst.entity.Whpackage;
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
import com.solrolin.epbtls.framework.validator.PluIdValidator;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Application entry point whose getters hand out objects built once in the constructor, so every
 * call returns the same home, view and blocks for the life of the instance.
 */
public class PKLN extends AbstractApplication {
    /**
     * The home carries charset, location, organisation and user taken from the caller's home or
     * from the shared session objects, as chosen in the constructor.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    /**
     * The view is built by `DocumentViewBuilder` from the document and app config in the
     * constructor, and the same instance is returned on each call.
     */
    public View getApplicationView() {
        return documentView;
    }

    /**
     * A new array is made on every call, but it always holds the same three blocks in
     * master-to-detail order, matching the nesting set up in the constructor.
     */
    public Block[] getBlocks() {
        return new Block[]{pklmasBlock, pkllineBlock, pkldtlBlock};
    }

    /**
     * The close condition is not consulted. The result is 0 when view cleanup succeeds and 1 when
     * it throws; any `Throwable`, Errors included, is logged and swallowed rather than rethrown.
     */
    public int close(int closeCondition) {
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    @SuppressWarnings("unchecked")
    public ValueContext action(ValueContext valueContext) {
        // Dispatches on the runtime type of the context. Contexts of any other type are ignored,
        // and the method returns null in every case.
        if (valueContext instanceof OpenDocumentActionValueContext) {
            final OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            // A source compound view takes precedence over sample beans. If both are null, nothing
            // is opened and no error is raised.
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            final AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            // An add request uses only the source compound view from the context; no position or
            // edit flag is passed.
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    /**
     * Header block factory; no second class is passed to `Block` here, unlike the line and detail
     * blocks. It reads the `bundle` field, which is already set because field initializers run
     * before the constructor body calls this method.
     */
    private Block createPklmasBlock() {
        Block block = new Block(Pklmas.class, null);

        // Default Applier
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // The home variable is filled from the home's organisation, location, charset, user and
        // app code before it is handed to the applier, so the defaults applier starts with these
        // values already in place.
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(),
                applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(new PklmasDefaultsApplier(applicationHomeVariable));

        // Transform Support
        // Field Marks - From LOVBean - Is Name
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Trade_Name());
        block.addTransformSupport(PQMarks.Transport_Name());
        block.addTransformSupport(PQMarks.Saletype_Name());
        block.addTransformSupport(PQMarks.Salescat1_Name());
        block.addTransformSupport(PQMarks.Salescat2_Name());
        block.addTransformSupport(PQMarks.Salescat3_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        block.addTransformSupport(PQMarks.EpEmp_Name2());
        // Field Marks - From Other Fields - SrcCodeName
        block.addTransformSupport(PQMarks.EpApp_SrcCodeName());
        // Field Mark - Status Flg
        block.addTransformSupport(SystemConstantMarks.Domas_StatusFlg());
        // Field Marks - Gen DOC
        block.addTransformSupport(SystemConstantMarks._GenDocFlg());

        // LOV
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMEREDIT());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("saletypeId", LOVBeanMarks.SALETYPE());
        block.registerLOVBean("salescat1Id", LOVBeanMarks.SALESCAT1());
        block.registerLOVBean("salescat2Id", LOVBeanMarks.SALESCAT2());
        block.registerLOVBean("salescat3Id", LOVBeanMarks.SALESCAT3());
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("empId2", LOVBeanMarks.EMP());
        block.registerLOVBean("dlyAddrKey",LOVBeanMarks.CUSTOMERADDR());
        block.registerLOVBean("billAddrKey",LOVBeanMarks.CUSTOMERADDR());

        // ReadOnly
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcDocDate");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("totalAmount");
        block.registerReadOnlyFieldName("totalQty");

        // The setting is read once, when the block is built, so a later change only takes effect
        // in a new `PKLN` instance.
        String billAddrSetting = BusinessUtility.getSetting("BILLADDR");
        // Only the exact string "Y" keeps the bill-to address fields editable. A null, "N" or "y"
        // setting locks all thirteen fields listed below.
        if (!"Y".equals(billAddrSetting)) {
            block.registerReadOnlyFieldName("billAddrKey");
            block.registerReadOnlyFieldName("addrName");
            block.registerReadOnlyFieldName("address1");
            block.registerReadOnlyFieldName("address2");
            block.registerReadOnlyFieldName("address3");
            block.registerReadOnlyFieldName("address4");
            block.registerReadOnlyFieldName("phone");
            block.registerReadOnlyFieldName("cityId");
            block.registerReadOnlyFieldName("stateId");
            block.registerReadOnlyFieldName("countryId");
            block.registerReadOnlyFieldName("zoneId");
            block.registerReadOnlyFieldName("postalcode");
            block.registerReadOnlyFieldName("fax");
        }

        // Validator
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        // Customer, supplier, department, employee, marking and term are looked up by a composite
        // key with `orgId`, so a code is only accepted if it exists for the document's
        // organisation.
        block.addValidator(new ForeignDatabaseValidator(Customer.class, new String[]{"custId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"suppId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        // The four-argument form maps the document's `empId2` onto the `empId` key of `EpEmp`. The
        // second employee is therefore checked against the same table and organisation as the
        // first.
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, new String[]{"empId2", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Marking.class, new String[]{"marking", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Mlvessel.class, "vslId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[]{"termId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Trade.class, "tradeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Transport.class, "transportId", 2));
        block.addValidator(new ForeignDatabaseValidator(Saletype.class, "saletypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Salescat1.class, "salescat1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Salescat2.class, "salescat2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Salescat3.class, "salescat3Id", 2));
        // City, state, country and zone are checked by the single id alone, not scoped by
        // organisation.
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));
        // Same remapping as for `empId2`: the delivery-side fields `dcityId`, `dstateId`,
        // `dcountryId` and `dzoneId` are validated against the plain id columns of the shared
        // tables.
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "dcityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "dcountryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2));
        // Keyed on `custId`, with null for both of its other arguments.
        block.addValidator(new LegacyDocumentHeadRelatedInformationValidator("custId", null, null));

        // Automator
        block.addAutomator(AutomatorMarks.CurrIdAutomatorForSalesDocument());
        block.addAutomator(AutomatorMarks.CustIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.MarkingAutomator());
        block.addAutomator(AutomatorMarks.DlyAddrKeyAutomator());
        block.addAutomator(AutomatorMarks.BillAddrKeyAutomator());
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.DcityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        block.addAutomator(AutomatorMarks.DstateIdAutomator());

        // Form Group
        block.registerFormGroup("pklnGroup1", bundle.getString("PKLN_GROUP_1"));
        block.registerFormGroup("pklnGroup2", bundle.getString("PKLN_GROUP_2"));
        block.registerFormGroup("pklnGroup3", bundle.getString("PKLN_GROUP_3"));
        block.registerFormGroup("pklnGroup4", bundle.getString("PKLN_GROUP_4"));
        block.registerFormGroup("pklnGroup5", bundle.getString("PKLN_GROUP_5"));
        block.registerFormGroup("pklnGroup6", bundle.getString("PKLN_GROUP_6"));

        //Form Pair
        block.registerFormPair("suppId", "suppName");
        block.registerFormPair("currId", "currRate");
        block.registerFormPair("custId", "name");
        block.registerFormPair("dlyAddrKey", "daddrName");
        block.registerFormPair("billAddrKey", "addrName");

        return block;
    }

    /**
     * Line block, built with `PkllineDBT` as its second class and nested under the header in the
     * constructor.
     */
    private Block createPkllineBlock() {
        Block block = new Block(Pklline.class, PkllineDBT.class);

        // Default Applier
        block.setDefaultsApplier(new PkllineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

        // Transform Support
        block.addTransformSupport(PQMarks.EpLoc_Name());
        // A pooled transform support supplies the `lineMsg` and `colorMap` fields for each line.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        // Field Mark - Weight UOM
        block.addTransformSupport(SystemConstantMarks.Soline_UnitWeightUom());

        //LOV
        block.registerLOVBean("carton", LOVBeanMarks.WHPACKAGE());

        // ReadOnly
        block.registerReadOnlyFieldName("lineTotalQty");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("trucknoteLocId");
        block.registerReadOnlyFieldName("trucknoteRecKey");
        block.registerReadOnlyFieldName("trucknoteLineRecKey");
        block.registerReadOnlyFieldName("trucknoteDocId");

        // Validator
        block.addValidator(new NotNullValidator("grossWt", 2));
        block.addValidator(new NotNullValidator("measureL", 2));
        block.addValidator(new NotNullValidator("measureW", 2));
        block.addValidator(new NotNullValidator("measureH", 2));
        block.addValidator(new NotNullValidator("volumn", 2));
        block.addValidator(new NotNullValidator("netWt", 2));
        // The line's `carton` code is checked against the `whpackageId` column of `Whpackage`, the
        // same package list its lookup offers.
        block.addValidator(new ForeignDatabaseValidator(Whpackage.class, "whpackageId", "carton", 2));
        block.addValidator(new ForeignDatabaseValidator(EpLoc.class, "locId", 2));
        return block;
    }

    /**
     * Detail block, built with `PkldtlDBT` and nested under the line block, so each detail row
     * belongs to one line.
     */
    private Block createPkldtlBlock() {
        Block block = new Block(Pkldtl.class, PkldtlDBT.class);
        // Default Applier
        block.setDefaultsApplier(new PkldtlDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        // Transform Support Except Fields From LOV Field - Is Name
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        // Other Transform Support - From SRC_CODE
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        // Field Mark - LINE TYPE
        block.addTransformSupport(SystemConstantMarks.Soline_LineType());
        // Field Mark - Weight UOM
        block.addTransformSupport(SystemConstantMarks.Soline_UnitWeightUom());
        //LOV
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUST());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASSALESINPUT());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        // ReadOnly
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("uomId");

        // Name, both quantities and unit weight are required on every detail row.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        // The PLU is validated with the same `PLUMASSALECUST` lookup name that its LOV uses, so
        // accepted values line up with what the lookup offers.
        block.addValidator(new PluIdValidator("PLUMASSALECUST"));
        // The entered `uom` is checked against the `uomId` column of `Stkuom`. The next validator
        // then checks the row's own `uomId` field against the same column.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));

        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));

        // Attributes 1 and 2 are validated as pairs with `stkId`, so they must belong to the
        // chosen stock item. Attributes 3 to 5 are validated as pairs with their attribute id
        // instead.
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        // Each attribute id is also checked alone against its master table.
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));

        // Automators derive stock, PLU, quantities, UOM, UOM ratio and line type from one another
        // as fields change on a detail row.
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());

        return block;
    }


    /**
     * Shared class logger; `close` uses it to report cleanup failures.
     */
    private static final Log LOG = LogFactory.getLog(PKLN.class);

    /**
     * Loaded with the application bundle control. Because this is a field initializer, the bundle
     * is ready before the constructor calls the block factories that read captions from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("pkln", BundleControl.getAppBundleControl());
    /**
     * Each final field below is assigned exactly once in the constructor, and the getters return
     * these same objects.
     */
    private final ApplicationHome applicationHome;
    private final Block pklmasBlock;
    private final Block pkllineBlock;
    private final Block pkldtlBlock;
    private final Document document;
    private final View documentView;

    /**
     * With no source home, every session value falls back to `EpbSharedObjects`.
     */
    public PKLN() {
        this(null);
    }

    /**
     * Construction order matters: the home is set first, then the blocks that read it, then the
     * document and the view over those blocks, and only then the menus and actions that need the
     * view.
     */
    public PKLN(ApplicationHome sourceApplicationHome) {
        // The app name is the simple class name. Charset, location, organisation and user are each
        // taken from the source home when one is given and from the shared objects otherwise, and
        // are passed in that order.
        applicationHome = new ApplicationHome(PKLN.class.getSimpleName(), sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(), sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(), sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(), sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());

        // All three blocks are fully configured before nesting, and the header factory runs first.
        pklmasBlock = createPklmasBlock();
        pkllineBlock = createPkllineBlock();
        pkldtlBlock = createPkldtlBlock();

        // Nesting builds the header to line to detail tree that the document walks; `getBlocks`
        // lists the blocks in the same order.
        pklmasBlock.addSubBlock(pkllineBlock);
        pkllineBlock.addSubBlock(pkldtlBlock);

        // The document is rooted at the header block, so opening or adding a document starts from
        // a header row.
        document = new Document(pklmasBlock);

        // Registering the home as a value context makes its session values available to the
        // document; the default security control is attached next.
        document.addValueContext(applicationHome);
        final DefaultSecurityControl securityControl = new DefaultSecurityControl();
        document.setSecurityControl(securityControl);

        // The same loaded config drives both the view layout and every transfer action below.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);

        // Two menus are installed from function groups built on the view; each int array is passed
        // to its group as given.
        final DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{0, 1, 2, 3, 12, 4, 5, 11});
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        final DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{1, 3, 4, 11, 12, 14, 13, 15, 10, 18});
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        // The shortcut actions are placed on the header block's components with the flag false,
        // unlike the transfer actions, which use true.
        DocumentViewBuilder.installComponents(documentView, pklmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);

        // Each TRANSFER setting from 1 to 10 is read separately, and only an exact "Y" installs
        // its action on the line block. For example, if only index 3 returns "Y", the sole
        // transfer action shown is `TransferFromDoAction`.
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 1))) {
            DocumentViewBuilder.installComponent(documentView, pkllineBlock, new TransferFromSoAction(documentView, pkllineBlock, appConfig), true);
        }
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 2))) {
            DocumentViewBuilder.installComponent(documentView, pkllineBlock, new TransferFromDpAction(documentView, pkllineBlock, appConfig), true);
        }
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 3))) {
            DocumentViewBuilder.installComponent(documentView, pkllineBlock, new TransferFromDoAction(documentView, pkllineBlock, appConfig), true);
        }
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 4))) {
            DocumentViewBuilder.installComponent(documentView, pkllineBlock, new TransferFromPickAction(documentView, pkllineBlock, appConfig), true);
        }

        // Indexes 5 to 8 follow the same rule, each checked independently of the others.
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 5))) {
            DocumentViewBuilder.installComponent(documentView, pkllineBlock, new TransferFromInvtrniAction(documentView, pkllineBlock, appConfig), true);
        }
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 6))) {
            DocumentViewBuilder.installComponent(documentView, pkllineBlock, new TransferFromInvoutAction(documentView, pkllineBlock, appConfig), true);
        }
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 7))) {
            DocumentViewBuilder.installComponent(documentView, pkllineBlock, new TransferFromInvoutrAction(documentView, pkllineBlock, appConfig), true);
        }
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 8))) {
            DocumentViewBuilder.installComponent(documentView, pkllineBlock, new TransferFromInvtrnpAction(documentView, pkllineBlock, appConfig), true);
        }

        // Indexes 9 and 10 complete the set. Settings are read only here, so a change needs a new
        // instance to show.
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 9))) {
            DocumentViewBuilder.installComponent(documentView, pkllineBlock, new TransferFromInvtrnrAction(documentView, pkllineBlock, appConfig), true);
        }
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 10))) {
            DocumentViewBuilder.installComponent(documentView, pkllineBlock, new TransferFromSamplerAction(documentView, pkllineBlock, appConfig), true);
        }

        // One action instance is installed both as a detail-block component and as a menu item, so
        // both entry points trigger the same object.
        Action stockQuantityActionForKit = new StockQuantityAction(documentView, pkldtlBlock);
        DocumentViewBuilder.installComponent(documentView, pkldtlBlock, stockQuantityActionForKit);
        DocumentViewBuilder.installMenuItem(documentView, pkldtlBlock, new Action[]{stockQuantityActionForKit});
    }
}
