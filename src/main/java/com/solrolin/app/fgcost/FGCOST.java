/*
 * Builds an enquiry screen over stock cost records, always limited to the organization held by the
 * application home. Field initializers run in declaration order and create the resource bundle,
 * the home, the single Stkcost block and the enquiry. The constructor then registers the home and
 * this object as value contexts and builds the view from the application config. It preloads
 * search criteria for the financial year and period covering today plus stock type 'F', fixes the
 * search style, and installs a shortcut panel and a stock quantity action.
 */
package com.solrolin.app.fgcost;

import com.bririren.beans.Stkcost;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.ValueContext;
import com.bririren.framework.View;
import com.bririren.persistence.LocalPersistence;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.pst.entity.Fperiod;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.BIShortCutPanel;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FGCOST extends AbstractApplication implements ValueContext {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    public Block[] getBlocks() {
        return new Block[]{
                    stkcostBlock
                };
    }

    /**
     * Any failure during cleanup is logged and reported as 1 instead of being thrown; 0 means the
     * view was cleaned up.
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

    public String getConextName() {
        return getClass().getName();
    }

    /**
     * Only the id "mandatoryCriteriaItems" yields a value. Any other id, including null, returns
     * null, because equals is called on the literal.
     */
    public Object getContextValue(final String valueId) {
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        } else {
            return null;
        }
    }

    /**
     * A new list is built on each call, holding one criterion that binds the home's org id to the
     * ORG_ID placeholder.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        final List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        final String orgId = applicationHome.getOrgId();
        final CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
        orgIdCriteriaItem.addValue(orgId);
        mandatoryCriteriaItems.add(orgIdCriteriaItem);
        return mandatoryCriteriaItems;
    }

    /**
     * Runs from a field initializer, so it relies on bundle already being set. A missing
     * calculator label key makes ResourceBundle.getString throw MissingResourceException, which
     * would fail construction of the whole application.
     */
    private Block createStkcostBlock() {
        final Block block = new Block(Stkcost.class, StkcostDBT.class);
        block.addTransformSupport(PQMarks.Valarea_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(SystemConstantMarks.Wipcost_StkType());
        block.registerLOVBean("valareaId", LOVBeanMarks.VALAREA());
        block.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
        block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
        block.addCalculator(CalculatorMarks.FieldCalculator("OStkQty", bundle.getString("CALCULATOR_OPEN_QTY")));
        block.addCalculator(CalculatorMarks.FieldCalculator("inQty", bundle.getString("CALCULATOR_IN_QTY")));
        block.addCalculator(CalculatorMarks.FieldCalculator("outQty", bundle.getString("CALCULATOR_OUT_QTY")));
        block.addCalculator(CalculatorMarks.FieldCalculator("CStkQty", bundle.getString("CALCULATOR_CLOSE_QTY")));
        return block;
    }

    /**
     * Finds the financial period whose start and end dates enclose today for the home's
     * organization. Returns null when no row matches or when anything throws. Result set,
     * statement and connection are closed in finally on every path.
     */
    private Fperiod getCurrFperiod() {
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            final String currDate = dateFormat.format(new Date());
            conn = LocalPersistence.getSharedConnection();
            // Both dates are rendered as yyyy-MM-dd text, so zero-padded string comparison orders
            // them the same way as the dates themselves.
            ps = conn.prepareCall("SELECT FYEAR, FPERIOD FROM FPERIOD WHERE ORG_ID = ? AND TO_CHAR(START_DATE, 'yyyy-MM-dd') <= ? AND TO_CHAR(END_DATE, 'yyyy-MM-dd') >= ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, applicationHome.getOrgId());
            ps.setObject(2, currDate);
            ps.setObject(3, currDate);
            rs = ps.executeQuery();
            // Only the first matching row is used; if periods overlapped, any further rows are
            // ignored.
            if (rs.next()) {
                final Fperiod fperiod = new Fperiod();
                fperiod.setFyear(rs.getShort(1));
                fperiod.setFperiod(rs.getShort(2));
                return fperiod;
            } else {
                return null;
            }
        } catch (Throwable ex) {
            LOG.error("error getting fperiod", ex);
            return null;
        } finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(conn);
        }
    }
    private static final Log LOG = LogFactory.getLog(FGCOST.class);
    /**
     * Must stay declared above stkcostBlock, since createStkcostBlock reads it during
     * initialization.
     */
    private final java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("fgcost", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome = new ApplicationHome(FGCOST.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block stkcostBlock = createStkcostBlock();
    /**
     * The enquiry is built over the same block instance that the constructor later decorates with
     * components and the menu item.
     */
    private final Enquiry enquiry = new Enquiry(stkcostBlock);
    private final View enquiryView;

    public FGCOST() {
        // Both contexts are added before the view is built, so they are in place when
        // EnquiryViewBuilder receives the enquiry.
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));

        // preload the current financial period and the finished-goods stock type as search criteria
        Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
        final Fperiod fperiod = getCurrFperiod();
        // With no current period found, only the stock type criterion is preloaded, so the fyear
        // and fperiod fields start empty.
        if (fperiod != null) {
            final CriteriaItem fyearCriteriaItem = new CriteriaItem("fyear", Short.class);
            fyearCriteriaItem.setKeyWord("=");
            fyearCriteriaItem.setValue(fperiod.getFyear());
            criteriaItems.add(fyearCriteriaItem);
            final CriteriaItem fperiodCriteriaItem = new CriteriaItem("fperiod", Short.class);
            fperiodCriteriaItem.setKeyWord("=");
            fperiodCriteriaItem.setValue(fperiod.getFperiod());
            criteriaItems.add(fperiodCriteriaItem);
        }
        final CriteriaItem stkTypeCriteriaItem = new CriteriaItem("stkType", Character.class);
        stkTypeCriteriaItem.setKeyWord("=");
        stkTypeCriteriaItem.setValue(new Character('F'));
        criteriaItems.add(stkTypeCriteriaItem);
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, criteriaItems);
        criteriaItems.clear();

        // Hiding the switch keeps users on the style chosen on the next line.
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.installComponent(enquiryView, stkcostBlock, new BIShortCutPanel(enquiryView, this));
        // One action instance is installed both as a block component and as a menu item, so both
        // entry points share it.
        final Action stockQuantityAction = new StockQuantityAction(enquiryView, stkcostBlock);
        EnquiryViewBuilder.installComponent(enquiryView, stkcostBlock, stockQuantityAction);
        EnquiryViewBuilder.installMenuItem(enquiryView, stkcostBlock, new Action[]{
                    stockQuantityAction
                });
    }
}
