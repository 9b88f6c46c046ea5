/*
 * Shows one record's fields in a Swing form for editing and returns the edited values through
 * getters. The fields are item ref, description, block flag, reason and date, department, project,
 * two amounts and ten analysis ids. The constructor builds the OK and Cancel actions and creates
 * the widgets in initComponents. postInit then sets bundle texts, key bindings and lookup-button
 * settings and attaches the id listeners, and only after that does defValue fill the widgets from
 * the caller's map. Because of that order, filling the department and project ids already runs the
 * database name lookups. OK or Cancel sets the cancelled flag and disposes the container, and the
 * caller checks isCancelled before trusting the getters.
 */
package com.solrolin.app.gldtl;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.View;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.Projmas;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epblovext.ui.AnalysisLovButton;
import com.solrolin.epblovext.ui.GeneralLovButton;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Extends View, which provides the input and action maps, the two keystroke constants used in
 * postInit and cleanUpAndDisposeContainer. The caller builds it with a parameter map. After OK or
 * Cancel disposes the container, the caller reads isCancelled first and then the getters it needs.
 */
public class GldtlEditDialog extends View {

    /**
     * Shared by every instance. Only the two name lookups write to it, once for each exception
     * they catch.
     */
    private static final Log LOG = LogFactory.getLog(GldtlEditDialog.class);
    /**
     * Loaded once per dialog, before the constructor body runs, so the action names built in the
     * constructor can already use it. postInit reads every label text from it as well, so an
     * absent key throws MissingResourceException while the dialog is being built, and no dialog is
     * returned.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("gldtl", BundleControl.getAppBundleControl()); //NOI18N
    /**
     * Created once in the constructor and shared by okButton and the enter binding, so a click and
     * a keystroke both end in doOK.
     */
    private final Action okAction;
    /**
     * Shared the same way by cancelButton and the escape binding, and both end in doCancel.
     */
    private final Action cancelAction;
    /**
     * Supplies the organisation id for the department query in doGetDeptName. It must be assigned
     * before defValue runs, because filling the department id triggers that query.
     */
    private final ApplicationHome applicationHome;
    /**
     * Starts true, and only doOK sets it false. So any way the dialog closes without going through
     * doOK reports it as cancelled.
     */
    private boolean cancelled = true;

    /**
     * Has an empty body, so calling it releases nothing. Disposal of this dialog goes through doOK
     * and doCancel.
     */
    public void cleanup() {
    }

    /**
     * Turns the checkbox into the Y/N character that defValue reads: checked gives 'Y' and
     * unchecked gives 'N'. defValue checks the box only for 'Y', so a record loaded with any other
     * flag character comes back as 'N' after OK.
     */
    public Character getBlockFlg() {
        return blockFlgCheckBox.isSelected() ? new Character('Y') : new Character('N');
    }

    /**
     * Returns the field text as typed, with no trimming. An empty field gives an empty string
     * rather than null, so the caller must treat "" as no value itself.
     */
    public String getItemRef() {
        return itemRefTextField.getText();
    }

    /**
     * Same contract as getItemRef: raw text, and an empty string when blank.
     */
    public String getDescription() {
        return descriptionTextField.getText();
    }

    /**
     * Raw text of the block reason field. Nothing here ties it to the flag, so a reason can be
     * returned while the box is unchecked.
     */
    public String getBlockReason() {
        return blockReasonTextField.getText();
    }

    /**
     * Returns the Date held by the picker. That is the BLOCK_DATE value defValue set, or null when
     * the map had none and nothing changed it afterwards.
     */
    public java.util.Date getBlockDate() {
        return blockDateDatePicker.getDate();
    }
    
    /**
     * Each of the ten analysis getters returns the raw text of the field with the same index. The
     * caller pairs getAnaIdN with the ANA_IDN key that defValue read, so index 1 returns what came
     * in as ANA_ID1 unless it was edited.
     */
    public String getAnaId1() {
        return anaIdTextField1.getText();
    }
 
    public String getAnaId2() {
        return anaIdTextField2.getText();
    }
 
    public String getAnaId3() {
        return anaIdTextField3.getText();
    }
 
    public String getAnaId4() {
        return anaIdTextField4.getText();
    }
 
    public String getAnaId5() {
        return anaIdTextField5.getText();
    }
 
    public String getAnaId6() {
        return anaIdTextField6.getText();
    }
 
    public String getAnaId7() {
        return anaIdTextField7.getText();
    }
 
    public String getAnaId8() {
        return anaIdTextField8.getText();
    }
 
    public String getAnaId9() {
        return anaIdTextField9.getText();
    }
 
    public String getAnaId10() {
        return anaIdTextField10.getText();
    }    
    
    /**
     * Returns the typed id, not the name shown beside it. The id comes back even when no EP_DEPT
     * row matched and the name field is blank.
     */
    public String getDeptId(){
        return deptIdTextField.getText();
    }
    
    /**
     * Returns the project id text whether or not doGetProjName found a PROJMAS row for it.
     */
    public String getProjId(){
        return projIdTextField.getText();
    }

    /**
     * Parses the text after removing every comma, so text written with comma grouping can be read
     * back: "1,234.50" becomes 1234.50. Empty text gives null. Text with other characters, such as
     * letters or spaces, makes new BigDecimal throw NumberFormatException to the caller, because
     * nothing parses or checks the amount when OK is pressed.
     */
    public BigDecimal getCurrSrcAmt(){
        return currSrcAmtTextField.getText() == null || currSrcAmtTextField.getText().length() == 0 ? null : new BigDecimal(currSrcAmtTextField.getText().replaceAll(",",""));
    }
    
    /**
     * Same parsing as getCurrSrcAmt: "-2,000" gives -2000, "" gives null, and "12 000" throws
     * NumberFormatException because only commas are removed.
     */
    public BigDecimal getSrcAmt(){
        return srcAmtTextField.getText() == null || srcAmtTextField.getText().length() == 0 ? null : new BigDecimal(srcAmtTextField.getText().replaceAll(",",""));
    }
    
