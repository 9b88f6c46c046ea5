/*
 * Recomputes a document line after its UOM quantity changes. It derives the stock quantity and,
 * where the line has them, the purchase-unit fields, then refreshes the price fields from a price
 * lookup chosen by the running application code. initialize copies the ApplicationHome and header
 * values from the value contexts into fields. action must run after it, because it reads those
 * fields while editing one line bean through reflective bean-property calls. Prices are refreshed
 * only when the QTYPRICE setting is Y, and any failure inside action is logged and swallowed, so a
 * line may be left partly updated.
 */
package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Customer;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.bean.PurchasePriceBean;
import com.solrolin.epbett.bean.SellingPriceBean;
import com.solrolin.epbett.util.EpInvSalespbutl;
import com.solrolin.epbett.util.EpPurpbutl;
import com.solrolin.epbett.util.EpSalespbutl;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import static com.bririren.framework.ValueContextUtility.findValue;
import static org.apache.commons.beanutils.PropertyUtils.describe;
import static org.apache.commons.beanutils.PropertyUtils.getProperty;
import static org.apache.commons.beanutils.PropertyUtils.setProperty;

/**
 * Automator for document lines, keyed on uomQty. One instance holds header context in mutable
 * fields that persist across action calls, so values that action reassigns stay in place for later
 * lines until initialize runs again.
 */
class UomQtyAutomatorForDocument implements Automator {
    /**
     * Only the catch block in action writes to this log.
     */
    private final static Log LOG = LogFactory.getLog(UomQtyAutomatorForDocument.class);
    /**
     * Bean property names that action reads and writes on the line object through PropertyUtils;
     * each must match a readable or writable property name on the target bean exactly.
     */
    private final String stkIdFieldName = "stkId";
    private final String lineTypeFieldName = "lineType";
    /**
     * The protected names cover the quantity and ratio properties of the stock and purchase units.
     */
    protected final String uomRatioFieldName = "uomRatio";   
    protected final String stkQtyFieldName = "stkQty";    
    protected final String uomQtyFieldName = "uomQty";
    protected final String purStkQtyFieldName = "purStkQty";
    protected final String purUomQtyFieldName = "purUomQty";
    protected final String purUomRatioFieldName = "purUomRatio";    
    private final String stkattr1FieldName = "stkattr1";
    private final String stkattr2FieldName = "stkattr2";
    private final String stkattr3FieldName = "stkattr3";
    private final String stkattr4FieldName = "stkattr4";
    private final String stkattr5FieldName = "stkattr5";
    /**
     * Price-related properties. action writes each one only if describe() reports it on the
     * target, so line beans without some of these still work.
     */
    private final String listPriceFieldName = "listPrice";
    private final String discChrFieldName = "discChr";
    private final String discNumFieldName = "discNum";
    private final String netPriceFieldName = "netPrice";
    private final String minPriceFieldName = "minPrice";
    private final String pbCodeFieldName = "pbCode";
    private final String pbPriceFieldName = "pbPrice";
    private final String pbRemarkFieldName = "pbRemark";
    /**
     * Header field names looked up in the value contexts by initialize rather than on the line
     * bean; suppId and currId are also read from the line in the PR branch of action.
     */
    private final String custIdFieldName = "custId";
    private final String suppIdFieldName = "suppId";
    private final String storeId1FieldName = "storeId1";
    private final String storeId2FieldName = "storeId2";
    private final String refLocIdFieldName = "refLocId";
    private final String currIdFieldName = "currId";    
    private final String currRateFieldName = "currRate";    
    private final String docDateFieldName = "docDate";    
    private final String empIdFieldName = "empId";    
    private final String saletypeIdFieldName = "saletypeId";    
    /**
     * Shared literals: the empty string turns null attributes into blanks, the comma is stripped
     * from formatted quantities, and Y is the enabled value for the app settings.
     */
    private static final String stringEMPTY = "";
    private static final String stringCOMMA = ",";
    private static final String stringY = "Y";
    private static final BigDecimal bigDecimalZERO = BigDecimal.ZERO;    
    private static final BigDecimal bigDecimalONE = BigDecimal.ONE;    
    /**
     * Document families that action picks from the application code; OTHERS is the default when no
     * list matches and leads to zeroed prices.
     */
    private static final String SALES = "SALES";
    private static final String PURCHASE = "PURCHASE";
    private static final String INVENTORY = "INVENTORY";
    private static final String OTHERS = "OTHERS";
    /**
     * Set by initialize and used for org, location, app code and app-setting lookups; action fails
     * if initialize was never called.
     */
    private ApplicationHome applicationHome;
    
