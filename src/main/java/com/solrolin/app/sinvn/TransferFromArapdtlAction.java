/*
 * Configures a transfer action that lets the user pick TrnFromArapdtl rows and assign each a
 * clrCurrOpenAmt, capped at whatever is left of the destination bean's totalNet plus totalTax. The
 * setup methods hand the superclass its query criteria, value transforms, lookup beans,
 * calculators and renderers. The selection control built here forwards its callbacks to private
 * methods of this class. isSelectAllowed decides whether a row may be picked,
 * postUpdateSelectedBean assigns the amount and adds it to the shared totalClrCurrOpenAmt,
 * postUpdateDeselectedBean subtracts it again and zeroes the row, and cleanup resets the total.
 */
package com.solrolin.app.sinvn;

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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The superclass drives the transfer, and this subclass supplies the configuration and the rules
 * for selecting rows.
 */
class TransferFromArapdtlAction extends DefaultTransferAction {

    private static final Log LOG = LogFactory.getLog(TransferFromArapdtlAction.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("sinvn", BundleControl.getAppBundleControl());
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
     * blockFlg is compared to this with equals, so only a Character 'Y' marks a row as blocked;
     * null or any other value passes.
     */
    private static final Character YES = new Character('Y');
    /**
     * Running sum of the clrCurrOpenAmt values assigned to the rows now selected. It must stay in
     * step with the values stored on those beans, because deselection subtracts the bean's stored
     * value rather than a recorded one.
     */
    private BigDecimal totalClrCurrOpenAmt = BigDecimal.ZERO;

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        // The set holds one BLOCK_FLG filter that already has a value, plus four text fields that
        // only carry a LIKE keyword and get their values from the user.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();

        // Because this item is preloaded with 'N' and "=", queries return unblocked rows unless
        // the user changes it.
        final CriteriaItem blockFlgCriteriaItem = new CriteriaItem("BLOCK_FLG", Character.class);
        blockFlgCriteriaItem.setKeyWord("=");    // set keyword "="
        blockFlgCriteriaItem.setValue(new Character('N'));    // sift the block
        preloadedCriteriaItems.add(blockFlgCriteriaItem);

        // allow query by doc id
        final CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

        // allow query by item ref
        final CriteriaItem itemRefCriteriaItem = new CriteriaItem("itemRef", String.class);
        itemRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(itemRefCriteriaItem);

        // allow query by pay ref
        final CriteriaItem payRefCriteriaItem = new CriteriaItem("payRef", String.class);
        payRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(payRefCriteriaItem);

        // allow query by remark
        final CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        return preloadedCriteriaItems;
    }

