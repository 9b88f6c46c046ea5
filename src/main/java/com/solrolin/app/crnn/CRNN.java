/*
 * Builds a credit-note style document editor over a Crnmas header record and its child records:
 * lines, references, clearing entries and taxes, with kit lines nested under each line. The
 * constructor first fixes an ApplicationHome, either from a caller's home or from the shared
 * session values. It then builds each Block through its create method and nests the blocks under
 * the header according to the KITITEM, MASREF and MASTAX settings. It wraps that tree in a
 * Document with field privileges and builds the View with its menus and actions. After
 * construction, action routes open and add requests to the Document, the getters expose the built
 * pieces, and close releases the view.
 */
package com.solrolin.app.crnn;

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
import com.bririren.pst.entity.Crnclr;
import com.bririren.pst.entity.Crnline;
import com.bririren.pst.entity.CrnlineKit;
import com.bririren.pst.entity.Crnmas;
import com.bririren.pst.entity.Crnref;
import com.bririren.pst.entity.Crntax;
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
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentBatchFunctionGroup;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.action.DefaultInputAction;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;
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
 * Every instance field is final and is set once in the single-argument constructor; the
 * no-argument constructor only delegates there with null.
 */
public class CRNN extends AbstractApplication {
    /**
     * Built at the start of the constructor and read by every block creator, so it must be
     * assigned before any create method runs; it is also added to the document as a value context.
     */
    private final ApplicationHome applicationHome;
    /**
     * Root of the block tree; every other block hangs off it, either directly or through
     * crnlineBlock.
     */
    private final Block crnmasBlock;
    /**
     * Direct child of the header and parent of the kit block when kit items are enabled; it is
     * also the target of the default input action and the stock quantity action.
     */
    private final Block crnlineBlock;
    /**
     * Always built, but attached to the header only when the MASREF setting is not "N".
     */
    private final Block crnrefBlock;
    /**
     * Always built, but nested under the line block only when the KITITEM setting is not "N".
     */
    private final Block crnlineKitBlock;
    /**
     * Always attached to the header, after the line block and the optional reference block.
     */
    private final Block crnclrBlock;
    /**
     * Always built, but attached to the header only when the MASTAX setting is not "N".
     */
    private final Block crntaxBlock;
    /**
     * Wraps the root block, so opening, adding and security checks all act on the whole tree
     * through this one object.
     */
    private final Document document;

    /**
     * Built by DocumentViewBuilder from the document and the loaded app config; close cleans it
     * up.
     */
    private final View documentView;

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    /**
     * The document view is the whole application view; nothing else is wrapped around it.
     */
    public View getApplicationView() {
        return documentView;
    }

    /**
     * Returns a new array on each call and always holds all six blocks, even those that the
     * settings kept out of the tree. The order differs from creation order: clearing comes before
     * tax, and kit is last.
     */
    public Block[] getBlocks() {
        return new Block[]{crnmasBlock, crnlineBlock, crnrefBlock, crnclrBlock, crntaxBlock, crnlineKitBlock};
    }

