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

/**
 * This is the JAX-WS endpoint interface for the EPB_AP port. The name and targetNamespace must
 * match the service's WSDL, since clients resolve operations by this qualified name. Every
 * parameter uses an empty targetNamespace, so its element is unqualified inside the namespaced
 * wrapper. Adding a namespace to a parameter changes the XML, and older peers will no longer find
 * the value.
 */
@WebService(name = "EPB_AP", targetNamespace = "http://ap.bririren.com/")
@XmlSeeAlso({
    // This registers both JAXB factories so the runtime context knows the wrapper types and the
    // xmlmime types. The xmlmime types appear where binary content such as byteArray is
    // marshalled. Dropping either factory can cause marshalling failures only at call time, not at
    // compile time.
    ObjectFactory.class,
    org.w3._2005._05.xmlmime.ObjectFactory.class
})
public interface EPBAP {

    // The operation and wrapper names are spelled "attachSucess". That spelling is the wire
    // contract, together with the wrapper classes and Action URIs below. The Java method may be
    // renamed only if operationName, the localNames and className keep their current values.
    @WebMethod(operationName = "attachSucess")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "attachSucess", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.AttachSucess")
    @ResponseWrapper(localName = "attachSucessResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.AttachSucessResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/attachSucessRequest", output = "http://ap.bririren.com/EPB_AP/attachSucessResponse")
    public ReturnValueManager attachSucess(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charset,
        @WebParam(name = "siteNum", targetNamespace = "")
        String siteNum,
        @WebParam(name = "recKey", targetNamespace = "")
        String recKey,
        @WebParam(name = "userID", targetNamespace = "")
        String userID);

    // This has the same wire spelling as attachSucess: "detachSucess" is fixed in the operation,
    // wrapper and Action names. The parameters are identical to attachSucess and must stay in this
    // order, because the request wrapper lists its child elements in declared order.
    @WebMethod(operationName = "detachSucess")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "detachSucess", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.DetachSucess")
    @ResponseWrapper(localName = "detachSucessResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.DetachSucessResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/detachSucessRequest", output = "http://ap.bririren.com/EPB_AP/detachSucessResponse")
    public ReturnValueManager detachSucess(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charset,
        @WebParam(name = "siteNum", targetNamespace = "")
        String siteNum,
        @WebParam(name = "recKey", targetNamespace = "")
        String recKey,
        @WebParam(name = "userID", targetNamespace = "")
        String userID);

    // This Java method is named fTransSiteCheck, but it is exposed as "fTrans_Site_Check" with
    // underscores. The Action URIs use the underscored form, so they must change together with the
    // operationName. The element names of its parameters, such as epVer and macKey, are fixed by
    // their WebParam names.
    @WebMethod(operationName = "fTrans_Site_Check")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "fTrans_Site_Check", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.FTransSiteCheck")
    @ResponseWrapper(localName = "fTrans_Site_CheckResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.FTransSiteCheckResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/fTrans_Site_CheckRequest", output = "http://ap.bririren.com/EPB_AP/fTrans_Site_CheckResponse")
    public ReturnValueManager fTransSiteCheck(
        @WebParam(name = "db_id", targetNamespace = "")
        String db_id,
        @WebParam(name = "charSet", targetNamespace = "")
        String charset,
        @WebParam(name = "siteNum", targetNamespace = "")
        String siteNum,
        @WebParam(name = "epVer", targetNamespace = "")
        String epVer,
        @WebParam(name = "macKey", targetNamespace = "")
        String macKey);
    
    // This operation has no operationName, so its wire name is the method name "fAVersion".
    // Renaming the method changes the contract unless an explicit operationName is added. It takes
    // no input and returns a plain string, not a ReturnValueManager.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "fAVersion", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.FAVersion")
    @ResponseWrapper(localName = "fAVersionResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.FAVersionResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/fAVersionRequest", output = "http://ap.bririren.com/EPB_AP/fAVersionResponse")
    public String fAVersion();
    
    // This is one of only two operations that can fail with a SOAP fault. The fault maps to
    // Exception_Exception through the FaultAction URI. The other operations carry their outcome
    // inside ReturnValueManager, so callers check that result rather than catching an exception.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "fATestDB", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.FATestDB")
    @ResponseWrapper(localName = "fATestDBResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.FATestDBResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/fATestDBRequest", output = "http://ap.bririren.com/EPB_AP/fATestDBResponse", fault = {
        @FaultAction(className = Exception_Exception.class, value = "http://ap.bririren.com/EPB_AP/fATestDB/Fault/Exception")
    })
    public String fATestDB(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId) throws Exception_Exception;

