/*
 * Configures a transfer action that lets the user pick open AP detail rows and bring them into a
 * destination bean, read from the action context under "destinationBean".
 * setupPreloadedCriteriaItems turns that bean's credit account type, type, currency, voucher type
 * and account ids into fixed query filters. setupSelectionControl passes the bean's recKey to the
 * selection control. setupCalculators uses the bean's currAmt and homeAmt as targets for the
 * clearing totals. The remaining setup methods only map property names to display transforms,
 * lookup lists and sign renderers. Every setup method that reads the context bean logs and returns
 * null if anything fails.
 */
package com.solrolin.app.nrinn;

import com.bririren.beans.TrnFromApdtl;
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

/**
 * Passes TrnFromApdtl, TrnFromApdtlDBT, clrCurrOpenAmt and two fixed codes to
 * DefaultTransferAction, and supplies the filters, calculators, lookups and renderers through the
 * setup methods below.
 */
class TransferFromApdtlAction extends DefaultTransferAction {

    //properties
    private static final String PROPERTY_CURR_AMT = "currAmt";
    private static final String PROPERTY_HOME_AMT = "homeAmt";
    private static final String PROPERTY_OPEN_AMT = "openAmt";
    private static final String PROPERTY_CLR_CURR_OPEN_AMT = "clrCurrOpenAmt";
    private static final String PROPERTY_BLOCK_FLG = "blockFlg";
    private static final String PROPERTY_CURR_ID = "currId";
    private static final String PROPERTY_CR_ACC_TYPE = "crAccType";
    private static final String PROPERTY_TYPE = "type";
    private static final String PROPERTY_ACC_TYPE = "accType";
    private static final String PROPERTY_CR_ACC_ID = "crAccId";
    private static final String PROPERTY_DR_ACC_ID = "drAccId";
    private static final String PROPERTY_CR_GL_ACC_ID = "crGlAccId";
    private static final String PROPERTY_CONT_ACC = "contAcc";
    private static final String PROPERTY_ACC_ID = "accId";
    private static final String PROPERTY_EMP_ID = "empId";
    private static final String PROPERTY_OPEN_FLG = "openFlg";
    private static final String PROPERTY_VOU_TYPE = "vouType";
    private static final String PROPERTY_REC_KEY = "recKey";

