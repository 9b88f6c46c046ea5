package com.solrolin.app.posn.util;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import com.solrolin.app.posn.ui.PosCashVoucherBuyDialog;
import com.solrolin.app.posn.ui.PosChangePriceDialog;
import com.solrolin.app.posn.ui.PosChangeQtyDialog;
import com.solrolin.app.posn.ui.PosChangeStkModelDialog;
import com.solrolin.app.posn.ui.PosPpcardDialog;
import com.solrolin.app.posn.ui.PosRAEWarrantyDialog;
import com.solrolin.app.posn.ui.PosSerialNoDialog;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbtls.maths.Calculator;
import com.bririren.pst.entity.PosMcItemBuy;
import com.bririren.pst.entity.PosMcItemCam;
import com.bririren.pst.entity.Stkmas;
import com.solrolin.app.posn.internal.PosnFunction;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Logger;
import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.PosMcGrpItem;
import com.bririren.pst.entity.PosMcHeadException;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import java.util.HashMap;
import java.util.Map;
import com.bririren.pst.entity.PosMcItem;
import com.bririren.pst.entity.PosDiscMas;
import com.solrolin.app.posn.ui.PosBusinessControlOnMinPriceDialog;
import com.solrolin.epbett.bean.SellingPriceBean;
import com.solrolin.epbett.util.EpPosSalespbutl;
import com.bririren.pst.entity.PoslineHold;
import com.bririren.pst.entity.PosmasHold;
import javax.swing.JOptionPane;
import com.bririren.pst.entity.PosPrintModel;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import javax.comm.SerialPort;
import java.io.OutputStream;
import javax.comm.CommPortIdentifier;
import com.bririren.pst.entity.PosPrintModelDtl;
import com.bririren.pst.entity.Stkattr3Dtl;
import com.bririren.pst.entity.Stkattr4Dtl;
import com.bririren.pst.entity.Stkattr5Dtl;
import com.bririren.pst.entity.StkmasAttr1;
import com.bririren.pst.entity.StkmasAttr2;
import java.math.RoundingMode;
import org.eclipse.persistence.internal.helper.NonSynchronizedVector;
import com.bririren.ap.ReturnValueManager;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.PosPayMethod;
import com.bririren.pst.entity.PosTaxinvLine;
import com.bririren.pst.entity.PosTaxinvMas;
import com.bririren.pst.entity.Posdepositline;
import com.bririren.pst.entity.Posdepositmas;
import com.bririren.pst.entity.Posline;
import com.bririren.pst.entity.Poslinedtl;
import com.bririren.pst.entity.Posmas;
import com.bririren.pst.entity.Pospay;
import com.bririren.pst.entity.RaeOrder;
import com.bririren.pst.entity.SysTransQueueData;
import com.bririren.pst.entity.SysTransQueueDtl;
import com.bririren.pst.entity.SysTransQueueMas;
import com.bririren.pst.entity.TmpVipRedeem;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.app.posn.ui.PosTwEinvDialog;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

public class EpbPosLogic{

    //posSetting
    public EpbPosSetting epbPosSetting;

    //mas,lines,plu,vip,pay
    public EpbPosMas epbPosMas;
    public EpbPosLine epbPosLine;
    public EpbPosPay epbPosPay;
    public EpbPosPlu epbPosPlu;
    public EpbPosVip epbPosVip;
    public EpbPoslinedtl epbPoslinedtl;
    public List<EpbPosLine> epbPosLineList;
    public List<EpbPoslinedtl>epbPoslinedtlList;
    public List<EpbPosPay> epbPosPayList;
    public String printDocId = "";
    public boolean isPrintDocId=true;
    public int printType = 0;
    //disc
    public String posDiscId;
    public String posDiscName;

    public List<EpbPosLine> epbPosLineListMcTemp;
    public EpbPosLine epbPosLineMcTemp;

    //struct class for print and invoice
    public EpbStructPrint epbStructPrint;
    public EpbStructInvoice epbStructInvoice;
    public List<String> scanPluList;

    //constructor for init pos mas,pos line,pos lineDtl and pos Pay
    public EpbPosLogic(){
        epbPosSetting = new EpbPosSetting();
        epbPosMas= new EpbPosMas();
        epbPosLine= new EpbPosLine();
        epbPoslinedtl = new EpbPoslinedtl();
        epbPosPay= new EpbPosPay();
        epbPosPlu = new EpbPosPlu();
        epbPosVip = new EpbPosVip();
        epbPosLineMcTemp = new EpbPosLine();
        epbPosLineList = new ArrayList<EpbPosLine>();
        epbPoslinedtlList = new ArrayList<EpbPoslinedtl>();
        epbPosPayList = new ArrayList<EpbPosPay>();
        epbStructPrint = new EpbStructPrint();
        epbStructInvoice = new EpbStructInvoice() ;
        epbPosLineListMcTemp = new ArrayList<EpbPosLine>();
        this.recordValueForScreen();
        scanPluList = new ArrayList<>();
    }
    //re-init
    public  void EpbPosLogicInit(){
        this.epbPosMas.epbPosMasInit();
        this.epbPosLine.epbPosLineInit();
        this.epbPoslinedtl.epbPoslinedtlInit();
        this.epbPosPay.epbPosPayInit();
        this.epbPosPlu.epbPosPluInit();
        this.epbPosVip.epbPosVipInit();
        if (epbPosLineList != null) {
            epbPosLineList.clear();
        }
        if (epbPoslinedtlList != null) {
            epbPoslinedtlList.clear();
        }
        if (epbPosPayList != null) {
            epbPosPayList.clear();
        }
        if (epbPosLineListMcTemp!=null){
            epbPosLineListMcTemp.clear();
        }
        if (epbPosLineMcTemp!=null){
            epbPosLineMcTemp.epbPosLineInit();
        }
        if (scanPluList!=null){
            scanPluList.clear();
        }
    }

    public void addPlu() {
        this.addPlu(false);
    }

    //print parameter class
    public class EpbStructPrint{
        //print rows infomation
        public int currentPage;
        public int currentPagePrintRows;
        public int currentPagePrintSaleDtlRows;
        public int currentPageSaleDtlRowsFrom;
        public int currentPageSaleDtlRowsTo;
        public int totalPagesOccupied;
        public int eachPagePrintRows;
        public int headHeadRows;
        public int headMiddleRows;
        public int headEndRows;
        public int eachSaleDtlRowsOccupied;
        public int totalSaleDtlRowsOccupied;
        public int eachPaymentRowsOccupied;
        public int totalPaymentRowsOccupied;
        public int eachPagePrintSaleDtlRows;
        public int firstPagePrintSaleDtlRows;
        public int lastPagePrintSaleDtlRows;
        //print head values as BigDecimal type
        public BigDecimal currentPageQty;
        public BigDecimal currentPageGrandTotal;

        //print times
        public int printTimes;

        //break cmd
        public String breakCmd;
        public String headHeadFlg;
        public String headMiddleFlg;
        public String headEndFlg;
    }
    //invoice struct
    public class EpbStructInvoice{
        public BigDecimal recKey;
        public Boolean regFlg;
        public String prefix;
        public BigInteger startNo;
        public BigInteger stopNo;
        public BigInteger lastNo;
        public BigInteger totalNo;
        public BigInteger length;
    }


    public void addPlu(boolean isGinput) {
        String srnId = "";
        String ref2 = "";
        String ref4 = "";
        String alternateDeviceId="";
        String partNumber="";
        String purchaseMode="";
        BigDecimal ppcardListPrice = BigDecimal.ZERO;
        String ppcardDiscChr = "0%";
        BigDecimal ppcardDiscNum = BigDecimal.ZERO;
        BigDecimal ppcardNetPrice = BigDecimal.ZERO;
        boolean isFindPpcardTransiction = false;
        if (epbPosPlu.pluId == null || epbPosPlu.pluId.equals("")) {
            //do nothing
        } else if (epbPosPlu.refFlg4.equals("Y")
                && "C".equals(
                epbPosPlu.lineType == null ? "S" : epbPosPlu.lineType)) {
            PosPpcardDialog dialog = new PosPpcardDialog();
            dialog.refFlg4 = epbPosPlu.refFlg4;
            dialog.lineType = epbPosPlu.lineType;
            dialog.batchNoTextField.setEnabled(true);
            if(!epbPosMas.transType.equals("E")){
                dialog.topupAmt =  epbPosPlu.netPrice;
            }            
            dialog.setVisible(true);
            if (dialog.success) {
                if(epbPosMas.transType.equals("E")){
                    if(dialog.ppCardBalAmt.compareTo(new BigDecimal("-1")) != 0){
                        ref4 = dialog.ref4;
                        isFindPpcardTransiction = true;
                        ppcardNetPrice = dialog.ppCardBalAmt;
                        ppcardListPrice = dialog.ppCardBalAmt;
                        ppcardDiscChr = EpbCommonSysUtility.getDefDiscChr();
                        ppcardDiscNum = EpbCommonSysUtility.getDefDiscNum();
                    }
                }else{
                    if (dialog.topupAmt.compareTo(new BigDecimal("-1")) > 0) {
                        ref4 = dialog.ref4;
                        isFindPpcardTransiction = true;
                        ppcardNetPrice = dialog.topupAmt;
                        if(epbPosPlu.listPrice.compareTo(BigDecimal.ZERO) <= 0){
                            ppcardListPrice = dialog.topupAmt;
                            ppcardDiscChr = EpbCommonSysUtility.getDefDiscChr();
                            ppcardDiscNum = EpbCommonSysUtility.getDefDiscNum();
                        }else{
                            ppcardListPrice = epbPosPlu.listPrice;
                            ppcardDiscNum = Calculator.getDiscNum(ppcardListPrice, ppcardNetPrice);
                            ppcardDiscChr = ppcardDiscNum + "%";
                        }
                    }
                }

            }
            if (ref4 == null || "".equals(ref4)) {
                epbPosPlu.pluId = "";
                return;
            }
        } else if( epbPosPlu.srnContFlg.equals("Y") || epbPosPlu.refFlg4.equals("Y")){
            PosSerialNoDialog dialog = new PosSerialNoDialog();
            dialog.srnContFlg = epbPosPlu.srnContFlg;
            dialog.refFlg4 = epbPosPlu.refFlg4;
            dialog.lineType = epbPosPlu.lineType;

            if(!epbPosPlu.srnContFlg.equals("Y")){
                dialog.serialNoTextField.setEnabled(false);
            }
            if(!epbPosPlu.refFlg4.equals("Y")){
                dialog.batchNoTextField.setEnabled(false);
            }
            dialog.setVisible(true);
            if (dialog.success) {
                srnId = dialog.srnId;
                ref4 = dialog.ref4;
            }
            if (epbPosPlu.srnContFlg.equals("Y") && (srnId == null || "".equals(srnId))) {
                epbPosPlu.pluId = "";
                return;
            }
            if (epbPosPlu.refFlg4.equals("Y") && (ref4 == null || "".equals(ref4))) {
                epbPosPlu.pluId = "";
                return;
            }
        } else if (epbPosMas.transType.equals("A") && epbPosPlu.refFlg2.equals("Y")
                && "C".equals(
                epbPosPlu.lineType == null ? "S" : epbPosPlu.lineType)) {
            PosCashVoucherBuyDialog dialog = new PosCashVoucherBuyDialog();
            dialog.refFlg2 = epbPosPlu.refFlg2;
            dialog.lineType = epbPosPlu.lineType;
            dialog.buyAmt =  epbPosPlu.netPrice;
            dialog.setPayAmt(epbPosPlu.netPrice);
            dialog.setVisible(true);
            if (dialog.success && dialog.buyAmt.compareTo(new BigDecimal("-1")) > 0) {
                ref2 = dialog.ref2;
                isFindPpcardTransiction = true;
                ppcardNetPrice = dialog.buyAmt;
                
                if(epbPosPlu.listPrice.compareTo(BigDecimal.ZERO) <= 0){
                    ppcardListPrice = dialog.buyAmt;
                    ppcardDiscChr = EpbCommonSysUtility.getDefDiscChr();
                    ppcardDiscNum = EpbCommonSysUtility.getDefDiscNum();
                }else{
                    ppcardListPrice = epbPosPlu.listPrice;
                    ppcardDiscNum = Calculator.getDiscNum(ppcardListPrice, ppcardNetPrice);
                    ppcardDiscChr = ppcardDiscNum + "%";
                }
            }
            if (ref2 == null || "".equals(ref2)) {
                epbPosPlu.pluId = "";
                return;
            }
        } else if(epbPosPlu.lineType.equals("N") && epbPosPlu.raeFlg != null &&
                epbPosPlu.raeFlg.equals("Y")){
            PosRAEWarrantyDialog dialog = new PosRAEWarrantyDialog(EpbPosRAE.getDefApplicationHomeVariable());
            dialog.setVisible(true);
            if(dialog.isCancelled() == false){
                srnId = dialog.getSerialNumber();
            	alternateDeviceId=dialog.getAlternateDeviceId();
            	partNumber = dialog.getPartNumber();
            	purchaseMode=dialog.getPurchaseMode();
            }
        }

        addPosLine();
        if (epbPosPlu.pluId.equals("")) {
            return;
        }
        if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingStkmodel != null &&
                EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingStkmodel.trim().toUpperCase().equals("Y")){
            if (epbPosPlu.stkId == null || "".equals(epbPosPlu.stkId)) {
            //Do nothing
            } else if (epbPosPlu.lineType.endsWith("X")) {
                //Do nothing
            } else {
                PosChangeStkModelDialog dialog = new PosChangeStkModelDialog();
                dialog.setStkModel(epbPosPlu.model);
                dialog.setVisible(true);
                if (dialog.success) {
                    epbPosLine.structEpbPosLine.model = dialog.stkModel;
                } else {
                    return;
                }
            }
        }else{
            epbPosLine.structEpbPosLine.model = epbPosPlu.model;
        }
        epbPosLine.structEpbPosLine.brandId = epbPosPlu.brandId;
        epbPosLine.structEpbPosLine.cat1Id = epbPosPlu.cat1Id;
        epbPosLine.structEpbPosLine.cat2Id = epbPosPlu.cat2Id;
        epbPosLine.structEpbPosLine.cat3Id = epbPosPlu.cat3Id;
        epbPosLine.structEpbPosLine.cat4Id = epbPosPlu.cat4Id;
        epbPosLine.structEpbPosLine.cat5Id = epbPosPlu.cat5Id;
        epbPosLine.structEpbPosLine.cat6Id = epbPosPlu.cat6Id;
        epbPosLine.structEpbPosLine.cat7Id = epbPosPlu.cat7Id;
        epbPosLine.structEpbPosLine.cat8Id = epbPosPlu.cat8Id;


        if(isFindPpcardTransiction){
            epbPosLine.structEpbPosLine.listPrice = ppcardListPrice;
            epbPosLine.structEpbPosLine.discChr = ppcardDiscChr;
            epbPosLine.structEpbPosLine.discNum = ppcardDiscNum;
            epbPosLine.structEpbPosLine.netPrice = ppcardNetPrice;
            epbPosLine.structEpbPosLine.minPrice = epbPosPlu.minPrice ;
        }else{
            epbPosLine.structEpbPosLine.listPrice = epbPosPlu.listPrice;
            epbPosLine.structEpbPosLine.discChr = epbPosPlu.discChr;
            epbPosLine.structEpbPosLine.discNum = epbPosPlu.discNum;
            epbPosLine.structEpbPosLine.netPrice = epbPosPlu.netPrice;
            epbPosLine.structEpbPosLine.minPrice = epbPosPlu.minPrice ;
        }
        epbPosLine.structEpbPosLine.stkattr1 = epbPosPlu.stkattr1;
        epbPosLine.structEpbPosLine.stkattr1Id = epbPosPlu.stkattr1Id;


        epbPosLine.structEpbPosLine.stkattr2 = epbPosPlu.stkattr2;
        epbPosLine.structEpbPosLine.stkattr2Id = epbPosPlu.stkattr2Id;

        epbPosLine.structEpbPosLine.stkattr3 = epbPosPlu.stkattr3;
        epbPosLine.structEpbPosLine.stkattr3Id = epbPosPlu.stkattr3Id;

        epbPosLine.structEpbPosLine.stkattr4 = epbPosPlu.stkattr4;
        epbPosLine.structEpbPosLine.stkattr4Id = epbPosPlu.stkattr4Id;

        epbPosLine.structEpbPosLine.stkattr5 = epbPosPlu.stkattr5;
        epbPosLine.structEpbPosLine.stkattr5Id = epbPosPlu.stkattr5Id;

        if (epbPosPlu.lineType.equals("C") &&
                epbPosPlu.refFlg3.equals("Y")) {
            epbPosLine.structEpbPosLine.lineType = "X";
            epbPosLine.structEpbPosLine.refFlg3 = "Y";
            epbPosLine.structEpbPosLine.listPrice = BigDecimal.ZERO;
            epbPosLine.structEpbPosLine.discChr = EpbCommonSysUtility.getDefDiscChr();
            epbPosLine.structEpbPosLine.discNum = EpbCommonSysUtility.getDefDiscNum();
            epbPosLine.structEpbPosLine.netPrice = BigDecimal.ZERO;
            epbPosLine.structEpbPosLine.minPrice = BigDecimal.ZERO ;
        } else {
            epbPosLine.structEpbPosLine.lineType = epbPosPlu.lineType;
        }
        
        epbPosLine.structEpbPosLine.name = epbPosPlu.name;
        epbPosLine.structEpbPosLine.pluId = epbPosPlu.pluId;
        epbPosLine.structEpbPosLine.stkQty = epbPosPlu.stkQty;
        epbPosLine.structEpbPosLine.stkId = epbPosPlu.stkId;
        epbPosLine.structEpbPosLine.uomId = epbPosPlu.uomId;
        epbPosLine.structEpbPosLine.ref1 = epbPosPlu.ref1;
        epbPosLine.structEpbPosLine.ref2 = epbPosPlu.ref2;
        epbPosLine.structEpbPosLine.ref3 = epbPosPlu.ref3;
        epbPosLine.structEpbPosLine.ref4 = epbPosPlu.ref4;
        epbPosLine.structEpbPosLine.taxId = epbPosPlu.taxId;
        epbPosLine.structEpbPosLine.taxRate = epbPosPlu.taxRate;
        epbPosLine.structEpbPosLine.vipPointCoef = epbPosPlu.vipPointCoef;
        epbPosLine.structEpbPosLine.vipDiscFlg = epbPosPlu.vipDiscFlg;
        epbPosLine.structEpbPosLine.headFlg = epbPosPlu.headDiscFlg;

        epbPosLine.structEpbPosLine.pbMcId = epbPosPlu.pbMcId;
        epbPosLine.structEpbPosLine.pbPriceBookCode = epbPosPlu.pbPriceBookCode;
        epbPosLine.structEpbPosLine.pbPriceBookLocId = epbPosPlu.pbPriceBookLocId;
        epbPosLine.structEpbPosLine.pbPriceBookDocId = epbPosPlu.pbPriceBookDocId;
        epbPosLine.structEpbPosLine.pbPriceBookRecKey = epbPosPlu.pbPriceBookRecKey;
        epbPosLine.structEpbPosLine.pbPriceBookHeadFlg = epbPosPlu.pbPriceBookHeadFlg;
        epbPosLine.structEpbPosLine.pbPriceBookPtsFlg = epbPosPlu.pbPriceBookPtsFlg;
        epbPosLine.structEpbPosLine.pbListPrice = epbPosPlu.pbListPrice;
        epbPosLine.structEpbPosLine.pbNetPrice = epbPosPlu.pbNetPrice;
        epbPosLine.structEpbPosLine.pbPriceBookVipDiscFlg = epbPosPlu.pbPriceBookVipDiscFlg;
        epbPosLine.structEpbPosLine.headFlg = 
        		epbPosLine.structEpbPosLine.headFlg.equals("Y") &&
        		epbPosLine.structEpbPosLine.pbPriceBookHeadFlg.equals("Y") ? "Y" : "N";
        epbPosLine.structEpbPosLine.vipDiscFlg = 
    			epbPosLine.structEpbPosLine.vipDiscFlg.equals("Y") &&
    			epbPosLine.structEpbPosLine.pbPriceBookVipDiscFlg.equals("Y") ? "Y" : "N";
        epbPosLine.structEpbPosLine.ptsFlg = 
    			epbPosLine.structEpbPosLine.ptsFlg.equals("Y") &&
    			epbPosLine.structEpbPosLine.pbPriceBookPtsFlg.equals("Y") ? "Y" : "N";
        epbPosLine.structEpbPosLine.raeFlg = epbPosPlu.raeFlg;
        epbPosLine.structEpbPosLine.discType = epbPosPlu.discType;
        epbPosLine.structEpbPosLine.passCode = epbPosPlu.passCode;
        
        if (isGinput &&
                "Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingVipDisc)&&
                "Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingVipdiscAsGeneralDisc)&&
                (!"Y".equals(epbPosSetting.appSettingSalepbmc) || 
            	epbPosLine.structEpbPosLine.pbMcId == null || "".equals(epbPosLine.structEpbPosLine.pbMcId))&&
                "Y".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.vipDiscFlg) &&
                (EpbPosGloabl.epbPoslogic.epbPosMas.vipID == null ? "" : EpbPosGloabl.epbPoslogic.epbPosMas.vipID).equals("") == false &&
                EpbPosGloabl.epbPoslogic.epbPosVip.vipDisc.compareTo(new BigDecimal("100")) != 0 &&
                EpbPosGloabl.epbPoslogic.epbPosVip.vipDisc.compareTo(new BigDecimal("0")) != 0 &&
                EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkId != null &&
                EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkId.equals("") == false &&
                EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("X") == false &&
                EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("M") == false && 
                EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("Y") == false && 
                EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("Z") == false 
        ) {
            BigDecimal vipNetPrice = EpbPosLogicEx.getNetPriceByDiscPercentage(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.listPrice,
                    EpbPosGloabl.epbPoslogic.epbPosVip.vipDisc);
            if (vipNetPrice.compareTo(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.netPrice) < 0) {
                EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discNum = EpbPosGloabl.epbPoslogic.epbPosVip.vipDisc;
                EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discChr = EpbPosGloabl.epbPoslogic.epbPosVip.vipDisc + "%";
                EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.netPrice = vipNetPrice;

            }
        }
        
        if (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G")
                || EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("J")) {
            epbPosLine.structEpbPosLine.cashCarryFlg = new Character('N');
        } else {
            epbPosLine.structEpbPosLine.cashCarryFlg = new Character('Y');
        }
        epbPosLine.structEpbPosLine.transType = epbPosMas.transType;
        if (epbPosPlu.srnContFlg.equals("Y")) {
            epbPosLine.structEpbPosLine.srnId = srnId;
        }
        if (epbPosPlu.refFlg4.equals("Y")) {
            epbPosLine.structEpbPosLine.ref4 = ref4;
        }
        if (epbPosPlu.refFlg2.equals("Y")) {
            epbPosLine.structEpbPosLine.ref2 = ref2;
        }
        if (epbPosPlu.lineType.equals("N") && epbPosPlu.raeFlg != null&& epbPosPlu.raeFlg.equals("Y")) {
            epbPosLine.structEpbPosLine.srnId = srnId;
            epbPosLine.structEpbPosLine.alternateDeviceId=alternateDeviceId;
            epbPosLine.structEpbPosLine.partNumber=partNumber;
            epbPosLine.structEpbPosLine.purchaseMode=purchaseMode;
        }

        if("X".equals(epbPosPlu.lineType) && epbPosPlu.passCode != null && epbPosPlu.passCode.length() != 0) {
            epbPosLine.structEpbPosLine.stkQty = BigDecimal.ONE;
            epbPosLine.structEpbPosLine.listPrice = epbPosLine.structEpbPosLine.listPrice.multiply(new BigDecimal("-1"));
            epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.netPrice.multiply(new BigDecimal("-1"));
        }
		
        epbPosLine.calDocumentLineTotal();
        epbPosLine.calDocumentLineTotalAfterDisc();
        addPosLineToList();
        if ((!epbPosPlu.lineType.endsWith("X") || epbPosPlu.passCode == null || epbPosPlu.passCode.length() == 0) && epbPosPlu.lineType.endsWith("X") && !epbPosPlu.refFlg3.endsWith("Y")) {
            PosChangeQtyDialog dialog = new PosChangeQtyDialog();
            dialog.applyAllCheckBox.setEnabled(false);
            dialog.setVisible(true);
            if (dialog.success) {
                boolean isChangeOk = true;
                if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingFirstLine != null
                    && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingFirstLine.trim().toUpperCase().equals("Y")) {
                    isChangeOk = EpbPosGloabl.epbPoslogic.changeQty(dialog.applyAll, dialog.qty, 0);
                } else {
                    isChangeOk = EpbPosGloabl.epbPoslogic.changeQty(dialog.applyAll, dialog.qty,
                            EpbPosGloabl.epbPoslogic.epbPosLineList.size() - 1);
                }
                if (!isChangeOk) {
                    epbPosLine.structEpbPosLine.stkQty = new BigDecimal("0");
                }
                return;
            }
        }

        if (!epbPosSetting.appSettingPromptZorePrice.equals("Y")
                && epbPosLine.structEpbPosLine.listPrice.compareTo(BigDecimal.ZERO) == 0
                && !epbPosLine.structEpbPosLine.lineType.equals("X")) {
            PosChangePriceDialog dialog = new PosChangePriceDialog();
            dialog.pluIdTextField.setText(epbPosPlu.pluId);
            dialog.nameTextField.setText(epbPosPlu.name);
            dialog.setVisible(true);
            if (dialog.success) {
                if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingFirstLine != null
                    && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingFirstLine.trim().toUpperCase().equals("Y")) {
                    EpbPosGloabl.epbPoslogic.changePrice(dialog.applyAll, dialog.type, dialog.amount, 0, "", "");
                } else {
                    EpbPosGloabl.epbPoslogic.changePrice(dialog.applyAll, dialog.type, dialog.amount,
                            EpbPosGloabl.epbPoslogic.epbPosLineList.size() - 1, "", "");
                }
                return;
            }
        }


        if (EpbPosGloabl.epbPoslogic.epbPosSetting.isGinput) {
            //do nothing;
        }else{
            if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingCalcampay)) {
                // campaign calculation is flagged instead of run here
                epbPosMas.calCamStatus = "A";
            }else{
                calCampaignExceptHeadDisc();
                calCampaignForHeadDiscOrNo();
                EpbPosLogicEx.createServiceChargeItem();
            }
            calDocumentMasTotal();
        }



    }

    public void addPluMullines(int line) {

        for (int intI = 0; intI < line; intI++) {
            addPosLine();
            epbPosLine.structEpbPosLine.pluId = epbPosPlu.pluId;
            epbPosLine.structEpbPosLine.name = epbPosPlu.name;
            epbPosLine.structEpbPosLine.uomId = epbPosPlu.uomId;
            epbPosLine.structEpbPosLine.listPrice = epbPosPlu.listPrice;
            epbPosLine.structEpbPosLine.netPrice = epbPosPlu.netPrice;
            epbPosLine.structEpbPosLine.stkQty = BigDecimal.ONE;
            epbPosLine.structEpbPosLine.stkId = epbPosPlu.stkId;
            epbPosLine.structEpbPosLine.discNum=BigDecimal.ZERO;
            addPosLineToList();
            epbPosLine.calDocumentLineTotal();
            epbPosLine.calDocumentLineTotalAfterDisc();
        }
        if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingCalcampay)) {
            epbPosMas.calCamStatus = "A";
        } else {
            calCampaignExceptHeadDisc();
            calCampaignForHeadDiscOrNo();
            EpbPosLogicEx.createServiceChargeItem();
        }
        calDocumentMasTotal();
    }

    public Boolean calCampaignExceptHeadDisc() {
        try {
            if (epbPosMas.transType.equals("E")) {
                EpbPosLogicEx.combineReturnPosLine();
                return false;
            } else if (epbPosMas.transType.equals("A") || epbPosMas.transType.equals("G")) {
                Boolean match = false;

                String stkId = "";
                String stkattr1 = "";
                String stkattr2 = "";
                String stkattr3 = "";
                String stkattr4 = "";
                String stkattr5 = "";
                String cat1Id = "";
                String cat2Id = "";
                String cat3Id = "";
                String cat4Id = "";
                String cat5Id = "";
                String cat6Id = "";
                String cat7Id = "";
                String cat8Id = "";
                String brandId = "";
                BigDecimal totalStkQty = BigDecimal.ZERO;
                BigDecimal totalPrice = BigDecimal.ZERO;
                BigDecimal stkQty = BigDecimal.ZERO;
                BigDecimal netPrice = BigDecimal.ZERO;
                int buySize = 0;
                int camSize = 0;

                String mcId = "";
                String subMcId = "";
                String subMcRemark = "";
                String headFlg = "";
                String ptsFlg = "";
                String subType = "";
                String subType1 = "";
                String vipDiscFlg = "";
                String appCode = "";
                String camLocId = "";
                String camDocId = "";
                BigDecimal camRecKey = null;
                BigDecimal bundleAmt = BigDecimal.ZERO;

                //for bundle sales
                BigDecimal totalProportionAmtForBundleSales = BigDecimal.ZERO;
                BigDecimal totalProportionQtyForBundleSales = BigDecimal.ZERO;

                Date docDate = EpbPosLogicEx.getDocDate();
                boolean todayIsValidBirthday = EpbPosLogicEx.todayIsVipValidBirthday(docDate);
                EpbPosLogicEx.removeCampaign();

                epbPosMas.calCamStatus = "B";
                int listSize = epbPosLineList.size();
                SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String dateString = yyyyMMddSimpleDateFormat.format(docDate);
                Date currDate = yyyyMMddSimpleDateFormat.parse(dateString, new ParsePosition(0));
                SimpleDateFormat hhmmSimpleDateFormat = new SimpleDateFormat("HH:mm");
                String currTime = hhmmSimpleDateFormat.format(docDate);
                String posmcsql = "SELECT DISTINCT A.MC_ID,B.REC_KEY,B.SUB_MC_ID,B.REMARK,B.HEAD_FLG,B.SUB_TYPE,B.SUB_TYPE1,B.NET_PRICE,B.PTS_FLG,B.VIP_DISC_FLG,A.APP_CODE,A.LOC_ID,A.DOC_ID,A.REC_KEY,B.PRIORITY_NO FROM POS_MC_MAS_VIEW A, POS_MC_ITEM B WHERE A.REC_KEY = B.MAS_REC_KEY AND A.APP_CODE  != 'POSCAM7N' AND A.DATE_FROM <= ? AND A.DATE_TO >= ? AND A.TIME_FROM <= ? AND A.TIME_TO >= ? AND A.STATUS_FLG='E' AND ((A.TYPE='AA' AND A.SHOP_ID = ? AND A.CLASS_ID= ? ) OR (A.TYPE='BB' AND A.SHOP_ID = ? ) OR (A.TYPE='CC' AND A.CLASS_ID = ?)) " + (todayIsValidBirthday ? "" : " AND (A.VIP_BIRTHDAY_FLG IS NULL OR A.VIP_BIRTHDAY_FLG = '' OR A.VIP_BIRTHDAY_FLG = 'N') ") + "ORDER BY B.PRIORITY_NO, A.REC_KEY ASC";
                List<java.util.Vector> resultByPrioritys = EpbApplicationUtility.getResultList(posmcsql, Arrays.asList(new Object[]{currDate, currDate, currTime, currTime, this.epbPosSetting.shopId, this.epbPosMas.vipClassId, this.epbPosSetting.shopId, this.epbPosMas.vipClassId}));
                Iterator iteratorByPriority = resultByPrioritys.iterator();
                while (iteratorByPriority.hasNext()) {
                    java.util.Vector row = (java.util.Vector) iteratorByPriority.next();
                    mcId = row.get(0) == null ? "" : row.get(0).toString();
                    BigDecimal recKey = (row.get(1) == null ? BigDecimal.ZERO : (BigDecimal) row.get(1));
                    subMcId = row.get(2) == null ? "" : row.get(2).toString();
                    subMcRemark = row.get(3) == null ? "" : row.get(3).toString();
                    headFlg = row.get(4) == null ? "" : row.get(4).toString();
                    subType = row.get(5) == null ? "" : row.get(5).toString();
                    subType1 = row.get(6) == null ? "" : row.get(6).toString();
                    try {
                        bundleAmt = (row.get(7) == null ? BigDecimal.ZERO : (BigDecimal) row.get(7));
                    } catch (Exception exception) {
                        bundleAmt = BigDecimal.ZERO;
                    }
                    ptsFlg = row.get(8).toString();
                    vipDiscFlg = row.get(9) == null ? "" : row.get(9).toString();
                    appCode = row.get(10) == null ? "" : row.get(10).toString();
                    camLocId = row.get(11) == null ? "" : row.get(11).toString();
                    camDocId = row.get(12) == null ? "" : row.get(12).toString();
                    camRecKey = (row.get(13) == null ? null : new BigDecimal(row.get(13).toString()));

                    List<Object> posmcitembuys = new ArrayList<Object>();
                    List<Object> posmcitemcams = new ArrayList<Object>();
                    int i, k, m, n, m1;
                    int minNetPriceLineNo;
                    int buyStkCount = 0;
                    BigDecimal minNetPrice;
                    BigDecimal minStkQty;
                    EpbPosLine epbPosLineTemp;
                    do {
                        i = 0;
                        for (i = 0; i < listSize; i++) {
                            getPosLine(i);

                            if ((epbPosLine.structEpbPosLine.mcId == null || epbPosLine.structEpbPosLine.mcId.equals("")) && (epbPosLine.structEpbPosLine.discType.equals("N") && (!"Y".equals(epbPosSetting.appSettingSalepbmc) || (epbPosLine.structEpbPosLine.pbMcId == null || "".equals(epbPosLine.structEpbPosLine.pbMcId))))) {
                                stkId = epbPosLine.structEpbPosLine.stkId;
                                stkattr1 = epbPosLine.structEpbPosLine.stkattr1;
                                stkattr2 = epbPosLine.structEpbPosLine.stkattr2;
                                stkattr3 = epbPosLine.structEpbPosLine.stkattr3;
                                stkattr4 = epbPosLine.structEpbPosLine.stkattr4;
                                stkattr5 = epbPosLine.structEpbPosLine.stkattr5;
                                cat1Id = epbPosLine.structEpbPosLine.cat1Id;
                                cat2Id = epbPosLine.structEpbPosLine.cat2Id;
                                cat3Id = epbPosLine.structEpbPosLine.cat3Id;
                                cat4Id = epbPosLine.structEpbPosLine.cat4Id;
                                cat5Id = epbPosLine.structEpbPosLine.cat5Id;
                                cat6Id = epbPosLine.structEpbPosLine.cat6Id;
                                cat7Id = epbPosLine.structEpbPosLine.cat7Id;
                                cat8Id = epbPosLine.structEpbPosLine.cat8Id;
                                brandId = epbPosLine.structEpbPosLine.brandId;

                                String sql = "SELECT COUNT(REC_KEY) FROM POS_MC_ITEM_BUY C WHERE C.MAS_REC_KEY = ? AND (C.STK_ID ='' OR C.STK_ID IS NULL  OR C.STK_ID = ?) AND (C.CAT1_ID ='' OR C.CAT1_ID IS NULL OR C.CAT1_ID = ?) AND (C.CAT2_ID ='' OR C.CAT2_ID IS NULL OR C.CAT2_ID = ?) AND (C.CAT3_ID ='' OR C.CAT3_ID IS NULL OR C.CAT3_ID = ?) AND (C.CAT4_ID ='' OR C.CAT4_ID IS NULL OR C.CAT4_ID = ?) AND (C.CAT5_ID ='' OR C.CAT5_ID IS NULL OR C.CAT5_ID = ?) AND (C.CAT6_ID ='' OR C.CAT6_ID IS NULL OR C.CAT6_ID = ?) AND (C.CAT7_ID ='' OR C.CAT7_ID IS NULL OR C.CAT7_ID = ?) AND (C.CAT8_ID ='' OR C.CAT8_ID IS NULL OR C.CAT8_ID = ?) AND (C.BRAND_ID ='' OR C.BRAND_ID IS NULL OR C.BRAND_ID = ?) AND (C.MCGRP_ID ='' OR C.MCGRP_ID IS NULL OR EXISTS (SELECT 1 FROM POS_MC_GRP_ITEM D WHERE C.MCGRP_ID = D.MCGRP_ID AND D.ORG_ID = ? AND ((D.STK_ID ='' OR D.STK_ID IS NULL OR (D.STK_ID = ? AND (D.STKATTR1 ='' OR D.STKATTR1 IS NULL OR D.STKATTR1 = ?) AND (D.STKATTR2 ='' OR D.STKATTR2 IS NULL OR D.STKATTR2 = ?) AND (D.STKATTR3 ='' OR D.STKATTR3 IS NULL OR D.STKATTR3 = ?) AND (D.STKATTR4 ='' OR D.STKATTR4 IS NULL OR D.STKATTR4 = ?) AND (D.STKATTR5 ='' OR D.STKATTR5 IS NULL OR D.STKATTR5 = ?))) AND (D.BRAND_ID ='' OR D.BRAND_ID IS NULL OR D.BRAND_ID = ?) AND (D.CAT1_ID ='' OR D.CAT1_ID IS NULL OR D.CAT1_ID = ?) AND (D.CAT2_ID ='' OR D.CAT2_ID IS NULL OR D.CAT2_ID = ?) AND (D.CAT3_ID ='' OR D.CAT3_ID IS NULL OR D.CAT3_ID = ?) AND (D.CAT4_ID ='' OR D.CAT4_ID IS NULL OR D.CAT4_ID = ?) AND (D.CAT5_ID ='' OR D.CAT5_ID IS NULL OR D.CAT5_ID = ?) AND (D.CAT6_ID ='' OR D.CAT6_ID IS NULL OR D.CAT6_ID = ?) AND (D.CAT7_ID ='' OR D.CAT7_ID IS NULL OR D.CAT7_ID = ?) AND (D.CAT8_ID ='' OR D.CAT8_ID IS NULL OR D.CAT8_ID = ?)) ))";
                                Vector vector = EpbApplicationUtility.getSingleResult(sql, Arrays.asList(new Object[]{recKey, stkId, cat1Id, cat2Id, cat3Id, cat4Id, cat5Id, cat6Id, cat7Id, cat8Id, brandId, epbPosSetting.orgId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, brandId, cat1Id, cat2Id, cat3Id, cat4Id, cat5Id, cat6Id, cat7Id, cat8Id}));
                                BigDecimal buyCount = new BigDecimal(vector.get(0).toString());
                                if (buyCount.compareTo(BigDecimal.ZERO) != 0) {
                                    if (posmcitembuys == null || posmcitembuys.isEmpty()) {
                                        posmcitembuys = EpbApplicationUtility.getEntityBeanResultList(PosMcItemBuy.class, "SELECT * FROM POS_MC_ITEM_BUY WHERE MAS_REC_KEY = ?", Arrays.asList(new Object[]{recKey}));
                                    }

                                    if (posmcitembuys == null || posmcitembuys.isEmpty()) {
                                        continue;
                                    }

                                    if (posmcitembuys != null && posmcitembuys.isEmpty() == false) {
                                        //backup
                                        EpbPosLogicEx.backup();

                                        buySize = posmcitembuys.size();
                                        totalProportionAmtForBundleSales = BigDecimal.ZERO;
                                        totalProportionQtyForBundleSales = BigDecimal.ZERO;

                                        for (m = 0; m < buySize; m++) {
                                            match = false;
                                            PosMcItemBuy posmcitembuy = (PosMcItemBuy) posmcitembuys.get(m);
                                            stkQty = posmcitembuy.getQty();
                                            netPrice = posmcitembuy.getNetPrice();
                                            if (stkQty.compareTo(BigDecimal.ZERO) == 1) {
                                                for (n = i; n < listSize; n++) {
                                                    getPosLine(n);
                                                    if ((epbPosLine.structEpbPosLine.mcId == null || epbPosLine.structEpbPosLine.mcId.equals("")) && !(epbPosLine.structEpbPosLine.lineType.equals("X")) && epbPosLine.structEpbPosLine.discType.equals("N") && (!"Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingSalepbmc) || (epbPosLine.structEpbPosLine.pbMcId == null || "".equals(epbPosLine.structEpbPosLine.pbMcId)))) {
                                                        if ((posmcitembuy.getStkId() == null || posmcitembuy.getStkId().equals("") || epbPosLine.structEpbPosLine.stkId.equals(posmcitembuy.getStkId()))
                                                                && (posmcitembuy.getCat1Id() == null || posmcitembuy.getCat1Id().equals("") || epbPosLine.structEpbPosLine.cat1Id.equals(posmcitembuy.getCat1Id()))
                                                                && (posmcitembuy.getCat2Id() == null || posmcitembuy.getCat2Id().equals("") || epbPosLine.structEpbPosLine.cat2Id.equals(posmcitembuy.getCat2Id()))
                                                                && (posmcitembuy.getCat3Id() == null || posmcitembuy.getCat3Id().equals("") || epbPosLine.structEpbPosLine.cat3Id.equals(posmcitembuy.getCat3Id()))
                                                                && (posmcitembuy.getCat4Id() == null || posmcitembuy.getCat4Id().equals("") || epbPosLine.structEpbPosLine.cat4Id.equals(posmcitembuy.getCat4Id()))
                                                                && (posmcitembuy.getCat5Id() == null || posmcitembuy.getCat5Id().equals("") || epbPosLine.structEpbPosLine.cat5Id.equals(posmcitembuy.getCat5Id()))
                                                                && (posmcitembuy.getCat6Id() == null || posmcitembuy.getCat6Id().equals("") || epbPosLine.structEpbPosLine.cat6Id.equals(posmcitembuy.getCat6Id()))
                                                                && (posmcitembuy.getCat7Id() == null || posmcitembuy.getCat7Id().equals("") || epbPosLine.structEpbPosLine.cat7Id.equals(posmcitembuy.getCat7Id()))
                                                                && (posmcitembuy.getCat8Id() == null || posmcitembuy.getCat8Id().equals("") || epbPosLine.structEpbPosLine.cat8Id.equals(posmcitembuy.getCat8Id()))
                                                                && (posmcitembuy.getBrandId() == null || posmcitembuy.getBrandId().equals("") || epbPosLine.structEpbPosLine.brandId.equals(posmcitembuy.getBrandId()))) {
                                                            if (posmcitembuy.getMcgrpId() == null || posmcitembuy.getMcgrpId().equals("") || EpbPosLogicEx.checkMcGroup(epbPosSetting.orgId, posmcitembuy.getMcgrpId(), epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.stkattr1, epbPosLine.structEpbPosLine.stkattr2, epbPosLine.structEpbPosLine.stkattr3, epbPosLine.structEpbPosLine.stkattr4, epbPosLine.structEpbPosLine.stkattr5, epbPosLine.structEpbPosLine.brandId, epbPosLine.structEpbPosLine.cat1Id, epbPosLine.structEpbPosLine.cat2Id, epbPosLine.structEpbPosLine.cat3Id, epbPosLine.structEpbPosLine.cat4Id, epbPosLine.structEpbPosLine.cat5Id, epbPosLine.structEpbPosLine.cat6Id, epbPosLine.structEpbPosLine.cat7Id, epbPosLine.structEpbPosLine.cat8Id)) {
                                                                epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = Boolean.TRUE;
                                                                if (epbPosLine.structEpbPosLine.stkQty.compareTo(stkQty) > 0) {
                                                                    epbPosLineTemp = new EpbPosLine();
                                                                    epbPosLineTemp = epbPosLine;
                                                                    listSize++;
                                                                    addPosLine();
                                                                    insertPosLineToList(n + 1);
                                                                    getPosLine(n + 1);
                                                                    EpbPosLogicEx.copyPosLineStruct(epbPosLineTemp.structEpbPosLine, epbPosLine.structEpbPosLine);
                                                                    epbPosLine.structEpbPosLine.stkQty = epbPosLine.structEpbPosLine.stkQty.subtract(stkQty);
                                                                    epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = Boolean.TRUE;
                                                                    epbPosLine.calDocumentLineTotal();
                                                                    epbPosLine.calDocumentLineTotalAfterDisc();
                                                                    getPosLine(n);
                                                                    epbPosLine.structEpbPosLine.stkQty = stkQty;
                                                                    epbPosLine.structEpbPosLine.headFlg = (epbPosLine.structEpbPosLine.headFlg.equals("Y") ? headFlg : epbPosLine.structEpbPosLine.headFlg);
                                                                    epbPosLine.structEpbPosLine.ptsFlg = ptsFlg;
                                                                    epbPosLine.structEpbPosLine.mcId = mcId;
                                                                    epbPosLine.structEpbPosLine.subMcId = subMcId;
                                                                    epbPosLine.structEpbPosLine.subMcRemark = subMcRemark;
                                                                    epbPosLine.structEpbPosLine.pbcamCode = appCode;
                                                                    epbPosLine.structEpbPosLine.pbcamLocId = camLocId;
                                                                    epbPosLine.structEpbPosLine.pbcamDocId = camDocId;
                                                                    epbPosLine.structEpbPosLine.pbcamRecKey = camRecKey;
                                                                    epbPosLine.structEpbPosLine.vipDiscFlg = (epbPosLine.structEpbPosLine.vipDiscFlg.equals("Y") ? vipDiscFlg : epbPosLine.structEpbPosLine.vipDiscFlg);
                                                                    epbPosLine.structEpbPosLine.depositRef = "";
                                                                    epbPosLine.structEpbPosLine.deposit = BigDecimal.ZERO;
                                                                    epbPosLine.calDocumentLineTotal();
                                                                    epbPosLine.calDocumentLineTotalAfterDisc();
                                                                    if (!(subType.equals("C"))) { //other type
                                                                        if (posmcitembuy.getPdtFlg().toString().equals("B")) {
                                                                            epbPosLine.structEpbPosLine.netPrice = netPrice;
                                                                            EpbPosLogicEx.setDisc();
                                                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                                                        } else if (posmcitembuy.getPdtFlg().toString().equals("C")) {
                                                                            epbPosLine.structEpbPosLine.discNum = netPrice;
                                                                            epbPosLine.structEpbPosLine.discChr = netPrice + "%";
                                                                            EpbPosLogicEx.setNetPriceByDiscPercentage();
                                                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                                                        } else if (posmcitembuy.getPdtFlg().toString().equals("D")) {
                                                                            epbPosLine.structEpbPosLine.discNum = netPrice;
                                                                            epbPosLine.structEpbPosLine.discChr = netPrice + "%";
                                                                            epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.netPrice.subtract(netPrice);
                                                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                                                        } else if (posmcitembuy.getPdtFlg().toString().equals("E")) {
                                                                            epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.listPrice.subtract(netPrice);
                                                                            EpbPosLogicEx.setDisc();
                                                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                                                        }
                                                                    } else { //bundle sales type
                                                                        if (bundleAmt.compareTo(BigDecimal.ZERO) < 0) { //spread bundle disc amt by original net price
                                                                            epbPosLine.structEpbPosLine.needDistribute = true;
                                                                        } else { //distribute line total aft disc
                                                                            epbPosLine.structEpbPosLine.needDistribute = true;
                                                                            totalProportionAmtForBundleSales =
                                                                                    totalProportionAmtForBundleSales.add(epbPosLine.structEpbPosLine.lineTotal);
                                                                            totalProportionQtyForBundleSales =
                                                                                    totalProportionQtyForBundleSales.add(epbPosLine.structEpbPosLine.stkQty);
                                                                        }
                                                                    }
                                                                    stkQty = BigDecimal.ZERO;
                                                                    match = true;
                                                                    break;
                                                                } else {
                                                                    epbPosLine.structEpbPosLine.headFlg = (epbPosLine.structEpbPosLine.headFlg.equals("Y") ? headFlg : epbPosLine.structEpbPosLine.headFlg);
                                                                    epbPosLine.structEpbPosLine.ptsFlg = ptsFlg;
                                                                    epbPosLine.structEpbPosLine.mcId = mcId;
                                                                    epbPosLine.structEpbPosLine.subMcId = subMcId;
                                                                    epbPosLine.structEpbPosLine.subMcRemark = subMcRemark;
                                                                    epbPosLine.structEpbPosLine.pbcamCode = appCode;
                                                                    epbPosLine.structEpbPosLine.pbcamLocId = camLocId;
                                                                    epbPosLine.structEpbPosLine.pbcamDocId = camDocId;
                                                                    epbPosLine.structEpbPosLine.pbcamRecKey = camRecKey;
                                                                    epbPosLine.structEpbPosLine.vipDiscFlg = (epbPosLine.structEpbPosLine.vipDiscFlg.equals("Y") ? vipDiscFlg : epbPosLine.structEpbPosLine.vipDiscFlg);

                                                                    stkQty = stkQty.subtract(epbPosLine.structEpbPosLine.stkQty);

                                                                    if (!(subType.equals("C"))) { //other type
                                                                        if (posmcitembuy.getPdtFlg().toString().equals("B")) {
                                                                            epbPosLine.structEpbPosLine.netPrice = netPrice;
                                                                            EpbPosLogicEx.setDisc();
                                                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                                                        } else if (posmcitembuy.getPdtFlg().toString().equals("C")) {
                                                                            epbPosLine.structEpbPosLine.discNum = netPrice;
                                                                            epbPosLine.structEpbPosLine.discChr = netPrice + "%";
                                                                            EpbPosLogicEx.setNetPriceByDiscPercentage();
                                                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                                                        } else if (posmcitembuy.getPdtFlg().toString().equals("D")) {
                                                                            epbPosLine.structEpbPosLine.discNum = netPrice;
                                                                            epbPosLine.structEpbPosLine.discChr = netPrice + "%";
                                                                            epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.netPrice.subtract(netPrice);
                                                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                                                        } else if (posmcitembuy.getPdtFlg().toString().equals("E")) {
                                                                            epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.listPrice.subtract(netPrice);
                                                                            EpbPosLogicEx.setDisc();
                                                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                                                        }
                                                                    } else { //bundle sales type
                                                                        if (bundleAmt.compareTo(BigDecimal.ZERO) < 0) { //spread bundle disc amt by original net price
                                                                            epbPosLine.structEpbPosLine.needDistribute = true;
                                                                        } else { //distribute line total aft disc
                                                                            epbPosLine.structEpbPosLine.needDistribute = true;
                                                                            totalProportionAmtForBundleSales =
                                                                                    totalProportionAmtForBundleSales.add(epbPosLine.structEpbPosLine.lineTotal);
                                                                            totalProportionQtyForBundleSales =
                                                                                    totalProportionQtyForBundleSales.add(epbPosLine.structEpbPosLine.stkQty);
                                                                        }
                                                                    }

                                                                    if (stkQty.compareTo(BigDecimal.ZERO) <= 0) {
                                                                        match = true;
                                                                        break;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            } else if (stkQty.compareTo(BigDecimal.ZERO) < 0) { //for return
                                                for (n = 0; n < listSize; n++) {
                                                    getPosLine(n);
                                                    if ((epbPosLine.structEpbPosLine.mcId == null || epbPosLine.structEpbPosLine.mcId.equals(""))
                                                            && (epbPosLine.structEpbPosLine.lineType.equals("X")
                                                            && epbPosLine.structEpbPosLine.refFlg3.equals("Y")
                                                            && epbPosLine.structEpbPosLine.discType.equals("N") && (!"Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingSalepbmc) || (epbPosLine.structEpbPosLine.pbMcId == null || "".equals(epbPosLine.structEpbPosLine.pbMcId))))
                                                            && epbPosLine.structEpbPosLine.stkQty.compareTo(BigDecimal.ZERO) < 0) {
                                                        if ((posmcitembuy.getStkId() == null || posmcitembuy.getStkId().equals("") || epbPosLine.structEpbPosLine.stkId.equals(posmcitembuy.getStkId()))
                                                                && (posmcitembuy.getCat1Id() == null || posmcitembuy.getCat1Id().equals("") || epbPosLine.structEpbPosLine.cat1Id.equals(posmcitembuy.getCat1Id()))
                                                                && (posmcitembuy.getCat2Id() == null || posmcitembuy.getCat2Id().equals("") || epbPosLine.structEpbPosLine.cat2Id.equals(posmcitembuy.getCat2Id()))
                                                                && (posmcitembuy.getCat3Id() == null || posmcitembuy.getCat3Id().equals("") || epbPosLine.structEpbPosLine.cat3Id.equals(posmcitembuy.getCat3Id()))
                                                                && (posmcitembuy.getCat4Id() == null || posmcitembuy.getCat4Id().equals("") || epbPosLine.structEpbPosLine.cat4Id.equals(posmcitembuy.getCat4Id()))
                                                                && (posmcitembuy.getCat5Id() == null || posmcitembuy.getCat5Id().equals("") || epbPosLine.structEpbPosLine.cat5Id.equals(posmcitembuy.getCat5Id()))
                                                                && (posmcitembuy.getCat6Id() == null || posmcitembuy.getCat6Id().equals("") || epbPosLine.structEpbPosLine.cat6Id.equals(posmcitembuy.getCat6Id()))
                                                                && (posmcitembuy.getCat7Id() == null || posmcitembuy.getCat7Id().equals("") || epbPosLine.structEpbPosLine.cat7Id.equals(posmcitembuy.getCat7Id()))
                                                                && (posmcitembuy.getCat8Id() == null || posmcitembuy.getCat8Id().equals("") || epbPosLine.structEpbPosLine.cat8Id.equals(posmcitembuy.getCat8Id()))
                                                                && (posmcitembuy.getBrandId() == null || posmcitembuy.getBrandId().equals("") || epbPosLine.structEpbPosLine.brandId.equals(posmcitembuy.getBrandId()))) {
                                                            if (posmcitembuy.getMcgrpId() == null || posmcitembuy.getMcgrpId().equals("") || EpbPosLogicEx.checkMcGroup(epbPosSetting.orgId, posmcitembuy.getMcgrpId(), epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.stkattr1, epbPosLine.structEpbPosLine.stkattr2, epbPosLine.structEpbPosLine.stkattr3, epbPosLine.structEpbPosLine.stkattr4, epbPosLine.structEpbPosLine.stkattr5, epbPosLine.structEpbPosLine.brandId, epbPosLine.structEpbPosLine.cat1Id, epbPosLine.structEpbPosLine.cat2Id, epbPosLine.structEpbPosLine.cat3Id, epbPosLine.structEpbPosLine.cat4Id, epbPosLine.structEpbPosLine.cat5Id, epbPosLine.structEpbPosLine.cat6Id, epbPosLine.structEpbPosLine.cat7Id, epbPosLine.structEpbPosLine.cat8Id)) {
                                                                epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = Boolean.TRUE;
                                                                if (epbPosLine.structEpbPosLine.stkQty.compareTo(stkQty) == 0) {
                                                                    epbPosLine.structEpbPosLine.headFlg = (epbPosLine.structEpbPosLine.headFlg.equals("Y") ? headFlg : epbPosLine.structEpbPosLine.headFlg);
                                                                    epbPosLine.structEpbPosLine.ptsFlg = ptsFlg;
                                                                    epbPosLine.structEpbPosLine.mcId = mcId;
                                                                    epbPosLine.structEpbPosLine.subMcId = subMcId;
                                                                    epbPosLine.structEpbPosLine.subMcRemark = subMcRemark;
                                                                    epbPosLine.structEpbPosLine.vipDiscFlg = (epbPosLine.structEpbPosLine.vipDiscFlg.equals("Y") ? vipDiscFlg : epbPosLine.structEpbPosLine.vipDiscFlg);
                                                                    stkQty = stkQty.subtract(epbPosLine.structEpbPosLine.stkQty);
                                                                } else if (epbPosLine.structEpbPosLine.stkQty.compareTo(stkQty) < 0) {
                                                                    epbPosLineTemp = new EpbPosLine();
                                                                    epbPosLineTemp = epbPosLine;
                                                                    listSize++;
                                                                    addPosLine();
                                                                    insertPosLineToList(n + 1);
                                                                    getPosLine(n + 1);
                                                                    EpbPosLogicEx.copyPosLineStruct(epbPosLineTemp.structEpbPosLine, epbPosLine.structEpbPosLine);
                                                                    epbPosLine.structEpbPosLine.stkQty = epbPosLine.structEpbPosLine.stkQty.subtract(stkQty);
                                                                    epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = Boolean.TRUE;
                                                                    epbPosLine.calDocumentLineTotal();
                                                                    epbPosLine.calDocumentLineTotalAfterDisc();
                                                                    getPosLine(n);
                                                                    epbPosLine.structEpbPosLine.stkQty = stkQty;
                                                                    epbPosLine.structEpbPosLine.headFlg = (epbPosLine.structEpbPosLine.headFlg.equals("Y") ? headFlg : epbPosLine.structEpbPosLine.headFlg);
                                                                    epbPosLine.structEpbPosLine.ptsFlg = ptsFlg;
                                                                    epbPosLine.structEpbPosLine.mcId = mcId;
                                                                    epbPosLine.structEpbPosLine.subMcId = subMcId;
                                                                    epbPosLine.structEpbPosLine.subMcRemark = subMcRemark;
                                                                    epbPosLine.structEpbPosLine.pbcamCode = appCode;
                                                                    epbPosLine.structEpbPosLine.pbcamLocId = camLocId;
                                                                    epbPosLine.structEpbPosLine.pbcamDocId = camDocId;
                                                                    epbPosLine.structEpbPosLine.pbcamRecKey = camRecKey;
                                                                    epbPosLine.structEpbPosLine.vipDiscFlg = (epbPosLine.structEpbPosLine.vipDiscFlg.equals("Y") ? vipDiscFlg : epbPosLine.structEpbPosLine.vipDiscFlg);
                                                                    epbPosLine.structEpbPosLine.depositRef = "";
                                                                    epbPosLine.structEpbPosLine.deposit = BigDecimal.ZERO;
                                                                    epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = Boolean.TRUE;
                                                                    epbPosLine.calDocumentLineTotal();
                                                                    epbPosLine.calDocumentLineTotalAfterDisc();
                                                                    stkQty = BigDecimal.ZERO;
                                                                    match = true;
                                                                    break;
                                                                }
                                                                if (stkQty.compareTo(BigDecimal.ZERO) >= 0) {
                                                                    match = true;
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            } else {
                                                match = true; //buy item with zero qty
                                            }
                                            if (!match) {
                                                //buy item not satisfied, roll back
                                                EpbPosLogicEx.recovery();
                                                if (i == listSize - 1) {
                                                    setInfoOfCampaignForWizard("B", recKey);
                                                }
                                                listSize = epbPosLineList.size();
                                                break;
                                            }
                                        }

                                        if (match) {
                                            //bundle sales type - distribute line total aft disc
                                            if (subType.equals("C")) {
                                                if (bundleAmt.compareTo(BigDecimal.ZERO) < 0) { //bundle discount given
                                                    if (!EpbPosLogicEx.distributeDiscAmtToBundleItems(mcId, subMcId, subMcRemark, bundleAmt)) {
                                                        EpbPosLogicEx.recovery();
                                                        return false;
                                                    }
                                                } else { //new net price given
                                                    if (!setLineTotalAftDiscForBundleSales(subMcId, bundleAmt, totalProportionAmtForBundleSales, totalProportionQtyForBundleSales)) {
                                                        EpbPosLogicEx.recovery();
                                                        return false;
                                                    }
                                                }
                                                continue; //continue if bundle sales successful
                                            }

                                            match = false; //for cam qty limit
                                            if (posmcitemcams == null || posmcitemcams.isEmpty()) {
                                                posmcitemcams = EpbApplicationUtility.getEntityBeanResultList(PosMcItemCam.class, "SELECT * FROM POS_MC_ITEM_CAM WHERE MAS_REC_KEY = ? ORDER BY QTY DESC ", Arrays.asList(new Object[]{recKey}));
                                                camSize = posmcitemcams.size();
                                                sql = "SELECT COUNT(REC_KEY) FROM POS_MC_ITEM_BUY WHERE MAS_REC_KEY = ? AND LENGTH(STK_ID) != 0";
                                                Vector sizeVectors = EpbApplicationUtility.getSingleResult(sql, Arrays.asList(new Object[]{recKey}));
                                                buyStkCount = PosnFunction.objectCastToInteger(sizeVectors.get(0));
                                            }

                                            for (m1 = 0; m1 < camSize; m1++) {
                                                PosMcItemCam posmcitemcam;
                                                posmcitemcam = (PosMcItemCam) posmcitemcams.get(m1);
                                                if (posmcitemcam.getQty().compareTo(BigDecimal.ZERO) > 0) {
                                                    stkQty = BigDecimal.ZERO;
                                                    totalStkQty = BigDecimal.ZERO;
                                                    totalPrice = BigDecimal.ZERO;

                                                    List<Object> list = getInfoOfCampaignDetail(recKey, posmcitemcam);
                                                    totalPrice = (BigDecimal) list.get(0);
                                                    totalStkQty = (BigDecimal) list.get(1);

                                                    stkQty = totalStkQty;
                                                    if (stkQty.compareTo(BigDecimal.ZERO) == 1) {
                                                        netPrice = EpbPosLogicEx.getRoundPrice(posmcitemcam.getNetPrice());
                                                        for (n = 0; n < listSize; n++) {
                                                            getPosLine(n);
                                                            if ((epbPosLine.structEpbPosLine.mcId == null || epbPosLine.structEpbPosLine.mcId.equals("")) && (!"X".equals(epbPosLine.structEpbPosLine.lineType)) && "N".equals(epbPosLine.structEpbPosLine.discType) && (!"Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingSalepbmc) || (epbPosLine.structEpbPosLine.pbMcId == null || "".equals(epbPosLine.structEpbPosLine.pbMcId)))) {
                                                                if ((posmcitemcam.getStkId() == null || posmcitemcam.getStkId().equals("") || posmcitemcam.getStkId().equals(epbPosLine.structEpbPosLine.stkId))
                                                                        && (posmcitemcam.getStkattr1() == null || posmcitemcam.getStkattr1().equals("") || posmcitemcam.getStkattr1().equals(epbPosLine.structEpbPosLine.stkattr1))
                                                                        && (posmcitemcam.getStkattr2() == null || posmcitemcam.getStkattr2().equals("") || posmcitemcam.getStkattr2().equals(epbPosLine.structEpbPosLine.stkattr2))
                                                                        && (posmcitemcam.getStkattr3() == null || posmcitemcam.getStkattr3().equals("") || posmcitemcam.getStkattr3().equals(epbPosLine.structEpbPosLine.stkattr3))
                                                                        && (posmcitemcam.getStkattr4() == null || posmcitemcam.getStkattr4().equals("") || posmcitemcam.getStkattr4().equals(epbPosLine.structEpbPosLine.stkattr4))
                                                                        && (posmcitemcam.getStkattr5() == null || posmcitemcam.getStkattr5().equals("") || posmcitemcam.getStkattr5().equals(epbPosLine.structEpbPosLine.stkattr5))
                                                                        && (posmcitemcam.getCat1Id() == null || posmcitemcam.getCat1Id().equals("") || posmcitemcam.getCat1Id().equals(epbPosLine.structEpbPosLine.cat1Id))
                                                                        && (posmcitemcam.getCat2Id() == null || posmcitemcam.getCat2Id().equals("") || posmcitemcam.getCat2Id().equals(epbPosLine.structEpbPosLine.cat2Id))
                                                                        && (posmcitemcam.getCat3Id() == null || posmcitemcam.getCat3Id().equals("") || posmcitemcam.getCat3Id().equals(epbPosLine.structEpbPosLine.cat3Id))
                                                                        && (posmcitemcam.getCat4Id() == null || posmcitemcam.getCat4Id().equals("") || posmcitemcam.getCat4Id().equals(epbPosLine.structEpbPosLine.cat4Id))
                                                                        && (posmcitemcam.getCat5Id() == null || posmcitemcam.getCat5Id().equals("") || posmcitemcam.getCat5Id().equals(epbPosLine.structEpbPosLine.cat5Id))
                                                                        && (posmcitemcam.getCat6Id() == null || posmcitemcam.getCat6Id().equals("") || posmcitemcam.getCat6Id().equals(epbPosLine.structEpbPosLine.cat6Id))
                                                                        && (posmcitemcam.getCat7Id() == null || posmcitemcam.getCat7Id().equals("") || posmcitemcam.getCat7Id().equals(epbPosLine.structEpbPosLine.cat7Id))
                                                                        && (posmcitemcam.getCat8Id() == null || posmcitemcam.getCat8Id().equals("") || posmcitemcam.getCat8Id().equals(epbPosLine.structEpbPosLine.cat8Id))
                                                                        && (posmcitemcam.getBrandId() == null || posmcitemcam.getBrandId().equals("") || posmcitemcam.getBrandId().equals(epbPosLine.structEpbPosLine.brandId))) {
                                                                    if (posmcitemcam.getMcgrpId() == null || posmcitemcam.getMcgrpId().equals("") || EpbPosLogicEx.checkMcGroup(epbPosSetting.orgId, posmcitemcam.getMcgrpId(), epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.stkattr1, epbPosLine.structEpbPosLine.stkattr2, epbPosLine.structEpbPosLine.stkattr3, epbPosLine.structEpbPosLine.stkattr4, epbPosLine.structEpbPosLine.stkattr5, epbPosLine.structEpbPosLine.brandId, epbPosLine.structEpbPosLine.cat1Id, epbPosLine.structEpbPosLine.cat2Id, epbPosLine.structEpbPosLine.cat3Id, epbPosLine.structEpbPosLine.cat4Id, epbPosLine.structEpbPosLine.cat5Id, epbPosLine.structEpbPosLine.cat6Id, epbPosLine.structEpbPosLine.cat7Id, epbPosLine.structEpbPosLine.cat8Id)) {
                                                                        epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = Boolean.TRUE;
                                                                        if (epbPosLine.structEpbPosLine.stkQty.compareTo(stkQty) > 0) {
                                                                            epbPosLineTemp = new EpbPosLine();
                                                                            epbPosLineTemp = epbPosLine;
                                                                            listSize++;
                                                                            addPosLine();
                                                                            insertPosLineToList(n + 1);
                                                                            getPosLine(n + 1);
                                                                            EpbPosLogicEx.copyPosLineStruct(epbPosLineTemp.structEpbPosLine, epbPosLine.structEpbPosLine);
                                                                            epbPosLine.structEpbPosLine.stkQty = epbPosLine.structEpbPosLine.stkQty.subtract(stkQty);
                                                                            epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = Boolean.TRUE;
                                                                            epbPosLine.calDocumentLineTotal();
                                                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                                                            getPosLine(n);
                                                                            epbPosLine.structEpbPosLine.stkQty = stkQty;
                                                                            epbPosLine.structEpbPosLine.headFlg = (epbPosLine.structEpbPosLine.headFlg.equals("Y") ? headFlg : epbPosLine.structEpbPosLine.headFlg);
                                                                            epbPosLine.structEpbPosLine.ptsFlg = ptsFlg;
                                                                            epbPosLine.structEpbPosLine.mcId = mcId;
                                                                            epbPosLine.structEpbPosLine.subMcId = subMcId;
                                                                            epbPosLine.structEpbPosLine.subMcRemark = subMcRemark;
                                                                            epbPosLine.structEpbPosLine.pbcamCode = appCode;
                                                                            epbPosLine.structEpbPosLine.pbcamLocId = camLocId;
                                                                            epbPosLine.structEpbPosLine.pbcamDocId = camDocId;
                                                                            epbPosLine.structEpbPosLine.pbcamRecKey = camRecKey;
                                                                            epbPosLine.structEpbPosLine.vipDiscFlg = (epbPosLine.structEpbPosLine.vipDiscFlg.equals("Y") ? vipDiscFlg : epbPosLine.structEpbPosLine.vipDiscFlg);
                                                                            epbPosLine.structEpbPosLine.depositRef = "";
                                                                            epbPosLine.structEpbPosLine.deposit = BigDecimal.ZERO;
                                                                            epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = Boolean.TRUE;
                                                                            epbPosLine.calDocumentLineTotal();
                                                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                                                            if (posmcitemcam.getPdtFlg().toString().equals("A")) {
                                                                                epbPosLine.structEpbPosLine.lineTotalAftDisc = EpbPosLogicEx.getRoundLineTotalAftDisc(totalPrice);
                                                                                EpbPosLogicEx.setNetPriceByLineTotalAftDisc();
                                                                                EpbPosLogicEx.setDisc();
                                                                            } else if (posmcitemcam.getPdtFlg().toString().equals("B")) {
                                                                                epbPosLine.structEpbPosLine.netPrice = netPrice;
                                                                                EpbPosLogicEx.setDisc();
                                                                                epbPosLine.calDocumentLineTotalAfterDisc();
                                                                            } else if (posmcitemcam.getPdtFlg().toString().equals("C")) {
                                                                                epbPosLine.structEpbPosLine.discNum = netPrice;
                                                                                epbPosLine.structEpbPosLine.discChr = netPrice + "%";
                                                                                EpbPosLogicEx.setNetPriceByDiscPercentage();
                                                                                epbPosLine.calDocumentLineTotalAfterDisc();
                                                                            } else if (posmcitemcam.getPdtFlg().toString().equals("D")) {
                                                                                epbPosLine.structEpbPosLine.discNum = netPrice;
                                                                                epbPosLine.structEpbPosLine.discChr = netPrice + "%";
                                                                                epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.netPrice.subtract(netPrice);
                                                                                epbPosLine.calDocumentLineTotalAfterDisc();
                                                                            } else if (posmcitemcam.getPdtFlg().toString().equals("E")) {
                                                                                epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.listPrice.subtract(netPrice);
                                                                                EpbPosLogicEx.setDisc();
                                                                                epbPosLine.calDocumentLineTotalAfterDisc();
                                                                            }
                                                                            stkQty = BigDecimal.ZERO;
                                                                            break;
                                                                        } else {
                                                                            epbPosLine.structEpbPosLine.headFlg = (epbPosLine.structEpbPosLine.headFlg.equals("Y") ? headFlg : epbPosLine.structEpbPosLine.headFlg);
                                                                            epbPosLine.structEpbPosLine.ptsFlg = ptsFlg;
                                                                            epbPosLine.structEpbPosLine.mcId = mcId;
                                                                            epbPosLine.structEpbPosLine.subMcId = subMcId;
                                                                            epbPosLine.structEpbPosLine.subMcRemark = subMcRemark;
                                                                            epbPosLine.structEpbPosLine.pbcamCode = appCode;
                                                                            epbPosLine.structEpbPosLine.pbcamLocId = camLocId;
                                                                            epbPosLine.structEpbPosLine.pbcamDocId = camDocId;
                                                                            epbPosLine.structEpbPosLine.pbcamRecKey = camRecKey;
                                                                            epbPosLine.structEpbPosLine.vipDiscFlg = (epbPosLine.structEpbPosLine.vipDiscFlg.equals("Y") ? vipDiscFlg : epbPosLine.structEpbPosLine.vipDiscFlg);
                                                                            stkQty = stkQty.subtract(epbPosLine.structEpbPosLine.stkQty);
                                                                        }

                                                                        // buy1 get1 item_cam: give the campaign price to the cheapest matching line
                                                                        if (appCode.equals("POSCAM5N") && (posmcitemcam.getStkId() == null || posmcitemcam.getStkId().equals("")) && buyStkCount == 0) {

                                                                            minNetPriceLineNo = n;
                                                                            minNetPrice = epbPosLine.structEpbPosLine.netPrice;
                                                                            minStkQty = epbPosLine.structEpbPosLine.stkQty;

                                                                            Stkmas camStkmas = new Stkmas();
                                                                            camStkmas.setStkId(epbPosLine.structEpbPosLine.stkId);
                                                                            camStkmas.setBrandId(epbPosLine.structEpbPosLine.brandId);
                                                                            camStkmas.setCat1Id(epbPosLine.structEpbPosLine.cat1Id);
                                                                            camStkmas.setCat2Id(epbPosLine.structEpbPosLine.cat2Id);
                                                                            camStkmas.setCat3Id(epbPosLine.structEpbPosLine.cat3Id);
                                                                            camStkmas.setCat4Id(epbPosLine.structEpbPosLine.cat4Id);
                                                                            camStkmas.setCat5Id(epbPosLine.structEpbPosLine.cat5Id);
                                                                            camStkmas.setCat6Id(epbPosLine.structEpbPosLine.cat6Id);
                                                                            camStkmas.setCat7Id(epbPosLine.structEpbPosLine.cat7Id);
                                                                            camStkmas.setCat8Id(epbPosLine.structEpbPosLine.cat8Id);
                                                                            camStkmas.setStkattr1Id(epbPosLine.structEpbPosLine.stkattr1);
                                                                            camStkmas.setStkattr2Id(epbPosLine.structEpbPosLine.stkattr2);
                                                                            camStkmas.setStkattr3Id(epbPosLine.structEpbPosLine.stkattr3);
                                                                            camStkmas.setStkattr4Id(epbPosLine.structEpbPosLine.stkattr4);
                                                                            camStkmas.setStkattr5Id(epbPosLine.structEpbPosLine.stkattr5);

                                                                            for (k = 0; k < listSize; k++) {
                                                                                if (k == n) {
                                                                                    continue;
                                                                                }
                                                                                getPosLine(k);
                                                                                if (mcId.equals(epbPosLine.structEpbPosLine.mcId == null ? "" : epbPosLine.structEpbPosLine.mcId) && subMcId.equals(epbPosLine.structEpbPosLine.subMcId == null ? "" : epbPosLine.structEpbPosLine.subMcId) && subMcRemark.equals(epbPosLine.structEpbPosLine.subMcRemark == null ? "" : epbPosLine.structEpbPosLine.subMcRemark) && epbPosLine.structEpbPosLine.stkQty.compareTo(minStkQty) == 0 && epbPosLine.structEpbPosLine.netPrice.compareTo(minNetPrice) < 0 && epbPosLine.structEpbPosLine.netPrice.compareTo(BigDecimal.ZERO) > 0 && ((posmcitemcam.getPdtFlg().toString().equals("B") && epbPosLine.structEpbPosLine.netPrice.compareTo(netPrice) != 0) || (posmcitemcam.getPdtFlg().toString().equals("C") && epbPosLine.structEpbPosLine.discNum.compareTo(netPrice) != 0)) || ((!(posmcitemcam.getPdtFlg().toString().equals("B"))) && (!(posmcitemcam.getPdtFlg().toString().equals("C"))))) {
                                                                                    //check lowest price
                                                                                    Stkmas buyStkmas = new Stkmas();
                                                                                    buyStkmas.setStkId(epbPosLine.structEpbPosLine.stkId);
                                                                                    buyStkmas.setBrandId(epbPosLine.structEpbPosLine.brandId);
                                                                                    buyStkmas.setCat1Id(epbPosLine.structEpbPosLine.cat1Id);
                                                                                    buyStkmas.setCat2Id(epbPosLine.structEpbPosLine.cat2Id);
                                                                                    buyStkmas.setCat3Id(epbPosLine.structEpbPosLine.cat3Id);
                                                                                    buyStkmas.setCat4Id(epbPosLine.structEpbPosLine.cat4Id);
                                                                                    buyStkmas.setCat5Id(epbPosLine.structEpbPosLine.cat5Id);
                                                                                    buyStkmas.setCat6Id(epbPosLine.structEpbPosLine.cat6Id);
                                                                                    buyStkmas.setCat7Id(epbPosLine.structEpbPosLine.cat7Id);
                                                                                    buyStkmas.setCat8Id(epbPosLine.structEpbPosLine.cat8Id);
                                                                                    buyStkmas.setStkattr1Id(epbPosLine.structEpbPosLine.stkattr1);
                                                                                    buyStkmas.setStkattr2Id(epbPosLine.structEpbPosLine.stkattr2);
                                                                                    buyStkmas.setStkattr3Id(epbPosLine.structEpbPosLine.stkattr3);
                                                                                    buyStkmas.setStkattr4Id(epbPosLine.structEpbPosLine.stkattr4);
                                                                                    buyStkmas.setStkattr5Id(epbPosLine.structEpbPosLine.stkattr5);
                                                                                    
                                                                                    if (EpbPosLogicEx.chkReplaceCamWithBuy(epbPosSetting.orgId, posmcitemcam, camStkmas, buyStkmas)) {
                                                                                        minNetPriceLineNo = k;
                                                                                        minNetPrice = epbPosLine.structEpbPosLine.netPrice;
                                                                                    }

                                                                                }
                                                                            }

                                                                            getPosLine(minNetPriceLineNo);
                                                                        }

                                                                        if (posmcitemcam.getPdtFlg().toString().equals("A")) {
                                                                            if (stkQty.compareTo(BigDecimal.ZERO) == 0) {
                                                                                epbPosLine.structEpbPosLine.lineTotalAftDisc = totalPrice; //last line takes the remaining total
                                                                            } else {
                                                                                epbPosLine.structEpbPosLine.lineTotalAftDisc = EpbPosLogicEx.getRoundLineTotalAftDisc((epbPosLine.structEpbPosLine.stkQty.divide(totalStkQty, 10, BigDecimal.ROUND_HALF_UP).multiply(netPrice)));
                                                                            }
                                                                            EpbPosLogicEx.setNetPriceByLineTotalAftDisc();
                                                                            EpbPosLogicEx.setDisc();
                                                                            totalPrice = totalPrice.subtract(epbPosLine.structEpbPosLine.lineTotalAftDisc);
                                                                        } else if (posmcitemcam.getPdtFlg().toString().equals("B")) {
                                                                            epbPosLine.structEpbPosLine.netPrice = netPrice;
                                                                            EpbPosLogicEx.setDisc();
                                                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                                                        } else if (posmcitemcam.getPdtFlg().toString().equals("C")) {
                                                                            epbPosLine.structEpbPosLine.discNum = netPrice;
                                                                            epbPosLine.structEpbPosLine.discChr = netPrice + "%";
                                                                            EpbPosLogicEx.setNetPriceByDiscPercentage();
                                                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                                                        } else if (posmcitemcam.getPdtFlg().toString().equals("D")) {
                                                                            epbPosLine.structEpbPosLine.discNum = netPrice;
                                                                            epbPosLine.structEpbPosLine.discChr = netPrice + "%";
                                                                            epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.netPrice.subtract(netPrice);
                                                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                                                        } else if (posmcitemcam.getPdtFlg().toString().equals("E")) {
                                                                            epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.listPrice.subtract(netPrice);
                                                                            EpbPosLogicEx.setDisc();
                                                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                                                        }
                                                                        if (stkQty.compareTo(BigDecimal.ZERO) <= 0) {
                                                                            break;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        if (subType1.equals("A")) {
                                                            match = true;
                                                        } else if (subType1.equals("B") && m1 == camSize - 1) {
                                                            match = true;
                                                        } else if (subType1.equals("C")) {
                                                            match = true;
                                                        }
                                                        
                                                        if (subType1.equals("A")) {
                                                            break;
                                                        }
                                                        continue;
                                                    }
                                                    if (subType1.equals("B")) {
                                                        break;
                                                    }
                                                }
                                            }
                                            if (match) {
                                                epbPosMas.calCamStatus = "C";
                                                break;
                                            } else {
                                                EpbPosLogicEx.recovery();
                                                if (i == listSize - 1) {
                                                    setInfoOfCampaignForWizard("C", recKey);
                                                }
                                                listSize = epbPosLineList.size();
                                            }
                                        }
                                        if (match) {
                                            match = false;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } while (i != listSize);
                }
                if (epbPosSetting.cmbPluFlg.equals("Y")) {
                    EpbPosLogicEx.combinePosLine();
                }
                EpbPosLogicEx.refreshLinePbMcId();
                calDocumentMasTotal();
                calCampaignExceptHeadDisc2();
                return true;
            }
            return false;
        } catch (Throwable ex) {
            EpbPosLogicEx.recovery();
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Calculate campaign failed");
            return false;
        }
    }

    /**
     * Applies the POSCAM7N campaign: when the qualifying lines reach the bundle
     * amount, the campaign items are priced according to their pdt flag.
     */
    public Boolean calCampaignExceptHeadDisc2() {

        try {
            if (!epbPosMas.transType.equals("A") && !epbPosMas.transType.equals("G")) {
                return false;
            }

            Boolean match = false;
            int wizardFirstMatchTime = 0;
            BigDecimal totalPrice = BigDecimal.ZERO;
            int buySize = 0;
            String mcId = "";
            BigDecimal recKey = null;
            String subMcId = "";
            String subMcRemark = "";
            String headFlg = "";
            String ptsFlg = "";
            String subType = "";
            String subType1 = "";
            String vipDiscFlg = "";
            String appCode = "";
            BigDecimal masRecKey = null;
            BigDecimal bundleAmt = BigDecimal.ZERO;
            String totalType = "A";

            String camLocId = "";
            String camDocId = "";
            BigDecimal camRecKey = null;
            Date docDate = EpbPosLogicEx.getDocDate();
            boolean todayIsValidBirthday = EpbPosLogicEx.todayIsVipValidBirthday(docDate);

            SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String dateString = yyyyMMddSimpleDateFormat.format(docDate);
            Date currDate = yyyyMMddSimpleDateFormat.parse(dateString, new ParsePosition(0));

            SimpleDateFormat hhmmSimpleDateFormat = new SimpleDateFormat("HH:mm");
            String currTime = hhmmSimpleDateFormat.format(docDate);

            List<Vector> results = EpbApplicationUtility.getResultList("SELECT DISTINCT A.MC_ID, B.REC_KEY, B.SUB_MC_ID, B.REMARK, B.HEAD_FLG, B.SUB_TYPE, B.SUB_TYPE1, B.NET_PRICE, B.PTS_FLG, B.VIP_DISC_FLG, A.APP_CODE, A.REC_KEY, B.TOTAL_TYPE, A.LOC_ID,A.DOC_ID, B.PRIORITY_NO, A.DOC_DATE FROM POS_MC_MAS_VIEW A, POS_MC_ITEM B WHERE A.REC_KEY = B.MAS_REC_KEY AND A.DATE_FROM <= ? AND A.DATE_TO >= ? AND A.TIME_FROM <= ? AND A.TIME_TO >= ? AND A.ORG_ID >= ? AND A.APP_CODE  = 'POSCAM7N' AND B.NET_PRICE > 0 AND A.STATUS_FLG='E' AND ((A.TYPE='AA' AND A.SHOP_ID = ? AND A.CLASS_ID= ? ) OR (A.TYPE='BB' AND A.SHOP_ID = ? ) OR (A.TYPE='CC' AND A.CLASS_ID = ?)) " + (todayIsValidBirthday ? "" : " AND (A.VIP_BIRTHDAY_FLG IS NULL OR A.VIP_BIRTHDAY_FLG = '' OR A.VIP_BIRTHDAY_FLG = 'N') ") + "ORDER BY B.PRIORITY_NO ASC, B.NET_PRICE DESC, A.DOC_DATE DESC",
                    Arrays.asList(new Object[]{currDate, currDate, currTime, currTime, epbPosSetting.orgId, epbPosSetting.shopId, epbPosMas.vipClassId, epbPosSetting.shopId, epbPosMas.vipClassId}));

            Iterator iterator = results.iterator();
            while (iterator.hasNext()) {
                EpbPosLogicEx.backup();
                Vector row = (Vector) iterator.next();
                mcId = row.get(0) == null ? "" : row.get(0).toString();
                recKey = row.get(1) == null ? BigDecimal.ZERO : (BigDecimal) row.get(1);
                subMcId = row.get(2) == null ? "" : row.get(2).toString();
                subMcRemark = row.get(3) == null ? "" : row.get(3).toString();
                headFlg = row.get(4) == null ? "" : row.get(4).toString();
                subType = row.get(5) == null ? "" : row.get(5).toString();
                subType1 = row.get(6) == null ? "" : row.get(6).toString();
                try {
                    bundleAmt = (BigDecimal) row.get(7);
                } catch (Exception e) {
                    bundleAmt = BigDecimal.ZERO;
                }
                ptsFlg = row.get(8).toString();
                vipDiscFlg = row.get(9) == null ? "" : row.get(9).toString();
                appCode = row.get(10) == null ? "" : row.get(10).toString();
                masRecKey = row.get(11) == null ? BigDecimal.ZERO : (BigDecimal) row.get(11);
                totalType = row.get(12) == null ? "" : row.get(12).toString();
                totalType = totalType.equals("") ? "A" : totalType;
                camRecKey = masRecKey;
                camLocId = row.get(13) == null ? "" : row.get(13).toString();
                camDocId = row.get(14) == null ? "" : row.get(14).toString();
                System.out.println("----subMcId:" + subMcId + "," + bundleAmt);

                if (bundleAmt.compareTo(BigDecimal.ZERO) <= 0) {
                    continue;
                }

                totalPrice = BigDecimal.ZERO;
                boolean existFindAnyItems = false;
                List<PosMcItemBuy> posmcitembuys = EpbApplicationUtility.getEntityBeanResultList(PosMcItemBuy.class, "SELECT * FROM POS_MC_ITEM_BUY WHERE MAS_REC_KEY = ? ", Arrays.asList(new Object[]{recKey}));
                buySize = posmcitembuys.size();
                match = false;
                int listSize = epbPosLineList.size();
                int i;
                do {
                    i = 0;
                    for (i = 0; i < listSize; i++) {
                        getPosLine(i);
                        if (epbPosLine.structEpbPosLine.headFlg != null
                                && epbPosLine.structEpbPosLine.headFlg.equals("Y")
                                && ("Y".equals(epbPosSetting.appSettingCam7InclOther) || (epbPosLine.structEpbPosLine.mcId == null || epbPosLine.structEpbPosLine.mcId.equals("")) && (!"Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingSalepbmc) || epbPosLine.structEpbPosLine.pbMcId == null || "".equals(epbPosLine.structEpbPosLine.pbMcId)))
                                && epbPosLine.structEpbPosLine.discType.equals("N")) {
                            boolean isFind = false;
                            if (buySize > 0 && (totalType.equals("A") || totalType.equals("B"))) {
                                for (PosMcItemBuy posMcItemBuy : posmcitembuys) {
                                    if (((posMcItemBuy.getStkId() != null && !posMcItemBuy.getStkId().equals("")) && !epbPosLine.structEpbPosLine.stkId.equals(posMcItemBuy.getStkId()))
                                            || ((posMcItemBuy.getBrandId() != null && !posMcItemBuy.getBrandId().equals("")) && !epbPosLine.structEpbPosLine.brandId.equals(posMcItemBuy.getBrandId()))
                                            || ((posMcItemBuy.getCat1Id() != null && !posMcItemBuy.getCat1Id().equals("")) && !epbPosLine.structEpbPosLine.cat1Id.equals(posMcItemBuy.getCat1Id()))
                                            || ((posMcItemBuy.getCat2Id() != null && !posMcItemBuy.getCat2Id().equals("")) && !epbPosLine.structEpbPosLine.cat2Id.equals(posMcItemBuy.getCat2Id()))
                                            || ((posMcItemBuy.getCat3Id() != null && !posMcItemBuy.getCat3Id().equals("")) && !epbPosLine.structEpbPosLine.cat3Id.equals(posMcItemBuy.getCat3Id()))
                                            || ((posMcItemBuy.getCat4Id() != null && !posMcItemBuy.getCat4Id().equals("")) && !epbPosLine.structEpbPosLine.cat4Id.equals(posMcItemBuy.getCat4Id()))
                                            || ((posMcItemBuy.getCat5Id() != null && !posMcItemBuy.getCat5Id().equals("")) && !epbPosLine.structEpbPosLine.cat5Id.equals(posMcItemBuy.getCat5Id()))
                                            || ((posMcItemBuy.getCat6Id() != null && !posMcItemBuy.getCat6Id().equals("")) && !epbPosLine.structEpbPosLine.cat6Id.equals(posMcItemBuy.getCat6Id()))
                                            || ((posMcItemBuy.getCat7Id() != null && !posMcItemBuy.getCat7Id().equals("")) && !epbPosLine.structEpbPosLine.cat7Id.equals(posMcItemBuy.getCat7Id()))
                                            || ((posMcItemBuy.getCat8Id() != null && !posMcItemBuy.getCat8Id().equals("")) && !epbPosLine.structEpbPosLine.cat8Id.equals(posMcItemBuy.getCat8Id()))
                                            || !(posMcItemBuy.getMcgrpId() == null || posMcItemBuy.getMcgrpId().equals("") || EpbPosLogicEx.checkMcGroup(epbPosSetting.orgId, posMcItemBuy.getMcgrpId(), epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.stkattr1, epbPosLine.structEpbPosLine.stkattr2, epbPosLine.structEpbPosLine.stkattr3, epbPosLine.structEpbPosLine.stkattr4, epbPosLine.structEpbPosLine.stkattr5, epbPosLine.structEpbPosLine.brandId, epbPosLine.structEpbPosLine.cat1Id, epbPosLine.structEpbPosLine.cat2Id, epbPosLine.structEpbPosLine.cat3Id, epbPosLine.structEpbPosLine.cat4Id, epbPosLine.structEpbPosLine.cat5Id, epbPosLine.structEpbPosLine.cat6Id, epbPosLine.structEpbPosLine.cat7Id, epbPosLine.structEpbPosLine.cat8Id))
                                            ) {
                                        continue;
                                    }
                                    isFind = true;
                                    if (totalType.equals("B")) {
                                        existFindAnyItems = true;
                                    }
                                    break;
                                }
                            }
                            if (buySize == 0 || isFind || totalType.equals("C") || totalType.equals("B")) {
                                totalPrice = totalPrice.add(epbPosLine.structEpbPosLine.lineTotalAftDisc);
                                epbPosLine.structEpbPosLine.headExcessAmtHeadFlg = headFlg;
                                epbPosLine.structEpbPosLine.ptsFlg = ptsFlg;
                                epbPosLine.structEpbPosLine.headExcessAmtMcId = mcId;
                                epbPosLine.structEpbPosLine.headExcessAmtSubMcId = subMcId;
                                epbPosLine.structEpbPosLine.headExcessAmtSubMcRemark = subMcRemark;
                                epbPosLine.structEpbPosLine.vipDiscFlg = (epbPosLine.structEpbPosLine.vipDiscFlg.equals("Y") ? vipDiscFlg : epbPosLine.structEpbPosLine.vipDiscFlg);

                                epbPosLine.structEpbPosLine.depositRef = "";
                                epbPosLine.structEpbPosLine.deposit = BigDecimal.ZERO;

                                epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = true;
                                if (totalPrice.compareTo(bundleAmt) >= 0 && (!totalType.equals("B") || existFindAnyItems && totalType.equals("B"))) {
                                    match = true;
                                }
                            }
                        }
                    }
                } while (i != listSize);

                if (match) {
                    wizardFirstMatchTime++;
                    match = false;
                    List<PosMcItemCam> posMcItemCams = EpbApplicationUtility.getEntityBeanResultList(PosMcItemCam.class, "SELECT * FROM POS_MC_ITEM_CAM WHERE MAS_REC_KEY = ? AND QTY > 0", Arrays.asList(new Object[]{recKey}));
                    if (posMcItemCams != null && posMcItemCams.size() > 0) {
                        match = true;
                    }

                    List<Integer> sortList = EpbPosLogicEx.getPoslineOrderByNetPriceAsc();
                    List<Integer> exceptionList = new ArrayList<Integer>();

                    for (PosMcItemCam posMcItemCam : posMcItemCams) {
                        BigDecimal stkQty = posMcItemCam.getQty();
                        boolean isFind = false;
                        while (stkQty.compareTo(BigDecimal.ZERO) > 0) {
                            int i1;
                            for (i1 = 0; i1 < listSize; i1++) {
                                int k = sortList.get(i1);
                                getPosLine(k);

                                if (epbPosLine.structEpbPosLine.headFlg != null
                                        && epbPosLine.structEpbPosLine.headFlg.equals("Y")
                                        && (epbPosLine.structEpbPosLine.mcId == null || epbPosLine.structEpbPosLine.mcId.equals("")) && (!"Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingSalepbmc) || epbPosLine.structEpbPosLine.pbMcId == null || "".equals(epbPosLine.structEpbPosLine.pbMcId))
                                        && (epbPosLine.structEpbPosLine.headExcessAmtMcId == null || epbPosLine.structEpbPosLine.headExcessAmtMcId.equals(""))
                                        && epbPosLine.structEpbPosLine.discType.equals("N")
                                        && epbPosLine.structEpbPosLine.stkQty.compareTo(BigDecimal.ZERO) > 0
                                        && !(posMcItemCam.getStkId() != null && !posMcItemCam.getStkId().equals("") && !epbPosLine.structEpbPosLine.stkId.equals(posMcItemCam.getStkId()))
                                        && !(posMcItemCam.getBrandId() != null && !posMcItemCam.getBrandId().equals("") && !epbPosLine.structEpbPosLine.brandId.equals(posMcItemCam.getBrandId()))
                                        && !(posMcItemCam.getCat1Id() != null && !posMcItemCam.getCat1Id().equals("") && !epbPosLine.structEpbPosLine.cat1Id.equals(posMcItemCam.getCat1Id()))
                                        && !(posMcItemCam.getCat2Id() != null && !posMcItemCam.getCat2Id().equals("") && !epbPosLine.structEpbPosLine.cat2Id.equals(posMcItemCam.getCat2Id()))
                                        && !(posMcItemCam.getCat3Id() != null && !posMcItemCam.getCat3Id().equals("") && !epbPosLine.structEpbPosLine.cat3Id.equals(posMcItemCam.getCat3Id()))
                                        && !(posMcItemCam.getCat4Id() != null && !posMcItemCam.getCat4Id().equals("") && !epbPosLine.structEpbPosLine.cat4Id.equals(posMcItemCam.getCat4Id()))
                                        && !(posMcItemCam.getCat5Id() != null && !posMcItemCam.getCat5Id().equals("") && !epbPosLine.structEpbPosLine.cat5Id.equals(posMcItemCam.getCat5Id()))
                                        && !(posMcItemCam.getCat6Id() != null && !posMcItemCam.getCat6Id().equals("") && !epbPosLine.structEpbPosLine.cat6Id.equals(posMcItemCam.getCat6Id()))
                                        && !(posMcItemCam.getCat7Id() != null && !posMcItemCam.getCat7Id().equals("") && !epbPosLine.structEpbPosLine.cat7Id.equals(posMcItemCam.getCat7Id()))
                                        && !(posMcItemCam.getCat8Id() != null && !posMcItemCam.getCat8Id().equals("") && !epbPosLine.structEpbPosLine.cat8Id.equals(posMcItemCam.getCat8Id()))
                                        && (posMcItemCam.getMcgrpId() == null || posMcItemCam.getMcgrpId().equals("") || EpbPosLogicEx.checkMcGroup(epbPosSetting.orgId, posMcItemCam.getMcgrpId(), epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.stkattr1, epbPosLine.structEpbPosLine.stkattr2, epbPosLine.structEpbPosLine.stkattr3, epbPosLine.structEpbPosLine.stkattr4, epbPosLine.structEpbPosLine.stkattr5, epbPosLine.structEpbPosLine.brandId, epbPosLine.structEpbPosLine.cat1Id, epbPosLine.structEpbPosLine.cat2Id, epbPosLine.structEpbPosLine.cat3Id, epbPosLine.structEpbPosLine.cat4Id, epbPosLine.structEpbPosLine.cat5Id, epbPosLine.structEpbPosLine.cat6Id, epbPosLine.structEpbPosLine.cat7Id, epbPosLine.structEpbPosLine.cat8Id))
                                        ) {

                                    epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = true;

                                    if (epbPosLine.structEpbPosLine.stkQty.compareTo(stkQty) == 0) {
                                        epbPosLine.structEpbPosLine.headExcessAmtHeadFlg = headFlg;
                                        epbPosLine.structEpbPosLine.ptsFlg = ptsFlg;
                                        epbPosLine.structEpbPosLine.mcId = mcId;
                                        epbPosLine.structEpbPosLine.subMcId = subMcId;
                                        epbPosLine.structEpbPosLine.subMcRemark = subMcRemark;
                                        epbPosLine.structEpbPosLine.pbcamCode = appCode;
                                        epbPosLine.structEpbPosLine.pbcamLocId = camLocId;
                                        epbPosLine.structEpbPosLine.pbcamDocId = camDocId;
                                        epbPosLine.structEpbPosLine.pbcamRecKey = camRecKey;
                                        epbPosLine.structEpbPosLine.headExcessAmtMcId = mcId;
                                        epbPosLine.structEpbPosLine.headExcessAmtSubMcId = subMcId;
                                        epbPosLine.structEpbPosLine.headExcessAmtSubMcRemark = subMcRemark;

                                        epbPosLine.structEpbPosLine.vipDiscFlg = (epbPosLine.structEpbPosLine.vipDiscFlg.equals("Y") ? vipDiscFlg : epbPosLine.structEpbPosLine.vipDiscFlg);
                                        epbPosLine.structEpbPosLine.depositRef = "";
                                        epbPosLine.structEpbPosLine.deposit = BigDecimal.ZERO;

                                        BigDecimal netPrice = posMcItemCam.getNetPrice() == null ? BigDecimal.ZERO : posMcItemCam.getNetPrice();
                                        if (posMcItemCam.getPdtFlg().toString().equals("A")) {
                                            epbPosLine.structEpbPosLine.lineTotalAftDisc = netPrice;
                                            EpbPosLogicEx.setNetPriceByLineTotalAftDisc();
                                            EpbPosLogicEx.setDisc();
                                        } else if (posMcItemCam.getPdtFlg().toString().equals("B")) {
                                            epbPosLine.structEpbPosLine.netPrice = netPrice;
                                            EpbPosLogicEx.setDisc();
                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                        } else if (posMcItemCam.getPdtFlg().toString().equals("C")) {
                                            epbPosLine.structEpbPosLine.discNum = netPrice;
                                            epbPosLine.structEpbPosLine.discChr = netPrice + "%";
                                            EpbPosLogicEx.setNetPriceByDiscPercentage();
                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                        } else if (posMcItemCam.getPdtFlg().toString().equals("D")) {
                                            epbPosLine.structEpbPosLine.discNum = netPrice;
                                            epbPosLine.structEpbPosLine.discChr = netPrice + "%";
                                            epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.netPrice.subtract(netPrice);
                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                        } else if (posMcItemCam.getPdtFlg().toString().equals("E")) {
                                            epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.listPrice.subtract(netPrice);
                                            EpbPosLogicEx.setDisc();
                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                        }
                                        stkQty = BigDecimal.ZERO;
                                        isFind = true;
                                        exceptionList.add(k);
                                        break;
                                    } else if (epbPosLine.structEpbPosLine.stkQty.compareTo(stkQty) > 0) {

                                        EpbPosLine epbPosLineTemp = new EpbPosLine();

                                        epbPosLineTemp = epbPosLine;

                                        listSize++;
                                        addPosLine();
                                        insertPosLineToList(k + 1);

                                        getPosLine(k + 1);
                                        sortList = EpbPosLogicEx.getPoslineOrderByNetPriceAsc();
                                        EpbPosLogicEx.copyPosLineStruct(epbPosLineTemp.structEpbPosLine, epbPosLine.structEpbPosLine);

                                        epbPosLine.structEpbPosLine.stkQty = epbPosLine.structEpbPosLine.stkQty.subtract(stkQty);

                                        epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = true;
                                        epbPosLine.calDocumentLineTotal();
                                        epbPosLine.calDocumentLineTotalAfterDisc();

                                        getPosLine(k);

                                        epbPosLine.structEpbPosLine.stkQty = stkQty;
                                        epbPosLine.structEpbPosLine.headExcessAmtHeadFlg = headFlg;
                                        epbPosLine.structEpbPosLine.ptsFlg = ptsFlg;
                                        epbPosLine.structEpbPosLine.mcId = mcId;
                                        epbPosLine.structEpbPosLine.subMcId = subMcId;
                                        epbPosLine.structEpbPosLine.subMcRemark = subMcRemark;
                                        epbPosLine.structEpbPosLine.pbcamCode = appCode;
                                        epbPosLine.structEpbPosLine.pbcamLocId = camLocId;
                                        epbPosLine.structEpbPosLine.pbcamDocId = camDocId;
                                        epbPosLine.structEpbPosLine.pbcamRecKey = camRecKey;
                                        epbPosLine.structEpbPosLine.headExcessAmtMcId = mcId;
                                        epbPosLine.structEpbPosLine.headExcessAmtSubMcId = subMcId;
                                        epbPosLine.structEpbPosLine.headExcessAmtSubMcRemark = subMcRemark;

                                        epbPosLine.structEpbPosLine.vipDiscFlg = (epbPosLine.structEpbPosLine.vipDiscFlg.equals("Y") ? vipDiscFlg : epbPosLine.structEpbPosLine.vipDiscFlg);
                                        epbPosLine.structEpbPosLine.depositRef = "";
                                        epbPosLine.structEpbPosLine.deposit = BigDecimal.ZERO;

                                        epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = true;
                                        epbPosLine.calDocumentLineTotal();

                                        BigDecimal netPrice = posMcItemCam.getNetPrice() == null ? BigDecimal.ZERO : posMcItemCam.getNetPrice();
                                        if (posMcItemCam.getPdtFlg().toString().equals("A")) {
                                            epbPosLine.structEpbPosLine.lineTotalAftDisc = netPrice;
                                            EpbPosLogicEx.setNetPriceByLineTotalAftDisc();
                                            EpbPosLogicEx.setDisc();
                                        } else if (posMcItemCam.getPdtFlg().toString().equals("B")) {
                                            epbPosLine.structEpbPosLine.netPrice = netPrice;
                                            EpbPosLogicEx.setDisc();
                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                        } else if (posMcItemCam.getPdtFlg().toString().equals("C")) {
                                            epbPosLine.structEpbPosLine.discNum = netPrice;
                                            epbPosLine.structEpbPosLine.discChr = netPrice + "%";
                                            EpbPosLogicEx.setNetPriceByDiscPercentage();
                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                        } else if (posMcItemCam.getPdtFlg().toString().equals("D")) {
                                            epbPosLine.structEpbPosLine.discNum = netPrice;
                                            epbPosLine.structEpbPosLine.discChr = netPrice + "%";
                                            epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.netPrice.subtract(netPrice);
                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                        } else if (posMcItemCam.getPdtFlg().toString().equals("E")) {
                                            epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.listPrice.subtract(netPrice);
                                            EpbPosLogicEx.setDisc();
                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                        }
                                        stkQty = BigDecimal.ZERO;
                                        isFind = true;
                                        exceptionList.add(k);
                                        exceptionList.add(k + 1);

                                        break;
                                    } else {
                                        epbPosLine.structEpbPosLine.headExcessAmtHeadFlg = headFlg;
                                        epbPosLine.structEpbPosLine.ptsFlg = ptsFlg;
                                        epbPosLine.structEpbPosLine.mcId = mcId;
                                        epbPosLine.structEpbPosLine.subMcId = subMcId;
                                        epbPosLine.structEpbPosLine.subMcRemark = subMcRemark;
                                        epbPosLine.structEpbPosLine.pbcamCode = appCode;
                                        epbPosLine.structEpbPosLine.pbcamLocId = camLocId;
                                        epbPosLine.structEpbPosLine.pbcamDocId = camDocId;
                                        epbPosLine.structEpbPosLine.pbcamRecKey = camRecKey;
                                        epbPosLine.structEpbPosLine.headExcessAmtMcId = mcId;
                                        epbPosLine.structEpbPosLine.headExcessAmtSubMcId = subMcId;
                                        epbPosLine.structEpbPosLine.headExcessAmtSubMcRemark = subMcRemark;

                                        epbPosLine.structEpbPosLine.vipDiscFlg = (epbPosLine.structEpbPosLine.vipDiscFlg.equals("Y") ? vipDiscFlg : epbPosLine.structEpbPosLine.vipDiscFlg);
                                        epbPosLine.structEpbPosLine.depositRef = "";
                                        epbPosLine.structEpbPosLine.deposit = BigDecimal.ZERO;

                                        BigDecimal netPrice = posMcItemCam.getNetPrice() == null ? BigDecimal.ZERO : posMcItemCam.getNetPrice();
                                        if (posMcItemCam.getPdtFlg().toString().equals("A")) {
                                            epbPosLine.structEpbPosLine.lineTotalAftDisc = EpbPosLogicEx.getRoundLineTotalAftDisc(epbPosLine.structEpbPosLine.stkQty.divide(posMcItemCam.getQty(), 10, BigDecimal.ROUND_HALF_UP).multiply(netPrice));
                                            EpbPosLogicEx.setNetPriceByLineTotalAftDisc();
                                            EpbPosLogicEx.setDisc();
                                        } else if (posMcItemCam.getPdtFlg().toString().equals("B")) {
                                            epbPosLine.structEpbPosLine.netPrice = netPrice;
                                            EpbPosLogicEx.setDisc();
                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                        } else if (posMcItemCam.getPdtFlg().toString().equals("C")) {
                                            epbPosLine.structEpbPosLine.discNum = netPrice;
                                            epbPosLine.structEpbPosLine.discChr = netPrice + "%";
                                            EpbPosLogicEx.setNetPriceByDiscPercentage();
                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                        } else if (posMcItemCam.getPdtFlg().toString().equals("D")) {
                                            epbPosLine.structEpbPosLine.discNum = netPrice;
                                            epbPosLine.structEpbPosLine.discChr = netPrice + "%";
                                            epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.netPrice.subtract(netPrice);
                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                        } else if (posMcItemCam.getPdtFlg().toString().equals("E")) {
                                            epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.listPrice.subtract(netPrice);
                                            EpbPosLogicEx.setDisc();
                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                        }
                                        stkQty = stkQty.subtract(epbPosLine.structEpbPosLine.stkQty);
                                        exceptionList.add(k);
                                        if (stkQty.compareTo(BigDecimal.ZERO) > 0) {
                                            continue;
                                        }
                                        break;
                                    }
                                }
                            }
                            if (i1 == listSize) {
                                break;
                            }
                        }
                        if (!isFind) {//依照順序走 消化掉對應數量
                            int i1;
                            for (i1 = 0; i1 < listSize; i1++) {
                                if (!exceptionList.contains(i1)) {
                                    int k = sortList.get(i1);
                                    getPosLine(k);
                                    if (epbPosLine.structEpbPosLine.headFlg != null
                                            && epbPosLine.structEpbPosLine.headFlg.equals("Y")
                                            && (epbPosLine.structEpbPosLine.mcId == null || "".equals(epbPosLine.structEpbPosLine.mcId))
                                            && (epbPosLine.structEpbPosLine.headExcessAmtMcId != null && epbPosLine.structEpbPosLine.headExcessAmtMcId.equals(mcId))
                                            && (epbPosLine.structEpbPosLine.headExcessAmtSubMcId == null ? "" : epbPosLine.structEpbPosLine.headExcessAmtSubMcId).equals(subMcId == null ? "" : subMcId)
                                            && (epbPosLine.structEpbPosLine.headExcessAmtSubMcRemark == null ? "" : epbPosLine.structEpbPosLine.headExcessAmtSubMcRemark).equals(subMcRemark == null ? "" : subMcRemark)
                                            && epbPosLine.structEpbPosLine.stkQty.compareTo(BigDecimal.ZERO) > 0
                                            && !(posMcItemCam.getStkId() != null && !posMcItemCam.getStkId().equals("") && !epbPosLine.structEpbPosLine.stkId.equals(posMcItemCam.getStkId()))
                                            && !(posMcItemCam.getBrandId() != null && !posMcItemCam.getBrandId().equals("") && !epbPosLine.structEpbPosLine.brandId.equals(posMcItemCam.getBrandId()))
                                            && !(posMcItemCam.getCat1Id() != null && !posMcItemCam.getCat1Id().equals("") && !epbPosLine.structEpbPosLine.cat1Id.equals(posMcItemCam.getCat1Id()))
                                            && !(posMcItemCam.getCat2Id() != null && !posMcItemCam.getCat2Id().equals("") && !epbPosLine.structEpbPosLine.cat2Id.equals(posMcItemCam.getCat2Id()))
                                            && !(posMcItemCam.getCat3Id() != null && !posMcItemCam.getCat3Id().equals("") && !epbPosLine.structEpbPosLine.cat3Id.equals(posMcItemCam.getCat3Id()))
                                            && !(posMcItemCam.getCat4Id() != null && !posMcItemCam.getCat4Id().equals("") && !epbPosLine.structEpbPosLine.cat4Id.equals(posMcItemCam.getCat4Id()))
                                            && !(posMcItemCam.getCat5Id() != null && !posMcItemCam.getCat5Id().equals("") && !epbPosLine.structEpbPosLine.cat5Id.equals(posMcItemCam.getCat5Id()))
                                            && !(posMcItemCam.getCat6Id() != null && !posMcItemCam.getCat6Id().equals("") && !epbPosLine.structEpbPosLine.cat6Id.equals(posMcItemCam.getCat6Id()))
                                            && !(posMcItemCam.getCat7Id() != null && !posMcItemCam.getCat7Id().equals("") && !epbPosLine.structEpbPosLine.cat7Id.equals(posMcItemCam.getCat7Id()))
                                            && !(posMcItemCam.getCat8Id() != null && !posMcItemCam.getCat8Id().equals("") && !epbPosLine.structEpbPosLine.cat8Id.equals(posMcItemCam.getCat8Id()))
                                            && !(posMcItemCam.getMcgrpId() != null && !posMcItemCam.getMcgrpId().equals("") && !EpbPosLogicEx.checkMcGroup(epbPosSetting.orgId, posMcItemCam.getMcgrpId(), epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.stkattr1, epbPosLine.structEpbPosLine.stkattr2, epbPosLine.structEpbPosLine.stkattr3, epbPosLine.structEpbPosLine.stkattr4, epbPosLine.structEpbPosLine.stkattr5, epbPosLine.structEpbPosLine.brandId, epbPosLine.structEpbPosLine.cat1Id, epbPosLine.structEpbPosLine.cat2Id, epbPosLine.structEpbPosLine.cat3Id, epbPosLine.structEpbPosLine.cat4Id, epbPosLine.structEpbPosLine.cat5Id, epbPosLine.structEpbPosLine.cat6Id, epbPosLine.structEpbPosLine.cat7Id, epbPosLine.structEpbPosLine.cat8Id))
                                            ) {
                                        epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = true;
                                        if (epbPosLine.structEpbPosLine.stkQty.compareTo(stkQty) == 0) {
                                            if (epbPosSetting.appSettingCam7InclSelf.equals("Y") || totalPrice.subtract(epbPosLine.structEpbPosLine.lineTotalAftDisc).compareTo(bundleAmt) >= 0) {
                                                totalPrice = totalPrice.subtract(epbPosLine.structEpbPosLine.lineTotalAftDisc);
                                                epbPosLine.structEpbPosLine.headExcessAmtHeadFlg = headFlg;
                                                epbPosLine.structEpbPosLine.ptsFlg = ptsFlg;
                                                epbPosLine.structEpbPosLine.mcId = mcId;
                                                epbPosLine.structEpbPosLine.subMcId = subMcId;
                                                epbPosLine.structEpbPosLine.subMcRemark = subMcRemark;
                                                epbPosLine.structEpbPosLine.pbcamCode = appCode;
                                                epbPosLine.structEpbPosLine.pbcamLocId = camLocId;
                                                epbPosLine.structEpbPosLine.pbcamDocId = camDocId;
                                                epbPosLine.structEpbPosLine.pbcamRecKey = camRecKey;

                                                epbPosLine.structEpbPosLine.vipDiscFlg = (epbPosLine.structEpbPosLine.vipDiscFlg.equals("Y") ? vipDiscFlg : epbPosLine.structEpbPosLine.vipDiscFlg);
                                                epbPosLine.structEpbPosLine.depositRef = "";
                                                epbPosLine.structEpbPosLine.deposit = BigDecimal.ZERO;

                                                BigDecimal netPrice = posMcItemCam.getNetPrice() == null ? BigDecimal.ZERO : posMcItemCam.getNetPrice();
                                                if (posMcItemCam.getPdtFlg().toString().equals("A")) {
                                                    epbPosLine.structEpbPosLine.lineTotalAftDisc = netPrice;

                                                    EpbPosLogicEx.setNetPriceByLineTotalAftDisc();
                                                    EpbPosLogicEx.setDisc();
                                                } else if (posMcItemCam.getPdtFlg().toString().equals("B")) {
                                                    epbPosLine.structEpbPosLine.netPrice = netPrice;
                                                    EpbPosLogicEx.setDisc();
                                                    epbPosLine.calDocumentLineTotalAfterDisc();
                                                } else if (posMcItemCam.getPdtFlg().toString().equals("C")) {
                                                    epbPosLine.structEpbPosLine.discNum = netPrice;
                                                    epbPosLine.structEpbPosLine.discChr = netPrice + "%";
                                                    EpbPosLogicEx.setNetPriceByDiscPercentage();
                                                    epbPosLine.calDocumentLineTotalAfterDisc();
                                                } else if (posMcItemCam.getPdtFlg().toString().equals("D")) {
                                                    epbPosLine.structEpbPosLine.discNum = netPrice;
                                                    epbPosLine.structEpbPosLine.discChr = netPrice + "%";
                                                    epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.netPrice.subtract(netPrice);
                                                    epbPosLine.calDocumentLineTotalAfterDisc();
                                                } else if (posMcItemCam.getPdtFlg().toString().equals("E")) {
                                                    epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.listPrice.subtract(netPrice);
                                                    EpbPosLogicEx.setDisc();
                                                    epbPosLine.calDocumentLineTotalAfterDisc();
                                                }
                                                stkQty = BigDecimal.ZERO;
                                                isFind = true;
                                                break;
                                            }
                                        } else if (epbPosLine.structEpbPosLine.stkQty.compareTo(stkQty) > 0) {
                                            if (epbPosSetting.appSettingCam7InclSelf.equals("Y") || totalPrice.subtract(epbPosLine.structEpbPosLine.netPrice.multiply(stkQty)).compareTo(bundleAmt) >= 0) {
                                                BigDecimal oriLineTotalAftDisc = epbPosLine.structEpbPosLine.lineTotalAftDisc;
                                                EpbPosLine epbPosLineTemp = new EpbPosLine();
                                                epbPosLineTemp = epbPosLine;

                                                listSize += 1;
                                                addPosLine();
                                                insertPosLineToList(k + 1);

                                                getPosLine(k + 1);
                                                EpbPosLogicEx.copyPosLineStruct(epbPosLineTemp.structEpbPosLine, epbPosLine.structEpbPosLine);
                                                epbPosLine.structEpbPosLine.stkQty = epbPosLine.structEpbPosLine.stkQty.subtract(stkQty);
                                                epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = true;
                                                epbPosLine.calDocumentLineTotal();
                                                epbPosLine.calDocumentLineTotalAfterDisc();
                                                totalPrice = totalPrice.subtract(oriLineTotalAftDisc.subtract(epbPosLine.structEpbPosLine.lineTotalAftDisc));

                                                getPosLine(k);

                                                epbPosLine.structEpbPosLine.stkQty = stkQty;
                                                epbPosLine.structEpbPosLine.headExcessAmtHeadFlg = headFlg;
                                                epbPosLine.structEpbPosLine.ptsFlg = ptsFlg;
                                                epbPosLine.structEpbPosLine.mcId = mcId;
                                                epbPosLine.structEpbPosLine.subMcId = subMcId;
                                                epbPosLine.structEpbPosLine.subMcRemark = subMcRemark;
                                                epbPosLine.structEpbPosLine.pbcamCode = appCode;
                                                epbPosLine.structEpbPosLine.pbcamLocId = camLocId;
                                                epbPosLine.structEpbPosLine.pbcamDocId = camDocId;
                                                epbPosLine.structEpbPosLine.pbcamRecKey = camRecKey;

                                                epbPosLine.structEpbPosLine.vipDiscFlg = (epbPosLine.structEpbPosLine.vipDiscFlg.equals("Y") ? vipDiscFlg : epbPosLine.structEpbPosLine.vipDiscFlg);
                                                epbPosLine.structEpbPosLine.depositRef = "";
                                                epbPosLine.structEpbPosLine.deposit = BigDecimal.ZERO;

                                                epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = true;
                                                epbPosLine.calDocumentLineTotal();

                                                BigDecimal netPrice = posMcItemCam.getNetPrice() == null ? BigDecimal.ZERO : posMcItemCam.getNetPrice();
                                                if (posMcItemCam.getPdtFlg().toString().equals("A")) {
                                                    epbPosLine.structEpbPosLine.lineTotalAftDisc = netPrice;
                                                    EpbPosLogicEx.setNetPriceByLineTotalAftDisc();
                                                    EpbPosLogicEx.setDisc();
                                                } else if (posMcItemCam.getPdtFlg().toString().equals("B")) {
                                                    epbPosLine.structEpbPosLine.netPrice = netPrice;
                                                    EpbPosLogicEx.setDisc();
                                                    epbPosLine.calDocumentLineTotalAfterDisc();
                                                } else if (posMcItemCam.getPdtFlg().toString().equals("C")) {
                                                    epbPosLine.structEpbPosLine.discNum = netPrice;
                                                    epbPosLine.structEpbPosLine.discChr = netPrice + "%";
                                                    EpbPosLogicEx.setNetPriceByDiscPercentage();
                                                    epbPosLine.calDocumentLineTotalAfterDisc();
                                                } else if (posMcItemCam.getPdtFlg().toString().equals("D")) {
                                                    epbPosLine.structEpbPosLine.discNum = netPrice;
                                                    epbPosLine.structEpbPosLine.discChr = netPrice + "%";
                                                    epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.netPrice.subtract(netPrice);
                                                    epbPosLine.calDocumentLineTotalAfterDisc();
                                                } else if (posMcItemCam.getPdtFlg().toString().equals("E")) {
                                                    epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.listPrice.subtract(netPrice);
                                                    EpbPosLogicEx.setDisc();
                                                    epbPosLine.calDocumentLineTotalAfterDisc();
                                                }
                                                stkQty = BigDecimal.ZERO;
                                                isFind = true;
                                                break;
                                            }
                                        } else {
                                            if (epbPosSetting.appSettingCam7InclSelf.equals("Y") || totalPrice.subtract(epbPosLine.structEpbPosLine.lineTotalAftDisc).compareTo(bundleAmt) >= 0) {
                                                totalPrice = totalPrice.subtract(epbPosLine.structEpbPosLine.lineTotalAftDisc);
                                                epbPosLine.structEpbPosLine.headExcessAmtHeadFlg = headFlg;
                                                epbPosLine.structEpbPosLine.ptsFlg = ptsFlg;
                                                epbPosLine.structEpbPosLine.mcId = mcId;
                                                epbPosLine.structEpbPosLine.subMcId = subMcId;
                                                epbPosLine.structEpbPosLine.subMcRemark = subMcRemark;
                                                epbPosLine.structEpbPosLine.pbcamCode = appCode;
                                                epbPosLine.structEpbPosLine.pbcamLocId = camLocId;
                                                epbPosLine.structEpbPosLine.pbcamDocId = camDocId;
                                                epbPosLine.structEpbPosLine.pbcamRecKey = camRecKey;

                                                epbPosLine.structEpbPosLine.vipDiscFlg = (epbPosLine.structEpbPosLine.vipDiscFlg.equals("Y") ? vipDiscFlg : epbPosLine.structEpbPosLine.vipDiscFlg);
                                                epbPosLine.structEpbPosLine.depositRef = "";
                                                epbPosLine.structEpbPosLine.deposit = BigDecimal.ZERO;

                                                BigDecimal netPrice = posMcItemCam.getNetPrice() == null ? BigDecimal.ZERO : posMcItemCam.getNetPrice();

                                                if (posMcItemCam.getPdtFlg().toString().equals("A")) {
                                                    epbPosLine.structEpbPosLine.lineTotalAftDisc = EpbPosLogicEx.getRoundLineTotalAftDisc(epbPosLine.structEpbPosLine.stkQty.divide(posMcItemCam.getQty(), 10, BigDecimal.ROUND_HALF_UP).multiply(netPrice));
                                                    EpbPosLogicEx.setNetPriceByLineTotalAftDisc();
                                                    EpbPosLogicEx.setDisc();
                                                } else if (posMcItemCam.getPdtFlg().toString().equals("B")) {
                                                    epbPosLine.structEpbPosLine.netPrice = netPrice;
                                                    EpbPosLogicEx.setDisc();
                                                    epbPosLine.calDocumentLineTotalAfterDisc();
                                                } else if (posMcItemCam.getPdtFlg().toString().equals("C")) {
                                                    epbPosLine.structEpbPosLine.discNum = netPrice;
                                                    epbPosLine.structEpbPosLine.discChr = netPrice + "%";
                                                    EpbPosLogicEx.setNetPriceByDiscPercentage();
                                                    epbPosLine.calDocumentLineTotalAfterDisc();
                                                } else if (posMcItemCam.getPdtFlg().toString().equals("D")) {
                                                    epbPosLine.structEpbPosLine.discNum = netPrice;
                                                    epbPosLine.structEpbPosLine.discChr = netPrice + "%";
                                                    epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.netPrice.subtract(netPrice);
                                                    epbPosLine.calDocumentLineTotalAfterDisc();
                                                } else if (posMcItemCam.getPdtFlg().toString().equals("E")) {
                                                    epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.listPrice.subtract(netPrice);
                                                    EpbPosLogicEx.setDisc();
                                                    epbPosLine.calDocumentLineTotalAfterDisc();
                                                }
                                                stkQty = stkQty.subtract(epbPosLine.structEpbPosLine.stkQty);
                                            }
                                        }
                                    }
                                }
                            }
                            if (!isFind) {
                                match = false;
                            }
                        }
                    }
                }

                if (match) {
                    epbPosMas.calCamStatus = "C";
                    break;
                } else {
                    EpbPosLogicEx.recovery();
                }
                if (wizardFirstMatchTime == 1) {
                    setInfoOfCampaign2ForWizard("E", masRecKey, recKey, totalPrice);
                    wizardFirstMatchTime++;
                }
            }
            if (!match && wizardFirstMatchTime == 0 && totalPrice.compareTo(BigDecimal.ZERO) > 0) {
                setInfoOfCampaign2ForWizard("L", masRecKey, recKey, totalPrice);
            }

            calDocumentMasTotal();

        } catch (Throwable ex) {
            EpbPosLogicEx.recovery();
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Calculate campaign 2 failed");
            return false;
        }
        return true;
    }

    // Calculate campaign for total head discount
    public Boolean calCampaignForHeadDisc() {
        String mcId;
        String eachFlg;
        String ptsFlg;
        BigDecimal discNum = BigDecimal.ZERO;
        BigDecimal totalAmt = BigDecimal.ZERO;
        BigDecimal discAmt = BigDecimal.ZERO;
        String mcgrpId;
        String mcgrpType;
        Map<Integer, String> lineToHeadMcIdMappings;
        Map<String, BigDecimal> headMcIdToLeftAmtMappings;
        Map<String, BigDecimal> headMcIdToDiscAmtMappings;
        List<Integer> tempLists;
        Map<String, BigDecimal> headMcIdToVipPointCoefMappings;

        boolean wizardInfo;
        BigDecimal wizardHeadTotalAmt;
        BigDecimal wizardMasRecKey;
        BigDecimal wizardHeadRecKey;
        try {
            if (!(epbPosMas.transType.equals("A") || epbPosMas.transType.equals("G"))) {
                return false;
            }
            mcId = "";
            eachFlg = "";
            ptsFlg = "";
            discNum = BigDecimal.ZERO;
            totalAmt = BigDecimal.ZERO;
            discAmt = BigDecimal.ZERO;
            mcgrpId = "";
            mcgrpType = "0";

            lineToHeadMcIdMappings = new HashMap<Integer, String>();
            headMcIdToLeftAmtMappings = new HashMap<String, BigDecimal>();
            headMcIdToDiscAmtMappings = new HashMap<String, BigDecimal>();
            tempLists = new ArrayList<Integer>();
            headMcIdToVipPointCoefMappings = new HashMap<String, BigDecimal>();

            wizardInfo = false;
            wizardHeadTotalAmt = BigDecimal.ZERO;
            wizardMasRecKey = null;
            wizardHeadRecKey = null;

            int listSize = this.epbPosLineList.size();
            if (listSize <= 0) {
                return false;
            }

            BigDecimal totalHeadAmtTmp = EpbPosLogicEx.getTotalHeadAmt();
            System.out.println("----totalHeadAmtTmp:" + totalHeadAmtTmp);
            BigDecimal discountAmt = BigDecimal.ZERO;
            BigDecimal discountAmt1 = BigDecimal.ZERO;// percentage head discount
            BigDecimal discountAmt2 = BigDecimal.ZERO;// fixed amount head discount
            BigDecimal discountAmt3 = BigDecimal.ZERO;// fixed amount head discount with EACH_FLG 'X'
            Date docDate = EpbPosLogicEx.getDocDate();
            boolean todayIsValidBirthday = EpbPosLogicEx.todayIsVipValidBirthday(docDate);
            SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String dateString = yyyyMMddSimpleDateFormat.format(docDate);
            Date currDate = yyyyMMddSimpleDateFormat.parse(dateString, new ParsePosition(0));
            SimpleDateFormat hhmmSimpleDateFormat = new SimpleDateFormat("HH:mm");
            String currTime = hhmmSimpleDateFormat.format(docDate);

            // the PM_ID filter is bound as the last parameter when present
            List<Object> queryParams = new ArrayList<Object>(Arrays.asList(currDate, currDate, currTime, currTime,
                    this.epbPosSetting.shopId, this.epbPosMas.vipClassId,
                    this.epbPosSetting.shopId, this.epbPosMas.vipClassId));
            if (epbPosMas.pmId != null && !epbPosMas.pmId.equals("")) {
                queryParams.add(epbPosMas.pmId);
            }

            List<Vector> result;
            result = EpbApplicationUtility.getResultList(
                    "SELECT DISTINCT "
                    + "A.MC_ID, B.EACH_FLG, B.TOTAL_AMT, B.DISC_NUM, A.MCGRP_ID, A.PM_ID, B.DISC_CHR, A.REC_KEY, B.REC_KEY, B.PTS_FLG "
                    + "FROM POS_MC_MAS_VIEW A, POS_MC_HEAD B "
                    + "WHERE A.REC_KEY = B.MAS_REC_KEY "
                    + "AND A.APP_CODE != 'POSDISCPTSN' "
                    + "AND A.DATE_FROM <= ? "
                    + "AND A.DATE_TO >= ? "
                    + "AND A.TIME_FROM <= ? "
                    + "AND A.TIME_TO >= ? "
                    + "AND B.TOTAL_AMT > 0 "
                    + "AND B.DISC_CHR IS NOT NULL "
                    + "AND A.STATUS_FLG ='E' "
                    + "AND B.EACH_FLG !='X' "
                    + "AND ((A.TYPE ='AA' AND A.SHOP_ID = ? AND A.CLASS_ID = ?) "
                    + "OR (A.TYPE ='BB' AND A.SHOP_ID = ?) "
                    + "OR (A.TYPE = 'CC' AND A.CLASS_ID = ?)) "
                    + ((epbPosMas.pmId != null && !epbPosMas.pmId.equals("")) ? " AND A.PM_ID = ? " : " AND (A.PM_ID IS NULL OR A.PM_ID = '') ")
                    + (todayIsValidBirthday ? "" : " AND (A.VIP_BIRTHDAY_FLG IS NULL OR A.VIP_BIRTHDAY_FLG = '' OR A.VIP_BIRTHDAY_FLG = 'N') ")
                    + "ORDER BY B.TOTAL_AMT DESC",
                    queryParams);
            Iterator iterator = result.iterator();
            while (iterator.hasNext()) {
                Vector row = (Vector) iterator.next();

                if (mcgrpType.equals("0") || mcgrpType.equals("2")) {
                    mcId = row.get(0).toString();
                    eachFlg = row.get(1).toString();
                } else if (mcgrpType.equals("1")) {
                    if ((!mcId.equals(row.get(0).toString())) || (!eachFlg.equals(row.get(1).toString()))) {
                        break;
                    }
                }
                System.out.println("----mcId:" + mcId);
                String discChr = row.get(6) == null ? "" : ((String) row.get(6)).trim();
                if (discChr.equals("")) {
                    continue;
                }
                totalAmt = (BigDecimal) row.get(2);
                discNum = (BigDecimal) row.get(3);
                if (discNum.compareTo(EpbCommonSysUtility.getDefDiscNum()) == 0) {
                    continue;
                }
                mcgrpId = row.get(4) == null ? "" : (String) row.get(4);
                ptsFlg = row.get(9) == null ? "Y" : row.get(9).toString();

                if (mcgrpId.equals("")) {
                    if (mcgrpType.equals("2")) {
                        continue;
                    }

                    BigDecimal mc_recKey = row.get(7) == null ? null : new BigDecimal(row.get(7).toString());
                    List<PosMcHeadException> posMcHeadExceptions = EpbApplicationUtility.getEntityBeanResultList(PosMcHeadException.class,
                            "SELECT * FROM POS_MC_HEAD_EXCEPTION WHERE MAS_REC_KEY = ? ORDER BY REC_KEY ASC",
                            Arrays.asList(mc_recKey));
                    if (posMcHeadExceptions == null || posMcHeadExceptions.size() <= 0) {
                    } else {
                        for (int i = 0; i < listSize; i++) {
                            getPosLine(i);
                            if (this.epbPosLine.structEpbPosLine.headFlg == null
                                    || !this.epbPosLine.structEpbPosLine.headFlg.equals("Y")
                                    || !this.epbPosLine.structEpbPosLine.headExcessAmtHeadFlg.equals("Y")
                                    || (!(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discType == null
                                    || "N".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discType)
                                    || (!"N".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discType)
                                    && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.posDiscReasonHeadDiscFlg))))) {
                                continue;
                            }
                            for (PosMcHeadException posMcHeadException : posMcHeadExceptions) {
                                // 判断是否产品
                                if ((posMcHeadException.getStkId() == null
                                        || posMcHeadException.getStkId().equals("")
                                        || this.epbPosLine.structEpbPosLine.stkId.equals(posMcHeadException.getStkId()))
                                        && (posMcHeadException.getBrandId() == null
                                        || posMcHeadException.getBrandId().equals("")
                                        || this.epbPosLine.structEpbPosLine.brandId.equals(posMcHeadException.getBrandId()))
                                        && (posMcHeadException.getCat1Id() == null
                                        || posMcHeadException.getCat1Id().equals("")
                                        || this.epbPosLine.structEpbPosLine.cat1Id.equals(posMcHeadException.getCat1Id()))
                                        && (posMcHeadException.getCat2Id() == null
                                        || posMcHeadException.getCat2Id().equals("")
                                        || this.epbPosLine.structEpbPosLine.cat2Id.equals(posMcHeadException.getCat2Id()))
                                        && (posMcHeadException.getCat3Id() == null
                                        || posMcHeadException.getCat3Id().equals("")
                                        || this.epbPosLine.structEpbPosLine.cat3Id.equals(posMcHeadException.getCat3Id()))
                                        && (posMcHeadException.getCat4Id() == null
                                        || posMcHeadException.getCat4Id().equals("")
                                        || this.epbPosLine.structEpbPosLine.cat4Id.equals(posMcHeadException.getCat4Id()))
                                        && (posMcHeadException.getCat5Id() == null
                                        || posMcHeadException.getCat5Id().equals("")
                                        || this.epbPosLine.structEpbPosLine.cat5Id.equals(posMcHeadException.getCat5Id()))
                                        && (posMcHeadException.getCat6Id() == null
                                        || posMcHeadException.getCat6Id().equals("")
                                        || this.epbPosLine.structEpbPosLine.cat6Id.equals(posMcHeadException.getCat6Id()))
                                        && (posMcHeadException.getCat7Id() == null
                                        || posMcHeadException.getCat7Id().equals("")
                                        || this.epbPosLine.structEpbPosLine.cat7Id.equals(posMcHeadException.getCat7Id()))
                                        && (posMcHeadException.getCat8Id() == null
                                        || posMcHeadException.getCat8Id().equals("")
                                        || this.epbPosLine.structEpbPosLine.cat8Id.equals(posMcHeadException.getCat8Id()))
                                        // 判断是否组成商品
                                        && (posMcHeadException.getMcgrpId() == null
                                        || posMcHeadException.getMcgrpId().equals("")
                                        || EpbPosLogicEx.checkMcGroup(this.epbPosSetting.orgId,
                                        posMcHeadException.getMcgrpId(),
                                        this.epbPosLine.structEpbPosLine.stkId,
                                        this.epbPosLine.structEpbPosLine.stkattr1,
                                        this.epbPosLine.structEpbPosLine.stkattr2,
                                        this.epbPosLine.structEpbPosLine.stkattr3,
                                        this.epbPosLine.structEpbPosLine.stkattr4,
                                        this.epbPosLine.structEpbPosLine.stkattr5,
                                        this.epbPosLine.structEpbPosLine.brandId,
                                        this.epbPosLine.structEpbPosLine.cat1Id,
                                        this.epbPosLine.structEpbPosLine.cat2Id,
                                        this.epbPosLine.structEpbPosLine.cat3Id,
                                        this.epbPosLine.structEpbPosLine.cat4Id,
                                        this.epbPosLine.structEpbPosLine.cat5Id,
                                        this.epbPosLine.structEpbPosLine.cat6Id,
                                        this.epbPosLine.structEpbPosLine.cat7Id,
                                        this.epbPosLine.structEpbPosLine.cat8Id))) {
                                    totalHeadAmtTmp = totalHeadAmtTmp.subtract(this.epbPosLine.structEpbPosLine.lineHeadAmt);
                                    if (totalHeadAmtTmp.compareTo(BigDecimal.ZERO) < 0) {
                                        totalHeadAmtTmp = BigDecimal.ZERO;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    if (mcgrpType.equals("1")) {
                        continue;
                    }

                    tempLists.clear();
                    List<PosMcGrpItem> posMcGrpItems = EpbApplicationUtility.getEntityBeanResultList(
                            PosMcGrpItem.class,
                            "SELECT * FROM POS_MC_GRP_ITEM WHERE MCGRP_ID = ? ORDER BY REC_KEY ASC",
                            Arrays.asList(mcgrpId));
                    if (posMcGrpItems == null || posMcGrpItems.isEmpty()) {
                        totalHeadAmtTmp = BigDecimal.ZERO;
                    } else {
                        totalHeadAmtTmp = BigDecimal.ZERO;
                        for (int i = 0; i < listSize; i++) {
                            if ((!lineToHeadMcIdMappings.containsKey(i)
                                    || lineToHeadMcIdMappings.get(i) == null
                                    || lineToHeadMcIdMappings.get(i).equals(mcgrpId))
                                    && (!eachFlg.equals("N")
                                    || !lineToHeadMcIdMappings.containsKey(i))) {
                                getPosLine(i);
                                if (this.epbPosLine.structEpbPosLine.headFlg == null
                                        || !this.epbPosLine.structEpbPosLine.headFlg.equals("Y")
                                        || !this.epbPosLine.structEpbPosLine.headExcessAmtHeadFlg.equals("Y")
                                        || (!(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discType == null
                                        || "N".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discType)
                                        || (!"N".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discType)
                                        && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.posDiscReasonHeadDiscFlg))))) {
                                    continue;
                                }
                                for (PosMcGrpItem posMcGrpItem : posMcGrpItems) {
                                    if ((posMcGrpItem.getStkId() == null
                                            || posMcGrpItem.getStkId().equals("")
                                            || (this.epbPosLine.structEpbPosLine.stkId.equals(posMcGrpItem.getStkId())
                                            && (posMcGrpItem.getStkattr1() == null
                                            || posMcGrpItem.getStkattr1().equals("")
                                            || this.epbPosLine.structEpbPosLine.stkattr1.equals(posMcGrpItem.getStkattr1()))
                                            && (posMcGrpItem.getStkattr2() == null
                                            || posMcGrpItem.getStkattr2().equals("")
                                            || this.epbPosLine.structEpbPosLine.stkattr2.equals(posMcGrpItem.getStkattr2()))
                                            && (posMcGrpItem.getStkattr3() == null
                                            || posMcGrpItem.getStkattr3().equals("")
                                            || this.epbPosLine.structEpbPosLine.stkattr3.equals(posMcGrpItem.getStkattr3()))
                                            && (posMcGrpItem.getStkattr4() == null
                                            || posMcGrpItem.getStkattr4().equals("")
                                            || this.epbPosLine.structEpbPosLine.stkattr4.equals(posMcGrpItem.getStkattr4()))
                                            && (posMcGrpItem.getStkattr5() == null
                                            || posMcGrpItem.getStkattr5().equals("")
                                            || this.epbPosLine.structEpbPosLine.stkattr5.equals(posMcGrpItem.getStkattr5()))))
                                            && (posMcGrpItem.getBrandId() == null
                                            || posMcGrpItem.getBrandId().equals("")
                                            || this.epbPosLine.structEpbPosLine.brandId.equals(posMcGrpItem.getBrandId()))
                                            && (posMcGrpItem.getCat1Id() == null
                                            || posMcGrpItem.getCat1Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat1Id.equals(posMcGrpItem.getCat1Id()))
                                            && (posMcGrpItem.getCat2Id() == null
                                            || posMcGrpItem.getCat2Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat2Id.equals(posMcGrpItem.getCat2Id()))
                                            && (posMcGrpItem.getCat3Id() == null
                                            || posMcGrpItem.getCat3Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat3Id.equals(posMcGrpItem.getCat3Id()))
                                            && (posMcGrpItem.getCat4Id() == null
                                            || posMcGrpItem.getCat4Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat4Id.equals(posMcGrpItem.getCat4Id()))
                                            && (posMcGrpItem.getCat5Id() == null
                                            || posMcGrpItem.getCat5Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat5Id.equals(posMcGrpItem.getCat5Id()))
                                            && (posMcGrpItem.getCat6Id() == null
                                            || posMcGrpItem.getCat6Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat6Id.equals(posMcGrpItem.getCat6Id()))
                                            && (posMcGrpItem.getCat7Id() == null
                                            || posMcGrpItem.getCat7Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat7Id.equals(posMcGrpItem.getCat7Id()))
                                            && (posMcGrpItem.getCat8Id() == null
                                            || posMcGrpItem.getCat8Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat8Id.equals(posMcGrpItem.getCat8Id()))) {
                                        tempLists.add(i);
                                        if (lineToHeadMcIdMappings.get(i) == null || lineToHeadMcIdMappings.get(i).equals(mcId)) {
                                            totalHeadAmtTmp = totalHeadAmtTmp.add(this.epbPosLine.structEpbPosLine.lineHeadAmt);
                                        }
                                        headMcIdToVipPointCoefMappings.put(mcId, this.epbPosLine.structEpbPosLine.vipPointCoef);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                if (mcgrpType.equals("2")) {
                    totalHeadAmtTmp = (headMcIdToLeftAmtMappings.get(mcId) == null) ? totalHeadAmtTmp : headMcIdToLeftAmtMappings.get(mcId);
                }

                if (totalHeadAmtTmp.compareTo(BigDecimal.ZERO) <= 0) {
                } else {
                    wizardInfo = true;
                    wizardHeadTotalAmt = totalHeadAmtTmp;
                    wizardMasRecKey = row.get(7) == null ? null : (BigDecimal) row.get(7);
                    wizardHeadRecKey = row.get(8) == null ? null : (BigDecimal) row.get(8);
                }

                if (!eachFlg.equals("N")) {
                    if (totalAmt.compareTo(totalHeadAmtTmp) <= 0) {
                        System.out.println("----totalAmt:" + totalAmt + ",discNum:" + discNum + ",totalHeadAmt:" + totalHeadAmtTmp + ",discountAmt1:" + discountAmt1);
                        BigDecimal singleDiscAmt;
                        if (this.epbPosSetting.discCalType.equals("A")) {
                            singleDiscAmt = totalAmt.multiply(discNum).divide(new BigDecimal("100"), 10, BigDecimal.ROUND_HALF_UP).multiply(EpbPosArith.roundDown(totalHeadAmtTmp.divide(totalAmt, 10, BigDecimal.ROUND_HALF_UP), 0));
                        } else {
                            singleDiscAmt = totalAmt.multiply(BigDecimal.ONE.subtract(discNum.divide(new BigDecimal("100"), 10, BigDecimal.ROUND_HALF_UP))).multiply(EpbPosArith.roundDown(totalHeadAmtTmp.divide(totalAmt, 10, BigDecimal.ROUND_HALF_UP), 0));
                        }
                        discountAmt1 = EpbPosLogicEx.getSHWRMasAmount(discountAmt1.add(singleDiscAmt));
                        totalHeadAmtTmp = totalHeadAmtTmp.subtract(EpbPosArith.roundDown(totalHeadAmtTmp.divide(totalAmt, 10, BigDecimal.ROUND_HALF_UP), 0).multiply(totalAmt));

                        if (mcgrpType.equals("0")) {
                            if (mcgrpId.equals("")) {
                                mcgrpType = "1";
                            } else {
                                mcgrpType = "2";
                            }
                        }
                        if (mcgrpType.equals("2")) {
                            headMcIdToDiscAmtMappings.put(mcId, headMcIdToDiscAmtMappings.get(mcId) == null ? singleDiscAmt : singleDiscAmt.add(headMcIdToDiscAmtMappings.get(mcId)));
                            headMcIdToLeftAmtMappings.put(mcId, totalHeadAmtTmp);

                            for (Integer k : tempLists) {
                                lineToHeadMcIdMappings.put(k, mcId);
                            }
                        }
                    }
                } else {
                    if (totalAmt.compareTo(totalHeadAmtTmp) <= 0) {
                        BigDecimal singleDiscAmt;
                        if (this.epbPosSetting.discCalType.equals("A")) {
                            singleDiscAmt = EpbPosLogicEx.getSHWRMasAmount(totalHeadAmtTmp.multiply(discNum).divide(new BigDecimal("100"), 10, BigDecimal.ROUND_HALF_UP));
                        } else {
                            singleDiscAmt = EpbPosLogicEx.getSHWRMasAmount(totalHeadAmtTmp.multiply(BigDecimal.ONE.subtract(discNum.divide(new BigDecimal("100"), 10, BigDecimal.ROUND_HALF_UP))));
                        }
                        discountAmt1 = discountAmt1.add(singleDiscAmt);

                        if (mcgrpType.equals("0")) {
                            if (mcgrpId.equals("")) {
                                mcgrpType = "1";
                            } else {
                                mcgrpType = "2";
                            }
                        }
                        if (mcgrpType.equals("2")) {
                            headMcIdToDiscAmtMappings.put(mcId, singleDiscAmt);
                            headMcIdToLeftAmtMappings.put(mcId, BigDecimal.ZERO);

                            for (Integer k : tempLists) {
                                lineToHeadMcIdMappings.put(k, mcId);
                            }
                        }

                        if (mcgrpType.equals("1")) {
                            break;
                        }
                    }
                }
            }

            if (discountAmt1.compareTo(BigDecimal.ZERO) == 0) {
                // no percentage discount applied: try fixed amount head discounts
                mcId = "";
                eachFlg = "";
                ptsFlg = "";
                totalHeadAmtTmp = EpbPosLogicEx.getTotalHeadAmt();

                result = EpbApplicationUtility.getResultList(
                        "SELECT DISTINCT "
                        + "A.MC_ID, B.EACH_FLG, B.TOTAL_AMT, B.DISC_AMT, A.MCGRP_ID, A.PM_ID, B.DISC_NUM, A.REC_KEY, B.REC_KEY, B.PTS_FLG "
                        + "FROM POS_MC_MAS_VIEW A, POS_MC_HEAD B "
                        + "WHERE A.REC_KEY = B.MAS_REC_KEY "
                        + "AND A.APP_CODE != 'POSDISCPTSN' "
                        + "AND A.DATE_FROM <= ? "
                        + "AND A.DATE_TO >= ? "
                        + "AND A.TIME_FROM <= ? "
                        + "AND A.TIME_TO >= ? "
                        + "AND B.TOTAL_AMT > 0 "
                        + "AND B.DISC_AMT IS NOT NULL "
                        + "AND A.STATUS_FLG= 'E' "
                        + "AND B.EACH_FLG !='X' "
                        + "AND ((A.TYPE = 'AA' AND A.SHOP_ID = ? AND A.CLASS_ID = ?) "
                        + "OR (A.TYPE = 'BB' AND A.SHOP_ID = ?) "
                        + "OR (A.TYPE = 'CC' AND A.CLASS_ID = ?)) "
                        + ((epbPosMas.pmId != null && !epbPosMas.pmId.equals("")) ? " AND A.PM_ID = ? " : " AND (A.PM_ID IS NULL OR A.PM_ID = '') ")
                        + (todayIsValidBirthday ? "" : " AND (A.VIP_BIRTHDAY_FLG IS NULL OR A.VIP_BIRTHDAY_FLG = '' OR A.VIP_BIRTHDAY_FLG = 'N') ")
                        + "ORDER BY B.TOTAL_AMT DESC",
                        queryParams);
                iterator = result.iterator();
                while (iterator.hasNext()) {
                    BigDecimal totalHeadAmtTmpBak = totalHeadAmtTmp;
                    Vector row = (Vector) iterator.next();

                    if (mcgrpType.equals("0") || mcgrpType.equals("2")) {
                        mcId = row.get(0).toString();
                        eachFlg = row.get(1).toString();
                    } else if (mcgrpType.equals("1")) {
                        if ((!mcId.equals(row.get(0).toString())) || (!eachFlg.equals(row.get(1).toString()))) {
                            break;
                        }
                    }
                    totalAmt = (BigDecimal) row.get(2);
                    discAmt = (BigDecimal) row.get(3);
                    ptsFlg = row.get(9) == null ? "Y" : row.get(9).toString();
                    mcgrpId = row.get(4) == null ? "" : (String) row.get(4);

                    if (mcgrpId.equals("")) {
                        if (mcgrpType.equals("2")) {
                            continue;
                        }

                        BigDecimal mc_recKey = row.get(7) == null ? null : new BigDecimal(row.get(7).toString());
                        List<PosMcHeadException> posMcHeadExceptions = EpbApplicationUtility.getEntityBeanResultList(PosMcHeadException.class,
                                "SELECT * FROM POS_MC_HEAD_EXCEPTION WHERE MAS_REC_KEY = ? ORDER BY REC_KEY ASC",
                                Arrays.asList(mc_recKey));
                        if (posMcHeadExceptions == null || posMcHeadExceptions.size() <= 0) {
                        } else {
                            for (int i = 0; i < listSize; i++) {
                                getPosLine(i);
                                if (this.epbPosLine.structEpbPosLine.headFlg == null
                                        || !this.epbPosLine.structEpbPosLine.headFlg.equals("Y")
                                        || !this.epbPosLine.structEpbPosLine.headExcessAmtHeadFlg.equals("Y")
                                        || (!(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discType == null
                                        || "N".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discType)
                                        || (!"N".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discType)
                                        && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.posDiscReasonHeadDiscFlg))))) {
                                    continue;
                                }
                                for (PosMcHeadException posMcHeadException : posMcHeadExceptions) {
                                    // 判断是否产品
                                    if ((posMcHeadException.getStkId() == null
                                            || posMcHeadException.getStkId().equals("")
                                            || this.epbPosLine.structEpbPosLine.stkId.equals(posMcHeadException.getStkId()))
                                            && (posMcHeadException.getBrandId() == null
                                            || posMcHeadException.getBrandId().equals("")
                                            || this.epbPosLine.structEpbPosLine.brandId.equals(posMcHeadException.getBrandId()))
                                            && (posMcHeadException.getCat1Id() == null
                                            || posMcHeadException.getCat1Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat1Id.equals(posMcHeadException.getCat1Id()))
                                            && (posMcHeadException.getCat2Id() == null
                                            || posMcHeadException.getCat2Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat2Id.equals(posMcHeadException.getCat2Id()))
                                            && (posMcHeadException.getCat3Id() == null
                                            || posMcHeadException.getCat3Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat3Id.equals(posMcHeadException.getCat3Id()))
                                            && (posMcHeadException.getCat4Id() == null
                                            || posMcHeadException.getCat4Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat4Id.equals(posMcHeadException.getCat4Id()))
                                            && (posMcHeadException.getCat5Id() == null
                                            || posMcHeadException.getCat5Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat5Id.equals(posMcHeadException.getCat5Id()))
                                            && (posMcHeadException.getCat6Id() == null
                                            || posMcHeadException.getCat6Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat6Id.equals(posMcHeadException.getCat6Id()))
                                            && (posMcHeadException.getCat7Id() == null
                                            || posMcHeadException.getCat7Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat7Id.equals(posMcHeadException.getCat7Id()))
                                            && (posMcHeadException.getCat8Id() == null
                                            || posMcHeadException.getCat8Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat8Id.equals(posMcHeadException.getCat8Id()))
                                            // 判断是否组成商品
                                            && (posMcHeadException.getMcgrpId() == null
                                            || posMcHeadException.getMcgrpId().equals("")
                                            || EpbPosLogicEx.checkMcGroup(this.epbPosSetting.orgId,
                                            posMcHeadException.getMcgrpId(),
                                            this.epbPosLine.structEpbPosLine.stkId,
                                            this.epbPosLine.structEpbPosLine.stkattr1,
                                            this.epbPosLine.structEpbPosLine.stkattr2,
                                            this.epbPosLine.structEpbPosLine.stkattr3,
                                            this.epbPosLine.structEpbPosLine.stkattr4,
                                            this.epbPosLine.structEpbPosLine.stkattr5,
                                            this.epbPosLine.structEpbPosLine.brandId,
                                            this.epbPosLine.structEpbPosLine.cat1Id,
                                            this.epbPosLine.structEpbPosLine.cat2Id,
                                            this.epbPosLine.structEpbPosLine.cat3Id,
                                            this.epbPosLine.structEpbPosLine.cat4Id,
                                            this.epbPosLine.structEpbPosLine.cat5Id,
                                            this.epbPosLine.structEpbPosLine.cat6Id,
                                            this.epbPosLine.structEpbPosLine.cat7Id,
                                            this.epbPosLine.structEpbPosLine.cat8Id))) {
                                        totalHeadAmtTmp = totalHeadAmtTmp.subtract(this.epbPosLine.structEpbPosLine.lineHeadAmt);
                                        if (totalHeadAmtTmp.compareTo(BigDecimal.ZERO) < 0) {
                                            totalHeadAmtTmp = BigDecimal.ZERO;
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        if (mcgrpType.equals("1")) {
                            continue;
                        }

                        tempLists.clear();
                        List<PosMcGrpItem> posMcGrpItems = EpbApplicationUtility.getEntityBeanResultList(
                                PosMcGrpItem.class,
                                "SELECT * FROM POS_MC_GRP_ITEM WHERE MCGRP_ID = ? ORDER BY REC_KEY ASC",
                                Arrays.asList(mcgrpId));
                        if (posMcGrpItems == null || posMcGrpItems.isEmpty()) {
                            totalHeadAmtTmp = BigDecimal.ZERO;
                        } else {
                            totalHeadAmtTmp = BigDecimal.ZERO;
                            for (int i = 0; i < listSize; i++) {
                                if ((!lineToHeadMcIdMappings.containsKey(i)
                                        || lineToHeadMcIdMappings.get(i) == null
                                        || lineToHeadMcIdMappings.get(i).equals(mcgrpId))
                                        && (!eachFlg.equals("N")
                                        || !lineToHeadMcIdMappings.containsKey(i))) {
                                    getPosLine(i);
                                    if (this.epbPosLine.structEpbPosLine.headFlg == null
                                            || !this.epbPosLine.structEpbPosLine.headFlg.equals("Y")
                                            || !this.epbPosLine.structEpbPosLine.headExcessAmtHeadFlg.equals("Y")
                                            || (!(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discType == null
                                            || "N".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discType)
                                            || (!"N".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discType)
                                            && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.posDiscReasonHeadDiscFlg))))) {
                                        continue;
                                    }
                                    for (PosMcGrpItem posMcGrpItem : posMcGrpItems) {
                                        if ((posMcGrpItem.getStkId() == null
                                                || posMcGrpItem.getStkId().equals("")
                                                || (this.epbPosLine.structEpbPosLine.stkId.equals(posMcGrpItem.getStkId())
                                                && (posMcGrpItem.getStkattr1() == null
                                                || posMcGrpItem.getStkattr1().equals("")
                                                || this.epbPosLine.structEpbPosLine.stkattr1.equals(posMcGrpItem.getStkattr1()))
                                                && (posMcGrpItem.getStkattr2() == null
                                                || posMcGrpItem.getStkattr2().equals("")
                                                || this.epbPosLine.structEpbPosLine.stkattr2.equals(posMcGrpItem.getStkattr2()))
                                                && (posMcGrpItem.getStkattr3() == null
                                                || posMcGrpItem.getStkattr3().equals("")
                                                || this.epbPosLine.structEpbPosLine.stkattr3.equals(posMcGrpItem.getStkattr3()))
                                                && (posMcGrpItem.getStkattr4() == null
                                                || posMcGrpItem.getStkattr4().equals("")
                                                || this.epbPosLine.structEpbPosLine.stkattr4.equals(posMcGrpItem.getStkattr4()))
                                                && (posMcGrpItem.getStkattr5() == null
                                                || posMcGrpItem.getStkattr5().equals("")
                                                || this.epbPosLine.structEpbPosLine.stkattr5.equals(posMcGrpItem.getStkattr5()))))
                                                && (posMcGrpItem.getBrandId() == null
                                                || posMcGrpItem.getBrandId().equals("")
                                                || this.epbPosLine.structEpbPosLine.brandId.equals(posMcGrpItem.getBrandId()))
                                                && (posMcGrpItem.getCat1Id() == null
                                                || posMcGrpItem.getCat1Id().equals("")
                                                || this.epbPosLine.structEpbPosLine.cat1Id.equals(posMcGrpItem.getCat1Id()))
                                                && (posMcGrpItem.getCat2Id() == null
                                                || posMcGrpItem.getCat2Id().equals("")
                                                || this.epbPosLine.structEpbPosLine.cat2Id.equals(posMcGrpItem.getCat2Id()))
                                                && (posMcGrpItem.getCat3Id() == null
                                                || posMcGrpItem.getCat3Id().equals("")
                                                || this.epbPosLine.structEpbPosLine.cat3Id.equals(posMcGrpItem.getCat3Id()))
                                                && (posMcGrpItem.getCat4Id() == null
                                                || posMcGrpItem.getCat4Id().equals("")
                                                || this.epbPosLine.structEpbPosLine.cat4Id.equals(posMcGrpItem.getCat4Id()))
                                                && (posMcGrpItem.getCat5Id() == null
                                                || posMcGrpItem.getCat5Id().equals("")
                                                || this.epbPosLine.structEpbPosLine.cat5Id.equals(posMcGrpItem.getCat5Id()))
                                                && (posMcGrpItem.getCat6Id() == null
                                                || posMcGrpItem.getCat6Id().equals("")
                                                || this.epbPosLine.structEpbPosLine.cat6Id.equals(posMcGrpItem.getCat6Id()))
                                                && (posMcGrpItem.getCat7Id() == null
                                                || posMcGrpItem.getCat7Id().equals("")
                                                || this.epbPosLine.structEpbPosLine.cat7Id.equals(posMcGrpItem.getCat7Id()))
                                                && (posMcGrpItem.getCat8Id() == null
                                                || posMcGrpItem.getCat8Id().equals("")
                                                || this.epbPosLine.structEpbPosLine.cat8Id.equals(posMcGrpItem.getCat8Id()))) {
                                            tempLists.add(i);
                                            if (lineToHeadMcIdMappings.get(i) == null
                                                    || lineToHeadMcIdMappings.get(i).equals(mcId)) {
                                                totalHeadAmtTmp = totalHeadAmtTmp.add(this.epbPosLine.structEpbPosLine.lineHeadAmt);
                                            }
                                            headMcIdToVipPointCoefMappings.put(mcId, this.epbPosLine.structEpbPosLine.vipPointCoef);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (mcgrpType.equals("2")) {
                        totalHeadAmtTmp = (headMcIdToLeftAmtMappings.get(mcId) == null) ? totalHeadAmtTmp : headMcIdToLeftAmtMappings.get(mcId);
                    }

                    if (totalHeadAmtTmp.compareTo(BigDecimal.ZERO) <= 0) {
                    } else {
                        wizardInfo = true;
                        wizardHeadTotalAmt = totalHeadAmtTmp;
                        wizardMasRecKey = row.get(7) == null ? null : (BigDecimal) row.get(7);
                        wizardHeadRecKey = row.get(8) == null ? null : (BigDecimal) row.get(8);
                    }

                    if (eachFlg.equals("N")) {
                        if (totalAmt.compareTo(totalHeadAmtTmp) <= 0) {
                            BigDecimal singleDiscAmt = discAmt;
                            discountAmt2 = discountAmt2.add(singleDiscAmt);

                            if (mcgrpType.equals("0")) {
                                if (mcgrpId.equals("")) {
                                    mcgrpType = "1";
                                } else {
                                    mcgrpType = "2";
                                }
                            }
                            if (mcgrpType.equals("2")) {
                                headMcIdToDiscAmtMappings.put(mcId, singleDiscAmt);
                                headMcIdToLeftAmtMappings.put(mcId, BigDecimal.ZERO);

                                for (Integer k : tempLists) {
                                    lineToHeadMcIdMappings.put(k, mcId);
                                }
                            }

                            if (mcgrpType.equals("1")) {
                                break;
                            }
                        } else {
                            totalHeadAmtTmp = totalHeadAmtTmpBak;
                        }

                    } else {
                        if (totalAmt.compareTo(totalHeadAmtTmp) <= 0) {
                            BigDecimal singleDiscAmt = discAmt.multiply(EpbPosArith.roundDown(totalHeadAmtTmp.divide(totalAmt, 10, BigDecimal.ROUND_HALF_UP), 0));
                            discountAmt2 = EpbPosLogicEx.getSHWRMasAmount(discountAmt2.add(singleDiscAmt));
                            totalHeadAmtTmp = EpbPosLogicEx.getSHWRMasAmount(totalHeadAmtTmp.subtract(EpbPosArith.roundDown(totalHeadAmtTmp.divide(totalAmt, 10, BigDecimal.ROUND_HALF_UP), 0).multiply(totalAmt)));

                            if (mcgrpType.equals("0")) {
                                if (mcgrpId.equals("")) {
                                    mcgrpType = "1";
                                } else {
                                    mcgrpType = "2";
                                }
                            }
                            if (mcgrpType.equals("2")) {
                                headMcIdToDiscAmtMappings.put(mcId, headMcIdToDiscAmtMappings.get(mcId) == null ? singleDiscAmt : singleDiscAmt.add(headMcIdToDiscAmtMappings.get(mcId)));
                                headMcIdToLeftAmtMappings.put(mcId, totalHeadAmtTmp);

                                for (Integer k : tempLists) {
                                    lineToHeadMcIdMappings.put(k, mcId);
                                }
                            }
                        } else {
                            totalHeadAmtTmp = totalHeadAmtTmpBak;
                        }
                    }
                }
            }

            if (discountAmt1.compareTo(BigDecimal.ZERO) == 0 && discountAmt2.compareTo(BigDecimal.ZERO) == 0) {
                // no other head discount applied: try campaigns with EACH_FLG 'X'
                mcgrpType = "3";
                mcId = "";
                eachFlg = "";
                ptsFlg = "";
                lineToHeadMcIdMappings.clear();
                totalHeadAmtTmp = EpbPosLogicEx.getTotalHeadAmt();
                if (totalHeadAmtTmp.compareTo(BigDecimal.ZERO) > 0) {
                    result = EpbApplicationUtility.getResultList(
                            "SELECT DISTINCT "
                            + "A.MC_ID, B.EACH_FLG, B.TOTAL_AMT, B.DISC_AMT, A.MCGRP_ID, A.PM_ID, B.DISC_NUM, A.REC_KEY, B.REC_KEY, B.PTS_FLG "
                            + "FROM POS_MC_MAS_VIEW A, POS_MC_HEAD B "
                            + "WHERE A.REC_KEY = B.MAS_REC_KEY "
                            + "AND A.APP_CODE != 'POSDISCPTSN' "
                            + "AND A.DATE_FROM <= ? "
                            + "AND A.DATE_TO >= ? "
                            + "AND A.TIME_FROM <= ? "
                            + "AND A.TIME_TO >= ? "
                            + "AND B.TOTAL_AMT > 0 "
                            + "AND B.DISC_AMT IS NOT NULL "
                            + "AND A.STATUS_FLG = 'E' "
                            + "AND B.EACH_FLG ='X' "
                            + "AND ((A.TYPE = 'AA' AND A.SHOP_ID = ? AND A.CLASS_ID = ?) "
                            + "OR (A.TYPE = 'BB' AND A.SHOP_ID = ?) "
                            + "OR (A.TYPE = 'CC' AND A.CLASS_ID = ?)) "
                            + ((epbPosMas.pmId != null && !epbPosMas.pmId.equals("")) ? " AND A.PM_ID = ? " : " AND (A.PM_ID IS NULL OR A.PM_ID = '') ")
                            + (todayIsValidBirthday ? "" : " AND (A.VIP_BIRTHDAY_FLG IS NULL OR A.VIP_BIRTHDAY_FLG = '' OR A.VIP_BIRTHDAY_FLG = 'N') ")
                            + "ORDER BY B.TOTAL_AMT DESC",
                            queryParams);
                    iterator = result.iterator();
                    while (iterator.hasNext()) {
                        totalHeadAmtTmp = BigDecimal.ZERO;
                        List<BigDecimal> lineTotalList = new ArrayList<BigDecimal>();
                        Vector row = (Vector) iterator.next();

                        mcId = row.get(0).toString();
                        lineToHeadMcIdMappings.clear();
                        headMcIdToDiscAmtMappings.clear();
                        totalAmt = (BigDecimal) row.get(2);
                        discAmt = (BigDecimal) row.get(3);
                        mcgrpId = row.get(4) == null ? "" : (String) row.get(4);
                        BigDecimal mc_recKey = row.get(7) == null ? null : new BigDecimal(row.get(7).toString());
                        ptsFlg = row.get(9) == null ? "Y" : row.get(9).toString();
                        List<PosMcHeadException> posMcHeadExceptions = EpbApplicationUtility.getEntityBeanResultList(PosMcHeadException.class,
                                "SELECT * FROM POS_MC_HEAD_EXCEPTION WHERE MAS_REC_KEY = ? ORDER BY REC_KEY ASC",
                                Arrays.asList(mc_recKey));
                        List<PosMcGrpItem> posMcGrpItems;
                        if (mcgrpId == null || mcgrpId.length() == 0) {
                            posMcGrpItems = null;
                        } else {
                            posMcGrpItems = EpbApplicationUtility.getEntityBeanResultList(PosMcGrpItem.class,
                                    "SELECT * FROM POS_MC_GRP_ITEM WHERE MCGRP_ID = ? ORDER BY REC_KEY ASC",
                                    Arrays.asList(mcgrpId));
                        }

                        for (int i = 0; i < listSize; i++) {
                            getPosLine(i);
                            if (this.epbPosLine.structEpbPosLine.headFlg == null
                                    || !this.epbPosLine.structEpbPosLine.headFlg.equals("Y")
                                    || !this.epbPosLine.structEpbPosLine.headExcessAmtHeadFlg.equals("Y")
                                    || (!(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discType == null
                                    || "N".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discType)
                                    || (!"N".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discType)
                                    && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.posDiscReasonHeadDiscFlg))))) {
                                continue;
                            }
                            if (this.epbPosLine.structEpbPosLine.lineHeadAmt.compareTo(BigDecimal.ZERO) <= 0) {
                                continue;
                            }
                            boolean isHeadDiscItem = false;
                            if (posMcGrpItems == null || posMcGrpItems.isEmpty()) {
                                isHeadDiscItem = true;
                            } else {
                                for (PosMcGrpItem posMcGrpItem : posMcGrpItems) {
                                    if ((posMcGrpItem.getStkId() == null
                                            || posMcGrpItem.getStkId().equals("")
                                            || (this.epbPosLine.structEpbPosLine.stkId.equals(posMcGrpItem.getStkId())
                                            && (posMcGrpItem.getStkattr1() == null
                                            || posMcGrpItem.getStkattr1().equals("")
                                            || this.epbPosLine.structEpbPosLine.stkattr1.equals(posMcGrpItem.getStkattr1()))
                                            && (posMcGrpItem.getStkattr2() == null
                                            || posMcGrpItem.getStkattr2().equals("")
                                            || this.epbPosLine.structEpbPosLine.stkattr2.equals(posMcGrpItem.getStkattr2()))
                                            && (posMcGrpItem.getStkattr3() == null
                                            || posMcGrpItem.getStkattr3().equals("")
                                            || this.epbPosLine.structEpbPosLine.stkattr3.equals(posMcGrpItem.getStkattr3()))
                                            && (posMcGrpItem.getStkattr4() == null
                                            || posMcGrpItem.getStkattr4().equals("")
                                            || this.epbPosLine.structEpbPosLine.stkattr4.equals(posMcGrpItem.getStkattr4()))
                                            && (posMcGrpItem.getStkattr5() == null
                                            || posMcGrpItem.getStkattr5().equals("")
                                            || this.epbPosLine.structEpbPosLine.stkattr5.equals(posMcGrpItem.getStkattr5()))))
                                            && (posMcGrpItem.getBrandId() == null
                                            || posMcGrpItem.getBrandId().equals("")
                                            || this.epbPosLine.structEpbPosLine.brandId.equals(posMcGrpItem.getBrandId()))
                                            && (posMcGrpItem.getCat1Id() == null
                                            || posMcGrpItem.getCat1Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat1Id.equals(posMcGrpItem.getCat1Id()))
                                            && (posMcGrpItem.getCat2Id() == null
                                            || posMcGrpItem.getCat2Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat2Id.equals(posMcGrpItem.getCat2Id()))
                                            && (posMcGrpItem.getCat3Id() == null
                                            || posMcGrpItem.getCat3Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat3Id.equals(posMcGrpItem.getCat3Id()))
                                            && (posMcGrpItem.getCat4Id() == null
                                            || posMcGrpItem.getCat4Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat4Id.equals(posMcGrpItem.getCat4Id()))
                                            && (posMcGrpItem.getCat5Id() == null
                                            || posMcGrpItem.getCat5Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat5Id.equals(posMcGrpItem.getCat5Id()))
                                            && (posMcGrpItem.getCat6Id() == null
                                            || posMcGrpItem.getCat6Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat6Id.equals(posMcGrpItem.getCat6Id()))
                                            && (posMcGrpItem.getCat7Id() == null
                                            || posMcGrpItem.getCat7Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat7Id.equals(posMcGrpItem.getCat7Id()))
                                            && (posMcGrpItem.getCat8Id() == null
                                            || posMcGrpItem.getCat8Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat8Id.equals(posMcGrpItem.getCat8Id()))) {
                                        isHeadDiscItem = true;
                                        break;
                                    }
                                }
                            }
                            if (!(isHeadDiscItem)) {
                                continue;
                            }

                            if (posMcHeadExceptions == null || posMcHeadExceptions.size() <= 0) {
                            } else {
                                for (PosMcHeadException posMcHeadException : posMcHeadExceptions) {
                                    // 判断是否产品
                                    if ((posMcHeadException.getStkId() == null
                                            || posMcHeadException.getStkId().equals("")
                                            || this.epbPosLine.structEpbPosLine.stkId.equals(posMcHeadException.getStkId()))
                                            && (posMcHeadException.getBrandId() == null
                                            || posMcHeadException.getBrandId().equals("")
                                            || this.epbPosLine.structEpbPosLine.brandId.equals(posMcHeadException.getBrandId()))
                                            && (posMcHeadException.getCat1Id() == null
                                            || posMcHeadException.getCat1Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat1Id.equals(posMcHeadException.getCat1Id()))
                                            && (posMcHeadException.getCat2Id() == null
                                            || posMcHeadException.getCat2Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat2Id.equals(posMcHeadException.getCat2Id()))
                                            && (posMcHeadException.getCat3Id() == null
                                            || posMcHeadException.getCat3Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat3Id.equals(posMcHeadException.getCat3Id()))
                                            && (posMcHeadException.getCat4Id() == null
                                            || posMcHeadException.getCat4Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat4Id.equals(posMcHeadException.getCat4Id()))
                                            && (posMcHeadException.getCat5Id() == null
                                            || posMcHeadException.getCat5Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat5Id.equals(posMcHeadException.getCat5Id()))
                                            && (posMcHeadException.getCat6Id() == null
                                            || posMcHeadException.getCat6Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat6Id.equals(posMcHeadException.getCat6Id()))
                                            && (posMcHeadException.getCat7Id() == null
                                            || posMcHeadException.getCat7Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat7Id.equals(posMcHeadException.getCat7Id()))
                                            && (posMcHeadException.getCat8Id() == null
                                            || posMcHeadException.getCat8Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat8Id.equals(posMcHeadException.getCat8Id()))
                                            // 判断是否组成商品
                                            && (posMcHeadException.getMcgrpId() == null
                                            || posMcHeadException.getMcgrpId().equals("")
                                            || EpbPosLogicEx.checkMcGroup(this.epbPosSetting.orgId,
                                            posMcHeadException.getMcgrpId(),
                                            this.epbPosLine.structEpbPosLine.stkId,
                                            this.epbPosLine.structEpbPosLine.stkattr1,
                                            this.epbPosLine.structEpbPosLine.stkattr2,
                                            this.epbPosLine.structEpbPosLine.stkattr3,
                                            this.epbPosLine.structEpbPosLine.stkattr4,
                                            this.epbPosLine.structEpbPosLine.stkattr5,
                                            this.epbPosLine.structEpbPosLine.brandId,
                                            this.epbPosLine.structEpbPosLine.cat1Id,
                                            this.epbPosLine.structEpbPosLine.cat2Id,
                                            this.epbPosLine.structEpbPosLine.cat3Id,
                                            this.epbPosLine.structEpbPosLine.cat4Id,
                                            this.epbPosLine.structEpbPosLine.cat5Id,
                                            this.epbPosLine.structEpbPosLine.cat6Id,
                                            this.epbPosLine.structEpbPosLine.cat7Id,
                                            this.epbPosLine.structEpbPosLine.cat8Id))) {
                                        isHeadDiscItem = false;
                                        break;
                                    }
                                }
                            }
                            if (isHeadDiscItem) {
                                lineTotalList.add(this.epbPosLine.structEpbPosLine.lineHeadAmt);
                                totalHeadAmtTmp = totalHeadAmtTmp.add(this.epbPosLine.structEpbPosLine.lineHeadAmt);
                                lineToHeadMcIdMappings.put(i, mcId);
                            }
                        }

//------------组装完成--------------------------------------------------
                        if (totalHeadAmtTmp.compareTo(totalAmt) > 0) {
                            BigDecimal minHeadTotalAmt = EpbPosLogicEx.getMinHeadTotalAmt(totalAmt, lineTotalList, BigDecimal.ZERO);
                            if (minHeadTotalAmt.compareTo(BigDecimal.ZERO) > 0
                                    && minHeadTotalAmt.compareTo(totalHeadAmtTmp) < 0) {
                                BigDecimal discountAmt3Tmp = (totalHeadAmtTmp.compareTo(minHeadTotalAmt.add(discAmt)) >= 0) ? discAmt : totalHeadAmtTmp.subtract(minHeadTotalAmt);

                                discountAmt3 = ((discountAmt3 == null)
                                        || ((discountAmt3Tmp == null ? BigDecimal.ZERO : discountAmt3Tmp).compareTo(discountAmt3) > 0))
                                        ? discountAmt3Tmp : discountAmt3;
                                headMcIdToDiscAmtMappings.put(mcId, discountAmt3);

                                if (discountAmt3.compareTo(discAmt) >= 0) {
                                    wizardInfo = false;
                                    wizardHeadTotalAmt = null;
                                    wizardMasRecKey = null;
                                    wizardHeadRecKey = null;
                                    break;
                                } else {
                                    wizardInfo = true;
                                    wizardHeadTotalAmt = totalHeadAmtTmp;
                                    wizardMasRecKey = row.get(7) == null ? null : (BigDecimal) row.get(7);
                                    wizardHeadRecKey = row.get(8) == null ? null : (BigDecimal) row.get(8);
                                }
                            } else if (minHeadTotalAmt.compareTo(totalHeadAmtTmp) == 0) {
                                wizardInfo = true;
                                wizardHeadTotalAmt = totalHeadAmtTmp;
                                wizardMasRecKey = row.get(7) == null ? null : (BigDecimal) row.get(7);
                                wizardHeadRecKey = row.get(8) == null ? null : (BigDecimal) row.get(8);
                            }
                        } else if (totalHeadAmtTmp.compareTo(BigDecimal.ZERO) > 0) {
                            wizardInfo = true;
                            wizardHeadTotalAmt = totalHeadAmtTmp;
                            wizardMasRecKey = row.get(7) == null ? null : (BigDecimal) row.get(7);
                            wizardHeadRecKey = row.get(8) == null ? null : (BigDecimal) row.get(8);
                        }
                    }
                }
            }

            discountAmt = discountAmt1.add(discountAmt2).add(discountAmt3);

            // VIP折扣
            boolean prohibitVipDisc = EpbPosLogicEx.prohibitVipdisc();
            if (prohibitVipDisc) {
                BigDecimal defDiscNum = EpbCommonSysUtility.getDefDiscNum();
                this.epbPosMas.vipDisc = defDiscNum;
                for (int i = 0; i < listSize; i++) {
                    getPosLine(i);
                    if (this.epbPosLine.structEpbPosLine.stkId == null
                            || this.epbPosLine.structEpbPosLine.stkId.equals("")
                            || !this.epbPosLine.structEpbPosLine.lineType.equals("X")) {
                        this.epbPosLine.structEpbPosLine.vipDisc = defDiscNum;
                    }
                }
            } else {
                BigDecimal defDiscNum = this.epbPosVip.vipDisc;
                this.epbPosMas.vipDisc = defDiscNum;
                for (int i = 0; i < listSize; i++) {
                    getPosLine(i);
                    if (this.epbPosLine.structEpbPosLine.stkId == null
                            || this.epbPosLine.structEpbPosLine.stkId.equals("")
                            || !this.epbPosLine.structEpbPosLine.lineType.equals("X")) {
                        this.epbPosLine.structEpbPosLine.vipDisc = defDiscNum;
                    }
                }
            }

            // 2. VIP打折金额VIP Disc Amount
            BigDecimal vipDiscAmt = (prohibitVipDisc
                    || (("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingVipDisc))
                    && ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingVipdiscAsGeneralDisc))))
                    ? BigDecimal.ZERO : EpbPosLogicEx.calVipDiscTotalAmt();
            System.out.println("2-vipDiscAmt:" + vipDiscAmt);

            // 3. 满额赠折总额Total Head Discount Amount
            System.out.println("3-headDiscAmt:" + discountAmt);

            if (vipDiscAmt.compareTo(discountAmt) > 0) {
                for (int i = listSize - 1; i >= 0; i--) {
                    getPosLine(i);
                    if (((this.epbPosLine.structEpbPosLine.stkId == null)
                            || (this.epbPosLine.structEpbPosLine.stkId.equals("")))
                            && (this.epbPosLine.structEpbPosLine.lineType.equals("M"))) {
                        this.epbPosLineList.remove(i);
                    }
                }
                EpbPosLogicEx.distributeHeadDiscToLine(BigDecimal.ZERO, "");

                // 生成明细
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_63", "Vip Discount", null);
                addPosLine();
                this.epbPosLine.structEpbPosLine.name = epMsg.getMsg();
                this.epbPosLine.structEpbPosLine.lineType = "Y";
                this.epbPosLine.structEpbPosLine.lineTotalAftDisc = vipDiscAmt.multiply(new BigDecimal("-1"));
                this.epbPosLine.structEpbPosLine.lineTotalDisc = vipDiscAmt;
                this.epbPosLine.structEpbPosLine.stkQty = new BigDecimal("-1");
                this.epbPosLine.structEpbPosLine.netPrice = vipDiscAmt;
                this.epbPosLine.structEpbPosLine.transType = this.epbPosMas.transType;
                this.epbPosLine.structEpbPosLine.vipPointCoef = BigDecimal.ONE;
                this.epbPosLine.structEpbPosLine.vipDisc = EpbCommonSysUtility.getDefDiscNum();
                this.epbPosLine.structEpbPosLine.discChr = EpbCommonSysUtility.getDefDiscChr();
                this.epbPosLine.structEpbPosLine.discNum = EpbCommonSysUtility.getDefDiscNum();
                this.epbPosLine.structEpbPosLine.ptsFlg = "Y";
                addPosLineToList();
                this.epbPosMas.calCamStatus = "C";
                return true;
            }
            EpbPosLogicEx.clearVipDisc();

            if (discountAmt.compareTo(BigDecimal.ZERO) == 1) {
                if (mcgrpType.equals("1")) {
                    for (int i = 0; i < listSize; i++) {
                        getPosLine(i);
                        if (this.epbPosLine.structEpbPosLine.headFlg == null
                                || !"Y".equals(this.epbPosLine.structEpbPosLine.headFlg)
                                || (!(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discType == null
                                || "N".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discType)
                                || (!"N".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discType)
                                && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.posDiscReasonHeadDiscFlg))))) {
                            continue;
                        }
                        this.epbPosLine.structEpbPosLine.headdiscMcId = mcId;
                        if (this.epbPosLine.structEpbPosLine.stkId != null
                                && !this.epbPosLine.structEpbPosLine.stkId.equals("")
                                && !this.epbPosLine.structEpbPosLine.lineType.equals("X")) {
                            headMcIdToVipPointCoefMappings.put(mcId, this.epbPosLine.structEpbPosLine.vipPointCoef);
                        }
                        if (discountAmt.compareTo(BigDecimal.ZERO) == 1) {
                            this.epbPosLine.structEpbPosLine.ptsFlg = ptsFlg;
                        }
                    }
                    if (!EpbPosLogicEx.distributeHeadDiscToLine(discountAmt, mcId)) {
                        return false;
                    }
                } else if (mcgrpType.equals("2")
                        || mcgrpType.equals("3")) {
                    if (lineToHeadMcIdMappings.size() > 0) {
                        for (int i = 0; i < listSize; i++) {
                            getPosLine(i);
                            if (!lineToHeadMcIdMappings.containsKey(i)) {
                                this.epbPosLine.structEpbPosLine.headFlg = "N";
                            } else {
                                this.epbPosLine.structEpbPosLine.headFlg = "Y";
                                this.epbPosLine.structEpbPosLine.headdiscMcId = lineToHeadMcIdMappings.get(i);
                                if (discountAmt.compareTo(BigDecimal.ZERO) == 1) {
                                    this.epbPosLine.structEpbPosLine.ptsFlg = ptsFlg;
                                }
                            }
                        }
                    }
                    Iterator keyIterator = headMcIdToDiscAmtMappings.keySet().iterator();
                    while (keyIterator.hasNext()) {
                        String mcId_l = (String) keyIterator.next();
                        if (!EpbPosLogicEx.distributeHeadDiscToLine(headMcIdToDiscAmtMappings.get(mcId_l), mcId_l)) {
                            return false;
                        }
                    }
                }

                // 生成满额折让收货单的折让明细
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_40", "Head Discount", null);
                if (mcgrpType.equals("1")) {
                    addPosLine();
                    this.epbPosLine.structEpbPosLine.name = epMsg.getMsg();
                    this.epbPosLine.structEpbPosLine.lineType = "M";
                    this.epbPosLine.structEpbPosLine.lineTotalAftDisc = discountAmt.multiply(new BigDecimal("-1"));
                    this.epbPosLine.structEpbPosLine.lineTotalDisc = discountAmt;
                    this.epbPosLine.structEpbPosLine.mcId = mcId;
                    this.epbPosLine.structEpbPosLine.stkQty = new BigDecimal("-1");
                    this.epbPosLine.structEpbPosLine.netPrice = discountAmt;
                    this.epbPosLine.structEpbPosLine.transType = this.epbPosMas.transType;
                    this.epbPosLine.structEpbPosLine.vipPointCoef = (headMcIdToVipPointCoefMappings.get(mcId) == null) ? BigDecimal.ZERO : headMcIdToVipPointCoefMappings.get(mcId);
                    this.epbPosLine.structEpbPosLine.vipDisc = EpbCommonSysUtility.getDefDiscNum();
                    this.epbPosLine.structEpbPosLine.discChr = EpbCommonSysUtility.getDefDiscChr();
                    this.epbPosLine.structEpbPosLine.discNum = EpbCommonSysUtility.getDefDiscNum();
                    this.epbPosLine.structEpbPosLine.ptsFlg = ptsFlg;
                    addPosLineToList();
                    this.epbPosMas.calCamStatus = "C";
                } else if (mcgrpType.equals("2")
                        || mcgrpType.equals("3")) {
                    for (String headMcId : headMcIdToDiscAmtMappings.keySet()) {
                        BigDecimal headDiscAmt = headMcIdToDiscAmtMappings.get(headMcId);
                        System.out.println("----headMcId:" + headMcId);
                        System.out.println("----headDiscAmt:" + headDiscAmt);
                        addPosLine();
                        this.epbPosLine.structEpbPosLine.name = epMsg.getMsg();
                        this.epbPosLine.structEpbPosLine.lineType = "M";
                        this.epbPosLine.structEpbPosLine.lineTotalAftDisc = headDiscAmt.multiply(new BigDecimal("-1"));
                        this.epbPosLine.structEpbPosLine.lineTotalDisc = headDiscAmt;
                        this.epbPosLine.structEpbPosLine.mcId = headMcId;
                        this.epbPosLine.structEpbPosLine.stkQty = new BigDecimal("-1");
                        this.epbPosLine.structEpbPosLine.netPrice = headDiscAmt;
                        this.epbPosLine.structEpbPosLine.transType = this.epbPosMas.transType;
                        this.epbPosLine.structEpbPosLine.vipPointCoef = (headMcIdToVipPointCoefMappings.get(headMcId) == null) ? BigDecimal.ZERO : headMcIdToVipPointCoefMappings.get(headMcId);
                        this.epbPosLine.structEpbPosLine.vipDisc = EpbCommonSysUtility.getDefDiscNum();
                        this.epbPosLine.structEpbPosLine.discChr = EpbCommonSysUtility.getDefDiscChr();
                        this.epbPosLine.structEpbPosLine.discNum = EpbCommonSysUtility.getDefDiscNum();
                        this.epbPosLine.structEpbPosLine.ptsFlg = ptsFlg;
                        addPosLineToList();
                        this.epbPosMas.calCamStatus = "C";
                    }
                    if (mcgrpType.equals("3")) {
                        if (wizardInfo) {
                            setInfoOfHeadDiscCampaignForWizard("H", wizardMasRecKey, wizardHeadRecKey, wizardHeadTotalAmt);
                        }
                    }
                }
            } else {
                if (wizardInfo) {
                    setInfoOfHeadDiscCampaignForWizard("H", wizardMasRecKey, wizardHeadRecKey, wizardHeadTotalAmt);
                }
            }
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Calculate campaign for head discount failed");
            return false;
        }
        return true;
    }

    private List getInfoOfCampaignDetail(BigDecimal masRecKey, PosMcItemCam posMcItemCam) {
        try {
            String sqlCmd = "SELECT * FROM POS_MC_ITEM WHERE REC_KEY = ? ";
            BigDecimal totalStkQty = BigDecimal.ZERO;
            BigDecimal totalPrice = BigDecimal.ZERO;
            PosMcItem posMcItem = EpbApplicationUtility.getSingleEntityBeanResult(PosMcItem.class, sqlCmd, Arrays.asList(new Object[]{masRecKey}));
            int epbPosLineListSize = epbPosLineList.size();
            BigDecimal stkQtyTemp = BigDecimal.ZERO;
            for (int y = 0; y < epbPosLineListSize; y++) {
                getPosLine(y);
                if ((epbPosLine.structEpbPosLine.mcId == null ||
                        epbPosLine.structEpbPosLine.mcId.equals("")) &&
                        epbPosLine.structEpbPosLine.discType.equals(("N")) &&
                        !epbPosLine.structEpbPosLine.lineType.equals("X") &&
                        (posMcItemCam.getStkId() == null ||
                        posMcItemCam.getStkId().equals("") ||
                        epbPosLine.structEpbPosLine.stkId.equals(posMcItemCam.getStkId())) &&
                        (posMcItemCam.getStkattr1() == null ||
                        posMcItemCam.getStkattr1().equals("") ||
                        epbPosLine.structEpbPosLine.stkattr1.equals(posMcItemCam.getStkattr1())) &&
                        (posMcItemCam.getStkattr2() == null ||
                        posMcItemCam.getStkattr2().equals("") ||
                        epbPosLine.structEpbPosLine.stkattr2.equals(posMcItemCam.getStkattr2())) &&
                        (posMcItemCam.getStkattr3() == null ||
                        posMcItemCam.getStkattr3().equals("") ||
                        epbPosLine.structEpbPosLine.stkattr3.equals(posMcItemCam.getStkattr3())) &&
                        (posMcItemCam.getStkattr4() == null ||
                        posMcItemCam.getStkattr4().equals("") ||
                        epbPosLine.structEpbPosLine.stkattr4.equals(posMcItemCam.getStkattr4())) &&
                        (posMcItemCam.getStkattr5() == null ||
                        posMcItemCam.getStkattr5().equals("") ||
                        epbPosLine.structEpbPosLine.stkattr5.equals(posMcItemCam.getStkattr5())) &&
                        (posMcItemCam.getCat1Id() == null ||
                        posMcItemCam.getCat1Id().equals("") ||
                        epbPosLine.structEpbPosLine.cat1Id.equals(posMcItemCam.getCat1Id())) &&
                        (posMcItemCam.getCat2Id() == null ||
                        posMcItemCam.getCat2Id().equals("") ||
                        epbPosLine.structEpbPosLine.cat2Id.equals(posMcItemCam.getCat2Id())) &&
                        (posMcItemCam.getCat3Id() == null ||
                        posMcItemCam.getCat3Id().equals("") ||
                        epbPosLine.structEpbPosLine.cat3Id.equals(posMcItemCam.getCat3Id())) &&
                        (posMcItemCam.getCat4Id() == null ||
                        posMcItemCam.getCat4Id().equals("") ||
                        epbPosLine.structEpbPosLine.cat4Id.equals(posMcItemCam.getCat4Id())) &&
                        (posMcItemCam.getCat5Id() == null ||
                        posMcItemCam.getCat5Id().equals("") ||
                        epbPosLine.structEpbPosLine.cat5Id.equals(posMcItemCam.getCat5Id())) &&
                        (posMcItemCam.getCat6Id() == null ||
                        posMcItemCam.getCat6Id().equals("") ||
                        epbPosLine.structEpbPosLine.cat6Id.equals(posMcItemCam.getCat6Id())) &&
                        (posMcItemCam.getCat7Id() == null ||
                        posMcItemCam.getCat7Id().equals("") ||
                        epbPosLine.structEpbPosLine.cat7Id.equals(posMcItemCam.getCat7Id())) &&
                        (posMcItemCam.getCat8Id() == null ||
                        posMcItemCam.getCat8Id().equals("") ||
                        epbPosLine.structEpbPosLine.cat8Id.equals(posMcItemCam.getCat8Id())) &&
                        (posMcItemCam.getBrandId() == null ||
                        posMcItemCam.getBrandId().equals("") ||
                        epbPosLine.structEpbPosLine.brandId.equals(posMcItemCam.getBrandId())) &&
                        (posMcItemCam.getMcgrpId() == null ||
                        posMcItemCam.getMcgrpId().equals("") ||
                        EpbPosLogicEx.checkMcGroup(epbPosSetting.orgId, posMcItemCam.getMcgrpId(),
                        epbPosLine.structEpbPosLine.stkId,
                        epbPosLine.structEpbPosLine.stkattr1,
                        epbPosLine.structEpbPosLine.stkattr2,
                        epbPosLine.structEpbPosLine.stkattr3,
                        epbPosLine.structEpbPosLine.stkattr4,
                        epbPosLine.structEpbPosLine.stkattr5,
                        epbPosLine.structEpbPosLine.brandId,
                        epbPosLine.structEpbPosLine.cat1Id,
                        epbPosLine.structEpbPosLine.cat2Id,
                        epbPosLine.structEpbPosLine.cat3Id,
                        epbPosLine.structEpbPosLine.cat4Id,
                        epbPosLine.structEpbPosLine.cat5Id,
                        epbPosLine.structEpbPosLine.cat6Id,
                        epbPosLine.structEpbPosLine.cat7Id,
                        epbPosLine.structEpbPosLine.cat8Id))) {
                    stkQtyTemp = stkQtyTemp.add(epbPosLine.structEpbPosLine.stkQty);
                }
            }
            if (posMcItem.getSubType().toString().equals("A")) {
                if (stkQtyTemp.compareTo(posMcItemCam.getQty()) >= 0) {
                    totalStkQty = posMcItemCam.getQty();
                    // promotion price
                    if (posMcItemCam.getPdtFlg().toString().equals("A")) {
                        totalPrice = posMcItemCam.getNetPrice();
                    } //posMcItemCam.getPdtFlg().toString().equals("A")
                } else { //stkQtyTemp.compareTo(posMcItemCam.getQty()) >= 0
                    totalStkQty = BigDecimal.ZERO;
                }//stkQtyTemp.compareTo(posMcItemCam.getQty()) >= 0
            } else if (posMcItem.getSubType().toString().equals("B")) {
                if (stkQtyTemp.compareTo(posMcItemCam.getQty()) >= 0) {
                    totalStkQty = stkQtyTemp;
                } else { // stkQtyTemp.compareTo(posMcItemCam.getQty()) < 0
                    totalStkQty = BigDecimal.ZERO;
                }//stkQtyTemp.compareTo(posMcItemCam.getQty()) < 0
                // promotion price
                if (posMcItemCam.getPdtFlg().toString().equals("A")) { //Fix price product
                    // formula:  roundDown(Actual Matched Qty / Campaign Qty) * Net Price = total price
                    totalPrice = EpbPosArith.roundDown
                            (stkQtyTemp.divide
                            (posMcItemCam.getQty(), 10, BigDecimal.ROUND_HALF_UP),epbPosSetting.qtyPoint).
                                    multiply(posMcItemCam.getNetPrice());
                } //posMcItemCam.getPdtFlg().toString().equals("A")
            } //posMcItem.getSubType().toString().equals("B")
            List outputList = Arrays.asList(totalPrice, totalStkQty);
            return outputList;
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Get info of campaign detail failed");
            return null;
        }

    }

    // Builds the campaign wizard message for the given campaign type from the campaign data and the current sale lines.
    private void setInfoOfCampaignForWizard(String type, BigDecimal masreckey) {
        int listSize = epbPosLineList.size();
        int buySize = 0, camSize = 0;
        String msg = "", term = "", sql = "";
        Date docDate = EpbPosLogicEx.getDocDate();
        boolean isBMatch = false;
        try {
            if (epbPosSetting.appSettingWizard.equals("N")) {
                return;
            }
            epbPosMas.calCamStatus = "C";
            if (type.equals("H")) {
                SimpleDateFormat dateSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String dateString = dateSimpleDateFormat.format(docDate);
                Date currDate = dateSimpleDateFormat.parse(dateString, new ParsePosition(0));
                SimpleDateFormat timeSimpleDateFormat = new SimpleDateFormat("HH:mm");
                String currTime = timeSimpleDateFormat.format(docDate);
                List<Vector> result = null;
                Iterator iterator = null;
                result = EpbApplicationUtility.getResultList("SELECT B.TOTAL_AMT,B.EACH_FLG,B.DISC_CHR,B.DISC_NUM,B.DISC_AMT FROM POS_MC_MAS_VIEW A, POS_MC_HEAD B WHERE A.REC_KEY = B.MAS_REC_KEY AND A.DATE_FROM <= ? AND A.DATE_TO >= ? AND A.TIME_FROM <= ? AND A.TIME_TO >= ? AND B.TOTAL_AMT >= ? AND B.TOTAL_AMT >= 0 AND A.STATUS_FLG='E' AND ((A.TYPE='AA' AND A.SHOP_ID = ? AND A.CLASS_ID = ?) OR (A.TYPE='BB' AND A.SHOP_ID = ?) OR (A.TYPE='CC' AND A.CLASS_ID = ?)) ORDER BY B.TOTAL_AMT", Arrays.asList(new Object[]{currDate, currDate, currTime, currTime, epbPosMas.totalHeadAmt, epbPosSetting.shopId, epbPosMas.vipClassId, epbPosSetting.shopId, epbPosMas.vipClassId}));
                iterator = result.iterator();
                BigDecimal totalAmt = BigDecimal.ZERO;
                String eachFlg = "", discChr = "";
                BigDecimal discNum = BigDecimal.ZERO, discAmt = BigDecimal.ZERO;
                if (iterator != null) {
                    EpMsg epMsg3 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_3", "Buy every", null);
                    EpMsg epMsg4 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_4", "When Amount exceed", null);
                    EpMsg epMsg5 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_5", "You will get the discount", null);
                    EpMsg epMsg6 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_6", "Discount", null);
                    EpMsg epMsg8 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_8", "Now only", null);
                    EpMsg epMsg9 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_9", "to go", null);
                    term += epMsg9.getMsg();
                    if (iterator.hasNext()) {
                        Vector row = (Vector) iterator.next();
                        totalAmt = (BigDecimal) row.get(0);
                        eachFlg = row.get(1) == null ? "" : row.get(1).toString();
                        discChr = row.get(2) == null ? "" : row.get(2).toString();
                        discNum = row.get(3) == null ? BigDecimal.ZERO : (BigDecimal) row.get(3);
                        discAmt = row.get(4) == null ? BigDecimal.ZERO : (BigDecimal) row.get(4);
                        if (eachFlg.equals("Y")) {
                            term = epMsg3.getMsg();
                        } else {
                            term = epMsg4.getMsg();
                        }
                        msg += term + " " + totalAmt + ",\n";
                        msg += epMsg5.getMsg() + ":\n";
                        if (!discChr.equals("")) {
                            term = "%" + " " + epMsg6.getMsg() + " = " + discNum + "\n";
                        } else {
                            term = "$" + " " + epMsg6.getMsg() + " = " + discAmt + "\n";
                        }
                        msg += term;
                        term = epMsg8.getMsg() + " " + totalAmt.subtract(epbPosMas.totalHeadAmt) + " ";
                        msg += term;
                        setWizard(msg);
                    }
                }
            } else {
                PosMcItem posmcitem = EpbApplicationUtility.getSingleEntityBeanResult(PosMcItem.class, "SELECT * FROM POS_MC_ITEM WHERE REC_KEY = ? ", Arrays.asList(new Object[]{masreckey}));
                List<PosMcItemBuy> posmcitembuys = EpbApplicationUtility.getEntityBeanResultList(PosMcItemBuy.class, "SELECT * FROM POS_MC_ITEM_BUY WHERE MAS_REC_KEY = ? ORDER BY QTY DESC ", Arrays.asList(new Object[]{masreckey}));
                buySize = posmcitembuys.size();
                List<PosMcItemCam> posmcitemcams = EpbApplicationUtility.getEntityBeanResultList(PosMcItemCam.class, "SELECT * FROM POS_MC_ITEM_CAM WHERE MAS_REC_KEY = ? ORDER BY QTY DESC ", Arrays.asList(new Object[]{masreckey}));
                camSize = posmcitemcams.size();
                BigDecimal stkQty = BigDecimal.ZERO;
                if (type.equals("B")) {
                    EpMsg epMsg10 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_10", "If you buy more as belows", null);
                    EpMsg epMsg11 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_11", "Quantity", null);
                    EpMsg epMsg12 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_12", "Stock Id", null);
                    EpMsg epMsg13 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_13", "Name", null);
                    EpMsg epMsg29 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_29", "Cat1 Id", null);
                    EpMsg epMsg30 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_30", "Cat2 Id", null);
                    EpMsg epMsg31 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_31", "Cat3 Id", null);
                    EpMsg epMsg32 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_32", "Cat4 Id", null);
                    EpMsg epMsg33 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_33", "Cat5 Id", null);
                    EpMsg epMsg34 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_34", "Cat6 Id", null);
                    EpMsg epMsg35 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_35", "Cat7 Id", null);
                    EpMsg epMsg36 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_36", "Cat8 Id", null);
                    EpMsg epMsg37 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_37", "Brand Id", null);
                    EpMsg epMsg38 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_38", "MC Grp Id", null);
                    EpMsg epMsg14 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_14", "You can enjoy the bundles at total price", null);
                    EpMsg epMsg65 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_65", "You will get discount", null);
                    EpMsg epMsg66 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_66", "Discount", null);
                    for (int i = 0; i < buySize; i++) {
                        boolean isPoint = false;
                        PosMcItemBuy posmcitembuy = posmcitembuys.get(i);
                        stkQty = posmcitembuy.getQty() == null ? new BigDecimal("0") : posmcitembuy.getQty();
                        if ((posmcitembuy.getStkId() != null && !posmcitembuy.getStkId().equals("")) || (posmcitembuy.getBrandId() != null && !posmcitembuy.getBrandId().equals("")) || (posmcitembuy.getCat1Id() != null && !posmcitembuy.getCat1Id().equals("")) || (posmcitembuy.getCat2Id() != null && !posmcitembuy.getCat2Id().equals("")) || (posmcitembuy.getCat3Id() != null && !posmcitembuy.getCat3Id().equals("")) || (posmcitembuy.getCat4Id() != null && !posmcitembuy.getCat4Id().equals("")) || (posmcitembuy.getCat5Id() != null && !posmcitembuy.getCat5Id().equals("")) || (posmcitembuy.getCat6Id() != null && !posmcitembuy.getCat6Id().equals("")) || (posmcitembuy.getCat7Id() != null && !posmcitembuy.getCat7Id().equals("")) || (posmcitembuy.getCat8Id() != null && !posmcitembuy.getCat8Id().equals("")) || (posmcitembuy.getMcgrpId() != null && !posmcitembuy.getMcgrpId().equals(""))) {
                            for (int j = 0; j < listSize; j++) {
                                getPosLine(j);
                                //check campaign 
                                if ((epbPosLine.structEpbPosLine.mcId == null || epbPosLine.structEpbPosLine.mcId.equals(""))
                                        && epbPosLine.structEpbPosLine.discType.equals("N")
                                        && !("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingSalepbmc) && epbPosLine.structEpbPosLine.pbMcId != null && !"".equals(epbPosLine.structEpbPosLine.pbMcId))
                                        && (posmcitembuy.getStkId() == null || posmcitembuy.getStkId().equals("") || epbPosLine.structEpbPosLine.stkId.equals(posmcitembuy.getStkId()))
                                        && (posmcitembuy.getCat1Id() == null || posmcitembuy.getCat1Id().equals("") || epbPosLine.structEpbPosLine.cat1Id.equals(posmcitembuy.getCat1Id()))
                                        && (posmcitembuy.getCat2Id() == null || posmcitembuy.getCat2Id().equals("") || epbPosLine.structEpbPosLine.cat2Id.equals(posmcitembuy.getCat2Id()))
                                        && (posmcitembuy.getCat3Id() == null || posmcitembuy.getCat3Id().equals("") || epbPosLine.structEpbPosLine.cat3Id.equals(posmcitembuy.getCat3Id()))
                                        && (posmcitembuy.getCat4Id() == null || posmcitembuy.getCat4Id().equals("") || epbPosLine.structEpbPosLine.cat4Id.equals(posmcitembuy.getCat4Id()))
                                        && (posmcitembuy.getCat5Id() == null || posmcitembuy.getCat5Id().equals("") || epbPosLine.structEpbPosLine.cat5Id.equals(posmcitembuy.getCat5Id()))
                                        && (posmcitembuy.getCat6Id() == null || posmcitembuy.getCat6Id().equals("") || epbPosLine.structEpbPosLine.cat6Id.equals(posmcitembuy.getCat6Id()))
                                        && (posmcitembuy.getCat7Id() == null || posmcitembuy.getCat7Id().equals("") || epbPosLine.structEpbPosLine.cat7Id.equals(posmcitembuy.getCat7Id()))
                                        && (posmcitembuy.getCat8Id() == null || posmcitembuy.getCat8Id().equals("") || epbPosLine.structEpbPosLine.cat8Id.equals(posmcitembuy.getCat8Id()))
                                        && (posmcitembuy.getBrandId() == null || posmcitembuy.getBrandId().equals("") || epbPosLine.structEpbPosLine.brandId.equals(posmcitembuy.getBrandId()))
                                        && (posmcitembuy.getMcgrpId() == null || posmcitembuy.getMcgrpId().equals("") || EpbPosLogicEx.checkMcGroup(this.epbPosSetting.orgId, posmcitembuy.getMcgrpId(), epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.stkattr1, epbPosLine.structEpbPosLine.stkattr2, epbPosLine.structEpbPosLine.stkattr3, epbPosLine.structEpbPosLine.stkattr4, epbPosLine.structEpbPosLine.stkattr5, epbPosLine.structEpbPosLine.brandId, epbPosLine.structEpbPosLine.cat1Id, epbPosLine.structEpbPosLine.cat2Id, epbPosLine.structEpbPosLine.cat3Id, epbPosLine.structEpbPosLine.cat4Id, epbPosLine.structEpbPosLine.cat5Id, epbPosLine.structEpbPosLine.cat6Id, epbPosLine.structEpbPosLine.cat7Id, epbPosLine.structEpbPosLine.cat8Id))) {
                                    isBMatch = true;
                                    if (!epbPosLine.structEpbPosLine.lineType.equals("X")) {
                                        stkQty = stkQty.subtract(epbPosLine.structEpbPosLine.stkQty == null ? new BigDecimal("0") : epbPosLine.structEpbPosLine.stkQty);
                                    } else if (epbPosLine.structEpbPosLine.lineType.equals("X") && epbPosLine.structEpbPosLine.refFlg3.equals("Y")) {
                                        stkQty = stkQty.subtract(epbPosLine.structEpbPosLine.stkQty == null ? new BigDecimal("0") : epbPosLine.structEpbPosLine.stkQty);
                                        isPoint = true;
                                    }
                                }
                            }
                            if ((!isPoint && stkQty.compareTo(BigDecimal.ZERO) == 1) || (isPoint && stkQty.compareTo(BigDecimal.ZERO) < 0)) {
                                if (msg.equals("") && type.equals("B")) {
                                    msg += epMsg10.getMsg() + ":\n";
                                }
                                msg += "(" + (i + 1) + ")." + EpbPosLogicEx.getSubMcId(masreckey.toBigInteger()) + "\n";
                                String subMcRemark = EpbPosLogicEx.getSubMcRemark(masreckey.toBigInteger());

                                msg += subMcRemark.equals("") ? "" : subMcRemark + "\n";
                                msg += epMsg11.getMsg() + " = " + stkQty + "\n";
                                msg += ((posmcitembuy.getStkId() == null || posmcitembuy.getStkId().equals("")) ? "" : epMsg12.getMsg() + " = " + posmcitembuy.getStkId() + "\n");
                                if (posmcitembuy.getStkId() != null && !posmcitembuy.getStkId().equals("")) {
                                    String sktName = epbPosPlu.getStkName(posmcitembuy.getStkId());
                                    msg += (sktName == null || sktName.equals("") ? "" : epMsg13.getMsg() + " = " + sktName + "\n");
                                }
                                msg += (posmcitembuy.getCat1Id() == null || posmcitembuy.getCat1Id().equals("")) ? "" : epMsg29.getMsg() + " = " + posmcitembuy.getCat1Id() + "\n";
                                msg += (posmcitembuy.getCat2Id() == null || posmcitembuy.getCat2Id().equals("")) ? "" : epMsg30.getMsg() + " = " + posmcitembuy.getCat2Id() + "\n";
                                msg += (posmcitembuy.getCat3Id() == null || posmcitembuy.getCat3Id().equals("")) ? "" : epMsg31.getMsg() + " = " + posmcitembuy.getCat3Id() + "\n";
                                msg += (posmcitembuy.getCat4Id() == null || posmcitembuy.getCat4Id().equals("")) ? "" : epMsg32.getMsg() + " = " + posmcitembuy.getCat4Id() + "\n";
                                msg += (posmcitembuy.getCat5Id() == null || posmcitembuy.getCat5Id().equals("")) ? "" : epMsg33.getMsg() + " = " + posmcitembuy.getCat5Id() + "\n";
                                msg += (posmcitembuy.getCat6Id() == null || posmcitembuy.getCat6Id().equals("")) ? "" : epMsg34.getMsg() + " = " + posmcitembuy.getCat6Id() + "\n";
                                msg += (posmcitembuy.getCat7Id() == null || posmcitembuy.getCat7Id().equals("")) ? "" : epMsg35.getMsg() + " = " + posmcitembuy.getCat7Id() + "\n";
                                msg += (posmcitembuy.getCat8Id() == null || posmcitembuy.getCat8Id().equals("")) ? "" : epMsg36.getMsg() + " = " + posmcitembuy.getCat8Id() + "\n";
                                msg += (posmcitembuy.getBrandId() == null || posmcitembuy.getBrandId().equals("")) ? "" : epMsg37.getMsg() + " = " + posmcitembuy.getBrandId() + "\n";
                                msg += (posmcitembuy.getMcgrpId() == null || posmcitembuy.getMcgrpId().equals("")) ? "" : epMsg38.getMsg() + " = " + posmcitembuy.getMcgrpId() + "\n" + EpbPosLogicEx.getPosMcGrpItemMsg(this.epbPosSetting.orgId, posmcitembuy.getMcgrpId());
                            }
                            msg += "\n";
                        }
                    }
                    if (posmcitem.getSubType().toString().equals("C")) {
                        if (posmcitem.getNetPrice() != null && posmcitem.getNetPrice().compareTo(BigDecimal.ZERO) < 0) {
                            //discount
                            msg += epMsg65.getMsg() + ":\n";
                            term = "$" + " " + epMsg66.getMsg() + " = " + (posmcitem.getNetPrice()).multiply(new BigDecimal("-1")) + "\n";
                            msg += term;
                            setWizard(msg);
                            return;
                        } else {
                            msg += epMsg14.getMsg() + " = " + posmcitem.getNetPrice();
                            setWizard(msg);
                            return;
                        }
                    }
                }
                if (type.equals("B") && !isBMatch) {
                    return;
                }
                if (type.equals("C") && isBMatch) {
                    for (int i = 0; i < buySize; i++) {
                        PosMcItemBuy posmcitembuy = posmcitembuys.get(i);
                        if ((posmcitembuy.getStkId() != null && !posmcitembuy.getStkId().equals("")) || (posmcitembuy.getBrandId() != null && !posmcitembuy.getBrandId().equals("")) || (posmcitembuy.getCat1Id() != null && !posmcitembuy.getCat1Id().equals("")) || (posmcitembuy.getCat2Id() != null && !posmcitembuy.getCat2Id().equals("")) || (posmcitembuy.getCat3Id() != null && !posmcitembuy.getCat3Id().equals("")) || (posmcitembuy.getCat4Id() != null && !posmcitembuy.getCat4Id().equals("")) || (posmcitembuy.getCat5Id() != null && !posmcitembuy.getCat5Id().equals("")) || (posmcitembuy.getCat6Id() != null && !posmcitembuy.getCat6Id().equals("")) || (posmcitembuy.getCat7Id() != null && !posmcitembuy.getCat7Id().equals("")) || (posmcitembuy.getCat8Id() != null && !posmcitembuy.getCat8Id().equals("")) || (posmcitembuy.getMcgrpId() != null && !posmcitembuy.getMcgrpId().equals(""))) {
                            isBMatch = true;
                        }
                    }
                    if (!isBMatch) {
                        return;
                    }
                }
                if (type.equals("C")) {
                    EpMsg epMsg15 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_15", "What you buy meet the requirements of our campaign", null);
                    EpMsg epMsg16 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_16", "you can enjoy as belows", null);
                    msg += epMsg15.getMsg() + ",\n";
                    msg += epMsg16.getMsg() + ":\n";
                } else {
                    EpMsg epMsg16 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_16", "you can enjoy as belows", null);
                    msg += epMsg16.getMsg() + ":\n";
                }
                if (posmcitem.getSubType1().toString().equals("A")) {
                    EpMsg epMsg18 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_18", "Buy any one", null);
                    term = "(" + epMsg18.getMsg() + ")\n";
                } else {
                    EpMsg epMsg19 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_19", "Buy all", null);
                    term = "(" + epMsg19.getMsg() + ")\n";
                }
                msg += term;
                EpMsg epMsg11 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_11", "Quantity", null);
                EpMsg epMsg20 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_20", "Total Price", null);
                EpMsg epMsg21 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_21", "Specail Price", null);
                EpMsg epMsg6 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_6", "Discount", null);
                EpMsg epMsg12 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_12", "Stock Id", null);
                EpMsg epMsg13 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_13", "Name", null);
                EpMsg epMsg23 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_23", "Plu Id", null);
                EpMsg epMsg24 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_24", "Stkattr1", null);
                EpMsg epMsg25 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_25", "Stkattr2", null);
                EpMsg epMsg26 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_26", "Stkattr3", null);
                EpMsg epMsg27 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_27", "Stkattr4", null);
                EpMsg epMsg28 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_28", "Stkattr5", null);
                EpMsg epMsg29 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_29", "Cat1 Id", null);
                EpMsg epMsg30 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_30", "Cat2 Id", null);
                EpMsg epMsg31 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_31", "Cat3 Id", null);
                EpMsg epMsg32 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_32", "Cat4 Id", null);
                EpMsg epMsg33 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_33", "Cat5 Id", null);
                EpMsg epMsg34 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_34", "Cat6 Id", null);
                EpMsg epMsg35 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_35", "Cat7 Id", null);
                EpMsg epMsg36 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_36", "Cat8 Id", null);
                EpMsg epMsg37 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_37", "Brand Id", null);
                EpMsg epMsg38 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_38", "MC Grp Id", null);
                for (int i = 0; i < camSize; i++) {
                    PosMcItemCam posmcitemcam = posmcitemcams.get(i);
                    msg += "(" + (i + 1) + ")." + EpbPosLogicEx.getSubMcId(posmcitemcam.getMasRecKey()) + "\n";
                    String subMcRemark = EpbPosLogicEx.getSubMcRemark(masreckey.toBigInteger());
                    msg += subMcRemark.equals("") ? "" : subMcRemark + "\n";
                    msg += epMsg11.getMsg() + " = " + posmcitemcam.getQty() + "\n";
                    if (posmcitemcam.getPdtFlg().toString().equals("A")) {
                        term = epMsg20.getMsg();
                    } else if (posmcitemcam.getPdtFlg().toString().equals("B")) {
                        term = epMsg21.getMsg();
                    } else if (posmcitemcam.getPdtFlg().toString().equals("C")) {
                        term = "%" + " " + epMsg6.getMsg();
                    } else if (posmcitemcam.getPdtFlg().toString().equals("D") || posmcitemcam.getPdtFlg().toString().equals("E")) {
                        term = "$" + " " + epMsg6.getMsg();
                    }
                    msg += term + " = " + posmcitemcam.getNetPrice() + "\n";
                    msg += (posmcitemcam.getStkId() == null ? "" : epMsg12.getMsg() + " = " + posmcitemcam.getStkId() + "\n");
                    if (posmcitemcam.getStkId() != null) {
                        String stkName = epbPosPlu.getStkName(posmcitemcam.getStkId());
                        msg += (stkName.equals("") ? "" : epMsg13.getMsg() + " = " + stkName + "\n");
                    }
                    msg += (posmcitemcam.getPluId() == null || posmcitemcam.getPluId().equals("") ? "" : epMsg23.getMsg() + " = " + posmcitemcam.getPluId() + "\n");
                    msg += (posmcitemcam.getStkattr1() == null || posmcitemcam.getStkattr1().equals("") ? "" : epMsg24.getMsg() + " = " + posmcitemcam.getStkattr1() + "\n");
                    msg += (posmcitemcam.getStkattr2() == null || posmcitemcam.getStkattr2().equals("") ? "" : epMsg25.getMsg() + " = " + posmcitemcam.getStkattr2() + "\n");
                    msg += (posmcitemcam.getStkattr3() == null || posmcitemcam.getStkattr3().equals("") ? "" : epMsg26.getMsg() + " = " + posmcitemcam.getStkattr3() + "\n");
                    msg += (posmcitemcam.getStkattr4() == null || posmcitemcam.getStkattr4().equals("") ? "" : epMsg27.getMsg() + " = " + posmcitemcam.getStkattr4() + "\n");
                    msg += (posmcitemcam.getStkattr5() == null || posmcitemcam.getStkattr5().equals("") ? "" : epMsg28.getMsg() + " = " + posmcitemcam.getStkattr5() + "\n");
                    msg += (posmcitemcam.getCat1Id() == null || posmcitemcam.getCat1Id().equals("")) ? "" : epMsg29.getMsg() + " = " + posmcitemcam.getCat1Id() + "\n";
                    msg += (posmcitemcam.getCat2Id() == null || posmcitemcam.getCat2Id().equals("")) ? "" : epMsg30.getMsg() + " = " + posmcitemcam.getCat2Id() + "\n";
                    msg += (posmcitemcam.getCat3Id() == null || posmcitemcam.getCat3Id().equals("")) ? "" : epMsg31.getMsg() + " = " + posmcitemcam.getCat3Id() + "\n";
                    msg += (posmcitemcam.getCat4Id() == null || posmcitemcam.getCat4Id().equals("")) ? "" : epMsg32.getMsg() + " = " + posmcitemcam.getCat4Id() + "\n";
                    msg += (posmcitemcam.getCat5Id() == null || posmcitemcam.getCat5Id().equals("")) ? "" : epMsg33.getMsg() + " = " + posmcitemcam.getCat5Id() + "\n";
                    msg += (posmcitemcam.getCat6Id() == null || posmcitemcam.getCat6Id().equals("")) ? "" : epMsg34.getMsg() + " = " + posmcitemcam.getCat6Id() + "\n";
                    msg += (posmcitemcam.getCat7Id() == null || posmcitemcam.getCat7Id().equals("")) ? "" : epMsg35.getMsg() + " = " + posmcitemcam.getCat7Id() + "\n";
                    msg += (posmcitemcam.getCat8Id() == null || posmcitemcam.getCat8Id().equals("")) ? "" : epMsg36.getMsg() + " = " + posmcitemcam.getCat8Id() + "\n";
                    msg += (posmcitemcam.getBrandId() == null || posmcitemcam.getBrandId().equals("")) ? "" : epMsg37.getMsg() + " = " + posmcitemcam.getBrandId() + "\n";
                    msg += (posmcitemcam.getMcgrpId() == null || posmcitemcam.getMcgrpId().equals("")) ? "" : epMsg38.getMsg() + " = " + posmcitemcam.getMcgrpId() + "\n" + EpbPosLogicEx.getPosMcGrpItemMsg(this.epbPosSetting.orgId, posmcitemcam.getMcgrpId());
                }
                setWizard(msg);
            }
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Get info of campaign for wizard failed");
        }
    }

    private void setInfoOfCampaign2ForWizard(String type, BigDecimal masreckey, BigDecimal headreckey, BigDecimal headTotalAmt) {
        String msg = "";
        String term = "";
        try {
            if (epbPosSetting.appSettingWizard.equals("N")) {
                return;
            }
            epbPosMas.calCamStatus = "C";
            PosMcItem posMcItem = EpbApplicationUtility.getSingleEntityBeanResult(PosMcItem.class, "SELECT * FROM POS_MC_ITEM WHERE REC_KEY = ? ", Arrays.asList(new Object[]{headreckey}));
            if (posMcItem == null) {
                return;
            }
            List<PosMcItemCam> posmcitemcams = EpbApplicationUtility.getEntityBeanResultList(PosMcItemCam.class, "SELECT * FROM POS_MC_ITEM_CAM WHERE MAS_REC_KEY = ? ORDER BY QTY DESC ", Arrays.asList(new Object[]{headreckey}));
            int camSize = posmcitemcams.size();
            if (camSize <= 0) {
                return;
            }
            BigDecimal totalAmt = posMcItem.getNetPrice();
            if (type.equals("E")) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_60", "Total Amount exceed", null);
                term = epMsg.getMsg();
                msg = msg + term + " " + totalAmt + ",\n";

                epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_16", "you can enjoy as belows", null);
                msg = msg + epMsg.getMsg() + ":\n";
            } else if (type.equals("L")) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_4", "When Amount exceed", null);
                term = epMsg.getMsg();
                msg = msg + term + " " + totalAmt + ",\n";
                epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_16", "you can enjoy as belows", null);
                msg = msg + epMsg.getMsg() + ":\n";
            } else {
                return;
            }
            EpMsg epMsg0 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_11", "Quantity", null);
            EpMsg epMsg1 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_20", "Total Price", null);
            EpMsg epMsg2 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_21", "Specail Price", null);
            EpMsg epMsg3 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_6", "Discount", null);
            EpMsg epMsg4 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_12", "Stock Id", null);
            EpMsg epMsg5 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_13", "Name", null);
            EpMsg epMsg6 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_23", "Plu Id", null);

            EpMsg epMsg7 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_24", "Stkattr1", null);
            EpMsg epMsg8 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_25", "Stkattr2", null);
            EpMsg epMsg9 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_26", "Stkattr3", null);
            EpMsg epMsg10 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_27", "Stkattr4", null);
            EpMsg epMsg11 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_28", "Stkattr5", null);

            EpMsg epMsg12 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_29", "Cat1 Id", null);
            EpMsg epMsg13 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_30", "Cat2 Id", null);
            EpMsg epMsg14 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_31", "Cat3 Id", null);
            EpMsg epMsg15 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_32", "Cat4 Id", null);
            EpMsg epMsg16 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_33", "Cat5 Id", null);
            EpMsg epMsg17 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_34", "Cat6 Id", null);
            EpMsg epMsg18 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_35", "Cat7 Id", null);
            EpMsg epMsg19 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_36", "Cat8 Id", null);
            EpMsg epMsg20 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_37", "Brand Id", null);
            EpMsg epMsg21 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_38", "MC Grp Id", null);

            for (int i = 0; i < camSize; i++) {

                PosMcItemCam posmcitemcam = posmcitemcams.get(i);

                msg = msg + "(" + (i + 1) + ")." + EpbPosLogicEx.getSubMcId(posmcitemcam.getMasRecKey()) + "\n";
                String subMcRemark = EpbPosLogicEx.getSubMcRemark(masreckey.toBigInteger());
                msg = msg + (subMcRemark.equals("") ? "" : subMcRemark + "\n");
                msg = msg + epMsg0.getMsg() + " = " + posmcitemcam.getQty() + "\n";

                if (posmcitemcam.getPdtFlg().toString().equals("A")) {
                    term = epMsg1.getMsg();
                } else if (posmcitemcam.getPdtFlg().toString().equals("B")) {
                    term = epMsg2.getMsg();
                } else if (posmcitemcam.getPdtFlg().toString().equals("C")) {
                    term = "% " + epMsg3.getMsg();
                } else if (posmcitemcam.getPdtFlg().toString().equals("D") || posmcitemcam.getPdtFlg().toString().equals("E")) {
                    term = "$ " + epMsg3.getMsg();
                }
                msg = msg + term + " = " + posmcitemcam.getNetPrice() + "\n";
                msg = msg + (posmcitemcam.getStkId() == null ? "" : epMsg4.getMsg() + " = " + posmcitemcam.getStkId() + "\n");
                if (posmcitemcam.getStkId() != null) {
                    String stkName = epbPosPlu.getStkName(posmcitemcam.getStkId());
                    msg = msg + (stkName.equals("") ? "" : epMsg5.getMsg() + " = " + stkName + "\n");
                }
                msg = msg + ((posmcitemcam.getPluId() == null) || (posmcitemcam.getPluId().equals("")) ? "" : epMsg6.getMsg() + " = " + posmcitemcam.getPluId() + "\n");

                msg = msg + ((posmcitemcam.getStkattr1() == null) || (posmcitemcam.getStkattr1().equals("")) ? "" : epMsg7.getMsg() + " = " + posmcitemcam.getStkattr1() + "\n");

                msg = msg + ((posmcitemcam.getStkattr2() == null) || (posmcitemcam.getStkattr2().equals("")) ? "" : epMsg8.getMsg() + " = " + posmcitemcam.getStkattr2() + "\n");

                msg = msg + ((posmcitemcam.getStkattr3() == null) || (posmcitemcam.getStkattr3().equals("")) ? "" : epMsg9.getMsg() + " = " + posmcitemcam.getStkattr3() + "\n");

                msg = msg + ((posmcitemcam.getStkattr4() == null) || (posmcitemcam.getStkattr4().equals("")) ? "" : epMsg10.getMsg() + " = " + posmcitemcam.getStkattr4() + "\n");

                msg = msg + ((posmcitemcam.getStkattr5() == null) || (posmcitemcam.getStkattr5().equals("")) ? "" : epMsg11.getMsg() + " = " + posmcitemcam.getStkattr5() + "\n");

                msg = msg + ((posmcitemcam.getCat1Id() == null) || (posmcitemcam.getCat1Id().equals("")) ? "" : epMsg12.getMsg() + " = " + posmcitemcam.getCat1Id() + "\n");

                msg = msg + ((posmcitemcam.getCat2Id() == null) || (posmcitemcam.getCat2Id().equals("")) ? "" : epMsg13.getMsg() + " = " + posmcitemcam.getCat2Id() + "\n");

                msg = msg + ((posmcitemcam.getCat3Id() == null) || (posmcitemcam.getCat3Id().equals("")) ? "" : epMsg14.getMsg() + " = " + posmcitemcam.getCat3Id() + "\n");

                msg = msg + ((posmcitemcam.getCat4Id() == null) || (posmcitemcam.getCat4Id().equals("")) ? "" : epMsg15.getMsg() + " = " + posmcitemcam.getCat4Id() + "\n");

                msg = msg + ((posmcitemcam.getCat5Id() == null) || (posmcitemcam.getCat5Id().equals("")) ? "" : epMsg16.getMsg() + " = " + posmcitemcam.getCat5Id() + "\n");

                msg = msg + ((posmcitemcam.getCat6Id() == null) || (posmcitemcam.getCat6Id().equals("")) ? "" : epMsg17.getMsg() + " = " + posmcitemcam.getCat6Id() + "\n");

                msg = msg + ((posmcitemcam.getCat7Id() == null) || (posmcitemcam.getCat7Id().equals("")) ? "" : epMsg18.getMsg() + " = " + posmcitemcam.getCat7Id() + "\n");

                msg = msg + ((posmcitemcam.getCat8Id() == null) || (posmcitemcam.getCat8Id().equals("")) ? "" : epMsg19.getMsg() + " = " + posmcitemcam.getCat8Id() + "\n");

                msg = msg + ((posmcitemcam.getBrandId() == null) || (posmcitemcam.getBrandId().equals("")) ? "" : epMsg20.getMsg() + " = " + posmcitemcam.getBrandId() + "\n");

                msg = msg + ((posmcitemcam.getMcgrpId() == null) || (posmcitemcam.getMcgrpId().equals("")) ? "" : epMsg21.getMsg() + " = " + posmcitemcam.getMcgrpId() + "\n" + EpbPosLogicEx.getPosMcGrpItemMsg(epbPosSetting.orgId, posmcitemcam.getMcgrpId()));

                term = term + epMsg21.getMsg();
                msg = msg + term;
            }
            setWizard(msg);
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Get info of head disc campaign for wizard failed");
        }
    }

    private void setInfoOfHeadDiscCampaignForWizard(String type, BigDecimal masreckey, BigDecimal headreckey, BigDecimal headTotalAmt) {
        String msg = "";
        String term = "";
        try {
            if (epbPosSetting.appSettingWizard.equals("N")) {
                return;
            }
            if (!type.equals("H")) {
                return;
            }
            EpMsg epMsg0 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_3", "Buy every", null);
            EpMsg epMsg1 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_4", "When Amount exceed", null);
            EpMsg epMsg2 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_5", "You will get the discount", null);
            EpMsg epMsg3 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_6", "Discount", null);
            EpMsg epMsg4 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_7", "Discount(Max)", null);
            EpMsg epMsg5 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_9", "to go", null);
            EpMsg epMsg6 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_8", "Now only", null);



            List<Vector> result = EpbApplicationUtility.getResultList("SELECT DISTINCT B.TOTAL_AMT,B.EACH_FLG,B.DISC_CHR,B.DISC_NUM,B.DISC_AMT FROM POS_MC_MAS_VIEW A, POS_MC_HEAD B WHERE A.REC_KEY = B.MAS_REC_KEY AND A.REC_KEY = ? AND B.REC_KEY = ? ORDER BY B.TOTAL_AMT", Arrays.asList(new Object[]{masreckey, headreckey}));

            Iterator iterator = result.iterator();

            BigDecimal totalAmt = BigDecimal.ZERO;
            String eachFlg = "";
            String discChr = "";
            BigDecimal discNum = BigDecimal.ZERO;
            BigDecimal discAmt = BigDecimal.ZERO;

            if ((iterator != null) && iterator.hasNext()) {
                Vector row = (Vector) iterator.next();
                totalAmt = (BigDecimal) row.get(0);
                eachFlg = row.get(1) == null ? "" : row.get(1).toString();
                discChr = row.get(2) == null ? "" : row.get(2).toString();
                discNum = row.get(3) == null ? BigDecimal.ZERO : (BigDecimal) row.get(3);
                discAmt = row.get(4) == null ? BigDecimal.ZERO : (BigDecimal) row.get(4);

                if (eachFlg.equals("Y")) {
                    term = epMsg0.getMsg();
                } else {
                    term = epMsg1.getMsg();
                }
                msg = msg + term + " " + totalAmt + ",\n";
                msg = msg + epMsg2.getMsg() + ":\n";
                if (!discChr.equals("")) {
                    term = "% " + epMsg3.getMsg() + " = " + discNum + "\n";
                } else if (eachFlg.equals("X")) {
                    term = "$ " + epMsg4.getMsg() + " = " + discAmt + "\n";
                } else {
                    term = "$ " + epMsg3.getMsg() + " = " + discAmt + "\n";
                }
                msg = msg + term;

                if (eachFlg.equals("X")) {
                    if ((totalAmt.compareTo(headTotalAmt) > 0)) {
                        term = epMsg6.getMsg() + " " + totalAmt.subtract(headTotalAmt) + " ";
                    } else {
                        term = "";
                    }
                } else {
                    term = epMsg6.getMsg() + " " + totalAmt.subtract(headTotalAmt) + " ";
                }
                term = term + epMsg5.getMsg();
                msg = msg + term;
                setWizard(msg);
            }
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Get info of head disc campaign for wizard failed");
        }
    }

    private boolean setLineTotalAftDiscForBundleSales(String submcid, BigDecimal bundleamt, BigDecimal totalamtproportion, BigDecimal totalqtyproportion) {
        try {
            int listSize = epbPosLineList.size();
            int lastIndex = 0;
            BigDecimal distributeAmt = BigDecimal.ZERO;
            for (int i = 0; i < listSize; i++) {
                getPosLine(i);
                if ((epbPosLine.structEpbPosLine.subMcId == null ? "" : epbPosLine.structEpbPosLine.subMcId).equals(submcid) && epbPosLine.structEpbPosLine.needDistribute) {
                    // Share the bundle amount by line total, or by quantity when there is no positive total
                    if (totalamtproportion.compareTo(BigDecimal.ZERO) == 1) {
                        epbPosLine.structEpbPosLine.lineTotalAftDisc = EpbPosLogicEx.getRoundLineTotalAftDisc((totalamtproportion != null) && (totalamtproportion.compareTo(BigDecimal.ZERO) != 0) ? (epbPosLine.structEpbPosLine.lineTotal == null ? BigDecimal.ZERO : epbPosLine.structEpbPosLine.lineTotal).divide(totalamtproportion, 10, BigDecimal.ROUND_HALF_UP).multiply((bundleamt == null ? BigDecimal.ZERO : bundleamt)) : BigDecimal.ZERO);
                    } else {
                        epbPosLine.structEpbPosLine.lineTotalAftDisc = EpbPosLogicEx.getRoundLineTotalAftDisc((totalqtyproportion != null) && (totalqtyproportion.compareTo(BigDecimal.ZERO) != 0) ? epbPosLine.structEpbPosLine.stkQty.divide(totalqtyproportion, 10, BigDecimal.ROUND_HALF_UP).multiply((bundleamt == null ? BigDecimal.ZERO : bundleamt)) : BigDecimal.ZERO);
                    }

                    EpbPosLogicEx.setNetPriceByLineTotalAftDisc();
                    EpbPosLogicEx.setDisc();
                    distributeAmt = distributeAmt.add(epbPosLine.structEpbPosLine.lineTotalAftDisc);
                    epbPosLine.structEpbPosLine.needDistribute = false;
                    lastIndex = i;
                }
            }
            if ((distributeAmt == null ? BigDecimal.ZERO : distributeAmt).compareTo((bundleamt == null ? BigDecimal.ZERO : bundleamt)) != 0) {//If not equal, add the difference to the last distributed line
                getPosLine(lastIndex);
                epbPosLine.structEpbPosLine.lineTotalAftDisc = epbPosLine.structEpbPosLine.lineTotalAftDisc.add((bundleamt == null ? BigDecimal.ZERO : bundleamt).subtract(distributeAmt == null ? BigDecimal.ZERO : distributeAmt));
                EpbPosLogicEx.setNetPriceByLineTotalAftDisc();
                EpbPosLogicEx.setDisc();
            }
            return true;
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Set line total for bundles sales failed");
            return false;
        }
    }

    public void getPosLine(int index) {
        try {
            epbPosLine = epbPosLineList.get(index);
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Get pos line failed!");
        }
    }

    public void addPosLine() {
        addPosLine(false);
    }

    /**
     * Starts a new line as epbPosLine, numbered after the lines in the list; addPosLineToList or
     * insertPosLineToList then puts it in the list. With keepValues the values of the current
     * line are carried into the new one.
     */
    public void addPosLine(boolean keepValues) {
        EpbPosLine newPosLine = new EpbPosLine();
        if (keepValues && epbPosLine != null) {
            EpbPosLogicEx.copyPosLineStruct(epbPosLine.structEpbPosLine, newPosLine.structEpbPosLine);
        }
        newPosLine.structEpbPosLine.lineNo = epbPosLineList.size() + 1;
        newPosLine.structEpbPosLine.transType = epbPosMas.transType;
        epbPosLine = newPosLine;
    }

    public void addPosLineToList() {
        epbPosLineList.add(epbPosLine);
    }

    public void insertPosLineToList(int index) {
        epbPosLineList.add(index, epbPosLine);
    }

    /**
     * Starts a new payment line as epbPosPay, numbered after the lines in the list;
     * addPosPayToList then puts it in the list.
     */
    public void addPosPay() {
        epbPosPay = new EpbPosPay();
        epbPosPay.structPosPay.lineNo = epbPosPayList.size() + 1;
    }

    public void addPosPayToList() {
        epbPosPayList.add(epbPosPay);
    }

    public void getPosPay(int index) {
        epbPosPay = epbPosPayList.get(index);
    }

    public void getPoslinedtl(int index) {
        epbPoslinedtl = epbPoslinedtlList.get(index);
    }

    /**
     * 计算Mas类的金额合计
     *
     * @return 没有明细时返回false
     */
    public boolean calDocumentMasTotal() {
        int i = 0;
        epbPosMas.totalStkQty= BigDecimal.ZERO;                        //总库存数量
        epbPosMas.beforeDisc = BigDecimal.ZERO;                        //总金额(折后前)
        epbPosMas.totalDisc = BigDecimal.ZERO;                        //总折扣
        epbPosMas.totalNet = BigDecimal.ZERO;                        //Net总金额
        epbPosMas.totalNetDeposit = BigDecimal.ZERO;                 //Net总订金
        epbPosMas.totalTax = BigDecimal.ZERO;                        //Tax总金额
        epbPosMas.totalHeadDisc = BigDecimal.ZERO;                    //总折扣率
        epbPosMas.totalHeadAmt = BigDecimal.ZERO;                    //总直减额
        epbPosMas.receivable = BigDecimal.ZERO;                        //应收
        epbPosMas.grandTotal = BigDecimal.ZERO;                        //合计
        epbPosMas.depositGrandTotal = BigDecimal.ZERO;                //定金合计
        epbPosMas.receive = BigDecimal.ZERO;                        //收银
        epbPosMas.mustPay = BigDecimal.ZERO;                        //应付
        epbPosMas.payMoney = BigDecimal.ZERO;                        //付款
        epbPosMas.payVoucher = BigDecimal.ZERO;                        //付抵用券额
        epbPosMas.change = BigDecimal.ZERO;                            //找零
        epbPosMas.totalConsumePts = BigDecimal.ZERO;                //总消耗积分
        epbPosMas.totalPts = BigDecimal.ZERO;                        //总获得积分
        epbPosMas.totalPtsAmt = BigDecimal.ZERO;                    //总获得积分金额
        epbPosMas.totalDepositPts = BigDecimal.ZERO;                //订金获得积分
        epbPosMas.totalDepositPtsAmt = BigDecimal.ZERO;                //订金获得积分金额
        epbPosMas.totalNetDeposit = BigDecimal.ZERO;                //Tax公司总订金
        epbPosMas.totalTaxCollection = BigDecimal.ZERO;                //应上交TAX
        int lineCount = epbPosLineList.size();
        if (lineCount <= 0) {
            return false;
        }
        //循环所有明细,获得totalQty,beforeDisc,totalHeadAmt,totalConsumePts
        for (i = 0; i < lineCount; i++) {
            getPosLine(i);
            epbPosLine.calDocumentLine();
            if (!epbPosLine.structEpbPosLine.lineType.equals("X")) {
                if (null != epbPosLine.structEpbPosLine.stkId && !epbPosLine.structEpbPosLine.stkId.equals("")) {
                    //且不等于后台设定中的费用代号
                    if (!"Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChargeCont) ||
                            null == EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChargeId ||
                            EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChargeId.trim().length() == 0 ||
                            !EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChargeId.equals(epbPosLine.structEpbPosLine.stkId == null ? "" : epbPosLine.structEpbPosLine.stkId)) {
                        epbPosMas.totalStkQty = epbPosMas.totalStkQty.add(epbPosLine.structEpbPosLine.stkQty);                 //总库存数量
                    }
                }
            }
            epbPosMas.beforeDisc = epbPosMas.beforeDisc.add(epbPosLine.structEpbPosLine.lineTotal);            //总金额(折后前)
            epbPosMas.totalHeadAmt = epbPosMas.totalHeadAmt.add(epbPosLine.structEpbPosLine.lineHeadAmt);            //总直减额
            if (epbPosLine.structEpbPosLine.lineType.equals("X")) {
                if (!EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRedeemEnableEVoucher.equals("Y")) {
                    epbPosMas.totalConsumePts = epbPosMas.totalConsumePts.add(epbPosLine.structEpbPosLine.stkQty);               //总消耗积分
                }
            }
        }//end for
        EpbPosLogicEx.refreshTotalPtsAmtByDoublepoints();
        BigDecimal divisor = BigDecimal.ONE.add(EpbPosGloabl.epbPoslogic.epbPosSetting.taxRate.divide(new BigDecimal("100"), 10, BigDecimal.ROUND_HALF_UP));
        if (null != epbPosSetting.appSettingTaxByLine && epbPosSetting.appSettingTaxByLine.equals("B")) {
            for (i = 0; i < lineCount; i++) {
                getPosLine(i);
                if (!epbPosLine.structEpbPosLine.transType.toString().equals("A") && !epbPosLine.structEpbPosLine.transType.toString().equals("E")) {
                    epbPosMas.depositGrandTotal = epbPosMas.depositGrandTotal.add(epbPosLine.structEpbPosLine.lineTotalNet.add(epbPosLine.structEpbPosLine.lineTotalTax));     //合计(定金专用)
                    epbPosMas.totalNetDeposit = epbPosMas.totalNetDeposit.add(epbPosLine.structEpbPosLine.lineTotalNet);//Net总订金
                    epbPosMas.totalTaxCollection = "G".equals(epbPosMas.transType) && "Y".equals(epbPosSetting.appSettingDepositTax) ? epbPosMas.totalTaxCollection.add(epbPosLine.structEpbPosLine.lineTotalTax) : BigDecimal.ZERO; //应上交TAX
                } else {
                    epbPosMas.totalNet = epbPosMas.totalNet.add(epbPosLine.structEpbPosLine.lineTotalNet);                //Net总金额
                    epbPosMas.totalTax = epbPosMas.totalTax.add(epbPosLine.structEpbPosLine.lineTotalTax);                //Tax总金额
                }
                epbPosMas.grandTotal = epbPosMas.grandTotal.add(epbPosLine.structEpbPosLine.lineTotalNet.add(epbPosLine.structEpbPosLine.lineTotalTax));     //合计
            }
            // 取整数
            epbPosMas.totalNetDeposit = EpbPosLogicEx.getRoundMasAmount(epbPosMas.totalNetDeposit);
            epbPosMas.totalTaxCollection = EpbPosLogicEx.getSHWRMasAmount(epbPosMas.totalTaxCollection);
            epbPosMas.depositGrandTotal = EpbPosLogicEx.getRoundMasAmount(epbPosMas.depositGrandTotal);
            //不在收银主画面输入定金则定金等于合计
            if (epbPosMas.inputDeposit.equals("N")) {
                epbPosMas.totalDeposit = epbPosMas.depositGrandTotal;
            }
            BigDecimal depositTotalNet = BigDecimal.ZERO;   //单行Net总订金
            BigDecimal depositTotalTax = BigDecimal.ZERO;   //单行Tax总订金
            if (epbPosMas.totalDeposit.compareTo(BigDecimal.ZERO) == 1) {
                //"G"时公司不做Tax
                if ("G".equals(epbPosMas.transType) && "Y".equals(epbPosSetting.appSettingDepositTax)) {
                    depositTotalTax = BigDecimal.ZERO;
                } else {
                    depositTotalTax = EpbPosLogicEx.getSHWRMasAmount(epbPosMas.totalDeposit.subtract(
                            epbPosMas.totalDeposit.divide(divisor, 10, BigDecimal.ROUND_HALF_UP)));  //预收，总订金TAX
                }
                depositTotalNet = epbPosMas.totalDeposit.subtract(depositTotalTax);         //预收，总订金Net
                //给第一条G记录赋定金、Net、tax
                boolean recordFlg = false;
                for (i = 0; i < lineCount; i++) {
                    getPosLine(i);
                    if (epbPosLine.structEpbPosLine.transType.equals("G")) {
                        if (!recordFlg && !"X".equals(epbPosLine.structEpbPosLine.lineType)
                                && !"Y".equals(epbPosLine.structEpbPosLine.lineType)
                                && !"Z".equals(epbPosLine.structEpbPosLine.lineType)
                                && !"M".equals(epbPosLine.structEpbPosLine.lineType)) {
                            epbPosLine.structEpbPosLine.deposit = epbPosMas.totalDeposit;                   //预定金
                            epbPosLine.structEpbPosLine.lineTotalNet = depositTotalNet;                     //Net总金额
                            epbPosLine.structEpbPosLine.lineTotalTax = depositTotalTax;                     //Tax总金额
                            recordFlg = true;
                        } else {
                            epbPosLine.structEpbPosLine.deposit = BigDecimal.ZERO;                               //预定金
                            epbPosLine.structEpbPosLine.lineTotalNet = BigDecimal.ZERO;                          //Net总金额
                            epbPosLine.structEpbPosLine.lineTotalTax = BigDecimal.ZERO;
                        }
                    }
                }
            }
            epbPosMas.totalTax = EpbPosLogicEx.getSHWRMasAmount(epbPosMas.totalTax.add(depositTotalTax));        //Tax总金额
            epbPosMas.grandTotal = EpbPosLogicEx.getRoundMasAmount(epbPosMas.grandTotal);
            epbPosMas.totalNet = epbPosMas.grandTotal.subtract(epbPosMas.depositGrandTotal).add(epbPosMas.totalDeposit).subtract(epbPosMas.totalTax);

            //---以下保持单据总金额和明细金额的一致性---
            BigDecimal totalNet = BigDecimal.ZERO;
            BigDecimal totalTax = BigDecimal.ZERO;
            int maxNetIndex = 0;
            BigDecimal maxNet = BigDecimal.ZERO;
            for (i = 0; i < lineCount; i++) {
                getPosLine(i);
                totalNet = totalNet.add(epbPosLine.structEpbPosLine.lineTotalNet);
                totalTax = totalTax.add(epbPosLine.structEpbPosLine.lineTotalTax);
                if (epbPosLine.structEpbPosLine.lineTotalNet.abs().compareTo(maxNet.abs()) > 0) {
                    maxNetIndex = i;
                    maxNet = epbPosLine.structEpbPosLine.lineTotalNet;
                }
            }
            getPosLine(maxNetIndex);
            epbPosLine.structEpbPosLine.lineTotalNet = epbPosLine.structEpbPosLine.lineTotalNet.add(epbPosMas.totalNet.subtract(totalNet));
            if (epbPosLine.structEpbPosLine.lineTotalTax.equals(BigDecimal.ZERO)) {
                for (i = 0; i < lineCount; i++) {
                    getPosLine(i);
                    if (!epbPosLine.structEpbPosLine.lineTotalTax.equals(BigDecimal.ZERO)) {
                        epbPosLine.structEpbPosLine.lineTotalTax = epbPosLine.structEpbPosLine.lineTotalTax.add(epbPosMas.totalTax.subtract(totalTax));
                        break;
                    }
                }
            } else {
                epbPosLine.structEpbPosLine.lineTotalTax = epbPosLine.structEpbPosLine.lineTotalTax.add(epbPosMas.totalTax.subtract(totalTax));
            }
            //--------------------------------------
        } else {
            for (i = 0; i < lineCount; i++) {
                getPosLine(i);
                //对折扣后金额累加
                if (!epbPosLine.structEpbPosLine.transType.toString().equals("A") && !epbPosLine.structEpbPosLine.transType.toString().equals("E")) {
                    epbPosMas.depositGrandTotal = epbPosMas.depositGrandTotal.add(epbPosLine.structEpbPosLine.lineTotalAftDisc);       //定金合计
                }
                epbPosMas.grandTotal = epbPosMas.grandTotal.add(epbPosLine.structEpbPosLine.lineTotalAftDisc);                     //合计
            }
            // 取整数
            epbPosMas.depositGrandTotal = EpbPosLogicEx.getRoundMasAmount(epbPosMas.depositGrandTotal);
            epbPosMas.grandTotal = EpbPosLogicEx.getRoundMasAmount(epbPosMas.grandTotal);
            //不在收银主画面输入定金则定金等于合计
            if (epbPosMas.inputDeposit.equals("N")) {
                epbPosMas.totalDeposit = epbPosMas.depositGrandTotal;
            }
            BigDecimal tempGrandTotal = epbPosMas.grandTotal.subtract(epbPosMas.depositGrandTotal); //应收
            if (epbPosSetting.taxFlg.equals("Y")) //原税率是包括在价格内
            {
                epbPosMas.totalTax = tempGrandTotal.subtract(tempGrandTotal.divide(divisor, 10, BigDecimal.ROUND_HALF_UP));   //Tax总金额
                epbPosMas.totalNetDeposit = epbPosMas.transType.equals("G") ?
                        EpbPosLogicEx.getRoundMasAmount(epbPosMas.grandTotal.add(epbPosMas.grandTotal.subtract(
                                epbPosMas.grandTotal.divide(divisor, 10, BigDecimal.ROUND_HALF_UP)))) : BigDecimal.ZERO;//Net总订金
                //公司预收的Tax(定金部分)
                epbPosMas.totalTaxCollection = "G".equals(epbPosMas.transType) && "Y".equals(epbPosSetting.appSettingDepositTax) ?
                        epbPosMas.grandTotal.subtract(epbPosMas.grandTotal.divide(divisor, 10, BigDecimal.ROUND_HALF_UP)) : BigDecimal.ZERO;
            } else //多计算一步
            {
                epbPosMas.totalTax = tempGrandTotal.multiply(EpbPosGloabl.epbPoslogic.epbPosSetting.taxRate).divide(new BigDecimal("100"), 10, BigDecimal.ROUND_HALF_UP);   //Tax总金额
                epbPosMas.totalNetDeposit = epbPosMas.transType.equals("G") ? epbPosMas.grandTotal : BigDecimal.ZERO;//Net总订金
                //公司预收的Tax(定金部分)
                epbPosMas.totalTaxCollection = "G".equals(epbPosMas.transType) && "Y".equals(epbPosSetting.appSettingDepositTax) ?
                        epbPosMas.grandTotal.multiply(EpbPosGloabl.epbPoslogic.epbPosSetting.taxRate).divide(new BigDecimal("100"), 10, BigDecimal.ROUND_HALF_UP) : BigDecimal.ZERO;
            }

            //预收的订金的稅
            BigDecimal depositTotalTax = BigDecimal.ZERO;
            if (epbPosMas.totalDeposit.compareTo(BigDecimal.ZERO) == 1) {
                if ("G".equals(epbPosMas.transType) && "Y".equals(epbPosSetting.appSettingDepositTax)) {
                    depositTotalTax = BigDecimal.ZERO;
                } else {
                    depositTotalTax = epbPosMas.totalDeposit.subtract(epbPosMas.totalDeposit.divide(divisor, 10, BigDecimal.ROUND_HALF_UP));
                }
            }

            //Tax 与 定金的tax 相加
            epbPosMas.totalTax = EpbPosLogicEx.getSHWRMasAmount(epbPosMas.totalTax.add(depositTotalTax));        //Tax总金额
            epbPosMas.totalTaxCollection = EpbPosLogicEx.getSHWRMasAmount(epbPosMas.totalTaxCollection.add(depositTotalTax));
            if (epbPosSetting.taxFlg.equals("Y"))  //原税率包括在价格内
            {
                epbPosMas.totalNet = tempGrandTotal.add(epbPosMas.totalDeposit).subtract(epbPosMas.totalTax);     //totalNet 应收
            } else {
                epbPosMas.grandTotal = EpbPosLogicEx.getRoundMasAmount(epbPosMas.grandTotal.multiply(EpbPosGloabl.epbPoslogic.epbPosSetting.taxRate.divide(new BigDecimal("100"), 10, BigDecimal.ROUND_HALF_UP).add(BigDecimal.ONE)));//应收amt
                //公司预收定金不计算税，金额累计
                if ("G".equals(epbPosMas.transType) && "Y".equals(epbPosSetting.appSettingDepositTax)) {
                    epbPosMas.depositGrandTotal = EpbPosLogicEx.getRoundMasAmount(epbPosMas.depositGrandTotal.add(epbPosMas.totalTaxCollection));
                } else {
                    epbPosMas.depositGrandTotal = EpbPosLogicEx.getRoundMasAmount(epbPosMas.depositGrandTotal.add(depositTotalTax));
                }

                if (epbPosMas.transType.equals("G")) {
                    epbPosMas.totalNet = EpbPosLogicEx.getSHWRMasAmount(tempGrandTotal.add(epbPosMas.totalDeposit).subtract(depositTotalTax));
                } else {
                    epbPosMas.totalNet = epbPosMas.grandTotal.subtract(epbPosMas.totalTax);     //totalNet

                }
            }

            //对预收定金进行处理
            depositTotalTax = EpbPosLogicEx.getSHWRMasAmount(depositTotalTax);
            boolean recordFlg = false;
            //给第一条G记录赋定金、Net、tax
            if (epbPosMas.totalDeposit.compareTo(BigDecimal.ZERO) == 1) {
                for (i = 0; i < lineCount; i++) {
                    getPosLine(i);
                    if (epbPosLine.structEpbPosLine.transType.equals("G")) {
                        if (!recordFlg) {
                            epbPosLine.structEpbPosLine.deposit = epbPosMas.totalDeposit;                   //预定金
                            epbPosLine.structEpbPosLine.lineTotalNet = epbPosMas.depositGrandTotal.subtract(depositTotalTax);
                            epbPosLine.structEpbPosLine.lineTotalTax = depositTotalTax;
                            recordFlg = true;
                        } else {
                            epbPosLine.structEpbPosLine.deposit = BigDecimal.ZERO;                               //预定金
                            epbPosLine.structEpbPosLine.lineTotalNet = BigDecimal.ZERO;                          //Net总金额
                            epbPosLine.structEpbPosLine.lineTotalTax = BigDecimal.ZERO;
                        }
                    }
                }
            }

            //---以下保持单据总金额和明细金额的一致性---
            BigDecimal totalNet = BigDecimal.ZERO;
            BigDecimal totalTax = BigDecimal.ZERO;
            int maxNetIndex = 0;
            BigDecimal maxNet = BigDecimal.ZERO;
            for (i = 0; i < lineCount; i++) {
                getPosLine(i);
                totalNet = totalNet.add(epbPosLine.structEpbPosLine.lineTotalNet);
                totalTax = totalTax.add(epbPosLine.structEpbPosLine.lineTotalTax);
                if (epbPosLine.structEpbPosLine.lineTotalNet.abs().compareTo(maxNet.abs()) > 0) {
                    maxNetIndex = i;
                    maxNet = epbPosLine.structEpbPosLine.lineTotalNet;
                }
            }
            getPosLine(maxNetIndex);
            epbPosLine.structEpbPosLine.lineTotalNet = epbPosLine.structEpbPosLine.lineTotalNet.add(epbPosMas.totalNet.subtract(totalNet));
            if (epbPosLine.structEpbPosLine.lineTotalTax.equals(BigDecimal.ZERO)) {
                for (i = 0; i < lineCount; i++) {
                    getPosLine(i);
                    if (!epbPosLine.structEpbPosLine.lineTotalTax.equals(BigDecimal.ZERO)) {
                        epbPosLine.structEpbPosLine.lineTotalTax = epbPosLine.structEpbPosLine.lineTotalTax.add(epbPosMas.totalTax.subtract(totalTax));
                        break;
                    }
                }
            } else {
                epbPosLine.structEpbPosLine.lineTotalTax = epbPosLine.structEpbPosLine.lineTotalTax.add(epbPosMas.totalTax.subtract(totalTax));
            }
            //--------------------------------------

        }
        //单据首页金额、积分金额、定金取整
        switch (epbPosSetting.headRoundType) {
            case 1:
                epbPosMas.beforeDisc = EpbPosArith.roundUp(epbPosMas.beforeDisc, epbPosSetting.headPoint);    //总金额(折后前)
                epbPosMas.totalHeadAmt = EpbPosArith.roundUp(epbPosMas.totalHeadAmt, epbPosSetting.headPoint);        //总直减额
                epbPosMas.totalPtsAmt = EpbPosArith.roundUp(epbPosMas.totalPtsAmt, epbPosSetting.headPoint);     //总获得积分金额
                epbPosMas.grandTotal = EpbPosArith.roundUp(epbPosMas.grandTotal, epbPosSetting.headPoint);       //合计金额
                epbPosMas.totalDeposit = EpbPosArith.roundUp(epbPosMas.totalDeposit, epbPosSetting.headPoint);    //预收的定金合计
                epbPosMas.depositGrandTotal = EpbPosArith.roundUp(epbPosMas.depositGrandTotal, epbPosSetting.headPoint);    //已收的定金合计?
                break;
            case 2:
                epbPosMas.beforeDisc = EpbPosArith.roundFive(epbPosMas.beforeDisc, epbPosSetting.headPoint); //总金额(折后前)
                epbPosMas.totalHeadAmt = EpbPosArith.roundFive(epbPosMas.totalHeadAmt, epbPosSetting.headPoint);     //总直减额
                epbPosMas.totalPtsAmt = EpbPosArith.roundFive(epbPosMas.totalPtsAmt, epbPosSetting.headPoint);  //总获得积分金额
                epbPosMas.grandTotal = EpbPosArith.roundFive(epbPosMas.grandTotal, epbPosSetting.headPoint); //合计金额
                epbPosMas.totalDeposit = EpbPosArith.roundFive(epbPosMas.totalDeposit, epbPosSetting.headPoint);  //预收的定金合计
                epbPosMas.depositGrandTotal = EpbPosArith.roundFive(epbPosMas.depositGrandTotal, epbPosSetting.headPoint);   //已收的定金合计?
                break;
            case 3:
                epbPosMas.beforeDisc = EpbPosArith.roundDown(epbPosMas.beforeDisc, epbPosSetting.headPoint);   //总金额(折后前)
                epbPosMas.totalHeadAmt = EpbPosArith.roundDown(epbPosMas.totalHeadAmt, epbPosSetting.headPoint);       //总直减额
                epbPosMas.totalPtsAmt = EpbPosArith.roundDown(epbPosMas.totalPtsAmt, epbPosSetting.headPoint);        //总获得积分金额
                epbPosMas.grandTotal = EpbPosArith.roundDown(epbPosMas.grandTotal, epbPosSetting.headPoint);     //合计金额
                epbPosMas.totalDeposit = EpbPosArith.roundDown(epbPosMas.totalDeposit, epbPosSetting.headPoint);  //预收的定金合计
                epbPosMas.depositGrandTotal = EpbPosArith.roundDown(epbPosMas.depositGrandTotal, epbPosSetting.headPoint);   //已收的定金合计?
                break;
            default:
                epbPosMas.beforeDisc = EpbPosArith.round(epbPosMas.beforeDisc, epbPosSetting.headPoint); //总金额(折后前)
                epbPosMas.totalHeadAmt = EpbPosArith.round(epbPosMas.totalHeadAmt, epbPosSetting.headPoint);     //总直减额
                epbPosMas.totalPtsAmt = EpbPosArith.round(epbPosMas.totalPtsAmt, epbPosSetting.headPoint);      //总获得积分金额
                epbPosMas.grandTotal = EpbPosArith.round(epbPosMas.grandTotal, epbPosSetting.headPoint);         //合计金额
                epbPosMas.totalDeposit = EpbPosArith.round(epbPosMas.totalDeposit, epbPosSetting.headPoint);    //预收的定金合计
                epbPosMas.depositGrandTotal = EpbPosArith.round(epbPosMas.depositGrandTotal, epbPosSetting.headPoint); //已收的定金合计?
                break;
        }
        switch (EpbPosGloabl.epbPoslogic.epbPosSetting.qtyRoundType) {
            case 1:
                epbPosMas.totalStkQty = EpbPosArith.roundUp(epbPosMas.totalStkQty, epbPosSetting.qtyPoint);
                break;
            case 2:
                epbPosMas.totalStkQty = EpbPosArith.roundFive(epbPosMas.totalStkQty, epbPosSetting.qtyPoint);
                break;
            case 3:
                epbPosMas.totalStkQty = EpbPosArith.roundDown(epbPosMas.totalStkQty, epbPosSetting.qtyPoint);
                break;
            default:
                epbPosMas.totalStkQty = EpbPosArith.round(epbPosMas.totalStkQty, epbPosSetting.qtyPoint);
                break;
        }
        if (epbPosSetting.taxFlg.equals("Y"))  //原税率包括在价格内
        {
            epbPosMas.totalDisc = epbPosMas.beforeDisc.subtract(epbPosMas.grandTotal);   //总折扣=折前金额-合计金额
        } else {
            epbPosMas.totalDisc = epbPosMas.beforeDisc.subtract(epbPosMas.totalNet);   //总折扣=折前金额-NET金额
        }

        // 应收amt,向下取整
        epbPosMas.receivable = "G".equals(epbPosMas.transType) && "Y".equals(epbPosSetting.appSettingDepositTax) ? epbPosMas.totalNet : epbPosMas.grandTotal.subtract(epbPosMas.depositGrandTotal).add(epbPosMas.totalDeposit);
        epbPosMas.receivable = EpbPosArith.roundDown(epbPosMas.receivable, EpbPosGloabl.epbPoslogic.epbPosSetting.headPoint);
        if (!"B".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingVipcust)) {
            if (epbPosMas.vipID == null || "".equals(epbPosMas.vipID) ||
                    ("E".equals(epbPosMas.transType) && BigDecimal.ZERO.compareTo(epbPosMas.oriTotalPts == null ? BigDecimal.ZERO : epbPosMas.oriTotalPts) == 0 && epbPosMas.refDocId != null && epbPosMas.refDocId.length() > 0)) {
                epbPosMas.totalPts = BigDecimal.ZERO;
                epbPosMas.totalDepositPts = BigDecimal.ZERO;
            } else if ("E".equals(epbPosMas.transType) && "N".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRetPayChangeMoney)) {
                //回单保存原积分
                epbPosMas.totalPts = epbPosMas.oriTotalPts == null ? BigDecimal.ZERO : epbPosMas.oriTotalPts;  //总获得积分
                epbPosMas.totalDepositPts = BigDecimal.ZERO;    //累计订金获得积分
            } else if (epbPosMas.transType.equals("E") && epbPosMas.totalNet.compareTo(epbPosMas.oriTotalNet == null ? BigDecimal.ZERO : epbPosMas.oriTotalNet) == 0) {
                epbPosMas.totalPts = epbPosMas.oriTotalPts == null ? BigDecimal.ZERO : epbPosMas.oriTotalPts;  //总获得积分
                epbPosMas.totalDepositPts = BigDecimal.ZERO;    //累计订金获得积分
            } else {
                //生日日期倍率适用的时候
                BigDecimal birthdayRatio = EpbPosLogicEx.getDateRatio();
                BigDecimal specialPtsCoef = BigDecimal.ONE;

                //交易日期积分倍率
                Date currDate = EpbPosLogicEx.getDocDate();
                if (epbPosSetting.appSettingEnablePtsFlg.equals("Y"))  //启用积分设定
                {
                    BigDecimal pointCoef = EpbPosLogicEx.getPointCoef(currDate, epbPosMas.totalPtsAmt);
                    if (pointCoef.compareTo(new BigDecimal(-1)) == 0) {                //-1时不乘积分系数
                        epbPosMas.totalPts = epbPosSetting.vipPtsFlg.equals("N") ? BigDecimal.ZERO : EpbPosArith.roundDown(
                                EpbPosArith.roundDown(epbPosMas.totalPtsAmt.divide(epbPosSetting.appSettingPointsCoefficient, 10, BigDecimal.ROUND_HALF_UP), 0).multiply(birthdayRatio).multiply(epbPosMas.vipPointCoef).multiply(specialPtsCoef), 0); //总获得积分
                        epbPosMas.totalDepositPts = epbPosSetting.vipPtsFlg.equals("N") ? BigDecimal.ZERO : EpbPosArith.roundDown(
                                EpbPosArith.roundDown(epbPosMas.totalDepositPtsAmt.divide(epbPosSetting.appSettingPointsCoefficient, 10, BigDecimal.ROUND_HALF_UP), 0).multiply(birthdayRatio).multiply(epbPosMas.vipPointCoef).multiply(specialPtsCoef), 0);//累计订金获得积分
                    } else {
                        epbPosMas.totalPts = epbPosSetting.vipPtsFlg.equals("N") ? BigDecimal.ZERO : EpbPosArith.roundDown(
                                EpbPosArith.roundDown(epbPosMas.totalPtsAmt.divide(epbPosSetting.appSettingPointsCoefficient, 10, BigDecimal.ROUND_HALF_UP), 0).multiply(birthdayRatio).multiply(epbPosMas.vipPointCoef).multiply(specialPtsCoef).multiply(pointCoef), 0); //总获得积分
                        epbPosMas.totalDepositPts = epbPosSetting.vipPtsFlg.equals("N") ? BigDecimal.ZERO : EpbPosArith.roundDown(
                                EpbPosArith.roundDown(epbPosMas.totalDepositPtsAmt.divide(epbPosSetting.appSettingPointsCoefficient, 10, BigDecimal.ROUND_HALF_UP), 0).multiply(birthdayRatio).multiply(epbPosMas.vipPointCoef).multiply(specialPtsCoef).multiply(pointCoef), 0);//累计订金获得积分
                    }
                    //累计积分不能为负数
                    epbPosMas.totalPts = epbPosSetting.vipPtsFlg.equals("N") ? BigDecimal.ZERO : epbPosMas.totalPts.subtract(epbPosMas.totalDepositPts);
                    if (epbPosMas.totalPts.compareTo(BigDecimal.ZERO) == -1) {
                        epbPosMas.totalPts = BigDecimal.ZERO;
                    }
                }
            }
        }

        //必须付款amt
        epbPosMas.mustPay = epbPosMas.receivable;

        //给其它赋值
        recordValueForScreen();

        //满足会员条件时提示
        if (epbPosMas.grandTotal.compareTo(epbPosSetting.appSettingQualifyPrompt) >= 0 && epbPosSetting.appSettingEnablePtsFlg.equals("Y")
                && !epbPosMas.transType.equals("E") && epbPosMas.membershipWizard.equals("N") && (epbPosMas.vipID == null ? "" : epbPosMas.vipID).equals("")) {
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_2", "Meet the membership requirements!", null);
            setWizard(epMsg.getMsg());
            epbPosMas.membershipWizard = "Y";
        }
        return true;
    }

    /*
     *  計算Deposit類型單據需要統計的金額
     */
    public boolean calDepositRelatedMasTotal() {
        int linePointer;
        BigDecimal denominator = BigDecimal.ONE;
        BigDecimal totalNetDeposit = BigDecimal.ZERO;
        BigDecimal totalTaxDeposit = BigDecimal.ZERO;

        try {
            epbPosMas.totalStkQty = BigDecimal.ZERO;
            epbPosMas.beforeDisc = BigDecimal.ZERO;
            epbPosMas.totalDisc = BigDecimal.ZERO;
            epbPosMas.totalNet = BigDecimal.ZERO;
            epbPosMas.totalTax = BigDecimal.ZERO;

            epbPosMas.totalNetDeposit = BigDecimal.ZERO;
            epbPosMas.receive = BigDecimal.ZERO;
            epbPosMas.mustPay = BigDecimal.ZERO;
            epbPosMas.payMoney = BigDecimal.ZERO;
            epbPosMas.payVoucher = BigDecimal.ZERO;
            epbPosMas.change = BigDecimal.ZERO;

            int listSize = this.epbPosLineList.size();

            if (listSize == 0) {
                return false;
            }
            for (linePointer = 0; linePointer < listSize; linePointer++) {
                this.getPosLine(linePointer);
                epbPosLine.calDocumentLine();


                if (!epbPosLine.structEpbPosLine.lineType.equals("X")) {
                    if (epbPosLine.structEpbPosLine.stkId != null && !epbPosLine.structEpbPosLine.stkId.equals("")) {
                        //Charge不需算入數量
                        if (!("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChargeCont))
                                || EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChargeId == null
                                || EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChargeId.trim().length() == 0
                                || !EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChargeId.equals(epbPosLine.structEpbPosLine.stkId == null ? "" : epbPosLine.structEpbPosLine.stkId)
                        ) {
                            this.epbPosMas.totalStkQty = epbPosMas.totalStkQty.add(epbPosLine.structEpbPosLine.stkQty);
                        }
                    }
                }

                this.epbPosMas.beforeDisc = epbPosMas.beforeDisc.add(epbPosLine.structEpbPosLine.lineTotal);
                this.epbPosMas.totalDisc = epbPosMas.totalDisc.add(epbPosLine.structEpbPosLine.lineTotalDisc);

                this.epbPosMas.totalNetDeposit = epbPosMas.totalNetDeposit.add(epbPosLine.structEpbPosLine.lineTotalDisc.subtract(epbPosLine.structEpbPosLine.lineTotalTax));
            }
            // 針對算出來的deposit進行position設置
            this.epbPosMas.receivable = EpbPosArith.roundDown(this.epbPosMas.receivable, EpbPosGloabl.epbPoslogic.epbPosSetting.headPoint);
            this.epbPosMas.totalDeposit = EpbPosLogicEx.getRoundMasAmount(this.epbPosMas.totalDeposit);

            //针对Deposit Transaction，修正Receive的值
            if (epbPosMas.transType.equals("H")) {
                epbPosMas.mustPay = epbPosMas.receivable;
            }
            if (epbPosMas.transType.equals("J")) {
                epbPosMas.mustPay = epbPosMas.totalDeposit;
            }
            epbPosMas.receivable = epbPosMas.mustPay;

            // 設置totalNet，totalTax
            //Tax rate得到
            denominator = BigDecimal.ONE.add(EpbPosGloabl.epbPoslogic.epbPosSetting.taxRate.divide(new BigDecimal("100"), 10, BigDecimal.ROUND_HALF_UP));
            if (epbPosMas.receivable.signum() != 0) {
                if (epbPosMas.transType.equals("H")) {
                    if ("Y".equals(epbPosSetting.appSettingDepositTax)) {
                        totalTaxDeposit = epbPosMas.totalTaxCollection;
                        totalNetDeposit = epbPosMas.receivable.subtract(totalTaxDeposit);
                    } else {
                        totalTaxDeposit = EpbPosLogicEx.getSHWRMasAmount(epbPosMas.receivable.subtract(epbPosMas.receivable.divide(denominator, 10, BigDecimal.ROUND_HALF_UP)));
                        totalNetDeposit = epbPosMas.receivable.subtract(totalTaxDeposit);
                    }
                } else {
                    totalTaxDeposit = EpbPosLogicEx.getSHWRMasAmount(epbPosMas.receivable.subtract(epbPosMas.receivable.divide(denominator, 10, BigDecimal.ROUND_HALF_UP)));
                    totalNetDeposit = epbPosMas.receivable.subtract(totalTaxDeposit);
                }
            }
            else
            {
                //针对0元金额的月租单
                if (epbPosMas.transType.equals("H"))
                {
                  if ("Y".equals(epbPosSetting.appSettingDepositTax))
                    {
                        totalTaxDeposit = epbPosMas.totalTaxCollection;
                        totalNetDeposit = epbPosMas.receivable.subtract(totalTaxDeposit);
                    }
                }
            }

            //Deposit的返回Tax和Net设置
            for (linePointer = 0; linePointer < listSize; linePointer++) {
                this.getPosLine(linePointer);
                if (linePointer == 0) {
                    epbPosLine.structEpbPosLine.deposit = epbPosMas.totalDeposit;
                    epbPosLine.structEpbPosLine.lineTotalNet = totalNetDeposit;
                    epbPosLine.structEpbPosLine.lineTotalTax = totalTaxDeposit;
                } else {
                    epbPosLine.structEpbPosLine.deposit = BigDecimal.ZERO;
                    epbPosLine.structEpbPosLine.lineTotalNet = BigDecimal.ZERO;
                    epbPosLine.structEpbPosLine.lineTotalTax = BigDecimal.ZERO;
                }
            }

            //过系统设置里的小数位（digit）进行rounding
            epbPosMas.totalNet = totalNetDeposit;
            epbPosMas.totalTax = totalTaxDeposit;

            switch (EpbPosGloabl.epbPoslogic.epbPosSetting.headRoundType) {
                case 1:
                    epbPosMas.totalStkQty = EpbPosArith.roundUp(epbPosMas.totalStkQty, epbPosSetting.qtyPoint);
                    epbPosMas.beforeDisc = EpbPosArith.roundUp(epbPosMas.beforeDisc, epbPosSetting.headPoint);
                    epbPosMas.totalHeadAmt = EpbPosArith.roundUp(epbPosMas.totalHeadAmt, epbPosSetting.headPoint);
                    epbPosMas.grandTotal = EpbPosArith.roundUp(epbPosMas.grandTotal, epbPosSetting.headPoint);
                    epbPosMas.depositGrandTotal = EpbPosArith.roundUp(epbPosMas.depositGrandTotal, epbPosSetting.headPoint);
                    break;

                case 2:
                    epbPosMas.totalStkQty = EpbPosArith.roundFive(epbPosMas.totalStkQty, epbPosSetting.qtyPoint);
                    epbPosMas.beforeDisc = EpbPosArith.roundFive(epbPosMas.beforeDisc, epbPosSetting.headPoint);
                    epbPosMas.totalHeadAmt = EpbPosArith.roundFive(epbPosMas.totalHeadAmt, epbPosSetting.headPoint);
                    epbPosMas.grandTotal = EpbPosArith.roundFive(epbPosMas.grandTotal, epbPosSetting.headPoint);
                    epbPosMas.depositGrandTotal = EpbPosArith.roundFive(epbPosMas.depositGrandTotal, epbPosSetting.headPoint);
                    break;

                case 3:
                    epbPosMas.totalStkQty = EpbPosArith.roundDown(epbPosMas.totalStkQty, epbPosSetting.qtyPoint);
                    epbPosMas.beforeDisc = EpbPosArith.roundDown(epbPosMas.beforeDisc, epbPosSetting.headPoint);
                    epbPosMas.totalHeadAmt = EpbPosArith.roundDown(epbPosMas.totalHeadAmt, epbPosSetting.headPoint);
                    epbPosMas.grandTotal = EpbPosArith.roundDown(epbPosMas.grandTotal, epbPosSetting.headPoint);
                    epbPosMas.depositGrandTotal = EpbPosArith.roundDown(epbPosMas.depositGrandTotal, epbPosSetting.headPoint);
                    break;

                case 4: //五角
                    epbPosMas.totalStkQty = EpbPosArith.roundNearestFive(epbPosMas.totalStkQty, epbPosSetting.qtyPoint);
                    epbPosMas.beforeDisc = EpbPosArith.roundNearestFive(epbPosMas.beforeDisc, epbPosSetting.headPoint);
                    epbPosMas.totalHeadAmt = EpbPosArith.roundNearestFive(epbPosMas.totalHeadAmt, epbPosSetting.headPoint);
                    epbPosMas.grandTotal = EpbPosArith.roundNearestFive(epbPosMas.grandTotal, epbPosSetting.headPoint);
                    epbPosMas.depositGrandTotal = EpbPosArith.roundNearestFive(epbPosMas.depositGrandTotal, epbPosSetting.headPoint);
                    break;

                default:
                    epbPosMas.totalStkQty = EpbPosArith.round(epbPosMas.totalStkQty, epbPosSetting.headPoint);
                    epbPosMas.beforeDisc = EpbPosArith.round(epbPosMas.beforeDisc, epbPosSetting.headPoint);
                    epbPosMas.totalHeadAmt = EpbPosArith.round(epbPosMas.totalHeadAmt, epbPosSetting.headPoint);
                    epbPosMas.grandTotal = EpbPosArith.round(epbPosMas.grandTotal, epbPosSetting.headPoint);
                    epbPosMas.depositGrandTotal = EpbPosArith.round(epbPosMas.depositGrandTotal, epbPosSetting.headPoint);
                    break;
            }
            if (epbPosSetting.taxFlg.equals("Y")) {
                epbPosMas.totalDisc = epbPosMas.beforeDisc.subtract(epbPosMas.grandTotal);
            } else {
                epbPosMas.totalDisc = epbPosMas.beforeDisc.subtract(epbPosMas.totalNet);
            }

            //显示用的计算
            recordValueForScreen();

            return true;
        } catch (Throwable t) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, t);
            EpbExceptionMessenger.showExceptionMessage(t);
            EpbSimpleMessenger.showSimpleMessage("Caculate deposit related failed!");
            return false;
        }
    }
    /**
     * Change discount.
     * @param respectAddOn apply to all lines instead of the line at index
     * @param chgType Change Type 'T':Disc$ By Total,'O':Disc$ by order,'A':change discount by amount,'D': change discount by disc %,'V':change vip disc
     * @param chgDiscNum amount/item disc%
     * @param chgDiscChr item disc String
     * @param index item index
     * @param fVAppId approve id
     * @param discId pos discount id
     */
    public boolean changeDisc(Boolean respectAddOn, String chgType, BigDecimal chgDiscNum, String chgDiscChr, int index, String fVAppId, String discId) {

        boolean isOverDiscLimit = false;
        try {
            int sizeDisc = epbPosLineList.size();
            if (sizeDisc <= 0) {
                return false;
            }
            PosDiscMas mask = null;
            if (discId != null && discId.trim().length() != 0) {
                mask = EpbPosLogicEx.getPosDiscMas(discId);
            }
            String posDiscMasHeadDiscFlg = "Y";
            String posDiscMasVipDiscFlg = "Y";
            if (mask != null) {
                if (mask.getHeadDiscFlg() != null) {
                    posDiscMasHeadDiscFlg = mask.getHeadDiscFlg().toString();
                }
                if (mask.getVipDiscFlg() != null) {
                    posDiscMasVipDiscFlg = mask.getVipDiscFlg().toString();
                }
            }

            EpbPosLogicEx.backup();
            if (chgType.equals("T")) {
                // change disc amount by total amount
                BigDecimal oldDocTotalAmt = new BigDecimal("0");// all list amt
                BigDecimal oldDocTotalRedeemAmt = new BigDecimal("0"); //all redeem amt
                BigDecimal newDocTotalAmt = new BigDecimal("0");// all new net amt
                BigDecimal biggestDiffAmt = new BigDecimal("0");// biggest item net price (without redeem item)
                Integer biggestDiffLineNo = null;// biggest item net price (without redeem item) index
                List<Integer> discalbeLineNoList = new ArrayList<Integer>(); // discable item
                // count oldDocTotalAmt oldDocTotalRedeemAmt discableLineNoList
                //计算原始的金额
                for (int i = 0; i < sizeDisc; i++) {
                    getPosLine(i);
                    BigDecimal lineQty = epbPosLine.structEpbPosLine.stkQty;//数量
                    BigDecimal lineListPrice = epbPosLine.structEpbPosLine.listPrice;//listprice 原始价格
                    BigDecimal lineNetPrice = epbPosLine.structEpbPosLine.netPrice;//netPrice 原始价格
                    if (epbPosLine.structEpbPosLine.lineType.equals("X")) {//如果是赎回对象 X
                        oldDocTotalAmt = oldDocTotalAmt.add(lineQty.multiply(lineListPrice));//小票折扣前金额，使用原始的listprice（包括赎回对象）
                        oldDocTotalRedeemAmt = oldDocTotalRedeemAmt.add(lineQty.multiply(lineNetPrice));//redeem对象的金额，不参与折扣计算
                    } else if ("X".equals(epbPosLine.structEpbPosLine.lineType)
                                            || !("A".equals(epbPosMas.transType)
                            || "G".equals(epbPosMas.transType))
                            || BigDecimal.ZERO.compareTo(lineQty.multiply(lineListPrice)) <= 0) {//小票折扣金额，参与+折扣，A|G扣点的情况，除去赠品，-redeem
                        oldDocTotalAmt = oldDocTotalAmt.add(lineQty.multiply(lineListPrice));
                        discalbeLineNoList.add(i);//除去赠品，-redeem 的计入参与折扣的index
                        if (biggestDiffAmt.abs().compareTo(
                                lineNetPrice.abs()) <= 0
                                && !epbPosLine.structEpbPosLine.lineType.equals("X")) {
                            biggestDiffAmt = lineNetPrice;
                            biggestDiffLineNo = i;//取得netmax的index
                        }
                    } else if ("A".equals(epbPosMas.transType) || "G".equals(epbPosMas.transType)) {//a|g单据，负金额的赠品对象，不参与折扣
                        oldDocTotalAmt = oldDocTotalAmt.add(lineQty.multiply(lineListPrice));
                        oldDocTotalRedeemAmt = oldDocTotalRedeemAmt.add(lineQty.multiply(lineNetPrice));
                    }
                }
                if (oldDocTotalAmt.compareTo(BigDecimal.ZERO) <= 0)//小票折扣前金额，使用原始的listprice
                {
                    return false;
                }
                //打折计算的逻辑--------------------------------------------
                for (int i = 0; i < sizeDisc; i++) {
                    getPosLine(i);
                    epbPosLine.structEpbPosLine.mcId = "";
                    epbPosLine.structEpbPosLine.subMcId = "";
                    BigDecimal minDiscPrice = epbPosLine.structEpbPosLine.minPrice;//原始minprice
                    String tempDiscType = "O";
                    epbPosLine.structEpbPosLine.subMcRemark = "";
                    epbPosLine.structEpbPosLine.headFlg = "Y";
                    epbPosLine.structEpbPosLine.depositRef = "";
                    epbPosLine.structEpbPosLine.deposit = BigDecimal.ZERO;
                    //折扣计算的逻辑--------------------------------------------
                    //a|g单据的赠品对象和redeem对象，不参与折扣
                    if (epbPosLine.structEpbPosLine.lineType.equals("X")) {//X:不参与折扣的对象（redeem）对象
                        BigDecimal lineQty = epbPosLine.structEpbPosLine.stkQty;
                        BigDecimal lineNetPrice = epbPosLine.structEpbPosLine.netPrice;
                        newDocTotalAmt = newDocTotalAmt.add(lineNetPrice.multiply(lineQty));
                    } else if ("X".equals(epbPosLine.structEpbPosLine.lineType)
                            || !("A".equals(epbPosMas.transType) || "G".equals(epbPosMas.transType))
                            || BigDecimal.ZERO.compareTo(
                            epbPosLine.structEpbPosLine.stkQty.multiply(
                                    epbPosLine.structEpbPosLine.listPrice)) <= 0) {
                        BigDecimal lineQty = epbPosLine.structEpbPosLine.stkQty;
                        BigDecimal lineListPrice = epbPosLine.structEpbPosLine.listPrice;
                        BigDecimal lineNetPrice = epbPosLine.structEpbPosLine.netPrice;
                        BigDecimal endNetPrice = EpbPosLogicEx.getRoundPrice(lineQty.multiply(lineListPrice).
                                divide((oldDocTotalAmt.subtract(oldDocTotalRedeemAmt)), 10, BigDecimal.ROUND_HALF_UP).
                                multiply(chgDiscNum.subtract(oldDocTotalRedeemAmt)).divide(lineQty, 10,
                                        BigDecimal.ROUND_HALF_UP));//计算新的netprice
                        BigDecimal endDiscNum = Calculator.getDiscNum(lineListPrice, endNetPrice);//计算新的新的折扣率num
                        String endDiscChr = endDiscNum.toString() + "%";
                        tempDiscType = "T";
                        newDocTotalAmt = newDocTotalAmt.add(endNetPrice.multiply(lineQty));
                        //原始minprice的abs值的比较
                        //溢出报警
                        if (minDiscPrice.abs().compareTo(endNetPrice.abs()) == 1
                                && epbPosSetting.minPriceFlg.equals("Y")
                                && (epbPosMas.transType.equals("A") || epbPosMas.transType.equals("G"))) {
                            if (!"Y".equals(epbPosSetting.appSettingMinPriceAppr)) {
                                EpMsg msg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN",
                                        EpbPosLogic.class.getSimpleName(), "MSG_ID_39", "Net Pirce can not less than min price!", null);
                                EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());
                                return false;
                            } else {
                                PosBusinessControlOnMinPriceDialog dialog = new PosBusinessControlOnMinPriceDialog();
                                dialog.setVisible(true);
                                boolean isApprove = dialog.success;
                                if (isApprove) {
                                    String approveEmpId = dialog.EmpIdTextField.getText();
                                    EpbPosLogicEx.recordAuditTrackForMinPrice(false, index, approveEmpId);
                                    if (approveEmpId != null && approveEmpId.length() != 0) {
                                        epbPosLine.structEpbPosLine.approveEmpId = approveEmpId;
                                    }
                                } else {
                                    return false;
                                }
                            }
                        }
                        //保存新的disc数据
                        epbPosLine.structEpbPosLine.discChr = endDiscChr;
                        epbPosLine.structEpbPosLine.discNum = endDiscNum;
                        epbPosLine.structEpbPosLine.discType = "T";
                        epbPosLine.structEpbPosLine.netPrice = endNetPrice;
                        epbPosLine.structEpbPosLine.discId = posDiscId;
                        epbPosLine.structEpbPosLine.discName = posDiscName;
                        epbPosLine.structEpbPosLine.posDiscReasonHeadDiscFlg = posDiscMasHeadDiscFlg;
                        epbPosLine.structEpbPosLine.posDiscReasonVipDiscFlg = posDiscMasVipDiscFlg;
                        epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = true;

                        if (EpbPosLogicEx.checkOverDiscLimit(fVAppId, epbPosLine.structEpbPosLine.discNum)) {
                            isOverDiscLimit = true;
                            return false;
                        } else {
                            EpbPosLogicEx.recordAuditTrackForChangePrice(false, i, fVAppId);
                            if (fVAppId != null
                                && fVAppId.length() != 0) {
                                epbPosLine.structEpbPosLine.approveEmpId =
                                    fVAppId;
                            }
                        }
                        epbPosLine.calDocumentLineTotalAfterDisc();
                    } else {
                        BigDecimal lineQty = epbPosLine.structEpbPosLine.stkQty;
                        BigDecimal lineNetPrice = epbPosLine.structEpbPosLine.netPrice;
                        newDocTotalAmt = newDocTotalAmt.add(lineNetPrice.multiply(lineQty));
                    }
                }

                //计算差额的逻辑
                //如果newDocTotalAmt不等于目标金额，存在差额
                if (newDocTotalAmt.compareTo(chgDiscNum) != 0)//
                {
                    BigDecimal diffNewAmt = chgDiscNum.subtract(newDocTotalAmt);//差额
                    BigDecimal leftAmt = BigDecimal.ZERO;//剩余差额
                    if (biggestDiffLineNo != null) {
                        getPosLine(biggestDiffLineNo);//取得max的index中的对象
                        BigDecimal biggestDiffQty = epbPosLine.structEpbPosLine.stkQty;//最高金额index对应的数量
                        BigDecimal biggestDiffListPrice = epbPosLine.structEpbPosLine.listPrice;//最高金额index对应的listprice
                        BigDecimal biggestDiffNetPrice = epbPosLine.structEpbPosLine.netPrice;//最高金额index对应的netprice
                        BigDecimal biggestDiffAftPrice = epbPosLine.structEpbPosLine.lineTotalAftDisc;//最高金额index对应的折扣后金额
                        BigDecimal biggestDiffNewNetPrice = EpbPosLogicEx.getRoundPrice(biggestDiffQty.multiply(biggestDiffNetPrice).add(diffNewAmt).divide(biggestDiffQty, 10, BigDecimal.ROUND_HALF_UP));//重新计算新的netprice
                        BigDecimal biggestDiffNewDiscNum = Calculator.getDiscNum(biggestDiffListPrice, biggestDiffNewNetPrice);//重新更新新的折扣率
                        String biggestDiffNewDiscChr = biggestDiffNewDiscNum.toString() + "%";
                        epbPosLine.structEpbPosLine.netPrice = biggestDiffNewNetPrice;
                        epbPosLine.structEpbPosLine.discChr = biggestDiffNewDiscChr;
                        epbPosLine.structEpbPosLine.discNum = biggestDiffNewDiscNum;
                        epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = true;

                        if (EpbPosLogicEx.checkOverDiscLimit(fVAppId, epbPosLine.structEpbPosLine.discNum)) {
                            isOverDiscLimit = true;
                            return false;
                        } else {
                            if (fVAppId != null
                                && fVAppId.length() != 0) {
                                epbPosLine.structEpbPosLine.approveEmpId =
                                    fVAppId;
                            }
                        }
                        epbPosLine.calDocumentLineTotalAfterDisc();
                        leftAmt = diffNewAmt.subtract(epbPosLine.structEpbPosLine.lineTotalAftDisc.subtract(biggestDiffAftPrice));//剩余差额
                    }
                    //如果剩余差额不为0
                    if (leftAmt.compareTo(BigDecimal.ZERO) != 0) {
                        for (Integer index1 : discalbeLineNoList) {
                            if (index1 == biggestDiffLineNo) {
                                continue;
                            }
                            getPosLine(index1);
                            BigDecimal biggestDiffQty = epbPosLine.structEpbPosLine.stkQty;
                            BigDecimal biggestDiffListPrice = epbPosLine.structEpbPosLine.listPrice;
                            BigDecimal biggestDiffNetPrice = epbPosLine.structEpbPosLine.netPrice;
                            BigDecimal biggestDiffAftPrice = epbPosLine.structEpbPosLine.lineTotalAftDisc;
                            BigDecimal biggestDiffNewNetPrice = EpbPosLogicEx.getRoundPrice(biggestDiffQty.multiply(biggestDiffNetPrice).add(diffNewAmt).divide(biggestDiffQty, 10, BigDecimal.ROUND_HALF_UP));
                            BigDecimal biggestDiffNewDiscNum = Calculator.getDiscNum(biggestDiffListPrice, biggestDiffNewNetPrice);
                            String biggestDiffNewDiscChr = biggestDiffNewDiscNum.toString() + "%";
                            epbPosLine.structEpbPosLine.netPrice = biggestDiffNewNetPrice;
                            epbPosLine.structEpbPosLine.discChr = biggestDiffNewDiscChr;
                            epbPosLine.structEpbPosLine.discNum = biggestDiffNewDiscNum;
                            epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = true;

                            if (EpbPosLogicEx.checkOverDiscLimit(fVAppId, epbPosLine.structEpbPosLine.discNum)) {
                                isOverDiscLimit = true;
                                return false;
                            }
                            epbPosLine.calDocumentLineTotalAfterDisc();
                            leftAmt = diffNewAmt.subtract(epbPosLine.structEpbPosLine.lineTotalAftDisc.subtract(biggestDiffAftPrice));
                            if (leftAmt.compareTo(BigDecimal.ZERO) == 0) {
                                break;
                            }
                        }
                    }
                }

                EpbPosLogicEx.refreshVipDiscToItem();

            } else if (chgType.equals("O")) {
                // change disc amount by document order
                BigDecimal oldDocTotalAmt = new BigDecimal("0");
                BigDecimal oldDocTotalRedeemAmt = new BigDecimal("0");
                BigDecimal newDocTotalAmt = new BigDecimal("0");
                BigDecimal biggestDiffAmt = new BigDecimal("0");
                Integer biggestDiffLineNo = null;
                List<Integer> discalbeLineNoList = new ArrayList<Integer>();
                // count oldDocTotalAmt oldDocTotalRedeemAmt discableLineNoList
                for (int i = 0; i < sizeDisc; i++) {
                    getPosLine(i);
                    BigDecimal lineQty = epbPosLine.structEpbPosLine.stkQty;
                    BigDecimal lineNetPrice = epbPosLine.structEpbPosLine.netPrice;
                    if (epbPosLine.structEpbPosLine.lineType.equals("X")) {
                        oldDocTotalAmt = oldDocTotalAmt.add(lineQty.multiply(lineNetPrice));
                        oldDocTotalRedeemAmt = oldDocTotalRedeemAmt.add(lineQty.multiply(lineNetPrice));
                    } else if ("X".equals(epbPosLine.structEpbPosLine.lineType)
                                            || !("A".equals(epbPosMas.transType)
                            || "G".equals(epbPosMas.transType))
                            || BigDecimal.ZERO.compareTo(
                            epbPosLine.structEpbPosLine.stkQty.multiply(
                                    epbPosLine.structEpbPosLine.listPrice)) <= 0) {
                        oldDocTotalAmt = oldDocTotalAmt.add(lineQty.multiply(lineNetPrice));
                        discalbeLineNoList.add(i);
                        if (biggestDiffAmt.abs().compareTo(
                                lineNetPrice.abs()) <= 0
                                && !epbPosLine.structEpbPosLine.lineType.equals("X")) {
                            biggestDiffAmt = lineNetPrice;
                            biggestDiffLineNo = i;
                        }
                    }
                }
                if (oldDocTotalAmt.compareTo(BigDecimal.ZERO) <= 0) {
                    return false;
                }
                //打折计算的逻辑--------------------------------------------
                for (int i = 0; i < sizeDisc; i++) {
                    getPosLine(i);

                    BigDecimal minDiscPrice = epbPosLine.structEpbPosLine.minPrice;
                    String tempDiscType = "O";
                    epbPosLine.structEpbPosLine.mcId = "";
                    epbPosLine.structEpbPosLine.subMcId = "";
                    epbPosLine.structEpbPosLine.subMcRemark = "";
                    epbPosLine.structEpbPosLine.headFlg = "Y";
                    epbPosLine.structEpbPosLine.depositRef = "";
                    epbPosLine.structEpbPosLine.deposit = BigDecimal.ZERO;
                    epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = true;

                    if (epbPosLine.structEpbPosLine.lineType.equals("X")) {
                        BigDecimal lineQty = epbPosLine.structEpbPosLine.stkQty;
                        BigDecimal lineNetPrice = epbPosLine.structEpbPosLine.netPrice;
                        newDocTotalAmt = newDocTotalAmt.add(lineNetPrice.multiply(lineQty));
                    } else if ("X".equals(epbPosLine.structEpbPosLine.lineType)
                            || !("A".equals(epbPosMas.transType) || "G".equals(epbPosMas.transType))
                            || BigDecimal.ZERO.compareTo(
                            epbPosLine.structEpbPosLine.stkQty.multiply(
                                    epbPosLine.structEpbPosLine.listPrice)) <= 0) {
                        BigDecimal lineQty = epbPosLine.structEpbPosLine.stkQty;
                        BigDecimal lineListPrice = epbPosLine.structEpbPosLine.listPrice;
                        BigDecimal lineNetPrice = epbPosLine.structEpbPosLine.netPrice;
                        BigDecimal changedDiscAmt = EpbPosLogicEx.getRoundPrice(chgDiscNum.multiply(lineQty.multiply(lineNetPrice))
                                .divide((oldDocTotalAmt.subtract(oldDocTotalRedeemAmt)), 10, BigDecimal.ROUND_HALF_UP));
                        BigDecimal endNetPrice = EpbPosLogicEx.getRoundPrice(lineQty.multiply(lineNetPrice).subtract(changedDiscAmt).divide(lineQty,
                                10, BigDecimal.ROUND_HALF_UP));
                        BigDecimal endDiscNum = Calculator.getDiscNum(lineListPrice, endNetPrice);
                        String endDiscChr = endDiscNum.toString() + "%";
                        tempDiscType = "O";
                        newDocTotalAmt = newDocTotalAmt.add(endNetPrice.multiply(lineQty));
                        //原始minprice的abs值的比较
                        if (minDiscPrice.abs().compareTo(endNetPrice.abs()) == 1
                                && epbPosSetting.minPriceFlg.equals("Y")
                                && (epbPosMas.transType.equals("A") || epbPosMas.transType.equals("G"))) {
                            if (!"Y".equals(epbPosSetting.appSettingMinPriceAppr)) {
                                EpMsg msg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN",
                                        EpbPosLogic.class.getSimpleName(), "MSG_ID_39", "Net Pirce can not less than min price!", null);
                                EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());
                                return false;
                            } else {
                                PosBusinessControlOnMinPriceDialog dialog = new PosBusinessControlOnMinPriceDialog();
                                dialog.setVisible(true);
                                boolean isApprove = dialog.success;
                                if (isApprove) {
                                    String approveEmpId = dialog.EmpIdTextField.getText();
                                    EpbPosLogicEx.recordAuditTrackForMinPrice(false, index, approveEmpId);
                                    if (approveEmpId != null && approveEmpId.length() != 0) {
                                        epbPosLine.structEpbPosLine.approveEmpId = approveEmpId;
                                    }
                                } else {
                                    return false;
                                }
                            }
                        }
                        epbPosLine.structEpbPosLine.discChr = endDiscChr;
                        epbPosLine.structEpbPosLine.discNum = endDiscNum;
                        epbPosLine.structEpbPosLine.discType = "O";
                        epbPosLine.structEpbPosLine.netPrice = endNetPrice;
                        epbPosLine.structEpbPosLine.discId = posDiscId;
                        epbPosLine.structEpbPosLine.discName = posDiscName;
                        epbPosLine.structEpbPosLine.posDiscReasonHeadDiscFlg = posDiscMasHeadDiscFlg;
                        epbPosLine.structEpbPosLine.posDiscReasonVipDiscFlg = posDiscMasVipDiscFlg;

                        if (EpbPosLogicEx.checkOverDiscLimit(fVAppId, epbPosLine.structEpbPosLine.discNum)) {
                            isOverDiscLimit = true;
                            return false;
                        } else {
                            EpbPosLogicEx.recordAuditTrackForChangePrice(false, i, fVAppId);
                            if (fVAppId != null
                                && fVAppId.length() != 0) {
                                epbPosLine.structEpbPosLine.approveEmpId =
                                    fVAppId;
                            }
                        }
                        epbPosLine.calDocumentLineTotalAfterDisc();
                    }
                }

                //计算差额的逻辑
                if (oldDocTotalAmt.add(oldDocTotalRedeemAmt).subtract(chgDiscNum).compareTo
                        (newDocTotalAmt) != 0) {
                    BigDecimal diffNewAmt = oldDocTotalAmt.add(oldDocTotalRedeemAmt).subtract(chgDiscNum).subtract(newDocTotalAmt);
                    BigDecimal leftAmt = BigDecimal.ZERO;
                    if (biggestDiffLineNo != null) {
                        getPosLine(biggestDiffLineNo);
                        BigDecimal biggestDiffQty = epbPosLine.structEpbPosLine.stkQty;
                        BigDecimal biggestDiffListPrice = epbPosLine.structEpbPosLine.listPrice;
                        BigDecimal biggestDiffNetPrice = epbPosLine.structEpbPosLine.netPrice;
                        BigDecimal biggestDiffAftPrice = epbPosLine.structEpbPosLine.lineTotalAftDisc;
                        BigDecimal biggestDiffNewNetPrice = EpbPosLogicEx.getRoundPrice(biggestDiffQty.multiply(biggestDiffNetPrice).add(diffNewAmt).divide(biggestDiffQty, 10, BigDecimal.ROUND_HALF_UP));
                        BigDecimal biggestDiffNewDiscNum = Calculator.getDiscNum(biggestDiffListPrice, biggestDiffNewNetPrice);
                        String biggestDiffNewDiscChr = biggestDiffNewDiscNum.toString() + "%";
                        epbPosLine.structEpbPosLine.netPrice = biggestDiffNewNetPrice;
                        epbPosLine.structEpbPosLine.discChr = biggestDiffNewDiscChr;
                        epbPosLine.structEpbPosLine.discNum = biggestDiffNewDiscNum;

                        if (EpbPosLogicEx.checkOverDiscLimit(fVAppId, epbPosLine.structEpbPosLine.discNum)) {
                            isOverDiscLimit = true;
                            return false;
                        }
                        epbPosLine.calDocumentLineTotalAfterDisc();
                        leftAmt = diffNewAmt.subtract(epbPosLine.structEpbPosLine.lineTotalAftDisc.subtract(biggestDiffAftPrice));
                    }
                    if (leftAmt.compareTo(BigDecimal.ZERO) != 0) {
                        for (Integer index1 : discalbeLineNoList) {
                            if (index1 == biggestDiffLineNo) {
                                continue;
                            }
                            getPosLine(index1);
                            BigDecimal biggestDiffQty = epbPosLine.structEpbPosLine.stkQty;
                            BigDecimal biggestDiffListPrice = epbPosLine.structEpbPosLine.listPrice;
                            BigDecimal biggestDiffNetPrice = epbPosLine.structEpbPosLine.netPrice;
                            BigDecimal biggestDiffAftPrice = epbPosLine.structEpbPosLine.lineTotalAftDisc;
                            BigDecimal biggestDiffNewNetPrice = EpbPosLogicEx.getRoundPrice(biggestDiffQty.multiply(biggestDiffNetPrice).add(diffNewAmt).divide(biggestDiffQty, 10, BigDecimal.ROUND_HALF_UP));
                            BigDecimal biggestDiffNewDiscNum = Calculator.getDiscNum(biggestDiffListPrice, biggestDiffNewNetPrice);
                            String biggestDiffNewDiscChr = biggestDiffNewDiscNum.toString() + "%";
                            epbPosLine.structEpbPosLine.netPrice = biggestDiffNewNetPrice;
                            epbPosLine.structEpbPosLine.discChr = biggestDiffNewDiscChr;
                            epbPosLine.structEpbPosLine.discNum = biggestDiffNewDiscNum;

                            if (EpbPosLogicEx.checkOverDiscLimit(fVAppId, epbPosLine.structEpbPosLine.discNum)) {
                                isOverDiscLimit = true;
                                return false;
                            }
                            epbPosLine.calDocumentLineTotalAfterDisc();
                            leftAmt = diffNewAmt.subtract(epbPosLine.structEpbPosLine.lineTotalAftDisc.subtract(biggestDiffAftPrice));
                            if (leftAmt.compareTo(BigDecimal.ZERO) == 0) {
                                break;
                            }
                        }
                    }
                }

                EpbPosLogicEx.refreshVipDiscToItem();
            } else if (chgType.equals("V")) {
                if (chgDiscNum == null
                    || chgDiscNum.compareTo(BigDecimal.ZERO) < 0
                    || chgDiscNum.compareTo(new BigDecimal("100")) >
                    0
                    ) {
                    return false;
                }
                epbPosMas.vipDisc = chgDiscNum;
                epbPosVip.vipDisc = chgDiscNum;
                //换vipdisc
                for (int i = 0; i < sizeDisc; i++) {
                    getPosLine(i);
                    if ((EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRedeemCal.equals("B")
                         && EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType != null
                         && EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("X"))
                        || !"Y".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.vipDiscFlg)) {
                        continue;
                    } else {
                        epbPosLine.structEpbPosLine.vipDisc = chgDiscNum;
                        epbPosLine.structEpbPosLine.discId = posDiscId;
                        epbPosLine.structEpbPosLine.discName = posDiscName;
                        epbPosLine.structEpbPosLine.posDiscReasonHeadDiscFlg = posDiscMasHeadDiscFlg;
                        epbPosLine.structEpbPosLine.posDiscReasonVipDiscFlg = posDiscMasVipDiscFlg;
                        epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = true;
                    }
                }
            } else {
                if (respectAddOn == true) {
                    for (int i = 0; i < sizeDisc; i++) {
                        getPosLine(i);
                        if (epbPosLine.structEpbPosLine.lineType.equals("X")) {//赎回对象
                            continue;
                        }
                        epbPosLine.structEpbPosLine.mcId = "";
                        epbPosLine.structEpbPosLine.subMcId = "";
                        epbPosLine.structEpbPosLine.subMcRemark = "";
                        epbPosLine.structEpbPosLine.headFlg = "Y";
                        epbPosLine.structEpbPosLine.depositRef = "";
                        epbPosLine.structEpbPosLine.deposit = BigDecimal.ZERO;
                        BigDecimal minDiscPrice = epbPosLine.structEpbPosLine.minPrice;
                        epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = true;

                        if (chgType.equals("D")) {
                            BigDecimal netPriceBefore = epbPosLine.structEpbPosLine.netPrice;
                            epbPosLine.structEpbPosLine.discNum = chgDiscNum;
                            EpbPosLogicEx.setNetPriceByDiscPercentage();

                            if (minDiscPrice.abs().compareTo(epbPosLine.structEpbPosLine.netPrice
                                                             .abs()) == 1
                                && epbPosSetting.minPriceFlg.equals("Y")
                                && (epbPosMas.transType.equals("A") || epbPosMas.transType.equals("G"))) {
                                if (!"Y".equals(epbPosSetting.appSettingMinPriceAppr)) {
                                    epbPosLine.structEpbPosLine.netPrice = netPriceBefore;
                                    EpbPosLogicEx.setDisc();
                                    EpMsg msg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN",
                                            EpbPosLogic.class.getSimpleName(), "MSG_ID_39", "Net Pirce can not less than min price!", null);
                                    EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());
                                    return false;
                                } else {
                                    PosBusinessControlOnMinPriceDialog dialog = new PosBusinessControlOnMinPriceDialog();
                                    dialog.setVisible(true);
                                    boolean isApprove = dialog.success;
                                    if (isApprove) {
                                        String approveEmpId = dialog.EmpIdTextField.getText();
                                        EpbPosLogicEx.recordAuditTrackForMinPrice(false, index, approveEmpId);
                                        if (approveEmpId != null && approveEmpId.length() != 0) {
                                            epbPosLine.structEpbPosLine.approveEmpId = approveEmpId;
                                        }
                                    } else {
                                        epbPosLine.structEpbPosLine.netPrice = netPriceBefore;
                                        EpbPosLogicEx.setDisc();
                                        return false;
                                    }
                                }
                            }
                            epbPosLine.structEpbPosLine.discChr = chgDiscChr;
                            epbPosLine.structEpbPosLine.discType = chgType;
                        }

                        if (chgType.equals("A")) {
                            if (minDiscPrice.abs().compareTo(epbPosLine.structEpbPosLine.listPrice
                                                             .subtract(chgDiscNum).abs()) == 1
                                && epbPosSetting.minPriceFlg.equals("Y")
                                && (epbPosMas.transType.equals("A") || epbPosMas.transType.equals("G"))) {
                                EpMsg msg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN",
                                        EpbPosLogic.class.getSimpleName(), "MSG_ID_39", "Net Pirce can not less than min price!", null);
                                EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());
                                return false;
                            }
                            if (epbPosLine.structEpbPosLine.listPrice.compareTo(chgDiscNum) >= 0) {
                                epbPosLine.structEpbPosLine.discType = chgType;
                                epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.listPrice.subtract(chgDiscNum);
                                BigDecimal cdiscNum = Calculator.getDiscNum(epbPosLine.structEpbPosLine.listPrice, epbPosLine.structEpbPosLine.netPrice);
                                epbPosLine.structEpbPosLine.discNum = cdiscNum;
                                epbPosLine.structEpbPosLine.discChr = cdiscNum + "%";
                            }
                        }

                        epbPosLine.structEpbPosLine.discId = posDiscId;
                        epbPosLine.structEpbPosLine.discName = posDiscName;
                        epbPosLine.structEpbPosLine.posDiscReasonHeadDiscFlg = posDiscMasHeadDiscFlg;
                        epbPosLine.structEpbPosLine.posDiscReasonVipDiscFlg = posDiscMasVipDiscFlg;

                        if (EpbPosLogicEx.checkOverDiscLimit(fVAppId, epbPosLine.structEpbPosLine.discNum)) {
                            isOverDiscLimit = true;
                            return false;
                        } else {
                            EpbPosLogicEx.recordAuditTrackForChangePrice(false, i, fVAppId);
                            if (fVAppId != null
                                && fVAppId.length() != 0) {
                                epbPosLine.structEpbPosLine.approveEmpId =
                                    fVAppId;
                            }
                        }
                        epbPosLine.calDocumentLineTotalAfterDisc();
                    }
                } else {
                    getPosLine(index);
                    if (epbPosLine.structEpbPosLine.lineType.equals("X")) {
                        return false;
                    }
                    epbPosLine.structEpbPosLine.mcId = "";
                    epbPosLine.structEpbPosLine.subMcId = "";
                    epbPosLine.structEpbPosLine.subMcRemark = "";
                    epbPosLine.structEpbPosLine.headFlg = "Y";
                    epbPosLine.structEpbPosLine.depositRef = "";
                    epbPosLine.structEpbPosLine.deposit = BigDecimal.ZERO;
                    epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = true;

                    BigDecimal minDiscPrice = epbPosLine.structEpbPosLine.minPrice;
                    if (chgType.equals("D")) {
                        BigDecimal netPriceBefore = epbPosLine.structEpbPosLine.netPrice;
                        epbPosLine.structEpbPosLine.discNum = chgDiscNum;
                        EpbPosLogicEx.setNetPriceByDiscPercentage();

                        if (minDiscPrice.abs().compareTo(epbPosLine.structEpbPosLine.netPrice
                                                         .abs()) == 1
                            && epbPosSetting.minPriceFlg.equals("Y")) {
                            if (!"Y".equals(epbPosSetting.appSettingMinPriceAppr)) {
                                epbPosLine.structEpbPosLine.netPrice = netPriceBefore;
                                EpbPosLogicEx.setDisc();
                                EpMsg msg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN",
                                        EpbPosLogic.class.getSimpleName(), "MSG_ID_39", "Net Pirce can not less than min price!", null);
                                EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());
                                return false;
                            } else {
                                PosBusinessControlOnMinPriceDialog dialog = new PosBusinessControlOnMinPriceDialog();
                                dialog.setVisible(true);
                                boolean isApprove = dialog.success;
                                if (isApprove) {
                                    String approveEmpId = dialog.EmpIdTextField.getText();
                                    EpbPosLogicEx.recordAuditTrackForMinPrice(false, index, approveEmpId);
                                    if (approveEmpId != null && approveEmpId.length() != 0) {
                                        epbPosLine.structEpbPosLine.approveEmpId = approveEmpId;
                                    }
                                } else {
                                    epbPosLine.structEpbPosLine.netPrice = netPriceBefore;
                                    EpbPosLogicEx.setDisc();
                                    return false;
                                }
                            }
                        }
                        epbPosLine.structEpbPosLine.discChr = chgDiscChr;
                        epbPosLine.structEpbPosLine.discType = chgType;
                    }

                    if (chgType.equals("A")) {
                        if (minDiscPrice.abs().compareTo(epbPosLine.structEpbPosLine.listPrice
                                                         .subtract(chgDiscNum).abs()) == 1
                            && epbPosSetting.minPriceFlg.equals("Y")) {
                            if (!"Y".equals(epbPosSetting.appSettingMinPriceAppr)) {
                                EpMsg msg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN",
                                        EpbPosLogic.class.getSimpleName(), "MSG_ID_39", "Net Pirce can not less than min price!", null);
                                EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());
                                return false;
                            } else {
                                PosBusinessControlOnMinPriceDialog dialog = new PosBusinessControlOnMinPriceDialog();
                                dialog.setVisible(true);
                                boolean isApprove = dialog.success;
                                if (isApprove) {
                                    String approveEmpId = dialog.EmpIdTextField.getText();
                                    EpbPosLogicEx.recordAuditTrackForMinPrice(false, index, approveEmpId);
                                    if (approveEmpId != null && approveEmpId.length() != 0) {
                                        epbPosLine.structEpbPosLine.approveEmpId = approveEmpId;
                                    }
                                } else {
                                    return false;
                                }
                            }

                        }
                        if (epbPosLine.structEpbPosLine.listPrice.compareTo(chgDiscNum) >= 0) {
                            epbPosLine.structEpbPosLine.discType = chgType;
                            epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.listPrice.subtract(chgDiscNum);
                            BigDecimal cdiscNum = Calculator.getDiscNum(epbPosLine.structEpbPosLine.listPrice, epbPosLine.structEpbPosLine.netPrice);
                            epbPosLine.structEpbPosLine.discNum = cdiscNum;
                            epbPosLine.structEpbPosLine.discChr = cdiscNum + "%";
                        }
                    }
                    epbPosLine.structEpbPosLine.discId = posDiscId;
                    epbPosLine.structEpbPosLine.discName = posDiscName;
                    epbPosLine.structEpbPosLine.posDiscReasonHeadDiscFlg = posDiscMasHeadDiscFlg;
                    epbPosLine.structEpbPosLine.posDiscReasonVipDiscFlg = posDiscMasVipDiscFlg;

                    if (EpbPosLogicEx.checkOverDiscLimit(fVAppId, epbPosLine.structEpbPosLine.discNum)) {
                        isOverDiscLimit = true;
                        return false;
                    } else {
                        EpbPosLogicEx.recordAuditTrackForChangePrice(false, index, fVAppId);
                        if (fVAppId != null
                            && fVAppId.length() != 0) {
                            epbPosLine.structEpbPosLine.approveEmpId =
                                fVAppId;
                        }
                    }
                    epbPosLine.calDocumentLineTotalAfterDisc();

                }
                EpbPosLogicEx.refreshVipDiscToItem();
            }
            // clear the payment list for trans type E
            if (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E")) {
                EpbPosGloabl.epbPoslogic.epbPosPayList.clear();
            }

            // flush campaign buffer when app setting set cal camp in pay
            if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingCalcampay)) {
                epbPosMas.calCamStatus = "A";
            } else {
                calCampaignExceptHeadDisc();
                calCampaignForHeadDiscOrNo();
                EpbPosLogicEx.createServiceChargeItem();
            }
            calDocumentMasTotal();
        } catch (Exception e) {
            return false;
        } finally {
            if (isOverDiscLimit && fVAppId != null && fVAppId.trim().length() != 0) {
                EpbPosLogicEx.recovery();
            }
        }
        return true;
    }

    /**
     * Change eVoucher price.
     * @param price voucher amount
     * @param index item index
     */
    public boolean changeEvoucherPrice(BigDecimal price, int index) {
        try {
            int sizeDisc = epbPosLineList.size();
            if (sizeDisc <= 0) {
                return false;
            }
            getPosLine(index);
            if (!epbPosLine.structEpbPosLine.lineType.equals("X")) {
                return false;
            }

            epbPosLine.structEpbPosLine.mcId = "";
            epbPosLine.structEpbPosLine.subMcId = "";
            epbPosLine.structEpbPosLine.subMcRemark = "";
            epbPosLine.structEpbPosLine.headFlg = "Y";
            epbPosLine.structEpbPosLine.depositRef = "";
            epbPosLine.structEpbPosLine.deposit = BigDecimal.ZERO;
            epbPosLine.structEpbPosLine.netPrice = price.multiply(new java.math.BigDecimal(
                    "-1"));
            epbPosLine.structEpbPosLine.discType = "P";
            EpbPosLogicEx.setDisc();
            epbPosLine.calDocumentLineTotalAfterDisc();
            if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingCalcampay)) {
                epbPosMas.calCamStatus = "A";
            } else {
                calCampaignExceptHeadDisc();
                calCampaignForHeadDiscOrNo();
                EpbPosLogicEx.createServiceChargeItem();
            }
            calDocumentMasTotal();
        } catch (Exception e) {
            return false;
        }
        return true;
    }
    //更改单价
    public boolean changePrice(Boolean allFlg, String changePriceDiscType, BigDecimal changePriceModifyAmount, int Linenum, String isChangePriceValue, String posDiscId) {
        // set only when the discount limit check fails; the backup is then restored
        boolean needRollback = false;
        try {
            int totalSize = this.epbPosLineList.size();
            if (totalSize <= 0) {
                return false;
            }

            if (isChangePriceValue != null && isChangePriceValue.trim().length() != 0) {
                EpbPosLogicEx.backup();
            }

            PosDiscMas posDiscMas = posDiscId != null && posDiscId.trim().length() != 0 ? EpbPosLogicEx.getPosDiscMas(posDiscId) : null;
            // flag is Y, if posDiscMas is null
            String posDiscMasHeadDiscFlg = posDiscMas != null && posDiscMas.getHeadDiscFlg() != null ? posDiscMas.getHeadDiscFlg().toString() : "Y";
            String posDiscMasVipDiscFlg = posDiscMas != null && posDiscMas.getVipDiscFlg() != null ? posDiscMas.getVipDiscFlg().toString() : "Y";

            if (allFlg) {
                //是否勾选了 "整单"，为true 即为 "勾选了 "常用操作"-->"改单价" status"
                for (int j = 0; j < totalSize; j++) {
                    // set local variables
                    this.getPosLine(j);
                    if (!this.epbPosLine.structEpbPosLine.lineType.equals("X")) {//非优惠券

                        this.epbPosLine.structEpbPosLine.mcId = "";
                        this.epbPosLine.structEpbPosLine.subMcId = "";
                        this.epbPosLine.structEpbPosLine.subMcRemark = "";
                        this.epbPosLine.structEpbPosLine.headFlg = "Y";
                        this.epbPosLine.structEpbPosLine.depositRef = "";
                        this.epbPosLine.structEpbPosLine.deposit = BigDecimal.ZERO;

                        BigDecimal linePriceTmp = this.epbPosLine.structEpbPosLine.minPrice;

                        // 如果是"改单位"
                        if (changePriceDiscType.equals("P")) {
                            if (linePriceTmp
                                    .abs()
                                    .compareTo(changePriceModifyAmount.abs()) == 1
                                    && this.epbPosSetting.minPriceFlg.equals("Y")
                                    && (this.epbPosMas.transType.equals("A") || this.epbPosMas.transType
                                    .equals("G"))) {
                                if (!"Y".equals(this.epbPosSetting.appSettingMinPriceAppr)) {
                                    // 低于最低价，但是不需要主管密码就能cancel
                                    EpMsg msg = EpbCommonQueryUtility
                                            .getMessage(EpbSharedObjects.getCharset(),
                                                    "POSN",
                                                    EpbPosLogic.class.getSimpleName(),
                                                    "MSG_ID_39",
                                                    "Net Pirce can not less than min price!",
                                                    null);
                                    EpbSimpleMessenger.showSimpleMessage(msg.getMsg(),
                                            msg.getMsgTitle());
                                    return false;
                                }

                                PosBusinessControlOnMinPriceDialog tmpDialog = new PosBusinessControlOnMinPriceDialog();
                                tmpDialog.setVisible(true);
                                if (!tmpDialog.success) {
                                    return false;
                                } else {
                                    // 需要主管密码并且密码正确
                                    String EmpId = tmpDialog.EmpIdTextField.getText();

                                    // 记录
                                    EpbPosLogicEx.recordAuditTrackForMinPrice(false, j, EmpId);

                                    // 保存密码 log
                                    if (EmpId != null && EmpId.length() != 0) {
                                        this.epbPosLine.structEpbPosLine.approveEmpId = EmpId;
                                    }
                                }
                            }

                            this.epbPosLine.structEpbPosLine.netPrice = changePriceModifyAmount;
                            this.epbPosLine.structEpbPosLine.discType = changePriceDiscType;

                            this.epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = true;

                            EpbPosLogicEx.setDisc();
                            if (EpbPosLogicEx.checkOverDiscLimit(isChangePriceValue,
                                    this.epbPosLine.structEpbPosLine.discNum)) {
                                needRollback = true;
                                return false;
                            }

                            this.epbPosLine.calDocumentLineTotalAfterDisc();
                        }

                        //如果"改金额"
                        if (changePriceDiscType.equals("T")) {
                            BigDecimal lineTotalAftDiscBackUp = this.epbPosLine.structEpbPosLine.lineTotalAftDisc;
                            BigDecimal netPriceBackUp = this.epbPosLine.structEpbPosLine.netPrice;

                            this.epbPosLine.structEpbPosLine.lineTotalAftDisc = changePriceModifyAmount;
                            this.epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = true;

                            EpbPosLogicEx.setNetPriceByLineTotalAftDisc();

                            if (linePriceTmp
                                    .abs()
                                    .compareTo(this.epbPosLine.structEpbPosLine.netPrice.abs()) == 1
                                    && this.epbPosSetting.minPriceFlg.equals("Y")
                                    && (this.epbPosMas.transType.equals("A") || this.epbPosMas.transType
                                    .equals("G"))) {
                                // 恢复价格
                                this.epbPosLine.structEpbPosLine.lineTotalAftDisc = lineTotalAftDiscBackUp;
                                this.epbPosLine.structEpbPosLine.netPrice = netPriceBackUp;

                                if (!"Y".equals(this.epbPosSetting.appSettingMinPriceAppr)) {
                                    // 低于最低价，但是不需要主管密码就能cancel
                                    EpMsg msg = EpbCommonQueryUtility
                                            .getMessage(EpbSharedObjects.getCharset(),
                                                    "POSN",
                                                    EpbPosLogic.class.getSimpleName(),
                                                    "MSG_ID_39",
                                                    "Net Pirce can not less than min price!",
                                                    null);
                                    EpbSimpleMessenger.showSimpleMessage(msg.getMsg(),
                                            msg.getMsgTitle());
                                    return false;
                                }

                                //对最低零售价的限制和提示
                                PosBusinessControlOnMinPriceDialog tmpDialog = new PosBusinessControlOnMinPriceDialog();
                                tmpDialog.setVisible(true);

                                if (!tmpDialog.success) {
                                    return false;
                                } else {
                                    // 需要主管密码并且密码正确
                                    String EmpId = tmpDialog.EmpIdTextField.getText();

                                    // 记录
                                    EpbPosLogicEx.recordAuditTrackForMinPrice(false, j, EmpId);

                                    // 保存密码 log
                                    if (EmpId != null && EmpId.length() != 0) {
                                        this.epbPosLine.structEpbPosLine.approveEmpId = EmpId;
                                    }
                                }
                            }

                            EpbPosLogicEx.setDisc();
                            if (EpbPosLogicEx.checkOverDiscLimit(isChangePriceValue,
                                    this.epbPosLine.structEpbPosLine.discNum)) {
                                needRollback = true;
                                return false;
                            }
                            this.epbPosLine.structEpbPosLine.discType = changePriceDiscType;
                        }
                        this.epbPosLine.structEpbPosLine.discId = this.posDiscId;
                        this.epbPosLine.structEpbPosLine.discName = this.posDiscName;
                        this.epbPosLine.structEpbPosLine.posDiscReasonHeadDiscFlg = posDiscMasHeadDiscFlg;
                        this.epbPosLine.structEpbPosLine.posDiscReasonVipDiscFlg = posDiscMasVipDiscFlg;

                        EpbPosLogicEx.recordAuditTrackForChangePrice(false, j, isChangePriceValue);

                        // 保存密码 log
                        if (isChangePriceValue != null && isChangePriceValue.length() != 0) {
                            this.epbPosLine.structEpbPosLine.approveEmpId = isChangePriceValue;
                        }

                        if ((this.epbPosLine.structEpbPosLine.discNum.compareTo(BigDecimal.ZERO) <= 0 || this.epbPosLine.structEpbPosLine.discNum
                                .compareTo(new BigDecimal("100")) == 1)
                                && this.epbPosLine.structEpbPosLine.netPrice.compareTo(BigDecimal.ZERO) != 0) {
                            this.epbPosLine.structEpbPosLine.listPrice = this.epbPosLine.structEpbPosLine.netPrice;
                            this.epbPosLine.calDocumentLineTotal();
                        }
                    }
                }
            } else {
                this.getPosLine(Linenum);
                if (this.epbPosLine.structEpbPosLine.lineType.equals("X")) {//优惠券
                } else {

                    this.epbPosLine.structEpbPosLine.mcId = "";
                    this.epbPosLine.structEpbPosLine.subMcId = "";
                    this.epbPosLine.structEpbPosLine.subMcRemark = "";
                    this.epbPosLine.structEpbPosLine.headFlg = "Y";
                    this.epbPosLine.structEpbPosLine.depositRef = "";
                    this.epbPosLine.structEpbPosLine.deposit = BigDecimal.ZERO;

                    BigDecimal linePriceTmp = this.epbPosLine.structEpbPosLine.minPrice;
                    if (changePriceDiscType.equals("P")) {//如果是"改单位"
                        if (linePriceTmp
                                .abs()
                                .compareTo(changePriceModifyAmount.abs()) == 1
                                && this.epbPosSetting.minPriceFlg.equals("Y")) {
                            if (!"Y".equals(this.epbPosSetting.appSettingMinPriceAppr)) {
                                // 低于最低价，但是不需要主管密码就能cancel
                                EpMsg msg = EpbCommonQueryUtility
                                        .getMessage(EpbSharedObjects.getCharset(),
                                                "POSN",
                                                EpbPosLogic.class.getSimpleName(),
                                                "MSG_ID_39",
                                                "Net Pirce can not less than min price!",
                                                null);
                                EpbSimpleMessenger.showSimpleMessage(msg.getMsg(),
                                        msg.getMsgTitle());
                                return false;
                            }

                            PosBusinessControlOnMinPriceDialog tmpDialog = new PosBusinessControlOnMinPriceDialog();
                            tmpDialog.setVisible(true);

                            if (!tmpDialog.success) {
                                return false;
                            } else {
                                // 需要主管密码并且密码正确
                                String EmpId = tmpDialog.EmpIdTextField.getText();

                                // 记录
                                EpbPosLogicEx.recordAuditTrackForMinPrice(false, Linenum, EmpId);

                                // 保存密码 log
                                if (EmpId != null && EmpId.length() != 0) {
                                    this.epbPosLine.structEpbPosLine.approveEmpId = EmpId;
                                }
                            }
                        }

                        this.epbPosLine.structEpbPosLine.netPrice = changePriceModifyAmount;
                        this.epbPosLine.structEpbPosLine.discType = changePriceDiscType;

                        this.epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = true;

                        EpbPosLogicEx.setDisc();
                        if (EpbPosLogicEx.checkOverDiscLimit(isChangePriceValue,
                                this.epbPosLine.structEpbPosLine.discNum)) {
                            needRollback = true;
                            return false;
                        }

                        this.epbPosLine.calDocumentLineTotalAfterDisc();
                    }

                    if (changePriceDiscType.equals("T")) {

                        BigDecimal lineTotalAftDiscBackUp = this.epbPosLine.structEpbPosLine.lineTotalAftDisc;
                        BigDecimal netPriceBackUp = this.epbPosLine.structEpbPosLine.netPrice;

                        this.epbPosLine.structEpbPosLine.lineTotalAftDisc = changePriceModifyAmount;

                        // 设置net price
                        EpbPosLogicEx.setNetPriceByLineTotalAftDisc();

                        this.epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = true;

                        if (linePriceTmp
                                .abs()
                                .compareTo(this.epbPosLine.structEpbPosLine.netPrice.abs()) == 1
                                && this.epbPosSetting.minPriceFlg.equals("Y")) {
                            // 恢复价格
                            this.epbPosLine.structEpbPosLine.lineTotalAftDisc = lineTotalAftDiscBackUp;
                            this.epbPosLine.structEpbPosLine.netPrice = netPriceBackUp;

                            if (!"Y".equals(this.epbPosSetting.appSettingMinPriceAppr)) {
                                // 低于最低价，但是不需要主管密码就能cancel
                                EpMsg msg = EpbCommonQueryUtility
                                        .getMessage(EpbSharedObjects.getCharset(),
                                                "POSN",
                                                EpbPosLogic.class.getSimpleName(),
                                                "MSG_ID_39",
                                                "Net Pirce can not less than min price!",
                                                null);
                                EpbSimpleMessenger.showSimpleMessage(msg.getMsg(),
                                        msg.getMsgTitle());
                                return false;
                            }

                            //对最低零售价的限制和提示
                            PosBusinessControlOnMinPriceDialog tmpDialog = new PosBusinessControlOnMinPriceDialog();
                            tmpDialog.setVisible(true);
                            if (!tmpDialog.success) {
                                return false;
                            } else {
                                // 需要主管密码并且密码正确
                                String tmpEmpId = tmpDialog.EmpIdTextField.getText();

                                // 记录
                                EpbPosLogicEx.recordAuditTrackForMinPrice(false, Linenum, tmpEmpId);

                                // 保存密码 log
                                if (tmpEmpId != null && tmpEmpId.length() != 0) {
                                    this.epbPosLine.structEpbPosLine.approveEmpId = tmpEmpId;
                                }
                            }
                        }

                        EpbPosLogicEx.setDisc();
                        if (EpbPosLogicEx.checkOverDiscLimit(isChangePriceValue,
                                this.epbPosLine.structEpbPosLine.discNum)) {
                            needRollback = true;
                            return false;
                        }

                        this.epbPosLine.structEpbPosLine.discType = changePriceDiscType;
                    }

                    this.epbPosLine.structEpbPosLine.discId = this.posDiscId;
                    this.epbPosLine.structEpbPosLine.discName = this.posDiscName;
                    this.epbPosLine.structEpbPosLine.posDiscReasonHeadDiscFlg = posDiscMasHeadDiscFlg;
                    this.epbPosLine.structEpbPosLine.posDiscReasonVipDiscFlg = posDiscMasVipDiscFlg;

                    EpbPosLogicEx.recordAuditTrackForChangePrice(false, Linenum, isChangePriceValue);

                    // 保存密码 log
                    if (isChangePriceValue != null && isChangePriceValue.length() != 0) {
                        this.epbPosLine.structEpbPosLine.approveEmpId = isChangePriceValue;
                    }

                    if ((this.epbPosLine.structEpbPosLine.discNum.compareTo(BigDecimal.ZERO) <= 0 || this.epbPosLine.structEpbPosLine.discNum
                            .compareTo(new BigDecimal("100")) >= 0)
                            && this.epbPosLine.structEpbPosLine.netPrice.compareTo(BigDecimal.ZERO) != 0
                            && ("Y".equals(this.epbPosSetting.appSettingDiscPriceSetId) ? true
                            : false)) {
                        this.epbPosLine.structEpbPosLine.listPrice = this.epbPosLine.structEpbPosLine.netPrice;
                        EpbPosLogicEx.setDisc();
                        if (EpbPosLogicEx.checkOverDiscLimit(isChangePriceValue,
                                this.epbPosLine.structEpbPosLine.discNum)) {
                            needRollback = true;
                            return false;
                        }
                        this.epbPosLine.calDocumentLineTotal();
                    }
                }
            }

            // 金额改变，刷新这个商品所属items
            EpbPosLogicEx.refreshVipDiscToItem();
            if (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E")) {
                EpbPosGloabl.epbPoslogic.epbPosPayList.clear();// 换单位要清空
            }
            if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingCalcampay)) {
                this.epbPosMas.calCamStatus = "A";
            } else {
                this.calCampaignExceptHeadDisc();
                this.calCampaignForHeadDiscOrNo();
                EpbPosLogicEx.createServiceChargeItem();
            }
            this.calDocumentMasTotal();

            return true;
        } catch (Exception ex) {
            return false;
        } finally {
            if (needRollback && isChangePriceValue != null && isChangePriceValue.trim().length() != 0) {
                EpbPosLogicEx.recovery();
            }
        }
    }

    // Calculation

    public boolean changeQty(Boolean isAll, BigDecimal changeQty, int intIndex) {
        try {
            int lintSize = epbPosLineList.size();
            if (lintSize > 0) {

                if (!EpbPosLogicEx.checkChangeQty(isAll, changeQty, intIndex)) {
                    return false;
                }
                if (isAll) {
                    for (int i = 0; i < lintSize; i++) {
                        getPosLine(i);
                        epbPosLine.structEpbPosLine.stkQty = changeQty;
                        epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = true;

                        if (epbPosLine.structEpbPosLine.lineType.equals("X") && epbPosLine.structEpbPosLine.refFlg3.equals("Y")) {
                            epbPosLine.structEpbPosLine.listPrice = BigDecimal.ZERO;
                            epbPosLine.structEpbPosLine.discChr = EpbCommonSysUtility.getDefDiscChr();
                            epbPosLine.structEpbPosLine.discNum = EpbCommonSysUtility.getDefDiscNum();
                            epbPosLine.structEpbPosLine.netPrice = BigDecimal.ZERO;
                            epbPosLine.structEpbPosLine.stkQty = changeQty.abs().multiply(new BigDecimal("-1"));
                        } else if (epbPosLine.structEpbPosLine.lineType.equals("X") && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRedeemEnableEVoucher.equals("Y")) {
                            epbPosLine.structEpbPosLine.listPrice = changeQty.abs().multiply(new BigDecimal("-1"));
                            epbPosLine.structEpbPosLine.discChr = EpbCommonSysUtility.getDefDiscChr();
                            epbPosLine.structEpbPosLine.discNum = EpbCommonSysUtility.getDefDiscNum();
                            epbPosLine.structEpbPosLine.netPrice = changeQty.abs().multiply(new BigDecimal("-1"));
                            epbPosLine.structEpbPosLine.stkQty = BigDecimal.ONE;
                        } else if (epbPosLine.structEpbPosLine.lineType.equals("X")) {
                            epbPosLine.structEpbPosLine.listPrice = epbPosSetting.appSettingRedeemRatio;
                            epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.listPrice;
                            epbPosLine.structEpbPosLine.stkQty = changeQty.abs().multiply(new BigDecimal("-1"));
                        } else {
                            if (epbPosMas.transType.equals("A") && (epbPosLine.structEpbPosLine.stkQty.compareTo(new BigDecimal("0")) < 0)) {
                                epbPosLine.structEpbPosLine.transType = "E";
                            } else if (epbPosMas.transType.equals("A") && (epbPosLine.structEpbPosLine.stkQty.compareTo(new BigDecimal("0")) >= 0) && (epbPosLine.structEpbPosLine.transType.equals("E"))) {
                                epbPosLine.structEpbPosLine.transType = "A";
                            }
                            if (epbPosLine.structEpbPosLine.discType.equals("N")) {
                                SellingPriceBean sellingPriceBean;
                                String appSettingPriceCurr;
                                BigDecimal mcPriceTaxRate;
                                if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPriceCont.equals("Y") && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPriceCurr != null) {
                                    appSettingPriceCurr = EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPriceCurr;
                                    mcPriceTaxRate = EpbCommonQueryUtility.getRetailPosCurrRate(EpbPosGloabl.epbPoslogic.epbPosSetting.orgId, appSettingPriceCurr, EpbPosLogicEx.getDocDate());
                                } else {
                                    appSettingPriceCurr = EpbPosGloabl.epbPoslogic.epbPosSetting.currId;
                                    mcPriceTaxRate = EpbPosGloabl.epbPoslogic.epbPosSetting.currRate;
                                }
                                if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPluprice)) {
                                    sellingPriceBean = EpPosSalespbutl.getMcSellingPrice(epbPosSetting.orgId, epbPosSetting.locId, EpbPosGloabl.epbPoslogic.epbPosMas.vipID, EpbPosLogicEx.getDocDate(), EpbPosGloabl.epbPoslogic.epbPosMas.vipClassId, appSettingPriceCurr, mcPriceTaxRate, epbPosLine.structEpbPosLine.lineType, epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.stkattr1, epbPosLine.structEpbPosLine.stkattr2, epbPosLine.structEpbPosLine.stkattr3, epbPosLine.structEpbPosLine.stkattr4, epbPosLine.structEpbPosLine.stkattr5, epbPosLine.structEpbPosLine.stkQty, BigDecimal.ONE, epbPosLine.structEpbPosLine.stkQty);
                                } else {
                                    sellingPriceBean = EpPosSalespbutl.getMcSellingPrice(epbPosSetting.orgId, epbPosSetting.locId, EpbPosGloabl.epbPoslogic.epbPosMas.vipID, EpbPosLogicEx.getDocDate(), EpbPosGloabl.epbPoslogic.epbPosMas.vipClassId, appSettingPriceCurr, mcPriceTaxRate, epbPosLine.structEpbPosLine.lineType, epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.stkQty, BigDecimal.ONE, epbPosLine.structEpbPosLine.stkQty);
                                }

                                BigDecimal lbdNetPrice = sellingPriceBean.getNetPrice() == null ? BigDecimal.ZERO : sellingPriceBean.getNetPrice();
                                // a missing or zero list price falls back to the net price
                                BigDecimal lbdListPrice = (sellingPriceBean.getListPrice() == null || (BigDecimal.ZERO.compareTo(sellingPriceBean.getListPrice()) == 0)) ? lbdNetPrice : sellingPriceBean.getListPrice();

                                if (appSettingPriceCurr.equals(EpbPosGloabl.epbPoslogic.epbPosSetting.currId)) {
                                    epbPosLine.structEpbPosLine.listPrice = EpbPosLogicEx.getRoundPrice(lbdListPrice);
                                    epbPosLine.structEpbPosLine.netPrice = EpbPosLogicEx.getRoundPrice(lbdNetPrice);

                                    epbPosLine.structEpbPosLine.minPrice = EpbPosLogicEx.getRoundPrice(sellingPriceBean.getMinPrice() == null ? BigDecimal.ZERO : sellingPriceBean.getMinPrice());
                                } else {
                                    epbPosLine.structEpbPosLine.listPrice = EpbPosLogicEx.getRoundPrice(Calculator.getHomeRoundedValue(EpbPosGloabl.epbPoslogic.epbPosSetting.orgId, lbdListPrice.multiply(mcPriceTaxRate)));
                                    epbPosLine.structEpbPosLine.netPrice = EpbPosLogicEx.getRoundPrice(Calculator.getHomeRoundedValue(EpbPosGloabl.epbPoslogic.epbPosSetting.orgId, lbdNetPrice.multiply(mcPriceTaxRate)));
                                    epbPosLine.structEpbPosLine.minPrice = EpbPosLogicEx.getRoundPrice(Calculator.getHomeRoundedValue(EpbPosGloabl.epbPoslogic.epbPosSetting.orgId, (sellingPriceBean.getMinPrice() == null ? BigDecimal.ZERO : sellingPriceBean.getMinPrice()).multiply(mcPriceTaxRate)));
                                }

                                epbPosLine.structEpbPosLine.discNum = Calculator.getDiscNum(epbPosLine.structEpbPosLine.listPrice, epbPosLine.structEpbPosLine.netPrice);
                                epbPosLine.structEpbPosLine.discChr = epbPosLine.structEpbPosLine.discNum + "%";

                                epbPosLine.structEpbPosLine.pbMcId = sellingPriceBean.getCampaignId();
                                epbPosLine.structEpbPosLine.pbPriceBookCode = sellingPriceBean.getPriceBookAppCode();
                                epbPosLine.structEpbPosLine.pbPriceBookLocId = sellingPriceBean.getPriceBookLocId();
                                epbPosLine.structEpbPosLine.pbPriceBookDocId = sellingPriceBean.getPriceBookDocId();
                                epbPosLine.structEpbPosLine.pbPriceBookRecKey = sellingPriceBean.getPriceBookRecKey();
                                epbPosLine.structEpbPosLine.pbPriceBookHeadFlg = sellingPriceBean.getPriceBookHeadFlg();
                                epbPosLine.structEpbPosLine.pbPriceBookPtsFlg = sellingPriceBean.getPriceBookPtsFlg();
                                epbPosLine.structEpbPosLine.pbPriceBookVipDiscFlg = sellingPriceBean.getPriceBookVipDiscFlg();
                                epbPosLine.structEpbPosLine.pbListPrice = sellingPriceBean.getListPrice();
                                epbPosLine.structEpbPosLine.pbNetPrice = sellingPriceBean.getNetPrice();

                                epbPosLine.structEpbPosLine.headFlg = (epbPosLine.structEpbPosLine.headFlg.equals("Y") && epbPosLine.structEpbPosLine.pbPriceBookHeadFlg.equals("Y")) ? "Y" : "N";
                                epbPosLine.structEpbPosLine.vipDiscFlg = (epbPosLine.structEpbPosLine.vipDiscFlg.equals("Y") && epbPosLine.structEpbPosLine.pbPriceBookVipDiscFlg.equals("Y")) ? "Y" : "N";
                                epbPosLine.structEpbPosLine.ptsFlg = (epbPosLine.structEpbPosLine.ptsFlg.equals("Y") && epbPosLine.structEpbPosLine.pbPriceBookPtsFlg.equals("Y")) ? "Y" : "N";

                                // VIP discount as general discount, applied only when it gives a lower price
                                if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingVipDisc) && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingVipdiscAsGeneralDisc)) {
                                    if (!("Y".equals(epbPosSetting.appSettingSalepbmc) && epbPosLine.structEpbPosLine.pbMcId != null && !"".equals(epbPosLine.structEpbPosLine.pbMcId)) && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.vipDiscFlg) && !(EpbPosGloabl.epbPoslogic.epbPosMas.vipID == null ? "" : EpbPosGloabl.epbPoslogic.epbPosMas.vipID).equals("")) {
                                        if (EpbPosGloabl.epbPoslogic.epbPosVip.vipDisc.compareTo(new BigDecimal("100")) != 0 && EpbPosGloabl.epbPoslogic.epbPosVip.vipDisc.compareTo(new BigDecimal("0")) != 0) {
                                            if (EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkId != null && !EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkId.equals("")) {
                                                if (!EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("X") && !EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("M") && !EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("Y") && !EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("Z")) {
                                                    BigDecimal vipNetPrice = EpbPosLogicEx.getNetPriceByDiscPercentage(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.listPrice, EpbPosGloabl.epbPoslogic.epbPosVip.vipDisc);
                                                    if (vipNetPrice.compareTo(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.netPrice) < 0) {
                                                        EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discNum = EpbPosGloabl.epbPoslogic.epbPosVip.vipDisc;
                                                        EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discChr = EpbPosGloabl.epbPoslogic.epbPosVip.vipDisc + "%";
                                                        EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.netPrice = vipNetPrice;
                                                    }
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                        epbPosLine.calDocumentLineTotal();
                        epbPosLine.calDocumentLineTotalAfterDisc();
                    }
                } else {
                    getPosLine(intIndex);
                    epbPosLine.structEpbPosLine.stkQty = changeQty;
                    epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = true;

                    if (epbPosLine.structEpbPosLine.lineType.equals("X") && epbPosLine.structEpbPosLine.refFlg3.equals("Y")) {
                        epbPosLine.structEpbPosLine.listPrice = BigDecimal.ZERO;
                        epbPosLine.structEpbPosLine.discChr = EpbCommonSysUtility.getDefDiscChr();
                        epbPosLine.structEpbPosLine.discNum = EpbCommonSysUtility.getDefDiscNum();
                        epbPosLine.structEpbPosLine.netPrice = BigDecimal.ZERO;
                        epbPosLine.structEpbPosLine.stkQty = changeQty.abs().multiply(new BigDecimal("-1"));
                    } else if (epbPosLine.structEpbPosLine.lineType.equals("X") && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRedeemEnableEVoucher.equals("Y")) {
                        epbPosLine.structEpbPosLine.listPrice = changeQty.abs().multiply(new BigDecimal("-1"));
                        epbPosLine.structEpbPosLine.discChr = EpbCommonSysUtility.getDefDiscChr();
                        epbPosLine.structEpbPosLine.discNum = EpbCommonSysUtility.getDefDiscNum();
                        epbPosLine.structEpbPosLine.netPrice = changeQty.abs().multiply(new BigDecimal("-1"));
                        epbPosLine.structEpbPosLine.stkQty = BigDecimal.ONE;
                    } else if (epbPosLine.structEpbPosLine.lineType.equals("X")) {
                        epbPosLine.structEpbPosLine.listPrice = epbPosSetting.appSettingRedeemRatio;
                        epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.listPrice;
                        epbPosLine.structEpbPosLine.stkQty = changeQty.abs().multiply(new BigDecimal("-1"));
                    } else {
                        if (epbPosMas.transType.equals("A") && (epbPosLine.structEpbPosLine.stkQty.compareTo(new BigDecimal("0")) < 0)) {
                            epbPosLine.structEpbPosLine.transType = "E";
                        } else if (epbPosMas.transType.equals("A") && (epbPosLine.structEpbPosLine.stkQty.compareTo(new BigDecimal("0")) >= 0) && (epbPosLine.structEpbPosLine.transType.equals("E"))) {
                            epbPosLine.structEpbPosLine.transType = "A";
                        }
                        if (epbPosLine.structEpbPosLine.discType.equals("N")) {
                            SellingPriceBean sellingPriceBean;
                            String appSettingPriceCurr;
                            BigDecimal mcPriceTaxRate;
                            if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPriceCont.equals("Y") && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPriceCurr != null) {
                                appSettingPriceCurr = EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPriceCurr;
                                mcPriceTaxRate = EpbCommonQueryUtility.getRetailPosCurrRate(EpbPosGloabl.epbPoslogic.epbPosSetting.orgId, appSettingPriceCurr, EpbPosLogicEx.getDocDate());
                            } else {
                                appSettingPriceCurr = EpbPosGloabl.epbPoslogic.epbPosSetting.currId;
                                mcPriceTaxRate = EpbPosGloabl.epbPoslogic.epbPosSetting.currRate;
                            }

                            if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPluprice)) {
                                sellingPriceBean = EpPosSalespbutl.getMcSellingPrice(epbPosSetting.orgId, epbPosSetting.locId, EpbPosGloabl.epbPoslogic.epbPosMas.vipID, EpbPosLogicEx.getDocDate(), EpbPosGloabl.epbPoslogic.epbPosMas.vipClassId, appSettingPriceCurr, mcPriceTaxRate, epbPosLine.structEpbPosLine.lineType, epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.stkattr1, epbPosLine.structEpbPosLine.stkattr2, epbPosLine.structEpbPosLine.stkattr3, epbPosLine.structEpbPosLine.stkattr4, epbPosLine.structEpbPosLine.stkattr5, epbPosLine.structEpbPosLine.stkQty, BigDecimal.ONE, epbPosLine.structEpbPosLine.stkQty);
                            } else {
                                sellingPriceBean = EpPosSalespbutl.getMcSellingPrice(epbPosSetting.orgId, epbPosSetting.locId, EpbPosGloabl.epbPoslogic.epbPosMas.vipID, EpbPosLogicEx.getDocDate(), EpbPosGloabl.epbPoslogic.epbPosMas.vipClassId, appSettingPriceCurr, mcPriceTaxRate, epbPosLine.structEpbPosLine.lineType, epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.stkQty, BigDecimal.ONE, epbPosLine.structEpbPosLine.stkQty);
                            }

                            BigDecimal lbdNetPrice = sellingPriceBean.getNetPrice() == null ? BigDecimal.ZERO : sellingPriceBean.getNetPrice();
                            // a missing or zero list price falls back to the net price
                            BigDecimal lbdListPrice = (sellingPriceBean.getListPrice() == null || (BigDecimal.ZERO.compareTo(sellingPriceBean.getListPrice()) == 0)) ? lbdNetPrice : sellingPriceBean.getListPrice();

                            if (appSettingPriceCurr.equals(EpbPosGloabl.epbPoslogic.epbPosSetting.currId)) {
                                epbPosLine.structEpbPosLine.listPrice = EpbPosLogicEx.getRoundPrice(lbdListPrice);
                                epbPosLine.structEpbPosLine.netPrice = EpbPosLogicEx.getRoundPrice(lbdNetPrice);

                                epbPosLine.structEpbPosLine.minPrice = EpbPosLogicEx.getRoundPrice(sellingPriceBean.getMinPrice() == null ? BigDecimal.ZERO : sellingPriceBean.getMinPrice());
                            } else {
                                epbPosLine.structEpbPosLine.listPrice = EpbPosLogicEx.getRoundPrice(Calculator.getHomeRoundedValue(EpbPosGloabl.epbPoslogic.epbPosSetting.orgId, lbdListPrice.multiply(mcPriceTaxRate)));
                                epbPosLine.structEpbPosLine.netPrice = EpbPosLogicEx.getRoundPrice(Calculator.getHomeRoundedValue(EpbPosGloabl.epbPoslogic.epbPosSetting.orgId, lbdNetPrice.multiply(mcPriceTaxRate)));
                                epbPosLine.structEpbPosLine.minPrice = EpbPosLogicEx.getRoundPrice(Calculator.getHomeRoundedValue(EpbPosGloabl.epbPoslogic.epbPosSetting.orgId, (sellingPriceBean.getMinPrice() == null ? BigDecimal.ZERO : sellingPriceBean.getMinPrice()).multiply(mcPriceTaxRate)));
                            }

                            epbPosLine.structEpbPosLine.discNum = Calculator.getDiscNum(epbPosLine.structEpbPosLine.listPrice, epbPosLine.structEpbPosLine.netPrice);
                            epbPosLine.structEpbPosLine.discChr = epbPosLine.structEpbPosLine.discNum + "%";

                            epbPosLine.structEpbPosLine.pbMcId = sellingPriceBean.getCampaignId();
                            epbPosLine.structEpbPosLine.pbPriceBookCode = sellingPriceBean.getPriceBookAppCode();
                            epbPosLine.structEpbPosLine.pbPriceBookLocId = sellingPriceBean.getPriceBookLocId();
                            epbPosLine.structEpbPosLine.pbPriceBookDocId = sellingPriceBean.getPriceBookDocId();
                            epbPosLine.structEpbPosLine.pbPriceBookRecKey = sellingPriceBean.getPriceBookRecKey();
                            epbPosLine.structEpbPosLine.pbPriceBookHeadFlg = sellingPriceBean.getPriceBookHeadFlg();
                            epbPosLine.structEpbPosLine.pbPriceBookPtsFlg = sellingPriceBean.getPriceBookPtsFlg();
                            epbPosLine.structEpbPosLine.pbPriceBookVipDiscFlg = sellingPriceBean.getPriceBookVipDiscFlg();
                            epbPosLine.structEpbPosLine.pbListPrice = sellingPriceBean.getListPrice();
                            epbPosLine.structEpbPosLine.pbNetPrice = sellingPriceBean.getNetPrice();

                            epbPosLine.structEpbPosLine.headFlg = (epbPosLine.structEpbPosLine.headFlg.equals("Y") && epbPosLine.structEpbPosLine.pbPriceBookHeadFlg.equals("Y")) ? "Y" : "N";
                            epbPosLine.structEpbPosLine.vipDiscFlg = (epbPosLine.structEpbPosLine.vipDiscFlg.equals("Y") && epbPosLine.structEpbPosLine.pbPriceBookVipDiscFlg.equals("Y")) ? "Y" : "N";
                            epbPosLine.structEpbPosLine.ptsFlg = (epbPosLine.structEpbPosLine.ptsFlg.equals("Y") && epbPosLine.structEpbPosLine.pbPriceBookPtsFlg.equals("Y")) ? "Y" : "N";

                            // VIP discount as general discount, applied only when it gives a lower price
                            if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingVipDisc) && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingVipdiscAsGeneralDisc)) {
                                if (!("Y".equals(epbPosSetting.appSettingSalepbmc) && epbPosLine.structEpbPosLine.pbMcId != null && !"".equals(epbPosLine.structEpbPosLine.pbMcId)) && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.vipDiscFlg) && !(EpbPosGloabl.epbPoslogic.epbPosMas.vipID == null ? "" : EpbPosGloabl.epbPoslogic.epbPosMas.vipID).equals("")) {
                                    if (EpbPosGloabl.epbPoslogic.epbPosVip.vipDisc.compareTo(new BigDecimal("100")) != 0 && EpbPosGloabl.epbPoslogic.epbPosVip.vipDisc.compareTo(new BigDecimal("0")) != 0) {
                                        if (EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkId != null && !EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkId.equals("")) {
                                            if (!EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("X") && !EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("M") && !EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("Y") && !EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("Z")) {
                                                BigDecimal vipNetPrice = EpbPosLogicEx.getNetPriceByDiscPercentage(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.listPrice, EpbPosGloabl.epbPoslogic.epbPosVip.vipDisc);
                                                if (vipNetPrice.compareTo(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.netPrice) < 0) {
                                                    EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discNum = EpbPosGloabl.epbPoslogic.epbPosVip.vipDisc;
                                                    EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discChr = EpbPosGloabl.epbPoslogic.epbPosVip.vipDisc + "%";
                                                    EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.netPrice = vipNetPrice;
                                                }
                                            }
                                        }
                                    }
                                }

                            }


                        }
                    }
                    epbPosLine.calDocumentLineTotal();
                    epbPosLine.calDocumentLineTotalAfterDisc();
                }

                if (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E")) {
                    EpbPosGloabl.epbPoslogic.epbPosPayList.clear();
                }
                //Campaign
                if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingCalcampay)) {
                    epbPosMas.calCamStatus = "A";
                } else {
                    calCampaignExceptHeadDisc();
                    calCampaignForHeadDiscOrNo();
                    EpbPosLogicEx.createServiceChargeItem();
                }
                calDocumentMasTotal();

                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public void deleteLine(Boolean deleteAll, int index) {
        try {
            if (deleteAll || epbPosMas.transType.equals("H") || epbPosMas.transType.equals("J")) {
                EpbPosLogicEx.recordAuditTrack(true, index);

                EpbPosLogicEx.deleteHoldDoc();
                

                EpbPosLogicInit();
                EpbPosLogicEx.defValueToPosmas();

                recordValueForScreen();

            } else {
                EpbPosLogicEx.recordAuditTrack(false, index);

                getPosLine(index);

                String subMcId = epbPosLine.structEpbPosLine.subMcId;

                if (subMcId == null || subMcId.equals("")) {
                    epbPosLineList.remove(index);
                } else {
                    if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingModifyCamItem.equals("Y")) {
                        epbPosLineList.remove(index);
                    } else {
                        // remove every line of the same campaign
                        for (int i = epbPosLineList.size() - 1; i >= 0; i--) {
                            getPosLine(i);

                            if (subMcId.equals(epbPosLine.structEpbPosLine.subMcId)) {
                                EpbPosLogicEx.recordAuditTrack(false, i);
                                epbPosLineList.remove(i);
                            }
                        }
                    }
                }

                if (epbPosLineList.isEmpty()) {
                    epbPosMas.refDocDate = null;
                    epbPosMas.refDocId = "";
                    epbPosMas.traceRecKey = "";

                    EpbPosLogicEx.deleteHoldDoc();
                }

                if (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E")) {
                    EpbPosGloabl.epbPoslogic.epbPosPayList.clear();
                }

                if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingCalcampay)) {
                    epbPosMas.calCamStatus = "A";
                } else {
                    calCampaignExceptHeadDisc();
                    calCampaignForHeadDiscOrNo();
                    EpbPosLogicEx.createServiceChargeItem();
                }

                calDocumentMasTotal();
            }
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("delete line failed");
        }
    }

    

    public boolean addHoldDocument() {
        return addHoldDocument(null);
    }

    
    
    public boolean addHoldDocument(String docId) {
        List entityToPersisList = new ArrayList<>();
        try {
            String masRecKey = -1 * System.currentTimeMillis() + "";

            Date doDate = new Date();
        
            // copy the information here
            epbPosMas.currId = epbPosSetting.currId;
            epbPosMas.currRate = epbPosSetting.currRate;
            epbPosMas.taxFlg = epbPosSetting.taxFlg;
            epbPosMas.taxId = epbPosSetting.taxId;
            epbPosMas.taxRate = epbPosSetting.taxRate;
            
            epbPosMas.userId = epbPosSetting.userId;

            if (docId != null && docId.trim().length() > 0) {
                EpbApplicationUtility.execute("DELETE FROM POSLINE_HOLD WHERE DOC_ID = ? ", Arrays.asList(docId));
                EpbApplicationUtility.execute("DELETE FROM POSMAS_HOLD WHERE DOC_ID = ? ", Arrays.asList(docId));
            } else {
                try {

                    Vector v = EpbApplicationUtility.getSingleResult("SELECT MAX(MAS_NO) FROM POSMAS_HOLD WHERE  POS_NO = ? ", Arrays.asList(epbPosSetting.posNo));
                    epbPosMas.masNo = ((BigDecimal) v.get(0)).intValue() + 1;

                } catch (Exception ex) {
                    epbPosMas.masNo = 1;
                }

                epbPosMas.docId = EpbPosLogicEx.getHoldDocIdForNewDocument(doDate, epbPosMas.masNo);
            }

            if (epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) {
                epbPosMas.cumPts = epbPosVip.cumPts.subtract(epbPosMas.totalPts);
            } else {
                epbPosMas.cumPts = epbPosVip.cumPts.add(epbPosMas.totalPts);
            }
            PosmasHold posmasHold = new PosmasHold();

            posmasHold.setBeforeDisc(epbPosMas.beforeDisc == null ? null : epbPosMas.beforeDisc.setScale(9, BigDecimal.ROUND_DOWN));
            posmasHold.setCardNo(epbPosMas.vipCardNo);
            posmasHold.setChange(epbPosMas.change == null ? null : epbPosMas.change.setScale(9, BigDecimal.ROUND_DOWN));
            posmasHold.setChristianName(epbPosMas.vipChristianName);
            posmasHold.setClassId(epbPosMas.vipClassId);
            posmasHold.setCreateDate(doDate);
            posmasHold.setCreateUserId(epbPosMas.userId);
            posmasHold.setCumPts(epbPosMas.cumPts == null ? null : epbPosMas.cumPts.setScale(9, BigDecimal.ROUND_DOWN));
            posmasHold.setCurrId(epbPosMas.currId);
            posmasHold.setCurrRate(epbPosMas.currRate == null ? null : epbPosMas.currRate.setScale(9, BigDecimal.ROUND_DOWN));
            posmasHold.setDepositType("");
            posmasHold.setDocId(epbPosMas.docId);
            posmasHold.setDocDate(EpbPosLogicEx.getTruncDate(doDate));
            posmasHold.setEmpId1(epbPosMas.empId1);
            posmasHold.setEmpId2(epbPosMas.empId2);
            posmasHold.setGrantTotal(epbPosMas.grandTotal == null ? null : epbPosMas.grandTotal.setScale(9, BigDecimal.ROUND_DOWN));
            posmasHold.setGrantTotalDeposit(epbPosMas.depositGrandTotal == null ? null : epbPosMas.depositGrandTotal.setScale(9, BigDecimal.ROUND_DOWN));
            posmasHold.setLastupdate(doDate);
            posmasHold.setLastupdateUserId(epbPosMas.userId);
            posmasHold.setLocId(epbPosSetting.locId);
            posmasHold.setLineCount(epbPosLineList.size());
            posmasHold.setLumpsumDisc(epbPosMas.lumpsuDisc == null ? null : epbPosMas.lumpsuDisc.setScale(9, BigDecimal.ROUND_DOWN));
            posmasHold.setMasNo(new BigDecimal(epbPosMas.masNo + ""));
            posmasHold.setName(epbPosMas.vipName);
            posmasHold.setOrgId(epbPosSetting.orgId);
            posmasHold.setPayMoney(epbPosMas.payMoney == null ? null : epbPosMas.payMoney.setScale(9, BigDecimal.ROUND_DOWN));
            posmasHold.setPayVoucher(epbPosMas.payVoucher == null ? null : epbPosMas.payVoucher.setScale(9, BigDecimal.ROUND_DOWN));
            posmasHold.setPayCount(epbPosPayList.size());
            posmasHold.setPosNo(epbPosSetting.posNo);
            posmasHold.setReceivable(epbPosMas.receivable == null ? null : epbPosMas.receivable.setScale(9, BigDecimal.ROUND_DOWN));

            posmasHold.setReceive(epbPosMas.receive == null ? null : epbPosMas.receive.setScale(9, BigDecimal.ROUND_DOWN));

            posmasHold.setRecKey(new BigDecimal(masRecKey));
            posmasHold.setRefDocId(epbPosMas.refDocId);
            posmasHold.setRefNo(epbPosMas.refNo);
            posmasHold.setRemark(epbPosMas.remark);
            posmasHold.setShopId(epbPosSetting.shopId);
            posmasHold.setShopName(epbPosSetting.shopName);
            posmasHold.setStatusFlg('A');
            posmasHold.setTaxFlg(epbPosMas.taxFlg == null ? null : epbPosMas.taxFlg.charAt(0));
            posmasHold.setTaxId(epbPosMas.taxId);
            posmasHold.setTaxRate(epbPosMas.taxRate == null ? null : epbPosMas.taxRate.setScale(9, BigDecimal.ROUND_DOWN));
            
            if (epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) {
                posmasHold.setTaxRefNo(epbPosMas.taxRefNo);
                posmasHold.setTaxInvNo(epbPosMas.taxInvNo);
            }
            
            posmasHold.setTimeStamp(EpbSharedObjects.getSiteNum() + ":" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(doDate));
            posmasHold.setTotalDisc(epbPosMas.totalDisc == null ? null : epbPosMas.totalDisc.setScale(9, BigDecimal.ROUND_DOWN));
            posmasHold.setTotalNet(epbPosMas.totalNet == null ? null : epbPosMas.totalNet.setScale(9, BigDecimal.ROUND_DOWN));
            posmasHold.setTotalTax(epbPosMas.totalTax == null ? null : epbPosMas.totalTax.setScale(9, BigDecimal.ROUND_DOWN));
            posmasHold.setTotalDeposit(epbPosMas.totalDeposit == null ? null : epbPosMas.totalDeposit.setScale(9, BigDecimal.ROUND_DOWN));

            posmasHold.setTraceRecKey("");
            posmasHold.setTransType(epbPosMas.transType == null ? null : epbPosMas.transType.charAt(0));
            posmasHold.setVipId(epbPosMas.vipID);
            posmasHold.setPmId(epbPosMas.pmId);
            posmasHold.setHeadCount(epbPosMas.headCount);
            posmasHold.setZoneId(epbPosMas.tableId);
            posmasHold.setCheckin(epbPosMas.checkIn);
            posmasHold.setCheckout(epbPosMas.checkOut);
            entityToPersisList.add(posmasHold);

            BigDecimal lineRecKey = BigDecimal.ZERO;

            for (int ii = 0; ii < epbPosLineList.size(); ii++) {

                PoslineHold poslineHold = new PoslineHold();
                epbPosLine = epbPosLineList.get(ii);

                poslineHold.setBatchId1("");
                poslineHold.setBatchId2("");
                poslineHold.setBatchId3("");
                poslineHold.setBatchId4("");
                poslineHold.setCamPrice(epbPosLine.structEpbPosLine.camPrice == null ? null : epbPosLine.structEpbPosLine.camPrice.setScale(9, BigDecimal.ROUND_DOWN));
                poslineHold.setCashCarryFlg(epbPosLine.structEpbPosLine.cashCarryFlg);
                poslineHold.setTakeawayFlg(epbPosLine.structEpbPosLine.takeawayFlg);
                poslineHold.setCreateDate(doDate);
                poslineHold.setCreateUserId(epbPosMas.userId);
                poslineHold.setCurrId(epbPosMas.currId);
                poslineHold.setCurrRate(epbPosMas.currRate == null ? null : epbPosMas.currRate.setScale(9, BigDecimal.ROUND_DOWN));
                poslineHold.setDeposit(epbPosLine.structEpbPosLine.deposit == null ? null : epbPosLine.structEpbPosLine.deposit.setScale(9, BigDecimal.ROUND_DOWN));
                poslineHold.setDepositRef(epbPosLine.structEpbPosLine.depositRef);
                poslineHold.setDepositType(epbPosLine.structEpbPosLine.depositType);
                poslineHold.setDiscChr(epbPosLine.structEpbPosLine.discChr);
                poslineHold.setDiscId(epbPosLine.structEpbPosLine.discId);
                poslineHold.setDiscName(epbPosLine.structEpbPosLine.discName);
                poslineHold.setDiscNum(epbPosLine.structEpbPosLine.discNum == null ? null : epbPosLine.structEpbPosLine.discNum.setScale(9, BigDecimal.ROUND_DOWN));
                poslineHold.setDiscType(epbPosLine.structEpbPosLine.discType != null && !"".equals(epbPosLine.structEpbPosLine.discType) ? epbPosLine.structEpbPosLine.discType.charAt(0) : new Character('N').charValue());
                poslineHold.setDocDate(doDate);
                poslineHold.setDocId(epbPosMas.docId);
                poslineHold.setEmpId1(epbPosLine.structEpbPosLine.empId1 == null || "".equals(epbPosLine.structEpbPosLine.empId1) ? epbPosMas.empId1 : epbPosLine.structEpbPosLine.empId1);
                poslineHold.setEmpId2(epbPosLine.structEpbPosLine.empId2 == null || "".equals(epbPosLine.structEpbPosLine.empId2) ? epbPosMas.empId2 : epbPosLine.structEpbPosLine.empId2);
                poslineHold.setHeadFlg(epbPosLine.structEpbPosLine.headFlg == null ? null : epbPosLine.structEpbPosLine.headFlg.charAt(0));
                poslineHold.setLastupdate(doDate);
                poslineHold.setLastupdateUserId(epbPosMas.userId);
                poslineHold.setLineNo(new BigDecimal(ii).add(BigDecimal.ONE));
                poslineHold.setLineTax(epbPosLine.structEpbPosLine.lineTotalTax == null ? null : epbPosLine.structEpbPosLine.lineTotalTax.setScale(9, BigDecimal.ROUND_DOWN));
                poslineHold.setLineTotal(epbPosLine.structEpbPosLine.lineTotal == null ? null : epbPosLine.structEpbPosLine.lineTotal.setScale(9, BigDecimal.ROUND_DOWN));
                poslineHold.setLineTotalAftdisc(epbPosLine.structEpbPosLine.lineTotalAftDisc == null ? null : epbPosLine.structEpbPosLine.lineTotalAftDisc.setScale(9, BigDecimal.ROUND_DOWN));
                poslineHold.setLineTotalNet(epbPosLine.structEpbPosLine.lineTotalNet == null ? null : epbPosLine.structEpbPosLine.lineTotalNet.setScale(9, BigDecimal.ROUND_DOWN));
                poslineHold.setLineType(epbPosLine.structEpbPosLine.lineType == null ? null : epbPosLine.structEpbPosLine.lineType.charAt(0));
                poslineHold.setListPrice(epbPosLine.structEpbPosLine.listPrice == null ? null : epbPosLine.structEpbPosLine.listPrice.setScale(9, BigDecimal.ROUND_DOWN));
                poslineHold.setLocId(epbPosSetting.locId);

                poslineHold.setMainRecKey(new BigInteger(masRecKey));
                poslineHold.setMasRecKey(new BigInteger(masRecKey));

                poslineHold.setMcId(epbPosLine.structEpbPosLine.mcId);
                poslineHold.setSubMcId(epbPosLine.structEpbPosLine.subMcId);
                poslineHold.setSubMcRemark(epbPosLine.structEpbPosLine.subMcRemark);
                poslineHold.setPbcamCode(epbPosLine.structEpbPosLine.pbcamCode);
                poslineHold.setPbcamLocId(epbPosLine.structEpbPosLine.pbcamLocId);
                poslineHold.setPbcamDocId(epbPosLine.structEpbPosLine.pbcamDocId);
                poslineHold.setPbcamRecKey(epbPosLine.structEpbPosLine.pbcamRecKey == null ? null : epbPosLine.structEpbPosLine.pbcamRecKey.toBigInteger());
                poslineHold.setMinPrice(epbPosLine.structEpbPosLine.minPrice == null ? null : epbPosLine.structEpbPosLine.minPrice.setScale(9, BigDecimal.ROUND_DOWN));
                poslineHold.setModel(epbPosLine.structEpbPosLine.model);
                poslineHold.setName(epbPosLine.structEpbPosLine.name);
                poslineHold.setNetPrice(epbPosLine.structEpbPosLine.netPrice == null ? null : epbPosLine.structEpbPosLine.netPrice.setScale(9, BigDecimal.ROUND_DOWN));
                poslineHold.setOrgId(epbPosSetting.orgId);
                poslineHold.setOriRecKey(epbPosLine.structEpbPosLine.oriRecKey);
                poslineHold.setPluId(epbPosLine.structEpbPosLine.pluId);
                poslineHold.setPosNo(epbPosSetting.posNo);
                poslineHold.setPts(epbPosLine.structEpbPosLine.pts == null ? null : epbPosLine.structEpbPosLine.pts.setScale(9, BigDecimal.ROUND_DOWN));

                lineRecKey = (new BigDecimal(System.currentTimeMillis())).add(new BigDecimal(ii + 1)).multiply(new BigDecimal("-1"));

                poslineHold.setRecKey(lineRecKey);
                poslineHold.setRef1(epbPosLine.structEpbPosLine.ref1);
                poslineHold.setRef2(epbPosLine.structEpbPosLine.ref2);
                poslineHold.setRef3(epbPosLine.structEpbPosLine.ref3);
                poslineHold.setRef4(epbPosLine.structEpbPosLine.ref4);
                poslineHold.setRefNo(epbPosLine.structEpbPosLine.refNo);
                poslineHold.setPassCode(epbPosLine.structEpbPosLine.passCode);
                poslineHold.setRemark(epbPosLine.structEpbPosLine.remark);
                poslineHold.setShopId(epbPosSetting.shopId);

                poslineHold.setSrcCode(epbPosLine.structEpbPosLine.srcCode);
                poslineHold.setSrcDocId(epbPosLine.structEpbPosLine.srcDocId);
                poslineHold.setSrcLineRecKey(epbPosLine.structEpbPosLine.srcLineRecKey);
                poslineHold.setSrcLocId(epbPosLine.structEpbPosLine.srcLocId);
                poslineHold.setSrcRecKey(epbPosLine.structEpbPosLine.srcRecKey);
                poslineHold.setSrnId(epbPosLine.structEpbPosLine.srnId);
                poslineHold.setStkId(epbPosLine.structEpbPosLine.stkId);
                poslineHold.setStkQty(epbPosLine.structEpbPosLine.stkQty == null ? null : epbPosLine.structEpbPosLine.stkQty.setScale(9, BigDecimal.ROUND_DOWN));
                poslineHold.setStkattr1(epbPosLine.structEpbPosLine.stkattr1);
                poslineHold.setStkattr1Id(epbPosLine.structEpbPosLine.stkattr1Id);
                poslineHold.setStkattr2(epbPosLine.structEpbPosLine.stkattr2);
                poslineHold.setStkattr2Id(epbPosLine.structEpbPosLine.stkattr2Id);
                poslineHold.setStkattr3(epbPosLine.structEpbPosLine.stkattr3);
                poslineHold.setStkattr3Id(epbPosLine.structEpbPosLine.stkattr3Id);
                poslineHold.setStkattr4(epbPosLine.structEpbPosLine.stkattr4);
                poslineHold.setStkattr4Id(epbPosLine.structEpbPosLine.stkattr4Id);
                poslineHold.setStkattr5(epbPosLine.structEpbPosLine.stkattr5);
                poslineHold.setStkattr5Id(epbPosLine.structEpbPosLine.stkattr5Id);
                poslineHold.setStoreId(epbPosSetting.storeId);
                poslineHold.setTaxFlg(epbPosMas.taxFlg == null ? null : epbPosMas.taxFlg.charAt(0));
                poslineHold.setTaxId(epbPosLine.structEpbPosLine.taxId);
                poslineHold.setTaxRate(epbPosLine.structEpbPosLine.taxRate == null ? null : epbPosLine.structEpbPosLine.taxRate.setScale(9, BigDecimal.ROUND_DOWN));
                poslineHold.setTimeStamp(EpbSharedObjects.getSiteNum() + ":" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(doDate));
                poslineHold.setTraceRecKey(epbPosLine.structEpbPosLine.traceRecKey);
                poslineHold.setTransType(epbPosLine.structEpbPosLine.transType == null ? null : epbPosLine.structEpbPosLine.transType.charAt(0));
                poslineHold.setUomId(epbPosLine.structEpbPosLine.uomId);
                poslineHold.setApproveEmpId(epbPosLine.structEpbPosLine.approveEmpId);
                poslineHold.setVipDiscFlg(epbPosLine.structEpbPosLine.vipDiscFlg == null ? new Character('N').charValue() : epbPosLine.structEpbPosLine.vipDiscFlg.charAt(0));
                
                poslineHold.setHeaddiscMcId(epbPosLine.structEpbPosLine.headdiscMcId);
                
                
                if (epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) {
                    poslineHold.setTaxRefNo(epbPosMas.taxRefNo);
                    poslineHold.setTaxInvNo(epbPosMas.taxInvNo);
                }
                BigDecimal bigDefDiscNum = EpbCommonSysUtility.getDefDiscNum();
                if(epbPosSetting.appSettingRedeemCal.equals("B")&&epbPosLine.structEpbPosLine.lineType!=null && epbPosLine.structEpbPosLine.lineType.equals("X")){
                    poslineHold.setVipDisc(bigDefDiscNum == null ? null : bigDefDiscNum.setScale(9, BigDecimal.ROUND_DOWN));
                }else{
                    if((epbPosLine.structEpbPosLine.vipDiscFlg==null?"N":epbPosLine.structEpbPosLine.vipDiscFlg).equals("Y")){
                        poslineHold.setVipDisc(epbPosMas.vipDisc == null ? null : epbPosMas.vipDisc.setScale(9, BigDecimal.ROUND_DOWN));
                    }else{
                        poslineHold.setVipDisc(bigDefDiscNum == null ? null : bigDefDiscNum.setScale(9, BigDecimal.ROUND_DOWN));
                    }
                }
                poslineHold.setVipId(epbPosMas.vipID);

                entityToPersisList.add(poslineHold);
            }
            if (!EpbApplicationUtility.persistEntityBeanWithRecKey(entityToPersisList)) {
                return false;
            }
            if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChooseTable)) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_68", "Do you want to print hold receipt?", null);
                int response = JOptionPane.showConfirmDialog(null, epMsg.getMsg(), "", JOptionPane.YES_NO_OPTION);
                if (response == JOptionPane.YES_OPTION) {
                    printReceiptType("HOLD", false);
                }
            }
            EpbPosLogicInit();
            EpbPosLogicEx.defValueToPosmas();

            return true;

        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Add hold document failed!");

            return false;
        }
    }

    /**
     * 更新付款资料之金额部分，同时会更新主档金额部分(包括转正，找赎）
     */
    public boolean calDocumentPay() {
        try {
            BigDecimal haveChangeTotal = BigDecimal.ZERO;
            BigDecimal noChangeTotal = BigDecimal.ZERO;
            BigDecimal change = BigDecimal.ZERO;
            epbPosMas.receive = BigDecimal.ZERO;
            epbPosMas.change = BigDecimal.ZERO;
            epbPosMas.payMoney = BigDecimal.ZERO;
            epbPosMas.payVoucher = BigDecimal.ZERO;
            epbPosMas.RoundAmt = BigDecimal.ZERO;

            for (int i = 0; i < epbPosPayList.size(); i++) {
                getPosPay(i);
                epbPosPay.structPosPay.payReceive = EpbPosArith.round(epbPosPay.structPosPay.payCurrMoney.multiply(epbPosPay.structPosPay.payCurrRate), epbPosSetting.headPoint);
                epbPosPay.structPosPay.payChange = BigDecimal.ZERO;

                if (epbPosPay.structPosPay.voucherFlg.equals("Y")) {
                    epbPosMas.payVoucher = epbPosMas.payVoucher.add(epbPosPay.structPosPay.payReceive);
                }

                if (epbPosPay.structPosPay.changeFlg.equals("N")) {
                    noChangeTotal = noChangeTotal.add(epbPosPay.structPosPay.payReceive);
                } else {
                    haveChangeTotal = haveChangeTotal.add(epbPosPay.structPosPay.payReceive);
                }

                epbPosMas.RoundAmt = epbPosMas.RoundAmt.add(epbPosPay.structPosPay.roundAmt);
            }


            if (noChangeTotal.add(haveChangeTotal).compareTo(epbPosMas.receivable) >= 0) {
                if (noChangeTotal.compareTo(epbPosMas.receivable) >= 0) {
                    change = haveChangeTotal;
                } else {
                    change = noChangeTotal.add(haveChangeTotal).subtract(epbPosMas.receivable);
                }

                change = change.add(epbPosMas.RoundAmt);

                epbPosMas.receive = noChangeTotal.add(haveChangeTotal);
                epbPosMas.change = change;
                // locate the payment row that receives the change
                int cashRow = 0;

                for (int i = epbPosPayList.size() - 1; i >= 0; i--) {
                    getPosPay(i);
                    if (epbPosPay.structPosPay.changeFlg.equals("Y")) {
                        cashRow = i;
                        break;
                    } else if (epbPosPay.structPosPay.defaultFlg.equals("Y")) {
                        cashRow = i;
                    }
                }

                if (change.compareTo(BigDecimal.ZERO) >= 1) {
                    getPosPay(cashRow);
                    epbPosPay.structPosPay.payChange = change;

                    if ("Y".equals(epbPosPay.structPosPay.roundingFlg)) {
                        BigDecimal currPay = epbPosPay.structPosPay.payReceive.subtract(epbPosPay.structPosPay.payChange);
                        BigDecimal currPayRoundPay = EpbPosLogicEx.getPayRoundingTypeAmt(epbPosPay.structPosPay.roundingFlg, epbPosPay.structPosPay.roundingType, currPay);
                        BigDecimal currPayRoundPayMoney = EpbPosLogicEx.getPayRoundingTypeAmt(epbPosPay.structPosPay.roundingFlg, epbPosPay.structPosPay.roundingType, epbPosPay.structPosPay.payReceive);
                        BigDecimal currPayRoundChange = EpbPosLogicEx.getPayRoundingTypeAmt(epbPosPay.structPosPay.roundingFlg, epbPosPay.structPosPay.roundingType, epbPosPay.structPosPay.payChange);

                        if (epbPosPay.structPosPay.payReceive.compareTo(currPayRoundPayMoney) == 0 && currPay.compareTo(currPayRoundPay) != 0 && epbPosPay.structPosPay.payChange.compareTo(currPayRoundChange) != 0) {
                            BigDecimal currRoundAmt = currPay.subtract(currPayRoundPay);
                            if (currRoundAmt.compareTo(BigDecimal.ZERO) != 0) {
                                epbPosPay.structPosPay.payChange = epbPosPay.structPosPay.payReceive.subtract(currPayRoundPay);
                                epbPosPay.structPosPay.roundAmt = currRoundAmt;
                                epbPosMas.RoundAmt = epbPosMas.RoundAmt.add(currRoundAmt);
                                epbPosMas.change = epbPosPay.structPosPay.payChange;
                            }
                        }
                    }
                }

                epbPosMas.mustPay = BigDecimal.ZERO;
            } else {
                epbPosMas.mustPay = epbPosMas.receivable.subtract(noChangeTotal).subtract(haveChangeTotal);
                epbPosMas.receive = noChangeTotal.add(haveChangeTotal);
                epbPosMas.change = BigDecimal.ZERO;
            }
            System.out.println("----mustPay:" + epbPosMas.mustPay);
            epbPosMas.payMoney = epbPosMas.receive.subtract(epbPosMas.change);
            epbPosMas.mustPay = epbPosMas.mustPay.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO : epbPosMas.mustPay.subtract(epbPosMas.RoundAmt);
            this.recordValueForScreen();
            return true;
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Calculate payment failed");
            return false;
        }
    }

    /**
     * 对打印资料的初始化,在打印存档时检查用，请保用到数据库操作时重新初始化
     */
    public Boolean initPrintPara() {
        if (epbPosSetting.isPrint != null && epbPosSetting.isPrint.equals("Y")) {
            if (epbPosMas.transType != null && (epbPosMas.transType.equals("A"))) {
                return initPrintPara(epbPosSetting.printModelIdSale);
            } else if (epbPosMas.transType != null && (epbPosMas.transType.equals("E"))) {
                return initPrintPara(epbPosSetting.printModelIdReturn);
            } else if (epbPosMas.transType != null && (epbPosMas.transType.equals("G"))) {
                return initPrintPara(epbPosSetting.printModelIdDeposit);
            } else if (epbPosMas.transType != null && (epbPosMas.transType.equals("H"))) {
                return initPrintPara(epbPosSetting.printModelIdCollection);
            } else if (epbPosMas.transType != null && (epbPosMas.transType.equals("J"))) {
                return initPrintPara(epbPosSetting.printModelIdRefund);
            }
            return false;
        } else {
            EpbSimpleMessenger.showSimpleMessage("You must enable print function first!");
            return false;
        }
    }

    /**
     * 对打印资料的初始化,在对打印存档时检查用，请保用到数据库操作时重新初始化
     */
    private Boolean initPrintPara(String printModelId) {
        try {
            List<Object> list = EpbApplicationUtility.getEntityBeanResultList(PosPrintModel.class, "SELECT * FROM POS_PRINT_MODEL WHERE PRINTMODEL_ID = ? ", Arrays.asList(new Object[]{printModelId})); //NOI18N
            if (list == null || list.isEmpty()) {
                return false;
            }
            PosPrintModel posprintmodel = (PosPrintModel) list.get(0);
            if (posprintmodel == null) {
                return false;
            }
            try {
                epbStructPrint.eachPagePrintRows = posprintmodel.getPrintRows() == null ? null : posprintmodel.getPrintRows().intValue();
                epbStructPrint.printTimes = posprintmodel.getPrintTimes() == null ? null : posprintmodel.getPrintTimes().intValue();
                epbStructPrint.headHeadFlg = posprintmodel.getHeadHeadFlg() == null ? null : posprintmodel.getHeadHeadFlg().toString();
                epbStructPrint.headMiddleFlg = posprintmodel.getHeadMiddleFlg() == null ? null : posprintmodel.getHeadMiddleFlg().toString();
                epbStructPrint.headEndFlg = posprintmodel.getHeadEndFlg() == null ? null : posprintmodel.getHeadEndFlg().toString();
                epbStructPrint.breakCmd = posprintmodel.getPageBreakCmd() == null ? "" : posprintmodel.getPageBreakCmd().toString();
            } catch (Exception ex) {
                epbStructPrint.eachPagePrintRows = 0;
                epbStructPrint.printTimes = 1;
                epbStructPrint.headHeadFlg = "N";
                epbStructPrint.headMiddleFlg = "N";
                epbStructPrint.headEndFlg = "N";
                epbStructPrint.breakCmd = "";
            }

            if (epbPosSetting.invCtlFlg != null && epbPosSetting.invCtlFlg.equals("Y") && epbStructPrint.eachPagePrintRows < 0) {
                return false;
            }

            if (epbStructPrint.eachPagePrintRows > 0) {
                try {
                    epbStructPrint.headHeadRows = EpbApplicationUtility.getResultList("SELECT DISTINCT LINE_NO FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = 'A'", Arrays.asList(new Object[]{printModelId})).size();
                } catch (Exception ex) {
                    epbStructPrint.headHeadRows = 0;
                }

                try {
                    epbStructPrint.headMiddleRows = EpbApplicationUtility.getResultList("SELECT DISTINCT LINE_NO FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = 'H'", Arrays.asList(new Object[]{printModelId})).size();
                } catch (Exception ex) {
                    epbStructPrint.headMiddleRows = 0;
                }

                try {
                    epbStructPrint.headEndRows = EpbApplicationUtility.getResultList("SELECT DISTINCT LINE_NO FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = 'U'", Arrays.asList(new Object[]{printModelId})).size();
                } catch (Exception ex) {
                    epbStructPrint.headEndRows = 0;
                }

                try {
                    epbStructPrint.eachSaleDtlRowsOccupied = EpbApplicationUtility.getResultList("SELECT DISTINCT LINE_NO FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = 'E'", Arrays.asList(new Object[]{printModelId})).size();
                } catch (Exception ex) {
                    epbStructPrint.eachSaleDtlRowsOccupied = 0;
                }
                epbStructPrint.totalSaleDtlRowsOccupied = epbStructPrint.eachSaleDtlRowsOccupied * epbPosLineList.size();

                try {
                    epbStructPrint.eachPaymentRowsOccupied = EpbApplicationUtility.getResultList("SELECT DISTINCT LINE_NO FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = 'L'", Arrays.asList(new Object[]{printModelId})).size();
                } catch (Exception ex) {
                    epbStructPrint.eachPaymentRowsOccupied = 0;
                }
                epbStructPrint.totalPaymentRowsOccupied = epbStructPrint.eachPaymentRowsOccupied * epbPosPayList.size();
                int onlyOnePagePrintSaleDtlRows = epbStructPrint.eachPagePrintRows - epbStructPrint.headHeadRows - epbStructPrint.headMiddleRows - epbStructPrint.headEndRows - epbStructPrint.totalPaymentRowsOccupied;

                if (epbStructPrint.totalSaleDtlRowsOccupied <= onlyOnePagePrintSaleDtlRows) {
                    epbStructPrint.firstPagePrintSaleDtlRows = onlyOnePagePrintSaleDtlRows;
                    epbStructPrint.totalPagesOccupied = 1;
                    epbStructPrint.currentPage = 0;
                    epbStructPrint.currentPagePrintRows = 0;
                    epbStructPrint.currentPagePrintSaleDtlRows = 0;
                } else {
                    epbStructPrint.firstPagePrintSaleDtlRows = epbStructPrint.eachPagePrintRows - epbStructPrint.headHeadRows;
                    epbStructPrint.eachPagePrintSaleDtlRows = epbStructPrint.eachPagePrintRows;
                    epbStructPrint.lastPagePrintSaleDtlRows = epbStructPrint.eachPagePrintRows - epbStructPrint.headMiddleRows - epbStructPrint.headEndRows - epbStructPrint.totalPaymentRowsOccupied;

                    if (epbStructPrint.headHeadFlg != null && epbStructPrint.headHeadFlg.equals("Y")) {
                        epbStructPrint.eachPagePrintSaleDtlRows -= epbStructPrint.headHeadRows;
                        epbStructPrint.lastPagePrintSaleDtlRows -= epbStructPrint.headHeadRows;
                    }

                    if (epbStructPrint.headMiddleFlg != null && epbStructPrint.headMiddleFlg.equals("Y")) {
                        epbStructPrint.firstPagePrintSaleDtlRows -= epbStructPrint.headMiddleRows;
                        epbStructPrint.eachPagePrintSaleDtlRows -= epbStructPrint.headMiddleRows;
                    }

                    if (epbStructPrint.headEndFlg != null && epbStructPrint.headEndFlg.equals("Y")) {
                        epbStructPrint.firstPagePrintSaleDtlRows -= epbStructPrint.headEndRows;
                        epbStructPrint.eachPagePrintSaleDtlRows -= epbStructPrint.headEndRows;
                    }

                    epbStructPrint.totalPagesOccupied = (epbStructPrint.totalSaleDtlRowsOccupied - epbStructPrint.firstPagePrintSaleDtlRows - epbStructPrint.lastPagePrintSaleDtlRows) / epbStructPrint.eachPagePrintSaleDtlRows;

                    if (epbStructPrint.totalPagesOccupied < 0) {
                        epbStructPrint.totalPagesOccupied = 2;
                        epbStructPrint.eachPagePrintSaleDtlRows = 0;
                    } else if (epbStructPrint.totalPagesOccupied == 0) {
                        if (epbStructPrint.totalSaleDtlRowsOccupied - epbStructPrint.firstPagePrintSaleDtlRows - epbStructPrint.lastPagePrintSaleDtlRows > 0) {
                            epbStructPrint.totalPagesOccupied += 3;
                        } else {
                            epbStructPrint.totalPagesOccupied += 2;
                        }
                    } else if (epbStructPrint.totalPagesOccupied * epbStructPrint.eachPagePrintSaleDtlRows <= epbStructPrint.totalSaleDtlRowsOccupied - epbStructPrint.firstPagePrintSaleDtlRows - epbStructPrint.lastPagePrintSaleDtlRows) {
                        epbStructPrint.totalPagesOccupied += 2;
                    } else {
                        epbStructPrint.totalPagesOccupied += 3;
                    }

                    epbStructPrint.currentPage = 0;
                    epbStructPrint.currentPagePrintRows = 0;
                    epbStructPrint.currentPagePrintSaleDtlRows = 0;
                }
            }
            return true;
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Intial print parameter failed!");
            return false;
        }
    }

    /**
     * Prints the receipt of the given type on every configured printer port.
     * A printType of 2 skips the first port and a printType of 1 skips the second.
     */
    public Boolean printReceiptType(String printModelType, boolean isRePrint) {

        boolean isPrintOk = false;

        if (!"Y".equals(epbPosSetting.isPrint)) {
            return false;
        }

        if ("SALE".equals(printModelType)) {
            if (printType != 2) {
                if (epbPosSetting.printPort != null && !"".equals(epbPosSetting.printPort)) {
                    if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdSale != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdSale)) {

                        if (isRePrint && EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRepeat != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRepeat)) {
                            isPrintOk = printReceipt(epbPosSetting.printPort, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRepeat, isRePrint);
                        } else {
                            isPrintOk = printReceipt(epbPosSetting.printPort, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdSale, isRePrint);
                        }
                        if (!isPrintOk) {
                            return false;
                        }
                    }

                } else {
                    return false;
                }
            }
            if (printType != 1 && epbPosSetting.printPort2 != null && !"".equals(epbPosSetting.printPort2)) {
                if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdSale2 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdSale2)) {
                    if (isRePrint && EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRepeat2 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRepeat2)) {
                        isPrintOk = printReceipt(epbPosSetting.printPort2, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRepeat2, isRePrint);
                    } else {
                        isPrintOk = printReceipt(epbPosSetting.printPort2, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdSale2, isRePrint);
                    }
                    if (!isPrintOk) {
                        return false;
                    }
                }
            }

            if (epbPosSetting.printPort3 != null && !"".equals(epbPosSetting.printPort3)) {

                if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdSale3 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdSale3)) {

                    if (isRePrint && EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRepeat3 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRepeat3)) {
                        isPrintOk = printReceipt(epbPosSetting.printPort3, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRepeat3, isRePrint);
                    } else {
                        isPrintOk = printReceipt(epbPosSetting.printPort3, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdSale3, isRePrint);
                    }
                    if (!isPrintOk) {
                        return false;
                    }
                }
            }

            if (epbPosSetting.printPort4 != null && !"".equals(epbPosSetting.printPort4)) {

                if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdSale4 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdSale4)) {
                    if (isRePrint && EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRepeat4 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRepeat4)) {
                        isPrintOk = printReceipt(epbPosSetting.printPort4, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRepeat4, isRePrint);
                    } else {
                        isPrintOk = printReceipt(epbPosSetting.printPort4, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdSale4, isRePrint);
                    }
                    if (!isPrintOk) {
                        return false;
                    }
                }
            }

        } else if ("RETURN".equals(printModelType)) {

            if (printType != 2) {
                if (epbPosSetting.printPort != null && !"".equals(epbPosSetting.printPort)) {
                    if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturn != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturn)) {

                        if (isRePrint && EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturnRepeat != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturnRepeat)) {
                            isPrintOk = printReceipt(epbPosSetting.printPort, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturnRepeat, isRePrint);
                        } else {
                            isPrintOk = printReceipt(epbPosSetting.printPort, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturn, isRePrint);
                        }
                        if (!isPrintOk) {
                            return false;
                        }
                    }

                } else {
                    return false;
                }
            }

            if (printType != 1 && epbPosSetting.printPort2 != null && !"".equals(epbPosSetting.printPort2)) {
                if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturn2 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturn2)) {
                    if (isRePrint && EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturnRepeat2 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturnRepeat2)) {
                        isPrintOk = printReceipt(epbPosSetting.printPort2, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturnRepeat2, isRePrint);
                    } else {
                        isPrintOk = printReceipt(epbPosSetting.printPort2, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturn2, isRePrint);
                    }
                    if (!isPrintOk) {
                        return false;
                    }
                }
            }

            if (epbPosSetting.printPort3 != null && !"".equals(epbPosSetting.printPort3)) {

                if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturn3 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturn3)) {

                    if (isRePrint && EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturnRepeat3 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturnRepeat3)) {
                        isPrintOk = printReceipt(epbPosSetting.printPort3, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturnRepeat3, isRePrint);
                    } else {
                        isPrintOk = printReceipt(epbPosSetting.printPort3, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturn3, isRePrint);
                    }
                    if (!isPrintOk) {
                        return false;
                    }
                }
            }

            if (epbPosSetting.printPort4 != null && !"".equals(epbPosSetting.printPort4)) {
                if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturn4 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturn4)) {
                    if (isRePrint && EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturnRepeat4 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturnRepeat4)) {
                        isPrintOk = printReceipt(epbPosSetting.printPort4, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturnRepeat4, isRePrint);
                    } else {
                        isPrintOk = printReceipt(epbPosSetting.printPort4, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturn4, isRePrint);
                    }
                    if (!isPrintOk) {
                        return false;
                    }
                }
            }
        } else if ("REFUND".equals(printModelType)) {

            if (printType != 2) {

                if (epbPosSetting.printPort != null && !"".equals(epbPosSetting.printPort)) {
                    if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefund != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefund)) {

                        if (isRePrint && EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefundRepeat != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefundRepeat)) {
                            isPrintOk = printReceipt(epbPosSetting.printPort, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefundRepeat, isRePrint);
                        } else {
                            isPrintOk = printReceipt(epbPosSetting.printPort, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefund, isRePrint);
                        }
                        if (!isPrintOk) {
                            return false;
                        }
                    }

                } else {
                    return false;
                }
            }

            if (printType != 1 && epbPosSetting.printPort2 != null && !"".equals(epbPosSetting.printPort2)) {

                if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefund2 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefund2)) {
                    if (isRePrint && EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefundRepeat2 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefundRepeat2)) {
                        isPrintOk = printReceipt(epbPosSetting.printPort2, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefundRepeat2, isRePrint);
                    } else {
                        isPrintOk = printReceipt(epbPosSetting.printPort2, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefund2, isRePrint);
                    }
                    if (!isPrintOk) {
                        return false;
                    }
                }
            }

            if (epbPosSetting.printPort3 != null && !"".equals(epbPosSetting.printPort3)) {

                if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefund3 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefund3)) {

                    if (isRePrint && EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefundRepeat3 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefundRepeat3)) {
                        isPrintOk = printReceipt(epbPosSetting.printPort3, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefundRepeat3, isRePrint);
                    } else {
                        isPrintOk = printReceipt(epbPosSetting.printPort3, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefund3, isRePrint);
                    }
                    if (!isPrintOk) {
                        return false;
                    }
                }
            }

            if (epbPosSetting.printPort4 != null && !"".equals(epbPosSetting.printPort4)) {

                if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefund4 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefund4)) {

                    if (isRePrint && EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefundRepeat4 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefundRepeat4)) {
                        isPrintOk = printReceipt(epbPosSetting.printPort4, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefundRepeat4, isRePrint);
                    } else {
                        isPrintOk = printReceipt(epbPosSetting.printPort4, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefund4, isRePrint);
                    }
                    if (!isPrintOk) {
                        return false;
                    }
                }
            }

        } else if ("DEPOSIT".equals(printModelType)) {

            if (printType != 2) {
                if (epbPosSetting.printPort != null && !"".equals(epbPosSetting.printPort)) {
                    if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDeposit != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDeposit)) {

                        if (isRePrint && EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDepositRepeat != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDepositRepeat)) {
                            isPrintOk = printReceipt(epbPosSetting.printPort, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDepositRepeat, isRePrint);
                        } else {
                            isPrintOk = printReceipt(epbPosSetting.printPort, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDeposit, isRePrint);
                        }
                        if (!isPrintOk) {
                            return false;
                        }
                    }

                } else {
                    return false;
                }
            }
            if (printType != 1 && epbPosSetting.printPort2 != null && !"".equals(epbPosSetting.printPort2)) {

                if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDeposit2 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDeposit2)) {
                    if (isRePrint && EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDepositRepeat2 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDepositRepeat2)) {
                        isPrintOk = printReceipt(epbPosSetting.printPort2, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDepositRepeat2, isRePrint);
                    } else {
                        isPrintOk = printReceipt(epbPosSetting.printPort2, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDeposit2, isRePrint);
                    }
                    if (!isPrintOk) {
                        return false;
                    }
                }
            }

            if (epbPosSetting.printPort3 != null && !"".equals(epbPosSetting.printPort3)) {
                if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDeposit3 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDeposit3)) {
                    if (isRePrint && EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDepositRepeat3 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDepositRepeat3)) {
                        isPrintOk = printReceipt(epbPosSetting.printPort3, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDepositRepeat3, isRePrint);
                    } else {
                        isPrintOk = printReceipt(epbPosSetting.printPort3, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDeposit3, isRePrint);
                    }
                    if (!isPrintOk) {
                        return false;
                    }
                }
            }

            if (epbPosSetting.printPort4 != null && !"".equals(epbPosSetting.printPort4)) {
                if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDeposit4 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDeposit4)) {
                    if (isRePrint && EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDepositRepeat4 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDepositRepeat4)) {
                        isPrintOk = printReceipt(epbPosSetting.printPort4, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDepositRepeat4, isRePrint);
                    } else {
                        isPrintOk = printReceipt(epbPosSetting.printPort4, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDeposit4, isRePrint);
                    }
                    if (!isPrintOk) {
                        return false;
                    }
                }
            }
        } else if ("COLLECTION".equals(printModelType)) {

            if (printType != 2) {
                if (epbPosSetting.printPort != null && !"".equals(epbPosSetting.printPort)) {
                    if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollection != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollection)) {

                        if (isRePrint && EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollectionRepeat != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollectionRepeat)) {
                            isPrintOk = printReceipt(epbPosSetting.printPort, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollectionRepeat, isRePrint);
                        } else {
                            isPrintOk = printReceipt(epbPosSetting.printPort, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollection, isRePrint);
                        }
                        if (!isPrintOk) {
                            return false;
                        }
                    }

                } else {
                    return false;
                }
            }

            if (printType != 1 && epbPosSetting.printPort2 != null && !"".equals(epbPosSetting.printPort2)) {
                if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollection2 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollection2)) {
                    if (isRePrint && EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollectionRepeat2 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollectionRepeat2)) {
                        isPrintOk = printReceipt(epbPosSetting.printPort2, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollectionRepeat2, isRePrint);
                    } else {
                        isPrintOk = printReceipt(epbPosSetting.printPort2, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollection2, isRePrint);
                    }
                    if (!isPrintOk) {
                        return false;
                    }
                }
            }

            if (epbPosSetting.printPort3 != null && !"".equals(epbPosSetting.printPort3)) {
                if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollection3 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollection3)) {

                    if (isRePrint && EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollectionRepeat3 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollectionRepeat3)) {
                        isPrintOk = printReceipt(epbPosSetting.printPort3, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollectionRepeat3, isRePrint);
                    } else {
                        isPrintOk = printReceipt(epbPosSetting.printPort3, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollection3, isRePrint);
                    }
                    if (!isPrintOk) {
                        return false;
                    }
                }
            }

            if (epbPosSetting.printPort4 != null && !"".equals(epbPosSetting.printPort4)) {
                if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollection4 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollection4)) {
                    if (isRePrint && EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollectionRepeat4 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollectionRepeat4)) {
                        isPrintOk = printReceipt(epbPosSetting.printPort4, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollectionRepeat4, isRePrint);
                    } else {
                        isPrintOk = printReceipt(epbPosSetting.printPort4, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollection4, isRePrint);
                    }
                    if (!isPrintOk) {
                        return false;
                    }
                }
            }
        } else if ("HOLD".equals(printModelType)) {

            if (printType != 2) {
                if (epbPosSetting.printPort != null && !"".equals(epbPosSetting.printPort)) {
                    if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdHold != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdHold)) {
                        isPrintOk = printReceipt(epbPosSetting.printPort, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdHold, false);
                        if (!isPrintOk) {
                            return false;
                        }
                    }

                } else {
                    return false;
                }
            }

            if (printType != 1 && epbPosSetting.printPort2 != null && !"".equals(epbPosSetting.printPort2)) {
                if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdHold2 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdHold2)) {
                    isPrintOk = printReceipt(epbPosSetting.printPort2, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdHold2, false);
                    if (!isPrintOk) {
                        return false;
                    }
                }
            }
            if (epbPosSetting.printPort3 != null && !"".equals(epbPosSetting.printPort3)) {
                if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdHold3 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdHold3)) {
                    isPrintOk = printReceipt(epbPosSetting.printPort3, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdHold3, false);
                    if (!isPrintOk) {
                        return false;
                    }
                }
            }
            if (epbPosSetting.printPort4 != null && !"".equals(epbPosSetting.printPort4)) {
                if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdHold4 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdHold4)) {
                    isPrintOk = printReceipt(epbPosSetting.printPort4, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdHold4, false);
                    if (!isPrintOk) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    public Boolean printReceipt(String printPort, String printModelId, boolean isReprint) {
        try {

            if (!(epbPosSetting.isPrint == null ? "" : epbPosSetting.isPrint).equals("Y")) {
                return false;
            }

            if (printModelId == null || printModelId.equals("")) {
                return false;
            }

            if (!EpbPosLogicEx.checkExistPrintModel(printModelId)) {
                return false;
            }

            initPrintPara(printModelId);

            if (printPort == null) {
                return false;
            }

            if (printPort.trim().toUpperCase().startsWith("COM") && EpbPosGloabl.epbPoslogic.epbPosSetting.getCashCOMPortParameters() != null && System.getProperty("os.name").toLowerCase().startsWith("windows")) {
                return startToPrintReceiptWithCOMPrinter(printModelId, isReprint);
            } else if (EpbPosLogicEx.isNetPort(printPort)) {
                return startToNetPrintReceipt(printPort, printModelId, isReprint);
            } else {
                return startToPrintReceipt(printPort, printModelId, isReprint);
            }

        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            System.out.println(ex.getMessage());
            EpbSimpleMessenger.showSimpleMessage("Print receipt failed!");
            return false;
        }
    }
    
    
    public Boolean startToPrintReceipt(String printPort, String printModelId, boolean isReprint) throws FileNotFoundException, IOException {
        
        FileOutputStream ioPrint = null;
        try {
            ioPrint = new FileOutputStream(printPort);

        } catch (Throwable ex) {
            ioPrint = null;
        }
        if (ioPrint == null) {
            EpMsg epMsg = null;
            epMsg =  EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(),"POSN", EpbPosLogic.class.getSimpleName(),"MSG_ID_49", "Init print port failed!",null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
            return false;
        }
        
        try {
            for (int i = 0; i < epbStructPrint.printTimes; i++) {
                if (epbStructPrint.eachPagePrintRows == 0) {
                    printReceiptHead(ioPrint, printModelId, "A", false,null, isReprint);
                    printReceiptSaleDtl(ioPrint, printModelId, false,null);
                    printReceiptHead(ioPrint, printModelId, "H", false,null, isReprint);
                    printReceiptPay(ioPrint, printModelId, false,null);
                    printReceiptHead(ioPrint, printModelId, "U", false,null, isReprint);
                } else {
                    epbStructPrint.currentPage = 0;
                    epbStructPrint.currentPagePrintRows = 0;
                    epbStructPrint.currentPagePrintSaleDtlRows = 0;
                    epbStructPrint.currentPageGrandTotal = BigDecimal.ZERO;
                    epbStructPrint.currentPageQty = BigDecimal.ZERO;
                    epbStructPrint.currentPageSaleDtlRowsFrom = 0;
                    epbStructPrint.currentPageSaleDtlRowsTo = 0;

                    int maxPageSaleDtlRows = 0;
                    for (int j = 0; j < epbStructPrint.totalPagesOccupied; j++) {
                        epbStructPrint.currentPage++;
                        epbStructPrint.currentPagePrintRows = 0;
                        epbStructPrint.currentPagePrintSaleDtlRows = 0;
                        epbStructPrint.currentPageGrandTotal = BigDecimal.ZERO;
                        epbStructPrint.currentPageQty = BigDecimal.ZERO;

                        epbStructPrint.currentPageSaleDtlRowsFrom = 0;
                        epbStructPrint.currentPageSaleDtlRowsTo = 0;
                        maxPageSaleDtlRows = 0;

                        if (epbStructPrint.totalPagesOccupied == 1) {
                            epbStructPrint.currentPageSaleDtlRowsFrom = 1;
                            epbStructPrint.currentPageSaleDtlRowsTo = epbStructPrint.totalSaleDtlRowsOccupied;
                            maxPageSaleDtlRows = epbStructPrint.firstPagePrintSaleDtlRows;
                        } else if (epbStructPrint.totalPagesOccupied > 1) {
                            if (epbStructPrint.currentPage == 1) {
                                epbStructPrint.currentPageSaleDtlRowsFrom = 1;
                                epbStructPrint.currentPageSaleDtlRowsTo = epbStructPrint.firstPagePrintSaleDtlRows;
                                maxPageSaleDtlRows = epbStructPrint.firstPagePrintSaleDtlRows;
                            } else if (epbStructPrint.currentPage == epbStructPrint.totalPagesOccupied) {
                                epbStructPrint.currentPageSaleDtlRowsFrom = epbStructPrint.firstPagePrintSaleDtlRows + epbStructPrint.eachPagePrintSaleDtlRows * (epbStructPrint.totalPagesOccupied - 2) + 1;
                                epbStructPrint.currentPageSaleDtlRowsTo = epbStructPrint.totalSaleDtlRowsOccupied;
                                maxPageSaleDtlRows = epbStructPrint.lastPagePrintSaleDtlRows;
                            } else {
                                epbStructPrint.currentPageSaleDtlRowsFrom = epbStructPrint.firstPagePrintSaleDtlRows + epbStructPrint.eachPagePrintSaleDtlRows * (epbStructPrint.currentPage - 2) + 1;
                                epbStructPrint.currentPageSaleDtlRowsTo = epbStructPrint.firstPagePrintSaleDtlRows + epbStructPrint.eachPagePrintSaleDtlRows * (epbStructPrint.currentPage - 1);
                                maxPageSaleDtlRows = epbStructPrint.eachPagePrintSaleDtlRows;
                            }
                        }
                        if (epbStructPrint.headHeadFlg != null && epbStructPrint.headHeadFlg.equals("N")) {
                            if (j == 0) {
                                printReceiptHeadPage(ioPrint, printModelId, "A", false,null, isReprint);
                            }
                        } else {
                            printReceiptHeadPage(ioPrint, printModelId, "A", false,null, isReprint);
                        }
                        printReceiptSaleDtlPage(ioPrint, printModelId, false,null);

                        if (epbStructPrint.headMiddleFlg != null && epbStructPrint.headMiddleFlg.equals("N")) {
                            if (j == epbStructPrint.totalPagesOccupied - 1) {
                                printReceiptHeadPage(ioPrint, printModelId, "H", false,null, isReprint);
                            }
                        } else {
                            printReceiptHeadPage(ioPrint, printModelId, "H", false,null, isReprint);
                        }
                        if (j == epbStructPrint.totalPagesOccupied - 1) {
                            printReceiptPayPage(ioPrint, printModelId, false,null);
                        }

                        for (int k = 1; k <= maxPageSaleDtlRows - (epbStructPrint.currentPageSaleDtlRowsTo - epbStructPrint.currentPageSaleDtlRowsFrom + 1); k++) {
                            ioPrint.write("\r\n".getBytes());
                            epbStructPrint.currentPagePrintRows++;
                        }

                        if (epbStructPrint.headEndFlg != null && epbStructPrint.headEndFlg.equals("N")) {
                            if (j == epbStructPrint.totalPagesOccupied - 1) {
                                printReceiptHeadPage(ioPrint, printModelId, "U", false,null, isReprint);
                            }
                        } else {
                            printReceiptHeadPage(ioPrint, printModelId, "U", false,null, isReprint);
                        }

                        for (int k = 0; k < 33 - epbStructPrint.currentPagePrintRows; k++) {
                            ioPrint.write("\r\n".getBytes());
                        }
                    }
                }
                if (epbStructPrint.breakCmd != null && !"".equals(epbStructPrint.breakCmd.trim())) {
                    if ("B".equals(epbPosSetting.appSettingComtype)) {
                        String breakCmdLine = EpbPosStringParser.getSplitAsciiString(epbStructPrint.breakCmd, " ");
                        ioPrint.write(breakCmdLine.getBytes());
                    } else {
                        int iCHR27Val = new Integer(27);
                        char cCHR27 = (char) iCHR27Val;

                        if (epbStructPrint.breakCmd.startsWith("ESC")) {
                            String breakCmdLine = cCHR27 + epbStructPrint.breakCmd.replaceFirst("ESC", "");
                            ioPrint.write(breakCmdLine.getBytes());
                        }
                    }
                }
            }
            
            return true;
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Print receipt failed!");
            return false;
        } finally {
            ioPrint.flush();
            ioPrint.close();
        }
    } 
    
    public Boolean startToNetPrintReceipt(String printPort, String printModelId, boolean isReprint) throws Exception{
        
        Socket client = new Socket();    
        client.connect(new InetSocketAddress(printPort, 9100), 1000);   
        
        PrintWriter socketWriter=null;        
        socketWriter = new PrintWriter(client.getOutputStream());
        
        if (socketWriter == null) {
            EpMsg epMsg = null;
            epMsg =  EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(),"POSN", EpbPosLogic.class.getSimpleName(),"MSG_ID_49", "Init print port failed!",null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
            return false;
        }
        try {
            for (int i = 0; i < epbStructPrint.printTimes; i++) {
                if (epbStructPrint.eachPagePrintRows == 0) {
                    printReceiptHead(null, printModelId, "A", true,socketWriter, isReprint);
                    printReceiptSaleDtl(null, printModelId, true,socketWriter);
                    printReceiptHead(null, printModelId, "H", true,socketWriter, isReprint);
                    printReceiptPay(null, printModelId, true,socketWriter);
                    printReceiptHead(null, printModelId, "U", true, socketWriter, isReprint);
                } else {
                    epbStructPrint.currentPage = 0;
                    epbStructPrint.currentPagePrintRows = 0;
                    epbStructPrint.currentPagePrintSaleDtlRows = 0;
                    epbStructPrint.currentPageGrandTotal = BigDecimal.ZERO;
                    epbStructPrint.currentPageQty = BigDecimal.ZERO;
                    epbStructPrint.currentPageSaleDtlRowsFrom = 0;
                    epbStructPrint.currentPageSaleDtlRowsTo = 0;

                    int maxPageSaleDtlRows = 0;
                    for (int j = 0; j < epbStructPrint.totalPagesOccupied; j++) {
                        epbStructPrint.currentPage++;
                        epbStructPrint.currentPagePrintRows = 0;
                        epbStructPrint.currentPagePrintSaleDtlRows = 0;
                        epbStructPrint.currentPageGrandTotal = BigDecimal.ZERO;
                        epbStructPrint.currentPageQty = BigDecimal.ZERO;

                        epbStructPrint.currentPageSaleDtlRowsFrom = 0;
                        epbStructPrint.currentPageSaleDtlRowsTo = 0;
                        maxPageSaleDtlRows = 0;

                        if (epbStructPrint.totalPagesOccupied == 1) {
                            epbStructPrint.currentPageSaleDtlRowsFrom = 1;
                            epbStructPrint.currentPageSaleDtlRowsTo = epbStructPrint.totalSaleDtlRowsOccupied;
                            maxPageSaleDtlRows = epbStructPrint.firstPagePrintSaleDtlRows;
                        } else if (epbStructPrint.totalPagesOccupied > 1) {
                            if (epbStructPrint.currentPage == 1) {
                                epbStructPrint.currentPageSaleDtlRowsFrom = 1;
                                epbStructPrint.currentPageSaleDtlRowsTo = epbStructPrint.firstPagePrintSaleDtlRows;
                                maxPageSaleDtlRows = epbStructPrint.firstPagePrintSaleDtlRows;
                            } else if (epbStructPrint.currentPage == epbStructPrint.totalPagesOccupied) {
                                epbStructPrint.currentPageSaleDtlRowsFrom = epbStructPrint.firstPagePrintSaleDtlRows + epbStructPrint.eachPagePrintSaleDtlRows * (epbStructPrint.totalPagesOccupied - 2) + 1;
                                epbStructPrint.currentPageSaleDtlRowsTo = epbStructPrint.totalSaleDtlRowsOccupied;
                                maxPageSaleDtlRows = epbStructPrint.lastPagePrintSaleDtlRows;
                            } else {
                                epbStructPrint.currentPageSaleDtlRowsFrom = epbStructPrint.firstPagePrintSaleDtlRows + epbStructPrint.eachPagePrintSaleDtlRows * (epbStructPrint.currentPage - 2) + 1;
                                epbStructPrint.currentPageSaleDtlRowsTo = epbStructPrint.firstPagePrintSaleDtlRows + epbStructPrint.eachPagePrintSaleDtlRows * (epbStructPrint.currentPage - 1);
                                maxPageSaleDtlRows = epbStructPrint.eachPagePrintSaleDtlRows;
                            }
                        }
                        if (epbStructPrint.headHeadFlg != null && epbStructPrint.headHeadFlg.equals("N")) {
                            if (j == 0) {
                                printReceiptHeadPage(null, printModelId, "A", true,socketWriter, isReprint);
                            }
                        } else {
                            printReceiptHeadPage(null, printModelId, "A", true,socketWriter, isReprint);
                        }
                        printReceiptSaleDtlPage(null, printModelId, true,socketWriter);

                        if (epbStructPrint.headMiddleFlg != null && epbStructPrint.headMiddleFlg.equals("N")) {
                            if (j == epbStructPrint.totalPagesOccupied - 1) {
                                printReceiptHeadPage(null, printModelId, "H", true,socketWriter, isReprint);
                            }
                        } else {
                            printReceiptHeadPage(null, printModelId, "H", true,socketWriter, isReprint);
                        }
                        if (j == epbStructPrint.totalPagesOccupied - 1) {
                            printReceiptPayPage(null, printModelId, true,socketWriter);
                        }

                        for (int k = 1; k <= maxPageSaleDtlRows - (epbStructPrint.currentPageSaleDtlRowsTo - epbStructPrint.currentPageSaleDtlRowsFrom + 1); k++) {
                            socketWriter.println("\r\n");
                            socketWriter.flush();

                            epbStructPrint.currentPagePrintRows++;
                        }

                        if (epbStructPrint.headEndFlg != null && epbStructPrint.headEndFlg.equals("N")) {
                            if (j == epbStructPrint.totalPagesOccupied - 1) {
                                printReceiptHeadPage(null, printModelId, "U", true,socketWriter, isReprint);
                            }
                        } else {
                            printReceiptHeadPage(null, printModelId, "U", true,socketWriter, isReprint);
                        }

                        for (int k = 0; k < 33 - epbStructPrint.currentPagePrintRows; k++) {
                            socketWriter.println("\r\n");
                            socketWriter.flush();
                        }
                    }
                }
                if (epbStructPrint.breakCmd != null && !"".equals(epbStructPrint.breakCmd.trim())) {
                    if ("B".equals(epbPosSetting.appSettingComtype)) {
                        String breakCmdLine = EpbPosStringParser.getSplitAsciiString(epbStructPrint.breakCmd, " ");
                        socketWriter.println(breakCmdLine);
                        socketWriter.flush();
                    } else {
                        int iCHR27Val = new Integer(27);
                        char cCHR27 = (char) iCHR27Val;

                        if (epbStructPrint.breakCmd.startsWith("ESC")) {
                            String breakCmdLine = cCHR27 + epbStructPrint.breakCmd.replaceFirst("ESC", "");
                            socketWriter.println(breakCmdLine);
                            socketWriter.flush();
                        }
                    }
                }
            }
            
            return true;
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Print receipt failed!");
            return false;
        } finally {
            client.close();
        }
        
    }
    
    private static SerialPort serialPort = null;
    
    public static final String MSG_ID_1 = "Cancelled receipt";
    public static final String MSG_ID_2 = "Meet the membership requirements!";
    public static final String MSG_ID_3 = "Buy every";
    public static final String MSG_ID_4 = "When Amount exceed";
    public static final String MSG_ID_5 = "You will get the discount";
    public static final String MSG_ID_6 = "Discount";
    public static final String MSG_ID_7 = "Discount(Max)";
    public static final String MSG_ID_8 = "Now only";
    public static final String MSG_ID_9 = "to go";
    public static final String MSG_ID_10 = "If you buy more as belows";
    public static final String MSG_ID_11 = "Quantity";
    public static final String MSG_ID_12 = "Stock Id";
    public static final String MSG_ID_13 = "Name";
    public static final String MSG_ID_14 = "You can enjoy the bundles at total price";
    public static final String MSG_ID_15 = "What you buy meet the requirements of our campaign";
    public static final String MSG_ID_16 = "you can enjoy as belows";
    public static final String MSG_ID_18 = "Buy any one";
    public static final String MSG_ID_19 = "Buy all";
    public static final String MSG_ID_20 = "Total Price";
    public static final String MSG_ID_21 = "Specail Price";
    public static final String MSG_ID_23 = "Plu Id";
    public static final String MSG_ID_24 = "Stkattr1";
    public static final String MSG_ID_25 = "Stkattr2";
    public static final String MSG_ID_26 = "Stkattr3";
    public static final String MSG_ID_27 = "Stkattr4";
    public static final String MSG_ID_28 = "Stkattr5";
    public static final String MSG_ID_29 = "Cat1 Id";
    public static final String MSG_ID_30 = "Cat2 Id";
    public static final String MSG_ID_31 = "Cat3 Id";
    public static final String MSG_ID_32 = "Cat4 Id";
    public static final String MSG_ID_33 = "Cat5 Id";
    public static final String MSG_ID_34 = "Cat6 Id";
    public static final String MSG_ID_35 = "Cat7 Id";
    public static final String MSG_ID_36 = "Cat8 Id";
    public static final String MSG_ID_37 = "Brand Id";
    public static final String MSG_ID_38 = "MC Grp Id";
    public static final String MSG_ID_39 = "Net Pirce can not less than min price!";
    public static final String MSG_ID_40 = "Head Discount";
    public static final String MSG_ID_41 = "Cum pts can not less than input qty!";
    public static final String MSG_ID_42 = "Vip Discount";
    public static final String MSG_ID_45 = "Add document failed!";
    public static final String MSG_ID_46 = "Add document failed!";
    public static final String MSG_ID_47 = "Add document failed!";
    public static final String MSG_ID_48 = "Add document failed!";
    public static final String MSG_ID_49 = "Init print port failed!";
    public static final String MSG_ID_50 = "The file is not exists:";
    public static final String MSG_ID_56 = "Duplicated tax inv no,pls check doc id:";
    public static final String MSG_ID_57 = "Tax inv no be in use,pls check:";
    public static final String MSG_ID_58 = "Pls check Tax inv no:";
    public static final String MSG_ID_59 = "Get rec key failure, please contact developer.";

    public static final String MSG_ID_60 = "Total Amount exceed";
    public static final String MSG_ID_61 = "Total evoucher can not less than input qty!";
    public static final String MSG_ID_62 = "***RE-PRINTED***";
    public static final String MSG_ID_63 = "Vip Discount";
    public static final String MSG_ID_65 = "You will get discount";

    public static final String MSG_ID_66 = "Discount";
    public static final String MSG_ID_67 = "Cancelled Payment";
    public static final String MSG_ID_68 = "Do you want to print hold receipt?";
    public static final String MSG_ID_69 = "Failed to create order! Do you want to continue payment?";
    public static final String MSG_ID_70 = "Normal";
    public static final String MSG_ID_71 = "Re-use";
    public static final String MSG_ID_72 = "Total evoucher can not less than redeem evouhcer!";
    public static final String MSG_ID_73 = "Total points can not less than redeem points!";
    public static final String MSG_ID_74 = "Failed to redeem, please check your network.";

    public Boolean startToPrintReceiptWithCOMPrinter(String printModelId, boolean isReprint) throws FileNotFoundException, IOException {
        OutputStream ioPrint = null;

        if (serialPort == null) {
            try {
                COMPortParameters parameters = epbPosSetting.getCashCOMPortParameters();

                CommPortIdentifier portIdentifier = CommPortIdentifier.getPortIdentifier(epbPosSetting.printPort);
                serialPort = (SerialPort) portIdentifier.open("EPBrowser POS client - Receipt Printer", 2000);
                serialPort.notifyOnOutputEmpty(true);

                // Set up port parameters
                serialPort.setFlowControlMode(parameters.getFlowControl());
                serialPort.setSerialPortParams(
                        parameters.getBaudRates(),
                        parameters.getDataBits(),
                        parameters.getStopBits(),
                        parameters.getParitySchema());
            } catch (Exception e) {
                System.out.println("Failed to initialize COM port for Receipt printer");
            }
        }

        // Execute printing for receipt printer
        if (serialPort != null) {
            ioPrint = serialPort.getOutputStream();
            try{
                int iRun=0;
                for (iRun=0;iRun<epbStructPrint.printTimes;iRun++) {
                    if (epbStructPrint.eachPagePrintRows == 0) {
                        printReceiptHeadWithCOMPrinter(ioPrint, printModelId, "A", isReprint);

                        printReceiptSaleDtlWithCOMPrinter(ioPrint, printModelId);

                        printReceiptHeadWithCOMPrinter(ioPrint, printModelId, "H", isReprint);

                        printReceiptPayWithCOMPrinter(ioPrint, printModelId);

                        printReceiptHeadWithCOMPrinter(ioPrint, printModelId, "U", isReprint);
                    } else {
                        epbStructPrint.currentPage = 0;
                        epbStructPrint.currentPagePrintRows = 0;
                        epbStructPrint.currentPagePrintSaleDtlRows = 0;
                        epbStructPrint.currentPageGrandTotal = new BigDecimal("0");
                        epbStructPrint.currentPageQty = new BigDecimal("0");
                        epbStructPrint.currentPageSaleDtlRowsFrom = 0;
                        epbStructPrint.currentPageSaleDtlRowsTo = 0;
                        int maxPageSaleDtlRows = 0;
                        int IRun = 0;

                        for (IRun = 0; IRun < epbStructPrint.totalPagesOccupied; IRun++) {
                            //initial page data
                            epbStructPrint.currentPage++;
                            epbStructPrint.currentPagePrintRows = 0;
                            epbStructPrint.currentPagePrintSaleDtlRows = 0;
                            epbStructPrint.currentPageGrandTotal = new BigDecimal("0");
                            epbStructPrint.currentPageQty = new BigDecimal("0");
                            epbStructPrint.currentPageSaleDtlRowsFrom = 0;
                            epbStructPrint.currentPageSaleDtlRowsTo = 0;
                            maxPageSaleDtlRows = 0;

                            if (epbStructPrint.totalPagesOccupied == 1) {
                                epbStructPrint.currentPageSaleDtlRowsFrom = 1;
                                epbStructPrint.currentPageSaleDtlRowsTo = epbStructPrint.totalSaleDtlRowsOccupied;
                                maxPageSaleDtlRows = epbStructPrint.firstPagePrintSaleDtlRows; //only one page
                            } else if (epbStructPrint.totalPagesOccupied > 1) {
                                if (epbStructPrint.currentPage == 1) { //the first page
                                    epbStructPrint.currentPageSaleDtlRowsFrom = 1;
                                    epbStructPrint.currentPageSaleDtlRowsTo = epbStructPrint.firstPagePrintSaleDtlRows;
                                    maxPageSaleDtlRows = epbStructPrint.firstPagePrintSaleDtlRows;
                                } else if (epbStructPrint.currentPage == epbStructPrint.totalPagesOccupied) { //the last page
                                    epbStructPrint.currentPageSaleDtlRowsFrom = epbStructPrint.firstPagePrintSaleDtlRows + epbStructPrint.eachPagePrintSaleDtlRows * (epbStructPrint.totalPagesOccupied - 2) + 1;
                                    epbStructPrint.currentPageSaleDtlRowsTo = epbStructPrint.totalSaleDtlRowsOccupied;
                                    maxPageSaleDtlRows = epbStructPrint.lastPagePrintSaleDtlRows;
                                } else { // not first and last page
                                    epbStructPrint.currentPageSaleDtlRowsFrom = epbStructPrint.firstPagePrintSaleDtlRows + epbStructPrint.eachPagePrintSaleDtlRows * (epbStructPrint.currentPage - 2) + 1;
                                    epbStructPrint.currentPageSaleDtlRowsTo = epbStructPrint.firstPagePrintSaleDtlRows + epbStructPrint.eachPagePrintSaleDtlRows * (epbStructPrint.currentPage - 1);
                                    maxPageSaleDtlRows = epbStructPrint.eachPagePrintSaleDtlRows;
                                }
                            }

                            //print receipt head data
                            if (epbStructPrint.headHeadFlg != null && epbStructPrint.headHeadFlg.equals("N")) {
                                if (IRun == 0) {
                                    printReceiptHeadPageWithCOMPrinter(ioPrint, printModelId, "A", isReprint);
                                }
                            } else {
                                printReceiptHeadPageWithCOMPrinter(ioPrint, printModelId, "A", isReprint);
                            }

                            //print sale detial data
                            printReceiptSaleDtlPageWithCOMPrinter(ioPrint, printModelId);

                            //print receipt head data
                            if (epbStructPrint.headMiddleFlg != null && epbStructPrint.headMiddleFlg.equals("N")) {
                                if (IRun == (epbStructPrint.totalPagesOccupied - 1)) {
                                    printReceiptHeadPageWithCOMPrinter(ioPrint, printModelId, "H", isReprint);
                                }
                            } else {
                                printReceiptHeadPageWithCOMPrinter(ioPrint, printModelId, "H", isReprint);
                            }

                            //print pay data
                            if (IRun == (epbStructPrint.totalPagesOccupied - 1)) {
                                printReceiptPayPageWithCOMPrinter(ioPrint, printModelId);
                            }

                            //print end empty rows
                            for (int iEnd = 1; iEnd <= maxPageSaleDtlRows - (epbStructPrint.currentPageSaleDtlRowsTo - epbStructPrint.currentPageSaleDtlRowsFrom + 1); iEnd++) {
                                String breakCmdLine = "\r\n";
                                ioPrint.write(breakCmdLine.getBytes());
                                epbStructPrint.currentPagePrintRows++;
                            }

                            //print receipt end head data
                            if (epbStructPrint.headEndFlg != null && epbStructPrint.headEndFlg.equals("N")) {
                                if (IRun == (epbStructPrint.totalPagesOccupied - 1)) {
                                    printReceiptHeadPageWithCOMPrinter(ioPrint, printModelId, "U", isReprint);
                                }
                            } else {
                                printReceiptHeadPageWithCOMPrinter(ioPrint, printModelId, "U", isReprint);
                            }

                            int printHloCnt=33;
                            //print receipt space data
                            for (int iSpaceRow = 0; iSpaceRow < printHloCnt - epbStructPrint.currentPagePrintRows; iSpaceRow++) {
                                String breakCmdLine = "\r\n";
                                ioPrint.write(breakCmdLine.getBytes());
                            }
                        }
                    }

                    // send the break command after each copy
                    if(epbStructPrint.breakCmd!=null&&!"".equals(epbStructPrint.breakCmd.trim())){
                        if("B".equals(epbPosSetting.appSettingComtype)){
                             String breakCmdLine = EpbPosStringParser.getSplitAsciiString(epbStructPrint.breakCmd," ");
                            ioPrint.write(breakCmdLine.getBytes());
                        }else{
                            int iCHR27Val=27;
                            char cCHR27=27;
                            if(epbStructPrint.breakCmd.startsWith("ESC")){
                                String breakCmdLine=cCHR27+ epbStructPrint.breakCmd.replaceFirst("ESC","");
                                ioPrint.write(breakCmdLine.getBytes());
                            }
                        }
                    }

                }
            } catch (Throwable ex) {
                Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
                EpbExceptionMessenger.showExceptionMessage(ex);
                EpbSimpleMessenger.showSimpleMessage("Print receipt failed!");
                return false;
            } finally {
               ioPrint.flush();
               ioPrint.close();
            }

        } else {
            return false;
        }

    return true;
    }

    /**
     * 打印单据抬头
     */
    public Boolean printReceiptHead(FileOutputStream ioprint, String printmodelid,
            String type, Boolean isNetPrint, PrintWriter socketWriter, boolean isReprint) {
        try {
            if (printmodelid == null || printmodelid.equals("")) {
                return false;
            }
            //根据printmodelid获取信息
            List lineNoList = EpbApplicationUtility.getResultList(
                    "SELECT DISTINCT LINE_NO FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = ? "
                    + (epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("") ? " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'VALH(TAX_REF_NO)')"
                            : " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'NVLH(TAX_REF_NO)')")
                    + " ORDER BY LINE_NO ", Arrays.asList(new Object[]{printmodelid, type}));

            if (lineNoList == null || lineNoList.isEmpty()) {
                return false;
            }

            for (int i = 0; i < lineNoList.size(); i++) {
                Vector vector = (Vector) lineNoList.get(i);
                BigDecimal lineNo = vector.get(0) == null ? null : new BigDecimal(vector.get(0).toString());
                if (lineNo != null) {
                    List printModelDtlList = EpbApplicationUtility.getEntityBeanResultList(PosPrintModelDtl.class,
                            "SELECT * FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = ? AND LINE_NO = ? "
                            + (epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("") ? " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'VALH(TAX_REF_NO)')"
                            : " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'NVLH(TAX_REF_NO)')")
                    + " ORDER BY ORDER_NO",
                            Arrays.asList(new Object[]{printmodelid, type, lineNo}));

                    PosPrintModelDtl posprintmodeldtl = new PosPrintModelDtl();

                    String line = "";
                    String line2 = "";
                    boolean canSplitLine = false;
                    boolean forceConvertToUtf8 = false;

                    for (int j = 0; j < printModelDtlList.size(); j++) {
                        posprintmodeldtl = (PosPrintModelDtl) printModelDtlList.get(j);

                        //get print model dtl module
                        String printCommand = posprintmodeldtl.getPrintCommand() == null ? "" : posprintmodeldtl.getPrintCommand();
                        String const1 = posprintmodeldtl.getConst1() == null ? "" : posprintmodeldtl.getConst1();
                        String const2 = posprintmodeldtl.getConst2() == null ? "" : posprintmodeldtl.getConst2();
                        String varialbe = posprintmodeldtl.getVariable() == null ? "" : posprintmodeldtl.getVariable();
                        //判断打印的字段是否有"\"
                        int signIndex = varialbe.indexOf("\\");
                        if (signIndex != -1) {
                            varialbe = epbPosMas.taxRefNo == null || epbPosMas.taxRefNo.equals("") ? varialbe.substring(0, signIndex) : varialbe.substring(signIndex + 1, varialbe.length());
                        }
                        String description = posprintmodeldtl.getDescription() == null ? "" : posprintmodeldtl.getDescription();
                        if ((epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("") ? description == null || !description.equals("VALH(TAX_REF_NO)") : description == null || !description.equals("NVLH(TAX_REF_NO)"))) {
                            String format = posprintmodeldtl.getFormat() == null ? "" : posprintmodeldtl.getFormat();
                            Integer lineLength = posprintmodeldtl.getLenth();
                            String align = posprintmodeldtl.getAlign() == null ? "" : posprintmodeldtl.getAlign().toString();
                            String breakFlg = posprintmodeldtl.getBreakFlg() == null ? "" : posprintmodeldtl.getBreakFlg().toString();
                            String fillBlankFlg = posprintmodeldtl.getFillBlankFlg() == null ? "" : posprintmodeldtl.getFillBlankFlg().toString();
                            canSplitLine = false;

                            String output = "";
                            if (printCommand != null && !printCommand.equals("")) {
                                if ("B".equals(epbPosSetting.appSettingComtype)) {
                                    line += EpbPosStringParser.getSplitAsciiString(printCommand, " ");
                                }else{
                                    line += EpbPosStringParser.getSplitString(printCommand);
                                }
                                
                            }

                            if (varialbe.equals("@SHOP_ID@")) {
                                output = epbPosSetting.shopId;
                            } else if (varialbe.equals("@SHOP_NAME@")) {
                                output = epbPosSetting.shopName;
                            } else if (varialbe.equals("@CO_REG_NO@")) {
                                output = epbPosSetting.coRegNo;
                            } else if (varialbe.equals("@SHOP_TAX_REG_NO@")) {
                                output = epbPosSetting.shopTaxRegNo;
                            } else if (varialbe.equals("@POS_NO@")) {
                                output = epbPosSetting.posNo;
                            } else if (varialbe.equals("@MAS_NO@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, Integer.valueOf(epbPosMas.masNo));
                                } else {
                                    output = epbPosMas.masNo + "";
                                }
                            } else if (varialbe.equals("@USER_ID@")) {
                                output = epbPosMas.userId;
                            } else if (varialbe.equals("@USER_NAME@")) {
                                output = EpbCommonQueryUtility.getUserName(epbPosMas.userId);
                            } else if (varialbe.equals("@EMP1@")) {
                                output = epbPosMas.empId1;
                            } else if (varialbe.equals("@EMP_NAME1@")) {
                                output = EpbPosLogicEx.getEmpName(epbPosMas.empId1);
                            } else if (varialbe.equals("@EMP2@")) {
                                output = epbPosMas.empId2;
                            } else if (varialbe.equals("@EMP_NAME2@")) {
                                output = EpbPosLogicEx.getEmpName(epbPosMas.empId2);
                            } else if (varialbe.equals("@EMP_NAME_LANG1@")) {
                                output = EpbPosLogicEx.getEmpNameLang(epbPosMas.empId1);
                            } else if (varialbe.equals("@EMP_NAME_LANG2@")) {
                                output = EpbPosLogicEx.getEmpNameLang(epbPosMas.empId2);
                            } else if (varialbe.equals("@VIP_ID@")) {
                                output = epbPosMas.vipID;
                            } else if (varialbe.equals("@VIP_NAME@")) {
                                output = epbPosMas.vipName;
                            } else if (varialbe.equals("@CARD_NO@")) {
                                output = epbPosMas.vipCardNo;
                            } else if (varialbe.equals("@VIP_DISCOUNT@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.vipDisc);
                                } else {
                                    output = epbPosMas.vipDisc + "";
                                }
                            } else if (varialbe.equals("@VIP_ADDRESS1@")) {
                                output = epbPosVip.address1;
                            } else if (varialbe.equals("@VIP_ADDRESS2@")) {
                                output = epbPosVip.address2;
                            } else if (varialbe.equals("@VIP_ADDRESS3@")) {
                                output = epbPosVip.address3;
                            } else if (varialbe.equals("@VIP_ADDRESS4@")) {
                                output = epbPosVip.address4;
                            } else if (varialbe.equals("@VIP_PHONE1@")) {
                                output = epbPosVip.vipPhone1;
                            } else if (varialbe.equals("@VIP_PHONE2@")) {
                                output = epbPosVip.vipPhone2;
                            } else if (varialbe.equals("@MAS_NO@")) {
                                output = epbPosMas.masNo + "";
                            } else if (varialbe.equals("@REF_NO@")) {
                                output = epbPosMas.refNo + "";
                            } else if (varialbe.equals("@DOC_ID@")) {
                                output = epbPosMas.docId;
                            } else if (varialbe.equals("@DOC_ID2@")) {
                                output = EpbPosLogicEx.getDocId2();
                            } else if (varialbe.equals("@DOC_DATE@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.docDate);
                                } else {
                                    output = epbPosMas.docDate + "";
                                }
                            } else if (varialbe.equals("@CREATE_DATE@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.createDate);
                                } else {
                                    output = epbPosMas.createDate + "";
                                }
                            } else if (varialbe.equals("@QR_CODE@")) {
                                output = epbPosMas.qrCode;
                            } else if (varialbe.equals("@QR_CODE1@")) {
                                forceConvertToUtf8 = true;
                                byte bs[] = epbPosMas.qrCode1.getBytes("UTF-8");
                                String s1 = new String(bs, "UTF-8");
                                output = s1;
                                System.out.println("----qr code1 encode:" + epbPosMas.qrCode1);
                                System.out.println("----qr code1 utf-2:" + s1);
                            } else if (varialbe.equals("@QR_CODE2@")) {
                                forceConvertToUtf8 = true;
                                byte bs[] = epbPosMas.qrCode2.getBytes("UTF-8");
                                String s1 = new String(bs, "UTF-8");
                                output = s1;
                                System.out.println("----qr code2 encode:" + epbPosMas.qrCode2);
                                System.out.println("----qr code2 utf-2:" + s1);
                            } else if (varialbe.equals("@QR_CODE1_LENGTH@")) {
                                int length = EpbPosStringParser.getLengthStringUtf8(epbPosMas.qrCode1) + 3;
                                String hex = Integer.toHexString(length);
                                System.out.println("----qr code1 10:" + length);
                                System.out.println("----qr code1 16:" + hex);
                                System.out.println("----qr code1 length cmd:" + (hex.length() == 1 ? "0" + hex : hex) + " 00 31 50 30");
                                if ("B".equals(epbPosSetting.appSettingComtype)) {
                                    line += EpbPosStringParser.getSplitAsciiString((hex.length() == 1 ? "0" + hex : hex) + " 00 31 50 30", " ");
                                }
                            } else if (varialbe.equals("@QR_CODE2_LENGTH@")) {
                                int length = EpbPosStringParser.getLengthStringUtf8(epbPosMas.qrCode2) + 3;
                                String hex = Integer.toHexString(length);
                                System.out.println("----qr code2 10:" + length);
                                System.out.println("----qr code2 16:" + hex);
                                System.out.println("----qr code2 length cmd:" + (hex.length() == 1 ? "0" + hex : hex) + " 00 31 50 30");
                                if ("B".equals(epbPosSetting.appSettingComtype)) {
                                    line += EpbPosStringParser.getSplitAsciiString((hex.length() == 1 ? "0" + hex : hex) + " 00 31 50 30", " ");
                                }
                            } else if (varialbe.equals("@QR_RANDOM@")) {
                                output = epbPosMas.qrRandom;
                            } else if (varialbe.equals("@EINV_TYPE@")) {
                                output = EpbCommonSysUtility.getConstantName("POSMAS", "EINV_TYPE", epbPosMas.einvType);
                            } else if (varialbe.equals("@EINV_CODE1@")) {
                                output = epbPosMas.einvCode1;
                            } else if (varialbe.equals("@EINV_CODE2@")) {
                                output = epbPosMas.einvCode2;
                            } else if (varialbe.equals("@EINV_CODE3@")) {
                                output = epbPosMas.einvCode3;
                            } else if (varialbe.equals("@TAX_DOC_BARCODE@")) {
                                output = epbPosMas.taxDocBarcode == null ? "" : epbPosMas.taxDocBarcode.trim();
                            } else if (varialbe.equals("@TAX_YEAR@")) {
                                output = epbPosMas.taxYear;
                            } else if (varialbe.equals("@TAX_PERIOD@")) {
                                output = epbPosMas.taxPeriod;
                            } else if (varialbe.equals("@MAS_NO_CHR@")) {
                                output = epbPosMas.masNoChr;
                            } else if (varialbe.equals("@TRANS_TYPE@")) {
                                output = EpbCommonSysUtility.getConstantName("POSMAS", "TRANS_TYPE", epbPosMas.transType);
                            } else if (varialbe.equals("@PRINT_TIME@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, new Date());
                                } else {
                                    output = new Date() + "";
                                }
                            } else if (varialbe.equals("@TAX_ID@")) {
                                output = epbPosMas.taxId;
                            } else if (varialbe.equals("@TAX_RATE@")) {
                                output = epbPosMas.taxRate == null ? "" : EpbSharedObjects.getTaxRateFormat().format(epbPosMas.taxRate) + "";
                            } else if (varialbe.equals("@CURR_ID@")) {
                                output = epbPosMas.currId + "";
                            } else if (varialbe.equals("@CURR_RATE@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.currRate);
                                } else {
                                    output = epbPosMas.currRate == null ? "" : EpbSharedObjects.getCurrencyRateFormat().format(epbPosMas.currRate) + "";
                                }
                            } else if (varialbe.equals("@LINE_COUNT@")) {
                                output = epbPosLineList.size() + "";
                            } else if (varialbe.equals("@PAY_COUNT@")) {
                                output = epbPosPayList.size() + "";
                            } else if (varialbe.equals("@BEFORE_DISC@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.beforeDisc);
                                } else {
                                    output = epbPosMas.beforeDisc + "";
                                }
                            } else if (varialbe.equals("@TOTAL_DISC@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.totalDisc);
                                } else {
                                    output = epbPosMas.totalDisc + "";
                                }
                            } else if (varialbe.equals("@TOTAL_NET@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.totalNet);
                                } else {
                                    output = epbPosMas.totalNet + "";
                                }
                            } else if (varialbe.equals("@TOTAL_NET_DEPOSIT@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.totalNetDeposit);
                                } else {
                                    output = epbPosMas.totalNetDeposit + "";
                                }
                            } else if (varialbe.equals("@DEPOSIT_BALANCE@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.grandTotal.subtract(epbPosMas.totalDeposit));
                                } else {
                                    output = epbPosMas.grandTotal.subtract(epbPosMas.totalDeposit) + "";
                                }
                            } else if (varialbe.equals("@TOTAL_TAX@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.totalTax);
                                } else {
                                    output = epbPosMas.totalTax + "";
                                }
                            } else if (varialbe.equals("@GRAND_TOTAL@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.grandTotal);
                                } else {
                                    output = epbPosMas.grandTotal + "";
                                }
                            } else if (varialbe.equals("@LUMPSUM_DISC@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.lumpsuDisc);
                                } else {
                                    output = epbPosMas.lumpsuDisc + "";
                                }
                            } else if (varialbe.equals("@TOTAL_DEPOSIT@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.totalDeposit);
                                } else {
                                    output = epbPosMas.totalDeposit + "";
                                }
                            } else if (varialbe.equals("@RECEIVABLE@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.receivable);
                                } else {
                                    output = epbPosMas.receivable + "";
                                }
                            } else if (varialbe.equals("@RECEIVE@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.receive);
                                } else {
                                    output = epbPosMas.receive + "";
                                }
                            } else if (varialbe.equals("@CHANGE@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.change);
                                } else {
                                    output = epbPosMas.change + "";
                                }
                            } else if (varialbe.equals("@PAY_MONEY@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.payMoney);
                                } else {
                                    output = epbPosMas.payMoney + "";
                                }
                            } else if (varialbe.equals("@ROUND_AMT@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.RoundAmt);
                                } else {
                                    output = epbPosMas.RoundAmt + "";
                                }
                            } else if (varialbe.equals("@TOTAL_STK_QTY@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.totalStkQty);
                                } else {
                                    output = epbPosMas.totalStkQty + "";
                                }
                            } else if (varialbe.equals("@GRAND_TOTAL_BF_SV@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, EpbPosLogicEx.getGrantTotalBeforeServiceCharge());
                                } else {
                                    output = EpbPosLogicEx.getGrantTotalBeforeServiceCharge() + "";
                                }
                            } else if (varialbe.equals("@BEFORE_DISC_EX_SV@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, EpbPosLogicEx.getBeforeDiscExcludeServiceCharge());
                                } else {
                                    output = EpbPosLogicEx.getBeforeDiscExcludeServiceCharge() + "";
                                }
                            } else if (varialbe.equals("@SERVICE_CHARGE@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, EpbPosLogicEx.getServiceChargeAmt());
                                } else {
                                    output = EpbPosLogicEx.getServiceChargeAmt() + "";
                                }
                            } else if (varialbe.equals("@TABLE_NO@")) {
                                output = epbPosMas.tableId;
                            } else if (varialbe.equals("@HEAD_COUNT@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.headCount);
                                } else {
                                    output = epbPosMas.headCount + "";
                                }
                            } else if (varialbe.equals("@ADDRESS1@")) {
                                output = epbPosSetting.address1;
                            } else if (varialbe.equals("@ADDRESS2@")) {
                                output = epbPosSetting.address2;
                            } else if (varialbe.equals("@ADDRESS3@")) {
                                output = epbPosSetting.address3;
                            } else if (varialbe.equals("@ADDRESS4@")) {
                                output = epbPosSetting.address4;
                            } else if (varialbe.equals("@CITY_ID@")) {
                                output = epbPosSetting.cityId;
                            } else if (varialbe.equals("@STATE_ID@")) {
                                output = epbPosSetting.stateId;
                            } else if (varialbe.equals("@COUNTRY_ID@")) {
                                output = epbPosSetting.countryId;
                            } else if (varialbe.equals("@POSTALCODE@")) {
                                output = epbPosSetting.postalcode;
                            } else if (varialbe.equals("@PHONE@")) {
                                output = epbPosSetting.phone;
                            } else if (varialbe.equals("@FAX@")) {
                                output = epbPosSetting.fax;
                            } else if (varialbe.equals("@EMAIL_ADDR@")) {
                                output = epbPosSetting.emailAddr;
                            } else if (varialbe.equals("@ZONE_ID@")) {
                                output = epbPosSetting.zoneId;
                            } else if (varialbe.equals("@PIC@")) {
                                output = epbPosSetting.pic;
                            } else if (varialbe.equals("@DEPT_ID@")) {
                                output = epbPosSetting.deptId;
                            } else if (varialbe.equals("@LOC_NAME@")) {
                                output = epbPosSetting.locName;
                            } else if (varialbe.equals("@ORG_NAME@")) {
                                output = epbPosSetting.orgName;
                            } else if (varialbe.equals("@TAX_REF_NO@")) {
                                output = epbPosMas.taxRefNo;
                            } else if (varialbe.equals("@TAX_INV_NO@")) {
                                output = epbPosMas.taxInvNo;
                            } else if (varialbe.equals("@NV_TAX_INV_NO@")) {
                                output = epbPosMas.taxInvNo == null || epbPosMas.taxInvNo.length() <= 2 ? epbPosMas.taxInvNo : epbPosMas.taxInvNo.substring(0, 2) + "-" + epbPosMas.taxInvNo.substring(2, epbPosMas.taxInvNo.length());
                            } else if (varialbe.equals("@REMARK@")) {
                                canSplitLine = true;
                                output = epbPosMas.remark == null ? "" : epbPosMas.remark;
                            } else if (varialbe.equals("@SHOP_REMARK@")) {
                                output = EpbPosLogicEx.getShopRemark(epbPosSetting.shopId);
                            } else if (varialbe.equals("@LOC_REMARK@")) {
                                output = EpbPosLogicEx.getLocRemark(epbPosSetting.locId);
                            } else if (varialbe.equals("@RETURN_ID@")) {
                                output = epbPosMas.returnId;
                            } else if (varialbe.equals("@RETURN_NAME@")) {
                                if (epbPosMas.returnId == null || "".equals(epbPosMas.returnId)) {
                                    output = epbPosMas.returnId;
                                } else {
                                    output = EpbPosLogicEx.getReturnName(epbPosMas.returnId);
                                }
                            } else if (varialbe.equals("@TOTAL_PTS@")) {
                                if(epbPosMas.vipID!=null && !epbPosMas.vipID.equals("")){
                                    output = epbPosMas.totalPts.toString();
                                }
                            } else if (varialbe.equals("@CUM_PTS@")) {
                                if (epbPosMas.vipID != null && !epbPosMas.vipID.equals("")) {
                                    output = epbPosMas.cumPts.toString();
                                }
                            } else if (varialbe.equals("@BALANCE_PTS@")) {
                                if (epbPosMas.vipID != null && !epbPosMas.vipID.equals("")) {
                                    output = epbPosMas.totalPts.add(epbPosMas.cumPts).toString();
                                }
                            } else if (varialbe.equals("@CONSUME_PTS@")) {
                                if (epbPosMas.vipID != null && !epbPosMas.vipID.equals("")) {
                                    if (format != null && !format.equals("")) {
                                        output = String.format(format, EpbPosLogicEx.getConsumePts(epbPosMas.docId));
                                    } else {
                                        output = EpbPosLogicEx.getConsumePts(epbPosMas.docId) + "";
                                    }
                                }
                            } else if (varialbe.equals("@TOTAL_LINE_DISC_EX_HEADDISC@")) {
                                BigDecimal amt = EpbPosLogicEx.getTotalLineDiscExHeadDisc();
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, amt);
                                } else {
                                    output = amt + "";
                                }
                            } else if (varialbe.equals("@TOTAL_HEADDISC@")) {
                                BigDecimal amt = EpbPosLogicEx.getTotalHeadDisc();
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, amt);
                                } else {
                                    output = amt + "";
                                }
                            }else if (varialbe.equals("@BEFORE_DISC_EX_HEADDISC@")) {
                                BigDecimal amt = EpbPosLogicEx.getBeforeDiscExHeadDisc();
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, amt);
                                } else {
                                    output = amt + "";
                                }
                            } else if (varialbe.equals("@GRANT_TOTAL_EX_HEADDISC@")) {
                                BigDecimal amt = EpbPosLogicEx.getGrantTotalExHeadDisc();
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, amt);
                                } else {
                                    output = amt + "";
                                }
                            } else if (varialbe.equals("@IS_REPRINT@")) {
                                if(isReprint){
                                    EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_62", "***RE-PRINTED***", null);
                                    output = epMsg.getMsg();
                                }else{
                                    output = "";
                                }
                            } else {
                                output = varialbe;
                            }


                            if (((const1 != null && !const1.equals("")) || (const2 != null && !const2.equals(""))) && (output == null || output.equals("")) && (varialbe != null && !varialbe.equals(""))) {
                                output = "";
                            } else {
                                output = const1 + output + const2;
                            }

                            if (printCommand == null || printCommand.equals("") || (output != null && !output.equals(""))) {
                                if (canSplitLine) {
                                    line2 = EpbPosStringParser.getTruncString(output, align, lineLength);
                                    output = EpbPosStringParser.setStringAlignment(output, align, lineLength, breakFlg, "Y");
                                    if (line2 != null && line2.length() > 0) {
                                        line += output;
                                        if (isNetPrint) {
                                            socketWriter.println(line);
                                            socketWriter.flush();
                                        } else {
                                            ioprint.write((line + "\r\n").getBytes());
                                        }
                                        line = EpbPosStringParser.setStringAlignment(line2, align, 40, breakFlg, "Y");
                                        continue;
                                    }
                                } else {
                                    output = EpbPosStringParser.setStringAlignment(output, align, lineLength, breakFlg, "Y");
                                }
                            }
                            line += output;
                        }
                    }
                    if (isNetPrint) {
                        socketWriter.println(line);
                        socketWriter.flush();
                    } else if(forceConvertToUtf8){
                        ioprint.write(line.getBytes("UTF-8"));
                        ioprint.write("\r\n".getBytes());
                    }else {
                        ioprint.write((line + "\r\n").getBytes());
                    }
                }
            }
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Print receipt head Failed!");
            return false;
        }
        return true;
    }

    /**
     * Prints the receipt header to a COM printer stream, resolving each
     * print-model line into text from the current sale, shop and VIP data.
     */
public Boolean printReceiptHeadWithCOMPrinter(OutputStream ioprint, String printmodelid, String type, boolean isReprint) {
        try {
            if (printmodelid == null || printmodelid.equals("")) {
                return false;
            } else if (ioprint == null) {
                return false;
            } else {
                List<Vector> list = EpbApplicationUtility.getResultList("SELECT DISTINCT LINE_NO FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = ? "
                        + (epbPosMas.taxRefNo!=null&&!epbPosMas.taxRefNo.equals("") ? " AND (DESCRIPTION IS NULL OR DESCRIPTION = \'\' OR DESCRIPTION != \'VALH(TAX_REF_NO)\') ":" AND (DESCRIPTION IS NULL OR DESCRIPTION = \'\' OR DESCRIPTION != \'NVLH(TAX_REF_NO)\') ")
                        + " ORDER BY LINE_NO ", Arrays.asList(printmodelid, type));
                if (list == null || list.isEmpty()) {
                    return false;
                } else {
                    for (int l = 0; l < list.size(); l++) {
                        Vector v = list.get(l);
                        BigDecimal lineNo = (v.get(0) == null ? null : new BigDecimal(v.get(0).toString()));
                        if (lineNo != null) {
                            List printModelDtlList = EpbApplicationUtility.getEntityBeanResultList(PosPrintModelDtl.class,
                                    "SELECT * FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = ? AND LINE_NO = ? "
                                    +(epbPosMas.taxRefNo!=null&&!epbPosMas.taxRefNo.equals("") ? " AND (DESCRIPTION IS NULL OR DESCRIPTION = \'\' OR DESCRIPTION != \'VALH(TAX_REF_NO)\')":
                                        " AND (DESCRIPTION IS NULL OR DESCRIPTION = \'\' OR DESCRIPTION != \'NVLH(TAX_REF_NO)\')")
                                    + " ORDER BY ORDER_NO",
                                    Arrays.asList(printmodelid, type, lineNo));
                            PosPrintModelDtl pposprintmodeldtl = new PosPrintModelDtl();
                            String printStr = "";
                            boolean isConvertToUtf8 = false;
                            for (int i = 0; i < printModelDtlList.size(); i++) {
                                pposprintmodeldtl = (PosPrintModelDtl) printModelDtlList.get(i);
                                String printCommand = (pposprintmodeldtl.getPrintCommand() == null ? "" : pposprintmodeldtl.getPrintCommand());
                                String const1 = (pposprintmodeldtl.getConst1() == null ? "" : pposprintmodeldtl.getConst1());
                                String const2 = (pposprintmodeldtl.getConst2() == null ? "" : pposprintmodeldtl.getConst2());
                                String varialbe = pposprintmodeldtl.getVariable() == null ? "" : pposprintmodeldtl.getVariable();
                                int nIndex= varialbe.indexOf("\\");
                                if(nIndex!=-1){
                                   varialbe=(epbPosMas.taxRefNo!=null&&!epbPosMas.taxRefNo.equals("") ?varialbe.substring(nIndex+1, varialbe.length()):varialbe.substring(0,nIndex));
                                }
                                String description=pposprintmodeldtl.getDescription() == null ? "" : pposprintmodeldtl.getDescription();
                                if(epbPosMas.taxRefNo!=null&&!epbPosMas.taxRefNo.equals("")? description!=null&&description.equals("VALH(TAX_REF_NO)") : description!=null&&description.equals("NVLH(TAX_REF_NO)") ){
                                    continue ;
                                }
                                String format = pposprintmodeldtl.getFormat() == null ? "" : pposprintmodeldtl.getFormat();
                                Integer lenth = pposprintmodeldtl.getLenth();
                                String align = pposprintmodeldtl.getAlign().toString() == null ? "" : pposprintmodeldtl.getAlign().toString();
                                String breakFlag = pposprintmodeldtl.getBreakFlg() == null ? "" : pposprintmodeldtl.getBreakFlg().toString();
                                String fillBlankFlg = pposprintmodeldtl.getFillBlankFlg() == null ? "" : pposprintmodeldtl.getFillBlankFlg().toString();
                                String value = "";
                                if (printCommand != null && !printCommand.equals("")) {
                                    if ("B".equals(epbPosSetting.appSettingComtype)) {
                                        printStr += EpbPosStringParser.getSplitAsciiString(printCommand, " ");
                                    } else {
                                        printStr += EpbPosStringParser.getSplitString(printCommand);
                                    }
                                }
                                if (varialbe.equals("@SHOP_ID@")) {
                                    value = epbPosSetting.shopId;
                                } else if (varialbe.equals("@SHOP_NAME@")) {
                                    value = epbPosSetting.shopName;
                                } else if (varialbe.equals("@CO_REG_NO@")) {
                                    value = epbPosSetting.coRegNo;
                                } else if (varialbe.equals("@SHOP_TAX_REG_NO@")) {
                                    value = epbPosSetting.shopTaxRegNo;
                                } else if (varialbe.equals("@POS_NO@")) {
                                    value = epbPosSetting.posNo;
                                } else if (varialbe.equals("@MAS_NO@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, Integer.valueOf(epbPosMas.masNo));
                                    } else {
                                        value = epbPosMas.masNo + "";
                                    }
                                } else if (varialbe.equals("@USER_ID@")) {
                                    value = epbPosMas.userId;
                                } else if (varialbe.equals("@USER_NAME@")) {
                                    value = EpbCommonQueryUtility.getUserName(epbPosMas.userId);
                                } else if (varialbe.equals("@EMP1@")) {
                                    value = epbPosMas.empId1;
                                } else if (varialbe.equals("@EMP_NAME1@")) {
                                    value = EpbPosLogicEx.getEmpName(epbPosMas.empId1);
                                } else if (varialbe.equals("@EMP2@")) {
                                    value = epbPosMas.empId2;
                                } else if (varialbe.equals("@EMP_NAME2@")) {
                                    value = EpbPosLogicEx.getEmpName(epbPosMas.empId2);
                                } else if (varialbe.equals("@EMP_NAME_LANG1@")) {
                                    value = EpbPosLogicEx.getEmpNameLang(epbPosMas.empId1);
                                } else if (varialbe.equals("@EMP_NAME_LANG2@")) {
                                    value = EpbPosLogicEx.getEmpNameLang(epbPosMas.empId2);
                                } else if (varialbe.equals("@VIP_ID@")) {
                                    value = epbPosMas.vipID;
                                } else if (varialbe.equals("@VIP_NAME@")) {
                                    value = epbPosMas.vipName;
                                } else if (varialbe.equals("@CARD_NO@")) {
                                    value = epbPosMas.vipCardNo;
                                } else if (varialbe.equals("@VIP_DISCOUNT@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, epbPosMas.vipDisc);
                                    } else {
                                        value = epbPosMas.vipDisc + "";
                                    }
                                } else if (varialbe.equals("@VIP_ADDRESS1@")) {
                                    value = epbPosVip.address1;
                                } else if (varialbe.equals("@VIP_ADDRESS2@")) {
                                    value = epbPosVip.address2;
                                } else if (varialbe.equals("@VIP_ADDRESS3@")) {
                                    value = epbPosVip.address3;
                                } else if (varialbe.equals("@VIP_ADDRESS4@")) {
                                    value = epbPosVip.address4;
                                } else if (varialbe.equals("@VIP_PHONE1@")) {
                                    value = epbPosVip.vipPhone1;
                                } else if (varialbe.equals("@VIP_PHONE2@")) {
                                    value = epbPosVip.vipPhone2;
                                } else if (varialbe.equals("@MAS_NO@")) {
                                    value = epbPosMas.masNo + "";
                                } else if (varialbe.equals("@REF_NO@")) {
                                    value = epbPosMas.refNo + "";
                                } else if (varialbe.equals("@DOC_ID@")) {
                                    value = epbPosMas.docId;
                                } else if (varialbe.equals("@DOC_ID2@")) {
                                    value = EpbPosLogicEx.getDocId2();
                                } else if (varialbe.equals("@DOC_DATE@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, epbPosMas.docDate);
                                    } else {
                                        value = epbPosMas.docDate + "";
                                    }
                                } else if (varialbe.equals("@CREATE_DATE@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, epbPosMas.createDate);
                                    } else {
                                        value = epbPosMas.createDate + "";
                                    }
                                } else if (varialbe.equals("@QR_CODE@")) {
                                    value = epbPosMas.qrCode;
                                } else if (varialbe.equals("@QR_CODE1@")) {
                                    isConvertToUtf8 = true;
                                    byte[] unicodeBytes = epbPosMas.qrCode1.getBytes("UTF-8");
                                    String unicodesString = new String(unicodeBytes, "UTF-8");
                                    value = unicodesString;
                                    System.out.println("----qr code1 encode:" + epbPosMas.qrCode1);
                                    System.out.println("----qr code1 utf-2:" + value);
                                } else if (varialbe.equals("@QR_CODE2@")) {
                                    isConvertToUtf8 = true;
                                    byte[] unicodeBytes = epbPosMas.qrCode2.getBytes("UTF-8");
                                    String unicodesString = new String(unicodeBytes, "UTF-8");
                                    value = unicodesString;
                                    System.out.println("----qr code2 encode:" + epbPosMas.qrCode2);
                                    System.out.println("----qr code2 utf-2:" + value);
                                } else if (varialbe.equals("@QR_CODE1_LENGTH@")) {
                                    int lenth10 = EpbPosStringParser.getLengthStringUtf8(epbPosMas.qrCode1) + 3;
                                    String lenth16 = Integer.toHexString(lenth10);
                                    System.out.println("----qr code1 10:" + lenth10);
                                    System.out.println("----qr code1 16:" + lenth16);
                                    System.out.println("----qr code1 length cmd:" + (lenth16.length() == 1 ? "0" + lenth16 : lenth16) + " 00 31 50 30");
                                    if ("B".equals(epbPosSetting.appSettingComtype)) {
                                        printStr += EpbPosStringParser.getSplitAsciiString((lenth16.length() == 1 ? "0" + lenth16 : lenth16) + " 00 31 50 30", " ");
                                    }
                                } else if (varialbe.equals("@QR_CODE2_LENGTH@")) {
                                    int lenth10 = EpbPosStringParser.getLengthStringUtf8(epbPosMas.qrCode2) + 3;
                                    String lenth16 = Integer.toHexString(lenth10);
                                    System.out.println("----qr code2 10:" + lenth10);
                                    System.out.println("----qr code2 16:" + lenth16);
                                    System.out.println("----qr code2 length cmd:" + (lenth16.length() == 1 ? "0" + lenth16 : lenth16) + " 00 31 50 30");
                                    if ("B".equals(epbPosSetting.appSettingComtype)) {
                                        printStr += EpbPosStringParser.getSplitAsciiString((lenth16.length() == 1 ? "0" + lenth16 : lenth16) + " 00 31 50 30", " ");
                                    }
                                } else if (varialbe.equals("@QR_RANDOM@")) {
                                    value = epbPosMas.qrRandom;
                                } else if (varialbe.equals("@EINV_TYPE@")) {
                                    value = EpbCommonSysUtility.getConstantName("POSMAS", "EINV_TYPE", epbPosMas.einvType);
                                } else if (varialbe.equals("@EINV_CODE1@")) {
                                    value = epbPosMas.einvCode1;
                                } else if (varialbe.equals("@EINV_CODE2@")) {
                                    value = epbPosMas.einvCode2;
                                } else if (varialbe.equals("@EINV_CODE3@")) {
                                    value = epbPosMas.einvCode3;
                                } else if (varialbe.equals("@TAX_DOC_BARCODE@")) {
                                    value = (epbPosMas.taxDocBarcode == null ? "" : epbPosMas.taxDocBarcode.trim());
                                } else if (varialbe.equals("@TAX_YEAR@")) {
                                    value = epbPosMas.taxYear;
                                } else if (varialbe.equals("@TAX_PERIOD@")) {
                                    value = epbPosMas.taxPeriod;
                                } else if (varialbe.equals("@MAS_NO_CHR@")) {
                                    value = epbPosMas.masNoChr;
                                } else if (varialbe.equals("@TRANS_TYPE@")) {
                                    value = EpbCommonSysUtility.getConstantName("POSMAS", "TRANS_TYPE", epbPosMas.transType);
                                } else if (varialbe.equals("@PRINT_TIME@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, new Date());
                                    } else {
                                        value = new Date() + "";
                                    }
                                } else if (varialbe.equals("@TAX_ID@")) {
                                    value = epbPosMas.taxId;
                                } else if (varialbe.equals("@TAX_RATE@")) {
                                    value = epbPosMas.taxRate + "";
                                } else if (varialbe.equals("@CURR_ID@")) {
                                    value = epbPosMas.currId + "";
                                } else if (varialbe.equals("@CURR_RATE@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, epbPosMas.currRate);
                                    } else {
                                        value = epbPosMas.currRate + "";
                                    }
                                } else if (varialbe.equals("@LINE_COUNT@")) {
                                    value = epbPosLineList.size() + "";
                                } else if (varialbe.equals("@PAY_COUNT@")) {
                                    value = epbPosPayList.size() + "";
                                } else if (varialbe.equals("@BEFORE_DISC@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, epbPosMas.beforeDisc);
                                    } else {
                                        value = epbPosMas.beforeDisc + "";
                                    }
                                } else if (varialbe.equals("@TOTAL_DISC@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, epbPosMas.totalDisc);
                                    } else {
                                        value = epbPosMas.totalDisc + "";
                                    }
                                } else if (varialbe.equals("@TOTAL_NET@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, epbPosMas.totalNet);
                                    } else {
                                        value = epbPosMas.totalNet + "";
                                    }
                                } else if (varialbe.equals("@TOTAL_NET_DEPOSIT@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, epbPosMas.totalNetDeposit);
                                    } else {
                                        value = epbPosMas.totalNetDeposit + "";
                                    }
                                } else if (varialbe.equals("@DEPOSIT_BALANCE@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, epbPosMas.grandTotal.subtract(epbPosMas.totalDeposit));
                                    } else {
                                        value = epbPosMas.grandTotal.subtract(epbPosMas.totalDeposit) + "";
                                    }
                                } else if (varialbe.equals("@TOTAL_TAX@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, epbPosMas.totalTax);
                                    } else {
                                        value = epbPosMas.totalTax + "";
                                    }
                                } else if (varialbe.equals("@GRAND_TOTAL@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, epbPosMas.grandTotal);
                                    } else {
                                        value = epbPosMas.grandTotal + "";
                                    }
                                } else if (varialbe.equals("@LUMPSUM_DISC@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, epbPosMas.lumpsuDisc);
                                    } else {
                                        value = epbPosMas.lumpsuDisc + "";
                                    }
                                } else if (varialbe.equals("@TOTAL_DEPOSIT@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, epbPosMas.totalDeposit);
                                    } else {
                                        value = epbPosMas.totalDeposit + "";
                                    }
                                } else if (varialbe.equals("@RECEIVABLE@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, epbPosMas.receivable);
                                    } else {
                                        value = epbPosMas.receivable + "";
                                    }
                                } else if (varialbe.equals("@RECEIVE@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, epbPosMas.receive);
                                    } else {
                                        value = epbPosMas.receive + "";
                                    }
                                } else if (varialbe.equals("@CHANGE@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, epbPosMas.change);
                                    } else {
                                        value = epbPosMas.change + "";
                                    }
                                } else if (varialbe.equals("@PAY_MONEY@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, epbPosMas.payMoney);
                                    } else {
                                        value = epbPosMas.payMoney + "";
                                    }
                                } else if (varialbe.equals("@ROUND_AMT@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, epbPosMas.RoundAmt);
                                    } else {
                                        value = epbPosMas.RoundAmt + "";
                                    }
                                } else if (varialbe.equals("@TOTAL_STK_QTY@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, epbPosMas.totalStkQty);
                                    } else {
                                        value = epbPosMas.totalStkQty + "";
                                    }
                                } else if (varialbe.equals("@GRAND_TOTAL_BF_SV@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, EpbPosLogicEx.getGrantTotalBeforeServiceCharge());
                                    } else {
                                        value = EpbPosLogicEx.getGrantTotalBeforeServiceCharge() + "";
                                    }
                                } else if (varialbe.equals("@BEFORE_DISC_EX_SV@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, EpbPosLogicEx.getBeforeDiscExcludeServiceCharge());
                                    } else {
                                        value = EpbPosLogicEx.getBeforeDiscExcludeServiceCharge() + "";
                                    }
                                } else if (varialbe.equals("@SERVICE_CHARGE@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, EpbPosLogicEx.getServiceChargeAmt());
                                    } else {
                                        value = EpbPosLogicEx.getServiceChargeAmt() + "";
                                    }
                                } else if (varialbe.equals("@TABLE_NO@")) {
                                    value = epbPosMas.tableId;
                                } else if (varialbe.equals("@HEAD_COUNT@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, epbPosMas.headCount);
                                    } else {
                                        value = epbPosMas.headCount + "";
                                    }
                                } else if (varialbe.equals("@ADDRESS1@")) {
                                    value = epbPosSetting.address1;
                                } else if (varialbe.equals("@ADDRESS2@")) {
                                    value = epbPosSetting.address2;
                                } else if (varialbe.equals("@ADDRESS3@")) {
                                    value = epbPosSetting.address3;
                                } else if (varialbe.equals("@ADDRESS4@")) {
                                    value = epbPosSetting.address4;
                                } else if (varialbe.equals("@CITY_ID@")) {
                                    value = epbPosSetting.cityId;
                                } else if (varialbe.equals("@STATE_ID@")) {
                                    value = epbPosSetting.stateId;
                                } else if (varialbe.equals("@COUNTRY_ID@")) {
                                    value = epbPosSetting.countryId;
                                } else if (varialbe.equals("@POSTALCODE@")) {
                                    value = epbPosSetting.postalcode;
                                } else if (varialbe.equals("@PHONE@")) {
                                    value = epbPosSetting.phone;
                                } else if (varialbe.equals("@FAX@")) {
                                    value = epbPosSetting.fax;
                                } else if (varialbe.equals("@EMAIL_ADDR@")) {
                                    value = epbPosSetting.emailAddr;
                                } else if (varialbe.equals("@ZONE_ID@")) {
                                    value = epbPosSetting.zoneId;
                                } else if (varialbe.equals("@PIC@")) {
                                    value = epbPosSetting.pic;
                                } else if (varialbe.equals("@DEPT_ID@")) {
                                    value = epbPosSetting.deptId;
                                } else if (varialbe.equals("@LOC_NAME@")) {
                                    value = epbPosSetting.locName;
                                } else if (varialbe.equals("@ORG_NAME@")) {
                                    value = epbPosSetting.orgName;
                                }  else if (varialbe.equals("@TAX_REF_NO@")) {
                                    value = epbPosMas.taxRefNo;
                                } else if (varialbe.equals("@TAX_INV_NO@")) {
                                    value = epbPosMas.taxInvNo;
                                } else if (varialbe.equals("@NV_TAX_INV_NO@")) {
                                    value = (epbPosMas.taxInvNo != null && epbPosMas.taxInvNo.length() > 2 ? epbPosMas.taxInvNo.substring(0, 2) + "-" + epbPosMas.taxInvNo.substring(2, epbPosMas.taxInvNo.length()) : epbPosMas.taxInvNo);
                                } else if (varialbe.equals("@SHOP_REMARK@")) {
                                    value = EpbPosLogicEx.getShopRemark(epbPosSetting.shopId);
                                } else if (varialbe.equals("@LOC_REMARK@")) {
                                    value = EpbPosLogicEx.getLocRemark(epbPosSetting.locId);
                                } else if (varialbe.equals("@REMARK@")) {
                                    value = epbPosMas.remark == null ? "" : epbPosMas.remark;
                                } else if (varialbe.equals("@RETURN_ID@")) {
                                    value = epbPosMas.returnId;
                                } else if(varialbe.equals("@RETURN_NAME@")) {
                                    if(epbPosMas.returnId == null || "".equals(epbPosMas.returnId)){
                                        value = epbPosMas.returnId;
                                    } else {
                                        value = EpbPosLogicEx.getReturnName(epbPosMas.returnId);
                                    }
                                } else if (varialbe.equals("@TOTAL_PTS@")) {
                                    if (epbPosMas.vipID != null && !epbPosMas.vipID.equals("")) {
                                        value = epbPosMas.totalPts.toString();
                                    }
                                } else if (varialbe.equals("@CUM_PTS@")) {
                                    if (epbPosMas.vipID != null && !epbPosMas.vipID.equals("")) {
                                        value = epbPosMas.cumPts.toString();
                                    }
                                } else if (varialbe.equals("@BALANCE_PTS@")) {
                                    if (epbPosMas.vipID != null && !epbPosMas.vipID.equals("")) {
                                        value = epbPosMas.totalPts.add(epbPosMas.cumPts).toString();
                                    }
                                } else if (varialbe.equals("@CONSUME_PTS@")) {
                                    if (epbPosMas.vipID != null && !epbPosMas.vipID.equals("")) {
                                        if (format != null && !format.equals("")) {
                                            value = String.format(format, EpbPosLogicEx.getConsumePts(epbPosMas.docId));
                                        } else {
                                            value = EpbPosLogicEx.getConsumePts(epbPosMas.docId) + "";
                                        }
                                    }
                                } else if (varialbe.equals("@TOTAL_LINE_DISC_EX_HEADDISC@")) {
                                    BigDecimal amt = EpbPosLogicEx.getTotalLineDiscExHeadDisc();
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, amt);
                                    } else {
                                        value = amt + "";
                                    }
                                } else if (varialbe.equals("@TOTAL_HEADDISC@")) {
                                    BigDecimal amt = EpbPosLogicEx.getTotalHeadDisc();
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, amt);
                                    } else {
                                        value = amt + "";
                                    }
                                } else if (varialbe.equals("@BEFORE_DISC_EX_HEADDISC@")) {
                                    BigDecimal amt = EpbPosLogicEx.getBeforeDiscExHeadDisc();
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, amt);
                                    } else {
                                        value = amt + "";
                                    }
                                } else if (varialbe.equals("@GRANT_TOTAL_EX_HEADDISC@")) {
                                    BigDecimal amt = EpbPosLogicEx.getGrantTotalExHeadDisc();
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, amt);
                                    } else {
                                        value = amt + "";
                                    }
                                } else if(varialbe.equals("@IS_REPRINT@")){
                                    if(isReprint){
                                        EpMsg rpMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset() , "POSN", EpbPosLogic.class.getSimpleName(),"MSG_ID_62", "***RE-PRINTED***", null);
                                        value = rpMsg.getMsg();
                                    }else{
                                        value = "";
                                    }
                                }else {
                                    value = varialbe;
                                }
                                if ((const1 != null && !const1.equals("") || const2 != null && !const2.equals("")) && (value == null || value.equals("")) && (varialbe != null && !varialbe.equals(""))) {
                                    value = "";
                                } else {
                                    value = const1 + value + const2;
                                }
                                if (printCommand == null || printCommand.equals("") || (value != null && !value.equals(""))) { // an empty value after a print command is left unaligned
                                    value = EpbPosStringParser.setStringAlignment(value, align, lenth, breakFlag, "Y");
                                }
                                printStr += value;
                            }

                            if (isConvertToUtf8) {
                                ioprint.write(printStr.getBytes("UTF-8"));
                                ioprint.write("\r\n".getBytes());
                            } else {
                                ioprint.write((printStr + "\r\n").getBytes());
                            }
                        }
                    }
                    return true;
                }
            }
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Print receipt head Failed!");
            return false;
        }
    }

    public Boolean printReceiptHeadPage(FileOutputStream ioprint, String printmodelid, String type, Boolean isNetPrint, PrintWriter socketWriter, boolean isReprint) {     
         try{
                if(printmodelid==null || printmodelid.equals("")){
                    return false;
                }
                List<Vector> list_posPrintModelLineNo =EpbApplicationUtility.getResultList(
                        "SELECT DISTINCT LINE_NO FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = ? " + 
                        (epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("") ? " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'VALH(TAX_REF_NO)')" : " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'NVLH(TAX_REF_NO)')")
                        + " ORDER BY LINE_NO "
                        , Arrays.asList(new Object[]{printmodelid, type}));
                if(list_posPrintModelLineNo==null||list_posPrintModelLineNo.isEmpty()){
                    return false;
                }
                for(int i=0;i<list_posPrintModelLineNo.size();i++){
                    epbStructPrint.currentPagePrintRows++;
                    Vector vector =list_posPrintModelLineNo.get(i);
                    BigDecimal lineno = vector.get(0) == null ? null : new BigDecimal(vector.get(0).toString());
                    if(lineno != null)
                    {
                    List<Object> list_posprintmodeldtl = EpbApplicationUtility.getEntityBeanResultList(PosPrintModelDtl.class, "SELECT * FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = ? AND LINE_NO = ? " + 
                            (epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("") ? " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'VALH(TAX_REF_NO)')" : " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'NVLH(TAX_REF_NO)')") + " ORDER BY ORDER_NO",
                                Arrays.asList(new Object[]{printmodelid, type, lineno}));                  
                    PosPrintModelDtl posprintmodeldtl =new PosPrintModelDtl();                  
                    String line = "";
                    
                    boolean forceConvertToUtf8 = false;
                    
                    for(int j=0;j<list_posprintmodeldtl.size();j++){
                        posprintmodeldtl = (PosPrintModelDtl)list_posprintmodeldtl.get(j);                      
                        String cmd = posprintmodeldtl.getPrintCommand() == null ? "" : posprintmodeldtl.getPrintCommand();
                        
                        String const1 = posprintmodeldtl.getConst1() == null ? "" : posprintmodeldtl.getConst1();
                        String const2 = posprintmodeldtl.getConst2() == null ? "" : posprintmodeldtl.getConst2();
                        
                        String varialbe = posprintmodeldtl.getVariable() == null ? "" : posprintmodeldtl.getVariable();
                        // a backslash separates the variable used with and without a tax reference number
                        int i_var = varialbe.indexOf("\\");
                        if(i_var!=-1){
                            varialbe=(epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("") ? varialbe.substring(i_var+1, varialbe.length()) : 
                                varialbe.substring(0, i_var));
                        }
                        String description = posprintmodeldtl.getDescription() == null ? "" : posprintmodeldtl.getDescription();
                        if(epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("") ? (description == null || !description.equals("VALH(TAX_REF_NO)")) : (description == null || !description.equals("NVLH(TAX_REF_NO)"))){
                            String format = posprintmodeldtl.getFormat() == null ? "" : posprintmodeldtl.getFormat();
                            Integer len = posprintmodeldtl.getLenth();
                            String align = posprintmodeldtl.getAlign() == null ? "" : posprintmodeldtl.getAlign().toString();
                            String breakflg = posprintmodeldtl.getBreakFlg() == null ? "" : posprintmodeldtl.getBreakFlg().toString();
                            String fillBlankFlg = posprintmodeldtl.getFillBlankFlg() == null ? "" : posprintmodeldtl.getFillBlankFlg().toString();

                            if (cmd != null && !cmd.equals("")) {
                                if("B".equals(epbPosSetting.appSettingComtype)){
                                    line += EpbPosStringParser.getSplitAsciiString(cmd, " ");
                                }else{
                                    line += EpbPosStringParser.getSplitString(cmd);
                                }
                            }
                            
                            String output = "";
                            if (varialbe.equals("@SHOP_ID@")) {
                                output =epbPosSetting.shopId;
                            } else if (varialbe.equals("@SHOP_NAME@")) {
                                output =epbPosSetting.shopName;
                            } else if (varialbe.equals("@CO_REG_NO@")) {
                                output =epbPosSetting.coRegNo;
                            } else if (varialbe.equals("@SHOP_TAX_REG_NO@")) {
                                output =epbPosSetting.shopTaxRegNo;
                            } else if (varialbe.equals("@POS_NO@")) {
                                output =epbPosSetting.posNo;
                            } else if (varialbe.equals("@MAS_NO@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.masNo);
                                } else {
                                    output =epbPosMas.masNo+"";
                                }
                            } else if (varialbe.equals("@USER_ID@")) {
                                output =epbPosMas.userId;
                            } else if (varialbe.equals("@USER_NAME@")) {
                                output = (epbPosMas.userId != null && !"".equals(epbPosMas.userId)) ? EpbCommonQueryUtility.getUserName(epbPosMas.userId) : "";
                            }else if (varialbe.equals("@EMP1@")) {
                                output =epbPosMas.empId1;
                            }else if (varialbe.equals("@EMP_NAME1@")) {
                                output =EpbPosLogicEx.getEmpName(epbPosMas.empId1);
                            }else if (varialbe.equals("@EMP2@")) {
                                output =epbPosMas.empId2;
                            }else if (varialbe.equals("@EMP_NAME2@")) {
                                output =EpbPosLogicEx.getEmpName(epbPosMas.empId2);
                            }else if (varialbe.equals("@EMP_NAME_LANG1@")) {
                                output =EpbPosLogicEx.getEmpNameLang(epbPosMas.empId1);
                            }else if (varialbe.equals("@EMP_NAME_LANG2@")) {
                                output =EpbPosLogicEx.getEmpNameLang(epbPosMas.empId2);
                            }else if (varialbe.equals("@VIP_ID@")) {
                                output =epbPosMas.vipID;
                            } else if (varialbe.equals("@VIP_NAME@")) {
                                output =epbPosMas.vipName;
                            } else if (varialbe.equals("@CARD_NO@")) {
                                output =epbPosMas.vipCardNo;
                            } else if (varialbe.equals("@VIP_DISCOUNT@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.vipDisc);
                                } else {
                                    output =epbPosMas.vipDisc+"";
                                }
                            } else if (varialbe.equals("@VIP_ADDRESS1@")) {
                                output =epbPosVip.address1;
                            } else if (varialbe.equals("@VIP_ADDRESS2@")) {
                                output =epbPosVip.address2;
                            } else if (varialbe.equals("@VIP_ADDRESS3@")) {
                                output =epbPosVip.address3;
                            } else if (varialbe.equals("@VIP_ADDRESS4@")) {
                                output =epbPosVip.address4;
                            } else if (varialbe.equals("@VIP_PHONE1@")) {
                                output =epbPosVip.vipPhone1;
                            } else if (varialbe.equals("@VIP_PHONE2@")) {
                                output =epbPosVip.vipPhone2;
                            }else if (varialbe.equals("@MAS_NO@")) {
                                output =epbPosMas.masNo+"";
                            }else if (varialbe.equals("@REF_NO@")) {
                                output =epbPosMas.refNo+"";
                            } else if (varialbe.equals("@DOC_ID@")) {
                                output =epbPosMas.docId;
                            } else if (varialbe.equals("@DOC_ID2@")) {
                                output =EpbPosLogicEx.getDocId2();
                            } else if (varialbe.equals("@DOC_DATE@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.docDate);
                                } else {
                                    output =epbPosMas.docDate+"";
                                }
                            } else if (varialbe.equals("@CREATE_DATE@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.createDate);
                                } else {
                                    output =epbPosMas.createDate+"";
                                }
                            }else if (varialbe.equals("@QR_CODE@")) {
                                output =epbPosMas.qrCode;
                            }else if (varialbe.equals("@QR_CODE1@")) {
                                forceConvertToUtf8 = true;
                                
                                byte[] fullByte = epbPosMas.qrCode1.getBytes("UTF-8");
                                String fullStr = new String(fullByte, "UTF-8");
                                output =fullStr;
                                
                                System.out.println("----qr code1 encode:"+epbPosMas.qrCode1);
                                System.out.println("----qr code1 utf-2:"+fullStr);
                                
                            }else if (varialbe.equals("@QR_CODE2@")) {
                                forceConvertToUtf8 = true;
                                
                                byte[] fullByte = epbPosMas.qrCode2.getBytes("UTF-8");
                                String fullStr = new String(fullByte, "UTF-8");
                                output =fullStr;
                                
                                System.out.println("----qr code2 encode:"+epbPosMas.qrCode2);
                                System.out.println("----qr code2 utf-2:"+fullStr);
                                
                            }else if (varialbe.equals("@QR_CODE1_LENGTH@")) {
                                int code1Length = EpbPosStringParser.getLengthStringUtf8(epbPosMas.qrCode1);
                                code1Length = code1Length + 3;
                                String code1Length16 = Integer.toHexString(code1Length);
                                System.out.println("----qr code1 10:"+code1Length);
                                System.out.println("----qr code1 16:"+code1Length16);
                                System.out.println("----qr code1 length cmd:"+(code1Length16.length() == 1 ? "0"+code1Length16 : code1Length16)+" 00 31 50 30");
                                if("B".equals(epbPosSetting.appSettingComtype)){
                                    line += EpbPosStringParser.getSplitAsciiString((code1Length16.length() == 1 ? "0"+code1Length16 : code1Length16)+" 00 31 50 30", " ");
                                }
                              
                            }else if (varialbe.equals("@QR_CODE2_LENGTH@")) {
                                int code2Length = EpbPosStringParser.getLengthStringUtf8(epbPosMas.qrCode2);
                                code2Length = code2Length + 3;
                                String code2Length16 = Integer.toHexString(code2Length);
                                System.out.println("----qr code2 10:"+code2Length);
                                System.out.println("----qr code2 16:"+code2Length16);
                                System.out.println("----qr code2 length cmd:"+(code2Length16.length() == 1 ? "0"+code2Length16 : code2Length16)+" 00 31 50 30");
                                if("B".equals(epbPosSetting.appSettingComtype)){
                                    line += EpbPosStringParser.getSplitAsciiString((code2Length16.length() == 1 ? "0"+code2Length16 : code2Length16)+" 00 31 50 30", " ");
                                }
                                
                            }else if (varialbe.equals("@QR_RANDOM@")) {
                                output =epbPosMas.qrRandom;
                            }else if (varialbe.equals("@EINV_TYPE@")) {
                                output =EpbCommonSysUtility.getConstantName("POSMAS", "EINV_TYPE", epbPosMas.einvType);
                            }else if (varialbe.equals("@EINV_CODE1@")) {
                                output =epbPosMas.einvCode1;
                            }else if (varialbe.equals("@EINV_CODE2@")) {
                                output =epbPosMas.einvCode2;
                            }else if (varialbe.equals("@EINV_CODE3@")) {
                                output =epbPosMas.einvCode3;
                            }else if (varialbe.equals("@TAX_DOC_BARCODE@")) {
                                output =epbPosMas.taxDocBarcode==null?"":epbPosMas.taxDocBarcode.trim();
                            }else if (varialbe.equals("@TAX_YEAR@")) {
                                output =epbPosMas.taxYear;
                            }else if (varialbe.equals("@TAX_PERIOD@")) {
                                output =epbPosMas.taxPeriod;
                            }else if (varialbe.equals("@MAS_NO_CHR@")) {
                                output =epbPosMas.masNoChr;
                            }else if (varialbe.equals("@TRANS_TYPE@")) {
                                output =EpbCommonSysUtility.getConstantName("POSMAS", "TRANS_TYPE", epbPosMas.transType);
                            } else if (varialbe.equals("@PRINT_TIME@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, new Date());
                                } else {
                                    output =new Date()+"";
                                }
                            }  else if (varialbe.equals("@TAX_ID@")) {
                                output =epbPosMas.taxId;
                            } else if (varialbe.equals("@TAX_RATE@")) {
                                output =epbPosMas.taxRate+"";
                            }else if (varialbe.equals("@CURR_ID@")) {
                                output =epbPosMas.currId+"";
                            }else if (varialbe.equals("@CURR_RATE@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.currRate);
                                } else {
                                    output =epbPosMas.currRate+"";
                                }
                            }else if (varialbe.equals("@LINE_COUNT@")) {
                                output =epbPosLineList.size()+"";
                            }else if (varialbe.equals("@PAY_COUNT@")) {
                                output =epbPosPayList.size()+"";
                            }else if (varialbe.equals("@BEFORE_DISC@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.beforeDisc);
                                } else {
                                    output =epbPosMas.beforeDisc+"";
                                }
                            }else if (varialbe.equals("@TOTAL_DISC@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.totalDisc);
                                } else {
                                    output =epbPosMas.totalDisc+"";
                                }
                            }else if (varialbe.equals("@TOTAL_NET@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.totalNet);
                                } else {
                                    output =epbPosMas.totalNet+"";
                                }
                            }else if (varialbe.equals("@TOTAL_NET_DEPOSIT@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.totalNetDeposit);
                                } else {
                                    output =epbPosMas.totalNetDeposit+"";
                                }
                            }else if (varialbe.equals("@DEPOSIT_BALANCE@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.grandTotal.subtract(epbPosMas.totalDeposit));
                                } else {
                                    output =epbPosMas.grandTotal.subtract(epbPosMas.totalDeposit)+"";
                                }
                            }else if (varialbe.equals("@TOTAL_TAX@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.totalTax);
                                } else {
                                    output =epbPosMas.totalTax+"";
                                }
                            }else if (varialbe.equals("@GRAND_TOTAL@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.grandTotal);
                                } else {
                                    output =epbPosMas.grandTotal+"";
                                }
                            }else if (varialbe.equals("@LUMPSUM_DISC@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.lumpsuDisc);
                                } else {
                                    output =epbPosMas.lumpsuDisc+"";
                                }
                            }else if (varialbe.equals("@TOTAL_DEPOSIT@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.totalDeposit);
                                } else {
                                    output =epbPosMas.totalDeposit+"";
                                }
                            }else if (varialbe.equals("@RECEIVABLE@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.receivable);
                                } else {
                                    output =epbPosMas.receivable+"";
                                }
                            }else if (varialbe.equals("@RECEIVE@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.receive);
                                } else {
                                    output =epbPosMas.receive+"";
                                }
                            }else if (varialbe.equals("@CHANGE@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.change);
                                } else {
                                    output =epbPosMas.change+"";
                                }
                            }else if (varialbe.equals("@PAY_MONEY@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.payMoney);
                                } else {
                                    output =epbPosMas.payMoney+"";
                                }
                            }else if (varialbe.equals("@ROUND_AMT@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.RoundAmt);
                                } else {
                                    output =epbPosMas.RoundAmt+"";
                                }
                            }else if (varialbe.equals("@TOTAL_STK_QTY@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.totalStkQty);
                                } else {
                                    output =epbPosMas.totalStkQty+"";
                                }
                            } else if (varialbe.equals("@GRAND_TOTAL_BF_SV@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, EpbPosLogicEx.getGrantTotalBeforeServiceCharge());
                                } else {
                                    output =EpbPosLogicEx.getGrantTotalBeforeServiceCharge()+"";
                                }
                            } else if (varialbe.equals("@BEFORE_DISC_EX_SV@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, EpbPosLogicEx.getBeforeDiscExcludeServiceCharge());
                                } else {
                                    output =EpbPosLogicEx.getBeforeDiscExcludeServiceCharge()+"";
                                }
                            } else if (varialbe.equals("@SERVICE_CHARGE@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, EpbPosLogicEx.getServiceChargeAmt());
                                } else {
                                    output =EpbPosLogicEx.getServiceChargeAmt()+"";
                                }
                            }else if (varialbe.equals("@TABLE_NO@")) {
                                output =epbPosMas.tableId;
                            }else if (varialbe.equals("@HEAD_COUNT@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.headCount);
                                } else {
                                    output =epbPosMas.headCount+"";
                                }
                            } else if (varialbe.equals("@ADDRESS1@")) {
                                output =epbPosSetting.address1;
                            } else if (varialbe.equals("@ADDRESS2@")) {
                                output =epbPosSetting.address2;
                            } else if (varialbe.equals("@ADDRESS3@")) {
                                output =epbPosSetting.address3;
                            } else if (varialbe.equals("@ADDRESS4@")) {
                                output =epbPosSetting.address4;
                            }  else if (varialbe.equals("@CITY_ID@")) {
                                output =epbPosSetting.cityId;
                            } else if (varialbe.equals("@STATE_ID@")) {
                                output =epbPosSetting.stateId;
                            } else if (varialbe.equals("@COUNTRY_ID@")) {
                                output =epbPosSetting.countryId;
                            }  else if (varialbe.equals("@POSTALCODE@")) {
                                output =epbPosSetting.postalcode;
                            } else if (varialbe.equals("@PHONE@")) {
                                output =epbPosSetting.phone;
                            } else if (varialbe.equals("@FAX@")) {
                                output =epbPosSetting.fax;
                            }  else if (varialbe.equals("@EMAIL_ADDR@")) {
                                output =epbPosSetting.emailAddr;
                            } else if (varialbe.equals("@ZONE_ID@")) {
                                output =epbPosSetting.zoneId;
                            } else if (varialbe.equals("@PIC@")) {
                                output =epbPosSetting.pic;
                            }  else if (varialbe.equals("@DEPT_ID@")) {
                                output =epbPosSetting.deptId;
                            } else if (varialbe.equals("@LOC_NAME@")) {
                                output =epbPosSetting.locName;
                            } else if (varialbe.equals("@ORG_NAME@")) {
                                output =epbPosSetting.orgName;
                            } else if (varialbe.equals("@TAX_REF_NO@")) {
                                output =epbPosMas.taxRefNo;
                            }else if (varialbe.equals("@TAX_INV_NO@")) {
                                output =epbPosMas.taxInvNo;
                            }
                            else if(varialbe.equals("@NV_TAX_INV_NO@")){
                                output =(epbPosMas.taxInvNo == null || epbPosMas.taxInvNo.length() <= 2) ? epbPosMas.taxInvNo : epbPosMas.taxInvNo.substring(0, 2) + "-" + epbPosMas.taxInvNo.substring(2, epbPosMas.taxInvNo.length());
                            }  
                            else if (varialbe.equals("@REMARK@")) {
                                output = epbPosMas.remark == null ? "" : epbPosMas.remark;
                            }  
                            else if (varialbe.equals("@SHOP_REMARK@")) {
                                output = EpbPosLogicEx.getShopRemark(epbPosSetting.shopId);
                            } 
                            else if (varialbe.equals("@LOC_REMARK@")) {
                                output = EpbPosLogicEx.getLocRemark(epbPosSetting.locId);
                            }
                          
                            else if (varialbe.equals("@RETURN_ID@")) {
                                output = epbPosMas.returnId;
                            } else if (varialbe.equals("@RETURN_NAME@")) {
                                 if (epbPosMas.returnId != null && !"".equals(epbPosMas.returnId)) {
                                    output = EpbPosLogicEx.getReturnName(epbPosMas.returnId);
                                } else {
                                     output = epbPosMas.returnId;
                                 }
                            }  
                            else if (varialbe.equals("@CURRENT_PAGE@")) {
                                output = epbStructPrint.currentPage+"";
                            }else if (varialbe.equals("@TOTAL_PAGE@")) {
                                output = epbStructPrint.totalPagesOccupied+"";
                            }else if (varialbe.equals("@PAGE_STK_QTY@")) {
                                output = epbStructPrint.currentPageQty+"";
                            }else if (varialbe.equals("@PAGE_GRAND_TOTAL@")) {
                                output = epbStructPrint.currentPageGrandTotal+"";
                            }else if (varialbe.equals("@INVOICE_PREFIX@")) {
                                output = epbStructInvoice.prefix;
                            }else if (varialbe.equals("@INVOICE_NO@")) {
                                output = epbStructInvoice.lastNo==null?"":EpbPosStringParser.setNoFormat(epbStructInvoice.lastNo.add(new BigInteger(epbStructPrint.currentPage+"")).intValue(), epbStructInvoice.length);
                            }else if (varialbe.equals("@INVOICE_STATUS@")) {
                                if ( epbPosMas.grandTotal.compareTo(BigDecimal.ZERO) ==  0){
                                    EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_1", "Cancelled receipt", null);
                                    output = epMsg.getMsg();
                                }else{
                                    output = "";
                                }
                                
                            }else if (varialbe.equals("@TOTAL_PTS@")) {
                                if(epbPosMas.vipID != null && !epbPosMas.vipID.equals("")){                              
                                    output=epbPosMas.totalPts.toString();
                                }
                            }else if (varialbe.equals("@CUM_PTS@")) {
                                if(epbPosMas.vipID != null && !epbPosMas.vipID.equals("")){                              
                                    output=epbPosMas.cumPts.toString();
                                }
                            }else if (varialbe.equals("@BALANCE_PTS@")) {
                                if(epbPosMas.vipID != null && !epbPosMas.vipID.equals("")){                              
                                    output=epbPosMas.totalPts.add(epbPosMas.cumPts).toString();
                                }
                            }else if (varialbe.equals("@CONSUME_PTS@")) {
                                if(epbPosMas.vipID != null && !epbPosMas.vipID.equals("")){ 
                                    if (format.equals("")) {
                                        output=EpbPosLogicEx.getConsumePts(epbPosMas.docId)+"";  
                                    } else {
                                        output = String.format(format, EpbPosLogicEx.getConsumePts(epbPosMas.docId));
                                    }                                                                  
                                }                          
                            }
                            
                            else if (varialbe.equals("@TOTAL_LINE_DISC_EX_HEADDISC@")) {
                                BigDecimal amt =EpbPosLogicEx.getTotalLineDiscExHeadDisc();
                              
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, amt);
                                } else {
                                    output =amt+"";
                                }
                            }else if (varialbe.equals("@TOTAL_HEADDISC@")) {
                                BigDecimal amt =EpbPosLogicEx.getTotalHeadDisc();
                              
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, amt);
                                } else {
                                    output =amt+"";
                                }
                            }
                             else if (varialbe.equals("@BEFORE_DISC_EX_HEADDISC@")) {
                                BigDecimal amt =EpbPosLogicEx.getBeforeDiscExHeadDisc();
                              
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, amt);
                                } else {
                                    output =amt+"";
                                }
                            }
                               else if (varialbe.equals("@GRANT_TOTAL_EX_HEADDISC@")) {
                                BigDecimal amt =EpbPosLogicEx.getGrantTotalExHeadDisc();
                              
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, amt);
                                } else {
                                    output =amt+"";
                                }
                            }
                            else if (varialbe.equals("@IS_REPRINT@")) {
                                if(isReprint){
                                    EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_62", "***RE-PRINTED***", null);
                                    output = epMsg.getMsg();
                                }else{
                                    output = "";
                                }
                            }
                            
                            else {
                                output =varialbe;
                            }
                            if ((const1 != null && !const1.equals("") || const2 != null && !const2.equals("")) && (output == null || output.equals("")) && (varialbe != null && !varialbe.equals(""))) {
                                output = "";
                            } else {
                                output = const1 + output + const2;
                            }
                            
                            // a print command with empty output is not padded
                            if (cmd == null || cmd.equals("") || output != null && !output.equals("")) {
                                output=EpbPosStringParser.setStringAlignment(output, align, len, breakflg, "Y");
                            }
                            line += output; 
                        }
                    }
                   
                    if (isNetPrint) {
                            socketWriter.println(line);
                            socketWriter.flush();
                    } else {
                        if (forceConvertToUtf8) {
                            ioprint.write(line.getBytes("UTF-8"));
                            ioprint.write("\r\n".getBytes());
                        } else {
                            ioprint.write((line + "\r\n").getBytes());
                        }
                    }
                }
                }
                return true;
            } catch (Throwable ex) {
                Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
                EpbExceptionMessenger.showExceptionMessage(ex);
                EpbSimpleMessenger.showSimpleMessage("Print receipt head page Failed!");
            } 
         return false;
    }

    public Boolean printReceiptHeadPageWithCOMPrinter(OutputStream ioprint, String printmodelid, String type, boolean isReprint) {
        try {
            if (ioprint == null) {
                return false;
            }
            if (printmodelid == null || printmodelid.equals("")) {
                return false;
            }
            List<Vector> posPrintModelDtlLineList = EpbApplicationUtility.getResultList("SELECT DISTINCT LINE_NO FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = ? " +
                (epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("") ? " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'VALH(TAX_REF_NO)')" : " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'NVLH(TAX_REF_NO)')") + " ORDER BY LINE_NO ", Arrays.asList(new Object[]{printmodelid, type}));
            if (posPrintModelDtlLineList == null || posPrintModelDtlLineList.isEmpty()) {
                return false;
            }
            for (int i = 0; i < posPrintModelDtlLineList.size(); i ++) {
                epbStructPrint.currentPagePrintRows ++;
                Vector vector = posPrintModelDtlLineList.get(i);
                BigDecimal lineNo = vector.get(0) == null ? null : new BigDecimal(vector.get(0).toString());
                if (lineNo != null) {
                    List<Object> posPrintModelDtlList = EpbApplicationUtility.getEntityBeanResultList(PosPrintModelDtl.class,"SELECT * FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = ? AND LINE_NO = ? " +
                        (epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("") ? " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'VALH(TAX_REF_NO)')" : " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'NVLH(TAX_REF_NO)')") + " ORDER BY ORDER_NO",Arrays.asList(new Object[]{printmodelid, type, lineNo}));
                    PosPrintModelDtl posprintmodeldtl = new PosPrintModelDtl();
                    String line = "";
                    boolean forceConvertToUtf8 = false;
                    for (int j = 0; j < posPrintModelDtlList.size(); j ++) {
                        posprintmodeldtl = (PosPrintModelDtl)posPrintModelDtlList.get(j);
                        String printCommand = posprintmodeldtl.getPrintCommand() == null ? "" : posprintmodeldtl.getPrintCommand();
                        String const1 = posprintmodeldtl.getConst1() == null ? "" : posprintmodeldtl.getConst1();
                        String const2 = posprintmodeldtl.getConst2() == null ? "" : posprintmodeldtl.getConst2();
                        String variable = posprintmodeldtl.getVariable() == null ? "" : posprintmodeldtl.getVariable();
                        // A variable of the form "A\B" uses B when a tax reference number is set, else A
                        int signIndex = variable.indexOf("\\");
                        if (signIndex != -1) {
                            variable = epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("") ? variable.substring(signIndex + 1, variable.length()) : variable.substring(0, signIndex);
                        }
                        String description = posprintmodeldtl.getDescription() == null ? "" : posprintmodeldtl.getDescription();
                        if (! ( epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("") ? (description == null || !description.equals("VALH(TAX_REF_NO)")) : (description == null || !description.equals("NVLH(TAX_REF_NO)")))) {
                            continue;
                        }
                        String format = posprintmodeldtl.getFormat() == null ? "" : posprintmodeldtl.getFormat();
                        Integer lineLength = posprintmodeldtl.getLenth() ;
                        String align = posprintmodeldtl.getAlign() == null ? "" : posprintmodeldtl.getAlign().toString();
                        String breakFlg = posprintmodeldtl.getBreakFlg() == null ? "" : posprintmodeldtl.getBreakFlg().toString();
                        String fillBlankFlg = posprintmodeldtl.getFillBlankFlg() == null ? "" : posprintmodeldtl.getFillBlankFlg().toString();
                        if (printCommand != null && !printCommand.equals("")) {
                            if("B".equals(epbPosSetting.appSettingComtype)){
                                line += EpbPosStringParser.getSplitAsciiString(printCommand," ");
                            }else{
                                line += EpbPosStringParser.getSplitString(printCommand);
                            }
                            
                        }

                        String output = "";
                        if (variable.equals("@SHOP_ID@")) {
                            output = epbPosSetting.shopId;
                        } else if (variable.equals("@SHOP_NAME@")) {
                            output = epbPosSetting.shopName;
                        } else if (variable.equals("@CO_REG_NO@")) {
                            output = epbPosSetting.coRegNo;
                        } else if (variable.equals("@SHOP_TAX_REG_NO@")) {
                            output = epbPosSetting.shopTaxRegNo;
                        } else if (variable.equals("@POS_NO@")) {
                            output = epbPosSetting.posNo;
                        } else if (variable.equals("@MAS_NO@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, epbPosMas.masNo);
                            } else {
                                output = epbPosMas.masNo + "";
                            }
                        } else if (variable.equals("@USER_ID@")) {
                            output = epbPosMas.userId;
                        } else if (variable.equals("@USER_NAME@")) {
                            output = EpbCommonQueryUtility.getUserName(epbPosMas.userId);
                        } else if (variable.equals("@EMP1@")) {
                            output = epbPosMas.empId1;
                        } else if (variable.equals("@EMP_NAME1@")) {
                            output = EpbPosLogicEx.getEmpName(epbPosMas.empId1);
                        } else if (variable.equals("@EMP2@")) {
                            output = epbPosMas.empId2;
                        } else if (variable.equals("@EMP_NAME2@")) {
                            output = EpbPosLogicEx.getEmpName(epbPosMas.empId2);
                        } else if (variable.equals("@EMP_NAME_LANG1@")) {
                            output = EpbPosLogicEx.getEmpNameLang(epbPosMas.empId1);
                        } else if (variable.equals("@EMP_NAME_LANG2@")) {
                            output = EpbPosLogicEx.getEmpNameLang(epbPosMas.empId2);
                        } else if (variable.equals("@VIP_ID@")) {
                            output = epbPosMas.vipID;
                        } else if (variable.equals("@VIP_NAME@")) {
                            output = epbPosMas.vipName;
                        } else if (variable.equals("@CARD_NO@")) {
                            output = epbPosMas.vipCardNo;
                        } else if (variable.equals("@VIP_DISCOUNT@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, epbPosMas.vipDisc);
                            } else {
                                output = epbPosMas.vipDisc + "";
                            }
                        }  else if (variable.equals("@VIP_ADDRESS1@")) {
                            output = epbPosVip.address1;
                        } else if (variable.equals("@VIP_ADDRESS2@")) {
                            output = epbPosVip.address2;
                        } else if (variable.equals("@VIP_ADDRESS3@")) {
                            output = epbPosVip.address3;
                        } else if (variable.equals("@VIP_ADDRESS4@")) {
                            output = epbPosVip.address4;
                        } else if (variable.equals("@VIP_PHONE1@")) {
                            output = epbPosVip.vipPhone1;
                        } else if (variable.equals("@VIP_PHONE2@")) {
                            output = epbPosVip.vipPhone2;
                        } else if (variable.equals("@MAS_NO@")) {
                            output = epbPosMas.masNo + "";
                        } else if (variable.equals("@REF_NO@")) {
                            output = epbPosMas.refNo + "";
                        } else if (variable.equals("@DOC_ID@")) {
                            output = epbPosMas.docId;
                        } else if (variable.equals("@DOC_ID2@")) {
                            output = EpbPosLogicEx.getDocId2();
                        } else if (variable.equals("@DOC_DATE@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, epbPosMas.docDate);
                            } else {
                                output = epbPosMas.docDate + "";
                            }
                        } else if (variable.equals("@QR_CODE@")) {
                            output = epbPosMas.qrCode;
                        } else if (variable.equals("@QR_CODE1@")) {
                            forceConvertToUtf8 = true;
                            byte[] fullByte = epbPosMas.qrCode1.getBytes("UTF-8");
                            String fullStr = new String(fullByte,"UTF-8");
                            output = fullStr;
                            System.out.println( "----qr code1 encode:" + epbPosMas.qrCode1);
                            System.out.println( "----qr code1 utf-2:" + fullStr);
                        } else if (variable.equals("@QR_CODE2@")) {

                            forceConvertToUtf8 = true;
                            byte[] fullByte = epbPosMas.qrCode2.getBytes("UTF-8");
                            String fullStr = new String(fullByte,"UTF-8");
                            output = fullStr;
                            
                            System.out.println( "----qr code2 encode:" + epbPosMas.qrCode2);
                            System.out.println( "----qr code2 utf-2:" + fullStr);
                        } else if (variable.equals("@QR_CODE1_LENGTH@")) {
                            int length = EpbPosStringParser.getLengthStringUtf8( epbPosMas.qrCode1 ) + 3 ;
                            String hex = Integer.toHexString( length );
                            System.out.println( "----qr code1 10:" + length );
                            System.out.println( "----qr code1 16:" + hex );
                            System.out.println( "----qr code1 length cmd:" + (hex.length() == 1 ? "0" + hex : hex) + " 00 31 50 30" );
                            if("B".equals(epbPosSetting.appSettingComtype)){
                                line += EpbPosStringParser.getSplitAsciiString((hex.length() == 1 ? "0" + hex : hex) + " 00 31 50 30"," ");
                            }
                        } else if (variable.equals("@QR_CODE2_LENGTH@")) {
                            int length = EpbPosStringParser.getLengthStringUtf8( epbPosMas.qrCode2 ) + 3 ;
                            String hex = Integer.toHexString( length );
                            System.out.println( "----qr code2 10:" + length );
                            System.out.println( "----qr code2 16:" + hex );
                            System.out.println( "----qr code2 length cmd:" + ( hex.length() == 1 ? "0" + hex : hex ) + " 00 31 50 30" );
                            if("B".equals(epbPosSetting.appSettingComtype)){
                                line += EpbPosStringParser.getSplitAsciiString( ( hex.length() == 1 ? "0" + hex : hex ) + " 00 31 50 30"," ");
                            }
                        } else if (variable.equals("@QR_RANDOM@")) {
                            output = epbPosMas.qrRandom;
                        } else if (variable.equals("@EINV_TYPE@")) {
                            output = EpbCommonSysUtility.getConstantName("POSMAS", "EINV_TYPE", epbPosMas.einvType);
                        }  else if (variable.equals("@EINV_CODE1@")) {
                            output = epbPosMas.einvCode1;
                        } else if (variable.equals("@EINV_CODE2@")) {
                            output = epbPosMas.einvCode2;
                        } else if (variable.equals("@EINV_CODE3@")) {
                            output = epbPosMas.einvCode3;
                        } else if (variable.equals("@TAX_DOC_BARCODE@")) {
                            output = epbPosMas.taxDocBarcode == null ? "" : epbPosMas.taxDocBarcode.trim();
                        } else if (variable.equals("@TAX_YEAR@")) {
                            output = epbPosMas.taxYear ;
                        } else if (variable.equals("@TAX_PERIOD@")) {
                            output = epbPosMas.taxPeriod ;
                        } else if (variable.equals("@MAS_NO_CHR@")) {
                            output = epbPosMas.masNoChr;
                        } else if (variable.equals("@TRANS_TYPE@")) {
                            output = EpbCommonSysUtility.getConstantName("POSMAS", "TRANS_TYPE", epbPosMas.transType);
                        } else if (variable.equals("@PRINT_TIME@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, new Date());
                            } else {
                                output = new Date() + "";
                            }
                        } else if (variable.equals("@TAX_ID@")) {
                            output = epbPosMas.taxId;
                        } else if (variable.equals("@TAX_RATE@")) {
                            output = epbPosMas.taxRate + "";
                        }  else if (variable.equals("@CURR_ID@")) {
                            output = epbPosMas.currId + "";
                        }  else if (variable.equals("@CURR_RATE@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, epbPosMas.currRate);
                            } else {
                                output = epbPosMas.currRate + "";
                            }
                        } else if (variable.equals("@LINE_COUNT@")) {
                            output = epbPosLineList.size() + "";
                        }  else if (variable.equals("@PAY_COUNT@")) {
                            output = epbPosPayList.size() + "";
                        } else if (variable.equals("@BEFORE_DISC@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, epbPosMas.beforeDisc);
                            } else {
                                output = epbPosMas.beforeDisc + "";
                            }
                        } else if (variable.equals("@TOTAL_DISC@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, epbPosMas.totalDisc);
                            } else {
                                output = epbPosMas.totalDisc + "";
                            }
                        } else if (variable.equals("@TOTAL_NET@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, epbPosMas.totalNet);
                            } else {
                                output = epbPosMas.totalNet + "";
                            }
                        } else if (variable.equals("@TOTAL_NET_DEPOSIT@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, epbPosMas.totalNetDeposit);
                            } else {
                                output = epbPosMas.totalNetDeposit + "";
                            }
                        } else if (variable.equals("@DEPOSIT_BALANCE@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, epbPosMas.grandTotal.subtract(epbPosMas.totalDeposit));
                            } else {
                                output = epbPosMas.grandTotal.subtract(epbPosMas.totalDeposit) + "";
                            }
                        } else if (variable.equals("@TOTAL_TAX@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, epbPosMas.totalTax);
                            } else {
                                output = epbPosMas.totalTax + "";
                            }
                        } else if (variable.equals("@GRAND_TOTAL@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, epbPosMas.grandTotal);
                            } else {
                                output = epbPosMas.grandTotal + "";
                            }
                        } else if (variable.equals("@LUMPSUM_DISC@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, epbPosMas.lumpsuDisc);
                            } else {
                                output = epbPosMas.lumpsuDisc + "";
                            }
                        } else if (variable.equals("@TOTAL_DEPOSIT@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, epbPosMas.totalDeposit);
                            } else {
                                output = epbPosMas.totalDeposit + "";
                            }
                        } else if (variable.equals("@RECEIVABLE@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, epbPosMas.receivable);
                            } else {
                                output = epbPosMas.receivable + "";
                            }
                        } else if (variable.equals("@RECEIVE@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, epbPosMas.receive);
                            } else {
                                output = epbPosMas.receive + "";
                            }
                        } else if (variable.equals("@CHANGE@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, epbPosMas.change);
                            } else {
                                output = epbPosMas.change + "";
                            }
                        } else if (variable.equals("@PAY_MONEY@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, epbPosMas.payMoney);
                            } else {
                                output = epbPosMas.payMoney + "";
                            }
                        } else if (variable.equals("@ROUND_AMT@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, epbPosMas.RoundAmt);
                            } else {
                                output = epbPosMas.RoundAmt + "";
                            }
                        } else if (variable.equals("@TOTAL_STK_QTY@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, epbPosMas.totalStkQty);
                            } else {
                                output = epbPosMas.totalStkQty + "";
                            }
                        } else if (variable.equals("@GRAND_TOTAL_BF_SV@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, EpbPosLogicEx.getGrantTotalBeforeServiceCharge());
                            } else {
                                output = EpbPosLogicEx.getGrantTotalBeforeServiceCharge() + "";
                            }
                        } else if (variable.equals("@BEFORE_DISC_EX_SV@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, EpbPosLogicEx.getBeforeDiscExcludeServiceCharge());
                            } else {
                                output = EpbPosLogicEx.getBeforeDiscExcludeServiceCharge() + "";
                            }
                        } else if (variable.equals("@SERVICE_CHARGE@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, EpbPosLogicEx.getServiceChargeAmt());
                            } else {
                                output = EpbPosLogicEx.getServiceChargeAmt() + "";
                            }
                        } else if (variable.equals("@TABLE_NO@")) {
                            output = epbPosMas.tableId;
                        } else if (variable.equals("@HEAD_COUNT@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, epbPosMas.headCount);
                            } else {
                                output = epbPosMas.headCount + "";
                            }
                        } else if (variable.equals("@ADDRESS1@")) {
                           output = epbPosSetting.address1;
                        } else if (variable.equals("@ADDRESS2@")) {
                           output = epbPosSetting.address2;
                        } else if (variable.equals("@ADDRESS3@")) {
                           output = epbPosSetting.address3;
                        } else if (variable.equals("@ADDRESS4@")) {
                           output = epbPosSetting.address4;
                        } else if (variable.equals("@CITY_ID@")) {
                           output = epbPosSetting.cityId;
                        } else if (variable.equals("@STATE_ID@")) {
                           output = epbPosSetting.stateId;
                        } else if (variable.equals("@COUNTRY_ID@")) {
                           output = epbPosSetting.countryId;
                        } else if (variable.equals("@POSTALCODE@")) {
                           output = epbPosSetting.postalcode;
                        } else if (variable.equals("@PHONE@")) {
                           output = epbPosSetting.phone;                          
                        } else if (variable.equals("@FAX@")) {
                           output = epbPosSetting.fax;
                        } else if (variable.equals("@EMAIL_ADDR@")) {
                          output = epbPosSetting.emailAddr;
                        } else if (variable.equals("@ZONE_ID@")) {
                           output = epbPosSetting.zoneId;
                        } else if (variable.equals("@PIC@")) {
                           output = epbPosSetting.pic;
                        } else if (variable.equals("@DEPT_ID@")) {
                           output = epbPosSetting.deptId;
                        } else if (variable.equals("@LOC_NAME@")) {
                           output = epbPosSetting.locName;
                        } else if (variable.equals("@ORG_NAME@")) {
                           output = epbPosSetting.orgName;
                        } else if (variable.equals("@TAX_REF_NO@")) {
                            output = epbPosMas.taxRefNo;
                        } else if (variable.equals("@TAX_INV_NO@")) {
                            output = epbPosMas.taxInvNo;
                        } else if (variable.equals("@NV_TAX_INV_NO@")) {
                            output = epbPosMas.taxInvNo != null && epbPosMas.taxInvNo.length() > 2? epbPosMas.taxInvNo.substring(0,2) + "-" + epbPosMas.taxInvNo.substring(2,epbPosMas.taxInvNo.length()) : epbPosMas.taxInvNo;
                        } else if (variable.equals("@REMARK@")) {
                            output = epbPosMas.remark == null ? "" : epbPosMas.remark;
                        } else if (variable.equals("@SHOP_REMARK@")) {
                            output = EpbPosLogicEx.getShopRemark(epbPosSetting.shopId);
                        } else if (variable.equals("@LOC_REMARK@")) {
                            output = EpbPosLogicEx.getLocRemark(epbPosSetting.locId);
                        } else if (variable.equals("@RETURN_ID@")) {
                            output = epbPosMas.returnId;
                        } else if (variable.equals("@RETURN_NAME@")) {
                            if (epbPosMas.returnId != null && !"".equals(epbPosMas.returnId)) {
                                output = EpbPosLogicEx.getReturnName(epbPosMas.returnId);
                            } else {
                                output = epbPosMas.returnId;
                            }
                        } else if (variable.equals("@CURRENT_PAGE@")) {
                            output = epbStructPrint.currentPage + "";
                        } else if (variable.equals("@TOTAL_PAGE@")) {
                            output = epbStructPrint.totalPagesOccupied + "";
                        } else if (variable.equals("@PAGE_STK_QTY@")) {
                            output = epbStructPrint.currentPageQty + "";
                        } else if (variable.equals("@PAGE_GRAND_TOTAL@")) {
                            output = epbStructPrint.currentPageGrandTotal + "";
                        } else if (variable.equals("@INVOICE_PREFIX@")) {
                            output = epbStructInvoice.prefix;
                        } else if (variable.equals("@INVOICE_NO@")) {
                            output = epbStructInvoice.lastNo == null ? "" : EpbPosStringParser.setNoFormat(epbStructInvoice.lastNo.add(new BigInteger(epbStructPrint.currentPage + "")).intValue(), epbStructInvoice.length);
                        } else if (variable.equals("@INVOICE_STATUS@")) {
                            if (epbPosMas.grandTotal.compareTo(BigDecimal.ZERO) == 0) {
                                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_1", "Cancelled receipt", null);
                                output = epMsg.getMsg();
                            } else {
                                output = "";
                            }
                        } else if (variable.equals("@TOTAL_PTS@")) {
                            if (epbPosMas.vipID != null && !epbPosMas.vipID.equals("")) {
                                output = epbPosMas.totalPts.toString();
                            }
                        } else if (variable.equals("@CUM_PTS@")) {
                            if (epbPosMas.vipID != null && !epbPosMas.vipID.equals("")) {
                                output = epbPosMas.cumPts.toString();
                            }
                        } else if (variable.equals("@BALANCE_PTS@")) {
                            if (epbPosMas.vipID != null && !epbPosMas.vipID.equals("")) {
                                output = epbPosMas.totalPts.add(epbPosMas.cumPts).toString();
                            }
                        } else if (variable.equals("@CONSUME_PTS@")) {
                            if (epbPosMas.vipID != null && !epbPosMas.vipID.equals("")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, EpbPosLogicEx.getConsumePts(epbPosMas.docId));
                                } else {
                                    output = EpbPosLogicEx.getConsumePts(epbPosMas.docId) + "";
                                }
                            }
                        } else if (variable.equals("@TOTAL_LINE_DISC_EX_HEADDISC@")) {
                            BigDecimal amt = EpbPosLogicEx.getTotalLineDiscExHeadDisc();
                            if (format != null && !format.equals("")) {
                                output = String.format(format, amt);
                            } else {
                                output = amt + "";
                            }
                        } else if (variable.equals("@TOTAL_HEADDISC@")) {
                            BigDecimal amt = EpbPosLogicEx.getTotalHeadDisc();
                            if (format != null && !format.equals("")) {
                                output = String.format(format, amt);
                            } else {
                                output = amt + "";
                            }
                        } else if (variable.equals("@BEFORE_DISC_EX_HEADDISC@")) {
                            BigDecimal amt = EpbPosLogicEx.getBeforeDiscExHeadDisc();
                            if (format != null && !format.equals("")) {
                                output = String.format(format, amt);
                            } else {
                                output = amt + "";
                            }
                        } else if (variable.equals("@GRANT_TOTAL_EX_HEADDISC@")) {
                            BigDecimal amt = EpbPosLogicEx.getGrantTotalExHeadDisc();
                            if (format != null && !format.equals("")) {
                                output = String.format(format, amt);
                            } else {
                                output = amt + "";
                            }
                        }  else if (variable.equals("@IS_REPRINT@")) {
                            if ( isReprint ) {
                                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_62", "***RE-PRINTED***", null);
                                output = epMsg.getMsg();
                            } else {
                                output = "";
                            }                              
                        } else {
                            output = variable;
                        }
                        if (((const1 != null && !const1.equals("")) || (const2 != null && !const2.equals(""))) && (output == null || output.equals("")) && (variable != null && !variable.equals("")) ) {
                            output = "";
                        } else {
                            output = const1 + output + const2;
                        }
                        if (printCommand == null || printCommand.equals("") || (output != null && !output.equals(""))) {
                            output = EpbPosStringParser.setStringAlignment(output, align, lineLength, breakFlg, "Y");
                        }
                        line += output;
                    }
                    
                    if(forceConvertToUtf8){
                        ioprint.write(line.getBytes("UTF-8"));
                        ioprint.write("\r\n".getBytes());
                    }else{
                        ioprint.write((line + "\r\n").getBytes());
                    }
                }
            }
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Print receipt head page Failed!");
            return false;
        }
        return true;
    }
    



    public Boolean printReceiptSaleDtl(FileOutputStream ioprint, String printmodelid, Boolean isNetPrint, PrintWriter socketOutWriter) {
        try {
            //chk null
            if (printmodelid == null || printmodelid.equals("")) {
                return false;
            }
            
            Boolean skipThisLine = false;
            //get Sale detai lidprint model line no
            String queryPrintlineSql = "SELECT DISTINCT LINE_NO FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = 'E' ORDER BY LINE_NO ";
            List<Vector> queryPrintlineSqlValue = EpbApplicationUtility.getResultList(queryPrintlineSql, Arrays.asList(new Object[]{printmodelid}));
            if (queryPrintlineSqlValue == null || queryPrintlineSqlValue.isEmpty()) {
                return false;
            }
            //foe each sale dtl line
            for (int i = 0; i < epbPosLineList.size(); i++) {

                //get sale dtl line from vector
                this.getPosLine(i);

                if (!(epbPosSetting.appSettingNoShowHeadDisc.equals("Y") && "M".equals(epbPosLine.structEpbPosLine.lineType) && (epbPosLine.structEpbPosLine.stkId == null || "".equals(epbPosLine.structEpbPosLine.stkId)) && epbPosLine.structEpbPosLine.stkQty.compareTo(new BigDecimal(-1)) == 0)) {
                    if (EpbPosLogicEx.chkPrintStkItem(printmodelid, epbPosLine.structEpbPosLine.stkId) && (!EpbPosLogicEx.isServiceCharge(epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.lineType))) {
                        //for each sale dt line in print modelline
                        for (int j = 0; j < queryPrintlineSqlValue.size(); j++) {
                            Vector queryPrintlineSqlVector = queryPrintlineSqlValue.get(j);
                            BigDecimal linenoDecimal = queryPrintlineSqlVector.get(0) == null ? null : new BigDecimal(queryPrintlineSqlVector.get(0).toString());
                            if (linenoDecimal != null) {
                                // get sale detail print modeline's item
                                List<Object> queryPrintModelDtlValue = EpbApplicationUtility.getEntityBeanResultList(PosPrintModelDtl.class, "SELECT * FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = 'E' AND LINE_NO = ? ORDER BY ORDER_NO", Arrays.asList(new Object[]{printmodelid, linenoDecimal}));
                                PosPrintModelDtl posprintmodeldtlentry = new PosPrintModelDtl();
                                String tempStr = "";
                                //for each sale dtl line's item
                                for (int k = 0; k < queryPrintModelDtlValue.size(); k++) {
                                    posprintmodeldtlentry = (PosPrintModelDtl) queryPrintModelDtlValue.get(k);
                                    //command control
                                    String command = posprintmodeldtlentry.getPrintCommand() == null ? "" : posprintmodeldtlentry.getPrintCommand();
                                    String const1 = posprintmodeldtlentry.getConst1() == null ? "" : posprintmodeldtlentry.getConst1();
                                    String const2 = posprintmodeldtlentry.getConst2() == null ? "" : posprintmodeldtlentry.getConst2();
                                    String varialbe = posprintmodeldtlentry.getVariable() == null ? "" : posprintmodeldtlentry.getVariable();
                                    int varialbe_pos = varialbe.indexOf("\\");
                                    if (varialbe_pos != -1) {
                                        if (epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("")) {
                                            varialbe = varialbe.substring(varialbe_pos + 1, varialbe.length());
                                        } else {
                                            varialbe = varialbe.substring(0, varialbe_pos);
                                        }
                                    }

                                    String format = posprintmodeldtlentry.getFormat() == null ? "" : posprintmodeldtlentry.getFormat();
                                    Integer lenth = posprintmodeldtlentry.getLenth();
                                    String align = posprintmodeldtlentry.getAlign().toString() == null ? "" : posprintmodeldtlentry.getAlign().toString();
                                    String breakFlg = posprintmodeldtlentry.getBreakFlg() == null ? "" : posprintmodeldtlentry.getBreakFlg().toString();
                                    String fillblankFlg = posprintmodeldtlentry.getFillBlankFlg() == null ? "" : posprintmodeldtlentry.getFillBlankFlg().toString();

                                    //get print command
                                    if (command != null && !command.equals("")) {
                                        //ascii print
                                        if ("B".equals(epbPosSetting.appSettingComtype)) {
                                            tempStr = tempStr + EpbPosStringParser.getSplitAsciiString(command, " ");
                                        } else {
                                            //normal print
                                            tempStr = tempStr + EpbPosStringParser.getSplitString(command);
                                        }
                                    }
                                    //chk variable to get its value
                                    String value = "";
                                    if (varialbe.equals("@LINE_NO@")) {
                                        value = epbPosLine.structEpbPosLine.lineNo + "";
                                    } else if (varialbe.equals("@PLU_ID@")) {
                                        value = epbPosLine.structEpbPosLine.pluId;
                                    } else if (varialbe.equals("@STK_ID@")) {
                                        value = epbPosLine.structEpbPosLine.stkId;
                                    } else if (varialbe.equals("@STK_NAME@")) {
                                        value = epbPosLine.structEpbPosLine.name;
                                    } else if (varialbe.equals("@MODEL@")) {
                                        value = epbPosLine.structEpbPosLine.model;
                                    } else if (varialbe.equals("@MODEL+STK_NAME@")) {
                                        value = epbPosLine.structEpbPosLine.model + " " + epbPosLine.structEpbPosLine.name;

                                    } else if (varialbe.equals("@STK_QTY@")) {
                                        if (format != null && !format.equals("")) {
                                            value = String.format(format, epbPosLine.structEpbPosLine.stkQty);
                                        } else {
                                            value = epbPosLine.structEpbPosLine.stkQty + "";
                                        }
                                    } else if (varialbe.equals("@UOM_ID@")) {
                                        value = epbPosLine.structEpbPosLine.uomId;
                                    } else if (varialbe.equals("@LIST_PRICE@")) {
                                        if (format != null && !format.equals("")) {
                                            value = String.format(format, epbPosLine.structEpbPosLine.listPrice);
                                        } else {
                                            value = epbPosLine.structEpbPosLine.listPrice + "";
                                        }
                                    } else if (varialbe.equals("@DISC_CHR@")) {
                                        value = epbPosLine.structEpbPosLine.discChr;
                                    } else if (varialbe.equals("@DISC_NUM@")) {
                                        if (format != null && !format.equals("")) {
                                            value = String.format(format, epbPosLine.structEpbPosLine.discNum);
                                        } else {
                                            value = epbPosLine.structEpbPosLine.discNum + "";
                                        }
                                    } else if (varialbe.equals("@DISC_TYPE@")) {
                                        value = epbPosLine.structEpbPosLine.discType;
                                    } else if (varialbe.equals("@DISC_NAME@")) {
                                        value = epbPosLine.structEpbPosLine.discName;
                                    } else if (varialbe.equals("@NET_PRICE@")) {
                                        if (format != null && !format.equals("")) {
                                            value = String.format(format, epbPosLine.structEpbPosLine.netPrice);
                                        } else {
                                            value = epbPosLine.structEpbPosLine.netPrice + "";
                                        }
                                    } else if (varialbe.equals("@UNIT_DISCOUNT@")) {
                                        BigDecimal unitDisc;
                                        if (epbPosLine.structEpbPosLine.stkQty.compareTo(BigDecimal.ZERO) == 0) {
                                            unitDisc = epbPosLine.structEpbPosLine.listPrice.subtract(epbPosLine.structEpbPosLine.netPrice);
                                        } else {
                                            unitDisc = Calculator.getHomeRoundedValue(epbPosSetting.orgId, epbPosLine.structEpbPosLine.lineTotal.subtract(epbPosLine.structEpbPosLine.lineTotalAftDisc).divide(epbPosLine.structEpbPosLine.stkQty, 6, RoundingMode.HALF_UP));
                                        }
                                        if (format != null && !format.equals("")) {
                                            value = String.format(format, unitDisc);
                                        } else {
                                            value = unitDisc + "";
                                        }
                                    } else if (varialbe.equals("@STKATTR1_ID@")) {
                                        value = epbPosLine.structEpbPosLine.stkattr1Id;
                                    } else if (varialbe.equals("@STKATTR1@")) {
                                        value = epbPosLine.structEpbPosLine.stkattr1;
                                    } else if (varialbe.equals("@STKATTR2_ID@")) {
                                        value = epbPosLine.structEpbPosLine.stkattr2Id;
                                    } else if (varialbe.equals("@STKATTR2@")) {
                                        value = epbPosLine.structEpbPosLine.stkattr2;
                                    } else if (varialbe.equals("@STKATTR3_ID@")) {
                                        value = epbPosLine.structEpbPosLine.stkattr3Id;
                                    } else if (varialbe.equals("@STKATTR3@")) {
                                        value = epbPosLine.structEpbPosLine.stkattr3;
                                    } else if (varialbe.equals("@STKATTR4_ID@")) {
                                        value = epbPosLine.structEpbPosLine.stkattr4Id;
                                    } else if (varialbe.equals("@STKATTR4@")) {
                                        value = epbPosLine.structEpbPosLine.stkattr4;
                                    } else if (varialbe.equals("@STKATTR5_ID@")) {
                                        value = epbPosLine.structEpbPosLine.stkattr5Id;
                                    } else if (varialbe.equals("@STKATTR5@")) {
                                        value = epbPosLine.structEpbPosLine.stkattr5;
                                    } else if (varialbe.equals("@BATCH_ID1@")) {
                                        value = epbPosLine.structEpbPosLine.batchId1;
                                    } else if (varialbe.equals("@BATCH_ID2@")) {
                                        value = epbPosLine.structEpbPosLine.batchId2;
                                    } else if (varialbe.equals("@BATCH_ID3@")) {
                                        value = epbPosLine.structEpbPosLine.batchId3;
                                    } else if (varialbe.equals("@BATCH_ID4@")) {
                                        value = epbPosLine.structEpbPosLine.batchId4;
                                    } else if (varialbe.equals("@SRN_ID@")) {
                                        value = epbPosLine.structEpbPosLine.srnId;
                                    } else if (varialbe.equals("@MC_ID@")) {
                                        value = epbPosLine.structEpbPosLine.mcId;
                                    } else if (varialbe.equals("@SUB_MC_ID@")) {
                                        value = epbPosLine.structEpbPosLine.subMcId;
                                    } else if (varialbe.equals("@SUB_MC_REMARK@")) {
                                        value = epbPosLine.structEpbPosLine.subMcRemark;
                                    } else if (varialbe.equals("@VIP_ID@")) {
                                        value = epbPosLine.structEpbPosLine.vipId;
                                    } else if (varialbe.equals("@VIP_NAME@")) {
                                        value = epbPosMas.vipName;
                                    } else if (varialbe.equals("@CARD_NO@")) {
                                        value = epbPosMas.vipCardNo;
                                    } else if (varialbe.equals("@EMP_ID1@")) {
                                        value = epbPosLine.structEpbPosLine.empId1 != null && !"".equals(epbPosLine.structEpbPosLine.empId1) ? epbPosLine.structEpbPosLine.empId1 : epbPosMas.empId1;
                                    } else if (varialbe.equals("@EMP_NAME1@")) {
                                        value = epbPosLine.structEpbPosLine.empName1 != null && !"".equals(epbPosLine.structEpbPosLine.empName1) ? epbPosLine.structEpbPosLine.empName1 : epbPosMas.empName1;
                                    } else if (varialbe.equals("@EMP_ID2@")) {
                                        value = epbPosLine.structEpbPosLine.empId2 != null && !"".equals(epbPosLine.structEpbPosLine.empId2) ? epbPosLine.structEpbPosLine.empId2 : epbPosMas.empId2;
                                    } else if (varialbe.equals("@EMP_NAME2@")) {
                                        value = epbPosLine.structEpbPosLine.empName2 != null && !"".equals(epbPosLine.structEpbPosLine.empName2) ? epbPosLine.structEpbPosLine.empName2 : epbPosMas.empName2;
                                    } else if (varialbe.equals("@EMP_NAME_LANG1@")) {
                                        value = EpbPosLogicEx.getEmpNameLang(epbPosLine.structEpbPosLine.empId1);
                                    } else if (varialbe.equals("@EMP_NAME_LANG2@")) {
                                        value = EpbPosLogicEx.getEmpNameLang(epbPosLine.structEpbPosLine.empId2);
                                    } else if (varialbe.equals("@VIP_DISCOUNT@")) {
                                        value = epbPosLine.structEpbPosLine.vipDisc + "";
                                    } else if (varialbe.equals("@LINE_TOTAL@")) {
                                        if (format != null && !format.equals("")) {
                                            value = String.format(format, epbPosLine.structEpbPosLine.lineTotal);
                                        } else {
                                            value = epbPosLine.structEpbPosLine.lineTotal + "";
                                        }
                                    } else if (varialbe.equals("@LINE_TOTAL_AFTDISC@")) {
                                        if (format != null && !format.equals("")) {
                                            value = String.format(format, epbPosLine.structEpbPosLine.lineTotalAftDisc);
                                        } else {
                                            value = epbPosLine.structEpbPosLine.lineTotalAftDisc + "";
                                        }
                                    } else if (varialbe.equals("@LINE_TAX@")) {
                                        if (format != null && !format.equals("")) {
                                            value = String.format(format, epbPosLine.structEpbPosLine.lineTotalTax);
                                        } else {
                                            value = epbPosLine.structEpbPosLine.lineTotalTax + "";
                                        }
                                    } else if (varialbe.equals("@LINE_TOTAL_NET@")) {
                                        if (format != null && !format.equals("")) {
                                            value = String.format(format, epbPosLine.structEpbPosLine.lineTotalNet);
                                        } else {
                                            value = epbPosLine.structEpbPosLine.lineTotalNet + "";
                                        }
                                    } else if (varialbe.equals("@LINE_GRAND_TOTAL@")) {
                                        if (format != null && !format.equals("")) {
                                            value = String.format(format, epbPosLine.structEpbPosLine.lineTotalNet.add(epbPosLine.structEpbPosLine.lineTotalTax));
                                        } else {
                                            value = epbPosLine.structEpbPosLine.lineTotalNet.add(epbPosLine.structEpbPosLine.lineTotalTax) + "";
                                        }
                                    } else if (varialbe.equals("@LINE_TOTAL_DISC@")) {
                                        BigDecimal diff = epbPosLine.structEpbPosLine.lineTotal.subtract(epbPosLine.structEpbPosLine.lineTotalAftDisc);
                                        if (format != null && !format.equals("")) {
                                            value = diff.compareTo(BigDecimal.ZERO) == 0 ? "" : String.format(format, diff);
                                        } else {
                                            value = diff.compareTo(BigDecimal.ZERO) == 0 ? "" : diff + "";
                                        }
                                    } else if (varialbe.equals("@DEPOSIT@")) {
                                        if (format != null && !format.equals("")) {
                                            value = String.format(format, epbPosLine.structEpbPosLine.deposit);
                                        } else {
                                            value = epbPosLine.structEpbPosLine.deposit + "";
                                        }
                                    } else if (varialbe.equals("@LINE_BALANCE@")) {
                                        BigDecimal Line_Balance = epbPosLine.structEpbPosLine.lineTotalNet.add(epbPosLine.structEpbPosLine.lineTotalTax);
                                        if (format != null && !format.equals("")) {
                                            value = String.format(format, Line_Balance);
                                        } else {
                                            value = Line_Balance + "";
                                        }
                                    } else if (varialbe.equals("@REMARK@")) {
                                        value = epbPosMas.remark == null ? "" : epbPosMas.remark;
                                    } else if (varialbe.equals("@REF1@")) {
                                        value = epbPosLine.structEpbPosLine.ref1;
                                    } else if (varialbe.equals("@REF2@")) {
                                        value = epbPosLine.structEpbPosLine.ref2;
                                    } else if (varialbe.equals("@REF3@")) {
                                        value = epbPosLine.structEpbPosLine.ref3;
                                    } else if (varialbe.equals("@REF4@")) {
                                        value = epbPosLine.structEpbPosLine.ref4;
                                    } else if (varialbe.equals("@LINE_REMARK@")) {
                                        value = epbPosLine.structEpbPosLine.remark;
                                    } else if (varialbe.equals("@STKATTR1_NAME@")) {
                                        if (epbPosLine.structEpbPosLine.stkId != null && !"".equals(epbPosLine.structEpbPosLine.stkId) && epbPosLine.structEpbPosLine.stkattr1 != null && !"".equals(epbPosLine.structEpbPosLine.stkattr1)) {
                                            StkmasAttr1 o = EpbApplicationUtility.getSingleEntityBeanResult(StkmasAttr1.class, "SELECT * FROM STKMAS_ATTR1 WHERE STK_ID = ? AND STKATTR1 = ? ", Arrays.asList(new Object[]{epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.stkattr1}));
                                            if (o != null) {
                                                value = o.getName();
                                            } else {
                                                value = "";
                                            }
                                        } else {
                                            value = "";
                                        }
                                    } else if (varialbe.equals("@STKATTR2_NAME@")) {
                                        if (epbPosLine.structEpbPosLine.stkId != null && !"".equals(epbPosLine.structEpbPosLine.stkId) && epbPosLine.structEpbPosLine.stkattr2 != null && !"".equals(epbPosLine.structEpbPosLine.stkattr2)) {
                                            StkmasAttr2 o = EpbApplicationUtility.getSingleEntityBeanResult(StkmasAttr2.class, "SELECT * FROM STKMAS_ATTR2 WHERE STK_ID = ? AND STKATTR2= ?", Arrays.asList(new Object[]{epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.stkattr2}));
                                            if (o != null) {
                                                value = o.getName();
                                            } else {
                                                value = "";
                                            }
                                        } else {
                                            value = "";
                                        }
                                    } else if (varialbe.equals("@STKATTR3_NAME@")) {
                                        if (epbPosLine.structEpbPosLine.stkattr3Id != null && !"".equals(epbPosLine.structEpbPosLine.stkattr3Id) && epbPosLine.structEpbPosLine.stkattr3 != null && !"".equals(epbPosLine.structEpbPosLine.stkattr3)) {
                                            Stkattr3Dtl o = EpbApplicationUtility.getSingleEntityBeanResult(Stkattr3Dtl.class, "SELECT * FROM STKATTR3_DTL WHERE STKATTR3_ID = ? AND STKATTR3 = ? ", Arrays.asList(new Object[]{epbPosLine.structEpbPosLine.stkattr3Id, epbPosLine.structEpbPosLine.stkattr3}));
                                            if (o != null) {
                                                value = o.getName();
                                            } else {
                                                value = "";
                                            }
                                        } else {
                                            value = "";
                                        }
                                    } else if (varialbe.equals("@STKATTR4_NAME@")) {
                                        if (epbPosLine.structEpbPosLine.stkattr4Id != null && !"".equals(epbPosLine.structEpbPosLine.stkattr4Id) && epbPosLine.structEpbPosLine.stkattr4 != null && !"".equals(epbPosLine.structEpbPosLine.stkattr4)) {
                                            Stkattr4Dtl o = EpbApplicationUtility.getSingleEntityBeanResult(Stkattr4Dtl.class, "SELECT * FROM STKATTR4_DTL WHERE STKATTR4_ID = ? AND STKATTR4 = ?", Arrays.asList(new Object[]{epbPosLine.structEpbPosLine.stkattr4Id, epbPosLine.structEpbPosLine.stkattr4}));
                                            if (o != null) {
                                                value = o.getName();
                                            } else {
                                                value = "";
                                            }
                                        } else {
                                            value = "";
                                        }
                                    } else if (varialbe.equals("@STKATTR5_NAME@")) {
                                        if (epbPosLine.structEpbPosLine.stkattr5Id != null && !"".equals(epbPosLine.structEpbPosLine.stkattr5Id) && epbPosLine.structEpbPosLine.stkattr5 != null && !"".equals(epbPosLine.structEpbPosLine.stkattr5)) {
                                            Stkattr5Dtl o = EpbApplicationUtility.getSingleEntityBeanResult(Stkattr5Dtl.class, "SELECT * FROM STKATTR5_DTL WHERE STKATTR5_ID = ? AND STKATTR5 = ?", Arrays.asList(new Object[]{epbPosLine.structEpbPosLine.stkattr5Id, epbPosLine.structEpbPosLine.stkattr5}));
                                            if (o != null) {
                                                value = o.getName();
                                            } else {
                                                value = "";
                                            }
                                        } else {
                                            value = "";
                                        }
                                    } else if (varialbe.equals("@HOLDDOC_LINE_MARK@")) {
                                        EpMsg epmsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "B".equals(epbPosLine.structEpbPosLine.lineMark) ? "MSG_ID_71" : "MSG_ID_70", "B".equals(epbPosLine.structEpbPosLine.lineMark) ? "Re-use" : "Normal", null);
                                        value = epmsg.getMsg();
                                    } else {
                                        value = varialbe;
                                    }
                                    //append const
                                    if ((const1 != null && !const1.equals("") || const2 != null && !const2.equals("")) && (value == null || value.equals("")) && (varialbe != null && !varialbe.equals(""))) {
                                        value = "";
                                    } else {
                                        value = const1 + value + const2;
                                    }
                                    //fill with command and align
                                    if (!(command == null || command.equals("")) && (value == null || value.equals(""))) {
                                    } else {
                                        value = EpbPosStringParser.setStringAlignment(value, align, lenth, breakFlg, "Y");
                                    }
                                    tempStr = tempStr + value;
                                    if (varialbe.equals("@SUB_MC_ID@") && (epbPosLine.structEpbPosLine.subMcId == null || epbPosLine.structEpbPosLine.subMcId.equals(""))) {
                                        skipThisLine = true;
                                    }
                                    if (varialbe.equals("@SUB_MC_REMARK@") && (epbPosLine.structEpbPosLine.subMcRemark == null || epbPosLine.structEpbPosLine.subMcRemark.equals(""))) {
                                        skipThisLine = true;
                                    }
                                }//print sale detail print model
                                if (!skipThisLine) {
                                    if (isNetPrint) {
                                        socketOutWriter.println(tempStr);
                                        socketOutWriter.flush();
                                    } else {
                                        ioprint.write((tempStr + "\r\n").getBytes());
                                    }
                                }
                                skipThisLine = false;
                            }
                        }
                    }
                }//end if skip head disc item
            }
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Print receipt sale detail Failed!");
            return false;
        }
        return true;
    }
    public Boolean printReceiptSaleDtlWithCOMPrinter(OutputStream ioprint, String printmodelid) {

        try {
            if (ioprint == null) {
                return false;
            }
            if ((printmodelid == null) || (printmodelid.equals(""))) {
                return false;
            }
            boolean skipThisLine=false;
            List<Vector> lineNoList = EpbApplicationUtility.getResultList("SELECT DISTINCT LINE_NO FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? " +
                    "AND TYPE = 'E' ORDER BY LINE_NO ", Arrays.asList(new Object[]{printmodelid}));
            if (lineNoList == null || lineNoList.isEmpty()) {
                return false;
            }

            for (int i = 0; i < this.epbPosLineList.size(); i++) {
                this.getPosLine(i);

                // for "show header discount" == "no"
                //1.if app setting's "no show head disc" is "Y" and its linetype is "M" and stkid is null and the qty is -1
                //2.if app setting's "no show head disc" is "N" or linetype not "M" or stkid has value or the qty is not -1
                if (epbPosSetting.appSettingNoShowHeadDisc.equals("Y") &&
                        "M".equals(epbPosLine.structEpbPosLine.lineType) &&
                        (epbPosLine.structEpbPosLine.stkId==null || "".equals(epbPosLine.structEpbPosLine.stkId)) &&
                        epbPosLine.structEpbPosLine.stkQty.compareTo(new BigDecimal(-1))==0){
                    continue;
                }

                if (!EpbPosLogicEx.chkPrintStkItem(printmodelid, epbPosLine.structEpbPosLine.stkId) || EpbPosLogicEx.isServiceCharge(epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.lineType)) {
                    continue;
                }

                for (int j = 0; j < lineNoList.size(); j++) {
                    Vector vector = lineNoList.get(j);
                    BigDecimal lineNo = (vector.get(0) == null) ? null : new BigDecimal(vector.get(0).toString());
                    if (lineNo == null) {
                        continue;
                    }
                    List<Object> printModelDtlList = EpbApplicationUtility.getEntityBeanResultList(PosPrintModelDtl.class, "SELECT * FROM POS_PRINT_MODEL_DTL "
                            + "WHERE PRINTMODEL_ID = ? "
                            + "AND TYPE = 'E' "
                            + "AND LINE_NO = ? "
                            + "ORDER BY ORDER_NO", Arrays.asList(new Object[]{printmodelid, lineNo}));

                    PosPrintModelDtl posprintmodeldtl = new PosPrintModelDtl();
                    String line = "";

                    for (int k = 0; k < printModelDtlList.size(); k++) {
                        posprintmodeldtl = (PosPrintModelDtl) printModelDtlList.get(k);
                        String printCommand = (posprintmodeldtl.getPrintCommand() == null) ? "" : posprintmodeldtl.getPrintCommand();  //getString print command.
                        String const1 = (posprintmodeldtl.getConst1() == null) ? "" : posprintmodeldtl.getConst1();   //Print_Prefix.
                        String const2 = (posprintmodeldtl.getConst2() == null) ? "" : posprintmodeldtl.getConst2();   //Print_Suffix.
                        String varialbe = (posprintmodeldtl.getVariable() == null) ? "" : posprintmodeldtl.getVariable(); //getString Variable.Define by Code.
                        int signIndex = varialbe.indexOf("\\");
                        if (signIndex != -1) {
                            varialbe = (epbPosMas.taxRefNo == null || epbPosMas.taxRefNo.equals("")) ? varialbe.substring(0, signIndex) : varialbe.substring(signIndex + 1, varialbe.length());
                        }
                        String format = (posprintmodeldtl.getFormat() == null) ? "" : posprintmodeldtl.getFormat();                    //Output format
                        Integer lineLength = posprintmodeldtl.getLenth();        //Lenth.
                        String align = (posprintmodeldtl.getAlign().toString() == null) ? "" : posprintmodeldtl.getAlign().toString(); //getString Align Format.
                        String breakFlg = (posprintmodeldtl.getBreakFlg() == null) ? "" : posprintmodeldtl.getBreakFlg().toString(); // Break Flag. Next Line or Same Line.
                        String fillBlankFlg = (posprintmodeldtl.getFillBlankFlg() == null) ? "" : posprintmodeldtl.getFillBlankFlg().toString(); // Fill space Flag.

                        if (printCommand != null && !printCommand.equals("")) {
                            //Set Command String.
                            if ("B".equals(epbPosSetting.appSettingComtype)) {
                                line += EpbPosStringParser.getSplitAsciiString(printCommand, " ");
                            } else {
                                line += EpbPosStringParser.getSplitString(printCommand);
                            }
                        }

                        String output = "";

                        if (varialbe.equals("@LINE_NO@")) {
                            output = epbPosLine.structEpbPosLine.lineNo+"";
                        } else if (varialbe.equals("@PLU_ID@")) {
                            output = epbPosLine.structEpbPosLine.pluId;
                        } else if (varialbe.equals("@STK_ID@")) {
                            output = epbPosLine.structEpbPosLine.stkId;
                        } else if (varialbe.equals("@STK_NAME@")) {
                            output = epbPosLine.structEpbPosLine.name;
                        } else if (varialbe.equals("@MODEL@")) {
                            output = epbPosLine.structEpbPosLine.model;
                        } else if (varialbe.equals("@MODEL+STK_NAME@")) {
                            output = epbPosLine.structEpbPosLine.model +" "+ epbPosLine.structEpbPosLine.name;
                        } else if (varialbe.equals("@STK_QTY@")) {
                            if ((format != null) && !format.equals("")) {
                                output = String.format(format, epbPosLine.structEpbPosLine.stkQty);
                            } else {
                                output = epbPosLine.structEpbPosLine.stkQty+"";
                            }
                        } else if (varialbe.equals("@UOM_ID@")) {
                            output = epbPosLine.structEpbPosLine.uomId;
                        } else if (varialbe.equals("@LIST_PRICE@")) {
                            if ((format != null) && !format.equals("")) {
                                output = String.format(format, epbPosLine.structEpbPosLine.listPrice);
                            } else {
                                output = epbPosLine.structEpbPosLine.listPrice+"";
                            }
                        } else if (varialbe.equals("@DISC_CHR@")) {
                            output = epbPosLine.structEpbPosLine.discChr;
                        } else if (varialbe.equals("@DISC_NUM@")) {
                            if ((format != null)&& !format.equals("")) {
                                output = String.format(format, epbPosLine.structEpbPosLine.discNum);
                            } else {
                                output = epbPosLine.structEpbPosLine.discNum+"";
                            }
                        } else if (varialbe.equals("@DISC_TYPE@")) {
                            output = epbPosLine.structEpbPosLine.discType;

                        } else if (varialbe.equals("@DISC_NAME@")) {
                            output = epbPosLine.structEpbPosLine.discName;

                        } else if (varialbe.equals("@NET_PRICE@")) {
                            if ((format != null)&& !format.equals("")) {
                                output = String.format(format, epbPosLine.structEpbPosLine.netPrice);
                            } else {
                                output = epbPosLine.structEpbPosLine.netPrice+"";
                            }
                        } else if (varialbe.equals("@UNIT_DISCOUNT@")) {
                            if ((format != null)&& !format.equals("")) {
                                output = String.format(format, epbPosLine.structEpbPosLine.listPrice .subtract(epbPosLine.structEpbPosLine.netPrice));
                            } else {
                                output = epbPosLine.structEpbPosLine.listPrice.subtract(epbPosLine.structEpbPosLine.netPrice)+"";
                            }
                        } else if (varialbe.equals("@STKATTR1_ID@")) {
                            output = epbPosLine.structEpbPosLine.stkattr1Id;
                        } else if (varialbe.equals("@STKATTR1@")) {
                            output = epbPosLine.structEpbPosLine.stkattr1;
                        } else if (varialbe.equals("@STKATTR2_ID@")) {
                            output = epbPosLine.structEpbPosLine.stkattr2Id;
                        } else if (varialbe.equals("@STKATTR2@")) {
                            output = epbPosLine.structEpbPosLine.stkattr2;
                        } else if (varialbe.equals("@STKATTR3_ID@")) {
                            output = epbPosLine.structEpbPosLine.stkattr3Id;
                        } else if (varialbe.equals("@STKATTR3@")) {
                            output = epbPosLine.structEpbPosLine.stkattr3;
                        } else if (varialbe.equals("@STKATTR4_ID@")) {
                            output = epbPosLine.structEpbPosLine.stkattr4Id;
                        } else if (varialbe.equals("@STKATTR4@")) {
                            output = epbPosLine.structEpbPosLine.stkattr4;
                        } else if (varialbe.equals("@STKATTR5_ID@")) {
                            output = epbPosLine.structEpbPosLine.stkattr5Id;
                        } else if (varialbe.equals("@STKATTR5@")) {
                            output = epbPosLine.structEpbPosLine.stkattr5;
                        } else if (varialbe.equals("@BATCH_ID1@")) {
                            output = epbPosLine.structEpbPosLine.batchId1;
                        } else if (varialbe.equals("@BATCH_ID2@")) {
                            output = epbPosLine.structEpbPosLine.batchId2;
                        } else if (varialbe.equals("@BATCH_ID3@")) {
                            output = epbPosLine.structEpbPosLine.batchId3;
                        } else if (varialbe.equals("@BATCH_ID4@")) {
                            output = epbPosLine.structEpbPosLine.batchId4;
                        } else if (varialbe.equals("@SRN_ID@")) {
                            output = epbPosLine.structEpbPosLine.srnId;
                        } else if (varialbe.equals("@MC_ID@")) {
                            output = epbPosLine.structEpbPosLine.mcId;
                        } else if (varialbe.equals("@SUB_MC_ID@")) {
                            output = epbPosLine.structEpbPosLine.subMcId;
                        } else if (varialbe.equals("@SUB_MC_REMARK@")) {
                            output = epbPosLine.structEpbPosLine.subMcRemark;
                        } else if (varialbe.equals("@VIP_ID@")) {
                            output = epbPosLine.structEpbPosLine.vipId;
                        } else if (varialbe.equals("@VIP_NAME@")) {
                            output = epbPosMas.vipName;
                        } else if (varialbe.equals("@CARD_NO@")) {
                            output = epbPosMas.vipCardNo;
                        } else if (varialbe.equals("@EMP_ID1@")) {
                            output = (epbPosLine.structEpbPosLine.empId1 != null && !"".equals(epbPosLine.structEpbPosLine.empId1)) ? epbPosLine.structEpbPosLine.empId1 : epbPosMas.empId1;
                        } else if (varialbe.equals("@EMP_NAME1@")) {
                            output = (epbPosLine.structEpbPosLine.empName1 != null && !"".equals(epbPosLine.structEpbPosLine.empName1)) ? epbPosLine.structEpbPosLine.empName1 : epbPosMas.empName1;
                        } else if (varialbe.equals("@EMP_ID2@")) {
                            output = (epbPosLine.structEpbPosLine.empId2 != null && !"".equals(epbPosLine.structEpbPosLine.empId2)) ? epbPosLine.structEpbPosLine.empId2 : epbPosMas.empId2;
                        } else if (varialbe.equals("@EMP_NAME2@")) {
                            output = (epbPosLine.structEpbPosLine.empName2 != null && !"".equals(epbPosLine.structEpbPosLine.empName2)) ? epbPosLine.structEpbPosLine.empName2 : epbPosMas.empName2;
                        } else if (varialbe.equals("@EMP_NAME_LANG1@")) {
                            output = EpbPosLogicEx.getEmpNameLang(epbPosLine.structEpbPosLine.empId1);
                        } else if (varialbe.equals("@EMP_NAME_LANG2@")) {
                            output = EpbPosLogicEx.getEmpNameLang(epbPosLine.structEpbPosLine.empId2);
                        } else if (varialbe.equals("@VIP_DISCOUNT@")) {
                            output = epbPosLine.structEpbPosLine.vipDisc + "";
                        } else if (varialbe.equals("@LINE_TOTAL@")) {
                            if ((format != null)&& !format.equals("")) {
                                output = String.format(format, epbPosLine.structEpbPosLine.lineTotal);
                            } else {
                                output = epbPosLine.structEpbPosLine.lineTotal+"";
                            }

                        } else if (varialbe.equals("@LINE_TOTAL_AFTDISC@")) {
                            if ((format != null)&& !format.equals("")) {
                                output = String.format(format, epbPosLine.structEpbPosLine.lineTotalAftDisc);
                            } else {
                                output = epbPosLine.structEpbPosLine.lineTotalAftDisc+"";
                            }
                        } else if (varialbe.equals("@LINE_TAX@")) {
                            if ((format != null)&& !format.equals("")) {
                                output = String.format(format, epbPosLine.structEpbPosLine.lineTotalTax);
                            } else {
                                output = epbPosLine.structEpbPosLine.lineTotalTax+"";
                            }
                        } else if (varialbe.equals("@LINE_TOTAL_NET@")) {
                            if ((format != null)&& !format.equals("")) {
                                output = String.format(format, epbPosLine.structEpbPosLine.lineTotalNet);
                            } else {
                                output = epbPosLine.structEpbPosLine.lineTotalNet+"";
                            }
                        }else if (varialbe.equals("@LINE_GRAND_TOTAL@")) {
                            if ((format != null)&& !format.equals("")) {
                                output = String.format(format, epbPosLine.structEpbPosLine.lineTotalNet.add(epbPosLine.structEpbPosLine.lineTotalTax));
                            } else {
                                output = epbPosLine.structEpbPosLine.lineTotalNet.add(epbPosLine.structEpbPosLine.lineTotalTax)+"";
                            }
                        } else if (varialbe.equals("@LINE_TOTAL_DISC@")) {
                            BigDecimal lineTotalDisc=epbPosLine.structEpbPosLine.lineTotal.subtract(epbPosLine.structEpbPosLine.lineTotalAftDisc);
                            if ((format != null)&& !format.equals("")) {
                                output = (lineTotalDisc.compareTo(BigDecimal.ZERO)==0)?"":String.format(format, lineTotalDisc);
                            } else {
                                output = (lineTotalDisc.compareTo(BigDecimal.ZERO)==0)?"":lineTotalDisc+"";
                            }
                        } else if (varialbe.equals("@DEPOSIT@")) {
                            if ((format != null)&& !format.equals("")) {
                                output = String.format(format, epbPosLine.structEpbPosLine.deposit);
                            } else {
                                output = epbPosLine.structEpbPosLine.deposit+"";
                            }
                        } else if (varialbe.equals("@LINE_BALANCE@")) {
                            BigDecimal lineBalance = epbPosLine.structEpbPosLine.lineTotalNet.add(epbPosLine.structEpbPosLine.lineTotalTax);
                            if ((format != null)&& !format.equals("")) {
                                output = String.format(format, lineBalance);
                            } else {
                                output = lineBalance+"";
                            }
                        } else if (varialbe.equals("@REMARK@")) {
                            output = (epbPosMas.remark == null) ? "" : epbPosMas.remark;
                        } else if (varialbe.equals("@REF1@")) {
                            output = epbPosLine.structEpbPosLine.ref1;
                        } else if (varialbe.equals("@REF2@")) {
                            output = epbPosLine.structEpbPosLine.ref2;
                        } else if (varialbe.equals("@REF3@")) {
                            output = epbPosLine.structEpbPosLine.ref3;
                        } else if (varialbe.equals("@REF4@")) {
                            output = epbPosLine.structEpbPosLine.ref4;
                        } else if (varialbe.equals("@LINE_REMARK@")) {
                            output = epbPosLine.structEpbPosLine.remark;
                        }
                        else if (varialbe.equals("@STKATTR1_NAME@")) {
                            if (epbPosLine.structEpbPosLine.stkId != null && !"".equals(epbPosLine.structEpbPosLine.stkId) &&
                                    epbPosLine.structEpbPosLine.stkattr1 != null && !"".equals(epbPosLine.structEpbPosLine.stkattr1)) {
                                StkmasAttr1 stkmasAttr1 = EpbApplicationUtility.getSingleEntityBeanResult(StkmasAttr1.class,
                                        "SELECT * FROM STKMAS_ATTR1 WHERE STK_ID = ? AND STKATTR1 = ? ", Arrays.asList(new Object[]{epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.stkattr1}));
                                if (stkmasAttr1 != null) {
                                    output = stkmasAttr1.getName();
                                } else {
                                    output = "";
                                }
                            } else {
                                output = "";
                            }
                        } else if (varialbe.equals("@STKATTR2_NAME@")) {
                            if (epbPosLine.structEpbPosLine.stkId != null && !"".equals(epbPosLine.structEpbPosLine.stkId) &&
                                    epbPosLine.structEpbPosLine.stkattr2 != null && !"".equals(epbPosLine.structEpbPosLine.stkattr2)) {
                                StkmasAttr2 stkmasAttr2 = EpbApplicationUtility.getSingleEntityBeanResult(StkmasAttr2.class,
                                        "SELECT * FROM STKMAS_ATTR2 WHERE STK_ID = ? AND STKATTR2 = ?", Arrays.asList(new Object[]{epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.stkattr2}));
                                if (stkmasAttr2 != null) {
                                    output = stkmasAttr2.getName();
                                } else {
                                    output = "";
                                }
                            } else {
                                output = "";
                            }
                        } else if (varialbe.equals("@STKATTR3_NAME@")) {
                            if (epbPosLine.structEpbPosLine.stkattr3Id != null && !"".equals(epbPosLine.structEpbPosLine.stkattr3Id) &&
                                epbPosLine.structEpbPosLine.stkattr3 != null && !"".equals(epbPosLine.structEpbPosLine.stkattr3)) {
                                Stkattr3Dtl stkattr3Dtl = EpbApplicationUtility.getSingleEntityBeanResult(Stkattr3Dtl.class,
                                        "SELECT * FROM STKATTR3_DTL WHERE STKATTR3_ID = ? AND STKATTR3 = ? ", Arrays.asList(new Object[]{epbPosLine.structEpbPosLine.stkattr3Id, epbPosLine.structEpbPosLine.stkattr3}));
                                if (stkattr3Dtl != null) {
                                    output = stkattr3Dtl.getName();
                                } else {
                                    output = "";
                                }
                            } else {
                                output = "";
                            }
                        } else if (varialbe.equals("@STKATTR4_NAME@")) {
                            if (epbPosLine.structEpbPosLine.stkattr4Id != null && !"".equals(epbPosLine.structEpbPosLine.stkattr4Id) &&
                                    epbPosLine.structEpbPosLine.stkattr4 != null && !"".equals(epbPosLine.structEpbPosLine.stkattr4)) {
                                Stkattr4Dtl stkattr4Dtl = EpbApplicationUtility.getSingleEntityBeanResult(Stkattr4Dtl.class,
                                        "SELECT * FROM STKATTR4_DTL WHERE STKATTR4_ID = ? AND STKATTR4 = ?", Arrays.asList(new Object[]{epbPosLine.structEpbPosLine.stkattr4Id, epbPosLine.structEpbPosLine.stkattr4}));
                                if (stkattr4Dtl != null) {
                                    output = stkattr4Dtl.getName();
                                } else {
                                    output = "";
                                }
                            } else {
                                output = "";
                            }
                        } else if (varialbe.equals("@STKATTR5_NAME@")) {
                            if (epbPosLine.structEpbPosLine.stkattr5Id != null && !"".equals(epbPosLine.structEpbPosLine.stkattr5Id) &&
                                    epbPosLine.structEpbPosLine.stkattr5 != null && !"".equals(epbPosLine.structEpbPosLine.stkattr5)) {
                                Stkattr5Dtl stkattr5Dtl = EpbApplicationUtility.getSingleEntityBeanResult(Stkattr5Dtl.class,
                                        "SELECT * FROM STKATTR5_DTL WHERE STKATTR5_ID = ? AND STKATTR5 = ?", Arrays.asList(new Object[]{epbPosLine.structEpbPosLine.stkattr5Id, epbPosLine.structEpbPosLine.stkattr5}));
                                if (stkattr5Dtl != null) {
                                    output = stkattr5Dtl.getName();
                                } else {
                                    output = "";
                                }
                            } else {
                                output = "";
                            }
                        }
                        else if (varialbe.equals("@HOLDDOC_LINE_MARK@")) {
                            EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "B".equals(epbPosLine.structEpbPosLine.lineMark)?"MSG_ID_71":"MSG_ID_70", "B".equals(epbPosLine.structEpbPosLine.lineMark)?"Re-use":"Normal", null);
                            output = epMsg.getMsg();
                        } else {
                            output = varialbe;
                        }
                        if (((const1 != null && !const1.equals("")) || (const2 != null && !const2.equals(""))) && (output == null || output.equals("")) && (varialbe != null && !varialbe.equals(""))) {
                            output = "";
                        } else {
                            output = const1 + output + const2;
                        }
                        if ((printCommand == null || printCommand.equals("")) || ((output != null) && !output.equals(""))) {
                            output = EpbPosStringParser.setStringAlignment(output, align, lineLength, breakFlg, "Y");
                        }

                        line += output;

                        if (varialbe.equals("@SUB_MC_ID@")&&(epbPosLine.structEpbPosLine.subMcId==null||epbPosLine.structEpbPosLine.subMcId.equals(""))) {
                            skipThisLine=true;
                        }

                        if (varialbe.equals("@SUB_MC_REMARK@")&&(epbPosLine.structEpbPosLine.subMcRemark==null||epbPosLine.structEpbPosLine.subMcRemark.equals(""))) {
                            skipThisLine=true;
                        }

                    }
                    //end of line: write it to the printer unless it is marked to be skipped.
                    if(!skipThisLine){
                        ioprint.write((line + "\r\n").getBytes());
                    }
                    skipThisLine=false;

                }
            }

            return true;
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class
                    .getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Print receipt sale detail Failed!");
            return false;
        }
    }

    public Boolean printReceiptSaleDtlPage(FileOutputStream ioprint, String printmodelid, Boolean isNetPrint, PrintWriter socketWriter) {

        try {

            int number = 0;
            if (printmodelid == null || printmodelid.equals("")) {

                return false;
            }
            String sql = "SELECT DISTINCT LINE_NO FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = 'E' ORDER BY LINE_NO ";
            List<Vector> dataList = EpbApplicationUtility.getResultList(sql, Arrays.asList(new Object[]{printmodelid}));
            if (dataList == null || dataList.isEmpty()) {

                return false;
            }
            for (int i = 0; i < epbPosLineList.size(); i++) {
                this.getPosLine(i);   
                //不打印表頭折扣行
                if ((!epbPosSetting.appSettingNoShowHeadDisc.equals("Y") || !"M".equals(epbPosLine.structEpbPosLine.lineType))|| (epbPosLine.structEpbPosLine.stkId !=null && !"".equals(epbPosLine.structEpbPosLine.stkId)) || epbPosLine.structEpbPosLine.stkQty.compareTo(new BigDecimal(-1)) != 0) {
              //檢查此貨品是否需要打印
              if (!EpbPosLogicEx.chkPrintStkItem(printmodelid, epbPosLine.structEpbPosLine.stkId)) continue;
              
              //服務費行不打印
              if (EpbPosLogicEx.isServiceCharge(epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.lineType) ) continue;
                    
                    for (int j1 = 0; j1 < dataList.size(); j1++) {
                        number++;
                        Vector subList = dataList.get(j1);
                        BigDecimal line_no = subList.get(0) == null ? null : new BigDecimal(subList.get(0).toString());
                        sql = "SELECT * FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = 'E' AND LINE_NO = ? ORDER BY ORDER_NO";
                        List<Object> beanList = EpbApplicationUtility.getEntityBeanResultList(PosPrintModelDtl.class, sql, Arrays.asList(new Object[]{printmodelid, line_no}));
                        PosPrintModelDtl posprintmodeldtl = new PosPrintModelDtl();
                        String printstring = "";
                        if (number < epbStructPrint.currentPageSaleDtlRowsFrom || number > epbStructPrint.currentPageSaleDtlRowsTo) {
                            continue;
                        }
                        //計算打印的列數
                        epbStructPrint.currentPagePrintRows++;
                        epbStructPrint.currentPagePrintSaleDtlRows++;
                        //將本行的打印命令組合在一起
                        for (int j = 0; j < beanList.size(); j++) {
                            String printcommand = "";
                            String const1 = "";
                            String const2 = "";
                            String variable = "";
                            String format = "";
                            Integer len = null;
                            int separatorIndex = -1;
                            posprintmodeldtl = (PosPrintModelDtl) beanList.get(j);
                            printcommand = posprintmodeldtl.getPrintCommand() == null ? "" : posprintmodeldtl.getPrintCommand();
                            const1 = posprintmodeldtl.getConst1() == null ? "" : posprintmodeldtl.getConst1();
                            const2 = posprintmodeldtl.getConst2() == null ? "" : posprintmodeldtl.getConst2();
                            variable = posprintmodeldtl.getVariable() == null ? "" : posprintmodeldtl.getVariable();
                            separatorIndex = variable.indexOf("\\");
                            if (separatorIndex != -1) {
                                if (epbPosMas.taxRefNo == null || epbPosMas.taxRefNo.equals("")) {
                                    variable = variable.substring(0, separatorIndex);
                                } else {
                                    variable = variable.substring(separatorIndex + 1, variable.length());
                                }
                            }

                            format = posprintmodeldtl.getFormat() == null ? "" : posprintmodeldtl.getFormat();
                            len = posprintmodeldtl.getLenth();
                            String algin = posprintmodeldtl.getAlign() == null ? "" : posprintmodeldtl.getAlign().toString();
                            String breakflg = posprintmodeldtl.getBreakFlg() == null ? "" : posprintmodeldtl.getBreakFlg().toString();
                            String fillBlankFlg = posprintmodeldtl.getFillBlankFlg() == null ? "" : posprintmodeldtl.getFillBlankFlg().toString();
                            if (printcommand != null && !printcommand.equals("")) {
                                if ("B".equals(epbPosSetting.appSettingComtype)) {
                                    printstring += EpbPosStringParser.getSplitAsciiString(printcommand, " ");
                                } else {
                                    printstring += EpbPosStringParser.getSplitString(printcommand);
                                }
                            }
                            String strSource = "";
                            if (variable.equals("@LINE_NO@")) {
                                strSource = epbPosLine.structEpbPosLine.lineNo + "";
                            } else if (variable.equals("@PLU_ID@")) {
                                strSource = epbPosLine.structEpbPosLine.pluId;
                            } else if (variable.equals("@STK_ID@")) {
                                strSource = epbPosLine.structEpbPosLine.stkId;
                            } else if (variable.equals("@STK_NAME@")) {
                                strSource = epbPosLine.structEpbPosLine.name;
                            } else if (variable.equals("@MODEL@")) {
                                strSource = epbPosLine.structEpbPosLine.model;
                            } else if (variable.equals("@MODEL+STK_NAME@")) {
                                strSource = epbPosLine.structEpbPosLine.model + " " + epbPosLine.structEpbPosLine.name;
                            } else if (variable.equals("@STK_QTY@")) {
                                if (format == null || format.equals("")) {
                                    strSource = epbPosLine.structEpbPosLine.stkQty + "";
                                } else {
                                    strSource = String.format(format, epbPosLine.structEpbPosLine.stkQty);
                                }
                                if (!epbPosLine.structEpbPosLine.lineType.equals("X") && !epbPosLine.structEpbPosLine.stkId.equals("")) {
                                    epbStructPrint.currentPageQty = epbStructPrint.currentPageQty.add(epbPosLine.structEpbPosLine.stkQty);
                                }
                            } else if (variable.equals("@UOM_ID@")) {
                                strSource = epbPosLine.structEpbPosLine.uomId;
                            } else if (variable.equals("@LIST_PRICE@")) {
                                if (format == null || format.equals("")) {
                                    strSource = epbPosLine.structEpbPosLine.listPrice + "";
                                } else {
                                    strSource = String.format(format, epbPosLine.structEpbPosLine.listPrice);
                                }
                            } else if (variable.equals("@DISC_CHR@")) {
                                strSource = epbPosLine.structEpbPosLine.discChr;
                            } else if (variable.equals("@DISC_NUM@")) {
                                if (format == null || format.equals("")) {
                                    strSource = epbPosLine.structEpbPosLine.discNum + "";
                                } else {
                                    strSource = String.format(format, epbPosLine.structEpbPosLine.discNum);
                                }
                            } else if (variable.equals("@DISC_TYPE@")) {
                                strSource = epbPosLine.structEpbPosLine.discType;
                            } else if (variable.equals("@DISC_NAME@")) {
                                strSource = epbPosLine.structEpbPosLine.discName;
                            } else if (variable.equals("@NET_PRICE@")) {
                                if (format == null || format.equals("")) {
                                    strSource = epbPosLine.structEpbPosLine.netPrice + "";
                                } else {
                                    strSource = String.format(format, epbPosLine.structEpbPosLine.netPrice);
                                }
                            } else if (variable.equals("@UNIT_DISCOUNT@")) {
                                if (format == null || format.equals("")) {
                                    strSource = epbPosLine.structEpbPosLine.listPrice.subtract(epbPosLine.structEpbPosLine.netPrice) + "";
                                } else {
                                    strSource = String.format(format, epbPosLine.structEpbPosLine.listPrice.subtract(epbPosLine.structEpbPosLine.netPrice));
                                }
                            } else if (variable.equals("@STKATTR1_ID@")) {
                                strSource = epbPosLine.structEpbPosLine.stkattr1Id;
                            } else if (variable.equals("@STKATTR1@")) {
                                strSource = epbPosLine.structEpbPosLine.stkattr1;
                            } else if (variable.equals("@STKATTR2_ID@")) {
                                strSource = epbPosLine.structEpbPosLine.stkattr2Id;
                            } else if (variable.equals("@STKATTR2@")) {
                                strSource = epbPosLine.structEpbPosLine.stkattr2;
                            } else if (variable.equals("@STKATTR3_ID@")) {
                                strSource = epbPosLine.structEpbPosLine.stkattr3Id;
                            } else if (variable.equals("@STKATTR3@")) {
                                strSource = epbPosLine.structEpbPosLine.stkattr3;
                            } else if (variable.equals("@STKATTR4_ID@")) {
                                strSource = epbPosLine.structEpbPosLine.stkattr4Id;
                            } else if (variable.equals("@STKATTR4@")) {
                                strSource = epbPosLine.structEpbPosLine.stkattr4;
                            } else if (variable.equals("@STKATTR5_ID@")) {
                                strSource = epbPosLine.structEpbPosLine.stkattr5Id;
                            } else if (variable.equals("@STKATTR5@")) {
                                strSource = epbPosLine.structEpbPosLine.stkattr5;
                            } else if (variable.equals("@BATCH_ID1@")) {
                                strSource = epbPosLine.structEpbPosLine.batchId1;
                            } else if (variable.equals("@BATCH_ID2@")) {
                                strSource = epbPosLine.structEpbPosLine.batchId2;
                            } else if (variable.equals("@BATCH_ID3@")) {
                                strSource = epbPosLine.structEpbPosLine.batchId3;
                            } else if (variable.equals("@BATCH_ID4@")) {
                                strSource = epbPosLine.structEpbPosLine.batchId4;
                            } else if (variable.equals("@SRN_ID@")) {
                                strSource = epbPosLine.structEpbPosLine.srnId;
                            } else if (variable.equals("@MC_ID@")) {
                                strSource = epbPosLine.structEpbPosLine.mcId;
                            } else if (variable.equals("@SUB_MC_ID@")) {
                                strSource = epbPosLine.structEpbPosLine.subMcId;
                            } else if (variable.equals("@SUB_MC_REMARK@")) {
                                strSource = epbPosLine.structEpbPosLine.subMcRemark;
                            } else if (variable.equals("@VIP_ID@")) {
                                strSource = epbPosLine.structEpbPosLine.vipId;
                            } else if (variable.equals("@VIP_NAME@")) {
                                strSource = epbPosMas.vipName;
                            } else if (variable.equals("@CARD_NO@")) {
                                strSource = epbPosMas.vipCardNo;
                            } else if (variable.equals("@EMP_ID1@")) {
                                strSource = epbPosLine.structEpbPosLine.empId1 != null && !"".equals(epbPosLine.structEpbPosLine.empId1) ? epbPosLine.structEpbPosLine.empId1 : epbPosMas.empId1;
                            } else if (variable.equals("@EMP_NAME1@")) {
                                strSource = epbPosLine.structEpbPosLine.empName1 != null && !"".equals(epbPosLine.structEpbPosLine.empName1) ? epbPosLine.structEpbPosLine.empName1 : epbPosMas.empName1;
                            } else if (variable.equals("@EMP_ID2@")) {
                                strSource = epbPosLine.structEpbPosLine.empId2 != null && !"".equals(epbPosLine.structEpbPosLine.empId2) ? epbPosLine.structEpbPosLine.empId2 : epbPosMas.empId2;
                            } else if (variable.equals("@EMP_NAME2@")) {
                                strSource = epbPosLine.structEpbPosLine.empName2 != null && !"".equals(epbPosLine.structEpbPosLine.empName2) ? epbPosLine.structEpbPosLine.empName2 : epbPosMas.empName2;
                            } else if (variable.equals("@EMP_NAME_LANG1@")) {
                                strSource = EpbPosLogicEx.getEmpNameLang(epbPosLine.structEpbPosLine.empId1);
                            } else if (variable.equals("@EMP_NAME_LANG2@")) {
                                strSource = EpbPosLogicEx.getEmpNameLang(epbPosLine.structEpbPosLine.empId2);
                            } else if (variable.equals("@VIP_DISCOUNT@")) {
                                strSource = epbPosLine.structEpbPosLine.vipDisc + "";
                            } else if (variable.equals("@LINE_TOTAL@")) {
                                if (format == null || format.equals("")) {
                                    strSource = epbPosLine.structEpbPosLine.lineTotal + "";
                                } else {
                                    strSource = String.format(format, epbPosLine.structEpbPosLine.lineTotal);
                                }
                            } else if(variable.equals("@LINE_TOTAL_AFTDISC@")){
                                if(format == null || format.equals("")){
                                     strSource = epbPosLine.structEpbPosLine.lineTotalAftDisc + "";
                                 }else{
                                     strSource = String.format(format, epbPosLine.structEpbPosLine.lineTotalAftDisc);
                                 }
                            } else if (variable.equals("@LINE_TAX@")) {
                                if (format == null || format.equals("")) {
                                    strSource = epbPosLine.structEpbPosLine.lineTotalTax + "";
                                } else {
                                    strSource = String.format(format, epbPosLine.structEpbPosLine.lineTotalTax);
                                }
                            } else if (variable.equals("@LINE_TOTAL_NET@")) {
                                if (format == null || format.equals("")) {
                                    strSource = epbPosLine.structEpbPosLine.lineTotalNet + "";
                                } else {
                                    strSource = String.format(format, epbPosLine.structEpbPosLine.lineTotalNet);
                                }
                            } else if (variable.equals("@LINE_GRAND_TOTAL@")) {
                                if (format == null || format.equals("")) {
                                    strSource = epbPosLine.structEpbPosLine.lineTotalNet.add(epbPosLine.structEpbPosLine.lineTotalTax) + "";
                                } else {
                                    strSource = String.format(format, epbPosLine.structEpbPosLine.lineTotalNet.add(epbPosLine.structEpbPosLine.lineTotalTax));
                                }
                                epbStructPrint.currentPageGrandTotal = epbStructPrint.currentPageGrandTotal.add(epbPosLine.structEpbPosLine.lineTotalNet.add(epbPosLine.structEpbPosLine.lineTotalTax));
                            }  else if(variable.equals("@LINE_TOTAL_DISC@")){
                                BigDecimal lineTotalDisc = epbPosLine.structEpbPosLine.lineTotal.subtract(epbPosLine.structEpbPosLine.lineTotalAftDisc);
                                if(format == null || format.equals("")){
                                    if (lineTotalDisc.compareTo(BigDecimal.ZERO) == 0) {
                                        strSource = "";
                                    }else{
                                        strSource = lineTotalDisc + "";
                                    }
                                 }else{
                                     if (lineTotalDisc.compareTo(BigDecimal.ZERO) == 0) {
                                        strSource = "";
                                    }else{
                                        strSource = String.format(format, lineTotalDisc);
                                    }
                                 }
                            } else if (variable.equals("@DEPOSIT@")) {
                                if (format == null || format.equals("")) {
                                    strSource = epbPosLine.structEpbPosLine.deposit + "";
                                } else {
                                    strSource = String.format(format, epbPosLine.structEpbPosLine.deposit);
                                }
                            } else if (variable.equals("@LINE_BALANCE@")) {
                                   BigDecimal balance = epbPosLine.structEpbPosLine.lineTotalNet.add(epbPosLine.structEpbPosLine.lineTotalTax);
                                   if (format == null || format.equals("")) {
                                       strSource = balance  + "";
                                   } else {
                                       strSource = String.format(format, balance);
                                   }
                            } 
                            else if (variable.equals("@REMARK@")) {
                                strSource = epbPosMas.remark == null ? "" : epbPosMas.remark;
                            } else if (variable.equals("@REF1@")) {
                                strSource = epbPosLine.structEpbPosLine.ref1;
                            } else if (variable.equals("@REF2@")) {
                                strSource = epbPosLine.structEpbPosLine.ref2;
                            } else if (variable.equals("@REF3@")) {
                                strSource = epbPosLine.structEpbPosLine.ref3;
                            } else if (variable.equals("@REF4@")) {
                                strSource = epbPosLine.structEpbPosLine.ref4;
                            } else if (variable.equals("@LINE_REMARK@")) {
                                strSource = epbPosLine.structEpbPosLine.remark;
                            } else if (variable.equals("@STKATTR1_NAME@")) {
                                if (epbPosLine.structEpbPosLine.stkId == null || "".equals(epbPosLine.structEpbPosLine.stkId)
                                        || epbPosLine.structEpbPosLine.stkattr1 == null || "".equals(epbPosLine.structEpbPosLine.stkattr1)) {
                                    strSource = "";
                                } else {
                                    String sql1 = "SELECT * FROM STKMAS_ATTR1 WHERE STK_ID = ? AND STKATTR1 = ? ";
                                    StkmasAttr1 attr1 = EpbApplicationUtility.getSingleEntityBeanResult(
                                        StkmasAttr1.class, sql1, Arrays.asList(new Object[]{epbPosLine.structEpbPosLine.stkId,epbPosLine.structEpbPosLine.stkattr1}));
                                    if (attr1 != null) {
                                        strSource = attr1.getName();
                                    } else {
                                        strSource = "";
                                    }
                                }
                            } else if (variable.equals("@STKATTR2_NAME@")) {
                                if (epbPosLine.structEpbPosLine.stkId == null || "".equals(epbPosLine.structEpbPosLine.stkId)
                                        || epbPosLine.structEpbPosLine.stkattr2 == null || "".equals(epbPosLine.structEpbPosLine.stkattr2)) {
                                    strSource = "";
                                } else {
                                    String sql1 = "SELECT * FROM STKMAS_ATTR2 WHERE STK_ID = ? AND STKATTR2 = ?";
                                    StkmasAttr2 attr2 = EpbApplicationUtility.getSingleEntityBeanResult(
                                        StkmasAttr2.class, sql1, Arrays.asList(new Object[]{epbPosLine.structEpbPosLine.stkId,epbPosLine.structEpbPosLine.stkattr2}));
                                    if (attr2 != null) {
                                        strSource = attr2.getName();
                                    } else {
                                        strSource = "";
                                    }
                                }
                            } else if (variable.equals("@STKATTR3_NAME@")) {
                                if (epbPosLine.structEpbPosLine.stkattr3Id == null || "".equals(epbPosLine.structEpbPosLine.stkattr3Id)
                                        || epbPosLine.structEpbPosLine.stkattr3 == null || "".equals(epbPosLine.structEpbPosLine.stkattr3)) {
                                    strSource = "";
                                } else {
                                    String sql1 = "SELECT * FROM STKATTR3_DTL WHERE STKATTR3_ID = ? AND STKATTR3 = ? ";
                                    Stkattr3Dtl attr3 = EpbApplicationUtility.getSingleEntityBeanResult(
                                        Stkattr3Dtl.class, sql1, Arrays.asList(new Object[]{epbPosLine.structEpbPosLine.stkattr3Id,epbPosLine.structEpbPosLine.stkattr3}));
                                    if (attr3 != null) {
                                        strSource = attr3.getName();
                                    } else {
                                        strSource = "";
                                    }
                                }
                            } else if (variable.equals("@STKATTR4_NAME@")) {
                                if (epbPosLine.structEpbPosLine.stkattr4Id == null || "".equals(epbPosLine.structEpbPosLine.stkattr4Id)
                                        || epbPosLine.structEpbPosLine.stkattr4 == null || "".equals(epbPosLine.structEpbPosLine.stkattr4)) {
                                    strSource = "";
                                } else {
                                    String sql1 = "SELECT * FROM STKATTR4_DTL WHERE STKATTR4_ID = ? AND STKATTR4 = ? ";
                                    Stkattr4Dtl attr4 = EpbApplicationUtility.getSingleEntityBeanResult(
                                        Stkattr4Dtl.class, sql1, Arrays.asList(new Object[]{epbPosLine.structEpbPosLine.stkattr4Id,epbPosLine.structEpbPosLine.stkattr4}));
                                    if (attr4 != null) {
                                        strSource = attr4.getName();
                                    } else {
                                        strSource = "";
                                    }
                                }
                            } else if (variable.equals("@STKATTR5_NAME@")) {
                                if (epbPosLine.structEpbPosLine.stkattr5Id == null || "".equals(epbPosLine.structEpbPosLine.stkattr5Id)
                                        || epbPosLine.structEpbPosLine.stkattr5 == null || "".equals(epbPosLine.structEpbPosLine.stkattr5)) {
                                    strSource = "";
                                } else {
                                    String sql1 = "SELECT * FROM STKATTR5_DTL WHERE STKATTR5_ID = ? AND STKATTR5 = ? ";
                                    Stkattr5Dtl attr5 = EpbApplicationUtility.getSingleEntityBeanResult(
                                        Stkattr5Dtl.class, sql1, Arrays.asList(new Object[]{epbPosLine.structEpbPosLine.stkattr5Id,epbPosLine.structEpbPosLine.stkattr5}));
                                    if (attr5 != null) {
                                        strSource = attr5.getName();
                                    } else {
                                        strSource = "";
                                    }
                                }
                            } else if (variable.equals("@HOLDDOC_LINE_MARK@")) {
                                EpMsg msgBean = null;
                                if("B".equals(epbPosLine.structEpbPosLine.lineMark)) {
                                    msgBean = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(),"POSN",EpbPosLogic.class.getSimpleName(),"MSG_ID_71", "Re-use", null);
                                } else {
                                    msgBean = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(),"POSN",EpbPosLogic.class.getSimpleName(),"MSG_ID_70", "Normal", null);
                                }
                                strSource = msgBean.getMsg();
                            } else {
                                strSource = variable;
                            }
                            if ((const1 != null && !const1.equals("") || const2 != null && !const2.equals("")) && (strSource == null || strSource.equals("")) && !variable.equals("")) {
                                strSource = "";
                            } else {
                                strSource = const1 + strSource + const2;
                            }
                            if (printcommand.equals("") || !strSource.equals("")) {
                                strSource = EpbPosStringParser.setStringAlignment(strSource,algin,len,breakflg, "Y");
                            }
                            printstring += strSource;
                        }
                        //將打印列印出來。
                        if (isNetPrint) {
                            socketWriter.println(printstring);
                            socketWriter.flush();
                        } else {
                            ioprint.write((printstring + "\r\n").getBytes());
                        }
                    }
                }
            }
        } catch (final Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Print receipt sale detail page failed!");
            return false;
        }
        return true;

    }
    
    public Boolean printReceiptSaleDtlPageWithCOMPrinter(OutputStream ioprint, String printmodelid) {
        try {
            if (ioprint == null) {
                return false;
            }

            if (printmodelid == null || printmodelid.equals("")) {
                return false;
            }

            List<Vector> printModel = EpbApplicationUtility.getResultList("SELECT DISTINCT LINE_NO FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = 'E' ORDER BY LINE_NO ", Arrays.asList(new Object[]{printmodelid}));

            if (printModel == null || printModel.isEmpty()) {
                return false;
            }

            int printIdx = 0;

            for (int i = 0; i < epbPosLineList.size(); i++) {
                getPosLine(i);

                if (epbPosSetting.appSettingNoShowHeadDisc.equals("Y") && "M".equals(epbPosLine.structEpbPosLine.lineType) && (epbPosLine.structEpbPosLine.stkId == null || "".equals(epbPosLine.structEpbPosLine.stkId)) && epbPosLine.structEpbPosLine.stkQty.compareTo(new BigDecimal(-1)) == 0) {
                    //head discount line without stock item is not printed
                } else if (!EpbPosLogicEx.chkPrintStkItem(printmodelid, epbPosLine.structEpbPosLine.stkId)) {
                    //stock item excluded from this print model
                } else {
                    //get pos_print_model_dtl:START
                    //service charge lines are not printed here
                    if (EpbPosLogicEx.isServiceCharge(epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.lineType)) {
                        continue;
                    }

                    for (int printDtlIdx = 0; printDtlIdx < printModel.size(); printDtlIdx++) {
                        printIdx++;

                        Vector vector = printModel.get(printDtlIdx);
                        BigDecimal lineNo = vector.get(0) == null ? null : new BigDecimal(vector.get(0).toString());
                        if (lineNo == null) {
                            continue;
                        }
                        List<Object> posPrintModelList = EpbApplicationUtility.getEntityBeanResultList(PosPrintModelDtl.class, "SELECT * FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = 'E' AND LINE_NO = ? ORDER BY ORDER_NO", Arrays.asList(new Object[]{printmodelid, lineNo}));

                        PosPrintModelDtl posprintmodeldtl = new PosPrintModelDtl();

                        //for pos_print_model_dtl record (include command and entity)
                        String temp = "";

                        //only rows within the current page range are printed
                        if (printIdx < epbStructPrint.currentPageSaleDtlRowsFrom || printIdx > epbStructPrint.currentPageSaleDtlRowsTo) {
                            continue;
                        }

                        epbStructPrint.currentPagePrintRows++;
                        epbStructPrint.currentPagePrintSaleDtlRows++;

                        for (int printSize = 0; printSize < posPrintModelList.size(); printSize++) {
                            posprintmodeldtl = (PosPrintModelDtl) posPrintModelList.get(printSize);

                            String command = posprintmodeldtl.getPrintCommand() == null ? "" : posprintmodeldtl.getPrintCommand();
                            String care1 = posprintmodeldtl.getConst1() == null ? "" : posprintmodeldtl.getConst1();
                            String care2 = posprintmodeldtl.getConst2() == null ? "" : posprintmodeldtl.getConst2();
                            String column = posprintmodeldtl.getVariable() == null ? "" : posprintmodeldtl.getVariable();
                            //variable "A\B": A without tax reference number, B with it
                            int colIdx = column.indexOf("\\");
                            if (colIdx != -1) {
                                if (epbPosMas.taxRefNo == null || epbPosMas.taxRefNo.equals("")) {
                                    column = column.substring(0, colIdx);
                                } else {
                                    column = column.substring(colIdx + 1, column.length());
                                }
                            }
                            String colformat = posprintmodeldtl.getFormat() == null ? "" : posprintmodeldtl.getFormat();
                            Integer datalenth = posprintmodeldtl.getLenth();
                            String align = posprintmodeldtl.getAlign().toString() == null ? "" : posprintmodeldtl.getAlign().toString();
                            String breakflg = posprintmodeldtl.getBreakFlg() == null ? "" : posprintmodeldtl.getBreakFlg().toString();
                            String fillblank = posprintmodeldtl.getFillBlankFlg() == null ? "" : posprintmodeldtl.getFillBlankFlg().toString();

                            //group of command
                            if (command != null && !command.equals("")) {
                                if ("B".equals(epbPosSetting.appSettingComtype)) {
                                    temp += EpbPosStringParser.getSplitAsciiString(command, " ");
                                } else {
                                    temp += EpbPosStringParser.getSplitString(command);
                                }
                            }

                            //group of column from EpbPosLine, convert variables(String) to specific value, eg, @LINE_NO@ = 1
                            String result = "";
                            if (column.equals("@LINE_NO@")) {
                                result = epbPosLine.structEpbPosLine.lineNo + "";
                            } else if (column.equals("@PLU_ID@")) {
                                result = epbPosLine.structEpbPosLine.pluId;
                            } else if (column.equals("@STK_ID@")) {
                                result = epbPosLine.structEpbPosLine.stkId;
                            } else if (column.equals("@STK_NAME@")) {
                                result = epbPosLine.structEpbPosLine.name;
                            } else if (column.equals("@MODEL@")) {
                                result = epbPosLine.structEpbPosLine.model;
                            } else if (column.equals("@MODEL+STK_NAME@")) {
                                result = epbPosLine.structEpbPosLine.model + " " + epbPosLine.structEpbPosLine.name;
                            } else if (column.equals("@STK_QTY@")) {
                                if (colformat != null && !colformat.equals("")) {
                                    result = String.format(colformat, epbPosLine.structEpbPosLine.stkQty);
                                } else {
                                    result = epbPosLine.structEpbPosLine.stkQty + "";
                                }
                                String structEpbPosLineType = epbPosLine.structEpbPosLine.lineType == null ? "" : epbPosLine.structEpbPosLine.lineType;
                                if (!structEpbPosLineType.equals("X") && epbPosLine.structEpbPosLine.stkId != null && !epbPosLine.structEpbPosLine.stkId.equals("")) {
                                    epbStructPrint.currentPageQty = epbStructPrint.currentPageQty.add(epbPosLine.structEpbPosLine.stkQty);
                                }
                            } else if (column.equals("@UOM_ID@")) {
                                result = epbPosLine.structEpbPosLine.uomId;
                            } else if (column.equals("@LIST_PRICE@")) {
                                if (colformat != null && !colformat.equals("")) {
                                    result = String.format(colformat, epbPosLine.structEpbPosLine.listPrice);
                                } else {
                                    result = epbPosLine.structEpbPosLine.listPrice + "";
                                }
                            } else if (column.equals("@DISC_CHR@")) {
                                result = epbPosLine.structEpbPosLine.discChr;
                            } else if (column.equals("@DISC_NUM@")) {
                                if (colformat != null && !colformat.equals("")) {
                                    result = String.format(colformat, epbPosLine.structEpbPosLine.discNum);
                                } else {
                                    result = epbPosLine.structEpbPosLine.discNum + "";
                                }
                            } else if (column.equals("@DISC_TYPE@")) {
                                result = epbPosLine.structEpbPosLine.discType;
                            } else if (column.equals("@DISC_NAME@")) {
                                result = epbPosLine.structEpbPosLine.discName;
                            } else if (column.equals("@NET_PRICE@")) {
                                if (colformat != null && !colformat.equals("")) {
                                    result = String.format(colformat, epbPosLine.structEpbPosLine.netPrice);
                                } else {
                                    result = epbPosLine.structEpbPosLine.netPrice + "";
                                }
                            } else if (column.equals("@UNIT_DISCOUNT@")) {
                                if (colformat != null && !colformat.equals("")) {
                                    result = String.format(colformat, epbPosLine.structEpbPosLine.listPrice.subtract(epbPosLine.structEpbPosLine.netPrice));
                                } else {
                                    result = (epbPosLine.structEpbPosLine.listPrice.subtract(epbPosLine.structEpbPosLine.netPrice)) + "";
                                }
                            } else if (column.equals("@STKATTR1_ID@")) {
                                result = epbPosLine.structEpbPosLine.stkattr1Id;
                            } else if (column.equals("@STKATTR1@")) {
                                result = epbPosLine.structEpbPosLine.stkattr1;
                            } else if (column.equals("@STKATTR2_ID@")) {
                                result = epbPosLine.structEpbPosLine.stkattr2Id;
                            } else if (column.equals("@STKATTR2@")) {
                                result = epbPosLine.structEpbPosLine.stkattr2;
                            } else if (column.equals("@STKATTR3_ID@")) {
                                result = epbPosLine.structEpbPosLine.stkattr3Id;
                            } else if (column.equals("@STKATTR3@")) {
                                result = epbPosLine.structEpbPosLine.stkattr3;
                            } else if (column.equals("@STKATTR4_ID@")) {
                                result = epbPosLine.structEpbPosLine.stkattr4Id;
                            } else if (column.equals("@STKATTR4@")) {
                                result = epbPosLine.structEpbPosLine.stkattr4;
                            } else if (column.equals("@STKATTR5_ID@")) {
                                result = epbPosLine.structEpbPosLine.stkattr5Id;
                            } else if (column.equals("@STKATTR5@")) {
                                result = epbPosLine.structEpbPosLine.stkattr5;
                            } else if (column.equals("@BATCH_ID1@")) {
                                result = epbPosLine.structEpbPosLine.batchId1;
                            } else if (column.equals("@BATCH_ID2@")) {
                                result = epbPosLine.structEpbPosLine.batchId2;
                            } else if (column.equals("@BATCH_ID3@")) {
                                result = epbPosLine.structEpbPosLine.batchId3;
                            } else if (column.equals("@BATCH_ID4@")) {
                                result = epbPosLine.structEpbPosLine.batchId4;
                            } else if (column.equals("@SRN_ID@")) {
                                result = epbPosLine.structEpbPosLine.srnId;
                            } else if (column.equals("@MC_ID@")) {
                                result = epbPosLine.structEpbPosLine.mcId;
                            } else if (column.equals("@SUB_MC_ID@")) {
                                result = epbPosLine.structEpbPosLine.subMcId;
                            } else if (column.equals("@SUB_MC_REMARK@")) {
                                result = epbPosLine.structEpbPosLine.subMcRemark;
                            } else if (column.equals("@VIP_ID@")) {
                                result = epbPosLine.structEpbPosLine.vipId;
                            } else if (column.equals("@VIP_NAME@")) {
                                result = epbPosMas.vipName;
                            } else if (column.equals("@CARD_NO@")) {
                                result = epbPosMas.vipCardNo;
                            } else if (column.equals("@EMP_ID1@")) {
                                result = (epbPosLine.structEpbPosLine.empId1 != null && !"".equals(epbPosLine.structEpbPosLine.empId1)) ? epbPosLine.structEpbPosLine.empId1 : epbPosMas.empId1;
                            } else if (column.equals("@EMP_NAME1@")) {
                                result = (epbPosLine.structEpbPosLine.empName1 != null && !"".equals(epbPosLine.structEpbPosLine.empName1)) ? epbPosLine.structEpbPosLine.empName1 : epbPosMas.empName1;
                            } else if (column.equals("@EMP_ID2@")) {
                                result = (epbPosLine.structEpbPosLine.empId2 != null && !"".equals(epbPosLine.structEpbPosLine.empId2)) ? epbPosLine.structEpbPosLine.empId2 : epbPosMas.empId2;
                            } else if (column.equals("@EMP_NAME2@")) {
                                result = (epbPosLine.structEpbPosLine.empName2 != null && !"".equals(epbPosLine.structEpbPosLine.empName2)) ? epbPosLine.structEpbPosLine.empName2 : epbPosMas.empName2;
                            } else if (column.equals("@EMP_NAME_LANG1@")) {
                                result = EpbPosLogicEx.getEmpNameLang(epbPosLine.structEpbPosLine.empId1);
                            } else if (column.equals("@EMP_NAME_LANG2@")) {
                                result = EpbPosLogicEx.getEmpNameLang(epbPosLine.structEpbPosLine.empId2);
                            } else if (column.equals("@VIP_DISCOUNT@")) {
                                result = epbPosLine.structEpbPosLine.vipDisc + "";
                            } else if (column.equals("@LINE_TOTAL@")) {
                                if (colformat != null && !colformat.equals("")) {
                                    result = String.format(colformat, epbPosLine.structEpbPosLine.lineTotal);
                                } else {
                                    result = epbPosLine.structEpbPosLine.lineTotal + "";
                                }
                            } else if (column.equals("@LINE_TOTAL_AFTDISC@")) {
                                if (colformat != null && !colformat.equals("")) {
                                    result = String.format(colformat, epbPosLine.structEpbPosLine.lineTotalAftDisc);
                                } else {
                                    result = epbPosLine.structEpbPosLine.lineTotalAftDisc + "";
                                }
                            } else if (column.equals("@LINE_TAX@")) {
                                if (colformat != null && !colformat.equals("")) {
                                    result = String.format(colformat, epbPosLine.structEpbPosLine.lineTotalTax);
                                } else {
                                    result = epbPosLine.structEpbPosLine.lineTotalTax + "";
                                }
                            } else if (column.equals("@LINE_TOTAL_NET@")) {
                                if (colformat != null && !colformat.equals("")) {
                                    result = String.format(colformat, epbPosLine.structEpbPosLine.lineTotalNet);
                                } else {
                                    result = epbPosLine.structEpbPosLine.lineTotalNet + "";
                                }
                            } else if (column.equals("@LINE_GRAND_TOTAL@")) {
                                if (colformat != null && !colformat.equals("")) {
                                    result = String.format(colformat, epbPosLine.structEpbPosLine.lineTotalNet.add(epbPosLine.structEpbPosLine.lineTotalTax));
                                } else {
                                    result = (epbPosLine.structEpbPosLine.lineTotalNet.add(epbPosLine.structEpbPosLine.lineTotalTax)) + "";
                                }
                                epbStructPrint.currentPageGrandTotal = epbStructPrint.currentPageGrandTotal.add(epbPosLine.structEpbPosLine.lineTotalNet.add(epbPosLine.structEpbPosLine.lineTotalTax));
                            } else if (column.equals("@LINE_TOTAL_DISC@")) {
                                BigDecimal lineTotalDisc = epbPosLine.structEpbPosLine.lineTotal.subtract(epbPosLine.structEpbPosLine.lineTotalAftDisc);
                                if (colformat != null && !colformat.equals("")) {
                                    result = lineTotalDisc.compareTo(BigDecimal.ZERO) == 0 ? "" : String.format(colformat, lineTotalDisc);
                                } else {
                                    result = lineTotalDisc.compareTo(BigDecimal.ZERO) == 0 ? "" : lineTotalDisc + "";
                                }
                            } else if (column.equals("@DEPOSIT@")) {
                                if (colformat != null && !colformat.equals("")) {
                                    result = String.format(colformat, epbPosLine.structEpbPosLine.deposit);
                                } else {
                                    result = epbPosLine.structEpbPosLine.deposit + "";
                                }
                            } else if (column.equals("@LINE_BALANCE@")) {
                                BigDecimal lineBalance = epbPosLine.structEpbPosLine.lineTotalNet.add(epbPosLine.structEpbPosLine.lineTotalTax);
                                if (colformat != null && !colformat.equals("")) {
                                    result = String.format(colformat, lineBalance);
                                } else {
                                    result = lineBalance + "";
                                }
                            } //remark of the document
                            else if (column.equals("@REMARK@")) {
                                result = epbPosMas.remark == null ? "" : epbPosMas.remark;
                            } //@REF1@
                            else if (column.equals("@REF1@")) {
                                result = epbPosLine.structEpbPosLine.ref1;
                            } //@REF2@
                            else if (column.equals("@REF2@")) {
                                result = epbPosLine.structEpbPosLine.ref2;
                            } //@REF3@
                            else if (column.equals("@REF3@")) {
                                result = epbPosLine.structEpbPosLine.ref3;
                            } //@REF4@
                            else if (column.equals("@REF4@")) {
                                result = epbPosLine.structEpbPosLine.ref4;
                            } //@LINE_REMARK@
                            else if (column.equals("@LINE_REMARK@")) {
                                result = epbPosLine.structEpbPosLine.remark;
                            } //@STKATTR1_NAME@
                            else if (column.equals("@STKATTR1_NAME@")) {
                                if (epbPosLine.structEpbPosLine.stkId != null && !"".equals(epbPosLine.structEpbPosLine.stkId) && epbPosLine.structEpbPosLine.stkattr1 != null && !"".equals(epbPosLine.structEpbPosLine.stkattr1)) {
                                    StkmasAttr1 stkmasAttr1 = EpbApplicationUtility.getSingleEntityBeanResult(StkmasAttr1.class, "SELECT * FROM STKMAS_ATTR1 WHERE STK_ID = ? AND STKATTR1 = ? ", Arrays.asList(new Object[]{epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.stkattr1}));
                                    result = stkmasAttr1 != null ? stkmasAttr1.getName() : "";
                                } else {
                                    result = "";
                                }
                            } //@STKATTR2_NAME@
                            else if (column.equals("@STKATTR2_NAME@")) {
                                if (epbPosLine.structEpbPosLine.stkId != null && !"".equals(epbPosLine.structEpbPosLine.stkId) && epbPosLine.structEpbPosLine.stkattr2 != null && !"".equals(epbPosLine.structEpbPosLine.stkattr2)) {
                                    StkmasAttr2 stkmasAttr2 = EpbApplicationUtility.getSingleEntityBeanResult(StkmasAttr2.class, "SELECT * FROM STKMAS_ATTR2 WHERE STK_ID = ? AND STKATTR2 = ?", Arrays.asList(new Object[]{epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.stkattr2}));
                                    result = stkmasAttr2 != null ? stkmasAttr2.getName() : "";
                                } else {
                                    result = "";
                                }
                            } //@STKATTR3_NAME@
                            else if (column.equals("@STKATTR3_NAME@")) {
                                if (epbPosLine.structEpbPosLine.stkattr3Id != null && !"".equals(epbPosLine.structEpbPosLine.stkattr3Id) && epbPosLine.structEpbPosLine.stkattr3 != null && !"".equals(epbPosLine.structEpbPosLine.stkattr3)) {
                                    Stkattr3Dtl stkattr3Dtl = EpbApplicationUtility.getSingleEntityBeanResult(Stkattr3Dtl.class, "SELECT * FROM STKATTR3_DTL WHERE STKATTR3_ID = ? AND STKATTR3 = ? ", Arrays.asList(new Object[]{epbPosLine.structEpbPosLine.stkattr3Id, epbPosLine.structEpbPosLine.stkattr3}));
                                    result = stkattr3Dtl != null ? stkattr3Dtl.getName() : "";
                                } else {
                                    result = "";
                                }
                            } //@STKATTR4_NAME@
                            else if (column.equals("@STKATTR4_NAME@")) {
                                if (epbPosLine.structEpbPosLine.stkattr4Id != null && !"".equals(epbPosLine.structEpbPosLine.stkattr4Id) && epbPosLine.structEpbPosLine.stkattr4 != null && !"".equals(epbPosLine.structEpbPosLine.stkattr4)) {
                                    Stkattr4Dtl stkattr4Dtl = EpbApplicationUtility.getSingleEntityBeanResult(Stkattr4Dtl.class, "SELECT * FROM STKATTR4_DTL WHERE STKATTR4_ID = ? AND STKATTR4 = ? ", Arrays.asList(new Object[]{epbPosLine.structEpbPosLine.stkattr4Id, epbPosLine.structEpbPosLine.stkattr4}));
                                    result = stkattr4Dtl != null ? stkattr4Dtl.getName() : "";
                                } else {
                                    result = "";
                                }
                            } //@STKATTR5_NAME@
                            else if (column.equals("@STKATTR5_NAME@")) {
                                if (epbPosLine.structEpbPosLine.stkattr5Id != null && !"".equals(epbPosLine.structEpbPosLine.stkattr5Id) && epbPosLine.structEpbPosLine.stkattr5 != null && !"".equals(epbPosLine.structEpbPosLine.stkattr5)) {
                                    Stkattr5Dtl stkattr5Dtl = EpbApplicationUtility.getSingleEntityBeanResult(Stkattr5Dtl.class, "SELECT * FROM STKATTR5_DTL WHERE STKATTR5_ID = ? AND STKATTR5 = ? ", Arrays.asList(new Object[]{epbPosLine.structEpbPosLine.stkattr5Id, epbPosLine.structEpbPosLine.stkattr5}));
                                    result = stkattr5Dtl != null ? stkattr5Dtl.getName() : "";
                                } else {
                                    result = "";
                                }
                            } //@HOLDDOC_LINE_MARK@
                            else if (column.equals("@HOLDDOC_LINE_MARK@")) {
                                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "B".equals(epbPosLine.structEpbPosLine.lineMark) ? "MSG_ID_71" : "MSG_ID_70", "B".equals(epbPosLine.structEpbPosLine.lineMark) ? "Re-use" : "Normal", null);
                                result = epMsg.getMsg();
                            } else {
                                result = column;
                            }

                            //all start-end value of column will be set into "" if result equals null or ""
                            if (((care1 == null || care1.equals("")) && (care2 == null || care2.equals(""))) || (result != null && !result.equals("")) || (column == null || column.equals(""))) {
                                result = care1 + result + care2;
                            } else {
                                result = "";
                            }

                            //align the result to its column width, except an empty result beside a command
                            if ((!(command == null || command.equals(""))) && (result == null || result.equals(""))) {
                            } else {
                                result = EpbPosStringParser.setStringAlignment(result, align, datalenth, breakflg, "Y");
                            }
                            temp += result;
                        }

                        //use temp, gather command and line data
                        ioprint.write((temp + "\r\n").getBytes());

                        //get pos_print_model_dtl:END
                    }
                }
            }

            return true;
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Print receipt sale detail page failed!");
        }

        return false;
    }

public Boolean printReceiptPay(FileOutputStream ioprint,String printmodelid,Boolean isNetPrint, PrintWriter pw) {
        try {
            if (printmodelid == null || printmodelid.equals("")) {
                return false;
            }
            // 取得行次列表
            List<Vector> lst = EpbApplicationUtility.getResultList("SELECT DISTINCT LINE_NO FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = 'L' "+
                    (epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("")?" AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'VALH(TAX_REF_NO)')"
                : " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'NVLH(TAX_REF_NO)')")+
                    " ORDER BY LINE_NO ", Arrays.asList(new Object[]{printmodelid}));
            if (lst == null || lst.isEmpty()) {
                return false;
            }
            for (int i = 0; i < epbPosPayList.size(); i++) {
                getPosPay(i);
//                取得明细内容
                for (int j = 0; j < lst.size(); j++) {
                    Vector objs = lst.get(j);
                    BigDecimal lineno = objs.get(0) == null ? null : new BigDecimal(objs.get(0).toString());
                    if (lineno != null) {
                        List<Object> dtlList = EpbApplicationUtility.getEntityBeanResultList(PosPrintModelDtl.class, "SELECT * FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = 'L' AND LINE_NO = ? "+
                (epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("")?" AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'VALH(TAX_REF_NO)')"
                : " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'NVLH(TAX_REF_NO)')")+
                                " ORDER BY ORDER_NO", Arrays.asList(new Object[]{printmodelid, lineno}));
                        String line = "";
                        PosPrintModelDtl dtl = new PosPrintModelDtl();

                        Boolean skipPrintLine = false; //为true时本行内容不打印

                        for (int k = 0; k < dtlList.size(); k++) {
                            skipPrintLine = false;
                            dtl = (PosPrintModelDtl) dtlList.get(k);
                            String printcommand = dtl.getPrintCommand() == null ? "" : dtl.getPrintCommand();
                            String const_1 = dtl.getConst1() == null ? "" : dtl.getConst1();
                            String const_2 = dtl.getConst2() == null ? "" : dtl.getConst2();
                            String variable = dtl.getVariable() == null ? "" : dtl.getVariable();
                            int signIndex=variable.indexOf("\\");
                            if(signIndex!=-1){
                                variable =  epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("") ? variable.substring(signIndex+1, variable.length()):variable.substring(0, signIndex);
                            }
                            String description = dtl.getDescription() == null ? "" : dtl.getDescription();
                            if (epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("")?
                                (description == null || !description.equals("VALH(TAX_REF_NO)"))
                                :(description == null || !description.equals("NVLH(TAX_REF_NO)"))) {
                            String format = dtl.getFormat() == null ? "" : dtl.getFormat();
                            Integer lenth = dtl.getLenth();
                            String align = dtl.getAlign() == null ? "" : dtl.getAlign().toString();
                            String breakFlg = dtl.getBreakFlg() == null ? "" : dtl.getBreakFlg().toString();
                            String fillBlankFlg = dtl.getFillBlankFlg() == null ? "" : dtl.getFillBlankFlg().toString();

                            if (printcommand != null && !printcommand.equals("")) {
//                                根据打印机类型选择打印机命令格式
                                if ("B".equals(epbPosSetting.appSettingComtype)) {
                                    line += EpbPosStringParser.getSplitAsciiString(printcommand, " ");
                                } else {
                                    line += EpbPosStringParser.getSplitString(printcommand);
                                }
                            }
                            String output = "";
                                if (variable.equals("@LINE_NO@")) {
                                    output = epbPosPay.structPosPay.lineNo+"";
                                }else if(variable.equals("@PM_ID@")) {
                                    output = epbPosPay.structPosPay.pmId+"";
                                }else if(variable.equals("@PM_NAME@")) {
                                    output = epbPosPay.structPosPay.name;
                                }else if(variable.equals("@SUB_PM_ID@")) {
                                    output = epbPosPay.structPosPay.subPmId+"";
                                }else if(variable.equals("@SUB_PM_NAME@")) {
                                    output = EpbPosLogicEx.getSubPmName((epbPosPay.structPosPay.subPmId));
                                }else if (variable.equals("@PAY_CURR_ID@")) {
                                    output = epbPosPay.structPosPay.payCurrId;
                                } else if (variable.equals("@PAY_CURR_RATE@")) {
                                    if (format != null && !format.equals("")) {
                                        output = String.format(format, epbPosPay.structPosPay.payCurrRate);
                                    } else {
                                        output = epbPosPay.structPosPay.payCurrRate + "";
                                    }
                                } else if (variable.equals("@PAY_CURR_MONEY@")) {
                                    if (format != null && !format.equals("")) {
                                        output = String.format(format, epbPosPay.structPosPay.payCurrMoney);
                                    } else {
                                        output = epbPosPay.structPosPay.payCurrMoney + "";
                                    }
                                } else if (variable.equals("@PAY_MONEY@")) {
                                    if (format != null && !format.equals("")) {
                                        output = String.format(format, epbPosPay.structPosPay.payReceive.subtract(epbPosPay.structPosPay.payChange));
                                    } else {
                                        output = epbPosPay.structPosPay.payReceive.subtract(epbPosPay.structPosPay.payChange) + "";
                                    }
                                } else if (variable.equals("@PAY_RECEIVE@")) {
                                    if (format != null && !format.equals("")) {
                                        output = String.format(format, epbPosPay.structPosPay.payReceive);
                                    } else {
                                        output = epbPosPay.structPosPay.payReceive + "";
                                    }
                                } else if (variable.equals("@PAY_CHANGE@")) {
//                                    在合併付款情況下,只列印最後一個找零
                                    if(epbPosPay.structPosPay.changeFlg.equals("N")){
                                       continue;

                                    }
                                    if (format != null && !format.equals("")) {
                                        output = String.format(format, epbPosPay.structPosPay.payChange);
                                    } else {
                                        output = epbPosPay.structPosPay.payChange + "";
                                    }
                                } else if (variable.equals("@ROUND_AMT@")) {
                                    if (format != null && !format.equals("")) {
                                        output = String.format(format, epbPosMas.RoundAmt);
                                    } else {
                                        output = epbPosMas.RoundAmt + "";
                                    }
                                } else if (variable.equals("@PAY_REF@")) {
                                    output = EpbPosLogicEx.getPayRef();
                                } else if (variable.equals("@REMARK@")) {
                                    output = epbPosMas.remark == null ? "" : epbPosMas.remark;
                                } else {
                                    output = variable;
                                }
                            
                            if ((const_1 != null && !const_1.equals("") || const_2 != null && !const_2.equals(""))
                                    && (output == null || output.equals(""))
                                    && (variable != null && !variable.equals(""))) {
                                output = "";
                            } else {
                                output = const_1 + output + const_2;
                            }
//                          当格式码不去空格时 因为data内包含格式码 故不能作字符串处理
                            if (printcommand != null && !printcommand.equals("")) {
                                if (output == null || output.equals("")) {
                                } else {
                                    output = EpbPosStringParser.setStringAlignment(output, align, lenth, breakFlg, "Y");
                                }
                            } else {
                                output = EpbPosStringParser.setStringAlignment(output, align, lenth, breakFlg, "Y");
                            }
                            line += output;
                        } //end OF NVLH(TAX_REF_NO)
                        } //end one line line
                        
                        if (!skipPrintLine) {
                            if (isNetPrint) {
                                pw.println(line);
                                pw.flush();
                            } else {
                                ioprint.write((line + "\r\n").getBytes());
                            }
                            
                        }

                    }//end one line
                }//end all line
            }//end one payment
            return true;
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Print receipt payment failed!");
        }
        return false;
    }

public Boolean printReceiptPayWithCOMPrinter(OutputStream ioprint, String printmodelid) {
        try {
            if (ioprint == null) {
                return false;
            }
            if (printmodelid == null || printmodelid.equals("")) {
                return false;
            }
            // 取得行次列表
            List<Vector> lst = EpbApplicationUtility.getResultList("SELECT DISTINCT LINE_NO FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = 'L' "+
                    (epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("")?" AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'VALH(TAX_REF_NO)')"
                : " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'NVLH(TAX_REF_NO)')")+
                    " ORDER BY LINE_NO ", Arrays.asList(new Object[]{printmodelid}));
            if (lst == null || lst.isEmpty()) {
                return false;
            }
            for (int i = 0; i < epbPosPayList.size(); i++) {
                getPosPay(i);
//                取得明细内容
                for (int j = 0; j < lst.size(); j++) {
                    Vector objs = lst.get(j);
                    BigDecimal lineno = objs.get(0) == null ? null : new BigDecimal(objs.get(0).toString());
                    if (lineno != null) {
                        List<Object> dtlList = EpbApplicationUtility.getEntityBeanResultList(PosPrintModelDtl.class, "SELECT * FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = 'L' AND LINE_NO = ? "+
                (epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("")?" AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'VALH(TAX_REF_NO)')"
                : " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'NVLH(TAX_REF_NO)')")+
                                " ORDER BY ORDER_NO", Arrays.asList(new Object[]{printmodelid, lineno}));
                        String line = "";
                        PosPrintModelDtl dtl = new PosPrintModelDtl();

                        Boolean skipPrintLine = false; //为true时本行内容不打印

                        for (int k = 0; k < dtlList.size(); k++) {
                            skipPrintLine = false;
                            dtl = (PosPrintModelDtl) dtlList.get(k);
                            String printcommand = dtl.getPrintCommand() == null ? "" : dtl.getPrintCommand();
                            String const_1 = dtl.getConst1() == null ? "" : dtl.getConst1();
                            String const_2 = dtl.getConst2() == null ? "" : dtl.getConst2();
                            String variable = dtl.getVariable() == null ? "" : dtl.getVariable();
                            int signIndex=variable.indexOf("\\");
                            if(signIndex!=-1){
                                variable= epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("")? variable.substring(signIndex+1, variable.length()): variable.substring(0, signIndex);
                            }

                            String description = dtl.getDescription() == null ? "" : dtl.getDescription();
                            if (epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("") ?
                                    (description == null || !description.equals("VALH(TAX_REF_NO)"))
                                    : (description == null || !description.equals("NVLH(TAX_REF_NO)"))) {
                                    String format = dtl.getFormat() == null ? "" : dtl.getFormat();
                                    Integer lenth = dtl.getLenth();
                                    String align = dtl.getAlign() == null ? "" : dtl.getAlign().toString();
                                    String breakFlg = dtl.getBreakFlg() == null ? "" : dtl.getBreakFlg().toString();
                                    String fillBlankFlg = dtl.getFillBlankFlg() == null ? "" : dtl.getFillBlankFlg().toString();

                                    if (printcommand != null && !printcommand.equals("")) {
//                                根据打印机类型选择打印机命令格式
                                        if ("B".equals(epbPosSetting.appSettingComtype)) {
                                            line += EpbPosStringParser.getSplitAsciiString(printcommand, " ");
                                        } else {
                                            line += EpbPosStringParser.getSplitString(printcommand);
                                        }
                                    }
                                    String output = "";
                                    if (variable.equals("@LINE_NO@")) {
                                        output = epbPosPay.structPosPay.lineNo + "";
                                    } else if (variable.equals("@PM_ID@")) {
                                        output = epbPosPay.structPosPay.pmId + "";
                                    } else if (variable.equals("@PM_NAME@")) {
                                        output = epbPosPay.structPosPay.name;
                                    } else if (variable.equals("@SUB_PM_ID@")) {
                                        output = epbPosPay.structPosPay.subPmId + "";
                                    } else if (variable.equals("@SUB_PM_NAME@")) {
                                        output = EpbPosLogicEx.getSubPmName((epbPosPay.structPosPay.subPmId));
                                    } else if (variable.equals("@PAY_CURR_ID@")) {
                                        output = epbPosPay.structPosPay.payCurrId;
                                    } else if (variable.equals("@PAY_CURR_RATE@")) {
                                        if (format != null && !format.equals("")) {
                                            output = String.format(format, epbPosPay.structPosPay.payCurrRate);
                                        } else {
                                            output = epbPosPay.structPosPay.payCurrRate + "";
                                        }
                                    } else if (variable.equals("@PAY_CURR_MONEY@")) {
                                        if (format != null && !format.equals("")) {
                                            output = String.format(format, epbPosPay.structPosPay.payCurrMoney);
                                        } else {
                                            output = epbPosPay.structPosPay.payCurrMoney + "";
                                        }
                                    } else if (variable.equals("@PAY_MONEY@")) {
                                        if (format != null && !format.equals("")) {
                                            output = String.format(format, epbPosPay.structPosPay.payReceive.subtract(epbPosPay.structPosPay.payChange));
                                        } else {
                                            output = epbPosPay.structPosPay.payReceive.subtract(epbPosPay.structPosPay.payChange) + "";
                                        }
                                    } else if (variable.equals("@PAY_RECEIVE@")) {
                                        if (format != null && !format.equals("")) {
                                            output = String.format(format, epbPosPay.structPosPay.payReceive);
                                        } else {
                                            output = epbPosPay.structPosPay.payReceive + "";
                                        }
                                    } else if (variable.equals("@PAY_CHANGE@")) {
//                                    在合併付款情況下,只列印最後一個找零
                                        if (epbPosPay.structPosPay.changeFlg.equals("N")) {
                                            skipPrintLine = true;
                                            continue;

                                        }
                                        if (format != null && !format.equals("")) {
                                            output = String.format(format, epbPosPay.structPosPay.payChange);
                                        } else {
                                            output = epbPosPay.structPosPay.payChange + "";
                                        }
                                    } else if (variable.equals("@ROUND_AMT@")) {
                                        if (format != null && !format.equals("")) {
                                            output = String.format(format, epbPosMas.RoundAmt);
                                        } else {
                                            output = epbPosMas.RoundAmt + "";
                                        }
                                    } else if (variable.equals("@PAY_REF@")) {
                                        output = EpbPosLogicEx.getPayRef();
                                    } else if (variable.equals("@REMARK@")) {
                                        output = epbPosMas.remark == null ? "" : epbPosMas.remark;
                                    } else {
                                        output = variable;
                                    }

                                    if ((const_1 != null && !const_1.equals("") || const_2 != null && !const_2.equals(""))
                                            && (output == null || output.equals(""))
                                            && (variable != null && !variable.equals(""))) {
                                        output = "";
                                    } else {
                                        output = const_1 + output + const_2;
                                    }
//                          当格式码不去空格时 因为data内包含格式码 故不能作字符串处理
                                    if (printcommand != null && !printcommand.equals("")) {
                                        if (output == null || output.equals("")) {
                                        } else {
                                            output = EpbPosStringParser.setStringAlignment(output, align, lenth, breakFlg, "Y");
                                        }
                                    } else {
                                        output = EpbPosStringParser.setStringAlignment(output, align, lenth, breakFlg, "Y");
                                    }
                                    line += output;
                                } //end OF NVLH(TAX_REF_NO)
                            } //end one line line
                            if (!skipPrintLine) {
                                ioprint.write((line + "\r\n").getBytes());
                            }
                        }//end one line
                    }//end all line
                }//end one payment
            return true;
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Print receipt payment failed!");
        }
        return false;
    }

    public Boolean printReceiptPayPage(FileOutputStream ioprint, String printmodelid, Boolean isNetPrint, PrintWriter socketWriter) {

        try {

            if (printmodelid == null || printmodelid.equals("")) {
                return false;
            }

            List<Vector> lineNoList = EpbApplicationUtility.getResultList("SELECT DISTINCT LINE_NO FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = 'L' " + (epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("") ? " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'VALH(TAX_REF_NO)')" : " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'NVLH(TAX_REF_NO)')") + "ORDER BY LINE_NO ", Arrays.asList(new Object[]{printmodelid}));

            if (lineNoList == null || lineNoList.isEmpty()) {
                return false;
            }
            for (int i = 0; i < epbPosPayList.size(); i++) {
                getPosPay(i);

                for (int j = 0; j < lineNoList.size(); j++) {

                    epbStructPrint.currentPagePrintRows++;

                    Vector vector = lineNoList.get(j);

                    BigDecimal lineNo = null;
                    if (vector.get(0) != null) {
                        lineNo = new BigDecimal(vector.get(0).toString());
                    }

                    List<Object> printModelDtlList = EpbApplicationUtility.getEntityBeanResultList(PosPrintModelDtl.class,
                            "SELECT * FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = 'L' AND LINE_NO = ? " + (epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("")
                            ? " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'VALH(TAX_REF_NO)')"
                            : " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'NVLH(TAX_REF_NO)')") + " ORDER BY ORDER_NO",
                            Arrays.asList(new Object[]{printmodelid, lineNo}));

                    PosPrintModelDtl posprintmodeldtl = new PosPrintModelDtl();
                    String line = "";
                    boolean skipPrintLine = false;

                    for (int k = 0; k < printModelDtlList.size(); k++) {

                        skipPrintLine = false;
                        posprintmodeldtl = (PosPrintModelDtl) printModelDtlList.get(k);

                        String printCommand = posprintmodeldtl.getPrintCommand() == null ? "" : posprintmodeldtl.getPrintCommand();
                        String const1 = posprintmodeldtl.getConst1() == null ? "" : posprintmodeldtl.getConst1();
                        String const2 = posprintmodeldtl.getConst2() == null ? "" : posprintmodeldtl.getConst2();
                        String varialbe = posprintmodeldtl.getVariable() == null ? "" : posprintmodeldtl.getVariable();
                        int signIndex = varialbe.indexOf("\\");
                        if (signIndex != -1) {
                            varialbe = epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("") ? varialbe.substring(signIndex + 1, varialbe.length()) : varialbe.substring(0, signIndex);
                        }

                        String description = posprintmodeldtl.getDescription() == null ? "" : posprintmodeldtl.getDescription();

                        if ((epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("")) ? (description == null || !description.equals("VALH(TAX_REF_NO)")) : (description == null || !description.equals("NVLH(TAX_REF_NO)"))) {

                            String format = posprintmodeldtl.getFormat() == null ? "" : posprintmodeldtl.getFormat();
                            Integer lineLength = posprintmodeldtl.getLenth();
                            String align = posprintmodeldtl.getAlign() == null ? "" : posprintmodeldtl.getAlign().toString();
                            String breakFlg = posprintmodeldtl.getBreakFlg() == null ? "" : posprintmodeldtl.getBreakFlg().toString();
                            String fillBlankFlg = posprintmodeldtl.getFillBlankFlg() == null ? "" : posprintmodeldtl.getFillBlankFlg().toString();

                            if (printCommand != null && !printCommand.equals("")) {
                                if ("B".equals(epbPosSetting.appSettingComtype)) {
                                    line += EpbPosStringParser.getSplitAsciiString(printCommand, " ");
                                } else {
                                    line += EpbPosStringParser.getSplitString(printCommand);
                                }
                            }

                            String output = "";
                            if (varialbe.equals("@LINE_NO@")) {
                                output = epbPosPay.structPosPay.lineNo + "";
                            } else if (varialbe.equals("@PM_ID@")) {
                                output = epbPosPay.structPosPay.pmId + "";
                            } else if (varialbe.equals("@PM_NAME@")) {
                                output = epbPosPay.structPosPay.name;
                            } else if (varialbe.equals("@SUB_PM_ID@")) {
                                output = epbPosPay.structPosPay.subPmId + "";
                            } else if (varialbe.equals("@SUB_PM_NAME@")) {
                                output = EpbPosLogicEx.getSubPmName(epbPosPay.structPosPay.subPmId);
                            } else if (varialbe.equals("@PAY_CURR_ID@")) {
                                output = epbPosPay.structPosPay.payCurrId;
                            } else if (varialbe.equals("@PAY_CURR_RATE@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosPay.structPosPay.payCurrRate);
                                } else {
                                    output = epbPosPay.structPosPay.payCurrRate + "";
                                }
                            } else if (varialbe.equals("@PAY_CURR_MONEY@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosPay.structPosPay.payCurrMoney);
                                } else {
                                    output = epbPosPay.structPosPay.payCurrMoney + "";
                                }
                            } else if (varialbe.equals("@PAY_MONEY@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosPay.structPosPay.payReceive.subtract(epbPosPay.structPosPay.payChange));
                                } else {
                                    output = epbPosPay.structPosPay.payReceive.subtract(epbPosPay.structPosPay.payChange) + "";
                                }
                            } else if (varialbe.equals("@PAY_RECEIVE@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosPay.structPosPay.payReceive);
                                } else {
                                    output = epbPosPay.structPosPay.payReceive + "";
                                }
                            } else if (varialbe.equals("@PAY_CHANGE@")) {
                                if (epbPosPay.structPosPay.changeFlg.equals("N")) {
                                    continue;
                                }

                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosPay.structPosPay.payChange);
                                } else {
                                    output = epbPosPay.structPosPay.payChange + "";
                                }
                            } else if (varialbe.equals("@ROUND_AMT@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosPay.structPosPay.roundAmt);
                                } else {
                                    output = epbPosPay.structPosPay.roundAmt + "";
                                }
                            } else if (varialbe.equals("@PAY_REF@")) {
                                output = EpbPosLogicEx.getPayRef();
                            } else if (varialbe.equals("@REMARK@")) {
                                output = epbPosMas.remark == null ? "" : epbPosMas.remark;
                            } else {
                                output = varialbe;
                            }

                            if ((const1 != null && !const1.equals("") || const2 != null && !const2.equals("")) && (output == null || output.equals("")) && varialbe != null && !varialbe.equals("")) {
                                output = "";
                            } else {
                                output = const1 + output + const2;
                            }

                            if (printCommand == null || printCommand.equals("") || (output != null && !output.equals(""))) {
                                output = EpbPosStringParser.setStringAlignment(output, align, lineLength, breakFlg, "Y");
                            }
                            line += output;

                        }

                    }

                    if (!skipPrintLine) {
                        if (isNetPrint) {
                            socketWriter.println(line);
                            socketWriter.flush();
                        } else {
                            ioprint.write((line + "\r\n").getBytes());
                        }
                    }

                }
            }

            return true;
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Print receipt payment page failed!");
            return false;
        }
    }

    public Boolean printReceiptPayPageWithCOMPrinter(OutputStream ioprint, String printmodelid) {

        try {

            if (ioprint == null) {
                return false;
            }

            if (printmodelid == null || printmodelid.equals("")) {
                return false;
            }

            List<Vector> lineNoList = EpbApplicationUtility.getResultList("SELECT DISTINCT LINE_NO FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = 'L' " + (epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("") ? " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'VALH(TAX_REF_NO)')" : " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'NVLH(TAX_REF_NO)')") + " ORDER BY LINE_NO ", Arrays.asList(new Object[]{printmodelid}));

            if (lineNoList == null || lineNoList.isEmpty()) {
                return false;
            }
            for (int i = 0; i < epbPosPayList.size(); i++) {
                getPosPay(i);

                for (int j = 0; j < lineNoList.size(); j++) {

                    epbStructPrint.currentPagePrintRows++;

                    Vector vector = lineNoList.get(j);

                    BigDecimal lineNo = null;
                    if (vector.get(0) != null) {
                        lineNo = new BigDecimal(vector.get(0).toString());
                    }

                    if (null == lineNo) {
                        continue;
                    }

                    List<Object> printModelDtlList = EpbApplicationUtility.getEntityBeanResultList(PosPrintModelDtl.class,
                            "SELECT * FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = 'L' AND LINE_NO = ? " + (epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("") ? " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'VALH(TAX_REF_NO)')" : " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'NVLH(TAX_REF_NO)')") + " ORDER BY ORDER_NO",
                            Arrays.asList(new Object[]{printmodelid, lineNo}));

                    PosPrintModelDtl posprintmodeldtl = new PosPrintModelDtl();
                    String line = "";
                    boolean skipPrintLine = false;

                    for (int k = 0; k < printModelDtlList.size(); k++) {

                        skipPrintLine = false;
                        posprintmodeldtl = (PosPrintModelDtl) printModelDtlList.get(k);

                        String printCommand = posprintmodeldtl.getPrintCommand() == null ? "" : posprintmodeldtl.getPrintCommand();
                        String const1 = posprintmodeldtl.getConst1() == null ? "" : posprintmodeldtl.getConst1();
                        String const2 = posprintmodeldtl.getConst2() == null ? "" : posprintmodeldtl.getConst2();
                        String varialbe = posprintmodeldtl.getVariable() == null ? "" : posprintmodeldtl.getVariable();
                        int signIndex = varialbe.indexOf("\\");
                        if (signIndex != -1) {
                            varialbe = epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("") ? varialbe.substring(signIndex + 1, varialbe.length()) : varialbe.substring(0, signIndex);
                        }

                        String description = posprintmodeldtl.getDescription() == null ? "" : posprintmodeldtl.getDescription();

                        if ((epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("") ? (description == null || !description.equals("VALH(TAX_REF_NO)")) : (description == null || !description.equals("NVLH(TAX_REF_NO)")))) {

                            String format = posprintmodeldtl.getFormat() == null ? "" : posprintmodeldtl.getFormat();
                            Integer lineLength = posprintmodeldtl.getLenth();
                            String align = posprintmodeldtl.getAlign() == null ? "" : posprintmodeldtl.getAlign().toString();
                            String breakFlg = posprintmodeldtl.getBreakFlg() == null ? "" : posprintmodeldtl.getBreakFlg().toString();
                            String fillBlankFlg = posprintmodeldtl.getFillBlankFlg() == null ? "" : posprintmodeldtl.getFillBlankFlg().toString();

                            if (printCommand != null && !printCommand.equals("")) {
                                if (!"B".equals(epbPosSetting.appSettingComtype)) {
                                    line += EpbPosStringParser.getSplitString(printCommand);
                                }
                            }

                            String output = "";
                            if (varialbe.equals("@LINE_NO@")) {
                                output = epbPosPay.structPosPay.lineNo + "";
                            } else if (varialbe.equals("@PM_ID@")) {
                                output = epbPosPay.structPosPay.pmId + "";
                            } else if (varialbe.equals("@PM_NAME@")) {
                                output = epbPosPay.structPosPay.name;
                            } else if (varialbe.equals("@SUB_PM_ID@")) {
                                output = epbPosPay.structPosPay.subPmId + "";
                            } else if (varialbe.equals("@SUB_PM_NAME@")) {
                                output = EpbPosLogicEx.getSubPmName(epbPosPay.structPosPay.subPmId);
                            } else if (varialbe.equals("@PAY_CURR_ID@")) {
                                output = epbPosPay.structPosPay.payCurrId;
                            } else if (varialbe.equals("@PAY_CURR_RATE@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosPay.structPosPay.payCurrRate);
                                } else {
                                    output = epbPosPay.structPosPay.payCurrRate + "";
                                }
                            } else if (varialbe.equals("@PAY_CURR_MONEY@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosPay.structPosPay.payCurrMoney);
                                } else {
                                    output = epbPosPay.structPosPay.payCurrMoney + "";
                                }
                            } else if (varialbe.equals("@PAY_MONEY@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosPay.structPosPay.payReceive.subtract(epbPosPay.structPosPay.payChange));
                                } else {
                                    output = epbPosPay.structPosPay.payReceive.subtract(epbPosPay.structPosPay.payChange) + "";
                                }
                            } else if (varialbe.equals("@PAY_RECEIVE@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosPay.structPosPay.payReceive);
                                } else {
                                    output = epbPosPay.structPosPay.payReceive + "";
                                }
                            } else if (varialbe.equals("@PAY_CHANGE@")) {
                                if (epbPosPay.structPosPay.changeFlg.equals("N")) {
                                    continue;
                                }

                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosPay.structPosPay.payChange);
                                } else {
                                    output = epbPosPay.structPosPay.payChange + "";
                                }
                            } else if (varialbe.equals("@ROUND_AMT@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosPay.structPosPay.roundAmt);
                                } else {
                                    output = epbPosPay.structPosPay.roundAmt + "";
                                }
                            } else if (varialbe.equals("@PAY_REF@")) {
                                output = EpbPosLogicEx.getPayRef();
                            } else if (varialbe.equals("@REMARK@")) {
                                output = epbPosMas.remark == null ? "" : epbPosMas.remark;
                            } else {
                                output = varialbe;
                            }

                            if ((const1 != null && !const1.equals("") || const2 != null && !const2.equals("")) && (output == null || output.equals("")) && varialbe != null && !varialbe.equals("")) {
                                output = "";
                            } else {
                                output = const1 + output + const2;
                            }

                            if (printCommand == null || printCommand.equals("") || (output != null && !output.equals(""))) {
                                output = EpbPosStringParser.setStringAlignment(output, align, lineLength, breakFlg, "Y");
                            }
                            line += output;

                        }

                    }

                    if (!skipPrintLine) {
                        ioprint.write((line + "\r\n").getBytes());
                    }

                }
            }

            return true;
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Print receipt payment page failed!");
            return false;
        }
    }

    public void openDrawer(boolean needCheck) {

        try {

            if (!epbPosSetting.isCashBox.equals("Y")) {
                return;
            }

            if (epbPosSetting.cashPort.equals("")) {
                return;
            }

            if (epbPosSetting.cashCommand.equals("")) {
                return;
            }

            if (needCheck && !EpbPosLogicEx.checkIfNeedOpenDrawerOrNot()) {
                return;
            }

            EpbPosPrint epbPosPrint = new EpbPosPrint(EpbPosGloabl.epbPoslogic.epbPosSetting.cashPort);

            String commandSpilt = EpbPosStringParser.getSplitString(EpbPosGloabl.epbPoslogic.epbPosSetting.cashCommand);

            epbPosPrint.sendCommand(commandSpilt);

        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Open drawer failed!");
        }

    }

    public void openDrawerWithCOMPortPrinter(boolean needCheck) {

        try {

            if (!epbPosSetting.isCashBox.equals("Y")) {
                return;
            }

            if (epbPosSetting.cashPort.equals("")) {
                return;
            }

            if (epbPosSetting.cashCommand.equals("")) {
                return;
            }

            if (needCheck && !EpbPosLogicEx.checkIfNeedOpenDrawerOrNot()) {
                return;
            }

            new EpbPosPrint(EpbPosGloabl.epbPoslogic.epbPosSetting.cashPort);

            String commandSpilt = EpbPosStringParser.getSplitString(EpbPosGloabl.epbPoslogic.epbPosSetting.cashCommand);

            OutputStream ioPrint = null;
            
            if (serialPort == null) {
                try {
                    COMPortParameters parameters = epbPosSetting.getCashCOMPortParameters();
                    CommPortIdentifier portIdentifier = CommPortIdentifier.getPortIdentifier(epbPosSetting.printPort);
                    serialPort = (SerialPort) portIdentifier.open("EPBrowser POS client - Cash Drawer", 2000);
                    serialPort.notifyOnOutputEmpty(true);
                    serialPort.setFlowControlMode(parameters.getFlowControl());
                    serialPort.setSerialPortParams(parameters.getBaudRates(),
                            parameters.getDataBits(),
                            parameters.getStopBits(),
                            parameters.getParitySchema());
                } catch (Exception e) {
                    System.out.println("failed to initialize COM Port for cash drawer");
                }
            }
            if (serialPort == null) {
                return;
            }
            ioPrint = serialPort.getOutputStream();

            if (ioPrint != null) {
                ioPrint.write(commandSpilt.getBytes());
            }

        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Open drawer failed!");
        }

    }

    private void recordValueForScreen() {

        epbPosMas.screenBeforeDisc = epbPosMas.beforeDisc;
        epbPosMas.screenTotalDisc = epbPosMas.totalDisc;
        epbPosMas.screenGrandTotal = epbPosMas.grandTotal;
        epbPosMas.screenTotalTax = epbPosMas.totalTax;
        epbPosMas.screenReceive = epbPosMas.receive;
        epbPosMas.screenReceivable = epbPosMas.receivable;
        epbPosMas.screenChange = epbPosMas.change;
        epbPosMas.screenMustPay = epbPosMas.mustPay;
        epbPosMas.screenTotalPts = epbPosMas.totalPts;
        epbPosMas.screenTransType = epbPosMas.transType;
        epbPosMas.screenTotalStkQty = epbPosMas.totalStkQty;

    }

    public void setWizard(String text) {

        try {
            if (text == null || text.equals("")) {
                return;
            }

            Map<String, Object> map = new HashMap<String, Object>();

            map.put("TEXT", "*****POS NO: " + epbPosSetting.masNo + "*****\n" + text);

            EpbApplicationUtility.sendFormattedMessageToWizard(map, null);

        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Set wizard failed!");
        }
    }

    /**
     * Customer display for item sales (first or last line, depending on setting)
     */
    public void custDispSales() {
        try{
            //Check if need use the single line customer display
            if(singleCustDisp("PRICE"))
                return;

            String sendData1=""; //First line data
            String sendData2="";//Second line data
            String itemName="";
            String unitPrice="0.00";
            String grandTotalString="0.00";
            //Get begin pos line
            if(epbPosSetting.appSettingFirstLine !=null && epbPosSetting.appSettingFirstLine.equals("Y"))
                getPosLine(0);
            else
                getPosLine(epbPosLineList.size() -1);

            itemName=epbPosLine.structEpbPosLine.name;
            unitPrice=String.format("%1$.2f",epbPosLine.structEpbPosLine.netPrice);

            //Grand Total
            grandTotalString=String.format("%1$.2f",epbPosMas.grandTotal);

            //Two Lines
            if(epbPosSetting.custDispType.equals("2"))
            {
                //First Line
                sendData1=EpbPosStringParser.setStringAlignment(itemName, "L", epbPosSetting.custDispLineSize,"Y","Y");

                //Second Line
                if(epbPosSetting.appSettingDispUnitPrice.equals("Y"))
                    sendData2 =EpbPosStringParser.setStringAlignment(epbPosSetting.custDispTotalTitle,"R",epbPosSetting.custDispLineSize-grandTotalString.length()-1,"N","Y")+" "+grandTotalString;
                else
                    sendData2 =unitPrice+EpbPosStringParser.setStringAlignment(epbPosSetting.custDispTotalTitle,"R",epbPosSetting.custDispLineSize-unitPrice.length()-grandTotalString.length()-1,"N","Y")+" "+grandTotalString;
                //Print out
                custDisp(sendData1+sendData2,0);
            }
            else
            {
                sendData1=EpbPosStringParser.setStringAlignment(itemName, "L", epbPosSetting.custDispLineSize,"Y","N");
                //Print item name
                custDisp(sendData1,0);

                //Second Line
                if(epbPosSetting.appSettingDispUnitPrice.equals("Y"))
                    sendData2 =EpbPosStringParser.setStringAlignment(epbPosSetting.custDispTotalTitle,"R",epbPosSetting.custDispLineSize-grandTotalString.length()-1,"N","Y")+" "+grandTotalString;
                else
                    sendData2 =unitPrice+EpbPosStringParser.setStringAlignment(epbPosSetting.custDispTotalTitle,"R",epbPosSetting.custDispLineSize-unitPrice.length()-grandTotalString.length()-1,"N","Y")+" "+grandTotalString;
                //print total
                custDisp(sendData2,0);
            }

        }catch(Throwable ex){
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Customer display sales failed!");
        }
    }

    /**
     * Customer display for Welcome
     */
    public void custDispWelcome() {
        try{
            //Check if need use the single line customer display
            if(singleCustDisp("WELCOME"))
                return;

            String sendData="";
            String sendData1="";
            String sendData2="";
            if(epbPosSetting.custDispType.equals("1"))
            {
                //First line
                sendData=EpbPosStringParser.setStringAlignment(epbPosSetting.salutatory1, "C", epbPosSetting.custDispLineSize,"Y","Y");

                //Print Out
                custDisp(sendData,1);
            }
            else
            {
                //First line
                sendData1=EpbPosStringParser.setStringAlignment(epbPosSetting.salutatory1, "C", epbPosSetting.custDispLineSize,"Y","Y");

                //Second Line
                sendData2=EpbPosStringParser.setStringAlignment(epbPosSetting.salutatory2, "C", epbPosSetting.custDispLineSize,"Y","Y");

                //Print Out
                custDisp(sendData1+sendData2,1);
            }

        }catch(Throwable ex){
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Customer display welcome failed!");
        }
    }

    /**
     * Customer display for Pay (Please Pay)
     */
    public void custDispPay() {
        try{
            //Check if need use the single line customer display
            if(singleCustDisp("TOTAL"))
                return;

            String sendData="";
            String sendData1="";
            String sendData2="";
            String mustPayString="";//Total Money That Customer Should Pay

            mustPayString=String.format("%1$.2f",epbPosMas.mustPay);

            //Two Lines
            if(epbPosSetting.custDispType.equals("2"))
            {
                //First Line,Print Please Pay
                sendData1=EpbPosStringParser.setStringAlignment("Please Pay", "L", epbPosSetting.custDispLineSize,"N","Y");

                //Second Line
                sendData2=EpbPosStringParser.setStringAlignment(mustPayString, "R", epbPosSetting.custDispLineSize,"N","Y");

                //Print Out
                custDisp(sendData1+sendData2,0);
            }
            else
            {
                //First line
                sendData1=EpbPosStringParser.setStringAlignment("Please Pay"+mustPayString, "L", epbPosSetting.custDispLineSize,"N","N");

                //Print Out
                custDisp(sendData1,0);
            }

        }catch(Throwable ex){
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Customer display pay failed!");
        }
    }

    /**
     * Customer Display for Pay Details (Receive, Change)
     */
    public void custDispPayDetail() {
        try{
            //Check if need use the single line customer display
            if(singleCustDisp("CHANGE"))
                return;

            String sendData="";
            String sendData1="";
            String sendData2="";
            String temp="0.00";
            if(epbPosSetting.custDispType.equals("2"))
            {
                //Receive Title + Receive(user input)
                temp=String.format("%1$.2f",epbPosMas.receive);

                //Two Lines
                //First Line
                int spaceDigits=epbPosSetting.custDispLineSize-temp.length()-1;
                sendData1=EpbPosStringParser.setStringAlignment(epbPosSetting.custDispPayTitle,"L",spaceDigits,"N","Y")+" "+temp;

                //Change Title + Change(*)
                temp=String.format("%1$.2f",epbPosMas.change);

                //Second Line
                spaceDigits=epbPosSetting.custDispLineSize-temp.length()-1;
                sendData2=EpbPosStringParser.setStringAlignment(epbPosSetting.custDispChangeTitle,"L",spaceDigits,"N","Y")+" "+temp;

                //Print Out
                custDisp(sendData1+sendData2,0);
            }
            else
            {
                temp=String.format("%1$.2f",epbPosMas.receive);

                //Single line: receive only
                sendData1=EpbPosStringParser.setStringAlignment(temp, "L", epbPosSetting.custDispLineSize,"Y","N");
                //Print
                custDisp(sendData1,0);
                //Not nessesary to print out change
            }

        }catch(Throwable ex){
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Customer display pay details failed!");
        }
    }


    /**
     * Customer display input data, followed by the command for the given type
     * @Param input
     * @Param type
     * 1: custDispComand1, 2: custDispComand2, otherwise no command
     */
    public void custDisp(String input,int type) {
        try{
            if(!epbPosSetting.isCustDisp.equals("Y"))
                return;

            if(epbPosSetting.custDispPort.equals(""))
                return;

            String command=null;
            switch (type) {
                case 1:
                    command = epbPosSetting.custDispComand1;
                    break;
                case 2:
                    command = epbPosSetting.custDispComand2;
                    break;
                default:
            }

            EpbPosPrint epbPosPrint=new EpbPosPrint(EpbPosGloabl.epbPoslogic.epbPosSetting.custDispPort);;
            if (EpbPosGloabl.epbPoslogic.epbPosSetting.custDispPort.toLowerCase().startsWith("com")
                    && EpbPosGloabl.epbPoslogic.epbPosSetting.custDispTotalCommand != null
                    && !EpbPosGloabl.epbPoslogic.epbPosSetting.custDispTotalCommand.trim().equals("")){
                String lOSName = System.getProperty("os.name");
                if (lOSName.toLowerCase().startsWith("windows")) {
                    COMPortParameters lCOMPortParameters = EpbPosGloabl.epbPoslogic.epbPosSetting.getCustomerDisplayCOMPortParameters();
                    if (lCOMPortParameters == null) {
                        System.out.println("Customer Display port parameters hasn't been set or has been wrongly set!");
                        return;
                    }

                    epbPosPrint.setBaudRate(lCOMPortParameters.getBaudRates());
                    epbPosPrint.setDateBits(lCOMPortParameters.getDataBits());
                    epbPosPrint.setStopBits(lCOMPortParameters.getStopBits());
                    epbPosPrint.setParitySchema(lCOMPortParameters.getParitySchema());
                    epbPosPrint.setFlowControl(lCOMPortParameters.getFlowControl());
                    String custDispBlinecommandSpilt=(EpbPosGloabl.epbPoslogic.epbPosSetting.custDispBlineComand!=null
                            &&EpbPosGloabl.epbPoslogic.epbPosSetting.custDispBlineComand.length()!=0)?
                            EpbPosStringParser.getSplitString(EpbPosGloabl.epbPoslogic.epbPosSetting.custDispBlineComand):"";
                    String custDispClinecommandSpilt=(EpbPosGloabl.epbPoslogic.epbPosSetting.custDispClineComand!=null
                            &&EpbPosGloabl.epbPoslogic.epbPosSetting.custDispClineComand.length()!=0)?
                            EpbPosStringParser.getSplitString(EpbPosGloabl.epbPoslogic.epbPosSetting.custDispClineComand):"";

                    epbPosPrint.sendCommand(custDispBlinecommandSpilt+input+custDispClinecommandSpilt);
                } else {
                    throw new Exception("System only supports customer display of COM port on Windows platforms");
                }
            }else{
                String commandSpilt =EpbPosStringParser.getSplitString(command);
                String custDispBlinecommandSpilt=(EpbPosGloabl.epbPoslogic.epbPosSetting.custDispBlineComand!=null
                        &&EpbPosGloabl.epbPoslogic.epbPosSetting.custDispBlineComand.length()!=0)?
                        EpbPosStringParser.getSplitString(EpbPosGloabl.epbPoslogic.epbPosSetting.custDispBlineComand):"";
                String custDispClinecommandSpilt=(EpbPosGloabl.epbPoslogic.epbPosSetting.custDispClineComand!=null
                        &&EpbPosGloabl.epbPoslogic.epbPosSetting.custDispClineComand.length()!=0)?
                        EpbPosStringParser.getSplitString(EpbPosGloabl.epbPoslogic.epbPosSetting.custDispClineComand):"";

                epbPosPrint.sendCommand(custDispBlinecommandSpilt+input+custDispClinecommandSpilt+commandSpilt);
            }
        }catch(Throwable ex){
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Customer display failed!");
        }
    }

    /**
     * Customer display input data as command
     * @Param input
     */
    private void custDispSingle(String input) {
        try{
            if(!epbPosSetting.isCustDisp.equals("Y"))
                return;
            if(epbPosSetting.custDispPort.equals(""))
                return;
            EpbPosPrint epbPosPrint=new EpbPosPrint(EpbPosGloabl.epbPoslogic.epbPosSetting.custDispPort);
            if(EpbPosGloabl.epbPoslogic.epbPosSetting.custDispPort.toLowerCase().startsWith("com")
                    && EpbPosGloabl.epbPoslogic.epbPosSetting.custDispTotalCommand!=null
                    && !EpbPosGloabl.epbPoslogic.epbPosSetting.custDispTotalCommand.trim().equals("")){
                String lOSName = System.getProperty("os.name");
                if (lOSName.toLowerCase().startsWith("windows")) {
                    COMPortParameters lCOMPortParameters = EpbPosGloabl.epbPoslogic.epbPosSetting.getCustomerDisplayCOMPortParameters();
                    if (lCOMPortParameters == null) {
                        System.out.println("Customer Display port parameters hasn't been set or has been wrongly set!");
                        return;
                    }

                    epbPosPrint.setBaudRate(lCOMPortParameters.getBaudRates());
                    epbPosPrint.setDateBits(lCOMPortParameters.getDataBits());
                    epbPosPrint.setStopBits(lCOMPortParameters.getStopBits());
                    epbPosPrint.setParitySchema(lCOMPortParameters.getParitySchema());
                    epbPosPrint.setFlowControl(lCOMPortParameters.getFlowControl());
                    String commandSpilt =EpbPosStringParser.getSplitString(input);
                    epbPosPrint.sendCommand(commandSpilt);
                } else {
                    throw new Exception("System only supports customer display of COM port on Windows platforms");
                }
            }else{
                String commandSpilt =EpbPosStringParser.getSplitString(input);
                System.out.println("---convert cmd:"+commandSpilt);
                epbPosPrint.sendCommand(commandSpilt);
            }
        }catch(Throwable ex){
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Customer display failed!");
        }
    }

    /**
     * Customer display for sales or welcome by single line mode
     * @Param dispCode
     * dispType=PRICE,for sales
     * dispType=WELCOME,for welcome
     * dispType=TOTAL,for total fee
     * dispType=PAY,for pay
     * dispType=CHANGE,for change
     * @return
     * true : use single line customer display
     * false : not use single line customer display
     */
    public boolean singleCustDisp(String dispCode) {
        try{
            if(dispCode.equals("PRICE")){
                if(epbPosSetting.dispPriceCmd!=null && !"".equals(epbPosSetting.dispPriceCmd)){
                    if("Y".equals(epbPosSetting.appSettingDispUnitPrice)){
                        return true;
                    }
                    //Send init command
                    custDispSingle(epbPosSetting.custDispInitCommand);
                    //Send command
                    custDispSingle(epbPosSetting.dispPriceCmd);

                    String itemName="";
                    String unitPrice="0.00";
                    //Get begin pos line
                    if(epbPosSetting.appSettingFirstLine !=null && epbPosSetting.appSettingFirstLine.equals("Y"))
                        getPosLine(0);
                    else
                        getPosLine(epbPosLineList.size() -1);

                    unitPrice=String.format("%1$.2f",epbPosLine.structEpbPosLine.netPrice);
                    //print data
                    itemName = unitPrice;

                    custDisp(itemName,0);

                    return true;
                }
                return false;
            }else if(dispCode.equals("TOTAL")){
                if(epbPosSetting.dispTotalCmd!=null && !"".equals(epbPosSetting.dispTotalCmd)){
                    //Send init command
                    custDispSingle(epbPosSetting.custDispInitCommand);
                    //Send command
                    custDispSingle(epbPosSetting.dispTotalCmd);

                    String itemName="";
                    String grandTotalString="0.00";
                    //Get begin pos line
                    if(epbPosSetting.appSettingFirstLine !=null && epbPosSetting.appSettingFirstLine.equals("Y"))
                        getPosLine(0);
                    else
                        getPosLine(epbPosLineList.size() -1);

                    grandTotalString=String.format("%1$.2f",epbPosMas.grandTotal);

                    //print data
                    itemName+=grandTotalString;

                    custDisp(itemName,0);

                    return true;
                }
                return false;
            }else if(dispCode.equals("PAY")){
                if(epbPosSetting.dispPayCmd!=null && !"".equals(epbPosSetting.dispPayCmd)){
                    //Send init command
                    custDispSingle(epbPosSetting.custDispInitCommand);
                    //Send command
                    custDispSingle(epbPosSetting.dispPayCmd);

                    String mustPayString="";//Total Money That Customer Should Pay


                    mustPayString=String.format("%1$.2f",epbPosMas.mustPay);

                    custDisp(mustPayString,0);

                    return true;
                }
                return false;
            }else if(dispCode.equals("CHANGE")){
                if(epbPosSetting.dispChangeCmd!=null && !"".equals(epbPosSetting.dispChangeCmd)){
                    //Send init command
                    custDispSingle(epbPosSetting.custDispInitCommand);
                    //Send command
                    custDispSingle(epbPosSetting.dispChangeCmd);

                    String mustPayString="";//Change to give back to the customer


                    mustPayString=String.format("%1$.2f",epbPosMas.change);

                    custDisp(mustPayString,0);

                    return true;
                }
                return false;
            }else if(dispCode.equals("WELCOME")){
                if(epbPosSetting.custDispType.equals("1")){
                    //Send init command
                    if(epbPosSetting.dispComand1!=null && !"".equals(epbPosSetting.dispComand1)){
                        custDispSingle(epbPosSetting.custDispInitCommand);

                        //Send command
                        custDispSingle(epbPosSetting.dispComand1);

                        return true;
                    }
                    return false;
                }else{
                    if((epbPosSetting.dispComand1!=null && !"".equals(epbPosSetting.dispComand1))
                            ||(epbPosSetting.dispComand2!=null && !"".equals(epbPosSetting.dispComand2))){
                        //Send init command
                        custDispSingle(epbPosSetting.custDispInitCommand);

                        //Send command
                        custDispSingle(epbPosSetting.dispComand1);
                        //Send command
                        custDispSingle(epbPosSetting.dispComand2);

                        return true;
                    }
                    return false;
                }
            }
            return false;
        }catch(Throwable ex){
            System.out.println("Single Customer display sales failed!");
            return false;
        }
    }

	//Makes the rows returned from native queries plain values (single column) or arrays (several columns)
	public List sanitizeNativeQueryResult(List l) {
		if(l == null || l.isEmpty()) return l;
		
		List lResult = l;
		
		if(l.get(0) instanceof NonSynchronizedVector) {
			lResult = new ArrayList();
			for(Object lObject : l) {
				NonSynchronizedVector lNonSynchronizedVector = (NonSynchronizedVector) lObject;
				if(lNonSynchronizedVector.size() == 1) lResult.add(lNonSynchronizedVector.get(0));
				else lResult.add(lNonSynchronizedVector.toArray());
			}
		}
		
		return lResult;
	}

    public void calCampaignForHeadDiscOrNo() {

        try {
            if (epbPosMas.transType.equals("E")
                    && !EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRetCont.equals("Y")) {
                BigDecimal defDiscNum = EpbCommonSysUtility.getDefDiscNum();
                int listSize = epbPosLineList.size();
                BigDecimal vipDisc = EpbPosGloabl.epbPoslogic.epbPosVip.vipDisc;

                if (EpbPosGloabl.epbPoslogic.epbPosMas.vipID == null
                        || "".equals(EpbPosGloabl.epbPoslogic.epbPosMas.vipID)) {
                    return;
                }
                for (int i = 0; i < listSize; i++) {
                    this.getPosLine(i);
                    
                    if (epbPosLine.structEpbPosLine.srcLocId == null || "".equals(epbPosLine.structEpbPosLine.srcLocId)) {
                        if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRedeemCal.equals("B") &&
                                EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType != null &&
                                EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("X")) {
                            epbPosLine.structEpbPosLine.vipDisc = defDiscNum;
                        } else {
                            epbPosLine.structEpbPosLine.vipDisc = vipDisc;
                        }
                    }
                    
                }
            }
            
          if(!"Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingVipDisc)){
            calCampaignForHeadDisc();            
          }else if(("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingVipDisc)&&
                  "Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingVipdiscAsGeneralDisc))){
            calCampaignForHeadDisc();  
          }else if((EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A") || EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G")) &&
                !(EpbPosGloabl.epbPoslogic.epbPosMas.vipID==null?"":EpbPosGloabl.epbPoslogic.epbPosMas.vipID).equals("")) {
              
                if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingVipDisc)&&EpbPosGloabl.epbPoslogic.epbPosMas.vipDisc.compareTo(BigDecimal.ZERO) > 0&& 
                        EpbPosGloabl.epbPoslogic.epbPosMas.vipDisc.compareTo(new BigDecimal("100")) < 0) {
                    String defDiscChr = EpbCommonSysUtility.getDefDiscChr();
                    BigDecimal defDiscNum = EpbCommonSysUtility.getDefDiscNum();
                    Map<String, BigDecimal> discCatToDiscTotal = EpbPosLogicEx.getTotalDiscOfListPrice();
                    BigDecimal vipDiscToDiscTotalAmt = discCatToDiscTotal.get("VIPDISC");
                    BigDecimal pbDiscToDiscTotalAmt = discCatToDiscTotal.get("PBDISC");

                    // when the VIP discount total beats the price-book one, eligible lines go back to list price;
                    // otherwise the line VIP discount is cleared
                    for (int i = 0; i < EpbPosGloabl.epbPoslogic.epbPosLineList.size(); i++) {
                        EpbPosGloabl.epbPoslogic.getPosLine(i);
                        if (vipDiscToDiscTotalAmt.compareTo(pbDiscToDiscTotalAmt) > 0) {
                            if (!EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("X")
                                    && EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkId != null
                                    && !"".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkId)
                                    && (EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.mcId == null
                                    || "".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.mcId))
                                    && EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.vipDiscFlg.equals("Y")
                                    && EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.listPrice.compareTo(BigDecimal.ZERO)
                                    > 0) {

                                if (vipDiscToDiscTotalAmt.compareTo(pbDiscToDiscTotalAmt) > 0) {
                                    EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.netPrice = EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.listPrice;
                                    EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discChr = defDiscChr;
                                    EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discNum = defDiscNum;
                                } else {
                                    EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.vipDisc = defDiscNum;
                                }
                            } else {
                                EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.vipDisc = defDiscNum;
                            }
                            EpbPosGloabl.epbPoslogic.epbPosLine.calDocumentLineTotal();
                            EpbPosGloabl.epbPoslogic.epbPosLine.calDocumentLineTotalAfterDisc();
                        } else {
                            EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.vipDisc = defDiscNum;
                            EpbPosGloabl.epbPoslogic.epbPosLine.calDocumentLineTotal();
                            EpbPosGloabl.epbPoslogic.epbPosLine.calDocumentLineTotalAfterDisc();
                        }
                    }
                }
                EpbPosLogicEx.createVipDiscItem();
            }
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }
    }

    // 保存新单据：生成单头、明细、付款及发票资料，提交后开钱箱、打印并重置
    public Boolean addDocument() throws InterruptedException, SQLException{
        try {
            EpbPosLogicEx.beforeAddDocument();
            EpbPosLogicEx.processDepositDocument();
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();

            modifiedApplicationHomeVariable.setHomeCharset(EpbSharedObjects.getCharset());
            modifiedApplicationHomeVariable.setHomeUserId(epbPosSetting.userId);
            modifiedApplicationHomeVariable.setHomeOrgId(epbPosSetting.orgId);
            modifiedApplicationHomeVariable.setHomeLocId(epbPosSetting.locId);
            modifiedApplicationHomeVariable.setHomeAppCode("POSN");
            epbPosSetting.appSettingOnline = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "ONLINE");
            epbPosSetting.appSettingOnline = epbPosSetting.appSettingOnline == null ? "N" : epbPosSetting.appSettingOnline;

            //  总记录数
            int recKeyCount = (epbPosMas.transType.equals("G") ? (1 + epbPosLineList.size() + epbPosPayList.size()
                             + epbPoslinedtlList.size()) * 2 : (1 + epbPosLineList.size() + epbPosPayList.size() + epbPoslinedtlList.size()));
            int count = 0;
            //获取recKey
            List<String> recKeys = (epbPosSetting.appSettingOnline.equals("N") ? null : EpbCommonQueryUtility.getManyRecKey(modifiedApplicationHomeVariable, recKeyCount, false));

            //批量查询recKey是否成功
            boolean isFindRecKeys = true;
            if (recKeys == null || recKeys.isEmpty() || recKeys.size() < recKeyCount){
                isFindRecKeys = false;
            }

            List<Object> list = new ArrayList<Object>();
            String sql = null;
            epbPosSetting.addingDocument= true;
            if (epbPosLineList.isEmpty()){
                return false;
            } else {
                Connection adHocConnection=null;
                PreparedStatement preparedStatement=null;
                try {
                    adHocConnection = Engine.getAdHocConnection();
                    if (adHocConnection == null) {
                        return false;
                    }
                    adHocConnection.setAutoCommit(false);

                    //Get rec key，取不到时使用临时负数值
                    String recKey = isFindRecKeys ? recKeys.get(count++) : (-1L * System.currentTimeMillis()) + ""; //过渡方案
                    String masRecKey = recKey;
                    BigDecimal recKeyStep = BigDecimal.ZERO;
                    String traceRecKey = null;

                    Date docDate = EpbPosLogicEx.getDocDate();
                    Date docDateAftTrunc = EpbPosLogicEx.getTruncDate(docDate);

                    //Add Posmas
                    Date createDate = new Date();
                    BigDecimal redeemEvcouher = BigDecimal.ZERO;
                    BigDecimal redeemPoints = BigDecimal.ZERO;
                    epbPosMas.docDate = docDate;
                    epbPosMas.createDate = createDate;

                    final SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                    if(!sf.format(epbPosSetting.lastTransactionDate).equals(sf.format(epbPosMas.docDate))){
                        epbPosSetting.getCurrentMasNo(docDate);
                    }else{
                        epbPosSetting.getMaxMasNo(docDate);
                    }
                    epbPosMas.docId = EpbPosLogicEx.getDocIdForNewDocument(docDate, epbPosSetting.masNo);
                    //重新打印小票时取印时单号值
                    printDocId = epbPosMas.docId;
                    epbPosMas.currId = epbPosSetting.currId;
                    epbPosMas.currRate = epbPosSetting.currRate;
                    epbPosMas.masNo = epbPosSetting.masNo;
                    epbPosMas.taxFlg = epbPosSetting.taxFlg;
                    epbPosMas.taxId = epbPosSetting.taxId;
                    epbPosMas.taxRate = epbPosSetting.taxRate;
                    epbPosMas.userId = epbPosSetting.userId;
                    //退货单的计算
                    if (epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) {
                        epbPosMas.cumPts = epbPosVip.cumPts.subtract(epbPosMas.totalPts);
                    } else {
                        epbPosMas.cumPts = epbPosVip.cumPts.add(epbPosMas.totalPts);
                    }
                    epbPosMas.cumPts = epbPosVip.cumPts.add(epbPosMas.totalConsumePts);

                    //队列处理
                    SysTransQueueMas sysTransQueueMas = new SysTransQueueMas();
                    sysTransQueueMas.setCharset(EpbSharedObjects.getCharset());
                    sysTransQueueMas.setAppCode("POSN");
                    sysTransQueueMas.setCreateTime(new Date());
                    sysTransQueueMas.setLocId(epbPosSetting.locId);
                    sysTransQueueMas.setOrgId(epbPosSetting.orgId);
                    sysTransQueueMas.setRecKeyOld(new BigInteger(masRecKey));
                    sysTransQueueMas.setRecTable("POSMAS");
                    sysTransQueueMas.setStatus('A');
                    sysTransQueueMas.setUserId(epbPosSetting.userId);
                    sysTransQueueMas.setShopId(epbPosSetting.shopId);
                    sysTransQueueMas.setPosNo(epbPosSetting.posNo);

                    SysTransQueueData sysTransQueueData = null;
                    List<SysTransQueueData> sysTransQueueDatas = new ArrayList<SysTransQueueData>();
                    List<SysTransQueueData> sysTransQueueData2s = new ArrayList<SysTransQueueData>();
                    sysTransQueueData = new SysTransQueueData();
                    sysTransQueueData.setCreateTime(new Date());
                    sysTransQueueData.setMainFlg('N');
                    sysTransQueueData.setMasRecKey(sysTransQueueMas);
                    sysTransQueueData.setRecKeyOld(new BigInteger(masRecKey));
                    sysTransQueueData.setRecTable("POSMAS");
                    sysTransQueueDatas.add(sysTransQueueData);

                    sysTransQueueData = new SysTransQueueData();
                    sysTransQueueData.setCreateTime(new Date());
                    sysTransQueueData.setMainFlg('Y');
                    sysTransQueueData.setMasRecKey(sysTransQueueMas);
                    sysTransQueueData.setRecKeyOld(new BigInteger(masRecKey));
                    sysTransQueueData.setRecTable("POSLINE");
                    sysTransQueueDatas.add(sysTransQueueData);

                    if(epbPosPayList.size() > 0){
                        sysTransQueueData = new SysTransQueueData();
                        sysTransQueueData.setCreateTime(new Date());
                        sysTransQueueData.setMainFlg('Y');
                        sysTransQueueData.setMasRecKey(sysTransQueueMas);
                        sysTransQueueData.setRecKeyOld(new BigInteger(masRecKey));
                        sysTransQueueData.setRecTable("POSPAY");
                        sysTransQueueDatas.add(sysTransQueueData);
                    }

                    SysTransQueueDtl sysTransQueueDtl = null;
                    List<SysTransQueueDtl> sysTransQueueDtls = new ArrayList<SysTransQueueDtl>();
                    List<SysTransQueueDtl> sysTransQueueDtl2s = new ArrayList<SysTransQueueDtl>();
                    sysTransQueueDtl = new SysTransQueueDtl();
                    sysTransQueueDtl.setMasRecKey(sysTransQueueMas);
                    sysTransQueueDtl.setRecTable("POSMAS");
                    sysTransQueueDtl.setRecKeyOld(new BigInteger(masRecKey));
                    sysTransQueueDtls.add(sysTransQueueDtl);

                    Posmas posmas = new Posmas();
                    //退货单金额取负值
                    posmas.setBeforeDisc((epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? epbPosMas.beforeDisc == null ? null : epbPosMas.beforeDisc.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN) : epbPosMas.beforeDisc == null ? null : epbPosMas.beforeDisc.setScale(9, BigDecimal.ROUND_DOWN));
                    posmas.setCardNo(epbPosMas.vipCardNo);
                    posmas.setChange((epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? epbPosMas.change == null ? null : epbPosMas.change.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN) : epbPosMas.change == null ? null : epbPosMas.change.setScale(9, BigDecimal.ROUND_DOWN));
                    posmas.setChristianName(epbPosMas.vipChristianName);
                    posmas.setClassId(epbPosMas.vipClassId);
                    posmas.setCreateDate(createDate);
                    posmas.setCreateUserId(epbPosMas.userId);
                    posmas.setCumPts(epbPosMas.cumPts == null ? null : epbPosMas.cumPts.setScale(9, BigDecimal.ROUND_DOWN));
                    posmas.setCurrId(epbPosMas.currId);
                    posmas.setCurrRate(epbPosMas.currRate == null ? null : epbPosMas.currRate.setScale(9, BigDecimal.ROUND_DOWN));
                    posmas.setDocId(epbPosMas.docId);
                    posmas.setDocDate(docDateAftTrunc);
                    // 订金处理
                    posmas.setDepositType("");
                    posmas.setEmpId1(epbPosMas.empId1);
                    posmas.setEmpId2(epbPosMas.empId2);
                    posmas.setGrantTotal((epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? epbPosMas.grandTotal == null ? null : epbPosMas.grandTotal.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN) : epbPosMas.grandTotal == null ? null : epbPosMas.grandTotal.setScale(9, BigDecimal.ROUND_DOWN));
                    posmas.setGrantTotalDeposit((epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? epbPosMas.depositGrandTotal == null ? null : epbPosMas.depositGrandTotal.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN) : epbPosMas.depositGrandTotal == null ? null : epbPosMas.depositGrandTotal.setScale(9, BigDecimal.ROUND_DOWN));
                    posmas.setLastupdate(new Date());
                    posmas.setLastupdateUserId(epbPosMas.userId);
                    posmas.setLineCount(epbPosLineList.size());
                    posmas.setLocId(epbPosSetting.locId);
                    posmas.setLumpsumDisc(epbPosMas.lumpsuDisc.setScale(9, BigDecimal.ROUND_DOWN));
                    posmas.setMasNo(new BigDecimal(epbPosMas.masNo + ""));
                    posmas.setName(epbPosMas.vipName);
                    posmas.setOrgId(epbPosSetting.orgId);
                    posmas.setPosNo(epbPosSetting.posNo);
                    posmas.setPayMoney((epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? epbPosMas.payMoney == null ? null : epbPosMas.payMoney.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN) : epbPosMas.payMoney == null ? null : epbPosMas.payMoney.setScale(9, BigDecimal.ROUND_DOWN));
                    posmas.setPayVoucher((epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? epbPosMas.payVoucher == null ? null : epbPosMas.payVoucher.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN) : epbPosMas.payVoucher == null ? null : epbPosMas.payVoucher.setScale(9, BigDecimal.ROUND_DOWN));
                    posmas.setPayCount(epbPosPayList.size());
                    posmas.setRefNo(epbPosMas.refNo);
                    posmas.setRefDocId(epbPosMas.refDocId);
                    posmas.setRefDocDate(epbPosMas.refDocDate);

                    posmas.setRecKey(new BigDecimal(recKey));
                    recKeyStep = recKeyStep.add(BigDecimal.ONE);

                    posmas.setReceivable((epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? epbPosMas.receivable == null ? null : epbPosMas.receivable.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN) : epbPosMas.receivable == null ? null : epbPosMas.receivable.setScale(9, BigDecimal.ROUND_DOWN));
                    posmas.setReceive((epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? epbPosMas.receive == null ? null : epbPosMas.receive.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN) : epbPosMas.receive == null ? null : epbPosMas.receive.setScale(9, BigDecimal.ROUND_DOWN));
                    posmas.setRoundAmt((epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? epbPosMas.RoundAmt == null ? null : epbPosMas.RoundAmt.multiply(new BigDecimal("-1")) : epbPosMas.RoundAmt);
                    posmas.setRemark(epbPosMas.remark);
                    posmas.setTimeslotId(epbPosMas.timeslotId);
                    posmas.setDlyDate(epbPosMas.dlyDate);
                    posmas.setReturnId(epbPosMas.returnId);
                    posmas.setShopId(epbPosSetting.shopId);
                    posmas.setShopName(epbPosSetting.shopName);
                    posmas.setStatusFlg('B');
                    posmas.setTaxFlg(epbPosMas.taxFlg.charAt(0));
                    posmas.setTaxId(epbPosMas.taxId);
                    posmas.setTaxRate(epbPosMas.taxRate.setScale(9, BigDecimal.ROUND_DOWN));
                    posmas.setTaxRefNo(epbPosMas.taxRefNo);
                    posmas.setTransType(epbPosMas.transType.charAt(0));
                    posmas.setTotalDeposit((epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? epbPosMas.totalDeposit == null ? null : epbPosMas.totalDeposit.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN) : epbPosMas.totalDeposit == null ? null : epbPosMas.totalDeposit.setScale(9, BigDecimal.ROUND_DOWN));
                    posmas.setTotalDisc((epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? epbPosMas.totalDisc == null ? null : epbPosMas.totalDisc.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN) : epbPosMas.totalDisc == null ? null : epbPosMas.totalDisc.setScale(9, BigDecimal.ROUND_DOWN));
                    posmas.setTotalNet((epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? epbPosMas.totalNet == null ? null : epbPosMas.totalNet.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN) : epbPosMas.totalNet == null ? null : epbPosMas.totalNet.setScale(9, BigDecimal.ROUND_DOWN));
                    posmas.setTotalPts((epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? epbPosMas.totalPts == null ? null : epbPosMas.totalPts.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN) : epbPosMas.totalPts == null ? null : epbPosMas.totalPts.setScale(9, BigDecimal.ROUND_DOWN));
                    posmas.setTotalTax((epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? epbPosMas.totalTax == null ? null : epbPosMas.totalTax.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN) : epbPosMas.totalTax == null ? null : epbPosMas.totalTax.setScale(9, BigDecimal.ROUND_DOWN));
                    if (epbPosMas.traceRecKey != null && !epbPosMas.traceRecKey.equals("")) {
                        traceRecKey = epbPosMas.traceRecKey;
                    } else {
                        traceRecKey = epbPosSetting.posNo + recKey;
                    }
                    posmas.setTraceRecKey(traceRecKey);
                    posmas.setTransType(epbPosMas.transType.charAt(0));
                    posmas.setTimeStamp(EpbSharedObjects.getSiteNum() + ":" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    posmas.setVipId(epbPosMas.vipID);
                    posmas.setVipDisc((epbPosMas.vipID != null && !epbPosMas.vipID.equals("")) ? epbPosMas.vipDisc : epbPosSetting.vipDisc);
                    posmas.setVipPointCoef(epbPosMas.vipPointCoef == null ? null : epbPosMas.vipPointCoef.setScale(9, BigDecimal.ROUND_DOWN));
                    posmas.setPmId(epbPosMas.pmId);
                    posmas.setSubPmId(EpbPosLogicEx.getSubPmId(epbPosMas.pmId));
                    posmas.setHeadCount(epbPosMas.headCount);
                    posmas.setZoneId(epbPosMas.tableId);
                    posmas.setCheckin(epbPosMas.checkIn);
                    posmas.setCheckout(new Date());
                    for (int i = 0; i < epbPosLineList.size(); i++) {
                        getPosLine(i);
                        if (epbPosLine.structEpbPosLine.lineType != null && epbPosLine.structEpbPosLine.lineType.toString().equals("S")) {
                            if ((!(epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) || epbPosLine.structEpbPosLine.lineType.equals("X"))
                                    && (!(epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) || !epbPosLine.structEpbPosLine.lineType.equals("X") || epbPosLine.structEpbPosLine.stkId == null || epbPosLine.structEpbPosLine.stkId.equals(""))) {
                                posmas.setTotalStkQty((posmas.getTotalStkQty() == null ? BigDecimal.ZERO : posmas.getTotalStkQty()).add(epbPosLine.structEpbPosLine.stkQty));
                            } else {
                                posmas.setTotalStkQty((posmas.getTotalStkQty() == null ? BigDecimal.ZERO : posmas.getTotalStkQty()).add(epbPosLine.structEpbPosLine.stkQty.multiply(new BigDecimal("-1"))));
                            }
                        }
                        // 兑换状态下,计算积分商品和E卷商品
                        if (epbPosMas.vipID != null && epbPosMas.vipID.length() != 0
                                && ("A".equals(epbPosMas.transType) || "G".equals(epbPosMas.transType))) {
                            if (((EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("X")
                                    && EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.refFlg3.equals("Y")) ||
                                    (EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("X")
                                            && !EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRedeemEnableEVoucher.equals("Y")))) {
                                redeemPoints = EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkQty.multiply(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.netPrice).abs();
                            } else if ((EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("X")
                                    && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRedeemEnableEVoucher.equals("Y"))) {
                                // EVoucher兑换
                                redeemEvcouher = EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkQty.multiply(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.netPrice).abs();
                            }
                        }
                    }
                    list.add(posmas);

                    //储值
                    String depositMasRecKey = null;
                    if(epbPosMas.transType.equals("G")){
                        Posdepositmas posdepositmas = new Posdepositmas();
                        posdepositmas.setCardNo(epbPosMas.vipCardNo);
                        posdepositmas.setChristianName(epbPosMas.vipChristianName);
                        posdepositmas.setClassId(epbPosMas.vipClassId);
                        posdepositmas.setCollectionShopId("");
                        posdepositmas.setCreateDate(new Date());
                        posdepositmas.setCreateUserId(epbPosMas.userId);
                        posdepositmas.setCumPts(epbPosMas.cumPts == null ? null : epbPosMas.cumPts.setScale(9, BigDecimal.ROUND_DOWN));
                        posdepositmas.setDocDate(docDateAftTrunc);
                        posdepositmas.setDocId(epbPosMas.docId);
                        posdepositmas.setEmpId1(epbPosMas.empId1);
                        posdepositmas.setEmpId2(epbPosMas.empId2);
                        posdepositmas.setTotalTax(epbPosMas.totalTaxCollection);
                        posdepositmas.setGrantTotal(epbPosMas.depositGrandTotal == null ? null : epbPosMas.depositGrandTotal.setScale(9, BigDecimal.ROUND_DOWN));
                        posdepositmas.setLastupdate(new Date());
                        posdepositmas.setLastupdateUserId(epbPosMas.userId);
                        posdepositmas.setLocId(epbPosSetting.locId);
                        posdepositmas.setMasNo(new BigDecimal(epbPosMas.masNo + ""));
                        posdepositmas.setName(epbPosMas.vipName);
                        posdepositmas.setOrgId(epbPosSetting.orgId);
                        posdepositmas.setPosNo(epbPosSetting.posNo);
                        depositMasRecKey = (isFindRecKeys ? recKeys.get(count++) : (new BigDecimal(recKey).subtract(recKeyStep)) + "");
                        if (depositMasRecKey == null || "".equals(depositMasRecKey)) {
                            EpMsg epMsg = EpbCommonQueryUtility.getMessage(
                                    EpbSharedObjects.getCharset(),
                                    "POSN",
                                    EpbPosLogic.class.getSimpleName(),
                                    "MSG_ID_59",
                                    "Get rec key failure, please contact developer.",
                                    null);
                            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                            adHocConnection.rollback();
                            return false;
                        }
                        posdepositmas.setRecKey(new BigDecimal(depositMasRecKey));
                        recKeyStep = recKeyStep.add(BigDecimal.ONE);
                        posdepositmas.setReceivable((epbPosMas.depositGrandTotal == null ? BigDecimal.ZERO : epbPosMas.depositGrandTotal)
                                .subtract(epbPosMas.totalDeposit == null ? BigDecimal.ZERO : epbPosMas.totalDeposit)
                                .setScale(9, BigDecimal.ROUND_DOWN));
                        posdepositmas.setRefNo(epbPosMas.refNo);
                        posdepositmas.setShopId(epbPosSetting.shopId);
                        posdepositmas.setShopName(epbPosSetting.shopName);
                        posdepositmas.setTaxRefNo(epbPosMas.taxRefNo);
                        posdepositmas.setTimeStamp(EpbSharedObjects.getSiteNum() + ":" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                        posdepositmas.setTotalDeposit(epbPosMas.totalDeposit == null ? null : epbPosMas.totalDeposit.setScale(9, BigDecimal.ROUND_DOWN));
                        posdepositmas.setTotalPts(epbPosMas.totalDepositPts == null ? null : epbPosMas.totalDepositPts.setScale(9, BigDecimal.ROUND_DOWN));
                        posdepositmas.setTraceRecKey(traceRecKey);
                        posdepositmas.setTransType('G');
                        posdepositmas.setVipDisc((epbPosMas.vipID != null && !epbPosMas.vipID.equals("") ? (epbPosMas.vipDisc == null ? null: epbPosMas.vipDisc.setScale(9,BigDecimal.ROUND_DOWN)) :(epbPosSetting.vipDisc == null ? null:epbPosSetting.vipDisc.setScale(9, BigDecimal.ROUND_DOWN))));
                        posdepositmas.setVipId(epbPosMas.vipID);
                        posdepositmas.setVipPointCoef(epbPosMas.vipPointCoef.setScale(9,BigDecimal.ROUND_DOWN));
                        posdepositmas.setPmId(epbPosMas.pmId);
                        posdepositmas.setSubPmId(EpbPosLogicEx.getSubPmId(epbPosMas.pmId));
                        posdepositmas.setRemark(epbPosMas.remark);

                        list.add(posdepositmas);

                        sysTransQueueData = new SysTransQueueData();
                        sysTransQueueData.setCreateTime(docDate);
                        sysTransQueueData.setMainFlg('N');
                        sysTransQueueData.setMasRecKey(sysTransQueueMas);
                        sysTransQueueData.setRecKeyOld(new BigInteger(depositMasRecKey));
                        sysTransQueueData.setRecTable("POSDEPOSITMAS");
                        sysTransQueueDatas.add(sysTransQueueData);

                        sysTransQueueData = new SysTransQueueData();
                        sysTransQueueData.setCreateTime(docDate);
                        sysTransQueueData.setMainFlg('Y');
                        sysTransQueueData.setMasRecKey(sysTransQueueMas);
                        sysTransQueueData.setRecKeyOld(new BigInteger(depositMasRecKey));
                        sysTransQueueData.setRecTable("POSDEPOSITLINE");
                        sysTransQueueDatas.add(sysTransQueueData);

                        sysTransQueueDtl = new SysTransQueueDtl();
                        sysTransQueueDtl.setMasRecKey(sysTransQueueMas);
                        sysTransQueueDtl.setRecTable("POSDEPOSITMAS");
                        sysTransQueueDtl.setRecKeyOld(new BigInteger(depositMasRecKey));
                        sysTransQueueDtls.add(sysTransQueueDtl);
                    }

                    // 按交易类型处理储值明细
                    if((epbPosMas.transType.equals("H") || epbPosMas.transType.equals("J")) && epbPosMas.traceRecKey != null && !epbPosMas.traceRecKey.equals("")){
                        Posdepositmas posdepositmasUpdate = null;
                        posdepositmasUpdate = EpbApplicationUtility.getSingleEntityBeanResult(
                                            Posdepositmas.class,
                                            "SELECT * FROM POSDEPOSITMAS WHERE TRACE_REC_KEY = ? ",
                                            Arrays.asList(epbPosMas.traceRecKey));
                        if(posdepositmasUpdate != null){
                            if(epbPosMas.transType.equals("H")){
                                posdepositmasUpdate.setTransType(new Character('G'));
                            }
                            if(epbPosMas.transType.equals("J")){
                                posdepositmasUpdate.setTransType(new Character('G'));
                            }
                            posdepositmasUpdate.setCloseDate(docDate);
                            posdepositmasUpdate.setCloseDocId(epbPosMas.docId);
                            posdepositmasUpdate.setLastupdate(new Date());
                            posdepositmasUpdate.setLastupdateUserId(EpbPosGloabl.epbPoslogic.epbPosSetting.userId);
                            list.add(posdepositmasUpdate);

                            sysTransQueueData = new SysTransQueueData();
                            sysTransQueueData.setCreateTime(docDate);
                            sysTransQueueData.setMainFlg('N');
                            sysTransQueueData.setMasRecKey(sysTransQueueMas);
                            sysTransQueueData.setRecKeyOld(posdepositmasUpdate.getRecKey().toBigInteger());
                            sysTransQueueData.setRecTable("POSDEPOSITMAS");
                            sysTransQueueDatas.add(sysTransQueueData);

                            sysTransQueueDtl = new SysTransQueueDtl();
                            sysTransQueueDtl.setMasRecKey(sysTransQueueMas);
                            sysTransQueueDtl.setRecTable("POSDEPOSITMAS");
                            sysTransQueueDtl.setRecKeyOld(posdepositmasUpdate.getRecKey().toBigInteger());
                            sysTransQueueDtls.add(sysTransQueueDtl);
                        }

                        // 上一张Posmas更新
                        Posmas posmasUpdate = null;
                        posmasUpdate = EpbApplicationUtility.getSingleEntityBeanResult(
                                            Posmas.class,
                                            "SELECT * FROM POSMAS WHERE TRACE_REC_KEY = ? AND TRANS_TYPE = 'G'",
                                            Arrays.asList(epbPosMas.traceRecKey));
                        if(posmasUpdate != null){
                            posmasUpdate.setCloseDate(docDate);
                            posmasUpdate.setCloseDocId(epbPosMas.docId);

                            if(epbPosMas.transType.equals("H")){
                                posmasUpdate.setCollectionShopId(epbPosSetting.shopId);
                            }
                            posmasUpdate.setPmId(epbPosMas.pmId);//支付方式

                            posmasUpdate.setLastupdate(new Date());
                            posmasUpdate.setLastupdateUserId(EpbPosGloabl.epbPoslogic.epbPosSetting.userId);
                            list.add(posmasUpdate);

                            sysTransQueueData = new SysTransQueueData();
                            sysTransQueueData.setCreateTime(docDate);
                            sysTransQueueData.setMainFlg('N');
                            sysTransQueueData.setMasRecKey(sysTransQueueMas);
                            sysTransQueueData.setRecKeyOld(posmasUpdate.getRecKey().toBigInteger());
                            sysTransQueueData.setRecTable("POSMAS");
                            sysTransQueueDatas.add(sysTransQueueData);

                            sysTransQueueDtl = new SysTransQueueDtl();
                            sysTransQueueDtl.setMasRecKey(sysTransQueueMas);
                            sysTransQueueDtl.setRecTable("POSMAS");
                            sysTransQueueDtl.setRecKeyOld(posmasUpdate.getRecKey().toBigInteger());
                            sysTransQueueDtls.add(sysTransQueueDtl);
                        }
                    }

                    //Posline 原recKey与新recKey的对应
                    Map<BigDecimal, BigDecimal> poslineOriRecKeyToNewMapping = new HashMap<BigDecimal, BigDecimal>();
                    BigDecimal lineRecKey = BigDecimal.ZERO;//存入posline、SyTransQueueDtl使用
                    //handle raeNumber
                    List<RaeOrder> raeOrders = new ArrayList<RaeOrder>();
                    for (int i = 0; i < epbPosLineList.size(); i++) {
                        Posline posline = new Posline();
                        getPosLine(i);
                        posline.setBatchId1("");
                        posline.setBatchId2("");
                        posline.setBatchId3("");
                        posline.setBatchId4("");
                        if (epbPosLine.structEpbPosLine.transType != null && epbPosLine.structEpbPosLine.transType.toString().equals("E")) {
                            if (epbPosLine.structEpbPosLine.camPrice.compareTo(BigDecimal.ZERO) == 0) {
                                posline.setCamPrice(epbPosLine.structEpbPosLine.netPrice == null ? null : epbPosLine.structEpbPosLine.netPrice.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                            } else {
                                posline.setCamPrice(epbPosLine.structEpbPosLine.camPrice == null ? null : epbPosLine.structEpbPosLine.camPrice.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                            }
                        } else {
                            posline.setCamPrice(epbPosLine.structEpbPosLine.camPrice == null ? null : epbPosLine.structEpbPosLine.camPrice.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                        }
                        posline.setCashCarryFlg(epbPosLine.structEpbPosLine.cashCarryFlg);
                        posline.setTakeawayFlg(epbPosLine.structEpbPosLine.takeawayFlg);

                        posline.setCreateDate(new Date());
                        posline.setCreateUserId(epbPosSetting.userId);
                        posline.setCurrId(epbPosMas.currId);
                        posline.setCurrRate(epbPosMas.currRate == null ? null : epbPosMas.currRate.setScale(9, java.math.BigDecimal.ROUND_DOWN));

                        posline.setDeposit((epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? epbPosLine.structEpbPosLine.deposit == null ? null : epbPosLine.structEpbPosLine.deposit.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN) : epbPosLine.structEpbPosLine.deposit == null ? null : epbPosLine.structEpbPosLine.deposit.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                        posline.setDepositRef(epbPosLine.structEpbPosLine.depositRef);
                        posline.setDepositType(epbPosLine.structEpbPosLine.depositType);
                        posline.setDiscChr(epbPosLine.structEpbPosLine.discChr);
                        posline.setDiscId(epbPosLine.structEpbPosLine.discId);
                        posline.setDiscName(epbPosLine.structEpbPosLine.discName);
                        posline.setDiscNum((epbPosLine.structEpbPosLine.discNum == null ? null : epbPosLine.structEpbPosLine.discNum.setScale(9, BigDecimal.ROUND_DOWN)));
                        posline.setDiscType(epbPosLine.structEpbPosLine.discType == null ? null : epbPosLine.structEpbPosLine.discType.charAt(0));
                        posline.setDocDate(docDateAftTrunc);
                        posline.setDocId(epbPosMas.docId);
                        posline.setEmpId1(epbPosLine.structEpbPosLine.empId1 == null || "".equals(epbPosLine.structEpbPosLine.empId1) ? epbPosMas.empId1 : epbPosLine.structEpbPosLine.empId1);
                        posline.setEmpId2(epbPosLine.structEpbPosLine.empId2 == null || "".equals(epbPosLine.structEpbPosLine.empId2) ? epbPosMas.empId2 : epbPosLine.structEpbPosLine.empId2);
                        posline.setHeadFlg(epbPosLine.structEpbPosLine.headFlg == null ? null : epbPosLine.structEpbPosLine.headFlg.charAt(0));
                        posline.setLastupdate(new Date());
                        posline.setLastupdateUserId(epbPosSetting.userId);
                        posline.setLineNo(new BigDecimal(i).add(BigDecimal.ONE));
                        if ((!(epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) || epbPosLine.structEpbPosLine.lineType.equals("X"))
                                && (!(epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) || !epbPosLine.structEpbPosLine.lineType.equals("X") || epbPosLine.structEpbPosLine.stkId == null || epbPosLine.structEpbPosLine.stkId.equals(""))) {
                            posline.setLineTax(epbPosLine.structEpbPosLine.lineTotalTax == null ? null : epbPosLine.structEpbPosLine.lineTotalTax.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                            posline.setLineTotal(epbPosLine.structEpbPosLine.lineTotal == null ? null : epbPosLine.structEpbPosLine.lineTotal.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                            posline.setLineTotalAftdisc(epbPosLine.structEpbPosLine.lineTotalAftDisc == null ? null : epbPosLine.structEpbPosLine.lineTotalAftDisc.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                            posline.setLineTotalNet(epbPosLine.structEpbPosLine.lineTotalNet == null ? null : epbPosLine.structEpbPosLine.lineTotalNet.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                        } else {
                            posline.setLineTax(epbPosLine.structEpbPosLine.lineTotalTax == null ? null : epbPosLine.structEpbPosLine.lineTotalTax.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN));
                            posline.setLineTotal(epbPosLine.structEpbPosLine.lineTotal == null ? null : epbPosLine.structEpbPosLine.lineTotal.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN));
                            posline.setLineTotalAftdisc(epbPosLine.structEpbPosLine.lineTotalAftDisc == null ? null : epbPosLine.structEpbPosLine.lineTotalAftDisc.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN));
                            posline.setLineTotalNet(epbPosLine.structEpbPosLine.lineTotalNet == null ? null : epbPosLine.structEpbPosLine.lineTotalNet.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN));
                        }
                        posline.setLineType(epbPosLine.structEpbPosLine.lineType == null ? null : epbPosLine.structEpbPosLine.lineType.charAt(0));
                        posline.setListPrice(epbPosLine.structEpbPosLine.listPrice == null ? null : epbPosLine.structEpbPosLine.listPrice.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                        posline.setLocId(epbPosSetting.locId);
                        posline.setMainRecKey(new BigInteger(masRecKey));
                        posline.setMasRecKey(new BigInteger(masRecKey));
                        posline.setMcId(epbPosLine.structEpbPosLine.mcId);
                        posline.setPbcamCode(epbPosLine.structEpbPosLine.pbcamCode);
                        posline.setPbcamLocId(epbPosLine.structEpbPosLine.pbcamLocId);
                        posline.setPbcamDocId(epbPosLine.structEpbPosLine.pbcamDocId);
                        posline.setPbcamRecKey(epbPosLine.structEpbPosLine.pbcamRecKey == null ? null : epbPosLine.structEpbPosLine.pbcamRecKey.toBigInteger());

                        posline.setMinPrice(epbPosLine.structEpbPosLine.minPrice == null ? null : epbPosLine.structEpbPosLine.minPrice.setScale(9, BigDecimal.ROUND_DOWN));
                        posline.setModel(epbPosLine.structEpbPosLine.model);
                        posline.setName(epbPosLine.structEpbPosLine.name);
                        posline.setNetPrice(epbPosLine.structEpbPosLine.netPrice == null ? null : epbPosLine.structEpbPosLine.netPrice.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                        posline.setOrgId(epbPosSetting.orgId);

                        posline.setOriRecKey(epbPosLine.structEpbPosLine.oriRecKey);
                        posline.setPluId(epbPosLine.structEpbPosLine.pluId);
                        posline.setPosNo(epbPosSetting.posNo);
                        posline.setPts(epbPosLine.structEpbPosLine.pts == null ? null : epbPosLine.structEpbPosLine.pts.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                        lineRecKey = (isFindRecKeys ? new BigDecimal(recKeys.get(count++)) : (new BigDecimal(recKey).subtract(recKeyStep)));
                        recKeyStep = recKeyStep.add(BigDecimal.ONE);
                        posline.setRecKey(lineRecKey);
                        poslineOriRecKeyToNewMapping.put(epbPosLine.structEpbPosLine.recKey == null ? BigDecimal.ZERO : epbPosLine.structEpbPosLine.recKey, lineRecKey);
                        posline.setRef1(epbPosLine.structEpbPosLine.ref1);
                        posline.setRef2(epbPosLine.structEpbPosLine.ref2);
                        posline.setRef3(epbPosLine.structEpbPosLine.ref3);
                        posline.setRef4(epbPosLine.structEpbPosLine.ref4);

                        posline.setRefNo(epbPosMas.refNo);
                        posline.setPassCode(epbPosLine.structEpbPosLine.passCode);
                        // 行备注为空时取单头备注
                        posline.setRemark(epbPosLine.structEpbPosLine.remark != null
                                && epbPosLine.structEpbPosLine.remark.trim().length() != 0 ?
                                epbPosLine.structEpbPosLine.remark : EpbPosGloabl.epbPoslogic.epbPosMas.remark);
                        posline.setReturnId(epbPosMas.returnId);
                        posline.setRtnQty(BigDecimal.ZERO);
                        posline.setShopId(epbPosSetting.shopId);
                        posline.setSrcCode(epbPosLine.structEpbPosLine.srcCode);
                        posline.setSrcDocId(epbPosLine.structEpbPosLine.srcDocId);
                        posline.setSrcLineRecKey(epbPosLine.structEpbPosLine.srcLineRecKey);
                        posline.setSrcLocId(epbPosLine.structEpbPosLine.srcLocId);
                        posline.setSrcRecKey(epbPosLine.structEpbPosLine.srcRecKey);
                        posline.setSrnId(epbPosLine.structEpbPosLine.srnId);
                        posline.setStkId(epbPosLine.structEpbPosLine.stkId);

                        if ((!(epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) || epbPosLine.structEpbPosLine.lineType.equals("X"))
                                && (!(epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) || !epbPosLine.structEpbPosLine.lineType.equals("X") || epbPosLine.structEpbPosLine.stkId == null || epbPosLine.structEpbPosLine.stkId.equals(""))) {
                            posline.setStkQty(epbPosLine.structEpbPosLine.stkQty == null ? null : epbPosLine.structEpbPosLine.stkQty.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                        } else {
                            posline.setStkQty(epbPosLine.structEpbPosLine.stkQty == null ? null : epbPosLine.structEpbPosLine.stkQty.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN));
                        }
                        posline.setStkattr1(epbPosLine.structEpbPosLine.stkattr1);
                        posline.setStkattr1Id(epbPosLine.structEpbPosLine.stkattr1Id);
                        posline.setStkattr2(epbPosLine.structEpbPosLine.stkattr2);
                        posline.setStkattr2Id(epbPosLine.structEpbPosLine.stkattr2Id);
                        posline.setStkattr3(epbPosLine.structEpbPosLine.stkattr3);
                        posline.setStkattr3Id(epbPosLine.structEpbPosLine.stkattr3Id);
                        posline.setStkattr4(epbPosLine.structEpbPosLine.stkattr4);
                        posline.setStkattr4Id(epbPosLine.structEpbPosLine.stkattr4Id);
                        posline.setStkattr5(epbPosLine.structEpbPosLine.stkattr5);
                        posline.setStkattr5Id(epbPosLine.structEpbPosLine.stkattr5Id);
                        posline.setStoreId(epbPosSetting.storeId);

                        posline.setSubMcId(epbPosLine.structEpbPosLine.subMcId);
                        posline.setSubMcRemark(epbPosLine.structEpbPosLine.subMcRemark);

                        posline.setTaxFlg(epbPosMas.taxFlg == null ? null : epbPosMas.taxFlg.charAt(0));
                        posline.setTaxId(epbPosLine.structEpbPosLine.taxId);
                        posline.setTaxRefNo(epbPosMas.taxRefNo);
                        posline.setTaxRate(epbPosLine.structEpbPosLine.taxRate == null ? null : epbPosLine.structEpbPosLine.taxRate.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                        posline.setTimeStamp(EpbSharedObjects.getSiteNum() + ":" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                        posline.setTransType(epbPosLine.structEpbPosLine.transType == null ? null : epbPosLine.structEpbPosLine.transType.charAt(0));
                        if (epbPosLine.structEpbPosLine.traceRecKey != null && !epbPosLine.structEpbPosLine.traceRecKey.equals("")) {
                            traceRecKey = epbPosLine.structEpbPosLine.traceRecKey;
                        } else {
                            traceRecKey = epbPosSetting.posNo + lineRecKey;
                        }
                        posline.setTraceRecKey(traceRecKey);
                        posline.setUomId(epbPosLine.structEpbPosLine.uomId);
                        posline.setApproveEmpId(epbPosLine.structEpbPosLine.approveEmpId);
                        posline.setVipDiscFlg(epbPosLine.structEpbPosLine.vipDiscFlg == null ? new Character('N').charValue() : epbPosLine.structEpbPosLine.vipDiscFlg.charAt(0));
                        posline.setHeaddiscMcId(epbPosLine.structEpbPosLine.headdiscMcId);
                        BigDecimal defDiscNum = EpbCommonSysUtility.getDefDiscNum();
                        if (epbPosSetting.appSettingRedeemCal.equals("B") && epbPosLine.structEpbPosLine.lineType != null && epbPosLine.structEpbPosLine.lineType.equals("X")) {
                            posline.setVipDisc(defDiscNum == null ? null : defDiscNum.setScale(9, BigDecimal.ROUND_DOWN));
                        } else if ((epbPosLine.structEpbPosLine.vipDiscFlg == null ? "N" : epbPosLine.structEpbPosLine.vipDiscFlg).equals("Y")) {
                            posline.setVipDisc(epbPosMas.vipDisc == null ? null : epbPosMas.vipDisc.setScale(9, BigDecimal.ROUND_DOWN));
                        } else {
                            posline.setVipDisc(defDiscNum == null ? null : defDiscNum.setScale(9, BigDecimal.ROUND_DOWN));
                        }
                        posline.setVipId(epbPosMas.vipID);
                        // 带序列号且需下单的行生成RAE订单
                        if (  (  epbPosMas.transType.equals("A") || epbPosMas.transType.equals("G")
                              || epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J"))
                              && epbPosLine.structEpbPosLine.lineType.equals("N")
                              && epbPosLine.structEpbPosLine.raeFlg != null
                              && epbPosLine.structEpbPosLine.raeFlg.equals("Y") && epbPosLine.structEpbPosLine.srnId != null
                              && epbPosLine.structEpbPosLine.srnId.length() > 0) {
                            RaeOrder raeOrder = new RaeOrder();
                            raeOrder.setRecKey(lineRecKey);
                            raeOrder.setLineNo(posline.getLineNo());
                            raeOrder.setDocId(posline.getDocId());
                            raeOrder.setRePartNumber(epbPosLine.structEpbPosLine.partNumber);
                            raeOrder.setSerialNumber(epbPosLine.structEpbPosLine.srnId);
                            raeOrder.setPurchaseMode(epbPosLine.structEpbPosLine.purchaseMode != null
                                    && epbPosLine.structEpbPosLine.purchaseMode.length() != 0 ?
                                    epbPosLine.structEpbPosLine.purchaseMode.charAt(0) : new Character('C').charValue());
                            raeOrder.setAlternateDeviceId(epbPosLine.structEpbPosLine.alternateDeviceId);
                            raeOrder.setPurchaseOrder(epbPosLine.structEpbPosLine.purchaseOrder);
                            if (epbPosMas.transType.equals("A") || epbPosMas.transType.equals("G")) {
                                raeOrder.setCreateDate(new Date());
                                raeOrder.setCreateUserId(epbPosMas.userId);
                            } else {
                                raeOrder.setLastupdate(new Date());
                                raeOrder.setLastupdateUserId(epbPosMas.userId);
                            }
                            raeOrders.add(raeOrder);
                        }
                        list.add(posline);

                        sysTransQueueDtl = new SysTransQueueDtl();
                        sysTransQueueDtl.setMasRecKey(sysTransQueueMas);
                        sysTransQueueDtl.setMainRecKeyOld(new BigInteger(masRecKey));
                        sysTransQueueDtl.setMasRecKeyOld(new BigInteger(masRecKey));
                        sysTransQueueDtl.setRecTable("POSLINE");
                        sysTransQueueDtl.setRecKeyOld(lineRecKey.toBigInteger());
                        sysTransQueueDtls.add(sysTransQueueDtl);

                        // 按交易类型处理储值明细
                        if((epbPosMas.transType.equals("H") || epbPosMas.transType.equals("J")) && epbPosLine.structEpbPosLine != null
                            && !epbPosLine.structEpbPosLine.traceRecKey.equals("")){
                            Posline poslineUpdate = null;
                            poslineUpdate = EpbApplicationUtility.getSingleEntityBeanResult(
                                            Posline.class,
                                            "SELECT * FROM POSLINE WHERE TRACE_REC_KEY = ? AND TRANS_TYPE = 'G'",
                                            Arrays.asList(epbPosLine.structEpbPosLine.traceRecKey));
                            if(poslineUpdate != null){
                                if(epbPosMas.transType.equals("H")){
                                    poslineUpdate.setTransType(new Character('G'));
                                    poslineUpdate.setTransFlg(new Character('I'));
                                }
                                if(epbPosMas.transType.equals("J")){
                                    poslineUpdate.setTransType(new Character('G'));
                                    poslineUpdate.setTransFlg(new Character('K'));
                                }
                                poslineUpdate.setLastupdate(new Date());
                                poslineUpdate.setLastupdateUserId(EpbPosGloabl.epbPoslogic.epbPosSetting.userId);
                                list.add(poslineUpdate);

                                sysTransQueueData = new SysTransQueueData();
                                sysTransQueueData.setCreateTime(docDate);
                                sysTransQueueData.setMainFlg('N');
                                sysTransQueueData.setMasRecKey(sysTransQueueMas);
                                sysTransQueueData.setRecKeyOld(poslineUpdate.getRecKey().toBigInteger());
                                sysTransQueueData.setRecTable("POSLINE");
                                sysTransQueueDatas.add(sysTransQueueData);

                                sysTransQueueDtl = new SysTransQueueDtl();
                                sysTransQueueDtl.setMasRecKey(sysTransQueueMas);
                                sysTransQueueDtl.setMainRecKeyOld(poslineUpdate.getMainRecKey());
                                sysTransQueueDtl.setMasRecKeyOld(poslineUpdate.getMasRecKey());
                                sysTransQueueDtl.setRecTable("POSLINE");
                                sysTransQueueDtl.setRecKeyOld(poslineUpdate.getRecKey().toBigInteger());
                                sysTransQueueDtls.add(sysTransQueueDtl);
                            }

                            Posdepositline posdepositlineUpdate = null;
                            posdepositlineUpdate = EpbApplicationUtility.getSingleEntityBeanResult(
                                            Posdepositline.class,
                                            "SELECT * FROM POSDEPOSITLINE WHERE TRACE_REC_KEY = ? AND TRANS_TYPE = 'G'",
                                            Arrays.asList(epbPosLine.structEpbPosLine.traceRecKey));
                            if(posdepositlineUpdate != null){
                                if(epbPosMas.transType.equals("H")){
                                    posdepositlineUpdate.setTransType(new Character('G'));
                                    posdepositlineUpdate.setTransFlg(new Character('I'));
                                }
                                if(epbPosMas.transType.equals("J")){
                                    posdepositlineUpdate.setTransType(new Character('G'));
                                    posdepositlineUpdate.setTransFlg(new Character('K'));
                                }
                                posdepositlineUpdate.setLastupdate(new Date());
                                posdepositlineUpdate.setLastupdateUserId(EpbPosGloabl.epbPoslogic.epbPosSetting.userId);
                                list.add(posdepositlineUpdate);

                                sysTransQueueData = new SysTransQueueData();
                                sysTransQueueData.setCreateTime(docDate);
                                sysTransQueueData.setMainFlg('N');
                                sysTransQueueData.setMasRecKey(sysTransQueueMas);
                                sysTransQueueData.setRecKeyOld(posdepositlineUpdate.getRecKey().toBigInteger());
                                sysTransQueueData.setRecTable("POSDEPOSITLINE");
                                sysTransQueueDatas.add(sysTransQueueData);

                                sysTransQueueDtl = new SysTransQueueDtl();
                                sysTransQueueDtl.setMasRecKey(sysTransQueueMas);
                                sysTransQueueDtl.setMainRecKeyOld(posdepositlineUpdate.getMainRecKey());
                                sysTransQueueDtl.setMasRecKeyOld(posdepositlineUpdate.getMasRecKey());
                                sysTransQueueDtl.setRecTable("POSDEPOSITLINE");
                                sysTransQueueDtl.setRecKeyOld(posdepositlineUpdate.getRecKey().toBigInteger());
                                sysTransQueueDtls.add(sysTransQueueDtl);
                            }
                        }

                        BigDecimal depositLineRecKey = BigDecimal.ZERO;
                        if(epbPosLine.structEpbPosLine.transType.equals("G")
                                && (epbPosLine.structEpbPosLine.cashCarryFlg == null || !epbPosLine.structEpbPosLine.cashCarryFlg.equals(new Character('Y')))){
                            Posdepositline posdepositline = new Posdepositline();
                            posdepositline.setCamPrice(epbPosLine.structEpbPosLine.camPrice == null ? null : epbPosLine.structEpbPosLine.camPrice.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                            posdepositline.setCreateDate(new Date());
                            posdepositline.setCreateUserId(epbPosMas.userId);
                            posdepositline.setDeposit(epbPosLine.structEpbPosLine.deposit == null ? null : epbPosLine.structEpbPosLine.deposit.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                            posdepositline.setDiscChr(epbPosLine.structEpbPosLine.discChr);
                            posdepositline.setDiscId(epbPosLine.structEpbPosLine.discId);
                            posdepositline.setDiscName(epbPosLine.structEpbPosLine.discName);
                            posdepositline.setDiscNum(epbPosLine.structEpbPosLine.discNum == null ? null : epbPosLine.structEpbPosLine.discNum.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                            posdepositline.setDiscType(epbPosLine.structEpbPosLine.discType == null ? null : epbPosLine.structEpbPosLine.discType.charAt(0));
                            posdepositline.setDocDate(docDateAftTrunc);
                            posdepositline.setDocId(epbPosMas.docId);
                            posdepositline.setEmpId1(epbPosLine.structEpbPosLine.empId1 == null || "".equals(epbPosLine.structEpbPosLine.empId1) ? epbPosMas.empId1 : epbPosLine.structEpbPosLine.empId1);
                            posdepositline.setEmpId2(epbPosLine.structEpbPosLine.empId2 == null || "".equals(epbPosLine.structEpbPosLine.empId2) ? epbPosMas.empId2 : epbPosLine.structEpbPosLine.empId2);
                            posdepositline.setHeadFlg(epbPosLine.structEpbPosLine.headFlg == null ? null : epbPosLine.structEpbPosLine.headFlg.charAt(0));
                            posdepositline.setLastupdate(new Date());
                            posdepositline.setLastupdateUserId(epbPosMas.userId);
                            posdepositline.setLineNo(new BigDecimal(i).add(BigDecimal.ONE));
                            posdepositline.setLineTax(epbPosLine.structEpbPosLine.lineTotalTax == null ? null : epbPosLine.structEpbPosLine.lineTotalTax.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                            posdepositline.setLineTotal(epbPosLine.structEpbPosLine.lineTotal == null ? null : epbPosLine.structEpbPosLine.lineTotal.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                            posdepositline.setLineTotalAftdisc(epbPosLine.structEpbPosLine.lineTotalAftDisc == null ? null : epbPosLine.structEpbPosLine.lineTotalAftDisc.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                            posdepositline.setLineTotalNet(epbPosLine.structEpbPosLine.lineTotalNet == null ? null : epbPosLine.structEpbPosLine.lineTotalNet.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                            posdepositline.setLineType(epbPosLine.structEpbPosLine.lineType == null ? null : epbPosLine.structEpbPosLine.lineType.charAt(0));
                            posdepositline.setListPrice(epbPosLine.structEpbPosLine.listPrice == null ? null : epbPosLine.structEpbPosLine.listPrice.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                            posdepositline.setLocId(epbPosSetting.locId);
                            posdepositline.setMainRecKey(new BigInteger(depositMasRecKey));
                            posdepositline.setMasRecKey(new BigInteger(depositMasRecKey));
                            posdepositline.setMcId(epbPosLine.structEpbPosLine.mcId);
                            posdepositline.setMinPrice(epbPosLine.structEpbPosLine.minPrice == null ? null : epbPosLine.structEpbPosLine.minPrice.setScale(9, BigDecimal.ROUND_DOWN));
                            posdepositline.setModel(epbPosLine.structEpbPosLine.model);
                            posdepositline.setName(epbPosLine.structEpbPosLine.name);
                            posdepositline.setNetPrice(epbPosLine.structEpbPosLine.netPrice == null ? null : epbPosLine.structEpbPosLine.netPrice.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                            posdepositline.setOrgId(epbPosSetting.orgId);
                            posdepositline.setOriRecKey(epbPosLine.structEpbPosLine.oriRecKey);
                            posdepositline.setPluId(epbPosLine.structEpbPosLine.pluId);
                            posdepositline.setPosNo(epbPosSetting.posNo);
                            posdepositline.setPts(epbPosLine.structEpbPosLine.pts == null ? null : epbPosLine.structEpbPosLine.pts.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                            depositLineRecKey = (isFindRecKeys ? new BigDecimal(recKeys.get(count++)) : (new BigDecimal(recKey).subtract(recKeyStep)));
                            recKeyStep = recKeyStep.add(BigDecimal.ONE);
                            posdepositline.setRecKey(depositLineRecKey );
                            posdepositline.setRef1(epbPosLine.structEpbPosLine.ref1);
                            posdepositline.setRef2(epbPosLine.structEpbPosLine.ref2);
                            posdepositline.setRef3(epbPosLine.structEpbPosLine.ref3);
                            posdepositline.setRef4(epbPosLine.structEpbPosLine.ref4);
                            posdepositline.setRemark(epbPosLine.structEpbPosLine.remark);
                            posdepositline.setShopId(epbPosSetting.shopId);
                            posdepositline.setSrcCode(epbPosLine.structEpbPosLine.srcCode);
                            posdepositline.setSrcDocId(epbPosLine.structEpbPosLine.srcDocId);
                            posdepositline.setSrcLineRecKey(epbPosLine.structEpbPosLine.srcLineRecKey);
                            posdepositline.setSrcLocId(epbPosLine.structEpbPosLine.srcLocId);
                            posdepositline.setSrcRecKey(epbPosLine.structEpbPosLine.srcRecKey);
                            posdepositline.setSrnId(epbPosLine.structEpbPosLine.srnId);
                            posdepositline.setStkId(epbPosLine.structEpbPosLine.stkId);
                            posdepositline.setStkQty(epbPosLine.structEpbPosLine.stkQty == null ? null : epbPosLine.structEpbPosLine.stkQty.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                            posdepositline.setStkattr1(epbPosLine.structEpbPosLine.stkattr1);
                            posdepositline.setStkattr1Id(epbPosLine.structEpbPosLine.stkattr1Id);
                            posdepositline.setStkattr2(epbPosLine.structEpbPosLine.stkattr2);
                            posdepositline.setStkattr2Id(epbPosLine.structEpbPosLine.stkattr2Id);
                            posdepositline.setStkattr3(epbPosLine.structEpbPosLine.stkattr3);
                            posdepositline.setStkattr3Id(epbPosLine.structEpbPosLine.stkattr3Id);
                            posdepositline.setStkattr4(epbPosLine.structEpbPosLine.stkattr4);
                            posdepositline.setStkattr4Id(epbPosLine.structEpbPosLine.stkattr4Id);
                            posdepositline.setStkattr5(epbPosLine.structEpbPosLine.stkattr5);
                            posdepositline.setStkattr5Id(epbPosLine.structEpbPosLine.stkattr5Id);
                            posdepositline.setStoreId(epbPosSetting.storeId);
                            posdepositline.setSubMcId(epbPosLine.structEpbPosLine.subMcId);
                            posdepositline.setSubMcRemark(epbPosLine.structEpbPosLine.subMcRemark);
                            posdepositline.setTaxFlg(epbPosMas.taxFlg == null ? null : epbPosMas.taxFlg.charAt(0));
                            posdepositline.setTaxId(epbPosLine.structEpbPosLine.taxId);
                            posdepositline.setTaxRate(epbPosLine.structEpbPosLine.taxRate == null ? null : epbPosLine.structEpbPosLine.taxRate.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                            posdepositline.setTimeStamp(EpbSharedObjects.getSiteNum() + ":" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                            posdepositline.setTraceRecKey(traceRecKey);
                            posdepositline.setTransType('G');
                            posdepositline.setUomId(epbPosLine.structEpbPosLine.uomId);
                            posdepositline.setApproveEmpId(epbPosLine.structEpbPosLine.approveEmpId);
                            posdepositline.setCashCarryFlg(epbPosLine.structEpbPosLine.cashCarryFlg);
                            posdepositline.setTakeawayFlg(epbPosLine.structEpbPosLine.takeawayFlg);
                            posdepositline.setPassCode(epbPosLine.structEpbPosLine.passCode);
                            posdepositline.setVipDiscFlg(epbPosLine.structEpbPosLine.vipDiscFlg == null ? new Character('N').charValue() : epbPosLine.structEpbPosLine.vipDiscFlg.charAt(0));
                            posdepositline.setHeaddiscMcId(epbPosLine.structEpbPosLine.headdiscMcId);
                            if (epbPosSetting.appSettingRedeemCal.equals("B") && epbPosLine.structEpbPosLine.lineType != null && epbPosLine.structEpbPosLine.lineType.equals("X")) {
                                posdepositline.setVipDisc(defDiscNum == null ? null : defDiscNum.setScale(9, BigDecimal.ROUND_DOWN));
                            } else if ((epbPosLine.structEpbPosLine.vipDiscFlg == null ? "N" : epbPosLine.structEpbPosLine.vipDiscFlg).equals("Y")) {
                                posdepositline.setVipDisc(epbPosMas.vipDisc == null ? null : epbPosMas.vipDisc.setScale(9, BigDecimal.ROUND_DOWN));
                            } else {
                                posdepositline.setVipDisc(defDiscNum == null ? null : defDiscNum.setScale(9, BigDecimal.ROUND_DOWN));
                            }
                            posdepositline.setVipId(epbPosMas.vipID);

                            list.add(posdepositline);

                            sysTransQueueDtl = new SysTransQueueDtl();
                            sysTransQueueDtl.setMasRecKey(sysTransQueueMas);
                            sysTransQueueDtl.setMainRecKeyOld(new BigInteger(depositMasRecKey));
                            sysTransQueueDtl.setMasRecKeyOld(new BigInteger(depositMasRecKey));
                            sysTransQueueDtl.setRecTable("POSDEPOSITLINE");
                            sysTransQueueDtl.setRecKeyOld(depositLineRecKey.toBigInteger());
                            sysTransQueueDtls.add(sysTransQueueDtl);
                        }
                    }

                    //Poslinedtl
                    BigDecimal poslinedtlRecKey = BigDecimal.ZERO;//存入poslinedtl SyTransQueueDtl使用
                    for (BigDecimal poslineKey : poslineOriRecKeyToNewMapping.keySet()) {
                        for( int k =0 ; k < epbPoslinedtlList.size(); k++){
                            getPoslinedtl(k);
                            if (epbPoslinedtl.structEpbPoslinedtl.masRecKey.compareTo(poslineKey) == 0) {
                                Poslinedtl poslinedtl = new Poslinedtl();
                                poslinedtl.setMainRecKey(new BigInteger(masRecKey));
                                poslinedtl.setMasRecKey(poslineOriRecKeyToNewMapping.get(poslineKey).toBigInteger());
                                poslinedtlRecKey = isFindRecKeys ? new BigDecimal(recKeys.get(count++)) : (new BigDecimal(recKey).subtract(recKeyStep));
                                recKeyStep = recKeyStep.add(BigDecimal.ONE);
                                poslinedtl.setRecKey(poslinedtlRecKey);
                                poslinedtl.setLineNo(epbPoslinedtl.structEpbPoslinedtl.lineNo);
                                poslinedtl.setPluId(epbPoslinedtl.structEpbPoslinedtl.pluId);
                                poslinedtl.setStkId(epbPoslinedtl.structEpbPoslinedtl.stkId);
                                poslinedtl.setLineType(epbPoslinedtl.structEpbPoslinedtl.lineType);
                                poslinedtl.setName(epbPoslinedtl.structEpbPoslinedtl.name);
                                poslinedtl.setModel(epbPoslinedtl.structEpbPoslinedtl.model);
                                poslinedtl.setStkQty(epbPoslinedtl.structEpbPoslinedtl.stkQty == null ? null : epbPoslinedtl.structEpbPoslinedtl.stkQty.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                                poslinedtl.setUomId(epbPoslinedtl.structEpbPoslinedtl.uomId);
                                poslinedtl.setListPrice(epbPoslinedtl.structEpbPoslinedtl.listPrice == null ? null : epbPoslinedtl.structEpbPoslinedtl.listPrice.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                                poslinedtl.setDiscChr(epbPoslinedtl.structEpbPoslinedtl.discChr);
                                poslinedtl.setDiscNum(epbPoslinedtl.structEpbPoslinedtl.discNum == null ? null : epbPoslinedtl.structEpbPoslinedtl.discNum.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                                poslinedtl.setNetPrice(epbPoslinedtl.structEpbPoslinedtl.netPrice == null ? null : epbPoslinedtl.structEpbPoslinedtl.netPrice.setScale(9, java.math.BigDecimal.ROUND_DOWN));

                                poslinedtl.setStkattr1(epbPoslinedtl.structEpbPoslinedtl.stkattr1);
                                poslinedtl.setStkattr1Id(epbPoslinedtl.structEpbPoslinedtl.stkattr1Id);
                                poslinedtl.setStkattr2(epbPoslinedtl.structEpbPoslinedtl.stkattr2);
                                poslinedtl.setStkattr2Id(epbPoslinedtl.structEpbPoslinedtl.stkattr2Id);
                                poslinedtl.setStkattr3(epbPoslinedtl.structEpbPoslinedtl.stkattr3);
                                poslinedtl.setStkattr3Id(epbPoslinedtl.structEpbPoslinedtl.stkattr3Id);
                                poslinedtl.setStkattr4(epbPoslinedtl.structEpbPoslinedtl.stkattr4);
                                poslinedtl.setStkattr4Id(epbPoslinedtl.structEpbPoslinedtl.stkattr4Id);
                                poslinedtl.setStkattr5(epbPoslinedtl.structEpbPoslinedtl.stkattr5);
                                poslinedtl.setStkattr5Id(epbPoslinedtl.structEpbPoslinedtl.stkattr5Id);
                                poslinedtl.setBatchId1(epbPoslinedtl.structEpbPoslinedtl.batchId1);
                                poslinedtl.setBatchId2(epbPoslinedtl.structEpbPoslinedtl.batchId2);
                                poslinedtl.setBatchId3(epbPoslinedtl.structEpbPoslinedtl.batchId3);
                                poslinedtl.setBatchId4(epbPoslinedtl.structEpbPoslinedtl.batchId4);
                                poslinedtl.setSrnId(epbPoslinedtl.structEpbPoslinedtl.srnId);
                                poslinedtl.setRef1(epbPoslinedtl.structEpbPoslinedtl.ref1);
                                poslinedtl.setRef2(epbPoslinedtl.structEpbPoslinedtl.ref2);
                                poslinedtl.setRef3(epbPoslinedtl.structEpbPoslinedtl.ref3);
                                poslinedtl.setRef4(epbPoslinedtl.structEpbPoslinedtl.ref4);
                                poslinedtl.setRemark(epbPoslinedtl.structEpbPoslinedtl.remark);
                                list.add(poslinedtl);

                                sysTransQueueData = new SysTransQueueData();
                                sysTransQueueData.setCreateTime(docDate);
                                sysTransQueueData.setMainFlg('N');
                                sysTransQueueData.setMasRecKey(sysTransQueueMas);
                                sysTransQueueData.setRecKeyOld(poslinedtlRecKey.toBigInteger());
                                sysTransQueueData.setRecTable("POSLINEDTL");
                                sysTransQueueDatas.add(sysTransQueueData);

                                sysTransQueueDtl = new SysTransQueueDtl();
                                sysTransQueueDtl.setMasRecKey(sysTransQueueMas);
                                sysTransQueueDtl.setMainRecKeyOld(new BigInteger(masRecKey));
                                sysTransQueueDtl.setMasRecKeyOld(poslineOriRecKeyToNewMapping.get(poslineKey).toBigInteger());
                                sysTransQueueDtl.setRecTable("POSLINEDTL");
                                sysTransQueueDtl.setRecKeyOld(poslinedtlRecKey.toBigInteger());
                                sysTransQueueDtls.add(sysTransQueueDtl);
                            }
                        }
                    }

                    //Pospay
                    BigDecimal payRecKey = BigDecimal.ZERO;
                    for (int i = 0; i < epbPosPayList.size(); i++) {
                        Pospay pospay= new Pospay();
                        epbPosPay = epbPosPayList.get(i);
                        { //PpCard
                                //若支付方式维护了PPCARD,操作PPCARD库
                                boolean isPpCard = false;
                                PosPayMethod pospaymetod = EpbApplicationUtility.getSingleEntityBeanResult(
                                                PosPayMethod.class,
                                                "SELECT * FROM POS_PAY_METHOD WHERE ORG_ID = ? AND PM_ID = ? ",
                                                Arrays.asList(EpbPosGloabl.epbPoslogic.epbPosSetting.orgId,
                                                epbPosPay.structPosPay.pmId));
                                if (pospaymetod != null && pospaymetod.getPpcardFlg() != null &&
                                    pospaymetod.getPpcardFlg().equals(new Character('Y'))) {
                                    isPpCard = true;
                                }
                                if (isPpCard) {
                                        //Call the adjust of the ppcard
                                        String charset = EpbSharedObjects.getCharset();
                                        String siteNum = EpbSharedObjects.getSiteNum();
                                        String userId = EpbPosGloabl.epbPoslogic.epbPosSetting.userId;
                                        String orgId = EpbPosGloabl.epbPoslogic.epbPosSetting.orgId;
                                        String locId = EpbPosGloabl.epbPoslogic.epbPosSetting.locId;
                                        String shopId = EpbPosGloabl.epbPoslogic.epbPosSetting.shopId;
                                        EpEmp epEmp = EpbApplicationUtility.getSingleEntityBeanResult(
                                                com.bririren.pst.entity.EpEmp.class,
                                                "SELECT * FROM EP_EMP WHERE ORG_ID = ? AND USER_ID = ? ",
                                                Arrays.asList(orgId, userId));
                                        String empId = epEmp == null ? null : epEmp.getEmpId();
                                        String payCurrMoney = (epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? epbPosPay.structPosPay.payCurrMoney == null ? null : epbPosPay.structPosPay.payCurrMoney.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN).toString() : epbPosPay.structPosPay.payCurrMoney == null ? null : epbPosPay.structPosPay.payCurrMoney.setScale(9, java.math.BigDecimal.ROUND_DOWN).toString();
                                        if (payCurrMoney != null && epbPosPay.structPosPay.payRef != null && !"".equals(epbPosPay.structPosPay.payRef))//有值产生交易据需要请求ppcard维护
                                        {
                                            ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeePpAction(charset, siteNum, userId, orgId, epbPosPay.structPosPay.payRef, "Adjust", locId, shopId, empId, epbPosMas.docId, EpbPosGloabl.epbPoslogic.epbPosMas.vipID, null, payCurrMoney);
                                            if (returnValueManager == null){
                                                EpbSimpleMessenger.showSimpleMessage("Error talking to web service");
                                                adHocConnection.rollback();
                                                return false;
                                            }
                                            if (!returnValueManager.getMsgID().equals("OK")){
                                                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                                                adHocConnection.rollback();
                                                return false;
                                            }
                                        }
                                }
                        }
                        pospay.setCreateDate(new Date());
                        pospay.setCreateUserId(epbPosMas.userId);
                        pospay.setDeptId(epbPosSetting.deptId);
                        pospay.setDocDate(docDateAftTrunc);
                        pospay.setDocId(epbPosMas.docId);
                        pospay.setLastupdate(new Date());
                        pospay.setLastupdateUserId(epbPosMas.userId);
                        pospay.setLineNo(new BigDecimal(i).add(BigDecimal.ONE));
                        pospay.setLocId(epbPosSetting.locId);
                        pospay.setMainRecKey(new BigInteger(masRecKey));
                        pospay.setMasNo(new BigDecimal(epbPosMas.masNo + ""));
                        pospay.setMasRecKey(new BigInteger(masRecKey));
                        pospay.setName(epbPosPay.structPosPay.name);
                        pospay.setOrgId(epbPosSetting.orgId);
                        pospay.setPayChange((epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? epbPosPay.structPosPay.payChange == null ? null : epbPosPay.structPosPay.payChange.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN) : epbPosPay.structPosPay.payChange == null ? null : epbPosPay.structPosPay.payChange.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                        pospay.setPayCurrMoney((epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? epbPosPay.structPosPay.payCurrMoney == null ? null : epbPosPay.structPosPay.payCurrMoney.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN) : epbPosPay.structPosPay.payCurrMoney == null ? null : epbPosPay.structPosPay.payCurrMoney.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                        pospay.setPayCurrId(epbPosPay.structPosPay.payCurrId);
                        pospay.setPayCurrRate(epbPosPay.structPosPay.payCurrRate.setScale(9, BigDecimal.ROUND_DOWN));
                        pospay.setPayMoney((epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? ((epbPosPay.structPosPay.payReceive == null ? BigDecimal.ZERO : epbPosPay.structPosPay.payReceive).subtract((epbPosPay.structPosPay.payChange == null ? BigDecimal.ZERO : epbPosPay.structPosPay.payChange))).multiply(new BigDecimal("-1")).setScale(9, BigDecimal.ROUND_DOWN) : ((epbPosPay.structPosPay.payReceive == null ? BigDecimal.ZERO : epbPosPay.structPosPay.payReceive).subtract((epbPosPay.structPosPay.payChange == null ? BigDecimal.ZERO : epbPosPay.structPosPay.payChange))).setScale(9, BigDecimal.ROUND_DOWN));
                        pospay.setPayReceive((epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? epbPosPay.structPosPay.payReceive == null ? null : epbPosPay.structPosPay.payReceive.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN) : epbPosPay.structPosPay.payReceive == null ? null : epbPosPay.structPosPay.payReceive.setScale(9, BigDecimal.ROUND_DOWN));
                        pospay.setRoundAmt((epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? epbPosPay.structPosPay.roundAmt == null ? null : epbPosPay.structPosPay.roundAmt.multiply(new BigDecimal("-1")) : epbPosPay.structPosPay.roundAmt);
                        pospay.setPayRef(epbPosPay.structPosPay.payRef);
                        pospay.setPmId(epbPosPay.structPosPay.pmId);
                        pospay.setSubPmId(epbPosPay.structPosPay.subPmId);
                        pospay.setPosNo(epbPosSetting.posNo);
                        pospay.setPtsFlg(epbPosPay.structPosPay.ptsFlg == null ? null : epbPosPay.structPosPay.ptsFlg.charAt(0));
                        payRecKey = (isFindRecKeys ? new BigDecimal(recKeys.get(count++)) : (new BigDecimal(recKey).subtract(recKeyStep)));
                        recKeyStep = recKeyStep.add(BigDecimal.ONE);
                        pospay.setRecKey(payRecKey);
                        pospay.setRefFlg(epbPosPay.structPosPay.refFlg == null ? null : epbPosPay.structPosPay.refFlg.charAt(0));
                        pospay.setRemark(EpbPosGloabl.epbPoslogic.epbPosMas.remark);
                        pospay.setShopId(epbPosSetting.shopId);
                        pospay.setShopName(epbPosSetting.shopName);
                        pospay.setTimeStamp(EpbSharedObjects.getSiteNum() + ":" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                        list.add(pospay);

                        sysTransQueueDtl = new SysTransQueueDtl();
                        sysTransQueueDtl.setMasRecKey(sysTransQueueMas);
                        sysTransQueueDtl.setMainRecKeyOld(new BigInteger(masRecKey));
                        sysTransQueueDtl.setMasRecKeyOld(new BigInteger(masRecKey));
                        sysTransQueueDtl.setRecTable("POSPAY");
                        sysTransQueueDtl.setRecKeyOld(payRecKey.toBigInteger());
                        sysTransQueueDtls.add(sysTransQueueDtl);
                    }

                    String lastInvoice = "";
                    if (epbPosSetting.invCtlFlg.equals("Y")) {
                        //台湾电子发票的退货沿用单头已有的发票资料
                        if ("Y".equals(epbPosSetting.appSettingEinvTW) && ("E".equals(epbPosMas.transType) || "J".equals(epbPosMas.transType))) {
                            lastInvoice = epbPosMas.taxInvNo;
                            posmas.setTaxInvNo(epbPosMas.taxInvNo);
                            posmas.setQrCode(epbPosMas.qrCode);
                            posmas.setQrCode1(epbPosMas.qrCode1);
                            posmas.setQrCode2(epbPosMas.qrCode2);
                            posmas.setQrRandom(epbPosMas.qrRandom);
                            posmas.setTaxDocBarcode(epbPosMas.taxDocBarcode);
                            posmas.setTaxYear(epbPosMas.taxYear);
                            posmas.setTaxPeriod(epbPosMas.taxPeriod);
                            posmas.setMasNoChr(epbPosMas.masNoChr);
                        } else {
                            if (!EpbPosLogicEx.getInvocie(adHocConnection)) {
                                EpbSimpleMessenger.showSimpleMessage("Get Invoice failure, Please change and register another roll of invoice!");
                                adHocConnection.rollback();
                                return false;
                            }

                            // 发票控制
                            if (EpbPosGloabl.epbPoslogic.epbPosSetting.isPrint != null
                                && EpbPosGloabl.epbPoslogic.epbPosSetting.isPrint.equals("Y") && !initPrintPara()) {
                                EpbSimpleMessenger.showSimpleMessage("Intial print parameter failed!");
                                adHocConnection.rollback();
                                return false;
                            }
                            int totalOccupiePages = (EpbPosGloabl.epbPoslogic.epbPosSetting.isPrint != null
                                                && EpbPosGloabl.epbPoslogic.epbPosSetting.isPrint.equals("Y") ? epbStructPrint.totalPagesOccupied : 1);
                            int invoiceLeft = epbStructInvoice.stopNo.subtract(epbStructInvoice.lastNo).intValue();
                            if (totalOccupiePages > invoiceLeft) {
                                EpbSimpleMessenger.showSimpleMessage("Please change and register another roll of invoice!");
                                adHocConnection.rollback();
                                return false;
                            }

                            BigInteger startNo = epbStructInvoice.startNo;
                            BigInteger lastNo = epbStructInvoice.lastNo;
                            String invNo = null;
                            List<PosTaxinvLine> posTaxinvLinelist = new ArrayList<PosTaxinvLine>();
                            //每个打印页占用一个发票号
                            for (int i = 1; i <= (EpbPosGloabl.epbPoslogic.epbPosSetting.isPrint != null
                                                    && EpbPosGloabl.epbPoslogic.epbPosSetting.isPrint.equals("Y")
                                                    && epbStructPrint.eachPagePrintRows > 0
                                                    ? epbStructPrint.totalPagesOccupied : 1);
                                                            i++) {
                                lastNo = (lastNo.compareTo(BigInteger.ZERO) == 0 ? startNo : lastNo.add(BigInteger.ONE));
                                invNo = EpbPosStringParser.setNoFormat(lastNo.intValue(), epbStructInvoice.length);
                                if (i == (EpbPosGloabl.epbPoslogic.epbPosSetting.isPrint != null
                                        && EpbPosGloabl.epbPoslogic.epbPosSetting.isPrint.equals("Y")
                                        && epbStructPrint.eachPagePrintRows > 0
                                        ? epbStructPrint.totalPagesOccupied : 1)) {
                                    // 检查是否重复发票号
                                    // 并回写Posmas
                                    lastInvoice = epbStructInvoice.prefix + EpbPosStringParser.setNoFormat(lastNo.intValue(), epbStructInvoice.length);
                                    if (!EpbPosLogicEx.chkDeplicateTaxinv(lastInvoice, epbStructInvoice.recKey, lastNo.toString())) {
                                        adHocConnection.rollback();
                                        return false;
                                    }

                                    // 当台湾环境，且使用发票控制时，检查断号
                                    if (   epbPosSetting.invCtlFlg.equals("Y")
                                        && "Y".equals(epbPosSetting.appSettingEinvTW)
                                        && !EpbPosLogicEx.chkBreakTaxinv(epbStructInvoice.recKey, lastNo.toString())) {
                                        adHocConnection.rollback();
                                        return false;
                                    }

                                    posmas.setTaxInvNo(lastInvoice);
                                    epbPosMas.taxInvNo = lastInvoice;
                                    Map<String, String> AESMapping = EpbPosLogicEx.getAESKey(docDate, posmas.getMasNo().intValue() + "", epbPosMas.totalNet, epbPosMas.totalNet.add(epbPosMas.totalTax), epbStructInvoice.recKey, lastInvoice, epbPosMas.taxRefNo);
                                    if (AESMapping != null) {
                                        posmas.setQrCode(AESMapping.get("QR_CODE").toString());
                                        posmas.setQrCode1(AESMapping.get("QR_CODE1").toString());
                                        posmas.setQrCode2(AESMapping.get("QR_CODE2").toString());
                                        posmas.setQrRandom(AESMapping.get("QR_RANDOM").toString());
                                        posmas.setTaxDocBarcode(AESMapping.get("QR_TAX_DOC_BARCODE").toString());
                                        posmas.setTaxYear(AESMapping.get("QR_TAX_YEAR").toString());
                                        posmas.setMasNoChr(AESMapping.get("QR_MAS_NO_CHR").toString());
                                        posmas.setTaxPeriod(AESMapping.get("QR_TAX_PERIOD").toString());

                                        epbPosMas.qrCode = posmas.getQrCode();
                                        epbPosMas.qrCode1 = posmas.getQrCode1();
                                        epbPosMas.qrCode2 = posmas.getQrCode2();
                                        epbPosMas.qrRandom = posmas.getQrRandom();
                                        epbPosMas.taxDocBarcode = posmas.getTaxDocBarcode();
                                        epbPosMas.taxYear = posmas.getTaxYear();
                                        epbPosMas.masNoChr = posmas.getMasNoChr();
                                        epbPosMas.taxPeriod = posmas.getTaxPeriod();
                                    }

                                    posmas.setLastupdate(new Date());
                                    posmas.setLastupdateUserId(EpbPosGloabl.epbPoslogic.epbPosSetting.userId);

                                    BigDecimal totalNet = epbPosMas.transType.equals("E") ?epbPosMas.totalNet.multiply(new BigDecimal("-1")) :epbPosMas.totalNet;
                                    BigDecimal totalTax = epbPosMas.transType.equals("E") ?epbPosMas.totalTax.multiply(new BigDecimal("-1")) :epbPosMas.totalTax;
                                    BigDecimal grandTotal =epbPosMas.transType.equals("E") ?epbPosMas.totalNet.add(epbPosMas.totalTax).multiply(new BigDecimal("-1")):epbPosMas.totalNet.add(epbPosMas.totalTax);
                                    List<PosTaxinvLine> posTaxinvLines = EpbApplicationUtility.getEntityBeanResultList(PosTaxinvLine.class, "SELECT * FROM POS_TAXINV_LINE WHERE MAS_REC_KEY = ? AND INV_NO = ? ", Arrays.asList(epbStructInvoice.recKey, invNo));
                                    boolean isFindPosTaxinvLine = false;
                                    for (PosTaxinvLine posTaxinvLine : posTaxinvLines) {
                                        posTaxinvLine.setDocId(epbPosMas.docId);
                                        posTaxinvLine.setDocDate(docDate);
                                        posTaxinvLine.setStatusFlg(new Character('A'));
                                        posTaxinvLine.setTaxRefNo(epbPosMas.taxRefNo);
                                        posTaxinvLine.setTotalNet(totalNet == null ? null : totalNet.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                                        posTaxinvLine.setTotalTax(totalTax == null ? null : totalTax.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                                        posTaxinvLine.setGrantTotal(grandTotal == null ? null : grandTotal.setScale(9, java.math.BigDecimal.ROUND_DOWN));

                                        posTaxinvLine.setLastupdate(new Date());
                                        posTaxinvLine.setLastupdateUserId(EpbPosGloabl.epbPoslogic.epbPosSetting.userId);
                                        isFindPosTaxinvLine = true;
                                    }
                                    if (!isFindPosTaxinvLine) {
                                        EpMsg epMsg = EpbCommonQueryUtility.getMessage(
                                                EpbSharedObjects.getCharset(),
                                                "POSN",
                                                EpbPosLogic.class.getSimpleName(),
                                                "MSG_ID_58",
                                                "Pls check Tax inv no:",
                                                null);
                                        EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg() + "-->" + invNo, epMsg.getMsgTitle());
                                        adHocConnection.rollback();
                                        return false;
                                    }
                                    posTaxinvLinelist.addAll(posTaxinvLines);
                                } else {
                                    // 其他打印页的发票行
                                    List<PosTaxinvLine> posTaxinvLines = EpbApplicationUtility.getEntityBeanResultList(
                                                                    PosTaxinvLine.class,
                                                                    "SELECT * FROM POS_TAXINV_LINE WHERE MAS_REC_KEY = ? AND INV_NO = ? ",
                                                                    Arrays.asList(epbStructInvoice.recKey, invNo));
                                    for (PosTaxinvLine posTaxinvLine : posTaxinvLines) {
                                        posTaxinvLine.setDocId(epbPosMas.docId);
                                        posTaxinvLine.setDocDate(docDate);
                                        posTaxinvLine.setStatusFlg(new Character('A'));
                                        posTaxinvLine.setTaxRefNo(epbPosMas.taxRefNo);
                                        posTaxinvLine.setLastupdate(new Date());
                                        posTaxinvLine.setLastupdateUserId(EpbPosGloabl.epbPoslogic.epbPosSetting.userId);
                                    }
                                    posTaxinvLinelist.addAll(posTaxinvLines);

                                }
                                //将所有修改的发票数据存入save list
                                list.addAll(posTaxinvLinelist);
                            }

                            if (!posTaxinvLinelist.isEmpty()) {
                                //update POS_TAXINV_MAS set LAST_NO
                                PosTaxinvMas posTaxinvMas = EpbApplicationUtility.findEntityBeanWithRecKey(
                                                                   PosTaxinvMas.class,
                                                                   epbStructInvoice.recKey);
                                if (posTaxinvMas != null) {
                                    posTaxinvMas.setLastNo(lastNo);
                                    posTaxinvMas.setLastupdate(new Date());
                                    posTaxinvMas.setLastupdateUserId(EpbPosGloabl.epbPoslogic.epbPosSetting.userId);
                                    list.add(posTaxinvMas);
                                }
                                sql = new StringBuilder().append(
                                        "UPDATE POS_TAXINV_MAS SET LAST_NO = ").append(lastNo).append(",").
                                        append(" LASTUPDATE = CURRENT_TIMESTAMP,").
                                        append(" LASTUPDATE_USER_ID = ?").
                                        append(" WHERE REC_KEY = ? ").toString();
                                if (!EpbApplicationUtility.execute(sql, Arrays.asList(EpbPosGloabl.epbPoslogic.epbPosSetting.userId, epbStructInvoice.recKey),
                                                                 adHocConnection)) {
                                    EpMsg epMsg = EpbCommonQueryUtility.getMessage(
                                            EpbSharedObjects.getCharset(),
                                            "POSN",
                                            EpbPosLogic.class.getSimpleName(),
                                            "MSG_ID_46",
                                            "Add document failed!",
                                            null);
                                    EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(),epMsg.getMsgTitle());
                                    adHocConnection.rollback();
                                    return false;
                                }
                            }

                            //添加发票队列
                            sysTransQueueData = new SysTransQueueData();
                            sysTransQueueData.setCreateTime(docDate);
                            sysTransQueueData.setMainFlg('N');
                            sysTransQueueData.setMasRecKey(sysTransQueueMas);
                            sysTransQueueData.setRecKeyOld(epbStructInvoice.recKey.toBigInteger());
                            sysTransQueueData.setRecKeyNew(epbStructInvoice.recKey.toBigInteger());
                            sysTransQueueData.setRecTable("POS_TAXINV_MAS");
                            sysTransQueueData2s.add(sysTransQueueData);

                            PosTaxinvLine posTaxinvLine = null;
                            if (posTaxinvLinelist != null && posTaxinvLinelist.size() > 0) {
                                for (int i = 0; i < posTaxinvLinelist.size(); i++) {
                                    posTaxinvLine = new PosTaxinvLine();
                                    posTaxinvLine = posTaxinvLinelist.get(i);

                                    sysTransQueueData = new SysTransQueueData();
                                    sysTransQueueData.setCreateTime(new Date());
                                    sysTransQueueData.setMainFlg('N');
                                    sysTransQueueData.setMasRecKey(sysTransQueueMas);
                                    sysTransQueueData.setRecKeyOld(posTaxinvLine.getRecKey().toBigInteger());
                                    sysTransQueueData.setRecTable("POS_TAXINV_LINE");
                                    sysTransQueueDatas.add(sysTransQueueData);

                                    sysTransQueueDtl = new SysTransQueueDtl();
                                    sysTransQueueDtl.setMasRecKey(sysTransQueueMas);
                                    sysTransQueueDtl.setMainRecKeyOld(epbStructInvoice.recKey.toBigInteger());
                                    sysTransQueueDtl.setMasRecKeyOld(epbStructInvoice.recKey.toBigInteger());
                                    sysTransQueueDtl.setRecTable("POS_TAXINV_LINE");
                                    sysTransQueueDtl.setRecKeyOld(posTaxinvLine.getRecKey().toBigInteger());
                                    sysTransQueueDtl2s.add(sysTransQueueDtl);
                                }
                            }
                        }
                    }

                    // 将发票号回写到本单的Posline
                    if (lastInvoice != null && !lastInvoice.equals("")) {
                        Iterator iter = list.iterator();
                        while (iter.hasNext()) {
                            Object object = iter.next();
                            if (object instanceof Posline) {
                                //获取属性值
                                BigDecimal updateMasRecKey = EpbBeansUtility.parse(object, "masRecKey", false) == null
                                                             ? null : EpbBeansUtility.parse(object, "masRecKey", false) instanceof
                                                             java.math.BigInteger
                                                             ? new BigDecimal((java.math.BigInteger)
                                                                              EpbBeansUtility.parse(object,
                                        "masRecKey", false))
                                                             : (java.math.BigDecimal)EpbBeansUtility.parse(object,
                                        "masRecKey", false);
                                if (updateMasRecKey != null && updateMasRecKey.equals(posmas.getRecKey())) {
                                    epbPosMas.taxInvNo = lastInvoice;
                                    //给属性赋值
                                    EpbBeansUtility.inject(object, "taxInvNo", lastInvoice, false);
                                }
                            }
                        }
                    }
                    Map<String, List> raeCollectMap = EpbPosRAE.processRAEOrder(epbPosMas.transType, raeOrders);
                    if (("A".equals(epbPosMas.transType) || "G".equals(epbPosMas.transType)
                         || "E".equals(epbPosMas.transType) || "J".equals(epbPosMas.transType))
                          && raeOrders.size() > 0
                          && (raeCollectMap == null || !raeCollectMap.containsKey( "RAE_ORDER")
                          || !raeCollectMap.containsKey("TRANS_QUEUE"))) {
                        EpMsg epMsg = EpbCommonQueryUtility.getMessage(
                                EpbSharedObjects.getCharset(),
                                "POSN",
                                EpbPosLogic.class.getSimpleName(),
                                "MSG_ID_69",
                                "Failed to create order! Do you want to continue payment?",
                                null);
                        int answer = JOptionPane.showConfirmDialog(null,
                                                                   epMsg.getMsg(),
                                                                   "", JOptionPane.YES_NO_OPTION);
                        if (answer != JOptionPane.OK_OPTION) {
                            adHocConnection.rollback();
                            return false;
                        }
                    }
                    if (raeCollectMap != null && raeCollectMap.containsKey("RAE_ORDER")) {
                        List raeOrderList = raeCollectMap.get("RAE_ORDER");
                        list.addAll(raeOrderList);
                        //更新序列号
                        for(Object object : list){
                            if(object instanceof Posline){
                                Posline currPosline = (Posline)object;
                                if(currPosline.getSrnId() == null || currPosline.getSrnId().length() <= 0){
                                    continue;
                                }
                                for(Object raeOrderOjbect : raeOrderList){
                                    RaeOrder currRaeOrder = (RaeOrder)raeOrderOjbect;
                                    if (currRaeOrder.getLineNo().compareTo(currPosline.getLineNo()) == 0
                                            && !currRaeOrder.getSerialNumber().equals(currPosline.getSrnId())) {
                                        EpbBeansUtility.inject(object, "srnId", currRaeOrder.getSerialNumber(), false);
                                    }
                                }
                            }
                        }
                    }

                    //处理台湾发票类型
                    if("Y".equals(epbPosSetting.isPrint) && "Y".equals(epbPosSetting.appSettingEinvTW)){
                        if("A".equals(epbPosMas.transType) || "G".equals(epbPosMas.transType)){
                            PosTwEinvDialog dialog = new PosTwEinvDialog();
                            dialog.setVisible(true);
                            if(dialog.isCancelled()) {
                                adHocConnection.rollback();
                                return false;
                            }
                            posmas.setEinvType(dialog.getEinvType());
                            posmas.setEinvCode1(dialog.getEinvCode1());
                            posmas.setEinvCode2(dialog.getEinvCode2());
                            posmas.setEinvCode3(dialog.getEinvCode3());

                            epbPosMas.einvType = dialog.getEinvType();
                            epbPosMas.einvCode1 = dialog.getEinvCode1();
                            epbPosMas.einvCode2 = dialog.getEinvCode2();
                            epbPosMas.einvCode3 = dialog.getEinvCode3();

                            this.isPrintDocId = dialog.isPrint();

                            this.printType = dialog.getPrintType();
                            epbPosMas.printmarkFlg = (printType == 2 ? new Character('N') : new Character('Y'));
                            posmas.setPrintmarkFlg(epbPosMas.printmarkFlg);
                        }else if("H".equals(epbPosMas.transType)){
                            PosTwEinvDialog dialog = new PosTwEinvDialog();
                            dialog.einvType = EpbPosGloabl.epbPoslogic.epbPosMas.einvType;
                            dialog.einvCode1 = EpbPosGloabl.epbPoslogic.epbPosMas.einvCode1;
                            dialog.einvCode2 = EpbPosGloabl.epbPoslogic.epbPosMas.einvCode2;
                            dialog.einvCode3 = EpbPosGloabl.epbPoslogic.epbPosMas.einvCode3;
                            dialog.setVisible(true);
                            if(dialog.isCancelled()) {
                                adHocConnection.rollback();
                                return false;
                            }
                            posmas.setEinvType(dialog.getEinvType());
                            posmas.setEinvCode1(dialog.getEinvCode1());
                            posmas.setEinvCode2(dialog.getEinvCode2());
                            posmas.setEinvCode3(dialog.getEinvCode3());

                            epbPosMas.einvType = dialog.getEinvType();
                            epbPosMas.einvCode1 = dialog.getEinvCode1();
                            epbPosMas.einvCode2 = dialog.getEinvCode2();
                            epbPosMas.einvCode3 = dialog.getEinvCode3();

                            this.isPrintDocId = dialog.isPrint();
                            this.printType = dialog.getPrintType();
                            epbPosMas.printmarkFlg = (printType == 2 ? new Character('N') : new Character('Y'));
                            posmas.setPrintmarkFlg(epbPosMas.printmarkFlg);

                            EpbPosGloabl.epbPoslogic.isPrintDocId = dialog.isPrint();
                            EpbPosGloabl.epbPoslogic.printType = dialog.getPrintType();
                        }
                    }

                    if (redeemPoints.compareTo(BigDecimal.ZERO) > 0 || redeemEvcouher.compareTo(BigDecimal.ZERO) > 0){
                        ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeGetVipPoints(
                                EpbSharedObjects.getCharset(),
                                EpbSharedObjects.getSiteNum(),
                                EpbPosGloabl.epbPoslogic.epbPosSetting.orgId,
                                epbPosMas.vipID);
                        if (!returnValueManager.getMsgID().equals("OK")){
                            EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.
                                                                 getFormattedReturnValueManagerInformation(returnValueManager));
                            adHocConnection.rollback();
                            return false;
                        }
                        if (redeemPoints.compareTo(BigDecimal.ZERO) > 0
                            && redeemPoints.compareTo(new BigDecimal(returnValueManager.getRecKey())) > 0){
                            adHocConnection.rollback();
                            EpMsg epMsg = EpbCommonQueryUtility.getMessage(
                                    EpbSharedObjects.getCharset(),
                                    "POSN",
                                    EpbPosLogic.class.getSimpleName(),
                                    "MSG_ID_72",
                                    "Total evoucher can not less than redeem evouhcer!",
                                    null);
                            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg() + "-->"
                                                                 + redeemPoints.toString() + " > "
                                                                 + returnValueManager.getRecKey(),epMsg.getMsgTitle());
                            return false;
                        }
                        if (redeemEvcouher.compareTo(BigDecimal.ZERO)>0
                            && redeemEvcouher.compareTo(returnValueManager.getMasNo() == null || returnValueManager.getMasNo().length() == 0 ? BigDecimal.ZERO : new BigDecimal(returnValueManager.getMasNo())) > 0){
                            EpMsg epMsg = EpbCommonQueryUtility.getMessage(
                                    EpbSharedObjects.getCharset(),
                                    "POSN",
                                    EpbPosLogic.class.getSimpleName(),
                                    "MSG_ID_73",
                                    "Total points can not less than redeem points!",
                                    null);
                            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg() + "-->"
                                                                 + redeemEvcouher.toString() + " > "
                                                                 + returnValueManager.getMasNo(),epMsg.getMsgTitle());
                            adHocConnection.rollback();
                            return false;
                        }
                        List<Object> tmpVipRedeems = new ArrayList<Object>();
                        TmpVipRedeem tmpVipRedeem = new TmpVipRedeem();
                        tmpVipRedeem.setPosNo(posmas.getPosNo());
                        tmpVipRedeem.setVipId(posmas.getVipId());
                        tmpVipRedeem.setClassId(posmas.getClassId());
                        tmpVipRedeem.setCardNo(posmas.getCardNo());
                        tmpVipRedeem.setDocId(posmas.getDocId());
                        tmpVipRedeem.setDocDate(posmas.getDocDate());
                        tmpVipRedeem.setShopId(posmas.getShopId());
                        tmpVipRedeem.setCurrId(posmas.getCurrId());
                        tmpVipRedeem.setCurrRate(posmas.getCurrRate());
                        tmpVipRedeem.setOrgId(posmas.getOrgId());
                        tmpVipRedeem.setLocId(posmas.getLocId());
                        tmpVipRedeem.setRecKey(posmas.getRecKey());
                        tmpVipRedeem.setRefDocId(posmas.getRefDocId());
                        tmpVipRedeem.setRefDocDate(posmas.getRefDocDate());
                        tmpVipRedeem.setEmpId1(posmas.getEmpId1());
                        tmpVipRedeem.setEmpId2(posmas.getEmpId2());
                        tmpVipRedeem.setGrantTotal(posmas.getGrantTotal());
                        tmpVipRedeem.setCreateDate(posmas.getCreateDate());
                        tmpVipRedeem.setCreateUserId(posmas.getCreateUserId());
                        if(redeemPoints.compareTo(BigDecimal.ZERO)>0){
                            tmpVipRedeem.setRedeemType(new Character('A'));
                            tmpVipRedeem.setTotalPts(redeemPoints.multiply(new BigDecimal("-1")));
                            tmpVipRedeem.setTotalEvoucher(BigDecimal.ZERO);
                        }else{
                            tmpVipRedeem.setRedeemType(new Character('B'));
                            tmpVipRedeem.setTotalPts(BigDecimal.ZERO);
                            tmpVipRedeem.setTotalEvoucher(redeemEvcouher.multiply(new BigDecimal("-1")));
                        }
                        tmpVipRedeems.add(tmpVipRedeem);
                        String[] skipsArrays = new String[4];
                        skipsArrays[0] = "TMP_VIP_REDEEM.xxxx";
                        Properties properties = EPBRemoteFunctionCall.customPushEntities(
                                EpbSharedObjects.getCharset(),
                                "TMPVIPREDEEM",
                                epbPosSetting.orgId,
                                epbPosSetting.locId,
                                epbPosSetting.userId,
                                tmpVipRedeems,
                                skipsArrays);

                        if (!EPBRemoteFunctionCall.isResponsive(properties,false) 
                            || !EPBRemoteFunctionCall.isPositiveResponse(properties,false)){
                            EpMsg epMsg = EpbCommonQueryUtility.getMessage(
                                    EpbSharedObjects.getCharset(),
                                    "POSN",
                                    EpbPosLogic.class.getSimpleName(),
                                    "MSG_ID_74",
                                    "Failed to redeem, please check your network.",
                                    null);
                            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(),epMsg.getMsgTitle());
                            adHocConnection.rollback();
                            return false;
                        }
                    }

                    //尝试直接推送单据
                    List<Object> entitiesToMerge = new ArrayList<Object>();
                    boolean isPushSuccess = false;
                    if (isFindRecKeys) {
                        try {
                            entitiesToMerge.addAll(list);
                            Properties properties = EPBRemoteFunctionCall.customPushEntities(
                                EpbSharedObjects.getCharset(),
                                "POSN",
                                epbPosSetting.orgId,
                                epbPosSetting.locId,
                                epbPosSetting.userId,
                                entitiesToMerge,
                                new String[]{"POSLINE.ACC_REC_KEY", "POSLINE.STK_REC_KEY", "POSLINE.RTN_QTY", "POSLINE.COST_PRICE"});
                            isPushSuccess = EPBRemoteFunctionCall.isResponsive(properties,false) && EPBRemoteFunctionCall.isPositiveResponse(properties,false);
                            if (isPushSuccess){
                                System.out.println("----wang");
                            }
                        } catch (Throwable ex) {
                        }
                    }

                    if (!isPushSuccess) {
                        System.out.println("----pan");
                        //移除发票主档数据
                        Iterator iter = list.iterator();
                        while (iter.hasNext()) {
                            Object object = iter.next();
                            if (object instanceof PosTaxinvMas) {
                                iter.remove();
                            }
                        }
                        //数据持久化处理
                        entitiesToMerge.clear();
                        //RAE单据
                        if (raeCollectMap != null && raeCollectMap.containsKey("TRANS_QUEUE")) {
                            list.addAll(raeCollectMap.get("TRANS_QUEUE"));
                        }
                        entitiesToMerge.addAll(list);
                        //流转队列处理
                        entitiesToMerge.add(sysTransQueueMas);
                        entitiesToMerge.addAll(sysTransQueueDatas);
                        entitiesToMerge.addAll(sysTransQueueDtls);
                        entitiesToMerge.addAll(sysTransQueueData2s);
                        entitiesToMerge.addAll(sysTransQueueDtl2s);
                    }
                    if (!EpbApplicationUtility.mergeOrPersistEntityBeanWithRecKey(entitiesToMerge, adHocConnection)){
                        EpMsg epMsg = EpbCommonQueryUtility.getMessage(
                                EpbSharedObjects.getCharset(),
                                "POSN",
                                EpbPosLogic.class.getSimpleName(),
                                "MSG_ID_47",
                                "Add document failed!",
                                null);
                        EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(),epMsg.getMsgTitle());
                        adHocConnection.rollback();
                        return false;
                    }

                    adHocConnection.commit();
                    custDispPayDetail();
                    //打开钱箱，COM口打印机在Windows下另行处理
                    if ((EpbPosGloabl.epbPoslogic.epbPosSetting.printPort.trim().toUpperCase().startsWith("COM"))
                        && (EpbPosGloabl.epbPoslogic.epbPosSetting.getCashCOMPortParameters() != null) && System.getProperty("os.name").toLowerCase().startsWith("windows")){
                        openDrawerWithCOMPortPrinter(true);
                    } else {
                        openDrawer(true);
                    }
                    //按交易类型打印小票
                    if(epbPosMas.transType.equals("A")){
                        printReceiptType("SALE", false);
                    }else if(epbPosMas.transType.equals("E")){
                        printReceiptType("RETURN", false);
                    }else if(epbPosMas.transType.equals("G")){
                        printReceiptType("DEPOSIT", false);
                    }else if(epbPosMas.transType.equals("H")){
                        printReceiptType("COLLECTION", false);
                    }else if(epbPosMas.transType.equals("J")){
                        printReceiptType("REFUND", false);
                    }
                    // 删除挂单
                    EpbPosLogicEx.deleteHoldDoc();
                    epbPosSetting.masNo = (epbPosSetting.masNo + 1);
                    epbPosSetting.lastTransactionDate = epbPosMas.docDate;
                    printType = 0;
                    EpbPosLogicInit();
                    //赋予默认值
                    EpbPosLogicEx.defValueToPosmas();
                    //顾客显示器显示Welcome
                    new Thread(new Runnable() {
                            public void run() {
                                try {
                                    Thread.sleep(50000);
                                    if (EpbPosGloabl.epbPoslogic.epbPosLineList.isEmpty()) {
                                        EpbPosGloabl.epbPoslogic.custDispWelcome();
                                    }
                                } catch (InterruptedException e) {
                                }
                            }
                        }).start();
                    return true;
                } catch (Throwable ex) {
                    Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
                    EpbExceptionMessenger.showExceptionMessage(ex);
                    EpbSimpleMessenger.showSimpleMessage("Add document failed!");
                    adHocConnection.rollback();
                    return false;
                } finally {
                    epbPosSetting.addingDocument = false;
                    release(preparedStatement);
                    release(adHocConnection);
                    epbStructPrint = new EpbStructPrint();
                    epbStructInvoice = new EpbStructInvoice();
                }
            }
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Add document failed!");
            return false;
        }
    }

    /**
	 * 释放资源
	 * @param resource 资源
	 */
	private void release(Object resource) {
		try {
			if (resource instanceof Statement) {
				((Statement) resource).close();
			} else if (resource instanceof ResultSet) {
				((ResultSet) resource).close();
			} else if (resource instanceof Connection) {
				((Connection) resource).close();
			}
		} catch (Throwable throwable) {
			Logger.getLogger(getClass().getName()).log(
	                EpbGlobalSetting.getLoggingLevel(),
                    throwable.getMessage(),
                    throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
		}
	}
}