    /**
     * closeCondition is not read. The method returns 0 after a clean cleanup, or 1 if cleanup
     * throws anything, Errors included; the throwable is logged and never propagated.
     */
    public int close(int closeCondition) {
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            // The CRNN instance itself is passed as the log message, with the throwable as the
            // cause.
            LOG.error(this, throwable);
            return 1;
        }
    }

    public ValueContext action(ValueContext valueContext) {
        // Dispatch is by the runtime type of the context, so null or any other type falls through
        // with no effect.
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext =
                    (OpenDocumentActionValueContext) valueContext;

            // A source compound view takes precedence over sample beans, and if both are null
            // nothing is opened. The position and the edit flag are passed through unchanged in
            // either case.
            if (openDocumentActionValueContext.getSourceCompoundView() != null)
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(),
                    openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            else if (openDocumentActionValueContext.getSourceSampleBeans() != null)
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(),
                    openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            // Unlike the open branch, this passes the source compound view without a null check.
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }

        // The method always returns null, whichever branch ran.
        return null;
    }

    /**
     * Sets up the header block: defaults, ID-to-name lookups, pick lists, read-only fields,
     * mandatory and foreign-key checks, automators and form layout. It reads both applicationHome
     * and bundle.
     */
    private Block createCrnmasBlock() {
        // The second argument is null here, while every child block passes its own DBT class.
        Block block = new Block(Crnmas.class, null);
        
        // Unlike the line, kit and tax blocks, the header's defaults applier receives a variable
        // that is explicitly filled with the org, location, charset, user and app code of
        // applicationHome.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(new CrnmasDefaultsApplier(applicationHomeVariable));
        
        // The block carries two sets of address IDs (cityId and dcityId, countryId and dcountryId,
        // and so on), so both the plain name lookups and the D-prefixed name lookups are added.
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
        block.addTransformSupport(PQMarks.EpEmp_Name2());
        // This account-name lookup is bound to contAccId, the same field that gets the ACCMASCONT
        // pick list and the Accmas validator further down.
        block.addTransformSupport(PQMarks.Accmas_ContAccName("contAccId"));
        block.addTransformSupport(PQMarks.PosReturnMas_Name());
        // Type and flag columns are shown through system-constant lookups rather than through
        // master-table names.
        block.addTransformSupport(SystemConstantMarks.Crnmas_CrnType());
        block.addTransformSupport(SystemConstantMarks.Crnmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());
        block.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        block.addTransformSupport(SystemConstantMarks._TransactionFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());

        // Several fields share one pick list: dlyAddrKey and billAddrKey both use CUSTOMERADDR,
        // empId and empId2 both use EMP, and each D-prefixed address field reuses the list of its
        // plain twin.
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMEREDIT());
        block.registerLOVBean("contAccId", LOVBeanMarks.ACCMASCONT());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
        block.registerLOVBean("dlyAddrKey", LOVBeanMarks.CUSTOMERADDR());
        block.registerLOVBean("billAddrKey", LOVBeanMarks.CUSTOMERADDR());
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
        // Each of the ten analysis fields gets its own GL analysis list, numbered to match the
        // field.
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
        block.registerLOVBean("returnId", LOVBeanMarks.POSRETURNMAS());
        
        // Users cannot edit these fields. Most of the total fields are also guarded by the
        // privileges registered in the constructor; for example, totalNet needs SALEPRICE and
        // totalRetail needs RETAILPRICE.
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("amtSpell");
        block.registerReadOnlyFieldName("vouPostKey");
        block.registerReadOnlyFieldName("totalDisc");
        block.registerReadOnlyFieldName("totalNet");
        block.registerReadOnlyFieldName("totalTax");
        block.registerReadOnlyFieldName("grantTotal");
        block.registerReadOnlyFieldName("beforeDisc");
        block.registerReadOnlyFieldName("totalQty");
        block.registerReadOnlyFieldName("totalVolumn");
        block.registerReadOnlyFieldName("totalWeight");
        block.registerReadOnlyFieldName("totalRetail");
        block.registerReadOnlyFieldName("homeTotalNet");
        block.registerReadOnlyFieldName("homeTotalTax");
        block.registerReadOnlyFieldName("homeGrandTotal");

        // discNum is both mandatory here and read-only above, so its value has to come from
        // defaults or automators rather than from typing.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("taxId", 2));
        block.addValidator(new NotNullValidator("taxRate", 2));
        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        // Customer, department, employee, marking, term and contra account are looked up together
        // with orgId; project, book, vessel, trade and the other single-field checks match on the
        // ID alone.
        block.addValidator(new ForeignDatabaseValidator(Customer.class, new String[]{"custId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(Sbookmas.class, "bookId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        // The second array renames the fields: empId2 and orgId on this block are checked against
        // an employee's empId and orgId. The four-argument address checks below map dcityId,
        // dstateId, dcountryId and dzoneId the same way.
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
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "dcityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "dcountryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2));
        // contAccId is validated as an Accmas accId within the same org.
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId", "orgId"}, new String[]{"contAccId", "orgId"}, 2));
        block.addValidator(new LegacyDocumentHeadRelatedInformationValidator("custId", null, null));

        // The automators are registered in this order. The local CustomizeCustIdAutomator comes
        // right after the shared customer automator, and the address-key, term, city and state
        // automators follow both.
        block.addAutomator(AutomatorMarks.CurrIdAutomatorForSalesDocument());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.DocDateAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.CustIdAutomatorForDocument());
        block.addAutomator(new CustomizeCustIdAutomator());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.MarkingAutomator());
        block.addAutomator(AutomatorMarks.DlyAddrKeyAutomator());
        block.addAutomator(AutomatorMarks.BillAddrKeyAutomator());
        block.addAutomator(AutomatorMarks.TermIdAutomator());
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        block.addAutomator(AutomatorMarks.DcityIdAutomator());
        block.addAutomator(AutomatorMarks.DstateIdAutomator());

        // The group labels come from the crnn bundle; a missing key makes getString throw
        // MissingResourceException and so stops construction.
        block.registerFormGroup("crnnGroup1", bundle.getString("CRNN_GROUP_1"));
        block.registerFormGroup("crnnGroup2", bundle.getString("CRNN_GROUP_2"));
        block.registerFormGroup("crnnGroup3", bundle.getString("CRNN_GROUP_3"));
        block.registerFormGroup("crnnGroup4", bundle.getString("CRNN_GROUP_4"));
        block.registerFormGroup("crnnGroup5", bundle.getString("CRNN_GROUP_5"));
        block.registerFormGroup("crnnGroup6", bundle.getString("CRNN_GROUP_6"));
        block.registerFormGroup("crnnGroup7", bundle.getString("CRNN_GROUP_7"));

        // Each ID field is laid out beside its companion: customer with name, currency with rate,
        // discount code with discount number, tax with rate, and each address key with its address
        // name.
        block.registerFormPair("custId", "name");
        block.registerFormPair("currId", "currRate");
        block.registerFormPair("discChr", "discNum");
        block.registerFormPair("taxId", "taxRate");
        block.registerFormPair("dlyAddrKey", "daddrName");
        block.registerFormPair("billAddrKey", "addrName");
        
        return block;
    }

    /**
     * Sets up the line block with CrnlineDBT. Product, pricing, unit-of-measure, tax, delivery and
     * analysis fields each get lookups, pick lists and checks, and two settings decide whether
     * some quantity and price fields are locked.
     */
    private Block createCrnlineBlock() {
        Block block = new Block(Crnline.class, CrnlineDBT.class);
        
        // Here the defaults applier gets a new variable built from applicationHome, without the
        // explicit initialization used for the header.
        block.setDefaultsApplier(new CrnlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        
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
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        // A pooled transform for lineMsg and colorMap is set up among the name transforms.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        block.addTransformSupport(SystemConstantMarks.Crnline_LineType());
        block.addTransformSupport(SystemConstantMarks.Crnline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());

        block.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODE());
        block.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPE());
        block.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        // PLUMASSALECUST is used both for this pick list and for the PluIdValidator below, so the
        // allowed PLU values match what the list offers.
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
        
        // uomRatio
        {
            // Any value other than "N" locks uomRatio and stkQty. For example, "Y" makes both
            // read-only, while "N" or an absent setting (null) leaves them editable.
            String setting = BusinessUtility.getSetting("DISABLEUOMRATIO");
            if (setting != null && !"N".equals(setting)) {
                block.registerReadOnlyFieldName("uomRatio");
                block.registerReadOnlyFieldName("stkQty");
            }
        }
        
        // The copy's home app code is set to STKMAS, so the SLISTPRICE lookup reads the
        // stock-master application's setting rather than this screen's.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
        
        // listPrice
        {
            // Only a present value other than "Y" locks listPrice; null or "Y" keeps it editable.
            // listPrice is also mandatory below, so when it is locked its value has to come from
            // the list price automator.
            String listpricechgSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "SLISTPRICE");
            if (listpricechgSetting != null && !"Y".equals(listpricechgSetting)) {
                block.registerReadOnlyFieldName("listPrice");
            }        
        }

        // Link keys, source references, stock attribute IDs, computed line totals and reference
        // prices are read-only. The pricing ones are additionally privilege-guarded in the
        // constructor.
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("refRecKey");
        block.registerReadOnlyFieldName("traceRecKey");
        block.registerReadOnlyFieldName("completeFlg");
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
        block.registerReadOnlyFieldName("taxRate");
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
        // The PLU is checked against the same PLUMASSALECUST set that the pick list offers.
        block.addValidator(new PluIdValidator("PLUMASSALECUST"));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[] {"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[] {"orgId", "empId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // uomId is checked twice: once with the uom field mapped onto Stkuom's uomId, and once as
        // its own field.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"orgId", "accId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[] {"orgId", "taxId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        // dlyzoneId is validated as a zone's zoneId, matching the ZONE pick list it shares with
        // the header's zone fields.
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));
        // Attributes 1 and 2 are checked per stock item through stkId, while attributes 3 to 5 are
        // checked as detail rows under their attribute ID. Each attribute ID is then checked
        // against its own master.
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
        // refStkId is validated as the customer stock code stkIdCust, the same table that backs
        // its STKMASCUST pick list.
        block.addValidator(new ForeignDatabaseValidator(StkmasCust.class, "stkIdCust", "refStkId", 2));
        // These three validators compare the line's store, PLU and stock ID against related header
        // information of the Crnmas record.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Crnmas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Crnmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Crnmas.class, "stkId"));

        // The automators are registered in this order: stock, PLU, list price, discount, net
        // price, unit quantity, unit, ratio, stock quantity, tax, line type and name.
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

        return block;
    }

    /**
     * Holds only the two link keys as read-only fields; there is no defaults applier, pick list,
     * validator or automator.
     */
    private Block createCrnrefBlock() {
        Block block = new Block(Crnref.class, CrnrefDBT.class);
        
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        
        return block;
    }

    /**
     * Mirrors the line block for kit components. It drops the project, department, account, tax,
     * delivery, employee and analysis pick lists and their lookups, and it adds srcDocDate to the
     * read-only fields.
     */
    private Block createCrnlineKitBlock() {
        Block block = new Block(CrnlineKit.class, CrnlineKitDBT.class);
        
        block.setDefaultsApplier(new CrnlineKitDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        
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
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(SystemConstantMarks.Crnline_LineType());
        block.addTransformSupport(SystemConstantMarks.Crnline_UnitWeightUom());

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
        
        // uomRatio
        {
            // The setting is read again here rather than shared with the line block, so the line
            // block and the kit block each read DISABLEUOMRATIO for themselves.
            String setting = BusinessUtility.getSetting("DISABLEUOMRATIO");
            if (setting != null && !"N".equals(setting)) {
                block.registerReadOnlyFieldName("uomRatio");
                block.registerReadOnlyFieldName("stkQty");
            }
        }

        // Same STKMAS redirection as in the line block, so both blocks follow the stock-master
        // SLISTPRICE setting.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
        
        // listPrice
        {
            String listpricechgSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "SLISTPRICE");
            if (listpricechgSetting != null && !"Y".equals(listpricechgSetting)) {
                block.registerReadOnlyFieldName("listPrice");
            }      
        }
        
        // refRecKey, traceRecKey, completeFlg and taxRate are read-only on lines but are absent
        // from this list, so they stay editable on kit rows. srcDocDate is read-only only here.
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("minPrice");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("lineTotalNet");
        block.registerReadOnlyFieldName("lineTotal");
        block.registerReadOnlyFieldName("lineTotalAftdisc");
        block.registerReadOnlyFieldName("lineTotalWithTax");
        block.registerReadOnlyFieldName("lineTax");
        block.registerReadOnlyFieldName("srcDocDate");
        block.registerReadOnlyFieldName("retailNetPrice");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        

        // The mandatory fields are the same as on the line block. The employee check below has no
        // matching empId pick list in this block.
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
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[] {"orgId", "empId"}, 2));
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
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Crnmas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Crnmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Crnmas.class, "stkId"));

        // Same order as the line automators, except that TaxIdAutomator is left out.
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

        return block;
    }

    /**
     * Sets up the clearing block with CrnclrDBT and no defaults applier. Almost every field is
     * read-only; clrCurrOpenAmt and currOpenAmt are left editable and are tied to the read-only
     * home amounts by automators.
     */
    private Block createCrnclrBlock() {
        Block block = new Block(Crnclr.class, CrnclrDBT.class);

        block.addTransformSupport(PQMarks.Accmas_AccName());
        block.addTransformSupport(PQMarks.Accmas_RefName());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        
        block.registerReadOnlyFieldName("accId");
        block.registerReadOnlyFieldName("anaId1");
        block.registerReadOnlyFieldName("anaId2");
        block.registerReadOnlyFieldName("anaId3");
        block.registerReadOnlyFieldName("anaId4");
        block.registerReadOnlyFieldName("anaId5");
        block.registerReadOnlyFieldName("anaId6");
        block.registerReadOnlyFieldName("anaId7");
        block.registerReadOnlyFieldName("anaId8");
        block.registerReadOnlyFieldName("anaId9");
        block.registerReadOnlyFieldName("anaId10");
        block.registerReadOnlyFieldName("clrOpenAmt");
        block.registerReadOnlyFieldName("cr");
        block.registerReadOnlyFieldName("currCr");
        block.registerReadOnlyFieldName("currDr");
        block.registerReadOnlyFieldName("currId");
        block.registerReadOnlyFieldName("currRate");
        block.registerReadOnlyFieldName("deptId");
        block.registerReadOnlyFieldName("dr");
        block.registerReadOnlyFieldName("dtlRecKey");
        block.registerReadOnlyFieldName("empId");
        block.registerReadOnlyFieldName("gainlossAmt");
        block.registerReadOnlyFieldName("itemDate");
        block.registerReadOnlyFieldName("itemRef");
        block.registerReadOnlyFieldName("lineNo");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("openAmt");
        block.registerReadOnlyFieldName("projId");
        block.registerReadOnlyFieldName("refId");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");

        // accId and currRate are both mandatory and read-only, so rows can only pass validation
        // when these values are already set, for example when rows are brought in by a transfer.
        block.addValidator(new NotNullValidator("accId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        
        // Each automator pairs a currency amount with its home amount through currRate:
        // clrCurrOpenAmt with clrOpenAmt, and currOpenAmt with openAmt.
        block.addAutomator(AutomatorMarks.CurrRateAutomator("clrCurrOpenAmt", "currRate", "clrOpenAmt"));
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currOpenAmt", "currRate", "openAmt"));
        
        // The calculators total the two editable currency amounts, with their labels taken from
        // the crnn bundle.
        block.addCalculator(CalculatorMarks.FieldCalculator("clrCurrOpenAmt", bundle.getString("CALCULATOR_TOTAL_CLR_CURR_OPEN_AMT")));
        block.addCalculator(CalculatorMarks.FieldCalculator("currOpenAmt", bundle.getString("CALCULATOR_TOTAL_CLR_OPEN_AMT")));

        return block;
    }

    /**
     * Sets up the tax block with CrntaxDBT. amt and srcAmt are read-only, while currAmt and
     * srcCurrAmt stay editable, and the automators below keep each currency amount and its home
     * amount in step.
     */
    private Block createCrntaxBlock() {
        Block block = new Block(Crntax.class, CrntaxDBT.class);
        
        block.setDefaultsApplier(new CrntaxDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        
        // The tax sign is shown through a system-constant lookup.
        block.addTransformSupport(SystemConstantMarks.Taxdtl_TaxSign());
        
        block.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());

        block.registerReadOnlyFieldName("amt");
        block.registerReadOnlyFieldName("srcAmt");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("oinvRecKey");
        block.registerReadOnlyFieldName("taxRate");

        // Every tax row needs a tax ID and a reference date. Tax is checked within the org, as is
        // currency, which has a pick list but no not-null check.
        block.addValidator(new NotNullValidator("taxId", 2));
        block.addValidator(new NotNullValidator("refDate", 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[] {"orgId", "taxId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, 2));
        
        // Each currency/home pair, currAmt with amt and srcCurrAmt with srcAmt, gets one automator
        // named for currId, one for currRate and one for the currency amount, registered in that
        // order.
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currAmt", "amt"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "srcCurrAmt", "srcAmt"));
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currAmt", "currRate", "amt"));
        // Here and in the next CurrAmtAutomator the currency field is srcCurrAmt, as in the
        // CurrIdAutomator above for the same pair.
        block.addAutomator(AutomatorMarks.CurrRateAutomator("srcCurrAmt", "currRate", "srcAmt"));
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("currAmt", "currRate", "amt"));
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("srcCurrAmt", "currRate", "srcAmt"));

        return block;
    }

    /**
     * The static logger is used only by close when view cleanup throws.
     */
    private static final Log LOG = LogFactory.getLog(CRNN.class);
    /**
     * This is an instance field initializer, so it runs before the constructor body and is ready
     * when the block creators read labels from it. A missing crnn bundle throws
     * MissingResourceException at construction.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("crnn", BundleControl.getAppBundleControl());

    public CRNN() {
        // Passing null makes the other constructor take charset, location, org and user from
        // EpbSharedObjects.
        this(null);
    }

    public CRNN(ApplicationHome sourceApplicationHome) {
        // Each of charset, location, org and user comes from the source home when one is given,
        // otherwise from EpbSharedObjects. The first argument is always the simple class name,
        // whatever the source home holds.
        applicationHome =
                new ApplicationHome(
                CRNN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());

        // Each setting is read once here. A null value or any value other than "N" enables the
        // optional block, so only an explicit "N" turns it off. KITITEM is tested again near the
        // end of the constructor.
        String kititemSetting = BusinessUtility.getSetting("KITITEM");
        String refSetting = BusinessUtility.getSetting("MASREF");
        String taxSetting = BusinessUtility.getSetting("MASTAX");
        
        // applicationHome is already set at this point, which every creator needs. Tax is created
        // before clearing, but the attach order below depends only on the addSubBlock calls.
        crnmasBlock = createCrnmasBlock();
        crnlineBlock = createCrnlineBlock();
        crnrefBlock = createCrnrefBlock();
        crntaxBlock = createCrntaxBlock();
        crnclrBlock = createCrnclrBlock();
        crnlineKitBlock = createCrnlineKitBlock();
        
        // The children are attached in this order: line, reference if enabled, clearing, tax if
        // enabled. For example, MASREF "N" and MASTAX null give line, clearing, tax.
        crnmasBlock.addSubBlock(crnlineBlock);
        if (refSetting == null || !"N".equals(refSetting)) {
            crnmasBlock.addSubBlock(crnrefBlock);
        }
        crnmasBlock.addSubBlock(crnclrBlock);
        if (taxSetting == null || !"N".equals(taxSetting)) {
            crnmasBlock.addSubBlock(crntaxBlock);
        }
        
        // Kit rows nest under the line block, not the header, so each kit row belongs to a line.
        if (kititemSetting == null || !"N".equals(kititemSetting)) {
            crnlineBlock.addSubBlock(crnlineKitBlock);
        }

        // The document is built only after the tree is complete, so it covers every attached
        // block.
        document = new Document(crnmasBlock);
        document.addValueContext(applicationHome);
        
        // Each registration takes only a field name and a privilege code, with no block given;
        // discNum, for instance, is registered once even though both the header and the line block
        // have it. Prices and totals mostly need SALEPRICE, while cost, minimum, retail and
        // transfer-cost fields have their own codes.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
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
        securityControl.registerPrivilege("beforeDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalNet", "SALEPRICE");
        securityControl.registerPrivilege("totalTax", "SALEPRICE");
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("grantTotal", "SALEPRICE");
        securityControl.registerPrivilege("homeTotalNet", "SALEPRICE");
        securityControl.registerPrivilege("homeTotalTax", "SALEPRICE");
        securityControl.registerPrivilege("homeGrandTotal", "SALEPRICE");
        // The security control is set before the view is built from the document.
        document.setSecurityControl(securityControl);
        
        // The loaded properties are used for the view and are also handed to the default input
        // action and to each transfer action.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        // The menus and components below are all installed onto this view after it is built.
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup;
        DocumentHelperFunctionGroup documentHelperFunctionGroup;
        DocumentBatchFunctionGroup documentBatchFunctionGroup;
        // Each integer array is passed straight to its group, and the group's actions are then
        // installed as a menu under the group's name.
        documentTransitionFunctionGroup =
                new DocumentTransitionFunctionGroup(documentView,
                new int[]{0, 1, 2, 3, 4, 5, 11, 12, 13});
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        documentHelperFunctionGroup =
                new DocumentHelperFunctionGroup(documentView,
                new int[]{1, 4, 6, 9, 10, 11, 12, 13, 14, 15, 16, 18});
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        documentBatchFunctionGroup =
                new DocumentBatchFunctionGroup(documentView,
                new int[]{0});
        DocumentViewBuilder.installMenu(documentView, documentBatchFunctionGroup.getName(), documentBatchFunctionGroup.getActions());
        // Shortcut actions go onto the header block with false as the last flag, while the single
        // actions below pass true.
        DocumentViewBuilder.installComponents(documentView, crnmasBlock,
                new DocumentShortcutFunctionGroup(documentView).getActions(), false);
        // This input action is placed on the header but is given the line block and the key
        // "CRNN".
        DocumentViewBuilder.installComponent(documentView, crnmasBlock,
                new DefaultInputAction(documentView, crnlineBlock, appConfig, "CRNN"), true);
        
        // TransferFrom
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 1))) {
            // Only an exact "Y" for TRANSFER slot 1 installs this action; null or any other value
            // leaves it out. This is the reverse of the block settings above, where null enables.
            DocumentViewBuilder.installComponent(documentView, crnmasBlock,
                    new TransferFromRncAction(documentView, appConfig), true);
        }
        // The same exact-"Y" rule applies, checked for TRANSFER slot 2.
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 2))) {
            DocumentViewBuilder.installComponent(documentView, crnmasBlock,
                    new TransferFromInvAction(documentView, appConfig), true);
        }
        // The same exact-"Y" rule applies, checked for TRANSFER slot 3.
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 3))) {
            DocumentViewBuilder.installComponent(documentView, crnmasBlock,
                    new TransferFromCrnrAction(documentView, appConfig), true);
        }
        // The same exact-"Y" rule applies, checked for TRANSFER slot 4.
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 4))) {
            DocumentViewBuilder.installComponent(documentView, crnmasBlock,
                    new TransferFromDoAction(documentView, appConfig), true);
        }
        // This transfer action and the next one are installed unconditionally, with no TRANSFER
        // setting checked.
        DocumentViewBuilder.installComponent(documentView, crnmasBlock,
                new TransferFromArapdtlAction(documentView, appConfig), true);
        DocumentViewBuilder.installComponent(documentView, crnmasBlock,
                new TransferFromOinvmasAction(documentView, appConfig), true);
        
        // Stock Quantity
        Action stockQuantityAction = new StockQuantityAction(documentView, crnlineBlock);
        // The same Action instance serves as both the line component and the menu item, so both
        // entries share one object and its state.
        DocumentViewBuilder.installComponent(documentView, crnlineBlock, stockQuantityAction);
        DocumentViewBuilder.installMenuItem(documentView, crnlineBlock, new Action[] {stockQuantityAction});

        // Stock Quantity For Kit
        if (kititemSetting == null || !"N".equals(kititemSetting)) {
            // This reuses the KITITEM value read at the start of the constructor, so the kit stock
            // quantity action is present exactly when the kit block was nested under the lines.
            Action stockQuantityActionForKit = new StockQuantityAction(documentView, crnlineKitBlock);
            DocumentViewBuilder.installComponent(documentView, crnlineKitBlock, stockQuantityActionForKit);
            DocumentViewBuilder.installMenuItem(documentView, crnlineKitBlock, new Action[] {stockQuantityActionForKit});
        }

    }
}
