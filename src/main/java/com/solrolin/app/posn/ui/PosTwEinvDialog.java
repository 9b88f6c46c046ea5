/*
 * A Swing dialog that collects an e-invoice type and three e-invoice codes, then reports how it
 * was left through flags and getters that the caller reads afterwards. It also acts as an
 * EpbApplication under app code "POSN" and shows itself as its own view. The constructor fills the
 * home variables from the POS global setting and the shared session, builds the layout, applies UI
 * properties, wires the OK, Exit and F1 triggers in the superclass, and focuses the first code
 * field. OK is accepted when code 1 or code 3 is not blank and sets print type 2. F1 sets print
 * type 1 and closes the dialog, but only when code 3 is blank. lockEditField shows preset values
 * read-only.
 */
package com.solrolin.app.posn.ui;

import com.bririren.pst.entity.EpMsg;
import com.solrolin.app.posn.util.EpbPosGloabl;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.awt.Container;
import java.util.HashMap;
import java.util.Map;

public class PosTwEinvDialog extends PosDialog  implements EpbApplication{

    /**
     * The same code is stored as the home app code in preInit and is used as a key for message
     * lookups.
     */
    public String getAppCode() {
        return "POSN";
    }

    /**
     * Copies the given values into this dialog's own final home variable object rather than
     * replacing it, so later reads see the merged values.
     */
    public void overWriteApplicationHomeVariable(ApplicationHomeVariable applicationHomeVariable) {
        EpbApplicationUtility.copyApplicationHomeVariable(applicationHomeVariable, this.applicationHomeVariable);
    }
    /**
     * Merges into the final parameterMap; nothing else in this class writes that map.
     */
    public void setParameters(Map<String, Object> parameterMap) {
        EpbApplicationUtility.copyParameters(parameterMap, this.parameterMap);
    }
    public Container getApplicationView() {
        return this;
    }
    /**
     * No output map is built; callers get the result through isPrint, isCancelled, getPrintType
     * and the code getters instead.
     */
    public Map<String, Object> getOutputs() {
        return null;
    }
    public PosTwEinvDialog() {
		super("eInvoice");
        
        preInit();
        initComponents();
        
        // Runs after initComponents, so it overrides the DISPOSE_ON_CLOSE set there: the window's
        // close button does nothing.
        this.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        // Centres the dialog on screen; the size is already known because initComponents ended
        // with pack().
        this.setLocationRelativeTo(null);
        postInit();

    }
    

    /**
     * Organisation and location come from the POS setting held in EpbPosGloabl, while charset and
     * user come from the shared session. These must be set before postInit reads the home user ID
     * and before any message lookup uses the charset and app code.
     */
    private void preInit() {
        applicationHomeVariable.setHomeOrgId(EpbPosGloabl.epbPoslogic.epbPosSetting.orgId);
        applicationHomeVariable.setHomeLocId(EpbPosGloabl.epbPoslogic.epbPosSetting.locId);
        applicationHomeVariable.setHomeCharset(EpbSharedObjects.getCharset());
        applicationHomeVariable.setHomeUserId(EpbSharedObjects.getUserId());
        applicationHomeVariable.setHomeAppCode(getAppCode());
    }

    /**
     * Must run after initComponents, because it applies UI properties to the built components and
     * gives focus to einvCode1TextField.
     */
    private void postInit() {
    	EpbApplicationUtility.applyUiProperties(applicationHomeVariable.getHomeUserId(), this);
        setupTriggers();
        einvCode1TextField.requestFocusInWindow();
    }

    
    /**
     * Binds the OK button, the Exit button and F1 (via the print button) to the superclass
     * triggers, and adds a key listener to every focusable component. The components must already
     * exist.
     */
    private void setupTriggers() {
        super.setupTriggersForOkButton(okButton);
        super.setupTriggersForExitButton(exitButton);
        super.setupTriggersForF1(printButton);
        super.addKeyListenerForAllFocusableComponent();
    }