    /**
     * Must run after initComponents, since every widget it touches is created there. It must also
     * run before defValue, so the id listeners already exist when the ids are filled.
     */
    private void postInit() {
        // setAction takes the button text from the action's bundle name, which replaces the "OK"
        // set in initComponents, and sends clicks to doOK.
        okButton.setAction(okAction);
        cancelButton.setAction(cancelAction);
        // Binds the View's enter keystroke in this component's default input map to the same
        // okAction. The keystroke therefore takes the same path as the button, with no separate
        // handler to keep in step.
        this.getInputMap().put(KEY_STROKE_ENTER, "enter");
        this.getActionMap().put("enter", okAction);
        // The escape keystroke maps to cancelAction in the same way, ending in doCancel.
        this.getInputMap().put(KEY_STROKE_ESCAPE, "escape");
        this.getActionMap().put("escape", cancelAction);

        // Every label text set in initComponents is overwritten here from the bundle. The English
        // texts written there are therefore not what the running dialog shows, and new labels need
        // a bundle key here too.
        itemRefLabel.setText(bundle.getString("LABEL_ITEM_REF"));
        descriptionLabel.setText(bundle.getString("LABEL_DESCRIPTION"));
        blockReasonLabel.setText(bundle.getString("LABEL_BLOCK_REASON"));
        redKeyLabel.setText(bundle.getString("LABEL_REC_KEY"));
        blockDateLabel.setText(bundle.getString("LABEL_BLOCK_DATE"));
        blockUserIdLabel.setText(bundle.getString("LABEL_BLOCK_USER_ID"));
        blockFlgLabel.setText(bundle.getString("LABEL_BLOCK_FLG"));
        deptIdLabel.setText(bundle.getString("LABEL_DEPT_ID"));
        projIdLabel.setText(bundle.getString("LABEL_PROJ_ID"));
        currSrcAmtLabel.setText(bundle.getString("LABEL_CURR_SRC_AMT"));
        srcAmtLabel.setText(bundle.getString("LABEL_SRC_AMT"));
        timeStampLabel.setText(bundle.getString("LABEL_TIME_STAMP"));
        // One bundle key for each analysis label, LABEL_ANA_ID1 to LABEL_ANA_ID10, in the same
        // order as the fields.
        anaIdLabel1.setText(bundle.getString("LABEL_ANA_ID1"));
        anaIdLabel2.setText(bundle.getString("LABEL_ANA_ID2"));
        anaIdLabel3.setText(bundle.getString("LABEL_ANA_ID3"));
        anaIdLabel4.setText(bundle.getString("LABEL_ANA_ID4"));
        anaIdLabel5.setText(bundle.getString("LABEL_ANA_ID5"));
        anaIdLabel6.setText(bundle.getString("LABEL_ANA_ID6"));
        anaIdLabel7.setText(bundle.getString("LABEL_ANA_ID7"));
        anaIdLabel8.setText(bundle.getString("LABEL_ANA_ID8"));
        anaIdLabel9.setText(bundle.getString("LABEL_ANA_ID9"));
        anaIdLabel10.setText(bundle.getString("LABEL_ANA_ID10"));
        // Each of the twelve lookup buttons, ten analysis and two general, gets the same charset,
        // location id and organisation id from EpbSharedObjects. A new lookup button needs the
        // same three calls.
        anaIdLovButton1.setCharset(EpbSharedObjects.getCharset());
        anaIdLovButton1.setSpecifiedLocId(EpbSharedObjects.getLocId());
        anaIdLovButton1.setSpecifiedOrgId(EpbSharedObjects.getOrgId());
        anaIdLovButton2.setCharset(EpbSharedObjects.getCharset());
        anaIdLovButton2.setSpecifiedLocId(EpbSharedObjects.getLocId());
        anaIdLovButton2.setSpecifiedOrgId(EpbSharedObjects.getOrgId());
        anaIdLovButton3.setCharset(EpbSharedObjects.getCharset());
        anaIdLovButton3.setSpecifiedLocId(EpbSharedObjects.getLocId());
        anaIdLovButton3.setSpecifiedOrgId(EpbSharedObjects.getOrgId());
        anaIdLovButton4.setCharset(EpbSharedObjects.getCharset());
        anaIdLovButton4.setSpecifiedLocId(EpbSharedObjects.getLocId());
        anaIdLovButton4.setSpecifiedOrgId(EpbSharedObjects.getOrgId());
        anaIdLovButton5.setCharset(EpbSharedObjects.getCharset());
        anaIdLovButton5.setSpecifiedLocId(EpbSharedObjects.getLocId());
        anaIdLovButton5.setSpecifiedOrgId(EpbSharedObjects.getOrgId());
        anaIdLovButton6.setCharset(EpbSharedObjects.getCharset());
        anaIdLovButton6.setSpecifiedLocId(EpbSharedObjects.getLocId());
        anaIdLovButton6.setSpecifiedOrgId(EpbSharedObjects.getOrgId());
        anaIdLovButton7.setCharset(EpbSharedObjects.getCharset());
        anaIdLovButton7.setSpecifiedLocId(EpbSharedObjects.getLocId());
        anaIdLovButton7.setSpecifiedOrgId(EpbSharedObjects.getOrgId());
        anaIdLovButton8.setCharset(EpbSharedObjects.getCharset());
        anaIdLovButton8.setSpecifiedLocId(EpbSharedObjects.getLocId());
        anaIdLovButton8.setSpecifiedOrgId(EpbSharedObjects.getOrgId());
        anaIdLovButton9.setCharset(EpbSharedObjects.getCharset());
        anaIdLovButton9.setSpecifiedLocId(EpbSharedObjects.getLocId());
        anaIdLovButton9.setSpecifiedOrgId(EpbSharedObjects.getOrgId());
        anaIdLovButton10.setCharset(EpbSharedObjects.getCharset());
        anaIdLovButton10.setSpecifiedLocId(EpbSharedObjects.getLocId());
        anaIdLovButton10.setSpecifiedOrgId(EpbSharedObjects.getOrgId());
        // The department and project buttons get the same three settings. Which lookup list each
        // one uses is set earlier in initComponents through setSpecifiedLovId, DEPT and PROJMAS.
        deptIdLovButton.setCharset(EpbSharedObjects.getCharset());
        deptIdLovButton.setSpecifiedLocId(EpbSharedObjects.getLocId());
        deptIdLovButton.setSpecifiedOrgId(EpbSharedObjects.getOrgId());
        projIdLovButton.setCharset(EpbSharedObjects.getCharset());
        projIdLovButton.setSpecifiedLocId(EpbSharedObjects.getLocId());
        projIdLovButton.setSpecifiedOrgId(EpbSharedObjects.getOrgId());
        
        
        // Listeners are attached last, after the buttons and labels are set up. defValue, called
        // next by the constructor, is the first code to fire them.
        setupTriggers();
    }

