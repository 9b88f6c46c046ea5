/*
 * Builds a master-detail data-entry application with a Pochgmas header block and a Pochgline line
 * block, plus optional Pochgref, PochglineKit and PochglineDist child blocks. The constructor
 * resolves an ApplicationHome and creates every block through its create method. Each create
 * method registers name lookups, value lists, read-only fields, validators and automators. The
 * constructor then links the blocks into a tree according to the KITITEM, DISTRIBUTION and MASREF
 * settings, wraps the root in a Document with a price privilege control, and builds the view and
 * its menus. After construction, action opens or adds a document on that view, and close tears the
 * view down.
 */
package com.solrolin.app.pochgn;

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
import com.bririren.pst.entity.Pochgline;
import com.bririren.pst.entity.PochglineDist;
import com.bririren.pst.entity.PochglineKit;
import com.bririren.pst.entity.Pochgmas;
import com.bririren.pst.entity.Pochgref;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Purcat1;
import com.bririren.pst.entity.Purcat2;
import com.bririren.pst.entity.Purcat3;
import com.bririren.pst.entity.Purtype;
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

public class POCHGN extends AbstractApplication {

    /**
     * Static logger shared by every instance. In this class it is written only by close, when the
     * view cleanup throws.
     */
    private static final Log LOG = LogFactory.getLog(POCHGN.class);

    /**
     * Instance field initializers run before the constructor body, so this bundle is already
     * loaded when createPochgmasBlock reads the POCHGN_GROUP_1 to POCHGN_GROUP_7 labels. If the
     * bundle cannot be found, getBundle throws MissingResourceException and construction fails.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("pochgn", BundleControl.getAppBundleControl());

    /**
     * Holds the charset, location, organisation and user resolved in the constructor. Every block
     * creator reads it for settings, privileges and defaults appliers, and the document receives
     * it as a value context. It must be assigned before any create method runs.
     */
    private final ApplicationHome applicationHome;
    /**
     * Root of the block tree and the only block passed to the Document. It is also the block that
     * receives the shortcut components when the view is built.
     */
    private final Block pochgmasBlock;
    /**
     * Always attached under the header block. It is the parent of the optional kit and
     * distribution blocks, and it receives a stock quantity action.
     */
    private final Block pochglineBlock;
    /**
     * Created in every case, but it is attached under the line block only when the DISTRIBUTION
     * setting is not exactly "N".
     */
    private final Block pochglineDistBlock;
    /**
     * Created in every case, but it is attached under the line block only when the KITITEM setting
     * is not exactly "N". Its stock quantity action is installed under the same condition.
     */
    private final Block pochglineKitBlock;
    /**
     * Created in every case, but it is attached under the header block only when the MASREF
     * setting is not exactly "N".
     */
    private final Block pochgrefBlock;
    /**
     * Built from the root block only after all sub-blocks are linked, so the tree it sees is
     * final. Both branches of action delegate to it.
     */
    private final Document document;
    /**
     * Built from the document and the loaded app config. getApplicationView returns it, close
     * cleans it up, and every menu, component and availability call in the constructor targets it.
     */
    private final View documentView;

    /**
     * Returns the home built in the constructor, not the one that was passed in. Values from the
     * source home are copied into a new ApplicationHome whose name is this class's simple name.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return documentView;
    }

    /**
     * Returns a new array of all five blocks on each call, including any kit, distribution or
     * reference block that was not attached to the tree. The order is header, line, distribution,
     * reference, kit, which is not the order in which they are nested.
     */
    @Override
    public Block[] getBlocks() {
        return new Block[] {pochgmasBlock, pochglineBlock, pochglineDistBlock, pochgrefBlock, pochglineKitBlock};
    }

    @Override
    public int close(int closeCondition) {
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }

    @Override
    public ValueContext action(ValueContext argument) {
        if (argument instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) argument;
            // A source compound view takes precedence, and sample beans are used only when the
            // view is null. If both are null, nothing is opened. The source position and the
            // open-for-edit flag are passed through unchanged in either case.
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(),
                        openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(),
                        openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (argument instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) argument;
            // Only the source compound view is read from the add context. This is the route by
            // which new documents are created, because the constructor turns off the view's own
            // create-document action.
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        // Returns null in every branch, whatever the argument type.
        return null;
    }

