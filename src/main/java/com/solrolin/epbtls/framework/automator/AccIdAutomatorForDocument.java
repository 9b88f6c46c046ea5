/*
 * Fills a document bean from the master record of the account that its account-id property points
 * at, and picks the table from the bean's account-type property. A caller first runs initialize to
 * capture the application context, then calls action on a bean. action reads the account id, type
 * and document date from the bean, queries the customer, supplier, employee, shop, store or
 * warehouse table, and copies columns and looked-up defaults into whichever bean properties exist.
 * Customers and suppliers get trading terms, currency, tax, staff and addresses, while the other
 * four types get only a name. Every failure inside action is logged rather than thrown, and the
 * database handles are released in one finally block.
 */
package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.LocalPersistence;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.CustomerAddr;
import com.bririren.pst.entity.CustomerMgr;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.SupplierAddr;
import com.bririren.pst.entity.SupplierMgr;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implements the framework's Automator contract: a source property, a list of target properties,
 * and the initialize, action and cleanup hooks. An instance holds only the three configurable
 * property names and the application context, so after initialize it can fill any number of beans.
 */
class AccIdAutomatorForDocument implements Automator {

    /* ------------------------------constants ------------------------------ */
    private static final Log LOG = LogFactory.getLog(AccIdAutomatorForDocument.class);
    
    /**
     * Default property names for account id, name and type, used by the no-argument constructor.
     * They are per-instance finals rather than static, so each instance carries its own copy of
     * the same strings.
     */
    private final String ACC_ID = "accId";
    private final String ACC_NAME = "accName";
    private final String ACC_TYPE = "accType";
    /**
     * Property names on the target bean that action reads (docDate) or writes. Each write is
     * skipped unless PropertyUtils.describe reports a property with exactly this name, so a bean
     * may carry any subset of them.
     */
    private final String docDateFieldName = "docDate";
    private final String campaignIdFieldName = "campaignId";
    private final String tradeIdFieldName = "tradeId";
    private final String transportIdFieldName = "transportId";
    private final String saletypeIdFieldName = "saletypeId";
    private final String salescat1IdFieldName = "salescat1Id";
    private final String salescat2IdFieldName = "salescat2Id";
    private final String salescat3IdFieldName = "salescat3Id";
    private final String discChrFieldName = "discChr";
    private final String discNumFieldName = "discNum";
    private final String currIdFieldName = "currId";
    private final String currRateFieldName = "currRate";
    private final String taxIdFieldName = "taxId";
    private final String taxRateFieldName = "taxRate";
    private final String taxFlgFieldName = "taxFlg";
    private final String empIdFieldName = "empId";
    private final String deptIdFieldName = "deptId";
    private final String attnToFieldName = "attnTo";
    private final String termIdFieldName = "termId";
    private final String dlyDateFieldName = "dlyDate";
    
    /**
     * Billing-address property names. In the customer and supplier branches each one receives the
     * matching getter of the billing address entity, such as address1 from getAddress1.
     */
    private final String addrNameFieldName = "addrName";
    private final String address1FieldName = "address1";
    private final String address2FieldName = "address2";
    private final String address3FieldName = "address3";
    private final String address4FieldName = "address4";
    private final String cityIdFieldName = "cityId";
    private final String stateIdFieldName = "stateId";
    private final String countryIdFieldName = "countryId";
    private final String zoneIdFieldName = "zoneId";
    private final String postalcodeFieldName = "postalcode";
    private final String phoneFieldName = "phone";
    private final String faxTextFieldName = "fax";
    
    /**
     * Delivery-address property names, which are the billing names with a leading d. dattnTo has
     * no billing counterpart and is filled only in the customer branch.
     */
    private final String daddrNameFieldName = "daddrName";
    private final String daddress1FieldName = "daddress1";
    private final String daddress2FieldName = "daddress2";
    private final String daddress3FieldName = "daddress3";
    private final String daddress4FieldName = "daddress4";
    private final String dcityIdFieldName = "dcityId";
    private final String dstateIdFieldName = "dstateId";
    private final String dcountryIdFieldName = "dcountryId";
    private final String dzoneIdFieldName = "dzoneId";
    private final String dpostalcodeFieldName = "dpostalcode";
    private final String dphoneFieldName = "dphone";
    private final String dfaxFieldName = "dfax";
    private final String dattnToFieldName = "dattnTo";
    
    /**
     * Account-type codes, compared against the string form of the bean's type property, so a
     * Character 'C' and a String "C" both select the customer branch. Any other value, including a
     * lower-case letter, matches no branch and leaves the bean untouched.
     */
    private static final String CUSTOMER = "C";
    private static final String SUPPLIER = "S";
    private static final String STORE = "T";
    private static final String EMP = "E";
    private static final String SHOP = "P";
    private static final String WAREHOUSE = "W";

    /**
     * Property names for account id, name and type, fixed at construction, so one automator class
     * can serve beans whose properties use other names.
     */
    private final String accIdFieldName;
    private final String accNameFieldName;
    private final String accTypeFieldName;
    /**
     * Set by initialize from the value contexts. action reads the organisation, user and location
     * ids from it, so initialize must run before the first action.
     */
    private ApplicationHome applicationHome;

