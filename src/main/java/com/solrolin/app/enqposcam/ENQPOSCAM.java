/*
 * Builds a read-only enquiry screen over a master view and its item rows, then narrows every
 * master query by organisation and location rules. The constructor creates the master block and
 * the item block and nests the item block under the master. It wraps them in an Enquiry whose
 * value contexts include this object, so PosmcmasViewDBT can find it and call
 * getMandatoryCriteriaItems while building SQL. It also preloads a document-date criterion, hides
 * the search-style switch, and adds a view-source action to the master block.
 */
package com.solrolin.app.enqposcam;

import com.bririren.beans.PosmcmasView;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.ValueContext;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.PosMcItem;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.action.ViewSourceAction;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ENQPOSCAM extends AbstractApplication implements ValueContext {

    private static final Log LOG = LogFactory.getLog(ENQPOSCAM.class);
    private final ApplicationHome applicationHome;
    private final Block posmcmasViewBlock;
    private final Block posMcItemBlock;
    private final Enquiry enquiry;
    private final View enquiryView;

    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * The master block comes first and the nested item block second, matching the parent–child
     * link made in the constructor.
     */
    @Override
    public Block[] getBlocks() {
        return new Block[]{posmcmasViewBlock, posMcItemBlock};
    }

    /**
     * Returns 0 when the view cleans up and 1 when cleanup throws; the error is logged rather than
     * passed on, so a close never fails with an exception.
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
     * Order matters: the blocks must exist and be linked before the Enquiry is built, and both
     * value contexts must be added before the view is built. Registering this object as a context
     * is what lets the master query thread reach the access rules.
     */
    public ENQPOSCAM() {
        applicationHome = new ApplicationHome(ENQPOSCAM.class.getSimpleName(),
                EpbSharedObjects.getCharset(),
                EpbSharedObjects.getLocId(),
                EpbSharedObjects.getOrgId(),
                EpbSharedObjects.getUserId());
        posmcmasViewBlock = createPosmcmasViewBlock();
        posMcItemBlock = createPosMcItemBlock();
        posmcmasViewBlock.addSubBlock(posMcItemBlock);
        enquiry = new Enquiry(posmcmasViewBlock);
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // Both BETWEEN bounds are today's date, so the first search shows only documents dated
        // today until the user changes the range.
        CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
        docDateCriteriaItem.setKeyWord(" BETWEEN ");
        docDateCriteriaItem.addValue(BusinessUtility.today());
        docDateCriteriaItem.addValue(BusinessUtility.today());
        preloadedCriteriaItems.add(docDateCriteriaItem);
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        
        Action viewSourceAction = new ViewSourceAction(enquiryView, posmcmasViewBlock, 3, "appCode", "recKey", "locId");
        EnquiryViewBuilder.installComponent(enquiryView, posmcmasViewBlock, viewSourceAction);
        EnquiryViewBuilder.installMenuItem(enquiryView, posmcmasViewBlock, new Action[]{viewSourceAction});
    }

    @Override
    public String getConextName() {
        return this.getClass().getName();
    }

    /**
     * Only "mandatoryCriteriaItems" is answered here; any other id gives null so other contexts
     * can supply it.
     */
    @Override
    public Object getContextValue(String valueId) {
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        }
        return null;
    }

    /**
     * Builds a fresh list on each call, so a caller may clear it without affecting later queries.
     * Example: a non-admin user with neither setting "Y" gets two items, ORG_ID = own org and
     * ORG_ID in the orgs of the user's locations. An admin with DOCORGCONT "Y" gets an empty list
     * and no restriction.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        String docloccont = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        String userId = applicationHome.getUserId();
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        String orgId = applicationHome.getOrgId();
        // Any value other than "Y", null included, limits rows to the current organisation.
        if (!"Y".equals(docorgcont)) {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
            orgIdCriteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(orgIdCriteriaItem);
        }
        // Admin users skip the per-user limit; other users are held to their assigned locations,
        // or to the organisations of those locations, depending on DOCLOCCONT.
        if (!BusinessUtility.isAdmin(userId)) {
            if ("Y".equals(docloccont)) {
                CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT EP_USER_LOC.LOC_ID FROM EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ?)");
                locIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(locIdCriteriaItem);
            } else {
                CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID IN (SELECT EP_LOC.ORG_ID FROM EP_LOC, EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ? AND EP_USER_LOC.LOC_ID = EP_LOC.LOC_ID)");
                orgIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(orgIdCriteriaItem);
            }
        }
        return mandatoryCriteriaItems;
    }

    /**
     * Sets up the master block with name lookups for code fields, flag translations, and a pick
     * list for each searchable id field.
     */
    private Block createPosmcmasViewBlock() {
        Block block = new Block(PosmcmasView.class, PosmcmasViewDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.PosMcCode_McName());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpApp_AppName());
        block.addTransformSupport(PQMarks.PosPayMethod_Name());
        block.addTransformSupport(PQMarks.PosMcGrp_Name());
        block.addTransformSupport(SystemConstantMarks.PosMcMas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._RecureFlg());
        block.addTransformSupport(SystemConstantMarks._VipBirthdayFlg());
        block.registerLOVBean("locId", LOVBeanMarks.LOC());
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("appCode", LOVBeanMarks.EPAPPALL());
        block.registerLOVBean("mcId", LOVBeanMarks.POSMCCODE());
        block.registerLOVBean("pmId", LOVBeanMarks.POSPM());
        block.registerLOVBean("mcgrpId", LOVBeanMarks.POSMCGRP());
        return block;
    }

    /**
     * The item block gets lookups and flag translations only, with no pick lists, because its rows
     * are reached through the master rather than searched directly.
     */
    private Block createPosMcItemBlock() {
        Block block = new Block(PosMcItem.class, PosMcItemDBT.class);
        block.addTransformSupport(PQMarks.PosMcCode_SubMcName());
        block.addTransformSupport(PQMarks.EpLoc_RefLocName());
        block.addTransformSupport(PQMarks.EpOrg_RefOrgName());
        block.addTransformSupport(PQMarks.Storemas_StoreName1());
        block.addTransformSupport(PQMarks.Storemas_StoreName2());
        block.addTransformSupport(SystemConstantMarks.PosMcItem_SubType());
        block.addTransformSupport(SystemConstantMarks.PosMcItem_SubType1());
        block.addTransformSupport(SystemConstantMarks.PosMcItem_TotalType());
        block.addTransformSupport(SystemConstantMarks._PtsFlg());
        block.addTransformSupport(SystemConstantMarks._VipDiscFlg());
        block.addTransformSupport(SystemConstantMarks._HeadHeadFlg());
        block.addTransformSupport(SystemConstantMarks._HeadFlg());
        return block;
    }
}
