/*
 * Builds an enquiry over a master view of SQC documents, their lines and their document trace
 * rows, and the View built from that enquiry. Field initializers run first: applicationHome is
 * created from the shared session values, then the three factory methods build the master, line
 * and trace blocks, each registering name lookups and other block setup. The constructor then
 * nests the line and trace blocks under the master and builds the Enquiry on it. It attaches field
 * privileges, reads app settings to shape preloaded search criteria, copy sources and the haulier
 * lookup, and installs the document, line and trace actions. close releases the view and reports
 * success as 0 or failure as 1.
 */
package com.solrolin.app.sqc;

import com.bririren.beans.DocumentTrace;
import com.bririren.beans.SqcmasView;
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
import com.bririren.pst.entity.Assortment;
import com.bririren.pst.entity.Sqcline;
import com.bririren.pst.entity.Stkattr1;
import com.bririren.pst.entity.Stkattr2;
import com.bririren.pst.entity.Stkattr3;
import com.bririren.pst.entity.Stkattr3Dtl;
import com.bririren.pst.entity.Stkattr4;
import com.bririren.pst.entity.Stkattr4Dtl;
import com.bririren.pst.entity.Stkattr5;
import com.bririren.pst.entity.Stkattr5Dtl;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.StkmasAttr1;
import com.bririren.pst.entity.StkmasAttr2;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.StoremasLoc;
import com.solrolin.app.sqcn.SqclineDBT;
import com.solrolin.app.sqcn.SqclineDefaultsApplier;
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
 * Hands the built view, the three blocks and the application home to the framework through the
 * AbstractApplication overrides; each part is built once, during construction.
 */
public class SQC extends AbstractApplication {

    /**
     * Gets the application home.
     * @return ApplicationHome
     */
    public ApplicationHome getApplicationHome() {
        // Returns the same ApplicationHome instance that is added to the enquiry as a value
        // context and used below to read settings and session values.
        return applicationHome;
    }

    /**
     * Constructor
     */
    public SQC() {
        // Both detail blocks are attached before the Enquiry is constructed, and the Enquiry
        // receives only the master block.
        sqcmasViewBlock.addSubBlock(sqclineBlock);
        sqcmasViewBlock.addSubBlock(documentTraceBlock);
        enquiry = new Enquiry(sqcmasViewBlock);
        enquiry.addValueContext(applicationHome);


        {
            // Purchase-side fields (discNum, discChr, listPrice, netPrice, pbPrice) are tied to
            // PURPRICE and retail fields (totalRetail, retailNetPrice) to RETAILPRICE. The control
            // is set on the enquiry before buildEnquiryView runs on it.
            DefaultSecurityControl defaultSecurityControl = new DefaultSecurityControl();
            defaultSecurityControl.registerPrivilege("discNum", "PURPRICE");
            defaultSecurityControl.registerPrivilege("discChr", "PURPRICE");
            defaultSecurityControl.registerPrivilege("totalRetail", "RETAILPRICE");
            defaultSecurityControl.registerPrivilege("listPrice", "PURPRICE");
            defaultSecurityControl.registerPrivilege("netPrice", "PURPRICE");
            defaultSecurityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
            defaultSecurityControl.registerPrivilege("pbPrice", "PURPRICE");
            enquiry.setSecurityControl(defaultSecurityControl);
        }
        // The same Properties object is passed to the view builder, to each copy action and to the
        // line import action.
        Properties p = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, p);
        
        // Fixes the search style to 1 and hides the control for switching it, so users keep that
        // style.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        
        Set<CriteriaItem> ciSet = new HashSet<CriteriaItem>();

        // The settings read through this variable are looked up under the SQCN home code, not the
        // SQC name that applicationHome was created with.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        applicationHomeVariable.setHomeAppCode("SQCN");
        
