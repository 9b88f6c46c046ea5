/*
 * Configures a transfer action that pulls open general-ledger detail lines into a destination
 * bean, building on DefaultTransferAction by overriding its setup hooks. The constructor hands the
 * superclass the bean and DBT classes, the clrCurrOpenAmt property, "GLDTL" and "NPOUTN", then
 * postInit sets the action's label and security control. Several setup methods read the bean
 * stored under the context key "destinationBean" and turn its currency, voucher type, account type
 * and account ids into query criteria, fixed-value calculators and a selection control. Each
 * method that can fail logs the error and returns null, or false for the enable check.
 */
package com.solrolin.app.npoutn;

import com.solrolin.app.nrinn.TrnFromGldtlDBT;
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

import javax.swing.Action;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Package-private, so it is only created from within this package.
 */
class TransferFromGldtlAction extends DefaultTransferAction {

    private static final Log LOG = LogFactory.getLog(TransferFromGldtlAction.class);
    /**
     * The label and calculator captions come from this bundle; a missing key throws
     * MissingResourceException, and in setupCalculators that is caught and turns the whole
     * calculator list into null.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("npoutn", BundleControl.getAppBundleControl());
    /**
     * Property names are looked up by reflection through PropertyUtils and BeanUtils, so each must
     * match a getter on the destination bean or a searched column exactly.
     */
    private static final String PROPERTY_ORG_ID = "orgId";
    private static final String PROPERTY_CURR_AMT = "currAmt";
    private static final String PROPERTY_HOME_AMT = "homeAmt";
    private static final String PROPERTY_CURR_RATE = "currRate";
    private static final String PROPERTY_CURR_OPEN_AMT = "currOpenAmt";
    private static final String PROPERTY_OPEN_AMT = "openAmt";
    private static final String PROPERTY_CLR_CURR_OPEN_AMT = "clrCurrOpenAmt";
    private static final String PROPERTY_CLR_SRC_AMT = "clrSrcAmt";
    private static final String PROPERTY_CLR_CURR_SRC_AMT = "clrCurrSrcAmt";
    private static final String PROPERTY_CLR_OPEN_AMT = "clrOpenAmt";
    private static final String PROPERTY_BLOCK_FLG = "blockFlg";
    private static final String PROPERTY_CR = "cr";
    private static final String PROPERTY_DR = "dr";
    private static final String PROPERTY_DR_ACC_TYPE = "drAccType";
    private static final String PROPERTY_DR_ACC_ID = "drAccId";
    private static final String PROPERTY_CURR_ID = "currId";
    private static final String PROPERTY_OPEN_FLG = "openFlg";
    private static final String PROPERTY_TYPE = "type";
    private static final String PROPERTY_CR_ACC_ID = "crAccId";
    private static final String PROPERTY_DR_GL_ACC_ID = "drGlAccId";
    private static final String PROPERTY_CONT_ACC = "contAcc";
    private static final String PROPERTY_ACC_ID = "accId";
    private static final String PROPERTY_EMP_ID = "empId";
    private static final String PROPERTY_VOU_TYPE = "vouType";
    private static final String PROPERTY_REC_KEY = "recKey";

    /**
     * These are compared with equals, so they match any Character of the same value read from the
     * bean, not just these instances.
     */
    private static final Character YES = new Character('Y');
    private static final Character NO = new Character('N');
    private static final Character characterC = new Character('C');
    private static final Character characterS = new Character('S');
    private static final Character characterG = new Character('G');
    private static final Character characterE = new Character('E');
    private static final Character characterF = new Character('F');
    
    private BigDecimal totalClrCurrOpenAmt = BigDecimal.ZERO;
    
    /**
     * Assigned after the superclass constructor returns; setupSelectionControl reads this field.
     */
    private final ApplicationHome applicationHome = super.getApplicationHome();


