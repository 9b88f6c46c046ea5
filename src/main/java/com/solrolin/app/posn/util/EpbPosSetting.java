/*
 * Loads and holds the configuration a POS register runs with: shop, register, device and
 * application settings, kept in public fields that the rest of the program reads. The constructor
 * runs epbPosSettingInit. It takes the register number and user, fills shop fields from
 * POS_SHOP_MAS, then register and up to four device slots from POS_REG_MAS and POS_IO_MODEL, then
 * POSN and related app settings and one system setting, and finally launches a platform init
 * script. Order matters: the shop step sets orgId, locId and shopId, which the employee lookup and
 * app-setting lookups need, and a missing shop or register row throws out of the constructor.
 * Helper methods compute the next master number for a date and turn stored COM port strings into
 * port names and COMPortParameters objects.
 */
package com.solrolin.app.posn.util;

import com.bririren.pst.entity.EpAppSetting;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.EpUser;
import com.bririren.pst.entity.PosIoModel;
import com.bririren.pst.entity.PosRegMas;
import com.bririren.pst.entity.PosShopEmp;
import com.bririren.pst.entity.PosShopMas;
import com.bririren.pst.entity.Stkmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * Mutable settings holder whose fields are all public and are set by the init methods below.
 * Callers may read or overwrite them after construction, and re-running one init method refreshes
 * only what that method assigns, leaving every other field as it was.
 */
public class EpbPosSetting {

    /**
     * Both flags come from the shop record. minPriceFlg is assigned twice in the shop init, and
     * the later assignment wins, so it ends as N when the record has no min-price control flag.
     */
    public String cmbPluFlg;
    public String minPriceFlg;

    public String address1;
    public String address2;
    public String address3;
    public String address4;
    public String cityId;
    public String stateId;
    public String countryId;
    public String postalcode;
    public String phone;
    public String fax;
    public String emailAddr;
    public String zoneId;
    public String pic;
    public String deptId;
    /**
     * Decimal places and rounding types for header amounts, detail amounts and quantities, copied
     * from the shop record through shortValue() and widened back to int.
     */
    public int headPoint;
    public int headRoundType;
    public int detailPoint;
    public int detailRoundType;
    public int qtyPoint;
    public int qtyRoundType;
    /**
     * Holds the DiscFormat system setting. When it is "A", the shop init starts vipDisc at zero;
     * any other value starts vipDisc at 100.
     */
    public String discCalType;

    /**
     * Float amount configured for the shop, or zero when the shop record has none.
     */
    public BigDecimal floatAmt;
    
    /**
     * Company registration number of the shop's organisation, read from EP_ORG; null when no
     * organisation row matches orgId.
     */
    public String coRegNo;
    
    
    /**
     * Employee id and name of the logged-in user, set only when that employee is assigned to the
     * current shop in POS_SHOP_EMP and exists in the organisation; otherwise both are null. See
     * getLoginShopEmpId.
     */
    public String loginShopEmpId;
    public String loginShopEmpName;
    /**
     * userId is taken from the shared objects at init, and userName is looked up for it before any
     * shop or register data is read.
     */
    public String userId;
    public String userName;
    public String shopId;
    public String shopName;
    /**
     * Register number from EpbPosCommFunction.getPosNo(). It keys the shop subquery, the register
     * lookup and both master-number queries, so it must be set before any of them run.
     */
    public String posNo;
    public String orgId;
    public String orgName;
    public String locId;
    public String locName;
    public String storeId;
    public String salutatory1;
    public String salutatory2;
    public String openPluCode;
    public String openPluName;
    public String taxFlg;
    public String taxId;
    /**
     * Tax rate for orgId and taxId as of adjustDate. It is computed after the organisation
     * fallback for an empty taxId has run.
     */
    public BigDecimal taxRate;
    public String currId;
    /**
     * Home currency of the organisation and its retail rate as of adjustDate.
     */
    public BigDecimal currRate;
    public String pmId;    
    /**
     * Next master number for this register: one more than the highest MAS_NO in POSMAS for posNo
     * on a given date, or 1 when no number can be read. Set by getCurrentMasNo and raised by
     * getMaxMasNo.
     */
    public int masNo;
    /**
     * Reset to the current time each time shop-level settings are loaded.
     */
    public Date lastTransactionDate;

    //pos level setting
    public String isPrint;
    /**
     * Printer, customer display and cash box flags from the register row, converted to strings and
     * left empty when the row holds null.
     */
    public String isCustDisp;
    public String isCashBox;
    public String isQueue;
    public int queueStart;
    public int queueStop;
    /**
     * Two reference currencies from the shop record (empty when unset) and their retail rates,
     * looked up as of adjustDate, or the current time if adjustDate is null.
     */
    public String refCurrId1;
    public String refCurrId2;
    public BigDecimal refCurrRate1;
    public BigDecimal refCurrRate2;

    /**
     * Device slot 1: the IO model id registered for the POS, plus the port and display settings
     * read from the POS_IO_MODEL row with that id. Slots 2 to 4 below follow the same pattern with
     * a numeric suffix.
     */
    public String ioPrintModelId;
    public String printPort;
    public String cashPort;
    public String cashCommand;
    public String custDispPort;
    /**
     * Customer display line width, 20 when the model leaves it unset. When no model row is found
     * it is not reset, so on the first load it stays at the int default of 0.
     */
    public int custDispLineSize;
    public String custDispComand1;
    public String custDispComand2;
    /**
     * These display commands are read only for slot 1; slots 2 to 4 have no counterparts.
     */
    public String dispPriceCmd;
    public String dispTotalCmd;
    public String dispPayCmd;
    public String dispChangeCmd;
    public String dispComand1;
    public String dispComand2;

    public String ioPrintModelId2;
    public String printPort2;
    public String cashPort2;
    public String cashCommand2;
    public String custDispPort2;
    public int custDispLineSize2;
    public String custDispComand12;
    public String custDispComand22;

    public String ioPrintModelId3;
    public String printPort3;
    public String cashPort3;
    public String cashCommand3;
    public String custDispPort3;
    public int custDispLineSize3;
    public String custDispComand13;
    public String custDispComand23;
    
    

    public String ioPrintModelId4;
    public String printPort4;
    public String cashPort4;
    public String cashCommand4;
    public String custDispPort4;
    public int custDispLineSize4;
    public String custDispComand14;
    public String custDispComand24;
    
    
    
    /**
     * Display type of slot 1; "1" both when the model row is missing and when the row has no type.
     */
    public String custDispType;
    
    /**
     * Besides being display commands, the price, total, pay and change commands of slot 1 are
     * parsed as COM port parameter strings. The cash, customer display, bar code scanner and
     * magnetic card getters near the end of the class each read one of them, in that order.
     */
    public String custDispPriceCommand;
    public String custDispPriceTitle;
    
    public String custDispTotalCommand;
    public String custDispTotalTitle;
    
    public String custDispPayCommand;
    public String custDispPayTitle;
    
    public String custDispChangeCommand;
    public String custDispChangeTitle;
    
    public String custDispType2;
    public String custDispPriceCommand2;
    public String custDispPriceTitle2;
    
    public String custDispTotalCommand2;
    public String custDispTotalTitle2;
    
    public String custDispPayCommand2;
    public String custDispPayTitle2;
    
    public String custDispChangeCommand2;
    public String custDispChangeTitle2;
    
    public String custDispType3;
    public String custDispPriceCommand3;
    public String custDispPriceTitle3;
    
    public String custDispTotalCommand3;
    public String custDispTotalTitle3;
    
    public String custDispPayCommand3;
    public String custDispPayTitle3;
    
    public String custDispChangeCommand3;
    public String custDispChangeTitle3;
    
    public String custDispType4;
    public String custDispPriceCommand4;
    public String custDispPriceTitle4;
    
    public String custDispTotalCommand4;
    public String custDispTotalTitle4;
    
    public String custDispPayCommand4;
    public String custDispPayTitle4;
    
    public String custDispChangeCommand4;
    public String custDispChangeTitle4;
    
    /**
     * Scanner and card ports of slot 1, stored without a null default. The COM port name getters
     * treat null and blank alike and return null for both.
     */
    public String barCodeScannerCOMPort;
    public String magneticCardScannerCOMPort;
    
    /**
     * The init command is stored as read, so it may be null. The B-line and C-line commands
     * default to empty strings.
     */
    public String custDispInitCommand;
    public String custDispBlineComand;
    public String custDispClineComand;


    /**
     * Print model ids per document type (sale, repeat, return, deposit, collection, refund, their
     * repeat variants, and hold) for slots 1 to 4. Each is copied from the register row, with an
     * empty string standing for null.
     */
    public String  printModelIdSale,printModelIdRepeat,printModelIdReturn,printModelIdDeposit,printModelIdCollection,printModelIdRefund,printModelIdReturnRepeat,printModelIdDepositRepeat,printModelIdCollectionRepeat,printModelIdRefundRepeat,printModelIdHold;
    public String  printModelIdSale2,printModelIdRepeat2,printModelIdReturn2,printModelIdDeposit2,printModelIdCollection2,printModelIdRefund2,printModelIdReturnRepeat2,printModelIdDepositRepeat2,printModelIdCollectionRepeat2,printModelIdRefundRepeat2,printModelIdHold2;
    public String  printModelIdSale3,printModelIdRepeat3,printModelIdReturn3,printModelIdDeposit3,printModelIdCollection3,printModelIdRefund3,printModelIdReturnRepeat3,printModelIdDepositRepeat3,printModelIdCollectionRepeat3,printModelIdRefundRepeat3,printModelIdHold3;
    public String  printModelIdSale4,printModelIdRepeat4,printModelIdReturn4,printModelIdDeposit4,printModelIdCollection4,printModelIdRefund4,printModelIdReturnRepeat4,printModelIdDepositRepeat4,printModelIdCollectionRepeat4,printModelIdRefundRepeat4,printModelIdHold4;


    /**
     * Maps an input string to a function-key setting id, filled by epbGetAppSetting from the POSN
     * FUNCTIONKEY rows. The map is final, so reloading adds or overwrites entries but never clears
     * old ones.
     */
    public final Map<String, Object> inputStringToFunctionKey = new HashMap<String, Object>();
    public static final String MSG_ID_1 = "No pos machined was registered on this location!";
    /**
     * A COM port parameter string must split into exactly this many slash-separated tokens, or
     * parsing returns null.
     */
    private static final int COM_PORT_PARAMETER_NUMBER = 5;

    


