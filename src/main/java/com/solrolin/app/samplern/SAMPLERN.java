/*
 * Assembles a data-entry document with up to four record blocks, builds its window, and then
 * serves requests to open or add documents in it. The constructor fixes the session identity in
 * applicationHome and builds the header, line, reference and kit blocks through the create
 * methods. It links them into a tree whose shape depends on the MASREF and KITITEM settings, and
 * wraps the header in a Document guarded by a field privilege map. It then builds the view from
 * the app config and installs menus, shortcuts and line actions on it. Blocks, document and view
 * are final fields built once, and close and action only use what the constructor built.
 */
package com.solrolin.app.samplern;

import com.bririren.beans.Csaccmas;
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
import com.bririren.pst.entity.Dlycode;
import com.bririren.pst.entity.Dlytype;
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
import com.bririren.pst.entity.Samplerline;
import com.bririren.pst.entity.SamplerlineKit;
import com.bririren.pst.entity.Samplermas;
import com.bririren.pst.entity.Samplerref;
import com.bririren.pst.entity.Sampletype;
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
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.validator.LegacyDocumentLineRelatedInformationValidator;
import com.solrolin.epbtls.framework.validator.PluIdValidator;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The lifecycle callbacks from AbstractApplication are answered from state fixed in the
 * constructor, and none of the getters builds anything lazily.
 */
public class SAMPLERN extends AbstractApplication {
    
