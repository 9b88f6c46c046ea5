/*
 * Builds an enquiry screen over VIP member records: a master block of PosVipMasView rows with five
 * detail sub-blocks for POS lines, point records, optometry, notes and Csrmas rows. The field
 * initializers create every block first. The constructor then attaches the sub-blocks to the
 * master, wraps the tree in an Enquiry that draws values from the ApplicationHome and from this
 * object, and builds the view with its search settings, shortcut panel and view-source actions. As
 * a ValueContext, the class supplies org and location filters for users who lack the VIEWALL
 * privilege. close only tears down the view, since nothing is saved.
 */
package com.solrolin.app.enqvip;

import com.bririren.beans.PosVipMasView;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.ValueContext;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.pst.entity.Csrmas;
import com.bririren.pst.entity.PosVipNote;
import com.bririren.pst.entity.PosVipOptometry;
import com.bririren.pst.entity.Posline;
import com.bririren.pst.entity.Vippoint;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.BIShortCutPanel;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Serves both as the application, giving the framework its home, view and blocks, and as a value
 * context that the Enquiry queries by id.
 */
public class ENQVIP extends AbstractApplication implements ValueContext {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Builds a new array on each call, with the master block first and then the sub-blocks in the
     * order the constructor attaches them.
     */
    public Block[] getBlocks() {
        return new Block[]{posVipMasViewBlock, poslineBlock, vippointBlock, posVipOptometryBlock, posVipNoteBlock, csrmasBlock};
    }

    /**
     * closeCondition is ignored. The method returns 0 when view cleanup succeeds and 1 when it
     * throws. Any Throwable, Errors included, is logged and swallowed rather than propagated.
     */
    public int close(int closeCondition) {
        //nothing to save
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    /**
     * Returns the fully qualified class name, com.solrolin.app.enqvip.ENQVIP, so each instance of
     * this class reports the same context name.
     */
    public String getConextName() {
        return this.getClass().getName();
    }

    /**
     * Only the id "mandatoryCriteriaItems" is answered. Any other id gives null, and so does a
     * null id, because equals is called on the literal. The list is rebuilt on every call, so the
     * privilege check runs again each time.
     */
    public Object getContextValue(String valueId) {
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        } else {
            return null;
        }
    }

    public ValueContext action(ValueContext valueContext) {
        return null;
    }

    /**
     * Returns an empty list, meaning no extra restriction, when the user holds VIEWALL. Otherwise
     * it returns two items. With orgId A and locId L, a row passes when ORG_ID is null, empty or
     * A, or REF_ORG_ID is A, or ORG_ID is the MAS_ORG_ID of A in EP_ORG. It must also have a
     * LOC_ID that is null, empty or L.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        String orgId = applicationHome.getOrgId();
        String locId = applicationHome.getLocId();
        String userId = applicationHome.getUserId();
        // The privilege is looked up for the current user at the current location under this
        // application's code.
        boolean canViewAll = EpbApplicationUtility.checkPrivilege(userId, locId, applicationHome.getAppCode(), "VIEWALL");

        if (!canViewAll) {
            // The clause has three placeholders, so orgId is added three times. The number and
            // order of addValue calls must match the question marks.
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR REF_ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ?)");
            orgIdCriteriaItem.addValue(orgId);
            orgIdCriteriaItem.addValue(orgId);
            orgIdCriteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(orgIdCriteriaItem);

            // A single placeholder takes locId. Rows with no location stay visible to every user.
            CriteriaItem locIdCriteriaItem = new CriteriaItem("(LOC_ID IS NULL OR LOC_ID = '' OR LOC_ID = ?)");
            locIdCriteriaItem.addValue(locId);
            mandatoryCriteriaItems.add(locIdCriteriaItem);
        }
        return mandatoryCriteriaItems;
    }
    private static final Log LOG = LogFactory.getLog(ENQVIP.class);
    /**
     * Declared ahead of the block fields on purpose. Field initializers run in textual order, and
     * createPosVipMasViewBlock reads bundle. If this field moved below them, bundle would still be
     * null at that point and construction would fail.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("enqvip", BundleControl.getAppBundleControl());
    /**
     * Captures charset, location, org and user from the shared objects once, at construction.
     * Later changes to those shared values are not seen by this instance.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(ENQVIP.class.getSimpleName(),
            EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * Each block is created during field initialization, before the constructor body runs. The
     * constructor only wires the blocks together.
     */
    private final Block posVipMasViewBlock = createPosVipMasViewBlock();
    private final Block poslineBlock = createPoslineBlock();
    private final Block vippointBlock = createVippointBlock();
    private final Block posVipOptometryBlock = createPosVipOptometryBlock();
    private final Block posVipNoteBlock = createPosVipNoteBlock();
    private final Block csrmasBlock = createCsrmasBlock();
    /**
     * Both fields are final and are assigned exactly once in the constructor. close depends on
     * enquiryView being set.
     */
    private final Enquiry enquiry;
    private final View enquiryView;

