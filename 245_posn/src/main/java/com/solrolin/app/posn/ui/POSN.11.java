package com.solrolin.app.posn.ui;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.PosRegMas;
import com.bririren.pst.entity.PosVipMas;
import com.bririren.pst.entity.Stkbrand;
import com.solrolin.app.posn.internal.PosPpcardUtl;
import com.solrolin.app.posn.util.BarCodeScannerListener;
import com.solrolin.app.posn.util.EpbPosArith;
import com.solrolin.app.posn.util.EpbPosGloabl;
import com.solrolin.app.posn.util.EpbPosLogic;
import com.solrolin.app.posn.util.EpbPosLogicEx;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epblovext.ui.GeneralLovButton;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRXmlDataSource;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.swing.JRViewer;

public class POSN extends JInternalFrame implements EpbApplication,BarCodeScannerListener {
    private boolean canView = true;
        private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    public GeneralLovButton empId2LovButton;
    public JTextField empId2TextField;
    public JTextField empName2TextField;
    public JTextField pluIdTextField;
    public JTextField pointsTextField;
    public JTextField totalPointsTextField;
    public JTextField vipIdTextField;
    public JTextField cardNoText;
    /**
     * Reads a prepaid card, loads the matching VIP into the shared POS state and fills the VIP,
     * card, points and total points fields. Stops with a message when no card number is read or no
     * VIP matches.
     */
    private void doReadVipcardButtonActionPerformed() {
        
        try {
            String cardNo = PosPpcardUtl.readPpcard();
            // A null or empty card read stops here with a message before any lookup, so no query
            // runs with a blank VIP id.
            if(cardNo==null||"".equals(cardNo)){
                EpMsg msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_50", "Find card no failed!", null);
                        EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());
                return;
            }
            // The card number is used directly as VIP_ID; a VIP matches when it has no org,
            // belongs to the home org, or belongs to the home org's master org.
            PosVipMas posVipMas=(PosVipMas)EpbApplicationUtility.getSingleEntityBeanResult(PosVipMas.class,
                    "SELECT * FROM POS_VIP_MAS WHERE VIP_ID = ? AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ?))",java.util.Arrays.asList(new Object[]{cardNo,applicationHomeVariable.getHomeOrgId(),applicationHomeVariable.getHomeOrgId()}));
            if(posVipMas==null){
               EpMsg msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_51", "Find vip id failed!", null);
                        EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());
                return;
            }
            EpbPosGloabl.epbPoslogic.epbPosVip.getVip(posVipMas.getVipId());
            EpbPosGloabl.epbPoslogic.epbPosMas.vipID = EpbPosGloabl.epbPoslogic.epbPosVip.vipId;
            //根据会员的加密标志决定是否显示会员编号
            if( EpbPosGloabl.epbPoslogic.epbPosVip.encryptFlg.equals(new Character('Y'))){
                //如果内容为Y代表要加密
                this.canView=false;
            }else{
                //否则不要加密
                this.canView=true;
            }
            //赋值
            if(this.canView==false){
                vipIdTextField.setText("******");
            }else{
                vipIdTextField.setText( EpbPosGloabl.epbPoslogic.epbPosVip.vipId);
            }
            cardNoText.setText(EpbPosGloabl.epbPoslogic.epbPosVip.cardNo);
            EpbPosGloabl.epbPoslogic.epbPosMas.vipChristianName = EpbPosGloabl.epbPoslogic.epbPosVip.christianName ;
            EpbPosGloabl.epbPoslogic.epbPosMas.vipClassId = EpbPosGloabl.epbPoslogic.epbPosVip.classId ;
            EpbPosGloabl.epbPoslogic.epbPosMas.vipDisc = EpbPosGloabl.epbPoslogic.epbPosVip.vipDisc ;
            EpbPosGloabl.epbPoslogic.epbPosMas.vipPointCoef = EpbPosGloabl.epbPoslogic.epbPosVip.vipPointCoef ;
            EpbPosGloabl.epbPoslogic.setWizard(EpbPosGloabl.epbPoslogic.epbPosVip.specialNote);
            //若为过生日状态则
            int birthdayMonth, birthdayDay, currentMonth, currentDay;
            try {
                birthdayMonth=  Integer.valueOf(EpbPosGloabl.epbPoslogic.epbPosVip.dobMonth);
                birthdayDay=Integer.valueOf(EpbPosGloabl.epbPoslogic.epbPosVip.dobDay);
                Calendar calendar = Calendar.getInstance();
                // Calendar.MONTH is zero-based, so one is added to compare with the stored month;
                // a birthday on 5 March matches when MONTH is 2 and DAY_OF_MONTH is 5.
                currentMonth = calendar.get(Calendar.MONTH)+1;
                currentDay = calendar.get(Calendar.DAY_OF_MONTH);
                if (birthdayMonth == currentMonth && birthdayDay == currentDay) {
                    // The totals are recalculated before reading screenTotalPts, so the points
                    // field reflects the VIP values copied onto epbPosMas just above.
                    EpbPosGloabl.epbPoslogic.calDocumentMasTotal();
                    // For transaction types E and J the total points are shown negated, so a
                    // screen total of 12.5 displays as -12.50; every other type shows the value as
                    // is.
                    if(!EpbPosGloabl.epbPoslogic.epbPosMas.screenTransType.equals("E") && !EpbPosGloabl.epbPoslogic.epbPosMas.screenTransType.equals("J")) {
                        pointsTextField.setText(EpbPosArith.setNumFormat(EpbPosGloabl.epbPoslogic.epbPosMas.screenTotalPts, 2) + "");
                    }else{
                        pointsTextField.setText(EpbPosArith.setNumFormat(EpbPosGloabl.epbPoslogic.epbPosMas.screenTotalPts.multiply(new BigDecimal("-1")), 2) + "");
                    }
                }
            } catch (Exception e) {
            }
            EpbApplicationUtility.getRelatedInformationForVip(applicationHomeVariable, EpbPosGloabl.epbPoslogic.epbPosVip.vipId, this);
            // A null cumulative total is shown as zero with two decimals rather than left blank.
            totalPointsTextField.setText(EpbPosGloabl.epbPoslogic.epbPosVip.cumPts == null ? EpbPosArith.setNumFormat(BigDecimal.ZERO, 2) + "" : EpbPosArith.setNumFormat(EpbPosGloabl.epbPoslogic.epbPosVip.cumPts, 2) + "");
            
