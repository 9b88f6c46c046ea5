/*
 * Declares the JAXB registry for this package's web-service message beans. A JAXBContext built
 * from it takes the return type of each no-argument create method as a known class. It also reads
 * each @XmlElementDecl method as an element binding: global for most, local to one class for the
 * byte[] ones that pass a scope. The static QName constants supply every element name the factory
 * methods use. Most names sit in one shared service namespace; byteArray, return and data are each
 * reused by several scoped declarations. When marshalling, a caller wraps a bean with the matching
 * createX(value) method; when unmarshalling, a recognised element comes back as a JAXBElement
 * holding the bean, and the class keeps no state beyond the immutable constants.
 */
package com.bririren.ap;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;

@XmlRegistry
public class ObjectFactory {
	  /**
	   * Seven scoped byteArray declarations share this constant: MultiTableImport, ImportDocument,
	   * UpdateMasterDetailCheckOut2, ImportMasterItem, UpdateTree2, UpdateMasterDetail2 and
	   * UpdateWorkFlow2. Each annotation also repeats name = "byteArray" as a literal. Changing
	   * only this constant would make marshalled names differ from what unmarshalling expects.
	   */
	  private final static QName _MultiTableImportByteArray_QNAME = new QName("", "byteArray");
	  private final static QName _PpAction_QNAME = new QName("http://ap.bririren.com/", "ppAction");
	  /**
	   * The local part is the Java type name GetDocLocNoResponse with only its first character
	   * lowered, giving getDocLocNoResponse. Most constants follow this rule. XML names are
	   * case-sensitive, so that one letter decides whether an incoming element matches.
	   */
	  private final static QName _GetDocLocNoResponse_QNAME = new QName("http://ap.bririren.com/", "getDocLocNoResponse");
	  /**
	   * Only createAssignUserToTask(AssignUserToTask) uses this. Its by-name counterpart
	   * _AssignUserToTaskResponse_QNAME is declared much further down, because the constants are
	   * not grouped by operation. JAXB matches by QName, so the order of declarations has no
	   * effect.
	   */
	  private final static QName _AssignUserToTask_QNAME = new QName("http://ap.bririren.com/", "assignUserToTask");
	  private final static QName _TracePrepareResponse_QNAME = new QName("http://ap.bririren.com/", "tracePrepareResponse");
	  /**
	   * assignRelation and assignRelationResponse happen to be declared next to each other, but
	   * that is not a pattern to rely on. Look up a constant's user by searching for its field
	   * name, not by where it sits.
	   */
	  private final static QName _AssignRelation_QNAME = new QName("http://ap.bririren.com/", "assignRelation");
	  /**
	   * Consumed by createGetVipPoints(GetVipPoints). Wrapping a bean with the wrong constant
	   * would still compile, because the QName is not tied to the value type. The result would
	   * then marshal under the wrong element name.
	   */
	  private final static QName _GetVipPoints_QNAME = new QName("http://ap.bririren.com/", "getVipPoints");
	  private final static QName _AssignRelationResponse_QNAME = new QName("http://ap.bririren.com/", "assignRelationResponse");
	  /**
	   * The scope passed with this name is null, as with each global element here. The wrapper
	   * therefore reports GlobalScope.class, and the element matches at the top of a document or
	   * wherever a global element reference is allowed.
	   */
	  private final static QName _InsertTransLineResponse_QNAME = new QName("http://ap.bririren.com/", "insertTransLineResponse");
	  /**
	   * Names only the global response element. The byte[] return child inside that response uses
	   * the shared _TransDataResponseReturn_QNAME through a scoped declaration, not this constant.
	   */
	  private final static QName _GetOracleCachedRowSetByteArrayResponse_QNAME = new QName("http://ap.bririren.com/", "getOracleCachedRowSetByteArrayResponse");
	  private final static QName _EpbFullSynDataResponse_QNAME = new QName("http://ap.bririren.com/", "epbFullSynDataResponse");
	  /**
	   * stkqtyPrepare and its stkqtyPrepareResponse counterpart are far apart in this list. A
	   * rename has to touch both constants and both annotations, or the two names stop pairing up.
	   */
	  private final static QName _StkqtyPrepare_QNAME = new QName("http://ap.bririren.com/", "stkqtyPrepare");
	  private final static QName _WoWipClrResponse_QNAME = new QName("http://ap.bririren.com/", "woWipClrResponse");
	  private final static QName _DuplicateDocResponse_QNAME = new QName("http://ap.bririren.com/", "duplicateDocResponse");
	  /**
	   * Used by createRunProcedureResponse. That method has no Javadoc, but it builds its wrapper
	   * exactly as the documented ones do: this QName, the class literal and a null scope.
	   */
	  private final static QName _RunProcedureResponse_QNAME = new QName("http://ap.bririren.com/", "runProcedureResponse");
	  private final static QName _TraceQtydtl_QNAME = new QName("http://ap.bririren.com/", "traceQtydtl");
	  /**
	   * The local part must match incoming XML character for character. JAXB does no spelling or
	   * case folding when comparing element names, so docmentAction has to be kept exactly as
	   * written.
	   */
	  private final static QName _DocmentAction_QNAME = new QName("http://ap.bririren.com/", "docmentAction");
	  /**
	   * A global element name; by its name it pairs with importEntitiesStreamResponse. Both QName
	   * objects are built once, when the class is initialised, and reused for every wrapper made
	   * afterwards.
	   */
	  private final static QName _ImportEntitiesStream_QNAME = new QName("http://ap.bririren.com/", "importEntitiesStream");
	  private final static QName _InsertUserLocResponse_QNAME = new QName("http://ap.bririren.com/", "insertUserLocResponse");
	  private final static QName _CustomPushEntitiesStream_QNAME = new QName("http://ap.bririren.com/", "customPushEntitiesStream");
	  private final static QName _GenerateMasterHeaderResponse_QNAME = new QName("http://ap.bririren.com/", "generateMasterHeaderResponse");
	  private final static QName _SendChatResponse_QNAME = new QName("http://ap.bririren.com/", "sendChatResponse");
	  private final static QName _CompleteNode_QNAME = new QName("http://ap.bririren.com/", "completeNode");
	  /**
	   * smsKick follows the first-letter rule (SmsKick becomes smsKick). The constant still exists
	   * so that each factory method names its element through one shared, immutable QName instead
	   * of building a new one per call.
	   */
	  private final static QName _SmsKick_QNAME = new QName("http://ap.bririren.com/", "smsKick");
	  private final static QName _DeleteOrg_QNAME = new QName("http://ap.bririren.com/", "deleteOrg");
	  private final static QName _BomLogic_QNAME = new QName("http://ap.bririren.com/", "bomLogic");
	  private final static QName _GetArApAgeInfo_QNAME = new QName("http://ap.bririren.com/", "getArApAgeInfo");
	  /**
	   * pullRowSetStream is the element that createPullRowSetStream wraps. Compare names on
	   * unmarshalled wrappers with QName.equals, which checks namespace URI and local part but
	   * ignores the prefix.
	   */
	  private final static QName _PullRowSetStream_QNAME = new QName("http://ap.bririren.com/", "pullRowSetStream");
	  private final static QName _UpdateWorkFlowResponse_QNAME = new QName("http://ap.bririren.com/", "updateWorkFlowResponse");
	  private final static QName _SendMail_QNAME = new QName("http://ap.bririren.com/", "sendMail");
	  private final static QName _DocumentRefreshResponse_QNAME = new QName("http://ap.bririren.com/", "documentRefreshResponse");
	  private final static QName _DeleteEpbshlInfo_QNAME = new QName("http://ap.bririren.com/", "deleteEpbshlInfo");
	  private final static QName _CompleteTask_QNAME = new QName("http://ap.bririren.com/", "completeTask");
	  private final static QName _UpdateMasterDetailCheckOut2Response_QNAME = new QName("http://ap.bririren.com/", "updateMasterDetailCheckOut2Response");
	  /**
	   * Names the global importDocument element itself. The byteArray child inside an
	   * ImportDocument bean is not named here; createImportDocumentByteArray names it with
	   * _MultiTableImportByteArray_QNAME, scoped to ImportDocument.
	   */
	  private final static QName _ImportDocument_QNAME = new QName("http://ap.bririren.com/", "importDocument");
	  private final static QName _DeleteUserLocResponse_QNAME = new QName("http://ap.bririren.com/", "deleteUserLocResponse");
	  /**
	   * This local part starts with an uppercase M, so the first-letter rule does not produce it.
	   * Any incoming element spelled multiTableImportResponse would not match this declaration.
	   */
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
	  /**
	   * Worked name: the type FAVersion with only its first character lowered becomes fAVersion,
	   * not faVersion. The second letter keeps its case, so the wire name differs from what a
	   * general lower-camel-case rule would give.
	   */
	  private final static QName _FAVersion_QNAME = new QName("http://ap.bririren.com/", "fAVersion");
	  private final static QName _SotraceGenMpsResponse_QNAME = new QName("http://ap.bririren.com/", "sotraceGenMpsResponse");
	  private final static QName _AddDashBoard_QNAME = new QName("http://ap.bririren.com/", "addDashBoard");
	  private final static QName _AcknowledgeNode_QNAME = new QName("http://ap.bririren.com/", "acknowledgeNode");
	  private final static QName _WoGenWpo_QNAME = new QName("http://ap.bririren.com/", "woGenWpo");
	  private final static QName _HeaderInsert_QNAME = new QName("http://ap.bririren.com/", "headerInsert");
	  private final static QName _LinkSitePosResponse_QNAME = new QName("http://ap.bririren.com/", "linkSitePosResponse");
	  private final static QName _CheckOutResponse_QNAME = new QName("http://ap.bririren.com/", "checkOutResponse");
	  private final static QName _CheckLoginResponse_QNAME = new QName("http://ap.bririren.com/", "checkLoginResponse");
	  private final static QName _CheckOut_QNAME = new QName("http://ap.bririren.com/", "checkOut");
	  private final static QName _CheckLogin_QNAME = new QName("http://ap.bririren.com/", "checkLogin");
	  private final static QName _InsertDivDeptResponse_QNAME = new QName("http://ap.bririren.com/", "insertDivDeptResponse");
	  private final static QName _DeleteStk_QNAME = new QName("http://ap.bririren.com/", "deleteStk");
	  private final static QName _DoclineComplete_QNAME = new QName("http://ap.bririren.com/", "doclineComplete");
	  private final static QName _SynTaxInvToSiteResponse_QNAME = new QName("http://ap.bririren.com/", "synTaxInvToSiteResponse");
	  private final static QName _PpActionResponse_QNAME = new QName("http://ap.bririren.com/", "ppActionResponse");
	  private final static QName _StatusFPeriodResponse_QNAME = new QName("http://ap.bririren.com/", "statusFPeriodResponse");
	  /**
	   * Bare names such as insert, delete and update coexist with other vocabularies only because
	   * they are qualified by the service namespace. Two QNames clash only when both namespace URI
	   * and local part are equal.
	   */
	  private final static QName _Insert_QNAME = new QName("http://ap.bririren.com/", "insert");
	  private final static QName _CustomPushEntitiesStreamResponse_QNAME = new QName("http://ap.bririren.com/", "customPushEntitiesStreamResponse");
	  private final static QName _AssignUserToTaskResponse_QNAME = new QName("http://ap.bririren.com/", "assignUserToTaskResponse");
	  private final static QName _UpdateWorkFlow2Response_QNAME = new QName("http://ap.bririren.com/", "updateWorkFlow2Response");
	  private final static QName _SendChat_QNAME = new QName("http://ap.bririren.com/", "sendChat");
	  private final static QName _InvDateAdjResponse_QNAME = new QName("http://ap.bririren.com/", "invDateAdjResponse");
	  private final static QName _UpdateMasterDetailCheckOutResponse_QNAME = new QName("http://ap.bririren.com/", "updateMasterDetailCheckOutResponse");
	  private final static QName _FAVersionResponse_QNAME = new QName("http://ap.bririren.com/", "fAVersionResponse");
	  private final static QName _GetDoc_QNAME = new QName("http://ap.bririren.com/", "getDoc");
	  private final static QName _GetWhTotal_QNAME = new QName("http://ap.bririren.com/", "getWhTotal");
	  private final static QName _UpdateMasterDetailCheckOut_QNAME = new QName("http://ap.bririren.com/", "updateMasterDetailCheckOut");
	  private final static QName _EdiAppleSales_QNAME = new QName("http://ap.bririren.com/", "ediAppleSales");
	  private final static QName _DocAllocateSupp_QNAME = new QName("http://ap.bririren.com/", "docAllocateSupp");
	  /**
	   * The wire name fTrans_Site_Check keeps underscores that the Java type FTransSiteCheck
	   * drops. No naming rule maps one onto the other, which is why this explicit constant is the
	   * single source for the element name.
	   */
	  private final static QName _FTransSiteCheck_QNAME = new QName("http://ap.bririren.com/", "fTrans_Site_Check");
	  private final static QName _InsertTransLine_QNAME = new QName("http://ap.bririren.com/", "insertTransLine");
	  private final static QName _ShoptakePrepare_QNAME = new QName("http://ap.bririren.com/", "shoptakePrepare");
	  /**
	   * delete is paired with _DeleteResponse_QNAME. As with insert and update, the short local
	   * part depends entirely on the namespace for uniqueness.
	   */
	  private final static QName _Delete_QNAME = new QName("http://ap.bririren.com/", "delete");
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
	  private final static QName _CheckUnpostItem_QNAME = new QName("http://ap.bririren.com/", "checkUnpostItem");
	  private final static QName _TransData_QNAME = new QName("http://ap.bririren.com/", "transData");
	  private final static QName _HeaderInsertResponse_QNAME = new QName("http://ap.bririren.com/", "headerInsertResponse");
	  private final static QName _StkqtyPrepareResponse_QNAME = new QName("http://ap.bririren.com/", "stkqtyPrepareResponse");
	  private final static QName _BookplanResponse_QNAME = new QName("http://ap.bririren.com/", "bookplanResponse");
	  private final static QName _CopyDocResponse_QNAME = new QName("http://ap.bririren.com/", "copyDocResponse");
	  private final static QName _StktakelockmapResponse_QNAME = new QName("http://ap.bririren.com/", "stktakelockmapResponse");
	  private final static QName _TinyWizardResponse_QNAME = new QName("http://ap.bririren.com/", "tinyWizardResponse");
	  private final static QName _ImportEntitiesStreamResponse_QNAME = new QName("http://ap.bririren.com/", "importEntitiesStreamResponse");
	  private final static QName _CrmconvertLead_QNAME = new QName("http://ap.bririren.com/", "crmconvertLead");
	  private final static QName _CopyRoleResponse_QNAME = new QName("http://ap.bririren.com/", "copyRoleResponse");
	  private final static QName _CheckInResponse_QNAME = new QName("http://ap.bririren.com/", "checkInResponse");
	  private final static QName _SoGenMps_QNAME = new QName("http://ap.bririren.com/", "soGenMps");
	  private final static QName _DeleteUserLocRole_QNAME = new QName("http://ap.bririren.com/", "deleteUserLocRole");
	  private final static QName _UpdateMasterDetailResponse_QNAME = new QName("http://ap.bririren.com/", "updateMasterDetailResponse");
	  private final static QName _PushFlatEntitiesStreamResponse_QNAME = new QName("http://ap.bririren.com/", "pushFlatEntitiesStreamResponse");
	  private final static QName _ShoprepPrepare_QNAME = new QName("http://ap.bririren.com/", "shoprepPrepare");
	  private final static QName _DeleteUserLocRoleResponse_QNAME = new QName("http://ap.bririren.com/", "deleteUserLocRoleResponse");
	  private final static QName _CrmCloseOppResponse_QNAME = new QName("http://ap.bririren.com/", "crmCloseOppResponse");
	  private final static QName _AddDashBoardResponse_QNAME = new QName("http://ap.bririren.com/", "addDashBoardResponse");
	  private final static QName _CrmcloseLead_QNAME = new QName("http://ap.bririren.com/", "crmcloseLead");
	  private final static QName _SendMailResponse_QNAME = new QName("http://ap.bririren.com/", "sendMailResponse");
	  private final static QName _DuplicateDoc_QNAME = new QName("http://ap.bririren.com/", "duplicateDoc");
	  private final static QName _GenDocResponse_QNAME = new QName("http://ap.bririren.com/", "genDocResponse");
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
	   * Worked name: FATestDB becomes fATestDB, with only the first letter lowered; the remaining
	   * capitals A, T, D and B are kept on the wire.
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
	   * The wire name lowers the second B as well, giving updateB2bRemark. That cannot be derived
	   * from the Java type UpdateB2BRemark by the first-letter rule. The annotation on
	   * createUpdateB2BRemark spells it the same way, and _UpdateB2BRemarkResponse_QNAME follows
	   * the same pattern.
	   */
	  private final static QName _UpdateB2BRemark_QNAME = new QName("http://ap.bririren.com/", "updateB2bRemark");
	  private final static QName _AddUserResponse_QNAME = new QName("http://ap.bririren.com/", "addUserResponse");
	  private final static QName _AddUser_QNAME = new QName("http://ap.bririren.com/", "addUser");
	  private final static QName _SynTableSiteFunctionResponse_QNAME = new QName("http://ap.bririren.com/", "synTableSiteFunctionResponse");
	  private final static QName _SetupChatResponse_QNAME = new QName("http://ap.bririren.com/", "setupChatResponse");
	  private final static QName _GetDocOrgNo_QNAME = new QName("http://ap.bririren.com/", "getDocOrgNo");
	  private final static QName _VipcardAction_QNAME = new QName("http://ap.bririren.com/", "vipcardAction");
	  private final static QName _BomLogicResponse_QNAME = new QName("http://ap.bririren.com/", "bomLogicResponse");
	  /**
	   * Starts with an uppercase letter, like its response MultiTableImportResponse. Do not reach
	   * for the ordinary first-letter rule when generating or checking names for this operation.
	   */
	  private final static QName _MultiTableImport_QNAME = new QName("http://ap.bririren.com/", "MultiTableImport");
	  private final static QName _EdiAppleStkResponse_QNAME = new QName("http://ap.bririren.com/", "ediAppleStkResponse");
	  private final static QName _EpbFullSynData_QNAME = new QName("http://ap.bririren.com/", "epbFullSynData");
	  private final static QName _MrpshortageGenPr_QNAME = new QName("http://ap.bririren.com/", "mrpshortageGenPr");
	  private final static QName _SmsKickResponse_QNAME = new QName("http://ap.bririren.com/", "smsKickResponse");
	  private final static QName _EpbInvSharingGenResponse_QNAME = new QName("http://ap.bririren.com/", "epbInvSharingGenResponse");
	  private final static QName _GetDocOrgNoResponse_QNAME = new QName("http://ap.bririren.com/", "getDocOrgNoResponse");
	  private final static QName _GenerateMasterHeaderCheckOut_QNAME = new QName("http://ap.bririren.com/", "generateMasterHeaderCheckOut");
	  /**
	   * commonWsInterface is wrapped by createCommonWsInterface and pairs by name with
	   * commonWsInterfaceResponse. Both are global, so either may be the root of a document handed
	   * to an unmarshaller built from this registry.
	   */
	  private final static QName _CommonWsInterface_QNAME = new QName("http://ap.bririren.com/", "commonWsInterface");
	  private final static QName _DeleteUserLoc_QNAME = new QName("http://ap.bririren.com/", "deleteUserLoc");
	  private final static QName _SoGenMpsResponse_QNAME = new QName("http://ap.bririren.com/", "soGenMpsResponse");
	  private final static QName _GenDoc_QNAME = new QName("http://ap.bririren.com/", "genDoc");
	  private final static QName _StartWFResponse_QNAME = new QName("http://ap.bririren.com/", "startWFResponse");
	  private final static QName _CommonWsInterfaceResponse_QNAME = new QName("http://ap.bririren.com/", "commonWsInterfaceResponse");
	  private final static QName _GetDocRecKeyResponse_QNAME = new QName("http://ap.bririren.com/", "getDocRecKeyResponse");
	  private final static QName _AttachSucess_QNAME = new QName("http://ap.bririren.com/", "attachSucess");
	  private final static QName _AcknowledgeTask_QNAME = new QName("http://ap.bririren.com/", "acknowledgeTask");
	  private final static QName _DeleteEpbshlInfoResponse_QNAME = new QName("http://ap.bririren.com/", "deleteEpbshlInfoResponse");
	  private final static QName _SvAction_QNAME = new QName("http://ap.bririren.com/", "svAction");
	  private final static QName _GetAccIdResponse_QNAME = new QName("http://ap.bririren.com/", "getAccIdResponse");

