package com.solrolin.app.posn.ui;
import com.bririren.pst.entity.EpMsg;
import com.solrolin.app.posn.util.BarCodeScanner;
import com.solrolin.app.posn.util.BarCodeScannerListener;
import com.solrolin.app.posn.util.COMPortParameters;
import com.solrolin.app.posn.util.EpbPosGloabl;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epblovext.ui.GeneralLovButton;
import com.solrolin.epbtls.EpbFunctionProvider;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Date;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

public class POSN extends JInternalFrame implements EpbApplication, BarCodeScannerListener{

    
        private boolean settingButtonPri = false;
        private boolean refundToggleButtonPri = false;
        private boolean returnToggleButtonPri = false;
        private boolean resetInvButtonPri = false;
        private boolean dayendButtonPri = false;
        private boolean shiftShopPri = false;
        private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
        public JToggleButton collectionToggleButton;
        public JToggleButton copyToggleButton;
        public JButton dayEndButton;
        public JButton deleteButton;
        public JToggleButton depositToggleButton;
        public JButton discountButton;
        public JButton drawerButton;
        public GeneralLovButton empId1LovButton;
        public JTextField empId1TextField;
        public GeneralLovButton empId2LovButton;
        public JTextField empId2TextField;
        public JButton holdButton;
        public JButton openCodeButton;
        public JButton payButton;
        public JButton pbVipButton;
        public JTextField pluIdTextField;
        public JButton prescriptionButton;
        public JButton priceButton;
        public JButton qtyButton;
        public JButton refNoButton;
        public JToggleButton refundToggleButton;
        public JButton regInvButton;
        public JButton remarkButton;
        public JButton resetInvButton;
        public JToggleButton returnToggleButton;
        public JButton serialNoButton;
        public JButton settingButton;
        public GeneralLovButton shopIdLovButton;
        public JTextField shopIdTextField;
        private ButtonGroup transactionStateToggleButtonGroup;
        public GeneralLovButton vipIdLovButton;
        public JTextField vipIdTextField;
        
    private void setButton(){
        
        //Disable deposit, collection and refund buttons unless "appSettingDepositEnableFlg" is "Y"
        if (!(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingDepositEnableFlg != null
                && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingDepositEnableFlg.equals("Y"))) {
            depositToggleButton.setEnabled(false);
            // Removing the button from the group as well as disabling it keeps it out of the
            // mutually exclusive transaction states, so it cannot stay selected while other states
            // are chosen.
            transactionStateToggleButtonGroup.remove(depositToggleButton);
            
            collectionToggleButton.setEnabled(false);
            transactionStateToggleButtonGroup.remove(collectionToggleButton);
            
            refundToggleButton.setEnabled(false); //Disable Refund Button
            transactionStateToggleButtonGroup.remove(refundToggleButton);
        }
        
        // Disable and remove return button from the group 
        if (!(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingReturnEnableFlg != null
                && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingReturnEnableFlg.equals("Y"))){
                
            returnToggleButton.setEnabled(false);
            transactionStateToggleButtonGroup.remove(returnToggleButton);
        }
        // Unlike the flags above, invCtlFlg is not null-checked, so a null value throws here and
        // stops the remaining buttons from being set.
        if(!EpbPosGloabl.epbPoslogic.epbPosSetting.invCtlFlg.equals("Y")){
            regInvButton.setEnabled(false); // if inv ctl not in control set reg inv button to disable
           
        }else{
            regInvButton.setEnabled(true); // if inv ctl has control reg inv button to enable
        }
        
        //Enable open code button only if "appSettingOpenCodeFlg" is "Y"
        if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingOpenCodeFlg != null
                    && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingOpenCodeFlg.equals("Y")){
            openCodeButton.setEnabled(true);
        }else{
            openCodeButton.setEnabled(false); // set openCodeButton to disabled
        }
        
