package com.solrolin.app.epbsmsmgt.internal;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

/**
 * Renders a CheckNode as a check box followed by its text, with the group icon for a class node
 * and the user icon for a VIP node; a VIP with an alert is shown in red.
 */
public class CheckRenderer extends JPanel implements TreeCellRenderer {

    private final JCheckBox checkBox = new JCheckBox();
    private final JLabel label = new JLabel();
    private final ImageIcon groupIcon = new ImageIcon(getClass().getResource("/res/group.png"));
    private final ImageIcon userIcon = new ImageIcon(getClass().getResource("/res/user.png"));

    public CheckRenderer() {
        setLayout(new BorderLayout());
        // The check box and panel are transparent so the tree background shows behind unselected
        // rows.
        checkBox.setOpaque(false);
        setOpaque(false);
        add(checkBox, BorderLayout.WEST);
        add(label, BorderLayout.CENTER);
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
            boolean leaf, int row, boolean hasFocus) {
        // This one panel is reused for every row. A value that is not a CheckNode keeps the check
        // state, icon and colour of the row rendered before it.
        label.setText(tree.convertValueToText(value, selected, expanded, leaf, row, hasFocus));
        if (value instanceof CheckNode) {
            CheckNode node = (CheckNode) value;
            checkBox.setSelected(node.isSelected());
            label.setIcon(node.getTreeLeafType() == CheckNode.VIP_LEAF ? userIcon : groupIcon);
            // Only an exact "Y" shows red. Null or any other flag gets the default tree text
            // colour.
            label.setForeground("Y".equals(node.getAlertFlg()) ? Color.RED : UIManager.getColor("Tree.textForeground"));
        }
        // The background below is only painted when the label is opaque, so only selected rows
        // show it.
        label.setOpaque(selected);
        label.setBackground(UIManager.getColor("Tree.selectionBackground"));
        return this;
    }
}
