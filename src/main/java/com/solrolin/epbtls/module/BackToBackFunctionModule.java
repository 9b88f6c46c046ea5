/*
 * Runs back-to-back purchasing actions on the quotation or sales order bound to a header module:
 * generating RFQs, allocating suppliers or default suppliers, generating POs, and opening the
 * generation logs. Each document action first saves unsaved changes and checks the document in
 * through a web service, which rolls an online editing state back to viewing. RFQ and PO
 * generation then load the document's top-level lines and their supplier rows by remote query and
 * pass them to a dialog. The allocation actions call a web service and refresh the header once it
 * replies OK. Every action method catches any Throwable, logs it and shows it, so no error escapes
 * them.
 */
package com.solrolin.epbtls.module;

import com.bririren.ap.ReturnValueManager;
import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.Quotline;
import com.bririren.pst.entity.QuotlineSupp;
import com.bririren.pst.entity.Quotmas;
import com.bririren.pst.entity.Soline;
import com.bririren.pst.entity.SolineSupp;
import com.bririren.pst.entity.Somas;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.internal.Back2BackAllocateTypeDialog;
import com.solrolin.epbtls.internal.BackToBackFunctionMenu;
import com.solrolin.epbtls.internal.BackToBackFunctionMenuListener;
import com.solrolin.epbtls.internal.GeneratePoDialog;
import com.solrolin.epbtls.internal.GenerateRfqDialog;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;
import javax.swing.JOptionPane;

/**
 * Holds no state beyond the two references set at construction, and every action reads the
 * document afresh from the header module when it runs.
 */
public class BackToBackFunctionModule {

    /**
     * Supplies everything the actions read and drive: the bound entity (Quotmas or Somas), the app
     * code, charset and user, the current state, the modified flag, and save, refresh and state
     * changes. Every action dereferences it, so it must not be null.
     */
    private final LegacyDataBindingHeaderModule legacyDataBindingHeaderModule;
    /**
     * May be null; then no listener is registered and the actions run only when called directly.
     */
    private final BackToBackFunctionMenu backToBackFunctionMenu;

    /**
     * Delegates to the main constructor through a cast, so a non-null header module that is not a
     * LegacyDataBindingHeaderModule makes this constructor throw a ClassCastException.
     */
    public BackToBackFunctionModule(BackToBackFunctionMenu backToBackFunctionMenu, DocumentHeaderModule documentHeaderModule) {
        this(backToBackFunctionMenu, (LegacyDataBindingHeaderModule) documentHeaderModule);
    }

    public BackToBackFunctionModule(BackToBackFunctionMenu backToBackFunctionMenu, LegacyDataBindingHeaderModule legacyDataBindingHeaderModule) {
        this.backToBackFunctionMenu = backToBackFunctionMenu;
        this.legacyDataBindingHeaderModule = legacyDataBindingHeaderModule;
        if (null != this.backToBackFunctionMenu) {
            // Each of the six menu callbacks maps one to one onto a public action method, so a new
            // menu item needs a callback here and a matching do method.
            this.backToBackFunctionMenu.addBackToBackFunctionMenuListenerListener(new BackToBackFunctionMenuListener() {
                @Override
                public void generateRfq() {
                    doGenerateRfq();
                }

                @Override
                public void viewRfqGenerationLog() {
                    doViewRfqGenerationLog();
                }

                @Override
                public void allocate() {
                    doAllocate();
                }

                @Override
                public void generatePo() {
                    doGeneratePo();
                }

                @Override
                public void viewPoGenerationLog() {
                    doViewPoGenerationLog();
                }

                @Override
                public void allocateDefSupplier() {
                    doAllocateDefSupplier();
                }
            });
        }
    }