    /**
     * Header values captured by initialize. action later replaces currId, currRate and suppId in
     * some branches, and those replacements remain for later calls.
     */
    private String custId;
    private String suppId;
    private String storeId1;
    private String storeId2;
    private String refLocId;
    private String currId;
    private BigDecimal currRate;
    private Date docDate;
    private String empId;
    private String saletypeId;
    
    /**
     * uomQty is the property whose change this automator reacts to.
     */
    public String getSourceFieldName() {
        return uomQtyFieldName;
    }

    /**
     * Lists every property action may write. purUomRatio is included because action can reset it
     * to 1, and pbRemark because the sales branch fills it.
     */
    public String[] getTargetFieldNames() {
        return new String[]{stkQtyFieldName,purUomRatioFieldName,purUomQtyFieldName,purStkQtyFieldName,listPriceFieldName,discChrFieldName,discNumFieldName,netPriceFieldName,minPriceFieldName,pbCodeFieldName,pbPriceFieldName,pbRemarkFieldName};
    }

    /**
     * Pulls the ApplicationHome and each header value out of the value contexts once. Each lookup
     * is cast directly, so a context that stores currRate as something other than BigDecimal, or
     * docDate as something other than Date, throws a ClassCastException here.
     */
    public void initialize(ValueContext[] valueContexts) 
    {
        // Header values absent from the contexts are kept as whatever findValue returns for them;
        // later pricing calls receive these values unchanged.
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
        this.custId = (String) findValue(valueContexts, custIdFieldName);
        this.suppId = (String) findValue(valueContexts, suppIdFieldName);
        this.storeId1 = (String) findValue(valueContexts, storeId1FieldName);
        this.storeId2 = (String) findValue(valueContexts, storeId2FieldName);
        this.refLocId = (String) findValue(valueContexts, refLocIdFieldName);
        this.currId = (String) findValue(valueContexts, currIdFieldName);
        this.currRate = (BigDecimal) findValue(valueContexts, currRateFieldName);
        this.docDate = (Date) findValue(valueContexts, docDateFieldName);
        this.empId = (String) findValue(valueContexts, empIdFieldName);
        this.saletypeId = (String) findValue(valueContexts, saletypeIdFieldName);
    }

