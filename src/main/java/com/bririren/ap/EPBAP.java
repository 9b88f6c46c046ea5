/*
 * Defines the Java contract for the SOAP port type EPB_AP with JAX-WS annotations. Each abstract
 * method is one operation: a call through a proxy built from this interface is marshalled by JAXB
 * into the request wrapper element, sent, and the response wrapper is unwrapped into the declared
 * return type. Most operations take the same leading strings (db_id, charSet, often siteNum and a
 * user id) and return a ReturnValueManager. A few return a byte array, a String, an int, a
 * DataHandler or an XProperties instead. The interface holds no state and imposes no call order of
 * its own; what reaches the wire is fixed by the annotation strings, not by the Java method or
 * parameter names.
 */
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
import javax.activation.DataHandler;

@WebService(name = "EPB_AP", targetNamespace = "http://ap.bririren.com/")
@XmlSeeAlso({
    // @XmlSeeAlso adds these two ObjectFactory classes, and the classes their factory methods
    // reference, to the JAXB context. This lets types that no signature names directly still be
    // marshalled and unmarshalled. The second factory belongs to the xmlmime namespace, which
    // describes binary content that carries a content type. Removing either factory shrinks the
    // context, and any message containing a type known only through it then fails at runtime
    // rather than at compile time.
    ObjectFactory.class,
    org.w3._2005._05.xmlmime.ObjectFactory.class
})
public interface EPBAP {


    /**
     * 
     * @param dbId
     * @param charSet
     * @param siteNum
     * @param userID
     * @param timeStamp
     * @param recTable
     * @param recKey
     * @return
     *     returns com.bririren.ap.ReturnValueManager
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "delete", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.Delete")
    @ResponseWrapper(localName = "deleteResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.DeleteResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/deleteRequest", output = "http://ap.bririren.com/EPB_AP/deleteResponse")
    public ReturnValueManager delete(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charSet,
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

    /**
     * 
     * @param dbId
     * @param charSet
     * @param siteNum
     * @param userID
     * @param uploadData
     * @return
     *     returns com.bririren.ap.ReturnValueManager
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "insert", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.Insert")
    @ResponseWrapper(localName = "insertResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.InsertResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/insertRequest", output = "http://ap.bririren.com/EPB_AP/insertResponse")
    public ReturnValueManager insert(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        String siteNum,
        @WebParam(name = "userID", targetNamespace = "")
        String userID,
        @WebParam(name = "uploadData", targetNamespace = "")
        List<UploadData> uploadData);

    /**
     * 
     * @param dbId
     * @param charSet
     * @param siteNum
     * @param userID
     * @param timeStamp
     * @param recTable
     * @param recKey
     * @param uploadData
     * @return
     *     returns com.bririren.ap.ReturnValueManager
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "update", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.Update")
    @ResponseWrapper(localName = "updateResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.UpdateResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/updateRequest", output = "http://ap.bririren.com/EPB_AP/updateResponse")
    public ReturnValueManager update(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        String siteNum,
        @WebParam(name = "userID", targetNamespace = "")
        String userID,
        @WebParam(name = "recTable", targetNamespace = "")
        String recTable,
        @WebParam(name = "recKey", targetNamespace = "")
        String recKey,
        @WebParam(name = "timeStamp", targetNamespace = "")
        String timeStamp,
        @WebParam(name = "uploadData", targetNamespace = "")
        List<UploadData> uploadData);

    /**
     * 
     * @return
     *     returns int
     * @throws Exception_Exception
     */
    @WebMethod(operationName = "fGet_WSTYPE")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "fGet_WSTYPE", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.FGetWSTYPE")
    @ResponseWrapper(localName = "fGet_WSTYPEResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.FGetWSTYPEResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/fGet_WSTYPERequest", output = "http://ap.bririren.com/EPB_AP/fGet_WSTYPEResponse", fault = {
        @FaultAction(className = Exception_Exception.class, value = "http://ap.bririren.com/EPB_AP/fGet_WSTYPE/Fault/Exception")
    })
    public int fGetWSTYPE()
        throws Exception_Exception
    ;