    // The single parameter is sent as "sDB_ID", not "db_id" as in fATestDB and the other
    // operations. A client must use this exact element name, or the server receives null for it.
    @WebMethod(operationName = "fTrans_Check")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "fTrans_Check", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.FTransCheck")
    @ResponseWrapper(localName = "fTrans_CheckResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.FTransCheckResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/fTrans_CheckRequest", output = "http://ap.bririren.com/EPB_AP/fTrans_CheckResponse", fault = {
        @FaultAction(className = Exception_Exception.class, value = "http://ap.bririren.com/EPB_AP/fTrans_Check/Fault/Exception")
    })
    public String fTransCheck(
        @WebParam(name = "sDB_ID", targetNamespace = "")
        String dbId) throws Exception_Exception;
    
    // This takes the same five parameters, in the same order, as attachSucess. The operation name
    // is taken from the method name, as with every operation that sets no operationName.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "alertAcknowledge", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.AlertAcknowledge")
    @ResponseWrapper(localName = "alertAcknowledgeResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.AlertAcknowledgeResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/alertAcknowledgeRequest", output = "http://ap.bririren.com/EPB_AP/alertAcknowledgeResponse")
    public ReturnValueManager alertAcknowledge(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charset,
        @WebParam(name = "siteNum", targetNamespace = "")
        String siteNum,
        @WebParam(name = "recKey", targetNamespace = "")
        String recKey,
        @WebParam(name = "userID", targetNamespace = "")
        String userId);
    
    // The user parameter here goes on the wire as "userId" with a lowercase d, while every other
    // operation uses "userID". Element names are case-sensitive, so the two spellings cannot be
    // merged without breaking existing callers. The parameter "Param1" also starts with a capital,
    // unlike its neighbours.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "deleteEpbshlInfo", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.DeleteEpbshlInfo")
    @ResponseWrapper(localName = "deleteEpbshlInfoResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.DeleteEpbshlInfoResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/deleteEpbshlInfoRequest", output = "http://ap.bririren.com/EPB_AP/deleteEpbshlInfoResponse")
    public ReturnValueManager deleteEpbshlInfo(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charset,
        @WebParam(name = "siteNum", targetNamespace = "")
        String siteNum,
        @WebParam(name = "userId", targetNamespace = "")
        String userId,
        @WebParam(name = "recKey", targetNamespace = "")
        String recKey,
        @WebParam(name = "Param1", targetNamespace = "")
        String param1,
        @WebParam(name = "shlType", targetNamespace = "")
        String shlType);
    
    // All thirteen values are unqualified strings and are sent in this exact order. Fields that
    // are not needed should still be passed, as null; a null string is sent without a value and
    // read back as null.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "addDashBoard", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.AddDashBoard")
    @ResponseWrapper(localName = "addDashBoardResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.AddDashBoardResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/addDashBoardRequest", output = "http://ap.bririren.com/EPB_AP/addDashBoardResponse")
    public ReturnValueManager addDashBoard(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charset,
        @WebParam(name = "siteNum", targetNamespace = "")
        String siteNum,
        @WebParam(name = "userID", targetNamespace = "")
        String userId,
        @WebParam(name = "fromUserID", targetNamespace = "")
        String fromUserId,
        @WebParam(name = "dashBoardType", targetNamespace = "")
        String dashBoardType,
        @WebParam(name = "subject", targetNamespace = "")
        String subject,
        @WebParam(name = "message", targetNamespace = "")
        String message,
        @WebParam(name = "srcOrgID", targetNamespace = "")
        String srcOrgId,
        @WebParam(name = "srcLocID", targetNamespace = "")
        String srcLocId,
        @WebParam(name = "srcAppCode", targetNamespace = "")
        String srcAppCode,
        @WebParam(name = "srcRecKey", targetNamespace = "")
        String srcRecKey,
        @WebParam(name = "srcDocID", targetNamespace = "")
        String srcDocId);
    
