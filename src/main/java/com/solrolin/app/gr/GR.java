/*
 * Assembles the goods-receipt enquiry window. A master block over GrmasView carries two
 * sub-blocks, the Grline lines and the document trace. These sit inside an Enquiry that holds the
 * application home as a value context and uses the default security control. The constructor
 * builds the view from the app config, fixes search style 1 with no style switch, preloads
 * location and document-id criteria and turns on multi-selection. It then adds a document panel
 * whose copy actions follow the GRN COPY settings, plus a menu of transition actions. The getters
 * return the view and blocks, and close releases the view.
 */
package com.solrolin.app.gr;

import com.bririren.beans.DocumentTrace;
import com.bririren.beans.GrmasView;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Grline;
import com.solrolin.app.gooddist.DocumentTraceDBT;
import com.solrolin.app.grn.GrlineDBT;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;

import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The goods-receipt enquiry: the receipts (GrmasView) of GRN with their lines and document
 * trace, and a new receipt copied from a purchase order or a purchase document of SPN.
 */
public class GR extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(GR.class);
    /**
     * Built once from the shared objects, with "GR" (the class's simple name) as its application
     * name. Field initializers run in order before the constructor body, so all three blocks exist
     * when addSubBlock runs.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(GR.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block grmasViewBlock = createGrmasViewBlock();
    private final Block grlineBlock = createGrlineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    private final Enquiry enquiry;
    private final View enquiryView;

    public GR() {
        // The lines block is loaded by GrlineDBT, which filters on the selected receipt's recKey.
        grmasViewBlock.addSubBlock(grlineBlock);
        grmasViewBlock.addSubBlock(documentTraceBlock);
        enquiry = new Enquiry(grmasViewBlock);
        enquiry.addValueContext(applicationHome);
        enquiry.setSecurityControl(new DefaultSecurityControl());
        // The same config is used to build the view and is passed to each copy action.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        // The list opens on the receipts of this location; the document id narrows it.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem ci = new CriteriaItem("locId", String.class);
        ci.setKeyWord("=");
        ci.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(ci);
        // ci is reused for the docId item, which has no starting value.
        ci = new CriteriaItem("docId", String.class);
        ci.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ci);
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, grmasViewBlock, true);

        // The copy sources follow the GRN COPY settings 1 (purchase order) and 2 (SPN).
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        // Only the exact string "Y" turns a source on. null, "N" or lowercase "y" all leave it
        // off.
        String copy1 = BusinessUtility.getAppSetting("GRN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 1);
        String copy2 = BusinessUtility.getAppSetting("GRN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 2);
        if ("Y".equals(copy1)) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromPoAction(enquiryView, appConfig));
        }
        if ("Y".equals(copy2)) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromSpAction(enquiryView, appConfig));
        }
        // Example: copy1 "N" and copy2 null add no copy action, and panel function 1 is marked
        // unavailable. If either is "Y", the function stays available.
        if (!"Y".equals(copy1) && !"Y".equals(copy2)) {
            documentStandardFunctionPanel.setFunctionAvailable(1, false);
        }
        EnquiryViewBuilder.installComponent(enquiryView, grmasViewBlock, documentStandardFunctionPanel);
        // The actions of this transition group become menu items on the master block.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, new int[]{0, 1, 2, 3, 11, 12, 13});
        EnquiryViewBuilder.installMenuItem(enquiryView, grmasViewBlock, documentTransitionFunctionGroup.getActions());
    }

    /**
     * The master block adds name transforms, the Grmas status-flag constant and lists of values
     * for locId, userId and suppId.
     */
    private Block createGrmasViewBlock() {
        Block block = new Block(GrmasView.class, GrmasViewDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Supplier_Name());
        block.addTransformSupport(SystemConstantMarks.Grmas_StatusFlg());
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        return block;
    }

    private Block createGrlineBlock() {
        Block block = new Block(Grline.class, GrlineDBT.class);
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        // The line-type constant is added alongside the store and unit name transforms.
        block.addTransformSupport(SystemConstantMarks.Grline_LineType());
        return block;
    }

    private Block createDocumentTraceBlock() {
        // The trace block adds the source application and user names plus the trace action-type
        // and status-flag constants.
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return block;
    }

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    public Block[] getBlocks() {
        // Returns a new array on each call, always in master, lines, trace order.
        return new Block[]{grmasViewBlock, grlineBlock, documentTraceBlock};
    }

    /**
     * Returns 0 once the view is cleaned up. Any Throwable is logged and returns 1 instead.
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
}
