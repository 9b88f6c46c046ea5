package com.solrolin.app.posn.ui;
import com.bririren.pst.entity.Posmas;
import com.solrolin.app.posn.util.BarCodeScannerListener;
import com.solrolin.app.posn.util.EpbPosLineBean;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbpqr.converter.PostQueryConverter;
import com.solrolin.epbpqr.util.PostQueryFactory;

/**
 * Point-of-sale frame. It hosts the item scanning, line table, totals, transaction-state and
 * keypad panels. It is also registered as an EpbApplication and as a BarCodeScannerListener.
 */
public class POSN extends javax.swing.JInternalFrame implements EpbApplication, BarCodeScannerListener {
    
    /**
     * Home variables are read each time the salesman name converter refreshes its extra where
     * clause. The organisation filter therefore follows whatever getHomeOrgId returns at lookup
     * time, not at construction time.
     */
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();

    // Variables declaration - do not modify//GEN-BEGIN:variables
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
    /**
     * Bean behind the customer field. The vipId property is bound READ_WRITE to vipIdTextField, so
     * typing in the field or picking from its LOV writes straight into this object.
     */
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
    public com.solrolin.epblovext.ui.GeneralLovButton empId1LovButton;
    public javax.swing.JTextField empId1TextField;
    public javax.swing.JLabel empId2Label;
    public com.solrolin.epblovext.ui.GeneralLovButton empId2LovButton;
    public javax.swing.JTextField empId2TextField;
    public javax.swing.JLabel empIdLabel;
    public javax.swing.JTextField empName1TextField;
    public javax.swing.JTextField empName2TextField;
    public javax.swing.JToggleButton enterButton;
    /**
     * Observable list of line beans. Bean bindings only see adds and removes because it is
     * observable; a plain list would change silently.
     */
    private java.util.List<com.solrolin.app.posn.util.EpbPosLineBean> epbPosLineBeanList;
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
    /**
     * This button is laid out at zero width and zero height in the price summary panel. It has a
     * listener but no size on screen.
     */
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
    public com.solrolin.epblovext.ui.GeneralLovButton plumassaleLovButton;
    public javax.swing.JToggleButton pointButton;
    public javax.swing.JLabel pointsLabel;
    public javax.swing.JTextField pointsTextField;
    public com.solrolin.epbdtm.util.EpbTableToolBar posLineEpbTableToolBar;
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
    public com.solrolin.epblovext.ui.GeneralLovButton shopIdLovButton;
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
    // End of variables declaration//GEN-END:variables
    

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

        noLabel.setFont(new java.awt.Font("SansSerif", 1, 13)); // NOI18N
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
        noTextField.setFont(new java.awt.Font("SansSerif", 0, 13)); // NOI18N
        noTextField.setName(""); // NOI18N

        vipIdLable.setFont(new java.awt.Font("SansSerif", 1, 13)); // NOI18N
        vipIdLable.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        vipIdLable.setText("Customer:");
        vipIdLable.setMaximumSize(new java.awt.Dimension(120, 23));
        vipIdLable.setMinimumSize(new java.awt.Dimension(120, 23));
        vipIdLable.setName("vipIdLable"); // NOI18N
        vipIdLable.setPreferredSize(new java.awt.Dimension(120, 25));

        vipIdTextField.setFont(new java.awt.Font("SansSerif", 0, 13)); // NOI18N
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

        vipNameTextField.setFont(new java.awt.Font("SansSerif", 0, 13)); // NOI18N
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

        shopIdLable.setFont(new java.awt.Font("SansSerif", 1, 13)); // NOI18N
        shopIdLable.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        shopIdLable.setText("Shop Id:");
        shopIdLable.setMaximumSize(new java.awt.Dimension(120, 23));
        shopIdLable.setMinimumSize(new java.awt.Dimension(120, 23));
        // Same component name as the customer label. Name-based lookups will match both.
        shopIdLable.setName("vipIdLable"); // NOI18N
        shopIdLable.setPreferredSize(new java.awt.Dimension(120, 25));