    /**
     * 
     * @param dbId
     * @param charSet
     * @param siteNum
     * @param hwKey
     * @param userID
     * @param userPWD
     * @return
     *     returns com.bririren.ap.ReturnValueManager
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "checkLogin", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.CheckLogin")
    @ResponseWrapper(localName = "checkLoginResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.CheckLoginResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/checkLoginRequest", output = "http://ap.bririren.com/EPB_AP/checkLoginResponse")
    public ReturnValueManager checkLogin(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        String siteNum,
        @WebParam(name = "userID", targetNamespace = "")
        String userID,
        @WebParam(name = "userPWD", targetNamespace = "")
        String userPWD,
        @WebParam(name = "hwKey", targetNamespace = "")
        String hwKey);

    /**
     * 
     * @param dbId
     * @param charSet
     * @param siteNum
     * @param userID
     * @param timeStamp
     * @param recTable
     * @param recKey
     * @return
     *     returns com.bririren.ap.ReturnValueManager
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "checkOut", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.CheckOut")
    @ResponseWrapper(localName = "checkOutResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.CheckOutResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/checkOutRequest", output = "http://ap.bririren.com/EPB_AP/checkOutResponse")
    public ReturnValueManager checkOut(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charSet,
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

    /**
     * 
     * @param dbId
     * @param charSet
     * @param siteNum
     * @param userID
     * @param recTable
     * @param masCode
     * @param uploadData
     * @return
     *     returns com.bririren.ap.ReturnValueManager
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "headerInsert", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.HeaderInsert")
    @ResponseWrapper(localName = "headerInsertResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.HeaderInsertResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/headerInsertRequest", output = "http://ap.bririren.com/EPB_AP/headerInsertResponse")
    public ReturnValueManager headerInsert(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        String siteNum,
        @WebParam(name = "userID", targetNamespace = "")
        String userID,
        @WebParam(name = "recTable", targetNamespace = "")
        String recTable,
        @WebParam(name = "masCode", targetNamespace = "")
        String masCode,
        @WebParam(name = "uploadData", targetNamespace = "")
        List<UploadData> uploadData);

    /**
     * 
     * @param dbId
     * @param charSet
     * @param siteNum
     * @param userID
     * @param timeStamp
     * @param recTable
     * @param recKey
     * @param byteArray
     * @return
     *     returns com.bririren.ap.ReturnValueManager
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "updateTree2", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.UpdateTree2")
    @ResponseWrapper(localName = "updateTree2Response", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.UpdateTree2Response")
    @Action(input = "http://ap.bririren.com/EPB_AP/updateTree2Request", output = "http://ap.bririren.com/EPB_AP/updateTree2Response")
    public ReturnValueManager updateTree2(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        String siteNum,
        @WebParam(name = "userID", targetNamespace = "")
        String userID,
        @WebParam(name = "recTable", targetNamespace = "")
        String recTable,
        @WebParam(name = "recKey", targetNamespace = "")
        String recKey,
        @WebParam(name = "timeStamp", targetNamespace = "")
        String timeStamp,
        @WebParam(name = "byteArray", targetNamespace = "")
        byte[] byteArray);

    /**
     * 
     * @param dbId
     * @param charSet
     * @param siteNum
     * @param userID
     * @param timeStamp
     * @param recTable
     * @param recKey
     * @param treeUploadData
     * @return
     *     returns com.bririren.ap.ReturnValueManager
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "updateTree", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.UpdateTree")
    @ResponseWrapper(localName = "updateTreeResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.UpdateTreeResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/updateTreeRequest", output = "http://ap.bririren.com/EPB_AP/updateTreeResponse")
    public ReturnValueManager updateTree(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        String siteNum,
        @WebParam(name = "userID", targetNamespace = "")
        String userID,
        @WebParam(name = "recTable", targetNamespace = "")
        String recTable,
        @WebParam(name = "recKey", targetNamespace = "")
        String recKey,
        @WebParam(name = "timeStamp", targetNamespace = "")
        String timeStamp,
        @WebParam(name = "treeUploadData", targetNamespace = "")
        List<TreeUploadData> treeUploadData);

    /**
     * 
     * @param dbId
     * @param charSet
     * @return
     *     returns com.bririren.ap.ReturnValueManager
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getRecKey", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GetRecKey")
    @ResponseWrapper(localName = "getRecKeyResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GetRecKeyResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/getRecKeyRequest", output = "http://ap.bririren.com/EPB_AP/getRecKeyResponse")
    public ReturnValueManager getRecKey(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charSet);

    /**
     * 
     * @param dbId
     * @param charSet
     * @param siteNum
     * @param recKey
     * @return
     *     returns com.bririren.ap.ReturnValueManager
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "smsKick", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.SmsKick")
    @ResponseWrapper(localName = "smsKickResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.SmsKickResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/smsKickRequest", output = "http://ap.bririren.com/EPB_AP/smsKickResponse")
    public ReturnValueManager smsKick(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        String siteNum,
        @WebParam(name = "recKey", targetNamespace = "")
        String recKey);

    /**
     * 
     * @param dbId
     * @param charSet
     * @param siteNum
     * @param userID
     * @param orgID
     * @param locID
     * @param appCode
     * @param docDate
     * @param docInterval
     * @return
     *     returns com.bririren.ap.ReturnValueManager
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getDocOrgNo", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GetDocOrgNo")
    @ResponseWrapper(localName = "getDocOrgNoResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GetDocOrgNoResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/getDocOrgNoRequest", output = "http://ap.bririren.com/EPB_AP/getDocOrgNoResponse")
    public ReturnValueManager getDocOrgNo(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        String siteNum,
        @WebParam(name = "userID", targetNamespace = "")
        String userID,
        @WebParam(name = "orgID", targetNamespace = "")
        String orgID,
        @WebParam(name = "locID", targetNamespace = "")
        String locID,
        @WebParam(name = "appCode", targetNamespace = "")
        String appCode,
        @WebParam(name = "docDate", targetNamespace = "")
        String docDate,
        @WebParam(name = "docInterval", targetNamespace = "")
        String docInterval);

    /**
     * 
     * @param dbId
     * @param charSet
     * @param siteNum
     * @param userID
     * @param locID
     * @param appCode
     * @param docDate
     * @param docInterval
     * @return
     *     returns com.bririren.ap.ReturnValueManager
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getDocLocNo", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GetDocLocNo")
    @ResponseWrapper(localName = "getDocLocNoResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GetDocLocNoResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/getDocLocNoRequest", output = "http://ap.bririren.com/EPB_AP/getDocLocNoResponse")
    public ReturnValueManager getDocLocNo(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        String siteNum,
        @WebParam(name = "userID", targetNamespace = "")
        String userID,
        @WebParam(name = "locID", targetNamespace = "")
        String locID,
        @WebParam(name = "appCode", targetNamespace = "")
        String appCode,
        @WebParam(name = "docDate", targetNamespace = "")
        String docDate,
        @WebParam(name = "docInterval", targetNamespace = "")
        String docInterval);

    /**
     * 
     * @param dbId
     * @param charSet
     * @param siteNum
     * @param orgId
     * @param vouType
     * @param date
     * @return
     *     returns com.bririren.ap.ReturnValueManager
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getVoutypeSeq", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GetVoutypeSeq")
    @ResponseWrapper(localName = "getVoutypeSeqResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GetVoutypeSeqResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/getVoutypeSeqRequest", output = "http://ap.bririren.com/EPB_AP/getVoutypeSeqResponse")
    public ReturnValueManager getVoutypeSeq(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        String siteNum,
        @WebParam(name = "orgId", targetNamespace = "")
        String orgId,
        @WebParam(name = "vouType", targetNamespace = "")
        String vouType,
        @WebParam(name = "date", targetNamespace = "")
        String date);

    /**
     * 
     * @param dbId
     * @param charSet
     * @param orgId
     * @param locId
     * @param accType
     * @return
     *     returns com.bririren.ap.ReturnValueManager
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getAccId", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GetAccId")
    @ResponseWrapper(localName = "getAccIdResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GetAccIdResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/getAccIdRequest", output = "http://ap.bririren.com/EPB_AP/getAccIdResponse")
    public ReturnValueManager getAccId(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charSet,
        @WebParam(name = "orgId", targetNamespace = "")
        String orgId,
        @WebParam(name = "locId", targetNamespace = "")
        String locId,
        @WebParam(name = "accType", targetNamespace = "")
        String accType);

    /**
     * 
     * @param dbId
     * @param charSet
     * @param orgId
     * @param locId
     * @param brandId
     * @param cat1Id
     * @param cat2Id
     * @param cat3Id
     * @param cat4Id
     * @param cat5Id
     * @param cat6Id
     * @param cat7Id
     * @param cat8Id
     * @return
     *     returns com.bririren.ap.ReturnValueManager
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getStkId", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GetStkId")
    @ResponseWrapper(localName = "getStkIdResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GetStkIdResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/getStkIdRequest", output = "http://ap.bririren.com/EPB_AP/getStkIdResponse")
    public ReturnValueManager getStkId(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charSet,
        @WebParam(name = "orgId", targetNamespace = "")
        String orgId,
        @WebParam(name = "locId", targetNamespace = "")
        String locId,
        @WebParam(name = "brandId", targetNamespace = "")
        String brandId,
        @WebParam(name = "cat1Id", targetNamespace = "")
        String cat1Id,
        @WebParam(name = "cat2Id", targetNamespace = "")
        String cat2Id,
        @WebParam(name = "cat3Id", targetNamespace = "")
        String cat3Id,
        @WebParam(name = "cat4Id", targetNamespace = "")
        String cat4Id,
        @WebParam(name = "cat5Id", targetNamespace = "")
        String cat5Id,
        @WebParam(name = "cat6Id", targetNamespace = "")
        String cat6Id,
        @WebParam(name = "cat7Id", targetNamespace = "")
        String cat7Id,
        @WebParam(name = "cat8Id", targetNamespace = "")
        String cat8Id);

    /**
     * 
     * @param dbId
     * @param charSet
     * @param appCode
     * @param locId
     * @param docId
     * @return
     *     returns com.bririren.ap.ReturnValueManager
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getDocRecKey", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GetDocRecKey")
    @ResponseWrapper(localName = "getDocRecKeyResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GetDocRecKeyResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/getDocRecKeyRequest", output = "http://ap.bririren.com/EPB_AP/getDocRecKeyResponse")
    public ReturnValueManager getDocRecKey(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charSet,
        @WebParam(name = "appCode", targetNamespace = "")
        String appCode,
        @WebParam(name = "locId", targetNamespace = "")
        String locId,
        @WebParam(name = "docId", targetNamespace = "")
        String docId);

    /**
     * 
     * @param dbId
     * @param charSet
     * @param siteNum
     * @param userID
     * @param leadCloseID
     * @param recKey
     * @param remark
     * @return
     *     returns com.bririren.ap.ReturnValueManager
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "crmcloseLead", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.CrmcloseLead")
    @ResponseWrapper(localName = "crmcloseLeadResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.CrmcloseLeadResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/crmcloseLeadRequest", output = "http://ap.bririren.com/EPB_AP/crmcloseLeadResponse")
    public ReturnValueManager crmcloseLead(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        String siteNum,
        @WebParam(name = "userID", targetNamespace = "")
        String userID,
        @WebParam(name = "leadCloseID", targetNamespace = "")
        String leadCloseID,
        @WebParam(name = "recKey", targetNamespace = "")
        String recKey,
        @WebParam(name = "remark", targetNamespace = "")
        String remark);

    /**
     * 
     * @param dbId
     * @param charSet
     * @param siteNum
     * @param userID
     * @param recKey
     * @return
     *     returns com.bririren.ap.ReturnValueManager
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "crmreopenLead", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.CrmreopenLead")
    @ResponseWrapper(localName = "crmreopenLeadResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.CrmreopenLeadResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/crmreopenLeadRequest", output = "http://ap.bririren.com/EPB_AP/crmreopenLeadResponse")
    public ReturnValueManager crmreopenLead(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        String siteNum,
        @WebParam(name = "userID", targetNamespace = "")
        String userID,
        @WebParam(name = "recKey", targetNamespace = "")
        String recKey);

    /**
     * 
     * @param dbId
     * @param charSet
     * @param siteNum
     * @param userID
     * @param recKey
     * @return
     *     returns com.bririren.ap.ReturnValueManager
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "crmconvertLead", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.CrmconvertLead")
    @ResponseWrapper(localName = "crmconvertLeadResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.CrmconvertLeadResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/crmconvertLeadRequest", output = "http://ap.bririren.com/EPB_AP/crmconvertLeadResponse")
    public ReturnValueManager crmconvertLead(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        String siteNum,
        @WebParam(name = "userID", targetNamespace = "")
        String userID,
        @WebParam(name = "recKey", targetNamespace = "")
        String recKey);

    // Sends eleven string elements in this order: db_id, charSet, siteNum, orgID, locID, recKey,
    // docID, appCode, userID, wfID, amount. amount is a String, so the caller picks its text form
    // (for example "1250.00" or "1250"); nothing on this side parses or checks it. The explicit
    // result name "return" equals the default that other operations here get by leaving the name
    // out, so both styles produce the same response element. The operation and Action names use
    // the spelling generatWF exactly as written.
    @Action(input = "http://ap.bririren.com/EPB_AP/generatWFRequest", output = "http://ap.bririren.com/EPB_AP/generatWFResponse")
    @RequestWrapper(localName = "generatWF", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GeneratWF")
    @ResponseWrapper(localName = "generatWFResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GeneratWFResponse")
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    public ReturnValueManager generatWF(
        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        java.lang.String siteNum,
        @WebParam(name = "orgID", targetNamespace = "")
        java.lang.String orgID,
        @WebParam(name = "locID", targetNamespace = "")
        java.lang.String locID,
        @WebParam(name = "recKey", targetNamespace = "")
        java.lang.String recKey,
        @WebParam(name = "docID", targetNamespace = "")
        java.lang.String docID,
        @WebParam(name = "appCode", targetNamespace = "")
        java.lang.String appCode,
        @WebParam(name = "userID", targetNamespace = "")
        java.lang.String userID,
        @WebParam(name = "wfID", targetNamespace = "")
        java.lang.String wfID,
        @WebParam(name = "amount", targetNamespace = "")
        java.lang.String amount
    );

    // Shares its first nine wire elements with generatWF (db_id through userID) but then sends
    // amount followed by wfdRecKey, where generatWF sends wfID followed by amount. Both methods
    // take eleven Strings, so a call copied from generatWF still compiles with arguments in the
    // wrong slots. A value meant for wfID would then arrive as amount. Check argument order by
    // position whenever switching between the two operations.
    @Action(input = "http://ap.bririren.com/EPB_AP/startWFRequest", output = "http://ap.bririren.com/EPB_AP/startWFResponse")
    @RequestWrapper(localName = "startWF", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.StartWF")
    @ResponseWrapper(localName = "startWFResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.StartWFResponse")
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    public ReturnValueManager startWF(
        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        java.lang.String siteNum,
        @WebParam(name = "orgID", targetNamespace = "")
        java.lang.String orgID,
        @WebParam(name = "locID", targetNamespace = "")
        java.lang.String locID,
        @WebParam(name = "recKey", targetNamespace = "")
        java.lang.String recKey,
        @WebParam(name = "docID", targetNamespace = "")
        java.lang.String docID,
        @WebParam(name = "appCode", targetNamespace = "")
        java.lang.String appCode,
        @WebParam(name = "userID", targetNamespace = "")
        java.lang.String userID,
        @WebParam(name = "amount", targetNamespace = "")
        java.lang.String amount,
        @WebParam(name = "wfdRecKey", targetNamespace = "")
        java.lang.String wfdRecKey
    );

    // Sends db_id, charSet, siteNum, recKey, userID and locId. XML element names are
    // case-sensitive, so this operation's locId is a different element from the locID used by
    // generatWF and startWF. A client that mixes the two spellings sends an element the wrapper
    // does not bind, and the server then sees no location value. The same locId spelling recurs in
    // completeNode, acknowledgeTask and completeTask.
    @Action(input = "http://ap.bririren.com/EPB_AP/acknowledgeNodeRequest", output = "http://ap.bririren.com/EPB_AP/acknowledgeNodeResponse")
    @RequestWrapper(localName = "acknowledgeNode", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.AcknowledgeNode")
    @ResponseWrapper(localName = "acknowledgeNodeResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.AcknowledgeNodeResponse")
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    public ReturnValueManager acknowledgeNode(
        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        java.lang.String siteNum,
        @WebParam(name = "recKey", targetNamespace = "")
        java.lang.String recKey,
        @WebParam(name = "userID", targetNamespace = "")
        java.lang.String userID,
        @WebParam(name = "locId", targetNamespace = "")
        java.lang.String locId
    );

    // Sends db_id, charSet, siteNum, recKey, userID, assignUserID and remark. Two user ids travel
    // side by side and are told apart only by position in the Java call and by element name on the
    // wire. Swapping the userID and assignUserID arguments still compiles and sends valid XML.
    // assignUserToTask declares the same seven element names in the same order; only the operation
    // element and the Action strings differ.
    @Action(input = "http://ap.bririren.com/EPB_AP/assignUserToNodeRequest", output = "http://ap.bririren.com/EPB_AP/assignUserToNodeResponse")
    @RequestWrapper(localName = "assignUserToNode", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.AssignUserToNode")
    @ResponseWrapper(localName = "assignUserToNodeResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.AssignUserToNodeResponse")
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    public ReturnValueManager assignUserToNode(
        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        java.lang.String siteNum,
        @WebParam(name = "recKey", targetNamespace = "")
        java.lang.String recKey,
        @WebParam(name = "userID", targetNamespace = "")
        java.lang.String userID,
        @WebParam(name = "assignUserID", targetNamespace = "")
        java.lang.String assignUserID,
        @WebParam(name = "remark", targetNamespace = "")
        java.lang.String remark
    );

    // Sends db_id, charSet, siteNum, recKey, userID, completeFlg, remark and locId, with locId
    // last rather than next to the other identifiers. completeFlg is a plain String, so whatever
    // flag values the server accepts are a matter of agreement with it, and no enum or check
    // exists here. completeTask declares the identical element list, so the two differ only in
    // operation name and Action URIs.
    @Action(input = "http://ap.bririren.com/EPB_AP/completeNodeRequest", output = "http://ap.bririren.com/EPB_AP/completeNodeResponse")
    @RequestWrapper(localName = "completeNode", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.CompleteNode")
    @ResponseWrapper(localName = "completeNodeResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.CompleteNodeResponse")
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    public ReturnValueManager completeNode(
        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        java.lang.String siteNum,
        @WebParam(name = "recKey", targetNamespace = "")
        java.lang.String recKey,
        @WebParam(name = "userID", targetNamespace = "")
        java.lang.String userID,
        @WebParam(name = "completeFlg", targetNamespace = "")
        java.lang.String completeFlg,
        @WebParam(name = "remark", targetNamespace = "")
        java.lang.String remark,
        @WebParam(name = "locId", targetNamespace = "")
        java.lang.String locId
    );

    // The fourth wire element is named redKey, and the Java parameter carries the same name. A
    // client must send exactly that spelling for the value to bind. Sending a recKey element, as
    // acknowledgeNode expects, leaves this parameter unset on the receiving side. Apart from that
    // element name, the list (db_id, charSet, siteNum, redKey, userID, locId) matches
    // acknowledgeNode position for position.
    @Action(input = "http://ap.bririren.com/EPB_AP/acknowledgeTaskRequest", output = "http://ap.bririren.com/EPB_AP/acknowledgeTaskResponse")
    @RequestWrapper(localName = "acknowledgeTask", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.AcknowledgeTask")
    @ResponseWrapper(localName = "acknowledgeTaskResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.AcknowledgeTaskResponse")
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    public ReturnValueManager acknowledgeTask(
        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        java.lang.String siteNum,
        @WebParam(name = "redKey", targetNamespace = "")
        java.lang.String redKey,
        @WebParam(name = "userID", targetNamespace = "")
        java.lang.String userID,
        @WebParam(name = "locId", targetNamespace = "")
        java.lang.String locId
    );

    // Declares the same seven elements as assignUserToNode (db_id, charSet, siteNum, recKey,
    // userID, assignUserID, remark). Only the operation element and the Action strings distinguish
    // the two on the wire. A client that targets the wrong operation name therefore gets no schema
    // error, just a different server action. remark is free text, and JAXB escapes markup
    // characters such as < and & when it builds the element.
    @Action(input = "http://ap.bririren.com/EPB_AP/assignUserToTaskRequest", output = "http://ap.bririren.com/EPB_AP/assignUserToTaskResponse")
    @RequestWrapper(localName = "assignUserToTask", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.AssignUserToTask")
    @ResponseWrapper(localName = "assignUserToTaskResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.AssignUserToTaskResponse")
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    public ReturnValueManager assignUserToTask(
        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        java.lang.String siteNum,
        @WebParam(name = "recKey", targetNamespace = "")
        java.lang.String recKey,
        @WebParam(name = "userID", targetNamespace = "")
        java.lang.String userID,
        @WebParam(name = "assignUserID", targetNamespace = "")
        java.lang.String assignUserID,
        @WebParam(name = "remark", targetNamespace = "")
        java.lang.String remark
    );

    // Declares the same eight elements in the same order as completeNode, ending with completeFlg,
    // remark and locId. Because everything is a String, the compiler cannot catch a call that
    // passes remark and completeFlg in swapped positions. Keep the argument order in step with the
    // declaration when editing callers. Only the operation name separates this call from
    // completeNode.
    @Action(input = "http://ap.bririren.com/EPB_AP/completeTaskRequest", output = "http://ap.bririren.com/EPB_AP/completeTaskResponse")
    @RequestWrapper(localName = "completeTask", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.CompleteTask")
    @ResponseWrapper(localName = "completeTaskResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.CompleteTaskResponse")
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    public ReturnValueManager completeTask(
        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        java.lang.String siteNum,
        @WebParam(name = "recKey", targetNamespace = "")
        java.lang.String recKey,
        @WebParam(name = "userID", targetNamespace = "")
        java.lang.String userID,
        @WebParam(name = "completeFlg", targetNamespace = "")
        java.lang.String completeFlg,
        @WebParam(name = "remark", targetNamespace = "")
        java.lang.String remark,
        @WebParam(name = "locId", targetNamespace = "")
        java.lang.String locId
    );

    // Sends db_id, charSet, siteNum, userID, recKey, timeStamp and a byte array. JAXB maps byte[]
    // to xs:base64Binary, so the bytes go inline as base64 text about four thirds their raw size:
    // a 300,000-byte array becomes about 400,000 characters in the SOAP body. timeStamp is a
    // String passed through unchanged. The sibling updateWorkFlow takes a list of TreeUploadData
    // in the last slot instead of raw bytes.
    @Action(input = "http://ap.bririren.com/EPB_AP/updateWorkFlow2Request", output = "http://ap.bririren.com/EPB_AP/updateWorkFlow2Response")
    @RequestWrapper(localName = "updateWorkFlow2", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.UpdateWorkFlow2")
    @ResponseWrapper(localName = "updateWorkFlow2Response", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.UpdateWorkFlow2Response")
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    public ReturnValueManager updateWorkFlow2(
        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        java.lang.String siteNum,
        @WebParam(name = "userID", targetNamespace = "")
        java.lang.String userID,
        @WebParam(name = "recKey", targetNamespace = "")
        java.lang.String recKey,
        @WebParam(name = "timeStamp", targetNamespace = "")
        java.lang.String timeStamp,
        @WebParam(name = "byteArray", targetNamespace = "")
        byte[] byteArray
    );

    // Same leading six elements as updateWorkFlow2, but the payload is a List of TreeUploadData.
    // JAXB writes it as repeated treeUploadData elements in list order, with no wrapper element
    // around them. An empty list therefore sends no treeUploadData elements at all, and the
    // receiving side cannot tell an empty list from one that was never set. Element order on the
    // wire follows the list's iteration order.
    @Action(input = "http://ap.bririren.com/EPB_AP/updateWorkFlowRequest", output = "http://ap.bririren.com/EPB_AP/updateWorkFlowResponse")
    @RequestWrapper(localName = "updateWorkFlow", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.UpdateWorkFlow")
    @ResponseWrapper(localName = "updateWorkFlowResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.UpdateWorkFlowResponse")
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    public ReturnValueManager updateWorkFlow(
        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        java.lang.String siteNum,
        @WebParam(name = "userID", targetNamespace = "")
        java.lang.String userID,
        @WebParam(name = "recKey", targetNamespace = "")
        java.lang.String recKey,
        @WebParam(name = "timeStamp", targetNamespace = "")
        java.lang.String timeStamp,
        @WebParam(name = "treeUploadData", targetNamespace = "")
        java.util.List<TreeUploadData> treeUploadData
    );

    // Sends db_id, charSet, siteNum, userID, recKey, timeStamp, recTable and byteArray. recTable
    // comes after timeStamp here, while update and checkOut put recTable before recKey. Calls
    // cannot be converted between these operations by renaming alone; arguments must be moved as
    // well. The byte array travels inline as base64Binary, exactly as in updateWorkFlow2.
    @Action(input = "http://ap.bririren.com/EPB_AP/updateMasterDetail2Request", output = "http://ap.bririren.com/EPB_AP/updateMasterDetail2Response")
    @RequestWrapper(localName = "updateMasterDetail2", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.UpdateMasterDetail2")
    @ResponseWrapper(localName = "updateMasterDetail2Response", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.UpdateMasterDetail2Response")
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    public ReturnValueManager updateMasterDetail2(
        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        java.lang.String siteNum,
        @WebParam(name = "userID", targetNamespace = "")
        java.lang.String userID,
        @WebParam(name = "recKey", targetNamespace = "")
        java.lang.String recKey,
        @WebParam(name = "timeStamp", targetNamespace = "")
        java.lang.String timeStamp,
        @WebParam(name = "recTable", targetNamespace = "")
        java.lang.String recTable,
        @WebParam(name = "byteArray", targetNamespace = "")
        byte[] byteArray
    );

    // Matches updateMasterDetail2 element for element, except that the last slot is a List of
    // TreeUploadData instead of a byte array. Each list entry becomes one repeated treeUploadData
    // element. Because the JAXB context must know TreeUploadData, that class has to stay reachable
    // from the registered ObjectFactory. Otherwise marshalling fails when the first call is made.
    @Action(input = "http://ap.bririren.com/EPB_AP/updateMasterDetailRequest", output = "http://ap.bririren.com/EPB_AP/updateMasterDetailResponse")
    @RequestWrapper(localName = "updateMasterDetail", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.UpdateMasterDetail")
    @ResponseWrapper(localName = "updateMasterDetailResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.UpdateMasterDetailResponse")
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    public ReturnValueManager updateMasterDetail(
        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        java.lang.String siteNum,
        @WebParam(name = "userID", targetNamespace = "")
        java.lang.String userID,
        @WebParam(name = "recKey", targetNamespace = "")
        java.lang.String recKey,
        @WebParam(name = "timeStamp", targetNamespace = "")
        java.lang.String timeStamp,
        @WebParam(name = "recTable", targetNamespace = "")
        java.lang.String recTable,
        @WebParam(name = "treeUploadData", targetNamespace = "")
        java.util.List<TreeUploadData> treeUploadData
    );

    // Sends eleven elements: db_id, charSet, siteNum, userID, docDate, docType, appCode, interval,
    // orgID, locID and a repeated uploadData list. Dates and the interval are Strings, so their
    // text format is fixed only by agreement with the server. An empty uploadData list sends no
    // uploadData elements, which the receiver cannot tell apart from an absent list.
    // generateMasterHeaderCheckOut declares the same wire names in the same order.
    @Action(input = "http://ap.bririren.com/EPB_AP/generateMasterHeaderRequest", output = "http://ap.bririren.com/EPB_AP/generateMasterHeaderResponse")
    @RequestWrapper(localName = "generateMasterHeader", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GenerateMasterHeader")
    @ResponseWrapper(localName = "generateMasterHeaderResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GenerateMasterHeaderResponse")
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    public ReturnValueManager generateMasterHeader(
        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        java.lang.String siteNum,
        @WebParam(name = "userID", targetNamespace = "")
        java.lang.String userID,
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
        @WebParam(name = "uploadData", targetNamespace = "")
        java.util.List<UploadData> uploadData
    );

    // Sends db_id, charSet, siteNum, hostUserID and userID. The two ids are adjacent Strings, so
    // an argument swap compiles and produces valid XML with the roles reversed. Unlike most
    // operations here, it takes no record key. Any chat record key the later sendChat and addUser
    // calls need has to come back inside the returned ReturnValueManager or from elsewhere, since
    // nothing here supplies one.
    @Action(input = "http://ap.bririren.com/EPB_AP/setupChatRequest", output = "http://ap.bririren.com/EPB_AP/setupChatResponse")
    @RequestWrapper(localName = "setupChat", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.SetupChat")
    @ResponseWrapper(localName = "setupChatResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.SetupChatResponse")
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    public ReturnValueManager setupChat(
        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        java.lang.String siteNum,
        @WebParam(name = "hostUserID", targetNamespace = "")
        java.lang.String hostUserID,
        @WebParam(name = "userID", targetNamespace = "")
        java.lang.String userID
    );

    // Sends db_id, charSet, siteNum, userID, chatRecKey and chatTxt. chatTxt is free text: JAXB
    // escapes characters such as < and & when writing the element, so callers should pass raw text
    // and not pre-escaped markup. Pre-escaping it would make the server receive the entity text
    // literally. chatRecKey uses the same element name as in addUser.
    @Action(input = "http://ap.bririren.com/EPB_AP/sendChatRequest", output = "http://ap.bririren.com/EPB_AP/sendChatResponse")
    @RequestWrapper(localName = "sendChat", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.SendChat")
    @ResponseWrapper(localName = "sendChatResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.SendChatResponse")
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    public ReturnValueManager sendChat(
        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        java.lang.String siteNum,
        @WebParam(name = "userID", targetNamespace = "")
        java.lang.String userID,
        @WebParam(name = "chatRecKey", targetNamespace = "")
        java.lang.String chatRecKey,
        @WebParam(name = "chatTxt", targetNamespace = "")
        java.lang.String chatTxt
    );

    // Sends db_id, charSet, siteNum, userID, addUserID and chatRecKey. Like sendChat it names the
    // chat by chatRecKey, but here that element comes last, after the second user id. Positional
    // calls copied from sendChat would put values in the wrong slots. The two user ids are told
    // apart only by element name.
    @Action(input = "http://ap.bririren.com/EPB_AP/addUserRequest", output = "http://ap.bririren.com/EPB_AP/addUserResponse")
    @RequestWrapper(localName = "addUser", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.AddUser")
    @ResponseWrapper(localName = "addUserResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.AddUserResponse")
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    public ReturnValueManager addUser(
        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        java.lang.String siteNum,
        @WebParam(name = "userID", targetNamespace = "")
        java.lang.String userID,
        @WebParam(name = "addUserID", targetNamespace = "")
        java.lang.String addUserID,
        @WebParam(name = "chatRecKey", targetNamespace = "")
        java.lang.String chatRecKey
    );

    // Sends db_id, charSet, siteNum, userID, recKey, oppCloseID and remark. The record key comes
    // before the close id here. crmcloseLead sends leadCloseID before recKey, so the two close
    // operations are not interchangeable positionally even though both take seven Strings.
    // Operation names are case-sensitive, and this one is crmCloseOpp with a capital C in Close.
    @Action(input = "http://ap.bririren.com/EPB_AP/crmCloseOppRequest", output = "http://ap.bririren.com/EPB_AP/crmCloseOppResponse")
    @RequestWrapper(localName = "crmCloseOpp", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.CrmCloseOpp")
    @ResponseWrapper(localName = "crmCloseOppResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.CrmCloseOppResponse")
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    public ReturnValueManager crmCloseOpp(
        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        java.lang.String siteNum,
        @WebParam(name = "userID", targetNamespace = "")
        java.lang.String userID,
        @WebParam(name = "recKey", targetNamespace = "")
        java.lang.String recKey,
        @WebParam(name = "oppCloseID", targetNamespace = "")
        java.lang.String oppCloseID,
        @WebParam(name = "remark", targetNamespace = "")
        java.lang.String remark
    );

    // Sends db_id, charSet, siteNum, userID and recKey, the same five elements as crmreopenLead
    // and crmconvertLead. The operation element is crmReopenOpp with capitals in Reopen and Opp,
    // while the lead operations are all lower case after crm. A client that builds the element
    // name by pattern must respect each exact spelling, because XML matching is case-sensitive.
    @Action(input = "http://ap.bririren.com/EPB_AP/crmReopenOppRequest", output = "http://ap.bririren.com/EPB_AP/crmReopenOppResponse")
    @RequestWrapper(localName = "crmReopenOpp", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.CrmReopenOpp")
    @ResponseWrapper(localName = "crmReopenOppResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.CrmReopenOppResponse")
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    public ReturnValueManager crmReopenOpp(
        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        java.lang.String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        java.lang.String siteNum,
        @WebParam(name = "userID", targetNamespace = "")
        java.lang.String userID,
        @WebParam(name = "recKey", targetNamespace = "")
        java.lang.String recKey
    );

    // The explicit operationName equals the Java method name, so it changes nothing compared with
    // leaving it out. The Java parameter is named charset, but the wire element is charSet, and
    // only the @WebParam name matters to clients. The element order is db_id, charSet, siteNum,
    // recKey, userID, the same as detachSucess and alertAcknowledge.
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

    // Wire-identical to attachSucess apart from the operation element and Action strings. Both
    // send db_id, charSet, siteNum, recKey and userID in that order. The operation names keep the
    // spelling Sucess exactly as written, and any client or WSDL that spells them otherwise will
    // not be dispatched to these methods.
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

    // The operationName fTrans_Site_Check differs from the Java name fTransSiteCheck. The WSDL,
    // the request and response element names, and the Action strings all use the underscored form,
    // so Java code calls one name while the wire carries another. The Java parameters db_id and
    // charset map to the elements db_id and charSet. epVer and macKey follow siteNum.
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
    
    // Takes no parameters, so the request is an empty fAVersion wrapper element, and the response
    // carries one String. No checked fault is declared here. A server-side failure therefore
    // reaches the caller as an unchecked WebServiceException, typically a SOAPFaultException, and
    // is not caught by code that only handles Exception_Exception.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "fAVersion", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.FAVersion")
    @ResponseWrapper(localName = "fAVersionResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.FAVersionResponse")
    @Action(input = "http://ap.bririren.com/EPB_AP/fAVersionRequest", output = "http://ap.bririren.com/EPB_AP/fAVersionResponse")
    public String fAVersion();
    
    // Sends only db_id and returns a String. It declares Exception_Exception, which @FaultAction
    // binds to a fault Action built from the namespace, EPB_AP, the operation name and
    // /Fault/Exception. Callers must catch this checked exception, and its fault details arrive
    // through the exception object, not through the returned String. fGetWSTYPE, fTransCheck,
    // smsQueryBalance and smsSend declare the same fault type.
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

    // The single parameter is the wire element sDB_ID, not the db_id used almost everywhere else,
    // although the Java parameter is named dbId. A client sending db_id here leaves the value
    // unbound. The operation is fTrans_Check on the wire and fTransCheck in Java. It returns a
    // String and may throw the checked Exception_Exception, whose fault Action is derived from the
    // underscored name.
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
    
    // Sends db_id, charSet, siteNum, recKey and userID, the same element list as attachSucess and
    // detachSucess. The Java parameters charset and userId differ in case from the wire names,
    // which is harmless because only the @WebParam names reach the wire. No operationName is
    // given, so the Java name alertAcknowledge is used as is.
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
    
    // Mixes element spellings: userId has a lower-case d, unlike the userID used by most
    // operations, and Param1 starts with a capital P while its Java parameter is param1. These
    // exact spellings must be sent for binding to work. The order is db_id, charSet, siteNum,
    // userId, recKey, Param1, shlType, and userId comes before recKey here.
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
    
    // Takes thirteen Strings: db_id, charSet, siteNum, userID, fromUserID, dashBoardType, subject,
    // message, srcOrgID, srcLocID, srcAppCode, srcRecKey, srcDocID. The Java names use Id while
    // the wire names use ID, so a client written against the WSDL must follow the annotation
    // spellings. With this many same-typed arguments, a reordering in a caller compiles silently,
    // so named local variables are the easiest guard.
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
    
    // Same wire shape as insert: db_id, charSet, siteNum, userID, then a repeated uploadData list.
    // The explicit operationName matches the Java name, so only the operation element and Action
    // strings distinguish it from insert. An empty list sends no uploadData elements, leaving the
    // receiver unable to tell empty from missing.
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

    // Sends db_id, charSet, siteNum, userID, recTable, recKey and timeStamp, exactly the element
    // list of checkOut and delete, and also of checkinRefresh. timeStamp is passed as an opaque
    // String. Whatever format the server compares it against is whatever an earlier response
    // returned, not something built here.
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

    // Sends db_id, charSet and recNum, with no siteNum or user. recNum is a String, so the count
    // goes as text, for example "25". Non-numeric text is not rejected on this side and reaches
    // the server as is. getRecKey takes the same first two elements without a count.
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
    
    // Wire-identical in element names and order to updateMasterDetail2 (db_id, charSet, siteNum,
    // userID, recKey, timeStamp, recTable, byteArray). Only the operation element and Action
    // strings differ. The byte payload is carried inline as base64Binary, so its size in the
    // message is about four thirds of the array length.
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
    
    // Same element list as updateMasterDetail, ending in a repeated treeUploadData list. Only the
    // operation name differs. The list is written in iteration order as sibling elements without a
    // wrapper. An empty list contributes nothing to the message.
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
    
    // Same eleven elements in the same order as generateMasterHeader, from db_id through locID
    // followed by the uploadData list. The Java parameters use Id where the wire uses ID for orgID
    // and locID. Only the annotation names bind, so a caller mixing this method with
    // generateMasterHeader can reuse the same argument order.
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
    
    // Sends db_id, charSet, siteNum, userID, pUserID and locID. The Java parameter puserId maps to
    // the wire element pUserID with a lower-case p and capital U. Two user ids travel together and
    // are distinguished only by position and element name, so swapping them compiles.
    // deleteUserLoc has the same element list.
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
    
    // Same six elements as insertUserLoc (db_id, charSet, siteNum, userID, pUserID, locID). The
    // two operations are told apart only by operation name and Action strings. A client that
    // reuses the insert request body under this name sends a valid request for the opposite
    // action.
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
    
    // Extends the insertUserLoc element list with a trailing roleID. That gives seven elements
    // ending in pUserID, locID, roleID. The Java parameters puserId, locId and roleId differ in
    // case from the wire names, which does not matter since only the @WebParam names are sent.
    // deleteUserLocRole mirrors this list.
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
    
    // Same seven elements as insertUserLocRole, ending in pUserID, locID and roleID. Only the
    // operation element and Action strings tell the delete from the insert, so request bodies are
    // interchangeable. The operation invoked is decided by the name alone.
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

    // Annotation order differs from the earlier operations (@RequestWrapper and @Action first),
    // which has no effect because Java annotation order is not significant. It sends db_id,
    // charSet, siteNum, orgID, fYear, recKey and userID. fYear is a String, so a year such as
    // "2024" travels as text and is not range-checked here.
    @RequestWrapper(localName = "createFPeriod", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.CreateFPeriod")
    @Action(
        input = "http://ap.bririren.com/EPB_AP/createFPeriodRequest",
        output = "http://ap.bririren.com/EPB_AP/createFPeriodResponse"
    )
    @ResponseWrapper(localName = "createFPeriodResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.CreateFPeriodResponse")
    @WebMethod
    @WebResult(targetNamespace = "")
    public ReturnValueManager createFPeriod(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        String siteNum,
        @WebParam(name = "orgID", targetNamespace = "")
        String orgID,
        @WebParam(name = "fYear", targetNamespace = "")
        String fYear,
        @WebParam(name = "recKey", targetNamespace = "")
        String recKey,
        @WebParam(name = "userID", targetNamespace = "")
        String userID
    );

    // Extends createFPeriod's elements with fPeriod and vtype between fYear and recKey, giving
    // nine Strings in total. Because the insertion happens mid-list, a call copied from
    // createFPeriod and extended at the end would shift recKey and userID into the wrong slots.
    // fPeriod and vtype go as text with no validation on this side.
    @RequestWrapper(localName = "statusFPeriod", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.StatusFPeriod")
    @Action(
        input = "http://ap.bririren.com/EPB_AP/statusFPeriodRequest",
        output = "http://ap.bririren.com/EPB_AP/statusFPeriodResponse"
    )
    @ResponseWrapper(localName = "statusFPeriodResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.StatusFPeriodResponse")
    @WebMethod
    @WebResult(targetNamespace = "")
    public ReturnValueManager statusFPeriod(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        String siteNum,
        @WebParam(name = "orgID", targetNamespace = "")
        String orgID,
        @WebParam(name = "fYear", targetNamespace = "")
        String fYear,
        @WebParam(name = "fPeriod", targetNamespace = "")
        String fPeriod,
        @WebParam(name = "vtype", targetNamespace = "")
        String vtype,
        @WebParam(name = "recKey", targetNamespace = "")
        String recKey,
        @WebParam(name = "userID", targetNamespace = "")
        String userID
    );

    // Sends db_id, charSet, siteNum, orgID, userID, divID and deptID. userID sits between orgID
    // and the division and department ids, not at the end. deleteDivDept uses the identical list,
    // so only the operation name separates adding from removing.
    @RequestWrapper(localName = "insertDivDept", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.InsertDivDept")
    @Action(
        input = "http://ap.bririren.com/EPB_AP/insertDivDeptRequest",
        output = "http://ap.bririren.com/EPB_AP/insertDivDeptResponse"
    )
    @ResponseWrapper(localName = "insertDivDeptResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.InsertDivDeptResponse")
    @WebMethod
    @WebResult(targetNamespace = "")
    public ReturnValueManager insertDivDept(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        String siteNum,
        @WebParam(name = "orgID", targetNamespace = "")
        String orgID,
        @WebParam(name = "userID", targetNamespace = "")
        String userID,
        @WebParam(name = "divID", targetNamespace = "")
        String divID,
        @WebParam(name = "deptID", targetNamespace = "")
        String deptID
    );

    // Same seven elements and order as insertDivDept. Because the bodies are identical, the
    // operation name alone selects the action, and a request routed to the wrong operation still
    // parses cleanly.
    @RequestWrapper(localName = "deleteDivDept", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.DeleteDivDept")
    @Action(
        input = "http://ap.bririren.com/EPB_AP/deleteDivDeptRequest",
        output = "http://ap.bririren.com/EPB_AP/deleteDivDeptResponse"
    )
    @ResponseWrapper(localName = "deleteDivDeptResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.DeleteDivDeptResponse")
    @WebMethod
    @WebResult(targetNamespace = "")
    public ReturnValueManager deleteDivDept(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        String siteNum,
        @WebParam(name = "orgID", targetNamespace = "")
        String orgID,
        @WebParam(name = "userID", targetNamespace = "")
        String userID,
        @WebParam(name = "divID", targetNamespace = "")
        String divID,
        @WebParam(name = "deptID", targetNamespace = "")
        String deptID
    );

    // Sends twelve Strings: db_id, charSet, siteNum, recKey, timeStamp, userId, appCode, logicType
    // and parameter1 through parameter4. The meaning of each generic parameter depends on
    // logicType and is not declared here. Callers must fill them by position and pass unused ones
    // as they agree with the server. userId uses a lower-case d on the wire.
    @RequestWrapper(localName = "documentLogic", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.DocumentLogic")
    @Action(
        input = "http://ap.bririren.com/EPB_AP/documentLogicRequest",
        output = "http://ap.bririren.com/EPB_AP/documentLogicResponse"
    )
    @ResponseWrapper(localName = "documentLogicResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.DocumentLogicResponse")
    @WebMethod
    @WebResult(targetNamespace = "")
    public ReturnValueManager documentLogic(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        String siteNum,
        @WebParam(name = "recKey", targetNamespace = "")
        String recKey,
        @WebParam(name = "timeStamp", targetNamespace = "")
        String timeStamp,
        @WebParam(name = "userId", targetNamespace = "")
        String userId,
        @WebParam(name = "appCode", targetNamespace = "")
        String appCode,
        @WebParam(name = "logicType", targetNamespace = "")
        String logicType,
        @WebParam(name = "parameter1", targetNamespace = "")
        String parameter1,
        @WebParam(name = "parameter2", targetNamespace = "")
        String parameter2,
        @WebParam(name = "parameter3", targetNamespace = "")
        String parameter3,
        @WebParam(name = "parameter4", targetNamespace = "")
        String parameter4
    );

    // Same element list as checkIn and checkOut: db_id, charSet, siteNum, userID, recTable,
    // recKey, timeStamp. timeStamp is passed back as an opaque String. The operation name is
    // checkinRefresh with a lower-case i, which differs from checkIn, and that difference is
    // significant on the wire.
    @RequestWrapper(localName = "checkinRefresh", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.CheckinRefresh")
    @Action(
        input = "http://ap.bririren.com/EPB_AP/checkinRefreshRequest",
        output = "http://ap.bririren.com/EPB_AP/checkinRefreshResponse"
    )
    @ResponseWrapper(localName = "checkinRefreshResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.CheckinRefreshResponse")
    @WebMethod
    @WebResult(targetNamespace = "")
    public ReturnValueManager checkinRefresh(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        String siteNum,
        @WebParam(name = "userID", targetNamespace = "")
        String userID,
        @WebParam(name = "recTable", targetNamespace = "")
        String recTable,
        @WebParam(name = "recKey", targetNamespace = "")
        String recKey,
        @WebParam(name = "timeStamp", targetNamespace = "")
        String timeStamp
    );

    // Like checkinRefresh, but appCode takes the slot where checkinRefresh sends recTable. The
    // order is db_id, charSet, siteNum, userID, appCode, recKey, timeStamp. Passing a table name
    // here compiles, and the server receives it as an appCode element.
    @RequestWrapper(localName = "documentRefresh", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.DocumentRefresh")
    @Action(
        input = "http://ap.bririren.com/EPB_AP/documentRefreshRequest",
        output = "http://ap.bririren.com/EPB_AP/documentRefreshResponse"
    )
    @ResponseWrapper(localName = "documentRefreshResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.DocumentRefreshResponse")
    @WebMethod
    @WebResult(targetNamespace = "")
    public ReturnValueManager documentRefresh(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        String siteNum,
        @WebParam(name = "userID", targetNamespace = "")
        String userID,
        @WebParam(name = "appCode", targetNamespace = "")
        String appCode,
        @WebParam(name = "recKey", targetNamespace = "")
        String recKey,
        @WebParam(name = "timeStamp", targetNamespace = "")
        String timeStamp
    );

    // Sends db_id, charSet, siteNum, tableName and recKey, with no user id. The result comes back
    // wrapped in ReturnValueManager like most operations, not as raw bytes as with
    // getVectorsByteArray. tableName is passed through as text.
    @RequestWrapper(localName = "getDoc", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GetDoc")
    @Action(
        input = "http://ap.bririren.com/EPB_AP/getDocRequest",
        output = "http://ap.bririren.com/EPB_AP/getDocResponse"
    )
    @ResponseWrapper(localName = "getDocResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GetDocResponse")
    @WebMethod
    @WebResult(targetNamespace = "")
    public ReturnValueManager getDoc(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        String siteNum,
        @WebParam(name = "tableName", targetNamespace = "")
        String tableName,
        @WebParam(name = "recKey", targetNamespace = "")
        String recKey
    );

    // Sends ten Strings: db_id, charSet, siteNum, srcOrgId, locId, srcDocId, recKey, userId,
    // appCode, docDate. Ids here use the Id spelling on the wire (srcOrgId, locId, userId), unlike
    // operations that use ID. docDate is text in whatever format the server expects, and no check
    // is made on this side.
    @RequestWrapper(localName = "duplicateDoc", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.DuplicateDoc")
    @Action(
        input = "http://ap.bririren.com/EPB_AP/duplicateDocRequest",
        output = "http://ap.bririren.com/EPB_AP/duplicateDocResponse"
    )
    @ResponseWrapper(localName = "duplicateDocResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.DuplicateDocResponse")
    @WebMethod
    @WebResult(targetNamespace = "")
    public ReturnValueManager duplicateDoc(
            @WebParam(name = "db_id", targetNamespace = "")
                    String dbId,
            @WebParam(name = "charSet", targetNamespace = "")
                    String charSet,
            @WebParam(name = "siteNum", targetNamespace = "")
                    String siteNum,
            @WebParam(name = "srcOrgId", targetNamespace = "")
                    String srcOrgId,
            @WebParam(name = "locId", targetNamespace = "")
                    String locId,
            @WebParam(name = "srcDocId", targetNamespace = "")
                    String srcDocId,
            @WebParam(name = "recKey", targetNamespace = "")
                    String recKey,
            @WebParam(name = "userId", targetNamespace = "")
                    String userId,
            @WebParam(name = "appCode", targetNamespace = "")
                    String appCode,
            @WebParam(name = "docDate", targetNamespace = "")
                    String docDate
    );

    // Sends ten Strings: db_id, charSet, siteNum, srcRecKey, srcAppCode, userId, locId, appCode,
    // docDate, empId. It names its source by record key and app code, where duplicateDoc names it
    // by org and document id. The two operations are not interchangeable even though their
    // argument counts match.
    @RequestWrapper(localName = "copyDoc", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.CopyDoc")
    @Action(
        input = "http://ap.bririren.com/EPB_AP/copyDocRequest",
        output = "http://ap.bririren.com/EPB_AP/copyDocResponse"
    )
    @ResponseWrapper(localName = "copyDocResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.CopyDocResponse")
    @WebMethod
    @WebResult(targetNamespace = "")
    public ReturnValueManager copyDoc(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        String siteNum,
        @WebParam(name = "srcRecKey", targetNamespace = "")
        String srcRecKey,
        @WebParam(name = "srcAppCode", targetNamespace = "")
        String srcAppCode,
        @WebParam(name = "userId", targetNamespace = "")
        String userId,
        @WebParam(name = "locId", targetNamespace = "")
        String locId,
        @WebParam(name = "appCode", targetNamespace = "")
        String appCode,
        @WebParam(name = "docDate", targetNamespace = "")
        String docDate,
        @WebParam(name = "empId", targetNamespace = "")
        String empId
    );

    // Sends db_id, charSet, siteNum, roleID, newRoleID, newRoleName and userID. The source and
    // target role ids are adjacent Strings, so a swapped call compiles and sends a valid request
    // that reverses them. userID comes last here.
    @RequestWrapper(localName = "copyRole", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.CopyRole")
    @Action(
        input = "http://ap.bririren.com/EPB_AP/copyRoleRequest",
        output = "http://ap.bririren.com/EPB_AP/copyRoleResponse"
    )
    @ResponseWrapper(localName = "copyRoleResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.CopyRoleResponse")
    @WebMethod
    @WebResult(targetNamespace = "")
    public ReturnValueManager copyRole(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        String siteNum,
        @WebParam(name = "roleID", targetNamespace = "")
        String roleID,
        @WebParam(name = "newRoleID", targetNamespace = "")
        String newRoleID,
        @WebParam(name = "newRoleName", targetNamespace = "")
        String newRoleName,
        @WebParam(name = "userID", targetNamespace = "")
        String userID
    );

    // The payload is a List of UploadDataArray, a different element type from the UploadData list
    // used by insert. The two are not substitutable, and UploadDataArray must be known to the JAXB
    // context. The user element is spelled userId here, versus userID in insert. An empty list
    // sends no uploadData elements.
    @RequestWrapper(localName = "insertTransLine", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.InsertTransLine")
    @Action(
        input = "http://ap.bririren.com/EPB_AP/insertTransLineRequest",
        output = "http://ap.bririren.com/EPB_AP/insertTransLineResponse"
    )
    @ResponseWrapper(localName = "insertTransLineResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.InsertTransLineResponse")
    @WebMethod
    @WebResult(targetNamespace = "")
    public ReturnValueManager insertTransLine(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        String siteNum,
        @WebParam(name = "userId", targetNamespace = "")
        String userId,
        @WebParam(name = "uploadData", targetNamespace = "")
        List<UploadDataArray> uploadData
    );

    // Sends ten Strings: db_id, charSet, siteNum, userId, srcAppCode, srcLocId, srcDocDate,
    // srcDocId, srcRecKey, tableName. Every source field is prefixed src except tableName, which
    // comes last. All values, including the date, are opaque text to this interface.
    @RequestWrapper(localName = "tracePrepare", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.TracePrepare")
    @Action(
        input = "http://ap.bririren.com/EPB_AP/tracePrepareRequest",
        output = "http://ap.bririren.com/EPB_AP/tracePrepareResponse"
    )
    @ResponseWrapper(localName = "tracePrepareResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.TracePrepareResponse")
    @WebMethod
    @WebResult(targetNamespace = "")
    public ReturnValueManager tracePrepare(
        @WebParam(name = "db_id", targetNamespace = "")
        String dbId,
        @WebParam(name = "charSet", targetNamespace = "")
        String charSet,
        @WebParam(name = "siteNum", targetNamespace = "")
        String siteNum,
        @WebParam(name = "userId", targetNamespace = "")
        String userId,
        @WebParam(name = "srcAppCode", targetNamespace = "")
        String srcAppCode,
        @WebParam(name = "srcLocId", targetNamespace = "")
        String srcLocId,
        @WebParam(name = "srcDocDate", targetNamespace = "")
        String srcDocDate,
        @WebParam(name = "srcDocId", targetNamespace = "")
        String srcDocId,
        @WebParam(name = "srcRecKey", targetNamespace = "")
        String srcRecKey,
        @WebParam(name = "tableName", targetNamespace = "")
        String tableName
    );

    // Sends db_id, charSet, siteNum, userId, appCode and recKey. It shares the user and app code
    // element spellings with tracePrepare but takes only a single record key, not the set of src
    // fields.
    @RequestWrapper(localName = "traceQtydtl", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.TraceQtydtl")
    @Action(
        input = "http://ap.bririren.com/EPB_AP/traceQtydtlRequest",
        output = "http://ap.bririren.com/EPB_AP/traceQtydtlResponse"
    )
    @ResponseWrapper(localName = "traceQtydtlResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.TraceQtydtlResponse")
    @WebMethod
    @WebResult(targetNamespace = "")
    public ReturnValueManager traceQtydtl(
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
            @WebParam(name = "recKey", targetNamespace = "")
                    String recKey
    );

    // Sends db_id, charSet, siteNum, orgId, locId, appCode and userId. setDocNumSetting begins
    // with these same seven elements in the same order and then adds the setting values, so a read
    // and a later write can share the leading arguments.
    @RequestWrapper(localName = "getDocNumSetting", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GetDocNumSetting")
    @Action(
        input = "http://ap.bririren.com/EPB_AP/getDocNumSettingRequest",
        output = "http://ap.bririren.com/EPB_AP/getDocNumSettingResponse"
    )
    @ResponseWrapper(localName = "getDocNumSettingResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.GetDocNumSettingResponse")
    @WebMethod
    @WebResult(targetNamespace = "")
    public ReturnValueManager getDocNumSetting(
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
        @WebParam(name = "appCode", targetNamespace = "")
        String appCode,
        @WebParam(name = "userId", targetNamespace = "")
        String userId
    );

    // Repeats getDocNumSetting's seven leading elements, then sends type, prefix, length and
    // seqNo, eleven in all. length and seqNo are Strings, so numbers travel as text, for example
    // "6" and "1". Leading zeros or non-numeric text are passed through untouched and are
    // interpreted only by the server.
    @RequestWrapper(localName = "setDocNumSetting", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.SetDocNumSetting")
    @Action(
        input = "http://ap.bririren.com/EPB_AP/setDocNumSettingRequest",
        output = "http://ap.bririren.com/EPB_AP/setDocNumSettingResponse"
    )
    @ResponseWrapper(localName = "setDocNumSettingResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.SetDocNumSettingResponse")
    @WebMethod
    @WebResult(targetNamespace = "")
    public ReturnValueManager setDocNumSetting(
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
        @WebParam(name = "appCode", targetNamespace = "")
        String appCode,
        @WebParam(name = "userId", targetNamespace = "")
        String userId,
        @WebParam(name = "type", targetNamespace = "")
        String type,
        @WebParam(name = "prefix", targetNamespace = "")
        String prefix,
        @WebParam(name = "length", targetNamespace = "")
        String length,
        @WebParam(name = "seqNo", targetNamespace = "")
        String seqNo
    );

    // Sends twelve Strings: db_id, charSet, siteNum, orgId, locId, userId, stkId and stkattr1
    // through stkattr5. The five attribute slots are positional. getStkqtyInfo takes the same list
    // with storeId inserted before stkId, so a call converted between the two must shift every
    // later argument by one.
    @RequestWrapper(localName = "stkqtyPrepare", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.StkqtyPrepare")
    @Action(
        input = "http://ap.bririren.com/EPB_AP/stkqtyPrepareRequest",
        output = "http://ap.bririren.com/EPB_AP/stkqtyPrepareResponse"
    )
    @ResponseWrapper(localName = "stkqtyPrepareResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.StkqtyPrepareResponse")
    @WebMethod
    @WebResult(targetNamespace = "")
    public ReturnValueManager stkqtyPrepare(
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

    // Sends db_id, charSet, siteNum, orgId and dateAsat, a single as-at date carried as text. The
    // blank line between @WebResult and the method and the position of @WebResult after @Action
    // have no effect on the binding.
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

    // Sends db_id, charSet, siteNum, orgId, dateFrom and dateTo. The range bounds are plain
    // Strings, so nothing here checks their format or that dateFrom is not after dateTo. Such
    // checks, if any, happen on the server.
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

    // Sends eleven Strings: db_id, charSet, siteNum, orgId, shopId, stkId1, stkId2, userId,
    // brandId, dateFrom, dateTo. userId sits in the middle of the filter values, not next to
    // siteNum. shoptakePrepare shares the first nine elements.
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

    // Shares its first nine elements with shoprepPrepare (through brandId) and then sends
    // stkcat8Id instead of a date range, for ten Strings in total. A shoprepPrepare call cut down
    // to ten arguments would send dateFrom as stkcat8Id without any compile error.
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

    // Sends db_id, charSet, siteNum, macKey and versionNo. macKey is the same element name
    // linkSitePos and fTrans_Site_Check use. versionNo is plain text, so any version comparison
    // happens wherever the server does it, not here.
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

    // Sends db_id, charSet, siteNum, macKey, posNo and locId. The three identifiers are positional
    // Strings, so their order must match the declaration: macKey, then posNo, then locId.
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

    // Sends db_id, charSet, siteNum, userId, tableName, keyVal1, keyVal2 and a List of
    // UploadDataArray. The list becomes repeated uploadData elements in list order. The element
    // name is the same as insert's list, but its type is UploadDataArray, not UploadData.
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

    // Takes seventeen Strings: db_id, charSet, siteNum, userId, appCode, orgId, locId, accId,
    // storeId, stkId, currId, docDate and stkattr1 through stkattr5. The attribute tail matches
    // stkqtyPrepare's. All values go as text with no checks on this side, so an argument misplaced
    // among this many Strings is caught only by the server.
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

    // Sends db_id, charSet, userID, userPwd and setUserID, with no siteNum. The Java parameters
    // userId and setUserId map to userID and setUserID on the wire. The two user ids are adjacent
    // only with userPwd between them, and a swap still compiles.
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

    // Sends db_id, recKey, charSet and siteNum: recKey is second here, ahead of charSet, unlike
    // the usual leading db_id, charSet, siteNum. A call written by habit with charSet second would
    // send the charset as recKey without any error on this side.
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

    // Takes twenty-nine Strings: identity elements, date, document and stock ranges, then
    // advQuiry, masNo and statusFlg, operator and value pairs for the shop range, and filters with
    // their own clause strings such as vipIdClause and zoneIdInClause. Each operator or clause
    // argument belongs to the value next to it. Passing an empty string versus a value is the
    // caller's only way to switch a filter, and its effect is decided on the server.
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

    // Sends db_id, charSet, siteNum, orgId and recKey, five elements against getPosTotal1's
    // twenty-nine. Whatever selection getPosTotal1 does with filters, this call identifies its
    // target by a single record key only.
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

    // Takes thirty-two Strings. After sourceCode and orgId come document and delivery date ranges,
    // operator and value pairs for warehouse, owner and stock ranges (each From and To with its
    // own Operator), then docId, deptId, projId, status_flg, advQuiry, four batch ids, srnId,
    // userId and locId. status_flg uses an underscore on the wire and in Java. userId and locId
    // come last here, unlike most operations.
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

    // Sends nine Strings: db_id, charSet, siteNum, orgId, locId, userId, empId, woRecKey and
    // optRecKey. The two record keys are adjacent and end the list, so swapping them compiles and
    // produces a valid but reversed request.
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

    // The first element is dbId, not db_id, so a client reusing the common db_id element name
    // leaves it unbound. maxRows and absolute are primitive ints: they are always sent, default to
    // 0 in JAXB, and cannot express absence. The sql text is passed as a String, and the result is
    // a raw byte array, carried as base64Binary, that the caller must decode itself.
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

    // Sends db_id, charSet, siteNum, userId and recKey. This is the same five-element order as
    // epbInvSharingGen except that userId and recKey are swapped. Calls copied between the two
    // must reorder those arguments, since both are Strings.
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

    // Sends only db_id, charSet, siteNum and shopId, with no user or record key. The result comes
    // back in a ReturnValueManager.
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

    // Sends db_id, charSet, siteNum, recKey and userId. recKey precedes userId here, the reverse
    // of epbFullSynData's order.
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

    // Sends db_id, charSet, siteNum and recKey, with no user id. It shares its four-element shape
    // with none of the other numbered operations that take a user, so a call converted from them
    // must drop the user argument.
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

    // Sends eight Strings: db_id, charSet, siteNum, orgId, locId, userId, empId and shopId. This
    // is the same leading seven as woGenWpo, with shopId in place of the two record keys.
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

    // Sends db_id, charSet, siteNum, appCode, recKey, timeStamp and userId. appCode comes before
    // the record key here, while docAllocateSupp sends its record key first and appCode near the
    // end. Their argument lists cannot be exchanged positionally.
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

    // Declares exactly the same wire parameters as getVectorsByteArray (dbId, clientTimeZoneId,
    // sql, maxRows, absolute) and likewise returns raw bytes. Only the operation element and
    // Action strings differ. The same rules apply: the dbId spelling, and primitive ints that are
    // always sent.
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

    // Takes twenty Strings: db_id, charSet, siteNum, recKey, userId, orgId, actionType, then the
    // sv fields (prefix, id, num, type, date, amount), shopId, remark, csFlg, csId, csName,
    // expDate and svIdTo. svIdTo comes last, separated from svId, so range bounds are not
    // adjacent. Amounts and dates are text.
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

    // Sends ten Strings: db_id, charSet, siteNum, recKey, timeStamp, userId, lineType, appCode,
    // toAppCode and parameter1. The source appCode and target toAppCode are adjacent, so a swap
    // compiles and produces a valid but reversed request.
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

    // Sends db_id, charSet, siteNum, recKey, userId and timeStamp, with timeStamp last. soGenMps
    // and oinvStatus put timeStamp before userId, so these same three arguments are ordered
    // differently between similar operations.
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

    // Sends only db_id and returns a plain String rather than a ReturnValueManager. It declares
    // the checked Exception_Exception, so callers must handle it, and its fault Action follows the
    // namespace, EPB_AP, operation, /Fault/Exception pattern. Failures of the call itself arrive
    // through that exception, not in the returned String.
    @WebMethod
    @RequestWrapper(localName = "smsQueryBalance", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.SmsQueryBalance")
    @ResponseWrapper(localName = "smsQueryBalanceResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.SmsQueryBalanceResponse")
    @WebResult(targetNamespace = "")
    @Action(input = "http://ap.bririren.com/EPB_AP/smsQueryBalanceRequest", output = "http://ap.bririren.com/EPB_AP/smsQueryBalanceResponse", fault = {@FaultAction(className = Exception_Exception.class, value = "http://ap.bririren.com/EPB_AP/smsQueryBalance/Fault/Exception")})
    public java.lang.String smsQueryBalance(

        @WebParam(name = "db_id", targetNamespace = "")
        java.lang.String dbId
    ) throws Exception_Exception;

    // Sends db_id, phones and message, and returns a String. phones is a single String, so any
    // list of numbers must be packed into it in whatever separator format the server expects. It
    // declares the checked Exception_Exception, like smsQueryBalance.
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

    // Sends db_id, charSet, siteNum, recKey, timeStamp and userId. This is the same order as
    // oinvStatus, while woWipClr puts timeStamp after userId.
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

    // Sends db_id, charSet, siteNum, userID, masterTableName, itemTableName and byteArray. The two
    // table names are adjacent Strings, and the byte payload travels inline as base64Binary, so
    // its size grows by about a third in the message.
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

    // Takes fourteen parameters: the generateMasterHeader-style fields (userID, docDate, docType,
    // appCode, interval, orgID, locID) after the two table names, then masRecKeys, a List of
    // String, and byteArray. masRecKeys becomes repeated masRecKeys elements in list order. An
    // empty list sends none, indistinguishable on arrival from an absent list.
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

    // Sends db_id, charSet, siteNum, orgId, timeStamp and userId. deleteStk has the same shape
    // with stkId in the orgId slot.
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

    // Sends db_id, charSet, siteNum, stkId, timeStamp and userId. It mirrors deleteOrg position
    // for position, so only the operation name and the element name of the fourth slot differ.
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

    // Sends db_id, charSet, siteNum, recKey, lineRecKey, userId and appCode. The header and line
    // record keys are adjacent Strings, and passing them swapped compiles without warning.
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

    // Takes twelve Strings: db_id, charSet, siteNum, orgId, locId, bomStk, newBomStkOrReqType,
    // newName, userId, bomLogicType, ref1 and ref2. The element name newBomStkOrReqType shows one
    // slot carries either of two kinds of value. Which one applies depends on bomLogicType, and
    // the choice is made by the server, not here.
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

    // Takes fourteen Strings: db_id, charSet, siteNum, userId, orgId, ppId, actionType, locId,
    // shopId, empId, docId, vipId, cardNo and amt. amt is text such as "100.00", and actionType
    // decides how the server reads the rest. Nothing in this interface ties a subset of fields to
    // a given action.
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

    // Takes fifteen Strings: db_id, charSet, siteNum, recKey, userId, orgId, actionType, classId,
    // cardPrefix, cardNo, cardNum, remark, type, vipId and shopId. cardNo and cardNum are separate
    // elements differing only in suffix, so passing one for the other compiles and sends valid
    // XML.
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

    // Sends db_id, charSet, siteNum, recKey, timeStamp and userId, the same six elements in the
    // same order as soGenMps.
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


    // Sends only db_id, charSet, invPostKey and date, with no siteNum or user. date is text, and
    // its format is not checked here.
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

    // Sends nine Strings: db_id, charSet, siteNum, recKey, timeStamp, userId, appCode, actionType
    // and a single free-form param. The operation name keeps the spelling docmentAction exactly as
    // written on the wire and in the Action strings.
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

    // Sends db_id, charSet, wsType and parameter1 through parameter16, with no siteNum, nineteen
    // Strings in all. Each numbered slot's meaning is set by wsType and not declared here. Callers
    // must fill unused slots as agreed with the server, and a shift of one position moves every
    // later value.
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

    // Sends nine Strings: db_id, charSet, siteNum, orgId, locId, recKey, userId, billId and
    // genType. genType selects the kind of generation on the server side; nothing here restricts
    // its values.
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

	// Each @WebParam sits on the same line as its parameter, which binds exactly like the split
	// style above. It sends db_id, charSet, siteNum, appCode, expType, recKey, orgId, locId and
	// userId. appCode and expType come before the record key.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "epbDocExport", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.EpbDocExport")
	@ResponseWrapper(localName = "epbDocExportResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.EpbDocExportResponse")
	@Action(input = "http://ap.bririren.com/EPB_AP/epbDocExportRequest", output = "http://ap.bririren.com/EPB_AP/epbDocExportResponse")
	public ReturnValueManager epbDocExport(
			@WebParam(name = "db_id", targetNamespace = "") String dbId,
			@WebParam(name = "charSet", targetNamespace = "") String charSet,
			@WebParam(name = "siteNum", targetNamespace = "") String siteNum,
			@WebParam(name = "appCode", targetNamespace = "") String appCode,
			@WebParam(name = "expType", targetNamespace = "") String expType,
			@WebParam(name = "recKey", targetNamespace = "") String recKey,
			@WebParam(name = "orgId", targetNamespace = "") String orgId,
			@WebParam(name = "locId", targetNamespace = "") String locId,
			@WebParam(name = "userId", targetNamespace = "") String userId);

	// Takes fifty-one Strings. action is second, ahead of charSet, unlike the common order. Most
	// filters travel as a value plus a companion clause or operator (for example cat1Id with
	// cat1InClause, stkId with stkIdOperator), eight category pairs and eight shop category pairs
	// among them. A companion always follows its value, so shifting one argument misaligns every
	// pair after it.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "bookplan", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.Bookplan")
	@ResponseWrapper(localName = "bookplanResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.BookplanResponse")
	@Action(input = "http://ap.bririren.com/EPB_AP/bookplanRequest", output = "http://ap.bririren.com/EPB_AP/bookplanResponse")
	public ReturnValueManager bookplan(
			@WebParam(name = "db_id", targetNamespace = "") String dbId,
			@WebParam(name = "action", targetNamespace = "") String action,
			@WebParam(name = "charSet", targetNamespace = "") String charSet,
			@WebParam(name = "siteNum", targetNamespace = "") String siteNum,
			@WebParam(name = "orgId", targetNamespace = "") String orgId,
			@WebParam(name = "userId", targetNamespace = "") String userId,
			@WebParam(name = "ypFrom", targetNamespace = "") String ypFrom,
			@WebParam(name = "ypTo", targetNamespace = "") String ypTo,
			@WebParam(name = "shopId", targetNamespace = "") String shopId,
			@WebParam(name = "shopIdClause", targetNamespace = "") String shopIdClause,
			@WebParam(name = "bookId", targetNamespace = "") String bookId,
			@WebParam(name = "stkIdOperator", targetNamespace = "") String stkIdOperator,
			@WebParam(name = "stkId", targetNamespace = "") String stkId,
			@WebParam(name = "stkId2Operator", targetNamespace = "") String stkId2Operator,
			@WebParam(name = "stkId2", targetNamespace = "") String stkId2,
			@WebParam(name = "brandId", targetNamespace = "") String brandId,
			@WebParam(name = "brandInClause", targetNamespace = "") String brandInClause,
			@WebParam(name = "cat1Id", targetNamespace = "") String cat1Id,
			@WebParam(name = "cat1InClause", targetNamespace = "") String cat1InClause,
			@WebParam(name = "cat2Id", targetNamespace = "") String cat2Id,
			@WebParam(name = "cat2InClause", targetNamespace = "") String cat2InClause,
			@WebParam(name = "cat3Id", targetNamespace = "") String cat3Id,
			@WebParam(name = "cat3InClause", targetNamespace = "") String cat3InClause,
			@WebParam(name = "cat4Id", targetNamespace = "") String cat4Id,
			@WebParam(name = "cat4InClause", targetNamespace = "") String cat4InClause,
			@WebParam(name = "cat5Id", targetNamespace = "") String cat5Id,
			@WebParam(name = "cat5InClause", targetNamespace = "") String cat5InClause,
			@WebParam(name = "cat6Id", targetNamespace = "") String cat6Id,
			@WebParam(name = "cat6InClause", targetNamespace = "") String cat6InClause,
			@WebParam(name = "cat7Id", targetNamespace = "") String cat7Id,
			@WebParam(name = "cat7InClause", targetNamespace = "") String cat7InClause,
			@WebParam(name = "cat8Id", targetNamespace = "") String cat8Id,
			@WebParam(name = "cat8InClause", targetNamespace = "") String cat8InClause,
			@WebParam(name = "shoptypeId", targetNamespace = "") String shoptypeId,
			@WebParam(name = "shoptypeIdClause", targetNamespace = "") String shoptypeIdClause,
			@WebParam(name = "shopcat1Id", targetNamespace = "") String shopcat1Id,
			@WebParam(name = "shopcat1IdInClause", targetNamespace = "") String shopcat1IdInClause,
			@WebParam(name = "shopcat2Id", targetNamespace = "") String shopcat2Id,
			@WebParam(name = "shopcat2IdInClause", targetNamespace = "") String shopcat2IdInClause,
			@WebParam(name = "shopcat3Id", targetNamespace = "") String shopcat3Id,
			@WebParam(name = "shopcat3IdInClause", targetNamespace = "") String shopcat3IdInClause,
			@WebParam(name = "shopcat4Id", targetNamespace = "") String shopcat4Id,
			@WebParam(name = "shopcat4IdInClause", targetNamespace = "") String shopcat4IdInClause,
			@WebParam(name = "shopcat5Id", targetNamespace = "") String shopcat5Id,
			@WebParam(name = "shopcat5IdInClause", targetNamespace = "") String shopcat5IdInClause,
			@WebParam(name = "shopcat6Id", targetNamespace = "") String shopcat6Id,
			@WebParam(name = "shopcat6IdInClause", targetNamespace = "") String shopcat6IdInClause,
			@WebParam(name = "shopcat7Id", targetNamespace = "") String shopcat7Id,
			@WebParam(name = "shopcat7IdInClause", targetNamespace = "") String shopcat7IdInClause,
			@WebParam(name = "shopcat8Id", targetNamespace = "") String shopcat8Id,
			@WebParam(name = "shopcat8IdInClause", targetNamespace = "") String shopcat8IdInClause);

	// The operationName and element names use updateB2bRemark with a lower-case b, while the Java
	// method and both wrapper class names use B2B. The wrapper class name is independent of the
	// element name, so this split is valid. It sends db_id, charSet, siteNum, userId, srcCode,
	// recKey, type and remark.
	@WebMethod(operationName = "updateB2bRemark")
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "updateB2bRemark", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.UpdateB2BRemark")
	@ResponseWrapper(localName = "updateB2bRemarkResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.UpdateB2BRemarkResponse")
	@Action(input = "http://ap.bririren.com/EPB_AP/updateB2bRemarkRequest", output = "http://ap.bririren.com/EPB_AP/updateB2bRemarkResponse")
	public ReturnValueManager updateB2BRemark(
			@WebParam(name = "db_id", targetNamespace = "") String dbId,
			@WebParam(name = "charSet", targetNamespace = "") String charSet,
			@WebParam(name = "siteNum", targetNamespace = "") String siteNum,
			@WebParam(name = "userId", targetNamespace = "") String userId,
			@WebParam(name = "srcCode", targetNamespace = "") String srcCode,
			@WebParam(name = "recKey", targetNamespace = "") String recKey,
			@WebParam(name = "type", targetNamespace = "") String type,
			@WebParam(name = "remark", targetNamespace = "") String remark);

	// Sends db_id, charSet, siteNum and tableName, with no user id. tableName is passed through as
	// text.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "synTableSiteFunction", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.SynTableSiteFunction")
	@ResponseWrapper(localName = "synTableSiteFunctionResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.SynTableSiteFunctionResponse")
	@Action(input = "http://ap.bririren.com/EPB_AP/synTableSiteFunctionRequest", output = "http://ap.bririren.com/EPB_AP/synTableSiteFunctionResponse")
	public ReturnValueManager synTableSiteFunction(
			@WebParam(name = "db_id", targetNamespace = "") String dbId,
			@WebParam(name = "charSet", targetNamespace = "") String charSet,
			@WebParam(name = "siteNum", targetNamespace = "") String siteNum,
			@WebParam(name = "tableName", targetNamespace = "") String tableName);

	// The operation and wrapper element names start with a capital M (MultiTableImport), while the
	// Java method starts lower case. The Java parameter data is sent as the element byteArray,
	// base64Binary inline. Clients must use the byteArray element name, not data.
	@WebMethod(operationName = "MultiTableImport")
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "MultiTableImport", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.MultiTableImport")
	@ResponseWrapper(localName = "MultiTableImportResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.MultiTableImportResponse")
	@Action(input = "http://ap.bririren.com/EPB_AP/MultiTableImportRequest", output = "http://ap.bririren.com/EPB_AP/MultiTableImportResponse")
	public ReturnValueManager multiTableImport(
			@WebParam(name = "db_id", targetNamespace = "") String dbId,
			@WebParam(name = "charSet", targetNamespace = "") String charSet,
			@WebParam(name = "siteNum", targetNamespace = "") String siteNum,
			@WebParam(name = "userId", targetNamespace = "") String userId,
			@WebParam(name = "byteArray", targetNamespace = "") byte[] data);

	/**
	 * 
	 * @param procedure
	 * @param parameterProperties
	 * @return returns javax.activation.DataHandler
	 */
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "pullJasperPrintStream", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.PullJasperPrintStream")
	@ResponseWrapper(localName = "pullJasperPrintStreamResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.PullJasperPrintStreamResponse")
	@Action(input = "http://ap.bririren.com/EPB_AP/pullJasperPrintStreamRequest", output = "http://ap.bririren.com/EPB_AP/pullJasperPrintStreamResponse")
	public DataHandler pullJasperPrintStream(
			@WebParam(name = "parameterProperties", targetNamespace = "") XProperties parameterProperties,
			@WebParam(name = "procedure", targetNamespace = "") XProcedure procedure);

