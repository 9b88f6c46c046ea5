/*
 * Builds an SMS enquiry screen from a master block of Epbsmsmas rows with a nested block of
 * Epbsmsdtl rows, each bound to a DatabaseBufferingThread subclass in this package that supplies
 * its query. The constructor links the blocks, wraps the master in an Enquiry whose value context
 * is the application home, builds the view from the loaded application config, preloads a date
 * criterion and installs a view-source action. The getters hand the framework the home, the view
 * and both blocks, and close releases the view.
 */
package com.solrolin.app.epbsmsenq;

import com.bririren.beans.Epbsmsdtl;
import com.bririren.beans.Epbsmsmas;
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
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.action.ViewSourceAction;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EPBSMSENQ extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(EPBSMSENQ.class);
    /**
     * Built from the shared session values (charset, location, organisation, user) and added to
     * the enquiry as a value context in the constructor.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(EPBSMSENQ.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * Field initializers run before the constructor body, so both blocks already exist when the
     * constructor links them.
     */
    private final Block epbsmsmasBlock = createEpbsmsmasBlock();
    private final Block epbsmsdtlBlock = createEpbsmsdtlBlock();
    private final Enquiry enquiry;
    private final View enquiryView;

    public EPBSMSENQ() {
        
        // The detail block is nested under the master; EpbsmsdtlDBT expects a recKey criterion to
        // narrow its rows to one master.
        epbsmsmasBlock.addSubBlock(epbsmsdtlBlock);

        enquiry = new Enquiry(epbsmsmasBlock);
        enquiry.addValueContext(applicationHome);

        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);

        // default search: messages sent today
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem smsDateCriteriaItem = new CriteriaItem("smsDate", Date.class);
        // BETWEEN with today as both bounds limits the preloaded search to a single day.
        smsDateCriteriaItem.setKeyWord(" BETWEEN ");
        smsDateCriteriaItem.addValue(BusinessUtility.today());
        smsDateCriteriaItem.addValue(BusinessUtility.today());
        preloadedCriteriaItems.add(smsDateCriteriaItem);
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();

        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        // The action is given the master block and the field names srcCode, srcRecKey and
        // srcLocId.
        Action viewSourceAction = new ViewSourceAction(enquiryView, epbsmsmasBlock, 3, "srcCode", "srcRecKey", "srcLocId");
                
        // One action instance serves both the installed component and the menu item.
        EnquiryViewBuilder.installComponent(enquiryView, epbsmsmasBlock, viewSourceAction);

        EnquiryViewBuilder.installMenuItem(enquiryView, epbsmsmasBlock, new Action[] {
            viewSourceAction
        });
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
        return new Block[] {
                    epbsmsmasBlock, epbsmsdtlBlock
                };
    }

    @Override
    public int close(int closeCondition) {
        // Any failure during cleanup, errors included, is logged and returned as 1 instead of
        // being thrown; 0 means cleanup succeeded.
        try {
            enquiryView.cleanup();
            return 0;
        }
        catch (final Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    private Block createEpbsmsmasBlock() {
        // Master rows are queried through EpbsmsmasDBT; source-code and organisation name
        // transforms and per-field LOV beans are attached.
        Block b = new Block(Epbsmsmas.class, EpbsmsmasDBT.class);
        b.addTransformSupport(PQMarks.EpApp_SrcCodeName());
        b.addTransformSupport(PQMarks.EpOrg_Name());
        b.registerLOVBean("srcCode", LOVBeanMarks.EPAPP());
        b.registerLOVBean("orgId", LOVBeanMarks.ORG());
        b.registerLOVBean("smsId", LOVBeanMarks.EPBSMS());
        b.registerLOVBean("srcLocId", LOVBeanMarks.ORG());
        b.registerLOVBean("createUserId", LOVBeanMarks.USER());
        return b;
    }

    private Block createEpbsmsdtlBlock() {
        // Detail rows are queried through EpbsmsdtlDBT; status and the SMS, message and email
        // flags get system-constant transforms, and csId an LOV bean.
        Block b = new Block(Epbsmsdtl.class, EpbsmsdtlDBT.class);
        b.addTransformSupport(SystemConstantMarks.Epbsmsdtl_Status());
        b.addTransformSupport(SystemConstantMarks._SmsFlg());
        b.addTransformSupport(SystemConstantMarks._MsgFlg());
        b.addTransformSupport(SystemConstantMarks._EmailFlg());
        b.registerLOVBean("csId", LOVBeanMarks.CSMAS());
        return b;
    }
}