        //Without the optical setting the prescription button acts as a redeem button
        if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingOptical != null
                        && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingOptical.equals("Y")){
            //set appearance of prescriptionButton
                prescriptionButton.setVisible(true);
                             
        }else{                    
            //set appearance of prescriptionButton
            EpMsg epMsg52 = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_52", "Redeem", null);
            // If no message is stored, "Redeem" and "Go to Redeem" are the values passed as
            // defaults for the button text and tooltip.
            EpMsg epMsg53 = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_53", "Go to Redeem", null);         
            prescriptionButton.setVisible(true);
            prescriptionButton.setText(epMsg52.getMsg());
            prescriptionButton.setToolTipText(epMsg53.getMsg());         
        }
            
            //set appearance of PB VIP Button
        pbVipButton.setVisible(true);
                
            //Disable Setting Button
        settingButton.setEnabled(settingButtonPri);
            
            //Disable Return Button
        if (!returnToggleButtonPri){
            // This privilege check runs after the setting check above, so either one alone
            // disables the return button; neither can turn it back on.
            returnToggleButton.setEnabled(false);
        }
            
            //Disable Refund Button
        if (!refundToggleButtonPri){
            // A refund button already disabled and removed from the group by the deposit setting
            // stays that way; this only adds the privilege condition on top.
            refundToggleButton.setEnabled(false);
        }
            
             //Disable POS COPY button
        if (!EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPosCopy.equals("Y")){
            copyToggleButton.setEnabled(false);
            transactionStateToggleButtonGroup.remove(copyToggleButton);
        }
            
            //Disable Inventory Reset Button
        resetInvButton.setEnabled(resetInvButtonPri);
        //Disable Day End Button
        if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingDayendCont.equals("Y")){
            // Day-end access is checked only when appSettingDayendCont is "Y"; with any other
            // value the button keeps whatever enabled state it already had, whatever
            // dayendButtonPri says.
            if (!dayendButtonPri)
               dayEndButton.setEnabled(false);
           
        }
            
        // The shop lookup button is only ever disabled here, never re-enabled, so a lost privilege
        // has to be met by a fresh setButton pass on a new frame to restore it.
        if (!shiftShopPri){
            shopIdLovButton.setEnabled(false);
        }
        
        //app setting to disable f1
        if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingDisableF1.equals("Y")){  //when val == "Y", this button should be disabled
            qtyButton.setEnabled(false);
        }
        //app setting to disable f2
        if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingDisableF2.equals("Y")){  //when val == "Y", this button should be disabled
            priceButton.setEnabled(false);
        }
        //app setting to disable f3
        if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingDisableF3.equals("Y")){  //when val == "Y", this button should be disabled
            discountButton.setEnabled(false);   
        }
        //app setting to disable f4
        if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingDisableF4.equals("Y")){  //when val == "Y", this button should be disabled
            payButton.setEnabled(false);
        }
        //app setting to disable f5
        if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingDisableF5.equals("Y")){  //when val == "Y", this button should be disabled
            // The F5 flag acts on priceButton, the same button as F2, so either flag alone
            // disables it.
            priceButton.setEnabled(false);
        }
        //app setting to disable f6
        if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingDisableF6.equals("Y")){  //when val == "Y", this button should be disabled
            deleteButton.setEnabled(false);
        }
        //app setting to disable f7
        if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingDisableF7.equals("Y")){  //when val == "Y", this button should be disabled
            holdButton.setEnabled(false);
        }
        //app setting to disable f8
        if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingDisableF8.equals("Y")){  //when val == "Y", this button should be disabled
            refNoButton.setEnabled(false);
        }
        //app setting to disable f9
        if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingDisableF9.equals("Y")){  //when val == "Y", this button should be disabled
            drawerButton.setEnabled(false);
        }
        //app setting to disable f10
        if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingDisableF10.equals("Y")){  //when val == "Y", this button should be disabled
            serialNoButton.setEnabled(false);
        }
        //app setting to disable f11
        if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingDisableF11.equals("Y")){  //when val == "Y", this button should be disabled
            remarkButton.setEnabled(false);
        }
        //app setting to disable f12
        if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingDisableF12.equals("Y")){  //when val == "Y", this button should be disabled
            // The F12 flag can only turn the reset button off; if resetInvButtonPri already
            // disabled it, this changes nothing.
            resetInvButton.setEnabled(false);
        }

             
    }
        
    /**
     * Static so every frame shares one scanner and one COM port; later frames only register as
     * another listener on it.
     */
    private static BarCodeScanner scanner = null;
    
    /**
     * Called per frame: the first call creates and launches the scanner, later calls only add this
     * frame as a listener.
     */
    private void setupBarCodeScanner() {
        // NOTE: Only supports barcode scanner of COM port on Windows operating system
        if (!System.getProperty("os.name").toLowerCase().startsWith("windows")) {
            System.out.println("System only supports barcode scanner of COM port on Windows platforms");
            return;
        }
        // Sort out launcher of barcode scanner program in the following statement block
        if (scanner == null) {
            // The scanner is assigned before the parameters are checked, so if they are missing it
            // stays non-null but never launched, later calls skip the launch, and listeners are
            // still registered on it.
            scanner = new BarCodeScanner();
            // Read configured parameters for the COM port that barcode scanner's connected with
            COMPortParameters parameters = EpbPosGloabl.epbPoslogic.epbPosSetting.getBarCodeScannerCOMPortParameters();
            if(parameters == null) {
                System.out.println("Barcode scanner COM port parameters hasn't been set or has been wrongly set!");
                return;
            }
            // Initialize the scanner
            scanner.setBaudRate(parameters.getBaudRates());
            // The port name comes from its own setting, separate from the baud rate, data bits,
            // flow control, stop bits and parity held in the parameters object.
            scanner.setComPortName(EpbPosGloabl.epbPoslogic.epbPosSetting.getBarCodeScannerCOMPortName());
            scanner.setDataBits(parameters.getDataBits());
            scanner.setFlowControl(parameters.getFlowControl());
            scanner.setStopBits(parameters.getStopBits());
            scanner.setParitySchema(parameters.getParitySchema());
            // Launch the scanner
            try {
                scanner.lauch();
            } catch (Exception e) {
                // A failed launch is only logged; scanner stays assigned, so no later frame tries
                // to launch it again.
                System.out.println("Exception in the process of initializing and launching barcode scanner");
            }
        }
        // Add current instance as a barcode listener to the scanner
        if(scanner != null)
            scanner.registerBarCodeScannerListener(this);
    }
    
    @Override
    public void handleBarCode(String bar_code) {
        // The scanned code goes into the PLU field exactly as if it had been typed, and the normal
        // Enter handling then picks it up.
        pluIdTextField.setText(bar_code);
        KeyListener kls[] = pluIdTextField.getKeyListeners();
        pluIdTextField.requestFocus();
        // Simulate an Enter key press so the first key listener processes the scanned code
        KeyEvent pretendEvent = new KeyEvent(this, 1100, new java.util.Date().getTime(), 0, KeyEvent.VK_ENTER);
        // Only the first registered key listener gets the Enter; if the field has no listeners the
        // code is placed in the field but not processed.
        if (kls.length > 0) {
            kls[0].keyPressed(pretendEvent);
        }
    }
    /**
     * Each text field is checked against the list behind its paired lookup button, so a typed
     * value must be one the lookup can find.
     */
    private void setupInputVerifiers() {
        //############# FOR LOV INPUTVERIFIER ##################
        //################ for empId1TextField ####################
        EpbFunctionProvider.provideValidateFromListFunctionFor(empId1TextField, empId1LovButton);
        //################ for empId2TextField ####################
        EpbFunctionProvider.provideValidateFromListFunctionFor(empId2TextField, empId2LovButton);
        //################ for vipIdTextField ####################
        EpbFunctionProvider.provideValidateFromListFunctionFor(vipIdTextField, vipIdLovButton);
        //################ for shopIdTextField ####################
        EpbFunctionProvider.provideValidateFromListFunctionFor(shopIdTextField, shopIdLovButton);
        
    }
}