    /**
     * Creates a new instance of AccIdAutomatorForDocument .
     */
    public AccIdAutomatorForDocument() {
        // Uses accId, accName and accType as the driving, name and type properties.
        this.accIdFieldName = ACC_ID;
        this.accNameFieldName = ACC_NAME;
        this.accTypeFieldName = ACC_TYPE;
    }

    /**
     * Creates a new instance of AccIdAutomatorForDocument.
     */
    public AccIdAutomatorForDocument(String accIdFieldName, String accNameFieldName, String accTypeFieldName) {
        // Each argument replaces one default name. PropertyUtils uses the names exactly as given,
        // so they must match the bean's property names, including case.
        this.accIdFieldName = accIdFieldName;
        this.accNameFieldName = accNameFieldName;
        this.accTypeFieldName = accTypeFieldName;
    }

    @Override
    public String getSourceFieldName() {
        // Reports the configured account-id property name, not the constant, as the source this
        // automator depends on.
        return accIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        // Builds a new array on each call, made of the configured account-name property plus the
        // fixed target names declared above. The account-id, account-type and docDate properties
        // are only read by action and so are not listed.
        return new String[]{accNameFieldName, campaignIdFieldName, tradeIdFieldName
                    ,transportIdFieldName, saletypeIdFieldName
                    ,salescat1IdFieldName, salescat2IdFieldName, salescat3IdFieldName
                    ,discChrFieldName, discNumFieldName
                    ,currIdFieldName, currRateFieldName
                    ,taxIdFieldName, taxRateFieldName, taxFlgFieldName
                    ,empIdFieldName, deptIdFieldName ,attnToFieldName, termIdFieldName, dlyDateFieldName
                    ,addrNameFieldName, address1FieldName, address2FieldName, address3FieldName, address4FieldName
                    ,cityIdFieldName, stateIdFieldName, countryIdFieldName, zoneIdFieldName, postalcodeFieldName
                    ,phoneFieldName, faxTextFieldName
                    ,daddrNameFieldName, daddress1FieldName, daddress2FieldName, daddress3FieldName, daddress4FieldName
                    ,dcityIdFieldName, dstateIdFieldName, dcountryIdFieldName, dzoneIdFieldName, dpostalcodeFieldName
                    ,dphoneFieldName, dfaxFieldName, dattnToFieldName};
    }

    public void initialize(ValueContext[] contexts) {
        // Resolves the application context from the given contexts; a later call simply replaces
        // the stored value.
        applicationHome = ValueContextUtility.findApplicationHome(contexts);
    }

