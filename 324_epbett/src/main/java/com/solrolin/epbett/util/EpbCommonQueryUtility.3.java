package com.solrolin.epbett.util;

import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.CustomerAddr;
import com.bririren.pst.entity.CustomerContact;
import com.bririren.pst.entity.CustomerTerm;
import com.bririren.pst.entity.EpLoc;
import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.StkbrandOrg;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.StkmasWh;
import com.bririren.pst.entity.StkuomDtl;
import com.bririren.pst.entity.Supplier;
import com.bririren.pst.entity.SupplierAddr;
import com.bririren.pst.entity.SupplierContact;
import com.bririren.pst.entity.SupplierTerm;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * Lookup helpers that read currency, UOM, customer, supplier, location, store and message data
 * for the application.
 */
public class EpbCommonQueryUtility {

    /**
     * Returns null both when the org is not found and when the lookup fails, so callers cannot
     * tell the two apart.
     */
    private String doGetHomeCurrId(String orgId) {
        try {
            EpOrg epOrg = (EpOrg) EpbApplicationUtility.getSingleEntityBeanResult(EpOrg.class, "SELECT * FROM EP_ORG WHERE ORG_ID = ? ", Arrays.asList(new Object[] {orgId}));
            if (epOrg == null) {
                return null;
            }
            return epOrg.getCurrId();
        } catch (Throwable throwable) {
            // Every lookup here logs and shows the error, then returns the same value as "not
            // found", so exceptions never reach the caller.
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return null;
        }
    }

    /**
     * Returns the contact's first name when a contact row exists, otherwise the ATTN_TO from the
     * customer master, or null when neither exists or the lookup fails.
     */
    private String doGetCustomerAttnTo(String custId, String orgId) {
        try {
            CustomerContact customerContact = (CustomerContact) EpbApplicationUtility.getSingleEntityBeanResult(CustomerContact.class, "SELECT * FROM CUSTOMER_CONTACT WHERE CUST_ID = ? AND ORG_ID = ? ", Arrays.asList(new Object[] {custId, orgId}));
            if (customerContact != null) {
                return customerContact.getFirstName();
            } else {
                Customer customer = (Customer) EpbApplicationUtility.getSingleEntityBeanResult(Customer.class, "SELECT * FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ? ", Arrays.asList(new Object[] {custId, orgId}));
                if (customer != null) {
                    return customer.getAttnTo();
                } else {
                    return null;
                }
            }
            
            
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return null;
        }
    }

    private String doGetCustomerTermId(String custId, String orgId, Date eftDate) {
        try {
            SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String dateString = yyyyMMddSimpleDateFormat.format(eftDate);
            eftDate = yyyyMMddSimpleDateFormat.parse(dateString, new ParsePosition(0));
            // The date is formatted and re-parsed to drop the time of day, so a term effective on
            // the given day matches EFT_DATE <= ? even when eftDate carries a later time; the
            // newest effective term comes first because of ORDER BY EFT_DATE DESC.
            CustomerTerm customerTerm = (CustomerTerm) EpbApplicationUtility.getSingleEntityBeanResult(CustomerTerm.class, "SELECT * FROM CUSTOMER_TERM WHERE CUST_ID = ? AND ORG_ID = ? AND EFT_DATE <= ? ORDER BY EFT_DATE DESC", Arrays.asList(new Object[] {custId, orgId, eftDate}));
            if (customerTerm != null) {
                return customerTerm.getTermId();
            } else {
                Customer customer = (Customer) EpbApplicationUtility.getSingleEntityBeanResult(Customer.class, "SELECT * FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ? ", Arrays.asList(new Object[] {custId, orgId}));
                if (customer != null) {
                    return customer.getTermId();
                } else {
                    return null;
                }
            }
            
            
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return null;
        }
    }