    /**
     * Runs in two phases on one line bean. First it derives stkQty and the purchase-unit
     * quantities from uomQty and uomRatio. Then, if quantity pricing is enabled, it fetches a
     * price bean and copies its fields onto the line. All exceptions, including reflection errors
     * from a missing property, are caught at the end, so steps already done are kept and the rest
     * are skipped.
     */
    public void action(Object target, ValueContext[] valueContexts) 
    {
        try {
            String stkattr1 = null;
            String stkattr2 = null;
            String stkattr3 = null;
            String stkattr4 = null;
            String stkattr5 = null;
            // uomRatio and uomQty must both be present for the quantity phase. When either is
            // null, the pricing calls below pass 1 as the stock quantity.
            BigDecimal uomRatio = (BigDecimal) getProperty(target, uomRatioFieldName);
            BigDecimal primaryQty = (BigDecimal) getProperty(target, uomQtyFieldName);
            String stkId = (String) getProperty(target, stkIdFieldName);
            
            // Each attribute property is read twice; a null value becomes the empty string, so the
            // attribute-aware price lookups never get null attributes.
            stkattr1 = getProperty(target, stkattr1FieldName) == null ? stringEMPTY : getProperty(target, stkattr1FieldName).toString();
            stkattr2 = getProperty(target, stkattr2FieldName) == null ? stringEMPTY : getProperty(target, stkattr2FieldName).toString();
            stkattr3 = getProperty(target, stkattr3FieldName) == null ? stringEMPTY : getProperty(target, stkattr3FieldName).toString();
            stkattr4 = getProperty(target, stkattr4FieldName) == null ? stringEMPTY : getProperty(target, stkattr4FieldName).toString();
            stkattr5 = getProperty(target, stkattr5FieldName) == null ? stringEMPTY : getProperty(target, stkattr5FieldName).toString();                
            // lineType is later concatenated with the empty string, which yields the character as
            // text, or the text "null" if the property is null.
            Character lineType = (Character) getProperty(target, lineTypeFieldName);
            // describe returns the bean's readable properties as a map. Its keys are used below as
            // a presence test before each optional setProperty, because writing an absent property
            // would throw and abort the rest of action.
            Map meta = describe(target);
            
            if(primaryQty != null && uomRatio != null)
            {
                // stkQty is always written when both inputs exist, so the target bean must have a
                // stkQty property or the catch block ends the method here.
                BigDecimal stkQty = Calculator.getStkQty(primaryQty, uomRatio, stkId);
                setProperty(target, stkQtyFieldName, stkQty);      
                // The purchase-unit block runs only for beans that expose purStkQty. It mirrors
                // stkQty into that property, then derives the purchase-unit quantity.
                if(meta.containsKey(purStkQtyFieldName))
                {                    
                    setProperty(target, purStkQtyFieldName, stkQty);                      
                    BigDecimal purUomRatio = (BigDecimal)getProperty(target, purUomRatioFieldName);
                    // A null or zero purchase ratio is replaced by 1 and written back before the
                    // division, so the divide never sees zero.
                    if(purUomRatio == null || purUomRatio.compareTo(bigDecimalZERO) == 0)
                    {
                        purUomRatio = bigDecimalONE;
                        setProperty(target, purUomRatioFieldName, purUomRatio);
                    }
                    // The division keeps nine decimals and truncates; for example, a stkQty of 10
                    // with a purUomRatio of 3 gives 3.333333333 before formatting. If stkQty is
                    // null the quantity becomes 1 instead.
                    BigDecimal purUomQty = (stkQty == null || purUomRatio == null) ? bigDecimalONE : stkQty.divide(purUomRatio, 9, BigDecimal.ROUND_DOWN);
                    // The shared quantity format fixes the decimal places of the stored value.
                    // Commas are removed afterwards because a grouped string such as 1,234.5
                    // cannot be parsed by the BigDecimal constructor.
                    DecimalFormat df = EpbSharedObjects.getQuantityFormat();
                    String s = df.format(purUomQty);
                    s = s.replaceAll(stringCOMMA, stringEMPTY);
                    purUomQty = new BigDecimal(s);
                    setProperty(target, purUomQtyFieldName, purUomQty);
                }
            }
            
            // OTHERS stays in place if QTYPRICE is Y but the app code appears in none of the three
            // lists, and that case ends in the zero-price branch.
            String docType = OTHERS;
            // The QTYPRICE setting gates all price work; only the exact value Y continues past the
            // quantity phase.
            String qtypriceSetting = BusinessUtility.getAppSetting(applicationHome, "QTYPRICE");
            if(stringY.equals(qtypriceSetting))
            {
                String homeAppCode = applicationHome.getAppCode();
                // Each list holds codes with and without a trailing N. Matching is exact and
                // case-sensitive, so any code not listed falls through to OTHERS.
                if("QUOT".equals(homeAppCode) || "QUOTN".equals(homeAppCode) || "SO".equals(homeAppCode) || "SON".equals(homeAppCode) || "DP".equals(homeAppCode) || "DPN".equals(homeAppCode) || "DN".equals(homeAppCode) || "DNN".equals(homeAppCode) || "RNCR".equals(homeAppCode) || "RNCRN".equals(homeAppCode) || "RNC".equals(homeAppCode) || "RNCN".equals(homeAppCode) || "INV".equals(homeAppCode) || "INVN".equals(homeAppCode) || "SAMPLER".equals(homeAppCode) || "SAMPLERN".equals(homeAppCode) || "SAMPLEI".equals(homeAppCode) || "SAMPLEIN".equals(homeAppCode) || "SAMPLETR".equals(homeAppCode) || "SAMPLETRN".equals(homeAppCode) || "SAMPLET".equals(homeAppCode) || "SAMPLETN".equals(homeAppCode) || "CINV".equals(homeAppCode) || "CINVN".equals(homeAppCode) || "CRN".equals(homeAppCode) || "CRNN".equals(homeAppCode) || "CRNR".equals(homeAppCode) || "CRNRN".equals(homeAppCode) || "DRN".equals(homeAppCode) || "DRNN".equals(homeAppCode))
                    docType = SALES;
                else if("PR".equals(homeAppCode) || "PRNN".equals(homeAppCode) || "RFQ".equals(homeAppCode) || "RFQN".equals(homeAppCode) || "PO".equals(homeAppCode) || "PON".equals(homeAppCode) || "SP".equals(homeAppCode) || "SPN".equals(homeAppCode) || "GR".equals(homeAppCode) || "GRN".equals(homeAppCode) || "RNSR".equals(homeAppCode) || "RNSRN".equals(homeAppCode) || "RNS".equals(homeAppCode) || "RNSN".equals(homeAppCode) || "SINV".equals(homeAppCode) || "SINVN".equals(homeAppCode) || "SCRN".equals(homeAppCode) || "SCRNN".equals(homeAppCode) || "SCRNR".equals(homeAppCode) || "SCRNRN".equals(homeAppCode) || "SDRN".equals(homeAppCode) || "SDRNN".equals(homeAppCode))
                    docType = PURCHASE;
                else if("INVINR".equals(homeAppCode) || "INVINRN".equals(homeAppCode) || "INVIN".equals(homeAppCode) || "INVINN".equals(homeAppCode) || "INVOUT".equals(homeAppCode) || "INVOUTN".equals(homeAppCode) || "INVOUTR".equals(homeAppCode) || "INVOUTRN".equals(homeAppCode) || "INVOUTP".equals(homeAppCode) || "INVOUTPN".equals(homeAppCode) || "INVTRNR".equals(homeAppCode) || "INVTRNRN".equals(homeAppCode) || "INVTRNI".equals(homeAppCode) || "INVTRNIN".equals(homeAppCode) || "INVTRNP".equals(homeAppCode) || "INVTRNPN".equals(homeAppCode) || "INVTRN".equals(homeAppCode) || "INVTRNN".equals(homeAppCode))
                    docType = INVENTORY;
            }
            else
                // prices are only refreshed when quantity-based pricing is on
                return;
            // PLUPRICE Y switches every lookup below to the overload that also takes the five
            // stock attributes; any other value, including null, uses the overload without them.
            String pluPriceSetting = BusinessUtility.getAppSetting(applicationHome, "PLUPRICE");
            // Sales pricing uses every header value from initialize plus the line's quantity,
            // ratio and derived stock quantity.
            if(SALES.equals(docType))
            {
                SellingPriceBean sellingPriceBean = null;
                if(pluPriceSetting != null && stringY.equals(pluPriceSetting))
                    sellingPriceBean = EpSalespbutl.getSellingPrice(applicationHome.getOrgId(), applicationHome.getLocId(), empId, custId, docDate, saletypeId, currId, currRate, lineType + stringEMPTY, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, primaryQty, uomRatio, primaryQty == null || uomRatio == null ? bigDecimalONE : Calculator.getStkQty(primaryQty, uomRatio, stkId), true);                       
                else
                    sellingPriceBean = EpSalespbutl.getSellingPrice(applicationHome.getOrgId(), applicationHome.getLocId(), empId, custId, docDate, saletypeId, currId, currRate, lineType + stringEMPTY, stkId, primaryQty, uomRatio, primaryQty == null || uomRatio == null ? bigDecimalONE : Calculator.getStkQty(primaryQty, uomRatio, stkId), true);  
                
                // Eight optional price properties are copied from the bean, each only if the line
                // has it. This is the only branch that also copies the item remark into pbRemark.
                if(meta.containsKey(listPriceFieldName))
                    setProperty(target, listPriceFieldName, sellingPriceBean.getListPrice());
                if(meta.containsKey(discChrFieldName))
                    setProperty(target, discChrFieldName, sellingPriceBean.getDiscChr());
                if(meta.containsKey(discNumFieldName))
                    setProperty(target, discNumFieldName, sellingPriceBean.getDiscNum());
                if(meta.containsKey(netPriceFieldName))
                    setProperty(target, netPriceFieldName, sellingPriceBean.getNetPrice());
                if(meta.containsKey(minPriceFieldName))
                    setProperty(target, minPriceFieldName, sellingPriceBean.getMinPrice());
                if(meta.containsKey(pbCodeFieldName))
                    setProperty(target, pbCodeFieldName, sellingPriceBean.getPbCode());
                if(meta.containsKey(pbPriceFieldName))
                    setProperty(target, pbPriceFieldName, sellingPriceBean.getPbPrice());
                if(meta.containsKey(pbRemarkFieldName))
                    setProperty(target, pbRemarkFieldName, sellingPriceBean.getPbItemRemark());                
            }            
            else if(PURCHASE.equals(docType))
            {
                // For the PR and PRNN codes the supplier and currency come from the line itself
                // rather than the header; null becomes empty. The values overwrite the instance
                // fields, so later lines see them too.
                if("PR".equals(applicationHome.getAppCode()) || "PRNN".equals(applicationHome.getAppCode()))
                {
                    suppId = getProperty(target, suppIdFieldName) == null ? stringEMPTY : getProperty(target, suppIdFieldName).toString();
                    currId = getProperty(target, currIdFieldName) == null ? stringEMPTY : getProperty(target, currIdFieldName).toString();
                }
                // Purchase pricing keys on supplier, date and currency, with no customer, employee
                // or exchange rate.
                PurchasePriceBean purchasePriceBean = null;
                if(stringY.equals(pluPriceSetting))
                    purchasePriceBean = EpPurpbutl.getPurchasePrice(applicationHome.getOrgId(), applicationHome.getLocId(), suppId, docDate, currId, lineType + stringEMPTY, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, primaryQty, uomRatio, primaryQty == null || uomRatio == null ? bigDecimalONE : Calculator.getStkQty(primaryQty, uomRatio, stkId), true);
                else
                    purchasePriceBean = EpPurpbutl.getPurchasePrice(applicationHome.getOrgId(), applicationHome.getLocId(), suppId, docDate, currId, lineType + stringEMPTY, stkId, primaryQty, uomRatio, primaryQty == null || uomRatio == null ? bigDecimalONE : Calculator.getStkQty(primaryQty, uomRatio, stkId), true);
                
                // Same copy pattern as the sales branch, but without pbRemark, so that property
                // keeps its earlier value on purchase documents.
                if(meta.containsKey(listPriceFieldName))
                    setProperty(target, listPriceFieldName, purchasePriceBean.getListPrice());
                if(meta.containsKey(discChrFieldName))
                    setProperty(target, discChrFieldName, purchasePriceBean.getDiscChr());
                if(meta.containsKey(discNumFieldName))
                    setProperty(target, discNumFieldName, purchasePriceBean.getDiscNum());
                if(meta.containsKey(netPriceFieldName))
                    setProperty(target, netPriceFieldName, purchasePriceBean.getNetPrice());
                if(meta.containsKey(minPriceFieldName))
                    setProperty(target, minPriceFieldName, purchasePriceBean.getMinPrice());
                if(meta.containsKey(pbCodeFieldName))
                    setProperty(target, pbCodeFieldName, purchasePriceBean.getPbCode());
                if(meta.containsKey(pbPriceFieldName))
                    setProperty(target, pbPriceFieldName, purchasePriceBean.getPbPrice());                 
            }
            
            else if(INVENTORY.equals(docType))
            {
                // Only these five inventory codes use the customer, supplier or location pricing
                // below. Inventory codes in neither inner list, such as INVIN or INVOUT, get the
                // zero defaults at the end.
                if("INVINN".equals(applicationHome.getAppCode()) || "INVINRN".equals(applicationHome.getAppCode()) || "INVOUTN".equals(applicationHome.getAppCode()) || "INVOUTRN".equals(applicationHome.getAppCode()) || "INVOUTPN".equals(applicationHome.getAppCode()))
                {
                    // The wrapper carries the current app code as the home app code, for the
                    // CHGCUSTPRICE setting query and the inventory price lookup.
                    ApplicationHomeVariable ahv = new ApplicationHomeVariable(applicationHome);
                    ahv.setHomeAppCode(applicationHome.getAppCode());
                    SellingPriceBean sellingPriceBean = null;
                   
                    // getSalePb becomes true only for the three outgoing codes, when custId is
                    // non-empty, CHGCUSTPRICE is Y, and the customer row exists for this org.
                    boolean getSalePb = false;
                    
                    if(("INVOUTN".equals(applicationHome.getAppCode()) || "INVOUTRN".equals(applicationHome.getAppCode()) || "INVOUTPN".equals(applicationHome.getAppCode())) && custId != null && custId.length() != 0)
                    {  
                        String chgCustPriceAppSetting = EpbCommonQueryUtility.getAppSetting(ahv, "CHGCUSTPRICE");
                        // A missing setting is treated as N, so customer pricing is off unless the
                        // setting is configured.
                        chgCustPriceAppSetting = chgCustPriceAppSetting == null ? "N" : chgCustPriceAppSetting;
                        if("Y".equals(chgCustPriceAppSetting))
                        {
                            // Bound parameters select the customer by id within the current org;
                            // only whether a row comes back is used.
                            Customer customer = EpbApplicationUtility.getSingleEntityBeanResult(Customer.class, "SELECT * FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ?", Arrays.asList(new Object[]{custId, applicationHome.getOrgId()}));
                            if(customer != null)
                            {
                                getSalePb = true;
                            }
                        }
                    }                                        
                    
                    // The supplier path is limited to the two incoming codes and a non-empty
                    // suppId. Those codes never satisfy the getSalePb test, so the two paths
                    // cannot both apply.
                    if(("INVINN".equals(applicationHome.getAppCode()) || "INVINRN".equals(applicationHome.getAppCode())) && suppId != null && suppId.length() != 0)
                    {
                        // use the supplier's purchase price
                        currId = (currId == null || currId.length() == 0) ? EpbCommonQueryUtility.getHomeCurrId(applicationHome.getOrgId()) : currId;
                        // The two overloads differ only in the stock attributes; both end with the
                        // derived stock quantity and the trailing flag.
                        PurchasePriceBean purchasePriceBean = null;
                        if(stringY.equals(pluPriceSetting))
                            purchasePriceBean = EpPurpbutl.getPurchasePrice(applicationHome.getOrgId(), applicationHome.getLocId(), suppId, docDate, currId, lineType + stringEMPTY, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, primaryQty, uomRatio, primaryQty == null || uomRatio == null ? bigDecimalONE : Calculator.getStkQty(primaryQty, uomRatio, stkId), true);
                        else
                            purchasePriceBean = EpPurpbutl.getPurchasePrice(applicationHome.getOrgId(), applicationHome.getLocId(), suppId, docDate, currId, lineType + stringEMPTY, stkId, primaryQty, uomRatio, primaryQty == null || uomRatio == null ? bigDecimalONE : Calculator.getStkQty(primaryQty, uomRatio, stkId), true);
                    
                        // Copies the purchase price fields onto the line, each guarded by the
                        // presence check from describe.
                        if(meta.containsKey(listPriceFieldName))
                            setProperty(target, listPriceFieldName, purchasePriceBean.getListPrice());
                        if(meta.containsKey(discChrFieldName))
                            setProperty(target, discChrFieldName, purchasePriceBean.getDiscChr());
                        if(meta.containsKey(discNumFieldName))
                            setProperty(target, discNumFieldName, purchasePriceBean.getDiscNum());
                        if(meta.containsKey(netPriceFieldName))
                            setProperty(target, netPriceFieldName, purchasePriceBean.getNetPrice());
                        if(meta.containsKey(minPriceFieldName))
                            setProperty(target, minPriceFieldName, purchasePriceBean.getMinPrice());
                        if(meta.containsKey(pbCodeFieldName))
                            setProperty(target, pbCodeFieldName, purchasePriceBean.getPbCode());
                        if(meta.containsKey(pbPriceFieldName))
                            setProperty(target, pbPriceFieldName, purchasePriceBean.getPbPrice());      
                    }
                    else if(getSalePb)
                    {
                        // Unlike the supplier path, only a null currency is replaced here, so an
                        // empty currId is passed through as is. A null rate becomes 1, and both
                        // defaults persist in the instance fields.
                        currId = (currId == null) ? EpbCommonQueryUtility.getHomeCurrId(applicationHome.getOrgId()) : currId;
                        currRate = (currRate == null) ? bigDecimalONE : currRate;
                        // Customer pricing passes null for employee and sale type; only the
                        // customer, currency, rate and line details feed the lookup.
                        if(stringY.equals(pluPriceSetting))
                            sellingPriceBean = EpSalespbutl.getSellingPrice(applicationHome.getOrgId(), applicationHome.getLocId(), null, custId, docDate, null, currId, currRate, lineType + stringEMPTY, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, primaryQty, uomRatio, primaryQty == null || uomRatio == null ? bigDecimalONE : Calculator.getStkQty(primaryQty, uomRatio, stkId), true);                       
                        else
                            sellingPriceBean = EpSalespbutl.getSellingPrice(applicationHome.getOrgId(), applicationHome.getLocId(), null, custId, docDate, null, currId, currRate, lineType + stringEMPTY, stkId, primaryQty, uomRatio, primaryQty == null || uomRatio == null ? bigDecimalONE : Calculator.getStkQty(primaryQty, uomRatio, stkId), true);         

                        // Same copy as the sales branch except pbRemark, which is left untouched.
                        if(meta.containsKey(listPriceFieldName))
                            setProperty(target, listPriceFieldName, sellingPriceBean.getListPrice());
                        if(meta.containsKey(discChrFieldName))
                            setProperty(target, discChrFieldName, sellingPriceBean.getDiscChr());
                        if(meta.containsKey(discNumFieldName))
                            setProperty(target, discNumFieldName, sellingPriceBean.getDiscNum());
                        if(meta.containsKey(netPriceFieldName))
                            setProperty(target, netPriceFieldName, sellingPriceBean.getNetPrice());
                        if(meta.containsKey(minPriceFieldName))
                            setProperty(target, minPriceFieldName, sellingPriceBean.getMinPrice());
                        if(meta.containsKey(pbCodeFieldName))
                            setProperty(target, pbCodeFieldName, sellingPriceBean.getPbCode());
                        if(meta.containsKey(pbPriceFieldName))
                            setProperty(target, pbPriceFieldName, sellingPriceBean.getPbPrice());
                    }
                    else
                    {
                        // Fallback inventory pricing for these five codes when neither supplier
                        // nor customer pricing applied; the reference location is passed as null.
                        if(stringY.equals(pluPriceSetting))
                            sellingPriceBean = EpInvSalespbutl.getSellingPrice(ahv, docDate, null, lineType + stringEMPTY, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, primaryQty, uomRatio, primaryQty == null || uomRatio == null ? bigDecimalONE : Calculator.getStkQty(primaryQty, uomRatio, stkId), true);
                        else
                            sellingPriceBean = EpInvSalespbutl.getSellingPrice(ahv, docDate, null, lineType + stringEMPTY, stkId, primaryQty, uomRatio, primaryQty == null || uomRatio == null ? bigDecimalONE : Calculator.getStkQty(primaryQty, uomRatio, stkId), true);

                        // Copies the fallback inventory price fields onto the line in the same
                        // guarded way.
                        if(meta.containsKey(listPriceFieldName))
                            setProperty(target, listPriceFieldName, sellingPriceBean.getListPrice());
                        if(meta.containsKey(discChrFieldName))
                            setProperty(target, discChrFieldName, sellingPriceBean.getDiscChr());
                        if(meta.containsKey(discNumFieldName))
                            setProperty(target, discNumFieldName, sellingPriceBean.getDiscNum());
                        if(meta.containsKey(netPriceFieldName))
                            setProperty(target, netPriceFieldName, sellingPriceBean.getNetPrice());
                        if(meta.containsKey(minPriceFieldName))
                            setProperty(target, minPriceFieldName, sellingPriceBean.getMinPrice());
                        if(meta.containsKey(pbCodeFieldName))
                            setProperty(target, pbCodeFieldName, sellingPriceBean.getPbCode());
                        if(meta.containsKey(pbPriceFieldName))
                            setProperty(target, pbPriceFieldName, sellingPriceBean.getPbPrice());
                    }
                    
                }
                else if("INVTRNRN".equals(applicationHome.getAppCode()) || "INVTRNIN".equals(applicationHome.getAppCode()) || "INVTRNPN".equals(applicationHome.getAppCode()) || "INVTRNN".equals(applicationHome.getAppCode()))
                {
                    // Transfer codes use inventory pricing with the header stores. INVTRNN sends
                    // no reference location, while the other three send refLocId from the header.
                    ApplicationHomeVariable ahv = new ApplicationHomeVariable(applicationHome);
                    ahv.setHomeAppCode(applicationHome.getAppCode());
                    SellingPriceBean sellingPriceBean = null;
                    if(stringY.equals(pluPriceSetting))
                        sellingPriceBean = EpInvSalespbutl.getSellingPrice(ahv, docDate, ("INVTRNN".equals(applicationHome.getAppCode())) ? null : refLocId, lineType + stringEMPTY, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, primaryQty, uomRatio, primaryQty == null || uomRatio == null ? bigDecimalONE : Calculator.getStkQty(primaryQty, uomRatio, stkId), storeId1, storeId2, true);
                    else
                        sellingPriceBean = EpInvSalespbutl.getSellingPrice(ahv, docDate, ("INVTRNN".equals(applicationHome.getAppCode())) ? null : refLocId, lineType + stringEMPTY, stkId, primaryQty, uomRatio, primaryQty == null || uomRatio == null ? bigDecimalONE : Calculator.getStkQty(primaryQty, uomRatio, stkId), storeId1, storeId2, true);
                    
                    // Copies the transfer price fields onto the line, leaving pbRemark unchanged.
                    if(meta.containsKey(listPriceFieldName))
                        setProperty(target, listPriceFieldName, sellingPriceBean.getListPrice());
                    if(meta.containsKey(discChrFieldName))
                        setProperty(target, discChrFieldName, sellingPriceBean.getDiscChr());
                    if(meta.containsKey(discNumFieldName))
                        setProperty(target, discNumFieldName, sellingPriceBean.getDiscNum());
                    if(meta.containsKey(netPriceFieldName))
                        setProperty(target, netPriceFieldName, sellingPriceBean.getNetPrice());
                    if(meta.containsKey(minPriceFieldName))
                        setProperty(target, minPriceFieldName, sellingPriceBean.getMinPrice());
                    if(meta.containsKey(pbCodeFieldName))
                        setProperty(target, pbCodeFieldName, sellingPriceBean.getPbCode());
                    if(meta.containsKey(pbPriceFieldName))
                        setProperty(target, pbPriceFieldName, sellingPriceBean.getPbPrice());  
                }
                else
                {
                    // Inventory codes without a pricing rule get zero prices, no price-book code,
                    // and the system default discount.
                    if(meta.containsKey(listPriceFieldName))
                        setProperty(target, listPriceFieldName, bigDecimalZERO);
                    if(meta.containsKey(discChrFieldName))
                        setProperty(target, discChrFieldName, EpbCommonSysUtility.getDefDiscChr());
                    if(meta.containsKey(discNumFieldName))
                        setProperty(target, discNumFieldName, EpbCommonSysUtility.getDefDiscNum());
                    if(meta.containsKey(netPriceFieldName))
                        setProperty(target, netPriceFieldName, bigDecimalZERO);
                    if(meta.containsKey(minPriceFieldName))
                        setProperty(target, minPriceFieldName, bigDecimalZERO);
                    if(meta.containsKey(pbCodeFieldName))
                        setProperty(target, pbCodeFieldName, null);
                    if(meta.containsKey(pbPriceFieldName))
                        setProperty(target, pbPriceFieldName, bigDecimalZERO);
                }
            }
            else
            {                
                // OTHERS documents under QTYPRICE Y are reset the same way: zero amounts, a null
                // price-book code and the default discount values.
                if(meta.containsKey(listPriceFieldName))
                    setProperty(target, listPriceFieldName, bigDecimalZERO);
                if(meta.containsKey(discChrFieldName))
                    setProperty(target, discChrFieldName, EpbCommonSysUtility.getDefDiscChr());
                if(meta.containsKey(discNumFieldName))
                    setProperty(target, discNumFieldName, EpbCommonSysUtility.getDefDiscNum());
                if(meta.containsKey(netPriceFieldName))
                    setProperty(target, netPriceFieldName, bigDecimalZERO);
                if(meta.containsKey(minPriceFieldName))
                    setProperty(target, minPriceFieldName, bigDecimalZERO);
                if(meta.containsKey(pbCodeFieldName))
                    setProperty(target, pbCodeFieldName, null);
                if(meta.containsKey(pbPriceFieldName))
                    setProperty(target, pbPriceFieldName, bigDecimalZERO);
            }

        } catch (Exception ex) {
            // The exception is logged but not rethrown, so callers are not told that the line may
            // be only partly updated.
            LOG.error("error in action", ex);
        }
    }

    /**
     * Nothing acquired in initialize or action needs releasing, so this is empty; the captured
     * header fields remain until the next initialize.
     */
    public void cleanup() {
    }
}