    // The uploadData list is sent as repeated elements in list order. The receiver gets the
    // entries in the same sequence, and null versus empty collapses to no elements.
    @WebMethod(operationName = "insertCheckOut")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "insertCheckOut", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.InsertCheckOut")
    @ResponseWrapper(localName = "insertCheckOutResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.InsertCheckOutResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/insertCheckOutRequest", output = "http://ap.bririren.com/EPB_AP/insertCheckOutResponse")
    public ReturnValueManager insertCheckOut(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charset,
        @WebParam(name = "siteNum", targetNamespace = "")
        String siteNum,
        @WebParam(name = "userID", targetNamespace = "")
        String userId,
        @WebParam(name = "uploadData", targetNamespace = "")
        List<UploadData> uploadData);

    // The timeStamp is passed as a string alongside recTable and recKey. Its format must match
    // what the server compares against, because nothing here types it.
    @WebMethod(operationName = "checkIn")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "checkIn", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.CheckIn")
    @ResponseWrapper(localName = "checkInResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.CheckInResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/checkInRequest", output = "http://ap.bririren.com/EPB_AP/checkInResponse")
    public ReturnValueManager checkIn(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charset,
        @WebParam(name = "siteNum", targetNamespace = "")
        String siteNum,
        @WebParam(name = "userID", targetNamespace = "")
        String userID,
        @WebParam(name = "recTable", targetNamespace = "")
        String recTable,
        @WebParam(name = "recKey", targetNamespace = "")
        String recKey,
        @WebParam(name = "timeStamp", targetNamespace = "")
        String timeStamp);