   /**
    * Application settings filled by epbGetAppSetting. Most flags are replaced by a default letter
    * when the lookup returns null, but some keys are stored as returned and may stay null.
    */
   public String appSettingMixSalesEnableFlg;
   public String  appSettingPromptmgrFlg;
   public String  appSettingReturnEnableFlg;
   public String  appSettingDepositEnableFlg;
   public String  appSettingOpenCodeFlg;
   public String  appSettingWeightingFlg;
   public String  appSettingEnablePtsFlg;    
    /**
     * Numeric POSVIP settings parsed from text. A missing or non-numeric value is caught, and the
     * field falls back to a fixed constant.
     */
    public BigDecimal appSettingRuleBirthday;    
    public BigDecimal appSettingQualifyPrompt;
    public BigDecimal appSettingPointsCoefficient;
    public String  appSettingRedeemEnableEVoucher;
    public String  appSettingRedeemEnableFlg;
    public String  appSettingRedeemId;
    public String  appSettingRedeemName;
    public BigDecimal appSettingRedeemRatio;
    public String  appSettingRedeemVoucherCont;
   public String   appSettingTaxByLine;
   public String     appSettingPosReturn;
   public String     appSettingDiscPriceSetId;
   public String appSettingFirstLine;
   public  String appSettingTouchscreen;
   public String appSettingTraffic;
   public String appSettingBrandCont;
   public String appSettingOptical;
   public String appSettingChgPriceCont;
   public String appSettingMinPriceAppr;
   public String appSettingUnpostCont;
   public String appSettingDcrpt;   
   public String appSettingTwtaxinv;
   public String appSettingStkmodel;
   public String appSettingRetCont;
   public String appSettingRetPayChangeMoney;
    public  String  appSettingTwTaxInvPv;
	public  String appSettingTwTaxInvData;
    /**
     * Lines per page, taken from LINENOPERPAGE when that setting is non-empty, otherwise 6.
     */
    public  Integer appSettingLineNoPerPage;
    public String  appSettingVipcont;
    public String  appSettingShopcont;
    public String   appSettingVipdiscr;
public String  appSettingRedeemCal;
    public String  appSettingRulebrithdaym;
    public String appSettingChgDiscId;
    public  String   appSettingPosDepositRet, appSettingDayendCont, appSettingPriceCont, appSettingPriceCurr, appSettingReturnCont, appSettingVipDisc;
    public String  appSettingRefreshpri;
    public   String  appSettingVipex,  appSettingFloat, appSettingRefNo,  appSettingPosCopy;
 public String  appSettingDcrptName;
    public String    appSettingDefPay;
   /**
    * Two numeric refund-day rules, each defaulting to one, paired with unit strings that default
    * to "D".
    */
   public BigDecimal appSettingRulerefday1;
   public String appSettingRulerefday1m;

   public BigDecimal appSettingRulerefday2;

   public String appSettingRulerefday2m;
   public String  appSettingOnline,  appSettingRtnpts,  appSettingAskPres,  appSettingDefVip, appSettingPluprice,appSettingVipupgrade,appSettingWizard,appSettingNoChangeId,appSettingNoChangeCont;
    
 public String appSettingNoShowHeadDisc;
 public String appSettingDisableF1;
 public String appSettingDisableF2;
 public String appSettingDisableF3;
 public String appSettingDisableF4;
 public String appSettingDisableF5;
 public String appSettingDisableF6;
 public String appSettingDisableF7;
 public String appSettingDisableF8;
 public String appSettingDisableF9;
 public String appSettingDisableF10;
 public String appSettingDisableF11;
 public String appSettingDisableF12;
 public String appSettingPromptZorePrice;

public String appSettingDispFloat;

 public String   appSettingSalepbmc, appSettingCam7InclOther ,appSettingCam7InclSelf;
 
public String appSettingOverPay;
public String appSettingGenSaCont;

public String appSettingOpenDrawer;

public String appSettingDayendKeyinPsw;

public String appSettingNumKeyCont;
 /**
  * Eight number-key values kept as strings, defaulting to "10", "20" and so on up to "80" when the
  * setting is absent.
  */
 public String appSettingN1;
 public String appSettingN2;
 public String appSettingN3;
 public String appSettingN4;
 public String appSettingN5;
 public String appSettingN6;
 public String appSettingN7;
 public String appSettingN8;

 public String appSettingModifyCamItem;
 public String appSettingViewVipTrans;
 public String appSettingDefDiscType;
 /**
  * Three VIP set ids from POSVIP, each "N" when unset.
  */
 public String appSettingVipASetId,appSettingVipFSetId,appSettingVipBSetId;
 public String cacheTmpId;
 public String appSettingDiscPriceCont;
 public String appSettingPrnDayEnd;
public String appSettingDepositTax;

 public String appSettingPriceRefToDetailType;
 public String appSettingScanVipCartCont;
 
 public String appSettingScanVipCartPF;
public String appSettingNoVipDisc;
public String appSettingNoVipPts;

 public String appSettingEinvTW;
 public String appSettingEinvKey;
 public String appSettingPpcardTopup;
 public String appSettingNetDays;
 public String appSettingRetDoc;
 public String appSettingPromptMgrPassCode;
 public String appSettingVip;
 public String appSettingLovOptical;
 public String appSettingParsePayref;
 public String appSettingChooseTable;
 public String appSettingChargeCont;
 public String appSettingChargeId;
 public String appSettingChargeName;
 public String appSettingChargeUomId;
 public BigDecimal appSettingChargeRate;
 public String appSettingCalcampay;
 public String appSettingPosCopyHH;
 public String appSettingPosCopyPos;
 public String appSettingVipcust;
 public String appSettingReginvadv;
 public String appSettingVipdiscAsGeneralDisc;
 public String appSettingDispUnitPrice;
 public String appSettingPaycloseHold;
 /**
  * These two carry initial values and are never read from settings in this class, so they keep
  * those values unless a caller assigns them.
  */
 public String appSettingScanCreditCard = "Y";
 public String appSettingTWCharset = "UTF-8";
 
 
    /**
     * Attribute separator format from the system setting attrsepFormat, replaced by "*" when null
     * or empty.
     */
    public String sysSettingAttrsepFormatValue;
    
    
    
    
    /**
     * Values read from the RAE_* keys of the POSN app and stored as returned, so each is null when
     * its key is unset.
     */
    public String appSettingEpbGsxUserID;
    public String appSettingEpbGsxPassword;
    public String appSettingEpbGsxServiceAccountNo;   
    public String appSettingEpbGsxUserTimeZone;     
    public String appSettingEpbGsxLanguageCode;
    public String appSettingEpbGsxPocLanguageCode;
     public String appSettingEpbGsxCountry;      
    public String appSettingEpbGsxDateFormat;
    
    
    
    /**
     * Document id type from the shop record, or "A" when the shop leaves it unset.
     */
    public String docIdType;
    /**
     * Cleared to false on every full init.
     */
    public boolean addingDocument;
    
    /**
     * Adjustment status starts as "N". adjustDate starts as the construction time and serves as
     * the effective date for the tax rate, the currency rates and the first master-number lookup.
     */
    public String adjustStatus;
    public Date adjustDate;
    
    
    public String noType;
    public int noLength;
    public String industryType;
    
    public String shopTaxRegNo;
    /**
     * Cleared to false on every full init.
     */
    public boolean isGinput;
    public String batchFlg;
    /**
     * VIP points flag from the shop record, and the starting VIP discount chosen from DiscFormat.
     */
    public String vipPtsFlg ;
    public BigDecimal vipDisc ;
    public String verifyFloatFlg;
    public String cashCarryFlg;
    public String invCtlFlg;
    
     /**
      * Lump-sum discount password flag and password from the shop record, each empty when unset.
      */
     public String lSumDiscPwdFlg;
    public String lSumDiscPwd;

 /**
  * Day-close user id and name, reset to empty strings on every full init.
  */
 public String dayCloseUserId;
    public String dayCloseUserName;   
    
 
 /**
  * COMTYPE setting of the POSPRNSET app, or "A" when unset.
  */
 public String appSettingComtype;   
    
    /**
     * All loading happens in the constructor. If the shop or register row cannot be found, it
     * shows a message and throws IllegalArgumentException, so no half-built instance is returned.
     */
    public EpbPosSetting() {
        epbPosSettingInit();
    }

    /**
     * Runs the full load in a fixed order. The register number, user and adjustDate come first
     * because the shop init needs them. The shop init must precede the app-setting load because
     * that load uses orgId and locId. The register init seeds masNo from adjustDate.
     */
    public void epbPosSettingInit() {
        addingDocument = false;
        
        // Must run before the shop init: with an empty shop id, the shop is found through
        // POS_REG_MAS using posNo.
        posNo = EpbPosCommFunction.getPosNo();
        userId = EpbSharedObjects.getUserId();
        userName = EpbCommonQueryUtility.getUserName(userId);
        dayCloseUserId="" ;
        dayCloseUserName ="";
        adjustStatus = "N";
        // Set before the shop init, which reads the tax rate and currency rates as of this date.
        adjustDate = new Date();
        
        isGinput =false;
        
        // An empty shop id makes the shop init look up the shop registered for this posNo instead
        // of a given shop.
        epbShopLevelSettingInit("");
        
        epbPosLevelSettingInit();
        // Both the app settings and the system setting are loaded after the shop and register
        // steps, so they see the orgId and locId of the loaded shop.
        epbGetAppSetting();
        epbGetSysSetting();
        
        
        //Run the initialization script of the current OS (0 = Windows, 1 = Mac OS X)
        int osType = EpbPosCommFunction.getOsType();
        // Starts the init script without waiting for it. OS types other than 0 and 1 run nothing.
        try {
            if (osType == 0)
                EpbPosCommFunction.runAppNoWait("cmd.exe /C start /min " + EpbSharedObjects.getApplicationLaunchPath() + "\\init.bat");
            else if (osType == 1)
                EpbPosCommFunction.runAppNoWait("sh " + EpbSharedObjects.getApplicationLaunchPath() + "/init.command");
        } catch (Throwable ex) {
            // Any failure from the script launch is logged, shown as an exception, then followed
            // by a fixed message; construction still completes because the throwable is caught
            // here.
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Initial print parameter error!");
        }
    }

