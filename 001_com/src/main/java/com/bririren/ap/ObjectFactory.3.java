package com.bririren.ap;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Factory methods that create request and response objects for the web service, together with
 * methods that wrap selected objects in JAXB elements under their XML names.
 */
@XmlRegistry
public class ObjectFactory {
    /**
     * Unlike every other name here, this one has an empty namespace, so the element is written
     * unqualified as plain <byteArray>. It is only recognised inside MultiTableImport, through the
     * scope on the declaration at the wrapper method below. Putting the service namespace here
     * would make the element fail to match what the scoped declaration expects.
     */
    private final static QName _MultiTableImportByteArray_QNAME = new QName("", "byteArray");
    private final static QName _PpAction_QNAME = new QName("http://ap.bririren.com/", "ppAction");
    /**
     * QName is immutable, so one static instance serves every element created by the matching
     * wrapper method.
     */
    private final static QName _GetDocLocNoResponse_QNAME = new QName("http://ap.bririren.com/", "getDocLocNoResponse");
    private final static QName _AssignUserToTask_QNAME = new QName("http://ap.bririren.com/", "assignUserToTask");
    private final static QName _TracePrepareResponse_QNAME = new QName("http://ap.bririren.com/", "tracePrepareResponse");
    private final static QName _AssignRelation_QNAME = new QName("http://ap.bririren.com/", "assignRelation");
    private final static QName _GetVipPoints_QNAME = new QName("http://ap.bririren.com/", "getVipPoints");
    private final static QName _AssignRelationResponse_QNAME = new QName("http://ap.bririren.com/", "assignRelationResponse");
    private final static QName _InsertTransLineResponse_QNAME = new QName("http://ap.bririren.com/", "insertTransLineResponse");
    private final static QName _GetOracleCachedRowSetByteArrayResponse_QNAME = new QName("http://ap.bririren.com/", "getOracleCachedRowSetByteArrayResponse");
    private final static QName _EpbFullSynDataResponse_QNAME = new QName("http://ap.bririren.com/", "epbFullSynDataResponse");
    private final static QName _StkqtyPrepare_QNAME = new QName("http://ap.bririren.com/", "stkqtyPrepare");
    private final static QName _WoWipClrResponse_QNAME = new QName("http://ap.bririren.com/", "woWipClrResponse");
    /**
     * This is the last shared name. A new global element needs its own constant here plus a
     * wrapper method whose annotation repeats the same namespace and local part.
     */
    private final static QName _DuplicateDocResponse_QNAME = new QName("http://ap.bririren.com/", "duplicateDocResponse");

    /**
     * Create an instance of {@link SetupChat }
     * 
     */
    public SetupChat createSetupChat() {
        // Each no-arg factory returns a new, empty instance on every call and keeps no reference
        // to it, so the caller owns the result. A JAXB context built from this package also learns
        // the bound classes through these return types. Removing a factory can leave its class out
        // of that context even though the class itself still compiles.
        return new SetupChat();
    }

    /**
     * Create an instance of {@link ShoprepPrepareResponse }
     * 
     */
    public ShoprepPrepareResponse createShoprepPrepareResponse() {
        // The request and response types appear in no fixed order in this list. Order carries no
        // meaning for JAXB, so new factories can go anywhere in the class.
        return new ShoprepPrepareResponse();
    }

    /**
     * Create an instance of {@link SmsQueryBalance }
     * 
     */
    public SmsQueryBalance createSmsQueryBalance() {
        return new SmsQueryBalance();
    }

    /**
     * Create an instance of {@link CrmReopenOpp }
     * 
     */
    public CrmReopenOpp createCrmReopenOpp() {
        return new CrmReopenOpp();
    }

    /**
     * Create an instance of {@link DeleteStkResponse }
     * 
     */
    public DeleteStkResponse createDeleteStkResponse() {
        return new DeleteStkResponse();
    }

    /**
     * Create an instance of {@link DeleteResponse }
     * 
     */
    public DeleteResponse createDeleteResponse() {
        return new DeleteResponse();
    }

    /**
     * Create an instance of {@link GetWhTotalResponse }
     * 
     */
    public GetWhTotalResponse createGetWhTotalResponse() {
        return new GetWhTotalResponse();
    }

    /**
     * Create an instance of {@link CrmcloseLeadResponse }
     * 
     */
    public CrmcloseLeadResponse createCrmcloseLeadResponse() {
        return new CrmcloseLeadResponse();
    }

    /**
     * Create an instance of {@link TracePrepare }
     * 
     */
    public TracePrepare createTracePrepare() {
        return new TracePrepare();
    }

    /**
     * Create an instance of {@link WoGenWpoResponse }
     * 
     */
    public WoGenWpoResponse createWoGenWpoResponse() {
        return new WoGenWpoResponse();
    }

    /**
     * Create an instance of {@link CreateFPeriodResponse }
     * 
     */
    public CreateFPeriodResponse createCreateFPeriodResponse() {
        return new CreateFPeriodResponse();
    }

    /**
     * Create an instance of {@link UpdateTree2Response }
     * 
     */
    public UpdateTree2Response createUpdateTree2Response() {
        return new UpdateTree2Response();
    }

