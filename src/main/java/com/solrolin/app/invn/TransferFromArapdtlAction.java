/*
 * A Swing transfer action that selects ARAPDTL rows into a destination document and assigns each
 * row a cleared amount against the destination's net plus tax total. The constructor configures
 * the base transfer action. The setup methods supply its preset criteria, transforms, LOV beans,
 * calculators and renderers. The selection control built in setupSelectionControl routes select
 * and deselect events to the private methods. Those methods share the running total
 * totalClrCurrOpenAmt: isSelectAllowed checks it, postUpdateSelectedBean adds the amount it
 * assigns, and postUpdateDeselectedBean subtracts it. The control's cleanup resets the total to
 * zero, so each transfer session starts from an empty total.
 */
package com.solrolin.app.invn;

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

import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class TransferFromArapdtlAction extends DefaultTransferAction {

    private static final Log LOG = LogFactory.getLog(TransferFromArapdtlAction.class);
    /**
     * Supplies the action name and the messages for blocked and over-amount rows.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invn", BundleControl.getAppBundleControl());
    private static final String PROPERTY_ORG_ID = "orgId";
    private static final String PROPERTY_TOTAL_NET = "totalNet";
    private static final String PROPERTY_TOTAL_TAX = "totalTax";
    private static final String PROPERTY_CURR_RATE = "currRate";
    private static final String PROPERTY_CURR_OPEN_AMT = "currOpenAmt";
    private static final String PROPERTY_CLR_CURR_OPEN_AMT ="clrCurrOpenAmt";
    private static final String PROPERTY_CLR_OPEN_AMT ="clrOpenAmt";
    private static final String PROPERTY_CR ="cr";
    private static final String PROPERTY_DR ="dr";
    private static final String PROPERTY_BLOCK_FLG ="blockFlg";
    /**
     * Compared against a row's blockFlg; only 'Y' counts as blocked.
     */
    private static final Character YES = new Character('Y');

    
    /**
     * The sum of cleared amounts assigned to the rows currently selected, in transaction currency.
     * It rises on each selection, falls by the row's current clrCurrOpenAmt on deselection, and
     * returns to zero in cleanup.
     */
    private BigDecimal totalClrCurrOpenAmt = BigDecimal.ZERO;

    public TransferFromArapdtlAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig,
                TrnFromArapdtl.class, TrnFromArapdtlDBT.class,
                "clrCurrOpenAmt", "ARAPDTL", "INVN");


        // Instance field initializers run after the super call and before this line, so bundle is
        // ready when postInit reads it.
        postInit();
    }

    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();

        // Rows with blockFlg 'N' are preloaded as the filter. The four LIKE items carry no value
        // here.
        CriteriaItem blockFlgCriteriaItem = new CriteriaItem("BLOCK_FLG", Character.class);
        blockFlgCriteriaItem.setKeyWord("=");
        blockFlgCriteriaItem.setValue(new Character('N'));
        preloadedCriteriaItems.add(blockFlgCriteriaItem);
        
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

        CriteriaItem itemRefCriteriaItem = new CriteriaItem("itemRef", String.class);
        itemRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(itemRefCriteriaItem);

        CriteriaItem payRefCriteriaItem = new CriteriaItem("payRef", String.class);
        payRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(payRefCriteriaItem);

        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        return preloadedCriteriaItems;
    }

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
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.EpTerm_Name());
        customizeTransformSupports.add(PQMarks.Paytype_Name());

        return customizeTransformSupports;
    }

    /**
     * Keys are bean property names, each mapped to its list-of-values source.
     */
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("locId", LOVBeanMarks.LOC());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
        customizeLOVBeans.put("vouType", LOVBeanMarks.VOUTYPE());
        customizeLOVBeans.put("accId", LOVBeanMarks.ACCCUSTSUPP());
        customizeLOVBeans.put("currId", LOVBeanMarks.CURR());
        customizeLOVBeans.put("payId", LOVBeanMarks.PAYTYPE());
        customizeLOVBeans.put("refId", LOVBeanMarks.EXPDISTMAS());

        customizeLOVBeans.put("termId", LOVBeanMarks.TERM());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        return customizeLOVBeans;
    }

    public SelectionControl setupSelectionControl() {
        // Each callback forwards to the enclosing action so all of them share the same running
        // total.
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

            public void cleanup() {
                TransferFromArapdtlAction.this.totalClrCurrOpenAmt = BigDecimal.ZERO;
            }
        };
    }

    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_ARAPDTL"));

        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }

    private boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {

        try {
            // If destinationBean is null, or if totalNet or totalTax is null, the property reads
            // below throw, and the catch returns false before the null check is reached.
            Object destinationBean = ValueContextUtility.findValueIn(valueContexts, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            BigDecimal parentTotalAmt = ((BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_TOTAL_NET)).add((BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_TOTAL_TAX));
            String destinationOrgId = (String) PropertyUtils.getProperty(destinationBean, PROPERTY_ORG_ID);
            BigDecimal destinationCurrRate = (BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_CURR_RATE);

            if (destinationBean == null || parentTotalAmt == null) {
                return false;
            }
            
            BigDecimal cr = (BigDecimal)PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CR);
            BigDecimal dr = (BigDecimal)PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_DR);
            // A row is positive only when dr minus cr is above zero; nulls count as zero, and
            // equal amounts give -1. For example, dr 0 and cr 200 give -1.
            BigDecimal sign = (dr == null?BigDecimal.ZERO:dr).subtract(cr == null?BigDecimal.ZERO:cr).compareTo(BigDecimal.ZERO) > 0?BigDecimal.ONE:new BigDecimal("-1");

            // What is left to clear. For a destination total of 1000 with 600 already assigned,
            // 400 remains.
            BigDecimal availableCurrAmt = parentTotalAmt.subtract(totalClrCurrOpenAmt);            
            BigDecimal clrCurrOpenAmt = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CLR_CURR_OPEN_AMT);
            BigDecimal assigningClrCurrOpenAmt;
            
            // With no amount entered yet, the absolute open amount is proposed, capped at what
            // remains. An open amount of 500 against 400 available assigns 400. compareTo() here
            // ignores scale, so a value of 0.00 also counts as no amount entered.
            if (clrCurrOpenAmt == null || clrCurrOpenAmt.compareTo(BigDecimal.ZERO) == 0) {
                BigDecimal currOpenAmt = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CURR_OPEN_AMT);
                if (currOpenAmt == null) {
                    assigningClrCurrOpenAmt = BigDecimal.ZERO;
                } else {
                    currOpenAmt = currOpenAmt.abs();
                    assigningClrCurrOpenAmt = currOpenAmt.compareTo(availableCurrAmt) <= 0 ? currOpenAmt : availableCurrAmt;
                }    
            } else {
                // An amount already entered is kept as entered, without abs, but it is capped by
                // the remaining amount just like the proposed one.
                assigningClrCurrOpenAmt = clrCurrOpenAmt.compareTo(availableCurrAmt) <= 0 ? clrCurrOpenAmt : availableCurrAmt;
            }
            
            BigDecimal assigningClrOpenAmt;
            // Positive rows convert with their own rate and others with the destination's rate.
            // For example, 400 at rate 7.8 gives 3120, rounded for the destination organisation.
            if (sign.compareTo(BigDecimal.ONE) == 0) {
                BigDecimal currRate = (BigDecimal)PropertyUtils.getProperty(selectedBeanToPostUpdate,PROPERTY_CURR_RATE);
                assigningClrOpenAmt = Calculator.getHomeRoundedValue(destinationOrgId, assigningClrCurrOpenAmt.multiply(currRate));
            } else {
                assigningClrOpenAmt = Calculator.getHomeRoundedValue(destinationOrgId, assigningClrCurrOpenAmt.multiply(destinationCurrRate));
            }
            
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_CURR_OPEN_AMT, assigningClrCurrOpenAmt);
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_OPEN_AMT, assigningClrOpenAmt);
                   
            // The total is updated only after both properties are set, so a failure above leaves
            // it unchanged and refuses the update.
            totalClrCurrOpenAmt = totalClrCurrOpenAmt.add(assigningClrCurrOpenAmt);
            return true;
        } catch (Throwable throwable) {
            LOG.error("error post updating selected bean", throwable);
            return false;
        }
    }

    private boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {

        try {
            // The bean's current clrCurrOpenAmt is subtracted, and then both cleared amounts are
            // zeroed. This way, reselecting the row proposes an amount again.
            BigDecimal clrCurrOpenAmt = (BigDecimal) PropertyUtils.getProperty(deselectedBeanToPostUpdate, PROPERTY_CLR_CURR_OPEN_AMT);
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
     * Refuses blocked rows and rows whose entered amount exceeds their open amount, with a dialog
     * titled by the action name, and then checks the running total.
     */
    private boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {

        try {
            Object destinationBean = ValueContextUtility.findValueIn(valueContexts, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            if (destinationBean == null) {
                return false;
            }
            BigDecimal totalNet = (BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_TOTAL_NET);
            BigDecimal totalTax = (BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_TOTAL_TAX);

            Character blockFlg = (Character)PropertyUtils.getProperty(bean, PROPERTY_BLOCK_FLG);
            BigDecimal clrCurrOpenAmt = (BigDecimal)PropertyUtils.getProperty(bean,PROPERTY_CLR_CURR_OPEN_AMT);
            // A null currOpenAmt throws here, and the catch block then refuses
            // the selection.
            BigDecimal currOpenAmt = ((BigDecimal) PropertyUtils.getProperty(bean,PROPERTY_CURR_OPEN_AMT)).abs();
            
            if (YES.equals(blockFlg)) {
                JOptionPane.showMessageDialog(null,bundle.getString("MESSAGE_IS_BLOCK"),(String)getValue(Action.NAME),JOptionPane.INFORMATION_MESSAGE);
                return false;
            }
            
            // An entered amount larger than the absolute open amount is refused; equal amounts
            // pass.
            if (clrCurrOpenAmt != null && clrCurrOpenAmt.compareTo(currOpenAmt) > 0) {
                JOptionPane.showMessageDialog(null,bundle.getString("MESSAGE_IS_OVER"),(String)getValue(Action.NAME),JOptionPane.INFORMATION_MESSAGE);
                return false;
            }
            
            // Selection is allowed only while the cleared total is strictly below the
            // destination's net plus tax total, as in the assignment step, with null counted as
            // zero.
            if ((totalNet == null ? BigDecimal.ZERO : totalNet).add(totalTax == null ? BigDecimal.ZERO : totalTax).compareTo(totalClrCurrOpenAmt) > 0) {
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
     * Deselection is never refused.
     */
    private boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
        return true;
    }

    /**
     * Returns null instead of a list if building a calculator throws.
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
     * Only openAmt and currOpenAmt get the accounting-sign rendering.
     */
    public Map<String, RendererDelegate> setupRendererDelegates() {
        Map<String, RendererDelegate> rendererDelegates = new HashMap<String, RendererDelegate>();
        rendererDelegates.put("openAmt", new AccountingSignRendererDelegate("openAmt"));
        rendererDelegates.put("currOpenAmt", new AccountingSignRendererDelegate("currOpenAmt"));
        return rendererDelegates;
    }

    @Override
    protected boolean allowAutoQuery() {
        return true;
    }
}
