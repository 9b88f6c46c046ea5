/*
 * Runs a modal barcode-style scanning session over a scan Block, with optional related info Blocks
 * shown beside it. The user types text into the scanner field, and the Scanner turns it into a
 * bean that is appended as a new row of the scan block. Selecting exactly one scan row loads each
 * visible info block, using every bean property as an equality criterion. Confirming collects
 * inserted or updated rows as positive objects and removed rows as negative objects, then disposes
 * the dialog. The caller reads those lists after showScanDialog returns.
 */
package com.bririren.framework;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.PlainDocument;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Swing panel that owns the scan block, its info blocks, their PMs and views, and a config copy
 * merged from all of them. It listens to scan-row selection to reload infos, and to cascading-view
 * activation to load tabbed info blocks lazily.
 */
class ScanView extends View implements ListSelectionListener, CascadingViewListener {

    private static final Log LOG = LogFactory.getLog(ScanView.class);

    /**
     * Info blocks at indexes 0 and 1 are stacked, and those from index INFO_SECTION_COUNT - 1 (2)
     * onward share one cascaded area. Only the activated one among those is loaded.
     */
    private static final int INFO_SECTION_COUNT = 3;
    private static final int TABLE_VIEW_ROW_COUNT_SMALL = 10;
    private static final String SPACE = " - ";
    private static final String SKIPPING_PROPERTY = "class";
    private static final String PROPERTY_REC_KEY = "recKey";

    /**
     * Static factory; the constructor stays private, so instances are built only through here.
     */
    static synchronized ScanView createScanView(
            final Properties clientConfig, Block clientRecoveringSampleBlock,
            Block scanBlock, List<Block> infoBlocks, Scanner scanner) {
        return new ScanView(clientConfig, clientRecoveringSampleBlock, scanBlock, infoBlocks, scanner);
    }