    /**
     * Loads shop-level fields for shopIdTemp, or for the shop registered to posNo when shopIdTemp
     * is empty. It needs posNo, userId and adjustDate to be set already. It ends by resolving the
     * login shop employee, which needs the shopId and orgId assigned here.
     */
    public void epbShopLevelSettingInit(String shopIdTemp) {
        lastTransactionDate = new java.util.Date();
       
        PosShopMas posshopmas=null;
        
        //Get POS_SHOP_MAS
        String sql=null;
        // With "" the shop comes from a subquery on POS_REG_MAS for posNo; any other value is
        // matched directly against SHOP_ID.
        if ( shopIdTemp.equals("") )
            posshopmas = EpbApplicationUtility.getSingleEntityBeanResult(
                PosShopMas.class,
                "SELECT * FROM POS_SHOP_MAS WHERE SHOP_ID IN (SELECT SHOP_ID FROM POS_REG_MAS WHERE POS_NO = ?) ",
                java.util.Arrays.asList(new Object[]{posNo})
                );
        else
            posshopmas = EpbApplicationUtility.getSingleEntityBeanResult(
                PosShopMas.class,
                "SELECT * FROM POS_SHOP_MAS WHERE SHOP_ID = ? ",
                java.util.Arrays.asList(new Object[]{shopIdTemp})
                );

        // Without a shop row, the else branch shows a message and throws, so every field below is
        // set only from a real record.
        if (posshopmas != null) {
            orgId = posshopmas.getOrgId();
            orgName = EpbCommonQueryUtility.getOrgName(orgId);
            locId = posshopmas.getLocId();
            locName = EpbCommonQueryUtility.getLocName(locId);
            shopId = posshopmas.getShopId();
            shopName = posshopmas.getShopName();
            storeId = posshopmas.getStoreId();
            deptId = posshopmas.getDeptId() == null ? "" : posshopmas.getDeptId();
            openPluCode = posshopmas.getOpenPluCode() == null ? "" : posshopmas.getOpenPluCode();
            openPluName = posshopmas.getOpenPluName() == null ? "" : posshopmas.getOpenPluName();
            // Unlike the text fields further down, the tax flag, combined-PLU flag, rounding
            // fields and inventory control flag are converted without a null default, so the shop
            // record is expected to carry them.
            taxFlg = posshopmas.getTaxFlg().toString();
            taxId = posshopmas.getTaxId();
            EpOrg epOrg = EpbApplicationUtility.getSingleEntityBeanResult(
                EpOrg.class,
                "SELECT * FROM EP_ORG WHERE ORG_ID = ? ",
                java.util.Arrays.asList(new Object[]{orgId})
                 );
            // The organisation row read here also supplies the output tax fallback below.
            coRegNo = epOrg == null ? null : epOrg.getCoRegNo();
            
            // An empty or blank shop taxId falls back to the organisation's trimmed output tax id.
            // If that is also empty, the problem is logged and shown, and loading continues with
            // the empty taxId.
            if (taxId == null || taxId.trim().equals("")) {
                //Fall back to the organisation's output tax
                if ( epOrg!=null && epOrg.getOutTaxId()!=null && !epOrg.getOutTaxId().trim().equals("") ) {
                    taxId = epOrg.getOutTaxId().trim();
                } else {
                    Exception ex = new Exception("taxId is empty!");
                    Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
                    EpbSimpleMessenger.showSimpleMessage("taxId is empty!");
                }
            }
            // Tax rate is fetched after the fallback, so a shop without its own tax id gets the
            // organisation's rate as of adjustDate.
            taxRate = EpbCommonQueryUtility.getTaxRate(orgId, taxId, adjustDate);
            pmId = posshopmas.getPmId();
            
            currId = EpbCommonQueryUtility.getHomeCurrId(orgId);        
            currRate = EpbCommonQueryUtility.getRetailPosCurrRate(orgId,currId,adjustDate);
        
            discCalType = EpbCommonQueryUtility.getSetting("DiscFormat");

            // Example: DiscFormat "A" gives vipDisc 0; any other value, such as "P", gives 100.
            vipDisc = discCalType.equals("A") ? BigDecimal.ZERO : new BigDecimal("100");
           
            cmbPluFlg = posshopmas.getCmbpluFlg().toString();
            // shortValue() narrows each stored number before it is assigned to the int field.
            headPoint = posshopmas.getHeadPoint().shortValue();
            headRoundType = posshopmas.getHeadRoundType().shortValue();
            detailPoint = posshopmas.getDetailPoint().shortValue();
            detailRoundType = posshopmas.getDetailRoundType().shortValue();
            qtyPoint = posshopmas.getQtyPoint().shortValue();
            qtyRoundType = posshopmas.getQtyRoundType().shortValue();
            
            invCtlFlg = posshopmas.getInvCtlFlg().toString();
            // Example: a shop with no document id type gets "A"; a stored value is kept as its
            // string form.
            docIdType = posshopmas.getDocIdType() == null ? "A" : posshopmas.getDocIdType().toString();
            
            address1 = posshopmas.getAddress1() == null ? "" : posshopmas.getAddress1();
            address2 = posshopmas.getAddress2() == null ? "" : posshopmas.getAddress2();
            address3 = posshopmas.getAddress3() == null ? "" : posshopmas.getAddress3();
            address4 = posshopmas.getAddress4() == null ? "" : posshopmas.getAddress4();
            cityId = posshopmas.getCityId() == null ? "" : posshopmas.getCityId();
            stateId = posshopmas.getStateId() == null ? "" : posshopmas.getStateId();
            countryId = posshopmas.getCountryId() == null ? "" : posshopmas.getCountryId();
            postalcode = posshopmas.getPostalcode() == null ? "" : posshopmas.getPostalcode();
            phone = posshopmas.getPhone() == null ? "" : posshopmas.getPhone();
            fax = posshopmas.getFax() == null ? "" : posshopmas.getFax();
            emailAddr = posshopmas.getEmailAddr() == null ? "" : posshopmas.getEmailAddr();
            zoneId = posshopmas.getZoneId() == null ? "" : posshopmas.getZoneId();
            pic = posshopmas.getPic() == null ? "" : posshopmas.getPic();
            // The float amount defaults to zero rather than null, so callers can use it in
            // arithmetic directly.
            floatAmt = posshopmas.getFloatAmount()==null? BigDecimal.ZERO : posshopmas.getFloatAmount();
            shopTaxRegNo = posshopmas.getTaxRegNo()==null?"":posshopmas.getTaxRegNo().toString();
            
            
            verifyFloatFlg = posshopmas.getVerifyFloatFlg()==null?"":posshopmas.getVerifyFloatFlg().toString();
            
            lSumDiscPwdFlg = posshopmas.getLumpsumDiscPwdFlg() == null ? "" : posshopmas.getLumpsumDiscPwdFlg().toString();
            lSumDiscPwd = posshopmas.getLumpsumDiscPwd() == null ? "" : posshopmas.getLumpsumDiscPwd().toString();
            
            vipPtsFlg = posshopmas.getVipPtsFlg() == null ? "" : posshopmas.getVipPtsFlg().toString();
            
            verifyFloatFlg = posshopmas.getVerifyFloatFlg() == null ? "" : posshopmas.getVerifyFloatFlg().toString();
            minPriceFlg = posshopmas.getMinpriceCtlFlg() == null ? "" : posshopmas.getMinpriceCtlFlg().toString();
            salutatory1 = posshopmas.getSalutatory1() == null ? "" : posshopmas.getSalutatory1().toString();
            
            salutatory2 = posshopmas.getSalutatory2() == null ? "" : posshopmas.getSalutatory2().toString();
            

            refCurrId1 = posshopmas.getRefCurrId1() == null ? "" : posshopmas.getRefCurrId1().toString();
            // The null check on adjustDate falls back to the current time, so the reference rates
            // are always requested with a date.
            refCurrRate1 = EpbCommonQueryUtility.getRetailPosCurrRate(orgId,refCurrId1,adjustDate==null?new Date():adjustDate);
            
            refCurrId2 = posshopmas.getRefCurrId2() == null ? "" : posshopmas.getRefCurrId2().toString();
            refCurrRate2 = EpbCommonQueryUtility.getRetailPosCurrRate(orgId,refCurrId2,adjustDate==null?new Date():adjustDate);
            
            // The later assignment sets minPriceFlg to "N" when unset, replacing the empty string
            // set earlier. After it, the login shop employee is resolved using the shopId and
            // orgId set above.
            minPriceFlg = posshopmas.getMinpriceCtlFlg() == null ? "N" : posshopmas.getMinpriceCtlFlg().toString();
            
            //Shop Emp
            getLoginShopEmpId();
            
            
        } else {
            // A missing shop row is treated as fatal: the message is shown, then
            // IllegalArgumentException propagates through the constructor.
            EpbSimpleMessenger.showSimpleMessage("Get shop setting error!");
            throw new java.lang.IllegalArgumentException();
        }
    }

