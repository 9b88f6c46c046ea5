package com.bririren.ap;

import java.util.List;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;
import javax.xml.ws.FaultAction;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://ap.bririren.com/", name = "EPB_AP")
@XmlSeeAlso({org.w3._2005._05.xmlmime.ObjectFactory.class, ObjectFactory.class})
public interface EPBAP {

    // The parameters of every operation here carry an empty targetNamespace, so their child
    // elements are unqualified inside the wrapper. The parameter order must match the propOrder of
    // the named wrapper class. The order differs between operations, so it cannot be copied from
    // one to another: here userId comes before timeStamp, while soGenMps and oinvStatus put
    // timeStamp first.
    @WebMethod
    @RequestWrapper(localName = "woWipClr", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.WoWipClr")
    @ResponseWrapper(localName = "woWipClrResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.WoWipClrResponse")
    @WebResult(targetNamespace = "")
    @Action(input = "http://ap.bririren.com/EPB_AP/woWipClrRequest", output = "http://ap.bririren.com/EPB_AP/woWipClrResponse")
    public ReturnValueManager woWipClr(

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
        @WebParam(name = "timeStamp", targetNamespace = "")
        java.lang.String timeStamp
    );

    // This is one of only two operations that declare a fault. A SOAP fault from the server
    // reaches the caller as Exception_Exception. The other operations declare no fault, so any
    // failure they report has to come back inside ReturnValueManager, or else as an unchecked
    // WebServiceException from the runtime.
    @WebMethod
    @RequestWrapper(localName = "smsQueryBalance", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.SmsQueryBalance")
    @ResponseWrapper(localName = "smsQueryBalanceResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.SmsQueryBalanceResponse")
    @WebResult(targetNamespace = "")
    @Action(input = "http://ap.bririren.com/EPB_AP/smsQueryBalanceRequest", output = "http://ap.bririren.com/EPB_AP/smsQueryBalanceResponse", fault = {@FaultAction(className = Exception_Exception.class, value = "http://ap.bririren.com/EPB_AP/smsQueryBalance/Fault/Exception")})
    public java.lang.String smsQueryBalance(

        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId
    ) throws Exception_Exception;

    // The phones parameter is a single string, not a list. Any separator between several numbers
    // is left to the server, and this interface does not define one. A fault is mapped to
    // Exception_Exception, the same as for smsQueryBalance.
    @WebMethod
    @RequestWrapper(localName = "smsSend", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.SmsSend")
    @ResponseWrapper(localName = "smsSendResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.SmsSendResponse")
    @WebResult(targetNamespace = "")
    @Action(input = "http://ap.bririren.com/EPB_AP/smsSendRequest", output = "http://ap.bririren.com/EPB_AP/smsSendResponse", fault = {@FaultAction(className = Exception_Exception.class, value = "http://ap.bririren.com/EPB_AP/smsSend/Fault/Exception")})
    public java.lang.String smsSend(

        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "phones", targetNamespace = "")
        java.lang.String phones,
        @WebParam(name = "message", targetNamespace = "")
        java.lang.String message
    ) throws Exception_Exception;

    // This has the same parameter set as oinvStatus and deleteOrg/deleteStk, but it takes
    // timeStamp before userId. Keep that order when building a request.
    @WebMethod
    @RequestWrapper(localName = "soGenMps", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.SoGenMps")
    @ResponseWrapper(localName = "soGenMpsResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.SoGenMpsResponse")
    @WebResult(targetNamespace = "")
    @Action(input = "http://ap.bririren.com/EPB_AP/soGenMpsRequest", output = "http://ap.bririren.com/EPB_AP/soGenMpsResponse")
    public ReturnValueManager soGenMps(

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
        java.lang.String userId
    );

    // The byteArray parameter travels as base64 binary inside the SOAP body unless MTOM is enabled
    // on the binding. The xmlmime ObjectFactory listed in XmlSeeAlso is what allows a content-type
    // hint on that element. The element names userID and masterTableName are case-sensitive, and
    // they differ from the "userId" used by most other operations.
    @WebMethod
    @RequestWrapper(localName = "importMasterItem", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.ImportMasterItem")
    @ResponseWrapper(localName = "importMasterItemResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.ImportMasterItemResponse")
    @WebResult(targetNamespace = "")
    @Action(input = "http://ap.bririren.com/EPB_AP/importMasterItemRequest", output = "http://ap.bririren.com/EPB_AP/importMasterItemResponse")
    public ReturnValueManager importMasterItem(

        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        java.lang.String siteNum,
        @WebParam(name = "userID", targetNamespace = "")
        java.lang.String userID,
        @WebParam(name = "masterTableName", targetNamespace = "")
        java.lang.String masterTableName,
        @WebParam(name = "itemTableName", targetNamespace = "")
        java.lang.String itemTableName,
        @WebParam(name = "byteArray", targetNamespace = "")
        byte[] byteArray
    );

    // The masRecKeys list maps to a repeated element, one per entry. A null list and an empty list
    // both send no elements, so the server cannot tell them apart. All of the values, including
    // docDate and interval, are sent as plain strings, so their format is agreed with the server
    // and not checked here.
    @WebMethod
    @RequestWrapper(localName = "importDocument", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.ImportDocument")
    @ResponseWrapper(localName = "importDocumentResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.ImportDocumentResponse")
    @WebResult(targetNamespace = "")
    @Action(input = "http://ap.bririren.com/EPB_AP/importDocumentRequest", output = "http://ap.bririren.com/EPB_AP/importDocumentResponse")
    public ReturnValueManager importDocument(

        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        java.lang.String siteNum,
        @WebParam(name = "userID", targetNamespace = "")
        java.lang.String userID,
        @WebParam(name = "masterTableName", targetNamespace = "")
        java.lang.String masterTableName,
        @WebParam(name = "itemTableName", targetNamespace = "")
        java.lang.String itemTableName,
        @WebParam(name = "docDate", targetNamespace = "")
        java.lang.String docDate,
        @WebParam(name = "docType", targetNamespace = "")
        java.lang.String docType,
        @WebParam(name = "appCode", targetNamespace = "")
        java.lang.String appCode,
        @WebParam(name = "interval", targetNamespace = "")
        java.lang.String interval,
        @WebParam(name = "orgID", targetNamespace = "")
        java.lang.String orgID,
        @WebParam(name = "locID", targetNamespace = "")
        java.lang.String locID,
        @WebParam(name = "masRecKeys", targetNamespace = "")
        List<java.lang.String> masRecKeys,
        @WebParam(name = "byteArray", targetNamespace = "")
        byte[] byteArray
    );

    // Removes the organisation identified by orgId. The outcome is reported through
    // ReturnValueManager, not through a declared fault.
    @WebMethod
    @RequestWrapper(localName = "deleteOrg", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.DeleteOrg")
    @ResponseWrapper(localName = "deleteOrgResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.DeleteOrgResponse")
    @WebResult(targetNamespace = "")
    @Action(input = "http://ap.bririren.com/EPB_AP/deleteOrgRequest", output = "http://ap.bririren.com/EPB_AP/deleteOrgResponse")
    public ReturnValueManager deleteOrg(

        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        java.lang.String siteNum,
        @WebParam(name = "orgId", targetNamespace = "")
        java.lang.String orgId,
        @WebParam(name = "timeStamp", targetNamespace = "")
        java.lang.String timeStamp,
        @WebParam(name = "userId", targetNamespace = "")
        java.lang.String userId
    );

    // Removes the stock item identified by stkId. Like deleteOrg, it reports through
    // ReturnValueManager. It takes timeStamp before userId.
    @WebMethod
    @RequestWrapper(localName = "deleteStk", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.DeleteStk")
    @ResponseWrapper(localName = "deleteStkResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.DeleteStkResponse")
    @WebResult(targetNamespace = "")
    @Action(input = "http://ap.bririren.com/EPB_AP/deleteStkRequest", output = "http://ap.bririren.com/EPB_AP/deleteStkResponse")
    public ReturnValueManager deleteStk(

        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        java.lang.String siteNum,
        @WebParam(name = "stkId", targetNamespace = "")
        java.lang.String stkId,
        @WebParam(name = "timeStamp", targetNamespace = "")
        java.lang.String timeStamp,
        @WebParam(name = "userId", targetNamespace = "")
        java.lang.String userId
    );

    // The lineRecKey parameter selects a single line under the document given by recKey. appCode
    // is passed through as a string for the server to interpret.
    @WebMethod
    @RequestWrapper(localName = "doclineComplete", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.DoclineComplete")
    @ResponseWrapper(localName = "doclineCompleteResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.DoclineCompleteResponse")
    @WebResult(targetNamespace = "")
    @Action(input = "http://ap.bririren.com/EPB_AP/doclineCompleteRequest", output = "http://ap.bririren.com/EPB_AP/doclineCompleteResponse")
    public ReturnValueManager doclineComplete(

        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        java.lang.String siteNum,
        @WebParam(name = "recKey", targetNamespace = "")
        java.lang.String recKey,
        @WebParam(name = "lineRecKey", targetNamespace = "")
        java.lang.String lineRecKey,
        @WebParam(name = "userId", targetNamespace = "")
        java.lang.String userId,
        @WebParam(name = "appCode", targetNamespace = "")
        java.lang.String appCode
    );

    // The parameter newBomStkOrReqType carries one of two meanings, and which one applies depends
    // on bomLogicType. The values in ref1 and ref2 are likewise interpreted per type by the
    // server. This interface does not enforce any of that.
    @WebMethod
    @RequestWrapper(localName = "bomLogic", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.BomLogic")
    @ResponseWrapper(localName = "bomLogicResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.BomLogicResponse")
    @WebResult(targetNamespace = "")
    @Action(input = "http://ap.bririren.com/EPB_AP/bomLogicRequest", output = "http://ap.bririren.com/EPB_AP/bomLogicResponse")
    public ReturnValueManager bomLogic(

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
        @WebParam(name = "bomStk", targetNamespace = "")
        java.lang.String bomStk,
        @WebParam(name = "newBomStkOrReqType", targetNamespace = "")
        java.lang.String newBomStkOrReqType,
        @WebParam(name = "newName", targetNamespace = "")
        java.lang.String newName,
        @WebParam(name = "userId", targetNamespace = "")
        java.lang.String userId,
        @WebParam(name = "bomLogicType", targetNamespace = "")
        java.lang.String bomLogicType,
        @WebParam(name = "ref1", targetNamespace = "")
        java.lang.String ref1,
        @WebParam(name = "ref2", targetNamespace = "")
        java.lang.String ref2
    );

    // Every value is a string, amt included. The caller therefore formats the number, and the
    // caller and the server must agree on the decimal format. Which of the ids are required
    // depends on actionType.
    @WebMethod
    @RequestWrapper(localName = "ppAction", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.PpAction")
    @ResponseWrapper(localName = "ppActionResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.PpActionResponse")
    @WebResult(targetNamespace = "")
    @Action(input = "http://ap.bririren.com/EPB_AP/ppActionRequest", output = "http://ap.bririren.com/EPB_AP/ppActionResponse")
    public ReturnValueManager ppAction(

        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        java.lang.String siteNum,
        @WebParam(name = "userId", targetNamespace = "")
        java.lang.String userId,
        @WebParam(name = "orgId", targetNamespace = "")
        java.lang.String orgId,
        @WebParam(name = "ppId", targetNamespace = "")
        java.lang.String ppId,
        @WebParam(name = "actionType", targetNamespace = "")
        java.lang.String actionType,
        @WebParam(name = "locId", targetNamespace = "")
        java.lang.String locId,
        @WebParam(name = "shopId", targetNamespace = "")
        java.lang.String shopId,
        @WebParam(name = "empId", targetNamespace = "")
        java.lang.String empId,
        @WebParam(name = "docId", targetNamespace = "")
        java.lang.String docId,
        @WebParam(name = "vipId", targetNamespace = "")
        java.lang.String vipId,
        @WebParam(name = "cardNo", targetNamespace = "")
        java.lang.String cardNo,
        @WebParam(name = "amt", targetNamespace = "")
        java.lang.String amt
    );

    // The cardPrefix, cardNo and cardNum parameters are all plain strings. How actionType and type
    // select among them is decided by the server.
    @WebMethod
    @RequestWrapper(localName = "vipcardAction", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.VipcardAction")
    @ResponseWrapper(localName = "vipcardActionResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.VipcardActionResponse")
    @WebResult(targetNamespace = "")
    @Action(input = "http://ap.bririren.com/EPB_AP/vipcardActionRequest", output = "http://ap.bririren.com/EPB_AP/vipcardActionResponse")
    public ReturnValueManager vipcardAction(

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
        @WebParam(name = "classId", targetNamespace = "")
        java.lang.String classId,
        @WebParam(name = "cardPrefix", targetNamespace = "")
        java.lang.String cardPrefix,
        @WebParam(name = "cardNo", targetNamespace = "")
        java.lang.String cardNo,
        @WebParam(name = "cardNum", targetNamespace = "")
        java.lang.String cardNum,
        @WebParam(name = "remark", targetNamespace = "")
        java.lang.String remark,
        @WebParam(name = "type", targetNamespace = "")
        java.lang.String type,
        @WebParam(name = "vipId", targetNamespace = "")
        java.lang.String vipId,
        @WebParam(name = "shopId", targetNamespace = "")
        java.lang.String shopId
    );

    // This uses the same parameter order as soGenMps, with timeStamp before userId.
    @WebMethod
    @RequestWrapper(localName = "oinvStatus", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.OinvStatus")
    @ResponseWrapper(localName = "oinvStatusResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.OinvStatusResponse")
    @WebResult(targetNamespace = "")
    @Action(input = "http://ap.bririren.com/EPB_AP/oinvStatusRequest", output = "http://ap.bririren.com/EPB_AP/oinvStatusResponse")
    public ReturnValueManager oinvStatus(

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
        java.lang.String userId
    );


    // Unlike the other ReturnValueManager operations, this one takes no siteNum or userId. The
    // date is sent as a string, in whatever format the server expects.
    @WebMethod
    @RequestWrapper(localName = "invDateAdj", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.InvDateAdj")
    @ResponseWrapper(localName = "invDateAdjResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.InvDateAdjResponse")
    @WebResult(targetNamespace = "")
    @Action(input = "http://ap.bririren.com/EPB_AP/invDateAdjRequest", output = "http://ap.bririren.com/EPB_AP/invDateAdjResponse")
    public ReturnValueManager invDateAdj(
        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "invPostKey", targetNamespace = "")
        java.lang.String invPostKey,
        @WebParam(name = "date", targetNamespace = "")
        java.lang.String date
    );

    // The element name "docmentAction" is spelled as shown in the wrapper and in the action URIs.
    // Correcting the spelling would break the match with the server.
    @WebMethod
    @RequestWrapper(localName = "docmentAction", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.DocmentAction")
    @ResponseWrapper(localName = "docmentActionResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.DocmentActionResponse")
    @WebResult(targetNamespace = "")
    @Action(input = "http://ap.bririren.com/EPB_AP/docmentActionRequest", output = "http://ap.bririren.com/EPB_AP/docmentActionResponse")
    public ReturnValueManager docmentAction(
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
        @WebParam(name = "appCode", targetNamespace = "")
        java.lang.String appCode,
        @WebParam(name = "actionType", targetNamespace = "")
        java.lang.String actionType,
        @WebParam(name = "param", targetNamespace = "")
        java.lang.String param
    );

    // This is a generic entry point. wsType selects the behaviour, and parameter1 through
    // parameter16 are positional strings whose meaning depends on wsType. Parameters a given type
    // does not use can be left null.
    @WebMethod
    @RequestWrapper(localName = "commonWsInterface", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.CommonWsInterface")
    @ResponseWrapper(localName = "commonWsInterfaceResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.CommonWsInterfaceResponse")
    @WebResult(targetNamespace = "")
    @Action(input = "http://ap.bririren.com/EPB_AP/commonWsInterfaceRequest", output = "http://ap.bririren.com/EPB_AP/commonWsInterfaceResponse")
    public ReturnValueManager commonWsInterface(
        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "wsType", targetNamespace = "")
        java.lang.String wsType,
        @WebParam(name = "parameter1", targetNamespace = "")
        java.lang.String parameter1,
        @WebParam(name = "parameter2", targetNamespace = "")
        java.lang.String parameter2,
        @WebParam(name = "parameter3", targetNamespace = "")
        java.lang.String parameter3,
        @WebParam(name = "parameter4", targetNamespace = "")
        java.lang.String parameter4,
        @WebParam(name = "parameter5", targetNamespace = "")
        java.lang.String parameter5,
        @WebParam(name = "parameter6", targetNamespace = "")
        java.lang.String parameter6,
        @WebParam(name = "parameter7", targetNamespace = "")
        java.lang.String parameter7,
        @WebParam(name = "parameter8", targetNamespace = "")
        java.lang.String parameter8,
        @WebParam(name = "parameter9", targetNamespace = "")
        java.lang.String parameter9,
        @WebParam(name = "parameter10", targetNamespace = "")
        java.lang.String parameter10,
        @WebParam(name = "parameter11", targetNamespace = "")
        java.lang.String parameter11,
        @WebParam(name = "parameter12", targetNamespace = "")
        java.lang.String parameter12,
        @WebParam(name = "parameter13", targetNamespace = "")
        java.lang.String parameter13,
        @WebParam(name = "parameter14", targetNamespace = "")
        java.lang.String parameter14,
        @WebParam(name = "parameter15", targetNamespace = "")
        java.lang.String parameter15,
        @WebParam(name = "parameter16", targetNamespace = "")
        java.lang.String parameter16
    );

    // genType chooses what gets generated from the document identified by recKey. orgId and locId
    // scope the generated document.
    @WebMethod
    @RequestWrapper(localName = "genDoc", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GenDoc")
    @ResponseWrapper(localName = "genDocResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GenDocResponse")
    @WebResult(targetNamespace = "")
    @Action(input = "http://ap.bririren.com/EPB_AP/genDocRequest", output = "http://ap.bririren.com/EPB_AP/genDocResponse")
    public ReturnValueManager genDoc(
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
        @WebParam(name = "recKey", targetNamespace = "")
        java.lang.String recKey,
        @WebParam(name = "userId", targetNamespace = "")
        java.lang.String userId,
        @WebParam(name = "billId", targetNamespace = "")
        java.lang.String billId,
        @WebParam(name = "genType", targetNamespace = "")
        java.lang.String genType
    );
}
