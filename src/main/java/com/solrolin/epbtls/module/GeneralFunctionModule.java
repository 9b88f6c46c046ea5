/*
 * Handles the actions of a general-function menu on a document screen. The constructor registers
 * one listener with the menu, and that listener forwards each menu event to a public method of
 * this class. Each method reads values from the header module's bound entity and its home
 * variables, such as user, org, location, app code and charset. It then opens another application
 * through EpbApplicationUtility.callEpbApplication, passing a parameter map that often holds a
 * ValueContext stored under the ValueContext class name. Some actions first check a privilege or
 * call a web service, and stop with a message when that step fails. The only state is the two
 * final references set at construction, so each action reads the current record when it runs.
 */
package com.solrolin.epbtls.module;

import com.bririren.ap.ReturnValueManager;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.EpRoleApp;
import com.bririren.pst.entity.EpUserLocRole;
import com.bririren.pst.entity.Womas;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.CreateRecurringActionValueContext;
import com.solrolin.epbtls.framework.GotoEnquiryActionValueContext;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.SourceObjectValueContext;
import com.solrolin.epbtls.internal.GeneralFunctionMenu;
import com.solrolin.epbtls.internal.GeneralFunctionMenuListener;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.apache.commons.beanutils.BeanUtils;

public class GeneralFunctionModule {

    /**
     * Default texts for the message keys that the methods below pass as literals to
     * EpbCommonQueryUtility.getMessage. Each constant's name matches its key, so a maintainer can
     * find the fallback text for a key such as "MSG_ID_4" here.
     */
    public final static String MSG_ID_1 = "You do not have privilege to change setting";
    public final static String MSG_ID_2 = "Error talking to web service";
    public final static String MSG_ID_3 = "Error talking to web service in chanel-2";
    public final static String MSG_ID_4 = "You do not have privilege to reset number";
    public final static String MSG_ID_5 = "This document has not been posted";
    public final static String MSG_ID_6 = "This document has not been posted";
    public final static String MSG_ID_7 = "This document has not been posted";
    public final static String MSG_ID_8 = "Can not download this document";
    public final static String MSG_ID_9 = "You do not have privilege to view AR ageing";
    public final static String MSG_ID_10 = "You do not have privilege to view WIP";
    public final static String MSG_ID_11 = "You can not preview voucher, since its status is not Active or Approving or Lock";
    /**
     * Menu whose events this module handles. It may be null; in that case no listener is
     * registered, and the do* methods run only when called directly.
     */
    private final GeneralFunctionMenu generalFunctionMenu;
    /**
     * Source of both the bound entity (getComponentBindingSource) and the home variables
     * (getApplicationHomeVariable). Every action reads it at the moment it runs, so the values
     * reflect whichever record is bound then. Most methods call it without a null check, so it
     * must be set before any action fires.
     */
    private final LegacyDataBindingHeaderModule legacyDataBindingHeaderModule;

    /**
     * Casts the document header module to LegacyDataBindingHeaderModule and delegates to the other
     * constructor. A header module of any other runtime type throws ClassCastException here. A
     * null argument passes the cast and is stored as null.
     */
    public GeneralFunctionModule(GeneralFunctionMenu generalFunctionMenu, DocumentHeaderModule documentHeaderModule) {
        this(generalFunctionMenu, (LegacyDataBindingHeaderModule) documentHeaderModule);
    }

    /**
     * Stores both references first, so the listener registered below can already reach the header
     * module through this instance when an event arrives.
     */
    public GeneralFunctionModule(GeneralFunctionMenu generalFunctionMenu, LegacyDataBindingHeaderModule legacyDataBindingHeaderModule) {
        this.generalFunctionMenu = generalFunctionMenu;
        this.legacyDataBindingHeaderModule = legacyDataBindingHeaderModule;
        // The listener is registered only when a menu exists. A module built with a null menu
        // still works for direct method calls.
        if (this.generalFunctionMenu != null) {
            // One anonymous listener covers every menu entry. Each callback forwards to the method
            // with the matching purpose, with no logic of its own, so behaviour changes belong in
            // the outer methods.
            this.generalFunctionMenu.addGeneralFunctionMenuListenerListener(new GeneralFunctionMenuListener() {

                @Override
                public void applicationSetting() {
                    doApplicationSetting();
                }

                @Override
                public void email() {
                    doEmail();
                }

                @Override
                public void eventViewer() {
                    doEventViewer();
                }

                @Override
                public void generateWorkflow() {
                    doGenerateWorkflow();
                }

                @Override
                public void gotoAttachment() {
                    doGotoAttachment();
                }

                @Override
                public void gotoWorkflow() {
                    doGotoWorkflow();
                }

                @Override
                public void logInformation() {
                    doLogInformation();
                }

                @Override
                public void pushToDashboard() {
                    doPushToDashboard();
                }

                @Override
                public void reportSetting() {
                    doReportSetting();
                }

                @Override
                public void resetNumber() {
                    doResetNumber();
                }

                @Override
                public void trace() {
                    doTrace();
                }

                @Override
                public void viewWorkflow() {
                    doViewWorkflow();
                }

                @Override
                public void viewStockVoucher() {
                    doViewStockVoucher();
                }

                @Override
                public void viewAccountVoucher() {
                    doViewAccountVoucher();
                }

                @Override
                public void viewWarehouseVoucher() {
                    doViewWarehouseVoucher();
                }

                @Override
                public void viewARAgeing() {
                    doViewARAgeing();
                }

                @Override
                public void viewWip() {
                    doViewWip();
                }

                @Override
                public void gotoEnquiry() {
                    doGotoEnquiry();
                }

                @Override
                public void recurring() {
                    doRecurring();
                }

                @Override
                public void specialNote() {
                    // The outer-class qualifier is needed because the listener method has the same
                    // name. An unqualified specialNote() would call the listener method itself and
                    // recurse until the stack overflows. The same applies to alternativeAddress
                    // and previewVou below.
                    GeneralFunctionModule.this.specialNote();
                }

                @Override
                public void alternativeAddress() {
                    GeneralFunctionModule.this.alternativeAddress();
                }

                @Override
                public void previewVou() {
                    GeneralFunctionModule.this.previewVou();
                }
            });
        }
    }

