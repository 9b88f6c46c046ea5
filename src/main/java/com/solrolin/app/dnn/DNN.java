/*
 * Builds a document-entry application over a head block for Domas and line-level blocks for
 * Doline, Doref, Dotax, DolineKit, DolineBatch and DolineBatchQty. The constructor first builds
 * its own ApplicationHome, because every create*Block method reads it for settings, privileges and
 * defaults. It then creates all seven blocks, attaches some as sub-blocks depending on the
 * KITITEM, MASREF, MASTAX and MASBATCH settings, and wraps the head block in a Document guarded by
 * a DnnSecurityControl. Next it builds the view, with menus, transfer actions and stock enquiries.
 * After construction, action() routes open and add requests into the Document, and close()
 * releases the view.
 */
package com.solrolin.app.dnn;

import com.bririren.beans.DolineBatchQty;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.Document;
import com.bririren.framework.DocumentViewBuilder;
import com.bririren.framework.EnquiryViewBuilder;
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
import com.bririren.pst.entity.Doline;
import com.bririren.pst.entity.DolineBatch;
import com.bririren.pst.entity.DolineKit;
import com.bririren.pst.entity.Domas;
import com.bririren.pst.entity.Doref;
import com.bririren.pst.entity.Dotax;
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
 * Application entry point whose state is fixed in the constructor; every block, the document and
 * the view are final fields and are never rebuilt afterwards.
 */
public class DNN extends AbstractApplication {

    /**
     * Returns the home built in the constructor, not the one passed to it; the app code, charset,
     * location, organisation and user come from the source home or from EpbSharedObjects.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    /**
     * The view returned here is the one DocumentViewBuilder built around the document, with all
     * menus and components already installed.
     */
    public View getApplicationView() {
        return documentView;
    }

    /**
     * Builds a new array on each call and lists all seven blocks, including those not attached as
     * sub-blocks because a setting was "N", since every block is created in the constructor
     * whatever the settings. The order here is head, lines, references, tax, kit, batch, batch
     * quantity, which is not the order in which the constructor attaches them.
     */
    public Block[] getBlocks() {
        return new Block[] {
            domasBlock,
            dolineBlock,
            dorefBlock,
            dotaxBlock,
            dolineKitBlock,
            dolineBatchBlock,
            dolineBatchQtyBlock};

    }