	/**
	 * 
	 * @param procedure
	 * @param parameterProperties
	 * @return returns javax.activation.DataHandler
	 */
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "pullRowSetStream", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.PullRowSetStream")
	@ResponseWrapper(localName = "pullRowSetStreamResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.PullRowSetStreamResponse")
	@Action(input = "http://ap.bririren.com/EPB_AP/pullRowSetStreamRequest", output = "http://ap.bririren.com/EPB_AP/pullRowSetStreamResponse")
	public DataHandler pullRowSetStream(
			@WebParam(name = "parameterProperties", targetNamespace = "") XProperties parameterProperties,
			@WebParam(name = "procedure", targetNamespace = "") XProcedure procedure);

	// Takes an XProperties and a DataHandler and returns an XProperties instead of a
	// ReturnValueManager. JAXB maps DataHandler to base64Binary. Whether it travels inline or as
	// an MTOM attachment depends on the binding's MTOM setting, which this interface does not set.
	// pushFlatEntitiesStream, customPushEntitiesStream, importEntitiesStream and
	// pushDocumentEntitiesStream declare the same two elements.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "pushEntitiesStream", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.PushEntitiesStream")
	@ResponseWrapper(localName = "pushEntitiesStreamResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.PushEntitiesStreamResponse")
	@Action(input = "http://ap.bririren.com/EPB_AP/pushEntitiesStreamRequest", output = "http://ap.bririren.com/EPB_AP/pushEntitiesStreamResponse")
	public XProperties pushEntitiesStream(
			@WebParam(name = "parameterProperties", targetNamespace = "") XProperties parameterProperties,
			@WebParam(name = "clientDataHandler", targetNamespace = "") DataHandler clientDataHandler);