    private final static QName _PullJasperPrintStreamResponse_QNAME = new QName("http://ap.bririren.com/", "pullJasperPrintStreamResponse");
    private final static QName _GetStkqtyInfoResponse_QNAME = new QName("http://ap.bririren.com/", "getStkqtyInfoResponse");
    /**
     * Keeps the underscore: fTrans_CheckResponse. The Java class FTransCheckResponse drops it, so
     * look up this constant instead of deriving the name.
     */
    private final static QName _FTransCheckResponse_QNAME = new QName("http://ap.bririren.com/", "fTrans_CheckResponse");
    private final static QName _GetVoutypeSeqResponse_QNAME = new QName("http://ap.bririren.com/", "getVoutypeSeqResponse");
    /**
     * generatWF is kept exactly as spelled. Its response constant, _GeneratWFResponse_QNAME,
     * appends Response to the same spelling.
     */
    private final static QName _GeneratWF_QNAME = new QName("http://ap.bririren.com/", "generatWF");
    private final static QName _ShoptakePrepareResponse_QNAME = new QName("http://ap.bririren.com/", "shoptakePrepareResponse");
    private final static QName _PullJasperPrintStream_QNAME = new QName("http://ap.bririren.com/", "pullJasperPrintStream");
    private final static QName _GetVectorsByteArray_QNAME = new QName("http://ap.bririren.com/", "getVectorsByteArray");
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
     * The Java type FGetWSTYPEResponse drops the underscore. Mapping the Java name back to
     * fGet_WSTYPEResponse needs this constant, not a naming rule.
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
    /**
     * Wrapped by createCreateFPeriod. The doubled prefix comes from prepending the factory's
     * create to a type name that itself begins with Create.
     */
    private final static QName _CreateFPeriod_QNAME = new QName("http://ap.bririren.com/", "createFPeriod");
    private final static QName _DocmentActionResponse_QNAME = new QName("http://ap.bririren.com/", "docmentActionResponse");
    private final static QName _CrmreopenLeadResponse_QNAME = new QName("http://ap.bririren.com/", "crmreopenLeadResponse");
    private final static QName _DocGenDocResponse_QNAME = new QName("http://ap.bririren.com/", "docGenDocResponse");
    private final static QName _GetDocLocNo_QNAME = new QName("http://ap.bririren.com/", "getDocLocNo");
    private final static QName _CheckinRefresh_QNAME = new QName("http://ap.bririren.com/", "checkinRefresh");
    private final static QName _EdiAppleSalesResponse_QNAME = new QName("http://ap.bririren.com/", "ediAppleSalesResponse");
    private final static QName _CrmconvertLeadResponse_QNAME = new QName("http://ap.bririren.com/", "crmconvertLeadResponse");
    private final static QName _CompleteTaskResponse_QNAME = new QName("http://ap.bririren.com/", "completeTaskResponse");
    /**
     * The response name fTrans_Site_CheckResponse keeps both underscores, matching the request
     * name fTrans_Site_Check.
     */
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
     * A global element named Exception, with an uppercase first letter like MultiTableImport. The
     * matching factory methods resolve the type Exception by Java's usual rule: a type of that
     * name in this package hides java.lang.Exception.
     */
    private final static QName _Exception_QNAME = new QName("http://ap.bririren.com/", "Exception");
    private final static QName _GetDocRecKey_QNAME = new QName("http://ap.bririren.com/", "getDocRecKey");
    private final static QName _UpdateMasterDetail2_QNAME = new QName("http://ap.bririren.com/", "updateMasterDetail2");
    private final static QName _Update_QNAME = new QName("http://ap.bririren.com/", "update");
    /**
     * fGet_WSTYPE keeps its underscore on the wire, while the Java type is FGetWSTYPE. The
     * response constant for it sits much higher in this list.
     */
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
     * Three scoped declarations reuse this constant: TransDataResponse,
     * GetVectorsByteArrayResponse and the row-set response class. return is a Java keyword but a
     * legal XML local name, so the element name can appear only in a string, never as a Java
     * identifier.
     */
    private final static QName _TransDataResponseReturn_QNAME = new QName("", "return");
    /**
     * Used only by createTransDataData, which scopes the data element to TransData. The same local
     * name inside any other class would not be bound through this registry.
     */
    private final static QName _TransDataData_QNAME = new QName("", "data");

    /**
     * Create an instance of {@link AddUserResponse }
     * 
     */
    public AddUserResponse createAddUserResponse() {
        // Each call builds a new AddUserResponse, so callers never share an instance. Because the
        // method name starts with create and returns a bound class, a JAXBContext made from this
        // registry also learns the AddUserResponse type from it.
        return new AddUserResponse();
    }

    /**
     * Create an instance of {@link SynTableSiteFunctionResponse }
     * 
     */
    public SynTableSiteFunctionResponse createSynTableSiteFunctionResponse() {
        // Returns an unwrapped bean. To send it as a top-level element, pass it to
        // createSynTableSiteFunctionResponse(SynTableSiteFunctionResponse), which attaches the
        // element name.
        return new SynTableSiteFunctionResponse();
    }

    /**
     * Create an instance of {@link AddUser }
     * 
     */
    public AddUser createAddUser() {
        // Overloaded with createAddUser(AddUser). The no-argument form builds the bean and the
        // one-argument form wraps an existing bean in a JAXBElement; Java chooses between them by
        // argument list alone.
        return new AddUser();
    }

    /**
     * Create an instance of {@link GetDocOrgNo }
     * 
     */
    public GetDocOrgNo createGetDocOrgNo() {
        // The new GetDocOrgNo holds whatever its own no-argument constructor sets. Nothing here
        // fills in fields, so the caller sets them before wrapping and marshalling.
        return new GetDocOrgNo();
    }

    /**
     * Create an instance of {@link SetupChatResponse }
     * 
     */
    public SetupChatResponse createSetupChatResponse() {
        // There are no parameters, so no null, empty or out-of-range input reaches this method.
        // The only failure it can pass on comes from the SetupChatResponse constructor.
        return new SetupChatResponse();
    }

    /**
     * Create an instance of {@link VipcardAction }
     * 
     */
    public VipcardAction createVipcardAction() {
        // Builds the VipcardAction bean. The separate createVipcardAction(VipcardAction) overload
        // turns it into the vipcardAction element; the two are usually called one after the other
        // when building a message.
        return new VipcardAction();
    }

    /**
     * Create an instance of {@link BomLogicResponse }
     * 
     */
    public BomLogicResponse createBomLogicResponse() {
        // One new object per call, with nothing cached and no counter kept. Two calls return two
        // distinct BomLogicResponse objects, for which == is false.
        return new BomLogicResponse();
    }

    /**
     * Create an instance of {@link MultiTableImport }
     * 
     */
    public MultiTableImport createMultiTableImport() {
        // The MultiTableImport bean built here is the only scope under which
        // createMultiTableImportByteArray applies. Its byteArray child binds to byte[] through
        // that scoped declaration, not through any global one.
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
        // EpbFullSynData is registered both here, as a known class, and as the epbFullSynData
        // global element. Removing only this method would leave the element binding in place.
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
        // Returns a fresh MrpshortageGenPr. JAXB does not go through this method to fill the bean
        // during unmarshalling; it builds objects through their own constructors.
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
        // Builds CommonWsInterface for callers that construct messages in code. Incoming documents
        // produce their own instances, so changing this method affects only code that calls it
        // directly.
        return new CommonWsInterface();
    }

    /**
     * Create an instance of {@link GenerateMasterHeaderCheckOut }
     * 
     */
    public GenerateMasterHeaderCheckOut createGenerateMasterHeaderCheckOut() {
        // GenerateMasterHeaderCheckOut comes out empty. Its wrapping counterpart names the element
        // generateMasterHeaderCheckOut with the usual first-letter rule.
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
        // DeleteUserLoc is created without arguments; its counterpart is deleteUserLocResponse. No
        // link between the two beans is established here; any such pairing lives in the code that
        // sends and receives them.
        return new DeleteUserLoc();
    }

    /**
     * Create an instance of {@link GenDoc }
     * 
     */
    public GenDoc createGenDoc() {
        // A new GenDoc per call. The registry keeps no reference to it, so it becomes garbage once
        // the caller drops it.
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
        // StartWFResponse has both a no-argument factory here and a wrapping factory further down.
        // Keep both if the type is renamed, because the context discovers the class through
        // either.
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
        // FATestDB is created plain; its wire name is fATestDB. That name lives only in the QName
        // constant and the annotation, not in the class built here.
        return new FATestDB();
    }

    /**
     * Create an instance of {@link UpdateMasterDetailCheckOut2 }
     * 
     */
    public UpdateMasterDetailCheckOut2 createUpdateMasterDetailCheckOut2() {
        // UpdateMasterDetailCheckOut2 has a byte[] child bound by
        // createUpdateMasterDetailCheckOut2ByteArray, scoped to this class. Build the bean here,
        // then create its byteArray child through that scoped factory.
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
        // UpdateTree, without the 2 suffix, has no scoped byteArray declaration in this registry,
        // unlike UpdateTree2. The two classes are registered separately and share nothing here.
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
        // Builds the response bean for pullRowSetStream. A server that returns it directly, rather
        // than wrapped, relies on its class mapping, not on the element declaration.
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
        // CopyDoc is a plain new object, and CopyDocResponse comes from a separate factory.
        // Nothing here copies data between them.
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
        // ImportMasterItem is one of the seven classes whose byteArray child shares
        // _MultiTableImportByteArray_QNAME. Its scoped factory is createImportMasterItemByteArray.
        return new ImportMasterItem();
    }

    /**
     * Create an instance of {@link RunProcedure }
     * 
     */
    public RunProcedure createRunProcedure() {
        // RunProcedure is built empty. The helper types XProcedure and XProcedureParameter,
        // registered near the end of this class, have no element declaration of their own here.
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
        // UpdateWorkFlow2 carries a scoped byteArray child, bound by
        // createUpdateWorkFlow2ByteArray. Plain UpdateWorkFlow has no such scoped declaration
        // here.
        return new UpdateWorkFlow2();
    }

    /**
     * Create an instance of {@link UpdateB2BRemark }
     * 
     */
    public UpdateB2BRemark createUpdateB2BRemark() {
        // The Java name keeps B2B in capitals while the wire name for this type is
        // updateB2bRemark. Nothing in this method depends on that spelling.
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
        // TransDataResponse owns a scoped return child of type byte[], bound by
        // createTransDataResponseReturn. The bean itself is created here with no payload.
        return new TransDataResponse();
    }

    /**
     * Create an instance of {@link GetManyRecKey }
     * 
     */
    public GetManyRecKey createGetManyRecKey() {
        // GetManyRecKey pairs by name with GetManyRecKeyResponse. Both are built by separate
        // no-argument factories and are independent objects.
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
        // GetVectorsByteArrayResponse also has a scoped return child. Its factory reuses
        // _TransDataResponseReturn_QNAME, despite that constant's name.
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
        // AttachSucess is created as written. Its wire name attachSucess repeats the same
        // spelling, so the Java name and the element name stay consistent.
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
        // GetAccIdResponse pairs by name with GetAccId. Neither factory checks the contents, so an
        // empty bean marshals as an element whose children are all omitted or empty, depending on
        // its field mappings.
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
        // FTransCheckResponse is named without the underscore, while its element
        // fTrans_CheckResponse keeps it. Only the element factory needs the underscored form.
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
        // GeneratWF is created here. JAXB treats the class as known because this method returns
        // it, even if no other bound class refers to it.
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
        return new DocmentActionResponse();
    }

    /**
     * Create an instance of {@link CreateFPeriod }
     * 
     */
    public CreateFPeriod createCreateFPeriod() {
        // The type name begins with Create, so this method reads createCreateFPeriod. The first
        // create is the factory prefix, not part of the type.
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
        // FGetWSTYPEResponse is constructed without arguments; its element name
        // fGet_WSTYPEResponse is fixed elsewhere by a constant.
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
        // UpdateMasterDetail2 has a scoped byteArray child (createUpdateMasterDetail2ByteArray).
        // The unsuffixed UpdateMasterDetail has none here.
        return new UpdateMasterDetail2();
    }

    /**
     * Create an instance of {@link Update }
     * 
     */
    public Update createUpdate() {
        // Update is a short type name that lives in this package. A wildcard import of another
        // package exporting an Update type would clash with it in calling code.
        return new Update();
    }

    /**
     * Create an instance of {@link Exception }
     * 
     */
    public Exception createException() {
        // Exception is resolved by Java scoping, where a type of that name in this package hides
        // java.lang.Exception. Callers that import java.lang types explicitly should check which
        // one they receive.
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
        return new DetachSucess();
    }

    /**
     * Create an instance of {@link InsertResponse }
     * 
     */
    public InsertResponse createInsertResponse() {
        // InsertResponse comes out empty. Insert and InsertResponse are registered through
        // separate methods and are unrelated to insertUserLoc or insertCheckOut.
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
        // UpdateTree2 owns a scoped byteArray child, bound by createUpdateTree2ByteArray. That
        // declaration writes the class literal with a space before .class, which Java accepts.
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
        // SetUserPwd is built with no values; whatever fields it has must be filled in by the
        // caller before marshalling.
        return new SetUserPwd();
    }

    /**
     * Create an instance of {@link FTransSiteCheckResponse }
     * 
     */
    public FTransSiteCheckResponse createFTransSiteCheckResponse() {
        return new FTransSiteCheckResponse();
    }

    /**
     * Create an instance of {@link GeneratWFResponse }
     * 
     */
    public GeneratWFResponse createGeneratWFResponse() {
        return new GeneratWFResponse();
    }

    /**
     * Create an instance of {@link SetupChat }
     * 
     */
    public SetupChat createSetupChat() {
        return new SetupChat();
    }

    /**
     * Create an instance of {@link ShoprepPrepareResponse }
     * 
     */
    public ShoprepPrepareResponse createShoprepPrepareResponse() {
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
        // DeleteResponse pairs by name with Delete, whose element name is the bare word delete in
        // the service namespace.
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
        // PullRowSetStream is a separate bean from PullRowSetStreamResponse, so the two can be
        // sent and received independently.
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
        // The ImportDocument built here is the scope for createImportDocumentByteArray, which
        // binds its byteArray child to byte[].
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
        // The class name and its element name MultiTableImportResponse share the same uppercase
        // first letter. No case is changed between the Java name and the XML name.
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
        // PpAction from here is commonly passed straight to createPpAction(PpAction), which adds
        // the ppAction element name.
        return new PpAction();
    }

    /**
     * Create an instance of {@link AssignUserToTask }
     * 
     */
    public AssignUserToTask createAssignUserToTask() {
        return new AssignUserToTask();
    }

    /**
     * Create an instance of {@link GetDocLocNoResponse }
     * 
     */
    public GetDocLocNoResponse createGetDocLocNoResponse() {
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
        // The response bean constructed here has a scoped byte[] return child, bound by
        // createGetOracleCachedRowSetByteArrayResponseReturn. That factory reuses
        // _TransDataResponseReturn_QNAME.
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
        // DocmentAction is constructed with its name exactly as spelled. The matching element
        // docmentAction is spelled the same way.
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
        // FTransSiteCheck is built here; its element name fTrans_Site_Check, with underscores,
        // comes from _FTransSiteCheck_QNAME.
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
        // Delete is a new object per call. Its element delete is declared by createDelete(Delete)
        // with a null scope, making it global.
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
        // FAVersion becomes element fAVersion when wrapped; this method only builds the bean.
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
        // Insert and its element insert are the counterparts of Update and Delete. Each pair has
        // its own constant, no-argument factory and wrapping factory.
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
        // TransData is the only scope for the data element declared by createTransDataData. The
        // bean is created empty, with no byte payload attached.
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
        // UpdateWorkFlow has no scoped byteArray element here, unlike UpdateWorkFlow2.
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
        // Bookplan pairs by name with BookplanResponse. Each is registered both as a known class
        // and as a global element.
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
        // TinyWizard is built empty; its wrapping factory names it tinyWizard with the
        // first-letter rule.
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
        // XProcedureParameter has no @XmlElementDecl in this class. This method is how the
        // registry makes the type known, so it can appear only nested inside other beans, unless
        // its own class declares a root element.
        return new XProcedureParameter();
    }

