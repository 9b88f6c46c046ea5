/*
 * Sets up a transfer action that lets the user pick open detail rows and assign clearing amounts
 * from them onto a destination bean. The setup methods give the DefaultTransferAction base its
 * preloaded query criteria, display transforms, lookup lists, calculators and sign renderers. The
 * selection control routes select and deselect events to private methods that share one running
 * total, totalClrCurrOpenAmt. Each selection assigns at most what remains of the destination's net
 * plus tax. Deselection gives the row's amount back, and cleanup resets the total to zero.
 */
package com.solrolin.app.scrnn;

import com.solrolin.app.crnn.TrnFromArapdtlDBT;
import com.bririren.beans.TrnFromArapdtl;
import com.bririren.framework.Block;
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

import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The running total is instance state, so it stays right only while every assigned row passes
 * through the select and deselect hooks below; apart from its initializer, cleanup is the only
 * place it is reset.
 */
class TransferFromArapdtlAction extends DefaultTransferAction {

    /**
     * BLOCK_FLG is the only item given a value. The other items carry a LIKE keyword and no value,
     * so they are left for the user to fill.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();

        CriteriaItem blockFlgCriteriaItem = new CriteriaItem("BLOCK_FLG", Character.class);
        blockFlgCriteriaItem.setKeyWord("=");
        // With '=' and 'N', the preloaded query matches only rows whose flag is N, and never rows
        // flagged Y, the value isSelectAllowed rejects.
        blockFlgCriteriaItem.setValue(new Character('N'));
        preloadedCriteriaItems.add(blockFlgCriteriaItem);

        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

        CriteriaItem itemRefCriteriaItem = new CriteriaItem("itemRef", String.class);
        itemRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(itemRefCriteriaItem);

        CriteriaItem descriptionCriteriaItem = new CriteriaItem("description", String.class);
        descriptionCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(descriptionCriteriaItem);

        CriteriaItem payRefCriteriaItem = new CriteriaItem("payRef", String.class);
        payRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(payRefCriteriaItem);

        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        return preloadedCriteriaItems;
    }

    /**
     * Each entry turns a stored flag code or id on a row into its display text. The list is handed
     * to the base class in this order.
     */
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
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
     * Keys are bean property names, so each of these five fields gets a value picker backed by the
     * matching lookup list.
     */
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("locId", LOVBeanMarks.LOC());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
        customizeLOVBeans.put("vouType", LOVBeanMarks.VOUTYPE());
        return customizeLOVBeans;
    }

    public SelectionControl setupSelectionControl() {
        // The anonymous control forwards to private methods of the enclosing instance, so every
        // hook reads and writes the same totalClrCurrOpenAmt.
        return new DefaultSelectionControl() {

            public boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromArapdtlAction.this.postUpdateSelectedBean(selectedBeanToPostUpdate, valueContexts);
            }

            public boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromArapdtlAction.this.postUpdateDeselectedBean(deselectedBeanToPostUpdate, valueContexts);
            }

            public boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
                return TransferFromArapdtlAction.this.isSelectAllowed(bean, valueContexts);
            }

            public boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
                return TransferFromArapdtlAction.this.isDeselectAllowed(bean, valueContexts);
            }

            // Without this reset, amounts assigned in an earlier selection would still reduce what
            // the next selection can assign.
            public void cleanup() {
                totalClrCurrOpenAmt = BigDecimal.ZERO;
            }
        };
    }

    /**
     * Runs from the constructor after super. Sets the action's display name from the bundle and
     * installs a default security control for the transfer.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_ARAPDTL"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }

    /**
     * Assigns a clearing amount to a newly selected row and adds it to the running total. The
     * limit is the destination's net plus tax minus what is already assigned. For example, net 800
     * and tax 200 with 700 assigned leaves 300. A row with currOpenAmt -450 and no clearing amount
     * then gets 300, and the total becomes 1000.
     */
    private boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            Object destinationBean = ValueContextUtility.findValueIn(valueContexts, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            BigDecimal parentTotalAmt = ((BigDecimal)PropertyUtils.getProperty(destinationBean, PROPERTY_TOTAL_NET)).add((BigDecimal)PropertyUtils.getProperty(destinationBean, PROPERTY_TOTAL_TAX));
            String destinationOrgId = (String)PropertyUtils.getProperty(destinationBean, PROPERTY_ORG_ID);
            BigDecimal destinationCurrRate = (BigDecimal)PropertyUtils.getProperty(destinationBean, PROPERTY_CURR_RATE);
            if (destinationBean == null || parentTotalAmt == null) {
                return false;
            }
            BigDecimal cr = (BigDecimal)PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CR);
            BigDecimal dr = (BigDecimal)PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_DR);
            // A positive sign needs dr strictly above cr, with nulls read as zero. Equal values
            // such as dr 50 and cr 50 give -1, as does a credit-heavy row.
            BigDecimal sign =
                (dr == null ? BigDecimal.ZERO : dr).subtract(
                    cr == null ? BigDecimal.ZERO : cr).compareTo(BigDecimal.ZERO) > 0 ? BigDecimal.ONE : new BigDecimal("-1");
            BigDecimal availableCurrAmt = parentTotalAmt.subtract(totalClrCurrOpenAmt);

            BigDecimal clrCurrOpenAmt = (BigDecimal)PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CLR_CURR_OPEN_AMT);
            BigDecimal assigningClrCurrOpenAmt;
            // A zero clearing amount is treated like an unset one, so the row falls back to the
            // absolute value of its open currency amount.
            if (clrCurrOpenAmt != null && clrCurrOpenAmt.compareTo(BigDecimal.ZERO) != 0) {
                assigningClrCurrOpenAmt = clrCurrOpenAmt.compareTo(availableCurrAmt) <= 0 ? clrCurrOpenAmt : availableCurrAmt;
            } else {
                BigDecimal currOpenAmt = ((BigDecimal)PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CURR_OPEN_AMT)).abs();
                if (currOpenAmt == null) {
                    assigningClrCurrOpenAmt = BigDecimal.ZERO;
                } else {
                    assigningClrCurrOpenAmt = currOpenAmt.compareTo(availableCurrAmt) <= 0 ? currOpenAmt : availableCurrAmt;
                }
            }

            BigDecimal assigningClrOpenAmt;
            // Positive-sign rows convert at the row's own rate, and all others at the
            // destination's rate. For example, 300 at rate 7.8 gives 2340 before rounding to the
            // organisation's home precision.
            if (sign.compareTo(BigDecimal.ONE) == 0) {
                BigDecimal currRate = (BigDecimal)PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CURR_RATE);
                assigningClrOpenAmt = Calculator.getHomeRoundedValue(destinationOrgId, assigningClrCurrOpenAmt.multiply(currRate));
            } else {
                assigningClrOpenAmt = Calculator.getHomeRoundedValue(destinationOrgId, assigningClrCurrOpenAmt.multiply(destinationCurrRate));
            }
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_CURR_OPEN_AMT, assigningClrCurrOpenAmt);
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_OPEN_AMT, assigningClrOpenAmt);
            // The total grows only after both properties are written. postUpdateDeselectedBean
            // later subtracts the value stored here on the bean.
            this.totalClrCurrOpenAmt = totalClrCurrOpenAmt.add(assigningClrCurrOpenAmt);
            return true;
        } catch (Throwable throwable) {
            LOG.error("error post updating selected bean", throwable);
            return false;
        }
    }

    /**
     * Subtracts the row's stored clearing amount from the running total, then zeroes both clearing
     * fields. A null amount leaves the total as it was, but the fields are still set to zero.
     */
    private boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            BigDecimal clrCurrOpenAmt = (BigDecimal)PropertyUtils.getProperty(deselectedBeanToPostUpdate, PROPERTY_CLR_CURR_OPEN_AMT);
            if (clrCurrOpenAmt != null) {
                this.totalClrCurrOpenAmt = totalClrCurrOpenAmt.subtract(clrCurrOpenAmt);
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
     * Checks run in order. A missing destination refuses silently. A row flagged Y and a clearing
     * amount above the absolute open amount each show an information dialog titled with the action
     * name before refusing.
     */
    private boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
        try {
            Object destinationBean = ValueContextUtility.findValueIn(valueContexts, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            if (destinationBean == null) {
                return false;
            }
            BigDecimal totalNet = (BigDecimal)PropertyUtils.getProperty(destinationBean, PROPERTY_TOTAL_NET);
            BigDecimal totalTax = (BigDecimal)PropertyUtils.getProperty(destinationBean, PROPERTY_TOTAL_TAX);
            Character blockFlg = (Character)PropertyUtils.getProperty(bean, PROPERTY_BLOCK_FLG);
            BigDecimal clrCurrOpenAmt = (BigDecimal)PropertyUtils.getProperty(bean, PROPERTY_CLR_CURR_OPEN_AMT);
            BigDecimal currOpenAmt = ((BigDecimal)PropertyUtils.getProperty(bean, PROPERTY_CURR_OPEN_AMT)).abs();
            if (YES.equals(blockFlg)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_IS_BLOCK"), (String)this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return false;
            }
            // A null clearing amount on the row is not compared.
            if (clrCurrOpenAmt != null && clrCurrOpenAmt.compareTo(currOpenAmt) > 0) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_IS_OVER"), (String)this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return false;
            }
            // This check uses net plus tax, as assignment does. It passes only while the assigned
            // total is strictly below it, with a null net or tax counted as zero.
            return (totalNet == null ? BigDecimal.ZERO : totalNet).add(totalTax == null ? BigDecimal.ZERO : totalTax).compareTo(totalClrCurrOpenAmt) > 0;
        } catch (Throwable throwable) {
            LOG.error("error checking select allowed", throwable);
            return false;
        }
    }

    /**
     * Deselection is never refused, since postUpdateDeselectedBean hands the row's amount back to
     * the total.
     */
    private boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
        return true;
    }

    /**
     * Registers the two calculators tied to the clearing fields. If building the list fails, the
     * error is logged and null goes back to the base class.
     */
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

    /**
     * Keys are property names, so only the two open-amount columns use the accounting-sign
     * renderer.
     */
    public Map<String, RendererDelegate> setupRendererDelegates() {
        Map<String, RendererDelegate> rendererDelegates = new HashMap<String, RendererDelegate>();
        rendererDelegates.put("openAmt", new AccountingSignRendererDelegate("openAmt"));
        rendererDelegates.put("currOpenAmt", new AccountingSignRendererDelegate("currOpenAmt"));
        return rendererDelegates;
    }

    /**
     * Returning true lets the base class run its query without waiting for the user.
     */
    protected boolean allowAutoQuery() {
        return true;
    }
    private static final Log LOG = LogFactory.getLog(TransferFromArapdtlAction.class);
    /**
     * Loaded once per instance through the application's bundle control. It supplies the action
     * name and both selection messages.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("scrnn", BundleControl.getAppBundleControl());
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
     * Compared with equals, so any Character holding 'Y' counts as blocked.
     */
    private static final Character YES = new Character('Y');
    /**
     * The sum of currency clearing amounts currently assigned to selected rows. It starts at zero
     * and is changed only by the selection hooks and cleanup.
     */
    private BigDecimal totalClrCurrOpenAmt = BigDecimal.ZERO;

    public TransferFromArapdtlAction(View compoundView, Block block, Properties clientConfig) {
        // Passes the row bean class and its DBT class to the base, together with the clearing
        // property name and two code strings.
        super(compoundView, block, clientConfig, TrnFromArapdtl.class, TrnFromArapdtlDBT.class, "clrCurrOpenAmt", "ARAPDTL", "SCRNN");
        // Runs after super returns, when instance field initializers such as bundle have already
        // run, so postInit can read the action name from it.
        postInit();
    }

}