    private CustomerAddr doGetCustomerAddresses(String custId, String orgId, String addrId) {
        try {
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            modifiedApplicationHomeVariable.setHomeAppCode("CUSTOMER");
            modifiedApplicationHomeVariable.setHomeOrgId(orgId);

            /**
             * Unless DEFBILLADDR / DEFDELIADDR is "A", the latest matching CUSTOMER_ADDR row is used;
             * otherwise the address comes from the customer master.
             */
            String defbilladdrSetting = getAppSetting(modifiedApplicationHomeVariable, "DEFBILLADDR");
            String defdeliaddrSetting = getAppSetting(modifiedApplicationHomeVariable, "DEFDELIADDR");
            // Only "Billing" and "Delivery" can use CUSTOMER_ADDR rows; any other addrId goes
            // straight to the customer master.
            if (("Billing".equals(addrId) && !"A".equals(defbilladdrSetting)) ||
                    ("Delivery".equals(addrId) && !"A".equals(defdeliaddrSetting))) {
                // Several rows may share an ADDR_ID, so the newest by CREATE_DATE is taken; an
                // empty list falls through to the customer master instead of returning nothing.
                List<CustomerAddr> customerAddrs = EpbApplicationUtility.getEntityBeanResultList(CustomerAddr.class, "SELECT * FROM CUSTOMER_ADDR WHERE CUST_ID = ? AND ORG_ID = ? AND ADDR_ID = ? ORDER BY CREATE_DATE DESC", Arrays.asList(new Object[] {custId, orgId, addrId}));
                if (customerAddrs != null && !customerAddrs.isEmpty()) {
                    return customerAddrs.get(0);
                }
            }

            Customer customer = (Customer) EpbApplicationUtility.getSingleEntityBeanResult(Customer.class, "SELECT * FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ? ", Arrays.asList(new Object[] {custId, orgId}));
            if (customer == null) {
                // Never returns null: a missing customer gives an empty CustomerAddr, so callers
                // can read fields without a null check.
                return new CustomerAddr();
            }

            CustomerAddr customerAddr = new CustomerAddr();

            customerAddr.setName(customer.getName());
            customerAddr.setAddress1(customer.getAddress1());
            customerAddr.setAddress2(customer.getAddress2());
            customerAddr.setAddress3(customer.getAddress3());
            customerAddr.setAddress4(customer.getAddress4());
            customerAddr.setCityId(customer.getCityId());
            customerAddr.setStateId(customer.getStateId());
            customerAddr.setCountryId(customer.getCountryId());
            customerAddr.setZoneId(customer.getZoneId());
            customerAddr.setPostalcode(customer.getPostalcode());
            customerAddr.setPhone(customer.getPhone());
            customerAddr.setFax(customer.getFax());
            customerAddr.setAttnTo(customer.getAttnTo());

            return customerAddr;
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return new CustomerAddr();
        }
    }
    
    private BigDecimal doGetUomRatio(String orgId, String stkId, String uomId, String toUomId) {
        try {
            BigDecimal uomRatio;
            // with a stock item, the ratio comes from UOM_VIEW; otherwise from STKUOM_DTL
            if (stkId != null && stkId.trim().length() != 0 ) {
                Vector vector = EpbApplicationUtility.getSingleResult("SELECT UOM_RATIO FROM UOM_VIEW WHERE STK_ID = ? AND UOM_ID = ? AND UOM = ? ", Arrays.asList(new Object[] {stkId, uomId, toUomId}));
                // A missing row or a null ratio counts as a one-to-one conversion rather than an
                // error.
                if (vector == null || vector.get(0) == null) {
                    return BigDecimal.ONE;
                }
                
                uomRatio = (BigDecimal) vector.get(0);
            } else {
                StkuomDtl stkuomDtl = (StkuomDtl) EpbApplicationUtility.getSingleEntityBeanResult(StkuomDtl.class, "SELECT * FROM STKUOM_DTL WHERE UOM_ID = ? AND TO_UOM_ID = ? ", Arrays.asList(new Object[] {uomId, toUomId}));
                if (stkuomDtl == null) {
                    return BigDecimal.ONE;
                }

                uomRatio = stkuomDtl.getUomRatio();
            }

            // round the ratio to the shared UOM rate format
            DecimalFormat decimalFormat = EpbSharedObjects.getUomRateFormat();
            String formattedUomRatioString = decimalFormat.format(uomRatio);
            // The shared format may add grouping separators, and BigDecimal cannot parse them, for
            // example "1,000.5" must become "1000.5" first.
            String smoothedFormattedUomRatioString = formattedUomRatioString.replaceAll(",", "");
            BigDecimal formattedUomRatio = new BigDecimal(smoothedFormattedUomRatioString);
            return formattedUomRatio;


        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            // Same fallback as a missing ratio, so a failed lookup never leaves a quantity
            // unconverted by null.
            return new BigDecimal("1");
        }
    }

  

    /**
     * Same fallback as the customer version: contact first name, then the supplier master's
     * ATTN_TO, then null.
     */
    private String doGetSupplierAttnTo(String suppId, String orgId) {
        try {
            SupplierContact supplierContact = (SupplierContact) EpbApplicationUtility.getSingleEntityBeanResult(SupplierContact.class, "SELECT * FROM SUPPLIER_CONTACT WHERE SUPP_ID = ? AND ORG_ID = ? ", Arrays.asList(new Object[] {suppId, orgId}));
            if (supplierContact != null) {
                return supplierContact.getFirstName();
            } else {
                Supplier supplier = (Supplier) EpbApplicationUtility.getSingleEntityBeanResult(Supplier.class, "SELECT * FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ? ", Arrays.asList(new Object[] {suppId, orgId}));
                if (supplier != null) {
                    return supplier.getAttnTo();
                } else {
                    return null;
                }
            }            
            
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return null;
        }
    }

