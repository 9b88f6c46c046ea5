package com.solrolin.app.posn.ui;

import com.bririren.pst.entity.Posmas;
import com.solrolin.app.posn.util.BarCodeScannerListener;
import com.solrolin.app.posn.util.EpbPosGloabl;
import com.solrolin.app.posn.util.EpbPosLineBean;
import com.solrolin.app.posn.util.EpbPosLogicEx;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbdtm.controller.EpbCellEditor;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbdtm.util.EpbTableToolBar;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epblovext.ui.GeneralLovButton;
import com.solrolin.epbmsg.EpbExceptionMessenger;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

public class POSN extends javax.swing.JInternalFrame implements EpbApplication, BarCodeScannerListener {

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

    /**
     * The following flags hold UI state. The *Pri fields hold privilege results that gate the
     * matching buttons; all default to false, which means no privilege until one is granted.
     * canView starts true.
     */
    private boolean lineTotalFlg = false;
    private boolean disAmtFlg = false;
    private boolean refNoFocusFlg = false;
    private boolean serialNoFocusFlg = false;
    /**
     * Buffers characters typed through the on-screen keypad. It starts empty, not null, so appends
     * and length checks need no null test.
     */
    private String inputString = "";
    private boolean settingButtonPri = false;
    private boolean refundToggleButtonPri = false;
    private boolean returnToggleButtonPri = false;
    private boolean resetInvButtonPri = false;
    private boolean dayendButtonPri = false;
    private boolean shiftShopPri = false;
    private boolean isShowQtyInput = false;
    private boolean canView = true;

    /**
     * A single listener instance is shared, so the same object can be both added to and removed
     * from the cell editors.
     */
    private final TableCellEditorListener tableCellEditorListener = new TableCellEditorListener();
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

    //*********************************
    // VARIABLES
    //*********************************
    private final Map<String, Object> parameterMap = new HashMap<String, Object>();
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
      /**
       * The warning, alert and safe colours come from the shared system utility, so this screen
       * follows the global colour scheme.
       */
      private final Color colorYellow = EpbCommonSysUtility.getWarningColor();
    private final Color colorRed = EpbCommonSysUtility.getAlterColor();
    private final Color colorGreen = EpbCommonSysUtility.getSafeColor();

    //*********************************
    // BAR CODE SCANNER LISTENER
    //*********************************
    public List<Long> keyInDateTimes = new ArrayList<Long>();

