/*
 * Fills in a document line bean after its stock item code changes. It copies item master data and
 * looks up defaults for store, unit, account, tax, price and reference code into whichever of
 * those properties the bean actually has. The framework is expected to call initialize with the
 * document header values first, then action once per changed line, then cleanup. action sorts the
 * application code into a sales, purchase, inventory or other group, and that group decides which
 * item statuses are accepted and which price source is used. Header values captured in initialize
 * live in instance fields and are shared by every later action call.
 */
package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.LocalPersistence;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.Stkmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.bean.PurchasePriceBean;
import com.solrolin.epbett.bean.SellingPriceBean;
import com.solrolin.epbett.bean.StkAccInfoBean;
import com.solrolin.epbett.bean.SuppInfoBean;
import com.solrolin.epbett.util.EpInvSalespbutl;
import com.solrolin.epbett.util.EpPluallutl;
import com.solrolin.epbett.util.EpPurpbutl;
import com.solrolin.epbett.util.EpSalespbutl;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbett.util.GetSuppInfo;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class StkIdAutomatorForDocument implements Automator {

    /**
     * Only the catch block in action writes to this log, so a failed lookup shows up here rather
     * than as an exception for the caller.
     */
    private static final Log LOG = LogFactory.getLog(StkIdAutomatorForDocument.class);
    /**
     * Bean property names read and written through PropertyUtils. Nearly every write in action
     * first checks that the name is among the target's described properties, so one automator can
     * serve line beans that have only some of these fields.
     */
    private static final String stkIdFieldName = "stkId";
    private static final String nameFieldName = "name";
    private static final String uomIdFieldName = "uomId";
    private static final String uomFieldName = "uom";
    private static final String uomRatioFieldName = "uomRatio";
    private static final String uomQtyFieldName = "uomQty";
    private static final String stkQtyFieldName = "stkQty";
    private static final String modelFieldName = "model";
    private static final String lineTypeFieldName = "lineType";
    private static final String stkattr1IdFieldName = "stkattr1Id";
    private static final String stkattr2IdFieldName = "stkattr2Id";
    private static final String stkattr3IdFieldName = "stkattr3Id";
    private static final String stkattr4IdFieldName = "stkattr4Id";
    private static final String stkattr5IdFieldName = "stkattr5Id";
    private static final String pluIdFieldName = "pluId";
    private static final String stkattr1FieldName = "stkattr1";
    private static final String stkattr2FieldName = "stkattr2";
    private static final String stkattr3FieldName = "stkattr3";
    private static final String stkattr4FieldName = "stkattr4";
    private static final String stkattr5FieldName = "stkattr5";
    private static final String listPriceFieldName = "listPrice";
    private static final String discChrFieldName = "discChr";
    private static final String discNumFieldName = "discNum";
    private static final String netPriceFieldName = "netPrice";
    private static final String minPriceFieldName = "minPrice";
    private static final String retailNetPriceFieldName = "retailNetPrice";
    private static final String refStkIdFieldName = "refStkId";
    private static final String accIdFieldName = "accId";
    private static final String taxIdFieldName = "taxId";
    private static final String taxRateFieldName = "taxRate";
    private static final String remarkFieldName = "remark";
    private static final String pbCodeFieldName = "pbCode";
    private static final String pbPriceFieldName = "pbPrice";
    private static final String pbRemarkFieldName = "pbRemark";
    private static final String storeIdFieldName = "storeId";
    private static final String unitWeightFieldName = "unitWeight";
    private static final String unitWeightUomFieldName = "unitWeightUom";
    private static final String volumnFieldName = "volumn";
    private static final String purUomFieldName = "purUom";
    private static final String purUomQtyFieldName = "purUomQty";
    private static final String purUomRatioFieldName = "purUomRatio";
    private static final String purStkQtyFieldName = "purStkQty";
    private static final String purUomIdFieldName = "purUomId";
    private static final String purAccIdFieldName = "purAccId";
    private static final String purCurrIdFieldName = "purCurrId";
    private static final String purCurrRateFieldName = "purCurrRate";
    private static final String purPriceFieldName = "purPrice";
    private static final String purNetPriceFieldName = "purNetPrice";
    private static final String purDiscChrFieldName = "purDiscChr";
    private static final String purDiscNumFieldName = "purDiscNum";
    private static final String custIdFieldName = "custId";
    private static final String suppIdFieldName = "suppId";
    private static final String suppNameFieldName = "suppName";
    private static final String storeId1FieldName = "storeId1";
    private static final String storeId2FieldName = "storeId2";
    private static final String refLocIdFieldName = "refLocId";
    private static final String b2bFlgFieldName = "b2bFlg";
    private static final String hsIdFieldName = "hsId";
    private static final String hsNameFieldName = "hsName";
    private static final String currIdFieldName = "currId";
    private static final String currRateFieldName = "currRate";
    private static final String docDateFieldName = "docDate";
    private static final String empIdFieldName = "empId";
    private static final String saletypeIdFieldName = "saletypeId";
    /**
     * Empty-string and comma literals kept as constants; stringEMPTY is written to purAccId when
     * no supplier info exists.
     */
    private static final String stringEMPTY = "";
    private static final String stringCOMMA = ",";
    /**
     * Compared against the CHGCUSTPRICE application setting to decide whether inventory-out lines
     * are priced from the customer's selling price book.
     */
    private static final String stringY = "Y";
    /**
     * Line type values: M is given to lines with no stock item unless the line already holds T; N
     * is the b2bFlg default when the item master has none; P is passed to
     * BusinessUtility.getCurrRate for a supplier currency.
     */
    private static final Character characterM = new Character('M');
    private static final Character characterP = new Character('P');
    private static final Character characterS = new Character('S');
    private static final Character characterT = new Character('T');
    private static final Character characterN = new Character('N');
    /**
     * Defaults used when the item master, supplier info or price lookup gives nothing: zero prices
     * and weights, and a unit ratio or quantity of one.
     */
    private static final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private static final BigDecimal bigDecimalONE = BigDecimal.ONE;
    
    /**
     * The framework runs this automator when the line's stkId property changes.
     */
    @Override
    public String getSourceFieldName() {
        return stkIdFieldName;
    }

    /**
     * Properties this automator may overwrite; the framework can use the list to tell which fields
     * depend on the stock item.
     */
    @Override
    public String[] getTargetFieldNames() {
        return new String[]{
                    pluIdFieldName,
                    nameFieldName,
                    modelFieldName,
                    lineTypeFieldName,
                    listPriceFieldName,
                    discChrFieldName,
                    discNumFieldName,
                    netPriceFieldName,
                    minPriceFieldName,
                    retailNetPriceFieldName,
                    uomQtyFieldName,
                    uomFieldName,
                    uomRatioFieldName,
                    stkQtyFieldName,
                    uomIdFieldName,
                    stkattr1FieldName,
                    stkattr1IdFieldName,
                    stkattr2FieldName,
                    stkattr2IdFieldName,
                    stkattr3FieldName,
                    stkattr3IdFieldName,
                    stkattr4FieldName,
                    stkattr4IdFieldName,
                    stkattr5FieldName,
                    stkattr5IdFieldName,
                    unitWeightFieldName,
                    unitWeightUomFieldName,
                    volumnFieldName,
                    refStkIdFieldName,
                    accIdFieldName,
                    taxIdFieldName,
                    taxRateFieldName,
                    remarkFieldName,
                    pbCodeFieldName,
                    pbPriceFieldName,
                    pbRemarkFieldName,
                    purUomFieldName,
                    purUomIdFieldName,
                    purAccIdFieldName,
                    purCurrIdFieldName,
                    purCurrRateFieldName,
                    purPriceFieldName,
                    purNetPriceFieldName,
                    purDiscChrFieldName,
                    purDiscNumFieldName,
                    hsIdFieldName,
                    hsNameFieldName,
                    suppIdFieldName,
                    suppNameFieldName,
                    currIdFieldName,
                    currRateFieldName,
                    b2bFlgFieldName
                };
    }

    /**
     * Captures the document header values once, before any action call: the application home plus
     * customer, supplier, stores, reference location, currency, rate, date, employee and sale
     * type. Each cast throws ClassCastException if a context holds another type, and a name absent
     * from the contexts leaves its field as whatever findValue returns.
     */
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
        custId = (String) ValueContextUtility.findValue(valueContexts, custIdFieldName);
        suppId = (String) ValueContextUtility.findValue(valueContexts, suppIdFieldName);
        storeId1 = (String) ValueContextUtility.findValue(valueContexts, storeId1FieldName);
        storeId2 = (String) ValueContextUtility.findValue(valueContexts, storeId2FieldName);
        refLocId = (String) ValueContextUtility.findValue(valueContexts, refLocIdFieldName);
        currId = (String) ValueContextUtility.findValue(valueContexts, currIdFieldName);
        currRate = (BigDecimal) ValueContextUtility.findValue(valueContexts, currRateFieldName);
        docDate = (Date) ValueContextUtility.findValue(valueContexts, docDateFieldName);
        empId = (String) ValueContextUtility.findValue(valueContexts, empIdFieldName);
        saletypeId = (String) ValueContextUtility.findValue(valueContexts, saletypeIdFieldName);
    }

    /**
     * Looks up the stock item for the line's stkId and writes item, unit, account, price and
     * reference data into the target bean, or clears the item-related fields when no usable item
     * is found. Any exception is caught and only logged, so properties already set before the
     * failure keep their new values. The JDBC handles are shared by several optional queries and
     * all closed in the finally block.
     */
    public void action(Object target, ValueContext[] valueContexts) {
        // A single statement/result-set pair is reused by the supplier-name, reference-code and
        // remark queries, so each query closes the previous pair before preparing its own.
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        Stkmas stkmas;
        try {
            String stkId = (String) PropertyUtils.getProperty(target, stkIdFieldName);
            // describe returns the target's readable property names as map keys; meta is used only
            // for containsKey checks that decide which properties to write.
            Map meta = PropertyUtils.describe(target);
            // applicationHome is set by initialize, so action depends on initialize having been
            // called first.
            String orgId = applicationHome.getOrgId();
            String locId = applicationHome.getLocId();
            String appCode = applicationHome.getAppCode();
            // Wrapper passed to the store, account, PLU and retail price helpers; the inventory
            // branches build their own copies with the application code set.
            ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
            String docType;
            // Each application code maps to one group; for example "SON" gives SALES, "PRNN" gives
            // PURCHASE, "INVTRNN" gives INVENTORY, and any code not listed, null included, gives
            // OTHERS. The group later picks the status filter, the unit of measure, the price
            // source and the reference-code table.
            if ("SA".equals(appCode) || "SAN".equals(appCode)
                    || "QUOT".equals(appCode) || "QUOTN".equals(appCode)
                    || "QUOTCHG".equals(appCode) || "QUOTCHGN".equals(appCode)
                    || "SO".equals(appCode) || "SON".equals(appCode)
                    || "SOCHG".equals(appCode) || "SOCHGN".equals(appCode)
                    || "DP".equals(appCode) || "DPN".equals(appCode)
                    || "DN".equals(appCode) || "DNN".equals(appCode)
                    || "RNCR".equals(appCode) || "RNCRN".equals(appCode)
                    || "RNC".equals(appCode) || "RNCN".equals(appCode)
                    || "INV".equals(appCode) || "INVN".equals(appCode)
                    || "SAMPLER".equals(appCode) || "SAMPLERN".equals(appCode)
                    || "SAMPLEI".equals(appCode) || "SAMPLEIN".equals(appCode)
                    || "SAMPLETR".equals(appCode) || "SAMPLETRN".equals(appCode)
                    || "SAMPLET".equals(appCode) || "SAMPLETN".equals(appCode)
                    || "CINV".equals(appCode) || "CINVN".equals(appCode)
                    || "CRN".equals(appCode) || "CRNN".equals(appCode)
                    || "CRNR".equals(appCode) || "CRNRN".equals(appCode)
                    || "DRN".equals(appCode) || "DRNN".equals(appCode)) { //sale module
                docType = SALES;
            } else if ("PR".equals(appCode) || "PRNN".equals(appCode)
                    || "RFQ".equals(appCode) || "RFQN".equals(appCode)
                    || "PO".equals(appCode) || "PON".equals(appCode)
                    || "POCHG".equals(appCode) || "POCHGN".equals(appCode)
                    || "SP".equals(appCode) || "SPN".equals(appCode)
                    || "GR".equals(appCode) || "GRN".equals(appCode)
                    || "RNSR".equals(appCode) || "RNSRN".equals(appCode)
                    || "RNS".equals(appCode) || "RNSN".equals(appCode)
                    || "SINV".equals(appCode) || "SINVN".equals(appCode)
                    || "SCRN".equals(appCode) || "SCRNN".equals(appCode)
                    || "SCRNR".equals(appCode) || "SCRNRN".equals(appCode)
                    || "SDRN".equals(appCode) || "SDRNN".equals(appCode)
                    || "SDRNR".equals(appCode) || "SDRNRN".equals(appCode)) { //purchase module
                docType = PURCHASE;
            } else if ("INVINR".equals(appCode) || "INVINRN".equals(appCode)
                    || "INVIN".equals(appCode) || "INVINN".equals(appCode)
                    || "INVOUT".equals(appCode) || "INVOUTN".equals(appCode)
                    || "INVOUTR".equals(appCode) || "INVOUTRN".equals(appCode)
                    || "INVOUTP".equals(appCode) || "INVOUTPN".equals(appCode)
                    || "INVTRNR".equals(appCode) || "INVTRNRN".equals(appCode)
                    || "INVTRNI".equals(appCode) || "INVTRNIN".equals(appCode)
                    || "INVTRNP".equals(appCode) || "INVTRNPN".equals(appCode)
                    || "INVTRN".equals(appCode) || "INVTRNN".equals(appCode)) { //inventory module
                docType = INVENTORY;
            } else {//could be all others
                 docType = OTHERS;
            }

            // The item master is read only for a non-empty stkId; a null or empty code goes
            // straight to the clearing branch at the end.
            if (stkId != null && stkId.length() != 0) {
                String sql;
                // Each group may restrict the accepted item status using a list from
                // BusinessUtility; when that list is null or empty, any status is accepted.
                if (SALES.equals(docType)) {
                    String statusClause = BusinessUtility.getSaleItemStatus(applicationHome);
                    if (statusClause == null || statusClause.isEmpty()) {
                        sql = "SELECT * FROM STKMAS WHERE STK_ID = ? ";
                    } else {
                        sql = "SELECT * FROM STKMAS WHERE STK_ID = ?  AND STATUS_FLG IN ("+statusClause+") ";
                    }
                } else if (PURCHASE.equals(docType)) {
                    String statusClause = BusinessUtility.getPurItemStatus(applicationHome);
                    // For application codes that bypass purchase status control, every item is
                    // accepted except those whose STATUS_FLG is 'I', whatever purchase status list
                    // is configured.
                    if (BusinessUtility.isByPassPurStockStatusControl(appCode)){
                        sql ="SELECT * FROM STKMAS WHERE STK_ID = ?  AND STATUS_FLG != 'I' ";
                    }else if (statusClause == null || statusClause.isEmpty()) {
                        sql = "SELECT * FROM STKMAS WHERE STK_ID = ? ";
                    } else {
                        sql = "SELECT * FROM STKMAS WHERE STK_ID = ?  AND STATUS_FLG IN ("+statusClause+") ";
                    }
                } else if (INVENTORY.equals(docType)) {
                    String statusClause = BusinessUtility.getInvItemStatus(applicationHome);
                    if (statusClause == null || statusClause.isEmpty()) {
                        sql ="SELECT * FROM STKMAS WHERE STK_ID = ? ";
                    } else {
                        sql ="SELECT * FROM STKMAS WHERE STK_ID = ?  AND STATUS_FLG IN ("+statusClause+") ";
                    }
                } else {
                    sql ="SELECT * FROM STKMAS WHERE STK_ID = ? ";
                }
                List params = Arrays.asList(new Object[]{stkId});
                // The stock code is bound as a parameter; the result is null when no row matches,
                // including when the status filter rejects the item.
                stkmas = EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class, sql, params);
            } else {
                stkmas = null;
            }

            // A returned bean with a blank STK_ID counts the same as no item and leads to the
            // clearing branch.
            if (stkmas != null && stkmas.getStkId() != null && stkmas.getStkId().length() != 0) {
                // Copies descriptive fields and attribute IDs from the item master. The attribute
                // values cleared below belong to the previous item and have to be chosen again for
                // the new one.
                if (meta.containsKey(lineTypeFieldName)) {
                    PropertyUtils.setProperty(target, lineTypeFieldName, stkmas.getLineType());
                }
                if (meta.containsKey(modelFieldName)) {
                    PropertyUtils.setProperty(target, modelFieldName, stkmas.getModel());
                }
                if (meta.containsKey(stkattr1IdFieldName)) {
                    PropertyUtils.setProperty(target, stkattr1IdFieldName, stkmas.getStkattr1Id());
                }
                if (meta.containsKey(stkattr2IdFieldName)) {
                    PropertyUtils.setProperty(target, stkattr2IdFieldName, stkmas.getStkattr2Id());
                }
                if (meta.containsKey(stkattr3IdFieldName)) {
                    PropertyUtils.setProperty(target, stkattr3IdFieldName, stkmas.getStkattr3Id());
                }
                if (meta.containsKey(stkattr4IdFieldName)) {
                    PropertyUtils.setProperty(target, stkattr4IdFieldName, stkmas.getStkattr4Id());
                }
                if (meta.containsKey(stkattr5IdFieldName)) {
                    PropertyUtils.setProperty(target, stkattr5IdFieldName, stkmas.getStkattr5Id());
                }
                // attribute values are cleared whenever the stock item changes
                if (meta.containsKey(stkattr1FieldName)) {
                    PropertyUtils.setProperty(target, stkattr1FieldName, "");
                }
                if (meta.containsKey(stkattr2FieldName)) {
                    PropertyUtils.setProperty(target, stkattr2FieldName, "");
                }
                if (meta.containsKey(stkattr3FieldName)) {
                    PropertyUtils.setProperty(target, stkattr3FieldName, "");
                }
                if (meta.containsKey(stkattr4FieldName)) {
                    PropertyUtils.setProperty(target, stkattr4FieldName, "");
                }
                if (meta.containsKey(stkattr5FieldName)) {
                    PropertyUtils.setProperty(target, stkattr5FieldName, "");
                }

                // uom is set to the base unit here; the block further down may replace it with the
                // sales or purchase unit, so these two writes must stay in this order.
                if (meta.containsKey(nameFieldName)) {
                    PropertyUtils.setProperty(target, nameFieldName, stkmas.getName());
                }
                if (meta.containsKey(uomIdFieldName)) {
                    PropertyUtils.setProperty(target, uomIdFieldName, stkmas.getUomId());
                }
                if (meta.containsKey(uomFieldName)) {
                    PropertyUtils.setProperty(target, uomFieldName, stkmas.getUomId());
                }
                // The default store depends on the customer only for sales documents; other groups
                // ask for it by item code alone.
                if (meta.containsKey(storeIdFieldName)) {
                    String defStoreId;
                    if(SALES.equals(docType)){
                        defStoreId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable, stkmas.getStkId(), custId);
                    }else{
                        defStoreId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable, stkmas.getStkId());
                    }
                    PropertyUtils.setProperty(target, storeIdFieldName, defStoreId);
                }
                // Missing weight and volume become zero and a missing b2bFlg becomes N, so the
                // line never gets null in these fields from a found item.
                if (meta.containsKey(unitWeightFieldName)) {
                    PropertyUtils.setProperty(target, unitWeightFieldName, stkmas.getUnitWeight() == null ? bigDecimalZERO : stkmas.getUnitWeight());
                }
                if (meta.containsKey(unitWeightUomFieldName)) {
                    PropertyUtils.setProperty(target, unitWeightUomFieldName, stkmas.getUnitWeightUom());
                }
                if (meta.containsKey(volumnFieldName)) {
                    PropertyUtils.setProperty(target, volumnFieldName, stkmas.getVolumn() == null ? bigDecimalZERO : stkmas.getVolumn());
                }
                if (meta.containsKey(b2bFlgFieldName)) {
                    PropertyUtils.setProperty(target, b2bFlgFieldName, stkmas.getB2bFlg() == null ? characterN : stkmas.getB2bFlg());
                }
                if (meta.containsKey(hsIdFieldName)) {
                    PropertyUtils.setProperty(target, hsIdFieldName, stkmas.getHsId());
                }
                if (meta.containsKey(hsNameFieldName)) {
                    PropertyUtils.setProperty(target, hsNameFieldName, stkmas.getHsName());
                }
                // Chooses the line's unit by group. Sales and purchase use the item's sales or
                // purchase unit when one is defined, fetch its ratio to the base unit and
                // recompute stkQty from the line's current uomQty; when no such unit exists, the
                // base unit is kept and ratio and stkQty are left as they were. Inventory and
                // other groups keep the base unit with ratio one, so a uomQty of 5 gives stkQty 5.
                if (meta.containsKey(uomFieldName)) {
                    if (docType.equals(SALES)) {
                        if (stkmas.getSuomId() != null && !"".equals(stkmas.getSuomId())) {
                            PropertyUtils.setProperty(target, uomFieldName, stkmas.getSuomId());
                            // The ratio is looked up per organisation and item between the base
                            // unit and the chosen unit; Calculator.getStkQty turns the entered
                            // unit quantity into stock quantity using it.
                            BigDecimal uomRatio = EpbCommonQueryUtility.getUomRatio(orgId, stkmas.getStkId(), stkmas.getUomId(), stkmas.getSuomId());
                            PropertyUtils.setProperty(target, uomRatioFieldName, uomRatio);
                            BigDecimal uomQty = (BigDecimal) PropertyUtils.getProperty(target, uomQtyFieldName);
                            BigDecimal stkQty = Calculator.getStkQty(uomQty, uomRatio, stkmas.getStkId());
                            PropertyUtils.setProperty(target, stkQtyFieldName, stkQty);
                        } else {
                            PropertyUtils.setProperty(target, uomFieldName, stkmas.getUomId());
                        }
                    } else if (docType.equals(PURCHASE)) {
                        if (stkmas.getPuomId() != null && !"".equals(stkmas.getPuomId())) {
                            PropertyUtils.setProperty(target, uomFieldName, stkmas.getPuomId());
                            BigDecimal uomRatio = EpbCommonQueryUtility.getUomRatio(orgId, stkmas.getStkId(), stkmas.getUomId(), stkmas.getPuomId());
                            PropertyUtils.setProperty(target, uomRatioFieldName, uomRatio);
                            BigDecimal uomQty = (BigDecimal) PropertyUtils.getProperty(target, uomQtyFieldName);
                            BigDecimal stkQty = Calculator.getStkQty(uomQty, uomRatio, stkmas.getStkId());
                            PropertyUtils.setProperty(target, stkQtyFieldName, stkQty);
                        } else {
                            PropertyUtils.setProperty(target, uomFieldName, stkmas.getUomId());
                        }
                    } else {
                        PropertyUtils.setProperty(target, uomRatioFieldName, bigDecimalONE);
                        BigDecimal uomQty = (BigDecimal) PropertyUtils.getProperty(target, uomQtyFieldName);
                        PropertyUtils.setProperty(target, stkQtyFieldName, uomQty);
                    }
                }
                // Account and tax come from the item's account info for the document date. taxId
                // and taxRate are written only inside this block, so a bean that has tax fields
                // but no accId never gets them set; a null info bean sets all three to null.
                if (meta.containsKey(accIdFieldName)) {
                    StkAccInfoBean stkAccInfoBean = EpbCommonSysUtility.getStkAccInfoBean(applicationHomeVariable, stkmas.getStkId(), docDate);
                    PropertyUtils.setProperty(target, accIdFieldName, stkAccInfoBean == null ? null : stkAccInfoBean.getAccId());
                    if (meta.containsKey(taxIdFieldName)) {
                        PropertyUtils.setProperty(target, taxIdFieldName, stkAccInfoBean == null ? null : stkAccInfoBean.getTaxId());
                    }
                    if (meta.containsKey(taxRateFieldName)) {
                        PropertyUtils.setProperty(target, taxRateFieldName, stkAccInfoBean == null ? null : stkAccInfoBean.getTaxRate());
                    }
                }

                // The quantities are read back from the target so the price lookup sees the unit
                // ratio and stock quantity computed just above.
                if (SALES.equals(docType)) {
                    BigDecimal uomQty = (BigDecimal) PropertyUtils.getProperty(target, uomQtyFieldName);
                    BigDecimal uomRatio = (BigDecimal) PropertyUtils.getProperty(target, uomRatioFieldName);
                    BigDecimal stkQty = (BigDecimal) PropertyUtils.getProperty(target, stkQtyFieldName);
                    // The sales price depends on the header's employee, customer, date, sale type,
                    // currency and rate plus the line's item and quantities; concatenating with ""
                    // turns the Character line type into the String the helper takes.
                    SellingPriceBean sellingPriceBean = EpSalespbutl.getSellingPrice(
                            applicationHome.getOrgId(),
                            applicationHome.getLocId(),
                            empId, custId, docDate, saletypeId, currId, currRate,
                            stkmas.getLineType() + "",
                            stkmas.getStkId(),
                            uomQty,
                            uomRatio,
                            stkQty,
                            true);
                    if (meta.containsKey(listPriceFieldName)) {
                        PropertyUtils.setProperty(target, listPriceFieldName, sellingPriceBean.getListPrice() );
                    }
                    if (meta.containsKey(discChrFieldName)) {
                        PropertyUtils.setProperty(target, discChrFieldName, sellingPriceBean.getDiscChr() );
                    }
                    if (meta.containsKey(discNumFieldName)) {
                        PropertyUtils.setProperty(target, discNumFieldName, sellingPriceBean.getDiscNum() );
                    }
                    if (meta.containsKey(netPriceFieldName)) {
                        PropertyUtils.setProperty(target, netPriceFieldName, sellingPriceBean.getNetPrice() );
                    }
                    if (meta.containsKey(minPriceFieldName)) {
                        PropertyUtils.setProperty(target, minPriceFieldName, sellingPriceBean.getMinPrice() );
                    }
                    if (meta.containsKey(pbCodeFieldName)) {
                        PropertyUtils.setProperty(target, pbCodeFieldName, sellingPriceBean.getPbCode() );
                    }
                    if (meta.containsKey(pbPriceFieldName)) {
                        PropertyUtils.setProperty(target, pbPriceFieldName, sellingPriceBean.getPbPrice() );
                    }
                    if (meta.containsKey(pbRemarkFieldName)) {
                        PropertyUtils.setProperty(target, pbRemarkFieldName, sellingPriceBean.getPbItemRemark() );
                    }
                } else if (PURCHASE.equals(docType)) {
                    // Purchase pricing uses the same read-back quantities as sales; requisitions
                    // take a separate path that can also change the supplier and currency on the
                    // line.
                    BigDecimal uomQty = (BigDecimal) PropertyUtils.getProperty(target, uomQtyFieldName);
                    BigDecimal uomRatio = (BigDecimal) PropertyUtils.getProperty(target, uomRatioFieldName);
                    BigDecimal stkQty = (BigDecimal) PropertyUtils.getProperty(target, stkQtyFieldName);
                    if ("PR".equals(appCode) || "PRNN".equals(appCode)) { // purchase requisition takes prices from the supplier info
                        String pbSuppIdSetting = BusinessUtility.getAppSetting(applicationHome, "PBSUPPID");
                        String suppIdSetting = BusinessUtility.getAppSetting(applicationHome, "SUPPID");
                        // A requisition line is repriced only when either the PBSUPPID or SUPPID
                        // setting is "Y"; otherwise every price, supplier and currency property
                        // keeps its previous value.
                        if ("Y".equals(pbSuppIdSetting) || "Y".equals(suppIdSetting)) {
                            // Looks up the preferred supplier and its price for the item, date and
                            // quantities; the supplier ID comes back with the result rather than
                            // from the header.
                            SuppInfoBean suppInfoBean = GetSuppInfo.getSuppInfo(orgId, locId, docDate, stkId, uomQty, uomRatio, stkQty, true);
                            // Without supplier info the line is reset to zero prices, default
                            // discount, no price book code and no supplier, priced in the
                            // organisation's home currency at rate one. minPrice is not touched on
                            // this path.
                            if (suppInfoBean == null) {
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
                                if (meta.containsKey(pbCodeFieldName)) {
                                    PropertyUtils.setProperty(target, pbCodeFieldName, null);
                                }
                                if (meta.containsKey(pbPriceFieldName)) {
                                    PropertyUtils.setProperty(target, pbPriceFieldName, bigDecimalZERO);
                                }
                                if (meta.containsKey(suppIdFieldName)) {
                                    PropertyUtils.setProperty(target, suppIdFieldName, null);
                                }
                                if (meta.containsKey(suppNameFieldName)) {
                                    PropertyUtils.setProperty(target, suppNameFieldName, null);
                                }
                                if (meta.containsKey(currIdFieldName)) {
                                    PropertyUtils.setProperty(target, currIdFieldName, EpbCommonQueryUtility.getHomeCurrId(orgId));
                                    // currRate is written whenever currId exists on the bean, with
                                    // no separate check for the currRate property.
                                    PropertyUtils.setProperty(target, currRateFieldName, BigDecimal.ONE);
                                }
                            } else {
                                if (meta.containsKey(listPriceFieldName)) {
                                    PropertyUtils.setProperty(target, listPriceFieldName, suppInfoBean.getListPrice());
                                }
                                if (meta.containsKey(discChrFieldName)) {
                                    PropertyUtils.setProperty(target, discChrFieldName, suppInfoBean.getDiscChr());
                                }
                                if (meta.containsKey(discNumFieldName)) {
                                    PropertyUtils.setProperty(target, discNumFieldName, suppInfoBean.getDiscNum());
                                }
                                if (meta.containsKey(netPriceFieldName)) {
                                    PropertyUtils.setProperty(target, netPriceFieldName, suppInfoBean.getNetPrice());
                                }
                                if (meta.containsKey(pbCodeFieldName)) {
                                    PropertyUtils.setProperty(target, pbCodeFieldName, suppInfoBean.getPbCode());
                                }
                                if (meta.containsKey(pbPriceFieldName)) {
                                    PropertyUtils.setProperty(target, pbPriceFieldName, suppInfoBean.getPbPrice());
                                }
                                // The supplier name is fetched only when both suppId and suppName
                                // exist; an empty supplier ID gives a null name without querying.
                                if (meta.containsKey(suppIdFieldName)) {//The supplierId
                                    String lineSuppId = suppInfoBean.getSuppId();
                                    PropertyUtils.setProperty(target, suppIdFieldName, lineSuppId);

                                    if (meta.containsKey(suppNameFieldName)) {
                                        if (lineSuppId == null || lineSuppId.length() == 0) {
                                            PropertyUtils.setProperty(target, suppNameFieldName, null);
                                        } else {
                                            // Reads the supplier's name for this organisation; if
                                            // no row matches, the name is written as an empty
                                            // string rather than null.
                                            connection = LocalPersistence.getSharedConnection();
                                            LocalPersistence.closeResultSet(resultSet);
                                            LocalPersistence.closeStatement(preparedStatement);
                                            preparedStatement = connection.prepareStatement(
                                                    "SELECT NAME FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ? ",
                                                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                                            preparedStatement.setObject(1, lineSuppId);
                                            preparedStatement.setObject(2, orgId);
                                            resultSet = preparedStatement.executeQuery();
                                            String lineSuppName = "";
                                            if (resultSet.next()) {
                                                lineSuppName = resultSet.getString(1);
                                            }
                                            PropertyUtils.setProperty(target, suppNameFieldName, lineSuppName);
                                        }
                                    }
                                }
                                // A supplier without a currency falls back to the home currency at
                                // rate one; otherwise the rate comes from
                                // BusinessUtility.getCurrRate for that currency and the document
                                // date with the P flag.
                                if (meta.containsKey(currIdFieldName)) {//The main currId switched by supplier
                                    String lineCurrId = suppInfoBean.getCurrId();
                                    PropertyUtils.setProperty(target, currIdFieldName, lineCurrId);
                                    if (lineCurrId == null || lineCurrId.length() == 0) {
                                        PropertyUtils.setProperty(target, currIdFieldName, EpbCommonQueryUtility.getHomeCurrId(orgId));
                                        PropertyUtils.setProperty(target, currRateFieldName, BigDecimal.ONE);
                                    } else {
                                        PropertyUtils.setProperty(target, currIdFieldName, lineCurrId);
                                        BigDecimal purCurrRate = BusinessUtility.getCurrRate(orgId, lineCurrId, docDate, characterP);
                                        PropertyUtils.setProperty(target, currRateFieldName, purCurrRate);
                                    }
                                }
                            }
                        }
                    } else {
                        // Other purchase documents are priced from the header supplier and
                        // currency captured in initialize, not from a supplier lookup as
                        // requisitions are.
                        PurchasePriceBean purchasePriceBean = EpPurpbutl.getPurchasePrice(orgId, locId, suppId, docDate, currId,
                                stkmas.getLineType() + "",
                                stkmas.getStkId(),
                                uomQty, uomRatio, stkQty, true);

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
                            PropertyUtils.setProperty(target, pbPriceFieldName, purchasePriceBean.getPbPrice() );
                        }
                    }
                } else if (INVENTORY.equals(docType)) {
                    // Only the N variants of stock-in and stock-out codes are priced here; the app
                    // code is copied into a new home variable so the helpers below read settings
                    // for this application.
                    if ("INVINN".equals(appCode) || "INVINRN".equals(appCode) || "INVOUTN".equals(appCode)
                        || "INVOUTRN".equals(appCode) || "INVOUTPN".equals(appCode)) {
                        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
                        modifiedApplicationHomeVariable.setHomeAppCode(appCode);
                        boolean isGetSalePb = false;
                        // A stock-out line is priced from the customer's selling price only when
                        // the header has a customer, the CHGCUSTPRICE setting is "Y" (a missing
                        // setting counts as "N"), and that customer exists in this organisation.
                        if ("INVOUTN".equals(appCode) || "INVOUTRN".equals(appCode) || "INVOUTPN".equals(appCode)) {
                            if (custId != null && custId.length() != 0) {
                                String chgCustPriceAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "CHGCUSTPRICE");
                                chgCustPriceAppSetting = chgCustPriceAppSetting == null ? "N" : chgCustPriceAppSetting;
                                if (stringY.equals(chgCustPriceAppSetting)) {
                                    final Customer customer = EpbApplicationUtility.getSingleEntityBeanResult(Customer.class,
                                            "SELECT * FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ?", Arrays.asList(new Object[]{custId, orgId}));
                                    if (customer != null) {
                                        isGetSalePb = true;
                                    }
                                }
                            }
                        }
                        // Stock-in lines with a header supplier use the supplier's purchase price,
                        // with an empty currency replaced by the home currency. isGetSalePb can
                        // only be true for stock-out codes, so this branch and the next never both
                        // apply.
                        if (("INVINN".equals(appCode) || "INVINRN".equals(appCode)) && suppId != null && suppId.length() != 0) {
                            // This assigns the instance field itself, not a local copy.
                            currId = (currId == null || currId.length() == 0) ? EpbCommonQueryUtility.getHomeCurrId(orgId) : currId;
                            BigDecimal uomQty = (BigDecimal) PropertyUtils.getProperty(target, uomQtyFieldName);
                            BigDecimal uomRatio = (BigDecimal) PropertyUtils.getProperty(target, uomRatioFieldName);
                            BigDecimal stkQty = (BigDecimal) PropertyUtils.getProperty(target, stkQtyFieldName);
                            PurchasePriceBean purchasePriceBean = EpPurpbutl.getPurchasePrice(orgId, locId, suppId, docDate, currId,
                                    stkmas.getLineType() + "",
                                    stkmas.getStkId(),
                                    uomQty, uomRatio, stkQty, true);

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
                                PropertyUtils.setProperty(target, pbPriceFieldName, purchasePriceBean.getPbPrice() );
                            }
                        } else if (isGetSalePb) {
                            // Only null is defaulted here, unlike the empty-string check on the
                            // stock-in path; employee and sale type are passed as null because
                            // inventory documents have neither.
                            currId = (currId == null) ? EpbCommonQueryUtility.getHomeCurrId(orgId) : currId;
                            currRate = (currRate == null) ? BigDecimal.ONE : currRate;
                            BigDecimal uomQty = (BigDecimal) PropertyUtils.getProperty(target, uomQtyFieldName);
                            BigDecimal uomRatio = (BigDecimal) PropertyUtils.getProperty(target, uomRatioFieldName);
                            BigDecimal stkQty = (BigDecimal) PropertyUtils.getProperty(target, stkQtyFieldName);
                            SellingPriceBean sellingPriceBean = EpSalespbutl.getSellingPrice(orgId, locId, null, custId, docDate, null,
                                    currId, currRate, stkmas.getLineType() + "",
                                    stkmas.getStkId(),
                                    uomQty, uomRatio, stkQty, true);
                            if (meta.containsKey(listPriceFieldName)) {
                                PropertyUtils.setProperty(target, listPriceFieldName, sellingPriceBean.getListPrice());
                            }
                            if (meta.containsKey(discChrFieldName)) {
                                PropertyUtils.setProperty(target, discChrFieldName, sellingPriceBean.getDiscChr() );
                            }
                            if (meta.containsKey(discNumFieldName)) {
                                PropertyUtils.setProperty(target, discNumFieldName, sellingPriceBean.getDiscNum() );
                            }
                            if (meta.containsKey(netPriceFieldName)) {
                                PropertyUtils.setProperty(target, netPriceFieldName, sellingPriceBean.getNetPrice() );
                            }
                            if (meta.containsKey(minPriceFieldName)) {
                                PropertyUtils.setProperty(target, minPriceFieldName, sellingPriceBean.getMinPrice() );
                            }
                            if (meta.containsKey(pbCodeFieldName)) {
                                PropertyUtils.setProperty(target, pbCodeFieldName, sellingPriceBean.getPbCode() );
                            }
                            if (meta.containsKey(pbPriceFieldName)) {
                                PropertyUtils.setProperty(target, pbPriceFieldName, sellingPriceBean.getPbPrice() );
                            }
                        } else {
                            BigDecimal uomQty = (BigDecimal) PropertyUtils.getProperty(target, uomQtyFieldName);
                            BigDecimal uomRatio = (BigDecimal) PropertyUtils.getProperty(target, uomRatioFieldName);
                            BigDecimal stkQty = (BigDecimal) PropertyUtils.getProperty(target, stkQtyFieldName);
                            SellingPriceBean sellingPriceBean = EpInvSalespbutl.getSellingPrice(modifiedApplicationHomeVariable, docDate, null,
                                    stkmas.getLineType() + "",
                                    stkmas.getStkId(),
                                    uomQty, uomRatio, stkQty, true); 
                            if (meta.containsKey(listPriceFieldName)) {
                                PropertyUtils.setProperty(target, listPriceFieldName, sellingPriceBean.getListPrice() );
                            }
                            if (meta.containsKey(discChrFieldName)) {
                                PropertyUtils.setProperty(target, discChrFieldName, sellingPriceBean.getDiscChr() );
                            }
                            if (meta.containsKey(discNumFieldName)) {
                                PropertyUtils.setProperty(target, discNumFieldName, sellingPriceBean.getDiscNum() );
                            }
                            if (meta.containsKey(netPriceFieldName)) {
                                PropertyUtils.setProperty(target, netPriceFieldName, sellingPriceBean.getNetPrice() );
                            }
                            if (meta.containsKey(minPriceFieldName)) {
                                PropertyUtils.setProperty(target, minPriceFieldName, sellingPriceBean.getMinPrice() );
                            }
                            if (meta.containsKey(pbCodeFieldName)) {
                                PropertyUtils.setProperty(target, pbCodeFieldName, sellingPriceBean.getPbCode() );
                            }
                            if (meta.containsKey(pbPriceFieldName)) {
                                PropertyUtils.setProperty(target, pbPriceFieldName, sellingPriceBean.getPbPrice() );
                            }
                        }
                    } else if ("INVTRNRN".equals(appCode) || "INVTRNIN".equals(appCode) || "INVTRNPN".equals(appCode) || "INVTRNN".equals(appCode)) {
                        BigDecimal uomQty = (BigDecimal) PropertyUtils.getProperty(target, uomQtyFieldName);
                        BigDecimal uomRatio = (BigDecimal) PropertyUtils.getProperty(target, uomRatioFieldName);
                        BigDecimal stkQty = (BigDecimal) PropertyUtils.getProperty(target, stkQtyFieldName);
                        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
                        modifiedApplicationHomeVariable.setHomeAppCode(appCode);
                        // Currency and rate fall back to the home currency and one for both price
                        // sources below; these also write the instance fields.
                        currId = (currId != null) ? currId : EpbCommonQueryUtility.getHomeCurrId(orgId);
                        currRate = (currRate != null) ? currRate : bigDecimalONE;
                        boolean isGetSalePb = false;
                        if (custId != null && custId.length() != 0) {
                            final Customer customer = EpbApplicationUtility.getSingleEntityBeanResult(Customer.class,
                                    "SELECT * FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ?", Arrays.asList(new Object[]{custId, orgId}));
                            if (customer != null) {
                                isGetSalePb = true;
                            }
                        }
                        SellingPriceBean sellingPriceBean;
                        if (isGetSalePb) {
                            sellingPriceBean = EpSalespbutl.getSellingPrice(
                                    orgId,
                                    locId,
                                    null,
                                    custId,
                                    docDate,
                                    null,
                                    currId,
                                    currRate,
                                    stkmas.getLineType() + "",
                                    stkmas.getStkId(),
                                    uomQty,
                                    uomRatio,
                                    stkQty,
                                    true);
                        } else {
                            // The inventory price for transfers takes the reference location, the
                            // two header stores and the quantities; plain INVTRNN passes null for
                            // the location.
                            sellingPriceBean = EpInvSalespbutl.getSellingPrice(
                                    modifiedApplicationHomeVariable,
                                    docDate,
                                    "INVTRNN".equals(appCode) ? null : refLocId,
                                    stkmas.getLineType() + "",
                                    stkmas.getStkId(),
                                    uomQty,
                                    uomRatio,
                                    stkQty,
                                    storeId1,
                                    storeId2,
                                    true);
                        }
                        if (meta.containsKey(listPriceFieldName)) {
                            PropertyUtils.setProperty(target, listPriceFieldName, sellingPriceBean.getListPrice() );
                        }
                        if (meta.containsKey(discChrFieldName)) {
                            PropertyUtils.setProperty(target, discChrFieldName, sellingPriceBean.getDiscChr() );
                        }
                        if (meta.containsKey(discNumFieldName)) {
                            PropertyUtils.setProperty(target, discNumFieldName, sellingPriceBean.getDiscNum() );
                        }
                        if (meta.containsKey(netPriceFieldName)) {
                            PropertyUtils.setProperty(target, netPriceFieldName, sellingPriceBean.getNetPrice() );
                        }
                        if (meta.containsKey(minPriceFieldName)) {
                            PropertyUtils.setProperty(target, minPriceFieldName, sellingPriceBean.getMinPrice() );
                        }
                        if (meta.containsKey(pbCodeFieldName)) {
                            PropertyUtils.setProperty(target, pbCodeFieldName, sellingPriceBean.getPbCode() );
                        }
                        if (meta.containsKey(pbPriceFieldName)) {
                            PropertyUtils.setProperty(target, pbPriceFieldName, sellingPriceBean.getPbPrice() );
                        }
                    } else {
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
                } else {//other document type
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
                // quotations, sales orders and sales also fill in the default purchase info of the item
                if (appCode.equals("QUOT") || appCode.equals("QUOTN") || appCode.equals("QUOTCHG") || appCode.equals("QUOTCHGN")
                        || appCode.equals("SO") || appCode.equals("SON") || appCode.equals("SOCHG") || appCode.equals("SOCHGN")
                        || appCode.equals("SA") || appCode.equals("SAN") ) {
                    // The purchase unit defaults to the item's base unit, and the default
                    // supplier's data is looked up with unit quantity, ratio and stock quantity
                    // all set to one.
                    if (meta.containsKey(purUomFieldName)) {
                        PropertyUtils.setProperty(target, purUomFieldName, stkmas.getUomId());
                    }
                    if (meta.containsKey(purUomIdFieldName)) {
                        PropertyUtils.setProperty(target, purUomIdFieldName, stkmas.getUomId());
                    }
                    // The whole purchase-cost block runs only when the bean has purAccId, even if
                    // it has other pur* fields; purAccId receives the supplier ID.
                    if (meta.containsKey(purAccIdFieldName)) {
                        SuppInfoBean suppInfoBean = GetSuppInfo.getSuppInfo(
                                orgId,
                                locId,
                                docDate,
                                stkmas.getStkId(),
                                bigDecimalONE,
                                bigDecimalONE,
                                bigDecimalONE,
                                true
                                );
                        if (suppInfoBean != null) {
                            PropertyUtils.setProperty(target, purAccIdFieldName, suppInfoBean.getSuppId());
                            if (meta.containsKey(purCurrIdFieldName)) {
                                PropertyUtils.setProperty(target, purCurrIdFieldName, suppInfoBean.getCurrId());
                            }
                            if (meta.containsKey(purCurrRateFieldName)) {
                                // The purchase rate is fetched separately for the supplier's
                                // currency and the document date rather than taken from the
                                // supplier info.
                                BigDecimal purCurrRate = EpbCommonQueryUtility.getPurchaseCurrRate(
                                        orgId,
                                        suppInfoBean.getCurrId(),
                                        docDate);
                                PropertyUtils.setProperty(target, purCurrRateFieldName, purCurrRate);
                            }
                            if (meta.containsKey(purPriceFieldName)) {
                                PropertyUtils.setProperty(target, purPriceFieldName, suppInfoBean.getListPrice());
                            }
                            if (meta.containsKey(purDiscChrFieldName)) {
                                PropertyUtils.setProperty(target, purDiscChrFieldName, suppInfoBean.getDiscChr());
                            }
                            if (meta.containsKey(purDiscNumFieldName)) {
                                PropertyUtils.setProperty(target, purDiscNumFieldName, suppInfoBean.getDiscNum());
                            }
                            if (meta.containsKey(purNetPriceFieldName)) {
                                PropertyUtils.setProperty(target, purNetPriceFieldName, suppInfoBean.getNetPrice());
                            }
                            if (meta.containsKey(purUomQtyFieldName)) {
                                PropertyUtils.setProperty(target, purUomQtyFieldName, BigDecimal.ONE);
                            }
                            if (meta.containsKey(purUomRatioFieldName)) {
                                PropertyUtils.setProperty(target, purUomRatioFieldName, BigDecimal.ONE);
                            }
                            if (meta.containsKey(purStkQtyFieldName)) {
                                PropertyUtils.setProperty(target, purStkQtyFieldName, BigDecimal.ONE);
                            }
                        } else {
                            BigDecimal stdCost = EpbCommonQueryUtility.getStdCost(orgId, locId, stkmas.getStkId());
                            PropertyUtils.setProperty(target, purAccIdFieldName, stringEMPTY);
                            if (meta.containsKey(purCurrIdFieldName)) {
                                PropertyUtils.setProperty(target, purCurrIdFieldName, EpbCommonQueryUtility.getHomeCurrId(orgId));
                            }
                            if (meta.containsKey(purCurrRateFieldName)) {
                                PropertyUtils.setProperty(target, purCurrRateFieldName, BigDecimal.ONE);
                            }
                            if (meta.containsKey(purPriceFieldName)) {
                                PropertyUtils.setProperty(target, purPriceFieldName, stdCost);
                            }
                            if (meta.containsKey(purDiscChrFieldName)) {
                                PropertyUtils.setProperty(target, purDiscChrFieldName, EpbCommonSysUtility.getDefDiscChr());
                            }
                            if (meta.containsKey(purDiscNumFieldName)) {
                                PropertyUtils.setProperty(target, purDiscNumFieldName, EpbCommonSysUtility.getDefDiscNum());
                            }
                            if (meta.containsKey(purNetPriceFieldName)) {
                                PropertyUtils.setProperty(target, purNetPriceFieldName, stdCost);
                            }
                            if (meta.containsKey(purUomQtyFieldName)) {
                                PropertyUtils.setProperty(target, purUomQtyFieldName, BigDecimal.ZERO);
                            }
                            if (meta.containsKey(purUomRatioFieldName)) {
                                PropertyUtils.setProperty(target, purUomRatioFieldName, BigDecimal.ZERO);
                            }
                            if (meta.containsKey(purStkQtyFieldName)) {
                                PropertyUtils.setProperty(target, purStkQtyFieldName, BigDecimal.ZERO);
                            }
                        }
                    }
                }

                // The line's reference code is the customer's own code for the item on sales
                // documents, or the supplier's on purchase documents, using the header party from
                // initialize. If no mapping row exists, refStkId keeps its earlier value instead
                // of being cleared.
                if (docType.equals(SALES)) {
                    if (meta.containsKey(refStkIdFieldName) && custId != null && custId.length() != 0) {
                        connection = LocalPersistence.getSharedConnection();
                        LocalPersistence.closeResultSet(resultSet);
                        LocalPersistence.closeStatement(preparedStatement);
                        preparedStatement = connection.prepareStatement("SELECT STK_ID_CUST FROM STKMAS_CUST WHERE STK_ID = ? AND ORG_ID = ? AND CUST_ID = ?",
                                ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                        preparedStatement.setObject(1, stkmas.getStkId());
                        preparedStatement.setObject(2, orgId);
                        preparedStatement.setObject(3, custId);
                        resultSet = preparedStatement.executeQuery();
                        if (resultSet.next()) {
                            PropertyUtils.setProperty(target, refStkIdFieldName, resultSet.getString(1));
                        }
                    }
                } else if (docType.equals(PURCHASE)) {
                    if (meta.containsKey(refStkIdFieldName) && suppId != null && suppId.length() != 0) {
                        connection = LocalPersistence.getSharedConnection();
                        LocalPersistence.closeResultSet(resultSet);
                        LocalPersistence.closeStatement(preparedStatement);
                        preparedStatement = connection.prepareStatement("SELECT STK_ID_SUPP FROM STKMAS_SUPP WHERE STK_ID = ? AND ORG_ID = ? AND SUPP_ID = ?",
                                ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                        preparedStatement.setObject(1, stkmas.getStkId());
                        preparedStatement.setObject(2, orgId);
                        preparedStatement.setObject(3, suppId);
                        resultSet = preparedStatement.executeQuery();
                        if (resultSet.next()) {
                            PropertyUtils.setProperty(target, refStkIdFieldName, resultSet.getString(1));
                        }
                    }
                }


                // Quotations copy the item's sales BOM remark into the line remark. Matching rows
                // are those with no organisation, this organisation, or this organisation's master
                // organisation, and only the first returned row is used. The remark property is
                // written without a meta check, and only when the remark found is non-empty.
                if ("QUOT".equals(appCode) || "QUOTN".equals(appCode)) {
                    connection = LocalPersistence.getSharedConnection();
                    LocalPersistence.closeResultSet(resultSet);
                    LocalPersistence.closeStatement(preparedStatement);
                    preparedStatement = connection.prepareStatement(
                            "SELECT REMARK FROM SBOMMAS WHERE STK_ID = ? AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ?))",
                            ResultSet.TYPE_FORWARD_ONLY,
                            ResultSet.CONCUR_READ_ONLY);
                    preparedStatement.setObject(1, stkmas.getStkId());
                    preparedStatement.setObject(2, orgId);
                    preparedStatement.setObject(3, orgId);
                    resultSet = preparedStatement.executeQuery();
                    String sbomRemark = "";
                    if (resultSet.next()) {
                        sbomRemark = resultSet.getString(1);
                    }
                    if (sbomRemark != null && sbomRemark.length() > 0) {
                        PropertyUtils.setProperty(target, remarkFieldName, sbomRemark);
                    }
                }

                // The PLU is resolved from the stock code with all attribute arguments empty,
                // matching the attribute values cleared earlier.
                if (meta.containsKey(pluIdFieldName)) {
                    String newPluId = EpPluallutl.getPluId(applicationHomeVariable, stkId, "", "", "", "", "", "");
                    PropertyUtils.setProperty(target, pluIdFieldName, newPluId);
                }
                // The retail price looks up pluId from the target, so it relies on the PLU write
                // just above when the bean has that property; a null result gives zero.
                if (meta.containsKey(retailNetPriceFieldName)) {
                    String pluId = (String) PropertyUtils.getProperty(target, pluIdFieldName);
                    SellingPriceBean sellingPriceBean = EpbCommonQueryUtility.getStkRetailSelliingPrice(
                            applicationHomeVariable,
                            null,
                            null,
                            pluId,
                            stkId,
                            "",
                            "",
                            "",
                            "", "",
                            bigDecimalONE,
                            docDate);
                    PropertyUtils.setProperty(target, retailNetPriceFieldName, sellingPriceBean == null ? bigDecimalZERO : sellingPriceBean.getNetPrice());
                }
            } else {
                Character lineType = (Character) PropertyUtils.getProperty(target, lineTypeFieldName);
                if (!characterT.equals(lineType)) {
                    PropertyUtils.setProperty(target, lineTypeFieldName, characterM);
                }
                if (meta.containsKey(pluIdFieldName)) {
                    PropertyUtils.setProperty(target, pluIdFieldName, "");
                }
                if (meta.containsKey(stkattr1FieldName)) {
                    PropertyUtils.setProperty(target, stkattr1FieldName, "");
                }
                if (meta.containsKey(stkattr2FieldName)) {
                    PropertyUtils.setProperty(target, stkattr2FieldName, "");
                }
                if (meta.containsKey(stkattr3FieldName)) {
                    PropertyUtils.setProperty(target, stkattr3FieldName, "");
                }
                if (meta.containsKey(stkattr4FieldName)) {
                    PropertyUtils.setProperty(target, stkattr4FieldName, "");
                }
                if (meta.containsKey(stkattr5FieldName)) {
                    PropertyUtils.setProperty(target, stkattr5FieldName, "");
                }
                if (meta.containsKey(stkattr1IdFieldName)) {
                    PropertyUtils.setProperty(target, stkattr1IdFieldName, "");
                }
                if (meta.containsKey(stkattr2IdFieldName)) {
                    PropertyUtils.setProperty(target, stkattr2IdFieldName, "");
                }
                if (meta.containsKey(stkattr3IdFieldName)) {
                    PropertyUtils.setProperty(target, stkattr3IdFieldName, "");
                }
                if (meta.containsKey(stkattr4IdFieldName)) {
                    PropertyUtils.setProperty(target, stkattr4IdFieldName, "");
                }
                if (meta.containsKey(stkattr5IdFieldName)) {
                    PropertyUtils.setProperty(target, stkattr5IdFieldName, "");
                }
                if (meta.containsKey(refStkIdFieldName)) {
                    PropertyUtils.setProperty(target, refStkIdFieldName, "");
                }
                if (meta.containsKey(accIdFieldName)) {
                    PropertyUtils.setProperty(target, accIdFieldName, "");
                }
                if (meta.containsKey(taxIdFieldName)) {
                    PropertyUtils.setProperty(target, taxIdFieldName, "");
                }
                // Numeric and price fields are cleared to null, but retailNetPrice is set to zero,
                // while text fields get empty strings.
                if (meta.containsKey(taxRateFieldName)) {
                    PropertyUtils.setProperty(target, taxRateFieldName, null);
                }
                if (meta.containsKey(pbCodeFieldName)) {
                    PropertyUtils.setProperty(target, pbCodeFieldName, "");
                }
                if (meta.containsKey(pbRemarkFieldName)) {
                    PropertyUtils.setProperty(target, pbRemarkFieldName, "");
                }
                if (meta.containsKey(pbPriceFieldName)) {
                    PropertyUtils.setProperty(target, pbPriceFieldName, null);
                }
                if (meta.containsKey(retailNetPriceFieldName)) {
                    PropertyUtils.setProperty(target, retailNetPriceFieldName, bigDecimalZERO);
                }
                if (meta.containsKey(hsIdFieldName)) {
                    PropertyUtils.setProperty(target, hsIdFieldName, null);
                }
                if (meta.containsKey(hsNameFieldName)) {
                    PropertyUtils.setProperty(target, hsNameFieldName, null);
                }
            }
        } catch (Exception ex) {
            LOG.error("error in action", ex);
        } finally {
            // Whichever statement and result set were used last, and the shared connection, are
            // handed back here on every path, including early failure when they are still null.
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(preparedStatement);
            LocalPersistence.closeConnection(connection);
        }
    }

    /**
     * Nothing to release: JDBC resources are closed inside each action call, and the header fields
     * are simply overwritten by the next initialize.
     */
    public void cleanup() {
    }

    /**
     * Group labels assigned to docType in action and compared with equals; the text itself is
     * never stored on the target.
     */
    private static final String SALES = "SALES";
    private static final String PURCHASE = "PURCHASE";
    private static final String INVENTORY = "INVENTORY";
    private static final String OTHERS = "OTHERS";

    /**
     * Header state filled in by initialize and read by every action call on this instance; the
     * currency and rate fields can also be given defaults by the inventory branches of action.
     */
    private ApplicationHome applicationHome;
    private String custId;
    /**
     * Header supplier used for purchase pricing, stock-in pricing and supplier reference codes;
     * requisition lines use the supplier returned by the supplier lookup instead.
     */
    private String suppId;
    /**
     * Source and destination stores and the reference location are used only for transfer pricing.
     */
    private String storeId1;
    private String storeId2;
    private String refLocId;
    private String currId;
    private BigDecimal currRate;
    /**
     * Date passed to account, tax, price, currency-rate and supplier lookups; the code never
     * supplies a default when it is null.
     */
    private Date docDate;
    private String empId;
    private String saletypeId;
}
