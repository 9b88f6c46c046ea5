/*
 * Builds a transfer action that fills a destination bean from GLDTL rows, narrowing the candidate
 * rows by the destination's own values. The constructor passes the bean classes, the clearing
 * property and the two codes to the base transfer action, then sets the action's name and security
 * control. The base class calls the setup methods for criteria, display transforms, value lists,
 * calculators and selection control. Each of those reads the shared "destinationBean" context
 * value. Each setup method that can fail logs the error and returns null instead of throwing.
 */
package com.solrolin.app.nrinn;

import com.bririren.beans.TrnFromGldtl;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.Calculator;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.LOVBean;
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

class TransferFromGldtlAction extends DefaultTransferAction {

    public TransferFromGldtlAction(View compoundView, Properties clientConfig) {
        // Static constants such as PROPERTY_CLR_CURR_OPEN_AMT are allowed here because they exist
        // before any instance does. The instance field bundle is not yet set at this point.
        super(compoundView, clientConfig, TrnFromGldtl.class, TrnFromGldtlDBT.class, PROPERTY_CLR_CURR_OPEN_AMT, "GLDTL", "NRINN");
        // Instance field initialisers run once super returns, so bundle is ready when postInit
        // reads it.
        postInit();

        // Cached for the control-account lookup and for the selection control, both of which need
        // it after construction.
        applicationHome = super.getApplicationHome();
    }

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        // Collects fixed filters first, then filters taken from the destination bean. Every item
        // is added to this one set and returned together.
        final Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();

        // filter that block flag is NO
        CriteriaItem blockFlgCriteriaItem = new CriteriaItem(PROPERTY_BLOCK_FLG, Character.class);
        blockFlgCriteriaItem.setKeyWord("=");
        blockFlgCriteriaItem.setValue(NO);
        preloadedCriteriaItems.add(blockFlgCriteriaItem);

        // filter that open amount is not zero
        CriteriaItem openAmtCriteriaItem = new CriteriaItem(PROPERTY_OPEN_AMT, BigDecimal.class);
        openAmtCriteriaItem.setKeyWord("<>");
        openAmtCriteriaItem.setValue(BigDecimal.ZERO);
        preloadedCriteriaItems.add(openAmtCriteriaItem);

        // filter that open flag is YES
        CriteriaItem openFlgCriteriaItem = new CriteriaItem(PROPERTY_OPEN_FLG, Character.class);
        openFlgCriteriaItem.setKeyWord("=");
        openFlgCriteriaItem.setValue(YES);
        preloadedCriteriaItems.add(openFlgCriteriaItem);

        // DOC_ID
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        // No value is set on this item or the three below it, so they carry only the LIKE operator
        // for docId, itemRef, payRef and remark.
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

        // ITEM_REF
        CriteriaItem itemRefCriteriaItem = new CriteriaItem("itemRef", String.class);
        itemRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(itemRefCriteriaItem);

        // PAY_REF
        CriteriaItem payRefCriteriaItem = new CriteriaItem("payRef", String.class);
        payRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(payRefCriteriaItem);