    public ENQVIP() {
        // All five sub-blocks are attached before the Enquiry is created, so the Enquiry receives
        // the complete master–detail tree.
        posVipMasViewBlock.addSubBlock(poslineBlock);
        posVipMasViewBlock.addSubBlock(vippointBlock);
        posVipMasViewBlock.addSubBlock(posVipOptometryBlock);
        posVipMasViewBlock.addSubBlock(posVipNoteBlock);
        posVipMasViewBlock.addSubBlock(csrmasBlock);
        enquiry = new Enquiry(posVipMasViewBlock);
        // Registering this object lets the framework ask it for "mandatoryCriteriaItems" through
        // getContextValue.
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);

        // Maps field names to privilege codes. costPrice and trnCostPrice share COSTPRICE, and
        // minPrice needs MINPRICE. The control is installed before the view is built.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("trnCostPrice", "COSTPRICE");
        securityControl.registerPrivilege("minPrice", "MINPRICE");
        enquiry.setSecurityControl(securityControl);

        // Loads this application's configuration and builds the view from the fully configured
        // Enquiry. Every later view setting needs this view to exist.
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        // Preloads one criterion on the name field that uses LIKE instead of the default
        // comparison keyword.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // Hides the control for switching search styles, so users stay on the style set above.
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        // Puts the shortcut panel on the master block and passes this object as its context.
        EnquiryViewBuilder.installComponent(enquiryView, posVipMasViewBlock, new BIShortCutPanel(enquiryView, this));

