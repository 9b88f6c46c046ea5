/*
 * Builds an enquiry screen whose master block lists Iafmas documents, with Iafline lines and
 * DocumentTrace records as its two sub-blocks. The instance initializer creates the home context
 * and the three blocks first, so the constructor can link them, wrap them in an Enquiry and build
 * the view. The constructor then preloads search criteria from app settings and the user's
 * location, and installs panels, menu actions and a criteria reformer on the view. The framework
 * reads the home, view and blocks through the overridden getters and calls close to clean up the
 * view.
 */
package com.solrolin.app.iafv100;

import com.bririren.beans.DocumentTrace;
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
import com.bririren.pst.entity.Iafline;
import com.bririren.pst.entity.Iafmas;
import com.solrolin.app.gooddist.DocumentTraceDBT;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.reformer.CriteriaReformerMarks;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class IAFV100 extends AbstractApplication {
    
    private static final Log LOG = LogFactory.getLog(IAFV100.class);
    
    /**
     * Carries the charset, location, organisation and user taken from the shared objects; its
     * location and user IDs also feed the preloaded criteria.
     */
    private final ApplicationHome applicationHome;
    private final View enquiryView;
    private final Block iafmasBlock;
    private final Block iaflineBlock;
    private final Block documentTraceBlock;
    private final Enquiry enquiry;
    
    {
        // Instance initializers run before the constructor body, so every block already exists
        // when the constructor attaches sub-blocks.
        applicationHome = new ApplicationHome(IAFV100.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
        iafmasBlock = createIafmasBlock();
        iaflineBlock = createIaflineBlock();
        documentTraceBlock = createDocumentTraceBlock();
    }
    
    public IAFV100() {
        // Sub-blocks must be attached before the Enquiry is built, so the enquiry sees the whole
        // tree rooted at the master block.
        iafmasBlock.addSubBlock(iaflineBlock);
        iafmasBlock.addSubBlock(documentTraceBlock);
        enquiry = new Enquiry(iafmasBlock);
        enquiry.addValueContext(applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        enquiry.setSecurityControl(securityControl);
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        // The view is built from the enquiry and the loaded app config. It is then fixed to search
        // style 1, and the control for switching styles is hidden.
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        //set USERCONT in criteria item
        ApplicationHomeVariable appHomeCopy = new ApplicationHomeVariable(applicationHome);
        // Settings are read under the code IAFV100N on a copy, so the real application home keeps
        // its own code.
        appHomeCopy.setHomeAppCode("IAFV100N");
        String usercont = EpbCommonQueryUtility.getAppSetting(appHomeCopy, "USERCONT");
        // Only an exact "Y" limits the search to the current user; null or any other value leaves
        // every user's documents visible.
        if ("Y".equals(usercont)) {
            CriteriaItem ci = new CriteriaItem("userId", String.class);
            ci.setKeyWord("=");
            ci.setValue(applicationHome.getUserId());
            preloadedCriteriaItems.add(ci);
        }
        //set locId in criteria item
        {
            // The location filter is always added, so results default to the home location.
            CriteriaItem ci = new CriteriaItem("locId", String.class);
            ci.setKeyWord("=");
            ci.setValue(applicationHome.getLocId());
            preloadedCriteriaItems.add(ci);
        }
        //set default like to criteria item
        {
            // These items preset only the LIKE operator with no value, so they do not narrow the
            // search until the user types text.
            CriteriaItem ci = new CriteriaItem("docId", String.class);
            ci.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(ci);
            
            ci = new CriteriaItem("description", String.class);
            ci.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(ci);
            
            ci = new CriteriaItem("remark", String.class);
            ci.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(ci);
        }
        //set docDate in criteria item
        {
            // DEFDATE "A" gives docDate >= today, "B" gives docDate <= today, and "C" gives a
            // BETWEEN with today as both bounds, which matches only today. Any other value,
            // including null, adds no date criterion.
            String defdate = EpbCommonQueryUtility.getAppSetting(appHomeCopy, "DEFDATE");
            if ("A".equals(defdate)) {
                CriteriaItem ci = new CriteriaItem("docDate", Date.class);
                ci.setKeyWord(">=");
                ci.setValue(BusinessUtility.today());
                preloadedCriteriaItems.add(ci);
            } else if ("B".equals(defdate)) {
                CriteriaItem ci = new CriteriaItem("docDate", Date.class);
                ci.setKeyWord("<=");
                ci.setValue(BusinessUtility.today());
                preloadedCriteriaItems.add(ci);
            } else if ("C".equals(defdate)) {
                CriteriaItem ci = new CriteriaItem("docDate", Date.class);
                ci.setKeyWord(" BETWEEN ");
                ci.addValue(BusinessUtility.today());
                ci.addValue(BusinessUtility.today());
                preloadedCriteriaItems.add(ci);
            }
        }
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // Turns on multiple selection in the master block, which the document functions installed
        // below can act on.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, iafmasBlock, true);
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        // Functions 0 and 1 of the standard panel are switched off before the panel is installed
        // on the master block.
        documentStandardFunctionPanel.setFunctionAvailable(0, false);
        documentStandardFunctionPanel.setFunctionAvailable(1, false);
        EnquiryViewBuilder.installComponent(enquiryView, iafmasBlock, documentStandardFunctionPanel);
        // The transition group is built from this fixed list of function codes, and its actions
        // become menu items on the master block.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, new int[] {
                    0,
                    1,
                    2,
                    3,
                    11,
                    12,
                    13});
        EnquiryViewBuilder.installMenuItem(enquiryView, iafmasBlock, documentTransitionFunctionGroup.getActions());
        // Rewrites document ID criteria through the shared DocIdCriteriaReformer before the search
        // runs.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
        {
            // One action instance serves both the line block's component and its menu. It locates
            // the source document from the selected line's srcCode, srcRecKey and srcLocId fields.
            Action viewSourceActionForLine = new ViewSourceAction(enquiryView, iaflineBlock, 3, "srcCode", "srcRecKey", "srcLocId");
            EnquiryViewBuilder.installComponent(enquiryView, iaflineBlock, viewSourceActionForLine);
            EnquiryViewBuilder.installMenuItem(enquiryView, iaflineBlock, new Action[] { viewSourceActionForLine });
        }
    }
    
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
        // Returns a new array on each call, with the master block first, then the line block, then
        // the trace block.
        return new Block[] { iafmasBlock, iaflineBlock, documentTraceBlock };
    }
    
    @Override
    public int close(int closeCondition) {
        // Returns 0 after the view is cleaned up. If anything is thrown, the error is logged and 1
        // is returned.
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }
    
    private Block createIafmasBlock() {
        // Binds the block to the Iafmas entity and IafmasDBT. The transform supports add display
        // names for location, organisation, user, shop and source app, plus constant-backed labels
        // for file type and status.
        Block block = new Block(Iafmas.class, IafmasDBT.class);
        //add POQ
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.PosShopMas_ShopName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        //add SCQ
        block.addTransformSupport(SystemConstantMarks.Iafmas_Filetype());
        block.addTransformSupport(SystemConstantMarks.Somas_StatusFlg());
        //register LOV
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("shopId", LOVBeanMarks.POSSHOP());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        return block;
    }
    
    private Block createIaflineBlock() {
        // Line rows gain an account name and a source code name through the transforms.
        Block block = new Block(Iafline.class, IaflineDBT.class);
        //add POQ
        block.addTransformSupport(PQMarks.Accmas_AccName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        return block;
    }
    
    private Block createDocumentTraceBlock() {
        // Trace rows use DocumentTraceDBT from the gooddist package and get labels for source app,
        // user, action type and status.
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        //add POQ
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        //add SCQ
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return block;
    }
}
