/*
 * Lists the VIP cards of the home organisation in an online table and starts the card actions from
 * a row of buttons. The constructor fills the session variables first, then builds the components,
 * then sets up the table model with its parameters and name convertor. Generate, Assign and
 * Release each open a modal dialog and, unless it was cancelled, send one action to the web
 * service; Import sends the dialog's cards to the remote import, and Write Card opens the
 * operation dialog for the selected row. Each of these reads the list again after a success, and
 * closing the frame cleans up the model and the convertor.
 */
package com.solrolin.app.cardreg.ui;

import com.bririren.ap.ReturnValueManager;
import com.bririren.pst.entity.Vipcard;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.app.cardreg.internal.CardRegRenderingConvertor;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.module.OnlineCascadingModule;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Registration of VIP cards: lists the cards of the organisation (VIPCARD) and runs the card
 * actions on them through its dialogs: generate a range of cards, assign or release a range
 * to a shop, import cards from a sheet and write a card with the card reader.
 */
public class CARDREG extends JInternalFrame implements EpbApplication {

    /**
     * This code is also stored as the home app code in preInit and sent with the import.
     */
    @Override
    public String getAppCode() {
        return "CARDREG";
    }

    /**
     * Parameters passed in are ignored.
     */
    @Override
    public void setParameters(Map<String, Object> parameterMap) {
    }

    @Override
    public void overWriteApplicationHomeVariable(ApplicationHomeVariable applicationHomeVariable) {
        EpbApplicationUtility.copyApplicationHomeVariable(applicationHomeVariable, this.applicationHomeVariable);
    }

    @Override
    public Container getApplicationView() {
        return this;
    }

    @Override
    public Map<String, Object> getOutputs() {
        return outputMap;
    }

    public CARDREG() {
        // With no variables given, preInit builds them from the shared session values.
        this(null);
    }

    public CARDREG(ApplicationHomeVariable applicationHomeVariable) {
        // The order matters: postInit sets the title and the table parameters from the variables
        // that preInit has filled.
        preInit(applicationHomeVariable);
        initComponents();
        postInit();
    }

    public ApplicationHomeVariable getApplicationHomeVariable() {
        return this.applicationHomeVariable;
    }

    private void preInit(ApplicationHomeVariable applicationHomeVariable) {
        if (applicationHomeVariable == null) {
            // The session's organisation, location, charset and user fill the variables, together
            // with this frame's app code.
            EpbApplicationUtility.initializeApplicationHomeVariable(this.applicationHomeVariable, EpbSharedObjects.getOrgId(), EpbSharedObjects.getLocId(), EpbSharedObjects.getCharset(), EpbSharedObjects.getUserId(), getAppCode());
        } else {
            // The caller's values are copied, then the app code is replaced with this frame's, so
            // the table parameters and remote calls carry CARDREG.
            EpbBeansUtility.copyContent(applicationHomeVariable, this.applicationHomeVariable);
            this.applicationHomeVariable.setHomeAppCode(getAppCode());
        }
    }