    /**
     * Loads register-level fields for posNo: flags, four IO model slots and their print model ids,
     * then seeds masNo for adjustDate. A missing register row shows a message and throws.
     */
    public void epbPosLevelSettingInit() {
        PosRegMas posregmas = EpbApplicationUtility.getSingleEntityBeanResult(
                PosRegMas.class,
                "SELECT * FROM POS_REG_MAS WHERE POS_NO = ? ",
                java.util.Arrays.asList(new Object[]{posNo})
                );
        if (posregmas != null) {
            isPrint = posregmas.getPrintFlg() == null ? "" : posregmas.getPrintFlg().toString();
            isCashBox = posregmas.getCashboxFlg() == null ? "" : posregmas.getCashboxFlg().toString();
            isCustDisp = posregmas.getCustDispFlg() == null ? "" : posregmas.getCustDispFlg().toString();
            
            // Each slot id becomes an empty string when unset. An empty id is still used in the
            // POS_IO_MODEL lookup below, and the lookup's result decides which branch runs.
            ioPrintModelId = posregmas.getIomodelId() == null ? "" : posregmas.getIomodelId();
            ioPrintModelId2 = posregmas.getIomodelId2() == null ? "" : posregmas.getIomodelId2();
            ioPrintModelId3 = posregmas.getIomodelId3() == null ? "" : posregmas.getIomodelId3();
            
            ioPrintModelId4 = posregmas.getIomodelId4() == null ? "" : posregmas.getIomodelId4();
            
            // Slot 1 model lookup. This slot alone also supplies the scanner and card ports, the
            // init command, the slot-1-only display commands and the B-line and C-line commands.
            PosIoModel posiomodel = EpbApplicationUtility.getSingleEntityBeanResult(
                    PosIoModel.class,
                    "SELECT * FROM POS_IO_MODEL WHERE IOMODEL_ID = ? ",
                    java.util.Arrays.asList(new Object[]{ioPrintModelId})                    
                    );
            if (posiomodel != null) {
                printPort = posiomodel.getPrintPort() == null ? "" : posiomodel.getPrintPort();
                
                cashPort = posiomodel.getCashPort() == null ? "" : posiomodel.getCashPort();
                cashCommand = posiomodel.getCashCommand() == null ? "" : posiomodel.getCashCommand();
                
                custDispPort = posiomodel.getCustDispPort() == null ? "" : posiomodel.getCustDispPort();
                
                //barCodeScannerCOMPort and MagneticCardScannerCOMPort
                barCodeScannerCOMPort = posiomodel.getScannerPort();
                magneticCardScannerCOMPort = posiomodel.getCardPort();
                
                
                // Display type defaults to "1" when the model has none, matching the value used
                // when no model is found.
                custDispType = posiomodel.getCustDispType() == null? "1" : posiomodel.getCustDispType().toString();
                custDispChangeCommand = posiomodel.getCustDispChangeCommand()==null?"":posiomodel.getCustDispChangeCommand();
                custDispChangeTitle = posiomodel.getCustDispChangeTitle()==null?"":posiomodel.getCustDispChangeTitle();
                custDispInitCommand = posiomodel.getInitCommand();
                custDispComand1 = posiomodel.getCustDispComand1() == null ? "" : posiomodel.getCustDispComand1();
                custDispComand2 = posiomodel.getCustDispComand2() == null ? "" : posiomodel.getCustDispComand2();
                // Example: a model with no line size gives 20; a stored 40 gives 40.
                custDispLineSize = posiomodel.getCustDispLineSize() == null ? 20 : posiomodel.getCustDispLineSize().intValue();
                custDispPayCommand= posiomodel.getCustDispPayCommand() == null ? "" : posiomodel.getCustDispPayCommand();
                custDispPayTitle= posiomodel.getCustDispPayTitle() == null ? "" : posiomodel.getCustDispPayTitle();
                custDispPriceCommand= posiomodel.getCustDispPriceCommand() == null ? "" : posiomodel.getCustDispPriceCommand();
                custDispPriceTitle= posiomodel.getCustDispPriceTitle() == null ? "" : posiomodel.getCustDispPriceTitle();
                custDispTotalCommand= posiomodel.getCustDispTotalCommand() == null ? "" : posiomodel.getCustDispTotalCommand();
                custDispTotalTitle= posiomodel.getCustDispTotalTitle() == null ? "" : posiomodel.getCustDispTotalTitle();
                dispPriceCmd = posiomodel.getDispPriceCommand() == null ? "" : posiomodel.getDispPriceCommand();
                dispTotalCmd = posiomodel.getDispTotalCommand() == null ? "" : posiomodel.getDispTotalCommand();
                dispPayCmd = posiomodel.getDispPayCommand() == null ? "" : posiomodel.getDispPayCommand();
                dispChangeCmd = posiomodel.getDispChangeCommand() == null ? "" : posiomodel.getDispChangeCommand();
                dispComand1 = posiomodel.getDispComand1() == null ? "" : posiomodel.getDispComand1();
                dispComand2 = posiomodel.getDispComand2() == null ? "" : posiomodel.getDispComand2();
				custDispBlineComand = posiomodel.getCustDispBlineCommand()==null?"":posiomodel.getCustDispBlineCommand();
                custDispClineComand = posiomodel.getCustDispClineCommand()==null?"":posiomodel.getCustDispClineCommand();
            } else {
                // When no model row matches, only the ports, the cash command and the display type
                // are reset. Titles, display commands and line size keep whatever they held, which
                // on the first load is null or 0.
                printPort = "";
                cashPort = "";
                cashCommand = "";
                custDispPort = "";                
                custDispType="1";
            }
            // Slot 1 print model ids are read from the register row whether or not its IO model
            // was found.
            printModelIdSale = posregmas.getPrintmodelIdSale() == null ? "" : posregmas.getPrintmodelIdSale();
            printModelIdRepeat = posregmas.getPrintmodelIdRepeat() == null ? "" : posregmas.getPrintmodelIdRepeat();
            printModelIdReturn = posregmas.getPrintmodelIdReturn() == null ? "" : posregmas.getPrintmodelIdReturn();
            printModelIdDeposit = posregmas.getPrintmodelIdDeposit() == null ? "" : posregmas.getPrintmodelIdDeposit();
            printModelIdCollection = posregmas.getPrintmodelIdCollection() == null ? "" : posregmas.getPrintmodelIdCollection();
            printModelIdRefund = posregmas.getPrintmodelIdRefund() == null ? "" : posregmas.getPrintmodelIdRefund();
            printModelIdReturnRepeat = posregmas.getPrintmodelIdReturnRepeat() == null ? "" : posregmas.getPrintmodelIdReturnRepeat();
            printModelIdDepositRepeat = posregmas.getPrintmodelIdDepositRepeat() == null ? "" : posregmas.getPrintmodelIdDepositRepeat();
            printModelIdCollectionRepeat = posregmas.getPrintmodelIdCollectRepeat() == null ? "" : posregmas.getPrintmodelIdCollectRepeat();
            printModelIdRefundRepeat = posregmas.getPrintmodelIdRefundRepeat() == null ? "" : posregmas.getPrintmodelIdRefundRepeat();
            printModelIdHold = posregmas.getPrintmodelIdHold() == null ? "" : posregmas.getPrintmodelIdHold();
            
            // Slot 2 repeats the slot 1 lookup for ioPrintModelId2, without the scanner, card and
            // slot-1-only display fields.
            PosIoModel posiomodel2 = EpbApplicationUtility.getSingleEntityBeanResult(
                    PosIoModel.class,
                    "SELECT * FROM POS_IO_MODEL WHERE IOMODEL_ID = ? ",
                    java.util.Arrays.asList(new Object[]{ioPrintModelId2})                    
                    );
            if (posiomodel2 != null) {
                printPort2 = posiomodel2.getPrintPort() == null ? "" : posiomodel2.getPrintPort();
                
                cashPort2 = posiomodel2.getCashPort() == null ? "" : posiomodel2.getCashPort();
                cashCommand2 = posiomodel2.getCashCommand() == null ? "" : posiomodel2.getCashCommand();
                
                custDispPort2 = posiomodel2.getCustDispPort() == null ? "" : posiomodel2.getCustDispPort();
                custDispType2 = posiomodel2.getCustDispType() == null? "1" : posiomodel2.getCustDispType().toString();
                custDispChangeCommand2 = posiomodel2.getCustDispChangeCommand()==null?"":posiomodel2.getCustDispChangeCommand();
                custDispChangeTitle2 = posiomodel2.getCustDispChangeTitle()==null?"":posiomodel2.getCustDispChangeTitle();
                
                custDispComand12 = posiomodel2.getCustDispComand1() == null ? "" : posiomodel2.getCustDispComand1();
                custDispComand22 = posiomodel2.getCustDispComand2() == null ? "" : posiomodel2.getCustDispComand2();
                custDispLineSize2 = posiomodel2.getCustDispLineSize() == null ? 20 : posiomodel2.getCustDispLineSize().intValue();
                custDispPayCommand2= posiomodel2.getCustDispPayCommand() == null ? "" : posiomodel2.getCustDispPayCommand();
                custDispPayTitle2= posiomodel2.getCustDispPayTitle() == null ? "" : posiomodel2.getCustDispPayTitle();
                custDispPriceCommand2= posiomodel2.getCustDispPriceCommand() == null ? "" : posiomodel2.getCustDispPriceCommand();
                custDispPriceTitle2= posiomodel2.getCustDispPriceTitle() == null ? "" : posiomodel2.getCustDispPriceTitle();
                custDispTotalCommand2= posiomodel2.getCustDispTotalCommand() == null ? "" : posiomodel2.getCustDispTotalCommand();
                custDispTotalTitle2= posiomodel2.getCustDispTotalTitle() == null ? "" : posiomodel2.getCustDispTotalTitle();
            } else {
                printPort2 = "";
                cashPort2 = "";
                cashCommand2 = "";
                custDispPort2 = "";                
                custDispType2="1";
            }
            printModelIdSale2 = posregmas.getPrintmodelIdSale2() == null ? "" : posregmas.getPrintmodelIdSale2();
            printModelIdRepeat2 = posregmas.getPrintmodelIdRepeat2() == null ? "" : posregmas.getPrintmodelIdRepeat2();
            printModelIdReturn2 = posregmas.getPrintmodelIdReturn2() == null ? "" : posregmas.getPrintmodelIdReturn2();
            printModelIdDeposit2 = posregmas.getPrintmodelIdDeposit2() == null ? "" : posregmas.getPrintmodelIdDeposit2();
            printModelIdCollection2 = posregmas.getPrintmodelIdCollection2() == null ? "" : posregmas.getPrintmodelIdCollection2();
            printModelIdRefund2 = posregmas.getPrintmodelIdRefund2() == null ? "" : posregmas.getPrintmodelIdRefund2();
            printModelIdReturnRepeat2 = posregmas.getPrintmodelIdReturnRepeat2() == null ? "" : posregmas.getPrintmodelIdReturnRepeat2();
            printModelIdDepositRepeat2 = posregmas.getPrintmodelIdDepositRepeat2() == null ? "" : posregmas.getPrintmodelIdDepositRepeat2();
            printModelIdCollectionRepeat2 = posregmas.getPrintmodelIdCollectRepeat2() == null ? "" : posregmas.getPrintmodelIdCollectRepeat2();
            printModelIdRefundRepeat2 = posregmas.getPrintmodelIdRefundRepeat2() == null ? "" : posregmas.getPrintmodelIdRefundRepeat2();
            printModelIdHold2 = posregmas.getPrintmodelIdHold2() == null ? "" : posregmas.getPrintmodelIdHold2();
            
            // Slot 3 follows the same pattern as slot 2, using ioPrintModelId3.
            PosIoModel posiomodel3 = EpbApplicationUtility.getSingleEntityBeanResult(
                    PosIoModel.class,
                    "SELECT * FROM POS_IO_MODEL WHERE IOMODEL_ID = ? ",
                    java.util.Arrays.asList(new Object[]{ioPrintModelId3})                    
                    );
            if (posiomodel3 != null) {
                printPort3 = posiomodel3.getPrintPort() == null ? "" : posiomodel3.getPrintPort();
                
                cashPort3 = posiomodel3.getCashPort() == null ? "" : posiomodel3.getCashPort();
                cashCommand3 = posiomodel3.getCashCommand() == null ? "" : posiomodel3.getCashCommand();
                
                custDispPort3 = posiomodel3.getCustDispPort() == null ? "" : posiomodel3.getCustDispPort();
                custDispType3 = posiomodel3.getCustDispType() == null? "1" : posiomodel3.getCustDispType().toString();
                custDispChangeCommand3 = posiomodel3.getCustDispChangeCommand()==null?"":posiomodel3.getCustDispChangeCommand();
                custDispChangeTitle3 = posiomodel3.getCustDispChangeTitle()==null?"":posiomodel3.getCustDispChangeTitle();
                
                custDispComand13 = posiomodel3.getCustDispComand1() == null ? "" : posiomodel3.getCustDispComand1();
                custDispComand23 = posiomodel3.getCustDispComand2() == null ? "" : posiomodel3.getCustDispComand2();
                custDispLineSize3 = posiomodel3.getCustDispLineSize() == null ? 20 : posiomodel3.getCustDispLineSize().intValue();
                
                custDispPayCommand3= posiomodel3.getCustDispPayCommand() == null ? "" : posiomodel3.getCustDispPayCommand();
                custDispPayTitle3= posiomodel3.getCustDispPayTitle() == null ? "" : posiomodel3.getCustDispPayTitle();
                custDispPriceCommand3= posiomodel3.getCustDispPriceCommand() == null ? "" : posiomodel3.getCustDispPriceCommand();
                custDispPriceTitle3= posiomodel3.getCustDispPriceTitle() == null ? "" : posiomodel3.getCustDispPriceTitle();
                custDispTotalCommand3= posiomodel3.getCustDispTotalCommand() == null ? "" : posiomodel3.getCustDispTotalCommand();
                custDispTotalTitle3= posiomodel3.getCustDispTotalTitle() == null ? "" : posiomodel3.getCustDispTotalTitle();
            } else {
                printPort3 = "";
                cashPort3 = "";
                cashCommand3 = "";
                custDispPort3 = "";                
                custDispType3="1";
            }
            printModelIdSale3 = posregmas.getPrintmodelIdSale3() == null ? "" : posregmas.getPrintmodelIdSale3();
            printModelIdRepeat3 = posregmas.getPrintmodelIdRepeat3() == null ? "" : posregmas.getPrintmodelIdRepeat3();
            printModelIdReturn3 = posregmas.getPrintmodelIdReturn3() == null ? "" : posregmas.getPrintmodelIdReturn3();
            printModelIdDeposit3 = posregmas.getPrintmodelIdDeposit3() == null ? "" : posregmas.getPrintmodelIdDeposit3();
            printModelIdCollection3 = posregmas.getPrintmodelIdCollection3() == null ? "" : posregmas.getPrintmodelIdCollection3();
            printModelIdRefund3 = posregmas.getPrintmodelIdRefund3() == null ? "" : posregmas.getPrintmodelIdRefund3();
            printModelIdReturnRepeat3 = posregmas.getPrintmodelIdReturnRepeat3() == null ? "" : posregmas.getPrintmodelIdReturnRepeat3();
            printModelIdDepositRepeat3 = posregmas.getPrintmodelIdDepositRepeat3() == null ? "" : posregmas.getPrintmodelIdDepositRepeat3();
            printModelIdCollectionRepeat3 = posregmas.getPrintmodelIdCollectRepeat3() == null ? "" : posregmas.getPrintmodelIdCollectRepeat3();
            printModelIdRefundRepeat3 = posregmas.getPrintmodelIdRefundRepeat3() == null ? "" : posregmas.getPrintmodelIdRefundRepeat3();
            printModelIdHold3 = posregmas.getPrintmodelIdHold3() == null ? "" : posregmas.getPrintmodelIdHold3();
            
            
            
            // Slot 4 follows the same pattern as slot 2, using ioPrintModelId4.
            PosIoModel posiomodel4 = EpbApplicationUtility.getSingleEntityBeanResult(
                    PosIoModel.class,
                    "SELECT * FROM POS_IO_MODEL WHERE IOMODEL_ID = ? ",
                    java.util.Arrays.asList(new Object[]{ioPrintModelId4})                    
                    );
            if (posiomodel4 != null) {
                printPort4 = posiomodel4.getPrintPort() == null ? "" : posiomodel4.getPrintPort();
                
                cashPort4 = posiomodel4.getCashPort() == null ? "" : posiomodel4.getCashPort();
                cashCommand4 = posiomodel4.getCashCommand() == null ? "" : posiomodel4.getCashCommand();
                
                custDispPort4 = posiomodel4.getCustDispPort() == null ? "" : posiomodel4.getCustDispPort();
                custDispType4 = posiomodel4.getCustDispType() == null? "1" : posiomodel4.getCustDispType().toString();
                custDispChangeCommand4 = posiomodel4.getCustDispChangeCommand()==null?"":posiomodel4.getCustDispChangeCommand();
                custDispChangeTitle4 = posiomodel4.getCustDispChangeTitle()==null?"":posiomodel4.getCustDispChangeTitle();
                
                custDispComand14 = posiomodel4.getCustDispComand1() == null ? "" : posiomodel4.getCustDispComand1();
                custDispComand24 = posiomodel4.getCustDispComand2() == null ? "" : posiomodel4.getCustDispComand2();
                custDispLineSize4 = posiomodel4.getCustDispLineSize() == null ? 20 : posiomodel4.getCustDispLineSize().intValue();
                
                custDispPayCommand4= posiomodel4.getCustDispPayCommand() == null ? "" : posiomodel4.getCustDispPayCommand();
                custDispPayTitle4= posiomodel4.getCustDispPayTitle() == null ? "" : posiomodel4.getCustDispPayTitle();
                custDispPriceCommand4= posiomodel4.getCustDispPriceCommand() == null ? "" : posiomodel4.getCustDispPriceCommand();
                custDispPriceTitle4= posiomodel4.getCustDispPriceTitle() == null ? "" : posiomodel4.getCustDispPriceTitle();
                custDispTotalCommand4= posiomodel4.getCustDispTotalCommand() == null ? "" : posiomodel4.getCustDispTotalCommand();
                custDispTotalTitle4= posiomodel4.getCustDispTotalTitle() == null ? "" : posiomodel4.getCustDispTotalTitle();
            } else {
                printPort4 = "";
                cashPort4 = "";
                cashCommand4 = "";
                custDispPort4 = "";                
                custDispType4="1";
            }
            printModelIdSale4 = posregmas.getPrintmodelIdSale4() == null ? "" : posregmas.getPrintmodelIdSale4();
            printModelIdRepeat4 = posregmas.getPrintmodelIdRepeat4() == null ? "" : posregmas.getPrintmodelIdRepeat4();
            printModelIdReturn4 = posregmas.getPrintmodelIdReturn4() == null ? "" : posregmas.getPrintmodelIdReturn4();
            printModelIdDeposit4 = posregmas.getPrintmodelIdDeposit4() == null ? "" : posregmas.getPrintmodelIdDeposit4();
            printModelIdCollection4 = posregmas.getPrintmodelIdCollection4() == null ? "" : posregmas.getPrintmodelIdCollection4();
            printModelIdRefund4 = posregmas.getPrintmodelIdRefund4() == null ? "" : posregmas.getPrintmodelIdRefund4();
            printModelIdReturnRepeat4 = posregmas.getPrintmodelIdReturnRepeat4() == null ? "" : posregmas.getPrintmodelIdReturnRepeat4();
            printModelIdDepositRepeat4 = posregmas.getPrintmodelIdDepositRepeat4() == null ? "" : posregmas.getPrintmodelIdDepositRepeat4();
            printModelIdCollectionRepeat4 = posregmas.getPrintmodelIdCollectRepeat4() == null ? "" : posregmas.getPrintmodelIdCollectRepeat4();
            printModelIdRefundRepeat4 = posregmas.getPrintmodelIdRefundRepeat4() == null ? "" : posregmas.getPrintmodelIdRefundRepeat4();
            // After the last slot, the method computes masNo for adjustDate from POSMAS.
            printModelIdHold4 = posregmas.getPrintmodelIdHold4() == null ? "" : posregmas.getPrintmodelIdHold4();
            
            
            //Get current masNo
            getCurrentMasNo(adjustDate);
            
        } else {
            // A missing register row is fatal, in the same way as a missing shop row.
            EpbSimpleMessenger.showSimpleMessage("Get pos setting error!");
            throw new java.lang.IllegalArgumentException();
        }
    }