    /**
     * Create an instance of {@link UploadDataArray }
     * 
     */
    public UploadDataArray createUploadDataArray() {
        // UploadDataArray has no element declaration here either. It reaches the context through
        // this method's return type, or through a field of another bound class.
        return new UploadDataArray();
    }

    /**
     * Create an instance of {@link TreeUploadData }
     * 
     */
    public TreeUploadData createTreeUploadData() {
        // TreeUploadData has no element factory of its own; registering it here lets the context
        // bind it wherever another bean refers to it.
        return new TreeUploadData();
    }

    /**
     * Create an instance of {@link XProperties }
     * 
     */
    public XProperties createXProperties() {
        // XProperties and XPropertiesEntry are registered together but independently. Neither has
        // a global element, so each is marshalled as part of an enclosing bean.
        return new XProperties();
    }

    /**
     * Create an instance of {@link XPropertiesEntry }
     * 
     */
    public XPropertiesEntry createXPropertiesEntry() {
        // XPropertiesEntry is registered as a type only. Building one here does not attach it to
        // any XProperties instance; the caller does that.
        return new XPropertiesEntry();
    }

    /**
     * Create an instance of {@link XProcedure }
     * 
     */
    public XProcedure createXProcedure() {
        // XProcedure has no global element here. Removing this method could drop the type from a
        // context if no other bound class refers to it.
        return new XProcedure();
    }

    /**
     * Create an instance of {@link ReturnValueManager }
     * 
     */
    public ReturnValueManager createReturnValueManager() {
        // ReturnValueManager is added only as a known class. This registry gives it no element
        // name.
        return new ReturnValueManager();
    }

    /**
     * Create an instance of {@link ColumnInfo }
     * 
     */
    public ColumnInfo createColumnInfo() {
        // ColumnInfo is registered only for type binding. Any element name it carries comes from
        // the field that holds it in another class.
        return new ColumnInfo();
    }

    /**
     * Create an instance of {@link UploadData }
     * 
     */
    public UploadData createUploadData() {
        // UploadData is the last type-only registration. It comes out empty on each call, like
        // every no-argument create method here.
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
        // the three bytes 0x01 0x02 0x03 become the text AQID. A null value produces an element
        // whose isNil() is true.
        return new JAXBElement<byte[]>(_MultiTableImportByteArray_QNAME, byte[].class, MultiTableImport.class, value);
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
        // The third argument is null, so the JAXBElement constructor stores GlobalScope.class as
        // its scope. The wrapper reports ppAction in the service namespace with declared type
        // PpAction.class.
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
        // The declared type is fixed to GetDocLocNoResponse.class. If a subclass instance is
        // passed, the marshaller writes an xsi:type attribute so the receiver can tell the runtime
        // class apart from the declared one.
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
        // Builds a new wrapper on each call. setValue or setNil on it does not affect any wrapper
        // returned by an earlier call, even one that holds the same AssignUserToTask.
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
        // On unmarshal, an element named tracePrepareResponse is matched to this declaration by
        // its namespace and name. The result's getValue() is a TracePrepareResponse and its
        // getName() equals _TracePrepareResponse_QNAME.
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
        // The annotation literals and _AssignRelation_QNAME must agree. If they differ, documents
        // written with this wrapper would not be recognised when read back through the same
        // context.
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
        // Typical send path: build a GetVipPoints with createGetVipPoints(), fill it, pass it
        // here, then marshal the returned JAXBElement to get a getVipPoints element.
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
        // Global scope means the element may appear at the top level. It does not restrict which
        // parent elements may contain a reference to it; the schema behind the bean classes
        // decides that.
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
        // Compile-time generics keep this wrapper typed as InsertTransLineResponse. Raw-type
        // access from other code would bypass that check, and only the declared type passed here
        // would remain.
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
        // The response element is global. Its nested return child is bound separately under a
        // scope, so a change to one declaration does not alter the other.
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
        // Wraps EpbFullSynDataResponse under epbFullSynDataResponse. The bean passed in becomes
        // the wrapper's value; nothing is validated here, so an incomplete bean marshals as it is.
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
        // stkqtyPrepare is written with a lowercase first letter, which the Java type
        // StkqtyPrepare does not have; the rest of the name is unchanged.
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
        // Like the other global factories, this method neither reads nor changes the
        // WoWipClrResponse value; it only pairs it with its name, declared type and scope.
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
        // getDeclaredType() on the result returns DuplicateDocResponse.class and getScope()
        // returns GlobalScope.class. Code that switches on either can rely on those two values for
        // this element.
        return new JAXBElement<DuplicateDocResponse>(_DuplicateDocResponse_QNAME, DuplicateDocResponse.class, null, value);
    }

