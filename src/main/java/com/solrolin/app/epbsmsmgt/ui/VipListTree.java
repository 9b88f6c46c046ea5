/*
 * Panel that builds check-box trees of VIP records grouped by class: one tree of all rows from a
 * query, and a second holding only the VIPs checked in the first. initNodeListTree fills
 * rootUnAssignNode from the query. initAssignedNodeListTree copies the checked VIP nodes of a
 * given root into rootAssignedNode, and deleteAssignedCheckNode drops checked nodes from that
 * assigned tree. Each of the three builds a fresh JTree over its root with CheckRenderer and
 * NodeSelectionListener, expands every row and adds the tree to the panel in a scroll pane. Both
 * roots are created once and are cleared or trimmed in place, never replaced.
 */
package com.solrolin.app.epbsmsmgt.ui;

import com.bririren.pst.entity.PosVipMas;
import com.solrolin.app.epbsmsmgt.internal.CheckNode;
import com.solrolin.app.epbsmsmgt.internal.CheckRenderer;
import com.solrolin.app.epbsmsmgt.internal.NodeSelectionListener;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class VipListTree extends JPanel {

    /**
     * Replaced by each build method, so getTree returns whichever tree was built last.
     */
    private JTree tree;
    //store tree's root node
    private CheckNode rootUnAssignNode = new CheckNode("All", true, false);
    /**
     * Root of the assigned tree: filled by addCheckNode, trimmed by deleteAssignedCheckNode, and
     * emptied at the start of each initAssignedNodeListTree call.
     */
    private CheckNode rootAssignedNode = new CheckNode("All", true, false);

    /**
     * Creates new form VipListTree
     */
    public VipListTree() {
        initComponents();
    }

    public CheckNode getRootUnAssignNode() {
        return rootUnAssignNode;
    }

    public JTree getTree() {
        return tree;
    }

    public void setTree(JTree tree) {
        this.tree = tree;
    }

    public CheckNode getRootAssignedNode() {
        return rootAssignedNode;
    }

    /**
     * The sql runs with an empty parameter list, so it must carry all its own values. The
     * unassigned root is cleared first, so each call replaces the previous contents rather than
     * adding to them.
     */
    public void initNodeListTree(String sql) {

        rootUnAssignNode.removeAllChildren();
        this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));


        //set root's icon type
        rootUnAssignNode.setTreeLeafType(CheckNode.CLASS_LEAF);
        List<PosVipMas> posVipList = EpbApplicationUtility.getEntityBeanResultList(PosVipMas.class, sql, Arrays.asList(new Object[0]));

        //count how many VIPs share each phone number
        Map<String, BigDecimal> phoneToNoMapping = new HashMap<String, BigDecimal>();

        // First pass: counts how many rows share each non-empty phone number so the second pass
        // can flag duplicates. For example, three rows with the same phone give that number a
        // count of 3, and each of those three VIP nodes gets the alert flag.
        for (int i = 0; i < posVipList.size(); i++) {
            PosVipMas posVip = posVipList.get(i);
            if (posVip.getVipPhone1() != null && !"".equals(posVip.getVipPhone1())) {
                if (phoneToNoMapping.containsKey(posVip.getVipPhone1())) {
                    phoneToNoMapping.put(posVip.getVipPhone1(), phoneToNoMapping.get(posVip.getVipPhone1()).add(BigDecimal.ONE));
                } else {
                    phoneToNoMapping.put(posVip.getVipPhone1(), BigDecimal.ONE);
                }
            }
        }
        String strClassID = "";
        // This placeholder is replaced before its first use, because the empty start ID differs
        // from the first row's class. A null class ID also differs from the empty start ID.
        CheckNode classCheckNode = new CheckNode();

        for (int i = 0; i < posVipList.size(); i++) {
            PosVipMas posVip = posVipList.get(i);



            // A new class node starts whenever the class ID differs from the previous row's. Rows
            // must therefore come ordered by class for each class to get a single node; a class ID
            // that reappears later gets a second node.
            if (!Objects.equals(strClassID, posVip.getClassId())) {

                classCheckNode = new CheckNode(posVip.getClassId(), true, false);
                classCheckNode.setClassID(posVip.getClassId());

                classCheckNode.setSelectionMode(CheckNode.DIG_IN_SELECTION);
                classCheckNode.setTreeLeafType(CheckNode.CLASS_LEAF);
            }
            // The label reads name <vipId> <phone>. A null phone shows as the text null, because
            // string concatenation turns null into that text.
            CheckNode vipCheckNode = new CheckNode(posVip.getName() + " <" + posVip.getVipId() + "> <" + posVip.getVipPhone1() + ">", false, false);
            vipCheckNode.setTreeLeafType(CheckNode.VIP_LEAF);
            vipCheckNode.setVipID(posVip.getVipId());
            vipCheckNode.setVipName(posVip.getName());
            vipCheckNode.setPhoneNo(posVip.getVipPhone1());

            //flag VIPs whose phone number is shared with another VIP
            if (posVip.getVipPhone1() != null && !"".equals(posVip.getVipPhone1())) {
                if (phoneToNoMapping.get(posVip.getVipPhone1()) != null && phoneToNoMapping.get(posVip.getVipPhone1()).compareTo(BigDecimal.ONE) > 0) {
                    vipCheckNode.setAlertFlg("Y");
                }
            }



            // The VIP is added to its class node before that node is attached to the root, so a
            // new class node enters the tree already holding its first child.
            classCheckNode.add(vipCheckNode);

            // The test is repeated because strClassID is updated only here, after the new class
            // node has been added to the root.
            if (!Objects.equals(strClassID, posVip.getClassId())) {
                rootUnAssignNode.add(classCheckNode);

                strClassID = posVip.getClassId();
            }

        }



        //create the tree using the root node
        tree = new JTree(rootUnAssignNode);

        CheckRenderer checkRenderer = new CheckRenderer();
        tree.setCellRenderer(checkRenderer);



        tree.addMouseListener(new NodeSelectionListener(tree));

        //expand all nodes
        expandAll(tree, new TreePath(rootUnAssignNode), true);

        //add the JTree to the form
        this.add(new JScrollPane(tree));

        //add some additional client properties
        tree.putClientProperty("JTree.lineStyle", "Angled");
        tree.setRowHeight(21);

        //hide root node in form
        tree.setRootVisible(false);

    }

    //expand the tree
    private void expandAll(JTree tree, TreePath parent, boolean expand) {
        // Traverse children
        TreeNode node = (TreeNode) parent.getLastPathComponent();
        // Recursion goes depth-first over every child, so the whole subtree is visited. Leaves are
        // passed to expandPath too, which has no effect on a leaf.
        if (node.getChildCount() >= 0) {
            for (Enumeration e = node.children(); e.hasMoreElements();) {
                TreeNode n = (TreeNode) e.nextElement();
                TreePath path = parent.pathByAddingChild(n);
                expandAll(tree, path, expand);
            }
        }

        // Expansion or collapse must be done bottom-up
        if (expand) {
            tree.expandPath(parent);
        } else {
            tree.collapsePath(parent);
        }
    }

    /**
     * Walks only two levels below unassignedRoot: class nodes, then their VIP children, all of
     * which must be CheckNode instances. A class is copied only when at least one of its VIPs is
     * selected. A null root leaves the assigned tree empty.
     */
    public void initAssignedNodeListTree(CheckNode unassignedRoot) {
        this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        this.rootAssignedNode.removeAllChildren();
        //set root's icon type
        rootAssignedNode.setTreeLeafType(CheckNode.CLASS_LEAF);
        if (unassignedRoot != null) {
            for (Enumeration eClasses = unassignedRoot.children(); eClasses.hasMoreElements();) {
                boolean bClass = false;
                CheckNode classNode = (CheckNode) eClasses.nextElement();
                List<CheckNode> vipCheckNodes = new ArrayList();
                for (Enumeration eVip = classNode.children(); eVip.hasMoreElements();) {
                    CheckNode vipNode = (CheckNode) eVip.nextElement();
                    // Only the VIP nodes' own state counts; a checked class node with no checked
                    // VIP is not copied.
                    if (vipNode.isSelected() == true) {
                        vipCheckNodes.add(vipNode);
                        bClass = true;
                    }
                }
                if (bClass) {
                    addCheckNode(classNode, vipCheckNodes);
                }

            }
        }

        //create the tree using the root node
        tree = new JTree(rootAssignedNode);

        CheckRenderer checkRenderer = new CheckRenderer();
        tree.setCellRenderer(checkRenderer);



        tree.addMouseListener(new NodeSelectionListener(tree));


        //expand all nodes
        expandAll(tree, new TreePath(rootAssignedNode), true);

        //add the JTree to the form
        this.add(new JScrollPane(tree));
        //add some additional client properties
        tree.putClientProperty("JTree.lineStyle", "Angled");
        tree.setRowHeight(21);

        //hide root node in form
        tree.setRootVisible(false);
    }

    /**
     * Adds a copy of the class node with copies of the given VIP nodes to the assigned root
     *
     * @param classCheckNode
     * @param vipCheckNodes
     */
    private void addCheckNode(CheckNode classCheckNode, List<CheckNode> vipCheckNodes) {



        // The class clone and each VIP clone are unchecked, so the assigned tree opens with
        // nothing ticked.
        CheckNode checkNode = (CheckNode) classCheckNode.clone();
        checkNode.setSelected(false);
        for (int i = 0; i < vipCheckNodes.size(); i++) {
            CheckNode vipCheckNode = (CheckNode) vipCheckNodes.get(i).clone();
            vipCheckNode.setTreeLeafType(CheckNode.VIP_LEAF);
            vipCheckNode.setSelected(false);
            checkNode.add(vipCheckNode);

        }
        rootAssignedNode.add(checkNode);
    }

    /**
     * Removes the checked VIP nodes from each class, then removes classes left with no children,
     * then builds a new tree over the trimmed root.
     */
    public void deleteAssignedCheckNode() {

        this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

        ArrayList<CheckNode> deleteClassNodes = new ArrayList<>();
        for (Enumeration eClasses = rootAssignedNode.children(); eClasses.hasMoreElements();) {
            CheckNode classNode = (CheckNode) eClasses.nextElement();
            // Removals are collected and applied only after the enumeration ends. Removing while
            // enumerating would shift the indices: with checked nodes at indexes 0 and 1, removing
            // index 0 moves the second into index 0 and it would be skipped.
            ArrayList<CheckNode> deleteNodes = new ArrayList<>();
            for (Enumeration eVip = classNode.children(); eVip.hasMoreElements();) {
                CheckNode vipNode = (CheckNode) eVip.nextElement();
                if (vipNode.isSelected() == true) {
                    deleteNodes.add(vipNode);
                }
            }
            for (int i = 0; i < deleteNodes.size(); i++) {
                classNode.remove(deleteNodes.get(i));
            }
             // This also drops a class that had no VIP children to begin with.
             if(classNode.getChildCount()<1){
              deleteClassNodes.add(classNode);
            }
        }
        for (int i = 0; i < deleteClassNodes.size(); i++) {
            rootAssignedNode.remove(deleteClassNodes.get(i));
        }
        
        //create the tree using the root node
        tree = new JTree(rootAssignedNode);

        CheckRenderer checkRenderer = new CheckRenderer();
        tree.setCellRenderer(checkRenderer);



        tree.addMouseListener(new NodeSelectionListener(tree));

        //expand all nodes
        expandAll(tree, new TreePath(rootAssignedNode), true);

        //add the JTree to the form
        this.add(new JScrollPane(tree));
        //add some additional client properties
        tree.putClientProperty("JTree.lineStyle", "Angled");
        tree.setRowHeight(21);

        //hide root node in form
        tree.setRootVisible(false);

    }

    /**
     * Sets a 430 by 420 starting layout, which each build method replaces with a horizontal
     * BoxLayout before adding its tree.
     */
    private void initComponents() {

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 430, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 420, Short.MAX_VALUE));
    }
}