    /**
     * The closeCondition argument is not read. Any Throwable from cleanup, including an Error, is
     * caught and logged, and the method reports 1 instead of 0, so callers see a failure code
     * rather than an exception.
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

    /**
     * Handles only two context types and always returns null, so callers can't tell whether
     * anything was opened or added. An open request prefers the source compound view and uses the
     * sample beans only when the compound view is null. If both are null, or the context is of any
     * other type, nothing happens.
     */
    public ValueContext action(ValueContext valueContext){
        if (valueContext instanceof OpenDocumentActionValueContext){
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext)valueContext;
            if (openDocumentActionValueContext.getSourceCompoundView() != null){
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }else if (openDocumentActionValueContext.getSourceSampleBeans() != null){
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        }else if (valueContext instanceof AddDocumentActionValueContext){
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext)valueContext;
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    /**
     * Must run after applicationHome and bundle are set. The constructor assigns applicationHome
     * before calling this, and the bundle field initializer runs before any constructor body, so
     * both are ready here.
     */
    private Block createDomasBlock() {
        Block block = new Block(Domas.class, null);

        // Unlike the line blocks, the head's defaults applier gets a variable that
        // EpbApplicationUtility has filled with the organisation, location, charset, user and app
        // code from the home.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(new DomasDefaultsApplier(applicationHomeVariable));

        // Registers the PQMarks and SystemConstantMarks entries for the head; the same Projmas,
        // EpDept and EpEmp name marks are also registered again on the line block.
        block.addTransformSupport(PQMarks.EpLoc_Name());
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
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(SystemConstantMarks.Domas_StatusFlg());

        block.addTransformSupport(SystemConstantMarks._PrintFlg());
        block.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        block.addTransformSupport(SystemConstantMarks._TtCompletFlg());

        // Maps field names to lookup beans. Billing and delivery fields share one bean per kind:
        // countryId and dcountryId both use COUNTRY, cityId and dcityId use CITY, dlyAddrKey and
        // billAddrKey use CUSTOMERADDR, and empId and empId2 both use EMP.
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMEREDIT());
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
        block.registerLOVBean("countryId",LOVBeanMarks.COUNTRY());
        block.registerLOVBean("dcountryId",LOVBeanMarks.COUNTRY());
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

        // The fixed read-only set covers keys, status, posting and source references, and every
        // total or margin field; the DnnSecurityControl built in the constructor also maps many of
        // these totals to privileges.
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("amtSpell");
        block.registerReadOnlyFieldName("statusFlg");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("invPostKey");
        block.registerReadOnlyFieldName("vouPostKey");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLastupdate");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("printFlg");
        block.registerReadOnlyFieldName("ttCompletFlg");
        block.registerReadOnlyFieldName("ttCompletDate");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("completeSrcCode");
        block.registerReadOnlyFieldName("completeDocId");
        block.registerReadOnlyFieldName("completeDocDate");
        block.registerReadOnlyFieldName("totalQty");
        block.registerReadOnlyFieldName("totalVolumn");
        block.registerReadOnlyFieldName("grantTotal");
        block.registerReadOnlyFieldName("beforeDisc");
        block.registerReadOnlyFieldName("totalNet");
        block.registerReadOnlyFieldName("totalWeight");
        block.registerReadOnlyFieldName("totalRetail");
        block.registerReadOnlyFieldName("totalDisc");
        block.registerReadOnlyFieldName("totalTax");
        block.registerReadOnlyFieldName("totalCost");
        block.registerReadOnlyFieldName("postDate");
        block.registerReadOnlyFieldName("amtSpell");
        block.registerReadOnlyFieldName("activeFax");
        block.registerReadOnlyFieldName("totalProfit");
        block.registerReadOnlyFieldName("grossMargin");
        block.registerReadOnlyFieldName("totalTrnCost");
        block.registerReadOnlyFieldName("totalTrnProfit");
        block.registerReadOnlyFieldName("grossTrnMargin");
        block.registerReadOnlyFieldName("homeTotalTax");
        block.registerReadOnlyFieldName("homeTotalNet");
        block.registerReadOnlyFieldName("homeGrandTotal");

        // Any value other than exactly "Y" locks the billing address fields, including a missing
        // setting: null fails "Y".equals, so null gives read-only billing fields.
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
        // The privilege is checked only when this application's CHANGEPRICE setting is exactly
        // "Y". If it is null or anything else, discChr and lumpsumDisc stay editable for everyone.
        // If it is "Y" and the user lacks DN/CHANGEPRICE at this location, both are locked.
        String changePriceSetting = BusinessUtility.getAppSetting(applicationHome, "CHANGEPRICE");

        if (changePriceSetting != null && "Y".equals(changePriceSetting)) {
            boolean changePricePri = BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "DN", "CHANGEPRICE");
            if (!changePricePri) {
                block.registerReadOnlyFieldName("discChr");
                block.registerReadOnlyFieldName("lumpsumDisc");
            }
        }
        // The null handling is the reverse of BILLADDR: a missing CUSTNAME setting leaves name
        // editable, and any non-null value other than "N" locks it. For example, "Y" locks it,
        // while null and "N" leave it open.
        String custname = BusinessUtility.getSetting("CUSTNAME");
        if (custname != null && !"N".equals(custname)) {

            block.registerReadOnlyFieldName("name");
        }


        // These head fields must not be empty; each check is built with the same constant as every
        // other NotNullValidator and ForeignDatabaseValidator in this class.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("taxId", 2));
        block.addValidator(new NotNullValidator("taxRate", 2));
        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        block.addValidator(new NotNullValidator("discNum", 2));


        // Foreign validator for custId
        block.addValidator(new ForeignDatabaseValidator(Customer.class, new String[]{"custId", "orgId"}, 2));

