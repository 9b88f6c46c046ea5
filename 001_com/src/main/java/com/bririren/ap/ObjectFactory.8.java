package com.bririren.ap;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * The QNames are built once and shared by every call. Each local part is the exact wire name
     * under the service namespace, with its original case and underscores. The Java identifier is
     * only derived from it, so rename the constant freely but never the string.
     */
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
    /**
     * This QName has an empty namespace, so "return" is written unqualified. It is shared by the
     * "return" declarations scoped to TransDataResponse, GetVectorsByteArrayResponse and
     * GetOracleCachedRowSetByteArrayResponse. Changing it changes all three.
     */
    private final static QName _TransDataResponseReturn_QNAME = new QName("", "return");


    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "oinvStatusResponse")
    public JAXBElement<OinvStatusResponse> createOinvStatusResponse(OinvStatusResponse value) {
        // A null value is accepted here, and JAXBElement.isNil() then reports true.
        return new JAXBElement<OinvStatusResponse>(_OinvStatusResponse_QNAME, OinvStatusResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "createFPeriod")
    public JAXBElement<CreateFPeriod> createCreateFPeriod(CreateFPeriod value) {
        return new JAXBElement<CreateFPeriod>(_CreateFPeriod_QNAME, CreateFPeriod.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "docmentActionResponse")
    public JAXBElement<DocmentActionResponse> createDocmentActionResponse(DocmentActionResponse value) {
        return new JAXBElement<DocmentActionResponse>(_DocmentActionResponse_QNAME, DocmentActionResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "crmreopenLeadResponse")
    public JAXBElement<CrmreopenLeadResponse> createCrmreopenLeadResponse(CrmreopenLeadResponse value) {
        return new JAXBElement<CrmreopenLeadResponse>(_CrmreopenLeadResponse_QNAME, CrmreopenLeadResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "docGenDocResponse")
    public JAXBElement<DocGenDocResponse> createDocGenDocResponse(DocGenDocResponse value) {
        return new JAXBElement<DocGenDocResponse>(_DocGenDocResponse_QNAME, DocGenDocResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getDocLocNo")
    public JAXBElement<GetDocLocNo> createGetDocLocNo(GetDocLocNo value) {
        return new JAXBElement<GetDocLocNo>(_GetDocLocNo_QNAME, GetDocLocNo.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "checkinRefresh")
    public JAXBElement<CheckinRefresh> createCheckinRefresh(CheckinRefresh value) {
        return new JAXBElement<CheckinRefresh>(_CheckinRefresh_QNAME, CheckinRefresh.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "ediAppleSalesResponse")
    public JAXBElement<EdiAppleSalesResponse> createEdiAppleSalesResponse(EdiAppleSalesResponse value) {
        return new JAXBElement<EdiAppleSalesResponse>(_EdiAppleSalesResponse_QNAME, EdiAppleSalesResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "crmconvertLeadResponse")
    public JAXBElement<CrmconvertLeadResponse> createCrmconvertLeadResponse(CrmconvertLeadResponse value) {
        return new JAXBElement<CrmconvertLeadResponse>(_CrmconvertLeadResponse_QNAME, CrmconvertLeadResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "completeTaskResponse")
    public JAXBElement<CompleteTaskResponse> createCompleteTaskResponse(CompleteTaskResponse value) {
        return new JAXBElement<CompleteTaskResponse>(_CompleteTaskResponse_QNAME, CompleteTaskResponse.class, null, value);
    }

    /**
     * The XML name keeps its underscores ("fTrans_Site_CheckResponse") while the Java type drops
     * them. Keep the annotation and _FTransSiteCheckResponse_QNAME in step when editing either.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "fTrans_Site_CheckResponse")
    public JAXBElement<FTransSiteCheckResponse> createFTransSiteCheckResponse(FTransSiteCheckResponse value) {
        return new JAXBElement<FTransSiteCheckResponse>(_FTransSiteCheckResponse_QNAME, FTransSiteCheckResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "generatWFResponse")
    public JAXBElement<GeneratWFResponse> createGeneratWFResponse(GeneratWFResponse value) {
        return new JAXBElement<GeneratWFResponse>(_GeneratWFResponse_QNAME, GeneratWFResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "setUserPwd")
    public JAXBElement<SetUserPwd> createSetUserPwd(SetUserPwd value) {
        return new JAXBElement<SetUserPwd>(_SetUserPwd_QNAME, SetUserPwd.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "shoprepPrepareResponse")
    public JAXBElement<ShoprepPrepareResponse> createShoprepPrepareResponse(ShoprepPrepareResponse value) {
        return new JAXBElement<ShoprepPrepareResponse>(_ShoprepPrepareResponse_QNAME, ShoprepPrepareResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "setupChat")
    public JAXBElement<SetupChat> createSetupChat(SetupChat value) {
        return new JAXBElement<SetupChat>(_SetupChat_QNAME, SetupChat.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "smsQueryBalance")
    public JAXBElement<SmsQueryBalance> createSmsQueryBalance(SmsQueryBalance value) {
        return new JAXBElement<SmsQueryBalance>(_SmsQueryBalance_QNAME, SmsQueryBalance.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "crmReopenOpp")
    public JAXBElement<CrmReopenOpp> createCrmReopenOpp(CrmReopenOpp value) {
        return new JAXBElement<CrmReopenOpp>(_CrmReopenOpp_QNAME, CrmReopenOpp.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "deleteStkResponse")
    public JAXBElement<DeleteStkResponse> createDeleteStkResponse(DeleteStkResponse value) {
        return new JAXBElement<DeleteStkResponse>(_DeleteStkResponse_QNAME, DeleteStkResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "deleteResponse")
    public JAXBElement<DeleteResponse> createDeleteResponse(DeleteResponse value) {
        return new JAXBElement<DeleteResponse>(_DeleteResponse_QNAME, DeleteResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getWhTotalResponse")
    public JAXBElement<GetWhTotalResponse> createGetWhTotalResponse(GetWhTotalResponse value) {
        return new JAXBElement<GetWhTotalResponse>(_GetWhTotalResponse_QNAME, GetWhTotalResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "crmcloseLeadResponse")
    public JAXBElement<CrmcloseLeadResponse> createCrmcloseLeadResponse(CrmcloseLeadResponse value) {
        return new JAXBElement<CrmcloseLeadResponse>(_CrmcloseLeadResponse_QNAME, CrmcloseLeadResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "woGenWpoResponse")
    public JAXBElement<WoGenWpoResponse> createWoGenWpoResponse(WoGenWpoResponse value) {
        return new JAXBElement<WoGenWpoResponse>(_WoGenWpoResponse_QNAME, WoGenWpoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "tracePrepare")
    public JAXBElement<TracePrepare> createTracePrepare(TracePrepare value) {
        return new JAXBElement<TracePrepare>(_TracePrepare_QNAME, TracePrepare.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "createFPeriodResponse")
    public JAXBElement<CreateFPeriodResponse> createCreateFPeriodResponse(CreateFPeriodResponse value) {
        return new JAXBElement<CreateFPeriodResponse>(_CreateFPeriodResponse_QNAME, CreateFPeriodResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "updateTree2Response")
    public JAXBElement<UpdateTree2Response> createUpdateTree2Response(UpdateTree2Response value) {
        return new JAXBElement<UpdateTree2Response>(_UpdateTree2Response_QNAME, UpdateTree2Response.class, null, value);
    }

    /**
     * The wire name "Exception" starts with a capital letter, unlike the other operation elements.
     * The local part must stay exactly "Exception" to match.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "Exception")
    public JAXBElement<Exception> createException(Exception value) {
        return new JAXBElement<Exception>(_Exception_QNAME, Exception.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getDocRecKey")
    public JAXBElement<GetDocRecKey> createGetDocRecKey(GetDocRecKey value) {
        return new JAXBElement<GetDocRecKey>(_GetDocRecKey_QNAME, GetDocRecKey.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "updateMasterDetail2")
    public JAXBElement<UpdateMasterDetail2> createUpdateMasterDetail2(UpdateMasterDetail2 value) {
        return new JAXBElement<UpdateMasterDetail2>(_UpdateMasterDetail2_QNAME, UpdateMasterDetail2.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "update")
    public JAXBElement<Update> createUpdate(Update value) {
        return new JAXBElement<Update>(_Update_QNAME, Update.class, null, value);
    }

    /**
     * The wire name "fGet_WSTYPE" is kept verbatim, with its underscore and upper-case suffix.
     * Only the Java type name is normalised to FGetWSTYPE.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "fGet_WSTYPE")
    public JAXBElement<FGetWSTYPE> createFGetWSTYPE(FGetWSTYPE value) {
        return new JAXBElement<FGetWSTYPE>(_FGetWSTYPE_QNAME, FGetWSTYPE.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getAccId")
    public JAXBElement<GetAccId> createGetAccId(GetAccId value) {
        return new JAXBElement<GetAccId>(_GetAccId_QNAME, GetAccId.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "allocateDefSupp")
    public JAXBElement<AllocateDefSupp> createAllocateDefSupp(AllocateDefSupp value) {
        return new JAXBElement<AllocateDefSupp>(_AllocateDefSupp_QNAME, AllocateDefSupp.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "attachSucessResponse")
    public JAXBElement<AttachSucessResponse> createAttachSucessResponse(AttachSucessResponse value) {
        return new JAXBElement<AttachSucessResponse>(_AttachSucessResponse_QNAME, AttachSucessResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "insertUserLocRoleResponse")
    public JAXBElement<InsertUserLocRoleResponse> createInsertUserLocRoleResponse(InsertUserLocRoleResponse value) {
        return new JAXBElement<InsertUserLocRoleResponse>(_InsertUserLocRoleResponse_QNAME, InsertUserLocRoleResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "checkSiteVersionResponse")
    public JAXBElement<CheckSiteVersionResponse> createCheckSiteVersionResponse(CheckSiteVersionResponse value) {
        return new JAXBElement<CheckSiteVersionResponse>(_CheckSiteVersionResponse_QNAME, CheckSiteVersionResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "detachSucess")
    public JAXBElement<DetachSucess> createDetachSucess(DetachSucess value) {
        return new JAXBElement<DetachSucess>(_DetachSucess_QNAME, DetachSucess.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "insertResponse")
    public JAXBElement<InsertResponse> createInsertResponse(InsertResponse value) {
        return new JAXBElement<InsertResponse>(_InsertResponse_QNAME, InsertResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getStkqtyInfo")
    public JAXBElement<GetStkqtyInfo> createGetStkqtyInfo(GetStkqtyInfo value) {
        return new JAXBElement<GetStkqtyInfo>(_GetStkqtyInfo_QNAME, GetStkqtyInfo.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "fTrans_Check")
    public JAXBElement<FTransCheck> createFTransCheck(FTransCheck value) {
        return new JAXBElement<FTransCheck>(_FTransCheck_QNAME, FTransCheck.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "startWF")
    public JAXBElement<StartWF> createStartWF(StartWF value) {
        return new JAXBElement<StartWF>(_StartWF_QNAME, StartWF.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getPosTotal2Response")
    public JAXBElement<GetPosTotal2Response> createGetPosTotal2Response(GetPosTotal2Response value) {
        return new JAXBElement<GetPosTotal2Response>(_GetPosTotal2Response_QNAME, GetPosTotal2Response.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "traceQtydtlResponse")
    public JAXBElement<TraceQtydtlResponse> createTraceQtydtlResponse(TraceQtydtlResponse value) {
        return new JAXBElement<TraceQtydtlResponse>(_TraceQtydtlResponse_QNAME, TraceQtydtlResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "crmReopenOppResponse")
    public JAXBElement<CrmReopenOppResponse> createCrmReopenOppResponse(CrmReopenOppResponse value) {
        return new JAXBElement<CrmReopenOppResponse>(_CrmReopenOppResponse_QNAME, CrmReopenOppResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "updateResponse")
    public JAXBElement<UpdateResponse> createUpdateResponse(UpdateResponse value) {
        return new JAXBElement<UpdateResponse>(_UpdateResponse_QNAME, UpdateResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "updateTree2")
    public JAXBElement<UpdateTree2> createUpdateTree2(UpdateTree2 value) {
        return new JAXBElement<UpdateTree2>(_UpdateTree2_QNAME, UpdateTree2.class, null, value);
    }

    /**
     * From here on, the declarations are scoped. The same local name ("return", "byteArray",
     * "data") is declared several times, and JAXB picks the factory method by the class of the
     * enclosing element. Each scope class must appear in only one declaration per local name.
     * Otherwise the context cannot decide which method applies.
     */
    @XmlElementDecl(namespace = "", name = "return", scope = TransDataResponse.class)
    public JAXBElement<byte[]> createTransDataResponseReturn(byte[] value) {
        // The third argument is the scope, so this element is recognised only inside
        // TransDataResponse. A byte[] value is carried as base64Binary text by JAXB's default
        // mapping.
        return new JAXBElement<byte[]>(_TransDataResponseReturn_QNAME, byte[].class, TransDataResponse.class, ((byte[]) value));
    }

    /**
     * This reuses the TransDataResponse "return" QName, because the wire name is identical. Only
     * the scope class tells the two apart.
     */
    @XmlElementDecl(namespace = "", name = "return", scope = GetVectorsByteArrayResponse.class)
    public JAXBElement<byte[]> createGetVectorsByteArrayResponseReturn(byte[] value) {
        return new JAXBElement<byte[]>(_TransDataResponseReturn_QNAME, byte[].class, GetVectorsByteArrayResponse.class, ((byte[]) value));
    }

    /**
     * All "byteArray" declarations share one empty-namespace QName. They differ only by scope:
     * ImportDocument, UpdateMasterDetailCheckOut2, ImportMasterItem, UpdateTree2,
     * UpdateMasterDetail2 and UpdateWorkFlow2. Changing that QName changes the element name for
     * all six.
     */
    @XmlElementDecl(namespace = "", name = "byteArray", scope = ImportDocument.class)
    public JAXBElement<byte[]> createImportDocumentByteArray(byte[] value) {
        return new JAXBElement<byte[]>(_MultiTableImportByteArray_QNAME, byte[].class, ImportDocument.class, ((byte[]) value));
    }

    @XmlElementDecl(namespace = "", name = "byteArray", scope = UpdateMasterDetailCheckOut2.class)
    public JAXBElement<byte[]> createUpdateMasterDetailCheckOut2ByteArray(byte[] value) {
        return new JAXBElement<byte[]>(_MultiTableImportByteArray_QNAME, byte[].class, UpdateMasterDetailCheckOut2.class, ((byte[]) value));
    }

    @XmlElementDecl(namespace = "", name = "byteArray", scope = ImportMasterItem.class)
    public JAXBElement<byte[]> createImportMasterItemByteArray(byte[] value) {
        return new JAXBElement<byte[]>(_MultiTableImportByteArray_QNAME, byte[].class, ImportMasterItem.class, ((byte[]) value));
    }

    /**
     * "data" is an unqualified child element that is valid only inside TransData. Moving it to a
     * global declaration would make it match a top-level "data" element as well.
     */
    @XmlElementDecl(namespace = "", name = "data", scope = TransData.class)
    public JAXBElement<byte[]> createTransDataData(byte[] value) {
        return new JAXBElement<byte[]>(_TransDataData_QNAME, byte[].class, TransData.class, ((byte[]) value));
    }

    @XmlElementDecl(namespace = "", name = "return", scope = GetOracleCachedRowSetByteArrayResponse.class)
    public JAXBElement<byte[]> createGetOracleCachedRowSetByteArrayResponseReturn(byte[] value) {
        return new JAXBElement<byte[]>(_TransDataResponseReturn_QNAME, byte[].class, GetOracleCachedRowSetByteArrayResponse.class, ((byte[]) value));
    }

    /**
     * The UpdateTree2 class acts in two roles. It is the value type of the global "updateTree2"
     * element, and it is also the scope of this "byteArray" child. Renaming the class affects both
     * declarations.
     */
    @XmlElementDecl(namespace = "", name = "byteArray", scope = UpdateTree2 .class)
    public JAXBElement<byte[]> createUpdateTree2ByteArray(byte[] value) {
        return new JAXBElement<byte[]>(_MultiTableImportByteArray_QNAME, byte[].class, UpdateTree2 .class, ((byte[]) value));
    }

    @XmlElementDecl(namespace = "", name = "byteArray", scope = UpdateMasterDetail2 .class)
    public JAXBElement<byte[]> createUpdateMasterDetail2ByteArray(byte[] value) {
        return new JAXBElement<byte[]>(_MultiTableImportByteArray_QNAME, byte[].class, UpdateMasterDetail2 .class, ((byte[]) value));
    }

    @XmlElementDecl(namespace = "", name = "byteArray", scope = UpdateWorkFlow2 .class)
    public JAXBElement<byte[]> createUpdateWorkFlow2ByteArray(byte[] value) {
        return new JAXBElement<byte[]>(_MultiTableImportByteArray_QNAME, byte[].class, UpdateWorkFlow2 .class, ((byte[]) value));
    }

}