        // restrict the search to the current user when the USERCONT setting is on
        String aUSERCONT = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "USERCONT");
        // Only the exact value "Y" adds the user filter; null or any other value adds no userId
        // criterion.
        if (aUSERCONT!=null && "Y".equals(aUSERCONT)) {
            CriteriaItem ci1 = new CriteriaItem("userId", String.class);
            ci1.setKeyWord("=");
            ci1.setValue(applicationHome.getUserId());
            ciSet.add(ci1);
        }

        // The location filter is preloaded in every case, set to the session location. docId,
        // name, remark and containerNo are preloaded as LIKE criteria without values.
        CriteriaItem ci2 = new CriteriaItem("locId", String.class);
        ci2.setKeyWord("=");
        ci2.setValue(applicationHome.getLocId());
        ciSet.add(ci2);

        CriteriaItem ci3 = new CriteriaItem("docId", String.class);
        ci3.setKeyWord(" LIKE ");
        ciSet.add(ci3);

        CriteriaItem ci13 = new CriteriaItem("name", String.class);
        ci13.setKeyWord(" LIKE ");
        ciSet.add(ci13);
        
        CriteriaItem ci14 = new CriteriaItem("remark", String.class);
        ci14.setKeyWord(" LIKE ");
        ciSet.add(ci14);

        // default document date criteria: A = from today, B = up to today, C = today only
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DEFDATE");
        // Any other DEFDATE value, including null, adds no date criterion. With "C" the BETWEEN
        // criterion holds today twice, from today to today, so only documents dated today match;
        // "A" and "B" each hold one value.
        if ("A".equals(defdateAppSetting)) {
            CriteriaItem ci4 = new CriteriaItem("docDate", Date.class);
            ci4.setKeyWord(">=");
            ci4.setValue(BusinessUtility.today());
            ciSet.add(ci4);
        } else if ("B".equals(defdateAppSetting)) {
            CriteriaItem ci4 = new CriteriaItem("docDate", Date.class);
            ci4.setKeyWord("<=");
            ci4.setValue(BusinessUtility.today());
            ciSet.add(ci4);
        } else if ("C".equals(defdateAppSetting)) {
            CriteriaItem ci4 = new CriteriaItem("docDate", Date.class);
            ci4.setKeyWord(" BETWEEN ");
            ci4.addValue(BusinessUtility.today());
            ci4.addValue(BusinessUtility.today());
            ciSet.add(ci4);
        }
        
        CriteriaItem ci8 = new CriteriaItem("containerNo", String.class);
        ci8.setKeyWord(" LIKE ");
        ciSet.add(ci8);
        
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, ciSet);
        ciSet.clear();

        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, sqcmasViewBlock, true);

        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        // Each COPY setting 1 to 6 is read for SQCN at the session location and organisation, and
        // each enables one copy source: 1 CopyFromSsAction, 2 CopyFromRncrAction, 3
        // CopyFromSampleiAction, 4 CopyFromInvtrniAction, 5 CopyFromInvinrAction, 6
        // CopyFromSampletrAction. Only "Y" counts as on.
        String copySetting1 = BusinessUtility.getAppSetting("SQCN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 1);
        String copySetting2 = BusinessUtility.getAppSetting("SQCN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 2);
        String copySetting3 = BusinessUtility.getAppSetting("SQCN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 3);
        String copySetting4 = BusinessUtility.getAppSetting("SQCN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 4);
        String copySetting5 = BusinessUtility.getAppSetting("SQCN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 5);
        String copySetting6 = BusinessUtility.getAppSetting("SQCN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 6);
        
        // Example: with only COPY 3 set to "Y", just CopyFromSampleiAction is added and the hiding
        // condition below is false, so the function stays available; with none set to "Y", no
        // action is added and function 1 is turned off.
        if ("Y".equals(copySetting1)) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromSsAction(enquiryView, p));
        }
        if ("Y".equals(copySetting2)) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromRncrAction(enquiryView, p));
        }
        if ("Y".equals(copySetting3)) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromSampleiAction(enquiryView, p));
        }
        if ("Y".equals(copySetting4)) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromInvtrniAction(enquiryView, p));
        }
        if ("Y".equals(copySetting5)) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromInvinrAction(enquiryView, p));
        }
        if ("Y".equals(copySetting6)) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromSampletrAction(enquiryView, p));
        }
        // no copy source enabled: hide the copy function
        if (!"Y".equals(copySetting1) && !"Y".equals(copySetting2) && !"Y".equals(copySetting3) && !"Y".equals(copySetting4) && !"Y".equals(copySetting5) && !"Y".equals(copySetting6)) {
            documentStandardFunctionPanel.setFunctionAvailable(1, false);
        }

        // The panel, holding whichever copy actions were added, is installed on the master block
        // only.
        EnquiryViewBuilder.installComponent(enquiryView, sqcmasViewBlock, documentStandardFunctionPanel);
        
        // The index array chooses which transitions the group offers; its actions go into the
        // master block's menu.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(
                enquiryView,
                new int[]{0, 1, 2, 3, 4, 5, 6, 7, 11, 12, 13});
        EnquiryViewBuilder.installMenuItem(enquiryView, sqcmasViewBlock, documentTransitionFunctionGroup.getActions());
        // The import action sits on the line block but is given the master block and the SQCMAS
        // name as well as the line block.
        EnquiryViewBuilder.installComponent(enquiryView, sqclineBlock, new PushImportDocumentLineAction(enquiryView, sqcmasViewBlock, p, "SQCMAS", sqcmasViewBlock, sqclineBlock));

        // Each of these three Action instances is installed twice, as a component and as a menu
        // item, so both entries refer to one object.
        Action stockQuantityAction = new StockQuantityAction(enquiryView, sqclineBlock);
        // Both source actions read srcRecKey and srcLocId and pass 3, but take the application
        // code from srcCode on lines and from srcAppCode on trace rows.
        Action viewSourceActionForLine = new ViewSourceAction(enquiryView, sqclineBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");

        EnquiryViewBuilder.installComponent(enquiryView, sqclineBlock, viewSourceActionForLine);

        EnquiryViewBuilder.installComponent(enquiryView, sqclineBlock, stockQuantityAction);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
        EnquiryViewBuilder.installMenuItem(enquiryView, sqclineBlock, new Action[]{viewSourceActionForLine});
        EnquiryViewBuilder.installMenuItem(enquiryView, sqclineBlock, new Action[]{stockQuantityAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{viewSourceActionForDocTrace});
        // The docId criteria reformer is installed on the whole view, after every block component
        // and menu item.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }

    /**
     * Get the view.
     * @return View
     */
    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Get the business blocks.
     * @return Block[]
     */
    public Block[] getBlocks() {
        // Builds a new array on each call: master first, then lines, then trace, matching the
        // nesting made in the constructor.
        return new Block[]{sqcmasViewBlock, sqclineBlock, documentTraceBlock};
    }

    /**
     * Close the view.
     * @return int
     */
    public int close(int closeCondition) {
        // closeCondition is not read. Any Throwable from cleanup, Errors included, is logged and
        // turned into 1; a normal cleanup returns 0.
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable e) {
            LOG.error(this, e);
            return 1;
        }
    }

    /**
     * Builds the master block: name lookups for organisation, user, department, project, trade,
     * transport, purchase type and category, and address fields. It also adds status and
     * container-size constants, value lists for the code fields and a color switch. It runs as a
     * field initializer, so it depends on applicationHome being declared above sqcmasViewBlock.
     */
    private Block createSqcmasViewBlock() {
        Block block = new Block(SqcmasView.class, SqcmasViewDBT.class);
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
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        
        // The dcity, dcountry, dstate and dzone fields get the same kinds of name lookup, and
        // later the same value lists, as their unprefixed counterparts.
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        
        // haulier is looked up from suppliers when DEFSUPP is set for SSN
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        applicationHomeVariable.setHomeAppCode("SSN");
        String aDEFSUPP = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DEFSUPP");
        if (aDEFSUPP!=null && "Y".equals(aDEFSUPP)) {
            block.addTransformSupport(PQMarks.Supplier_HaulierName());
        } else {
            block.addTransformSupport(PQMarks.Haulier_HaulierName());
        }
        
        block.addTransformSupport(SystemConstantMarks.Sqcmas_StatusFlg());
        
        block.addTransformSupport(SystemConstantMarks.Ssmas_ContainerSize());
        
        // Several fields share one value list: userId, createUserId and lastupdateUserId all use
        // USER, and each address field shares its list with its d-prefixed counterpart.
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        block.registerLOVBean("purtypeId", LOVBeanMarks.PURTYPE());
        block.registerLOVBean("purcat1Id", LOVBeanMarks.PURCAT1());
        block.registerLOVBean("purcat2Id", LOVBeanMarks.PURCAT2());
        block.registerLOVBean("purcat3Id", LOVBeanMarks.PURCAT3());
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
        if (aDEFSUPP!=null && "Y".equals(aDEFSUPP)) {
            block.registerLOVBean("haulier", LOVBeanMarks.SUPPLIER());
        } else {
            block.registerLOVBean("haulier", LOVBeanMarks.HAULIER());
        }
        
        block.setColorSwitch(new SqcmasViewColorSwitch());

        return block;
    }

    /**
     * Builds the line block: defaults come from an applier bound to a fresh variable over the
     * session home. It then gets name lookups for store, stock attributes, units, assortment,
     * source code and stock categories, a pooled set of quantity fields, automators, validators
     * and a read-only field list.
     */
    private Block createSqclineBlock() {
        Block block = new Block(Sqcline.class, SqclineDBT.class);
        block.setDefaultsApplier(new SqclineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        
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
        
        block.addTransformSupport(PQMarks.Stkmas_BrandId());
        block.addTransformSupport(PQMarks.Stkmas_Cat1Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat2Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat3Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat4Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat5Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat6Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat7Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat8Id());
        
        // These ten names, from atpQty through colorMap, are all served by the one TmpQtydtl pool
        // entry rather than separate transform supports.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{
                    "atpQty", "atdQty", "onhandQty", "incomingQty", "inqcQty", "packQty", "minOrderQty", "minTrigerQty", "lineMsg",
                    "colorMap"}));

        block.addTransformSupport(SystemConstantMarks.Sqcline_LineType());
        block.addTransformSupport(SystemConstantMarks.Sqcline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());

        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        
        block.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());

        // storeId, stkQty, unitWeight, uomQty and name must be non-null; every validator in this
        // method passes 2 as its last argument.
        block.addValidator(new NotNullValidator("storeId", 2));
        
        block.addValidator(new NotNullValidator("stkQty", 2));
        
        block.addValidator(new NotNullValidator("unitWeight", 2));
        
        block.addValidator(new NotNullValidator("uomQty", 2));
        
        block.addValidator(new NotNullValidator("name", 2));

        // Single-field foreign checks require the value to exist in the named entity, for example
        // stkId in Stkmas; storeId is checked both for presence and against StoremasLoc.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));

        // uomId is checked against Stkuom twice, once with the extra "uom" argument and once
        // alone.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));

        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));

        block.addValidator(new ForeignDatabaseValidator(StoremasLoc.class, "storeId", 2));

        // Composite checks pass two fields together as one key into the named entity, for example
        // stkId with stkattr1 into StkmasAttr1 and stkattr3Id with stkattr3 into Stkattr3Dtl.
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId","stkattr1"}, 2));

        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId","stkattr2"}, 2));

        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id","stkattr3"}, 2));

        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id","stkattr4"}, 2));

        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id","stkattr5"}, 2));


        // The attribute type ids are also checked on their own against Stkattr1 to Stkattr5, apart
        // from the detail pairs above.
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));

        // fields shown but not editable
        block.registerReadOnlyFieldName("uomId");
        // stkQty is read-only here yet required by a not-null validator, so a line passes only
        // once its value is set by means other than user entry. The stkattr ids are likewise
        // read-only but still validated.
        block.registerReadOnlyFieldName("uomRatio");
        block.registerReadOnlyFieldName("stkQty");
        block.registerReadOnlyFieldName("completeFlg");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("brandId");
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
     * Builds the trace block with name lookups for the source application and user and constants
     * for action type and status. It registers no value lists, automators or validators.
     */
    private Block createDocumentTraceBlock() {
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        
        return block;
    }
    /**
     * One static logger for all instances; the only call on it is in close.
     */
    private static final Log LOG = LogFactory.getLog(SQC.class);
    
    /**
     * Instance initializers run in textual order, so this field must stay above the three block
     * fields: the factory methods read applicationHome, and it would still be null if declared
     * after them. It is built from the shared session values and the simple class name SQC.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(SQC.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block sqcmasViewBlock = createSqcmasViewBlock();
    
    
    /**
     * Built after the master block but separate from it; the constructor attaches it and the trace
     * block as sub-blocks.
     */
    private final Block sqclineBlock = createSqclineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    /**
     * Both final fields are assigned in the constructor body, which runs after every field
     * initializer above has built the blocks.
     */
    private final Enquiry enquiry;
    private final View enquiryView;
    
    
}
