/*
 * Manages which source rows are selected for clearing against a destination bean during a
 * transfer, and works out each selected row's clearing amounts in foreign and home currency. A
 * running net total of cleared foreign amounts is kept: debit rows (dr greater than cr) add to it
 * and all other rows subtract. Select, deselect and recover calls update this total, and
 * isSelectAllowed and postUpdateSelectedBean read it to cap debit rows against the destination's
 * currAmt. The AUTOOFFSET setting, read once at construction, turns that capping off when it is
 * "Y". Lines saved for the document head are loaded at construction so earlier amounts can be
 * restored.
 */
package com.solrolin.app.nrinn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.TransferAction;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Nrinline;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbtls.framework.DefaultSelectionControl;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class TransferFromApdtlSelectionControl extends DefaultSelectionControl {

    @Override
    public boolean postUpdateSelectedBean(final Object selectedBeanToPostUpdate, final ValueContext[] valueContexts) {

        try {
            // The destination bean is looked up under the name "destinationBean" in the transfer
            // action's context, and its amount, org and rate drive the capping and home conversion
            // below.
            final Object destinationBean = ValueContextUtility.findValueIn(valueContexts, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            final BigDecimal parentCurrAmt = (BigDecimal) org.apache.commons.beanutils.PropertyUtils.getProperty(destinationBean, PROPERTY_CURR_AMT);
            final String destinationOrgId = (String) org.apache.commons.beanutils.PropertyUtils.getProperty(destinationBean, PROPERTY_ORG_ID);
            final BigDecimal destinationCurrRate = (BigDecimal) org.apache.commons.beanutils.PropertyUtils.getProperty(destinationBean, PROPERTY_CURR_RATE);

            if (destinationBean == null) {
                return false;
            }
            // Only when auto offset is not "Y" must the destination carry an amount, because only
            // then is it used as a cap.
            if (!"Y".equals(autoOffSetting)) {
                if (parentCurrAmt == null) {
                    return false;
                }
            }

            final BigDecimal cr = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CR);
            final BigDecimal dr = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_DR);
            // Sign is +1 when dr minus cr is positive and -1 otherwise, treating null as zero. For
            // example, dr 500 and cr null gives +1; dr null and cr 300 gives -1; equal dr and cr
            // also gives -1, so a balanced row is handled like a credit.
            final BigDecimal sign = ((dr == null ? BigDecimal.ZERO : dr).subtract(cr == null ? BigDecimal.ZERO : cr)).compareTo(BigDecimal.ZERO) > 0 ? BigDecimal.ONE : new BigDecimal("-1");

            final BigDecimal currOpenAmt = ((BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CURR_OPEN_AMT)).abs();
            final BigDecimal currRate = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CURR_RATE);
            // Remaining room on the destination amount. Example: destination currAmt 1000 with 600
            // already cleared leaves 400, so a debit row with 500 open is capped at 400. It stays
            // null when parentCurrAmt is null, which only the auto offset setting "Y" allows, and
            // capping is then skipped.
            final BigDecimal availableCurrAmt = parentCurrAmt == null ? null : parentCurrAmt.subtract(this.totalClrCurrOpenAmt);

            final BigDecimal clrCurrOpenAmt = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CLR_CURR_OPEN_AMT);
            BigDecimal assigningClrCurrOpenAmt;
            if (sign.compareTo(BigDecimal.ONE) == 0) {
                // A nonzero clearing amount already on the row, for example one restored by
                // recoverSelectionAndUpdateBean, is reused instead of the full open amount.
                if (clrCurrOpenAmt != null && clrCurrOpenAmt.compareTo(BigDecimal.ZERO) != 0) {
                    if("Y".equals(autoOffSetting)){
                        assigningClrCurrOpenAmt = clrCurrOpenAmt;
                    }else{
                        // The amount is capped at the remaining room. For example, an existing 300
                        // with 400 available stays 300, while 500 is cut to 400.
                        assigningClrCurrOpenAmt = clrCurrOpenAmt.compareTo(availableCurrAmt) <= 0 ? clrCurrOpenAmt : availableCurrAmt;
                    }

                } else {
                    if (currOpenAmt == null) {
                        assigningClrCurrOpenAmt = BigDecimal.ZERO;
                    } else {
                        if (!"Y".equals(autoOffSetting)) {
                            assigningClrCurrOpenAmt = currOpenAmt.compareTo(availableCurrAmt) <= 0 ? currOpenAmt : availableCurrAmt;
                        }else{
                            assigningClrCurrOpenAmt = currOpenAmt;
                        }
                    }
                }
            } else {
                // Credit rows are never capped. They take their existing nonzero clearing amount,
                // or the whole absolute open amount.
                assigningClrCurrOpenAmt = clrCurrOpenAmt != null && clrCurrOpenAmt.compareTo(BigDecimal.ZERO) != 0 ? clrCurrOpenAmt : currOpenAmt;
            }
            // The partial-clear notice appears only when the setting is exactly "N"; any other
            // value other than "Y" still caps amounts but shows no message.
            if ("N".equals(autoOffSetting)) {
                if (sign.compareTo(BigDecimal.ONE) == 0) {
                    // This is true when a debit row was capped below its open amount. For example,
                    // 400 assigned against 500 open shows the notice, while 0 assigned after the
                    // room ran out does not.
                    if (assigningClrCurrOpenAmt.compareTo(BigDecimal.ZERO) > 0 && assigningClrCurrOpenAmt.compareTo(currOpenAmt) != 0) {
                        JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_PATIRAL_CLEAR"), bundle.getString("ACTION_TRANSFER_FROM_APDTL"), JOptionPane.INFORMATION_MESSAGE);
                    }
                }
            }
            final BigDecimal assigningClrOpenAmt;

            // On full clearance, the row's own home openAmt is copied so the result matches the
            // stored figure exactly. On partial clearance, the foreign amount is converted at the
            // row's rate and rounded for the destination org, for example 400 times 7.8 gives
            // 3120.
            if (currOpenAmt.compareTo(assigningClrCurrOpenAmt) == 0) {
                assigningClrOpenAmt = ((BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_OPEN_AMT)).abs();
            } else {
                assigningClrOpenAmt = Calculator.getHomeRoundedValue(destinationOrgId, assigningClrCurrOpenAmt.multiply(currRate));
            }

            // Debit rows convert their foreign amount at the destination's rate. Credit rows reuse
            // the home clearing amount worked out just above.
            final BigDecimal assigningClrSrcAmt = sign.compareTo(BigDecimal.ONE) == 0 ? 
                    Calculator.getHomeRoundedValue(destinationOrgId, assigningClrCurrOpenAmt.multiply(destinationCurrRate)) : assigningClrOpenAmt;
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_CURR_SRC_AMT, assigningClrCurrOpenAmt);
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_SRC_AMT, assigningClrSrcAmt);
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_CURR_OPEN_AMT, assigningClrCurrOpenAmt);
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_OPEN_AMT, assigningClrOpenAmt);
            // The total is kept as a net figure. For example, selecting a debit of 400 and then a
            // credit of 100 leaves 300, which is the amount measured against the destination's
            // currAmt.
            if (sign.compareTo(BigDecimal.ONE) == 0) {
                totalClrCurrOpenAmt = totalClrCurrOpenAmt.add(assigningClrCurrOpenAmt);
            } else {
                totalClrCurrOpenAmt = totalClrCurrOpenAmt.subtract(assigningClrCurrOpenAmt);
            }
        } catch (Throwable throwable) {
            LOG.error("error post updating selected bean", throwable);
            return false;
        }
        return true;

    }

    @Override
    public boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {

        try {
            // The previous clearing amount has to be read before the properties are zeroed, or the
            // running total could not be reversed.
            final BigDecimal clrCurrOpenAmt = (BigDecimal) PropertyUtils.getProperty(deselectedBeanToPostUpdate, PROPERTY_CLR_CURR_OPEN_AMT);
            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_CLR_CURR_OPEN_AMT, BigDecimal.ZERO);
            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_CLR_OPEN_AMT, BigDecimal.ZERO);
            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_CLR_CURR_SRC_AMT, BigDecimal.ZERO);
            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_CLR_SRC_AMT, BigDecimal.ZERO);
            // A row with no clearing amount leaves the total unchanged. Otherwise the sign rule
            // reverses what postUpdateSelectedBean did: debit rows subtract and credit rows add.
            if (clrCurrOpenAmt != null) {
                final BigDecimal cr = (BigDecimal) PropertyUtils.getProperty(deselectedBeanToPostUpdate, PROPERTY_CR);
                final BigDecimal dr = (BigDecimal) PropertyUtils.getProperty(deselectedBeanToPostUpdate, PROPERTY_DR);
                final BigDecimal sign = ((dr == null ? BigDecimal.ZERO : dr).subtract(cr == null ? BigDecimal.ZERO : cr)).compareTo(BigDecimal.ZERO) > 0 ? BigDecimal.ONE : new BigDecimal("-1");
                if (sign.compareTo(BigDecimal.ONE) == 0) {
                    totalClrCurrOpenAmt = totalClrCurrOpenAmt.subtract(clrCurrOpenAmt);
                } else {
                    totalClrCurrOpenAmt = totalClrCurrOpenAmt.add(clrCurrOpenAmt);
                }
            }
        } catch (Throwable throwable) {
            LOG.error("error post updating deselected bean", throwable);
            return false;
        }
        return true;
    }

    @Override
    public boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {

        try {
            final Object destinationBean = ValueContextUtility.findValueIn(valueContexts, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            if (destinationBean == null) {
                return false;
            }
            final BigDecimal currAmt = (BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_CURR_AMT);
            final Character blockFlg = (Character) PropertyUtils.getProperty(bean, PROPERTY_BLOCK_FLG);
            final BigDecimal clrCurrOpenAmt = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_CLR_CURR_OPEN_AMT);
            // abs() is applied so credit rows with negative open amounts compare by size; a null
            // open amount throws and the catch refuses the selection.
            final BigDecimal currOpenAmt = ((BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_CURR_OPEN_AMT)).abs();
            // A blocked row is refused with a message before any amount checks run.
            if (YES.equals(blockFlg)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_IS_BLOCK"), bundle.getString("ACTION_TRANSFER_FROM_APDTL"), JOptionPane.INFORMATION_MESSAGE);
                return false;
            }
            // A clearing amount larger than the row's absolute open amount is refused.
            if (clrCurrOpenAmt != null && clrCurrOpenAmt.compareTo(currOpenAmt) > 0) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_IS_OVER"), bundle.getString("ACTION_TRANSFER_FROM_APDTL"), JOptionPane.INFORMATION_MESSAGE);
                return false;
            }
            // With auto offset "Y", no room check against the destination is made.
            if("Y".equals(autoOffSetting)){
                return true;
            }
            final BigDecimal cr = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_CR);
            final BigDecimal dr = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_DR);
            final BigDecimal sign = ((dr == null ? BigDecimal.ZERO : dr).subtract(cr == null ? BigDecimal.ZERO : cr)).compareTo(BigDecimal.ZERO) > 0 ? BigDecimal.ONE : new BigDecimal("-1");
            // A debit row is allowed only while the destination's currAmt is strictly above the
            // running total. For example, currAmt 1000 with 1000 already cleared is refused.
            // Credit rows fall through and are allowed. A null currAmt throws here and the
            // selection is refused.
            if (sign.compareTo(BigDecimal.ONE) == 0) {
                if (currAmt.compareTo(this.totalClrCurrOpenAmt) > 0) {
                    return true;
                }
                return false;

            }
        } catch (Throwable throwable) {
            LOG.error("error checking select allowed", throwable);
            return false;
        }
        return true;
    }

    @Override
    public boolean recoverSelectionAndUpdateBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
        
        try {
            // The saved lines are scanned for the first one whose dtlRecKey equals the bean's
            // recKey; the recKey's fraction is dropped by toBigInteger. Lines with a null
            // dtlRecKey are skipped without reading the bean.
            for (int i = 0; i < nrinlines.size(); i++) {
                final Nrinline nrinline = nrinlines.get(i);
                final BigInteger dtlRecKey = nrinline.getDtlRecKey();
                if (dtlRecKey == null || (dtlRecKey.compareTo(((BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_REC_KEY)).toBigInteger()) != 0)) {
                    continue;
                }
                // The four saved amounts are put back on the bean, and its clearing amount is
                // added to the running total with the same direction rule used on selection.
                PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_CURR_OPEN_AMT, nrinline.getClrCurrOpenAmt());
                PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_OPEN_AMT, nrinline.getClrOpenAmt());
                PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_CURR_SRC_AMT, nrinline.getSrcClrCurrAmt());
                PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_SRC_AMT, nrinline.getSrcClrAmt());
                final BigDecimal cr = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CR);
                final BigDecimal dr = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_DR);
                calculateTotalClrCurrOpenAmt(cr, dr, nrinline.getClrCurrOpenAmt(), true);
                return true;
            }
        } catch (Throwable throwable) {
            LOG.error("error recovering selected beans", throwable);
            return false;
        }
        // False means no saved line matched this bean, which is also the result when no lines were
        // loaded.
        return false;
    }

    @Override
    public void reset(ValueContext[] valueContexts) {
        // Only the total is zeroed, so the loaded lines stay available for later recovery.
        this.totalClrCurrOpenAmt = BigDecimal.ZERO;
    }

    @Override
    public void cleanup() {
        // Unlike reset, this also drops the loaded lines, so recovery finds nothing until a new
        // instance loads them again.
        nrinlines.clear();
        totalClrCurrOpenAmt = BigDecimal.ZERO;
    }

    private void calculateTotalClrCurrOpenAmt(BigDecimal cr, BigDecimal dr, BigDecimal clrCurrOpenAmt, boolean check) {
        final BigDecimal sign = ((dr == null ? BigDecimal.ZERO : dr).subtract(cr == null ? BigDecimal.ZERO : cr)).compareTo(BigDecimal.ZERO) > 0 ? BigDecimal.ONE : new BigDecimal("-1");
        // With check true, debit rows add and other rows subtract, as on selection. With check
        // false, the direction is reversed, as on deselection. The only call here passes true.
        if ((check && sign.compareTo(BigDecimal.ONE) == 0) || (!check && sign.compareTo(BigDecimal.ONE) != 0)) {
            totalClrCurrOpenAmt = totalClrCurrOpenAmt.add(clrCurrOpenAmt);
        } else {
            totalClrCurrOpenAmt = totalClrCurrOpenAmt.subtract(clrCurrOpenAmt);
        }
    }

    private void postInit() {
        // Loads every saved line whose MAIN_REC_KEY is the document head key given to the
        // constructor.
        final List<Object> entities = EPBRemoteFunctionCall.pullEntities("SELECT * FROM NRINLINE WHERE MAIN_REC_KEY = ?", new Object[]{documentHeadRecKey}, Nrinline.class);
        if (entities != null && !entities.isEmpty()) {
            for (final Object e : entities) {
                nrinlines.add((Nrinline) e);
            }
        }
        if (entities != null) {
            // The fetched list is emptied after its entities have been copied into nrinlines.
            entities.clear();
        }
    }

    TransferFromApdtlSelectionControl(final ApplicationHome clientApplicationHome, BigDecimal documentHeadRecKey) {
        super();
        this.clientApplicationHome = clientApplicationHome;
        this.documentHeadRecKey = documentHeadRecKey;
        // The home must be assigned before this lookup uses it. The setting decides capping and
        // messages for the whole life of the instance.
        autoOffSetting = BusinessUtility.getAppSetting(this.clientApplicationHome, "AUTOOFFSET");
        // Runs last, because the query needs documentHeadRecKey to be set already.
        postInit();
    }

    private final static Log LOG = LogFactory.getLog(TransferFromApdtlSelectionControl.class);
    private final static String PROPERTY_ORG_ID = "orgId";
    private final static String PROPERTY_CURR_AMT = "currAmt";
    private final static String PROPERTY_CURR_RATE = "currRate";
    private final static String PROPERTY_CURR_OPEN_AMT = "currOpenAmt";
    private final static String PROPERTY_OPEN_AMT = "openAmt";
    private final static String PROPERTY_CLR_CURR_OPEN_AMT = "clrCurrOpenAmt";
    private final static String PROPERTY_CLR_SRC_AMT = "clrSrcAmt";
    private final static String PROPERTY_CLR_CURR_SRC_AMT = "clrCurrSrcAmt";
    private final static String PROPERTY_CLR_OPEN_AMT = "clrOpenAmt";
    private final static String PROPERTY_BLOCK_FLG = "blockFlg";
    private final static String PROPERTY_CR = "cr";
    private final static String PROPERTY_DR = "dr";
    private final static String PROPERTY_REC_KEY = "recKey";
    private final static Character YES = new Character('Y');

    /**
     * Message texts for blocked, over-limit and partial-clear notices, and the dialog title, all
     * come from the "nrinn" bundle.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("nrinn", BundleControl.getAppBundleControl());
    private final ApplicationHome clientApplicationHome;
    private final BigDecimal documentHeadRecKey;
    private final String autoOffSetting;
    /**
     * Saved lines for the document head, filled once by postInit and searched by
     * recoverSelectionAndUpdateBean.
     */
    private final List<Nrinline> nrinlines = new ArrayList<>();
    /**
     * Net foreign clearing amount across the current selection. It can go negative when credit
     * rows outweigh debit rows.
     */
    private BigDecimal totalClrCurrOpenAmt = BigDecimal.ZERO;
}
