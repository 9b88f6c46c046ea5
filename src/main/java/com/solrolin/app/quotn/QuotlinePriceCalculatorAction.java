/*
 * A Swing action that opens a price-calculation dialog for the selected quotation line and writes
 * the dialog's results back onto the bean copy. update reads the purchase, cost, markup, sales
 * price, discount and eight other-cost properties by reflection. It then checks the "MARKUPNOPB"
 * setting against the line's price-book code and sums the other costs into a freight charge. Each
 * non-null value is formatted as text into a QuotlinePriceCalculatorView, which is shown. Unless
 * the dialog is cancelled, every text value is parsed back to a BigDecimal with commas removed and
 * set on the bean. Failures are only logged, and the user sees a message only for the price-book
 * block and on success.
 */
package com.solrolin.app.quotn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.SingleSelectUpdateAction;
import com.bririren.framework.View;
import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbfrw.EpbSharedObjects;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class QuotlinePriceCalculatorAction extends SingleSelectUpdateAction {

    private static final Log LOG = LogFactory.getLog(QuotlinePriceCalculatorAction.class);
    private final String PROPERTY_PB_CODE = "pbCode";
    private final String PROPERTY_PUR_CURR_ID = "purCurrId";
    private final String PROPERTY_PUR_CURR_RATE = "purCurrRate";
    private final String PROPERTY_PUR_PRICE = "purPrice";
    private final String PROPERTY_PUR_DISC_CHR = "purDiscChr";
    private final String PROPERTY_PUR_DISC_NUM = "purDiscNum";
    private final String PROPERTY_PUR_NET_PRICE = "purNetPrice";
    private final String PROPERTY_COST_PRICE = "costPrice";
    private final String PROPERTY_MARKUP = "markup";
    private final String PROPERTY_LIST_PRICE = "listPrice";
    private final String PROPERTY_DISC_CHR = "discChr";
    private final String PROPERTY_DISC_NUM = "discNum";
    private final String PROPERTY_NET_PRICE = "netPrice";
    private final String PROPERTY_FREIGHT_CHARGE = "freightCharge";
    private final String PROPERTY_OTHER_COST1 = "otherCost1";
    private final String PROPERTY_OTHER_COST2 = "otherCost2";
    private final String PROPERTY_OTHER_COST3 = "otherCost3";
    private final String PROPERTY_OTHER_COST4 = "otherCost4";
    private final String PROPERTY_OTHER_COST5 = "otherCost5";
    private final String PROPERTY_OTHER_COST6 = "otherCost6";
    private final String PROPERTY_OTHER_COST7 = "otherCost7";
    private final String PROPERTY_OTHER_COST8 = "otherCost8";
    /**
     * Loaded once in the constructor and used for the action name and both user messages.
     */
    private final ResourceBundle bundle;

    public QuotlinePriceCalculatorAction(View compoundView, Block block) {
        super(compoundView, block);
        // The bundle must be loaded before postInit, because postInit reads the action label from
        // it.
        bundle = ResourceBundle.getBundle("quotn", BundleControl.getAppBundleControl());
        postInit();
    }

    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_PRICE_CALCULATION"));
    }

    public void update(final Object beanCopyToUpdate) {

        try {
            // A null bean or a missing application home makes the action a silent no-op.
            if (beanCopyToUpdate == null) {
                return;
            }
            ApplicationHome ah = super.getApplicationHome();
            if (ah == null) {
                return;
            }
            String markupNoPb;
            String pbCode;
            Object purCurrId;
            Object purCurrRate;
            Object purPrice;
            Object purDiscNum;
            Object purNetPrice;
            Object costPrice;
            Object markup;
            Object listPrice;
            Object discNum;
            Object netPrice;
            Object otherCost1;
            Object otherCost2;
            Object otherCost3;
            Object otherCost4;
            Object otherCost5;
            Object otherCost6;
            Object otherCost7;
            Object otherCost8;
            // A failure reading any property aborts before any dialog appears. This covers a
            // missing property or a pbCode that is not a String. Nothing on the bean has changed
            // at that point.
            try {

                pbCode = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_PB_CODE);

                purCurrId = PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_PUR_CURR_ID);
                purCurrRate = PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_PUR_CURR_RATE);
                purPrice = PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_PUR_PRICE);

                purDiscNum = PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_PUR_DISC_NUM);
                purNetPrice = PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_PUR_NET_PRICE);
                costPrice = PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_COST_PRICE);
                markup = PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_MARKUP);
                listPrice = PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_LIST_PRICE);
                discNum = PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_DISC_NUM);
                netPrice = PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_NET_PRICE);

                otherCost1 = PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_OTHER_COST1);
                otherCost2 = PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_OTHER_COST2);
                otherCost3 = PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_OTHER_COST3);
                otherCost4 = PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_OTHER_COST4);
                otherCost5 = PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_OTHER_COST5);
                otherCost6 = PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_OTHER_COST6);
                otherCost7 = PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_OTHER_COST7);
                otherCost8 = PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_OTHER_COST8);
            } catch (Exception ex) {
                LOG.error("error getting properties", ex);
                return;
            }

            // The setting is read on every update, so a changed value takes effect without
            // rebuilding the action.
            markupNoPb = BusinessUtility.getAppSetting(ah, "MARKUPNOPB");

            // When the setting is "Y", the calculator is allowed only for lines with no price-book
            // code or with one of the listed codes. Any other code shows MESSAGE_PB_MARKUP and
            // stops.
            if (markupNoPb != null && "Y".equals(markupNoPb)) {

                // The empty branch means "proceed". For example, pbCode "STKMAS" or an empty
                // pbCode continues, while any code not in the list takes the else branch and
                // returns.
                if (pbCode == null || pbCode.length() == 0 || "STKMAS_CUST".equals(pbCode) || "PRICEMASCUST".equals(pbCode) || "PRICEMASLOC".equals(pbCode) || "PLUMAS_ORG".equals(pbCode) || "PLUMAS_ORG_PRICE".equals(pbCode) || "STKPRICE".equals(pbCode) || "PLUMAS".equals(pbCode) || "STKPRICE".equals(pbCode) || "STKMAS".equals(pbCode)) {
                } else {
                    JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_PB_MARKUP"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                    return;
                }
            }

            // The freight charge is the sum of the eight other costs. A null counts as zero, and
            // each value's text has commas removed before parsing. Example: 1200.50, null and 10
            // in each of the remaining six gives 1200.50 + 0 + 60 = 1260.50. A non-numeric text
            // throws NumberFormatException, which the outer catch logs before any dialog is shown.
            BigDecimal freightCharge = (otherCost1 == null ? BigDecimal.ZERO : new BigDecimal(otherCost1.toString().replaceAll(",", ""))).add((otherCost2 == null ? BigDecimal.ZERO : new BigDecimal(otherCost2.toString().replaceAll(",", ""))));
            freightCharge = freightCharge.add(otherCost3 == null ? BigDecimal.ZERO : new BigDecimal(otherCost3.toString().replaceAll(",", "")));
            freightCharge = freightCharge.add(otherCost4 == null ? BigDecimal.ZERO : new BigDecimal(otherCost4.toString().replaceAll(",", "")));
            freightCharge = freightCharge.add(otherCost5 == null ? BigDecimal.ZERO : new BigDecimal(otherCost5.toString().replaceAll(",", "")));
            freightCharge = freightCharge.add(otherCost6 == null ? BigDecimal.ZERO : new BigDecimal(otherCost6.toString().replaceAll(",", "")));
            freightCharge = freightCharge.add(otherCost7 == null ? BigDecimal.ZERO : new BigDecimal(otherCost7.toString().replaceAll(",", "")));
            freightCharge = freightCharge.add(otherCost8 == null ? BigDecimal.ZERO : new BigDecimal(otherCost8.toString().replaceAll(",", "")));


            // The document currency rate passed to the view is always one here; it is not read
            // from the bean.
            BigDecimal docMasCurrRate = BigDecimal.ONE;

            // The view receives an empty parameter map.
            Map<String, Object> parameterMap = new HashMap<>();
            QuotlinePriceCalculatorView qpcv = new QuotlinePriceCalculatorView(ah, parameterMap);
            qpcv.setDocMasCurrRate(docMasCurrRate);

            // Only non-null bean values are pushed into the view; a null leaves the view's own
            // initial text. Rates use the currency-rate format, prices and other costs use the
            // unit-price format, and discounts, markup and freight use the line-number format.
            if (purCurrId != null) {
                qpcv.setPurCurrId(purCurrId.toString());
            }

            if (purCurrRate != null) {
                qpcv.setPurCurrRate(EpbSharedObjects.getCurrencyRateFormat().format(purCurrRate));
            }

            if (purPrice != null) {
                qpcv.setPurPrice(EpbSharedObjects.getUnitPriceFormat().format(purPrice));
            }

            if (purDiscNum != null) {
                qpcv.setPurDisc(EpbSharedObjects.getLineNumberFormat().format(purDiscNum));
            }

            if (purNetPrice != null) {
                qpcv.setPurNetPrice(EpbSharedObjects.getUnitPriceFormat().format(purNetPrice));
            }

            if (costPrice != null) {
                qpcv.setCostPrice(EpbSharedObjects.getUnitPriceFormat().format(costPrice));
            }

            // The freight charge is always set, even when it is zero. It is recomputed from the
            // other costs on each call rather than read from the bean's own freightCharge
            // property.
            qpcv.setFreightCharge(EpbSharedObjects.getLineNumberFormat().format(freightCharge));
            if (markup != null) {
                qpcv.setMarkup(markup == null ? null : EpbSharedObjects.getLineNumberFormat().format(markup));
            }

            if (listPrice != null) {
                qpcv.setListPrice(EpbSharedObjects.getUnitPriceFormat().format(listPrice));
            }

            if (discNum != null) {
                qpcv.setDisc(EpbSharedObjects.getLineNumberFormat().format(discNum));
            }

            if (netPrice != null) {
                qpcv.setNetPrice(EpbSharedObjects.getUnitPriceFormat().format(netPrice));
            }

            if (otherCost1 != null) {
                qpcv.setOtherCost1(EpbSharedObjects.getUnitPriceFormat().format(otherCost1));
            }

            if (otherCost2 != null) {
                qpcv.setOtherCost2(EpbSharedObjects.getUnitPriceFormat().format(otherCost2));
            }
            if (otherCost3 != null) {
                qpcv.setOtherCost3(EpbSharedObjects.getUnitPriceFormat().format(otherCost3));
            }
            if (otherCost4 != null) {
                qpcv.setOtherCost4(EpbSharedObjects.getUnitPriceFormat().format(otherCost4));
            }
            if (otherCost5 != null) {
                qpcv.setOtherCost5(EpbSharedObjects.getUnitPriceFormat().format(otherCost5));
            }
            if (otherCost6 != null) {
                qpcv.setOtherCost6(EpbSharedObjects.getUnitPriceFormat().format(otherCost6));
            }
            if (otherCost7 != null) {
                qpcv.setOtherCost7(EpbSharedObjects.getUnitPriceFormat().format(otherCost7));
            }
            if (otherCost8 != null) {
                qpcv.setOtherCost8(EpbSharedObjects.getUnitPriceFormat().format(otherCost8));
            }

            // Nothing is written back until this dialog returns, and then only if it was not
            // cancelled.
            View.showDialog(qpcv, (String) getValue(Action.NAME));

            // Cancelling leaves every property of the bean copy untouched.
            if (qpcv.isCancelled()) {
                return;
            }

            // The purchase currency id is copied as the view returns it; every numeric field below
            // is parsed from text with commas removed. Example: "1,234.56" becomes 1234.56. A null
            // text becomes zero for most fields.
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_PUR_CURR_ID, qpcv.getPurCurrId());
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_PUR_PRICE, qpcv.getPurPrice() == null ? BigDecimal.ZERO : new BigDecimal(qpcv.getPurPrice().replaceAll(",", "")));
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_PUR_DISC_NUM, qpcv.getPurDisc() == null ? BigDecimal.ZERO : new BigDecimal(qpcv.getPurDisc().replaceAll(",", "")));
            // The discount text is the dialog's discount value followed by "%". For example, "10"
            // becomes "10%".
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_PUR_DISC_CHR, qpcv.getPurDisc() + "%");
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_PUR_NET_PRICE, qpcv.getPurNetPrice() == null ? BigDecimal.ZERO : new BigDecimal(qpcv.getPurNetPrice().replaceAll(",", "")));
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_COST_PRICE, qpcv.getCostPrice() == null ? BigDecimal.ZERO : new BigDecimal(qpcv.getCostPrice().replaceAll(",", "")));
            // Unlike most fields, a null freight charge or markup is written as null rather than
            // zero.
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_FREIGHT_CHARGE, qpcv.getFreightCharge() == null ? null : new BigDecimal(qpcv.getFreightCharge().replaceAll(",", "")));
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_MARKUP, qpcv.getMarkup() == null ? null : new BigDecimal(qpcv.getMarkup().replaceAll(",", "")));
            // A null currency rate falls back to one, not zero, so a missing rate does not zero
            // out converted amounts.
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_PUR_CURR_RATE, qpcv.getPurCurrRate() == null ? BigDecimal.ONE : new BigDecimal(qpcv.getPurCurrRate().replaceAll(",", "")));
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_LIST_PRICE, qpcv.getListPrice() == null ? BigDecimal.ZERO : new BigDecimal(qpcv.getListPrice().replaceAll(",", "")));
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_DISC_NUM, qpcv.getDisc() == null ? BigDecimal.ZERO : new BigDecimal(qpcv.getDisc().replaceAll(",", "")));
            // The sales discount text is built the same way as the purchase discount text above.
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_DISC_CHR, qpcv.getDisc() + "%");
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_NET_PRICE, qpcv.getNetPrice() == null ? BigDecimal.ZERO : new BigDecimal(qpcv.getNetPrice().replaceAll(",", "")));

            // The eight other costs are written back individually as well as being folded into the
            // freight charge above.
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_OTHER_COST1, qpcv.getOtherCost1() == null ? BigDecimal.ZERO : new BigDecimal(qpcv.getOtherCost1().replaceAll(",", "")));
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_OTHER_COST2, qpcv.getOtherCost2() == null ? BigDecimal.ZERO : new BigDecimal(qpcv.getOtherCost2().replaceAll(",", "")));
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_OTHER_COST3, qpcv.getOtherCost3() == null ? BigDecimal.ZERO : new BigDecimal(qpcv.getOtherCost3().replaceAll(",", "")));
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_OTHER_COST4, qpcv.getOtherCost4() == null ? BigDecimal.ZERO : new BigDecimal(qpcv.getOtherCost4().replaceAll(",", "")));
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_OTHER_COST5, qpcv.getOtherCost5() == null ? BigDecimal.ZERO : new BigDecimal(qpcv.getOtherCost5().replaceAll(",", "")));
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_OTHER_COST6, qpcv.getOtherCost6() == null ? BigDecimal.ZERO : new BigDecimal(qpcv.getOtherCost6().replaceAll(",", "")));
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_OTHER_COST7, qpcv.getOtherCost7() == null ? BigDecimal.ZERO : new BigDecimal(qpcv.getOtherCost7().replaceAll(",", "")));
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_OTHER_COST8, qpcv.getOtherCost8() == null ? BigDecimal.ZERO : new BigDecimal(qpcv.getOtherCost8().replaceAll(",", "")));

            // The success message appears only after every property has been set.
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_DONE"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);

        } catch (Exception ex) {
            LOG.error("error calculating", ex);
        }
    }
}