    /**
     * Returns true only when the app code is QUOTN or SON, the optional status check passes, the
     * document is in viewing state and it has no unsaved changes. Checks run in that order, and
     * the first failing one shows its message and returns false, so a caller sees at most one
     * message per call. Any thrown error is logged, shown and also yields false.
     */
    public boolean basicCheckPassed(boolean statusFlgControl) {
        try {
            if ((!"QUOTN".equals(legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeAppCode())) && (!"SON".equals(legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeAppCode()))) {
                EpbSimpleMessenger.showSimpleMessage("Function not implemented for this application: " + legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeAppCode());
                return false;
            }
            if (statusFlgControl) {
                // statusFlg is read by property name from the bound entity. A, C, H, D and E pass;
                // any other letter fails, and so does a null flag, since equals on a constant
                // Character never matches null.
                Character statusFlg = (Character) EpbBeansUtility.parse(legacyDataBindingHeaderModule.getComponentBindingSource(), "statusFlg", false);

                if ((!new Character('A').equals(statusFlg)) && (!new Character('C').equals(statusFlg)) && (!new Character('H').equals(statusFlg)) && (!new Character('D').equals(statusFlg)) && (!new Character('E').equals(statusFlg))) {
                    EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBTLS", getClass().getSimpleName(), "MSG_ID_1", "This document is not active", null);
                    EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                    return false;
                }
            }
            // The state may come from either header enum, and it must equal VIEWING of its own
            // type. A state of neither type passes this test.
            if (((legacyDataBindingHeaderModule.getCurrentState() instanceof DocumentHeaderModule.State)
                    && (!DocumentHeaderModule.State.VIEWING.equals((DocumentHeaderModule.State) legacyDataBindingHeaderModule.getCurrentState())))
                    || ((legacyDataBindingHeaderModule.getCurrentState() instanceof OnlineDocumentHeaderModule.State)
                    && (!OnlineDocumentHeaderModule.State.VIEWING.equals((OnlineDocumentHeaderModule.State) legacyDataBindingHeaderModule.getCurrentState())))) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBTLS", getClass().getSimpleName(), "MSG_ID_2", "This document is not in view mode", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                return false;
            }
            // Runs after the state test, so a document that is both editing and modified reports
            // not in view mode rather than unsaved changes.
            if (legacyDataBindingHeaderModule.isDocumentModified()) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBTLS", getClass().getSimpleName(), "MSG_ID_3", "Please save the document first", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                return false;
            }
            return true;
        } catch (Throwable throwable) {
            Logger
                    .getLogger(getClass().getName())
                    .log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        // Reached only after a caught error.
        return false;
    }

    /**
     * Do generate rfq for the whole source document
     */
    public void doGenerateRfq() {
        // All four document actions share this save-and-check-in preamble. A modified document is
        // saved and, only if the save succeeds, checked in and turned to viewing. An unmodified
        // one is checked in only when its state equals the online EDITING state. Any failure stops
        // the action after a message has been shown.
        try {
            if (legacyDataBindingHeaderModule.isDocumentModified()) {
                if (!legacyDataBindingHeaderModule.doSave()) {
                    EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBTLS", getClass().getSimpleName(), "MSG_ID_3", "Please save the document first", null);
                    EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                    return;
                } else {
                    // A successful save is not enough: the document must also be checked in and
                    // returned to viewing, or basicCheckPassed below would reject it.
                    if (!checkinAndTurnToView()) {
                        return;
                    }
                }
            } else {
                // Because equals is called on the current state against the online enum, a
                // DocumentHeaderModule state never triggers check-in here. A null state throws
                // here and ends in the catch below.
                if (legacyDataBindingHeaderModule.getCurrentState().equals(OnlineDocumentHeaderModule.State.EDITING)) {
                    if (!checkinAndTurnToView()) {
                        return;
                    }
                }
            }

            // Runs after the preamble because the preamble moves an online document into viewing;
            // run earlier, it would reject a document still in editing.
            if(!this.basicCheckPassed(true)){
                return;
            }

            // Maps each line entity to its list of supplier rows, and raw types let the same map
            // hold either Quotline or Soline keys. A HashMap keeps no order, so the LINE_NO order
            // of the query does not carry into the map.
            Map lineItemToSubLineItemsMapping = new HashMap();
            String fromSrcCode = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeAppCode();
            // basicCheckPassed has already rejected any other app code, so one of these two
            // branches is expected to run.
            if (fromSrcCode.equals("QUOTN")) {
                // When the app code is QUOTN, the bound entity is cast to Quotmas. Its record key
                // scopes both queries below.
                java.math.BigDecimal mainRecKey = ((Quotmas) legacyDataBindingHeaderModule.getComponentBindingSource()).getRecKey();
                java.util.List quotlines = new java.util.ArrayList();

                // Selects only this document's top-level lines: those with no REF_REC_KEY, minus
                // any line that another line under the same MAS_REC_KEY points to through its
                // REF_REC_KEY. Rows come back ordered by LINE_NO, then REC_KEY.
                java.util.List<Object> objs = EPBRemoteFunctionCall.pullEntities("SELECT * FROM QUOTLINE A WHERE A.MAIN_REC_KEY = ? AND A.REF_REC_KEY IS NULL AND NOT EXISTS (SELECT 1 FROM QUOTLINE WHERE MAS_REC_KEY = A.MAS_REC_KEY AND REF_REC_KEY = A.REC_KEY) ORDER BY LINE_NO, REC_KEY ASC", new Object[]{mainRecKey}, com.bririren.pst.entity.Quotline.class);
                if (objs != null && (!objs.isEmpty())) {
                    for (Object obj : objs) {
                        quotlines.add((Quotline) obj);
                    }
                }
                // The lines are already copied into quotlines, and the variable is reused for each
                // supplier query below.
                objs.clear();

                for (Object quotline : quotlines) {
                    // The line's BigDecimal record key becomes the BigInteger MAS_REC_KEY
                    // parameter. toBigInteger drops any fraction, so 1001.00 becomes 1001, and a
                    // line without a key queries with a null parameter.
                    BigInteger masRecKey = ((Quotline) quotline).getRecKey() == null ? null : ((Quotline) quotline).getRecKey().toBigInteger();
                    java.util.List<QuotlineSupp> quotlineSupps = new java.util.ArrayList();

                    // Loads the supplier rows of this one line, matched on both the document key
                    // and the line key and ordered by REC_KEY. A line with no supplier rows still
                    // enters the map, with an empty list.
                    objs = EPBRemoteFunctionCall.pullEntities("SELECT * FROM QUOTLINE_SUPP WHERE MAIN_REC_KEY = ? AND MAS_REC_KEY = ? ORDER BY REC_KEY ", new Object[]{mainRecKey, masRecKey}, com.bririren.pst.entity.QuotlineSupp.class);
                    if (objs != null && (!objs.isEmpty())) {
                        for (Object obj : objs) {
                            quotlineSupps.add((QuotlineSupp) obj);
                        }
                    }
                    objs.clear();
                    if (quotlineSupps == null) {
                        continue;
                    }
                    lineItemToSubLineItemsMapping.put(quotline, quotlineSupps);
                }
            } else if (fromSrcCode.equals("SON")) {
                // Same two-step load as the quotation branch, against the sales order line and
                // supplier tables, with the bound entity cast to Somas.
                java.math.BigDecimal mainRecKey = ((Somas) legacyDataBindingHeaderModule.getComponentBindingSource()).getRecKey();
                java.util.List solines = new java.util.ArrayList();

                java.util.List<Object> objs = EPBRemoteFunctionCall.pullEntities("SELECT * FROM SOLINE A WHERE A.MAIN_REC_KEY = ? AND A.REF_REC_KEY IS NULL AND NOT EXISTS (SELECT 1 FROM SOLINE WHERE MAS_REC_KEY = A.MAS_REC_KEY AND REF_REC_KEY = A.REC_KEY) ORDER BY LINE_NO, REC_KEY ASC", new Object[]{mainRecKey}, com.bririren.pst.entity.Soline.class);
                if (objs != null && (!objs.isEmpty())) {
                    for (Object obj : objs) {
                        solines.add((Soline) obj);
                    }
                }
                objs.clear();

                for (Object soline : solines) {
                    BigInteger masRecKey = ((Soline) soline).getRecKey() == null ? null : ((Soline) soline).getRecKey().toBigInteger();
                    java.util.List<SolineSupp> solineSupps = new java.util.ArrayList();

                    objs = EPBRemoteFunctionCall.pullEntities("SELECT * FROM SOLINE_SUPP WHERE MAIN_REC_KEY = ? AND MAS_REC_KEY = ? ORDER BY REC_KEY ", new Object[]{mainRecKey, masRecKey}, com.bririren.pst.entity.SolineSupp.class);
                    if (objs != null && (!objs.isEmpty())) {
                        for (Object obj : objs) {
                            solineSupps.add((SolineSupp) obj);
                        }
                    }
                    objs.clear();
                    if (solineSupps == null) {
                        continue;
                    }
                    lineItemToSubLineItemsMapping.put(soline, solineSupps);
                }
            }

            // Empty only when the document has no top-level lines; with any line present the map
            // is non-empty, even when no supplier rows exist.
            if (lineItemToSubLineItemsMapping.isEmpty()) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeCharset(), "EPBTLS", getClass().getSimpleName(), "MSG_ID_12", "No items to operate on", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                return;
            }
            // The dialog gets the home variable, the bound entity and the whole line-to-suppliers
            // map. Its isGenerated flag is the only result read back.
            GenerateRfqDialog generateRfqDialog = new GenerateRfqDialog(legacyDataBindingHeaderModule.getApplicationHomeVariable(), legacyDataBindingHeaderModule.getComponentBindingSource(), lineItemToSubLineItemsMapping);
            generateRfqDialog.setLocationRelativeTo(null);
            // isGenerated is read as soon as setVisible returns, so the flag only makes sense if
            // the dialog blocks until it is closed.
            generateRfqDialog.setVisible(true);
            if (!generateRfqDialog.isGenerated()) {
                return;
            }

            // Offered only after the dialog reports generation, and a yes opens the log through
            // doViewRfqGenerationLog.
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeCharset(), "EPBTLS", getClass().getSimpleName(), "MSG_ID_6", "Would you like to view RFQ Generation Log?", null);
            int decision = EpbSimpleMessenger.showSimpleConfirmation(null, epMsg.getMsg(), epMsg.getMsgTitle(), JOptionPane.YES_NO_OPTION);
            // Any answer other than yes, including closing the dialog, skips the log.
            if (JOptionPane.YES_OPTION == decision) {
                doViewRfqGenerationLog();
            }
        } catch (Throwable throwable) {
            // Any error, including a failure inside the remote queries, is logged at the globally
            // set level and shown to the user. The method then returns normally.
            Logger
                    .getLogger(
                    getClass()
                    .getName())
                    .log(EpbGlobalSetting
                            .getLoggingLevel(),
                    throwable
                            .getMessage(),
                    throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * View Rfq generation log
     */
    public void doViewRfqGenerationLog() {
        try {
            // Opens the B2BLOG application with two parameters: SRC_REC_KEY, the record key parsed
            // from the bound entity, and TO_SRC_CODE set to RFQN. No document checks run first, so
            // this works in any state.
            java.util.Map<String, Object> parameters = new HashMap<String, Object>();
            String srcRecKey = com.solrolin.epbbns.util.EpbBeansUtility.parseRecKey(legacyDataBindingHeaderModule.getComponentBindingSource());
            String toSrcCode = "RFQN";
            parameters.put("SRC_REC_KEY", srcRecKey);
            parameters.put("TO_SRC_CODE", toSrcCode);
            EpbApplicationUtility.callEpbApplication("B2BLOG", parameters, legacyDataBindingHeaderModule.getApplicationHomeVariable());
        } catch (Throwable throwable) {
            Logger
                    .getLogger(
                    getClass()
                    .getName())
                    .log(EpbGlobalSetting
                            .getLoggingLevel(),
                    throwable
                            .getMessage(),
                    throwable);
            EpbExceptionMessenger
                    .showExceptionMessage(throwable);
        }
    }

    /**
     * Do allocate suppliers to buyer line items in the whole document
     */
    public void doAllocate() {
        try {
            // Unlike the two generation actions, allocation does not call basicCheckPassed. After
            // the shared preamble it goes straight to the user's confirmation.
            if (legacyDataBindingHeaderModule.isDocumentModified()) {
                if (!legacyDataBindingHeaderModule.doSave()) {
                    EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBTLS", getClass().getSimpleName(), "MSG_ID_3", "Please save the document first", null);
                    EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                    return;
                } else {
                    if (!checkinAndTurnToView()) {
                        return;
                    }
                }
            } else {
                if (legacyDataBindingHeaderModule.getCurrentState().equals(OnlineDocumentHeaderModule.State.EDITING)) {
                    if (!checkinAndTurnToView()) {
                        return;
                    }
                }
            }
            // Passes Confirm as the last lookup argument, where most lookups here pass null.
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeCharset(), "EPBTLS", getClass().getSimpleName(), "MSG_ID_8", "Do you want to allocate suppliers for this document?", "Confirm");
            int decision = EpbSimpleMessenger.showSimpleConfirmation(null, epMsg.getMsg(), epMsg.getMsgTitle(), JOptionPane.YES_NO_OPTION);

            if (JOptionPane.YES_OPTION != decision) {
                return;
            }

            java.util.Map<String, Object> parametersMap = new HashMap<String, Object>();
            // The dialog receives an empty parameter map. Cancelling it ends the action; otherwise
            // the allocate type it returns is sent to the service.
            Back2BackAllocateTypeDialog dialog = new Back2BackAllocateTypeDialog(legacyDataBindingHeaderModule.getApplicationHomeVariable(), parametersMap);

            dialog.setLocationRelativeTo(null);
            dialog.setVisible(true);
            String allocateType = "A";
            if (dialog.isCancelled()) {
                return;
            }
            allocateType = dialog.getAllocateType();


            // Collects the call's identity: charset, site, user, and the document's record key and
            // timestamp, both parsed as strings from the bound entity.
            String charset = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeCharset();
            String siteNum = EpbSharedObjects.getSiteNum();
            String recKey = EpbBeansUtility.parseRecKey(legacyDataBindingHeaderModule.getComponentBindingSource());
            String timeStamp = EpbBeansUtility.parseTimeStamp(legacyDataBindingHeaderModule.getComponentBindingSource());
            String userId = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeUserId();
            String srcAppCode = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeAppCode();

            ReturnValueManager returnValueManager;
            // The service takes a document type rather than the app code, so QUOTN is sent as QUOT
            // and SON as SO. Any other app code stops with a not-implemented message before any
            // call goes out.
            if ("QUOTN".equals(srcAppCode)) {

                returnValueManager = new EpbWebServiceConsumer().consumeDocAllocateSupp(charset, siteNum, recKey, timeStamp, userId, "QUOT", allocateType);
            } else if ("SON".equals(srcAppCode)) {

                returnValueManager = new EpbWebServiceConsumer().consumeDocAllocateSupp(charset, siteNum, recKey, timeStamp, userId, "SO", allocateType);
            } else {

                EpbSimpleMessenger.showSimpleMessage("Function not implemented for this application: " + srcAppCode);
                return;
            }
            // A null reply is reported as a failure to reach the service. A reply whose msg id is
            // not OK has its details formatted and shown. In both cases the header is not
            // refreshed.
            if (null == returnValueManager) {
                epMsg = EpbCommonQueryUtility.getMessage(legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeCharset(), "EPBTLS", getClass().getSimpleName(), "MSG_ID_9", "Error talking to web service", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                return;
            }
            if (!"OK".equals(returnValueManager.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                return;
            }
            // The refresh runs only after an OK reply and before the success message, so a failed
            // call leaves the shown document untouched.
            legacyDataBindingHeaderModule.refreshDocumentHeaderModule();

            epMsg = EpbCommonQueryUtility.getMessage(legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeCharset(), "EPBTLS", getClass().getSimpleName(), "MSG_ID_11", "Success", null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
        } catch (Throwable throwable) {
            Logger
                    .getLogger(
                    getClass()
                    .getName())
                    .log(EpbGlobalSetting
                            .getLoggingLevel(),
                    throwable
                            .getMessage(),
                    throwable);
            // Same catch-all as the other actions: the error is logged and shown, and the document
            // keeps whatever state the preamble left it in.
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Do generate po for the whole source document
     */
    public void doGeneratePo() {
        try {
            if (legacyDataBindingHeaderModule.isDocumentModified()) {
                if (!legacyDataBindingHeaderModule.doSave()) {
                    EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBTLS", getClass().getSimpleName(), "MSG_ID_3", "Please save the document first", null);
                    EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                    return;
                } else {
                    if (!checkinAndTurnToView()) {
                        return;
                    }
                }
            } else {
                if (legacyDataBindingHeaderModule.getCurrentState().equals(OnlineDocumentHeaderModule.State.EDITING)) {
                    if (!checkinAndTurnToView()) {
                        return;
                    }
                }
            }

            // From here on the steps match doGenerateRfq up to the dialog: basic checks, the
            // top-level line query, the per-line supplier query and the empty-map message.
            if(!this.basicCheckPassed(true)){
                return;
            }

            Map lineItemToSubLineItemsMapping = new HashMap();
            String fromSrcCode = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeAppCode();
            if (fromSrcCode.equals("QUOTN")) {
                java.math.BigDecimal mainRecKey = ((Quotmas) legacyDataBindingHeaderModule.getComponentBindingSource()).getRecKey();
                java.util.List quotlines = new java.util.ArrayList();
                java.util.List<Object> objs = EPBRemoteFunctionCall.pullEntities("SELECT * FROM QUOTLINE A WHERE A.MAIN_REC_KEY = ? AND A.REF_REC_KEY IS NULL AND NOT EXISTS (SELECT 1 FROM QUOTLINE WHERE MAS_REC_KEY = A.MAS_REC_KEY AND REF_REC_KEY = A.REC_KEY) ORDER BY LINE_NO, REC_KEY ASC", new Object[]{mainRecKey}, com.bririren.pst.entity.Quotline.class);
                if (objs != null && (!objs.isEmpty())) {
                    for (Object obj : objs) {
                        quotlines.add((Quotline) obj);
                    }
                }
                objs.clear();

                for (Object quotline : quotlines) {
                    BigInteger masRecKey = ((Quotline) quotline).getRecKey() == null ? null : ((Quotline) quotline).getRecKey().toBigInteger();
                    java.util.List<QuotlineSupp> quotlineSupps = new java.util.ArrayList();
                    objs = EPBRemoteFunctionCall.pullEntities("SELECT * FROM QUOTLINE_SUPP WHERE MAIN_REC_KEY = ? AND MAS_REC_KEY = ? ORDER BY REC_KEY ", new Object[]{mainRecKey, masRecKey}, com.bririren.pst.entity.QuotlineSupp.class);
                    if (objs != null && (!objs.isEmpty())) {
                        for (Object obj : objs) {
                            quotlineSupps.add((QuotlineSupp) obj);
                        }
                    }
                    objs.clear();
                    if (quotlineSupps == null) {
                        continue;
                    }
                    lineItemToSubLineItemsMapping.put(quotline, quotlineSupps);
                }
            } else if (fromSrcCode.equals("SON")) {
                java.math.BigDecimal mainRecKey = ((Somas) legacyDataBindingHeaderModule.getComponentBindingSource()).getRecKey();
                java.util.List solines = new java.util.ArrayList();
                java.util.List<Object> objs = EPBRemoteFunctionCall.pullEntities("SELECT * FROM SOLINE A WHERE A.MAIN_REC_KEY = ? AND A.REF_REC_KEY IS NULL AND NOT EXISTS (SELECT 1 FROM SOLINE WHERE MAS_REC_KEY = A.MAS_REC_KEY AND REF_REC_KEY = A.REC_KEY) ORDER BY LINE_NO, REC_KEY ASC", new Object[]{mainRecKey}, com.bririren.pst.entity.Soline.class);
                if (objs != null && (!objs.isEmpty())) {
                    for (Object obj : objs) {
                        solines.add((Soline) obj);
                    }
                }
                objs.clear();

                for (Object soline : solines) {
                    BigInteger masRecKey = ((Soline) soline).getRecKey() == null ? null : ((Soline) soline).getRecKey().toBigInteger();
                    java.util.List<SolineSupp> solineSupps = new java.util.ArrayList();
                    objs = EPBRemoteFunctionCall.pullEntities("SELECT * FROM SOLINE_SUPP WHERE MAIN_REC_KEY = ? AND MAS_REC_KEY = ? ORDER BY REC_KEY ", new Object[]{mainRecKey, masRecKey}, com.bririren.pst.entity.SolineSupp.class);
                    if (objs != null && (!objs.isEmpty())) {
                        for (Object obj : objs) {
                            solineSupps.add((SolineSupp) obj);
                        }
                    }
                    objs.clear();
                    lineItemToSubLineItemsMapping.put(soline, solineSupps);
                }
            }
            if (lineItemToSubLineItemsMapping.isEmpty()) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeCharset(), "EPBTLS", getClass().getSimpleName(), "MSG_ID_12", "No items to operate on", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                return;
            }
            // Unlike the RFQ dialog, this one receives only the map's key set, which is the lines
            // themselves. The supplier lists loaded above are not passed on, and the key set
            // follows HashMap order rather than LINE_NO.
            GeneratePoDialog generatePoDialog = new GeneratePoDialog(legacyDataBindingHeaderModule.getApplicationHomeVariable(), legacyDataBindingHeaderModule.getComponentBindingSource(), lineItemToSubLineItemsMapping.keySet());
            generatePoDialog.setLocationRelativeTo(null);
            generatePoDialog.setVisible(true);
            if (!generatePoDialog.isGenerated()) {
                return;
            }
            // Uses MSG_ID_7, and a yes opens the PO log through doViewPoGenerationLog.
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeCharset(), "EPBTLS", getClass().getSimpleName(), "MSG_ID_7", "Would you like to view PO Generation Log?", null);
            int decision = EpbSimpleMessenger.showSimpleConfirmation(null, epMsg.getMsg(), epMsg.getMsgTitle(), JOptionPane.YES_NO_OPTION);
            if (JOptionPane.YES_OPTION == decision) {
                doViewPoGenerationLog();
            }
        } catch (Throwable throwable) {
            Logger
                    .getLogger(
                    getClass()
                    .getName())
                    .log(EpbGlobalSetting
                            .getLoggingLevel(),
                    throwable
                            .getMessage(),
                    throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * View Po generation log
     */
    public void doViewPoGenerationLog() {
        try {
            // Differs from doViewRfqGenerationLog only in TO_SRC_CODE, which is PON here; both
            // logs go through the same B2BLOG application.
            java.util.Map<String, Object> parameters = new HashMap<String, Object>();
            String srcRecKey = com.solrolin.epbbns.util.EpbBeansUtility.parseRecKey(legacyDataBindingHeaderModule.getComponentBindingSource());
            String toSrcCode = "PON";
            parameters.put("SRC_REC_KEY", srcRecKey);
            parameters.put("TO_SRC_CODE", toSrcCode);
            EpbApplicationUtility.callEpbApplication("B2BLOG", parameters, legacyDataBindingHeaderModule.getApplicationHomeVariable());
        } catch (Throwable throwable) {
            Logger
                    .getLogger(
                    getClass()
                    .getName())
                    .log(EpbGlobalSetting
                            .getLoggingLevel(),
                    throwable
                            .getMessage(),
                    throwable);
            EpbExceptionMessenger
                    .showExceptionMessage(throwable);
        }
    }

    /**
     * Do allocate DEFAULT suppliers to buyer line items in the whole document
     */
    public void doAllocateDefSupplier() {
        // Follows doAllocate with its own message ids (14, 15 and 17), but shows no allocate-type
        // dialog and does not map the app code to a document type.
        try {
            if (legacyDataBindingHeaderModule.isDocumentModified()) {
                if (!legacyDataBindingHeaderModule.doSave()) {
                    EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBTLS", getClass().getSimpleName(), "MSG_ID_3", "Please save the document first", null);
                    EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                    return;
                } else {
                    if (!checkinAndTurnToView()) {
                        return;
                    }
                }
            } else {
                if (legacyDataBindingHeaderModule.getCurrentState().equals(OnlineDocumentHeaderModule.State.EDITING)) {
                    if (!checkinAndTurnToView()) {
                        return;
                    }
                }
            }
            // Runs right after the shared preamble; like doAllocate, it does not call
            // basicCheckPassed.
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeCharset(), "EPBTLS", getClass().getSimpleName(), "MSG_ID_14", "Do you want to allocate suppliers for this document?", "Confirm");
            int decision = EpbSimpleMessenger.showSimpleConfirmation(null, epMsg.getMsg(), epMsg.getMsgTitle(), JOptionPane.YES_NO_OPTION);

            if (JOptionPane.YES_OPTION != decision) {
                return;
            }
            String charset = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeCharset();
            String siteNum = EpbSharedObjects.getSiteNum();
            String recKey = EpbBeansUtility.parseRecKey(legacyDataBindingHeaderModule.getComponentBindingSource());
            String timeStamp = EpbBeansUtility.parseTimeStamp(legacyDataBindingHeaderModule.getComponentBindingSource());
            String userId = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeUserId();
            String srcAppCode = legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeAppCode();
            // The app code goes to consumeAllocateDefSupp unchanged and nothing branches on it
            // here, so any code, not only QUOTN or SON, reaches the service.
            ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeAllocateDefSupp(charset, siteNum, srcAppCode, recKey, timeStamp, userId);
            if (null == returnValueManager) {
                epMsg = EpbCommonQueryUtility.getMessage(legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeCharset(), "EPBTLS", getClass().getSimpleName(), "MSG_ID_15", "Error talking to web service", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                return;
            }
            // Handles the reply the same way as doAllocate: a non-OK reply has its details shown,
            // and the header is refreshed only after OK.
            if (!"OK".equals(returnValueManager.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                return;
            }
            legacyDataBindingHeaderModule.refreshDocumentHeaderModule();

            epMsg = EpbCommonQueryUtility.getMessage(legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeCharset(), "EPBTLS", getClass().getSimpleName(), "MSG_ID_17", "Success", null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
        } catch (Throwable throwable) {
            Logger
                    .getLogger(
                    getClass()
                    .getName())
                    .log(EpbGlobalSetting
                            .getLoggingLevel(),
                    throwable
                            .getMessage(),
                    throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Checks the bound document in through the web service, naming it by the table annotation,
     * record key and timestamp parsed from the entity, then rolls the header to the online VIEWING
     * state. Returns true only on an OK reply. A null reply, a non-OK reply or any thrown error
     * shows a message and returns false, and every caller stops its action on false.
     */
    private boolean checkinAndTurnToView() {
        try {
            ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeCheckIn(legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeCharset(), EpbSharedObjects.getSiteNum(), legacyDataBindingHeaderModule.getApplicationHomeVariable().getHomeUserId(), EpbBeansUtility.parseTableAnnotation(legacyDataBindingHeaderModule.getComponentBindingSource()), EpbBeansUtility.parseRecKey(legacyDataBindingHeaderModule.getComponentBindingSource()), EpbBeansUtility.parseTimeStamp(legacyDataBindingHeaderModule.getComponentBindingSource()));
            if (null == returnValueManager) {

                // Unlike every other lookup in this class, this one is made under
                // OnlineDocumentHeaderModule's simple name rather than this class's.
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBTLS", OnlineDocumentHeaderModule.class.getSimpleName(), "MSG_ID_20", "Error talking to web service", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                return false;
            }

            // A null msg id makes equals throw here, and the catch below turns that into false.
            if (!returnValueManager.getMsgID().equals("OK")) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                return false;
            }

            // The state is rolled only after the service accepts the check-in, so a failed
            // check-in leaves the header in its current state.
            legacyDataBindingHeaderModule.rollStateMachine(OnlineDocumentHeaderModule.State.VIEWING);
            return true;
        } catch (Throwable throwable) {
            Logger
                    .getLogger(
                    getClass()
                    .getName())
                    .log(EpbGlobalSetting
                            .getLoggingLevel(),
                    throwable
                            .getMessage(),
                    throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        return false;
    }
    /**
     * Each constant repeats the default text passed under the same id in the message lookups
     * above, and ids 13, 18 and 19 have no constant.
     */
    public static final String MSG_ID_1 = "This document is not active";
    public static final String MSG_ID_2 = "This document is not in view mode";
    public static final String MSG_ID_3 = "Please save the document first";
    public static final String MSG_ID_4 = "Function not applicable";
    public static final String MSG_ID_5 = "No items to operate on";
    public static final String MSG_ID_6 = "Would you like to view RFQ Generation Log?";
    public static final String MSG_ID_7 = "Would you like to view PO Generation Log?";
    public static final String MSG_ID_8 = "Do you want to allocate suppliers for this document?";
    public static final String MSG_ID_9 = "Error talking to web service";
    public static final String MSG_ID_10 = "Error talking to web service in channel-2";
    public static final String MSG_ID_11 = "Success";
    public static final String MSG_ID_12 = "No items to operate on";
    public static final String MSG_ID_14 = "Do you want to allocate suppliers for this document?";
    public static final String MSG_ID_15 = "Error talking to web service";
    public static final String MSG_ID_16 = "Error talking to web service in channel-2";
    public static final String MSG_ID_17 = "Success";
    public static final String MSG_ID_20 = "Error talking to web service";
}
