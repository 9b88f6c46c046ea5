/*
 * Keeps a document line's stock quantity and prices in step with its unit-of-measure ratio, as an
 * Automator whose source field is uomRatio. initialize caches header values (customer, supplier,
 * stores, reference location, currency, rate, date, employee, sale type) and the application home
 * from the value contexts. action then reads the line's own fields by reflection and recomputes
 * stkQty, plus the purchase-unit quantity when the bean has one. When the QTYPRICE setting is Y,
 * it picks a price lookup by application code and copies the result into whichever price
 * properties the line bean exposes. initialize must run before action, because action uses the
 * cached application home. Some cached fields are overwritten inside action and keep those values
 * for later calls.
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

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Automator: derives the stock quantity from uomRatio and uomQty, and looks up the prices according to the document type
 */
class UomRatioAutomatorForDocument implements Automator {

    /**
     * Used only by action's catch block, which logs every exception instead of rethrowing it.
     */
    private static final Log LOG = LogFactory.getLog(UomRatioAutomatorForDocument.class);

    /**
     * Bean property names read or written through PropertyUtils; each must match a JavaBean
     * property on the line object, otherwise the call throws and the rest of action is skipped.
     */
    private final String stkIdFieldName = "stkId";
    private final String lineTypeFieldName = "lineType";
    /**
     * The unit-of-measure property names are protected, unlike the others, so subclasses in the
     * package hierarchy can reach them.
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
    private final String listPriceFieldName = "listPrice";
    private final String discChrFieldName = "discChr";
    private final String discNumFieldName = "discNum";
    private final String netPriceFieldName = "netPrice";
    private final String minPriceFieldName = "minPrice";
    private final String pbCodeFieldName = "pbCode";
    private final String pbPriceFieldName = "pbPrice";
    private final String pbRemarkFieldName = "pbRemark";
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
     * Shared literals. stringEMPTY replaces null attributes and turns lineType into a String,
     * stringCOMMA is stripped from formatted quantities, and stringY is the "on" value of every
     * setting checked here.
     */
    private static final String stringEMPTY = "";
    private static final String stringCOMMA = ",";
    private static final String stringY = "Y";
    private static final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    /**
     * bigDecimalONE is the fallback quantity passed to lookups when uomQty or uomRatio is null,
     * and the default purchase-unit quantity.
     */
    private static final BigDecimal bigDecimalONE = BigDecimal.ONE;
    
    /**
     * Document categories chosen from the application code in action; SALES, PURCHASE and
     * INVENTORY can lead to a price lookup, while OTHERS only resets the price fields.
     */
    private static final String SALES = "SALES";
    private static final String PURCHASE = "PURCHASE";
    private static final String INVENTORY = "INVENTORY";
    private static final String OTHERS = "OTHERS";
    
    /**
     * Set by initialize; action reads settings, organisation, location and app code from it, so a
     * null here ends action with a logged exception before any price work.
     */
    private ApplicationHome applicationHome;
    
    
    /**
     * Header values cached by initialize. action may overwrite suppId, currId and currRate, and
     * those new values stay until initialize runs again.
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
    
    @Override
    public String getSourceFieldName() {
        // Changing this field on a line is what makes the framework call action.
        return uomRatioFieldName;
    }
    
    @Override
    public String[] getTargetFieldNames() {
        // Fields action may write. action also writes purStkQty and purUomQty when the bean has
        // them, and pbRemark is written only on the sales path.
        return new String[]{
            stkQtyFieldName,
            listPriceFieldName,
            discChrFieldName,
            discNumFieldName,
            netPriceFieldName,
            minPriceFieldName,
            pbCodeFieldName,
            pbPriceFieldName,
            pbRemarkFieldName,
        };
    }
    
    /**
     * Each lookup is cast straight to the type action expects (String, BigDecimal or Date), so a
     * value of another type throws ClassCastException here.
     */
    @SuppressWarnings("unchecked")
	public void initialize(ValueContext[] valueContexts) {
        // Must be found for action to work, since every settings read and every lookup goes
        // through it.
        this.applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
        this.custId = (String) ValueContextUtility.findValue(valueContexts, custIdFieldName);
        this.suppId = (String) ValueContextUtility.findValue(valueContexts, suppIdFieldName);
        this.storeId1 = (String) ValueContextUtility.findValue(valueContexts, storeId1FieldName);
        this.storeId2 = (String) ValueContextUtility.findValue(valueContexts, storeId2FieldName);
        this.refLocId = (String) ValueContextUtility.findValue(valueContexts, refLocIdFieldName);
        this.currId = (String) ValueContextUtility.findValue(valueContexts, currIdFieldName);
        this.currRate = (BigDecimal) ValueContextUtility.findValue(valueContexts, currRateFieldName);
        this.docDate = (Date) ValueContextUtility.findValue(valueContexts, docDateFieldName);
        this.empId = (String) ValueContextUtility.findValue(valueContexts, empIdFieldName);
        this.saletypeId = (String) ValueContextUtility.findValue(valueContexts, saletypeIdFieldName);
    }
    