        // REMARK
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        // Any failure from here on, such as a missing property or a wrong cast, drops into the
        // catch block. The whole set is then discarded, fixed filters included, and null is
        // returned.
        try {
            // construct the criteria items by using values in destination bean
            final Object destinationBean = getContextValue("destinationBean");

            // read the CR_ACC_TYPE and TYPE of the destination
            final Character drAccType = (Character) PropertyUtils.getProperty(destinationBean, PROPERTY_CR_ACC_TYPE);
            // BeanUtils returns the property as a String, and appending "" turns a null into
            // "null". A null type therefore yields 'n', which matches no branch below. An empty
            // string makes charAt(0) throw, which ends in the null return.
            final Character type = (BeanUtils.getProperty(destinationBean, PROPERTY_TYPE) + "").charAt(0);

            // filter that CURR_ID = SRC
            final String currId = (String) PropertyUtils.getProperty(destinationBean, PROPERTY_CURR_ID);
            CriteriaItem currIdCriteriaItem = new CriteriaItem(PROPERTY_CURR_ID, String.class);
            currIdCriteriaItem.setKeyWord("=");
            currIdCriteriaItem.setValue(currId);
            preloadedCriteriaItems.add(currIdCriteriaItem);

            // filter that VOU_TYPE = SRC
            final String vouType = (String) PropertyUtils.getProperty(destinationBean, PROPERTY_VOU_TYPE);
            CriteriaItem vouTypeCriteriaItem = new CriteriaItem(PROPERTY_VOU_TYPE, String.class);
            vouTypeCriteriaItem.setKeyWord("=");
            vouTypeCriteriaItem.setValue(vouType);
            preloadedCriteriaItems.add(vouTypeCriteriaItem);

            // The value compared here was read from crAccType. A null fails every equals test and
            // falls through to the final else branch.
            if (characterC.equals(drAccType) || characterS.equals(drAccType)) {
                // Type 'E' excludes the debit account through contAcc, and type 'F' requires
                // contAcc to equal the credit GL account. Any other type adds no account filter in
                // this branch.
                if (characterE.equals(type)) {
                    final String drAccId = BeanUtils.getProperty(destinationBean, PROPERTY_DR_ACC_ID);
                    CriteriaItem conAccIdCriteriaItem = new CriteriaItem(PROPERTY_CONT_ACC, String.class);
                    conAccIdCriteriaItem.setKeyWord("<>");
                    conAccIdCriteriaItem.setValue(drAccId);
                    preloadedCriteriaItems.add(conAccIdCriteriaItem);
                } else if (characterF.equals(type)) {
                    final String crGlAccId = BeanUtils.getProperty(destinationBean, PROPERTY_CR_GL_ACC_ID);
                    CriteriaItem conAccIdCriteriaItem = new CriteriaItem(PROPERTY_CONT_ACC, String.class);
                    conAccIdCriteriaItem.setKeyWord("=");
                    conAccIdCriteriaItem.setValue(crGlAccId);
                    preloadedCriteriaItems.add(conAccIdCriteriaItem);
                }
            } else if (characterG.equals(drAccType) || characterE.equals(drAccType)) {
                // For account type 'G' or 'E' the rows are pinned to the credit GL account by
                // accId instead of contAcc.
                final String crGlAccId = BeanUtils.getProperty(destinationBean, PROPERTY_CR_GL_ACC_ID);
                CriteriaItem accIdCriteriaItem = new CriteriaItem(PROPERTY_ACC_ID, String.class);
                accIdCriteriaItem.setKeyWord("=");
                accIdCriteriaItem.setValue(crGlAccId);
                preloadedCriteriaItems.add(accIdCriteriaItem);

                // if src DRACCTYPE ='E' THEN INIT EMP_ID
                if (characterE.equals(drAccType)) {
                    final String crAccId = BeanUtils.getProperty(destinationBean, PROPERTY_CR_ACC_ID);
                    CriteriaItem empIdCriteriaItem = new CriteriaItem(PROPERTY_EMP_ID, String.class);
                    empIdCriteriaItem.setKeyWord("=");
                    empIdCriteriaItem.setValue(crAccId);
                    preloadedCriteriaItems.add(empIdCriteriaItem);
                }

                // if type =e then exclude the dr account
                if (characterE.equals(type)) {
                    // Combined with the filter above, for example crGlAccId "A" and drAccId "B",
                    // the result is accId = "A" and accId <> "B".
                    final String drAccId = BeanUtils.getProperty(destinationBean, PROPERTY_DR_ACC_ID);
                    CriteriaItem conAccIdCriteriaItem = new CriteriaItem(PROPERTY_ACC_ID, String.class);
                    conAccIdCriteriaItem.setKeyWord("<>");
                    conAccIdCriteriaItem.setValue(drAccId);
                    preloadedCriteriaItems.add(conAccIdCriteriaItem);
                }
            } else {
                // Any other account type filters on accId, using the same 'E' exclusion and 'F'
                // equality rules as the first branch.
                if (characterE.equals(type)) {
                    final String drAccId = BeanUtils.getProperty(destinationBean, PROPERTY_DR_ACC_ID);
                    CriteriaItem conAccIdCriteriaItem = new CriteriaItem(PROPERTY_ACC_ID, String.class);
                    conAccIdCriteriaItem.setKeyWord("<>");
                    conAccIdCriteriaItem.setValue(drAccId);
                    preloadedCriteriaItems.add(conAccIdCriteriaItem);
                } else if (characterF.equals(type)) {
                    final String crGlAccId = BeanUtils.getProperty(destinationBean, PROPERTY_CR_GL_ACC_ID);
                    CriteriaItem conAccIdCriteriaItem = new CriteriaItem(PROPERTY_ACC_ID, String.class);
                    conAccIdCriteriaItem.setKeyWord("=");
                    conAccIdCriteriaItem.setValue(crGlAccId);
                    preloadedCriteriaItems.add(conAccIdCriteriaItem);
                }
            }

            // If CR_GL_ACC_ID IS CONTROL ACCOUNT THEN INIT CORRESPOING CONT_ACC
            final String crGlAccId = BeanUtils.getProperty(destinationBean, PROPERTY_CR_GL_ACC_ID);
            // A null or empty credit GL account skips the database lookup entirely.
            if (crGlAccId != null && crGlAccId.length() != 0) {
                // Matches only when the account exists in the current organisation and has its
                // control-account flag set to 'Y'. Both values are bound as parameters.
                Accmas accmas = EpbApplicationUtility.getSingleEntityBeanResult(Accmas.class, "SELECT * FROM ACCMAS " + "WHERE ACC_ID = ? " + "AND ORG_ID = ? " + "AND CTL_ACC_FLG = " + "'Y'", java.util.Arrays.asList(crGlAccId, applicationHome.getOrgId()));
                // No matching control account means no contAcc filter from this step.
                if (accmas != null) {
                    CriteriaItem conAccIdCriteriaItem = new CriteriaItem(PROPERTY_CONT_ACC, String.class);
                    conAccIdCriteriaItem.setKeyWord("=");
                    conAccIdCriteriaItem.setValue(crGlAccId);
                    preloadedCriteriaItems.add(conAccIdCriteriaItem);
                }
            }

            return preloadedCriteriaItems;
        } catch (Throwable throwable) {
            LOG.error("error setting up", throwable);
            return null;
        }
    }

    @Override
    public List<TransformSupport> setupTransformSupports() {
        // Display transforms for flag columns and name lookups, handed to the base class in this
        // order.
        final List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        customizeTransformSupports.add(SystemConstantMarks.Vouline_AccType());
        customizeTransformSupports.add(SystemConstantMarks._TaxFlg());
        customizeTransformSupports.add(SystemConstantMarks._OpenFlg());
        customizeTransformSupports.add(SystemConstantMarks._SrcFlg());
        customizeTransformSupports.add(SystemConstantMarks._BlockFlg());
        customizeTransformSupports.add(SystemConstantMarks._StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks._BudgetFlg());
        customizeTransformSupports.add(SystemConstantMarks._SysFlg());
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.Voutype_Name());
        customizeTransformSupports.add(PQMarks.Projmas_Name());
        customizeTransformSupports.add(PQMarks.EpDept_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name());
        customizeTransformSupports.add(PQMarks.Acccustsupp_AccName());
        customizeTransformSupports.add(PQMarks.Paytype_Name());
        customizeTransformSupports.add(PQMarks.Csmas_Name());
        customizeTransformSupports.add(PQMarks.EpTerm_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.Costmas_Description());
        return customizeTransformSupports;
    }

    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        // Keys are property names such as currId and accId. Each one maps to the list-of-values
        // bean offered for that field.
        final Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("locId", LOVBeanMarks.LOC());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
        customizeLOVBeans.put("vouType", LOVBeanMarks.VOUTYPE());
        customizeLOVBeans.put("currId", LOVBeanMarks.CURR());
        customizeLOVBeans.put("accId", LOVBeanMarks.ACCCUSTSUPP());
        customizeLOVBeans.put("payId", LOVBeanMarks.PAYTYPE());
        customizeLOVBeans.put("csId", LOVBeanMarks.CSMAS());
        customizeLOVBeans.put("termId", LOVBeanMarks.TERM());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("refId", LOVBeanMarks.EXPDISTMAS());
        customizeLOVBeans.put("anaId1", LOVBeanMarks.GLANAID01());
        customizeLOVBeans.put("anaId2", LOVBeanMarks.GLANAID02());
        customizeLOVBeans.put("anaId3", LOVBeanMarks.GLANAID03());
        customizeLOVBeans.put("anaId4", LOVBeanMarks.GLANAID04());
        customizeLOVBeans.put("anaId5", LOVBeanMarks.GLANAID05());
        customizeLOVBeans.put("anaId6", LOVBeanMarks.GLANAID06());
        customizeLOVBeans.put("anaId7", LOVBeanMarks.GLANAID07());
        customizeLOVBeans.put("anaId8", LOVBeanMarks.GLANAID08());
        customizeLOVBeans.put("anaId9", LOVBeanMarks.GLANAID09());
        customizeLOVBeans.put("anaId10", LOVBeanMarks.GLANAID10());
        customizeLOVBeans.put("costId", LOVBeanMarks.COSTMAS());
        customizeLOVBeans.put("taxId", LOVBeanMarks.TAX());
        return customizeLOVBeans;
    }

    @Override
    public List<Calculator> setupCalculators() {
        try {
            // The same destination bean used for the criteria. Its amounts become the fixed
            // targets of the calculators below.
            final Object destinationBean = getContextValue("destinationBean");
            // currAmt and homeAmt are read once here. BigDecimal is immutable, so the calculators
            // keep these values even if the bean changes later.
            final BigDecimal currAmt = (BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_CURR_AMT);
            final BigDecimal homeAmt = (BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_HOME_AMT);
            final List<Calculator> calculators = new ArrayList<Calculator>();

            // Debit and credit calculators for the four clearing amounts: current and home, open
            // and source.
            calculators.add(CalculatorMarks.Dr_Cr_ClrCurrOpenAmt());
            calculators.add(CalculatorMarks.Dr_Cr_ClrOpenAmt());
            calculators.add(CalculatorMarks.Dr_Cr_ClrCurrSrcAmt());
            calculators.add(CalculatorMarks.Dr_Cr_ClrSrcAmt());

            // Each labelled calculator takes its caption from the bundle, so a missing key throws
            // and the method returns null.
            calculators.add(CalculatorMarks.FixedValueCalculator(currAmt, "docCurrAmt", "clrCurrOpenAmt", bundle.getString("CALCULATOR_CURR_AMT")));
            calculators.add(CalculatorMarks.FixedValueCalculator(homeAmt, "docHomeAmt", "clrOpenAmt", bundle.getString("CALCULATOR_HOME_AMT")));

            // The balance calculator gets its own new Dr_Cr_ClrCurrOpenAmt instance rather than
            // the one added to the list above.
            calculators.add(CalculatorMarks.BalanceCalculator(currAmt, "currBal", "clrCurrOpenAmt", bundle.getString("CALCULATOR_CURR_BAL"), CalculatorMarks.Dr_Cr_ClrCurrOpenAmt()));

            return calculators;
        } catch (Throwable throwable) {
            // As in the other setup methods, a null return replaces the calculator list when
            // anything fails.
            LOG.error("error calculting", throwable);
            return null;
        }
    }

    @Override
    public SelectionControl setupSelectionControl() {
        try {
            final Object destinationBean = getContextValue("destinationBean");
            // The destination's recKey is cast straight to BigDecimal. A property of another type
            // fails the cast and leads to the null return.
            final BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_REC_KEY);

            // The selection control is built from the cached applicationHome and the destination's
            // record key.
            return new TransferFromArdtlSelectionControl(applicationHome, recKey);
        } catch (Throwable throwable) {
            LOG.error("error setting up selection control", throwable);
            return null;
        }
    }


    private void postInit() {
        // The visible action name comes from the ACTION_TRANSFER_FROM_GLDTL bundle key.
        putValue(NAME, bundle.getString("ACTION_TRANSFER_FROM_GLDTL"));
        // A default security control is installed on every instance. Nothing is configured on it
        // here.
        final DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }

    @Override
    public boolean furtherCheckEnabled(Object bean) {
        try {
            // Adds no check of its own beyond the base class.
            final boolean pass = super.furtherCheckEnabled(bean);
            return pass;
        } catch (Throwable throwable) {
            LOG.error("error checking enabled", throwable);
            return false;
        }
    }
    private static final Log LOG = LogFactory.getLog(TransferFromGldtlAction.class);
    /**
     * Loaded per instance from the "nrinn" bundle using the application's bundle control. Setup
     * methods and postInit read captions and the action name from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("nrinn", BundleControl.getAppBundleControl());
    private final static String PROPERTY_CURR_AMT = "currAmt";
    private final static String PROPERTY_HOME_AMT = "homeAmt";
    private final static String PROPERTY_OPEN_AMT = "openAmt";
    /**
     * The clearing amount property passed to the base class in the constructor.
     */
    private final static String PROPERTY_CLR_CURR_OPEN_AMT = "clrCurrOpenAmt";
    private final static String PROPERTY_BLOCK_FLG = "blockFlg";
    private final static String PROPERTY_CURR_ID = "currId";
    private final static String PROPERTY_CR_ACC_TYPE = "crAccType";
    private final static String PROPERTY_TYPE = "type";
    private final static String PROPERTY_CR_ACC_ID = "crAccId";
    private final static String PROPERTY_DR_ACC_ID = "drAccId";
    private final static String PROPERTY_CR_GL_ACC_ID = "crGlAccId";
    private final static String PROPERTY_CONT_ACC = "contAcc";
    private final static String PROPERTY_ACC_ID = "accId";
    private final static String PROPERTY_EMP_ID = "empId";
    private final static String PROPERTY_OPEN_FLG = "openFlg";
    private final static String PROPERTY_VOU_TYPE = "vouType";
    private final static String PROPERTY_REC_KEY = "recKey";
    /**
     * Built with new Character, but every comparison uses equals, so boxed values read from bean
     * properties still match.
     */
    private final static Character YES = new Character('Y');
    private final static Character NO = new Character('N');
    private final static Character characterC = new Character('C');
    private final static Character characterS = new Character('S');
    private final static Character characterG = new Character('G');
    private final static Character characterE = new Character('E');
    private final static Character characterF = new Character('F');
    /**
     * Assigned once in the constructor after postInit. It supplies the organisation id for the
     * account lookup and is passed to the selection control.
     */
    private final ApplicationHome applicationHome;
}
