package com.solrolin.epbflb.ui;
import com.bririren.pst.entity.Bulletin;
import com.bririren.pst.entity.EpMail;
import com.solrolin.epbflb.internal.CustomRenderingConvertor;
import com.solrolin.epbflb.internal.MailBoxTreeListener;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbpqr.util.PostQueryFactory;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class FLASHBOARD extends javax.swing.JInternalFrame implements EpbApplication, MailBoxTreeListener {

    /**
     * One renderer instance is shared by the status column of both the bulletin table and the mail
     * table. Any state it keeps is shared by the two tables.
     */
    private final StatusFlgRenderer statusFlgRenderer = new StatusFlgRenderer();
    private final ReserveFlgRenderer reserveFlgRenderer = new ReserveFlgRenderer();
    
    private final AttachFlgRenderer attachFlgRenderer = new AttachFlgRenderer();
    
    /**
     * Released in formInternalFrameClosing. Create a new instance if the frame is ever reopened
     * after closing.
     */
    private final CustomRenderingConvertor customRenderingConvertor = new CustomRenderingConvertor();
    /**
     * Observable list bound to bulletinTable. Add and remove rows through this list so the table
     * updates. Replacing the field would leave the table bound to the old list.
     */
    private List<Bulletin> bulletinList;
    public javax.swing.JPanel bulletinPanel;
    public javax.swing.JScrollPane bulletinScrollPane;
    public javax.swing.JSplitPane bulletinSplitPane;
    public org.jdesktop.swingx.JXTable bulletinTable;
    public javax.swing.JPanel campaignJPanel;
    public javax.swing.JSplitPane campaignSplitPane;
    private javax.swing.JLabel cityLabel1;
    private javax.swing.JLabel cityLabel2;
    private javax.swing.JLabel cityLabel3;
    private javax.swing.JLabel dateLabel1;
    private javax.swing.JLabel dateLabel2;
    private javax.swing.JLabel dateLabel3;
    private javax.swing.JPanel dayAfterTomorrowPanel;
    private javax.swing.JLabel dayInWeekLabel1;
    private javax.swing.JLabel dayInWeekLabel2;
    private javax.swing.JLabel dayInWeekLabel3;
    public javax.swing.JButton deleteButton;
    private javax.swing.JLabel descriptionLabel1;
    private javax.swing.JLabel descriptionLabel2;
    private javax.swing.JLabel descriptionLabel3;
    public javax.swing.JLabel dualLabel1;
    /**
     * Observable list bound to epMailTable. The same rule applies as for bulletinList: mutate it
     * in place and never reassign it.
     */
    private List<EpMail> epMailList;
    public org.jdesktop.swingx.JXTable epMailTable;
    public javax.swing.JScrollPane epMailTableScrollPane;
    public javax.swing.JPanel epTodoPanel;
    public javax.swing.JScrollPane epTodoScrollPane;
    public javax.swing.JTable epTodoTable;
    public com.solrolin.epbdtm.util.EpbTableToolBar epTodoToolBar;
    public javax.swing.JLabel errorLabel;
    public javax.swing.JButton forwardButton;
    private javax.swing.JLabel humidityLabel1;
    private javax.swing.JLabel humidityLabel2;
    private javax.swing.JLabel humidityLabel3;
    private javax.swing.JLabel imageLabel1;
    private javax.swing.JLabel imageLabel2;
    private javax.swing.JLabel imageLabel3;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel1;
    public javax.swing.JPanel lowerPanel;
    public com.solrolin.epbflb.ui.MailBoxPanel mailBoxPanel;
    public javax.swing.JToolBar mailToolBar;
    public javax.swing.JPanel mainPanel;
    public javax.swing.JPanel msgPanel;
    public javax.swing.JScrollPane msgScrollPane;
    public javax.swing.JTextArea msgTextArea;
    public javax.swing.JButton newButton;
    private javax.swing.ButtonGroup periodRangeButtonGroup;
    public com.solrolin.epbdtm.util.EpbTableToolBar posMcItemEpbTableToolBar;
    public javax.swing.JPanel posMcItemPanel;
    public javax.swing.JScrollPane posMcItemScrollPane;
    public javax.swing.JTable posMcItemTable;
    public com.solrolin.epbdtm.util.EpbTableToolBar posMcMasEpbTableToolBar;
    public javax.swing.JPanel posMcMasPanel;
    public javax.swing.JScrollPane posMcMasScrollPane;
    public javax.swing.JTable posMcMasTable;
    public javax.swing.JButton replyAllButton;
    public javax.swing.JButton replyButton;
    public javax.swing.JSplitPane splitPane2;
    public javax.swing.JPanel staffEpTodoPanel;
    public javax.swing.JScrollPane staffEpTodoScrollPane;
    public javax.swing.JTable staffEpTodoTable;
    public com.solrolin.epbdtm.util.EpbTableToolBar staffEpTodoToolBar;
    public javax.swing.JLabel subjectLabel;
    public javax.swing.JTextField subjectTextField;
    public javax.swing.JTabbedPane tabbedPane;
    private javax.swing.JLabel temperature2Label1;
    private javax.swing.JLabel temperature2Label2;
    private javax.swing.JLabel temperature2Label3;
    private javax.swing.JLabel temperatureLabel1;
    private javax.swing.JLabel temperatureLabel2;
    private javax.swing.JLabel temperatureLabel3;
    private javax.swing.JPanel todayPanel;
    private javax.swing.JPanel tomorrowPanel;
    public javax.swing.JPanel upperPanel;
    public com.solrolin.epbflb.ui.JLinkButton urlJLinkButton;
    public javax.swing.JSplitPane verticalSplitPane;
    public javax.swing.JLabel weatherCityCodeLabel;
    public com.solrolin.epblovext.ui.GeneralLovButton weatherCityCodeLovButton;
    public javax.swing.JTextField weatherCityCodeTextField;
    public javax.swing.JTextField weatherNameTextField;
    public javax.swing.JPanel weatherPanel;
    private javax.swing.JLabel windLabel1;
    private javax.swing.JLabel windLabel2;
    private javax.swing.JLabel windLabel3;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;

    /**
     * Builds the whole component tree, wires the bindings and listeners, then packs. Column
     * renderers can only be set after each table binding is bound, because the binding is what
     * creates the table's columns.
     */
    private void initComponents() {
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        // At design time a fixed empty list is used so the form editor can render. At run time an
        // observable list lets the bound table follow adds and removes.
        epMailList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(new ArrayList<>());
        // This list has no design-time branch, so it is always observable.
        bulletinList = org.jdesktop.observablecollections.ObservableCollections.observableList(new ArrayList<>());
        periodRangeButtonGroup = new javax.swing.ButtonGroup();
        mainPanel = new javax.swing.JPanel();
        verticalSplitPane = new javax.swing.JSplitPane();
        upperPanel = new javax.swing.JPanel();
        tabbedPane = new javax.swing.JTabbedPane();
        epTodoPanel = new javax.swing.JPanel();
        epTodoToolBar = new com.solrolin.epbdtm.util.EpbTableToolBar();
        epTodoScrollPane = new javax.swing.JScrollPane();
        epTodoTable = new javax.swing.JTable();
        urlJLinkButton = new com.solrolin.epbflb.ui.JLinkButton();
        bulletinPanel = new javax.swing.JPanel();
        bulletinSplitPane = new javax.swing.JSplitPane();
        bulletinScrollPane = new javax.swing.JScrollPane();
        bulletinTable = new org.jdesktop.swingx.JXTable();
        msgPanel = new javax.swing.JPanel();
        dualLabel1 = new javax.swing.JLabel();
        subjectLabel = new javax.swing.JLabel();
        subjectTextField = new javax.swing.JTextField();
        msgScrollPane = new javax.swing.JScrollPane();
        msgTextArea = new javax.swing.JTextArea();
        weatherPanel = new javax.swing.JPanel();
        weatherCityCodeTextField = new javax.swing.JTextField();
        weatherNameTextField = new javax.swing.JTextField();
        weatherCityCodeLovButton = new com.solrolin.epblovext.ui.GeneralLovButton();
        weatherCityCodeLabel = new javax.swing.JLabel();
        errorLabel = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        todayPanel = new javax.swing.JPanel();
        cityLabel1 = new javax.swing.JLabel();
        dayInWeekLabel1 = new javax.swing.JLabel();
        dateLabel1 = new javax.swing.JLabel();
        humidityLabel1 = new javax.swing.JLabel();
        windLabel1 = new javax.swing.JLabel();
        descriptionLabel1 = new javax.swing.JLabel();
        temperatureLabel1 = new javax.swing.JLabel();
        temperature2Label1 = new javax.swing.JLabel();
        imageLabel1 = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        tomorrowPanel = new javax.swing.JPanel();
        cityLabel2 = new javax.swing.JLabel();
        dayInWeekLabel2 = new javax.swing.JLabel();
        dateLabel2 = new javax.swing.JLabel();
        temperature2Label2 = new javax.swing.JLabel();
        temperatureLabel2 = new javax.swing.JLabel();
        windLabel2 = new javax.swing.JLabel();
        descriptionLabel2 = new javax.swing.JLabel();
        humidityLabel2 = new javax.swing.JLabel();
        imageLabel2 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        dayAfterTomorrowPanel = new javax.swing.JPanel();
        imageLabel3 = new javax.swing.JLabel();
        dayInWeekLabel3 = new javax.swing.JLabel();
        dateLabel3 = new javax.swing.JLabel();
        windLabel3 = new javax.swing.JLabel();
        temperatureLabel3 = new javax.swing.JLabel();
        descriptionLabel3 = new javax.swing.JLabel();
        humidityLabel3 = new javax.swing.JLabel();
        temperature2Label3 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        cityLabel3 = new javax.swing.JLabel();
        staffEpTodoPanel = new javax.swing.JPanel();
        staffEpTodoToolBar = new com.solrolin.epbdtm.util.EpbTableToolBar();
        staffEpTodoScrollPane = new javax.swing.JScrollPane();
        staffEpTodoTable = new javax.swing.JTable();
        campaignJPanel = new javax.swing.JPanel();
        campaignSplitPane = new javax.swing.JSplitPane();
        posMcMasPanel = new javax.swing.JPanel();
        posMcMasEpbTableToolBar = new com.solrolin.epbdtm.util.EpbTableToolBar();
        posMcMasScrollPane = new javax.swing.JScrollPane();
        posMcMasTable = new javax.swing.JTable();
        posMcItemPanel = new javax.swing.JPanel();
        posMcItemEpbTableToolBar = new com.solrolin.epbdtm.util.EpbTableToolBar();
        posMcItemScrollPane = new javax.swing.JScrollPane();
        posMcItemTable = new javax.swing.JTable();
        lowerPanel = new javax.swing.JPanel();
        mailToolBar = new javax.swing.JToolBar();
        newButton = new javax.swing.JButton();
        replyButton = new javax.swing.JButton();
        replyAllButton = new javax.swing.JButton();
        forwardButton = new javax.swing.JButton();
        deleteButton = new javax.swing.JButton();
        splitPane2 = new javax.swing.JSplitPane();
        mailBoxPanel = new com.solrolin.epbflb.ui.MailBoxPanel();
        epMailTableScrollPane = new javax.swing.JScrollPane();
        epMailTable = new org.jdesktop.swingx.JXTable();

        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("EPBFLB");
        // 800x650 is only the preferred size used by pack(). The frame stays resizable.
        setPreferredSize(new java.awt.Dimension(800, 650));
        addInternalFrameListener(new javax.swing.event.InternalFrameListener() {
            public void internalFrameActivated(javax.swing.event.InternalFrameEvent evt) {
                formInternalFrameActivated(evt);
            }
            public void internalFrameClosed(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameClosing(javax.swing.event.InternalFrameEvent evt) {
                formInternalFrameClosing(evt);
            }
            public void internalFrameDeactivated(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameDeiconified(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameIconified(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameOpened(javax.swing.event.InternalFrameEvent evt) {
            }
        });

        verticalSplitPane.setBorder(null);
        // The upper tabbed area starts 400 px tall. The mail area gets the rest.
        verticalSplitPane.setDividerLocation(400);
        verticalSplitPane.setDividerSize(4);
        verticalSplitPane.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

        tabbedPane.setFocusable(false);
        tabbedPane.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N

        // Empty model with no rows and no columns. Any real columns must come from code that
        // replaces this model.
        epTodoTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        epTodoScrollPane.setViewportView(epTodoTable);

        urlJLinkButton.setBackground(new java.awt.Color(255, 255, 255));
        urlJLinkButton.setBorder(null);
        urlJLinkButton.setText("URL");
        urlJLinkButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        urlJLinkButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                urlJLinkButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout epTodoPanelLayout = new javax.swing.GroupLayout(epTodoPanel);
        epTodoPanel.setLayout(epTodoPanelLayout);
        epTodoPanelLayout.setHorizontalGroup(
            epTodoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(epTodoScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 785, Short.MAX_VALUE)
            .addGroup(epTodoPanelLayout.createSequentialGroup()
                .addComponent(epTodoToolBar, javax.swing.GroupLayout.DEFAULT_SIZE, 676, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(urlJLinkButton, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(4, 4, 4))
        );
        epTodoPanelLayout.setVerticalGroup(
            epTodoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(epTodoPanelLayout.createSequentialGroup()
                .addGroup(epTodoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(urlJLinkButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(epTodoToolBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addComponent(epTodoScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 341, Short.MAX_VALUE))
        );

        tabbedPane.addTab("Todo List", epTodoPanel);

        bulletinSplitPane.setBorder(null);
        bulletinSplitPane.setDividerLocation(450);

        bulletinTable.setColumnControlVisible(true);
        // Cells can be selected by column. Line 332 limits column selection to one contiguous
        // range.
        bulletinTable.setColumnSelectionAllowed(true);
        bulletinTable.setEditable(false);
        bulletinTable.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        bulletinTable.setHorizontalScrollEnabled(true);

        // Columns are created in the order their bindings are added. The renderer indexes at
        // 333–337 depend on this order.
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, bulletinList, bulletinTable);
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${statusFlg}"));
        columnBinding.setColumnName("Status Flg");
        columnBinding.setColumnClass(Character.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${subject}"));
        columnBinding.setColumnName("Subject");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${msg}"));
        columnBinding.setColumnName("Msg");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${orgId}"));
        columnBinding.setColumnName("Org Id");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${recKey}"));
        columnBinding.setColumnName("Rec Key");
        columnBinding.setColumnClass(java.math.BigDecimal.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${timeStamp}"));
        columnBinding.setColumnName("Time Stamp");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${createDate}"));
        columnBinding.setColumnName("Create Date");
        columnBinding.setColumnClass(java.util.Date.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${createUserId}"));
        columnBinding.setColumnName("Create User Id");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${lastupdate}"));
        columnBinding.setColumnName("Lastupdate");
        columnBinding.setColumnClass(java.util.Date.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${lastupdateUserId}"));
        columnBinding.setColumnName("Lastupdate User Id");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${bulletintypeId}"));
        columnBinding.setColumnName("Bulletintype Id");
        columnBinding.setColumnClass(String.class);

        // bulletintypeId is bound a second time on purpose. The first column shows the raw id.
        // This one becomes column 11, and line 337 renders it as the type name. Removing or
        // reordering any earlier binding moves this column off index 11.
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${bulletintypeId}"));
        columnBinding.setColumnName("Bulletintype Name");
        columnBinding.setColumnClass(String.class);

        bindingGroup.addBinding(jTableBinding);
        // Bound here, before the column model is touched. Until bind() runs the table has no
        // columns, and getColumn would fail.
        jTableBinding.bind();
        bulletinScrollPane.setViewportView(bulletinTable);
        bulletinTable.getColumnModel().getSelectionModel().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        // Column 0 is the statusFlg binding, fixed at 20 px so it holds only the flag renderer's
        // output.
        bulletinTable.getColumnModel().getColumn(0).setMinWidth(20);
        bulletinTable.getColumnModel().getColumn(0).setPreferredWidth(20);
        bulletinTable.getColumnModel().getColumn(0).setMaxWidth(20);
        bulletinTable.getColumnModel().getColumn(0).setCellRenderer(statusFlgRenderer);
        // Index 11 is the second bulletintypeId column, counted from 0 over the twelve bindings
        // above. The renderer turns the stored id into its name for display.
        bulletinTable.getColumnModel().getColumn(11).setCellRenderer(PostQueryFactory.createPostQueryRenderer(PostQueryFactory.SupportedPostQuery.Bulletintype_Name));

        bulletinSplitPane.setLeftComponent(bulletinScrollPane);

        msgPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));

        subjectLabel.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        subjectLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        subjectLabel.setText("Subject");

        // Read-only; the subject is only shown, never edited here.
        subjectTextField.setEditable(false);
        subjectTextField.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N

        msgTextArea.setColumns(20);
        msgTextArea.setEditable(false);
        msgTextArea.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        msgTextArea.setRows(5);
        msgScrollPane.setViewportView(msgTextArea);

        javax.swing.GroupLayout msgPanelLayout = new javax.swing.GroupLayout(msgPanel);
        msgPanel.setLayout(msgPanelLayout);
        msgPanelLayout.setHorizontalGroup(
            msgPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(dualLabel1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 326, Short.MAX_VALUE)
            .addGroup(msgPanelLayout.createSequentialGroup()
                .addGap(4, 4, 4)
                .addComponent(subjectLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(subjectTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 275, Short.MAX_VALUE))
            .addComponent(msgScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 321, Short.MAX_VALUE)
        );
        msgPanelLayout.setVerticalGroup(
            msgPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(msgPanelLayout.createSequentialGroup()
                .addComponent(dualLabel1)
                .addGap(4, 4, 4)
                .addGroup(msgPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(subjectTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(subjectLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(4, 4, 4)
                .addComponent(msgScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 333, Short.MAX_VALUE))
        );

        bulletinSplitPane.setRightComponent(msgPanel);

        javax.swing.GroupLayout bulletinPanelLayout = new javax.swing.GroupLayout(bulletinPanel);
        bulletinPanel.setLayout(bulletinPanelLayout);
        bulletinPanelLayout.setHorizontalGroup(
            bulletinPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(bulletinSplitPane, javax.swing.GroupLayout.DEFAULT_SIZE, 780, Short.MAX_VALUE)
        );
        bulletinPanelLayout.setVerticalGroup(
            bulletinPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(bulletinSplitPane, javax.swing.GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE)
        );

        tabbedPane.addTab("Bulletin Board", bulletinPanel);

        weatherCityCodeTextField.setEditable(false);
        weatherCityCodeTextField.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        weatherCityCodeTextField.setName("uomIdTextField"); // NOI18N
        weatherCityCodeTextField.setPreferredSize(new java.awt.Dimension(80, 23));

        weatherNameTextField.setEditable(false);
        weatherNameTextField.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        weatherNameTextField.setName("uomNameTextField"); // NOI18N

        // Ties the city code field to the name field. The converter maps the code text to a city
        // name, so setting the code fills in the name.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, weatherCityCodeTextField, org.jdesktop.beansbinding.ELProperty.create("${text}"), weatherNameTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        // The converter does the lookup from code to name. An unknown code depends on what the
        // converter returns for it.
        binding.setConverter(PostQueryFactory.createPostQueryConverter(PostQueryFactory.SupportedPostQuery.EpWeatherCity_Name));
        bindingGroup.addBinding(binding);

        // getResource returns null if the icon is not on the classpath. ImageIcon then throws, and
        // the frame fails to build.
        weatherCityCodeLovButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/epbflb/ui/resources/zoom.png"))); // NOI18N
        weatherCityCodeLovButton.setSpecifiedLovId("WEATHERCITY");
        // The lookup button writes the selected value into the code field. That change drives the
        // binding at 404 and refreshes the name field.
        weatherCityCodeLovButton.setTextFieldForValueAtPosition1(weatherCityCodeTextField);

        weatherCityCodeLabel.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        weatherCityCodeLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        weatherCityCodeLabel.setText(" City:");
        weatherCityCodeLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        weatherCityCodeLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        weatherCityCodeLabel.setName("storeIdLabel"); // NOI18N
        weatherCityCodeLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        errorLabel.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        errorLabel.setForeground(new java.awt.Color(255, 0, 0));
        errorLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        errorLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        errorLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        errorLabel.setName("storeIdLabel"); // NOI18N
        errorLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        todayPanel.setBackground(new java.awt.Color(182, 201, 243));
        // The UIManager key may yield null. SoftBevelBorder then derives the missing colors from
        // the panel background.
        todayPanel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED, null, javax.swing.UIManager.getDefaults().getColor("close_button_border_focus"), null, null));
        todayPanel.setForeground(javax.swing.UIManager.getDefaults().getColor("close_button_border_focus"));
        // Only mouseEntered is handled. The last panel entered stays highlighted after the pointer
        // leaves.
        todayPanel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                todayPanelMouseEntered(evt);
            }
        });

        // The labels in all three forecast panels use a fixed font family name. If that font is
        // missing, the platform substitutes another one.
        cityLabel1.setFont(new java.awt.Font("宋体", 1, 28)); // NOI18N
        cityLabel1.setText("上海");

        dayInWeekLabel1.setFont(new java.awt.Font("宋体", 1, 18)); // NOI18N
        dayInWeekLabel1.setText("周三");

        dateLabel1.setFont(new java.awt.Font("宋体", 1, 18)); // NOI18N
        dateLabel1.setText("2011-01-06");

        humidityLabel1.setFont(new java.awt.Font("宋体", 1, 14)); // NOI18N
        humidityLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        humidityLabel1.setText("湿度： 33%");
        humidityLabel1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        windLabel1.setFont(new java.awt.Font("宋体", 1, 14)); // NOI18N
        windLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        windLabel1.setText("风向： 西、风速：7 米/秒");
        windLabel1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        descriptionLabel1.setFont(new java.awt.Font("宋体", 1, 14)); // NOI18N
        descriptionLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        descriptionLabel1.setText("晴间多云");
        descriptionLabel1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        temperatureLabel1.setFont(new java.awt.Font("宋体", 1, 14)); // NOI18N
        temperatureLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        temperatureLabel1.setText("18℃/ 9℃");
        temperatureLabel1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        temperature2Label1.setFont(new java.awt.Font("宋体", 1, 14)); // NOI18N
        temperature2Label1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        temperature2Label1.setText("42℉/ 38℉");
        temperature2Label1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        javax.swing.GroupLayout todayPanelLayout = new javax.swing.GroupLayout(todayPanel);
        todayPanel.setLayout(todayPanelLayout);
        todayPanelLayout.setHorizontalGroup(
            todayPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, todayPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(todayPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, todayPanelLayout.createSequentialGroup()
                        .addGroup(todayPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(cityLabel1)
                            .addComponent(dayInWeekLabel1)
                            .addComponent(dateLabel1))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(imageLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 128, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(descriptionLabel1)
                    .addComponent(temperature2Label1)
                    .addComponent(windLabel1)
                    .addComponent(humidityLabel1)
                    .addComponent(temperatureLabel1))
                .addContainerGap())
        );
        todayPanelLayout.setVerticalGroup(
            todayPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(todayPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(todayPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(imageLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 128, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(todayPanelLayout.createSequentialGroup()
                        .addComponent(cityLabel1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dayInWeekLabel1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dateLabel1)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 31, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(descriptionLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(temperatureLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(temperature2Label1)
                .addGap(11, 11, 11)
                .addComponent(humidityLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(windLabel1)
                .addContainerGap())
        );

        tomorrowPanel.setBackground(new java.awt.Color(204, 204, 204));
        tomorrowPanel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED, null, javax.swing.UIManager.getDefaults().getColor("close_button_border_focus"), null, null));
        tomorrowPanel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                tomorrowPanelMouseEntered(evt);
            }
        });

        cityLabel2.setFont(new java.awt.Font("宋体", 1, 28)); // NOI18N
        cityLabel2.setText("上海");
        cityLabel2.setRequestFocusEnabled(false);
        cityLabel2.setVerifyInputWhenFocusTarget(false);

        dayInWeekLabel2.setFont(new java.awt.Font("宋体", 1, 18)); // NOI18N
        dayInWeekLabel2.setText("周四");

        dateLabel2.setFont(new java.awt.Font("宋体", 1, 18)); // NOI18N
        dateLabel2.setText("2011-01-07");

        temperature2Label2.setFont(new java.awt.Font("宋体", 1, 14)); // NOI18N
        temperature2Label2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        temperature2Label2.setText("42℉/ 38℉");
        temperature2Label2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        temperatureLabel2.setFont(new java.awt.Font("宋体", 1, 14)); // NOI18N
        temperatureLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        temperatureLabel2.setText("18℃/ 9℃");
        temperatureLabel2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        windLabel2.setFont(new java.awt.Font("宋体", 1, 14)); // NOI18N
        windLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        windLabel2.setText("风向： 西、风速：7 米/秒");
        windLabel2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        descriptionLabel2.setFont(new java.awt.Font("宋体", 1, 14)); // NOI18N
        descriptionLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        descriptionLabel2.setText("晴间多云");
        descriptionLabel2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        humidityLabel2.setFont(new java.awt.Font("宋体", 1, 14)); // NOI18N
        humidityLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        humidityLabel2.setText("湿度： 33%");
        humidityLabel2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        javax.swing.GroupLayout tomorrowPanelLayout = new javax.swing.GroupLayout(tomorrowPanel);
        tomorrowPanel.setLayout(tomorrowPanelLayout);
        tomorrowPanelLayout.setHorizontalGroup(
            tomorrowPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(tomorrowPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(tomorrowPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel2, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(descriptionLabel2, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(temperature2Label2, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(tomorrowPanelLayout.createSequentialGroup()
                        .addGroup(tomorrowPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(cityLabel2)
                            .addComponent(dayInWeekLabel2)
                            .addComponent(dateLabel2))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(imageLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 128, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(windLabel2, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(humidityLabel2, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(temperatureLabel2, javax.swing.GroupLayout.Alignment.TRAILING))
                .addContainerGap())
        );
        tomorrowPanelLayout.setVerticalGroup(
            tomorrowPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(tomorrowPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(tomorrowPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(tomorrowPanelLayout.createSequentialGroup()
                        .addComponent(cityLabel2)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dayInWeekLabel2)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dateLabel2))
                    .addComponent(imageLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 128, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2, javax.swing.GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(descriptionLabel2)
                .addGap(11, 11, 11)
                .addComponent(temperatureLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(temperature2Label2)
                .addGap(11, 11, 11)
                .addComponent(humidityLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(windLabel2)
                .addContainerGap())
        );

        dayAfterTomorrowPanel.setBackground(new java.awt.Color(204, 204, 204));
        dayAfterTomorrowPanel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED, null, javax.swing.UIManager.getDefaults().getColor("close_button_border_focus"), null, null));
        dayAfterTomorrowPanel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                dayAfterTomorrowPanelMouseEntered(evt);
            }
        });

        // Only the third panel gets an icon here. imageLabel1 and imageLabel2 start empty, yet
        // each still reserves 128 px in its layout.
        imageLabel3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/epbflb/ui/resources/weather_icy.png"))); // NOI18N

        dayInWeekLabel3.setFont(new java.awt.Font("宋体", 1, 18)); // NOI18N
        dayInWeekLabel3.setText("周五");

        dateLabel3.setFont(new java.awt.Font("宋体", 1, 18)); // NOI18N
        dateLabel3.setText("2011-01-08");

        windLabel3.setFont(new java.awt.Font("宋体", 1, 14)); // NOI18N
        windLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        windLabel3.setText("风向： 西、风速：7 米/秒");
        windLabel3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        temperatureLabel3.setFont(new java.awt.Font("宋体", 1, 14)); // NOI18N
        temperatureLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        temperatureLabel3.setText("18℃/ 9℃");
        temperatureLabel3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        descriptionLabel3.setFont(new java.awt.Font("宋体", 1, 14)); // NOI18N
        descriptionLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        descriptionLabel3.setText("晴间多云");
        descriptionLabel3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        humidityLabel3.setFont(new java.awt.Font("宋体", 1, 14)); // NOI18N
        humidityLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        humidityLabel3.setText("湿度： 33%");
        humidityLabel3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        temperature2Label3.setFont(new java.awt.Font("宋体", 1, 14)); // NOI18N
        temperature2Label3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        temperature2Label3.setText("42℉/ 38℉");
        temperature2Label3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        cityLabel3.setFont(new java.awt.Font("宋体", 1, 28)); // NOI18N
        cityLabel3.setText("上海");
        cityLabel3.setRequestFocusEnabled(false);
        cityLabel3.setVerifyInputWhenFocusTarget(false);

        javax.swing.GroupLayout dayAfterTomorrowPanelLayout = new javax.swing.GroupLayout(dayAfterTomorrowPanel);
        dayAfterTomorrowPanel.setLayout(dayAfterTomorrowPanelLayout);
        dayAfterTomorrowPanelLayout.setHorizontalGroup(
            dayAfterTomorrowPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(dayAfterTomorrowPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(dayAfterTomorrowPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(dayAfterTomorrowPanelLayout.createSequentialGroup()
                        .addGroup(dayAfterTomorrowPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(dayInWeekLabel3)
                            .addComponent(dateLabel3)
                            .addComponent(cityLabel3))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(imageLabel3, javax.swing.GroupLayout.PREFERRED_SIZE, 128, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(windLabel3, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(humidityLabel3, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(temperature2Label3, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(temperatureLabel3, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(descriptionLabel3, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel3, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        dayAfterTomorrowPanelLayout.setVerticalGroup(
            dayAfterTomorrowPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(dayAfterTomorrowPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(dayAfterTomorrowPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(dayAfterTomorrowPanelLayout.createSequentialGroup()
                        .addComponent(cityLabel3)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dayInWeekLabel3)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dateLabel3))
                    .addComponent(imageLabel3, javax.swing.GroupLayout.PREFERRED_SIZE, 128, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel3, javax.swing.GroupLayout.DEFAULT_SIZE, 39, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(descriptionLabel3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(temperatureLabel3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(temperature2Label3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(humidityLabel3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(windLabel3)
                .addContainerGap())
        );

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The three forecast panels sit side by side with zero gaps and equal growth rules, so
        // they share the extra width.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(todayPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(tomorrowPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(dayAfterTomorrowPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(todayPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(tomorrowPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(dayAfterTomorrowPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout weatherPanelLayout = new javax.swing.GroupLayout(weatherPanel);
        weatherPanel.setLayout(weatherPanelLayout);
        weatherPanelLayout.setHorizontalGroup(
            weatherPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(weatherPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(weatherCityCodeLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 73, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(weatherCityCodeTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 175, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(weatherNameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 236, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(weatherCityCodeLovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(errorLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
            .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        weatherPanelLayout.setVerticalGroup(
            weatherPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(weatherPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(weatherPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(weatherCityCodeTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(weatherCityCodeLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(weatherNameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(weatherCityCodeLovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(errorLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        tabbedPane.addTab("Weather Forecast", weatherPanel);

        // Empty placeholder model, like epTodoTable.
        staffEpTodoTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        staffEpTodoScrollPane.setViewportView(staffEpTodoTable);

        javax.swing.GroupLayout staffEpTodoPanelLayout = new javax.swing.GroupLayout(staffEpTodoPanel);
        staffEpTodoPanel.setLayout(staffEpTodoPanelLayout);
        staffEpTodoPanelLayout.setHorizontalGroup(
            staffEpTodoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(staffEpTodoToolBar, javax.swing.GroupLayout.DEFAULT_SIZE, 780, Short.MAX_VALUE)
            .addComponent(staffEpTodoScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 785, Short.MAX_VALUE)
        );
        staffEpTodoPanelLayout.setVerticalGroup(
            staffEpTodoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(staffEpTodoPanelLayout.createSequentialGroup()
                .addComponent(staffEpTodoToolBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(staffEpTodoScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 343, Short.MAX_VALUE))
        );

        tabbedPane.addTab("My Staff Todo List", staffEpTodoPanel);

        campaignSplitPane.setBorder(null);
        // The campaign header table starts 200 px tall. The item table below it takes the rest.
        campaignSplitPane.setDividerLocation(200);
        campaignSplitPane.setDividerSize(4);
        campaignSplitPane.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

        posMcMasPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));
        posMcMasPanel.setName("posMcMasPanel"); // NOI18N

        posMcMasTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        posMcMasScrollPane.setViewportView(posMcMasTable);

        javax.swing.GroupLayout posMcMasPanelLayout = new javax.swing.GroupLayout(posMcMasPanel);
        posMcMasPanel.setLayout(posMcMasPanelLayout);
        posMcMasPanelLayout.setHorizontalGroup(
            posMcMasPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(posMcMasEpbTableToolBar, javax.swing.GroupLayout.DEFAULT_SIZE, 776, Short.MAX_VALUE)
            .addComponent(posMcMasScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 781, Short.MAX_VALUE)
        );
        posMcMasPanelLayout.setVerticalGroup(
            posMcMasPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(posMcMasPanelLayout.createSequentialGroup()
                .addComponent(posMcMasEpbTableToolBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(posMcMasScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 171, Short.MAX_VALUE))
        );

        campaignSplitPane.setLeftComponent(posMcMasPanel);

        posMcItemPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));
        // The small preferred size lets the split pane shrink the item panel freely. Layout is
        // driven by the divider, not by this panel.
        posMcItemPanel.setPreferredSize(new java.awt.Dimension(14, 100));

        posMcItemTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        posMcItemScrollPane.setViewportView(posMcItemTable);

        javax.swing.GroupLayout posMcItemPanelLayout = new javax.swing.GroupLayout(posMcItemPanel);
        posMcItemPanel.setLayout(posMcItemPanelLayout);
        posMcItemPanelLayout.setHorizontalGroup(
            posMcItemPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(posMcItemEpbTableToolBar, javax.swing.GroupLayout.DEFAULT_SIZE, 776, Short.MAX_VALUE)
            .addComponent(posMcItemScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 781, Short.MAX_VALUE)
        );
        posMcItemPanelLayout.setVerticalGroup(
            posMcItemPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(posMcItemPanelLayout.createSequentialGroup()
                .addComponent(posMcItemEpbTableToolBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(posMcItemScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 135, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        campaignSplitPane.setRightComponent(posMcItemPanel);

        javax.swing.GroupLayout campaignJPanelLayout = new javax.swing.GroupLayout(campaignJPanel);
        campaignJPanel.setLayout(campaignJPanelLayout);
        campaignJPanelLayout.setHorizontalGroup(
            campaignJPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 780, Short.MAX_VALUE)
            .addGroup(campaignJPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(campaignJPanelLayout.createSequentialGroup()
                    .addGap(0, 0, 0)
                    .addComponent(campaignSplitPane, javax.swing.GroupLayout.DEFAULT_SIZE, 780, Short.MAX_VALUE)
                    .addGap(0, 0, 0)))
        );
        campaignJPanelLayout.setVerticalGroup(
            campaignJPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 368, Short.MAX_VALUE)
            .addGroup(campaignJPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(campaignJPanelLayout.createSequentialGroup()
                    .addGap(0, 0, 0)
                    .addComponent(campaignSplitPane, javax.swing.GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE)
                    .addGap(0, 0, 0)))
        );

        tabbedPane.addTab("Today's Campaign", campaignJPanel);

        javax.swing.GroupLayout upperPanelLayout = new javax.swing.GroupLayout(upperPanel);
        upperPanel.setLayout(upperPanelLayout);
        upperPanelLayout.setHorizontalGroup(
            upperPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(tabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE, 785, Short.MAX_VALUE)
        );
        upperPanelLayout.setVerticalGroup(
            upperPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(tabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        );

        verticalSplitPane.setLeftComponent(upperPanel);

        // The toolbar cannot be dragged out of the frame.
        mailToolBar.setFloatable(false);
        mailToolBar.setRollover(true);
        mailToolBar.setFocusable(false);

        newButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        newButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/epbflb/ui/resources/new.png"))); // NOI18N
        newButton.setToolTipText("New");
        newButton.setFocusable(false);
        // 0 is SwingConstants.CENTER and 3 is SwingConstants.BOTTOM, which puts any text centered
        // below the icon.
        newButton.setHorizontalTextPosition(0);
        newButton.setVerticalTextPosition(3);
        newButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newButtonActionPerformed(evt);
            }
        });
        mailToolBar.add(newButton);

        replyButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        replyButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/epbflb/ui/resources/reply.png"))); // NOI18N
        replyButton.setToolTipText("Reply");
        replyButton.setFocusable(false);
        replyButton.setHorizontalTextPosition(0);
        replyButton.setVerticalTextPosition(3);

        replyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                replyButtonActionPerformed(evt);
            }
        });
        mailToolBar.add(replyButton);

        replyAllButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        replyAllButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/epbflb/ui/resources/replyall.png"))); // NOI18N
        replyAllButton.setToolTipText("Reply All");
        replyAllButton.setFocusable(false);
        replyAllButton.setHorizontalTextPosition(0);
        replyAllButton.setVerticalTextPosition(3);
        replyAllButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                replyAllButtonActionPerformed(evt);
            }
        });
        mailToolBar.add(replyAllButton);

        forwardButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        forwardButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/epbflb/ui/resources/forward.png"))); // NOI18N
        forwardButton.setToolTipText("Forward");
        forwardButton.setFocusable(false);
        forwardButton.setHorizontalTextPosition(0);
        forwardButton.setVerticalTextPosition(3);
        forwardButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                forwardButtonActionPerformed(evt);
            }
        });
        mailToolBar.add(forwardButton);

        deleteButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        deleteButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/epbflb/ui/resources/delete.png"))); // NOI18N
        deleteButton.setToolTipText("Delete");
        deleteButton.setFocusable(false);
        deleteButton.setHorizontalTextPosition(0);
        deleteButton.setVerticalTextPosition(3);
        deleteButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteButtonActionPerformed(evt);
            }
        });
        mailToolBar.add(deleteButton);

        // The mailbox tree gets 120 px on the left. The mail table gets the rest.
        splitPane2.setDividerLocation(120);
        splitPane2.setDividerSize(4);
        splitPane2.setLeftComponent(mailBoxPanel);

        epMailTable.setColumnControlVisible(true);
        epMailTable.setHorizontalScrollEnabled(true);

        // Reuses the same local variables for the mail table. After this line the bulletin binding
        // is reachable only through bindingGroup.
        jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, epMailList, epMailTable);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${statusFlg}"));
        // The three flag columns have empty headers. Only their renderers (1005–1013) show
        // anything.
        columnBinding.setColumnName("");
        columnBinding.setColumnClass(Character.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${reserveFlg}"));
        columnBinding.setColumnName("");
        columnBinding.setColumnClass(Character.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${attachFlg}"));
        columnBinding.setColumnName("");
        columnBinding.setColumnClass(Character.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${createDate}"));
        columnBinding.setColumnName("Create Date");
        columnBinding.setColumnClass(java.util.Date.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${fromUserId}"));
        columnBinding.setColumnName("From User Id");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${subject}"));
        columnBinding.setColumnName("Subject");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${message}"));
        columnBinding.setColumnName("Message");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${toList}"));
        columnBinding.setColumnName("To List");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${ccList}"));
        columnBinding.setColumnName("Cc List");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${recKey}"));
        columnBinding.setColumnName("Rec Key");
        columnBinding.setColumnClass(java.math.BigDecimal.class);
        bindingGroup.addBinding(jTableBinding);
        // Bound before line 1002, so columns 0–9 exist when they are sized and given renderers.
        jTableBinding.bind();
        epMailTableScrollPane.setViewportView(epMailTable);

        // narrow flag columns and set cell renderers
        epMailTable.getColumnModel().getColumn(0).setMinWidth(20);
        epMailTable.getColumnModel().getColumn(0).setPreferredWidth(20);
        epMailTable.getColumnModel().getColumn(0).setMaxWidth(20);
        // Column 0 is statusFlg, column 1 is reserveFlg, and column 2 is attachFlg, matching the
        // binding order at 967–975.
        epMailTable.getColumnModel().getColumn(0).setCellRenderer(statusFlgRenderer);
        epMailTable.getColumnModel().getColumn(1).setMinWidth(20);
        epMailTable.getColumnModel().getColumn(1).setPreferredWidth(20);
        epMailTable.getColumnModel().getColumn(1).setMaxWidth(20);
        epMailTable.getColumnModel().getColumn(1).setCellRenderer(reserveFlgRenderer);
        epMailTable.getColumnModel().getColumn(2).setMinWidth(20);
        epMailTable.getColumnModel().getColumn(2).setPreferredWidth(20);
        epMailTable.getColumnModel().getColumn(2).setMaxWidth(20);
        epMailTable.getColumnModel().getColumn(2).setCellRenderer(attachFlgRenderer);

        // Column 3 is createDate, shown with a time renderer instead of the default date
        // rendering.
        epMailTable.getColumnModel().getColumn(3).setCellRenderer(EpbApplicationUtility.getAccurateTimeRenderer());
        // Column 4 is fromUserId, rendered as the user's name. The stored value stays the id.
        epMailTable.getColumnModel().getColumn(4).setCellRenderer(PostQueryFactory.createPostQueryRenderer(PostQueryFactory.SupportedPostQuery.EpUser_Name));

        splitPane2.setRightComponent(epMailTableScrollPane);

        javax.swing.GroupLayout lowerPanelLayout = new javax.swing.GroupLayout(lowerPanel);
        lowerPanel.setLayout(lowerPanelLayout);
        lowerPanelLayout.setHorizontalGroup(
            lowerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mailToolBar, javax.swing.GroupLayout.DEFAULT_SIZE, 790, Short.MAX_VALUE)
            .addComponent(splitPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 785, Short.MAX_VALUE)
        );
        lowerPanelLayout.setVerticalGroup(
            lowerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(lowerPanelLayout.createSequentialGroup()
                .addComponent(mailToolBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(splitPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 192, Short.MAX_VALUE))
        );

        verticalSplitPane.setRightComponent(lowerPanel);

        javax.swing.GroupLayout mainPanelLayout = new javax.swing.GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 785, Short.MAX_VALUE)
            .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(verticalSplitPane, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 790, Short.MAX_VALUE))
        );
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 621, Short.MAX_VALUE)
            .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(verticalSplitPane, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 615, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Binds what is still registered in the group, including the city code to name binding.
        // Until this runs, the name field does not follow the code field.
        bindingGroup.bind();

        // Sizes the frame from the preferred sizes set above.
        pack();
    }//GEN-END:initComponents

    private void deleteButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_deleteButtonActionPerformed
        // Each button handler only delegates to a do… method, which holds the actual behavior.
        doDeleteButtonActionPerformed();
}//GEN-LAST:event_deleteButtonActionPerformed

    private void forwardButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_forwardButtonActionPerformed
        doForwardButtonActionPerformed();
}//GEN-LAST:event_forwardButtonActionPerformed

    private void replyAllButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_replyAllButtonActionPerformed
        doReplyAllButtonActionPerformed();
}//GEN-LAST:event_replyAllButtonActionPerformed

    private void replyButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_replyButtonActionPerformed
        doReplyButtonActionPerformed();
}//GEN-LAST:event_replyButtonActionPerformed

    private void newButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_newButtonActionPerformed
        doNewButtonActionPerformed();
}//GEN-LAST:event_newButtonActionPerformed

    private void formInternalFrameClosing(javax.swing.event.InternalFrameEvent evt) {//GEN-FIRST:event_formInternalFrameClosing
        // Releases the convertor when the frame closes. Any later rendering through this instance
        // happens after close().
        customRenderingConvertor.close();
}//GEN-LAST:event_formInternalFrameClosing

    private void formInternalFrameActivated(javax.swing.event.InternalFrameEvent evt) {//GEN-FIRST:event_formInternalFrameActivated
        refreshTodoList();
}//GEN-LAST:event_formInternalFrameActivated

    // highlight the hovered forecast panel, grey out the others
    private void todayPanelMouseEntered(java.awt.event.MouseEvent evt) {
        // The hovered panel gets a blue tone and the other two go grey. Each handler resets both
        // siblings, so exactly one panel is highlighted at a time.
        todayPanel.setBackground(new java.awt.Color(181, 201, 243));
        tomorrowPanel.setBackground(new java.awt.Color(204, 204, 204));
        dayAfterTomorrowPanel.setBackground(new java.awt.Color(204, 204, 204));
    }

    private void tomorrowPanelMouseEntered(java.awt.event.MouseEvent evt) {
        tomorrowPanel.setBackground(new java.awt.Color(181, 201, 243));
        todayPanel.setBackground(new java.awt.Color(204, 204, 204));
        dayAfterTomorrowPanel.setBackground(new java.awt.Color(204, 204, 204));
    }

    private void dayAfterTomorrowPanelMouseEntered(java.awt.event.MouseEvent evt) {
        dayAfterTomorrowPanel.setBackground(new java.awt.Color(181, 201, 243));
        todayPanel.setBackground(new java.awt.Color(204, 204, 204));
        tomorrowPanel.setBackground(new java.awt.Color(204, 204, 204));
    }

    // opens the link through the Windows shell
    private void urlJLinkButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // A null link URL makes toString() throw. The catch below logs that and shows it like any
        // other failure.
        try {
            URL myURL = urlJLinkButton.getLinkURL();
            // The URL text is appended after a space. exec(String) splits the whole command on
            // whitespace, so a URL containing spaces arrives as several arguments.
            String command = "explorer.exe " + myURL.toString();
            // The process is started and not waited on. Its exit status and output are ignored.
            Runtime.getRuntime().exec(command);
        } catch (Throwable throwable) {
            // Logs first at the global level, then shows the message to the user.
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }
}