    private String doGetSupplierTermId(String suppId, String orgId, Date eftDate) {
        try {
            SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String dateString = yyyyMMddSimpleDateFormat.format(eftDate);
            // Truncates eftDate to midnight as in the customer version, so a term that takes
            // effect on the document date is picked up whatever the time of day.
            eftDate = yyyyMMddSimpleDateFormat.parse(dateString, new ParsePosition(0));
            SupplierTerm supplierTerm = (SupplierTerm) EpbApplicationUtility.getSingleEntityBeanResult(SupplierTerm.class, "SELECT * FROM SUPPLIER_TERM WHERE SUPP_ID = ? AND ORG_ID = ? AND EFT_DATE <= ? ORDER BY EFT_DATE DESC", Arrays.asList(new Object[] {suppId, orgId, eftDate}));
            if (supplierTerm != null) {
                return supplierTerm.getTermId();
            } else {
                Supplier supplier = (Supplier) EpbApplicationUtility.getSingleEntityBeanResult(Supplier.class, "SELECT * FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ? ", Arrays.asList(new Object[] {suppId, orgId}));
                if (supplier != null) {
                    return supplier.getTermId();
                } else {
                    return null;
                }
            }            
            
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return null;
        }
    }

    private SupplierAddr doGetSupplierBillingAddresses(String suppId, String orgId) {
        try {
            // The billing address row is used as stored; only when it is absent is one built from
            // the supplier master, and a missing supplier gives an empty SupplierAddr rather than
            // null.
            SupplierAddr supplierAddr = (SupplierAddr) EpbApplicationUtility.getSingleEntityBeanResult(SupplierAddr.class, "SELECT * FROM SUPPLIER_ADDR WHERE SUPP_ID = ? AND ORG_ID = ? AND ADDR_ID = ? ", Arrays.asList(new Object[] {suppId, orgId, "Billing"}));
            
            if (supplierAddr != null) {
                return supplierAddr;
            } else {

                Supplier supplier = (Supplier) EpbApplicationUtility.getSingleEntityBeanResult(Supplier.class, "SELECT * FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ? ", Arrays.asList(new Object[] {suppId, orgId}));
                if (supplier == null) {
                    return new SupplierAddr();
                }                
                supplierAddr = new SupplierAddr();
                supplierAddr.setName(supplier.getName());
                supplierAddr.setAddress1(supplier.getAddress1());
                supplierAddr.setAddress2(supplier.getAddress2());
                supplierAddr.setAddress3(supplier.getAddress3());
                supplierAddr.setAddress4(supplier.getAddress4());
                supplierAddr.setCityId(supplier.getCityId());
                supplierAddr.setStateId(supplier.getStateId());
                supplierAddr.setCountryId(supplier.getCountryId());
                supplierAddr.setZoneId(supplier.getZoneId());
                supplierAddr.setPostalcode(supplier.getPostalcode());
                supplierAddr.setPhone(supplier.getPhone());
                supplierAddr.setFax(supplier.getFax());

                return supplierAddr;                
            }
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return new SupplierAddr();
        }
    }

    /**
     * The delivery address is taken from the location rather than the supplier, and no zone is
     * copied from EP_LOC.
     */
    private SupplierAddr doGetSupplierDeliveryAddresses(String locId) {
        try {
            EpLoc epLoc = (EpLoc) EpbApplicationUtility.getSingleEntityBeanResult(EpLoc.class, "SELECT * FROM EP_LOC WHERE LOC_ID = ? ", Arrays.asList(new Object[] {locId}));
            if (epLoc == null) {
                return new SupplierAddr();
            }            
            SupplierAddr supplierAddr = new SupplierAddr();

            supplierAddr.setName(epLoc.getName());
            supplierAddr.setAddress1(epLoc.getAddress1());
            supplierAddr.setAddress2(epLoc.getAddress2());
            supplierAddr.setAddress3(epLoc.getAddress3());
            supplierAddr.setAddress4(epLoc.getAddress4());
            supplierAddr.setCityId(epLoc.getCityId());
            supplierAddr.setStateId(epLoc.getStateId());
            supplierAddr.setCountryId(epLoc.getCountryId());
            supplierAddr.setPostalcode(epLoc.getPostalcode());
            supplierAddr.setPhone(epLoc.getPhone());
            supplierAddr.setFax(epLoc.getFax());

            return supplierAddr;
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return new SupplierAddr();
        }
    }

    private String doGetDefaultStoreId(String locId) {
        try {
            EpLoc epLoc = (EpLoc) EpbApplicationUtility.getSingleEntityBeanResult(EpLoc.class, "SELECT * FROM EP_LOC WHERE LOC_ID = ? ", Arrays.asList(new Object[] {locId}));
            return epLoc == null ? null : epLoc.getStoreId();
            
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return null;
        }
    }

