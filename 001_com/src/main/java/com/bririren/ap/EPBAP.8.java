package com.bririren.ap;

import javax.activation.DataHandler;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The service name and namespace form the qualified names of every request and response wrapper.
 * Changing either stops existing clients from matching. XmlSeeAlso brings the xmlmime
 * ObjectFactory into the JAXB context alongside this package's own. The DataHandler parts below
 * depend on that for their content-type binding.
 */
@WebService(name = "EPB_AP", targetNamespace = "http://ap.bririren.com/")
@XmlSeeAlso({ ObjectFactory.class,
		org.w3._2005._05.xmlmime.ObjectFactory.class })
public interface EPBAP {

	// targetNamespace "" on each parameter and on the result makes these child elements
	// unqualified, while the wrapper elements stay in the service namespace. The first part is
	// "db_id", with an underscore, even though the Java name is dbId. The Action URIs are the
	// addressing actions that clients send and expect, so they must stay aligned with the request
	// and response localName values.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "epbDocExport", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.EpbDocExport")
	@ResponseWrapper(localName = "epbDocExportResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.EpbDocExportResponse")
	@Action(input = "http://ap.bririren.com/EPB_AP/epbDocExportRequest", output = "http://ap.bririren.com/EPB_AP/epbDocExportResponse")
	public ReturnValueManager epbDocExport(
			@WebParam(name = "db_id", targetNamespace = "") String dbId,
			@WebParam(name = "charSet", targetNamespace = "") String charSet,
			@WebParam(name = "siteNum", targetNamespace = "") String siteNum,
			@WebParam(name = "appCode", targetNamespace = "") String appCode,
			@WebParam(name = "expType", targetNamespace = "") String expType,
			@WebParam(name = "recKey", targetNamespace = "") String recKey,
			@WebParam(name = "orgId", targetNamespace = "") String orgId,
			@WebParam(name = "locId", targetNamespace = "") String locId,
			@WebParam(name = "userId", targetNamespace = "") String userId);