    /**
     * Opens a note application for the supplier or the customer of the bound entity. The entity's
     * fields decide which one: an entity with a suppId field goes to SUPPNOTE, otherwise one with
     * a custId field goes to CUSTNOTE, and an entity with neither opens nothing. Any Throwable is
     * logged and shown rather than thrown to the menu.
     */
    public void specialNote() {
        try {
            Map parameters = new HashMap();
            String srcSuppId = null;
            String srcCustId = null;

            // The parse result is kept only when it is a non-null String. A null or non-String
            // value leaves the id null, and that null is still passed on below.
            Object entityInstanceSuppId = EpbBeansUtility.parse(legacyDataBindingHeaderModule.getComponentBindingSource(), "suppId", false);
            if (entityInstanceSuppId != null && entityInstanceSuppId instanceof String) {
                srcSuppId = (String) entityInstanceSuppId;
            }

            Object entityInstanceCustId = EpbBeansUtility.parse(legacyDataBindingHeaderModule.getComponentBindingSource(), "custId", false);
            if (entityInstanceCustId != null && entityInstanceCustId instanceof String) {
                srcCustId = (String) entityInstanceCustId;
            }
            String targetAppCode;

            // hasField tests whether the field exists, not whether it holds a value. An entity
            // whose suppId field is null still takes the supplier branch, with a null SUPP_ID.
            // Because suppId is tested first, an entity with both fields is always treated as a
            // supplier document.
            if (EpbBeansUtility.hasField(legacyDataBindingHeaderModule.getComponentBindingSource(), "suppId")) {

                targetAppCode = "SUPPNOTE";
                parameters.put("SUPP_ID", srcSuppId);
                // The same id is also wrapped in a SourceObjectValueContext and stored under the
                // ValueContext class name. That key is the convention this class uses to hand a
                // context object to the called application.
                ValueContext valueContext = new SourceObjectValueContext(srcSuppId);
                parameters.put(ValueContext.class.getName(), valueContext);
            } else if (EpbBeansUtility.hasField(legacyDataBindingHeaderModule.getComponentBindingSource(), "custId")) {

                targetAppCode = "CUSTNOTE";
                parameters.put("CUST_ID", srcCustId);
                ValueContext valueContext = new SourceObjectValueContext(srcCustId);
                parameters.put(ValueContext.class.getName(), valueContext);
            } else {
                targetAppCode = null;

            }

            // No note app fits this entity type, so the method ends quietly without showing a
            // message.
            if (targetAppCode == null) {
                return;
            }

            // The home variable argument is null here. Most other actions pass the current
            // screen's home variable instead.
            EpbApplicationUtility.callEpbApplication(targetAppCode, parameters, null);

        } catch (Throwable t) {

            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }

    }

    /**
     * Uses the same supplier-before-customer choice as specialNote, but opens SUPPADDR or
     * CUSTADDR. It passes only the id under SUPP_ID or CUST_ID, with no ValueContext, and an
     * entity with neither field opens nothing.
     */
    public void alternativeAddress() {
        try {
            Map parameters = new HashMap();
            String srcSuppId = null;
            String srcCustId = null;

            Object entityInstanceSuppId = EpbBeansUtility.parse(legacyDataBindingHeaderModule.getComponentBindingSource(), "suppId", false);
            if (entityInstanceSuppId != null && entityInstanceSuppId instanceof String) {
                srcSuppId = (String) entityInstanceSuppId;
            }

            Object entityInstanceCustId = EpbBeansUtility.parse(legacyDataBindingHeaderModule.getComponentBindingSource(), "custId", false);
            if (entityInstanceCustId != null && entityInstanceCustId instanceof String) {
                srcCustId = (String) entityInstanceCustId;
            }
            String targetAppCode;

            if (EpbBeansUtility.hasField(legacyDataBindingHeaderModule.getComponentBindingSource(), "suppId")) {

                targetAppCode = "SUPPADDR";
                parameters.put("SUPP_ID", srcSuppId);

            } else if (EpbBeansUtility.hasField(legacyDataBindingHeaderModule.getComponentBindingSource(), "custId")) {

                targetAppCode = "CUSTADDR";
                parameters.put("CUST_ID", srcCustId);

            } else {
                targetAppCode = null;
            }

            if (targetAppCode == null) {
                return;
            }

            EpbApplicationUtility.callEpbApplication(targetAppCode, parameters, null);

        } catch (Throwable t) {

            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }

    }

