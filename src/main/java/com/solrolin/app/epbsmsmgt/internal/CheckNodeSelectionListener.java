package com.solrolin.app.epbsmsmgt.internal;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Timer;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Mouse listener for a JTree whose nodes are DefaultMutableTreeNode wrapping a CheckTreeNode. A
 * left click on a row's check box toggles that node and all its descendants.
 */
public class CheckNodeSelectionListener extends MouseAdapter {

    JTree tree;
    int clickCount = 0;
    private Timer timer = new Timer();

    protected int intX = 0;		//the x location
    protected int intY = 0;		//the y location

    /**
     * Constructor
     *
     * @param tree
     */
    public CheckNodeSelectionListener(JTree tree) {
        this.tree = tree;
    }

    /**
     * mousePressed event
     *
     * @param e
     */
    @Override
    public void mousePressed(MouseEvent e) {

        // clickCount is only ever increased here and is never read or reset in this class.
        super.mousePressed(e);
        //increase clickCount
        clickCount++;

    }

    /**
     * mouseClicked event
     *
     * @param e
     */
    @Override
    public void mouseClicked(MouseEvent e) {

        //if the mouse button is not the left then return
        if (e.getButton() != MouseEvent.BUTTON1) {
            return;
        }

        //get the x and y location
        intX = e.getX();
        intY = e.getY();

        //get the tree row
        int row = tree.getRowForLocation(intX, intY);
        //get the tree path
        TreePath path = tree.getPathForRow(row);
        //if the path is null, return
        if (path == null) {
            return;
        }
        //get the selected parentNode node component
        DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) path.getLastPathComponent();
        //get the selected node child
        CheckTreeNode node = (CheckTreeNode) selectedNode.getUserObject();

        //if the node was not in the check box, return
        if (node.isInCheckBox(intX, intY) == false) {
            return;
        }

        //if the node was checked, then unchecked and vice-versa
        boolean isSelected = !(node.isIsSelected());
        //set the new state for the node and all its descendants
        Enumeration<?> nodes = selectedNode.breadthFirstEnumeration();
        while (nodes.hasMoreElements()) {
            DefaultMutableTreeNode current = (DefaultMutableTreeNode) nodes.nextElement();
            ((CheckTreeNode) current.getUserObject()).setIsSelected(isSelected);
            //notify the tree that the node has changed
            ((DefaultTreeModel) tree.getModel()).nodeChanged(current);
        }


        // nodeChanged alone may not repaint a cached renderer panel, so the size is nudged to
        // force a layout pass.
        refreshTree();

    }

    //refresh the tree
    private void refreshTree() {
        //get tree's width and height
        int iWidth = tree.getWidth();
        int iHeight = tree.getHeight();

        //increase the tree width/height by 1
        tree.setSize(iWidth + 1, iHeight + 1);

        //now set it back
        tree.setSize(iWidth, iHeight);
        //refresh 
        tree.validate();
        tree.repaint();

    }
}