	// Every argument is a plain string. Each filter comes as a value plus a companion "InClause"
	// or "Operator" string, and those travel as text. In the wrapped style, the order and names of
	// these parameters have to match the Bookplan and BookplanResponse wrapper classes. Adding,
	// removing or reordering one means changing the wrapper and the published contract together.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "bookplan", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.Bookplan")
	@ResponseWrapper(localName = "bookplanResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.BookplanResponse")
	@Action(input = "http://ap.bririren.com/EPB_AP/bookplanRequest", output = "http://ap.bririren.com/EPB_AP/bookplanResponse")
	public ReturnValueManager bookplan(
			@WebParam(name = "db_id", targetNamespace = "") String dbId,
			@WebParam(name = "action", targetNamespace = "") String action,
			@WebParam(name = "charSet", targetNamespace = "") String charSet,
			@WebParam(name = "siteNum", targetNamespace = "") String siteNum,
			@WebParam(name = "orgId", targetNamespace = "") String orgId,
			@WebParam(name = "userId", targetNamespace = "") String userId,
			@WebParam(name = "ypFrom", targetNamespace = "") String ypFrom,
			@WebParam(name = "ypTo", targetNamespace = "") String ypTo,
			@WebParam(name = "shopId", targetNamespace = "") String shopId,
			@WebParam(name = "shopIdClause", targetNamespace = "") String shopIdClause,
			@WebParam(name = "bookId", targetNamespace = "") String bookId,
			@WebParam(name = "stkIdOperator", targetNamespace = "") String stkIdOperator,
			@WebParam(name = "stkId", targetNamespace = "") String stkId,
			@WebParam(name = "stkId2Operator", targetNamespace = "") String stkId2Operator,
			@WebParam(name = "stkId2", targetNamespace = "") String stkId2,
			@WebParam(name = "brandId", targetNamespace = "") String brandId,
			@WebParam(name = "brandInClause", targetNamespace = "") String brandInClause,
			@WebParam(name = "cat1Id", targetNamespace = "") String cat1Id,
			@WebParam(name = "cat1InClause", targetNamespace = "") String cat1InClause,
			@WebParam(name = "cat2Id", targetNamespace = "") String cat2Id,
			@WebParam(name = "cat2InClause", targetNamespace = "") String cat2InClause,
			@WebParam(name = "cat3Id", targetNamespace = "") String cat3Id,
			@WebParam(name = "cat3InClause", targetNamespace = "") String cat3InClause,
			@WebParam(name = "cat4Id", targetNamespace = "") String cat4Id,
			@WebParam(name = "cat4InClause", targetNamespace = "") String cat4InClause,
			@WebParam(name = "cat5Id", targetNamespace = "") String cat5Id,
			@WebParam(name = "cat5InClause", targetNamespace = "") String cat5InClause,
			@WebParam(name = "cat6Id", targetNamespace = "") String cat6Id,
			@WebParam(name = "cat6InClause", targetNamespace = "") String cat6InClause,
			@WebParam(name = "cat7Id", targetNamespace = "") String cat7Id,
			@WebParam(name = "cat7InClause", targetNamespace = "") String cat7InClause,
			@WebParam(name = "cat8Id", targetNamespace = "") String cat8Id,
			@WebParam(name = "cat8InClause", targetNamespace = "") String cat8InClause,
			@WebParam(name = "shoptypeId", targetNamespace = "") String shoptypeId,
			@WebParam(name = "shoptypeIdClause", targetNamespace = "") String shoptypeIdClause,
			@WebParam(name = "shopcat1Id", targetNamespace = "") String shopcat1Id,
			@WebParam(name = "shopcat1IdInClause", targetNamespace = "") String shopcat1IdInClause,
			@WebParam(name = "shopcat2Id", targetNamespace = "") String shopcat2Id,
			@WebParam(name = "shopcat2IdInClause", targetNamespace = "") String shopcat2IdInClause,
			@WebParam(name = "shopcat3Id", targetNamespace = "") String shopcat3Id,
			@WebParam(name = "shopcat3IdInClause", targetNamespace = "") String shopcat3IdInClause,
			@WebParam(name = "shopcat4Id", targetNamespace = "") String shopcat4Id,
			@WebParam(name = "shopcat4IdInClause", targetNamespace = "") String shopcat4IdInClause,
			@WebParam(name = "shopcat5Id", targetNamespace = "") String shopcat5Id,
			@WebParam(name = "shopcat5IdInClause", targetNamespace = "") String shopcat5IdInClause,
			@WebParam(name = "shopcat6Id", targetNamespace = "") String shopcat6Id,
			@WebParam(name = "shopcat6IdInClause", targetNamespace = "") String shopcat6IdInClause,
			@WebParam(name = "shopcat7Id", targetNamespace = "") String shopcat7Id,
			@WebParam(name = "shopcat7IdInClause", targetNamespace = "") String shopcat7IdInClause,
			@WebParam(name = "shopcat8Id", targetNamespace = "") String shopcat8Id,
			@WebParam(name = "shopcat8IdInClause", targetNamespace = "") String shopcat8IdInClause);

	// The operationName and localName are "updateB2bRemark", with a lower-case b, but the Java
	// method and wrapper classes use "B2B". The explicit operationName keeps the wire name from
	// following the Java name. Keep the two spellings apart when refactoring.
	@WebMethod(operationName = "updateB2bRemark")
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "updateB2bRemark", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.UpdateB2BRemark")
	@ResponseWrapper(localName = "updateB2bRemarkResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.UpdateB2BRemarkResponse")
	@Action(input = "http://ap.bririren.com/EPB_AP/updateB2bRemarkRequest", output = "http://ap.bririren.com/EPB_AP/updateB2bRemarkResponse")
	public ReturnValueManager updateB2BRemark(
			@WebParam(name = "db_id", targetNamespace = "") String dbId,
			@WebParam(name = "charSet", targetNamespace = "") String charSet,
			@WebParam(name = "siteNum", targetNamespace = "") String siteNum,
			@WebParam(name = "userId", targetNamespace = "") String userId,
			@WebParam(name = "srcCode", targetNamespace = "") String srcCode,
			@WebParam(name = "recKey", targetNamespace = "") String recKey,
			@WebParam(name = "type", targetNamespace = "") String type,
			@WebParam(name = "remark", targetNamespace = "") String remark);

