/*
 * Builds a Swing detail window for one EpbmasOut record and the three child grids beneath it. The
 * header and log fields are two-way bound to a single bean, and the EpbmasOutTab,
 * EpbmasOutCondition and EpbmasOutTabCol rows sit in collapsible task panes. The constructor first
 * calls initComponents, which creates every widget, binding and layout. It then calls postInit,
 * which configures the LOV buttons, moves each panel into its task pane, and attaches the
 * location/org triggers, the input checks and the column-transfer button. The superclass reaches
 * the bean, binding group, availability controller and navigation toolbar through the getFactual
 * hooks, and the transfer modules chain from header to table grid to the column and condition
 * grids.
 */
package com.solrolin.app.epbout.ui;

import com.bririren.pst.entity.EpLoc;
import com.bririren.pst.entity.EpbmasOut;
import com.bririren.pst.entity.EpbmasOutCondition;
import com.bririren.pst.entity.EpbmasOutTab;
import com.bririren.pst.entity.EpbmasOutTabCol;
import com.solrolin.epbaba.AbstractComplexDetailEpbApplication;
import com.solrolin.epbaba.AbstractMasterEpbApplication;
import com.solrolin.epbaba.module.TransferableMasterFunctionModule;
import com.solrolin.epbbns.bean.BooleanBean;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epblovext.ui.GeneralLovButton;
import com.solrolin.epbmft.ui.MasterFileToolBar;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbpqr.converter.PostQueryConverter;
import com.solrolin.epbpqr.util.PostQueryFactory;
import com.solrolin.epbrnt.ui.RecordNavigationToolBar;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.EpbFunctionProvider;
import com.solrolin.epbtls.internal.UiTriggerBindingListener;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.beansbinding.PropertyStateEvent;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;
import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;

/**
 * Supplies the widgets, bindings and child-grid wiring that AbstractComplexDetailEpbApplication
 * works with through the protected hooks overridden below. The widget fields are public and are
 * assigned in initComponents, so none of them is usable until the constructor's call to it has
 * returned.
 */
public class EpbmasOutDetailDialog extends AbstractComplexDetailEpbApplication {
    public JPanel basicInformationPanel;
    public JXTaskPane basicInformationTaskPane;
    /**
     * Bean behind every header and log field binding. initComponents creates one EpbmasOut and
     * binds the fields to that instance. setFactualComponentBindingSource assigns whatever record
     * the caller passes to this field. The supplier and customer name converters also read
     * outOrgId straight from this field when they build their org filter.
     */
    private EpbmasOut componentBindingSource;
    /**
     * Availability controller handed to the superclass. postInit registers the editable header
     * inputs and their LOV buttons with it. The derived name fields and the read-only log fields
     * are not registered.
     */
    private BooleanBean componentEditable;
    public JXDatePicker createDateDatePicker;
    public JLabel createDateLabel;
    public JLabel createUserIdLabel;
    public JTextField createUserIdTextField;
    public JLabel custIdLabel;
    public GeneralLovButton custIdLovButton;
    public JTextField custIdTextField;
    public JTextField custNameTextField;
    public JLabel epbIdLabel;
    /**
     * Observable backing list for the condition grid. The JTableBinding in initComponents mirrors
     * it as table rows, and the condition transfer module is given this same list.
     */
    private List<EpbmasOutCondition> epbmasOutConditionList;
    public JPanel epbmasOutConditionPanel;
    public JXTable epbmasOutConditionTable;
    public JXTaskPane epbmasOutConditionTaskPane;
    /**
     * Toolbar above the condition grid, passed to the condition transfer module together with the
     * grid and its list.
     */
    public MasterFileToolBar epbmasOutConditionmasterFileToolBar;
    /**
     * Backing list for the column grid. doTransferTabColButton clears and refills this same
     * instance instead of assigning a new list, which keeps the JTableBinding that holds the
     * reference showing the reloaded rows.
     */
    private List<EpbmasOutTabCol> epbmasOutTabColList;
    public JPanel epbmasOutTabColPanel;
    public JXTable epbmasOutTabColTable;
    public JXTaskPane epbmasOutTabColTaskPane;
    /**
     * Backing list for the table grid. doTransferTabColButton takes the selected entity from here
     * by model index, so the list order must stay the table model's row order, which the
     * JTableBinding keeps.
     */
    private List<EpbmasOutTab> epbmasOutTabList;
    public MasterFileToolBar epbmasOutTabMasterFileToolBar;
    public JPanel epbmasOutTabPanel;
    public JXTable epbmasOutTabTable;
    public JXTaskPane epbmasOutTabTaskPane;
    /**
     * Toolbar of the column grid. Its transfer button is the one postInit makes visible and routes
     * to doTransferTabColButton.
     */
    public MasterFileToolBar epboutTabColMasterFileToolBar;
    public GeneralLovButton fromEpbIdLovButton;
    public JTextField fromEpbIdTextField;
    public JTextField fromEpbNameTextField;
    public JLabel inLocIdLabel;
    public JTextField inLocIdTextField;
    public JLabel inOrgIdLabel;
    public JTextField inOrgIdTextField;
    public JScrollPane itemScrollPane;
    public JScrollPane itemScrollPane1;
    public JScrollPane itemScrollPane2;
    public JXDatePicker lastupdateDatePicker;
    public JLabel lastupdateLabel;
    public JLabel lastupdateUserIdLabel;
    public JTextField lastupdateUserIdTextField;
    public JLabel locIdLabel;
    public GeneralLovButton locIdLovButton;
    public JTextField locIdTextField;
    public JTextField locNameTextField;
    public JPanel logInformationPanel;
    public JXTaskPane logInformationTaskPane;
    public JLabel orgIdLabel;
    public GeneralLovButton orgIdLovButton;
    public JTextField orgIdTextField;
    public JTextField orgNameTextField;
    /**
     * Navigation toolbar placed above the scroll pane and returned to the superclass through
     * getFactualRecordNavigationToolBar.
     */
    public RecordNavigationToolBar recordNavigationToolBar;
    public JLabel redKeyLabel;
    public JTextField redKeyTextField;
    public JLabel remarkLabel;
    public JScrollPane remarkScrollPane;
    public JTextArea remarkTextArea;
    public JScrollPane scrollPane;
    public JLabel suppIdLabel;
    public GeneralLovButton suppIdLovButton;
    public JTextField suppIdTextField;
    public JTextField suppNameTextField;
    public JXTaskPaneContainer taskPaneContainer;
    public JLabel timeStampLabel;
    public JTextField timeStampTextField;
    public JLabel toEpbIdLabel;
    public GeneralLovButton toEpbIdLovButton;
    public JTextField toEpbIdTextField;
    public JTextField toEpbNameTextField;
    /**
     * Holds every binding made in initComponents, including the three JTableBindings.
     * setupTriggers searches it for the text-field bindings, and the transfer modules and the
     * lazy-binding helper in postInit receive it.
     */
    private BindingGroup bindingGroup;

    /**
     * Superclass hook for reading the bean that the header and log bindings point at.
     */
    protected Object getFactualComponentBindingSource() {
        return componentBindingSource;
    }

    /**
     * Superclass hook for supplying the record to show. Because of the cast, a non-null object
     * that is not an EpbmasOut fails here with ClassCastException, while null passes through.
     */
    protected void setFactualComponentBindingSource(Object componentBindingSource) {
        this.componentBindingSource = (EpbmasOut)componentBindingSource;
    }

    /**
     * Superclass hook exposing componentEditable with the components postInit registered on it.
     */
    protected BooleanBean getFactualComponentAvailabilityController() {
        return componentEditable;
    }

    /**
     * Superclass hook exposing the group that holds the field and grid bindings.
     */
    protected BindingGroup getFactualBindingGroup() {
        return bindingGroup;
    }

    /**
     * Superclass hook exposing the navigation toolbar created in initComponents.
     */
    protected RecordNavigationToolBar getFactualRecordNavigationToolBar() {
        return recordNavigationToolBar;
    }