    /**
     * 1. It derive stock qty based on the uom ratio (saved on transaction) and uom qty (specific to uom)
     * 2. lookup price
     */
    public void action(Object target, ValueContext[] valueContexts) {
        // All work runs inside one try: any exception, including reflection failures and missing
        // properties, is logged and swallowed, so fields written before the failure keep their new
        // values and later steps are skipped.
        try {
            //get input
            BigDecimal uomRatio = (BigDecimal) PropertyUtils.getProperty(target, uomRatioFieldName);
            // uomRatio and uomQty may be null; the stock quantity step is then skipped and every
            // price lookup receives a quantity of 1.
            BigDecimal uomQty = (BigDecimal) PropertyUtils.getProperty(target, uomQtyFieldName);
            // stkId is passed to every stock-quantity calculation and every price lookup below.
            String stkId = (String) PropertyUtils.getProperty(target, stkIdFieldName);            
            // Null attributes become "", so the attribute-aware lookups never receive null for
            // them; each property is read twice, once for the null test and once for its value.
            String stkattr1 = PropertyUtils.getProperty(target, stkattr1FieldName) == null ? stringEMPTY : PropertyUtils.getProperty(target, stkattr1FieldName).toString();
            String stkattr2 = PropertyUtils.getProperty(target, stkattr2FieldName) == null ? stringEMPTY : PropertyUtils.getProperty(target, stkattr2FieldName).toString();
            String stkattr3 = PropertyUtils.getProperty(target, stkattr3FieldName) == null ? stringEMPTY : PropertyUtils.getProperty(target, stkattr3FieldName).toString();
            String stkattr4 = PropertyUtils.getProperty(target, stkattr4FieldName) == null ? stringEMPTY : PropertyUtils.getProperty(target, stkattr4FieldName).toString();
            String stkattr5 = PropertyUtils.getProperty(target, stkattr5FieldName) == null ? stringEMPTY : PropertyUtils.getProperty(target, stkattr5FieldName).toString();
            // The cast requires lineType to be a Character; it is later turned into a String by
            // concatenation, so a null lineType reaches the lookups as the text "null".
            Character lineType = (Character) PropertyUtils.getProperty(target, lineTypeFieldName);
            // describe lists the bean's readable properties; meta serves only as a presence check,
            // so optional properties such as purStkQty or pbRemark are written only when the bean
            // has them.
            Map meta = PropertyUtils.describe(target);

            //uom ratio and qty changed => recalc stock qty
            {
                // Both inputs are needed; otherwise stkQty and the purchase quantities are left as
                // they were.
                if (uomQty != null && uomRatio != null) {
                    BigDecimal stkQty = Calculator.getStkQty(uomQty, uomRatio, stkId);
                    PropertyUtils.setProperty(target, stkQtyFieldName, stkQty);
                    
                    //entity with purchase UOM: recalc purchase uom qty
                    //Note: scale is 9
                    if (meta.containsKey(purStkQtyFieldName)) {
                        // purStkQty mirrors stkQty exactly, and the purchase-unit quantity is
                        // derived from it.
                        PropertyUtils.setProperty(target, purStkQtyFieldName, stkQty);
                        BigDecimal purUomRatio = (BigDecimal) PropertyUtils.getProperty(target, purUomRatioFieldName);
                        
                        // Default kept when stkQty or purUomRatio is null, so purUomQty is never
                        // written as null.
                        BigDecimal purUomQty = bigDecimalONE;
                        
                        if (stkQty != null && purUomRatio != null) {
                            // Truncates toward zero at nine decimals, e.g. stkQty 10 and
                            // purUomRatio 3 give 3.333333333; a purUomRatio of zero throws
                            // ArithmeticException, leaving purStkQty set and everything after it
                            // skipped.
                            purUomQty = stkQty.divide(purUomRatio, 9, BigDecimal.ROUND_DOWN);
                        }
                        
                        //format with the quantity format and strip the grouping separators before parsing back
                        DecimalFormat decimalFormat = EpbSharedObjects.getQuantityFormat();
                        String fomattedQtyString = decimalFormat.format(purUomQty);
                        // The BigDecimal constructor rejects grouping commas, so they are removed
                        // first, e.g. "1,234.5" becomes "1234.5"; the stored value carries the
                        // quantity format's rounding rather than the nine-decimal result.
                        String smoothedFormattedPurUomQtyString = fomattedQtyString.replaceAll(stringCOMMA, stringEMPTY);
                        BigDecimal formattedPurUomQty = new BigDecimal(smoothedFormattedPurUomQtyString);
                        
                        PropertyUtils.setProperty(target, purUomQtyFieldName, formattedPurUomQty);
                        
                    }
                }
            }
            
            //get price
            {
            	// Prices are looked up only when the QTYPRICE setting is exactly "Y"; any other
            	// value, null included, leaves every price field untouched.
            	String qtyPriceAppCode = BusinessUtility.getAppSetting(applicationHome, "QTYPRICE");
                // appCode alone decides the document category below; a code found in none of the
                // three lists falls to OTHERS.
                String appCode = applicationHome.getAppCode();
            	if (stringY.equals(qtyPriceAppCode)){
            		
            		//identify the document type (SALES, PURCHASE, INVENTORY or OTHERS)
            		String docType = "";
                    // Codes are compared exactly and case-sensitively, so a document type missing
                    // from these lists gets no selling, purchase or inventory price.
                    if ("QUOT".equals(appCode) ||
                            "QUOTN".equals(appCode) ||
                            "SO".equals(appCode) ||
                            "SON".equals(appCode) ||
                            "DP".equals(appCode) ||
                            "DPN".equals(appCode) ||
                            "DN".equals(appCode) ||
                            "DNN".equals(appCode) ||
                            "RNCR".equals(appCode) ||
                            "RNCRN".equals(appCode) ||
                            "RNC".equals(appCode) ||
                            "RNCN".equals(appCode) ||
                            "INV".equals(appCode) ||
                            "INVN".equals(appCode) ||
                            "SAMPLER".equals(appCode) ||
                            "SAMPLERN".equals(appCode) ||
                            "SAMPLEI".equals(appCode) ||
                            "SAMPLEIN".equals(appCode) ||
                            "SAMPLETR".equals(appCode) ||
                            "SAMPLETRN".equals(appCode) ||
                            "SAMPLET".equals(appCode) ||
                            "SAMPLETN".equals(appCode)||
                            "CINV".equals(appCode) ||
                            "CINVN".equals(appCode) ||
                            "CRN".equals(appCode) ||
                            "CRNN".equals(appCode) ||
                            "CRNR".equals(appCode) ||
                            "CRNRN".equals(appCode) ||
                            "DRN".equals(appCode) ||
                            "DRNN".equals(appCode)) {
                        
                        docType = SALES;                            
                    }else if ("PR".equals(appCode) ||
                            "PRNN".equals(appCode) ||
                            "RFQ".equals(appCode) ||
                            "RFQN".equals(appCode) ||
                            "PO".equals(appCode) ||
                            "PON".equals(appCode) ||
                            "SP".equals(appCode) ||
                            "SPN".equals(appCode) ||
                            "GR".equals(appCode) ||
                            "GRN".equals(appCode) ||
                            "RNSR".equals(appCode) ||
                            "RNSRN".equals(appCode) ||
                            "RNS".equals(appCode) ||
                            "RNSN".equals(appCode) ||
                            "SINV".equals(appCode) ||
                            "SINVN".equals(appCode) ||
                            "SCRN".equals(appCode) ||
                            "SCRNN".equals(appCode) ||
                            "SCRNR".equals(appCode) ||
                            "SCRNRN".equals(appCode) ||
                            "SDRN".equals(appCode) ||
                            "SDRNN".equals(appCode)) {
                        
                        docType = PURCHASE;
                    }else if ("INVINR".equals(appCode) ||
                            "INVINRN".equals(appCode) ||
                            "INVIN".equals(appCode) ||
                            "INVINN".equals(appCode) ||
                            "INVOUT".equals(appCode) ||
                            "INVOUTN".equals(appCode) ||
                            "INVOUTR".equals(appCode) ||
                            "INVOUTRN".equals(appCode) ||
                            "INVOUTP".equals(appCode) ||
                            "INVOUTPN".equals(appCode) ||
                            "INVTRNR".equals(appCode) ||
                            "INVTRNRN".equals(appCode) ||
                            "INVTRNI".equals(appCode) ||
                            "INVTRNIN".equals(appCode) ||
                            "INVTRNP".equals(appCode) ||
                            "INVTRNPN".equals(appCode) ||
                            "INVTRN".equals(appCode) ||
                            "INVTRNN".equals(appCode)) {
                        
                        // INVENTORY covers stock-in, stock-out and transfer codes, but only the
                        // codes named in the inner conditions further down look up a price; the
                        // rest are reset to defaults.
                        docType = INVENTORY;
                    }else{
                    	docType = OTHERS;
                    }
                    
                    // PLUPRICE selects the lookup overload in every branch: "Y" also passes the
                    // five stock attributes, and anything else, null included, uses the overload
                    // without them.
                    String missValPriceSetting = BusinessUtility.getAppSetting(applicationHome, "PLUPRICE");
                    
                    // Sales documents price from the cached header: employee, customer, sale type,
                    // currency and rate.
                    if (SALES.equals(docType)) {
                    	
                    	SellingPriceBean sellingPriceBean;
                    	
                    	// The null check is redundant with equals, which already returns false for
                    	// null, so this branch behaves like the others.
                    	if (missValPriceSetting != null && stringY.equals(missValPriceSetting)) {
                    		// The quantity argument is the derived stock quantity, or 1 when
                    		// uomQty or uomRatio is null; the trailing true is passed the same way
                    		// to every lookup in this method.
                    		sellingPriceBean = EpSalespbutl.getSellingPrice(
    								applicationHome.getOrgId(), 
    								applicationHome.getLocId(), 
    								empId, 
    								custId, 
    								docDate, 
    								saletypeId, 
    								currId, 
    								currRate, 
    								lineType + stringEMPTY, 
    								stkId, 
    								stkattr1, 
    								stkattr2, 
    								stkattr3, 
    								stkattr4, 
    								stkattr5, 
									uomQty, 
									uomRatio, 
									uomQty == null || uomRatio == null ? bigDecimalONE : Calculator.getStkQty(uomQty, uomRatio, stkId),
									true);
						} else {
							// Same header values as above, without the five stock attributes.
							sellingPriceBean = EpSalespbutl.getSellingPrice(
									applicationHome.getOrgId(),
									applicationHome.getLocId(),
									empId, 
									custId, 
									docDate, 
	    				            saletypeId, 
	    				            currId, 
	    				            currRate, 
	    				            lineType + stringEMPTY, 
	    				            stkId, 
									uomQty, 
									uomRatio, 
									uomQty == null || uomRatio == null ? bigDecimalONE : Calculator.getStkQty(uomQty, uomRatio, stkId),
									true);
						}
                    	
                    	// Each result field is copied only if the bean has that property; unlike
                    	// every other path, the sales path also writes pbRemark from
                    	// getPbItemRemark.
                    	if (meta.containsKey(listPriceFieldName)) {
                        	PropertyUtils.setProperty(target, listPriceFieldName, sellingPriceBean.getListPrice());
                        }
                        if (meta.containsKey(discChrFieldName)) {
                            PropertyUtils.setProperty(target, discChrFieldName, sellingPriceBean.getDiscChr());
                        }
                        if (meta.containsKey(discNumFieldName)) {
                            PropertyUtils.setProperty(target, discNumFieldName, sellingPriceBean.getDiscNum());
                        }
                        if (meta.containsKey(netPriceFieldName)) {
                            PropertyUtils.setProperty(target, netPriceFieldName, sellingPriceBean.getNetPrice());
                        }
                        if (meta.containsKey(minPriceFieldName)) {
                            PropertyUtils.setProperty(target, minPriceFieldName, sellingPriceBean.getMinPrice());
                        }
                        if (meta.containsKey(pbCodeFieldName)) {
                            PropertyUtils.setProperty(target, pbCodeFieldName, sellingPriceBean.getPbCode());
                        }
                        if (meta.containsKey(pbPriceFieldName)) {
                            PropertyUtils.setProperty(target, pbPriceFieldName, sellingPriceBean.getPbPrice());
                        }
                        if (meta.containsKey(pbRemarkFieldName)) {
                            PropertyUtils.setProperty(target, pbRemarkFieldName, sellingPriceBean.getPbItemRemark());
                        }                    
                    }else if(PURCHASE.equals(docType)){
                    	
                    	// For these two codes the supplier and currency come from the line instead
                    	// of the header and overwrite the cached fields, so later calls on this
                    	// instance see the line's values; null becomes "".
                    	if ("PR".equals(appCode) || "PRNN".equals(appCode)) {
                    		this.suppId = PropertyUtils.getProperty(target, suppIdFieldName) == null ? stringEMPTY : PropertyUtils.getProperty(target, suppIdFieldName).toString();
                    		this.currId = PropertyUtils.getProperty(target, currIdFieldName) == null ? stringEMPTY : PropertyUtils.getProperty(target, currIdFieldName).toString();
						}
                    	
                    	// Purchase documents pass supplier, date and currency but no exchange
                    	// rate, employee or sale type.
                    	PurchasePriceBean purchasePriceBean;
                    	
                    	if (stringY.equals(missValPriceSetting)) {
                    		purchasePriceBean = EpPurpbutl.getPurchasePrice(
    								applicationHome.getOrgId(), 
    								applicationHome.getLocId(), 
    								suppId, 
    								docDate, 
    								currId, 
    								lineType + stringEMPTY, 
    								stkId, 
    								stkattr1, 
    								stkattr2, 
    								stkattr3, 
    								stkattr4, 
    								stkattr5, 
									uomQty, 
									uomRatio, 
									uomQty == null || uomRatio == null ? bigDecimalONE : Calculator.getStkQty(uomQty, uomRatio, stkId),
									true
	    					    );
						} else {
							// Same purchase lookup without the five stock attributes.
							purchasePriceBean = EpPurpbutl.getPurchasePrice(
									applicationHome.getOrgId(), 
									applicationHome.getLocId(), 
									suppId, 
									docDate, 
									currId, 
									lineType + stringEMPTY, 
									stkId, 
									uomQty, 
									uomRatio, 
									uomQty == null || uomRatio == null ? bigDecimalONE : Calculator.getStkQty(uomQty, uomRatio, stkId),
									true
		    				    );
						}
                    	
						// pbRemark is not written on this path, so it keeps whatever value the
						// line already had.
						if (meta.containsKey(listPriceFieldName)) {
							PropertyUtils.setProperty(target, listPriceFieldName, purchasePriceBean.getListPrice());
						}
						if (meta.containsKey(discChrFieldName)) {
							PropertyUtils.setProperty(target, discChrFieldName, purchasePriceBean.getDiscChr());
						}
						if (meta.containsKey(discNumFieldName)) {
							PropertyUtils.setProperty(target, discNumFieldName, purchasePriceBean.getDiscNum());
						}
						if (meta.containsKey(netPriceFieldName)) {
							PropertyUtils.setProperty(target, netPriceFieldName, purchasePriceBean.getNetPrice());
						}
						if (meta.containsKey(minPriceFieldName)) {
							PropertyUtils.setProperty(target, minPriceFieldName, purchasePriceBean.getMinPrice());
						}
						if (meta.containsKey(pbCodeFieldName)) {
							PropertyUtils.setProperty(target, pbCodeFieldName, purchasePriceBean.getPbCode());
						}
						if (meta.containsKey(pbPriceFieldName)) {
							PropertyUtils.setProperty(target, pbPriceFieldName, purchasePriceBean.getPbPrice());
						}
                    	
					}else if(INVENTORY.equals(docType)){
						// Stock-in with a supplier uses purchase prices, stock-out with a known
						// customer uses that customer's selling prices, and every other case here
						// uses the inventory selling price.
						if ("INVINN".equals(appCode) || "INVINRN".equals(appCode) ||
								"INVOUTN".equals(appCode) || "INVOUTRN".equals(appCode) || "INVOUTPN".equals(appCode)) {
							
							// Built from applicationHome with its home app code set to the current
							// appCode; the CHGCUSTPRICE lookup and the inventory selling price in
							// this branch receive it instead of applicationHome.
							ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
							modifiedApplicationHomeVariable.setHomeAppCode(appCode);
							
							// Becomes true only for stock-out codes with a non-empty customer,
							// CHGCUSTPRICE set to Y and a matching customer row.
							boolean isGetSalePb = false;
							
							if (("INVOUTN".equals(appCode) || "INVOUTRN".equals(appCode) || "INVOUTPN".equals(appCode))
									&& (custId != null && custId.length() != 0)
									) {
								// Read through the modified home variable; a null setting is
								// treated as "N", which skips the customer query.
								String chgCustPrice = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "CHGCUSTPRICE");
								chgCustPrice = chgCustPrice == null ? "N" : chgCustPrice;
								
								//get customer
								if (stringY.equals(chgCustPrice)) {
									// Only existence matters: the row is matched by customer id
									// and organisation, and a null result keeps the inventory
									// selling price.
									Customer customer = EpbApplicationUtility.getSingleEntityBeanResult(Customer.class, "SELECT * FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ?", Arrays.asList(new Object[]{this.custId, applicationHome.getOrgId()}) );
									if (customer != null) {
										isGetSalePb = true;
									}
								}
							}
							
							// Only stock-in codes can match, and isGetSalePb is false for them, so
							// the two sources never compete; stock-in without a supplier falls
							// through to the inventory selling price.
							if (("INVINN".equals(appCode) || "INVINRN".equals(appCode)) && (suppId != null && suppId.length() != 0)) {
								// A null or empty currency is replaced by the organisation's home
								// currency and stored in the field, so it persists for later
								// calls.
								this.currId = (currId != null && currId.length() != 0) ? currId : EpbCommonQueryUtility.getHomeCurrId(applicationHome.getOrgId());
								
								PurchasePriceBean purchasePriceBean;
								
								if (stringY.equals(missValPriceSetting)) {
		                    		purchasePriceBean = EpPurpbutl.getPurchasePrice(
		    								applicationHome.getOrgId(), 
		    								applicationHome.getLocId(), 
		    								suppId, 
		    								docDate, 
		    								currId, 
		    								lineType + stringEMPTY, 
		    								stkId, 
		    								stkattr1, 
		    								stkattr2, 
		    								stkattr3, 
		    								stkattr4, 
		    								stkattr5, 
											uomQty, 
											uomRatio, 
											uomQty == null || uomRatio == null ? bigDecimalONE : Calculator.getStkQty(uomQty, uomRatio, stkId),
											true
		    					    );
								} else {
									purchasePriceBean = EpPurpbutl.getPurchasePrice(
											applicationHome.getOrgId(), 
											applicationHome.getLocId(), 
											suppId, 
											docDate, 
											currId, 
											lineType + stringEMPTY, 
											stkId, 
											uomQty, 
											uomRatio, 
											uomQty == null || uomRatio == null ? bigDecimalONE : Calculator.getStkQty(uomQty, uomRatio, stkId),
											true
		    				    	    );
								}
								
								
								// Same presence-checked copy as the purchase path; pbRemark is not
								// written here.
								if (meta.containsKey(listPriceFieldName)) {
									PropertyUtils.setProperty(target, listPriceFieldName, purchasePriceBean.getListPrice());
								}
								if (meta.containsKey(discChrFieldName)) {
									PropertyUtils.setProperty(target, discChrFieldName, purchasePriceBean.getDiscChr());
								}
								if (meta.containsKey(discNumFieldName)) {
									PropertyUtils.setProperty(target, discNumFieldName, purchasePriceBean.getDiscNum());
								}
								if (meta.containsKey(netPriceFieldName)) {
									PropertyUtils.setProperty(target, netPriceFieldName, purchasePriceBean.getNetPrice());
								}
								if (meta.containsKey(minPriceFieldName)) {
									PropertyUtils.setProperty(target, minPriceFieldName, purchasePriceBean.getMinPrice());
								}
								if (meta.containsKey(pbCodeFieldName)) {
									PropertyUtils.setProperty(target, pbCodeFieldName, purchasePriceBean.getPbCode());
								}
								if (meta.containsKey(pbPriceFieldName)) {
									PropertyUtils.setProperty(target, pbPriceFieldName, purchasePriceBean.getPbPrice());
								}
							}else if (isGetSalePb) {//stock out with customer price
								
								// Only a null currency is replaced here, so an empty one is kept,
								// and a null rate becomes 1; both are written back to the cached
								// fields.
								this.currId = currId == null ? EpbCommonQueryUtility.getHomeCurrId(applicationHome.getOrgId()) : currId;
								this.currRate = currRate == null ? bigDecimalONE : currRate;
								SellingPriceBean sellingPriceBean;
								
								if (stringY.equals(missValPriceSetting)) {
									// Employee and sale type are passed as null, unlike the sales
									// path, so the customer, date, currency and line data drive
									// the lookup.
									sellingPriceBean = EpSalespbutl.getSellingPrice(
		    								applicationHome.getOrgId(), 
		    								applicationHome.getLocId(), 
		    								null, 
		    								custId, 
		    								docDate, 
		    								null, 
		    								currId, 
		    								currRate, 
		    								lineType + stringEMPTY, 
		    								stkId, 
		    								stkattr1, 
		    								stkattr2, 
		    								stkattr3, 
		    								stkattr4, 
		    								stkattr5, 
											uomQty, 
											uomRatio, 
											uomQty == null || uomRatio == null ? bigDecimalONE : Calculator.getStkQty(uomQty, uomRatio, stkId),
											true
		    				    	    );
								} else {
									sellingPriceBean = EpSalespbutl.getSellingPrice(
		    								applicationHome.getOrgId(), 
		    								applicationHome.getLocId(), 
		    								null, 
		    								custId, 
		    								docDate, 
		    								null, 
		    								currId, 
		    								currRate, 
		    								lineType + stringEMPTY, 
		    								stkId, 
											uomQty, 
											uomRatio, 
											uomQty == null || uomRatio == null ? bigDecimalONE : Calculator.getStkQty(uomQty, uomRatio, stkId),
											true
		    				    	    );
								}
								
								// Same copy as the other selling paths, but without pbRemark.
								if (meta.containsKey(listPriceFieldName)) {
									PropertyUtils.setProperty(target, listPriceFieldName, sellingPriceBean.getListPrice());
								}
								if (meta.containsKey(discChrFieldName)) {
									PropertyUtils.setProperty(target, discChrFieldName, sellingPriceBean.getDiscChr());
								}
								if (meta.containsKey(discNumFieldName)) {
									PropertyUtils.setProperty(target, discNumFieldName, sellingPriceBean.getDiscNum());
								}
								if (meta.containsKey(netPriceFieldName)) {
									PropertyUtils.setProperty(target, netPriceFieldName, sellingPriceBean.getNetPrice());
								}
								if (meta.containsKey(minPriceFieldName)) {
									PropertyUtils.setProperty(target, minPriceFieldName, sellingPriceBean.getMinPrice());
								}
								if (meta.containsKey(pbCodeFieldName)) {
									PropertyUtils.setProperty(target, pbCodeFieldName, sellingPriceBean.getPbCode());
								}
								if (meta.containsKey(pbPriceFieldName)) {
									PropertyUtils.setProperty(target, pbPriceFieldName, sellingPriceBean.getPbPrice());
								}
								
							}else{
								
								SellingPriceBean sellingPriceBean;
								
								if (stringY.equals(missValPriceSetting)) {
	                    			// Receives the modified home variable instead of organisation
	                    			// and location ids; the third argument is null here, where the
	                    			// transfer branch below passes the reference location.
	                    			sellingPriceBean = EpInvSalespbutl.getSellingPrice(
									    modifiedApplicationHomeVariable, 
									    docDate, 
									    null, 
									    lineType + stringEMPTY, 
									    stkId, 
									    stkattr1, 
									    stkattr2, 
									    stkattr3, 
									    stkattr4, 
									    stkattr5, 
									    uomQty, 
									    uomRatio, 
									    uomQty == null || uomRatio == null ? bigDecimalONE : Calculator.getStkQty(uomQty, uomRatio, stkId),
									    true
		    					    );
								} else {
									sellingPriceBean = EpInvSalespbutl.getSellingPrice(
								        modifiedApplicationHomeVariable, 
									    docDate, 
									    null, 
									    lineType + stringEMPTY, 
									    stkId, 
									    uomQty, 
									    uomRatio, 
									    uomQty == null || uomRatio == null ? bigDecimalONE : Calculator.getStkQty(uomQty, uomRatio, stkId),
									    true
		    				    	    );
								}
	                    		
	                    		
	                    		// Results of the inventory selling price are copied the same
	                    		// presence-checked way; pbRemark stays unchanged.
	                    		if (meta.containsKey(listPriceFieldName)) {
	    							PropertyUtils.setProperty(target, listPriceFieldName, sellingPriceBean.getListPrice());
	    						}
	    						if (meta.containsKey(discChrFieldName)) {
	    							PropertyUtils.setProperty(target, discChrFieldName, sellingPriceBean.getDiscChr());
	    						}
	    						if (meta.containsKey(discNumFieldName)) {
	    							PropertyUtils.setProperty(target, discNumFieldName, sellingPriceBean.getDiscNum());
	    						}
	    						if (meta.containsKey(netPriceFieldName)) {
	    							PropertyUtils.setProperty(target, netPriceFieldName, sellingPriceBean.getNetPrice());
	    						}
	    						if (meta.containsKey(minPriceFieldName)) {
	    							PropertyUtils.setProperty(target, minPriceFieldName, sellingPriceBean.getMinPrice());
	    						}
	    						if (meta.containsKey(pbCodeFieldName)) {
	    							PropertyUtils.setProperty(target, pbCodeFieldName, sellingPriceBean.getPbCode());
	    						}
	    						if (meta.containsKey(pbPriceFieldName)) {
	    							PropertyUtils.setProperty(target, pbPriceFieldName, sellingPriceBean.getPbPrice());
	    						}
	                    	
							}
						
						}else if ("INVTRNRN".equals(appCode) || "INVTRNIN".equals(appCode) ||
								"INVTRNPN".equals(appCode) || "INVTRNN".equals(appCode)){
							
							// Transfer codes; the home variable is built the same way as in the
							// stock-in and stock-out branch.
							ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
							modifiedApplicationHomeVariable.setHomeAppCode(appCode);
							
							SellingPriceBean sellingPriceBean;
							
							if (stringY.equals(missValPriceSetting)) {
	                    			// INVTRNN passes no reference location while the other
	                    			// transfer codes pass refLocId; all of them pass both cached
	                    			// store ids after the quantity.
	                    			sellingPriceBean = EpInvSalespbutl.getSellingPrice(
								    modifiedApplicationHomeVariable, 
								    docDate, 
								    "INVTRNN".equals(appCode) ? null : refLocId, 
								    lineType + stringEMPTY, 
								    stkId, 
								    stkattr1, 
								    stkattr2, 
								    stkattr3, 
								    stkattr4, 
								    stkattr5, 
								    uomQty, 
								    uomRatio, 
								    uomQty == null || uomRatio == null ? bigDecimalONE : Calculator.getStkQty(uomQty, uomRatio, stkId),
								    storeId1, 
								    storeId2, 
								    true
	    					    );
							} else {
								sellingPriceBean = EpInvSalespbutl.getSellingPrice(
							        modifiedApplicationHomeVariable, 
							        docDate, 
								    "INVTRNN".equals(appCode) ? null : refLocId, 
								    lineType + stringEMPTY, 
							        stkId, 
							        uomQty, 
							        uomRatio, 
							        uomQty == null || uomRatio == null ? bigDecimalONE : Calculator.getStkQty(uomQty, uomRatio, stkId),
							        storeId1,
								    storeId2,
							        true
	    				    	);
							}
							
							// Same presence-checked copy; pbRemark stays unchanged on transfers.
							if (meta.containsKey(listPriceFieldName)) {
								PropertyUtils.setProperty(target, listPriceFieldName, sellingPriceBean.getListPrice());
							}
							if (meta.containsKey(discChrFieldName)) {
								PropertyUtils.setProperty(target, discChrFieldName, sellingPriceBean.getDiscChr());
							}
							if (meta.containsKey(discNumFieldName)) {
								PropertyUtils.setProperty(target, discNumFieldName, sellingPriceBean.getDiscNum());
							}
							if (meta.containsKey(netPriceFieldName)) {
								PropertyUtils.setProperty(target, netPriceFieldName, sellingPriceBean.getNetPrice());
							}
							if (meta.containsKey(minPriceFieldName)) {
								PropertyUtils.setProperty(target, minPriceFieldName, sellingPriceBean.getMinPrice());
							}
							if (meta.containsKey(pbCodeFieldName)) {
								PropertyUtils.setProperty(target, pbCodeFieldName, sellingPriceBean.getPbCode());
							}
							if (meta.containsKey(pbPriceFieldName)) {
								PropertyUtils.setProperty(target, pbPriceFieldName, sellingPriceBean.getPbPrice());
							}
						}else {
							// Inventory codes without a lookup get zero prices, the system default
							// discount character and number, and no price book code; pbRemark is
							// left as it was.
							if (meta.containsKey(listPriceFieldName)) {
								PropertyUtils.setProperty(target, listPriceFieldName, bigDecimalZERO);
							}
							if (meta.containsKey(discChrFieldName)) {
								PropertyUtils.setProperty(target, discChrFieldName, EpbCommonSysUtility.getDefDiscChr());
							}
							if (meta.containsKey(discNumFieldName)) {
								PropertyUtils.setProperty(target, discNumFieldName, EpbCommonSysUtility.getDefDiscNum());
							}
							if (meta.containsKey(netPriceFieldName)) {
								PropertyUtils.setProperty(target, netPriceFieldName, bigDecimalZERO);
							}
							if (meta.containsKey(minPriceFieldName)) {
								PropertyUtils.setProperty(target, minPriceFieldName, bigDecimalZERO);
							}
							if (meta.containsKey(pbCodeFieldName)) {
								PropertyUtils.setProperty(target, pbCodeFieldName, null);
							}
							if (meta.containsKey(pbPriceFieldName)) {
								PropertyUtils.setProperty(target, pbPriceFieldName, bigDecimalZERO);
							}
						}
					}else {//other document
						// Documents in no category are reset exactly like unpriced inventory
						// codes, so stale prices from an earlier lookup do not survive a ratio
						// change.
						if (meta.containsKey(listPriceFieldName)) {
							PropertyUtils.setProperty(target, listPriceFieldName, bigDecimalZERO);
						}
						if (meta.containsKey(discChrFieldName)) {
							PropertyUtils.setProperty(target, discChrFieldName, EpbCommonSysUtility.getDefDiscChr());
						}
						if (meta.containsKey(discNumFieldName)) {
							PropertyUtils.setProperty(target, discNumFieldName, EpbCommonSysUtility.getDefDiscNum());
						}
						if (meta.containsKey(netPriceFieldName)) {
							PropertyUtils.setProperty(target, netPriceFieldName, bigDecimalZERO);
						}
						if (meta.containsKey(minPriceFieldName)) {
							PropertyUtils.setProperty(target, minPriceFieldName, bigDecimalZERO);
						}
						if (meta.containsKey(pbCodeFieldName)) {
							PropertyUtils.setProperty(target, pbCodeFieldName, null);
						}
						if (meta.containsKey(pbPriceFieldName)) {
							PropertyUtils.setProperty(target, pbPriceFieldName, bigDecimalZERO);
						}
					}
                }
            }
            
            
        }
        catch (Exception ex) {
            // Only logs; the caller is not told the action failed, so a partly updated line can
            // look complete.
            LOG.error("error in action", ex);
        }
    }
    
    /**
     * Nothing to release; the cached header fields stay set until initialize overwrites them.
     */
    public void cleanup() {
    }

}