    /**
     * Create an instance of {@link GenerateMasterHeaderResponse }
     * 
     */
    public GenerateMasterHeaderResponse createGenerateMasterHeaderResponse() {
        return new GenerateMasterHeaderResponse();
    }

    /**
     * Create an instance of {@link CustomPushEntitiesStream }
     * 
     */
    public CustomPushEntitiesStream createCustomPushEntitiesStream() {
        return new CustomPushEntitiesStream();
    }

    /**
     * Create an instance of {@link SendChatResponse }
     * 
     */
    public SendChatResponse createSendChatResponse() {
        return new SendChatResponse();
    }

    /**
     * Create an instance of {@link CompleteNode }
     * 
     */
    public CompleteNode createCompleteNode() {
        return new CompleteNode();
    }

    /**
     * Create an instance of {@link SmsKick }
     * 
     */
    public SmsKick createSmsKick() {
        return new SmsKick();
    }

    /**
     * Create an instance of {@link DeleteOrg }
     * 
     */
    public DeleteOrg createDeleteOrg() {
        return new DeleteOrg();
    }

    /**
     * Create an instance of {@link BomLogic }
     * 
     */
    public BomLogic createBomLogic() {
        return new BomLogic();
    }

    /**
     * Create an instance of {@link UpdateWorkFlowResponse }
     * 
     */
    public UpdateWorkFlowResponse createUpdateWorkFlowResponse() {
        return new UpdateWorkFlowResponse();
    }

    /**
     * Create an instance of {@link GetArApAgeInfo }
     * 
     */
    public GetArApAgeInfo createGetArApAgeInfo() {
        return new GetArApAgeInfo();
    }

    /**
     * Create an instance of {@link PullRowSetStream }
     * 
     */
    public PullRowSetStream createPullRowSetStream() {
        return new PullRowSetStream();
    }

    /**
     * Create an instance of {@link DocumentRefreshResponse }
     * 
     */
    public DocumentRefreshResponse createDocumentRefreshResponse() {
        return new DocumentRefreshResponse();
    }

    /**
     * Create an instance of {@link SendMail }
     * 
     */
    public SendMail createSendMail() {
        return new SendMail();
    }

    /**
     * Create an instance of {@link DeleteEpbshlInfo }
     * 
     */
    public DeleteEpbshlInfo createDeleteEpbshlInfo() {
        return new DeleteEpbshlInfo();
    }

    /**
     * Create an instance of {@link UpdateMasterDetailCheckOut2Response }
     * 
     */
    public UpdateMasterDetailCheckOut2Response createUpdateMasterDetailCheckOut2Response() {
        return new UpdateMasterDetailCheckOut2Response();
    }

    /**
     * Create an instance of {@link CompleteTask }
     * 
     */
    public CompleteTask createCompleteTask() {
        return new CompleteTask();
    }

    /**
     * Create an instance of {@link ImportDocument }
     * 
     */
    public ImportDocument createImportDocument() {
        return new ImportDocument();
    }

    /**
     * Create an instance of {@link DeleteUserLocResponse }
     * 
     */
    public DeleteUserLocResponse createDeleteUserLocResponse() {
        return new DeleteUserLocResponse();
    }

    /**
     * Create an instance of {@link MultiTableImportResponse }
     * 
     */
    public MultiTableImportResponse createMultiTableImportResponse() {
        return new MultiTableImportResponse();
    }

    /**
     * Create an instance of {@link DocAllocateSuppResponse }
     * 
     */
    public DocAllocateSuppResponse createDocAllocateSuppResponse() {
        return new DocAllocateSuppResponse();
    }

    /**
     * Create an instance of {@link EpbDocExport }
     * 
     */
    public EpbDocExport createEpbDocExport() {
        return new EpbDocExport();
    }

    /**
     * Create an instance of {@link GetRecKey }
     * 
     */
    public GetRecKey createGetRecKey() {
        return new GetRecKey();
    }

    /**
     * Create an instance of {@link InsertCheckOut }
     * 
     */
    public InsertCheckOut createInsertCheckOut() {
        return new InsertCheckOut();
    }

    /**
     * Create an instance of {@link UpdateMasterDetail2Response }
     * 
     */
    public UpdateMasterDetail2Response createUpdateMasterDetail2Response() {
        return new UpdateMasterDetail2Response();
    }

    /**
     * Create an instance of {@link InsertDivDept }
     * 
     */
    public InsertDivDept createInsertDivDept() {
        return new InsertDivDept();
    }

    /**
     * Create an instance of {@link GetStkIdResponse }
     * 
     */
    public GetStkIdResponse createGetStkIdResponse() {
        return new GetStkIdResponse();
    }

    /**
     * Create an instance of {@link PpAction }
     * 
     */
    public PpAction createPpAction() {
        // This overload takes no argument and returns the bare object. The overload of the same
        // name further down takes a PpAction and wraps it as an element. Java tells them apart
        // only by the parameter list, so neither one may change its parameters without clashing
        // with the other.
        return new PpAction();
    }

