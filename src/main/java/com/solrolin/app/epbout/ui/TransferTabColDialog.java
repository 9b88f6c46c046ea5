/*
 * Runs a modal picker that lists one table's columns from EPBEXGTABCOL and lets the user choose
 * which of them are stored in EPBMAS_OUT_TAB_COL for the from/to pair of a given EpbmasOutTab. The
 * constructor fills the home variables, builds the form, turns the table into an online data model
 * and runs a first query filtered by that table's name. When a query finishes, listeners reset
 * every CHK_FLG, tick rows already stored and re-enable editing and buttons. Transfer inserts
 * checked or mandatory columns not yet stored and deletes unchecked optional ones that are. Only a
 * complete pass clears the cancelled flag that callers read through isCancelled.
 */
package com.solrolin.app.epbout.ui;

import com.bririren.ap.ReturnValueManager;
import com.bririren.pst.entity.EpbmasOutTab;
import com.bririren.pst.entity.EpbmasOutTabCol;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbdtm.model.DataModelAdapter;
import com.solrolin.epbdtm.model.DataModelEvent;
import com.solrolin.epbdtm.model.DataModelListener;
import com.solrolin.epbdtm.util.EpbTableToolBar;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.EpbFunctionProvider;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;
import com.solrolin.epbwsc.util.UploadDataFormatter;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableModel;

/**
 * Implements EpbApplication so the framework can host the dialog as the application EPBOUT, with
 * the dialog itself as its view.
 */
public class TransferTabColDialog extends JDialog implements EpbApplication {

    public static final String MSG_ID_1 = "Content is not valid";

    @Override
    public String getAppCode() {
        // The same code is stored as the home app code in preInit and registered as APP_CODE on
        // the table model in postInit.
        return "EPBOUT";
    }

    /**
     * Parameters are ignored; every input comes through the constructor.
     */
    @Override
    public void setParameters(Map<String, Object> params) {
    }

    /**
     * Home variables are copied once in preInit, so a later overwrite through this method changes
     * nothing.
     */
    @Override
    public void overWriteApplicationHomeVariable(ApplicationHomeVariable applicationHomeVariable) {
    }

    @Override
    public Container getApplicationView() {
        return this;
    }

    @Override
    public Map<String, Object> getOutputs() {
        // No outputs map is produced; the caller learns the outcome from isCancelled instead.
        return null;
    }

    /**
     * Copies charset, location, organisation and user from the given home variables, or from
     * EpbSharedObjects when none are given, then sets the app code. It runs before initComponents
     * and relies on the applicationHomeVariable field already existing, which holds because Java
     * runs field initializers before the rest of the constructor body.
     */
    private void preInit(ApplicationHomeVariable ahv) {
        if (ahv == null) {
            applicationHomeVariable.setHomeCharset(EpbSharedObjects.getCharset());
            applicationHomeVariable.setHomeLocId(EpbSharedObjects.getLocId());
            applicationHomeVariable.setHomeOrgId(EpbSharedObjects.getOrgId());
            applicationHomeVariable.setHomeUserId(EpbSharedObjects.getUserId());
        } else {
            applicationHomeVariable.setHomeCharset(ahv.getHomeCharset());
            applicationHomeVariable.setHomeLocId(ahv.getHomeLocId());
            applicationHomeVariable.setHomeOrgId(ahv.getHomeOrgId());
            applicationHomeVariable.setHomeUserId(ahv.getHomeUserId());
        }
        applicationHomeVariable.setHomeAppCode(this.getAppCode());
    }

