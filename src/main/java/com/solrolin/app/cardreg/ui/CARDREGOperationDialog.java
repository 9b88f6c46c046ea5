/*
 * A modal dialog that reads a VIP id from a card block and writes a new VIP id to that block. The
 * caller's map supplies the values shown on the write side through VIP_ID and CARD_NO, and a
 * WRITE_FLG of "Y" blocks writing. Read opens a CardReader and shows the block's 16 characters. It
 * then looks up the VIPCARD row for them and shows its card number. Write reads the same block
 * first, asks before overwriting non-blank content, writes the new id and then reports the write
 * to the web service. Only an "OK" reply sets the cancelled flag, which callers read through
 * isCancelled, to false.
 */
package com.solrolin.app.cardreg.ui;

import com.bririren.ap.ReturnValueManager;
import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.Vipcard;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbfrw.Translatable;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import dcrf.CardReader;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * The constructor builds and packs the dialog with the shell frame as owner and modal set to true,
 * but it does not show it. The caller shows the dialog and reads isCancelled once it closes.
 */
public class CARDREGOperationDialog extends JDialog implements Translatable{
    
    /**
     * This is a private copy of the caller's home variables, or a fresh set when the caller passes
     * none. Its charset, org id and user id feed the message lookups, the VIPCARD query and the
     * web-service call.
     */
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    /**
     * Starts true and nothing but a write that ends with an "OK" web-service reply sets it to
     * false. Closing the window, failures and refused overwrites never change it.
     */
    private boolean cancelled = true;
    /**
     * Filled by putAll in the constructor, so entries the caller adds or removes afterwards are
     * not seen here. The keys read are VIP_ID, CARD_NO and WRITE_FLG, and each non-null value is
     * turned into a String with toString.
     */
    private final Map<String, Object> parametersMap = new HashMap();
    private String ppcardPwd;
    
    /**
     * The order of these calls matters. postInit fills text fields that only exist once
     * initComponents has run, and it reads applicationHomeVariable, which preInit prepares. A null
     * parametersMap makes HashMap.putAll throw NullPointerException before any component is built.
     */
    public CARDREGOperationDialog(ApplicationHomeVariable applicationHomeVariable, Map<String, Object> parametersMap){
        super(EpbSharedObjects.getShellFrame(), true);
        preInit(applicationHomeVariable);
        this.parametersMap.putAll(parametersMap);
        initComponents();
        postInit();
    }
    
    /**
     * True until a write has both reached the card and received an "OK" reply. After that it stays
     * false for the rest of the dialog's life.
     */
    public boolean isCancelled() {
        return cancelled;
    }
    
    /**
     * Returns the simple name of the CARDREG class. This value becomes the home app code, and it
     * is the application key passed to every message lookup in this dialog.
     */
    @Override
    public String getAppCode() {
        return CARDREG.class.getSimpleName();
    }
    