    /**
     * Creates one TransferableMasterFunctionModule per child grid, each given the entity class,
     * backing list, table, toolbar, detail dialog class and binding group. Each module takes
     * recKey with ascending ordering. The last two arrays name the key properties shared with the
     * parent: fromEpbId and toEpbId for tables, plus tableName for columns and conditions. These
     * are the same three columns the reload query in doTransferTabColButton filters on.
     */
    protected void setupTransferableMasterFunctionModules() {
        TransferableMasterFunctionModule epboutTabTransferableMasterFunctionModule = new TransferableMasterFunctionModule(applicationHomeVariable, EpbmasOutTab.class, epbmasOutTabList, epbmasOutTabTable, epbmasOutTabMasterFileToolBar, EpbmasOutTabDetailDialog.class, bindingGroup, new String[]{},
            new Object[]{}, new String[]{"recKey"}, new AbstractMasterEpbApplication.Ordering[]{AbstractMasterEpbApplication.Ordering.ASC}, new String[]{}, new Object[]{}, new String[]{"fromEpbId", "toEpbId"}, new String[]{"fromEpbId", "toEpbId"});
        // The column module gets epboutTabColMasterFileToolBar, the toolbar whose transfer button
        // postInit also wires to doTransferTabColButton.
        TransferableMasterFunctionModule epboutTabColTransferableMasterFunctionModule = new TransferableMasterFunctionModule(applicationHomeVariable, EpbmasOutTabCol.class, epbmasOutTabColList, epbmasOutTabColTable, epboutTabColMasterFileToolBar, EpbmasOutTabColDetailDialog.class, bindingGroup, new String[]{},
            new Object[]{}, new String[]{"recKey"}, new AbstractMasterEpbApplication.Ordering[]{AbstractMasterEpbApplication.Ordering.ASC}, new String[]{}, new Object[]{}, new String[]{"fromEpbId", "toEpbId", "tableName"}, new String[]{"fromEpbId", "toEpbId", "tableName"});
        // The condition module has the same three key properties as the column module and differs
        // only in entity, list, grid, toolbar and detail dialog.
        TransferableMasterFunctionModule epboutConditionTransferableMasterFunctionModule = new TransferableMasterFunctionModule(applicationHomeVariable, EpbmasOutCondition.class, epbmasOutConditionList, epbmasOutConditionTable, epbmasOutConditionmasterFileToolBar, EpbmasOutConditionDetailDialog.class, bindingGroup, new String[]{},
            new Object[]{}, new String[]{"recKey"}, new AbstractMasterEpbApplication.Ordering[]{AbstractMasterEpbApplication.Ordering.ASC}, new String[]{}, new Object[]{}, new String[]{"fromEpbId", "toEpbId", "tableName"}, new String[]{"fromEpbId", "toEpbId", "tableName"});
        // The listeners form a two-level chain. This dialog feeds the table module, and the table
        // module feeds both the column and condition modules, matching the extra tableName key
        // that only those two carry.
        addTransferSourceListener(epboutTabTransferableMasterFunctionModule);
        epboutTabTransferableMasterFunctionModule.addTransferSourceListener(epboutTabColTransferableMasterFunctionModule);
        epboutTabTransferableMasterFunctionModule.addTransferSourceListener(epboutConditionTransferableMasterFunctionModule);
    }

    /**
     * Runs after initComponents, so every widget and binding already exists. Each LOV button takes
     * the home charset. The from and to Epb lookups are pinned to the home location and home org.
     * The customer and supplier lookups get only the home location, and their org follows
     * orgIdTextField through bindings made in initComponents.
     */
    public void postInit() {
        locIdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
        orgIdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
        toEpbIdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
        // The target Epb lookup is limited to the home location and org. fromEpbIdLovButton gets
        // the same two limits a few lines below.
        toEpbIdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
        toEpbIdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
        // Customer and supplier lookups get no org here. Their specifiedOrgId is written by the
        // bindings from orgIdTextField, so setting it here would be overwritten whenever that
        // field changes.
        custIdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
        custIdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
        suppIdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
        suppIdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
        fromEpbIdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
        fromEpbIdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
        fromEpbIdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());