    /**
     * Opens the APPSET application for the current app code, but only when the home user has the
     * SETTING privilege for the home location and app. Without it, the localized MSG_ID_1 text is
     * shown and nothing opens.
     */
    public void doApplicationSetting() {
        try {
            boolean test = EpbApplicationUtility.checkPrivilege(legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeUserId(), legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeLocId(), legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeAppCode(), "SETTING");

            if (!test) {
                // getMessage looks up key MSG_ID_1 by charset, module "EPBTLS" and the runtime
                // class's simple name, with the literal as fallback text. Because getClass() gives
                // the runtime class, a subclass would look up messages under its own name.
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBTLS", getClass().getSimpleName(), "MSG_ID_1", "You do not have privilege to change setting", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                return;
            }

            Map parameters = new HashMap();
            String appCode = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeAppCode();
            // APP_CODE tells APPSET which application's settings to edit. It is the app code of
            // the screen this module serves.
            parameters.put("APP_CODE", appCode);
            EpbApplicationUtility.callEpbApplication("APPSET", parameters, legacyDataBindingHeaderModule.getApplicationHomeVariable());
        } catch (Throwable t) {

            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    public void doEmail() {
        EpbSimpleMessenger.showSimpleMessage("TODO");
    }

    /**
     * Opens the event viewer EVENTVIEWX for the bound record. The record key string from
     * parseRecKey is sent twice: as SRC_DOC_ID, and as the third argument of a
     * GotoEnquiryActionValueContext whose org and location are null. A null record key makes
     * toString throw a NullPointerException, which the catch below reports.
     */
    public void doEventViewer() {
        try {
            String recKey = EpbBeansUtility.parseRecKey(legacyDataBindingHeaderModule.getComponentBindingSource());
            Map parameters = new HashMap();
            parameters.put("SRC_DOC_ID", recKey.toString());
            ValueContext valueContext = new GotoEnquiryActionValueContext(null, null, recKey.toString());
            parameters.put(ValueContext.class
                    .getName(), valueContext);
            EpbApplicationUtility.callEpbApplication("EVENTVIEWX", parameters, legacyDataBindingHeaderModule.getApplicationHomeVariable());
        } catch (Throwable t) {

            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * Asks the web service to generate a workflow for the bound document, then runs the channel-2
     * transfer for the user. The steps run in order, and each failure ends the method with its own
     * message. A null reply shows MSG_ID_2, a reply whose message id is not "OK" shows the
     * formatted reply, and a failed transfer shows MSG_ID_3. Nothing is shown when every step
     * succeeds.
     */
    public void doGenerateWorkflow() {
        try {
            String charset = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeCharset();
            String siteNum = EpbSharedObjects.getSiteNum();
            String orgId = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeOrgId();
            String locId = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeLocId();
            String recKey = EpbBeansUtility.parseRecKey(legacyDataBindingHeaderModule.getComponentBindingSource());
            // The cast throws ClassCastException when docId is not a String. The catch at the end
            // reports it.
            String docId = (String) EpbBeansUtility.parse(legacyDataBindingHeaderModule.getComponentBindingSource(), "docId");
            String appCode = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeAppCode();
            String userId = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeUserId();
            String wfId = null;
            // wfId is always null, and the last argument is always "0". Both are passed to the
            // service as they stand.
            ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeGeneratWF(charset, siteNum, orgId, locId, recKey, docId, appCode, userId, wfId, "0");
            if (returnValueManager == null) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBTLS", getClass().getSimpleName(), "MSG_ID_2", "Error talking to web service", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                return;
            } else {
                // Calls equals on the message id, so a reply with a null id throws a
                // NullPointerException that the outer catch reports.
                if (!returnValueManager.getMsgID().equals("OK")) {
                    EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                    return;
                } else {
                    // The channel-2 transfer runs only after the generate call returned "OK", so a
                    // failed generation never triggers it.
                    boolean test = EpbApplicationUtility.runTransferServiceChannel2(userId);
                    if (!test) {
                        //talking to web service in chanel 2 goes wrong
                        EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBTLS", getClass().getSimpleName(), "MSG_ID_3", "Error talking to web service in chanel-2", null);
                        EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                        return;
                    }
                }
            }
        } catch (Throwable t) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * Opens the attachment application ATTACHX for the bound document. The entity's recKey must be
     * a BigDecimal and its docId a String; otherwise the method returns without any message. Org,
     * location and app code come from the home variables.
     */
    public void doGotoAttachment() {
        try {
            Map parameters = new HashMap();

            String srcOrgId = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeOrgId();
            String srcLocId = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeLocId();
            String srcAppCode = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeAppCode();
            BigInteger srcRecKey = null;
            Object entityInstanceRecKey = EpbBeansUtility.parse(legacyDataBindingHeaderModule.getComponentBindingSource(), "recKey");
            if (entityInstanceRecKey == null || !(entityInstanceRecKey instanceof BigDecimal)) {
                return;
            }
            // toBigInteger drops any fractional part, so a record key of 1001.00 becomes 1001. A
            // key held as BigInteger or String fails the BigDecimal test above and ends the method
            // instead.
            srcRecKey = ((BigDecimal) entityInstanceRecKey).toBigInteger();
            String srcDocId = null;
            Object entityInstanceDocId = EpbBeansUtility.parse(legacyDataBindingHeaderModule.getComponentBindingSource(), "docId");
            if (entityInstanceDocId == null || !(entityInstanceDocId instanceof String)) {
                return;
            }
            srcDocId = (String) entityInstanceDocId;
            // These five SRC_ keys identify the source document. doGotoWorkflow, doPushToDashboard
            // and doViewARAgeing fill the same keys.
            parameters.put("SRC_ORG_ID", srcOrgId);
            parameters.put("SRC_LOC_ID", srcLocId);
            parameters.put("SRC_APP_CODE", srcAppCode);
            parameters.put("SRC_REC_KEY", srcRecKey);
            parameters.put("SRC_DOC_ID", srcDocId);
            EpbApplicationUtility.callEpbApplication("ATTACHX", parameters, legacyDataBindingHeaderModule.getApplicationHomeVariable());
        } catch (Throwable t) {

            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * Gathers the same source-document values under the same rules as doGotoAttachment, then opens
     * WFDMASX. A missing or wrongly typed recKey or docId ends the method silently.
     */
    public void doGotoWorkflow() {
        try {
            Map parameters = new HashMap();
            String srcOrgId = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeOrgId();
            String srcLocId = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeLocId();
            String srcAppCode = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeAppCode();
            BigInteger srcRecKey = null;
            Object entityInstanceRecKey = EpbBeansUtility.parse(legacyDataBindingHeaderModule.getComponentBindingSource(), "recKey");
            if (entityInstanceRecKey == null || !(entityInstanceRecKey instanceof BigDecimal)) {
                return;
            }
            srcRecKey = ((BigDecimal) entityInstanceRecKey).toBigInteger();
            String srcDocId = null;
            Object entityInstanceDocId = EpbBeansUtility.parse(legacyDataBindingHeaderModule.getComponentBindingSource(), "docId");
            if (entityInstanceDocId == null || !(entityInstanceDocId instanceof String)) {
                return;
            }
            srcDocId = (String) entityInstanceDocId;
            parameters.put("SRC_ORG_ID", srcOrgId);
            parameters.put("SRC_LOC_ID", srcLocId);
            parameters.put("SRC_APP_CODE", srcAppCode);
            parameters.put("SRC_REC_KEY", srcRecKey);
            parameters.put("SRC_DOC_ID", srcDocId);
            EpbApplicationUtility.callEpbApplication("WFDMASX", parameters, legacyDataBindingHeaderModule.getApplicationHomeVariable());
        } catch (Throwable t) {

            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * Opens INFOLOGGING with a separate instance of the bound entity's class that holds the
     * entity's content. The remark written by inject goes into that separate instance, not into
     * the record on screen. The copy is passed as REFERENCE_ENTITY_INSTANCE and again inside a
     * GotoEnquiryActionValueContext, together with the app code as REFERENCE_APP_CODE.
     */
    public void doLogInformation() {
        try {

            Map parameters = new HashMap();
            Class referenceEntityInstanceClass = legacyDataBindingHeaderModule.getComponentBindingSource().getClass();
            // Class.newInstance needs an accessible no-argument constructor on the entity class.
            // Without one it throws, and the catch below shows the error.
            Object referenceEntityInstance = referenceEntityInstanceClass.newInstance();
            EpbBeansUtility.copyContent(legacyDataBindingHeaderModule.getComponentBindingSource(), referenceEntityInstance);
            parameters.put("REFERENCE_ENTITY_INSTANCE", referenceEntityInstance);
            parameters.put("REFERENCE_APP_CODE", legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeAppCode());
            // The remark field of the copy is set to the current app code.
            EpbBeansUtility.inject(referenceEntityInstance, "remark", legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeAppCode(), false);
            ValueContext valueContext = new GotoEnquiryActionValueContext(referenceEntityInstance);

            parameters.put(ValueContext.class
                    .getName(), valueContext);

            EpbApplicationUtility.callEpbApplication("INFOLOGGING", parameters, legacyDataBindingHeaderModule.getApplicationHomeVariable());

        } catch (Throwable t) {

            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * Opens DASHBOARD with the source-document keys, after the same recKey and docId checks as
     * doGotoAttachment. REC_KEY is put as null and EDITABLE as true, so the called application
     * receives both keys explicitly.
     */
    public void doPushToDashboard() {
        try {

            Map parameters = new HashMap();
            String srcOrgId = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeOrgId();
            String srcLocId = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeLocId();
            String srcAppCode = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeAppCode();
            BigInteger srcRecKey = null;
            Object entityInstanceRecKey = EpbBeansUtility.parse(legacyDataBindingHeaderModule.getComponentBindingSource(), "recKey");
            if (entityInstanceRecKey == null || !(entityInstanceRecKey instanceof BigDecimal)) {
                return;
            }
            srcRecKey = ((BigDecimal) entityInstanceRecKey).toBigInteger();
            String srcDocId = null;

            Object entityInstanceDocId = EpbBeansUtility.parse(legacyDataBindingHeaderModule.getComponentBindingSource(), "docId");
            if (entityInstanceDocId == null || !(entityInstanceDocId instanceof String)) {
                return;
            }

            srcDocId = (String) entityInstanceDocId;

            parameters.put("REC_KEY", null);
            parameters.put("EDITABLE", true);
            parameters.put("SRC_ORG_ID", srcOrgId);
            parameters.put("SRC_LOC_ID", srcLocId);
            parameters.put("SRC_APP_CODE", srcAppCode);
            parameters.put("SRC_REC_KEY", srcRecKey);
            parameters.put("SRC_DOC_ID", srcDocId);

            EpbApplicationUtility.callEpbApplication("DASHBOARD", parameters, legacyDataBindingHeaderModule.getApplicationHomeVariable());
        } catch (Throwable t) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    public void doReportSetting() {
        EpbSimpleMessenger.showSimpleMessage("TODO");
    }

    /**
     * Opens RESETNOX when the home user has the RESET privilege for the home location and app;
     * otherwise it shows the localized MSG_ID_4 text. The whole home variable object is passed as
     * HOME_VARIABLE. The call uses the four-argument overload with false, unlike most actions
     * here.
     */
    public void doResetNumber() {
        try {
            boolean test = EpbApplicationUtility.checkPrivilege(legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeUserId(), legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeLocId(), legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeAppCode(), "RESET");

            if (!test) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBTLS", getClass().getSimpleName(), "MSG_ID_4", "You do not have privilege to reset number", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                return;
            }
            Map parameters = new HashMap();
            parameters.put("HOME_VARIABLE", legacyDataBindingHeaderModule.getApplicationHomeVariable());
            EpbApplicationUtility.callEpbApplication("RESETNOX", parameters, false, legacyDataBindingHeaderModule.getApplicationHomeVariable());
        } catch (Throwable t) {

            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * Prepares a trace through the web service, then opens TRACEX for the bound entity. The
     * service receives the entity's locId, docDate, docId, record key and table annotation name,
     * plus the home charset, user and app code. A null reply or one whose id is not "OK" shows a
     * message and stops before TRACEX opens.
     */
    public void doTrace() {
        try {
            Object entityInstance = legacyDataBindingHeaderModule.getComponentBindingSource();
            String charset = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeCharset();
            String siteNum = EpbSharedObjects.getSiteNum();
            String userId = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeUserId();
            String srcAppCode = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeAppCode();

            // The casts here and the date cast below throw ClassCastException on unexpected field
            // types, and the catch reports it.
            String srcLodId = (String) EpbBeansUtility.parse(entityInstance, "locId");
            // docDate is formatted as a four-digit year, two-digit month and two-digit day joined
            // by hyphens. A null docDate makes format throw, so the trace is never prepared for an
            // undated entity.
            String srcDocDate = new SimpleDateFormat("yyyy-MM-dd").format((Date) EpbBeansUtility.parse(entityInstance, "docDate"));
            String srcDocId = (String) EpbBeansUtility.parse(entityInstance, "docId");
            String srcRecKey = EpbBeansUtility.parseRecKey(entityInstance);
            String tableName = EpbBeansUtility.parseTableAnnotation(entityInstance);

            ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeTracePrepare(charset, siteNum, userId, srcAppCode, srcLodId, srcDocDate, srcDocId, srcRecKey, tableName);

            if (returnValueManager == null) {
                // Unlike most lookups in this class, this one uses the home charset and the home
                // app code as the module, rather than the shared charset and "EPBTLS".
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeCharset(), legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeAppCode(), getClass().getSimpleName(), "MSG_ID_2", "Error talking to web service", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                return;
            } else {
                if (!returnValueManager.getMsgID().equals("OK")) {
                    EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                    return;
                }
            }

            Map paramaters = new HashMap();
            // The context wraps the bound entity itself, not a copy as in doLogInformation.
            ValueContext valueContext = new GotoEnquiryActionValueContext(entityInstance);
            paramaters.put(ValueContext.class
                    .getName(), valueContext);

            EpbApplicationUtility.callEpbApplication("TRACEX", paramaters, legacyDataBindingHeaderModule.getApplicationHomeVariable());
        } catch (Throwable t) {

            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * Opens WFVIEW with only the app code and the record key, using the four-argument overload
     * with true. It returns silently unless recKey is a BigDecimal; the fraction is dropped when
     * converting to BigInteger.
     */
    public void doViewWorkflow() {
        try {
            Map parameters = new HashMap();
            String srcAppCode = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeAppCode();
            BigInteger srcRecKey = null;
            Object entityInstanceRecKey = EpbBeansUtility.parse(legacyDataBindingHeaderModule.getComponentBindingSource(), "recKey");
            if (entityInstanceRecKey == null || !(entityInstanceRecKey instanceof BigDecimal)) {
                return;
            }
            srcRecKey = ((BigDecimal) entityInstanceRecKey).toBigInteger();
            parameters.put("SRC_APP_CODE", srcAppCode);
            parameters.put("SRC_REC_KEY", srcRecKey);

            EpbApplicationUtility.callEpbApplication("WFVIEW", parameters, true, legacyDataBindingHeaderModule.getApplicationHomeVariable());
        } catch (Throwable t) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * Opens the stock voucher INVPOSTN that was posted from this document. A null invPostKey means
     * the document has not been posted, and the localized MSG_ID_5 text is shown. A value of any
     * non-BigInteger type throws on the cast, and the catch reports it.
     */
    public void doViewStockVoucher() {
        try {
            BigInteger invPostKey = (BigInteger) EpbBeansUtility.parse(legacyDataBindingHeaderModule.getComponentBindingSource(), "invPostKey");
            if (invPostKey == null) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBTLS", getClass().getSimpleName(), "MSG_ID_5", "This document has not been posted", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                return;
            }

            // Converting a BigInteger to BigDecimal is exact with scale zero, so key 42 becomes 42
            // and its string form is "42". REC_KEY and the legacy parameters therefore carry the
            // same number.
            BigDecimal invpostmasRecKey = new BigDecimal(invPostKey);
            Map parameters = new HashMap();
            parameters.put("REC_KEY", invpostmasRecKey);

            // setupLegacyParameters adds the entries for opening INVPOSTN at this key into the
            // same map, after REC_KEY has been put.
            OpenDocumentActionValueContext.setupLegacyParameters(parameters, "INVPOSTN", invpostmasRecKey.toString(), false);
            EpbApplicationUtility.callEpbApplication("INVPOSTN", parameters, legacyDataBindingHeaderModule.getApplicationHomeVariable());
        } catch (Throwable t) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * Opens VOUN for the account voucher posted from this document, with the same posted-key rule
     * as the stock voucher but using vouPostKey and message key MSG_ID_6. The call passes the
     * screen's original home variable.
     */
    public void doViewAccountVoucher() {
        try {
            BigInteger vouPostKey = (BigInteger) EpbBeansUtility.parse(legacyDataBindingHeaderModule.getComponentBindingSource(), "vouPostKey");
            if (vouPostKey == null) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBTLS", getClass().getSimpleName(), "MSG_ID_6", "This document has not been posted", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                return;
            }
            BigDecimal voumasRecKey = new BigDecimal(vouPostKey);
            Map columnToValueMapping = new HashMap();
            columnToValueMapping.put("REC_KEY", voumasRecKey);

            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            EpbBeansUtility.copyContent(legacyDataBindingHeaderModule.getApplicationHomeVariable(), modifiedApplicationHomeVariable);
            modifiedApplicationHomeVariable.setHomeAppCode("VOU");

            Map parameters = new HashMap();
            parameters.put("REC_KEY", voumasRecKey);

            OpenDocumentActionValueContext.setupLegacyParameters(parameters, "VOUN", voumasRecKey.toString(), false);
            EpbApplicationUtility.callEpbApplication("VOUN", parameters, legacyDataBindingHeaderModule.getApplicationHomeVariable());
        } catch (Throwable t) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * Opens WHPOSTN for the warehouse voucher recorded in whPostKey. A null key shows the
     * localized MSG_ID_7 text. Otherwise the flow matches doViewStockVoucher.
     */
    public void doViewWarehouseVoucher() {
        try {

            BigInteger whPostKey = (BigInteger) EpbBeansUtility.parse(legacyDataBindingHeaderModule.getComponentBindingSource(), "whPostKey");
            if (whPostKey == null) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBTLS", getClass().getSimpleName(), "MSG_ID_7", "This document has not been posted", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                return;
            }
            BigDecimal recKey = new BigDecimal(whPostKey);
            Map parameters = new HashMap();
            parameters.put("REC_KEY", recKey);
            OpenDocumentActionValueContext.setupLegacyParameters(parameters, "WHPOSTN", recKey.toString(), false);
            EpbApplicationUtility.callEpbApplication("WHPOSTN", parameters, legacyDataBindingHeaderModule.getApplicationHomeVariable());
        } catch (Throwable t) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * Opens the enquiry application that matches the current app code, focused on this document
     * through org, location and doc id. The method runs only when recKey is a BigDecimal and docId
     * a String; otherwise it returns without a message.
     */
    public void doGotoEnquiry() {
        try {
            Map parameters = new HashMap();
            String srcOrgId = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeOrgId();
            String srcLocId = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeLocId();
            String srcAppCode = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeAppCode();
            BigInteger srcRecKey = null;
            Object entityInstanceRecKey = EpbBeansUtility.parse(legacyDataBindingHeaderModule.getComponentBindingSource(), "recKey");
            if (entityInstanceRecKey == null || !(entityInstanceRecKey instanceof BigDecimal)) {
                return;
            }
            srcRecKey = ((BigDecimal) entityInstanceRecKey).toBigInteger();
            String srcDocId = null;
            Object entityInstanceDocId = EpbBeansUtility.parse(legacyDataBindingHeaderModule.getComponentBindingSource(), "docId");
            if (entityInstanceDocId == null || !(entityInstanceDocId instanceof String)) {
                return;
            }
            srcDocId = (String) entityInstanceDocId;
            String targetAppCode;
            // Codes listed in the chain use a fixed target, and any other code falls back to the
            // rule below. For example, "PON" maps to ENQPO, while an unlisted "ABCN" becomes
            // "ENQABC". Some listed entries match what the rule would give, and others differ:
            // "WON" maps to ENQWOMAT and "PRNN" to ENQPR. A one-character or empty code fails the
            // substring, and the catch reports it.
            if ("INVINRN".equals(srcAppCode)) {
                targetAppCode = "ENQINVINR";
            } else if ("INVINN".equals(srcAppCode)) {
                targetAppCode = "ENQINVIN";
            } else if ("INVOUTRN".equals(srcAppCode)) {
                targetAppCode = "ENQINVOUTR";
            } else if ("INVOUTN".equals(srcAppCode)) {
                targetAppCode = "ENQINVOUT";
            } else if ("INVTRNRN".equals(srcAppCode)) {
                targetAppCode = "ENQINVTRNR";
            } else if ("INVTRNIN".equals(srcAppCode)) {
                targetAppCode = "ENQINVTRNI";
            } else if ("INVTRNTN".equals(srcAppCode)) {
                targetAppCode = "ENQINVTRNT";
            } else if ("INVTRNN".equals(srcAppCode)) {
                targetAppCode = "ENQINVTRN";
            } else if ("PON".equals(srcAppCode)) {
                targetAppCode = "ENQPO";
            } else if ("SPN".equals(srcAppCode)) {
                targetAppCode = "ENQSP";
            } else if ("GRN".equals(srcAppCode)) {
                targetAppCode = "ENQGR";
            } else if ("RNSRN".equals(srcAppCode)) {
                targetAppCode = "ENQRNSR";
            } else if ("RNSN".equals(srcAppCode)) {
                targetAppCode = "ENQRNS";
            } else if ("SCRNRN".equals(srcAppCode)) {
                targetAppCode = "ENQSCRNR";
            } else if ("SINVN".equals(srcAppCode)) {
                targetAppCode = "ENQSINV";
            } else if ("SCRNN".equals(srcAppCode)) {
                targetAppCode = "ENQSCRN";
            } else if ("SDRNN".equals(srcAppCode)) {
                targetAppCode = "ENQSDRN";
            } else if ("GRRNSN".equals(srcAppCode)) {
                targetAppCode = "ENQGRRNS";
            } else if ("QUOTN".equals(srcAppCode)) {
                targetAppCode = "ENQQUOT";
            } else if ("SON".equals(srcAppCode)) {
                targetAppCode = "ENQSO";
            } else if ("DPN".equals(srcAppCode)) {
                targetAppCode = "ENQDP";
            } else if ("DNN".equals(srcAppCode)) {
                targetAppCode = "ENQDN";
            } else if ("RNCRN".equals(srcAppCode)) {
                targetAppCode = "ENQRNCR";
            } else if ("RNCN".equals(srcAppCode)) {
                targetAppCode = "ENQRNC";
            } else if ("CRNRN".equals(srcAppCode)) {
                targetAppCode = "ENQCRNR";
            } else if ("SAMPLERN".equals(srcAppCode)) {
                targetAppCode = "ENQSAMPLER";
            } else if ("SAMPLETRN".equals(srcAppCode)) {
                targetAppCode = "ENQSAMPLETR";
            } else if ("SAMPLEIN".equals(srcAppCode)) {
                targetAppCode = "ENQSAMPLEI";
            } else if ("INVN".equals(srcAppCode)) {
                targetAppCode = "ENQINV";
            } else if ("CRNN".equals(srcAppCode)) {
                targetAppCode = "ENQCRN";
            } else if ("DRNN".equals(srcAppCode)) {
                targetAppCode = "ENQDRN";
            } else if ("PRNN".equals(srcAppCode)) {
                targetAppCode = "ENQPR";
            } else if ("INVTRNPN".equals(srcAppCode)) {
                targetAppCode = "ENQINVTRNP";
            } else if("MATRN".equals(srcAppCode)){
                targetAppCode = "ENQMATR";
            } else if("MATIN".equals(srcAppCode)){
                targetAppCode = "ENQMATI";
            } else if("MATIBN".equals(srcAppCode)){
                targetAppCode = "ENQMATIB";
            } else if("MATIRN".equals(srcAppCode)){
                targetAppCode = "ENQMATIR";
            } else if("MATIRBN".equals(srcAppCode)){
                targetAppCode = "ENQMATIRB";
            } else if("WON".equals(srcAppCode)){
                targetAppCode = "ENQWOMAT";
            }
            else {
                // default: enquiry code is "ENQ" plus the app code without its trailing "N"
                targetAppCode = "ENQ" + srcAppCode.substring(0, srcAppCode.length() - 1);
            }
            
            parameters.put("SRC_ORG_ID", srcOrgId);
            parameters.put("SRC_LOC_ID", srcLocId);
            parameters.put("SRC_DOC_ID", srcDocId);

            // The enquiry receives org, location and doc id both as plain parameters and inside
            // the context. The record key read above is not included.
            ValueContext valueContext = new GotoEnquiryActionValueContext(srcOrgId, srcLocId, srcDocId);
            parameters.put(ValueContext.class.getName(), valueContext);

            EpbApplicationUtility.callEpbApplication(targetAppCode, parameters, legacyDataBindingHeaderModule.getApplicationHomeVariable());
        } catch (Throwable t) {

            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }

    }

    /**
     * Opens ARAGEENQ for the document's customer. recKey must be a BigDecimal, docId a String and
     * custId a non-empty String; otherwise the method returns silently. Admins may always view.
     * Other users need the VIEWAGEING privilege for the home location and app, and a denial shows
     * the localized MSG_ID_9 text.
     */
    public void doViewARAgeing() {
        try {
            Map parameters = new HashMap();
            String userId = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeUserId();
            String callAppCode = "ARAGEENQ";
            String srcOrgId = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeOrgId();
            String srcLocId = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeLocId();
            String srcAppCode = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeAppCode();
            BigInteger srcRecKey = null;
            Object entityInstanceRecKey = EpbBeansUtility.parse(legacyDataBindingHeaderModule.getComponentBindingSource(), "recKey");
            if (entityInstanceRecKey == null || !(entityInstanceRecKey instanceof BigDecimal)) {
                return;
            }
            srcRecKey = ((BigDecimal) entityInstanceRecKey).toBigInteger();
            String srcDocId = null;
            Object entityInstanceDocId = EpbBeansUtility.parse(legacyDataBindingHeaderModule.getComponentBindingSource(), "docId");
            if (entityInstanceDocId == null || !(entityInstanceDocId instanceof String)) {
                return;
            }
            srcDocId = (String) entityInstanceDocId;
            String srcCustId = null;
            Object entityInstanceCustId = EpbBeansUtility.parse(legacyDataBindingHeaderModule.getComponentBindingSource(), "custId");
            if (entityInstanceCustId == null || !(entityInstanceCustId instanceof String)) {
                return;
            }
            srcCustId = (String) entityInstanceCustId;
            // An empty customer id also ends the method silently, because an ageing enquiry needs
            // a customer.
            if (srcCustId == null || "".equals(srcCustId)) {
                return;
            }
            parameters.put("SRC_ORG_ID", srcOrgId);
            parameters.put("SRC_LOC_ID", srcLocId);
            parameters.put("SRC_APP_CODE", srcAppCode);
            parameters.put("SRC_REC_KEY", srcRecKey);
            parameters.put("SRC_DOC_ID", srcDocId);
            parameters.put("SRC_CUST_ID", srcCustId);

            boolean canView = false;
            // The privilege check runs after all data checks. A user without the privilege
            // therefore sees the denial message only for a document that has every required field.
            if (EpbCommonQueryUtility.isAdmin(userId)) {
                canView = true;
            } else {
                canView = EpbApplicationUtility.checkPrivilege(userId, srcLocId, srcAppCode, "VIEWAGEING");
            }

            if (!canView) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBTLS", getClass().getSimpleName(), "MSG_ID_9", "You do not have privilege to view AR ageing", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                return;
            }

            EpbApplicationUtility.callEpbApplication("ARAGEENQ", parameters, legacyDataBindingHeaderModule.getApplicationHomeVariable());

        } catch (Throwable t) {

            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }

    } 
    
    /**
     * Works the same way as doViewARAgeing, but for the supplier: it needs a non-empty String
     * suppId, sends it as SRC_SUPP_ID and opens APAGEENQ. A denial uses the same message key,
     * MSG_ID_9, as the AR version.
     */
    public void doViewAPAgeing(){
        try {
            Map parameters = new HashMap();
            String userId = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeUserId();
            String callAppCode = "APAGEENQ";
            String srcOrgId = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeOrgId();
            String srcLocId = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeLocId();
            String srcAppCode = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeAppCode();
            BigInteger srcRecKey = null;
            Object entityInstanceRecKey = EpbBeansUtility.parse(legacyDataBindingHeaderModule.getComponentBindingSource(), "recKey");
            if (entityInstanceRecKey == null || !(entityInstanceRecKey instanceof BigDecimal)) {
                return;
            }
            srcRecKey = ((BigDecimal) entityInstanceRecKey).toBigInteger();
            String srcDocId = null;
            Object entityInstanceDocId = EpbBeansUtility.parse(legacyDataBindingHeaderModule.getComponentBindingSource(), "docId");
            if (entityInstanceDocId == null || !(entityInstanceDocId instanceof String)) {
                return;
            }
            srcDocId = (String) entityInstanceDocId;
            String srcSuppId = null;
            Object entityInstanceSuppId = EpbBeansUtility.parse(legacyDataBindingHeaderModule.getComponentBindingSource(), "suppId");
            if (entityInstanceSuppId == null || !(entityInstanceSuppId instanceof String)) {
                return;
            }
            srcSuppId = (String) entityInstanceSuppId;
            if (srcSuppId == null || "".equals(srcSuppId)) {
                return;
            }
            parameters.put("SRC_ORG_ID", srcOrgId);
            parameters.put("SRC_LOC_ID", srcLocId);
            parameters.put("SRC_APP_CODE", srcAppCode);
            parameters.put("SRC_REC_KEY", srcRecKey);
            parameters.put("SRC_DOC_ID", srcDocId);
            parameters.put("SRC_SUPP_ID", srcSuppId);
            
            boolean canView = false;
            if (EpbCommonQueryUtility.isAdmin(userId)) {
                canView = true;
            } else {
                canView = EpbApplicationUtility.checkPrivilege(userId, srcLocId, srcAppCode, "VIEWAGEING");
            }

            if (!canView) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBTLS", getClass().getSimpleName(), "MSG_ID_9", "You do not have privilege to view AR ageing", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                return;
            }

            EpbApplicationUtility.callEpbApplication("APAGEENQ", parameters, legacyDataBindingHeaderModule.getApplicationHomeVariable());

        } catch (Throwable t) {

            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * Opens the WIP enquiry ENQWIP for the work order linked to the current document. The fields
     * that supply the work order's location, doc id and record key depend on the app code. The
     * work order's rec key must convert to BigInteger, and its doc id and location must be
     * non-empty Strings; any gap ends the method without a message. Viewing is allowed for admins,
     * or for users holding any role at that location that grants ENQWIP.
     */
    public void doViewWip() {
        try {
            Map parameters = new HashMap();
            String userId = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeUserId();
            String callAppCode = "ENQWIP";
            String srcOrgId = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeOrgId();
            String srcLocId = null;
            String srcAppCode = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeAppCode();

            BigInteger srcRecKey = null;
            String srcDocId = null;
            Object entityInstanceWoDocId;
            // The WON screen is the work order itself, so its own locId, docId and recKey describe
            // it. A null app code throws here, and the catch reports it.
            if (srcAppCode.equals("WON")) {
                //locId  docId recKey
                Object entityInstanceWoLocId = EpbBeansUtility.parse(legacyDataBindingHeaderModule.getComponentBindingSource(), "locId");
                entityInstanceWoDocId = EpbBeansUtility.parse(legacyDataBindingHeaderModule.getComponentBindingSource(), "docId");
                Object entityInstanceRecKey = EpbBeansUtility.parse(legacyDataBindingHeaderModule.getComponentBindingSource(), "recKey");
                // A record key is accepted as BigInteger as it is, or as BigDecimal with the
                // fraction dropped (77.9 gives 77). Any other type, or null, yields null and ends
                // the method.
                srcRecKey = entityInstanceRecKey instanceof BigInteger ? (BigInteger) entityInstanceRecKey : entityInstanceRecKey instanceof BigDecimal ? ((BigDecimal) entityInstanceRecKey).toBigInteger() : null;
                if (srcRecKey == null) {
                    return;
                }

                if (entityInstanceWoLocId == null || !(entityInstanceWoLocId instanceof String)) {
                    return;
                }
                srcLocId = (String) entityInstanceWoLocId;

            } else if (srcAppCode.equals("WPON") || srcAppCode.equals("WGRRN") || srcAppCode.equals("WGRN") || srcAppCode.equals("WRNSN")) {
                // These four app codes read the work order from the entity's srcLocId, srcDocId
                // and srcRecKey fields.
                Object entityInstanceWoLocId = EpbBeansUtility.parse(legacyDataBindingHeaderModule.getComponentBindingSource(), "srcLocId");
                entityInstanceWoDocId = EpbBeansUtility.parse(legacyDataBindingHeaderModule.getComponentBindingSource(), "srcDocId");

                Object entityInstanceRecKey = EpbBeansUtility.parse(legacyDataBindingHeaderModule.getComponentBindingSource(), "srcRecKey");
                srcRecKey = entityInstanceRecKey instanceof BigInteger ? (BigInteger) entityInstanceRecKey : entityInstanceRecKey instanceof BigDecimal ? ((BigDecimal) entityInstanceRecKey).toBigInteger() : null;
                if (srcRecKey == null) {
                    return;
                }
                if (entityInstanceWoLocId == null || !(entityInstanceWoLocId instanceof String)) {
                    return;
                }
                srcLocId = (String) entityInstanceWoLocId;

            } else {
                // location is taken from the linked work order
                entityInstanceWoDocId = EpbBeansUtility.parse(legacyDataBindingHeaderModule.getComponentBindingSource(), "woDocId");
                // For every other app code, the work order's doc id and record key come from
                // woDocId and woRecKey. Its location is not on the entity and is read from the
                // WOMAS row with that key.
                Object entityInstanceRecKey = EpbBeansUtility.parse(legacyDataBindingHeaderModule.getComponentBindingSource(), "woRecKey");
                srcRecKey = entityInstanceRecKey instanceof BigInteger ? (BigInteger) entityInstanceRecKey : entityInstanceRecKey instanceof BigDecimal ? ((BigDecimal) entityInstanceRecKey).toBigInteger() : null;
                if (srcRecKey == null) {
                    return;
                }
                
                List<Womas> womases = new ArrayList();
                // The key is passed as a bind parameter, and each returned entity is cast to
                // Womas.
                List<Object> entities = EPBRemoteFunctionCall.pullEntities("SELECT * FROM WOMAS WHERE REC_KEY = ?", new Object[]{srcRecKey}, Womas.class);
                if (entities != null && !entities.isEmpty()) {
                    for (Object entity : entities) {
                        womases.add((Womas) entity);
                    }
                }
                entities.clear();

                if (womases == null || womases.isEmpty()) {
                    return;
                }

                // Only the first matching row's location is used. No matching row ends the method
                // silently.
                srcLocId = womases.get(0).getLocId();
            }

            if (entityInstanceWoDocId == null || !(entityInstanceWoDocId instanceof String)) {
                return;
            }
            srcDocId = (String) entityInstanceWoDocId;
              
            if (srcDocId == null || "".equals(srcDocId)) {
                return;
            }

            if (srcLocId == null || "".equals(srcLocId)) {
                return;
            }

            parameters.put("SRC_ORG_ID", srcOrgId);
            parameters.put("SRC_LOC_ID", srcLocId);
            parameters.put("SRC_DOC_ID", srcDocId);

            ValueContext valueContext = new GotoEnquiryActionValueContext(srcOrgId, srcLocId, srcDocId);
            parameters.put(ValueContext.class.getName(), valueContext);

            boolean canView = false;
            if (EpbCommonQueryUtility.isAdmin(userId)) {
                canView = true;
            } else {

                // Roles are looked up for the work order's location, not the home location. So a
                // user may open WIP for a work order at a location where they hold a suitable
                // role.
                List<EpUserLocRole> epUserLocRoles = EpbApplicationUtility.getEntityBeanResultList(EpUserLocRole.class, "SELECT * FROM EP_USER_LOC_ROLE WHERE LOC_ID = ? AND USER_ID = ?", Arrays.asList(srcLocId, userId));

                if (epUserLocRoles != null && !epUserLocRoles.isEmpty()) {

                    for (EpUserLocRole epUserLocRole : epUserLocRoles) {

                        // The loop stops at the first role with an EP_ROLE_APP row for ENQWIP. A
                        // user without roles at that location, or whose roles lack that row, is
                        // denied.
                        EpRoleApp epRoleApp = EpbApplicationUtility.getSingleEntityBeanResult(EpRoleApp.class, "SELECT * FROM EP_ROLE_APP WHERE ROLE_ID = ? AND APP_CODE = ?", Arrays.asList(epUserLocRole.getRoleId(), "ENQWIP"));

                        if (epRoleApp != null) {
                            canView = true;
                            break;
                        }
                    }

                }

            }

            if (!canView) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBTLS", getClass().getSimpleName(), "MSG_ID_10", "You do not have privilege to view WIP", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                return;
            }

            EpbApplicationUtility.callEpbApplication("ENQWIP", parameters, legacyDataBindingHeaderModule.getApplicationHomeVariable());

        } catch (Throwable t) {

            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * Opens DOCRECURE to set up recurring copies of the bound document. recKey must be a
     * BigDecimal, docId a String and docDate a Date; otherwise the method returns silently. The
     * source keys, the date and EDIT true are passed, together with a
     * CreateRecurringActionValueContext holding the app code and a clone of the entity. The home
     * variable argument is null.
     */
    public void doRecurring() {
        try {
            Map parameters = new HashMap();
            String srcOrgId = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeOrgId();
            String srcLocId = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeLocId();
            String srcAppCode = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeAppCode();
            BigInteger srcRecKey = null;
            Object entityInstanceRecKey = EpbBeansUtility.parse(legacyDataBindingHeaderModule.getComponentBindingSource(), "recKey");
            if (entityInstanceRecKey == null || !(entityInstanceRecKey instanceof BigDecimal)) {
                return;
            }
            srcRecKey = ((BigDecimal) entityInstanceRecKey).toBigInteger();
            String srcDocId = null;
            Object entityInstanceDocId = EpbBeansUtility.parse(legacyDataBindingHeaderModule.getComponentBindingSource(), "docId");
            if (entityInstanceDocId == null || !(entityInstanceDocId instanceof String)) {
                return;
            }
            srcDocId = (String) entityInstanceDocId;
            Date srcDocDate = null;
            Object entityInstanceDocDate = EpbBeansUtility.parse(legacyDataBindingHeaderModule.getComponentBindingSource(), "docDate");
            if (entityInstanceDocDate == null || !(entityInstanceDocDate instanceof Date)) {
                return;
            }
            srcDocDate = (Date) entityInstanceDocDate;
            parameters.put("SRC_ORG_ID", srcOrgId);
            parameters.put("SRC_LOC_ID", srcLocId);
            parameters.put("SRC_APP_CODE", srcAppCode);
            parameters.put("SRC_REC_KEY", srcRecKey);
            parameters.put("SRC_DOC_ID", srcDocId);
            parameters.put("SRC_DOC_DATE", srcDocDate);
            parameters.put("EDIT", true);
            // BeanUtils.cloneBean builds a new bean of the same class and copies its readable
            // properties into it. The recurring app then works on its own bean, though nested
            // objects are shared with the original.
            Object srcObject = BeanUtils.cloneBean(legacyDataBindingHeaderModule.getComponentBindingSource());
            ValueContext valueContext = new CreateRecurringActionValueContext(srcAppCode, srcObject);
            parameters.put(ValueContext.class.getName(), valueContext);

            EpbApplicationUtility.callEpbApplication("DOCRECURE", parameters, null);

        } catch (Throwable t) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * Previews the voucher for the bound document. It first checks the status flag, then asks the
     * web service to run the "PREVIEW" document logic. Only after an "OK" reply does it open
     * PREVIEWVOU with a GotoEnquiryActionValueContext built from the home org, home location and
     * the record key string.
     */
    public void previewVou() {
        try {
            Map parameters = new HashMap();
            String targetAppCode = "PREVIEWVOU";
            String appCode = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeAppCode();
            
            // toString is called on the parsed value, so an entity whose recKey or timeStamp is
            // null throws here. The catch shows that as an exception dialog instead of a message.
            String recKeyString = EpbBeansUtility.parse(legacyDataBindingHeaderModule.getComponentBindingSource(), "recKey", false).toString();
            Object entityInstanceStatusFlg = EpbBeansUtility.parse(legacyDataBindingHeaderModule.getComponentBindingSource(), "statusFlg", false);
            String charset = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeCharset();
            String userId = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeUserId();
            String locId = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeLocId();
            String siteNum = EpbSharedObjects.getSiteNum();
            String timeStamp = EpbBeansUtility.parse(legacyDataBindingHeaderModule.getComponentBindingSource(), "timeStamp", false).toString();
            
            // Comparing through toString lets a Character flag and a String flag behave the same.
            // A flag of "A", "C", "H" or "L" continues. Any other value, or no flag, shows the
            // localized MSG_ID_11 text and stops before the web service is called.
            if(entityInstanceStatusFlg == null || (
                    entityInstanceStatusFlg != null && !"A".equals(entityInstanceStatusFlg.toString()) &&
                    !"C".equals(entityInstanceStatusFlg.toString()) &&
                    !"H".equals(entityInstanceStatusFlg.toString()) &&
                    !"L".equals(entityInstanceStatusFlg.toString())
                    )
                    )
            {
                
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBTLS", getClass().getSimpleName(), "MSG_ID_11", "You can not preview voucher, since its status is not Active or Approving or Lock", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                return;
            }
            
            // The record key and time stamp are sent as strings with the home user and app code.
            // The four trailing arguments are passed as null.
            ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeDocumentLogic(charset, siteNum, recKeyString, timeStamp, userId, appCode, "PREVIEW",null,null,null,null);
            if (returnValueManager == null) {
                // A null reply shows the text stored under key MSG_ID_5, looked up with the home
                // charset rather than the shared one.
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(charset, "EPBTLS", getClass().getSimpleName(), "MSG_ID_5", "This document has not been posted", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                return;
            }else{
                if(!returnValueManager.getMsgID().equals("OK")){
                   EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                    return;
                }
            }
            
           
            String srcOrgId = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeOrgId();
            String srcLocId = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeLocId();

            // Here the record key string takes the third context argument, where the enquiry
            // actions put a doc id. It is also the only parameter PREVIEWVOU receives, since the
            // map holds nothing but the context.
            ValueContext valueContext = new GotoEnquiryActionValueContext(srcOrgId, srcLocId, recKeyString);
            parameters.put(ValueContext.class.getName(), valueContext);

            EpbApplicationUtility.callEpbApplication(targetAppCode, parameters, legacyDataBindingHeaderModule.getApplicationHomeVariable());
        } catch (Throwable t) {

            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }

    }
}