    /**
     * With no caller variables, a fresh set is built from the shared org, location, charset and
     * user. Otherwise the caller's values are copied and only the home app code is overridden, so
     * this dialog's lookups run under CARDREG. Any failure is logged and shown but not rethrown,
     * so construction goes on with whatever state was reached.
     */
    private void preInit(final ApplicationHomeVariable applicationHomeVariable) {
        try {
            if (applicationHomeVariable == null) {
                EpbApplicationUtility.initializeApplicationHomeVariable(this.applicationHomeVariable, EpbSharedObjects.getOrgId(), EpbSharedObjects.getLocId(), EpbSharedObjects.getCharset(),EpbSharedObjects.getUserId(), getAppCode());
            } else {
                EpbBeansUtility.copyContent(applicationHomeVariable, this.applicationHomeVariable);
                this.applicationHomeVariable.setHomeAppCode(getAppCode());
            }
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }
    
    /**
     * After the title and UI properties are applied, VIP_ID and CARD_NO from the map fill the
     * write-side fields. A missing key leaves its field empty, and an empty VIP id field later
     * stops Write at the blank-id check.
     */
    private void postInit() {
        try {
             
            EpbApplicationUtility.setApplicationTitle(this, applicationHomeVariable);
            setupTriggers();
            EpbApplicationUtility.applyUiProperties(applicationHomeVariable.getHomeUserId(), this);
            
            vipId2TextField.setText(parametersMap.get("VIP_ID") == null ? null : parametersMap.get("VIP_ID").toString());
            cardNo2TextField.setText(parametersMap.get("CARD_NO") == null ? null : parametersMap.get("CARD_NO").toString());

        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }
    
    /**
     * Called from postInit between setting the title and applying UI properties, and it registers
     * nothing.
     */
    private void setupTriggers() {

    }
    
    /**
     * These are the texts passed with the matching id strings to EpbCommonQueryUtility.getMessage.
     * The text actually displayed is always the message carried by the returned EpMsg.
     */
    public static final  String MSG_ID_1 = "Vip ID is null.";
    public static final  String MSG_ID_2 = "The vip ID has been used.";
    public static final  String MSG_ID_3 = "Cause: the card number is ";
    public static final  String MSG_ID_4 = "Do you want to overwrite it?";
    public static final  String MSG_ID_7 = "Please input a valid number:";
    public static final  String MSG_ID_8 = "Just test, nothing to do.";
    
    /**
     * The checks run in order: WRITE_FLG, then the blank-id check, then reading the block, then
     * the overwrite confirmation, then the write and beep, and last the web-service report. Every
     * early return and every exception still reaches the finally block, which exits a reader that
     * is still open.
     */
    private void doWriteButtonActionPerformed(){
        CardReader Reader = null;
        try{

            // Read from the map on each click rather than cached, so the value is the one given at
            // construction.
            String writeFlg = parametersMap.get("WRITE_FLG") == null ? null : parametersMap.get("WRITE_FLG").toString();
            String vipId =  vipId2TextField.getText();
            String cardNo2 = parametersMap.get("CARD_NO") == null ? null : parametersMap.get("CARD_NO").toString();
            
            // Only the exact string "Y" blocks writing, and it does so before any card access. The
            // shown text is the looked-up message, then "-->", then the id, for example
            // "<message>-->V001".
            if(writeFlg != null && "Y".equals(writeFlg)){
                 EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), getAppCode(), this.getClass().getSimpleName(), "MSG_ID_2", "The vip ID has been used.", null);
                 EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg() + "-->" + vipId, epMsg.getMsgTitle());
                 return;
            }            
            
            // Rejects null, empty and whitespace-only ids. This also guarantees that getCharArray
            // below receives a non-empty string and returns a non-null array.
            if(vipId == null || "".equals(vipId.trim())){
                 EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), getAppCode(), this.getClass().getSimpleName(), "MSG_ID_1", MSG_ID_1 , null);
                 EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                 return;
            }
            
            // The same buffer is passed unchanged to ReadCard and WriteCard, so both calls use
            // identical values.
            char[] pSBuffer = new char[16];
            pSBuffer[0] =(char)255;
            pSBuffer[1] =(char)255;
            pSBuffer[2] =(char)255;
            pSBuffer[3] =(char)255;
            pSBuffer[4] =(char)255;
            pSBuffer[5] =(char)255;
            pSBuffer[6] =(char)255;
        
            char[] _data = new char[16];
            _data[0] = (char)0x00;
            _data[1] = (char)0x00;
            _data[2] = (char)0x00;
            _data[3] = (char)0x00;
            _data[4] = (char)0x00;
            _data[5] = (char)0x00;
            _data[6] = (char)0xFF;
            _data[7] = (char)0x07;
            _data[8] = (char)0x80;
            _data[9] =  (char)0x69;
            _data[10]= (char)255;
            _data[11]= (char)255;
            _data[12]= (char)255;
            _data[13]= (char)255;
            _data[14]= (char)255;
            _data[15]= (char)255;

            // Block number, passModel and sector match doReadButtonActionPerformed, so Read shows
            // exactly the block that Write checks and overwrites.
            short pBlkNo = 0x2A;

            /*create CardReader object*/

            Reader = new CardReader();

            // The reader status is printed to standard output after each card step for tracing
            // only. Nothing checks it, so a failing step shows up only through an exception.
            System.out.println(Reader.getStatus(1));
            Reader.getCards();

            System.out.println(Reader.getStatus(1));
            short passModel=0;
            short Sector = 10;
            char[] Data;

            // Reads the block's current contents before anything is written, so the user can be
            // warned about existing data.
            Data = Reader.ReadCard(pBlkNo, pSBuffer ,passModel,Sector);
            System.out.println(Reader.getStatus(1));
            // Takes exactly the first 16 chars without trimming. A returned array shorter than 16
            // throws IndexOutOfBoundsException, which the catch below reports, and the write does
            // not happen.
            String cardNo = new String(Data,0,16);

            //读取原来的卡
            oriVipIdTextField.setText(cardNo);

            // String.trim drops every char up to U+0020, so a block of sixteen U+0000 chars or
            // sixteen spaces counts as empty and is overwritten without asking. Otherwise the old
            // content is shown, then a yes/no question, and any answer but Yes returns before the
            // write.
            if(cardNo != null && !"".equals(cardNo.trim())){
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), getAppCode(), this.getClass().getSimpleName(), "MSG_ID_3", MSG_ID_3 , null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg() + cardNo, epMsg.getMsgTitle());

                EpMsg epMsg4 = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), getAppCode(), this.getClass().getSimpleName(), "MSG_ID_4", MSG_ID_4 , null);
                int decision = EpbSimpleMessenger.showSimpleConfirmation(this,epMsg4.getMsg(),epMsg4.getMsgTitle(),JOptionPane.YES_NO_OPTION);
                if(decision != JOptionPane.YES_OPTION){
                    return; 
                }

            }

            // Uses the field text as typed, untrimmed. Its length sets the array handed to
            // WriteCard, for example "V001" gives 4 chars.
            char[] newDate = getCharArray(vipId2TextField.getText());

            Reader.WriteCard(pBlkNo, newDate, pSBuffer ,passModel,Sector);

            System.out.println(Reader.getStatus(1));
            short BeepLong=10;
            // The beep comes only after WriteCard returns without throwing, so it marks a
            // completed write call.
            Reader.beep(BeepLong);

            // The reader is exited and the reference cleared before the network call. This frees
            // the device during the call and stops the finally block from calling exit a second
            // time.
            Reader.exit();
            Reader = null;
            
            
            EpbWebServiceConsumer escConsumer = new EpbWebServiceConsumer();
            // Reports action "Write" with the block content read before the write (cardNo) and the
            // new VIP id, along with the shared charset and site number and the home user and org.
            ReturnValueManager returnValueManager = escConsumer.consumeVipcardAction(EpbSharedObjects.getCharset(), EpbSharedObjects.getSiteNum(), null, applicationHomeVariable.getHomeUserId(), applicationHomeVariable.getHomeOrgId(), "Write", null, null, cardNo, null, null, null, vipId, null);
            // A null reply and a non-"OK" message id each only show a message. The card has
            // already been written by then and that write is not undone, so cancelled stays true
            // while the card holds the new id.
            if (returnValueManager == null) {
                EpbSimpleMessenger.showSimpleMessage("Error talking to web service");
            } else if (!returnValueManager.getMsgID().equals("OK")) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
            } else {
                // The only place cancelled becomes false.
                cancelled = false;
            }
            
        }catch(Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        } finally {
            // Only non-null here when an exception or early return came after the reader was
            // created and before the normal exit.
            if (Reader != null) {
                Reader.exit();
            }
        }
        
    }
    
    /**
     * Read mirrors Write's card setup. It fills vipIdTextField with the block's 16 chars, exits
     * the reader, and only then queries VIPCARD, so the database call runs after the device is
     * released.
     */
    private void doReadButtonActionPerformed(){
        CardReader Reader = null;
        try{
             
            char[] pSBuffer = new char[16];
            pSBuffer[0] =(char)255;
            pSBuffer[1] =(char)255;
            pSBuffer[2] =(char)255;
            pSBuffer[3] =(char)255;
            pSBuffer[4] =(char)255;
            pSBuffer[5] =(char)255;
            pSBuffer[6] =(char)255;
        
            char[] _data = new char[16];
            _data[0] = (char)0x00;
            _data[1] = (char)0x00;
            _data[2] = (char)0x00;
            _data[3] = (char)0x00;
            _data[4] = (char)0x00;
            _data[5] = (char)0x00;
            _data[6] = (char)0xFF;
            _data[7] = (char)0x07;
            _data[8] = (char)0x80;
            _data[9] =  (char)0x69;
            _data[10]= (char)255;
            _data[11]= (char)255;
            _data[12]= (char)255;
            _data[13]= (char)255;
            _data[14]= (char)255;
            _data[15]= (char)255;

            short pBlkNo = 0x2A;

            /*create CardReader object*/

            Reader = new CardReader();

            System.out.println(Reader.getStatus(1));
            Reader.getCards();

            System.out.println(Reader.getStatus(1));
            short passModel=0;
            short Sector = 10;
            char[] Data;

            
            // Uses the same block, key buffer and sector as Write, so it shows what a later Write
            // would check.
            Data = Reader.ReadCard(pBlkNo, pSBuffer ,passModel,Sector);
            System.out.println(Reader.getStatus(1));
            // As in Write, a returned array shorter than 16 chars throws, the error is reported
            // and the card-number field is left unchanged.
            String cardNo = new String(Data,0,16);
            vipIdTextField.setText(cardNo);
 
            short BeepLong=10;
            Reader.beep(BeepLong);

            // Cleared after exit so that the finally block skips a second exit on the normal path.
            Reader.exit();
            Reader = null;

            // The query compares VIP_ID with the untrimmed 16-char string, so a stored id must
            // match it char for char, padding included. When the block is blank after trim, no
            // query runs and cardNoTextField keeps its previous value.
            if(cardNo != null && !"".equals(cardNo.trim())){  
                    // quotes are doubled so card data cannot break out of the SQL literal
                    List<Vipcard> vipcards = EpbApplicationUtility.getOnlineEnquiryResultList("SELECT * FROM VIPCARD WHERE VIP_ID = '" +  cardNo.replace("'", "''")  + "' " +  "AND ORG_ID = '" +  applicationHomeVariable.getHomeOrgId() + "' " + "AND TYPE = 'V'", Vipcard.class);
                    // Only the first returned row is used. A null list, no rows, or a null card
                    // number on that row sets the field to null, which clears it.
                    cardNoTextField.setText(vipcards != null && !vipcards.isEmpty() && vipcards.get(0).getCardNo() != null ? vipcards.get(0).getCardNo() : null);
            } 
            
        }catch(Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        } finally {
            if (Reader != null) {
                Reader.exit();
            }
        }
        
    }
    
    /**
     * Returns null for null or empty input and otherwise the string's chars. Whitespace is not
     * rejected here, and the write path has already excluded blank ids. Any throwable is logged
     * and shown, and the method then returns null.
     */
    private char[] getCharArray(String str){
        try{
            
            if(str == null || "".equals(str)){
                return null;
            }
            
            char[] data = str.toCharArray();
            
            return data;
        }catch(Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        
        return null;
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the FormEditor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        mainPanel = new javax.swing.JPanel();
        dualLabel1 = new javax.swing.JLabel();
        vipIdLabel = new javax.swing.JLabel();
        vipIdTextField = new javax.swing.JTextField();
        pbReadButton = new javax.swing.JButton();
        pbWriteButton = new javax.swing.JButton();
        cardNoLabel = new javax.swing.JLabel();
        cardNoTextField = new javax.swing.JTextField();
        dualLabel2 = new javax.swing.JLabel();
        vipId2Label = new javax.swing.JLabel();
        vipId2TextField = new javax.swing.JTextField();
        cardNo2Label = new javax.swing.JLabel();
        cardNo2TextField = new javax.swing.JTextField();
        oriVipIdLabel = new javax.swing.JLabel();
        oriVipIdTextField = new javax.swing.JTextField();
        verticalSeparator = new javax.swing.JSeparator();

        // A title-bar close does nothing by default and the listener below disposes the dialog
        // instead. Closing therefore never changes cancelled.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Generate Dialog");
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        vipIdLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        vipIdLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        vipIdLabel.setText("Vip ID:");
        vipIdLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        vipIdLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        // Every label in this form is given the component name svtypeIdLabel and every text field
        // svtypeIdTextField, so getName cannot tell them apart.
        vipIdLabel.setName("svtypeIdLabel"); // NOI18N
        vipIdLabel.setPreferredSize(new java.awt.Dimension(80, 23));

        // Read-only, and filled only by Read with the block content it found.
        vipIdTextField.setEditable(false);
        vipIdTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
        vipIdTextField.setMinimumSize(new java.awt.Dimension(6, 23));
        vipIdTextField.setName("svtypeIdTextField"); // NOI18N
        vipIdTextField.setPreferredSize(new java.awt.Dimension(6, 23));

        pbReadButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        pbReadButton.setText("Read");
        pbReadButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pbReadButtonActionPerformed(evt);
            }
        });

        pbWriteButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        pbWriteButton.setText("Write");
        pbWriteButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pbWriteButtonActionPerformed(evt);
            }
        });

        cardNoLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        cardNoLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        cardNoLabel.setText("Card No:");
        cardNoLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        cardNoLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        cardNoLabel.setName("svtypeIdLabel"); // NOI18N
        cardNoLabel.setPreferredSize(new java.awt.Dimension(80, 23));

        // Read-only, and filled only by Read's VIPCARD lookup.
        cardNoTextField.setEditable(false);
        cardNoTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
        cardNoTextField.setMinimumSize(new java.awt.Dimension(6, 23));
        cardNoTextField.setName("svtypeIdTextField"); // NOI18N
        cardNoTextField.setPreferredSize(new java.awt.Dimension(6, 23));

        vipId2Label.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        vipId2Label.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        vipId2Label.setText("New Vip ID:");
        vipId2Label.setMaximumSize(new java.awt.Dimension(120, 23));
        vipId2Label.setMinimumSize(new java.awt.Dimension(120, 23));
        vipId2Label.setName("svtypeIdLabel"); // NOI18N
        vipId2Label.setPreferredSize(new java.awt.Dimension(80, 23));

        // Read-only, so the id Write puts on the card can only come from the VIP_ID value placed
        // here by postInit.
        vipId2TextField.setEditable(false);
        vipId2TextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
        vipId2TextField.setMinimumSize(new java.awt.Dimension(6, 23));
        vipId2TextField.setName("svtypeIdTextField"); // NOI18N
        vipId2TextField.setPreferredSize(new java.awt.Dimension(6, 23));

        cardNo2Label.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        cardNo2Label.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        cardNo2Label.setText("Card No:");
        cardNo2Label.setMaximumSize(new java.awt.Dimension(120, 23));
        cardNo2Label.setMinimumSize(new java.awt.Dimension(120, 23));
        cardNo2Label.setName("svtypeIdLabel"); // NOI18N
        cardNo2Label.setPreferredSize(new java.awt.Dimension(80, 23));

        // Read-only, and shows the CARD_NO value from the map.
        cardNo2TextField.setEditable(false);
        cardNo2TextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
        cardNo2TextField.setMinimumSize(new java.awt.Dimension(6, 23));
        cardNo2TextField.setName("svtypeIdTextField"); // NOI18N
        cardNo2TextField.setPreferredSize(new java.awt.Dimension(6, 23));

        oriVipIdLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        oriVipIdLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        oriVipIdLabel.setText("Vip ID:");
        oriVipIdLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        oriVipIdLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        oriVipIdLabel.setName("svtypeIdLabel"); // NOI18N
        oriVipIdLabel.setPreferredSize(new java.awt.Dimension(80, 23));

        // Read-only, and filled by Write with the block content found before writing.
        oriVipIdTextField.setEditable(false);
        oriVipIdTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
        oriVipIdTextField.setMinimumSize(new java.awt.Dimension(6, 23));
        oriVipIdTextField.setName("svtypeIdTextField"); // NOI18N
        oriVipIdTextField.setPreferredSize(new java.awt.Dimension(6, 23));

        // The vertical separator divides the read side on the left from the write side on the
        // right.
        verticalSeparator.setOrientation(javax.swing.SwingConstants.VERTICAL);

        javax.swing.GroupLayout mainPanelLayout = new javax.swing.GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        // On the left, Vip ID, Card No and the Read button are stacked. On the right, New Vip ID,
        // Card No and the original Vip ID are stacked, with the Write button sharing the original
        // Vip ID field's column. dualLabel1 and dualLabel2 span the full width above and below
        // both sides.
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addGap(0, 0, 0)
                        .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                            .addComponent(dualLabel1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(dualLabel2, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 528, Short.MAX_VALUE)))
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(mainPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(cardNoLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(cardNoTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(mainPanelLayout.createSequentialGroup()
                                .addGap(115, 115, 115)
                                .addComponent(pbReadButton, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(mainPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(vipIdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(vipIdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addGap(18, 18, 18)
                        .addComponent(verticalSeparator, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 34, Short.MAX_VALUE)
                        .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(mainPanelLayout.createSequentialGroup()
                                .addComponent(cardNo2Label, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(cardNo2TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(mainPanelLayout.createSequentialGroup()
                                .addComponent(vipId2Label, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(vipId2TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(mainPanelLayout.createSequentialGroup()
                                .addComponent(oriVipIdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(pbWriteButton, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(oriVipIdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE))))))
                .addGap(6, 6, 6))
        );
        // dualLabel1 is given height 0 at the top and dualLabel2 sits at the bottom. Rows pair Vip
        // ID with New Vip ID and Card No with Card No, and both buttons sit on a single bottom
        // row.
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addComponent(dualLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 0, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup()
                        .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                                .addComponent(vipIdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(vipIdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                                .addComponent(vipId2TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(vipId2Label, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                                .addComponent(cardNoLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(cardNoTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                                .addComponent(cardNo2Label, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(cardNo2TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                            .addComponent(oriVipIdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(oriVipIdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(pbReadButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(pbWriteButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addComponent(verticalSeparator, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 126, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(10, 10, 10)
                .addComponent(dualLabel2))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The content width is fixed at 533 pixels, and setResizable(false) keeps it that way.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 533, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        // Sizes the dialog from the layout's preferred sizes. Until this runs the dialog has no
        // usable size.
        pack();
    }// </editor-fold>//GEN-END:initComponents

/**
 * Disposes without touching cancelled, so the caller sees whatever the last write left there.
 */
private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
    dispose();
}//GEN-LAST:event_formWindowClosing

/**
 * Runs the whole read on the event thread, so the dialog does not repaint until the card and
 * database calls return.
 */
private void pbReadButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_pbReadButtonActionPerformed
    doReadButtonActionPerformed();
}//GEN-LAST:event_pbReadButtonActionPerformed

/**
 * Runs the whole write on the event thread, including the confirmation dialogs and the web-service
 * call, so the dialog is blocked until they finish.
 */
private void pbWriteButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_pbWriteButtonActionPerformed
    doWriteButtonActionPerformed();
}//GEN-LAST:event_pbWriteButtonActionPerformed
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    public javax.swing.JLabel cardNo2Label;
    /**
     * Shows CARD_NO from the map and is not changed after postInit.
     */
    public javax.swing.JTextField cardNo2TextField;
    public javax.swing.JLabel cardNoLabel;
    /**
     * Shows the card number of the VIPCARD row found by the last Read.
     */
    public javax.swing.JTextField cardNoTextField;
    public javax.swing.JLabel dualLabel1;
    public javax.swing.JLabel dualLabel2;
    public javax.swing.JPanel mainPanel;
    public javax.swing.JLabel oriVipIdLabel;
    /**
     * Shows the block content the last Write found before writing.
     */
    public javax.swing.JTextField oriVipIdTextField;
    public javax.swing.JButton pbReadButton;
    public javax.swing.JButton pbWriteButton;
    public javax.swing.JSeparator verticalSeparator;
    public javax.swing.JLabel vipId2Label;
    /**
     * The source of the id written to the card; Write reads it on each click.
     */
    public javax.swing.JTextField vipId2TextField;
    public javax.swing.JLabel vipIdLabel;
    /**
     * Shows the raw 16-char block content from the last Read.
     */
    public javax.swing.JTextField vipIdTextField;
    // End of variables declaration//GEN-END:variables
    
}