    /**
     * Builds the filter for the source lines: only unblocked rows (blockFlg = N) that are open
     * (openFlg = Y) with a nonzero openAmt, in the destination's currency and voucher type, plus
     * account filters chosen from the destination's drAccType and type.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome applicationHome = super.getApplicationHome();
        Set<CriteriaItem> cis = new HashSet();
        CriteriaItem ci;

        //blockFlg
        ci = new CriteriaItem(PROPERTY_BLOCK_FLG, Character.class);
        ci.setKeyWord("=");
        ci.setValue(NO);
        cis.add(ci);

        //openAmt
        ci = new CriteriaItem(PROPERTY_OPEN_AMT, BigDecimal.class);
        ci.setKeyWord("<>");
        ci.setValue(BigDecimal.ZERO);
        cis.add(ci);

        //openFlg
        ci = new CriteriaItem(PROPERTY_OPEN_FLG, Character.class);
        ci.setKeyWord("=");
        ci.setValue(YES);
        cis.add(ci);

        //docId
        ci = new CriteriaItem("docId", String.class);
        ci.setKeyWord(" LIKE ");
        cis.add(ci);

        //description
        ci = new CriteriaItem("description", String.class);
        ci.setKeyWord(" LIKE ");
        cis.add(ci);

        //itemRef
        ci = new CriteriaItem("itemRef", String.class);
        ci.setKeyWord(" LIKE ");
        cis.add(ci);

        //payRef
        ci = new CriteriaItem("payRef", String.class);
        ci.setKeyWord(" LIKE ");
        cis.add(ci);

        //remark
        ci = new CriteriaItem("remark", String.class);
        ci.setKeyWord(" LIKE ");
        cis.add(ci);

        try {
            Object destinationBean = getContextValue("destinationBean");
            //drAccType
            Character drAccType = (Character) PropertyUtils.getProperty(destinationBean, PROPERTY_DR_ACC_TYPE);
            // BeanUtils returns the property as a String, and concatenating "" turns a null into
            // "null", so a null type becomes 'n' and matches no branch below; an empty string
            // makes charAt(0) throw and the method returns null.
            Character type = (BeanUtils.getProperty(destinationBean, PROPERTY_TYPE)+"").charAt(0);

            //currId
            String currId = (String) PropertyUtils.getProperty(destinationBean, PROPERTY_CURR_ID);
            // PropertyUtils returns the raw property, so these casts fail if the bean holds
            // another type, which also ends in the catch block.
            ci = new CriteriaItem(PROPERTY_CURR_ID, String.class);
            ci.setKeyWord("=");
            ci.setValue(currId);
            cis.add(ci);

            //vouType
            String vouType = (String) PropertyUtils.getProperty(destinationBean, PROPERTY_VOU_TYPE);
            ci = new CriteriaItem(PROPERTY_VOU_TYPE, String.class);
            ci.setKeyWord("=");
            ci.setValue(vouType);
            cis.add(ci);

            // For drAccType C or S the filter is on contAcc. Example: drAccType 'C', type 'E',
            // crAccId "A1" gives contAcc <> "A1"; type 'F' with drGlAccId "G9" gives contAcc =
            // "G9"; any other type adds nothing here.
            if (characterC.equals(drAccType) || characterS.equals(drAccType)) {
                if (characterE.equals(type)) {
                    String crAccId = BeanUtils.getProperty(destinationBean, PROPERTY_CR_ACC_ID);
                    ci = new CriteriaItem(PROPERTY_CONT_ACC, String.class);
                    ci.setKeyWord("<>");
                    ci.setValue(crAccId);
                    cis.add(ci);
                } else if (characterF.equals(type)) {
                    String drGlAccId = BeanUtils.getProperty(destinationBean, PROPERTY_DR_GL_ACC_ID);
                    ci = new CriteriaItem(PROPERTY_CONT_ACC, String.class);
                    ci.setKeyWord("=");
                    ci.setValue(drGlAccId);
                    cis.add(ci);
                }
            } else if (characterE.equals(drAccType) || characterG.equals(drAccType)) {
                String drGlAccId = BeanUtils.getProperty(destinationBean, PROPERTY_DR_GL_ACC_ID);
                ci = new CriteriaItem(PROPERTY_ACC_ID, String.class);
                ci.setKeyWord("=");
                ci.setValue(drGlAccId);
                cis.add(ci);

                // Only for E is the search further narrowed to the employee held in drAccId.
                if (characterE.equals(drAccType)) {
                    //employee control
                    String drAccId = BeanUtils.getProperty(destinationBean, PROPERTY_DR_ACC_ID);
                    ci = new CriteriaItem(PROPERTY_EMP_ID, String.class);
                    ci.setKeyWord("=");
                    ci.setValue(drAccId);
                    cis.add(ci);
                }
                // With type E a second accId item is added that excludes the credit account, next
                // to the equality item above.
                if (characterE.equals(type)) {
                    String crAccId = BeanUtils.getProperty(destinationBean, PROPERTY_CR_ACC_ID);
                    ci = new CriteriaItem(PROPERTY_ACC_ID, String.class);
                    ci.setKeyWord("<>");
                    ci.setValue(crAccId);
                    cis.add(ci);
                }
            } else {
                if (characterE.equals(type)) {
                    String crAccId = BeanUtils.getProperty(destinationBean, PROPERTY_CR_ACC_ID);
                    ci = new CriteriaItem(PROPERTY_ACC_ID, String.class);
                    ci.setKeyWord("<>");
                    ci.setValue(crAccId);
                    cis.add(ci);
                } else if (characterF.equals(type)) {
                    String drGlAccId = BeanUtils.getProperty(destinationBean, PROPERTY_DR_GL_ACC_ID);
                    ci = new CriteriaItem(PROPERTY_ACC_ID, String.class);
                    ci.setKeyWord("=");
                    ci.setValue(drGlAccId);
                    cis.add(ci);
                }
            }

            //drGlAccId
            String drGlAccId = BeanUtils.getProperty(destinationBean, PROPERTY_DR_GL_ACC_ID);
            // A null or empty drGlAccId skips the database lookup entirely.
            if (drGlAccId != null && drGlAccId.length() != 0) {
                // Looks up whether drGlAccId is a control account (CTL_ACC_FLG = 'Y') in the
                // current organisation; it is added as a contAcc match only when such a row
                // exists, even if a branch above already filtered on it.
                Accmas accmas = EpbApplicationUtility.getSingleEntityBeanResult(Accmas.class, 
                        "SELECT * FROM ACCMAS WHERE ACC_ID = ? AND ORG_ID = ? AND CTL_ACC_FLG = 'Y'",
                        Arrays.asList(drGlAccId, applicationHome.getOrgId()));
                    if (accmas != null) {
                        ci = new CriteriaItem(PROPERTY_CONT_ACC, String.class);
                        ci.setKeyWord("=");
                        ci.setValue(drGlAccId);
                        cis.add(ci);
                    }
            }

            return cis;
        } catch (Throwable t) {
            LOG.error("error setting up", t);
            return null;
        }
    }

    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> tss = new ArrayList();
        tss.add(SystemConstantMarks._OpenFlg());
        tss.add(SystemConstantMarks._SrcFlg());
        tss.add(SystemConstantMarks._BlockFlg());
        tss.add(SystemConstantMarks._SysFlg());
        tss.add(SystemConstantMarks._BudgetFlg());
        tss.add(SystemConstantMarks.Enqdoc_StatusFlg());
        tss.add(PQMarks.EpLoc_Name());
        tss.add(PQMarks.Voutype_Name());
        tss.add(PQMarks.Projmas_Name());
        tss.add(PQMarks.EpDept_Name());
        tss.add(PQMarks.EpEmp_Name());
        tss.add(PQMarks.Acccustsupp_AccName());
        tss.add(PQMarks.Csmas_Name());
        tss.add(PQMarks.EpOrg_Name());
        tss.add(PQMarks.Costmas_Description());
        tss.add(PQMarks.Paytype_Name());
        tss.add(PQMarks.EpTerm_Name());
        return tss;
    }

    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> lbs = new HashMap();
        lbs.put("locId", LOVBeanMarks.LOC());
        lbs.put("orgId", LOVBeanMarks.ORGSELF());
        lbs.put("accId", LOVBeanMarks.ACCCUSTSUPP());
        lbs.put("projId", LOVBeanMarks.PROJMAS());
        lbs.put("deptId", LOVBeanMarks.DEPT());
        lbs.put("empId", LOVBeanMarks.EMP());
        lbs.put("vouType", LOVBeanMarks.VOUTYPE());
        lbs.put("currId", LOVBeanMarks.CURR());
        lbs.put("csId", LOVBeanMarks.CSMAS());
        lbs.put("anaId1", LOVBeanMarks.GLANAID01());
        lbs.put("anaId2", LOVBeanMarks.GLANAID02());
        lbs.put("anaId3", LOVBeanMarks.GLANAID03());
        lbs.put("anaId4", LOVBeanMarks.GLANAID04());
        lbs.put("anaId5", LOVBeanMarks.GLANAID05());
        lbs.put("anaId6", LOVBeanMarks.GLANAID06());
        lbs.put("anaId7", LOVBeanMarks.GLANAID07());
        lbs.put("anaId8", LOVBeanMarks.GLANAID08());
        lbs.put("anaId9", LOVBeanMarks.GLANAID09());
        lbs.put("anaId10", LOVBeanMarks.GLANAID10());
        lbs.put("costId", LOVBeanMarks.COSTMAS());
        lbs.put("payId", LOVBeanMarks.PAYTYPE());
        lbs.put("refId", LOVBeanMarks.EXPDISTMAS());
        lbs.put("taxId", LOVBeanMarks.TAX());
        lbs.put("termId", LOVBeanMarks.TERM());
        return lbs;
    }

    @Override
    public List<Calculator> setupCalculators() {
        try {
            Object destinationBean = this.getContextValue("destinationBean");
            // The amounts are read once when the calculators are built; BigDecimal is immutable,
            // so later edits to the destination are not picked up by these calculators.
            BigDecimal currAmt = (BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_CURR_AMT);
            BigDecimal homeAmt = (BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_HOME_AMT);

            List<Calculator> calculators = new ArrayList();
            calculators.add(CalculatorMarks.Cr_Dr_ClrCurrOpenAmt());
            calculators.add(CalculatorMarks.Cr_Dr_ClrOpenAmt());
            calculators.add(CalculatorMarks.Cr_Dr_ClrCurrSrcAmt());
            calculators.add(CalculatorMarks.Cr_Dr_ClrSrcAmt());

            
            calculators.add(CalculatorMarks.FixedValueCalculator(currAmt, "docCurrAmt", PROPERTY_CLR_CURR_OPEN_AMT, bundle.getString("CALCULATOR_CURR_AMT")));
            calculators.add(CalculatorMarks.FixedValueCalculator(homeAmt, "docHomeAmt", PROPERTY_CLR_OPEN_AMT, bundle.getString("CALCULATOR_HOME_AMT")));
            calculators.add(CalculatorMarks.BalanceCalculator(currAmt, "currBal", PROPERTY_CLR_CURR_OPEN_AMT, bundle.getString("CALCULATOR_CURR_BAL"), CalculatorMarks.Cr_Dr_ClrCurrOpenAmt()));
            return calculators;
        } catch (Throwable t) {
            LOG.error("error calculting", t);
            return null;
        }
    }

    @Override
    public SelectionControl setupSelectionControl() {
        try {
            Object destinationBean = this.getContextValue("destinationBean");
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_REC_KEY);
            return new TransferFromApdtlSelectionControl(applicationHome, recKey);
        } catch (Throwable t) {
            LOG.error("error setting up selection control", t);
            return null;
        }
    }

    /**
     * Runs from the constructor after the superclass constructor, when the bundle field is already
     * initialised, so the label lookup can use it.
     */
    private void postInit() {
        // Action.NAME is the standard Swing key for the text shown on buttons and menu items bound
        // to this action.
        this.putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_GLDTL"));

        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }

    /**
     * The fifth argument names clrCurrOpenAmt, and "GLDTL" and "NPOUTN" are passed as given to the
     * superclass.
     */
    public TransferFromGldtlAction(View compoundView, Properties cfg) {
        super(compoundView, cfg, TrnFromGldtl.class, TrnFromGldtlDBT.class, PROPERTY_CLR_CURR_OPEN_AMT, "GLDTL","NPOUTN");
        postInit();
    }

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

    private static String autoOffSetting = "N";

}
