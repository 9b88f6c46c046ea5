package com.solrolin.app.epbsmsmgt.internal;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Timer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Mouse listener for trees of CheckNode. A left click within the first 21 pixels of a row toggles
 * that node.
 */
public class NodeSelectionListener extends MouseAdapter {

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
    public NodeSelectionListener(JTree tree) {
        this.tree = tree;
    }

    /**
     * mousePressed event
     *
     * @param e
     */
    @Override
    public void mousePressed(MouseEvent e) {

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
        //get the bounds of the row

        Rectangle rectPath = tree.getPathBounds(path);
        //resize the rectangle to 21 pixels - this is the
        //size of the checkbox
        rectPath.setSize(21, (int) rectPath.getHeight());

        //if the point is not in the checkbox, then return
        if (rectPath.contains(intX, intY) == false) {
            return;
        }


        //get the selected node child
        CheckNode node = (CheckNode) path.getLastPathComponent();

        //if the node was checked, then unchecked and vice-versa
        boolean isSelected = !(node.isSelected());
        //set the new state for the node
        node.setSelected(isSelected);
        //notify the tree that the node has changed
        ((DefaultTreeModel) tree.getModel()).nodeChanged(node);




        // The one-pixel size change invalidates the tree so validate() re-lays out rows that may
        // have changed height or width.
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
