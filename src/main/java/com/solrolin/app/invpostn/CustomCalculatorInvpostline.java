/*
 * Computes one of three signed amounts for an inventory posting bean, chosen by calTotalType.
 * totalQty returns stkQty, totalValue returns stkValue, and totalStdValue returns stkQty times the
 * STD_COST looked up in STKMAS for the bean's stkId. In each mode moveFlg sets the sign: 'I',
 * which is also assumed when moveFlg is null, keeps the amount positive, and any other flag
 * negates it. Any other calTotalType gives null, and exceptions are logged and also give null.
 * JDBC resources are opened only in the standard-value mode and are closed in the finally block.
 */
package com.solrolin.app.invpostn;

import com.bririren.framework.SimpleCalculator;
import com.bririren.persistence.LocalPersistence;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomCalculatorInvpostline extends SimpleCalculator {

    private static final Log LOG = LogFactory.getLog(CustomCalculatorInvpostline.class);
    private static final String PROPERTY_STK_QTY = "stkQty";
    private static final String PROPERTY_STK_ID = "stkId";
    private static final String PROPERTY_STK_VALUE = "stkValue";
    private static final String PROPERTY_MOVE_FLG = "moveFlg";
    /**
     * Move flag that keeps the amount positive; a null moveFlg is treated as this value.
     */
    private static final Character CHARACTER_I = new Character('I');
    private static final String PROPERTY_TOTAL_QTY = "totalQty";
    private static final String PROPERTY_TOTAL_VALUE = "totalValue";
    private static final String PROPERTY_TOTAL_STD_VALUE = "totalStdValue";
    /**
     * Selects the computation in calculateLine by matching the three PROPERTY_TOTAL_* names.
     * boundFieldName plays no part in that choice.
     */
    private final String calTotalType;

    public CustomCalculatorInvpostline(String boundFieldName, String suggestedDisplayName, String calTotalType) {
        this(boundFieldName, suggestedDisplayName, calTotalType, false);
    }

    public CustomCalculatorInvpostline(String boundFieldName, String suggestedDisplayName, String calTotalType, boolean nonstk) {
        super(boundFieldName, 0, suggestedDisplayName);
        this.calTotalType = calTotalType;
    }

    @Override
    protected Number calculateLine(Object bean) {
        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {


            // Each accumulator starts at zero and takes at most one add or subtract, so the result
            // is just this bean's signed amount.
            BigDecimal total_std_value = new BigDecimal("0");
            BigDecimal total_stk_value = new BigDecimal("0");
            BigDecimal total_stk_qty = new BigDecimal("0");

            if (PROPERTY_TOTAL_QTY.equals(calTotalType)) {
                BigDecimal stkQty = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_STK_QTY) == null ? BigDecimal.ZERO : (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_STK_QTY);
                Character moveFlg = (Character) PropertyUtils.getProperty(bean, PROPERTY_MOVE_FLG) == null ? CHARACTER_I : (Character) PropertyUtils.getProperty(bean, PROPERTY_MOVE_FLG);
                // Example: stkQty 5 with moveFlg 'I' returns 5; with any other flag it returns -5.
                // A null stkQty counts as 0.
                if (CHARACTER_I.equals(moveFlg)) {
                    total_stk_qty = total_stk_qty.add(stkQty);
                } else {
                    total_stk_qty = total_stk_qty.subtract(stkQty);
                }
                System.out.println("----stkQty:" + stkQty);
                return total_stk_qty;
            } else {
                if (PROPERTY_TOTAL_VALUE.equals(calTotalType)) {
                    BigDecimal stkValue1 = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_STK_VALUE) == null ? BigDecimal.ZERO : (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_STK_VALUE);
                    Character moveFlg =  (Character) PropertyUtils.getProperty(bean, PROPERTY_MOVE_FLG) == null ? CHARACTER_I : (Character) PropertyUtils.getProperty(bean, PROPERTY_MOVE_FLG);
                    if (CHARACTER_I.equals(moveFlg)) {
                        total_stk_value = total_stk_value.add(stkValue1);
                    } else {
                        total_stk_value = total_stk_value.subtract(stkValue1);
                    }
                    System.out.println("----stkvalue:" + total_stk_value);
                    return total_stk_value;
                }
            }

            // Reached only when calTotalType is neither totalQty nor totalValue. An unknown type
            // returns null before any database access.
            if (!(PROPERTY_TOTAL_STD_VALUE.equals(calTotalType))) {
                return null;
            }

            BigDecimal stkQty = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_STK_QTY)==null ? BigDecimal.ZERO : (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_STK_QTY);
            BigDecimal std_cost = null;
            String stkId = (String) PropertyUtils.getProperty(bean, PROPERTY_STK_ID);
            Character moveFlg = (Character) PropertyUtils.getProperty(bean, PROPERTY_MOVE_FLG) == null ? CHARACTER_I : (Character) PropertyUtils.getProperty(bean, PROPERTY_MOVE_FLG);

            // A missing or empty stkId, or a stock id with no STKMAS row, gives zero cost and so
            // zero value. A null STD_COST makes the multiply throw, and the catch then returns
            // null.
            if (stkId == null || stkId.length() == 0) {
                std_cost = BigDecimal.ZERO;
            } else {
                con = LocalPersistence.getSharedConnection();
                ps = con.prepareStatement("SELECT * FROM STKMAS WHERE STK_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                ps.setObject(1, stkId);
                rs = ps.executeQuery();
                if (!rs.next()) {
                    std_cost = BigDecimal.ZERO;
                } else {
                    std_cost = rs.getBigDecimal("STD_COST");

                }
            }

            // Example: stkQty 4, STD_COST 1.25 and a flag other than 'I' give 4 × 1.25 = 5.00,
            // which is returned as -5.00.
            BigDecimal temStdValue = stkQty.multiply(std_cost);

            if (CHARACTER_I.equals(moveFlg)) {
                total_std_value = total_std_value.add(temStdValue);
            } else {
                total_std_value = total_std_value.subtract(temStdValue);
            }
            System.out.println("----total_std_Value:" + total_std_value);

            return total_std_value;
        } catch (Exception ex) {
            LOG.error("error calculating line", ex);
            return null;
        } finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(con);
        }
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }
}
