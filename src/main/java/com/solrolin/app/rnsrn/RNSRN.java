/*
 * Builds a document-editing application over five data blocks: a header block, a line block, and
 * reference, kit and batch blocks. Each block gets defaults, display transforms, lookup lists,
 * read-only fields, validators and automators. The constructor first settles the application home,
 * because every block factory reads it. It then creates the blocks, links them into a tree whose
 * optional branches follow global settings, and wraps the root in a Document and its View. Last,
 * it adds field privileges, menus and actions. After construction, the framework reads the blocks
 * and view through the getters, routes open and add requests through action, and releases the view
 * through close.
 */
package com.solrolin.app.rnsrn;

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
import com.bririren.pst.entity.Accmas;
import com.bririren.pst.entity.Assortment;
import com.bririren.pst.entity.Dlycode;
import com.bririren.pst.entity.Dlytype;
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.EpTerm;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Marking;
import com.bririren.pst.entity.Mlvessel;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Purcat1;
import com.bririren.pst.entity.Purcat2;
import com.bririren.pst.entity.Purcat3;
import com.bririren.pst.entity.Purtype;
import com.bririren.pst.entity.Rnsrline;
import com.bririren.pst.entity.RnsrlineBatch;
import com.bririren.pst.entity.RnsrlineKit;
import com.bririren.pst.entity.Rnsrmas;
import com.bririren.pst.entity.Rnsrref;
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
import com.bririren.pst.entity.StkmasSupp;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Storemas;
import com.bririren.pst.entity.Supplier;
import com.bririren.pst.entity.Trade;
import com.bririren.pst.entity.Transport;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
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
import com.solrolin.epbtls.framework.validator.LegacyDocumentHeadRelatedInformationValidator;
import com.solrolin.epbtls.framework.validator.LegacyDocumentLineRelatedInformationValidator;
import com.solrolin.epbtls.framework.validator.PluIdValidator;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Every instance field is final and set exactly once, either during construction or by a field
 * initializer. After the constructor returns, the blocks, the document and the view never change,
 * so the getters below always hand back the same objects.
 */
public class RNSRN extends AbstractApplication {

    /**
     * Returns the home built in the constructor. Its charset, location, organisation and user come
     * from the source home when one was passed, and from the shared session objects otherwise.
     */
    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    /**
     * Returns the single view built by DocumentViewBuilder in the constructor. Callers share this
     * one instance; a new view is never built here.
     */
    @Override
    public View getApplicationView() {
        return documentView;
    }

    /**
     * A new array is built on each call, ordered header, line, reference, kit, batch, which
     * differs from the creation order. All five blocks are returned even when the MASREF, KITITEM
     * or MASBATCH settings left some of them outside the block tree, so callers cannot use this
     * list to tell which blocks are attached.
     */
    @Override
    public Block[] getBlocks() {
        return new Block[]{rnsrmasBlock, rnsrlineBlock, rnsrrefBlock, rnsrlineKitBlock, rnsrlineBatchBlock};
    }