    /**
     * The app code of this home is the simple class name. Its charset, location, org and user come
     * from the source home, or from the shared session objects when there is none.
     */
    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }
    
    public View getApplicationView() {
        return this.documentView;
    }
    
    /**
     * Each call returns a fresh array with the header block first, then the line, reference and
     * kit blocks. All four are listed even when MASREF or KITITEM kept the reference or kit block
     * out of the document tree.
     */
    public Block[] getBlocks() {
        return new Block[] {
            this.samplermasBlock,
            this.samplerlineBlock,
            this.samplerrefBlock,
            this.samplerlineKitBlock
        };
    }
    
    /**
     * The close condition is not consulted. Success returns 0, and any Throwable, errors included,
     * is logged against this application and turned into 1 instead of being thrown on.
     */
    public int close(final int closeCondition) {
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }
    
    /**
     * Dispatches on the runtime type of the context and always returns null. Any other context
     * type, or null, fails both instanceof tests and is ignored.
     */
    public ValueContext action(final ValueContext valueContext) {
        if (valueContext instanceof OpenDocumentActionValueContext) {
            final OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;

            // A source compound view takes precedence, so when both it and sample beans are
            // present the beans are ignored, and when both are null nothing is opened. Position
            // and edit flag are passed on unchanged in either branch.
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {           
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            final AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext; 
            // Adding uses only the source compound view, and its null-ness is not checked here, so
            // the document receives whatever the context holds.
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }        

        return null;
    }    

    /**
     * Configures the header block: defaults, transforms, value lists, read-only and required
     * fields, foreign-key checks, automators, form groups and pairs. It reads applicationHome and
     * bundle, so it may only run once both are set, which the constructor ensures.
     */
    private Block createSamplermasBlock() {
        // The header is created with null as the second argument, where each child block passes
        // its own DBT class.
        final Block block = new Block(Samplermas.class, null);
        final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // Unlike the line and kit blocks, the header's home variable is explicitly initialized
        // with org, location, charset, user and app code before the defaults applier receives it.
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(new SamplermasDefaultsApplier(applicationHomeVariable));

        // The header transforms include separate delivery city, state, country and zone name marks
        // alongside the billing ones.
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
        block.addTransformSupport(PQMarks.Sampletype_SaletypeName());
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
        // The marks that start with an underscore name no entity, unlike Samplermas_AccType and
        // Samplermas_StatusFlg.
        block.addTransformSupport(SystemConstantMarks.Samplermas_AccType());
        block.addTransformSupport(SystemConstantMarks.Samplermas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        block.addTransformSupport(SystemConstantMarks._ReturnFlg());

        // Value lists are keyed by block field name. Billing and delivery fields share one list
        // per kind: countryId and dcountryId both use COUNTRY, and empId and empId2 both use EMP.
        block.registerLOVBean("custId", LOVBeanMarks.CSACCMAS2());        
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());        
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("termId", LOVBeanMarks.TERM());
        block.registerLOVBean("campaignId", LOVBeanMarks.CRMCAMPAIGN());
        block.registerLOVBean("saletypeId", LOVBeanMarks.SAMPLETYPE());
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

        // The ten analysis fields anaId1 to anaId10 each get the GLANAID list with the matching
        // number, and the line block registers the same ten.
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

        // Identity fields, every computed total, the home-currency totals and the completion
        // references are locked whatever the settings say.
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("totalDisc");        
        block.registerReadOnlyFieldName("totalNet");
        block.registerReadOnlyFieldName("totalTax");
        block.registerReadOnlyFieldName("grantTotal");
        block.registerReadOnlyFieldName("beforeDisc");
        block.registerReadOnlyFieldName("totalQty");
        block.registerReadOnlyFieldName("totalVolumn");
        block.registerReadOnlyFieldName("totalWeight");
        block.registerReadOnlyFieldName("totalRetail");
        block.registerReadOnlyFieldName("completeDocDate");
        block.registerReadOnlyFieldName("completeDocId");
        block.registerReadOnlyFieldName("completeSrcCode");
        block.registerReadOnlyFieldName("homeTotalNet");
        block.registerReadOnlyFieldName("homeTotalTax");
        block.registerReadOnlyFieldName("homeGrandTotal");
        block.registerReadOnlyFieldName("discNum");

        // Only the exact value "Y" keeps the billing address fields editable. Null, "N" or "y" all
        // lock billAddrKey, the address lines, phone, fax, postal code, and the city, state,
        // country and zone codes. The setting is read each time this method runs.
        final String billAddrSetting=BusinessUtility.getSetting("BILLADDR");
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

        // The required header fields are location, org, document date, tax code and rate, currency
        // code and rate, and discNum.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("taxId", 2));
        block.addValidator(new NotNullValidator("taxRate", 2));
        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        block.addValidator(new NotNullValidator("discNum", 2));

        // The two-name forms pair entity properties with block fields of other names. For example,
        // custId with orgId is looked up as Csaccmas csId with orgId, and empId2 is checked as
        // EpEmp empId with orgId. The checks that list orgId include the organization in the
        // lookup, while single-field ones such as projId do not.
        block.addValidator(new ForeignDatabaseValidator(Csaccmas.class, new String[]{"csId", "orgId"}, new String[]{"custId", "orgId"}, 2));        
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(Sbookmas.class, "bookId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, new String[]{"empId2", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Marking.class, new String[]{"marking", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Mlvessel.class, "vslId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[]{"termId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Crmcampaign.class, "campaignId", 2));
        block.addValidator(new ForeignDatabaseValidator(Trade.class, "tradeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Transport.class, "transportId", 2));
        block.addValidator(new ForeignDatabaseValidator(Sampletype.class, "sampletypeId", "saletypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Salescat1.class, "salescat1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Salescat2.class, "salescat2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Salescat3.class, "salescat3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));
        // The delivery codes are checked against the billing address tables: dcityId is looked up
        // as an EpCity cityId, and state, country and zone work the same way. consignmentStoreId
        // is checked as a Storemas storeId.
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "dcityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "dcountryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", "consignmentStoreId", 2));

        // The header uses the sales-document currency automator, and both account automators
        // receive the same custId, name and accType field triple.
        block.addAutomator(AutomatorMarks.CurrIdAutomatorForSalesDocument());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.DocDateAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.AccIdAutomatorForDocument("custId","name","accType"));
        block.addAutomator(AutomatorMarks.AccTypeAutomatorForDocument("custId","name","accType"));
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.MarkingAutomator());       
        block.addAutomator(AutomatorMarks.DlyAddrKeyAutomator());
        block.addAutomator(AutomatorMarks.BillAddrKeyAutomator());        
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.DcityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        block.addAutomator(AutomatorMarks.DstateIdAutomator());

        // Group captions come from the samplern bundle. A missing key makes getString throw
        // MissingResourceException, which aborts construction of the application.
        block.registerFormGroup("samplernGroup1", bundle.getString("SAMPLERN_GROUP_1"));
        block.registerFormGroup("samplernGroup2", bundle.getString("SAMPLERN_GROUP_2"));
        block.registerFormGroup("samplernGroup3", bundle.getString("SAMPLERN_GROUP_3"));
        block.registerFormGroup("samplernGroup4", bundle.getString("SAMPLERN_GROUP_4"));
        block.registerFormGroup("samplernGroup5", bundle.getString("SAMPLERN_GROUP_5"));
        block.registerFormGroup("samplernGroup6", bundle.getString("SAMPLERN_GROUP_6"));
        block.registerFormGroup("samplernGroup7", bundle.getString("SAMPLERN_GROUP_7"));

        // Each pair joins a code or key field with its partner field, for example currId with
        // currRate and discChr with discNum.
        block.registerFormPair("custId", "name");
        block.registerFormPair("currId", "currRate");
        block.registerFormPair("discChr", "discNum");
        block.registerFormPair("taxId", "taxRate");        
        block.registerFormPair("dlyAddrKey", "daddrName");
        block.registerFormPair("billAddrKey", "addrName");

        return block;
    }

    /**
     * Configures the sales line block the same way as the header. It adds a stock quantity pool,
     * settings-driven locks on quantity and price fields, and checks that relate lines to the
     * header. Its defaults applier gets a home variable built from applicationHome without the
     * extra initialization the header uses.
     */
    private Block createSamplerlineBlock() {
        final Block block = new Block(Samplerline.class, SamplerlineDBT.class);
        block.setDefaultsApplier(new SamplerlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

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
        block.addTransformSupport(PQMarks.Stkmas_IssueStkName());
        // The TmpQtydtl pool mark receives eleven field names, from atpQty to packQty, for this
        // block.
        block.setupTransformSupportPool(
            TransformSupportPoolBeanMarks.TmpQtydtl(
                new String[] {
                    "atpQty",
                    "atdQty",
                    "onhandQty",
                    "incomingQty",
                    "docReservedQty",
                    "docLocatedQty",
                    "docBackorderQty",
                    "inqcQty",
                    "lineMsg",
                    "colorMap",
                    "packQty"
                }
            )
        );
        block.addTransformSupport(SystemConstantMarks.Samplerline_LineType());
        block.addTransformSupport(SystemConstantMarks.Samplerline_UnitWeightUom());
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
        // pluId and stkId use the sales-input lists, while refStkId uses the customer stock list,
        // matching the StkmasCust check on refStkId further down.
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUST());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASSALESINPUT());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("projId",LOVBeanMarks.PROJMAS());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("taxId",LOVBeanMarks.OUTPUTTAX());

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
        block.registerLOVBean("issueStkId", LOVBeanMarks.STKMASINV());

        // When DISABLEUOMRATIO is missing or "N", uomRatio and stkQty stay editable; any other
        // value, such as "Y", locks both. The kit block repeats the same rule.
        final String disableUomRatio=BusinessUtility.getSetting("DISABLEUOMRATIO");
        if(disableUomRatio!=null && !"N".equals(disableUomRatio)){
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }
        // SLISTPRICE is read as a setting of STKMAS rather than of this application, so a separate
        // home variable with its home app code changed to STKMAS is used. A missing value or "Y"
        // leaves listPrice editable, while "N" or any other value locks it.
        final ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
        final String listpricechgSetting=EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "SLISTPRICE");
        if (listpricechgSetting!=null && !"Y".equals(listpricechgSetting)){
            block.registerReadOnlyFieldName("listPrice");
        }
        // Stock attribute ids, source-document references, record keys and computed line amounts
        // are always locked. taxRate is read-only on lines, whereas the header requires taxRate
        // and leaves it editable.
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("minPrice");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("completeFlg");
        block.registerReadOnlyFieldName("taxRate");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("srcDocId");

        block.registerReadOnlyFieldName("recKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("refRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("timeStamp");
        block.registerReadOnlyFieldName("lineTotalNet");
        block.registerReadOnlyFieldName("lineTotal");
        block.registerReadOnlyFieldName("lineTotalAftdisc");
        block.registerReadOnlyFieldName("lineTotalWithTax");
        block.registerReadOnlyFieldName("lineTax");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("packlistQty");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("retailNetPrice");
        block.registerReadOnlyFieldName("sampleiQty");

        // The required line fields are name, both quantities, list and net price, discNum, unit
        // weight and store.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));

        // PluIdValidator is given PLUMASSALECUST, the same list that is registered for pluId
        // above.
        block.addValidator(new PluIdValidator("PLUMASSALECUST"));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId","deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"orgId","empId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // The chosen uom is checked as a Stkuom uomId, and uomId is checked as well, so both units
        // must exist.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"orgId","accId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId","taxId"}, 2));

        block.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));
        // Attribute checks have two tiers. stkattr1 and stkattr2 must exist for the line's stkId,
        // stkattr3 to stkattr5 must exist under their attribute ids, and each attribute id must
        // exist in its own table.
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId","stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId","stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasCust.class, "stkIdCust", "refStkId", 2));

        // These three validators relate the line's storeId, pluId and stkId to the Samplermas
        // header entity.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Samplermas.class,"storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Samplermas.class,"pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Samplermas.class,"stkId"));

        // The line automators start with stock and PLU, then prices and discount, then unit
        // quantity, unit, ratio and stock quantity, followed by tax, currency, line type, name and
        // attributes. Unlike the header, lines use the plain CurrIdAutomator.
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
     * The reference block only locks its two parent keys and has no defaults, lists, validators or
     * automators.
     */
    private Block createSamplerrefBlock() {
        final Block block = new Block(Samplerref.class, SamplerrefDBT.class);
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        return block;
    }

    /**
     * Mirrors the line block for kit components, but without the account, department, project,
     * employee, delivery, tax and analysis fields and their checks. It is always built, even when
     * KITITEM keeps it out of the document tree.
     */
    private Block createSamplerlineKitBlock() {
        final Block block = new Block(SamplerlineKit.class, SamplerlineKitDBT.class);
        block.setDefaultsApplier(new SamplerlineKitDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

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
        // Only the kit block adds the Epappcharset_SrcCodeName transform. It has no TmpQtydtl pool
        // and none of the completion or kit price and quantity flag marks the line block carries.
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(SystemConstantMarks.Samplerline_LineType());
        block.addTransformSupport(SystemConstantMarks.Samplerline_UnitWeightUom());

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

        // The same DISABLEUOMRATIO and SLISTPRICE rules as for lines apply here, with both
        // settings read again instead of shared.
        final String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if(disableUomRatio!=null && !"N".equals(disableUomRatio)){
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }
        final ApplicationHomeVariable modifiedApplicationHomeVariable=new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
        final String listpricechgSetting=EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable,"SLISTPRICE");
        if(listpricechgSetting!=null && !"Y".equals(listpricechgSetting)){
            block.registerReadOnlyFieldName("listPrice");
        }
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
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
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId","stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId","stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasCust.class, "stkIdCust", "refStkId", 2));

        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Samplermas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Samplermas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Samplermas.class, "stkId"));

        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        block.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());
        // The kit block has no tax or currency automator, so line type follows straight after
        // stock quantity.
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
     * Used only by close, to record failures during view cleanup.
     */
    private static final Log LOG = LogFactory.getLog(SAMPLERN.class);

    /**
     * This field initializer runs before the constructor body, so the bundle is ready when
     * createSamplermasBlock reads the group captions.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("samplern", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final Block samplermasBlock;
    private final Block samplerlineBlock;
    private final Block samplerrefBlock;
    private final Block samplerlineKitBlock;
    /**
     * The document is rooted at the header block, and action opens and adds documents through it.
     */
    private final Document document;
    /**
     * The view is built from the document and app config, and close cleans it up.
     */
    private final View documentView;
    
    /**
     * Without a source home, every identity value comes from the shared session objects.
     */
    public SAMPLERN() {
        this(null);
    }
    
    /**
     * Each identity value comes from the source home when one is given, otherwise from
     * EpbSharedObjects. The app code is always the simple class name, SAMPLERN.
     */
    public SAMPLERN(final ApplicationHome sourceApplicationHome) {
        applicationHome = new ApplicationHome(
            SAMPLERN.class.getSimpleName(),
            sourceApplicationHome == null ? EpbSharedObjects.getCharset(): sourceApplicationHome.getCharset(),
            sourceApplicationHome == null ? EpbSharedObjects.getLocId(): sourceApplicationHome.getLocId(),
            sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
            sourceApplicationHome == null ? EpbSharedObjects.getUserId(): sourceApplicationHome.getUserId());
        // Both settings are read once. kititemSetting is tested again at the end to decide on the
        // kit stock action, so kit membership and the kit action always agree.
        final String kititemSetting=BusinessUtility.getSetting("KITITEM");
        final String refSetting=BusinessUtility.getSetting("MASREF");
        // The blocks must be built after applicationHome is assigned, because every create method
        // reads it.
        samplermasBlock = createSamplermasBlock();
        samplerlineBlock = createSamplerlineBlock();
        samplerrefBlock = createSamplerrefBlock();
        samplerlineKitBlock = createSamplerlineKitBlock();
        // Lines are always a sub-block of the header. The reference block is attached unless
        // MASREF is exactly "N", and a missing setting attaches it.
        samplermasBlock.addSubBlock(samplerlineBlock);
        if(refSetting==null || !"N".equals(refSetting))
        {
            samplermasBlock.addSubBlock(samplerrefBlock);
        }
        
        // child kit lines are not allowed when the KITITEM setting is N
        if(kititemSetting==null || !"N".equals(kititemSetting))
        {
            // Kits hang under the lines, not under the header. A missing KITITEM setting attaches
            // them.
            samplerlineBlock.addSubBlock(samplerlineKitBlock);
        }
        
        document = new Document(samplermasBlock);
        // The document receives the same home instance from which the blocks' home variables were
        // built.
        document.addValueContext(applicationHome);

        // Privileges are keyed by field name alone, with no block named. discNum, for instance, is
        // a field of the header, line and kit blocks but is registered only once.
        final DefaultSecurityControl securityControl = new DefaultSecurityControl();
        
        // Most amount fields need SALEPRICE. listPrice and pbPrice need LISTPRICE, retailNetPrice
        // and totalRetail need RETAILPRICE, and costPrice, minPrice and trnCostPrice each have
        // their own code.
        securityControl.registerPrivilege(
            "discNum",
                    "SALEPRICE");
        securityControl.registerPrivilege(
            "discChr",
                    "SALEPRICE");
        securityControl.registerPrivilege(
            "listPrice",
                    "LISTPRICE");
        securityControl.registerPrivilege(
            "netPrice",
                    "SALEPRICE");
        securityControl.registerPrivilege(
            "retailNetPrice",
                    "RETAILPRICE");
        securityControl.registerPrivilege(
            "costPrice",
                    "COSTPRICE");
        securityControl.registerPrivilege(
            "minPrice",
                    "MINPRICE");
        securityControl.registerPrivilege(
            "lineTotal",
                    "SALEPRICE");
        securityControl.registerPrivilege(
            "lineTotalAftdisc",
                    "SALEPRICE");
        securityControl.registerPrivilege(
            "lineTotalNet",
                    "SALEPRICE");
        securityControl.registerPrivilege(
            "lineTotalWithTax",
                    "SALEPRICE");
        securityControl.registerPrivilege(
            "lineTax",
                    "SALEPRICE");
        securityControl.registerPrivilege(
            "trnCostPrice",
                    "TRNCOSTPRICE");
        securityControl.registerPrivilege(
            "pbPrice",
                    "LISTPRICE");
        securityControl.registerPrivilege(
            "beforeDisc",
                    "SALEPRICE");
        securityControl.registerPrivilege(
            "totalDisc",
                    "SALEPRICE");
        securityControl.registerPrivilege(
            "totalNet",
                    "SALEPRICE");
        securityControl.registerPrivilege(
            "totalTax",
                    "SALEPRICE");
        securityControl.registerPrivilege(
            "totalRetail",
                    "RETAILPRICE");
        securityControl.registerPrivilege(
            "grantTotal",
                    "SALEPRICE");
        securityControl.registerPrivilege(
            "homeTotalNet",
                    "SALEPRICE");
        securityControl.registerPrivilege(
            "homeTotalTax",
                    "SALEPRICE");
        securityControl.registerPrivilege(
            "homeGrandTotal",
                    "SALEPRICE");
        
        // The security control is set before the view is built from the document.
        document.setSecurityControl(securityControl);
        
        // The app config is loaded once and shared by the view builder and by the input and
        // transfer actions.
        final Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // Each function group receives its int array as given, and the values are read by the
        // group classes themselves.
        final DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(
                documentView, new int[]{
                    0,
                    1,
                    2,
                    3,
                    4,
                    5,
                    11,
                    12,
                    13
                });
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());

        final DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{
                1,
                6,
                10,
                11,
                12,
                13,
                14,
                15,
                16,
                18});
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());

        final DocumentBatchFunctionGroup documentBatchFunctionGroup = new DocumentBatchFunctionGroup(documentView, new int[]{
                0}
        );
        DocumentViewBuilder.installMenu(documentView, documentBatchFunctionGroup.getName(), documentBatchFunctionGroup.getActions());

        // Shortcut actions are installed on the header block's components with false as the last
        // flag, whereas the input and transfer actions below pass true.
        DocumentViewBuilder.installComponents(documentView, samplermasBlock, (new DocumentShortcutFunctionGroup(documentView)).getActions(), false);
        
        // The input action targets the line block but is installed on the header block's
        // components, with the app code SAMPLERN and the shared config.
        DocumentViewBuilder.installComponent(documentView, samplermasBlock, new DefaultInputAction(documentView, samplerlineBlock, appConfig, "SAMPLERN"), true);

        // TransferFromDoAction is installed only when the TRANSFER setting for this app, location
        // and org is exactly "Y"; a missing value leaves it out.
        if("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 1))) {
            DocumentViewBuilder.installComponent(documentView, samplermasBlock, new TransferFromDoAction(documentView, samplermasBlock, appConfig), true);
        }

        // TRANSFERHANDHOLD is looked up with the whole home, and again only an exact "Y" installs
        // the action.
        if("Y".equals(
            BusinessUtility.getAppSetting(applicationHome, "TRANSFERHANDHOLD")
        )){
            DocumentViewBuilder.installComponent(
                    documentView, samplermasBlock, new TransferFromHandholdAction(documentView, appConfig), true);
        }
        
        // One action instance serves both the line block's component and its menu item, so both
        // trigger the same object.
        final Action stockQuantityAction = new StockQuantityAction(documentView,samplerlineBlock);
        EnquiryViewBuilder.installComponent(documentView,samplerlineBlock, stockQuantityAction);
        EnquiryViewBuilder.installMenuItem(
            documentView,
            samplerlineBlock,
            new Action[]{stockQuantityAction});
        
        // Reuses the KITITEM value read at the start, so the kit stock action exists exactly when
        // the kit block is under the lines. It is installed through DocumentViewBuilder, while the
        // line action goes through EnquiryViewBuilder.
        if(kititemSetting==null || !"N".equals(kititemSetting))
        {
            final Action stockQuantityActionForKit = new StockQuantityAction(documentView,samplerlineKitBlock);
            DocumentViewBuilder.installComponent(documentView, samplerlineKitBlock, stockQuantityActionForKit);
            DocumentViewBuilder.installMenuItem(
                documentView,
                samplerlineKitBlock,
                new Action[]{stockQuantityActionForKit});
        }
    }

}