	// Same inputs and result type as pushEntitiesStream: parameterProperties, then
	// clientDataHandler, returning XProperties. Only the operation name and Action strings differ,
	// so a caller chooses the server's handling by which method it invokes.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "pushFlatEntitiesStream", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.PushFlatEntitiesStream")
	@ResponseWrapper(localName = "pushFlatEntitiesStreamResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.PushFlatEntitiesStreamResponse")
	@Action(input = "http://ap.bririren.com/EPB_AP/pushFlatEntitiesStreamRequest", output = "http://ap.bririren.com/EPB_AP/pushFlatEntitiesStreamResponse")
	public XProperties pushFlatEntitiesStream(
			@WebParam(name = "parameterProperties", targetNamespace = "") XProperties parameterProperties,
			@WebParam(name = "clientDataHandler", targetNamespace = "") DataHandler clientDataHandler);

	// Declares the same parameterProperties and clientDataHandler pair and the XProperties result
	// as pushEntitiesStream. Only the operation element and Action strings differ on the wire.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "customPushEntitiesStream", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.CustomPushEntitiesStream")
	@ResponseWrapper(localName = "customPushEntitiesStreamResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.CustomPushEntitiesStreamResponse")
	@Action(input = "http://ap.bririren.com/EPB_AP/customPushEntitiesStreamRequest", output = "http://ap.bririren.com/EPB_AP/customPushEntitiesStreamResponse")
	public XProperties customPushEntitiesStream(
			@WebParam(name = "parameterProperties", targetNamespace = "") XProperties parameterProperties,
			@WebParam(name = "clientDataHandler", targetNamespace = "") DataHandler clientDataHandler);