    /**
     * Sets masNo to one more than the highest MAS_NO for posNo on the given calendar day,
     * comparing dates as yyyy-MM-dd text. Example: a maximum of 41 gives 42. An empty result or a
     * null maximum makes the read of the first element throw, and the catch sets masNo to 1.
     */
    public void getCurrentMasNo(java.util.Date date) {
        SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = yyyyMMddSimpleDateFormat.format(date);
        Vector vector;
        try {
            // Expects the maximum as a BigDecimal; any other type fails the cast and lands in the
            // catch.
            vector = EpbApplicationUtility.getSingleResult(
                    "SELECT MAX(MAS_NO) FROM POSMAS WHERE TO_CHAR(DOC_DATE, 'yyyy-MM-dd') = ? AND POS_NO = ? ",
                    java.util.Arrays.asList(new Object[]{dateString, posNo})
                    );
            // An empty result still reaches the read of element 0 on the next line, which throws,
            // so masNo ends as 1 through the catch.
            if (vector.size()==0)
                this.masNo = 1;
            this.masNo = ((java.math.BigDecimal) vector.get(0)).intValue() + 1;
        } catch (Exception ex) {
            this.masNo = 1;
        }
    }

    /**
     * Like getCurrentMasNo, but only ever raises masNo. Example: with masNo 5, a stored maximum of
     * 7 gives 8, so masNo becomes 8; a maximum of 3 gives 4, so masNo stays 5. Any failure leaves
     * masNo unchanged.
     */
    public void getMaxMasNo(java.util.Date date) {
        int maxNo = 0;
        SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = yyyyMMddSimpleDateFormat.format(date);
        Vector vector;
        try {
            vector = EpbApplicationUtility.getSingleResult(
                    "SELECT MAX(MAS_NO) FROM POSMAS WHERE TO_CHAR(DOC_DATE, 'yyyy-MM-dd') = ? AND POS_NO = ? ",
                    java.util.Arrays.asList(new Object[]{dateString, posNo})
                    );
            if (vector.size()==0)
                maxNo = 1;
            maxNo = ((java.math.BigDecimal) vector.get(0)).intValue() + 1;
            // Keeps the larger of the in-memory number and the stored maximum plus one, so a
            // number already handed out is not reused.
            if (maxNo > this.masNo) {
                this.masNo = maxNo;
            }
        } catch (Exception ex) {
        }
    }
 
     /**
      * Resolves the employee of userId: first from EP_USER, then from the first EP_EMP row for the
      * user and orgId. The employee is accepted only if POS_SHOP_EMP links it to shopId and EP_EMP
      * holds it for orgId. Needs userId, shopId and orgId set beforehand.
      */
     public void getLoginShopEmpId() {
        try{
            String empId = "";
            // The EP_USER row is the preferred source of the employee id; a missing row leaves
            // empId empty.
            EpUser epUser = EpbApplicationUtility.getSingleEntityBeanResult(
                    EpUser.class,
                    "SELECT * FROM EP_USER WHERE USER_ID = ?",
                    java.util.Arrays.asList(new Object[]{userId})
                    );
            if (epUser != null) {
                empId = epUser.getEmpId();
            }
            // Only when the user record gives no employee id does the lookup fall back to EP_EMP
            // by user and organisation.
            if (empId==null || "".equals(empId)) {
                List<EpEmp> epEmps  = EpbApplicationUtility.getEntityBeanResultList(
                    EpEmp.class,
                    "SELECT * FROM EP_EMP WHERE USER_ID = ? AND ORG_ID = ?",
                    java.util.Arrays.asList(new Object[]{userId, orgId})
                    );
                // When several employees match, the first row returned is taken.
                if (epEmps != null && epEmps.size() > 0) {
                    empId = epEmps.get(0).getEmpId();
                }
            }
            if (empId!=null && !"".equals(empId)) {
                // The employee must be assigned to the current shop; otherwise both login fields
                // are cleared.
                PosShopEmp posShopEmp = EpbApplicationUtility.getSingleEntityBeanResult(
                        PosShopEmp.class,
                        "SELECT * FROM POS_SHOP_EMP WHERE SHOP_ID = ? AND EMP_ID = ?",
                        java.util.Arrays.asList(new Object[]{shopId, empId})
                        );
                if (posShopEmp==null) {
                    loginShopEmpId = null;
                    loginShopEmpName = null;
                } else {
                    EpEmp epEmp = EpbApplicationUtility.getSingleEntityBeanResult(
                            EpEmp.class,
                            "SELECT * FROM EP_EMP WHERE EMP_ID = ? AND ORG_ID = ?",
                            java.util.Arrays.asList(new Object[]{empId, orgId})
                            );
                    // The employee must also exist in the current organisation before its id and
                    // name are stored.
                    if (epEmp==null) {
                        loginShopEmpId = null;
                        loginShopEmpName = null;
                    } else {
                        loginShopEmpId = empId;
                        loginShopEmpName = epEmp.getName();
                    }
                }
            } else {
                loginShopEmpId = null;
                loginShopEmpName = null;
            }
        } catch (Exception ex) {
            // On any exception the message is printed and only loginShopEmpId is cleared;
            // loginShopEmpName keeps its previous value.
            System.out.println("----ex:"+ex.getMessage());
            loginShopEmpId = null;
        }
    }
    
    
    /**
     * Reads the attribute separator format from the system settings; a null or empty result
     * becomes "*".
     */
    public void epbGetSysSetting() {
        sysSettingAttrsepFormatValue = EpbCommonQueryUtility.getSetting("attrsepFormat");
        if (sysSettingAttrsepFormatValue == null || sysSettingAttrsepFormatValue.equals(""))
            sysSettingAttrsepFormatValue = "*";
    }
    
    
    
