/*
 * Configures a transfer action that lists candidate TrnFromApdtl rows and transfers the chosen
 * ones into a destination bean kept in the action's context. Each setup method is a hook of
 * DefaultTransferAction. The criteria, the selection control and the calculators each read that
 * bean through getContextValue("destinationBean"), so it must be in the context before they run.
 * The criteria keep unblocked, open rows with a non-zero open amount in the destination's currency
 * and voucher type, then add account filters chosen from the destination's debit account type and
 * its type code. Setup methods that can fail log the error and return null instead of throwing.
 */
package com.solrolin.app.npoutn;

import com.solrolin.app.nrinn.TrnFromApdtlDBT;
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

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Supplies the filters, lookups, calculators and renderers for this transfer; the constructor
 * fixes the bean and DBT classes.
 */
class TransferFromApdtlAction extends DefaultTransferAction {

    /**
     * Starts with the fixed filters, then adds the ones taken from the destination bean. Any
     * failure while reading the bean or querying discards the whole set, including the fixed
     * items, and returns null.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();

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

        // These five text items set the LIKE operator but no value.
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
            Object destinationBean = getContextValue("destinationBean");
            Character drAccType = (Character) PropertyUtils.getProperty(destinationBean, PROPERTY_DR_ACC_TYPE);
            // BeanUtils reads the type as a String, and its first character is the type code. A
            // null property concatenates to "null", giving 'n', which matches no type branch. An
            // empty string makes charAt(0) throw, which lands in the catch below and makes the
            // method return null.
            Character type = (BeanUtils.getProperty(destinationBean, PROPERTY_TYPE) + "").charAt(0);
            CriteriaItem drAccTypeCriteriaItem;
            drAccTypeCriteriaItem = new CriteriaItem(PROPERTY_ACC_TYPE, Character.class);
            drAccTypeCriteriaItem.setKeyWord("=");
            drAccTypeCriteriaItem.setValue(drAccType);
            preloadedCriteriaItems.add(drAccTypeCriteriaItem);

            String currId = (String) PropertyUtils.getProperty(destinationBean, PROPERTY_CURR_ID);
            CriteriaItem currIdCriteriaItem;
            currIdCriteriaItem = new CriteriaItem(PROPERTY_CURR_ID, String.class);
            currIdCriteriaItem.setKeyWord("=");
            currIdCriteriaItem.setValue(currId);
            preloadedCriteriaItems.add(currIdCriteriaItem);

            String vouType = (String) PropertyUtils.getProperty(destinationBean, PROPERTY_VOU_TYPE);
            CriteriaItem vouTypeCriteriaItem;
            vouTypeCriteriaItem = new CriteriaItem(PROPERTY_VOU_TYPE, String.class);
            vouTypeCriteriaItem.setKeyWord("=");
            vouTypeCriteriaItem.setValue(vouType);
            preloadedCriteriaItems.add(vouTypeCriteriaItem);

            // Customer or supplier style debit types filter on contAcc. For example, with
            // drAccType 'C' and type 'E', rows whose contAcc equals the destination's crAccId are
            // excluded. With type 'F', only rows whose contAcc equals drGlAccId are kept. Any
            // other type adds no filter in this branch.
            if (characterC.equals(drAccType) || characterS.equals(drAccType)) {
                if (characterE.equals(type)) {
                    String crAccId = BeanUtils.getProperty(destinationBean,
                            PROPERTY_CR_ACC_ID);
                    CriteriaItem conAccIdCriteriaItem;
                    conAccIdCriteriaItem = new CriteriaItem(PROPERTY_CONT_ACC,
                            String.class);
                    conAccIdCriteriaItem.setKeyWord("<>");
                    conAccIdCriteriaItem.setValue(crAccId);
                    preloadedCriteriaItems.add(conAccIdCriteriaItem);
                } else if (characterF.equals(type)) {
                    String drGlAccId = BeanUtils.getProperty(destinationBean,
                            PROPERTY_DR_GL_ACC_ID);
                    CriteriaItem conAccIdCriteriaItem;
                    conAccIdCriteriaItem = new CriteriaItem(PROPERTY_CONT_ACC,
                            String.class);
                    conAccIdCriteriaItem.setKeyWord("=");
                    conAccIdCriteriaItem.setValue(drGlAccId);
                    preloadedCriteriaItems.add(conAccIdCriteriaItem);
                }
            } else if (characterG.equals(drAccType) || characterE.equals(drAccType)) {
                String drGlAccId = BeanUtils.getProperty(destinationBean,
                        PROPERTY_DR_GL_ACC_ID);
                CriteriaItem accIdCriteriaItem;
                accIdCriteriaItem = new CriteriaItem(PROPERTY_ACC_ID, String.class);
                accIdCriteriaItem.setKeyWord("=");
                accIdCriteriaItem.setValue(drGlAccId);
                preloadedCriteriaItems.add(accIdCriteriaItem);
                // For 'E' the rows must also belong to the employee held in the destination's
                // drAccId.
                if (characterE.equals(drAccType)) {
                    String drAccId = BeanUtils.getProperty(destinationBean,
                            PROPERTY_DR_ACC_ID);
                    CriteriaItem empIdCriteriaItem;
                    empIdCriteriaItem = new CriteriaItem(PROPERTY_EMP_ID, String.class);
                    empIdCriteriaItem.setKeyWord("=");
                    empIdCriteriaItem.setValue(drAccId);
                    preloadedCriteriaItems.add(empIdCriteriaItem);
                }

                // With type 'E' this adds a second accId item using <>, so accId must equal
                // drGlAccId and also differ from crAccId. Both items are added to the same set.
                if (characterE.equals(type)) {
                    String crAccId = BeanUtils.getProperty(destinationBean,
                            PROPERTY_CR_ACC_ID);
                    CriteriaItem conAccIdCriteriaItem = new CriteriaItem(PROPERTY_ACC_ID, String.class);
                    conAccIdCriteriaItem.setKeyWord("<>");
                    conAccIdCriteriaItem.setValue(crAccId);
                    preloadedCriteriaItems.add(conAccIdCriteriaItem);
                }
            } else {
                // other account types filter on the account itself
                if (characterE.equals(type)) {
                    // Same exclusion of crAccId on accId as above, but here it is the only account
                    // filter for type 'E'.
                    String crAccId = BeanUtils.getProperty(destinationBean,
                            PROPERTY_CR_ACC_ID);
                    CriteriaItem conAccIdCriteriaItem = new CriteriaItem(PROPERTY_ACC_ID, String.class);
                    conAccIdCriteriaItem.setKeyWord("<>");
                    conAccIdCriteriaItem.setValue(crAccId);
                    preloadedCriteriaItems.add(conAccIdCriteriaItem);
                } else if (characterF.equals(type)) {
                    String drGlAccId = BeanUtils.getProperty(destinationBean,
                            PROPERTY_DR_GL_ACC_ID);
                    CriteriaItem conAccIdCriteriaItem = new CriteriaItem(PROPERTY_ACC_ID, String.class);
                    conAccIdCriteriaItem.setKeyWord("=");
                    conAccIdCriteriaItem.setValue(drGlAccId);
                    preloadedCriteriaItems.add(conAccIdCriteriaItem);
                }
            }

            // Runs after the branches for every account type. If drGlAccId is non-empty and is a
            // control account (CTL_ACC_FLG = 'Y') of the current organisation, the rows' contAcc
            // must also equal it. When the C/S branch with type 'F' ran, this repeats a contAcc
            // equality on the same value.
            String drGlAccId = BeanUtils.getProperty(destinationBean, PROPERTY_DR_GL_ACC_ID);
            if (drGlAccId != null && drGlAccId.length() != 0) {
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
        } catch (Throwable t) {
            // Catching Throwable means even runtime errors and failed casts end here, and the
            // caller gets null rather than a partial set.
            LOG.error("error setting up", t);
            preloadedCriteriaItems = null;
        }
        return preloadedCriteriaItems;
    }

    /**
     * Lists the transforms for the flag columns and the name lookups for the location, voucher
     * type, project, department, employee, account, payment type, term and organisation columns.
     * The list is built fresh on each call.
     */
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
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
        customizeTransformSupports.add(PQMarks.Paytype_Name());
        customizeTransformSupports.add(PQMarks.EpTerm_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        return customizeTransformSupports;
    }

