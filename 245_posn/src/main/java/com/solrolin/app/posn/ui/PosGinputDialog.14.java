package com.solrolin.app.posn.ui;
import com.solrolin.app.posn.internal.LineBean;
import com.solrolin.epbdtm.util.EpbTableToolBar;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbpqr.converter.NumberToStringConvertor;
import com.solrolin.epbrui.AttributeMatrixPanel;
import com.solrolin.epbrui.UomComboBox;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;

/**
 * Modal dialog for choosing items and building lines in one pass; the Finish, Cancel, Add, Modify
 * and Remove buttons all hand off to their do... methods.
 */
public class PosGinputDialog extends JDialog implements EpbApplication {

    private void modifyButtonActionPerformed(ActionEvent evt) {
        doModifyButtonActionPerformed();
    }

    private void removeButtonActionPerformed(ActionEvent evt) {
        doRemoveButtonActionPerformed();
    }

    private void cancelButtonActionPerformed(ActionEvent evt) {
        doCancelButtonActionPerformed();
    }

    private void finishButtonActionPerformed(ActionEvent evt) {
        doFinishButtonActionPerformed();
    }

    /**
     * Closing the window is routed through the same path as Cancel. Because the dialog is
     * DO_NOTHING_ON_CLOSE, this is the only thing that runs when the user closes it.
     */
    private void formWindowClosing(WindowEvent evt) {
        doCancelButtonActionPerformed();
    }

    private void addButtonActionPerformed(ActionEvent evt) {
        doAddButtonActionPerformed();
    }

    /**
     * The Trace tab's "Get Line Detail" button only asks for a stock quantity refresh. It does not
     * touch the bindings.
     */
    private void getStkqtylButtonActionPerformed(ActionEvent evt) {
        refreshStkqty();
    }

    public JButton addButton;
    public AttributeMatrixPanel attributeMatrixPanel;
    public JPanel attributePanel;
    public JXTaskPane attributeTaskPane;
    public JXTaskPaneContainer attributeTaskPaneContainer;
    public JButton cancelButton;
    public JPanel centerPanel;
    private LineBean componentBindingSourceLineBean;
    public JLabel discChrLabel;
    public JTextField discChrTextField;
    public JTextField discNumTextField;
    public JLabel dualLabel1;
    public JLabel dualLabel2;
    public JLabel dualLabel3;
    public JLabel dualLabel4;
    public JLabel dualLabel5;
    public JLabel dualLabel7;
    public JButton finishButton;
    public JButton getStkqtylButton;
    public JPanel historyPanel;
    public EpbTableToolBar invStoreAttrSumEpbTableToolBar;
    public JScrollPane invStoreAttrSumScrollPane;
    public JTable invStoreAttrSumTable;
    public JPanel leftPanel;
    public JXTaskPaneContainer lineBeanTaskPaneContainer;
    public JTextField lineCountTextField;
    public JLabel listPriceLabel;
    public JTextField listPriceTextField;
    public JPanel lowerLeftPanel;
    public JPanel mainPanel;
    public JButton modifyButton;
    public JLabel netPriceLabel;
    public JTextField netPriceTextField;
    public JLabel pictureLabel;
    public JLabel priceInformationLabel;
    public JPanel pricePanel;
    public JLabel quantityInformationLabel;
    public JPanel quantityInformationPanel;
    public JButton removeButton;
    public JPanel rightPanel;
    public JLabel searchLabel;
    public JPanel searchPanel;
    public JTextField searchTextField;
    public EpbTableToolBar selectedLineBeanEpbTableToolBar;
    public JPanel selectedLineBeanPanel;
    public JScrollPane selectedLineBeanScrollPane;
    public JTable selectedLineBeanTable;
    public JXTaskPane selectedLineBeanTaskPane;
    public EpbTableToolBar sellingPriceBeanEpbTableToolBar;
    public JScrollPane sellingPriceBeanScrollPane;
    public JTable sellingPriceBeanTable;
    public JCheckBox showSelectedOnlyCheckBox;
    public JSplitPane splitPane;
    public JLabel stkQtyLabel;
    public JTextField stkQtyTextField;
    public EpbTableToolBar stkmasAltEpbTableToolBar;
    public JPanel stkmasAltPanel;
    public JScrollPane stkmasAltScrollPane;
    public JTable stkmasAltTable;
    public JXTaskPaneContainer stkmasAltTaskPaneContainer;
    public EpbTableToolBar stkmasEpbTableToolBar;
    public JPanel stkmasPanel;
    public EpbTableToolBar stkmasRetEpbTableToolBar;
    public JPanel stkmasRetPanel;
    public JScrollPane stkmasRetScrollPane;
    public JTable stkmasRetTable;
    public JScrollPane stkmasScrollPane;
    public JTable stkmasTable;
    public JCheckBox stkqtyAutoCheckBox;
    public EpbTableToolBar stkqtyEpbTableToolBar;
    public JPanel stkqtyRetPanel;
    public JScrollPane stkqtyScrollPane;
    public JTable stkqtyTable;
    public JPanel storeAttrPanel;
    public JXTaskPane storeAttrTaskPane;
    public AttributeMatrixPanel storeAttributeMatrixPanel;
    public JTabbedPane tabbedPane;
    public JTextField totalStkQtyTextField;
    public JTextField totalStkValueTextField;
    public UomComboBox uomComboBox;
    public JTextField uomIdTextField;
    public JLabel uomQtyLabel;
    public JTextField uomQtyTextField;
    public JLabel uomRatioLabel;
    public JTextField uomRatioTextField;
    public JCheckBox wildcardCheckBox;
    private BindingGroup bindingGroup;

