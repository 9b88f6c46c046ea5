/*
 * Builds a master-detail document enquiry. A header block of SsmasView records holds two
 * sub-blocks: Ssline line records and DocumentTrace records. An Enquiry over the header block
 * reads its context from an ApplicationHome built from the shared session values, and a view is
 * built from it using the loaded app config. App settings read under the home app code "SSN"
 * decide which search criteria are preloaded and whether haulier fields look up suppliers or
 * hauliers. The host framework reads the view and blocks through the getters and calls close to
 * release the view.
 */
package com.solrolin.app.ss;

import com.bririren.beans.DocumentTrace;
import com.bririren.beans.SsmasView;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.NotNullValidator;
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
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Ssline;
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
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.StoremasLoc;
import com.solrolin.app.crn.DocumentTraceDBT;
import com.solrolin.app.ssn.SslineDBT;
import com.solrolin.app.ssn.SslineDefaultsApplier;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.action.PushImportDocumentLineAction;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.reformer.CriteriaReformerMarks;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Every field is final and set once in the constructor, so the blocks, enquiry and view stay the
 * same for the life of the application.
 */
public class SS extends AbstractApplication {
    
    /**
     * Used only by close, to record a failure while cleaning up the view.
     */
    private static final Log LOG = LogFactory.getLog(SS.class);
    /**
     * Must be assigned before the block factory methods run, because createSsmasViewBlock and
     * createSslineBlock both read it.
     */
    private final ApplicationHome applicationHome;
    /**
     * Root block of the enquiry; the line and trace blocks are attached to it as sub-blocks.
     */
    private final Block ssmasViewBlock;
    private final Block sslineBlock;
    private final Block documentTraceBlock;
    /**
     * Built on the root block only, so the sub-blocks reach it through the root.
     */
    private final Enquiry enquiry;
    /**
     * Returned by getApplicationView and cleaned up in close.
     */
    private final View enquiryView;

