package com.solrolin.app.posn.ui;
import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.PosShopMas;
import com.bririren.pst.entity.Posmas;
import com.solrolin.app.posn.internal.LineBean;
import com.solrolin.app.posn.util.BarCodeScannerListener;
import com.solrolin.app.posn.util.EpbPosCommFunction;
import com.solrolin.app.posn.util.EpbPosGloabl;
import com.solrolin.app.posn.util.EpbPosLogic;
import com.solrolin.app.posn.util.EpbPosLogicEx;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbdtm.engine.CommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epblovext.ui.GeneralLovButton;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.EpbFunctionProvider;
import java.awt.Container;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.jdesktop.beansbinding.BindingGroup;

public class POSN extends JInternalFrame implements EpbApplication, BarCodeScannerListener {
    private boolean settingButtonPri = false;
    private boolean refundToggleButtonPri = false;
    private boolean returnToggleButtonPri = false;
    private boolean resetInvButtonPri = false;
    private boolean dayendButtonPri = false;
    private boolean shiftShopPri = false;
    private final Map<String, Object> parameterMap = new HashMap<>();
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    public GeneralLovButton empId1LovButton;
    public GeneralLovButton empId2LovButton;
    public JTextField pluIdTextField;
    public GeneralLovButton plumassaleLovButton;
    public GeneralLovButton shopIdLovButton;
    public JTextField shopIdTextField;
    public GeneralLovButton vipIdLovButton;

    public String getAppCode() {
        return "POSN";
    }

    public void overWriteApplicationHomeVariable(ApplicationHomeVariable applicationHomeVariable) {
        EpbApplicationUtility.copyApplicationHomeVariable(applicationHomeVariable, this.applicationHomeVariable);
    }

    public void setParameters(Map<String, Object> parameterMap) {
        EpbApplicationUtility.copyParameters(parameterMap, this.parameterMap);
    }

    public Container getApplicationView() {
        return this;
    }

    @Override
    public Map<String, Object> getOutputs() {
        // This application produces no outputs.
        return null;
    }

    public POSN() {
        // Resizable, closable and iconifiable, but not maximizable.
        super("", true, true, false, true);
        // preInit must run before the components are built, since it sets the charset, user and
        // app code that later steps read.
        preInit();
        initComponents();
        postInit();
    }