    /**
     * No Javadoc is attached from here on, but each method builds its wrapper the same way: a
     * QName constant, the class literal and a null scope. This one declares runProcedureResponse.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "runProcedureResponse")
    public JAXBElement<RunProcedureResponse> createRunProcedureResponse(RunProcedureResponse value) {
        return new JAXBElement<RunProcedureResponse>(_RunProcedureResponse_QNAME, RunProcedureResponse.class, null, value);
    }

    /**
     * Declares traceQtydtl as a global element. It pairs by name with traceQtydtlResponse, which
     * is declared much later with its own constant.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "traceQtydtl")
    public JAXBElement<TraceQtydtl> createTraceQtydtl(TraceQtydtl value) {
        return new JAXBElement<TraceQtydtl>(_TraceQtydtl_QNAME, TraceQtydtl.class, null, value);
    }

    /**
     * Keep the spelling docmentAction identical in this annotation and in _DocmentAction_QNAME. A
     * mismatch in even one letter splits marshalling from unmarshalling.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "docmentAction")
    public JAXBElement<DocmentAction> createDocmentAction(DocmentAction value) {
        return new JAXBElement<DocmentAction>(_DocmentAction_QNAME, DocmentAction.class, null, value);
    }

    /**
     * importEntitiesStream is global. An incoming document whose root is this element unmarshals
     * to a JAXBElement holding an ImportEntitiesStream.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "importEntitiesStream")
    public JAXBElement<ImportEntitiesStream> createImportEntitiesStream(ImportEntitiesStream value) {
        return new JAXBElement<ImportEntitiesStream>(_ImportEntitiesStream_QNAME, ImportEntitiesStream.class, null, value);
    }

    /**
     * Wraps InsertUserLocResponse under insertUserLocResponse. The scope argument is null, so it
     * is treated as global.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "insertUserLocResponse")
    public JAXBElement<InsertUserLocResponse> createInsertUserLocResponse(InsertUserLocResponse value) {
        return new JAXBElement<InsertUserLocResponse>(_InsertUserLocResponse_QNAME, InsertUserLocResponse.class, null, value);
    }

    /**
     * customPushEntitiesStream is one of several push... stream elements: plain, custom, document
     * and flat. Each has its own constant and declaration, so none inherits another's name.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "customPushEntitiesStream")
    public JAXBElement<CustomPushEntitiesStream> createCustomPushEntitiesStream(CustomPushEntitiesStream value) {
        return new JAXBElement<CustomPushEntitiesStream>(_CustomPushEntitiesStream_QNAME, CustomPushEntitiesStream.class, null, value);
    }

    /**
     * The generic parameter and the class literal name the same type,
     * GenerateMasterHeaderResponse. Changing one without the other would break compilation or make
     * declaredType disagree with the value.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "generateMasterHeaderResponse")
    public JAXBElement<GenerateMasterHeaderResponse> createGenerateMasterHeaderResponse(GenerateMasterHeaderResponse value) {
        return new JAXBElement<GenerateMasterHeaderResponse>(_GenerateMasterHeaderResponse_QNAME, GenerateMasterHeaderResponse.class, null, value);
    }

    /**
     * sendChatResponse is declared here; sendChat is declared further down. Both use the service
     * namespace string written literally in each annotation.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "sendChatResponse")
    public JAXBElement<SendChatResponse> createSendChatResponse(SendChatResponse value) {
        return new JAXBElement<SendChatResponse>(_SendChatResponse_QNAME, SendChatResponse.class, null, value);
    }

    /**
     * completeNode pairs by name with completeNodeResponse. The two declarations are far apart, so
     * a rename must update both.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "completeNode")
    public JAXBElement<CompleteNode> createCompleteNode(CompleteNode value) {
        return new JAXBElement<CompleteNode>(_CompleteNode_QNAME, CompleteNode.class, null, value);
    }

    /**
     * smsKick wraps SmsKick. JAXB chooses this declaration when unmarshalling by matching the
     * element's namespace and name to the annotation.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "smsKick")
    public JAXBElement<SmsKick> createSmsKick(SmsKick value) {
        return new JAXBElement<SmsKick>(_SmsKick_QNAME, SmsKick.class, null, value);
    }

    /**
     * deleteOrg is global. A null value makes a wrapper that reports nil, exactly as for the other
     * factories in this class.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "deleteOrg")
    public JAXBElement<DeleteOrg> createDeleteOrg(DeleteOrg value) {
        return new JAXBElement<DeleteOrg>(_DeleteOrg_QNAME, DeleteOrg.class, null, value);
    }

    /**
     * bomLogic is declared with a null scope; the JAXBElement constructor substitutes
     * GlobalScope.class for it.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "bomLogic")
    public JAXBElement<BomLogic> createBomLogic(BomLogic value) {
        return new JAXBElement<BomLogic>(_BomLogic_QNAME, BomLogic.class, null, value);
    }

    /**
     * getArApAgeInfo uses the first-letter rule, GetArApAgeInfo to getArApAgeInfo, and the
     * remaining capitals carry over unchanged.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getArApAgeInfo")
    public JAXBElement<GetArApAgeInfo> createGetArApAgeInfo(GetArApAgeInfo value) {
        return new JAXBElement<GetArApAgeInfo>(_GetArApAgeInfo_QNAME, GetArApAgeInfo.class, null, value);
    }

    /**
     * Declares pullRowSetStream. The response counterpart has its own declaration; the two only
     * look related by name.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "pullRowSetStream")
    public JAXBElement<PullRowSetStream> createPullRowSetStream(PullRowSetStream value) {
        return new JAXBElement<PullRowSetStream>(_PullRowSetStream_QNAME, PullRowSetStream.class, null, value);
    }

    /**
     * updateWorkFlowResponse is the response name for updateWorkFlow. The workflow family has a 2
     * variant, updateWorkFlow2Response, declared separately.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "updateWorkFlowResponse")
    public JAXBElement<UpdateWorkFlowResponse> createUpdateWorkFlowResponse(UpdateWorkFlowResponse value) {
        return new JAXBElement<UpdateWorkFlowResponse>(_UpdateWorkFlowResponse_QNAME, UpdateWorkFlowResponse.class, null, value);
    }

    /**
     * sendMail wraps SendMail. Marshalling the result writes the sendMail element in the service
     * namespace, with the SendMail fields as its content.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "sendMail")
    public JAXBElement<SendMail> createSendMail(SendMail value) {
        return new JAXBElement<SendMail>(_SendMail_QNAME, SendMail.class, null, value);
    }

    /**
     * documentRefreshResponse is global. Its request counterpart documentRefresh is declared
     * later, with its own QName constant.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "documentRefreshResponse")
    public JAXBElement<DocumentRefreshResponse> createDocumentRefreshResponse(DocumentRefreshResponse value) {
        return new JAXBElement<DocumentRefreshResponse>(_DocumentRefreshResponse_QNAME, DocumentRefreshResponse.class, null, value);
    }

    /**
     * Declares deleteEpbshlInfo. The annotation and _DeleteEpbshlInfo_QNAME spell the local part
     * identically, which the marshal and unmarshal round trip depends on.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "deleteEpbshlInfo")
    public JAXBElement<DeleteEpbshlInfo> createDeleteEpbshlInfo(DeleteEpbshlInfo value) {
        return new JAXBElement<DeleteEpbshlInfo>(_DeleteEpbshlInfo_QNAME, DeleteEpbshlInfo.class, null, value);
    }

    /**
     * completeTask pairs by name with completeTaskResponse. completeNode and completeTask are
     * distinct elements with distinct bean types.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "completeTask")
    public JAXBElement<CompleteTask> createCompleteTask(CompleteTask value) {
        return new JAXBElement<CompleteTask>(_CompleteTask_QNAME, CompleteTask.class, null, value);
    }

    /**
     * updateMasterDetailCheckOut2Response is the global response element. Its request type
     * UpdateMasterDetailCheckOut2 has a scoped byteArray child declared near the end of this
     * class.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "updateMasterDetailCheckOut2Response")
    public JAXBElement<UpdateMasterDetailCheckOut2Response> createUpdateMasterDetailCheckOut2Response(UpdateMasterDetailCheckOut2Response value) {
        return new JAXBElement<UpdateMasterDetailCheckOut2Response>(_UpdateMasterDetailCheckOut2Response_QNAME, UpdateMasterDetailCheckOut2Response.class, null, value);
    }

    /**
     * importDocument is the global element. The byteArray child inside it is bound by
     * createImportDocumentByteArray, scoped to ImportDocument.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "importDocument")
    public JAXBElement<ImportDocument> createImportDocument(ImportDocument value) {
        return new JAXBElement<ImportDocument>(_ImportDocument_QNAME, ImportDocument.class, null, value);
    }

    /**
     * deleteUserLocResponse is global. The user-location family has insert and delete operations
     * for both location and location-role, each with its own declaration.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "deleteUserLocResponse")
    public JAXBElement<DeleteUserLocResponse> createDeleteUserLocResponse(DeleteUserLocResponse value) {
        return new JAXBElement<DeleteUserLocResponse>(_DeleteUserLocResponse_QNAME, DeleteUserLocResponse.class, null, value);
    }

    /**
     * The name MultiTableImportResponse begins with an uppercase M here and in the matching QName
     * constant. The first-letter rule does not apply to it.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "MultiTableImportResponse")
    public JAXBElement<MultiTableImportResponse> createMultiTableImportResponse(MultiTableImportResponse value) {
        return new JAXBElement<MultiTableImportResponse>(_MultiTableImportResponse_QNAME, MultiTableImportResponse.class, null, value);
    }

    /**
     * epbDocExport is global and pairs by name with epbDocExportResponse, which is declared much
     * later.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "epbDocExport")
    public JAXBElement<EpbDocExport> createEpbDocExport(EpbDocExport value) {
        return new JAXBElement<EpbDocExport>(_EpbDocExport_QNAME, EpbDocExport.class, null, value);
    }

    /**
     * getRecKey pairs by name with getRecKeyResponse. getManyRecKey and getDocRecKey are separate
     * elements with their own types.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getRecKey")
    public JAXBElement<GetRecKey> createGetRecKey(GetRecKey value) {
        return new JAXBElement<GetRecKey>(_GetRecKey_QNAME, GetRecKey.class, null, value);
    }

    /**
     * insertCheckOut has a matching response declaration. checkOut and insertCheckOut are distinct
     * global elements.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "insertCheckOut")
    public JAXBElement<InsertCheckOut> createInsertCheckOut(InsertCheckOut value) {
        return new JAXBElement<InsertCheckOut>(_InsertCheckOut_QNAME, InsertCheckOut.class, null, value);
    }

    /**
     * docAllocateSuppResponse is global. allocateDefSupp and docAllocateSupp are separate
     * operations, each declared on its own.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "docAllocateSuppResponse")
    public JAXBElement<DocAllocateSuppResponse> createDocAllocateSuppResponse(DocAllocateSuppResponse value) {
        return new JAXBElement<DocAllocateSuppResponse>(_DocAllocateSuppResponse_QNAME, DocAllocateSuppResponse.class, null, value);
    }

    /**
     * updateMasterDetail2Response wraps UpdateMasterDetail2Response. Its request type has a scoped
     * byteArray factory at the end of this class.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "updateMasterDetail2Response")
    public JAXBElement<UpdateMasterDetail2Response> createUpdateMasterDetail2Response(UpdateMasterDetail2Response value) {
        return new JAXBElement<UpdateMasterDetail2Response>(_UpdateMasterDetail2Response_QNAME, UpdateMasterDetail2Response.class, null, value);
    }

    /**
     * insertDivDept pairs by name with insertDivDeptResponse, and deleteDivDept has a matching
     * pair.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "insertDivDept")
    public JAXBElement<InsertDivDept> createInsertDivDept(InsertDivDept value) {
        return new JAXBElement<InsertDivDept>(_InsertDivDept_QNAME, InsertDivDept.class, null, value);
    }

    /**
     * getStkIdResponse is global; the value is passed through unchanged and only the element name
     * is added.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getStkIdResponse")
    public JAXBElement<GetStkIdResponse> createGetStkIdResponse(GetStkIdResponse value) {
        return new JAXBElement<GetStkIdResponse>(_GetStkIdResponse_QNAME, GetStkIdResponse.class, null, value);
    }

    /**
     * updateMasterDetail, without any suffix, is global. It has no scoped byteArray declaration,
     * unlike UpdateMasterDetail2 and UpdateMasterDetailCheckOut2.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "updateMasterDetail")
    public JAXBElement<UpdateMasterDetail> createUpdateMasterDetail(UpdateMasterDetail value) {
        return new JAXBElement<UpdateMasterDetail>(_UpdateMasterDetail_QNAME, UpdateMasterDetail.class, null, value);
    }

    /**
     * pushEntitiesStreamResponse wraps PushEntitiesStreamResponse; its request element
     * pushEntitiesStream is declared much later.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "pushEntitiesStreamResponse")
    public JAXBElement<PushEntitiesStreamResponse> createPushEntitiesStreamResponse(PushEntitiesStreamResponse value) {
        return new JAXBElement<PushEntitiesStreamResponse>(_PushEntitiesStreamResponse_QNAME, PushEntitiesStreamResponse.class, null, value);
    }

    /**
     * The annotation name fAVersion matches _FAVersion_QNAME. Only the first letter differs from
     * the Java type FAVersion.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "fAVersion")
    public JAXBElement<FAVersion> createFAVersion(FAVersion value) {
        return new JAXBElement<FAVersion>(_FAVersion_QNAME, FAVersion.class, null, value);
    }

    /**
     * sotraceGenMpsResponse is global. soGenMps and sotraceGenMps are separate operations with
     * separate elements.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "sotraceGenMpsResponse")
    public JAXBElement<SotraceGenMpsResponse> createSotraceGenMpsResponse(SotraceGenMpsResponse value) {
        return new JAXBElement<SotraceGenMpsResponse>(_SotraceGenMpsResponse_QNAME, SotraceGenMpsResponse.class, null, value);
    }

    /**
     * addDashBoard keeps the capital B in DashBoard on the wire, matching the Java type apart from
     * the first letter.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "addDashBoard")
    public JAXBElement<AddDashBoard> createAddDashBoard(AddDashBoard value) {
        return new JAXBElement<AddDashBoard>(_AddDashBoard_QNAME, AddDashBoard.class, null, value);
    }

    /**
     * acknowledgeNode pairs by name with acknowledgeNodeResponse. The acknowledgeTask pair is
     * declared elsewhere.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "acknowledgeNode")
    public JAXBElement<AcknowledgeNode> createAcknowledgeNode(AcknowledgeNode value) {
        return new JAXBElement<AcknowledgeNode>(_AcknowledgeNode_QNAME, AcknowledgeNode.class, null, value);
    }

    /**
     * woGenWpo wraps WoGenWpo. Only the first letter is lowered, so the wire name is woGenWpo.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "woGenWpo")
    public JAXBElement<WoGenWpo> createWoGenWpo(WoGenWpo value) {
        return new JAXBElement<WoGenWpo>(_WoGenWpo_QNAME, WoGenWpo.class, null, value);
    }

    /**
     * headerInsert is global, and headerInsertResponse is declared separately for the reply bean.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "headerInsert")
    public JAXBElement<HeaderInsert> createHeaderInsert(HeaderInsert value) {
        return new JAXBElement<HeaderInsert>(_HeaderInsert_QNAME, HeaderInsert.class, null, value);
    }

    /**
     * linkSitePosResponse is global. The request element linkSitePos is declared much later.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "linkSitePosResponse")
    public JAXBElement<LinkSitePosResponse> createLinkSitePosResponse(LinkSitePosResponse value) {
        return new JAXBElement<LinkSitePosResponse>(_LinkSitePosResponse_QNAME, LinkSitePosResponse.class, null, value);
    }

    /**
     * checkOutResponse wraps CheckOutResponse; checkIn and checkOut are declared as separate
     * element pairs.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "checkOutResponse")
    public JAXBElement<CheckOutResponse> createCheckOutResponse(CheckOutResponse value) {
        return new JAXBElement<CheckOutResponse>(_CheckOutResponse_QNAME, CheckOutResponse.class, null, value);
    }

    /**
     * checkLoginResponse is global. It sits next to checkOut declarations, but the ordering
     * carries no meaning.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "checkLoginResponse")
    public JAXBElement<CheckLoginResponse> createCheckLoginResponse(CheckLoginResponse value) {
        return new JAXBElement<CheckLoginResponse>(_CheckLoginResponse_QNAME, CheckLoginResponse.class, null, value);
    }

    /**
     * checkOut wraps CheckOut. There is also an updateMasterDetailCheckOut family; the two are
     * unrelated in this registry.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "checkOut")
    public JAXBElement<CheckOut> createCheckOut(CheckOut value) {
        return new JAXBElement<CheckOut>(_CheckOut_QNAME, CheckOut.class, null, value);
    }

    /**
     * checkLogin pairs by name with checkLoginResponse. Unmarshalling a checkLogin root element
     * yields a JAXBElement holding a CheckLogin.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "checkLogin")
    public JAXBElement<CheckLogin> createCheckLogin(CheckLogin value) {
        return new JAXBElement<CheckLogin>(_CheckLogin_QNAME, CheckLogin.class, null, value);
    }

    /**
     * insertDivDeptResponse wraps InsertDivDeptResponse. A new wrapper is built per call, so
     * concurrent callers do not share it.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "insertDivDeptResponse")
    public JAXBElement<InsertDivDeptResponse> createInsertDivDeptResponse(InsertDivDeptResponse value) {
        return new JAXBElement<InsertDivDeptResponse>(_InsertDivDeptResponse_QNAME, InsertDivDeptResponse.class, null, value);
    }

    /**
     * deleteStk wraps DeleteStk. getStkId and deleteStk are separate elements, each with its own
     * constant.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "deleteStk")
    public JAXBElement<DeleteStk> createDeleteStk(DeleteStk value) {
        return new JAXBElement<DeleteStk>(_DeleteStk_QNAME, DeleteStk.class, null, value);
    }

    /**
     * doclineComplete uses the first-letter rule on DoclineComplete and leaves the rest of the
     * name unchanged.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "doclineComplete")
    public JAXBElement<DoclineComplete> createDoclineComplete(DoclineComplete value) {
        return new JAXBElement<DoclineComplete>(_DoclineComplete_QNAME, DoclineComplete.class, null, value);
    }

    /**
     * synTaxInvToSiteResponse is global; the request synTaxInvToSite is declared later with its
     * own constant.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "synTaxInvToSiteResponse")
    public JAXBElement<SynTaxInvToSiteResponse> createSynTaxInvToSiteResponse(SynTaxInvToSiteResponse value) {
        return new JAXBElement<SynTaxInvToSiteResponse>(_SynTaxInvToSiteResponse_QNAME, SynTaxInvToSiteResponse.class, null, value);
    }

    /**
     * ppActionResponse pairs by name with ppAction, whose factory is the first documented element
     * factory in this class.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "ppActionResponse")
    public JAXBElement<PpActionResponse> createPpActionResponse(PpActionResponse value) {
        return new JAXBElement<PpActionResponse>(_PpActionResponse_QNAME, PpActionResponse.class, null, value);
    }

    /**
     * statusFPeriodResponse wraps StatusFPeriodResponse. createFPeriod and statusFPeriod are
     * separate operations.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "statusFPeriodResponse")
    public JAXBElement<StatusFPeriodResponse> createStatusFPeriodResponse(StatusFPeriodResponse value) {
        return new JAXBElement<StatusFPeriodResponse>(_StatusFPeriodResponse_QNAME, StatusFPeriodResponse.class, null, value);
    }

    /**
     * insert is a bare verb name, qualified only by the service namespace. insertUserLoc and
     * insertCheckOut do not collide with it because their local parts differ.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "insert")
    public JAXBElement<Insert> createInsert(Insert value) {
        return new JAXBElement<Insert>(_Insert_QNAME, Insert.class, null, value);
    }

    /**
     * customPushEntitiesStreamResponse wraps the response bean. The push stream families each have
     * their own response element.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "customPushEntitiesStreamResponse")
    public JAXBElement<CustomPushEntitiesStreamResponse> createCustomPushEntitiesStreamResponse(CustomPushEntitiesStreamResponse value) {
        return new JAXBElement<CustomPushEntitiesStreamResponse>(_CustomPushEntitiesStreamResponse_QNAME, CustomPushEntitiesStreamResponse.class, null, value);
    }

    /**
     * assignUserToTaskResponse is global. assignUserToNode has its own request and response pair.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "assignUserToTaskResponse")
    public JAXBElement<AssignUserToTaskResponse> createAssignUserToTaskResponse(AssignUserToTaskResponse value) {
        return new JAXBElement<AssignUserToTaskResponse>(_AssignUserToTaskResponse_QNAME, AssignUserToTaskResponse.class, null, value);
    }

    /**
     * updateWorkFlow2Response wraps UpdateWorkFlow2Response. Its request type UpdateWorkFlow2 has
     * a scoped byteArray child.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "updateWorkFlow2Response")
    public JAXBElement<UpdateWorkFlow2Response> createUpdateWorkFlow2Response(UpdateWorkFlow2Response value) {
        return new JAXBElement<UpdateWorkFlow2Response>(_UpdateWorkFlow2Response_QNAME, UpdateWorkFlow2Response.class, null, value);
    }

    /**
     * sendChat wraps SendChat. setupChat and sendChat are separate operations, each with its own
     * element.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "sendChat")
    public JAXBElement<SendChat> createSendChat(SendChat value) {
        return new JAXBElement<SendChat>(_SendChat_QNAME, SendChat.class, null, value);
    }

    /**
     * invDateAdjResponse is global and pairs by name with invDateAdj, declared later.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "invDateAdjResponse")
    public JAXBElement<InvDateAdjResponse> createInvDateAdjResponse(InvDateAdjResponse value) {
        return new JAXBElement<InvDateAdjResponse>(_InvDateAdjResponse_QNAME, InvDateAdjResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link UpdateMasterDetailCheckOutResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "updateMasterDetailCheckOutResponse")
    public JAXBElement<UpdateMasterDetailCheckOutResponse> createUpdateMasterDetailCheckOutResponse(UpdateMasterDetailCheckOutResponse value) {
        // From here the diamond <> lets the compiler infer UpdateMasterDetailCheckOutResponse from
        // the return type. The object built is the same as with the explicit type argument used
        // elsewhere; this form needs Java 7 or later.
        return new JAXBElement<>(_UpdateMasterDetailCheckOutResponse_QNAME, UpdateMasterDetailCheckOutResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FAVersionResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "fAVersionResponse")
    public JAXBElement<FAVersionResponse> createFAVersionResponse(FAVersionResponse value) {
        // Wraps under fAVersionResponse. That name keeps the capital A, like fAVersion.
        return new JAXBElement<>(_FAVersionResponse_QNAME, FAVersionResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetDoc }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getDoc")
    public JAXBElement<GetDoc> createGetDoc(GetDoc value) {
        // getDoc wraps GetDoc. getDocLocNo, getDocOrgNo and getDocRecKey are different elements,
        // each with its own type.
        return new JAXBElement<>(_GetDoc_QNAME, GetDoc.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetWhTotal }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getWhTotal")
    public JAXBElement<GetWhTotal> createGetWhTotal(GetWhTotal value) {
        // getWhTotal is global and pairs by name with getWhTotalResponse. The diamond infers
        // GetWhTotal.
        return new JAXBElement<>(_GetWhTotal_QNAME, GetWhTotal.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link UpdateMasterDetailCheckOut }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "updateMasterDetailCheckOut")
    public JAXBElement<UpdateMasterDetailCheckOut> createUpdateMasterDetailCheckOut(UpdateMasterDetailCheckOut value) {
        // updateMasterDetailCheckOut wraps the unsuffixed type. Only the 2 variant has a scoped
        // byteArray child here.
        return new JAXBElement<>(_UpdateMasterDetailCheckOut_QNAME, UpdateMasterDetailCheckOut.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EdiAppleSales }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "ediAppleSales")
    public JAXBElement<EdiAppleSales> createEdiAppleSales(EdiAppleSales value) {
        // A global element with the usual first-letter rule; the value type is the class literal
        // passed in.
        return new JAXBElement<>(_EdiAppleSales_QNAME, EdiAppleSales.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DocAllocateSupp }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "docAllocateSupp")
    public JAXBElement<DocAllocateSupp> createDocAllocateSupp(DocAllocateSupp value) {
        // docAllocateSupp wraps DocAllocateSupp. Nothing here checks that the bean's fields are
        // set before marshalling.
        return new JAXBElement<>(_DocAllocateSupp_QNAME, DocAllocateSupp.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FTransSiteCheck }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "fTrans_Site_Check")
    public JAXBElement<FTransSiteCheck> createFTransSiteCheck(FTransSiteCheck value) {
        // The annotation writes fTrans_Site_Check with underscores, while the method and type
        // names drop them. Keep the annotation and _FTransSiteCheck_QNAME in step.
        return new JAXBElement<>(_FTransSiteCheck_QNAME, FTransSiteCheck.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link InsertTransLine }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "insertTransLine")
    public JAXBElement<InsertTransLine> createInsertTransLine(InsertTransLine value) {
        // insertTransLine wraps InsertTransLine. Its response insertTransLineResponse was declared
        // among the documented factories above.
        return new JAXBElement<>(_InsertTransLine_QNAME, InsertTransLine.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ShoptakePrepare }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "shoptakePrepare")
    public JAXBElement<ShoptakePrepare> createShoptakePrepare(ShoptakePrepare value) {
        // shoptakePrepare, stkqtyPrepare, shoprepPrepare and tracePrepare are four distinct
        // prepare elements, each with its own bean type.
        return new JAXBElement<>(_ShoptakePrepare_QNAME, ShoptakePrepare.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Delete }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "delete")
    public JAXBElement<Delete> createDelete(Delete value) {
        // delete wraps Delete. The diamond infers Delete from the return type, so no cast is
        // needed.
        return new JAXBElement<>(_Delete_QNAME, Delete.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetPosTotal1Response }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getPosTotal1Response")
    public JAXBElement<GetPosTotal1Response> createGetPosTotal1Response(GetPosTotal1Response value) {
        // getPosTotal1Response is global. getPosTotal1 and getPosTotal2 are separate numbered
        // operations, each with its own response.
        return new JAXBElement<>(_GetPosTotal1Response_QNAME, GetPosTotal1Response.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link StatusFPeriod }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "statusFPeriod")
    public JAXBElement<StatusFPeriod> createStatusFPeriod(StatusFPeriod value) {
        // statusFPeriod wraps StatusFPeriod, and the null scope makes the declaration global.
        return new JAXBElement<>(_StatusFPeriod_QNAME, StatusFPeriod.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link InvDateAdj }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "invDateAdj")
    public JAXBElement<InvDateAdj> createInvDateAdj(InvDateAdj value) {
        // invDateAdj pairs by name with invDateAdjResponse. The wrapper is built once per call and
        // holds the given bean.
        return new JAXBElement<>(_InvDateAdj_QNAME, InvDateAdj.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link UpdateWorkFlow }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "updateWorkFlow")
    public JAXBElement<UpdateWorkFlow> createUpdateWorkFlow(UpdateWorkFlow value) {
        // updateWorkFlow wraps UpdateWorkFlow, which, unlike UpdateWorkFlow2, has no scoped
        // byteArray declaration in this registry.
        return new JAXBElement<>(_UpdateWorkFlow_QNAME, UpdateWorkFlow.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AlertAcknowledgeResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "alertAcknowledgeResponse")
    public JAXBElement<AlertAcknowledgeResponse> createAlertAcknowledgeResponse(AlertAcknowledgeResponse value) {
        // alertAcknowledgeResponse is global. The request alertAcknowledge was declared among the
        // earlier constants.
        return new JAXBElement<>(_AlertAcknowledgeResponse_QNAME, AlertAcknowledgeResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ImportDocumentResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "importDocumentResponse")
    public JAXBElement<ImportDocumentResponse> createImportDocumentResponse(ImportDocumentResponse value) {
        // importDocumentResponse wraps ImportDocumentResponse. The scoped byteArray declaration
        // belongs to the request type ImportDocument, not to this response.
        return new JAXBElement<>(_ImportDocumentResponse_QNAME, ImportDocumentResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EpbInvSharingGen }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "epbInvSharingGen")
    public JAXBElement<EpbInvSharingGen> createEpbInvSharingGen(EpbInvSharingGen value) {
        // epbInvSharingGen is global and pairs by name with epbInvSharingGenResponse.
        return new JAXBElement<>(_EpbInvSharingGen_QNAME, EpbInvSharingGen.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CrmreopenLead }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "crmreopenLead")
    public JAXBElement<CrmreopenLead> createCrmreopenLead(CrmreopenLead value) {
        // crmreopenLead is written with a lowercase r after crm, while crmReopenOpp uses an
        // uppercase R. Each spelling must match its own annotation exactly.
        return new JAXBElement<>(_CrmreopenLead_QNAME, CrmreopenLead.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link InsertCheckOutResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "insertCheckOutResponse")
    public JAXBElement<InsertCheckOutResponse> createInsertCheckOutResponse(InsertCheckOutResponse value) {
        // insertCheckOutResponse wraps the response bean; the diamond infers
        // InsertCheckOutResponse.
        return new JAXBElement<>(_InsertCheckOutResponse_QNAME, InsertCheckOutResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CompleteNodeResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "completeNodeResponse")
    public JAXBElement<CompleteNodeResponse> createCompleteNodeResponse(CompleteNodeResponse value) {
        // completeNodeResponse is global. Unmarshalling it gives a wrapper whose getName() equals
        // _CompleteNodeResponse_QNAME.
        return new JAXBElement<>(_CompleteNodeResponse_QNAME, CompleteNodeResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SetDocNumSettingResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "setDocNumSettingResponse")
    public JAXBElement<SetDocNumSettingResponse> createSetDocNumSettingResponse(SetDocNumSettingResponse value) {
        // setDocNumSettingResponse wraps the response bean. getDocNumSetting and setDocNumSetting
        // have separate pairs.
        return new JAXBElement<>(_SetDocNumSettingResponse_QNAME, SetDocNumSettingResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AssignUserToNodeResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "assignUserToNodeResponse")
    public JAXBElement<AssignUserToNodeResponse> createAssignUserToNodeResponse(AssignUserToNodeResponse value) {
        // assignUserToNodeResponse is global and pairs by name with assignUserToNode, declared
        // among the later factories.
        return new JAXBElement<>(_AssignUserToNodeResponse_QNAME, AssignUserToNodeResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CheckIn }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "checkIn")
    public JAXBElement<CheckIn> createCheckIn(CheckIn value) {
        // checkIn wraps CheckIn, while checkinRefresh spells in with a lowercase i. Each element
        // name is matched exactly as declared.
        return new JAXBElement<>(_CheckIn_QNAME, CheckIn.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AcknowledgeNodeResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "acknowledgeNodeResponse")
    public JAXBElement<AcknowledgeNodeResponse> createAcknowledgeNodeResponse(AcknowledgeNodeResponse value) {
        // acknowledgeNodeResponse wraps the response bean. The null scope is replaced by
        // GlobalScope.class inside JAXBElement.
        return new JAXBElement<>(_AcknowledgeNodeResponse_QNAME, AcknowledgeNodeResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link InsertUserLocRole }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "insertUserLocRole")
    public JAXBElement<InsertUserLocRole> createInsertUserLocRole(InsertUserLocRole value) {
        // insertUserLocRole wraps InsertUserLocRole. insertUserLoc is a different element with a
        // shorter name.
        return new JAXBElement<>(_InsertUserLocRole_QNAME, InsertUserLocRole.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Bookplan }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "bookplan")
    public JAXBElement<Bookplan> createBookplan(Bookplan value) {
        // bookplan is written all lowercase after the first letter, matching the Java type
        // Bookplan apart from that letter.
        return new JAXBElement<>(_Bookplan_QNAME, Bookplan.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DeleteDivDeptResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "deleteDivDeptResponse")
    public JAXBElement<DeleteDivDeptResponse> createDeleteDivDeptResponse(DeleteDivDeptResponse value) {
        // deleteDivDeptResponse is global and pairs by name with deleteDivDept.
        return new JAXBElement<>(_DeleteDivDeptResponse_QNAME, DeleteDivDeptResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetOracleCachedRowSetByteArray }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getOracleCachedRowSetByteArray")
    public JAXBElement<GetOracleCachedRowSetByteArray> createGetOracleCachedRowSetByteArray(GetOracleCachedRowSetByteArray value) {
        // The global request element for the cached row-set byte array. Its response's byte[]
        // return child is bound separately under a scope.
        return new JAXBElement<>(_GetOracleCachedRowSetByteArray_QNAME, GetOracleCachedRowSetByteArray.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DocumentLogicResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "documentLogicResponse")
    public JAXBElement<DocumentLogicResponse> createDocumentLogicResponse(DocumentLogicResponse value) {
        // documentLogicResponse wraps the response bean. documentLogic and docmentAction are
        // different elements with different spellings.
        return new JAXBElement<>(_DocumentLogicResponse_QNAME, DocumentLogicResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetDocResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getDocResponse")
    public JAXBElement<GetDocResponse> createGetDocResponse(GetDocResponse value) {
        // getDocResponse is global and pairs by name with getDoc. The diamond infers
        // GetDocResponse.
        return new JAXBElement<>(_GetDocResponse_QNAME, GetDocResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CheckSiteVersion }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "checkSiteVersion")
    public JAXBElement<CheckSiteVersion> createCheckSiteVersion(CheckSiteVersion value) {
        // checkSiteVersion wraps CheckSiteVersion and pairs by name with checkSiteVersionResponse,
        // declared later.
        return new JAXBElement<>(_CheckSiteVersion_QNAME, CheckSiteVersion.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EdiAppleStk }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "ediAppleStk")
    public JAXBElement<EdiAppleStk> createEdiAppleStk(EdiAppleStk value) {
        // A global request element following the first-letter rule. Its response has its own
        // declaration.
        return new JAXBElement<>(_EdiAppleStk_QNAME, EdiAppleStk.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PushDocumentEntitiesStream }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "pushDocumentEntitiesStream")
    public JAXBElement<PushDocumentEntitiesStream> createPushDocumentEntitiesStream(PushDocumentEntitiesStream value) {
        // pushDocumentEntitiesStream wraps the document variant of the push stream request. Its
        // response is declared among the later factories.
        return new JAXBElement<>(_PushDocumentEntitiesStream_QNAME, PushDocumentEntitiesStream.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DocumentRefresh }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "documentRefresh")
    public JAXBElement<DocumentRefresh> createDocumentRefresh(DocumentRefresh value) {
        // documentRefresh wraps DocumentRefresh; documentRefreshResponse was declared among the
        // earlier factories.
        return new JAXBElement<>(_DocumentRefresh_QNAME, DocumentRefresh.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TinyWizard }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "tinyWizard")
    public JAXBElement<TinyWizard> createTinyWizard(TinyWizard value) {
        // tinyWizard wraps TinyWizard and pairs by name with tinyWizardResponse.
        return new JAXBElement<>(_TinyWizard_QNAME, TinyWizard.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link WoWipClr }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "woWipClr")
    public JAXBElement<WoWipClr> createWoWipClr(WoWipClr value) {
        // woWipClr wraps WoWipClr. Only the first letter changes between the Java type and the
        // element name.
        return new JAXBElement<>(_WoWipClr_QNAME, WoWipClr.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AllocateDefSuppResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "allocateDefSuppResponse")
    public JAXBElement<AllocateDefSuppResponse> createAllocateDefSuppResponse(AllocateDefSuppResponse value) {
        // allocateDefSuppResponse is global; its request allocateDefSupp is declared near the end
        // of this class.
        return new JAXBElement<>(_AllocateDefSuppResponse_QNAME, AllocateDefSuppResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SetUserPwdResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "setUserPwdResponse")
    public JAXBElement<SetUserPwdResponse> createSetUserPwdResponse(SetUserPwdResponse value) {
        // setUserPwdResponse wraps the response bean, and the request setUserPwd has its own
        // declaration.
        return new JAXBElement<>(_SetUserPwdResponse_QNAME, SetUserPwdResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AcknowledgeTaskResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "acknowledgeTaskResponse")
    public JAXBElement<AcknowledgeTaskResponse> createAcknowledgeTaskResponse(AcknowledgeTaskResponse value) {
        // acknowledgeTaskResponse is global. Unmarshalling returns a JAXBElement holding an
        // AcknowledgeTaskResponse.
        return new JAXBElement<>(_AcknowledgeTaskResponse_QNAME, AcknowledgeTaskResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CheckUnpostItem }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "checkUnpostItem")
    public JAXBElement<CheckUnpostItem> createCheckUnpostItem(CheckUnpostItem value) {
        // checkUnpostItem wraps CheckUnpostItem and pairs by name with checkUnpostItemResponse.
        return new JAXBElement<>(_CheckUnpostItem_QNAME, CheckUnpostItem.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TransData }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "transData")
    public JAXBElement<TransData> createTransData(TransData value) {
        // transData is the global element. The data child inside TransData is bound by the scoped
        // createTransDataData, which shares no constant with this one.
        return new JAXBElement<>(_TransData_QNAME, TransData.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link HeaderInsertResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "headerInsertResponse")
    public JAXBElement<HeaderInsertResponse> createHeaderInsertResponse(HeaderInsertResponse value) {
        // headerInsertResponse wraps the response bean. The diamond infers HeaderInsertResponse
        // from the return type.
        return new JAXBElement<>(_HeaderInsertResponse_QNAME, HeaderInsertResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link StkqtyPrepareResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "stkqtyPrepareResponse")
    public JAXBElement<StkqtyPrepareResponse> createStkqtyPrepareResponse(StkqtyPrepareResponse value) {
        // stkqtyPrepareResponse is global and pairs by name with stkqtyPrepare.
        return new JAXBElement<>(_StkqtyPrepareResponse_QNAME, StkqtyPrepareResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BookplanResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "bookplanResponse")
    public JAXBElement<BookplanResponse> createBookplanResponse(BookplanResponse value) {
        // bookplanResponse wraps BookplanResponse; the request bookplan was declared above.
        return new JAXBElement<>(_BookplanResponse_QNAME, BookplanResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CopyDocResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "copyDocResponse")
    public JAXBElement<CopyDocResponse> createCopyDocResponse(CopyDocResponse value) {
        // copyDocResponse is global. copyDoc and copyRole are separate operations with separate
        // elements.
        return new JAXBElement<>(_CopyDocResponse_QNAME, CopyDocResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link StktakelockmapResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "stktakelockmapResponse")
    public JAXBElement<StktakelockmapResponse> createStktakelockmapResponse(StktakelockmapResponse value) {
        // stktakelockmapResponse wraps the response bean. stktakestart and stktakelockmap are
        // separate pairs.
        return new JAXBElement<>(_StktakelockmapResponse_QNAME, StktakelockmapResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TinyWizardResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "tinyWizardResponse")
    public JAXBElement<TinyWizardResponse> createTinyWizardResponse(TinyWizardResponse value) {
        // tinyWizardResponse is global and pairs by name with tinyWizard.
        return new JAXBElement<>(_TinyWizardResponse_QNAME, TinyWizardResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ImportEntitiesStreamResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "importEntitiesStreamResponse")
    public JAXBElement<ImportEntitiesStreamResponse> createImportEntitiesStreamResponse(ImportEntitiesStreamResponse value) {
        // importEntitiesStreamResponse wraps the response bean, and importEntitiesStream was
        // declared above.
        return new JAXBElement<>(_ImportEntitiesStreamResponse_QNAME, ImportEntitiesStreamResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CrmconvertLead }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "crmconvertLead")
    public JAXBElement<CrmconvertLead> createCrmconvertLead(CrmconvertLead value) {
        // crmconvertLead uses a lowercase c after crm, like crmreopenLead and crmcloseLead;
        // crmCloseOpp and crmReopenOpp use uppercase. Match each as written.
        return new JAXBElement<>(_CrmconvertLead_QNAME, CrmconvertLead.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CopyRoleResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "copyRoleResponse")
    public JAXBElement<CopyRoleResponse> createCopyRoleResponse(CopyRoleResponse value) {
        // copyRoleResponse is global and pairs by name with copyRole.
        return new JAXBElement<>(_CopyRoleResponse_QNAME, CopyRoleResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CheckInResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "checkInResponse")
    public JAXBElement<CheckInResponse> createCheckInResponse(CheckInResponse value) {
        // checkInResponse wraps CheckInResponse, which is separate from checkinRefreshResponse
        // despite the similar spelling.
        return new JAXBElement<>(_CheckInResponse_QNAME, CheckInResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SoGenMps }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "soGenMps")
    public JAXBElement<SoGenMps> createSoGenMps(SoGenMps value) {
        // soGenMps wraps SoGenMps; the response soGenMpsResponse is declared later with explicit
        // type arguments.
        return new JAXBElement<>(_SoGenMps_QNAME, SoGenMps.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DeleteUserLocRole }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "deleteUserLocRole")
    public JAXBElement<DeleteUserLocRole> createDeleteUserLocRole(DeleteUserLocRole value) {
        // deleteUserLocRole wraps DeleteUserLocRole and pairs by name with
        // deleteUserLocRoleResponse.
        return new JAXBElement<>(_DeleteUserLocRole_QNAME, DeleteUserLocRole.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link UpdateMasterDetailResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "updateMasterDetailResponse")
    public JAXBElement<UpdateMasterDetailResponse> createUpdateMasterDetailResponse(UpdateMasterDetailResponse value) {
        // updateMasterDetailResponse is the last diamond-form factory. The methods after it spell
        // the type argument out again, with the same result.
        return new JAXBElement<>(_UpdateMasterDetailResponse_QNAME, UpdateMasterDetailResponse.class, null, value);
    }

    /**
     * Declares pushFlatEntitiesStreamResponse as a global element, pairing by name with
     * pushFlatEntitiesStream.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "pushFlatEntitiesStreamResponse")
    public JAXBElement<PushFlatEntitiesStreamResponse> createPushFlatEntitiesStreamResponse(PushFlatEntitiesStreamResponse value) {
        return new JAXBElement<PushFlatEntitiesStreamResponse>(_PushFlatEntitiesStreamResponse_QNAME, PushFlatEntitiesStreamResponse.class, null, value);
    }

    /**
     * shoprepPrepare is global and pairs by name with shoprepPrepareResponse, declared later.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "shoprepPrepare")
    public JAXBElement<ShoprepPrepare> createShoprepPrepare(ShoprepPrepare value) {
        return new JAXBElement<ShoprepPrepare>(_ShoprepPrepare_QNAME, ShoprepPrepare.class, null, value);
    }

    /**
     * deleteUserLocRoleResponse wraps its response bean. The role and plain location families have
     * parallel insert and delete pairs.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "deleteUserLocRoleResponse")
    public JAXBElement<DeleteUserLocRoleResponse> createDeleteUserLocRoleResponse(DeleteUserLocRoleResponse value) {
        return new JAXBElement<DeleteUserLocRoleResponse>(_DeleteUserLocRoleResponse_QNAME, DeleteUserLocRoleResponse.class, null, value);
    }

    /**
     * crmCloseOppResponse keeps the uppercase C in Close, matching crmCloseOpp.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "crmCloseOppResponse")
    public JAXBElement<CrmCloseOppResponse> createCrmCloseOppResponse(CrmCloseOppResponse value) {
        return new JAXBElement<CrmCloseOppResponse>(_CrmCloseOppResponse_QNAME, CrmCloseOppResponse.class, null, value);
    }

    /**
     * addDashBoardResponse is global and pairs by name with addDashBoard.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "addDashBoardResponse")
    public JAXBElement<AddDashBoardResponse> createAddDashBoardResponse(AddDashBoardResponse value) {
        return new JAXBElement<AddDashBoardResponse>(_AddDashBoardResponse_QNAME, AddDashBoardResponse.class, null, value);
    }

    /**
     * crmcloseLead uses a lowercase c in close, unlike crmCloseOpp. Each name is a separate
     * literal that must match its own constant.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "crmcloseLead")
    public JAXBElement<CrmcloseLead> createCrmcloseLead(CrmcloseLead value) {
        return new JAXBElement<CrmcloseLead>(_CrmcloseLead_QNAME, CrmcloseLead.class, null, value);
    }

    /**
     * sendMailResponse wraps SendMailResponse; the request sendMail was declared among the earlier
     * factories.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "sendMailResponse")
    public JAXBElement<SendMailResponse> createSendMailResponse(SendMailResponse value) {
        return new JAXBElement<SendMailResponse>(_SendMailResponse_QNAME, SendMailResponse.class, null, value);
    }

    /**
     * duplicateDoc is global and pairs by name with duplicateDocResponse.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "duplicateDoc")
    public JAXBElement<DuplicateDoc> createDuplicateDoc(DuplicateDoc value) {
        return new JAXBElement<DuplicateDoc>(_DuplicateDoc_QNAME, DuplicateDoc.class, null, value);
    }

    /**
     * genDocResponse wraps the response bean. genDoc and docGenDoc are separate elements with
     * different names.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "genDocResponse")
    public JAXBElement<GenDocResponse> createGenDocResponse(GenDocResponse value) {
        return new JAXBElement<GenDocResponse>(_GenDocResponse_QNAME, GenDocResponse.class, null, value);
    }

    /**
     * getPosTotal1 is global; the digit is part of the local name, so getPosTotal1 and
     * getPosTotal2 are distinct elements.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getPosTotal1")
    public JAXBElement<GetPosTotal1> createGetPosTotal1(GetPosTotal1 value) {
        return new JAXBElement<GetPosTotal1>(_GetPosTotal1_QNAME, GetPosTotal1.class, null, value);
    }

    /**
     * crmCloseOpp wraps CrmCloseOpp and pairs by name with crmCloseOppResponse.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "crmCloseOpp")
    public JAXBElement<CrmCloseOpp> createCrmCloseOpp(CrmCloseOpp value) {
        return new JAXBElement<CrmCloseOpp>(_CrmCloseOpp_QNAME, CrmCloseOpp.class, null, value);
    }

    /**
     * getPosTotal2 wraps GetPosTotal2 and pairs by name with getPosTotal2Response.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getPosTotal2")
    public JAXBElement<GetPosTotal2> createGetPosTotal2(GetPosTotal2 value) {
        return new JAXBElement<GetPosTotal2>(_GetPosTotal2_QNAME, GetPosTotal2.class, null, value);
    }

    /**
     * stktakestart is written all lowercase after the first letter, as in the Java type
     * Stktakestart.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "stktakestart")
    public JAXBElement<Stktakestart> createStktakestart(Stktakestart value) {
        return new JAXBElement<Stktakestart>(_Stktakestart_QNAME, Stktakestart.class, null, value);
    }

    /**
     * checkinRefreshResponse wraps the response bean; the lowercase i in checkin is part of the
     * name.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "checkinRefreshResponse")
    public JAXBElement<CheckinRefreshResponse> createCheckinRefreshResponse(CheckinRefreshResponse value) {
        return new JAXBElement<CheckinRefreshResponse>(_CheckinRefreshResponse_QNAME, CheckinRefreshResponse.class, null, value);
    }

    /**
     * detachSucessResponse is global and pairs by name with detachSucess. attachSucess uses the
     * same spelling.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "detachSucessResponse")
    public JAXBElement<DetachSucessResponse> createDetachSucessResponse(DetachSucessResponse value) {
        return new JAXBElement<DetachSucessResponse>(_DetachSucessResponse_QNAME, DetachSucessResponse.class, null, value);
    }

    /**
     * stktakelockmap wraps Stktakelockmap, with the whole name lowercase after the first letter.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "stktakelockmap")
    public JAXBElement<Stktakelockmap> createStktakelockmap(Stktakelockmap value) {
        return new JAXBElement<Stktakelockmap>(_Stktakelockmap_QNAME, Stktakelockmap.class, null, value);
    }

    /**
     * epbDocExportResponse is global and pairs by name with epbDocExport.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "epbDocExportResponse")
    public JAXBElement<EpbDocExportResponse> createEpbDocExportResponse(EpbDocExportResponse value) {
        return new JAXBElement<EpbDocExportResponse>(_EpbDocExportResponse_QNAME, EpbDocExportResponse.class, null, value);
    }

    /**
     * pushEntitiesStream wraps the plain push stream request; the flat, document and custom
     * variants have their own elements.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "pushEntitiesStream")
    public JAXBElement<PushEntitiesStream> createPushEntitiesStream(PushEntitiesStream value) {
        return new JAXBElement<PushEntitiesStream>(_PushEntitiesStream_QNAME, PushEntitiesStream.class, null, value);
    }

    /**
     * getRecKeyResponse wraps the response bean for getRecKey.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getRecKeyResponse")
    public JAXBElement<GetRecKeyResponse> createGetRecKeyResponse(GetRecKeyResponse value) {
        return new JAXBElement<GetRecKeyResponse>(_GetRecKeyResponse_QNAME, GetRecKeyResponse.class, null, value);
    }

    /**
     * getDocNumSettingResponse is global and pairs by name with getDocNumSetting.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getDocNumSettingResponse")
    public JAXBElement<GetDocNumSettingResponse> createGetDocNumSettingResponse(GetDocNumSettingResponse value) {
        return new JAXBElement<GetDocNumSettingResponse>(_GetDocNumSettingResponse_QNAME, GetDocNumSettingResponse.class, null, value);
    }

    /**
     * The request element updateMasterDetailCheckOut2. Its byteArray child is bound by
     * createUpdateMasterDetailCheckOut2ByteArray, which shares _MultiTableImportByteArray_QNAME.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "updateMasterDetailCheckOut2")
    public JAXBElement<UpdateMasterDetailCheckOut2> createUpdateMasterDetailCheckOut2(UpdateMasterDetailCheckOut2 value) {
        return new JAXBElement<UpdateMasterDetailCheckOut2>(_UpdateMasterDetailCheckOut2_QNAME, UpdateMasterDetailCheckOut2.class, null, value);
    }

    /**
     * fATestDB is global. Its annotation keeps capitals A, T, D and B, matching _FATestDB_QNAME.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "fATestDB")
    public JAXBElement<FATestDB> createFATestDB(FATestDB value) {
        return new JAXBElement<FATestDB>(_FATestDB_QNAME, FATestDB.class, null, value);
    }

    /**
     * smsSendResponse wraps the response bean. smsSend, smsKick and smsQueryBalance are separate
     * elements.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "smsSendResponse")
    public JAXBElement<SmsSendResponse> createSmsSendResponse(SmsSendResponse value) {
        return new JAXBElement<SmsSendResponse>(_SmsSendResponse_QNAME, SmsSendResponse.class, null, value);
    }

    /**
     * svActionResponse is global and pairs by name with svAction.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "svActionResponse")
    public JAXBElement<SvActionResponse> createSvActionResponse(SvActionResponse value) {
        return new JAXBElement<SvActionResponse>(_SvActionResponse_QNAME, SvActionResponse.class, null, value);
    }

    /**
     * updateTree wraps UpdateTree and has no scoped byteArray child here, unlike updateTree2.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "updateTree")
    public JAXBElement<UpdateTree> createUpdateTree(UpdateTree value) {
        return new JAXBElement<UpdateTree>(_UpdateTree_QNAME, UpdateTree.class, null, value);
    }

    /**
     * alertAcknowledge wraps AlertAcknowledge and pairs by name with alertAcknowledgeResponse.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "alertAcknowledge")
    public JAXBElement<AlertAcknowledge> createAlertAcknowledge(AlertAcknowledge value) {
        return new JAXBElement<AlertAcknowledge>(_AlertAcknowledge_QNAME, AlertAcknowledge.class, null, value);
    }

    /**
     * updateTreeResponse is global; updateTree2Response is a separate element for the 2 variant.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "updateTreeResponse")
    public JAXBElement<UpdateTreeResponse> createUpdateTreeResponse(UpdateTreeResponse value) {
        return new JAXBElement<UpdateTreeResponse>(_UpdateTreeResponse_QNAME, UpdateTreeResponse.class, null, value);
    }

    /**
     * pullRowSetStreamResponse wraps the response bean for pullRowSetStream.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "pullRowSetStreamResponse")
    public JAXBElement<PullRowSetStreamResponse> createPullRowSetStreamResponse(PullRowSetStreamResponse value) {
        return new JAXBElement<PullRowSetStreamResponse>(_PullRowSetStreamResponse_QNAME, PullRowSetStreamResponse.class, null, value);
    }

    /**
     * assignUserToNode wraps AssignUserToNode and pairs by name with assignUserToNodeResponse.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "assignUserToNode")
    public JAXBElement<AssignUserToNode> createAssignUserToNode(AssignUserToNode value) {
        return new JAXBElement<AssignUserToNode>(_AssignUserToNode_QNAME, AssignUserToNode.class, null, value);
    }

    /**
     * vipcardActionResponse is global and pairs by name with vipcardAction, declared later.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "vipcardActionResponse")
    public JAXBElement<VipcardActionResponse> createVipcardActionResponse(VipcardActionResponse value) {
        return new JAXBElement<VipcardActionResponse>(_VipcardActionResponse_QNAME, VipcardActionResponse.class, null, value);
    }

    /**
     * copyDoc wraps CopyDoc; duplicateDoc is a different element and type.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "copyDoc")
    public JAXBElement<CopyDoc> createCopyDoc(CopyDoc value) {
        return new JAXBElement<CopyDoc>(_CopyDoc_QNAME, CopyDoc.class, null, value);
    }

    /**
     * deleteDivDept is global and pairs by name with deleteDivDeptResponse.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "deleteDivDept")
    public JAXBElement<DeleteDivDept> createDeleteDivDept(DeleteDivDept value) {
        return new JAXBElement<DeleteDivDept>(_DeleteDivDept_QNAME, DeleteDivDept.class, null, value);
    }

    /**
     * copyRole wraps CopyRole and pairs by name with copyRoleResponse.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "copyRole")
    public JAXBElement<CopyRole> createCopyRole(CopyRole value) {
        return new JAXBElement<CopyRole>(_CopyRole_QNAME, CopyRole.class, null, value);
    }

    /**
     * runProcedure wraps RunProcedure. The runProcedureResponse declaration appears well above
     * this one.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "runProcedure")
    public JAXBElement<RunProcedure> createRunProcedure(RunProcedure value) {
        return new JAXBElement<RunProcedure>(_RunProcedure_QNAME, RunProcedure.class, null, value);
    }

    /**
     * pushDocumentEntitiesStreamResponse wraps the response bean for the document push stream.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "pushDocumentEntitiesStreamResponse")
    public JAXBElement<PushDocumentEntitiesStreamResponse> createPushDocumentEntitiesStreamResponse(PushDocumentEntitiesStreamResponse value) {
        return new JAXBElement<PushDocumentEntitiesStreamResponse>(_PushDocumentEntitiesStreamResponse_QNAME, PushDocumentEntitiesStreamResponse.class, null, value);
    }

    /**
     * getVoutypeSeq is global and pairs by name with getVoutypeSeqResponse.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getVoutypeSeq")
    public JAXBElement<GetVoutypeSeq> createGetVoutypeSeq(GetVoutypeSeq value) {
        return new JAXBElement<GetVoutypeSeq>(_GetVoutypeSeq_QNAME, GetVoutypeSeq.class, null, value);
    }

    /**
     * importMasterItem is the global element. The byteArray child inside ImportMasterItem is bound
     * by its own scoped factory.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "importMasterItem")
    public JAXBElement<ImportMasterItem> createImportMasterItem(ImportMasterItem value) {
        return new JAXBElement<ImportMasterItem>(_ImportMasterItem_QNAME, ImportMasterItem.class, null, value);
    }

    /**
     * generateMasterHeaderCheckOutResponse wraps the response bean; generateMasterHeader has a
     * separate pair.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "generateMasterHeaderCheckOutResponse")
    public JAXBElement<GenerateMasterHeaderCheckOutResponse> createGenerateMasterHeaderCheckOutResponse(GenerateMasterHeaderCheckOutResponse value) {
        return new JAXBElement<GenerateMasterHeaderCheckOutResponse>(_GenerateMasterHeaderCheckOutResponse_QNAME, GenerateMasterHeaderCheckOutResponse.class, null, value);
    }

    /**
     * updateWorkFlow2 is global. The byteArray child inside UpdateWorkFlow2 is declared separately
     * with that class as its scope.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "updateWorkFlow2")
    public JAXBElement<UpdateWorkFlow2> createUpdateWorkFlow2(UpdateWorkFlow2 value) {
        return new JAXBElement<UpdateWorkFlow2>(_UpdateWorkFlow2_QNAME, UpdateWorkFlow2.class, null, value);
    }

    /**
     * The literal updateB2bRemark, with a lowercase second b, must stay equal to
     * _UpdateB2BRemark_QNAME's local part, even though the Java type is UpdateB2BRemark.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "updateB2bRemark")
    public JAXBElement<UpdateB2BRemark> createUpdateB2BRemark(UpdateB2BRemark value) {
        return new JAXBElement<UpdateB2BRemark>(_UpdateB2BRemark_QNAME, UpdateB2BRemark.class, null, value);
    }

    /**
     * addUserResponse wraps the response bean and pairs by name with addUser.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "addUserResponse")
    public JAXBElement<AddUserResponse> createAddUserResponse(AddUserResponse value) {
        return new JAXBElement<AddUserResponse>(_AddUserResponse_QNAME, AddUserResponse.class, null, value);
    }

    /**
     * addUser wraps AddUser. setUserPwd is a separate operation with its own element.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "addUser")
    public JAXBElement<AddUser> createAddUser(AddUser value) {
        return new JAXBElement<AddUser>(_AddUser_QNAME, AddUser.class, null, value);
    }

    /**
     * synTableSiteFunctionResponse is global and pairs by name with synTableSiteFunction.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "synTableSiteFunctionResponse")
    public JAXBElement<SynTableSiteFunctionResponse> createSynTableSiteFunctionResponse(SynTableSiteFunctionResponse value) {
        return new JAXBElement<SynTableSiteFunctionResponse>(_SynTableSiteFunctionResponse_QNAME, SynTableSiteFunctionResponse.class, null, value);
    }

    /**
     * setupChatResponse wraps the response bean for setupChat.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "setupChatResponse")
    public JAXBElement<SetupChatResponse> createSetupChatResponse(SetupChatResponse value) {
        return new JAXBElement<SetupChatResponse>(_SetupChatResponse_QNAME, SetupChatResponse.class, null, value);
    }

    /**
     * getDocOrgNo wraps GetDocOrgNo and pairs by name with getDocOrgNoResponse.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getDocOrgNo")
    public JAXBElement<GetDocOrgNo> createGetDocOrgNo(GetDocOrgNo value) {
        return new JAXBElement<GetDocOrgNo>(_GetDocOrgNo_QNAME, GetDocOrgNo.class, null, value);
    }

    /**
     * vipcardAction is global and pairs by name with vipcardActionResponse.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "vipcardAction")
    public JAXBElement<VipcardAction> createVipcardAction(VipcardAction value) {
        return new JAXBElement<VipcardAction>(_VipcardAction_QNAME, VipcardAction.class, null, value);
    }

    /**
     * bomLogicResponse wraps BomLogicResponse; bomLogic was declared above.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "bomLogicResponse")
    public JAXBElement<BomLogicResponse> createBomLogicResponse(BomLogicResponse value) {
        return new JAXBElement<BomLogicResponse>(_BomLogicResponse_QNAME, BomLogicResponse.class, null, value);
    }

    /**
     * The MultiTableImport element name starts with an uppercase M in both this annotation and
     * _MultiTableImport_QNAME.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "MultiTableImport")
    public JAXBElement<MultiTableImport> createMultiTableImport(MultiTableImport value) {
        return new JAXBElement<MultiTableImport>(_MultiTableImport_QNAME, MultiTableImport.class, null, value);
    }

    /**
     * A global response element following the first-letter rule; its request was declared among
     * the diamond-form factories.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "ediAppleStkResponse")
    public JAXBElement<EdiAppleStkResponse> createEdiAppleStkResponse(EdiAppleStkResponse value) {
        return new JAXBElement<EdiAppleStkResponse>(_EdiAppleStkResponse_QNAME, EdiAppleStkResponse.class, null, value);
    }

    /**
     * epbFullSynData wraps EpbFullSynData and pairs by name with epbFullSynDataResponse.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "epbFullSynData")
    public JAXBElement<EpbFullSynData> createEpbFullSynData(EpbFullSynData value) {
        return new JAXBElement<EpbFullSynData>(_EpbFullSynData_QNAME, EpbFullSynData.class, null, value);
    }

    /**
     * mrpshortageGenPr is global and pairs by name with mrpshortageGenPrResponse.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "mrpshortageGenPr")
    public JAXBElement<MrpshortageGenPr> createMrpshortageGenPr(MrpshortageGenPr value) {
        return new JAXBElement<MrpshortageGenPr>(_MrpshortageGenPr_QNAME, MrpshortageGenPr.class, null, value);
    }

    /**
     * smsKickResponse wraps the response bean for smsKick.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "smsKickResponse")
    public JAXBElement<SmsKickResponse> createSmsKickResponse(SmsKickResponse value) {
        return new JAXBElement<SmsKickResponse>(_SmsKickResponse_QNAME, SmsKickResponse.class, null, value);
    }

    /**
     * epbInvSharingGenResponse is global and pairs by name with epbInvSharingGen.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "epbInvSharingGenResponse")
    public JAXBElement<EpbInvSharingGenResponse> createEpbInvSharingGenResponse(EpbInvSharingGenResponse value) {
        return new JAXBElement<EpbInvSharingGenResponse>(_EpbInvSharingGenResponse_QNAME, EpbInvSharingGenResponse.class, null, value);
    }

    /**
     * getDocOrgNoResponse wraps the response bean for getDocOrgNo.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getDocOrgNoResponse")
    public JAXBElement<GetDocOrgNoResponse> createGetDocOrgNoResponse(GetDocOrgNoResponse value) {
        return new JAXBElement<GetDocOrgNoResponse>(_GetDocOrgNoResponse_QNAME, GetDocOrgNoResponse.class, null, value);
    }

    /**
     * generateMasterHeaderCheckOut is global and pairs by name with
     * generateMasterHeaderCheckOutResponse.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "generateMasterHeaderCheckOut")
    public JAXBElement<GenerateMasterHeaderCheckOut> createGenerateMasterHeaderCheckOut(GenerateMasterHeaderCheckOut value) {
        return new JAXBElement<GenerateMasterHeaderCheckOut>(_GenerateMasterHeaderCheckOut_QNAME, GenerateMasterHeaderCheckOut.class, null, value);
    }

    /**
     * commonWsInterface wraps CommonWsInterface; its response is declared a few methods below.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "commonWsInterface")
    public JAXBElement<CommonWsInterface> createCommonWsInterface(CommonWsInterface value) {
        return new JAXBElement<CommonWsInterface>(_CommonWsInterface_QNAME, CommonWsInterface.class, null, value);
    }

    /**
     * deleteUserLoc is global and pairs by name with deleteUserLocResponse.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "deleteUserLoc")
    public JAXBElement<DeleteUserLoc> createDeleteUserLoc(DeleteUserLoc value) {
        return new JAXBElement<DeleteUserLoc>(_DeleteUserLoc_QNAME, DeleteUserLoc.class, null, value);
    }

    /**
     * soGenMpsResponse wraps the response bean for soGenMps.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "soGenMpsResponse")
    public JAXBElement<SoGenMpsResponse> createSoGenMpsResponse(SoGenMpsResponse value) {
        return new JAXBElement<SoGenMpsResponse>(_SoGenMpsResponse_QNAME, SoGenMpsResponse.class, null, value);
    }

    /**
     * genDoc wraps GenDoc and pairs by name with genDocResponse.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "genDoc")
    public JAXBElement<GenDoc> createGenDoc(GenDoc value) {
        return new JAXBElement<GenDoc>(_GenDoc_QNAME, GenDoc.class, null, value);
    }

    /**
     * startWFResponse is global and pairs by name with startWF; generatWF is a separate operation.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "startWFResponse")
    public JAXBElement<StartWFResponse> createStartWFResponse(StartWFResponse value) {
        return new JAXBElement<StartWFResponse>(_StartWFResponse_QNAME, StartWFResponse.class, null, value);
    }

    /**
     * commonWsInterfaceResponse wraps the response bean for commonWsInterface.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "commonWsInterfaceResponse")
    public JAXBElement<CommonWsInterfaceResponse> createCommonWsInterfaceResponse(CommonWsInterfaceResponse value) {
        return new JAXBElement<CommonWsInterfaceResponse>(_CommonWsInterfaceResponse_QNAME, CommonWsInterfaceResponse.class, null, value);
    }

    /**
     * getDocRecKeyResponse is global and pairs by name with getDocRecKey.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getDocRecKeyResponse")
    public JAXBElement<GetDocRecKeyResponse> createGetDocRecKeyResponse(GetDocRecKeyResponse value) {
        return new JAXBElement<GetDocRecKeyResponse>(_GetDocRecKeyResponse_QNAME, GetDocRecKeyResponse.class, null, value);
    }

    /**
     * attachSucess wraps AttachSucess, and the annotation keeps the same spelling as the constant.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "attachSucess")
    public JAXBElement<AttachSucess> createAttachSucess(AttachSucess value) {
        return new JAXBElement<AttachSucess>(_AttachSucess_QNAME, AttachSucess.class, null, value);
    }

    /**
     * acknowledgeTask wraps AcknowledgeTask and pairs by name with acknowledgeTaskResponse.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "acknowledgeTask")
    public JAXBElement<AcknowledgeTask> createAcknowledgeTask(AcknowledgeTask value) {
        return new JAXBElement<AcknowledgeTask>(_AcknowledgeTask_QNAME, AcknowledgeTask.class, null, value);
    }

    /**
     * deleteEpbshlInfoResponse is global and pairs by name with deleteEpbshlInfo.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "deleteEpbshlInfoResponse")
    public JAXBElement<DeleteEpbshlInfoResponse> createDeleteEpbshlInfoResponse(DeleteEpbshlInfoResponse value) {
        return new JAXBElement<DeleteEpbshlInfoResponse>(_DeleteEpbshlInfoResponse_QNAME, DeleteEpbshlInfoResponse.class, null, value);
    }

    /**
     * svAction wraps SvAction; svActionResponse was declared above.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "svAction")
    public JAXBElement<SvAction> createSvAction(SvAction value) {
        return new JAXBElement<SvAction>(_SvAction_QNAME, SvAction.class, null, value);
    }

    /**
     * getAccIdResponse wraps the response bean for getAccId.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getAccIdResponse")
    public JAXBElement<GetAccIdResponse> createGetAccIdResponse(GetAccIdResponse value) {
        return new JAXBElement<GetAccIdResponse>(_GetAccIdResponse_QNAME, GetAccIdResponse.class, null, value);
    }

    /**
     * A global response element for a print-stream pull. It follows the first-letter rule and has
     * its own constant.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "pullJasperPrintStreamResponse")
    public JAXBElement<PullJasperPrintStreamResponse> createPullJasperPrintStreamResponse(PullJasperPrintStreamResponse value) {
        return new JAXBElement<PullJasperPrintStreamResponse>(_PullJasperPrintStreamResponse_QNAME, PullJasperPrintStreamResponse.class, null, value);
    }

    /**
     * getStkqtyInfoResponse is global and pairs by name with getStkqtyInfo.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getStkqtyInfoResponse")
    public JAXBElement<GetStkqtyInfoResponse> createGetStkqtyInfoResponse(GetStkqtyInfoResponse value) {
        return new JAXBElement<GetStkqtyInfoResponse>(_GetStkqtyInfoResponse_QNAME, GetStkqtyInfoResponse.class, null, value);
    }

    /**
     * fTrans_CheckResponse keeps its underscore in the annotation, while the method and type names
     * drop it.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "fTrans_CheckResponse")
    public JAXBElement<FTransCheckResponse> createFTransCheckResponse(FTransCheckResponse value) {
        return new JAXBElement<FTransCheckResponse>(_FTransCheckResponse_QNAME, FTransCheckResponse.class, null, value);
    }

    /**
     * getVoutypeSeqResponse wraps the response bean for getVoutypeSeq.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getVoutypeSeqResponse")
    public JAXBElement<GetVoutypeSeqResponse> createGetVoutypeSeqResponse(GetVoutypeSeqResponse value) {
        return new JAXBElement<GetVoutypeSeqResponse>(_GetVoutypeSeqResponse_QNAME, GetVoutypeSeqResponse.class, null, value);
    }

    /**
     * generatWF is global; its spelling matches _GeneratWF_QNAME and the type GeneratWF.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "generatWF")
    public JAXBElement<GeneratWF> createGeneratWF(GeneratWF value) {
        return new JAXBElement<GeneratWF>(_GeneratWF_QNAME, GeneratWF.class, null, value);
    }

    /**
     * shoptakePrepareResponse wraps the response bean for shoptakePrepare.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "shoptakePrepareResponse")
    public JAXBElement<ShoptakePrepareResponse> createShoptakePrepareResponse(ShoptakePrepareResponse value) {
        return new JAXBElement<ShoptakePrepareResponse>(_ShoptakePrepareResponse_QNAME, ShoptakePrepareResponse.class, null, value);
    }

    /**
     * The global request element for the print-stream pull; its response was declared a few
     * methods above.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "pullJasperPrintStream")
    public JAXBElement<PullJasperPrintStream> createPullJasperPrintStream(PullJasperPrintStream value) {
        return new JAXBElement<PullJasperPrintStream>(_PullJasperPrintStream_QNAME, PullJasperPrintStream.class, null, value);
    }

    /**
     * getVectorsByteArray is the global request. Its response's byte[] return child is bound under
     * a scope further down.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getVectorsByteArray")
    public JAXBElement<GetVectorsByteArray> createGetVectorsByteArray(GetVectorsByteArray value) {
        return new JAXBElement<GetVectorsByteArray>(_GetVectorsByteArray_QNAME, GetVectorsByteArray.class, null, value);
    }

    /**
     * updateB2bRemarkResponse lowers the second b like its request. Keep the two spellings
     * consistent if either is renamed.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "updateB2bRemarkResponse")
    public JAXBElement<UpdateB2BRemarkResponse> createUpdateB2BRemarkResponse(UpdateB2BRemarkResponse value) {
        return new JAXBElement<UpdateB2BRemarkResponse>(_UpdateB2BRemarkResponse_QNAME, UpdateB2BRemarkResponse.class, null, value);
    }

    /**
     * sotraceGenMps wraps SotraceGenMps and pairs by name with sotraceGenMpsResponse.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "sotraceGenMps")
    public JAXBElement<SotraceGenMps> createSotraceGenMps(SotraceGenMps value) {
        return new JAXBElement<SotraceGenMps>(_SotraceGenMps_QNAME, SotraceGenMps.class, null, value);
    }

    /**
     * transDataResponse is the global element. Its byte[] return child uses the scoped
     * createTransDataResponseReturn.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "transDataResponse")
    public JAXBElement<TransDataResponse> createTransDataResponse(TransDataResponse value) {
        return new JAXBElement<TransDataResponse>(_TransDataResponse_QNAME, TransDataResponse.class, null, value);
    }

    /**
     * linkSitePos wraps LinkSitePos and pairs by name with linkSitePosResponse.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "linkSitePos")
    public JAXBElement<LinkSitePos> createLinkSitePos(LinkSitePos value) {
        return new JAXBElement<LinkSitePos>(_LinkSitePos_QNAME, LinkSitePos.class, null, value);
    }

    /**
     * synTableSiteFunction is global and pairs by name with synTableSiteFunctionResponse.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "synTableSiteFunction")
    public JAXBElement<SynTableSiteFunction> createSynTableSiteFunction(SynTableSiteFunction value) {
        return new JAXBElement<SynTableSiteFunction>(_SynTableSiteFunction_QNAME, SynTableSiteFunction.class, null, value);
    }

    /**
     * getManyRecKey wraps GetManyRecKey and pairs by name with getManyRecKeyResponse.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getManyRecKey")
    public JAXBElement<GetManyRecKey> createGetManyRecKey(GetManyRecKey value) {
        return new JAXBElement<GetManyRecKey>(_GetManyRecKey_QNAME, GetManyRecKey.class, null, value);
    }

    /**
     * mrpshortageGenPrResponse wraps the response bean for mrpshortageGenPr.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "mrpshortageGenPrResponse")
    public JAXBElement<MrpshortageGenPrResponse> createMrpshortageGenPrResponse(MrpshortageGenPrResponse value) {
        return new JAXBElement<MrpshortageGenPrResponse>(_MrpshortageGenPrResponse_QNAME, MrpshortageGenPrResponse.class, null, value);
    }

    /**
     * getVectorsByteArrayResponse is the global element. Its return child is declared under a
     * scope with the shared return constant.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getVectorsByteArrayResponse")
    public JAXBElement<GetVectorsByteArrayResponse> createGetVectorsByteArrayResponse(GetVectorsByteArrayResponse value) {
        return new JAXBElement<GetVectorsByteArrayResponse>(_GetVectorsByteArrayResponse_QNAME, GetVectorsByteArrayResponse.class, null, value);
    }

    /**
     * documentLogic wraps DocumentLogic and pairs by name with documentLogicResponse.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "documentLogic")
    public JAXBElement<DocumentLogic> createDocumentLogic(DocumentLogic value) {
        return new JAXBElement<DocumentLogic>(_DocumentLogic_QNAME, DocumentLogic.class, null, value);
    }

    /**
     * getVipPointsResponse is global and pairs by name with getVipPoints.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getVipPointsResponse")
    public JAXBElement<GetVipPointsResponse> createGetVipPointsResponse(GetVipPointsResponse value) {
        return new JAXBElement<GetVipPointsResponse>(_GetVipPointsResponse_QNAME, GetVipPointsResponse.class, null, value);
    }

    /**
     * generateMasterHeader wraps GenerateMasterHeader; the CheckOut variant has its own element.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "generateMasterHeader")
    public JAXBElement<GenerateMasterHeader> createGenerateMasterHeader(GenerateMasterHeader value) {
        return new JAXBElement<GenerateMasterHeader>(_GenerateMasterHeader_QNAME, GenerateMasterHeader.class, null, value);
    }

    /**
     * docGenDoc is global and differs from genDoc, so the two local names bind different types.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "docGenDoc")
    public JAXBElement<DocGenDoc> createDocGenDoc(DocGenDoc value) {
        return new JAXBElement<DocGenDoc>(_DocGenDoc_QNAME, DocGenDoc.class, null, value);
    }

    /**
     * getManyRecKeyResponse wraps the response bean for getManyRecKey.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getManyRecKeyResponse")
    public JAXBElement<GetManyRecKeyResponse> createGetManyRecKeyResponse(GetManyRecKeyResponse value) {
        return new JAXBElement<GetManyRecKeyResponse>(_GetManyRecKeyResponse_QNAME, GetManyRecKeyResponse.class, null, value);
    }

    /**
     * smsSend wraps SmsSend and pairs by name with smsSendResponse.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "smsSend")
    public JAXBElement<SmsSend> createSmsSend(SmsSend value) {
        return new JAXBElement<SmsSend>(_SmsSend_QNAME, SmsSend.class, null, value);
    }

    /**
     * getStkId is global and pairs by name with getStkIdResponse.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getStkId")
    public JAXBElement<GetStkId> createGetStkId(GetStkId value) {
        return new JAXBElement<GetStkId>(_GetStkId_QNAME, GetStkId.class, null, value);
    }

    /**
     * fGet_WSTYPEResponse keeps its underscore; the Java names FGetWSTYPEResponse and
     * createFGetWSTYPEResponse do not.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "fGet_WSTYPEResponse")
    public JAXBElement<FGetWSTYPEResponse> createFGetWSTYPEResponse(FGetWSTYPEResponse value) {
        return new JAXBElement<FGetWSTYPEResponse>(_FGetWSTYPEResponse_QNAME, FGetWSTYPEResponse.class, null, value);
    }

    /**
     * fATestDBResponse wraps the response bean for fATestDB.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "fATestDBResponse")
    public JAXBElement<FATestDBResponse> createFATestDBResponse(FATestDBResponse value) {
        return new JAXBElement<FATestDBResponse>(_FATestDBResponse_QNAME, FATestDBResponse.class, null, value);
    }

    /**
     * deleteOrgResponse is global and pairs by name with deleteOrg.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "deleteOrgResponse")
    public JAXBElement<DeleteOrgResponse> createDeleteOrgResponse(DeleteOrgResponse value) {
        return new JAXBElement<DeleteOrgResponse>(_DeleteOrgResponse_QNAME, DeleteOrgResponse.class, null, value);
    }

    /**
     * checkUnpostItemResponse wraps the response bean for checkUnpostItem.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "checkUnpostItemResponse")
    public JAXBElement<CheckUnpostItemResponse> createCheckUnpostItemResponse(CheckUnpostItemResponse value) {
        return new JAXBElement<CheckUnpostItemResponse>(_CheckUnpostItemResponse_QNAME, CheckUnpostItemResponse.class, null, value);
    }

    /**
     * getDocNumSetting wraps GetDocNumSetting and pairs by name with getDocNumSettingResponse.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getDocNumSetting")
    public JAXBElement<GetDocNumSetting> createGetDocNumSetting(GetDocNumSetting value) {
        return new JAXBElement<GetDocNumSetting>(_GetDocNumSetting_QNAME, GetDocNumSetting.class, null, value);
    }

    /**
     * getArApAgeInfoResponse is global and pairs by name with getArApAgeInfo.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getArApAgeInfoResponse")
    public JAXBElement<GetArApAgeInfoResponse> createGetArApAgeInfoResponse(GetArApAgeInfoResponse value) {
        return new JAXBElement<GetArApAgeInfoResponse>(_GetArApAgeInfoResponse_QNAME, GetArApAgeInfoResponse.class, null, value);
    }

    /**
     * posGenInvtake wraps PosGenInvtake and pairs by name with posGenInvtakeResponse.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "posGenInvtake")
    public JAXBElement<PosGenInvtake> createPosGenInvtake(PosGenInvtake value) {
        return new JAXBElement<PosGenInvtake>(_PosGenInvtake_QNAME, PosGenInvtake.class, null, value);
    }

    /**
     * insertUserLoc is global; insertUserLocRole is a longer, distinct name.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "insertUserLoc")
    public JAXBElement<InsertUserLoc> createInsertUserLoc(InsertUserLoc value) {
        return new JAXBElement<InsertUserLoc>(_InsertUserLoc_QNAME, InsertUserLoc.class, null, value);
    }

    /**
     * synTaxInvToSite wraps SynTaxInvToSite and pairs by name with synTaxInvToSiteResponse.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "synTaxInvToSite")
    public JAXBElement<SynTaxInvToSite> createSynTaxInvToSite(SynTaxInvToSite value) {
        return new JAXBElement<SynTaxInvToSite>(_SynTaxInvToSite_QNAME, SynTaxInvToSite.class, null, value);
    }

    /**
     * pushFlatEntitiesStream is the flat variant of the push stream request, with its own element.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "pushFlatEntitiesStream")
    public JAXBElement<PushFlatEntitiesStream> createPushFlatEntitiesStream(PushFlatEntitiesStream value) {
        return new JAXBElement<PushFlatEntitiesStream>(_PushFlatEntitiesStream_QNAME, PushFlatEntitiesStream.class, null, value);
    }

    /**
     * stktakestartResponse wraps the response bean for stktakestart.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "stktakestartResponse")
    public JAXBElement<StktakestartResponse> createStktakestartResponse(StktakestartResponse value) {
        return new JAXBElement<StktakestartResponse>(_StktakestartResponse_QNAME, StktakestartResponse.class, null, value);
    }

    /**
     * importMasterItemResponse is global. The scoped byteArray child belongs to the request type
     * ImportMasterItem, not to this response.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "importMasterItemResponse")
    public JAXBElement<ImportMasterItemResponse> createImportMasterItemResponse(ImportMasterItemResponse value) {
        return new JAXBElement<ImportMasterItemResponse>(_ImportMasterItemResponse_QNAME, ImportMasterItemResponse.class, null, value);
    }

    /**
     * smsQueryBalanceResponse wraps the response bean for smsQueryBalance.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "smsQueryBalanceResponse")
    public JAXBElement<SmsQueryBalanceResponse> createSmsQueryBalanceResponse(SmsQueryBalanceResponse value) {
        return new JAXBElement<SmsQueryBalanceResponse>(_SmsQueryBalanceResponse_QNAME, SmsQueryBalanceResponse.class, null, value);
    }

    /**
     * posGenInvtakeResponse is global and pairs by name with posGenInvtake.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "posGenInvtakeResponse")
    public JAXBElement<PosGenInvtakeResponse> createPosGenInvtakeResponse(PosGenInvtakeResponse value) {
        return new JAXBElement<PosGenInvtakeResponse>(_PosGenInvtakeResponse_QNAME, PosGenInvtakeResponse.class, null, value);
    }

    /**
     * oinvStatus wraps OinvStatus and pairs by name with oinvStatusResponse.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "oinvStatus")
    public JAXBElement<OinvStatus> createOinvStatus(OinvStatus value) {
        return new JAXBElement<OinvStatus>(_OinvStatus_QNAME, OinvStatus.class, null, value);
    }

    /**
     * doclineCompleteResponse wraps the response bean for doclineComplete.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "doclineCompleteResponse")
    public JAXBElement<DoclineCompleteResponse> createDoclineCompleteResponse(DoclineCompleteResponse value) {
        return new JAXBElement<DoclineCompleteResponse>(_DoclineCompleteResponse_QNAME, DoclineCompleteResponse.class, null, value);
    }

    /**
     * setDocNumSetting is global and pairs by name with setDocNumSettingResponse.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "setDocNumSetting")
    public JAXBElement<SetDocNumSetting> createSetDocNumSetting(SetDocNumSetting value) {
        return new JAXBElement<SetDocNumSetting>(_SetDocNumSetting_QNAME, SetDocNumSetting.class, null, value);
    }


    /**
     * oinvStatusResponse wraps the response bean for oinvStatus.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "oinvStatusResponse")
    public JAXBElement<OinvStatusResponse> createOinvStatusResponse(OinvStatusResponse value) {
        return new JAXBElement<OinvStatusResponse>(_OinvStatusResponse_QNAME, OinvStatusResponse.class, null, value);
    }

    /**
     * The element is createFPeriod, so the factory is createCreateFPeriod: the factory prefix
     * create plus the type name CreateFPeriod.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "createFPeriod")
    public JAXBElement<CreateFPeriod> createCreateFPeriod(CreateFPeriod value) {
        return new JAXBElement<CreateFPeriod>(_CreateFPeriod_QNAME, CreateFPeriod.class, null, value);
    }

    /**
     * docmentActionResponse keeps the same spelling as docmentAction; both literals must match
     * their constants.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "docmentActionResponse")
    public JAXBElement<DocmentActionResponse> createDocmentActionResponse(DocmentActionResponse value) {
        return new JAXBElement<DocmentActionResponse>(_DocmentActionResponse_QNAME, DocmentActionResponse.class, null, value);
    }

    /**
     * crmreopenLeadResponse wraps the response bean; lowercase r after crm, as in the request.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "crmreopenLeadResponse")
    public JAXBElement<CrmreopenLeadResponse> createCrmreopenLeadResponse(CrmreopenLeadResponse value) {
        return new JAXBElement<CrmreopenLeadResponse>(_CrmreopenLeadResponse_QNAME, CrmreopenLeadResponse.class, null, value);
    }

    /**
     * docGenDocResponse is global and pairs by name with docGenDoc.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "docGenDocResponse")
    public JAXBElement<DocGenDocResponse> createDocGenDocResponse(DocGenDocResponse value) {
        return new JAXBElement<DocGenDocResponse>(_DocGenDocResponse_QNAME, DocGenDocResponse.class, null, value);
    }

    /**
     * getDocLocNo wraps GetDocLocNo and pairs by name with getDocLocNoResponse.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getDocLocNo")
    public JAXBElement<GetDocLocNo> createGetDocLocNo(GetDocLocNo value) {
        return new JAXBElement<GetDocLocNo>(_GetDocLocNo_QNAME, GetDocLocNo.class, null, value);
    }

    /**
     * checkinRefresh uses a lowercase i, unlike checkIn. The two are separate global elements.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "checkinRefresh")
    public JAXBElement<CheckinRefresh> createCheckinRefresh(CheckinRefresh value) {
        return new JAXBElement<CheckinRefresh>(_CheckinRefresh_QNAME, CheckinRefresh.class, null, value);
    }

    /**
     * A global response element with its own constant; its request was declared among the
     * diamond-form factories.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "ediAppleSalesResponse")
    public JAXBElement<EdiAppleSalesResponse> createEdiAppleSalesResponse(EdiAppleSalesResponse value) {
        return new JAXBElement<EdiAppleSalesResponse>(_EdiAppleSalesResponse_QNAME, EdiAppleSalesResponse.class, null, value);
    }

    /**
     * crmconvertLeadResponse wraps the response bean for crmconvertLead.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "crmconvertLeadResponse")
    public JAXBElement<CrmconvertLeadResponse> createCrmconvertLeadResponse(CrmconvertLeadResponse value) {
        return new JAXBElement<CrmconvertLeadResponse>(_CrmconvertLeadResponse_QNAME, CrmconvertLeadResponse.class, null, value);
    }

    /**
     * completeTaskResponse is global and pairs by name with completeTask.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "completeTaskResponse")
    public JAXBElement<CompleteTaskResponse> createCompleteTaskResponse(CompleteTaskResponse value) {
        return new JAXBElement<CompleteTaskResponse>(_CompleteTaskResponse_QNAME, CompleteTaskResponse.class, null, value);
    }

    /**
     * fTrans_Site_CheckResponse keeps both underscores, matching its request name.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "fTrans_Site_CheckResponse")
    public JAXBElement<FTransSiteCheckResponse> createFTransSiteCheckResponse(FTransSiteCheckResponse value) {
        return new JAXBElement<FTransSiteCheckResponse>(_FTransSiteCheckResponse_QNAME, FTransSiteCheckResponse.class, null, value);
    }

    /**
     * generatWFResponse wraps the response bean for generatWF.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "generatWFResponse")
    public JAXBElement<GeneratWFResponse> createGeneratWFResponse(GeneratWFResponse value) {
        return new JAXBElement<GeneratWFResponse>(_GeneratWFResponse_QNAME, GeneratWFResponse.class, null, value);
    }

    /**
     * setUserPwd is global and pairs by name with setUserPwdResponse.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "setUserPwd")
    public JAXBElement<SetUserPwd> createSetUserPwd(SetUserPwd value) {
        return new JAXBElement<SetUserPwd>(_SetUserPwd_QNAME, SetUserPwd.class, null, value);
    }

    /**
     * shoprepPrepareResponse wraps the response bean for shoprepPrepare.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "shoprepPrepareResponse")
    public JAXBElement<ShoprepPrepareResponse> createShoprepPrepareResponse(ShoprepPrepareResponse value) {
        return new JAXBElement<ShoprepPrepareResponse>(_ShoprepPrepareResponse_QNAME, ShoprepPrepareResponse.class, null, value);
    }

    /**
     * setupChat wraps SetupChat and pairs by name with setupChatResponse.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "setupChat")
    public JAXBElement<SetupChat> createSetupChat(SetupChat value) {
        return new JAXBElement<SetupChat>(_SetupChat_QNAME, SetupChat.class, null, value);
    }

    /**
     * smsQueryBalance is global and pairs by name with smsQueryBalanceResponse.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "smsQueryBalance")
    public JAXBElement<SmsQueryBalance> createSmsQueryBalance(SmsQueryBalance value) {
        return new JAXBElement<SmsQueryBalance>(_SmsQueryBalance_QNAME, SmsQueryBalance.class, null, value);
    }

    /**
     * crmReopenOpp uses an uppercase R, unlike crmreopenLead; each literal must equal its own
     * constant.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "crmReopenOpp")
    public JAXBElement<CrmReopenOpp> createCrmReopenOpp(CrmReopenOpp value) {
        return new JAXBElement<CrmReopenOpp>(_CrmReopenOpp_QNAME, CrmReopenOpp.class, null, value);
    }

    /**
     * deleteStkResponse wraps the response bean for deleteStk.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "deleteStkResponse")
    public JAXBElement<DeleteStkResponse> createDeleteStkResponse(DeleteStkResponse value) {
        return new JAXBElement<DeleteStkResponse>(_DeleteStkResponse_QNAME, DeleteStkResponse.class, null, value);
    }

    /**
     * deleteResponse is global and pairs by name with delete.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "deleteResponse")
    public JAXBElement<DeleteResponse> createDeleteResponse(DeleteResponse value) {
        return new JAXBElement<DeleteResponse>(_DeleteResponse_QNAME, DeleteResponse.class, null, value);
    }

    /**
     * getWhTotalResponse wraps the response bean for getWhTotal.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getWhTotalResponse")
    public JAXBElement<GetWhTotalResponse> createGetWhTotalResponse(GetWhTotalResponse value) {
        return new JAXBElement<GetWhTotalResponse>(_GetWhTotalResponse_QNAME, GetWhTotalResponse.class, null, value);
    }

    /**
     * crmcloseLeadResponse keeps the lowercase c in close, as in its request.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "crmcloseLeadResponse")
    public JAXBElement<CrmcloseLeadResponse> createCrmcloseLeadResponse(CrmcloseLeadResponse value) {
        return new JAXBElement<CrmcloseLeadResponse>(_CrmcloseLeadResponse_QNAME, CrmcloseLeadResponse.class, null, value);
    }

    /**
     * woGenWpoResponse wraps the response bean for woGenWpo.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "woGenWpoResponse")
    public JAXBElement<WoGenWpoResponse> createWoGenWpoResponse(WoGenWpoResponse value) {
        return new JAXBElement<WoGenWpoResponse>(_WoGenWpoResponse_QNAME, WoGenWpoResponse.class, null, value);
    }

    /**
     * tracePrepare is global and pairs by name with tracePrepareResponse.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "tracePrepare")
    public JAXBElement<TracePrepare> createTracePrepare(TracePrepare value) {
        return new JAXBElement<TracePrepare>(_TracePrepare_QNAME, TracePrepare.class, null, value);
    }

    /**
     * createFPeriodResponse wraps the response bean; its factory also carries the doubled create
     * prefix.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "createFPeriodResponse")
    public JAXBElement<CreateFPeriodResponse> createCreateFPeriodResponse(CreateFPeriodResponse value) {
        return new JAXBElement<CreateFPeriodResponse>(_CreateFPeriodResponse_QNAME, CreateFPeriodResponse.class, null, value);
    }

    /**
     * updateTree2Response is global. Its request UpdateTree2 has a scoped byteArray child.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "updateTree2Response")
    public JAXBElement<UpdateTree2Response> createUpdateTree2Response(UpdateTree2Response value) {
        return new JAXBElement<UpdateTree2Response>(_UpdateTree2Response_QNAME, UpdateTree2Response.class, null, value);
    }

    /**
     * Declares a global element named Exception with an uppercase first letter. Both overloads of
     * createException resolve the Exception type by Java's rule that a type in this package hides
     * java.lang.Exception.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "Exception")
    public JAXBElement<Exception> createException(Exception value) {
        return new JAXBElement<Exception>(_Exception_QNAME, Exception.class, null, value);
    }

    /**
     * getDocRecKey wraps GetDocRecKey and pairs by name with getDocRecKeyResponse.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getDocRecKey")
    public JAXBElement<GetDocRecKey> createGetDocRecKey(GetDocRecKey value) {
        return new JAXBElement<GetDocRecKey>(_GetDocRecKey_QNAME, GetDocRecKey.class, null, value);
    }

    /**
     * updateMasterDetail2 is the global element. Its byteArray child is declared under
     * UpdateMasterDetail2's scope near the end of this class.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "updateMasterDetail2")
    public JAXBElement<UpdateMasterDetail2> createUpdateMasterDetail2(UpdateMasterDetail2 value) {
        return new JAXBElement<UpdateMasterDetail2>(_UpdateMasterDetail2_QNAME, UpdateMasterDetail2.class, null, value);
    }

    /**
     * update is a bare verb name, qualified by the service namespace, and pairs by name with
     * updateResponse.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "update")
    public JAXBElement<Update> createUpdate(Update value) {
        return new JAXBElement<Update>(_Update_QNAME, Update.class, null, value);
    }

    /**
     * fGet_WSTYPE keeps its underscore in this annotation and in _FGetWSTYPE_QNAME.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "fGet_WSTYPE")
    public JAXBElement<FGetWSTYPE> createFGetWSTYPE(FGetWSTYPE value) {
        return new JAXBElement<FGetWSTYPE>(_FGetWSTYPE_QNAME, FGetWSTYPE.class, null, value);
    }

    /**
     * getAccId wraps GetAccId and pairs by name with getAccIdResponse.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getAccId")
    public JAXBElement<GetAccId> createGetAccId(GetAccId value) {
        return new JAXBElement<GetAccId>(_GetAccId_QNAME, GetAccId.class, null, value);
    }

    /**
     * allocateDefSupp is global and pairs by name with allocateDefSuppResponse.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "allocateDefSupp")
    public JAXBElement<AllocateDefSupp> createAllocateDefSupp(AllocateDefSupp value) {
        return new JAXBElement<AllocateDefSupp>(_AllocateDefSupp_QNAME, AllocateDefSupp.class, null, value);
    }

    /**
     * attachSucessResponse wraps the response bean for attachSucess.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "attachSucessResponse")
    public JAXBElement<AttachSucessResponse> createAttachSucessResponse(AttachSucessResponse value) {
        return new JAXBElement<AttachSucessResponse>(_AttachSucessResponse_QNAME, AttachSucessResponse.class, null, value);
    }

    /**
     * insertUserLocRoleResponse is global and pairs by name with insertUserLocRole.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "insertUserLocRoleResponse")
    public JAXBElement<InsertUserLocRoleResponse> createInsertUserLocRoleResponse(InsertUserLocRoleResponse value) {
        return new JAXBElement<InsertUserLocRoleResponse>(_InsertUserLocRoleResponse_QNAME, InsertUserLocRoleResponse.class, null, value);
    }

    /**
     * checkSiteVersionResponse wraps the response bean for checkSiteVersion.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "checkSiteVersionResponse")
    public JAXBElement<CheckSiteVersionResponse> createCheckSiteVersionResponse(CheckSiteVersionResponse value) {
        return new JAXBElement<CheckSiteVersionResponse>(_CheckSiteVersionResponse_QNAME, CheckSiteVersionResponse.class, null, value);
    }

    /**
     * detachSucess wraps DetachSucess and pairs by name with detachSucessResponse.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "detachSucess")
    public JAXBElement<DetachSucess> createDetachSucess(DetachSucess value) {
        return new JAXBElement<DetachSucess>(_DetachSucess_QNAME, DetachSucess.class, null, value);
    }

    /**
     * insertResponse is global and pairs by name with insert.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "insertResponse")
    public JAXBElement<InsertResponse> createInsertResponse(InsertResponse value) {
        return new JAXBElement<InsertResponse>(_InsertResponse_QNAME, InsertResponse.class, null, value);
    }

    /**
     * getStkqtyInfo wraps GetStkqtyInfo and pairs by name with getStkqtyInfoResponse.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getStkqtyInfo")
    public JAXBElement<GetStkqtyInfo> createGetStkqtyInfo(GetStkqtyInfo value) {
        return new JAXBElement<GetStkqtyInfo>(_GetStkqtyInfo_QNAME, GetStkqtyInfo.class, null, value);
    }

    /**
     * fTrans_Check keeps its underscore in the annotation, while the Java names FTransCheck and
     * createFTransCheck drop it.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "fTrans_Check")
    public JAXBElement<FTransCheck> createFTransCheck(FTransCheck value) {
        return new JAXBElement<FTransCheck>(_FTransCheck_QNAME, FTransCheck.class, null, value);
    }

    /**
     * startWF wraps StartWF and pairs by name with startWFResponse.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "startWF")
    public JAXBElement<StartWF> createStartWF(StartWF value) {
        return new JAXBElement<StartWF>(_StartWF_QNAME, StartWF.class, null, value);
    }

    /**
     * getPosTotal2Response wraps the response bean for getPosTotal2.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "getPosTotal2Response")
    public JAXBElement<GetPosTotal2Response> createGetPosTotal2Response(GetPosTotal2Response value) {
        return new JAXBElement<GetPosTotal2Response>(_GetPosTotal2Response_QNAME, GetPosTotal2Response.class, null, value);
    }

    /**
     * traceQtydtlResponse is global and pairs by name with traceQtydtl.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "traceQtydtlResponse")
    public JAXBElement<TraceQtydtlResponse> createTraceQtydtlResponse(TraceQtydtlResponse value) {
        return new JAXBElement<TraceQtydtlResponse>(_TraceQtydtlResponse_QNAME, TraceQtydtlResponse.class, null, value);
    }

    /**
     * crmReopenOppResponse wraps the response bean for crmReopenOpp.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "crmReopenOppResponse")
    public JAXBElement<CrmReopenOppResponse> createCrmReopenOppResponse(CrmReopenOppResponse value) {
        return new JAXBElement<CrmReopenOppResponse>(_CrmReopenOppResponse_QNAME, CrmReopenOppResponse.class, null, value);
    }

    /**
     * updateResponse is global and pairs by name with update.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "updateResponse")
    public JAXBElement<UpdateResponse> createUpdateResponse(UpdateResponse value) {
        return new JAXBElement<UpdateResponse>(_UpdateResponse_QNAME, UpdateResponse.class, null, value);
    }

    /**
     * updateTree2 is the global element. The byteArray child inside UpdateTree2 is bound by the
     * scoped factory a few methods below.
     */
    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "updateTree2")
    public JAXBElement<UpdateTree2> createUpdateTree2(UpdateTree2 value) {
        return new JAXBElement<UpdateTree2>(_UpdateTree2_QNAME, UpdateTree2.class, null, value);
    }

    /**
     * Scoped to TransDataResponse in both the annotation and the constructor's third argument. The
     * two must name the same class, or marshalled and unmarshalled bindings disagree. return is a
     * Java keyword, so the method name spells it as Return.
     */
    @XmlElementDecl(namespace = "", name = "return", scope = TransDataResponse.class)
    public JAXBElement<byte[]> createTransDataResponseReturn(byte[] value) {
        return new JAXBElement<byte[]>(_TransDataResponseReturn_QNAME, byte[].class, TransDataResponse.class, value);
    }

    /**
     * Reuses _TransDataResponseReturn_QNAME even though the scope here is
     * GetVectorsByteArrayResponse. The constant is shared by name, not by owning class, so
     * renaming it affects all three return declarations.
     */
    @XmlElementDecl(namespace = "", name = "return", scope = GetVectorsByteArrayResponse.class)
    public JAXBElement<byte[]> createGetVectorsByteArrayResponseReturn(byte[] value) {
        return new JAXBElement<byte[]>(_TransDataResponseReturn_QNAME, byte[].class, GetVectorsByteArrayResponse.class, value);
    }

    /**
     * ImportDocument's byteArray child reuses the constant named for MultiTableImport. Only the
     * scope class tells this declaration apart from the other six byteArray ones.
     */
    @XmlElementDecl(namespace = "", name = "byteArray", scope = ImportDocument.class)
    public JAXBElement<byte[]> createImportDocumentByteArray(byte[] value) {
        return new JAXBElement<byte[]>(_MultiTableImportByteArray_QNAME, byte[].class, ImportDocument.class, value);
    }

    /**
     * Scopes byteArray to UpdateMasterDetailCheckOut2. The unsuffixed UpdateMasterDetailCheckOut
     * has no such declaration, so a byteArray child there is not bound through this registry.
     */
    @XmlElementDecl(namespace = "", name = "byteArray", scope = UpdateMasterDetailCheckOut2.class)
    public JAXBElement<byte[]> createUpdateMasterDetailCheckOut2ByteArray(byte[] value) {
        return new JAXBElement<byte[]>(_MultiTableImportByteArray_QNAME, byte[].class, UpdateMasterDetailCheckOut2.class, value);
    }

    /**
     * Binds ImportMasterItem's byteArray child to byte[]; the wrapper's getScope() returns
     * ImportMasterItem.class rather than GlobalScope.class.
     */
    @XmlElementDecl(namespace = "", name = "byteArray", scope = ImportMasterItem.class)
    public JAXBElement<byte[]> createImportMasterItemByteArray(byte[] value) {
        return new JAXBElement<byte[]>(_MultiTableImportByteArray_QNAME, byte[].class, ImportMasterItem.class, value);
    }

    /**
     * data is bound only inside TransData, using _TransDataData_QNAME, the one constant here used
     * by just this scoped declaration.
     */
    @XmlElementDecl(namespace = "", name = "data", scope = TransData.class)
    public JAXBElement<byte[]> createTransDataData(byte[] value) {
        return new JAXBElement<byte[]>(_TransDataData_QNAME, byte[].class, TransData.class, value);
    }

    /**
     * The row-set response's return child shares _TransDataResponseReturn_QNAME with two other
     * scopes. Each declaration still produces a wrapper reporting its own scope class.
     */
    @XmlElementDecl(namespace = "", name = "return", scope = GetOracleCachedRowSetByteArrayResponse.class)
    public JAXBElement<byte[]> createGetOracleCachedRowSetByteArrayResponseReturn(byte[] value) {
        return new JAXBElement<byte[]>(_TransDataResponseReturn_QNAME, byte[].class, GetOracleCachedRowSetByteArrayResponse.class, value);
    }

    /**
     * The space in UpdateTree2 .class is legal Java and does not change the class literal. The
     * scope is UpdateTree2, not UpdateTree.
     */
    @XmlElementDecl(namespace = "", name = "byteArray", scope = UpdateTree2 .class)
    public JAXBElement<byte[]> createUpdateTree2ByteArray(byte[] value) {
        return new JAXBElement<byte[]>(_MultiTableImportByteArray_QNAME, byte[].class, UpdateTree2 .class, value);
    }

    /**
     * Scopes byteArray to UpdateMasterDetail2 in both the annotation and the constructor, as the
     * other scoped factories do.
     */
    @XmlElementDecl(namespace = "", name = "byteArray", scope = UpdateMasterDetail2 .class)
    public JAXBElement<byte[]> createUpdateMasterDetail2ByteArray(byte[] value) {
        return new JAXBElement<byte[]>(_MultiTableImportByteArray_QNAME, byte[].class, UpdateMasterDetail2 .class, value);
    }

    /**
     * The last of the seven byteArray declarations, scoped to UpdateWorkFlow2. Adding another
     * class with such a child needs a new method like this, naming that class in both places.
     */
    @XmlElementDecl(namespace = "", name = "byteArray", scope = UpdateWorkFlow2 .class)
    public JAXBElement<byte[]> createUpdateWorkFlow2ByteArray(byte[] value) {
        return new JAXBElement<byte[]>(_MultiTableImportByteArray_QNAME, byte[].class, UpdateWorkFlow2 .class, value);
    }
}