    /**
     * The characters matching keyInDateTimes. The two lists are meant to be kept the same length
     * and in the same order.
     */
    public List<String> keyInChrs = new ArrayList<String>();
      
      
    public javax.swing.JPanel actionPanel;
    public javax.swing.JLabel actionPanelBottomDual;
    public javax.swing.JLabel actionPanelLeftDualLabel;
    public javax.swing.JLabel actionPanelRightDual;
    public javax.swing.JLabel actionPanelTopDualLabel;
    public javax.swing.JToggleButton backSpaceButton;
    public javax.swing.JLabel cardNoLabel;
    public javax.swing.JTextField cardNoText;
    public javax.swing.JLabel changeLable;
    public javax.swing.JTextField changeTextField;
    public javax.swing.JToggleButton clrButton;
    public javax.swing.JToggleButton collectionToggleButton;
    private Posmas componentBindingSource;
    public javax.swing.JToggleButton copyToggleButton;
    public javax.swing.JTextField currentlineNetPriceTextField;
    public javax.swing.JButton dayEndButton;
    public javax.swing.JButton deleteButton;
    public javax.swing.JToggleButton depositToggleButton;
    public javax.swing.JLabel descriptionLabel;
    public javax.swing.JTextField descriptionTextField;
    public javax.swing.JButton discountButton;
    public javax.swing.JLabel discountLabel;
    public javax.swing.JTextField discountTextField;
    public javax.swing.JButton drawerButton;
    public javax.swing.JToggleButton eightButton;
    public GeneralLovButton empId1LovButton;
    public javax.swing.JTextField empId1TextField;
    public javax.swing.JLabel empId2Label;
    public GeneralLovButton empId2LovButton;
    public javax.swing.JTextField empId2TextField;
    public javax.swing.JLabel empIdLabel;
    public javax.swing.JTextField empName1TextField;
    public javax.swing.JTextField empName2TextField;
    public javax.swing.JToggleButton enterButton;
    /**
     * Backing list for the POS line table rows. A row index from a cell editor is passed to
     * getPosLine to find the matching POS line.
     */
    private java.util.List<EpbPosLineBean> epbPosLineBeanList;
    public javax.swing.JToggleButton fiveButton;
    public javax.swing.JToggleButton fourButton;
    public javax.swing.JLabel grossTotalLabel;
    public javax.swing.JTextField grossTotalTextField;
    public javax.swing.JButton holdButton;
    public javax.swing.JLabel iconLabel;
    public javax.swing.JTextField invNoLeftTextField;
    public javax.swing.JPanel itemScanningPanel;
    public javax.swing.JLabel itemScanningPanelBottomDualLabel;
    public javax.swing.JLabel itemScanningPanelLeftDualLabel;
    public javax.swing.JLabel itemScanningPanelRightDualLabel;
    public javax.swing.JLabel itemScanningPanelTopDualLabel;
    public javax.swing.JButton jButton1;
    private javax.swing.JScrollBar jScrollBar1;
    public javax.swing.JPanel leftPanel;
    public javax.swing.JPanel mainPanel;
    public javax.swing.JToggleButton minuButton;
    public javax.swing.JTextField nextInvNoTextField;
    public javax.swing.JToggleButton nineButton;
    public javax.swing.JLabel noLabel;
    public javax.swing.JTextField noTextField;
    public javax.swing.JToggleButton oneButton;
    public javax.swing.JButton openCodeButton;
    public javax.swing.JButton payButton;
    public javax.swing.JLabel payLable;
    public javax.swing.JTextField payTextField;
    public javax.swing.JButton pbVipButton;
    public javax.swing.JLabel pluIdLabel;
    public javax.swing.JTextField pluIdTextField;
    public javax.swing.JButton pluInputButton;
    public GeneralLovButton plumassaleLovButton;
    public javax.swing.JToggleButton pointButton;
    public javax.swing.JLabel pointsLabel;
    public javax.swing.JTextField pointsTextField;
    public EpbTableToolBar posLineEpbTableToolBar;
    public javax.swing.JScrollPane posLineScrollPane;
    public javax.swing.JTable posLineTable;
    public javax.swing.JPanel posNoPanel;
    public javax.swing.JLabel posNoPanelLeftDualLabel;
    public javax.swing.JLabel posNoPanelRightDualLabel;
    public javax.swing.JLabel posNoPanelTopBottomLabel;
    public javax.swing.JLabel posNoPanelTopDualLabel;
    public javax.swing.JButton prescriptionButton;
    public javax.swing.JButton priceButton;
    public javax.swing.JPanel priceSummaryPanel;
    public javax.swing.JLabel priceSummaryPanelBottomDualLabel;
    public javax.swing.JLabel priceSummaryPanelLeftDualLabel;
    public javax.swing.JLabel priceSummaryPanelRightDualLabel;
    public javax.swing.JLabel priceSummaryPanelTopDualLabel;
    public javax.swing.JButton qtyButton;
    public javax.swing.JPanel qtyInputPanel;
    public javax.swing.JButton quickPickButton;
    public javax.swing.JButton readCardButton;
    public javax.swing.JButton refNoButton;
    public javax.swing.JLabel refNoLabel;
    public javax.swing.JTextField refNoTextField;
    public javax.swing.JToggleButton refundToggleButton;
    public javax.swing.JButton regInvButton;
    public javax.swing.JButton remarkButton;
    public javax.swing.JButton resetInvButton;
    public javax.swing.JToggleButton returnToggleButton;
    public javax.swing.JPanel rightPanel;
    public javax.swing.JPanel salesInputPanel;
    public javax.swing.JToggleButton salesToggleButton;
    public javax.swing.JButton serialNoButton;
    public javax.swing.JButton settingButton;
    public javax.swing.JToggleButton sevenButton;
    public javax.swing.JLabel shopIdLable;
    public GeneralLovButton shopIdLovButton;
    public javax.swing.JTextField shopIdTextField;
    public javax.swing.JTextField shopNameTextField;
    public javax.swing.JToggleButton sixButton;
    public javax.swing.JPanel tablePanel;
    public javax.swing.JLabel taxInvNoLabel;
    public javax.swing.JLabel taxLabel;
    public javax.swing.JLabel taxRefNoLabel;
    public javax.swing.JTextField taxRefNoTextField;
    public javax.swing.JTextField taxTextField;
    public javax.swing.JLabel tenderIdLabel;
    public javax.swing.JTextField tenderTextField;
    public javax.swing.JToggleButton threeButton;
    public javax.swing.JButton topQtyButton;
    public javax.swing.JLabel totalLabel;
    public javax.swing.JLabel totalPointsLabel;
    public javax.swing.JTextField totalPointsTextField;
    public javax.swing.JLabel totalStkQtyLable;
    public javax.swing.JTextField totalStkQtyTextField;
    public javax.swing.JTextField totalTextField;
    public javax.swing.JPanel transactionStatePanel;
    public javax.swing.JLabel transactionStatePanelBottomDualLabel;
    public javax.swing.JLabel transactionStatePanelLeftDualLabel;
    public javax.swing.JLabel transactionStatePanelRightDualLabel;
    public javax.swing.JLabel transactionStatePanelTopDualLabel;
    /**
     * Groups the sales, return, refund and similar toggles, so only one transaction state can be
     * selected at a time.
     */
    private javax.swing.ButtonGroup transactionStateToggleButtonGroup;
    public javax.swing.JToggleButton twoButton;
    public javax.swing.JLabel vipIdLable;
    public GeneralLovButton vipIdLovButton;
    public javax.swing.JTextField vipIdTextField;
    public javax.swing.JTextField vipNameTextField;
    public javax.swing.JToggleButton zeroButton;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration                   
}
