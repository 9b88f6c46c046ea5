package com.solrolin.app.posn.ui;

import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.Posmas;
import com.solrolin.app.posn.internal.LineBean;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbett.bean.SellingPriceBean;
import com.solrolin.epbett.util.EpPosSalespbutl;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbrui.AttributeMatrixPanel;
import com.solrolin.epbrui.UomComboBox;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.internal.UiTriggerBindingListener;
import com.solrolin.epbtls.maths.Calculator;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JTextField;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;

public class PosGinputDialog extends JDialog implements EpbApplication {

    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    /**
     * These defaults are read once when the dialog is built and reused whenever the pricebook
     * gives no discount or the lookup fails.
     */
    private final BigDecimal BigDecimalZERO = BigDecimal.ZERO;
    private final String defDiscChr = EpbCommonSysUtility.getDefDiscChr();
    private final BigDecimal defDiscNum = EpbCommonSysUtility.getDefDiscNum();
    private final Posmas posmas;
    public AttributeMatrixPanel attributeMatrixPanel;
    private LineBean componentBindingSourceLineBean;
    public JTextField discChrTextField;
    public JTextField discNumTextField;
    public JTextField listPriceTextField;
    public JTextField netPriceTextField;
    public JTextField stkQtyTextField;
    public UomComboBox uomComboBox;
    public JTextField uomIdTextField;
    public JTextField uomQtyTextField;
    public JTextField uomRatioTextField;
    private BindingGroup bindingGroup;

