package com.bririren.ap;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Factory methods that wrap SOAP request and response types in JAXB elements, each bound to a
 * fixed qualified name in the ap.bririren.com namespace.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _UpdateMasterDetailCheckOutResponse_QNAME = new QName("http://ap.bririren.com/", "updateMasterDetailCheckOutResponse");
    /**
     * The local name is "fAVersionResponse", with a lower-case f followed by upper-case AV. It is
     * not derived from the class name by lower-casing the first letters, so it must be copied
     * exactly as the service declares it.
     */
    private final static QName _FAVersionResponse_QNAME = new QName("http://ap.bririren.com/", "fAVersionResponse");
    private final static QName _GetDoc_QNAME = new QName("http://ap.bririren.com/", "getDoc");
    private final static QName _GetWhTotal_QNAME = new QName("http://ap.bririren.com/", "getWhTotal");
    private final static QName _UpdateMasterDetailCheckOut_QNAME = new QName("http://ap.bririren.com/", "updateMasterDetailCheckOut");
    private final static QName _EdiAppleSales_QNAME = new QName("http://ap.bririren.com/", "ediAppleSales");
    private final static QName _DocAllocateSupp_QNAME = new QName("http://ap.bririren.com/", "docAllocateSupp");
    /**
     * The wire name keeps its underscores ("fTrans_Site_Check") even though the Java class and
     * factory method drop them. Only this string decides the element name on the wire.
     */
    private final static QName _FTransSiteCheck_QNAME = new QName("http://ap.bririren.com/", "fTrans_Site_Check");
    private final static QName _InsertTransLine_QNAME = new QName("http://ap.bririren.com/", "insertTransLine");
    private final static QName _ShoptakePrepare_QNAME = new QName("http://ap.bririren.com/", "shoptakePrepare");
    /**
     * A plain "delete" local name is valid here because the name is only an XML element name, not
     * a Java identifier.
     */
    private final static QName _Delete_QNAME = new QName("http://ap.bririren.com/", "delete");
    /**
     * The digit in "getPosTotal1Response" is part of the element name and must stay in both this
     * QName and the annotation.
     */
    private final static QName _GetPosTotal1Response_QNAME = new QName("http://ap.bririren.com/", "getPosTotal1Response");
    private final static QName _StatusFPeriod_QNAME = new QName("http://ap.bririren.com/", "statusFPeriod");
    private final static QName _InvDateAdj_QNAME = new QName("http://ap.bririren.com/", "invDateAdj");
    private final static QName _UpdateWorkFlow_QNAME = new QName("http://ap.bririren.com/", "updateWorkFlow");
    private final static QName _AlertAcknowledgeResponse_QNAME = new QName("http://ap.bririren.com/", "alertAcknowledgeResponse");
    private final static QName _ImportDocumentResponse_QNAME = new QName("http://ap.bririren.com/", "importDocumentResponse");
    private final static QName _EpbInvSharingGen_QNAME = new QName("http://ap.bririren.com/", "epbInvSharingGen");
    private final static QName _CrmreopenLead_QNAME = new QName("http://ap.bririren.com/", "crmreopenLead");
    private final static QName _InsertCheckOutResponse_QNAME = new QName("http://ap.bririren.com/", "insertCheckOutResponse");
    private final static QName _CompleteNodeResponse_QNAME = new QName("http://ap.bririren.com/", "completeNodeResponse");
    private final static QName _SetDocNumSettingResponse_QNAME = new QName("http://ap.bririren.com/", "setDocNumSettingResponse");
    private final static QName _AssignUserToNodeResponse_QNAME = new QName("http://ap.bririren.com/", "assignUserToNodeResponse");
    private final static QName _CheckIn_QNAME = new QName("http://ap.bririren.com/", "checkIn");
    private final static QName _AcknowledgeNodeResponse_QNAME = new QName("http://ap.bririren.com/", "acknowledgeNodeResponse");
    private final static QName _InsertUserLocRole_QNAME = new QName("http://ap.bririren.com/", "insertUserLocRole");
    private final static QName _Bookplan_QNAME = new QName("http://ap.bririren.com/", "bookplan");
    private final static QName _DeleteDivDeptResponse_QNAME = new QName("http://ap.bririren.com/", "deleteDivDeptResponse");
    private final static QName _GetOracleCachedRowSetByteArray_QNAME = new QName("http://ap.bririren.com/", "getOracleCachedRowSetByteArray");
    private final static QName _DocumentLogicResponse_QNAME = new QName("http://ap.bririren.com/", "documentLogicResponse");
    private final static QName _GetDocResponse_QNAME = new QName("http://ap.bririren.com/", "getDocResponse");
    private final static QName _CheckSiteVersion_QNAME = new QName("http://ap.bririren.com/", "checkSiteVersion");
    private final static QName _EdiAppleStk_QNAME = new QName("http://ap.bririren.com/", "ediAppleStk");
    private final static QName _PushDocumentEntitiesStream_QNAME = new QName("http://ap.bririren.com/", "pushDocumentEntitiesStream");
    private final static QName _DocumentRefresh_QNAME = new QName("http://ap.bririren.com/", "documentRefresh");
    private final static QName _TinyWizard_QNAME = new QName("http://ap.bririren.com/", "tinyWizard");
    private final static QName _WoWipClr_QNAME = new QName("http://ap.bririren.com/", "woWipClr");
    private final static QName _AllocateDefSuppResponse_QNAME = new QName("http://ap.bririren.com/", "allocateDefSuppResponse");
    private final static QName _SetUserPwdResponse_QNAME = new QName("http://ap.bririren.com/", "setUserPwdResponse");
    private final static QName _AcknowledgeTaskResponse_QNAME = new QName("http://ap.bririren.com/", "acknowledgeTaskResponse");

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link UpdateMasterDetailCheckOutResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "updateMasterDetailCheckOutResponse")
    public JAXBElement<UpdateMasterDetailCheckOutResponse> createUpdateMasterDetailCheckOutResponse(UpdateMasterDetailCheckOutResponse value) {
        // The null scope makes this a global element rather than one local to an enclosing type. A
        // null value is still accepted, and the resulting JAXBElement then reports itself as nil.
        // The declared type is passed explicitly so the element keeps its type even when no value
        // is present.
        return new JAXBElement<>(_UpdateMasterDetailCheckOutResponse_QNAME, UpdateMasterDetailCheckOutResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FAVersionResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "fAVersionResponse")
    public JAXBElement<FAVersionResponse> createFAVersionResponse(FAVersionResponse value) {
        // The method name and class use "FA" in upper case. The element name comes only from the
        // QName field, whose spelling differs from the method name.
        return new JAXBElement<>(_FAVersionResponse_QNAME, FAVersionResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetDoc }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getDoc")
    public JAXBElement<GetDoc> createGetDoc(GetDoc value) {
        // This wraps the request side of the getDoc operation. The reply is read through the
        // separate "getDocResponse" declaration, so both entries must exist and use the same
        // namespace.
        return new JAXBElement<>(_GetDoc_QNAME, GetDoc.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetWhTotal }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getWhTotal")
    public JAXBElement<GetWhTotal> createGetWhTotal(GetWhTotal value) {
        return new JAXBElement<>(_GetWhTotal_QNAME, GetWhTotal.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link UpdateMasterDetailCheckOut }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "updateMasterDetailCheckOut")
    public JAXBElement<UpdateMasterDetailCheckOut> createUpdateMasterDetailCheckOut(UpdateMasterDetailCheckOut value) {
        // This request element shares a prefix with "updateMasterDetailCheckOutResponse". Each
        // name is distinct and is bound to its own class, so neither one can stand in for the
        // other.
        return new JAXBElement<>(_UpdateMasterDetailCheckOut_QNAME, UpdateMasterDetailCheckOut.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EdiAppleSales }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "ediAppleSales")
    public JAXBElement<EdiAppleSales> createEdiAppleSales(EdiAppleSales value) {
        return new JAXBElement<>(_EdiAppleSales_QNAME, EdiAppleSales.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DocAllocateSupp }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "docAllocateSupp")
    public JAXBElement<DocAllocateSupp> createDocAllocateSupp(DocAllocateSupp value) {
        return new JAXBElement<>(_DocAllocateSupp_QNAME, DocAllocateSupp.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FTransSiteCheck }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "fTrans_Site_Check")
    public JAXBElement<FTransSiteCheck> createFTransSiteCheck(FTransSiteCheck value) {
        // The declared type here is FTransSiteCheck, while the element is "fTrans_Site_Check".
        // Renaming the class does not change what is sent, but changing the QName does.
        return new JAXBElement<>(_FTransSiteCheck_QNAME, FTransSiteCheck.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link InsertTransLine }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "insertTransLine")
    public JAXBElement<InsertTransLine> createInsertTransLine(InsertTransLine value) {
        return new JAXBElement<>(_InsertTransLine_QNAME, InsertTransLine.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ShoptakePrepare }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "shoptakePrepare")
    public JAXBElement<ShoptakePrepare> createShoptakePrepare(ShoptakePrepare value) {
        return new JAXBElement<>(_ShoptakePrepare_QNAME, ShoptakePrepare.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Delete }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "delete")
    public JAXBElement<Delete> createDelete(Delete value) {
        return new JAXBElement<>(_Delete_QNAME, Delete.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetPosTotal1Response }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getPosTotal1Response")
    public JAXBElement<GetPosTotal1Response> createGetPosTotal1Response(GetPosTotal1Response value) {
        return new JAXBElement<>(_GetPosTotal1Response_QNAME, GetPosTotal1Response.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link StatusFPeriod }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "statusFPeriod")
    public JAXBElement<StatusFPeriod> createStatusFPeriod(StatusFPeriod value) {
        return new JAXBElement<>(_StatusFPeriod_QNAME, StatusFPeriod.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link InvDateAdj }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "invDateAdj")
    public JAXBElement<InvDateAdj> createInvDateAdj(InvDateAdj value) {
        return new JAXBElement<>(_InvDateAdj_QNAME, InvDateAdj.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link UpdateWorkFlow }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "updateWorkFlow")
    public JAXBElement<UpdateWorkFlow> createUpdateWorkFlow(UpdateWorkFlow value) {
        return new JAXBElement<>(_UpdateWorkFlow_QNAME, UpdateWorkFlow.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AlertAcknowledgeResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "alertAcknowledgeResponse")
    public JAXBElement<AlertAcknowledgeResponse> createAlertAcknowledgeResponse(AlertAcknowledgeResponse value) {
        return new JAXBElement<>(_AlertAcknowledgeResponse_QNAME, AlertAcknowledgeResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ImportDocumentResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "importDocumentResponse")
    public JAXBElement<ImportDocumentResponse> createImportDocumentResponse(ImportDocumentResponse value) {
        return new JAXBElement<>(_ImportDocumentResponse_QNAME, ImportDocumentResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EpbInvSharingGen }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "epbInvSharingGen")
    public JAXBElement<EpbInvSharingGen> createEpbInvSharingGen(EpbInvSharingGen value) {
        return new JAXBElement<>(_EpbInvSharingGen_QNAME, EpbInvSharingGen.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CrmreopenLead }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "crmreopenLead")
    public JAXBElement<CrmreopenLead> createCrmreopenLead(CrmreopenLead value) {
        return new JAXBElement<>(_CrmreopenLead_QNAME, CrmreopenLead.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link InsertCheckOutResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "insertCheckOutResponse")
    public JAXBElement<InsertCheckOutResponse> createInsertCheckOutResponse(InsertCheckOutResponse value) {
        // The response name is the request name with "Response" appended. The matching request
        // declaration is not among the fields listed above, so this entry only ever wraps the
        // reply.
        return new JAXBElement<>(_InsertCheckOutResponse_QNAME, InsertCheckOutResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CompleteNodeResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "completeNodeResponse")
    public JAXBElement<CompleteNodeResponse> createCompleteNodeResponse(CompleteNodeResponse value) {
        return new JAXBElement<>(_CompleteNodeResponse_QNAME, CompleteNodeResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SetDocNumSettingResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "setDocNumSettingResponse")
    public JAXBElement<SetDocNumSettingResponse> createSetDocNumSettingResponse(SetDocNumSettingResponse value) {
        return new JAXBElement<>(_SetDocNumSettingResponse_QNAME, SetDocNumSettingResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AssignUserToNodeResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "assignUserToNodeResponse")
    public JAXBElement<AssignUserToNodeResponse> createAssignUserToNodeResponse(AssignUserToNodeResponse value) {
        return new JAXBElement<>(_AssignUserToNodeResponse_QNAME, AssignUserToNodeResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CheckIn }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "checkIn")
    public JAXBElement<CheckIn> createCheckIn(CheckIn value) {
        return new JAXBElement<>(_CheckIn_QNAME, CheckIn.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AcknowledgeNodeResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "acknowledgeNodeResponse")
    public JAXBElement<AcknowledgeNodeResponse> createAcknowledgeNodeResponse(AcknowledgeNodeResponse value) {
        return new JAXBElement<>(_AcknowledgeNodeResponse_QNAME, AcknowledgeNodeResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link InsertUserLocRole }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "insertUserLocRole")
    public JAXBElement<InsertUserLocRole> createInsertUserLocRole(InsertUserLocRole value) {
        return new JAXBElement<>(_InsertUserLocRole_QNAME, InsertUserLocRole.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Bookplan }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "bookplan")
    public JAXBElement<Bookplan> createBookplan(Bookplan value) {
        return new JAXBElement<>(_Bookplan_QNAME, Bookplan.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DeleteDivDeptResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "deleteDivDeptResponse")
    public JAXBElement<DeleteDivDeptResponse> createDeleteDivDeptResponse(DeleteDivDeptResponse value) {
        return new JAXBElement<>(_DeleteDivDeptResponse_QNAME, DeleteDivDeptResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetOracleCachedRowSetByteArray }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getOracleCachedRowSetByteArray")
    public JAXBElement<GetOracleCachedRowSetByteArray> createGetOracleCachedRowSetByteArray(GetOracleCachedRowSetByteArray value) {
        // The element name contains "Oracle" and "ByteArray" exactly as the service declares it.
        // Only the string in the QName and the annotation affects the wire, not how the Java side
        // handles the payload.
        return new JAXBElement<>(_GetOracleCachedRowSetByteArray_QNAME, GetOracleCachedRowSetByteArray.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DocumentLogicResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "documentLogicResponse")
    public JAXBElement<DocumentLogicResponse> createDocumentLogicResponse(DocumentLogicResponse value) {
        return new JAXBElement<>(_DocumentLogicResponse_QNAME, DocumentLogicResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetDocResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getDocResponse")
    public JAXBElement<GetDocResponse> createGetDocResponse(GetDocResponse value) {
        // This wraps the reply to getDoc. It pairs with createGetDoc and must keep the same
        // namespace URI as that request.
        return new JAXBElement<>(_GetDocResponse_QNAME, GetDocResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CheckSiteVersion }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "checkSiteVersion")
    public JAXBElement<CheckSiteVersion> createCheckSiteVersion(CheckSiteVersion value) {
        return new JAXBElement<>(_CheckSiteVersion_QNAME, CheckSiteVersion.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EdiAppleStk }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "ediAppleStk")
    public JAXBElement<EdiAppleStk> createEdiAppleStk(EdiAppleStk value) {
        return new JAXBElement<>(_EdiAppleStk_QNAME, EdiAppleStk.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PushDocumentEntitiesStream }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "pushDocumentEntitiesStream")
    public JAXBElement<PushDocumentEntitiesStream> createPushDocumentEntitiesStream(PushDocumentEntitiesStream value) {
        // As with every method here, the QName constant, the annotation name and the class literal
        // must agree. Changing only one of them makes marshalling and unmarshalling disagree about
        // this element.
        return new JAXBElement<>(_PushDocumentEntitiesStream_QNAME, PushDocumentEntitiesStream.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DocumentRefresh }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "documentRefresh")
    public JAXBElement<DocumentRefresh> createDocumentRefresh(DocumentRefresh value) {
        return new JAXBElement<>(_DocumentRefresh_QNAME, DocumentRefresh.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TinyWizard }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "tinyWizard")
    public JAXBElement<TinyWizard> createTinyWizard(TinyWizard value) {
        return new JAXBElement<>(_TinyWizard_QNAME, TinyWizard.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link WoWipClr }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "woWipClr")
    public JAXBElement<WoWipClr> createWoWipClr(WoWipClr value) {
        return new JAXBElement<>(_WoWipClr_QNAME, WoWipClr.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AllocateDefSuppResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "allocateDefSuppResponse")
    public JAXBElement<AllocateDefSuppResponse> createAllocateDefSuppResponse(AllocateDefSuppResponse value) {
        return new JAXBElement<>(_AllocateDefSuppResponse_QNAME, AllocateDefSuppResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SetUserPwdResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "setUserPwdResponse")
    public JAXBElement<SetUserPwdResponse> createSetUserPwdResponse(SetUserPwdResponse value) {
        return new JAXBElement<>(_SetUserPwdResponse_QNAME, SetUserPwdResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AcknowledgeTaskResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "acknowledgeTaskResponse")
    public JAXBElement<AcknowledgeTaskResponse> createAcknowledgeTaskResponse(AcknowledgeTaskResponse value) {
        return new JAXBElement<>(_AcknowledgeTaskResponse_QNAME, AcknowledgeTaskResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CheckUnpostItem }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "checkUnpostItem")
    public JAXBElement<CheckUnpostItem> createCheckUnpostItem(CheckUnpostItem value) {
        return new JAXBElement<>(_CheckUnpostItem_QNAME, CheckUnpostItem.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TransData }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "transData")
    public JAXBElement<TransData> createTransData(TransData value) {
        return new JAXBElement<>(_TransData_QNAME, TransData.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link HeaderInsertResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "headerInsertResponse")
    public JAXBElement<HeaderInsertResponse> createHeaderInsertResponse(HeaderInsertResponse value) {
        return new JAXBElement<>(_HeaderInsertResponse_QNAME, HeaderInsertResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link StkqtyPrepareResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "stkqtyPrepareResponse")
    public JAXBElement<StkqtyPrepareResponse> createStkqtyPrepareResponse(StkqtyPrepareResponse value) {
        return new JAXBElement<>(_StkqtyPrepareResponse_QNAME, StkqtyPrepareResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BookplanResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "bookplanResponse")
    public JAXBElement<BookplanResponse> createBookplanResponse(BookplanResponse value) {
        return new JAXBElement<>(_BookplanResponse_QNAME, BookplanResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CopyDocResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "copyDocResponse")
    public JAXBElement<CopyDocResponse> createCopyDocResponse(CopyDocResponse value) {
        return new JAXBElement<>(_CopyDocResponse_QNAME, CopyDocResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link StktakelockmapResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "stktakelockmapResponse")
    public JAXBElement<StktakelockmapResponse> createStktakelockmapResponse(StktakelockmapResponse value) {
        return new JAXBElement<>(_StktakelockmapResponse_QNAME, StktakelockmapResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TinyWizardResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "tinyWizardResponse")
    public JAXBElement<TinyWizardResponse> createTinyWizardResponse(TinyWizardResponse value) {
        return new JAXBElement<>(_TinyWizardResponse_QNAME, TinyWizardResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ImportEntitiesStreamResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "importEntitiesStreamResponse")
    public JAXBElement<ImportEntitiesStreamResponse> createImportEntitiesStreamResponse(ImportEntitiesStreamResponse value) {
        return new JAXBElement<>(_ImportEntitiesStreamResponse_QNAME, ImportEntitiesStreamResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CrmconvertLead }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "crmconvertLead")
    public JAXBElement<CrmconvertLead> createCrmconvertLead(CrmconvertLead value) {
        return new JAXBElement<>(_CrmconvertLead_QNAME, CrmconvertLead.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CopyRoleResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "copyRoleResponse")
    public JAXBElement<CopyRoleResponse> createCopyRoleResponse(CopyRoleResponse value) {
        return new JAXBElement<>(_CopyRoleResponse_QNAME, CopyRoleResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CheckInResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "checkInResponse")
    public JAXBElement<CheckInResponse> createCheckInResponse(CheckInResponse value) {
        return new JAXBElement<>(_CheckInResponse_QNAME, CheckInResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SoGenMps }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "soGenMps")
    public JAXBElement<SoGenMps> createSoGenMps(SoGenMps value) {
        return new JAXBElement<>(_SoGenMps_QNAME, SoGenMps.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DeleteUserLocRole }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "deleteUserLocRole")
    public JAXBElement<DeleteUserLocRole> createDeleteUserLocRole(DeleteUserLocRole value) {
        return new JAXBElement<>(_DeleteUserLocRole_QNAME, DeleteUserLocRole.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link UpdateMasterDetailResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "updateMasterDetailResponse")
    public JAXBElement<UpdateMasterDetailResponse> createUpdateMasterDetailResponse(UpdateMasterDetailResponse value) {
        return new JAXBElement<>(_UpdateMasterDetailResponse_QNAME, UpdateMasterDetailResponse.class, null, value);
    }

}