        // Read-only, so the shop id only changes through its LOV button or through code.
        shopIdTextField.setEditable(false);
        shopIdTextField.setFont(new java.awt.Font("SansSerif", 0, 13)); // NOI18N
        shopIdTextField.setName(""); // NOI18N
        shopIdTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                shopIdTextFieldActionPerformed(evt);
            }
        });

        shopNameTextField.setEditable(false);
        shopNameTextField.setFont(new java.awt.Font("SansSerif", 0, 13)); // NOI18N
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

        pluIdLabel.setFont(new java.awt.Font("SansSerif", 1, 15)); // NOI18N
        pluIdLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        pluIdLabel.setText("Plu Id:");

        // Pure green background marks the PLU field as the main input while scanning.
        pluIdTextField.setBackground(new java.awt.Color(0, 255, 0));
        pluIdTextField.setFont(new java.awt.Font("SansSerif", 0, 18)); // NOI18N
        pluIdTextField.setName(""); // NOI18N
        pluIdTextField.setPreferredSize(new java.awt.Dimension(80, 23));
        // Enter in the PLU field runs pluIdTextFieldActionPerformed. A barcode scanner that ends
        // its input with Enter will trigger the same handler.
        pluIdTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pluIdTextFieldActionPerformed(evt);
            }
        });

        quickPickButton.setFont(new java.awt.Font("SansSerif", 1, 13)); // NOI18N
        quickPickButton.setText("Quick Pick");
        quickPickButton.setMaximumSize(new java.awt.Dimension(100, 23));
        quickPickButton.setMinimumSize(new java.awt.Dimension(100, 23));
        quickPickButton.setPreferredSize(new java.awt.Dimension(100, 23));
        quickPickButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                quickPickButtonActionPerformed(evt);
            }
        });

        descriptionLabel.setFont(new java.awt.Font("SansSerif", 1, 15)); // NOI18N
        descriptionLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        descriptionLabel.setText("Description:");

        // Read-only. The description is shown for the scanned item, not typed.
        descriptionTextField.setEditable(false);
        descriptionTextField.setFont(new java.awt.Font("SansSerif", 0, 18)); // NOI18N
        descriptionTextField.setName(""); // NOI18N
        descriptionTextField.setPreferredSize(new java.awt.Dimension(80, 23));
        descriptionTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                descriptionTextFieldActionPerformed(evt);
            }
        });

        pluInputButton.setFont(new java.awt.Font("SansSerif", 1, 13)); // NOI18N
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

        readCardButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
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

        topQtyButton.setFont(new java.awt.Font("SansSerif", 1, 13)); // NOI18N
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
        currentlineNetPriceTextField.setFont(new java.awt.Font("SansSerif", 0, 18)); // NOI18N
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

        grossTotalLabel.setFont(new java.awt.Font("SansSerif", 1, 15)); // NOI18N
        grossTotalLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        grossTotalLabel.setText("Gross Total:");
        grossTotalLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        grossTotalLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        grossTotalLabel.setName("cashierIdLabel"); // NOI18N
        grossTotalLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        discountLabel.setFont(new java.awt.Font("SansSerif", 1, 15)); // NOI18N
        discountLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        discountLabel.setText("Discount:");
        discountLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        discountLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        discountLabel.setName("cashierIdLabel"); // NOI18N
        discountLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        taxLabel.setFont(new java.awt.Font("SansSerif", 1, 15)); // NOI18N
        taxLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        taxLabel.setText("Tax:");
        taxLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        taxLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        taxLabel.setName("cashierIdLabel"); // NOI18N
        taxLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        totalLabel.setFont(new java.awt.Font("SansSerif", 1, 15)); // NOI18N
        totalLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        totalLabel.setText("Total:");
        totalLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        totalLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        totalLabel.setName("cashierIdLabel"); // NOI18N
        totalLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        // All totals fields are read-only and show red bold 17-point text. They are filled by code
        // only.
        totalTextField.setEditable(false);
        totalTextField.setFont(new java.awt.Font("SansSerif", 1, 17)); // NOI18N
        totalTextField.setForeground(new java.awt.Color(255, 0, 0));
        totalTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        totalTextField.setName(""); // NOI18N

        taxTextField.setEditable(false);
        taxTextField.setFont(new java.awt.Font("SansSerif", 1, 17)); // NOI18N
        taxTextField.setForeground(new java.awt.Color(255, 0, 0));
        taxTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        taxTextField.setName(""); // NOI18N

        discountTextField.setEditable(false);
        discountTextField.setFont(new java.awt.Font("SansSerif", 1, 17)); // NOI18N
        discountTextField.setForeground(new java.awt.Color(255, 0, 0));
        discountTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        discountTextField.setName(""); // NOI18N

        grossTotalTextField.setEditable(false);
        grossTotalTextField.setFont(new java.awt.Font("SansSerif", 1, 17)); // NOI18N
        grossTotalTextField.setForeground(new java.awt.Color(255, 0, 0));
        grossTotalTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        grossTotalTextField.setName(""); // NOI18N
        grossTotalTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                grossTotalTextFieldActionPerformed(evt);
            }
        });

        tenderIdLabel.setFont(new java.awt.Font("SansSerif", 1, 15)); // NOI18N
        tenderIdLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        tenderIdLabel.setText("Tender:");
        tenderIdLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        tenderIdLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        tenderIdLabel.setName("cashierIdLabel"); // NOI18N
        tenderIdLabel.setPreferredSize(new java.awt.Dimension(120, 23));
        // The label cannot take focus from a mouse click.
        tenderIdLabel.setRequestFocusEnabled(false);

        payLable.setFont(new java.awt.Font("SansSerif", 1, 15)); // NOI18N
        payLable.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        payLable.setText("Payment:");
        payLable.setMaximumSize(new java.awt.Dimension(120, 23));
        payLable.setMinimumSize(new java.awt.Dimension(120, 23));
        payLable.setName("cashierIdLabel"); // NOI18N
        payLable.setPreferredSize(new java.awt.Dimension(120, 23));

        changeLable.setFont(new java.awt.Font("SansSerif", 1, 15)); // NOI18N
        changeLable.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        changeLable.setText("Change:");
        changeLable.setMaximumSize(new java.awt.Dimension(120, 23));
        changeLable.setMinimumSize(new java.awt.Dimension(120, 23));
        changeLable.setName("cashierIdLabel"); // NOI18N
        changeLable.setPreferredSize(new java.awt.Dimension(120, 23));

        changeTextField.setEditable(false);
        changeTextField.setFont(new java.awt.Font("SansSerif", 1, 17)); // NOI18N
        changeTextField.setForeground(new java.awt.Color(255, 0, 0));
        changeTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        changeTextField.setName(""); // NOI18N

        tenderTextField.setEditable(false);
        tenderTextField.setFont(new java.awt.Font("SansSerif", 1, 17)); // NOI18N
        tenderTextField.setForeground(new java.awt.Color(255, 0, 0));
        tenderTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        tenderTextField.setName(""); // NOI18N

        payTextField.setEditable(false);
        payTextField.setFont(new java.awt.Font("SansSerif", 1, 17)); // NOI18N
        payTextField.setForeground(new java.awt.Color(255, 0, 0));
        payTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        payTextField.setName(""); // NOI18N

        pointsLabel.setFont(new java.awt.Font("SansSerif", 1, 15)); // NOI18N
        pointsLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        pointsLabel.setText("Points:");
        pointsLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        pointsLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        pointsLabel.setName("cashierIdLabel"); // NOI18N
        pointsLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        pointsTextField.setEditable(false);
        pointsTextField.setFont(new java.awt.Font("SansSerif", 1, 17)); // NOI18N
        pointsTextField.setForeground(new java.awt.Color(255, 0, 0));
        pointsTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        pointsTextField.setName(""); // NOI18N

        totalStkQtyLable.setFont(new java.awt.Font("SansSerif", 1, 15)); // NOI18N
        totalStkQtyLable.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        totalStkQtyLable.setText("Total Qty:");
        totalStkQtyLable.setMaximumSize(new java.awt.Dimension(120, 23));
        totalStkQtyLable.setMinimumSize(new java.awt.Dimension(120, 23));
        totalStkQtyLable.setName("cashierIdLabel"); // NOI18N
        totalStkQtyLable.setPreferredSize(new java.awt.Dimension(120, 23));

        totalStkQtyTextField.setEditable(false);
        totalStkQtyTextField.setFont(new java.awt.Font("SansSerif", 1, 17)); // NOI18N
        totalStkQtyTextField.setForeground(new java.awt.Color(255, 0, 0));
        totalStkQtyTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        totalStkQtyTextField.setName(""); // NOI18N

        prescriptionButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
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

        totalPointsLabel.setFont(new java.awt.Font("SansSerif", 1, 15)); // NOI18N
        totalPointsLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        totalPointsLabel.setText("Total Points:");
        totalPointsLabel.setToolTipText("Total Points");
        totalPointsLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        totalPointsLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        totalPointsLabel.setName("cashierIdLabel"); // NOI18N
        totalPointsLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        totalPointsTextField.setEditable(false);
        totalPointsTextField.setFont(new java.awt.Font("SansSerif", 1, 17)); // NOI18N
        totalPointsTextField.setForeground(new java.awt.Color(255, 0, 0));
        totalPointsTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        totalPointsTextField.setName(""); // NOI18N

        pbVipButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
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
        jButton1.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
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
        salesToggleButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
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
        returnToggleButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        returnToggleButton.setText("<html>Return<br><center>(ALT+R)</center></html>");
        returnToggleButton.setOpaque(true);
        returnToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                returnToggleButtonActionPerformed(evt);
            }
        });

        transactionStateToggleButtonGroup.add(depositToggleButton);
        depositToggleButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        depositToggleButton.setText("<html>Deposit<br><center>(ALT+D)</center></html>");
        depositToggleButton.setOpaque(true);
        depositToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                depositToggleButtonActionPerformed(evt);
            }
        });

        transactionStateToggleButtonGroup.add(collectionToggleButton);
        collectionToggleButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        collectionToggleButton.setText("<html>Collection<br><center>(ALT+C)</center></html>");
        collectionToggleButton.setMinimumSize(new java.awt.Dimension(50, 50));
        collectionToggleButton.setOpaque(true);
        collectionToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                collectionToggleButtonActionPerformed(evt);
            }
        });

        transactionStateToggleButtonGroup.add(refundToggleButton);
        refundToggleButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        refundToggleButton.setText("<html>Refund<br><center>(ALT+F)</center></html>");
        refundToggleButton.setMinimumSize(new java.awt.Dimension(50, 50));
        refundToggleButton.setOpaque(true);
        refundToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                refundToggleButtonActionPerformed(evt);
            }
        });

        transactionStateToggleButtonGroup.add(copyToggleButton);
        copyToggleButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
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
        oneButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        oneButton.setText("1");
        oneButton.setOpaque(true);
        oneButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                oneButtonActionPerformed(evt);
            }
        });

        transactionStateToggleButtonGroup.add(twoButton);
        twoButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        twoButton.setText("2");
        twoButton.setOpaque(true);
        twoButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                twoButtonActionPerformed(evt);
            }
        });

        transactionStateToggleButtonGroup.add(threeButton);
        threeButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        threeButton.setText("3");
        threeButton.setOpaque(true);
        threeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                threeButtonActionPerformed(evt);
            }
        });

        transactionStateToggleButtonGroup.add(fourButton);
        fourButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        fourButton.setText("4");
        fourButton.setOpaque(true);
        fourButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fourButtonActionPerformed(evt);
            }
        });

        transactionStateToggleButtonGroup.add(fiveButton);
        fiveButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        fiveButton.setText("5");
        fiveButton.setOpaque(true);
        fiveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fiveButtonActionPerformed(evt);
            }
        });

        transactionStateToggleButtonGroup.add(sixButton);
        sixButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        sixButton.setText("6");
        sixButton.setOpaque(true);
        sixButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sixButtonActionPerformed(evt);
            }
        });

        transactionStateToggleButtonGroup.add(sevenButton);
        sevenButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        sevenButton.setText("7");
        sevenButton.setOpaque(true);
        sevenButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sevenButtonActionPerformed(evt);
            }
        });

        transactionStateToggleButtonGroup.add(eightButton);
        eightButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        eightButton.setText("8");
        eightButton.setOpaque(true);
        eightButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                eightButtonActionPerformed(evt);
            }
        });

        transactionStateToggleButtonGroup.add(nineButton);
        nineButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        nineButton.setText("9");
        nineButton.setOpaque(true);
        nineButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                nineButtonActionPerformed(evt);
            }
        });

        transactionStateToggleButtonGroup.add(zeroButton);
        zeroButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        zeroButton.setText("0");
        zeroButton.setOpaque(true);
        zeroButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                zeroButtonActionPerformed(evt);
            }
        });

        transactionStateToggleButtonGroup.add(pointButton);
        pointButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        pointButton.setText(".");
        pointButton.setOpaque(true);
        pointButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pointButtonActionPerformed(evt);
            }
        });

        transactionStateToggleButtonGroup.add(backSpaceButton);
        backSpaceButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        backSpaceButton.setText("B/S");
        backSpaceButton.setOpaque(true);
        backSpaceButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                backSpaceButtonActionPerformed(evt);
            }
        });

        // Larger font so the single "-" character stays readable on the key.
        transactionStateToggleButtonGroup.add(minuButton);
        minuButton.setFont(new java.awt.Font("SansSerif", 1, 18)); // NOI18N
        minuButton.setText("-");
        minuButton.setOpaque(true);
        minuButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                minuButtonActionPerformed(evt);
            }
        });

        transactionStateToggleButtonGroup.add(enterButton);
        enterButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        enterButton.setText("Enter");
        enterButton.setOpaque(true);
        enterButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                enterButtonActionPerformed(evt);
            }
        });

        // CLR is in the same shared toggle group as the digits and state buttons.
        transactionStateToggleButtonGroup.add(clrButton);
        clrButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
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

        cardNoLabel.setFont(new java.awt.Font("SansSerif", 1, 13)); // NOI18N
        cardNoLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        cardNoLabel.setText("Card No:");
        cardNoLabel.setMaximumSize(new java.awt.Dimension(120, 25));
        cardNoLabel.setMinimumSize(new java.awt.Dimension(120, 25));
        // Component name shared with other labels in this panel. Name-based lookups will not tell
        // them apart.
        cardNoLabel.setName("posNoLabel"); // NOI18N
        cardNoLabel.setPreferredSize(new java.awt.Dimension(120, 25));

        empName1TextField.setEditable(false);
        empName1TextField.setFont(new java.awt.Font("SansSerif", 0, 13)); // NOI18N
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
        invNoLeftTextField.setFont(new java.awt.Font("SansSerif", 1, 13)); // NOI18N
        invNoLeftTextField.setForeground(new java.awt.Color(0, 51, 255));
        invNoLeftTextField.setName(""); // NOI18N

        // Read-only. The card number is filled by code, for example after a card read.
        cardNoText.setEditable(false);
        cardNoText.setFont(new java.awt.Font("SansSerif", 1, 13)); // NOI18N
        cardNoText.setName(""); // NOI18N
        cardNoText.setPreferredSize(new java.awt.Dimension(80, 25));
        cardNoText.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cardNoTextActionPerformed(evt);
            }
        });

        refNoTextField.setEditable(false);
        refNoTextField.setFont(new java.awt.Font("SansSerif", 1, 13)); // NOI18N
        refNoTextField.setName(""); // NOI18N

        refNoLabel.setFont(new java.awt.Font("SansSerif", 1, 13)); // NOI18N
        refNoLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        refNoLabel.setText("Ref No:");
        refNoLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        refNoLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        refNoLabel.setName("posNoLabel"); // NOI18N
        refNoLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        taxRefNoLabel.setFont(new java.awt.Font("SansSerif", 1, 13)); // NOI18N
        taxRefNoLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        taxRefNoLabel.setText("Tax Ref No:");
        taxRefNoLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        taxRefNoLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        taxRefNoLabel.setName("posNoLabel"); // NOI18N
        taxRefNoLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        taxRefNoTextField.setEditable(false);
        taxRefNoTextField.setFont(new java.awt.Font("SansSerif", 1, 13)); // NOI18N
        taxRefNoTextField.setName(""); // NOI18N

        empIdLabel.setFont(new java.awt.Font("SansSerif", 1, 13)); // NOI18N
        empIdLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        empIdLabel.setText("Salesman1:");
        empIdLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        empIdLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        empIdLabel.setName("empIdLabel"); // NOI18N
        empIdLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        empId1TextField.setFont(new java.awt.Font("SansSerif", 0, 13)); // NOI18N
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

        empId2Label.setFont(new java.awt.Font("SansSerif", 1, 13)); // NOI18N
        empId2Label.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        empId2Label.setText("Salesman2:");
        empId2Label.setMaximumSize(new java.awt.Dimension(120, 23));
        empId2Label.setMinimumSize(new java.awt.Dimension(120, 23));
        empId2Label.setName("empIdLabel"); // NOI18N
        empId2Label.setPreferredSize(new java.awt.Dimension(120, 23));

        empId2TextField.setFont(new java.awt.Font("SansSerif", 0, 13)); // NOI18N
        empId2TextField.setName(""); // NOI18N
        empId2TextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                empId2TextFieldActionPerformed(evt);
            }
        });

        // Read-only. Unlike salesman 1, no binding in this method derives this name from
        // empId2TextField.
        empName2TextField.setEditable(false);
        empName2TextField.setFont(new java.awt.Font("SansSerif", 0, 13)); // NOI18N
        empName2TextField.setName(""); // NOI18N

        empId2LovButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/app/posn/resources/zoom.png"))); // NOI18N
        empId2LovButton.setSpecifiedLovId("");
        empId2LovButton.setTextFieldForValueAtPosition1(empId2TextField);

        taxInvNoLabel.setFont(new java.awt.Font("SansSerif", 1, 13)); // NOI18N
        taxInvNoLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        taxInvNoLabel.setText("Tax Inv No:");
        taxInvNoLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        taxInvNoLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        taxInvNoLabel.setName("posNoLabel"); // NOI18N
        taxInvNoLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        // Read-only, blue, bold, like invNoLeftTextField beside it.
        nextInvNoTextField.setEditable(false);
        nextInvNoTextField.setFont(new java.awt.Font("SansSerif", 1, 13)); // NOI18N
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

        resetInvButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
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

        serialNoButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        serialNoButton.setText("<html>Serial No<br><center>(F10)</center></html>");
        serialNoButton.setMaximumSize(new java.awt.Dimension(100, 60));
        serialNoButton.setMinimumSize(new java.awt.Dimension(100, 23));
        serialNoButton.setPreferredSize(new java.awt.Dimension(100, 23));
        serialNoButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                serialNoButtonActionPerformed(evt);
            }
        });

        remarkButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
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

        drawerButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        drawerButton.setText("<html>Drawer<br><center>(F9)</center></html>");
        drawerButton.setMaximumSize(new java.awt.Dimension(100, 60));
        drawerButton.setMinimumSize(new java.awt.Dimension(100, 23));
        drawerButton.setPreferredSize(new java.awt.Dimension(100, 23));
        drawerButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                drawerButtonActionPerformed(evt);
            }
        });

        refNoButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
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

        holdButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        holdButton.setText("<html>Hold<br><center>(F7)</center></html>");
        holdButton.setMaximumSize(new java.awt.Dimension(100, 60));
        holdButton.setMinimumSize(new java.awt.Dimension(100, 23));
        holdButton.setPreferredSize(new java.awt.Dimension(100, 23));
        holdButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                holdButtonActionPerformed(evt);
            }
        });

        payButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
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

        deleteButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        deleteButton.setText("<html>Delete<br><center>(F5)</center></html>");
        deleteButton.setMaximumSize(new java.awt.Dimension(100, 60));
        deleteButton.setMinimumSize(new java.awt.Dimension(100, 23));
        deleteButton.setPreferredSize(new java.awt.Dimension(100, 23));
        deleteButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteButtonActionPerformed(evt);
            }
        });

        openCodeButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        openCodeButton.setText("<html>OpenCode<br><center>(F6)</center></html>");
        openCodeButton.setMaximumSize(new java.awt.Dimension(100, 60));
        openCodeButton.setMinimumSize(new java.awt.Dimension(100, 23));
        openCodeButton.setPreferredSize(new java.awt.Dimension(100, 23));
        openCodeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                openCodeButtonActionPerformed(evt);
            }
        });

        discountButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        discountButton.setText("<html>Disc<br><center>(F3)</center></html>");
        discountButton.setMaximumSize(new java.awt.Dimension(100, 60));
        discountButton.setMinimumSize(new java.awt.Dimension(100, 23));
        discountButton.setPreferredSize(new java.awt.Dimension(100, 23));
        discountButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                discountButtonActionPerformed(evt);
            }
        });

        priceButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        priceButton.setText("<html>Price<br><center>(F2)</center></html>");
        priceButton.setMaximumSize(new java.awt.Dimension(100, 60));
        priceButton.setMinimumSize(new java.awt.Dimension(100, 23));
        priceButton.setPreferredSize(new java.awt.Dimension(100, 23));
        priceButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                priceButtonActionPerformed(evt);
            }
        });

        qtyButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        qtyButton.setText("<html>Qty<br><center>(F1)</center></html>");
        qtyButton.setMaximumSize(new java.awt.Dimension(100, 60));
        qtyButton.setMinimumSize(new java.awt.Dimension(100, 23));
        qtyButton.setPreferredSize(new java.awt.Dimension(100, 23));
        qtyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                qtyButtonActionPerformed(evt);
            }
        });

        settingButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        settingButton.setText("<html>Setting<br><center>(Insert)</center></html>");
        settingButton.setMaximumSize(new java.awt.Dimension(100, 60));
        settingButton.setMinimumSize(new java.awt.Dimension(100, 23));
        settingButton.setPreferredSize(new java.awt.Dimension(100, 23));
        settingButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                settingButtonActionPerformed(evt);
            }
        });

        dayEndButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        dayEndButton.setText("<html>Day End<br><center>(End)</center></html>");
        dayEndButton.setMaximumSize(new java.awt.Dimension(100, 60));
        dayEndButton.setMinimumSize(new java.awt.Dimension(100, 23));
        dayEndButton.setPreferredSize(new java.awt.Dimension(100, 23));
        dayEndButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dayEndButtonActionPerformed(evt);
            }
        });

        regInvButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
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
