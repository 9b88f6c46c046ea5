/*
 * Assembles the INVOUTP enquiry screen: a header block over InvoutpmasView with the plan lines and
 * the document trace as its sub-blocks. Field initialisers build the blocks. The constructor links
 * them, wraps the header in an Enquiry that carries the application home and a security control,
 * and builds the view from the app config. It then installs the default search, the document
 * function panel with an optional INVOUTR copy, transition menu items, line and trace actions, and
 * a docId criteria reformer. close releases the view and reports failure as 1.
 */
package com.solrolin.app.invoutp;

import com.bririren.beans.DocumentTrace;
import com.bririren.beans.InvoutpmasView;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Invoutpline;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.reformer.CriteriaReformerMarks;

import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Enquiry screen for INVOUTP documents (stock-out plans), in the shape of INVOUT: a header block
 * (InvoutpmasView) with the plan's lines and its document trace, and a copy from INVOUTR.
 */
public class INVOUTP extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(INVOUTP.class);

    /**
     * Charset, location, organisation and user are read from EpbSharedObjects once, when the
     * screen object is created.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(INVOUTP.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * These initialisers run before the constructor body, so all three blocks exist when the
     * constructor links them.
     */
    private final Block invoutpmasViewBlock = createInvoutpmasViewBlock();
    private final Block invoutplineBlock = createInvoutplineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    private final Enquiry enquiry;
    private final View enquiryView;

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Header first, then lines and trace, the same order in which the sub-blocks are added.
     */
    public Block[] getBlocks() {
        return new Block[]{invoutpmasViewBlock, invoutplineBlock, documentTraceBlock};
    }

    /**
     * Returns 0 after cleanup, and 1 if cleanup throws, logging the error instead of passing it
     * on.
     */
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }

    private Block createInvoutpmasViewBlock() {
        Block block = new Block(InvoutpmasView.class, InvoutpmasViewDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Customer_Name());
        block.addTransformSupport(PQMarks.Supplier_Name());
        block.addTransformSupport(SystemConstantMarks.Invoutmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOC());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        return block;
    }

    private Block createInvoutplineBlock() {
        Block block = new Block(Invoutpline.class, InvoutplineDBT.class);
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(SystemConstantMarks.Invoutline_LineType());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        return block;
    }

    private Block createDocumentTraceBlock() {
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return block;
    }

    public INVOUTP() {
        // Lines and trace become sub-blocks of the header, which then serves as the Enquiry's root
        // block.
        invoutpmasViewBlock.addSubBlock(invoutplineBlock);
        invoutpmasViewBlock.addSubBlock(documentTraceBlock);
        enquiry = new Enquiry(invoutpmasViewBlock);
        enquiry.addValueContext(applicationHome);
        enquiry.setSecurityControl(new DefaultSecurityControl());
        // This same appConfig builds the view and is also handed to the copy action below.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);

        // The default search: the current location, and docId and remark offered with LIKE.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // Multi-selection is switched on for the header block only.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, invoutpmasViewBlock, true);

        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        // Copy from INVOUTR is offered when the INVOUTPN COPY setting is "Y".
        if ("Y".equals(BusinessUtility.getAppSetting("INVOUTPN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 1))) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromInvoutrAction(enquiryView, appConfig));
        } else {
            // Without the setting, panel function 1 is made unavailable instead of a copy action
            // being added.
            documentStandardFunctionPanel.setFunctionAvailable(1, false);
        }
        EnquiryViewBuilder.installComponent(enquiryView, invoutpmasViewBlock, documentStandardFunctionPanel);
        // The transition group is created with the listed function indices exactly as given.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, new int[]{0, 1, 2, 3, 11, 12, 13});
        EnquiryViewBuilder.installMenuItem(enquiryView, invoutpmasViewBlock, documentTransitionFunctionGroup.getActions());

        // Both view-source actions pass 3. The line action reads srcCode, while the trace action
        // reads srcAppCode, and each also reads srcRecKey and srcLocId.
        Action viewSourceActionForLine = new ViewSourceAction(enquiryView, invoutplineBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        Action stockQuantityActionForLine = new StockQuantityAction(enquiryView, invoutplineBlock);
        Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        EnquiryViewBuilder.installComponent(enquiryView, invoutplineBlock, viewSourceActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, invoutplineBlock, stockQuantityActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }
}
