/*
 * Builds a sales-order editing application from eight framework Blocks: a header block for Somas
 * records, a line block for Soline records, and six more for references, payments, kit lines, line
 * suppliers, sub-BOM lines and batches. The constructor fixes the ApplicationHome first, creates
 * every block, and attaches sub-blocks according to system settings. It then wraps the header
 * block in a Document with a field-to-privilege security control and builds the view on which
 * menus and actions are installed. Afterwards action() opens or adds documents through that
 * Document, and close() tears down the view.
 */
package com.solrolin.app.son;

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
import com.bririren.pst.entity.Salescat1;
import com.bririren.pst.entity.Salescat2;
import com.bririren.pst.entity.Salescat3;
import com.bririren.pst.entity.Saletype;
import com.bririren.pst.entity.Sbookmas;
import com.bririren.pst.entity.Soline;
import com.bririren.pst.entity.SolineBatch;
import com.bririren.pst.entity.SolineKit;
import com.bririren.pst.entity.SolineSbom;
import com.bririren.pst.entity.SolineSupp;
import com.bririren.pst.entity.Somas;
import com.bririren.pst.entity.SomasPayment;
import com.bririren.pst.entity.Soref;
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
import com.bririren.pst.entity.Supplier;
import com.bririren.pst.entity.Trade;
import com.bririren.pst.entity.Transport;
import com.solrolin.app.enqso.SomasPaymentDBT;
import com.solrolin.app.enqso.SolineKitDBT;
import com.solrolin.app.dnn.TransferFromInvqtyBatchAction;
import com.solrolin.app.dn.SolineDBT;
import com.solrolin.app.son.ginputb2b.SonB2bInputAction;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DocumentB2BFunctionGroup;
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
 * Blocks, document and view are final fields assigned once in the constructor. The create* methods
 * read applicationHome and bundle, so they may run only after both are set; bundle is set by its
 * initializer and applicationHome by the first constructor statement.
 */
public class SON extends AbstractApplication {