    /**
     * Maps each property name to the list-of-values bean that supplies its choices. The keys are
     * the same property names that the criteria items use, such as vouType, contAcc, accId and
     * empId.
     */
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("locId", LOVBeanMarks.LOC());
        customizeLOVBeans.put(PROPERTY_VOU_TYPE, LOVBeanMarks.VOUTYPE());
        customizeLOVBeans.put(PROPERTY_CONT_ACC, LOVBeanMarks.ACCMASCONT());
        customizeLOVBeans.put(PROPERTY_ACC_ID, LOVBeanMarks.ACCCUSTSUPP());
        customizeLOVBeans.put("refId", LOVBeanMarks.EXPDISTMAS());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());
        customizeLOVBeans.put(PROPERTY_EMP_ID, LOVBeanMarks.EMP());
        customizeLOVBeans.put("payId", LOVBeanMarks.PAYTYPE());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("termId", LOVBeanMarks.TERM());
        return customizeLOVBeans;
    }

    /**
     * The selection control is built with the destination's recKey. A missing bean, a property
     * that is not a BigDecimal or any other error yields null after logging.
     */
    public SelectionControl setupSelectionControl() {
        SelectionControl selectionControl = null;
        try {
            Object destinationBean = getContextValue("destinationBean");
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_REC_KEY);
            selectionControl = new TransferFromApdtlSelectionControl(applicationHome, recKey);
        } catch (Throwable t) {
            LOG.error("error setting up selection control", t);
            selectionControl = null;
        }
        return selectionControl;
    }

    /**
     * Reads the destination's currAmt and homeAmt first, so a failed read leaves no calculators at
     * all (null) rather than a partial list.
     */
    public List<Calculator> setupCalculators() {
        List<Calculator> calculators = null;
        try {
            Object destinationBean = getContextValue("destinationBean");
            BigDecimal currAmt = (BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_CURR_AMT);
            BigDecimal homeAmt = (BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_HOME_AMT);
            calculators = new ArrayList<Calculator>();
            // The four Cr_Dr calculators are added first, in this order, ahead of the fixed-value
            // and balance calculators built from the destination amounts.
            calculators.add(CalculatorMarks.Cr_Dr_ClrCurrOpenAmt());
            calculators.add(CalculatorMarks.Cr_Dr_ClrOpenAmt());
            calculators.add(CalculatorMarks.Cr_Dr_ClrCurrSrcAmt());
            calculators.add(CalculatorMarks.Cr_Dr_ClrSrcAmt());
            // Fixed-value calculators labelled from the bundle: the currency one pairs currAmt
            // with docCurrAmt and clrCurrOpenAmt, and the home one pairs homeAmt with docHomeAmt
            // and clrOpenAmt.
            calculators.add(CalculatorMarks.FixedValueCalculator(currAmt, "docCurrAmt", PROPERTY_CLR_CURR_OPEN_AMT, bundle.getString("CALCULATOR_CURR_AMT")));
            calculators.add(CalculatorMarks.FixedValueCalculator(homeAmt, "docHomeAmt", "clrOpenAmt", bundle.getString("CALCULATOR_HOME_AMT")));
            // The balance calculator starts from the destination's currAmt and works on
            // clrCurrOpenAmt through a fresh Cr_Dr_ClrCurrOpenAmt instance, separate from the one
            // added to the list above.
            calculators.add(CalculatorMarks.BalanceCalculator(currAmt, "currBal", PROPERTY_CLR_CURR_OPEN_AMT, bundle.getString("CALCULATOR_CURR_BAL"), CalculatorMarks.Cr_Dr_ClrCurrOpenAmt()));
        } catch (Throwable t) {
            LOG.error("error calculting", t);
            calculators = null;
        }
        return calculators;
    }

    /**
     * Both open-amount columns, home and currency, are rendered through the accounting-sign
     * delegate, each keyed by its own property name.
     */
    public Map<String, RendererDelegate> setupRendererDelegates() {
        Map<String, RendererDelegate> rendererDelegates = new HashMap<String, RendererDelegate>();
        rendererDelegates.put(PROPERTY_OPEN_AMT, new AccountingSignRendererDelegate(PROPERTY_OPEN_AMT));
        rendererDelegates.put("currOpenAmt", new AccountingSignRendererDelegate("currOpenAmt"));
        return rendererDelegates;
    }

    /**
     * Returning true lets the superclass query candidates automatically.
     */
    protected boolean allowAutoQuery() {
        return true;
    }

    /**
     * Called from the constructor after the field initializers have run, so bundle is already
     * loaded when the action name is set. It also installs a default security control for the
     * transfer.
     */
    private void postInit() {
        putValue("Name", bundle.getString("ACTION_TRANSFER_FROM_APDTL"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }

    /**
     * Defers to the superclass check, but any Throwable it raises is logged and treated as not
     * enabled, so the action is disabled rather than failing.
     */
    @Override
    public boolean furtherCheckEnabled(Object bean) {
        boolean pass = false;
        try {
            pass = super.furtherCheckEnabled(bean);
        } catch (Throwable t) {
            LOG.error("error further checking enabled", t);
            pass = false;
        }
        return pass;
    }
    /**
     * One logger shared by all instances, used by every catch block in this class.
     */
    private static final Log LOG = LogFactory.getLog(TransferFromApdtlAction.class);
    //FIELDS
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
     * Flag values compared with equals, so boxed identity never matters.
     */
    private static final Character YES = new Character('Y');
    private static final Character NO = new Character('N');
    /**
     * Codes matched against drAccType and the destination type in setupPreloadedCriteriaItems.
     */
    private static final Character characterC = new Character('C');
    private static final Character characterS = new Character('S');
    private static final Character characterG = new Character('G');
    private static final Character characterE = new Character('E');
    private static final Character characterF = new Character('F');
    /**
     * Loaded per instance from the npoutn bundle; supplies the action name and the calculator
     * labels.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("npoutn",BundleControl.getAppBundleControl());
    /**
     * Initialized from the superclass after its constructor returns. It supplies the organisation
     * id for the ACCMAS query and is passed to the selection control.
     */
    private final ApplicationHome applicationHome = super.getApplicationHome();

    public TransferFromApdtlAction(View compoundView, Properties clientConfig) {
        // Passes TrnFromApdtl and its DBT class, names clrCurrOpenAmt, the same property the
        // fixed-value and balance calculators target, and passes the ARAPDTL and NPOUTN codes.
        super(compoundView, clientConfig, TrnFromApdtl.class, TrnFromApdtlDBT.class, PROPERTY_CLR_CURR_OPEN_AMT, "ARAPDTL", "NPOUTN");
        postInit();
    }
}
