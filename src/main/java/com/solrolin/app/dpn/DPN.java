/*
 * Builds a four-level document editor: a header block over Dpmas, a line block over Dpline, a
 * reference block over Dpref and a kit block over DplineKit, each filled with lookups, read-only
 * fields, validators and automators by its own factory method. The constructor resolves the
 * session identity first, because every factory reads applicationHome. It then nests the blocks
 * according to the MASREF and KITITEM settings, wraps the header in a Document with a
 * field-to-privilege security map, and builds the view with its menus and actions. After that the
 * framework calls action, which forwards open and add requests to the document, and close, which
 * cleans up the view.
 */
package com.solrolin.app.dpn;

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
import com.bririren.pst.entity.Crmcampaign;
import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.Dlycode;
import com.bririren.pst.entity.Dlytype;
import com.bririren.pst.entity.Dpline;
import com.bririren.pst.entity.DplineKit;
import com.bririren.pst.entity.Dpmas;
import com.bririren.pst.entity.Dpref;
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.EpTerm;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Marking;
import com.bririren.pst.entity.Mlvessel;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Salescat1;
import com.bririren.pst.entity.Salescat2;
import com.bririren.pst.entity.Salescat3;
import com.bririren.pst.entity.Saletype;
import com.bririren.pst.entity.Sbookmas;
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
import com.bririren.pst.entity.StkmasCust;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Storemas;
import com.bririren.pst.entity.Trade;
import com.bririren.pst.entity.Transport;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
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
 * Framework application whose whole setup happens in the constructor. Every instance field is
 * final and assigned once, so the getters below return the same applicationHome, view and block
 * objects on every call.
 */
public class DPN extends AbstractApplication {

    /**
     * Returns the ApplicationHome made in the constructor, not the one passed to it, so the
     * settings and privilege lookups done during setup used this same object.
     */
    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    /**
     * The view is built once near the end of the constructor, and this keeps returning that same
     * object even after close has called cleanup on it.
     */
    @Override
    public View getApplicationView() {
        return documentView;
    }

    /**
     * A new array is made on each call, always in the order header, line, reference, kit. The
     * reference and kit blocks are listed even when MASREF or KITITEM kept them from being
     * attached as sub-blocks, so this list says nothing about how the blocks are nested.
     */
    @Override
    public Block[] getBlocks() {
        return new Block[] {
                   dpmasBlock,
                   dplineBlock,
                   dprefBlock,
                   dplineKitBlock
               };
    }