	// Same two-element request and XProperties response as the other push operations. The stream
	// content reaches the server through clientDataHandler, and any settings go through
	// parameterProperties, which is sent first.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "importEntitiesStream", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.ImportEntitiesStream")
	@ResponseWrapper(localName = "importEntitiesStreamResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.ImportEntitiesStreamResponse")
	@Action(input = "http://ap.bririren.com/EPB_AP/importEntitiesStreamRequest", output = "http://ap.bririren.com/EPB_AP/importEntitiesStreamResponse")
	public XProperties importEntitiesStream(
			@WebParam(name = "parameterProperties", targetNamespace = "") XProperties parameterProperties,
			@WebParam(name = "clientDataHandler", targetNamespace = "") DataHandler clientDataHandler);

	// Same shape as the other push operations: parameterProperties then clientDataHandler,
	// returning XProperties. Because all five push methods share one request layout, the operation
	// name alone decides which server routine receives the data.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "pushDocumentEntitiesStream", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.PushDocumentEntitiesStream")
	@ResponseWrapper(localName = "pushDocumentEntitiesStreamResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.PushDocumentEntitiesStreamResponse")
	@Action(input = "http://ap.bririren.com/EPB_AP/pushDocumentEntitiesStreamRequest", output = "http://ap.bririren.com/EPB_AP/pushDocumentEntitiesStreamResponse")
	public XProperties pushDocumentEntitiesStream(
			@WebParam(name = "parameterProperties", targetNamespace = "") XProperties parameterProperties,
			@WebParam(name = "clientDataHandler", targetNamespace = "") DataHandler clientDataHandler);

