package com.bririren.ap;

import java.util.List;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(name = "EPB_AP", targetNamespace = "http://ap.bririren.com/")
@XmlSeeAlso({
    // @XmlSeeAlso registers both ObjectFactory classes with the JAXB context. The second one
    // covers the xmlmime types, and removing it would leave those types unknown when messages are
    // bound.
    ObjectFactory.class,
    org.w3._2005._05.xmlmime.ObjectFactory.class
})
public interface EPBAP {

    // Each operation follows one pattern. The @RequestWrapper and @ResponseWrapper className must
    // name an existing class in com.bririren.ap whose fields match these parameters. The localName must
    // match the operation element the clients send.
    @WebMethod
    @RequestWrapper(localName = "getStkqtyInfo", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GetStkqtyInfo")
    @ResponseWrapper(localName = "getStkqtyInfoResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GetStkqtyInfoResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/getStkqtyInfoRequest", output = "http://ap.bririren.com/EPB_AP/getStkqtyInfoResponse")
    @WebResult(targetNamespace = "")

    public ReturnValueManager getStkqtyInfo(

            @WebParam(name = "db_id", targetNamespace = "")
            String dbId,
            @WebParam(name = "charSet", targetNamespace = "")
            String charSet,
            @WebParam(name = "siteNum", targetNamespace = "")
            String siteNum,
            @WebParam(name = "orgId", targetNamespace = "")
            String orgId,
            @WebParam(name = "locId", targetNamespace = "")
            String locId,
            @WebParam(name = "userId", targetNamespace = "")
            String userId,
            @WebParam(name = "storeId", targetNamespace = "")
            String storeId,
            @WebParam(name = "stkId", targetNamespace = "")
            String stkId,
            @WebParam(name = "stkattr1", targetNamespace = "")
            String stkattr1,
            @WebParam(name = "stkattr2", targetNamespace = "")
            String stkattr2,
            @WebParam(name = "stkattr3", targetNamespace = "")
            String stkattr3,
            @WebParam(name = "stkattr4", targetNamespace = "")
            String stkattr4,
            @WebParam(name = "stkattr5", targetNamespace = "")
            String stkattr5
    );

    // dateAsat is passed as a String, so the binding does no date validation.
    @WebMethod
    @RequestWrapper(localName = "ediAppleStk", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.EdiAppleStk")
    @ResponseWrapper(localName = "ediAppleStkResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.EdiAppleStkResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/ediAppleStkRequest", output = "http://ap.bririren.com/EPB_AP/ediAppleStkResponse")
    @WebResult(targetNamespace = "")

    public ReturnValueManager ediAppleStk(

            @WebParam(name = "db_id", targetNamespace = "")
            String dbId,
            @WebParam(name = "charSet", targetNamespace = "")
            String charSet,
            @WebParam(name = "siteNum", targetNamespace = "")
            String siteNum,
            @WebParam(name = "orgId", targetNamespace = "")
            String orgId,
            @WebParam(name = "dateAsat", targetNamespace = "")
            String dateAsat
    );

    // dateFrom and dateTo are both strings, and the binding does not check their format or order.
    @WebMethod
    @RequestWrapper(localName = "ediAppleSales", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.EdiAppleSales")
    @ResponseWrapper(localName = "ediAppleSalesResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.EdiAppleSalesResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/ediAppleSalesRequest", output = "http://ap.bririren.com/EPB_AP/ediAppleSalesResponse")
    @WebResult(targetNamespace = "")

    public ReturnValueManager ediAppleSales(

            @WebParam(name = "db_id", targetNamespace = "")
            String dbId,
            @WebParam(name = "charSet", targetNamespace = "")
            String charSet,
            @WebParam(name = "siteNum", targetNamespace = "")
            String siteNum,
            @WebParam(name = "orgId", targetNamespace = "")
            String orgId,
            @WebParam(name = "dateFrom", targetNamespace = "")
            String dateFrom,
            @WebParam(name = "dateTo", targetNamespace = "")
            String dateTo
    );

    // The range is given as stkId1 to stkId2 plus dateFrom to dateTo. shoptakePrepare below shares
    // the first nine parameters in the same order but ends with stkcat8Id instead of dates.
    @WebMethod
    @RequestWrapper(localName = "shoprepPrepare", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.ShoprepPrepare")
    @ResponseWrapper(localName = "shoprepPrepareResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.ShoprepPrepareResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/shoprepPrepareRequest", output = "http://ap.bririren.com/EPB_AP/shoprepPrepareResponse")
    @WebResult(targetNamespace = "")

    public ReturnValueManager shoprepPrepare(

            @WebParam(name = "db_id", targetNamespace = "")
            String dbId,
            @WebParam(name = "charSet", targetNamespace = "")
            String charSet,
            @WebParam(name = "siteNum", targetNamespace = "")
            String siteNum,
            @WebParam(name = "orgId", targetNamespace = "")
            String orgId,
            @WebParam(name = "shopId", targetNamespace = "")
            String shopId,
            @WebParam(name = "stkId1", targetNamespace = "")
            String stkId1,
            @WebParam(name = "stkId2", targetNamespace = "")
            String stkId2,
            @WebParam(name = "userId", targetNamespace = "")
            String userId,
            @WebParam(name = "brandId", targetNamespace = "")
            String brandId,
            @WebParam(name = "dateFrom", targetNamespace = "")
            String dateFrom,
            @WebParam(name = "dateTo", targetNamespace = "")
            String dateTo
    );

    // This has the same leading parameters as shoprepPrepare, with stkcat8Id as its last filter.
    @WebMethod
    @RequestWrapper(localName = "shoptakePrepare", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.ShoptakePrepare")
    @ResponseWrapper(localName = "shoptakePrepareResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.ShoptakePrepareResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/shoptakePrepareRequest", output = "http://ap.bririren.com/EPB_AP/shoptakePrepareResponse")
    @WebResult(targetNamespace = "")

    public ReturnValueManager shoptakePrepare(

            @WebParam(name = "db_id", targetNamespace = "")
            String dbId,
            @WebParam(name = "charSet", targetNamespace = "")
            String charSet,
            @WebParam(name = "siteNum", targetNamespace = "")
            String siteNum,
            @WebParam(name = "orgId", targetNamespace = "")
            String orgId,
            @WebParam(name = "shopId", targetNamespace = "")
            String shopId,
            @WebParam(name = "stkId1", targetNamespace = "")
            String stkId1,
            @WebParam(name = "stkId2", targetNamespace = "")
            String stkId2,
            @WebParam(name = "userId", targetNamespace = "")
            String userId,
            @WebParam(name = "brandId", targetNamespace = "")
            String brandId,
            @WebParam(name = "stkcat8Id", targetNamespace = "")
            String stkcat8Id
    );

    // macKey and versionNo are strings on the wire. Any comparison of versions is done by the
    // implementation, not by this interface.
    @WebMethod
    @RequestWrapper(localName = "checkSiteVersion", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.CheckSiteVersion")
    @ResponseWrapper(localName = "checkSiteVersionResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.CheckSiteVersionResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/checkSiteVersionRequest", output = "http://ap.bririren.com/EPB_AP/checkSiteVersionResponse")
    @WebResult(targetNamespace = "")

    public ReturnValueManager checkSiteVersion(

            @WebParam(name = "db_id", targetNamespace = "")
            String dbId,
            @WebParam(name = "charSet", targetNamespace = "")
            String charSet,
            @WebParam(name = "siteNum", targetNamespace = "")
            String siteNum,
            @WebParam(name = "macKey", targetNamespace = "")
            String macKey,
            @WebParam(name = "versionNo", targetNamespace = "")
            String versionNo
    );

    // This takes the same macKey as checkSiteVersion, together with posNo and locId.
    @WebMethod
    @RequestWrapper(localName = "linkSitePos", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.LinkSitePos")
    @ResponseWrapper(localName = "linkSitePosResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.LinkSitePosResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/linkSitePosRequest", output = "http://ap.bririren.com/EPB_AP/linkSitePosResponse")
    @WebResult(targetNamespace = "")

    public ReturnValueManager linkSitePos(

            @WebParam(name = "db_id", targetNamespace = "")
            String dbId,
            @WebParam(name = "charSet", targetNamespace = "")
            String charSet,
            @WebParam(name = "siteNum", targetNamespace = "")
            String siteNum,
            @WebParam(name = "macKey", targetNamespace = "")
            String macKey,
            @WebParam(name = "posNo", targetNamespace = "")
            String posNo,
            @WebParam(name = "locId", targetNamespace = "")
            String locId
    );

    // uploadData is a List of UploadDataArray, so it is sent as repeated elements named
    // "uploadData". An empty list sends no such elements at all.
    @WebMethod
    @RequestWrapper(localName = "assignRelation", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.AssignRelation")
    @ResponseWrapper(localName = "assignRelationResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.AssignRelationResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/assignRelationRequest", output = "http://ap.bririren.com/EPB_AP/assignRelationResponse")
    @WebResult(targetNamespace = "")

    public ReturnValueManager assignRelation(

            @WebParam(name = "db_id", targetNamespace = "")
            String dbId,
            @WebParam(name = "charSet", targetNamespace = "")
            String charSet,
            @WebParam(name = "siteNum", targetNamespace = "")
            String siteNum,
            @WebParam(name = "userId", targetNamespace = "")
            String userId,
            @WebParam(name = "tableName", targetNamespace = "")
            String tableName,
            @WebParam(name = "keyVal1", targetNamespace = "")
            String keyVal1,
            @WebParam(name = "keyVal2", targetNamespace = "")
            String keyVal2,
            @WebParam(name = "uploadData", targetNamespace = "")

            List<UploadDataArray> uploadData
    );

    // All arguments, including docDate, are plain strings. Any date format or numeric parsing
    // happens on the implementing side, not in the binding.
    @WebMethod
    @RequestWrapper(localName = "tinyWizard", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.TinyWizard")
    @ResponseWrapper(localName = "tinyWizardResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.TinyWizardResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/tinyWizardRequest", output = "http://ap.bririren.com/EPB_AP/tinyWizardResponse")
    @WebResult(targetNamespace = "")

    public ReturnValueManager tinyWizard(

            @WebParam(name = "db_id", targetNamespace = "")
            String dbId,
            @WebParam(name = "charSet", targetNamespace = "")
            String charSet,
            @WebParam(name = "siteNum", targetNamespace = "")
            String siteNum,
            @WebParam(name = "userId", targetNamespace = "")
            String userId,
            @WebParam(name = "appCode", targetNamespace = "")
            String appCode,
            @WebParam(name = "orgId", targetNamespace = "")
            String orgId,
            @WebParam(name = "locId", targetNamespace = "")
            String locId,
            @WebParam(name = "accId", targetNamespace = "")
            String accId,
            @WebParam(name = "storeId", targetNamespace = "")
            String storeId,
            @WebParam(name = "stkId", targetNamespace = "")
            String stkId,
            @WebParam(name = "currId", targetNamespace = "")
            String currId,
            @WebParam(name = "docDate", targetNamespace = "")
            String docDate,
            @WebParam(name = "stkattr1", targetNamespace = "")
            String stkattr1,
            @WebParam(name = "stkattr2", targetNamespace = "")
            String stkattr2,
            @WebParam(name = "stkattr3", targetNamespace = "")
            String stkattr3,
            @WebParam(name = "stkattr4", targetNamespace = "")
            String stkattr4,
            @WebParam(name = "stkattr5", targetNamespace = "")
            String stkattr5
    );

    // The wire names are "userID" and "setUserID", with a capital D, while the Java names are
    // userId and setUserId. Only the @WebParam name reaches the message, so renaming the Java
    // parameter is harmless, but changing the annotation breaks existing callers.
    @WebMethod
    @RequestWrapper(localName = "setUserPwd", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.SetUserPwd")
    @ResponseWrapper(localName = "setUserPwdResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.SetUserPwdResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/setUserPwdRequest", output = "http://ap.bririren.com/EPB_AP/setUserPwdResponse")
    @WebResult(targetNamespace = "")

    public ReturnValueManager setUserPwd(

            @WebParam(name = "db_id", targetNamespace = "")
            String dbId,
            @WebParam(name = "charSet", targetNamespace = "")
            String charSet,
            @WebParam(name = "userID", targetNamespace = "")
            String userId,
            @WebParam(name = "userPwd", targetNamespace = "")
            String userPwd,
            @WebParam(name = "setUserID", targetNamespace = "")
            String setUserId
    );

    // Unlike every other operation here, recKey comes before charSet. Callers bind by element name
    // inside the wrapper, so reordering the Java parameters to match the others would have to be
    // mirrored in the SendMail wrapper class as well.
    @WebMethod
    @RequestWrapper(localName = "sendMail", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.SendMail")
    @ResponseWrapper(localName = "sendMailResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.SendMailResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/sendMailRequest", output = "http://ap.bririren.com/EPB_AP/sendMailResponse")
    @WebResult(targetNamespace = "")

    public ReturnValueManager sendMail(

            @WebParam(name = "db_id", targetNamespace = "")
            String dbId,
            @WebParam(name = "recKey", targetNamespace = "")
            String recKey,
            @WebParam(name = "charSet", targetNamespace = "")
            String charSet,
            @WebParam(name = "siteNum", targetNamespace = "")
            String siteNum
    );

    // Several filters come in pairs: a value with its own "...Operator" string
    // (shopIdFrom/shopIdFromOperator), or a value with a matching "...Clause" string
    // (vipId/vipIdClause, zoneId/zoneIdInClause). Adding or removing one member of a pair changes
    // the GetPosTotal1 wrapper and the published schema.
    @WebMethod
    @RequestWrapper(localName = "getPosTotal1", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GetPosTotal1")
    @ResponseWrapper(localName = "getPosTotal1Response", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GetPosTotal1Response")
    @Action(input = "http://ap.bririren.com/EPB_AP/getPosTotal1Request", output = "http://ap.bririren.com/EPB_AP/getPosTotal1Response")
    @WebResult(targetNamespace = "")

    public ReturnValueManager getPosTotal1(

            @WebParam(name = "db_id", targetNamespace = "")
            String dbId,
            @WebParam(name = "charSet", targetNamespace = "")
            String charSet,
            @WebParam(name = "siteNum", targetNamespace = "")
            String siteNum,
            @WebParam(name = "orgId", targetNamespace = "")
            String orgId,
            @WebParam(name = "locId", targetNamespace = "")
            String locId,
            @WebParam(name = "userId", targetNamespace = "")
            String userId,
            @WebParam(name = "docDateFrom", targetNamespace = "")
            String docDateFrom,
            @WebParam(name = "docDateTo", targetNamespace = "")
            String docDateTo,
            @WebParam(name = "docIdFrom", targetNamespace = "")
            String docIdFrom,
            @WebParam(name = "docIdTo", targetNamespace = "")
            String docIdTo,
            @WebParam(name = "stkIdFrom", targetNamespace = "")
            String stkIdFrom,
            @WebParam(name = "stkIdTo", targetNamespace = "")
            String stkIdTo,
            @WebParam(name = "advQuiry", targetNamespace = "")
            String advQuiry,
            @WebParam(name = "masNo", targetNamespace = "")
            String masNo,
            @WebParam(name = "statusFlg", targetNamespace = "")
            String statusFlg,
            @WebParam(name = "shopIdFromOperator", targetNamespace = "")
            String shopIdFromOperator,
            @WebParam(name = "shopIdFrom", targetNamespace = "")
            String shopIdFrom,
            @WebParam(name = "shopIdToOperator", targetNamespace = "")
            String shopIdToOperator,
            @WebParam(name = "shopIdTo", targetNamespace = "")
            String shopIdTo,
            @WebParam(name = "pmId", targetNamespace = "")
            String pmId,
            @WebParam(name = "transType", targetNamespace = "")
            String transType,
            @WebParam(name = "appCode", targetNamespace = "")
            String appCode,
            @WebParam(name = "vipId", targetNamespace = "")
            String vipId,
            @WebParam(name = "vipIdClause", targetNamespace = "")
            String vipIdClause,
            @WebParam(name = "vipClass", targetNamespace = "")
            String vipClass,
            @WebParam(name = "vipClassClause", targetNamespace = "")
            String vipClassClause,
            @WebParam(name = "lineType", targetNamespace = "")
            String lineType,
            @WebParam(name = "zoneId", targetNamespace = "")
            String zoneId,
            @WebParam(name = "zoneIdInClause", targetNamespace = "")
            String zoneIdInClause
    );

    // This selects by recKey within orgId, instead of the range filters used by getPosTotal1.
    @WebMethod
    @RequestWrapper(localName = "getPosTotal2", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GetPosTotal2")
    @ResponseWrapper(localName = "getPosTotal2Response", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GetPosTotal2Response")
    @Action(input = "http://ap.bririren.com/EPB_AP/getPosTotal2Request", output = "http://ap.bririren.com/EPB_AP/getPosTotal2Response")
    @WebResult(targetNamespace = "")

    public ReturnValueManager getPosTotal2(

            @WebParam(name = "db_id", targetNamespace = "")
            String dbId,
            @WebParam(name = "charSet", targetNamespace = "")
            String charSet,
            @WebParam(name = "siteNum", targetNamespace = "")
            String siteNum,
            @WebParam(name = "orgId", targetNamespace = "")
            String orgId,
            @WebParam(name = "recKey", targetNamespace = "")
            String recKey
    );

    // The parameter "status_flg" keeps its underscore on the wire, unlike "statusFlg" in
    // getPosTotal1. The names "whonwerId..." and "advQuiry" are also part of the contract as
    // written, so none of them can be respelled without breaking clients.
    @WebMethod
    @RequestWrapper(localName = "getWhTotal", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GetWhTotal")
    @ResponseWrapper(localName = "getWhTotalResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GetWhTotalResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/getWhTotalRequest", output = "http://ap.bririren.com/EPB_AP/getWhTotalResponse")
    @WebResult(targetNamespace = "")

    public ReturnValueManager getWhTotal(

            @WebParam(name = "db_id", targetNamespace = "")
            String dbId,
            @WebParam(name = "charSet", targetNamespace = "")
            String charSet,
            @WebParam(name = "siteNum", targetNamespace = "")
            String siteNum,
            @WebParam(name = "sourceCode", targetNamespace = "")
            String sourceCode,
            @WebParam(name = "orgId", targetNamespace = "")
            String orgId,
            @WebParam(name = "docDateFrom", targetNamespace = "")
            String docDateFrom,
            @WebParam(name = "docDateTo", targetNamespace = "")
            String docDateTo,
            @WebParam(name = "dlyDateFrom", targetNamespace = "")
            String dlyDateFrom,
            @WebParam(name = "dlyDateTo", targetNamespace = "")
            String dlyDateTo,
            @WebParam(name = "whIdFromOperator", targetNamespace = "")
            String whIdFromOperator,
            @WebParam(name = "whIdFrom", targetNamespace = "")
            String whIdFrom,
            @WebParam(name = "whIdToOperator", targetNamespace = "")
            String whIdToOperator,
            @WebParam(name = "whIdTo", targetNamespace = "")
            String whIdTo,
            @WebParam(name = "whonwerIdFromOperator", targetNamespace = "")
            String whonwerIdFromOperator,
            @WebParam(name = "whonwerIdFrom", targetNamespace = "")
            String whonwerIdFrom,
            @WebParam(name = "whonwerIdToOperator", targetNamespace = "")
            String whonwerIdToOperator,
            @WebParam(name = "whonwerIdTo", targetNamespace = "")
            String whonwerIdTo,
            @WebParam(name = "stkIdFromOperator", targetNamespace = "")
            String stkIdFromOperator,
            @WebParam(name = "stkIdFrom", targetNamespace = "")
            String stkIdFrom,
            @WebParam(name = "stkIdToOperator", targetNamespace = "")
            String stkIdToOperator,
            @WebParam(name = "stkIdTo", targetNamespace = "")
            String stkIdTo,
            @WebParam(name = "docId", targetNamespace = "")
            String docId,
            @WebParam(name = "deptId", targetNamespace = "")
            String deptId,
            @WebParam(name = "projId", targetNamespace = "")
            String projId,
            @WebParam(name = "status_flg", targetNamespace = "")
            String status_flg,
            @WebParam(name = "advQuiry", targetNamespace = "")
            String advQuiry,
            @WebParam(name = "batchId1", targetNamespace = "")
            String batchId1,
            @WebParam(name = "batchId2", targetNamespace = "")
            String batchId2,
            @WebParam(name = "batchId3", targetNamespace = "")
            String batchId3,
            @WebParam(name = "batchId4", targetNamespace = "")
            String batchId4,
            @WebParam(name = "srnId", targetNamespace = "")
            String srnId,
            @WebParam(name = "userId", targetNamespace = "")
            String userId,
            @WebParam(name = "locId", targetNamespace = "")
            String locId
    );

}