    /**
     * Create an instance of {@link AssignUserToTask }
     * 
     */
    public AssignUserToTask createAssignUserToTask() {
        // createAssignUserToTask has the same pair of overloads: this bare-object form and a
        // wrapping form with the same name that takes the object.
        return new AssignUserToTask();
    }

    /**
     * Create an instance of {@link GetDocLocNoResponse }
     * 
     */
    public GetDocLocNoResponse createGetDocLocNoResponse() {
        // GetDocLocNoResponse also has a wrapping overload below, which supplies the
        // getDocLocNoResponse element name when the response is marshalled as a standalone
        // element.
        return new GetDocLocNoResponse();
    }

    /**
     * Create an instance of {@link TracePrepareResponse }
     * 
     */
    public TracePrepareResponse createTracePrepareResponse() {
        return new TracePrepareResponse();
    }

    /**
     * Create an instance of {@link GetVipPoints }
     * 
     */
    public GetVipPoints createGetVipPoints() {
        return new GetVipPoints();
    }

    /**
     * Create an instance of {@link AssignRelation }
     * 
     */
    public AssignRelation createAssignRelation() {
        return new AssignRelation();
    }

    /**
     * Create an instance of {@link AssignRelationResponse }
     * 
     */
    public AssignRelationResponse createAssignRelationResponse() {
        return new AssignRelationResponse();
    }

    /**
     * Create an instance of {@link InsertTransLineResponse }
     * 
     */
    public InsertTransLineResponse createInsertTransLineResponse() {
        return new InsertTransLineResponse();
    }

    /**
     * Create an instance of {@link EpbFullSynDataResponse }
     * 
     */
    public EpbFullSynDataResponse createEpbFullSynDataResponse() {
        return new EpbFullSynDataResponse();
    }

    /**
     * Create an instance of {@link GetOracleCachedRowSetByteArrayResponse }
     * 
     */
    public GetOracleCachedRowSetByteArrayResponse createGetOracleCachedRowSetByteArrayResponse() {
        return new GetOracleCachedRowSetByteArrayResponse();
    }

    /**
     * Create an instance of {@link StkqtyPrepare }
     * 
     */
    public StkqtyPrepare createStkqtyPrepare() {
        return new StkqtyPrepare();
    }

    /**
     * Create an instance of {@link WoWipClrResponse }
     * 
     */
    public WoWipClrResponse createWoWipClrResponse() {
        return new WoWipClrResponse();
    }

    /**
     * Create an instance of {@link DuplicateDocResponse }
     * 
     */
    public DuplicateDocResponse createDuplicateDocResponse() {
        return new DuplicateDocResponse();
    }

    /**
     * Create an instance of {@link RunProcedureResponse }
     * 
     */
    public RunProcedureResponse createRunProcedureResponse() {
        return new RunProcedureResponse();
    }

    /**
     * Create an instance of {@link TraceQtydtl }
     * 
     */
    public TraceQtydtl createTraceQtydtl() {
        return new TraceQtydtl();
    }

    /**
     * Create an instance of {@link DocmentAction }
     * 
     */
    public DocmentAction createDocmentAction() {
        return new DocmentAction();
    }

    /**
     * Create an instance of {@link ImportEntitiesStream }
     * 
     */
    public ImportEntitiesStream createImportEntitiesStream() {
        return new ImportEntitiesStream();
    }

    /**
     * Create an instance of {@link InsertUserLocResponse }
     * 
     */
    public InsertUserLocResponse createInsertUserLocResponse() {
        return new InsertUserLocResponse();
    }

    /**
     * Create an instance of {@link AssignUserToTaskResponse }
     * 
     */
    public AssignUserToTaskResponse createAssignUserToTaskResponse() {
        return new AssignUserToTaskResponse();
    }

    /**
     * Create an instance of {@link UpdateWorkFlow2Response }
     * 
     */
    public UpdateWorkFlow2Response createUpdateWorkFlow2Response() {
        return new UpdateWorkFlow2Response();
    }

    /**
     * Create an instance of {@link SendChat }
     * 
     */
    public SendChat createSendChat() {
        return new SendChat();
    }

    /**
     * Create an instance of {@link UpdateMasterDetailCheckOutResponse }
     * 
     */
    public UpdateMasterDetailCheckOutResponse createUpdateMasterDetailCheckOutResponse() {
        return new UpdateMasterDetailCheckOutResponse();
    }

    /**
     * Create an instance of {@link FAVersionResponse }
     * 
     */
    public FAVersionResponse createFAVersionResponse() {
        return new FAVersionResponse();
    }

    /**
     * Create an instance of {@link InvDateAdjResponse }
     * 
     */
    public InvDateAdjResponse createInvDateAdjResponse() {
        return new InvDateAdjResponse();
    }

    /**
     * Create an instance of {@link GetWhTotal }
     * 
     */
    public GetWhTotal createGetWhTotal() {
        return new GetWhTotal();
    }

    /**
     * Create an instance of {@link GetDoc }
     * 
     */
    public GetDoc createGetDoc() {
        return new GetDoc();
    }