    /**
     * The table gets an online model: the import dialog reads the session from its registered
     * parameters, and the name columns are filled by the app's rendering convertor.
     */
    private void postInit() {
        try {
            EpbApplicationUtility.setApplicationTitle(this, applicationHomeVariable);
            // Replaces the table's model, so the casts to EpbTableModel here and in the other
            // methods depend on this call having run.
            EpbTableModel.intrudeTableWithOnlineDataModel(vipcardTable);
            final EpbTableModel epbTableModel = (EpbTableModel) vipcardTable.getModel();
            epbTableModel.registerParameter("APP_CODE", applicationHomeVariable.getHomeAppCode());
            epbTableModel.registerParameter("CHARSET", applicationHomeVariable.getHomeCharset());
            epbTableModel.registerParameter("LOC_ID", applicationHomeVariable.getHomeLocId());
            epbTableModel.registerParameter("ORG_ID", applicationHomeVariable.getHomeOrgId());
            epbTableModel.registerParameter("USER_ID", applicationHomeVariable.getHomeUserId());
            // doQuery selects each of these five columns as a copy of an id column (CLASS_ID AS
            // CLASS_NAME and so on), so the registered convertor receives the id as the cell
            // value.
            epbTableModel.registerRenderingConvertor("CLASS_NAME", cardRegRenderingConvertor);
            epbTableModel.registerRenderingConvertor("ISSUE_USER_NAME", cardRegRenderingConvertor);
            epbTableModel.registerRenderingConvertor("USED_USER_NAME", cardRegRenderingConvertor);
            epbTableModel.registerRenderingConvertor("USED_SHOP_NAME", cardRegRenderingConvertor);
            epbTableModel.registerRenderingConvertor("CANCELLED_USER_NAME", cardRegRenderingConvertor);
            // The import dialog is built on this module.
            onlineCascadingModule = new OnlineCascadingModule(epbTableModel, null);
            EpbApplicationUtility.applyUiProperties(applicationHomeVariable.getHomeUserId(), this);
        } catch (Throwable throwable) {
            // A failure is logged and shown, and the frame stays open.
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Lists the cards of the organisation whose card number starts with the text entered.
     */
    public void doQuery() {
        try {
            final EpbTableModel epbTableModel = (EpbTableModel) vipcardTable.getModel();
            // Empties the model before the new query, so rows from an earlier query do not remain.
            epbTableModel.cleanUp();
            final String cardNo = cardNoTextField.getText() == null ? "" : cardNoTextField.getText().trim();
            // Values go into the SQL text directly, with each single quote doubled so it stays
            // inside the string literal: an entered AB'1 becomes 'AB''1%'.
            final String sql = "SELECT REC_KEY, CARD_NO, VIP_ID, TYPE, STATUS_FLG, CLASS_ID, CLASS_ID AS CLASS_NAME, ISSUE_USER_ID, ISSUE_USER_ID AS ISSUE_USER_NAME, "
                    + "USED_USER_ID, USED_USER_ID AS USED_USER_NAME, USED_SHOP_ID, USED_SHOP_ID AS USED_SHOP_NAME, CANCELLED_USER_ID, CANCELLED_USER_ID AS CANCELLED_USER_NAME, "
                    + "SRC_CODE, REMARK, CREATE_DATE, CREATE_USER_ID, ORG_ID FROM VIPCARD WHERE ORG_ID = '" + applicationHomeVariable.getHomeOrgId().replace("'", "''") + "'"
                    + (cardNo.length() == 0 ? "" : " AND CARD_NO LIKE '" + cardNo.replace("'", "''") + "%'")
                    + " ORDER BY CARD_NO";
            epbTableModel.query(sql);
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * The dialog is modal, so its values are read only after it closes, and only if it was not
     * cancelled.
     */
    private void doGenerate() {
        final GenerateDialog dialog = new GenerateDialog(applicationHomeVariable);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        if (dialog.isCancelled()) {
            return;
        }
        // For Generate, the start number goes in as the card number argument and the prefix as the
        // card prefix; no shop is sent.
        doVipcardAction("Generate", dialog.getClassId(), dialog.getSvPrefix(), dialog.getStartNo(), dialog.getCardNum(), dialog.getRemark(), null);
    }

    private void doAssign() {
        final AssignDialog dialog = new AssignDialog(applicationHomeVariable);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        if (dialog.isCancelled()) {
            return;
        }
        // Assign, like Release below, sends only the card number and the shop, with the other card
        // fields null.
        doVipcardAction("Assign", null, null, dialog.getCardNo(), null, null, dialog.getShopId());
    }

    private void doRelease() {
        final ReleaseDialog dialog = new ReleaseDialog(applicationHomeVariable);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        if (dialog.isCancelled()) {
            return;
        }
        doVipcardAction("Release", null, null, dialog.getCardNo(), null, null, dialog.getShopId());
    }

    /**
     * The cards read from the sheet are imported into VIPCARD, then the list is read again.
     */
    private void doImport() {
        try {
            final VipcardImportDialog dialog = new VipcardImportDialog(onlineCascadingModule);
            dialog.setLocationRelativeTo(null);
            dialog.setVisible(true);
            if (dialog.isCancelled()) {
                return;
            }
            // Only the cards the dialog accepted are imported; if there are none, nothing is sent.
            final List<Vipcard> vipcards = dialog.getSatisfiedVipcards();
            if (vipcards == null || vipcards.isEmpty()) {
                return;
            }
            // The cards are copied into a List<Object> for the call, with VIPCARD as the target
            // table and the session's charset, app code, organisation, location and user.
            final Properties properties = EPBRemoteFunctionCall.importEntities(applicationHomeVariable.getHomeCharset(), getAppCode(),
                    applicationHomeVariable.getHomeOrgId(), applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeUserId(),
                    "VIPCARD", null, new ArrayList<Object>(vipcards));
            // No reply, or a negative reply, returns here without reading the list again.
            if (!EPBRemoteFunctionCall.isResponsive(properties) || !EPBRemoteFunctionCall.isPositiveResponse(properties)) {
                return;
            }
            doQuery();
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Writes the selected card with the card reader.
     */
    private void doWrite() {
        try {
            final int selectedRow = vipcardTable.getSelectedRow();
            // Nothing selected means nothing happens.
            if (selectedRow < 0) {
                return;
            }
            final EpbTableModel epbTableModel = (EpbTableModel) vipcardTable.getModel();
            // The selected view row is converted to its model row, because the model's
            // column-to-value mapping is indexed by model rows.
            final Map<String, Object> row = epbTableModel.getColumnToValueMapping(vipcardTable.convertRowIndexToModel(selectedRow));
            final Map<String, Object> parametersMap = new HashMap<String, Object>();
            // The operation dialog gets only the card's VIP_ID and CARD_NO, taken by column name.
            parametersMap.put("VIP_ID", row.get("VIP_ID"));
            parametersMap.put("CARD_NO", row.get("CARD_NO"));
            final CARDREGOperationDialog dialog = new CARDREGOperationDialog(applicationHomeVariable, parametersMap);
            dialog.setLocationRelativeTo(null);
            dialog.setVisible(true);
            if (!dialog.isCancelled()) {
                doQuery();
            }
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Runs one card action on the server, then reads the list again. A reply other than "OK" is
     * shown to the user.
     */
    private void doVipcardAction(String actionType, String classId, String cardPrefix, String cardNo, String cardNum, String remark, String shopId) {
        try {
            final EpbWebServiceConsumer consumer = new EpbWebServiceConsumer();
            // The action type and its card fields are passed with the session's charset, user and
            // organisation and the site number; the other fixed arguments are passed as they
            // stand.
            final ReturnValueManager returnValueManager = consumer.consumeVipcardAction(applicationHomeVariable.getHomeCharset(), EpbSharedObjects.getSiteNum(), null,
                    applicationHomeVariable.getHomeUserId(), applicationHomeVariable.getHomeOrgId(), actionType, classId, cardPrefix, cardNo, cardNum, remark, "V", null, shopId);
            // A null manager means no reply came, which is told apart from a reply that refuses
            // the action.
            if (returnValueManager == null) {
                EpbSimpleMessenger.showSimpleMessage("Error talking to web service");
            } else if (!"OK".equals(returnValueManager.getMsgID())) {
                // Any message id other than OK is formatted and shown, and the list is not read
                // again.
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
            } else {
                doQuery();
            }
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    private void cleanup() {
        // Runs when the frame closes; a failure here is logged but not shown.
        try {
            ((EpbTableModel) vipcardTable.getModel()).cleanUp();
            cardRegRenderingConvertor.close();
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
        }
    }

    private void initComponents() {
        setClosable(true);
        setMaximizable(true);
        setResizable(true);
        setIconifiable(true);
        setTitle("Card Registration");
        // Closing the frame, by its close box or by dispose from Exit, fires internalFrameClosed
        // and so runs cleanup.
        addInternalFrameListener(new javax.swing.event.InternalFrameAdapter() {
            @Override
            public void internalFrameClosed(javax.swing.event.InternalFrameEvent evt) {
                cleanup();
            }
        });
        final JPanel toolPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        toolPanel.add(cardNoLabel);
        cardNoTextField.setColumns(16);
        toolPanel.add(cardNoTextField);
        toolPanel.add(queryButton);
        toolPanel.add(generateButton);
        toolPanel.add(assignButton);
        toolPanel.add(releaseButton);
        toolPanel.add(importButton);
        toolPanel.add(writeButton);
        toolPanel.add(exitButton);
        queryButton.addActionListener(e -> doQuery());
        generateButton.addActionListener(e -> doGenerate());
        assignButton.addActionListener(e -> doAssign());
        releaseButton.addActionListener(e -> doRelease());
        importButton.addActionListener(e -> doImport());
        writeButton.addActionListener(e -> doWrite());
        exitButton.addActionListener(e -> dispose());
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(toolPanel, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(vipcardTable), BorderLayout.CENTER);
        setSize(900, 500);
    }

    /**
     * Created with the frame, before the constructor body runs, so preInit can fill it in place;
     * it is never replaced, so every method reads the same object.
     */
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    private final Map<String, Object> outputMap = new HashMap<String, Object>();
    /**
     * One instance serves all five name columns and is closed in cleanup.
     */
    private final CardRegRenderingConvertor cardRegRenderingConvertor = new CardRegRenderingConvertor();
    /**
     * Set in postInit and handed to the import dialog.
     */
    private OnlineCascadingModule onlineCascadingModule;
    public final JTable vipcardTable = new JTable();
    public final JLabel cardNoLabel = new JLabel("Card No:");
    public final JTextField cardNoTextField = new JTextField();
    public final JButton queryButton = new JButton("Query");
    public final JButton generateButton = new JButton("Generate");
    public final JButton assignButton = new JButton("Assign");
    public final JButton releaseButton = new JButton("Release");
    public final JButton importButton = new JButton("Import");
    public final JButton writeButton = new JButton("Write Card");
    public final JButton exitButton = new JButton("Exit");
}
