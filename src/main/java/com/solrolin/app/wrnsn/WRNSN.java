/*
 * Sets up a three-level document editor: a master block, a line block nested under it, and a
 * reference block nested only when the MASREF setting allows. Each block is given defaults,
 * lookups, read-only fields, validators and automators. The constructor builds things in order:
 * the application home, then the blocks, then a Document over the master block, then its view with
 * menus and extra actions, because each step reads what the earlier ones built. After
 * construction, the framework works through getBlocks, getApplicationView, action for open and add
 * requests, and close to release the view. Settings read through BusinessUtility change which
 * fields are editable and which blocks and actions appear.
 */
package com.solrolin.app.wrnsn;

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
import com.bririren.pst.entity.Optmas;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Purcat1;
import com.bririren.pst.entity.Purcat2;
import com.bririren.pst.entity.Purcat3;
import com.bririren.pst.entity.Purtype;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Storemas;
import com.bririren.pst.entity.Supplier;
import com.bririren.pst.entity.Trade;
import com.bririren.pst.entity.Transport;
import com.bririren.pst.entity.Wrnsline;
import com.bririren.pst.entity.Wrnsmas;
import com.bririren.pst.entity.Wrnsref;
import com.solrolin.app.wpon.CustomizeOptIdAutomator;
import com.solrolin.app.wpon.CustomizeRefStkIdAutomator;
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

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Application code is WRNSN.
 */
public class WRNSN extends AbstractApplication {