    /**
     * Loads application settings through one ApplicationHomeVariable whose app code is switched
     * between groups: POSN, POSVIP, STKMAS, POSDAYENDPRNSET, POSMC, POSPRNSET, POSIOSET. Each
     * lookup reads the app code set most recently, so moving a line across a setHomeAppCode call
     * changes which app it reads. orgId and locId must already come from the shop init.
     */
    public void epbGetAppSetting() {
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
        applicationHomeVariable.setHomeCharset(EpbSharedObjects.getCharset());
        applicationHomeVariable.setHomeUserId(EpbSharedObjects.getUserId());
        applicationHomeVariable.setHomeOrgId(orgId);
        applicationHomeVariable.setHomeLocId(locId);
        applicationHomeVariable.setHomeAppCode("POSN");
        // These POSN flags are stored as returned, so each stays null when its key is unset.
        appSettingDepositEnableFlg = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DEPOSIT");
        appSettingReturnEnableFlg = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "RETURN");
        appSettingPromptmgrFlg = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "PROMPTMGR");
        appSettingOpenCodeFlg = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "OPENCODE");
        appSettingWeightingFlg = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "WEIGHTING");
        appSettingTaxByLine = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "TAXLINE");
        appSettingMixSalesEnableFlg = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "MIXEDSALES");
        appSettingPosReturn = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "POSRETURN");
        appSettingDiscPriceSetId = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DISCPRICE");
        // DISCPRICE defaults to "Y" when null.
        appSettingDiscPriceSetId=appSettingDiscPriceSetId==null?"Y": appSettingDiscPriceSetId;
        // FIRSTLINE through STKMODEL are stored as returned, with no defaults, and may be null.
        appSettingFirstLine = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "FIRSTLINE");
        appSettingTouchscreen = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "TOUGHSCREEN");
        appSettingTraffic = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "TRAFFIC");
        appSettingBrandCont = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "BRANDCONT");
        appSettingOptical = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "OPTICAL");
        appSettingChgPriceCont = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "CHGPRICECONT");
        appSettingMinPriceAppr = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "MINPRICEAPPR");
        appSettingUnpostCont = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "UNPOSTCONT");
        appSettingDcrpt = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DCRPT");
        appSettingTwtaxinv = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "TWTAXINV");
        appSettingStkmodel = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "STKMODEL");
        appSettingRetCont = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "RETCONT");
        appSettingRetCont=appSettingRetCont==null?"Y":appSettingRetCont;
        appSettingRetPayChangeMoney = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "RETPAY");
        appSettingRetPayChangeMoney=appSettingRetPayChangeMoney==null?"N":appSettingRetPayChangeMoney;
    	appSettingTwTaxInvPv = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "TWTAXINVPV");
        appSettingTwTaxInvPv=appSettingTwTaxInvPv==null?"N":appSettingTwTaxInvPv;
    	
    	// Example: a LINENOPERPAGE of "10" gives 10; a null or empty value gives 6.
    	String lineNoPerPage = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "LINENOPERPAGE");
    	if (lineNoPerPage != null && !"".equals(lineNoPerPage)) {
        	appSettingLineNoPerPage = Integer.parseInt(lineNoPerPage);
    	} else {
        	appSettingLineNoPerPage = 6;
    	}
        appSettingChgDiscId = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "CHGDISCID");
        appSettingChgDiscId = (appSettingChgDiscId == null?"N":appSettingChgDiscId);
        appSettingTwTaxInvData = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "TWTAXINVDATA");
        appSettingTwTaxInvData = (appSettingTwTaxInvData == null?"N":appSettingTwTaxInvData);
        appSettingVipcont = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "VIPCONT");
        appSettingVipcont = (appSettingVipcont == null?"N":appSettingVipcont);
        appSettingShopcont = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "SHOPCONT");
        appSettingShopcont = (appSettingShopcont == null?"N":appSettingShopcont);
        
        appSettingVipdiscr= EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "VIPDISCR");
        appSettingVipdiscr = (appSettingVipdiscr == null?"N":appSettingVipdiscr);
        
         appSettingPosDepositRet= EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "POSDEPOSITRET");
         appSettingPosDepositRet = (appSettingPosDepositRet == null?"N":appSettingPosDepositRet);
         
         appSettingDayendCont = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DAYENDCONT");
         appSettingDayendCont = (appSettingDayendCont == null?"N":appSettingDayendCont);
         
         appSettingPriceCont = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "PRICECONT");
         appSettingPriceCont = (appSettingPriceCont == null?"N":appSettingPriceCont);
         
         appSettingPriceCurr = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "PRICECURR");
         appSettingPriceCurr = (appSettingPriceCurr == null?"N":appSettingPriceCurr);
         
         appSettingReturnCont = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "RETURNCONT");
         appSettingReturnCont = (appSettingReturnCont == null?"N":appSettingReturnCont);
         
         appSettingVipDisc = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "VIPDISC");
         appSettingVipDisc = (appSettingVipDisc == null?"N":appSettingVipDisc);
         
         appSettingDcrptName = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DCRPTNAME");
         appSettingDcrptName = (appSettingDcrptName == null?"":appSettingDcrptName);
         
         appSettingDefPay = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DEFPAY");
         appSettingDefPay = (appSettingDefPay == null?"A":appSettingDefPay);
         
         appSettingOnline = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "ONLINE");
         appSettingOnline = (appSettingOnline == null?"N":appSettingOnline);
         
         appSettingRtnpts = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "RTNPTS");
         appSettingRtnpts = (appSettingRtnpts == null?"N":appSettingRtnpts);
         
         appSettingAskPres = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "ASKPRES");
         appSettingAskPres = (appSettingAskPres == null?"N":appSettingAskPres);
         
         appSettingDefVip = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DEFVIP");
         appSettingDefVip = (appSettingDefVip == null?"":appSettingDefVip);
         
         appSettingRefreshpri = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "REFRESHPRI");
         appSettingRefreshpri = (appSettingRefreshpri == null?"N":appSettingRefreshpri);
         
         appSettingVipex = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "VIPEXP");
         appSettingVipex = (appSettingVipex == null?"N":appSettingVipex);
         
         appSettingFloat = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "FLOAT");
         appSettingFloat = (appSettingFloat == null?"N":appSettingFloat);
         
         appSettingRefNo = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "REFNO");
         appSettingRefNo = (appSettingRefNo == null?"N":appSettingRefNo);
         
         appSettingPosCopy = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "POSCOPY");
         appSettingPosCopy = (appSettingPosCopy == null?"Y":appSettingPosCopy);
         
         appSettingVipupgrade = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "VIPUPGRADE");
         appSettingVipupgrade = (appSettingVipupgrade == null?"N":appSettingVipupgrade);
         
         appSettingWizard = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "WIZARD");
         appSettingWizard = (appSettingWizard == null?"N":appSettingWizard);
         
         
         appSettingNoChangeId = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "NOCHANGEID");
         appSettingNoChangeId = (appSettingNoChangeId == null?"":appSettingNoChangeId);
         
         appSettingNoChangeCont = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "NOCHANGECONT");
         appSettingNoChangeCont = (appSettingNoChangeCont == null?"N":appSettingNoChangeCont);
         
         appSettingNoShowHeadDisc = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "NOSHOWHEADDISC");
         appSettingNoShowHeadDisc = (appSettingNoShowHeadDisc == null?"N":appSettingNoShowHeadDisc);
         
         
         appSettingDisableF1 = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DISABLEF1");
         appSettingDisableF1 = (appSettingDisableF1 == null?"N":appSettingDisableF1);
        
          appSettingDisableF2 = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DISABLEF2");
         appSettingDisableF2 = (appSettingDisableF2 == null?"N":appSettingDisableF2);
        
          appSettingDisableF3 = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DISABLEF3");
         appSettingDisableF3 = (appSettingDisableF3 == null?"N":appSettingDisableF3);
        
          appSettingDisableF4 = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DISABLEF4");
         appSettingDisableF4 = (appSettingDisableF4 == null?"N":appSettingDisableF4);
        
          appSettingDisableF5 = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DISABLEF5");
         appSettingDisableF5 = (appSettingDisableF5 == null?"N":appSettingDisableF5);
        
          appSettingDisableF6 = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DISABLEF6");
         appSettingDisableF6 = (appSettingDisableF6 == null?"N":appSettingDisableF6);
        
          appSettingDisableF7 = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DISABLEF7");
         appSettingDisableF7 = (appSettingDisableF7 == null?"N":appSettingDisableF7);
        
         appSettingDisableF8 = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DISABLEF8");
         appSettingDisableF8 = (appSettingDisableF8 == null?"N":appSettingDisableF8);
        
          appSettingDisableF9 = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DISABLEF9");
         appSettingDisableF9 = (appSettingDisableF9 == null?"N":appSettingDisableF9);
        
          appSettingDisableF10 = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DISABLEF10");
         appSettingDisableF10 = (appSettingDisableF10 == null?"N":appSettingDisableF10);
        
         appSettingDisableF11 = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DISABLEF11");
         appSettingDisableF11 = (appSettingDisableF11 == null?"N":appSettingDisableF11);
        
         appSettingDisableF12 = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DISABLEF12");
         appSettingDisableF12 = (appSettingDisableF12 == null?"N":appSettingDisableF12); 
         
         appSettingPromptZorePrice = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "PROMPTZEROPRICE");
         appSettingPromptZorePrice = (appSettingPromptZorePrice == null?"N":appSettingPromptZorePrice);
         
         appSettingModifyCamItem = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "MODIFYCAMITEM");
         appSettingModifyCamItem = (appSettingModifyCamItem == null?"N":appSettingModifyCamItem);
         
         appSettingViewVipTrans = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "VIEWVIPTRANS");
         appSettingViewVipTrans = (appSettingViewVipTrans == null?"N":appSettingViewVipTrans);
         
         appSettingDefDiscType = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DEFDISCTYPE");
         appSettingDefDiscType = (appSettingDefDiscType == null?"A":appSettingDefDiscType);
         
         appSettingDiscPriceCont = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DISCPRICECONT");
         appSettingDiscPriceCont = (appSettingDiscPriceCont == null ? "N" : appSettingDiscPriceCont);
         
         appSettingPrnDayEnd = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "PRNDAYEND");
         appSettingPrnDayEnd = (appSettingPrnDayEnd == null?"N":appSettingPrnDayEnd);

 // OVERPAY defaults to an empty string rather than a letter, while DEPOSITTAX defaults to "N".
 appSettingOverPay = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "OVERPAY");
 appSettingOverPay = (appSettingOverPay == null?"":appSettingOverPay);
 appSettingDepositTax = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DEPOSITTAX");
 appSettingDepositTax = (appSettingDepositTax == null?"N":appSettingDepositTax);

         // Fixed to "Y" here and not read from any setting.
         appSettingPriceRefToDetailType = "Y";
            
         appSettingScanVipCartCont = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "SCANVIPCARDCONT");
         appSettingScanVipCartCont = (appSettingScanVipCartCont == null ? "N" : appSettingScanVipCartCont);             

         appSettingScanVipCartPF = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "SCANVIPCARDPF");
         appSettingScanVipCartPF = (appSettingScanVipCartPF == null ? "" : appSettingScanVipCartPF);  
         
         appSettingNoVipDisc = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "NOVIPDISC");
         appSettingNoVipDisc = (appSettingNoVipDisc == null?"N":appSettingNoVipDisc);
         
         appSettingNoVipPts = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "NOVIPPTS");
         appSettingNoVipPts = (appSettingNoVipPts == null?"N":appSettingNoVipPts);

