/*
 * Builds a read-only enquiry screen over one header block (Ospbmas) with two detail blocks: its
 * lines (Ospbline) and its document trace. The constructor creates the three blocks, nests the two
 * detail blocks under the header, and roots an Enquiry on the header. It then builds the view from
 * the application config and preloads search criteria, some of them chosen by app settings. Last,
 * it installs the function panel, menus and actions on each block. getBlocks and
 * getApplicationView hand out what the constructor built, and close releases the view.
 */
package com.solrolin.app.ospb;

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
import com.bririren.pst.entity.Optmas;
import com.bririren.pst.entity.Ospbline;
import com.bririren.pst.entity.Ospbmas;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.Stkuom;
import com.solrolin.app.invtake.DocumentTraceDBT;
import com.solrolin.app.ospbn.OspblineDBT;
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
import javax.swing.SwingConstants;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OSPB extends AbstractApplication {
    
    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return enquiryView;
    }

    @Override
    public Block[] getBlocks() {
        // The header comes first, followed by its two detail blocks in the order they were
        // attached; a new array is built on each call.
        return new Block[]{ospbmasBlock, ospblineBlock, documentTraceBlock};
    }

    /**
     * Returns 0 once the view is cleaned up, or 1 if cleanup throws; the throwable is logged and
     * not rethrown.
     */
    @Override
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
     * Header block: adds display lookups for location, organisation, user, employee and supplier,
     * plus system-constant lookups for priority, status and location limit. It also binds value
     * lists to the id fields, and createUserId and lastupdateUserId reuse the same USER list as
     * userId.
     */
    private Block createOspbmasBlock() {
        Block block = new Block(Ospbmas.class, OspbmasDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Supplier_Name());
        block.addTransformSupport(SystemConstantMarks.PurpbMas_PbPriority());
        block.addTransformSupport(SystemConstantMarks.PurpbMas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._LocLimit());
        block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        return block;
    }

    /**
     * Line block: new rows get their starting values from OspblineDefaultsApplier, automators fill
     * dependent fields, and validators reject incomplete or dangling references before a save.
     */
    private Block createOspblineBlock() {
        Block block = new Block(Ospbline.class, OspblineDBT.class);
        
        block.setDefaultsApplier(new OspblineDefaultsApplier());
        
        block.addTransformSupport(PQMarks.Optmas_Description());
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Stkmas_Model());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        
        block.addAutomator(AutomatorMarks.StkIdAutomator());
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscNumAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        
        // Eight required fields; the second argument is passed the same way to every validator
        // here.
        block.addValidator(new NotNullValidator("optId", 2));
        block.addValidator(new NotNullValidator("stkId", 2));
        block.addValidator(new NotNullValidator("uom", 2));
        block.addValidator(new NotNullValidator("ratio", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("minPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        // Foreign checks: stkId must exist in Stkmas, and the pair orgId+optId must exist in
        // Optmas. Stkuom is checked twice, once matching its uomId against the line's uom field
        // and once against the line's own uomId.
        block.addValidator(
                new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(
                new ForeignDatabaseValidator(Optmas.class, new String[]{"orgId", "optId"}, 2));
        block.addValidator(
                new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(
                new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        
        // These four fields cannot be edited on screen; ratio and discNum still start from the
        // defaults applier.
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("ratio");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("stkModel");
        return block;
    }

    /**
     * Trace block has only display lookups (source app name, user, action type, status), with no
     * validators, defaults or automators.
     */
    private Block createDocumentTraceBlock() {
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return block;
    }
    
    private static final Log LOG = LogFactory.getLog(OSPB.class);

    /**
     * All six fields are assigned once in the constructor and never replaced.
     */
    private final ApplicationHome applicationHome;
    private final Block ospbmasBlock;
    private final Block ospblineBlock;
    private final Block documentTraceBlock;
    private final Enquiry enquiry;
    private final View enquiryView;

    public OSPB() {
        // The simple class name "OSPB" is used as the app code, together with the session's
        // charset, location, organisation and user.
        applicationHome = new ApplicationHome(
                OSPB.class.getSimpleName(),
                EpbSharedObjects.getCharset(),
                EpbSharedObjects.getLocId(),
                EpbSharedObjects.getOrgId(),
                EpbSharedObjects.getUserId());
        
        ospbmasBlock = createOspbmasBlock();
        ospblineBlock = createOspblineBlock();
        documentTraceBlock = createDocumentTraceBlock();
        
        // Both detail blocks must exist before they are attached, which is why the three create
        // calls run first.
        ospbmasBlock.addSubBlock(ospblineBlock);
        ospbmasBlock.addSubBlock(documentTraceBlock);
        
        enquiry = new Enquiry(ospbmasBlock);
        enquiry.addValueContext(applicationHome);
        
        DefaultSecurityControl securityControl=new DefaultSecurityControl();
        enquiry.setSecurityControl(securityControl);
        
        
        // Config is loaded before the view is built, because both buildEnquiryView and
        // PushImportDocumentLineAction take it.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        EnquiryViewBuilder.setSearchStyle(enquiryView, SwingConstants.NORTH);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        // A copy of the home is relabelled "OSPBN", so USERCONT and DEFDATE are read under that
        // app code rather than "OSPB"; applicationHome itself keeps "OSPB".
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("OSPBN");
        
        String usercont = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "USERCONT");
        
        // Only the exact value "Y" limits the search to the current user; null or any other value
        // adds no user criterion, and the constant-first equals avoids a null dereference.
        if ("Y".equals(usercont)) {
            CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
            userIdCriteriaItem.setKeyWord("=");
            userIdCriteriaItem.setValue(applicationHome.getUserId());
            preloadedCriteriaItems.add(userIdCriteriaItem);
        }
        
        // The current location is always preloaded, whatever the settings say.
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        
        // These three criteria carry an operator but no value, so they only preset LIKE for
        // whatever the user types.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        
        CriteriaItem descriptionCriteriaItem = new CriteriaItem("description", String.class);
        descriptionCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(descriptionCriteriaItem);
        
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        
        // DEFDATE picks the date criterion: "A" gives docDate >= today, "B" gives docDate <=
        // today, and "C" gives docDate BETWEEN today and today, which matches only today's
        // documents. Any other value, or null, adds no date criterion.
        if ("A".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(">=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }
        else if ("B".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord("<=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }
        else if ("C".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(" BETWEEN ");
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }
        
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        
        preloadedCriteriaItems.clear();
        
        // Lets several header rows be selected at once.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, ospbmasBlock, true);

        // The standard document panel, with the function at index 1 switched off.
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        documentStandardFunctionPanel.setFunctionAvailable(1, false);
        EnquiryViewBuilder.installComponent(enquiryView, ospbmasBlock, documentStandardFunctionPanel);

        // Only the listed transition function indices are offered, and their actions become menu
        // items on the header block.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(
                enquiryView,
                new int[]{0, 1, 2, 3, 11, 12, 13});
        EnquiryViewBuilder.installMenuItem(enquiryView, ospbmasBlock, documentTransitionFunctionGroup.getActions());
        
        // Adds line import to the line block, given the header table name "OSPBMAS" and both the
        // header and line blocks.
        EnquiryViewBuilder.installComponent(enquiryView, ospblineBlock, new PushImportDocumentLineAction(enquiryView, ospbmasBlock, appConfig, "OSPBMAS", ospbmasBlock, ospblineBlock));
        
        // The three strings are the trace-row field names that carry the source app code, record
        // key and location of the traced document.
        Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock,
                3, "srcAppCode",
                "srcRecKey", "srcLocId");
        
        // One instance serves both the line block's component and its popup menu, so both trigger
        // the same action.
        Action stockQuantityActionForLine=new StockQuantityAction(enquiryView, ospblineBlock);
        
        EnquiryViewBuilder.installComponent(enquiryView,ospblineBlock,stockQuantityActionForLine);
        
        //add view source for document trace table
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
        
        // popup menu (mouse right click) entries for the detail blocks
        EnquiryViewBuilder.installMenuItem(enquiryView, ospblineBlock, new Action[]{stockQuantityActionForLine});
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{viewSourceActionForDocTrace});
        // Adds the docId criteria reformer to the whole view.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }
}