    /**
     * Wires the table once the components exist. The JTable is converted to an online table, the
     * toolbar is bound to its model, the home values are registered as parameters, and CHK_FLG
     * gets a checkbox editor. It then adds the listeners, applies title and UI properties, shows
     * the table name and runs the first query. Any failure is logged and shown, leaving the dialog
     * open with whatever was set up by then.
     */
    private void postInit() {
        try {
            // After this call getModel returns an EpbTableModel, which every cast to that type in
            // this class depends on.
            EpbTableModel.intrudeTableWithOnlineDataModel(epbexgtabcolTable);
            EpbTableModel tm = (EpbTableModel) epbexgtabcolTable.getModel();
            epbexgtabcolEpbTableToolBar.registerEpbTableModel(tm);
            tm.registerParameter("CHARSET", applicationHomeVariable.getHomeCharset());
            tm.registerParameter("ORG_ID", applicationHomeVariable.getHomeOrgId());
            tm.registerParameter("LOC_ID", applicationHomeVariable.getHomeLocId());
            tm.registerParameter("APP_CODE", applicationHomeVariable.getHomeAppCode());
            tm.registerParameter("USER_ID", applicationHomeVariable.getHomeUserId());
            // CHK_FLG is the column made editable here; it is the selection column the query adds
            // as NULL.
            tm.setColumnEditable("CHK_FLG", true);
            tm.registerEditorComponent("CHK_FLG", new JCheckBox());
            // Both callbacks are empty, so finishing or cancelling a cell edit triggers nothing
            // extra.
            epbexgtabcolTable.getDefaultEditor(Object.class).addCellEditorListener(new CellEditorListener() {
                @Override
                public void editingCanceled(ChangeEvent ce) {
                }

                @Override
                public void editingStopped(ChangeEvent ce) {
                }
            });
            // This listener and the one added by setupListeners both react to the same work-done
            // event: this one sets CHK_FLG to false on every row, so no row keeps the null the
            // query selected, while the other ticks rows that are already stored.
            tm.getDataModel().addDataModelListener(new DataModelListener() {
                @Override
                public void dataModelContentChanged(DataModelEvent dme) {
                }

                @Override
                public void dataModelStructureChanged(DataModelEvent dme) {
                }

                @Override
                public void dataModelWorkStarted(DataModelEvent dme) {
                }

                @Override
                public void dataModelWorkCancelled(DataModelEvent dme) {
                }

                @Override
                public void dataModelWorkDone(DataModelEvent dme) {
                    try {
                        // Each row is read as a column map, changed and written back with setRow;
                        // an empty result skips the loop.
                        for (int i = 0; i < tm.getRowCount(); i++) {
                            Map<String, Object> map = tm.getColumnToValueMapping(i);
                            map.put("CHK_FLG", false);
                            tm.setRow(i, map);
                        }
                    } catch (Throwable t) {
                        Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
                        EpbExceptionMessenger.showExceptionMessage(t);
                    }
                }
            });
            // Adds the listener that marks stored rows and locks or unlocks CHK_FLG around each
            // query.
            setupListeners();

            //set dialog title,
            EpbApplicationUtility.setApplicationTitle(this, applicationHomeVariable);

            //set customized column control,
            EpbApplicationUtility.setCustomizedColumnControl(null);

            //adjust properties,
            EpbApplicationUtility.applyUiProperties(applicationHomeVariable.getHomeUserId(), this);

            //set function to generate script,
            EpbFunctionProvider.provideScriptGenerationFunctionFor(this, null);

            // The text field is read-only and has to be filled before the first query, because
            // that query filters TABLE_NAME by its text.
            tableNameTextField.setText(epbmasOutTable.getTableName());

            //initial query,
            doQueryButtonActionPerformed();
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    //<editor-fold defaultstate="collapsed" desc="Data Synchronization">
    /**
     * Data model listener for table
     * {@code EPBEXGTABCOL}.
     */
    private final EpbexgtabcolTableDataModelListener epbexgtabcolTableDataModelListener = new EpbexgtabcolTableDataModelListener();

    /**
     * Home values for this dialog, filled in preInit, registered as model parameters, and used to
     * stamp new rows with the creating user.
     */
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    /**
     * Starts true and becomes false only when a transfer completes every insert and delete. Exit
     * sets it to true again; closing the window leaves it as it was.
     */
    private boolean cancelled = true;
    /**
     * Source row giving the table name and the FROM_EPB_ID/TO_EPB_ID pair that scope every lookup,
     * insert and delete. It must not be null, since the constructor dereferences it right away.
     */
    final EpbmasOutTab epbmasOutTable;

    /**
     * Must run after postInit has converted the table, because it casts the model to EpbTableModel
     * to reach its data model.
     */
    private void setupListeners() {
        try {
            ((EpbTableModel) epbexgtabcolTable.getModel()).getDataModel().addDataModelListener(epbexgtabcolTableDataModelListener);
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * Class for data model listener of table {@code EPBEXGTABCOL}.
     * Data model listener checks the rows already stored in {@code EPBMAS_OUT_TAB_COL}.
     */
    private final class EpbexgtabcolTableDataModelListener extends DataModelAdapter {

        public EpbexgtabcolTableDataModelListener() {
        }

        /**
         * After each query finishes, re-enables CHK_FLG editing and the Query and Transfer
         * buttons. It then looks up each row in EPBMAS_OUT_TAB_COL by the dialog's from/to ids
         * plus TABLE_NAME and COL_NAME, issuing one query per row. A found row is ticked and takes
         * MUST_FLG and COL_DESC from the stored record, so the grid shows the saved settings
         * rather than the catalogue ones.
         */
        @Override
        public void dataModelWorkDone(DataModelEvent dataModelEvent) {
            try {
                enableEditing(true);
                setButtonEnable(true);
                EpbTableModel epbtm = (EpbTableModel) epbexgtabcolTable.getModel();
                for (int i = 0; i < epbtm.getRowCount(); i++) {
                    Map<String, Object> record = epbtm.getColumnToValueMapping(i);
                    String tableName = record.get("TABLE_NAME") == null ? "" : (String) record.get("TABLE_NAME");
                    String colName = record.get("COL_NAME") == null ? "" : (String) record.get("COL_NAME");
                    EpbmasOutTabCol epbmasOutTabCol = EpbApplicationUtility.getSingleEntityBeanResult(EpbmasOutTabCol.class,
                            "SELECT * FROM EPBMAS_OUT_TAB_COL WHERE FROM_EPB_ID = ? AND TO_EPB_ID = ? AND TABLE_NAME = ? AND COL_NAME = ?",
                            Arrays.asList(epbmasOutTable.getFromEpbId(), epbmasOutTable.getToEpbId(), tableName, colName));
                    // Rows without a stored match keep the values that the query and the reset
                    // listener gave them.
                    if (epbmasOutTabCol != null) {
                        record.put("CHK_FLG", true);
                        record.put("MUST_FLG", epbmasOutTabCol.getMustFlg());
                        record.put("COL_DESC", epbmasOutTabCol.getColDesc());
                        epbtm.setRow(i, record);
                    }
                }
            } catch (Throwable t) {
                Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
                EpbExceptionMessenger.showExceptionMessage(t);
            }
        }

        /**
         * A cancelled query leaves CHK_FLG read-only; the buttons are not touched here.
         */
        @Override
        public void dataModelWorkCancelled(DataModelEvent dataModelEvent) {
            enableEditing(false);
        }

        @Override
        public void dataModelWorkStarted(DataModelEvent dataModelEvent) {
            // Selection is locked while the model is working, so no checkbox edits are made during
            // a query.
            enableEditing(false);
        }

        /**
         * Toggles only the editability of the CHK_FLG column. Errors are logged and shown rather
         * than thrown back to the listener's caller.
         */
        private void enableEditing(boolean enabled) {
            try {
                EpbTableModel epbtm = (EpbTableModel) epbexgtabcolTable.getModel();
                epbtm.setColumnEditable("CHK_FLG", enabled);
            } catch (Throwable t) {
                Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
                EpbExceptionMessenger.showExceptionMessage(t);
            }
        }
    }
    //</editor-fold>

    /**
     * Creates new form TransferTabColDialog
     */
    public TransferTabColDialog(ApplicationHomeVariable ahv, EpbmasOutTab epbmasOutTable) {

        // Opens modally over the shared shell frame, so making the dialog visible blocks the
        // caller until it is disposed.
        super(EpbSharedObjects.getShellFrame(), true);

        // Home variables must be set before initComponents and postInit, which register them on
        // the model and apply per-user UI properties from them.
        preInit(ahv);

        this.epbmasOutTable = epbmasOutTable;
        System.out.println("1:" + this.epbmasOutTable.getTableName());
        // Components must exist before postInit binds the model, toolbar and listeners to them.
        initComponents();
        postInit();
    }

    /**
     * True unless the dialog ended with a completed transfer; callers read this after the modal
     * dialog returns.
     */
    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * This method is called from within the constructor to initialise the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Builds the form from three strips nested in mainPanel with GroupLayout. The top strip
        // holds the read-only table name and Query, the middle one the table with its toolbar, and
        // the bottom one Select All, Transfer and Exit. pack sizes it all at the end.
        mainPanel = new JPanel();
        criteriaPanel = new JPanel();
        dualLabel1 = new JLabel();
        dualLabel2 = new JLabel();
        tableNameLabel = new JLabel();
        tableNameTextField = new JTextField();
        queryButton = new JButton();
        tablePanel = new JPanel();
        epbexgtabcolEpbTableToolBar = new EpbTableToolBar();
        epbexgtabcolScrollPane = new JScrollPane();
        epbexgtabcolTable = new JTable();
        buttonPanel = new JPanel();
        dualLabel3 = new JLabel();
        transferButton = new JButton();
        exitButton = new JButton();
        dualLabel4 = new JLabel();
        selectionCheckBox = new JCheckBox();

        // The title-bar close is routed to formWindowClosing instead of a default action; that
        // method only disposes, so cancelled keeps its value.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("CART");
        setModal(true);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        criteriaPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        criteriaPanel.setName("criteriaPanel"); // NOI18N

        dualLabel1.setName("dualLabel1"); // NOI18N

        tableNameLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        tableNameLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        tableNameLabel.setText("Table Name:");
        tableNameLabel.setMaximumSize(new Dimension(120, 23));
        tableNameLabel.setMinimumSize(new Dimension(120, 23));
        tableNameLabel.setName("tableNameLabel"); // NOI18N
        tableNameLabel.setPreferredSize(new Dimension(80, 23));

        // Read-only, so the filter comes from the EpbmasOutTab passed to the constructor rather
        // than from typing.
        tableNameTextField.setEditable(false);
        tableNameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        tableNameTextField.setMinimumSize(new Dimension(6, 23));
        tableNameTextField.setName("tableNameTextField"); // NOI18N
        tableNameTextField.setPreferredSize(new Dimension(6, 23));

        queryButton.setFont(new Font("Arial", Font.BOLD, 12));
        queryButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/epbout/ui/resources/query.gif"))); // NOI18N
        queryButton.setToolTipText("Query");
        queryButton.setMaximumSize(new Dimension(23, 23));
        queryButton.setMinimumSize(new Dimension(23, 23));
        queryButton.setName("queryButton"); // NOI18N
        queryButton.setPreferredSize(new Dimension(23, 23));
        queryButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                queryButtonActionPerformed(evt);
            }
        });

        GroupLayout criteriaPanelLayout = new GroupLayout(criteriaPanel);
        criteriaPanel.setLayout(criteriaPanelLayout);
        // The dual labels span the full width above and below the controls. The trailing container
        // gap, preferred at 538, absorbs extra width so the label, field and button stay at the
        // left.
        criteriaPanelLayout.setHorizontalGroup(
            criteriaPanelLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(dualLabel1, GroupLayout.DEFAULT_SIZE, 825, Short.MAX_VALUE)
            .addGroup(criteriaPanelLayout.createSequentialGroup()
                .addComponent(dualLabel2, GroupLayout.DEFAULT_SIZE, 825, Short.MAX_VALUE)
                .addGap(0, 0, 0))
            .addGroup(criteriaPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(tableNameLabel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(tableNameTextField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(queryButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(538, Short.MAX_VALUE))
        );
        criteriaPanelLayout.setVerticalGroup(
            criteriaPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(criteriaPanelLayout.createSequentialGroup()
                .addComponent(dualLabel1)
                .addGap(4, 4, 4)
                .addGroup(criteriaPanelLayout.createParallelGroup(Alignment.CENTER)
                    .addComponent(tableNameLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tableNameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(queryButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5)
                .addComponent(dualLabel2))
        );

        tablePanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        tablePanel.setName("upperPanel"); // NOI18N
        tablePanel.setPreferredSize(new Dimension(700, 258));

        // Starts with no rows or columns until postInit converts the table to an online model.
        epbexgtabcolTable.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        epbexgtabcolScrollPane.setViewportView(epbexgtabcolTable);

        GroupLayout tablePanelLayout = new GroupLayout(tablePanel);
        tablePanel.setLayout(tablePanelLayout);
        tablePanelLayout.setHorizontalGroup(
            tablePanelLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(epbexgtabcolScrollPane, GroupLayout.DEFAULT_SIZE, 825, Short.MAX_VALUE)
            .addComponent(epbexgtabcolEpbTableToolBar, GroupLayout.DEFAULT_SIZE, 825, Short.MAX_VALUE)
        );
        // The toolbar sits above the scroll pane at its preferred height; only the scroll pane
        // stretches vertically.
        tablePanelLayout.setVerticalGroup(
            tablePanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(tablePanelLayout.createSequentialGroup()
                .addComponent(epbexgtabcolEpbTableToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(epbexgtabcolScrollPane, GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE))
        );

        buttonPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        buttonPanel.setName("upperPanel"); // NOI18N

        dualLabel3.setName("dualLabel1"); // NOI18N

        transferButton.setFont(new Font("SansSerif", Font.BOLD, 12));
        transferButton.setText("Transfer");
        transferButton.setMaximumSize(new Dimension(100, 23));
        transferButton.setMinimumSize(new Dimension(100, 23));
        transferButton.setPreferredSize(new Dimension(100, 23));
        transferButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                transferButtonActionPerformed(evt);
            }
        });

        exitButton.setFont(new Font("SansSerif", Font.BOLD, 12));
        exitButton.setText("Exit");
        exitButton.setMaximumSize(new Dimension(80, 23));
        exitButton.setMinimumSize(new Dimension(80, 23));
        exitButton.setPreferredSize(new Dimension(80, 23));
        exitButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                exitButtonActionPerformed(evt);
            }
        });

        dualLabel4.setName("dualLabel2"); // NOI18N

        selectionCheckBox.setFont(new Font("SansSerif", Font.BOLD, 12));
        selectionCheckBox.setText("Select All");
        selectionCheckBox.setMaximumSize(new Dimension(100, 23));
        selectionCheckBox.setMinimumSize(new Dimension(100, 23));
        selectionCheckBox.setPreferredSize(new Dimension(100, 23));
        selectionCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selectionCheckBoxActionPerformed(evt);
            }
        });

        GroupLayout buttonPanelLayout = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        // The related gap between Select All and Transfer grows with the width, keeping the
        // checkbox at the left and the two buttons at the right.
        buttonPanelLayout.setHorizontalGroup(
            buttonPanelLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(dualLabel3, GroupLayout.DEFAULT_SIZE, 825, Short.MAX_VALUE)
            .addComponent(dualLabel4, GroupLayout.DEFAULT_SIZE, 825, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, buttonPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(selectionCheckBox, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, 527, Short.MAX_VALUE)
                .addComponent(transferButton, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(exitButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        buttonPanelLayout.setVerticalGroup(
            buttonPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(buttonPanelLayout.createSequentialGroup()
                .addComponent(dualLabel3)
                .addGap(4, 4, 4)
                .addGroup(buttonPanelLayout.createParallelGroup(Alignment.CENTER)
                    .addComponent(exitButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(transferButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(selectionCheckBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5)
                .addComponent(dualLabel4))
        );

        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(tablePanel, GroupLayout.DEFAULT_SIZE, 829, Short.MAX_VALUE)
            .addComponent(buttonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(criteriaPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // The criteria and button strips keep their preferred heights, so only tablePanel takes
        // extra vertical space.
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addComponent(criteriaPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(tablePanel, GroupLayout.DEFAULT_SIZE, 349, Short.MAX_VALUE)
                .addGap(2, 2, 2)
                .addComponent(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        pack();
    }// </editor-fold>

    /**
     * Disposes only. Unlike Exit, it neither clears the table model nor sets cancelled.
     */
    private void formWindowClosing(WindowEvent evt) {
        dispose();
    }

    // Variables declaration - do not modify
    public JPanel buttonPanel;
    public JPanel criteriaPanel;
    public JLabel dualLabel1;
    public JLabel dualLabel2;
    public JLabel dualLabel3;
    public JLabel dualLabel4;
    public EpbTableToolBar epbexgtabcolEpbTableToolBar;
    public JScrollPane epbexgtabcolScrollPane;
    public JTable epbexgtabcolTable;
    public JButton exitButton;
    public JPanel mainPanel;
    public JButton queryButton;
    /**
     * Select All sets every row's CHK_FLG to this box's state. A new query resets the rows but not
     * the box.
     */
    public JCheckBox selectionCheckBox;
    public JLabel tableNameLabel;
    public JTextField tableNameTextField;
    public JPanel tablePanel;
    public JButton transferButton;
    // End of variables declaration

    private void doQueryButtonActionPerformed() {
        // Clears the model, then builds an Oracle SELECT over EPBEXGTABCOL. An extra NULL AS
        // CHK_FLG column holds the selection, TABLE_NAME is matched with LIKE against the text
        // field, and rows are ordered by TABLE_NAME, SORT_NUM and COL_NAME, with one flag in the
        // boolean array for each sort column. The listeners above react when the model reports its
        // work done.
        try {
            EpbTableModel epbtm = (EpbTableModel) epbexgtabcolTable.getModel();
            epbtm.cleanUp();
            // LIKE treats _ and % in the pattern as wildcards, so a table name written A_B also
            // matches a table named AXB.
            String sql = EpbApplicationUtility.getAssembledSqlForOracle("EPBEXGTABCOL", new String[]{"NULL AS CHK_FLG",
                "TABLE_NAME",
                "SORT_NUM",
                "COL_NAME",
                "COL_DESC",
                "MUST_FLG",
                "REF_TABLE_NAME",
                "REF_COL_NAME"
            }, new String[]{"TABLE_NAME"}, new String[]{"LIKE"}, new Object[]{tableNameTextField.getText()}, null, null, new String[]{"TABLE_NAME", "SORT_NUM", "COL_NAME"}, new boolean[]{true, true, true});
            System.out.println("---------------EPBEXGTABCOL sql:"+sql);
            epbtm.query(sql);
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    private void queryButtonActionPerformed(ActionEvent evt) {
        doQueryButtonActionPerformed();
    }

    /**
     * Compares each row's selection with what is stored and applies the difference. Rows to insert
     * and delete are collected first, then inserts run one at a time, then deletes. A failure
     * returns at once with a message, leaving earlier changes applied and the dialog open with
     * cancelled still true; only a complete pass closes it as not cancelled.
     */
    private void doTransferButtonActionPerformed() {
        try {
            EpbTableModel epbtm = (EpbTableModel) epbexgtabcolTable.getModel();
            List<EpbmasOutTabCol> insEpbmasOutTabCols = new ArrayList<EpbmasOutTabCol>();
            List<EpbmasOutTabCol> delEpbmasOutTabCols = new ArrayList<EpbmasOutTabCol>();
            for (int i = 0; i < epbtm.getRowCount(); i++) {
                Map<String, Object> record = epbtm.getColumnToValueMapping(i);
                // A null CHK_FLG counts as unchecked; after a query the listeners will have set it
                // to true or false on every row.
                Boolean chkFlg = record.get("CHK_FLG") == null ? false : (Boolean) record.get("CHK_FLG");
                String tableName = record.get("TABLE_NAME") == null ? "" : (String) record.get("TABLE_NAME");
                String colName = record.get("COL_NAME") == null ? "" : (String) record.get("COL_NAME");
                // MUST_FLG is read as either a Character or a String, and the stored-row listener
                // copies it from the entity; both forms become a String, and null becomes N.
                String mustFlg = record.get("MUST_FLG") == null ? "N" : record.get("MUST_FLG") instanceof Character ? ((Character) record.get("MUST_FLG")).toString() : (String) record.get("MUST_FLG");
                // The stored record is looked up for every row, whichever branch follows, using
                // the same four keys as the listener.
                EpbmasOutTabCol epbmasOutTabColDb = EpbApplicationUtility.getSingleEntityBeanResult(EpbmasOutTabCol.class,
                        "SELECT * FROM EPBMAS_OUT_TAB_COL WHERE FROM_EPB_ID = ? AND TO_EPB_ID = ? AND TABLE_NAME = ? AND COL_NAME = ?",
                        Arrays.asList(epbmasOutTable.getFromEpbId(), epbmasOutTable.getToEpbId(), tableName, colName));

                // An unchecked row with N deletes a stored record; a checked row, or one with Y,
                // inserts a record when none is stored. For example, an unchecked row with
                // MUST_FLG Y and no stored record is still inserted. A checked row already stored
                // is left alone. An unchecked row with a flag other than N or Y matches neither
                // branch.
                if (!chkFlg && mustFlg.equals("N")) {
                    if (epbmasOutTabColDb != null) {
                        delEpbmasOutTabCols.add(epbmasOutTabColDb);
                    }
                } else if (chkFlg || mustFlg.equals("Y")) {
                    // checked or mandatory columns are inserted when not stored yet
                    if (epbmasOutTabColDb == null) {
                        String colDesc = record.get("COL_DESC") == null ? "" : (String) record.get("COL_DESC");
                        String refTableName = record.get("REF_TABLE_NAME") == null ? "" : (String) record.get("REF_TABLE_NAME");
                        String refColName = record.get("REF_COL_NAME") == null ? "" : (String) record.get("REF_COL_NAME");
                        // The key is the negated row index, so row 3 gives -3 and row 0 gives 0.
                        // After a successful insert, the key from the web service reply is
                        // injected over it.
                        BigDecimal recKey = new BigDecimal(i * -1);
                        EpbmasOutTabCol epbmasOutTabColIns = new EpbmasOutTabCol();
                        epbmasOutTabColIns.setTableName(tableName);
                        epbmasOutTabColIns.setRefColName(refColName);
                        epbmasOutTabColIns.setRefTableName(refTableName);
                        epbmasOutTabColIns.setColDesc(colDesc);
                        epbmasOutTabColIns.setColName(colName);
                        epbmasOutTabColIns.setFromEpbId(epbmasOutTable.getFromEpbId());
                        // Insert and update flags are set to Y and the create date to now; after a
                        // successful insert the create date from the reply is injected over it.
                        epbmasOutTabColIns.setInsertFlg(new Character('Y'));
                        epbmasOutTabColIns.setMustFlg(mustFlg.charAt(0));
                        epbmasOutTabColIns.setRecKey(recKey);
                        epbmasOutTabColIns.setToEpbId(epbmasOutTable.getToEpbId());
                        epbmasOutTabColIns.setUpdateFlg(new Character('Y'));
                        epbmasOutTabColIns.setCreateDate(new Date());
                        epbmasOutTabColIns.setCreateUserId(applicationHomeVariable.getHomeUserId());
                        insEpbmasOutTabCols.add(epbmasOutTabColIns);
                    }
                }
            }

            // Each insert goes to the web service first and is persisted locally only after an OK
            // reply. A null reply, any other message id, or a false from the local persist stops
            // the whole transfer.
            for (EpbmasOutTabCol insEpbmasOutTabCol : insEpbmasOutTabCols) {
                EpbWebServiceConsumer wsc = new EpbWebServiceConsumer();
                ReturnValueManager rvm = wsc.consumeInsert(EpbSharedObjects.getCharset(), EpbSharedObjects.getSiteNum(), EpbSharedObjects.getUserId(), UploadDataFormatter.format(insEpbmasOutTabCol));
                if (rvm == null) {
                    EpbSimpleMessenger.showSimpleMessage("Error talking to web service");
                    return;
                }
                if (!rvm.getMsgID().equals("OK")) {
                    EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(rvm));
                    return;
                } else {
                    String recKey = rvm.getRecKey();
                    String timeStamp = rvm.getTimestamp();
                    String createDateStr = rvm.getCreateDate();
                    // The reply's create date is parsed with the pattern yyyy-MM-dd HH:mm:ss. Text
                    // whose start does not fit that pattern makes parse throw, and the outer catch
                    // reports it.
                    Date createDate = (createDateStr == null) ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(createDateStr);
                    // The server's rec key and timestamp replace the local values so the local
                    // copy matches the server row. The last-update user and time reuse the current
                    // user and the create date.
                    EpbBeansUtility.injectRecKey(insEpbmasOutTabCol, recKey);
                    EpbBeansUtility.injectTimeStamp(insEpbmasOutTabCol, timeStamp);
                    EpbBeansUtility.injectCreateUserId(insEpbmasOutTabCol, EpbSharedObjects.getUserId());
                    EpbBeansUtility.injectCreateDate(insEpbmasOutTabCol, createDate);
                    EpbBeansUtility.injectLastupdateUserId(insEpbmasOutTabCol, EpbSharedObjects.getUserId());
                    EpbBeansUtility.injectLastupdate(insEpbmasOutTabCol, createDate);

                }
                if (!EpbApplicationUtility.persistEntityBeanWithRecKey(Arrays.asList(insEpbmasOutTabCol))) {
                    return;
                }
            }

            // Deletes start only after every insert has succeeded. Each sends the table name taken
            // from the entity's annotation, the rec key and the stored timestamp, then removes the
            // local copy on an OK reply.
            for (EpbmasOutTabCol delEpbmasOutTabCol : delEpbmasOutTabCols) {
                BigDecimal recKey = delEpbmasOutTabCol.getRecKey();
                EpbWebServiceConsumer wsc = new EpbWebServiceConsumer();
                ReturnValueManager rvm = wsc.consumeDelete(EpbSharedObjects.getCharset(), EpbSharedObjects.getSiteNum(), EpbSharedObjects.getUserId(), EpbBeansUtility.parseTableAnnotation(EpbmasOutTabCol.class), recKey.toString(), delEpbmasOutTabCol.getTimeStamp());
                if (rvm == null) {
                    EpbSimpleMessenger.showSimpleMessage("Error talking to web service");
                    return;
                }
                if (!rvm.getMsgID().equals("OK")) {
                    EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(rvm));
                    return;
                }
                if (!EpbApplicationUtility.removeEntityBeanWithRecKey(Arrays.asList(delEpbmasOutTabCol))) {
                    return;
                }
            }
            // Reached only after every insert and delete succeeded, so a caller seeing cancelled
            // false knows all changes were applied.
            cancelled = false;
            dispose();
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }

    }

    private void transferButtonActionPerformed(ActionEvent evt) {
        doTransferButtonActionPerformed();
    }

    /**
     * Unlike closing the window, Exit also clears the table model and explicitly sets cancelled
     * before disposing.
     */
    private void doExitButtonActionPerformed() {
        try {
            EpbTableModel epbtm = (EpbTableModel) epbexgtabcolTable.getModel();
            epbtm.cleanUp();
            cancelled = true;
            dispose();
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    private void exitButtonActionPerformed(ActionEvent evt) {
        doExitButtonActionPerformed();
    }

    /**
     * Called with true when a query finishes. It affects Query and Transfer only; Exit and Select
     * All stay as they are.
     */
    private void setButtonEnable(boolean enabled) {
        queryButton.setEnabled(enabled);
        transferButton.setEnabled(enabled);
    }

    /**
     * Writes the Select All state into CHK_FLG on every row through setRow. Clearing it does not
     * prevent rows with MUST_FLG Y from being inserted on transfer.
     */
    private void doSelectionCheckBoxActionPerformed() {
        try {
            boolean select = selectionCheckBox.isSelected();
            EpbTableModel epbtm = (EpbTableModel) epbexgtabcolTable.getModel();
            for (int i = 0; i < epbtm.getRowCount(); i++) {
                Map<String, Object> map = epbtm.getColumnToValueMapping(i);
                map.put("CHK_FLG", select);
                epbtm.setRow(i, map);
            }
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * Like the other button handlers, it delegates to its do-method, which catches and reports its
     * own errors.
     */
    private void selectionCheckBoxActionPerformed(ActionEvent evt) {
        doSelectionCheckBoxActionPerformed();
    }
}