	// Takes parameterProperties then procedure, the same request elements as pullJasperPrintStream
	// and pullRowSetStream, but returns an XProperties instead of a DataHandler stream. Any
	// results come back as properties, not as streamed content.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "runProcedure", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.RunProcedure")
	@ResponseWrapper(localName = "runProcedureResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.RunProcedureResponse")
	@Action(input = "http://ap.bririren.com/EPB_AP/runProcedureRequest", output = "http://ap.bririren.com/EPB_AP/runProcedureResponse")
	public XProperties runProcedure(
			@WebParam(name = "parameterProperties", targetNamespace = "") XProperties parameterProperties,
			@WebParam(name = "procedure", targetNamespace = "") XProcedure procedure);

	// Takes ten parameters, with clientTimeZoneId second (after db_id) and the ids as userID,
	// orgID and locID on the wire. The byte array data goes inline as base64Binary, and the raw
	// byte array returned is decoded from base64 by JAXB before the caller sees it. type is a
	// String passed through unchanged.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "transData", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.TransData")
	@ResponseWrapper(localName = "transDataResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.TransDataResponse")
	@Action(input = "http://ap.bririren.com/EPB_AP/transDataRequest", output = "http://ap.bririren.com/EPB_AP/transDataResponse")
	public byte[] transData(
			@WebParam(name = "db_id", targetNamespace = "") String dbId,
			@WebParam(name = "clientTimeZoneId", targetNamespace = "") String clientTimeZoneId,
			@WebParam(name = "charSet", targetNamespace = "") String charSet,
			@WebParam(name = "siteNum", targetNamespace = "") String siteNum,
			@WebParam(name = "userID", targetNamespace = "") String userId,
			@WebParam(name = "orgID", targetNamespace = "") String orgId,
			@WebParam(name = "locID", targetNamespace = "") String locId,
			@WebParam(name = "type", targetNamespace = "") String type,
			@WebParam(name = "recKey", targetNamespace = "") String recKey,
			@WebParam(name = "data", targetNamespace = "") byte[] data);
}
