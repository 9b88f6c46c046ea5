/*
 * Assembles a document-entry screen whose header record (Rncrmas) owns line records, which in turn
 * can own kit and batch records, with a separate reference block hung off the header. The
 * constructor first fixes the ApplicationHome. It then builds each Block with field-name
 * transforms, lookup lists, read-only fields, validators and automators, and links the blocks into
 * a tree according to the KITITEM, MASREF and MASBATCH settings. It wraps the header block in a
 * Document guarded by a field-to-privilege security control, builds the view, and only then
 * installs menus and actions on it. Afterwards action() routes open and add requests into that
 * Document, and close() releases the view.
 */
package com.solrolin.app.rncrn;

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
import com.bririren.pst.entity.Rncrline;
import com.bririren.pst.entity.RncrlineBatch;
import com.bririren.pst.entity.RncrlineKit;
import com.bririren.pst.entity.Rncrmas;
import com.bririren.pst.entity.Rncrref;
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
 * Each instance owns one ApplicationHome, five Blocks, one Document and one View, all final and
 * set in the constructor, so the settings that shape the blocks are read once per instance and a
 * later change of a setting such as KITITEM shows only in a new instance.
 */
public class RNCRN extends AbstractApplication {

    /**
     * Returns the home built in the constructor, not the source home passed in; its user,
     * location, organisation and charset were copied from that source or from EpbSharedObjects.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    /**
     * Returns the view built by DocumentViewBuilder in the constructor, the same object close()
     * cleans up.
     */
    public View getApplicationView() {
        return documentView;
    }

    /**
     * Lists all five blocks in a fixed order, header first, even when the constructor left the
     * reference, kit or batch block out of the sub-block tree because its setting was "N".
     */
    public Block[] getBlocks() {
        return new Block[] { rncrmasBlock, rncrlineBlock, rncrrefBlock, rncrlineKitBlock, rncrlineBatchBlock };
    }