    /**
     * Returns the home built in the constructor, not the one passed in. The passed one only
     * supplies charset, location, org and user.
     */
    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }

    /**
     * Returns the view built from document in the constructor, which is the same view close()
     * cleans up and the one every action is installed on.
     */
    public View getApplicationView() {
        return this.documentView;
    }

    /**
     * Lists all eight blocks in a fixed order with the header first. Blocks are returned whether
     * or not the constructor attached them as sub-blocks, so a block left out by a setting of "N"
     * still appears here.
     */
    public Block[] getBlocks() {
        return new Block[]{this.somasBlock, this.solineBlock, this.sorefBlock, this.somasPaymentBlock, this.solineKitBlock, this.solineSuppBlock, this.solineSbomBlock, this.solineBatchBlock};
    }

    /**
     * closeCondition is ignored. Returns 0 when the view's cleanup completes and 1 when it throws
     * anything, Errors included, because Throwable is caught. The failure is logged, not rethrown,
     * so a caller sees it only through the return code.
     */
    public int close(int closeCondition) {
        try {
            this.documentView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    /**
     * Dispatches on the runtime type of the context and always returns null. An open request
     * prefers a source compound view and falls back to sample beans only when no compound view is
     * given; if both are null nothing is opened. Any other context type, including null, passes
     * through with no effect.
     */
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                // Position and edit flag are passed to the Document unchanged in both open paths.
                this.document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                this.document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            // Adding uses only the source compound view; unlike opening, there is no sample-bean
            // path.
            this.document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    /**
     * Configures the header block for Somas records, with null as the second Block argument where
     * the other blocks pass a DBT class. It registers transforms, pick lists, read-only fields,
     * validators, automators and form layout. Several of these depend on settings read while the
     * block is built, so a later change to such a setting affects only a SON constructed after it.
     */
    private Block createSomasBlock() {
        Block block = new Block(Somas.class, null);
        // The header's variable is also initialized explicitly with the org, location, charset,
        // user and app code of applicationHome before the defaults applier gets it. Every other
        // block's defaults applier gets a plain ApplicationHomeVariable built from applicationHome
        // with no such call.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable,
                applicationHome.getOrgId(),
                applicationHome.getLocId(),
                applicationHome.getCharset(),
                applicationHome.getUserId(),
                applicationHome.getAppCode());

        block.setDefaultsApplier(new SomasDefaultsApplier(applicationHomeVariable));

        //Transform support
        block.addTransformSupport(PQMarks.EpLoc_Name());
        // Transforms come from two sources: PQMarks entries named after an entity and a name
        // column, and SystemConstantMarks entries named after flag fields. The d-prefixed city,
        // state, country and zone entries mirror the plain ones for the second address, and
        // EpEmp_Name2 sits alongside EpEmp_Name for the second employee field.
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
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
        block.addTransformSupport(SystemConstantMarks.Somas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());
        block.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        block.addTransformSupport(SystemConstantMarks._TtCompletFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());

        //LOV Bean
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMEREDIT());
        // Pick lists are keyed by block field name, and several fields share one source. countryId
        // and dcountryId both use COUNTRY, with city, state and zone paired the same way.
        // dlyAddrKey and billAddrKey both use CUSTOMERADDR, and empId and empId2 both use EMP. The
        // ten anaId fields map one to one onto GLANAID01 through GLANAID10.
        block.registerLOVBean("consignmentStoreId", LOVBeanMarks.STORECONSIGNMENTCUST());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("termId", LOVBeanMarks.TERM());
        block.registerLOVBean("campaignId", LOVBeanMarks.CRMCAMPAIGN());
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
        block.registerLOVBean("dlyAddrKey", LOVBeanMarks.CUSTOMERADDR());
        block.registerLOVBean("billAddrKey", LOVBeanMarks.CUSTOMERADDR());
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
        block.registerLOVBean("attnTo", LOVBeanMarks.CUSTCONTACT());
        //ReadOnly
        block.registerReadOnlyFieldName("orgId");
        // These registrations hold for every user and setting: organization, location and user
        // keys, reason fields, the computed totals and margins, home-currency totals, completion
        // data and the print flag. The conditional locks follow.
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("reasonId");
        block.registerReadOnlyFieldName("reasonName");
        block.registerReadOnlyFieldName("amtSpell");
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
        block.registerReadOnlyFieldName("printFlg");
        block.registerReadOnlyFieldName("ttCompletDate");
        block.registerReadOnlyFieldName("ttCompletFlg");
        block.registerReadOnlyFieldName("activeFax");
        block.registerReadOnlyFieldName("totalProfit");
        block.registerReadOnlyFieldName("grossMargin");
        block.registerReadOnlyFieldName("totalTrnCost");
        block.registerReadOnlyFieldName("totalTrnProfit");
        block.registerReadOnlyFieldName("grossTrnMargin");
        block.registerReadOnlyFieldName("homeTotalNet");
        block.registerReadOnlyFieldName("homeTotalTax");
        block.registerReadOnlyFieldName("homeGrandTotal");
        block.registerReadOnlyFieldName("completeSrcCode");
        block.registerReadOnlyFieldName("completeDocId");
        block.registerReadOnlyFieldName("completeDocDate");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("printFlg");
        // The billing address is editable only when BILLADDR is exactly "Y". A null, "N" or any
        // other value locks these thirteen fields, from billAddrKey through fax. The d-prefixed
        // delivery fields are not touched by this setting.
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
        // This rule defaults the other way from BILLADDR. name is locked only when CUSTNAME is
        // present and not "N", so a missing setting or "N" leaves it editable, while "Y" or any
        // other value locks it.
        String custname = BusinessUtility.getSetting("CUSTNAME");
        if (custname != null && !"N".equals(custname)) {
            block.registerReadOnlyFieldName("name");
        }

        // The price-change lock applies only when this app's CHANGEPRICE setting is exactly "Y"
        // and the user lacks the CHANGEPRICE privilege. The privilege is checked for the current
        // user and location under the fixed code "SO". With any other setting, discChr and
        // lumpsumDisc stay editable whatever the user's privileges.
        String changePriceSetting = BusinessUtility.getAppSetting(applicationHome, "CHANGEPRICE");
        if (changePriceSetting != null && "Y".equals(changePriceSetting)) {
            boolean changePricePri = BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "SO", "CHANGEPRICE");
            if (!changePricePri) {
                block.registerReadOnlyFieldName("discChr");
                block.registerReadOnlyFieldName("lumpsumDisc");
            }
        }

        //Validator
        block.addValidator(new NotNullValidator("locId", 2));
        // Not-null checks on header essentials come first: location, org, date, tax and currency
        // with their rates, and discNum. The ForeignDatabaseValidator list that follows ties each
        // code field to its entity. Where an array of names is given, as with custId plus orgId,
        // the entity is matched on both fields.
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("taxId", 2));
        block.addValidator(new NotNullValidator("taxRate", 2));
        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new ForeignDatabaseValidator(Customer.class, new String[]{"custId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(Sbookmas.class, "bookId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        // This form names the entity's key fields first and then the block fields that supply
        // them. Here empId2 with orgId is checked against EpEmp's empId and orgId, reusing the
        // entity already checked for empId.
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, new String[]{"empId2", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Marking.class, new String[]{"marking", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Mlvessel.class, "vslId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[]{"termId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Crmcampaign.class, "campaignId", 2));
        block.addValidator(new ForeignDatabaseValidator(Trade.class, "tradeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Transport.class, "transportId", 2));
        block.addValidator(new ForeignDatabaseValidator(Saletype.class, "saletypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Salescat1.class, "salescat1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Salescat2.class, "salescat2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Salescat3.class, "salescat3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));
        // With a single pair of names, the first is the entity field and the second the block
        // field. So dcityId, dstateId, dcountryId and dzoneId are checked against the same tables
        // as their billing counterparts, and consignmentStoreId against Storemas' storeId.
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "dcityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "dcountryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", "consignmentStoreId", 2));
        // CustomizeCustIdValidator is added right after the generic custId check, so two
        // validators are registered on custId. The vessel and marking checks use the same generic
        // class with a "V" argument.
        block.addValidator(new LegacyDocumentHeadRelatedInformationValidator("custId", null, null));
        block.addValidator(new CustomizeCustIdValidator());
        block.addValidator(new LegacyDocumentHeadRelatedInformationValidator("vslId", "V", null));
        block.addValidator(new LegacyDocumentHeadRelatedInformationValidator("marking", "V", null));
        // Two more checks are added only when the matching setting is exactly "Y": WIZARDOURREF
        // adds one on ourRef and WIZARDCUSTREF one on custRef. A null or any other value adds
        // nothing, so the check set can differ between installations.
        String wizardourref = BusinessUtility.getAppSetting(applicationHome, "WIZARDOURREF");
        if (wizardourref != null && "Y".equals(wizardourref)) {
            block.addValidator(new LegacyDocumentHeadRelatedInformationValidator("ourRef", "O"));
        }
        String wizardcustref = BusinessUtility.getAppSetting(applicationHome, "WIZARDCUSTREF");
        if (wizardcustref != null && "Y".equals(wizardcustref)) {
            block.addValidator(new LegacyDocumentHeadRelatedInformationValidator("custRef", "C"));
        }

        //Automator
        block.addAutomator(AutomatorMarks.CurrIdAutomatorForSalesDocument());
        // Every header automator, the currency one above included, is a no-argument AutomatorMarks
        // factory call. The line blocks, by contrast, also register purchase-side copies with
        // explicit field names. The currency automator here is the sales-document variant.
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
        // Form group
        block.registerFormGroup("sonGroup1", this.bundle.getString("SON_GROUP_1"));
        // Group labels come from the son bundle under keys SON_GROUP_1 to SON_GROUP_7. A missing
        // key makes getString throw MissingResourceException, which aborts construction of the
        // whole application.
        block.registerFormGroup("sonGroup2", this.bundle.getString("SON_GROUP_2"));
        block.registerFormGroup("sonGroup3", this.bundle.getString("SON_GROUP_3"));
        block.registerFormGroup("sonGroup4", this.bundle.getString("SON_GROUP_4"));
        block.registerFormGroup("sonGroup5", this.bundle.getString("SON_GROUP_5"));
        block.registerFormGroup("sonGroup6", this.bundle.getString("SON_GROUP_6"));
        block.registerFormGroup("sonGroup7", this.bundle.getString("SON_GROUP_7"));
        // Each form pair joins a code or selector field with its companion field: custId with
        // name, currId with currRate, discChr with discNum, taxId with taxRate, reasonId with
        // reasonName, and the two address keys with their address-name fields.
        block.registerFormPair("custId", "name");
        block.registerFormPair("currId", "currRate");
        block.registerFormPair("discChr", "discNum");
        block.registerFormPair("taxId", "taxRate");
        block.registerFormPair("reasonId", "reasonName");
        block.registerFormPair("dlyAddrKey", "daddrName");
        block.registerFormPair("billAddrKey", "addrName");
        return block;
    }

    /**
     * Configures the order-line block for Soline records with SolineDBT as the second Block
     * argument. Its setup nearly matches createSolineKitBlock, but the two are written out
     * separately. A change to one list, such as the TmpQtydtl fields or the price locks, does not
     * reach the other.
     */
    private Block createSolineBlock() {
        Block block = new Block(Soline.class, SolineDBT.class);
        // Like every block except the header, the line gets a plain ApplicationHomeVariable
        // without the explicit initialization done for the header.
        block.setDefaultsApplier(new SolineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

        //Transform support
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Stkhs_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(PQMarks.Accmas_AccName());
        block.addTransformSupport(PQMarks.Supplier_PurAccName());
        block.addTransformSupport(PQMarks.Dlytype_Name());
        block.addTransformSupport(PQMarks.Dlycode_Name());
        block.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        // Installs a TmpQtydtl pool over eleven fields, from atpQty to packQty, including colorMap
        // and lineMsg alongside the quantities. The identical array is repeated for the kit block
        // rather than shared.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"atpQty", "atdQty", "onhandQty", "incomingQty", "docReservedQty", "docLocatedQty", "docBackorderQty", "inqcQty", "colorMap", "lineMsg", "packQty"}));
        block.addTransformSupport(SystemConstantMarks.Soline_LineType());
        block.addTransformSupport(SystemConstantMarks.Soline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._PickFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());

        //LOV Bean
        block.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        // Line pick lists cover accounting, delivery, stock, units, attributes, store,
        // purchase-side and analysis fields. pluId uses PLUMASSALECUST, the same name given to
        // PluIdValidator below, and refStkId uses STKMASCUST, matching the StkmasCust check on
        // refStkId.
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODE());
        block.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPE());
        block.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUST());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASSALESINPUT());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("purAccId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("purCurrId", LOVBeanMarks.CURR());
        block.registerLOVBean("purUom", LOVBeanMarks.STKUOM());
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
        //ReadOnly
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        // DISABLEUOMRATIO locks uomRatio and stkQty when it is set to anything but "N", and a
        // missing setting leaves them editable. For example, null or "N" keeps both fields open,
        // while "Y" locks them.
        if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }

        //listprice
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // SLISTPRICE is read as an app setting of the stock master: a separate home variable is
        // switched to the STKMAS app code, so this application's own code is not used for the
        // lookup. listPrice is locked only when the setting exists and is not "Y". For example,
        // null or "Y" leaves it editable, while "N" locks it.
        modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
        String listpricechgSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "SLISTPRICE");
        if (listpricechgSetting != null && !"Y".equals(listpricechgSetting)) {
            block.registerReadOnlyFieldName("listPrice");
        }

        // Same rule as the header, but a user without the privilege here loses listPrice, discChr
        // and netPrice. listPrice can therefore be locked by this rule or by SLISTPRICE.
        // Registration only adds locks, so neither rule can reopen what the other locked.
        String changePriceSetting = BusinessUtility.getAppSetting(applicationHome, "CHANGEPRICE");
        if (changePriceSetting != null && "Y".equals(changePriceSetting)) {
            boolean changePricePri = BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "SO", "CHANGEPRICE");
            if (!changePricePri) {
                block.registerReadOnlyFieldName("listPrice");
                block.registerReadOnlyFieldName("discChr");
                block.registerReadOnlyFieldName("netPrice");
            }
        }
        // The remaining locks apply always: record and link keys, derived rates and ids, cost,
        // minimum and margin figures, source-document links, line totals and tax, and the
        // downstream quantities such as doQty, invQty, poQty and grQty.
        block.registerReadOnlyFieldName("recKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("refRecKey");
        block.registerReadOnlyFieldName("traceRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("taxRate");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("minPrice");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("completeFlg");
        block.registerReadOnlyFieldName("soQty");
        block.registerReadOnlyFieldName("purDiscNum");
        block.registerReadOnlyFieldName("purUomId");
        block.registerReadOnlyFieldName("timeStamp");
        block.registerReadOnlyFieldName("dpQty");
        block.registerReadOnlyFieldName("doQty");
        block.registerReadOnlyFieldName("invQty");
        block.registerReadOnlyFieldName("rncQty");
        block.registerReadOnlyFieldName("crnQty");
        block.registerReadOnlyFieldName("cinvQty");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("margin");
        block.registerReadOnlyFieldName("trnMargin");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("stdCost");
        block.registerReadOnlyFieldName("lastPrice");
        block.registerReadOnlyFieldName("retailNetPrice");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("lineTotalNet");
        block.registerReadOnlyFieldName("lineTotal");
        block.registerReadOnlyFieldName("lineTotalAftdisc");
        block.registerReadOnlyFieldName("lineTotalWithTax");
        block.registerReadOnlyFieldName("lineTax");
        block.registerReadOnlyFieldName("pickQty");
        block.registerReadOnlyFieldName("rQty");
        block.registerReadOnlyFieldName("boFlg");
        block.registerReadOnlyFieldName("picklistQty");
        block.registerReadOnlyFieldName("poQty");
        block.registerReadOnlyFieldName("grQty");
        block.registerReadOnlyFieldName("freightCharge");
        block.registerReadOnlyFieldName("linePurTotal");
        block.registerReadOnlyFieldName("out3plQty");
        block.registerReadOnlyFieldName("comDlyDate");
        //Validator
        block.addValidator(new NotNullValidator("name", 2));
        // Every line must carry name, the sales-side quantities, prices, unitWeight and storeId,
        // and also the purchase-side purUomQty and purStkQty, even on lines with no supplier data.
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new NotNullValidator("purUomQty", 2));
        block.addValidator(new NotNullValidator("purStkQty", 2));
        block.addValidator(new PluIdValidator("PLUMASSALECUST"));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"orgId", "empId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // Stkuom is checked four times through its uomId: from uom, from uomId itself, from purUom
        // and from purUomId. Both the entered unit and the id field on each side are therefore
        // checked.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "purUom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "purUomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"orgId", "accId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        // The supplier and currency checks pair orgId with the purchase-side fields. purAccId is
        // matched against Supplier's suppId, and purCurrId against EpCurr's currId, both within
        // the same org.
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"orgId", "suppId"}, new String[]{"orgId", "purAccId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, new String[]{"orgId", "purCurrId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));
        // Attributes are checked in two layers. Attributes 1 and 2 go against per-stock tables
        // keyed by stkId, and attributes 3 to 5 against detail tables keyed by their attribute id.
        // After that, each attribute id is checked against its own table.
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
        block.addValidator(new ForeignDatabaseValidator(StkmasCust.class, "stkIdCust", "refStkId", 2));
        // The three legacy line checks are each given the header entity class, Somas, along with
        // the line field they cover: storeId, pluId and stkId.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Somas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Somas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Somas.class, "stkId"));

        //Automator
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        // CustomizesStkIdAutomator is registered directly after the standard stock automator, so
        // it follows that one in registration order on the same block.
        block.addAutomator(new CustomizesStkIdAutomator());
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        block.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        // This is the plain CurrIdAutomator, whereas the header uses the sales-document variant.
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        block.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());
        // The purchase side reuses the same automator factories with explicit field names. Pricing
        // gets price, discount text, discount number and net price. Units get quantity, ratio and
        // stock quantity, with purUom and purUomId added for the unit automator. Supplier and
        // currency get the account, name, currency and rate fields.
        block.addAutomator(AutomatorMarks.ListPriceAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.DiscChrAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.NetPriceAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.UomQtyAutomator("purUomQty", "purUomRatio", "purStkQty"));
        block.addAutomator(AutomatorMarks.UomAutomator("purUom", "purUomRatio", "purUomId", "purUomQty", "purStkQty"));
        block.addAutomator(AutomatorMarks.UomRatioAutomator("purUomQty", "purUomRatio", "purStkQty"));
        block.addAutomator(AutomatorMarks.SuppIdAutomator("purAccId", "purAccName", "purCurrId", "purCurrRate"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("purCurrId", "purCurrRate"));

        return block;
    }

    /**
     * The reference block only locks its two link keys. It has no defaults applier, pick lists,
     * validators or automators, and it is attached under the header unless MASREF is "N".
     */
    private Block createSorefBlock() {
        Block block = new Block(Soref.class, SorefDBT.class);
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        return block;
    }

    /**
     * Payment-schedule block for SomasPayment with SomasPaymentDBT. Customer, currency,
     * source-link and received-amount fields are locked, while term and pay method have pick
     * lists. CurrAmtAutomator is given currAmt, currRate and homeAmt.
     */
    private Block createSomasPaymentBlock() {
        Block block = new Block(SomasPayment.class, SomasPaymentDBT.class);
        block.setDefaultsApplier(new SomasPaymentDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

        //Transform Support
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(PQMarks.Paytype_Name());
        block.addTransformSupport(SystemConstantMarks.SomasPayment_StatusFlg());

        //LovBean
        block.registerLOVBean("termId", LOVBeanMarks.TERM());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("payMethod", LOVBeanMarks.PAYTYPE());
        //Readonly
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("recKey");
        block.registerReadOnlyFieldName("arRecKey");
        block.registerReadOnlyFieldName("custId");
        block.registerReadOnlyFieldName("name");
        block.registerReadOnlyFieldName("currId");
        block.registerReadOnlyFieldName("currRate");
        block.registerReadOnlyFieldName("homtAmt");
        block.registerReadOnlyFieldName("recCurrAmt");
        block.registerReadOnlyFieldName("recHomeAmt");
        block.registerReadOnlyFieldName("soDocId");
        block.registerReadOnlyFieldName("soLocId");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcRecKey");
        //Automator
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("currAmt", "currRate", "homeAmt"));

        return block;
    }

    /**
     * Kit-line block for SolineKit, configured almost like the line block. It uses
     * Stkuom_PurUomName where the line uses Stkuom_UomIdName and lacks the pick flag, kit and
     * complete flag transforms. It has no project, department, employee, account, tax, delivery or
     * analysis pick lists, and no tax or plain currency automators.
     */
    private Block createSolineKitBlock() {
        Block block = new Block(SolineKit.class, SolineKitDBT.class);
        block.setDefaultsApplier(new SolineKitDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

        //Transform support
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Stkhs_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_PurUomName());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(PQMarks.Accmas_AccName());
        block.addTransformSupport(PQMarks.Supplier_PurAccName());
        block.addTransformSupport(PQMarks.Dlytype_Name());
        block.addTransformSupport(PQMarks.Dlycode_Name());
        block.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        // Same eleven-field pool as the line block; the array is duplicated rather than shared.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"atpQty", "atdQty", "onhandQty", "incomingQty", "docReservedQty", "docLocatedQty", "docBackorderQty", "inqcQty", "colorMap", "lineMsg", "packQty"}));
        block.addTransformSupport(SystemConstantMarks.Soline_LineType());
        block.addTransformSupport(SystemConstantMarks.Soline_UnitWeightUom());

        //LOV Bean
        block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUST());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASSALESINPUT());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("refStkId", LOVBeanMarks.STKMASCUST());
        block.registerLOVBean("purAccId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("purCurrId", LOVBeanMarks.CURR());
        block.registerLOVBean("purUom", LOVBeanMarks.STKUOM());

        //Readonly
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("minPrice");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("purDiscNum");
        block.registerReadOnlyFieldName("purUomId");
        block.registerReadOnlyFieldName("dpQty");
        block.registerReadOnlyFieldName("doQty");
        block.registerReadOnlyFieldName("invQty");
        block.registerReadOnlyFieldName("rncQty");
        block.registerReadOnlyFieldName("crnQty");
        block.registerReadOnlyFieldName("cinvQty");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("margin");
        block.registerReadOnlyFieldName("trnMargin");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("stdCost");
        block.registerReadOnlyFieldName("lastPrice");
        block.registerReadOnlyFieldName("retailNetPrice");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("srcDocId");
        // The read-only rules match the line block: DISABLEUOMRATIO, SLISTPRICE under the STKMAS
        // code, and CHANGEPRICE with the "SO" privilege. Each is looked up again here rather than
        // reusing the line block's results.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }

        //listprice
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
        String listpricechgSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "SLISTPRICE");
        if (listpricechgSetting != null && !"Y".equals(listpricechgSetting)) {
            block.registerReadOnlyFieldName("listPrice");
        }

        String changePriceSetting = BusinessUtility.getAppSetting(applicationHome, "CHANGEPRICE");
        if (changePriceSetting != null && "Y".equals(changePriceSetting)) {
            boolean changePricePri = BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "SO", "CHANGEPRICE");
            if (!changePricePri) {
                block.registerReadOnlyFieldName("listPrice");
                block.registerReadOnlyFieldName("discChr");
                block.registerReadOnlyFieldName("netPrice");
            }
        }

        //Validator
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new NotNullValidator("purUomQty", 2));
        block.addValidator(new NotNullValidator("purStkQty", 2));
        block.addValidator(new PluIdValidator("PLUMASSALECUST"));
        // These validators mirror the line block's, minus the project, department, employee,
        // account, tax and delivery checks, which also have no pick lists on this block.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "purUom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "purUomId", 2));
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
        block.addValidator(new ForeignDatabaseValidator(StkmasCust.class, "stkIdCust", "refStkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"orgId", "suppId"}, new String[]{"orgId", "purAccId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, new String[]{"orgId", "purCurrId"}, 2));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Somas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Somas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Somas.class, "stkId"));
        //Automator
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(new CustomizesStkIdAutomator());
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
        // Attributes 1 and 2 use the plain Stkattr1Automator and Stkattr2Automator here, where the
        // line block uses the ForDocument variants.
        block.addAutomator(AutomatorMarks.Stkattr1Automator());
        block.addAutomator(AutomatorMarks.Stkattr2Automator());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());

        block.addAutomator(AutomatorMarks.ListPriceAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.DiscChrAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.NetPriceAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.UomQtyAutomator("purUomQty", "purUomRatio", "purStkQty"));
        block.addAutomator(AutomatorMarks.UomAutomator("purUom", "purUomRatio", "purUomId", "purUomQty", "purStkQty"));
        block.addAutomator(AutomatorMarks.UomRatioAutomator("purUomQty", "purUomRatio", "purStkQty"));
        block.addAutomator(AutomatorMarks.SuppIdAutomator("purAccId", "purAccName", "purCurrId", "purCurrRate"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("purCurrId", "purCurrRate"));

        return block;
    }

    /**
     * The line-supplier block carries only purchase-side data: the same purchase pick lists,
     * checks and automators the line block registers for its pur* fields. It is attached under the
     * line block unless MASLINESUPP is "N".
     */
    private Block createSolineSuppBlock() {
        Block block = new Block(SolineSupp.class, SolineSuppDBT.class);
        block.setDefaultsApplier(new SolineSuppDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        //Transform
        block.addTransformSupport(PQMarks.Supplier_PurAccName());
        block.addTransformSupport(PQMarks.Stkuom_PurUomName());
        block.addTransformSupport(PQMarks.Stkuom_PurUomIdName());
        block.addTransformSupport(SystemConstantMarks._SelectFlg());
        block.addTransformSupport(SystemConstantMarks.Soline_UnitWeightUom());
        //LOV Bean

        block.registerLOVBean("purAccId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("purCurrId", LOVBeanMarks.CURR());
        block.registerLOVBean("purUom", LOVBeanMarks.STKUOM());
        //Readonly
        block.registerReadOnlyFieldName("recKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("purDiscNum");
        block.registerReadOnlyFieldName("purUomId");
        block.registerReadOnlyFieldName("purStkQty");
        block.registerReadOnlyFieldName("purStkQty");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        //Validator
        block.addValidator(new NotNullValidator("purUomQty", 2));
        block.addValidator(new NotNullValidator("purStkQty", 2));
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"orgId", "suppId"}, new String[]{"orgId", "purAccId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, new String[]{"orgId", "purCurrId"}, 2));
        //Automator

        block.addAutomator(AutomatorMarks.ListPriceAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.DiscChrAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.NetPriceAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.UomQtyAutomator("purUomQty", "purUomRatio", "purStkQty"));
        block.addAutomator(AutomatorMarks.UomAutomator("purUom", "purUomRatio", "purUomId", "purUomQty", "purStkQty"));
        block.addAutomator(AutomatorMarks.UomRatioAutomator("purUomQty", "purUomRatio", "purStkQty"));
        block.addAutomator(AutomatorMarks.SuppIdAutomator("purAccId", "purAccName", "purCurrId", "purCurrRate"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("purCurrId", "purCurrRate"));

        return block;
    }

    /**
     * Sub-BOM block with stkIdMat and uomId pick lists and a material automator. It then adds one
     * CustomizeOtherCostAutomator per cost field, otherCost1 to otherCost20, each built with its
     * own field name. It registers no validators or read-only fields, while the security control
     * maps all twenty cost fields to COSTPRICE.
     */
    private Block createSolineSbomBlock() {
        Block block = new Block(SolineSbom.class, SolineSbomDBT.class);
        block.setDefaultsApplier(new SolineSbomDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        //Transform Support
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(SystemConstantMarks.Soline_LineType());
        block.addTransformSupport(SystemConstantMarks._OptionFlg());
        //LOV Bean
        block.registerLOVBean("stkIdMat", LOVBeanMarks.STKMASSALESINPUT());
        block.registerLOVBean("uomId", LOVBeanMarks.UOMREFSTK());
        //Automator
        block.addAutomator(AutomatorMarks.StkIdMatAutomatorForDocument());
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost1"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost2"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost3"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost4"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost5"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost6"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost7"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost8"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost9"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost10"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost11"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost12"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost13"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost14"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost15"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost16"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost17"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost18"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost19"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost20"));

        return block;
    }

    /**
     * Batch block where uom is checked against Stkuom's uomId and uomId is locked. The four unit
     * automators are no-argument calls, unlike the purchase-side calls elsewhere, which name their
     * fields.
     */
    private Block createSolineBatchBlock() {
        Block block = new Block(SolineBatch.class, SolineBatchDBT.class);
        block.setDefaultsApplier(new SolineBatchDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        //Transform
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        //LOV Bean
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        //Readonly
        block.registerReadOnlyFieldName("recKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("uomId");
        //Validator
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        //Automator
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        return block;
    }
    /**
     * Shared by all instances and used only when close() catches a failure.
     */
    private static final Log LOG = LogFactory.getLog(SON.class);
    /**
     * Loaded by its initializer, which runs before the constructor body, so createSomasBlock can
     * read form-group labels from it. A missing son bundle throws MissingResourceException, and no
     * SON is created.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("son", BundleControl.getAppBundleControl());
    /**
     * Built in the first constructor statement; every create* method reads it, so that assignment
     * must stay ahead of the block creation.
     */
    private final ApplicationHome applicationHome;
    /**
     * Each block field is final and assigned once; getBlocks returns them in its own order, not in
     * declaration order.
     */
    private final Block somasBlock;
    private final Block solineBlock;
    private final Block solineKitBlock;
    private final Block solineSuppBlock;
    private final Block somasPaymentBlock;    
    private final Block solineSbomBlock;
    private final Block solineBatchBlock; 
    private final Block sorefBlock;
    /**
     * Has somasBlock as its root and is created only after every optional sub-block has been
     * attached.
     */
    private final Document document;
    private final View documentView;

    /**
     * Passes null on, so charset, location, org and user all come from EpbSharedObjects.
     */
    public SON() {
        this(null);
    }
    /**
     * Builds the whole application eagerly: settings read, blocks created and linked, security
     * installed, view built, actions added. The settings read here decide which sub-blocks and
     * actions exist for the life of this instance.
     */
    public SON(ApplicationHome sourceApplicationHome) {
        // Each of charset, location, org and user comes from sourceApplicationHome when one is
        // given and from EpbSharedObjects otherwise. The first argument is always the simple class
        // name "SON", never taken from the source.
        this.applicationHome = new ApplicationHome(SON.class.getSimpleName(), sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(), sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(), sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(), sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        // These six settings share a null-or-not-"N" rule: a missing setting or any value but "N"
        // turns the optional block on. For example, SBOM null or "Y" attaches solineSbomBlock,
        // while "N" leaves it out.
        String kititemSetting = BusinessUtility.getSetting("KITITEM");
        String sbomSetting = BusinessUtility.getSetting("SBOM");
        String paymentSetting = BusinessUtility.getSetting("PAYSCH");
        String refSetting = BusinessUtility.getSetting("MASREF");
        String batchSetting = BusinessUtility.getSetting("MASBATCH");
        String linesuppSetting = BusinessUtility.getSetting("MASLINESUPP");        
        // All eight blocks are built even when a setting will leave them unattached, so getBlocks
        // always returns eight non-null blocks.
        this.somasBlock = createSomasBlock();
        this.solineBlock = createSolineBlock();
        this.sorefBlock = createSorefBlock();
        this.somasPaymentBlock = createSomasPaymentBlock();
        this.solineKitBlock = createSolineKitBlock();
        this.solineSuppBlock = createSolineSuppBlock();
        this.solineSbomBlock = createSolineSbomBlock();
        this.solineBatchBlock = createSolineBatchBlock();
        // The line block is always under the header. References and payments hang off the header,
        // and kit, supplier, sub-BOM and batch blocks hang off the line block.
        this.somasBlock.addSubBlock(this.solineBlock);
        if (refSetting == null || !"N".equals(refSetting)) {this.somasBlock.addSubBlock(this.sorefBlock);}
        if (paymentSetting == null || !"N".equals(paymentSetting)) {this.somasBlock.addSubBlock(this.somasPaymentBlock);}
        if (kititemSetting == null || !"N".equals(kititemSetting)) {this.solineBlock.addSubBlock(this.solineKitBlock);}
        if (linesuppSetting == null || !"N".equals(linesuppSetting)) {this.solineBlock.addSubBlock(this.solineSuppBlock);}
        if (sbomSetting == null || !"N".equals(sbomSetting)) {this.solineBlock.addSubBlock(this.solineSbomBlock);}
        if (batchSetting == null || !"N".equals(batchSetting)) {this.solineBlock.addSubBlock(this.solineBatchBlock);}
        //Security
        this.document = new Document(this.somasBlock);
        this.document.addValueContext(applicationHome);
        // Privileges are registered by field name alone, with no block given. They cover header
        // totals, line prices and the sub-BOM cost fields under codes such as SALEPRICE,
        // LISTPRICE, COSTPRICE, PURPRICE, RETAILPRICE, MINPRICE and TRNCOSTPRICE. For example,
        // lastPrice and pbPrice fall under LISTPRICE rather than SALEPRICE.
        SonSecurityControl securityControl = new SonSecurityControl();
        securityControl.registerPrivilege("discNum", "SALEPRICE");
        securityControl.registerPrivilege("discChr", "SALEPRICE");
        securityControl.registerPrivilege("purDiscNum", "SALEPRICE");
        securityControl.registerPrivilege("purDiscChr", "SALEPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("lastPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "SALEPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("minPrice", "MINPRICE");
        securityControl.registerPrivilege("lineTotal", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalAftdisc", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalNet", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalWithTax", "SALEPRICE");
        securityControl.registerPrivilege("lineTax", "SALEPRICE");
        securityControl.registerPrivilege("purPrice", "PURPRICE");
        securityControl.registerPrivilege("purNetPrice", "PURPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        securityControl.registerPrivilege("trnMargin", "TRNCOSTPRICE");
        securityControl.registerPrivilege("salesCost", "COSTPRICE");
        securityControl.registerPrivilege("pbPrice", "LISTPRICE");
        securityControl.registerPrivilege("otherCost1", "COSTPRICE");
        securityControl.registerPrivilege("otherCost2", "COSTPRICE");
        securityControl.registerPrivilege("otherCost3", "COSTPRICE");
        securityControl.registerPrivilege("otherCost4", "COSTPRICE");
        securityControl.registerPrivilege("otherCost5", "COSTPRICE");
        securityControl.registerPrivilege("otherCost6", "COSTPRICE");
        securityControl.registerPrivilege("otherCost7", "COSTPRICE");
        securityControl.registerPrivilege("otherCost8", "COSTPRICE");
        securityControl.registerPrivilege("otherCost9", "COSTPRICE");
        securityControl.registerPrivilege("otherCost10", "COSTPRICE");
        securityControl.registerPrivilege("otherCost11", "COSTPRICE");
        securityControl.registerPrivilege("otherCost12", "COSTPRICE");
        securityControl.registerPrivilege("otherCost13", "COSTPRICE");
        securityControl.registerPrivilege("otherCost14", "COSTPRICE");
        securityControl.registerPrivilege("otherCost15", "COSTPRICE");
        securityControl.registerPrivilege("otherCost16", "COSTPRICE");
        securityControl.registerPrivilege("otherCost17", "COSTPRICE");
        securityControl.registerPrivilege("otherCost18", "COSTPRICE");
        securityControl.registerPrivilege("otherCost19", "COSTPRICE");
        securityControl.registerPrivilege("otherCost20", "COSTPRICE");
        securityControl.registerPrivilege("markup", "COSTPRICE");
        securityControl.registerPrivilege("stdCost", "COSTPRICE");
        securityControl.registerPrivilege("totalCost", "COSTPRICE");
        securityControl.registerPrivilege("totalAftdisc", "SALEPRICE");
        securityControl.registerPrivilege("beforeDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalNet", "SALEPRICE");
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("totalTax", "SALEPRICE");
        securityControl.registerPrivilege("grantTotal", "SALEPRICE");
        securityControl.registerPrivilege("totalProfit", "COSTPRICE");
        securityControl.registerPrivilege("grossMargin", "COSTPRICE");
        securityControl.registerPrivilege("totalTrnCost", "TRNCOSTPRICE");
        securityControl.registerPrivilege("totalTrnProfit", "TRNCOSTPRICE");
        securityControl.registerPrivilege("grossTrnMargin", "TRNCOSTPRICE");
        securityControl.registerPrivilege("homeTotalNet", "SALEPRICE");
        securityControl.registerPrivilege("homeTotalTax", "SALEPRICE");
        securityControl.registerPrivilege("homeGrandTotal", "SALEPRICE");
        // The security control is attached before the view is built from the document two lines
        // below.
        document.setSecurityControl(securityControl);
        // appConfig is loaded once and shared by the view builder and by every input and transfer
        // action that needs it.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        //程式功能
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{0, 1, 2, 3, 4, 5, 11, 12, 13});
        // The function groups need documentView, so they can only be created after it is built.
        // Each group's name and actions are installed as one menu, and the int arrays are passed
        // through unchanged.
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{1, 6, 10, 11, 12, 13, 14, 15, 16, 17, 18});
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        DocumentBatchFunctionGroup documentBatchFunctionGroup = new DocumentBatchFunctionGroup(documentView, new int[]{0, 1, 2, 8, 4, 3});
        DocumentViewBuilder.installMenu(documentView, documentBatchFunctionGroup.getName(), documentBatchFunctionGroup.getActions());
        DocumentB2BFunctionGroup documentB2BFunctionGroup = new DocumentB2BFunctionGroup(documentView, new int[]{0, 1, 2, 3, 4, 5});
        DocumentViewBuilder.installMenu(documentView, documentB2BFunctionGroup.getName(), documentB2BFunctionGroup.getActions());
        // Shortcut actions go onto the header block with false as the last flag, where most header
        // installs below pass true.
        DocumentViewBuilder.installComponents(documentView, this.somasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
        // Other function
        DocumentViewBuilder.installComponent(documentView, this.somasBlock, new DefaultInputAction(documentView, this.solineBlock, appConfig, "SON"), true);
        DocumentViewBuilder.installComponent(documentView, this.somasBlock, new SonB2bInputAction(documentView, this.solineBlock, appConfig, "SON"), true);
        // This lookup passes app code, location and org explicitly plus an index. The TRANSFER
        // setting with 1 gates the quotation transfer and with 2 the sample transfer, and only an
        // exact "Y" installs either one.
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 1))) {
            DocumentViewBuilder.installComponent(documentView, this.somasBlock, new TransferFromQuotationAction(documentView, appConfig), true);
        }
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 2))) {
            DocumentViewBuilder.installComponent(documentView, this.somasBlock, new TransferFromSampleiAction(documentView, appConfig), true);}

        // The stock-master and bill-of-material transfers are always installed. Exactly one
        // inventory transfer is added: TransferFromInvqtyAction when VALCONT is "Y", and
        // TransferFromInvStoreAttrAction for any other value, including null.
        DocumentViewBuilder.installComponent(documentView, this.somasBlock, new TransferFromStkmasAction(documentView, appConfig), true);
        if ("Y".equals(BusinessUtility.getSetting("VALCONT"))) {DocumentViewBuilder.installComponent(documentView, this.somasBlock, new TransferFromInvqtyAction(documentView, appConfig), true);} 
        else {DocumentViewBuilder.installComponent(documentView, this.somasBlock, new TransferFromInvStoreAttrAction(documentView, appConfig), true);}  
        DocumentViewBuilder.installComponent(documentView, this.somasBlock, new TransferFromBomlistAction(documentView, appConfig), true);
        // PURGECONT "Y" adds the insufficient-quantity adjustment. It is given the header block
        // instead of appConfig and is installed without the trailing flag.
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "PURGECONT"))) {
            DocumentViewBuilder.installComponent(documentView, this.somasBlock, new SomasAdjustInsufficientQtyAction(documentView, this.somasBlock));
        }
        // TRANSFERHANDHOLD is read with the ApplicationHome overload of getAppSetting, the same
        // overload used for CHANGEPRICE.
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome, "TRANSFERHANDHOLD"))) {
            DocumentViewBuilder.installComponent(documentView, this.somasBlock, new TransferFromHandholdAction(documentView, appConfig), true);
        }        
        //solineblock
        Action stockQuantityAction = new StockQuantityAction(documentView, solineBlock);
        Action solinePriceCalculatorAction = new SolinePriceCalculatorAction(documentView, solineBlock);
        Action solineCompleteAction = new SolineCompleteAction(documentView, solineBlock);
        Action solineTransferSBomAction = new SolineTransferSBomAction(documentView, solineBlock);
        Action solineTransferFromInvqtyBatchAction = new TransferFromInvqtyBatchAction(documentView, solineBlock, appConfig);
        Action solineTransferFromKitAction = new TransferFromKitAction(documentView, solineBlock, appConfig);
        DocumentViewBuilder.installComponent(documentView, this.solineBlock, solineTransferFromInvqtyBatchAction);
        DocumentViewBuilder.installComponent(documentView, this.solineBlock, solineTransferFromKitAction);            
        // The sub-BOM transfer is installed only when the same SBOM rule attached solineSbomBlock,
        // so it never appears without that block.
        if (sbomSetting == null || !"N".equals(sbomSetting)) {DocumentViewBuilder.installComponent(documentView, this.solineBlock, solineTransferSBomAction);}
        DocumentViewBuilder.installComponent(documentView, this.solineBlock, stockQuantityAction);
        DocumentViewBuilder.installComponent(documentView, this.solineBlock, solinePriceCalculatorAction);
        // COMPLETE is checked under applicationHome's app code, unlike CHANGEPRICE, which uses the
        // fixed code "SO". The privilege is queried again before the matching menu item is added.
        if (BusinessUtility.checkPrivilege(this.applicationHome.getUserId(), this.applicationHome.getLocId(), this.applicationHome.getAppCode(), "COMPLETE")) {DocumentViewBuilder.installComponent(documentView, this.solineBlock, solineCompleteAction);}
        DocumentViewBuilder.installMenuItem(documentView, this.solineBlock, new Action[]{solineTransferFromInvqtyBatchAction});
        DocumentViewBuilder.installMenuItem(documentView, this.solineBlock, new Action[]{solineTransferFromKitAction});
        if (sbomSetting == null || !"N".equals(sbomSetting)) {DocumentViewBuilder.installMenuItem(documentView, this.solineBlock, new Action[]{solineTransferSBomAction});}
        DocumentViewBuilder.installMenuItem(documentView, this.solineBlock, new Action[]{stockQuantityAction});
        DocumentViewBuilder.installMenuItem(documentView, this.solineBlock, new Action[]{solinePriceCalculatorAction});        
        if (BusinessUtility.checkPrivilege(this.applicationHome.getUserId(), this.applicationHome.getLocId(), this.applicationHome.getAppCode(), "COMPLETE")) {DocumentViewBuilder.installMenuItem(documentView, this.solineBlock, new Action[]{solineCompleteAction});}
        //solinekitblock
        if (kititemSetting == null || !"N".equals(kititemSetting)) {
            Action stockQuantityActionForKit = new StockQuantityAction(documentView, solineKitBlock);
            DocumentViewBuilder.installComponent(documentView, this.solineKitBlock, stockQuantityActionForKit);        
            DocumentViewBuilder.installMenuItem(documentView, this.solineKitBlock, new Action[]{stockQuantityActionForKit});
        }
    }
}