    /**
     * Builds every component, wires the listeners and bindings, then lays out and packs the
     * dialog. The order matters: the binding source bean and the BindingGroup must exist before
     * any binding is created, and bind() must come after the last addBinding.
     */
    private void initComponents() {
        // Every field binding below is added to this group, and none of them are live until bind()
        // runs at the end of the method.
        bindingGroup = new BindingGroup();
        // The editor fields bind to this particular LineBean instance. Assigning a new object to
        // the field later would leave the fields tied to the old one, so change its properties
        // instead of replacing it.
        componentBindingSourceLineBean = new LineBean();
        mainPanel = new JPanel();
        splitPane = new JSplitPane();
        leftPanel = new JPanel();
        searchPanel = new JPanel();
        dualLabel1 = new JLabel();
        searchLabel = new JLabel();
        searchTextField = new JTextField();
        wildcardCheckBox = new JCheckBox();
        showSelectedOnlyCheckBox = new JCheckBox();
        dualLabel2 = new JLabel();
        stkmasPanel = new JPanel();
        stkmasScrollPane = new JScrollPane();
        stkmasTable = new JTable();
        stkmasEpbTableToolBar = new EpbTableToolBar();
        attributeTaskPaneContainer = new JXTaskPaneContainer();
        attributeTaskPane = new JXTaskPane();
        attributePanel = new JPanel();
        attributeMatrixPanel = new AttributeMatrixPanel();
        lineBeanTaskPaneContainer = new JXTaskPaneContainer();
        selectedLineBeanTaskPane = new JXTaskPane();
        selectedLineBeanPanel = new JPanel();
        lineCountTextField = new JTextField();
        totalStkQtyTextField = new JTextField();
        totalStkValueTextField = new JTextField();
        selectedLineBeanScrollPane = new JScrollPane();
        selectedLineBeanTable = new JTable();
        selectedLineBeanEpbTableToolBar = new EpbTableToolBar();
        lowerLeftPanel = new JPanel();
        dualLabel3 = new JLabel();
        pictureLabel = new JLabel();
        uomQtyLabel = new JLabel();
        uomQtyTextField = new JTextField();
        uomComboBox = new UomComboBox();
        uomRatioLabel = new JLabel();
        uomRatioTextField = new JTextField();
        stkQtyLabel = new JLabel();
        stkQtyTextField = new JTextField();
        uomIdTextField = new JTextField();
        listPriceLabel = new JLabel();
        listPriceTextField = new JTextField();
        discChrLabel = new JLabel();
        discChrTextField = new JTextField();
        discNumTextField = new JTextField();
        netPriceLabel = new JLabel();
        netPriceTextField = new JTextField();
        finishButton = new JButton();
        cancelButton = new JButton();
        addButton = new JButton();
        modifyButton = new JButton();
        removeButton = new JButton();
        dualLabel4 = new JLabel();
        rightPanel = new JPanel();
        pricePanel = new JPanel();
        dualLabel5 = new JLabel();
        priceInformationLabel = new JLabel();
        sellingPriceBeanScrollPane = new JScrollPane();
        sellingPriceBeanTable = new JTable();
        sellingPriceBeanEpbTableToolBar = new EpbTableToolBar();
        centerPanel = new JPanel();
        quantityInformationPanel = new JPanel();
        quantityInformationLabel = new JLabel();
        dualLabel7 = new JLabel();
        invStoreAttrSumScrollPane = new JScrollPane();
        invStoreAttrSumTable = new JTable();
        invStoreAttrSumEpbTableToolBar = new EpbTableToolBar();
        stkmasAltTaskPaneContainer = new JXTaskPaneContainer();
        storeAttrTaskPane = new JXTaskPane();
        storeAttrPanel = new JPanel();
        storeAttributeMatrixPanel = new AttributeMatrixPanel();
        historyPanel = new JPanel();
        tabbedPane = new JTabbedPane();
        stkmasAltPanel = new JPanel();
        stkmasAltEpbTableToolBar = new EpbTableToolBar();
        stkmasAltScrollPane = new JScrollPane();
        stkmasAltTable = new JTable();
        stkmasRetPanel = new JPanel();
        stkmasRetEpbTableToolBar = new EpbTableToolBar();
        stkmasRetScrollPane = new JScrollPane();
        stkmasRetTable = new JTable();
        stkqtyRetPanel = new JPanel();
        stkqtyEpbTableToolBar = new EpbTableToolBar();
        stkqtyScrollPane = new JScrollPane();
        stkqtyTable = new JTable();
        stkqtyAutoCheckBox = new JCheckBox();
        getStkqtylButton = new JButton();
        // Closing must not dispose the dialog on its own. The WindowAdapter below sends a close
        // through the Cancel logic, and a default close operation would skip that logic.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("GINPUTX");
        // Modal, so setVisible(true) blocks the caller until the dialog is hidden or disposed.
        setModal(true);
        // closing the window acts like the cancel button
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        splitPane.setBorder(null);
        // 670 matches the 670-pixel default width of the left-side panels, so the left side opens
        // at its designed size.
        splitPane.setDividerLocation(670);
        searchPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        searchLabel.setFont(new Font("SansSerif", 1, 12));
        searchLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        searchLabel.setText("Search:");
        // A null preferred size makes the label compute its size from its text and font.
        searchLabel.setPreferredSize(null);
        searchTextField.setFont(new Font("SansSerif", 0, 12));
        // The wildcard option starts switched on.
        wildcardCheckBox.setSelected(true);
        wildcardCheckBox.setToolTipText("Wrap with wildcard");
        // Fixed at 23x23 so the checkbox lines up with the 23-pixel rows in the vertical layout.
        wildcardCheckBox.setMaximumSize(new Dimension(23, 23));
        wildcardCheckBox.setMinimumSize(new Dimension(23, 23));
        wildcardCheckBox.setPreferredSize(new Dimension(23, 23));
        showSelectedOnlyCheckBox.setToolTipText("Show selected only");
        showSelectedOnlyCheckBox.setMaximumSize(new Dimension(23, 23));
        showSelectedOnlyCheckBox.setMinimumSize(new Dimension(23, 23));
        showSelectedOnlyCheckBox.setPreferredSize(new Dimension(23, 23));
        GroupLayout searchPanelLayout = new GroupLayout(searchPanel);
        searchPanel.setLayout(searchPanelLayout);
        // Horizontally, the search field takes the slack, 560 by default, next to the fixed label
        // and two 23-pixel checkboxes. The dual labels fill the full 666 width above and below.
        searchPanelLayout.setHorizontalGroup(
            searchPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(dualLabel1, GroupLayout.DEFAULT_SIZE, 666, Short.MAX_VALUE)
            .addGroup(searchPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(searchLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(searchTextField, GroupLayout.DEFAULT_SIZE, 560, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(wildcardCheckBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(showSelectedOnlyCheckBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addComponent(dualLabel2, GroupLayout.DEFAULT_SIZE, 666, Short.MAX_VALUE)
        );
        searchPanelLayout.setVerticalGroup(
            searchPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(searchPanelLayout.createSequentialGroup()
                .addGroup(searchPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(searchPanelLayout.createSequentialGroup()
                        .addComponent(dualLabel1)
                        .addGap(4, 4, 4)
                        .addGroup(searchPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(searchPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(wildcardCheckBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                .addComponent(showSelectedOnlyCheckBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                            .addComponent(searchTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(searchPanelLayout.createSequentialGroup()
                        .addGap(4, 4, 4)
                        .addComponent(searchLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
                .addGap(4, 4, 4)
                .addComponent(dualLabel2))
        );
        // The model starts with no rows and no columns, so the table shows nothing until another
        // model or data is supplied.
        stkmasTable.setModel(new DefaultTableModel(
            new Object [][] {
                
            },
            new String [] {
                
            }
        ));
        stkmasScrollPane.setViewportView(stkmasTable);
        // A zero-width line border, so the toolbar draws no visible edge.
        stkmasEpbTableToolBar.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 255), 0));
        stkmasEpbTableToolBar.setPreferredSize(new Dimension(100, 23));
        GroupLayout stkmasPanelLayout = new GroupLayout(stkmasPanel);
        stkmasPanel.setLayout(stkmasPanelLayout);
        stkmasPanelLayout.setHorizontalGroup(
            stkmasPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(stkmasEpbTableToolBar, GroupLayout.DEFAULT_SIZE, 670, Short.MAX_VALUE)
            .addComponent(stkmasScrollPane, GroupLayout.DEFAULT_SIZE, 670, Short.MAX_VALUE)
        );
        stkmasPanelLayout.setVerticalGroup(
            stkmasPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(stkmasPanelLayout.createSequentialGroup()
                .addComponent(stkmasEpbTableToolBar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(stkmasScrollPane, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE))
        );
        attributeTaskPaneContainer.setBorder(null);
        // Attributes start collapsed, so the attribute matrix takes no vertical space until it is
        // expanded.
        attributeTaskPane.setCollapsed(true);
        attributeTaskPane.setFont(new Font("SansSerif", 1, 12));
        attributeTaskPane.setTitle("Attributes");
        attributeTaskPaneContainer.add(attributeTaskPane);
        attributePanel.setPreferredSize(new Dimension(100, 130));
        GroupLayout attributePanelLayout = new GroupLayout(attributePanel);
        attributePanel.setLayout(attributePanelLayout);
        attributePanelLayout.setHorizontalGroup(
            attributePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 670, Short.MAX_VALUE)
            .addGroup(attributePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(attributeMatrixPanel, GroupLayout.DEFAULT_SIZE, 670, Short.MAX_VALUE))
        );
        attributePanelLayout.setVerticalGroup(
            attributePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 130, Short.MAX_VALUE)
            .addGroup(attributePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(attributeMatrixPanel, GroupLayout.DEFAULT_SIZE, 130, Short.MAX_VALUE))
        );
        attributeTaskPaneContainer.add(attributePanel);
        lineBeanTaskPaneContainer.setBorder(null);
        selectedLineBeanTaskPane.setTitle("Selected Items");
        // Selected Items also starts collapsed.
        selectedLineBeanTaskPane.setCollapsed(true);
        selectedLineBeanTaskPane.setFont(new Font("SansSerif", 1, 12));
        lineBeanTaskPaneContainer.add(selectedLineBeanTaskPane);
        selectedLineBeanPanel.setPreferredSize(new Dimension(100, 145));
        // The count and total fields are read-only and highlighted yellow. They are display-only
        // summaries.
        lineCountTextField.setBackground(new Color(250, 250, 0));
        lineCountTextField.setEditable(false);
        lineCountTextField.setFont(new Font("SansSerif", 0, 12));
        totalStkQtyTextField.setBackground(new Color(250, 250, 0));
        totalStkQtyTextField.setEditable(false);
        totalStkQtyTextField.setFont(new Font("SansSerif", 0, 12));
        totalStkValueTextField.setBackground(new Color(250, 250, 0));
        totalStkValueTextField.setEditable(false);
        totalStkValueTextField.setFont(new Font("SansSerif", 0, 12));
        selectedLineBeanTable.setModel(new DefaultTableModel(
            new Object [][] {
                
            },
            new String [] {
                
            }
        ));
        selectedLineBeanScrollPane.setViewportView(selectedLineBeanTable);
        selectedLineBeanEpbTableToolBar.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 255), 0));
        selectedLineBeanEpbTableToolBar.setPreferredSize(new Dimension(100, 23));
        GroupLayout selectedLineBeanPanelLayout = new GroupLayout(selectedLineBeanPanel);
        selectedLineBeanPanel.setLayout(selectedLineBeanPanelLayout);
        selectedLineBeanPanelLayout.setHorizontalGroup(
            selectedLineBeanPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(selectedLineBeanPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(selectedLineBeanPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, selectedLineBeanPanelLayout.createSequentialGroup()
                        .addComponent(lineCountTextField, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(totalStkQtyTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(totalStkValueTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                    .addComponent(selectedLineBeanScrollPane, GroupLayout.DEFAULT_SIZE, 670, Short.MAX_VALUE)
                    .addComponent(selectedLineBeanEpbTableToolBar, GroupLayout.DEFAULT_SIZE, 670, Short.MAX_VALUE)))
        );
        selectedLineBeanPanelLayout.setVerticalGroup(
            selectedLineBeanPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, selectedLineBeanPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(selectedLineBeanEpbTableToolBar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(selectedLineBeanScrollPane, GroupLayout.DEFAULT_SIZE, 95, Short.MAX_VALUE)
                .addGap(2, 2, 2)
                .addGroup(selectedLineBeanPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(totalStkValueTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(totalStkQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lineCountTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
        );
        lineBeanTaskPaneContainer.add(selectedLineBeanPanel);
        pictureLabel.setBackground(new Color(255, 255, 255));
        pictureLabel.setAlignmentY(0.0F);
        pictureLabel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        pictureLabel.setIconTextGap(0);
        pictureLabel.setOpaque(true);
        uomQtyLabel.setFont(new Font("SansSerif", 1, 12));
        uomQtyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        uomQtyLabel.setText("UOM Qty:");
        uomQtyTextField.setFont(new Font("SansSerif", 0, 12));
        uomQtyTextField.setHorizontalAlignment(SwingConstants.TRAILING);
        // READ_WRITE means typed text flows back into the bean's uomQty and bean changes update
        // the field. The converter moves the value between number and text using the quantity
        // format.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this.componentBindingSourceLineBean, ELProperty.create("${uomQty}"), uomQtyTextField, BeanProperty.create("text"));
        binding.setConverter(new NumberToStringConvertor(uomQtyTextField, NumberToStringConvertor.SupportedFormat.Quantity));
        bindingGroup.addBinding(binding);

        // The combo's selected item and the bean's uom property follow each other in both
        // directions.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this.componentBindingSourceLineBean, ELProperty.create("${uom}"), uomComboBox, BeanProperty.create("selectedItem"));
        bindingGroup.addBinding(binding);

        // the UOM choices follow the application's home organisation
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this, ELProperty.create("${applicationHomeVariable.homeOrgId}"), uomComboBox, BeanProperty.create("specifiedOrgId"));
        bindingGroup.addBinding(binding);

        uomRatioLabel.setFont(new Font("SansSerif", 1, 12));
        uomRatioLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        uomRatioLabel.setText("UOM Ratio:");
        uomRatioTextField.setFont(new Font("SansSerif", 0, 12));
        uomRatioTextField.setHorizontalAlignment(SwingConstants.TRAILING);
        // The ratio uses the UomRate format, which differs from the quantity format used for the
        // UOM Qty and Stk Qty fields.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this.componentBindingSourceLineBean, ELProperty.create("${uomRatio}"), uomRatioTextField, BeanProperty.create("text"));
        binding.setConverter(new NumberToStringConvertor(uomRatioTextField, NumberToStringConvertor.SupportedFormat.UomRate));
        bindingGroup.addBinding(binding);

        stkQtyLabel.setFont(new Font("SansSerif", 1, 12));
        stkQtyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        stkQtyLabel.setText("Stk Qty:");
        stkQtyTextField.setFont(new Font("SansSerif", 0, 12));
        stkQtyTextField.setHorizontalAlignment(SwingConstants.TRAILING);
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this.componentBindingSourceLineBean, ELProperty.create("${stkQty}"), stkQtyTextField, BeanProperty.create("text"));
        binding.setConverter(new NumberToStringConvertor(stkQtyTextField, NumberToStringConvertor.SupportedFormat.Quantity));
        bindingGroup.addBinding(binding);

        uomIdTextField.setEditable(false);
        uomIdTextField.setFont(new Font("SansSerif", 0, 12));
        // The field is not editable, so in practice this binding only displays the bean's uomId,
        // even though it is declared READ_WRITE.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this.componentBindingSourceLineBean, ELProperty.create("${uomId}"), uomIdTextField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        listPriceLabel.setFont(new Font("SansSerif", 1, 12));
        listPriceLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        listPriceLabel.setText("List Price:");
        listPriceTextField.setFont(new Font("SansSerif", 0, 12));
        listPriceTextField.setHorizontalAlignment(SwingConstants.TRAILING);
        // Both the list price here and the net price below use the UnitPrice format.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this.componentBindingSourceLineBean, ELProperty.create("${listPrice}"), listPriceTextField, BeanProperty.create("text"));
        binding.setConverter(new NumberToStringConvertor(listPriceTextField, NumberToStringConvertor.SupportedFormat.UnitPrice));
        bindingGroup.addBinding(binding);

        discChrLabel.setFont(new Font("SansSerif", 1, 12));
        discChrLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        discChrLabel.setText("Discount:");
        discChrTextField.setFont(new Font("SansSerif", 0, 12));
        discChrTextField.setHorizontalAlignment(SwingConstants.TRAILING);
        // There is no converter, so the discount text is passed to and from the bean's discChr
        // property exactly as entered.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this.componentBindingSourceLineBean, ELProperty.create("${discChr}"), discChrTextField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        discNumTextField.setEditable(false);
        discNumTextField.setFont(new Font("SansSerif", 0, 12));
        discNumTextField.setHorizontalAlignment(SwingConstants.TRAILING);
        // This field is read-only and formatted with the LineNumber format. It shows discNum and
        // is not entered by the user.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this.componentBindingSourceLineBean, ELProperty.create("${discNum}"), discNumTextField, BeanProperty.create("text"));
        binding.setConverter(new NumberToStringConvertor(discNumTextField, NumberToStringConvertor.SupportedFormat.LineNumber));
        bindingGroup.addBinding(binding);

        netPriceLabel.setFont(new Font("SansSerif", 1, 12));
        netPriceLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        netPriceLabel.setText("Net Price:");
        netPriceTextField.setFont(new Font("SansSerif", 0, 12));
        netPriceTextField.setHorizontalAlignment(SwingConstants.TRAILING);
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this.componentBindingSourceLineBean, ELProperty.create("${netPrice}"), netPriceTextField, BeanProperty.create("text"));
        binding.setConverter(new NumberToStringConvertor(netPriceTextField, NumberToStringConvertor.SupportedFormat.UnitPrice));
        bindingGroup.addBinding(binding);

        finishButton.setFont(new Font("SansSerif", 1, 12));
        finishButton.setText("Finish");
        finishButton.setMaximumSize(new Dimension(80, 23));
        finishButton.setMinimumSize(new Dimension(80, 23));
        finishButton.setPreferredSize(new Dimension(80, 23));
        finishButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                finishButtonActionPerformed(evt);
            }
        });
        cancelButton.setFont(new Font("SansSerif", 1, 12));
        cancelButton.setText("Cancel");
        cancelButton.setMaximumSize(new Dimension(80, 23));
        cancelButton.setMinimumSize(new Dimension(80, 23));
        cancelButton.setPreferredSize(new Dimension(80, 23));
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });
        addButton.setFont(new Font("SansSerif", 1, 12));
        addButton.setText("Add");
        // Add, Modify and Remove start disabled and stay that way until something else enables
        // them.
        addButton.setEnabled(false);
        addButton.setMaximumSize(new Dimension(80, 23));
        addButton.setMinimumSize(new Dimension(80, 23));
        addButton.setPreferredSize(new Dimension(80, 23));
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addButtonActionPerformed(evt);
            }
        });
        modifyButton.setFont(new Font("SansSerif", 1, 12));
        modifyButton.setText("Modify");
        modifyButton.setEnabled(false);
        modifyButton.setMaximumSize(new Dimension(80, 23));
        modifyButton.setMinimumSize(new Dimension(80, 23));
        modifyButton.setPreferredSize(new Dimension(80, 23));
        modifyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                modifyButtonActionPerformed(evt);
            }
        });
        removeButton.setFont(new Font("SansSerif", 1, 12));
        removeButton.setText("Remove");
        removeButton.setEnabled(false);
        removeButton.setMaximumSize(new Dimension(80, 23));
        removeButton.setMinimumSize(new Dimension(80, 23));
        removeButton.setPreferredSize(new Dimension(80, 23));
        removeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeButtonActionPerformed(evt);
            }
        });
        GroupLayout lowerLeftPanelLayout = new GroupLayout(lowerLeftPanel);
        lowerLeftPanel.setLayout(lowerLeftPanelLayout);
        lowerLeftPanelLayout.setHorizontalGroup(
            lowerLeftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(dualLabel3, GroupLayout.DEFAULT_SIZE, 670, Short.MAX_VALUE)
            .addComponent(dualLabel4, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 670, Short.MAX_VALUE)
            .addGroup(lowerLeftPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(lowerLeftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(lowerLeftPanelLayout.createSequentialGroup()
                        .addComponent(finishButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                    .addComponent(pictureLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 252, Short.MAX_VALUE)
                .addGroup(lowerLeftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, lowerLeftPanelLayout.createSequentialGroup()
                        .addComponent(addButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(modifyButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(removeButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.TRAILING, lowerLeftPanelLayout.createSequentialGroup()
                        .addGroup(lowerLeftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(uomQtyLabel, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                            .addComponent(uomRatioLabel, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                            .addComponent(stkQtyLabel, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(lowerLeftPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(GroupLayout.Alignment.LEADING, lowerLeftPanelLayout.createSequentialGroup()
                                .addComponent(stkQtyTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(uomIdTextField, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE))
                            .addComponent(uomRatioTextField, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                            .addGroup(GroupLayout.Alignment.LEADING, lowerLeftPanelLayout.createSequentialGroup()
                                .addComponent(uomQtyTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(uomComboBox, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE))))
                    .addGroup(GroupLayout.Alignment.TRAILING, lowerLeftPanelLayout.createSequentialGroup()
                        .addGroup(lowerLeftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(listPriceLabel, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                            .addComponent(discChrLabel, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                            .addComponent(netPriceLabel, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(lowerLeftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(netPriceTextField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                            .addComponent(listPriceTextField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                            .addGroup(lowerLeftPanelLayout.createSequentialGroup()
                                .addComponent(discChrTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(discNumTextField, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)))))
                .addGap(2, 2, 2))
        );
        lowerLeftPanelLayout.setVerticalGroup(
            lowerLeftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(lowerLeftPanelLayout.createSequentialGroup()
                .addComponent(dualLabel3)
                .addGroup(lowerLeftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(lowerLeftPanelLayout.createSequentialGroup()
                        .addGap(4, 4, 4)
                        .addGroup(lowerLeftPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(uomQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(uomQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(uomComboBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(lowerLeftPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(uomRatioLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(uomRatioTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(lowerLeftPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(stkQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(stkQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(uomIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(lowerLeftPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(listPriceLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(listPriceTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(lowerLeftPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(discChrLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(discChrTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(discNumTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(lowerLeftPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(netPriceLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(netPriceTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(lowerLeftPanelLayout.createSequentialGroup()
                        .addGap(5, 5, 5)
                        .addComponent(pictureLabel, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE)))
                .addGap(4, 4, 4)
                .addGroup(lowerLeftPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(removeButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(finishButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(modifyButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(addButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5)
                .addComponent(dualLabel4))
        );
        GroupLayout leftPanelLayout = new GroupLayout(leftPanel);
        leftPanel.setLayout(leftPanelLayout);
        leftPanelLayout.setHorizontalGroup(
            leftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(leftPanelLayout.createSequentialGroup()
                .addGroup(leftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lowerLeftPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(lineBeanTaskPaneContainer, GroupLayout.DEFAULT_SIZE, 670, Short.MAX_VALUE)
                    .addComponent(attributeTaskPaneContainer, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 670, Short.MAX_VALUE)
                    .addComponent(stkmasPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(searchPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(0, 0, 0))
        );
        leftPanelLayout.setVerticalGroup(
            leftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(leftPanelLayout.createSequentialGroup()
                .addComponent(searchPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(stkmasPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(2, 2, 2)
                .addComponent(attributeTaskPaneContainer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(lineBeanTaskPaneContainer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(lowerLeftPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        splitPane.setLeftComponent(leftPanel);
        pricePanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        pricePanel.setPreferredSize(new Dimension(200, 150));
        priceInformationLabel.setFont(new Font("SansSerif", 1, 12));
        priceInformationLabel.setText("Price Information");
        priceInformationLabel.setMaximumSize(new Dimension(150, 23));
        priceInformationLabel.setMinimumSize(new Dimension(150, 23));
        priceInformationLabel.setPreferredSize(new Dimension(150, 23));
        sellingPriceBeanTable.setModel(new DefaultTableModel(
            new Object [][] {
                
            },
            new String [] {
                
            }
        ));
        sellingPriceBeanScrollPane.setViewportView(sellingPriceBeanTable);
        sellingPriceBeanEpbTableToolBar.setPreferredSize(new Dimension(100, 23));
        GroupLayout pricePanelLayout = new GroupLayout(pricePanel);
        pricePanel.setLayout(pricePanelLayout);
        pricePanelLayout.setHorizontalGroup(
            pricePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(dualLabel5, GroupLayout.DEFAULT_SIZE, 321, Short.MAX_VALUE)
            .addGroup(pricePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(priceInformationLabel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(sellingPriceBeanEpbTableToolBar, GroupLayout.DEFAULT_SIZE, 209, Short.MAX_VALUE))
            .addComponent(sellingPriceBeanScrollPane, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 321, Short.MAX_VALUE)
        );
        pricePanelLayout.setVerticalGroup(
            pricePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pricePanelLayout.createSequentialGroup()
                .addComponent(dualLabel5)
                .addGap(0, 0, 0)
                .addGroup(pricePanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(sellingPriceBeanEpbTableToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(priceInformationLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addComponent(sellingPriceBeanScrollPane, GroupLayout.DEFAULT_SIZE, 108, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
        centerPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        centerPanel.setPreferredSize(new Dimension(395, 200));
        quantityInformationPanel.setPreferredSize(new Dimension(100, 59));
        quantityInformationLabel.setFont(new Font("SansSerif", 1, 12));
        quantityInformationLabel.setText("Quantity Information");
        quantityInformationLabel.setMaximumSize(new Dimension(150, 23));
        quantityInformationLabel.setMinimumSize(new Dimension(150, 23));
        quantityInformationLabel.setPreferredSize(new Dimension(150, 23));
        invStoreAttrSumTable.setModel(new DefaultTableModel(
            new Object [][] {
                
            },
            new String [] {
                
            }
        ));
        invStoreAttrSumScrollPane.setViewportView(invStoreAttrSumTable);
        invStoreAttrSumEpbTableToolBar.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 255), 0));
        invStoreAttrSumEpbTableToolBar.setPreferredSize(new Dimension(100, 23));
        GroupLayout quantityInformationPanelLayout = new GroupLayout(quantityInformationPanel);
        quantityInformationPanel.setLayout(quantityInformationPanelLayout);
        quantityInformationPanelLayout.setHorizontalGroup(
            quantityInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, quantityInformationPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(quantityInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(dualLabel7, GroupLayout.DEFAULT_SIZE, 311, Short.MAX_VALUE)
                    .addGroup(quantityInformationPanelLayout.createSequentialGroup()
                        .addComponent(quantityInformationLabel, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(invStoreAttrSumEpbTableToolBar, GroupLayout.DEFAULT_SIZE, 193, Short.MAX_VALUE))))
            .addComponent(invStoreAttrSumScrollPane, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 321, Short.MAX_VALUE)
        );
        quantityInformationPanelLayout.setVerticalGroup(
            quantityInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(quantityInformationPanelLayout.createSequentialGroup()
                .addComponent(dualLabel7)
                .addGroup(quantityInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(quantityInformationPanelLayout.createSequentialGroup()
                        .addGap(2, 2, 2)
                        .addComponent(quantityInformationLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                    .addComponent(invStoreAttrSumEpbTableToolBar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addComponent(invStoreAttrSumScrollPane, GroupLayout.DEFAULT_SIZE, 212, Short.MAX_VALUE))
        );
        stkmasAltTaskPaneContainer.setBorder(null);
        storeAttrTaskPane.setTitle("Attributes");
        storeAttrTaskPane.setCollapsed(true);
        storeAttrTaskPane.setFont(new Font("SansSerif", 1, 12));
        stkmasAltTaskPaneContainer.add(storeAttrTaskPane);
        // A zero minimum height lets the layout shrink the store attribute panel to nothing when
        // there is no room, while it still prefers 160.
        storeAttrPanel.setMinimumSize(new Dimension(0, 160));
        storeAttrPanel.setPreferredSize(new Dimension(100, 160));
        GroupLayout storeAttrPanelLayout = new GroupLayout(storeAttrPanel);
        storeAttrPanel.setLayout(storeAttrPanelLayout);
        storeAttrPanelLayout.setHorizontalGroup(
            storeAttrPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, storeAttrPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(storeAttributeMatrixPanel, GroupLayout.DEFAULT_SIZE, 321, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
        storeAttrPanelLayout.setVerticalGroup(
            storeAttrPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(storeAttrPanelLayout.createSequentialGroup()
                .addComponent(storeAttributeMatrixPanel, GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
        stkmasAltTaskPaneContainer.add(storeAttrPanel);
        GroupLayout centerPanelLayout = new GroupLayout(centerPanel);
        centerPanel.setLayout(centerPanelLayout);
        centerPanelLayout.setHorizontalGroup(
            centerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(quantityInformationPanel, GroupLayout.DEFAULT_SIZE, 321, Short.MAX_VALUE)
            .addComponent(stkmasAltTaskPaneContainer, GroupLayout.DEFAULT_SIZE, 321, Short.MAX_VALUE)
        );
        centerPanelLayout.setVerticalGroup(
            centerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, centerPanelLayout.createSequentialGroup()
                .addComponent(quantityInformationPanel, GroupLayout.DEFAULT_SIZE, 239, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(stkmasAltTaskPaneContainer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        historyPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        historyPanel.setPreferredSize(new Dimension(200, 135));
        tabbedPane.setFont(new Font("SansSerif", 1, 12));
        stkmasAltPanel.setPreferredSize(new Dimension(14, 100));
        stkmasAltEpbTableToolBar.setPreferredSize(new Dimension(100, 23));
        stkmasAltTable.setModel(new DefaultTableModel(
            new Object [][] {
                
            },
            new String [] {
                
            }
        ));
        stkmasAltScrollPane.setViewportView(stkmasAltTable);
        GroupLayout stkmasAltPanelLayout = new GroupLayout(stkmasAltPanel);
        stkmasAltPanel.setLayout(stkmasAltPanelLayout);
        stkmasAltPanelLayout.setHorizontalGroup(
            stkmasAltPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(stkmasAltEpbTableToolBar, GroupLayout.DEFAULT_SIZE, 316, Short.MAX_VALUE)
            .addComponent(stkmasAltScrollPane, GroupLayout.DEFAULT_SIZE, 316, Short.MAX_VALUE)
        );
        stkmasAltPanelLayout.setVerticalGroup(
            stkmasAltPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(stkmasAltPanelLayout.createSequentialGroup()
                .addComponent(stkmasAltEpbTableToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(stkmasAltScrollPane, GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE))
        );
        // The three history tabs are added in this order: Alternative, Related, Trace. Tab indexes
        // follow that order.
        tabbedPane.addTab("Alternative", stkmasAltPanel);
        stkmasRetPanel.setPreferredSize(new Dimension(14, 100));
        stkmasRetEpbTableToolBar.setPreferredSize(new Dimension(100, 23));
        stkmasRetTable.setModel(new DefaultTableModel(
            new Object [][] {
                
            },
            new String [] {
                
            }
        ));
        stkmasRetScrollPane.setViewportView(stkmasRetTable);
        GroupLayout stkmasRetPanelLayout = new GroupLayout(stkmasRetPanel);
        stkmasRetPanel.setLayout(stkmasRetPanelLayout);
        stkmasRetPanelLayout.setHorizontalGroup(
            stkmasRetPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(stkmasRetScrollPane, GroupLayout.DEFAULT_SIZE, 316, Short.MAX_VALUE)
            .addComponent(stkmasRetEpbTableToolBar, GroupLayout.DEFAULT_SIZE, 316, Short.MAX_VALUE)
        );
        stkmasRetPanelLayout.setVerticalGroup(
            stkmasRetPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(stkmasRetPanelLayout.createSequentialGroup()
                .addComponent(stkmasRetEpbTableToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(stkmasRetScrollPane, GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE))
        );
        tabbedPane.addTab("Related", stkmasRetPanel);
        stkqtyRetPanel.setPreferredSize(new Dimension(14, 100));
        stkqtyEpbTableToolBar.setPreferredSize(new Dimension(100, 23));
        stkqtyTable.setModel(new DefaultTableModel(
            new Object [][] {
                
            },
            new String [] {
                
            }
        ));
        stkqtyScrollPane.setViewportView(stkqtyTable);
        stkqtyAutoCheckBox.setFont(new Font("SansSerif", 1, 12));
        stkqtyAutoCheckBox.setText("Auto");
        // Neither the checkbox nor the button takes focus, so clicking them leaves keyboard focus
        // where it was.
        stkqtyAutoCheckBox.setFocusable(false);
        getStkqtylButton.setFont(new Font("SansSerif", 1, 12));
        getStkqtylButton.setText("Get Line Detail");
        getStkqtylButton.setFocusable(false);
        getStkqtylButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                getStkqtylButtonActionPerformed(evt);
            }
        });
        GroupLayout stkqtyRetPanelLayout = new GroupLayout(stkqtyRetPanel);
        stkqtyRetPanel.setLayout(stkqtyRetPanelLayout);
        stkqtyRetPanelLayout.setHorizontalGroup(
            stkqtyRetPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(stkqtyScrollPane, GroupLayout.DEFAULT_SIZE, 316, Short.MAX_VALUE)
            .addGroup(stkqtyRetPanelLayout.createSequentialGroup()
                .addComponent(getStkqtylButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(stkqtyAutoCheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(stkqtyEpbTableToolBar, GroupLayout.DEFAULT_SIZE, 148, Short.MAX_VALUE))
        );
        stkqtyRetPanelLayout.setVerticalGroup(
            stkqtyRetPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(stkqtyRetPanelLayout.createSequentialGroup()
                .addGroup(stkqtyRetPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(stkqtyEpbTableToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(stkqtyAutoCheckBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(getStkqtylButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0)
                .addComponent(stkqtyScrollPane, GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE))
        );
        tabbedPane.addTab("Trace", stkqtyRetPanel);
        GroupLayout historyPanelLayout = new GroupLayout(historyPanel);
        historyPanel.setLayout(historyPanelLayout);
        historyPanelLayout.setHorizontalGroup(
            historyPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 321, Short.MAX_VALUE)
        );
        historyPanelLayout.setVerticalGroup(
            historyPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 176, Short.MAX_VALUE)
        );
        GroupLayout rightPanelLayout = new GroupLayout(rightPanel);
        rightPanel.setLayout(rightPanelLayout);
        rightPanelLayout.setHorizontalGroup(
            rightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pricePanel, GroupLayout.DEFAULT_SIZE, 325, Short.MAX_VALUE)
            .addComponent(historyPanel, GroupLayout.DEFAULT_SIZE, 325, Short.MAX_VALUE)
            .addComponent(centerPanel, GroupLayout.DEFAULT_SIZE, 325, Short.MAX_VALUE)
        );
        // The right column's defaults add up to the main panel's height: 137 (price) + 456
        // (centre) + 180 (history) = 773, the split pane's default height. Only the centre panel
        // stretches.
        rightPanelLayout.setVerticalGroup(
            rightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(rightPanelLayout.createSequentialGroup()
                .addComponent(pricePanel, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(centerPanel, GroupLayout.DEFAULT_SIZE, 456, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(historyPanel, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE))
        );
        splitPane.setRightComponent(rightPanel);
        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(splitPane)
        );
        // 773 is the default height the whole dialog is packed around.
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(splitPane, GroupLayout.DEFAULT_SIZE, 773, Short.MAX_VALUE)
        );
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Turns on every binding collected above. It must stay after the last addBinding, because
        // the group binds its bindings when this is called.
        bindingGroup.bind();
        // pack() sizes the dialog from the preferred sizes set in the layouts above, so it has to
        // come after every layout is installed.
        pack();
    }

}
