package com.solrolin.app.stkqtyx.ui;
import com.solrolin.app.stkqtyx.internal.LineBean;
import com.solrolin.epbdtm.util.EpbTableToolBar;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epblovext.ui.GeneralLovButton;
import com.solrolin.epbrui.AttributeMatrixPanel;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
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
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.beansbinding.AutoBinding.UpdateStrategy;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;

/**
 * Internal frame for the STKQTYX screen. The top row holds the stock query fields. The lower area
 * is split: quantity totals on the left, and on the right a set of tabs and a picture. The
 * components are public fields, so other classes can reach them directly, and the field list at
 * the bottom is kept in one block.
 */
public class STKQTYX extends JInternalFrame implements EpbApplication {

    /**
     * Holds the query criteria. The six query text fields are bound to its properties, so whatever
     * is typed or picked in those fields ends up here.
     */
    private LineBean lineBean;

    /**
     * Builds every component, binding and layout in one pass. It must run before the frame is
     * shown, because every field declared below stays null until this method assigns it.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Every binding created below is added to this group. None of them takes effect until the
        // group is bound at the end of this method.
        bindingGroup = new BindingGroup();

        // Must be created before any binding below, because each binding captures this instance as
        // its source. Replacing lineBean later would leave the fields bound to the old bean.
        lineBean = new LineBean();
        mainPanel = new JPanel();
        splitPane = new JSplitPane();
        queryPanel = new JPanel();
        dualLabel3 = new JLabel();
        stkIdLabel = new JLabel();
        stkIdTextField = new JTextField();
        nameTextField = new JTextField();
        stkattr1Label = new JLabel();
        stkattr1TextField = new JTextField();
        stkattr2Label = new JLabel();
        stkattr2TextField = new JTextField();
        stkattr3Label = new JLabel();
        stkattr3TextField = new JTextField();
        stkattr4Label = new JLabel();
        stkattr4TextField = new JTextField();
        stkattr5Label = new JLabel();
        stkattr5TextField = new JTextField();
        stkIdLovButton = new GeneralLovButton();
        stkattr1LovButton = new GeneralLovButton();
        stkattr4LovButton = new GeneralLovButton();
        stkattr2LovButton = new GeneralLovButton();
        stkattr3LovButton = new GeneralLovButton();
        stkattr5LovButton = new GeneralLovButton();
        dualLabel4 = new JLabel();
        queryButton = new JButton();
        lowerPanel = new JPanel();
        innerSplitPane = new JSplitPane();
        leftPanel = new JPanel();
        invStoreAttrPanel = new JPanel();
        stockQtyLabel = new JLabel();
        invStoreAttrSumEpbTableToolBar = new EpbTableToolBar();
        invStoreAttrSumScrollPane = new JScrollPane();
        invStoreAttrSumTable = new JTable();
        attributeTaskPaneContainer = new JXTaskPaneContainer();
        attributeTaskPane = new JXTaskPane();
        attributePanel = new JPanel();
        attributeMatrixPanel = new AttributeMatrixPanel();
        totalPanel = new JPanel();
        onhandQtyLabel = new JLabel();
        onhandQtyTextField = new JTextField();
        atpQtyLabel = new JLabel();
        atpQtyTextField = new JTextField();
        atdQtyLabel = new JLabel();
        atdQtyTextField = new JTextField();
        poQtyLabel = new JLabel();
        poQtyTextField = new JTextField();
        prQtyLabel = new JLabel();
        prQtyTextField = new JTextField();
        woQtyTextField = new JTextField();
        woQtyLabel = new JLabel();
        trnQtyLabel = new JLabel();
        trnQtyTextField = new JTextField();
        resQtyTextField = new JTextField();
        resQtyLabel = new JLabel();
        resdoQtyLabel = new JLabel();
        resdoQtyTextField = new JTextField();
        locatedQtyLabel = new JLabel();
        locatedQtyTextField = new JTextField();
        backorderQtyLabel = new JLabel();
        backorderQtyTextField = new JTextField();
        iqcQtyLabel = new JLabel();
        iqcQtyTextField = new JTextField();
        ssQtyLabel = new JLabel();
        ssQtyTextField = new JTextField();
        wipQtyLabel = new JLabel();
        wipQtyTextField = new JTextField();
        pbQtyAdjButton = new JButton();
        pickQtyLabel = new JLabel();
        pickQtyTextField = new JTextField();
        grAllocateQtyLabel = new JLabel();
        grAllocateQtyTextField = new JTextField();
        poAllocateQtyLabel = new JLabel();
        poAllocateQtyTextField = new JTextField();
        ssAllocateQtyLabel = new JLabel();
        ssAllocateQtyTextField = new JTextField();
        rightPanel = new JPanel();
        tabbedPane = new JTabbedPane();
        stkqtyRetPanel = new JPanel();
        stkqtyEpbTableToolBar = new EpbTableToolBar();
        stkqtyScrollPane = new JScrollPane();
        stkqtyTable = new JTable();
        transactionPanel = new JPanel();
        invpostlineEpbTableToolBar = new EpbTableToolBar();
        invpostlineScrollPane = new JScrollPane();
        invpostlineTable = new JTable();
        invqtyPanel = new JPanel();
        invqtyEpbTableToolBar = new EpbTableToolBar();
        invqtyScrollPane = new JScrollPane();
        invqtyTable = new JTable();
        stkmasRetPanel = new JPanel();
        stkmasRetEpbTableToolBar = new EpbTableToolBar();
        stkmasRetScrollPane = new JScrollPane();
        stkmasRetTable = new JTable();
        stkmasAltPanel = new JPanel();
        stkmasAltEpbTableToolBar = new EpbTableToolBar();
        stkmasAltScrollPane = new JScrollPane();
        stkmasAltTable = new JTable();
        forecastPanel = new JPanel();
        stkqty2EpbTableToolBar = new EpbTableToolBar();
        stkqty2ScrollPane = new JScrollPane();
        stkqty2Table = new JTable();
        whbinPanel = new JPanel();
        whbinEpbTableToolBar = new EpbTableToolBar();
        whbinScrollPane = new JScrollPane();
        whbinTable = new JTable();
        attachmentPanel = new JPanel();
        attachmentEpbTableToolBar = new EpbTableToolBar();
        attachmentScrollPane = new JScrollPane();
        attachmentTable = new JTable();
        dualLabel2 = new JLabel();
        picturePanel = new JPanel();
        pictureLabel = new JLabel();

        //======== this ========
        setClosable(true);
        // With this setting the close box does not close the frame by itself. Closing goes only
        // through the listener below, so that handler decides whether and when the frame is
        // disposed.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("STKQTYX");
        setPreferredSize(new Dimension(820, 650));
        // Only the closing event does anything. The other listener methods are left empty so the
        // interface is satisfied.
        this.addInternalFrameListener(new InternalFrameListener() {
            @Override
            public void internalFrameActivated(InternalFrameEvent e) {
            }

            @Override
            public void internalFrameClosed(InternalFrameEvent e) {
            }

            @Override
            public void internalFrameClosing(InternalFrameEvent e) {
                // This is the only route by which a close request reaches the frame's own logic,
                // since the default close action is turned off.
                formInternalFrameClosing(e);
            }

            @Override
            public void internalFrameDeactivated(InternalFrameEvent e) {
            }

            @Override
            public void internalFrameDeiconified(InternalFrameEvent e) {
            }

            @Override
            public void internalFrameIconified(InternalFrameEvent e) {
            }

            @Override
            public void internalFrameOpened(InternalFrameEvent e) {
            }
        });

        //======== mainPanel ========
        {

            //======== splitPane ========
            {
                splitPane.setBorder(null);
                // Sets the initial divider position, in pixels from the top, between the query
                // panel and the lower panel.
                splitPane.setDividerLocation(37);
                splitPane.setDividerSize(4);
                // Vertical split, so the left component sits on top and the right component sits
                // below.
                splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);

                //======== queryPanel ========
                {
                    queryPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

                    //---- stkIdLabel ----
                    stkIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
                    stkIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
                    stkIdLabel.setText("Stk Id:");
                    stkIdLabel.setName("permitNoLabel");
                    stkIdLabel.setPreferredSize(new Dimension(120, 23));

                    //---- stkIdTextField ----
                    stkIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                    // Minimum, maximum and preferred sizes are all the same. The group layout
                    // further down still pins this field at 120 pixels wide, and that layout value
                    // is the one that wins.
                    stkIdTextField.setMaximumSize(new Dimension(150, 23));
                    stkIdTextField.setMinimumSize(new Dimension(150, 23));
                    stkIdTextField.setName("docIdTextField");
                    stkIdTextField.setPreferredSize(new Dimension(150, 23));

                    // READ_WRITE keeps the field text and lineBean.stkId in step both ways: typing
                    // updates the bean, and bean updates refresh the field. This only starts once
                    // bindingGroup.bind() runs.
                    Binding binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE
                            , lineBean, ELProperty.create("${stkId}")
                            , stkIdTextField, BeanProperty.create("text")
                    );
                    bindingGroup.addBinding(binding);

                    //---- nameTextField ----
                    nameTextField.setEditable(false);
                    nameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                    nameTextField.setMaximumSize(new Dimension(150, 23));
                    nameTextField.setMinimumSize(new Dimension(150, 23));
                    nameTextField.setName("docIdTextField");
                    nameTextField.setPreferredSize(new Dimension(150, 23));

                    //---- stkattr1Label ----
                    stkattr1Label.setFont(new Font("SansSerif", Font.BOLD, 12));
                    stkattr1Label.setHorizontalAlignment(SwingConstants.TRAILING);
                    stkattr1Label.setText("Stkattr1:");
                    stkattr1Label.setName("permitNoLabel");
                    stkattr1Label.setPreferredSize(new Dimension(120, 23));

                    //---- stkattr1TextField ----
                    stkattr1TextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                    stkattr1TextField.setMaximumSize(new Dimension(150, 23));
                    stkattr1TextField.setMinimumSize(new Dimension(150, 23));
                    stkattr1TextField.setName("docIdTextField");
                    stkattr1TextField.setPreferredSize(new Dimension(150, 23));

                    // Same two-way binding as stkId, here between this field and
                    // lineBean.stkattr1.
                    binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE
                            , lineBean, ELProperty.create("${stkattr1}")
                            , stkattr1TextField, BeanProperty.create("text")
                    );
                    bindingGroup.addBinding(binding);

                    //---- stkattr2Label ----
                    stkattr2Label.setFont(new Font("SansSerif", Font.BOLD, 12));
                    stkattr2Label.setHorizontalAlignment(SwingConstants.TRAILING);
                    stkattr2Label.setText("Stkattr2:");
                    stkattr2Label.setName("permitNoLabel");
                    stkattr2Label.setPreferredSize(new Dimension(120, 23));

                    //---- stkattr2TextField ----
                    stkattr2TextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                    stkattr2TextField.setMaximumSize(new Dimension(150, 23));
                    stkattr2TextField.setMinimumSize(new Dimension(150, 23));
                    stkattr2TextField.setName("docIdTextField");
                    stkattr2TextField.setPreferredSize(new Dimension(150, 23));

                    // Two-way binding between this field and lineBean.stkattr2.
                    binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE
                            , lineBean, ELProperty.create("${stkattr2}")
                            , stkattr2TextField, BeanProperty.create("text")
                    );
                    bindingGroup.addBinding(binding);

                    //---- stkattr3Label ----
                    stkattr3Label.setFont(new Font("SansSerif", Font.BOLD, 12));
                    stkattr3Label.setHorizontalAlignment(SwingConstants.TRAILING);
                    stkattr3Label.setText("Stkattr3:");
                    stkattr3Label.setName("permitNoLabel");
                    stkattr3Label.setPreferredSize(new Dimension(120, 23));

                    //---- stkattr3TextField ----
                    stkattr3TextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                    stkattr3TextField.setMaximumSize(new Dimension(150, 23));
                    stkattr3TextField.setMinimumSize(new Dimension(150, 23));
                    stkattr3TextField.setName("docIdTextField");
                    stkattr3TextField.setPreferredSize(new Dimension(150, 23));

                    // Two-way binding between this field and lineBean.stkattr3.
                    binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE
                            , lineBean, ELProperty.create("${stkattr3}")
                            , stkattr3TextField, BeanProperty.create("text")
                    );
                    bindingGroup.addBinding(binding);

                    //---- stkattr4Label ----
                    stkattr4Label.setFont(new Font("SansSerif", Font.BOLD, 12));
                    stkattr4Label.setHorizontalAlignment(SwingConstants.TRAILING);
                    stkattr4Label.setText("Stkattr4:");
                    stkattr4Label.setName("permitNoLabel");
                    stkattr4Label.setPreferredSize(new Dimension(120, 23));

                    //---- stkattr4TextField ----
                    stkattr4TextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                    stkattr4TextField.setMaximumSize(new Dimension(150, 23));
                    stkattr4TextField.setMinimumSize(new Dimension(150, 23));
                    stkattr4TextField.setName("docIdTextField");
                    stkattr4TextField.setPreferredSize(new Dimension(150, 23));

                    // Two-way binding between this field and lineBean.stkattr4.
                    binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE
                            , lineBean, ELProperty.create("${stkattr4}")
                            , stkattr4TextField, BeanProperty.create("text")
                    );
                    bindingGroup.addBinding(binding);

                    //---- stkattr5Label ----
                    stkattr5Label.setFont(new Font("SansSerif", Font.BOLD, 12));
                    stkattr5Label.setHorizontalAlignment(SwingConstants.TRAILING);
                    stkattr5Label.setText("Stkattr5:");
                    stkattr5Label.setName("permitNoLabel");
                    stkattr5Label.setPreferredSize(new Dimension(120, 23));

                    //---- stkattr5TextField ----
                    stkattr5TextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                    stkattr5TextField.setMaximumSize(new Dimension(150, 23));
                    stkattr5TextField.setMinimumSize(new Dimension(150, 23));
                    stkattr5TextField.setName("docIdTextField");
                    stkattr5TextField.setPreferredSize(new Dimension(150, 23));

                    // Two-way binding between this field and lineBean.stkattr5.
                    binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE
                            , lineBean, ELProperty.create("${stkattr5}")
                            , stkattr5TextField, BeanProperty.create("text")
                    );
                    bindingGroup.addBinding(binding);

                    //---- stkIdLovButton ----
                    stkIdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/stkqtyx/ui/resources/zoom.png")));
                    // The LOV id chooses which list the button offers. It has to match the field
                    // it fills: here the stock list fills the stock id field.
                    stkIdLovButton.setSpecifiedLovId("STKMAS");
                    // The chosen value is written into this text field. Because the field is
                    // bound, the value then reaches lineBean.stkId as well.
                    stkIdLovButton.setTextFieldForValueAtPosition1(stkIdTextField);

                    //---- stkattr1LovButton ----
                    stkattr1LovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/stkqtyx/ui/resources/zoom.png")));
                    // Each attribute button has its own list id, numbered 1 to 5 to match its
                    // attribute field.
                    stkattr1LovButton.setSpecifiedLovId("STKATTRDTL1ALL");
                    // The picked value lands in stkattr1TextField and then, through the binding,
                    // in lineBean.stkattr1.
                    stkattr1LovButton.setTextFieldForValueAtPosition1(stkattr1TextField);

                    //---- stkattr4LovButton ----
                    stkattr4LovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/stkqtyx/ui/resources/zoom.png")));
                    // The buttons are set up out of numeric order. Each one is still paired with
                    // the field of the same number, and that pairing is what matters.
                    stkattr4LovButton.setSpecifiedLovId("STKATTRDTL4ALL");
                    stkattr4LovButton.setTextFieldForValueAtPosition1(stkattr4TextField);

                    //---- stkattr2LovButton ----
                    stkattr2LovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/stkqtyx/ui/resources/zoom.png")));
                    stkattr2LovButton.setSpecifiedLovId("STKATTRDTL2ALL");
                    stkattr2LovButton.setTextFieldForValueAtPosition1(stkattr2TextField);

                    //---- stkattr3LovButton ----
                    stkattr3LovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/stkqtyx/ui/resources/zoom.png")));
                    stkattr3LovButton.setSpecifiedLovId("STKATTRDTL3ALL");
                    stkattr3LovButton.setTextFieldForValueAtPosition1(stkattr3TextField);

                    //---- stkattr5LovButton ----
                    stkattr5LovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/stkqtyx/ui/resources/zoom.png")));
                    stkattr5LovButton.setSpecifiedLovId("STKATTRDTL5ALL");
                    stkattr5LovButton.setTextFieldForValueAtPosition1(stkattr5TextField);

                    //---- queryButton ----
                    queryButton.setFont(new Font("Arial", Font.BOLD, 12));
                    queryButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/stkqtyx/ui/resources/query.gif")));
                    queryButton.setToolTipText("Query");
                    queryButton.setMaximumSize(new Dimension(23, 23));
                    queryButton.setMinimumSize(new Dimension(23, 23));
                    queryButton.setName("queryButton");
                    queryButton.setPreferredSize(new Dimension(23, 23));
                    // The handler only forwards to queryButtonActionPerformed. The event object is
                    // not used further down the chain.
                    queryButton.addActionListener(e -> queryButtonActionPerformed(e));


                    // Horizontally there are two column blocks: stkId, stkattr2 and stkattr4 on
                    // the left, then stkattr1, stkattr3 and stkattr5 on the right. The query
                    // button sits between the blocks. A field added here must also be placed in
                    // the vertical group, or GroupLayout fails at layout time.
                    GroupLayout queryPanelLayout = new GroupLayout(queryPanel);
                    queryPanel.setLayout(queryPanelLayout);
                    queryPanelLayout.setHorizontalGroup(
                            queryPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(queryPanelLayout.createSequentialGroup()
                                            .addGroup(queryPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addComponent(stkIdLabel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(stkattr2Label, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(stkattr4Label, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                            .addGroup(queryPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addGroup(queryPanelLayout.createSequentialGroup()
                                                            .addComponent(stkIdTextField, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                                                            .addGap(2, 2, 2)
                                                            .addComponent(nameTextField, GroupLayout.PREFERRED_SIZE, 122, Short.MAX_VALUE))
                                                    .addComponent(stkattr4TextField, GroupLayout.DEFAULT_SIZE, 244, Short.MAX_VALUE)
                                                    .addComponent(stkattr2TextField, GroupLayout.DEFAULT_SIZE, 244, Short.MAX_VALUE))
                                            .addGap(2, 2, 2)
                                            .addGroup(queryPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addComponent(stkIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(stkattr2LovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(stkattr4LovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                            .addGap(2, 2, 2)
                                            .addComponent(queryButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                            .addGap(18, 18, 18)
                                            .addGroup(queryPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addComponent(stkattr1Label, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(stkattr3Label, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(stkattr5Label, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                            .addGroup(queryPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addComponent(stkattr1TextField, GroupLayout.DEFAULT_SIZE, 245, Short.MAX_VALUE)
                                                    .addComponent(stkattr3TextField, GroupLayout.DEFAULT_SIZE, 245, Short.MAX_VALUE)
                                                    .addComponent(stkattr5TextField, GroupLayout.DEFAULT_SIZE, 245, Short.MAX_VALUE))
                                            .addGap(2, 2, 2)
                                            .addGroup(queryPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addComponent(stkattr5LovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(stkattr3LovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(stkattr1LovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                            .addContainerGap())
                                    .addComponent(dualLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(dualLabel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    );
                    // Vertically the rows pair stkId with stkattr1, stkattr2 with stkattr3, and
                    // stkattr4 with stkattr5. Each row is 23 pixels with 2 pixel gaps, and the two
                    // empty labels sit above and below. Together these rows make the query panel
                    // much taller than the 37 pixel divider position, so the panel opens partly
                    // hidden until the divider is moved.
                    queryPanelLayout.setVerticalGroup(
                            queryPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(GroupLayout.Alignment.TRAILING, queryPanelLayout.createSequentialGroup()
                                            .addComponent(dualLabel3)
                                            .addGap(4, 4, 4)
                                            .addGroup(queryPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addGroup(queryPanelLayout.createSequentialGroup()
                                                            .addGroup(queryPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                                    .addComponent(stkattr1Label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                    .addComponent(stkattr1TextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                    .addComponent(nameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                    .addComponent(stkIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                    .addComponent(stkIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                    .addComponent(stkattr1LovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                    .addComponent(stkIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                    .addComponent(queryButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                                            .addGap(2, 2, 2)
                                                            .addGroup(queryPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                                    .addComponent(stkattr2TextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                    .addComponent(stkattr2Label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                    .addComponent(stkattr2LovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
                                                    .addGroup(GroupLayout.Alignment.TRAILING, queryPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                            .addComponent(stkattr3TextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                            .addComponent(stkattr3Label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                            .addComponent(stkattr3LovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
                                            .addGap(2, 2, 2)
                                            .addGroup(queryPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                    .addComponent(stkattr4Label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(stkattr4TextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(stkattr4LovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(stkattr5Label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(stkattr5TextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(stkattr5LovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                            .addGap(5, 5, 5)
                                            .addComponent(dualLabel4))
                    );
                }
                // For a vertical split the "left" component is the upper one.
                splitPane.setLeftComponent(queryPanel);

                //======== lowerPanel ========
                {
                    lowerPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

                    //======== innerSplitPane ========
                    {
                        innerSplitPane.setBorder(null);
                        // 500 pixels matches the 500 pixel default width that the left panel's
                        // layout gives its three sub-panels.
                        innerSplitPane.setDividerLocation(500);

                        //======== leftPanel ========
                        {

                            //======== invStoreAttrPanel ========
                            {
                                invStoreAttrPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
                                // A fixed preferred size overrides the size the layout would work
                                // out for this panel's contents. Only the parent layout's stretch
                                // settings let it grow.
                                invStoreAttrPanel.setPreferredSize(new Dimension(200, 100));

                                //---- stockQtyLabel ----
                                stockQtyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
                                stockQtyLabel.setText("Stock Qty");

                                //---- invStoreAttrSumTable ----
                                invStoreAttrSumTable.setModel(new DefaultTableModel(
                                        new Object[][]{
                                        },
                                        new String[]{
                                        }
                                ));
                                invStoreAttrSumScrollPane.setViewportView(invStoreAttrSumTable);

                                GroupLayout invStoreAttrPanelLayout = new GroupLayout(invStoreAttrPanel);
                                invStoreAttrPanel.setLayout(invStoreAttrPanelLayout);
                                // The toolbar starts at width 0 and may grow to any width, so it
                                // takes all the space left after the 4 pixel gap and the 80 pixel
                                // label.
                                invStoreAttrPanelLayout.setHorizontalGroup(
                                        invStoreAttrPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(invStoreAttrPanelLayout.createSequentialGroup()
                                                        .addGroup(invStoreAttrPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addGroup(invStoreAttrPanelLayout.createSequentialGroup()
                                                                        .addGap(4, 4, 4)
                                                                        .addComponent(stockQtyLabel, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                        .addComponent(invStoreAttrSumEpbTableToolBar, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                                                                .addComponent(invStoreAttrSumScrollPane, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 496, Short.MAX_VALUE))
                                                        .addGap(0, 0, 0))
                                );
                                // The label and toolbar share the top line. The scroll pane
                                // follows with no gap and takes any extra height.
                                invStoreAttrPanelLayout.setVerticalGroup(
                                        invStoreAttrPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(invStoreAttrPanelLayout.createSequentialGroup()
                                                        .addGroup(invStoreAttrPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addComponent(stockQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(invStoreAttrSumEpbTableToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                        .addGap(0, 0, 0)
                                                        .addComponent(invStoreAttrSumScrollPane, GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE))
                                );
                            }

                            //======== attributeTaskPaneContainer ========
                            {
                                attributeTaskPaneContainer.setBorder(null);

                                //======== attributeTaskPane ========
                                {
                                    // This title is the header the user clicks to show or hide the
                                    // attribute matrix.
                                    attributeTaskPane.setTitle("Attributes");
                                    // Starts collapsed, so the attribute matrix is hidden until
                                    // the user expands it.
                                    attributeTaskPane.setCollapsed(true);
                                    attributeTaskPane.setFont(new Font("SansSerif", Font.BOLD, 12));
                                }
                                // The task pane is added before the attribute panel, so the
                                // container stacks the header above the matrix.
                                attributeTaskPaneContainer.add(attributeTaskPane);

                                //======== attributePanel ========
                                {
                                    // A minimum width of 0 lets the split divider narrow the left
                                    // side without this panel resisting. The height is held at
                                    // 160.
                                    attributePanel.setMinimumSize(new Dimension(0, 160));
                                    attributePanel.setPreferredSize(new Dimension(100, 160));

                                    GroupLayout attributePanelLayout = new GroupLayout(attributePanel);
                                    attributePanel.setLayout(attributePanelLayout);
                                    // The matrix fills the panel edge to edge with zero gaps on
                                    // both sides.
                                    attributePanelLayout.setHorizontalGroup(
                                            attributePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addGroup(GroupLayout.Alignment.TRAILING, attributePanelLayout.createSequentialGroup()
                                                            .addGap(0, 0, 0)
                                                            .addComponent(attributeMatrixPanel, GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE)
                                                            .addGap(0, 0, 0))
                                    );
                                    attributePanelLayout.setVerticalGroup(
                                            attributePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addGroup(attributePanelLayout.createSequentialGroup()
                                                            .addComponent(attributeMatrixPanel, GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE)
                                                            .addGap(0, 0, 0))
                                    );
                                }
                                // The attribute panel is added to the container itself, not to the
                                // task pane. Collapsing the task pane therefore may not hide the
                                // matrix.
                                attributeTaskPaneContainer.add(attributePanel);
                            }

                            //======== totalPanel ========
                            {
                                totalPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
                                // This preferred height of 160 does not decide the panel's real
                                // height. The left panel's layout pins it at 177 pixels.
                                totalPanel.setPreferredSize(new Dimension(477, 160));

                                //---- onhandQtyLabel ----
                                onhandQtyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
                                // Every label in this panel is right-aligned so its text sits
                                // beside its value field. All the value fields are read-only and
                                // right-aligned, which suits numbers.
                                onhandQtyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
                                onhandQtyLabel.setText("Onhand Qty:");
                                onhandQtyLabel.setMaximumSize(new Dimension(100, 23));
                                onhandQtyLabel.setMinimumSize(new Dimension(100, 23));
                                onhandQtyLabel.setPreferredSize(new Dimension(100, 23));

                                //---- onhandQtyTextField ----
                                onhandQtyTextField.setEditable(false);
                                onhandQtyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                                onhandQtyTextField.setHorizontalAlignment(SwingConstants.TRAILING);
                                onhandQtyTextField.setMaximumSize(new Dimension(60, 23));
                                onhandQtyTextField.setMinimumSize(new Dimension(60, 23));
                                onhandQtyTextField.setPreferredSize(new Dimension(60, 23));

                                //---- atpQtyLabel ----
                                atpQtyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
                                atpQtyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
                                atpQtyLabel.setText("Atp Qty:");
                                atpQtyLabel.setMaximumSize(new Dimension(100, 23));
                                atpQtyLabel.setMinimumSize(new Dimension(100, 23));
                                atpQtyLabel.setPreferredSize(new Dimension(100, 23));

                                //---- atpQtyTextField ----
                                atpQtyTextField.setEditable(false);
                                atpQtyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                                atpQtyTextField.setHorizontalAlignment(SwingConstants.TRAILING);
                                atpQtyTextField.setMaximumSize(new Dimension(60, 23));
                                atpQtyTextField.setMinimumSize(new Dimension(60, 23));
                                atpQtyTextField.setPreferredSize(new Dimension(60, 23));

                                //---- atdQtyLabel ----
                                atdQtyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
                                atdQtyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
                                atdQtyLabel.setText("Atd Qty:");
                                atdQtyLabel.setMaximumSize(new Dimension(100, 23));
                                atdQtyLabel.setMinimumSize(new Dimension(100, 23));
                                atdQtyLabel.setPreferredSize(new Dimension(100, 23));

                                //---- atdQtyTextField ----
                                atdQtyTextField.setEditable(false);
                                atdQtyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                                atdQtyTextField.setHorizontalAlignment(SwingConstants.TRAILING);
                                atdQtyTextField.setMaximumSize(new Dimension(60, 23));
                                atdQtyTextField.setMinimumSize(new Dimension(60, 23));
                                atdQtyTextField.setPreferredSize(new Dimension(60, 23));

                                //---- poQtyLabel ----
                                poQtyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
                                poQtyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
                                poQtyLabel.setText("PO Qty:");
                                poQtyLabel.setMaximumSize(new Dimension(100, 23));
                                poQtyLabel.setMinimumSize(new Dimension(100, 23));
                                poQtyLabel.setPreferredSize(new Dimension(100, 23));

                                //---- poQtyTextField ----
                                poQtyTextField.setEditable(false);
                                poQtyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                                poQtyTextField.setHorizontalAlignment(SwingConstants.TRAILING);
                                poQtyTextField.setMaximumSize(new Dimension(60, 23));
                                poQtyTextField.setMinimumSize(new Dimension(60, 23));
                                poQtyTextField.setPreferredSize(new Dimension(60, 23));

                                //---- prQtyLabel ----
                                prQtyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
                                prQtyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
                                prQtyLabel.setText("PR Qty:");
                                prQtyLabel.setMaximumSize(new Dimension(100, 23));
                                prQtyLabel.setMinimumSize(new Dimension(100, 23));
                                prQtyLabel.setPreferredSize(new Dimension(100, 23));

                                //---- prQtyTextField ----
                                prQtyTextField.setEditable(false);
                                prQtyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                                prQtyTextField.setHorizontalAlignment(SwingConstants.TRAILING);
                                prQtyTextField.setMaximumSize(new Dimension(60, 23));
                                prQtyTextField.setMinimumSize(new Dimension(60, 23));
                                prQtyTextField.setPreferredSize(new Dimension(60, 23));

                                //---- woQtyTextField ----
                                woQtyTextField.setEditable(false);
                                woQtyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                                woQtyTextField.setHorizontalAlignment(SwingConstants.TRAILING);
                                woQtyTextField.setMaximumSize(new Dimension(60, 23));
                                woQtyTextField.setMinimumSize(new Dimension(60, 23));
                                woQtyTextField.setPreferredSize(new Dimension(60, 23));

                                //---- woQtyLabel ----
                                woQtyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
                                woQtyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
                                woQtyLabel.setText("WO Qty:");
                                woQtyLabel.setMaximumSize(new Dimension(100, 23));
                                woQtyLabel.setMinimumSize(new Dimension(100, 23));
                                woQtyLabel.setPreferredSize(new Dimension(100, 23));

                                //---- trnQtyLabel ----
                                trnQtyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
                                trnQtyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
                                trnQtyLabel.setText("TRN Qty:");
                                trnQtyLabel.setMaximumSize(new Dimension(100, 23));
                                trnQtyLabel.setMinimumSize(new Dimension(100, 23));
                                trnQtyLabel.setPreferredSize(new Dimension(100, 23));

                                //---- trnQtyTextField ----
                                trnQtyTextField.setEditable(false);
                                trnQtyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                                trnQtyTextField.setHorizontalAlignment(SwingConstants.TRAILING);
                                trnQtyTextField.setMaximumSize(new Dimension(60, 23));
                                trnQtyTextField.setMinimumSize(new Dimension(60, 23));
                                trnQtyTextField.setPreferredSize(new Dimension(60, 23));

                                //---- resQtyTextField ----
                                resQtyTextField.setEditable(false);
                                resQtyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                                resQtyTextField.setHorizontalAlignment(SwingConstants.TRAILING);
                                resQtyTextField.setMaximumSize(new Dimension(60, 23));
                                resQtyTextField.setMinimumSize(new Dimension(60, 23));
                                resQtyTextField.setPreferredSize(new Dimension(60, 23));

                                //---- resQtyLabel ----
                                resQtyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
                                resQtyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
                                resQtyLabel.setText("ResOnhand Qty:");
                                resQtyLabel.setMaximumSize(new Dimension(100, 23));
                                resQtyLabel.setMinimumSize(new Dimension(100, 23));
                                resQtyLabel.setPreferredSize(new Dimension(100, 23));

                                //---- resdoQtyLabel ----
                                resdoQtyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
                                resdoQtyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
                                resdoQtyLabel.setText("ResDly Qty:");
                                resdoQtyLabel.setMaximumSize(new Dimension(100, 23));
                                resdoQtyLabel.setMinimumSize(new Dimension(100, 23));
                                resdoQtyLabel.setPreferredSize(new Dimension(100, 23));

                                //---- resdoQtyTextField ----
                                resdoQtyTextField.setEditable(false);
                                resdoQtyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                                resdoQtyTextField.setHorizontalAlignment(SwingConstants.TRAILING);
                                resdoQtyTextField.setMaximumSize(new Dimension(60, 23));
                                resdoQtyTextField.setMinimumSize(new Dimension(60, 23));
                                resdoQtyTextField.setPreferredSize(new Dimension(60, 23));

                                //---- locatedQtyLabel ----
                                locatedQtyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
                                locatedQtyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
                                locatedQtyLabel.setText("Located Qty:");
                                locatedQtyLabel.setMaximumSize(new Dimension(100, 23));
                                locatedQtyLabel.setMinimumSize(new Dimension(100, 23));
                                locatedQtyLabel.setPreferredSize(new Dimension(100, 23));

                                //---- locatedQtyTextField ----
                                locatedQtyTextField.setEditable(false);
                                locatedQtyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                                locatedQtyTextField.setHorizontalAlignment(SwingConstants.TRAILING);
                                locatedQtyTextField.setMaximumSize(new Dimension(60, 23));
                                locatedQtyTextField.setMinimumSize(new Dimension(60, 23));
                                locatedQtyTextField.setPreferredSize(new Dimension(60, 23));

                                //---- backorderQtyLabel ----
                                backorderQtyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
                                backorderQtyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
                                backorderQtyLabel.setText("BO Qty:");
                                backorderQtyLabel.setMaximumSize(new Dimension(100, 23));
                                backorderQtyLabel.setMinimumSize(new Dimension(100, 23));
                                backorderQtyLabel.setPreferredSize(new Dimension(100, 23));

                                //---- backorderQtyTextField ----
                                backorderQtyTextField.setEditable(false);
                                backorderQtyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                                backorderQtyTextField.setHorizontalAlignment(SwingConstants.TRAILING);
                                backorderQtyTextField.setMaximumSize(new Dimension(60, 23));
                                backorderQtyTextField.setMinimumSize(new Dimension(60, 23));
                                backorderQtyTextField.setPreferredSize(new Dimension(60, 23));

                                //---- iqcQtyLabel ----
                                iqcQtyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
                                iqcQtyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
                                iqcQtyLabel.setText("IQC Qty:");
                                iqcQtyLabel.setToolTipText("IQC Qty");
                                iqcQtyLabel.setMaximumSize(new Dimension(100, 23));
                                iqcQtyLabel.setMinimumSize(new Dimension(100, 23));
                                iqcQtyLabel.setPreferredSize(new Dimension(100, 23));

                                //---- iqcQtyTextField ----
                                iqcQtyTextField.setEditable(false);
                                iqcQtyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                                iqcQtyTextField.setHorizontalAlignment(SwingConstants.TRAILING);
                                iqcQtyTextField.setMaximumSize(new Dimension(60, 23));
                                iqcQtyTextField.setMinimumSize(new Dimension(60, 23));
                                iqcQtyTextField.setPreferredSize(new Dimension(60, 23));

                                //---- ssQtyLabel ----
                                ssQtyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
                                ssQtyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
                                ssQtyLabel.setText("SS Qty:");
                                ssQtyLabel.setMaximumSize(new Dimension(100, 23));
                                ssQtyLabel.setMinimumSize(new Dimension(100, 23));
                                ssQtyLabel.setPreferredSize(new Dimension(100, 23));

                                //---- ssQtyTextField ----
                                ssQtyTextField.setEditable(false);
                                ssQtyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                                ssQtyTextField.setHorizontalAlignment(SwingConstants.TRAILING);
                                ssQtyTextField.setMaximumSize(new Dimension(60, 23));
                                ssQtyTextField.setMinimumSize(new Dimension(60, 23));
                                ssQtyTextField.setPreferredSize(new Dimension(60, 23));

                                //---- wipQtyLabel ----
                                wipQtyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
                                wipQtyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
                                wipQtyLabel.setText("Wip Qty:");
                                wipQtyLabel.setMaximumSize(new Dimension(100, 23));
                                wipQtyLabel.setMinimumSize(new Dimension(100, 23));
                                wipQtyLabel.setPreferredSize(new Dimension(100, 23));

                                //---- wipQtyTextField ----
                                wipQtyTextField.setEditable(false);
                                wipQtyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                                wipQtyTextField.setHorizontalAlignment(SwingConstants.TRAILING);
                                wipQtyTextField.setMaximumSize(new Dimension(60, 23));
                                wipQtyTextField.setMinimumSize(new Dimension(60, 23));
                                wipQtyTextField.setPreferredSize(new Dimension(60, 23));

                                //---- pbQtyAdjButton ----
                                pbQtyAdjButton.setFont(new Font("SansSerif", Font.BOLD, 12));
                                pbQtyAdjButton.setText("Qty Adj");
                                pbQtyAdjButton.setToolTipText("Qty Adjust");
                                pbQtyAdjButton.setMaximumSize(new Dimension(100, 23));
                                pbQtyAdjButton.setMinimumSize(new Dimension(100, 23));
                                pbQtyAdjButton.setPreferredSize(new Dimension(100, 23));
                                // The handler only forwards to pbQtyAdjButtonActionPerformed.
                                pbQtyAdjButton.addActionListener(e -> pbQtyAdjButtonActionPerformed(e));

                                //---- pickQtyLabel ----
                                pickQtyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
                                pickQtyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
                                pickQtyLabel.setText("Pick Qty:");
                                pickQtyLabel.setToolTipText("IQC Qty");
                                pickQtyLabel.setMaximumSize(new Dimension(100, 23));
                                pickQtyLabel.setMinimumSize(new Dimension(100, 23));
                                pickQtyLabel.setPreferredSize(new Dimension(100, 23));

                                //---- pickQtyTextField ----
                                pickQtyTextField.setEditable(false);
                                pickQtyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                                pickQtyTextField.setHorizontalAlignment(SwingConstants.TRAILING);
                                pickQtyTextField.setMaximumSize(new Dimension(60, 23));
                                pickQtyTextField.setMinimumSize(new Dimension(60, 23));
                                pickQtyTextField.setPreferredSize(new Dimension(60, 23));

                                //---- grAllocateQtyLabel ----
                                grAllocateQtyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
                                grAllocateQtyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
                                grAllocateQtyLabel.setText("GR Qty:");
                                grAllocateQtyLabel.setToolTipText("GR Allocate Qty");
                                grAllocateQtyLabel.setMaximumSize(new Dimension(100, 23));
                                grAllocateQtyLabel.setMinimumSize(new Dimension(100, 23));
                                grAllocateQtyLabel.setPreferredSize(new Dimension(100, 23));

                                //---- grAllocateQtyTextField ----
                                grAllocateQtyTextField.setEditable(false);
                                grAllocateQtyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                                grAllocateQtyTextField.setHorizontalAlignment(SwingConstants.TRAILING);
                                grAllocateQtyTextField.setToolTipText("GR Allocate Qty");
                                grAllocateQtyTextField.setMaximumSize(new Dimension(60, 23));
                                grAllocateQtyTextField.setMinimumSize(new Dimension(60, 23));
                                grAllocateQtyTextField.setPreferredSize(new Dimension(60, 23));

                                //---- poAllocateQtyLabel ----
                                poAllocateQtyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
                                poAllocateQtyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
                                poAllocateQtyLabel.setText("PO Allocate:");
                                poAllocateQtyLabel.setToolTipText("PO Allocate Qty");
                                poAllocateQtyLabel.setMaximumSize(new Dimension(100, 23));
                                poAllocateQtyLabel.setMinimumSize(new Dimension(100, 23));
                                poAllocateQtyLabel.setPreferredSize(new Dimension(100, 23));

                                //---- poAllocateQtyTextField ----
                                poAllocateQtyTextField.setEditable(false);
                                poAllocateQtyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                                poAllocateQtyTextField.setHorizontalAlignment(SwingConstants.TRAILING);
                                poAllocateQtyTextField.setToolTipText("GR Allocate Qty");
                                poAllocateQtyTextField.setMaximumSize(new Dimension(60, 23));
                                poAllocateQtyTextField.setMinimumSize(new Dimension(60, 23));
                                poAllocateQtyTextField.setPreferredSize(new Dimension(60, 23));

                                //---- ssAllocateQtyLabel ----
                                ssAllocateQtyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
                                ssAllocateQtyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
                                ssAllocateQtyLabel.setText("SS Allocate:");
                                ssAllocateQtyLabel.setToolTipText("SS Allocate Qty");
                                ssAllocateQtyLabel.setMaximumSize(new Dimension(100, 23));
                                ssAllocateQtyLabel.setMinimumSize(new Dimension(100, 23));
                                ssAllocateQtyLabel.setPreferredSize(new Dimension(100, 23));

                                //---- ssAllocateQtyTextField ----
                                ssAllocateQtyTextField.setEditable(false);
                                ssAllocateQtyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                                ssAllocateQtyTextField.setHorizontalAlignment(SwingConstants.TRAILING);
                                ssAllocateQtyTextField.setToolTipText("GR Allocate Qty");
                                ssAllocateQtyTextField.setMaximumSize(new Dimension(60, 23));
                                ssAllocateQtyTextField.setMinimumSize(new Dimension(60, 23));
                                ssAllocateQtyTextField.setPreferredSize(new Dimension(60, 23));

                                // Horizontally there are three label/field column pairs with label
                                // widths 75, 93 and 77 and field widths 72, 79 and 86. Only the
                                // field columns stretch, because each field has a maximum of
                                // Short.MAX_VALUE.
                                GroupLayout totalPanelLayout = new GroupLayout(totalPanel);
                                totalPanel.setLayout(totalPanelLayout);
                                // Left pair, top to bottom: onhand, atp, atd, po, ss, gr allocate.
                                // Middle pair: pr, wo, trn, res, wip, po allocate. Right pair:
                                // resdo, located, backorder, iqc, pick, ss allocate, with the
                                // adjust button below them.
                                totalPanelLayout.setHorizontalGroup(
                                        totalPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(totalPanelLayout.createSequentialGroup()
                                                        .addGroup(totalPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addComponent(grAllocateQtyLabel, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(ssQtyLabel, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(poQtyLabel, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(atdQtyLabel, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(atpQtyLabel, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(onhandQtyLabel, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE))
                                                        .addGap(2, 2, 2)
                                                        .addGroup(totalPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addComponent(grAllocateQtyTextField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 72, Short.MAX_VALUE)
                                                                .addComponent(ssQtyTextField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 72, Short.MAX_VALUE)
                                                                .addComponent(poQtyTextField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 72, Short.MAX_VALUE)
                                                                .addComponent(atdQtyTextField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 72, Short.MAX_VALUE)
                                                                .addComponent(atpQtyTextField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 72, Short.MAX_VALUE)
                                                                .addComponent(onhandQtyTextField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 72, Short.MAX_VALUE))
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addGroup(totalPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addComponent(poAllocateQtyLabel, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(wipQtyLabel, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(resQtyLabel, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(trnQtyLabel, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(woQtyLabel, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(prQtyLabel, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE))
                                                        .addGap(2, 2, 2)
                                                        .addGroup(totalPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addComponent(wipQtyTextField, GroupLayout.DEFAULT_SIZE, 79, Short.MAX_VALUE)
                                                                .addComponent(resQtyTextField, GroupLayout.DEFAULT_SIZE, 79, Short.MAX_VALUE)
                                                                .addComponent(trnQtyTextField, GroupLayout.DEFAULT_SIZE, 79, Short.MAX_VALUE)
                                                                .addComponent(woQtyTextField, GroupLayout.DEFAULT_SIZE, 79, Short.MAX_VALUE)
                                                                .addComponent(prQtyTextField, GroupLayout.DEFAULT_SIZE, 79, Short.MAX_VALUE)
                                                                .addComponent(poAllocateQtyTextField, GroupLayout.DEFAULT_SIZE, 79, Short.MAX_VALUE))
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addGroup(totalPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addComponent(ssAllocateQtyLabel, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(iqcQtyLabel, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(backorderQtyLabel, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(locatedQtyLabel, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(resdoQtyLabel, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(pickQtyLabel, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE))
                                                        .addGap(2, 2, 2)
                                                        .addGroup(totalPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addComponent(pbQtyAdjButton, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 86, Short.MAX_VALUE)
                                                                .addComponent(ssAllocateQtyTextField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 86, Short.MAX_VALUE)
                                                                .addComponent(pickQtyTextField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 86, Short.MAX_VALUE)
                                                                .addComponent(iqcQtyTextField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 86, Short.MAX_VALUE)
                                                                .addComponent(backorderQtyTextField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 86, Short.MAX_VALUE)
                                                                .addComponent(locatedQtyTextField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 86, Short.MAX_VALUE)
                                                                .addComponent(resdoQtyTextField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 86, Short.MAX_VALUE)))
                                );
                                // There are six rows of 23 pixels separated by 2 pixel gaps, then
                                // the adjust button. That gives 7 × 23 + 6 × 2 = 173 pixels, which
                                // fits the 177 pixel height the parent gives this panel. Any new
                                // row must be added to the vertical and horizontal groups alike.
                                totalPanelLayout.setVerticalGroup(
                                        totalPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(totalPanelLayout.createSequentialGroup()
                                                        .addGroup(totalPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addGroup(totalPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                                        .addComponent(onhandQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(resdoQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(resdoQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(prQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(prQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                                                .addComponent(onhandQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                                        .addGap(2, 2, 2)
                                                        .addGroup(totalPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addGroup(totalPanelLayout.createSequentialGroup()
                                                                        .addGroup(totalPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                                                .addComponent(atpQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                                .addComponent(atpQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                                                        .addGap(2, 2, 2)
                                                                        .addGroup(totalPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                                                .addComponent(atdQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                                .addComponent(atdQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
                                                                .addGroup(GroupLayout.Alignment.TRAILING, totalPanelLayout.createSequentialGroup()
                                                                        .addGroup(totalPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                                                .addComponent(locatedQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                                .addComponent(locatedQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                                .addComponent(woQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                                .addComponent(woQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                                                        .addGap(2, 2, 2)
                                                                        .addGroup(totalPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                                                .addComponent(backorderQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                                .addComponent(backorderQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                                .addComponent(trnQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                                .addComponent(trnQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))))
                                                        .addGap(2, 2, 2)
                                                        .addGroup(totalPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                                .addComponent(poQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(poQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(resQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(resQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(iqcQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(iqcQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                                        .addGap(2, 2, 2)
                                                        .addGroup(totalPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                                .addComponent(ssQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(ssQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(wipQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(wipQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(pickQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(pickQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                                        .addGap(2, 2, 2)
                                                        .addGroup(totalPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addComponent(ssAllocateQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(ssAllocateQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(poAllocateQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(poAllocateQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(grAllocateQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(grAllocateQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                                        .addGap(2, 2, 2)
                                                        .addComponent(pbQtyAdjButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                );
                            }

                            // All three sections share the full width and stretch together.
                            GroupLayout leftPanelLayout = new GroupLayout(leftPanel);
                            leftPanel.setLayout(leftPanelLayout);
                            leftPanelLayout.setHorizontalGroup(
                                    leftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(invStoreAttrPanel, GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE)
                                            .addComponent(totalPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE)
                                            .addComponent(attributeTaskPaneContainer, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE)
                            );
                            // From top to bottom: the stock panel takes the extra height, the
                            // attribute container keeps its preferred height, and the totals panel
                            // is fixed at 177 pixels because its minimum and maximum are both its
                            // preferred size.
                            leftPanelLayout.setVerticalGroup(
                                    leftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addGroup(GroupLayout.Alignment.TRAILING, leftPanelLayout.createSequentialGroup()
                                                    .addComponent(invStoreAttrPanel, GroupLayout.DEFAULT_SIZE, 195, Short.MAX_VALUE)
                                                    .addGap(2, 2, 2)
                                                    .addComponent(attributeTaskPaneContainer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                    .addGap(2, 2, 2)
                                                    .addComponent(totalPanel, GroupLayout.PREFERRED_SIZE, 177, GroupLayout.PREFERRED_SIZE))
                            );
                        }
                        // The left panel goes on the left of the horizontal inner split.
                        innerSplitPane.setLeftComponent(leftPanel);

                        //======== tabbedPane ========
                        {
                            tabbedPane.setFont(new Font("SansSerif", Font.BOLD, 12));

                            //======== stkqtyRetPanel ========
                            {
                                // A preferred width of only 14 keeps the tab contents from pushing
                                // the split wider. The tab panels below share the same setting.
                                stkqtyRetPanel.setPreferredSize(new Dimension(14, 100));

                                //---- stkqtyEpbTableToolBar ----
                                stkqtyEpbTableToolBar.setPreferredSize(new Dimension(100, 23));

                                //---- stkqtyTable ----
                                stkqtyTable.setModel(new DefaultTableModel(
                                        new Object[][]{
                                        },
                                        new String[]{
                                        }
                                ));
                                stkqtyScrollPane.setViewportView(stkqtyTable);

                                GroupLayout stkqtyRetPanelLayout = new GroupLayout(stkqtyRetPanel);
                                stkqtyRetPanel.setLayout(stkqtyRetPanelLayout);
                                // The toolbar and the table share the width. Vertically the
                                // toolbar sits at its preferred height directly above the table,
                                // with no gap.
                                stkqtyRetPanelLayout.setHorizontalGroup(
                                        stkqtyRetPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(stkqtyScrollPane, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                                                .addComponent(stkqtyEpbTableToolBar, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                                );
                                stkqtyRetPanelLayout.setVerticalGroup(
                                        stkqtyRetPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(stkqtyRetPanelLayout.createSequentialGroup()
                                                        .addComponent(stkqtyEpbTableToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addGap(0, 0, 0)
                                                        .addComponent(stkqtyScrollPane, GroupLayout.DEFAULT_SIZE, 364, Short.MAX_VALUE))
                                );
                            }
                            // Tabs are indexed in the order they are added: Trace is 0, then
                            // Transaction, Onhand Qty, Related, Alternative, Forecast, Warehouse
                            // BIN and Attachment at 7. Inserting a tab shifts every later index.
                            tabbedPane.addTab("Trace", stkqtyRetPanel);

                            //======== transactionPanel ========
                            {
                                transactionPanel.setPreferredSize(new Dimension(14, 100));

                                //---- invpostlineEpbTableToolBar ----
                                invpostlineEpbTableToolBar.setPreferredSize(new Dimension(100, 23));

                                //---- invpostlineTable ----
                                invpostlineTable.setModel(new DefaultTableModel(
                                        new Object[][]{
                                        },
                                        new String[]{
                                        }
                                ));
                                invpostlineScrollPane.setViewportView(invpostlineTable);

                                GroupLayout transactionPanelLayout = new GroupLayout(transactionPanel);
                                transactionPanel.setLayout(transactionPanelLayout);
                                transactionPanelLayout.setHorizontalGroup(
                                        transactionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(invpostlineScrollPane, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                                                .addComponent(invpostlineEpbTableToolBar, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                                );
                                transactionPanelLayout.setVerticalGroup(
                                        transactionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(transactionPanelLayout.createSequentialGroup()
                                                        .addComponent(invpostlineEpbTableToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addGap(0, 0, 0)
                                                        .addComponent(invpostlineScrollPane, GroupLayout.DEFAULT_SIZE, 364, Short.MAX_VALUE))
                                );
                            }
                            tabbedPane.addTab("Transaction", transactionPanel);

                            //======== invqtyPanel ========
                            {
                                invqtyPanel.setPreferredSize(new Dimension(14, 100));

                                //---- invqtyEpbTableToolBar ----
                                invqtyEpbTableToolBar.setPreferredSize(new Dimension(100, 23));

                                //---- invqtyTable ----
                                invqtyTable.setModel(new DefaultTableModel(
                                        new Object[][]{
                                        },
                                        new String[]{
                                        }
                                ));
                                invqtyScrollPane.setViewportView(invqtyTable);

                                GroupLayout invqtyPanelLayout = new GroupLayout(invqtyPanel);
                                invqtyPanel.setLayout(invqtyPanelLayout);
                                invqtyPanelLayout.setHorizontalGroup(
                                        invqtyPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(invqtyScrollPane, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                                                .addComponent(invqtyEpbTableToolBar, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                                );
                                invqtyPanelLayout.setVerticalGroup(
                                        invqtyPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(invqtyPanelLayout.createSequentialGroup()
                                                        .addComponent(invqtyEpbTableToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addGap(0, 0, 0)
                                                        .addComponent(invqtyScrollPane, GroupLayout.DEFAULT_SIZE, 364, Short.MAX_VALUE))
                                );
                            }
                            tabbedPane.addTab("Onhand Qty", invqtyPanel);

                            //======== stkmasRetPanel ========
                            {
                                stkmasRetPanel.setPreferredSize(new Dimension(14, 100));

                                //---- stkmasRetEpbTableToolBar ----
                                stkmasRetEpbTableToolBar.setPreferredSize(new Dimension(100, 23));

                                //---- stkmasRetTable ----
                                stkmasRetTable.setModel(new DefaultTableModel(
                                        new Object[][]{
                                        },
                                        new String[]{
                                        }
                                ));
                                stkmasRetScrollPane.setViewportView(stkmasRetTable);

                                GroupLayout stkmasRetPanelLayout = new GroupLayout(stkmasRetPanel);
                                stkmasRetPanel.setLayout(stkmasRetPanelLayout);
                                stkmasRetPanelLayout.setHorizontalGroup(
                                        stkmasRetPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(stkmasRetScrollPane, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                                                .addComponent(stkmasRetEpbTableToolBar, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                                );
                                stkmasRetPanelLayout.setVerticalGroup(
                                        stkmasRetPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(stkmasRetPanelLayout.createSequentialGroup()
                                                        .addComponent(stkmasRetEpbTableToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addGap(0, 0, 0)
                                                        .addComponent(stkmasRetScrollPane, GroupLayout.DEFAULT_SIZE, 364, Short.MAX_VALUE))
                                );
                            }
                            tabbedPane.addTab("Related", stkmasRetPanel);

                            //======== stkmasAltPanel ========
                            {
                                stkmasAltPanel.setPreferredSize(new Dimension(14, 100));

                                //---- stkmasAltEpbTableToolBar ----
                                stkmasAltEpbTableToolBar.setPreferredSize(new Dimension(100, 23));

                                //---- stkmasAltTable ----
                                stkmasAltTable.setModel(new DefaultTableModel(
                                        new Object[][]{
                                        },
                                        new String[]{
                                        }
                                ));
                                stkmasAltScrollPane.setViewportView(stkmasAltTable);

                                GroupLayout stkmasAltPanelLayout = new GroupLayout(stkmasAltPanel);
                                stkmasAltPanel.setLayout(stkmasAltPanelLayout);
                                stkmasAltPanelLayout.setHorizontalGroup(
                                        stkmasAltPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(stkmasAltScrollPane, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                                                .addComponent(stkmasAltEpbTableToolBar, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                                );
                                stkmasAltPanelLayout.setVerticalGroup(
                                        stkmasAltPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(stkmasAltPanelLayout.createSequentialGroup()
                                                        .addComponent(stkmasAltEpbTableToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addGap(0, 0, 0)
                                                        .addComponent(stkmasAltScrollPane, GroupLayout.DEFAULT_SIZE, 364, Short.MAX_VALUE))
                                );
                            }
                            tabbedPane.addTab("Alternative", stkmasAltPanel);

                            //======== forecastPanel ========
                            {
                                forecastPanel.setPreferredSize(new Dimension(14, 100));

                                //---- stkqty2EpbTableToolBar ----
                                stkqty2EpbTableToolBar.setPreferredSize(new Dimension(100, 23));

                                //---- stkqty2Table ----
                                stkqty2Table.setModel(new DefaultTableModel(
                                        new Object[][]{
                                        },
                                        new String[]{
                                        }
                                ));
                                stkqty2ScrollPane.setViewportView(stkqty2Table);

                                GroupLayout forecastPanelLayout = new GroupLayout(forecastPanel);
                                forecastPanel.setLayout(forecastPanelLayout);
                                forecastPanelLayout.setHorizontalGroup(
                                        forecastPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(stkqty2ScrollPane, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                                                .addComponent(stkqty2EpbTableToolBar, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                                );
                                // This tab and the two after it leave a 2 pixel gap under the
                                // toolbar and use a table height of 362 rather than 364. The total
                                // comes to the same 364 + toolbar height as the other tabs.
                                forecastPanelLayout.setVerticalGroup(
                                        forecastPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(forecastPanelLayout.createSequentialGroup()
                                                        .addComponent(stkqty2EpbTableToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addGap(2, 2, 2)
                                                        .addComponent(stkqty2ScrollPane, GroupLayout.DEFAULT_SIZE, 362, Short.MAX_VALUE))
                                );
                            }
                            tabbedPane.addTab("Forecast", forecastPanel);

                            //======== whbinPanel ========
                            {
                                whbinPanel.setPreferredSize(new Dimension(14, 100));

                                //---- whbinEpbTableToolBar ----
                                whbinEpbTableToolBar.setPreferredSize(new Dimension(100, 23));

                                //---- whbinTable ----
                                whbinTable.setModel(new DefaultTableModel(
                                        new Object[][]{
                                        },
                                        new String[]{
                                        }
                                ));
                                whbinScrollPane.setViewportView(whbinTable);

                                GroupLayout whbinPanelLayout = new GroupLayout(whbinPanel);
                                whbinPanel.setLayout(whbinPanelLayout);
                                whbinPanelLayout.setHorizontalGroup(
                                        whbinPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(whbinScrollPane, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                                                .addComponent(whbinEpbTableToolBar, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                                );
                                whbinPanelLayout.setVerticalGroup(
                                        whbinPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(whbinPanelLayout.createSequentialGroup()
                                                        .addComponent(whbinEpbTableToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addGap(2, 2, 2)
                                                        .addComponent(whbinScrollPane, GroupLayout.DEFAULT_SIZE, 362, Short.MAX_VALUE))
                                );
                            }
                            tabbedPane.addTab("Warehouse BIN", whbinPanel);

                            //======== attachmentPanel ========
                            {
                                attachmentPanel.setPreferredSize(new Dimension(14, 100));

                                //---- attachmentEpbTableToolBar ----
                                attachmentEpbTableToolBar.setPreferredSize(new Dimension(100, 23));

                                //---- attachmentTable ----
                                attachmentTable.setModel(new DefaultTableModel(
                                        new Object[][]{
                                        },
                                        new String[]{
                                        }
                                ));
                                attachmentScrollPane.setViewportView(attachmentTable);

                                GroupLayout attachmentPanelLayout = new GroupLayout(attachmentPanel);
                                attachmentPanel.setLayout(attachmentPanelLayout);
                                attachmentPanelLayout.setHorizontalGroup(
                                        attachmentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(attachmentScrollPane, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                                                .addComponent(attachmentEpbTableToolBar, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                                );
                                attachmentPanelLayout.setVerticalGroup(
                                        attachmentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(attachmentPanelLayout.createSequentialGroup()
                                                        .addComponent(attachmentEpbTableToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addGap(2, 2, 2)
                                                        .addComponent(attachmentScrollPane, GroupLayout.DEFAULT_SIZE, 362, Short.MAX_VALUE))
                                );
                            }
                            tabbedPane.addTab("Attachment", attachmentPanel);
                        }

                        //======== picturePanel ========
                        {
                            picturePanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
                            picturePanel.setPreferredSize(new Dimension(200, 100));

                            //---- pictureLabel ----
                            pictureLabel.setToolTipText("Double click to view in full size");
                            // The layout below pins the label at 120 by 120 pixels, so this 400 by
                            // 100 preferred size is not what the label is drawn at.
                            pictureLabel.setPreferredSize(new Dimension(400, 100));

                            GroupLayout picturePanelLayout = new GroupLayout(picturePanel);
                            picturePanel.setLayout(picturePanelLayout);
                            // The container gap takes all the remaining width and height, so the
                            // label stays at the top-left corner.
                            picturePanelLayout.setHorizontalGroup(
                                    picturePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addGroup(picturePanelLayout.createSequentialGroup()
                                                    .addComponent(pictureLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                                                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            );
                            picturePanelLayout.setVerticalGroup(
                                    picturePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addGroup(picturePanelLayout.createSequentialGroup()
                                                    .addComponent(pictureLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                                                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            );
                        }

                        //======== rightPanel ========
                        {

                            GroupLayout rightPanelLayout = new GroupLayout(rightPanel);
                            rightPanel.setLayout(rightPanelLayout);
                            // The tabs and the empty top label stretch across the full width. The
                            // picture panel stays 120 pixels wide.
                            rightPanelLayout.setHorizontalGroup(
                                    rightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(dualLabel2, GroupLayout.DEFAULT_SIZE, 295, Short.MAX_VALUE)
                                            .addGroup(rightPanelLayout.createSequentialGroup()
                                                    .addComponent(picturePanel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                                                    .addContainerGap())
                                            .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 295, Short.MAX_VALUE)
                            );
                            // The tabs take any extra height. The picture panel keeps a fixed 120
                            // pixel height at the bottom.
                            rightPanelLayout.setVerticalGroup(
                                    rightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addGroup(rightPanelLayout.createSequentialGroup()
                                                    .addComponent(dualLabel2)
                                                    .addGap(0, 0, 0)
                                                    .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 453, Short.MAX_VALUE)
                                                    .addGap(2, 2, 2)
                                                    .addComponent(picturePanel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                            );
                        }
                        // The right panel goes on the right of the horizontal inner split.
                        innerSplitPane.setRightComponent(rightPanel);
                    }

                    GroupLayout lowerPanelLayout = new GroupLayout(lowerPanel);
                    lowerPanel.setLayout(lowerPanelLayout);
                    lowerPanelLayout.setHorizontalGroup(
                            lowerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(innerSplitPane)
                    );
                    // The inner split fills the lower panel in both directions.
                    lowerPanelLayout.setVerticalGroup(
                            lowerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(innerSplitPane, GroupLayout.Alignment.TRAILING)
                    );
                }
                // For a vertical split the "right" component is the lower one.
                splitPane.setRightComponent(lowerPanel);
            }

            GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
            mainPanel.setLayout(mainPanelLayout);
            mainPanelLayout.setHorizontalGroup(
                    mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(splitPane, GroupLayout.Alignment.TRAILING)
            );
            // The split pane fills the main panel with zero gaps. Its preferred height is 620.
            mainPanelLayout.setVerticalGroup(
                    mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(mainPanelLayout.createSequentialGroup()
                                    .addGap(0, 0, 0)
                                    .addComponent(splitPane, GroupLayout.DEFAULT_SIZE, 620, Short.MAX_VALUE)
                                    .addGap(0, 0, 0))
            );
        }

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(mainPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Must come after every addBinding call. Bindings added after this line would stay
        // inactive unless they were bound separately.
        bindingGroup.bind();
        // Sizes the frame from its preferred size of 820 by 650 set above, so this call must
        // follow all the layout setup.
        pack();
    }

    /**
     * Reached only from the closing listener. It passes straight on to doFormInternalFrameClosing.
     */
    private void formInternalFrameClosing(InternalFrameEvent e) {//GEN-FIRST:event_formInternalFrameClosing
        doFormInternalFrameClosing();
    }//GEN-LAST:event_formInternalFrameClosing

