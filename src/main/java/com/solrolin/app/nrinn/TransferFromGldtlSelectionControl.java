/*
 * Works out cleared amounts on source lines as they are selected or deselected for transfer into a
 * destination bean, and keeps a running net total of what has been cleared. The constructor reads
 * the AUTOOFFSET setting and loads the saved NRINLINE rows for the document head. isSelectAllowed
 * gates each selection. postUpdateSelectedBean assigns the amounts and adds them into
 * totalClrCurrOpenAmt, and postUpdateDeselectedBean zeroes them and backs them out, so the total
 * stays consistent when every select is matched by its deselect. recoverSelectionAndUpdateBean
 * copies saved amounts back onto matching beans. reset zeroes only the total, while cleanup also
 * drops the loaded rows.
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

class TransferFromGldtlSelectionControl extends DefaultSelectionControl {

    private static final Log LOG = LogFactory.getLog(TransferFromGldtlSelectionControl.class);

    private static final String PROPERTY_ORG_ID = "orgId";
    private static final String PROPERTY_CURR_AMT = "currAmt";
    private static final String PROPERTY_CURR_RATE = "currRate";
    private static final String PROPERTY_CURR_OPEN_AMT = "currOpenAmt";
    private static final String PROPERTY_OPEN_AMT = "openAmt";
    private static final String PROPERTY_CLR_CURR_OPEN_AMT = "clrCurrOpenAmt";
    private static final String PROPERTY_CLR_SRC_AMT = "clrSrcAmt";
    private static final String PROPERTY_CLR_CURR_SRC_AMT = "clrCurrSrcAmt";
    private static final String PROPERTY_CLR_OPEN_AMT = "clrOpenAmt";
    private static final String PROPERTY_BLOCK_FLG = "blockFlg";
    private static final String PROPERTY_CR = "cr";
    private static final String PROPERTY_DR = "dr";
    private static final String PROPERTY_REC_KEY = "recKey";
    /**
     * Compared with the bean's blockFlg through Character.equals, so a null flag never matches.
     */
    private static final Character YES = new Character('Y');

    private final ResourceBundle bundle = ResourceBundle.getBundle("nrinn", BundleControl.getAppBundleControl());
    
    private final ApplicationHome clientApplicationHome;
    private final BigDecimal documentHeadRecKey;
    /**
     * Raw AUTOOFFSET value: with "Y", credit lines are not capped against the destination; any
     * other value caps them. Only the exact value "N" shows the partial-clear message.
     */
    private final String autoOffSetting;

    /**
     * Saved lines of this document head, filled once by postInit and read only by
     * recoverSelectionAndUpdateBean; cleanup empties it.
     */
    private final List<Nrinline> nrinlines = new ArrayList<Nrinline>();
    /**
     * Net cleared currency amount of the current selection, where credit lines add and debit lines
     * subtract; the room left for credit lines is the destination currAmt minus this value.
     */
    private BigDecimal totalClrCurrOpenAmt = BigDecimal.ZERO;

    TransferFromGldtlSelectionControl(final ApplicationHome clientApplicationHome, final BigDecimal documentHeadRecKey) {
        super();
        this.clientApplicationHome = clientApplicationHome;
        this.documentHeadRecKey = documentHeadRecKey;
        // The head key is already set when postInit runs, and postInit needs it for its query.
        this.autoOffSetting = BusinessUtility.getAppSetting(this.clientApplicationHome, "AUTOOFFSET");
        postInit();
    }

    @Override
    public boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            // These reads come before the null check, so a null destination makes PropertyUtils
            // throw, and the catch returns false.
            final Object destinationBean = ValueContextUtility.findValueIn(valueContexts, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            final BigDecimal parentCurrAmt = (BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_CURR_AMT);
            final String destinationOrgId = (String) PropertyUtils.getProperty(destinationBean, PROPERTY_ORG_ID);
            final BigDecimal destinationCurrRate = (BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_CURR_RATE);
            if (destinationBean == null) {
                return false;
            } else if (!"Y".equals(this.autoOffSetting) && parentCurrAmt == null) {
                return false;
            }
            
            final BigDecimal cr = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CR);
            final BigDecimal dr = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_DR);
            // A line counts as credit (sign 1) only when cr exceeds dr, with null read as zero;
            // equal or debit-heavy lines get -1. For example, cr 0 and dr 0 gives -1.
            final BigDecimal sign = (cr == null ? BigDecimal.ZERO : cr).subtract(dr == null ? BigDecimal.ZERO : dr).compareTo(BigDecimal.ZERO) > 0 ? BigDecimal.ONE : new BigDecimal("-1");
            
            final BigDecimal currOpenAmt = ((BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CURR_OPEN_AMT)).abs();
            final BigDecimal currRate = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CURR_RATE);
            // only needed when auto offset is off, where parentCurrAmt is known to be set
            final BigDecimal availableCurrAmt = parentCurrAmt == null ? null : parentCurrAmt.subtract(this.totalClrCurrOpenAmt);
            BigDecimal assigningClrCurrOpenAmt;

            final BigDecimal clrCurrOpenAmt = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CLR_CURR_OPEN_AMT);

            // Credit lines keep a non-zero amount already on the bean, or else take the full open
            // amount; without auto offset, either is capped at availableCurrAmt. Example: currAmt
            // 100, total 70, open 50, no prior amount, setting "N" gives min(50, 30) = 30.
            if (sign.compareTo(BigDecimal.ONE) == 0) {
                if (clrCurrOpenAmt != null && clrCurrOpenAmt.compareTo(BigDecimal.ZERO) != 0) {
                    if ("Y".equals(this.autoOffSetting)) {
                        assigningClrCurrOpenAmt = clrCurrOpenAmt;
                    } else {
                        assigningClrCurrOpenAmt = clrCurrOpenAmt.compareTo(availableCurrAmt) <= 0 ? clrCurrOpenAmt : availableCurrAmt;
                    }
                } else if (currOpenAmt == null) {
                    assigningClrCurrOpenAmt = BigDecimal.ZERO;
                } else if ("Y".equals(this.autoOffSetting)) {
                    assigningClrCurrOpenAmt = currOpenAmt;
                } else {
                    assigningClrCurrOpenAmt = currOpenAmt.compareTo(availableCurrAmt) <= 0 ? currOpenAmt : availableCurrAmt;
                }
            } else {
                // Debit lines are never capped: they reuse a non-zero existing amount or take the
                // whole open amount.
                assigningClrCurrOpenAmt = (clrCurrOpenAmt != null && clrCurrOpenAmt.compareTo(BigDecimal.ZERO) != 0) ? clrCurrOpenAmt : currOpenAmt;
            }

            // Fires for a credit line that got a positive amount different from its full open
            // amount, such as 30 of 50 in the example.
            if ("N".equals(this.autoOffSetting) && sign.compareTo(BigDecimal.ONE) == 0 && assigningClrCurrOpenAmt.compareTo(BigDecimal.ZERO) > 0 && assigningClrCurrOpenAmt.compareTo(currOpenAmt) != 0) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_PATIRAL_CLEAR"), bundle.getString("ACTION_TRANSFER_FROM_GLDTL"), JOptionPane.INFORMATION_MESSAGE);
            }

            // After getting the assigningClrCurrOpenAmt value, we have to calculate the assigningClrOpenAmt and assigningClrSrcAmt value
            BigDecimal assigningClrOpenAmt;
            // A full clear takes the stored openAmt, so no rounding difference is left. A partial
            // clear multiplies by the line's currRate and rounds for the destination org: 30 at
            // rate 7.8 gives 234 before rounding.
            if (currOpenAmt.compareTo(assigningClrCurrOpenAmt) == 0) {
                assigningClrOpenAmt = ((BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_OPEN_AMT)).abs();
            } else {
                assigningClrOpenAmt = Calculator.getHomeRoundedValue(destinationOrgId, assigningClrCurrOpenAmt.multiply(currRate));
            }

            // Credit lines convert at the destination's currRate, while debit lines reuse the home
            // amount just worked out.
            BigDecimal assigningClrSrcAmt = (sign.compareTo(BigDecimal.ONE) == 0) ? Calculator.getHomeRoundedValue(destinationOrgId, assigningClrCurrOpenAmt.multiply(destinationCurrRate)) : assigningClrOpenAmt;

            // The source currency amount is set equal to the cleared currency amount.
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_CURR_SRC_AMT, assigningClrCurrOpenAmt);
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_SRC_AMT, assigningClrSrcAmt);
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_CURR_OPEN_AMT, assigningClrCurrOpenAmt);
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_OPEN_AMT, assigningClrOpenAmt);
            
            // Follows the same sign rule that postUpdateSelectedBean's counterpart reverses; in
            // the example the total goes from 70 to 100, leaving no room for further credit lines
            // when auto offset is off.
            if (sign.compareTo(BigDecimal.ONE) == 0) {
                this.totalClrCurrOpenAmt = this.totalClrCurrOpenAmt.add(assigningClrCurrOpenAmt);
            } else {
                this.totalClrCurrOpenAmt = this.totalClrCurrOpenAmt.subtract(assigningClrCurrOpenAmt);
            }
            
            return true;
        } catch (Throwable throwable) {
            LOG.error("error post updating selected bean", throwable);
            return false;
        }
        
    }

    @Override
    public boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            // Read before the bean is zeroed, because this is the amount to back out of the total.
            final BigDecimal clrCurrOpenAmt = (BigDecimal) PropertyUtils.getProperty(deselectedBeanToPostUpdate, PROPERTY_CLR_CURR_OPEN_AMT);
            
            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_CLR_CURR_OPEN_AMT, BigDecimal.ZERO);
            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_CLR_OPEN_AMT, BigDecimal.ZERO);
            
            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_CLR_CURR_SRC_AMT, BigDecimal.ZERO);
            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_CLR_SRC_AMT, BigDecimal.ZERO);
            
            // A null amount leaves the total unchanged; otherwise the selection rule is reversed,
            // so credit lines subtract and debit lines add.
            if (clrCurrOpenAmt != null) {
                final BigDecimal cr = (BigDecimal) PropertyUtils.getProperty(deselectedBeanToPostUpdate, PROPERTY_CR);
                final BigDecimal dr = (BigDecimal) PropertyUtils.getProperty(deselectedBeanToPostUpdate, PROPERTY_DR);
                final BigDecimal sign = (cr == null ? BigDecimal.ZERO : cr).subtract(dr == null ? BigDecimal.ZERO : dr).compareTo(BigDecimal.ZERO) > 0 ? BigDecimal.ONE : new BigDecimal("-1");
                
                if (sign.compareTo(BigDecimal.ONE) == 0) {
                    this.totalClrCurrOpenAmt = this.totalClrCurrOpenAmt.subtract(clrCurrOpenAmt);
                } else {
                    this.totalClrCurrOpenAmt = this.totalClrCurrOpenAmt.add(clrCurrOpenAmt);
                }
            }
            return true;
        } catch (Throwable throwable) {
            LOG.error("error post updating deselected bean", throwable);
            return false;
        }
        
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
            // The open amount is unboxed without a null check. A null currOpenAmt throws, and the
            // line is refused.
            final BigDecimal currOpenAmt = ((BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_CURR_OPEN_AMT)).abs();

            // Blocked lines are refused with a message before any amount is checked.
            if (YES.equals(blockFlg)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_IS_BLOCK"), bundle.getString("ACTION_TRANSFER_FROM_GLDTL"), JOptionPane.INFORMATION_MESSAGE);
                return false;
            }

            // A stored cleared amount larger than the absolute open amount is refused.
            if (clrCurrOpenAmt != null && clrCurrOpenAmt.compareTo(currOpenAmt) > 0) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_IS_OVER"), bundle.getString("ACTION_TRANSFER_FROM_GLDTL"), JOptionPane.INFORMATION_MESSAGE);
                return false;
            }

            // With auto offset on there is no cap, so any line that passed the checks above is
            // allowed.
            if ("Y".equals(this.autoOffSetting)) {
                return true;
            }

            final BigDecimal cr = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_CR);
            final BigDecimal dr = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_DR);
            final BigDecimal sign = (cr == null ? BigDecimal.ZERO : cr).subtract(dr == null ? BigDecimal.ZERO : dr).compareTo(BigDecimal.ZERO) > 0 ? BigDecimal.ONE : new BigDecimal("-1");

            // Debit lines are always allowed; a credit line is allowed only while currAmt still
            // exceeds the total. With currAmt 100, a total of 70 allows it and a total of 100
            // refuses it. A null currAmt throws here for credit lines, and the catch refuses them.
            if (sign.compareTo(BigDecimal.ONE) != 0 || currAmt.compareTo(this.totalClrCurrOpenAmt) > 0) {
                return true;
            }

            return false;
        } catch (Throwable throwable) {
            LOG.error("error checking select allowed", throwable);
            return false;
        }
        
    }

    @Override
    public boolean recoverSelectionAndUpdateBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            // Rows without a detail key are skipped. The first row whose dtlRecKey matches the
            // bean's recKey wins and returns true; if nothing matches, the method returns false.
            for (Nrinline data : nrinlines) {
                final BigInteger dtlRecKey = data.getDtlRecKey();
                if (dtlRecKey == null) {
                    continue;
                }

                final BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_REC_KEY);

                // recKey is truncated to an integer for the comparison; a null recKey throws,
                // which returns false.
                if (dtlRecKey.compareTo(recKey.toBigInteger()) != 0) {
                    continue;
                }

                // Restores the four saved amounts onto the bean in place of any newly worked-out
                // ones.
                PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_CURR_OPEN_AMT, data.getClrCurrOpenAmt());
                PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_OPEN_AMT, data.getClrOpenAmt());
                PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_CURR_SRC_AMT, data.getSrcClrCurrAmt());
                PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_SRC_AMT, data.getSrcClrAmt());
                
                final BigDecimal cr = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CR);
                final BigDecimal dr = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_DR);
                
                // Counts the restored amount into the total as a fresh selection would, so a later
                // deselect can back it out.
                this.calculateTotalClrCurrOpenAmt(cr, dr, data.getClrCurrOpenAmt(), true);
                return true;
            }
            return false;
        } catch (Throwable throwable) {
            LOG.error("error recovering selected beans", throwable);
            return false;
        }
        
    }

    @Override
    public void reset(ValueContext[] valueContexts) {
        // Clears only the running total; the saved lines stay available for recovery.
        this.totalClrCurrOpenAmt = BigDecimal.ZERO;
    }

    @Override
    public void cleanup() {
        this.nrinlines.clear();
        this.totalClrCurrOpenAmt = BigDecimal.ZERO;
    }



    private void calculateTotalClrCurrOpenAmt(BigDecimal cr, BigDecimal dr, BigDecimal clrCurrOpenAmt, boolean check) {
        // The sign here is cr minus dr, as in the other methods. With check true, a line
        // adds only when it is net credit.
        final BigDecimal sign = (cr == null ? BigDecimal.ZERO : cr).subtract(dr == null ? BigDecimal.ZERO : dr).compareTo(BigDecimal.ZERO) > 0 ? BigDecimal.ONE : new BigDecimal("-1");
        // With check false the rule is inverted, adding for debit lines and subtracting for credit
        // lines; the only caller in this class passes true.
        if ((check && sign.compareTo(BigDecimal.ONE) == 0) || (!check && sign.compareTo(BigDecimal.ONE) != 0)) {
            this.totalClrCurrOpenAmt = this.totalClrCurrOpenAmt.add(clrCurrOpenAmt);
        } else {
            this.totalClrCurrOpenAmt = this.totalClrCurrOpenAmt.subtract(clrCurrOpenAmt);
        }
    }

    private void postInit() {
        // One remote query loads the head's NRINLINE rows; a null or empty result leaves nrinlines
        // empty, so recovery never finds a match.
        final List<Object> entities = EPBRemoteFunctionCall.pullEntities("SELECT * FROM NRINLINE WHERE MAIN_REC_KEY = ?", new Object[]{this.documentHeadRecKey}, Nrinline.class);
        if (entities == null || entities.isEmpty()) {
            return ;
        }
        for (Object entity : entities) {
            this.nrinlines.add((Nrinline) entity);
        }
        // The returned list is emptied after its entries are copied.
        entities.clear();
    }

}
