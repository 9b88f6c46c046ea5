package com.bririren.ap;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _PushFlatEntitiesStreamResponse_QNAME = new QName("http://ap.bririren.com/", "pushFlatEntitiesStreamResponse");
    private final static QName _ShoprepPrepare_QNAME = new QName("http://ap.bririren.com/", "shoprepPrepare");
    private final static QName _DeleteUserLocRoleResponse_QNAME = new QName("http://ap.bririren.com/", "deleteUserLocRoleResponse");
    private final static QName _CrmCloseOppResponse_QNAME = new QName("http://ap.bririren.com/", "crmCloseOppResponse");
    private final static QName _AddDashBoardResponse_QNAME = new QName("http://ap.bririren.com/", "addDashBoardResponse");
    private final static QName _CrmcloseLead_QNAME = new QName("http://ap.bririren.com/", "crmcloseLead");
    private final static QName _SendMailResponse_QNAME = new QName("http://ap.bririren.com/", "sendMailResponse");
    /**
     * Local parts are case-sensitive and are taken as the service spells them, not from the Java
     * constant names. A constant's name says nothing about the wire name; the string argument is
     * what goes on the wire.
     */
    private final static QName _DuplicateDoc_QNAME = new QName("http://ap.bririren.com/", "duplicateDoc");
    private final static QName _GenDocResponse_QNAME = new QName("http://ap.bririren.com/", "genDocResponse");
    /**
     * getPosTotal1 and getPosTotal2 are separate elements bound to separate classes. Merging them
     * would leave one of the two names without a declared type.
     */
    private final static QName _GetPosTotal1_QNAME = new QName("http://ap.bririren.com/", "getPosTotal1");
    private final static QName _CrmCloseOpp_QNAME = new QName("http://ap.bririren.com/", "crmCloseOpp");
    private final static QName _GetPosTotal2_QNAME = new QName("http://ap.bririren.com/", "getPosTotal2");
    private final static QName _Stktakestart_QNAME = new QName("http://ap.bririren.com/", "stktakestart");
    private final static QName _CheckinRefreshResponse_QNAME = new QName("http://ap.bririren.com/", "checkinRefreshResponse");
    private final static QName _DetachSucessResponse_QNAME = new QName("http://ap.bririren.com/", "detachSucessResponse");
    private final static QName _Stktakelockmap_QNAME = new QName("http://ap.bririren.com/", "stktakelockmap");
    private final static QName _EpbDocExportResponse_QNAME = new QName("http://ap.bririren.com/", "epbDocExportResponse");
    private final static QName _PushEntitiesStream_QNAME = new QName("http://ap.bririren.com/", "pushEntitiesStream");
    private final static QName _GetRecKeyResponse_QNAME = new QName("http://ap.bririren.com/", "getRecKeyResponse");
    private final static QName _GetDocNumSettingResponse_QNAME = new QName("http://ap.bririren.com/", "getDocNumSettingResponse");
    private final static QName _UpdateMasterDetailCheckOut2_QNAME = new QName("http://ap.bririren.com/", "updateMasterDetailCheckOut2");
    /**
     * The local part starts with a lowercase "f" while the class and constant start with "FA".
     * Changing the string to match the Java casing changes the element name on the wire.
     */
    private final static QName _FATestDB_QNAME = new QName("http://ap.bririren.com/", "fATestDB");
    private final static QName _SmsSendResponse_QNAME = new QName("http://ap.bririren.com/", "smsSendResponse");
    private final static QName _SvActionResponse_QNAME = new QName("http://ap.bririren.com/", "svActionResponse");
    private final static QName _UpdateTree_QNAME = new QName("http://ap.bririren.com/", "updateTree");
    private final static QName _AlertAcknowledge_QNAME = new QName("http://ap.bririren.com/", "alertAcknowledge");
    private final static QName _UpdateTreeResponse_QNAME = new QName("http://ap.bririren.com/", "updateTreeResponse");
    private final static QName _PullRowSetStreamResponse_QNAME = new QName("http://ap.bririren.com/", "pullRowSetStreamResponse");
    private final static QName _AssignUserToNode_QNAME = new QName("http://ap.bririren.com/", "assignUserToNode");
    private final static QName _VipcardActionResponse_QNAME = new QName("http://ap.bririren.com/", "vipcardActionResponse");
    private final static QName _CopyDoc_QNAME = new QName("http://ap.bririren.com/", "copyDoc");
    private final static QName _DeleteDivDept_QNAME = new QName("http://ap.bririren.com/", "deleteDivDept");
    private final static QName _CopyRole_QNAME = new QName("http://ap.bririren.com/", "copyRole");
    private final static QName _RunProcedure_QNAME = new QName("http://ap.bririren.com/", "runProcedure");
    private final static QName _PushDocumentEntitiesStreamResponse_QNAME = new QName("http://ap.bririren.com/", "pushDocumentEntitiesStreamResponse");
    private final static QName _GetVoutypeSeq_QNAME = new QName("http://ap.bririren.com/", "getVoutypeSeq");
    private final static QName _ImportMasterItem_QNAME = new QName("http://ap.bririren.com/", "importMasterItem");
    private final static QName _GenerateMasterHeaderCheckOutResponse_QNAME = new QName("http://ap.bririren.com/", "generateMasterHeaderCheckOutResponse");
    private final static QName _UpdateWorkFlow2_QNAME = new QName("http://ap.bririren.com/", "updateWorkFlow2");
    /**
     * The local part is "updateB2bRemark", with a lowercase "b", while the constant and class use
     * "B2B". The annotation on the matching factory method carries the same lowercase spelling,
     * and the two must stay identical. If they differ, the element marshalled through this QName
     * is not the one the registry declares, and a round trip does not map back to UpdateB2BRemark.
     */
    private final static QName _UpdateB2BRemark_QNAME = new QName("http://ap.bririren.com/", "updateB2bRemark");

    /**
     * The name in the annotation and the local part of the QName passed below must be the same
     * string. The annotation drives unmarshalling and the QName drives marshalling. If they drift
     * apart, an element written by this method reads back as a different name, or as nothing
     * known.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "pushFlatEntitiesStreamResponse")
    public JAXBElement<PushFlatEntitiesStreamResponse> createPushFlatEntitiesStreamResponse(PushFlatEntitiesStreamResponse value) {
        // The third argument, null, is the scope, and null makes this a global element declaration
        // rather than one local to a containing class. The declared type is the exact class, not
        // the runtime class of the value. When value is a subclass, the marshaller records that
        // with xsi:type instead of changing the element name. A new JAXBElement is built on every
        // call because JAXBElement is mutable through setValue and setNil, so one shared instance
        // would let callers alter each other's messages. A null value is accepted: isNil() then
        // reports true and the element marshals as nil rather than being left out.
        return new JAXBElement<PushFlatEntitiesStreamResponse>(_PushFlatEntitiesStreamResponse_QNAME, PushFlatEntitiesStreamResponse.class, null, value);
    }

    /**
     * Request elements are named after the operation, and response elements add a "Response"
     * suffix, for example crmCloseOpp and crmCloseOppResponse. Both halves of a pair need a
     * declaration for a call to marshal its request and unmarshal its reply.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "shoprepPrepare")
    public JAXBElement<ShoprepPrepare> createShoprepPrepare(ShoprepPrepare value) {
        return new JAXBElement<ShoprepPrepare>(_ShoprepPrepare_QNAME, ShoprepPrepare.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "deleteUserLocRoleResponse")
    public JAXBElement<DeleteUserLocRoleResponse> createDeleteUserLocRoleResponse(DeleteUserLocRoleResponse value) {
        return new JAXBElement<DeleteUserLocRoleResponse>(_DeleteUserLocRoleResponse_QNAME, DeleteUserLocRoleResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "crmCloseOppResponse")
    public JAXBElement<CrmCloseOppResponse> createCrmCloseOppResponse(CrmCloseOppResponse value) {
        return new JAXBElement<CrmCloseOppResponse>(_CrmCloseOppResponse_QNAME, CrmCloseOppResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "addDashBoardResponse")
    public JAXBElement<AddDashBoardResponse> createAddDashBoardResponse(AddDashBoardResponse value) {
        return new JAXBElement<AddDashBoardResponse>(_AddDashBoardResponse_QNAME, AddDashBoardResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "crmcloseLead")
    public JAXBElement<CrmcloseLead> createCrmcloseLead(CrmcloseLead value) {
        return new JAXBElement<CrmcloseLead>(_CrmcloseLead_QNAME, CrmcloseLead.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "sendMailResponse")
    public JAXBElement<SendMailResponse> createSendMailResponse(SendMailResponse value) {
        return new JAXBElement<SendMailResponse>(_SendMailResponse_QNAME, SendMailResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "duplicateDoc")
    public JAXBElement<DuplicateDoc> createDuplicateDoc(DuplicateDoc value) {
        return new JAXBElement<DuplicateDoc>(_DuplicateDoc_QNAME, DuplicateDoc.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "genDocResponse")
    public JAXBElement<GenDocResponse> createGenDocResponse(GenDocResponse value) {
        return new JAXBElement<GenDocResponse>(_GenDocResponse_QNAME, GenDocResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getPosTotal1")
    public JAXBElement<GetPosTotal1> createGetPosTotal1(GetPosTotal1 value) {
        return new JAXBElement<GetPosTotal1>(_GetPosTotal1_QNAME, GetPosTotal1.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "crmCloseOpp")
    public JAXBElement<CrmCloseOpp> createCrmCloseOpp(CrmCloseOpp value) {
        return new JAXBElement<CrmCloseOpp>(_CrmCloseOpp_QNAME, CrmCloseOpp.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getPosTotal2")
    public JAXBElement<GetPosTotal2> createGetPosTotal2(GetPosTotal2 value) {
        return new JAXBElement<GetPosTotal2>(_GetPosTotal2_QNAME, GetPosTotal2.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "stktakestart")
    public JAXBElement<Stktakestart> createStktakestart(Stktakestart value) {
        return new JAXBElement<Stktakestart>(_Stktakestart_QNAME, Stktakestart.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "checkinRefreshResponse")
    public JAXBElement<CheckinRefreshResponse> createCheckinRefreshResponse(CheckinRefreshResponse value) {
        return new JAXBElement<CheckinRefreshResponse>(_CheckinRefreshResponse_QNAME, CheckinRefreshResponse.class, null, value);
    }

    /**
     * The local part is copied as the service spells it. The string must stay exactly as it is for
     * replies to map onto DetachSucessResponse.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "detachSucessResponse")
    public JAXBElement<DetachSucessResponse> createDetachSucessResponse(DetachSucessResponse value) {
        return new JAXBElement<DetachSucessResponse>(_DetachSucessResponse_QNAME, DetachSucessResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "stktakelockmap")
    public JAXBElement<Stktakelockmap> createStktakelockmap(Stktakelockmap value) {
        return new JAXBElement<Stktakelockmap>(_Stktakelockmap_QNAME, Stktakelockmap.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "epbDocExportResponse")
    public JAXBElement<EpbDocExportResponse> createEpbDocExportResponse(EpbDocExportResponse value) {
        return new JAXBElement<EpbDocExportResponse>(_EpbDocExportResponse_QNAME, EpbDocExportResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "pushEntitiesStream")
    public JAXBElement<PushEntitiesStream> createPushEntitiesStream(PushEntitiesStream value) {
        return new JAXBElement<PushEntitiesStream>(_PushEntitiesStream_QNAME, PushEntitiesStream.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getRecKeyResponse")
    public JAXBElement<GetRecKeyResponse> createGetRecKeyResponse(GetRecKeyResponse value) {
        return new JAXBElement<GetRecKeyResponse>(_GetRecKeyResponse_QNAME, GetRecKeyResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getDocNumSettingResponse")
    public JAXBElement<GetDocNumSettingResponse> createGetDocNumSettingResponse(GetDocNumSettingResponse value) {
        return new JAXBElement<GetDocNumSettingResponse>(_GetDocNumSettingResponse_QNAME, GetDocNumSettingResponse.class, null, value);
    }

    /**
     * The trailing "2" is part of the element name. This element is bound to its own class and is
     * not an alternate spelling of another element.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "updateMasterDetailCheckOut2")
    public JAXBElement<UpdateMasterDetailCheckOut2> createUpdateMasterDetailCheckOut2(UpdateMasterDetailCheckOut2 value) {
        return new JAXBElement<UpdateMasterDetailCheckOut2>(_UpdateMasterDetailCheckOut2_QNAME, UpdateMasterDetailCheckOut2.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "fATestDB")
    public JAXBElement<FATestDB> createFATestDB(FATestDB value) {
        return new JAXBElement<FATestDB>(_FATestDB_QNAME, FATestDB.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "smsSendResponse")
    public JAXBElement<SmsSendResponse> createSmsSendResponse(SmsSendResponse value) {
        return new JAXBElement<SmsSendResponse>(_SmsSendResponse_QNAME, SmsSendResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "svActionResponse")
    public JAXBElement<SvActionResponse> createSvActionResponse(SvActionResponse value) {
        return new JAXBElement<SvActionResponse>(_SvActionResponse_QNAME, SvActionResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "updateTree")
    public JAXBElement<UpdateTree> createUpdateTree(UpdateTree value) {
        return new JAXBElement<UpdateTree>(_UpdateTree_QNAME, UpdateTree.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "alertAcknowledge")
    public JAXBElement<AlertAcknowledge> createAlertAcknowledge(AlertAcknowledge value) {
        return new JAXBElement<AlertAcknowledge>(_AlertAcknowledge_QNAME, AlertAcknowledge.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "updateTreeResponse")
    public JAXBElement<UpdateTreeResponse> createUpdateTreeResponse(UpdateTreeResponse value) {
        return new JAXBElement<UpdateTreeResponse>(_UpdateTreeResponse_QNAME, UpdateTreeResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "pullRowSetStreamResponse")
    public JAXBElement<PullRowSetStreamResponse> createPullRowSetStreamResponse(PullRowSetStreamResponse value) {
        return new JAXBElement<PullRowSetStreamResponse>(_PullRowSetStreamResponse_QNAME, PullRowSetStreamResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "assignUserToNode")
    public JAXBElement<AssignUserToNode> createAssignUserToNode(AssignUserToNode value) {
        return new JAXBElement<AssignUserToNode>(_AssignUserToNode_QNAME, AssignUserToNode.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "vipcardActionResponse")
    public JAXBElement<VipcardActionResponse> createVipcardActionResponse(VipcardActionResponse value) {
        return new JAXBElement<VipcardActionResponse>(_VipcardActionResponse_QNAME, VipcardActionResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "copyDoc")
    public JAXBElement<CopyDoc> createCopyDoc(CopyDoc value) {
        return new JAXBElement<CopyDoc>(_CopyDoc_QNAME, CopyDoc.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "deleteDivDept")
    public JAXBElement<DeleteDivDept> createDeleteDivDept(DeleteDivDept value) {
        return new JAXBElement<DeleteDivDept>(_DeleteDivDept_QNAME, DeleteDivDept.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "copyRole")
    public JAXBElement<CopyRole> createCopyRole(CopyRole value) {
        return new JAXBElement<CopyRole>(_CopyRole_QNAME, CopyRole.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "runProcedure")
    public JAXBElement<RunProcedure> createRunProcedure(RunProcedure value) {
        return new JAXBElement<RunProcedure>(_RunProcedure_QNAME, RunProcedure.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "pushDocumentEntitiesStreamResponse")
    public JAXBElement<PushDocumentEntitiesStreamResponse> createPushDocumentEntitiesStreamResponse(PushDocumentEntitiesStreamResponse value) {
        return new JAXBElement<PushDocumentEntitiesStreamResponse>(_PushDocumentEntitiesStreamResponse_QNAME, PushDocumentEntitiesStreamResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getVoutypeSeq")
    public JAXBElement<GetVoutypeSeq> createGetVoutypeSeq(GetVoutypeSeq value) {
        return new JAXBElement<GetVoutypeSeq>(_GetVoutypeSeq_QNAME, GetVoutypeSeq.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "importMasterItem")
    public JAXBElement<ImportMasterItem> createImportMasterItem(ImportMasterItem value) {
        return new JAXBElement<ImportMasterItem>(_ImportMasterItem_QNAME, ImportMasterItem.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "generateMasterHeaderCheckOutResponse")
    public JAXBElement<GenerateMasterHeaderCheckOutResponse> createGenerateMasterHeaderCheckOutResponse(GenerateMasterHeaderCheckOutResponse value) {
        return new JAXBElement<GenerateMasterHeaderCheckOutResponse>(_GenerateMasterHeaderCheckOutResponse_QNAME, GenerateMasterHeaderCheckOutResponse.class, null, value);
    }

    /**
     * The trailing "2" belongs to the element name, and the element maps only to UpdateWorkFlow2.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "updateWorkFlow2")
    public JAXBElement<UpdateWorkFlow2> createUpdateWorkFlow2(UpdateWorkFlow2 value) {
        return new JAXBElement<UpdateWorkFlow2>(_UpdateWorkFlow2_QNAME, UpdateWorkFlow2.class, null, value);
    }

    /**
     * The lowercase "b" spelling in this name must equal the local part held by the constant this
     * method passes. Only then does the marshalled name match the declared one.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "updateB2bRemark")
    public JAXBElement<UpdateB2BRemark> createUpdateB2BRemark(UpdateB2BRemark value) {
        return new JAXBElement<UpdateB2BRemark>(_UpdateB2BRemark_QNAME, UpdateB2BRemark.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "addUserResponse")
    public JAXBElement<AddUserResponse> createAddUserResponse(AddUserResponse value) {
        return new JAXBElement<AddUserResponse>(_AddUserResponse_QNAME, AddUserResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "addUser")
    public JAXBElement<AddUser> createAddUser(AddUser value) {
        return new JAXBElement<AddUser>(_AddUser_QNAME, AddUser.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "synTableSiteFunctionResponse")
    public JAXBElement<SynTableSiteFunctionResponse> createSynTableSiteFunctionResponse(SynTableSiteFunctionResponse value) {
        return new JAXBElement<SynTableSiteFunctionResponse>(_SynTableSiteFunctionResponse_QNAME, SynTableSiteFunctionResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "setupChatResponse")
    public JAXBElement<SetupChatResponse> createSetupChatResponse(SetupChatResponse value) {
        return new JAXBElement<SetupChatResponse>(_SetupChatResponse_QNAME, SetupChatResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getDocOrgNo")
    public JAXBElement<GetDocOrgNo> createGetDocOrgNo(GetDocOrgNo value) {
        return new JAXBElement<GetDocOrgNo>(_GetDocOrgNo_QNAME, GetDocOrgNo.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "vipcardAction")
    public JAXBElement<VipcardAction> createVipcardAction(VipcardAction value) {
        return new JAXBElement<VipcardAction>(_VipcardAction_QNAME, VipcardAction.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "bomLogicResponse")
    public JAXBElement<BomLogicResponse> createBomLogicResponse(BomLogicResponse value) {
        return new JAXBElement<BomLogicResponse>(_BomLogicResponse_QNAME, BomLogicResponse.class, null, value);
    }

    /**
     * This is the one local part here that starts with an uppercase letter. It must stay
     * "MultiTableImport", because a lowercase first letter names a different element.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "MultiTableImport")
    public JAXBElement<MultiTableImport> createMultiTableImport(MultiTableImport value) {
        return new JAXBElement<MultiTableImport>(_MultiTableImport_QNAME, MultiTableImport.class, null, value);
    }

    /**
     * The element name is kept exactly as the service declares it. The Java class only has to
     * follow the name.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "ediAppleStkResponse")
    public JAXBElement<EdiAppleStkResponse> createEdiAppleStkResponse(EdiAppleStkResponse value) {
        return new JAXBElement<EdiAppleStkResponse>(_EdiAppleStkResponse_QNAME, EdiAppleStkResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "epbFullSynData")
    public JAXBElement<EpbFullSynData> createEpbFullSynData(EpbFullSynData value) {
        return new JAXBElement<EpbFullSynData>(_EpbFullSynData_QNAME, EpbFullSynData.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "mrpshortageGenPr")
    public JAXBElement<MrpshortageGenPr> createMrpshortageGenPr(MrpshortageGenPr value) {
        return new JAXBElement<MrpshortageGenPr>(_MrpshortageGenPr_QNAME, MrpshortageGenPr.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "smsKickResponse")
    public JAXBElement<SmsKickResponse> createSmsKickResponse(SmsKickResponse value) {
        return new JAXBElement<SmsKickResponse>(_SmsKickResponse_QNAME, SmsKickResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "epbInvSharingGenResponse")
    public JAXBElement<EpbInvSharingGenResponse> createEpbInvSharingGenResponse(EpbInvSharingGenResponse value) {
        return new JAXBElement<EpbInvSharingGenResponse>(_EpbInvSharingGenResponse_QNAME, EpbInvSharingGenResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getDocOrgNoResponse")
    public JAXBElement<GetDocOrgNoResponse> createGetDocOrgNoResponse(GetDocOrgNoResponse value) {
        return new JAXBElement<GetDocOrgNoResponse>(_GetDocOrgNoResponse_QNAME, GetDocOrgNoResponse.class, null, value);
    }

}