    /**
     * Passes the query click on to doQueryButtonActionPerformed. The event is dropped here.
     */
    private void queryButtonActionPerformed(ActionEvent e) {//GEN-FIRST:event_queryButtonActionPerformed
        doQueryButtonActionPerformed();
    }//GEN-LAST:event_queryButtonActionPerformed

    /**
     * Passes the adjust click on to doPbQtyAdjButtonActionPerformed. The event is dropped here.
     */
    private void pbQtyAdjButtonActionPerformed(ActionEvent e) {//GEN-FIRST:event_pbQtyAdjButtonActionPerformed
        doPbQtyAdjButtonActionPerformed();
    }//GEN-LAST:event_pbQtyAdjButtonActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    public JLabel atdQtyLabel;
    public JTextField atdQtyTextField;
    public JLabel atpQtyLabel;
    public JTextField atpQtyTextField;
    public EpbTableToolBar attachmentEpbTableToolBar;
    public JPanel attachmentPanel;
    public JScrollPane attachmentScrollPane;
    public JTable attachmentTable;
    public AttributeMatrixPanel attributeMatrixPanel;
    public JPanel attributePanel;
    public JXTaskPane attributeTaskPane;
    public JXTaskPaneContainer attributeTaskPaneContainer;
    public JLabel backorderQtyLabel;
    public JTextField backorderQtyTextField;
    public JLabel dualLabel2;
    public JLabel dualLabel3;
    public JLabel dualLabel4;
    public JPanel forecastPanel;
    public JLabel grAllocateQtyLabel;
    public JTextField grAllocateQtyTextField;
    public JSplitPane innerSplitPane;
    public JPanel invStoreAttrPanel;
    public EpbTableToolBar invStoreAttrSumEpbTableToolBar;
    public JScrollPane invStoreAttrSumScrollPane;
    public JTable invStoreAttrSumTable;
    public EpbTableToolBar invpostlineEpbTableToolBar;
    public JScrollPane invpostlineScrollPane;
    public JTable invpostlineTable;
    public EpbTableToolBar invqtyEpbTableToolBar;
    public JPanel invqtyPanel;
    public JScrollPane invqtyScrollPane;
    public JTable invqtyTable;
    public JLabel iqcQtyLabel;
    public JTextField iqcQtyTextField;
    public JPanel leftPanel;
    public JLabel locatedQtyLabel;
    public JTextField locatedQtyTextField;
    public JPanel lowerPanel;
    public JPanel mainPanel;
    public JTextField nameTextField;
    public JLabel onhandQtyLabel;
    public JTextField onhandQtyTextField;
    public JButton pbQtyAdjButton;
    public JLabel pickQtyLabel;
    public JTextField pickQtyTextField;
    public JLabel pictureLabel;
    public JPanel picturePanel;
    public JLabel poAllocateQtyLabel;
    public JTextField poAllocateQtyTextField;
    public JLabel poQtyLabel;
    public JTextField poQtyTextField;
    public JLabel prQtyLabel;
    public JTextField prQtyTextField;
    public JButton queryButton;
    public JPanel queryPanel;
    public JLabel resQtyLabel;
    public JTextField resQtyTextField;
    public JLabel resdoQtyLabel;
    public JTextField resdoQtyTextField;
    public JPanel rightPanel;
    public JSplitPane splitPane;
    public JLabel ssAllocateQtyLabel;
    public JTextField ssAllocateQtyTextField;
    public JLabel ssQtyLabel;
    public JTextField ssQtyTextField;
    public JLabel stkIdLabel;
    public GeneralLovButton stkIdLovButton;
    public JTextField stkIdTextField;
    public JLabel stkattr1Label;
    public GeneralLovButton stkattr1LovButton;
    public JTextField stkattr1TextField;
    public JLabel stkattr2Label;
    public GeneralLovButton stkattr2LovButton;
    public JTextField stkattr2TextField;
    public JLabel stkattr3Label;
    public GeneralLovButton stkattr3LovButton;
    public JTextField stkattr3TextField;
    public JLabel stkattr4Label;
    public GeneralLovButton stkattr4LovButton;
    public JTextField stkattr4TextField;
    public JLabel stkattr5Label;
    public GeneralLovButton stkattr5LovButton;
    public JTextField stkattr5TextField;
    public EpbTableToolBar stkmasAltEpbTableToolBar;
    public JPanel stkmasAltPanel;
    public JScrollPane stkmasAltScrollPane;
    public JTable stkmasAltTable;
    public EpbTableToolBar stkmasRetEpbTableToolBar;
    public JPanel stkmasRetPanel;
    public JScrollPane stkmasRetScrollPane;
    public JTable stkmasRetTable;
    public EpbTableToolBar stkqty2EpbTableToolBar;
    public JScrollPane stkqty2ScrollPane;
    public JTable stkqty2Table;
    public EpbTableToolBar stkqtyEpbTableToolBar;
    public JPanel stkqtyRetPanel;
    public JScrollPane stkqtyScrollPane;
    public JTable stkqtyTable;
    public JLabel stockQtyLabel;
    public JTabbedPane tabbedPane;
    public JPanel totalPanel;
    public JPanel transactionPanel;
    public JLabel trnQtyLabel;
    public JTextField trnQtyTextField;
    public EpbTableToolBar whbinEpbTableToolBar;
    public JPanel whbinPanel;
    public JScrollPane whbinScrollPane;
    public JTable whbinTable;
    public JLabel wipQtyLabel;
    public JTextField wipQtyTextField;
    public JLabel woQtyLabel;
    public JTextField woQtyTextField;
    /**
     * Kept private and used only to bind the query-field bindings at the end of initComponents.
     */
    private BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
