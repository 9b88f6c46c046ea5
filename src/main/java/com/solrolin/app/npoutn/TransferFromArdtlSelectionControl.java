/*
 * Governs the picking of AR detail rows for a transfer into the destination bean and sizes each
 * row's clearing amount. A running total of clearing amounts, positive for debit rows (dr greater
 * than cr) and negative for others, ties the methods together. Selecting a row caps its clearing
 * amount at the destination currAmt minus that total, unless AUTOOFFSET is 'Y', then sets four
 * clearing fields and updates the total. Deselecting zeroes the fields and backs the amount out,
 * and isSelectAllowed uses the same total to refuse debit rows once the destination is full. Saved
 * NPOUTLINE lines for the document head are loaded in the constructor, and
 * recoverSelectionAndUpdateBean restores matching rows from them.
 */
package com.solrolin.app.npoutn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.TransferAction;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Npoutline;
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

class TransferFromArdtlSelectionControl extends DefaultSelectionControl{
    
    private static final Log LOG = LogFactory.getLog(TransferFromArdtlSelectionControl.class);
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
    private static final Character YES = new Character('Y');
    
    /**
     * Supplies the dialog messages and the ACTION_TRANSFER_FROM_ARDTL title used in the notices
     * below.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("npoutn", BundleControl.getAppBundleControl());
    
    private final ApplicationHome clientApplicationHome;
    private final BigDecimal documentHeadRecKey;
    /**
     * 'Y' disables capping and the capacity check; only 'N' shows the partial-clear notice.
     */
    private final String autoOffSetting;
    /**
     * Saved lines matched by recoverSelectionAndUpdateBean; reset keeps them and cleanup empties
     * them.
     */
    private final List<Npoutline> npoutlines = new ArrayList<Npoutline>();
    
    /**
     * Debit clearing amounts minus credit clearing amounts of the rows currently selected.
     */
    private BigDecimal totalClrCurrOpenAmt = BigDecimal.ZERO;
    
    TransferFromArdtlSelectionControl(ApplicationHome clientApplicationHome, BigDecimal documentHeadRecKey){
        super();
        this.clientApplicationHome = clientApplicationHome;
        this.documentHeadRecKey = documentHeadRecKey;
        this.autoOffSetting = BusinessUtility.getAppSetting(this.clientApplicationHome, "AUTOOFFSET");
        // Must run after documentHeadRecKey is assigned, since its query is keyed on it.
        postInit();
    }
    