    /**
     * Create an instance of {@link UpdateMasterDetailCheckOut }
     * 
     */
    public UpdateMasterDetailCheckOut createUpdateMasterDetailCheckOut() {
        return new UpdateMasterDetailCheckOut();
    }

    /**
     * Create an instance of {@link EdiAppleSales }
     * 
     */
    public EdiAppleSales createEdiAppleSales() {
        return new EdiAppleSales();
    }

    /**
     * Create an instance of {@link DocAllocateSupp }
     * 
     */
    public DocAllocateSupp createDocAllocateSupp() {
        return new DocAllocateSupp();
    }

    /**
     * Create an instance of {@link FTransSiteCheck }
     * 
     */
    public FTransSiteCheck createFTransSiteCheck() {
        return new FTransSiteCheck();
    }

    /**
     * Create an instance of {@link InsertTransLine }
     * 
     */
    public InsertTransLine createInsertTransLine() {
        return new InsertTransLine();
    }

    /**
     * Create an instance of {@link Delete }
     * 
     */
    public Delete createDelete() {
        return new Delete();
    }

    /**
     * Create an instance of {@link GetPosTotal1Response }
     * 
     */
    public GetPosTotal1Response createGetPosTotal1Response() {
        return new GetPosTotal1Response();
    }

    /**
     * Create an instance of {@link ShoptakePrepare }
     * 
     */
    public ShoptakePrepare createShoptakePrepare() {
        return new ShoptakePrepare();
    }

    /**
     * Create an instance of {@link StatusFPeriod }
     * 
     */
    public StatusFPeriod createStatusFPeriod() {
        return new StatusFPeriod();
    }

    /**
     * Create an instance of {@link InvDateAdj }
     * 
     */
    public InvDateAdj createInvDateAdj() {
        return new InvDateAdj();
    }

    /**
     * Create an instance of {@link UpdateMasterDetail }
     * 
     */
    public UpdateMasterDetail createUpdateMasterDetail() {
        return new UpdateMasterDetail();
    }

    /**
     * Create an instance of {@link PushEntitiesStreamResponse }
     * 
     */
    public PushEntitiesStreamResponse createPushEntitiesStreamResponse() {
        return new PushEntitiesStreamResponse();
    }

    /**
     * Create an instance of {@link SotraceGenMpsResponse }
     * 
     */
    public SotraceGenMpsResponse createSotraceGenMpsResponse() {
        return new SotraceGenMpsResponse();
    }

    /**
     * Create an instance of {@link FAVersion }
     * 
     */
    public FAVersion createFAVersion() {
        return new FAVersion();
    }

    /**
     * Create an instance of {@link WoGenWpo }
     * 
     */
    public WoGenWpo createWoGenWpo() {
        return new WoGenWpo();
    }

    /**
     * Create an instance of {@link AcknowledgeNode }
     * 
     */
    public AcknowledgeNode createAcknowledgeNode() {
        return new AcknowledgeNode();
    }

    /**
     * Create an instance of {@link AddDashBoard }
     * 
     */
    public AddDashBoard createAddDashBoard() {
        return new AddDashBoard();
    }

    /**
     * Create an instance of {@link LinkSitePosResponse }
     * 
     */
    public LinkSitePosResponse createLinkSitePosResponse() {
        return new LinkSitePosResponse();
    }

    /**
     * Create an instance of {@link HeaderInsert }
     * 
     */
    public HeaderInsert createHeaderInsert() {
        return new HeaderInsert();
    }

    /**
     * Create an instance of {@link CheckOutResponse }
     * 
     */
    public CheckOutResponse createCheckOutResponse() {
        return new CheckOutResponse();
    }

    /**
     * Create an instance of {@link CheckLoginResponse }
     * 
     */
    public CheckLoginResponse createCheckLoginResponse() {
        return new CheckLoginResponse();
    }

    /**
     * Create an instance of {@link CheckOut }
     * 
     */
    public CheckOut createCheckOut() {
        return new CheckOut();
    }

    /**
     * Create an instance of {@link CheckLogin }
     * 
     */
    public CheckLogin createCheckLogin() {
        return new CheckLogin();
    }

    /**
     * Create an instance of {@link DeleteStk }
     * 
     */
    public DeleteStk createDeleteStk() {
        return new DeleteStk();
    }

    /**
     * Create an instance of {@link InsertDivDeptResponse }
     * 
     */
    public InsertDivDeptResponse createInsertDivDeptResponse() {
        return new InsertDivDeptResponse();
    }

    /**
     * Create an instance of {@link SynTaxInvToSiteResponse }
     * 
     */
    public SynTaxInvToSiteResponse createSynTaxInvToSiteResponse() {
        return new SynTaxInvToSiteResponse();
    }

    /**
     * Create an instance of {@link DoclineComplete }
     * 
     */
    public DoclineComplete createDoclineComplete() {
        return new DoclineComplete();
    }

    /**
     * Create an instance of {@link PpActionResponse }
     * 
     */
    public PpActionResponse createPpActionResponse() {
        return new PpActionResponse();
    }

    /**
     * Create an instance of {@link Insert }
     * 
     */
    public Insert createInsert() {
        return new Insert();
    }

