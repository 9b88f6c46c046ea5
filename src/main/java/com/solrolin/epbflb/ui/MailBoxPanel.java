package com.solrolin.epbflb.ui;

import com.bririren.pst.entity.EpMsg;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbflb.internal.MailBoxTreeListener;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbfrw.Translatable;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;

import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class MailBoxPanel extends JPanel implements Translatable{

    /**
     * Default English folder names, identical to the fallback texts passed to the message lookup
     * in prepareUI.
     */
    public static final String MSG_ID_1 = "Inbox";
    public static final String MSG_ID_2 = "Drafts";
    public static final String MSG_ID_3 = "Sent Items";
    public static final String MSG_ID_4 = "Deleted Items";

    @Override
    public String getAppCode() {
        // Serves as the application key in every message lookup below.
        return "EPBFLB";
    }

    /**
     * Each lookup passes the charset, the application code, the simple class name, a message id,
     * the English fallback and the current label. The returned text replaces the label, so the
     * renderer and selection handler compare against the translated names. Any failure is logged
     * at the global level and shown to the user, not rethrown.
     */
    public void prepareUI(ApplicationHomeVariable ahv) { 
        try{
            // Clearing first lets prepareUI run again without adding a second set of folders.
            rootNode.removeAllChildren();
            
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), getAppCode(), this.getClass().getSimpleName(), "MSG_ID_1", "Inbox", inboxLabelString);
            inboxLabelString = epMsg.getMsg();
            
            epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), getAppCode(), this.getClass().getSimpleName(), "MSG_ID_2", "Drafts", draftLabelString);
            draftLabelString = epMsg.getMsg();            

            epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), getAppCode(), this.getClass().getSimpleName(), "MSG_ID_3", "Sent Items", sentItemsLabelString);
            sentItemsLabelString = epMsg.getMsg();            

            epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), getAppCode(), this.getClass().getSimpleName(), "MSG_ID_4", "Deleted Items", deletedItemsLabelString);
            deletedItemsLabelString = epMsg.getMsg();                       
            
            // Folders appear in the order they are added here.
            rootNode.add(new DefaultMutableTreeNode(inboxLabelString));
            rootNode.add(new DefaultMutableTreeNode(draftLabelString));
            rootNode.add(new DefaultMutableTreeNode(sentItemsLabelString));
            rootNode.add(new DefaultMutableTreeNode(deletedItemsLabelString));
            // The model is changed directly without a structure event, so the model is reloaded
            // here (which also expands the hidden root, showing the four folders).
            treeModel.reload();
            
        }catch(Throwable ex){            
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }
    }

    /**
     * Listeners are kept in registration order and called in that order. Adding the same listener
     * twice makes it get each notification twice.
     */
    public void addMailBoxTreeListener(MailBoxTreeListener listener) {
        mailBoxTreeListeners.add(listener);
    }


    private void preInit() {
    }

    /**
     * Must run after initComponents, because mailBoxTree does not exist before that.
     */
    private void postInit() {
        mailBoxTree.setModel(treeModel);
        mailBoxTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        mailBoxTree.setCellRenderer(mailBoxTreeCellRenderer);
        mailBoxTree.addTreeSelectionListener(new TreeSelectionListener() {
            @Override
            public void valueChanged(TreeSelectionEvent evt) {
                // Only index 0 is examined because of the break below. If that entry is a removed
                // path, the event notifies no one.
                TreePath[] treePaths = evt.getPaths();
                for (int i = 0; i < treePaths.length; i++) {
                    if (evt.isAddedPath(i)) {
                        System.out.println(treePaths[i].getLastPathComponent().toString());
                        // Every node in this model is a DefaultMutableTreeNode created in this
                        // class, so the cast holds.
                        final DefaultMutableTreeNode leafNode = (DefaultMutableTreeNode)treePaths[i].getLastPathComponent();
                        // The hidden root has children and is not a leaf, so only the folder nodes
                        // trigger notifications.
                        if (leafNode != null && leafNode.isLeaf()) {
                            for (MailBoxTreeListener listener : mailBoxTreeListeners) {
                                // The folder is found by its label text. For example, selecting
                                // the node "Drafts" sends DRAFTS to each listener. If two
                                // translated labels were equal, the earlier branch would win.
                                if (inboxLabelString.equals(leafNode.getUserObject())) {
                                    listener.refreshMailBox(MailBoxTreeListener.Type.INBOX);
                                } else if (draftLabelString.equals(leafNode.getUserObject())) {
                                    listener.refreshMailBox(MailBoxTreeListener.Type.DRAFTS);
                                } else if (sentItemsLabelString.equals(leafNode.getUserObject())) {
                                    listener.refreshMailBox(MailBoxTreeListener.Type.SENT_ITEMS);
                                } else if (deletedItemsLabelString.equals(leafNode.getUserObject())) {
                                    listener.refreshMailBox(MailBoxTreeListener.Type.DELETED_ITEMS);
                                }
                            }
                        }
                    }

                    // only the first changed path is examined
                    break;
                }
            }
        });
    }
    
    /**
     * Stand-alone preview. prepareUI(null) still runs the message lookups, and any failure there
     * is shown through the exception messenger, while the panel still opens.
     */
    public static void main(String[] args) {
        JFrame frame = new JFrame();
        final MailBoxPanel mailBoxPanel = new MailBoxPanel();
        mailBoxPanel.prepareUI(null);
        mailBoxPanel.addMailBoxTreeListener(new MailBoxTreeListener() {
            @Override
            public void refreshMailBox(MailBoxTreeListener.Type inboxType) {
            }
        });
        frame.getContentPane().add(mailBoxPanel);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }

    /**
     * Order matters: postInit configures the tree that initComponents creates.
     */
    public MailBoxPanel() {
        preInit();
        initComponents();
        postInit();
    }


    /**
     * Chooses a folder icon by comparing the node's text with the current labels. Any other
     * DefaultMutableTreeNode with a non-null user object gets no icon, not the default leaf icon.
     */
    private class MailBoxTreeCellRenderer extends DefaultTreeCellRenderer {

        @Override
        public Component getTreeCellRendererComponent(
                JTree tree,
                Object value,
                boolean sel,
                boolean expanded,
                boolean leaf,
                int row,
                boolean hasFocus) {
            Component originalComponent = super.getTreeCellRendererComponent(tree, value, sel,
                    expanded, leaf, row, hasFocus);

            if (originalComponent instanceof JLabel) {
                if (value == null
                        || false == value instanceof DefaultMutableTreeNode
                        || ((DefaultMutableTreeNode)value).getUserObject() == null) {
                    // Keeps the icon the default renderer chose.
                    return originalComponent;

                } else if (((DefaultMutableTreeNode)value).getUserObject().equals(inboxLabelString)) {
                    ((JLabel)originalComponent).setIcon(INBOX_ICON);

                } else if (((DefaultMutableTreeNode)value).getUserObject().equals(draftLabelString)) {
                    ((JLabel)originalComponent).setIcon(DRAFT_ICON);

                } else if (((DefaultMutableTreeNode)value).getUserObject().equals(sentItemsLabelString)) {
                    ((JLabel)originalComponent).setIcon(SENT_ITEMS_ICON);

                } else if (((DefaultMutableTreeNode)value).getUserObject().equals(deletedItemsLabelString)) {
                    ((JLabel)originalComponent).setIcon(DELETED_ITEMS_ICON);

                } else {
                    ((JLabel)originalComponent).setIcon(null);

                }
            }
            return originalComponent;
        }

    }

    private String inboxLabelString = "Inbox";
    private String draftLabelString = "Drafts";
    private String sentItemsLabelString = "Sent Items";
    private String deletedItemsLabelString = "Deleted Items";

    /**
     * Loaded once, when the class loads, from the classpath, so the images must be present at
     * these paths.
     */
    private static final Icon INBOX_ICON = new ImageIcon(MailBoxPanel.class.getResource("/com/solrolin/epbflb/ui/resources/inbox.png"));
    private static final Icon DRAFT_ICON = new ImageIcon(MailBoxPanel.class.getResource("/com/solrolin/epbflb/ui/resources/draft.png"));
    private static final Icon SENT_ITEMS_ICON = new ImageIcon(MailBoxPanel.class.getResource("/com/solrolin/epbflb/ui/resources/sentitems.png"));
    private static final Icon DELETED_ITEMS_ICON = new ImageIcon(MailBoxPanel.class.getResource("/com/solrolin/epbflb/ui/resources/deleteditems.png"));

    /**
     * The root is never shown; its children make up the visible top level of the tree.
     */
    private final DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode();
    private final DefaultTreeModel treeModel = new DefaultTreeModel(rootNode);
    private final MailBoxTreeCellRenderer mailBoxTreeCellRenderer = new MailBoxTreeCellRenderer();

    private final List<MailBoxTreeListener> mailBoxTreeListeners = new ArrayList<MailBoxTreeListener>();

    private JTree mailBoxTree;
    private JScrollPane scrollPane;


    /**
     * The scroll pane fills the panel in both directions, with a preferred size of 150 and no
     * upper limit on growth.
     */
    private void initComponents() {
        scrollPane = new JScrollPane();
        mailBoxTree = new JTree();

        mailBoxTree.setFont(new Font("SansSerif", Font.BOLD, 12));
        // With the root hidden, the four folders appear as the top-level rows.
        mailBoxTree.setRootVisible(false);
        scrollPane.setViewportView(mailBoxTree);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE));
    }
}
