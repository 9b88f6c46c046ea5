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

@WebService(targetNamespace = "http://ap.bririren.com/", name = "EPB_AP")
@XmlSeeAlso({org.w3._2005._05.xmlmime.ObjectFactory.class, ObjectFactory.class})
public interface EPBAP {

    // Every operation follows one pattern. The RequestWrapper and ResponseWrapper classNames must
    // name existing JAXB wrapper classes in this package, and the localName values must match the
    // WSDL element names exactly. The Action URIs are sent as WS-Addressing actions, so they have
    // to stay in step with the service. Each result comes back as a ReturnValueManager.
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

    // The wire names come from the @WebParam names, not from the Java parameter names. The first
    // parameter is sent as "db_id" although it is dbId in Java, and renaming the Java parameter
    // leaves the message unchanged. Parameters are marshalled in the order declared, which must
    // match the sequence in the request wrapper class.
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

    // insertDivDept and deleteDivDept take the same parameters in the same order, so a caller can
    // build one argument list for both operations. Only the action and wrapper names differ.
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

    // Every parameter here, parameter1 to parameter4 included, is a plain String. Any number or
    // date has to be formatted by the caller, because the interface does no typing or checking of
    // its own.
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

    // The timeStamp in this operation is a String that is passed through as given. This interface
    // does not parse it.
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

    // documentRefresh takes an appCode where checkinRefresh takes a recTable, and the two are
    // otherwise in the same order. Keep that in mind when calling them side by side.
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

    // The targetNamespace on @WebResult and on every @WebParam is empty. That means the child
    // elements are unqualified inside the namespaced wrapper, and setting a namespace there would
    // change the XML that is sent.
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

    // The parameter names here are mixed case, such as userId and srcOrgId, while other operations
    // use userID and orgID. The wire names have to match the service exactly, so do not make them
    // consistent with each other.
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

    // copyDoc uses srcRecKey and srcAppCode to name its source, plus the locId, appCode, docDate
    // and empId for the new document. The names are only hints and nothing in this interface
    // enforces them.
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

    // copyRole takes newRoleID and newRoleName as separate parameters after roleID, and all three
    // are sent as declared.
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

    // The uploadData list travels as a repeated element inside the InsertTransLine request
    // wrapper, so element order in the list is the order sent on the wire. The UploadDataArray
    // class must stay known to the JAXB context, or the request cannot be marshalled.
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

    // tracePrepare and traceQtydtl are separate operations. Their parameter lists differ, so
    // neither can be used in place of the other.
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

    // getDocNumSetting takes the same first seven parameters, in the same order, as
    // setDocNumSetting.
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

    // The length and seqNo values go out as strings. The caller has to format any numbers, because
    // no range is checked on this side.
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

    // stkqtyPrepare sends the five stkattr values as separate elements. They are positional, so
    // stkattr1 to stkattr5 must be kept in order.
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
}