	// Only identifies the connection and the table by name. What gets synchronised is decided by
	// the implementation, not by this signature.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "synTableSiteFunction", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.SynTableSiteFunction")
	@ResponseWrapper(localName = "synTableSiteFunctionResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.SynTableSiteFunctionResponse")
	@Action(input = "http://ap.bririren.com/EPB_AP/synTableSiteFunctionRequest", output = "http://ap.bririren.com/EPB_AP/synTableSiteFunctionResponse")
	public ReturnValueManager synTableSiteFunction(
			@WebParam(name = "db_id", targetNamespace = "") String dbId,
			@WebParam(name = "charSet", targetNamespace = "") String charSet,
			@WebParam(name = "siteNum", targetNamespace = "") String siteNum,
			@WebParam(name = "tableName", targetNamespace = "") String tableName);

	// The wire operation and wrapper element are "MultiTableImport", with a capital M, while the
	// Java method is multiTableImport. The byte array goes on the wire as "byteArray", not "data".
	// Clients bind to these names, so renaming the Java side must keep operationName, localName
	// and the WebParam name unchanged. A byte[] is sent as base64 content inside the request
	// element.
	@WebMethod(operationName = "MultiTableImport")
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "MultiTableImport", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.MultiTableImport")
	@ResponseWrapper(localName = "MultiTableImportResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.MultiTableImportResponse")
	@Action(input = "http://ap.bririren.com/EPB_AP/MultiTableImportRequest", output = "http://ap.bririren.com/EPB_AP/MultiTableImportResponse")
	public ReturnValueManager multiTableImport(
			@WebParam(name = "db_id", targetNamespace = "") String dbId,
			@WebParam(name = "charSet", targetNamespace = "") String charSet,
			@WebParam(name = "siteNum", targetNamespace = "") String siteNum,
			@WebParam(name = "userId", targetNamespace = "") String userId,
			@WebParam(name = "byteArray", targetNamespace = "") byte[] data);

	/**
	 * 
	 * @param procedure
	 * @param parameterProperties
	 * @return returns javax.activation.DataHandler
	 */
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "pullJasperPrintStream", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.PullJasperPrintStream")
	@ResponseWrapper(localName = "pullJasperPrintStreamResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.PullJasperPrintStreamResponse")
	@Action(input = "http://ap.bririren.com/EPB_AP/pullJasperPrintStreamRequest", output = "http://ap.bririren.com/EPB_AP/pullJasperPrintStreamResponse")
	public DataHandler pullJasperPrintStream(
			@WebParam(name = "parameterProperties", targetNamespace = "") XProperties parameterProperties,
			@WebParam(name = "procedure", targetNamespace = "") XProcedure procedure);

	/**
	 * 
	 * @param procedure
	 * @param parameterProperties
	 * @return returns javax.activation.DataHandler
	 */
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "pullRowSetStream", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.PullRowSetStream")
	@ResponseWrapper(localName = "pullRowSetStreamResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.PullRowSetStreamResponse")
	@Action(input = "http://ap.bririren.com/EPB_AP/pullRowSetStreamRequest", output = "http://ap.bririren.com/EPB_AP/pullRowSetStreamResponse")
	public DataHandler pullRowSetStream(
			@WebParam(name = "parameterProperties", targetNamespace = "") XProperties parameterProperties,
			@WebParam(name = "procedure", targetNamespace = "") XProcedure procedure);

	// The entity payload arrives as a DataHandler, so large bodies can be streamed as an
	// attachment instead of being inlined. The result is a property set, not a ReturnValueManager.
	// Callers read outcomes from its keys.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "pushEntitiesStream", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.PushEntitiesStream")
	@ResponseWrapper(localName = "pushEntitiesStreamResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.PushEntitiesStreamResponse")
	@Action(input = "http://ap.bririren.com/EPB_AP/pushEntitiesStreamRequest", output = "http://ap.bririren.com/EPB_AP/pushEntitiesStreamResponse")
	public XProperties pushEntitiesStream(
			@WebParam(name = "parameterProperties", targetNamespace = "") XProperties parameterProperties,
			@WebParam(name = "clientDataHandler", targetNamespace = "") DataHandler clientDataHandler);

	// Same shape as pushEntitiesStream, with a separate operation and action. Keep the two
	// contracts separate even though their signatures match.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "pushFlatEntitiesStream", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.PushFlatEntitiesStream")
	@ResponseWrapper(localName = "pushFlatEntitiesStreamResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.PushFlatEntitiesStreamResponse")
	@Action(input = "http://ap.bririren.com/EPB_AP/pushFlatEntitiesStreamRequest", output = "http://ap.bririren.com/EPB_AP/pushFlatEntitiesStreamResponse")
	public XProperties pushFlatEntitiesStream(
			@WebParam(name = "parameterProperties", targetNamespace = "") XProperties parameterProperties,
			@WebParam(name = "clientDataHandler", targetNamespace = "") DataHandler clientDataHandler);