        // Department, employee, marking and term are checked on a composite key together with
        // orgId, so a value valid in another organisation still fails here; the other references
        // are checked on their id alone.
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(Sbookmas.class, "bookId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        // The second employee field empId2 is checked against the same EpEmp key columns as empId,
        // and the second array names the block fields that supply those columns.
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
        // The billing address fields are checked first; the four calls after them check the
        // delivery fields dcityId, dstateId, dcountryId and dzoneId against the same tables, by
        // the column names of their billing counterparts.
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "dcityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "dcountryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2));

        // The consignment store is checked against Storemas through its storeId column, since the
        // head has no storeId field of its own.
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", "consignmentStoreId", 2));

        block.addValidator(new LegacyDocumentHeadRelatedInformationValidator("custId", null, null));

        // The head uses the sales-document variant of the currency automator, while the line and
        // kit blocks use plain CurrIdAutomator and the tax block uses the four-argument form.
        block.addAutomator(AutomatorMarks.CurrIdAutomatorForSalesDocument());
        block.addAutomator(AutomatorMarks.TermIdAutomator());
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
        block.addAutomator(AutomatorMarks.DcityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        block.addAutomator(AutomatorMarks.DstateIdAutomator());


        // Group captions come from the "dnn" bundle; ResourceBundle.getString throws
        // MissingResourceException if any DNN_GROUP key is missing, which would abort construction
        // of the whole application.
        block.registerFormGroup("dnnGroup1", bundle.getString("DNN_GROUP_1"));
        block.registerFormGroup("dnnGroup2", bundle.getString("DNN_GROUP_2"));
        block.registerFormGroup("dnnGroup3", bundle.getString("DNN_GROUP_3"));
        block.registerFormGroup("dnnGroup4", bundle.getString("DNN_GROUP_4"));
        block.registerFormGroup("dnnGroup5", bundle.getString("DNN_GROUP_5"));
        block.registerFormGroup("dnnGroup6", bundle.getString("DNN_GROUP_6"));
        block.registerFormGroup("dnnGroup7", bundle.getString("DNN_GROUP_7"));
        // Each call pairs an id or code field with its companion field, for example custId with
        // name and taxId with taxRate; dlyAddrKey pairs with daddrName while billAddrKey pairs
        // with addrName.
        block.registerFormPair("custId", "name");
        block.registerFormPair("currId", "currRate");
        block.registerFormPair("discChr", "discNum");
        block.registerFormPair("taxId", "taxRate");
        block.registerFormPair("dlyAddrKey", "daddrName");
        block.registerFormPair("billAddrKey", "addrName");
        return block;
    }

    /**
     * Builds the line block over Doline with DolineDBT as its second type. It mirrors the kit
     * block but adds account, department, delivery, employee, project, tax and analysis lookups,
     * plus a tax automator.
     */
    private Block createDolineBlock() {
        Block block = new Block(Doline.class, DolineDBT.class);

        // The line defaults applier gets a variable built straight from the home, without the
        // EpbApplicationUtility initialisation the head block applies.
        block.setDefaultsApplier(new DolineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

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

        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(PQMarks.EpEmp_Name());

        // Sets up a transform pool for the quantity and message fields listed here; the kit block
        // uses the same eleven names, so a change here usually needs the same change there.
        block.setupTransformSupportPool(
            TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"atpQty", "atdQty", "onhandQty", "incomingQty", "docReservedQty", "docLocatedQty", "docBackorderQty", "inqcQty", "lineMsg", "colorMap", "packQty"}));

        block.addTransformSupport(SystemConstantMarks.Doline_LineType());
        block.addTransformSupport(SystemConstantMarks.Doline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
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
        // The PLU lookup bean PLUMASSALECUST matches the name given to PluIdValidator further
        // down, so the lookup offers values from the same source the validator accepts.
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

        // A missing DISABLEUOMRATIO setting leaves uomRatio and stkQty editable. Any non-null
        // value other than "N" locks both, so the UOM automators registered below are then the
        // only writers of these fields.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");

        if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }

        // A separate home variable with its app code switched to STKMAS is used so that SLISTPRICE
        // is read from that application's settings rather than this one's; the shared
        // applicationHome is not changed.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");

        String listpricechgSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "SLISTPRICE");
        // A missing SLISTPRICE setting leaves listPrice editable, and any value other than "Y"
        // locks it. listPrice can also be locked by the CHANGEPRICE check below, so either rule
        // alone is enough to make it read-only.
        if (listpricechgSetting != null && !"Y".equals(listpricechgSetting)) {
            block.registerReadOnlyFieldName("listPrice");
        }
        
        // The same CHANGEPRICE rule as on the head, but here a user without the privilege loses
        // listPrice, discChr and netPrice on each line; if the setting isn't exactly "Y", no price
        // field is locked by this rule.
        String changePriceSetting = BusinessUtility.getAppSetting(applicationHome, "CHANGEPRICE");
        
        if (changePriceSetting != null && "Y".equals(changePriceSetting)) {

            boolean changePricePri = BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "DN", "CHANGEPRICE");

            if (!changePricePri) {
                block.registerReadOnlyFieldName("listPrice");
                block.registerReadOnlyFieldName("discChr");
                block.registerReadOnlyFieldName("netPrice");
            }
        }

        // Keys, computed totals, tax and cost values, source references and the attribute ids are
        // always read-only. The stkattr1Id to stkattr5Id fields can therefore only be filled by
        // defaults or automators, never typed in.
        block.registerReadOnlyFieldName("recKey");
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
        block.registerReadOnlyFieldName("rncrQty");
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
        block.registerReadOnlyFieldName("margin");
        block.registerReadOnlyFieldName("trnMargin");
        block.registerReadOnlyFieldName("uomId");

        // Every line must carry a name, quantities, prices, unit weight and store before it passes
        // validation.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));

        // Checks pluId against the same PLUMASSALECUST source that its lookup bean uses.
        block.addValidator(new PluIdValidator("PLUMASSALECUST"));

        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        // Department, employee, account and tax are checked together with orgId, so a line can
        // only refer to records of the document's organisation.
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"orgId", "empId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // The entered uom is checked against Stkuom's uomId column, and the read-only uomId field
        // is checked against the same column.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));


        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"orgId", "accId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));

        block.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));

        // Attributes 1 and 2 must exist for the line's stkId in StkmasAttr1 or StkmasAttr2.
        // Attributes 3 to 5 are checked against their detail tables, keyed by the read-only
        // attribute ids; the five calls after them check the ids themselves against the attribute
        // master tables.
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

        // The customer's stock reference refStkId is checked against StkmasCust through its
        // stkIdCust column.
        block.addValidator(new ForeignDatabaseValidator(StkmasCust.class, "stkIdCust", "refStkId", 2));
        // Store, PLU and stock id are each also checked against information related to the Domas
        // head.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Domas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Domas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Domas.class, "stkId"));

        // The stock, PLU, price, discount, UOM and quantity automators use the document-aware
        // variants. Only the line block adds TaxIdAutomator, since neither the kit block nor the
        // batch block registers a tax automator.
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
     * Builds the kit line block over DolineKit, a reduced copy of the line block. It has no
     * account, department, delivery, employee, project, tax or analysis lookups, no margin or
     * quantity-tracking read-only fields, and no tax validator or tax automator.
     */
    private Block createDolineKitBlock() {
        Block block = new Block(DolineKit.class, DolineKitDBT.class);

        // As with the line block, the applier gets an uninitialised home variable built straight
        // from the home.
        block.setDefaultsApplier(new DolineKitDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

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

        // Registers the same source-code transform as the line block but drops the employee name
        // transform, even though an EpEmp validator is still added below.
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        


        // Same eleven pooled fields as the line block; keep the two lists in step.
        block.setupTransformSupportPool(
            TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"atpQty", "atdQty", "onhandQty", "incomingQty", "docReservedQty", "docLocatedQty", "docBackorderQty", "inqcQty", "lineMsg", "colorMap", "packQty"}));

        block.addTransformSupport(SystemConstantMarks.Doline_LineType());
        block.addTransformSupport(SystemConstantMarks.Doline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());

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


        // Same DISABLEUOMRATIO rule as for lines: null leaves uomRatio and stkQty editable, and
        // any other value except "N" locks them.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");

        if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }

        // The STKMAS copy of the home is rebuilt here rather than shared with the line block, so
        // each block reads SLISTPRICE on its own.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");

        String listpricechgSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "SLISTPRICE");
        if (listpricechgSetting != null && !"Y".equals(listpricechgSetting)) {
            block.registerReadOnlyFieldName("listPrice");
        }

        // Same CHANGEPRICE rule as the line block; without the privilege, kit lines also lose
        // listPrice, discChr and netPrice.
        String changePriceSetting = BusinessUtility.getAppSetting(applicationHome, "CHANGEPRICE");
        
        if (changePriceSetting != null && "Y".equals(changePriceSetting)) {

            boolean changePricePri = BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "DN", "CHANGEPRICE");

            if (!changePricePri) {
                block.registerReadOnlyFieldName("listPrice");
                block.registerReadOnlyFieldName("discChr");
                block.registerReadOnlyFieldName("netPrice");
            }
        }

        // A subset of the line block's fixed read-only fields: it leaves out quantity-tracking
        // fields such as invQty and crnQty, plus completeFlg, taxRate and the margins.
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

        // Same not-null and PLU checks as the line block, so a kit line needs the same basic
        // values as an ordinary line.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new PluIdValidator("PLUMASSALECUST"));

        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        // The employee check uses orgId with empId, even though this block registers no empId
        // lookup.
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"orgId", "empId"}, 2));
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

        block.addValidator(new ForeignDatabaseValidator(StkmasCust.class, "stkIdCust", "refStkId", 2));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Domas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Domas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Domas.class, "stkId"));

        // Same automator set as the line block minus TaxIdAutomator.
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
     * Builds the batch block over DolineBatch. Its defaults applier takes no home variable, and it
     * uses the plain UOM automators rather than the ForDocument variants used by the line and kit
     * blocks.
     */
    private Block createDolineBatchBlock(){
        Block block = new Block(DolineBatch.class, DolineBatchDBT.class);
        block.setDefaultsApplier(new DolineBatchDefaultsApplier());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        // uomId is read-only here, so it can only be filled by the automators below after uom is
        // chosen.
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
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

    /**
     * Builds the tax block over Dotax. Each row carries two amount pairs, currAmt with amt and
     * srcCurrAmt with srcAmt, both converted through currRate.
     */
    private Block createDotaxBlock() {
        Block block = new Block(Dotax.class, DotaxDBT.class);

        block.setDefaultsApplier(new DotaxDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

        block.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());

        // amt, srcAmt and taxRate are read-only, so they change only through the automators below
        // and are never typed in.
        block.registerReadOnlyFieldName("amt");
        block.registerReadOnlyFieldName("uomId");
        
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("oinvRecKey");
        block.registerReadOnlyFieldName("taxRate");

        block.registerReadOnlyFieldName("srcAmt");

        block.addValidator(new NotNullValidator("taxId", 2));
        block.addValidator(new NotNullValidator("refDate", 2));
        // Tax and currency are checked with orgId, like the tax and account checks on the line
        // block.
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, 2));

        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        // Automators come in matching pairs, one for currAmt/amt and one for srcCurrAmt/srcAmt,
        // for each of currId, currRate and the currency amount. A new amount pair needs all three
        // registered to stay in step when any of its inputs changes.
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currAmt", "amt"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "srcCurrAmt", "srcAmt"));
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currAmt", "currRate", "amt"));
        block.addAutomator(AutomatorMarks.CurrRateAutomator("srcCurrAmt", "currRate", "srcAmt"));
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("currAmt", "currRate", "amt"));
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("srcCurrAmt", "currRate", "srcAmt"));
        
        
        

        return block;
    }

    /**
     * Builds the reference block over Doref. It has no defaults, lookups, validators or
     * automators, only the two read-only keys it shares with the other line-level blocks.
     */
    private Block createDorefBlock() {
        Block block = new Block(Doref.class, DorefDBT.class);

        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");

        return block;
    }

    /**
     * Builds the batch quantity block over DolineBatchQty with only store and UOM name transforms;
     * the constructor also marks it as a read-only line block in the view.
     */
    private Block createDolineBatchQtyBlock(){
        Block block = new Block(DolineBatchQty.class, DolineBatchQtyDBT.class);
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Stkuom_Name());
        return block;
    }

    /**
     * Shared by all instances and used only by close() to log a failed cleanup.
     */
    private static final Log LOG = LogFactory.getLog(DNN.class);
    /**
     * The bundle is initialised as a field, which Java runs before the constructor body, so it is
     * already loaded when createDomasBlock reads the group captions.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("dnn", BundleControl.getAppBundleControl());
    /**
     * Built in the constructor before any block is created; every create*Block method and every
     * settings or privilege check reads it.
     */
    private final ApplicationHome applicationHome;
    /**
     * Each block below is created even when its sub-block setting is "N", so getBlocks always has
     * seven non-null entries.
     */
    private final Block domasBlock;
    private final Block dolineBlock;
    private final Block dorefBlock;
    private final Block dotaxBlock;
    private final Block dolineKitBlock;
    private final Block dolineBatchBlock;
    private final Block dolineBatchQtyBlock;
    /**
     * Wraps the head block, with the home added as a value context; action() sends its open and
     * add requests here.
     */
    private final Document document;
    /**
     * Built from the document and application config; close() cleans it up, and getApplicationView
     * returns it.
     */
    private final View documentView;

    /**
     * Delegates with a null source, so the home takes the charset, location, organisation and user
     * from EpbSharedObjects.
     */
    public DNN() {
        this(null);
    }

    /**
     * Each of the home's fields comes from the source home when one is given and from
     * EpbSharedObjects otherwise, while the first argument is always the class's simple name. The
     * order of steps matters: the home must exist before any block is created, and all blocks
     * before any sub-block is attached.
     */
    public DNN(ApplicationHome sourceApplicationHome) {
        applicationHome = new ApplicationHome(
            DNN.class.getSimpleName(),
            sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
            sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
            sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
            sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        // The four settings are read once here. kititemSetting is read again at the end, so that
        // the kit stock enquiry is installed under the same condition that attached the kit block.
        String kititemSetting = BusinessUtility.getSetting("KITITEM");
        String refSetting = BusinessUtility.getSetting("MASREF");
        String taxSetting = BusinessUtility.getSetting("MASTAX");
        String batchSetting = BusinessUtility.getSetting("MASBATCH");

        // All seven blocks are created here whatever the settings are; only the attachment below
        // depends on them.
        domasBlock = createDomasBlock();
        dolineBlock = createDolineBlock();
        dolineKitBlock = createDolineKitBlock();
        dolineBatchBlock = createDolineBatchBlock();
        dotaxBlock = createDotaxBlock();
        dorefBlock = createDorefBlock();
        dolineBatchQtyBlock = createDolineBatchQtyBlock();
        // The line block is always attached under the head.
        domasBlock.addSubBlock(dolineBlock);
        // Each optional sub-block is attached unless its setting is exactly "N", and a missing
        // setting counts as enabled. For example, MASREF null attaches the reference block, while
        // MASREF "N" leaves it out.
        if (refSetting == null || !"N".equals(refSetting)) {
            domasBlock.addSubBlock(dorefBlock);
        }
        if (taxSetting == null || !"N".equals(taxSetting)) {
            domasBlock.addSubBlock(dotaxBlock);
        }
        // MASBATCH controls two attachments at once: with the setting missing or not "N", batch
        // quantities go under the head and batches go under each line; with "N", neither is
        // attached.
        if (batchSetting == null || !"N".equals(batchSetting)) {
            domasBlock.addSubBlock(dolineBatchQtyBlock);
            dolineBlock.addSubBlock(dolineBatchBlock);
        }
        // Kit lines hang under the line block, not the head, so they exist only as children of a
        // line.
        if (kititemSetting == null || !"N".equals(kititemSetting)) {
            dolineBlock.addSubBlock(dolineKitBlock);
        }

        // The document is built only after all sub-blocks are attached, so it is built over the
        // finished block tree.
        document = new Document(domasBlock);
        document.addValueContext(applicationHome);

        // One security control serves the whole document and maps field names to privilege codes,
        // covering line fields such as netPrice and head totals such as grantTotal. A field with
        // the same name in any block falls under the same code.
        DnnSecurityControl securityControl = new DnnSecurityControl();
        // Discount, net price and line totals all fall under SALEPRICE, while list, retail, cost,
        // transfer cost and minimum prices each have their own code.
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

        // Head totals reuse the same codes as the line fields they come from, and profit and
        // margin fall under COSTPRICE or TRNCOSTPRICE.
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
        document.setSecurityControl(securityControl);

        // The view can only be built after the document has its security control, and the menus
        // and components below all need the view.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // Each function group takes the view and an array of action indexes that chooses which of
        // its actions appear; the groups are installed in the order transition, helper, batch.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{
            0, 1, 2, 3, 4, 5, 11, 12, 13, 6, 7});
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());

        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{
            1, 3, 4, 6, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18});
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());

        DocumentBatchFunctionGroup documentBatchFunctionGroup = new DocumentBatchFunctionGroup(documentView, new int[]{
            0, 1, 2, 8, 3});
        DocumentViewBuilder.installMenu(documentView, documentBatchFunctionGroup.getName(), documentBatchFunctionGroup.getActions());

        // The shortcut actions are installed on the head with the flag false; every other head
        // component below passes true.
        DocumentViewBuilder.installComponents(documentView, domasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
        // The default input action gets the line block and the app code string "DNN", so it works
        // on line input and not only the head.
        DocumentViewBuilder.installComponent(documentView, domasBlock, new DefaultInputAction(documentView, dolineBlock, appConfig, "DNN"), true);

        // The three TRANSFER settings are read by index 1, 2 and 3, each for this app code,
        // location and organisation, and only an exact "Y" installs the matching transfer action.
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 1))) {
            DocumentViewBuilder.installComponent(documentView, domasBlock, new TransferFromSoAction(documentView, appConfig), true);
        }
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 2))) {
            DocumentViewBuilder.installComponent(documentView, domasBlock, new TransferFromDpAction(documentView, appConfig), true);
        }
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 3))) {
            DocumentViewBuilder.installComponent(documentView, domasBlock, new TransferFromQuotationAction(documentView, appConfig), true);
        }
        // The billing and picklist transfers are installed whatever the settings are.
        DocumentViewBuilder.installComponent(documentView, domasBlock, new TransferFromBillingAction(documentView, appConfig), true);
        DocumentViewBuilder.installComponent(documentView, domasBlock, new TransferFromPicklistAction(documentView, appConfig), true);
        
        // VALCONT chooses between two transfer actions: exactly "Y" installs the inventory
        // quantity transfer, and anything else, including a missing setting, installs the
        // store-attribute transfer.
        if ("Y".equals(BusinessUtility.getSetting("VALCONT"))) {
            DocumentViewBuilder.installComponent(documentView, domasBlock, new TransferFromInvqtyAction(documentView, appConfig), true);
        } else {
            DocumentViewBuilder.installComponent(documentView, domasBlock, new TransferFromInvStoreAttrAction(documentView, appConfig), true);
        }
        
        // The invoice and consignment transfers are installed whatever the settings are.
        DocumentViewBuilder.installComponent(documentView, domasBlock, new TransferFromOinvmasAction(documentView, appConfig), true);
        DocumentViewBuilder.installComponent(documentView, domasBlock, new TransferFromInvStoreAttrConsignmentAction(documentView, appConfig), true);

        // This setting is read through the home, not through the app code, location and
        // organisation arguments used for TRANSFER.
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome, "TRANSFERHANDHOLD"))){
            DocumentViewBuilder.installComponent(documentView, domasBlock, new TransferFromHandholdAction(documentView, appConfig), true);
        }

        // Only users with the DN/CUSTID privilege at this location get the customer-change action,
        // which is installed after a null component.
        if (BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "DN", "CUSTID")) {
            DocumentViewBuilder.installComponent(documentView, domasBlock, null, true);
            DocumentViewBuilder.installComponent(documentView, domasBlock, new DoChangeCustIdAction(documentView, domasBlock), true);
        }
        // The batch transfer is installed on the line block, not the head, and receives the line
        // block so it can act on lines.
        DocumentViewBuilder.installComponent(documentView, dolineBlock, new TransferFromInvqtyBatchAction(documentView, dolineBlock, appConfig), true);
        // One Action instance serves both as the enquiry component and as the menu item, so both
        // entries share the same enabled state and behaviour.
        Action stockQuantityAction = new StockQuantityAction(documentView, dolineBlock);
        EnquiryViewBuilder.installComponent(documentView, dolineBlock, stockQuantityAction);
        EnquiryViewBuilder.installMenuItem(documentView, dolineBlock, new Action[]{stockQuantityAction});

        // Same condition that attached the kit block above; when KITITEM is "N", the kit block has
        // no place in the tree and no enquiry is installed for it.
        if (kititemSetting == null || !"N".equals(kititemSetting)) {
            Action stockQuantityKitAction = new StockQuantityAction(documentView, dolineKitBlock);
            EnquiryViewBuilder.installComponent(documentView, dolineKitBlock, stockQuantityKitAction);
            EnquiryViewBuilder.installMenuItem(documentView, dolineKitBlock, new Action[]{stockQuantityKitAction});
        }
        // Only the batch quantity block is passed as read-only, so its lines can be shown but not
        // edited in the view.
        DocumentViewBuilder.setReadOnlyLineBlocks(documentView, new Block[]{dolineBatchQtyBlock});
    }
}
