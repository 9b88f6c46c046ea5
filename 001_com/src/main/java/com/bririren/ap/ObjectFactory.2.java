package com.bririren.ap;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Holds qualified-name constants for the web service elements and factory methods
 * that create the binding types for them.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Every qualified name here pairs the one shared service namespace with a local part. JAXB
     * compares both parts as exact, case-sensitive strings. A difference of a single character
     * means the element is no longer tied to its class. QName is immutable, so each constant can
     * be created once at class load and shared by every use.
     */
    private final static QName _PullJasperPrintStreamResponse_QNAME = new QName("http://ap.bririren.com/", "pullJasperPrintStreamResponse");
    private final static QName _GetStkqtyInfoResponse_QNAME = new QName("http://ap.bririren.com/", "getStkqtyInfoResponse");
    /**
     * The wire name keeps the underscore in "fTrans_Check", which the Java identifiers drop. The
     * same holds for "fTrans_Site_CheckResponse" and "fGet_WSTYPE". Rewriting these strings to
     * follow the constant names would stop the elements from matching.
     */
    private final static QName _FTransCheckResponse_QNAME = new QName("http://ap.bririren.com/", "fTrans_CheckResponse");
    private final static QName _GetVoutypeSeqResponse_QNAME = new QName("http://ap.bririren.com/", "getVoutypeSeqResponse");
    /**
     * "generatWF" is the element name as the schema spells it. Correcting the spelling here alone
     * would leave this name out of step with the element that is actually sent and received. The
     * same applies to "docmentAction…", "attachSucess…" and "detachSucess".
     */
    private final static QName _GeneratWF_QNAME = new QName("http://ap.bririren.com/", "generatWF");
    private final static QName _ShoptakePrepareResponse_QNAME = new QName("http://ap.bririren.com/", "shoptakePrepareResponse");
    private final static QName _PullJasperPrintStream_QNAME = new QName("http://ap.bririren.com/", "pullJasperPrintStream");
    private final static QName _GetVectorsByteArray_QNAME = new QName("http://ap.bririren.com/", "getVectorsByteArray");
    /**
     * The local part spells "B2b" with a lower-case "b", while the constant and the
     * UpdateB2BRemark classes use "B2B". The wire name decides matching, not the Java name, so the
     * string must keep the schema's casing even though it differs from the class.
     */
    private final static QName _UpdateB2BRemarkResponse_QNAME = new QName("http://ap.bririren.com/", "updateB2bRemarkResponse");
    private final static QName _SotraceGenMps_QNAME = new QName("http://ap.bririren.com/", "sotraceGenMps");
    private final static QName _TransDataResponse_QNAME = new QName("http://ap.bririren.com/", "transDataResponse");
    private final static QName _LinkSitePos_QNAME = new QName("http://ap.bririren.com/", "linkSitePos");
    private final static QName _SynTableSiteFunction_QNAME = new QName("http://ap.bririren.com/", "synTableSiteFunction");
    private final static QName _GetManyRecKey_QNAME = new QName("http://ap.bririren.com/", "getManyRecKey");
    private final static QName _MrpshortageGenPrResponse_QNAME = new QName("http://ap.bririren.com/", "mrpshortageGenPrResponse");
    private final static QName _GetVectorsByteArrayResponse_QNAME = new QName("http://ap.bririren.com/", "getVectorsByteArrayResponse");
    private final static QName _DocumentLogic_QNAME = new QName("http://ap.bririren.com/", "documentLogic");
    private final static QName _GetVipPointsResponse_QNAME = new QName("http://ap.bririren.com/", "getVipPointsResponse");
    private final static QName _GenerateMasterHeader_QNAME = new QName("http://ap.bririren.com/", "generateMasterHeader");
    private final static QName _DocGenDoc_QNAME = new QName("http://ap.bririren.com/", "docGenDoc");
    private final static QName _GetManyRecKeyResponse_QNAME = new QName("http://ap.bririren.com/", "getManyRecKeyResponse");
    private final static QName _SmsSend_QNAME = new QName("http://ap.bririren.com/", "smsSend");
    private final static QName _GetStkId_QNAME = new QName("http://ap.bririren.com/", "getStkId");
    /**
     * "fGet_WSTYPE" mixes a lower-case prefix, an underscore and an upper-case suffix. It is
     * matched character for character, so none of these may be normalised.
     */
    private final static QName _FGetWSTYPEResponse_QNAME = new QName("http://ap.bririren.com/", "fGet_WSTYPEResponse");
    private final static QName _FATestDBResponse_QNAME = new QName("http://ap.bririren.com/", "fATestDBResponse");
    private final static QName _DeleteOrgResponse_QNAME = new QName("http://ap.bririren.com/", "deleteOrgResponse");
    private final static QName _CheckUnpostItemResponse_QNAME = new QName("http://ap.bririren.com/", "checkUnpostItemResponse");
    private final static QName _GetDocNumSetting_QNAME = new QName("http://ap.bririren.com/", "getDocNumSetting");
    private final static QName _GetArApAgeInfoResponse_QNAME = new QName("http://ap.bririren.com/", "getArApAgeInfoResponse");
    private final static QName _PosGenInvtake_QNAME = new QName("http://ap.bririren.com/", "posGenInvtake");
    private final static QName _InsertUserLoc_QNAME = new QName("http://ap.bririren.com/", "insertUserLoc");
    private final static QName _SynTaxInvToSite_QNAME = new QName("http://ap.bririren.com/", "synTaxInvToSite");
    private final static QName _PushFlatEntitiesStream_QNAME = new QName("http://ap.bririren.com/", "pushFlatEntitiesStream");
    private final static QName _StktakestartResponse_QNAME = new QName("http://ap.bririren.com/", "stktakestartResponse");
    private final static QName _ImportMasterItemResponse_QNAME = new QName("http://ap.bririren.com/", "importMasterItemResponse");
    private final static QName _SmsQueryBalanceResponse_QNAME = new QName("http://ap.bririren.com/", "smsQueryBalanceResponse");
    private final static QName _PosGenInvtakeResponse_QNAME = new QName("http://ap.bririren.com/", "posGenInvtakeResponse");
    private final static QName _OinvStatus_QNAME = new QName("http://ap.bririren.com/", "oinvStatus");
    private final static QName _DoclineCompleteResponse_QNAME = new QName("http://ap.bririren.com/", "doclineCompleteResponse");
    private final static QName _SetDocNumSetting_QNAME = new QName("http://ap.bririren.com/", "setDocNumSetting");
    private final static QName _OinvStatusResponse_QNAME = new QName("http://ap.bririren.com/", "oinvStatusResponse");
    private final static QName _CreateFPeriod_QNAME = new QName("http://ap.bririren.com/", "createFPeriod");
    private final static QName _DocmentActionResponse_QNAME = new QName("http://ap.bririren.com/", "docmentActionResponse");
    private final static QName _CrmreopenLeadResponse_QNAME = new QName("http://ap.bririren.com/", "crmreopenLeadResponse");
    private final static QName _DocGenDocResponse_QNAME = new QName("http://ap.bririren.com/", "docGenDocResponse");
    private final static QName _GetDocLocNo_QNAME = new QName("http://ap.bririren.com/", "getDocLocNo");
    private final static QName _CheckinRefresh_QNAME = new QName("http://ap.bririren.com/", "checkinRefresh");
    private final static QName _EdiAppleSalesResponse_QNAME = new QName("http://ap.bririren.com/", "ediAppleSalesResponse");
    private final static QName _CrmconvertLeadResponse_QNAME = new QName("http://ap.bririren.com/", "crmconvertLeadResponse");
    private final static QName _CompleteTaskResponse_QNAME = new QName("http://ap.bririren.com/", "completeTaskResponse");
    private final static QName _FTransSiteCheckResponse_QNAME = new QName("http://ap.bririren.com/", "fTrans_Site_CheckResponse");
    private final static QName _GeneratWFResponse_QNAME = new QName("http://ap.bririren.com/", "generatWFResponse");
    private final static QName _SetUserPwd_QNAME = new QName("http://ap.bririren.com/", "setUserPwd");
    private final static QName _ShoprepPrepareResponse_QNAME = new QName("http://ap.bririren.com/", "shoprepPrepareResponse");
    private final static QName _SetupChat_QNAME = new QName("http://ap.bririren.com/", "setupChat");
    private final static QName _SmsQueryBalance_QNAME = new QName("http://ap.bririren.com/", "smsQueryBalance");
    private final static QName _CrmReopenOpp_QNAME = new QName("http://ap.bririren.com/", "crmReopenOpp");
    private final static QName _DeleteStkResponse_QNAME = new QName("http://ap.bririren.com/", "deleteStkResponse");
    private final static QName _DeleteResponse_QNAME = new QName("http://ap.bririren.com/", "deleteResponse");
    private final static QName _GetWhTotalResponse_QNAME = new QName("http://ap.bririren.com/", "getWhTotalResponse");
    private final static QName _CrmcloseLeadResponse_QNAME = new QName("http://ap.bririren.com/", "crmcloseLeadResponse");
    private final static QName _WoGenWpoResponse_QNAME = new QName("http://ap.bririren.com/", "woGenWpoResponse");
    private final static QName _TracePrepare_QNAME = new QName("http://ap.bririren.com/", "tracePrepare");
    private final static QName _CreateFPeriodResponse_QNAME = new QName("http://ap.bririren.com/", "createFPeriodResponse");
    private final static QName _UpdateTree2Response_QNAME = new QName("http://ap.bririren.com/", "updateTree2Response");
    /**
     * This is the only local part here that starts with an upper-case letter. Element names are
     * case-sensitive, so it must stay "Exception" exactly and must not be lower-cased to match the
     * other names.
     */
    private final static QName _Exception_QNAME = new QName("http://ap.bririren.com/", "Exception");
    private final static QName _GetDocRecKey_QNAME = new QName("http://ap.bririren.com/", "getDocRecKey");
    private final static QName _UpdateMasterDetail2_QNAME = new QName("http://ap.bririren.com/", "updateMasterDetail2");
    private final static QName _Update_QNAME = new QName("http://ap.bririren.com/", "update");
    private final static QName _FGetWSTYPE_QNAME = new QName("http://ap.bririren.com/", "fGet_WSTYPE");
    private final static QName _GetAccId_QNAME = new QName("http://ap.bririren.com/", "getAccId");
    private final static QName _AllocateDefSupp_QNAME = new QName("http://ap.bririren.com/", "allocateDefSupp");
    private final static QName _AttachSucessResponse_QNAME = new QName("http://ap.bririren.com/", "attachSucessResponse");
    private final static QName _InsertUserLocRoleResponse_QNAME = new QName("http://ap.bririren.com/", "insertUserLocRoleResponse");
    private final static QName _CheckSiteVersionResponse_QNAME = new QName("http://ap.bririren.com/", "checkSiteVersionResponse");
    private final static QName _DetachSucess_QNAME = new QName("http://ap.bririren.com/", "detachSucess");
    private final static QName _InsertResponse_QNAME = new QName("http://ap.bririren.com/", "insertResponse");
    private final static QName _GetStkqtyInfo_QNAME = new QName("http://ap.bririren.com/", "getStkqtyInfo");
    private final static QName _FTransCheck_QNAME = new QName("http://ap.bririren.com/", "fTrans_Check");
    private final static QName _StartWF_QNAME = new QName("http://ap.bririren.com/", "startWF");
    private final static QName _GetPosTotal2Response_QNAME = new QName("http://ap.bririren.com/", "getPosTotal2Response");
    private final static QName _TraceQtydtlResponse_QNAME = new QName("http://ap.bririren.com/", "traceQtydtlResponse");
    private final static QName _CrmReopenOppResponse_QNAME = new QName("http://ap.bririren.com/", "crmReopenOppResponse");
    private final static QName _UpdateResponse_QNAME = new QName("http://ap.bririren.com/", "updateResponse");
    private final static QName _UpdateTree2_QNAME = new QName("http://ap.bririren.com/", "updateTree2");
    /**
     * Unlike every name above, this one has an empty namespace URI. It therefore matches only a
     * "return" element written with no namespace at all. Giving it the service namespace would
     * stop it matching that element, even though the local part is unchanged. The constant name
     * ties it to the transData response, but the QName itself holds only the bare local part.
     */
    private final static QName _TransDataResponseReturn_QNAME = new QName("", "return");
    /**
     * Like "return", "data" carries an empty namespace URI and so denotes an unqualified element.
     * Two QNames with different namespace URIs are never equal, so this name and one in the
     * service namespace with the same local part would be treated as different elements.
     */
    private final static QName _TransDataData_QNAME = new QName("", "data");

    /**
     * Create an instance of {@link AddUserResponse }
     * 
     */
    public AddUserResponse createAddUserResponse() {
        // Each create method returns a new, empty binding object on every call and keeps no
        // reference to it. The caller owns the instance, and two calls never share state. Because
        // the class is annotated with @XmlRegistry, JAXB reads these methods to learn which
        // classes the package binds. A class reachable only through its create method becomes
        // unknown to a context built from this package if that method is removed.
        return new AddUserResponse();
    }

    /**
     * Create an instance of {@link SynTableSiteFunctionResponse }
     * 
     */
    public SynTableSiteFunctionResponse createSynTableSiteFunctionResponse() {
        return new SynTableSiteFunctionResponse();
    }

    /**
     * Create an instance of {@link AddUser }
     * 
     */
    public AddUser createAddUser() {
        return new AddUser();
    }

    /**
     * Create an instance of {@link GetDocOrgNo }
     * 
     */
    public GetDocOrgNo createGetDocOrgNo() {
        return new GetDocOrgNo();
    }

    /**
     * Create an instance of {@link SetupChatResponse }
     * 
     */
    public SetupChatResponse createSetupChatResponse() {
        return new SetupChatResponse();
    }

    /**
     * Create an instance of {@link VipcardAction }
     * 
     */
    public VipcardAction createVipcardAction() {
        return new VipcardAction();
    }

    /**
     * Create an instance of {@link BomLogicResponse }
     * 
     */
    public BomLogicResponse createBomLogicResponse() {
        return new BomLogicResponse();
    }

    /**
     * Create an instance of {@link MultiTableImport }
     * 
     */
    public MultiTableImport createMultiTableImport() {
        return new MultiTableImport();
    }

    /**
     * Create an instance of {@link EdiAppleStkResponse }
     * 
     */
    public EdiAppleStkResponse createEdiAppleStkResponse() {
        return new EdiAppleStkResponse();
    }

    /**
     * Create an instance of {@link EpbFullSynData }
     * 
     */
    public EpbFullSynData createEpbFullSynData() {
        return new EpbFullSynData();
    }

    /**
     * Create an instance of {@link SmsKickResponse }
     * 
     */
    public SmsKickResponse createSmsKickResponse() {
        return new SmsKickResponse();
    }

    /**
     * Create an instance of {@link MrpshortageGenPr }
     * 
     */
    public MrpshortageGenPr createMrpshortageGenPr() {
        return new MrpshortageGenPr();
    }

    /**
     * Create an instance of {@link EpbInvSharingGenResponse }
     * 
     */
    public EpbInvSharingGenResponse createEpbInvSharingGenResponse() {
        return new EpbInvSharingGenResponse();
    }

    /**
     * Create an instance of {@link CommonWsInterface }
     * 
     */
    public CommonWsInterface createCommonWsInterface() {
        return new CommonWsInterface();
    }

    /**
     * Create an instance of {@link GenerateMasterHeaderCheckOut }
     * 
     */
    public GenerateMasterHeaderCheckOut createGenerateMasterHeaderCheckOut() {
        // GenerateMasterHeaderCheckOut is a separate type from GenerateMasterHeader, with its own
        // response class below. Each of these four classes needs its own create method.
        return new GenerateMasterHeaderCheckOut();
    }

    /**
     * Create an instance of {@link GetDocOrgNoResponse }
     * 
     */
    public GetDocOrgNoResponse createGetDocOrgNoResponse() {
        return new GetDocOrgNoResponse();
    }

    /**
     * Create an instance of {@link DeleteUserLoc }
     * 
     */
    public DeleteUserLoc createDeleteUserLoc() {
        return new DeleteUserLoc();
    }

    /**
     * Create an instance of {@link GenDoc }
     * 
     */
    public GenDoc createGenDoc() {
        return new GenDoc();
    }

    /**
     * Create an instance of {@link SoGenMpsResponse }
     * 
     */
    public SoGenMpsResponse createSoGenMpsResponse() {
        return new SoGenMpsResponse();
    }

    /**
     * Create an instance of {@link StartWFResponse }
     * 
     */
    public StartWFResponse createStartWFResponse() {
        return new StartWFResponse();
    }

    /**
     * Create an instance of {@link GetRecKeyResponse }
     * 
     */
    public GetRecKeyResponse createGetRecKeyResponse() {
        return new GetRecKeyResponse();
    }

    /**
     * Create an instance of {@link SmsSendResponse }
     * 
     */
    public SmsSendResponse createSmsSendResponse() {
        return new SmsSendResponse();
    }

    /**
     * Create an instance of {@link FATestDB }
     * 
     */
    public FATestDB createFATestDB() {
        // FATestDB pairs with the "fATestDBResponse" element. Its local part starts with
        // lower-case "fA", while the class starts with "FA".
        return new FATestDB();
    }

    /**
     * Create an instance of {@link UpdateMasterDetailCheckOut2 }
     * 
     */
    public UpdateMasterDetailCheckOut2 createUpdateMasterDetailCheckOut2() {
        // The CheckOut2 variant has its own class and factory method, separate from
        // UpdateMasterDetail2. The two are distinct element types and must not be merged.
        return new UpdateMasterDetailCheckOut2();
    }

    /**
     * Create an instance of {@link GetDocNumSettingResponse }
     * 
     */
    public GetDocNumSettingResponse createGetDocNumSettingResponse() {
        return new GetDocNumSettingResponse();
    }

    /**
     * Create an instance of {@link SvActionResponse }
     * 
     */
    public SvActionResponse createSvActionResponse() {
        return new SvActionResponse();
    }

    /**
     * Create an instance of {@link UpdateTree }
     * 
     */
    public UpdateTree createUpdateTree() {
        return new UpdateTree();
    }

    /**
     * Create an instance of {@link AlertAcknowledge }
     * 
     */
    public AlertAcknowledge createAlertAcknowledge() {
        return new AlertAcknowledge();
    }

    /**
     * Create an instance of {@link UpdateTreeResponse }
     * 
     */
    public UpdateTreeResponse createUpdateTreeResponse() {
        return new UpdateTreeResponse();
    }

    /**
     * Create an instance of {@link PullRowSetStreamResponse }
     * 
     */
    public PullRowSetStreamResponse createPullRowSetStreamResponse() {
        return new PullRowSetStreamResponse();
    }

    /**
     * Create an instance of {@link AssignUserToNode }
     * 
     */
    public AssignUserToNode createAssignUserToNode() {
        return new AssignUserToNode();
    }

    /**
     * Create an instance of {@link VipcardActionResponse }
     * 
     */
    public VipcardActionResponse createVipcardActionResponse() {
        return new VipcardActionResponse();
    }

    /**
     * Create an instance of {@link CopyDoc }
     * 
     */
    public CopyDoc createCopyDoc() {
        return new CopyDoc();
    }

    /**
     * Create an instance of {@link CopyRole }
     * 
     */
    public CopyRole createCopyRole() {
        return new CopyRole();
    }

    /**
     * Create an instance of {@link DeleteDivDept }
     * 
     */
    public DeleteDivDept createDeleteDivDept() {
        return new DeleteDivDept();
    }

    /**
     * Create an instance of {@link GetVoutypeSeq }
     * 
     */
    public GetVoutypeSeq createGetVoutypeSeq() {
        return new GetVoutypeSeq();
    }

    /**
     * Create an instance of {@link ImportMasterItem }
     * 
     */
    public ImportMasterItem createImportMasterItem() {
        return new ImportMasterItem();
    }

    /**
     * Create an instance of {@link RunProcedure }
     * 
     */
    public RunProcedure createRunProcedure() {
        return new RunProcedure();
    }

    /**
     * Create an instance of {@link PushDocumentEntitiesStreamResponse }
     * 
     */
    public PushDocumentEntitiesStreamResponse createPushDocumentEntitiesStreamResponse() {
        return new PushDocumentEntitiesStreamResponse();
    }

    /**
     * Create an instance of {@link UpdateWorkFlow2 }
     * 
     */
    public UpdateWorkFlow2 createUpdateWorkFlow2() {
        return new UpdateWorkFlow2();
    }

    /**
     * Create an instance of {@link UpdateB2BRemark }
     * 
     */
    public UpdateB2BRemark createUpdateB2BRemark() {
        // The request class is named UpdateB2BRemark with an upper-case second "B". The response
        // element name above uses "B2b", so the class name cannot be used to derive the element
        // name.
        return new UpdateB2BRemark();
    }

    /**
     * Create an instance of {@link GenerateMasterHeaderCheckOutResponse }
     * 
     */
    public GenerateMasterHeaderCheckOutResponse createGenerateMasterHeaderCheckOutResponse() {
        return new GenerateMasterHeaderCheckOutResponse();
    }

    /**
     * Create an instance of {@link UpdateB2BRemarkResponse }
     * 
     */
    public UpdateB2BRemarkResponse createUpdateB2BRemarkResponse() {
        // The response class for the "updateB2bRemarkResponse" element. The class name and the
        // element local part differ only in the case of one letter.
        return new UpdateB2BRemarkResponse();
    }

    /**
     * Create an instance of {@link SotraceGenMps }
     * 
     */
    public SotraceGenMps createSotraceGenMps() {
        return new SotraceGenMps();
    }

    /**
     * Create an instance of {@link LinkSitePos }
     * 
     */
    public LinkSitePos createLinkSitePos() {
        return new LinkSitePos();
    }

    /**
     * Create an instance of {@link TransDataResponse }
     * 
     */
    public TransDataResponse createTransDataResponse() {
        return new TransDataResponse();
    }

    /**
     * Create an instance of {@link GetManyRecKey }
     * 
     */
    public GetManyRecKey createGetManyRecKey() {
        return new GetManyRecKey();
    }

    /**
     * Create an instance of {@link SynTableSiteFunction }
     * 
     */
    public SynTableSiteFunction createSynTableSiteFunction() {
        return new SynTableSiteFunction();
    }

    /**
     * Create an instance of {@link MrpshortageGenPrResponse }
     * 
     */
    public MrpshortageGenPrResponse createMrpshortageGenPrResponse() {
        return new MrpshortageGenPrResponse();
    }

    /**
     * Create an instance of {@link DocumentLogic }
     * 
     */
    public DocumentLogic createDocumentLogic() {
        return new DocumentLogic();
    }

    /**
     * Create an instance of {@link GetVectorsByteArrayResponse }
     * 
     */
    public GetVectorsByteArrayResponse createGetVectorsByteArrayResponse() {
        return new GetVectorsByteArrayResponse();
    }

    /**
     * Create an instance of {@link DocGenDoc }
     * 
     */
    public DocGenDoc createDocGenDoc() {
        return new DocGenDoc();
    }

    /**
     * Create an instance of {@link GenerateMasterHeader }
     * 
     */
    public GenerateMasterHeader createGenerateMasterHeader() {
        return new GenerateMasterHeader();
    }

    /**
     * Create an instance of {@link GetVipPointsResponse }
     * 
     */
    public GetVipPointsResponse createGetVipPointsResponse() {
        return new GetVipPointsResponse();
    }

    /**
     * Create an instance of {@link CommonWsInterfaceResponse }
     * 
     */
    public CommonWsInterfaceResponse createCommonWsInterfaceResponse() {
        return new CommonWsInterfaceResponse();
    }

    /**
     * Create an instance of {@link AttachSucess }
     * 
     */
    public AttachSucess createAttachSucess() {
        // The class name AttachSucess follows the element spelling "attachSucess". Renaming the
        // class changes nothing on the wire, but the factory method and any references have to
        // follow the new name together.
        return new AttachSucess();
    }

    /**
     * Create an instance of {@link GetDocRecKeyResponse }
     * 
     */
    public GetDocRecKeyResponse createGetDocRecKeyResponse() {
        return new GetDocRecKeyResponse();
    }

    /**
     * Create an instance of {@link AcknowledgeTask }
     * 
     */
    public AcknowledgeTask createAcknowledgeTask() {
        return new AcknowledgeTask();
    }

    /**
     * Create an instance of {@link SvAction }
     * 
     */
    public SvAction createSvAction() {
        return new SvAction();
    }

    /**
     * Create an instance of {@link DeleteEpbshlInfoResponse }
     * 
     */
    public DeleteEpbshlInfoResponse createDeleteEpbshlInfoResponse() {
        return new DeleteEpbshlInfoResponse();
    }

    /**
     * Create an instance of {@link GetAccIdResponse }
     * 
     */
    public GetAccIdResponse createGetAccIdResponse() {
        return new GetAccIdResponse();
    }

    /**
     * Create an instance of {@link GetStkqtyInfoResponse }
     * 
     */
    public GetStkqtyInfoResponse createGetStkqtyInfoResponse() {
        return new GetStkqtyInfoResponse();
    }

    /**
     * Create an instance of {@link PullJasperPrintStreamResponse }
     * 
     */
    public PullJasperPrintStreamResponse createPullJasperPrintStreamResponse() {
        return new PullJasperPrintStreamResponse();
    }

    /**
     * Create an instance of {@link FTransCheckResponse }
     * 
     */
    public FTransCheckResponse createFTransCheckResponse() {
        return new FTransCheckResponse();
    }

    /**
     * Create an instance of {@link GetVoutypeSeqResponse }
     * 
     */
    public GetVoutypeSeqResponse createGetVoutypeSeqResponse() {
        return new GetVoutypeSeqResponse();
    }

    /**
     * Create an instance of {@link GeneratWF }
     * 
     */
    public GeneratWF createGeneratWF() {
        // GeneratWF keeps the element's spelling in the class name. The paired response class
        // below does the same.
        return new GeneratWF();
    }

    /**
     * Create an instance of {@link ShoptakePrepareResponse }
     * 
     */
    public ShoptakePrepareResponse createShoptakePrepareResponse() {
        return new ShoptakePrepareResponse();
    }

    /**
     * Create an instance of {@link GetVectorsByteArray }
     * 
     */
    public GetVectorsByteArray createGetVectorsByteArray() {
        return new GetVectorsByteArray();
    }

    /**
     * Create an instance of {@link PullJasperPrintStream }
     * 
     */
    public PullJasperPrintStream createPullJasperPrintStream() {
        return new PullJasperPrintStream();
    }

    /**
     * Create an instance of {@link OinvStatusResponse }
     * 
     */
    public OinvStatusResponse createOinvStatusResponse() {
        return new OinvStatusResponse();
    }

    /**
     * Create an instance of {@link DocmentActionResponse }
     * 
     */
    public DocmentActionResponse createDocmentActionResponse() {
        // DocmentActionResponse follows the "docmentActionResponse" element spelling. The element
        // string is what must stay as the schema has it.
        return new DocmentActionResponse();
    }

    /**
     * Create an instance of {@link CreateFPeriod }
     * 
     */
    public CreateFPeriod createCreateFPeriod() {
        return new CreateFPeriod();
    }

    /**
     * Create an instance of {@link CrmreopenLeadResponse }
     * 
     */
    public CrmreopenLeadResponse createCrmreopenLeadResponse() {
        return new CrmreopenLeadResponse();
    }

    /**
     * Create an instance of {@link DocGenDocResponse }
     * 
     */
    public DocGenDocResponse createDocGenDocResponse() {
        return new DocGenDocResponse();
    }

    /**
     * Create an instance of {@link GetDocLocNo }
     * 
     */
    public GetDocLocNo createGetDocLocNo() {
        return new GetDocLocNo();
    }

    /**
     * Create an instance of {@link CheckinRefresh }
     * 
     */
    public CheckinRefresh createCheckinRefresh() {
        return new CheckinRefresh();
    }

    /**
     * Create an instance of {@link EdiAppleSalesResponse }
     * 
     */
    public EdiAppleSalesResponse createEdiAppleSalesResponse() {
        return new EdiAppleSalesResponse();
    }

    /**
     * Create an instance of {@link CrmconvertLeadResponse }
     * 
     */
    public CrmconvertLeadResponse createCrmconvertLeadResponse() {
        return new CrmconvertLeadResponse();
    }

    /**
     * Create an instance of {@link GetManyRecKeyResponse }
     * 
     */
    public GetManyRecKeyResponse createGetManyRecKeyResponse() {
        return new GetManyRecKeyResponse();
    }

    /**
     * Create an instance of {@link SmsSend }
     * 
     */
    public SmsSend createSmsSend() {
        return new SmsSend();
    }

    /**
     * Create an instance of {@link FGetWSTYPEResponse }
     * 
     */
    public FGetWSTYPEResponse createFGetWSTYPEResponse() {
        // FGetWSTYPEResponse binds "fGet_WSTYPEResponse". As with the request, the element name
        // keeps the underscore that the class name drops.
        return new FGetWSTYPEResponse();
    }

    /**
     * Create an instance of {@link GetStkId }
     * 
     */
    public GetStkId createGetStkId() {
        return new GetStkId();
    }

    /**
     * Create an instance of {@link FATestDBResponse }
     * 
     */
    public FATestDBResponse createFATestDBResponse() {
        return new FATestDBResponse();
    }

    /**
     * Create an instance of {@link DeleteOrgResponse }
     * 
     */
    public DeleteOrgResponse createDeleteOrgResponse() {
        return new DeleteOrgResponse();
    }

    /**
     * Create an instance of {@link CheckUnpostItemResponse }
     * 
     */
    public CheckUnpostItemResponse createCheckUnpostItemResponse() {
        return new CheckUnpostItemResponse();
    }

    /**
     * Create an instance of {@link GetDocNumSetting }
     * 
     */
    public GetDocNumSetting createGetDocNumSetting() {
        return new GetDocNumSetting();
    }

    /**
     * Create an instance of {@link GetArApAgeInfoResponse }
     * 
     */
    public GetArApAgeInfoResponse createGetArApAgeInfoResponse() {
        return new GetArApAgeInfoResponse();
    }

    /**
     * Create an instance of {@link SynTaxInvToSite }
     * 
     */
    public SynTaxInvToSite createSynTaxInvToSite() {
        return new SynTaxInvToSite();
    }

    /**
     * Create an instance of {@link InsertUserLoc }
     * 
     */
    public InsertUserLoc createInsertUserLoc() {
        return new InsertUserLoc();
    }

    /**
     * Create an instance of {@link PosGenInvtake }
     * 
     */
    public PosGenInvtake createPosGenInvtake() {
        return new PosGenInvtake();
    }

    /**
     * Create an instance of {@link StktakestartResponse }
     * 
     */
    public StktakestartResponse createStktakestartResponse() {
        return new StktakestartResponse();
    }

    /**
     * Create an instance of {@link PushFlatEntitiesStream }
     * 
     */
    public PushFlatEntitiesStream createPushFlatEntitiesStream() {
        return new PushFlatEntitiesStream();
    }

    /**
     * Create an instance of {@link SmsQueryBalanceResponse }
     * 
     */
    public SmsQueryBalanceResponse createSmsQueryBalanceResponse() {
        return new SmsQueryBalanceResponse();
    }

    /**
     * Create an instance of {@link ImportMasterItemResponse }
     * 
     */
    public ImportMasterItemResponse createImportMasterItemResponse() {
        return new ImportMasterItemResponse();
    }

    /**
     * Create an instance of {@link DoclineCompleteResponse }
     * 
     */
    public DoclineCompleteResponse createDoclineCompleteResponse() {
        return new DoclineCompleteResponse();
    }

    /**
     * Create an instance of {@link OinvStatus }
     * 
     */
    public OinvStatus createOinvStatus() {
        return new OinvStatus();
    }

    /**
     * Create an instance of {@link PosGenInvtakeResponse }
     * 
     */
    public PosGenInvtakeResponse createPosGenInvtakeResponse() {
        return new PosGenInvtakeResponse();
    }

    /**
     * Create an instance of {@link SetDocNumSetting }
     * 
     */
    public SetDocNumSetting createSetDocNumSetting() {
        return new SetDocNumSetting();
    }

    /**
     * Create an instance of {@link UpdateMasterDetail2 }
     * 
     */
    public UpdateMasterDetail2 createUpdateMasterDetail2() {
        return new UpdateMasterDetail2();
    }

    /**
     * Create an instance of {@link Update }
     * 
     */
    public Update createUpdate() {
        return new Update();
    }

    /**
     * Create an instance of {@link Exception }
     * 
     */
    public Exception createException() {
        // Within this package, a class named Exception takes precedence over java.lang.Exception,
        // because same-package types shadow the implicit java.lang import. This method returns the
        // package's fault binding class only while such a class sits in this package. If that
        // class is moved or renamed, the code still compiles, but the method silently returns
        // java.lang.Exception, which JAXB cannot bind to the "Exception" element.
        return new Exception();
    }

    /**
     * Create an instance of {@link GetDocRecKey }
     * 
     */
    public GetDocRecKey createGetDocRecKey() {
        return new GetDocRecKey();
    }

    /**
     * Create an instance of {@link FGetWSTYPE }
     * 
     */
    public FGetWSTYPE createFGetWSTYPE() {
        // FGetWSTYPE is the request class for the "fGet_WSTYPE" element. The underscore and the
        // leading lower-case "f" exist only in the element name.
        return new FGetWSTYPE();
    }

    /**
     * Create an instance of {@link GetAccId }
     * 
     */
    public GetAccId createGetAccId() {
        return new GetAccId();
    }

    /**
     * Create an instance of {@link AllocateDefSupp }
     * 
     */
    public AllocateDefSupp createAllocateDefSupp() {
        return new AllocateDefSupp();
    }

    /**
     * Create an instance of {@link AttachSucessResponse }
     * 
     */
    public AttachSucessResponse createAttachSucessResponse() {
        return new AttachSucessResponse();
    }

    /**
     * Create an instance of {@link InsertUserLocRoleResponse }
     * 
     */
    public InsertUserLocRoleResponse createInsertUserLocRoleResponse() {
        return new InsertUserLocRoleResponse();
    }

    /**
     * Create an instance of {@link DetachSucess }
     * 
     */
    public DetachSucess createDetachSucess() {
        // DetachSucess mirrors the "detachSucess" element. As with the attach pair, the Java name
        // and the element name are kept separately, and only the element string has to match the
        // schema.
        return new DetachSucess();
    }

    /**
     * Create an instance of {@link InsertResponse }
     * 
     */
    public InsertResponse createInsertResponse() {
        return new InsertResponse();
    }

    /**
     * Create an instance of {@link CheckSiteVersionResponse }
     * 
     */
    public CheckSiteVersionResponse createCheckSiteVersionResponse() {
        return new CheckSiteVersionResponse();
    }

    /**
     * Create an instance of {@link GetStkqtyInfo }
     * 
     */
    public GetStkqtyInfo createGetStkqtyInfo() {
        return new GetStkqtyInfo();
    }

    /**
     * Create an instance of {@link FTransCheck }
     * 
     */
    public FTransCheck createFTransCheck() {
        // FTransCheck binds "fTrans_Check". Its response class binds "fTrans_CheckResponse", and
        // those two names must keep the same prefix as the request.
        return new FTransCheck();
    }

    /**
     * Create an instance of {@link GetPosTotal2Response }
     * 
     */
    public GetPosTotal2Response createGetPosTotal2Response() {
        return new GetPosTotal2Response();
    }

    /**
     * Create an instance of {@link StartWF }
     * 
     */
    public StartWF createStartWF() {
        return new StartWF();
    }

    /**
     * Create an instance of {@link UpdateResponse }
     * 
     */
    public UpdateResponse createUpdateResponse() {
        return new UpdateResponse();
    }

    /**
     * Create an instance of {@link TraceQtydtlResponse }
     * 
     */
    public TraceQtydtlResponse createTraceQtydtlResponse() {
        return new TraceQtydtlResponse();
    }

    /**
     * Create an instance of {@link CrmReopenOppResponse }
     * 
     */
    public CrmReopenOppResponse createCrmReopenOppResponse() {
        return new CrmReopenOppResponse();
    }

    /**
     * Create an instance of {@link UpdateTree2 }
     * 
     */
    public UpdateTree2 createUpdateTree2() {
        // UpdateTree2 is a separate type from UpdateTree. The suffix is part of the element name
        // "updateTree2", so the two are bound independently.
        return new UpdateTree2();
    }

    /**
     * Create an instance of {@link CompleteTaskResponse }
     * 
     */
    public CompleteTaskResponse createCompleteTaskResponse() {
        return new CompleteTaskResponse();
    }

    /**
     * Create an instance of {@link SetUserPwd }
     * 
     */
    public SetUserPwd createSetUserPwd() {
        return new SetUserPwd();
    }

    /**
     * Create an instance of {@link FTransSiteCheckResponse }
     * 
     */
    public FTransSiteCheckResponse createFTransSiteCheckResponse() {
        // FTransSiteCheckResponse binds "fTrans_Site_CheckResponse", which has two underscores.
        // Neither of them appears in the Java name.
        return new FTransSiteCheckResponse();
    }

    /**
     * Create an instance of {@link GeneratWFResponse }
     * 
     */
    public GeneratWFResponse createGeneratWFResponse() {
        return new GeneratWFResponse();
    }

}
