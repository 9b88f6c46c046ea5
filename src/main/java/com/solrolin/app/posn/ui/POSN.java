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
import com.solrolin.app.posn.util.BarCodeScanner;
import com.solrolin.app.posn.util.COMPortParameters;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Date;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JToggleButton;
import com.bririren.pst.entity.Customer;
import com.solrolin.app.posn.util.EpbPosArith;
import com.solrolin.app.posn.util.EpbPosLineBean;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbtls.internal.UiTriggerBindingListener;
import java.awt.Color;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.PropertyStateEvent;
import com.solrolin.app.posn.util.EpbPosStringParser;
import com.solrolin.epbdtm.controller.EpbTableModel;
import java.math.BigInteger;
import javax.swing.JTable;
import java.awt.Dimension;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.PosShopEmp;
import com.bririren.ap.ReturnValueManager;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;
import java.util.Vector;
import com.solrolin.epbdtm.view.SimpleEpbApplicationInvoker;
import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;
import com.bririren.pst.entity.PosVipMas;
import java.awt.Component;
import java.awt.Robot;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import com.bririren.pst.entity.PosRegMas;
import com.bririren.pst.entity.Stkbrand;
import com.solrolin.app.posn.internal.PosPpcardUtl;
import com.solrolin.epbdtm.engine.Engine;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.sql.Connection;
import javax.swing.JDialog;
import javax.swing.JFrame;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRXmlDataSource;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.swing.JRViewer;
import com.solrolin.epbdtm.model.DataModelEvent;
import com.solrolin.epbdtm.model.DataModelListener;
import com.solrolin.epbdtm.util.EpbTableToolBar;
import com.solrolin.epbdtm.view.FormattingRenderingConvertor;
import com.solrolin.epbdtm.view.SystemConstantRenderingConvertor;
import java.sql.ResultSetMetaData;
import javax.swing.JCheckBox;
import javax.swing.event.CellEditorListener;
import com.solrolin.epbdtm.controller.EpbCellEditor;
import com.solrolin.epbpqr.converter.PostQueryConverter;
import com.solrolin.epbpqr.util.PostQueryFactory;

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
                        PosShopMas posShopMas = EpbApplicationUtility.getSingleEntityBeanResult(PosShopMas.class, "SELECT * FROM POS_SHOP_MAS WHERE SHOP_ID = ?", Arrays.asList(new Object[]{shopId}));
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
        public JToggleButton collectionToggleButton;
        public JToggleButton copyToggleButton;
        public JButton dayEndButton;
        public JButton deleteButton;
        public JToggleButton depositToggleButton;
        public JButton discountButton;
        public JButton drawerButton;
        public JTextField empId1TextField;
        public JTextField empId2TextField;
        public JButton holdButton;
        public JButton openCodeButton;
        public JButton payButton;
        public JButton pbVipButton;
        public JButton prescriptionButton;
        public JButton priceButton;
        public JButton qtyButton;
        public JButton refNoButton;
        public JToggleButton refundToggleButton;
        public JButton regInvButton;
        public JButton remarkButton;
        public JButton resetInvButton;
        public JToggleButton returnToggleButton;
        public JButton serialNoButton;
        public JButton settingButton;
        private ButtonGroup transactionStateToggleButtonGroup;
        public JTextField vipIdTextField;
        
    private void setButton(){
        
        //Disable deposit, collection and refund buttons unless "appSettingDepositEnableFlg" is "Y"
        if (!(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingDepositEnableFlg != null
                && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingDepositEnableFlg.equals("Y"))) {
            depositToggleButton.setEnabled(false);
            // Removing the button from the group as well as disabling it keeps it out of the
            // mutually exclusive transaction states, so it cannot stay selected while other states
            // are chosen.
            transactionStateToggleButtonGroup.remove(depositToggleButton);
            
            collectionToggleButton.setEnabled(false);
            transactionStateToggleButtonGroup.remove(collectionToggleButton);
            
            refundToggleButton.setEnabled(false); //Disable Refund Button
            transactionStateToggleButtonGroup.remove(refundToggleButton);
        }
        
        // Disable and remove return button from the group 
        if (!(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingReturnEnableFlg != null
                && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingReturnEnableFlg.equals("Y"))){
                
            returnToggleButton.setEnabled(false);
            transactionStateToggleButtonGroup.remove(returnToggleButton);
        }
        // Unlike the flags above, invCtlFlg is not null-checked, so a null value throws here and
        // stops the remaining buttons from being set.
        if(!EpbPosGloabl.epbPoslogic.epbPosSetting.invCtlFlg.equals("Y")){
            regInvButton.setEnabled(false); // if inv ctl not in control set reg inv button to disable
           
        }else{
            regInvButton.setEnabled(true); // if inv ctl has control reg inv button to enable
        }
        
        //Enable open code button only if "appSettingOpenCodeFlg" is "Y"
        if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingOpenCodeFlg != null
                    && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingOpenCodeFlg.equals("Y")){
            openCodeButton.setEnabled(true);
        }else{
            openCodeButton.setEnabled(false); // set openCodeButton to disabled
        }
        
        //Without the optical setting the prescription button acts as a redeem button
        if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingOptical != null
                        && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingOptical.equals("Y")){
            //set appearance of prescriptionButton
                prescriptionButton.setVisible(true);
                             
        }else{                    
            //set appearance of prescriptionButton
            EpMsg epMsg52 = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_52", "Redeem", null);
            // If no message is stored, "Redeem" and "Go to Redeem" are the values passed as
            // defaults for the button text and tooltip.
            EpMsg epMsg53 = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_53", "Go to Redeem", null);         
            prescriptionButton.setVisible(true);
            prescriptionButton.setText(epMsg52.getMsg());
            prescriptionButton.setToolTipText(epMsg53.getMsg());         
        }
            
            //set appearance of PB VIP Button
        pbVipButton.setVisible(true);
                
            //Disable Setting Button
        settingButton.setEnabled(settingButtonPri);
            
            //Disable Return Button
        if (!returnToggleButtonPri){
            // This privilege check runs after the setting check above, so either one alone
            // disables the return button; neither can turn it back on.
            returnToggleButton.setEnabled(false);
        }
            
            //Disable Refund Button
        if (!refundToggleButtonPri){
            // A refund button already disabled and removed from the group by the deposit setting
            // stays that way; this only adds the privilege condition on top.
            refundToggleButton.setEnabled(false);
        }
            
             //Disable POS COPY button
        if (!EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPosCopy.equals("Y")){
            copyToggleButton.setEnabled(false);
            transactionStateToggleButtonGroup.remove(copyToggleButton);
        }
            
            //Disable Inventory Reset Button
        resetInvButton.setEnabled(resetInvButtonPri);
        //Disable Day End Button
        if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingDayendCont.equals("Y")){
            // Day-end access is checked only when appSettingDayendCont is "Y"; with any other
            // value the button keeps whatever enabled state it already had, whatever
            // dayendButtonPri says.
            if (!dayendButtonPri)
               dayEndButton.setEnabled(false);
           
        }
            
        // The shop lookup button is only ever disabled here, never re-enabled, so a lost privilege
        // has to be met by a fresh setButton pass on a new frame to restore it.
        if (!shiftShopPri){
            shopIdLovButton.setEnabled(false);
        }
        
        //app setting to disable f1
        if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingDisableF1.equals("Y")){  //when val == "Y", this button should be disabled
            qtyButton.setEnabled(false);
        }
        //app setting to disable f2
        if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingDisableF2.equals("Y")){  //when val == "Y", this button should be disabled
            priceButton.setEnabled(false);
        }
        //app setting to disable f3
        if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingDisableF3.equals("Y")){  //when val == "Y", this button should be disabled
            discountButton.setEnabled(false);   
        }
        //app setting to disable f4
        if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingDisableF4.equals("Y")){  //when val == "Y", this button should be disabled
            payButton.setEnabled(false);
        }
        //app setting to disable f5
        if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingDisableF5.equals("Y")){  //when val == "Y", this button should be disabled
            // The F5 flag acts on priceButton, the same button as F2, so either flag alone
            // disables it.
            priceButton.setEnabled(false);
        }
        //app setting to disable f6
        if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingDisableF6.equals("Y")){  //when val == "Y", this button should be disabled
            deleteButton.setEnabled(false);
        }
        //app setting to disable f7
        if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingDisableF7.equals("Y")){  //when val == "Y", this button should be disabled
            holdButton.setEnabled(false);
        }
        //app setting to disable f8
        if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingDisableF8.equals("Y")){  //when val == "Y", this button should be disabled
            refNoButton.setEnabled(false);
        }
        //app setting to disable f9
        if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingDisableF9.equals("Y")){  //when val == "Y", this button should be disabled
            drawerButton.setEnabled(false);
        }
        //app setting to disable f10
        if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingDisableF10.equals("Y")){  //when val == "Y", this button should be disabled
            serialNoButton.setEnabled(false);
        }
        //app setting to disable f11
        if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingDisableF11.equals("Y")){  //when val == "Y", this button should be disabled
            remarkButton.setEnabled(false);
        }
        //app setting to disable f12
        if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingDisableF12.equals("Y")){  //when val == "Y", this button should be disabled
            // The F12 flag can only turn the reset button off; if resetInvButtonPri already
            // disabled it, this changes nothing.
            resetInvButton.setEnabled(false);
        }

             
    }
        
    /**
     * Static so every frame shares one scanner and one COM port; later frames only register as
     * another listener on it.
     */
    private static BarCodeScanner scanner = null;
    
    /**
     * Called per frame: the first call creates and launches the scanner, later calls only add this
     * frame as a listener.
     */
    private void setupBarCodeScanner() {
        // NOTE: Only supports barcode scanner of COM port on Windows operating system
        if (!System.getProperty("os.name").toLowerCase().startsWith("windows")) {
            System.out.println("System only supports barcode scanner of COM port on Windows platforms");
            return;
        }
        // Sort out launcher of barcode scanner program in the following statement block
        if (scanner == null) {
            // The scanner is assigned before the parameters are checked, so if they are missing it
            // stays non-null but never launched, later calls skip the launch, and listeners are
            // still registered on it.
            scanner = new BarCodeScanner();
            // Read configured parameters for the COM port that barcode scanner's connected with
            COMPortParameters parameters = EpbPosGloabl.epbPoslogic.epbPosSetting.getBarCodeScannerCOMPortParameters();
            if(parameters == null) {
                System.out.println("Barcode scanner COM port parameters hasn't been set or has been wrongly set!");
                return;
            }
            // Initialize the scanner
            scanner.setBaudRate(parameters.getBaudRates());
            // The port name comes from its own setting, separate from the baud rate, data bits,
            // flow control, stop bits and parity held in the parameters object.
            scanner.setComPortName(EpbPosGloabl.epbPoslogic.epbPosSetting.getBarCodeScannerCOMPortName());
            scanner.setDataBits(parameters.getDataBits());
            scanner.setFlowControl(parameters.getFlowControl());
            scanner.setStopBits(parameters.getStopBits());
            scanner.setParitySchema(parameters.getParitySchema());
            // Launch the scanner
            try {
                scanner.lauch();
            } catch (Exception e) {
                // A failed launch is only logged; scanner stays assigned, so no later frame tries
                // to launch it again.
                System.out.println("Exception in the process of initializing and launching barcode scanner");
            }
        }
        // Add current instance as a barcode listener to the scanner
        if(scanner != null)
            scanner.registerBarCodeScannerListener(this);
    }
    
    @Override
    public void handleBarCode(String bar_code) {
        // The scanned code goes into the PLU field exactly as if it had been typed, and the normal
        // Enter handling then picks it up.
        pluIdTextField.setText(bar_code);
        KeyListener kls[] = pluIdTextField.getKeyListeners();
        pluIdTextField.requestFocus();
        // Simulate an Enter key press so the first key listener processes the scanned code
        KeyEvent pretendEvent = new KeyEvent(this, 1100, new java.util.Date().getTime(), 0, KeyEvent.VK_ENTER);
        // Only the first registered key listener gets the Enter; if the field has no listeners the
        // code is placed in the field but not processed.
        if (kls.length > 0) {
            kls[0].keyPressed(pretendEvent);
        }
    }
    /**
     * Each text field is checked against the list behind its paired lookup button, so a typed
     * value must be one the lookup can find.
     */
    private void setupInputVerifiers() {
        //############# FOR LOV INPUTVERIFIER ##################
        //################ for empId1TextField ####################
        EpbFunctionProvider.provideValidateFromListFunctionFor(empId1TextField, empId1LovButton);
        //################ for empId2TextField ####################
        EpbFunctionProvider.provideValidateFromListFunctionFor(empId2TextField, empId2LovButton);
        //################ for vipIdTextField ####################
        EpbFunctionProvider.provideValidateFromListFunctionFor(vipIdTextField, vipIdLovButton);
        //################ for shopIdTextField ####################
        EpbFunctionProvider.provideValidateFromListFunctionFor(shopIdTextField, shopIdLovButton);
        
    }
    private boolean canView = true;

    private final Color colorRed = EpbCommonSysUtility.getAlterColor();
    private final Color colorGreen = EpbCommonSysUtility.getSafeColor();

    private java.util.List<EpbPosLineBean> epbPosLineBeanList;

    /**
     * Registers the UI event triggers (key listeners, LOV button listeners,
     * text field listeners, function key shortcuts, toggle button actions and
     * the line table selection listener).
     */
    private void setupTriggers() {

        // PLU ID entry: barcode-scanner detection and item addition
        pluIdTextField.addKeyListener(new java.awt.event.KeyListener() {

            public void keyPressed(java.awt.event.KeyEvent e) {
                try {
                    if (e.getKeyChar() == java.awt.event.KeyEvent.VK_ENTER) {
                        if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingScanVipCartCont)) {
                            // Determine how the plu was put in with losing focus
                            long st = 0, end = 0;
                            // The two buffers are filled in step, one timestamp per accepted
                            // character. Only the first and last timestamps matter here, which
                            // gives the total span of the entry.
                            for (java.util.Iterator it = keyInDateTimes.iterator(); it.hasNext();) {
                                long keyInTime = ((Long) it.next()).longValue();
                                if (st == 0) {
                                    st = keyInTime;
                                }
                                end = keyInTime;
                            }

                            String keyedText = "";
                            String keyInChr;
                            for (java.util.Iterator it = keyInChrs.iterator(); it.hasNext();) {
                                keyInChr = (String) it.next();
                                keyedText += keyInChr;
                            }

                            // Treats the entry as scanned only when the buffered keystrokes,
                            // joined in order, exactly match the field text and the span from the
                            // first to the last keystroke stays under 50,000,000 ns per character.
                            // That is 50 ms per character, so 10 buffered characters must arrive
                            // within 500 ms. A one-character entry is never counted as scanned.
                            if (keyedText.length() > 1 && keyedText.equals(pluIdTextField.getText()) && end - st < 50000000 * keyInChrs.size()) {
                                System.out.println("-- it is scanning item:" + pluIdTextField.getText());
                                EpbPosGloabl.epbPoslogic.scanPluList.add(pluIdTextField.getText());
                            } else {
                                System.out.println("-- key in");
                                // it is normal key in
                            }
                            // Both buffers are cleared after each Enter, so the next entry is
                            // timed from its own first keystroke.
                            keyInDateTimes.clear();
                            keyInChrs.clear();

                        }


                        boolean isFind = false;
                        // PLU entry is allowed only for trans types "A" and "G", and for "E".
                        // Under "E", when the return-control setting is "Y", the document's
                        // traceRecKey must also be empty. Every other state shows MSG_ID_8 and
                        // stops before any lookup.
                        if (!(EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A")
                                || EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G")
                                || (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E")
                                && EpbPosGloabl.epbPoslogic.epbPosMas.traceRecKey.equals("")
                                && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRetCont.equals("Y"))
                                || (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E")
                                && !EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRetCont.equals("Y")))) {
                            EpMsg epMsg = EpbCommonQueryUtility.getMessage(
                                    applicationHomeVariable.getHomeCharset(),
                                    applicationHomeVariable.getHomeAppCode(),
                                    POSN.class.getSimpleName(), "MSG_ID_8", "You can not input plu!", null);
                            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                            return;
                        }
                        if (pluIdTextField.getText().trim().equals("")) {
                            return;
                        }
                        // A fixed cap of 200 lines. The -1 test keeps "no limit" available by
                        // setting the cap to -1; with 200 the check always applies, and an add is
                        // refused once the list holds 200 lines.
                        int MAX_LINE = 200;
                        if (MAX_LINE != -1 && EpbPosGloabl.epbPoslogic.epbPosLineList.size() >= MAX_LINE) {
                            EpMsg epMsg = EpbCommonQueryUtility.getMessage(
                                    applicationHomeVariable.getHomeCharset(),
                                    applicationHomeVariable.getHomeAppCode(),
                                    POSN.class.getSimpleName(), "MSG_ID_48", "Exceed number of rows limit.", null);
                            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                            return;
                        }
                        // Focus is moved off the field and then back onto it when the lookup
                        // fails. This leaves the cursor in the PLU field so the next entry can be
                        // typed.
                        if (EpbPosGloabl.epbPoslogic.epbPosPlu.getPlu(pluIdTextField.getText().trim()) == false) {
                            transferFocus();
                            pluIdTextField.requestFocus();
                            alert(isFind);
                        } else {
                            isFind = true;

                            // add plu item to line list.
                            EpbPosGloabl.epbPoslogic.addPlu();
                            // After addPlu, an empty pluId means the entry was taken as a VIP card
                            // rather than an item. The VIP fields are filled instead of the line
                            // screen.
                            if (EpbPosGloabl.epbPoslogic.epbPosPlu.pluId.equals("")) {
                                if (EpbPosGloabl.epbPoslogic.epbPosVip.encryptFlg.equals(new Character('Y'))) {
                                    canView = false;
                                } else {
                                    canView = true;
                                }
                                if (canView == false) {
                                    // The masked text goes into the bound VIP field. The binding
                                    // listener's unchanged-ID check compares against the stored
                                    // VIP ID, not this text.
                                    vipIdTextField.setText("******");
                                } else {
                                    vipIdTextField.setText(EpbPosGloabl.epbPoslogic.epbPosVip.vipId);
                                }
                                cardNoText.setText(EpbPosGloabl.epbPoslogic.epbPosVip.cardNo);
                            } else {
                                setScreen();
                            }

                            pluIdTextField.setText("");

                            // Setting storeId According to the input shopId
                            String shopId = shopIdTextField.getText();
                            if (!"".equals(shopId)) {
                                // The store ID is copied only when a shop ID is entered and the
                                // entry was an item, and only when the shop record is found.
                                if (!EpbPosGloabl.epbPoslogic.epbPosPlu.pluId.equals("")) {
                                    PosShopMas posShopMas = EpbApplicationUtility.
                                            getSingleEntityBeanResult(PosShopMas.class,
                                            "SELECT * FROM POS_SHOP_MAS WHERE SHOP_ID = ? ",
                                            java.util.Arrays.asList(new Object[]{
                                                        shopId
                                            }));

                                    if (posShopMas != null) {

                                        if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingFirstLine != null
                                                && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingFirstLine.trim().toUpperCase().equals("Y")) {
                                            // With the first-line setting "Y", this scans from the
                                            // top for the first line whose type is not "X" and
                                            // which has a stock ID. Otherwise the scan runs from
                                            // the bottom. getPosLine leaves epbPosLine pointing at
                                            // the row where the loop stops.
                                            for (int i = 0, listSize = EpbPosGloabl.epbPoslogic.epbPosLineList.size(); i < listSize; i++) {
                                                EpbPosGloabl.epbPoslogic.getPosLine(i);
                                                if (!EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("X")) {
                                                    if (EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkId != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkId)) {
                                                        break;
                                                    }
                                                }

                                            }
                                        } else {
                                            for (int i = EpbPosGloabl.epbPoslogic.epbPosLineList.size() - 1; i >= 0; i--) {
                                                EpbPosGloabl.epbPoslogic.getPosLine(i);
                                                if (!EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("X")) {
                                                    if (EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkId != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkId)) {
                                                        break;
                                                    }
                                                }

                                            }
                                        }

                                        // If no line qualifies, epbPosLine is left at the last row
                                        // the loop visited: row 0 for the backward scan, the final
                                        // row for the forward scan.
                                        EpbPosGloabl.epbPoslogic.epbPosLine.setStoreId(posShopMas.getStoreId());
                                        EpbApplicationUtility.getRelatedInformationForDocumentLine(applicationHomeVariable, EpbPosGloabl.epbPoslogic.epbPosMas, EpbPosGloabl.epbPoslogic.epbPosLine, POSN.this);
                                    }
                                }

                            }

                            alert(isFind);
                        }
                    } else {
                        // Ctrl+V clears the buffers, so pasted text never matches them and is
                        // never taken for a scan.
                        if (e.getKeyCode() == java.awt.event.KeyEvent.VK_V && ((e.getModifiers() & java.awt.event.KeyEvent.CTRL_MASK) == java.awt.event.KeyEvent.CTRL_MASK)) {
                            keyInChrs.clear();
                            keyInDateTimes.clear();
                        } else {
                            // An empty field marks the start of a new entry, so earlier keystrokes
                            // are dropped before this one is recorded.
                            if (pluIdTextField.getText().length() == 0) {
                                keyInDateTimes.clear();
                                keyInChrs.clear();
                            }
                            long currentKeyInTime = System.nanoTime();
                            // Only characters that getValidCharacter accepts are buffered, so
                            // control keys are neither stored nor timed.
                            if (EpbPosLogicEx.getValidCharacter(e.getKeyChar()) != null) {
                                keyInChrs.add(e.getKeyChar() + "");
                                keyInDateTimes.add(currentKeyInTime);
                            }
                        }
                    }
                } catch (Throwable ex) {
                    Logger.getLogger(EpbPosLogic.class.getName()).
                            log(EpbGlobalSetting.getLoggingLevel(), null, ex);
                    EpbExceptionMessenger.showExceptionMessage(ex);
                    EpMsg epMsg = EpbCommonQueryUtility.getMessage(
                            applicationHomeVariable.getHomeCharset(),
                            applicationHomeVariable.getHomeAppCode(),
                            POSN.class.getSimpleName(), "MSG_ID_2", "Find plu id failed!", null);
                    EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                } finally {
                    // alert(true) runs whenever the field ends up empty, including after a
                    // successful add and after an error.
                    if (pluIdTextField.getText() == null || "".equals(pluIdTextField.getText())) {
                        alert(true);
                    }
                }
            }

            public void keyReleased(java.awt.event.KeyEvent e) {
            }

            public void keyTyped(java.awt.event.KeyEvent e) {
                if (pluIdTextField.getText() == null || "".equals(pluIdTextField.getText())) {
                    alert(true);
                }
            }
        });

        // PLU LOV button: intercept list-of-values to support optical stock selection
        java.awt.event.ActionListener plumasaleLovButtonActionListener = plumassaleLovButton.getActionListeners()[0];
        plumassaleLovButton.removeActionListener(plumasaleLovButtonActionListener);
        plumassaleLovButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                // With the optical-LOV setting "Y", the stock dialog is used in place of the LOV.
                // An empty or cancelled choice leaves the PLU field unchanged.
                if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingLovOptical.equals("Y")) {
                    PosStkLovDialog posStkLov = new PosStkLovDialog();
                    posStkLov.setLocationRelativeTo(null);
                    posStkLov.setVisible(true);

                    if (posStkLov.getPluId() == null || posStkLov.getPluId().length() == 0) {
                        return;
                    }
                    POSN.this.pluIdTextField.setText(posStkLov.getPluId());
                    pluIdTextField.requestFocus();
                } else {
                    plumasaleLovButtonActionListener.actionPerformed(e);
                    pluIdTextField.requestFocus();
                }
            }
        });

        // Shop LOV button: select shop and initialize shop level settings
        java.awt.event.ActionListener shopIdLovButtonActionListener = shopIdLovButton.getActionListeners()[0];
        shopIdLovButton.removeActionListener(shopIdLovButtonActionListener);
        shopIdLovButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                // The shop can only be changed while the document has no lines. Trans types "H"
                // and "J" block the change silently.
                if (EpbPosGloabl.epbPoslogic.epbPosLineList.size() > 0) {
                    EpMsg epMsg = EpbCommonQueryUtility.getMessage(
                            applicationHomeVariable.getHomeCharset(),
                            applicationHomeVariable.getHomeAppCode(),
                            POSN.class.getSimpleName(), "MSG_ID_7", "Please finish current transcation!", null);
                    EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                } else {
                    if (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("H") || EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("J")) {
                        return;
                    }
                    shopIdLovButtonActionListener.actionPerformed(e);
                    String shopId = shopIdTextField.getText();

                    // Shop-level settings are loaded from the text after the LOV has run, so they
                    // follow whatever shop is now in the field.
                    EpbPosGloabl.epbPoslogic.epbPosSetting.epbShopLevelSettingInit(shopId);
                    
                }
            }
        });

        // These four listeners copy each keystroke's field text into the document header, so the
        // header never lags behind the screen.
        this.empId1TextField.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {

            public void insertUpdate(javax.swing.event.DocumentEvent e) {
                EpbPosGloabl.epbPoslogic.epbPosMas.empId1 = empId1TextField.getText();
            }

            public void removeUpdate(javax.swing.event.DocumentEvent e) {
                EpbPosGloabl.epbPoslogic.epbPosMas.empId1 = empId1TextField.getText();
            }

            public void changedUpdate(javax.swing.event.DocumentEvent e) {
                EpbPosGloabl.epbPoslogic.epbPosMas.empId1 = empId1TextField.getText();
            }
        });

        this.empName1TextField.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {

            public void insertUpdate(javax.swing.event.DocumentEvent e) {
                EpbPosGloabl.epbPoslogic.epbPosMas.empName1 = empName1TextField.getText();
            }

            public void removeUpdate(javax.swing.event.DocumentEvent e) {
                EpbPosGloabl.epbPoslogic.epbPosMas.empName1 = empName1TextField.getText();
            }

            public void changedUpdate(javax.swing.event.DocumentEvent e) {
                EpbPosGloabl.epbPoslogic.epbPosMas.empName1 = empName1TextField.getText();
            }
        });

        this.empId2TextField.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {

            public void insertUpdate(javax.swing.event.DocumentEvent e) {
                EpbPosGloabl.epbPoslogic.epbPosMas.empId2 = empId2TextField.getText();
                // Each edit of the second employee ID also refreshes the second employee name.
                getEmpName2();
            }

            public void removeUpdate(javax.swing.event.DocumentEvent e) {
                EpbPosGloabl.epbPoslogic.epbPosMas.empId2 = empId2TextField.getText();
                getEmpName2();
            }

            public void changedUpdate(javax.swing.event.DocumentEvent e) {
                EpbPosGloabl.epbPoslogic.epbPosMas.empId2 = empId2TextField.getText();
                getEmpName2();
            }
        });

        this.empName2TextField.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {

            public void insertUpdate(javax.swing.event.DocumentEvent e) {
                EpbPosGloabl.epbPoslogic.epbPosMas.empName2 = empName2TextField.getText();
            }

            public void removeUpdate(javax.swing.event.DocumentEvent e) {
                EpbPosGloabl.epbPoslogic.epbPosMas.empName2 = empName2TextField.getText();
            }

            public void changedUpdate(javax.swing.event.DocumentEvent e) {
                EpbPosGloabl.epbPoslogic.epbPosMas.empName2 = empName2TextField.getText();
            }
        });

        // VIP bindings
        EpbApplicationUtility.
                findBinding(this.vipIdTextField, bindingGroup).
                addBindingListener(
                new UiTriggerBindingListener() {

                    public void targetChanged(
                            Binding binding, PropertyStateEvent event) {
                        boolean isRefreshDoc = false;
                        try {
                            // Under VIP-customer mode "B", every change resets all VIP fields on
                            // both the VIP and the document, then reloads from the customer
                            // record. The document is always refreshed afterwards.
                            if ("B".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingVipcust)) {
                                isRefreshDoc = true;
                                EpbPosGloabl.epbPoslogic.epbPosVip.epbPosVipInit();
                                EpbPosGloabl.epbPoslogic.epbPosVip.cumPts = BigDecimal.ZERO;
                                EpbPosGloabl.epbPoslogic.epbPosVip.vipPointCoef = BigDecimal.ZERO;
                                EpbPosGloabl.epbPoslogic.epbPosMas.vipClassId = null;
                                EpbPosGloabl.epbPoslogic.epbPosMas.vipClassName = null;
                                EpbPosGloabl.epbPoslogic.epbPosMas.vipDisc = EpbCommonSysUtility.getDefDiscNum();
                                EpbPosGloabl.epbPoslogic.epbPosMas.vipPointCoef = BigDecimal.ZERO;
                                EpbPosGloabl.epbPoslogic.epbPosMas.vipCardNo = null;
                                EpbPosGloabl.epbPoslogic.epbPosMas.vipChristianName = null;
                                EpbPosGloabl.epbPoslogic.epbPosMas.vipDiscAmt = BigDecimal.ZERO;
                                Customer vipBean = EpbPosLogicEx.getCustomer(vipIdTextField.getText());
                                if (vipBean == null) {
                                    EpbPosGloabl.epbPoslogic.epbPosVip.vipId = null;
                                    EpbPosGloabl.epbPoslogic.epbPosVip.name = null;
                                } else {
                                    EpbPosGloabl.epbPoslogic.epbPosVip.vipId = vipBean.getCustId();
                                    EpbPosGloabl.epbPoslogic.epbPosVip.name = vipBean.getName();
                                    EpbPosGloabl.epbPoslogic.epbPosMas.vipID = EpbPosGloabl.epbPoslogic.epbPosVip.vipId;
                                    EpbPosGloabl.epbPoslogic.epbPosMas.vipName = EpbPosGloabl.epbPoslogic.epbPosVip.name;
                                }

                            } else {

                                // VIP ID unchanged: nothing to query.
                                if ((EpbPosGloabl.epbPoslogic.epbPosMas.vipID == null ? "" : EpbPosGloabl.epbPoslogic.epbPosMas.vipID).equals(vipIdTextField.getText())) {
                                    return;
                                }

                                // An empty field clears the VIP. Execution then continues into the
                                // LOV validation below, which decides whether to go further.
                                if (vipIdTextField.getText() == null || "".equals(vipIdTextField.getText())) {
                                    isRefreshDoc = true;
                                    EpbPosGloabl.epbPoslogic.epbPosVip.epbPosVipInit();
                                    EpbPosGloabl.epbPoslogic.epbPosMas.vipID = EpbPosGloabl.epbPoslogic.epbPosVip.vipId;
                                    EpbPosGloabl.epbPoslogic.epbPosMas.vipChristianName = EpbPosGloabl.epbPoslogic.epbPosVip.christianName;
                                    EpbPosGloabl.epbPoslogic.epbPosMas.vipClassId = EpbPosGloabl.epbPoslogic.epbPosVip.classId;
                                    EpbPosGloabl.epbPoslogic.epbPosMas.vipDisc = EpbPosGloabl.epbPoslogic.epbPosVip.vipDisc;
                                    EpbPosGloabl.epbPoslogic.epbPosMas.vipPointCoef = EpbPosGloabl.epbPoslogic.epbPosVip.vipPointCoef;
                                    totalPointsTextField.setText("0");
                                    cardNoText.setText(EpbPosGloabl.epbPoslogic.epbPosVip.cardNo);
                                }

                                // IDs not in the LOV result list stop here without a lookup. An
                                // earlier clear still triggers the refresh in the finally block.
                                if (!POSN.this.vipIdLovButton.getLov().validateFromResultList(vipIdTextField.getText())) {
                                    return;
                                }
                                isRefreshDoc = true;
                                // The typed ID is kept because the field may be overwritten with
                                // the mask below. Related information is fetched with this typed
                                // value.
                                String oriVipId = vipIdTextField.getText();
                                EpbPosGloabl.epbPoslogic.epbPosVip.getVip(vipIdTextField.getText());
                                EpbPosGloabl.epbPoslogic.epbPosMas.vipID = EpbPosGloabl.epbPoslogic.epbPosVip.vipId;
                                if (EpbPosGloabl.epbPoslogic.epbPosVip.encryptFlg.equals(new Character('Y'))) {
                                    canView = false;
                                } else {
                                    canView = true;
                                }
                                if (canView == false) {
                                    vipIdTextField.setText("******");
                                } else {
                                    vipIdTextField.setText(EpbPosGloabl.epbPoslogic.epbPosVip.vipId);
                                }
                                cardNoText.setText(EpbPosGloabl.epbPoslogic.epbPosVip.cardNo);
                                EpbPosGloabl.epbPoslogic.epbPosMas.vipChristianName = EpbPosGloabl.epbPoslogic.epbPosVip.christianName;
                                EpbPosGloabl.epbPoslogic.epbPosMas.vipClassId = EpbPosGloabl.epbPoslogic.epbPosVip.classId;
                                EpbPosGloabl.epbPoslogic.epbPosMas.vipDisc = EpbPosGloabl.epbPoslogic.epbPosVip.vipDisc;
                                EpbPosGloabl.epbPoslogic.epbPosMas.vipPointCoef = EpbPosGloabl.epbPoslogic.epbPosVip.vipPointCoef;

                                EpbPosGloabl.epbPoslogic.setWizard(EpbPosGloabl.epbPoslogic.epbPosVip.specialNote);
                                //Calulate Points
                                try {
                                    // Birthday check against today's month and day. Calendar.MONTH
                                    // is zero-based, hence the +1, so a 5/12 birthday matches on
                                    // May 12. A non-numeric or missing birth date is ignored
                                    // through the empty catch.
                                    int bm = Integer.valueOf(EpbPosGloabl.epbPoslogic.epbPosVip.dobMonth);
                                    int bd = Integer.valueOf(EpbPosGloabl.epbPoslogic.epbPosVip.dobDay);
                                    Calendar calendar = Calendar.getInstance();
                                    int currentMonth = calendar.get(Calendar.MONTH) + 1;
                                    int currentDay = calendar.get(Calendar.DATE);
                                    if (bm == currentMonth && bd == currentDay) {
                                        EpbPosGloabl.epbPoslogic.calDocumentMasTotal();
                                        // Screen trans types "E" and "J" show points negated, for
                                        // example 12.5 is displayed as -12.50.
                                        if (EpbPosGloabl.epbPoslogic.epbPosMas.screenTransType.equals("E") || EpbPosGloabl.epbPoslogic.epbPosMas.screenTransType.equals("J")) {
                                            POSN.this.pointsTextField.setText(EpbPosArith.setNumFormat(EpbPosGloabl.epbPoslogic.epbPosMas.screenTotalPts.multiply(new BigDecimal("-1")), 2) + "");
                                        } else {
                                            POSN.this.pointsTextField.setText(EpbPosArith.setNumFormat(EpbPosGloabl.epbPoslogic.epbPosMas.screenTotalPts, 2) + "");
                                        }
                                    }

                                } catch (Exception e) {
                                }


                                EpbApplicationUtility.getRelatedInformationForVip(applicationHomeVariable, oriVipId, POSN.this);
                            }
                            // A null cumulative total is shown as 0.00.
                            totalPointsTextField.setText(EpbPosGloabl.epbPoslogic.epbPosVip.cumPts == null ? EpbPosArith.setNumFormat(BigDecimal.ZERO, 2) + "" : EpbPosArith.setNumFormat(EpbPosGloabl.epbPoslogic.epbPosVip.cumPts, 2) + "");
                        } catch (Throwable ex) {
                            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
                            EpbExceptionMessenger.showExceptionMessage(ex);
                        } finally {
                            // The finally block always shows the VIP name and, when any VIP data
                            // changed, refreshes the document and screen. This runs even after an
                            // exception.
                            vipNameTextField.setText(EpbPosGloabl.epbPoslogic.epbPosVip.name);
                            if (isRefreshDoc) {
                                EpbPosLogicEx.refreshPosDoc(true);
                                setScreen(true);
                            }
                        }
                    }
                });

        this.vipNameTextField.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {

            public void insertUpdate(javax.swing.event.DocumentEvent e) {
                EpbPosGloabl.epbPoslogic.epbPosMas.vipName = vipNameTextField.getText();
            }

            public void removeUpdate(javax.swing.event.DocumentEvent e) {
                EpbPosGloabl.epbPoslogic.epbPosMas.vipName = vipNameTextField.getText();
            }

            public void changedUpdate(javax.swing.event.DocumentEvent e) {
                EpbPosGloabl.epbPoslogic.epbPosMas.vipName = vipNameTextField.getText();
            }
        });

        this.cardNoText.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {

            public void insertUpdate(javax.swing.event.DocumentEvent e) {
                EpbPosGloabl.epbPoslogic.epbPosMas.vipCardNo = cardNoText.getText();
            }

            public void removeUpdate(javax.swing.event.DocumentEvent e) {
                EpbPosGloabl.epbPoslogic.epbPosMas.vipCardNo = cardNoText.getText();
            }

            public void changedUpdate(javax.swing.event.DocumentEvent e) {
                EpbPosGloabl.epbPoslogic.epbPosMas.vipCardNo = cardNoText.getText();
            }
        });

        addKeyListenerForAllFocusableComponent();

        if (!EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingDisableF1.
                equals("Y")) {
            setButtonDefaultLink(
                    java.awt.event.KeyEvent.VK_F1, "F1", qtyButton, false);
        }

        // Every key binding below reuses the action key "theAction". Each binding lives in its own
        // component's maps, so the shared name causes no clash.
        String actionKeyCtrlF11 = "theAction";
        KeyStroke strokeCtrlF11 = KeyStroke.getKeyStroke(
                java.awt.event.KeyEvent.VK_F11,
                java.awt.event.KeyEvent.CTRL_MASK, false);
        Action actionCtrlF11 = new MyActionListener("CTRL+F11");
        this.jButton1.getInputMap(POSN.WHEN_IN_FOCUSED_WINDOW).put(
                strokeCtrlF11, actionKeyCtrlF11);
        this.jButton1.getActionMap().put(actionKeyCtrlF11, actionCtrlF11);
        // Adding the same action as a listener lets a mouse click run the same code as the
        // shortcut.
        this.jButton1.addActionListener(actionCtrlF11);


        // F2
        String actionKey = "theAction";
        KeyStroke stroke = KeyStroke.getKeyStroke(
                java.awt.event.KeyEvent.VK_F2, 0, false);

        Action action = new MyActionListener("F2");
        // This F2 binding is on the table's own map, so it applies while the table has focus.
        this.posLineTable.getInputMap().put(stroke, actionKey);
        this.posLineTable.getActionMap().put(actionKey, action);

        if (!EpbPosGloabl.epbPoslogic.epbPosSetting.
                appSettingDisableF2.equals("Y")) {
            setButtonDefaultLink(
                    java.awt.event.KeyEvent.VK_F2, "F2", priceButton, false);
        }


        // F3
        if (!EpbPosGloabl.epbPoslogic.epbPosSetting.
                appSettingDisableF3.equals("Y")) {
            setButtonDefaultLink(
                    java.awt.event.KeyEvent.VK_F3, "F3", discountButton, false);
        }

        // F4
        if (!EpbPosGloabl.epbPoslogic.epbPosSetting.
                appSettingDisableF4.equals("Y")) {
            setButtonDefaultLink(
                    java.awt.event.KeyEvent.VK_F4, "F4", payButton, false);
        }

        // F5
        if (!EpbPosGloabl.epbPoslogic.epbPosSetting.
                appSettingDisableF5.equals("Y")) {
            setButtonDefaultLink(
                    java.awt.event.KeyEvent.VK_F5, "F5", deleteButton, false);
        }

        // F6
        if (!EpbPosGloabl.epbPoslogic.epbPosSetting.
                appSettingDisableF6.equals("Y")) {
            setButtonDefaultLink(
                    java.awt.event.KeyEvent.VK_F6, "F6", openCodeButton, false);
        }

        // F7
        if (!EpbPosGloabl.epbPoslogic.epbPosSetting.
                appSettingDisableF7.equals("Y")) {
            setButtonDefaultLink(
                    java.awt.event.KeyEvent.VK_F7, "F7", holdButton, false);
        }

        // F8
        if (!EpbPosGloabl.epbPoslogic.epbPosSetting.
                appSettingDisableF8.equals("Y")) {
            setButtonDefaultLink(
                    java.awt.event.KeyEvent.VK_F8, "F8", refNoButton, false);
        }

        // F9
        if (!EpbPosGloabl.epbPoslogic.epbPosSetting.
                appSettingDisableF9.equals("Y")) {
            setButtonDefaultLink(
                    java.awt.event.KeyEvent.VK_F9, "F9", drawerButton, false);
        }

        // F10
        if (!EpbPosGloabl.epbPoslogic.epbPosSetting.
                appSettingDisableF10.equals("Y")) {
            setButtonDefaultLink(
                    java.awt.event.KeyEvent.VK_F10, "F10", serialNoButton,
                    false);
        }

        // F11
        if (!EpbPosGloabl.epbPoslogic.epbPosSetting.
                appSettingDisableF11.equals("Y")) {
            setButtonDefaultLink(
                    java.awt.event.KeyEvent.VK_F11, "F11", remarkButton, false);
        }

        // F12
        if (!EpbPosGloabl.epbPoslogic.epbPosSetting.
                appSettingDisableF12.equals("Y")) {
            setButtonDefaultLink(
                    java.awt.event.KeyEvent.VK_F12, "F12", resetInvButton,
                    false);
        }

        // HOME
        setButtonDefaultLink(
                java.awt.event.KeyEvent.VK_HOME, "HOME", regInvButton, true);

        // END
        setButtonDefaultLink(
                java.awt.event.KeyEvent.VK_END, "END", dayEndButton, true);

        // INSERT
        setButtonDefaultLink(
                java.awt.event.KeyEvent.VK_INSERT, "INSERT", settingButton,
                true);

        // ALT+S
        String actionKeyAltS = "theAction";
        KeyStroke strokeAltS = KeyStroke.getKeyStroke(
                java.awt.event.KeyEvent.VK_S,
                java.awt.event.KeyEvent.ALT_MASK, false);
        Action actionAltS = new MyActionListener("ALT+S");
        this.salesToggleButton.getInputMap(POSN.WHEN_IN_FOCUSED_WINDOW).put(
                strokeAltS, actionKeyAltS);
        this.salesToggleButton.getActionMap().put(actionKeyAltS, actionAltS);
        this.salesToggleButton.addActionListener(actionAltS);

        // Alt+R and Alt+F are bound only when the user has the matching privilege flag.
        if (returnToggleButtonPri) {
            // ALT+R
            String actionKeyAltR = "theAction";
            KeyStroke strokeAltR = KeyStroke.getKeyStroke(
                    java.awt.event.KeyEvent.VK_R,
                    java.awt.event.KeyEvent.ALT_MASK, false);
            Action actionAltR = new MyActionListener("ALT+R");
            this.returnToggleButton.getInputMap(POSN.
                    WHEN_IN_FOCUSED_WINDOW).put(
                    strokeAltR, actionKeyAltR);
            this.returnToggleButton.getActionMap().put(actionKeyAltR, actionAltR);
            this.returnToggleButton.addActionListener(actionAltR);
        }

        if (refundToggleButtonPri) {
            // ALT+F
            String actionKeyAltF = "theAction";
            KeyStroke strokeAltF = KeyStroke.getKeyStroke(
                    java.awt.event.KeyEvent.VK_F,
                    java.awt.event.KeyEvent.ALT_MASK, false);
            Action actionAltF = new MyActionListener("ALT+F");
            this.refundToggleButton.getInputMap(POSN.
                    WHEN_IN_FOCUSED_WINDOW).put(
                    strokeAltF, actionKeyAltF);
            this.refundToggleButton.getActionMap().put(actionKeyAltF, actionAltF);
            this.refundToggleButton.addActionListener(actionAltF);
        }

        if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPosCopy.
                equals("Y")) {
            // ALT+P
            String actionKeyAltP = "theAction";
            KeyStroke strokeAltP = KeyStroke.getKeyStroke(
                    java.awt.event.KeyEvent.VK_P,
                    java.awt.event.KeyEvent.ALT_MASK, false);
            Action actionAltP = new MyActionListener("ALT+P");
            this.copyToggleButton.getInputMap(POSN.WHEN_IN_FOCUSED_WINDOW).put(
                    strokeAltP, actionKeyAltP);
            this.copyToggleButton.getActionMap().put(actionKeyAltP, actionAltP);
            this.copyToggleButton.addActionListener(actionAltP);
        } // end ALT+P

        // ALT+D
        String actionKeyAltD = "theAction";
        KeyStroke strokeAltD = KeyStroke.getKeyStroke(
                java.awt.event.KeyEvent.VK_D,
                java.awt.event.KeyEvent.ALT_MASK, false);
        Action actionAltD = new MyActionListener("ALT+D");
        this.depositToggleButton.getInputMap(POSN.WHEN_IN_FOCUSED_WINDOW).put(
                strokeAltD, actionKeyAltD);
        this.depositToggleButton.getActionMap().put(actionKeyAltD, actionAltD);
        this.depositToggleButton.addActionListener(actionAltD);

        // ALT+C
        String actionKeyAltC = "theAction";
        KeyStroke strokeAltC = KeyStroke.getKeyStroke(
                java.awt.event.KeyEvent.VK_C,
                java.awt.event.KeyEvent.ALT_MASK, false);
        Action actionAltC = new MyActionListener("ALT+C");
        this.collectionToggleButton.
                getInputMap(POSN.WHEN_IN_FOCUSED_WINDOW).
                put(strokeAltC, actionKeyAltC);
        this.collectionToggleButton.getActionMap().put(actionKeyAltC, actionAltC);
        this.collectionToggleButton.addActionListener(actionAltC);

        // Button group change listener
        ChangeListener changeListener = new ChangeListener() {

            public void stateChanged(ChangeEvent evt) {
                try {
                    // The deselected button also fires. Only the newly selected button drives the
                    // restyle.
                    if (!((JToggleButton) evt.getSource()).isSelected()) {
                        return;
                    }

                    vipIdTextField.setEditable(true);
                    vipNameTextField.setEditable(true);
                    vipIdLovButton.setEnabled(true);
                    if ((JToggleButton) evt.
                            getSource() == refundToggleButton || (JToggleButton) evt.
                            getSource() == returnToggleButton) {
                        ((JToggleButton) evt.getSource()).setContentAreaFilled(false);
                        ((JToggleButton) evt.getSource()).setOpaque(true);
                        ((JToggleButton) evt.getSource()).
                                setBackground(colorRed);
                        ((JToggleButton) evt.getSource()).setForeground(Color.black);

                        if ((JToggleButton) evt.getSource() == returnToggleButton) {
                            pluIdTextField.setBackground(colorRed);

                            // Under the return-control setting "Y", the VIP cannot be edited in
                            // return mode.
                            if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRetCont != null && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRetCont.equals("Y")) {
                                vipIdTextField.setEditable(false);
                                vipNameTextField.setEditable(false);
                                vipIdLovButton.setEnabled(false);
                            }
                        } else {
                            pluIdTextField.setBackground(colorGreen);
                        }
                    } else {
                        ((JToggleButton) evt.getSource()).setForeground(colorRed);
                        pluIdTextField.setBackground(colorGreen);
                    }

                    // All other buttons in the group are reset to the default look, so only one
                    // button ever shows a highlight.
                    for (Enumeration<AbstractButton> abstractButtons = transactionStateToggleButtonGroup.getElements(); abstractButtons.
                            hasMoreElements();) {
                        AbstractButton abstractButton = abstractButtons.
                                nextElement();

                        if (abstractButton == (AbstractButton) evt.getSource()) {
                            continue;
                        }
                        abstractButton.setContentAreaFilled(true);
                        abstractButton.setForeground(Color.BLACK);
                        abstractButton.setBackground(new Color(236, 233, 216));
                    }
                } catch (Throwable ex) {
                    Logger.getLogger(this.getClass().getName()).
                            log(EpbGlobalSetting.getLoggingLevel(), ex.
                            getMessage(), ex);
                    EpbExceptionMessenger.showExceptionMessage(ex);
                }
            }
        };

        for (Enumeration<AbstractButton> abstractButtons = transactionStateToggleButtonGroup.getElements(); abstractButtons.
                hasMoreElements();) {
            AbstractButton abstractButton = abstractButtons.nextElement();
            abstractButton.addChangeListener(changeListener);
        }

        // Table line list selection listener
        posLineTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {
                try {
                    // Intermediate selection events are skipped, so the description and image load
                    // once per selection.
                    if (e.getValueIsAdjusting()) {
                        return;
                    }

                    // The description and icon are cleared first, so any early return leaves them
                    // blank.
                    descriptionTextField.setText(null);
                    iconLabel.setIcon(null);

                    int viewIndex = posLineTable.getSelectedRow();
                    if (viewIndex < 0 || viewIndex >= posLineTable.getRowCount()) {
                        return;
                    }

                    // The view row is converted to the model row, because sorting or filtering can
                    // make the two differ.
                    int modelIndex = posLineTable.convertRowIndexToModel(viewIndex);
                    if (modelIndex < 0 || modelIndex >= epbPosLineBeanList.size()) {
                        return;
                    }

                    EpbPosLineBean posLineBean = epbPosLineBeanList.get(modelIndex);
                    if (posLineBean == null) {
                        return;
                    }

                    String stkId = posLineBean.getStkId();
                    String pluId = posLineBean.getPluId();

                    // Lines without a stock ID show no details.
                    if (stkId == null || stkId.length() == 0) {
                        return;
                    }
                    String name = posLineBean.getName();
                    BigDecimal netPrice = posLineBean.getNetPrice();

                    descriptionTextField.setText(name);
                    currentlineNetPriceTextField.setText(EpbSharedObjects.getUnitPriceFormat().format(netPrice));
                    Icon icon = EpbApplicationUtility.getScaledStockImage(pluId, stkId, iconLabel);
                    iconLabel.setIcon(icon);
                } catch (Throwable ex) {
                    Logger.getLogger(this.getClass().getName()).
                            log(EpbGlobalSetting.getLoggingLevel(), ex.
                            getMessage(), ex);
                    EpbExceptionMessenger.showExceptionMessage(ex);
                }
            }
        });
        // END Table line list selection listener
    }

    public javax.swing.JTextField cardNoText;
    public javax.swing.JTextField currentlineNetPriceTextField;
    public javax.swing.JTextField descriptionTextField;
    public javax.swing.JTextField empName1TextField;
    public javax.swing.JTextField empName2TextField;
    public javax.swing.JLabel iconLabel;
    public javax.swing.JButton jButton1;
    public javax.swing.JTextField pointsTextField;
    public javax.swing.JTable posLineTable;
    public javax.swing.JToggleButton salesToggleButton;
    public javax.swing.JTextField totalPointsTextField;
    public javax.swing.JTextField vipNameTextField;
    // key-in timestamps and characters of the PLU field, used to tell scanner input from typing
    public java.util.List<Long> keyInDateTimes = new ArrayList<Long>();
    public java.util.List<String> keyInChrs = new ArrayList<String>();
    private boolean isShowQtyInput = false;
    public JTextField grossTotalTextField;
    public JTextField nextInvNoTextField;
    public JTextField invNoLeftTextField;
    public JTextField taxRefNoTextField;
    public JTextField noTextField;
    public JTextField totalTextField;
    public JTextField changeTextField;
    public JTextField taxTextField;
    public JTextField payTextField;
    public JTextField refNoTextField;
    public JTextField totalStkQtyTextField;
    public JTextField discountTextField;
    public JTextField tenderTextField;

    /**
     * Shows the quantity input unless the touchscreen setting is exactly "N". A null setting
     * therefore also shows the input.
     */
    private void customizeUI() {



        String touchScreenSetId = EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingTouchscreen;
        if ("N".equals(touchScreenSetId)) {
            this.isShowQtyInput = false;
        } else {
            this.isShowQtyInput = true;
        }
        switchShowInputPanel();
    }

    /**
     *
     * Set data to screen
     */
    private void setScreen() {
        setScreen(false);
    }

    /**
     * Fills every header, total and line field from the shared POS logic state and rebuilds the
     * line table. Pass true when only the VIP changed, so the VIP ID and card fields stay as they
     * are.
     */
    private void setScreen(boolean isChangeVip) {
        epbPosLineBeanList.clear();
        //Retail Setting
        noTextField.setText(EpbPosGloabl.epbPoslogic.epbPosSetting.masNo + "");
        //Retail Header
        empId1TextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.empId1);
        empId2TextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.empId2);
        
         refNoTextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.refNo);
        taxRefNoTextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.taxRefNo);
        
        shopIdTextField.setText(EpbPosGloabl.epbPoslogic.epbPosSetting.shopId);
        // When only the VIP is being changed, the VIP ID, card number and canView flag set earlier
        // are kept as they are.
        if (!isChangeVip) {
            // An encrypted VIP (encryptFlg 'Y') has the VIP ID masked on screen. The card number
            // below is still shown as is.
            if (EpbPosGloabl.epbPoslogic.epbPosVip.encryptFlg.equals(new Character('Y'))) {
                canView = false;
            } else {
                canView = true;
            }
            if (!canView) {
                vipIdTextField.setText("******");
            } else {
                vipIdTextField.setText(EpbPosGloabl.epbPoslogic.epbPosVip.vipId);
            }
            cardNoText.setText(EpbPosGloabl.epbPoslogic.epbPosVip.cardNo);
        }
        vipNameTextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.vipName);
        if (EpbPosGloabl.epbPoslogic.epbPosSetting.invCtlFlg.equals("Y")) {
            // For a return (transType "E") with the TW e-invoice setting on, the screen shows the
            // invoice number already on the header instead of taking a new one from the range.
            if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingEinvTW) && "E".equals(EpbPosGloabl.epbPoslogic.epbPosMas.transType)) {
                nextInvNoTextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.taxInvNo);
                invNoLeftTextField.setText("");
            } else {
                if (EpbPosLogicEx.getInvocie()) {//1.invoice no.available
                    // Shows the invoice number after lastNo, zero-padded to the configured length,
                    // but leaves it blank once lastNo has reached stopNo, because the range is
                    // used up. With lastNo 41, stopNo 50 and prefix "A", the field shows "A"
                    // followed by 42 padded to length.
                    nextInvNoTextField.setText((EpbPosGloabl.epbPoslogic.epbStructInvoice.lastNo.compareTo(EpbPosGloabl.epbPoslogic.epbStructInvoice.stopNo) == 0) ? "" : EpbPosGloabl.epbPoslogic.epbStructInvoice.prefix + EpbPosStringParser.setNoFormat(EpbPosGloabl.epbPoslogic.epbStructInvoice.lastNo.add(BigInteger.ONE).intValue(), EpbPosGloabl.epbPoslogic.epbStructInvoice.length));
                    // The count left is stopNo minus lastNo, so lastNo 41 and stopNo 50 shows 9.
                    invNoLeftTextField.setText((EpbPosGloabl.epbPoslogic.epbStructInvoice.stopNo.subtract(EpbPosGloabl.epbPoslogic.epbStructInvoice.lastNo)) + "");
                    // When one number or none is left (stopNo minus lastNo of 1 or less), both
                    // fields are cleared and the cashier is told to register more invoices before
                    // the range runs out.
                    if (EpbPosGloabl.epbPoslogic.epbStructInvoice.stopNo.subtract(EpbPosGloabl.epbPoslogic.epbStructInvoice.lastNo).compareTo(new BigInteger("1")) <= 0) {
                        nextInvNoTextField.setText("");
                        invNoLeftTextField.setText("");

                        EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), 
                            applicationHomeVariable.getHomeAppCode(), 
                            POSN.class.getSimpleName(), 
                            "MSG_ID_9", 
                            "Please register invoice at once!", 
                            null);
                        EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                    }
                } else {//2.no more invoice no.available
                    nextInvNoTextField.setText("");
                    invNoLeftTextField.setText("");

                    EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), 
                        applicationHomeVariable.getHomeAppCode(), 
                        POSN.class.getSimpleName(), 
                        "MSG_ID_9", 
                        "Please register invoice at once!", 
                        null);
                    EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                }
            }
        } else {
            nextInvNoTextField.setText("");
            invNoLeftTextField.setText("");

        }
        // CASH_CARRY is made editable when the GenSaCont setting is "Y". A collection ("H") then
        // turns it off again below, so this order must stay.
        if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingGenSaCont.equals("Y")){
             ((EpbTableModel)posLineTable.getModel()).setColumnEditable("CASH_CARRY",true);
        }
        if (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A")) {
            salesToggleButton.setSelected(true);
        } else if (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E")) {
            returnToggleButton.setSelected(true);
        } else if (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G")) {
            depositToggleButton.setSelected(true);
        } else if (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("H")) {
            collectionToggleButton.setSelected(true);
            ((EpbTableModel)posLineTable.getModel()).setColumnEditable("CASH_CARRY",false);
        } else if (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("J")) {
            refundToggleButton.setSelected(true);
        }    else if (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("L")) {
        }
        //Screen Total Summary
        if(EpbPosGloabl.epbPoslogic.epbPosMas.screenTransType.equals("E")||EpbPosGloabl.epbPoslogic.epbPosMas.screenTransType.equals("J")){
            
        grossTotalTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenBeforeDisc.multiply(new BigDecimal("-1"))) + "");
        discountTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenTotalDisc.multiply(new BigDecimal("-1"))) + "");
        totalTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenGrandTotal.multiply(new BigDecimal("-1"))) + "");
        taxTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenTotalTax.multiply(new BigDecimal("-1"))) + "");
        tenderTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenReceive.multiply(new BigDecimal("-1"))) + "");
        payTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenReceivable.multiply(new BigDecimal("-1"))) + "");
        changeTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenChange.multiply(new BigDecimal("-1"))) + "");
        pointsTextField.setText(EpbSharedObjects.getLineNumberFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenTotalPts.multiply(new BigDecimal("-1"))) + "");
        totalStkQtyTextField.setText(EpbSharedObjects.getQuantityFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenTotalStkQty.multiply(new BigDecimal("-1"))) + "");

        }else{
        grossTotalTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenBeforeDisc) + "");
        discountTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenTotalDisc) + "");
        totalTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenGrandTotal) + "");
        taxTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenTotalTax) + "");
        tenderTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenReceive) + "");
        payTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenReceivable) + "");
        changeTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenChange) + "");
        pointsTextField.setText(EpbSharedObjects.getLineNumberFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenTotalPts) + "");
        totalStkQtyTextField.setText(EpbSharedObjects.getQuantityFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenTotalStkQty) + "");

        }
        // Cumulative points are shown only when a VIP ID is on screen. A null cumPts shows as zero
        // with 2 decimals.
        if (vipIdTextField.getText() != null && !"".equals(vipIdTextField.getText())) {
            totalPointsTextField.setText(EpbPosGloabl.epbPoslogic.epbPosVip.cumPts == null ? (EpbPosArith.setNumFormat(BigDecimal.ZERO, 2) + "") : (EpbSharedObjects.getLineNumberFormat().format(EpbPosGloabl.epbPoslogic.epbPosVip.cumPts) + ""));
        } else {
        
            totalPointsTextField.setText(EpbSharedObjects.getLineNumberFormat().format(BigDecimal.ZERO) + "");
        }
        // The bean list is cleared again right before it is rebuilt, so the table ends up with
        // exactly one row per logic line. getPosLine(index) loads that line into epbPosLine, which
        // addLineToScreen then reads, so the two calls must stay in this order.
        epbPosLineBeanList.clear();
        for (int index = 0; index < EpbPosGloabl.epbPoslogic.epbPosLineList.size(); index++) {
            EpbPosGloabl.epbPoslogic.getPosLine(index);
            addLineToScreen();
        }
        setupTransactionTable();
        // With the first-line setting "Y" the table scrolls to the top row. Otherwise it scrolls
        // to the last row. An empty table is left unscrolled.
        if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingFirstLine != null && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingFirstLine.trim().toUpperCase().equals("Y")) {
            if (((EpbTableModel) posLineTable.getModel()).getRowCount() > 0) {
                EpbCommonSysUtility.tableScrollToSelectedField(posLineTable, 0, 0);
            }
        } else {
            if (((EpbTableModel) posLineTable.getModel()).getRowCount() > 0) {
                EpbCommonSysUtility.tableScrollToSelectedField(posLineTable, posLineTable.getRowCount() - 1, 0);
            }
        }
        int modelIndex = getModelIndex();
        if (modelIndex >= 0) {
            EpbTableModel model = (EpbTableModel) posLineTable.getModel();
            Map<String, Object> dataMap = model.getColumnToValueMapping(modelIndex);
            // The table holds NET_PRICE as formatted text, so the thousands separators are taken
            // out before it is parsed. "1,234.50" becomes 1234.50.
            BigDecimal netPrice = new BigDecimal(dataMap.get("NET_PRICE").toString().replaceAll(",", ""));
            currentlineNetPriceTextField.setText(EpbSharedObjects.getUnitPriceFormat().format(netPrice));
        }
        pluIdTextField.requestFocus();
        // The customer display shows sales only when the transaction already has lines.
        if (EpbPosGloabl.epbPoslogic.epbPosLineList.size() > 0) {
            EpbPosGloabl.epbPoslogic.custDispSales();
        }
        // After 50 seconds, if the sale still has no lines, the customer display goes back to the
        // welcome message. The thread is not kept, so nothing cancels it, and it checks the shared
        // line list as it is at that moment.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(50000);
                    if (EpbPosGloabl.epbPoslogic.epbPosLineList.isEmpty()) {
                        EpbPosGloabl.epbPoslogic.custDispWelcome();
                    }
                } catch (InterruptedException e) {
                    //NOP

                }
            }
        }).start();
    }

    /**
     * Copies the current epbPosLine into a new row bean and adds it to the screen list. The row
     * number is the table's row count plus one, so rows are numbered from 1. Any error is logged
     * and shown to the user instead of being passed on.
     */
    private void addLineToScreen() {

        try {
            EpbPosLineBean bean = new EpbPosLineBean();
            bean.setCashCarry(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.cashCarryFlg);
            bean.setTakeaway(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.takeawayFlg);
            bean.setRowNo(posLineTable.getModel().getRowCount() + 1);
            bean.setPluId(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.pluId);
            bean.setName(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.name);
            bean.setStkQty(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkQty);
            bean.setListPrice(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.listPrice);
            bean.setDiscNum(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discNum);
            bean.setNetPrice(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.netPrice);
            bean.setLineTotalAftDisc(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineTotalAftDisc);
            bean.setEmpId1(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.empId1);
            bean.setEmpId2(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.empId2);
            bean.setStkId(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkId);
            bean.setMcId(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.mcId);
            bean.setSubMcId(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.subMcId);
            bean.setSubMcRemark(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.subMcRemark);//sub mc remark
            bean.setRef4(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.ref4);
            bean.setSrnId(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.srnId);
            bean.setDiscType(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discType);
            bean.setStkattr1(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkattr1);
            bean.setStkattr1Id(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkattr1Id);
            bean.setStkattr2(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkattr2);
            bean.setStkattr2Id(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkattr2Id);
            bean.setStkattr3(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkattr3);
            bean.setStkattr3Id(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkattr3Id);
            bean.setStkattr4(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkattr4);
            bean.setStkattr4Id(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkattr4Id);
            bean.setStkattr5(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkattr5);
            bean.setStkattr5Id(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkattr5Id);
            bean.setLineTotalTax(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineTotalTax);
            // With redeem calculation "B", lines of type "X" take the default discount as their
            // VIP discount instead of the line's own value. lineType is checked for null first
            // because it can be missing.
            if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRedeemCal.equals("B")&& EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType!=null&&EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("X")){
             bean.setVipDisc(EpbCommonSysUtility.getDefDiscNum());
            }else{
             bean.setVipDisc(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.vipDisc);
            }
            bean.setVipPointCoef(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.vipPointCoef);
            bean.setModel(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.model);
            bean.setHeaddiscMcId(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.headdiscMcId);
            bean.setHeadFlg(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.headFlg);
            bean.setVipDiscFlg(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.vipDiscFlg);
            bean.setMinPrice(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.minPrice);
            bean.setCamPrice(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.camPrice);
            bean.setDiscId(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discId);
            bean.setDiscName(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discName);
            bean.setPbcamCode(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.pbcamCode);
            bean.setPbcamLocId(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.pbcamLocId);
            bean.setPbcamDocId(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.pbcamDocId);
            bean.setPbcamRecKey(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.pbcamRecKey);
            epbPosLineBeanList.add(bean);
        } catch (Throwable t) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);

        }
    }

	
	
	private boolean lineTotalFlg = false;
	private boolean disAmtFlg = false;

	
	/**
	 * Returns the model row of the single selected row, or -1 when zero or several rows are
	 * selected.
	 */
	private int getModelIndex(){
        if (posLineTable.getSelectedRowCount() != 1) {
        	return -1;
        }
        int rowIndex = posLineTable.getSelectedRow();           
        int modelIndex = posLineTable.convertRowIndexToModel(rowIndex);                
        return modelIndex;
	}
	
	
	private void keyF1() {
        // Quantity, price and discount edits are allowed only for transaction types "A", "G" and
        // "E"; any other type ignores the key.
        if (!EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A") && !EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G") && !EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E")) {     
            return;
        }
        String touchScreenSetId = EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingTouchscreen;
        
        if (posLineTable.getSelectedRowCount() == 1) {
            // Captured before the dialog so the post-change size check can tell whether lines were
            // added or removed.
            int oriSize = EpbPosGloabl.epbPoslogic.epbPosLineList.size();
            int viewIndex = posLineTable.getSelectedRow();
            if(viewIndex < 0) return; 
            // The table may be sorted or filtered, so the view row must be converted before
            // indexing the bean list or the logic layer.
            int modelIndex = posLineTable.convertRowIndexToModel(viewIndex);

            // Guards against a model index outside the bean list, which can happen if the table
            // model and epbPosLineBeanList are out of step.
            if (modelIndex < 0 || modelIndex >= epbPosLineBeanList.size()) {
                return;
            }
            if (!checkModifyPosline("A", modelIndex)) {
                return;
            }
            // Loads the selected line into epbPosLine; the lineType checks below read that field,
            // so this must come first.
            EpbPosGloabl.epbPoslogic.getPosLine(modelIndex);
            PosChangeQtyDialog dialog = new PosChangeQtyDialog();
            // For lineType "X" the quantity change cannot be applied to all lines.
            if (EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("X")) {
                dialog.applyAllCheckBox.setEnabled(false);
            }
            // Only non-touchscreen mode fixes the size and centres the dialog; for a 1920x1080
            // screen the 390x180 dialog is placed at (765, 450).
            if ("N".equals(touchScreenSetId)) {
                Dimension dim = this.getToolkit().getScreenSize();
                int h = 180;
                int w = 390;
                dialog.setPreferredSize(new Dimension(390,180));
                dialog.setLocation((dim.width - w) / 2, (dim.height - h) / 2);
                dialog.pack();
            } 
            dialog.setVisible(true);
            if (dialog.success) {
                 EpbPosGloabl.epbPoslogic.changeQty(dialog.applyAll, dialog.qty, modelIndex);
                 setScreen();
            }
            // A changed row count means the line list was rebuilt (lines merged, split or
            // removed), so modelIndex may no longer point at the same line; only scroll back when
            // the size is unchanged.
            if (oriSize == EpbPosGloabl.epbPoslogic.epbPosLineList.size()) {
                EpbCommonSysUtility.tableScrollToSelectedField(posLineTable, modelIndex, 0);
            }
        } 
	}
	
	private void keyF2() {
        if (!EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A")&& !EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G") && !EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E")) {
            return;
        }
        String touchScreenSetId = EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingTouchscreen;
        if (posLineTable.getSelectedRowCount() == 1) {
            int oriSize = EpbPosGloabl.epbPoslogic.epbPosLineList.size();
            int viewIndex = posLineTable.getSelectedRow();
            if(viewIndex < 0) return; 
            int modelIndex = posLineTable.convertRowIndexToModel(viewIndex);
            if (modelIndex < 0 || modelIndex >= epbPosLineBeanList.size()) {
                return;
            }
            if (!checkModifyPosline("B", modelIndex)) {
                return;
            }
            String approveChargeDiscEmpId = "";
            // When the price-change control setting is "Y", an approving employee must confirm
            // first, except for lineType "C" and "X"; cancelling aborts the whole change. The
            // approver id is later passed to changePrice.
            if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChgPriceCont != null && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChgPriceCont.equals("Y")){
                if (!(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("C")) && !(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("X"))){
                    PosBusinessControlChgPriceOrDiscDialog dialog = new PosBusinessControlChgPriceOrDiscDialog();
                    dialog.setVisible(true);
                    if(!dialog.success) return;
                    approveChargeDiscEmpId = dialog.getEmpId();
                }
            }
            // Cleared on every entry so a discount id picked in an earlier edit is never reused
            // when no discount dialog is shown.
            EpbPosGloabl.epbPoslogic.posDiscId = "";
            EpbPosGloabl.epbPoslogic.posDiscName = "";     
            
            //////// to catch the discount parameter as same as F3 screen
            if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChgDiscId != null && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChgDiscId.equals("Y")
                    || (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingModifyCamItem.equals("Y") && EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.mcId != null && !EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.mcId.equals("")
                    && !EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("C") && !EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("X"))){
                // A discount master must be chosen when the setting requires it, or when the line
                // carries a non-empty mcId and campaign item changes are on; cancelling aborts the
                // price change.
                PosDiscMasDialog discDialog = new PosDiscMasDialog("A");
                discDialog.setVisible(true);
                if(!discDialog.success) return;
                EpbPosGloabl.epbPoslogic.posDiscId = discDialog.discId;
                EpbPosGloabl.epbPoslogic.posDiscName = discDialog.discName;
            } 
            PosChangePriceDialog dialog = new PosChangePriceDialog();
            dialog.defDiscId = EpbPosGloabl.epbPoslogic.posDiscId;
            dialog.defDiscType();

            // For a type "E" transaction on a "C" line with ref4 set, the net price is capped at
            // the line's list price.
            if(EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E") && 
            		EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("C") && 
            		EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.ref4 != null && !EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.ref4.equals("")){
                dialog.maxNetPriceControl = true;
                dialog.maxNetPrice = EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.listPrice;
                
            }else if(
            		"Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRedeemEnableEVoucher) &&
            		"Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRedeemVoucherCont) &&
            		"X".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType) &&
            		EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.refNo!=null && 
            		EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.refNo.length()!=0){
            	
            	dialog.maxNetPriceControl = true;
            	dialog.maxNetPrice = EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.listPrice.multiply(new BigDecimal("-1"));
			}
            
            dialog.pluIdTextField.setText(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.pluId);
            dialog.nameTextField.setText(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.name);
            // Restores the last line-total choice kept in lineTotalFlg; nothing in this class sets
            // it, so it stays false here.
            dialog.lineTotalRadioButton.setSelected(lineTotalFlg);
            dialog.index = modelIndex;
            
            // control by business control
 			if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChgPriceCont != null && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChgPriceCont.equals("Y") &&
 					EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("C")){
 				dialog.applyAllCheckBox.setSelected(false);
 				dialog.applyAllCheckBox.setEnabled(false);
 				
 			}else if(
 	           		"Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRedeemEnableEVoucher) &&
 	           		"Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRedeemVoucherCont) &&
 	           		"X".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType) &&
 	           		EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.refNo!=null && 
 	           		EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.refNo.length()!=0){
 	           	
 	           		dialog.applyAllCheckBox.setSelected(false);
 	           		dialog.applyAllCheckBox.setEnabled(false);
 	           		dialog.netPriceRadioButton.setSelected(true);
 	           		dialog.netPriceRadioButton.setEnabled(false);
 	           		dialog.lineTotalRadioButton.setEnabled(false);
		 	 }
            
            if ("N".equals(touchScreenSetId)) {
                Dimension dim = this.getToolkit().getScreenSize();
                int h = 250;
                int w = 390;
                dialog.setPreferredSize(new Dimension(390,250));
                dialog.setLocation((dim.width - w) / 2, (dim.height - h) / 2);
                dialog.pack();
            }
            dialog.setVisible(true);
            if (dialog.success) {
            	
            	// Repeats the e-voucher condition from before the dialog; such lines go through
            	// changeEvoucherPrice and ignore applyAll and type.
            	if(
                		"Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRedeemEnableEVoucher) &&
                		"Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRedeemVoucherCont) &&
                		"X".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType) &&
                		EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.refNo!=null && 
                		EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.refNo.length()!=0){
                	EpbPosGloabl.epbPoslogic.changeEvoucherPrice(dialog.amount, modelIndex);
            	}else{
            		EpbPosGloabl.epbPoslogic.changePrice(dialog.applyAll, dialog.type, dialog.amount, modelIndex, approveChargeDiscEmpId, EpbPosGloabl.epbPoslogic.posDiscId);
            	}
                setScreen();
            }
            // Same guard as in keyF1: modelIndex is only reused for scrolling when the line count
            // did not change during the price change.
            if (oriSize == EpbPosGloabl.epbPoslogic.epbPosLineList.size()) {
                EpbCommonSysUtility.tableScrollToSelectedField(posLineTable, modelIndex, 0);
            }
        } 
	}
	
	private void keyF3() {
        if (!EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A") && !EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G") && !EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E")) {   
            return;
        }
        String touchScreenSetting = EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingTouchscreen;
        String numKeyContSetting = EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingNumKeyCont;
        if (posLineTable.getSelectedRowCount() == 1) {
            int oriSize = EpbPosGloabl.epbPoslogic.epbPosLineList.size();
            int viewIndex = posLineTable.getSelectedRow();
            if(viewIndex < 0) return; 
            int modelIndex = posLineTable.convertRowIndexToModel(viewIndex);
            if (modelIndex < 0 || modelIndex >= epbPosLineBeanList.size()) {
                return;
            }
            if (!checkModifyPosline("C", modelIndex)) {
                return;
            }
            
            String approveChargeDiscEmpId = "";
            if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChgPriceCont != null && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChgPriceCont.equals("Y")){
               // Unlike F2, only lineType "C" skips approval for discounts; "X" lines still need
               // it.
               if (!(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("C"))){
                   PosBusinessControlChgPriceOrDiscDialog dialog = new PosBusinessControlChgPriceOrDiscDialog();
                   dialog.setVisible(true);
                   if(!dialog.success) return;
                   approveChargeDiscEmpId = dialog.getEmpId();
               }
            }
            EpbPosGloabl.epbPoslogic.posDiscId = "";
            EpbPosGloabl.epbPoslogic.posDiscName = "";        
            if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChgDiscId != null && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChgDiscId.equals("Y")
                    || (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingModifyCamItem.equals("Y") && EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.mcId != null && !EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.mcId.equals("")
                    && !EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("C"))){                
                // Opened with "D" where F2 uses "A"; an F2-style cancel here also aborts the
                // discount change.
                PosDiscMasDialog dialog = new PosDiscMasDialog("D");
                dialog.setVisible(true);
                if(!dialog.success) return;
                EpbPosGloabl.epbPoslogic.posDiscId = dialog.discId;
                EpbPosGloabl.epbPoslogic.posDiscName = dialog.discName;
            }
            
            PosChangeDiscDialog dialog = new PosChangeDiscDialog();
            dialog.defDiscId = EpbPosGloabl.epbPoslogic.posDiscId;
            // Pre-selects the amount option from disAmtFlg before defDiscType runs, so the default
            // discount type can override it.
            dialog.amountRadioButton.setSelected(disAmtFlg);
            dialog.defDiscType();
            // With the price-change control on, "C" lines only allow a plain single-line discount:
            // apply-all and amount-based options are disabled.
            if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChgPriceCont != null && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChgPriceCont.equals("Y")){
               if (EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("C")){
                   dialog.applyAllCheckBox.setSelected(false);
                   dialog.applyAllCheckBox.setEnabled(false);
                   dialog.amountDistributionRadioButton.setEnabled(false);
                   dialog.amountRadioButton.setEnabled(false);
                   dialog.totalDiscRadioButton.setEnabled(false);
               }
            }
            
            if ("N".equals(touchScreenSetting)) {
                Dimension dim = this.getToolkit().getScreenSize();
                int h = 220;
                // The numeric keypad adds 52 pixels, giving a 454x272 dialog instead of 454x220.
                h = h + ("Y".equals(numKeyContSetting) ? 52 : 0);
                int w = 454;
                dialog.setPreferredSize(new Dimension(w, h));
                dialog.setLocation((dim.width - w) / 2, (dim.height - h) / 2);
                dialog.pack();
            }
            dialog.setVisible(true);
            if(dialog.success) {
	            	 EpbPosGloabl.epbPoslogic.changeDisc(dialog.applyAll, dialog.type, dialog.discNum, dialog.discChr, modelIndex, approveChargeDiscEmpId, EpbPosGloabl.epbPoslogic.posDiscId);
	                 setScreen();
            }
            // Same guard as in keyF1: scroll back to modelIndex only if the discount change left
            // the line count unchanged.
            if (oriSize == EpbPosGloabl.epbPoslogic.epbPosLineList.size()) {
                EpbCommonSysUtility.tableScrollToSelectedField(posLineTable, modelIndex, 0);
            }
        } 
	}

    private void keyF4() {
        if (EpbPosGloabl.epbPoslogic.epbPosLineList.size() <= 0) {
            return;
        }
        if (!EpbPosLogicEx.checkDocDate()) {
            return;
        }
        if (!EpbPosLogicEx.checkMustInput()) {
            return;
        } 
        
        //专柜控制
        if (!EpbPosLogicEx.checkShopPosControl()) {
            return;
        }  
        

        if (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A") || EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G")) {
            if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingVipupgrade.equals("Y")) {//检查POS_VIP是否要升级卡
                // The points the VIP would hold after this sale are the current cumulative points
                // plus the document's total points. This sum decides whether a card upgrade is
                // offered.
                BigDecimal newPoints = EpbPosGloabl.epbPoslogic.epbPosVip.cumPts.add(EpbPosGloabl.epbPoslogic.epbPosMas.totalPts);
                if (EpbPosLogicEx.checkPosVipChangeNewCardNo(EpbPosGloabl.epbPoslogic.epbPosSetting.orgId, newPoints)) {
                    PosChangeNewCardDialog dialog = new PosChangeNewCardDialog();
                    dialog.setVisible(true);
                    if (dialog.success) {
                        EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_54", "Card no update successful", null);
                        EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                    }
                }
            }
        }
        //处方检查
        if (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A") || EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G")) {//卖货的单据
            if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingAskPres != null && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingAskPres)) {//需要检查处方信息
                String vipId = EpbPosGloabl.epbPoslogic.epbPosMas.vipID;
                if (vipId != null && !"".equals(vipId)) {
                    if (!EpbPosLogicEx.isExistsPosPrescription(vipId, new Date())) {
                        EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), getAppCode(), this.getClass().getSimpleName(), "MSG_ID_46", "No prescription, do you want to continue?", null);
                        int decision = EpbSimpleMessenger.showSimpleConfirmation(this, epMsg.getMsg(), epMsg.getMsgTitle(), JOptionPane.YES_NO_OPTION);
                        if (decision != JOptionPane.YES_OPTION) {
                            return;
                        }
                    }
                }
            }
        }

        if (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E")) {

            if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRetCont != null && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRetCont) && !EpbPosLogicEx.checkReturnControl()) {//检查退货控制
                return;
            }
            // On a return, the stop applies only when the returned points (the absolute value of
            // totalPts) are more than the VIP's cumulative points and the payment method passes
            // isPstPmId. For example, 50 cumulative points against a return of -80 points is
            // stopped.
            if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRtnpts != null && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRtnpts)
                    && EpbPosGloabl.epbPoslogic.epbPosVip.cumPts.compareTo(EpbPosGloabl.epbPoslogic.epbPosMas.totalPts.abs()) < 0
                    && EpbPosLogicEx.isPstPmId(EpbPosGloabl.epbPoslogic.epbPosMas.pmId)) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_45", "Stop return, you have not enough points!", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                return;
            }
            int listSize = EpbPosGloabl.epbPoslogic.epbPosLineList.size();
            for (int i = 0; i < listSize; i++) {
                // getPosLine loads line i into epbPosLine, which the checks below read.
                EpbPosGloabl.epbPoslogic.getPosLine(i);//获取单据当前行
                if ("C".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType)) {
                    if (EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.ref4 != null && EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.ref4.trim().length() != 0) {
                        BigDecimal balAmt = EpbPosLogicEx.getPpcardBalanceAmt(
                                EpbPosGloabl.epbPoslogic.epbPosSetting.orgId,
                                EpbPosGloabl.epbPoslogic.epbPosSetting.locId,
                                EpbPosGloabl.epbPoslogic.epbPosSetting.shopId,
                                EpbPosGloabl.epbPoslogic.epbPosSetting.userId,
                                EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.ref4);
                        // A return of a prepaid card line ("C") that has a card number in ref4 is
                        // stopped when the card balance is less than the absolute value of the
                        // line's net price.
                        if (balAmt.compareTo(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.netPrice.abs()) < 0) {
                            EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_61", "Stop return prepay card due to over payment, please check prepay card balance!", null);
                            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                            return;
                        }
                    }
                }
            }

        }
        //检查品牌ID
        if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingBrandCont != null
                && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingBrandCont)
                && (empId2TextField.getText() == null || "".equals(empId2TextField.getText()))) {
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), getAppCode(), this.getClass().getSimpleName(), "MSG_ID_43", "Please specify brandId!", null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
            isShowQtyInput = false;
            switchShowInputPanel();
            empId2TextField.requestFocus();
            return;
        }

        // All remaining steps, including payment, run only when a taxId is set. Otherwise only the
        // error is logged and shown.
        if (EpbPosGloabl.epbPoslogic.epbPosSetting.taxId != null
                && !EpbPosGloabl.epbPoslogic.epbPosSetting.taxId.trim().equals("")) {
            if ((EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A") || EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G")) && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingCalcampay) && "A".equals(EpbPosGloabl.epbPoslogic.epbPosMas.calCamStatus)) {
                // Campaign lines without the head discount are calculated first, then the
                // head-discount ones. The service charge is added after both so that it is based
                // on the discounted lines, and the totals are recomputed last.
                EpbPosGloabl.epbPoslogic.calCampaignExceptHeadDisc();//计算不包含单头折扣的满减行
                EpbPosGloabl.epbPoslogic.calCampaignForHeadDiscOrNo();//单头折扣和非满减
                EpbPosLogicEx.createServiceChargeItem();//服务费是最后加进去的
                EpbPosGloabl.epbPoslogic.calDocumentMasTotal();
                // After the campaign is recalculated, a calCamStatus of "C" ends this F4 press
                // once the screen is refreshed. The cashier sees the recalculated document and has
                // to press F4 again to pay.
                if ("C".equals(EpbPosGloabl.epbPoslogic.epbPosMas.calCamStatus)) {
                    setScreen();
                    return;
                }
            }
            // The salesman prompt is skipped when table selection is on. When it runs, cancelling
            // it ends the F4 press, and the chosen salesmen are written back to the document.
            if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPromptmgrFlg != null
                    && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPromptmgrFlg.equals("Y") && !"Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChooseTable)
                    && (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A") || EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G") || EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E"))
                    ) {
                PosSalesmanDialog dialog = new PosSalesmanDialog();
                //如果窗口进来时已经有empId1了则不需要设置缺省的empId1
                if (EpbPosGloabl.epbPoslogic.epbPosMas.empId1 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosMas.empId1)) {
                    dialog.empId1TextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.empId1);
                    dialog.empName1TextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.empName1);
                } else {
                    //设置缺省的sales为当前用户对应的员工，该员工必须属于该销售点的专柜员工
                    String userId = EpbPosGloabl.epbPoslogic.epbPosSetting.userId;
                    if (userId != null && !"".equals(userId)) {
                        // The default salesman is the employee linked to the current user. It is
                        // used only if POS_SHOP_EMP lists that employee for this shop, either
                        // directly or through an employee group it belongs to.
                        EpEmp epEmp = EpbApplicationUtility.getSingleEntityBeanResult(EpEmp.class, "SELECT * FROM EP_EMP WHERE USER_ID = ?", Arrays.asList(new Object[]{userId}));
                        if (epEmp != null) {
                            PosShopEmp posShopEmp = EpbApplicationUtility.getSingleEntityBeanResult(
                                    PosShopEmp.class,
                                    "SELECT * FROM POS_SHOP_EMP WHERE SHOP_ID = ? AND (EMP_ID = ? OR EXISTS (SELECT 1 FROM EP_EMP_GROUP_DTL WHERE EMP_GROUP_ID = POS_SHOP_EMP.EMP_ID AND EMP_ID = ?))",
                                    Arrays.asList(new Object[]{EpbPosGloabl.epbPoslogic.epbPosSetting.shopId, epEmp.getEmpId(), epEmp.getEmpId()}));
                            if (posShopEmp != null) {
                                dialog.empId1TextField.setText(epEmp.getEmpId());
                                dialog.empName1TextField.setText(epEmp.getName());
                            }
                        }
                    }
                }
                dialog.empId2TextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.empId2);
                dialog.empName2TextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.empName2);
                dialog.setVisible(true);
                if (!dialog.success) {
                    return;
                }
                EpbPosGloabl.epbPoslogic.epbPosMas.empId1 = dialog.empId1;
                EpbPosGloabl.epbPoslogic.epbPosMas.empName1 = dialog.empName1;
                EpbPosGloabl.epbPoslogic.epbPosMas.empId2 = dialog.empId2;
                EpbPosGloabl.epbPoslogic.epbPosMas.empName2 = dialog.empName2;
                setScreen();
            }
            // Cancelling the return or deposit-return reason dialog ends the F4 press. Otherwise
            // the chosen returnId is stored on the document.
            if (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E") && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPosReturn.equals("Y")) {
                PosReturnMasDialog posReturnMasDialog = new PosReturnMasDialog();
                posReturnMasDialog.returnIdTextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.returnId);
                posReturnMasDialog.setVisible(true);
                if (!posReturnMasDialog.success) {
                    return;
                }
                EpbPosGloabl.epbPoslogic.epbPosMas.returnId = posReturnMasDialog.returnId;
            }
            if (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("J") && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPosDepositRet.equals("Y")) {
                PosDepositRetReasonDialog posDepositRetMasDialog = new PosDepositRetReasonDialog();
                posDepositRetMasDialog.returnIdTextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.returnId);
                posDepositRetMasDialog.setVisible(true);
                if (!posDepositRetMasDialog.success) {
                    return;
                }
                EpbPosGloabl.epbPoslogic.epbPosMas.returnId = posDepositRetMasDialog.returnId;
            }

            // A sale ("A" or "G") cannot be paid with a negative grand total.
            if ((EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A") || EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G")) && EpbPosGloabl.epbPoslogic.epbPosMas.grandTotal.signum() == -1) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_12", "The receipt amount can't be minus!", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                return;
            }
            // Points redemption appears as a negative totalConsumePts. It needs a VIP on the
            // document, and the VIP must have enough cumulative points. For example, consuming
            // -120 points with 100 cumulative points gives -20 and is stopped.
            if ((EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A") || EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G")) && EpbPosGloabl.epbPoslogic.epbPosMas.totalConsumePts.compareTo(BigDecimal.ZERO) == -1 && (EpbPosGloabl.epbPoslogic.epbPosMas.vipID == null ? "" : EpbPosGloabl.epbPoslogic.epbPosMas.vipID).equals("")) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_15", "Please choose vip first!", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                return;
            }
            if ((EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A") || EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G"))
                    && EpbPosGloabl.epbPoslogic.epbPosMas.totalConsumePts.signum() == -1 && EpbPosGloabl.epbPoslogic.epbPosMas.totalConsumePts.add(EpbPosGloabl.epbPoslogic.epbPosVip.cumPts).compareTo(BigDecimal.ZERO) == -1) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_16", "Points is not enough!", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                return;
            }
            // For returns and deposit returns that already have payment lines, the payments are
            // recalculated before the pay dialog opens.
            if ((EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E") || EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("J")) && EpbPosGloabl.epbPoslogic.epbPosPayList.size() > 0) {
                EpbPosGloabl.epbPoslogic.calDocumentPay();
            }
            //删除服务费单行
            boolean isRemoveServiceCharge = EpbPosLogicEx.askAndRemoveChargeService();
            if (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G")) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_57", "Input Deposit", null);
                // Totals are computed before the deposit dialog opens so that the dialog sees the
                // current amount. They are computed again after the deposit is stored. Cancelling
                // the dialog marks inputDeposit "N" and ends the F4 press.
                EpbPosGloabl.epbPoslogic.calDocumentMasTotal();
                PosInputDeposit posInputDepositDialog = new PosInputDeposit();
                posInputDepositDialog.setTitle(epMsg.getMsg());
                posInputDepositDialog.setVisible(true);
                if (posInputDepositDialog.success) {
                    EpbPosGloabl.epbPoslogic.epbPosMas.totalDeposit = posInputDepositDialog.amount;
                    EpbPosGloabl.epbPoslogic.epbPosMas.inputDeposit = "Y";
                    EpbPosGloabl.epbPoslogic.calDocumentMasTotal();
                } else {
                    EpbPosGloabl.epbPoslogic.epbPosMas.inputDeposit = "N";
                    return;
                }
            }
            try {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_59", "Pay", null);
                Dimension dim = this.getToolkit().getScreenSize();
                PosPayDialog posPayDialog = new PosPayDialog();
                posPayDialog.setTitle(epMsg.getMsg());
                // The pay dialog is capped at 800x580 and shrinks to the screen on smaller
                // displays, e.g. a 1024x768 screen gives 800x580 and a 640x480 screen gives
                // 640x480.
                posPayDialog.setPreferredSize(new Dimension(dim.width >= 800 ? 800 : dim.width, dim.height >= 580 ? 580 : dim.height));
                posPayDialog.setSize(posPayDialog.getPreferredSize());
                posPayDialog.pack();
                posPayDialog.setLocationRelativeTo(null);
                posPayDialog.setVisible(true);
                if (posPayDialog.success) {
                    // Only a successful payment prints the invoice.
                    printInvoiceReport();
                } else {
                    // If the payment is cancelled, the entered payments are dropped, except on a
                    // return ("E") whose setting appSettingRetPayChangeMoney is not "Y". There the
                    // pay list is kept, so the return payments computed by calDocumentPay survive
                    // a cancel.
                    if (!EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E") || EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRetPayChangeMoney.equals("Y")) {
                        EpbPosGloabl.epbPoslogic.epbPosPayList.clear();
                    }
                    EpbPosGloabl.epbPoslogic.epbPosMas.inputDeposit = "N";

                    if (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A") || EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E") || EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G")) {
                        // The service charge line is added back only if askAndRemoveChargeService
                        // removed it before the payment step. It is added before
                        // calDocumentMasTotal so that the totals include it again.
                        if (isRemoveServiceCharge) {
                            EpbPosLogicEx.createServiceChargeItem();//服务费是最后加进去的
                        }
                        EpbPosGloabl.epbPoslogic.calDocumentMasTotal();
                    } else {
                        // Document types other than A, E and G, such as "J", are retotalled with
                        // the deposit-related calculation instead of the full document total.
                        EpbPosGloabl.epbPoslogic.calDepositRelatedMasTotal();
                    }

                }
                setScreen();
            } catch (Throwable ex) {
                Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
                EpbExceptionMessenger.showExceptionMessage(ex);
            }
        } else {
            Exception ex = new Exception("taxId is empty! Please set it before running POS business!");
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbSimpleMessenger.showSimpleMessage("taxId is empty! Please set it before running POS business!");
        }
    }

    private boolean refNoFocusFlg = false;

    private void keyF5() {
        if (posLineTable.getSelectedRowCount() == 1) {
            PosDeleteLine deleteLineDialog = new PosDeleteLine();
            deleteLineDialog.setVisible(true);
            if (deleteLineDialog.success) {
                // With invCtlFlg and appSettingEinvTW both "Y", a single line may not be deleted
                // from an "E" or "J" sale; removing all lines (applyAll) is still allowed.
                if (!deleteLineDialog.applyAll && EpbPosGloabl.epbPoslogic.epbPosSetting.invCtlFlg.equals("Y")
                    && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingEinvTW)
                    && ("E".equals(EpbPosGloabl.epbPoslogic.epbPosMas.transType)
                        || "J".equals(EpbPosGloabl.epbPoslogic.epbPosMas.transType))) {
                    EpMsg msg = EpbCommonQueryUtility.getMessage(
                        applicationHomeVariable.getHomeCharset(), 
                        applicationHomeVariable.getHomeAppCode(), 
                        POSN.class.getSimpleName(), 
                        "MSG_ID_56", 
                        "It is not allowed to delete return items.", 
                        null);
                    EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());
                    return;
                }
                int selectedRow = posLineTable.getSelectedRow();
                // checking: selectedRow
                if (selectedRow < 0) {
                    return;
                }
                // The table may be sorted, so the view row is mapped to the model row before it
                // indexes epbPosLineBeanList and deleteLine.
                selectedRow = posLineTable.convertRowIndexToModel(selectedRow);
                // checking: selectedRow
                if (selectedRow < 0 || selectedRow >= epbPosLineBeanList.size()) {
                    return;
                }
                String docId = EpbPosGloabl.epbPoslogic.epbPosMas.docId;
                EpbPosGloabl.epbPoslogic.deleteLine(deleteLineDialog.applyAll, selectedRow);
                setScreen();
            }
        }
    }

    private void keyF6() {
        // An open PLU can be keyed only for transType "A" or "G", or "E" when it either has no
        // traced record with appSettingRetCont "Y", or appSettingRetCont is not "Y".
        if (!(EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A")
            || EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G")
            || (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E")
                && EpbPosGloabl.epbPoslogic.epbPosMas.traceRecKey.equals("")
                && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRetCont.equals("Y")
                )
            || (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E")
                && !EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRetCont.equals("Y")))) {
            // call message
            EpMsg msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_8", "You can not input plu!", null);
            EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());
            return;
        }
        PosOpenPluDialog openPluDialog = new PosOpenPluDialog();
        openPluDialog.pluIdTextField.setText(EpbPosGloabl.epbPoslogic.epbPosSetting.openPluCode);
        openPluDialog.pluNameTextField.setText(EpbPosGloabl.epbPoslogic.epbPosSetting.openPluName);
        openPluDialog.setVisible(true);
        if (openPluDialog.success) {
            // The shared PLU buffer is reset before filling it, so no values remain from the last
            // scanned item.
            EpbPosGloabl.epbPoslogic.epbPosPlu.epbPosPluInit();
            EpbPosGloabl.epbPoslogic.epbPosPlu.pluId = openPluDialog.pluId;
            EpbPosGloabl.epbPoslogic.epbPosPlu.name = openPluDialog.pluName;
            // An open PLU has no stock record, so its own id is used as stkId; net price starts
            // equal to list price with no discount.
            EpbPosGloabl.epbPoslogic.epbPosPlu.stkId = openPluDialog.pluId;
            EpbPosGloabl.epbPoslogic.epbPosPlu.listPrice = openPluDialog.listPrice;
            EpbPosGloabl.epbPoslogic.epbPosPlu.netPrice = openPluDialog.listPrice;
            EpbPosGloabl.epbPoslogic.epbPosPlu.stkQty = openPluDialog.qty;
            EpbPosGloabl.epbPoslogic.epbPosPlu.lineType = "N";
            EpbPosGloabl.epbPoslogic.epbPosPlu.vipPointCoef = BigDecimal.ONE;
            EpbPosGloabl.epbPoslogic.addPlu();
            setScreen();
        }
    }

    private void keyF7() {
        try {
            // While adjustStatus is "Y", both holding and recalling are blocked.
            if (EpbPosGloabl.epbPoslogic.epbPosSetting.adjustStatus.equals("Y")) {
                // call message
                EpMsg msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_4", "You can not hold!", null);
                EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());
                return;
            }

            if (EpbPosGloabl.epbPoslogic.epbPosLineList.size() > 0) {
                // A sale with lines can be held only for transType "A" or "G", or "E" when
                // appSettingRetCont is "N"; anything else shows MSG_ID_4.
                if (!(EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A")
                    || EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G")
                    || (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E")
                        && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRetCont.equals("N")
                        ))) {
                    // call message
                    EpMsg msg = EpbCommonQueryUtility.getMessage(
                        applicationHomeVariable.getHomeCharset(), 
                        applicationHomeVariable.getHomeAppCode(), 
                        POSN.class.getSimpleName(), 
                        "MSG_ID_4", 
                        "You can not hold!", 
                        null);
                    EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());
                    return;
                }
                EpMsg msg = EpbCommonQueryUtility.getMessage(
                    applicationHomeVariable.getHomeCharset(), 
                    applicationHomeVariable.getHomeAppCode(), 
                    POSN.class.getSimpleName(), 
                    "MSG_ID_5", 
                    "Do you want to hold?", 
                    null);
                int confirm = JOptionPane.showConfirmDialog(this, msg.getMsg(), "", JOptionPane.YES_NO_OPTION);
                switch (confirm) {
                    case JOptionPane.YES_OPTION:
                        break;
                    default:
                        return;
                }
                if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChooseTable)) {
                    // The salesman prompt only runs in table mode with appSettingPromptmgrFlg "Y",
                    // and only for transType "A", "G" or "E".
                    if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPromptmgrFlg != null && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPromptmgrFlg.equals("Y")
                        && (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A")
                            || EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G")
                            || (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E") 
                                ))) {
                        PosSalesmanDialog posSalesmanDialog = new PosSalesmanDialog();
                        // Salesman 1 comes from the sale first; if it is empty, the logged-in
                        // user's employee is offered, but only if POS_SHOP_EMP links that employee
                        // to this shop, either directly or through an employee group.
                        if (EpbPosGloabl.epbPoslogic.epbPosMas.empId1 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosMas.empId1)) {
                            posSalesmanDialog.empId1TextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.empId1);
                            posSalesmanDialog.empName1TextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.empName1);
                        } else {
                            String userId = EpbPosGloabl.epbPoslogic.epbPosSetting.userId;
                            if (userId != null && !"".equals(userId)) {
                                EpEmp epEmp = EpbApplicationUtility.getSingleEntityBeanResult(EpEmp.class, "SELECT * FROM EP_EMP WHERE USER_ID = ?", Arrays.asList(userId));
                                if (epEmp != null) {
                                    PosShopEmp posShopEmp = EpbApplicationUtility.getSingleEntityBeanResult(PosShopEmp.class, "SELECT * FROM POS_SHOP_EMP WHERE SHOP_ID = ? AND (EMP_ID = ? OR EXISTS (SELECT 1 FROM EP_EMP_GROUP_DTL WHERE EMP_GROUP_ID = POS_SHOP_EMP.EMP_ID AND EMP_ID = ?))", Arrays.asList(EpbPosGloabl.epbPoslogic.epbPosSetting.shopId, epEmp.getEmpId(), epEmp.getEmpId()));
                                    if (posShopEmp != null) {
                                        posSalesmanDialog.empId1TextField.setText(epEmp.getEmpId());
                                        posSalesmanDialog.empName1TextField.setText(epEmp.getName());
                                    }
                                }
                            }
                        }
                        posSalesmanDialog.empId2TextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.empId2);
                        posSalesmanDialog.empName2TextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.empName2);
                        posSalesmanDialog.setVisible(true);
                        // Cancelling the salesman dialog ends the hold with nothing written back.
                        if (posSalesmanDialog.success) {
                        } else {
                            return;
                        }
                        EpbPosGloabl.epbPoslogic.epbPosMas.empId1 = posSalesmanDialog.empId1;
                        EpbPosGloabl.epbPoslogic.epbPosMas.empName1 = posSalesmanDialog.empName1;
                        EpbPosGloabl.epbPoslogic.epbPosMas.empId2 = posSalesmanDialog.empId2;
                        EpbPosGloabl.epbPoslogic.epbPosMas.empName2 = posSalesmanDialog.empName2;
                        setScreen();
                    }
                    String docId = null;
                    // A sale that already has a table keeps its docId, so addHoldDocument(docId)
                    // writes to that document; otherwise docId stays null and a table must be
                    // picked.
                    if (EpbPosGloabl.epbPoslogic.epbPosMas.tableId!=null
                        && EpbPosGloabl.epbPoslogic.epbPosMas.tableId.trim().length() > 0) {
                        PosPickTableGuestDialog pickDeskGuestDialog = new PosPickTableGuestDialog();
                        pickDeskGuestDialog.setGuestsNo(EpbPosGloabl.epbPoslogic.epbPosMas.headCount == null ? null : EpbPosGloabl.epbPoslogic.epbPosMas.headCount + "");
                        pickDeskGuestDialog.setTitle(msg.getMsg());
                        pickDeskGuestDialog.setVisible(true);
                        // headCount is taken from the dialog whatever the user does there, since
                        // no success or cancel check follows.
                        EpbPosGloabl.epbPoslogic.epbPosMas.headCount = pickDeskGuestDialog.guestsNum;
                        docId = EpbPosGloabl.epbPoslogic.epbPosMas.docId;
                    } else {
                        PosPickTableDialog pickDeskDialog = new PosPickTableDialog(EpbPosGloabl.epbPoslogic.epbPosMas.tableId);
                        pickDeskDialog.setVisible(true);
                        if (pickDeskDialog.isCancelled()) {
                            return;
                        }
                        if (pickDeskDialog.selectedTableId == null || pickDeskDialog.selectedTableId.length() == 0) {
                            return;
                        }
                        msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_60", "Number Of Guests", null);
                        PosPickTableGuestDialog pickDeskGuestDialog = new PosPickTableGuestDialog();
                        pickDeskGuestDialog.setTitle(msg.getMsg());
                        pickDeskGuestDialog.setVisible(true);
                        EpbPosGloabl.epbPoslogic.epbPosMas.headCount = pickDeskGuestDialog.guestsNum;
                        EpbPosGloabl.epbPoslogic.epbPosMas.tableId = pickDeskDialog.selectedTableId;
                        // Picking a new table starts a new stay: checkIn is now and any checkOut
                        // is cleared.
                        EpbPosGloabl.epbPoslogic.epbPosMas.checkIn = new Date();
                        EpbPosGloabl.epbPoslogic.epbPosMas.checkOut = null;
                    }
                    // The hold runs last, after the salesman, table and guest choices are stored
                    // in epbPosMas, so they are kept with the held document.
                    if (!EpbPosGloabl.epbPoslogic.addHoldDocument(docId)) {
                        // call message
                        msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_11", "Add hodlden document failed !", null);
                        EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());
                        return;
                    }
                } // if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChooseTable))
                else if (!EpbPosGloabl.epbPoslogic.addHoldDocument()) {
                    // call message
                    msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_11", "Add hodlden document failed !", null);
                    EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());
                    return;
                }
            } // if (EpbPosGloabl.epbPoslogic.epbPosLineList.size() > 0)
            else {
                // With no lines on screen, F7 recalls a held document rather than holding the
                // current one.
                if (!EpbPosLogicEx.checkHoldenDocument()) {
                    return;
                }
                String holdDocId;
                if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChooseTable)) {
                    PosPickTable2Dialog pickDesk2Dialog = new PosPickTable2Dialog();
                    pickDesk2Dialog.setVisible(true);
                    if (pickDesk2Dialog.isCancelled()) {
                        return;
                    }
                    if (pickDesk2Dialog.linkZoneId == null || pickDesk2Dialog.linkZoneId.length() == 0
                        || pickDesk2Dialog.linkDocId == null || pickDesk2Dialog.linkDocId.length() == 0) {
                        return;
                    }
                    holdDocId = pickDesk2Dialog.linkDocId;
                    EpbPosLogicEx.getHoldenDocument(holdDocId);
                    EpbPosGloabl.epbPoslogic.epbPosMas.docId = holdDocId;
                } else {
                    PosHoldDialog dialog = new PosHoldDialog();
                    dialog.setVisible(true);
                    if (!dialog.success) {
                        return;
                    }
                    holdDocId = dialog.docId;
                    EpbPosLogicEx.getHoldenDocument(holdDocId);
                }
                // When appSettingCalcampay is "Y" only calCamStatus is set to "A" and the campaign
                // and service charge steps are skipped; the totals below are still recalculated
                // either way.
                if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingCalcampay)) {
                    EpbPosGloabl.epbPoslogic.epbPosMas.calCamStatus = "A";
                } else {
                    // Campaigns other than head discount run first, then the head discount pass,
                    // then the service charge item, and calDocumentMasTotal sums after all of
                    // them.
                    EpbPosGloabl.epbPoslogic.calCampaignExceptHeadDisc();
                    EpbPosGloabl.epbPoslogic.calCampaignForHeadDiscOrNo();
                    EpbPosLogicEx.createServiceChargeItem();
                }
                EpbPosGloabl.epbPoslogic.calDocumentMasTotal();
                if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChooseTable)) {
                    // In table mode the held rows stay in POSLINE_HOLD/POSMAS_HOLD and only
                    // holdDocId is kept, so the table stays linked to its document.
                    EpbPosGloabl.epbPoslogic.epbPosMas.holdDocId = holdDocId;
                } else {
                    // delete holdden document
                    EpbApplicationUtility.execute("DELETE FROM POSLINE_HOLD WHERE DOC_ID = ? ", Arrays.asList(holdDocId));
                    EpbApplicationUtility.execute("DELETE FROM POSMAS_HOLD WHERE DOC_ID = ? ", Arrays.asList(holdDocId));
                }
            } // if (EpbPosGloabl.epbPoslogic.epbPosLineList.size() > 0) else
            setScreen();
        } catch (Throwable th) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, th);
            EpbExceptionMessenger.showExceptionMessage(th);
            // call message
            EpMsg msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_6", "Hold failed!", null);
            EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());
        } finally {
            // Whatever the outcome, the PLU field text is selected again so the next scan or
            // keystroke replaces it.
            pluIdTextField.setSelectionStart(0);
            pluIdTextField.setSelectionEnd(pluIdTextField.getWidth() - 1);
        }
    }

    private void keyF8() {
        // In table mode F8 edits the remark of the one selected line; otherwise it edits the
        // header reference fields.
        if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChooseTable)) {
            if (posLineTable.getSelectedRowCount() != 1) {
                return;
            }
            int selectedRow = posLineTable.getSelectedRow();
            if (selectedRow < 0) {
                return;
            }
            selectedRow = posLineTable.convertRowIndexToModel(selectedRow);
            if (selectedRow < 0 || selectedRow >= epbPosLineBeanList.size()) {
                return;
            }
            // getPosLine loads the chosen line into epbPosLine, which the remark is read from and
            // written back to.
            EpbPosGloabl.epbPoslogic.getPosLine(selectedRow);
            PosRefNoDialog dialog = new PosRefNoDialog();
            dialog.remarkTextArea.setText(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.remark);
            dialog.setVisible(true);
            dialog.remarkTextArea.requestFocus();
            if (dialog.success) {
                EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.remark = dialog.remark;
            }
        } else {
            PosRefNoDialog dialog = new PosRefNoDialog();
            dialog.refNoTextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.refNo);
            dialog.taxRefNoTextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.taxRefNo);
            dialog.remarkTextArea.setText(EpbPosGloabl.epbPoslogic.epbPosMas.remark);
            dialog.pmIdTextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.pmId);
            dialog.timeslotIdTextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.timeslotId);
            // Delivery dates are shown and read back as "yyyy-MM-dd", for example "2024-03-05".
            SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String dlyDateString = (EpbPosGloabl.epbPoslogic.epbPosMas.dlyDate == null ? "" : (yyyyMMddSimpleDateFormat.format(EpbPosGloabl.epbPoslogic.epbPosMas.dlyDate)));
            dialog.dlyDateTextField.setText(dlyDateString);
            // refNoFocusFlg asks for the reference number field to get focus when the dialog
            // opens.
            if(refNoFocusFlg){
                dialog.refNoTextField.requestFocus();
            }
            dialog.setVisible(true);
            if (dialog.success) {
                EpbPosGloabl.epbPoslogic.epbPosMas.refNo = dialog.refNo;
                EpbPosGloabl.epbPoslogic.epbPosMas.taxRefNo = dialog.taxRefNo;
                EpbPosGloabl.epbPoslogic.epbPosMas.remark = dialog.remark;
                EpbPosGloabl.epbPoslogic.epbPosMas.pmId = dialog.pmId;
                EpbPosGloabl.epbPoslogic.epbPosMas.timeslotId = dialog.timeslotId;
                try {
                    // A blank date clears dlyDate; if the text cannot be parsed the exception is
                    // swallowed and the earlier dlyDate is kept, while the other fields are
                    // already saved.
                    EpbPosGloabl.epbPoslogic.epbPosMas.dlyDate = ((dialog.dlyDateStr == null || "".equals(dialog.dlyDateStr)) ? null : yyyyMMddSimpleDateFormat.parse(dialog.dlyDateStr));
                } catch (Throwable th) {
                }
                setScreen();
            }
        }
    }

    private void keyF9() {
        //Start for open cash drawer
        if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingOpenDrawer != null
                && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingOpenDrawer.equals("Y")) {
            String approveEmpId = null;
            PosBusinessControlEmpPwdDialog dialog = new PosBusinessControlEmpPwdDialog();
            dialog.setVisible(true);
            if (!dialog.success) {
                return;
            } else {
                approveEmpId = dialog.getEmpId();
            }
            // The audit entry is written before the drawer opens, under the approving employee.
            EpbPosLogicEx.recordAuditTrackForOperation("Open Drawer", approveEmpId);
        }

        // The COM-port drawer path needs all three: a print port starting with "COM" in any case,
        // cash COM parameters, and a Windows OS name; otherwise the generic drawer call is used.
        if (EpbPosGloabl.epbPoslogic.epbPosSetting.printPort.trim().toUpperCase().startsWith("COM") && EpbPosGloabl.epbPoslogic.epbPosSetting.getCashCOMPortParameters() != null && System.getProperty("os.name").toLowerCase().startsWith("windows")) {
            EpbPosGloabl.epbPoslogic.openDrawerWithCOMPortPrinter(false);
        } else {
            EpbPosGloabl.epbPoslogic.openDrawer(false);
        }
    }

    private void keyF10() {
        // Editing applies only when exactly one row is selected; zero or several rows do nothing.
        if (posLineTable.getSelectedRowCount() == 1) {
            int viewIndex = posLineTable.getSelectedRow();
            if (viewIndex < 0) {
                return;
            }
            // The table may be sorted or filtered, so the view row is mapped to the model row
            // before it indexes the line list; the bounds check guards a table and list that are
            // out of step.
            int modelIndex = posLineTable.convertRowIndexToModel(viewIndex);
            if (modelIndex < 0 || modelIndex >= epbPosLineBeanList.size()) {
                return;
            }
            // Loads the selected row into the shared current line; every branch below reads and
            // writes that line, not the table row.
            EpbPosGloabl.epbPoslogic.getPosLine(modelIndex);
            // Get PluId infomation
            if (!EpbPosGloabl.epbPoslogic.epbPosPlu.getPlu(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.pluId)) {
                return;
            }

            // A missing line type is read as "S", so only an explicit "C" line whose PLU has ref
            // flag 4 set reaches the prepaid card dialog; a null type never does.
            if (EpbPosGloabl.epbPoslogic.epbPosPlu.refFlg4.equals("Y") && "C".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType == null ? "S" : EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType)) {
                PosPpcardDialog dialog = new PosPpcardDialog();
                dialog.refFlg4 = EpbPosGloabl.epbPoslogic.epbPosPlu.refFlg4;
                dialog.oriRef4 = EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.ref4;
                dialog.lineType = EpbPosGloabl.epbPoslogic.epbPosPlu.lineType;
                dialog.batchNoTextField.setEnabled(true);
                dialog.batchNoTextField.setText(dialog.oriRef4);
                dialog.batchNoTextField.setSelectionStart(0);

                // For transaction type "E" the dialog starts without a top-up amount, since only
                // the card reference is entered there.
                if (!EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E")) {
                    dialog.topupAmt = EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.netPrice;
                }
                dialog.setVisible(true);

                if (dialog.success) {
                    if (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E")) {   // only need input ref4
                        // A balance of exactly -1 means no balance came back from the dialog, so
                        // the line is left untouched even though the dialog reported success.
                        if (dialog.ppCardBalAmt.compareTo(new BigDecimal("-1")) != 0) {
                            // ref4, list price, net price and discount are written together so the
                            // line never holds a new price under an old card reference or an old
                            // discount.
                            EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.ref4 = dialog.ref4;
                            EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.listPrice = dialog.ppCardBalAmt;
                            EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.netPrice = dialog.ppCardBalAmt;
                            // Reset discount rate to default
                            EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discChr = EpbCommonSysUtility.getDefDiscChr();
                            EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discNum = EpbCommonSysUtility.getDefDiscNum();
                        }
                    } else {
                        // Only a top-up amount above -1 is applied; -1 itself leaves ref4, prices
                        // and discount as they were.
                        if (dialog.topupAmt.compareTo(new BigDecimal("-1")) > 0) {
                            EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.ref4 = dialog.ref4;
                            EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.listPrice = dialog.topupAmt;
                            EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.netPrice = dialog.topupAmt;
                            // Reset discount rate to default
                            EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discChr = EpbCommonSysUtility.getDefDiscChr();
                            EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discNum = EpbCommonSysUtility.getDefDiscNum();
                        }
                    }
                }
            } else if ("N".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType)
                    && EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.raeFlg != null
                    && EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.raeFlg.equals("Y")) {

                PosRAEWarrantyDialog dialog = new PosRAEWarrantyDialog(applicationHomeVariable);
                dialog.partNumberTextField.setText(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.partNumber);
                dialog.serialNoTextField.setText(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.srnId);
                dialog.alternateDeviceIdTextField.setText(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.alternateDeviceId);
                dialog.setVisible(true);

                if (!dialog.isCancelled()) {
                    EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.srnId = dialog.getSerialNumber();
                    EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.alternateDeviceId = dialog.getAlternateDeviceId();
                    EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.purchaseMode = dialog.getPurchaseMode();
                    System.out.println("----purchaseMode:" + EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.purchaseMode);
                    EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.partNumber = dialog.getPartNumber();

                    setScreen();
                }

            } else {
                PosSerialNoDialog dialog = new PosSerialNoDialog();
                dialog.srnContFlg = EpbPosGloabl.epbPoslogic.epbPosPlu.srnContFlg;
                dialog.oriSrnId = EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.srnId;
                if (!EpbPosGloabl.epbPoslogic.epbPosPlu.srnContFlg.equals("Y")) {
                    dialog.serialNoTextField.setEnabled(false);
                }
                dialog.serialNoTextField.setText(dialog.oriSrnId);

                dialog.refFlg4 = EpbPosGloabl.epbPoslogic.epbPosPlu.refFlg4;
                dialog.oriRef4 = EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.ref4;
                dialog.lineType = EpbPosGloabl.epbPoslogic.epbPosPlu.lineType;
                if (!EpbPosGloabl.epbPoslogic.epbPosPlu.refFlg4.equals("Y")) {
                    dialog.batchNoTextField.setEnabled(false);
                }

                dialog.batchNoTextField.setText(dialog.oriRef4);
                dialog.empId1TextField.setText(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.empId1);
                dialog.empName1TextField.setText(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.empName1);
                dialog.empId2TextField.setText(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.empId2);
                dialog.empName2TextField.setText(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.empName2);
                dialog.batchNoTextField.setSelectionStart(0);
                dialog.setVisible(true);
                if (dialog.success) {
                    EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.srnId = dialog.srnId;
                    EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.ref4 = dialog.ref4;
                    EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.empId1 = dialog.empId1TextField.getText();
                    EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.empName1 = dialog.empName1TextField.getText();
                    EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.empId2 = dialog.empId2TextField.getText();
                    EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.empName2 = dialog.empName2TextField.getText();
                    setScreen();
                }
            }
        }
    }

    /**
     * Flips the quantity input panel between shown and hidden.
     */
    private void keyF11() {
        if (isShowQtyInput) {
            isShowQtyInput = false;
        } else {
            isShowQtyInput = true;
        }
        switchShowInputPanel();
    }

    private void keyF12() {
        // Reprint or invoice reset is refused while the current transaction still has lines.
        if (EpbPosGloabl.epbPoslogic.epbPosLineList.size() > 0) {
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_7", "Please finish current transcation!", null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
            setScreen();
            return;
        }
        // With invoice control on and the TW e-invoice setting off, the key opens the invoice
        // number reset dialog; in every other case it opens receipt reprint.
        if ((EpbPosGloabl.epbPoslogic.epbPosSetting.invCtlFlg.equals("Y")) && (!EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingEinvTW.equals("Y"))) {
            int dbType = EpbSharedObjects.getDbType();
            String sql = "";
            // Database type 0 uses DATE_TRUNC syntax, any other type uses TRUNC; both pick the
            // highest document id up to today for this POS number, skipping status 'A'.
            if (dbType == 0) {
                sql = "SELECT MAX(DOC_ID) FROM POSMAS WHERE DATE_TRUNC('DAY', CURRENT_DATE) >= DATE_TRUNC('DAY', DOC_DATE) AND POS_NO = ? AND STATUS_FLG != 'A'";
            } else {
                sql = "SELECT MAX(DOC_ID) FROM POSMAS WHERE TRUNC(CURRENT_DATE, 'DAY') >= TRUNC(DOC_DATE, 'DAY') AND POS_NO = ? AND STATUS_FLG != 'A'";
            }

            try {
                Vector v = EpbApplicationUtility.getSingleResult(sql, Arrays.asList((Object) EpbPosGloabl.epbPoslogic.epbPosSetting.posNo));
                if (v.size() == 1) {
                    // A null maximum, as when no document matches, is passed on as an empty
                    // string.
                    PosTaxInvResetDialog dialog = new PosTaxInvResetDialog(v.get(0) == null ? "" : v.get(0).toString());
                    dialog.setVisible(true);
                }
            } catch (Throwable ex) {
                Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
                EpbExceptionMessenger.showExceptionMessage(ex);
            } finally {
                // Runs even when the query fails, so the screen is always redrawn after this
                // branch.
                setScreen();
            }

        } else {
            PosReceiptReprintDialog dialog = new PosReceiptReprintDialog();
            dialog.setVisible(true);
        }
    }

    /**
     * Registers a new invoice after the user confirms.
     */
    private void keyHome() {
        EpMsg epMsg;
        if (EpbPosGloabl.epbPoslogic.epbPosLineList.size() > 0) {
            epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_7", "Please finish current transcation!", null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());

            setScreen();
            return;
        }

        epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_14", "Do you confirm to register new invoice?", null);
        int answer = JOptionPane.showConfirmDialog(this, epMsg.getMsg(), "", JOptionPane.YES_NO_OPTION);

        // Only the Yes button goes on; No or closing the dialog cancels.
        if (answer != JOptionPane.YES_OPTION) {
            return;
        }

        EpbPosLogicEx.registerInv();

        setScreen();
    }

    private void keyEnd() {
        if (EpbPosGloabl.epbPoslogic.epbPosLineList.size() > 0) {
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_7", "Please finish current transcation!", null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
            return;
        }

        // Day end is blocked while POS data is still uploading.
        if (!EpbPosLogicEx.checkPosDataUploadDone()) {
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_55", "Uploading pos data,please wait several minutes and try again.", null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
            return;
        }

        // Held documents block day end only when the pay-close-hold setting is "Y".
        if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPaycloseHold) && EpbPosLogicEx.checkHoldenDocument()) {
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_10", "Please clear all holden document first!", null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
            return;
        }

        //Start Epb Day End with Password
        if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingDayendKeyinPsw != null
                && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingDayendKeyinPsw.equals("Y")) {
            String approveEmpId = null;
            PosBusinessControlEmpPwdDialog dialog = new PosBusinessControlEmpPwdDialog();
            dialog.setVisible(true);
            if (!dialog.success) {
                return;
            } else {
                approveEmpId = dialog.getEmpId();
            }
            EpbPosLogicEx.recordAuditTrackForOperation("Day End", approveEmpId);

        }

        // With the unpost check on, day end goes on only when the web service answers with message
        // id "OK"; no answer and any other id both stop here.
        if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingUnpostCont != null
                && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingUnpostCont.equals("Y")) {
            // The shop id is read from the screen field, not from the POS settings.
            String shopId = shopIdTextField.getText();

            ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeCheckUnpostItem(applicationHomeVariable.getHomeCharset(), EpbSharedObjects.getSiteNum(), shopId);

            if (returnValueManager == null) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), this.getClass().getSimpleName(), "MSG_ID_44", "Error talking to web service", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                return;
            } else {
                if (!"OK".equals(returnValueManager.getMsgID())) {
                    EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                    return;
                }
            }
        }

        PosDayEndUserDialog dialog = new PosDayEndUserDialog();
        dialog.setVisible(true);

        if (dialog.success) {
            PosDayEndVerifyFloatDialog floatDialog = new PosDayEndVerifyFloatDialog();
            floatDialog.setVisible(true);

            // The window closes only after both the user dialog succeeds and the float check is
            // not cancelled.
            if (!floatDialog.isCancelled()) {
                dispose();
            }
        }
    }

    private void keyInsert() {
        try {
            if (EpbPosGloabl.epbPoslogic.epbPosLineList.size() > 0) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_7", "Please finish current transcation!", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());

                setScreen();
                return;
            }

            PosSettingDialog dialog = new PosSettingDialog();
            dialog.setVisible(true);
            if (dialog.success) {
                // Logic is reinitialised before the header defaults and home org and location are
                // taken from the new settings, so later steps see the changed settings.
                EpbPosGloabl.epbPoslogic.EpbPosLogicInit();
                EpbPosLogicEx.defValueToPosmas();
                applicationHomeVariable.setHomeOrgId(EpbPosGloabl.epbPoslogic.epbPosSetting.orgId);
                applicationHomeVariable.setHomeLocId(EpbPosGloabl.epbPoslogic.epbPosSetting.locId);
                // Privileges are reloaded only when the refresh setting is "Y".
                if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRefreshpri != null && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRefreshpri)) {
                    getPriviledgeSetting();
                }
                setupLovPara();
                setButton();
                // The title is rebuilt first and then extended, e.g. "(Shop:S1 Main,Pos No:01)
                // 2024-01-31"; the date uses the settings' adjust date, not today.
                EpbApplicationUtility.setApplicationTitle(this, applicationHomeVariable);
                title += "(Shop:" + EpbPosGloabl.epbPoslogic.epbPosSetting.shopId + " " + EpbPosGloabl.epbPoslogic.epbPosSetting.shopName + ",Pos No:" + EpbPosGloabl.epbPoslogic.epbPosSetting.posNo + ")";
                SimpleDateFormat yyyyMMddSimpleDateFormat = new java.text.SimpleDateFormat("yyyy-MM-dd");
                String dateString = yyyyMMddSimpleDateFormat.format(EpbPosGloabl.epbPoslogic.epbPosSetting.adjustDate);
                title += " " + dateString;
                setScreen();
            }
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }
    }

    private Posmas componentBindingSource;

    private void keyCtrlAndF11() {
        try {
            if (posLineTable.getRowCount() == 0) {
                return;
            }
            final int viewIndex = posLineTable.getSelectedRow();
            if (viewIndex < 0) {
                return;
            }
            // The table may be sorted or filtered, so the selected view row is converted to a
            // model row before indexing the line list; using the view index directly could open
            // the wrong line.
            final int modelIndex = posLineTable.convertRowIndexToModel(viewIndex);
            // A model row outside the line list, such as when the table and the list are briefly
            // out of step, ends the action quietly instead of throwing.
            if (modelIndex < 0 || modelIndex >= epbPosLineBeanList.size()) {
                return;
            }
            final Object registeredAppCode = applicationHomeVariable.getHomeAppCode();
            final Object registeredCharset = applicationHomeVariable.getHomeCharset();
            final Object registeredLocId = applicationHomeVariable.getHomeLocId();
            final Object registeredOrgId = applicationHomeVariable.getHomeOrgId();
            final Object registeredUserId = applicationHomeVariable.getHomeUserId();
            // A fresh home variable holds only the five values that are Strings, and any other
            // type becomes null. This gives the invoked application typed values and keeps this
            // frame's own instance unchanged.
            final ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            modifiedApplicationHomeVariable.setHomeAppCode(registeredAppCode instanceof String ? (String) registeredAppCode : null);
            modifiedApplicationHomeVariable.setHomeCharset(registeredCharset instanceof String ? (String) registeredCharset : null);
            modifiedApplicationHomeVariable.setHomeLocId(registeredLocId instanceof String ? (String) registeredLocId : null);
            modifiedApplicationHomeVariable.setHomeOrgId(registeredOrgId instanceof String ? (String) registeredOrgId : null);
            modifiedApplicationHomeVariable.setHomeUserId(registeredUserId instanceof String ? (String) registeredUserId : null);

            // getPosLine loads the chosen line into epbPosLine, so the oriRecKey read next belongs
            // to the selected row.
            EpbPosGloabl.epbPoslogic.getPosLine(modelIndex);

            final BigInteger oriRecKey = EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.oriRecKey;
            final BigDecimal bOriRecKey;
            // Only a positive key counts as already assigned. Null, zero or a negative key asks
            // the server for one new record key.
            if (oriRecKey != null && oriRecKey.compareTo(BigInteger.ZERO) > 0) {
                bOriRecKey = new BigDecimal(oriRecKey);
            } else {
                final List<String> recKeys = EpbCommonQueryUtility.getManyRecKey(modifiedApplicationHomeVariable, 1, false);
                if (recKeys == null || recKeys.isEmpty()) {
                    // If no key comes back, nothing is opened and the line keeps its old value.
                    return;
                } else {
                    bOriRecKey = new BigDecimal(recKeys.get(0));
                    // The new key is written back onto the line, so a later Ctrl+F11 on the same
                    // line reuses it instead of allocating another. For example, a returned "1005"
                    // becomes 1005 on the line.
                    EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.oriRecKey = bOriRecKey.toBigInteger();
                }
            }

            final Map<String, Object> columnToValueMapping = new HashMap();
            // MAIN_REC_KEY is always passed as -1 here; the specification screen is tied to the
            // line only through COLUMN_ORI_REC_KEY.
            columnToValueMapping.put("MAIN_REC_KEY", new BigDecimal("-1"));

            final Map parameterMap = new HashMap();
            parameterMap.put("COLUMN_TO_VALUE_MAPPING", columnToValueMapping);
            parameterMap.put("COLUMN_ORI_REC_KEY", bOriRecKey);
            parameterMap.put("SRC_CODE", registeredAppCode);
            new SimpleEpbApplicationInvoker().invokeApplication("STKSPECS", parameterMap, modifiedApplicationHomeVariable);
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }
    }

    class MyActionListener extends AbstractAction {

        MyActionListener(String name) {
            super(name);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Every key action waits until the focused id field passes its lov check. A failed
            // check opens the lov and drops the key press.
            if (!triggerLovVerify()) {
                return;
            }
            if (getValue(Action.NAME).equals("F1")) {
                keyF1();
            } else if (getValue(Action.NAME).equals("F2")) {
                keyF2();
            } else if (getValue(Action.NAME).equals("F3")) {
                keyF3();
            } else if (getValue(Action.NAME).equals("F4")) {
                keyF4();
            } else if (getValue(Action.NAME).equals("F5")) {
                keyF5();
            } else if (getValue(Action.NAME).equals("F6")) {
                keyF6();
            } else if (getValue(Action.NAME).equals("F7")) {
                keyF7();
            } else if (getValue(Action.NAME).equals("F8")) {
                keyF8();
            } else if (getValue(Action.NAME).equals("F9")) {
                keyF9();
            } else if (getValue(Action.NAME).equals("F10")) {
                keyF10();
            } else if (getValue(Action.NAME).equals("F11")) {
                keyF11();
            } else if (getValue(Action.NAME).equals("F12")) {
                keyF12();
            } else if (getValue(Action.NAME).equals("ESC")) {
            } else if (getValue(Action.NAME).equals("HOME")) {
                keyHome();
            } else if (getValue(Action.NAME).equals("END")) {
                keyEnd();
            } else if (getValue(Action.NAME).equals("INSERT")) {
                keyInsert();
            } else if (getValue(Action.NAME).equals("CTRL+F11")) {
                keyCtrlAndF11();
            } else if (getValue(Action.NAME).equals("ALT+S")) {
                doSales();
            } else if (getValue(Action.NAME).equals("ALT+R")) {
                doReturn();
            } else if (getValue(Action.NAME).equals("ALT+D")) {
                doDeposit();
            } else if (getValue(Action.NAME).equals("ALT+C")) {
                doCollection();
            } else if (getValue(Action.NAME).equals("ALT+F")) {
                doRefund();
            } else if (getValue(Action.NAME).equals("ALT+P")) {
                doCopy();
            }
        }
    }

    private void doPluIdPlusButtonActionPerformed() {
        // The line list may hold at most 200 rows. At 200 or more rows the quick pick is refused
        // with a message.
        int maxSize = 200;

        if (EpbPosGloabl.epbPoslogic.epbPosLineList.size() >= maxSize) {

            final EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_48", "Exceed number of rows limit.", null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
            return;
        } else {
            // Quick pick is allowed for sales (A) and deposit (G). For a return (E), it is allowed
            // when appSettingRetCont is not "Y", or when it is "Y" and traceRecKey is empty. Every
            // other type gets the "cannot input plu" message.
            if ((EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A")) || (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G")) || (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E") && EpbPosGloabl.epbPoslogic.epbPosMas.traceRecKey.equals("") && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRetCont.equals("Y")) || ((EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E") && !EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRetCont.equals("Y")))) {

                final EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_58", "Quick Pick", null);

                PosQuickPickDialog dialog = new PosQuickPickDialog();
                dialog.setTitle(epMsg.getMsg());
                dialog.setVisible(true);
            } else {
                final EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_8", "You can not input plu!", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                // The refusal returns before setScreen, so the screen is not refreshed.
                return;
            }
        }

        setScreen();
    }

    private void doTopQtyButtonActionPerformed() {
        PosTopSalesDialog dialog = new PosTopSalesDialog();
        dialog.setVisible(true);
    }

    /**
     * Verifies the VIP or employee id in the focused text field against the
     * result list of its lov; if it is invalid, raises the lov of the matching
     * button.
     *
     * @return true, pass the verification. </br> false, fail the verification
     */
    public boolean triggerLovVerify() {

        if (vipIdTextField.isFocusOwner() && !vipIdTextField.getText().equals("")) {
            // The VIP check uses the bound Posmas value rather than the raw field text. The
            // employee checks below use the text itself.
            if (!vipIdLovButton.getLov().validateFromResultList(componentBindingSource.getVipId())) {
                // Opening the lov lets the user pick a valid id. Returning false stops the
                // caller's key action.
                vipIdLovButton.actionPerformed(null);
                return false;
            }
        }

        if (empId1TextField.isFocusOwner() && !empId1TextField.getText().equals("")) {
            if (!empId1LovButton.getLov().validateFromResultList(empId1TextField.getText())) {
                empId1LovButton.actionPerformed(null);
                return false;
            }
        }

        if (empId2TextField.isFocusOwner() && !empId2TextField.getText().equals("")) {
            if (!empId2LovButton.getLov().validateFromResultList(empId2TextField.getText())) {
                empId2LovButton.actionPerformed(null);
                return false;
            }
        }

        return true;
    }

    private void doSales() {
        final int size = EpbPosGloabl.epbPoslogic.epbPosLineList.size();
        // With lines already entered, switching to sales is allowed only from a deposit (G). From
        // any other type the current transaction must be finished first.
        if (size > 0 && !EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G")) {
            final EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_7", "Please finish current transcation!", null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
            setScreen();
            return;
        }
        if (size > 0 && EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G")) {
            // Changing deposit to sales keeps the lines, but every line is marked cash and carry
            // 'Y'. The document is then refreshed so its amounts follow the new type.
            EpbPosGloabl.epbPoslogic.epbPosMas.transType = "A";
            int listSize = EpbPosGloabl.epbPoslogic.epbPosLineList.size();
            for (int i = 0; i < listSize; ++i) {
                EpbPosGloabl.epbPoslogic.getPosLine(i);
                EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.cashCarryFlg = new Character('Y');
            }
            EpbPosLogicEx.refreshPosDoc(false);
        } else {
            EpbPosGloabl.epbPoslogic.epbPosMas.transType = "A";
        }
        setScreen();
    }

    private void doReturn() {
        if (EpbPosGloabl.epbPoslogic.epbPosLineList.size() > 0) {
            final EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_7", "Please finish current transcation!", null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
            setScreen();
            return;
        }
        // When business control on return is on, the return starts only after that dialog reports
        // success.
        if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingReturnCont.equals("Y")) // If Business Control On Return is ON
        {
            PosBusinessControlOnReturnDialog dialog = new PosBusinessControlOnReturnDialog();
            dialog.setVisible(true);
            if (dialog.success == false) {
                setScreen();
                return;
            }
        }

        /**
         * for direct return
         */
        if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRetCont != null && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRetCont.equals("N") && !EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E")) {
            // For a direct return, only the type switches to E and no return dialog opens. This
            // branch also returns without calling setScreen.
            EpbPosGloabl.epbPoslogic.epbPosMas.transType = "E";
            return;
        }

        /**
         * for normal return
         */
        EpbPosGloabl.epbPoslogic.epbPosMas.transType = "E";
        PosReturnDialog dialog = new PosReturnDialog();
        dialog.setVisible(true);
        if (dialog.success) {
            EpbPosLogicEx.getReturnDocument(dialog.columnToValueMappingOfPosmas, dialog.posLineList, dialog.pospayList, dialog.needPayDetial);
            // The dialog's lists are cleared once getReturnDocument has used them.
            dialog.columnToValueMappingOfPosmas.clear();
            dialog.posLineList.clear();
            dialog.pospayList.clear();
            EpbPosGloabl.epbPoslogic.calDocumentMasTotal();
        }
        setScreen();
    }

    private void doDeposit() {
        final int size = EpbPosGloabl.epbPoslogic.epbPosLineList.size();
        // With lines already entered, deposit is reachable only from sales (A), which mirrors
        // doSales.
        if (size > 0 && !EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A")) {
            final EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_7", "Please finish current transcation!", null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
            setScreen();
            return;
        }
        if (size > 0 && EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A")) {
            // Changing sales to deposit keeps the lines but marks each one cash and carry 'N',
            // then refreshes the document.
            EpbPosGloabl.epbPoslogic.epbPosMas.transType = "G";
            int listSize = EpbPosGloabl.epbPoslogic.epbPosLineList.size();
            for (int i = 0; i < listSize; ++i) {
                EpbPosGloabl.epbPoslogic.getPosLine(i);
                EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.cashCarryFlg = new Character('N');
            }
            EpbPosLogicEx.refreshPosDoc(false);
        } else {
            EpbPosGloabl.epbPoslogic.epbPosMas.transType = "G";
        }
        setScreen();
    }

    private void doCollection() {
        if (EpbPosGloabl.epbPoslogic.epbPosLineList.size() > 0) {
            final EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_7", "Please finish current transcation!", null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
            setScreen();
            return;
        }
        // Collection (H) and refund (J) share PosDepositDialog and getDepositDocument. Only the
        // type set before the dialog opens tells them apart.
        EpbPosGloabl.epbPoslogic.epbPosMas.transType = "H";
        PosDepositDialog dialog = new PosDepositDialog();
        dialog.setVisible(true);
        if (dialog.success) {
            EpbPosLogicEx.getDepositDocument(dialog.columnToValueMappingOfPosdepositmas, dialog.posdepositlineList, dialog.pospayList);
            dialog.columnToValueMappingOfPosdepositmas.clear();
            dialog.posdepositlineList.clear();
            dialog.pospayList.clear();
            // Deposit documents are totalled with calDepositRelatedMasTotal rather than
            // calDocumentMasTotal.
            EpbPosGloabl.epbPoslogic.calDepositRelatedMasTotal();
        }
        setScreen();
    }

    private void doRefund() {
        if (EpbPosGloabl.epbPoslogic.epbPosLineList.size() > 0) {
            final EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_7", "Please finish current transcation!", null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
            setScreen();
            return;
        }
        EpbPosGloabl.epbPoslogic.epbPosMas.transType = "J";
        PosDepositDialog dialog = new PosDepositDialog();
        dialog.setVisible(true);
        if (dialog.success) {
            EpbPosLogicEx.getDepositDocument(dialog.columnToValueMappingOfPosdepositmas, dialog.posdepositlineList, dialog.pospayList);
            dialog.columnToValueMappingOfPosdepositmas.clear();
            dialog.posdepositlineList.clear();
            dialog.pospayList.clear();
            EpbPosGloabl.epbPoslogic.calDepositRelatedMasTotal();
        }
        setScreen();
    }

    private void doCopy() {
        // check if 1. sysPara if Using POS Copy is Y, 2. at least one of actions is allowed
        if (!EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPosCopy.equals("Y")) {
            return;
        }
        // Copy needs the master switch plus at least one source enabled: POS copy (A) or handheld
        // copy (B).
        if (!"Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPosCopyPos) && !"Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPosCopyHH)) {
            return;
        }

        String copyType = null;
        // The option dialog asks for a source only when both sources are enabled. With one source
        // enabled, that source is used without asking.
        if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPosCopyPos) && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPosCopyHH)) {
            final PosCopyOptionDialog optionDialog = new PosCopyOptionDialog();
            optionDialog.pack();
            optionDialog.setLocationRelativeTo(null);
            optionDialog.setVisible(true);
            if (optionDialog.isCancelled()) {
                return;
            }
            copyType = optionDialog.getCopyType();
        } else if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPosCopyPos)) {
            copyType = "A";
        } else if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPosCopyHH)) {
            copyType = "B";
        }

        // A POS copy replaces the whole document, so it requires an empty line list. A handheld
        // copy adds lines, so it has no such check.
        if ("A".equals(copyType)) {
            // copy from a POS document
            // check if transaction is finished
            if (EpbPosGloabl.epbPoslogic.epbPosLineList.size() > 0) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_7", "Please finish current transcation!", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                setScreen();
                return;
            }
            // call dialog
            final PosCopyDialog dialog = new PosCopyDialog();

            dialog.setVisible(true);
            if (dialog.success && dialog.docId != null) {
                EpbPosLogicEx.getDocument(dialog.docId, false);
                // When appSettingCalcampay is "Y", the status is only set to "A" here. Otherwise
                // campaigns run in order: lines first, then the head discount, and then the
                // service charge item is created. The totals are computed last in both cases.
                if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingCalcampay)) {
                    EpbPosGloabl.epbPoslogic.epbPosMas.calCamStatus = "A";
                } else {
                    EpbPosGloabl.epbPoslogic.calCampaignExceptHeadDisc();
                    EpbPosGloabl.epbPoslogic.calCampaignForHeadDiscOrNo();
                    EpbPosLogicEx.createServiceChargeItem();
                }
                EpbPosGloabl.epbPoslogic.calDocumentMasTotal();
            }
            setScreen();
        } else {
            // copy from a handheld document
            // check if not in E, H, J; otherwise cannot add lines
            if ("E".equals(EpbPosGloabl.epbPoslogic.epbPosMas.transType) || "H".equals(EpbPosGloabl.epbPoslogic.epbPosMas.transType) || "J".equals(EpbPosGloabl.epbPoslogic.epbPosMas.transType)) {
                return;
            }
            final PosCopyHHDialog dialog = new PosCopyHHDialog();

            dialog.setVisible(true);
            // Nothing changes when the dialog fails or returns no lines. In that case setScreen is
            // also skipped.
            if (dialog.success && !dialog.hhSaleDtlList.isEmpty()) {
                EpbPosLogicEx.getHandHeldDocument(dialog.custId, dialog.hhSaleDtlList);
                dialog.hhSaleDtlList.clear();
                if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingCalcampay)) {
                    EpbPosGloabl.epbPoslogic.epbPosMas.calCamStatus = "A";
                } else {
                    EpbPosGloabl.epbPoslogic.calCampaignExceptHeadDisc();
                    EpbPosGloabl.epbPoslogic.calCampaignForHeadDiscOrNo();
                    EpbPosLogicEx.createServiceChargeItem();
                }
                EpbPosGloabl.epbPoslogic.calDocumentMasTotal();
                setScreen();
            }
        }

    }
        private boolean serialNoFocusFlg = false;
        private String inputString = "";
        public JToggleButton backSpaceButton;
        
        public JToggleButton clrButton;
        public JToggleButton eightButton;
        public JToggleButton enterButton;
        
        public JToggleButton fiveButton;
        public JToggleButton fourButton;
        public JToggleButton minuButton;
        public JToggleButton nineButton;
        public JToggleButton oneButton;
        
        public JToggleButton pointButton;
        
        public JPanel qtyInputPanel;
        
        public JPanel salesInputPanel;
        
        public JToggleButton sevenButton;
        public JToggleButton sixButton;
        public JToggleButton threeButton;
        public JToggleButton twoButton;
        public JToggleButton zeroButton;
		
		/**
		 * 执行函数键
		 * 
		 * @param inputString
		 */
		public void doButtonWithMapString(String inputString) {
				// Mapped function keys run only after triggerLovVerify passes; a failed check
				// drops the whole sequence.
				if (!triggerLovVerify()) {
						return;
				}
				
				// Each "@...#" string maps to a function code; any code with no branch below does
				// nothing, and F24 skips the entry outright.
				for (String input : EpbPosGloabl.epbPoslogic.epbPosSetting.inputStringToFunctionKey.keySet()) {
						if (input.equals(inputString)) {
								String functionKey = EpbPosGloabl.epbPoslogic.epbPosSetting.inputStringToFunctionKey.get(input).toString();
								
								if (functionKey.equals("F01")) {
										keyF1();
								} else if (functionKey.equals("F02")) {
										keyF2();
								} else if (functionKey.equals("F03")) {
										// F03 and F05 reuse keyF2 and keyF3 with a flag set for
										// that one call, so the flag must be cleared right after
										// or the next plain call would inherit it.
										this.lineTotalFlg = true;
										keyF2();
										this.lineTotalFlg = false;
								} else if (functionKey.equals("F04")) {
										keyF3();
								} else if (functionKey.equals("F05")) {
										this.disAmtFlg = true;
										keyF3();
										this.disAmtFlg = false;
								} else if (functionKey.equals("F06")) {
										int viewIndex = posLineTable.getSelectedRow();
										if (viewIndex < 0) {
												return;
										}
										// The table may be sorted or filtered, so the view row is
										// converted to a model index before it is used against
										// epbPosLineBeanList; an out-of-range index aborts without
										// deleting.
										int modelIndex = posLineTable.convertRowIndexToModel(viewIndex);
										if (modelIndex < 0 || modelIndex >= epbPosLineBeanList.size()) {
												return;
										}
										// F06 and F07 differ only in the boolean passed to
										// deleteLine, and the screen is refreshed afterwards
										// either way.
										EpbPosGloabl.epbPoslogic.deleteLine(false, modelIndex);
										setScreen();
								} else if (functionKey.equals("F07")) {
										int viewIndex = posLineTable.getSelectedRow();
										if (viewIndex < 0) {
												return;
										}
										int modelIndex = posLineTable.convertRowIndexToModel(viewIndex);
										if (modelIndex < 0 || modelIndex >= epbPosLineBeanList.size()) {
												return;
										}
										EpbPosGloabl.epbPoslogic.deleteLine(true, modelIndex);
										setScreen();
								} else if (functionKey.equals("F08")) {
										keyF6();
								} else if (functionKey.equals("F09")) {
										keyF7();
								} else if (functionKey.equals("F10")) {
										keyF8();
								} else if (functionKey.equals("F11")) {
										this.refNoFocusFlg = true;
										keyF8();
										this.refNoFocusFlg = false;
								} else if (functionKey.equals("F12")) {
										keyF9();
								} else if (functionKey.equals("F13")) {
										this.serialNoFocusFlg = true;
										keyF10();
										this.serialNoFocusFlg = false;
								} else if (functionKey.equals("F14")) {
										keyF10();
								} else if (functionKey.equals("F15")) {
										keyF11();
								} else if (functionKey.equals("F16")) {
										// F16 runs keyF12 only when resetInvButtonPri allows it;
										// otherwise the function key is ignored.
										if (resetInvButtonPri == false) {
												return;
										}
										keyF12();
								} else if (functionKey.equals("F17")) {
										keyHome();
								} else if (functionKey.equals("F18")) {
										keyEnd();
								} else if (functionKey.equals("F19")) {
										keyInsert();
								} else if (functionKey.equals("F20")) {
										vipIdLovButton.doClick();
								} else if (functionKey.equals("F21")) {
										plumassaleLovButton.doClick();
								} else if (functionKey.equals("F22")) {
										empId1LovButton.doClick();
								} else if (functionKey.equals("F23")) {
										empId2LovButton.doClick();
								} else if (functionKey.equals("F24")) {
										continue;
								} else if (functionKey.equals("F25")) {
										keyF1();
								} else if (functionKey.equals("F26")) {
										keyF2();
								} else if (functionKey.equals("F27")) {
										keyF4();
								} else if (functionKey.equals("F38")) {
										quickPickButtonActionPerformed(null);
								}
						}
				}
				
		}
		
		/**
		 * 所有组件添加监听
		 */
		private void addKeyListenerForAllFocusableComponent() {
				// getFields returns only public fields, so this hooks every public component,
				// including buttons and text fields, to catch "@...#" sequences whatever has
				// focus. A field that cannot be read stops the loop, leaving the remaining
				// components without a listener.
				for (Field field : this.getClass().getFields()) {
						if (Modifier.isPublic(field.getModifiers())) {

								Object fieldInstance = null;
								try {
										fieldInstance = field.get(this);
								} catch (Exception ex) {
										Logger.getLogger(this.getClass().getName())
											.log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
										EpbExceptionMessenger.showExceptionMessage(ex);
										return;
								}

								if (fieldInstance instanceof Component) {
										((Component) fieldInstance).addKeyListener(new KeyListener() {

												public void keyTyped(KeyEvent e) {
														// A typed '@' only opens a sequence when the buffer
														// is empty; once open, every typed character is
														// buffered and consumed so it never reaches the
														// focused field.
														if ((e.getKeyChar() == '@' && inputString.equals(""))
																|| inputString.startsWith("@")) {
																inputString += e.getKeyChar();
																e.consume();
														}
														
														// A completed "@...#" sequence is cleared before
														// dispatch so keys typed while the function runs
														// start a fresh buffer; a sequence without '#' stays
														// buffered and keeps swallowing keys.
														if (inputString.endsWith("#")) {
																//以@开头、#结尾的输入按映射执行对应的函数键
																String inputString2 = inputString;
																inputString = "";
																doButtonWithMapString(inputString2);
														}
												}

												public void keyPressed(KeyEvent e) {
												
												}

												public void keyReleased(KeyEvent e) {
												
												}
										});
								}
						}
				}
		}
		
		/**
		 * 
		 * @param keyCode
		 * @param actionName
		 * @param button
		 * @param onKeyRelease 是否按下松开键后才触发事件
		 */
		private void setButtonDefaultLink(int keyCode, String actionName, JButton button,
			boolean onKeyRelease) {
				final String actionKey = "theAction";
				// onKeyRelease picks whether the binding fires on key press or key release.
				KeyStroke stroke = KeyStroke.getKeyStroke(keyCode, 0, onKeyRelease);
				Action action = new MyActionListener(actionName);
				
				// WHEN_IN_FOCUSED_WINDOW lets the key fire the button even when the button itself
				// lacks focus. The same Action also serves as the click listener, so a key and a
				// click run the same code.
				button.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(stroke, actionKey);
				
				button.getActionMap().put(actionKey, action);
				button.addActionListener(action);
				
		}
		
		/**
		 * 切换两种输入区mode
		 */
		private void switchShowInputPanel() {
				if (isShowQtyInput) {
						this.qtyInputPanel.setVisible(true);
						this.salesInputPanel.setVisible(false);
				} else {
						this.qtyInputPanel.setVisible(false);
						this.salesInputPanel.setVisible(true);
				}
		}
		
		/**
		 * 数字输入按键事件
		 * 
		 * @param evt
		 */
		private void numberButtonActionPerformed(ActionEvent evt) {
				try {
						// Keypad input always edits the PLU field, which takes focus and has its
						// caret moved to the end first.
						JTextField currentActiveTextField = pluIdTextField;
						
						this.pluIdTextField.requestFocusInWindow();
						this.pluIdTextField.setCaretPosition(
							pluIdTextField.getText() == null ? 0 : pluIdTextField.getText().length());
						
						// The backspace button maps to null and any unknown source to "", which
						// appends nothing.
						String number = evt.getSource() == oneButton ? "1" : (evt.getSource() == twoButton ? "2"
							: (evt.getSource() == threeButton ? "3" : (evt.getSource() == fourButton ? "4"
							: (evt.getSource() == fiveButton ? "5" : (evt.getSource() == sixButton ? "6"
							: (evt.getSource() == sevenButton ? "7" : (evt.getSource() == eightButton ? "8"
							: (evt.getSource() == nineButton ? "9" : (evt.getSource() == zeroButton ? "0"
							: (evt.getSource() == pointButton ? "." : (evt.getSource() == backSpaceButton ? null
							: (evt.getSource() == minuButton ? "-"
							: (evt.getSource() == enterButton ? "Enter" : (evt.getSource() == clrButton ? "Clr"
							: ""))))))))))))));
						
						// When text is selected the starting text is taken as empty, so a key
						// replaces the whole selection. For a formatted field with a formatter,
						// spaces are stripped first.
						String originalText = currentActiveTextField.getText() == null ? ""
							: (currentActiveTextField.getSelectionStart() == currentActiveTextField.getSelectionEnd()
							? (currentActiveTextField instanceof JFormattedTextField
							? (((JFormattedTextField) currentActiveTextField).getFormatterFactory() == null
							? currentActiveTextField.getText()
							: currentActiveTextField.getText().replace(" ", "")) : currentActiveTextField.getText())
							: "");
						
						String newText;
						
						if (number == null) {
								newText = originalText.length() == 0 ? originalText
									: originalText.substring(0, originalText.length() - 1);
								
						} else if (number.equals("-")) {
								if (originalText.length() == 0) {
										newText = "-";
								} else if (originalText.equals("-")) {
										newText = "";
								} else {
										BigDecimal oriNumber;
										try {
												oriNumber = new BigDecimal(originalText);
										} catch (Throwable throwable) {
												oriNumber = null;
										}
										
										if (oriNumber == null) {
												newText = originalText;
										} else if (oriNumber.compareTo(new BigDecimal("0")) < 0) {
												newText = originalText.replace("-", "");
										} else if (oriNumber.compareTo(new BigDecimal("0")) > 0) {
												newText = "-" + originalText;
										} else {
												newText = originalText;
										}
								}
						} else if (number.equals("Enter")) {
								newText = originalText;
								// Enter is simulated with Robot so the focused field's own Enter
								// handling runs, as if the key had been pressed.
								Robot rb = new Robot();
								rb.keyPress(KeyEvent.VK_ENTER);
								rb.keyRelease(KeyEvent.VK_ENTER);
						} else if (number.equals("Clr")) {
								newText = null;
						} else {
								// A second decimal point is ignored, and a point on empty text
								// gives "0.".
								newText = number.equals(".") ? (originalText.contains(".") ? originalText
								: (originalText.length() == 0 ? "0" + number : originalText + number))
								: originalText + number;
						}
						
						currentActiveTextField.setText(newText);
				} catch (Throwable throwable) {
						Logger.getLogger(this.getClass().getName())
							.log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
						EpbExceptionMessenger.showExceptionMessage(throwable);
				}
		}
		
		private void doPrescriptionButtonActionPerformed() {
				try {
						// Without the optical setting "Y" this opens RPOSN, but only while no
						// lines are in the current transaction. With the setting, the prescription
						// dialog opens only for trans types A or G and a VIP id that is set.
						if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingOptical == null ||  !EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingOptical.equals("Y")) {
								if (EpbPosGloabl.epbPoslogic.epbPosLineList.size() > 0) {
										EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(),
											applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_7",
											"Please finish current transcation!", null);
										EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
										return;
								}
						
								Map<String, Object> parameters = new HashMap<String, Object>();
								EpbApplicationUtility.callEpbApplication("RPOSN", parameters);
						} else {
								if(EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A") || EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G")) {
										String vipId = EpbPosGloabl.epbPoslogic.epbPosMas.vipID ;
										if(vipId ==null ||  "".equals(vipId) ) {
												return;
										}
										PosPrescriptionDialog  dialog = new PosPrescriptionDialog(vipId);
										dialog.setVisible(true);
								} else {
										return;
								}
						}
				} catch (Throwable throwable) {
						Logger.getLogger(this.getClass().getName())
							.log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
						EpbExceptionMessenger.showExceptionMessage(throwable);
				}
		}
		
		private void doPbVipButtonActionPerformed() {
				try {
						String vipId = componentBindingSource.getVipId();
						
						// When a VIP is chosen and viewing VIP transactions is enabled, this opens
						// SHOPPOSB for that VIP; otherwise it opens POSVIP to edit or create one.
						if (vipId != null && !"".equals(vipId)
						   && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingViewVipTrans)) {
								final Map<String, Object> parameters = new HashMap<String, Object>();
								final String className = "SHOPPOSB";
								parameters.put("VIP_ID", vipId);
								EpbApplicationUtility.callEpbApplication(className, parameters, applicationHomeVariable);
						} else {
								Map<String, Object> parameters = new HashMap<String, Object>();
								parameters.put("VIP_ID", vipId);
								parameters.put("EDIT", true);
								
								// The highest REC_KEY is recorded before POSVIP opens, so that
								// afterwards only VIP records created since then are candidates
								// for the new one.
								Vector vector = EpbApplicationUtility.getSingleResult("SELECT MAX(REC_KEY) FROM POS_VIP_MAS", Collections.EMPTY_LIST);
								BigDecimal maxRecKey = vector == null || vector.get(0) == null ? null : new BigDecimal(vector.get(0).toString());
								System.out.println("----maxRecKey:" + maxRecKey);
								
								EpbApplicationUtility.callEpbApplication("POSVIP", parameters);
								
								// The do/while(false) block lets break skip the lookup. The lookup
								// only runs when no VIP id was set beforehand.
								do {
										if (vipId != null && vipId.length() > 0) {
												break;
										}
										
										String orgId = applicationHomeVariable.getHomeOrgId();
										// This picks the newest VIP created by this user in the
										// home org, its master org, a referencing org, or with no
										// org. If none is found, the screen is left unchanged.
										List<PosVipMas> posVipMasNews = EpbApplicationUtility.getEntityBeanResultList(PosVipMas.class,
											"SELECT * FROM POS_VIP_MAS"
											+ " WHERE CREATE_USER_ID = ?"
											+ " AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ?) OR REF_ORG_ID = ?) "
											+ (maxRecKey == null ? "" : ("AND REC_KEY > " + maxRecKey + " "))
											+ "ORDER BY REC_KEY DESC",
											Arrays.asList(new Object[]{applicationHomeVariable.getHomeUserId(), orgId, orgId, orgId}));
										if (posVipMasNews != null && !posVipMasNews.isEmpty()) {
												this.vipIdTextField.setText(posVipMasNews.get(0).getVipId());
												EpbPosGloabl.epbPoslogic.epbPosVip.getVip(posVipMasNews.get(0).getVipId());
												EpbPosGloabl.epbPoslogic.epbPosMas.vipID = EpbPosGloabl.epbPoslogic.epbPosVip.vipId;
												this.cardNoText.setText(EpbPosGloabl.epbPoslogic.epbPosVip.cardNo);
												EpbPosGloabl.epbPoslogic.epbPosMas.vipChristianName = EpbPosGloabl.epbPoslogic.epbPosVip.christianName;
												EpbPosGloabl.epbPoslogic.epbPosMas.vipClassId = EpbPosGloabl.epbPoslogic.epbPosVip.classId;
												EpbPosGloabl.epbPoslogic.epbPosMas.vipDisc = EpbPosGloabl.epbPoslogic.epbPosVip.vipDisc;
												EpbPosGloabl.epbPoslogic.epbPosMas.vipPointCoef = EpbPosGloabl.epbPoslogic.epbPosVip.vipPointCoef;
												EpbPosGloabl.epbPoslogic.setWizard(EpbPosGloabl.epbPoslogic.epbPosVip.specialNote);
												
												// On the VIP's birthday the totals are recalculated
												// and the points shown. Screen trans types E and J
												// display the points negated. Any parse error in the
												// birth month or day skips this step silently.
												try {
														int month = Integer.valueOf(EpbPosGloabl.epbPoslogic.epbPosVip.dobMonth);
														int day = Integer.valueOf(EpbPosGloabl.epbPoslogic.epbPosVip.dobDay);
														Calendar localTime = Calendar.getInstance();
														int currentMonth = localTime.get(Calendar.MONTH) + 1;
														int currentDay = localTime.get(Calendar.DATE);
														if (month == currentMonth && day == currentDay) {
																EpbPosGloabl.epbPoslogic.calDocumentMasTotal();
																if (EpbPosGloabl.epbPoslogic.epbPosMas.screenTransType.equals("E") || EpbPosGloabl.epbPoslogic.epbPosMas.screenTransType.equals("J")) {
																		this.pointsTextField
																			.setText(EpbPosArith.setNumFormat(EpbPosGloabl.epbPoslogic.epbPosMas.screenTotalPts.multiply(new BigDecimal("-1")), 2) + "");
																} else {
																		this.pointsTextField
																			.setText(EpbPosArith.setNumFormat(EpbPosGloabl.epbPoslogic.epbPosMas.screenTotalPts, 2) + "");
																}
														}
												} catch (Exception ex) {
												}
												
												EpbApplicationUtility.getRelatedInformationForVip(applicationHomeVariable, EpbPosGloabl.epbPoslogic.epbPosVip.vipId, this);

												// Cumulative points show as zero when the VIP has
												// none recorded.
												this.totalPointsTextField.setText(EpbPosGloabl.epbPoslogic.epbPosVip.cumPts == null
													? (EpbPosArith.setNumFormat(BigDecimal.ZERO, 2) + "")
													: (EpbPosArith.setNumFormat(EpbPosGloabl.epbPoslogic.epbPosVip.cumPts, 2) + ""));
												
												this.cardNoText.setText(EpbPosGloabl.epbPoslogic.epbPosVip.cardNo);
												break;
										}
								} while (false);
						}
				} catch (Throwable throwable) {
						Logger.getLogger(this.getClass().getName())
							.log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
						EpbExceptionMessenger.showExceptionMessage(throwable);
				}
		}
    /**
     * Reads a prepaid card, loads the matching VIP into the shared POS state and fills the VIP,
     * card, points and total points fields. Stops with a message when no card number is read or no
     * VIP matches.
     */
    private void doReadVipcardButtonActionPerformed() {
        
        try {
            String cardNo = PosPpcardUtl.readPpcard();
            // A null or empty card read stops here with a message before any lookup, so no query
            // runs with a blank VIP id.
            if(cardNo==null||"".equals(cardNo)){
                EpMsg msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_50", "Find card no failed!", null);
                        EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());
                return;
            }
            // The card number is used directly as VIP_ID; a VIP matches when it has no org,
            // belongs to the home org, or belongs to the home org's master org.
            PosVipMas posVipMas=EpbApplicationUtility.getSingleEntityBeanResult(PosVipMas.class,
                    "SELECT * FROM POS_VIP_MAS WHERE VIP_ID = ? AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ?))",java.util.Arrays.asList(new Object[]{cardNo,applicationHomeVariable.getHomeOrgId(),applicationHomeVariable.getHomeOrgId()}));
            if(posVipMas==null){
               EpMsg msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_51", "Find vip id failed!", null);
                        EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());
                return;
            }
            EpbPosGloabl.epbPoslogic.epbPosVip.getVip(posVipMas.getVipId());
            EpbPosGloabl.epbPoslogic.epbPosMas.vipID = EpbPosGloabl.epbPoslogic.epbPosVip.vipId;
            //根据会员的加密标志决定是否显示会员编号
            if( EpbPosGloabl.epbPoslogic.epbPosVip.encryptFlg.equals(new Character('Y'))){
                //如果内容为Y代表要加密
                this.canView=false;
            }else{
                //否则不要加密
                this.canView=true;
            }
            //赋值
            if(this.canView==false){
                vipIdTextField.setText("******");
            }else{
                vipIdTextField.setText( EpbPosGloabl.epbPoslogic.epbPosVip.vipId);
            }
            cardNoText.setText(EpbPosGloabl.epbPoslogic.epbPosVip.cardNo);
            EpbPosGloabl.epbPoslogic.epbPosMas.vipChristianName = EpbPosGloabl.epbPoslogic.epbPosVip.christianName ;
            EpbPosGloabl.epbPoslogic.epbPosMas.vipClassId = EpbPosGloabl.epbPoslogic.epbPosVip.classId ;
            EpbPosGloabl.epbPoslogic.epbPosMas.vipDisc = EpbPosGloabl.epbPoslogic.epbPosVip.vipDisc ;
            EpbPosGloabl.epbPoslogic.epbPosMas.vipPointCoef = EpbPosGloabl.epbPoslogic.epbPosVip.vipPointCoef ;
            EpbPosGloabl.epbPoslogic.setWizard(EpbPosGloabl.epbPoslogic.epbPosVip.specialNote);
            //若为过生日状态则
            int birthdayMonth, birthdayDay, currentMonth, currentDay;
            try {
                birthdayMonth=  Integer.valueOf(EpbPosGloabl.epbPoslogic.epbPosVip.dobMonth);
                birthdayDay=Integer.valueOf(EpbPosGloabl.epbPoslogic.epbPosVip.dobDay);
                Calendar calendar = Calendar.getInstance();
                // Calendar.MONTH is zero-based, so one is added to compare with the stored month;
                // a birthday on 5 March matches when MONTH is 2 and DAY_OF_MONTH is 5.
                currentMonth = calendar.get(Calendar.MONTH)+1;
                currentDay = calendar.get(Calendar.DAY_OF_MONTH);
                if (birthdayMonth == currentMonth && birthdayDay == currentDay) {
                    // The totals are recalculated before reading screenTotalPts, so the points
                    // field reflects the VIP values copied onto epbPosMas just above.
                    EpbPosGloabl.epbPoslogic.calDocumentMasTotal();
                    // For transaction types E and J the total points are shown negated, so a
                    // screen total of 12.5 displays as -12.50; every other type shows the value as
                    // is.
                    if(!EpbPosGloabl.epbPoslogic.epbPosMas.screenTransType.equals("E") && !EpbPosGloabl.epbPoslogic.epbPosMas.screenTransType.equals("J")) {
                        pointsTextField.setText(EpbPosArith.setNumFormat(EpbPosGloabl.epbPoslogic.epbPosMas.screenTotalPts, 2) + "");
                    }else{
                        pointsTextField.setText(EpbPosArith.setNumFormat(EpbPosGloabl.epbPoslogic.epbPosMas.screenTotalPts.multiply(new BigDecimal("-1")), 2) + "");
                    }
                }
            } catch (Exception e) {
            }
            EpbApplicationUtility.getRelatedInformationForVip(applicationHomeVariable, EpbPosGloabl.epbPoslogic.epbPosVip.vipId, this);
            // A null cumulative total is shown as zero with two decimals rather than left blank.
            totalPointsTextField.setText(EpbPosGloabl.epbPoslogic.epbPosVip.cumPts == null ? EpbPosArith.setNumFormat(BigDecimal.ZERO, 2) + "" : EpbPosArith.setNumFormat(EpbPosGloabl.epbPoslogic.epbPosVip.cumPts, 2) + "");
            
            //根据会员的加密标志决定是否显示会员编号
            if( EpbPosGloabl.epbPoslogic.epbPosVip.encryptFlg.equals(new Character('Y'))){
                //如果内容为Y代表要加密
                this.canView=false;
            }else{
                //否则不要加密
                this.canView=true;
            }
            //赋值
            if(this.canView==false){
                vipIdTextField.setText("******");
            }else{
                vipIdTextField.setText( EpbPosGloabl.epbPoslogic.epbPosVip.vipId);
            }
             cardNoText.setText(EpbPosGloabl.epbPoslogic.epbPosVip.cardNo);
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }
    }
    
    /**
     * Returns whether the given line may be changed. Promotion lines, those with a non-empty mcId,
     * are locked unless the modify-campaign-item setting is Y. Type X lines that carry a ref
     * number are locked for change types A and C when both e-voucher redeem settings are Y. Any
     * error returns false, so the change is refused.
     */
    private boolean checkModifyPosline(String modifiedType, int selectedRow) {
        try {
            boolean result;
            result = true;
            // This loads the selected row into epbPosLine; the checks below read that shared line,
            // not the row index.
            EpbPosGloabl.epbPoslogic.getPosLine(selectedRow);
            //促销项目不允许改动 除非设置允许
            if (EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.mcId != null && !EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.mcId.equals("") && !EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingModifyCamItem.equals("Y")) {
                result = false;
            //已兑换的电子券行不允许A或C类改动
            } else if (("A".equals(modifiedType) || "C".equals(modifiedType)) && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRedeemEnableEVoucher) && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRedeemVoucherCont) && "X".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType) && EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.refNo != null && EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.refNo.length() != 0) {
                result = false;
            }
            
            return result;
        } catch (Throwable ex) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            return false;
        }
    }
    
    /**
     * Fills the second name field from the id in empId2TextField. The lookup table depends on the
     * LOV the button is set to: STKBRAND searches brands in the home or master org, EMPSHOP
     * searches employees in the home org only. Any other LOV id leaves the name unchanged.
     */
    private void getEmpName2() {
        try {
            
            String empId2 = empId2TextField.getText();
            // An empty id clears the name but does not return, so the lookup below still runs with
            // the empty id and clears the name again when nothing matches.
            if (empId2 == null || "".equals(empId2)) {
                empName2TextField.setText(null);
            }
            if ("STKBRAND".equals(this.empId2LovButton.getSpecifiedLovId())) {
                Stkbrand stkbrand = EpbApplicationUtility.getSingleEntityBeanResult(Stkbrand.class,"SELECT * FROM STKBRAND WHERE BRAND_ID = ?  AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ? )) ",java.util.Arrays.asList(new Object[]{empId2, applicationHomeVariable.getHomeOrgId(), applicationHomeVariable.getHomeOrgId()}));
                if (stkbrand == null) {
                    this.empName2TextField.setText(null);
                }else{
                    empName2TextField.setText(stkbrand.getName());
                }
            } else if ("EMPSHOP".equals(this.empId2LovButton.getSpecifiedLovId())) {
                EpEmp epEmp = EpbApplicationUtility.getSingleEntityBeanResult(EpEmp.class, "SELECT * FROM EP_EMP WHERE EMP_ID = ?  AND ORG_ID = ?", java.util.Arrays.asList(new Object[]{empId2, applicationHomeVariable.getHomeOrgId()}));
                if (epEmp == null) {
                    this.empName2TextField.setText(null);
                }else{
                    empName2TextField.setText(epEmp.getName());
                }
            }
            
        } catch (Throwable ex) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }
    }
    
    /**
     * Prints or previews the tax invoice for printDocId. It does nothing unless isPrintDocId is
     * set, this POS has a register whose TW tax invoice flag is not N, where a null flag counts as
     * N, and a report id is configured.
     */
    private void printInvoiceReport() {
        try {
            if(!EpbPosGloabl.epbPoslogic.isPrintDocId) return;
            PosRegMas posRegMas = EpbApplicationUtility.getSingleEntityBeanResult(PosRegMas.class, "SELECT * FROM POS_REG_MAS WHERE POS_NO = ? ", java.util.Arrays.asList(new Object[]{EpbPosGloabl.epbPoslogic.epbPosSetting.posNo}));
            if (posRegMas == null) {
                return;
            }
            if ((posRegMas.getTwTaxinvFlg() == null ? new Character('N') : posRegMas.getTwTaxinvFlg()).equals(new Character('N'))) {
                return;
            }
            File applicationLaunchPath = EpbSharedObjects.getApplicationLaunchPath();
            String path = applicationLaunchPath.getPath() + System.getProperty("file.separator") + "report" + System.getProperty("file.separator");
            String reportId = EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingTwtaxinv;
            if (reportId == null || "".equals(reportId)) {
                return;
            }
            
            // When the data setting is N, the report is filled from the database with parameters.
            // Otherwise the .jasper file under the launch path's report folder is filled from an
            // XML data source.
            if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingTwTaxInvData != null && "N".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingTwTaxInvData)) {
                Map reportParam = EpbPosLogicEx.buildReportParameters(EpbPosGloabl.epbPoslogic.printDocId);
                if(reportParam == null) {
                    return;
                }                
                //以report id为来源保存的report
                Connection conn = Engine.getSharedConnection();
                JasperPrint jasperPrint;
                try {
                    String reportSourceFileName = EpbPosLogicEx.getReportSourceFileName(reportId);
                    jasperPrint = JasperFillManager.fillReport(reportSourceFileName, reportParam, conn);
                } catch (JRException ex) {
                    java.util.logging.Logger.getLogger(EpbApplicationUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
                    EpbExceptionMessenger.showExceptionMessage(ex);
                    return;
                } 
                
                // The preview setting Y opens a modal viewer dialog; any other value prints
                // straight away without a print dialog.
                if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingTwTaxInvPv!=null&&"Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingTwTaxInvPv) ) {
                    JRViewer viewer = new JRViewer(jasperPrint);
                    JDialog jDialog = new JDialog(new JFrame(), true);
                    jDialog.setTitle("POSN");
                    jDialog.getContentPane().add(viewer);
                    jDialog.setPreferredSize(new java.awt.Dimension(800, 650));
                    jDialog.pack();
                    jDialog.setLocationRelativeTo(null);
                    jDialog.setVisible(true);
                } else {
                    JasperPrintManager.printReport(jasperPrint, false);
                }
                // This return keeps the XML path below from also printing the same invoice.
                return;
                
            }
            
            JRXmlDataSource xmlDataSource = EpbPosLogicEx.getInvoiceReportXmlDataSource(EpbPosGloabl.epbPoslogic.printDocId);
            if(xmlDataSource == null) {
                return;
            }            
            // For example, report id INV1 resolves to <launch path>/report/INV1.jasper.
            String reportPath = path + reportId + ".jasper";
            File file = new File(reportPath);
            // This stream is not closed in this method.
            InputStream inputStream = new FileInputStream(file);
            
            
            JasperReport jasperReport = (JasperReport) JRLoader.loadObject(inputStream);
            JasperPrint jasperPrint;
            try {
                jasperPrint = JasperFillManager.fillReport(jasperReport, new HashMap(), xmlDataSource);
            } catch (JRException ex) {
                java.util.logging.Logger.getLogger(EpbApplicationUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
                EpbExceptionMessenger.showExceptionMessage(ex);
                return;
            }
            if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingTwTaxInvPv!=null&&"Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingTwTaxInvPv) ) {
                JRViewer viewer = new JRViewer(jasperPrint);
                JDialog jDialog = new JDialog(new JFrame(), true);
                jDialog.setTitle("POSN");
                jDialog.getContentPane().add(viewer);
                jDialog.setPreferredSize(new java.awt.Dimension(800, 650));
                jDialog.pack();
                jDialog.setLocationRelativeTo(null);
                jDialog.setVisible(true);
            } else {
                JasperPrintManager.printReport(jasperPrint, false);
            }

        } catch (Throwable ex) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }
        
    }
    
    /**
     * Colours the PLU field: green for a valid entry, except in transaction type E, and red
     * otherwise. On red, the error sound plays unless the ALARMPLU setting is null or N.
     */
    private void alert(boolean isInt) {
        try {
            if (isInt) {
                if(!EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E")){
                    pluIdTextField.setBackground(Color.GREEN);
                }
            } else {
                pluIdTextField.setBackground(Color.RED);
                
                String appSettingAlarmPlu = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "ALARMPLU");
                if (appSettingAlarmPlu == null || "N".equals(appSettingAlarmPlu)) {
                    return;
                } else {
                    String wavFileName = EpbCommonQueryUtility.getSetting("ERRSOUND");
                    EpbApplicationUtility.playSound(wavFileName);
                }
            }
            
        } catch (Throwable ex) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }
        
    }
    
    /**
     * Closes the frame. When lines are still pending, the user must confirm with Yes first; any
     * other answer keeps the frame open.
     */
    private void doExit() {
        try {
            int size = EpbPosGloabl.epbPoslogic.epbPosLineList.size();
            if (size > 0) {
                EpMsg msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), this.getAppCode(), this.getClass().getSimpleName(), "MSG_ID_49", "There are un-completed transactions, Exit?", null);
                int ok = EpbSimpleMessenger.showSimpleConfirmation(POSN.this,msg.getMsg(), msg.getMsgTitle(), JOptionPane.YES_NO_OPTION);
                if (ok != JOptionPane.YES_OPTION) {
                    return;
                }
            }
            dispose();
            
        } catch (Throwable ex) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }
        
    }
    

    
     /**
      * WHERE 1 = 2 never matches, so the query returns no rows and only gives the column names and
      * aliases of a transaction line. The local sql string is built but the literal is returned.
      */
     private String getTransactionNoDataSql() {
        String sql = "SELECT CASH_CARRY_FLG AS CASH_CARRY, LINE_NO AS ID , PLU_ID AS PLU,NAME AS DESCRIPTION, STK_QTY, LIST_PRICE, DISC_NUM, NET_PRICE, LINE_TOTAL_AFTDISC AS TOTAL, EMP_ID1 AS SALESMAN1, EMP_ID2 AS SALESMAN2, STK_ID AS STOCK_ID, SUB_MC_ID, SUB_MC_REMARK, REF4, SRN_ID, DISC_TYPE, STKATTR1, STKATTR2, STKATTR3, STKATTR4, STKATTR5, LINE_TAX, MC_ID, STKATTR1 AS STKATTR1_NAME, STKATTR2 AS STKATTR2_NAME, STKATTR3 AS STKATTR3_NAME, STKATTR4 AS STKATTR4_NAME, STKATTR5 AS STKATTR5_NAME, STKATTR1_ID, STKATTR2_ID, STKATTR3_ID, STKATTR4_ID, STKATTR5_ID, VIP_DISC, 0.0 AS VIP_POINT_COEF, MODEL, HEADDISC_MC_ID, HEAD_FLG, VIP_DISC_FLG, MIN_PRICE,DISC_ID, DISC_NAME, PBCAM_CODE, PBCAM_CODE AS PBCAM_DESC, PBCAM_LOC_ID, PBCAM_DOC_ID, PBCAM_REC_KEY, 0.0 AS CAM_PRICE, TAKEAWAY_FLG AS TAKEAWAY FROM POSLINE WHERE 1 = 2";

        return "SELECT CASH_CARRY_FLG AS CASH_CARRY, LINE_NO AS ID , PLU_ID AS PLU,NAME AS DESCRIPTION, STK_QTY, LIST_PRICE, DISC_NUM, NET_PRICE, LINE_TOTAL_AFTDISC AS TOTAL, EMP_ID1 AS SALESMAN1, EMP_ID2 AS SALESMAN2, STK_ID AS STOCK_ID, SUB_MC_ID, SUB_MC_REMARK, REF4, SRN_ID, DISC_TYPE, STKATTR1, STKATTR2, STKATTR3, STKATTR4, STKATTR5, LINE_TAX, MC_ID, STKATTR1 AS STKATTR1_NAME, STKATTR2 AS STKATTR2_NAME, STKATTR3 AS STKATTR3_NAME, STKATTR4 AS STKATTR4_NAME, STKATTR5 AS STKATTR5_NAME, STKATTR1_ID, STKATTR2_ID, STKATTR3_ID, STKATTR4_ID, STKATTR5_ID, VIP_DISC, 0.0 AS VIP_POINT_COEF, MODEL, HEADDISC_MC_ID, HEAD_FLG, VIP_DISC_FLG, MIN_PRICE,DISC_ID, DISC_NAME, PBCAM_CODE, PBCAM_CODE AS PBCAM_DESC, PBCAM_LOC_ID, PBCAM_DOC_ID, PBCAM_REC_KEY, 0.0 AS CAM_PRICE, TAKEAWAY_FLG AS TAKEAWAY FROM POSLINE WHERE 1 = 2";
    }

    private final TableCellEditorListener tableCellEditorListener = new TableCellEditorListener();

    public EpbTableToolBar posLineEpbTableToolBar;

    /**
     * Sets up the line table on the offline data model. It registers the home parameters, display
     * formats, editable columns and editors, then runs the no-data query to load the column
     * structure. The bean rows are filled in later by setupTransactionTable.
     */
    private void initTransactionTable() {
        try {
            final FormattingRenderingConvertor lineNumberFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.LineNumber);
            final FormattingRenderingConvertor quantityFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.Quantity);
            final FormattingRenderingConvertor unitPriceFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.UnitPrice);
            final FormattingRenderingConvertor lineTotalFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.LineTotal);
            final FormattingRenderingConvertor lineTotalTaxFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.LineTotalTax);

            // start using offline data model
            EpbTableModel.intrudeTableWithOfflineDataModel(posLineTable);
            // This cast holds only because the offline data model has just been put in place on
            // the table.
            final EpbTableModel epbTableModel = (EpbTableModel) posLineTable.getModel();
            // The toolbar is tied to this model before any query runs, so it acts on the same rows
            // the table shows.
            posLineEpbTableToolBar.registerEpbTableModel(epbTableModel);


            // Parameters are registered before the query runs, so the query can read the home
            // charset, organisation, location, application and user.
            epbTableModel.registerParameter("CHARSET", applicationHomeVariable.getHomeCharset());
            epbTableModel.registerParameter("ORG_ID", applicationHomeVariable.getHomeOrgId());
            epbTableModel.registerParameter("LOC_ID", applicationHomeVariable.getHomeLocId());
            epbTableModel.registerParameter("APP_CODE", applicationHomeVariable.getHomeAppCode());
            epbTableModel.registerParameter("USER_ID", applicationHomeVariable.getHomeUserId());
            // DISC_TYPE values are shown through the POSLINE DISC_TYPE system constants rather
            // than as stored.
            epbTableModel.registerRenderingConvertor("DISC_TYPE", new SystemConstantRenderingConvertor("POSLINE", "DISC_TYPE"));
            // setting format rendering to the table module.
            epbTableModel.registerRenderingConvertor("ID", lineNumberFormattingRenderingConvertor);
            epbTableModel.registerRenderingConvertor("STK_QTY", quantityFormattingRenderingConvertor);
            epbTableModel.registerRenderingConvertor("LIST_PRICE", unitPriceFormattingRenderingConvertor);
            // LIST_PRICE, NET_PRICE, CAM_PRICE and MIN_PRICE all use one unit price convertor
            // instance, so they share the same format.
            epbTableModel.registerRenderingConvertor("NET_PRICE", unitPriceFormattingRenderingConvertor);
            epbTableModel.registerRenderingConvertor("CAM_PRICE", unitPriceFormattingRenderingConvertor);
            epbTableModel.registerRenderingConvertor("MIN_PRICE", unitPriceFormattingRenderingConvertor);
            epbTableModel.registerRenderingConvertor("LINE_TAX", lineTotalTaxFormattingRenderingConvertor);
            epbTableModel.registerRenderingConvertor("TOTAL", lineTotalFormattingRenderingConvertor);
            // VIP_DISC, VIP_POINT_COEF and PBCAM_REC_KEY share the line number formatter, so they
            // show in that format rather than as prices or quantities.
            epbTableModel.registerRenderingConvertor("VIP_DISC", lineNumberFormattingRenderingConvertor);
            epbTableModel.registerRenderingConvertor("VIP_POINT_COEF", lineNumberFormattingRenderingConvertor);
            epbTableModel.registerRenderingConvertor("PBCAM_REC_KEY", lineNumberFormattingRenderingConvertor);

            // appSettingGenSaCont must be non-null, since equals is called on it directly. Any
            // value other than "Y" leaves CASH_CARRY read-only.
            if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingGenSaCont.equals("Y")) {
                // make the table editable
                epbTableModel.setColumnEditable("CASH_CARRY", true);
            }
            // TAKEAWAY becomes editable only when the charge setting is "Y" and a charge id is set
            // and not blank. A charge id of only spaces counts as unset.
            if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChargeCont)
                    && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChargeId != null
                    && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChargeId.trim().length() != 0) {
                // only allows editing takeaway if the charge function is on
                epbTableModel.setColumnEditable("TAKEAWAY", true);
            }
            // Check box editors are registered for both columns even when they stay read-only, so
            // the values are always shown as check boxes.
            epbTableModel.registerEditorComponent("CASH_CARRY", new JCheckBox());
            epbTableModel.registerEditorComponent("TAKEAWAY", new JCheckBox());

            posLineTable.getDefaultEditor(Object.class).addCellEditorListener(new CellEditorListener() {

                @Override
                public void editingStopped(ChangeEvent e) {
                }

                @Override
                public void editingCanceled(ChangeEvent e) {
                }
            });
            epbTableModel.getDataModel().addDataModelListener(new DataModelListener() {

                @Override
                public void dataModelContentChanged(DataModelEvent dataModelEvent) {
                }

                @Override
                public void dataModelStructureChanged(DataModelEvent dataModelEvent) {
                }

                @Override
                public void dataModelWorkStarted(DataModelEvent dataModelEvent) {
                }

                @Override
                public void dataModelWorkCancelled(DataModelEvent dataModelEvent) {
                }

                @Override
                public void dataModelWorkDone(DataModelEvent dataModelEvent) {
                    try {
                        Map<String, Object> columnToValueMapping;

                        // After every query, each row is rewritten so CASH_CARRY and TAKEAWAY hold
                        // Boolean false. The check box editors registered above then get a Boolean
                        // instead of whatever the query returned. This also runs for the no-data
                        // query, where the loop has no rows to visit.
                        for (int i = 0; i < epbTableModel.getRowCount(); i++) {
                            columnToValueMapping = epbTableModel.getColumnToValueMapping(i);
                            columnToValueMapping.put("CASH_CARRY", false);
                            columnToValueMapping.put("TAKEAWAY", false);
                            // setRow replaces the whole row with the altered mapping, so every
                            // other column keeps the value it was read with.
                            epbTableModel.setRow(i, columnToValueMapping);
                        }
                    } catch (Throwable throwable) {
                        Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                        EpbExceptionMessenger.showExceptionMessage(throwable);
                    }

                }
            });
            String sql = getTransactionNoDataSql();
            epbTableModel.query(sql);
            // This listener is added only after the query has been started, so it never sees edits
            // made during table setup.
            posLineTable.getDefaultEditor(Object.class).addCellEditorListener(tableCellEditorListener);
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Rebuilds the table rows from epbPosLineBeanList using the column layout of the current data
     * model. If no layout is known yet, it first runs the no-data query and waits for it to
     * finish. The table is cleared first, and then refilled only when there is at least one line.
     */
    private void setupTransactionTable() {
        try {
            EpbTableModel epbTableModel = (EpbTableModel) posLineTable.getModel();
            ResultSetMetaData metaData = epbTableModel.getDataModel().getMetaData();


            Vector<Vector> dataVectors = new Vector<Vector>();

            // Metadata is null until a query has run on this model. The no-data query is run here
            // only to learn the column layout, so the rows can be rebuilt from the beans.
            if (metaData == null) {
                String sql = getTransactionNoDataSql();
                epbTableModel.query(sql);

                // wait until the structure query is done before reading the metadata
                boolean isFinish = false;
                boolean hadThread = false;
                // The data model runs the query in the background and reports it through
                // isWorking. This loop does not go on until the model has stopped working, so
                // getMetaData below sees the finished structure. It sleeps 500 ms only on the
                // first pass.
                while (!isFinish) {
                    if (epbTableModel.getDataModel().isWorking()) {
                        if (!hadThread) {
                            Thread.sleep(500);
                            hadThread = true;
                        }
                    } else {
                        isFinish = true;
                    }
                }
                metaData = epbTableModel.getDataModel().getMetaData();

            }

            // Restoring with null data clears every row first. If epbPosLineBeanList is empty, the
            // table stays empty, because the restore below is skipped.
            epbTableModel.restore(metaData, null);

            // The current line net price field is cleared on each rebuild, since no line is
            // selected after the rows are replaced.
            currentlineNetPriceTextField.setText(null);

            // Each index is the position of the named column in the metadata. These are compared
            // with the loop counter below to decide which bean value goes into each cell.
            int cashCarryIndex = EpbPosLogicEx.getColumnIndex(metaData, "CASH_CARRY");
            int idIndex = EpbPosLogicEx.getColumnIndex(metaData, "ID");
            int stkIdIndex = EpbPosLogicEx.getColumnIndex(metaData, "STOCK_ID");
            int nameIndex = EpbPosLogicEx.getColumnIndex(metaData, "DESCRIPTION");
            int stkQtyIndex = EpbPosLogicEx.getColumnIndex(metaData, "STK_QTY");
            int modelIndex = EpbPosLogicEx.getColumnIndex(metaData, "MODEL");
            int stkattr1Index = EpbPosLogicEx.getColumnIndex(metaData, "STKATTR1");
            int stkattr2Index = EpbPosLogicEx.getColumnIndex(metaData, "STKATTR2");
            int stkattr3Index = EpbPosLogicEx.getColumnIndex(metaData, "STKATTR3");
            int stkattr4Index = EpbPosLogicEx.getColumnIndex(metaData, "STKATTR4");
            int stkattr5Index = EpbPosLogicEx.getColumnIndex(metaData, "STKATTR5");
            int pluIdIndex = EpbPosLogicEx.getColumnIndex(metaData, "PLU");
            int stkattr1IdIndex = EpbPosLogicEx.getColumnIndex(metaData, "STKATTR1_ID");
            int stkattr2IdIndex = EpbPosLogicEx.getColumnIndex(metaData, "STKATTR2_ID");
            int stkattr3IdIndex = EpbPosLogicEx.getColumnIndex(metaData, "STKATTR3_ID");
            int stkattr4IdIndex = EpbPosLogicEx.getColumnIndex(metaData, "STKATTR4_ID");

            int stkattr5IdIndex = EpbPosLogicEx.getColumnIndex(metaData, "STKATTR5_ID");
            int stkattr1NameIndex = EpbPosLogicEx.getColumnIndex(metaData, "STKATTR1_NAME");
            int stkattr2NameIndex = EpbPosLogicEx.getColumnIndex(metaData, "STKATTR2_NAME");
            int stkattr3NameIndex = EpbPosLogicEx.getColumnIndex(metaData, "STKATTR3_NAME");
            int stkattr4NameIndex = EpbPosLogicEx.getColumnIndex(metaData, "STKATTR4_NAME");
            int stkattr5NameIndex = EpbPosLogicEx.getColumnIndex(metaData, "STKATTR5_NAME");
            int listPriceIndex = EpbPosLogicEx.getColumnIndex(metaData, "LIST_PRICE");
            int discNumIndex = EpbPosLogicEx.getColumnIndex(metaData, "DISC_NUM");
            int netPriceIndex = EpbPosLogicEx.getColumnIndex(metaData, "NET_PRICE");
            int minPriceIndex = EpbPosLogicEx.getColumnIndex(metaData, "MIN_PRICE");
            int lineTotalAftdiscIndex = EpbPosLogicEx.getColumnIndex(metaData, "TOTAL");
            int lineTaxIndex = EpbPosLogicEx.getColumnIndex(metaData, "LINE_TAX");
            int empId1Index = EpbPosLogicEx.getColumnIndex(metaData, "SALESMAN1");
            int empId2Index = EpbPosLogicEx.getColumnIndex(metaData, "SALESMAN2");
            int subMcIdIndex = EpbPosLogicEx.getColumnIndex(metaData, "SUB_MC_ID");
            int subMcRemarkIndex = EpbPosLogicEx.getColumnIndex(metaData, "SUB_MC_REMARK");
            int mcIdIndex = EpbPosLogicEx.getColumnIndex(metaData, "MC_ID");
            int ref4Index = EpbPosLogicEx.getColumnIndex(metaData, "REF4");
            int discTypeIndex = EpbPosLogicEx.getColumnIndex(metaData, "DISC_TYPE");
            int srnIdIndex = EpbPosLogicEx.getColumnIndex(metaData, "SRN_ID");

            int vipDiscIndex = EpbPosLogicEx.getColumnIndex(metaData, "VIP_DISC");
            int vipPointCoefIndex = EpbPosLogicEx.getColumnIndex(metaData, "VIP_POINT_COEF");
            int headdiscMcIdIndex = EpbPosLogicEx.getColumnIndex(metaData, "HEADDISC_MC_ID");
            int headFlgIndex = EpbPosLogicEx.getColumnIndex(metaData, "HEAD_FLG");
            int vipDiscFlgIndex = EpbPosLogicEx.getColumnIndex(metaData, "VIP_DISC_FLG");
            int discIdIndex = EpbPosLogicEx.getColumnIndex(metaData, "DISC_ID");
            int discNameIndex = EpbPosLogicEx.getColumnIndex(metaData, "DISC_NAME");
            int pbcamCodeIndex = EpbPosLogicEx.getColumnIndex(metaData, "PBCAM_CODE");
            int pbcamDescIndex = EpbPosLogicEx.getColumnIndex(metaData, "PBCAM_DESC");
            int pbcamLocIdIndex = EpbPosLogicEx.getColumnIndex(metaData, "PBCAM_LOC_ID");
            int pbcamDocIdIndex = EpbPosLogicEx.getColumnIndex(metaData, "PBCAM_DOC_ID");
            int pbcamRecKeyIndex = EpbPosLogicEx.getColumnIndex(metaData, "PBCAM_REC_KEY");
            int camPriceIndex = EpbPosLogicEx.getColumnIndex(metaData, "CAM_PRICE");
            int takeawayIndex = EpbPosLogicEx.getColumnIndex(metaData, "TAKEAWAY");

            // The counter starts at 0 and is raised before use, so the first row written is 1.
            Integer rowNo = new Integer(0);
            for (EpbPosLineBean epbPosLineBean : epbPosLineBeanList) {
                // Row numbers start at 1 and follow list order. The third bean in the list gets ID
                // 3, whatever ID it carried before.
                rowNo += 1;
                Vector rowVector = new Vector();
                // Cells are filled in the order the metadata lists its columns, not in the order
                // of the index variables above. Every column that matches none of the indexes gets
                // null, so the vector always has exactly getColumnCount entries.
                for (int i = 0; i < metaData.getColumnCount(); i++) {
                    if (i == cashCarryIndex) {
                        // getCashCarry must not be null, or equals throws. Any throw here abandons
                        // the whole rebuild, and the table is left in the cleared state from the
                        // first restore. The model receives a Boolean, matching the check box
                        // editor registered for CASH_CARRY.
                        rowVector.add(epbPosLineBean.getCashCarry().equals(new Character('Y')));
                    } else if (i == idIndex) {
                        rowVector.add(rowNo);
                    } else if (i == pluIdIndex) {
                        rowVector.add(epbPosLineBean.getPluId());
                    } else if (i == stkIdIndex) {
                        rowVector.add(epbPosLineBean.getStkId());
                    } else if (i == stkattr1Index) {
                        rowVector.add(epbPosLineBean.getStkattr1());
                    } else if (i == stkattr2Index) {
                        rowVector.add(epbPosLineBean.getStkattr2());
                    } else if (i == stkattr3Index) {
                        rowVector.add(epbPosLineBean.getStkattr3());
                    } else if (i == stkattr4Index) {
                        rowVector.add(epbPosLineBean.getStkattr4());
                    } else if (i == stkattr5Index) {
                        rowVector.add(epbPosLineBean.getStkattr5());
                    } else if (i == stkattr1NameIndex) {
                        rowVector.add(EpbPosLogicEx.getStkattr1Name(epbPosLineBean.getStkId(), epbPosLineBean.getStkattr1()));
                    } else if (i == stkattr2NameIndex) {
                        rowVector.add(EpbPosLogicEx.getStkattr2Name(epbPosLineBean.getStkId(), epbPosLineBean.getStkattr2()));
                    } else if (i == stkattr3NameIndex) {
                        rowVector.add(epbPosLineBean.getStkattr3());
                    } else if (i == stkattr4NameIndex) {
                        rowVector.add(epbPosLineBean.getStkattr4());
                    } else if (i == stkattr5NameIndex) {
                        rowVector.add(epbPosLineBean.getStkattr5());
                    } else if (i == stkattr1IdIndex) {
                        rowVector.add(epbPosLineBean.getStkattr1Id());
                    } else if (i == stkattr2IdIndex) {
                        rowVector.add(epbPosLineBean.getStkattr2Id());
                    } else if (i == stkattr3IdIndex) {
                        rowVector.add(epbPosLineBean.getStkattr3Id());
                    } else if (i == stkattr4IdIndex) {
                        rowVector.add(epbPosLineBean.getStkattr4Id());
                    } else if (i == stkattr5IdIndex) {
                        rowVector.add(epbPosLineBean.getStkattr5Id());
                    } else if (i == nameIndex) {
                        rowVector.add(epbPosLineBean.getName());
                    } else if (i == modelIndex) {
                        rowVector.add(epbPosLineBean.getModel());
                    } else if (i == stkQtyIndex) {
                        rowVector.add(epbPosLineBean.getStkQty());
                    } else if (i == listPriceIndex) {
                        rowVector.add(epbPosLineBean.getListPrice());
                    } else if (i == netPriceIndex) {
                        rowVector.add(epbPosLineBean.getNetPrice());
                    } else if (i == discNumIndex) {
                        rowVector.add(epbPosLineBean.getDiscNum());
                    } else if (i == minPriceIndex) {
                        rowVector.add(epbPosLineBean.getMinPrice());
                    } else if (i == lineTotalAftdiscIndex) {
                        rowVector.add(epbPosLineBean.getLineTotalAftDisc());
                    } else if (i == lineTaxIndex) {
                        rowVector.add(epbPosLineBean.getLineTotalTax());
                    } else if (i == empId1Index) {
                        rowVector.add(epbPosLineBean.getEmpId1());
                    } else if (i == empId2Index) {
                        rowVector.add(epbPosLineBean.getEmpId2());
                    } else if (i == subMcIdIndex) {
                        rowVector.add(epbPosLineBean.getSubMcId());
                    } else if (i == subMcRemarkIndex) {
                        rowVector.add(epbPosLineBean.getSubMcRemark());
                    } else if (i == mcIdIndex) {
                        rowVector.add(epbPosLineBean.getMcId());
                    } else if (i == ref4Index) {
                        rowVector.add(epbPosLineBean.getRef4());
                    } else if (i == discTypeIndex) {
                        rowVector.add(epbPosLineBean.getDiscType());
                    } else if (i == srnIdIndex) {
                        rowVector.add(epbPosLineBean.getSrnId());
                    } else if (i == vipDiscFlgIndex) {
                        rowVector.add(epbPosLineBean.getVipDiscFlg());
                    } else if (i == vipPointCoefIndex) {
                        rowVector.add(epbPosLineBean.getVipPointCoef());
                    } else if (i == vipDiscIndex) {
                        rowVector.add(epbPosLineBean.getVipDisc());
                    } else if (i == headdiscMcIdIndex) {
                        rowVector.add(epbPosLineBean.getHeaddiscMcId());
                    } else if (i == headFlgIndex) {
                        rowVector.add(epbPosLineBean.getHeadFlg());
                    } else if (i == discIdIndex) {
                        rowVector.add(epbPosLineBean.getDiscId());
                    } else if (i == discNameIndex) {
                        rowVector.add(epbPosLineBean.getDiscName());
                    } else if (i == pbcamCodeIndex) {
                        rowVector.add(epbPosLineBean.getPbcamCode());
                    } else if (i == pbcamDescIndex) {
                        // The description is looked up only when the code is non-null and
                        // non-empty. Otherwise the cell holds an empty string rather than null.
                        rowVector.add(epbPosLineBean.getPbcamCode() != null && !"".equals(epbPosLineBean.getPbcamCode()) ? EpbCommonSysUtility.getAppName(EpbSharedObjects.getCharset(), epbPosLineBean.getPbcamCode()) : "");
                    } else if (i == pbcamLocIdIndex) {
                        rowVector.add(epbPosLineBean.getPbcamLocId());
                    } else if (i == pbcamDocIdIndex) {
                        rowVector.add(epbPosLineBean.getPbcamDocId());
                    } else if (i == pbcamRecKeyIndex) {
                        rowVector.add(epbPosLineBean.getPbcamRecKey());
                    } else if (i == camPriceIndex) {
                        rowVector.add(epbPosLineBean.getCamPrice());
                    } else if (i == takeawayIndex) {
                        // Same rule as CASH_CARRY: getTakeaway must be non-null. 'Y' maps to true,
                        // and any other character maps to false.
                        rowVector.add(epbPosLineBean.getTakeaway().equals(new Character('Y')));
                    } else {
                        rowVector.add(null);
                    }
                }
                // Each finished vector is one table row, kept in the same order as
                // epbPosLineBeanList.
                dataVectors.add(rowVector);
            }

            // dataVectors is never null here, so only the empty check matters. With no lines, the
            // second restore is skipped and the cleared table stands.
            if (dataVectors != null && !dataVectors.isEmpty()) {
                epbTableModel.restore(metaData, dataVectors);
            }
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    //*********************************
    // TABLE CELL EDITOR LISTENER
    //*********************************
    private final class TableCellEditorListener implements CellEditorListener {

        /**
         * Any failure here is logged at the global logging level and shown to the user, so a bad
         * edit never propagates out of the Swing editor callback.
         */
        public void editingStopped(ChangeEvent e) {
            try {
                EpbCellEditor epbCellEditor = (EpbCellEditor)e.getSource();
                EpbTableModel epbTableModel = epbCellEditor.getEpbTableModel();
                int row = epbCellEditor.getEditingRow();
                String columnName = epbCellEditor.getEditingColumnName();
                Object originalValue = epbCellEditor.getOriginalValue();
                Object editedValue = epbCellEditor.getCellEditorValue();
                Map<String, Object> currentColumnToValueMapping = epbTableModel.getColumnToValueMapping(row);
                // Only a real change reaches columnUpdated. Null to null, or two values that are
                // equal by equals(), is skipped, so reopening a cell and leaving it unchanged
                // costs no recalculation.
                if (
                    ((originalValue == null) && (editedValue != null)) ||
                    ((originalValue != null) && (editedValue == null)) ||
                    (
                        (originalValue != null) && (editedValue != null) &&
                        ( ! originalValue.equals(editedValue))))
                {
                    columnUpdated(row, columnName, editedValue, currentColumnToValueMapping);
                }
            } catch (Throwable throwable) {
                Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
            }
        }

        /**
         * A cancelled edit leaves the model untouched, so there is nothing to undo here.
         */
        public void editingCanceled(ChangeEvent e) {
        }
    }

    /**
     * Copies a checkbox edit in the line table into the matching POS line struct as a 'Y'/'N'
     * character. Columns other than CASH_CARRY and TAKEAWAY are ignored. The flag is read from
     * currentColumnToValueMapping, the row map taken when editing stopped, not from the value
     * argument.
     */
    private void columnUpdated(int row, String columnName, Object value, Map<String, Object> currentColumnToValueMapping) {
      if ("CASH_CARRY".equals(columnName)) {
            // A null cell counts as unchecked. Unboxing null in the ternary below would throw a
            // NullPointerException.
            Boolean cashCarryFlg =  //Java can't auto unbox null to false
                    (currentColumnToValueMapping.get("CASH_CARRY") == null) ? false :
                    (Boolean) currentColumnToValueMapping.get("CASH_CARRY");
            // getPosLine(row) is called for its side effect of loading the row into
            // epbPoslogic.epbPosLine, which the next statement writes through. The flag lands on
            // whatever line was last loaded, so this call must stay ahead of the assignment.
            EpbPosGloabl.epbPoslogic.getPosLine(row);
            EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.cashCarryFlg =
                    (cashCarryFlg) ? new Character('Y') : new Character('N');         
      } else if ("TAKEAWAY".equals(columnName)) {
            Boolean takeawayFlg =  //Java can't auto unbox null to false
                    (currentColumnToValueMapping.get("TAKEAWAY") == null) ? false :
                    (Boolean) currentColumnToValueMapping.get("TAKEAWAY");
            // As with CASH_CARRY, this load of the row must come before the write to epbPosLine.
            EpbPosGloabl.epbPoslogic.getPosLine(row);
            EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.takeawayFlg =
                    (takeawayFlg) ? new Character('Y') : new Character('N');         
          // The document total and the screen are refreshed only when createServiceChargeItem
          // returns true. A takeaway change that returns false leaves the totals as they were
          // until some later recalculation.
          if (EpbPosLogicEx.createServiceChargeItem()) {
              EpbPosGloabl.epbPoslogic.calDocumentMasTotal();
              setScreen();
          }
      }
    }
    //*********************************
    // MESSAGE
    //*********************************
    public static final String MSG_ID_1 = "Please register your pos machine first! Your Pos No:"; // MSG_ID_1
    public static final String MSG_ID_2 = "Find plu id failed!"; // MSG_ID_2
    public static final String MSG_ID_4 = "You can not hold!"; // MSG_ID_4
    public static final String MSG_ID_5 = "Do you want to hold?"; // MSG_ID_5
    public static final String MSG_ID_6 = "Hold failed!"; // MSG_ID_6
    public static final String MSG_ID_7 = "Please finish current transcation!"; // MSG_ID_7
    public static final String MSG_ID_8 = "You can not input plu!"; // MSG_ID_8
    public static final String MSG_ID_9 = "Please register invoice at once!"; // MSG_ID_9
    public static final String MSG_ID_10 = "Please clear all holden document first!"; // MSG_ID_10
    public static final String MSG_ID_11 = "Add hodlden document failed !"; // MSG_ID_11
    public static final String MSG_ID_12 = "The receipt amount can't be minus!"; // MSG_ID_12
    public static final String MSG_ID_13 = "Please reprint last receipt!"; // MSG_ID_13
    public static final String MSG_ID_14 = "Do you confirm to register new invoice?"; // MSG_ID_14
    public static final String MSG_ID_15 = "Please choose vip first!"; // MSG_ID_15
    public static final String MSG_ID_16 = "Points is not enough!"; // MSG_ID_16
    public static final String MSG_ID_19 = "Do you want to print without previewing?"; // MSG_ID_19
    public static final String MSG_ID_43 = "Please specify brandId!"; // MSG_ID_43
    public static final String MSG_ID_44 = "Error talking to web service"; // MSG_ID_44
    public static final String MSG_ID_45 = "Stop return, you have not enough points!"; // MSG_ID_45
    public static final String MSG_ID_46 = "No prescription, do you want to continue?"; // MSG_ID_46
    public static final String MSG_ID_47 = "You do not have privilege to create pos vip"; // MSG_ID_47
    public static final String MSG_ID_48 = "Exceed number of rows limit.";  //MSG_ID_48
    public static final String MSG_ID_49 = "There are un-completed transactions, Exit?"; //MSG_ID_49
    public static final String MSG_ID_50 = "Find card no failed!";
    public static final String MSG_ID_51 = "Find vip id failed!";
    public static final String MSG_ID_52 = "Redeem";
    public static final String MSG_ID_53 = "Go to Redeem";
    public static final String MSG_ID_54 = "Card no update successful";
    public static final String MSG_ID_55 = "Uploading pos data,please wait several minutes and try again.";
    public static final String MSG_ID_56 = "It is not allowed to delete return items.";
    public static final String MSG_ID_57 = "Input Deposit";
    public static final String MSG_ID_58 = "Quick Pick";
    public static final String MSG_ID_59 = "Pay";
    public static final String MSG_ID_60 = "Number Of Guests";
    public static final String MSG_ID_61 = "Stop return prepay card due to over payment, please check prepay card balance!";
      /**
       * The warning, alert and safe colours come from the shared system utility, so this screen
       * follows the global colour scheme.
       */
      private final Color colorYellow = EpbCommonSysUtility.getWarningColor();
      
      
    public javax.swing.JPanel actionPanel;
    public javax.swing.JLabel actionPanelBottomDual;
    public javax.swing.JLabel actionPanelLeftDualLabel;
    public javax.swing.JLabel actionPanelRightDual;
    public javax.swing.JLabel actionPanelTopDualLabel;
    public javax.swing.JLabel cardNoLabel;
    public javax.swing.JLabel changeLable;
    public javax.swing.JLabel descriptionLabel;
    public javax.swing.JLabel discountLabel;
    public javax.swing.JLabel empId2Label;
    public javax.swing.JLabel empIdLabel;
    public javax.swing.JLabel grossTotalLabel;
    public javax.swing.JPanel itemScanningPanel;
    public javax.swing.JLabel itemScanningPanelBottomDualLabel;
    public javax.swing.JLabel itemScanningPanelLeftDualLabel;
    public javax.swing.JLabel itemScanningPanelRightDualLabel;
    public javax.swing.JLabel itemScanningPanelTopDualLabel;
    private javax.swing.JScrollBar jScrollBar1;
    public javax.swing.JPanel leftPanel;
    public javax.swing.JPanel mainPanel;
    public javax.swing.JLabel noLabel;
    public javax.swing.JLabel payLable;
    public javax.swing.JLabel pluIdLabel;
    public javax.swing.JButton pluInputButton;
    public javax.swing.JLabel pointsLabel;
    public javax.swing.JScrollPane posLineScrollPane;
    public javax.swing.JPanel posNoPanel;
    public javax.swing.JLabel posNoPanelLeftDualLabel;
    public javax.swing.JLabel posNoPanelRightDualLabel;
    public javax.swing.JLabel posNoPanelTopBottomLabel;
    public javax.swing.JLabel posNoPanelTopDualLabel;
    public javax.swing.JPanel priceSummaryPanel;
    public javax.swing.JLabel priceSummaryPanelBottomDualLabel;
    public javax.swing.JLabel priceSummaryPanelLeftDualLabel;
    public javax.swing.JLabel priceSummaryPanelRightDualLabel;
    public javax.swing.JLabel priceSummaryPanelTopDualLabel;
    public javax.swing.JButton quickPickButton;
    public javax.swing.JButton readCardButton;
    public javax.swing.JLabel refNoLabel;
    public javax.swing.JPanel rightPanel;
    public javax.swing.JLabel shopIdLable;
    public javax.swing.JTextField shopNameTextField;
    public javax.swing.JPanel tablePanel;
    public javax.swing.JLabel taxInvNoLabel;
    public javax.swing.JLabel taxLabel;
    public javax.swing.JLabel taxRefNoLabel;
    public javax.swing.JLabel tenderIdLabel;
    public javax.swing.JButton topQtyButton;
    public javax.swing.JLabel totalLabel;
    public javax.swing.JLabel totalPointsLabel;
    public javax.swing.JLabel totalStkQtyLable;
    public javax.swing.JPanel transactionStatePanel;
    public javax.swing.JLabel transactionStatePanelBottomDualLabel;
    public javax.swing.JLabel transactionStatePanelLeftDualLabel;
    public javax.swing.JLabel transactionStatePanelRightDualLabel;
    public javax.swing.JLabel transactionStatePanelTopDualLabel;
    public javax.swing.JLabel vipIdLable;
    // End of variables declaration//GEN-END:variables
    

    // The form's handlers. The keypad keys edit the item field; the function keys and the
    // trans type buttons run through the actions setupTriggers binds to them, and the text
    // fields through their key and document listeners, so their handlers do nothing more.
    private void backSpaceButtonActionPerformed(java.awt.event.ActionEvent evt) {
        numberButtonActionPerformed(evt);
    }

    private void cardNoTextActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void clrButtonActionPerformed(java.awt.event.ActionEvent evt) {
        numberButtonActionPerformed(evt);
    }

    private void collectionToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void copyToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void currentlineNetPriceTextFieldActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void dayEndButtonActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void deleteButtonActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void depositToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void descriptionTextFieldActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void discountButtonActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void drawerButtonActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void eightButtonActionPerformed(java.awt.event.ActionEvent evt) {
        numberButtonActionPerformed(evt);
    }

    private void empId1LovButtonActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void empId1TextFieldActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void empId2TextFieldActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void empName1TextFieldActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void enterButtonActionPerformed(java.awt.event.ActionEvent evt) {
        numberButtonActionPerformed(evt);
    }

    private void fiveButtonActionPerformed(java.awt.event.ActionEvent evt) {
        numberButtonActionPerformed(evt);
    }

    private void formInternalFrameClosing(javax.swing.event.InternalFrameEvent evt) {
        doExit();
    }

    private void formInternalFrameOpened(javax.swing.event.InternalFrameEvent evt) {
        pluIdTextField.requestFocusInWindow();
    }

    private void fourButtonActionPerformed(java.awt.event.ActionEvent evt) {
        numberButtonActionPerformed(evt);
    }

    private void grossTotalTextFieldActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void holdButtonActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void minuButtonActionPerformed(java.awt.event.ActionEvent evt) {
        numberButtonActionPerformed(evt);
    }

    private void nineButtonActionPerformed(java.awt.event.ActionEvent evt) {
        numberButtonActionPerformed(evt);
    }

    private void oneButtonActionPerformed(java.awt.event.ActionEvent evt) {
        numberButtonActionPerformed(evt);
    }

    private void openCodeButtonActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void payButtonActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void pbVipButtonActionPerformed(java.awt.event.ActionEvent evt) {
        doPbVipButtonActionPerformed();
    }

    private void pluIdTextFieldActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void pluInputButtonActionPerformed(java.awt.event.ActionEvent evt) {
        doPluInputButtonActionPerformed();
    }

    private void pointButtonActionPerformed(java.awt.event.ActionEvent evt) {
        numberButtonActionPerformed(evt);
    }

    private void prescriptionButtonActionPerformed(java.awt.event.ActionEvent evt) {
        doPrescriptionButtonActionPerformed();
    }

    private void priceButtonActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void qtyButtonActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void quickPickButtonActionPerformed(java.awt.event.ActionEvent evt) {
        doPluIdPlusButtonActionPerformed();
    }

    private void readCardButtonActionPerformed(java.awt.event.ActionEvent evt) {
        doReadVipcardButtonActionPerformed();
    }

    private void refNoButtonActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void refundToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void regInvButtonActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void remarkButtonActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void resetInvButtonActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void returnToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void salesToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void serialNoButtonActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void settingButtonActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void sevenButtonActionPerformed(java.awt.event.ActionEvent evt) {
        numberButtonActionPerformed(evt);
    }

    private void shopIdTextFieldActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void shopNameTextFieldActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void sixButtonActionPerformed(java.awt.event.ActionEvent evt) {
        numberButtonActionPerformed(evt);
    }

    private void threeButtonActionPerformed(java.awt.event.ActionEvent evt) {
        numberButtonActionPerformed(evt);
    }

    private void topQtyButtonActionPerformed(java.awt.event.ActionEvent evt) {
        doTopQtyButtonActionPerformed();
    }

    private void twoButtonActionPerformed(java.awt.event.ActionEvent evt) {
        numberButtonActionPerformed(evt);
    }

    private void vipIdTextFieldActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void vipNameTextFieldActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void zeroButtonActionPerformed(java.awt.event.ActionEvent evt) {
        numberButtonActionPerformed(evt);
    }


    private void initComponents() {
        // The binding group must exist before any binding is added below. Every binding is only
        // activated by the single bind call at the end of this method.
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        transactionStateToggleButtonGroup = new javax.swing.ButtonGroup();
        // At design time the list is an immutable empty list, so the form editor never builds real
        // beans. At run time it wraps a fresh ArrayList that starts with no lines.
        epbPosLineBeanList = org.jdesktop.observablecollections.ObservableCollections.observableList(java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : new java.util.ArrayList<EpbPosLineBean>());
        jScrollBar1 = new javax.swing.JScrollBar();
        // Created before the customer binding that names it as source. Replacing this object later
        // leaves the existing binding pointing at the old instance.
        componentBindingSource = new Posmas();
        mainPanel = new javax.swing.JPanel();
        leftPanel = new javax.swing.JPanel();
        posNoPanel = new javax.swing.JPanel();
        posNoPanelTopDualLabel = new javax.swing.JLabel();
        posNoPanelLeftDualLabel = new javax.swing.JLabel();
        noLabel = new javax.swing.JLabel();
        noTextField = new javax.swing.JTextField();
        vipIdLable = new javax.swing.JLabel();
        vipIdTextField = new javax.swing.JTextField();
        vipNameTextField = new javax.swing.JTextField();
        vipIdLovButton = new com.solrolin.epblovext.ui.GeneralLovButton();
        posNoPanelRightDualLabel = new javax.swing.JLabel();
        posNoPanelTopBottomLabel = new javax.swing.JLabel();
        shopIdLable = new javax.swing.JLabel();
        shopIdTextField = new javax.swing.JTextField();
        shopNameTextField = new javax.swing.JTextField();
        shopIdLovButton = new com.solrolin.epblovext.ui.GeneralLovButton();
        itemScanningPanel = new javax.swing.JPanel();
        itemScanningPanelTopDualLabel = new javax.swing.JLabel();
        itemScanningPanelLeftDualLabel = new javax.swing.JLabel();
        pluIdLabel = new javax.swing.JLabel();
        pluIdTextField = new javax.swing.JTextField();
        quickPickButton = new javax.swing.JButton();
        descriptionLabel = new javax.swing.JLabel();
        descriptionTextField = new javax.swing.JTextField();
        itemScanningPanelRightDualLabel = new javax.swing.JLabel();
        itemScanningPanelBottomDualLabel = new javax.swing.JLabel();
        pluInputButton = new javax.swing.JButton();
        plumassaleLovButton = new com.solrolin.epblovext.ui.GeneralLovButton();
        readCardButton = new javax.swing.JButton();
        topQtyButton = new javax.swing.JButton();
        currentlineNetPriceTextField = new javax.swing.JTextField();
        tablePanel = new javax.swing.JPanel();
        posLineEpbTableToolBar = new com.solrolin.epbdtm.util.EpbTableToolBar();
        posLineScrollPane = new javax.swing.JScrollPane();
        posLineTable = new javax.swing.JTable();
        priceSummaryPanel = new javax.swing.JPanel();
        priceSummaryPanelTopDualLabel = new javax.swing.JLabel();
        priceSummaryPanelLeftDualLabel = new javax.swing.JLabel();
        iconLabel = new javax.swing.JLabel();
        grossTotalLabel = new javax.swing.JLabel();
        discountLabel = new javax.swing.JLabel();
        taxLabel = new javax.swing.JLabel();
        totalLabel = new javax.swing.JLabel();
        totalTextField = new javax.swing.JTextField();
        taxTextField = new javax.swing.JTextField();
        discountTextField = new javax.swing.JTextField();
        grossTotalTextField = new javax.swing.JTextField();
        tenderIdLabel = new javax.swing.JLabel();
        payLable = new javax.swing.JLabel();
        changeLable = new javax.swing.JLabel();
        changeTextField = new javax.swing.JTextField();
        tenderTextField = new javax.swing.JTextField();
        payTextField = new javax.swing.JTextField();
        pointsLabel = new javax.swing.JLabel();
        pointsTextField = new javax.swing.JTextField();
        priceSummaryPanelRightDualLabel = new javax.swing.JLabel();
        priceSummaryPanelBottomDualLabel = new javax.swing.JLabel();
        totalStkQtyLable = new javax.swing.JLabel();
        totalStkQtyTextField = new javax.swing.JTextField();
        prescriptionButton = new javax.swing.JButton();
        totalPointsLabel = new javax.swing.JLabel();
        totalPointsTextField = new javax.swing.JTextField();
        pbVipButton = new javax.swing.JButton();
        jButton1 = new javax.swing.JButton();
        rightPanel = new javax.swing.JPanel();
        transactionStatePanel = new javax.swing.JPanel();
        transactionStatePanelTopDualLabel = new javax.swing.JLabel();
        transactionStatePanelLeftDualLabel = new javax.swing.JLabel();
        salesToggleButton = new javax.swing.JToggleButton();
        returnToggleButton = new javax.swing.JToggleButton();
        depositToggleButton = new javax.swing.JToggleButton();
        collectionToggleButton = new javax.swing.JToggleButton();
        refundToggleButton = new javax.swing.JToggleButton();
        transactionStatePanelRightDualLabel = new javax.swing.JLabel();
        transactionStatePanelBottomDualLabel = new javax.swing.JLabel();
        copyToggleButton = new javax.swing.JToggleButton();
        qtyInputPanel = new javax.swing.JPanel();
        oneButton = new javax.swing.JToggleButton();
        twoButton = new javax.swing.JToggleButton();
        threeButton = new javax.swing.JToggleButton();
        fourButton = new javax.swing.JToggleButton();
        fiveButton = new javax.swing.JToggleButton();
        sixButton = new javax.swing.JToggleButton();
        sevenButton = new javax.swing.JToggleButton();
        eightButton = new javax.swing.JToggleButton();
        nineButton = new javax.swing.JToggleButton();
        zeroButton = new javax.swing.JToggleButton();
        pointButton = new javax.swing.JToggleButton();
        backSpaceButton = new javax.swing.JToggleButton();
        minuButton = new javax.swing.JToggleButton();
        enterButton = new javax.swing.JToggleButton();
        clrButton = new javax.swing.JToggleButton();
        salesInputPanel = new javax.swing.JPanel();
        cardNoLabel = new javax.swing.JLabel();
        empName1TextField = new javax.swing.JTextField();
        invNoLeftTextField = new javax.swing.JTextField();
        cardNoText = new javax.swing.JTextField();
        refNoTextField = new javax.swing.JTextField();
        refNoLabel = new javax.swing.JLabel();
        taxRefNoLabel = new javax.swing.JLabel();
        taxRefNoTextField = new javax.swing.JTextField();
        empIdLabel = new javax.swing.JLabel();
        empId1TextField = new javax.swing.JTextField();
        empId1LovButton = new com.solrolin.epblovext.ui.GeneralLovButton();
        empId2Label = new javax.swing.JLabel();
        empId2TextField = new javax.swing.JTextField();
        empName2TextField = new javax.swing.JTextField();
        empId2LovButton = new com.solrolin.epblovext.ui.GeneralLovButton();
        taxInvNoLabel = new javax.swing.JLabel();
        nextInvNoTextField = new javax.swing.JTextField();
        actionPanel = new javax.swing.JPanel();
        actionPanelTopDualLabel = new javax.swing.JLabel();
        actionPanelLeftDualLabel = new javax.swing.JLabel();
        resetInvButton = new javax.swing.JButton();
        serialNoButton = new javax.swing.JButton();
        remarkButton = new javax.swing.JButton();
        drawerButton = new javax.swing.JButton();
        refNoButton = new javax.swing.JButton();
        holdButton = new javax.swing.JButton();
        payButton = new javax.swing.JButton();
        deleteButton = new javax.swing.JButton();
        openCodeButton = new javax.swing.JButton();
        discountButton = new javax.swing.JButton();
        priceButton = new javax.swing.JButton();
        qtyButton = new javax.swing.JButton();
        settingButton = new javax.swing.JButton();
        dayEndButton = new javax.swing.JButton();
        regInvButton = new javax.swing.JButton();
        actionPanelRightDual = new javax.swing.JLabel();
        actionPanelBottomDual = new javax.swing.JLabel();

        setClosable(true);
        // The frame never closes by itself. Closing is left to formInternalFrameClosing, which can
        // refuse or clean up first.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("POSN");
        // Only the closing and opened events are forwarded. The other frame events are ignored on
        // purpose, with empty bodies.
        addInternalFrameListener(new javax.swing.event.InternalFrameListener() {
            public void internalFrameActivated(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameClosed(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameClosing(javax.swing.event.InternalFrameEvent evt) {
                // Because the default close operation is DO_NOTHING_ON_CLOSE, this handler is the
                // only path by which the close button has any effect.
                formInternalFrameClosing(evt);
            }
            public void internalFrameDeactivated(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameDeiconified(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameIconified(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameOpened(javax.swing.event.InternalFrameEvent evt) {
                // Start-up work for the frame runs here, after the components and bindings exist,
                // rather than in initComponents.
                formInternalFrameOpened(evt);
            }
        });

        mainPanel.setPreferredSize(new java.awt.Dimension(800, 650));

        posNoPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));

        noLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 13)); // NOI18N
        noLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        noLabel.setText("Pos No:");
        noLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        noLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        // The component name is shared with several other labels. Looking components up by name
        // will not tell them apart.
        noLabel.setName("cashierIdLabel"); // NOI18N
        noLabel.setPreferredSize(new java.awt.Dimension(120, 25));

        // Read-only. The POS number is filled in by code, not typed by the cashier.
        noTextField.setEditable(false);
        noTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 13)); // NOI18N
        noTextField.setName(""); // NOI18N

        vipIdLable.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 13)); // NOI18N
        vipIdLable.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        vipIdLable.setText("Customer:");
        vipIdLable.setMaximumSize(new java.awt.Dimension(120, 23));
        vipIdLable.setMinimumSize(new java.awt.Dimension(120, 23));
        vipIdLable.setName("vipIdLable"); // NOI18N
        vipIdLable.setPreferredSize(new java.awt.Dimension(120, 25));

        vipIdTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 13)); // NOI18N
        vipIdTextField.setName(""); // NOI18N
        // Two-way binding. Text edits update vipId on the bound Posmas, and a change to vipId on
        // that bean updates the field.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, org.jdesktop.beansbinding.ELProperty.create("${vipId}"), vipIdTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        // Pressing Enter in the customer field runs vipIdTextFieldActionPerformed. This is
        // separate from the binding, which already carries the text into the bean.
        vipIdTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                vipIdTextFieldActionPerformed(evt);
            }
        });

        vipNameTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 13)); // NOI18N
        vipNameTextField.setName(""); // NOI18N
        vipNameTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                vipNameTextFieldActionPerformed(evt);
            }
        });

        vipIdLovButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/app/posn/resources/zoom.png"))); // NOI18N
        // LOV lookup for customers. The chosen value is written to position 1, the customer id
        // field.
        vipIdLovButton.setSpecifiedLovId("POSVALIDATEVIPS");
        vipIdLovButton.setTextFieldForValueAtPosition1(vipIdTextField);

        // The shop id text is pushed into the customer LOV as its parameter. The customer list
        // therefore depends on the shop shown. With an empty shop field the LOV receives an empty
        // parameter.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, shopIdTextField, org.jdesktop.beansbinding.ELProperty.create("${text}"), vipIdLovButton, org.jdesktop.beansbinding.BeanProperty.create("specifiedParaId"));
        bindingGroup.addBinding(binding);

        shopIdLable.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 13)); // NOI18N
        shopIdLable.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        shopIdLable.setText("Shop Id:");
        shopIdLable.setMaximumSize(new java.awt.Dimension(120, 23));
        shopIdLable.setMinimumSize(new java.awt.Dimension(120, 23));
        // Same component name as the customer label. Name-based lookups will match both.
        shopIdLable.setName("vipIdLable"); // NOI18N
        shopIdLable.setPreferredSize(new java.awt.Dimension(120, 25));

        // Read-only, so the shop id only changes through its LOV button or through code.
        shopIdTextField.setEditable(false);
        shopIdTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 13)); // NOI18N
        shopIdTextField.setName(""); // NOI18N
        shopIdTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                shopIdTextFieldActionPerformed(evt);
            }
        });

        shopNameTextField.setEditable(false);
        shopNameTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 13)); // NOI18N
        shopNameTextField.setName(""); // NOI18N

        // Shop name is derived from the shop id by a post query on the shop master. Each change of
        // the id text triggers a new lookup. An id with no match leaves the name to whatever the
        // converter returns.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, shopIdTextField, org.jdesktop.beansbinding.ELProperty.create("${text}"), shopNameTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(PostQueryFactory.SupportedPostQuery.PosShopMas_ShopName));
        bindingGroup.addBinding(binding);

        shopNameTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                shopNameTextFieldActionPerformed(evt);
            }
        });

        shopIdLovButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/app/posn/resources/zoom.png"))); // NOI18N
        shopIdLovButton.setSpecifiedLovId("POSSHOP2");
        // The chosen shop id lands in shopIdTextField. Through the bindings above, this refreshes
        // both the shop name and the customer LOV parameter.
        shopIdLovButton.setTextFieldForValueAtPosition1(shopIdTextField);

        org.jdesktop.layout.GroupLayout posNoPanelLayout = new org.jdesktop.layout.GroupLayout(posNoPanel);
        posNoPanel.setLayout(posNoPanelLayout);
        // Horizontal layout: label column, then id fields, then a row holding either the customer
        // fields or the shop name, each ending in a 25-pixel LOV button.
        posNoPanelLayout.setHorizontalGroup(
            posNoPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(posNoPanelTopDualLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 493, Short.MAX_VALUE)
            .add(posNoPanelTopBottomLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 493, Short.MAX_VALUE)
            .add(posNoPanelLayout.createSequentialGroup()
                .add(posNoPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, shopIdLable, 0, 0, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, posNoPanelLayout.createSequentialGroup()
                        .add(posNoPanelLeftDualLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(2, 2, 2)
                        .add(noLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .add(2, 2, 2)
                .add(posNoPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(shopIdTextField)
                    .add(noTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 80, Short.MAX_VALUE))
                .add(posNoPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(posNoPanelLayout.createSequentialGroup()
                        .add(18, 18, 18)
                        .add(vipIdLable, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(vipIdTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(2, 2, 2)
                        .add(vipNameTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 76, Short.MAX_VALUE)
                        .add(2, 2, 2)
                        .add(vipIdLovButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(2, 2, 2)
                        .add(posNoPanelRightDualLabel))
                    .add(posNoPanelLayout.createSequentialGroup()
                        .add(2, 2, 2)
                        .add(shopNameTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 278, Short.MAX_VALUE)
                        .add(2, 2, 2)
                        .add(shopIdLovButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(2, 2, 2))))
        );
        // Vertical layout: the customer row and shop row are each 25 pixels high, separated by 2
        // pixels.
        posNoPanelLayout.setVerticalGroup(
            posNoPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(posNoPanelLayout.createSequentialGroup()
                .add(posNoPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(posNoPanelLayout.createSequentialGroup()
                        .add(posNoPanelTopDualLabel)
                        .add(4, 4, 4)
                        .add(posNoPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                            .add(vipIdLable, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(vipIdTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(vipNameTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(noTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(noLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(vipIdLovButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .add(2, 2, 2)
                        .add(posNoPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(posNoPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                                .add(shopNameTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(shopIdTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(shopIdLable, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(shopIdLovButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(posNoPanelTopBottomLabel)))
                    .add(org.jdesktop.layout.GroupLayout.CENTER, posNoPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(posNoPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(org.jdesktop.layout.GroupLayout.CENTER, posNoPanelLeftDualLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 21, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(org.jdesktop.layout.GroupLayout.CENTER, posNoPanelRightDualLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 15, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                .add(11, 11, 11))
        );

        itemScanningPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));

        pluIdLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 15)); // NOI18N
        pluIdLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        pluIdLabel.setText("Plu Id:");

        // Pure green background marks the PLU field as the main input while scanning.
        pluIdTextField.setBackground(new java.awt.Color(0, 255, 0));
        pluIdTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 18)); // NOI18N
        pluIdTextField.setName(""); // NOI18N
        pluIdTextField.setPreferredSize(new java.awt.Dimension(80, 23));
        // Enter in the PLU field runs pluIdTextFieldActionPerformed. A barcode scanner that ends
        // its input with Enter will trigger the same handler.
        pluIdTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pluIdTextFieldActionPerformed(evt);
            }
        });

        quickPickButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 13)); // NOI18N
        quickPickButton.setText("Quick Pick");
        quickPickButton.setMaximumSize(new java.awt.Dimension(100, 23));
        quickPickButton.setMinimumSize(new java.awt.Dimension(100, 23));
        quickPickButton.setPreferredSize(new java.awt.Dimension(100, 23));
        quickPickButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                quickPickButtonActionPerformed(evt);
            }
        });

        descriptionLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 15)); // NOI18N
        descriptionLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        descriptionLabel.setText("Description:");

        // Read-only. The description is shown for the scanned item, not typed.
        descriptionTextField.setEditable(false);
        descriptionTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 18)); // NOI18N
        descriptionTextField.setName(""); // NOI18N
        descriptionTextField.setPreferredSize(new java.awt.Dimension(80, 23));
        descriptionTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                descriptionTextFieldActionPerformed(evt);
            }
        });

        pluInputButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 13)); // NOI18N
        pluInputButton.setText("?");
        pluInputButton.setMaximumSize(new java.awt.Dimension(100, 23));
        pluInputButton.setMinimumSize(new java.awt.Dimension(100, 23));
        pluInputButton.setPreferredSize(new java.awt.Dimension(100, 23));
        pluInputButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pluInputButtonActionPerformed(evt);
            }
        });

        plumassaleLovButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/app/posn/resources/zoom.png"))); // NOI18N
        // Item LOV. The chosen value is written into the PLU field, the same field the scanner and
        // keyboard use.
        plumassaleLovButton.setSpecifiedLovId("POSPLUMASSALE");
        plumassaleLovButton.setTextFieldForValueAtPosition1(pluIdTextField);

        readCardButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        readCardButton.setText("P");
        readCardButton.setToolTipText("Read Prepay Card");
        readCardButton.setMaximumSize(new java.awt.Dimension(100, 23));
        readCardButton.setMinimumSize(new java.awt.Dimension(100, 23));
        readCardButton.setPreferredSize(new java.awt.Dimension(100, 23));
        readCardButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                readCardButtonActionPerformed(evt);
            }
        });

        topQtyButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 13)); // NOI18N
        topQtyButton.setText("Top Sales");
        topQtyButton.setMaximumSize(new java.awt.Dimension(100, 23));
        topQtyButton.setMinimumSize(new java.awt.Dimension(100, 23));
        topQtyButton.setPreferredSize(new java.awt.Dimension(100, 23));
        topQtyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                topQtyButtonActionPerformed(evt);
            }
        });

        // Read-only, right-aligned net price of the current line.
        currentlineNetPriceTextField.setEditable(false);
        currentlineNetPriceTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 18)); // NOI18N
        currentlineNetPriceTextField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        currentlineNetPriceTextField.setToolTipText("Net price");
        currentlineNetPriceTextField.setName(""); // NOI18N
        currentlineNetPriceTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                currentlineNetPriceTextFieldActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout itemScanningPanelLayout = new org.jdesktop.layout.GroupLayout(itemScanningPanel);
        itemScanningPanel.setLayout(itemScanningPanelLayout);
        // Horizontal layout: labels at 100 pixels, text fields starting at 167 and able to grow.
        // Then the LOV, "?" and "P" buttons at 30, 40 and 40 pixels, and the quick pick and top
        // sales buttons at their preferred size on the far right.
        itemScanningPanelLayout.setHorizontalGroup(
            itemScanningPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, itemScanningPanelLayout.createSequentialGroup()
                .add(itemScanningPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, itemScanningPanelBottomDualLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 491, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, itemScanningPanelTopDualLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 491, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, itemScanningPanelLayout.createSequentialGroup()
                        .add(itemScanningPanelLeftDualLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(2, 2, 2)
                        .add(itemScanningPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(pluIdLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(descriptionLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(itemScanningPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(descriptionTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 167, Short.MAX_VALUE)
                            .add(pluIdTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 167, Short.MAX_VALUE))
                        .add(2, 2, 2)
                        .add(itemScanningPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(itemScanningPanelLayout.createSequentialGroup()
                                .add(plumassaleLovButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(2, 2, 2)
                                .add(pluInputButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(2, 2, 2)
                                .add(readCardButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(currentlineNetPriceTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 114, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .add(2, 2, 2)
                        .add(itemScanningPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, topQtyButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, quickPickButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                .add(2, 2, 2)
                .add(itemScanningPanelRightDualLabel))
        );
        // Two 30-pixel rows: PLU, then description, with 2 pixels between. The right dual label
        // spans both rows at 60 pixels.
        itemScanningPanelLayout.setVerticalGroup(
            itemScanningPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(itemScanningPanelLayout.createSequentialGroup()
                .add(itemScanningPanelTopDualLabel)
                .add(4, 4, 4)
                .add(itemScanningPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(itemScanningPanelLayout.createSequentialGroup()
                        .add(itemScanningPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                            .add(quickPickButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(pluIdTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(pluIdLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(pluInputButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(plumassaleLovButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(readCardButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .add(2, 2, 2)
                        .add(itemScanningPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                            .add(descriptionLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(descriptionTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(topQtyButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(currentlineNetPriceTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                    .add(itemScanningPanelRightDualLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(4, 4, 4)
                .add(itemScanningPanelBottomDualLabel))
            .add(itemScanningPanelLayout.createSequentialGroup()
                .add(6, 6, 6)
                .add(itemScanningPanelLeftDualLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        tablePanel.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));

        // The table starts with no rows and no columns. Anything shown in it must come from a
        // model or binding set up outside this method.
        posLineTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        posLineScrollPane.setViewportView(posLineTable);

        org.jdesktop.layout.GroupLayout tablePanelLayout = new org.jdesktop.layout.GroupLayout(tablePanel);
        tablePanel.setLayout(tablePanelLayout);
        // The tool bar and scroll pane fill the panel width with no side gaps, from a 788-pixel
        // default upward.
        tablePanelLayout.setHorizontalGroup(
            tablePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 493, Short.MAX_VALUE)
            .add(tablePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(tablePanelLayout.createSequentialGroup()
                    .add(0, 0, 0)
                    .add(tablePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(posLineEpbTableToolBar, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 788, Short.MAX_VALUE)
                        .add(posLineScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 788, Short.MAX_VALUE))
                    .add(0, 0, 0)))
        );
        // Vertically the tool bar keeps its preferred height. The scroll pane takes all remaining
        // height.
        tablePanelLayout.setVerticalGroup(
            tablePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 305, Short.MAX_VALUE)
            .add(tablePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(tablePanelLayout.createSequentialGroup()
                    .add(0, 0, 0)
                    .add(posLineEpbTableToolBar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(2, 2, 2)
                    .add(posLineScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 692, Short.MAX_VALUE)
                    .add(0, 0, 0)))
        );

        priceSummaryPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));

        // White opaque background. Without setOpaque(true) the background colour would not be
        // painted.
        iconLabel.setBackground(new java.awt.Color(255, 255, 255));
        iconLabel.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));
        iconLabel.setOpaque(true);

        grossTotalLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 15)); // NOI18N
        grossTotalLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        grossTotalLabel.setText("Gross Total:");
        grossTotalLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        grossTotalLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        grossTotalLabel.setName("cashierIdLabel"); // NOI18N
        grossTotalLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        discountLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 15)); // NOI18N
        discountLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        discountLabel.setText("Discount:");
        discountLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        discountLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        discountLabel.setName("cashierIdLabel"); // NOI18N
        discountLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        taxLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 15)); // NOI18N
        taxLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        taxLabel.setText("Tax:");
        taxLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        taxLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        taxLabel.setName("cashierIdLabel"); // NOI18N
        taxLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        totalLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 15)); // NOI18N
        totalLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        totalLabel.setText("Total:");
        totalLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        totalLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        totalLabel.setName("cashierIdLabel"); // NOI18N
        totalLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        // All totals fields are read-only and show red bold 17-point text. They are filled by code
        // only.
        totalTextField.setEditable(false);
        totalTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 17)); // NOI18N
        totalTextField.setForeground(new java.awt.Color(255, 0, 0));
        totalTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        totalTextField.setName(""); // NOI18N

        taxTextField.setEditable(false);
        taxTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 17)); // NOI18N
        taxTextField.setForeground(new java.awt.Color(255, 0, 0));
        taxTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        taxTextField.setName(""); // NOI18N

        discountTextField.setEditable(false);
        discountTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 17)); // NOI18N
        discountTextField.setForeground(new java.awt.Color(255, 0, 0));
        discountTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        discountTextField.setName(""); // NOI18N

        grossTotalTextField.setEditable(false);
        grossTotalTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 17)); // NOI18N
        grossTotalTextField.setForeground(new java.awt.Color(255, 0, 0));
        grossTotalTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        grossTotalTextField.setName(""); // NOI18N
        grossTotalTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                grossTotalTextFieldActionPerformed(evt);
            }
        });

        tenderIdLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 15)); // NOI18N
        tenderIdLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        tenderIdLabel.setText("Tender:");
        tenderIdLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        tenderIdLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        tenderIdLabel.setName("cashierIdLabel"); // NOI18N
        tenderIdLabel.setPreferredSize(new java.awt.Dimension(120, 23));
        // The label cannot take focus from a mouse click.
        tenderIdLabel.setRequestFocusEnabled(false);

        payLable.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 15)); // NOI18N
        payLable.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        payLable.setText("Payment:");
        payLable.setMaximumSize(new java.awt.Dimension(120, 23));
        payLable.setMinimumSize(new java.awt.Dimension(120, 23));
        payLable.setName("cashierIdLabel"); // NOI18N
        payLable.setPreferredSize(new java.awt.Dimension(120, 23));

        changeLable.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 15)); // NOI18N
        changeLable.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        changeLable.setText("Change:");
        changeLable.setMaximumSize(new java.awt.Dimension(120, 23));
        changeLable.setMinimumSize(new java.awt.Dimension(120, 23));
        changeLable.setName("cashierIdLabel"); // NOI18N
        changeLable.setPreferredSize(new java.awt.Dimension(120, 23));

        changeTextField.setEditable(false);
        changeTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 17)); // NOI18N
        changeTextField.setForeground(new java.awt.Color(255, 0, 0));
        changeTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        changeTextField.setName(""); // NOI18N

        tenderTextField.setEditable(false);
        tenderTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 17)); // NOI18N
        tenderTextField.setForeground(new java.awt.Color(255, 0, 0));
        tenderTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        tenderTextField.setName(""); // NOI18N

        payTextField.setEditable(false);
        payTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 17)); // NOI18N
        payTextField.setForeground(new java.awt.Color(255, 0, 0));
        payTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        payTextField.setName(""); // NOI18N

        pointsLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 15)); // NOI18N
        pointsLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        pointsLabel.setText("Points:");
        pointsLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        pointsLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        pointsLabel.setName("cashierIdLabel"); // NOI18N
        pointsLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        pointsTextField.setEditable(false);
        pointsTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 17)); // NOI18N
        pointsTextField.setForeground(new java.awt.Color(255, 0, 0));
        pointsTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        pointsTextField.setName(""); // NOI18N

        totalStkQtyLable.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 15)); // NOI18N
        totalStkQtyLable.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        totalStkQtyLable.setText("Total Qty:");
        totalStkQtyLable.setMaximumSize(new java.awt.Dimension(120, 23));
        totalStkQtyLable.setMinimumSize(new java.awt.Dimension(120, 23));
        totalStkQtyLable.setName("cashierIdLabel"); // NOI18N
        totalStkQtyLable.setPreferredSize(new java.awt.Dimension(120, 23));

        totalStkQtyTextField.setEditable(false);
        totalStkQtyTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 17)); // NOI18N
        totalStkQtyTextField.setForeground(new java.awt.Color(255, 0, 0));
        totalStkQtyTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        totalStkQtyTextField.setName(""); // NOI18N

        prescriptionButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        prescriptionButton.setText("Pres");
        prescriptionButton.setToolTipText("Prescription");
        prescriptionButton.setMaximumSize(new java.awt.Dimension(100, 23));
        prescriptionButton.setMinimumSize(new java.awt.Dimension(100, 23));
        prescriptionButton.setPreferredSize(new java.awt.Dimension(100, 23));
        prescriptionButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                prescriptionButtonActionPerformed(evt);
            }
        });

        totalPointsLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 15)); // NOI18N
        totalPointsLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        totalPointsLabel.setText("Total Points:");
        totalPointsLabel.setToolTipText("Total Points");
        totalPointsLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        totalPointsLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        totalPointsLabel.setName("cashierIdLabel"); // NOI18N
        totalPointsLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        totalPointsTextField.setEditable(false);
        totalPointsTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 17)); // NOI18N
        totalPointsTextField.setForeground(new java.awt.Color(255, 0, 0));
        totalPointsTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        totalPointsTextField.setName(""); // NOI18N

        pbVipButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        pbVipButton.setText("Vip");
        pbVipButton.setToolTipText("Vip Master");
        pbVipButton.setMaximumSize(new java.awt.Dimension(100, 23));
        pbVipButton.setMinimumSize(new java.awt.Dimension(100, 23));
        pbVipButton.setPreferredSize(new java.awt.Dimension(100, 23));
        pbVipButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pbVipButtonActionPerformed(evt);
            }
        });

        // The button has no text, and its layout gives it zero size.
        jButton1.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        jButton1.setToolTipText("");
        jButton1.setMaximumSize(new java.awt.Dimension(100, 23));
        jButton1.setMinimumSize(new java.awt.Dimension(100, 23));
        jButton1.setPreferredSize(new java.awt.Dimension(100, 23));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout priceSummaryPanelLayout = new org.jdesktop.layout.GroupLayout(priceSummaryPanel);
        priceSummaryPanel.setLayout(priceSummaryPanelLayout);
        // Horizontal layout: icon, and the Pres and Vip buttons, on the left. Then two
        // label-and-value column pairs (totals, then tender and points), each label 90 pixels
        // wide.
        priceSummaryPanelLayout.setHorizontalGroup(
            priceSummaryPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(priceSummaryPanelLayout.createSequentialGroup()
                .add(priceSummaryPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(priceSummaryPanelLayout.createSequentialGroup()
                        .add(priceSummaryPanelLeftDualLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(4, 4, 4)
                        .add(iconLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 118, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(priceSummaryPanelLayout.createSequentialGroup()
                        .add(4, 4, 4)
                        .add(prescriptionButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(2, 2, 2)
                        .add(pbVipButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 55, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .add(18, 18, 18)
                .add(priceSummaryPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(totalLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(totalStkQtyLable, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(taxLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(discountLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(grossTotalLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(2, 2, 2)
                .add(priceSummaryPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(priceSummaryPanelLayout.createSequentialGroup()
                        .add(priceSummaryPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, totalStkQtyTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, grossTotalTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, totalTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, taxTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, discountTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE))
                        .add(4, 4, 4)
                        .add(priceSummaryPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(totalPointsLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(pointsLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(changeLable, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(tenderIdLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(payLable, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .add(2, 2, 2)
                        .add(priceSummaryPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(priceSummaryPanelLayout.createSequentialGroup()
                                .add(priceSummaryPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(payTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 85, Short.MAX_VALUE)
                                    .add(pointsTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 85, Short.MAX_VALUE)
                                    .add(changeTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 85, Short.MAX_VALUE)
                                    .add(tenderTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 85, Short.MAX_VALUE))
                                .add(2, 2, 2)
                                .add(priceSummaryPanelRightDualLabel))
                            .add(priceSummaryPanelLayout.createSequentialGroup()
                                .add(totalPointsTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 85, Short.MAX_VALUE)
                                .add(2, 2, 2))))
                    .add(priceSummaryPanelBottomDualLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 261, Short.MAX_VALUE)))
            .add(priceSummaryPanelLayout.createSequentialGroup()
                .add(2, 2, 2)
                .add(priceSummaryPanelTopDualLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 434, Short.MAX_VALUE)
                .addContainerGap(57, Short.MAX_VALUE))
            .add(priceSummaryPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(priceSummaryPanelLayout.createSequentialGroup()
                    .add(0, 0, 0)
                    .add(jButton1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(788, Short.MAX_VALUE)))
        );
        // Vertical layout: four 30-pixel rows, namely gross or payment, discount or tender, tax or
        // change, and total or points. Then a bottom row for total quantity, total points and the
        // two small buttons.
        priceSummaryPanelLayout.setVerticalGroup(
            priceSummaryPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(priceSummaryPanelLayout.createSequentialGroup()
                .add(priceSummaryPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(priceSummaryPanelLayout.createSequentialGroup()
                        .add(priceSummaryPanelTopDualLabel)
                        .add(4, 4, 4)
                        .add(priceSummaryPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(priceSummaryPanelRightDualLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 106, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(priceSummaryPanelLayout.createSequentialGroup()
                                .add(priceSummaryPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                                    .add(grossTotalLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(grossTotalTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(payLable, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(payTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .add(2, 2, 2)
                                .add(priceSummaryPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                                    .add(discountLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(discountTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(tenderIdLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(tenderTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .add(2, 2, 2)
                                .add(priceSummaryPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                                    .add(taxLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(taxTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(changeLable, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(changeTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .add(2, 2, 2)
                                .add(priceSummaryPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                                    .add(totalLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(totalTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(pointsLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(pointsTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                            .add(iconLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 124, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                    .add(priceSummaryPanelLayout.createSequentialGroup()
                        .add(6, 6, 6)
                        .add(priceSummaryPanelLeftDualLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 114, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .add(2, 2, 2)
                .add(priceSummaryPanelBottomDualLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(0, 0, 0)
                .add(priceSummaryPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                    .add(prescriptionButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(totalStkQtyTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(totalStkQtyLable, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(totalPointsLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(totalPointsTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(pbVipButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
            .add(priceSummaryPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(org.jdesktop.layout.GroupLayout.TRAILING, priceSummaryPanelLayout.createSequentialGroup()
                    .addContainerGap(163, Short.MAX_VALUE)
                    .add(jButton1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(0, 0, 0)))
        );

        org.jdesktop.layout.GroupLayout leftPanelLayout = new org.jdesktop.layout.GroupLayout(leftPanel);
        leftPanel.setLayout(leftPanelLayout);
        // All four left-side panels stretch to the full width of the left panel.
        leftPanelLayout.setHorizontalGroup(
            leftPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(priceSummaryPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(tablePanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, itemScanningPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(posNoPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Only the table panel grows vertically. The header, scanning and summary panels stay at
        // their preferred heights.
        leftPanelLayout.setVerticalGroup(
            leftPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(leftPanelLayout.createSequentialGroup()
                .add(posNoPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(2, 2, 2)
                .add(itemScanningPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(4, 4, 4)
                .add(tablePanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(2, 2, 2)
                .add(priceSummaryPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        transactionStatePanel.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));
        // Preferred size 282 x 180. The right panel layout still fixes this panel's height at 140.
        transactionStatePanel.setPreferredSize(new java.awt.Dimension(282, 180));

        // Every button in this group, including the keypad buttons added further down, shares one
        // selection. Selecting any of them clears the selection of the others.
        transactionStateToggleButtonGroup.add(salesToggleButton);
        salesToggleButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        // The ALT key shown in the text is display only. No key binding is set up in this method.
        salesToggleButton.setText("<html>Sales<br><center>(ALT+S)</center></html>");
        salesToggleButton.setMaximumSize(new java.awt.Dimension(65, 60));
        salesToggleButton.setMinimumSize(new java.awt.Dimension(65, 50));
        salesToggleButton.setOpaque(true);
        salesToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                salesToggleButtonActionPerformed(evt);
            }
        });

        transactionStateToggleButtonGroup.add(returnToggleButton);
        returnToggleButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        returnToggleButton.setText("<html>Return<br><center>(ALT+R)</center></html>");
        returnToggleButton.setOpaque(true);
        returnToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                returnToggleButtonActionPerformed(evt);
            }
        });

        transactionStateToggleButtonGroup.add(depositToggleButton);
        depositToggleButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        depositToggleButton.setText("<html>Deposit<br><center>(ALT+D)</center></html>");
        depositToggleButton.setOpaque(true);
        depositToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                depositToggleButtonActionPerformed(evt);
            }
        });

        transactionStateToggleButtonGroup.add(collectionToggleButton);
        collectionToggleButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        collectionToggleButton.setText("<html>Collection<br><center>(ALT+C)</center></html>");
        collectionToggleButton.setMinimumSize(new java.awt.Dimension(50, 50));
        collectionToggleButton.setOpaque(true);
        collectionToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                collectionToggleButtonActionPerformed(evt);
            }
        });

        transactionStateToggleButtonGroup.add(refundToggleButton);
        refundToggleButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        refundToggleButton.setText("<html>Refund<br><center>(ALT+F)</center></html>");
        refundToggleButton.setMinimumSize(new java.awt.Dimension(50, 50));
        refundToggleButton.setOpaque(true);
        refundToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                refundToggleButtonActionPerformed(evt);
            }
        });

        transactionStateToggleButtonGroup.add(copyToggleButton);
        copyToggleButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        copyToggleButton.setText("<html>Copy<br><center>(ALT+P)</center></html>");
        copyToggleButton.setMinimumSize(new java.awt.Dimension(50, 50));
        copyToggleButton.setOpaque(true);
        copyToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                copyToggleButtonActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout transactionStatePanelLayout = new org.jdesktop.layout.GroupLayout(transactionStatePanel);
        transactionStatePanel.setLayout(transactionStatePanelLayout);
        // Horizontal layout: three columns of 90-pixel state buttons. Sales/Collection,
        // Refund/Return, Deposit/Copy.
        transactionStatePanelLayout.setHorizontalGroup(
            transactionStatePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(transactionStatePanelLayout.createSequentialGroup()
                .add(transactionStatePanelLeftDualLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(2, 2, 2)
                .add(transactionStatePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                    .add(salesToggleButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(collectionToggleButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(2, 2, 2)
                .add(transactionStatePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                    .add(refundToggleButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(returnToggleButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(2, 2, 2)
                .add(transactionStatePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(depositToggleButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(copyToggleButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(2, 2, 2)
                .add(transactionStatePanelRightDualLabel))
            .add(transactionStatePanelLayout.createSequentialGroup()
                .add(2, 2, 2)
                .add(transactionStatePanelBottomDualLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 253, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
            .add(transactionStatePanelTopDualLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 259, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );
        // Vertical layout: two rows of state buttons, 64 pixels by default and able to grow.
        transactionStatePanelLayout.setVerticalGroup(
            transactionStatePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, transactionStatePanelLayout.createSequentialGroup()
                .add(transactionStatePanelTopDualLabel)
                .add(2, 2, 2)
                .add(transactionStatePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(transactionStatePanelLeftDualLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 132, Short.MAX_VALUE)
                    .add(transactionStatePanelLayout.createSequentialGroup()
                        .add(2, 2, 2)
                        .add(transactionStatePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(transactionStatePanelRightDualLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 130, Short.MAX_VALUE)
                            .add(transactionStatePanelLayout.createSequentialGroup()
                                .add(transactionStatePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                                    .add(returnToggleButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 64, Short.MAX_VALUE)
                                    .add(depositToggleButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 64, Short.MAX_VALUE)
                                    .add(salesToggleButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 64, Short.MAX_VALUE))
                                .add(2, 2, 2)
                                .add(transactionStatePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                                    .add(collectionToggleButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 64, Short.MAX_VALUE)
                                    .add(refundToggleButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 64, Short.MAX_VALUE)
                                    .add(copyToggleButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 64, Short.MAX_VALUE))))))
                .add(2, 2, 2)
                .add(transactionStatePanelBottomDualLabel))
        );

        qtyInputPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));

        // The keypad buttons join the same toggle group as the transaction-state buttons. Pressing
        // a digit therefore deselects the current state button, and the pressed digit stays
        // selected until another grouped button is pressed.
        transactionStateToggleButtonGroup.add(oneButton);
        oneButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        oneButton.setText("1");
        oneButton.setOpaque(true);
        oneButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                oneButtonActionPerformed(evt);
            }
        });

        transactionStateToggleButtonGroup.add(twoButton);
        twoButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        twoButton.setText("2");
        twoButton.setOpaque(true);
        twoButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                twoButtonActionPerformed(evt);
            }
        });

        transactionStateToggleButtonGroup.add(threeButton);
        threeButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        threeButton.setText("3");
        threeButton.setOpaque(true);
        threeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                threeButtonActionPerformed(evt);
            }
        });

        transactionStateToggleButtonGroup.add(fourButton);
        fourButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        fourButton.setText("4");
        fourButton.setOpaque(true);
        fourButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fourButtonActionPerformed(evt);
            }
        });

        transactionStateToggleButtonGroup.add(fiveButton);
        fiveButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        fiveButton.setText("5");
        fiveButton.setOpaque(true);
        fiveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fiveButtonActionPerformed(evt);
            }
        });

        transactionStateToggleButtonGroup.add(sixButton);
        sixButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        sixButton.setText("6");
        sixButton.setOpaque(true);
        sixButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sixButtonActionPerformed(evt);
            }
        });

        transactionStateToggleButtonGroup.add(sevenButton);
        sevenButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        sevenButton.setText("7");
        sevenButton.setOpaque(true);
        sevenButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sevenButtonActionPerformed(evt);
            }
        });

        transactionStateToggleButtonGroup.add(eightButton);
        eightButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        eightButton.setText("8");
        eightButton.setOpaque(true);
        eightButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                eightButtonActionPerformed(evt);
            }
        });

        transactionStateToggleButtonGroup.add(nineButton);
        nineButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        nineButton.setText("9");
        nineButton.setOpaque(true);
        nineButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                nineButtonActionPerformed(evt);
            }
        });

        transactionStateToggleButtonGroup.add(zeroButton);
        zeroButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        zeroButton.setText("0");
        zeroButton.setOpaque(true);
        zeroButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                zeroButtonActionPerformed(evt);
            }
        });

        transactionStateToggleButtonGroup.add(pointButton);
        pointButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        pointButton.setText(".");
        pointButton.setOpaque(true);
        pointButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pointButtonActionPerformed(evt);
            }
        });

        transactionStateToggleButtonGroup.add(backSpaceButton);
        backSpaceButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        backSpaceButton.setText("B/S");
        backSpaceButton.setOpaque(true);
        backSpaceButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                backSpaceButtonActionPerformed(evt);
            }
        });

        // Larger font so the single "-" character stays readable on the key.
        transactionStateToggleButtonGroup.add(minuButton);
        minuButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 18)); // NOI18N
        minuButton.setText("-");
        minuButton.setOpaque(true);
        minuButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                minuButtonActionPerformed(evt);
            }
        });

        transactionStateToggleButtonGroup.add(enterButton);
        enterButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        enterButton.setText("Enter");
        enterButton.setOpaque(true);
        enterButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                enterButtonActionPerformed(evt);
            }
        });

        // CLR is in the same shared toggle group as the digits and state buttons.
        transactionStateToggleButtonGroup.add(clrButton);
        clrButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        clrButton.setText("CLR");
        clrButton.setOpaque(true);
        clrButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                clrButtonActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout qtyInputPanelLayout = new org.jdesktop.layout.GroupLayout(qtyInputPanel);
        qtyInputPanel.setLayout(qtyInputPanelLayout);
        // Keypad grid of 68-pixel keys: 1/4/7/0 in the first column, then 2/5, 3/6, CLR/-. Below
        // those sit ./B/S and 8/9, with Enter beside them.
        qtyInputPanelLayout.setHorizontalGroup(
            qtyInputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(qtyInputPanelLayout.createSequentialGroup()
                .add(qtyInputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(oneButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 68, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(fourButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 68, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(sevenButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 68, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(zeroButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 68, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(2, 2, 2)
                .add(qtyInputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(qtyInputPanelLayout.createSequentialGroup()
                        .add(qtyInputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(twoButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 68, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(fiveButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 68, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .add(2, 2, 2)
                        .add(qtyInputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(threeButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 68, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(sixButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 68, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .add(2, 2, 2)
                        .add(qtyInputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                            .add(clrButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 68, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(minuButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 68, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                    .add(qtyInputPanelLayout.createSequentialGroup()
                        .add(qtyInputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(qtyInputPanelLayout.createSequentialGroup()
                                .add(pointButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 68, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(2, 2, 2)
                                .add(backSpaceButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 68, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(qtyInputPanelLayout.createSequentialGroup()
                                .add(eightButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 68, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(2, 2, 2)
                                .add(nineButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 68, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                        .add(2, 2, 2)
                        .add(enterButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 68, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Keys are 40 pixels high. Enter spans two rows at 82 pixels, which is 40 + 2 + 40.
        qtyInputPanelLayout.setVerticalGroup(
            qtyInputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(qtyInputPanelLayout.createSequentialGroup()
                .add(qtyInputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                    .add(twoButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(oneButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(threeButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(minuButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(2, 2, 2)
                .add(qtyInputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(qtyInputPanelLayout.createSequentialGroup()
                        .add(qtyInputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                            .add(sixButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(fiveButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(fourButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(clrButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .add(2, 2, 2)
                        .add(qtyInputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                            .add(nineButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(eightButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(sevenButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .add(2, 2, 2)
                        .add(qtyInputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                            .add(backSpaceButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(pointButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(zeroButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                    .add(enterButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 82, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
        );

        salesInputPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));
        salesInputPanel.setPreferredSize(new java.awt.Dimension(271, 162));

        cardNoLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 13)); // NOI18N
        cardNoLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        cardNoLabel.setText("Card No:");
        cardNoLabel.setMaximumSize(new java.awt.Dimension(120, 25));
        cardNoLabel.setMinimumSize(new java.awt.Dimension(120, 25));
        // Component name shared with other labels in this panel. Name-based lookups will not tell
        // them apart.
        cardNoLabel.setName("posNoLabel"); // NOI18N
        cardNoLabel.setPreferredSize(new java.awt.Dimension(120, 25));

        empName1TextField.setEditable(false);
        empName1TextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 13)); // NOI18N
        empName1TextField.setName(""); // NOI18N

        // The salesman 1 name is derived from the id text by a post query on EpEmp, matching empId
        // and returning name.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, empId1TextField, org.jdesktop.beansbinding.ELProperty.create("${text}"), empName1TextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setConverter(new PostQueryConverter("EpEmp", "empId", "name") {
            @Override
            public void refreshAdditionalWhereClauseColumnPairs() {
                // Before each lookup, orgId is added as an extra where column. A salesman id is
                // then matched only within the home organisation, not across organisations.
                getPostQueryEngine().setAdditionalWhereClauseColumnNames(new String[] {"orgId"});
                // The value is read from applicationHomeVariable at refresh time, so a changed
                // home organisation applies to the next lookup.
                getPostQueryEngine().setAdditionalWhereClauseColumnValues(new Object[] {applicationHomeVariable.getHomeOrgId()});
            }
        });
        bindingGroup.addBinding(binding);

        empName1TextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                empName1TextFieldActionPerformed(evt);
            }
        });

        // Read-only, blue, bold. It sits beside the next tax invoice number.
        invNoLeftTextField.setEditable(false);
        invNoLeftTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 13)); // NOI18N
        invNoLeftTextField.setForeground(new java.awt.Color(0, 51, 255));
        invNoLeftTextField.setName(""); // NOI18N

        // Read-only. The card number is filled by code, for example after a card read.
        cardNoText.setEditable(false);
        cardNoText.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 13)); // NOI18N
        cardNoText.setName(""); // NOI18N
        cardNoText.setPreferredSize(new java.awt.Dimension(80, 25));
        cardNoText.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cardNoTextActionPerformed(evt);
            }
        });

        refNoTextField.setEditable(false);
        refNoTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 13)); // NOI18N
        refNoTextField.setName(""); // NOI18N

        refNoLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 13)); // NOI18N
        refNoLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        refNoLabel.setText("Ref No:");
        refNoLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        refNoLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        refNoLabel.setName("posNoLabel"); // NOI18N
        refNoLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        taxRefNoLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 13)); // NOI18N
        taxRefNoLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        taxRefNoLabel.setText("Tax Ref No:");
        taxRefNoLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        taxRefNoLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        taxRefNoLabel.setName("posNoLabel"); // NOI18N
        taxRefNoLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        taxRefNoTextField.setEditable(false);
        taxRefNoTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 13)); // NOI18N
        taxRefNoTextField.setName(""); // NOI18N

        empIdLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 13)); // NOI18N
        empIdLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        empIdLabel.setText("Salesman1:");
        empIdLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        empIdLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        empIdLabel.setName("empIdLabel"); // NOI18N
        empIdLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        empId1TextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 13)); // NOI18N
        empId1TextField.setName(""); // NOI18N
        empId1TextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                empId1TextFieldActionPerformed(evt);
            }
        });

        empId1LovButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/app/posn/resources/zoom.png"))); // NOI18N
        // Employee LOV. The chosen id lands in empId1TextField, and the name binding then
        // refreshes empName1TextField.
        empId1LovButton.setSpecifiedLovId("EMPSHOP");
        empId1LovButton.setTextFieldForValueAtPosition1(empId1TextField);
        // Besides filling the field, the LOV button also runs empId1LovButtonActionPerformed when
        // pressed.
        empId1LovButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                empId1LovButtonActionPerformed(evt);
            }
        });

        empId2Label.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 13)); // NOI18N
        empId2Label.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        empId2Label.setText("Salesman2:");
        empId2Label.setMaximumSize(new java.awt.Dimension(120, 23));
        empId2Label.setMinimumSize(new java.awt.Dimension(120, 23));
        empId2Label.setName("empIdLabel"); // NOI18N
        empId2Label.setPreferredSize(new java.awt.Dimension(120, 23));

        empId2TextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 13)); // NOI18N
        empId2TextField.setName(""); // NOI18N
        empId2TextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                empId2TextFieldActionPerformed(evt);
            }
        });

        // Read-only. Unlike salesman 1, no binding in this method derives this name from
        // empId2TextField.
        empName2TextField.setEditable(false);
        empName2TextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 13)); // NOI18N
        empName2TextField.setName(""); // NOI18N

        empId2LovButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/app/posn/resources/zoom.png"))); // NOI18N
        empId2LovButton.setSpecifiedLovId("");
        empId2LovButton.setTextFieldForValueAtPosition1(empId2TextField);

        taxInvNoLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 13)); // NOI18N
        taxInvNoLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        taxInvNoLabel.setText("Tax Inv No:");
        taxInvNoLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        taxInvNoLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        taxInvNoLabel.setName("posNoLabel"); // NOI18N
        taxInvNoLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        // Read-only, blue, bold, like invNoLeftTextField beside it.
        nextInvNoTextField.setEditable(false);
        nextInvNoTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 13)); // NOI18N
        nextInvNoTextField.setForeground(new java.awt.Color(0, 51, 255));
        nextInvNoTextField.setName(""); // NOI18N

        org.jdesktop.layout.GroupLayout salesInputPanelLayout = new org.jdesktop.layout.GroupLayout(salesInputPanel);
        salesInputPanel.setLayout(salesInputPanelLayout);
        // Horizontal layout: 80-pixel labels, then fields 150 pixels wide in total. Id-and-name
        // pairs are split 80 + 2 + 68.
        salesInputPanelLayout.setHorizontalGroup(
            salesInputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(salesInputPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(salesInputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(taxInvNoLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(empId2Label, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(empIdLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(taxRefNoLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(refNoLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(cardNoLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(salesInputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(cardNoText, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 150, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(refNoTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 150, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(taxRefNoTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 150, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(salesInputPanelLayout.createSequentialGroup()
                        .add(empId2TextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(2, 2, 2)
                        .add(empName2TextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 68, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(salesInputPanelLayout.createSequentialGroup()
                        .add(nextInvNoTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(2, 2, 2)
                        .add(invNoLeftTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 68, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(salesInputPanelLayout.createSequentialGroup()
                        .add(empId1TextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(2, 2, 2)
                        .add(empName1TextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 68, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .add(2, 2, 2)
                .add(salesInputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(empId2LovButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(empId1LovButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertical layout: six 25-pixel rows separated by 2 pixels.
        salesInputPanelLayout.setVerticalGroup(
            salesInputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(salesInputPanelLayout.createSequentialGroup()
                .add(salesInputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                    .add(cardNoLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(cardNoText, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(2, 2, 2)
                .add(salesInputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                    .add(refNoLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(refNoTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(2, 2, 2)
                .add(salesInputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                    .add(taxRefNoLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(taxRefNoTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(2, 2, 2)
                .add(salesInputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                    .add(empName1TextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(empId1TextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(empIdLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(empId1LovButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(2, 2, 2)
                .add(salesInputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                    .add(empId2LovButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(empName2TextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(empId2TextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(empId2Label, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(2, 2, 2)
                .add(salesInputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                    .add(nextInvNoTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(taxInvNoLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(invNoLeftTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
        );

        actionPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));
        actionPanel.setPreferredSize(new java.awt.Dimension(282, 500));

        resetInvButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        // The label reads Reprint although the field is named resetInvButton. The handler called
        // is resetInvButtonActionPerformed.
        resetInvButton.setText("<html>Reprint<br><center>(F12)</center></html>");
        resetInvButton.setMaximumSize(new java.awt.Dimension(100, 60));
        resetInvButton.setMinimumSize(new java.awt.Dimension(100, 23));
        resetInvButton.setPreferredSize(new java.awt.Dimension(100, 23));
        resetInvButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                resetInvButtonActionPerformed(evt);
            }
        });

        serialNoButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        serialNoButton.setText("<html>Serial No<br><center>(F10)</center></html>");
        serialNoButton.setMaximumSize(new java.awt.Dimension(100, 60));
        serialNoButton.setMinimumSize(new java.awt.Dimension(100, 23));
        serialNoButton.setPreferredSize(new java.awt.Dimension(100, 23));
        serialNoButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                serialNoButtonActionPerformed(evt);
            }
        });

        remarkButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        // The label reads Switch although the field is named remarkButton. The handler called is
        // remarkButtonActionPerformed.
        remarkButton.setText("<html>Switch<br><center>(F11)</center></html>");
        remarkButton.setMaximumSize(new java.awt.Dimension(100, 60));
        remarkButton.setMinimumSize(new java.awt.Dimension(100, 23));
        remarkButton.setPreferredSize(new java.awt.Dimension(100, 23));
        remarkButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                remarkButtonActionPerformed(evt);
            }
        });

        drawerButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        drawerButton.setText("<html>Drawer<br><center>(F9)</center></html>");
        drawerButton.setMaximumSize(new java.awt.Dimension(100, 60));
        drawerButton.setMinimumSize(new java.awt.Dimension(100, 23));
        drawerButton.setPreferredSize(new java.awt.Dimension(100, 23));
        drawerButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                drawerButtonActionPerformed(evt);
            }
        });

        refNoButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        // The label reads TaxRefNo although the field is named refNoButton.
        refNoButton.setText("<html>TaxRefNo<br><center>(F8)</center></html>");
        refNoButton.setMaximumSize(new java.awt.Dimension(100, 60));
        refNoButton.setMinimumSize(new java.awt.Dimension(100, 23));
        refNoButton.setPreferredSize(new java.awt.Dimension(100, 23));
        refNoButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                refNoButtonActionPerformed(evt);
            }
        });

        holdButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        holdButton.setText("<html>Hold<br><center>(F7)</center></html>");
        holdButton.setMaximumSize(new java.awt.Dimension(100, 60));
        holdButton.setMinimumSize(new java.awt.Dimension(100, 23));
        holdButton.setPreferredSize(new java.awt.Dimension(100, 23));
        holdButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                holdButtonActionPerformed(evt);
            }
        });

        payButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        // The function key shown is display only. No key binding for it is set up in this method.
        // The same holds for every action button below.
        payButton.setText("<html>Pay<br><center>(F4)</center></html>");
        payButton.setMaximumSize(new java.awt.Dimension(100, 60));
        payButton.setMinimumSize(new java.awt.Dimension(100, 23));
        payButton.setPreferredSize(new java.awt.Dimension(100, 23));
        payButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                payButtonActionPerformed(evt);
            }
        });

        deleteButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        deleteButton.setText("<html>Delete<br><center>(F5)</center></html>");
        deleteButton.setMaximumSize(new java.awt.Dimension(100, 60));
        deleteButton.setMinimumSize(new java.awt.Dimension(100, 23));
        deleteButton.setPreferredSize(new java.awt.Dimension(100, 23));
        deleteButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteButtonActionPerformed(evt);
            }
        });

        openCodeButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        openCodeButton.setText("<html>OpenCode<br><center>(F6)</center></html>");
        openCodeButton.setMaximumSize(new java.awt.Dimension(100, 60));
        openCodeButton.setMinimumSize(new java.awt.Dimension(100, 23));
        openCodeButton.setPreferredSize(new java.awt.Dimension(100, 23));
        openCodeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                openCodeButtonActionPerformed(evt);
            }
        });

        discountButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        discountButton.setText("<html>Disc<br><center>(F3)</center></html>");
        discountButton.setMaximumSize(new java.awt.Dimension(100, 60));
        discountButton.setMinimumSize(new java.awt.Dimension(100, 23));
        discountButton.setPreferredSize(new java.awt.Dimension(100, 23));
        discountButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                discountButtonActionPerformed(evt);
            }
        });

        priceButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        priceButton.setText("<html>Price<br><center>(F2)</center></html>");
        priceButton.setMaximumSize(new java.awt.Dimension(100, 60));
        priceButton.setMinimumSize(new java.awt.Dimension(100, 23));
        priceButton.setPreferredSize(new java.awt.Dimension(100, 23));
        priceButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                priceButtonActionPerformed(evt);
            }
        });

        qtyButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        qtyButton.setText("<html>Qty<br><center>(F1)</center></html>");
        qtyButton.setMaximumSize(new java.awt.Dimension(100, 60));
        qtyButton.setMinimumSize(new java.awt.Dimension(100, 23));
        qtyButton.setPreferredSize(new java.awt.Dimension(100, 23));
        qtyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                qtyButtonActionPerformed(evt);
            }
        });

        settingButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        settingButton.setText("<html>Setting<br><center>(Insert)</center></html>");
        settingButton.setMaximumSize(new java.awt.Dimension(100, 60));
        settingButton.setMinimumSize(new java.awt.Dimension(100, 23));
        settingButton.setPreferredSize(new java.awt.Dimension(100, 23));
        settingButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                settingButtonActionPerformed(evt);
            }
        });

        dayEndButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        dayEndButton.setText("<html>Day End<br><center>(End)</center></html>");
        dayEndButton.setMaximumSize(new java.awt.Dimension(100, 60));
        dayEndButton.setMinimumSize(new java.awt.Dimension(100, 23));
        dayEndButton.setPreferredSize(new java.awt.Dimension(100, 23));
        dayEndButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dayEndButtonActionPerformed(evt);
            }
        });

        regInvButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        regInvButton.setText("<html>Reg Inv<br><center>(Home)</center></html>");
        regInvButton.setMaximumSize(new java.awt.Dimension(100, 60));
        regInvButton.setMinimumSize(new java.awt.Dimension(100, 23));
        regInvButton.setPreferredSize(new java.awt.Dimension(100, 23));
        regInvButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                regInvButtonActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout actionPanelLayout = new org.jdesktop.layout.GroupLayout(actionPanel);
        actionPanel.setLayout(actionPanelLayout);
        // Horizontal layout: three columns of 90-pixel action buttons. The right dual label is
        // fixed at width 0.
        actionPanelLayout.setHorizontalGroup(
            actionPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(actionPanelLayout.createSequentialGroup()
                .add(actionPanelLeftDualLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(2, 2, 2)
                .add(actionPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(qtyButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(payButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(holdButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(serialNoButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(regInvButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(2, 2, 2)
                .add(actionPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(priceButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(deleteButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(refNoButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(remarkButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(dayEndButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(2, 2, 2)
                .add(actionPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(discountButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(openCodeButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(drawerButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(resetInvButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(settingButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(2, 2, 2)
                .add(actionPanelRightDual, 0, 0, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
            .add(actionPanelTopDualLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(actionPanelBottomDual, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Vertical layout: five rows of three buttons. Each row can grow, so extra panel height is
        // shared among the rows.
        actionPanelLayout.setVerticalGroup(
            actionPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(actionPanelLayout.createSequentialGroup()
                .add(actionPanelTopDualLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(2, 2, 2)
                .add(actionPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(qtyButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 28, Short.MAX_VALUE)
                    .add(priceButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 28, Short.MAX_VALUE)
                    .add(discountButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 28, Short.MAX_VALUE))
                .add(2, 2, 2)
                .add(actionPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                    .add(payButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(deleteButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(openCodeButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .add(2, 2, 2)
                .add(actionPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                    .add(holdButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 28, Short.MAX_VALUE)
                    .add(refNoButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 28, Short.MAX_VALUE)
                    .add(drawerButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 28, Short.MAX_VALUE))
                .add(2, 2, 2)
                .add(actionPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                    .add(serialNoButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE)
                    .add(remarkButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE)
                    .add(resetInvButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE))
                .add(2, 2, 2)
                .add(actionPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                    .add(settingButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE)
                    .add(dayEndButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE)
                    .add(regInvButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE)))
            .add(actionPanelLeftDualLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 151, Short.MAX_VALUE)
            .add(actionPanelRightDual, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 0, Short.MAX_VALUE)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, actionPanelBottomDual)
        );

        org.jdesktop.layout.GroupLayout rightPanelLayout = new org.jdesktop.layout.GroupLayout(rightPanel);
        rightPanel.setLayout(rightPanelLayout);
        // Every right-side panel fills the panel width, 285 pixels by default.
        rightPanelLayout.setHorizontalGroup(
            rightPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(transactionStatePanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 285, Short.MAX_VALUE)
            .add(actionPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 285, Short.MAX_VALUE)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, rightPanelLayout.createSequentialGroup()
                .add(rightPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, qtyInputPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 0, Short.MAX_VALUE)
                    .add(salesInputPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 285, Short.MAX_VALUE))
                .add(0, 0, 0))
        );
        // Transaction state is fixed at 140 pixels, the keypad at its preferred height and sales
        // input at 164 pixels. The action panel takes whatever height is left.
        rightPanelLayout.setVerticalGroup(
            rightPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(rightPanelLayout.createSequentialGroup()
                .add(transactionStatePanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 140, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(0, 0, 0)
                .add(qtyInputPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(0, 0, 0)
                .add(salesInputPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 164, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(0, 0, 0)
                .add(actionPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE))
        );

        org.jdesktop.layout.GroupLayout mainPanelLayout = new org.jdesktop.layout.GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        // The right panel keeps its preferred width. All extra frame width goes to the left panel.
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, mainPanelLayout.createSequentialGroup()
                .add(leftPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(2, 2, 2)
                .add(rightPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );
        // Both sides stretch to the full frame height.
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(leftPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(rightPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // The main panel fills the frame, 784 x 629 by default.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(mainPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 784, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(mainPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 629, Short.MAX_VALUE)
        );

        // Activates every binding added above at once. A binding added to the group after this
        // point is not bound until bind is called again.
        bindingGroup.bind();
    }
}