    @Override
    public boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts){
        try{
            // The destination bean is taken from the transfer action's context and supplies the
            // cap, the org for rounding and the conversion rate.
            Object destinationBean = ValueContextUtility.findValueIn(valueContexts, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            BigDecimal parentCurrAmt = (BigDecimal)PropertyUtils.getProperty(destinationBean, PROPERTY_CURR_AMT);
            String destinationOrgId = (String)PropertyUtils.getProperty(destinationBean, PROPERTY_ORG_ID);
            BigDecimal destinationCurrRate = (BigDecimal)PropertyUtils.getProperty(destinationBean, PROPERTY_CURR_RATE);
            // A missing destination is always refused; a missing currAmt is refused unless auto
            // offset is 'Y', because it leaves nothing to cap against.
            if((destinationBean == null) || (("Y".equals(autoOffSetting) == false) && (parentCurrAmt == null))){
                return false;
            }
            
            BigDecimal cr = (BigDecimal)PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CR);
            BigDecimal dr = (BigDecimal)PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_DR);
            // Nulls count as zero, and only dr strictly above cr gives 1. Example: dr 100 and cr
            // 100 gives -1, so the row is handled as a credit.
            BigDecimal sign = (((dr == null) ? BigDecimal.ZERO : dr).subtract(((cr == null) ? BigDecimal.ZERO : cr)).compareTo(BigDecimal.ZERO) > 0) ? BigDecimal.ONE : new BigDecimal("-1");
            
            // Taken as an absolute size so credits with negative open amounts compare like debits;
            // a null here throws and the method returns false.
            BigDecimal currOpenAmt = ((BigDecimal)PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CURR_OPEN_AMT)).abs();
            BigDecimal currRate = (BigDecimal)PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CURR_RATE);
            
            // Room left on the destination. Example: currAmt 1000 with 700 already cleared leaves
            // 300. It stays null only when auto offset is 'Y', and no cap is applied then.
            BigDecimal availableCurrAmt = (parentCurrAmt == null) ? null : parentCurrAmt.subtract(totalClrCurrOpenAmt);
            
            BigDecimal clrCurrOpenAmt = (BigDecimal)PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CLR_CURR_OPEN_AMT);
            
            BigDecimal assigningClrCurrOpenAmt;
            if(sign.compareTo(BigDecimal.ONE) == 0){
                // Debit rows with no clearing amount yet propose the full open amount, capped at
                // the room left. Example: open 500 with 300 room left assigns 300.
                if((clrCurrOpenAmt == null) || (clrCurrOpenAmt.compareTo(BigDecimal.ZERO) == 0)){
                    if(currOpenAmt == null){
                        assigningClrCurrOpenAmt = BigDecimal.ZERO;
                    }else{
                        if("Y".equals(autoOffSetting)){
                            assigningClrCurrOpenAmt = currOpenAmt;    
                        }else{
                            assigningClrCurrOpenAmt = (currOpenAmt.compareTo(availableCurrAmt) <= 0) ? currOpenAmt : availableCurrAmt;
                        }
                    }
                }else{
                    if ("Y".equals(autoOffSetting)) {
                        assigningClrCurrOpenAmt = clrCurrOpenAmt;
                    } else {
                        // A clearing amount already on a debit row is kept but still cut down to
                        // the room left, unless auto offset is 'Y'.
                        assigningClrCurrOpenAmt = (clrCurrOpenAmt.compareTo(availableCurrAmt) <= 0) ? clrCurrOpenAmt : availableCurrAmt;
                    }
                }
            }else{
                // Credit rows skip the cap: they take the full open amount unless a nonzero
                // clearing amount is already set.
                assigningClrCurrOpenAmt = ((clrCurrOpenAmt == null) || (clrCurrOpenAmt.compareTo(BigDecimal.ZERO) == 0)) ? currOpenAmt : clrCurrOpenAmt;
            }
            // The notice fires only for a setting of exactly 'N', for debit rows cleared by a
            // positive amount short of the full open amount, as when 300 of 500 is cleared.
            if (("N".equals(autoOffSetting)) && (sign.compareTo(BigDecimal.ONE) == 0) && (assigningClrCurrOpenAmt.compareTo(BigDecimal.ZERO) > 0) && (assigningClrCurrOpenAmt.compareTo(currOpenAmt) != 0)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_PATIRAL_CLEAR"), bundle.getString("ACTION_TRANSFER_FROM_ARDTL"), JOptionPane.INFORMATION_MESSAGE);
            }
            BigDecimal assigningClrOpenAmt;
            // Clearing the whole amount copies the row's home openAmt, avoiding rounding.
            // Otherwise the amount is converted at the row's currRate and rounded for the
            // destination org; 300 at 7.8 gives 2340.
            if(currOpenAmt.compareTo(assigningClrCurrOpenAmt) == 0){
                assigningClrOpenAmt = ((BigDecimal)PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_OPEN_AMT)).abs();
            }else{
                assigningClrOpenAmt = Calculator.getHomeRoundedValue(destinationOrgId, assigningClrCurrOpenAmt.multiply(currRate));
            }
            
            BigDecimal assigningClrSrcAmt;
            // Debit rows convert at the destination's currRate; credit rows reuse the home
            // clearing amount.
            if(sign.compareTo(BigDecimal.ONE) == 0){
                assigningClrSrcAmt = Calculator.getHomeRoundedValue(destinationOrgId, assigningClrCurrOpenAmt.multiply(destinationCurrRate));
            }else{
                assigningClrSrcAmt = assigningClrOpenAmt;
            }
            
            // The clearing currency amount is written both as the source and as the open clearing
            // currency amount.
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_CURR_SRC_AMT, assigningClrCurrOpenAmt);
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_SRC_AMT, assigningClrSrcAmt);
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_CURR_OPEN_AMT, assigningClrCurrOpenAmt);
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_OPEN_AMT, assigningClrOpenAmt);
            
            // The total grows by a debit's clearing amount and shrinks by a credit's; a debit of
            // 300 followed by a credit of 50 adds 250 overall.
            if(sign.compareTo(BigDecimal.ONE) == 0){
                totalClrCurrOpenAmt = totalClrCurrOpenAmt.add(assigningClrCurrOpenAmt);
            }else{
                totalClrCurrOpenAmt = totalClrCurrOpenAmt.subtract(assigningClrCurrOpenAmt);
            }
            
            return true;
        }catch(Throwable throwable){
            LOG.error("error post updating selected bean", throwable);
            return false;
        }
    }
    
    
    @Override
    public boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts){
        try{
            // Captured before zeroing, because it is the amount to back out of the total.
            BigDecimal clrCurrOpenAmt = (BigDecimal)PropertyUtils.getProperty(deselectedBeanToPostUpdate, PROPERTY_CLR_CURR_OPEN_AMT);
            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_CLR_CURR_OPEN_AMT, BigDecimal.ZERO);
            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_CLR_OPEN_AMT, BigDecimal.ZERO);
            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_CLR_CURR_SRC_AMT, BigDecimal.ZERO);
            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_CLR_SRC_AMT, BigDecimal.ZERO);
            // Nothing is backed out when the row had no clearing amount.
            if(clrCurrOpenAmt != null){
                BigDecimal cr = (BigDecimal)PropertyUtils.getProperty(deselectedBeanToPostUpdate, PROPERTY_CR);
                BigDecimal dr = (BigDecimal)PropertyUtils.getProperty(deselectedBeanToPostUpdate, PROPERTY_DR);
                BigDecimal sign = (((dr == null) ? BigDecimal.ZERO : dr).subtract(((cr == null) ? BigDecimal.ZERO : cr)).compareTo(BigDecimal.ZERO) > 0) ? BigDecimal.ONE : new BigDecimal("-1");
                // Opposite of the select step: debits come off the total and credits go back on.
                if (sign.compareTo(BigDecimal.ONE) == 0) {
                    totalClrCurrOpenAmt = totalClrCurrOpenAmt.subtract(clrCurrOpenAmt);
                } else {
                    totalClrCurrOpenAmt = totalClrCurrOpenAmt.add(clrCurrOpenAmt);
                }
            }
            return true;
        }catch(Throwable throwable){
            LOG.error("error post updating deselected bean", throwable);
            return false;
        }
    }
    
    
    @Override
    public boolean isSelectAllowed(Object bean, ValueContext[] valueContexts){
        try{
            // Checks run in this order: destination present, row not blocked, clearing not above
            // open, auto offset shortcut, then the remaining room for debit rows.
            Object destinationBean = ValueContextUtility.findValueIn(valueContexts, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            if(destinationBean == null){
                return false;
            }
            BigDecimal currAmt = (BigDecimal)PropertyUtils.getProperty(destinationBean, PROPERTY_CURR_AMT);
            
            Character blockFlg = (Character)PropertyUtils.getProperty(bean, PROPERTY_BLOCK_FLG);
            BigDecimal clrCurrOpenAmt = (BigDecimal)PropertyUtils.getProperty(bean, PROPERTY_CLR_CURR_OPEN_AMT);
            BigDecimal currOpenAmt = ((BigDecimal)PropertyUtils.getProperty(bean, PROPERTY_CURR_OPEN_AMT)).abs();
            
            if(YES.equals(blockFlg)){
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_IS_BLOCK"), bundle.getString("ACTION_TRANSFER_FROM_ARDTL"), JOptionPane.INFORMATION_MESSAGE);
                return false;
            }
            
            // Refuses a row whose clearing amount already exceeds its open amount.
            if((clrCurrOpenAmt != null) && (clrCurrOpenAmt.compareTo(currOpenAmt) > 0)){
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_IS_OVER"), bundle.getString("ACTION_TRANSFER_FROM_ARDTL"), JOptionPane.INFORMATION_MESSAGE);
                return false;
            }
            
            // With auto offset 'Y' the remaining room is not checked.
            if("Y".equals(autoOffSetting)){
                return true;
            }
            
            BigDecimal cr = (BigDecimal)PropertyUtils.getProperty(bean, PROPERTY_CR);
            BigDecimal dr = (BigDecimal)PropertyUtils.getProperty(bean, PROPERTY_DR);
            BigDecimal sign = (((dr == null) ? BigDecimal.ZERO : dr).subtract(((cr == null) ? BigDecimal.ZERO : cr)).compareTo(BigDecimal.ZERO) > 0) ? BigDecimal.ONE : new BigDecimal("-1");
            if (sign.compareTo(BigDecimal.ONE) == 0) {
               // A debit row is allowed only while currAmt exceeds the running total; currAmt 1000
               // against a total of 1000 is refused. A null currAmt throws, and the catch refuses
               // the row.
               if(currAmt.compareTo(totalClrCurrOpenAmt) > 0){
                   return true;
               } else {
                   return false;
               }
            } 
            
            return true;
        }catch(Throwable throwable){
            LOG.error("error checking select allowed", throwable);
            return false;
        }
    }
    
    @Override
    public boolean recoverSelectionAndUpdateBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts){
        try{
            // Returns at the first saved line matching the bean's recKey; saved lines without a
            // dtlRecKey are skipped.
            for(Npoutline npoutline: npoutlines){
                BigInteger dtlRecKey = npoutline.getDtlRecKey() == null ? null : npoutline.getDtlRecKey().toBigInteger();
                if(dtlRecKey == null){
                    continue;
                }
                BigDecimal recKey = (BigDecimal)PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_REC_KEY);
                // Both keys are truncated to integers before comparing, so 12.0 and 12 match.
                if(dtlRecKey.compareTo(recKey.toBigInteger()) != 0){
                    continue;
                }
                PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_CURR_OPEN_AMT, npoutline.getClrCurrOpenAmt());
                PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_OPEN_AMT, npoutline.getClrOpenAmt());
                PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_CURR_SRC_AMT, npoutline.getSrcClrCurrAmt());
                PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_SRC_AMT, npoutline.getSrcClrAmt());
                BigDecimal cr = (BigDecimal)PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CR);
                BigDecimal dr = (BigDecimal)PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_DR);
                // With check true, a debit's saved clearing amount is added and a credit's is
                // subtracted, as on selection.
                calculateTotalClrCurrOpenAmt(cr, dr, npoutline.getClrCurrOpenAmt(), true);
                return true;
            }       
            // No saved line matched this bean, so nothing is restored.
            return false;
        }catch(Throwable throwable){
            LOG.error("error recovering selected beans", throwable);
            return false;
        }
    }
    
    @Override
    public void reset(ValueContext[] valueContexts){
        // Zeroes only the total and keeps the saved lines for later recovery.
        totalClrCurrOpenAmt = BigDecimal.ZERO;
    }
    
    @Override
    public void cleanup(){
        // Clears the saved lines too, so recovery returns false from then on.
        npoutlines.clear();
        totalClrCurrOpenAmt = BigDecimal.ZERO;
    }
    
    // debit lines (dr > cr) count positive when checked, others negative; unchecking reverses it
    private void calculateTotalClrCurrOpenAmt(BigDecimal cr, BigDecimal dr, BigDecimal clrCurrOpenAmt, boolean check){
        // Example: a debit line of 80 with check true takes the total from 100 to 180, and with
        // check false from 100 to 20.
        BigDecimal sign = (((dr == null) ? BigDecimal.ZERO : dr).subtract(((cr == null) ? BigDecimal.ZERO : cr)).compareTo(BigDecimal.ZERO) > 0) ? BigDecimal.ONE : new BigDecimal("-1");
        if(check){
            if(sign.compareTo(BigDecimal.ONE) == 0){
                totalClrCurrOpenAmt = totalClrCurrOpenAmt.add(clrCurrOpenAmt);
            }else{
                totalClrCurrOpenAmt = totalClrCurrOpenAmt.subtract(clrCurrOpenAmt);
            }
        }else{
            if(sign.compareTo(BigDecimal.ONE) == 0){
                totalClrCurrOpenAmt = totalClrCurrOpenAmt.subtract(clrCurrOpenAmt);
            }else{
                totalClrCurrOpenAmt = totalClrCurrOpenAmt.add(clrCurrOpenAmt);
            }
        }
    }
    
    private void postInit(){
        // Pulls every saved line of the document head once, at construction.
        List lt = EPBRemoteFunctionCall.pullEntities("SELECT * FROM NPOUTLINE WHERE MAIN_REC_KEY = ?", new Object[] {documentHeadRecKey}, Npoutline.class);
        if((lt != null) && (lt.isEmpty() == false)){
            for(Object object: lt){
                npoutlines.add((Npoutline)object);
            }
        }
        // The returned list is emptied after its contents have been copied into npoutlines.
        if(lt != null){
            lt.clear();
        }
    }
    
}
