package com.solrolin.app.posn.util;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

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

}
