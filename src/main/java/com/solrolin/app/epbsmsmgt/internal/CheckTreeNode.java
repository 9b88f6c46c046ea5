/*
 * A JPanel holding a check box and a label that serves as the user object of tree nodes;
 * CheckTreeRenderer returns it as each row's component. The label text comes from the constructors
 * and its icon from setTreeLeafType. Selection state lives in isSelected and is mirrored into the
 * check box. setIsSelected pushes the same state down through childrenCheckTreeNode, so a parent's
 * list must be filled for the change to reach its children. A click on the box itself goes through
 * treeCheckBoxActionPerformed, which copies the box's state back and passes it down the same way.
 */
package com.solrolin.app.epbsmsmgt.internal;

import java.util.ArrayList;

import javax.swing.ImageIcon;

public class CheckTreeNode extends javax.swing.JPanel {

    public static final int SINGLE_SELECTION = 0;// selection is a single path onlt
    public static final int DIG_IN_SELECTION = 4;	//dig in selection
    protected int selectionMode; 	//store the selection mode (single or dig in)
    private boolean isSelected;	//store the selected state of the node
    protected boolean expanded;	//store whether the node is eexpanded or not
    //store the leaf type for the node (org or loc)
    public static final int ORG_LEAF = 0;
    public static final int LOC_LEAF = 1;
    protected int treeLeafType;

    //record ID;
    private String recKey;

    private String orgID;

    /**
     * Children whose state follows this node's in setIsSelected. The list is separate from any
     * tree model's child list, so nodes added only to a DefaultMutableTreeNode are not reached by
     * that method.
     */
    private ArrayList<CheckTreeNode> childrenCheckTreeNode = new ArrayList();
    private String locID;

    public ArrayList<CheckTreeNode> getChildrenCheckTreeNode() {
        return childrenCheckTreeNode;
    }

    /**
     * The passed list is stored by reference, so later changes to it show up when setIsSelected
     * passes state down.
     */
    public void setChildrenCheckTreeNode(ArrayList<CheckTreeNode> childrenCheckTreeNode) {
        this.childrenCheckTreeNode = childrenCheckTreeNode;
    }

    public CheckTreeNode() {
        initComponents();
    }

    /**
     * Sets both the check box and the field so they agree from the start; the one-argument
     * constructor leaves both false.
     */
    public CheckTreeNode(String leafText, boolean isSelected) {
        initComponents();
        treeLabel.setText(leafText);

        treeCheckBox.setSelected(isSelected);
        this.isSelected = isSelected;

    }

    public CheckTreeNode(String leafText) {
        initComponents();
        treeLabel.setText(leafText);
    }

    public void setOrgID(String orgID) {
        this.orgID = orgID;
    }

    public String getOrgID() {
        return this.orgID;
    }

    public String getLocID() {
        return locID;
    }

    public void setLocID(String locID) {
        this.locID = locID;
    }

    public String getRecKey() {
        return recKey;
    }

    public void setRecKey(String recKey) {
        this.recKey = recKey;
    }

    public int getTreeLeafType() {
        return treeLeafType;
    }

    /**
     * Any value other than ORG_LEAF or LOC_LEAF is stored but leaves the label's current icon
     * unchanged. The image is looked up on the classpath on every call.
     */
    public void setTreeLeafType(int treeLeafType) {
        this.treeLeafType = treeLeafType;

        //set the icons depending on the leaf type
        if (treeLeafType == ORG_LEAF) {
            treeLabel.setIcon(new ImageIcon(getClass().getResource("/res/group.png")));

        }
        if (treeLeafType == LOC_LEAF) {
            treeLabel.setIcon(new ImageIcon(getClass().getResource("/res/user.png")));
        }
    }

    public boolean isIsSelected() {
        return isSelected;
    }

    /**
     * Goes depth-first through childrenCheckTreeNode, so the child lists must form a tree without
     * cycles or the recursion never ends.
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;

        // JCheckBox.setSelected changes the box's model without firing an ActionEvent, so this
        // does not re-enter treeCheckBoxActionPerformed.
        treeCheckBox.setSelected(isSelected);
        for (int i = 0; i < childrenCheckTreeNode.size(); i++) {
            childrenCheckTreeNode.get(i).setIsSelected(isSelected);
        }

    }

    /**
     * JComponent.contains reads x and y relative to the check box's own top-left corner, not the
     * panel's.
     */
    public boolean isInCheckBox(int x, int y) {
        if (treeCheckBox.contains(x, y)) {
            return true;
        }
        return false;
    }

    private void initComponents() {

        treeCheckBox = new javax.swing.JCheckBox();
        treeLabel = new javax.swing.JLabel();

        treeCheckBox.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                treeCheckBoxActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(treeCheckBox).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(treeLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 268, Short.MAX_VALUE)));
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(treeCheckBox).addComponent(treeLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 21, Short.MAX_VALUE));
    }

    /**
     * Runs only on a user action on the box itself. It reads the box's new state and then passes
     * it to every node in childrenCheckTreeNode.
     */
    private void treeCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {

        isSelected = treeCheckBox.isSelected();
        setIsSelected(isSelected);
    }
    private javax.swing.JCheckBox treeCheckBox;
    private javax.swing.JLabel treeLabel;
}