appSettingEinvTW = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "EINVTW");
         appSettingEinvTW = (appSettingEinvTW == null?"N":appSettingEinvTW);
         
appSettingEinvKey = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "EINVKEY");
         appSettingEinvKey = (appSettingEinvKey == null? "1234567890123456" : appSettingEinvKey);         
         
         
appSettingPpcardTopup = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "PPCARDTOPUP");
appSettingPpcardTopup = (appSettingPpcardTopup == null?"N":appSettingPpcardTopup);

  appSettingGenSaCont = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "GENSACONT");
appSettingGenSaCont = (appSettingGenSaCont == null?"":appSettingGenSaCont);

appSettingOpenDrawer = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "OPENDRAWER");
appSettingOpenDrawer = (appSettingOpenDrawer == null?"N":appSettingOpenDrawer);

 appSettingDayendKeyinPsw = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DAYENDKEYINPSW");
appSettingDayendKeyinPsw = (appSettingDayendKeyinPsw == null?"N":appSettingDayendKeyinPsw);

 appSettingNumKeyCont = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "NUMKEYCONT");
appSettingNumKeyCont = (appSettingNumKeyCont == null?"N":appSettingNumKeyCont);

 // Each number-key value defaults to a multiple of ten matching its position: N1 gives "10", N8
 // gives "80".
 appSettingN1 = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "N1");
appSettingN1 = (appSettingN1 == null?"10":appSettingN1);

 appSettingN2 = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "N2");
appSettingN2 = (appSettingN2 == null?"20":appSettingN2);

 appSettingN3 = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "N3");
appSettingN3 = (appSettingN3 == null?"30":appSettingN3);

 appSettingN4 = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "N4");
appSettingN4 = (appSettingN4 == null?"40":appSettingN4);

 appSettingN5 = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "N5");
appSettingN5 = (appSettingN5 == null?"50":appSettingN5);

 appSettingN6 = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "N6");
appSettingN6 = (appSettingN6 == null?"60":appSettingN6);

 appSettingN7 = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "N7");
appSettingN7 = (appSettingN7 == null?"70":appSettingN7);

 appSettingN8 = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "N8");
