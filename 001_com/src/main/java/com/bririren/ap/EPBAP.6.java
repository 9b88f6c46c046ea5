package com.bririren.ap;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://ap.bririren.com/", name = "EPB_AP")
@XmlSeeAlso({org.w3._2005._05.xmlmime.ObjectFactory.class, ObjectFactory.class})
public interface EPBAP {

    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "woGenWpo", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.WoGenWpo")
    @WebMethod
    @ResponseWrapper(localName = "woGenWpoResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.WoGenWpoResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/woGenWpoRequest", output = "http://ap.bririren.com/EPB_AP/woGenWpoResponse")
    public ReturnValueManager woGenWpo(
        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        java.lang.String siteNum,
        @WebParam(name = "orgId", targetNamespace = "")
        java.lang.String orgId,
        @WebParam(name = "locId", targetNamespace = "")
        java.lang.String locId,
        @WebParam(name = "userId", targetNamespace = "")
        java.lang.String userId,
        @WebParam(name = "empId", targetNamespace = "")
        java.lang.String empId,
        @WebParam(name = "woRecKey", targetNamespace = "")
        java.lang.String woRecKey,
        @WebParam(name = "optRecKey", targetNamespace = "")
        java.lang.String optRecKey
    );

    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getVectorsByteArray", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GetVectorsByteArray")
    @WebMethod
    @ResponseWrapper(localName = "getVectorsByteArrayResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GetVectorsByteArrayResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/getVectorsByteArrayRequest", output = "http://ap.bririren.com/EPB_AP/getVectorsByteArrayResponse")
    public byte[] getVectorsByteArray(
        @WebParam(name = "dbId", targetNamespace = "")
        String dbId,
        @WebParam(name = "clientTimeZoneId", targetNamespace = "")
        String clientTimeZoneId,
        @WebParam(name = "sql", targetNamespace = "")
        String sql,
        @WebParam(name = "maxRows", targetNamespace = "")
        int maxRows,
        @WebParam(name = "absolute", targetNamespace = "")
        int absolute
    );

    /**
     * Generate PR from MRP shortage.
     */
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "mrpshortageGenPr", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.MrpshortageGenPr")
    @WebMethod
    @ResponseWrapper(localName = "mrpshortageGenPrResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.MrpshortageGenPrResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/mrpshortageGenPrRequest", output = "http://ap.bririren.com/EPB_AP/mrpshortageGenPrResponse")
    public ReturnValueManager mrpshortageGenPr(
        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        java.lang.String siteNum,
        @WebParam(name = "orgId", targetNamespace = "")
        java.lang.String orgId,
        @WebParam(name = "locId", targetNamespace = "")
        java.lang.String locId,
        @WebParam(name = "userId", targetNamespace = "")
        java.lang.String userId
    );

    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "epbFullSynData", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.EpbFullSynData")
    @WebMethod
    @ResponseWrapper(localName = "epbFullSynDataResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.EpbFullSynDataResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/epbFullSynDataRequest", output = "http://ap.bririren.com/EPB_AP/epbFullSynDataResponse")
    public ReturnValueManager epbFullSynData(
        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        java.lang.String siteNum,
        @WebParam(name = "userId", targetNamespace = "")
        java.lang.String userId,
        @WebParam(name = "recKey", targetNamespace = "")
        java.lang.String recKey
    );

    /**
     * Generate MPS
     */
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "sotraceGenMps", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.SotraceGenMps")
    @WebMethod
    @ResponseWrapper(localName = "sotraceGenMpsResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.SotraceGenMpsResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/sotraceGenMpsRequest", output = "http://ap.bririren.com/EPB_AP/sotraceGenMpsResponse")
    public ReturnValueManager sotraceGenMps(
        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        java.lang.String siteNum,
        @WebParam(name = "orgId", targetNamespace = "")
        java.lang.String orgId,
        @WebParam(name = "locId", targetNamespace = "")
        java.lang.String locId,
        @WebParam(name = "userId", targetNamespace = "")
        java.lang.String userId,
        @WebParam(name = "empId", targetNamespace = "")
        java.lang.String empId,
        @WebParam(name = "soRecKey", targetNamespace = "")
        java.lang.String soRecKey,
        @WebParam(name = "soItemRecKey", targetNamespace = "")
        java.lang.String soItemRecKey,
        @WebParam(name = "planQty", targetNamespace = "")
        java.lang.String planQty
    );

    /**
     * Stock Take Application
     */
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "stktakestart", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.Stktakestart")
    @WebMethod
    @ResponseWrapper(localName = "stktakestartResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.StktakestartResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/stktakestartRequest", output = "http://ap.bririren.com/EPB_AP/stktakestartResponse")
    public ReturnValueManager stktakestart(
        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        java.lang.String siteNum,
        @WebParam(name = "orgId", targetNamespace = "")
        java.lang.String orgId,
        @WebParam(name = "takeId", targetNamespace = "")
        java.lang.String takeId,
        @WebParam(name = "storeId", targetNamespace = "")
        java.lang.String storeId,
        @WebParam(name = "userID", targetNamespace = "")
        java.lang.String userID,
        @WebParam(name = "empId", targetNamespace = "")
        java.lang.String empId,
        @WebParam(name = "remark", targetNamespace = "")
        java.lang.String remark
    );

    /**
     * Stock Take Application
     */
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "stktakelockmap", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.Stktakelockmap")
    @WebMethod
    @ResponseWrapper(localName = "stktakelockmapResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.StktakelockmapResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/stktakelockmapRequest", output = "http://ap.bririren.com/EPB_AP/stktakelockmapResponse")
    public ReturnValueManager stktakelockmap(
        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        java.lang.String siteNum,
        @WebParam(name = "orgId", targetNamespace = "")
        java.lang.String orgId,
        @WebParam(name = "takeId", targetNamespace = "")
        java.lang.String takeId,
        @WebParam(name = "storeId", targetNamespace = "")
        java.lang.String storeId,
        @WebParam(name = "userID", targetNamespace = "")
        java.lang.String userID
    );

    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "checkUnpostItem", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.CheckUnpostItem")
    @WebMethod
    @ResponseWrapper(localName = "checkUnpostItemResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.CheckUnpostItemResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/checkUnpostItemRequest", output = "http://ap.bririren.com/EPB_AP/checkUnpostItemResponse")
    public ReturnValueManager checkUnpostItem(
        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        java.lang.String siteNum,
        @WebParam(name = "shopId", targetNamespace = "")
        java.lang.String shopId
    );

    /**
     * Allocate Supplier by Type
     */
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "docAllocateSupp", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.DocAllocateSupp")
    @WebMethod
    @ResponseWrapper(localName = "docAllocateSuppResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.DocAllocateSuppResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/docAllocateSuppRequest", output = "http://ap.bririren.com/EPB_AP/docAllocateSuppResponse")
    public ReturnValueManager docAllocateSupp(
        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        java.lang.String siteNum,
        @WebParam(name = "quotRecKey", targetNamespace = "")
        java.lang.String quotRecKey,
        @WebParam(name = "timeStamp", targetNamespace = "")
        java.lang.String timeStamp,
        @WebParam(name = "userId", targetNamespace = "")
        java.lang.String userId,
        @WebParam(name = "appCode", targetNamespace = "")
        java.lang.String appCode,
        @WebParam(name = "allocateType", targetNamespace = "")
        java.lang.String allocateType
    );

    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "epbInvSharingGen", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.EpbInvSharingGen")
    @WebMethod
    @ResponseWrapper(localName = "epbInvSharingGenResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.EpbInvSharingGenResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/epbInvSharingGenRequest", output = "http://ap.bririren.com/EPB_AP/epbInvSharingGenResponse")
    public ReturnValueManager epbInvSharingGen(
        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        java.lang.String siteNum,
        @WebParam(name = "recKey", targetNamespace = "")
        java.lang.String recKey,
        @WebParam(name = "userId", targetNamespace = "")
        java.lang.String userId
    );

    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "synTaxInvToSite", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.SynTaxInvToSite")
    @WebMethod
    @ResponseWrapper(localName = "synTaxInvToSiteResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.SynTaxInvToSiteResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/synTaxInvToSiteRequest", output = "http://ap.bririren.com/EPB_AP/synTaxInvToSiteResponse")
    public ReturnValueManager synTaxInvToSite(
        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        java.lang.String siteNum,
        @WebParam(name = "recKey", targetNamespace = "")
        java.lang.String recKey
    );

    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "posGenInvtake", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.PosGenInvtake")
    @WebMethod
    @ResponseWrapper(localName = "posGenInvtakeResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.PosGenInvtakeResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/posGenInvtakeRequest", output = "http://ap.bririren.com/EPB_AP/posGenInvtakeResponse")
    public ReturnValueManager posGenInvtake(
        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        java.lang.String siteNum,
        @WebParam(name = "orgId", targetNamespace = "")
        java.lang.String orgId,
        @WebParam(name = "locId", targetNamespace = "")
        java.lang.String locId,
        @WebParam(name = "userId", targetNamespace = "")
        java.lang.String userId,
        @WebParam(name = "empId", targetNamespace = "")
        java.lang.String empId,
        @WebParam(name = "shopId", targetNamespace = "")
        java.lang.String shopId
    );

    /**
     * AR/AP Aging
     */
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getArApAgeInfo", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GetArApAgeInfo")
    @WebMethod
    @ResponseWrapper(localName = "getArApAgeInfoResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GetArApAgeInfoResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/getArApAgeInfoRequest", output = "http://ap.bririren.com/EPB_AP/getArApAgeInfoResponse")
    public ReturnValueManager getArApAgeInfo(
        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        java.lang.String siteNum,
        @WebParam(name = "orgId", targetNamespace = "")
        java.lang.String orgId,
        @WebParam(name = "accId", targetNamespace = "")
        java.lang.String accId,
        @WebParam(name = "accType", targetNamespace = "")
        java.lang.String accType,
        @WebParam(name = "contAcc", targetNamespace = "")
        java.lang.String contAcc
    );

    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "allocateDefSupp", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.AllocateDefSupp")
    @WebMethod
    @ResponseWrapper(localName = "allocateDefSuppResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.AllocateDefSuppResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/allocateDefSuppRequest", output = "http://ap.bririren.com/EPB_AP/allocateDefSuppResponse")
    public ReturnValueManager allocateDefSupp(
        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        java.lang.String siteNum,
        @WebParam(name = "appCode", targetNamespace = "")
        java.lang.String appCode,
        @WebParam(name = "recKey", targetNamespace = "")
        java.lang.String recKey,
        @WebParam(name = "timeStamp", targetNamespace = "")
        java.lang.String timeStamp,
        @WebParam(name = "userId", targetNamespace = "")
        java.lang.String userId
    );

    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getOracleCachedRowSetByteArray", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GetOracleCachedRowSetByteArray")
    @WebMethod
    @ResponseWrapper(localName = "getOracleCachedRowSetByteArrayResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GetOracleCachedRowSetByteArrayResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/getOracleCachedRowSetByteArrayRequest", output = "http://ap.bririren.com/EPB_AP/getOracleCachedRowSetByteArrayResponse")
    public byte[] getOracleCachedRowSetByteArray(
        @WebParam(name = "dbId", targetNamespace = "")
        String dbId,
        @WebParam(name = "clientTimeZoneId", targetNamespace = "")
        String clientTimeZoneId,
        @WebParam(name = "sql", targetNamespace = "")
        String sql,
        @WebParam(name = "maxRows", targetNamespace = "")
        int maxRows,
        @WebParam(name = "absolute", targetNamespace = "")
        int absolute
    );

    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "svAction", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.SvAction")
    @WebMethod
    @ResponseWrapper(localName = "svActionResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.SvActionResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/svActionRequest", output = "http://ap.bririren.com/EPB_AP/svActionResponse")
    public ReturnValueManager svAction(
        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        java.lang.String siteNum,
        @WebParam(name = "recKey", targetNamespace = "")
        java.lang.String recKey,
        @WebParam(name = "userId", targetNamespace = "")
        java.lang.String userId,
        @WebParam(name = "orgId", targetNamespace = "")
        java.lang.String orgId,
        @WebParam(name = "actionType", targetNamespace = "")
        java.lang.String actionType,
        @WebParam(name = "svPrefix", targetNamespace = "")
        java.lang.String svPrefix,
        @WebParam(name = "svId", targetNamespace = "")
        java.lang.String svId,
        @WebParam(name = "svNum", targetNamespace = "")
        java.lang.String svNum,
        @WebParam(name = "svType", targetNamespace = "")
        java.lang.String svType,
        @WebParam(name = "svDate", targetNamespace = "")
        java.lang.String svDate,
        @WebParam(name = "svAmt", targetNamespace = "")
        java.lang.String svAmt,
        @WebParam(name = "shopId", targetNamespace = "")
        java.lang.String shopId,
        @WebParam(name = "remark", targetNamespace = "")
        java.lang.String remark,
        @WebParam(name = "csFlg", targetNamespace = "")
        java.lang.String csFlg,
        @WebParam(name = "csId", targetNamespace = "")
        java.lang.String csId,
        @WebParam(name = "csName", targetNamespace = "")
        java.lang.String csName,
        @WebParam(name = "expDate", targetNamespace = "")
        java.lang.String expDate,
        @WebParam(name = "svIdTo", targetNamespace = "")
        java.lang.String svIdTo
    );

    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "docGenDoc", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.DocGenDoc")
    @WebMethod
    @ResponseWrapper(localName = "docGenDocResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.DocGenDocResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/docGenDocRequest", output = "http://ap.bririren.com/EPB_AP/docGenDocResponse")
    public ReturnValueManager docGenDoc(
        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        java.lang.String siteNum,
        @WebParam(name = "recKey", targetNamespace = "")
        java.lang.String recKey,
        @WebParam(name = "timeStamp", targetNamespace = "")
        java.lang.String timeStamp,
        @WebParam(name = "userId", targetNamespace = "")
        java.lang.String userId,
        @WebParam(name = "lineType", targetNamespace = "")
        java.lang.String lineType,
        @WebParam(name = "appCode", targetNamespace = "")
        java.lang.String appCode,
        @WebParam(name = "toAppCode", targetNamespace = "")
        java.lang.String toAppCode,
        @WebParam(name = "parameter1", targetNamespace = "")
        java.lang.String parameter1
    );

    /**
     * check for vipPoints
     */
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getVipPoints", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GetVipPoints")
    @WebMethod
    @ResponseWrapper(localName = "getVipPointsResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GetVipPointsResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/getVipPointsRequest", output = "http://ap.bririren.com/EPB_AP/getVipPointsResponse")
    public ReturnValueManager getVipPoints(
        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        java.lang.String siteNum,
        @WebParam(name = "orgId", targetNamespace = "")
        java.lang.String orgId,
        @WebParam(name = "vipId", targetNamespace = "")
        java.lang.String vipId
    );
}
