/*
 * Sets up a transfer action that brings open rows from the ARAPDTL source into a destination bean,
 * customising DefaultTransferAction through a series of setup methods. Most of them read the
 * current destination bean from the context value "destinationBean". From it they build query
 * criteria, a selection control keyed by its recKey, and amount calculators seeded with its
 * currAmt and homeAmt. The other setup methods return fixed transform lists, LOV maps and sign
 * renderers. Each setup method that reads the destination bean catches any Throwable, logs it and
 * returns null rather than a partial result.
 */
package com.solrolin.app.npoutn;

import com.solrolin.app.nrinn.TrnFromArdtlDBT;
import com.bririren.beans.TrnFromArdtl;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.Calculator;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.LOVBean;
import com.bririren.framework.RendererDelegate;
import com.bririren.framework.SelectionControl;
import com.bririren.framework.TransformSupport;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.pst.entity.Accmas;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.action.DefaultTransferAction;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;
import com.solrolin.epbtls.framework.delegate.AccountingSignRendererDelegate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class TransferFromArdtlAction extends DefaultTransferAction {

    /** Creates a new instance of TransferFromArdtlAction */
    public TransferFromArdtlAction(View compoundView, Properties clientConfig) {
        // Instance field initializers, including bundle and applicationHome, run after this super
        // call returns and before postInit, so postInit can already read bundle; the static
        // PROPERTY_CLR_CURR_OPEN_AMT is usable here because statics are set before any instance
        // exists.
        super(compoundView, clientConfig, TrnFromArdtl.class, TrnFromArdtlDBT.class, PROPERTY_CLR_CURR_OPEN_AMT, "ARAPDTL", "NPOUTN");
        postInit();
    }

    /**
     * Three filters always apply: blockFlg = 'N', openAmt <> 0 and openFlg = 'Y'. The five LIKE
     * items on docId, description, itemRef, payRef and remark are added with a keyword but no
     * value. Everything after them depends on the destination bean.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();

        CriteriaItem blockFlgCriteriaItem = new CriteriaItem(PROPERTY_BLOCK_FLG, Character.class);
        blockFlgCriteriaItem.setKeyWord("=");
        blockFlgCriteriaItem.setValue(NO);
        preloadedCriteriaItems.add(blockFlgCriteriaItem);

        CriteriaItem openAmtCriteriaItem = new CriteriaItem(PROPERTY_OPEN_AMT, BigDecimal.class);
        openAmtCriteriaItem.setKeyWord("<>");
        openAmtCriteriaItem.setValue(BigDecimal.ZERO);
        preloadedCriteriaItems.add(openAmtCriteriaItem);

        CriteriaItem openFlgCriteriaItem = new CriteriaItem(PROPERTY_OPEN_FLG, Character.class);
        openFlgCriteriaItem.setKeyWord("=");
        openFlgCriteriaItem.setValue(YES);
        preloadedCriteriaItems.add(openFlgCriteriaItem);

        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

        CriteriaItem descriptionCriteriaItem = new CriteriaItem("description", String.class);
        descriptionCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(descriptionCriteriaItem);

        CriteriaItem itemRefCriteriaItem = new CriteriaItem("itemRef", String.class);
        itemRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(itemRefCriteriaItem);

        CriteriaItem payRefCriteriaItem = new CriteriaItem("payRef", String.class);
        payRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(payRefCriteriaItem);

        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        try {
            // The destination bean supplies the account type, currency, voucher type and account
            // ids; drAccType and type together pick which account filters the branches below add.
            Object destinationBean = getContextValue("destinationBean");
            Character drAccType = (Character) PropertyUtils.getProperty(destinationBean, PROPERTY_DR_ACC_TYPE);
            // Appending "" turns a null property string into "null", so type becomes 'n' and no
            // type branch matches; an empty string makes charAt(0) throw, which the catch below
            // turns into a null result.
            Character type = (BeanUtils.getProperty(destinationBean, PROPERTY_TYPE) + "").charAt(0);

            // Rows must match the destination's account type, currency and voucher type exactly.
            CriteriaItem drAccTypeCriteriaItem = new CriteriaItem(PROPERTY_ACC_TYPE, Character.class);
            drAccTypeCriteriaItem.setKeyWord("=");
            drAccTypeCriteriaItem.setValue(drAccType);
            preloadedCriteriaItems.add(drAccTypeCriteriaItem);

            String currId = (String) PropertyUtils.getProperty(destinationBean, PROPERTY_CURR_ID);
            CriteriaItem currIdCriteriaItem = new CriteriaItem(PROPERTY_CURR_ID, String.class);
            currIdCriteriaItem.setKeyWord("=");
            currIdCriteriaItem.setValue(currId);
            preloadedCriteriaItems.add(currIdCriteriaItem);

            String vouType = (String) PropertyUtils.getProperty(destinationBean, PROPERTY_VOU_TYPE);
            CriteriaItem vouTypeCriteriaItem = new CriteriaItem(PROPERTY_VOU_TYPE, String.class);
            vouTypeCriteriaItem.setKeyWord("=");
            vouTypeCriteriaItem.setValue(vouType);
            preloadedCriteriaItems.add(vouTypeCriteriaItem);

            // The constant sits on the left of equals so a null drAccType simply fails the test
            // instead of throwing. For 'C' or 'S' the filter goes on contAcc: type 'E' drops rows
            // whose contAcc equals crAccId, type 'F' keeps only rows whose contAcc equals
            // drGlAccId, and any other type adds nothing.
            if (characterC.equals(drAccType) || characterS.equals(drAccType)) {
                if (characterE.equals(type)) {
                    String crAccId = BeanUtils.getProperty(destinationBean, PROPERTY_CR_ACC_ID);
                    CriteriaItem conAccIdCriteriaItem = new CriteriaItem(PROPERTY_CONT_ACC, String.class);
                    conAccIdCriteriaItem.setKeyWord("<>");
                    conAccIdCriteriaItem.setValue(crAccId);
                    preloadedCriteriaItems.add(conAccIdCriteriaItem);
                } else if (characterF.equals(type)) {
                    String drGlAccId = BeanUtils.getProperty(destinationBean, PROPERTY_DR_GL_ACC_ID);
                    CriteriaItem conAccIdCriteriaItem = new CriteriaItem(PROPERTY_CONT_ACC, String.class);
                    conAccIdCriteriaItem.setKeyWord("=");
                    conAccIdCriteriaItem.setValue(drGlAccId);
                    preloadedCriteriaItems.add(conAccIdCriteriaItem);
                }
            } else if (characterG.equals(drAccType) || characterE.equals(drAccType)) {

                // For 'G' or 'E' the filter goes on accId instead. Example: drAccType 'E', type
                // 'E', drGlAccId X, crAccId Y, drAccId Z adds accId = X, empId = Z and accId <> Y;
                // with drAccType 'G' the empId item is left out.
                String drGlAccId = BeanUtils.getProperty(destinationBean, PROPERTY_DR_GL_ACC_ID);
                CriteriaItem accIdCriteriaItem = new CriteriaItem(PROPERTY_ACC_ID, String.class);
                accIdCriteriaItem.setKeyWord("=");
                accIdCriteriaItem.setValue(drGlAccId);
                preloadedCriteriaItems.add(accIdCriteriaItem);

                if(characterE.equals(drAccType)){
                    String drAccId = BeanUtils.getProperty(destinationBean, PROPERTY_DR_ACC_ID);
                    CriteriaItem empIdCriteriaItem = new CriteriaItem(PROPERTY_EMP_ID, String.class);
                    empIdCriteriaItem.setKeyWord("=");
                    empIdCriteriaItem.setValue(drAccId);
                    preloadedCriteriaItems.add(empIdCriteriaItem);
                }

                if (characterE.equals(type)) {
                    String crAccId = BeanUtils.getProperty(destinationBean, PROPERTY_CR_ACC_ID);
                    CriteriaItem conAccIdCriteriaItem = new CriteriaItem(PROPERTY_ACC_ID, String.class);
                    conAccIdCriteriaItem.setKeyWord("<>");
                    conAccIdCriteriaItem.setValue(crAccId);
                    preloadedCriteriaItems.add(conAccIdCriteriaItem);
                }
            } else {
                // Any other drAccType, null included, applies the same type 'E' and 'F' rules as
                // the 'C'/'S' branch but on accId rather than contAcc.
                if (characterE.equals(type)) {
                    String crAccId = BeanUtils.getProperty(destinationBean, PROPERTY_CR_ACC_ID);
                    CriteriaItem conAccIdCriteriaItem = new CriteriaItem(PROPERTY_ACC_ID, String.class);
                    conAccIdCriteriaItem.setKeyWord("<>");
                    conAccIdCriteriaItem.setValue(crAccId);
                    preloadedCriteriaItems.add(conAccIdCriteriaItem);
                } else if (characterF.equals(type)) {
                    String drGlAccId = BeanUtils.getProperty(destinationBean, PROPERTY_DR_GL_ACC_ID);
                    CriteriaItem conAccIdCriteriaItem = new CriteriaItem(PROPERTY_ACC_ID, String.class);
                    conAccIdCriteriaItem.setKeyWord("=");
                    conAccIdCriteriaItem.setValue(drGlAccId);
                    preloadedCriteriaItems.add(conAccIdCriteriaItem);
                }
            }
            
            // restrict the contra account when the debit GL account is a control account (CTL_ACC_FLG = 'Y')
            String drGlAccId = BeanUtils.getProperty(destinationBean, PROPERTY_DR_GL_ACC_ID);
            // A null or empty drGlAccId skips the ACCMAS lookup. Otherwise the lookup is limited
            // to the current org from applicationHome, and a match adds this contAcc item on top
            // of any account items added above.
            if (!(drGlAccId == null || drGlAccId.length() == 0)) {
                Accmas accmas = EpbApplicationUtility.getSingleEntityBeanResult(Accmas.class,
                        "SELECT * FROM ACCMAS WHERE ACC_ID = ? AND ORG_ID = ? AND CTL_ACC_FLG = 'Y'",
                        Arrays.asList(new Object[]{drGlAccId, applicationHome.getOrgId()}));
                if (accmas != null) {
                    CriteriaItem conAccIdCriteriaItem = new CriteriaItem(PROPERTY_CONT_ACC, String.class);
                    conAccIdCriteriaItem.setKeyWord("=");
                    conAccIdCriteriaItem.setValue(drGlAccId);
                    preloadedCriteriaItems.add(conAccIdCriteriaItem);
                }
            }
            
        } catch (Throwable throwable) {
            LOG.error("error setting up", throwable);
            return null;
        }

        return preloadedCriteriaItems;
    }

    /**
     * Builds a new list on each call, holding system-constant transforms followed by PQ name
     * transforms, in the order added.
     */
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> cutomizeTransformSupports = new ArrayList<TransformSupport>();
        cutomizeTransformSupports.add(SystemConstantMarks.Vouline_AccType());
        cutomizeTransformSupports.add(SystemConstantMarks._TaxFlg());
        cutomizeTransformSupports.add(SystemConstantMarks._OpenFlg());
        cutomizeTransformSupports.add(SystemConstantMarks._SrcFlg());
        cutomizeTransformSupports.add(SystemConstantMarks._BlockFlg());
        cutomizeTransformSupports.add(SystemConstantMarks._SysFlg());
        cutomizeTransformSupports.add(SystemConstantMarks.Enqdoc_StatusFlg());
        cutomizeTransformSupports.add(PQMarks.EpLoc_Name());
        cutomizeTransformSupports.add(PQMarks.Voutype_Name());
        cutomizeTransformSupports.add(PQMarks.Projmas_Name());
        cutomizeTransformSupports.add(PQMarks.EpDept_Name());
        cutomizeTransformSupports.add(PQMarks.EpEmp_Name());
        cutomizeTransformSupports.add(PQMarks.Acccustsupp_AccName());
        cutomizeTransformSupports.add(PQMarks.Accmas_ContAccName());
        cutomizeTransformSupports.add(PQMarks.Paytype_Name());
        cutomizeTransformSupports.add(PQMarks.EpTerm_Name());
        cutomizeTransformSupports.add(PQMarks.EpOrg_Name());
        return cutomizeTransformSupports;
    }

    /**
     * Keys are bean property names, several of them the same names used by the criteria items
     * above, such as contAcc, accId, empId and vouType.
     */
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("locId", LOVBeanMarks.LOC());
        customizeLOVBeans.put("vouType", LOVBeanMarks.VOUTYPE());
        customizeLOVBeans.put("contAcc", LOVBeanMarks.ACCMASCONT());
        customizeLOVBeans.put("accId", LOVBeanMarks.ACCCUSTSUPP());
        customizeLOVBeans.put("refId", LOVBeanMarks.EXPDISTMAS());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
        customizeLOVBeans.put("payId", LOVBeanMarks.PAYTYPE());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("termId", LOVBeanMarks.TERM());
        return customizeLOVBeans;
    }

    /**
     * The destination bean's recKey, cast to BigDecimal, and the application home are handed to
     * the selection control; a failed read or cast is logged and yields null.
     */
    public SelectionControl setupSelectionControl() {
        try {
            Object destinationBean = getContextValue("destinationBean");
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_REC_KEY);
            return new TransferFromArdtlSelectionControl(applicationHome, recKey);

        } catch (Throwable throwable) {
            LOG.error("error setting up selection control", throwable);
            return null;
        }
    }

    /**
     * Builds seven calculators in list order: the four Cr_Dr ones, a fixed-value pair that ties
     * currAmt to clrCurrOpenAmt and homeAmt to clrOpenAmt under docCurrAmt and docHomeAmt, and the
     * currBal balance calculator seeded with currAmt and given its own Cr_Dr_ClrCurrOpenAmt. The
     * labels come from bundle, so a missing key throws and the method returns null.
     */
    public List<Calculator> setupCalculators() {
        try {
            Object destinationBean = getContextValue("destinationBean");
            BigDecimal currAmt = (BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_CURR_AMT);
            BigDecimal homeAmt = (BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_HOME_AMT);

            List<Calculator> calculators = new ArrayList<Calculator>();
            calculators.add(CalculatorMarks.Cr_Dr_ClrCurrOpenAmt());
            calculators.add(CalculatorMarks.Cr_Dr_ClrOpenAmt());
            calculators.add(CalculatorMarks.Cr_Dr_ClrCurrSrcAmt());
            calculators.add(CalculatorMarks.Cr_Dr_ClrSrcAmt());
            calculators.add(CalculatorMarks.FixedValueCalculator(currAmt, "docCurrAmt", PROPERTY_CLR_CURR_OPEN_AMT, bundle.getString("CALCULATOR_CURR_AMT")));
            calculators.add(CalculatorMarks.FixedValueCalculator(homeAmt, "docHomeAmt", "clrOpenAmt", bundle.getString("CALCULATOR_HOME_AMT")));
            calculators.add(CalculatorMarks.BalanceCalculator(currAmt, "currBal", PROPERTY_CLR_CURR_OPEN_AMT, bundle.getString("CALCULATOR_CURR_BAL"), CalculatorMarks.Cr_Dr_ClrCurrOpenAmt()));

            return calculators;
        } catch (Throwable throwable) {
            LOG.error("error calculting", throwable);
            return null;
        }
    }

    /**
     * openAmt and currOpenAmt are each given an AccountingSignRendererDelegate built with its own
     * property name.
     */
    public Map<String, RendererDelegate> setupRendererDelegates() {
        Map<String, RendererDelegate> rendererDelegates = new HashMap<String, RendererDelegate>();
        rendererDelegates.put("openAmt", new AccountingSignRendererDelegate("openAmt"));
        rendererDelegates.put("currOpenAmt", new AccountingSignRendererDelegate("currOpenAmt"));
        return rendererDelegates;
    }

    /**
     * Always true, whatever the destination bean holds.
     */
    protected boolean allowAutoQuery() {
        return true;
    }

    /**
     * Sets the action's display name from bundle key ACTION_TRANSFER_FROM_ARDTL and installs a
     * DefaultSecurityControl as the transfer security control.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_ARDTL"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }

    /**
     * Defers to the base check; anything it throws is logged and counted as not enabled.
     */
    public boolean furtherCheckEnabled(Object bean) {
        try {
            boolean pass = super.furtherCheckEnabled(bean);
            return pass;
        } catch (Throwable throwable) {
            LOG.error("error further checking enabled", throwable);
            return false;
        }
    }
    /**
     * Bean property names, used both to read the destination bean through PropertyUtils and
     * BeanUtils and as the names of criteria items.
     */
    private static final Log LOG = LogFactory.getLog(TransferFromArdtlAction.class);
    private static final String PROPERTY_CURR_AMT = "currAmt";
    private static final String PROPERTY_HOME_AMT = "homeAmt";
    private static final String PROPERTY_OPEN_AMT = "openAmt";
    private static final String PROPERTY_CLR_CURR_OPEN_AMT = "clrCurrOpenAmt";
    private static final String PROPERTY_BLOCK_FLG = "blockFlg";
    private static final String PROPERTY_DR_ACC_TYPE = "drAccType";
    private static final String PROPERTY_DR_ACC_ID = "drAccId";
    private static final String PROPERTY_CURR_ID = "currId";
    private static final String PROPERTY_OPEN_FLG = "openFlg";
    private static final String PROPERTY_TYPE = "type";
    private static final String PROPERTY_ACC_TYPE = "accType";
    private static final String PROPERTY_CR_ACC_ID = "crAccId";
    private static final String PROPERTY_DR_GL_ACC_ID = "drGlAccId";
    private static final String PROPERTY_CONT_ACC = "contAcc";
    private static final String PROPERTY_ACC_ID = "accId";
    private static final String PROPERTY_EMP_ID = "empId";
    private static final String PROPERTY_VOU_TYPE = "vouType";
    private static final String PROPERTY_REC_KEY = "recKey";
    /**
     * Flag and type codes are compared with equals, never ==, so they match any Character instance
     * the beans return.
     */
    private static final Character YES = new Character('Y');
    private static final Character NO = new Character('N');
    private static final Character characterC = new Character('C');
    private static final Character characterS = new Character('S');
    private static final Character characterG = new Character('G');
    private static final Character characterE = new Character('E');
    private static final Character characterF = new Character('F');
    /**
     * Loaded once per instance through the application's bundle control; it supplies the action
     * name and the calculator labels.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("npoutn", BundleControl.getAppBundleControl());
    /**
     * Read from the superclass once, while field initializers run; it supplies the org id for the
     * ACCMAS lookup and is passed to the selection control.
     */
    private final ApplicationHome applicationHome = super.getApplicationHome();
}