    private String doGetDefaultStoreId(ApplicationHomeVariable applicationHomeVariable, String stkId, String custId) {
        try {
            String orgId = applicationHomeVariable.getHomeOrgId();
            // Lookup order for the store is customer, then stock warehouse setting, then the
            // brand's setting for this org, and finally the home location's store; an empty string
            // at any step counts as unset and moves on.
            if (custId != null && custId.length() != 0) {
                Customer customer = (Customer) EpbApplicationUtility.getSingleEntityBeanResult(Customer.class, "SELECT * FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ? ", Arrays.asList(new Object[] {custId, orgId}));

                if (customer != null && customer.getStoreId() != null && customer.getStoreId().length() != 0) {    
                    return customer.getStoreId();
                }
            }
            

            if (stkId != null && stkId.length() != 0) {
                StkmasWh stkmasWh = (StkmasWh) EpbApplicationUtility.getSingleEntityBeanResult(StkmasWh.class, "SELECT * FROM STKMAS_WH WHERE STK_ID = ? AND ORG_ID = ? ", Arrays.asList(new Object[] {stkId, orgId}));

                if (stkmasWh != null && stkmasWh.getDefStoreId() != null && stkmasWh.getDefStoreId().length() != 0) {
                    return stkmasWh.getDefStoreId();
                } else {
                    // The stock master row may belong to no org, to this org, or to this org's
                    // master org, so shared items are still found.
                    Stkmas stkmas = (Stkmas) EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class, "SELECT * FROM STKMAS WHERE  STK_ID = ? AND (ORG_ID IS NULL OR ORG_ID =  '' OR ORG_ID = ?  OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ? ))", Arrays.asList(new Object[] {stkId, orgId, orgId}));
                    if (stkmas != null && stkmas.getBrandId() != null && stkmas.getBrandId().length() != 0) {
                        StkbrandOrg stkbrandOrg = (StkbrandOrg) EpbApplicationUtility.getSingleEntityBeanResult(StkbrandOrg.class, "SELECT * FROM STKBRAND_ORG WHERE BRAND_ID = ? AND ORG_ID = ? ", Arrays.asList(new Object[] {stkmas.getBrandId(), orgId}));
                        if (stkbrandOrg != null && stkbrandOrg.getDefStoreId() != null && stkbrandOrg.getDefStoreId().length() != 0) {        
                            return stkbrandOrg.getDefStoreId();
                        }
                    }
                }
            }
            // Reached both when no customer or stock value applies and when every earlier lookup
            // gave nothing.
            EpLoc epLoc = (EpLoc) EpbApplicationUtility.getSingleEntityBeanResult(EpLoc.class, "SELECT * FROM EP_LOC WHERE LOC_ID = ? ", Arrays.asList(new Object[] {applicationHomeVariable.getHomeLocId()}));
            return epLoc == null ? null : epLoc.getStoreId();
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return null;
        }
    }

    private EpMsg doGetMessage(String charset, String appCode, String className, String msgId, String defaultMsg, String defaultMsgTitle) {
        try {
            // The defaults are set first so every return path, including an unmatched key, yields
            // at least the default text and title.
            EpMsg epMsg = new EpMsg();
            epMsg.setMsg(defaultMsg);
            epMsg.setMsgTitle(defaultMsgTitle);

            // The bundle is searched by key suffix rather than an exact key, so any prefix before
            // ".className.msgId" matches; if several keys match, whichever the bundle's key set
            // yields first is used.
            ResourceBundle resourceBundle = EpbApplicationUtility.getUiProperties(appCode, "", charset, "");
            if (resourceBundle != null && !resourceBundle.keySet().isEmpty()) {

                String msgKeySuffix = "." + className + "." + msgId;
                for (String key : resourceBundle.keySet()) {
                    if (key != null && key.endsWith(msgKeySuffix)) {
                        String msg = resourceBundle.getString(key);
                        // An empty translation is skipped so the default text is kept rather than
                        // shown blank.
                        if (msg != null && msg.length() != 0) {
                            epMsg.setMsg(msg);
                            return epMsg;
                        }                        
                    }

                }

                return epMsg;
            } else {
                epMsg.setMsg(defaultMsg);
                return epMsg;
            }
            
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            // A fresh object with the defaults is returned so a failure part way through still
            // gives the caller usable text.
            EpMsg epMsg = new EpMsg();
            epMsg.setMsg(defaultMsg);
            epMsg.setMsgTitle(defaultMsgTitle);
            return epMsg;
        }
    }
    /**
     * Returns the message text, falling back to the default message.
     */
    private String doGetMessage(String charset, String appCode, String className, String msgId, String defaultMsg) {
        return doGetMessage(charset, appCode, className, msgId, defaultMsg, null).getMsg();
    }
}