    /**
     * Logger used only by close, to record a failure while cleaning up the view.
     */
    private static final Log LOG = LogFactory.getLog(WRNSN.class);
    /**
     * Localized texts loaded from the "wrnsn" bundle. createWrnsmasBlock reads form group titles
     * from it, so it must be assigned before the blocks are built.
     */
    private final ResourceBundle bundle;
    /**
     * Session context (charset, location, organization, user) for this instance. The block
     * builders and the TRANSFER lookup read it, so the constructor sets it before any of them run.
     */
    private final ApplicationHome applicationHome;
    /**
     * Master block: the root of the Document and the parent of the line and reference blocks.
     */
    private final Block wrnsmasBlock;
    /**
     * Line block, always attached under the master block.
     */
    private final Block wrnslineBlock;
    /**
     * Reference block. It is always created and always returned by getBlocks, but it is attached
     * under the master block only when MASREF allows.
     */
    private final Block wrnsrefBlock;
    /**
     * Document rooted at the master block; action forwards open and add requests to it.
     */
    private final Document document;
    /**
     * View built from the document and the app config; it is returned as the application view and
     * cleaned up by close.
     */
    private final View documentView;

    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return documentView;
    }

    @Override
    public Block[] getBlocks() {
        // Builds a new array on every call. It always holds all three blocks in master, line,
        // reference order, even when the reference block was not attached as a sub-block.
        return new Block[]{wrnsmasBlock, wrnslineBlock, wrnsrefBlock};
    }

    @Override
    public int close(int closeCondition) {
        // Returns 0 when view cleanup finishes and 1 when it throws anything, Errors included,
        // since Throwable is caught. The closeCondition argument is not read.
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        }
    }

    @Override
    public ValueContext action(ValueContext actionCommand) {
        // Only these two request kinds are handled; any other ValueContext is ignored, and the
        // method returns null in every case.
        if (actionCommand instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) actionCommand;
            // A source compound view takes precedence over sample beans; when both are null
            // nothing is opened. Position and the edit flag are passed through unchanged.
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(
                        openDocumentActionValueContext.getSourceCompoundView(), 
                        openDocumentActionValueContext.getSourcePosition(), 
                        openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(
                        openDocumentActionValueContext.getSourceSampleBeans(), 
                        openDocumentActionValueContext.getSourcePosition(), 
                        openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (actionCommand instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) actionCommand;
            // An add request seeds the new document only from its source compound view.
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    private Block createWrnsmasBlock() {
        Block retValue;
        // Master block over Wrnsmas. Unlike the line and reference blocks, it is given no second
        // class argument.
        retValue = new Block(Wrnsmas.class, null);
        // The defaults applier receives this variable after it is filled with this instance's org,
        // location, charset, user and app code.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(
                applicationHomeVariable,
                applicationHome.getOrgId(),
                applicationHome.getLocId(),
                applicationHome.getCharset(),
                applicationHome.getUserId(),
                applicationHome.getAppCode());
        retValue.setDefaultsApplier(new WrnsmasDefaultsApplier(applicationHomeVariable));
        // Transform supports are registered for the entities behind the master's id fields,
        // including the d-prefixed city, country, state and zone fields. The status and tax flag
        // constants are registered too.
        retValue.addTransformSupport(PQMarks.EpLoc_Name());
        retValue.addTransformSupport(PQMarks.EpOrg_Name());
        retValue.addTransformSupport(PQMarks.EpUser_Name());
        retValue.addTransformSupport(PQMarks.EpDept_Name());
        retValue.addTransformSupport(PQMarks.EpEmp_Name());
        retValue.addTransformSupport(PQMarks.Projmas_Name());
        retValue.addTransformSupport(PQMarks.EpTax_Name());
        retValue.addTransformSupport(PQMarks.EpCurr_Name());
        retValue.addTransformSupport(PQMarks.EpTerm_Name());
        retValue.addTransformSupport(PQMarks.Purcat1_Name());
        retValue.addTransformSupport(PQMarks.Purcat2_Name());
        retValue.addTransformSupport(PQMarks.Purcat3_Name());
        retValue.addTransformSupport(PQMarks.Purtype_Name());
        retValue.addTransformSupport(PQMarks.Trade_Name());
        retValue.addTransformSupport(PQMarks.Transport_Name());
        retValue.addTransformSupport(PQMarks.EpCity_Name());
        retValue.addTransformSupport(PQMarks.EpState_Name());
        retValue.addTransformSupport(PQMarks.EpCountry_Name());
        retValue.addTransformSupport(PQMarks.EpZone_Name());
        retValue.addTransformSupport(PQMarks.EpCity_DcityName());
        retValue.addTransformSupport(PQMarks.EpCountry_DcountryName());
        retValue.addTransformSupport(PQMarks.EpState_DstateName());
        retValue.addTransformSupport(PQMarks.EpZone_DzoneName());
        retValue.addTransformSupport(PQMarks.Stkmas_StkProdName());
        retValue.addTransformSupport(SystemConstantMarks.Wrnsmas_StatusFlg());
        retValue.addTransformSupport(SystemConstantMarks._TaxFlg());
        // Each listed field gets a lookup list. The d-prefixed location fields share the same list
        // as their plain counterparts, and taxId is bound to the input-tax list.
        retValue.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        retValue.registerLOVBean("empId", LOVBeanMarks.EMP());
        retValue.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        retValue.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        retValue.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        retValue.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        retValue.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
        retValue.registerLOVBean("currId", LOVBeanMarks.CURR());
        retValue.registerLOVBean("termId", LOVBeanMarks.TERM());
        retValue.registerLOVBean("purtypeId", LOVBeanMarks.PURTYPE());
        retValue.registerLOVBean("purcat1Id", LOVBeanMarks.PURCAT1());
        retValue.registerLOVBean("purcat2Id", LOVBeanMarks.PURCAT2());
        retValue.registerLOVBean("purcat3Id", LOVBeanMarks.PURCAT3());
        retValue.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        retValue.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        retValue.registerLOVBean("cityId", LOVBeanMarks.CITY());
        retValue.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        retValue.registerLOVBean("stateId", LOVBeanMarks.STATE());
        retValue.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        retValue.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        retValue.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        // The ten anaId fields each map to the matching numbered list: anaId1 to GLANAID01, and so
        // on through anaId10 to GLANAID10.
        retValue.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        retValue.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        retValue.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        retValue.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        retValue.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        retValue.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        retValue.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        retValue.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        retValue.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        retValue.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        // Session keys, source-document links, computed totals and completion details are
        // registered read-only, so they cannot be edited on the form.
        retValue.registerReadOnlyFieldName("locId");
        retValue.registerReadOnlyFieldName("orgId");
        retValue.registerReadOnlyFieldName("userId");
        retValue.registerReadOnlyFieldName("stkIdProd");
        retValue.registerReadOnlyFieldName("discNum");
        retValue.registerReadOnlyFieldName("srcCode");
        retValue.registerReadOnlyFieldName("srcDocId");
        retValue.registerReadOnlyFieldName("srcLocId");
        retValue.registerReadOnlyFieldName("srcRecKey");
        retValue.registerReadOnlyFieldName("srcLineRecKey");
        retValue.registerReadOnlyFieldName("beforeDisc");
        retValue.registerReadOnlyFieldName("totalDisc");
        retValue.registerReadOnlyFieldName("totalNet");
        retValue.registerReadOnlyFieldName("totalTax");
        retValue.registerReadOnlyFieldName("totalTotail");
        retValue.registerReadOnlyFieldName("totalQty");
        retValue.registerReadOnlyFieldName("totalVolumn");
        retValue.registerReadOnlyFieldName("totalWeight");
        retValue.registerReadOnlyFieldName("grantTotal");
        retValue.registerReadOnlyFieldName("completeDocDate");
        retValue.registerReadOnlyFieldName("completeDocId");
        retValue.registerReadOnlyFieldName("completeSrcCode");
        // Header fields that must be filled for the master row to pass validation. Every validator
        // in this block passes the same trailing argument, 2.
        retValue.addValidator(new NotNullValidator("locId", 2));
        retValue.addValidator(new NotNullValidator("orgId", 2));
        retValue.addValidator(new NotNullValidator("docDate", 2));
        retValue.addValidator(new NotNullValidator("currId", 2));
        retValue.addValidator(new NotNullValidator("currRate", 2));
        retValue.addValidator(new NotNullValidator("taxId", 2));
        retValue.addValidator(new NotNullValidator("taxRate", 2));
        retValue.addValidator(new NotNullValidator("discNum", 2));
        // Where a String array is given, several fields are checked together against the entity;
        // for example, the department is checked with both deptId and orgId.
        retValue.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        retValue.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        retValue.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"orgId", "suppId"}, 2));
        retValue.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        retValue.addValidator(new ForeignDatabaseValidator(Trade.class, "tradeId", 2));
        retValue.addValidator(new ForeignDatabaseValidator(Transport.class, "transportId", 2));
        retValue.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"taxId", "orgId"}, 2));
        retValue.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"currId", "orgId"}, 2));
        retValue.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[]{"termId", "orgId"}, 2));
        retValue.addValidator(new ForeignDatabaseValidator(Purtype.class, "purtypeId", 2));
        retValue.addValidator(new ForeignDatabaseValidator(Purcat1.class, "purcat1Id", 2));
        retValue.addValidator(new ForeignDatabaseValidator(Purcat2.class, "purcat2Id", 2));
        retValue.addValidator(new ForeignDatabaseValidator(Purcat3.class, "purcat3Id", 2));
        retValue.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        // The three-string form checks a differently named block field against the entity's key,
        // so dcityId must match an existing city's cityId. The dstateId, dcountryId and dzoneId
        // validators below do the same.
        retValue.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "dcityId", 2));
        retValue.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        retValue.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        retValue.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        retValue.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "dcountryId", 2));
        retValue.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));
        retValue.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2));
        // Supplier-related header information is validated through suppId, with the other two
        // arguments left null.
        retValue.addValidator(new LegacyDocumentHeadRelatedInformationValidator("suppId", null, null));
        // Automators cover currency, tax, discount, employee, supplier, and the plain and
        // d-prefixed city and state fields; zone and country get none here.
        retValue.addAutomator(AutomatorMarks.CurrIdAutomator());
        retValue.addAutomator(AutomatorMarks.TaxIdAutomator());
        retValue.addAutomator(AutomatorMarks.DiscChrAutomator());
        retValue.addAutomator(AutomatorMarks.EmpIdAutomator());
        retValue.addAutomator(AutomatorMarks.SuppIdAutomatorForDocument());
        retValue.addAutomator(AutomatorMarks.CityIdAutomator());
        retValue.addAutomator(AutomatorMarks.DcityIdAutomator());
        retValue.addAutomator(AutomatorMarks.StateIdAutomator());
        retValue.addAutomator(AutomatorMarks.DstateIdAutomator());
        // Each group title is read from the bundle. A missing WRNSN_GROUP_n key makes getString
        // throw MissingResourceException, which aborts construction.
        retValue.registerFormGroup("wrnsnGroup1", bundle.getString("WRNSN_GROUP_1"));
        retValue.registerFormGroup("wrnsnGroup2", bundle.getString("WRNSN_GROUP_2"));
        retValue.registerFormGroup("wrnsnGroup3", bundle.getString("WRNSN_GROUP_3"));
        retValue.registerFormGroup("wrnsnGroup4", bundle.getString("WRNSN_GROUP_4"));
        retValue.registerFormGroup("wrnsnGroup5", bundle.getString("WRNSN_GROUP_5"));
        retValue.registerFormGroup("wrnsnGroup6", bundle.getString("WRNSN_GROUP_6"));
        retValue.registerFormGroup("wrnsnGroup7", bundle.getString("WRNSN_GROUP_7"));
        retValue.registerFormGroup("wrnsnGroup8", bundle.getString("WRNSN_GROUP_8"));
        // Each pair joins a code field with its companion value, such as taxId with taxRate and
        // suppId with name.
        retValue.registerFormPair("taxId", "taxRate");
        retValue.registerFormPair("currId", "currRate");
        retValue.registerFormPair("discChr", "discNum");
        retValue.registerFormPair("suppId", "name");
        return retValue;
    }

    private Block createWrnslineBlock() {
        Block retValue;
        // Line block over Wrnsline, tied to WrnslineDBT.
        retValue = new Block(Wrnsline.class, WrnslineDBT.class);
        // This ApplicationHomeVariable is built from applicationHome but, unlike the master's, is
        // not passed through initializeApplicationHomeVariable before reaching the defaults
        // applier.
        retValue.setDefaultsApplier(new WrnslineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        retValue.addTransformSupport(PQMarks.Storemas_Name());
        retValue.addTransformSupport(PQMarks.Dlytype_Name());
        retValue.addTransformSupport(PQMarks.Dlycode_Name());
        retValue.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        retValue.addTransformSupport(PQMarks.EpDept_Name());
        retValue.addTransformSupport(PQMarks.Projmas_Name());
        retValue.addTransformSupport(PQMarks.Stkuom_UomName());
        retValue.addTransformSupport(PQMarks.Stkuom_UomIdName());
        // A transform support pool is set up from TmpQtydtl with the lineMsg and colorMap fields.
        retValue.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        retValue.addTransformSupport(SystemConstantMarks.Wrnsline_UnitWeightUom());
        retValue.registerLOVBean("optId", LOVBeanMarks.OPTMAS());
        retValue.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODE());
        retValue.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPE());
        retValue.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONE());
        retValue.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        retValue.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        // Both uom and uomId use the stock UOM list; uomId is also registered read-only below.
        retValue.registerLOVBean("uom", LOVBeanMarks.STKUOM());
        retValue.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
        retValue.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        retValue.registerLOVBean("refStkId", LOVBeanMarks.STKMAS());
        // Descriptive stock data, completion status, invoiced quantity, source and key links,
        // computed line totals and work order references are all read-only on lines.
        retValue.registerReadOnlyFieldName("name");
        retValue.registerReadOnlyFieldName("model");
        retValue.registerReadOnlyFieldName("uomId");
        retValue.registerReadOnlyFieldName("discNum");
        retValue.registerReadOnlyFieldName("completeFlg");
        retValue.registerReadOnlyFieldName("sinvQty");
        retValue.registerReadOnlyFieldName("srcCode");
        retValue.registerReadOnlyFieldName("srcDocId");
        retValue.registerReadOnlyFieldName("srcLocId");
        retValue.registerReadOnlyFieldName("srcRecKey");
        retValue.registerReadOnlyFieldName("srcLineRecKey");

        retValue.registerReadOnlyFieldName("refRecKey");
        retValue.registerReadOnlyFieldName("mainRecKey");

        retValue.registerReadOnlyFieldName("masRecKey");
        retValue.registerReadOnlyFieldName("traceRecKey");
        retValue.registerReadOnlyFieldName("oriRecKey");

        retValue.registerReadOnlyFieldName("lineTotal");
        retValue.registerReadOnlyFieldName("lineTotalAftdisc");
        retValue.registerReadOnlyFieldName("lineTax");
        retValue.registerReadOnlyFieldName("lineTotalNet");

        retValue.registerReadOnlyFieldName("woDocId");
        retValue.registerReadOnlyFieldName("woRecKey");
        // If DISABLEUOMRATIO is null or exactly "N", uomRatio and stkQty stay editable. Any other
        // value, such as "Y" or lowercase "n", makes both read-only.
        String isUomRatioDisable = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (isUomRatioDisable != null && !"N".equals(isUomRatioDisable)) {
            retValue.registerReadOnlyFieldName("uomRatio");
            retValue.registerReadOnlyFieldName("stkQty");
        }
        // stkQty stays required even when DISABLEUOMRATIO makes it read-only.
        retValue.addValidator(new NotNullValidator("optId", 2));
        retValue.addValidator(new NotNullValidator("uomQty", 2));
        retValue.addValidator(new NotNullValidator("stkQty", 2));
        retValue.addValidator(new NotNullValidator("listPrice", 2));
        retValue.addValidator(new NotNullValidator("discNum", 2));
        retValue.addValidator(new NotNullValidator("netPrice", 2));
        retValue.addValidator(new NotNullValidator("unitWeight", 2));
        retValue.addValidator(new NotNullValidator("storeId", 2));
        // Option existence is checked with orgId and optId together.
        retValue.addValidator(new ForeignDatabaseValidator(Optmas.class, new String[]{"orgId", "optId"}, 2));
        retValue.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));
        retValue.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        retValue.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));
        // refStkId is checked against Stkmas's stkId, dlyzoneId above against EpZone's zoneId, and
        // uom below against Stkuom's uomId.
        retValue.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", "refStkId", 2));
        retValue.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        retValue.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        retValue.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        // The price, quantity and UOM automators from AutomatorMarks run alongside two custom
        // automators, CustomizeOptIdAutomator and CustomizeRefStkIdAutomator.
        retValue.addAutomator(AutomatorMarks.DiscChrAutomator());
        retValue.addAutomator(AutomatorMarks.ListPriceAutomator());
        retValue.addAutomator(AutomatorMarks.NetPriceAutomator());
        retValue.addAutomator(AutomatorMarks.StkQtyAutomator());
        retValue.addAutomator(AutomatorMarks.UomAutomator());
        retValue.addAutomator(AutomatorMarks.UomQtyAutomator());
        retValue.addAutomator(AutomatorMarks.UomRatioAutomator());
        retValue.addAutomator(new CustomizeOptIdAutomator());
        retValue.addAutomator(new CustomizeRefStkIdAutomator());
        return retValue;
    }

    private Block createWrnsrefBlock() {
        Block retValue;
        // Reference block over Wrnsref with WrnsrefDBT. Only its two key links are read-only, and
        // it gets no validators, defaults applier or automators.
        retValue = new Block(Wrnsref.class, WrnsrefDBT.class);
        retValue.registerReadOnlyFieldName("mainRecKey");
        retValue.registerReadOnlyFieldName("masRecKey");
        return retValue;
    }

    /**
     * Default Constructor.
     */
    public WRNSN() {
        // Passing null makes the main constructor take every session value from EpbSharedObjects.
        this(null);
    }

    /**
     * Constructs an instance of WRNSN.
     * @param sourceApplicationHome a ApplicationHome provides information of this instance.
     */
    public WRNSN(ApplicationHome sourceApplicationHome) {
        // The bundle must load first because createWrnsmasBlock reads form group titles from it.
        bundle = ResourceBundle.getBundle("wrnsn",BundleControl.getAppBundleControl());
        // Charset, location, organization and user each come from the source home when one is
        // given, and otherwise from EpbSharedObjects. The first argument is the simple class name.
        this.applicationHome = new ApplicationHome(
                WRNSN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        // MASREF is read only once, here, so changing the setting later does not attach or detach
        // the reference block of an existing instance.
        final String refSetting = BusinessUtility.getSetting("MASREF");
        // Blocks are created after bundle and applicationHome because their builders read both.
        // Sub-blocks are attached before the Document is created over the master.
        wrnsmasBlock = createWrnsmasBlock();
        wrnslineBlock = createWrnslineBlock();
        wrnsrefBlock = createWrnsrefBlock();
        wrnsmasBlock.addSubBlock(wrnslineBlock);
        // the reference block is shown unless MASREF is set to "N"
        if (refSetting == null || !"N".equals(refSetting)) {
            wrnsmasBlock.addSubBlock(wrnsrefBlock);
        }
        // The Document wraps the master block tree, carries the application home as a value
        // context and uses a DefaultSecurityControl.
        this.document = new Document(wrnsmasBlock);
        document.addValueContext(this.applicationHome);
        DefaultSecurityControl documentSecurityControl = new DefaultSecurityControl();
        document.setSecurityControl(documentSecurityControl);
        // The app config loaded here feeds both view building and the optional transfer action.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        this.documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // Each function group is built from the view and an index list, and its actions are
        // installed as a menu under the group's name.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{0, 1, 4, 5, 2, 3, 11, 12, 13});
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{1, 8, 10, 11, 12, 13, 14, 15, 16});
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        // Actions from a DocumentShortcutFunctionGroup are installed as components on the master
        // block with false, while the transfer action below passes true.
        DocumentViewBuilder.installComponents(documentView, wrnsmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);

        // TRANSFER is looked up for this app code, location and organization. Only an exact "Y"
        // installs TransferFromWgrAction on the master block; null or any other value skips it.
        final String flagOfTransfer = BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 1);
        if ("Y".equals(flagOfTransfer)) {
            DocumentViewBuilder.installComponent(documentView, wrnsmasBlock, new TransferFromWgrAction(documentView, wrnsmasBlock, appConfig), true);
        }

        // One StockQuantityAction instance serves both as the line block's component and as its
        // menu item.
        final Action stockQuantityActionForLine = new StockQuantityAction(documentView, wrnslineBlock);
        DocumentViewBuilder.installComponent(documentView, wrnslineBlock, stockQuantityActionForLine);
        DocumentViewBuilder.installMenuItem(documentView, wrnslineBlock, new Action[]{stockQuantityActionForLine});
    }

}
