/*
 * Builds a document-entry screen whose master Scrnrmas record owns Scrnrline lines, with optional
 * Scrnrtax, Scrnrref and ScrnrlineKit child blocks. The constructor first fixes the
 * ApplicationHome context, then creates the five blocks from it. Each create method registers
 * display transforms, lookup lists, read-only fields, validators and automators on its block, and
 * some of these depend on settings and a user privilege. The constructor then nests the blocks
 * into a tree, wraps the root in a Document with field-level price privileges, and builds the
 * view. Menus, input and transfer actions and stock-quantity actions are installed on that view.
 * After construction the framework drives the screen through action and close.
 */
package com.solrolin.app.scrnrn;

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
import com.bririren.pst.entity.Scrnrline;
import com.bririren.pst.entity.ScrnrlineKit;
import com.bririren.pst.entity.Scrnrmas;
import com.bririren.pst.entity.Scrnrref;
import com.bririren.pst.entity.Scrnrtax;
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
 * Every field except the static logger is final and set once during construction, so the block
 * tree, document and view are fixed for the life of an instance. Settings and privileges are read
 * only while building, so a change to them takes effect only in a new instance.
 */
public class SCRNRN extends AbstractApplication {

    /**
     * Returns the context built in the constructor, which carries the charset, location,
     * organisation and user taken from the caller or from the shared defaults.
     */
    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    /**
     * Returns the view built by DocumentViewBuilder in the constructor. The same instance is
     * released by close, so callers should not use it after close has run.
     */
    @Override
    public View getApplicationView() {
        return documentView;
    }

    /**
     * Builds a new array on each call, in the fixed order master, line, ref, kit, tax. All five
     * blocks are listed even when the MASTAX, MASREF or KITITEM setting kept one of them out of
     * the block tree in the constructor.
     */
    @Override
    public Block[] getBlocks() {
        return new Block[]{
                    scrnrmasBlock,
                    scrnrlineBlock,
                    scrnrrefBlock,
                    scrnrlineKitBlock,
                    scrnrtaxBlock
                };
    }