    /**
     * Looks up the account named by the bean's id and type and copies its data into the bean. Only
     * the first matching row is used, and if no row matches nothing is written. All branches share
     * one connection, statement and result-set variable, each query replacing the last, and the
     * finally block releases them whether or not a lookup fails.
     */
    public void action(Object targetBean, ValueContext[] contexts) {
        Connection con = null;
        ResultSet rs = null;
        PreparedStatement stmt = null;
        try {
            // The organisation scopes the customer, supplier and employee queries and every
            // default lookup; the shop, store and warehouse queries do not filter by it.
            String orgId = applicationHome.getOrgId();
            // The id property must hold a String, since it is cast directly; its value becomes the
            // key of whichever master query runs.
            String accIdValue = (String) PropertyUtils.getProperty(targetBean, accIdFieldName);
            // toString lets the type property be either a Character or a String; for example, a
            // type of 'S' yields "S", which selects the supplier branch below.
            String accType = PropertyUtils.getProperty(targetBean, accTypeFieldName).toString();
            // The document date may be null. Currency rates then use the current time, while the
            // tax-rate, term and manager lookups receive the null unchanged.
            Date docDate = (Date)PropertyUtils.getProperty(targetBean, docDateFieldName);
            // Customer branch: reads the CUSTOMER row and copies name, campaign, trade, transport,
            // sale type, three sales categories and default discount, then derives currency, tax,
            // staff, attention, term and both addresses.
            if (CUSTOMER.equals(accType)) {
                con = LocalPersistence.getSharedConnection();
                
                // Each query in this method is preceded by closing the current result set and
                // statement, so the previous handles are released before the variables are
                // overwritten; at this first query both are still null.
                LocalPersistence.closeResultSet(rs);
                LocalPersistence.closeStatement(stmt);
                // Parameters are bound in placeholder order, account id first and organisation
                // second; the EP_EMP queries below bind organisation first.
                stmt = con.prepareStatement("SELECT * FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                stmt.setObject(1, accIdValue);
                stmt.setObject(2, orgId);
                rs = stmt.executeQuery();
                if (rs.next()) {
                    // Built once per branch. Its keys are the bean's readable property names and
                    // gate every write below, so it must exist before any property is set.
                    Map properties = PropertyUtils.describe(targetBean);
                    //get the name field
                    String nameField = rs.getString("NAME");
                    //set the name
                    if (properties.containsKey(accNameFieldName)) {
                        PropertyUtils.setProperty(targetBean, accNameFieldName, nameField);
                    }
                    //get campaignId
                    String campaignId = rs.getString("CAMPAIGN_ID");
                    //set campaignId
                    if (properties.containsKey(campaignIdFieldName)) {
                        PropertyUtils.setProperty(targetBean, campaignIdFieldName, campaignId);
                    }
                    //get tradeId
                    String tradeId = rs.getString("TRADE_ID");
                    //set tradeId
                    if (properties.containsKey(tradeIdFieldName)) {
                        PropertyUtils.setProperty(targetBean, tradeIdFieldName, tradeId);
                    }
                    //get  transportId
                    String transportId = rs.getString("TRANSPORT_ID");
                    //set transportId
                    if (properties.containsKey(transportIdFieldName)) {
                        PropertyUtils.setProperty(targetBean, transportIdFieldName, transportId);
                    }
                    //get  saletypeId
                    String saletypeId = rs.getString("SALETYPE_ID");
                    //set saletypeId
                    if (properties.containsKey(saletypeIdFieldName)) {
                        PropertyUtils.setProperty(targetBean, saletypeIdFieldName, saletypeId);
                    }
                    //get  salescat1Id
                    String salescat1Id = rs.getString("SALESCAT1_ID");
                    //set salescat1Id
                    if (properties.containsKey(salescat1IdFieldName)) {
                        PropertyUtils.setProperty(targetBean, salescat1IdFieldName, salescat1Id);
                    }
                    //get  salescat2Id
                    String salescat2Id = rs.getString("SALESCAT2_ID");
                    //set salescat2Id
                    if (properties.containsKey(salescat2IdFieldName)) {
                        PropertyUtils.setProperty(targetBean, salescat2IdFieldName, salescat2Id);
                    }
                    //get  salescat3Id
                    String salescat3Id = rs.getString("SALESCAT3_ID");
                    //set salescat3Id
                    if (properties.containsKey(salescat3IdFieldName)) {
                        PropertyUtils.setProperty(targetBean, salescat3IdFieldName, salescat3Id);
                    }
                    //get  defDiscChr
                    String defDiscChr = rs.getString("DEF_DISC_CHR");
                    //set defDiscChr
                    if (properties.containsKey(discChrFieldName)) {
                        // Customer discount text comes straight from DEF_DISC_CHR, unlike the
                        // supplier branch, which builds both discount values from one numeric
                        // column.
                        PropertyUtils.setProperty(targetBean, discChrFieldName, defDiscChr);
                    }
                    //get  defDiscNum
                    BigDecimal defDiscNum = rs.getBigDecimal("DEF_DISC_NUM");
                    //set defDiscNum
                    if (properties.containsKey(discNumFieldName)) {
                        // getBigDecimal keeps the column's scale, and a SQL NULL reaches the bean
                        // as null.
                        PropertyUtils.setProperty(targetBean, discNumFieldName, defDiscNum);
                    }
                    
                    //get currId
                    String currId = rs.getString("CURR_ID");
                    //get taxId
                    String taxId = rs.getString("TAX_ID");
                    //get taxFlg
                    String taxFlg = rs.getString("TAX_FLG");
                    //if the currId field exists in the bean, set it
                    if (properties.containsKey(currIdFieldName)) {
                        // Currency, tax and tax-flag columns were read above, together with the
                        // rest of the row, because the staff lookup later closes and replaces rs.
                        // A null or empty CURR_ID falls back to the organisation's home currency,
                        // and this fallback happens only when the bean has a currency property.
                        if (currId == null || currId.length() == 0) {
                            //if cid is invalid get the default value
                            currId = EpbCommonQueryUtility.getHomeCurrId(orgId);  
                        }
                        //set the currId to the Record
                        PropertyUtils.setProperty(targetBean, currIdFieldName, currId);
                        //set the rate if the rate filed exists
                        if (properties.containsKey(currRateFieldName)) {
                            // The rate is computed only when the bean has both the currency and
                            // rate properties, and it uses the currency after the home-currency
                            // fallback.
                            BigDecimal currRate;
                            //if the CURRRATE setting is Y, get the rate without date and rate type
                            String lastCurrFlag = BusinessUtility.getAppSetting(applicationHome, "CURRRATE");
                            if (lastCurrFlag != null && "Y".equals(lastCurrFlag)) {
                                currRate = BusinessUtility.getCurrRate(orgId, currId);                        
                            } else {
                                // Any CURRRATE value other than "Y", or no setting, uses the dated
                                // lookup with rate type 'S' and the current time when the document
                                // has no date. For example, with CURRRATE unset and docDate null
                                // the call is getCurrRate(orgId, currId, now, 'S').
                                currRate = BusinessUtility.getCurrRate(orgId, currId,  docDate == null ? new Date() : docDate, Character.valueOf('S'));
                            }
                            PropertyUtils.setProperty(targetBean, currRateFieldName, currRate);
                        }
                    }
                    
                    //if the "taxId" field exists in the bean, set it
                    if (properties.containsKey(taxIdFieldName)) {
                        // A null or empty tax id falls back to the organisation's default output
                        // tax. If no default exists, the blank or null id is written as it is.
                        if (taxId == null || taxId.length() == 0) {
                            //if taxId is invalid , get the default value
                            EpTax epTax =  EpbCommonQueryUtility.getDefaultOutTax(orgId);
                            if (epTax != null) {
                                taxId = epTax.getTaxId();
                            }                            
                        }
                        //set the taxId to the targetBean
                        PropertyUtils.setProperty(targetBean, taxIdFieldName, taxId);
                        //if taxRate exists in the bean, set it
                        if (properties.containsKey(taxRateFieldName)) {
                            // The rate is fetched for the tax id actually written, after the
                            // fallback, and only when the bean also has a tax-rate property.
                            BigDecimal taxRate = EpbCommonQueryUtility.getTaxRate(orgId, taxId, docDate);
                            PropertyUtils.setProperty(targetBean, taxRateFieldName, taxRate);
                        }
                    }
                    //if the "taxFlg" field  exists in the bean, set it
                    if (properties.containsKey(taxFlgFieldName)) {
                        // Only the first character of TAX_FLG is stored, as a Character, and null
                        // becomes 'N'; for example, "Y" is stored as 'Y'.
                        PropertyUtils.setProperty(targetBean, taxFlgFieldName, taxFlg == null ? 'N' : taxFlg.charAt(0));
                    }
                    
                    //get empId deptId
                    CustomerMgr customerMgr = EpbCommonQueryUtility.getDefaultCustomerMgr(orgId, accIdValue, docDate);
                    // The department is written only inside this check, so a bean with a
                    // department property but no employee property gets no department.
                    if (properties.containsKey(empIdFieldName)) {
                        if (customerMgr != null) {
                            PropertyUtils.setProperty(targetBean, empIdFieldName, customerMgr.getEmpId());
                            //set the deptId
                            if (customerMgr.getEmpId() != null && customerMgr.getEmpId().length() != 0) {
                                // rs still holds the customer row here, but every customer column
                                // has already been read, so it can be closed.
                                LocalPersistence.closeResultSet(rs);
                                LocalPersistence.closeStatement(stmt);
                                stmt = con.prepareStatement("SELECT * FROM EP_EMP WHERE ORG_ID = ? AND EMP_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                                stmt.setObject(1, orgId);
                                stmt.setObject(2, customerMgr.getEmpId());
                                rs = stmt.executeQuery();
                                if (rs.next()) {
                                    // Only the first EP_EMP row is used; if none exists, the
                                    // department keeps its previous value.
                                    PropertyUtils.setProperty(targetBean, deptIdFieldName, rs.getString("DEPT_ID"));
                                }
                            }                            
                        } else {
                            // Without a default manager, the employee and department come from the
                            // EP_EMP row linked to the logged-in user in this organisation. If
                            // there is no such row, both keep their previous values.
                            LocalPersistence.closeResultSet(rs);
                            LocalPersistence.closeStatement(stmt);
                            stmt = con.prepareStatement("SELECT * FROM EP_EMP WHERE ORG_ID = ? AND USER_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                            stmt.setObject(1, orgId);
                            stmt.setObject(2, applicationHome.getUserId());
                            rs = stmt.executeQuery();
                            if (rs.next()) {
                                PropertyUtils.setProperty(targetBean, empIdFieldName, rs.getString("EMP_ID"));
                                PropertyUtils.setProperty(targetBean, deptIdFieldName, rs.getString("DEPT_ID"));
                            }
                        }                        
                    }
                    
                    //get "attn to" field
                    String attnTo = EpbCommonQueryUtility.getCustomerAttnTo(accIdValue, orgId);
                    //set the attnTo field
                    if (properties.containsKey(attnToFieldName)) {
                        // The attention lookup above runs for every customer found; only this
                        // write depends on the property existing.
                        PropertyUtils.setProperty(targetBean, attnToFieldName, attnTo);
                    }
                    //get the termId field
                    String termId = EpbCommonQueryUtility.getCustomerTermId(accIdValue, orgId, docDate);
                    //set the termId field
                    if (properties.containsKey(termIdFieldName)) {
                        // The term lookup is dated by docDate, so the same customer can yield a
                        // different term for documents on different dates.
                        PropertyUtils.setProperty(targetBean, termIdFieldName, termId);
                    }
                    
                    //get addr
                    CustomerAddr billingAddress = EpbCommonQueryUtility.getCustomerBillingAddresses(accIdValue, orgId);
                    
                    // Each billing field is copied only when the bean has a property of that name;
                    // the address entity is looked up by customer id and organisation.
                    if (properties.containsKey(addrNameFieldName)) {
                        PropertyUtils.setProperty(targetBean, addrNameFieldName, billingAddress.getName());
                    }
                    if (properties.containsKey(address1FieldName)) {
                        PropertyUtils.setProperty(targetBean, address1FieldName, billingAddress.getAddress1());
                    } 
                    if (properties.containsKey(address2FieldName)) {
                        PropertyUtils.setProperty(targetBean, address2FieldName, billingAddress.getAddress2());
                    }
                    if (properties.containsKey(address3FieldName)) {
                        PropertyUtils.setProperty(targetBean, address3FieldName, billingAddress.getAddress3());
                    } 
                    if (properties.containsKey(address4FieldName)) {
                        PropertyUtils.setProperty(targetBean, address4FieldName, billingAddress.getAddress4());
                    } 
                    if (properties.containsKey(cityIdFieldName)) {
                        PropertyUtils.setProperty(targetBean, cityIdFieldName, billingAddress.getCityId());
                    }  
                    if (properties.containsKey(stateIdFieldName)) {
                        PropertyUtils.setProperty(targetBean, stateIdFieldName, billingAddress.getStateId());
                    } 
                    if (properties.containsKey(countryIdFieldName)) {
                        PropertyUtils.setProperty(targetBean, countryIdFieldName, billingAddress.getCountryId());
                    } 
                    if (properties.containsKey(zoneIdFieldName)) {
                        PropertyUtils.setProperty(targetBean, zoneIdFieldName, billingAddress.getZoneId());
                    } 
                    if (properties.containsKey(postalcodeFieldName)) {
                        PropertyUtils.setProperty(targetBean, postalcodeFieldName, billingAddress.getPostalcode());
                    } 
                    if (properties.containsKey(phoneFieldName)) {
                        PropertyUtils.setProperty(targetBean, phoneFieldName, billingAddress.getPhone());
                    } 
                    if (properties.containsKey(faxTextFieldName)) {
                        PropertyUtils.setProperty(targetBean, faxTextFieldName, billingAddress.getFax());
                    } 
                    //delivery address 
                    CustomerAddr deliveryAddress = EpbCommonQueryUtility.getCustomerDeliveryAddresses(accIdValue, orgId);
                    // The customer delivery address is looked up by customer id and organisation,
                    // and unlike the supplier one it also supplies the attention name.
                    if (properties.containsKey(daddrNameFieldName)) {
                        PropertyUtils.setProperty(targetBean, daddrNameFieldName, deliveryAddress.getName());
                    }
                    if (properties.containsKey(daddress1FieldName)) {
                        PropertyUtils.setProperty(targetBean, daddress1FieldName, deliveryAddress.getAddress1());
                    } 
                    if (properties.containsKey(daddress2FieldName)) {
                        PropertyUtils.setProperty(targetBean, daddress2FieldName, deliveryAddress.getAddress2());
                    }
                    if (properties.containsKey(daddress3FieldName)) {
                        PropertyUtils.setProperty(targetBean, daddress3FieldName, deliveryAddress.getAddress3());
                    } 
                    if (properties.containsKey(daddress4FieldName)) {
                        PropertyUtils.setProperty(targetBean, daddress4FieldName, deliveryAddress.getAddress4());
                    } 
                    if (properties.containsKey(dcityIdFieldName)) {
                        PropertyUtils.setProperty(targetBean, dcityIdFieldName, deliveryAddress.getCityId());
                    }  
                    if (properties.containsKey(dstateIdFieldName)) {
                        PropertyUtils.setProperty(targetBean, dstateIdFieldName, deliveryAddress.getStateId());
                    } 
                    if (properties.containsKey(dcountryIdFieldName)) {
                        PropertyUtils.setProperty(targetBean, dcountryIdFieldName, deliveryAddress.getCountryId());
                    } 
                    if (properties.containsKey(dzoneIdFieldName)) {
                        PropertyUtils.setProperty(targetBean, dzoneIdFieldName, deliveryAddress.getZoneId());
                    } 
                    if (properties.containsKey(dpostalcodeFieldName)) {
                        PropertyUtils.setProperty(targetBean, dpostalcodeFieldName, deliveryAddress.getPostalcode());
                    } 
                    if (properties.containsKey(dphoneFieldName)) {
                        PropertyUtils.setProperty(targetBean, dphoneFieldName, deliveryAddress.getPhone());
                    } 
                    if (properties.containsKey(dfaxFieldName)) {
                        PropertyUtils.setProperty(targetBean, dfaxFieldName, deliveryAddress.getFax());
                    } 
                    if (properties.containsKey(dattnToFieldName)) {
                        // This is the only place where dattnTo is written.
                        PropertyUtils.setProperty(targetBean, dattnToFieldName, deliveryAddress.getAttnTo());
                    } 
                }
            } else if ( SUPPLIER.equals(accType)) {
                // Supplier branch: follows the customer flow against SUPPLIER, without campaign,
                // sale type or sales categories. It takes the discount from a single column, uses
                // purchase-type rates and falls back to the default input tax.
                con = LocalPersistence.getSharedConnection();  
                
                LocalPersistence.closeResultSet(rs);
                LocalPersistence.closeStatement(stmt);
                // Same binding order as the customer query: supplier id, then organisation.
                stmt = con.prepareStatement("SELECT * FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                stmt.setObject(1, accIdValue);
                stmt.setObject(2, orgId);
                rs = stmt.executeQuery();
                if (rs.next()) {
                    //get name filed
                    String nameField = rs.getString("NAME");
                    // Building the map after reading NAME makes no difference, since describe
                    // reads only the bean.
                    Map properties = PropertyUtils.describe(targetBean);
                    //set the name field
                    if (properties.containsKey(accNameFieldName)) {
                        PropertyUtils.setProperty(targetBean, accNameFieldName, nameField);
                    }
                    //get tradeId
                    String tradeId = rs.getString("TRADE_ID");
                    //set tradeId
                    if (properties.containsKey(tradeIdFieldName)) {
                        PropertyUtils.setProperty(targetBean, tradeIdFieldName, tradeId);
                    }
                    //get  transportId
                    String transportId = rs.getString("TRANSPORT_ID");
                    //set transportId
                    if (properties.containsKey(transportIdFieldName)) {
                        PropertyUtils.setProperty(targetBean, transportIdFieldName, transportId);
                    }

                    //get defDisc
                    BigDecimal defDisc = rs.getBigDecimal("DEF_DISC");
                    //set the disc 
                    if (properties.containsKey(discChrFieldName)) {
                        // DEF_DISC feeds both discount properties. A value of 7.5 gives discChr
                        // "7.5%" and discNum 7.5; a null uses the system defaults from
                        // EpbCommonSysUtility for both.
                        PropertyUtils.setProperty(targetBean, discChrFieldName, defDisc == null ? EpbCommonSysUtility.getDefDiscChr() : defDisc + "%");
                    }
                    //set the disc num
                    if (properties.containsKey(discNumFieldName)) {
                        PropertyUtils.setProperty(targetBean, discNumFieldName, defDisc == null ? EpbCommonSysUtility.getDefDiscNum() : defDisc);
                    }

                    //get currId
                    String currId = rs.getString("CURR_ID");
                    //get taxId
                    String taxId = rs.getString("TAX_ID");
                    //get taxFlg
                    String taxFlg = rs.getString("TAX_FLG");

                    //if the currId field exists in the bean, set it
                    if (properties.containsKey(currIdFieldName)) {
                        // Same home-currency fallback as for customers, taken only when the bean
                        // has a currency property.
                        if (currId == null || currId.length() == 0) {
                            //if cid is invalid get the default value
                            currId = EpbCommonQueryUtility.getHomeCurrId(orgId);
                        }
                        //set the currId to the Record
                        PropertyUtils.setProperty(targetBean, currIdFieldName, currId);
                        //set the rate if the rate filed exists
                        if (properties.containsKey(currRateFieldName)) {
                            // Supplier rates ignore the CURRRATE setting and always use the dated
                            // lookup with type 'P', using the current time when docDate is null.
                            BigDecimal currRate = BusinessUtility.getCurrRate(orgId, currId, docDate == null ? new Date() : docDate, Character.valueOf('P'));
                            PropertyUtils.setProperty(targetBean, currRateFieldName, currRate);
                        }
                    }
                    //if the "taxId" field exists in the bean, set it
                    if (properties.containsKey(taxIdFieldName)) {
                        if (taxId == null || taxId.length() == 0) {
                            //if taxId is invalid , get the default value
                            EpTax epTax = EpbCommonQueryUtility.getDefaultInTax(orgId);
                            if (epTax != null) {
                                taxId = epTax.getTaxId();
                            } 
                        }
                        //set the taxId to the targetBean
                        PropertyUtils.setProperty(targetBean, taxIdFieldName, taxId);
                        //if taxRate exists in the bean, set it
                        if (properties.containsKey(taxRateFieldName)) {
                            BigDecimal taxRate = EpbCommonQueryUtility.getTaxRate(orgId, taxId, docDate);
                            PropertyUtils.setProperty(targetBean, taxRateFieldName, taxRate);
                        }
                    }
                    //if the "taxFlg" field  exists in the bean, set it
                    if (properties.containsKey(taxFlgFieldName)) {
                        // Same first-character rule as for customers, with null giving 'N'.
                        PropertyUtils.setProperty(targetBean, taxFlgFieldName, taxFlg == null ? 'N' : taxFlg.charAt(0));
                    }

                    //get empId deptId
                    SupplierMgr supplierMgr = EpbCommonQueryUtility.getDefaultSupplierMgr(orgId, accIdValue, docDate);
                    if (properties.containsKey(empIdFieldName)) {
                        if (supplierMgr != null) {
                            PropertyUtils.setProperty(targetBean, empIdFieldName, supplierMgr.getEmpId());
                            //set the deptId
                            if (supplierMgr.getEmpId() != null && supplierMgr.getEmpId().length() != 0) {
                                // rs still holds the supplier row here, and all of its columns
                                // have already been read.
                                LocalPersistence.closeResultSet(rs);
                                LocalPersistence.closeStatement(stmt);
                                stmt = con.prepareStatement("SELECT * FROM EP_EMP WHERE ORG_ID = ? AND EMP_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                                stmt.setObject(1, orgId);
                                stmt.setObject(2, supplierMgr.getEmpId());
                                rs = stmt.executeQuery();
                                if (rs.next()) {
                                    PropertyUtils.setProperty(targetBean, deptIdFieldName, rs.getString("DEPT_ID"));
                                }
                            }   
                        } else {
                            // Same logged-in-user fallback as for customers: employee and
                            // department come from the EP_EMP row for this user, or stay unchanged
                            // if there is none.
                            LocalPersistence.closeResultSet(rs);
                            LocalPersistence.closeStatement(stmt);
                            stmt = con.prepareStatement("SELECT * FROM EP_EMP WHERE ORG_ID = ? AND USER_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                            stmt.setObject(1, orgId);
                            stmt.setObject(2, applicationHome.getUserId());
                            rs = stmt.executeQuery();
                            if (rs.next()) {
                                PropertyUtils.setProperty(targetBean, empIdFieldName, rs.getString("EMP_ID"));
                                PropertyUtils.setProperty(targetBean, deptIdFieldName, rs.getString("DEPT_ID"));
                            }
                        }  
                    }

                    //get "attn to" field
                    String attnTo = EpbCommonQueryUtility.getSupplierAttnTo(accIdValue, orgId);
                    //set the attnTo field
                    if (properties.containsKey(attnToFieldName)) {
                        // Written only when the bean has an attention property; the lookup itself
                        // always runs.
                        PropertyUtils.setProperty(targetBean, attnToFieldName, attnTo);
                    }
                    //get the termId field
                    String termId = EpbCommonQueryUtility.getSupplierTermId(accIdValue, orgId, docDate);
                    //set the termId field
                    if (properties.containsKey(termIdFieldName)) {
                        // The supplier term is dated by docDate, as for customers.
                        PropertyUtils.setProperty(targetBean, termIdFieldName, termId);
                    }
                    
                    //get addr
                    SupplierAddr billingAddress = EpbCommonQueryUtility.getSupplierBillingAddresses(accIdValue, orgId);
                    
                    // Billing fields come from the supplier's billing address, looked up by
                    // supplier id and organisation, each copied only if the bean has the property.
                    if (properties.containsKey(addrNameFieldName)) {
                        PropertyUtils.setProperty(targetBean, addrNameFieldName, billingAddress.getName());
                    }
                    if (properties.containsKey(address1FieldName)) {
                        PropertyUtils.setProperty(targetBean, address1FieldName, billingAddress.getAddress1());
                    } 
                    if (properties.containsKey(address2FieldName)) {
                        PropertyUtils.setProperty(targetBean, address2FieldName, billingAddress.getAddress2());
                    }
                    if (properties.containsKey(address3FieldName)) {
                        PropertyUtils.setProperty(targetBean, address3FieldName, billingAddress.getAddress3());
                    } 
                    if (properties.containsKey(address4FieldName)) {
                        PropertyUtils.setProperty(targetBean, address4FieldName, billingAddress.getAddress4());
                    } 
                    if (properties.containsKey(cityIdFieldName)) {
                        PropertyUtils.setProperty(targetBean, cityIdFieldName, billingAddress.getCityId());
                    }  
                    if (properties.containsKey(stateIdFieldName)) {
                        PropertyUtils.setProperty(targetBean, stateIdFieldName, billingAddress.getStateId());
                    } 
                    if (properties.containsKey(countryIdFieldName)) {
                        PropertyUtils.setProperty(targetBean, countryIdFieldName, billingAddress.getCountryId());
                    } 
                    if (properties.containsKey(zoneIdFieldName)) {
                        PropertyUtils.setProperty(targetBean, zoneIdFieldName, billingAddress.getZoneId());
                    } 
                    if (properties.containsKey(postalcodeFieldName)) {
                        PropertyUtils.setProperty(targetBean, postalcodeFieldName, billingAddress.getPostalcode());
                    } 
                    if (properties.containsKey(phoneFieldName)) {
                        PropertyUtils.setProperty(targetBean, phoneFieldName, billingAddress.getPhone());
                    } 
                    if (properties.containsKey(faxTextFieldName)) {
                        PropertyUtils.setProperty(targetBean, faxTextFieldName, billingAddress.getFax());
                    } 
                    //delivery address, taken from the current location of the application
                    SupplierAddr deliveryAddress = EpbCommonQueryUtility.getSupplierDeliveryAddresses(applicationHome.getLocId());
                    // The supplier delivery fields receive the location's address. dattnTo is not
                    // written for suppliers and keeps whatever value it had.
                    if (properties.containsKey(daddrNameFieldName)) {
                        PropertyUtils.setProperty(targetBean, daddrNameFieldName, deliveryAddress.getName());
                    }
                    if (properties.containsKey(daddress1FieldName)) {
                        PropertyUtils.setProperty(targetBean, daddress1FieldName, deliveryAddress.getAddress1());
                    } 
                    if (properties.containsKey(daddress2FieldName)) {
                        PropertyUtils.setProperty(targetBean, daddress2FieldName, deliveryAddress.getAddress2());
                    }
                    if (properties.containsKey(daddress3FieldName)) {
                        PropertyUtils.setProperty(targetBean, daddress3FieldName, deliveryAddress.getAddress3());
                    } 
                    if (properties.containsKey(daddress4FieldName)) {
                        PropertyUtils.setProperty(targetBean, daddress4FieldName, deliveryAddress.getAddress4());
                    } 
                    if (properties.containsKey(dcityIdFieldName)) {
                        PropertyUtils.setProperty(targetBean, dcityIdFieldName, deliveryAddress.getCityId());
                    }  
                    if (properties.containsKey(dstateIdFieldName)) {
                        PropertyUtils.setProperty(targetBean, dstateIdFieldName, deliveryAddress.getStateId());
                    } 
                    if (properties.containsKey(dcountryIdFieldName)) {
                        PropertyUtils.setProperty(targetBean, dcountryIdFieldName, deliveryAddress.getCountryId());
                    } 
                    if (properties.containsKey(dzoneIdFieldName)) {
                        PropertyUtils.setProperty(targetBean, dzoneIdFieldName, deliveryAddress.getZoneId());
                    } 
                    if (properties.containsKey(dpostalcodeFieldName)) {
                        PropertyUtils.setProperty(targetBean, dpostalcodeFieldName, deliveryAddress.getPostalcode());
                    } 
                    if (properties.containsKey(dphoneFieldName)) {
                        PropertyUtils.setProperty(targetBean, dphoneFieldName, deliveryAddress.getPhone());
                    } 
                    if (properties.containsKey(dfaxFieldName)) {
                        PropertyUtils.setProperty(targetBean, dfaxFieldName, deliveryAddress.getFax());
                    } 
                }              
            } else if (EMP.equals(accType)) {
                // Employee branch: writes only the account name, from the EP_EMP row scoped to the
                // organisation.
                con = LocalPersistence.getSharedConnection();  
                
                LocalPersistence.closeResultSet(rs);
                LocalPersistence.closeStatement(stmt);
                // Here the id is bound first and the organisation second, the reverse of the
                // EP_EMP queries in the manager fallbacks.
                stmt = con.prepareStatement("SELECT * FROM EP_EMP WHERE EMP_ID = ? AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                stmt.setObject(1, accIdValue);
                stmt.setObject(2, orgId);
                rs = stmt.executeQuery();
                if (rs.next()) {
                    //get name filed
                    String nameField = rs.getString("NAME");
                    // The name is written only if the bean has the configured account-name
                    // property.
                    Map properties = PropertyUtils.describe(targetBean);
                    //set the name field
                    if (properties.containsKey(accNameFieldName)) {
                        PropertyUtils.setProperty(targetBean, accNameFieldName, nameField);
                    }
                }
            } else if(SHOP.equals(accType)){
                // Shop branch: matched on shop id alone, with no organisation filter, and the name
                // comes from SHOP_NAME rather than NAME.
                con = LocalPersistence.getSharedConnection();  
                
                LocalPersistence.closeResultSet(rs);
                LocalPersistence.closeStatement(stmt);
                stmt = con.prepareStatement("SELECT * FROM POS_SHOP_MAS WHERE SHOP_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                stmt.setObject(1, accIdValue);
                rs = stmt.executeQuery();
                if (rs.next()) {
                    //get name filed
                    String nameField = rs.getString("SHOP_NAME");
                    Map properties = PropertyUtils.describe(targetBean);
                    //set the name field
                    if (properties.containsKey(accNameFieldName)) {
                        PropertyUtils.setProperty(targetBean, accNameFieldName, nameField);
                    }
                }
            } else if(STORE.equals(accType)){
                // Store branch: looks up STOREMAS by store id alone and writes NAME into the
                // account-name property.
                con = LocalPersistence.getSharedConnection();  
                
                LocalPersistence.closeResultSet(rs);
                LocalPersistence.closeStatement(stmt);
                stmt = con.prepareStatement("SELECT * FROM STOREMAS WHERE STORE_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                stmt.setObject(1, accIdValue);
                rs = stmt.executeQuery();
                if (rs.next()) {
                    //get name filed
                    String nameField = rs.getString("NAME");
                    Map properties = PropertyUtils.describe(targetBean);
                    //set the name field
                    if (properties.containsKey(accNameFieldName)) {
                        PropertyUtils.setProperty(targetBean, accNameFieldName, nameField);
                    }
                }
            } else if (WAREHOUSE.equals(accType)) {
                // Warehouse branch: looks up WHMAS by warehouse id alone. A type code outside the
                // six handled here runs no query and writes nothing.
                con = LocalPersistence.getSharedConnection();  
                
                LocalPersistence.closeResultSet(rs);
                LocalPersistence.closeStatement(stmt);
                stmt = con.prepareStatement("SELECT * FROM WHMAS WHERE WH_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                stmt.setObject(1, accIdValue);
                rs = stmt.executeQuery();
                if (rs.next()) {
                    //get name filed
                    String nameField = rs.getString("NAME");
                    Map properties = PropertyUtils.describe(targetBean);
                    //set the name field
                    if (properties.containsKey(accNameFieldName)) {
                        PropertyUtils.setProperty(targetBean, accNameFieldName, nameField);
                    }
                }
            }
            
        } catch (Throwable th) {
            // Anything thrown during the lookups, including SQL errors and the reflection
            // exceptions of PropertyUtils, is logged and not rethrown. Properties set before the
            // failure keep their new values, so the bean can end up partly filled.
            LOG.error("error in action", th);
        }
        finally {
            // Releases whichever result set and statement the last query left; con is still null
            // when the type matched no branch.
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(stmt);
            // The connection obtained from getSharedConnection is passed to closeConnection at the
            // end of every action.
            LocalPersistence.closeConnection(con);
        }
    }

    /**
     * Nothing is held between actions, so there is nothing to release.
     */
    public void cleanup() {
    }
}
