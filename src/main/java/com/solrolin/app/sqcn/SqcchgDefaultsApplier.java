/*
 * Fills in defaults for a new Sqcchg line: quantity 1, zero amounts, tax flag N and line type P.
 * Then, when the Sqcmas context found by initialize holds a non-blank supplier ID, it copies that
 * supplier's tax and currency settings from the SUPPLIER table and looks up today's rates.
 * initialize must run before applyDefaults for the supplier step to happen, and cleanup drops the
 * context again.
 */
package com.solrolin.app.sqcn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.LocalPersistence;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Sqcchg;
import com.bririren.pst.entity.Sqcmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SqcchgDefaultsApplier implements DefaultsApplier {

    private static final Log LOG = LogFactory.getLog(SqcchgDefaultsApplier.class);
    private final ApplicationHomeVariable applicationHomeVariable;
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final Character characterN = 'N';
    private final Character characterP = 'P';
    private ValueContext sqcmasValueContext;
    private String PROPERTY_SUPP_ID = "suppId";
    private String PROPERTY_NAME = "name";
    private String PROPERTY_TAX_ID = "taxId";
    private String PROPERTY_TAX_RATE = "taxRate";
    private String PROPERTY_CURR_ID = "currId";
    private String PROPERTY_CURR_RATE = "currRate";

    public SqcchgDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    /**
     * Any failure is logged and swallowed, so the line keeps whatever defaults were set before the
     * error.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try {
            Sqcchg sqcchg = (Sqcchg) applicant;

            String orgId;

            // The home organisation scopes the supplier lookup and both rate lookups.
            orgId = applicationHomeVariable.getHomeOrgId();

            sqcchg.setQty(bigDecimalONE);
            sqcchg.setCurrAmt(bigDecimalZERO);
            sqcchg.setHomeAmt(bigDecimalZERO);
            sqcchg.setTaxFlg(characterN);
            sqcchg.setLineType(characterP);

            String suppId = null;
            String taxId = null;
            String taxFlg = null;
            String currId = null;

            // Without a Sqcmas context, or with a blank supplier ID, only the fixed defaults are
            // applied.
            if (sqcmasValueContext != null) {

                suppId = (String) sqcmasValueContext.getContextValue(PROPERTY_SUPP_ID);

                if (suppId != null && suppId.trim().length() != 0) {

                    sqcchg.setSuppId(suppId);


                    // take tax and currency settings from the supplier
                    connection = LocalPersistence.getSharedConnection();
                    preparedStatement = connection.prepareCall("SELECT TAX_ID, TAX_FLG, CURR_ID FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                    preparedStatement.setObject(1, suppId);
                    preparedStatement.setObject(2, orgId);

                    resultSet = preparedStatement.executeQuery();

                    // When no supplier row matches, taxId, taxFlg and currId stay null and are
                    // written as null, replacing the N tax flag set earlier.
                    if (resultSet.next()) {
                        taxId = resultSet.getString(1);
                        taxFlg = resultSet.getString(2);
                        currId = resultSet.getString(3);
                    }

                    sqcchg.setTaxId(taxId);
                    // Only the first character of the stored tax flag is kept.
                    sqcchg.setTaxFlg(taxFlg == null ? null : taxFlg.charAt(0));
                    sqcchg.setCurrId(currId);

                    // A missing or empty tax ID leaves the tax rate unset.
                    if (!(taxId == null || taxId.length() == 0)) {
                        sqcchg.setTaxRate(EpbCommonQueryUtility.getTaxRate(orgId, taxId, new Date()));
                    }

                    // Rates are looked up for the current date; with no currency ID the rate falls
                    // back to 1.
                    if (!(currId == null || currId.length() == 0)) {
                        sqcchg.setCurrRate(BusinessUtility.getCurrRate(orgId, currId, new Date(), new Character('P')));
                    } else {
                        sqcchg.setCurrRate(bigDecimalONE);
                    }
                }
            }
        } catch (Throwable t) {
            LOG.error("error appling Defaults", t);
        } finally {
            // Runs whether the lookup happened, was skipped or failed, closing the result set,
            // statement and connection in reverse order of opening.
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(preparedStatement);
            LocalPersistence.closeConnection(connection);
        }
    }

    public void initialize(ValueContext[] valueContexts) {
        // Finds the Sqcmas value context by class name; applyDefaults checks it for null before
        // use.
        sqcmasValueContext = ValueContextUtility.findValueContext(valueContexts, Sqcmas.class.getName());
    }

    public void cleanup() {
        // Clearing the context stops a later applyDefaults from reading a stale supplier until
        // initialize runs again.
        sqcmasValueContext = null;
    }
}
