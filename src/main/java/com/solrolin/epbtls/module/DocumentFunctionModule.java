/*
 * Four public methods each pass a logic type string to runDocumentLogic. That method checks the
 * privilege, calls the web service with the row's REC_KEY and TIME_STAMP, and then checks the
 * message id that comes back. Every failure shows a dialog and returns false; no exception reaches
 * the caller.
 */
package com.solrolin.epbtls.module;

import com.bririren.ap.ReturnValueManager;
import com.bririren.pst.entity.EpMsg;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.awt.Component;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * The status functions of one document (post, complete, undo post, undo complete), run by the
 * document logic of the web service. The document is given by its column values (REC_KEY and
 * TIME_STAMP). Each function needs the privilege of the same name in the document's application,
 * and answers true when the server did it. Its messages show over the parent component (or null).
 */
public class DocumentFunctionModule {

    public static final String MSG_ID_1 = "You do not have privilege to do this";
    public static final String MSG_ID_2 = "Error talking to web service";

    private final ApplicationHomeVariable applicationHomeVariable;
    private final Map<String, Object> columnToValueMapping;
    private final Component parentComponent;

    public DocumentFunctionModule(ApplicationHomeVariable applicationHomeVariable, Map<String, Object> columnToValueMapping, Component parentComponent) {
        this.applicationHomeVariable = applicationHomeVariable;
        this.columnToValueMapping = columnToValueMapping;
        this.parentComponent = parentComponent;
    }

    public boolean post() {
        // POST and UNDOCOMPLETE send a null reason; COMPLETE and UNDOPOST pass on the reason as
        // the caller gives it.
        return runDocumentLogic("POST", null);
    }

    public boolean complete(String reason) {
        return runDocumentLogic("COMPLETE", reason);
    }

    public boolean undoPost(String reason) {
        return runDocumentLogic("UNDOPOST", reason);
    }

    public boolean undoComplete() {
        return runDocumentLogic("UNDOCOMPLETE", null);
    }

    /**
     * The logic type serves both as the privilege name checked and as the logic type sent to the
     * server. For example, undoPost checks the privilege "UNDOPOST" and then sends "UNDOPOST".
     */
    private boolean runDocumentLogic(String logicType, String reason) {
        try {
            String charset = applicationHomeVariable.getHomeCharset();
            String appCode = applicationHomeVariable.getHomeAppCode();
            if (!EpbApplicationUtility.checkPrivilege(applicationHomeVariable.getHomeUserId(), applicationHomeVariable.getHomeLocId(), appCode, logicType)) {
                // The message is looked up by charset, module "EPBTLS", this class's simple name
                // and key, with MSG_ID_1 as the default text. The dialog appends the logic type,
                // for example the message text followed by " (POST)".
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(charset, "EPBTLS", getClass().getSimpleName(), "MSG_ID_1", MSG_ID_1, null);
                JOptionPane.showMessageDialog(parentComponent, epMsg.getMsg() + " (" + logicType + ")");
                return false;
            }
            // A missing REC_KEY or TIME_STAMP is sent as null rather than as the string "null".
            Object recKey = columnToValueMapping.get("REC_KEY");
            Object timeStamp = columnToValueMapping.get("TIME_STAMP");
            ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeDocumentLogic(charset, EpbSharedObjects.getSiteNum(),
                    recKey == null ? null : recKey.toString(), timeStamp == null ? null : timeStamp.toString(),
                    applicationHomeVariable.getHomeUserId(), appCode, logicType, reason, null, null, null);
            // A null answer from the web service consumer is reported with the MSG_ID_2 text.
            if (returnValueManager == null) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(charset, "EPBTLS", getClass().getSimpleName(), "MSG_ID_2", MSG_ID_2, null);
                JOptionPane.showMessageDialog(parentComponent, epMsg.getMsg());
                return false;
            }
            // Only the id "OK" counts as success. Any other id, null included, shows the server's
            // formatted information with DOC_ID as the dialog title; a missing DOC_ID gives the
            // title "null".
            if (!"OK".equals(returnValueManager.getMsgID())) {
                JOptionPane.showMessageDialog(parentComponent, ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager),
                        String.valueOf(columnToValueMapping.get("DOC_ID")), JOptionPane.INFORMATION_MESSAGE);
                return false;
            }
            return true;
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return false;
        }
    }
}
