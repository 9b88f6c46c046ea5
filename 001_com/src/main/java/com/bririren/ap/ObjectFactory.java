package com.bririren.ap;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {
	  /**
	   * This is the only name here with an empty namespace URI, so it matches an unqualified
	   * "byteArray" element with no namespace. Putting it under the service namespace used by the
	   * other constants would stop it matching. The constant name links it to MultiTableImport,
	   * but the QName itself holds only the empty namespace and the local part.
	   */
	  private final static QName _MultiTableImportByteArray_QNAME = new QName("", "byteArray");
	  /**
	   * Every constant except "byteArray" uses this same namespace URI. Namespace URIs are
	   * compared as plain strings, so the scheme, the host and the trailing slash all have to stay
	   * identical across constants. Dropping the slash on one of them would put that element in a
	   * different namespace.
	   */
	  private final static QName _PpAction_QNAME = new QName("http://ap.bririren.com/", "ppAction");
	  private final static QName _GetDocLocNoResponse_QNAME = new QName("http://ap.bririren.com/", "getDocLocNoResponse");
	  private final static QName _AssignUserToTask_QNAME = new QName("http://ap.bririren.com/", "assignUserToTask");
	  private final static QName _TracePrepareResponse_QNAME = new QName("http://ap.bririren.com/", "tracePrepareResponse");
	  private final static QName _AssignRelation_QNAME = new QName("http://ap.bririren.com/", "assignRelation");
	  private final static QName _GetVipPoints_QNAME = new QName("http://ap.bririren.com/", "getVipPoints");
	  private final static QName _AssignRelationResponse_QNAME = new QName("http://ap.bririren.com/", "assignRelationResponse");
	  private final static QName _InsertTransLineResponse_QNAME = new QName("http://ap.bririren.com/", "insertTransLineResponse");
	  /**
	   * The request and response names for this operation differ only by the "Response" suffix.
	   * Both are long, case-sensitive literals, so any edit must be made to both in exactly the
	   * same way.
	   */
	  private final static QName _GetOracleCachedRowSetByteArrayResponse_QNAME = new QName("http://ap.bririren.com/", "getOracleCachedRowSetByteArrayResponse");
	  private final static QName _EpbFullSynDataResponse_QNAME = new QName("http://ap.bririren.com/", "epbFullSynDataResponse");
	  private final static QName _StkqtyPrepare_QNAME = new QName("http://ap.bririren.com/", "stkqtyPrepare");
	  private final static QName _WoWipClrResponse_QNAME = new QName("http://ap.bririren.com/", "woWipClrResponse");
	  private final static QName _DuplicateDocResponse_QNAME = new QName("http://ap.bririren.com/", "duplicateDocResponse");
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
	  /**
	   * Unlike most element names here, this one starts with an uppercase letter, as does its
	   * request counterpart "MultiTableImport". A lowercase "multiTableImportResponse" would be a
	   * different element and would not match.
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
	   * The local part is "fAVersion": a lowercase f followed by an uppercase A. The response name
	   * and "fATestDB" follow the same pattern. The capitalised constant name has no effect on
	   * matching.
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
	   * "insert" and "delete" are generic local parts. They stay distinct from elements of the
	   * same name in other vocabularies only because they sit in this namespace.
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
	   * The constant drops the underscores, but the local part on the wire keeps them as
	   * "fTrans_Site_Check". QName equality compares the local part character for character, so
	   * the string must stay exactly as written, whatever the constant is called.
	   */
	  private final static QName _FTransSiteCheck_QNAME = new QName("http://ap.bririren.com/", "fTrans_Site_Check");
	  private final static QName _InsertTransLine_QNAME = new QName("http://ap.bririren.com/", "insertTransLine");
	  private final static QName _ShoptakePrepare_QNAME = new QName("http://ap.bririren.com/", "shoptakePrepare");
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
	  /**
	   * Matching is by exact string, so this local part must stay spelled as written. It pairs
	   * with "attachSucess", which uses the same spelling.
	   */
	  private final static QName _DetachSucessResponse_QNAME = new QName("http://ap.bririren.com/", "detachSucessResponse");
	  private final static QName _Stktakelockmap_QNAME = new QName("http://ap.bririren.com/", "stktakelockmap");
	  private final static QName _EpbDocExportResponse_QNAME = new QName("http://ap.bririren.com/", "epbDocExportResponse");
	  private final static QName _PushEntitiesStream_QNAME = new QName("http://ap.bririren.com/", "pushEntitiesStream");
	  private final static QName _GetRecKeyResponse_QNAME = new QName("http://ap.bririren.com/", "getRecKeyResponse");
	  private final static QName _GetDocNumSettingResponse_QNAME = new QName("http://ap.bririren.com/", "getDocNumSettingResponse");
	  private final static QName _UpdateMasterDetailCheckOut2_QNAME = new QName("http://ap.bririren.com/", "updateMasterDetailCheckOut2");
	  /**
	   * Same casing pattern as "fAVersion": a lowercase f, then an uppercase A. The string must
	   * match the incoming element exactly.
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
	   * The constant spells "B2B" but the element name is "updateB2bRemark" with a lowercase b.
	   * XML names are case-sensitive, so only the string literal decides what matches, and it must
	   * not be changed to follow the constant.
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
	   * Starts with an uppercase M, the same as its response element. Keep the two names spelled
	   * alike and leave the case unchanged.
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
	   * This local part is paired with "commonWsInterfaceResponse". Renaming only one of the two
	   * would break that request/response pairing.
	   */
	  private final static QName _CommonWsInterface_QNAME = new QName("http://ap.bririren.com/", "commonWsInterface");
	  private final static QName _DeleteUserLoc_QNAME = new QName("http://ap.bririren.com/", "deleteUserLoc");
	  private final static QName _SoGenMpsResponse_QNAME = new QName("http://ap.bririren.com/", "soGenMpsResponse");
	  private final static QName _GenDoc_QNAME = new QName("http://ap.bririren.com/", "genDoc");
	  private final static QName _StartWFResponse_QNAME = new QName("http://ap.bririren.com/", "startWFResponse");
	  private final static QName _CommonWsInterfaceResponse_QNAME = new QName("http://ap.bririren.com/", "commonWsInterfaceResponse");
	  private final static QName _GetDocRecKeyResponse_QNAME = new QName("http://ap.bririren.com/", "getDocRecKeyResponse");
	  /**
	   * Spelled the same way as "detachSucessResponse". Both literals must stay exactly as they
	   * are for the element names to match.
	   */
	  private final static QName _AttachSucess_QNAME = new QName("http://ap.bririren.com/", "attachSucess");
	  private final static QName _AcknowledgeTask_QNAME = new QName("http://ap.bririren.com/", "acknowledgeTask");
	  private final static QName _DeleteEpbshlInfoResponse_QNAME = new QName("http://ap.bririren.com/", "deleteEpbshlInfoResponse");
	  private final static QName _SvAction_QNAME = new QName("http://ap.bririren.com/", "svAction");
	  private final static QName _GetAccIdResponse_QNAME = new QName("http://ap.bririren.com/", "getAccIdResponse");
}
