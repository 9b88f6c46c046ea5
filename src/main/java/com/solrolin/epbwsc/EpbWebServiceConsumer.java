/*
 * Creates and keeps one JAX-WS service object for the whole process, hands out ports configured
 * with MTOM and timeouts, and offers an instance facade whose calls each end in a newly created
 * helper object that receives the arguments and whose result is returned unchanged. The static
 * service field and the last requested URL are shared by every instance and every static call.
 * redirect resolves the URL, reads the service name from the WebServiceClient annotation and
 * replaces the service only on success. getPort and the constructor call redirect again whenever
 * no service exists yet. The timeout setters clamp values that getPort copies into each new port,
 * so they must run before the port is requested. isResponsive and isPositiveResponse give callers
 * a two-step test of a returned ReturnValueManager: first that it is non-null, then that it
 * carries the OK message id.
 */
package com.solrolin.epbwsc;

import com.bririren.ap.EPBAP;
import com.bririren.ap.EPBAPService;
import com.bririren.ap.ReturnValueManager;
import com.bririren.ap.TreeUploadData;
import com.bririren.ap.UploadData;
import com.bririren.ap.UploadDataArray;
import com.bririren.framework.ErrorView;
import com.bririren.pst.entity.EpMsg;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.lang.annotation.Annotation;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.soap.MTOMFeature;

import oracle.jdbc.rowset.OracleCachedRowSet;

/**
 * It handles connection setup and returns a port through which a call can be made.
 */
@SuppressWarnings("WeakerAccess")
public class EpbWebServiceConsumer {

    /**
     * Shared service object from which getPort creates ports; it stays null until redirect
     * succeeds for the first time. It is public and non-final, so any code can replace or clear
     * it, and a null value makes the next getPort or constructor call rebuild it from cachedUrl. A
     * failed redirect leaves the previous object in place.
     */
    public static EPBAPService epbWebService = null;
    /**
     * Last URL string handed to redirect, kept for lazy rebuilds. Null, its starting value, makes
     * redirect use the package directory of the generated service class itself as the location.
     */
    private static String cachedUrl = null;

    /**
     * It just outputs a simple message to notify the call has failed which returns a {@code null} port.
     */
    public static final String MSG_ID_1 = "Web service call failed, please contact the system administrator.";

    static {
       // Runs once when the class is initialized and sets process-wide JDK properties for URL
       // connections, so they reach such connections anywhere in the JVM, not just this client:
       // 10000 ms (10 s) to connect and 1800000 ms (30 min) to wait for data.
       System.setProperty("sun.net.client.defaultConnectTimeout", Integer.toString(10000));
       // This read value equals the default REQUEST_TIMEOUT below, but the two are independent:
       // the setters only change the static fields, never these properties.
       System.setProperty("sun.net.client.defaultReadTimeout", Integer.toString(1800000));
    }

    /**
     * Per-port timeouts in milliseconds, starting at the same 10 s and 30 min as the properties
     * above. Only the setters change them, and getPort copies their current values into each new
     * port's request context, so a change affects ports obtained afterwards and not ones already
     * handed out.
     */
    private static int CONNECT_TIMEOUT = 10000;
    private static int REQUEST_TIMEOUT = 1800000;
    
    /**
     * Floors applied by the setters: connect time never drops below 10000 ms and request time
     * never below 60000 ms (1 min).
     */
    private static final int MIN_CONNECT_TIMEOUT = 10000;
    private static final int MIN_REQUEST_TIMEOUT = 60000;
    
    /**
     * Action codes shared with callers as String constants, so comparisons against them need
     * equals rather than ==.
     */
    public static final String BUILD_DAY_IO_ACTION_SUBMIT = "S";
    public static final String BUILD_DAY_IO_ACTION_CHECK = "C";
    
    /**
     * Status codes as the one-character Strings 1, 2 and 3; like the action codes, they are
     * compared with equals.
     */
    public static final String BUILD_DAY_IO_STATUS_RUNNING = "1";
    public static final String BUILD_DAY_IO_STATUS_READY = "2";
    public static final String BUILD_DAY_IO_STATUS_FAIL = "3";    

    /**
     * Clamps by taking the larger value: 3000 gives max(3000, 10000) = 10000, 20000 stays 20000,
     * and 0 or any negative value also becomes 10000, so this setter can never store the 0 that
     * URL connections treat as no timeout. Being synchronized on the class, it shares getPort's
     * lock, so the new value is visible to the next port build.
     */
    public static synchronized void setConnectTimeout(int connectTimeout) {
        CONNECT_TIMEOUT = Math.max(connectTimeout,MIN_CONNECT_TIMEOUT);
    }

    /**
     * Same clamp with a 60000 ms floor: 30000 becomes 60000, while 3600000 (1 h) stays 3600000.
     * The default of 1800000 is already above the floor, so the field only changes through this
     * call.
     */
    public static synchronized void setRequestTimeout(int requestTimeout) {
        REQUEST_TIMEOUT = Math.max(requestTimeout,MIN_REQUEST_TIMEOUT);
    }

    /**
     * Call this method to get the port through which a call can be made.
     * @return  {@code EPBAP} port, or null if the call has failed.
     */
    public static synchronized EPBAP getPort() {
        // Lazy rebuild: on the first call, or after the field was cleared, the service is created
        // from whatever URL was last passed to redirect, which is the class directory when none
        // ever was.
        if (epbWebService == null) {
            // False means redirect failed. It has already shown a dialog for a malformed URL or a
            // missing service name, but it only logs a failure of the service constructor, so in
            // that case the null returned here reaches the caller with no message to the user.
            if (!redirect(cachedUrl)) {
                return null;
            }
        }
        // Everything from creating the port to filling its context is guarded by one catch of
        // Throwable, so even Errors raised while building the port turn into a dialog and a null
        // result instead of propagating.
        try {
            // MTOM is switched on with a threshold of 0 bytes, so binary content of any size is
            // sent as an optimized attachment rather than as inline base64 text.
            MTOMFeature feature = new MTOMFeature(true, 0);
            // A new port is created on every call and is not cached here, which is why the caller
            // gets the timeout values that are current at this moment.
            EPBAP port = epbWebService.getEPBAPPort(feature);

            ((BindingProvider)port).getRequestContext().put("com.sun.xml.ws.transport.http.client.streaming.chunk.size", 1000);
            
            // The request context fetched here is the same map that has just received the
            // streaming chunk-size value, so that entry and the timeouts below all travel with
            // this one port object.
            BindingProvider bp = (BindingProvider) port;
            Map<String, Object> context = bp.getRequestContext();
            
            // Each timeout is stored under two key families: com.sun.xml.ws for the standalone
            // JAX-WS reference implementation and com.sun.xml.internal.ws for the copy bundled
            // with the JDK. Whichever runtime is loaded therefore finds its own keys. The values
            // are milliseconds as kept by the setters.
            context.put("com.sun.xml.ws.connect.timeout", CONNECT_TIMEOUT);
            context.put("com.sun.xml.ws.request.timeout", REQUEST_TIMEOUT);
            context.put("com.sun.xml.internal.ws.connect.timeout", CONNECT_TIMEOUT);
            context.put("com.sun.xml.internal.ws.request.timeout", REQUEST_TIMEOUT);
            // The caller receives a fully configured port; ports from separate calls share nothing
            // here except the service object they came from.
            return port;
        } catch (Throwable throwable) {
            // Looks up message MSG_ID_1 for the shared charset, passing the constant's own text
            // along with the id, and the returned message supplies both body and title for the
            // dialog.
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBWSC", EpbWebServiceConsumer.class.getSimpleName(), "MSG_ID_1", MSG_ID_1, null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
            // The stack trace goes to standard error in addition to the dialog. The null returned
            // next is the only signal the caller gets, so callers must check for it before making
            // calls through the port.
            throwable.printStackTrace();
            return null;
        }
    }