    //constants
    private static final Character YES = new Character('Y');
    private static final Character NO = new Character('N');
    private static final Character characterC = new Character('C');
    private static final Character characterS = new Character('S');
    private static final Character characterG = new Character('G');
    private static final Character characterE = new Character('E');
    private static final Character characterF = new Character('F');
    /**
     * The bundle is loaded when the instance is built; a missing key in postInit is not caught
     * there, so it makes the constructor itself throw.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("nrinn", BundleControl.getAppBundleControl());
    /**
     * Assigned only after postInit has run in the constructor, so postInit must not use it; the
     * control-account query below reads the org id from it.
     */
    private final ApplicationHome applicationHome;
    /**
     * Four filters are fixed: unblocked rows, open amount not zero, and open flag Y. docId,
     * itemRef, payRef and remark have a LIKE keyword but no preset value. The rest depend on the
     * destination bean.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        {
            CriteriaItem ci = new CriteriaItem(PROPERTY_BLOCK_FLG, Character.class);
            ci.setKeyWord("=");
            ci.setValue(NO);
            preloadedCriteriaItems.add(ci);
        }
        {
            CriteriaItem ci = new CriteriaItem(PROPERTY_OPEN_AMT, BigDecimal.class);
            ci.setKeyWord("<>");
            ci.setValue(BigDecimal.ZERO);
            preloadedCriteriaItems.add(ci);
        }
        {
            CriteriaItem ci = new CriteriaItem(PROPERTY_OPEN_FLG, Character.class);
            ci.setKeyWord("=");
            ci.setValue(YES);
            preloadedCriteriaItems.add(ci);
        }
        {
            CriteriaItem ci = new CriteriaItem("docId", String.class);
            ci.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(ci);
        }
        {
            CriteriaItem ci = new CriteriaItem("itemRef", String.class);
            ci.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(ci);
        }
        {
            CriteriaItem ci = new CriteriaItem("payRef", String.class);
            ci.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(ci);
        }
        {
            CriteriaItem ci = new CriteriaItem("remark", String.class);
            ci.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(ci);
        }

        try {
            // The destination bean is supplied through the action context, so this method only
            // works once the base class has put it there.
            Object destinationBean = getContextValue("destinationBean");
            // Although the local is named drAccType, it holds the destination's crAccType value,
            // and that value drives the branch choice below.
            Character drAccType = (Character) PropertyUtils.getProperty(destinationBean, PROPERTY_CR_ACC_TYPE);
            // BeanUtils.getProperty returns a String, and concatenating "" turns a null into
            // "null", so a missing type yields 'n' and matches neither E nor F. An empty string,
            // however, makes charAt throw, and the catch below then returns null.
            Character type = (BeanUtils.getProperty(destinationBean, PROPERTY_TYPE) + "").charAt(0);

            {
                CriteriaItem ci = new CriteriaItem(PROPERTY_ACC_TYPE, Character.class);
                ci.setKeyWord("=");
                ci.setValue(drAccType);
                preloadedCriteriaItems.add(ci);
            }

            {
                String currId = (String) PropertyUtils.getProperty(destinationBean, PROPERTY_CURR_ID);
                CriteriaItem ci = new CriteriaItem(PROPERTY_CURR_ID, String.class);
                ci.setKeyWord("=");
                ci.setValue(currId);
                preloadedCriteriaItems.add(ci);
            }
            {
                String vouType = (String) PropertyUtils.getProperty(destinationBean, PROPERTY_VOU_TYPE);
                CriteriaItem ci = new CriteriaItem(PROPERTY_VOU_TYPE, String.class);
                ci.setKeyWord("=");
                ci.setValue(vouType);
                preloadedCriteriaItems.add(ci);
            }

            // For account types C or S the counter-account is filtered on contAcc. For G or E it
            // is filtered on accId. Any other type also filters on accId. In each case, type E
            // excludes drAccId and type F requires crGlAccId.
            if (characterC.equals(drAccType) || characterS.equals(drAccType)) {
                if (characterE.equals(type)) {
                    String drAccId = BeanUtils.getProperty(destinationBean, PROPERTY_DR_ACC_ID);
                    CriteriaItem ci = new CriteriaItem(PROPERTY_CONT_ACC, String.class);
                    ci.setKeyWord("<>");
                    ci.setValue(drAccId);
                    preloadedCriteriaItems.add(ci);
                } else if (characterF.equals(type)) {
                    String crGlAccId = BeanUtils.getProperty(destinationBean, PROPERTY_CR_GL_ACC_ID);
                    CriteriaItem ci = new CriteriaItem(PROPERTY_CONT_ACC, String.class);
                    ci.setKeyWord("=");
                    ci.setValue(crGlAccId);
                    preloadedCriteriaItems.add(ci);
                }
            } else if (characterG.equals(drAccType) || characterE.equals(drAccType)) {
                {
                    String crGlAccId = BeanUtils.getProperty(destinationBean, PROPERTY_CR_GL_ACC_ID);
                    CriteriaItem ci = new CriteriaItem(PROPERTY_ACC_ID, String.class);
                    ci.setKeyWord("=");
                    ci.setValue(crGlAccId);
                    preloadedCriteriaItems.add(ci);
                }
                // Example: with crAccType 'E', crAccId "X" and type 'F', the filters are accId =
                // crGlAccId and empId = "X". No accId exclusion is added, because type is not E.
                if (characterE.equals(drAccType)) {
                    String crAccId = BeanUtils.getProperty(destinationBean, PROPERTY_CR_ACC_ID);
                    CriteriaItem ci = new CriteriaItem(PROPERTY_EMP_ID, String.class);
                    ci.setKeyWord("=");
                    ci.setValue(crAccId);
                    preloadedCriteriaItems.add(ci);
                }

                if (characterE.equals(type)) {
                    String drAccId = BeanUtils.getProperty(destinationBean, PROPERTY_DR_ACC_ID);
                    CriteriaItem ci = new CriteriaItem(PROPERTY_ACC_ID, String.class);
                    ci.setKeyWord("<>");
                    ci.setValue(drAccId);
                    preloadedCriteriaItems.add(ci);
                }
            } else {
                if (characterE.equals(type)) {
                    String drAccId = BeanUtils.getProperty(destinationBean, PROPERTY_DR_ACC_ID);
                    CriteriaItem ci = new CriteriaItem(PROPERTY_ACC_ID, String.class);
                    ci.setKeyWord("<>");
                    ci.setValue(drAccId);
                    preloadedCriteriaItems.add(ci);
                } else if (characterF.equals(type)) {
                    String crGlAccId = BeanUtils.getProperty(destinationBean, PROPERTY_CR_GL_ACC_ID);
                    CriteriaItem ci = new CriteriaItem(PROPERTY_ACC_ID, String.class);
                    ci.setKeyWord("=");
                    ci.setValue(crGlAccId);
                    preloadedCriteriaItems.add(ci);
                }
            }
            
            // when the credit GL account is a control account, restrict to it as contra account
            {
                // This check runs after the branch for every account type. It adds contAcc =
                // crGlAccId only when ACCMAS has that id flagged as a control account in the
                // current org. A null or empty crGlAccId skips the database query entirely.
                String crGlAccId = BeanUtils.getProperty(destinationBean, PROPERTY_CR_GL_ACC_ID);
                if (crGlAccId != null && crGlAccId.length() != 0) {
                    Accmas accmas = EpbApplicationUtility.getSingleEntityBeanResult(Accmas.class, "SELECT * FROM ACCMAS WHERE ACC_ID = ? AND ORG_ID = ? AND CTL_ACC_FLG = 'Y'"
                            , Arrays.asList(new Object[]{crGlAccId, applicationHome.getOrgId()}));
                    if (accmas != null) {
                        CriteriaItem ci = new CriteriaItem(PROPERTY_CONT_ACC, String.class);
                        ci.setKeyWord("=");
                        ci.setValue(crGlAccId);
                        preloadedCriteriaItems.add(ci);
                    }
                }

            }
            
        } catch (Throwable t) {
            LOG.error("error setting up", t);
            return null;
        }
        return preloadedCriteriaItems;
    }

    /**
     * Registers display transforms for flag and id columns, such as the account type and open flag
     * labels and the location, voucher type and employee names shown in the result grid.
     */
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        customizeTransformSupports.add(SystemConstantMarks.Vouline_AccType());
        customizeTransformSupports.add(SystemConstantMarks._TaxFlg());
        customizeTransformSupports.add(SystemConstantMarks._OpenFlg());
        customizeTransformSupports.add(SystemConstantMarks._SrcFlg());
        customizeTransformSupports.add(SystemConstantMarks._BlockFlg());
        customizeTransformSupports.add(SystemConstantMarks._SysFlg());
        customizeTransformSupports.add(SystemConstantMarks._StatusFlg());
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.Voutype_Name());
        customizeTransformSupports.add(PQMarks.Projmas_Name());
        customizeTransformSupports.add(PQMarks.EpDept_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name());
        customizeTransformSupports.add(PQMarks.Acccustsupp_AccName());
        customizeTransformSupports.add(PQMarks.Accmas_ContAccName());
        customizeTransformSupports.add(PQMarks.Paytype_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.EpTerm_Name());
        return customizeTransformSupports;
    }

    /**
     * Keys are the bean property names whose fields get a list-of-values picker; accId uses the
     * customer/supplier list and contAcc the contra-account list.
     */
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String,LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("locId", LOVBeanMarks.LOC());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
        customizeLOVBeans.put("vouType", LOVBeanMarks.VOUTYPE());
        customizeLOVBeans.put("contAcc", LOVBeanMarks.ACCMASCONT());
        customizeLOVBeans.put("currId", LOVBeanMarks.CURR());
        customizeLOVBeans.put("accId", LOVBeanMarks.ACCCUSTSUPP());
        customizeLOVBeans.put("payId", LOVBeanMarks.PAYTYPE());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("refId", LOVBeanMarks.EXPDISTMAS());
        customizeLOVBeans.put("termId", LOVBeanMarks.TERM());
        return customizeLOVBeans;
    }

    /**
     * The selection control is given the destination's recKey, which is read as a BigDecimal. A
     * missing bean or a non-BigDecimal value is logged, and null is returned.
     */
    public SelectionControl setupSelectionControl() {
        try {
            Object destinationBean = getContextValue("destinationBean");
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_REC_KEY);
            return new TransferFromApdtlSelectionControl(applicationHome, recKey);
        } catch (Throwable t) {
            LOG.error("error setting up selection control", t);
            return null;
        }
    }

    /**
     * The first four calculators come straight from CalculatorMarks. Then docCurrAmt compares the
     * clrCurrOpenAmt total with the destination's currAmt, and docHomeAmt compares clrOpenAmt with
     * homeAmt. currBal is built from currAmt and clrCurrOpenAmt through its own fresh
     * Dr_Cr_ClrCurrOpenAmt calculator. Captions come from the bundle.
     */
    public List<Calculator> setupCalculators() {
        try {
            Object destinationBean = getContextValue("destinationBean");
            BigDecimal currAmt = (BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_CURR_AMT);
            BigDecimal homeAmt = (BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_HOME_AMT);
            List<Calculator> calculators = new ArrayList<Calculator>();
            calculators.add(CalculatorMarks.Dr_Cr_ClrCurrOpenAmt());
            calculators.add(CalculatorMarks.Dr_Cr_ClrOpenAmt());
            calculators.add(CalculatorMarks.Dr_Cr_ClrCurrSrcAmt());
            calculators.add(CalculatorMarks.Dr_Cr_ClrSrcAmt());

            calculators.add(CalculatorMarks.FixedValueCalculator(currAmt, "docCurrAmt", PROPERTY_CLR_CURR_OPEN_AMT, bundle.getString("CALCULATOR_CURR_AMT")));
            calculators.add(CalculatorMarks.FixedValueCalculator(homeAmt, "docHomeAmt", "clrOpenAmt", bundle.getString("CALCULATOR_HOME_AMT")));
            calculators.add(CalculatorMarks.BalanceCalculator(currAmt, "currBal", PROPERTY_CLR_CURR_OPEN_AMT, bundle.getString("CALCULATOR_CURR_BAL"), CalculatorMarks.Dr_Cr_ClrCurrOpenAmt()));
            return calculators;
        } catch (Throwable t) {
            // Either currAmt or homeAmt can be null; that value is handed to the calculators as
            // is, and only exceptions reach this catch.
            LOG.error("error calculting", t);
            return null;
        }
    }

    /**
     * Only openAmt and currOpenAmt are drawn with the accounting-sign renderer; other amount
     * columns keep the default rendering.
     */
    public Map<String, RendererDelegate> setupRendererDelegates() {
        Map<String,RendererDelegate> rendererDelegates = new HashMap<String,RendererDelegate>();
        rendererDelegates.put(PROPERTY_OPEN_AMT, new AccountingSignRendererDelegate(PROPERTY_OPEN_AMT));
        rendererDelegates.put("currOpenAmt", new AccountingSignRendererDelegate("currOpenAmt"));
        return rendererDelegates;
    }

    /**
     * Returning true enables the base class's automatic query, so the filters above are applied
     * without the user pressing search.
     */
    @Override
    protected boolean allowAutoQuery() {
        return true;
    }

    /**
     * Sets the action caption from the bundle and installs a DefaultSecurityControl for the
     * transfer. The constructor calls this before applicationHome is assigned.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_APDTL"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }

    /**
     * The order matters: super must build the application home before it can be read, and postInit
     * runs only after the base setup.
     */
    public TransferFromApdtlAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig, TrnFromApdtl.class, TrnFromApdtlDBT.class, PROPERTY_CLR_CURR_OPEN_AMT, "ARAPDTL", "NRINN");
        postInit();
        this.applicationHome = super.getApplicationHome();
    }

    /**
     * The base result is passed through unchanged; an exception from the base check is logged and
     * treated as disabled, rather than thrown to the caller.
     */
    @Override
    public boolean furtherCheckEnabled(Object bean) {
        try {
            boolean pass = super.furtherCheckEnabled(bean);

            return pass;
        } catch (Throwable t) {
            LOG.error("error checking enabled", t);
            return false;
        }
    }
    /**
     * Declared last but static, so it is initialized when the class loads, before any instance
     * method can log through it.
     */
    private static final Log LOG = LogFactory.getLog(TransferFromApdtlAction.class);
}