    /**
     * Create an instance of {@link StatusFPeriodResponse }
     * 
     */
    public StatusFPeriodResponse createStatusFPeriodResponse() {
        return new StatusFPeriodResponse();
    }

    /**
     * Create an instance of {@link CustomPushEntitiesStreamResponse }
     * 
     */
    public CustomPushEntitiesStreamResponse createCustomPushEntitiesStreamResponse() {
        return new CustomPushEntitiesStreamResponse();
    }

    /**
     * Create an instance of {@link WoWipClr }
     * 
     */
    public WoWipClr createWoWipClr() {
        return new WoWipClr();
    }

    /**
     * Create an instance of {@link AllocateDefSuppResponse }
     * 
     */
    public AllocateDefSuppResponse createAllocateDefSuppResponse() {
        return new AllocateDefSuppResponse();
    }

    /**
     * Create an instance of {@link SetUserPwdResponse }
     * 
     */
    public SetUserPwdResponse createSetUserPwdResponse() {
        return new SetUserPwdResponse();
    }

    /**
     * Create an instance of {@link AcknowledgeTaskResponse }
     * 
     */
    public AcknowledgeTaskResponse createAcknowledgeTaskResponse() {
        return new AcknowledgeTaskResponse();
    }

    /**
     * Create an instance of {@link CheckUnpostItem }
     * 
     */
    public CheckUnpostItem createCheckUnpostItem() {
        return new CheckUnpostItem();
    }

    /**
     * Create an instance of {@link TransData }
     * 
     */
    public TransData createTransData() {
        return new TransData();
    }

    /**
     * Create an instance of {@link StkqtyPrepareResponse }
     * 
     */
    public StkqtyPrepareResponse createStkqtyPrepareResponse() {
        return new StkqtyPrepareResponse();
    }

    /**
     * Create an instance of {@link HeaderInsertResponse }
     * 
     */
    public HeaderInsertResponse createHeaderInsertResponse() {
        return new HeaderInsertResponse();
    }

    /**
     * Create an instance of {@link BookplanResponse }
     * 
     */
    public BookplanResponse createBookplanResponse() {
        return new BookplanResponse();
    }

    /**
     * Create an instance of {@link UpdateWorkFlow }
     * 
     */
    public UpdateWorkFlow createUpdateWorkFlow() {
        return new UpdateWorkFlow();
    }

    /**
     * Create an instance of {@link ImportDocumentResponse }
     * 
     */
    public ImportDocumentResponse createImportDocumentResponse() {
        return new ImportDocumentResponse();
    }

    /**
     * Create an instance of {@link AlertAcknowledgeResponse }
     * 
     */
    public AlertAcknowledgeResponse createAlertAcknowledgeResponse() {
        return new AlertAcknowledgeResponse();
    }

    /**
     * Create an instance of {@link CrmreopenLead }
     * 
     */
    public CrmreopenLead createCrmreopenLead() {
        return new CrmreopenLead();
    }

    /**
     * Create an instance of {@link EpbInvSharingGen }
     * 
     */
    public EpbInvSharingGen createEpbInvSharingGen() {
        return new EpbInvSharingGen();
    }

    /**
     * Create an instance of {@link InsertCheckOutResponse }
     * 
     */
    public InsertCheckOutResponse createInsertCheckOutResponse() {
        return new InsertCheckOutResponse();
    }

    /**
     * Create an instance of {@link CompleteNodeResponse }
     * 
     */
    public CompleteNodeResponse createCompleteNodeResponse() {
        return new CompleteNodeResponse();
    }

    /**
     * Create an instance of {@link SetDocNumSettingResponse }
     * 
     */
    public SetDocNumSettingResponse createSetDocNumSettingResponse() {
        return new SetDocNumSettingResponse();
    }

    /**
     * Create an instance of {@link AssignUserToNodeResponse }
     * 
     */
    public AssignUserToNodeResponse createAssignUserToNodeResponse() {
        return new AssignUserToNodeResponse();
    }

    /**
     * Create an instance of {@link CheckIn }
     * 
     */
    public CheckIn createCheckIn() {
        return new CheckIn();
    }

    /**
     * Create an instance of {@link AcknowledgeNodeResponse }
     * 
     */
    public AcknowledgeNodeResponse createAcknowledgeNodeResponse() {
        return new AcknowledgeNodeResponse();
    }

    /**
     * Create an instance of {@link Bookplan }
     * 
     */
    public Bookplan createBookplan() {
        return new Bookplan();
    }

    /**
     * Create an instance of {@link InsertUserLocRole }
     * 
     */
    public InsertUserLocRole createInsertUserLocRole() {
        return new InsertUserLocRole();
    }

    /**
     * Create an instance of {@link DeleteDivDeptResponse }
     * 
     */
    public DeleteDivDeptResponse createDeleteDivDeptResponse() {
        return new DeleteDivDeptResponse();
    }

    /**
     * Create an instance of {@link GetOracleCachedRowSetByteArray }
     * 
     */
    public GetOracleCachedRowSetByteArray createGetOracleCachedRowSetByteArray() {
        return new GetOracleCachedRowSetByteArray();
    }