    @Override
    public List<TransformSupport> setupTransformSupports() {
        // Each entry turns a stored code or id into display text, such as the flag meanings and
        // the names of locations, departments, employees and accounts.
        List<TransformSupport> customizeTransformSupports = new ArrayList<>();
        customizeTransformSupports.add(SystemConstantMarks.Vouline_AccType());
        customizeTransformSupports.add(SystemConstantMarks._TaxFlg());
        customizeTransformSupports.add(SystemConstantMarks._OpenFlg());
        customizeTransformSupports.add(SystemConstantMarks._SrcFlg());
        customizeTransformSupports.add(SystemConstantMarks._BlockFlg());
        customizeTransformSupports.add(SystemConstantMarks._SysFlg());
        customizeTransformSupports.add(SystemConstantMarks.Enqdoc_StatusFlg());
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.Voutype_Name());
        customizeTransformSupports.add(PQMarks.Projmas_Name());
        customizeTransformSupports.add(PQMarks.EpDept_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name());
        customizeTransformSupports.add(PQMarks.Acccustsupp_AccName());
        customizeTransformSupports.add(PQMarks.Accmas_ContAccName());
        customizeTransformSupports.add(PQMarks.EpTerm_Name());
        customizeTransformSupports.add(PQMarks.Paytype_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        return customizeTransformSupports;
    }

    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        // Maps each bean property to the lookup list offered for it, so keys must match the
        // property names of the transferred bean.
        Map<String, LOVBean> customizeLOVBeans = new HashMap<>();
        customizeLOVBeans.put("locId", LOVBeanMarks.LOC());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
        customizeLOVBeans.put("vouType", LOVBeanMarks.VOUTYPE());
        customizeLOVBeans.put("accId", LOVBeanMarks.ACCCUSTSUPP());
        customizeLOVBeans.put("contAcc", LOVBeanMarks.ACCMASCONT());
        customizeLOVBeans.put("currId", LOVBeanMarks.CURR());
        customizeLOVBeans.put("termId", LOVBeanMarks.TERM());
        customizeLOVBeans.put("payId", LOVBeanMarks.PAYTYPE());
        customizeLOVBeans.put("refId", LOVBeanMarks.EXPDISTMAS());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        return customizeLOVBeans;
    }

    @Override
    public SelectionControl setupSelectionControl() {
        // An anonymous subclass is used so that the callbacks run against this action and can read
        // and update totalClrCurrOpenAmt.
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

            @Override
            public void cleanup() {
                // Resets the running total so that amounts assigned in an earlier selection
                // session do not shrink the room left in the next one.
                totalClrCurrOpenAmt = BigDecimal.ZERO;
            }
        };
    }

    private void postInit() {
        // This name is also used as the title of the dialogs that isSelectAllowed shows.
        this.putValue(AbstractAction.NAME, bundle.getString("ACTION_TRANSFER_FROM_ARAPDTL"));

        final DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Each transfer gets a fresh DefaultSecurityControl created here.
        super.setTransferSecurityControl(securityControl);
    }

    /**
     * Assigns a clear amount to a newly selected row and records it in the running total. The
     * amount is the row's preset clrCurrOpenAmt, or the absolute currOpenAmt if none is set,
     * capped at the destination total minus totalClrCurrOpenAmt. Example: totalNet 100 and
     * totalTax 10 give 110; with 80 already assigned, 30 is available; a row with no preset amount
     * and currOpenAmt -50 uses 50, is capped to 30, and the total becomes 110. Any exception is
     * logged and reported as false.
     */
    private boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            // The destination bean is looked up under the key "destinationBean" in the transfer
            // action's context.
            final Object destinationBean = ValueContextUtility.findValueIn(valueContexts, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);

            // get destination bean's property
            final BigDecimal parentTotalAmt = ((BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_TOTAL_NET)).add((BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_TOTAL_TAX));
            final String destinationOrgId = (String) PropertyUtils.getProperty(destinationBean, PROPERTY_ORG_ID);
            final BigDecimal destinationCurrRate = (BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_CURR_RATE);

            if (destinationBean == null || parentTotalAmt == null) {
                return false;
            }

            // calculate sign
            final BigDecimal cr = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CR);
            final BigDecimal dr = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_DR);
            // The sign is 1 only when cr minus dr is positive, with null counted as zero; equal or
            // missing values give -1. Example: cr 50 and dr 0 give 1.
            final BigDecimal sign = (cr == null ? BigDecimal.ZERO : cr).subtract(dr == null ? BigDecimal.ZERO : dr).compareTo(
                    BigDecimal.ZERO) > 0 ? BigDecimal.ONE : new BigDecimal("-1");

            // calculate available clrCurrOpenAmt
            final BigDecimal availableCurrAmt = parentTotalAmt.subtract(this.totalClrCurrOpenAmt);
            final BigDecimal assigningClrCurrOpenAmt;
            final BigDecimal clrCurrOpenAmt = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CLR_CURR_OPEN_AMT);

            // compareTo ignores scale, so a value such as 0.00 also takes this branch.
            if (clrCurrOpenAmt == null || clrCurrOpenAmt.compareTo(BigDecimal.ZERO) == 0) {
                // A row without a preset clear amount defaults to the magnitude of its open
                // amount, so a negative currOpenAmt still yields a positive amount. A null
                // currOpenAmt assigns zero.
                final BigDecimal rawCurrOpenAmt = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CURR_OPEN_AMT);
                final BigDecimal currOpenAmt = rawCurrOpenAmt == null ? null : rawCurrOpenAmt.abs();
                if (currOpenAmt == null) {
                    assigningClrCurrOpenAmt = BigDecimal.ZERO;
                } else if (currOpenAmt.compareTo(availableCurrAmt) <= 0) {
                    assigningClrCurrOpenAmt = currOpenAmt;
                } else {
                    assigningClrCurrOpenAmt = availableCurrAmt;
                }
            } else if (clrCurrOpenAmt.compareTo(availableCurrAmt) <= 0) {
                assigningClrCurrOpenAmt = clrCurrOpenAmt;
            } else {
                assigningClrCurrOpenAmt = availableCurrAmt;
            }

            // calculate clrOpenAmt
            final BigDecimal assigningClrOpenAmt;
            // For a sign of 1 the row's own currRate converts the amount; otherwise the
            // destination's currRate is used. Either product is rounded with the home rounding for
            // destinationOrgId, e.g. 30 times a rate of 7.8 gives 234.0 before rounding.
            if (sign.compareTo(BigDecimal.ONE) == 0) {
                final BigDecimal currRate = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CURR_RATE);
                assigningClrOpenAmt = Calculator.getHomeRoundedValue(destinationOrgId, assigningClrCurrOpenAmt.multiply(currRate));
            } else {
                assigningClrOpenAmt = Calculator.getHomeRoundedValue(destinationOrgId, assigningClrCurrOpenAmt.multiply(destinationCurrRate));
            }

            // set property
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_CURR_OPEN_AMT, assigningClrCurrOpenAmt);
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_OPEN_AMT, assigningClrOpenAmt);
            // The total grows only after both properties are set, so a failure while setting them
            // leaves the total unchanged.
            this.totalClrCurrOpenAmt = this.totalClrCurrOpenAmt.add(assigningClrCurrOpenAmt);
            return true;
        } catch (Throwable throwable) {
            LOG.error("error post updating selected bean", throwable);
            return false;
        }
    }

    /**
     * Undoes a selection by subtracting the row's current clrCurrOpenAmt from the running total
     * and zeroing both clear amounts. A null amount leaves the total as it is. Exceptions are
     * logged and return false.
     */
    private boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            // set property
            final BigDecimal clrCurrOpenAmt = (BigDecimal) PropertyUtils.getProperty(deselectedBeanToPostUpdate, PROPERTY_CLR_CURR_OPEN_AMT);
            if (clrCurrOpenAmt != null) {
                this.totalClrCurrOpenAmt = this.totalClrCurrOpenAmt.subtract(clrCurrOpenAmt);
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
     * Checks a candidate row in order. A blocked row is refused with a dialog. A preset clear
     * amount larger than the absolute currOpenAmt is refused with a dialog. Otherwise the row is
     * accepted only if the destination total still exceeds the amount already assigned. A missing
     * destination bean, or any exception such as a null currOpenAmt reaching abs(), ends in false
     * without a dialog.
     */
    private boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
        try {
            //find out value in context
            final Object destinationBean = ValueContextUtility.findValueIn(valueContexts, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            if (destinationBean == null) {
                return false;
            }

            // get destination bean's property
            final BigDecimal totalNet = (BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_TOTAL_NET);
            final BigDecimal totalTax = (BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_TOTAL_TAX);

            // get form bean's property
            final Character blockFlg = (Character) PropertyUtils.getProperty(bean, PROPERTY_BLOCK_FLG);
            final BigDecimal clrCurrOpenAmt = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_CLR_CURR_OPEN_AMT);
            // abs() is taken because open amounts may carry a negative sign, while clear amounts
            // are compared as magnitudes.
            final BigDecimal currOpenAmt = ((BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_CURR_OPEN_AMT)).abs();

            if (YES.equals(blockFlg)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_IS_BLOCK"), (String) this.getValue(AbstractAction.NAME), JOptionPane.INFORMATION_MESSAGE);
                return false;
            }
            if (clrCurrOpenAmt != null && clrCurrOpenAmt.compareTo(currOpenAmt) > 0) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_IS_OVER"), (String) this.getValue(AbstractAction.NAME), JOptionPane.INFORMATION_MESSAGE);
                return false;
            }
            // Selection is allowed only while the destination's totalNet plus totalTax, as in
            // assignment, is still above the amount already assigned. A null totalNet or totalTax
            // counts as zero.
            return (totalNet == null ? BigDecimal.ZERO : totalNet).add(totalTax == null ? BigDecimal.ZERO : totalTax).compareTo(totalClrCurrOpenAmt) > 0;

        } catch (Throwable throwable) {
            LOG.error("error checking select allowed", throwable);
            return false;
        }
    }

    /**
     * Deselection is never refused, so an assigned amount can always be released back to the
     * running total.
     */
    private boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
        // always return true
        return true;
    }

    @Override
    public List<com.bririren.framework.Calculator> setupCalculators() {
        // Registers the two CalculatorMarks calculators for the clear amount fields. If building
        // the list throws, null is returned and the error is logged.
        try {
            List<com.bririren.framework.Calculator> calculators = new ArrayList<>();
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
        Map<String, RendererDelegate> rendererDelegates = new HashMap<>();
        // Both open amount columns are drawn through AccountingSignRendererDelegate, each bound to
        // its own property name.
        rendererDelegates.put("openAmt", new AccountingSignRendererDelegate("openAmt"));
        rendererDelegates.put("currOpenAmt", new AccountingSignRendererDelegate("currOpenAmt"));
        return rendererDelegates;
    }

    @Override
    protected boolean allowAutoQuery() {
        // Returning true lets the superclass run its query without waiting for the user.
        return true;
    }

    public TransferFromArapdtlAction(View compoundView, Properties clientConfig) {
        // The superclass receives the row bean class, TrnFromArapdtlDBT, clrCurrOpenAmt as the
        // property transferred, and two code strings.
        super(compoundView, clientConfig, TrnFromArapdtl.class, TrnFromArapdtlDBT.class, PROPERTY_CLR_CURR_OPEN_AMT, "ARAPDTL", "SINVN");
        // postInit runs after super returns, once instance fields such as bundle have been
        // initialized, so it can read the action name from the bundle.
        this.postInit();
    }
}
