/*
 * Builds a document enquiry screen over Inr3plmas headers, with Inr3plline lines and DocumentTrace
 * rows as child blocks of each header. The field initializers create the applicationHome first and
 * then the three blocks, before the constructor body runs. The constructor links the blocks, wraps
 * the header block in an Enquiry and builds its view. It then preloads search criteria from the
 * current user, location and DEFDATE setting, and installs document, line and trace actions. The
 * framework reaches the result through getApplicationHome, getApplicationView and getBlocks, and
 * close releases the view.
 */
package com.solrolin.app.inr3pl;

import com.bririren.beans.DocumentTrace;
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
import com.bririren.pst.entity.Customer3pl;
import com.bririren.pst.entity.Dlycode;
import com.bririren.pst.entity.Dlytype;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Inr3plline;
import com.bririren.pst.entity.Inr3plmas;
import com.bririren.pst.entity.Stkattr3Dtl;
import com.bririren.pst.entity.Stkattr4Dtl;
import com.bririren.pst.entity.Stkattr5Dtl;
import com.bririren.pst.entity.Stkhs;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.StkmasAttr1;
import com.bririren.pst.entity.StkmasAttr2;
import com.bririren.pst.entity.Stkuom;
import com.solrolin.app.gooddist.DocumentTraceDBT;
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
import com.solrolin.epbtls.framework.reformer.CriteriaReformerMarks;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class INR3PL extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Returns a new array on each call, with the header block first, then the line block, then the
     * trace block.
     */
    public Block[] getBlocks() {
        return new Block[]{inr3plmasBlock, inr3pllineBlock, documentTraceBlock};
    }

    /**
     * closeCondition is not read. The method returns 0 when the view cleans up, and 1 after
     * logging any Throwable, so a failed cleanup never propagates to the caller.
     */
    public int close(final int closeCondition) {
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }

    /**
     * Configures the header block. The transform supports add name lookups for the header's id
     * fields and its status flag, and each registerLOVBean ties one field to a pick list. userId,
     * createUserId and lastupdateUserId all share the USER list.
     */
    private Block createInr3plmasBlock() {

        Block block = new Block(Inr3plmas.class, Inr3plmasDBT.class);

        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.Trade_Name());
        block.addTransformSupport(PQMarks.Transport_Name());
        block.addTransformSupport(PQMarks.Whmas_Name());
        block.addTransformSupport(PQMarks.Purtype_Name());

        block.addTransformSupport(SystemConstantMarks.Inr3plmas_StatusFlg());


        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        block.registerLOVBean("purtypeId", LOVBeanMarks.PURTYPE());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("supp3plId", LOVBeanMarks.SUPPLIER3PLVIEW());
        block.registerLOVBean("whId", LOVBeanMarks.WHMAS());
        block.registerLOVBean("whownerId", LOVBeanMarks.WHOWNER());
        block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());

        return block;

    }

    /**
     * Configures the line block. The defaults applier fills each new row, the automators derive
     * dependent values such as stock quantity, UOM ratio and net price, and the validators check
     * rows before they are accepted.
     */
    private Block createInr3pllineBlock() {

        Block block = new Block(Inr3plline.class, Inr3pllineDBT.class);

        block.setDefaultsApplier(new Inr3pllineDefaultsApplier());

        block.addTransformSupport(PQMarks.Stkhs_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());

        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Dlycode_Name());
        block.addTransformSupport(PQMarks.Dlytype_Name());
        block.addTransformSupport(PQMarks.EpZone_DlyzoneName());

        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(SystemConstantMarks.Inr3plline_LineType());
        block.addTransformSupport(SystemConstantMarks.Inr3plline_UnitWeightUom());

        block.addAutomator(AutomatorMarks.PluIdAutomator());
        block.addAutomator(AutomatorMarks.StkIdAutomator());
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.Stkattr1Automator());
        block.addAutomator(AutomatorMarks.Stkattr2Automator());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());

        // Of the five not-null fields, Inr3pllineDefaultsApplier presets uomQty, stkQty, netPrice
        // and unitWeight. So on a fresh row only name starts out empty and can fail this check.
        block.addValidator(
                new NotNullValidator("name", 2));
        block.addValidator(
                new NotNullValidator("uomQty", 2));
        block.addValidator(
                new NotNullValidator("stkQty", 2));
        block.addValidator(
                new NotNullValidator("netPrice", 2));
        block.addValidator(
                new NotNullValidator("unitWeight", 2));

        // Each ForeignDatabaseValidator checks that the line's value exists in the named entity.
        // Array forms check a composite key, so a stkattr1 is accepted only together with its
        // stkId.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId",
                2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom",
                2));
        block.addValidator(
                new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(
                new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"},
                2));
        block.addValidator(
                new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"},
                2));
        block.addValidator(
                new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"},
                2));
        block.addValidator(
                new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"},
                2));
        block.addValidator(
                new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"},
                2));
        block.addValidator(
                new ForeignDatabaseValidator(Customer3pl.class, "cust3plId",
                2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId",
                2));
        block.addValidator(
                new ForeignDatabaseValidator(Dlytype.class, "dlytypeId",
                2));
        block.addValidator(
                new ForeignDatabaseValidator(Dlycode.class, "dlycodeId",
                2));
        block.addValidator(
                new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId",
                2));


        // These fields are shown but cannot be typed into. Their values come from the defaults
        // applier or the automators registered above; for example, stkQty starts at 1.
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("stkQty");
        block.registerReadOnlyFieldName("uomRatio");
        block.registerReadOnlyFieldName("in3plQty");
        block.registerReadOnlyFieldName("completeFlg");
        block.registerReadOnlyFieldName("timeStamp");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");

        return block;

    }

    /**
     * The trace block gets name lookups for the source application and user, and codes for action
     * type and status. It has no validators or LOV beans, so the shown setup offers no editing
     * support on it.
     */
    private Block createDocumentTraceBlock() {
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);

        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());

        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());


        return block;
    }
    private static final Log LOG = LogFactory.getLog(INR3PL.class);
    /**
     * Keyed by the simple class name "INR3PL", with the charset, location, organisation and user
     * read from EpbSharedObjects once, when the screen is constructed. It is declared before the
     * blocks, so it exists before they are built.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(INR3PL.class.
            getSimpleName(), EpbSharedObjects.getCharset(),
                                                                        EpbSharedObjects.getLocId(),
                                                                        EpbSharedObjects.getOrgId(),
                                                                        EpbSharedObjects.getUserId());
    /**
     * These initializers run in declaration order before the constructor body, so the blocks
     * already exist when the constructor links them as sub-blocks.
     */
    private final Block inr3plmasBlock = createInr3plmasBlock();
    private final Block inr3pllineBlock = createInr3pllineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    /**
     * Both are assigned only in the constructor, because building them needs the linked blocks and
     * the loaded app config.
     */
    private final Enquiry enquiry;
    private final View enquiryView;

    /**
     * The sub-blocks must be added before the Enquiry is created, because the Enquiry and its view
     * are built from the header block as it stands at that point.
     */
    public INR3PL() {
        inr3plmasBlock.addSubBlock(inr3pllineBlock);
        inr3plmasBlock.addSubBlock(documentTraceBlock);
        enquiry = new Enquiry(inr3plmasBlock);
        // Registers applicationHome as a value context on the enquiry, so its location,
        // organisation and user are available to it.
        enquiry.addValueContext(applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        enquiry.setSecurityControl(securityControl);
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        //設定preloaded criteria items
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        // This copy differs only in its app code, "INR3PLN". It is used only to read the DEFDATE
        // setting below, so that setting is looked up under INR3PLN rather than INR3PL.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("INR3PLN");
        //user id
        CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
        userIdCriteriaItem.setKeyWord("=");
        userIdCriteriaItem.setValue(applicationHome.getUserId());
        preloadedCriteriaItems.add(userIdCriteriaItem);
        //loc id
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        
        // docId, suppRef, ourRef and remark are given the " LIKE " operator but no value, so they
        // appear as ready-to-fill criteria that match by pattern.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        CriteriaItem suppRefCriteriaItem = new CriteriaItem("suppRef", String.class);
        suppRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(suppRefCriteriaItem);
        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        //default date
        final String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        // DEFDATE picks the default document-date criterion. "A" gives docDate >= today, "B" gives
        // docDate <= today, and "C" gives BETWEEN today and today, which matches only today's
        // documents. Any other value, including a missing setting, adds no date criterion.
        if ("A".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(">=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }else if ("B".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord("<=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }else if ("C".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(" BETWEEN ");
            // BETWEEN takes two values, so addValue is called twice: first the lower bound, then
            // the upper bound.
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }
	    EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        
        
        // Lets several header rows be selected at once, so the installed document actions can be
        // applied to more than one document.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, inr3plmasBlock, true);

        final DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);

        documentStandardFunctionPanel.setFunctionAvailable(1, false);

        EnquiryViewBuilder.installComponent(enquiryView, inr3plmasBlock, documentStandardFunctionPanel);

        // The transition functions, chosen by the listed ids, are installed only as menu items of
        // the header block, not as components.
        final DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, new int[]{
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
        EnquiryViewBuilder.installMenuItem(enquiryView, inr3plmasBlock, documentTransitionFunctionGroup.getActions());

        // The import action is attached to the line block. It receives the header block both as
        // its context block and as the target header, together with the "INR3PLMAS" code and the
        // loaded app config.
        EnquiryViewBuilder.installComponent(enquiryView, inr3pllineBlock,
                new PushImportDocumentLineAction(enquiryView, inr3plmasBlock, appConfig, "INR3PLMAS",
                inr3plmasBlock, inr3pllineBlock));

        // Both view-source actions read the source record key and location from "srcRecKey" and
        // "srcLocId". Lines hold the source application in "srcCode", while trace rows hold it in
        // "srcAppCode".
        final Action viewSourceActionForLine = new ViewSourceAction(enquiryView, inr3pllineBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        final Action stockQuantityActionForLine = new StockQuantityAction(enquiryView, inr3pllineBlock);
        final Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");

        // Each action instance is installed twice, once as a block component here and once as a
        // menu item below, so both entries trigger the same object.
        EnquiryViewBuilder.installComponent(enquiryView, inr3pllineBlock, viewSourceActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, inr3pllineBlock, stockQuantityActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);

        EnquiryViewBuilder.installMenuItem(enquiryView, inr3pllineBlock, new Action[]{viewSourceActionForLine});
        EnquiryViewBuilder.installMenuItem(enquiryView, inr3pllineBlock, new Action[]{stockQuantityActionForLine});
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{viewSourceActionForDocTrace});
        // Registers the document-id criteria reformer with the view.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());

    }
}
