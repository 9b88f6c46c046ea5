package com.bririren.ap;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Holds the qualified-name constants and the factory methods that wrap the web service
 * request and response types in JAXB elements.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _GenerateMasterHeaderCheckOut_QNAME = 
        new QName("http://ap.bririren.com/", "generateMasterHeaderCheckOut");
    private final static QName _CommonWsInterface_QNAME = 
        new QName("http://ap.bririren.com/", "commonWsInterface");
    private final static QName _DeleteUserLoc_QNAME = 
        new QName("http://ap.bririren.com/", "deleteUserLoc");
    private final static QName _SoGenMpsResponse_QNAME = 
        new QName("http://ap.bririren.com/", "soGenMpsResponse");
    private final static QName _GenDoc_QNAME = 
        new QName("http://ap.bririren.com/", "genDoc");
    private final static QName _StartWFResponse_QNAME = 
        new QName("http://ap.bririren.com/", "startWFResponse");
    private final static QName _CommonWsInterfaceResponse_QNAME = 
        new QName("http://ap.bririren.com/", "commonWsInterfaceResponse");
    private final static QName _GetDocRecKeyResponse_QNAME = 
        new QName("http://ap.bririren.com/", "getDocRecKeyResponse");
    /**
     * The local part is matched character by character against the element name in the XML.
     * Changing the spelling here alone, without the annotation and the service side, would stop
     * this element from being recognised.
     */
    private final static QName _AttachSucess_QNAME = 
        new QName("http://ap.bririren.com/", "attachSucess");
    private final static QName _AcknowledgeTask_QNAME = 
        new QName("http://ap.bririren.com/", "acknowledgeTask");
    private final static QName _DeleteEpbshlInfoResponse_QNAME = 
        new QName("http://ap.bririren.com/", "deleteEpbshlInfoResponse");
    private final static QName _SvAction_QNAME = 
        new QName("http://ap.bririren.com/", "svAction");
    private final static QName _GetAccIdResponse_QNAME = 
        new QName("http://ap.bririren.com/", "getAccIdResponse");
    private final static QName _PullJasperPrintStreamResponse_QNAME = 
        new QName("http://ap.bririren.com/", "pullJasperPrintStreamResponse");
    private final static QName _GetStkqtyInfoResponse_QNAME = 
        new QName("http://ap.bririren.com/", "getStkqtyInfoResponse");
    /**
     * The element name keeps the underscore that the Java class name drops. The string, not the
     * class name, is what appears on the wire, so renaming the class must not change this value.
     */
    private final static QName _FTransCheckResponse_QNAME = 
        new QName("http://ap.bririren.com/", "fTrans_CheckResponse");
    private final static QName _GetVoutypeSeqResponse_QNAME = 
        new QName("http://ap.bririren.com/", "getVoutypeSeqResponse");
    /**
     * The element name is kept exactly as written, matching the annotation on createGeneratWF; it
     * must not be changed to follow the class name or any other spelling.
     */
    private final static QName _GeneratWF_QNAME = 
        new QName("http://ap.bririren.com/", "generatWF");
    private final static QName _ShoptakePrepareResponse_QNAME = 
        new QName("http://ap.bririren.com/", "shoptakePrepareResponse");
    private final static QName _PullJasperPrintStream_QNAME = 
        new QName("http://ap.bririren.com/", "pullJasperPrintStream");
    private final static QName _GetVectorsByteArray_QNAME = 
        new QName("http://ap.bririren.com/", "getVectorsByteArray");
    /**
     * The element name uses "b2b" while the class uses "B2B". XML names are case-sensitive, so
     * this string must stay as it is even if the class is renamed.
     */
    private final static QName _UpdateB2BRemarkResponse_QNAME = 
        new QName("http://ap.bririren.com/", "updateB2bRemarkResponse");
    private final static QName _SotraceGenMps_QNAME = 
        new QName("http://ap.bririren.com/", "sotraceGenMps");
    private final static QName _TransDataResponse_QNAME = 
        new QName("http://ap.bririren.com/", "transDataResponse");
    private final static QName _LinkSitePos_QNAME = 
        new QName("http://ap.bririren.com/", "linkSitePos");
    private final static QName _SynTableSiteFunction_QNAME = 
        new QName("http://ap.bririren.com/", "synTableSiteFunction");
    private final static QName _GetManyRecKey_QNAME = 
        new QName("http://ap.bririren.com/", "getManyRecKey");
    private final static QName _MrpshortageGenPrResponse_QNAME = 
        new QName("http://ap.bririren.com/", "mrpshortageGenPrResponse");
    private final static QName _GetVectorsByteArrayResponse_QNAME = 
        new QName("http://ap.bririren.com/", "getVectorsByteArrayResponse");
    private final static QName _DocumentLogic_QNAME = 
        new QName("http://ap.bririren.com/", "documentLogic");
    private final static QName _GetVipPointsResponse_QNAME = 
        new QName("http://ap.bririren.com/", "getVipPointsResponse");
    private final static QName _GenerateMasterHeader_QNAME = 
        new QName("http://ap.bririren.com/", "generateMasterHeader");
    private final static QName _DocGenDoc_QNAME = 
        new QName("http://ap.bririren.com/", "docGenDoc");
    private final static QName _GetManyRecKeyResponse_QNAME = 
        new QName("http://ap.bririren.com/", "getManyRecKeyResponse");
    private final static QName _SmsSend_QNAME = 
        new QName("http://ap.bririren.com/", "smsSend");
    private final static QName _GetStkId_QNAME = 
        new QName("http://ap.bririren.com/", "getStkId");
    /**
     * As with fTrans_CheckResponse, the underscore and upper-case part belong to the element name
     * and are kept exactly. Only the Java class name was adjusted.
     */
    private final static QName _FGetWSTYPEResponse_QNAME = 
        new QName("http://ap.bririren.com/", "fGet_WSTYPEResponse");
    private final static QName _FATestDBResponse_QNAME = 
        new QName("http://ap.bririren.com/", "fATestDBResponse");
    private final static QName _DeleteOrgResponse_QNAME = 
        new QName("http://ap.bririren.com/", "deleteOrgResponse");
    private final static QName _GetDocNumSetting_QNAME = 
        new QName("http://ap.bririren.com/", "getDocNumSetting");

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "generateMasterHeaderCheckOut")
    public JAXBElement<GenerateMasterHeaderCheckOut> createGenerateMasterHeaderCheckOut(GenerateMasterHeaderCheckOut value) {
        // A null scope makes this a global element declaration, because JAXBElement substitutes
        // its GlobalScope class when given null. A new wrapper is created on every call; nothing
        // is cached between calls.
        return new JAXBElement<GenerateMasterHeaderCheckOut>(_GenerateMasterHeaderCheckOut_QNAME, GenerateMasterHeaderCheckOut.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "commonWsInterface")
    public JAXBElement<CommonWsInterface> createCommonWsInterface(CommonWsInterface value) {
        return new JAXBElement<CommonWsInterface>(_CommonWsInterface_QNAME, CommonWsInterface.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "deleteUserLoc")
    public JAXBElement<DeleteUserLoc> createDeleteUserLoc(DeleteUserLoc value) {
        return new JAXBElement<DeleteUserLoc>(_DeleteUserLoc_QNAME, DeleteUserLoc.class, null, value);
    }

    /**
     * Response types are declared as well as request types. A caller can then both marshal the
     * outgoing request element and unmarshal the incoming response element through the same
     * context.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "soGenMpsResponse")
    public JAXBElement<SoGenMpsResponse> createSoGenMpsResponse(SoGenMpsResponse value) {
        return new JAXBElement<SoGenMpsResponse>(_SoGenMpsResponse_QNAME, SoGenMpsResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "genDoc")
    public JAXBElement<GenDoc> createGenDoc(GenDoc value) {
        return new JAXBElement<GenDoc>(_GenDoc_QNAME, GenDoc.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "startWFResponse")
    public JAXBElement<StartWFResponse> createStartWFResponse(StartWFResponse value) {
        return new JAXBElement<StartWFResponse>(_StartWFResponse_QNAME, StartWFResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "commonWsInterfaceResponse")
    public JAXBElement<CommonWsInterfaceResponse> createCommonWsInterfaceResponse(CommonWsInterfaceResponse value) {
        return new JAXBElement<CommonWsInterfaceResponse>(_CommonWsInterfaceResponse_QNAME, CommonWsInterfaceResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getDocRecKeyResponse")
    public JAXBElement<GetDocRecKeyResponse> createGetDocRecKeyResponse(GetDocRecKeyResponse value) {
        return new JAXBElement<GetDocRecKeyResponse>(_GetDocRecKeyResponse_QNAME, GetDocRecKeyResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "attachSucess")
    public JAXBElement<AttachSucess> createAttachSucess(AttachSucess value) {
        return new JAXBElement<AttachSucess>(_AttachSucess_QNAME, AttachSucess.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "acknowledgeTask")
    public JAXBElement<AcknowledgeTask> createAcknowledgeTask(AcknowledgeTask value) {
        return new JAXBElement<AcknowledgeTask>(_AcknowledgeTask_QNAME, AcknowledgeTask.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "deleteEpbshlInfoResponse")
    public JAXBElement<DeleteEpbshlInfoResponse> createDeleteEpbshlInfoResponse(DeleteEpbshlInfoResponse value) {
        return new JAXBElement<DeleteEpbshlInfoResponse>(_DeleteEpbshlInfoResponse_QNAME, DeleteEpbshlInfoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "svAction")
    public JAXBElement<SvAction> createSvAction(SvAction value) {
        return new JAXBElement<SvAction>(_SvAction_QNAME, SvAction.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getAccIdResponse")
    public JAXBElement<GetAccIdResponse> createGetAccIdResponse(GetAccIdResponse value) {
        return new JAXBElement<GetAccIdResponse>(_GetAccIdResponse_QNAME, GetAccIdResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "pullJasperPrintStreamResponse")
    public JAXBElement<PullJasperPrintStreamResponse> createPullJasperPrintStreamResponse(PullJasperPrintStreamResponse value) {
        return new JAXBElement<PullJasperPrintStreamResponse>(_PullJasperPrintStreamResponse_QNAME, PullJasperPrintStreamResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getStkqtyInfoResponse")
    public JAXBElement<GetStkqtyInfoResponse> createGetStkqtyInfoResponse(GetStkqtyInfoResponse value) {
        return new JAXBElement<GetStkqtyInfoResponse>(_GetStkqtyInfoResponse_QNAME, GetStkqtyInfoResponse.class, null, value);
    }

    /**
     * The annotation name carries the underscore to match the constant above. Both strings must be
     * changed together or not at all.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "fTrans_CheckResponse")
    public JAXBElement<FTransCheckResponse> createFTransCheckResponse(FTransCheckResponse value) {
        return new JAXBElement<FTransCheckResponse>(_FTransCheckResponse_QNAME, FTransCheckResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getVoutypeSeqResponse")
    public JAXBElement<GetVoutypeSeqResponse> createGetVoutypeSeqResponse(GetVoutypeSeqResponse value) {
        return new JAXBElement<GetVoutypeSeqResponse>(_GetVoutypeSeqResponse_QNAME, GetVoutypeSeqResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "generatWF")
    public JAXBElement<GeneratWF> createGeneratWF(GeneratWF value) {
        return new JAXBElement<GeneratWF>(_GeneratWF_QNAME, GeneratWF.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "shoptakePrepareResponse")
    public JAXBElement<ShoptakePrepareResponse> createShoptakePrepareResponse(ShoptakePrepareResponse value) {
        return new JAXBElement<ShoptakePrepareResponse>(_ShoptakePrepareResponse_QNAME, ShoptakePrepareResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "pullJasperPrintStream")
    public JAXBElement<PullJasperPrintStream> createPullJasperPrintStream(PullJasperPrintStream value) {
        return new JAXBElement<PullJasperPrintStream>(_PullJasperPrintStream_QNAME, PullJasperPrintStream.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getVectorsByteArray")
    public JAXBElement<GetVectorsByteArray> createGetVectorsByteArray(GetVectorsByteArray value) {
        return new JAXBElement<GetVectorsByteArray>(_GetVectorsByteArray_QNAME, GetVectorsByteArray.class, null, value);
    }

    /**
     * The annotation uses lower-case "b2b" to match the constant, even though the method and class
     * use "B2B". The declared element name is the lower-case form.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "updateB2bRemarkResponse")
    public JAXBElement<UpdateB2BRemarkResponse> createUpdateB2BRemarkResponse(UpdateB2BRemarkResponse value) {
        return new JAXBElement<UpdateB2BRemarkResponse>(_UpdateB2BRemarkResponse_QNAME, UpdateB2BRemarkResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "sotraceGenMps")
    public JAXBElement<SotraceGenMps> createSotraceGenMps(SotraceGenMps value) {
        return new JAXBElement<SotraceGenMps>(_SotraceGenMps_QNAME, SotraceGenMps.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "transDataResponse")
    public JAXBElement<TransDataResponse> createTransDataResponse(TransDataResponse value) {
        return new JAXBElement<TransDataResponse>(_TransDataResponse_QNAME, TransDataResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "linkSitePos")
    public JAXBElement<LinkSitePos> createLinkSitePos(LinkSitePos value) {
        return new JAXBElement<LinkSitePos>(_LinkSitePos_QNAME, LinkSitePos.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "synTableSiteFunction")
    public JAXBElement<SynTableSiteFunction> createSynTableSiteFunction(SynTableSiteFunction value) {
        return new JAXBElement<SynTableSiteFunction>(_SynTableSiteFunction_QNAME, SynTableSiteFunction.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getManyRecKey")
    public JAXBElement<GetManyRecKey> createGetManyRecKey(GetManyRecKey value) {
        return new JAXBElement<GetManyRecKey>(_GetManyRecKey_QNAME, GetManyRecKey.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "mrpshortageGenPrResponse")
    public JAXBElement<MrpshortageGenPrResponse> createMrpshortageGenPrResponse(MrpshortageGenPrResponse value) {
        return new JAXBElement<MrpshortageGenPrResponse>(_MrpshortageGenPrResponse_QNAME, MrpshortageGenPrResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getVectorsByteArrayResponse")
    public JAXBElement<GetVectorsByteArrayResponse> createGetVectorsByteArrayResponse(GetVectorsByteArrayResponse value) {
        return new JAXBElement<GetVectorsByteArrayResponse>(_GetVectorsByteArrayResponse_QNAME, GetVectorsByteArrayResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "documentLogic")
    public JAXBElement<DocumentLogic> createDocumentLogic(DocumentLogic value) {
        return new JAXBElement<DocumentLogic>(_DocumentLogic_QNAME, DocumentLogic.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getVipPointsResponse")
    public JAXBElement<GetVipPointsResponse> createGetVipPointsResponse(GetVipPointsResponse value) {
        return new JAXBElement<GetVipPointsResponse>(_GetVipPointsResponse_QNAME, GetVipPointsResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "generateMasterHeader")
    public JAXBElement<GenerateMasterHeader> createGenerateMasterHeader(GenerateMasterHeader value) {
        return new JAXBElement<GenerateMasterHeader>(_GenerateMasterHeader_QNAME, GenerateMasterHeader.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "docGenDoc")
    public JAXBElement<DocGenDoc> createDocGenDoc(DocGenDoc value) {
        return new JAXBElement<DocGenDoc>(_DocGenDoc_QNAME, DocGenDoc.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getManyRecKeyResponse")
    public JAXBElement<GetManyRecKeyResponse> createGetManyRecKeyResponse(GetManyRecKeyResponse value) {
        return new JAXBElement<GetManyRecKeyResponse>(_GetManyRecKeyResponse_QNAME, GetManyRecKeyResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "smsSend")
    public JAXBElement<SmsSend> createSmsSend(SmsSend value) {
        return new JAXBElement<SmsSend>(_SmsSend_QNAME, SmsSend.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getStkId")
    public JAXBElement<GetStkId> createGetStkId(GetStkId value) {
        return new JAXBElement<GetStkId>(_GetStkId_QNAME, GetStkId.class, null, value);
    }

    /**
     * The annotation name must equal the local part of the constant exactly, including the
     * underscore and the upper-case section, for this declaration to match incoming elements.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "fGet_WSTYPEResponse")
    public JAXBElement<FGetWSTYPEResponse> createFGetWSTYPEResponse(FGetWSTYPEResponse value) {
        return new JAXBElement<FGetWSTYPEResponse>(_FGetWSTYPEResponse_QNAME, FGetWSTYPEResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "fATestDBResponse")
    public JAXBElement<FATestDBResponse> createFATestDBResponse(FATestDBResponse value) {
        return new JAXBElement<FATestDBResponse>(_FATestDBResponse_QNAME, FATestDBResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "deleteOrgResponse")
    public JAXBElement<DeleteOrgResponse> createDeleteOrgResponse(DeleteOrgResponse value) {
        return new JAXBElement<DeleteOrgResponse>(_DeleteOrgResponse_QNAME, DeleteOrgResponse.class, null, value);
    }

    /**
     * Every create method follows the same shape, with the same service namespace, a null (global)
     * scope, and the value passed straight into the wrapper. A new element needs a constant, an
     * annotation and a method that all use one name.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "checkUnpostItemResponse")
    public JAXBElement<CheckUnpostItemResponse> createCheckUnpostItemResponse(CheckUnpostItemResponse value) {
        return new JAXBElement<CheckUnpostItemResponse>(_CheckUnpostItemResponse_QNAME, CheckUnpostItemResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getDocNumSetting")
    public JAXBElement<GetDocNumSetting> createGetDocNumSetting(GetDocNumSetting value) {
        return new JAXBElement<GetDocNumSetting>(_GetDocNumSetting_QNAME, GetDocNumSetting.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getArApAgeInfoResponse")
    public JAXBElement<GetArApAgeInfoResponse> createGetArApAgeInfoResponse(GetArApAgeInfoResponse value) {
        return new JAXBElement<GetArApAgeInfoResponse>(_GetArApAgeInfoResponse_QNAME, GetArApAgeInfoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "posGenInvtake")
    public JAXBElement<PosGenInvtake> createPosGenInvtake(PosGenInvtake value) {
        return new JAXBElement<PosGenInvtake>(_PosGenInvtake_QNAME, PosGenInvtake.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "insertUserLoc")
    public JAXBElement<InsertUserLoc> createInsertUserLoc(InsertUserLoc value) {
        return new JAXBElement<InsertUserLoc>(_InsertUserLoc_QNAME, InsertUserLoc.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "synTaxInvToSite")
    public JAXBElement<SynTaxInvToSite> createSynTaxInvToSite(SynTaxInvToSite value) {
        return new JAXBElement<SynTaxInvToSite>(_SynTaxInvToSite_QNAME, SynTaxInvToSite.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "pushFlatEntitiesStream")
    public JAXBElement<PushFlatEntitiesStream> createPushFlatEntitiesStream(PushFlatEntitiesStream value) {
        return new JAXBElement<PushFlatEntitiesStream>(_PushFlatEntitiesStream_QNAME, PushFlatEntitiesStream.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "stktakestartResponse")
    public JAXBElement<StktakestartResponse> createStktakestartResponse(StktakestartResponse value) {
        return new JAXBElement<StktakestartResponse>(_StktakestartResponse_QNAME, StktakestartResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "importMasterItemResponse")
    public JAXBElement<ImportMasterItemResponse> createImportMasterItemResponse(ImportMasterItemResponse value) {
        return new JAXBElement<ImportMasterItemResponse>(_ImportMasterItemResponse_QNAME, ImportMasterItemResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "smsQueryBalanceResponse")
    public JAXBElement<SmsQueryBalanceResponse> createSmsQueryBalanceResponse(SmsQueryBalanceResponse value) {
        return new JAXBElement<SmsQueryBalanceResponse>(_SmsQueryBalanceResponse_QNAME, SmsQueryBalanceResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "posGenInvtakeResponse")
    public JAXBElement<PosGenInvtakeResponse> createPosGenInvtakeResponse(PosGenInvtakeResponse value) {
        return new JAXBElement<PosGenInvtakeResponse>(_PosGenInvtakeResponse_QNAME, PosGenInvtakeResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "oinvStatus")
    public JAXBElement<OinvStatus> createOinvStatus(OinvStatus value) {
        return new JAXBElement<OinvStatus>(_OinvStatus_QNAME, OinvStatus.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "doclineCompleteResponse")
    public JAXBElement<DoclineCompleteResponse> createDoclineCompleteResponse(DoclineCompleteResponse value) {
        return new JAXBElement<DoclineCompleteResponse>(_DoclineCompleteResponse_QNAME, DoclineCompleteResponse.class, null, value);
    }

    /**
     * Request elements such as this one have no response declared nearby in this factory. Each
     * request and response name is registered on its own, and adding one does not add the other.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "setDocNumSetting")
    public JAXBElement<SetDocNumSetting> createSetDocNumSetting(SetDocNumSetting value) {
        return new JAXBElement<SetDocNumSetting>(_SetDocNumSetting_QNAME, SetDocNumSetting.class, null, value);
    }

}