    // The recNum parameter is a string on the wire even though it reads as a count. Converting it
    // and rejecting non-numbers, zero or negative values is left to the service.
    @WebMethod(operationName = "getManyRecKey")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getManyRecKey", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GetManyRecKey")
    @ResponseWrapper(localName = "getManyRecKeyResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GetManyRecKeyResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/getManyRecKeyRequest", output = "http://ap.bririren.com/EPB_AP/getManyRecKeyResponse")
    public ReturnValueManager getManyRecKey(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charset,
        @WebParam(name = "recNum", targetNamespace = "")
        String recNum);
    
    // The byteArray parameter is marshalled by JAXB as base64Binary. A null array arrives as an
    // absent element, and an empty array arrives as an empty one, so the server may see these
    // differently. Apart from the payload form, the parameters match updateMasterDetailCheckOut.
    @WebMethod(operationName = "updateMasterDetailCheckOut2")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "updateMasterDetailCheckOut2", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.UpdateMasterDetailCheckOut2")
    @ResponseWrapper(localName = "updateMasterDetailCheckOut2Response", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.UpdateMasterDetailCheckOut2Response")
    @Action(input = "http://ap.bririren.com/EPB_AP/updateMasterDetailCheckOut2Request", output = "http://ap.bririren.com/EPB_AP/updateMasterDetailCheckOut2Response")
    public ReturnValueManager updateMasterDetailCheckOut2(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charset,
        @WebParam(name = "siteNum", targetNamespace = "")
        String siteNum,
        @WebParam(name = "userID", targetNamespace = "")
        String userId,
        @WebParam(name = "recKey", targetNamespace = "")
        String recKey,
        @WebParam(name = "timeStamp", targetNamespace = "")
        String timeStamp,
        @WebParam(name = "recTable", targetNamespace = "")
        String recTable,
        @WebParam(name = "byteArray", targetNamespace = "")
        byte[] byteArray);
    
    // The tree data is a repeated "treeUploadData" element, one per list entry. A null list and an
    // empty list both produce no elements, so the receiver cannot tell them apart.
    @WebMethod(operationName = "updateMasterDetailCheckOut")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "updateMasterDetailCheckOut", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.UpdateMasterDetailCheckOut")
    @ResponseWrapper(localName = "updateMasterDetailCheckOutResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.UpdateMasterDetailCheckOutResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/updateMasterDetailCheckOutRequest", output = "http://ap.bririren.com/EPB_AP/updateMasterDetailCheckOutResponse")
    public ReturnValueManager updateMasterDetailCheckOut(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charset,
        @WebParam(name = "siteNum", targetNamespace = "")
        String siteNum,
        @WebParam(name = "userID", targetNamespace = "")
        String userId,
        @WebParam(name = "recKey", targetNamespace = "")
        String recKey,
        @WebParam(name = "timeStamp", targetNamespace = "")
        String timeStamp,
        @WebParam(name = "recTable", targetNamespace = "")
        String recTable,
        @WebParam(name = "treeUploadData", targetNamespace = "")
        List<TreeUploadData> treeUploadData);
    
    // Every value, including docDate and interval, travels as a string. Any format or numeric
    // range is enforced only on the receiving side. The parameter order here defines the wrapper's
    // element sequence.
    @WebMethod(operationName = "generateMasterHeaderCheckOut")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "generateMasterHeaderCheckOut", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GenerateMasterHeaderCheckOut")
    @ResponseWrapper(localName = "generateMasterHeaderCheckOutResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GenerateMasterHeaderCheckOutResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/generateMasterHeaderCheckOutRequest", output = "http://ap.bririren.com/EPB_AP/generateMasterHeaderCheckOutResponse")
    public ReturnValueManager generateMasterHeaderCheckOut(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charset,
        @WebParam(name = "siteNum", targetNamespace = "")
        String siteNum,
        @WebParam(name = "userID", targetNamespace = "")
        String userId,
        @WebParam(name = "docDate", targetNamespace = "")
        String docDate,
        @WebParam(name = "docType", targetNamespace = "")
        String docType,
        @WebParam(name = "appCode", targetNamespace = "")
        String appCode,
        @WebParam(name = "interval", targetNamespace = "")
        String interval,
        @WebParam(name = "orgID", targetNamespace = "")
        String orgId,
        @WebParam(name = "locID", targetNamespace = "")
        String locId,
        @WebParam(name = "uploadData", targetNamespace = "")
        List<UploadData> uploadData);
    
    // The userID and pUserID parameters are separate elements with different wire names. Swapping
    // the Java arguments sends the values under the wrong names, and nothing in this interface
    // rejects that.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "insertUserLoc", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.InsertUserLoc")
    @ResponseWrapper(localName = "insertUserLocResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.InsertUserLocResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/insertUserLocRequest", output = "http://ap.bririren.com/EPB_AP/insertUserLocResponse")
    public ReturnValueManager insertUserLoc(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charset,
        @WebParam(name = "siteNum", targetNamespace = "")
        String siteNum,
        @WebParam(name = "userID", targetNamespace = "")
        String userId,
        @WebParam(name = "pUserID", targetNamespace = "")
        String puserId,
        @WebParam(name = "locID", targetNamespace = "")
        String locId);
    
    // This has the same parameters and order as insertUserLoc, so a call cannot be told apart from
    // an insert except by the operation name.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "deleteUserLoc", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.DeleteUserLoc")
    @ResponseWrapper(localName = "deleteUserLocResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.DeleteUserLocResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/deleteUserLocRequest", output = "http://ap.bririren.com/EPB_AP/deleteUserLocResponse")
    public ReturnValueManager deleteUserLoc(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charset,
        @WebParam(name = "siteNum", targetNamespace = "")
        String siteNum,
        @WebParam(name = "userID", targetNamespace = "")
        String userId,
        @WebParam(name = "pUserID", targetNamespace = "")
        String puserId,
        @WebParam(name = "locID", targetNamespace = "")
        String locId);
    
    // This adds roleID after locID to the insertUserLoc parameters. The wrapper sequence depends
    // on this order.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "insertUserLocRole", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.InsertUserLocRole")
    @ResponseWrapper(localName = "insertUserLocRoleResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.InsertUserLocRoleResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/insertUserLocRoleRequest", output = "http://ap.bririren.com/EPB_AP/insertUserLocRoleResponse")
    public ReturnValueManager insertUserLocRole(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charset,
        @WebParam(name = "siteNum", targetNamespace = "")
        String siteNum,
        @WebParam(name = "userID", targetNamespace = "")
        String userId,
        @WebParam(name = "pUserID", targetNamespace = "")
        String puserId,
        @WebParam(name = "locID", targetNamespace = "")
        String locId,
        @WebParam(name = "roleID", targetNamespace = "")
        String roleId);
    
    // This mirrors insertUserLocRole with an identical parameter list and order. Only the
    // operation and Action names distinguish it.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "deleteUserLocRole", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.DeleteUserLocRole")
    @ResponseWrapper(localName = "deleteUserLocRoleResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.DeleteUserLocRoleResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/deleteUserLocRoleRequest", output = "http://ap.bririren.com/EPB_AP/deleteUserLocRoleResponse")
    public ReturnValueManager deleteUserLocRole(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charset,
        @WebParam(name = "siteNum", targetNamespace = "")
        String siteNum,
        @WebParam(name = "userID", targetNamespace = "")
        String userId,
        @WebParam(name = "pUserID", targetNamespace = "")
        String puserId,
        @WebParam(name = "locID", targetNamespace = "")
        String locId,
        @WebParam(name = "roleID", targetNamespace = "")
        String roleId);
}