	// Same request and response shape as pushEntitiesStream, under its own operation name and
	// action.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "customPushEntitiesStream", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.CustomPushEntitiesStream")
	@ResponseWrapper(localName = "customPushEntitiesStreamResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.CustomPushEntitiesStreamResponse")
	@Action(input = "http://ap.bririren.com/EPB_AP/customPushEntitiesStreamRequest", output = "http://ap.bririren.com/EPB_AP/customPushEntitiesStreamResponse")
	public XProperties customPushEntitiesStream(
			@WebParam(name = "parameterProperties", targetNamespace = "") XProperties parameterProperties,
			@WebParam(name = "clientDataHandler", targetNamespace = "") DataHandler clientDataHandler);

	// Same request and response shape as pushEntitiesStream, under its own operation name and
	// action.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "importEntitiesStream", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.ImportEntitiesStream")
	@ResponseWrapper(localName = "importEntitiesStreamResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.ImportEntitiesStreamResponse")
	@Action(input = "http://ap.bririren.com/EPB_AP/importEntitiesStreamRequest", output = "http://ap.bririren.com/EPB_AP/importEntitiesStreamResponse")
	public XProperties importEntitiesStream(
			@WebParam(name = "parameterProperties", targetNamespace = "") XProperties parameterProperties,
			@WebParam(name = "clientDataHandler", targetNamespace = "") DataHandler clientDataHandler);

	// Same request and response shape as pushEntitiesStream, under its own operation name and
	// action.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "pushDocumentEntitiesStream", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.PushDocumentEntitiesStream")
	@ResponseWrapper(localName = "pushDocumentEntitiesStreamResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.PushDocumentEntitiesStreamResponse")
	@Action(input = "http://ap.bririren.com/EPB_AP/pushDocumentEntitiesStreamRequest", output = "http://ap.bririren.com/EPB_AP/pushDocumentEntitiesStreamResponse")
	public XProperties pushDocumentEntitiesStream(
			@WebParam(name = "parameterProperties", targetNamespace = "") XProperties parameterProperties,
			@WebParam(name = "clientDataHandler", targetNamespace = "") DataHandler clientDataHandler);

	// Takes the same XProperties and XProcedure pair as the pull operations but returns properties
	// instead of a stream. Parameter order in the Java signature does not have to match the wire
	// order, because each part is bound by its WebParam name.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "runProcedure", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.RunProcedure")
	@ResponseWrapper(localName = "runProcedureResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.RunProcedureResponse")
	@Action(input = "http://ap.bririren.com/EPB_AP/runProcedureRequest", output = "http://ap.bririren.com/EPB_AP/runProcedureResponse")
	public XProperties runProcedure(
			@WebParam(name = "parameterProperties", targetNamespace = "") XProperties parameterProperties,
			@WebParam(name = "procedure", targetNamespace = "") XProcedure procedure);

	// The part names here are "userID", "orgID" and "locID", in upper case, unlike "userId",
	// "orgId" and "locId" in the other operations. A caller that reuses the spelling from the
	// other operations sends elements this operation does not bind. Both the data argument and the
	// result are raw byte arrays, so their format is agreed outside this contract.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "transData", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.TransData")
	@ResponseWrapper(localName = "transDataResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.TransDataResponse")
	@Action(input = "http://ap.bririren.com/EPB_AP/transDataRequest", output = "http://ap.bririren.com/EPB_AP/transDataResponse")
	public byte[] transData(
			@WebParam(name = "db_id", targetNamespace = "") String dbId,
			@WebParam(name = "clientTimeZoneId", targetNamespace = "") String clientTimeZoneId,
			@WebParam(name = "charSet", targetNamespace = "") String charSet,
			@WebParam(name = "siteNum", targetNamespace = "") String siteNum,
			@WebParam(name = "userID", targetNamespace = "") String userId,
			@WebParam(name = "orgID", targetNamespace = "") String orgId,
			@WebParam(name = "locID", targetNamespace = "") String locId,
			@WebParam(name = "type", targetNamespace = "") String type,
			@WebParam(name = "recKey", targetNamespace = "") String recKey,
			@WebParam(name = "data", targetNamespace = "") byte[] data);

}