    /**
     * The closeCondition argument is not read. Returns 0 when cleanup finishes and 1 when it
     * throws; anything thrown, errors included, is logged and not passed on, so a caller learns of
     * a failure only through the status code.
     */
    public int close(int closeCondition) {
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            // The instance itself is logged as the message and the throwable as the cause.
            LOG.error(this, throwable);
            return 1;
        }
    }

    /**
     * Dispatches on the runtime type of the context. For an open request the source compound view
     * wins over sample beans when both are set, and nothing is opened when both are null; an add
     * request always hands its compound view to addDocument. Any other context type is ignored,
     * and the result is null in every case, so callers get no value back from this method.
     */
    public ValueContext action(ValueContext valueContext) {
        // instanceof is false for null, so a null context falls through both branches and simply
        // yields null.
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
     * Builds the header block. It reads applicationHome and bundle, so it may run only after both
     * are set, which the constructor order and the field initializer ensure. Unlike the child
     * blocks, it passes null as the block's second class.
     */
    private Block createRncrmasBlock() {
        Block block = new Block(Rncrmas.class, null);
        // The variable is seeded from the home and then explicitly filled with organisation,
        // location, charset, user and app code before the defaults applier receives it; the line
        // and kit blocks hand their appliers a variable built from the home without this extra
        // call.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(new RncrmasDefaultsApplier(applicationHomeVariable));
        // Name transforms for the header's code fields; the delivery-side city, country, state and
        // zone get their own transforms beside the plain ones, matching the paired lookup and
        // validator entries further down.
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
        block.addTransformSupport(PQMarks.Storemas_ConsignmentStoreName());
        block.addTransformSupport(PQMarks.PosReturnMas_Name());
        // Flag fields such as status, print, consignment, completion and tax use system-constant
        // transforms rather than table-name transforms.
        block.addTransformSupport(SystemConstantMarks.Rncrmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());
        block.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        block.addTransformSupport(SystemConstantMarks._TtCompletFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        // Lookup lists are registered by field name, and one lookup bean can serve several fields:
        // CUSTOMERADDR serves both address keys, COUNTRY, CITY, STATE and ZONE each serve a
        // billing and a delivery field, and EMP serves both empId and empId2.
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMEREDIT());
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
        block.registerLOVBean("dlyAddrKey", LOVBeanMarks.CUSTOMERADDR());
        block.registerLOVBean("billAddrKey", LOVBeanMarks.CUSTOMERADDR());   
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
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
        block.registerLOVBean("consignmentStoreId", LOVBeanMarks.STORECONSIGNMENTCUST());
        block.registerLOVBean("returnId", LOVBeanMarks.POSRETURNMAS());
        // These read-only registrations apply whatever the settings are; the setting checks below
        // only ever add to this list, never take a field off it.
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("printFlg");
        block.registerReadOnlyFieldName("ttCompletFlg");
        block.registerReadOnlyFieldName("ttCompletDate");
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
        block.registerReadOnlyFieldName("completeDocDate");
        block.registerReadOnlyFieldName("completeDocId");
        block.registerReadOnlyFieldName("completeSrcCode");
        block.registerReadOnlyFieldName("homeTotalNet");
        block.registerReadOnlyFieldName("homeTotalTax");
        block.registerReadOnlyFieldName("homeGrandTotal");
        block.registerReadOnlyFieldName("discNum");
        // BILLADDR is read from the general settings: any value other than exactly "Y", null
        // included, locks the billing address key and every billing address field. For example,
        // "N" or an unset value leaves these thirteen fields read-only, while "Y" leaves them
        // editable.
        String billAddrSetting = BusinessUtility.getSetting("BILLADDR");
            if (!"Y".equals(billAddrSetting)){ 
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
            // CHANGEPRICE is read per application, unlike BILLADDR. Only when it is exactly "Y" is
            // the privilege checked, for this user and location under the code "RNCR"; a user
            // without it gets discChr and lumpsumDisc locked. With the setting null or any other
            // value, both fields keep whatever state the rest of the block gives them.
            String changePriceSetting = BusinessUtility.getAppSetting(applicationHome,"CHANGEPRICE");
            if(changePriceSetting!=null&&"Y".equals(changePriceSetting)){
                boolean changePricePri = BusinessUtility.checkPrivilege(applicationHome.getUserId(),applicationHome.getLocId(),"RNCR", "CHANGEPRICE");
                if(!changePricePri){
                    block.registerReadOnlyFieldName("discChr");
                    block.registerReadOnlyFieldName("lumpsumDisc");
                }
                
            }
        // Header fields that must hold a value. discNum is both required here and read-only above,
        // so its value has to come from code such as the defaults applier or an automator rather
        // than from typing.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("taxId", 2));
        block.addValidator(new NotNullValidator("taxRate", 2));
        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        // Customer and several other checks use a composite key that includes orgId, so the same
        // code under another organisation does not pass; single-name checks such as Projmas look
        // at the one field only.
        block.addValidator(new ForeignDatabaseValidator(Customer.class, new String[] { "custId", "orgId" }, 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(Sbookmas.class, "bookId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[] { "deptId", "orgId" }, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[] { "empId", "orgId" }, 2));
        // The second name list applies the same employee-and-organisation check to empId2, paired
        // with the entity's empId and orgId.
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[] { "empId", "orgId" },
                                                        new String[] { "empId2", "orgId" }, 2));
        block.addValidator(new ForeignDatabaseValidator(Marking.class, new String[] { "marking", "orgId" }, 2));
        block.addValidator(new ForeignDatabaseValidator(Mlvessel.class, "vslId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[] { "termId", "orgId" }, 2));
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
        // These four reuse the city, state, country and zone checks for the delivery-side fields,
        // pairing each d-prefixed field with the entity's own key name; the consignment store
        // check below pairs consignmentStoreId with Storemas's storeId the same way.
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "dcityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "dcountryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", "consignmentStoreId", 2));
        block.addValidator(new LegacyDocumentHeadRelatedInformationValidator("custId", null, null));
        // The header registers CurrIdAutomatorForSalesDocument, whereas the line block registers
        // the plain CurrIdAutomator; both address keys and the billing and delivery city and state
        // each get their own automator, but country and zone get none.
        block.addAutomator(AutomatorMarks.CurrIdAutomatorForSalesDocument());
        block.addAutomator(AutomatorMarks.TermIdAutomator());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.DocDateAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.CustIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.MarkingAutomator());
        block.addAutomator(AutomatorMarks.DlyAddrKeyAutomator());
        block.addAutomator(AutomatorMarks.BillAddrKeyAutomator());
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        block.addAutomator(AutomatorMarks.DcityIdAutomator());
        block.addAutomator(AutomatorMarks.DstateIdAutomator());
        // Form group captions come from the rncrn bundle; an absent key makes getString throw
        // MissingResourceException, which aborts construction of the whole application.
        block.registerFormGroup("rncrnGroup1", bundle.getString("RNCRN_GROUP_1"));
        block.registerFormGroup("rncrnGroup2", bundle.getString("RNCRN_GROUP_2"));
        block.registerFormGroup("rncrnGroup3", bundle.getString("RNCRN_GROUP_3"));
        block.registerFormGroup("rncrnGroup4", bundle.getString("RNCRN_GROUP_4"));
        block.registerFormGroup("rncrnGroup5", bundle.getString("RNCRN_GROUP_5"));
        block.registerFormGroup("rncrnGroup6", bundle.getString("RNCRN_GROUP_6"));
        block.registerFormGroup("rncrnGroup7", bundle.getString("RNCRN_GROUP_7"));
        // Pairs each code field with the field shown beside it, such as custId with name and
        // currId with currRate; the two address pairs match the lookups registered for dlyAddrKey
        // and billAddrKey.
        block.registerFormPair("custId","name");        
        block.registerFormPair("currId", "currRate");
        block.registerFormPair("discChr", "discNum");
        block.registerFormPair("taxId", "taxRate");
        block.registerFormPair("dlyAddrKey", "daddrName");
        block.registerFormPair("billAddrKey", "addrName");
        return block;
    }

    /**
     * Builds the line block, which the constructor attaches under the header in every
     * configuration. It reads applicationHome and several settings, so each instance captures
     * those settings only at construction.
     */
    private Block createRncrlineBlock() {
        // Child blocks pass a DBT class as the second argument, whereas the header block passes
        // null.
        Block block = new Block(Rncrline.class, RncrlineDBT.class);
        block.setDefaultsApplier(new RncrlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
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
        // Eight transient quantity and display names, atpQty through packQty, are supplied through
        // one TmpQtydtl pool instead of separate transforms; the kit block sets up no such pool.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[] { "atpQty", "atdQty", "onhandQty", "incomingQty", "inqcQty", "lineMsg", "colorMap", "packQty" }));
        block.addTransformSupport(SystemConstantMarks.Rncrline_LineType());
        block.addTransformSupport(SystemConstantMarks.Rncrline_UnitWeightUom());
        // The kit price and kit quantity flag transforms appear only on the line block, not on the
        // kit block.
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
        block.registerLOVBean("refStkId",LOVBeanMarks.STKMASCUST());
        // DISABLEUOMRATIO works the other way round from BILLADDR: null or "N" leaves uomRatio and
        // stkQty editable, while any other value, such as "Y", locks both.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }
        // SLISTPRICE belongs to the STKMAS application, so it is read through a fresh home
        // variable whose app code is overridden, leaving the block's own home unchanged. A null
        // value leaves listPrice editable; any value other than "Y" locks it.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
        String listpricechgSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "SLISTPRICE");
        if (listpricechgSetting != null && !"Y".equals(listpricechgSetting)) {
            block.registerReadOnlyFieldName("listPrice");
        }
        // Repeats the header's CHANGEPRICE rule for line prices. listPrice may already be locked
        // by SLISTPRICE; registering it again covers the case where SLISTPRICE allowed editing but
        // the user lacks the RNCR CHANGEPRICE privilege.
        String changePriceSetting = BusinessUtility.getAppSetting(applicationHome,"CHANGEPRICE");
        if(changePriceSetting!=null&&"Y".equals(changePriceSetting)){
            boolean changePricePri = BusinessUtility.checkPrivilege(applicationHome.getUserId(),applicationHome.getLocId(),"RNCR", "CHANGEPRICE");
            if(!changePricePri){
                block.registerReadOnlyFieldName("listPrice");
                block.registerReadOnlyFieldName("discChr");
                block.registerReadOnlyFieldName("netPrice");
            }
        }
        // Computed totals, source-document links, record keys and the timestamp stay read-only
        // under every setting; discNum is again both read-only and required, so its value must be
        // filled by code.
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
        block.registerReadOnlyFieldName("completeFlg");
        block.registerReadOnlyFieldName("rncQty");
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
        block.registerReadOnlyFieldName("srcDocDate");
        block.registerReadOnlyFieldName("doDate");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("retailNetPrice");
        // Required line fields; the kit block checks exactly the same eight.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        // The PLU check names the same list, PLUMASSALECUST, as the pluId lookup registered above,
        // so the two should be kept in step when either changes.
        block.addValidator(new PluIdValidator("PLUMASSALECUST"));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[] { "orgId", "deptId" }, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[] { "orgId", "empId" }, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // Units are checked twice: the entered uom is paired with Stkuom's uomId, and the line's
        // own uomId is checked under its own name.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[] { "orgId", "accId" }, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[] { "orgId", "taxId" }, 2));
        block.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        // The delivery zone reuses EpZone's key through dlyzoneId, the field the ZONE lookup
        // serves on this block.
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));
        // Attributes 1 and 2 are checked against the item through stkId plus the value, while
        // attributes 3 to 5 are checked against detail tables keyed by the attribute id plus the
        // value; the five attribute ids themselves are checked afterwards.
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[] { "stkId", "stkattr1" }, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[] { "stkId", "stkattr2" }, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[] { "stkattr3Id", "stkattr3" }, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[] { "stkattr4Id", "stkattr4" }, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[] { "stkattr5Id", "stkattr5" }, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        // refStkId is checked against StkmasCust under the entity name stkIdCust, matching the
        // STKMASCUST lookup on the same field.
        block.addValidator(new ForeignDatabaseValidator(StkmasCust.class,"stkIdCust","refStkId",2));
        // Three legacy validators tie storeId, pluId and stkId to the Rncrmas header class; the
        // kit block registers the same three.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Rncrmas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Rncrmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Rncrmas.class, "stkId"));
        // The kit block registers this same list in the same order except TaxIdAutomator and
        // CurrIdAutomator, which only the line block has.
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
     * The reference block carries only its two link keys as read-only fields, with no defaults
     * applier, lookups or validators; it joins the tree only when MASREF allows.
     */
    private Block createRncrrefBlock() {
        Block block = new Block(Rncrref.class, RncrrefDBT.class);
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        return block;
    }

    /**
     * Builds the kit block, which mirrors the line block's price, unit, attribute and stock checks
     * but has no account, tax, department, project, delivery or analysis lookups, and adds a
     * source-code name transform. It is attached under the line block only when KITITEM is not
     * "N".
     */
    private Block createRncrlineKitBlock() {
        Block block = new Block(RncrlineKit.class, RncrlineKitDBT.class);
        // Kit defaults come from their own applier, built like the line's from a fresh home
        // variable without the header's initialize call.
        block.setDefaultsApplier(new RncrlineKitDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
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
        block.addTransformSupport(SystemConstantMarks.Rncrline_LineType());
        block.addTransformSupport(SystemConstantMarks.Rncrline_UnitWeightUom());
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
        // The same three setting rules as the line block follow: DISABLEUOMRATIO, SLISTPRICE under
        // STKMAS, and CHANGEPRICE with the RNCR privilege, applied to this block's fields.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
        String listpricechgSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "SLISTPRICE");
        if (listpricechgSetting != null && !"Y".equals(listpricechgSetting)) {
            block.registerReadOnlyFieldName("listPrice");
        }
        String changePriceSetting = BusinessUtility.getAppSetting(applicationHome,"CHANGEPRICE");
        if(changePriceSetting!=null&&"Y".equals(changePriceSetting)){
            boolean changePricePri = BusinessUtility.checkPrivilege(applicationHome.getUserId(),applicationHome.getLocId(),"RNCR", "CHANGEPRICE");
            if(!changePricePri){
                block.registerReadOnlyFieldName("listPrice");
                block.registerReadOnlyFieldName("discChr");
                block.registerReadOnlyFieldName("netPrice");
            }
        }
        // Compared with the line block's fixed read-only list, this one leaves out completeFlg,
        // rncQty, taxRate, recKey and doDate, so those are not locked on kit rows.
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
        block.registerReadOnlyFieldName("refRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("timeStamp");
        block.registerReadOnlyFieldName("lineTotalNet");
        block.registerReadOnlyFieldName("lineTotal");
        block.registerReadOnlyFieldName("lineTotalAftdisc");
        block.registerReadOnlyFieldName("lineTotalWithTax");
        block.registerReadOnlyFieldName("lineTax");
        block.registerReadOnlyFieldName("srcDocDate");
        block.registerReadOnlyFieldName("retailNetPrice");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        // The same eight required fields as the line block.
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
        // The employee check is kept here although this block registers no employee lookup.
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[] { "orgId", "empId" }, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[] { "stkId", "stkattr1" }, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[] { "stkId", "stkattr2" }, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[] { "stkattr3Id", "stkattr3" }, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[] { "stkattr4Id", "stkattr4" }, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[] { "stkattr5Id", "stkattr5" }, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasCust.class,"stkIdCust","refStkId",2));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Rncrmas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Rncrmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Rncrmas.class, "stkId"));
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
     * Builds the batch block, which holds only units and quantities: two required quantities, the
     * unit checks, and the plain unit automators instead of the ForDocument ones used on the line
     * and kit blocks. Its defaults applier takes no home variable.
     */
    private Block createRncrlineBatchBlock() {
        Block block = new Block(RncrlineBatch.class, RncrlineBatchDBT.class);
        block.setDefaultsApplier(new RncrlineBatchDefaultsApplier());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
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
     * Static, so one logger serves every instance; only close() writes to it.
     */
    private static final Log LOG = LogFactory.getLog(RNCRN.class);
    /**
     * Instance field initializers run before the constructor body, so this bundle is loaded before
     * createRncrmasBlock reads group captions from it. If no rncrn bundle is found, getBundle
     * throws MissingResourceException and no instance is created.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("rncrn", BundleControl.getAppBundleControl());
    /**
     * Assigned first in the constructor; every create method reads it, so it must be set before
     * any of them is called.
     */
    private final ApplicationHome applicationHome;
    /**
     * The header block is the root handed to Document; the other blocks reach the document only
     * through addSubBlock.
     */
    private final Block rncrmasBlock;
    /**
     * Each child block is always built, but whether the reference, kit and batch blocks join the
     * tree depends on settings.
     */
    private final Block rncrlineBlock;
    private final Block rncrrefBlock;
    private final Block rncrlineKitBlock;
    private final Block rncrlineBatchBlock;
    /**
     * Wraps the header block tree together with the security control; documentView is built from
     * it and then receives every menu and action.
     */
    private final Document document;
    private final View documentView;

    /**
     * Delegates with a null source, so user, location, organisation and charset come from
     * EpbSharedObjects.
     */
    public RNCRN() {
        this(null);
    }

    /**
     * The steps run in a required order: home, then blocks, then sub-block links, then the
     * Document and its security, then the view, and only then menus and components, because each
     * step reads what the earlier ones built.
     */
    public RNCRN(ApplicationHome sourceApplicationHome) {
        // Each of the four session values is copied from the source home when one is given and
        // from EpbSharedObjects otherwise; the first argument is always the simple class name
        // "RNCRN", whatever the source home carries.
        this.applicationHome = new ApplicationHome(RNCRN.class.getSimpleName(), (sourceApplicationHome == null) ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(), (sourceApplicationHome == null) ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(), (sourceApplicationHome == null) ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(), (sourceApplicationHome == null) ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        // The three block settings are read once here; KITITEM is tested again at the end, so the
        // kit stock action is installed exactly when the kit block was attached.
        String kititemSetting = BusinessUtility.getSetting("KITITEM");
        String refSetting = BusinessUtility.getSetting("MASREF");
        String batchSetting = BusinessUtility.getSetting("MASBATCH");
        // All five blocks are built even when a setting later keeps one out of the tree.
        this.rncrmasBlock = createRncrmasBlock();
        this.rncrlineBlock = createRncrlineBlock();
        this.rncrrefBlock = createRncrrefBlock();
        this.rncrlineKitBlock = createRncrlineKitBlock();
        this.rncrlineBatchBlock = createRncrlineBatchBlock();
        // The line block is attached unconditionally; the other three depend on their settings.
        this.rncrmasBlock.addSubBlock(this.rncrlineBlock);
        // Null or any value other than "N" attaches the block, so it is on by default: unset or
        // "Y" attaches it, and only "N" leaves it out. The same rule governs the batch and kit
        // blocks below.
        if (refSetting == null || !"N".equals(refSetting)) {
            this.rncrmasBlock.addSubBlock(this.rncrrefBlock);
        }
        // The batch block hangs under the line block, not the header.
        if (batchSetting == null || !"N".equals(batchSetting)) {
            this.rncrlineBlock.addSubBlock(this.rncrlineBatchBlock);
        }
        if (kititemSetting == null || !"N".equals(kititemSetting)) {
            this.rncrlineBlock.addSubBlock(this.rncrlineKitBlock);
        }
        // The tree must be complete by now, since the Document is built from the header block here
        // and no sub-block is added afterwards.
        this.document = new Document(this.rncrmasBlock);
        // The registered home is the same object getApplicationHome returns.
        this.document.addValueContext(this.applicationHome);
        // Maps fields to privilege codes. Most header and line money fields share SALEPRICE, for
        // example netPrice, lineTotal and grantTotal; listPrice and pbPrice share LISTPRICE,
        // retailNetPrice and totalRetail share RETAILPRICE, and costPrice, minPrice and
        // trnCostPrice each have their own.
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
        // Set once the whole map is filled; no privilege is registered after this.
        this.document.setSecurityControl(securityControl);
        // The same properties feed the view builder, DefaultInputAction and every transfer action,
        // so all of them see one configuration.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        // The view is built from the finished Document, so blocks, sub-blocks and security must
        // all be in place before this call.
        this.documentView = DocumentViewBuilder.buildDocumentView(this.document, appConfig);
        // Function groups take the built view, so they must come after buildDocumentView; each
        // group's actions are installed as a menu under the group's own name, and the integer
        // arrays are passed to the groups as given.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(this.documentView, new int[] { 0, 1, 2, 3, 4, 5, 11, 12, 13 });
        DocumentViewBuilder.installMenu(this.documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(this.documentView, new int[] { 1, 6, 10, 11, 12, 13, 14, 15, 16, 18 });
        DocumentViewBuilder.installMenu(this.documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        DocumentBatchFunctionGroup documentBatchFunctionGroup = new DocumentBatchFunctionGroup(this.documentView, new int[] { 0, 8, 3 });
        DocumentViewBuilder.installMenu(this.documentView, documentBatchFunctionGroup.getName(), documentBatchFunctionGroup.getActions());
        // Shortcut actions and the default input action are both installed on the header block;
        // the input action is also given the line block and the "RNCRN" code.
        DocumentViewBuilder.installComponents(this.documentView, this.rncrmasBlock, new DocumentShortcutFunctionGroup(this.documentView).getActions(), false);
        DocumentViewBuilder.installComponent(this.documentView, this.rncrmasBlock, new DefaultInputAction(this.documentView, this.rncrlineBlock, appConfig, "RNCRN"), true);
        // TRANSFER is read for this app code, location and organisation, and only exactly "Y"
        // installs TransferFromDoAction. The if has no braces, so it governs only that one install
        // and everything after runs regardless.
        if("Y".equals(BusinessUtility.getAppSetting(this.applicationHome.getAppCode(),this.applicationHome.getLocId(),this.applicationHome.getOrgId(),"TRANSFER",1)))                                                                                                     
        DocumentViewBuilder.installComponent(this.documentView, this.rncrmasBlock, new TransferFromDoAction(this.documentView, this.rncrmasBlock, appConfig), true);                                                                 
        // Exactly one of these two transfer actions is installed: VALCONT exactly "Y" selects
        // TransferFromInvqtyAction, and any other value, null included, selects
        // TransferFromInvStoreAttrAction.
        if("Y".equals(BusinessUtility.getSetting("VALCONT")))   {                 
        DocumentViewBuilder.installComponent(this.documentView, this.rncrmasBlock, new TransferFromInvqtyAction(this.documentView, appConfig), true);                                                                
        }else{                    
        DocumentViewBuilder.installComponent(this.documentView, this.rncrmasBlock, new TransferFromInvStoreAttrAction(this.documentView, appConfig), true);                                                    
        }   
        // The consignment transfer action is installed in every configuration.
        DocumentViewBuilder.installComponent(this.documentView, this.rncrmasBlock, new TransferFromInvStoreAttrConsignmentAction(this.documentView, appConfig), true); 
        // One StockQuantityAction instance serves as both a component and a menu item on the line
        // block, installed through EnquiryViewBuilder rather than DocumentViewBuilder.
        Action stockQuantityAction = new StockQuantityAction(this.documentView, this.rncrlineBlock);
        EnquiryViewBuilder.installComponent(this.documentView, this.rncrlineBlock, stockQuantityAction);
        EnquiryViewBuilder.installMenuItem(this.documentView, this.rncrlineBlock, new Action[] { stockQuantityAction });
        // Uses the same KITITEM test as the sub-block link above, so a kit stock action exists
        // only when the kit block is part of the tree; its component and menu item go through
        // DocumentViewBuilder.
        if (kititemSetting == null || !"N".equals(kititemSetting)) {
            Action stockQuantityActionForKit = new StockQuantityAction(this.documentView, this.rncrlineKitBlock);
            DocumentViewBuilder.installComponent(this.documentView, this.rncrlineKitBlock, stockQuantityActionForKit);
            DocumentViewBuilder.installMenuItem(this.documentView, this.rncrlineKitBlock, new Action[] { stockQuantityActionForKit });
        }
    }
}
