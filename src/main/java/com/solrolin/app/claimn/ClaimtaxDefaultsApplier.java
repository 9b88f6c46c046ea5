/*
 * Fills a new claim tax row with rate one in the home currency, tax sign '+', a reference date,
 * and tax and source amounts summed from the claim lines of the current header. initialize locates
 * the Claimbh context. applyDefaults reads the header's recKey from that context and queries the
 * CLAIMLINE sums for that key. cleanup clears the context. Any failure in applyDefaults is logged
 * and ends the method, so a row can be left with only part of its defaults.
 */
package com.solrolin.app.claimn;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Claimbh;
import com.bririren.pst.entity.Claimtax;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.sql.RowSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ClaimtaxDefaultsApplier extends DatabaseDefaultsApplier {

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Any Throwable, such as a wrong applicant type or a failed query, ends the method in the
        // catch below and is only logged; setters that already ran keep their values.
        try {
            super.applyDefaults(applicant, valueContexts);
            Claimtax claimtax = (Claimtax) applicant;
            BigDecimal currRate = bigDecimalONE;
            Character taxSign = this.taxSign;
            String currId = EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId());
            if (claimbhValueContext != null) {
                // Claim lines are matched on MAS_REC_KEY equal to this header key, so all four
                // sums cover only this claim's lines.
                BigDecimal recKey = (BigDecimal) claimbhValueContext.getContextValue(PROPERTY_REC_KEY);
                String sql = "SELECT SUM(CURR_INV_AMT) AS CURR_INV_AMT,SUM(HOME_INV_AMT) AS HOME_INV_AMT,SUM(CURR_TAX_AMT) AS CURR_TAX_AMT,SUM(HOME_TAX_AMT) AS HOME_TAX_AMT FROM CLAIMLINE WHERE MAS_REC_KEY = " + recKey;
                List<RowSet> rowSets = EPBRemoteFunctionCall.pullRowSet(sql);
                // The sums are applied only when exactly one row set comes back and it holds a
                // row; otherwise the four amount properties keep what the base applier gave them.
                if (rowSets != null && rowSets.size() == 1) {
                    if (rowSets.get(0).next()) {
                        // SUM over no matching lines gives SQL NULL, so the amounts can be null.
                        BigDecimal homeInvAmt = (BigDecimal) rowSets.get(0).getObject("HOME_INV_AMT");
                        BigDecimal homeTaxAmt = (BigDecimal) rowSets.get(0).getObject("HOME_TAX_AMT");                        
                        // Tax totals go to amt and currAmt; invoice totals go to srcAmt and
                        // srcCurrAmt, the source base the tax is on. The row is in home currency
                        // at rate one, so its currency amounts are the home sums too (the lines'
                        // currency sums mix the lines' own currencies).
                        claimtax.setAmt(homeTaxAmt);
                        claimtax.setCurrAmt(homeTaxAmt);
                        claimtax.setSrcAmt(homeInvAmt);
                        claimtax.setSrcCurrAmt(homeInvAmt);
                    }
                }
            }
            claimtax.setCurrRate(currRate);
            claimtax.setCurrId(currId);
            claimtax.setTaxSign(taxSign);
            claimtax.setRefDate(refDate);
        } catch (Throwable t) {
            LOG.error("error applying default", t);
        }
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        claimbhValueContext = ValueContextUtility.findValueContext(valueContexts, Claimbh.class.getName());
    }

    @Override
    public void cleanup() {
        super.cleanup();
        claimbhValueContext = null;
    }
    private static final Log LOG = LogFactory.getLog(ClaimtaxDefaultsApplier.class);
    private final ApplicationHomeVariable applicationHomeVariable;
    private ValueContext claimbhValueContext;
    // constants
    private String PROPERTY_REC_KEY = "recKey";
    private String PROPERTY_CURR_AMT = "currAmt";
    private String PROPERTY_SRC_CURR_AMT = "srcCurrAmt";
    private final Character taxSign = new Character('+');
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    /**
     * Taken once when the applier is constructed, so every tax row defaulted by the same instance
     * gets the same reference date and time.
     */
    private final Date refDate = new Date();

    public ClaimtaxDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