appSettingN8 = (appSettingN8 == null?"80":appSettingN8);


         
        // The RETDAYS key fills appSettingNetDays, as the string "0" when unset.
        appSettingNetDays = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "RETDAYS");
        appSettingNetDays = appSettingNetDays == null ? "0" : appSettingNetDays;               
        appSettingRetDoc = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "RETDOC");
        appSettingRetDoc = appSettingRetDoc == null ? "N" : appSettingRetDoc;                
        appSettingPromptMgrPassCode = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "PROMPTMGRPASSCODE");
        appSettingPromptMgrPassCode = appSettingPromptMgrPassCode == null ? "N" : appSettingPromptMgrPassCode;                
        appSettingVip = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "VIP");
        appSettingVip = appSettingVip == null ? "N" : appSettingVip;
        appSettingLovOptical = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "LOVOPTICAL");
        appSettingLovOptical = appSettingLovOptical == null ? "N" : appSettingLovOptical;

        appSettingParsePayref = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "PARSEPAYREF");
        appSettingParsePayref = appSettingParsePayref == null ? "N" : appSettingParsePayref;   

        appSettingChooseTable = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "CHOOSETABLE");
        appSettingChooseTable = appSettingChooseTable == null ? "N" : appSettingChooseTable;   
        
        // CHARGECONT alone does not enable the charge: the checks below also need a charge id and
        // a parsed rate.
        appSettingChargeCont = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "CHARGECONT");
        appSettingChargeCont = appSettingChargeCont == null ? "N" : appSettingChargeCont;           
        // Only when the charge is enabled are the charge id, the STKMAS line (which must have
        // LINE_TYPE 'C'), its name and unit, and the rate loaded.
        if ("Y".equals(appSettingChargeCont)) {
            appSettingChargeId = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "CHARGEID");
            appSettingChargeId = appSettingChargeId == null ? "" : appSettingChargeId;
            if (appSettingChargeId != null && appSettingChargeId.trim().length() != 0) {
                Stkmas stkmas = EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class, "SELECT * FROM STKMAS WHERE STK_ID = ? AND LINE_TYPE = 'C'", java.util.Arrays.asList(new Object[]{appSettingChargeId}));
                if (stkmas != null) {
                    appSettingChargeName = stkmas.getName();
                    appSettingChargeUomId = stkmas.getUomId();
                    String chargeRateSetting = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "CHARGERATE");
                    try {
                        // Commas and percent signs are stripped before parsing. Example: "1,250%"
                        // becomes "1250" and then 1250. A null or non-numeric setting is caught,
                        // so the rate stays as it was.
                        appSettingChargeRate = new BigDecimal(chargeRateSetting.replaceAll(",","").replaceAll("%",""));
                    } catch (Throwable th) {
                        System.out.println("error getting charge rate");
                    }
                }
            }
        }
        // Turns the charge off when the id is missing or blank or no rate was parsed. Example:
        // CHARGECONT "Y" with an empty CHARGEID ends as "N". When the charge was off from the
        // start, the id stays null and the charge stays "N".
        if (appSettingChargeId == null || appSettingChargeId.trim().length() == 0 || appSettingChargeRate == null) {
            appSettingChargeCont = "N";
        }
        
        appSettingCalcampay = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "CALCAMPAY");
        appSettingCalcampay = appSettingCalcampay == null ? "N" : appSettingCalcampay;           

        appSettingPosCopyHH = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "POSCOPYHH");
        appSettingPosCopyHH = appSettingPosCopyHH == null ? "N" : appSettingPosCopyHH;           

        appSettingPosCopyPos = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "POSCOPYPOS");
        appSettingPosCopyPos = appSettingPosCopyPos == null ? "Y" : appSettingPosCopyPos;           
 
        appSettingVipcust = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "VIPCUST");
        appSettingVipcust = appSettingVipcust == null ? "Y" : appSettingVipcust;           

        // DAYCLOSEHOLD and REGINVADV are stored as returned, with no defaults.
        appSettingPaycloseHold = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DAYCLOSEHOLD");

        appSettingReginvadv = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "REGINVADV");

        // Fixed to "Y" here and not read from any setting.
        appSettingVipdiscAsGeneralDisc = "Y";
        
        
        
        // The RAE_* keys are read from the POSN app, before the app code changes, and stored
        // without defaults.
        appSettingEpbGsxServiceAccountNo = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "RAE_ACCOUNT");
        appSettingEpbGsxUserID = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "RAE_USER");
        appSettingEpbGsxPassword = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "RAE_PASSWORD");        

        appSettingEpbGsxUserTimeZone =    EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "RAE_TIMEZONE");        
        appSettingEpbGsxPocLanguageCode =    EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "RAE_POC_LANGUAGE");                
        appSettingEpbGsxLanguageCode =    EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "RAE_LANGUAGE"); 
        appSettingEpbGsxCountry =    EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "RAE_COUNTRY");                
        appSettingEpbGsxDateFormat =    EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "RAE_DATEFORMAT");                        
        
        
        
        
        //APP POSVIP
        applicationHomeVariable.setHomeAppCode("POSVIP");
        
        // From here the lookups read the POSVIP app. Unlike most POSN flags, this flag defaults to
        // "N" when the value is empty as well as when it is null.
        appSettingEnablePtsFlg = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "RULEENABLE");
        appSettingEnablePtsFlg = appSettingEnablePtsFlg == null || appSettingEnablePtsFlg.equals("") ? "N" : appSettingEnablePtsFlg;


        // A missing or non-numeric RULENEW is caught and replaced by a large fixed constant
        // instead of leaving the field null.
        try {
            appSettingQualifyPrompt = new BigDecimal(EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "RULENEW"));
        } catch (Exception ex) {
            appSettingQualifyPrompt = new BigDecimal("1000000000000000");
        }
        
        try {
            appSettingPointsCoefficient = new BigDecimal(EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "RULECOEF"));
        } catch (Exception ex) {
            appSettingPointsCoefficient = BigDecimal.ONE;
        }

        
        // The e-voucher, redeem-enable and voucher-control flags become "N" when their values are
        // null or empty.
        appSettingRedeemEnableEVoucher = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "REDEEMEVOUCHER");
        appSettingRedeemEnableEVoucher = appSettingRedeemEnableEVoucher == null || appSettingRedeemEnableEVoucher.equals("") ? "N" : appSettingRedeemEnableEVoucher;                

        appSettingRedeemEnableFlg = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "REDEEMENABLE");
        appSettingRedeemEnableFlg = appSettingRedeemEnableFlg == null || appSettingRedeemEnableFlg.equals("") ? "N" : appSettingRedeemEnableFlg;

        appSettingRedeemId = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "REDEEMID");
        appSettingRedeemId = appSettingRedeemId == null ? "" : appSettingRedeemId;
        
        
        appSettingRedeemName = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "REDEEMNAME");
        appSettingRedeemName = appSettingRedeemName == null ? "" : appSettingRedeemName;
        
        
        try {
            appSettingRedeemRatio = new BigDecimal(EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "REDEEMRATIO"));
        } catch (Exception ex) {
            appSettingRedeemRatio = BigDecimal.ONE;
        }        
        
        
        appSettingRedeemVoucherCont = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "REDEEMEVOUCHERCONT");
        appSettingRedeemVoucherCont = appSettingRedeemVoucherCont == null || appSettingRedeemVoucherCont.equals("") ? "N" : appSettingRedeemVoucherCont;
        
        
        try {
            appSettingRuleBirthday = new BigDecimal(EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "RULEBIRTHDAY"));
        } catch (Exception ex) {
            appSettingRuleBirthday = BigDecimal.ONE;
        }          
        
 // REDEEMCAL defaults to "A"; the birthday unit defaults to "D".
 appSettingRedeemCal = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "REDEEMCAL");
 appSettingRedeemCal = appSettingRedeemCal == null?"A":appSettingRedeemCal;
 appSettingRulebrithdaym = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "RULEBIRTHDAYM");
  appSettingRulebrithdaym = appSettingRulebrithdaym == null?"D":appSettingRulebrithdaym;
  
  try {
            appSettingRulerefday1 = new BigDecimal(EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "RULEREFDAY1"));
        } catch (Exception ex) {
            appSettingRulerefday1 = BigDecimal.ONE;
        }        
 appSettingRulerefday1m = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "RULEREFDAY1M");
  appSettingRulerefday1m = appSettingRulerefday1m == null?"D":appSettingRulerefday1m;
  try {
            appSettingRulerefday2 = new BigDecimal(EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "RULEREFDAY2"));
        } catch (Exception ex) {
            appSettingRulerefday2 = BigDecimal.ONE;
        }          
 appSettingRulerefday2m = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "RULEREFDAY2M");
  appSettingRulerefday2m = appSettingRulerefday2m == null?"D":appSettingRulerefday2m;
  
  // VIPA, VIPF and VIPB are still read from POSVIP, each defaulting to "N".
  appSettingVipASetId = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "VIPA");
 appSettingVipASetId = appSettingVipASetId == null?"N":appSettingVipASetId;
 appSettingVipFSetId = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "VIPF");
 appSettingVipFSetId = appSettingVipFSetId == null?"N":appSettingVipFSetId;
 appSettingVipBSetId = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "VIPB");
 appSettingVipBSetId = appSettingVipBSetId == null?"N":appSettingVipBSetId;
 
        
        //App stkmas
        applicationHomeVariable.setHomeAppCode("STKMAS");
         // Read from the STKMAS app; null or empty becomes "N".
         appSettingPluprice = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "PLUPRICE");
         appSettingPluprice = (appSettingPluprice == null || appSettingPluprice.equals("")?"N":appSettingPluprice);
         
        
        //App POSDAYENDPRNSET
        applicationHomeVariable.setHomeAppCode("POSDAYENDPRNSET");
         // Read from the POSDAYENDPRNSET app; null becomes "N".
         appSettingDispFloat = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DISPFLOAT");
         appSettingDispFloat = (appSettingDispFloat == null ? "N" : appSettingDispFloat);
         
        //App POSMC
        applicationHomeVariable.setHomeAppCode("POSMC");
         // These three flags are read from the POSMC app, each "N" when unset.
         appSettingSalepbmc = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "SALEPBMC");
         appSettingSalepbmc = (appSettingSalepbmc == null ? "N" : appSettingSalepbmc);
    
        appSettingCam7InclOther = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "CAM7INCLOTHER");
         appSettingCam7InclOther = (appSettingCam7InclOther == null ? "N" : appSettingCam7InclOther);
         
         appSettingCam7InclSelf = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "CAM7INCLSELF");
         appSettingCam7InclSelf = (appSettingCam7InclSelf == null ? "N" : appSettingCam7InclSelf);
    
        //APP POSPRNSET
        applicationHomeVariable.setHomeAppCode("POSPRNSET");
        // Read from the POSPRNSET app; null becomes "A".
        appSettingComtype = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "COMTYPE");
        appSettingComtype = (appSettingComtype == null ? "A" : appSettingComtype);        
        
        
         // Switches to the POSIOSET app for the unit price display flag, which defaults to "N".
         applicationHomeVariable.setHomeAppCode("POSIOSET");
         appSettingDispUnitPrice = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DISPUNITPRICE");
         appSettingDispUnitPrice = (appSettingDispUnitPrice == null ? "N" : appSettingDispUnitPrice);

        //Get app function keys
        List<EpAppSetting> epAppSettingList = EpbApplicationUtility.getEntityBeanResultList(
                                            EpAppSetting.class, 
                                            "SELECT * FROM EP_APP_SETTING WHERE APP_CODE = 'POSN' AND REF_SET_ID = 'FUNCTIONKEY' AND GRP_FLG = 'N'",
                                            java.util.Arrays.asList(new Object[0]) );
        // Only rows with a non-empty set string are mapped. When two rows share a set string, the
        // later one overwrites the earlier in the map.
        for (EpAppSetting epAppSetting : epAppSettingList) {
            if (epAppSetting.getSetString()!=null && !"".equals(epAppSetting.getSetString()))
                inputStringToFunctionKey.put(epAppSetting.getSetString(), epAppSetting.getSetId());
        }
    }
    
    
    /**
     * Parses "baudRate/dataBits/stopBits/parity/flowControl" and returns null on the first invalid
     * part. Example: "9600/8/1/NONE/NONE" gives baud 9600, data bits 8, stop bits 1, parity 0 and
     * flow control 0. Parity and flow control words are matched ignoring case.
     */
    public COMPortParameters parseCOMPortParametersString(String comPortParametersString) {
        //Format: baudRate/dataBits/stopBits/parity/flowControl
        if (comPortParametersString == null || comPortParametersString.equals(""))
            return null;
        StringTokenizer strTokenizer = new StringTokenizer(comPortParametersString, "/");
        // StringTokenizer treats consecutive slashes as one separator, so "9600//8/1/NONE" counts
        // four tokens and is rejected.
        if (strTokenizer.countTokens() != COM_PORT_PARAMETER_NUMBER)
            return null;
        
        COMPortParameters comPortParameters = new COMPortParameters();
        
        strTokenizer = new StringTokenizer(comPortParametersString, "/");
        //Baud rates
        String baudRatesString = strTokenizer.nextToken();
        if (baudRatesString == null || baudRatesString.trim().equals(""))
            return null;
        // Only the eight listed baud rates are accepted; "14400", for example, returns null.
        if ( !(baudRatesString.trim().equals("1200") || baudRatesString.trim().equals("2400") || baudRatesString.trim().equals("4800")
                || baudRatesString.trim().equals("9600") || baudRatesString.trim().equals("19200") || baudRatesString.trim().equals("38400")
                || baudRatesString.trim().equals("57600") || baudRatesString.trim().equals("115200") ) )
            return null;
        comPortParameters.setBaudRates(Integer.parseInt(baudRatesString));            
        //Data bits
        String dataBitsString = strTokenizer.nextToken();
        if (dataBitsString == null || dataBitsString.trim().equals("") || dataBitsString.trim().length()!=1)
            return null;
        // Data bits must be a single character from 5 to 8.
        if ( dataBitsString.trim().equals("5") )
            comPortParameters.setDataBits(5);
        else if ( dataBitsString.trim().equals("6") )
            comPortParameters.setDataBits(6);
        else if ( dataBitsString.trim().equals("7") )
            comPortParameters.setDataBits(7);
        else if ( dataBitsString.trim().equals("8") )
            comPortParameters.setDataBits(8);
        else
            return null;
        //Stop bits ("15" means 1.5)
        String stopBitsString = strTokenizer.nextToken();
        if (stopBitsString == null || stopBitsString.trim().equals(""))
            return null;
        // Stop bits "1" and "2" map to 1 and 2; "15" maps to 3. Anything else returns null.
        if ( stopBitsString.trim().equals("1") )
            comPortParameters.setStopBits(1);
        else if ( stopBitsString.trim().equals("2") )
            comPortParameters.setStopBits(2);
        else if ( stopBitsString.trim().equals("15") )
            comPortParameters.setStopBits(3);
        else
            return null;
        //Parity checker
        String parityCheckerString = strTokenizer.nextToken();
        if (parityCheckerString == null || parityCheckerString.trim().equals(""))
            return null;
        // Parity words map to codes: NONE 0, ODD 1, EVEN 2, MARK 3, SPACE 4.
        if ( parityCheckerString.trim().toUpperCase().equals("NONE") )
            comPortParameters.setParitySchema(0);
        else if ( parityCheckerString.trim().toUpperCase().equals("ODD") )
            comPortParameters.setParitySchema(1);
        else if ( parityCheckerString.trim().toUpperCase().equals("EVEN") )
            comPortParameters.setParitySchema(2);
        else if ( parityCheckerString.trim().toUpperCase().equals("MARK") )
            comPortParameters.setParitySchema(3);
        else if ( parityCheckerString.trim().toUpperCase().equals("SPACE") )
            comPortParameters.setParitySchema(4);
        else
            return null;
        //Flow control
        String flowControlString = strTokenizer.nextToken();
        if (flowControlString == null || flowControlString.trim().equals(""))
            return null;
        // Flow control words map to codes 0, 1, 2, 4 and 8 in the order listed, so "xonxoff_out"
        // gives 8.
        if ( flowControlString.trim().toUpperCase().equals("NONE") )
            comPortParameters.setFlowControl(0);
        else if ( flowControlString.trim().toUpperCase().equals("RTSCTS_IN") )
            comPortParameters.setFlowControl(1);
        else if ( flowControlString.trim().toUpperCase().equals("RTSCTS_OUT") )
            comPortParameters.setFlowControl(2);
        else if ( flowControlString.trim().toUpperCase().equals("XONXOFF_IN") )
            comPortParameters.setFlowControl(4);
        else if ( flowControlString.trim().toUpperCase().equals("XONXOFF_OUT") )
            comPortParameters.setFlowControl(8);
        else 
            return null;
            
        // Reached only when all five parts were valid, so every setter has been applied.
        return comPortParameters;
    }
    
    /**
     * The cash port parameters come from the custDispPriceCommand string of slot 1, passed through
     * parseCOMPortParametersString; a null string returns null without parsing.
     */
    public COMPortParameters getCashCOMPortParameters() {
        if (custDispPriceCommand == null)
            return null;
        return parseCOMPortParametersString(custDispPriceCommand);
    }
    
    /**
     * The customer display parameters come from the custDispTotalCommand string of slot 1.
     */
    public COMPortParameters getCustomerDisplayCOMPortParameters() {
        if (custDispTotalCommand == null)
            return null;
        return parseCOMPortParametersString(custDispTotalCommand);
    }
    
    /**
     * The bar code scanner parameters come from the custDispPayCommand string of slot 1.
     */
    public COMPortParameters getBarCodeScannerCOMPortParameters() {
        if (custDispPayCommand == null)
            return null;
        return parseCOMPortParametersString(custDispPayCommand);
    }
    
    /**
     * The magnetic card scanner parameters come from the custDispChangeCommand string of slot 1.
     */
    public COMPortParameters getMagneticCardScannerCOMPortParameters() {
        if (custDispChangeCommand == null)
            return null;
        return parseCOMPortParametersString(custDispChangeCommand);
    }
    
    /**
     * Returns the cash port trimmed and upper-cased, but only when it starts with COM. Example: "
     * com3 " gives "COM3", while "LPT1", blank or null gives null. The three getters below apply
     * the same rule to their own ports.
     */
    public String getCashCOMPortName() {
        if (cashPort == null || cashPort.trim().equals(""))
            return null;
        else if (cashPort.trim().toUpperCase().startsWith("COM"))
            return cashPort.trim().toUpperCase();
        else
            return null;
    }
    
    /**
     * Same rule, applied to the customer display port of slot 1.
     */
    public String getCustomerDisplayCOMPortName() {
        if (custDispPort == null || custDispPort.trim().equals(""))
            return null;
        else if (custDispPort.trim().toUpperCase().startsWith("COM"))
            return custDispPort.trim().toUpperCase();
        else
            return null;
    }
    
    /**
     * Same rule, applied to the bar code scanner port, which may be null when the model had no
     * scanner port.
     */
    public String getBarCodeScannerCOMPortName() {
        if (barCodeScannerCOMPort == null || barCodeScannerCOMPort.trim().equals(""))
            return null;
        else if (barCodeScannerCOMPort.trim().toUpperCase().startsWith("COM"))
            return barCodeScannerCOMPort.trim().toUpperCase();
        else
            return null;
    }
    
    /**
     * Same rule, applied to the magnetic card port, which may be null when the model had no card
     * port.
     */
    public String getMagneticCardScannerCOMPortName() {
        if (magneticCardScannerCOMPort == null || magneticCardScannerCOMPort.trim().equals(""))
            return null;
        else if (magneticCardScannerCOMPort.trim().toUpperCase().startsWith("COM"))
            return magneticCardScannerCOMPort.trim().toUpperCase();
        else
            return null;
    }
    
    
}