    /**
     * Create an instance of {@link DocumentLogicResponse }
     * 
     */
    public DocumentLogicResponse createDocumentLogicResponse() {
        return new DocumentLogicResponse();
    }

    /**
     * Create an instance of {@link PushDocumentEntitiesStream }
     * 
     */
    public PushDocumentEntitiesStream createPushDocumentEntitiesStream() {
        return new PushDocumentEntitiesStream();
    }

    /**
     * Create an instance of {@link EdiAppleStk }
     * 
     */
    public EdiAppleStk createEdiAppleStk() {
        return new EdiAppleStk();
    }

    /**
     * Create an instance of {@link CheckSiteVersion }
     * 
     */
    public CheckSiteVersion createCheckSiteVersion() {
        return new CheckSiteVersion();
    }

    /**
     * Create an instance of {@link GetDocResponse }
     * 
     */
    public GetDocResponse createGetDocResponse() {
        return new GetDocResponse();
    }

    /**
     * Create an instance of {@link DocumentRefresh }
     * 
     */
    public DocumentRefresh createDocumentRefresh() {
        return new DocumentRefresh();
    }

    /**
     * Create an instance of {@link TinyWizard }
     * 
     */
    public TinyWizard createTinyWizard() {
        return new TinyWizard();
    }

    /**
     * Create an instance of {@link SendMailResponse }
     * 
     */
    public SendMailResponse createSendMailResponse() {
        return new SendMailResponse();
    }

    /**
     * Create an instance of {@link CrmcloseLead }
     * 
     */
    public CrmcloseLead createCrmcloseLead() {
        return new CrmcloseLead();
    }

    /**
     * Create an instance of {@link DuplicateDoc }
     * 
     */
    public DuplicateDoc createDuplicateDoc() {
        return new DuplicateDoc();
    }

    /**
     * Create an instance of {@link GenDocResponse }
     * 
     */
    public GenDocResponse createGenDocResponse() {
        return new GenDocResponse();
    }

    /**
     * Create an instance of {@link GetPosTotal1 }
     * 
     */
    public GetPosTotal1 createGetPosTotal1() {
        return new GetPosTotal1();
    }

    /**
     * Create an instance of {@link Stktakestart }
     * 
     */
    public Stktakestart createStktakestart() {
        return new Stktakestart();
    }

    /**
     * Create an instance of {@link GetPosTotal2 }
     * 
     */
    public GetPosTotal2 createGetPosTotal2() {
        return new GetPosTotal2();
    }

    /**
     * Create an instance of {@link CrmCloseOpp }
     * 
     */
    public CrmCloseOpp createCrmCloseOpp() {
        return new CrmCloseOpp();
    }

    /**
     * Create an instance of {@link CheckinRefreshResponse }
     * 
     */
    public CheckinRefreshResponse createCheckinRefreshResponse() {
        return new CheckinRefreshResponse();
    }

    /**
     * Create an instance of {@link DetachSucessResponse }
     * 
     */
    public DetachSucessResponse createDetachSucessResponse() {
        return new DetachSucessResponse();
    }

    /**
     * Create an instance of {@link PushEntitiesStream }
     * 
     */
    public PushEntitiesStream createPushEntitiesStream() {
        return new PushEntitiesStream();
    }

    /**
     * Create an instance of {@link EpbDocExportResponse }
     * 
     */
    public EpbDocExportResponse createEpbDocExportResponse() {
        return new EpbDocExportResponse();
    }

    /**
     * Create an instance of {@link Stktakelockmap }
     * 
     */
    public Stktakelockmap createStktakelockmap() {
        return new Stktakelockmap();
    }

    /**
     * Create an instance of {@link StktakelockmapResponse }
     * 
     */
    public StktakelockmapResponse createStktakelockmapResponse() {
        return new StktakelockmapResponse();
    }

    /**
     * Create an instance of {@link CopyDocResponse }
     * 
     */
    public CopyDocResponse createCopyDocResponse() {
        return new CopyDocResponse();
    }

    /**
     * Create an instance of {@link TinyWizardResponse }
     * 
     */
    public TinyWizardResponse createTinyWizardResponse() {
        return new TinyWizardResponse();
    }

    /**
     * Create an instance of {@link ImportEntitiesStreamResponse }
     * 
     */
    public ImportEntitiesStreamResponse createImportEntitiesStreamResponse() {
        return new ImportEntitiesStreamResponse();
    }

    /**
     * Create an instance of {@link CrmconvertLead }
     * 
     */
    public CrmconvertLead createCrmconvertLead() {
        return new CrmconvertLead();
    }

    /**
     * Create an instance of {@link CopyRoleResponse }
     * 
     */
    public CopyRoleResponse createCopyRoleResponse() {
        return new CopyRoleResponse();
    }

    /**
     * Create an instance of {@link SoGenMps }
     * 
     */
    public SoGenMps createSoGenMps() {
        return new SoGenMps();
    }

    /**
     * Create an instance of {@link CheckInResponse }
     * 
     */
    public CheckInResponse createCheckInResponse() {
        return new CheckInResponse();
    }

