/*
 * Tree cell renderer that draws each row with the CheckTreeNode panel stored as that row's user
 * object, so every value passed in must be a DefaultMutableTreeNode holding one. The renderer
 * panel itself is never returned. It only records the node rendered most recently in
 * checkTreeNode, which the click listener then reads.
 */
package com.solrolin.app.epbsmsmgt.internal;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

public class CheckTreeRenderer extends JPanel implements TreeCellRenderer {

    private CheckTreeNode checkTreeNode;

    /**
     * Acts on checkTreeNode, the node rendered most recently, and only ever sets the state to
     * true, never clears it.
     */
    private final MouseAdapter nodeClickListener = new MouseAdapter() {

        @Override
        public void mouseClicked(MouseEvent e) {
            if (bInCheckBox(e)) {

                checkTreeNode.setIsSelected(true);
            }


        }
    };

    public Component getTreeCellRendererComponent(
            JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {

        DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) value;
        this.checkTreeNode = (CheckTreeNode) selectedNode.getUserObject();

        // One shared listener is attached at most once to each node panel. The renderer's
        // returned component does not receive mouse events in a
        // JTree.
        checkTreeNode.removeMouseListener(nodeClickListener);
        checkTreeNode.addMouseListener(nodeClickListener);
        return checkTreeNode;
    }

    public boolean bInCheckBox(MouseEvent e) {
        if (this.checkTreeNode.isInCheckBox(e.getX(), e.getY())) {

            return true;
        }
        return false;
    }
}