    private void doPluInputButtonActionPerformed() {
        int maxSize = 200;
        // The line list is capped at 200 rows. This check runs before the dialog opens, so a full
        // list never shows it.
        if (EpbPosGloabl.epbPoslogic.epbPosLineList.size() >= maxSize) {
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_48", "Exceed number of rows limit.", null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
            return;
        }
        // Product input is allowed only for trans types A and G, or for type E when no trace
        // record key is set. Every other state shows a message and returns. traceRecKey must not
        // be null here, or equals throws.
        if (!(EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A") || EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G")) && !(EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E") && EpbPosGloabl.epbPoslogic.epbPosMas.traceRecKey.equals(""))) {
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_8", "You can not input plu!", null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
            return;
        }
        try {
            // Set before the dialog opens, so that any logic triggered during batch input sees it.
            EpbPosGloabl.epbPoslogic.epbPosSetting.isGinput = true;
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
            modifiedApplicationHomeVariable.setHomeDeptId(EpbPosGloabl.epbPoslogic.epbPosMas.vipClassId);
            modifiedApplicationHomeVariable.setHomeEmpId(EpbPosGloabl.epbPoslogic.epbPosSetting.shopId);
            Posmas posmas = new Posmas();
            posmas.setCurrId(EpbPosGloabl.epbPoslogic.epbPosSetting.currId);
            posmas.setCurrRate(EpbPosGloabl.epbPoslogic.epbPosSetting.currRate);
            posmas.setDocDate(EpbPosLogicEx.getDocDate());
            posmas.setClassId(EpbPosGloabl.epbPoslogic.epbPosMas.vipClassId);
            posmas.setShopId(EpbPosGloabl.epbPoslogic.epbPosSetting.shopId);
            ApplicationHomeVariable modifiedApplicationHomeVariable2 = new ApplicationHomeVariable();
            EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable2);
            modifiedApplicationHomeVariable2.setHomeLocId(EpbPosGloabl.epbPoslogic.epbPosSetting.locId);


            // The dialog blocks until it closes. A cancel or a null result leaves the lines
            // unchanged, and the finally block still clears the flag.
            PosGinputDialog ginputDialog = new PosGinputDialog(applicationHomeVariable, posmas);
            ginputDialog.setLocationRelativeTo(null);
            ginputDialog.setVisible(true);
            if (ginputDialog.isCancelled()) {
                return;
            }
            if (ginputDialog.getLineBean() == null) {
                return;
            }
            List pluList = ginputDialog.getLineBean();
            // The whole batch is accepted only if the total stays strictly below maxSize. For
            // example, 190 existing lines plus 10 selected gives 200, so the batch is rejected,
            // while 9 would be accepted. Nothing is added partially.
            if (EpbPosGloabl.epbPoslogic.epbPosLineList.size() + pluList.size() < maxSize) {
                int lineSize = pluList.size();
                int count = 0;
                for (Iterator it = pluList.iterator(); it.hasNext();) {
                    count++;
                    // The ginput flag is cleared before the last line is added, so addPlu and its
                    // follow-up steps treat only the final line of the batch as an ordinary entry.
                    // Earlier lines are still added while the flag is set.
                    if (count == lineSize) EpbPosGloabl.epbPoslogic.epbPosSetting.isGinput = false;
                    LineBean lineBean = (LineBean) it.next();
                    // getPlu loads the product first, then the dialog's quantity, prices and
                    // discount overwrite the loaded values. Only after that does addPlu take them.
                    EpbPosGloabl.epbPoslogic.epbPosPlu.getPlu(lineBean.getPluId());
                    EpbPosGloabl.epbPoslogic.epbPosPlu.stkQty = lineBean.getStkQty();
                    EpbPosGloabl.epbPoslogic.epbPosPlu.listPrice = lineBean.getListPrice();
                    EpbPosGloabl.epbPoslogic.epbPosPlu.netPrice = lineBean.getNetPrice();
                    EpbPosGloabl.epbPoslogic.epbPosPlu.discChr = lineBean.getDiscChr();
                    EpbPosGloabl.epbPoslogic.epbPosPlu.discNum = lineBean.getDiscNum();
                    EpbPosGloabl.epbPoslogic.addPlu(true);
                    // The shop is read from the text field for every added line, so each line gets
                    // the store of the shop shown at that moment. An empty field skips the store
                    // assignment.
                    String shopId = shopIdTextField.getText();
                    if (!"".equals(shopId)) {
                        PosShopMas posShopMas = (PosShopMas) EpbApplicationUtility.getSingleEntityBeanResult(PosShopMas.class, "SELECT * FROM POS_SHOP_MAS WHERE SHOP_ID = ?", Arrays.asList(new Object[]{shopId}));
                        if (posShopMas != null) {
                            // select the first (or last) stock line as the current line to receive the shop's store
                            if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingFirstLine != null && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingFirstLine.trim().toUpperCase().equals("Y")) {
                                // Scans from the first line forward and stops at the first line
                                // that is not type X and has a non-empty stkId. If no line
                                // matches, the loop leaves the last line read as current, which is
                                // the final line.
                                int listSize = EpbPosGloabl.epbPoslogic.epbPosLineList.size();
                                for (int i = 0; i < listSize; i++) {
                                    EpbPosGloabl.epbPoslogic.getPosLine(i);
                                    if (!EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("X") && EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkId != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkId)) {
                                        break;
                                    }
                                }
                            } else {
                                // Scans backward from the last line with the same test. If no line
                                // matches, the current line ends up as line 0.
                                int listSize = EpbPosGloabl.epbPoslogic.epbPosLineList.size();
                                for (int i = listSize - 1; i >= 0; i--) {
                                    EpbPosGloabl.epbPoslogic.getPosLine(i);
                                    if (!EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("X") && EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkId != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkId)) {
                                        break;
                                    }
                                }
                            }
                            // setStoreId and the related-information lookup act on whichever line
                            // the scan above left as the current line. The scan must therefore run
                            // first.
                            EpbPosGloabl.epbPoslogic.epbPosLine.setStoreId(posShopMas.getStoreId());
                            EpbApplicationUtility.getRelatedInformationForDocumentLine(applicationHomeVariable, EpbPosGloabl.epbPoslogic.epbPosMas, EpbPosGloabl.epbPoslogic.epbPosLine, this);
                        }
                    }
                    setScreen();
                }
            } else {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_48", "Exceed number of rows limit.", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
            }
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        } finally {
            // Clears the ginput flag on every exit path: cancel, null result, the row-limit
            // branch, or an exception. Without this, a later scan could still run as if a batch
            // input were in progress.
            EpbPosGloabl.epbPoslogic.epbPosSetting.isGinput = false;
        }
    }

    private void preInit() {
        applicationHomeVariable.setHomeCharset(EpbSharedObjects.getCharset());
        applicationHomeVariable.setHomeUserId(EpbSharedObjects.getUserId());
        applicationHomeVariable.setHomeAppCode(getAppCode());
    }

    public void postInit() {
        // Loops until a non-blank POS number is registered successfully. Cancelling the prompt
        // throws, which aborts construction of the frame before any POS logic is created.
        if (!EpbPosCommFunction.checkIfRegister()) {
            String text;
            do {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_1", "Please register your pos machine first! Your Pos No:", null);
                String message = epMsg.getMsg();
                text = JOptionPane.showInputDialog(this, message);
                if (text == null) {
                    throw new IllegalArgumentException();
                }
            } while (text.trim().length() <= 0 || !EpbPosCommFunction.registerPosNo(text));
        }
        // The POS logic is created as a shared global after registration. Every later step,
        // including setupLovPara, reads its settings, so this must come first.
        EpbPosGloabl.epbPoslogic = new EpbPosLogic();
        try {
            // The org and loc ids must be set before setupLovPara, because it copies them into the
            // lookup buttons.
            applicationHomeVariable.setHomeOrgId(EpbPosGloabl.epbPoslogic.epbPosSetting.orgId);
            applicationHomeVariable.setHomeLocId(EpbPosGloabl.epbPoslogic.epbPosSetting.locId);
            setupLovPara();
            EpbApplicationUtility.setApplicationTitle(this, applicationHomeVariable);
            title += "(Shop:" + EpbPosGloabl.epbPoslogic.epbPosSetting.shopId + " " + EpbPosGloabl.epbPoslogic.epbPosSetting.shopName + ",Pos No:" + EpbPosGloabl.epbPoslogic.epbPosSetting.posNo + ")";
            SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // adjustDate must be non-null, or format throws. The exception is caught below and the
            // remaining setup steps are skipped.
            String dateString = yyyyMMddSimpleDateFormat.format(EpbPosGloabl.epbPoslogic.epbPosSetting.adjustDate);
            title += (" " + dateString);
            EpbFunctionProvider.provideScriptGenerationFunctionFor(this, bindingGroup);
            initTransactionTable();
            EpbApplicationUtility.applyUiProperties(applicationHomeVariable.getHomeUserId(), this);
            getPriviledgeSetting();
            setupInputVerifiers();
            setupTriggers();
            customizeUI();
            setupBarCodeScanner();
            setButton();
            EpbPosLogicEx.defValueToPosmas();
            setScreen();
            // Focus is requested after the frame has been laid out and shown. Calling it
            // immediately could have no effect.
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    pluIdTextField.requestFocus();
                }
            });
            // After 5 seconds, the customer display shows the welcome message only if no line has
            // been entered yet. The sleep runs off the event thread, so the UI is not blocked.
            new Thread(new Runnable() {

                public void run() {
                    try {
                        Thread.sleep(5000L);
                        if (EpbPosGloabl.epbPoslogic.epbPosLineList.isEmpty()) {
                            EpbPosGloabl.epbPoslogic.custDispWelcome();
                        }
                    } catch (InterruptedException ex) {
                    }
                }
            }).start();
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }
        // This runs even if the setup above failed. appSettingFloat must not be null.
        if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingFloat.equals("Y")) {
            // When a document is found after day end, the float dialog is not shown.
            if (EpbPosLogicEx.findPosmasAfterDayend()) {
                return;
            }
            BigDecimal floatAmt = EpbPosGloabl.epbPoslogic.epbPosSetting.floatAmt;
            PosViewFloatInfoDialog remarkDialog = new PosViewFloatInfoDialog(applicationHomeVariable);
            // A null float amount is shown as 0. Otherwise the amount is formatted with the shared
            // amount format.
            remarkDialog.floatTextField.setText(floatAmt == null ? "0" : EpbSharedObjects.getAmountFormat().format(floatAmt));
            remarkDialog.setLocationRelativeTo(null);
            remarkDialog.setVisible(true);
            if (remarkDialog.isCancelled()) {
                return;
            }
        }

    }

    private void setupLovPara() {
        empId1LovButton.setCharset(applicationHomeVariable.getHomeCharset());
        empId1LovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
        empId1LovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
        empId1LovButton.setSpecifiedParaId(EpbPosGloabl.epbPoslogic.epbPosSetting.shopId);
        // With brand control set to Y, the second lookup lists stock brands and has no parameter
        // id. Otherwise it lists the shop's employees, filtered by shop id.
        if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingBrandCont != null && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingBrandCont)) {
            empId2LovButton.setSpecifiedLovId("STKBRAND");
            empId2LovButton.setCharset(applicationHomeVariable.getHomeCharset());
            empId2LovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            empId2LovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
        } else {
            empId2LovButton.setSpecifiedLovId("EMPSHOP");
            empId2LovButton.setCharset(applicationHomeVariable.getHomeCharset());
            empId2LovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            empId2LovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
            empId2LovButton.setSpecifiedParaId(EpbPosGloabl.epbPoslogic.epbPosSetting.shopId);
        }
        vipIdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
        vipIdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
        vipIdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
        // Vipcust B takes precedence. Only when it is not B is vipcont read, and vipcont must then
        // be non-null. The limited VIP lookup matches exactly, while the plain VIP lookup does
        // not.
        if ("B".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingVipcust)) {
            vipIdLovButton.setSpecifiedLovId("CUSTOMERFORPOS");
        } else if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingVipcont.equals("Y")) {
            vipIdLovButton.setSpecifiedLovId("POSVALIDLIMITVIPS");
            vipIdLovButton.setAccurate(true);
        } else {
            vipIdLovButton.setSpecifiedLovId("POSVALIDATEVIPS");
            vipIdLovButton.setAccurate(false);
        }
        plumassaleLovButton.setCharset(applicationHomeVariable.getHomeCharset());
        plumassaleLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
        plumassaleLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
        // The shop lookup is filtered by the current user id.
        shopIdLovButton.setSpecifiedParaId(applicationHomeVariable.getHomeUserId());
        shopIdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
    }


    /**
     * Each flag is checked for the current user and location under the POSNN code. The flags keep
     * their false defaults until this runs.
     */
    private void getPriviledgeSetting() {
        settingButtonPri = CommonQueryUtility.checkPrivilege(applicationHomeVariable.getHomeUserId(), applicationHomeVariable.getHomeLocId(), "POSNN", "POSSETTING");
        returnToggleButtonPri = CommonQueryUtility.checkPrivilege(applicationHomeVariable.getHomeUserId(), applicationHomeVariable.getHomeLocId(), "POSNN", "RETURN");
        refundToggleButtonPri = CommonQueryUtility.checkPrivilege(applicationHomeVariable.getHomeUserId(), applicationHomeVariable.getHomeLocId(), "POSNN", "REFUND");
        resetInvButtonPri = CommonQueryUtility.checkPrivilege(applicationHomeVariable.getHomeUserId(), applicationHomeVariable.getHomeLocId(), "POSNN", "REPRINT");
        dayendButtonPri = CommonQueryUtility.checkPrivilege(applicationHomeVariable.getHomeUserId(), applicationHomeVariable.getHomeLocId(), "POSNN", "DAYEND");
        shiftShopPri = CommonQueryUtility.checkPrivilege(applicationHomeVariable.getHomeUserId(), applicationHomeVariable.getHomeLocId(), "POSNN", "SHOPSHIFT");
    }


    private BindingGroup bindingGroup;
}
