/*
 * Opens a price calculator dialog for one selected row bean and writes the edited figures back to
 * that bean. update first reads the purchase, pricing and eight other-cost properties by name.
 * When MARKUPNOPB is "Y", it refuses to run for a price-book code outside a fixed list. It then
 * sums the other costs into a freight charge and fills a SolinePriceCalculatorView with formatted
 * strings. If the dialog is not cancelled, each string is parsed back to BigDecimal and set on the
 * same bean, and a done message follows. Any failure is logged, and fields already written keep
 * their new values.
 */
package com.solrolin.app.son;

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

import javax.swing.JOptionPane;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SolinePriceCalculatorAction extends SingleSelectUpdateAction {

    /**
     * The bean passed in is changed in place, so the only effects of this method are the property
     * writes and the two message dialogs.
     */
    public void update(Object beanCopyToUpdate) {
        try {

            if (beanCopyToUpdate == null) {
                return;
            }
            ApplicationHome applicationHome = super.getApplicationHome();
            if (applicationHome == null) {
                return;
            }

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
            // All properties are read up front in their own try. A missing or unreadable property
            // therefore ends the action before any dialog appears or any field changes.
            try {
                // pbCode is cast to String, and a ClassCastException from a non-String value is
                // caught below like a missing property.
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
            // with MARKUPNOPB on, the calculator is refused for price books other than the listed ones
            String codeSetting = BusinessUtility.getAppSetting(applicationHome, "MARKUPNOPB");
            if (codeSetting != null && "Y".equals(codeSetting)) {
                // A null or empty pbCode counts as allowed, so rows without a price book still
                // open the calculator.
                if (!(pbCode == null || pbCode.length() == 0 || "STKMAS_CUST".equals(pbCode) || "PRICEMASCUST".equals(pbCode) || "PRICEMASLOC".equals(pbCode) || "PLUMAS_ORG".equals(pbCode) || "PLUMAS_ORG_PRICE".equals(pbCode) || "STKPRICE".equals(pbCode) || "PLUMAS".equals(pbCode) || "STKPRICE".equals(pbCode) || "STKMAS".equals(pbCode))) {
                    // The message title is the action name set in postInit, and returning here
                    // leaves the bean untouched.
                    JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_PB_MARKUP"), (String) getValue(NAME), JOptionPane.INFORMATION_MESSAGE);
                    return;
                }
            }
            // freight charge is the sum of the other costs
            BigDecimal freightCharge = (otherCost1 == null ? BigDecimal.ZERO : new BigDecimal(otherCost1.toString().replaceAll(",", ""))).add(otherCost2 == null ? BigDecimal.ZERO : new BigDecimal(otherCost2.toString().replaceAll(",", ""))).add(otherCost3 == null ? BigDecimal.ZERO : new BigDecimal(otherCost3.toString().replaceAll(",", ""))).add(otherCost4 == null ? BigDecimal.ZERO : new BigDecimal(otherCost4.toString().replaceAll(",", ""))).add(otherCost5 == null ? BigDecimal.ZERO : new BigDecimal(otherCost5.toString().replaceAll(",", ""))).add(otherCost6 == null ? BigDecimal.ZERO : new BigDecimal(otherCost6.toString().replaceAll(",", ""))).add(otherCost7 == null ? BigDecimal.ZERO : new BigDecimal(otherCost7.toString().replaceAll(",", ""))).add(otherCost8 == null ? BigDecimal.ZERO : new BigDecimal(otherCost8.toString().replaceAll(",", ""))) ;
            // The document master currency rate given to the view is fixed at one and is not read
            // from the bean.
            final BigDecimal masCurrRate = BigDecimal.ONE;
            // The view is built with an empty parameter map.
            Map<String, Object> parameterMap = new HashMap<String, Object>();
            SolinePriceCalculatorView priceCalculatorView =
                    new SolinePriceCalculatorView(applicationHome, parameterMap);
            priceCalculatorView.setDocMasCurrRate(masCurrRate);
            // Each input reaches the view only when non-null, as a string in one of the shared
            // rate, unit-price or line-number formats. Because the values are formatted text,
            // commas are stripped again when they are parsed back below.
            if (purCurrId != null) priceCalculatorView.setPurCurrId(purCurrId.toString());
            if (purCurrRate != null) priceCalculatorView.setPurCurrRate(EpbSharedObjects.getCurrencyRateFormat().format(purCurrRate));
            if (purPrice != null) priceCalculatorView.setPurPrice(EpbSharedObjects.getUnitPriceFormat().format(purPrice) );
            if (purDiscNum != null) priceCalculatorView.setPurDisc(EpbSharedObjects.getLineNumberFormat().format(purDiscNum) );
            if (purNetPrice != null) priceCalculatorView.setPurNetPrice(EpbSharedObjects.getUnitPriceFormat().format(purNetPrice) );
            if (costPrice != null) priceCalculatorView.setCostPrice(EpbSharedObjects.getUnitPriceFormat().format(costPrice) );
            // Freight charge is always set, and it shows zero when every other cost was null.
            priceCalculatorView.setFreightCharge(EpbSharedObjects.getLineNumberFormat().format(freightCharge) );
            if (markup != null) priceCalculatorView.setMarkup(markup == null ? null : EpbSharedObjects.getLineNumberFormat().format(markup) );
            if (listPrice != null) priceCalculatorView.setListPrice(EpbSharedObjects.getUnitPriceFormat().format(listPrice) );

            if (discNum != null) priceCalculatorView.setDisc(EpbSharedObjects.getLineNumberFormat().format(discNum) );
            if (netPrice != null) priceCalculatorView.setNetPrice(EpbSharedObjects.getUnitPriceFormat().format(netPrice) );

            if (otherCost1 != null) priceCalculatorView.setOtherCost1(EpbSharedObjects.getUnitPriceFormat().format(otherCost1) );
            if (otherCost2 != null) priceCalculatorView.setOtherCost2(EpbSharedObjects.getUnitPriceFormat().format(otherCost2) );
            if (otherCost3 != null) priceCalculatorView.setOtherCost3(EpbSharedObjects.getUnitPriceFormat().format(otherCost3) );
            if (otherCost4 != null) priceCalculatorView.setOtherCost4(EpbSharedObjects.getUnitPriceFormat().format(otherCost4) );
            if (otherCost5 != null) priceCalculatorView.setOtherCost5(EpbSharedObjects.getUnitPriceFormat().format(otherCost5) );
            if (otherCost6 != null) priceCalculatorView.setOtherCost6(EpbSharedObjects.getUnitPriceFormat().format(otherCost6) );
            if (otherCost7 != null) priceCalculatorView.setOtherCost7(EpbSharedObjects.getUnitPriceFormat().format(otherCost7) );
            if (otherCost8 != null) priceCalculatorView.setOtherCost8(EpbSharedObjects.getUnitPriceFormat().format(otherCost8) );

            View.showDialog(priceCalculatorView, (String) getValue(NAME));
            // Nothing is written back after a cancel, so the bean keeps the values it had when
            // read.
            if (priceCalculatorView.isCancelled()) {
                return;
            }

            // Write-back starts here. If any setProperty call or BigDecimal parse throws, fields
            // already written keep their new values and the done message is not shown.
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_PUR_CURR_ID, priceCalculatorView.getPurCurrId());

            // A null value from the view becomes zero for prices, discounts and other costs, null
            // for freight charge and markup, and one for the purchase currency rate.
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_PUR_PRICE, priceCalculatorView.getPurPrice() == null ? BigDecimal.ZERO : new BigDecimal(priceCalculatorView.getPurPrice().replaceAll(",", "")));
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_PUR_DISC_NUM, priceCalculatorView.getPurDisc() == null ? BigDecimal.ZERO : new BigDecimal(priceCalculatorView.getPurDisc().replaceAll(",", "")));
            // The text discount is the view's string with "%" added, e.g. "10" gives "10%".
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_PUR_DISC_CHR, priceCalculatorView.getPurDisc() + "%");

            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_PUR_NET_PRICE, priceCalculatorView.getPurNetPrice() == null ? BigDecimal.ZERO : new BigDecimal(priceCalculatorView.getPurNetPrice().replaceAll(",", "")));
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_COST_PRICE, priceCalculatorView.getCostPrice() == null ? BigDecimal.ZERO : new BigDecimal(priceCalculatorView.getCostPrice().replaceAll(",", "")));
            // Unlike most figures, freight charge and markup stay null when the view returns null,
            // which leaves those fields blank rather than zero.
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_FREIGHT_CHARGE, priceCalculatorView.getFreightCharge() == null ? null : new BigDecimal(priceCalculatorView.getFreightCharge().replaceAll(",", "")));
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_MARKUP, priceCalculatorView.getMarkup() == null ? null : new BigDecimal(priceCalculatorView.getMarkup().replaceAll(",", "")));

            // A missing purchase rate becomes one, the same value given to the view as
            // masCurrRate.
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_PUR_CURR_RATE, priceCalculatorView.getPurCurrRate() == null ? BigDecimal.ONE : new BigDecimal(priceCalculatorView.getPurCurrRate().replaceAll(",", "")));
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_LIST_PRICE, priceCalculatorView.getListPrice() == null ? BigDecimal.ZERO : new BigDecimal(priceCalculatorView.getListPrice().replaceAll(",", "")));
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_DISC_NUM, priceCalculatorView.getDisc() == null ? BigDecimal.ZERO : new BigDecimal(priceCalculatorView.getDisc().replaceAll(",", "")));
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_DISC_CHR, priceCalculatorView.getDisc() + "%");
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_NET_PRICE, priceCalculatorView.getNetPrice() == null ? BigDecimal.ZERO : new BigDecimal(priceCalculatorView.getNetPrice().replaceAll(",", "")));

            // The eight other costs are written one by one, and freightCharge above comes from the
            // view rather than being recomputed here from these values.
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_OTHER_COST1, priceCalculatorView.getOtherCost1() == null ? BigDecimal.ZERO : new BigDecimal(priceCalculatorView.getOtherCost1().replaceAll(",", "")));
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_OTHER_COST2, priceCalculatorView.getOtherCost2() == null ? BigDecimal.ZERO : new BigDecimal(priceCalculatorView.getOtherCost2().replaceAll(",", "")));
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_OTHER_COST3, priceCalculatorView.getOtherCost3() == null ? BigDecimal.ZERO : new BigDecimal(priceCalculatorView.getOtherCost3().replaceAll(",", "")));
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_OTHER_COST4, priceCalculatorView.getOtherCost4() == null ? BigDecimal.ZERO : new BigDecimal(priceCalculatorView.getOtherCost4().replaceAll(",", "")));
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_OTHER_COST5, priceCalculatorView.getOtherCost5() == null ? BigDecimal.ZERO : new BigDecimal(priceCalculatorView.getOtherCost5().replaceAll(",", "")));
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_OTHER_COST6, priceCalculatorView.getOtherCost6() == null ? BigDecimal.ZERO : new BigDecimal(priceCalculatorView.getOtherCost6().replaceAll(",", "")));
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_OTHER_COST7, priceCalculatorView.getOtherCost7() == null ? BigDecimal.ZERO : new BigDecimal(priceCalculatorView.getOtherCost7().replaceAll(",", "")));
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_OTHER_COST8, priceCalculatorView.getOtherCost8() == null ? BigDecimal.ZERO : new BigDecimal(priceCalculatorView.getOtherCost8().replaceAll(",", "")));
            // This message appears only after every property has been written without error.
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_DONE"), (String) getValue(NAME), JOptionPane.INFORMATION_MESSAGE);
        } catch (Exception ex) {
            // Any exception from the dialog, parsing or write-back is logged and swallowed, so the
            // caller sees a normal return.
            LOG.error("error calculating", ex);
        }

    }

    private void postInit() {
        // The display name read from the son bundle also titles the calculator dialog and both
        // message dialogs.
        putValue(NAME, bundle.getString("ACTION_PRICE_CALCULATION"));
    }

    private static final Log LOG = LogFactory.getLog(SolinePriceCalculatorAction.class);
    /**
     * These are bean property names used with PropertyUtils. pbCode is only read, while
     * purDiscChr, discChr and freightCharge are only written.
     */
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
     * Field initializers run before the constructor body, so bundle already exists when postInit
     * reads it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("son", BundleControl.getAppBundleControl());
    
    public SolinePriceCalculatorAction(View compoundView, Block targetBlock) {
        super(compoundView, targetBlock);
        // postInit runs after the superclass constructor and the field initializers, so putValue
        // and bundle are both ready.
        postInit();
    }

}