    /**
     * Hooks each id field's document so that any text change refreshes the matching name field.
     * This covers typing, pasting, defValue and any other code that sets the text.
     */
    private void setupTriggers() {
        
        // Each typed character is one insert event and so one query: typing "D01" runs three
        // lookups, for "D", "D0" and "D01". setText on a non-empty field fires a remove and then
        // an insert, so one programmatic change can run the lookup twice.
        deptIdTextField.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                // Runs on the event thread that changed the document, so the query runs there
                // before the edit returns.
                doGetDeptName();
            }
            public void removeUpdate(DocumentEvent e) {
                doGetDeptName();
            }
            // changedUpdate reports attribute changes rather than text changes. It calls the same
            // lookup, which simply re-reads the current text.
            public void changedUpdate(DocumentEvent e) {
                doGetDeptName();
            }
        });
        
        // Mirrors the department wiring for the project field, calling doGetProjName for every
        // kind of document event.
        projIdTextField.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                doGetProjName();
            }
            public void removeUpdate(DocumentEvent e) {
                doGetProjName();
            }
            public void changedUpdate(DocumentEvent e) {
                doGetProjName();
            }
        });
        
    }
    
    /**
     * Copies the caller's map into the widgets. A key that is absent or null clears its widget,
     * since setText(null) and setDate(null) both leave them empty. Runs after postInit, so setting
     * DEPT_ID and PROJ_ID here fires the listeners and the names are already shown when the dialog
     * opens.
     */
    private void defValue(Map<String, Object> parametersMap) {
        // Values are cast, not converted. A non-String under ITEM_REF or any other text key throws
        // ClassCastException here and the constructor fails.
        itemRefTextField.setText(parametersMap.get("ITEM_REF") == null ? null : (String) parametersMap.get("ITEM_REF")); //NOI18N
        descriptionTextField.setText(parametersMap.get("DESCRIPTION") == null ? null : (String) parametersMap.get("DESCRIPTION")); //NOI18N
        blockReasonTextField.setText(parametersMap.get("BLOCK_REASON") == null ? null : (String) parametersMap.get("BLOCK_REASON")); //NOI18N
        blockUserIdTextField.setText(parametersMap.get("BLOCK_USER_ID") == null ? null : (String) parametersMap.get("BLOCK_USER_ID")); //NOI18N
        // Unlike the other keys, this one has no null check. BLOCK_FLG must be present as a
        // Character, or calling equals on the null result throws NullPointerException. Only 'Y'
        // checks the box; 'N' or any other character leaves it clear.
        blockFlgCheckBox.setSelected(((Character) parametersMap.get("BLOCK_FLG")).equals(new Character('Y')));
        // TIME_STAMP must already be a String. It goes into a non-editable field, and no getter in
        // this class reads it back.
        timeStampTextField.setText(parametersMap.get("TIME_STAMP") == null ? null : (String) parametersMap.get("TIME_STAMP")); //NOI18N
        // REC_KEY is turned into text with toString, so any type is accepted: for example, a
        // BigDecimal 1001 shows as "1001". The field is non-editable and is only displayed.
        redKeyTextField.setText(parametersMap.get("REC_KEY") == null ? null : parametersMap.get("REC_KEY").toString());
        // BLOCK_DATE, when present, must be a java.util.Date, and the picker then shows that date.
        blockDateDatePicker.setDate(parametersMap.get("BLOCK_DATE") == null ? null : (Date) parametersMap.get("BLOCK_DATE")); //NOI18N
        // Each ANA_IDN key fills the field with the same index, and getAnaIdN reads that same
        // field back.
        anaIdTextField1.setText(parametersMap.get("ANA_ID1") == null ? null : (String) parametersMap.get("ANA_ID1")); //NOI18N
        anaIdTextField2.setText(parametersMap.get("ANA_ID2") == null ? null : (String) parametersMap.get("ANA_ID2")); //NOI18N
        anaIdTextField3.setText(parametersMap.get("ANA_ID3") == null ? null : (String) parametersMap.get("ANA_ID3")); //NOI18N
        anaIdTextField4.setText(parametersMap.get("ANA_ID4") == null ? null : (String) parametersMap.get("ANA_ID4")); //NOI18N
        anaIdTextField5.setText(parametersMap.get("ANA_ID5") == null ? null : (String) parametersMap.get("ANA_ID5")); //NOI18N
        anaIdTextField6.setText(parametersMap.get("ANA_ID6") == null ? null : (String) parametersMap.get("ANA_ID6")); //NOI18N
        anaIdTextField7.setText(parametersMap.get("ANA_ID7") == null ? null : (String) parametersMap.get("ANA_ID7")); //NOI18N
        anaIdTextField8.setText(parametersMap.get("ANA_ID8") == null ? null : (String) parametersMap.get("ANA_ID8")); //NOI18N
        anaIdTextField9.setText(parametersMap.get("ANA_ID9") == null ? null : (String) parametersMap.get("ANA_ID9")); //NOI18N
        anaIdTextField10.setText(parametersMap.get("ANA_ID10") == null ? null : (String) parametersMap.get("ANA_ID10")); //NOI18N
        // Setting the department id fires the listener from setupTriggers. That listener queries
        // EP_DEPT using applicationHome's organisation and fills deptNameTextField before this
        // method moves on.
        deptIdTextField.setText(parametersMap.get("DEPT_ID") == null ? null : (String) parametersMap.get("DEPT_ID"));
        // The project id triggers doGetProjName in the same way, filling projNameTextField from
        // PROJMAS.
        projIdTextField.setText(parametersMap.get("PROJ_ID") == null ? null : (String) parametersMap.get("PROJ_ID"));
        // Amounts are shown through the shared amount format and must be BigDecimal in the map.
        // getCurrSrcAmt and getSrcAmt remove only commas before parsing, so grouping characters
        // other than commas would make those getters throw after OK.
        currSrcAmtTextField.setText(parametersMap.get("CURR_SRC_AMT") == null ? null : EpbSharedObjects.getAmountFormat().format((BigDecimal) parametersMap.get("CURR_SRC_AMT")));
        // Same handling for SRC_AMT, which is read back by getSrcAmt.
        srcAmtTextField.setText(parametersMap.get("SRC_AMT") == null ? null : EpbSharedObjects.getAmountFormat().format((BigDecimal) parametersMap.get("SRC_AMT")));
    }

    /**
     * Shows the name of the department whose id is in the field, within applicationHome's
     * organisation. Empty text or no matching row clears the name. Any exception from the query is
     * logged and swallowed, which leaves the name field as it was.
     */
    private void doGetDeptName() {
        try {
            final EpDept epDept;
            // Empty text clears the name without running a query, so deleting the id blanks the
            // name straight away.
            if (deptIdTextField.getText() != null && !"".equals(deptIdTextField.getText())) {
                // Parameters bind in list order, the field text to DEPT_ID and then the
                // organisation to ORG_ID. The organisation here comes from applicationHome, while
                // the lookup buttons take theirs from EpbSharedObjects.
                epDept = EpbApplicationUtility.getSingleEntityBeanResult(EpDept.class, "SELECT * FROM EP_DEPT WHERE DEPT_ID = ? AND ORG_ID = ?", Arrays.asList(new Object[]{deptIdTextField.getText(), applicationHome.getOrgId()})); //NOI18N
                // A null result counts as no match, so an unknown id shows a blank name rather
                // than keeping the previous one.
                if (epDept == null) {
                    deptNameTextField.setText(null);
                } else {
                    deptNameTextField.setText(epDept.getName());
                }
            } else {
                deptNameTextField.setText(null);
            }
        } catch (Exception ex) {
            // Catching Exception means a failed query never reaches the document event that
            // started it, so the user's edit always stands.
            LOG.error("error getting name", ex);
        }
    }

    /**
     * Follows the same flow as doGetDeptName, but PROJMAS is filtered only by PROJ_ID, with no
     * organisation parameter.
     */
    private void doGetProjName() {
        try {
            final Projmas projmas;
            if (projIdTextField.getText() != null && !"".equals(projIdTextField.getText())) {
                // The single ? takes the project field's text, and a null result clears the name.
                projmas = EpbApplicationUtility.getSingleEntityBeanResult(Projmas.class, "SELECT * FROM PROJMAS WHERE PROJ_ID = ?", Arrays.asList(new Object[]{projIdTextField.getText()})); //NOI18N
                if (projmas == null) {
                    projNameTextField.setText(null);
                } else {
                    projNameTextField.setText(projmas.getName());
                }
            } else {
                projNameTextField.setText(null);
            }
        } catch (Exception ex) {
            // Errors are logged with the same message as the department lookup, so only the stack
            // trace shows which lookup failed.
            LOG.error("error getting name", ex);
        }
    }
    
    /**
     * Marks the dialog as accepted before disposing it, so a caller that reads isCancelled after
     * the container closes sees false. No field is checked here, so an amount the getters cannot
     * parse only fails when the caller reads it.
     */
    private void doOK() {
        cancelled = false;
        // Calls the View version directly, which closes the container this dialog lives in.
        super.cleanUpAndDisposeContainer();
    }

    /**
     * Sets the flag to true explicitly rather than relying on its starting value, so the result
     * does not depend on what happened before.
     */
    private void doCancel() {
        cancelled = true;
        super.cleanUpAndDisposeContainer();
    }

    /**
     * Creates new form GldtlEditDialog
     */
    public GldtlEditDialog(ApplicationHome applicationHome, Map<String, Object> parametersMap) {
        // The action's name comes from the bundle, and postInit's setAction turns it into the
        // button text. The bundle field initializer has already run by this point.
        this.okAction = new AbstractAction(bundle.getString("ACTION_OK")) { //NOI18N

            public void actionPerformed(ActionEvent e) {
                doOK();
            }
        };
        // Built the same way as okAction, with its name from ACTION_CANCEL, and its handler goes
        // to doCancel.
        this.cancelAction = new AbstractAction(bundle.getString("ACTION_CANCEL")) { //NOI18N

            public void actionPerformed(ActionEvent e) {
                doCancel();
            }
        };
        // Assigned before initComponents and the rest, so it is already set when defValue triggers
        // doGetDeptName, which reads the organisation from it.
        this.applicationHome = applicationHome;
        // Order matters: widgets must exist before postInit attaches actions and listeners to
        // them, and the listeners must exist before defValue fills the ids.
        initComponents();
        postInit();
        // Filling the values last makes the department and project names appear when the dialog
        // opens. Moving this call above postInit would leave the name fields blank until the user
        // edits an id.
        defValue(parametersMap);
    }

    /**
     * True unless OK was the way the dialog closed. Read it after the container is disposed and
     * before using the getters.
     */
    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All widgets are created before any is configured, because some setters below refer to
        // other widgets, such as a lookup button being given its text field.
        dummyLabel1 = new javax.swing.JLabel();
        itemRefLabel = new javax.swing.JLabel();
        itemRefTextField = new javax.swing.JTextField();
        // A SwingX date picker, so getBlockDate gets a Date directly with no text parsing.
        blockDateDatePicker = new org.jdesktop.swingx.JXDatePicker();
        blockDateLabel = new javax.swing.JLabel();
        blockUserIdLabel = new javax.swing.JLabel();
        blockUserIdTextField = new javax.swing.JTextField();
        // This field gets no value from defValue and has no getter, so it stays empty unless other
        // code writes to this public field.
        blockUserNameTextField = new javax.swing.JTextField();
        blockReasonLabel = new javax.swing.JLabel();
        blockReasonTextField = new javax.swing.JTextField();
        descriptionLabel = new javax.swing.JLabel();
        descriptionTextField = new javax.swing.JTextField();
        blockFlgLabel = new javax.swing.JLabel();
        blockFlgCheckBox = new javax.swing.JCheckBox();
        redKeyLabel = new javax.swing.JLabel();
        redKeyTextField = new javax.swing.JTextField();
        timeStampLabel = new javax.swing.JLabel();
        timeStampTextField = new javax.swing.JTextField();
        okButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        dummyLabel2 = new javax.swing.JLabel();
        anaIdLabel1 = new javax.swing.JLabel();
        anaIdTextField1 = new javax.swing.JTextField();
        anaIdTextField2 = new javax.swing.JTextField();
        anaIdLabel2 = new javax.swing.JLabel();
        // Analysis lookup buttons come from the epblovext library. Their charset, location and
        // organisation are set later in postInit.
        anaIdLovButton1 = new AnalysisLovButton();
        anaIdLovButton2 = new AnalysisLovButton();
        anaIdLabel3 = new javax.swing.JLabel();
        anaIdTextField3 = new javax.swing.JTextField();
        anaIdLovButton3 = new AnalysisLovButton();
        anaIdLabel4 = new javax.swing.JLabel();
        anaIdTextField4 = new javax.swing.JTextField();
        anaIdLovButton4 = new AnalysisLovButton();
        anaIdLabel5 = new javax.swing.JLabel();
        anaIdTextField5 = new javax.swing.JTextField();
        anaIdLovButton5 = new AnalysisLovButton();
        anaIdLabel6 = new javax.swing.JLabel();
        anaIdTextField6 = new javax.swing.JTextField();
        anaIdLovButton6 = new AnalysisLovButton();
        anaIdLabel7 = new javax.swing.JLabel();
        anaIdTextField7 = new javax.swing.JTextField();
        anaIdLovButton7 = new AnalysisLovButton();
        anaIdLabel8 = new javax.swing.JLabel();
        anaIdTextField8 = new javax.swing.JTextField();
        anaIdLovButton8 = new AnalysisLovButton();
        anaIdLabel9 = new javax.swing.JLabel();
        anaIdTextField9 = new javax.swing.JTextField();
        anaIdLovButton9 = new AnalysisLovButton();
        anaIdLabel10 = new javax.swing.JLabel();
        anaIdTextField10 = new javax.swing.JTextField();
        anaIdLovButton10 = new AnalysisLovButton();
        deptIdLabel = new javax.swing.JLabel();
        deptIdTextField = new javax.swing.JTextField();
        deptNameTextField = new javax.swing.JTextField();
        // The general lookup buttons for department and project; their list ids are set further
        // down.
        deptIdLovButton = new GeneralLovButton();
        projIdLabel = new javax.swing.JLabel();
        projIdTextField = new javax.swing.JTextField();
        projNameTextField = new javax.swing.JTextField();
        projIdLovButton = new GeneralLovButton();
        currSrcAmtTextField = new javax.swing.JTextField();
        currSrcAmtLabel = new javax.swing.JLabel();
        srcAmtLabel = new javax.swing.JLabel();
        srcAmtTextField = new javax.swing.JTextField();

        // Labels use bold 12-point SansSerif, align their text to the trailing edge and are sized
        // 120 by 23 pixels, so their text lines up against the fields to their right.
        itemRefLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        itemRefLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        // Placeholder text only, because postInit replaces it from the bundle.
        itemRefLabel.setText("Item Ref:");
        itemRefLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        itemRefLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        itemRefLabel.setName("itemRefLabel"); // NOI18N
        itemRefLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        // Text fields use plain 12-point SansSerif. Their 23-pixel height matches the 23-pixel
        // rows of the vertical layout.
        itemRefTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        itemRefTextField.setMaximumSize(new java.awt.Dimension(80, 23));
        itemRefTextField.setMinimumSize(new java.awt.Dimension(80, 23));
        itemRefTextField.setName("itemRefTextField"); // NOI18N
        itemRefTextField.setPreferredSize(new java.awt.Dimension(80, 23));

        // The picker is read-only: the edit action sets the block date itself.
        blockDateDatePicker.setEditable(false);
        blockDateDatePicker.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        blockDateDatePicker.setName("blockDateDatePicker"); // NOI18N

        blockDateLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        blockDateLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        blockDateLabel.setText("Block Date:");
        blockDateLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        blockDateLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        blockDateLabel.setName("blockDateLabel"); // NOI18N
        blockDateLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        blockUserIdLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        blockUserIdLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        blockUserIdLabel.setText("Block User Id:");
        blockUserIdLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        blockUserIdLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        blockUserIdLabel.setName("blockUserIdLabel"); // NOI18N
        blockUserIdLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        // Non-editable, because it only displays the BLOCK_USER_ID value defValue copies in.
        blockUserIdTextField.setEditable(false);
        blockUserIdTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        blockUserIdTextField.setMaximumSize(new java.awt.Dimension(150, 23));
        blockUserIdTextField.setMinimumSize(new java.awt.Dimension(150, 23));
        blockUserIdTextField.setName("blockUserIdTextField"); // NOI18N
        blockUserIdTextField.setPreferredSize(new java.awt.Dimension(150, 23));

        // Also non-editable, and nothing in this class gives it a value.
        blockUserNameTextField.setEditable(false);
        blockUserNameTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        blockUserNameTextField.setName("blockUserNameTextField"); // NOI18N

        blockReasonLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        blockReasonLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        blockReasonLabel.setText("Block Reason:");
        blockReasonLabel.setName("permitNoLabel"); // NOI18N
        blockReasonLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        blockReasonTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        blockReasonTextField.setName("docIdTextField"); // NOI18N
        blockReasonTextField.setPreferredSize(new java.awt.Dimension(120, 23));

        descriptionLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        descriptionLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        descriptionLabel.setText("Description:");
        descriptionLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        descriptionLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        descriptionLabel.setName("remarkLabel"); // NOI18N
        descriptionLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        descriptionTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        descriptionTextField.setName("docIdTextField"); // NOI18N
        descriptionTextField.setPreferredSize(new java.awt.Dimension(120, 23));

        blockFlgLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        blockFlgLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        blockFlgLabel.setText("Block Flag:");
        blockFlgLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        blockFlgLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        blockFlgLabel.setName("blockFlgLabel"); // NOI18N
        blockFlgLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        // The 23 by 23 size hints are overridden horizontally: the layout gives the checkbox a
        // preferred width of 150.
        blockFlgCheckBox.setMaximumSize(new java.awt.Dimension(23, 23));
        blockFlgCheckBox.setMinimumSize(new java.awt.Dimension(23, 23));
        blockFlgCheckBox.setName("blockFlgCheckBox"); // NOI18N
        // Not opaque, so the panel background shows around the box instead of a filled rectangle.
        blockFlgCheckBox.setOpaque(false);
        blockFlgCheckBox.setPreferredSize(new java.awt.Dimension(23, 23));

        redKeyLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        redKeyLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        redKeyLabel.setText("REC_KEY:");
        redKeyLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        redKeyLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        redKeyLabel.setName("redKeyLabe"); // NOI18N
        redKeyLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        // Display only: REC_KEY is shown, and no getter returns it.
        redKeyTextField.setEditable(false);
        redKeyTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        redKeyTextField.setName("redKeyTextField"); // NOI18N
        redKeyTextField.setPreferredSize(new java.awt.Dimension(150, 23));

        timeStampLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        timeStampLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        timeStampLabel.setText("Time stamp:");
        timeStampLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        timeStampLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        timeStampLabel.setName("timeStampLabel"); // NOI18N
        timeStampLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        // Display only, like the REC_KEY field.
        timeStampTextField.setEditable(false);
        timeStampTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        timeStampTextField.setName("timeStampTextField"); // NOI18N
        timeStampTextField.setPreferredSize(new java.awt.Dimension(150, 23));

        // Replaced by okAction's bundle name once postInit calls setAction.
        okButton.setText("OK");

        // Replaced the same way by cancelAction's name.
        cancelButton.setText("Cancel");

        anaIdLabel1.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        anaIdLabel1.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        anaIdLabel1.setText("Ana Id1:");
        anaIdLabel1.setName("permitNoLabel"); // NOI18N
        anaIdLabel1.setPreferredSize(new java.awt.Dimension(120, 23));

        anaIdTextField1.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        anaIdTextField1.setName("docIdTextField"); // NOI18N
        anaIdTextField1.setPreferredSize(new java.awt.Dimension(120, 23));

        anaIdTextField2.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        anaIdTextField2.setName("docIdTextField"); // NOI18N
        anaIdTextField2.setPreferredSize(new java.awt.Dimension(120, 23));

        anaIdLabel2.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        anaIdLabel2.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        anaIdLabel2.setText("Ana Id2:");
        anaIdLabel2.setName("permitNoLabel"); // NOI18N
        anaIdLabel2.setPreferredSize(new java.awt.Dimension(120, 23));

        // Each analysis button is tied to one GLANAIDnn id and to the text field with the same
        // index. The two-digit suffix matches the field number, from 01 for field 1 to 10 for
        // field 10.
        anaIdLovButton1.setSpecifiedGlanaId("GLANAID01");
        anaIdLovButton1.setTextFieldForValueAtPosition1(anaIdTextField1);

        anaIdLovButton2.setSpecifiedGlanaId("GLANAID02");
        anaIdLovButton2.setTextFieldForValueAtPosition1(anaIdTextField2);

        anaIdLabel3.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        anaIdLabel3.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        anaIdLabel3.setText("Ana Id3:");
        anaIdLabel3.setName("permitNoLabel"); // NOI18N
        anaIdLabel3.setPreferredSize(new java.awt.Dimension(120, 23));

        anaIdTextField3.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        anaIdTextField3.setName("docIdTextField"); // NOI18N
        anaIdTextField3.setPreferredSize(new java.awt.Dimension(120, 23));

        anaIdLovButton3.setSpecifiedGlanaId("GLANAID03");
        anaIdLovButton3.setTextFieldForValueAtPosition1(anaIdTextField3);

        anaIdLabel4.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        anaIdLabel4.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        anaIdLabel4.setText("Ana Id4:");
        anaIdLabel4.setName("permitNoLabel"); // NOI18N
        anaIdLabel4.setPreferredSize(new java.awt.Dimension(120, 23));

        anaIdTextField4.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        anaIdTextField4.setName("docIdTextField"); // NOI18N
        anaIdTextField4.setPreferredSize(new java.awt.Dimension(120, 23));

        anaIdLovButton4.setSpecifiedGlanaId("GLANAID04");
        anaIdLovButton4.setTextFieldForValueAtPosition1(anaIdTextField4);

        anaIdLabel5.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        anaIdLabel5.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        anaIdLabel5.setText("Ana Id5:");
        anaIdLabel5.setName("permitNoLabel"); // NOI18N
        anaIdLabel5.setPreferredSize(new java.awt.Dimension(120, 23));

        anaIdTextField5.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        anaIdTextField5.setName("docIdTextField"); // NOI18N
        anaIdTextField5.setPreferredSize(new java.awt.Dimension(120, 23));

        anaIdLovButton5.setSpecifiedGlanaId("GLANAID05");
        anaIdLovButton5.setTextFieldForValueAtPosition1(anaIdTextField5);

        anaIdLabel6.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        anaIdLabel6.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        anaIdLabel6.setText("Ana Id6:");
        anaIdLabel6.setName("permitNoLabel"); // NOI18N
        anaIdLabel6.setPreferredSize(new java.awt.Dimension(120, 23));

        anaIdTextField6.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        anaIdTextField6.setName("docIdTextField"); // NOI18N
        anaIdTextField6.setPreferredSize(new java.awt.Dimension(120, 23));

        anaIdLovButton6.setSpecifiedGlanaId("GLANAID06");
        anaIdLovButton6.setTextFieldForValueAtPosition1(anaIdTextField6);

        anaIdLabel7.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        anaIdLabel7.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        anaIdLabel7.setText("Ana Id7:");
        anaIdLabel7.setName("permitNoLabel"); // NOI18N
        anaIdLabel7.setPreferredSize(new java.awt.Dimension(120, 23));

        anaIdTextField7.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        anaIdTextField7.setName("docIdTextField"); // NOI18N
        anaIdTextField7.setPreferredSize(new java.awt.Dimension(120, 23));

        anaIdLovButton7.setSpecifiedGlanaId("GLANAID07");
        anaIdLovButton7.setTextFieldForValueAtPosition1(anaIdTextField7);

        anaIdLabel8.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        anaIdLabel8.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        anaIdLabel8.setText("Ana Id8:");
        anaIdLabel8.setName("permitNoLabel"); // NOI18N
        anaIdLabel8.setPreferredSize(new java.awt.Dimension(120, 23));

        anaIdTextField8.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        anaIdTextField8.setName("docIdTextField"); // NOI18N
        anaIdTextField8.setPreferredSize(new java.awt.Dimension(120, 23));

        anaIdLovButton8.setSpecifiedGlanaId("GLANAID08");
        anaIdLovButton8.setTextFieldForValueAtPosition1(anaIdTextField8);

        anaIdLabel9.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        anaIdLabel9.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        anaIdLabel9.setText("Ana Id9:");
        anaIdLabel9.setName("permitNoLabel"); // NOI18N
        anaIdLabel9.setPreferredSize(new java.awt.Dimension(120, 23));

        anaIdTextField9.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        anaIdTextField9.setName("docIdTextField"); // NOI18N
        anaIdTextField9.setPreferredSize(new java.awt.Dimension(120, 23));

        anaIdLovButton9.setSpecifiedGlanaId("GLANAID09");
        anaIdLovButton9.setTextFieldForValueAtPosition1(anaIdTextField9);

        anaIdLabel10.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        anaIdLabel10.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        anaIdLabel10.setText("Ana Id10:");
        anaIdLabel10.setName("permitNoLabel"); // NOI18N
        anaIdLabel10.setPreferredSize(new java.awt.Dimension(120, 23));

        anaIdTextField10.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        anaIdTextField10.setName("docIdTextField"); // NOI18N
        anaIdTextField10.setPreferredSize(new java.awt.Dimension(120, 23));

        // Uses GLANAID10 with anaIdTextField10, keeping the same pairing as the other nine.
        anaIdLovButton10.setSpecifiedGlanaId("GLANAID10");
        anaIdLovButton10.setTextFieldForValueAtPosition1(anaIdTextField10);

        deptIdLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        deptIdLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        deptIdLabel.setText("Dept Id:");
        deptIdLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        deptIdLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        deptIdLabel.setName("svtypeIdLabel"); // NOI18N
        deptIdLabel.setPreferredSize(new java.awt.Dimension(80, 23));

        deptIdTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        deptIdTextField.setMinimumSize(new java.awt.Dimension(6, 23));
        deptIdTextField.setName("svtypeIdTextField"); // NOI18N
        deptIdTextField.setPreferredSize(new java.awt.Dimension(6, 23));

        // Non-editable; only doGetDeptName writes to it.
        deptNameTextField.setEditable(false);
        deptNameTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        deptNameTextField.setMinimumSize(new java.awt.Dimension(6, 23));
        deptNameTextField.setName("accIdTextField"); // NOI18N
        deptNameTextField.setPreferredSize(new java.awt.Dimension(6, 23));

        // Uses the DEPT lookup list and is handed deptIdTextField. If the button writes into that
        // field, the document listener refreshes the name just as it does for typed text.
        deptIdLovButton.setSpecifiedLovId("DEPT");
        deptIdLovButton.setTextFieldForValueAtPosition1(deptIdTextField);

        projIdLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        projIdLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        projIdLabel.setText("Proj Id:");
        projIdLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        projIdLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        projIdLabel.setName("svtypeIdLabel"); // NOI18N
        projIdLabel.setPreferredSize(new java.awt.Dimension(80, 23));

        projIdTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        projIdTextField.setMinimumSize(new java.awt.Dimension(6, 23));
        projIdTextField.setName("svtypeIdTextField"); // NOI18N
        projIdTextField.setPreferredSize(new java.awt.Dimension(6, 23));

        // Non-editable; filled only by doGetProjName.
        projNameTextField.setEditable(false);
        projNameTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        projNameTextField.setMinimumSize(new java.awt.Dimension(6, 23));
        projNameTextField.setName("accIdTextField"); // NOI18N
        projNameTextField.setPreferredSize(new java.awt.Dimension(6, 23));

        // Uses the PROJMAS lookup list, the same table doGetProjName queries, and is handed
        // projIdTextField.
        projIdLovButton.setSpecifiedLovId("PROJMAS");
        projIdLovButton.setTextFieldForValueAtPosition1(projIdTextField);

        // The 80-pixel size hints are overridden to a preferred width of 150 in the horizontal
        // layout, which also applies to srcAmtTextField.
        currSrcAmtTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        currSrcAmtTextField.setMaximumSize(new java.awt.Dimension(80, 23));
        currSrcAmtTextField.setMinimumSize(new java.awt.Dimension(80, 23));
        currSrcAmtTextField.setName("itemRefTextField"); // NOI18N
        currSrcAmtTextField.setPreferredSize(new java.awt.Dimension(80, 23));

        currSrcAmtLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        currSrcAmtLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        currSrcAmtLabel.setText("Curr Src Amt:");
        currSrcAmtLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        currSrcAmtLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        currSrcAmtLabel.setName("taxRef2Label"); // NOI18N
        currSrcAmtLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        srcAmtLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        srcAmtLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        srcAmtLabel.setText("Src Amt:");
        srcAmtLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        srcAmtLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        srcAmtLabel.setName("taxRef2Label"); // NOI18N
        srcAmtLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        srcAmtTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        srcAmtTextField.setMaximumSize(new java.awt.Dimension(80, 23));
        srcAmtTextField.setMinimumSize(new java.awt.Dimension(80, 23));
        srcAmtTextField.setName("itemRefTextField"); // NOI18N
        srcAmtTextField.setPreferredSize(new java.awt.Dimension(80, 23));

        // GroupLayout is applied to this component itself. Every widget must appear in both the
        // horizontal and the vertical group below, or GroupLayout throws when it lays out the
        // form.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Horizontally the form starts with a full-width filler, dummyLabel1. Below it are two
        // columns 18 pixels apart, then full-width rows for REC_KEY, for analysis ids 3 to 10 and
        // for the department. Each paired analysis row is label 120, field 150, 2-pixel gap and
        // button 23, then 18 pixels before the second label. The ids 3/4 row therefore prefers
        // 120+150+2+23+18+120+150+2+23 = 608 pixels plus two related gaps.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(blockReasonLabel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(descriptionLabel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(itemRefLabel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(blockReasonTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(descriptionTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(itemRefTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(anaIdLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(anaIdTextField1, javax.swing.GroupLayout.DEFAULT_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGap(2, 2, 2)
                            .addComponent(anaIdLovButton1, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addComponent(okButton, javax.swing.GroupLayout.Alignment.TRAILING))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(projIdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(projIdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(projNameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 68, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(projIdLovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(timeStampLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(anaIdLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(blockFlgLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(blockUserIdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(blockDateLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(currSrcAmtLabel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(srcAmtLabel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(timeStampTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(srcAmtTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addGap(43, 43, 43)
                                .addComponent(dummyLabel2, javax.swing.GroupLayout.DEFAULT_SIZE, 7, Short.MAX_VALUE))
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(blockFlgCheckBox, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(blockDateDatePicker, javax.swing.GroupLayout.DEFAULT_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(blockUserIdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addGap(2, 2, 2)
                                        .addComponent(blockUserNameTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 68, javax.swing.GroupLayout.PREFERRED_SIZE))
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(anaIdTextField2, javax.swing.GroupLayout.DEFAULT_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addGap(2, 2, 2)
                                        .addComponent(anaIdLovButton2, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                                    .addComponent(currSrcAmtTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(25, Short.MAX_VALUE))))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(cancelButton, javax.swing.GroupLayout.PREFERRED_SIZE, 78, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))))
            .addComponent(dummyLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addComponent(redKeyLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(redKeyTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(367, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(anaIdLabel5, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(anaIdTextField5, javax.swing.GroupLayout.DEFAULT_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGap(2, 2, 2)
                            .addComponent(anaIdLovButton5, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGap(18, 18, 18)
                            .addComponent(anaIdLabel6, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(anaIdTextField6, javax.swing.GroupLayout.DEFAULT_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGap(2, 2, 2)
                            .addComponent(anaIdLovButton6, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(anaIdLabel3, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(anaIdTextField3, javax.swing.GroupLayout.DEFAULT_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGap(2, 2, 2)
                            .addComponent(anaIdLovButton3, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGap(18, 18, 18)
                            .addComponent(anaIdLabel4, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(anaIdTextField4, javax.swing.GroupLayout.DEFAULT_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGap(2, 2, 2)
                            .addComponent(anaIdLovButton4, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(anaIdLabel7, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(anaIdTextField7, javax.swing.GroupLayout.DEFAULT_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(anaIdLovButton7, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(anaIdLabel8, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(anaIdTextField8, javax.swing.GroupLayout.DEFAULT_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(anaIdLovButton8, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(anaIdLabel9, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(anaIdTextField9, javax.swing.GroupLayout.DEFAULT_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(anaIdLovButton9, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(anaIdLabel10, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(anaIdTextField10, javax.swing.GroupLayout.DEFAULT_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(anaIdLovButton10, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(deptIdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(deptIdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(deptNameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 68, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(deptIdLovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(0, 0, Short.MAX_VALUE))
        );

        // Gives OK and Cancel the same width, the larger of their two preferred widths, even
        // though Cancel asks for 78 in the group above.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {cancelButton, okButton});

        // Vertically the rows stack as: filler; item ref with block date; description with block
        // user; reason with flag; department with current amount; project with amount; four
        // analysis rows; and REC_KEY with time stamp. Each row is 23 pixels with 2-pixel gaps, so
        // the eleven rows take 11×23 + 10×2 = 273 pixels. After them come an 18-pixel gap, the
        // buttons and 10 pixels at the bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(dummyLabel1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                            .addComponent(itemRefLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(itemRefTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(blockDateLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(blockDateDatePicker, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                            .addComponent(descriptionLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(descriptionTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(blockUserIdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(blockUserIdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(blockUserNameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                            .addComponent(blockReasonLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(blockReasonTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(blockFlgLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(blockFlgCheckBox, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                            .addComponent(deptIdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(deptNameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(deptIdLovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(deptIdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(currSrcAmtTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(currSrcAmtLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                            .addComponent(projIdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(projNameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(projIdLovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(projIdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(srcAmtTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(srcAmtLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                            .addComponent(anaIdLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(anaIdTextField1, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(anaIdLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(anaIdTextField2, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(anaIdLovButton1, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(anaIdLovButton2, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                            .addComponent(anaIdLabel3, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(anaIdTextField3, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(anaIdLabel4, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(anaIdTextField4, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(anaIdLovButton3, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(anaIdLovButton4, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                            .addComponent(anaIdLabel5, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(anaIdTextField5, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(anaIdLabel6, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(anaIdTextField6, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(anaIdLovButton5, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(anaIdLovButton6, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                            .addComponent(anaIdLabel7, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(anaIdTextField7, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(anaIdLabel8, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(anaIdTextField8, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(anaIdLovButton7, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(anaIdLovButton8, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                            .addComponent(anaIdLabel9, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(anaIdTextField9, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(anaIdLabel10, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(anaIdTextField10, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(anaIdLovButton9, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(anaIdLovButton10, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                            .addComponent(redKeyLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(redKeyTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(timeStampLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(timeStampTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                            .addComponent(cancelButton)
                            .addComponent(okButton)))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(111, 111, 111)
                        .addComponent(dummyLabel2)))
                .addGap(10, 10, 10))
        );

        // Makes the two buttons the same height as well, matching the horizontal link.
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {cancelButton, okButton});

    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    public javax.swing.JLabel anaIdLabel1;
    /**
     * Widgets are public fields, so code holding the dialog can read or change any of them
     * directly. Only the two buttons and the two filler labels are private.
     */
    public javax.swing.JLabel anaIdLabel10;
    public javax.swing.JLabel anaIdLabel2;
    public javax.swing.JLabel anaIdLabel3;
    public javax.swing.JLabel anaIdLabel4;
    public javax.swing.JLabel anaIdLabel5;
    public javax.swing.JLabel anaIdLabel6;
    public javax.swing.JLabel anaIdLabel7;
    public javax.swing.JLabel anaIdLabel8;
    public javax.swing.JLabel anaIdLabel9;
    /**
     * Analysis lookup buttons, each tied in initComponents to one text field and one analysis id.
     */
    public AnalysisLovButton anaIdLovButton1;
    public AnalysisLovButton anaIdLovButton10;
    public AnalysisLovButton anaIdLovButton2;
    public AnalysisLovButton anaIdLovButton3;
    public AnalysisLovButton anaIdLovButton4;
    public AnalysisLovButton anaIdLovButton5;
    public AnalysisLovButton anaIdLovButton6;
    public AnalysisLovButton anaIdLovButton7;
    public AnalysisLovButton anaIdLovButton8;
    public AnalysisLovButton anaIdLovButton9;
    /**
     * Hold the analysis ids that getAnaId1 to getAnaId10 read back.
     */
    public javax.swing.JTextField anaIdTextField1;
    public javax.swing.JTextField anaIdTextField10;
    public javax.swing.JTextField anaIdTextField2;
    public javax.swing.JTextField anaIdTextField3;
    public javax.swing.JTextField anaIdTextField4;
    public javax.swing.JTextField anaIdTextField5;
    public javax.swing.JTextField anaIdTextField6;
    public javax.swing.JTextField anaIdTextField7;
    public javax.swing.JTextField anaIdTextField8;
    public javax.swing.JTextField anaIdTextField9;
    /**
     * Set by defValue and read by getBlockDate.
     */
    public org.jdesktop.swingx.JXDatePicker blockDateDatePicker;
    public javax.swing.JLabel blockDateLabel;
    /**
     * The only source for getBlockFlg.
     */
    public javax.swing.JCheckBox blockFlgCheckBox;
    public javax.swing.JLabel blockFlgLabel;
    public javax.swing.JLabel blockReasonLabel;
    public javax.swing.JTextField blockReasonTextField;
    public javax.swing.JLabel blockUserIdLabel;
    /**
     * Shows BLOCK_USER_ID; not editable.
     */
    public javax.swing.JTextField blockUserIdTextField;
    public javax.swing.JTextField blockUserNameTextField;
    /**
     * Private and reached only through the actions set in postInit, so the button and the escape
     * key share one handler.
     */
    private javax.swing.JButton cancelButton;
    public javax.swing.JLabel currSrcAmtLabel;
    /**
     * Text parsed by getCurrSrcAmt; commas are accepted there, other grouping marks are not.
     */
    public javax.swing.JTextField currSrcAmtTextField;
    public javax.swing.JLabel deptIdLabel;
    public GeneralLovButton deptIdLovButton;
    /**
     * Every change to this field runs an EP_DEPT query through the listener from setupTriggers.
     */
    public javax.swing.JTextField deptIdTextField;
    /**
     * Filled only by doGetDeptName and cleared when the id is empty or unmatched.
     */
    public javax.swing.JTextField deptNameTextField;
    public javax.swing.JLabel descriptionLabel;
    public javax.swing.JTextField descriptionTextField;
    /**
     * Filler labels that take up space in the layout and never get any text.
     */
    private javax.swing.JLabel dummyLabel1;
    private javax.swing.JLabel dummyLabel2;
    public javax.swing.JLabel itemRefLabel;
    public javax.swing.JTextField itemRefTextField;
    private javax.swing.JButton okButton;
    public javax.swing.JLabel projIdLabel;
    public GeneralLovButton projIdLovButton;
    /**
     * Every change to this field runs a PROJMAS query through doGetProjName.
     */
    public javax.swing.JTextField projIdTextField;
    public javax.swing.JTextField projNameTextField;
    public javax.swing.JLabel redKeyLabel;
    /**
     * Shows REC_KEY as text made by toString.
     */
    public javax.swing.JTextField redKeyTextField;
    public javax.swing.JLabel srcAmtLabel;
    /**
     * Text parsed by getSrcAmt after its commas are removed.
     */
    public javax.swing.JTextField srcAmtTextField;
    public javax.swing.JLabel timeStampLabel;
    /**
     * Shows TIME_STAMP and is never read back by a getter here.
     */
    public javax.swing.JTextField timeStampTextField;
    // End of variables declaration//GEN-END:variables
}