    /**
     * Create an instance of {@link UpdateMasterDetailResponse }
     * 
     */
    public UpdateMasterDetailResponse createUpdateMasterDetailResponse() {
        return new UpdateMasterDetailResponse();
    }

    /**
     * Create an instance of {@link DeleteUserLocRole }
     * 
     */
    public DeleteUserLocRole createDeleteUserLocRole() {
        return new DeleteUserLocRole();
    }

    /**
     * Create an instance of {@link ShoprepPrepare }
     * 
     */
    public ShoprepPrepare createShoprepPrepare() {
        return new ShoprepPrepare();
    }

    /**
     * Create an instance of {@link PushFlatEntitiesStreamResponse }
     * 
     */
    public PushFlatEntitiesStreamResponse createPushFlatEntitiesStreamResponse() {
        return new PushFlatEntitiesStreamResponse();
    }

    /**
     * Create an instance of {@link CrmCloseOppResponse }
     * 
     */
    public CrmCloseOppResponse createCrmCloseOppResponse() {
        return new CrmCloseOppResponse();
    }

    /**
     * Create an instance of {@link DeleteUserLocRoleResponse }
     * 
     */
    public DeleteUserLocRoleResponse createDeleteUserLocRoleResponse() {
        return new DeleteUserLocRoleResponse();
    }

    /**
     * Create an instance of {@link AddDashBoardResponse }
     * 
     */
    public AddDashBoardResponse createAddDashBoardResponse() {
        return new AddDashBoardResponse();
    }

    /**
     * Create an instance of {@link XProcedureParameter }
     * 
     */
    public XProcedureParameter createXProcedureParameter() {
        // From here on the types are not operation requests or responses, although they are
        // registered in the same way. Without their factories a context built from the package
        // could miss them.
        return new XProcedureParameter();
    }

    /**
     * Create an instance of {@link UploadDataArray }
     * 
     */
    public UploadDataArray createUploadDataArray() {
        return new UploadDataArray();
    }

    /**
     * Create an instance of {@link TreeUploadData }
     * 
     */
    public TreeUploadData createTreeUploadData() {
        return new TreeUploadData();
    }

    /**
     * Create an instance of {@link XProperties }
     * 
     */
    public XProperties createXProperties() {
        return new XProperties();
    }

    /**
     * Create an instance of {@link XPropertiesEntry }
     * 
     */
    public XPropertiesEntry createXPropertiesEntry() {
        return new XPropertiesEntry();
    }

    /**
     * Create an instance of {@link XProcedure }
     * 
     */
    public XProcedure createXProcedure() {
        return new XProcedure();
    }

    /**
     * Create an instance of {@link ReturnValueManager }
     * 
     */
    public ReturnValueManager createReturnValueManager() {
        return new ReturnValueManager();
    }

    /**
     * Create an instance of {@link ColumnInfo }
     * 
     */
    public ColumnInfo createColumnInfo() {
        return new ColumnInfo();
    }

