/*
 * Computes a standard-cost value for one bean. When bound to stkQty, it reads the bean's stkQty
 * and stkId, looks up STD_COST in STKMAS for that stock id, and returns quantity times cost. Any
 * exception is logged and gives null, and the finally block closes the result set, statement and
 * connection whatever the outcome.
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

class CustomCalculator extends SimpleCalculator {

    private static final Log LOG = LogFactory.getLog(CustomCalculator.class);
    private static final String PROPERTY_STK_QTY = "stkQty";
    private static final String PROPERTY_STK_ID = "stkId";

    public CustomCalculator(String boundFieldName, String suggestedDisplayName) {
        super(boundFieldName, 0, suggestedDisplayName);
    }

    @Override
    protected Number calculateLine(Object bean) {
        // Declared outside the try so the finally block can close whatever was opened. They stay
        // null when stkId is blank, so the close helpers then receive null.
        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {


            BigDecimal total_std_cost_value = BigDecimal.ZERO;

            // Only a calculator bound to stkQty produces a value; any other bound field gets null.
            if (!(PROPERTY_STK_QTY.equals(boundFieldName))) {
                return null;
            }

            BigDecimal stkQty = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_STK_QTY);
            BigDecimal std_cost = null;
            String stkId = (String) PropertyUtils.getProperty(bean, PROPERTY_STK_ID);

            // A blank or missing stock id skips the database and counts as zero cost, so the value
            // becomes 0.
            if (stkId == null || stkId.length() == 0) {
                std_cost = BigDecimal.ZERO;
            } else {
                con = LocalPersistence.getSharedConnection();
                ps = con.prepareStatement("SELECT * FROM STKMAS WHERE STK_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                ps.setObject(1, stkId);
                rs = ps.executeQuery();
                // An unknown stock id also counts as zero cost, and only the first matching row is
                // read.
                if (!rs.next()) {
                    std_cost = BigDecimal.ZERO;
                } else {
                    // If STD_COST is SQL NULL this is null, so the multiply below throws and the
                    // catch returns null.
                    std_cost = rs.getBigDecimal("STD_COST");

                }
            }
            System.out.println("----stkQty:" + stkQty);
            System.out.println("----stdCost:" + std_cost);

            // A null quantity counts as zero. Example: stkQty 3 and STD_COST 2.50 give 0 + 3 ×
            // 2.50 = 7.50.
            total_std_cost_value = total_std_cost_value.add((stkQty == null ? new BigDecimal("0") : stkQty).multiply(std_cost));
            System.out.println("----totalVal:" + total_std_cost_value);
            return total_std_cost_value;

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