        // Two view-source actions open source records. The POS line action uses srcCode, srcRecKey
        // and srcLocId. The Csrmas action uses CSRMASN.
        Action viewSourceActionForSource = new ViewSourceAction(enquiryView, poslineBlock, 3,
                "srcCode", "srcRecKey", "srcLocId");
        Action viewSourceActionForCsrmas = new ViewSourceAction(enquiryView, csrmasBlock, 0,
                "CSRMASN");
        // Each action instance is installed both as a block component and as a menu item, so both
        // entry points trigger the same action.
        EnquiryViewBuilder.installComponent(enquiryView, poslineBlock, viewSourceActionForSource);
        EnquiryViewBuilder.installComponent(enquiryView, csrmasBlock, viewSourceActionForCsrmas);
        EnquiryViewBuilder.installMenuItem(enquiryView, poslineBlock, new Action[]{viewSourceActionForSource});
        EnquiryViewBuilder.installMenuItem(enquiryView, csrmasBlock, new Action[]{viewSourceActionForCsrmas});
    }



    /**
     * Configures the master block. Transform supports convert system-constant codes and looked-up
     * ids into display names. LOV beans attach pick lists to the id fields, and vipId and refVipId
     * share the same list. Calculators add a line count keyed on recKey plus three field
     * calculators. Each label comes from the bundle, and ResourceBundle.getString throws
     * MissingResourceException for a missing key, which would abort construction.
     */
    private Block createPosVipMasViewBlock() {
        Block block = new Block(PosVipMasView.class, PosVipMasViewDBT.class);
        block.addTransformSupport(SystemConstantMarks.PosVipMas_Gender());
        block.addTransformSupport(SystemConstantMarks.PosVipMas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._SmsFlg());
        block.addTransformSupport(SystemConstantMarks._EncryptFlg());

        block.addTransformSupport(PQMarks.PosVipClass_ClassName());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.Crmtitle_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.VipEducation_Name());
        block.addTransformSupport(PQMarks.VipIncome_Name());
        block.addTransformSupport(PQMarks.VipMarriage_Name());
        block.addTransformSupport(PQMarks.VipProfession_Name());
        block.addTransformSupport(PQMarks.VipOccupation_Name());
        block.addTransformSupport(PQMarks.VipSource_Name());
        block.addTransformSupport(PQMarks.PosShopMas_ShopName());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.VipSelfmas1_Name());
        block.addTransformSupport(PQMarks.VipSelfmas2_Name());
        block.addTransformSupport(PQMarks.VipSelfmas3_Name());
        block.addTransformSupport(PQMarks.VipSelfmas4_Name());
        block.addTransformSupport(PQMarks.VipSelfmas5_Name());
        block.addTransformSupport(PQMarks.VipSelfmas6_Name());
        block.addTransformSupport(PQMarks.VipSelfmas7_Name());
        block.addTransformSupport(PQMarks.VipSelfmas8_Name());
        block.addTransformSupport(PQMarks.Customer_Name());

        block.addTransformSupport(PQMarks.EpOrg_RefOrgName());
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpApp_AppName());
        block.addTransformSupport(PQMarks.EpUser_CreateUserName());

        block.registerLOVBean("refVipId", LOVBeanMarks.POSVIPMAS());
        block.registerLOVBean("classId", LOVBeanMarks.POSCLASS());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("orgId", LOVBeanMarks.ORGSELF());
        block.registerLOVBean("titleId", LOVBeanMarks.CRMTITLE());
        block.registerLOVBean("educationId", LOVBeanMarks.EDUCATION());
        block.registerLOVBean("incomeId", LOVBeanMarks.INCOME());
        block.registerLOVBean("marriageId", LOVBeanMarks.MARRIAGE());
        block.registerLOVBean("professionId", LOVBeanMarks.PROFESSION());
        block.registerLOVBean("occupationId", LOVBeanMarks.OCCUPATION());
        block.registerLOVBean("sourceId", LOVBeanMarks.SOURCE());
        block.registerLOVBean("shopId", LOVBeanMarks.POSSHOP());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("self1Id", LOVBeanMarks.VIPSELF1());
        block.registerLOVBean("self2Id", LOVBeanMarks.VIPSELF2());
        block.registerLOVBean("self3Id", LOVBeanMarks.VIPSELF3());
        block.registerLOVBean("self4Id", LOVBeanMarks.VIPSELF4());
        block.registerLOVBean("self5Id", LOVBeanMarks.VIPSELF5());
        block.registerLOVBean("self6Id", LOVBeanMarks.VIPSELF6());
        block.registerLOVBean("self7Id", LOVBeanMarks.VIPSELF7());
        block.registerLOVBean("self8Id", LOVBeanMarks.VIPSELF8());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());

        block.registerLOVBean("refOrgId", LOVBeanMarks.ORG());
        block.registerLOVBean("locId", LOVBeanMarks.LOC());
        block.registerLOVBean("vipId", LOVBeanMarks.POSVIPMAS());

        block.addCalculator(new CustomCalculator("recKey", bundle.getString("CALCULATOR_LINE_COUNT"), "lineCount"));
        block.addCalculator(CalculatorMarks.FieldCalculator("grandTotalPoint", bundle.getString("CALCULATOR_GRAND_TOTAL_POINT")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalPoint", bundle.getString("CALCULATOR_TOTAL_POINT")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalSales", bundle.getString("CALCULATOR_TOTAL_SALES")));
        return block;
    }

    /**
     * Configures the POS line detail block. It adds transforms for line, discount, transaction and
     * flag constants, and name lookups for shop, unit, store, stock attributes, employees, org,
     * location and payment methods.
     */
    private Block createPoslineBlock() {
        Block block = new Block(Posline.class, PoslineDBT.class);
        block.setDefaultsApplier(null);
        block.addTransformSupport(SystemConstantMarks.Posline_DiscType());
        block.addTransformSupport(SystemConstantMarks.Posline_LineType());
        block.addTransformSupport(SystemConstantMarks.Posline_TransFlg());
        block.addTransformSupport(SystemConstantMarks.Posline_TransType());
        block.addTransformSupport(SystemConstantMarks._CashCarryFlg());
        block.addTransformSupport(SystemConstantMarks._HeadFlg());

        block.addTransformSupport(PQMarks.PosShopMas_ShopName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.PosMcCode_McName());
        block.addTransformSupport(PQMarks.PosReturnMas_Name());
        block.addTransformSupport(PQMarks.EpApp_SrcCodeName());
        block.addTransformSupport(PQMarks.Invmove_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name1());
        block.addTransformSupport(PQMarks.EpEmp_Name2());
        block.addTransformSupport(PQMarks.PosPayMethod_Name());
        block.addTransformSupport(PQMarks.PosSubPayMethod_Name());
        return block;
    }

    /**
     * Configures the point-record detail block. It has name lookups only: employee, VIP class,
     * application, adjustment type, org and location.
     */
    private Block createVippointBlock() {
        Block block = new Block(Vippoint.class, VippointDBT.class);
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.PosVipClass_ClassName());
        block.addTransformSupport(PQMarks.EpApp_AppName());
        block.addTransformSupport(PQMarks.Pointadjtype_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name1());
        block.addTransformSupport(PQMarks.EpEmp_Name2());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpLoc_Name());
        return block;
    }

    /**
     * Configures the optometry detail block with its type constant plus org and shop name lookups.
     */
    private Block createPosVipOptometryBlock() {
        Block block = new Block(PosVipOptometry.class, PosVipOptometryDBT.class);
        block.addTransformSupport(SystemConstantMarks.PosVipOptometry_Type());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.PosShopMas_ShopName());
        return block;
    }

    /**
     * The notes block adds no transforms or pick lists, so its fields are shown as stored.
     */
    private Block createPosVipNoteBlock() {
        Block block = new Block(PosVipNote.class, PosVipNoteDBT.class);
        return block;
    }

    /**
     * Configures the Csrmas detail block. It adds account-type and status constants, and name
     * lookups for shop, type, claim, rate, user, employee, close reason, address parts, source
     * app, org, location and unit.
     */
    private Block createCsrmasBlock() {
        Block block = new Block(Csrmas.class, CsrmasDBT.class);
        block.addTransformSupport(SystemConstantMarks.Csrmas_AccType());
        block.addTransformSupport(SystemConstantMarks.Csrmas_StatusFlg());
        block.addTransformSupport(PQMarks.PosShopMas_ShopName());
        block.addTransformSupport(PQMarks.Csrtype_Name());
        block.addTransformSupport(PQMarks.Csrclaim_Name());
        block.addTransformSupport(PQMarks.Csrrate_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Csrclose_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpApp_SrcCodeName());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.Stkuom_Name());
        return block;
    }
}