    /**
     * Create an instance of {@link UploadData }
     * 
     */
    public UploadData createUploadData() {
        return new UploadData();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     */
    @XmlElementDecl(namespace = "", name = "byteArray", scope = MultiTableImport.class)
    public JAXBElement<byte[]> createMultiTableImportByteArray(byte[] value) {
        // The scope argument ties this element to MultiTableImport, so only a byteArray child
        // inside that type maps to byte[]. A byteArray element anywhere else is not matched by
        // this declaration. JAXB writes byte[] as xs:base64Binary text by default; for example,
        // the three bytes 0x01 0x02 0x03 become the text AQID. The cast to byte[] has no effect,
        // because value already has that type. A null value produces an element whose isNil() is
        // true.
        return new JAXBElement<byte[]>(_MultiTableImportByteArray_QNAME, byte[].class, MultiTableImport.class, ((byte[]) value));
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PpAction }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link PpAction }{@code >}}
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "ppAction")
    public JAXBElement<PpAction> createPpAction(PpAction value) {
        // Passing null as the scope makes this a global element, because JAXBElement replaces a
        // null scope with its GlobalScope marker. That lets ppAction appear as a document root or
        // SOAP body child. The declared type must equal the type argument, because JAXB uses that
        // class to choose the mapping when it marshals. A null value is still accepted and yields
        // an element with isNil() true. A null name or declared type makes the JAXBElement
        // constructor throw IllegalArgumentException.
        return new JAXBElement<PpAction>(_PpAction_QNAME, PpAction.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetDocLocNoResponse }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link GetDocLocNoResponse }{@code >}}
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getDocLocNoResponse")
    public JAXBElement<GetDocLocNoResponse> createGetDocLocNoResponse(GetDocLocNoResponse value) {
        // The wrapped element is named getDocLocNoResponse even though the value is a
        // GetDocLocNoResponse object. Marshalling the bare object without this wrapper depends on
        // how that class itself is annotated.
        return new JAXBElement<GetDocLocNoResponse>(_GetDocLocNoResponse_QNAME, GetDocLocNoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AssignUserToTask }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link AssignUserToTask }{@code >}}
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "assignUserToTask")
    public JAXBElement<AssignUserToTask> createAssignUserToTask(AssignUserToTask value) {
        // This wrapper has the same global scope and null-value behaviour as the ppAction wrapper.
        // The element name comes from the shared constant, not from the class name.
        return new JAXBElement<AssignUserToTask>(_AssignUserToTask_QNAME, AssignUserToTask.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TracePrepareResponse }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link TracePrepareResponse }{@code >}}
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "tracePrepareResponse")
    public JAXBElement<TracePrepareResponse> createTracePrepareResponse(TracePrepareResponse value) {
        // The class literal and the QName must refer to the same operation. If this method paired
        // a TracePrepareResponse object with another constant, the element would be written under
        // the other operation's name.
        return new JAXBElement<TracePrepareResponse>(_TracePrepareResponse_QNAME, TracePrepareResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AssignRelation }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link AssignRelation }{@code >}}
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "assignRelation")
    public JAXBElement<AssignRelation> createAssignRelation(AssignRelation value) {
        // A request element for assignRelation; its reply has its own wrapper, declared two
        // methods below.
        return new JAXBElement<AssignRelation>(_AssignRelation_QNAME, AssignRelation.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetVipPoints }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link GetVipPoints }{@code >}}
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getVipPoints")
    public JAXBElement<GetVipPoints> createGetVipPoints(GetVipPoints value) {
        // A global element for getVipPoints, created with a null scope like the other
        // service-namespace wrappers.
        return new JAXBElement<GetVipPoints>(_GetVipPoints_QNAME, GetVipPoints.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AssignRelationResponse }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link AssignRelationResponse }{@code >}}
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "assignRelationResponse")
    public JAXBElement<AssignRelationResponse> createAssignRelationResponse(AssignRelationResponse value) {
        // The reply to assignRelation, wrapped under its own name so the two are told apart by
        // element name alone.
        return new JAXBElement<AssignRelationResponse>(_AssignRelationResponse_QNAME, AssignRelationResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link InsertTransLineResponse }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link InsertTransLineResponse }{@code >}}
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "insertTransLineResponse")
    public JAXBElement<InsertTransLineResponse> createInsertTransLineResponse(InsertTransLineResponse value) {
        // If a value's own class fails to match the declared type, JAXB reports it at marshal
        // time, not when this constructor runs. The declared class literal is what binds the
        // mapping.
        return new JAXBElement<InsertTransLineResponse>(_InsertTransLineResponse_QNAME, InsertTransLineResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetOracleCachedRowSetByteArrayResponse }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link GetOracleCachedRowSetByteArrayResponse }{@code >}}
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getOracleCachedRowSetByteArrayResponse")
    public JAXBElement<GetOracleCachedRowSetByteArrayResponse> createGetOracleCachedRowSetByteArrayResponse(GetOracleCachedRowSetByteArrayResponse value) {
        // This is the longest local part in the class. It must still match the annotation
        // character for character, or unmarshalling will not map the incoming element to this
        // class.
        return new JAXBElement<GetOracleCachedRowSetByteArrayResponse>(_GetOracleCachedRowSetByteArrayResponse_QNAME, GetOracleCachedRowSetByteArrayResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EpbFullSynDataResponse }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link EpbFullSynDataResponse }{@code >}}
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "epbFullSynDataResponse")
    public JAXBElement<EpbFullSynDataResponse> createEpbFullSynDataResponse(EpbFullSynDataResponse value) {
        // A global element for the epbFullSynData reply, created with the same null scope as the
        // other service-namespace wrappers.
        return new JAXBElement<EpbFullSynDataResponse>(_EpbFullSynDataResponse_QNAME, EpbFullSynDataResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link StkqtyPrepare }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link StkqtyPrepare }{@code >}}
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "stkqtyPrepare")
    public JAXBElement<StkqtyPrepare> createStkqtyPrepare(StkqtyPrepare value) {
        // stkqtyPrepare is a request element. Its response type has a factory above but no element
        // wrapper here.
        return new JAXBElement<StkqtyPrepare>(_StkqtyPrepare_QNAME, StkqtyPrepare.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link WoWipClrResponse }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link WoWipClrResponse }{@code >}}
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "woWipClrResponse")
    public JAXBElement<WoWipClrResponse> createWoWipClrResponse(WoWipClrResponse value) {
        // A global element for the woWipClr reply. Its request type has a factory above but no
        // wrapper of its own.
        return new JAXBElement<WoWipClrResponse>(_WoWipClrResponse_QNAME, WoWipClrResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DuplicateDocResponse }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link DuplicateDocResponse }{@code >}}
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "duplicateDocResponse")
    public JAXBElement<DuplicateDocResponse> createDuplicateDocResponse(DuplicateDocResponse value) {
        // This is the last wrapper; each one pairs a constant from the top of the class with a
        // matching @XmlElementDecl. Adding a wrapper without its constant, or the reverse, leaves
        // the element name and the declaration out of step.
        return new JAXBElement<DuplicateDocResponse>(_DuplicateDocResponse_QNAME, DuplicateDocResponse.class, null, value);
    }

}