    /**
     * Configures the header block. Unlike the child blocks, it passes null as the second Block
     * argument instead of a DBT class.
     */
    private Block createPochgmasBlock() {
        Block result = new Block(Pochgmas.class, null);
        // Transform supports attach name lookups to the id fields. The dcity, dcountry, dstate and
        // dzone fields get their own name lookups next to the plain city, country, state and zone
        // ones.
        result.addTransformSupport(PQMarks.EpLoc_Name());
        result.addTransformSupport(PQMarks.EpOrg_Name());
        result.addTransformSupport(PQMarks.EpUser_Name());
        result.addTransformSupport(PQMarks.EpDept_Name());
        result.addTransformSupport(PQMarks.EpEmp_Name());
        result.addTransformSupport(PQMarks.Projmas_Name());
        result.addTransformSupport(PQMarks.EpTerm_Name());
        result.addTransformSupport(PQMarks.EpCurr_Name());
        result.addTransformSupport(PQMarks.EpTax_Name());
        result.addTransformSupport(PQMarks.Trade_Name());
        result.addTransformSupport(PQMarks.Transport_Name());
        result.addTransformSupport(PQMarks.Purtype_Name());
        result.addTransformSupport(PQMarks.Purcat1_Name());
        result.addTransformSupport(PQMarks.Purcat2_Name());
        result.addTransformSupport(PQMarks.Purcat3_Name());
        result.addTransformSupport(PQMarks.Mlvessel_Name());
        result.addTransformSupport(PQMarks.Marking_Name());
        result.addTransformSupport(PQMarks.EpCity_Name());
        result.addTransformSupport(PQMarks.EpState_Name());
        result.addTransformSupport(PQMarks.EpCountry_Name());
        result.addTransformSupport(PQMarks.EpZone_Name());
        result.addTransformSupport(PQMarks.EpCity_DcityName());
        result.addTransformSupport(PQMarks.EpCountry_DcountryName());
        result.addTransformSupport(PQMarks.EpState_DstateName());
        result.addTransformSupport(PQMarks.EpZone_DzoneName());
        // System constant transforms for the status flag, the consignment flag and the tax flag.
        result.addTransformSupport(SystemConstantMarks.Pochgmas_StatusFlg());
        result.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        result.addTransformSupport(SystemConstantMarks._TaxFlg());
        // Each value list is keyed by field name. The plain and d-prefixed country, city, state
        // and zone fields share the same list beans.
        result.registerLOVBean("contAcc", LOVBeanMarks.ACCMAS());
        result.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        result.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
        result.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        result.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        result.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
        result.registerLOVBean("currId", LOVBeanMarks.CURR());
        result.registerLOVBean("termId", LOVBeanMarks.TERM());
        result.registerLOVBean("purtypeId", LOVBeanMarks.PURTYPE());
        result.registerLOVBean("purcat1Id", LOVBeanMarks.PURCAT1());
        result.registerLOVBean("purcat2Id", LOVBeanMarks.PURCAT2());
        result.registerLOVBean("purcat3Id", LOVBeanMarks.PURCAT3());
        result.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        result.registerLOVBean("marking", LOVBeanMarks.MARKING());
        result.registerLOVBean("empId", LOVBeanMarks.EMP());
        result.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        result.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        result.registerLOVBean("cityId", LOVBeanMarks.CITY());
        result.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        result.registerLOVBean("stateId", LOVBeanMarks.STATE());
        result.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        result.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        result.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        result.registerLOVBean("billAddrKey", LOVBeanMarks.SUPPLIERADDR());
        // Both ADDRTOPO settings are read for this location and organisation. The customer setting
        // wins: if it is "Y", the supplier setting is not consulted. For example, with CUSTOMER
        // "N" and SUPPLIER "Y", dlyAddrKey uses PURDLYADDRSUPP. If neither setting is "Y",
        // including when both are null, LOCFORORG is used.
        String custAddrToPosetting = BusinessUtility.getAppSetting("CUSTOMER", applicationHome.getLocId(), applicationHome.getOrgId(), "ADDRTOPO");
        String suppAddrToPosetting = BusinessUtility.getAppSetting("SUPPLIER", applicationHome.getLocId(), applicationHome.getOrgId(), "ADDRTOPO");
        if ("Y".equals(custAddrToPosetting)) {
            result.registerLOVBean("dlyAddrKey", LOVBeanMarks.PURDLYADDR1());
        } else if ("Y".equals(suppAddrToPosetting)) {
            result.registerLOVBean("dlyAddrKey", LOVBeanMarks.PURDLYADDRSUPP());
        } else {
            result.registerLOVBean("dlyAddrKey", LOVBeanMarks.LOCFORORG());
        }
        // Each of the ten analysis id fields is mapped to its matching GLANAID list in numeric
        // order. The line block repeats the same mapping.
        result.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        result.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        result.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        result.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        result.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        result.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        result.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        result.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        result.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        result.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        // Only the header's defaults applier gets a variable that has been passed through
        // initializeApplicationHomeVariable with the org, location, charset, user and app code.
        // The line, kit and distribution appliers each receive a newly constructed variable that
        // has not gone through this call.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        result.setDefaultsApplier(new PochgmasDefaultsApplier(applicationHomeVariable));
        // Organisation, location and user identifiers, the discount number, document totals and
        // the supplier and purchase order link fields are all locked against editing on the form.
        result.registerReadOnlyFieldName("orgId");
        result.registerReadOnlyFieldName("locId");
        result.registerReadOnlyFieldName("userId");
        result.registerReadOnlyFieldName("discNum");
        result.registerReadOnlyFieldName("reasonId");
        result.registerReadOnlyFieldName("beforeDisc");
        result.registerReadOnlyFieldName("totalDisc");
        result.registerReadOnlyFieldName("totalNet");
        result.registerReadOnlyFieldName("totalTax");
        result.registerReadOnlyFieldName("grantTotal");
        result.registerReadOnlyFieldName("suppId");
        result.registerReadOnlyFieldName("poRecKey");
        result.registerReadOnlyFieldName("poLocId");
        result.registerReadOnlyFieldName("poDocId");
        // The bill address fields are editable only when BILLADDR is exactly "Y". A null value,
        // "N" or any other value locks billAddrKey, the address lines, phone, fax, postal code and
        // the city, state, country and zone fields. The billAddrKey value list stays registered
        // either way.
        String billAddrSetting = BusinessUtility.getSetting("BILLADDR");
        if (!"Y".equals(billAddrSetting)) {
            result.registerReadOnlyFieldName("billAddrKey");
            result.registerReadOnlyFieldName("addrName");
            result.registerReadOnlyFieldName("address1");
            result.registerReadOnlyFieldName("address2");
            result.registerReadOnlyFieldName("address3");
            result.registerReadOnlyFieldName("address4");
            result.registerReadOnlyFieldName("phone");
            result.registerReadOnlyFieldName("cityId");
            result.registerReadOnlyFieldName("stateId");
            result.registerReadOnlyFieldName("countryId");
            result.registerReadOnlyFieldName("zoneId");
            result.registerReadOnlyFieldName("postalcode");
            result.registerReadOnlyFieldName("fax");
        }
        // Every NotNullValidator and ForeignDatabaseValidator on the header passes the same
        // trailing argument 2.
        result.addValidator(new NotNullValidator("locId", 2));
        result.addValidator(new NotNullValidator("orgId", 2));
        result.addValidator(new NotNullValidator("docDate", 2));
        result.addValidator(new NotNullValidator("taxId", 2));
        result.addValidator(new NotNullValidator("taxRate", 2));
        result.addValidator(new NotNullValidator("currId", 2));
        result.addValidator(new NotNullValidator("currRate", 2));
        result.addValidator(new NotNullValidator("discNum", 2));
        // The array form of ForeignDatabaseValidator checks a composite key made of the listed
        // fields, such as suppId with orgId against Supplier. The single-name form checks one
        // field.
        result.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[] {"suppId", "orgId"}, 2));
        result.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        result.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[] {"deptId", "orgId"}, 2));
        result.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[] {"empId", "orgId"}, 2));
        result.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[] {"orgId", "taxId"}, 2));
        result.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[] {"orgId", "currId"}, 2));
        result.addValidator(new ForeignDatabaseValidator(Marking.class, new String[] {"marking", "orgId"}, 2));
        result.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[] {"termId", "orgId"}, 2));
        result.addValidator(new ForeignDatabaseValidator(Mlvessel.class, "vslId", 2));
        result.addValidator(new ForeignDatabaseValidator(Trade.class, "tradeId", 2));
        result.addValidator(new ForeignDatabaseValidator(Transport.class, "transportId", 2));
        result.addValidator(new ForeignDatabaseValidator(Purtype.class, "purtypeId", 2));
        result.addValidator(new ForeignDatabaseValidator(Purcat1.class, "purcat1Id", 2));
        result.addValidator(new ForeignDatabaseValidator(Purcat2.class, "purcat2Id", 2));
        result.addValidator(new ForeignDatabaseValidator(Purcat3.class, "purcat3Id", 2));
        result.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        result.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        result.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        result.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));
        // The two-name form checks a second field against the same entity. Here dcityId, dstateId,
        // dcountryId and dzoneId are validated against the same entities as cityId, stateId,
        // countryId and zoneId.
        result.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "dcityId", 2));
        result.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        result.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "dcountryId", 2));
        result.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2));
        // The header's legacy related-information validator is set on suppId, with its other two
        // arguments left null.
        result.addValidator(new LegacyDocumentHeadRelatedInformationValidator("suppId", null, null));
        // Header automators cover currency, tax, document date, discount, employee, marking, both
        // address keys, and city and state with their d-prefixed counterparts. No automator is
        // registered here for country or zone.
        result.addAutomator(AutomatorMarks.CurrIdAutomatorForPurDocument());
        result.addAutomator(AutomatorMarks.TaxIdAutomator());
        result.addAutomator(AutomatorMarks.DocDateAutomator());
        result.addAutomator(AutomatorMarks.DiscChrAutomator());
        result.addAutomator(AutomatorMarks.EmpIdAutomator());
        result.addAutomator(AutomatorMarks.MarkingAutomator());
        result.addAutomator(AutomatorMarks.BillAddrKeyAutomatorForPurDocument());
        result.addAutomator(AutomatorMarks.DlyAddrKeyAutomatorForPurDocument());
        result.addAutomator(AutomatorMarks.CityIdAutomator());
        result.addAutomator(AutomatorMarks.DcityIdAutomator());
        result.addAutomator(AutomatorMarks.StateIdAutomator());
        result.addAutomator(AutomatorMarks.DstateIdAutomator());
        // Seven form groups take their titles from the bundle. getString throws
        // MissingResourceException if any POCHGN_GROUP key is missing, which aborts block creation
        // and the constructor with it.
        result.registerFormGroup("pochgnGroup1", bundle.getString("POCHGN_GROUP_1"));
        result.registerFormGroup("pochgnGroup2", bundle.getString("POCHGN_GROUP_2"));
        result.registerFormGroup("pochgnGroup3", bundle.getString("POCHGN_GROUP_3"));
        result.registerFormGroup("pochgnGroup4", bundle.getString("POCHGN_GROUP_4"));
        result.registerFormGroup("pochgnGroup5", bundle.getString("POCHGN_GROUP_5"));
        result.registerFormGroup("pochgnGroup6", bundle.getString("POCHGN_GROUP_6"));
        result.registerFormGroup("pochgnGroup7", bundle.getString("POCHGN_GROUP_7"));
        // Each call pairs a key field with a companion field on the form, such as currId with
        // currRate and suppId with name.
        result.registerFormPair("currId", "currRate");
        result.registerFormPair("discChr", "discNum");
        result.registerFormPair("taxId", "taxRate");
        result.registerFormPair("suppId", "name");
        result.registerFormPair("dlyAddrKey", "daddrName");
        result.registerFormPair("billAddrKey", "addrName");
        return result;
    }

    /**
     * Configures the line block with PochglineDBT as the second Block argument. The kit block
     * repeats much of this setup.
     */
    private Block createPochglineBlock() {
        Block result = new Block(Pochgline.class, PochglineDBT.class);
        // Receives a new ApplicationHomeVariable built from applicationHome, without the
        // initialize call that the header's variable receives.
        result.setDefaultsApplier(new PochglineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        result.addTransformSupport(PQMarks.Storemas_Name());
        result.addTransformSupport(PQMarks.StkmasAttr1_Name());
        result.addTransformSupport(PQMarks.StkmasAttr2_Name());
        result.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        result.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        result.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        result.addTransformSupport(PQMarks.Accmas_AccName());
        result.addTransformSupport(PQMarks.Stkhs_Name());
        result.addTransformSupport(PQMarks.Dlytype_Name());
        result.addTransformSupport(PQMarks.Dlycode_Name());
        result.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        result.addTransformSupport(PQMarks.Projmas_Name());
        result.addTransformSupport(PQMarks.EpDept_Name());
        result.addTransformSupport(PQMarks.Stkuom_UomName());
        result.addTransformSupport(PQMarks.Stkuom_UomIdName());
        result.addTransformSupport(PQMarks.Assortment_Name());
        result.addTransformSupport(PQMarks.Stkmas_BrandId());
        result.addTransformSupport(PQMarks.Stkmas_Cat1Id());
        result.addTransformSupport(PQMarks.Stkmas_Cat2Id());
        result.addTransformSupport(PQMarks.Stkmas_Cat3Id());
        result.addTransformSupport(PQMarks.Stkmas_Cat4Id());
        result.addTransformSupport(PQMarks.Stkmas_Cat5Id());
        result.addTransformSupport(PQMarks.Stkmas_Cat6Id());
        result.addTransformSupport(PQMarks.Stkmas_Cat7Id());
        result.addTransformSupport(PQMarks.Stkmas_Cat8Id());
        // Sets up a pool for the TmpQtydtl mark covering ten named columns, from atpQty through
        // colorMap. These are in addition to the per-field name lookups above and below.
        result.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"atpQty", "atdQty", "onhandQty", "incomingQty", "inqcQty", "packQty", "minOrderQty", "minTrigerQty", "lineMsg", "colorMap"}));
        result.addTransformSupport(SystemConstantMarks.Pochgline_LineType());
        result.addTransformSupport(SystemConstantMarks.Pochgline_UnitWeightUom());
        result.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        result.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());
        // Registers value lists for the line fields. pluId uses PLUMASPURSUPP, the same name that
        // is passed to the PluIdValidator below.
        result.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        result.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        result.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODE());
        result.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPE());
        result.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONE());
        result.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        result.registerLOVBean("empId", LOVBeanMarks.EMP());
        result.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        result.registerLOVBean("pluId", LOVBeanMarks.PLUMASPURSUPP());
        result.registerLOVBean("stkId", LOVBeanMarks.STKMASPURINPUT());
        result.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        result.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        result.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        result.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        result.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        result.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        result.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        result.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        result.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
        result.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        result.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        result.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        result.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        result.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        result.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        result.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        result.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        result.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        result.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        result.registerLOVBean("refStkId", LOVBeanMarks.STKMASSUPP());
        result.registerReadOnlyFieldName("recKey");
        result.registerReadOnlyFieldName("mainRecKey");
        result.registerReadOnlyFieldName("masRecKey");
        result.registerReadOnlyFieldName("oriRecKey");
        result.registerReadOnlyFieldName("uomId");
        // The read-only rule here inverts the null handling of the other settings. uomRatio and
        // stkQty are locked only when DISABLEUOMRATIO is set and is not "N". For example, "Y"
        // locks both fields, while both null and "N" leave them editable.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
            result.registerReadOnlyFieldName("uomRatio");
            result.registerReadOnlyFieldName("stkQty");
        }
        // Discount number, tax rate, attribute ids, completion flag, source reference fields,
        // computed line totals, every ori-prefixed field and the two delivery dates are locked on
        // the line form.
        result.registerReadOnlyFieldName("discNum");
        result.registerReadOnlyFieldName("taxRate");
        result.registerReadOnlyFieldName("stkattr1Id");
        result.registerReadOnlyFieldName("stkattr2Id");
        result.registerReadOnlyFieldName("stkattr3Id");
        result.registerReadOnlyFieldName("stkattr4Id");
        result.registerReadOnlyFieldName("stkattr5Id");
        result.registerReadOnlyFieldName("completeFlg");
        result.registerReadOnlyFieldName("srcCode");
        result.registerReadOnlyFieldName("srcLocId");
        result.registerReadOnlyFieldName("srcDocId");
        result.registerReadOnlyFieldName("srcRecKey");
        result.registerReadOnlyFieldName("srcLineRecKey");
        result.registerReadOnlyFieldName("oriRecKey");
        result.registerReadOnlyFieldName("lineTotal");
        result.registerReadOnlyFieldName("lineTotalAftdisc");
        result.registerReadOnlyFieldName("lineTax");
        result.registerReadOnlyFieldName("lineTotalNet");
        result.registerReadOnlyFieldName("lineTotalWithTax");
        result.registerReadOnlyFieldName("oriUomQty");
        result.registerReadOnlyFieldName("oriUom");
        result.registerReadOnlyFieldName("oriUomRatio");
        result.registerReadOnlyFieldName("oriStkQty");
        result.registerReadOnlyFieldName("oriListPrice");
        result.registerReadOnlyFieldName("oriDiscChr");
        result.registerReadOnlyFieldName("oriDiscNum");
        result.registerReadOnlyFieldName("oriNetPrice");
        result.registerReadOnlyFieldName("oriSpQty");
        result.registerReadOnlyFieldName("oriGrQty");
        result.registerReadOnlyFieldName("oriSinvQty");
        result.registerReadOnlyFieldName("oriRnsQty");
        result.registerReadOnlyFieldName("oriScrnQty");
        result.registerReadOnlyFieldName("oriIn3plQty");
        result.registerReadOnlyFieldName("refRecKey");
        result.registerReadOnlyFieldName("traceRecKey");
        result.registerReadOnlyFieldName("expDlyDate");
        result.registerReadOnlyFieldName("comDlyDate");
        // Name, quantities, prices, discount number, unit weight and store are required on every
        // line, each with the same trailing argument 2.
        result.addValidator(new NotNullValidator("name", 2));
        result.addValidator(new NotNullValidator("uomQty", 2));
        result.addValidator(new NotNullValidator("stkQty", 2));
        result.addValidator(new NotNullValidator("listPrice", 2));
        result.addValidator(new NotNullValidator("discNum", 2));
        result.addValidator(new NotNullValidator("netPrice", 2));
        result.addValidator(new NotNullValidator("unitWeight", 2));
        result.addValidator(new NotNullValidator("storeId", 2));
        // Checks pluId against the PLUMASPURSUPP list that also backs the pluId lookup.
        result.addValidator(new PluIdValidator("PLUMASPURSUPP"));
        result.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        result.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        result.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        result.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"orgId", "empId"}, 2));
        result.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        result.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // The uom value is checked against Stkuom through uomId, and uomId itself is checked
        // directly by the next validator.
        result.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        result.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        result.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        result.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"orgId", "accId"}, 2));
        result.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        result.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        result.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));
        result.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));
        // Each chosen attribute value is checked against the table for its stock item or attribute
        // id, and the five attribute ids are then checked against their own tables.
        result.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        result.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        result.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        result.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        result.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        result.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        result.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        result.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        result.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        result.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        // refStkId is validated as stkIdSupp in StkmasSupp, matching the STKMASSUPP list
        // registered for it.
        result.addValidator(new ForeignDatabaseValidator(StkmasSupp.class, "stkIdSupp", "refStkId", 2));
        // The line-level legacy validators take the header entity class and cover storeId, pluId
        // and stkId.
        result.addValidator(new LegacyDocumentLineRelatedInformationValidator(Pochgmas.class, "storeId"));
        result.addValidator(new LegacyDocumentLineRelatedInformationValidator(Pochgmas.class, "pluId"));
        result.addValidator(new LegacyDocumentLineRelatedInformationValidator(Pochgmas.class, "stkId"));
        // Line automators handle stock and PLU ids, pricing and discount, the four quantity and
        // unit fields, tax, line type, name and the five attributes. The kit block uses the same
        // list without TaxIdAutomator.
        result.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        result.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        result.addAutomator(AutomatorMarks.ListPriceAutomator());
        result.addAutomator(AutomatorMarks.DiscChrAutomator());
        result.addAutomator(AutomatorMarks.NetPriceAutomator());
        result.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        result.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        result.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        result.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());
        result.addAutomator(AutomatorMarks.TaxIdAutomator());
        result.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        result.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        result.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        result.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());
        result.addAutomator(AutomatorMarks.Stkattr3Automator());
        result.addAutomator(AutomatorMarks.Stkattr4Automator());
        result.addAutomator(AutomatorMarks.Stkattr5Automator());
        return result;
    }

    /**
     * Configures the kit block with PochglineKitDBT. Compared with the line block, it has no value
     * lists or validators for account, department, employee, delivery, tax or analysis fields, and
     * it adds a source code name lookup.
     */
    private Block createPochglineKitBlock() {
        Block result = new Block(PochglineKit.class, PochglineKitDBT.class);
        result.addTransformSupport(PQMarks.Storemas_Name());
        result.addTransformSupport(PQMarks.StkmasAttr1_Name());
        result.addTransformSupport(PQMarks.StkmasAttr2_Name());
        result.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        result.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        result.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        result.addTransformSupport(PQMarks.Stkhs_Name());
        result.addTransformSupport(PQMarks.Stkuom_UomName());
        result.addTransformSupport(PQMarks.Stkuom_UomIdName());
        result.addTransformSupport(PQMarks.Assortment_Name());
        result.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        result.addTransformSupport(PQMarks.Stkmas_BrandId());
        result.addTransformSupport(PQMarks.Stkmas_Cat1Id());
        result.addTransformSupport(PQMarks.Stkmas_Cat2Id());
        result.addTransformSupport(PQMarks.Stkmas_Cat3Id());
        result.addTransformSupport(PQMarks.Stkmas_Cat4Id());
        result.addTransformSupport(PQMarks.Stkmas_Cat5Id());
        result.addTransformSupport(PQMarks.Stkmas_Cat6Id());
        result.addTransformSupport(PQMarks.Stkmas_Cat7Id());
        result.addTransformSupport(PQMarks.Stkmas_Cat8Id());
        result.addTransformSupport(SystemConstantMarks.Pochgline_LineType());
        result.addTransformSupport(SystemConstantMarks.Pochgline_UnitWeightUom());
        result.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        result.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        result.registerLOVBean("pluId", LOVBeanMarks.PLUMASPURSUPP());
        result.registerLOVBean("stkId", LOVBeanMarks.STKMASPURINPUT());
        result.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        result.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        result.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        result.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        result.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        result.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        result.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        result.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        result.registerLOVBean("refStkId", LOVBeanMarks.STKMASSUPP());
        // Like the line block, the kit block gets a newly constructed variable that has not been
        // passed through the initialize call.
        result.setDefaultsApplier(new PochglineKitDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        result.registerReadOnlyFieldName("recKey");
        result.registerReadOnlyFieldName("mainRecKey");
        result.registerReadOnlyFieldName("masRecKey");
        result.registerReadOnlyFieldName("oriRecKey");
        result.registerReadOnlyFieldName("uomId");
        result.registerReadOnlyFieldName("discNum");
        result.registerReadOnlyFieldName("stkattr1Id");
        result.registerReadOnlyFieldName("stkattr2Id");
        result.registerReadOnlyFieldName("stkattr3Id");
        result.registerReadOnlyFieldName("stkattr4Id");
        result.registerReadOnlyFieldName("stkattr5Id");
        result.registerReadOnlyFieldName("srcCode");
        result.registerReadOnlyFieldName("srcLocId");
        result.registerReadOnlyFieldName("srcDocId");
        result.registerReadOnlyFieldName("srcRecKey");
        result.registerReadOnlyFieldName("srcLineRecKey");
        result.registerReadOnlyFieldName("oriRecKey");
        result.registerReadOnlyFieldName("lineTotal");
        result.registerReadOnlyFieldName("lineTotalAftdisc");
        result.registerReadOnlyFieldName("lineTax");
        result.registerReadOnlyFieldName("lineTotalNet");
        result.registerReadOnlyFieldName("lineTotalWithTax");
        result.registerReadOnlyFieldName("oriUomQty");
        result.registerReadOnlyFieldName("oriUom");
        result.registerReadOnlyFieldName("oriUomRatio");
        result.registerReadOnlyFieldName("oriStkQty");
        result.registerReadOnlyFieldName("oriListPrice");
        result.registerReadOnlyFieldName("oriDiscChr");
        result.registerReadOnlyFieldName("oriDiscNum");
        result.registerReadOnlyFieldName("oriNetPrice");
        // With QTYPRICECONT "Y", editing of kit quantities and prices depends on the user's QTY
        // and PRICE privileges under POCHG for this location. For example, with QTY denied and
        // PRICE granted, uomQty, uom, uomRatio and stkQty are locked while the price fields stay
        // editable.
        String qtyPriceSetting = BusinessUtility.getAppSetting(applicationHome, "QTYPRICECONT");
        if ("Y".equals(qtyPriceSetting)) {
            boolean qtyPri = BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "POCHG", "QTY");
            boolean pricePri = BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "POCHG", "PRICE");
            // With the QTY privilege, only the DISABLEUOMRATIO rule applies, the same rule as on
            // the line block. For example, a setting of "Y" still locks uomRatio and stkQty.
            if (qtyPri) {
                String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
                if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
                    result.registerReadOnlyFieldName("uomRatio");
                    result.registerReadOnlyFieldName("stkQty");
                }
            } else {
                // Without the QTY privilege, all four quantity fields are locked whatever
                // DISABLEUOMRATIO says.
                result.registerReadOnlyFieldName("uomQty");
                result.registerReadOnlyFieldName("uom");
                result.registerReadOnlyFieldName("uomRatio");
                result.registerReadOnlyFieldName("stkQty");
            }
            // Without the PRICE privilege, discChr, netPrice and listPrice are locked. Together
            // with discNum, which is always read-only on the kit block, this locks every discount
            // and price input.
            if (!pricePri) {
                result.registerReadOnlyFieldName("discChr");
                result.registerReadOnlyFieldName("netPrice");
                result.registerReadOnlyFieldName("listPrice");
            }
        } else {
            // When QTYPRICECONT is anything but "Y", including null, no privileges are checked and
            // only the DISABLEUOMRATIO rule applies.
            String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
            if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
                result.registerReadOnlyFieldName("uomRatio");
                result.registerReadOnlyFieldName("stkQty");
            }
        }
        // The same required-field and reference validators as on the line block, limited to the
        // fields this block keeps.
        result.addValidator(new NotNullValidator("name", 2));
        result.addValidator(new NotNullValidator("uomQty", 2));
        result.addValidator(new NotNullValidator("stkQty", 2));
        result.addValidator(new NotNullValidator("listPrice", 2));
        result.addValidator(new NotNullValidator("discNum", 2));
        result.addValidator(new NotNullValidator("netPrice", 2));
        result.addValidator(new NotNullValidator("unitWeight", 2));
        result.addValidator(new NotNullValidator("storeId", 2));
        result.addValidator(new PluIdValidator("PLUMASPURSUPP"));
        result.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        result.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        result.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        result.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        result.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        result.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        result.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        result.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        result.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        result.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        result.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        result.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        result.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        result.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        result.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        result.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        result.addValidator(new ForeignDatabaseValidator(StkmasSupp.class, "stkIdSupp", "refStkId", 2));
        result.addValidator(new LegacyDocumentLineRelatedInformationValidator(Pochgmas.class, "storeId"));
        result.addValidator(new LegacyDocumentLineRelatedInformationValidator(Pochgmas.class, "pluId"));
        result.addValidator(new LegacyDocumentLineRelatedInformationValidator(Pochgmas.class, "stkId"));
        // Kit automators match the line block's list except that there is no TaxIdAutomator.
        result.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        result.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        result.addAutomator(AutomatorMarks.ListPriceAutomator());
        result.addAutomator(AutomatorMarks.DiscChrAutomator());
        result.addAutomator(AutomatorMarks.NetPriceAutomator());
        result.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        result.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        result.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        result.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());
        result.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        result.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        result.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        result.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());
        result.addAutomator(AutomatorMarks.Stkattr3Automator());
        result.addAutomator(AutomatorMarks.Stkattr4Automator());
        result.addAutomator(AutomatorMarks.Stkattr5Automator());
        return result;
    }

    /**
     * The reference block only locks its two key fields. It has no value lists, validators,
     * automators or defaults applier.
     */
    private Block createPochgrefBlock() {
        Block result = new Block(Pochgref.class, PochgrefDBT.class);
        result.registerReadOnlyFieldName("mainRecKey");
        result.registerReadOnlyFieldName("masRecKey");
        return result;
    }

    /**
     * The distribution block gets a store name lookup and value list, a defaults applier, locked
     * stock quantity, key and source fields, and a single store reference check.
     */
    private Block createPochglineDistBlock() {
        Block result = new Block(PochglineDist.class, PochglineDistDBT.class);
        result.addTransformSupport(PQMarks.Storemas_Name());
        result.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        result.setDefaultsApplier(new PochglineDistDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        result.registerReadOnlyFieldName("stkQty");
        result.registerReadOnlyFieldName("mainRecKey");
        result.registerReadOnlyFieldName("masRecKey");
        result.registerReadOnlyFieldName("stkQty");
        result.registerReadOnlyFieldName("srcCode");
        result.registerReadOnlyFieldName("srcLocId");
        result.registerReadOnlyFieldName("srcDocId");
        result.registerReadOnlyFieldName("srcRecKey");
        result.registerReadOnlyFieldName("srcLineRecKey");
        result.registerReadOnlyFieldName("oriRecKey");
        result.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        return result;
    }

    /**
     * Passing null makes the other constructor take the charset, location, organisation and user
     * from EpbSharedObjects.
     */
    @SuppressWarnings("LeakingThisInConstructor")
    public POCHGN() {
        this(null);
    }

    @SuppressWarnings("LeakingThisInConstructor")
    public POCHGN(ApplicationHome sourceApplicationHome) {
        // Each of charset, location, organisation and user comes from the source home when one is
        // given and from EpbSharedObjects otherwise. The simple class name is passed as the first
        // argument. This assignment must come before the create calls, which all read
        // applicationHome.
        applicationHome = new ApplicationHome(
                POCHGN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        // The three settings are read once, before the blocks are built. KITITEM is used twice,
        // once to attach the kit block and again to install its stock quantity action.
        String kititemSetting = BusinessUtility.getSetting("KITITEM");
        String distributionSetting = BusinessUtility.getSetting("DISTRIBUTION");
        String refSetting = BusinessUtility.getSetting("MASREF");
        // All five blocks are created in every case, even those that will not be attached. This is
        // why getBlocks and the duplicate-line settings can refer to every one of them.
        pochgmasBlock = createPochgmasBlock();
        pochglineBlock = createPochglineBlock();
        pochglineDistBlock = createPochglineDistBlock();
        pochglineKitBlock = createPochglineKitBlock();
        pochgrefBlock = createPochgrefBlock();
        // The line block is always a child of the header, whatever the settings.
        pochgmasBlock.addSubBlock(pochglineBlock);
        // The reference block is attached unless MASREF is exactly "N". For example, null or "Y"
        // attaches it, while "N" leaves it out of the tree. KITITEM and DISTRIBUTION follow the
        // same rule below.
        if (refSetting == null || !"N".equals(refSetting)) {
            pochgmasBlock.addSubBlock(pochgrefBlock);
        }
        // Kit and distribution blocks become children of the line block, not of the header.
        if (kititemSetting == null || !"N".equals(kititemSetting)) {
            pochglineBlock.addSubBlock(pochglineKitBlock);
        }
        if (distributionSetting == null || !"N".equals(distributionSetting)) {
            pochglineBlock.addSubBlock(pochglineDistBlock);
        }
        // The document is created only after the tree is complete. The resolved home is then added
        // as a value context.
        document = new Document(pochgmasBlock);
        document.addValueContext(applicationHome);
        // Maps each listed price and total field to the PURPRICE privilege. The mapping is keyed
        // by field name only, with no block given, so it covers header totals and line prices
        // alike.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("discNum", "PURPRICE");
        securityControl.registerPrivilege("discChr", "PURPRICE");
        securityControl.registerPrivilege("beforeDisc", "PURPRICE");
        securityControl.registerPrivilege("totalDisc", "PURPRICE");
        securityControl.registerPrivilege("totalNet", "PURPRICE");
        securityControl.registerPrivilege("totalTax", "PURPRICE");
        securityControl.registerPrivilege("totalRetail", "PURPRICE");
        securityControl.registerPrivilege("grantTotal", "PURPRICE");
        securityControl.registerPrivilege("totalAftdisc", "PURPRICE");
        securityControl.registerPrivilege("listPrice", "PURPRICE");
        securityControl.registerPrivilege("netPrice", "PURPRICE");
        securityControl.registerPrivilege("retailNetPrice", "PURPRICE");
        securityControl.registerPrivilege("lineTotal", "PURPRICE");
        securityControl.registerPrivilege("lineTotalAftdisc", "PURPRICE");
        securityControl.registerPrivilege("lineTotalNet", "PURPRICE");
        securityControl.registerPrivilege("lineTax", "PURPRICE");
        securityControl.registerPrivilege("pbPrice", "PURPRICE");
        document.setSecurityControl(securityControl);
        // The view is built from the finished document and this instance's app config, so the
        // document and its security control must be fully set up before this point.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // Each function group is built over the view with its own integer selection and installed
        // as a menu under the group's name.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{
            0, 1, 2, 3, 11, 12
        });
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{
            1, 10, 11, 12, 13, 14, 15
        });
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        DocumentBatchFunctionGroup documentBatchFunctionGroup = new DocumentBatchFunctionGroup(documentView, new int[]{
                0, 8, 3
            });
        DocumentViewBuilder.installMenu(documentView, documentBatchFunctionGroup.getName(), documentBatchFunctionGroup.getActions());
        // Shortcut actions are installed as components on the header block.
        DocumentViewBuilder.installComponents(documentView, pochgmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
        // The line block gets a stock quantity action both as a component and as a menu item.
        Action stockQuantityActionForLine = new StockQuantityAction(documentView, pochglineBlock);
        DocumentViewBuilder.installComponent(documentView, pochglineBlock, stockQuantityActionForLine);
        DocumentViewBuilder.installMenuItem(documentView, pochglineBlock, new Action[] {stockQuantityActionForLine});
        // With the view's create action turned off, new documents arrive through action with an
        // AddDocumentActionValueContext.
        DocumentViewBuilder.setCreateDocumentActionAvailable(documentView, false);
        // Duplicate-line is turned off on all four child blocks, including any that were left out
        // of the tree.
        DocumentViewBuilder.setDuplicateLineActionAvailable(documentView, pochglineBlock, false);
        DocumentViewBuilder.setDuplicateLineActionAvailable(documentView, pochgrefBlock, false);
        DocumentViewBuilder.setDuplicateLineActionAvailable(documentView, pochglineKitBlock, false);
        DocumentViewBuilder.setDuplicateLineActionAvailable(documentView, pochglineDistBlock, false);
        // Uses the same test as the kit attachment above, so the kit block gets a stock quantity
        // component and menu item only when it is part of the tree.
        if (kititemSetting == null || !"N".equals(kititemSetting)) {
            Action stockQuantityActionForKit = new StockQuantityAction(documentView, pochglineKitBlock);
            DocumentViewBuilder.installComponent(documentView, pochglineKitBlock, stockQuantityActionForKit);
            DocumentViewBuilder.installMenuItem(documentView, pochglineKitBlock, new Action[] {stockQuantityActionForKit});
        }
    }
}