        // These registrations happen before super.postInit() runs. The set covers the header id
        // fields, the remark area and the LOV buttons, but not the name display fields or the log
        // fields.
        componentEditable.addComponent(fromEpbIdTextField);
        componentEditable.addComponent(fromEpbIdLovButton);
        componentEditable.addComponent(locIdLovButton);
        componentEditable.addComponent(locIdTextField);
        componentEditable.addComponent(orgIdLovButton);
        componentEditable.addComponent(orgIdTextField);
        componentEditable.addComponent(remarkTextArea);
        componentEditable.addComponent(toEpbIdTextField);
        componentEditable.addComponent(toEpbIdLovButton);
        componentEditable.addComponent(custIdLovButton);
        componentEditable.addComponent(custIdTextField);
        componentEditable.addComponent(suppIdLovButton);
        componentEditable.addComponent(suppIdTextField);
        componentEditable.addComponent(inOrgIdTextField);
        componentEditable.addComponent(inLocIdTextField);
        // super.postInit() sits between the registrations above and the pane and grid setup below.
        // Moving it changes what state the superclass sees when it runs.
        super.postInit();
        // Adding each panel to its task pane also takes it out of taskPaneContainer, where
        // initComponents placed it, because a Swing component has one parent. The panel then takes
        // the pane's background so the two look like one surface.
        basicInformationTaskPane.add(basicInformationPanel);
        basicInformationPanel.setBackground(basicInformationTaskPane.getBackground());
        epbmasOutTabTaskPane.add(epbmasOutTabPanel);
        epbmasOutTabPanel.setBackground(epbmasOutTabTaskPane.getBackground());
        epbmasOutConditionTaskPane.add(epbmasOutConditionPanel);
        epbmasOutConditionPanel.setBackground(epbmasOutConditionTaskPane.getBackground());
        epbmasOutTabColTaskPane.add(epbmasOutTabColPanel);
        epbmasOutTabColPanel.setBackground(epbmasOutTabColTaskPane.getBackground());
        logInformationTaskPane.add(logInformationPanel);
        logInformationPanel.setBackground(logInformationTaskPane.getBackground());
        // Turns column selection off on all three grids, overriding the true set on the condition
        // grid in initComponents, so a click selects a whole row.
        epbmasOutTabTable.setColumnSelectionAllowed(false);
        epbmasOutTabColTable.setColumnSelectionAllowed(false);
        epbmasOutConditionTable.setColumnSelectionAllowed(false);
        // Each grid gets the application's customised column control; initComponents already made
        // the column control visible on all three.
        EpbApplicationUtility.setCustomizedColumnControl(epbmasOutTabTable);
        EpbApplicationUtility.setCustomizedColumnControl(epbmasOutTabColTable);
        EpbApplicationUtility.setCustomizedColumnControl(epbmasOutConditionTable);
        // Called once every binding is in bindingGroup, so the helper receives the complete group.
        EpbApplicationUtility.applyLazyBindingBehaviour(this, bindingGroup);
        // setupTriggers must follow the binding setup because it looks up the bindings of
        // locIdTextField and orgIdTextField in bindingGroup. Its own catch logs and shows any
        // failure there.
        setupTriggers();
        setupInputVerifiers();
        // Only the column grid's toolbar shows a transfer button here. Pressing it runs
        // doTransferTabColButton, which acts on the selection in the table grid rather than in the
        // column grid.
        epboutTabColMasterFileToolBar.getTransferButton().setVisible(true);
        // The anonymous listener runs on the event dispatch thread and only delegates, so the
        // dialog opened by doTransferTabColButton is also created on that thread.
        epboutTabColMasterFileToolBar.transferButton.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                doTransferTabColButton();
            }
        });
    }

    /**
     * Opens the column-transfer dialog for the table row selected in the tab grid. When it closes,
     * the column grid is reloaded from the database. The view row index is converted to a model
     * index so the right entity is picked when the grid is sorted or filtered; with no selection,
     * no dialog opens.
     */
    private void doTransferTabColButton() {
        // Selection lookup, dialog and reload share one try block, so an exception stops the
        // sequence where it happens and is reported instead of escaping to the event dispatch
        // thread.
        try {
            // Worked case: in a sorted grid whose third visible row is the first list item,
            // rowIndex is 2 and modelIndex is 0. With nothing selected, getSelectedRow gives -1,
            // both indexes stay -1, and the entity is null.
            final int rowIndex = epbmasOutTabTable.getSelectedRow();
            final int modelIndex = rowIndex == -1 ? -1 : epbmasOutTabTable.convertRowIndexToModel(rowIndex);
            final EpbmasOutTab epbmasOutTable = modelIndex == -1 ? null : epbmasOutTabList.get(modelIndex);
            // With no table row selected, no dialog opens, no query runs, and the column grid
            // keeps its current rows.
            if (epbmasOutTable == null) {
                return;
            }
            // The dialog receives the home variables and the selected table entity. The entity's
            // fromEpbId, toEpbId and tableName are then the three query parameters, in the order
            // of the placeholders.
            final TransferTabColDialog dialog = new TransferTabColDialog(applicationHomeVariable, epbmasOutTable);
            // A null argument to setLocationRelativeTo centres the dialog on the screen.
            dialog.setLocationRelativeTo(null);
            dialog.setVisible(true);
            // reload the columns of the selected table after the transfer dialog closes
            List<EpbmasOutTabCol> epbmasOutTabCols = EpbApplicationUtility.getEntityBeanResultList(EpbmasOutTabCol.class, "SELECT * FROM EPBMAS_OUT_TAB_COL WHERE FROM_EPB_ID = ? AND TO_EPB_ID = ? AND TABLE_NAME = ? ORDER BY REC_KEY ASC", Arrays.asList(epbmasOutTable.getFromEpbId(), epbmasOutTable.getToEpbId(), epbmasOutTable.getTableName()));
            // Clearing and refilling the same observable list lets the bound grid refresh in
            // place. A null or empty result leaves the grid empty instead of showing the previous
            // table's columns. If the query itself throws, this line is never reached and the grid
            // keeps its old rows.
            epbmasOutTabColList.clear();
            if (epbmasOutTabCols != null && !epbmasOutTabCols.isEmpty()) {
                epbmasOutTabColList.addAll(epbmasOutTabCols);
            }
        } catch (Throwable throwable) {
            // Failures are logged at the globally configured level, with the throwable attached,
            // and then shown to the user.
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Pairs each id field that has an LOV button with that button, so typed values are checked
     * against the button's list. The in org and in loc fields have no button and get no such
     * check.
     */
    private void setupInputVerifiers() {
        EpbFunctionProvider.provideValidateFromListFunctionFor(locIdTextField, locIdLovButton);
        EpbFunctionProvider.provideValidateFromListFunctionFor(orgIdTextField, orgIdLovButton);
        EpbFunctionProvider.provideValidateFromListFunctionFor(fromEpbIdTextField, fromEpbIdLovButton);
        EpbFunctionProvider.provideValidateFromListFunctionFor(toEpbIdTextField, toEpbIdLovButton);
        EpbFunctionProvider.provideValidateFromListFunctionFor(custIdTextField, custIdLovButton);
        EpbFunctionProvider.provideValidateFromListFunctionFor(suppIdTextField, suppIdLovButton);
    }

    /**
     * Adds two triggers that keep the out location and out org consistent: a valid location fills
     * in its org, and a valid, non-empty org clears the location. Both listen on the field
     * bindings, whose target is the text field, so they react to changes in the field's text.
     */
    private void setupTriggers() {
        try {
            // Location trigger, which acts only when the LOV accepts the current text. Triggers
            // are switched off around the programmatic edit and restored from the returned
            // binding-to-listener map. Without that, writing orgIdTextField could start the org
            // trigger below, which blanks the location whenever the org is non-empty.
            EpbApplicationUtility.findBinding(locIdTextField, bindingGroup).addBindingListener(new UiTriggerBindingListener() {
                public void targetChanged(Binding binding, PropertyStateEvent event) {
                    if (locIdLovButton.getLov().validateFromResultList(locIdTextField.getText())) {
                        Map<Binding, List<UiTriggerBindingListener>> bindingToListenersMapping = EpbApplicationUtility.turnOffUiTriggers(bindingGroup, locIdTextField);
                        // Looks up the EP_LOC row by LOC_ID. A location whose row carries org X
                        // sets orgIdTextField to X, and an id with no row sets it to an empty
                        // string.
                        EpLoc epLoc = EpbApplicationUtility.getSingleEntityBeanResult(EpLoc.class, "SELECT * FROM EP_LOC WHERE LOC_ID = ?", Arrays.asList(locIdTextField.getText()));
                        if (epLoc != null) {
                            orgIdTextField.setText(epLoc.getOrgId());
                        } else {
                            orgIdTextField.setText("");
                        }
                        // An empty location also empties the org, whatever the lookup returned.
                        if (locIdTextField.getText() == null || locIdTextField.getText().length() == 0) {
                            orgIdTextField.setText("");
                        }
                        // Puts back the listeners recorded in the map, so later edits by the user
                        // fire the triggers again.
                        EpbApplicationUtility.turnOnUiTriggers(bindingToListenersMapping);
                    }
                }
            });
            // Org trigger, which acts only when the org LOV accepts the text. Triggers are
            // switched off while it edits, just as in the location trigger above.
            EpbApplicationUtility.findBinding(orgIdTextField, bindingGroup).addBindingListener(new UiTriggerBindingListener() {
                public void targetChanged(Binding binding, PropertyStateEvent event) {
                    if (orgIdLovButton.getLov().validateFromResultList(orgIdTextField.getText())) {
                        Map<Binding, List<UiTriggerBindingListener>> bindingToListenersMapping = EpbApplicationUtility.turnOffUiTriggers(bindingGroup, orgIdTextField);
                        // A non-empty org clears both the location id and its name, because a
                        // location picked earlier may belong to a different org. A blank org
                        // leaves the location as it is.
                        if (orgIdTextField.getText() != null && orgIdTextField.getText().length() != 0) {
                            locIdTextField.setText("");
                            locNameTextField.setText("");
                        }
                        EpbApplicationUtility.turnOnUiTriggers(bindingToListenersMapping);
                    }
                }
            });
        } catch (Throwable throwable) {
            // Failures while attaching the triggers are logged and shown, and construction
            // continues without the triggers.
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Builds widgets and bindings first, then runs postInit, which configures those same widgets.
     * In the reverse order, postInit would meet null fields.
     */
    public EpbmasOutDetailDialog() {
        initComponents();
        postInit();
    }

    /**
     * Creates every widget, binding and layout in one pass. The binding group, controller, bean
     * and lists come first because later bindings refer to them, then the widgets, then each
     * widget's settings with its bindings, then the three grids and the panel layouts, ending with
     * pack(). Panels are added to taskPaneContainer here and moved into their task panes by
     * postInit.
     */
    private void initComponents() {
        bindingGroup = new BindingGroup();
        componentEditable = new BooleanBean();
        componentBindingSource = new EpbmasOut();
        // At design time the lists are immutable and empty, so a GUI builder can render the form.
        // At run time, observable lists let the table bindings react to added and removed rows.
        epbmasOutTabList = Beans.isDesignTime() ? Collections.emptyList() : (List<EpbmasOutTab>)ObservableCollections.observableList(new ArrayList());
        epbmasOutConditionList = Beans.isDesignTime() ? Collections.emptyList() : (List<EpbmasOutCondition>)ObservableCollections.observableList(new ArrayList());
        epbmasOutTabColList = Beans.isDesignTime() ? Collections.emptyList() : (List<EpbmasOutTabCol>)ObservableCollections.observableList(new ArrayList());
        recordNavigationToolBar = new RecordNavigationToolBar();
        scrollPane = new JScrollPane();
        taskPaneContainer = new JXTaskPaneContainer();
        basicInformationTaskPane = new JXTaskPane();
        epbmasOutTabTaskPane = new JXTaskPane();
        epbmasOutConditionTaskPane = new JXTaskPane();
        epbmasOutTabColTaskPane = new JXTaskPane();
        logInformationTaskPane = new JXTaskPane();
        basicInformationPanel = new JPanel();
        epbIdLabel = new JLabel();
        fromEpbIdTextField = new JTextField();
        fromEpbNameTextField = new JTextField();
        remarkLabel = new JLabel();
        remarkScrollPane = new JScrollPane();
        remarkTextArea = new JTextArea();
        toEpbIdLabel = new JLabel();
        toEpbIdTextField = new JTextField();
        orgIdLabel = new JLabel();
        orgIdTextField = new JTextField();
        orgNameTextField = new JTextField();
        locIdLabel = new JLabel();
        locIdTextField = new JTextField();
        locNameTextField = new JTextField();
        locIdLovButton = new GeneralLovButton();
        toEpbNameTextField = new JTextField();
        toEpbIdLovButton = new GeneralLovButton();
        fromEpbIdLovButton = new GeneralLovButton();
        suppIdLabel = new JLabel();
        suppIdTextField = new JTextField();
        suppNameTextField = new JTextField();
        suppIdLovButton = new GeneralLovButton();
        custIdLabel = new JLabel();
        custNameTextField = new JTextField();
        custIdTextField = new JTextField();
        custIdLovButton = new GeneralLovButton();
        inOrgIdLabel = new JLabel();
        inOrgIdTextField = new JTextField();
        inLocIdLabel = new JLabel();
        inLocIdTextField = new JTextField();
        orgIdLovButton = new GeneralLovButton();
        epbmasOutTabPanel = new JPanel();
        epbmasOutTabMasterFileToolBar = new MasterFileToolBar();
        itemScrollPane1 = new JScrollPane();
        epbmasOutTabTable = new JXTable();
        epbmasOutConditionPanel = new JPanel();
        epbmasOutConditionmasterFileToolBar = new MasterFileToolBar();
        itemScrollPane = new JScrollPane();
        epbmasOutConditionTable = new JXTable();
        epbmasOutTabColPanel = new JPanel();
        epboutTabColMasterFileToolBar = new MasterFileToolBar();
        itemScrollPane2 = new JScrollPane();
        epbmasOutTabColTable = new JXTable();
        logInformationPanel = new JPanel();
        createDateLabel = new JLabel();
        createDateDatePicker = new JXDatePicker();
        createUserIdLabel = new JLabel();
        createUserIdTextField = new JTextField();
        lastupdateLabel = new JLabel();
        lastupdateDatePicker = new JXDatePicker();
        lastupdateUserIdLabel = new JLabel();
        lastupdateUserIdTextField = new JTextField();
        redKeyLabel = new JLabel();
        redKeyTextField = new JTextField();
        timeStampLabel = new JLabel();
        timeStampTextField = new JTextField();

        // Closing the window disposes it instead of hiding it.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Detail");
        // The outer scroll pane has a one-pixel empty border on each side and no drawn edge.
        scrollPane.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        scrollPane.setName("scrollPane");
        taskPaneContainer.setName("taskPaneContainer");
        basicInformationTaskPane.setTitle("Basic");
        basicInformationTaskPane.setFocusable(false);
        basicInformationTaskPane.setFont(new Font("SansSerif", Font.BOLD, 12));
        basicInformationTaskPane.setName("basicInformationTaskPane");
        // The basic pane stays expanded, and the four panes added after it start collapsed.
        taskPaneContainer.add(basicInformationTaskPane);
        epbmasOutTabTaskPane.setTitle("Epbout Tab ");
        epbmasOutTabTaskPane.setCollapsed(true);
        epbmasOutTabTaskPane.setFocusable(false);
        epbmasOutTabTaskPane.setFont(new Font("SansSerif", Font.BOLD, 12));
        epbmasOutTabTaskPane.setName("epbmasOutConditionTaskPane");
        taskPaneContainer.add(epbmasOutTabTaskPane);
        epbmasOutConditionTaskPane.setTitle("Data Synchronize Condition");
        epbmasOutConditionTaskPane.setCollapsed(true);
        epbmasOutConditionTaskPane.setFocusable(false);
        epbmasOutConditionTaskPane.setFont(new Font("SansSerif", Font.BOLD, 12));
        epbmasOutConditionTaskPane.setName("epbmasOutConditionTaskPane");
        taskPaneContainer.add(epbmasOutConditionTaskPane);
        epbmasOutTabColTaskPane.setTitle("Epbout Tab Column");
        epbmasOutTabColTaskPane.setCollapsed(true);
        epbmasOutTabColTaskPane.setFocusable(false);
        epbmasOutTabColTaskPane.setFont(new Font("SansSerif", Font.BOLD, 12));
        epbmasOutTabColTaskPane.setName("epbmasOutConditionTaskPane");
        taskPaneContainer.add(epbmasOutTabColTaskPane);
        logInformationTaskPane.setTitle("Log ");
        logInformationTaskPane.setCollapsed(true);
        logInformationTaskPane.setFocusable(false);
        logInformationTaskPane.setFont(new Font("SansSerif", Font.BOLD, 12));
        logInformationTaskPane.setName("logInformationTaskPane");
        taskPaneContainer.add(logInformationTaskPane);
        basicInformationPanel.setName("basicInformationPanel");
        epbIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        epbIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        epbIdLabel.setText("From Epb Id:");
        epbIdLabel.setMaximumSize(new Dimension(120, 23));
        epbIdLabel.setMinimumSize(new Dimension(120, 23));
        epbIdLabel.setPreferredSize(new Dimension(120, 23));
        fromEpbIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        fromEpbIdTextField.setPreferredSize(new Dimension(150, 23));
        // Header fields use READ_WRITE auto bindings: an edit in the field writes the bean
        // property, and a bean change refreshes the field. The local variable binding is reused
        // for each new binding once the previous one is in the group.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, ELProperty.create("${fromEpbId}"), fromEpbIdTextField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);
        fromEpbNameTextField.setEditable(false);
        fromEpbNameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        fromEpbNameTextField.setPreferredSize(new Dimension(150, 23));
        // The name display is bound to the id field's text rather than to the bean and goes
        // through a post-query converter, so the shown name follows the id as soon as the text
        // changes. The field itself is not editable.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, fromEpbIdTextField, ELProperty.create("${text}"), fromEpbNameTextField, BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(PostQueryFactory.SupportedPostQuery.Epbmas_Name));
        bindingGroup.addBinding(binding);
        remarkLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        remarkLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        remarkLabel.setText("Remarks:");
        remarkLabel.setMaximumSize(new Dimension(120, 23));
        remarkLabel.setMinimumSize(new Dimension(120, 23));
        remarkLabel.setName("remarkLabel");
        remarkLabel.setPreferredSize(new Dimension(120, 23));
        remarkScrollPane.setName("remarkScrollPane");
        // Starts not editable. The remark area is also registered with componentEditable in
        // postInit, which is what takes over its availability after construction.
        remarkTextArea.setEditable(false);
        remarkTextArea.setColumns(20);
        remarkTextArea.setFont(new Font("SansSerif", Font.PLAIN, 12));
        remarkTextArea.setRows(3);
        remarkTextArea.setName("remarkTextArea");
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, ELProperty.create("${remark}"), remarkTextArea, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);
        // The remark area copies fromEpbIdTextField's background, so its look follows that
        // field's.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, fromEpbIdTextField, ELProperty.create("${background}"), remarkTextArea, BeanProperty.create("background"));
        bindingGroup.addBinding(binding);
        remarkScrollPane.setViewportView(remarkTextArea);
        toEpbIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        toEpbIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        toEpbIdLabel.setText("To Epb Id:");
        toEpbIdLabel.setMaximumSize(new Dimension(120, 23));
        toEpbIdLabel.setMinimumSize(new Dimension(120, 23));
        toEpbIdLabel.setPreferredSize(new Dimension(120, 23));
        toEpbIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        toEpbIdTextField.setPreferredSize(new Dimension(150, 23));
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, ELProperty.create("${toEpbId}"), toEpbIdTextField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);
        orgIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        orgIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        orgIdLabel.setText("Out Org Id:");
        orgIdLabel.setMaximumSize(new Dimension(120, 23));
        orgIdLabel.setMinimumSize(new Dimension(120, 23));
        orgIdLabel.setName("inOrgIdLabel");
        orgIdLabel.setPreferredSize(new Dimension(120, 23));
        orgIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        orgIdTextField.setName("inOrgIdTextField");
        orgIdTextField.setPreferredSize(new Dimension(150, 23));
        // Bound to outOrgId. The supplier and customer name converters read this property from the
        // bean for their org filter, and their LOV buttons take this field's text as their org.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, ELProperty.create("${outOrgId}"), orgIdTextField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);
        orgNameTextField.setEditable(false);
        orgNameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        orgNameTextField.setName("inOrgNameTextField");
        orgNameTextField.setPreferredSize(new Dimension(72, 23));
        // The org name is looked up from the org id text through the EpOrg_Name post query, in the
        // same way as the other name fields.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, orgIdTextField, ELProperty.create("${text}"), orgNameTextField, BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(PostQueryFactory.SupportedPostQuery.EpOrg_Name));
        bindingGroup.addBinding(binding);
        locIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        locIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        locIdLabel.setText("Out Loc Id:");
        locIdLabel.setMaximumSize(new Dimension(120, 23));
        locIdLabel.setMinimumSize(new Dimension(120, 23));
        locIdLabel.setName("inOrgIdLabel");
        locIdLabel.setPreferredSize(new Dimension(120, 23));
        locIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        locIdTextField.setName("inOrgIdTextField");
        locIdTextField.setPreferredSize(new Dimension(150, 23));
        // Bound to outLocId. This is the field whose binding carries the location trigger set up
        // in setupTriggers.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, ELProperty.create("${outLocId}"), locIdTextField, BeanProperty.create("text")
        );
        bindingGroup.addBinding(binding);
        locNameTextField.setEditable(false);
        locNameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        locNameTextField.setName("inOrgNameTextField");
        locNameTextField.setPreferredSize(new Dimension(72, 23));
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, locIdTextField, ELProperty.create("${text}"), locNameTextField, BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(PostQueryFactory.SupportedPostQuery.EpLoc_Name));
        bindingGroup.addBinding(binding);
        // Each LOV button starts disabled, 23 by 23 pixels, with the zoom icon loaded from the
        // classpath. The resource must exist, because a null URL makes the ImageIcon constructor
        // throw during construction.
        locIdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/epbout/ui/resources/zoom.png")));
        locIdLovButton.setEnabled(false);
        locIdLovButton.setMaximumSize(new Dimension(23, 23));
        locIdLovButton.setMinimumSize(new Dimension(23, 23));
        locIdLovButton.setPreferredSize(new Dimension(23, 23));
        // The LOV id picks the lookup list. The text field set at position 1 is the field linked
        // to this button, and the same pair is used by setupInputVerifiers.
        locIdLovButton.setSpecifiedLovId("LOC");
        locIdLovButton.setTextFieldForValueAtPosition1(locIdTextField);
        // Target Epb name, resolved from toEpbIdTextField's text by the same Epbmas_Name post
        // query as the source Epb name.
        toEpbNameTextField.setEditable(false);
        toEpbNameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        toEpbNameTextField.setName("inOrgNameTextField");
        toEpbNameTextField.setPreferredSize(new Dimension(72, 23));
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, toEpbIdTextField, ELProperty.create("${text}"), toEpbNameTextField, BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(PostQueryFactory.SupportedPostQuery.Epbmas_Name));
        bindingGroup.addBinding(binding);
        // The to and from Epb buttons share the LOV id EPB and differ only in their linked text
        // field.
        toEpbIdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/epbout/ui/resources/zoom.png")));
        toEpbIdLovButton.setEnabled(false);
        toEpbIdLovButton.setMaximumSize(new Dimension(23, 23));
        toEpbIdLovButton.setMinimumSize(new Dimension(23, 23));
        toEpbIdLovButton.setPreferredSize(new Dimension(23, 23));
        toEpbIdLovButton.setSpecifiedLovId("EPB");
        toEpbIdLovButton.setTextFieldForValueAtPosition1(toEpbIdTextField);
        fromEpbIdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/epbout/ui/resources/zoom.png")));
        fromEpbIdLovButton.setEnabled(false);
        fromEpbIdLovButton.setMaximumSize(new Dimension(23, 23));
        fromEpbIdLovButton.setMinimumSize(new Dimension(23, 23));
        fromEpbIdLovButton.setPreferredSize(new Dimension(23, 23));
        fromEpbIdLovButton.setSpecifiedLovId("EPB");
        fromEpbIdLovButton.setTextFieldForValueAtPosition1(fromEpbIdTextField);
        suppIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        suppIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        suppIdLabel.setText("Supp Id:");
        suppIdLabel.setMaximumSize(new Dimension(120, 23));
        suppIdLabel.setMinimumSize(new Dimension(120, 23));
        suppIdLabel.setName("inOrgIdLabel");
        suppIdLabel.setPreferredSize(new Dimension(120, 23));
        suppIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        suppIdTextField.setName("inOrgIdTextField");
        suppIdTextField.setPreferredSize(new Dimension(150, 23));
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, ELProperty.create("${suppId}"), suppIdTextField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);
        suppNameTextField.setEditable(false);
        suppNameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        suppNameTextField.setName("inOrgNameTextField");
        suppNameTextField.setPreferredSize(new Dimension(72, 23));
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, suppIdTextField, ELProperty.create("${text}"), suppNameTextField, BeanProperty.create("text"));
        // Supplier name lookup narrowed by org. The overridden refresh method supplies an extra
        // where-clause pair, orgId equal to outOrgId read from the bean at that moment. The same
        // supplier id can therefore resolve to different names under different orgs, and to no
        // name when no supplier row matches that org.
        binding.setConverter(new PostQueryConverter("Supplier", "suppId", "name", false) {
            public void refreshAdditionalWhereClauseColumnPairs() {
                getPostQueryEngine().setAdditionalWhereClauseColumnNames(new String[] {"orgId"});
                getPostQueryEngine().setAdditionalWhereClauseColumnValues(new Object[] {componentBindingSource.getOutOrgId()});
            }
        });
        bindingGroup.addBinding(binding);
        suppIdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/epbout/ui/resources/zoom.png")));
        suppIdLovButton.setEnabled(false);
        suppIdLovButton.setMaximumSize(new Dimension(23, 23));
        suppIdLovButton.setMinimumSize(new Dimension(23, 23));
        suppIdLovButton.setPreferredSize(new Dimension(23, 23));
        suppIdLovButton.setSpecifiedLovId("SUPPLIER");
        suppIdLovButton.setTextFieldForValueAtPosition1(suppIdTextField);
        // The supplier LOV's org follows orgIdTextField's text through this binding, while the
        // name converter above reads outOrgId from the bean. Both hold the same value once the org
        // field's binding has written its text through to the bean.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, orgIdTextField, ELProperty.create("${text}"), suppIdLovButton, BeanProperty.create("specifiedOrgId"));
        bindingGroup.addBinding(binding);
        custIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        custIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        custIdLabel.setText("Cust Id:");
        custIdLabel.setMaximumSize(new Dimension(120, 23));
        custIdLabel.setMinimumSize(new Dimension(120, 23));
        custIdLabel.setName("inOrgIdLabel");
        custIdLabel.setPreferredSize(new Dimension(120, 23));
        custNameTextField.setEditable(false);
        custNameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        custNameTextField.setName("inOrgNameTextField");
        custNameTextField.setPreferredSize(new Dimension(72, 23));
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, custIdTextField, ELProperty.create("${text}"), custNameTextField, BeanProperty.create("text"));
        // Customer name lookup with the same orgId narrowing as the supplier converter, again
        // reading outOrgId from the bean.
        binding.setConverter(new PostQueryConverter("Customer", "custId", "name", false) {
            public void refreshAdditionalWhereClauseColumnPairs() {
                getPostQueryEngine().setAdditionalWhereClauseColumnNames(new String[] {"orgId"});
                getPostQueryEngine().setAdditionalWhereClauseColumnValues(new Object[] {componentBindingSource.getOutOrgId()});
            }
        }
        );
        bindingGroup.addBinding(binding);
        custIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        custIdTextField.setName("inOrgIdTextField");
        custIdTextField.setPreferredSize(new Dimension(150, 23));
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, ELProperty.create("${custId}"), custIdTextField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);
        // Customer LOV button, linked to custIdTextField with LOV id CUSTOMER. Like the others, it
        // starts disabled.
        custIdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/epbout/ui/resources/zoom.png")));
        custIdLovButton.setEnabled(false);
        custIdLovButton.setMaximumSize(new Dimension(23, 23));
        custIdLovButton.setMinimumSize(new Dimension(23, 23));
        custIdLovButton.setPreferredSize(new Dimension(23, 23));
        custIdLovButton.setSpecifiedLovId("CUSTOMER");
        custIdLovButton.setTextFieldForValueAtPosition1(custIdTextField);
        // Ties the customer LOV's org to orgIdTextField in the same way as the supplier LOV's org.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, orgIdTextField, ELProperty.create("${text}"), custIdLovButton, BeanProperty.create("specifiedOrgId"));
        bindingGroup.addBinding(binding);
        inOrgIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        inOrgIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        inOrgIdLabel.setText("In Org Id:");
        inOrgIdLabel.setMaximumSize(new Dimension(120, 23));
        inOrgIdLabel.setMinimumSize(new Dimension(120, 23));
        inOrgIdLabel.setName("inOrgIdLabel");
        inOrgIdLabel.setPreferredSize(new Dimension(120, 23));
        inOrgIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        inOrgIdTextField.setName("inOrgIdTextField");
        inOrgIdTextField.setPreferredSize(new Dimension(150, 23));
        // In org and in loc are plain bound fields, with no LOV button, name display or trigger.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, ELProperty.create("${inOrgId}"), inOrgIdTextField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);
        inLocIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        inLocIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        inLocIdLabel.setText("In Loc Id:");
        inLocIdLabel.setMaximumSize(new Dimension(120, 23));
        inLocIdLabel.setMinimumSize(new Dimension(120, 23));
        inLocIdLabel.setName("inOrgIdLabel");
        inLocIdLabel.setPreferredSize(new Dimension(120, 23));
        inLocIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        inLocIdTextField.setName("inOrgIdTextField");
        inLocIdTextField.setPreferredSize(new Dimension(150, 23));
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, ELProperty.create("${inLocId}"), inLocIdTextField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);
        // Out org LOV button, linked to orgIdTextField. The org trigger in setupTriggers checks
        // its list before clearing the location.
        orgIdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/epbout/ui/resources/zoom.png")));
        orgIdLovButton.setEnabled(false);
        orgIdLovButton.setMaximumSize(new Dimension(23, 23));
        orgIdLovButton.setMinimumSize(new Dimension(23, 23));
        orgIdLovButton.setPreferredSize(new Dimension(23, 23));
        orgIdLovButton.setSpecifiedLovId("ORG");
        orgIdLovButton.setTextFieldForValueAtPosition1(orgIdTextField);
        // Basic panel layout, arranged as two lookup columns. Each lookup cell is a 120 label, a
        // related gap, an 80 id field, a gap of 2, a name field, a gap of 2 and a 23 button. On
        // the left the name field starts at 115, giving 342 plus the related gap; on the right it
        // starts at 110, giving 337 plus the related gap. An 18-pixel gap separates the columns,
        // and the name and in-id fields grow with the width.
        GroupLayout basicInformationPanelLayout = new GroupLayout(basicInformationPanel);
        basicInformationPanel.setLayout(basicInformationPanelLayout);
        basicInformationPanelLayout.setHorizontalGroup(
            basicInformationPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(basicInformationPanelLayout.createSequentialGroup().addComponent(remarkLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).
                addComponent(remarkScrollPane, GroupLayout.DEFAULT_SIZE, 556, Short.MAX_VALUE).addGap(25, 25, 25)
            ).addGroup(Alignment.TRAILING, basicInformationPanelLayout.createSequentialGroup().addGroup(
                basicInformationPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(basicInformationPanelLayout.createSequentialGroup().addGroup(basicInformationPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(basicInformationPanelLayout.createSequentialGroup().addComponent(
                epbIdLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(fromEpbIdTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
            ).addGroup(basicInformationPanelLayout.createSequentialGroup().addComponent(orgIdLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(
                orgIdTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))).addGap(2, 2, 2).addGroup(basicInformationPanelLayout.createParallelGroup(Alignment.LEADING).addComponent(orgNameTextField, GroupLayout.DEFAULT_SIZE, 115, Short.MAX_VALUE
            ).addComponent(fromEpbNameTextField, GroupLayout.DEFAULT_SIZE, 115, Short.MAX_VALUE)).addGroup(basicInformationPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(basicInformationPanelLayout.createSequentialGroup().addGap(2, 2, 2).addComponent(
                fromEpbIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)).addGroup(Alignment.TRAILING, basicInformationPanelLayout.createSequentialGroup().addGap(2, 2, 2).addComponent(orgIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
            ).addGroup(basicInformationPanelLayout.createSequentialGroup().addGroup(basicInformationPanelLayout.createParallelGroup(Alignment.TRAILING).addGroup(Alignment.LEADING, basicInformationPanelLayout.createSequentialGroup().addComponent(inOrgIdLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(
                inOrgIdTextField, GroupLayout.DEFAULT_SIZE, 197, Short.MAX_VALUE)).addGroup(basicInformationPanelLayout.createSequentialGroup().addComponent(custIdLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(
                custIdTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addGap(2, 2, 2).addComponent(custNameTextField, GroupLayout.DEFAULT_SIZE, 115, Short.MAX_VALUE))).addGap(2, 2, 2).addComponent(
                custIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))).addGap(18, 18, 18).addGroup(basicInformationPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(basicInformationPanelLayout.createSequentialGroup().addGroup(basicInformationPanelLayout.createParallelGroup(Alignment.LEADING).addComponent(
                toEpbIdLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE).addComponent(locIdLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(ComponentPlacement.RELATED).addGroup(
                basicInformationPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(basicInformationPanelLayout.createSequentialGroup().addComponent(toEpbIdTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addGap(2, 2, 2).addComponent(
                toEpbNameTextField, GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE).addGap(2, 2, 2).addComponent(toEpbIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)).addGroup(
                basicInformationPanelLayout.createSequentialGroup().addComponent(locIdTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addGap(2, 2, 2).addComponent(locNameTextField, GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE).addGap(2, 2, 2).addComponent(
                locIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))).addGroup(Alignment.TRAILING, basicInformationPanelLayout.createSequentialGroup().addGroup(
                basicInformationPanelLayout.createParallelGroup(Alignment.TRAILING).addGroup(Alignment.LEADING, basicInformationPanelLayout.createSequentialGroup().addComponent(inLocIdLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(
                inLocIdTextField, GroupLayout.DEFAULT_SIZE, 192, Short.MAX_VALUE)).addGroup(basicInformationPanelLayout.createSequentialGroup().addComponent(suppIdLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(
                suppIdTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addGap(2, 2, 2).addComponent(suppNameTextField, GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE))).addGap(2, 2, 2).addComponent(
                suppIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))));
        // Vertical layout: four centre-aligned rows of 23-pixel components with 2-pixel gaps
        // (from/to Epb, out org/out loc, supplier/customer, in org/in loc), then the
        // leading-aligned remark row 69 tall. That gives 4×23 + 4×2 + 69 = 169 pixels.
        basicInformationPanelLayout.setVerticalGroup(
            basicInformationPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(basicInformationPanelLayout.createSequentialGroup().addGroup(
                basicInformationPanelLayout.createParallelGroup(Alignment.CENTER).addComponent(fromEpbIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(
                epbIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(toEpbIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(
                toEpbIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(toEpbNameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(
                toEpbIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(fromEpbNameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(
                fromEpbIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)).addGap(2, 2, 2).addGroup(
                basicInformationPanelLayout.createParallelGroup(Alignment.CENTER).addComponent(orgIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(orgIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(
                orgNameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(locIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(
                locIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(locNameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(
                locIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(orgIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)).addGap(2, 2, 2).addGroup(
                basicInformationPanelLayout.createParallelGroup(Alignment.CENTER).addComponent(suppIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(suppIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(
                suppNameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(suppIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(
                custIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(custIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(
                custNameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(custIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)).addGap(2, 2, 2).addGroup(
                basicInformationPanelLayout.createParallelGroup(Alignment.CENTER).addComponent(inOrgIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(inOrgIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(
                inLocIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(inLocIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)).addGap(2, 2, 2).addGroup(
                basicInformationPanelLayout.createParallelGroup(Alignment.LEADING).addComponent(remarkLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(remarkScrollPane, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)))
        );
        // Placed in the container for now; postInit moves it into basicInformationTaskPane.
        taskPaneContainer.add(basicInformationPanel);
        epbmasOutTabPanel.setName("taxDetailPanel");
        epbmasOutTabMasterFileToolBar.setName("masterFileToolBar");
        itemScrollPane1.setName("itemScrollPane");
        epbmasOutTabTable.setColumnControlVisible(true);
        epbmasOutTabTable.setHorizontalScrollEnabled(true);
        epbmasOutTabTable.setName("epbmasOutConditionTable");
        // Table grid binding: one column per ELProperty in the order added, READ_WRITE against the
        // observable list. Column positions follow this order, so the renderer set by index 3
        // below lands on Create Date. Inserting a binding earlier in the list would shift it.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, epbmasOutTabList, epbmasOutTabTable);
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${fromEpbId}"));
        columnBinding.setColumnName("From Epb Id");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${toEpbId}"));
        columnBinding.setColumnName("To Epb Id");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${tableName}"));
        columnBinding.setColumnName("Table Name");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${createDate}"));
        columnBinding.setColumnName("Create Date");
        columnBinding.setColumnClass(Date.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${createUserId}"));
        columnBinding.setColumnName("Create User Id");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${lastupdate}"));
        columnBinding.setColumnName("Lastupdate");
        columnBinding.setColumnClass(Date.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${lastupdateUserId}"));
        columnBinding.setColumnName("Lastupdate User Id");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${recKey}"));
        columnBinding.setColumnName("Rec Key");
        columnBinding.setColumnClass(BigDecimal.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${timeStamp}"));
        columnBinding.setColumnName("Time Stamp");
        columnBinding.setColumnClass(String.class);
        bindingGroup.addBinding(jTableBinding);
        // The table binding is bound at once so that its columns exist before
        // getColumnModel().getColumn(3) is called a few lines below. An unbound table has no
        // columns for that index.
        jTableBinding.bind();
        itemScrollPane1.setViewportView(epbmasOutTabTable);
        // Column selection is limited to one contiguous range here; postInit later turns column
        // selection off entirely.
        epbmasOutTabTable.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        // Index 3 is Create Date, given the table's default Date renderer.
        epbmasOutTabTable.getColumnModel().getColumn(3).setCellRenderer(epbmasOutTabTable.getDefaultRenderer(Date.class));
        GroupLayout epbmasOutTabPanelLayout = new GroupLayout(epbmasOutTabPanel);
        epbmasOutTabPanel.setLayout(epbmasOutTabPanelLayout);
        // The toolbar and grid stretch together from 761 pixels wide. Vertically, the toolbar
        // keeps its preferred height, followed by a 2-pixel gap and the grid at a minimum of 173
        // pixels that grows.
        epbmasOutTabPanelLayout.setHorizontalGroup(
            epbmasOutTabPanelLayout.createParallelGroup(Alignment.LEADING).addComponent(epbmasOutTabMasterFileToolBar, GroupLayout.DEFAULT_SIZE, 761, Short.MAX_VALUE).addComponent(itemScrollPane1, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 761, Short.MAX_VALUE)
        );
        epbmasOutTabPanelLayout.setVerticalGroup(
            epbmasOutTabPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(epbmasOutTabPanelLayout.createSequentialGroup().addComponent(epbmasOutTabMasterFileToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(2, 2, 2).
                addComponent(itemScrollPane1, GroupLayout.DEFAULT_SIZE, 173, Short.MAX_VALUE)));
        taskPaneContainer.add(epbmasOutTabPanel);
        epbmasOutConditionPanel.setName("taxDetailPanel");
        epbmasOutConditionmasterFileToolBar.setName("epbmasOutConditionmasterFileToolBar");
        itemScrollPane.setName("itemScrollPane");
        epbmasOutConditionTable.setColumnControlVisible(true);
        // Column selection is turned on here, but postInit turns it off again for this grid.
        epbmasOutConditionTable.setColumnSelectionAllowed(true);
        epbmasOutConditionTable.setHorizontalScrollEnabled(true);
        epbmasOutConditionTable.setName("epbmasOutConditionTable");
        // Condition grid with 27 columns. Each name column binds the same id property as the id
        // column before it, brandId twice and cat1Id to cat8Id twice each. The renderers set below
        // turn the id into a name only in the name columns.
        jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, epbmasOutConditionList, epbmasOutConditionTable);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${fromEpbId}"));
        columnBinding.setColumnName("From Epb Id");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${toEpbId}"));
        columnBinding.setColumnName("To Epb Id");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${brandId}"));
        columnBinding.setColumnName("Brand Id");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${brandId}"));
        columnBinding.setColumnName("Brand Name");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${createDate}"));
        columnBinding.setColumnName("Create Date");
        columnBinding.setColumnClass(Date.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${createUserId}"));
        columnBinding.setColumnName("Create User Id");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${lastupdate}"));
        columnBinding.setColumnName("Lastupdate");
        columnBinding.setColumnClass(Date.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${lastupdateUserId}"));
        columnBinding.setColumnName("Lastupdate User Id");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${recKey}"));
        columnBinding.setColumnName("Rec Key");
        columnBinding.setColumnClass(BigDecimal.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${timeStamp}"));
        columnBinding.setColumnName("Time Stamp");
        columnBinding.setColumnClass(String.class);
        // Table Name comes after the audit columns here, not third as in the other two grids, so
        // it sits at index 10.
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${tableName}"));
        columnBinding.setColumnName("Table Name");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${cat1Id}"));
        columnBinding.setColumnName("Cat1 Id");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${cat1Id}"));
        columnBinding.setColumnName("Cat1 Name");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${cat2Id}"));
        columnBinding.setColumnName("Cat2 Id");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${cat2Id}"));
        columnBinding.setColumnName("Cat2 Name");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${cat3Id}"));
        columnBinding.setColumnName("Cat3 Id");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${cat3Id}"));
        columnBinding.setColumnName("Cat3 Name");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${cat4Id}"));
        columnBinding.setColumnName("Cat4 Id");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${cat4Id}"));
        columnBinding.setColumnName("Cat4 Name");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${cat5Id}"));
        columnBinding.setColumnName("Cat5 Id");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${cat5Id}"));
        columnBinding.setColumnName("Cat5 Name");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${cat6Id}"));
        columnBinding.setColumnName("Cat6 Id");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${cat6Id}"));
        columnBinding.setColumnName("Cat6 Name");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${cat7Id}"));
        columnBinding.setColumnName("Cat7 Id");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${cat7Id}"));
        columnBinding.setColumnName("Cat7 Name");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${cat8Id}"));
        columnBinding.setColumnName("Cat8 Id");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${cat8Id}"));
        columnBinding.setColumnName("Cat8 Name");
        columnBinding.setColumnClass(String.class);
        // Bound at once for the same reason as the table grid: the renderer calls below need the
        // 27 columns to exist.
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        itemScrollPane.setViewportView(epbmasOutConditionTable);
        epbmasOutConditionTable.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        // Renderer indexes follow the binding order: 0 From Epb Id, 1 To Epb Id, 2 Brand Id, 3
        // Brand Name, 4 to 9 audit and key columns, 10 Table Name, then Cat1 Id at 11 and Cat1
        // Name at 12. Each later pair is two further on, ending with Cat8 Name at 26.
        epbmasOutConditionTable.getColumnModel().getColumn(3).setCellRenderer(PostQueryFactory.createPostQueryRenderer(PostQueryFactory.SupportedPostQuery.Stkbrand_Name));
        epbmasOutConditionTable.getColumnModel().getColumn(12).setCellRenderer(PostQueryFactory.createPostQueryRenderer(PostQueryFactory.SupportedPostQuery.Stkcat1_Name));
        epbmasOutConditionTable.getColumnModel().getColumn(14).setCellRenderer(PostQueryFactory.createPostQueryRenderer(PostQueryFactory.SupportedPostQuery.Stkcat2_Name));
        epbmasOutConditionTable.getColumnModel().getColumn(16).setCellRenderer(PostQueryFactory.createPostQueryRenderer(PostQueryFactory.SupportedPostQuery.Stkcat3_Name));
        epbmasOutConditionTable.getColumnModel().getColumn(18).setCellRenderer(PostQueryFactory.createPostQueryRenderer(PostQueryFactory.SupportedPostQuery.Stkcat4_Name));
        epbmasOutConditionTable.getColumnModel().getColumn(20).setCellRenderer(PostQueryFactory.createPostQueryRenderer(PostQueryFactory.SupportedPostQuery.Stkcat5_Name));
        epbmasOutConditionTable.getColumnModel().getColumn(22).setCellRenderer(PostQueryFactory.createPostQueryRenderer(PostQueryFactory.SupportedPostQuery.Stkcat6_Name));
        epbmasOutConditionTable.getColumnModel().getColumn(24).setCellRenderer(PostQueryFactory.createPostQueryRenderer(PostQueryFactory.SupportedPostQuery.Stkcat7_Name));
        epbmasOutConditionTable.getColumnModel().getColumn(26).setCellRenderer(PostQueryFactory.createPostQueryRenderer(PostQueryFactory.SupportedPostQuery.Stkcat8_Name));
        // The condition panel uses the same toolbar-over-grid layout and sizes as the table panel.
        GroupLayout epbmasOutConditionPanelLayout = new GroupLayout(epbmasOutConditionPanel);
        epbmasOutConditionPanel.setLayout(epbmasOutConditionPanelLayout);
        epbmasOutConditionPanelLayout.setHorizontalGroup(
            epbmasOutConditionPanelLayout.createParallelGroup(Alignment.LEADING).addComponent(epbmasOutConditionmasterFileToolBar, GroupLayout.DEFAULT_SIZE, 761, Short.MAX_VALUE).addComponent(itemScrollPane, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 761, Short.MAX_VALUE)
        );
        epbmasOutConditionPanelLayout.setVerticalGroup(
            epbmasOutConditionPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(epbmasOutConditionPanelLayout.createSequentialGroup().addComponent(epbmasOutConditionmasterFileToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(2, 2, 2).
                addComponent(itemScrollPane, GroupLayout.DEFAULT_SIZE, 173, Short.MAX_VALUE)));
        taskPaneContainer.add(epbmasOutConditionPanel);
        epbmasOutTabColPanel.setName("taxDetailPanel");
        epboutTabColMasterFileToolBar.setName("masterFileToolBar");
        itemScrollPane2.setName("itemScrollPane");
        epbmasOutTabColTable.setColumnControlVisible(true);
        epbmasOutTabColTable.setHorizontalScrollEnabled(true);
        epbmasOutTabColTable.setName("epbmasOutConditionTable");
        // Column grid binding. It starts with the three key properties also used by the reload
        // query, and the insert, update and must flags are typed as Character.
        jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, epbmasOutTabColList, epbmasOutTabColTable);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${fromEpbId}"));
        columnBinding.setColumnName("From Epb Id");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${toEpbId}"));
        columnBinding.setColumnName("To Epb Id");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${tableName}"));
        columnBinding.setColumnName("Table Name");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${colName}"));
        columnBinding.setColumnName("Col Name");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${colDesc}"));
        columnBinding.setColumnName("Col Desc");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${insertFlg}"));
        columnBinding.setColumnName("Insert Flg");
        columnBinding.setColumnClass(Character.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${updateFlg}"));
        columnBinding.setColumnName("Update Flg");
        columnBinding.setColumnClass(Character.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${mustFlg}"));
        columnBinding.setColumnName("Must Flg");
        columnBinding.setColumnClass(Character.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${refTableName}"));
        columnBinding.setColumnName("Ref Table Name");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${refColName}"));
        columnBinding.setColumnName("Ref Col Name");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${createDate}"));
        columnBinding.setColumnName("Create Date");
        columnBinding.setColumnClass(Date.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${createUserId}"));
        columnBinding.setColumnName("Create User Id");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${lastupdate}"));
        columnBinding.setColumnName("Lastupdate");
        columnBinding.setColumnClass(Date.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${lastupdateUserId}"));
        columnBinding.setColumnName("Lastupdate User Id");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${recKey}"));
        columnBinding.setColumnName("Rec Key");
        columnBinding.setColumnClass(BigDecimal.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${timeStamp}"));
        columnBinding.setColumnName("Time Stamp");
        columnBinding.setColumnClass(String.class);
        bindingGroup.addBinding(jTableBinding);
        // Bound at once so that column 3 exists for the renderer call below.
        jTableBinding.bind();
        itemScrollPane2.setViewportView(epbmasOutTabColTable);
        epbmasOutTabColTable.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        // Index 3 is Col Name, given the table's default String renderer.
        epbmasOutTabColTable.getColumnModel().getColumn(3).setCellRenderer(epbmasOutTabColTable.getDefaultRenderer(String.class));
        GroupLayout epbmasOutTabColPanelLayout = new GroupLayout(epbmasOutTabColPanel);
        epbmasOutTabColPanel.setLayout(epbmasOutTabColPanelLayout);
        // The column panel repeats the toolbar-over-grid layout used for the other two grids.
        epbmasOutTabColPanelLayout.setHorizontalGroup(
            epbmasOutTabColPanelLayout.createParallelGroup(Alignment.LEADING).addComponent(epboutTabColMasterFileToolBar, GroupLayout.DEFAULT_SIZE, 761, Short.MAX_VALUE).addComponent(itemScrollPane2, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 761, Short.MAX_VALUE)
        );
        epbmasOutTabColPanelLayout.setVerticalGroup(
            epbmasOutTabColPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(epbmasOutTabColPanelLayout.createSequentialGroup().addComponent(epboutTabColMasterFileToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(2, 2, 2).
                addComponent(itemScrollPane2, GroupLayout.DEFAULT_SIZE, 173, Short.MAX_VALUE)));
        taskPaneContainer.add(epbmasOutTabColPanel);
        // Audit panel for the header record. Its date pickers and text fields are not editable and
        // are READ_WRITE bound to the bean.
        logInformationPanel.setName("logInformationPanel");
        createDateLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        createDateLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        createDateLabel.setText("Create date:");
        createDateLabel.setMaximumSize(new Dimension(120, 23));
        createDateLabel.setMinimumSize(new Dimension(120, 23));
        createDateLabel.setName("createDateLabel");
        createDateLabel.setPreferredSize(new Dimension(120, 23));
        createDateDatePicker.setEditable(false);
        createDateDatePicker.setFont(new Font("SansSerif", Font.PLAIN, 12));
        createDateDatePicker.setMaximumSize(new Dimension(150, 23));
        createDateDatePicker.setMinimumSize(new Dimension(150, 23));
        createDateDatePicker.setName("createDateDatePicker");
        createDateDatePicker.setPreferredSize(new Dimension(150, 23));
        // The date pickers bind their date property to the bean's createDate and lastupdate.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, ELProperty.create("${createDate}"), createDateDatePicker, BeanProperty.create("date"));
        bindingGroup.addBinding(binding);
        createUserIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        createUserIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        createUserIdLabel.setText("Creator:");
        createUserIdLabel.setMaximumSize(new Dimension(120, 23));
        createUserIdLabel.setMinimumSize(new Dimension(120, 23));
        createUserIdLabel.setName("createUserIdLabel");
        createUserIdLabel.setPreferredSize(new Dimension(120, 23));
        createUserIdTextField.setEditable(false);
        createUserIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        createUserIdTextField.setMaximumSize(new Dimension(150, 23));
        createUserIdTextField.setMinimumSize(new Dimension(150, 23));
        createUserIdTextField.setName("createUserIdTextField");
        createUserIdTextField.setPreferredSize(new Dimension(150, 23));
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, ELProperty.create("${createUserId}"), createUserIdTextField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);
        lastupdateLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        lastupdateLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        lastupdateLabel.setText("Last update date:");
        lastupdateLabel.setMaximumSize(new Dimension(120, 23));
        lastupdateLabel.setMinimumSize(new Dimension(120, 23));
        lastupdateLabel.setName("lastupdateLabel");
        lastupdateLabel.setPreferredSize(new Dimension(120, 23));
        lastupdateDatePicker.setEditable(false);
        lastupdateDatePicker.setFont(new Font("SansSerif", Font.PLAIN, 12));
        lastupdateDatePicker.setMaximumSize(new Dimension(150, 23));
        lastupdateDatePicker.setMinimumSize(new Dimension(150, 23));
        lastupdateDatePicker.setName("lastupdateDatePicker");
        lastupdateDatePicker.setPreferredSize(new Dimension(150, 23));
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, ELProperty.create("${lastupdate}"), lastupdateDatePicker, BeanProperty.create("date"));
        bindingGroup.addBinding(binding);
        lastupdateUserIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        lastupdateUserIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        lastupdateUserIdLabel.setText("Last update by:");
        lastupdateUserIdLabel.setMaximumSize(new Dimension(120, 23));
        lastupdateUserIdLabel.setMinimumSize(new Dimension(120, 23));
        lastupdateUserIdLabel.setName("lastupdateUserIdLabel");
        lastupdateUserIdLabel.setPreferredSize(new Dimension(120, 23));
        lastupdateUserIdTextField.setEditable(false);
        lastupdateUserIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        lastupdateUserIdTextField.setMaximumSize(new Dimension(150, 23));
        lastupdateUserIdTextField.setMinimumSize(new Dimension(150, 23));
        lastupdateUserIdTextField.setName("lastupdateUserIdTextField");
        lastupdateUserIdTextField.setPreferredSize(new Dimension(150, 23));
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, ELProperty.create("${lastupdateUserId}"), lastupdateUserIdTextField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);
        redKeyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        redKeyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        redKeyLabel.setText("REC_KEY:");
        redKeyLabel.setMaximumSize(new Dimension(120, 23));
        redKeyLabel.setMinimumSize(new Dimension(120, 23));
        redKeyLabel.setName("redKeyLabe");
        redKeyLabel.setPreferredSize(new Dimension(120, 23));
        redKeyTextField.setEditable(false);
        redKeyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        redKeyTextField.setName("redKeyTextField");
        redKeyTextField.setPreferredSize(new Dimension(150, 23));
        // The field labelled REC_KEY shows the bean's recKey, the same property the child transfer
        // modules order their rows by.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, ELProperty.create("${recKey}"), redKeyTextField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);
        timeStampLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        timeStampLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        timeStampLabel.setText("Time stamp:");
        timeStampLabel.setMaximumSize(new Dimension(120, 23));
        timeStampLabel.setMinimumSize(new Dimension(120, 23));
        timeStampLabel.setName("timeStampLabel");
        timeStampLabel.setPreferredSize(new Dimension(120, 23));
        timeStampTextField.setEditable(false);
        timeStampTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        timeStampTextField.setName("timeStampTextField");
        timeStampTextField.setPreferredSize(new Dimension(150, 23));
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, ELProperty.create("${timeStamp}"), timeStampTextField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);
        GroupLayout logInformationPanelLayout = new GroupLayout(logInformationPanel);
        logInformationPanel.setLayout(logInformationPanelLayout);
        // Two label and value column pairs: labels 120 wide with values from 224, an 18-pixel gap,
        // labels 145 wide with values from 221, and a 25-pixel right margin.
        logInformationPanelLayout.setHorizontalGroup(
            logInformationPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(logInformationPanelLayout.createSequentialGroup().addGroup(logInformationPanelLayout.createParallelGroup(Alignment.LEADING).addComponent(
                redKeyLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE).addComponent(createDateLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE).addComponent(lastupdateLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)).addPreferredGap(ComponentPlacement.RELATED).addGroup(
                logInformationPanelLayout.createParallelGroup(Alignment.LEADING).addComponent(redKeyTextField, GroupLayout.DEFAULT_SIZE, 224, Short.MAX_VALUE).addComponent(createDateDatePicker, GroupLayout.DEFAULT_SIZE, 224, Short.MAX_VALUE).addComponent(
                lastupdateDatePicker, GroupLayout.DEFAULT_SIZE, 224, Short.MAX_VALUE)).addGap(18, 18, 18).addGroup(logInformationPanelLayout.createParallelGroup(Alignment.LEADING).addComponent(timeStampLabel, GroupLayout.PREFERRED_SIZE, 145, GroupLayout.PREFERRED_SIZE).addComponent(
                createUserIdLabel, GroupLayout.PREFERRED_SIZE, 145, GroupLayout.PREFERRED_SIZE).addComponent(lastupdateUserIdLabel, GroupLayout.PREFERRED_SIZE, 145, GroupLayout.PREFERRED_SIZE)).addPreferredGap(ComponentPlacement.RELATED).addGroup(
                logInformationPanelLayout.createParallelGroup(Alignment.LEADING).addComponent(lastupdateUserIdTextField, GroupLayout.DEFAULT_SIZE, 221, Short.MAX_VALUE).addComponent(createUserIdTextField, GroupLayout.DEFAULT_SIZE, 221, Short.MAX_VALUE).addComponent(
                timeStampTextField, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 221, Short.MAX_VALUE)).addGap(25, 25, 25))
        );
        // Three centre-aligned rows of 23 pixels with 2-pixel gaps, 73 pixels in all: key and time
        // stamp, creation, and last update.
        logInformationPanelLayout.setVerticalGroup(
            logInformationPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(logInformationPanelLayout.createSequentialGroup().addGap(0, 0, 0).addGroup(
                logInformationPanelLayout.createParallelGroup(Alignment.CENTER).addComponent(redKeyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(redKeyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(
                timeStampTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(timeStampLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)).addGap(2, 2, 2).addGroup(
                logInformationPanelLayout.createParallelGroup(Alignment.CENTER).addComponent(createDateLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(createDateDatePicker, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(
                createUserIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(createUserIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)).addGap(2, 2, 2).addGroup(
                logInformationPanelLayout.createParallelGroup(Alignment.CENTER).addComponent(lastupdateLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(lastupdateDatePicker, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(
                lastupdateUserIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(lastupdateUserIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
        );
        // Placed in the container for now; postInit moves it into logInformationTaskPane.
        taskPaneContainer.add(logInformationPanel);
        // All five task panes scroll together inside one scroll pane, under the record navigation
        // toolbar.
        scrollPane.setViewportView(taskPaneContainer);
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The navigation toolbar and scroll pane both stretch from 800 pixels wide.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING).
        addComponent(recordNavigationToolBar, GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE).addComponent(scrollPane, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE)
        );
        // Vertically, the toolbar keeps its preferred height, followed by a 2-pixel gap and the
        // scroll pane at a minimum of 623 pixels that takes any extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING).
        addGroup(layout.createSequentialGroup()
            .addComponent(recordNavigationToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGap(2, 2, 2)
            .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 623, Short.MAX_VALUE)
        ));

        // pack() sizes the window from the layouts' preferred sizes, so the 800 and 623 minimums
        // above largely set its opening size.
        pack();
    }
}