    /**
     * Text that is blank or only whitespace counts as empty. Example: code 1 is "  " and code 3 is
     * "AB12", so the dialog is accepted with printType 2. When both are blank, message "MSG_ID_1"
     * is looked up and shown, false is returned and the flags keep their earlier values. This
     * method does not dispose the dialog itself.
     */
    public boolean doCheckForOK() {
    	String currEinvCode3 = einvCode3TextField.getText();
        String currEinvCode1 = einvCode1TextField.getText();
        if (
                (currEinvCode3 != null && currEinvCode3.trim().length() != 0) ||
                (currEinvCode1 != null && currEinvCode1.trim().length() != 0) 
                ){
        	
        	isPrint = true;
        	printType = 2;
        	isCancelled = false;
        	
        	return true;
        }else{
        	EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), 
                    applicationHomeVariable.getHomeAppCode(), 
                    PosTwEinvDialog.class.getSimpleName(), 
                    "MSG_ID_1", "einvCode1 is null", 
                    null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
            return false;
        }

       
    }

    /**
     * Exit is always allowed; it marks the dialog as cancelled with no printing and leaves
     * printType unchanged.
     */
    public boolean doCheckForExit() {
    	isPrint = false;
    	isCancelled = true;
        return true;
    }

    /**
     * Only code 3 is checked here; code 1 may be filled or empty. Example: code 3 is "" so the
     * dialog gets printType 1 and disposes at once. Code 3 is "X9", so message "MSG_ID_2" is
     * shown, the dialog stays open and the flags are untouched.
     */
    public void doKeyF1() {
    	
    	
        String currEinvCode3 = einvCode3TextField.getText();

        
        if (currEinvCode3 != null && currEinvCode3.trim().length() != 0){
        	EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), 
                    applicationHomeVariable.getHomeAppCode(), 
                    PosTwEinvDialog.class.getSimpleName(), 
                    "MSG_ID_2", "einvCode3 is not null, please click print", 
                    null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
            return;
        }else{
        	isPrint = true;
        	printType = 1;
        	isCancelled = false;
        	super.dispose();
        }
    }
    
    
   
    
    /**
     * Returns an empty string when nothing is selected, otherwise the selected item's toString().
     */
    public String getEinvType() {
        return einvTypeSystemConstantComboBox.getSelectedItem() == null? "":einvTypeSystemConstantComboBox.getSelectedItem().toString();
        
    }
    
    
    
    /**
     * Each code getter maps a null from getText() to "", so callers never receive null.
     */
    public String getEinvCode1() {
        return einvCode1TextField.getText()==null? "":einvCode1TextField.getText();
    }
    
    public String getEinvCode2() {
        return einvCode2TextField.getText()==null? "":einvCode2TextField.getText();
    }
    
    public String getEinvCode3() {
        return einvCode3TextField.getText()==null? "":einvCode3TextField.getText();
    }
    
  
    public boolean isPrint(){
    	return isPrint;
    }
    
    public boolean isCancelled(){
    	return isCancelled;
    }
    
    /**
     * 1 after F1 and 2 after an accepted OK; it stays at the default 1 until one of those runs.
     */
    public int getPrintType(){
    	return printType;
    }
    
    /**
     * Callers set the public einvType and einvCode fields first; this method then copies them into
     * the disabled widgets. The type is selected only when it is non-empty, so otherwise the combo
     * box keeps its current item. A null code clears its field, since JTextField.setText(null)
     * empties the text.
     */
    public void lockEditField(){
    	
    	einvTypeSystemConstantComboBox.setEditable(false);
    	einvTypeSystemConstantComboBox.setEnabled(false);
		einvCode1TextField.setEditable(false);
		einvCode2TextField.setEditable(false);
		einvCode3TextField.setEditable(false);
		
		if(einvType!=null && einvType.length()>0)einvTypeSystemConstantComboBox.setSelectedItem(einvType);
		einvCode1TextField.setText(einvCode1);
		einvCode2TextField.setText(einvCode2);
		einvCode3TextField.setText(einvCode3);
		
    	
    }

    
    
   
    
    /**
     * Filled only through setParameters.
     */
    private final Map<String, Object> parameterMap = new HashMap<String, Object>();
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    /**
     * Starting values used until doCheckForOK, doCheckForExit or doKeyF1 sets them. A dialog
     * closed without any of these reports isPrint true and isCancelled true together.
     */
    private boolean isPrint = true;
    private int printType = 1;
    private boolean isCancelled = true;
    
    /**
     * Public inputs read only by lockEditField; the code getters read the text fields, not these
     * fields.
     */
    public String einvType;
    public String einvCode1;
    public String einvCode2;
    public String einvCode3;
    /**
     * The message lookups pass the key names "MSG_ID_1" and "MSG_ID_2" as literals, with these
     * same texts as fallback messages.
     */
    public static final String MSG_ID_1 = "einvCode1 is null";
    public static final String MSG_ID_2 = "einvCode3 is not null, please click print";
    public static final String MSG_ID_3 = "both einvCode1 and einvCode3 are empty, please click OK";
    public javax.swing.JLabel dualLabel1;
    public javax.swing.JLabel dualLabel2;
    public javax.swing.JLabel einvCode1Label;
    public javax.swing.JTextField einvCode1TextField;
    public javax.swing.JLabel einvCode2Label;
    public javax.swing.JTextField einvCode2TextField;
    public javax.swing.JLabel einvCode3Label;
    public javax.swing.JTextField einvCode3TextField;
    public javax.swing.JLabel einvTypeLabel;
    /**
     * Its choices come from column EINV_TYPE of table POSMAS, as set in initComponents.
     */
    public com.solrolin.epbsct.ui.GeneralSystemConstantComboBox einvTypeSystemConstantComboBox;
    public javax.swing.JButton exitButton;
    public javax.swing.JButton okButton;
    public javax.swing.JButton printButton;
    private javax.swing.ButtonGroup typebuttonGroup;
    
    
    

    
   
    
    /** 
     * This method is called from within the constructor to initialize the form.
     */
    
    private void initComponents() {

    	typebuttonGroup = new javax.swing.ButtonGroup();
        dualLabel1 = new javax.swing.JLabel();
        printButton = new javax.swing.JButton();
        okButton = new javax.swing.JButton();
        exitButton = new javax.swing.JButton();
        einvTypeSystemConstantComboBox = new com.solrolin.epbsct.ui.GeneralSystemConstantComboBox();
        einvTypeLabel = new javax.swing.JLabel();
        einvCode1Label = new javax.swing.JLabel();
        einvCode1TextField = new javax.swing.JTextField();
        einvCode2Label = new javax.swing.JLabel();
        einvCode2TextField = new javax.swing.JTextField();
        einvCode3Label = new javax.swing.JLabel();
        einvCode3TextField = new javax.swing.JTextField();
        dualLabel2 = new javax.swing.JLabel();

        // This setting is overridden later in the constructor with DO_NOTHING_ON_CLOSE.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Minimum, maximum and preferred sizes are all 100x23 on each button, so the layout cannot
        // stretch them.
        printButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 13)); // NOI18N
        printButton.setText("Print (F1)");
        printButton.setMaximumSize(new java.awt.Dimension(100, 23));
        printButton.setMinimumSize(new java.awt.Dimension(100, 23));
        printButton.setPreferredSize(new java.awt.Dimension(100, 23));
        printButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                printButtonActionPerformed(evt);
            }
        });

        okButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 13)); // NOI18N
        okButton.setText("Ok(Enter)");
        okButton.setMaximumSize(new java.awt.Dimension(100, 23));
        okButton.setMinimumSize(new java.awt.Dimension(100, 23));
        okButton.setPreferredSize(new java.awt.Dimension(100, 23));
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        exitButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 13)); // NOI18N
        exitButton.setText("Exit(Esc)");
        exitButton.setMaximumSize(new java.awt.Dimension(100, 23));
        exitButton.setMinimumSize(new java.awt.Dimension(100, 23));
        exitButton.setPreferredSize(new java.awt.Dimension(100, 23));
        exitButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exitButtonActionPerformed(evt);
            }
        });

        einvTypeSystemConstantComboBox.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 13)); // NOI18N
        // Table and column names that tell the combo box which system constants to list as
        // e-invoice types.
        einvTypeSystemConstantComboBox.setSpecifiedColName("EINV_TYPE");
        einvTypeSystemConstantComboBox.setSpecifiedTableName("POSMAS");

        einvTypeLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 13)); // NOI18N
        einvTypeLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        einvTypeLabel.setText("Einv Type:");
        einvTypeLabel.setName("einvTypeLabel"); // NOI18N

        einvCode1Label.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 13)); // NOI18N
        einvCode1Label.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        einvCode1Label.setText("Einv Code1:");

        einvCode1TextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 13)); // NOI18N
        // With no highlighter, selected text in the field is not painted as highlighted.
        einvCode1TextField.setHighlighter(null);
        einvCode1TextField.setName(""); // NOI18N

        einvCode2Label.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 13)); // NOI18N
        einvCode2Label.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        einvCode2Label.setText("Einv Code2:");

        einvCode2TextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 13)); // NOI18N
        einvCode2TextField.setHighlighter(null);
        einvCode2TextField.setName(""); // NOI18N

        einvCode3Label.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 13)); // NOI18N
        einvCode3Label.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        einvCode3Label.setText("Einv Code3:");

        einvCode3TextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 13)); // NOI18N
        einvCode3TextField.setHighlighter(null);
        einvCode3TextField.setName(""); // NOI18N

        // Horizontally, each label is 100 wide and each field 220. The two dual labels span the
        // full width, starting at 419. The button row is right-aligned with a fixed 38 gap after
        // Exit, and the other three rows end with an 85 gap that may grow.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(dualLabel2, javax.swing.GroupLayout.DEFAULT_SIZE, 419, Short.MAX_VALUE)
            .addComponent(dualLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 419, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(einvCode1Label, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(einvCode1TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 220, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(85, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(einvTypeLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(einvTypeSystemConstantComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 220, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(85, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(einvCode2Label, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(einvCode2TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 220, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(85, 85, 85))
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(einvCode3Label, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(einvCode3TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 220, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(69, Short.MAX_VALUE)
                .addComponent(printButton, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(okButton, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(exitButton, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(38, 38, 38))
        );
        // Vertically, the dual labels sit top and bottom. The type row and the three code rows are
        // each 40 high and centred, followed by 18 gaps around the 25-high button row.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(dualLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(einvTypeLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(einvTypeSystemConstantComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(einvCode1Label, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(einvCode1TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(einvCode2Label, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(einvCode2TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(einvCode3Label, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(einvCode3TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(exitButton, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(okButton, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(printButton, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(dualLabel2))
        );

        // Sizes the dialog to the layout's preferred size so the constructor can centre it
        // afterwards.
        pack();
    }//GEN-END:initComponents

    /**
     * Called by the listener added in initComponents when the OK button is clicked.
     */
    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed
        
    }//GEN-LAST:event_okButtonActionPerformed

    private void exitButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_exitButtonActionPerformed
        
    }//GEN-LAST:event_exitButtonActionPerformed

    private void printButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_printButtonActionPerformed
        
    }//GEN-LAST:event_printButtonActionPerformed

    
}