            //根据会员的加密标志决定是否显示会员编号
            if( EpbPosGloabl.epbPoslogic.epbPosVip.encryptFlg.equals(new Character('Y'))){
                //如果内容为Y代表要加密
                this.canView=false;
            }else{
                //否则不要加密
                this.canView=true;
            }
            //赋值
            if(this.canView==false){
                vipIdTextField.setText("******");
            }else{
                vipIdTextField.setText( EpbPosGloabl.epbPoslogic.epbPosVip.vipId);
            }
             cardNoText.setText(EpbPosGloabl.epbPoslogic.epbPosVip.cardNo);
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }
    }
    
    /**
     * Returns whether the given line may be changed. Promotion lines, those with a non-empty mcId,
     * are locked unless the modify-campaign-item setting is Y. Type X lines that carry a ref
     * number are locked for change types A and C when both e-voucher redeem settings are Y. Any
     * error returns false, so the change is refused.
     */
    private boolean checkModifyPosline(String modifiedType, int selectedRow) {
        try {
            boolean result;
            result = true;
            // This loads the selected row into epbPosLine; the checks below read that shared line,
            // not the row index.
            EpbPosGloabl.epbPoslogic.getPosLine(selectedRow);
            //促销项目不允许改动 除非设置允许
            if (EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.mcId != null && !EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.mcId.equals("") && !EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingModifyCamItem.equals("Y")) {
                result = false;
            //已兑换的电子券行不允许A或C类改动
            } else if (("A".equals(modifiedType) || "C".equals(modifiedType)) && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRedeemEnableEVoucher) && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRedeemVoucherCont) && "X".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType) && EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.refNo != null && EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.refNo.length() != 0) {
                result = false;
            }
            
            return result;
        } catch (Throwable ex) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            return false;
        }
    }
    
    /**
     * Fills the second name field from the id in empId2TextField. The lookup table depends on the
     * LOV the button is set to: STKBRAND searches brands in the home or master org, EMPSHOP
     * searches employees in the home org only. Any other LOV id leaves the name unchanged.
     */
    private void getEmpName2() {
        try {
            
            String empId2 = empId2TextField.getText();
            // An empty id clears the name but does not return, so the lookup below still runs with
            // the empty id and clears the name again when nothing matches.
            if (empId2 == null || "".equals(empId2)) {
                empName2TextField.setText(null);
            }
            if ("STKBRAND".equals(this.empId2LovButton.getSpecifiedLovId())) {
                Stkbrand stkbrand = (Stkbrand) EpbApplicationUtility.getSingleEntityBeanResult(Stkbrand.class,"SELECT * FROM STKBRAND WHERE BRAND_ID = ?  AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ? )) ",java.util.Arrays.asList(new Object[]{empId2, applicationHomeVariable.getHomeOrgId(), applicationHomeVariable.getHomeOrgId()}));
                if (stkbrand == null) {
                    this.empName2TextField.setText(null);
                }else{
                    empName2TextField.setText(stkbrand.getName());
                }
            } else if ("EMPSHOP".equals(this.empId2LovButton.getSpecifiedLovId())) {
                EpEmp epEmp = (EpEmp) EpbApplicationUtility.getSingleEntityBeanResult(EpEmp.class, "SELECT * FROM EP_EMP WHERE EMP_ID = ?  AND ORG_ID = ?", java.util.Arrays.asList(new Object[]{empId2, applicationHomeVariable.getHomeOrgId()}));
                if (epEmp == null) {
                    this.empName2TextField.setText(null);
                }else{
                    empName2TextField.setText(epEmp.getName());
                }
            }
            
        } catch (Throwable ex) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }
    }
    
    /**
     * Prints or previews the tax invoice for printDocId. It does nothing unless isPrintDocId is
     * set, this POS has a register whose TW tax invoice flag is not N, where a null flag counts as
     * N, and a report id is configured.
     */
    private void printInvoiceReport() {
        try {
            if(!EpbPosGloabl.epbPoslogic.isPrintDocId) return;
            PosRegMas posRegMas = (PosRegMas) EpbApplicationUtility.getSingleEntityBeanResult(PosRegMas.class, "SELECT * FROM POS_REG_MAS WHERE POS_NO = ? ", java.util.Arrays.asList(new Object[]{EpbPosGloabl.epbPoslogic.epbPosSetting.posNo}));
            if (posRegMas == null) {
                return;
            }
            if ((posRegMas.getTwTaxinvFlg() == null ? new Character('N') : posRegMas.getTwTaxinvFlg()).equals(new Character('N'))) {
                return;
            }
            File applicationLaunchPath = EpbSharedObjects.getApplicationLaunchPath();
            String path = applicationLaunchPath.getPath() + System.getProperty("file.separator") + "report" + System.getProperty("file.separator");
            String reportId = EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingTwtaxinv;
            if (reportId == null || "".equals(reportId)) {
                return;
            }
            
            // When the data setting is N, the report is filled from the database with parameters.
            // Otherwise the .jasper file under the launch path's report folder is filled from an
            // XML data source.
            if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingTwTaxInvData != null && "N".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingTwTaxInvData)) {
                Map reportParam = EpbPosLogicEx.buildReportParameters(EpbPosGloabl.epbPoslogic.printDocId);
                if(reportParam == null) {
                    return;
                }                
                //以report id为来源保存的report
                Connection conn = Engine.getSharedConnection();
                JasperPrint jasperPrint;
                try {
                    String reportSourceFileName = EpbPosLogicEx.getReportSourceFileName(reportId);
                    jasperPrint = JasperFillManager.fillReport(reportSourceFileName, reportParam, conn);
                } catch (JRException ex) {
                    java.util.logging.Logger.getLogger(EpbApplicationUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
                    EpbExceptionMessenger.showExceptionMessage(ex);
                    return;
                } 
                
                // The preview setting Y opens a modal viewer dialog; any other value prints
                // straight away without a print dialog.
                if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingTwTaxInvPv!=null&&"Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingTwTaxInvPv) ) {
                    JRViewer viewer = new JRViewer(jasperPrint);
                    JDialog jDialog = new JDialog(new JFrame(), true);
                    jDialog.setTitle("POSN");
                    jDialog.getContentPane().add(viewer);
                    jDialog.setPreferredSize(new java.awt.Dimension(800, 650));
                    jDialog.pack();
                    jDialog.setLocationRelativeTo(null);
                    jDialog.setVisible(true);
                } else {
                    JasperPrintManager.printReport(jasperPrint, false);
                }
                // This return keeps the XML path below from also printing the same invoice.
                return;
                
            }
            
            JRXmlDataSource xmlDataSource = EpbPosLogicEx.getInvoiceReportXmlDataSource(EpbPosGloabl.epbPoslogic.printDocId);
            if(xmlDataSource == null) {
                return;
            }            
            // For example, report id INV1 resolves to <launch path>/report/INV1.jasper.
            String reportPath = path + reportId + ".jasper";
            File file = new File(reportPath);
            // This stream is not closed in this method.
            InputStream inputStream = new FileInputStream(file);
            
            
            JasperReport jasperReport = (JasperReport) JRLoader.loadObject(inputStream);
            JasperPrint jasperPrint;
            try {
                jasperPrint = JasperFillManager.fillReport(jasperReport, new HashMap(), xmlDataSource);
            } catch (JRException ex) {
                java.util.logging.Logger.getLogger(EpbApplicationUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
                EpbExceptionMessenger.showExceptionMessage(ex);
                return;
            }
            if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingTwTaxInvPv!=null&&"Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingTwTaxInvPv) ) {
                JRViewer viewer = new JRViewer(jasperPrint);
                JDialog jDialog = new JDialog(new JFrame(), true);
                jDialog.setTitle("POSN");
                jDialog.getContentPane().add(viewer);
                jDialog.setPreferredSize(new java.awt.Dimension(800, 650));
                jDialog.pack();
                jDialog.setLocationRelativeTo(null);
                jDialog.setVisible(true);
            } else {
                JasperPrintManager.printReport(jasperPrint, false);
            }

        } catch (Throwable ex) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }
        
    }
    
    /**
     * Colours the PLU field: green for a valid entry, except in transaction type E, and red
     * otherwise. On red, the error sound plays unless the ALARMPLU setting is null or N.
     */
    private void alert(boolean isInt) {
        try {
            if (isInt) {
                if(!EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E")){
                    pluIdTextField.setBackground(Color.GREEN);
                }
            } else {
                pluIdTextField.setBackground(Color.RED);
                
                String appSettingAlarmPlu = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "ALARMPLU");
                if (appSettingAlarmPlu == null || "N".equals(appSettingAlarmPlu)) {
                    return;
                } else {
                    String wavFileName = EpbCommonQueryUtility.getSetting("ERRSOUND");
                    EpbApplicationUtility.playSound(wavFileName);
                }
            }
            
        } catch (Throwable ex) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }
        
    }
    
    /**
     * Closes the frame. When lines are still pending, the user must confirm with Yes first; any
     * other answer keeps the frame open.
     */
    private void doExit() {
        try {
            int size = EpbPosGloabl.epbPoslogic.epbPosLineList.size();
            if (size > 0) {
                EpMsg msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), this.getAppCode(), this.getClass().getSimpleName(), "MSG_ID_49", "There are un-completed transactions, Exit?", null);
                int ok = EpbSimpleMessenger.showSimpleConfirmation(POSN.this,msg.getMsg(), msg.getMsgTitle(), JOptionPane.YES_NO_OPTION);
                if (ok != JOptionPane.YES_OPTION) {
                    return;
                }
            }
            dispose();
            
        } catch (Throwable ex) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }
        
    }
    

    
     /**
      * WHERE 1 = 2 never matches, so the query returns no rows and only gives the column names and
      * aliases of a transaction line. The local sql string is built but the literal is returned.
      */
     private String getTransactionNoDataSql() {
        String sql = "SELECT CASH_CARRY_FLG AS CASH_CARRY, LINE_NO AS ID , PLU_ID AS PLU,NAME AS DESCRIPTION, STK_QTY, LIST_PRICE, DISC_NUM, NET_PRICE, LINE_TOTAL_AFTDISC AS TOTAL, EMP_ID1 AS SALESMAN1, EMP_ID2 AS SALESMAN2, STK_ID AS STOCK_ID, SUB_MC_ID, SUB_MC_REMARK, REF4, SRN_ID, DISC_TYPE, STKATTR1, STKATTR2, STKATTR3, STKATTR4, STKATTR5, LINE_TAX, MC_ID, STKATTR1 AS STKATTR1_NAME, STKATTR2 AS STKATTR2_NAME, STKATTR3 AS STKATTR3_NAME, STKATTR4 AS STKATTR4_NAME, STKATTR5 AS STKATTR5_NAME, STKATTR1_ID, STKATTR2_ID, STKATTR3_ID, STKATTR4_ID, STKATTR5_ID, VIP_DISC, 0.0 AS VIP_POINT_COEF, MODEL, HEADDISC_MC_ID, HEAD_FLG, VIP_DISC_FLG, MIN_PRICE,DISC_ID, DISC_NAME, PBCAM_CODE, PBCAM_CODE AS PBCAM_DESC, PBCAM_LOC_ID, PBCAM_DOC_ID, PBCAM_REC_KEY, 0.0 AS CAM_PRICE, TAKEAWAY_FLG AS TAKEAWAY FROM POSLINE WHERE 1 = 2";

        return "SELECT CASH_CARRY_FLG AS CASH_CARRY, LINE_NO AS ID , PLU_ID AS PLU,NAME AS DESCRIPTION, STK_QTY, LIST_PRICE, DISC_NUM, NET_PRICE, LINE_TOTAL_AFTDISC AS TOTAL, EMP_ID1 AS SALESMAN1, EMP_ID2 AS SALESMAN2, STK_ID AS STOCK_ID, SUB_MC_ID, SUB_MC_REMARK, REF4, SRN_ID, DISC_TYPE, STKATTR1, STKATTR2, STKATTR3, STKATTR4, STKATTR5, LINE_TAX, MC_ID, STKATTR1 AS STKATTR1_NAME, STKATTR2 AS STKATTR2_NAME, STKATTR3 AS STKATTR3_NAME, STKATTR4 AS STKATTR4_NAME, STKATTR5 AS STKATTR5_NAME, STKATTR1_ID, STKATTR2_ID, STKATTR3_ID, STKATTR4_ID, STKATTR5_ID, VIP_DISC, 0.0 AS VIP_POINT_COEF, MODEL, HEADDISC_MC_ID, HEAD_FLG, VIP_DISC_FLG, MIN_PRICE,DISC_ID, DISC_NAME, PBCAM_CODE, PBCAM_CODE AS PBCAM_DESC, PBCAM_LOC_ID, PBCAM_DOC_ID, PBCAM_REC_KEY, 0.0 AS CAM_PRICE, TAKEAWAY_FLG AS TAKEAWAY FROM POSLINE WHERE 1 = 2";
    }


}