    public SS() {
        // The class's simple name is passed as the first argument, followed by charset, location,
        // organisation and user from the shared session objects.
        applicationHome = new ApplicationHome(SS.class.getSimpleName(),
                EpbSharedObjects.getCharset(),
                EpbSharedObjects.getLocId(),
                EpbSharedObjects.getOrgId(),
                EpbSharedObjects.getUserId());
        // Block creation comes after applicationHome is set, and the sub-blocks are attached
        // before the Enquiry wraps the root block.
        ssmasViewBlock = createSsmasViewBlock();
        sslineBlock = createSslineBlock();
        documentTraceBlock = createDocumentTraceBlock();
        ssmasViewBlock.addSubBlock(sslineBlock);
        ssmasViewBlock.addSubBlock(documentTraceBlock);
        enquiry = new Enquiry(ssmasViewBlock);
        enquiry.addValueContext(applicationHome);
        // Maps field names to privilege codes: listPrice needs LISTPRICE, and the seven other
        // discount, cost and price fields need PURPRICE. The control is set on the enquiry before
        // the view is built from it.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("discNum", "PURPRICE");
        securityControl.registerPrivilege("discChr", "PURPRICE");
        securityControl.registerPrivilege("totalOtherCost", "PURPRICE");
        securityControl.registerPrivilege("totalRetail", "PURPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "PURPRICE");
        securityControl.registerPrivilege("retailNetPrice", "PURPRICE");
        securityControl.registerPrivilege("pbPrice", "PURPRICE");
        enquiry.setSecurityControl(securityControl);
        // Loaded once and used both to build the view and by the push-import action on the line
        // block.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        // Hides the switch, so the search style set just above cannot be changed from the view.
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        {
            Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
            // Copy of the home with its app code replaced by "SSN", so USERCONT and DEFDATE are
            // read under that code rather than under this class's own name.
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
            modifiedApplicationHomeVariable.setHomeAppCode("SSN");
            String userContSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "USERCONT");
            // Only the exact value "Y" adds a userId filter set to the current user. Null or any
            // other value leaves records of all users searchable.
            if (userContSetting != null && "Y".equals(userContSetting)) {
                {
                    CriteriaItem searchItem = new CriteriaItem("userId", String.class);
                    searchItem.setKeyWord("=");
                    searchItem.setValue(applicationHome.getUserId());
                    preloadedCriteriaItems.add(searchItem);
                }
            }
            {
                // Always added, so the search is fixed to the current location id.
                CriteriaItem searchItem = new CriteriaItem("locId", String.class);
                searchItem.setKeyWord("=");
                searchItem.setValue(applicationHome.getLocId());
                preloadedCriteriaItems.add(searchItem);
            }
            {
                // Added with only the LIKE operator and no value, like name, remark and
                // containerNo below.
                CriteriaItem searchItem = new CriteriaItem("docId", String.class);
                searchItem.setKeyWord(" LIKE ");
                preloadedCriteriaItems.add(searchItem);
            }
            {
                CriteriaItem searchItem = new CriteriaItem("name", String.class);
                searchItem.setKeyWord(" LIKE ");
                preloadedCriteriaItems.add(searchItem);
            }
            {
                CriteriaItem searchItem = new CriteriaItem("remark", String.class);
                searchItem.setKeyWord(" LIKE ");
                preloadedCriteriaItems.add(searchItem);
            }
            {
                // "A" gives docDate >= today, "B" gives docDate <= today, and "C" gives BETWEEN
                // today and today, which is two values and so a single-day range. Null or any
                // other value adds no date criterion, since each check calls equals on the
                // literal.
                String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
                if ("A".equals(defdateAppSetting)) {
                    CriteriaItem searchItem = new CriteriaItem("docDate", Date.class);
                    searchItem.setKeyWord(">=");
                    searchItem.setValue(BusinessUtility.today());
                    preloadedCriteriaItems.add(searchItem);
                } else if ("B".equals(defdateAppSetting)) {
                    CriteriaItem searchItem = new CriteriaItem("docDate", Date.class);
                    searchItem.setKeyWord("<=");
                    searchItem.setValue(BusinessUtility.today());
                    preloadedCriteriaItems.add(searchItem);
                } else if ("C".equals(defdateAppSetting)) {
                    CriteriaItem searchItem = new CriteriaItem("docDate", Date.class);
                    searchItem.setKeyWord(" BETWEEN ");
                    searchItem.addValue(BusinessUtility.today());
                    searchItem.addValue(BusinessUtility.today());
                    preloadedCriteriaItems.add(searchItem);
                }
            }
            {
                CriteriaItem searchItem = new CriteriaItem("containerNo", String.class);
                searchItem.setKeyWord(" LIKE ");
                preloadedCriteriaItems.add(searchItem);
            }
            // Hands the assembled criteria set to the view before the set is cleared.
            EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
            preloadedCriteriaItems.clear();
        }
        // Allows several header rows to be selected at once.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, ssmasViewBlock, true);
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
            // Functions 0 and 1 of the standard panel are turned off before the panel is installed
            // on the header block.
            documentStandardFunctionPanel.setFunctionAvailable(0, false);
            documentStandardFunctionPanel.setFunctionAvailable(1, false);
        EnquiryViewBuilder.installComponent(enquiryView, ssmasViewBlock, documentStandardFunctionPanel);
        // The index list selects which transition functions the group offers; 8, 9 and 10 are left
        // out. The resulting actions become menu items on the header block.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView,
                new int[] {0, 1, 2, 3, 4, 5, 6, 7, 11, 12, 13});
        EnquiryViewBuilder.installMenuItem(enquiryView, ssmasViewBlock, documentTransitionFunctionGroup.getActions());
        // Given the header block twice, once as a second constructor argument and once with
        // "SSMAS", and the line block as the last argument, plus the app config.
        EnquiryViewBuilder.installComponent(enquiryView, sslineBlock,
                new PushImportDocumentLineAction(enquiryView, ssmasViewBlock, appConfig,
                "SSMAS", ssmasViewBlock, sslineBlock));
        // Each action is created once and installed both as a component and as a menu item below,
        // so both entries share the same Action instance.
        Action stockQuantityActionForLine = new StockQuantityAction(enquiryView, sslineBlock);
        Action viewSourceActionForLine = new ViewSourceAction(enquiryView, sslineBlock,
                3,
                "srcCode", "srcRecKey", "srcLocId");
        // Same action type as for lines, but it reads srcAppCode where the line version reads
        // srcCode, because trace records name their source-code field that way.
        Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock,
                3,
                "srcAppCode", "srcRecKey", "srcLocId");
        EnquiryViewBuilder.installComponent(enquiryView, sslineBlock, viewSourceActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, sslineBlock, stockQuantityActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
        EnquiryViewBuilder.installMenuItem(enquiryView, sslineBlock, new Action[] {viewSourceActionForLine});
        EnquiryViewBuilder.installMenuItem(enquiryView, sslineBlock, new Action[] {stockQuantityActionForLine});
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[] {viewSourceActionForDocTrace});
        // Installs the doc id criteria reformer on the view's search criteria.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Returns a new array on each call, in the order header, lines, trace, so callers cannot
     * replace the fields through it.
     */
    public Block[] getBlocks() {
        return new Block[] { ssmasViewBlock, sslineBlock, documentTraceBlock };
    }

    /**
     * Returns 0 when view cleanup succeeds. If cleanup throws anything, including an Error, it is
     * logged and 1 is returned instead of the exception propagating.
     */
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }
    
    /**
     * Sets up the header block with name transforms for its code fields, system-constant
     * transforms, and lookup lists for each selectable code field. DEFSUPP decides one transform
     * and one lookup together.
     */
    private Block createSsmasViewBlock() {
        Block block = new Block(SsmasView.class, SsmasViewDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Trade_Name());
        block.addTransformSupport(PQMarks.Transport_Name());
        block.addTransformSupport(PQMarks.Purtype_Name());
        block.addTransformSupport(PQMarks.Purcat1_Name());
        block.addTransformSupport(PQMarks.Purcat2_Name());
        block.addTransformSupport(PQMarks.Purcat3_Name());
        // Same "SSN" home copy as in the constructor. It is needed here because this method runs
        // before the constructor's own copy exists.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("SSN");
        // Read once and used for both the haulier transform and the haulier lookup. That keeps the
        // displayed name and the selectable list in step: "Y" uses supplier for both, and null or
        // anything else uses haulier for both.
        String defsuppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFSUPP");
        if (defsuppSetting != null && "Y".equals(defsuppSetting)) {
            block.addTransformSupport(PQMarks.Supplier_HaulierName());
        } else {
            block.addTransformSupport(PQMarks.Haulier_HaulierName());
        }
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        // Status flag and container size are shown through system constants rather than table name
        // lookups.
        block.addTransformSupport(SystemConstantMarks.Ssmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Ssmas_ContainerSize());
        // Origin and destination fields share a list: countryId and dcountryId both use COUNTRY,
        // and the same holds for city, state and zone. createUserId and lastupdateUserId reuse the
        // USER list.
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        block.registerLOVBean("purtypeId", LOVBeanMarks.PURTYPE());
        block.registerLOVBean("purcat1Id", LOVBeanMarks.PURCAT1());
        block.registerLOVBean("purcat2Id", LOVBeanMarks.PURCAT2());
        block.registerLOVBean("purcat3Id", LOVBeanMarks.PURCAT3());
        if (defsuppSetting != null && "Y".equals(defsuppSetting)) {
            block.registerLOVBean("haulier", LOVBeanMarks.SUPPLIER());
        } else {
            block.registerLOVBean("haulier", LOVBeanMarks.HAULIER());
        }
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        // Attaches the row colouring rule for header records.
        block.setColorSwitch(new SsmasViewColorSwitch());
        return block;
    }

    /**
     * Sets up the line block with a defaults applier, name transforms, a quantity pool,
     * automators, validators and read-only fields.
     */
    private Block createSslineBlock() {
        Block block = new Block(Ssline.class, SslineDBT.class);
        // The applier gets its own ApplicationHomeVariable built from the plain home, not the
        // "SSN" copy used for settings elsewhere.
        block.setDefaultsApplier(new SslineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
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
        block.addTransformSupport(PQMarks.Stkmas_BrandId());
        block.addTransformSupport(PQMarks.Stkmas_Cat1Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat2Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat3Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat4Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat5Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat6Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat7Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat8Id());
        block.addTransformSupport(PQMarks.Stkmas_LifecycleStart());
        // Registers ten pooled names from TmpQtydtl: eight quantity fields plus lineMsg and
        // colorMap.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[] {
                        "atpQty",
                        "atdQty",
                        "onhandQty",
                        "incomingQty",
                        "inqcQty",
                        "packQty",
                        "minOrderQty",
                        "minTrigerQty",
                        "lineMsg",
                        "colorMap"}));
        // Line type, unit weight uom and complete flag are shown through system constants.
        block.addTransformSupport(SystemConstantMarks.Ssline_LineType());
        block.addTransformSupport(SystemConstantMarks.Ssline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        // Automators for item, unit, price, discount, quantity, tax, attribute, currency and
        // supplier fields, added in this order.
        block.addAutomator(AutomatorMarks.StkIdAutomator());
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.PluIdAutomator());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscNumAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.Stkattr1Automator());
        block.addAutomator(AutomatorMarks.Stkattr2Automator());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
        // The currency rate and currency amount automators are both given the same three field
        // names, currAmt, currRate and homeAmt.
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currAmt", "currRate", "homeAmt"));
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("currAmt", "currRate", "homeAmt"));
        block.addAutomator(AutomatorMarks.SuppIdAutomator());
        // Eight fields must be non-null, each checked with the same level argument 2.
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        // Both unitWeight here and name four lines below are required, though neither has a
        // lookup.
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        // Each validator ties line fields to an entity. Some take one field name and others an
        // array, such as orgId with taxId for EpTax or stkId with stkattr1 for StkmasAttr1.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[] {"orgId", "taxId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[] {"orgId", "accId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));
        // Given two names: the entity's zoneId and the line's dlyzoneId.
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[] {"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        block.addValidator(new ForeignDatabaseValidator(StoremasLoc.class, "storeId", 2));
        // Attribute 1 and 2 values are checked per item through stkId. Attributes 3 to 5 are
        // checked per attribute group through their stkattrNId, and each attribute id is also
        // checked against its own table below.
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[] {"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[] {"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[] {"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[] {"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[] {"stkattr5Id", "stkattr5"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        // Read-only fields include derived quantities, totals, source references, category ids and
        // attribute ids. stkQty and discNum are also among the non-null validators above, so they
        // must get values without being typed in.
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("uomRatio");
        block.registerReadOnlyFieldName("stkQty");
        block.registerReadOnlyFieldName("completeFlg");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("brandId");
        block.registerReadOnlyFieldName("scrnQty");
        block.registerReadOnlyFieldName("rnsQty");
        block.registerReadOnlyFieldName("grQty");
        block.registerReadOnlyFieldName("qcQty");
        block.registerReadOnlyFieldName("sinvQty");
        block.registerReadOnlyFieldName("in3plQty");
        block.registerReadOnlyFieldName("lineTax");
        block.registerReadOnlyFieldName("lineTotal");
        block.registerReadOnlyFieldName("lineTotalNet");
        block.registerReadOnlyFieldName("cat1Id");
        block.registerReadOnlyFieldName("cat2Id");
        block.registerReadOnlyFieldName("cat3Id");
        block.registerReadOnlyFieldName("cat4Id");
        block.registerReadOnlyFieldName("cat5Id");
        block.registerReadOnlyFieldName("cat6Id");
        block.registerReadOnlyFieldName("cat7Id");
        block.registerReadOnlyFieldName("cat8Id");
        block.registerReadOnlyFieldName("leadTime");
        block.registerReadOnlyFieldName("retailNetPrice");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        return block;
    }

    /**
     * The trace block only adds display transforms, for source app name, user name, action type
     * and status. It registers no lookups, validators or automators.
     */
    private Block createDocumentTraceBlock() {
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return block;
    }
}