    /**
     * The closeCondition argument is never read. Any Throwable from cleanup, errors included, is
     * logged and turned into the result 1, while a normal cleanup gives 0, so the caller only ever
     * sees a status code and never the exception itself.
     */
    @Override
    public int close(int closeCondition) {
        try {
            // Cleaning up the view is the only work done in close; no block or document is
            // released here.
            documentView.cleanup();
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
        return 0;
    }

    /**
     * Only two context types are handled, and the result is null in every case, including for
     * contexts of any other type, which are ignored without a message.
     */
    @Override
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            // A source compound view wins over sample beans: when both are set, the beans are
            // never looked at, and when neither is set the open request does nothing. In both
            // branches the position and the edit flag are passed on unchanged.
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(
                    openDocumentActionValueContext.getSourceCompoundView(),
                    openDocumentActionValueContext.getSourcePosition(),
                    openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                // This branch is reached only when the compound view is null, so the document
                // opens from the sample beans alone.
                document.openDocument(
                    openDocumentActionValueContext.getSourceSampleBeans(),
                    openDocumentActionValueContext.getSourcePosition(),
                    openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            // An add request forwards only the source compound view; unlike opening, no position
            // or edit flag is passed.
            document.addDocument(
                addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    /**
     * Builds the header block. It reads the applicationHome and bundle fields, so it can only run
     * after both are set, which the constructor's order ensures. The settings and privilege read
     * here are read once, when the block is built; they are not checked again while the document
     * is in use.
     */
    private Block createDpmasBlock() {
        Block block = new Block(Dpmas.class, null);
        // The organisation, location, charset, user and application code are copied from
        // applicationHome into this variable before the defaults applier gets it. The line and kit
        // blocks hand their appliers a variable that skips this initialisation call.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(
            applicationHomeVariable,
            applicationHome.getOrgId(),
            applicationHome.getLocId(),
            applicationHome.getCharset(),
            applicationHome.getUserId(),
            applicationHome.getAppCode());
        block.setDefaultsApplier(new DpmasDefaultsApplier(applicationHomeVariable));
        // This transform list belongs to the header only; the line and kit blocks register their
        // own lists, so an entry removed here affects no other block.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.Crmcampaign_Name());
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
        block.addTransformSupport(PQMarks.Sbookmas_Name());
        block.addTransformSupport(PQMarks.Storemas_ConsignmentStoreName());
        block.addTransformSupport(PQMarks.EpEmp_Name2());
        // The last five entries are SystemConstantMarks supports for the Flg fields; all the
        // entries above them come from PQMarks.
        block.addTransformSupport(SystemConstantMarks.Dpmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());
        block.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        block.addTransformSupport(SystemConstantMarks._TtCompletFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        // Only the exact value "Y" for the BLOCK application setting selects CUSTOMEREDITB for
        // custId. A null result, "N" or any other text falls back to CUSTOMEREDIT.
        String blockBSetting = BusinessUtility.getAppSetting(applicationHome, "BLOCK");
        if ((blockBSetting != null) && ("Y".equals(blockBSetting))) {
            block.registerLOVBean("custId", LOVBeanMarks.CUSTOMEREDITB());
        } else {
            block.registerLOVBean("custId", LOVBeanMarks.CUSTOMEREDIT());
        }
        // Several fields share one LOV bean: both address keys use CUSTOMERADDR, each plain and
        // d-prefixed country, city, state and zone field pair shares one bean, and empId and
        // empId2 both use EMP.
        block.registerLOVBean("consignmentStoreId", LOVBeanMarks.STORECONSIGNMENTCUST());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("termId", LOVBeanMarks.TERM());
        block.registerLOVBean("campaignId", LOVBeanMarks.CRMCAMPAIGN());
        block.registerLOVBean("dlyAddrKey", LOVBeanMarks.CUSTOMERADDR());
        block.registerLOVBean("billAddrKey", LOVBeanMarks.CUSTOMERADDR());
        block.registerLOVBean("saletypeId", LOVBeanMarks.SALETYPE());
        block.registerLOVBean("salescat1Id", LOVBeanMarks.SALESCAT1());
        block.registerLOVBean("salescat2Id", LOVBeanMarks.SALESCAT2());
        block.registerLOVBean("salescat3Id", LOVBeanMarks.SALESCAT3());
        block.registerLOVBean("bookId", LOVBeanMarks.SBOOKMAS());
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
        // The ten analysis fields map one to one onto GLANAID01 through GLANAID10; the line block
        // registers the same ten mappings.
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
        block.registerLOVBean("empId2", LOVBeanMarks.EMP());
        // Fields registered read-only in this run stay locked in every session, unlike the billing
        // address and discount fields further down, which depend on settings and privileges.
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("amtSpell");
        block.registerReadOnlyFieldName("printFlg");
        block.registerReadOnlyFieldName("ttCompletFlg");
        block.registerReadOnlyFieldName("ttCompletDate");
        block.registerReadOnlyFieldName("totalDisc");
        block.registerReadOnlyFieldName("totalNet");
        block.registerReadOnlyFieldName("totalTax");
        block.registerReadOnlyFieldName("grantTotal");
        block.registerReadOnlyFieldName("beforeDisc");
        block.registerReadOnlyFieldName("totalQty");
        block.registerReadOnlyFieldName("totalVolumn");
        block.registerReadOnlyFieldName("totalWeight");
        block.registerReadOnlyFieldName("totalRetail");
        block.registerReadOnlyFieldName("totalCost");
        block.registerReadOnlyFieldName("completeSrcCode");
        block.registerReadOnlyFieldName("completeDocId");
        block.registerReadOnlyFieldName("completeDocDate");
        block.registerReadOnlyFieldName("totalProfit");
        block.registerReadOnlyFieldName("grossMargin");
        block.registerReadOnlyFieldName("totalTrnCost");
        block.registerReadOnlyFieldName("totalTrnProfit");
        block.registerReadOnlyFieldName("grossTrnMargin");
        block.registerReadOnlyFieldName("homeTotalTax");
        block.registerReadOnlyFieldName("homeTotalNet");
        block.registerReadOnlyFieldName("homeGrandTotal");
        block.registerReadOnlyFieldName("discNum");
        // Billing address fields stay editable only when the global BILLADDR setting is exactly
        // "Y". A null result counts as not "Y", so a missing setting locks all thirteen fields,
        // from billAddrKey through fax.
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

        // Discount fields are locked only when CHANGEPRICE is "Y" and the user lacks the
        // CHANGEPRICE privilege at the current location. For example, with the setting "Y" and no
        // privilege, discChr and lumpsumDisc become read-only; with the setting null or "N", the
        // privilege is never checked and both stay editable.
        String changePriceSetting = BusinessUtility.getAppSetting(applicationHome, "CHANGEPRICE");
        if ((changePriceSetting != null) && ("Y".equals(changePriceSetting))) {
            boolean changePricePri = BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "DP", "CHANGEPRICE");
            if (!changePricePri) {
                block.registerReadOnlyFieldName("discChr");
                block.registerReadOnlyFieldName("lumpsumDisc");
            }
        }

        // Every validator in this block passes the same trailing argument 2. The not-null checks
        // cover the location, organisation, date, tax and currency fields and the discount number.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("taxId", 2));
        block.addValidator(new NotNullValidator("taxRate", 2));
        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        // Each ForeignDatabaseValidator checks a field value against an entity class. Where an
        // array of names is given, orgId is listed with the code, so the customer, department,
        // employee, marking and term codes are checked together with the organisation rather than
        // alone.
        block.addValidator(new ForeignDatabaseValidator(
                               Customer.class, new String[] { "custId", "orgId" }, 2));
        block.addValidator(new ForeignDatabaseValidator(
                               Projmas.class, "projId", 2));
        // Entries with a single name, such as projId or bookId, check that field by itself with no
        // organisation key.
        block.addValidator(new ForeignDatabaseValidator(
                               Sbookmas.class, "bookId", 2));
        block.addValidator(new ForeignDatabaseValidator(
                               EpDept.class, new String[] { "deptId", "orgId" }, 2));
        block.addValidator(new ForeignDatabaseValidator(
                               EpEmp.class, new String[] { "empId", "orgId" }, 2));
        // The second name array differs from the first only in empId2, so this entry runs the
        // EpEmp check for the empId2 field. The two-name entries below follow the same pattern,
        // for example dcityId checked as an EpCity cityId.
        block.addValidator(new ForeignDatabaseValidator(
                               EpEmp.class, new String[] { "empId", "orgId" }, new String[] { "empId2", "orgId" }, 2));
        block.addValidator(new ForeignDatabaseValidator(
                               Marking.class, new String[] { "marking", "orgId" }, 2));
        block.addValidator(new ForeignDatabaseValidator(
                               Mlvessel.class, "vslId", 2));
        block.addValidator(new ForeignDatabaseValidator(
                               EpTerm.class, new String[] { "termId", "orgId" }, 2));
        block.addValidator(new ForeignDatabaseValidator(
                               Crmcampaign.class, "campaignId", 2));
        block.addValidator(new ForeignDatabaseValidator(
                               Trade.class, "tradeId", 2));
        block.addValidator(new ForeignDatabaseValidator(
                               Transport.class, "transportId", 2));
        block.addValidator(new ForeignDatabaseValidator(
                               Saletype.class, "saletypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(
                               Salescat1.class, "salescat1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(
                               Salescat2.class, "salescat2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(
                               Salescat3.class, "salescat3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(
                               EpCity.class, "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(
                               EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(
                               EpCountry.class, "countryId", 2));
        block.addValidator(new ForeignDatabaseValidator(
                               EpZone.class, "zoneId", 2));
        // The d-prefixed city, state, country and zone fields reuse the same four entity checks as
        // their plain fields.
        block.addValidator(new ForeignDatabaseValidator(
                               EpCity.class, "cityId", "dcityId", 2));
        block.addValidator(new ForeignDatabaseValidator(
                               EpState.class, "stateId", "dstateId", 2));
        block.addValidator(new ForeignDatabaseValidator(
                               EpCountry.class, "countryId", "dcountryId", 2));
        block.addValidator(new ForeignDatabaseValidator(
                               EpZone.class, "zoneId", "dzoneId", 2));
        // consignmentStoreId is checked as a Storemas storeId, which pairs with the
        // STORECONSIGNMENTCUST lookup registered for it above.
        block.addValidator(new ForeignDatabaseValidator(
                               Storemas.class, "storeId", "consignmentStoreId", 2));
        // Two custId validators run after the generic reference checks; the second is this
        // application's own CustomizeCustIdValidator.
        block.addValidator(new LegacyDocumentHeadRelatedInformationValidator("custId", null, null));
        block.addValidator(new CustomizeCustIdValidator());
        // Automators are added in a fixed order, from currency, tax and document date through to
        // the city and state fields. The header and line blocks each keep their own list, and
        // DiscChrAutomator and TaxIdAutomator appear in both.
        block.addAutomator(AutomatorMarks.CurrIdAutomatorForSalesDocument());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.DocDateAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.CustIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.DeptIdAutomator());
        block.addAutomator(AutomatorMarks.MarkingAutomator());
        block.addAutomator(AutomatorMarks.DlyAddrKeyAutomator());
        block.addAutomator(AutomatorMarks.BillAddrKeyAutomator());
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        block.addAutomator(AutomatorMarks.DcityIdAutomator());
        block.addAutomator(AutomatorMarks.DstateIdAutomator());
        // Form group titles come from the dpn bundle under the keys DPN_GROUP_1 to DPN_GROUP_7.
        // ResourceBundle.getString throws MissingResourceException when a key is absent, which
        // would abort the whole constructor.
        block.registerFormGroup("dpnGroup1", bundle.getString("DPN_GROUP_1"));
        block.registerFormGroup("dpnGroup2", bundle.getString("DPN_GROUP_2"));
        block.registerFormGroup("dpnGroup3", bundle.getString("DPN_GROUP_3"));
        block.registerFormGroup("dpnGroup4", bundle.getString("DPN_GROUP_4"));
        block.registerFormGroup("dpnGroup5", bundle.getString("DPN_GROUP_5"));
        block.registerFormGroup("dpnGroup6", bundle.getString("DPN_GROUP_6"));
        block.registerFormGroup("dpnGroup7", bundle.getString("DPN_GROUP_7"));
        // Each form pair joins a code field with a companion field, for example currId with
        // currRate and taxId with taxRate.
        block.registerFormPair("custId", "name");
        block.registerFormPair("currId", "currRate");
        block.registerFormPair("discChr", "discNum");
        block.registerFormPair("taxId", "taxRate");
        block.registerFormPair("dlyAddrKey", "daddrName");
        block.registerFormPair("billAddrKey", "addrName");
        return block;
    }

    /**
     * Builds the line block, with DplineDBT as its second class. Its setting-driven read-only
     * rules and its lists of validators and automators closely match the kit block's, so a change
     * to one needs checking against the other.
     */
    private Block createDplineBlock() {
        Block block = new Block(Dpline.class, DplineDBT.class);
        // A fresh ApplicationHomeVariable is made from applicationHome and handed straight to the
        // defaults applier, without the initializeApplicationHomeVariable call the header uses.
        block.setDefaultsApplier(new DplineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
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
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        // The pool lists ten quantity and display fields, from atpQty to packQty; the kit block
        // sets up the same list.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[] {
            "atpQty", "atdQty", "onhandQty", "incomingQty", "docReservedQty", "docLocatedQty", "docBackorderQty", "lineMsg", "colorMap", "packQty"
        }));
        // Two of the four constant supports here are the Kitmas kit price and kit quantity flags,
        // which the kit block itself does not register.
        block.addTransformSupport(SystemConstantMarks.Dpline_LineType());
        block.addTransformSupport(SystemConstantMarks.Dpline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());
        block.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODE());
        block.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPE());
        block.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        // pluId uses the PLUMASSALECUST lookup, the same name the PluIdValidator further down
        // receives.
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUST());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASSALESINPUT());
        block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        // storeId on lines uses STOREMASLOC, while the header's consignmentStoreId uses
        // STORECONSIGNMENTCUST.
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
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
        block.registerLOVBean("refStkId", LOVBeanMarks.STKMASCUST());
        // DISABLEUOMRATIO locks uomRatio and stkQty for any value other than null or exactly "N".
        // For example, "Y" locks both, while a missing setting leaves them editable, the opposite
        // of how BILLADDR treats null in the header.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if ((disableUomRatio != null) && (!"N".equals(disableUomRatio))) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }
        // A separate home variable, with its home application code set to STKMAS, is used only to
        // read SLISTPRICE, so that setting is looked up under STKMAS rather than under this
        // application's code.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
        String listpricechgSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "SLISTPRICE");
        // listPrice is locked when SLISTPRICE is present and not "Y"; a null result leaves it
        // editable. The CHANGEPRICE check below can also lock it, so either rule alone is enough.
        if ((listpricechgSetting != null) && (!"Y".equals(listpricechgSetting))) {
            block.registerReadOnlyFieldName("listPrice");
        }
        // Same CHANGEPRICE rule as in the header, but here it locks listPrice, discChr and
        // netPrice instead of discChr and lumpsumDisc.
        String changePriceSetting = BusinessUtility.getAppSetting(applicationHome, "CHANGEPRICE");
        if ((changePriceSetting != null) && ("Y".equals(changePriceSetting))) {
            boolean changePricePri = BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "DP", "CHANGEPRICE");
            if (!changePricePri) {
                block.registerReadOnlyFieldName("listPrice");
                block.registerReadOnlyFieldName("discChr");
                block.registerReadOnlyFieldName("netPrice");
            }
        }
        // Key, link, quantity and derived price fields are read-only on lines whatever the
        // settings are.
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("refRecKey");
        block.registerReadOnlyFieldName("traceRecKey");
        block.registerReadOnlyFieldName("timeStamp");
        block.registerReadOnlyFieldName("cinvQty");
        block.registerReadOnlyFieldName("completeFlg");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("crnQty");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("invQty");
        block.registerReadOnlyFieldName("lineTotalNet");
        block.registerReadOnlyFieldName("lineTotal");
        block.registerReadOnlyFieldName("lineTotalAftdisc");
        block.registerReadOnlyFieldName("lineTotalWithTax");
        block.registerReadOnlyFieldName("lineTax");
        block.registerReadOnlyFieldName("minPrice");
        block.registerReadOnlyFieldName("out3plQty");
        block.registerReadOnlyFieldName("packlistQty");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("retailNetPrice");
        block.registerReadOnlyFieldName("pickQty");
        block.registerReadOnlyFieldName("rncQty");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("taxRate");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("uomId");
        // Each line needs a name, both quantities, the list, discount and net prices, the unit
        // weight and a store.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        // PluIdValidator receives the lookup name as plain text and is added before the
        // foreign-key checks.
        block.addValidator(new PluIdValidator("PLUMASSALECUST"));
        block.addValidator(new ForeignDatabaseValidator(
                               Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(
                               Projmas.class, "projId", 2));
        // On lines the name arrays list orgId first, for department, employee, account and tax,
        // the reverse of the header's order; new entries should follow whatever order the
        // validator expects.
        block.addValidator(new ForeignDatabaseValidator(
                               EpDept.class, new String[] { "orgId", "deptId" }, 2));
        block.addValidator(new ForeignDatabaseValidator(
                               EpEmp.class, new String[] { "orgId", "empId" }, 2));
        block.addValidator(new ForeignDatabaseValidator(
                               Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(
                               Storemas.class, "storeId", 2));
        // The uom field is checked as a Stkuom uomId, and the next entry checks uomId itself, so
        // both fields are validated against Stkuom.
        block.addValidator(new ForeignDatabaseValidator(
                               Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(
                               Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(
                               Assortment.class, "assortmentId", 2));
        block.addValidator(new ForeignDatabaseValidator(
                               Accmas.class, new String[] { "orgId", "accId" }, 2));
        block.addValidator(new ForeignDatabaseValidator(
                               EpTax.class, new String[] { "orgId", "taxId" }, 2));
        block.addValidator(new ForeignDatabaseValidator(
                               Dlytype.class, "dlytypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(
                               EpZone.class, "zoneId", "dlyzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(
                               Dlycode.class, "dlycodeId", 2));
        // Attribute values 1 and 2 are checked together with stkId, while values 3 to 5 are
        // checked together with their ids stkattr3Id to stkattr5Id, which the later entries check
        // against Stkattr3 to Stkattr5.
        block.addValidator(new ForeignDatabaseValidator(
                               StkmasAttr1.class, new String[] { "stkId", "stkattr1" }, 2));
        block.addValidator(new ForeignDatabaseValidator(
                               StkmasAttr2.class, new String[] { "stkId", "stkattr2" }, 2));
        block.addValidator(new ForeignDatabaseValidator(
                               Stkattr3Dtl.class, new String[] { "stkattr3Id", "stkattr3" }, 2));
        block.addValidator(new ForeignDatabaseValidator(
                               Stkattr4Dtl.class, new String[] { "stkattr4Id", "stkattr4" }, 2));
        block.addValidator(new ForeignDatabaseValidator(
                               Stkattr5Dtl.class, new String[] { "stkattr5Id", "stkattr5" }, 2));
        block.addValidator(new ForeignDatabaseValidator(
                               Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(
                               Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(
                               Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(
                               Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(
                               Stkattr5.class, "stkattr5Id", 2));
        // refStkId is checked as a StkmasCust stkIdCust, matching the STKMASCUST lookup registered
        // for it.
        block.addValidator(new ForeignDatabaseValidator(
                               StkmasCust.class, "stkIdCust", "refStkId", 2));
        // Store, PLU and stock are each checked against related information through the header
        // class Dpmas.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Dpmas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Dpmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Dpmas.class, "stkId"));
        // Line automators run from the stock and PLU codes, through prices, units and quantities,
        // to tax, currency, line type, name and the five attributes.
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
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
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
     * The reference block has no defaults applier, lookups, validators or automators; it only
     * locks its two link keys. The constructor attaches it under the header only when MASREF
     * allows.
     */
    private Block createDprefBlock() {
        Block block = new Block(Dpref.class, DprefDBT.class);
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        return block;
    }

    /**
     * Builds the kit block, which the constructor attaches under lines when KITITEM allows.
     * Compared with the line block it has no lookups or validators for tax, account, department,
     * project or delivery fields, and no TaxIdAutomator.
     */
    private Block createDplineKitBlock() {
        Block block = new Block(DplineKit.class, DplineKitDBT.class);
        block.setDefaultsApplier(new DplineKitDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkhs_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        // Same ten-field pool as the line block.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[] {
            "atpQty", "atdQty", "onhandQty", "incomingQty", "docReservedQty", "docLocatedQty", "docBackorderQty", "lineMsg", "colorMap", "packQty"
        }));
        block.addTransformSupport(SystemConstantMarks.Dpline_LineType());
        block.addTransformSupport(SystemConstantMarks.Dpline_UnitWeightUom());
        block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUST());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASSALESINPUT());
        block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("refStkId", LOVBeanMarks.STKMASCUST());
        // Same DISABLEUOMRATIO, SLISTPRICE and CHANGEPRICE rules as the line block, read again at
        // the moment this block is built.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if ((disableUomRatio != null) && (!"N".equals(disableUomRatio))) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
        String listpricechgSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "SLISTPRICE");
        if ((listpricechgSetting != null) && (!"Y".equals(listpricechgSetting))) {
            block.registerReadOnlyFieldName("listPrice");
        }
        String changePriceSetting = BusinessUtility.getAppSetting(applicationHome, "CHANGEPRICE");
        if ((changePriceSetting != null) && ("Y".equals(changePriceSetting))) {
            boolean changePricePri = BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "DP", "CHANGEPRICE");
            if (!changePricePri) {
                block.registerReadOnlyFieldName("listPrice");
                block.registerReadOnlyFieldName("discChr");
                block.registerReadOnlyFieldName("netPrice");
            }
        }
        // Unlike the line block, recKey is locked here too, while line-only quantity fields such
        // as invQty and pickQty have no counterpart in the kit block.
        block.registerReadOnlyFieldName("recKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("timeStamp");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("lineTotalNet");
        block.registerReadOnlyFieldName("lineTotal");
        block.registerReadOnlyFieldName("lineTotalAftdisc");
        block.registerReadOnlyFieldName("lineTotalWithTax");
        block.registerReadOnlyFieldName("lineTax");
        block.registerReadOnlyFieldName("minPrice");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("retailNetPrice");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("uomId");
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new PluIdValidator("PLUMASSALECUST"));
        // The employee check is kept even though this block registers no empId lookup.
        block.addValidator(new ForeignDatabaseValidator(
                               Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(
                               EpEmp.class, new String[] { "orgId", "empId" }, 2));
        block.addValidator(new ForeignDatabaseValidator(
                               Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(
                               Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(
                               Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(
                               Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(
                               Assortment.class, "assortmentId", 2));
        block.addValidator(new ForeignDatabaseValidator(
                               StkmasAttr1.class, new String[] { "stkId", "stkattr1" }, 2));
        block.addValidator(new ForeignDatabaseValidator(
                               StkmasAttr2.class, new String[] { "stkId", "stkattr2" }, 2));
        block.addValidator(new ForeignDatabaseValidator(
                               Stkattr3Dtl.class, new String[] { "stkattr3Id", "stkattr3" }, 2));
        block.addValidator(new ForeignDatabaseValidator(
                               Stkattr4Dtl.class, new String[] { "stkattr4Id", "stkattr4" }, 2));
        block.addValidator(new ForeignDatabaseValidator(
                               Stkattr5Dtl.class, new String[] { "stkattr5Id", "stkattr5" }, 2));
        block.addValidator(new ForeignDatabaseValidator(
                               Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(
                               Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(
                               Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(
                               Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(
                               Stkattr5.class, "stkattr5Id", 2));
        block.addValidator(new ForeignDatabaseValidator(
                               StkmasCust.class, "stkIdCust", "refStkId", 2));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Dpmas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Dpmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Dpmas.class, "stkId"));
        // Same automator order as the line block, minus TaxIdAutomator.
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        block.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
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
     * One logger shared by all instances; close uses it when cleanup fails.
     */
    private static final Log LOG = LogFactory.getLog(DPN.class);
    /**
     * Field initialisers run before the constructor body, so the bundle is ready when
     * createDpmasBlock reads the group titles.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("dpn", BundleControl.getAppBundleControl());
    /**
     * Built at the start of the constructor, before any block, because all four factory methods
     * read it.
     */
    private final ApplicationHome applicationHome;
    private final Block dpmasBlock;
    private final Block dplineBlock;
    private final Block dprefBlock;
    private final Block dplineKitBlock;
    /**
     * Wraps the header block; the line, reference and kit blocks are reached only through the
     * sub-block links the constructor makes.
     */
    private final Document document;
    private final View documentView;

    /**
     * Passes null, so every session value comes from EpbSharedObjects in the other constructor.
     */
    public DPN() {
        this(null);
    }

    /**
     * Charset, location, organisation and user each come from sourceApplicationHome when one is
     * given, otherwise from EpbSharedObjects; the first argument is always the simple class name
     * "DPN".
     */
    public DPN(ApplicationHome sourceApplicationHome) {
        applicationHome =
            new ApplicationHome(
            DPN.class.getSimpleName(),
            sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
            sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
            sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
            sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());

        // Both settings are read once and reused: KITITEM decides both the kit sub-block link and
        // the kit stock-quantity action at the end, so the two always agree.
        String kititemSetting = BusinessUtility.getSetting("KITITEM");
        String refSetting = BusinessUtility.getSetting("MASREF");

        // The factories need applicationHome, so they run after it is set, and the linking needs
        // all four blocks, so it runs after them.
        dpmasBlock = createDpmasBlock();
        dplineBlock = createDplineBlock();
        dprefBlock = createDprefBlock();
        dplineKitBlock = createDplineKitBlock();

        dpmasBlock.addSubBlock(dplineBlock);
        // For MASREF a missing setting counts as on, and only exactly "N" leaves the reference
        // block detached. For example, "Y" or null attaches it, while "N" keeps it out of the
        // document tree.
        if (refSetting == null || (!"N".equals(refSetting))) {
            dpmasBlock.addSubBlock(dprefBlock);
        }

        // Same null-means-on rule for KITITEM, but the kit block hangs under the line block, not
        // under the header.
        if (kititemSetting == null || (!"N".equals(kititemSetting))) {
            dplineBlock.addSubBlock(dplineKitBlock);
        }

        // The Document is made only after all sub-block links are in place, and it gets
        // applicationHome as a value context.
        document = new Document(dpmasBlock);
        document.addValueContext(applicationHome);
        // One map covers both header and line field names: most amounts and totals go to
        // SALEPRICE, cost, profit and margin fields to COSTPRICE, the Trn-named fields to
        // TRNCOSTPRICE, listPrice and pbPrice to LISTPRICE, and the retail fields to RETAILPRICE.
        DpnSecurityControl securityControl = new DpnSecurityControl();
        securityControl.registerPrivilege("discNum", "SALEPRICE");
        securityControl.registerPrivilege("discChr", "SALEPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "SALEPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("minPrice", "MINPRICE");
        securityControl.registerPrivilege("lineTotal", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalAftdisc", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalNet", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalWithTax", "SALEPRICE");
        securityControl.registerPrivilege("lineTax", "SALEPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        securityControl.registerPrivilege("pbPrice", "LISTPRICE");
        securityControl.registerPrivilege("totalAftdisc", "SALEPRICE");
        securityControl.registerPrivilege("beforeDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalNet", "SALEPRICE");
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("totalTax", "SALEPRICE");
        securityControl.registerPrivilege("totalCost", "COSTPRICE");
        securityControl.registerPrivilege("grantTotal", "SALEPRICE");
        securityControl.registerPrivilege("totalProfit", "COSTPRICE");
        securityControl.registerPrivilege("grossMargin", "COSTPRICE");
        securityControl.registerPrivilege("totalTrnCost", "TRNCOSTPRICE");
        securityControl.registerPrivilege("totalTrnProfit", "TRNCOSTPRICE");
        securityControl.registerPrivilege("grossTrnMargin", "TRNCOSTPRICE");
        securityControl.registerPrivilege("homeTotalNet", "SALEPRICE");
        securityControl.registerPrivilege("homeTotalTax", "SALEPRICE");
        securityControl.registerPrivilege("homeGrandTotal", "SALEPRICE");
        // Set once every field is registered, and before the view is built from the document.
        document.setSecurityControl(securityControl);
        // The same loaded config is reused by the view builder, the default input action and both
        // transfer actions.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        // Every install call from here on targets this view, so it must be built before any menu
        // or action is added.
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // indices of the functions each group offers
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup =
            new DocumentTransitionFunctionGroup(documentView,
                                            new int[]{0, 1, 2, 3, 4, 5, 11, 12, 13});
        // Each group's actions go into a menu named after the group, installed in the order
        // transition, helper, batch.
        DocumentViewBuilder.installMenu(
            documentView,
            documentTransitionFunctionGroup.getName(),
            documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup =
            new DocumentHelperFunctionGroup(documentView,
                                            new int[]{1, 6, 10, 11, 12, 13, 14, 15, 18});
        DocumentViewBuilder.installMenu(
            documentView,
            documentHelperFunctionGroup.getName(),
            documentHelperFunctionGroup.getActions());
        DocumentBatchFunctionGroup documentBatchFunctionGroup =
            new DocumentBatchFunctionGroup(documentView,
                                           new int[]{0, 2, 8, 3});
        DocumentViewBuilder.installMenu(
            documentView,
            documentBatchFunctionGroup.getName(),
            documentBatchFunctionGroup.getActions());
        // Shortcut actions and the default input action are placed on the header block; the
        // default input action also receives the line block, the config and the code "DPN".
        DocumentViewBuilder.installComponents(
            documentView,
            dpmasBlock,
            new DocumentShortcutFunctionGroup(documentView).getActions(),
            false);
        DocumentViewBuilder.installComponent(
            documentView,
            dpmasBlock,
            new DefaultInputAction(documentView, dplineBlock, appConfig, "DPN"),
            true);
        // The two TRANSFER lookups differ only in the trailing integer, 1 or 2, and each installs
        // its own action only when its value is exactly "Y". Calling equals on the literal keeps a
        // null setting from throwing, so a missing setting just leaves that action out.
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(),
                                                     applicationHome.getOrgId(), "TRANSFER", Integer.valueOf(1)))) {
            DocumentViewBuilder.installComponent(
                documentView,
                dpmasBlock,
                new TransferFromSoAction(documentView, appConfig),
                true);
        }
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(),
                                                     applicationHome.getOrgId(), "TRANSFER", Integer.valueOf(2)))) {
            DocumentViewBuilder.installComponent(
                documentView,
                dpmasBlock,
                new TransferFromSaAction(documentView, appConfig),
                true);
        }
        // One action instance is installed both as a component and as a menu item on the line
        // block, so both entries work through the same object.
        Action stockQuantityAction =
            new StockQuantityAction(
                documentView,
                dplineBlock);
        DocumentViewBuilder.installComponent(
            documentView,
            dplineBlock,
            stockQuantityAction);
        DocumentViewBuilder.installMenuItem(
            documentView,
            dplineBlock,
            new Action[]{stockQuantityAction});
        // Reuses the KITITEM value read at the start, so the kit stock-quantity action is
        // installed exactly when the kit block was attached to the lines.
        if (kititemSetting == null || (!"N".equals(kititemSetting))) {
            Action stockQuantityActionForKit =
                new StockQuantityAction(
                    documentView,
                    dplineKitBlock);
            DocumentViewBuilder.installComponent(
                documentView,
                dplineKitBlock,
                stockQuantityActionForKit);
            DocumentViewBuilder.installMenuItem(
                documentView,
                dplineKitBlock,
                new Action[] {stockQuantityActionForKit});
        }
    }
}
