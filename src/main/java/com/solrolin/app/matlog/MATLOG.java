/*
 * Builds an enquiry screen over generated-document master records, with their line records nested
 * beneath as a sub-block. The constructor wires both blocks into one Enquiry, registers the
 * ApplicationHome and this object as value contexts, builds the view from the loaded app config,
 * and preloads today's genDate and the current organisation as search criteria. Through the
 * ValueContext methods, the framework can ask for the mandatory criteria and can trigger a requery
 * by record key. The line block gets multi-selection plus view-source and print actions, each
 * installed both as a component and as a menu item.
 */
package com.solrolin.app.matlog;

import com.solrolin.app.leasebilllog.GendoclineDBT;
import com.solrolin.app.leasebilllog.GendocmasDBT;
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
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Gendocline;
import com.bririren.pst.entity.Gendocmas;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.GotoEnquiryActionValueContext;
import com.solrolin.epbtls.framework.action.ViewSourceAction;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MATLOG extends AbstractApplication implements ValueContext {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * A new array is built on each call, with the master block first and the line block second.
     */
    public Block[] getBlocks() {
        return new Block[] {gendocmasBlock, gendoclineBlock};
    }

    /**
     * Returns 0 when the view cleans up. Any Throwable from cleanup is logged and reported as 1
     * instead of propagating.
     */
    public int close(int closeCondition) {
        try{
            enquiryView.cleanup();            
            return 0;
        }catch(Throwable throwable){
            LOG.error(this, throwable);
            return 1;
        }
    }

    public String getConextName() {
        return getClass().getName();
    }

    /**
     * Only the id "mandatoryCriteriaItems" is recognised. Comparing from the literal side means a
     * null valueId simply yields null rather than throwing.
     */
    public Object getContextValue(String valueId) {
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        } else {
            return null;
        }
    }

    /**
     * Only GotoEnquiry contexts are handled, and gotoEnquiry returns null on every path, so this
     * method always returns null.
     */
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        } else {
            return null;
        }
    }

    /**
     * A fresh list is built per call with two equality filters: appCode fixed to "MATLOG" and
     * orgId taken from the session's ApplicationHome.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        
        CriteriaItem appCodeCriteriaItem = new CriteriaItem("appCode", String.class);
        appCodeCriteriaItem.setKeyWord("=");
        appCodeCriteriaItem.setValue("MATLOG");
        mandatoryCriteriaItems.add(appCodeCriteriaItem);
        
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
        orgIdCriteriaItem.setKeyWord("=");
        orgIdCriteriaItem.setValue(applicationHome.getOrgId());
        mandatoryCriteriaItems.add(orgIdCriteriaItem);
        
        return mandatoryCriteriaItems;
    }

    /**
     * The master block shows location, organisation and user names through transform supports, and
     * offers LOV lookups on locId and userId.
     */
    private Block createGendocmasBlock() {
        Block block = new Block(Gendocmas.class, GendocmasDBT.class);

        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());

        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("userId", LOVBeanMarks.USER());

        return block;
    }

    /**
     * The line block resolves names for the referenced app, location and organisation, plus two
     * store-name columns.
     */
    private Block createGendoclineBlock() {
        Block block = new Block(Gendocline.class, GendoclineDBT.class);

        block.addTransformSupport(PQMarks.EpApp_RefAppName());
        block.addTransformSupport(PQMarks.EpLoc_RefLocName());
        block.addTransformSupport(PQMarks.EpOrg_RefOrgName());
        block.addTransformSupport(PQMarks.Storemas_StoreName1());
        block.addTransformSupport(PQMarks.Storemas_StoreName2());

        return block;
    }

    /**
     * Requeries the view for the single record whose recKey matches the source bean's. The
     * property is converted through toString, so a Long 42 or a String "42" both become BigDecimal
     * 42. A missing property, a null value or a non-numeric string throws; the exception is logged
     * and nothing is queried.
     */
    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext gotoEnquiryContext) {
        Object bean = gotoEnquiryContext.getSrcObject();
        if (bean == null) {
            return null;
        }
        BigDecimal recKey;
        try {
            recKey = new BigDecimal(PropertyUtils.getProperty(bean, "recKey").toString());
        } catch (Exception ex) {
            LOG.error("error getting properties", ex);
            return null;
        }
        Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem criteriaItem = new CriteriaItem("recKey", BigDecimal.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(recKey);
        criteriaItems.add(criteriaItem);
        EnquiryViewBuilder.queryWithPreloaded(enquiryView, criteriaItems);
        criteriaItems.clear();
        return null;
    }

    private static final Log LOG = LogFactory.getLog(MATLOG.class);

    /**
     * Field initialisers run before the constructor body, so the session values here are already
     * available when the constructor builds criteria from getOrgId.
     */
    private final ApplicationHome applicationHome = 
            new ApplicationHome(MATLOG.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    
    private final Block gendocmasBlock;
    private final Block gendoclineBlock;
    
    private final Enquiry enquiry;
    private final View enquiryView;

    public MATLOG() {
        gendocmasBlock = createGendocmasBlock();
        gendoclineBlock = createGendoclineBlock();
        // Nesting the line block under the master lets an Enquiry built from the master alone
        // cover both levels.
        gendocmasBlock.addSubBlock(gendoclineBlock);
        enquiry = new Enquiry(gendocmasBlock);
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);

        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        

        // Both bounds of the BETWEEN are today, so the first search shows only documents generated
        // today.
        CriteriaItem docDateCriteriaItem = new CriteriaItem("genDate", Date.class);
        docDateCriteriaItem.setKeyWord(" BETWEEN ");
        docDateCriteriaItem.addValue(BusinessUtility.today());
        docDateCriteriaItem.addValue(BusinessUtility.today());
        preloadedCriteriaItems.add(docDateCriteriaItem);

        CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
        orgIdCriteriaItem.setKeyWord("=");
        orgIdCriteriaItem.setValue(applicationHome.getOrgId());
        preloadedCriteriaItems.add(orgIdCriteriaItem);

        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();

        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        // Multi-selection on the line block supplies the list of selected lines that PrintAction,
        // a MultiSelectAction, receives.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, gendoclineBlock, true);

        // The view-source action reads the line's refAppCode, recKey and refLocId fields to locate
        // each source document.
        Action viewSourceAction = new ViewSourceAction(enquiryView, gendoclineBlock, 3, 
                "refAppCode", "recKey", "refLocId");
        Action printAction = new PrintAction(enquiryView, gendoclineBlock);

        EnquiryViewBuilder.installComponent(enquiryView, gendoclineBlock, viewSourceAction);
        EnquiryViewBuilder.installComponent(enquiryView, gendoclineBlock, printAction);

        EnquiryViewBuilder.installMenuItem(enquiryView, gendoclineBlock, new Action[] {viewSourceAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, gendoclineBlock, new Action[] {printAction});
    }        
    
}
