package com.bririren.ap;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/*
 * Factory methods that wrap the request and response types of the web service in JAXB elements,
 * together with the qualified element names those wrappers use.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _RunProcedureResponse_QNAME = new QName("http://ap.bririren.com/", "runProcedureResponse");
    private final static QName _TraceQtydtl_QNAME = new QName("http://ap.bririren.com/", "traceQtydtl");
    private final static QName _DocmentAction_QNAME = new QName("http://ap.bririren.com/", "docmentAction");
    private final static QName _ImportEntitiesStream_QNAME = new QName("http://ap.bririren.com/", "importEntitiesStream");
    private final static QName _InsertUserLocResponse_QNAME = new QName("http://ap.bririren.com/", "insertUserLocResponse");
    private final static QName _CustomPushEntitiesStream_QNAME = new QName("http://ap.bririren.com/", "customPushEntitiesStream");
    private final static QName _GenerateMasterHeaderResponse_QNAME = new QName("http://ap.bririren.com/", "generateMasterHeaderResponse");
    private final static QName _SendChatResponse_QNAME = new QName("http://ap.bririren.com/", "sendChatResponse");
    private final static QName _CompleteNode_QNAME = new QName("http://ap.bririren.com/", "completeNode");
    private final static QName _SmsKick_QNAME = new QName("http://ap.bririren.com/", "smsKick");
    private final static QName _DeleteOrg_QNAME = new QName("http://ap.bririren.com/", "deleteOrg");
    private final static QName _BomLogic_QNAME = new QName("http://ap.bririren.com/", "bomLogic");
    private final static QName _GetArApAgeInfo_QNAME = new QName("http://ap.bririren.com/", "getArApAgeInfo");
    private final static QName _PullRowSetStream_QNAME = new QName("http://ap.bririren.com/", "pullRowSetStream");
    private final static QName _UpdateWorkFlowResponse_QNAME = new QName("http://ap.bririren.com/", "updateWorkFlowResponse");
    private final static QName _SendMail_QNAME = new QName("http://ap.bririren.com/", "sendMail");
    private final static QName _DocumentRefreshResponse_QNAME = new QName("http://ap.bririren.com/", "documentRefreshResponse");
    private final static QName _DeleteEpbshlInfo_QNAME = new QName("http://ap.bririren.com/", "deleteEpbshlInfo");
    private final static QName _CompleteTask_QNAME = new QName("http://ap.bririren.com/", "completeTask");
    private final static QName _UpdateMasterDetailCheckOut2Response_QNAME = new QName("http://ap.bririren.com/", "updateMasterDetailCheckOut2Response");
    private final static QName _ImportDocument_QNAME = new QName("http://ap.bririren.com/", "importDocument");
    private final static QName _DeleteUserLocResponse_QNAME = new QName("http://ap.bririren.com/", "deleteUserLocResponse");
    private final static QName _MultiTableImportResponse_QNAME = new QName("http://ap.bririren.com/", "MultiTableImportResponse");
    private final static QName _EpbDocExport_QNAME = new QName("http://ap.bririren.com/", "epbDocExport");
    private final static QName _GetRecKey_QNAME = new QName("http://ap.bririren.com/", "getRecKey");
    private final static QName _InsertCheckOut_QNAME = new QName("http://ap.bririren.com/", "insertCheckOut");
    private final static QName _DocAllocateSuppResponse_QNAME = new QName("http://ap.bririren.com/", "docAllocateSuppResponse");
    private final static QName _UpdateMasterDetail2Response_QNAME = new QName("http://ap.bririren.com/", "updateMasterDetail2Response");
    private final static QName _InsertDivDept_QNAME = new QName("http://ap.bririren.com/", "insertDivDept");
    private final static QName _GetStkIdResponse_QNAME = new QName("http://ap.bririren.com/", "getStkIdResponse");
    private final static QName _UpdateMasterDetail_QNAME = new QName("http://ap.bririren.com/", "updateMasterDetail");
    private final static QName _PushEntitiesStreamResponse_QNAME = new QName("http://ap.bririren.com/", "pushEntitiesStreamResponse");
    private final static QName _FAVersion_QNAME = new QName("http://ap.bririren.com/", "fAVersion");
    private final static QName _SotraceGenMpsResponse_QNAME = new QName("http://ap.bririren.com/", "sotraceGenMpsResponse");
    private final static QName _AddDashBoard_QNAME = new QName("http://ap.bririren.com/", "addDashBoard");
    private final static QName _AcknowledgeNode_QNAME = new QName("http://ap.bririren.com/", "acknowledgeNode");
    private final static QName _WoGenWpo_QNAME = new QName("http://ap.bririren.com/", "woGenWpo");
    private final static QName _HeaderInsert_QNAME = new QName("http://ap.bririren.com/", "headerInsert");
    private final static QName _LinkSitePosResponse_QNAME = new QName("http://ap.bririren.com/", "linkSitePosResponse");
    private final static QName _CheckOutResponse_QNAME = new QName("http://ap.bririren.com/", "checkOutResponse");
    private final static QName _CheckLoginResponse_QNAME = new QName("http://ap.bririren.com/", "checkLoginResponse");

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "runProcedureResponse")
    public JAXBElement<RunProcedureResponse> createRunProcedureResponse(RunProcedureResponse value) {
        // A null scope makes JAXBElement treat this as a global element declaration, not one local
        // to an enclosing type. A null value is accepted too, and yields an element whose isNil()
        // is true.
        return new JAXBElement<RunProcedureResponse>(_RunProcedureResponse_QNAME, RunProcedureResponse.class, null, value);
    }

    /**
     * Every method below follows the same pattern: one declared element name, one class and one
     * shared QName. Copying a method without updating all three leaves two elements with the same
     * name or a class under the wrong name.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "traceQtydtl")
    public JAXBElement<TraceQtydtl> createTraceQtydtl(TraceQtydtl value) {
        return new JAXBElement<TraceQtydtl>(_TraceQtydtl_QNAME, TraceQtydtl.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "docmentAction")
    public JAXBElement<DocmentAction> createDocmentAction(DocmentAction value) {
        return new JAXBElement<DocmentAction>(_DocmentAction_QNAME, DocmentAction.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "importEntitiesStream")
    public JAXBElement<ImportEntitiesStream> createImportEntitiesStream(ImportEntitiesStream value) {
        return new JAXBElement<ImportEntitiesStream>(_ImportEntitiesStream_QNAME, ImportEntitiesStream.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "insertUserLocResponse")
    public JAXBElement<InsertUserLocResponse> createInsertUserLocResponse(InsertUserLocResponse value) {
        return new JAXBElement<InsertUserLocResponse>(_InsertUserLocResponse_QNAME, InsertUserLocResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "customPushEntitiesStream")
    public JAXBElement<CustomPushEntitiesStream> createCustomPushEntitiesStream(CustomPushEntitiesStream value) {
        return new JAXBElement<CustomPushEntitiesStream>(_CustomPushEntitiesStream_QNAME, CustomPushEntitiesStream.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "generateMasterHeaderResponse")
    public JAXBElement<GenerateMasterHeaderResponse> createGenerateMasterHeaderResponse(GenerateMasterHeaderResponse value) {
        return new JAXBElement<GenerateMasterHeaderResponse>(_GenerateMasterHeaderResponse_QNAME, GenerateMasterHeaderResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "sendChatResponse")
    public JAXBElement<SendChatResponse> createSendChatResponse(SendChatResponse value) {
        return new JAXBElement<SendChatResponse>(_SendChatResponse_QNAME, SendChatResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "completeNode")
    public JAXBElement<CompleteNode> createCompleteNode(CompleteNode value) {
        return new JAXBElement<CompleteNode>(_CompleteNode_QNAME, CompleteNode.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "smsKick")
    public JAXBElement<SmsKick> createSmsKick(SmsKick value) {
        return new JAXBElement<SmsKick>(_SmsKick_QNAME, SmsKick.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "deleteOrg")
    public JAXBElement<DeleteOrg> createDeleteOrg(DeleteOrg value) {
        return new JAXBElement<DeleteOrg>(_DeleteOrg_QNAME, DeleteOrg.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "bomLogic")
    public JAXBElement<BomLogic> createBomLogic(BomLogic value) {
        return new JAXBElement<BomLogic>(_BomLogic_QNAME, BomLogic.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getArApAgeInfo")
    public JAXBElement<GetArApAgeInfo> createGetArApAgeInfo(GetArApAgeInfo value) {
        return new JAXBElement<GetArApAgeInfo>(_GetArApAgeInfo_QNAME, GetArApAgeInfo.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "pullRowSetStream")
    public JAXBElement<PullRowSetStream> createPullRowSetStream(PullRowSetStream value) {
        return new JAXBElement<PullRowSetStream>(_PullRowSetStream_QNAME, PullRowSetStream.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "updateWorkFlowResponse")
    public JAXBElement<UpdateWorkFlowResponse> createUpdateWorkFlowResponse(UpdateWorkFlowResponse value) {
        return new JAXBElement<UpdateWorkFlowResponse>(_UpdateWorkFlowResponse_QNAME, UpdateWorkFlowResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "sendMail")
    public JAXBElement<SendMail> createSendMail(SendMail value) {
        return new JAXBElement<SendMail>(_SendMail_QNAME, SendMail.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "documentRefreshResponse")
    public JAXBElement<DocumentRefreshResponse> createDocumentRefreshResponse(DocumentRefreshResponse value) {
        return new JAXBElement<DocumentRefreshResponse>(_DocumentRefreshResponse_QNAME, DocumentRefreshResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "deleteEpbshlInfo")
    public JAXBElement<DeleteEpbshlInfo> createDeleteEpbshlInfo(DeleteEpbshlInfo value) {
        return new JAXBElement<DeleteEpbshlInfo>(_DeleteEpbshlInfo_QNAME, DeleteEpbshlInfo.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "completeTask")
    public JAXBElement<CompleteTask> createCompleteTask(CompleteTask value) {
        return new JAXBElement<CompleteTask>(_CompleteTask_QNAME, CompleteTask.class, null, value);
    }

    /**
     * The numbered variants, here "...2Response", are distinct elements with distinct classes, not
     * aliases of the unnumbered ones. Each must keep its own QName and declaration.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "updateMasterDetailCheckOut2Response")
    public JAXBElement<UpdateMasterDetailCheckOut2Response> createUpdateMasterDetailCheckOut2Response(UpdateMasterDetailCheckOut2Response value) {
        return new JAXBElement<UpdateMasterDetailCheckOut2Response>(_UpdateMasterDetailCheckOut2Response_QNAME, UpdateMasterDetailCheckOut2Response.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "importDocument")
    public JAXBElement<ImportDocument> createImportDocument(ImportDocument value) {
        return new JAXBElement<ImportDocument>(_ImportDocument_QNAME, ImportDocument.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "deleteUserLocResponse")
    public JAXBElement<DeleteUserLocResponse> createDeleteUserLocResponse(DeleteUserLocResponse value) {
        return new JAXBElement<DeleteUserLocResponse>(_DeleteUserLocResponse_QNAME, DeleteUserLocResponse.class, null, value);
    }

    /**
     * The declared name must be character for character the same as
     * _MultiTableImportResponse_QNAME, capital M included. Otherwise elements written through this
     * factory carry a name that the context does not map back to MultiTableImportResponse when
     * reading.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "MultiTableImportResponse")
    public JAXBElement<MultiTableImportResponse> createMultiTableImportResponse(MultiTableImportResponse value) {
        return new JAXBElement<MultiTableImportResponse>(_MultiTableImportResponse_QNAME, MultiTableImportResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "epbDocExport")
    public JAXBElement<EpbDocExport> createEpbDocExport(EpbDocExport value) {
        return new JAXBElement<EpbDocExport>(_EpbDocExport_QNAME, EpbDocExport.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getRecKey")
    public JAXBElement<GetRecKey> createGetRecKey(GetRecKey value) {
        return new JAXBElement<GetRecKey>(_GetRecKey_QNAME, GetRecKey.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "insertCheckOut")
    public JAXBElement<InsertCheckOut> createInsertCheckOut(InsertCheckOut value) {
        return new JAXBElement<InsertCheckOut>(_InsertCheckOut_QNAME, InsertCheckOut.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "docAllocateSuppResponse")
    public JAXBElement<DocAllocateSuppResponse> createDocAllocateSuppResponse(DocAllocateSuppResponse value) {
        return new JAXBElement<DocAllocateSuppResponse>(_DocAllocateSuppResponse_QNAME, DocAllocateSuppResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "updateMasterDetail2Response")
    public JAXBElement<UpdateMasterDetail2Response> createUpdateMasterDetail2Response(UpdateMasterDetail2Response value) {
        return new JAXBElement<UpdateMasterDetail2Response>(_UpdateMasterDetail2Response_QNAME, UpdateMasterDetail2Response.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "insertDivDept")
    public JAXBElement<InsertDivDept> createInsertDivDept(InsertDivDept value) {
        return new JAXBElement<InsertDivDept>(_InsertDivDept_QNAME, InsertDivDept.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getStkIdResponse")
    public JAXBElement<GetStkIdResponse> createGetStkIdResponse(GetStkIdResponse value) {
        return new JAXBElement<GetStkIdResponse>(_GetStkIdResponse_QNAME, GetStkIdResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "updateMasterDetail")
    public JAXBElement<UpdateMasterDetail> createUpdateMasterDetail(UpdateMasterDetail value) {
        return new JAXBElement<UpdateMasterDetail>(_UpdateMasterDetail_QNAME, UpdateMasterDetail.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "pushEntitiesStreamResponse")
    public JAXBElement<PushEntitiesStreamResponse> createPushEntitiesStreamResponse(PushEntitiesStreamResponse value) {
        return new JAXBElement<PushEntitiesStreamResponse>(_PushEntitiesStreamResponse_QNAME, PushEntitiesStreamResponse.class, null, value);
    }

    /**
     * Must match _FAVersion_QNAME exactly, down to the case of the first two letters.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "fAVersion")
    public JAXBElement<FAVersion> createFAVersion(FAVersion value) {
        return new JAXBElement<FAVersion>(_FAVersion_QNAME, FAVersion.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "sotraceGenMpsResponse")
    public JAXBElement<SotraceGenMpsResponse> createSotraceGenMpsResponse(SotraceGenMpsResponse value) {
        return new JAXBElement<SotraceGenMpsResponse>(_SotraceGenMpsResponse_QNAME, SotraceGenMpsResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "addDashBoard")
    public JAXBElement<AddDashBoard> createAddDashBoard(AddDashBoard value) {
        return new JAXBElement<AddDashBoard>(_AddDashBoard_QNAME, AddDashBoard.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "acknowledgeNode")
    public JAXBElement<AcknowledgeNode> createAcknowledgeNode(AcknowledgeNode value) {
        return new JAXBElement<AcknowledgeNode>(_AcknowledgeNode_QNAME, AcknowledgeNode.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "woGenWpo")
    public JAXBElement<WoGenWpo> createWoGenWpo(WoGenWpo value) {
        return new JAXBElement<WoGenWpo>(_WoGenWpo_QNAME, WoGenWpo.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "headerInsert")
    public JAXBElement<HeaderInsert> createHeaderInsert(HeaderInsert value) {
        return new JAXBElement<HeaderInsert>(_HeaderInsert_QNAME, HeaderInsert.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "linkSitePosResponse")
    public JAXBElement<LinkSitePosResponse> createLinkSitePosResponse(LinkSitePosResponse value) {
        return new JAXBElement<LinkSitePosResponse>(_LinkSitePosResponse_QNAME, LinkSitePosResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "checkOutResponse")
    public JAXBElement<CheckOutResponse> createCheckOutResponse(CheckOutResponse value) {
        return new JAXBElement<CheckOutResponse>(_CheckOutResponse_QNAME, CheckOutResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "checkLoginResponse")
    public JAXBElement<CheckLoginResponse> createCheckLoginResponse(CheckLoginResponse value) {
        return new JAXBElement<CheckLoginResponse>(_CheckLoginResponse_QNAME, CheckLoginResponse.class, null, value);
    }

    /**
     * Requests and their responses each have their own element and create method. Adding an
     * operation means adding both pairs, each with matching names.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "checkOut")
    public JAXBElement<CheckOut> createCheckOut(CheckOut value) {
        return new JAXBElement<CheckOut>(_CheckOut_QNAME, CheckOut.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "checkLogin")
    public JAXBElement<CheckLogin> createCheckLogin(CheckLogin value) {
        return new JAXBElement<CheckLogin>(_CheckLogin_QNAME, CheckLogin.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "insertDivDeptResponse")
    public JAXBElement<InsertDivDeptResponse> createInsertDivDeptResponse(InsertDivDeptResponse value) {
        return new JAXBElement<InsertDivDeptResponse>(_InsertDivDeptResponse_QNAME, InsertDivDeptResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "deleteStk")
    public JAXBElement<DeleteStk> createDeleteStk(DeleteStk value) {
        return new JAXBElement<DeleteStk>(_DeleteStk_QNAME, DeleteStk.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "doclineComplete")
    public JAXBElement<DoclineComplete> createDoclineComplete(DoclineComplete value) {
        return new JAXBElement<DoclineComplete>(_DoclineComplete_QNAME, DoclineComplete.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "synTaxInvToSiteResponse")
    public JAXBElement<SynTaxInvToSiteResponse> createSynTaxInvToSiteResponse(SynTaxInvToSiteResponse value) {
        return new JAXBElement<SynTaxInvToSiteResponse>(_SynTaxInvToSiteResponse_QNAME, SynTaxInvToSiteResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "ppActionResponse")
    public JAXBElement<PpActionResponse> createPpActionResponse(PpActionResponse value) {
        return new JAXBElement<PpActionResponse>(_PpActionResponse_QNAME, PpActionResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "statusFPeriodResponse")
    public JAXBElement<StatusFPeriodResponse> createStatusFPeriodResponse(StatusFPeriodResponse value) {
        return new JAXBElement<StatusFPeriodResponse>(_StatusFPeriodResponse_QNAME, StatusFPeriodResponse.class, null, value);
    }

    /**
     * Only the namespace keeps this short name apart from an "insert" element in any other
     * namespace. Unmarshalling matches on the pair, not the local name alone.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "insert")
    public JAXBElement<Insert> createInsert(Insert value) {
        return new JAXBElement<Insert>(_Insert_QNAME, Insert.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "customPushEntitiesStreamResponse")
    public JAXBElement<CustomPushEntitiesStreamResponse> createCustomPushEntitiesStreamResponse(CustomPushEntitiesStreamResponse value) {
        return new JAXBElement<CustomPushEntitiesStreamResponse>(_CustomPushEntitiesStreamResponse_QNAME, CustomPushEntitiesStreamResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "assignUserToTaskResponse")
    public JAXBElement<AssignUserToTaskResponse> createAssignUserToTaskResponse(AssignUserToTaskResponse value) {
        return new JAXBElement<AssignUserToTaskResponse>(_AssignUserToTaskResponse_QNAME, AssignUserToTaskResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "updateWorkFlow2Response")
    public JAXBElement<UpdateWorkFlow2Response> createUpdateWorkFlow2Response(UpdateWorkFlow2Response value) {
        return new JAXBElement<UpdateWorkFlow2Response>(_UpdateWorkFlow2Response_QNAME, UpdateWorkFlow2Response.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "sendChat")
    public JAXBElement<SendChat> createSendChat(SendChat value) {
        return new JAXBElement<SendChat>(_SendChat_QNAME, SendChat.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "invDateAdjResponse")
    public JAXBElement<InvDateAdjResponse> createInvDateAdjResponse(InvDateAdjResponse value) {
        return new JAXBElement<InvDateAdjResponse>(_InvDateAdjResponse_QNAME, InvDateAdjResponse.class, null, value);
    }

}
