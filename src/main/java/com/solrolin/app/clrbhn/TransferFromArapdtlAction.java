/*
 * Configures a transfer action that copies open items into a destination document and spreads the
 * destination's net-plus-tax total across the items the user selects. The constructor hands the
 * bean and table types to DefaultTransferAction, and the setup methods supply the query criteria,
 * value lookups, pick lists, calculators and renderers. The selection control returned here routes
 * every select, deselect and permission check to the private methods below. Those methods share
 * one running total, totalClrCurrOpenAmt, which grows on select, shrinks on deselect and returns
 * to zero in cleanup.
 */
package com.solrolin.app.clrbhn;

import com.bririren.beans.TrnFromArapdtl;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.LOVBean;
import com.bririren.framework.RendererDelegate;
import com.bririren.framework.SelectionControl;
import com.bririren.framework.TransferAction;
import com.bririren.framework.TransformSupport;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DefaultSelectionControl;
import com.solrolin.epbtls.framework.action.DefaultTransferAction;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;
import com.solrolin.epbtls.framework.delegate.AccountingSignRendererDelegate;
import com.solrolin.epbtls.maths.Calculator;
import com.solrolin.app.crnn.TrnFromArapdtlDBT;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class TransferFromArapdtlAction extends DefaultTransferAction {

    /**
     * One logger is shared by all instances; the select, deselect and calculator setup paths use
     * it to record any Throwable before they return their fallback value.
     */
    private static final Log LOG = LogFactory.getLog(TransferFromArapdtlAction.class);
    /**
     * The keys read from this bundle are the action title and the two refusal messages shown by
     * isSelectAllowed.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("clrbhn", BundleControl.getAppBundleControl());

    /**
     * The last three arguments are passed to the superclass as they stand, and their meaning is
     * set there.
     */
    public TransferFromArapdtlAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig, TrnFromArapdtl.class, TrnFromArapdtlDBT.class, "clrCurrOpenAmt", "ARAPDTL", "CLRBHN");
        // postInit reads the bundle field, which is ready here because instance field initializers
        // run after super returns and before the rest of the constructor body.
        postInit();
    }

    /**
     * The blocked-flag criterion is the only one with a preset value, so by default only rows with
     * BLOCK_FLG equal to 'N' are queried. The four LIKE criteria carry no value and only set the
     * operator for whatever the user enters.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems;
        CriteriaItem blockFlgCriteriaItem;
        CriteriaItem docIdCriteriaItem;
        CriteriaItem itemRefCriteriaItem;
        CriteriaItem payRefCriteriaItem;
        CriteriaItem remarkCriteriaItem;

        preloadedCriteriaItems = new HashSet<CriteriaItem>();

        blockFlgCriteriaItem = new CriteriaItem("BLOCK_FLG", Character.class);
        blockFlgCriteriaItem.setKeyWord("=");
        blockFlgCriteriaItem.setValue(new Character('N'));
        preloadedCriteriaItems.add(blockFlgCriteriaItem);

        docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

        itemRefCriteriaItem = new CriteriaItem("itemRef", String.class);
        itemRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(itemRefCriteriaItem);

        payRefCriteriaItem = new CriteriaItem("payRef", String.class);
        payRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(payRefCriteriaItem);

        remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        return preloadedCriteriaItems;
    }

    /**
     * Adds, in a fixed order, the lookups used to show descriptive text or names for code columns
     * of the listed items.
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports;

        customizeTransformSupports = new ArrayList<TransformSupport>();
        customizeTransformSupports.add(SystemConstantMarks.Vouline_AccType());
        customizeTransformSupports.add(SystemConstantMarks._TaxFlg());
        customizeTransformSupports.add(SystemConstantMarks._OpenFlg());
        customizeTransformSupports.add(SystemConstantMarks._SrcFlg());
        customizeTransformSupports.add(SystemConstantMarks._BlockFlg());
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.Voutype_Name());
        customizeTransformSupports.add(PQMarks.Projmas_Name());
        customizeTransformSupports.add(PQMarks.EpDept_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name());
        customizeTransformSupports.add(PQMarks.Acccustsupp_AccName());
        customizeTransformSupports.add(PQMarks.Accmas_ContAccName());
        return customizeTransformSupports;
    }

    /**
     * Maps bean property names to pick lists, so these five fields offer a list of values when the
     * user edits criteria.
     */
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans;

        customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("locId", LOVBeanMarks.LOC());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
        customizeLOVBeans.put("vouType", LOVBeanMarks.VOUTYPE());
        return customizeLOVBeans;
    }

    /**
     * The anonymous control keeps no state of its own, and each callback defers to the enclosing
     * action so every rule lives in one place.
     */
    @Override
    public SelectionControl setupSelectionControl() {
        return new DefaultSelectionControl() {

            @Override
            public boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromArapdtlAction.this.postUpdateSelectedBean(selectedBeanToPostUpdate, valueContexts);
            }

            @Override
            public boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromArapdtlAction.this.postUpdateDeselectedBean(deselectedBeanToPostUpdate, valueContexts);
            }

            @Override
            public boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
                return TransferFromArapdtlAction.this.isSelectAllowed(bean, valueContexts);
            }

            @Override
            public boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
                return TransferFromArapdtlAction.this.isDeselectAllowed(bean, valueContexts);
            }

            // Cleanup clears the running total, so a new transfer session starts with the
            // destination's full amount available again.
            @Override
            public void cleanup() {
                totalClrCurrOpenAmt = BigDecimal.ZERO;
            }
        };
    }

    /**
     * Sets the displayed action name from the bundle and installs a default security control for
     * the transfer.
     */
    private void postInit() {
        DefaultSecurityControl securityControl;
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_ARAPDTL"));
        securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }

    /**
     * Assigns a clearing amount to a newly selected item and returns true; any exception is logged
     * and turns into false. The destination's net plus tax, less amounts already assigned, caps
     * what this item may take, so the total assigned never passes the destination total.
     */
    private boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {

            Object destinationBean;
            BigDecimal parentTotalAmt;
            String destinationOrgId;
            BigDecimal destinationCurrRate;

            BigDecimal availableCurrAmt;

            BigDecimal clrCurrOpenAmt;
            BigDecimal assigningClrCurrOpenAmt;
            BigDecimal currOpenAmt;
            BigDecimal clrOpenAmt;

            BigDecimal assigningClrOpenAmt;
            BigDecimal sign;

            destinationBean = ValueContextUtility.findValueIn(valueContexts, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            parentTotalAmt = ((BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_TOTAL_NET)).add((BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_TOTAL_TAX));
            destinationOrgId = (String) PropertyUtils.getProperty(destinationBean, PROPERTY_ORG_ID);
            destinationCurrRate = (BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_CURR_RATE);

            if (destinationBean == null || parentTotalAmt == null) {
                return false;
            }
            
            BigDecimal cr = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CR);
            BigDecimal dr = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_DR);
            // Sign is 1 only when cr minus dr is positive, with null read as zero. With cr 100 and
            // dr 0 it is 1; with cr 0 and dr 50, or with both null, it is -1.
            sign = ((null == cr) ? BigDecimal.ZERO : cr).subtract((null == dr) ? BigDecimal.ZERO : dr).compareTo(BigDecimal.ZERO) > 0 ? BigDecimal.ONE : new BigDecimal("-1");

            // Example: with net 800, tax 200 and 700 already assigned, 300 remains for this item.
            availableCurrAmt = parentTotalAmt.subtract(totalClrCurrOpenAmt);
            clrCurrOpenAmt = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CLR_CURR_OPEN_AMT);
            // A nonzero preset clearing amount is kept and capped at the remainder. Otherwise the
            // absolute open amount is used, so with 300 available and currOpenAmt of -450 the item
            // gets 300.
            if (null != clrCurrOpenAmt && clrCurrOpenAmt.compareTo(BigDecimal.ZERO) != 0) {
                assigningClrCurrOpenAmt = (clrCurrOpenAmt.compareTo(availableCurrAmt) <= 0 ? clrCurrOpenAmt : availableCurrAmt);
            } else {
                currOpenAmt = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CURR_OPEN_AMT);
                if (null == currOpenAmt) {
                    assigningClrCurrOpenAmt = BigDecimal.ZERO;
                } else {
                    currOpenAmt = currOpenAmt.abs();
                    assigningClrCurrOpenAmt = (currOpenAmt.compareTo(availableCurrAmt) <= 0 ? currOpenAmt : availableCurrAmt);
                }
            }

            // Positive-sign items convert at their own currRate, and the rest use the
            // destination's rate. The result is rounded for the destination's organization, so 300
            // at rate 7.8 becomes 2340 before rounding.
            if (sign.compareTo(BigDecimal.ONE) == 0){
                clrOpenAmt = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CURR_RATE);
                assigningClrOpenAmt = Calculator.getHomeRoundedValue(destinationOrgId, assigningClrCurrOpenAmt.multiply(clrOpenAmt));
            }else{
                assigningClrOpenAmt = Calculator.getHomeRoundedValue(destinationOrgId, assigningClrCurrOpenAmt.multiply(destinationCurrRate));
            }

            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_CURR_OPEN_AMT, assigningClrCurrOpenAmt);
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_OPEN_AMT, assigningClrOpenAmt);
            // The running total is raised only after both properties are set. A failure before
            // this point leaves the total unchanged.
            totalClrCurrOpenAmt = totalClrCurrOpenAmt.add(assigningClrCurrOpenAmt);
            return true;
        } catch (Throwable throwable) {
            LOG.error("error post updating selected bean", throwable);
            return false;
        }
    }

    /**
     * The stored clearing amount is read before it is zeroed, so exactly what was added on select
     * is taken back off the running total. A null amount leaves the total unchanged, and any
     * exception is logged and turns into false.
     */
    private boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            BigDecimal clrCurrOpenAmt;

            clrCurrOpenAmt = (BigDecimal) PropertyUtils.getProperty(deselectedBeanToPostUpdate, PROPERTY_CLR_CURR_OPEN_AMT);
            if (clrCurrOpenAmt != null) {
                totalClrCurrOpenAmt = totalClrCurrOpenAmt.subtract(clrCurrOpenAmt);
            }

            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_CLR_CURR_OPEN_AMT, BigDecimal.ZERO);
            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_CLR_OPEN_AMT, BigDecimal.ZERO);
            return true;
        } catch (Throwable throwable) {
            LOG.error("error post updating deselected bean", throwable);
            return false;
        }
    }

    /**
     * Allows selection only for unblocked items whose preset clrCurrOpenAmt does not exceed the
     * absolute currOpenAmt, and only while the destination's totalNet plus totalTax is still above
     * the running total.
     */
    private boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
        try {
            Object destinationBean;
            Object totalNet;
            Object blockFlg;
            Object clrCurrOpenAmt;
            Object currOpenAmt;

            destinationBean = ValueContextUtility.findValueIn(valueContexts, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            if (destinationBean == null) {
                return false;
            }
            totalNet = (BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_TOTAL_NET);
            blockFlg = (Character) PropertyUtils.getProperty(bean, PROPERTY_BLOCK_FLG);
            clrCurrOpenAmt = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_CLR_CURR_OPEN_AMT);
            // A null currOpenAmt throws here, which the catch block turns into a refusal.
            currOpenAmt = ((BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_CURR_OPEN_AMT)).abs();

            // Block flags are compared with equals against the boxed 'Y' constant, so a null flag
            // is treated as not blocked.
            if (YES.equals(blockFlg)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_IS_BLOCK"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return false;
            }

            if (clrCurrOpenAmt != null && ((BigDecimal) clrCurrOpenAmt).compareTo(((BigDecimal) currOpenAmt)) > 0) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_IS_OVER"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return false;
            }

            // This test uses net plus tax, as assignment does. A null totalNet or totalTax
            // counts as zero.
            Object totalTax = PropertyUtils.getProperty(destinationBean, PROPERTY_TOTAL_TAX);
            // The test is strict. With net 800, tax 200 and 1000 already assigned, the totals are
            // equal and selection is refused, because nothing would be left to assign.
            if ((totalNet == null ? BigDecimal.ZERO : (BigDecimal) totalNet).add(totalTax == null ? BigDecimal.ZERO : (BigDecimal) totalTax).compareTo(totalClrCurrOpenAmt) > 0) {
                return true;
            } else {
                return false;
            }
        } catch (Throwable throwable) {
            LOG.error("error checking select allowed", throwable);
            return false;
        }
    }

    /**
     * Deselection is never refused. The running total is corrected in postUpdateDeselectedBean
     * instead.
     */
    private boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
        return true;
    }

    @Override
    public List<com.bririren.framework.Calculator> setupCalculators() {
        try {
            List<com.bririren.framework.Calculator> calculators = new ArrayList<com.bririren.framework.Calculator>();
            calculators.add(CalculatorMarks.Dr_Cr_ClrCurrOpenAmt());
            calculators.add(CalculatorMarks.Dr_Cr_ClrOpenAmt());
            return calculators;
        } catch (Throwable throwable) {
            LOG.error("error calculting", throwable);
            return null;
        }
    }

    @Override
    public Map<String, RendererDelegate> setupRendererDelegates() {
        Map<String, RendererDelegate> rendererDelegates;

        rendererDelegates = new HashMap<String, RendererDelegate>();
        rendererDelegates.put("openAmt", new AccountingSignRendererDelegate("openAmt"));
        rendererDelegates.put("currOpenAmt", new AccountingSignRendererDelegate("currOpenAmt"));
        return rendererDelegates;
    }

    @Override
    protected boolean allowAutoQuery() {
        return true;
    }
    /**
     * These are bean property names read through PropertyUtils, so each must match a getter or
     * setter on the beans involved.
     */
    private static final String PROPERTY_ORG_ID = "orgId";
    private static final String PROPERTY_TOTAL_NET = "totalNet";
    private static final String PROPERTY_TOTAL_TAX = "totalTax";
    private static final String PROPERTY_CURR_RATE = "currRate";
    private static final String PROPERTY_CURR_OPEN_AMT = "currOpenAmt";
    private static final String PROPERTY_CLR_CURR_OPEN_AMT = "clrCurrOpenAmt";
    private static final String PROPERTY_CLR_OPEN_AMT = "clrOpenAmt";
    private static final String PROPERTY_CR = "cr";
    private static final String PROPERTY_DR = "dr";
    private static final String PROPERTY_BLOCK_FLG = "blockFlg";
    /**
     * A boxed value, so it can be compared by equals with the Character returned from the bean.
     */
    private static final Character YES = new Character('Y');
   
    /**
     * Holds the total of clrCurrOpenAmt assigned to the currently selected items. Selecting adds
     * to it, deselecting subtracts from it, isSelectAllowed compares against it, and the selection
     * control's cleanup resets it to zero.
     */
    private BigDecimal totalClrCurrOpenAmt = BigDecimal.ZERO;
}