    /**
     * Each check shows its own message, moves focus to the offending field and stops at the first
     * failure. Checks run in field order so the user is walked through the form. Any unexpected
     * exception is logged and shown, and the input counts as invalid.
     */
    private boolean validateInput(Map<String, Object> columnToValueMapping) {
        try {
            String uom = componentBindingSourceLineBean.getUom();
            if (uom == null || uom.length() == 0) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(),
                        PosGinputDialog.class.getSimpleName(), "MSG_ID_1", "Please input uom", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                uomComboBox.requestFocusInWindow();
                return false;
            }
            String uomId = componentBindingSourceLineBean.getUomId();
            if (uomId == null || uomId.length() == 0) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(),
                        PosGinputDialog.class.getSimpleName(), "MSG_ID_2", "Please input uom id", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                uomIdTextField.requestFocusInWindow();
                return false;
            }
            if (componentBindingSourceLineBean.getListPrice() == null) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(),
                        PosGinputDialog.class.getSimpleName(), "MSG_ID_3", "Please input list price", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                listPriceTextField.requestFocusInWindow();
                return false;
            }
            String discChr = componentBindingSourceLineBean.getDiscChr();
            if (discChr == null || discChr.length() == 0) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(),
                        PosGinputDialog.class.getSimpleName(), "MSG_ID_4", "Please input disc chr", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                discChrTextField.requestFocusInWindow();
                return false;
            }
            if (componentBindingSourceLineBean.getDiscNum() == null) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(),
                        PosGinputDialog.class.getSimpleName(), "MSG_ID_5", "Please input disc num", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                discNumTextField.requestFocusInWindow();
                return false;
            }
            if (componentBindingSourceLineBean.getNetPrice() == null) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(),
                        PosGinputDialog.class.getSimpleName(), "MSG_ID_6", "Please input net price", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                netPriceTextField.requestFocusInWindow();
                return false;
            }
            // When the item has an attribute, the quantities come from the attribute matrix rather
            // than uomQty. In that branch only a non-empty matrix selection and a parseable uom
            // ratio text are required, and it returns before the stk qty and uom ratio bean checks
            // below.
            if (isAttributeApplicable(columnToValueMapping)) {
                if (attributeMatrixPanel.getCurrentSatisfiedAttributeMatrixBeans().isEmpty()) {
                    EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(),
                            PosGinputDialog.class.getSimpleName(), "MSG_ID_7", "Please input uom qty", null);
                    EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                    attributeMatrixPanel.requestFocusInWindow();
                    return false;
                }
                String uomRatio = uomRatioTextField.getText();
                if (uomRatio == null || uomRatio.length() == 0) {
                    EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(),
                            PosGinputDialog.class.getSimpleName(), "MSG_ID_8", "Please input uom ratio", null);
                    EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                    uomRatioTextField.requestFocusInWindow();
                    return false;
                } else {
                    // Only the parse result matters here. Any text that BigDecimal rejects, such
                    // as one containing a thousands comma, is reported as an invalid ratio.
                    try {
                        new BigDecimal(uomRatio);
                        // quantities come from the attribute matrix, so no further checks apply
                        return true;
                    } catch (Throwable throwable) {
                        EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(),
                                PosGinputDialog.class.getSimpleName(), "MSG_ID_9", "Uom ratio is not valid", null);
                        EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                        uomRatioTextField.requestFocusInWindow();
                        return false;
                    }
                }
            } else {
                if (componentBindingSourceLineBean.getUomQty() == null) {
                    EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(),
                            PosGinputDialog.class.getSimpleName(), "MSG_ID_7", "Please input uom qty", null);
                    EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                    uomQtyTextField.requestFocusInWindow();
                    return false;
                }
            }
            if (componentBindingSourceLineBean.getStkQty() == null) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(),
                        PosGinputDialog.class.getSimpleName(), "MSG_ID_10", "Please input stk qty", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                stkQtyTextField.requestFocusInWindow();
                return false;
            }
            if (componentBindingSourceLineBean.getUomRatio() == null) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(),
                        PosGinputDialog.class.getSimpleName(), "MSG_ID_8", "Please input uom ratio", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                uomRatioTextField.requestFocusInWindow();
                return false;
            }
            return true;
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return false;
        }
    }

    /**
     * The item counts as having an attribute when either STKATTR1_ID or STKATTR2_ID is present and
     * non-empty. A missing key is treated the same as an empty value.
     */
    private boolean isAttributeApplicable(Map<String, Object> columnToValueMapping) {
        try {
            String stkattr1Id = columnToValueMapping.get("STKATTR1_ID") == null
                    ? "" : columnToValueMapping.get("STKATTR1_ID").toString();
            String stkattr2Id = columnToValueMapping.get("STKATTR2_ID") == null
                    ? "" : columnToValueMapping.get("STKATTR2_ID").toString();
            return (stkattr1Id != null && stkattr1Id.length() != 0) || (stkattr2Id != null && stkattr2Id.length() != 0);
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return false;
        }
    }

    /**
     * The stk qty field is cleared first, so a uom qty or ratio that does not parse leaves it
     * empty instead of stale. Commas are stripped so grouped input such as "1,200" parses.
     */
    private void calculateStkQty() {
        stkQtyTextField.setText(null);
        BigDecimal uomQty = null;
        BigDecimal uomRatio = null;
        String stkId = componentBindingSourceLineBean.getStkId();
        try {
            uomQty = new BigDecimal(uomQtyTextField.getText().replaceAll(",", ""));
            uomRatio = new BigDecimal(uomRatioTextField.getText().replaceAll(",", ""));
        } catch (Throwable throwable) {
            System.out.println("calculateStkQty: " + throwable);
            return;
        }
        BigDecimal stkQty = Calculator.getStkQty(uomQty, uomRatio, stkId);
        stkQtyTextField.setText(stkQty.toString());
    }

    /**
     * This works the other way round from calculateStkQty: the ratio is derived from stk qty and
     * uom qty. The field is left empty when either one does not parse.
     */
    private void calculateUomRatio() {
        uomRatioTextField.setText(null);
        BigDecimal stkQty = null;
        BigDecimal uomQty = null;
        String stkId = componentBindingSourceLineBean.getStkId();
        try {
            stkQty = new BigDecimal(stkQtyTextField.getText().replaceAll(",", ""));
            uomQty = new BigDecimal(uomQtyTextField.getText().replaceAll(",", ""));

        } catch (Throwable throwable) {
            System.out.println("calculateUomRatio: " + throwable);
            return;
        }
        BigDecimal uomRatio = Calculator.getUomRatio(uomQty, stkQty, stkId);
        uomRatioTextField.setText(uomRatio.toString());
    }

    /**
     * The discount text is turned into a net discount number, for example "10%" into the numeric
     * discount. Net price and disc num are written only after both the list price and the discount
     * parse, so a bad entry leaves the net price empty and disc num unchanged.
     */
    private void calculateNetPrice() {
        netPriceTextField.setText(null);
        BigDecimal listPrice = null;
        BigDecimal discNum = null;
        try {
            listPrice = new BigDecimal(listPriceTextField.getText().replaceAll(",", ""));
            discNum = Calculator.getNetDiscount(discChrTextField.getText().replaceAll(",", ""));
        } catch (Throwable throwable) {
            System.out.println("calculateNetPrice: " + throwable);
            return;
        }
        BigDecimal netPrice = Calculator.getNetPrice(listPrice, discNum);
        netPriceTextField.setText(netPrice.toString());
        discNumTextField.setText(discNum.toString());
    }

    /**
     * Both discount fields and the bean's disc num are cleared first. A list or net price that
     * does not parse therefore leaves no discount at all, which validateInput then reports.
     */
    private void calculateDiscount() {
        discChrTextField.setText(null);
        discNumTextField.setText(null);
        componentBindingSourceLineBean.setDiscNum(null);
        BigDecimal listPrice = null;
        BigDecimal netPrice = null;
        try {
            listPrice = new BigDecimal(listPriceTextField.getText().replaceAll(",", ""));
            netPrice = new BigDecimal(netPriceTextField.getText().replaceAll(",", ""));
        } catch (Throwable throwable) {
            System.out.println("calculateDiscount: " + throwable);
            return;
        }
        BigDecimal discNum = Calculator.getDiscNum(listPrice, netPrice);
        componentBindingSourceLineBean.setDiscNum(discNum);
        // The discount is shown as a percentage string, for example 12.5 displays as "12.5%",
        // while disc num keeps the bare number.
        discChrTextField.setText(discNum.toString() + "%");
        discNumTextField.setText(discNum.toString());
    }

    private void bringUpPrices(JComponent sourceComponent) {
        Map<Binding, List<UiTriggerBindingListener>> bindingToListenersMapping = null;
        try {
            // UI triggers on the binding group are switched off while prices are written back to
            // the line bean, so these setter calls do not fire the recalculation listeners again.
            // The finally block switches them back on on every exit path, including the early
            // return when a quantity field does not parse.
            bindingToListenersMapping = EpbApplicationUtility.turnOffUiTriggers(bindingGroup, sourceComponent);
            String lineType = null;
            String stkId = null;
            BigDecimal uomQty = null;
            BigDecimal uomRatio = null;
            BigDecimal stkQty = null;
            try {
                // An empty or null line type falls back to "S".
                lineType = componentBindingSourceLineBean.getLineType() != null && componentBindingSourceLineBean.getLineType().toString().length() != 0
                        ? componentBindingSourceLineBean.getLineType() + "" : "S";
                stkId = componentBindingSourceLineBean.getStkId();
                uomQty = new BigDecimal(uomQtyTextField.getText().replaceAll(",", ""));
                uomRatio = new BigDecimal(uomRatioTextField.getText().replaceAll(",", ""));
                stkQty = new BigDecimal(stkQtyTextField.getText().replaceAll(",", ""));
            } catch (Throwable throwable) {
                System.out.println("bringUpPrices: " + throwable);
                return;
            }
            String orgId = applicationHomeVariable.getHomeOrgId();
            String locId = applicationHomeVariable.getHomeLocId();
            // The settings are read through a copy of the home variables with the app code forced
            // to "POSN", so this dialog picks up the POSN settings whatever app code it runs
            // under. The shared home variables are left unchanged.
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
            modifiedApplicationHomeVariable.setHomeAppCode("POSN");

            String appSettingPriceCont = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "PRICECONT");
            appSettingPriceCont = appSettingPriceCont == null ? "N" : appSettingPriceCont;
            String appSettingPriceCurr = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "PRICECURR");
            appSettingPriceCurr = appSettingPriceCurr == null ? "N" : appSettingPriceCurr;
            String posCurrId = posmas.getCurrId();
            BigDecimal posCurrRate = posmas.getCurrRate();
            Date docDate = posmas.getDocDate();
            String classId = posmas.getClassId();
            String currId;
            BigDecimal currRate;

            // With PRICECONT set to "Y", the price is looked up in the PRICECURR currency at its
            // rate on the document date. Otherwise the document's own currency and rate are used.
            // A missing setting counts as "N".
            if (appSettingPriceCont.equals("Y") && appSettingPriceCurr != null) {
                currId = appSettingPriceCurr;
                currRate = EpbCommonQueryUtility.getCurrRate(orgId, currId, docDate);
            } else {
                currId = posCurrId;
                currRate = posCurrRate;
            }
            SellingPriceBean sellingPriceBean = EpPosSalespbutl.getMcSellingPrice(
                    orgId, locId, "", docDate, classId, currId, currRate, "S", stkId, BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ONE);
            String discChr = sellingPriceBean.getDiscChr();
            BigDecimal discNum = sellingPriceBean.getDiscNum();
            BigDecimal pricebookNetPrice = sellingPriceBean.getNetPrice() == null ? BigDecimal.ZERO : sellingPriceBean.getNetPrice();
            // A null or zero list price from the pricebook falls back to the net price, so list
            // and net stay equal and the derived discount is none rather than a division by zero.
            BigDecimal pricebookListPrice = sellingPriceBean.getListPrice() == null || BigDecimal.ZERO.compareTo(sellingPriceBean.getListPrice()) == 0
                    ? pricebookNetPrice : sellingPriceBean.getListPrice();
            BigDecimal listPrice;
            BigDecimal netPrice;
            BigDecimal minPrice;

            if (currId.equals(posCurrId)) {
                listPrice = pricebookListPrice;
                netPrice = pricebookNetPrice;
                minPrice = sellingPriceBean.getMinPrice();
            } else {
                // A price-control currency other than the document currency means the pricebook
                // amounts are multiplied by that currency's rate and rounded with the home
                // rounding rule for the organisation. For example, a list price of 10 at rate 7.8
                // gives 78 before rounding.
                listPrice = Calculator.getHomeRoundedValue(orgId, pricebookListPrice.multiply(currRate));
                netPrice = Calculator.getHomeRoundedValue(orgId, pricebookNetPrice.multiply(currRate));
                minPrice = Calculator.getHomeRoundedValue(orgId, sellingPriceBean.getMinPrice().multiply(currRate));
            }
            // An empty or null discount from the pricebook falls back to the system default
            // discount. Null list and net prices become zero.
            componentBindingSourceLineBean.setDiscChr(discChr != null && !"".equals(discChr) ? discChr : defDiscChr);
            componentBindingSourceLineBean.setDiscNum(discNum == null ? defDiscNum : discNum);
            componentBindingSourceLineBean.setListPrice(listPrice == null ? BigDecimalZERO : listPrice);
            componentBindingSourceLineBean.setNetPrice(netPrice == null ? BigDecimalZERO : netPrice);
            componentBindingSourceLineBean.setMinPrice(minPrice);
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            componentBindingSourceLineBean.setDiscChr(defDiscChr);
            componentBindingSourceLineBean.setDiscNum(defDiscNum);
            componentBindingSourceLineBean.setListPrice(BigDecimalZERO);
            componentBindingSourceLineBean.setNetPrice(BigDecimalZERO);
            componentBindingSourceLineBean.setMinPrice(BigDecimalZERO);
            return;
        } finally {
            if (bindingToListenersMapping != null) {
                EpbApplicationUtility.turnOnUiTriggers(bindingToListenersMapping);
            }
        }
    }
}