    /**
     * The dialog is modal, so setVisible blocks until cleanUpAndDisposeContainer closes it.
     * Callers can then read getPositiveObjects and getNegativeObjects.
     */
    static synchronized void showScanDialog(final String suggestedTitle, final ScanView scanView) {
        final JDialog dialog = new JDialog((Frame) null, true);
        // Window close is routed through doExitScan so the user must confirm before the dialog
        // goes away.
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                scanView.doExitScan();
            }
        });
        dialog.getContentPane().add(scanView);
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        dialog.setTitle(suggestedTitle);
        final Rectangle rectangle =
                GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        // Insets the dialog 80 px left and right and 30 px top and bottom, overriding the centring
        // above. For example, bounds of 0,0,1920,1040 give 80,30,1760,980.
        dialog.setBounds(new Rectangle(rectangle.x + 80, rectangle.y + 30, rectangle.width - 160, rectangle.height - 60));
        dialog.setVisible(true);
    }
    private final ResourceBundle bundle = BundleGetter.getBundle();
    private final Properties clientConfig;
    /**
     * Merged config handed to every BlockFullPM, and copied back to clientConfig on cleanup.
     */
    private final Properties selfMaintainedConfig;
    private final Scanner scanner;
    private final Block scanBlock;
    private final List<Block> infoBlocks = new ArrayList<Block>();
    private final BlockFullPM scanBlockFullPM;
    private final List<BlockFullPM> infoBlockFullPMs = new ArrayList<BlockFullPM>();
    private final ScannerView scannerView;
    private final BlockFullView scanBlockFullView;
    private final List<BlockFullView> infoBlockFullViews = new ArrayList<BlockFullView>();
    private final CascadingView leftMainCascadingView, rightMainCascadingView;
    private final Action scanAction, confirmScanAction, exitScanAction;
    private final PlainDocument scannerDocument = new PlainDocument();
    /**
     * Info block indexes already loaded for the current scan selection, so re-activating a tab
     * does not query again. It is cleared whenever the scan selection changes.
     */
    private final Set<Integer> loadedInfoIndexes = new HashSet<Integer>();
    private final List<Object> positiveObjects = new ArrayList<Object>();
    private final List<Object> negativeObjects = new ArrayList<Object>();
    /**
     * Index of the tabbed info block whose data may be loaded; -1 means there is none, because
     * there are fewer than three info blocks.
     */
    private int activatedTabbedInfoBlockIndex = -1;
    /**
     * Bean of the most recent single-row selection, or null when the selection is empty or spans
     * several rows.
     */
    private Object lastSelectedBean = null;

    private ScanView(Properties clientConfig, Block clientRecoveringSampleBlock,
            Block scanBlock, final List<Block> infoBlocks, Scanner scanner) {
        this.clientConfig = clientConfig;
        this.scanBlock = scanBlock;
        this.infoBlocks.addAll(infoBlocks);
        this.scanner = scanner;
        selfMaintainedConfig = new Properties();
        // Later putAll calls win, so info block configs override the scan block config and
        // clientConfig overrides both.
        selfMaintainedConfig.putAll(ConfigUtility.loadBlockConfig(this.scanBlock));
        for (final Block infoBlock : this.infoBlocks) {
            selfMaintainedConfig.putAll(ConfigUtility.loadBlockConfig(infoBlock));
        }
        if (this.clientConfig != null) {
            selfMaintainedConfig.putAll(this.clientConfig);
        }
        this.scanBlock.setDocumentMode(true);
        this.scanBlock.enableModification(true);
        scanBlockFullPM = new BlockFullPM(this.scanBlock, selfMaintainedConfig, false);
        scanBlockFullPM.getBlockTablePM().setDocumentModificationEnabled(true);
        scanBlockFullPM.getBlockTablePM().setOrderByEnabled(false);
        scanBlockFullPM.setInsertActionAvailable(false);
        scanBlockFullPM.setCommitActionAvailable(false);
        scannerView = new ScannerView();
        scanBlockFullView = new BlockFullView(scanBlockFullPM);
        scanBlockFullView.setStandardModificationVisible(false);
        leftMainCascadingView = new CascadingView(scannerView,
                bundle.getString("STRING_SCANNER") + SPACE + scanBlockFullView.getDescription(),
                scannerView.getPreferredSize().height, true);
        leftMainCascadingView.addCascadedView(scanBlockFullView, scanBlockFullView.getDescription());
        if (!this.infoBlocks.isEmpty()) {
            final Block firstInfoBlock = this.infoBlocks.get(0);
            final BlockFullPM firstInfoBlockFullPM = new BlockFullPM(firstInfoBlock, selfMaintainedConfig, false);
            final BlockFullView firstInfoBlockFullView = new BlockFullView(firstInfoBlockFullPM);
            infoBlockFullPMs.add(firstInfoBlockFullPM);
            infoBlockFullViews.add(firstInfoBlockFullView);
            firstInfoBlockFullPM.setStandardModificationEnabled(false);
            rightMainCascadingView = new CascadingView(firstInfoBlockFullView,
                    firstInfoBlockFullView.getDescription(), firstInfoBlockFullView.getPreferredHeight(
                    TABLE_VIEW_ROW_COUNT_SMALL), true);
            CascadingView parentCascadingView = rightMainCascadingView;
            for (int i = 1; i < this.infoBlocks.size(); i++) {
                final Block infoBlock = this.infoBlocks.get(i);
                final BlockFullPM infoBlockFullPM = new BlockFullPM(infoBlock, selfMaintainedConfig, false);
                final BlockFullView infoBlockFullView = new BlockFullView(infoBlockFullPM);
                infoBlockFullPMs.add(infoBlockFullPM);
                infoBlockFullViews.add(infoBlockFullView);
                infoBlockFullPM.setStandardModificationEnabled(false);
                // Only i == 1 reaches this branch. The second info block gets its own nested
                // CascadingView, which becomes the parent for all later blocks.
                if (i < INFO_SECTION_COUNT - 1) {
                    final CascadingView wrappingCascadingView = new CascadingView(infoBlockFullView, infoBlockFullView.getDescription(),
                            infoBlockFullView.getPreferredHeight(TABLE_VIEW_ROW_COUNT_SMALL), false);
                    parentCascadingView.addCascadedView(wrappingCascadingView, infoBlockFullView.getDescription());
                    parentCascadingView = wrappingCascadingView;
                } else {
                    parentCascadingView.addCascadedView(infoBlockFullView, infoBlockFullView.getDescription());
                    // The first tabbed block (index 2) is shown by default, so it starts as the
                    // activated index. Activation of the other tabs arrives through
                    // cascadedViewActivated.
                    if (i == INFO_SECTION_COUNT - 1) {
                        parentCascadingView.addCascadingViewListener(this);
                        activatedTabbedInfoBlockIndex = i;
                    }
                }
            }
        } else {
            rightMainCascadingView = null;
        }
        this.scanBlock.cloneBlock(clientRecoveringSampleBlock);
        // The three actions only delegate to doScan, doConfirmScan and doExitScan, and postInit
        // binds them to buttons and keys.
        scanAction = new AbstractAction(bundle.getString("ACTION_SCAN"),
                new ImageIcon(getClass().getResource("/com/bririren/framework/resource/scan16.png"))) {

            @Override
            public void actionPerformed(ActionEvent e) {
                doScan();
            }
        };
        confirmScanAction = new AbstractAction(bundle.getString("ACTION_CONFIRM_SCAN"),
                new ImageIcon(getClass().getResource("/com/bririren/framework/resource/confirm16.png"))) {

            @Override
            public void actionPerformed(ActionEvent e) {
                doConfirmScan();
            }
        };
        exitScanAction = new AbstractAction(bundle.getString("ACTION_EXIT_SCAN"),
                new ImageIcon(getClass().getResource("/com/bririren/framework/resource/exit16.png"))) {

            @Override
            public void actionPerformed(ActionEvent e) {
                doExitScan();
            }
        };
        // initComponents must run before postInit, which swaps the placeholders created there for
        // the cascading views.
        initComponents();
        postInit();
    }

    @Override
    public void cleanup() {
        // Persisting must happen before selfMaintainedConfig is cleared; otherwise clientConfig
        // would receive nothing.
        persisteCurrentConfigsToClient();
        selfMaintainedConfig.clear();
        loadedInfoIndexes.clear();
        scanBlock.cleanup();
        // Each list is emptied while each element is cleaned, so the lists are empty once this
        // method finishes.
        while (!infoBlocks.isEmpty()) {
            infoBlocks.remove(0).cleanup();
        }
        scanBlockFullPM.cleanup();
        while (!infoBlockFullPMs.isEmpty()) {
            infoBlockFullPMs.remove(0).cleanup();
        }
        scannerView.cleanup();
        scanBlockFullView.cleanup();
        while (!infoBlockFullViews.isEmpty()) {
            infoBlockFullViews.remove(0).cleanup();
        }
        leftMainCascadingView.cleanup();
        if (rightMainCascadingView != null) {
            rightMainCascadingView.cleanup();
        }
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Skips intermediate events of a drag-selection; only the settled selection is handled.
        if (e.getValueIsAdjusting()) {
            return;
        }
        resetEnablements();
        final int selectedIndex = getSelectedIndex((ListSelectionModel) e.getSource());
        if (selectedIndex < 0) {
            lastSelectedBean = null;
        } else {
            Block block = null;
            // Finds the Block behind the event source by matching its selection model: the scan
            // table, or the info PM at the same list index as its Block.
            if (e.getSource() != scanBlockFullPM.getBlockTablePM().getListSelectionModel()) {
                for (int i = 0; i < infoBlockFullPMs.size(); i++) {
                    if (e.getSource() == (infoBlockFullPMs.get(i)).getBlockTablePM().getListSelectionModel()) {
                        block = infoBlocks.get(i);
                        break;
                    }
                }
            } else {
                block = scanBlock;
            }
            lastSelectedBean = block == null ? null : block.readObjectNow(selectedIndex, null);
        }
        // A new scan-row selection invalidates every info block. They are cleared and marked
        // unloaded, then reloaded for the new row.
        if (e.getSource() == scanBlockFullPM.getBlockTablePM().getListSelectionModel()) {
            for (final Block infoBlock : infoBlocks) {
                infoBlock.clear();
            }
            loadedInfoIndexes.clear();
            loadInfos();
        }
    }

    @Override
    public void cascadedViewActivated(View mainView, View cascadedView, int indexOfCascadedView) {
        // Cascaded view indexes in the tabbed area start at 0 and map to info block indexes from
        // 2, so view 0 becomes block 2 and view 1 becomes block 3.
        activateTabbedInfoBlock(indexOfCascadedView + INFO_SECTION_COUNT - 1);
    }

    public Object getSelectedBean() {
        return lastSelectedBean;
    }

    private void postInit() {
        // Builds the scan table toolbar: duplicate, then remove and revert, then confirm, then
        // exit, with separators between the groups.
        scanBlockFullView.installComponent(scanBlockFullPM.getBlockTablePM().getDuplicateAction());
        scanBlockFullView.installComponent(new JToolBar.Separator());
        scanBlockFullView.installComponent(scanBlockFullPM.getBlockTablePM().getRemoveAction());
        scanBlockFullView.installComponent(scanBlockFullPM.getBlockTablePM().getRevertAction());
        scanBlockFullView.installComponent(new JToolBar.Separator());
        scanBlockFullView.installComponent(confirmScanAction);
        scanBlockFullView.installComponent(new JToolBar.Separator());
        scanBlockFullView.installComponent(exitScanAction);
        // Makes the tooltip of the scan button show the action name.
        scanAction.putValue(Action.SHORT_DESCRIPTION, scanAction.getValue(Action.NAME));
        scannerView.getScanButton().setAction(scanAction);
        scannerView.getScannerTextField().setDocument(scannerDocument);
        scanBlockFullPM.getBlockTablePM().getListSelectionModel().addListSelectionListener(this);
        // Any edit of the scanner text clears the previous "not recognized" message.
        scannerDocument.addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                update();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                update();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                update();
            }

            private void update() {
                scannerView.setErrorMessage(null);
            }
        });
        // With info blocks, both halves of the split pane get their cascading views. Without them,
        // the split pane is replaced by the left view alone, which keeps the split pane's
        // preferred size.
        if (rightMainCascadingView != null) {
            ((GroupLayout) leftPanel.getLayout()).replace(leftMainCascadingViewPlaceHolder, leftMainCascadingView);
            ((GroupLayout) rightPanel.getLayout()).replace(rightMainCascadingViewPlaceHolder, rightMainCascadingView);
        } else {
            final Dimension preferredSize = splitPane.getPreferredSize();
            splitPane.removeAll();
            leftMainCascadingView.setPreferredSize(preferredSize);
            ((GroupLayout) getLayout()).replace(splitPane, leftMainCascadingView);
        }
        // Enter in the scanner field scans, and Escape anywhere inside this view asks to exit.
        scannerView.getScannerTextField().getInputMap().put(KEY_STROKE_ENTER, "enter");
        scannerView.getScannerTextField().getActionMap().put("enter", scanAction);
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KEY_STROKE_ESCAPE, "escape");
        getActionMap().put("escape", exitScanAction);
        resetEnablements();
        resetStatus();
    }

    private void resetEnablements() {
    }

    private void resetStatus() {
        // Refocuses the scanner field and selects its text, so the next scan overwrites the
        // previous input.
        scannerView.getScannerTextField().requestFocusInWindow();
        scannerView.getScannerTextField().selectAll();
    }

    /**
     * Returns a row index only when exactly one row is selected. A null model, an empty selection
     * or a range such as rows 2 to 4 gives -1.
     */
    private int getSelectedIndex(final ListSelectionModel listSelectionModel) {
        return (listSelectionModel != null && !listSelectionModel.isSelectionEmpty() &&
                listSelectionModel.getMinSelectionIndex() == listSelectionModel.getMaxSelectionIndex()) ?
                listSelectionModel.getMinSelectionIndex() : -1;
    }

    private void activateTabbedInfoBlock(int tabbedInfoBlockIndex) {
        // Not one of the tabbed infoBlocks
        if (tabbedInfoBlockIndex < 0 || tabbedInfoBlockIndex >= infoBlocks.size()) {
            return;
        }
        // Already activated
        if (tabbedInfoBlockIndex == activatedTabbedInfoBlockIndex) {
            return;
        }
        // Mark activated index
        activatedTabbedInfoBlockIndex = tabbedInfoBlockIndex;
        // Enquire infos
        loadInfos();
    }

    private void loadInfos() {
        try {
            if (infoBlocks.isEmpty()) {
                return;
            }
            final ListSelectionModel scanListSelectionModel = scanBlockFullPM.getBlockTablePM().getListSelectionModel();
            final int scanSelectedIndex = getSelectedIndex(scanListSelectionModel);
            if (scanSelectedIndex < 0) {
                return;
            }
            final Object object = scanBlock.readObjectNow(scanSelectedIndex, null);
            if (object == null) {
                return;
            }
            // Every readable bean property except "class" becomes an "=" criterion. A bean with
            // properties recKey and code therefore filters infos by both.
            final Map map = PropertyUtils.describe(object);
            final Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
            for (Object key : map.keySet()) {
                if (SKIPPING_PROPERTY.equals(key)) {
                    continue;
                }
                final String fieldName = (String) key;
                final Class type = PropertyUtils.getPropertyType(object, fieldName);
                final CriteriaItem criteriaItem = new CriteriaItem(fieldName, type);
                criteriaItem.setKeyWord("=");
                criteriaItem.setValue(map.get(key));
                criteriaItems.add(criteriaItem);
            }
            for (int i = 0; i < infoBlocks.size(); i++) {
                final Block infoBlock = infoBlocks.get(i);
                if (loadedInfoIndexes.contains(i)) {
                    continue;
                }
                // Loads blocks 0 and 1 always, block 2 when there are exactly three info blocks,
                // and otherwise only the activated tab. For example, with five info blocks and tab
                // 4 active, blocks 0, 1 and 4 load.
                if (i < INFO_SECTION_COUNT - 1 || (i == INFO_SECTION_COUNT - 1 &&
                        infoBlocks.size() == INFO_SECTION_COUNT) || i == activatedTabbedInfoBlockIndex) {
                    infoBlock.getCriteria().clearCriteriaItems();
                    infoBlock.getCriteria().addCriteriaItems(criteriaItems.toArray(new CriteriaItem[0]));
                    infoBlock.loadData();
                    loadedInfoIndexes.add(i);
                }
            }
            map.clear();
            criteriaItems.clear();
        } catch (Exception ex) {
            LOG.error("error loading infos", ex);
        }
    }

    private void persisteCurrentConfigsToClient() {
        scanBlockFullPM.persistCurrentConfig();
        for (final BlockFullPM infoBlockFullPM : infoBlockFullPMs) {
            infoBlockFullPM.persistCurrentConfig();
        }
        if (clientConfig != null) {
            // clientConfig receives every merged key, including those that came from the block
            // configs.
            clientConfig.putAll(selfMaintainedConfig);
        }
    }

    private void doScan() {
        try {
            final String inputText = scannerDocument.getText(0, scannerDocument.getLength());
            // Blank or whitespace-only input is ignored without any message.
            if (inputText == null || inputText.trim().isEmpty()) {
                return;
            }
            final Object scannedObject = scanner.scan(inputText.trim());
            if (scannedObject == null) {
                scannerView.setErrorMessage(bundle.getString("MESSAGE_ITEM_NOT_RECOGNIZED"));
                return;
            }
            scannerView.setErrorMessage(null);
            // Appends an empty row after the last one; max(0, …) gives position 0 for an empty
            // block. The scanned bean takes over that row's recKey and replaces it, so the new row
            // keeps the key the block assigned.
            final Object insertedObject = scanBlock.insertAfter(Math.max(0, scanBlock.getBlockSize() - 1),
                    false);
            if (insertedObject == null) {
                return;
            }
            final Object recKey = PropertyUtils.getProperty(insertedObject, PROPERTY_REC_KEY);
            BeanUtils.setProperty(scannedObject, PROPERTY_REC_KEY, recKey);
            scanBlock.replaceAt(scanBlock.getBlockSize() - 1, scannedObject, false);
        } catch (Throwable throwable) {
            LOG.error("error scanning", throwable);
        } finally {
            resetStatus();
        }
    }

    private void doConfirmScan() {
        if (!scanBlock.hasUncommittedChanges()) {
            JOptionPane.showMessageDialog(this, bundle.getString("MESSAGE_NOTHING_TO_CONFIRM"),
                    (String) confirmScanAction.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        final int decision = JOptionPane.showConfirmDialog(this, bundle.getString("MESSAGE_CONFIRM_SUBMIT_SCAN"),
                (String) confirmScanAction.getValue(Action.NAME), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        if (JOptionPane.YES_OPTION != decision) {
            return;
        }
        // Walks every row once. Inserted or updated rows go to positiveObjects and removed rows to
        // negativeObjects, while unchanged rows are skipped.
        for (int i = 0, blockSize = scanBlock.getBlockSize(); i < blockSize; i++) {
            if (scanBlock.isInsertedRow(i) || scanBlock.isUpdatedRow(i)) {
                positiveObjects.add(scanBlock.readObjectNow(i, null));
            } else if (scanBlock.isRemovedRow(i)) {
                negativeObjects.add(scanBlock.readObjectNow(i, null));
            }
        }
        // The object lists are filled before the dispose call, so they stay readable after the
        // modal dialog returns.
        super.cleanUpAndDisposeContainer();
    }

    private void doExitScan() {
        final int decision = JOptionPane.showConfirmDialog(this, bundle.getString("MESSAGE_CONFIRM_EXIT_SCAN"),
                (String) exitScanAction.getValue(Action.NAME), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        if (JOptionPane.YES_OPTION != decision) {
            return;
        }
        // Exiting leaves positiveObjects and negativeObjects empty, which is how callers can tell
        // a cancelled scan.
        super.cleanUpAndDisposeContainer();
    }

    /**
     * Returns the live list, filled only by a confirmed scan.
     */
    public List<Object> getPositiveObjects() {
        return positiveObjects;
    }

    public List<Object> getNegativeObjects() {
        return negativeObjects;
    }

    //<editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {

        splitPane = new JSplitPane();
        leftPanel = new JPanel();
        // Temporary label that postInit replaces with leftMainCascadingView through
        // GroupLayout.replace.
        leftMainCascadingViewPlaceHolder = new JLabel();
        rightPanel = new JPanel();
        // Temporary label that postInit replaces with rightMainCascadingView, or drops along with
        // the split pane when there are no info blocks.
        rightMainCascadingViewPlaceHolder = new JLabel();

        splitPane.setBorder(null);
        // Places the divider at two thirds of the usable screen width, for example 1280 on a
        // 1920-wide screen.
        splitPane.setDividerLocation(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().width * 2/3);
        splitPane.setDividerSize(6);
        splitPane.setOneTouchExpandable(true);
        splitPane.setOpaque(false);

        leftPanel.setBorder(BorderFactory.createEmptyBorder(0, 1, 1, 0));
        leftPanel.setOpaque(false);

        GroupLayout leftPanelLayout = new GroupLayout(leftPanel);
        leftPanel.setLayout(leftPanelLayout);
        leftPanelLayout.setHorizontalGroup(
            leftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(leftMainCascadingViewPlaceHolder, GroupLayout.DEFAULT_SIZE, 566, Short.MAX_VALUE)
        );
        leftPanelLayout.setVerticalGroup(
            leftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(leftMainCascadingViewPlaceHolder, GroupLayout.DEFAULT_SIZE, 649, Short.MAX_VALUE)
        );

        splitPane.setLeftComponent(leftPanel);

        rightPanel.setBorder(BorderFactory.createEmptyBorder(0, 1, 1, 0));
        rightPanel.setOpaque(false);

        GroupLayout rightPanelLayout = new GroupLayout(rightPanel);
        rightPanel.setLayout(rightPanelLayout);
        rightPanelLayout.setHorizontalGroup(
            rightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(rightMainCascadingViewPlaceHolder, GroupLayout.DEFAULT_SIZE, 276, Short.MAX_VALUE)
        );
        rightPanelLayout.setVerticalGroup(
            rightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(rightMainCascadingViewPlaceHolder, GroupLayout.DEFAULT_SIZE, 649, Short.MAX_VALUE)
        );

        splitPane.setRightComponent(rightPanel);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(splitPane)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(splitPane)
        );
    }// </editor-fold>
    //GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel leftMainCascadingViewPlaceHolder;
    private JPanel leftPanel;
    private JLabel rightMainCascadingViewPlaceHolder;
    private JPanel rightPanel;
    private JSplitPane splitPane;
    // End of variables declaration//GEN-END:variables
}
