/*
 * Configures a transfer action that lets the user pick open source rows and clear them against the
 * bean found under the context key "destinationBean". The constructor hands the base class the
 * source bean classes, the clearing property clrCurrOpenAmt and two code strings, then sets the
 * action name and security control, then captures the application home. The setup methods build
 * what the base class works with: query criteria derived from the destination bean's account type,
 * type, currency and voucher type, plus display transforms, value lists, a selection control,
 * amount calculators and sign renderers. The setup methods that read the destination bean log any
 * failure and return null.
 */
package com.solrolin.app.nrinn;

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

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class TransferFromArdtlAction extends DefaultTransferAction {

    private static final Log LOG = LogFactory.getLog(TransferFromArdtlAction.class);
    /**
     * Bean property names resolved by reflection through PropertyUtils and BeanUtils, so a
     * misspelt name fails only at run time, where the catch blocks turn it into a null result.
     */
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
    /**
     * Flag values compared against blockFlg and openFlg in the fixed criteria.
     */
    private static final Character YES = new Character('Y');
    private static final Character NO = new Character('N');
    /**
     * Codes matched with equals against the destination bean's account type and type, so a null
     * value from the bean matches none of them.
     */
    private static final Character characterC = new Character('C');
    private static final Character characterS = new Character('S');
    private static final Character characterG = new Character('G');
    private static final Character characterE = new Character('E');
    private static final Character characterF = new Character('F');

    protected boolean allowAutoQuery() {
        return true;
    }
    /**
     * Loaded once per instance through the application's bundle control; a missing key throws at
     * getString, which escapes the constructor from postInit but is caught in setupCalculators.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("nrinn", BundleControl.getAppBundleControl());

    /**
     * Sets the action's display name from the bundle and gives the base class a default transfer
     * security control; it reads no instance state, so it can run before applicationHome is
     * assigned.
     */
    private void postInit() {
        this.putValue(NAME, bundle.getString("ACTION_TRANSFER_FROM_ARDTL"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }
    /**
     * Taken from the base class once construction is done; supplies the org id for the
     * control-account lookup and is handed to the selection control.
     */
    private final ApplicationHome applicationHome;

    public TransferFromArdtlAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig , TrnFromArdtl.class, TrnFromArdtlDBT.class,
                PROPERTY_CLR_CURR_OPEN_AMT,
                "ARAPDTL",
                "NRINN");
        postInit();
        applicationHome = super.getApplicationHome();
    }

    /**
     * Builds the source query filters in three layers: fixed filters (not blocked, open amount not
     * zero, open flag Y), four LIKE filters left without a value, then filters taken from the
     * destination bean. Any exception, such as a wrong property type or a failed lookup, is logged
     * and null is returned instead of a partial set.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        try {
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

            // These text filters carry only their operator here, so they add no restriction until
            // a value is given.
            CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
            docIdCriteriaItem.setKeyWord(" LIKE ");
            //No Default Value
            preloadedCriteriaItems.add(docIdCriteriaItem);

            CriteriaItem itemRefCriteriaItem = new CriteriaItem("itemRef", String.class);
            itemRefCriteriaItem.setKeyWord(" LIKE ");
            //No Default Value
            preloadedCriteriaItems.add(itemRefCriteriaItem);

            CriteriaItem payRefCriteriaItem = new CriteriaItem("payRef", String.class);
            payRefCriteriaItem.setKeyWord(" LIKE ");
            //No Default Value
            preloadedCriteriaItems.add(payRefCriteriaItem);

            CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
            remarkCriteriaItem.setKeyWord(" LIKE ");
            //No Default Value
            preloadedCriteriaItems.add(remarkCriteriaItem);

            //Setup Preload Criteria

            Object destinationBean = getContextValue("destinationBean");
            // The crAccType value of the destination bean becomes the required accType of source
            // rows; a non-Character value throws ClassCastException and the method returns null.
            Character drAccType = (Character) PropertyUtils.getProperty(destinationBean, PROPERTY_CR_ACC_TYPE);
            // BeanUtils returns a String; appending "" turns a null type into "null", whose first
            // character 'n' matches neither E nor F, while an empty string throws
            // StringIndexOutOfBoundsException and the method returns null.
            Character type = (BeanUtils.getProperty(destinationBean, PROPERTY_TYPE)+"").charAt(0);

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
            // Picks the column for the account filter below: C or S use contAcc, G or E set it to
            // null because their filters are added inside that branch, and every other value, null
            // included, uses accId.
            String contAccColname=PROPERTY_CONT_ACC;
            String contAccId=null;
            if (characterC.equals(drAccType)||characterS.equals(drAccType)){
                contAccColname=PROPERTY_CONT_ACC;
            }else if (characterG.equals(drAccType)||characterE.equals(drAccType)) {
                contAccColname=null;
                contAccId = BeanUtils.getProperty(destinationBean, PROPERTY_CR_GL_ACC_ID);

                CriteriaItem accIdCriteriaItem = new CriteriaItem(PROPERTY_ACC_ID, String.class);
                accIdCriteriaItem.setKeyWord("=");
                accIdCriteriaItem.setValue(contAccId);
                preloadedCriteriaItems.add(accIdCriteriaItem);
              if (characterE.equals(drAccType)) {                
                      contAccId = BeanUtils.getProperty(destinationBean, PROPERTY_CR_ACC_ID);
                      CriteriaItem empIdCriteriaItem = new CriteriaItem(PROPERTY_EMP_ID, String.class);
                      empIdCriteriaItem.setKeyWord("=");
                      empIdCriteriaItem.setValue(contAccId);
                      preloadedCriteriaItems.add(empIdCriteriaItem);                    
                }if (characterE.equals(type)){
                  contAccId = BeanUtils.getProperty(destinationBean, PROPERTY_DR_ACC_ID);
                  CriteriaItem conAccIdCriteriaItem = new CriteriaItem(PROPERTY_ACC_ID, String.class);
                  conAccIdCriteriaItem.setKeyWord("<>");
                  conAccIdCriteriaItem.setValue(contAccId);
                  preloadedCriteriaItems.add(conAccIdCriteriaItem);    
                }
            }else{
                contAccColname=PROPERTY_ACC_ID;
            }
            // G and E account types have already added their account criteria
            if (contAccColname != null) {
             // Type E excludes rows whose chosen column equals drAccId, type F requires it to
             // equal crGlAccId, and any other type adds no account filter. For example, crAccType
             // C, type F and crGlAccId "X" give contAcc = "X".
             if (characterE.equals(type)){
                 contAccId = BeanUtils.getProperty(destinationBean, PROPERTY_DR_ACC_ID);
                 CriteriaItem conAccIdCriteriaItem = new CriteriaItem(contAccColname, String.class);
                 conAccIdCriteriaItem.setKeyWord("<>");
                 conAccIdCriteriaItem.setValue(contAccId);
                 preloadedCriteriaItems.add(conAccIdCriteriaItem); 
             }else if (characterF.equals(type)){
                 contAccId = BeanUtils.getProperty(destinationBean, PROPERTY_CR_GL_ACC_ID);
                  CriteriaItem conAccIdCriteriaItem = new CriteriaItem(contAccColname, String.class);
                  conAccIdCriteriaItem.setKeyWord("=");
                  conAccIdCriteriaItem.setValue(contAccId);
                  preloadedCriteriaItems.add(conAccIdCriteriaItem);                 
             }
            }
                      
            //GL ACC OVERRIDE           
            contAccId = BeanUtils.getProperty(destinationBean, PROPERTY_CR_GL_ACC_ID);
            if (contAccId != null && contAccId.length() != 0) {
                // Parameters are bound positionally: the account id first, then the org id from
                // the application home.
                Accmas accmas = EpbApplicationUtility.getSingleEntityBeanResult(Accmas.class,
                        "SELECT * FROM ACCMAS WHERE ACC_ID = ? AND ORG_ID = ? AND CTL_ACC_FLG = 'Y'",
                        Arrays.asList(new Object[]{contAccId, applicationHome.getOrgId()}));
                if (accmas != null) {
                    CriteriaItem conAccIdCriteriaItem = new CriteriaItem(PROPERTY_CONT_ACC, String.class);
                    conAccIdCriteriaItem.setKeyWord("=");
                    conAccIdCriteriaItem.setValue(contAccId);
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
     * Returns a new list on each call: system constant marks first, then the name lookup marks, in
     * the order added.
     */
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        //System Constant Mark
        customizeTransformSupports.add(SystemConstantMarks.Vouline_AccType());
        customizeTransformSupports.add(SystemConstantMarks._TaxFlg());
        customizeTransformSupports.add(SystemConstantMarks._OpenFlg());
        customizeTransformSupports.add(SystemConstantMarks._SrcFlg());
        customizeTransformSupports.add(SystemConstantMarks._BlockFlg());
        customizeTransformSupports.add(SystemConstantMarks._SysFlg());
        customizeTransformSupports.add(SystemConstantMarks._StatusFlg());
        //Preloaded PQMarks
        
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
     * Keys are source bean property names, including the same accId, empId, contAcc, currId and
     * vouType used by the criteria.
     */
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();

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
     * Ties the selection control to the destination bean's recKey; a read failure or a
     * non-BigDecimal value is logged and null is returned.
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
     * Reads the destination bean's currency and home amounts once, then builds the mark
     * calculators, two fixed-value calculators, and a balance calculator that starts from currAmt
     * and works on clrCurrOpenAmt through its own Dr_Cr_ClrCurrOpenAmt instance.
     */
    public List<Calculator> setupCalculators() {
        try {
            Object destinationBean = getContextValue("destinationBean");
            BigDecimal currAmt = (BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_CURR_AMT);
            BigDecimal homeAmt = (BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_HOME_AMT);

            List<Calculator> calculators = new ArrayList<Calculator>();
            //mark calculator
            calculators.add(CalculatorMarks.Dr_Cr_ClrCurrOpenAmt());
            calculators.add(CalculatorMarks.Dr_Cr_ClrOpenAmt());
            calculators.add(CalculatorMarks.Dr_Cr_ClrCurrSrcAmt());
            calculators.add(CalculatorMarks.Dr_Cr_ClrSrcAmt());


            //fixed value calcultor
            calculators.add(CalculatorMarks.FixedValueCalculator(currAmt, "docCurrAmt",
                    "clrCurrOpenAmt", bundle.getString("CALCULATOR_CURR_AMT")));
            calculators.add(CalculatorMarks.FixedValueCalculator(homeAmt, "docHomeAmt",
                    "clrOpenAmt", bundle.getString("CALCULATOR_HOME_AMT")));

            //balance calculator
            calculators.add(CalculatorMarks.BalanceCalculator(currAmt, "currBal", PROPERTY_CLR_CURR_OPEN_AMT, bundle.getString("CALCULATOR_CURR_BAL"), CalculatorMarks.Dr_Cr_ClrCurrOpenAmt()));


            return calculators;
        } catch (Throwable throwable) {
            LOG.error("error calculting", throwable);
        }
        // Reached only after a caught failure, so callers get null rather than a partial
        // calculator list.
        return null;
    }

    /**
     * Both open amount columns get the accounting sign renderer, keyed by the property each one
     * renders.
     */
    public Map<String, RendererDelegate> setupRendererDelegates() {
        Map<String, RendererDelegate> rendererDelegates = new HashMap<String, RendererDelegate>();
        rendererDelegates.put("openAmt",new AccountingSignRendererDelegate("openAmt"));
        rendererDelegates.put("currOpenAmt",new AccountingSignRendererDelegate("currOpenAmt"));
        return rendererDelegates;
    }

    /**
     * Defers to the base check; any throwable is logged and the bean is reported as not passing,
     * because pass keeps its false starting value.
     */
    @Override
    public boolean furtherCheckEnabled(Object bean) {
        boolean pass = false;

        try {
            pass = super.furtherCheckEnabled(bean);
        } catch (Throwable throwable) {
            LOG.error("error checking enabled", throwable);
        }
        return pass;
    }
}