    /**
     * The closeCondition argument is not read. The result is 0 when the view cleans up normally
     * and 1 when cleanup throws anything, Errors included.
     */
    @Override
    public int close(int closeCondition) {
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable thr) {
            // The Throwable is logged rather than rethrown, so a cleanup failure reaches the
            // caller only through the return value of 1.
            LOG.error(this, thr);
            return 1;
        }
    }

    /**
     * Handles two request types and always returns null. An open request uses its source compound
     * view when one is set and falls back to the sample beans only when the view is null. If both
     * are null, or the context is of any other type, the call does nothing.
     */
    @Override
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof OpenDocumentActionValueContext) {
            final OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            // The source compound view takes precedence, so when a request carries both a view and
            // sample beans, the beans are ignored.
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(
                        openDocumentActionValueContext.getSourceCompoundView(), //source compoundView
                        openDocumentActionValueContext.getSourcePosition(), //source row
                        openDocumentActionValueContext.isOpenForEdit()); //whether open document only or open document for editing
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), //sample beans            
                        openDocumentActionValueContext.getSourcePosition(), //source row
                        openDocumentActionValueContext.isOpenForEdit()); //whether open document only or open document for editing
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            // An add request passes only its source compound view. It is not checked for null
            // here, so how a null view is handled rests with Document.addDocument.
            final AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    /**
     * Configures the root block for Scrnrmas. Its second constructor argument is null, while every
     * child block passes a class ending in DBT. The contents depend on three runtime inputs: the
     * CHANGEPRICE app setting combined with the user's privilege, and the BILLADDR setting. It
     * reads the bundle field and applicationHome, so it must run after both are set, which the
     * constructor's order ensures.
     */
    private Block createScrnrmasBlock() {
        Block mainBlock = new Block(
                Scrnrmas.class,
                null);
        // The master block's defaults applier gets a variable that is filled from applicationHome
        // through EpbApplicationUtility. The child blocks instead pass a freshly constructed
        // ApplicationHomeVariable without this call.
        final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(
                applicationHomeVariable,
                applicationHome.getOrgId(),
                applicationHome.getLocId(),
                applicationHome.getCharset(),
                applicationHome.getUserId(),
                applicationHome.getAppCode());
        mainBlock.setDefaultsApplier(new ScrnrmasDefaultsApplier(applicationHomeVariable));
        // Each transform support adds a display value for a stored code, such as a name looked up
        // for an id. These take no arguments, so the framework chooses the source and target
        // fields.
        mainBlock.addTransformSupport(PQMarks.EpLoc_Name());
        mainBlock.addTransformSupport(PQMarks.EpOrg_Name());
        mainBlock.addTransformSupport(PQMarks.EpUser_Name());
        mainBlock.addTransformSupport(PQMarks.EpDept_Name());
        mainBlock.addTransformSupport(PQMarks.EpEmp_Name());
        mainBlock.addTransformSupport(PQMarks.Projmas_Name());
        mainBlock.addTransformSupport(PQMarks.EpTerm_Name());
        mainBlock.addTransformSupport(PQMarks.EpCurr_Name());
        mainBlock.addTransformSupport(PQMarks.EpTax_Name());
        mainBlock.addTransformSupport(PQMarks.Trade_Name());
        mainBlock.addTransformSupport(PQMarks.Transport_Name());
        mainBlock.addTransformSupport(PQMarks.Purtype_Name());
        mainBlock.addTransformSupport(PQMarks.Purcat1_Name());
        mainBlock.addTransformSupport(PQMarks.Purcat2_Name());
        mainBlock.addTransformSupport(PQMarks.Purcat3_Name());
        mainBlock.addTransformSupport(PQMarks.Mlvessel_Name());
        mainBlock.addTransformSupport(PQMarks.Marking_Name());
        mainBlock.addTransformSupport(PQMarks.EpCity_Name());
        mainBlock.addTransformSupport(PQMarks.EpState_Name());
        mainBlock.addTransformSupport(PQMarks.EpCountry_Name());
        mainBlock.addTransformSupport(PQMarks.EpZone_Name());
        // The Dcity, Dcountry, Dstate and Dzone transforms sit beside the plain city, country,
        // state and zone ones, giving two separate sets of place names on the one master record.
        mainBlock.addTransformSupport(PQMarks.EpCity_DcityName());
        mainBlock.addTransformSupport(PQMarks.EpCountry_DcountryName());
        mainBlock.addTransformSupport(PQMarks.EpState_DstateName());
        mainBlock.addTransformSupport(PQMarks.EpZone_DzoneName());
        // Unlike the other PQ transforms here, this one is told the source field explicitly,
        // contAccId. That field also gets its own lookup list further down, separate from the one
        // on contAcc.
        mainBlock.addTransformSupport(PQMarks.Accmas_ContAccName("contAccId"));
        // SystemConstantMarks transforms turn flag and type codes into their display text. The
        // first two are tied to Scrnrmas fields, and the underscore-prefixed ones are shared
        // across entities.
        mainBlock.addTransformSupport(SystemConstantMarks.Scrnrmas_CrnType());
        mainBlock.addTransformSupport(SystemConstantMarks.Scrnrmas_StatusFlg());
        mainBlock.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        mainBlock.addTransformSupport(SystemConstantMarks._TaxFlg());
        mainBlock.addTransformSupport(SystemConstantMarks._TransactionFlg());
        mainBlock.addTransformSupport(SystemConstantMarks._TaxOnlyFlg());
        // Each registration binds a field name to a lookup list for picking a value. The names
        // must match the Scrnrmas property names exactly, or the list will not attach to any
        // field.
        mainBlock.registerLOVBean("suppId", LOVBeanMarks.SUPPLIEREDIT());
        mainBlock.registerLOVBean("contAcc", LOVBeanMarks.ACCMAS());
        mainBlock.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        mainBlock.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
        mainBlock.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        mainBlock.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        mainBlock.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
        mainBlock.registerLOVBean("currId", LOVBeanMarks.CURR());
        mainBlock.registerLOVBean("termId", LOVBeanMarks.TERM());
        mainBlock.registerLOVBean("purtypeId", LOVBeanMarks.PURTYPE());
        mainBlock.registerLOVBean("purcat1Id", LOVBeanMarks.PURCAT1());
        mainBlock.registerLOVBean("purcat2Id", LOVBeanMarks.PURCAT2());
        mainBlock.registerLOVBean("purcat3Id", LOVBeanMarks.PURCAT3());
        mainBlock.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        mainBlock.registerLOVBean("marking", LOVBeanMarks.MARKING());
        mainBlock.registerLOVBean("empId", LOVBeanMarks.EMP());
        mainBlock.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        // The delivery-side fields dcountryId, dcityId, dstateId and dzoneId reuse the same lookup
        // lists as their billing-side counterparts, so both sides offer the same choices.
        mainBlock.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        mainBlock.registerLOVBean("cityId", LOVBeanMarks.CITY());
        mainBlock.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        mainBlock.registerLOVBean("stateId", LOVBeanMarks.STATE());
        mainBlock.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        mainBlock.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        mainBlock.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        mainBlock.registerLOVBean("dlyAddrKey", LOVBeanMarks.LOCFORORG());
        mainBlock.registerLOVBean("billAddrKey", LOVBeanMarks.SUPPLIERADDR());
        // The ten analysis fields each get their own numbered list, GLANAID01 to GLANAID10. The
        // line block repeats this same mapping.
        mainBlock.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        mainBlock.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        mainBlock.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        mainBlock.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        mainBlock.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        mainBlock.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        mainBlock.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        mainBlock.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        mainBlock.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        mainBlock.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        mainBlock.registerLOVBean("contAccId", LOVBeanMarks.ACCMASCONT());

        // These fields are always read-only. Other fields join them further down only when a
        // setting or privilege check calls for it.
        mainBlock.registerReadOnlyFieldName("orgId");
        mainBlock.registerReadOnlyFieldName("locId");
        mainBlock.registerReadOnlyFieldName("statusFlg");
        mainBlock.registerReadOnlyFieldName("userId");
        mainBlock.registerReadOnlyFieldName("discNum");

        // Price fields are locked only when the app-level CHANGEPRICE setting is exactly "Y" and
        // the user lacks the SCRNR/CHANGEPRICE privilege for the current location. For example, a
        // setting of "Y" with no privilege locks discChr and lumpsumDisc. A setting of null, "N"
        // or "y" leaves both editable, since the comparison is case-sensitive, and the privilege
        // is not even checked.
        final String changePriceSetting = BusinessUtility.getAppSetting(applicationHome, "CHANGEPRICE");

        if (changePriceSetting != null && "Y".equals(changePriceSetting)) {
            final boolean changePricePri = BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "SCRNR", "CHANGEPRICE");
            if (!changePricePri) {
                mainBlock.registerReadOnlyFieldName("discChr");
                mainBlock.registerReadOnlyFieldName("lumpsumDisc");
            }
        }

        // These totals, and the fields for completion status and source document, are read-only on
        // the header unconditionally. The same holds for shipTolocId.
        mainBlock.registerReadOnlyFieldName("shipTolocId");
        mainBlock.registerReadOnlyFieldName("totalQty");
        mainBlock.registerReadOnlyFieldName("totalVolumn");
        mainBlock.registerReadOnlyFieldName("totalWeight");
        mainBlock.registerReadOnlyFieldName("totalRetail");
        mainBlock.registerReadOnlyFieldName("grantTotal");
        mainBlock.registerReadOnlyFieldName("beforeDisc");
        mainBlock.registerReadOnlyFieldName("totalDisc");
        mainBlock.registerReadOnlyFieldName("totalNet");
        mainBlock.registerReadOnlyFieldName("totalTax");
        mainBlock.registerReadOnlyFieldName("homeTotalNet");
        mainBlock.registerReadOnlyFieldName("homeTotalTax");
        mainBlock.registerReadOnlyFieldName("homeGrandTotal");
        mainBlock.registerReadOnlyFieldName("ttCompletFlg");
        mainBlock.registerReadOnlyFieldName("ttCompletDate");
        mainBlock.registerReadOnlyFieldName("completeSrcCode");
        mainBlock.registerReadOnlyFieldName("completeDocId");
        mainBlock.registerReadOnlyFieldName("completeDocDate");

        // This reads the global BILLADDR setting, not the app-level one used for CHANGEPRICE. Any
        // value other than exactly "Y", including null or an absent setting, makes billAddrKey and
        // all billing address fields read-only. Only "Y" leaves them editable.
        final String billAddrSetting = BusinessUtility.getSetting("BILLADDR");

        if (!"Y".equals(billAddrSetting)) {
            mainBlock.registerReadOnlyFieldName("billAddrKey");
            mainBlock.registerReadOnlyFieldName("addrName");
            mainBlock.registerReadOnlyFieldName("address1");
            mainBlock.registerReadOnlyFieldName("address2");
            mainBlock.registerReadOnlyFieldName("address3");
            mainBlock.registerReadOnlyFieldName("address4");
            mainBlock.registerReadOnlyFieldName("phone");
            mainBlock.registerReadOnlyFieldName("cityId");
            mainBlock.registerReadOnlyFieldName("stateId");
            mainBlock.registerReadOnlyFieldName("countryId");
            mainBlock.registerReadOnlyFieldName("zoneId");
            mainBlock.registerReadOnlyFieldName("postalcode");
            mainBlock.registerReadOnlyFieldName("fax");
        }

        // These header fields must be non-null. The shared second argument of 2 is passed to every
        // validator in this file.
        mainBlock.addValidator(new NotNullValidator("locId", 2));
        mainBlock.addValidator(new NotNullValidator("orgId", 2));
        mainBlock.addValidator(new NotNullValidator("docDate", 2));
        mainBlock.addValidator(new NotNullValidator("taxId", 2));
        mainBlock.addValidator(new NotNullValidator("taxRate", 2));
        mainBlock.addValidator(new NotNullValidator("currId", 2));
        mainBlock.addValidator(new NotNullValidator("currRate", 2));
        mainBlock.addValidator(new NotNullValidator("discNum", 2));
        // Multi-field foreign checks pass the key names as an array. The order varies, with suppId
        // before orgId here but orgId first for EpTax and EpCurr, so copy the exact order when
        // adding a similar check.
        mainBlock.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"suppId", "orgId"}, 2));
        mainBlock.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        mainBlock.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        mainBlock.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        mainBlock.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        mainBlock.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, 2));
        mainBlock.addValidator(new ForeignDatabaseValidator(Marking.class, new String[]{"marking", "orgId"}, 2));
        mainBlock.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[]{"termId", "orgId"}, 2));
        // These single-field checks match on that one id without orgId, unlike the array forms
        // above.
        mainBlock.addValidator(new ForeignDatabaseValidator(Mlvessel.class, "vslId", 2));
        mainBlock.addValidator(new ForeignDatabaseValidator(Trade.class, "tradeId", 2));
        mainBlock.addValidator(new ForeignDatabaseValidator(Transport.class, "transportId", 2));
        mainBlock.addValidator(new ForeignDatabaseValidator(Purtype.class, "purtypeId", 2));
        mainBlock.addValidator(new ForeignDatabaseValidator(Purcat1.class, "purcat1Id", 2));
        mainBlock.addValidator(new ForeignDatabaseValidator(Purcat2.class, "purcat2Id", 2));
        mainBlock.addValidator(new ForeignDatabaseValidator(Purcat3.class, "purcat3Id", 2));
        mainBlock.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        mainBlock.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        mainBlock.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        mainBlock.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));
        // The two-name form appears only where the block field differs from the name used in the
        // single-field check for the same entity. Here dcityId, dstateId, dcountryId and dzoneId
        // are validated against the entities that the checks above use for cityId, stateId,
        // countryId and zoneId.
        mainBlock.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "dcityId", 2));
        mainBlock.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        mainBlock.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "dcountryId", 2));
        mainBlock.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2));
        // This is the only head-level legacy validator in the file and it is keyed on suppId. The
        // two null arguments leave its other options unset.
        mainBlock.addValidator(new LegacyDocumentHeadRelatedInformationValidator("suppId", null, null));
        // Automators are registered in this order, starting with currency, tax, date, term and
        // discount, then supplier, employee and marking, and ending with the address and place
        // fields. Keep the order when inserting one, because the framework receives them in
        // sequence.
        mainBlock.addAutomator(AutomatorMarks.CurrIdAutomatorForPurDocument());
        mainBlock.addAutomator(AutomatorMarks.TaxIdAutomator());
        mainBlock.addAutomator(AutomatorMarks.DocDateAutomator());
        mainBlock.addAutomator(AutomatorMarks.TermIdAutomator());
        mainBlock.addAutomator(AutomatorMarks.DiscChrAutomator());
        mainBlock.addAutomator(AutomatorMarks.SuppIdAutomatorForDocument());
        mainBlock.addAutomator(AutomatorMarks.EmpIdAutomator());
        mainBlock.addAutomator(AutomatorMarks.MarkingAutomator());
        mainBlock.addAutomator(AutomatorMarks.BillAddrKeyAutomatorForPurDocument());
        mainBlock.addAutomator(AutomatorMarks.DlyAddrKeyAutomatorForPurDocument());
        mainBlock.addAutomator(AutomatorMarks.CityIdAutomator());
        mainBlock.addAutomator(AutomatorMarks.DcityIdAutomator());
        mainBlock.addAutomator(AutomatorMarks.StateIdAutomator());
        mainBlock.addAutomator(AutomatorMarks.DstateIdAutomator());
        // The seven form-group labels come from keys SCRNRN_GROUP_1 to SCRNRN_GROUP_7 in the
        // scrnrn bundle. ResourceBundle.getString throws MissingResourceException if a key is
        // absent, which would abort construction of the whole screen.
        mainBlock.registerFormGroup("scrnrnGroup1", bundle.getString("SCRNRN_GROUP_1"));
        mainBlock.registerFormGroup("scrnrnGroup2", bundle.getString("SCRNRN_GROUP_2"));
        mainBlock.registerFormGroup("scrnrnGroup3", bundle.getString("SCRNRN_GROUP_3"));
        mainBlock.registerFormGroup("scrnrnGroup4", bundle.getString("SCRNRN_GROUP_4"));
        mainBlock.registerFormGroup("scrnrnGroup5", bundle.getString("SCRNRN_GROUP_5"));
        mainBlock.registerFormGroup("scrnrnGroup6", bundle.getString("SCRNRN_GROUP_6"));
        mainBlock.registerFormGroup("scrnrnGroup7", bundle.getString("SCRNRN_GROUP_7"));
        // Each form pair binds a code field to a companion field: currency with rate, discount
        // code with number, tax with rate, supplier with name, and each address key with its
        // address name.
        mainBlock.registerFormPair("currId", "currRate");
        mainBlock.registerFormPair("discChr", "discNum");
        mainBlock.registerFormPair("taxId", "taxRate");
        mainBlock.registerFormPair("suppId", "name");
        mainBlock.registerFormPair("dlyAddrKey", "daddrName");
        mainBlock.registerFormPair("billAddrKey", "addrName");
        return mainBlock;
    }

    /**
     * Configures the line block for Scrnrline, with ScrnrlineDBT as its second class. It is always
     * attached under the master block. Its read-only set depends on the DISABLEUOMRATIO and
     * CHANGEPRICE settings, and on the same privilege check that the master block uses.
     */
    private Block createScrnrlineBlock() {
        Block subBlock = new Block(
                Scrnrline.class,
                ScrnrlineDBT.class);
        // A fresh ApplicationHomeVariable wrapping applicationHome is passed here without the
        // EpbApplicationUtility initialization that the master block performs.
        subBlock.setDefaultsApplier(new ScrnrlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        subBlock.addTransformSupport(PQMarks.Storemas_Name());
        subBlock.addTransformSupport(PQMarks.StkmasAttr1_Name());
        subBlock.addTransformSupport(PQMarks.StkmasAttr2_Name());
        subBlock.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        subBlock.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        subBlock.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        subBlock.addTransformSupport(PQMarks.Accmas_AccName());
        subBlock.addTransformSupport(PQMarks.Stkhs_Name());
        subBlock.addTransformSupport(PQMarks.Dlytype_Name());
        subBlock.addTransformSupport(PQMarks.Dlycode_Name());
        subBlock.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        subBlock.addTransformSupport(PQMarks.Projmas_Name());
        subBlock.addTransformSupport(PQMarks.EpDept_Name());
        subBlock.addTransformSupport(PQMarks.Stkuom_UomName());
        subBlock.addTransformSupport(PQMarks.Stkuom_UomIdName());
        subBlock.addTransformSupport(PQMarks.Assortment_Name());
        // The Stkmas_BrandId and Stkmas_Cat1Id to Cat8Id transforms bring stock-master attributes
        // onto each line for display. The kit block registers the same set.
        subBlock.addTransformSupport(PQMarks.Stkmas_BrandId());
        subBlock.addTransformSupport(PQMarks.Stkmas_Cat1Id());
        subBlock.addTransformSupport(PQMarks.Stkmas_Cat2Id());
        subBlock.addTransformSupport(PQMarks.Stkmas_Cat3Id());
        subBlock.addTransformSupport(PQMarks.Stkmas_Cat4Id());
        subBlock.addTransformSupport(PQMarks.Stkmas_Cat5Id());
        subBlock.addTransformSupport(PQMarks.Stkmas_Cat6Id());
        subBlock.addTransformSupport(PQMarks.Stkmas_Cat7Id());
        subBlock.addTransformSupport(PQMarks.Stkmas_Cat8Id());
        
       
        // These are the column names handed to the transform support pool below. Only this line
        // block sets up a pool, and the kit block does not.
        String[] tmpHeaders = {
                                 "atpQty", 
                                 "atdQty", 
                                 "onhandQty" ,
                                 "incomingQty" ,
                                 "inqcQty" ,
                                 "lineMsg",                          
                                 "colorMap",
                                 "packQty"                                 
                            };
        
        // The pool is built from the header names through TransformSupportPoolBeanMarks.TmpQtydtl.
        // Adding or removing a name changes which columns that pool supplies.
        subBlock.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(tmpHeaders));
        
        subBlock.addTransformSupport(SystemConstantMarks.Scrnrline_LineType());
        subBlock.addTransformSupport(SystemConstantMarks.Scrnrline_UnitWeightUom());
        subBlock.addTransformSupport(SystemConstantMarks._CompleteFlg());
        subBlock.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        subBlock.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());
        // The line lookups include the stock, PLU, unit and store pickers. stkId uses
        // STKMASPURINPUT, pluId uses PLUMASPURSUPP and refStkId uses STKMASSUPP, and the kit block
        // registers these same three.
        subBlock.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        subBlock.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        subBlock.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODE());
        subBlock.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPE());
        subBlock.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONE());
        subBlock.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        subBlock.registerLOVBean("empId", LOVBeanMarks.EMP());
        subBlock.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        subBlock.registerLOVBean("pluId", LOVBeanMarks.PLUMASPURSUPP());
        subBlock.registerLOVBean("stkId", LOVBeanMarks.STKMASPURINPUT());
        subBlock.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        subBlock.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        subBlock.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        subBlock.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        subBlock.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        subBlock.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        subBlock.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        subBlock.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        subBlock.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
        subBlock.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        subBlock.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        subBlock.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        subBlock.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        subBlock.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        subBlock.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        subBlock.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        subBlock.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        subBlock.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        subBlock.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        subBlock.registerLOVBean("refStkId", LOVBeanMarks.STKMASSUPP());


        // The record keys that link a line to its master and to related records, along with uomId
        // and discNum, are always read-only.
        subBlock.registerReadOnlyFieldName("recKey");
        subBlock.registerReadOnlyFieldName("mainRecKey");
        subBlock.registerReadOnlyFieldName("masRecKey");
        subBlock.registerReadOnlyFieldName("refRecKey");
        subBlock.registerReadOnlyFieldName("traceRecKey");
        subBlock.registerReadOnlyFieldName("uomId");
        subBlock.registerReadOnlyFieldName("discNum");

        // DISABLEUOMRATIO has the opposite default from the KITITEM, MASTAX and MASREF checks.
        // Null or "N" leaves uomRatio and stkQty editable, while any other non-null value, such as
        // "Y", makes both read-only.
        final String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
            subBlock.registerReadOnlyFieldName("uomRatio");
            subBlock.registerReadOnlyFieldName("stkQty");
        }

        // This repeats the master block's CHANGEPRICE logic. On lines it locks listPrice, discChr
        // and netPrice instead. The setting and privilege are fetched again rather than shared.
        final String changePriceSetting = BusinessUtility.getAppSetting(applicationHome, "CHANGEPRICE");

        if (changePriceSetting != null && "Y".equals(changePriceSetting)) {
            final boolean changePricePri = BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "SCRNR", "CHANGEPRICE");
            if (!changePricePri) {
                subBlock.registerReadOnlyFieldName("listPrice");
                subBlock.registerReadOnlyFieldName("discChr");
                subBlock.registerReadOnlyFieldName("netPrice");
            }
        }

        // taxRate, the attribute ids, scrnQty, the source-document references and every line total
        // and price-book field are always read-only on lines.
        subBlock.registerReadOnlyFieldName("taxRate");
        subBlock.registerReadOnlyFieldName("stkattr1Id");
        subBlock.registerReadOnlyFieldName("stkattr2Id");
        subBlock.registerReadOnlyFieldName("stkattr3Id");
        subBlock.registerReadOnlyFieldName("stkattr4Id");
        subBlock.registerReadOnlyFieldName("stkattr5Id");
        subBlock.registerReadOnlyFieldName("scrnQty");
        subBlock.registerReadOnlyFieldName("srcCode");
        subBlock.registerReadOnlyFieldName("srcLocId");
        subBlock.registerReadOnlyFieldName("srcDocId");
        subBlock.registerReadOnlyFieldName("srcRecKey");
        subBlock.registerReadOnlyFieldName("srcLineRecKey");
        subBlock.registerReadOnlyFieldName("oriRecKey");
        subBlock.registerReadOnlyFieldName("lineTotal");
        subBlock.registerReadOnlyFieldName("lineTotalAftdisc");
        subBlock.registerReadOnlyFieldName("lineTax");
        subBlock.registerReadOnlyFieldName("lineTotalNet");
        subBlock.registerReadOnlyFieldName("lineTotalWithTax");
        subBlock.registerReadOnlyFieldName("pbCode");
        subBlock.registerReadOnlyFieldName("pbPrice");
        subBlock.registerReadOnlyFieldName("retailNetPrice");
        subBlock.registerReadOnlyFieldName("completeFlg");
        
        // Each line must carry a name, quantities in both units, list, discount and net price,
        // unit weight and a store before it passes validation.
        subBlock.addValidator(
                new NotNullValidator("name", 2));
        subBlock.addValidator(
                new NotNullValidator("uomQty", 2));
        subBlock.addValidator(
                new NotNullValidator("stkQty", 2));

        subBlock.addValidator(
                new NotNullValidator("listPrice", 2));
        subBlock.addValidator(
                new NotNullValidator("discNum", 2));
        subBlock.addValidator(
                new NotNullValidator("netPrice", 2));
        subBlock.addValidator(
                new NotNullValidator("unitWeight", 2));
        subBlock.addValidator(
                new NotNullValidator("storeId", 2));
        // The PLU check is given the same list name, PLUMASPURSUPP, that the pluId lookup uses, so
        // both draw on one source.
        subBlock.addValidator(
                new PluIdValidator("PLUMASPURSUPP"));
        subBlock.addValidator(
                new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        subBlock.addValidator(
                new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        subBlock.addValidator(
                new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        subBlock.addValidator(
                new ForeignDatabaseValidator(EpEmp.class, new String[]{"orgId", "empId"}, 2));
        subBlock.addValidator(
                new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        subBlock.addValidator(
                new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // Stkuom is checked twice. The two-name form checks the uom field against the entity's
        // uomId, and the single-name form checks the read-only uomId field itself.
        subBlock.addValidator(
                new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        subBlock.addValidator(
                new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        subBlock.addValidator(
                new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        subBlock.addValidator(
                new ForeignDatabaseValidator(Accmas.class, new String[]{"orgId", "accId"}, 2));
        subBlock.addValidator(
                new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        subBlock.addValidator(
                new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        // The line's dlyzoneId is checked against EpZone through the two-name form, just as the
        // master checks dzoneId.
        subBlock.addValidator(
                new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));
        subBlock.addValidator(
                new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));
        // Attributes 1 and 2 are validated together with stkId, so a value must belong to the
        // line's stock item. Attributes 3 to 5 are paired with their own attribute-type id
        // instead.
        subBlock.addValidator(
                new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        subBlock.addValidator(
                new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        subBlock.addValidator(
                new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        subBlock.addValidator(
                new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        subBlock.addValidator(
                new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        // Each attribute-type id is also checked on its own. These ids are read-only, so their
        // values reach the line through other means than typing.
        subBlock.addValidator(
                new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        subBlock.addValidator(
                new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        subBlock.addValidator(
                new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        subBlock.addValidator(
                new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        subBlock.addValidator(
                new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        // Three legacy line validators, each tied to Scrnrmas, check storeId, pluId and stkId
        // against the parent document.
        subBlock.addValidator(
                new LegacyDocumentLineRelatedInformationValidator(
                    Scrnrmas.class,
                    "storeId"));
        subBlock.addValidator(
                new LegacyDocumentLineRelatedInformationValidator(
                    Scrnrmas.class,
                    "pluId"));
        subBlock.addValidator(
                new LegacyDocumentLineRelatedInformationValidator(
                    Scrnrmas.class,
                    "stkId"));

        // Line automators run in this registration order, beginning with the stock and PLU
        // identification and then price, discount, units and quantity, tax, line type, name and
        // attributes. The kit block uses the same list minus TaxIdAutomator.
        subBlock.addAutomator(
                AutomatorMarks.StkIdAutomatorForDocument());
        subBlock.addAutomator(
                AutomatorMarks.PluIdAutomatorForDocument());
        subBlock.addAutomator(
                AutomatorMarks.ListPriceAutomator());
        subBlock.addAutomator(
                AutomatorMarks.DiscChrAutomator());
        subBlock.addAutomator(
                AutomatorMarks.NetPriceAutomator());
        subBlock.addAutomator(
                AutomatorMarks.UomQtyAutomatorForDocument());
        subBlock.addAutomator(
                AutomatorMarks.UomAutomatorForDocument());
        subBlock.addAutomator(
                AutomatorMarks.UomRatioAutomatorForDocument());
        subBlock.addAutomator(
                AutomatorMarks.StkQtyAutomatorForDocument());
        subBlock.addAutomator(
                AutomatorMarks.TaxIdAutomator());
        subBlock.addAutomator(
                AutomatorMarks.LineTypeAutomatorForDocument());
        subBlock.addAutomator(
                AutomatorMarks.NameAutomatorForDocumentLine());
        subBlock.addAutomator(
                AutomatorMarks.Stkattr1AutomatorForDocument());
        subBlock.addAutomator(
                AutomatorMarks.Stkattr2AutomatorForDocument());
        subBlock.addAutomator(
                AutomatorMarks.Stkattr3Automator());
        subBlock.addAutomator(
                AutomatorMarks.Stkattr4Automator());
        subBlock.addAutomator(
                AutomatorMarks.Stkattr5Automator());

        return subBlock;
    }

    /**
     * Configures kit lines for ScrnrlineKit, which sit one level below lines and only when KITITEM
     * allows it. The setup mirrors the line block but leaves out the account, department, project,
     * employee, delivery, tax and analysis fields and the quantity pool. It adds one check on
     * refStkId that the line block does not have.
     */
    private Block createScrnrlineKitBlock() {

        Block subBlock = new Block(
                ScrnrlineKit.class,
                ScrnrlineKitDBT.class);
        subBlock.setDefaultsApplier(new ScrnrlineKitDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        subBlock.addTransformSupport(PQMarks.Storemas_Name());
        subBlock.addTransformSupport(PQMarks.StkmasAttr1_Name());
        subBlock.addTransformSupport(PQMarks.StkmasAttr2_Name());
        subBlock.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        subBlock.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        subBlock.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        // Stkhs_Name is the only non-stock transform that kits keep from the line list. Accmas,
        // Dlytype, Dlycode, zone, project and department transforms are absent here.
        subBlock.addTransformSupport(PQMarks.Stkhs_Name());
        subBlock.addTransformSupport(PQMarks.Stkuom_UomName());
        subBlock.addTransformSupport(PQMarks.Stkuom_UomIdName());
        subBlock.addTransformSupport(PQMarks.Assortment_Name());
        subBlock.addTransformSupport(PQMarks.Stkmas_BrandId());
        subBlock.addTransformSupport(PQMarks.Stkmas_Cat1Id());
        subBlock.addTransformSupport(PQMarks.Stkmas_Cat2Id());
        subBlock.addTransformSupport(PQMarks.Stkmas_Cat3Id());
        subBlock.addTransformSupport(PQMarks.Stkmas_Cat4Id());
        subBlock.addTransformSupport(PQMarks.Stkmas_Cat5Id());
        subBlock.addTransformSupport(PQMarks.Stkmas_Cat6Id());
        subBlock.addTransformSupport(PQMarks.Stkmas_Cat7Id());
        subBlock.addTransformSupport(PQMarks.Stkmas_Cat8Id());
        subBlock.addTransformSupport(SystemConstantMarks.Scrnrline_LineType());
        subBlock.addTransformSupport(SystemConstantMarks.Scrnrline_UnitWeightUom());
        subBlock.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        subBlock.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        subBlock.registerLOVBean("pluId", LOVBeanMarks.PLUMASPURSUPP());
        subBlock.registerLOVBean("stkId", LOVBeanMarks.STKMASPURINPUT());
        subBlock.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        subBlock.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        subBlock.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        subBlock.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        subBlock.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        subBlock.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        subBlock.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        // refStkId here is both a lookup and validated below against StkmasSupp, while on lines it
        // is only a lookup.
        subBlock.registerLOVBean("refStkId", LOVBeanMarks.STKMASSUPP());
        // Unlike lines, refRecKey, traceRecKey, taxRate and scrnQty are not made read-only on kit
        // lines.
        subBlock.registerReadOnlyFieldName("recKey");
        subBlock.registerReadOnlyFieldName("mainRecKey");
        subBlock.registerReadOnlyFieldName("masRecKey");
        subBlock.registerReadOnlyFieldName("uomId");
        subBlock.registerReadOnlyFieldName("discNum");
        // The same DISABLEUOMRATIO rule as on lines applies: null or "N" keeps uomRatio and stkQty
        // editable, and any other value locks them.
        final String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
            subBlock.registerReadOnlyFieldName("uomRatio");
            subBlock.registerReadOnlyFieldName("stkQty");
        }
        // The same CHANGEPRICE and privilege test as the other blocks, locking the same three
        // price fields as on lines.
        final String changePriceSetting = BusinessUtility.getAppSetting(applicationHome, "CHANGEPRICE");
        if (changePriceSetting != null && "Y".equals(changePriceSetting)) {
            final boolean changePricePri = BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "SCRNR", "CHANGEPRICE");
            if (!changePricePri) {
                subBlock.registerReadOnlyFieldName("listPrice");
                subBlock.registerReadOnlyFieldName("discChr");
                subBlock.registerReadOnlyFieldName("netPrice");
            }
        }

        subBlock.registerReadOnlyFieldName("stkattr1Id");
        subBlock.registerReadOnlyFieldName("stkattr2Id");
        subBlock.registerReadOnlyFieldName("stkattr3Id");
        subBlock.registerReadOnlyFieldName("stkattr4Id");
        subBlock.registerReadOnlyFieldName("stkattr5Id");
        subBlock.registerReadOnlyFieldName("srcCode");
        subBlock.registerReadOnlyFieldName("srcLocId");
        subBlock.registerReadOnlyFieldName("srcDocId");
        subBlock.registerReadOnlyFieldName("srcRecKey");
        subBlock.registerReadOnlyFieldName("srcLineRecKey");
        subBlock.registerReadOnlyFieldName("oriRecKey");
        subBlock.registerReadOnlyFieldName("lineTotal");
        subBlock.registerReadOnlyFieldName("lineTotalAftdisc");
        subBlock.registerReadOnlyFieldName("lineTax");
        subBlock.registerReadOnlyFieldName("lineTotalNet");
        subBlock.registerReadOnlyFieldName("lineTotalWithTax");
        subBlock.registerReadOnlyFieldName("pbCode");
        subBlock.registerReadOnlyFieldName("pbPrice");
        subBlock.registerReadOnlyFieldName("retailNetPrice");
        subBlock.registerReadOnlyFieldName("completeFlg");
        // The non-null set matches the line block exactly, so a kit line needs the same eight
        // fields.
        subBlock.addValidator(
                new NotNullValidator("name", 2));
        subBlock.addValidator(
                new NotNullValidator("uomQty", 2));
        subBlock.addValidator(
                new NotNullValidator("stkQty", 2));
        subBlock.addValidator(
                new NotNullValidator("listPrice", 2));
        subBlock.addValidator(
                new NotNullValidator("discNum", 2));
        subBlock.addValidator(
                new NotNullValidator("netPrice", 2));
        subBlock.addValidator(
                new NotNullValidator("unitWeight", 2));
        subBlock.addValidator(
                new NotNullValidator("storeId", 2));
        subBlock.addValidator(
                new PluIdValidator("PLUMASPURSUPP"));
        subBlock.addValidator(
                new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        subBlock.addValidator(
                new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        subBlock.addValidator(
                new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        subBlock.addValidator(
                new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        subBlock.addValidator(
                new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        subBlock.addValidator(
                new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        subBlock.addValidator(
                new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        subBlock.addValidator(
                new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        subBlock.addValidator(
                new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        subBlock.addValidator(
                new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        subBlock.addValidator(
                new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        subBlock.addValidator(
                new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        subBlock.addValidator(
                new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        subBlock.addValidator(
                new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        subBlock.addValidator(
                new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        subBlock.addValidator(
                new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        // This check appears only in the kit block. It compares refStkId with the stkIdSupp field
        // of StkmasSupp, using the two-name form.
        subBlock.addValidator(
                new ForeignDatabaseValidator(StkmasSupp.class, "stkIdSupp", "refStkId", 2));
        subBlock.addValidator(
                new LegacyDocumentLineRelatedInformationValidator(
                    Scrnrmas.class,
                    "storeId"));
        subBlock.addValidator(
                new LegacyDocumentLineRelatedInformationValidator(
                    Scrnrmas.class,
                    "pluId"));
        subBlock.addValidator(
                new LegacyDocumentLineRelatedInformationValidator(
                    Scrnrmas.class,
                    "stkId"));

        // The automator sequence matches lines except that TaxIdAutomator is not registered, in
        // keeping with the kit block having no taxId lookup.
        subBlock.addAutomator(
                AutomatorMarks.StkIdAutomatorForDocument());
        subBlock.addAutomator(
                AutomatorMarks.PluIdAutomatorForDocument());
        subBlock.addAutomator(
                AutomatorMarks.ListPriceAutomator());
        subBlock.addAutomator(
                AutomatorMarks.DiscChrAutomator());
        subBlock.addAutomator(
                AutomatorMarks.NetPriceAutomator());
        subBlock.addAutomator(
                AutomatorMarks.UomQtyAutomatorForDocument());
        subBlock.addAutomator(
                AutomatorMarks.UomAutomatorForDocument());
        subBlock.addAutomator(
                AutomatorMarks.UomRatioAutomatorForDocument());
        subBlock.addAutomator(
                AutomatorMarks.StkQtyAutomatorForDocument());
        subBlock.addAutomator(
                AutomatorMarks.LineTypeAutomatorForDocument());
        subBlock.addAutomator(
                AutomatorMarks.NameAutomatorForDocumentLine());
        subBlock.addAutomator(
                AutomatorMarks.Stkattr1AutomatorForDocument());
        subBlock.addAutomator(
                AutomatorMarks.Stkattr2AutomatorForDocument());
        subBlock.addAutomator(
                AutomatorMarks.Stkattr3Automator());
        subBlock.addAutomator(
                AutomatorMarks.Stkattr4Automator());
        subBlock.addAutomator(
                AutomatorMarks.Stkattr5Automator());
        return subBlock;
    }

    /**
     * The ref block registers only its two parent-key fields as read-only. It has no defaults
     * applier, lookups, validators or automators, and it is attached to the master only when
     * MASREF allows it.
     */
    private Block createScrnrrefBlock() {
        Block subBlock = new Block(
                Scrnrref.class,
                ScrnrrefDBT.class);
        subBlock.registerReadOnlyFieldName("mainRecKey");
        subBlock.registerReadOnlyFieldName("masRecKey");
        return subBlock;
    }

    /**
     * Configures tax detail rows for Scrnrtax, attached to the master unless MASTAX is exactly
     * "N". Each row carries a tax id and reference date, checked by the validators below, together
     * with currency amounts.
     */
    private Block createScrnrtaxBlock() {
        Block subBlock = new Block(
                Scrnrtax.class,
                ScrnrtaxDBT.class);
        // As with the other child blocks, the defaults applier gets an uninitialized
        // ApplicationHomeVariable.
        subBlock.setDefaultsApplier(new ScrnrtaxDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        subBlock.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
        subBlock.registerLOVBean("currId", LOVBeanMarks.CURR());
        subBlock.addTransformSupport(SystemConstantMarks.Taxdtl_TaxSign());
        subBlock.registerReadOnlyFieldName("recKey");
        subBlock.registerReadOnlyFieldName("mainRecKey");
        subBlock.registerReadOnlyFieldName("masRecKey");
        // amt and srcAmt are read-only here. Each also appears as the last argument of the
        // currency automators below, paired with currAmt and srcCurrAmt respectively.
        subBlock.registerReadOnlyFieldName("amt");
        subBlock.registerReadOnlyFieldName("srcAmt");
        subBlock.addValidator(
                new NotNullValidator("taxId", 2));
        subBlock.addValidator(
                new NotNullValidator("refDate", 2));
        subBlock.addValidator(
                new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        subBlock.addValidator(
                new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, 2));
        // The supplier automator is given explicit field names, accId, accName, currId and
        // currRate, unlike the argument-free SuppIdAutomatorForDocument on the master.
        subBlock.addAutomator(
                AutomatorMarks.SuppIdAutomator("accId", "accName", "currId", "currRate"));
        subBlock.addAutomator(
                AutomatorMarks.TaxIdAutomator());
        // The CurrId, CurrRate and CurrAmt automators are each registered twice, once for the
        // currAmt and amt pair and once for the srcCurrAmt and srcAmt pair, all sharing currId and
        // currRate. A new amount pair would need all three registrations.
        subBlock.addAutomator(
                AutomatorMarks.CurrIdAutomator("currId", "currRate", "currAmt", "amt"));
        subBlock.addAutomator(
                AutomatorMarks.CurrIdAutomator("currId", "currRate", "srcCurrAmt", "srcAmt"));
        subBlock.addAutomator(
                AutomatorMarks.CurrRateAutomator("currAmt", "currRate", "amt"));
        subBlock.addAutomator(
                AutomatorMarks.CurrRateAutomator("srcCurrAmt", "currRate", "srcAmt"));
        subBlock.addAutomator(
                AutomatorMarks.CurrAmtAutomator("currAmt", "currRate", "amt"));
        subBlock.addAutomator(
                AutomatorMarks.CurrAmtAutomator("srcCurrAmt", "currRate", "srcAmt"));
        return subBlock;
    }

    /**
     * A single static logger is shared by all instances. It is used only in close.
     */
    private static final Log LOG = LogFactory.getLog(SCRNRN.class);
    /**
     * The bundle is loaded in a field initializer, which Java runs before the constructor body. It
     * is therefore ready when createScrnrmasBlock reads the group labels. A missing "scrnrn"
     * bundle makes getBundle throw, and the instance cannot be built.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("scrnrn", BundleControl.getAppBundleControl());
    /**
     * This is assigned first in the constructor because every create method and the setting and
     * transfer lookups read it.
     */
    private final ApplicationHome applicationHome;
    /**
     * The five blocks are created unconditionally. Settings decide only whether the tax, ref and
     * kit blocks are linked into the tree.
     */
    private final Block scrnrmasBlock;
    private final Block scrnrlineBlock;
    private final Block scrnrlineKitBlock;
    private final Block scrnrtaxBlock;
    private final Block scrnrrefBlock;
    /**
     * The document is rooted at the master block and sees the child blocks only through the
     * sub-block links made in the constructor.
     */
    private final Document document;
    /**
     * The view is built once from the document and then receives every menu and component
     * installed in the constructor.
     */
    private final View documentView;

    /**
     * A null source context makes the main constructor take charset, location, organisation and
     * user from EpbSharedObjects.
     */
    public SCRNRN() {
        this(null);
    }

    /**
     * Order matters here. The context is fixed before the blocks read it, the blocks are created
     * before they are nested, and the tree is finished before the Document wraps it. Security is
     * set before the view is built, and the view exists before any menu or action is installed on
     * it.
     */
    public SCRNRN(final ApplicationHome sourceApplicationHome) {
        // The simple class name SCRNRN is passed as the first argument. The arguments then go in
        // the order charset, locId, orgId, userId, and each falls back to the EpbSharedObjects
        // value only when the source context is null.
        applicationHome = new ApplicationHome(
                SCRNRN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        // These three settings share one rule: the optional block is included unless the value is
        // exactly "N". For example, null, "Y" or "n" all include the block. KITITEM is kept in a
        // local because it is tested again when the kit stock-quantity action is installed.
        final String kititemSetting = BusinessUtility.getSetting("KITITEM");
        final String taxSetting = BusinessUtility.getSetting("MASTAX");
        final String refSetting = BusinessUtility.getSetting("MASREF");
        // The line block is created before the kit block, and the kit block before tax and ref.
        // Each create method is independent, but all of them must run after applicationHome is
        // assigned.
        scrnrmasBlock = createScrnrmasBlock();
        scrnrlineBlock = createScrnrlineBlock();
        scrnrlineKitBlock = createScrnrlineKitBlock();
        scrnrtaxBlock = createScrnrtaxBlock();
        scrnrrefBlock = createScrnrrefBlock();
        // The line block is always a child of the master, and the only one whose presence does not
        // depend on a setting.
        scrnrmasBlock.addSubBlock(scrnrlineBlock);
        if (taxSetting == null || !"N".equals(taxSetting)) {
            scrnrmasBlock.addSubBlock(scrnrtaxBlock);
        }
        if (refSetting == null || !"N".equals(refSetting)) {
            scrnrmasBlock.addSubBlock(scrnrrefBlock);
        }
        // Kits hang under the line block, not the master, so they form a third level only when
        // KITITEM is not "N".
        if (kititemSetting == null || !"N".equals(kititemSetting)) {
            scrnrlineBlock.addSubBlock(scrnrlineKitBlock);
        }
        // The Document is created only after the sub-block links are in place, so the tree it sees
        // includes exactly the blocks linked above.
        document = new Document(scrnrmasBlock);
        // The context is added to the document as a value context, alongside the blocks.
        document.addValueContext(applicationHome);

        // Each registration ties a field name to the privilege needed to see it. listPrice needs
        // LISTPRICE, totalRetail and retailNetPrice need RETAILPRICE, and every other listed field
        // needs PURPRICE.
        final DefaultSecurityControl securityControl = new DefaultSecurityControl();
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

        // Security is attached before the view is built from the document.
        document.setSecurityControl(securityControl);
        // The app config is loaded once and shared by the view builder, the input action and every
        // transfer action.
        final Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(
                document,
                appConfig);
        // The int arrays passed to the transition, helper and batch groups choose which of each
        // group's functions are enabled, and each resulting group is installed as a named menu.
        final DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(
                documentView,
                new int[]{0, 1, 2, 3, 4, 5, 11, 12, 13});
        DocumentViewBuilder.installMenu(
                documentView,
                documentTransitionFunctionGroup.getName(),
                documentTransitionFunctionGroup.getActions());
        final DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(
                documentView,
                new int[]{1, 7, 10, 11, 12, 13, 14, 15, 16});
        DocumentViewBuilder.installMenu(
                documentView,
                documentHelperFunctionGroup.getName(),
                documentHelperFunctionGroup.getActions());
        final DocumentBatchFunctionGroup documentBatchFunctionGroup = new DocumentBatchFunctionGroup(
                documentView,
                new int[]{0});
        DocumentViewBuilder.installMenu(
                documentView,
                documentBatchFunctionGroup.getName(),
                documentBatchFunctionGroup.getActions());
        // The shortcut actions are installed on the master block's area with a final flag of
        // false. The input and transfer actions that follow pass true.
        DocumentViewBuilder.installComponents(
                documentView,
                scrnrmasBlock,
                new DocumentShortcutFunctionGroup(
                documentView).getActions(),
                false);
        // The input action is installed on the master area but is built for the line block, with
        // the app config and the literal "SCRNRN".
        DocumentViewBuilder.installComponent(
                documentView,
                scrnrmasBlock,
                new DefaultInputAction(
                documentView,
                scrnrlineBlock,
                appConfig,
                "SCRNRN"),
                true);

        //transfer from RNS
        if ("Y".equals(BusinessUtility.getAppSetting(
                applicationHome.getAppCode(),
                applicationHome.getLocId(),
                applicationHome.getOrgId(),
                "TRANSFER",
                1))) {
            // The next five transfer actions are each installed on the master area only when the
            // app setting TRANSFER at position 1 to 5, looked up by app code, location and
            // organisation, is exactly "Y". A null or any other value leaves that action out. This
            // one is the RNS transfer, at position 1.
            DocumentViewBuilder.installComponent(
                    documentView,
                    scrnrmasBlock,
                    new TransferFromRnsAction(
                    documentView,
                    scrnrmasBlock,
                    appConfig),
                    true);
        }
        //transfer from SINV
        if ("Y".equals(BusinessUtility.getAppSetting(
                applicationHome.getAppCode(),
                applicationHome.getLocId(),
                applicationHome.getOrgId(),
                "TRANSFER",
                2))) {
            // Position 2 controls the SINV transfer. It is tested on its own, so any mix of the
            // five transfers can be present.
            DocumentViewBuilder.installComponent(
                    documentView,
                    scrnrmasBlock,
                    new TransferFromSinvAction(
                    documentView,
                    scrnrmasBlock,
                    appConfig),
                    true);
        }
        //transfer from GR
        if ("Y".equals(BusinessUtility.getAppSetting(
                applicationHome.getAppCode(),
                applicationHome.getLocId(),
                applicationHome.getOrgId(),
                "TRANSFER",
                3))) {
            // Position 3 of the TRANSFER setting controls the GR transfer.
            DocumentViewBuilder.installComponent(
                    documentView,
                    scrnrmasBlock,
                    new TransferFromGrAction(
                    documentView,
                    scrnrmasBlock,
                    appConfig),
                    true);
        }
        //transfer from sales rebate
        if ("Y".equals(BusinessUtility.getAppSetting(
                applicationHome.getAppCode(),
                applicationHome.getLocId(),
                applicationHome.getOrgId(),
                "TRANSFER",
                4))) {
            // Position 4 controls the sales-rebate transfer action.
            DocumentViewBuilder.installComponent(
                    documentView,
                    scrnrmasBlock,
                    new TransferFromSalesRebateAction(
                    documentView,
                    scrnrmasBlock,
                    appConfig),
                    true);
        }
        //transfer from price protection
        if ("Y".equals(BusinessUtility.getAppSetting(
                applicationHome.getAppCode(),
                applicationHome.getLocId(),
                applicationHome.getOrgId(),
                "TRANSFER",
                5))) {
            // Position 5 controls the price-protection transfer. Like the others, it receives the
            // master block and the shared app config.
            DocumentViewBuilder.installComponent(
                    documentView,
                    scrnrmasBlock,
                    new TransferFromPriceProtectionAction(
                    documentView,
                    scrnrmasBlock,
                    appConfig),
                    true);
        }
        
        // One StockQuantityAction object is installed both as a component and as a menu item on
        // the line block, so the two entries share the same action instance.
        Action stockQuantityActionForLine = new StockQuantityAction(
                this.documentView,
                scrnrlineBlock);
        DocumentViewBuilder.installComponent(
                documentView,
                scrnrlineBlock,
                stockQuantityActionForLine);
        DocumentViewBuilder.installMenuItem(
                this.documentView,
                this.scrnrlineBlock,
                new Action[]{stockQuantityActionForLine});
        // The same kititemSetting test that linked the kit block decides whether its
        // stock-quantity action is installed. When KITITEM is exactly "N", the kit block is
        // neither linked nor given this action.
        if (kititemSetting == null || !"N".equals(kititemSetting)) {
            Action stockQuantityActionForKit = new StockQuantityAction(
                    this.documentView,
                    this.scrnrlineKitBlock);
            DocumentViewBuilder.installComponent(
                    documentView,
                    scrnrlineKitBlock,
                    stockQuantityActionForKit);
            DocumentViewBuilder.installMenuItem(
                    this.documentView,
                    this.scrnrlineKitBlock,
                    new Action[]{stockQuantityActionForKit});
        }
    }
}
