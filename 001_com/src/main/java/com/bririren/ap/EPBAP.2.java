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
@XmlSeeAlso({ObjectFactory.class,org.w3._2005._05.xmlmime.ObjectFactory.class})
public interface EPBAP {

    // The operation name "generatWF" is spelled this way in the action URIs, the wrapper localName
    // and the wrapper class name. All of these must keep that exact spelling for the request to be
    // dispatched. With a wrapped style, the element order inside the request follows the parameter
    // order here, so inserting or reordering parameters changes the message layout. The Java
    // parameter dbId maps to the element "db_id". The amount is sent as a string, and any numeric
    // parsing is left to the receiving side.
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

    // This operation takes the same leading parameters as generatWF, minus wfID and plus wfdRecKey
    // at the end. The shared parameters keep the same relative order. wfdRecKey is the last
    // element in the request wrapper, so new parameters must not be placed before it without
    // updating the StartWF wrapper bean.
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

    // Node acknowledgement identifies the node by recKey alone, together with the acting userID
    // and the "locId" element.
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

    // The node and task assignment operations have identical parameter lists. Only the action URIs
    // and wrapper classes tell them apart, so copying one declaration to make the other must
    // update all three annotations.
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

    // completeFlg is passed through as a string. Its accepted values are decided by the service,
    // not by this contract. The parameter order matches completeTask, so the two request wrappers
    // share the same element layout.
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

    // The wire name here is "redKey", not "recKey" as in the other operations. Element names are
    // matched exactly, so a client sending "recKey" to this operation leaves the parameter null.
    // Keep the name as it stands unless the service side changes too.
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

    // This has the same shape as assignUserToNode, but the request is routed by the
    // assignUserToTask action and the AssignUserToTask wrapper.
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

    // This is the task counterpart of completeNode, with the same eight parameters in the same
    // order.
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

    // The byte[] parameter travels as base64 binary inside the request element, so the whole
    // payload is held in memory on both ends. This operation and updateWorkFlow share the same
    // leading parameters. They differ only in how the data is carried: a raw byte array here, and
    // a list of TreeUploadData there.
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

    // treeUploadData is a repeated element. An empty list sends no elements at all. The timeStamp
    // is passed as a plain string, so its format is set by the two ends rather than by a schema
    // type.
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

    // This operation adds recTable between timeStamp and the payload, unlike updateWorkFlow2. A
    // client built against one signature cannot reuse its argument order for the other.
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

    // This is the list-based counterpart of updateMasterDetail2. recTable stays immediately before
    // the payload in both.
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

    // All values are sent as strings, including docDate and interval. Any date or number format is
    // agreed outside this contract. uploadData is the last element, and an empty list sends no
    // uploadData elements.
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

    // The chat operations do not take orgID or locID. hostUserID and userID are separate elements,
    // and their order here fixes their order on the wire.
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

    // chatRecKey comes before chatTxt in the request. The text goes out as ordinary XML character
    // content, so the XML layer escapes markup characters in it.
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

    // addUserID is placed before chatRecKey, which is the reverse of the order a reader might
    // expect from sendChat. The wrapper bean must follow this order.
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

    // oppCloseID and remark follow recKey. Reopening takes only recKey, so the two operations are
    // not symmetric in their inputs.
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

    // This is the shortest request in the contract: only the common leading parameters and recKey.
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
}
