/*
 * Keeps one checkable entry of a Swing tree: the checked flag, a leaf type that tells class
 * entries from VIP entries, and the VIP's class id, id, name, phone number and alert flag as plain
 * strings. CheckRenderer reads isSelected, the leaf type and the alert flag to draw each node, so
 * a change here shows on the next repaint.
 */
package com.solrolin.app.epbsmsmgt.internal;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of the VIP trees that can be checked: a class node (leaf type 0) holding VIP nodes (leaf
 * type 1). In dig-in selection mode, checking a node checks all its children too.
 */
public class CheckNode extends DefaultMutableTreeNode {

    /**
     * SINGLE_SELECTION and CLASS_LEAF are both 0, so a new node starts in single mode and counts
     * as a class node until setTreeLeafType is called.
     */
    public static final int SINGLE_SELECTION = 0;
    public static final int DIG_IN_SELECTION = 4;
    public static final int CLASS_LEAF = 0;
    public static final int VIP_LEAF = 1;
    protected int selectionMode = SINGLE_SELECTION;
    protected boolean isSelected;
    protected int treeLeafType;
    private String classID;
    private String vipID;
    private String vipName;
    private String phoneNo;
    /**
     * CheckRenderer paints the node red only when this equals "Y"; any other value, null included,
     * keeps the tree's normal text colour.
     */
    private String alertFlg;

    public CheckNode() {
        this(null);
    }

    /**
     * Allows children and starts unchecked.
     */
    public CheckNode(Object userObject) {
        this(userObject, true, false);
    }

    public CheckNode(Object userObject, boolean allowsChildren, boolean isSelected) {
        super(userObject, allowsChildren);
        this.isSelected = isSelected;
    }

    public void setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
    }

    public int getSelectionMode() {
        return selectionMode;
    }

    /**
     * In dig-in mode the children follow the node's state.
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
        // children stays null until a child is added, hence the check. Each child must be a
        // CheckNode or the cast throws ClassCastException. The cascade recurses through each
        // child's own setSelected, so a child left in single mode is set but stops the cascade
        // below itself.
        if (selectionMode == DIG_IN_SELECTION && children != null) {
            for (Object child : children) {
                ((CheckNode) child).setSelected(isSelected);
            }
        }
    }

    public boolean isSelected() {
        return isSelected;
    }

    public int getTreeLeafType() {
        return treeLeafType;
    }

    public void setTreeLeafType(int treeLeafType) {
        this.treeLeafType = treeLeafType;
    }

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public String getVipID() {
        return vipID;
    }

    public void setVipID(String vipID) {
        this.vipID = vipID;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getAlertFlg() {
        return alertFlg;
    }

    public void setAlertFlg(String alertFlg) {
        this.alertFlg = alertFlg;
    }
}