    /**
     * The closeCondition argument is ignored. The method returns 0 after the view is cleaned up,
     * and 1 if cleanup throws anything at all.
     */
    @Override
    public int close(int closeCondition) {
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            // The catch takes Throwable, so Errors as well as exceptions are logged here and
            // turned into the return code 1 instead of leaving the method.
            LOG.error(this, throwable);
            return 1;
        }
    }

    /**
     * Routes framework requests to the document by the runtime type of the context. An open
     * request opens existing data, an add request adds a document from a source view, and any
     * other context type is ignored.
     */
    @Override
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            // A source compound view takes precedence over sample beans. If both are null, the
            // open request does nothing, and no error is reported.
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                // This branch is reached only when the compound view is null, so it opens from the
                // sample beans with the same position and edit flag.
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        // Null is returned for every context type, including those handled above, so callers get
        // no result value from this method.
        return null;
    }

    /**
     * Configures the header block, the root of the document. Unlike the other blocks, it passes
     * null instead of a DBT class. It also fills its ApplicationHomeVariable explicitly from the
     * home's organisation, location, charset, user and application code before giving it to the
     * defaults applier. This method reads applicationHome and bundle, so both must be set before
     * it runs.
     */
    private Block createRnsrmasBlock() {
        Block block = new Block(Rnsrmas.class, null);
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(new RnsrmasDefaultsApplier(applicationHomeVariable));
        // Transform supports display names for coded fields. The second group, starting with
        // EpCity_DcityName, covers the city, country, state and zone fields prefixed with d,
        // beside the plain ones above.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpCurr_Name());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.Trade_Name());
        block.addTransformSupport(PQMarks.Transport_Name());
        block.addTransformSupport(PQMarks.Purtype_Name());
        block.addTransformSupport(PQMarks.Purcat1_Name());
        block.addTransformSupport(PQMarks.Purcat2_Name());
        block.addTransformSupport(PQMarks.Purcat3_Name());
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
        // These system-constant transforms cover the status flag and the print, consignment, tax
        // and completion flags shown on the header.
        block.addTransformSupport(SystemConstantMarks.Rnsrmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());
        block.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        block.addTransformSupport(SystemConstantMarks._TtCompletFlg());
        // Each call maps a header field name to its lookup list. The plain and d-prefixed address
        // fields share a list: countryId and dcountryId both use COUNTRY, and the city, state and
        // zone fields are paired the same way.
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIEREDIT());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        block.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("termId", LOVBeanMarks.TERM());
        block.registerLOVBean("purtypeId", LOVBeanMarks.PURTYPE());
        block.registerLOVBean("purcat1Id", LOVBeanMarks.PURCAT1());
        block.registerLOVBean("purcat2Id", LOVBeanMarks.PURCAT2());
        block.registerLOVBean("purcat3Id", LOVBeanMarks.PURCAT3());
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
        block.registerLOVBean("dlyAddrKey", LOVBeanMarks.LOCFORORG());
        block.registerLOVBean("billAddrKey", LOVBeanMarks.SUPPLIERADDR());
        // The ten analysis fields each get their own numbered list, and anaId10 maps to GLANAID10
        // rather than a single-digit name.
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
        // The organisation, location, user and discount number fields are always read-only on the
        // header, whatever the settings or privileges.
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("discNum");
        // Discount fields are locked only when the CHANGEPRICE application setting is exactly "Y"
        // and the user lacks the RNSR CHANGEPRICE privilege. For example, setting "Y" with the
        // privilege false makes discChr and lumpsumDisc read-only. A null or "N" setting leaves
        // them editable whatever the privilege, and the privilege is not even checked then.
        String changePriceSetting = BusinessUtility.getAppSetting(applicationHome, "CHANGEPRICE");
        if (changePriceSetting != null && "Y".equals(changePriceSetting)){
            boolean changePricePri = BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "RNSR", "CHANGEPRICE");
            if (!changePricePri) {
                block.registerReadOnlyFieldName("discChr");
                block.registerReadOnlyFieldName("lumpsumDisc");
            }
        }
        // The totals, home-currency totals, print flag, reason fields and completion fields are
        // always read-only here.
        block.registerReadOnlyFieldName("shipToLocId");
        block.registerReadOnlyFieldName("totalQty");
        block.registerReadOnlyFieldName("totalWeight");
        block.registerReadOnlyFieldName("totalVolumn");
        block.registerReadOnlyFieldName("totalRetail");
        block.registerReadOnlyFieldName("beforeDisc");
        block.registerReadOnlyFieldName("totalDisc");
        block.registerReadOnlyFieldName("totalNet");
        block.registerReadOnlyFieldName("totalTax");
        block.registerReadOnlyFieldName("grantTotal");
        block.registerReadOnlyFieldName("homeTotalNet");
        block.registerReadOnlyFieldName("homeTotalTax");
        block.registerReadOnlyFieldName("homeGrandTotal");
        block.registerReadOnlyFieldName("printFlg");
        block.registerReadOnlyFieldName("reasonId");
        block.registerReadOnlyFieldName("reasonName");
        block.registerReadOnlyFieldName("ttCompletFlg");
        block.registerReadOnlyFieldName("ttCompletDate");
        block.registerReadOnlyFieldName("completeSrcCode");
        block.registerReadOnlyFieldName("completeDocId");
        block.registerReadOnlyFieldName("completeDocDate");
        // The global BILLADDR setting is read through getSetting, which takes no application home,
        // unlike CHANGEPRICE above. Any value other than exactly "Y", including null, makes the
        // whole billing address read-only, including its lookup key, its name, its four address
        // lines, phone, fax, city, state, country, zone and postal code.
        String billAddrSetting = BusinessUtility.getSetting("BILLADDR");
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
        // Each required header field gets its own NotNullValidator, and every validator on this
        // block passes the same trailing argument 2.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("taxId", 2));
        block.addValidator(new NotNullValidator("taxRate", 2));
        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        // Checks that entered codes exist in their entities. Organisation-scoped entities such as
        // supplier, department, employee, tax, currency, marking and term are checked with orgId
        // together with the code field. The others are checked by their single code field.
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"suppId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Marking.class, new String[]{"marking", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[]{"termId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Mlvessel.class, "vslId", 2));
        block.addValidator(new ForeignDatabaseValidator(Trade.class, "tradeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Transport.class, "transportId", 2));
        block.addValidator(new ForeignDatabaseValidator(Purtype.class, "purtypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Purcat1.class, "purcat1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Purcat2.class, "purcat2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Purcat3.class, "purcat3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));
        // These four-argument forms reuse the city, state, country and zone entities for the
        // delivery fields. They pass the entity's field name before the block's d-prefixed field,
        // so dcityId is checked against EpCity the same way cityId is.
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "dcityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "dcountryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2));
        // Only the supplier field gets this head-related check; the two other arguments are left
        // null.
        block.addValidator(new LegacyDocumentHeadRelatedInformationValidator("suppId", null, null));
        // These automators fill dependent header values, including currency, tax, date, term,
        // discount, supplier, employee, marking, the billing and delivery address keys, and the
        // plain and delivery city and state.
        block.addAutomator(AutomatorMarks.CurrIdAutomatorForPurDocument());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.DocDateAutomator());
        block.addAutomator(AutomatorMarks.TermIdAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.SuppIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.MarkingAutomator());
        block.addAutomator(AutomatorMarks.BillAddrKeyAutomatorForPurDocument());
        block.addAutomator(AutomatorMarks.DlyAddrKeyAutomatorForPurDocument());
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.DcityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        block.addAutomator(AutomatorMarks.DstateIdAutomator());
        // Each caption comes from the rnsrn bundle. ResourceBundle.getString throws
        // MissingResourceException for a missing key, and that would abort the constructor,
        // because this method runs from it.
        block.registerFormGroup("rnsrnGroup1", bundle.getString("RNSRN_GROUP_1"));
        block.registerFormGroup("rnsrnGroup2", bundle.getString("RNSRN_GROUP_2"));
        block.registerFormGroup("rnsrnGroup3", bundle.getString("RNSRN_GROUP_3"));
        block.registerFormGroup("rnsrnGroup4", bundle.getString("RNSRN_GROUP_4"));
        block.registerFormGroup("rnsrnGroup5", bundle.getString("RNSRN_GROUP_5"));
        block.registerFormGroup("rnsrnGroup6", bundle.getString("RNSRN_GROUP_6"));
        block.registerFormGroup("rnsrnGroup7", bundle.getString("RNSRN_GROUP_7"));
        // Each pair links a code field to a companion field, such as the currency to its rate and
        // the supplier to its name.
        block.registerFormPair("currId", "currRate");
        block.registerFormPair("discChr", "discNum");
        block.registerFormPair("taxId", "taxRate");
        block.registerFormPair("suppId", "name");
        block.registerFormPair("dlyAddrKey", "daddrName");
        block.registerFormPair("billAddrKey", "addrName");
        return block;
    }

    /**
     * Configures the line block, backed by RnsrlineDBT. Its ApplicationHomeVariable is built from
     * the home but is not passed through initializeApplicationHomeVariable, unlike the header's.
     */
    private Block createRnsrlineBlock() {
        Block block = new Block(Rnsrline.class, RnsrlineDBT.class);
        block.setDefaultsApplier(new RnsrlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Accmas_AccName());
        block.addTransformSupport(PQMarks.Stkhs_Name());
        block.addTransformSupport(PQMarks.Dlytype_Name());
        block.addTransformSupport(PQMarks.Dlycode_Name());
        block.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Stkmas_BrandId());
        block.addTransformSupport(PQMarks.Stkmas_Cat1Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat2Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat3Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat4Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat5Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat6Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat7Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat8Id());
        // The pool registers the quantity and display fields it lists, such as atpQty, onhandQty,
        // lineMsg, colorMap and packQty. It is set up only on this block; the kit block has no
        // such pool.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"atpQty", "atdQty", "onhandQty", "incomingQty", "inqcQty", "lineMsg", "colorMap", "packQty"}));
        block.addTransformSupport(SystemConstantMarks.Rnsrline_LineType());
        block.addTransformSupport(SystemConstantMarks.Rnsrline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());
        // Line-level lookups cover the account, delivery, stock, unit of measure, attribute,
        // store, tax and analysis fields. The pluId list name matches the one given to
        // PluIdValidator below.
        block.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODE());
        block.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPE());
        block.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASPURSUPP());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASPURINPUT());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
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
        block.registerLOVBean("refStkId", LOVBeanMarks.STKMASSUPP());
        // Record keys, source references, derived quantities, computed line totals and price-book
        // values are always read-only on lines.
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("refRecKey");
        block.registerReadOnlyFieldName("traceRecKey");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("taxRate");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("rnsQty");
        block.registerReadOnlyFieldName("scrnrQty");
        block.registerReadOnlyFieldName("pickQty");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("lastPrice");
        block.registerReadOnlyFieldName("lineTotal");
        block.registerReadOnlyFieldName("lineTotalAftdisc");
        block.registerReadOnlyFieldName("lineTax");
        block.registerReadOnlyFieldName("lineTotalNet");
        block.registerReadOnlyFieldName("lineTotalWithTax");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("retailNetPrice");
        block.registerReadOnlyFieldName("completeFlg");
        // DISABLEUOMRATIO locks the ratio and stock quantity only when it is non-null and not "N".
        // A null setting therefore leaves them editable, which is the opposite of how KITITEM,
        // MASREF and MASBATCH treat null in the constructor. For example, a value of "Y" makes
        // uomRatio and stkQty read-only, while a value of "N" or null leaves both editable.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }
        // This uses the same CHANGEPRICE test as the header, but it locks three line fields:
        // listPrice, discChr and netPrice. They are locked only when the setting is "Y" and the
        // privilege check returns false.
        String changePriceSetting = BusinessUtility.getAppSetting(applicationHome, "CHANGEPRICE");
        if (changePriceSetting != null && "Y".equals(changePriceSetting)){
            boolean changePricePri = BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "RNSR", "CHANGEPRICE");
            if (!changePricePri) {
                block.registerReadOnlyFieldName("listPrice");
                block.registerReadOnlyFieldName("discChr");
                block.registerReadOnlyFieldName("netPrice");
            }
        }
        // The name, both quantities, the prices, unit weight and store are required on every line.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        // The PLU check uses the same PLUMASPURSUPP list name that the pluId lookup uses.
        block.addValidator(new PluIdValidator("PLUMASPURSUPP"));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"orgId", "empId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // Stkuom is checked twice. The first check tests the uom field, naming the entity field
        // uomId first, and the second tests the read-only uomId field itself.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"orgId", "accId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));
        // The stock-specific attributes 1 and 2 are checked together with stkId. Attributes 3 to 5
        // are checked together with their stkattrNId header fields, and the lines that follow then
        // check each of those header fields alone.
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
        // The supplier stock reference is checked by passing the entity field stkIdSupp before the
        // block field refStkId.
        block.addValidator(new ForeignDatabaseValidator(StkmasSupp.class, "stkIdSupp", "refStkId", 2));
        // These three checks pass the header entity class, Rnsrmas, with the store, PLU and stock
        // fields of the line.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Rnsrmas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Rnsrmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Rnsrmas.class, "stkId"));
        // Line automators fill name, price, discount, quantity, unit, type and attributes from the
        // stock or PLU entered. This block also adds TaxIdAutomator after the stock-quantity one,
        // which the kit block does not.
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        block.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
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
     * Configures the kit block under lines, backed by RnsrlineKitDBT. Its rules are copied from
     * the line block rather than shared, so editing one block leaves the other unchanged. Compared
     * with lines, it has no account, department, project, employee, delivery, tax or analysis
     * lookups or checks, no quantity pool and no tax automator. It also locks recKey, which the
     * line block does not.
     */
    private Block createRnsrlineKitBlock() {
        Block block = new Block(RnsrlineKit.class, RnsrlineKitDBT.class);
        block.setDefaultsApplier(new RnsrlineKitDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkhs_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Stkmas_BrandId());
        block.addTransformSupport(PQMarks.Stkmas_Cat1Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat2Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat3Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat4Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat5Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat6Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat7Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat8Id());
        block.addTransformSupport(SystemConstantMarks.Rnsrline_LineType());
        block.addTransformSupport(SystemConstantMarks.Rnsrline_UnitWeightUom());
        block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASPURSUPP());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASPURINPUT());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("refStkId", LOVBeanMarks.STKMASSUPP());
        block.registerReadOnlyFieldName("recKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("uomId");
        // This uses the same DISABLEUOMRATIO test as the line block: a null or "N" value leaves
        // uomRatio and stkQty editable on kit rows.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }
        // This uses the same CHANGEPRICE gate as the line block and locks the same three price
        // fields when the user lacks the privilege.
        String changePriceSetting = BusinessUtility.getAppSetting(applicationHome, "CHANGEPRICE");
        if (changePriceSetting != null && "Y".equals(changePriceSetting)){
            boolean changePricePri = BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "RNSR", "CHANGEPRICE");
            if (!changePricePri) {
                block.registerReadOnlyFieldName("listPrice");
                block.registerReadOnlyFieldName("discChr");
                block.registerReadOnlyFieldName("netPrice");
            }
        }
        block.registerReadOnlyFieldName("taxRate");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("lastPrice");
        block.registerReadOnlyFieldName("lineTotal");
        block.registerReadOnlyFieldName("lineTotalAftdisc");
        block.registerReadOnlyFieldName("lineTax");
        block.registerReadOnlyFieldName("lineTotalNet");
        block.registerReadOnlyFieldName("lineTotalWithTax");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("retailNetPrice");
        // The required fields and the stock, unit, attribute and supplier-reference checks below
        // match the line block one for one.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new PluIdValidator("PLUMASPURSUPP"));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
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
        block.addValidator(new ForeignDatabaseValidator(StkmasSupp.class, "stkIdSupp", "refStkId", 2));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Rnsrmas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Rnsrmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Rnsrmas.class, "stkId"));
        // The automators match the line block's list in the same order, except that TaxIdAutomator
        // is left out.
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        block.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());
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
     * The reference block only locks its two record-key fields. It has no defaults applier,
     * lookups or validators, and it is attached to the header only when MASREF allows.
     */
    private Block createRnsrrefBlock() {
        Block block = new Block(Rnsrref.class, RnsrrefDBT.class);
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        return block;
    }

    /**
     * Configures the batch block under lines. It uses the plain unit and quantity automators
     * rather than the ForDocument variants used on lines and kits, and it shares their double
     * Stkuom check on uom and uomId.
     */
    private Block createRnsrlineBatchBlock() {
        Block block = new Block(RnsrlineBatch.class, RnsrlineBatchDBT.class);
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.setDefaultsApplier(new RnsrlineBatchDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("uomId");
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        return block;
    }
    /*
    Entry of global variables
     */
    private static final Log LOG = LogFactory.getLog(RNSRN.class);
    /**
     * As a field initializer, this runs before the constructor body. That makes bundle available
     * when createRnsrmasBlock reads the form-group captions. The bundle is located through the
     * application bundle control.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("rnsrn", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    /**
     * All five blocks are created in the constructor even when settings keep some out of the tree,
     * which is why getBlocks can always return them.
     */
    private final Block rnsrmasBlock;
    private final Block rnsrlineBlock;
    private final Block rnsrlineKitBlock;
    private final Block rnsrlineBatchBlock;
    private final Block rnsrrefBlock;
    /**
     * The document is rooted at the header block, and the view is built from this document.
     */
    private final Document document;
    private final View documentView;

    /**
     * Delegates with a null source home, so the constructor takes the charset, location,
     * organisation and user from the shared session objects.
     */
    public RNSRN() {
        this(null);
    }

    /**
     * Order matters here. applicationHome must be assigned before any create method runs, because
     * they read it through the field, and a blank final read from a method call would see null.
     * The three settings are read once and reused, so the block tree and the kit actions below
     * stay consistent.
     */
    public RNSRN(ApplicationHome sourceApplicationHome) {
        // The home is named after the class's simple name. Each of the other four values is taken
        // from the source home when one was given, and from the shared session objects otherwise.
        applicationHome = new ApplicationHome(
                RNSRN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        // Each of these global settings switches one optional block on. A null value counts as on,
        // and only an exact "N" turns the block off.
        String kititemSetting = BusinessUtility.getSetting("KITITEM");
        String refSetting = BusinessUtility.getSetting("MASREF");
        String batchSetting = BusinessUtility.getSetting("MASBATCH");
        // The create methods depend only on applicationHome and bundle, not on each other, so
        // their relative order is free. Linking into the tree happens only after all of them
        // exist.
        rnsrmasBlock = createRnsrmasBlock();
        rnsrlineBlock = createRnsrlineBlock();
        rnsrlineKitBlock = createRnsrlineKitBlock();
        rnsrlineBatchBlock = createRnsrlineBatchBlock();
        rnsrrefBlock = createRnsrrefBlock();
        // Lines are always attached under the header. For the others, MASREF null or "Y" attaches
        // references under the header, while "N" omits them. Kit and batch blocks hang under
        // lines, not under the header, by the same rule.
        rnsrmasBlock.addSubBlock(rnsrlineBlock);
        if (refSetting == null || !"N".equals(refSetting)) {
            rnsrmasBlock.addSubBlock(rnsrrefBlock);
        }
        if (kititemSetting == null || !"N".equals(kititemSetting)) {
            rnsrlineBlock.addSubBlock(rnsrlineKitBlock);
        }
        if (batchSetting == null || !"N".equals(batchSetting)) {
            rnsrlineBlock.addSubBlock(rnsrlineBatchBlock);
        }
        document = new Document(rnsrmasBlock);
        // Registering the home as a value context makes the application's organisation, location
        // and user available to the document.
        document.addValueContext(applicationHome);
        // Privileges are registered by field name only, so a name such as discNum or netPrice is
        // covered in every block where that field appears. Most fields need PURPRICE, while
        // listPrice needs LISTPRICE, and the retail fields need RETAILPRICE.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("discNum", "PURPRICE");
        securityControl.registerPrivilege("discChr", "PURPRICE");
        securityControl.registerPrivilege("beforeDisc", "PURPRICE");
        securityControl.registerPrivilege("totalDisc", "PURPRICE");
        securityControl.registerPrivilege("totalNet", "PURPRICE");
        securityControl.registerPrivilege("totalTax", "PURPRICE");
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("grantTotal", "PURPRICE");
        securityControl.registerPrivilege("totalAftdisc", "PURPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "PURPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        securityControl.registerPrivilege("lineTotal", "PURPRICE");
        securityControl.registerPrivilege("lineTotalAftdisc", "PURPRICE");
        securityControl.registerPrivilege("lineTotalNet", "PURPRICE");
        securityControl.registerPrivilege("lineTax", "PURPRICE");
        securityControl.registerPrivilege("pbPrice", "PURPRICE");
        document.setSecurityControl(securityControl);
        // The loaded configuration is used to build the view, and it is also passed to the input
        // and transfer actions below.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // The integer arrays pick which functions of each group are offered, and the group's own
        // actions are then installed as a named menu.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(
                documentView,
                new int[]{0, 1, 2, 3, 4, 5, 11, 12, 13});
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(
                documentView,
                new int[]{1, 7, 10, 11, 12, 13, 14, 15, 16});
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        DocumentBatchFunctionGroup documentBatchFunctionGroup = new DocumentBatchFunctionGroup(
                documentView,
                new int[]{0, 8, 3});
        DocumentViewBuilder.installMenu(documentView, documentBatchFunctionGroup.getName(), documentBatchFunctionGroup.getActions());
        // Shortcut actions go onto the header with the flag false, while the input and transfer
        // components below pass true.
        DocumentViewBuilder.installComponents(
                documentView,
                rnsrmasBlock,
                new DocumentShortcutFunctionGroup(documentView).getActions(),
                false);
        // The input action is installed on the header block, but it is given the line block, so
        // the input it collects goes to lines.
        DocumentViewBuilder.installComponent(documentView, rnsrmasBlock, new DefaultInputAction(documentView, rnsrlineBlock, appConfig, "RNSRN"), true);
        // This setting is read through the longer form with application code, location,
        // organisation, key and 1. Only an exact "Y" installs the transfer action, and "Y".equals
        // keeps a null result harmless.
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 1))) {
            DocumentViewBuilder.installComponent(documentView, rnsrmasBlock, new TransferFromGrAction(documentView, appConfig), true);
        }
        
        // Each action object is created once and passed both to installComponent and to
        // installMenuItem, so the toolbar component and the menu entry share the same Action
        // instance.
        Action transferFromInvqtyBatchAction = new TransferFromInvqtyBatchAction(documentView, rnsrlineBlock, appConfig);
        Action stockQuantityActionForLine = new StockQuantityAction(documentView, rnsrlineBlock);
        DocumentViewBuilder.installComponent(documentView, rnsrlineBlock, transferFromInvqtyBatchAction, true);
        DocumentViewBuilder.installComponent(documentView, rnsrlineBlock, stockQuantityActionForLine);
        DocumentViewBuilder.installMenuItem(documentView, rnsrlineBlock, new Action[]{transferFromInvqtyBatchAction});
        DocumentViewBuilder.installMenuItem(documentView, rnsrlineBlock, new Action[]{stockQuantityActionForLine});
        // This repeats the KITITEM test used when linking the tree, so the kit stock-quantity
        // action is installed only when the kit block is actually attached under lines.
        if (kititemSetting == null || !"N".equals(kititemSetting)) {
            Action stockQuantityActionForKit = new StockQuantityAction(documentView, rnsrlineKitBlock);
            DocumentViewBuilder.installComponent(documentView, rnsrlineKitBlock, stockQuantityActionForKit);
            DocumentViewBuilder.installMenuItem(documentView, rnsrlineKitBlock, new Action[]{stockQuantityActionForKit});
        }
    }

}