    /**
     * The port would be changed to the specific location of the file.
     * @param redirectingUrl the URL to which the port is redirected to.
     * @return true if the URL is a valid one. false otherwise, then the port retains connected to the previous location.
     */
    public static boolean redirect(String redirectingUrl) {

        // Stored before any check below, so a URL that then fails still becomes the one getPort
        // and the constructor retry with. This method takes no lock of its own, unlike getPort,
        // which calls it while holding the class lock.
        cachedUrl = redirectingUrl; // remembered so later calls can rebuild the service

        URL url = null;
        try {
            // The base is the generated service class's own package directory, obtained as a URL
            // through its class loader. A relative string is resolved against it and an absolute
            // one replaces it, following the java.net.URL(URL, String) constructor.
            URL baseUrl = com.bririren.ap.EPBAPService.class.getResource(".");
            // A null argument skips parsing and uses the base location unchanged; this is the path
            // taken on the very first lazy build.
            url = redirectingUrl == null ? baseUrl : new URL(baseUrl, redirectingUrl);
        } catch (MalformedURLException ex) {
            // A malformed string is logged at the configured level and shown to the user, and the
            // method returns false, leaving epbWebService exactly as it was.
            Logger.getLogger(EpbWebServiceConsumer.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            return false;
        }
        // The qualified service name must match the service element of the WSDL, so it is read
        // from the WebServiceClient annotation that JAX-WS tooling places on generated service
        // classes.
        QName serviceName = null;
        // Because of the break, only the first WebServiceClient annotation found is used; other
        // annotations on the class are skipped.
        for (Annotation annotation : com.bririren.ap.EPBAPService.class.getDeclaredAnnotations()) {
            if (annotation instanceof WebServiceClient) {
                String namespaceURI = ((WebServiceClient) annotation).targetNamespace();
                String localPart = ((WebServiceClient) annotation).name();
                serviceName = new QName(namespaceURI, localPart);
                break;
            }
        }
        // Without that annotation no name can be formed, so the user sees a dialog and the method
        // returns false before any service is built.
        if (serviceName == null) {
            EpbSimpleMessenger.showSimpleMessage("Error creating web service client. \nNo proper service name.");
            return false;
        }
        try {
            // The JAX-WS Service constructor reads the WSDL at the given URL, so an unreachable
            // location or a bad document fails here as a runtime exception rather than later at
            // call time.
            epbWebService = new com.bririren.ap.EPBAPService(url,
                    serviceName);
        } catch (RuntimeException ex) {
            // Unlike the two earlier failures, this one is logged but not shown to the user. The
            // previous service stays in the field; only cachedUrl has moved to the new string.
            Logger.getLogger(EpbWebServiceConsumer.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            return false;
        }
        // Success replaces the shared service. Ports obtained earlier came from the old service
        // object and are not changed by this.
        return true;
    }

    /**
     * This method examines the return value manager to see if it is null. Also, it pops up an error dialog when the return value
     * manager is null.
     * @param returnValueManager
     * @return True when the return value manager is not null, otherwise returns false.
     */
    public static boolean isResponsive(ReturnValueManager returnValueManager) {
        // Delegates with verbose set to true, so by default the error dialog is shown.
        return isResponsive(returnValueManager, true);
    }

    /**
     * This method examines the return value manager to see if it is null. Also, it pops up an error dialog when the return value
     * manager is null and verbose is set.
     * @param returnValueManager
     * @param verbose
     * @return True when the return value manager is not null, otherwise returns false.
     */
    public static boolean isResponsive(ReturnValueManager returnValueManager, boolean verbose) {
        // Null is the only case treated as no response. Any non-null manager passes this check,
        // including one carrying an error message id, so it must be paired with
        // isPositiveResponse.
        if (returnValueManager == null) {
            if (verbose) {
                // The dialog gets only fixed text and an empty detail argument, since there is no
                // manager to format details from.
                ErrorView.showErrorDialog(null,"Error Talking To Web Service","");
            }
            return false;
        }
        return true;
    }

    /**
     * This method examines the return value manager to see if the given return value manager is okay. Also, it pops up an error dialog
     * when the return value manager is not okay.
     * @param returnValueManager
     * @return True when the return value manager is okay, otherwise returns false.
     */
    public static boolean isPositiveResponse(ReturnValueManager returnValueManager) {
        // Delegates with verbose true, so failures pop up a dialog unless the two-argument form is
        // used.
        return isPositiveResponse(returnValueManager, true);
    }

    /**
     * This method examines the return value manager to see if the given return value manager is okay. Also, it pops up an error dialog
     * when the return value manager is not okay and verbose is set.
     * @param returnValueManager
     * @param verbose
     * @return True when the return value manager is okay, otherwise returns false.
     */
    public static boolean isPositiveResponse(ReturnValueManager returnValueManager, boolean verbose) {
        // The manager itself must not be null, since its message id is read at once; call
        // isResponsive first. The literal is on the left, so a null id simply fails the test. The
        // match is exact and case-sensitive: OK passes, but ok does not, and neither does OK with
        // surrounding spaces.
        if ("OK".equals(returnValueManager.getMsgID())) {
            return true;
        } else {
            if (verbose) {
                // The formatter builds the dialog text from the manager's contents. When it
                // returns null no dialog appears at all, yet the method still returns false.
                String information = ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager);
                if (information != null) {
                    ErrorView.showErrorDialog(null,"Error",information);
                }
            }
            return false;
        }
    }

    /**
     * Each instance makes sure the shared service exists. The result of redirect is ignored,
     * though, so construction succeeds even when no service could be built, and getPort later
     * retries with the same cachedUrl. Unlike getPort, this check is not synchronized.
     */
    public EpbWebServiceConsumer() {
        if (epbWebService == null) {
            redirect(cachedUrl);
        }
    }

    /**
     * Every forwarding method creates a new helper object per call and the instance holds no
     * fields, so nothing is carried from one call to the next. This overload passes verbose as
     * true, matching the default of the response checks.
     */
    public ReturnValueManager consumeDelete(String charset, String siteNum, String userId, String recTable, String recKey, String timeStamp) {
        return new com.solrolin.epbwsc.DeletePerformer().consumeDelete(charset, siteNum, userId, recTable, recKey, timeStamp, true);
    }

    /**
     * Same call with verbose chosen by the caller; the other arguments go through in identical
     * order.
     */
    public ReturnValueManager consumeDelete(String charset, String siteNum, String userId, String recTable, String recKey, String timeStamp, boolean verbose) {
        return new com.solrolin.epbwsc.DeletePerformer().consumeDelete(charset, siteNum, userId, recTable, recKey, timeStamp, verbose);
    }

    /**
     * Fixes verbose to true. The list is passed on as given, and an empty or null list reaches the
     * helper unchanged because nothing is checked here.
     */
    public ReturnValueManager consumeInsert(String charset, String siteNum, String userId, List<UploadData> uploadDatas) {
        return new com.solrolin.epbwsc.InsertPerformer().consumeInsert(charset, siteNum, userId, uploadDatas,true);
    }

    public ReturnValueManager consumeInsert(String charset, String siteNum, String userId, List<UploadData> uploadDatas,boolean verbose) {
        return new com.solrolin.epbwsc.InsertPerformer().consumeInsert(charset, siteNum, userId, uploadDatas,verbose);
    }

    /**
     * The update overloads follow the same pattern: the short form passes true for verbose and the
     * long form passes the caller's flag.
     */
    public ReturnValueManager consumeUpdate(String charset, String siteNum, String userId, String recTable, String recKey, String timeStamp, List<UploadData> uploadData) {
        return new com.solrolin.epbwsc.UpdatePerformer().consumeUpdate(charset, siteNum, userId, recTable, recKey, timeStamp, uploadData,true);
    }

    public ReturnValueManager consumeUpdate(String charset, String siteNum, String userId, String recTable, String recKey, String timeStamp, List<UploadData> uploadData,boolean verbose) {
        return new com.solrolin.epbwsc.UpdatePerformer().consumeUpdate(charset, siteNum, userId, recTable, recKey, timeStamp, uploadData,verbose);
    }

    /**
     * Check if the login information is valid.
     * @param charset                   Charset
     * @param siteNum                   Site number
     * @param userId                    User id
     * @param userPassword              Password
     * @param hwKey                     Hardware key
     * @return a ReturnValueManager object
     */
    public ReturnValueManager consumeCheckLogin(String charset, String siteNum, String userId, String userPassword, String hwKey) {
        // There is no verbose variant of this call; the password and hardware key pass through as
        // plain String arguments.
        return new com.solrolin.epbwsc.CheckLoginPerformer().consumeCheckLogin(charset, siteNum, userId, userPassword, hwKey);
    }

    /**
     * epVersionNum comes before macKey here, while consumeCheckSiteVersion takes macKey before
     * versionNo.
     */
    public ReturnValueManager consumeSiteCheck(String charset, String siteNum, String epVersionNum, String macKey) {
        return new SiteCheckPerformer().consumeSiteCheck(charset, siteNum, epVersionNum, macKey);
    }

    /**
     * The first parameter is named charSet here but fills the same position as charset elsewhere.
     * The short form passes verbose as true.
     */
    public ReturnValueManager consumeCheckOut(String charSet, String siteNum, String userId, String recTable, String recKey, String timeStamp) {
        return new com.solrolin.epbwsc.CheckOutPerformer().consumeCheckOut(charSet, siteNum, userId, recTable, recKey, timeStamp,true);
    }

    public ReturnValueManager consumeCheckOut(String charSet, String siteNum, String userId, String recTable, String recKey, String timeStamp,boolean verbose) {
        return new com.solrolin.epbwsc.CheckOutPerformer().consumeCheckOut(charSet, siteNum, userId, recTable, recKey, timeStamp,verbose);
    }

    /**
     * Takes tree-shaped upload data instead of the flat UploadData list used by insert and update,
     * and it has no verbose variant.
     */
    public ReturnValueManager consumeUpdateTree(String charset, String siteNum, String userId, String recTable, String recKey, String timeStamp, List<TreeUploadData> treeUploadData) {
        return new com.solrolin.epbwsc.UpdateTreePerformer().consumeUpdateTree(charset, siteNum, userId, recTable, recKey, timeStamp, treeUploadData);
    }
    
    /**
     * Needs only the charset; no site or user is passed for this call.
     */
    public ReturnValueManager consumeGetRecKey (String charset) {
        return new GetRecKeyPerformer().consumeGetRecKey(charset);
    }
    
    /**
     * docDate and docInterval are Strings that are forwarded without any conversion, so they must
     * already be in the form the helper expects.
     */
    public ReturnValueManager consumeGetDocOrgNo(String charset, String siteNum, String userId, String orgId, String locId
                                                                                    , String appCode, String docDate, String docInterval) {
        return new GetDocOrgNoPerformer().consumeGetDocOrgNo(charset, siteNum, userId, orgId, locId, appCode, docDate, docInterval);
    }
    
    /**
     * Same argument list as consumeGetDocOrgNo, minus orgId.
     */
    public ReturnValueManager consumeGetLocOrgNo(String charset, String siteNum, String userId, String locId
                                                                                    , String appCode, String docDate, String docInterval){
        return new GetLocOrgNoPerformer().consumeGetLocOrgNo(charset, siteNum, userId, locId, appCode, docDate, docInterval);
    }

    /**
     * The order here is leadCloseId, then recKey, which differs from consumeCrmCloseOpp, where
     * recKey comes before oppCloseId. Since all are Strings, a swapped call compiles without
     * warning.
     */
    public ReturnValueManager consumeCrmCloseLead(String charset, String siteNum, String userId, String leadCloseId, String recKey, String remark) {
        return new CrmCloseLeadPerformer().consumeCrmCloseLead(charset, siteNum, userId, leadCloseId, recKey, remark);
    }
    /**
     * The reopen and convert calls take only charset, site, user and record key.
     */
    public ReturnValueManager consumeCrmReopenLead(String charset, String siteNum, String userId, String recKey) {
        return new CrmReopenLeadPerformer().consumeCrmReopenLead(charset, siteNum, userId, recKey);
    }
    public ReturnValueManager consumeCrmConvertLead(String charset, String siteNum, String userId, String recKey) {
        return new CrmConvertLeadPerformer().consumeCrmConvertLead(charset, siteNum, userId, recKey);
    }
    /**
     * amount travels as a String, so any number formatting happens before this method. wfId sits
     * in the position where consumeStartWF instead ends its list with wfdRecKey.
     */
    public ReturnValueManager consumeGeneratWF(String charset, String siteNum, String orgId, String locId, String recKey, String docId, String appCode, String userId, String wfId, String amount) {
        return new GeneratWFPerformer().consumeGeneratWF(charset, siteNum, orgId, locId, recKey, docId, appCode, userId, wfId, amount);
    }

    public ReturnValueManager consumeStartWF(String charset, String siteNum, String orgId, String locId, String recKey, String docId, String appCode, String userId, String amount, String wfdRecKey) {
        return new StartWFPerformer().consumeStartWF(charset, siteNum, orgId, locId, recKey, docId, appCode, userId, amount, wfdRecKey);
    }

    /**
     * The acknowledge, assign and complete calls for nodes and for tasks come in matching pairs
     * with identical argument lists; each pair differs only in the helper class it creates.
     */
    public ReturnValueManager consumeAcknowledgeNode(String charset, String siteNum, String recKey, String userId,String locId) {
        return new AcknowledgeNodePerformer().consumeAcknowledgeNode(charset, siteNum, recKey, userId,locId);
    }

    public ReturnValueManager consumeAssignUserToNode(String charset, String siteNum, String recKey, String userId, String assignUserId, String remark) {
        return new AssignUserToNodePerformer().consumeAssignUserToNode(charset, siteNum, recKey, userId, assignUserId, remark);
    }

    /**
     * completeFlg is a String flag passed through unchecked, ahead of remark and locId.
     */
    public ReturnValueManager consumeCompleteNode(String charset, String siteNum, String recKey, String userId, String completeFlg, String remark,String locId) {
        return new CompleteNodePerformer().consumeCompleteNode(charset, siteNum, recKey, userId, completeFlg, remark, locId);
    }

    public ReturnValueManager consumeAcknowledgeTask(String charset, String siteNum, String recKey, String userId,String locId) {
        return new AcknowledgeTaskPerformer().consumeAcknowledgeTask(charset, siteNum, recKey, userId,locId);
    }

    public ReturnValueManager consumeAssignUserToTask(String charset, String siteNum, String recKey, String userId, String assignUserId, String remark) {
        return new AssignUserToTaskPerformer().consumeAssignUserToTask(charset, siteNum, recKey, userId, assignUserId, remark);
    }

    public ReturnValueManager consumeCompleteTask(String charset, String siteNum, String recKey, String userId, String completeFlg, String remark,String locId) {
        return new CompleteTaskPerformer().consumeCompleteTask(charset, siteNum, recKey, userId, completeFlg, remark,locId);
    }

    /**
     * Unlike consumeUpdateTree, this call passes no recTable. consumeUpdateMasterDetail below
     * places recTable after timeStamp rather than before recKey.
     */
    public ReturnValueManager consumeUpdateWorkFlow(String charset, String siteNum, String userId, String recKey, String timeStamp, List<TreeUploadData> treeUploadData) {
        return new com.solrolin.epbwsc.UpdateWorkFlowPerformer().consumeUpdateWorkFlow(charset, siteNum, userId, recKey, timeStamp, treeUploadData);
    }
    public ReturnValueManager consumeUpdateMasterDetail(String charset, String siteNum, String userId, String recKey, String timeStamp, String recTable, List<TreeUploadData> treeUploadData) {
        return new com.solrolin.epbwsc.UpdateMasterDetailPerformer().consumeUpdateMasterDetail(charset, siteNum, userId, recKey, timeStamp, recTable, treeUploadData);
    }

    /**
     * Carries the document settings as Strings together with the flat upload list. The check-out
     * variant further down takes the same arguments plus an optional verbose flag.
     */
    public ReturnValueManager consumeGenerateMasterHeader(String charset, String siteNum, String userId, String docDate, String docType, String appCode, String interval, String orgId, String locId, List<UploadData> uploadData) {
        return new com.solrolin.epbwsc.GenerateMasterHeaderPerformer().consumeGenerateMasterHeader(charset, siteNum, userId, docDate, docType, appCode, interval, orgId, locId, uploadData);
    }

    /**
     * hostUserId comes before userId, and both are Strings, so callers must keep that order.
     */
    public ReturnValueManager consumeSetupChat(String charset, String siteNum, String hostUserId, String userId){
        return new SetupChatPerformer().consumeSetupChat(charset, siteNum, hostUserId, userId);
    }
    
    public ReturnValueManager consumeSendChat(String charset, String siteNum, String userId, String chatRecKey, String chatTxt) {
        return new com.solrolin.epbwsc.SendChatPerformer().consumeSendChat(charset, siteNum, userId, chatRecKey, chatTxt);
    }

    public ReturnValueManager consumeCrmCloseOpp(String charset, String siteNum, String userId, String recKey, String oppCloseId, String remark) {
        return new CrmCloseOppPerformer().consumeCrmCloseOpp(charset, siteNum, userId, recKey, oppCloseId,remark);
    }

    public ReturnValueManager consumeCrmReopenOpp(String charset, String siteNum, String userId, String recKey) {
        return new CrmReopenOppPerformer().consumeCrmReopenOpp(charset, siteNum, userId, recKey);
    }

    /**
     * recKey precedes userId here, as it does in the attach and detach calls.
     */
    public ReturnValueManager consumeAlertAcknowledge(String charset, String siteNum, String recKey,String userId) {
        return new AlertAcknowledgePerformer().consumeAlertAcknowledge(charset, siteNum, recKey, userId);
    }

    /**
     * All twelve String arguments pass through by position. The src-prefixed ones go last, in the
     * order org, location, app code, record key, document id.
     */
    public ReturnValueManager consumeAddDashBoard(String charset, String siteNum, String userId, String fromUserId,
            String dashBoardType, String subject, String message,
            String srcOrgId, String srcLocId, String srcAppCode, String srcRecKey, String srcDocId) {
        return new AddDashBoardPerformer().consumeAddDashBoard(charset, siteNum, userId, fromUserId,
            dashBoardType, subject, message, srcOrgId, srcLocId, srcAppCode, srcRecKey, srcDocId);
    }

    /**
     * Param1 is forwarded in the fifth position, before shlType.
     */
    public ReturnValueManager consumeDeleteEpbshlInfo(String charset, String siteNum, String userId, String recKey,
            String Param1,String shlType) {
        return new DeleteEpbshlInfoPerformer().consumeDeleteEpbshlInfo(charset, siteNum, userId, recKey, Param1, shlType);
    }

    public ReturnValueManager consumeAttachSuccess(String charset, String siteNum, String recKey, String userId) {
        return new AttachSuccessPerformer().consumeAttachSuccess(charset, siteNum, recKey, userId);
    }

    public ReturnValueManager consumeDetachSuccess(String charset, String siteNum, String recKey, String userId) {
        return new DetachSuccessPerformer().consumeDetachSuccess(charset, siteNum, recKey, userId);
    }

    /**
     * There is no verbose flag here, unlike consumeInsert, even though the list type is the same.
     */
    public ReturnValueManager consumeInsertCheckOut(String charset, String siteNum, String userId, List<UploadData> uploadDatas) {
        return new InsertCheckOutPerformer().consumeInsertCheckOut(charset, siteNum, userId, uploadDatas);
    }
    
    /**
     * The check-in overloads follow the usual pattern: the six-argument form passes verbose as
     * true.
     */
    public ReturnValueManager consumeCheckIn(String charset, String siteNum, String userId, String recTable, String recKey, String timeStamp) {
        return new CheckInPerformer().consumeCheckIn(charset, siteNum, userId, recTable, recKey,timeStamp,true);
    }
    public ReturnValueManager consumeCheckIn(String charset, String siteNum, String userId, String recTable, String recKey, String timeStamp,boolean verbose) {
        return new CheckInPerformer().consumeCheckIn(charset, siteNum, userId, recTable, recKey,timeStamp,verbose);
    }
    
    /**
     * The key count arrives as the String recNum and is forwarded without being parsed.
     */
    public ReturnValueManager consumeGetManyRecKey (String charset,String recNum) {
        return new com.solrolin.epbwsc.GetManyRecKeyPerfomer().consumeGetManyRecKey(charset,recNum);
    }
    
    /**
     * Same argument order as consumeUpdateMasterDetail, routed to the check-out helper.
     */
    public ReturnValueManager consumeUpdateMasterDetailCheckOut (String charset, String siteNum, String userId, String recKey
                                                                , String timeStamp, String recTable, List<TreeUploadData> treeUploadDatas) {
        return new com.solrolin.epbwsc.UpdateMasterDetailCheckOutPerformer().consumeUpdateMasterDetailCheckOut(charset,siteNum,userId,recKey, timeStamp
                                                                                                         ,recTable, treeUploadDatas);
    }
    
    /**
     * Fixes verbose to true; the overload below forwards the caller's flag with otherwise
     * identical arguments.
     */
    public ReturnValueManager consumeGenerateMasterHeaderCheckOut (String charset, String siteNum, String userId, String docDate
                                                                  ,String docType, String appCode, String interval, String orgId
                                                                  , String locId, List<UploadData> uploadDatas) {
        return new GenerateMasterHeaderCheckOutPerformer().consumeGenerateMasterHeaderCheckOut(charset,siteNum,userId,docDate
                                                                                              ,docType,appCode,interval,orgId
                                                                                              ,locId,uploadDatas,true);
    }

     public ReturnValueManager consumeGenerateMasterHeaderCheckOut (String charset, String siteNum, String userId, String docDate
                                                                  ,String docType, String appCode, String interval, String orgId
                                                                  , String locId, List<UploadData> uploadDatas,boolean verbose) {
        return new GenerateMasterHeaderCheckOutPerformer().consumeGenerateMasterHeaderCheckOut(charset,siteNum,userId,docDate
                                                                                              ,docType,appCode,interval,orgId
                                                                                              ,locId,uploadDatas,verbose);
    }
    
    /**
     * The insert and delete of a user location share one argument list: userId, pUserId and locId
     * after charset and site.
     */
    public ReturnValueManager consumeInsertUserLoc (String charset, String siteNum, String userId, String pUserId
                                                    ,String locId) {
        return new com.solrolin.epbwsc.InsertUserLocPerformer().consumeInsertUserLoc(charset,siteNum,userId,pUserId,locId);
    }
    
    public ReturnValueManager consumeDeleteUserLoc (String charset, String siteNum, String userId, String pUserId
                                                    ,String locId) {
        return new com.solrolin.epbwsc.DeleteUserLocPerformer().consumeDeleteUserLoc(charset,siteNum,userId,pUserId,locId);
    }
    
    /**
     * The role variants add roleId at the end of the same list.
     */
    public ReturnValueManager consumeInsertUserLocRole (String charset, String siteNum, String userId, String pUserId
                                                    ,String locId, String roleId) {
        return new InsertUserLocRolePerformer().consumeInsertUserLocRole(charset,siteNum,userId,pUserId,locId,roleId);                        
    }
    
     public ReturnValueManager consumeDeleteUserLocRole (String charset, String siteNum, String userId, String pUserId
                                                    ,String locId, String roleId) {
        return new DeleteUserLocRolePerformer().consumeDeleteUserLocRole(charset,siteNum,userId,pUserId,locId, roleId);                        
    }
     
    /**
     * fYear is a String; recKey and userId come last.
     */
    public ReturnValueManager consumeCreateFPeriod (String charset, String siteNum, String orgId, String fYear
                                            ,String recKey, String userId) {
        return new CreateFPeriodPerformer().consumeCreateFPeriod(charset,siteNum,orgId,fYear,recKey,userId);
    }
    
    /**
     * The insert and delete calls take orgId before userId, followed by divId and deptId.
     */
    public ReturnValueManager consumeInsertDivDept (String charset, String siteNum, String orgId
                                                   ,String userId, String divId, String deptId) {
        return new com.solrolin.epbwsc.InsertDivDeptPerformer().consumeInsertDivDept(charset, siteNum, orgId
                                                                                , userId, divId, deptId);
    }

    public ReturnValueManager consumeDeleteDivDept (String charset, String siteNum, String orgId
                                                   ,String userId, String divId, String deptId) {
        return new com.solrolin.epbwsc.DeleteDivDeptPerformer().consumeDeleteDivDept(charset, siteNum, orgId
                                                                                ,userId, divId, deptId);
    }
    /**
     * Four generic String parameters go through in order after logicType. Their positions must
     * match what the helper expects, because nothing here names their roles.
     */
    public ReturnValueManager consumeDocumentLogic (String charset, String siteNum, String recKey, String timeStamp, String userId, String appCode, String logicType, String parameter1, String parameter2, String parameter3, String parameter4) {
    	return new DocumentLogicPerformer().consumeDocumentLogic(charset, siteNum, recKey, timeStamp, userId, appCode, logicType, parameter1, parameter2, parameter3, parameter4);
    }
     
    public ReturnValueManager consumeCheckinRefresh (String charset, String siteNum, String userId, String recTable
                                                    ,String recKey, String timeStamp) {
        return new CheckinRefreshPerformer().consumeCheckinRefresh(charset,siteNum,userId,recTable,recKey,timeStamp);                        
    }
    /**
     * homeLocId sits between srcOrgId and srcDocId, and docDate comes last.
     */
    public ReturnValueManager consumeDuplciateDoc (String charSet, String siteNum, String srcOrgId,String homeLocId, String srcDocId, String recKey ,String userId, String appCode, String docDate){
        return new DuplciateDocPerformer().consumeDuplciateDoc(charSet, siteNum, srcOrgId, homeLocId, srcDocId, recKey, userId, appCode, docDate);                        
    }
    /**
     * Takes a list of UploadDataArray, a different element type from the UploadData lists used by
     * insert and update.
     */
    public ReturnValueManager consumeInsertTransLine(String charset, String siteNum, String userId, List<UploadDataArray> uploadData) {
        return new InsertTransLinePerformer().consumeInsertTransLine(charset, siteNum, userId, uploadData);                        
    }
    /**
     * srcLodId is forwarded in the fifth position under its own name, and tableName ends the list.
     */
    public ReturnValueManager consumeTracePrepare(String charset, String siteNum, String userId, String srcAppCode, String srcLodId, String srcDocDate, String srcDocId, String srcRecKey, String tableName) {
        return new TracePreparePerformer().consumeTracePrepare(charset, siteNum, userId, srcAppCode, srcLodId, srcDocDate, srcDocId, srcRecKey, tableName); 
    }
    /**
     * The get and set calls share the leading org, location, app code and user arguments; the set
     * call adds type, prefix, length and seqNo as Strings.
     */
    public ReturnValueManager consumeGetDocNumSetting(String charset, String siteNum, String orgId, String locId, String appCode, String userId) {
        return new GetDocNumSettingPerformer().consumeGetDocNumSetting(charset, siteNum, orgId, locId, appCode, userId);
    }
    public ReturnValueManager consumeSetDocNumSetting(String charset, String siteNum, String orgId, String locId, String appCode, String userId, String type, String prefix, String length, String seqNo) {
        return new SetDocNumSettingPerformer().consumeSetDocNumSetting(charset, siteNum, orgId, locId, appCode, userId, type, prefix, length, seqNo);
    }
	/**
	 * The short form fixes silent to false and forwards to the overload below rather than to the
	 * helper directly.
	 */
	public ReturnValueManager consumeStkqtyPrepare(String charset, String siteNum, String orgId, String locId, String userId,String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5) {
        return consumeStkqtyPrepare(charset, siteNum, orgId, locId, userId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, false);
	}
	/**
	 * Only this overload creates the helper; the flag is passed on under the name silent, not
	 * verbose.
	 */
	public ReturnValueManager consumeStkqtyPrepare(String charset, String siteNum, String orgId, String locId, String userId,String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, boolean silent) {
		return new StkqtyPreparePerformer().consumeStkqtyPrepare(charset, siteNum, orgId, locId, userId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, silent);
	}
 
    public ReturnValueManager consumeCheckSiteVersion(String charset, String siteNum, String macKey, String versionNo) {
        return new CheckSiteVersionPerformer().consumeCheckSiteVersion(charset, siteNum, macKey, versionNo);
    }
    public ReturnValueManager consumeLinkSitePos(String charset, String siteNum, String macKey, String posNo, String locId) {
        return new LinkSitePosPerformer().consumeLinkSitePos(charset, siteNum, macKey, posNo, locId);
    }
    /**
     * keyVal1 and keyVal2 precede the list of UploadDataArray rows.
     */
    public ReturnValueManager consumeAssignRelation(String charset, String siteNum, String userId, String tableName, String keyVal1, String keyVal2, List<UploadDataArray> uploadData) {
        return new AssignRelationPerformer().consumeAssignRelation(charset, siteNum, userId, tableName, keyVal1, keyVal2, uploadData);
    }
    /**
     * Sixteen String arguments pass through in one fixed order. Because each one is a String, an
     * argument moved to the wrong place still compiles, so any change must keep both lists
     * aligned.
     */
    public ReturnValueManager consumeTinyWizard(String charSet, String siteNum, String userId, String appCode, String orgId,String locId, String accId, String storeId,String stkId, String currId, String docDate,String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5){
        return new WizardPerformer().consumeTinyWizard(charSet, siteNum, userId, appCode, orgId, locId, accId, storeId, stkId, currId, docDate, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5);
    }
    
    public ReturnValueManager consumeGetDoc(String charset, String siteNum, String tableName, String recKey){
        return new GetDocPerformer().consumeGetDoc(charset, siteNum, tableName, recKey);
    }


   /**
    * There is no siteNum here; the password travels as a plain String argument to the helper.
    */
   public ReturnValueManager consumeSetUserPwd(String charset, String userId, String password, String setUserId) {
        return new SetUserPwdPerformer().consumeSetUserPwd(charset, userId, password, setUserId);
   }

    /**
     * fPeriod and vtype come between fYear and recKey, extending the list of consumeCreateFPeriod.
     */
    public ReturnValueManager consumeStatusFPeriod(String charset, String siteNum, String orgId, String fYear
                                            ,String fPeriod, String vtype, String recKey, String userId) {
        return new StatusFPeriodPerformer().consumeStatusFPeriod(charset,siteNum,orgId,fYear,fPeriod
                                                                     ,vtype,recKey,userId);
    }
 
    /**
     * The argument order differs from the rest of the class: recKey comes first and charset
     * second.
     */
    public ReturnValueManager consumeSendMail(String recKey, String charset, String siteNum) {
        return new SendMailPerformer().consumeSendMail(recKey, charset, siteNum);
    }
    
    /**
     * The two shop calls both take a stkId1 to stkId2 pair and a brand; this one adds a date
     * range, and the next one ends with cat8Id.
     */
    public ReturnValueManager consumeShoprepPrepare(String charSet, String siteNum, String orgId, String shopId, String stkId1, String stkId2, String userId, String brandId, String dateFrom, String dateTo) {
        return new ShoprepPreparePerformer().consumeShoprepPrepare(charSet, siteNum, orgId, shopId, stkId1, stkId2, userId, brandId, dateFrom, dateTo);
    }
    
    public ReturnValueManager consumeShoptakePrepare(String charSet, String siteNum, String orgId, String shopId, String stkId1, String stkId2, String userId, String brandId, String cat8Id) {
        return new ShoptakePreparePerformer().consumeShoptakePrepare(charSet, siteNum, orgId, shopId, stkId1, stkId2, userId, brandId, cat8Id);
    }
    
    /**
     * Date arguments are Strings passed unchanged to the helpers.
     */
    public ReturnValueManager consumeEdiAppleSales(String charset, String siteNum, String orgId, String dateFrom, String dateTo) {
        return new EdiAppleSalesPerformer().consumeEdiAppleSales(charset, siteNum, orgId, dateFrom, dateTo);
    }
    public ReturnValueManager consumeEdiAppleStk(String charset, String siteNum, String orgId, String dateAsat) {
        return new EdiAppleStkPerformer().consumeEdiAppleStk(charset, siteNum, orgId, dateAsat);
    }
    
    /**
     * A long positional list of Strings, several of which come as a value paired with an operator
     * or an in-clause string. The helper receives every one exactly as given and in this order.
     */
    public ReturnValueManager consumeGetPosTotal1 (String charSet, String siteNum
                                                   , String orgId, String locId, String userId
                                                   , String docDateFrom, String docDateTo
                                                   , String docIdFrom, String docIdTo
                                                   , String stkIdFrom, String stkIdTo
                                                   , String advQuiry, String masNo, String statusFlg
                                                   , String shopIdFromOperator, String shopIdFrom, String shopIdToOperator, String shopIdTo
                                                   , String pmId, String transType, String appCode                                                
                                                   , String vipId, String vipInClause
                                                   , String vipClass, String vipClassClause
                                                   , String lineType
                                                   , String zoneId, String zoneIdInClause          
                                                   ) {
        return new GetPosTotal1Performer().consumeGetPosTotal1(charSet,siteNum
                                                            , orgId, locId, userId
                                                            , docDateFrom, docDateTo
                                                            , docIdFrom, docIdTo
                                                            , stkIdFrom, stkIdTo
                                                            , advQuiry, masNo, statusFlg
                                                            , shopIdFromOperator, shopIdFrom, shopIdToOperator, shopIdTo
                                                            , pmId , transType, appCode
                                                            , vipId, vipInClause
                                                            , vipClass, vipClassClause
                                                            , lineType 
                                                            , zoneId, zoneIdInClause
                                                            );
	}

    public ReturnValueManager consumeGetPosTotal2 (String charSet, String siteNum, String orgId,String recKey) {
        return new GetPosTotal2Performer().consumeGetPosTotal2(charSet, siteNum, orgId,recKey);
    }
    
    public ReturnValueManager consumeStktakestart(String charSet, String siteNum, String orgId, String takeId, String storeId, String userID, String empId, String remark) {
        return new StktakestartPerformer().consumeStktakestart(charSet, siteNum, orgId, takeId, storeId, userID, empId, remark);
    }
    
    /**
     * quotRecKey and timeStamp lead the list, and appCode is followed by toAppCode and one free
     * parameter.
     */
    public ReturnValueManager consumeDocGenDoc (String charSet, String siteNum, String quotRecKey, String timeStamp
            , String userId, String lineType, String appCode, String toAppCode, String parameter1) {
        return new DocGenDocPerformer().consumeDocGenDoc(charSet, siteNum, quotRecKey, timeStamp, userId, lineType, appCode, toAppCode, parameter1);
    }  
    /**
     * Uses the same leading quotRecKey and timeStamp as consumeDocGenDoc, with allocateType last.
     */
    public ReturnValueManager  consumeDocAllocateSupp(String charSet, String siteNum, String quotRecKey, String timeStamp, String userId, String appCode, String allocateType){
        return new DocAllocateSuppPerformer().consumeDocAllocateSupp(charSet,siteNum,quotRecKey,timeStamp,userId,appCode,allocateType);
    }
    
    /**
     * Warehouse, owner and stock ranges arrive as an operator and a value for each end, while the
     * document and delivery date ranges are plain from-to pairs. All of them are forwarded in the
     * same order.
     */
    public ReturnValueManager consumeGetWhTotal(String charSet, String siteNum, String sourceCode, String orgId
                                                , String docDateFrom, String docDateTo
                                                , String dlyDateFrom, String dlyDateTo
                                                , String whIdFromOperator, String whIdFrom, String whIdToOperator, String whIdTo
                                                , String whonwerIdFromOperator, String whonwerIdFrom,String whonwerIdToOperator, String whonwerIdTo
                                                , String stkIdFromOperator, String stkIdFrom, String stkIdToOperator, String stkIdTo
                                                , String docId, String deptId, String projId, String statusFlg
                                                , String advQuiry
                                                , String batchId1, String batchId2, String batchId3, String batchId4, String srnId
                                                , String userId, String locId) {
        return new GetWhTotalPerformer().consumeGetWhTotal(charSet,siteNum,sourceCode,orgId
                                                                , docDateFrom, docDateTo
                                                                , dlyDateFrom, dlyDateTo
                                                                , whIdFromOperator, whIdFrom, whIdToOperator, whIdTo
                                                                , whonwerIdFromOperator, whonwerIdFrom,whonwerIdToOperator, whonwerIdTo
                                                                , stkIdFromOperator, stkIdFrom, stkIdToOperator, stkIdTo
                                                                , docId, deptId, projId, statusFlg
                                                                , advQuiry
                                                                , batchId1, batchId2, batchId3, batchId4, srnId
                                                                , userId, locId);

    }

	/**
	 * There is no siteNum; only charset, org, location and account type are passed.
	 */
	public ReturnValueManager consumeGetAccId(String charset, String orgId, String locId, String accType) {
		return new GetAccIdPerformer().consumeGetAccId(charset, orgId, locId, accType);
	}

	public ReturnValueManager consumeGetVipPoints(String charSet, String siteNum, String orgId,String vipId) {
		return new GetVipPointsPerformer().consumeGetVipPoints(charSet, siteNum, orgId,vipId);
	}
       
       /**
        * Get Ar/Ap age information
        * @param charSet
        * @param siteNum
        * @param orgId
        * @param accId
        * @param accType
        * @param contAcc
        * @return
        */
	public ReturnValueManager consumeGetArApAgeInfo(String charSet, String siteNum, String orgId,String accId, String accType, String contAcc) {
		// contAcc is the last argument and passes through as a String.
		return new GetArApAgeInfoPerformer().consumeGetArApAgeInfo(charSet, siteNum, orgId, accId, accType,contAcc);
	}
    
    public ReturnValueManager consumeDocumentRefresh(String charSet, String siteNum, String userId, String appCode,String recKey,String timeStamp) {
        return new DocumentRefreshPerformer().consumeDocumentRefresh(charSet, siteNum, userId, appCode, recKey, timeStamp);
    }

	public ReturnValueManager consumeMrpshortageGenPr(String charSet, String siteNum, String orgId, String locId, String userId) {
		return new MrpshortageGenPrPerformer().consumeMrpshortageGenPr(charSet, siteNum, orgId, locId, userId);
	}

	/**
	 * appCode precedes recKey and timeStamp here, while consumeDocumentRefresh puts userId first
	 * and appCode after it.
	 */
	public ReturnValueManager consumeAllocateDefSupp(String charSet, String siteNum,String appCode, String recKey, String timeStamp, String userId) {
		return new AllocateDefSuppPerformer().consumeAllocateDefSupp(charSet, siteNum, appCode, recKey, timeStamp, userId);
	}
	public ReturnValueManager consumeTraceQtyDtl(String charSet, String siteNum, String userId, String appCode, String recKey) {
		return new TraceQtyDtlPerformer().consumeTraceQtyDtl(charSet, siteNum, userId, appCode, recKey);
	}

	/**
	 * Two record keys end the list, woRecKey and then optRecKey.
	 */
	public ReturnValueManager consumeWoGenWpo(String charSet, String siteNum, String orgId, String locId, String userId, String empId, String woRecKey, String optRecKey) {
		return new WoGenWpoPerformer().consumeWoGenWpo(charSet, siteNum, orgId, locId, userId, empId, woRecKey, optRecKey);
	}
	
	public ReturnValueManager consumePosGenInvtake(String charSet, String siteNum, String orgId, String locId, String userId, String empId, String shopId) {
		return new PosGenInvtakePerformer().consumePosGenInvtake(charSet, siteNum, orgId, locId, userId, empId, shopId);
	}
        /**
         * Raise Mps Line from Sotrace Line
         * @param charSet
         * @param siteNum
         * @param orgId
         * @param locId
         * @param userId
         * @param empId
         * @param soRecKey
         * @param soItemRecKey
         * @param planQty
         * @return 
         */
        public ReturnValueManager consumeSotraceGenMps(String charSet, String siteNum, String orgId, String locId, String userId, String empId
                                                       , String soRecKey, String soItemRecKey, String planQty) {
		// planQty is a String, so any quantity parsing happens beyond this method.
		return new SotraceGenMpsPerformer().consumeSotraceGenMps(charSet, siteNum, orgId, locId, userId, empId
                                                                            , soRecKey, soItemRecKey, planQty);                                                                  
	}

        public ReturnValueManager consumeGetStkqtyInfo(String charSet, String siteNum, String orgId, String locId, String userId, String storeId
                                                       , String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5
                                                       ) {
		// Store and stock id come first among the filters, followed by the same five stkattr
		// values that consumeStkqtyPrepare takes, in the same order.
		return new GetStkqtyInfoPerformer().consumeGetStkqtyInfo(charSet, siteNum, orgId, locId, userId, storeId
                                                                , stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5);                                                                  
	}

        public ReturnValueManager consumeEpbFullSynData(String charSet, String siteNum, String userId, String recKey) {
		return new EpbFullSynDataPerformer().consumeEpbFullSynData(charSet, siteNum, userId, recKey);                                                                  
	}
        
        public ReturnValueManager consumeStktakelockmap(String charSet, String siteNum, String orgId,String takeId, String storeId, String userId) {
		return new StktakelockmapPerformer().consumeStktakelockmap(charSet, siteNum, orgId, takeId, storeId, userId);
	}
        public ReturnValueManager consumeSvAction (String charSet, String siteNum, String recKey, String userId, String orgId, String actionType, String svPrefix, String svId, String svNum
                                            ,  String svType, String svDate, String svAmt, String shopId, String remark, String csFlg, String csId, String csName, String expDate, String svIdTo
                                            ) {
		// svId and svIdTo sit far apart in this long String list, so edits must keep the order
		// exactly as the helper declares it.
		return new SvActionPerformer().consumeSvAction(charSet, siteNum, recKey, userId, orgId, actionType, svPrefix, svId, svNum
                                                                    ,  svType, svDate, svAmt, shopId, remark, csFlg, csId, csName, expDate, svIdTo);
	}

        public ReturnValueManager consumeWoWipClr (String charSet, String siteNum , String recKey, String userId, String timeStamp) {
            return new WoWipClrPerformer().consumeWoWipClr(charSet, siteNum, recKey, userId, timeStamp);
        }
        public ReturnValueManager consumeSynTaxInvToSite(String charSet, String siteNum, String recKey) {
            return new SynTaxInvToSitePerformer().consumeSynTaxInvToSite(charSet, siteNum, recKey);
        }

	public ReturnValueManager consumeCheckUnpostItem(String charSet, String siteNum, String shopId) {
		return new CheckUnpostItemPerformer().consumeCheckUnpostItem(charSet, siteNum, shopId);
	}

        /**
         * Takes soRecKey with timeStamp and userId but no org or location, unlike
         * consumeSotraceGenMps.
         */
        public ReturnValueManager consumeSoGenMps(String charSet, String siteNum, String soRecKey, String timeStamp, String userId) {
            return new SoGenMpsPerformer().consumeSoGenMps(charSet, siteNum, soRecKey, timeStamp, userId);
        }

	
	public ReturnValueManager consumeSmsKick(String charSet, String siteNum, String recKey) {
		return new SmsKickPerformer().consumeSmsKick(charSet, siteNum, recKey);
	}

	public ReturnValueManager consumeCopyRole(String charSet, String siteNum, String roleId, String newRoleId, String newRoleName, String userId) {
		return new CopyRolePerformer().consumeCopyRole(charSet, siteNum, roleId, newRoleId, newRoleName, userId);
	}

	/**
	 * The file contents travel as a byte array next to the master and item table names.
	 */
	public ReturnValueManager consumeImportMasterItem(String charSet, String siteNum, String userId, String masterTableName, String itemTableName, byte[] byteArray) {
		return new ImportMasterItemPerformer().consumeImportMasterItem(charSet, siteNum, userId, masterTableName, itemTableName, byteArray);
	}

	/**
	 * Combines the master-header settings with a List of master record key Strings and the byte
	 * array, all passed on as given.
	 */
	public ReturnValueManager consumeImportDocument(String charSet, String siteNum, String userId, String masterTableName, String itemTableName, String docDate, String docType, String appCode, String interval, String orgId, String locId, List<String> masRecKeys, byte[] byteArray) {
		return new ImportDocumentPerformer().consumeImportDocument(charSet, siteNum, userId, masterTableName, itemTableName, docDate, docType, appCode, interval, orgId, locId, masRecKeys, byteArray);
	}

	/**
	 * The brand and eight category ids go through in order, from cat1Id to cat8Id.
	 */
	public ReturnValueManager consumeGetStkId(String charSet, String orgId, String locId, String brandId
                                                   , String cat1Id, String cat2Id, String cat3Id, String cat4Id
                                                   , String cat5Id, String cat6Id, String cat7Id, String cat8Id) {
		return new GetStkIdPerformer().consumeGetStkId(charSet, orgId, locId, brandId
                                                             , cat1Id, cat2Id, cat3Id, cat4Id
                                                             , cat5Id, cat6Id, cat7Id, cat8Id);
	}

	public ReturnValueManager consumeGetDocRecKey(String charSet, String appCode, String locId, String docId) {
		return new GetDocRecKeyPerformer().consumeGetDocRecKey(charSet, appCode, locId, docId);
	}
        
        public ReturnValueManager consumeEpbInvSharingGen(String charSet, String siteNum, String recKey, String userId) {
            return new EpbInvSharingGenPerformer().consumeEpbInvSharingGen(charSet, siteNum, recKey, userId);
	}
        
        public ReturnValueManager consumeDeleteOrg(String charSet, String siteNum, String orgId, String userId, String timeStamp) {
            return new DeleteOrgPerformer().consumeDeleteOrg(charSet, siteNum, orgId, userId, timeStamp );
	}
        
        public ReturnValueManager consumeDoclineComplete(String charSet, String siteNum, String recKey, String lineRecKey, String userId, String appCode) {
            return new DoclineCompletePerformer().consumeDoclineComplete(charSet, siteNum, recKey, lineRecKey, userId, appCode);
	}

	public ReturnValueManager consumeVipcardAction(String charSet, String siteNum, String recKey, String userId, String orgId, String actionType, String classId, String cardPrefix, String cardNo, String cardNum, String remark, String type, String vipId, String shopId) {
		return new VipcardActionPerformer().consumeVipcardAction(charSet, siteNum, recKey, userId, orgId, actionType, classId, cardPrefix, cardNo, cardNum, remark, type, vipId, shopId);
	}

	/**
	 * The public name starts with consumee, while the helper method is consumePpAction; callers
	 * must use the name as declared here.
	 */
	public ReturnValueManager consumeePpAction(String charSet, String siteNum, String userId, String orgId, String ppId, String actionType, String locId, String shopId, String empId, String docId, String vipId, String cardNo, String amt) {
		return new PpActionPerformer().consumePpAction(charSet, siteNum, userId, orgId, ppId, actionType, locId, shopId, empId, docId, vipId, cardNo, amt);
	}

	public ReturnValueManager consumeBomLogic(String charSet, String siteNum, String orgId, String locId,
            String bomStk, String newBomStk, String newName,
            String userId, String bomLogicType, String ref1, String ref2) {
		return new BomLogicPerformer().consumeBomLogic(charSet, siteNum, orgId, locId, bomStk, newBomStk, newName, userId, bomLogicType, ref1, ref2);
	}
        
        public ReturnValueManager consumeOinvStatus(String charSet, String siteNum, String recKey, String timeStamp, String userId){
            return new OinvStatusPerformer().consumeOinvStatus(charSet, siteNum, recKey, timeStamp, userId);
        }
        
        /**
         * Needs no siteNum; it takes only invPostKey and a date String.
         */
        public ReturnValueManager consumeInvDateAdj(String charSet, String invPostKey, String date) {
            return new InvDateAdjPerformer().consumeInvDateAdj(charSet, invPostKey, date);
	}
        /**
         * The whole import payload is a single byte array.
         */
        public ReturnValueManager consumeMultitableimport(String charSet, String siteNum, String userId, byte[] byteArray){
            return new MultitableimportPerformer().consumeMultitableimport(charSet, siteNum, userId, byteArray);
        }
        
         public ReturnValueManager consumeGetVoutypeSeq(String charSet, String siteNum, String orgId, String vouType, String date){
            return new GetVoutypeSeqPerformer().consumeGetVoutypeSeq(charSet, siteNum, orgId, vouType, date);
        }

        public ReturnValueManager consumeDeleteStk(String charSet, String siteNum, String stkId, String timeStamp, String userId){
            return new DeleteStkPerformer().consumeDeleteStk(charSet, siteNum, stkId, timeStamp, userId);
        }

	public ReturnValueManager consumeGenDoc(String charSet, String siteNum, String orgId, String locId, String recKey, String userId, String billId, String genType) {
		return new GenDocPerformer().consumeGenDoc(charSet, siteNum, orgId, locId, recKey, userId, billId, genType);
	}

	public ReturnValueManager consumeEpbDocExport(String charSet, String siteNum, String appCode, String expType, String recKey, String orgId, String locId, String userId) {
		return new EpbDocExportPerformer().consumeEpbDocExport(charSet, siteNum, appCode, expType, recKey, orgId, locId, userId);
	}

	/**
	 * verbose is the first parameter here rather than the last, and it is followed by the action
	 * String. The remaining filters are value and in-clause pairs for shop, brand, cat1 to cat8,
	 * shop type and shopcat1 to shopcat8, all forwarded by position.
	 */
	public ReturnValueManager consumeBookplan(boolean verbose, String action, String charSet, String siteNum, String orgId, String userId
                                                , String ypFrom, String ypTo, String shopId, String shopIdInClause
                                                , String bookId, String stkIdOperator, String stkId, String stkId2Operator, String stkId2
                                                , String brandId, String brandInClause
                                                , String cat1Id, String cat1InClause, String cat2Id, String cat2InClause
                                                , String cat3Id, String cat3InClause, String cat4Id, String cat4InClause
                                                , String cat5Id, String cat5InClause, String cat6Id, String cat6InClause
                                                , String cat7Id, String cat7InClause, String cat8Id, String cat8InClause
                                                , String shoptypeId, String shoptypeIdInClause
                                                , String shopcat1Id, String shopcat1IdInClause, String shopcat2Id, String shopcat2IdInClause
                                                , String shopcat3Id, String shopcat3IdInClause, String shopcat4Id, String shopcat4IdInClause
                                                , String shopcat5Id, String shopcat5IdInClause, String shopcat6Id, String shopcat6IdInClause
                                                , String shopcat7Id, String shopcat7IdInClause, String shopcat8Id, String shopcat8IdInClause
                                                ) {
                return new BookplanPerformer().consumeBookplan(verbose, action, charSet, siteNum, orgId, userId
                                                            , ypFrom, ypTo, shopId, shopIdInClause
                                                            , bookId, stkIdOperator, stkId, stkId2Operator, stkId2
                                                            , brandId, brandInClause
                                                            , cat1Id, cat1InClause, cat2Id, cat2InClause
                                                            , cat3Id, cat3InClause, cat4Id, cat4InClause
                                                            , cat5Id, cat5InClause, cat6Id, cat6InClause
                                                            , cat7Id, cat7InClause, cat8Id, cat8InClause
                                                            , shoptypeId, shoptypeIdInClause
                                                            , shopcat1Id, shopcat1IdInClause, shopcat2Id, shopcat2IdInClause
                                                            , shopcat3Id, shopcat3IdInClause, shopcat4Id, shopcat4IdInClause
                                                            , shopcat5Id, shopcat5IdInClause, shopcat6Id, shopcat6IdInClause
                                                            , shopcat7Id, shopcat7IdInClause, shopcat8Id, shopcat8IdInClause);
	}
        public ReturnValueManager consumeUpdateB2bRemark(String charSet, String siteNum, String userId, String srcCode, String recKey, String type, String remark) {
            return new UpdateB2bRemarkPerformer().consumeUpdateB2bRemark(charSet, siteNum, userId, srcCode, recKey, type, remark);
	}

	/**
	 * Sixteen numbered generic parameters follow wsType, and the helper receives them in the same
	 * numbered order, so each numbered parameter here lands in the same numbered slot there.
	 */
	public ReturnValueManager consumeCommonWsInterface(String charSet, String wsType
                                                            , String parameter1, String parameter2, String parameter3, String parameter4
                                                            , String parameter5, String parameter6, String parameter7, String parameter8
                                                            , String parameter9, String parameter10, String parameter11, String parameter12
                                                            , String parameter13, String parameter14, String parameter15, String parameter16
                                                            ) {
		return new CommonWsInterfacePerformer().consumeCommonWsInterface(charSet, wsType 
                                                                                , parameter1, parameter2, parameter3, parameter4 
                                                                                , parameter5, parameter6, parameter7, parameter8 
                                                                                , parameter9, parameter10, parameter11, parameter12
																				, parameter13, parameter14, parameter15, parameter16);
	}

	public ReturnValueManager consumeSynTableSiteFunction(String charSet, String siteNum, String tableName) {
		return new SynTableSiteFunctionPerformer().consumeSynTableSiteFunction(charSet, siteNum, tableName);
	}


	
	/**
	 *
	 * @param charSet
	 * @param siteNum
	 * @param userId
	 * @param orgId
	 * @param locId
	 * @param type
	 * @param recKey
	 * @param data
	 * @return 
	 */
	public byte[] transData(String charSet, String siteNum, String userId, String orgId, String locId, String type, String recKey, byte[] data) {
		// Returns raw bytes rather than a ReturnValueManager, so the response checks above do not
		// apply. type and recKey come before the data array.
		return new com.solrolin.epbwsc.TransDataPerformer().transData(charSet, siteNum, userId, orgId, locId, type, recKey, data);
	}
	/**
	 *
	 * @param sql
	 * @param maxRows
	 * @param absolute
	 * @return 
	 */
	public OracleCachedRowSet consumeGetOracleCachedRowSet(String sql, int maxRows, int absolute) {
		// The SQL string and both int settings are handed over unchanged. The result is an
		// OracleCachedRowSet rather than a ReturnValueManager, so isResponsive and
		// isPositiveResponse cannot be used on it.
		return new GetOracleCachedRowSetPerformer().consumeGetOracleCachedRowSet(sql, maxRows, absolute);
	}

}
