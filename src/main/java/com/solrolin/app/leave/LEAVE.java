/*
 * Builds a searchable list of leave records (Leavemas) for the current session. The constructor
 * creates an application home from the shared session values and a block whose rows LeavemasDBT
 * loads. It wraps the block in an enquiry with a default security control, then builds the view
 * from the app config. Next it preloads search criteria chosen by app settings and installs a
 * function panel, a transition menu and a docId criteria reformer. The getters hand back the
 * objects built here, and close cleans up the view.
 */
package com.solrolin.app.leave;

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
import com.bririren.pst.entity.Leavemas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.reformer.CriteriaReformerMarks;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LEAVE extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(LEAVE.class);
    private final ApplicationHome applicationHome;
    private final Block leavemasBlock;
    private final Enquiry enquiry;
    private final View enquiryView;

    public LEAVE() {
        // The home is keyed by the simple class name "LEAVE". LeavemasDBT.setup later looks up an
        // application home and builds no SQL when it finds none.
        applicationHome = new ApplicationHome(LEAVE.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
        leavemasBlock = createLeavemasBlock();
        enquiry = new Enquiry(leavemasBlock);
        enquiry.addValueContext(applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        enquiry.setSecurityControl(securityControl);
        // Config is loaded before the view is built because buildEnquiryView takes it as input;
        // the search style and its switch are fixed right after.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        {
            Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
            // Settings below are read through a separate variable object whose app code is
            // "LEAVEN" rather than the "LEAVE" code of applicationHome, so USERCONT and DEFDATE
            // come from the LEAVEN settings.
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
            modifiedApplicationHomeVariable.setHomeAppCode("LEAVEN");

            {
                String usercont = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "USERCONT");
                // Only an exact "Y" adds the user filter; null or any other value leaves results
                // open to all users. Comparing from the literal side keeps a null setting from
                // throwing.
                if ("Y".equals(usercont)) {
                    CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
                    userIdCriteriaItem.setKeyWord("=");
                    userIdCriteriaItem.setValue(applicationHome.getUserId());
                    preloadedCriteriaItems.add(userIdCriteriaItem);
                }
            }

            {
                // The location filter is always preloaded with the session's location id, unlike
                // the user filter, which depends on USERCONT.
                CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
                locIdCriteriaItem.setKeyWord("=");
                locIdCriteriaItem.setValue(applicationHome.getLocId());
                preloadedCriteriaItems.add(locIdCriteriaItem);
            }


            {
                // These three text criteria carry only the LIKE operator and no value.
                CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
                docIdCriteriaItem.setKeyWord(" LIKE ");
                preloadedCriteriaItems.add(docIdCriteriaItem);
            }

            {
                CriteriaItem descriptionCriteriaItem = new CriteriaItem("description", String.class);
                descriptionCriteriaItem.setKeyWord(" LIKE ");
                preloadedCriteriaItems.add(descriptionCriteriaItem);
            }

            {
                CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
                remarkCriteriaItem.setKeyWord(" LIKE ");
                preloadedCriteriaItems.add(remarkCriteriaItem);
            }

            {
                String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
                // DEFDATE picks at most one docDate criterion: "A" gives docDate >= today, "B"
                // gives docDate <= today, "C" gives BETWEEN today and today, i.e. exactly today.
                // Any other value, or none, adds no date criterion.
                if ("A".equals(defdateAppSetting)) {
                    //Future
                    {
                        CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
                        docDateCriteriaItem.setKeyWord(">=");
                        docDateCriteriaItem.setValue(BusinessUtility.today());
                        preloadedCriteriaItems.add(docDateCriteriaItem);
                    }
                } else if ("B".equals(defdateAppSetting)) {
                    //Old

                    {
                        CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
                        docDateCriteriaItem.setKeyWord("<=");
                        docDateCriteriaItem.setValue(BusinessUtility.today());
                        preloadedCriteriaItems.add(docDateCriteriaItem);
                    }
                } else if ("C".equals(defdateAppSetting)) {
                    //Today

                    {
                        CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
                        docDateCriteriaItem.setKeyWord(" BETWEEN ");
                        // BETWEEN needs two values, so today is added twice as the lower and upper
                        // bound instead of being set once.
                        docDateCriteriaItem.addValue(BusinessUtility.today());
                        docDateCriteriaItem.addValue(BusinessUtility.today());
                        preloadedCriteriaItems.add(docDateCriteriaItem);
                    }
                }
            }

            // All preloaded items are handed over as one set after every block above has had its
            // chance to add to it.
            EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
            preloadedCriteriaItems.clear();
        }

        // Multi-selection is switched on for the leave block before the panel and menu actions
        // that act on the view are installed.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, leavemasBlock, true);
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        documentStandardFunctionPanel.setFunctionAvailable(1, false);
        EnquiryViewBuilder.installComponent(enquiryView, leavemasBlock, documentStandardFunctionPanel);
        // The transition group is built for the listed transition codes, and its actions become
        // menu items on the leave block.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, new int[]{0, 1, 2, 3, 11, 12, 13});
        EnquiryViewBuilder.installMenuItem(enquiryView, leavemasBlock, documentTransitionFunctionGroup.getActions());
        // A reformer specific to docId criteria is installed on the whole view.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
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
        // A new one-element array is returned on each call, so callers cannot replace the block
        // held by this class.
        return new Block[]{leavemasBlock};
    }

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

    private Block createLeavemasBlock() {
        // The block pairs the Leavemas entity with LeavemasDBT, whose setup supplies the SQL and
        // parameters for the rows.
        final Block block = new Block(Leavemas.class, LeavemasDBT.class);
        // The transform supports cover names for location, org, user, employee, department, agent
        // user and leave type, plus the leave status flag constant.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpUser_AgentUserName());
        block.addTransformSupport(PQMarks.Leavetype_Name());
        block.addTransformSupport(SystemConstantMarks.Leavemas_StatusFlg());

        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        // The same USER list serves four fields: userId, agentUserId, createUserId and
        // lastupdateUserId.
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("agentUserId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("leavetypeId", LOVBeanMarks.LEAVETYPE());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        return block;
    }
}
