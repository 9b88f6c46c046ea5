/*
 * Provides helpers shared by document screens: checking a stock row's attributes against its stock
 * master, spreading a line quantity over distribution rows, composing and sending a notification
 * email for ML and MLD documents, and asking the user whether to go on when a document has lines
 * at zero net price. Each public static entry point builds a fresh instance and delegates to a
 * private method, and the class has no instance fields, so no state is carried between calls. The
 * email path reads attachment, user, owner, vessel and template records, then builds header, body
 * and footer text. It hands the message either to the EPMAIL application or to Outlook; the
 * Outlook route first fetches every attachment over FTP through downloadFile and its setup,
 * path-check and cleanup helpers. Failures are caught and returned as values: message text from
 * the string methods and false from the boolean ones.
 */
package com.solrolin.epbett.util;

import com.bririren.epactivex.OutlookApp;
import com.bririren.framework.ErrorView;
import com.bririren.framework.MessageView;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Cinvline;
import com.bririren.pst.entity.Crnline;
import com.bririren.pst.entity.Crnrline;
import com.bririren.pst.entity.Doline;
import com.bririren.pst.entity.Dpline;
import com.bririren.pst.entity.Drnline;
import com.bririren.pst.entity.EpAttach;
import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.EpUser;
import com.bririren.pst.entity.Grline;
import com.bririren.pst.entity.Invline;
import com.bririren.pst.entity.Mlddtl;
import com.bririren.pst.entity.Mldline;
import com.bririren.pst.entity.Mldmas;
import com.bririren.pst.entity.Mlemail;
import com.bririren.pst.entity.Mlemailline;
import com.bririren.pst.entity.Mlmas;
import com.bririren.pst.entity.Mlowner;
import com.bririren.pst.entity.Mlvessel;
import com.bririren.pst.entity.Poline;
import com.bririren.pst.entity.Quotline;
import com.bririren.pst.entity.Rfqline;
import com.bririren.pst.entity.Rncline;
import com.bririren.pst.entity.Rncrline;
import com.bririren.pst.entity.Rnsline;
import com.bririren.pst.entity.Rnsrline;
import com.bririren.pst.entity.Sampleiline;
import com.bririren.pst.entity.Samplerline;
import com.bririren.pst.entity.Sampletline;
import com.bririren.pst.entity.Scrnline;
import com.bririren.pst.entity.Scrnrline;
import com.bririren.pst.entity.Sdrnline;
import com.bririren.pst.entity.Sinvline;
import com.bririren.pst.entity.Soline;
import com.bririren.pst.entity.Spline;
import com.bririren.pst.entity.Stkmas;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;
import javax.swing.JOptionPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

/**
 * Callers use only the static methods below. Each one creates a throwaway instance, so the private
 * methods can use getClass() for logging and message lookup without any shared state.
 */
public class EpbAppUtl {
    /**
     * Used only by the FTP download helpers. The other methods log through java.util.logging at
     * the level from EpbGlobalSetting.
     */
    private static final Log LOG = LogFactory.getLog(EpbAppUtl.class);
    /**
     * Buffer size for the stream that wraps the remote FTP file in downloadFile. Bytes are still
     * read one at a time from that buffer.
     */
    private static final int BUFFER_SIZE = 128;

    /**
     * Each text is passed to EpbCommonQueryUtility.getMessage under the "EPBETTUTL" group, with a
     * key string equal to the constant's own name (for example "MSG_ID_1"). The returned EpMsg's
     * text is what callers see.
     */
    public static final String MSG_ID_1 = "There is zero price items in this document, Continue?";
    public static final String MSG_ID_2 = "Send email address unknown";
    public static final String MSG_ID_3 = "Contact id is null";
    public static final String MSG_ID_4 = "Delivery email address unknown";
    public static final String MSG_ID_5 = "No Email Template";
    public static final String MSG_ID_6 = "Failed to sent email";
    public static final String MSG_ID_7 = "Invalid ML docment";
    public static final String MSG_ID_8 = "Attachment download failed";

    /**
     * Blocks instantiation from outside; the static entry points create their own instances.
     */
    private EpbAppUtl() {
    }

    /**
     * Returns "" when the row passes or has no STK_ID. Otherwise returns a short message for the
     * first problem found, or the exception message when the check itself fails.
     */
    public static String checkAppRow(ApplicationHomeVariable applicationHomeVariable, Map<String, Object> columnToValueMapping) {
        return new EpbAppUtl().doCheckAppRow(applicationHomeVariable, columnToValueMapping);
    }

    /**
     * Writes DIST_QTY into every row of the table model. Returns true when a proportional or equal
     * split was done, and false when nothing could be split or an error occurred.
     */
    public static boolean distributeEvenly(ApplicationHomeVariable applicationHomeVariable, BigDecimal lineStkQty, EpbTableModel distEpbTableModel) {
        return new EpbAppUtl().doDistributeEvenly(applicationHomeVariable, lineStkQty, distEpbTableModel);
    }

    /**
     * Returns "" when the mail was handed off, null when the owner record is missing or not set
     * for automatic email, and otherwise a message text naming the failure.
     */
    public static String sendEmail(ApplicationHomeVariable applicationHomeVariable, BigDecimal recKey, String emailType) {
        return new EpbAppUtl().doSendEmail(applicationHomeVariable, recKey, emailType);
    }
    
    /**
     * Returns true when the caller may go on and false when the user declines or the check throws.
     * The confirmation dialog appears only when zero-priced lines exist.
     */
    public static boolean checkZorePriceItems(String appCode, BigDecimal recKey, boolean isOnline) {
        return new EpbAppUtl().doCheckZeroPriceItems(appCode, recKey, isOnline);
    }

    private String doCheckAppRow(ApplicationHomeVariable applicationHomeVariable, Map<String, Object> columnToValueMapping) {
        try {
            String orgId = applicationHomeVariable.getHomeOrgId();
            String appCode = applicationHomeVariable.getHomeAppCode();
            // Missing values become "", so a missing column and an empty column are treated the
            // same by the checks below. A non-String value under these keys would make the cast
            // fail and land in the catch.
            String stkId = ((columnToValueMapping.get("STK_ID") == null) ? "" : (String) columnToValueMapping.get("STK_ID"));
            String stkattr1 = ((columnToValueMapping.get("STKATTR1") == null) ? "" : (String) columnToValueMapping.get("STKATTR1"));
            String stkattr2 = ((columnToValueMapping.get("STKATTR2") == null) ? "" : (String) columnToValueMapping.get("STKATTR2"));
            String stkattr3 = ((columnToValueMapping.get("STKATTR3") == null) ? "" : (String) columnToValueMapping.get("STKATTR3"));
            String stkattr4 = ((columnToValueMapping.get("STKATTR4") == null) ? "" : (String) columnToValueMapping.get("STKATTR4"));
            String stkattr5 = ((columnToValueMapping.get("STKATTR5") == null) ? "" : (String) columnToValueMapping.get("STKATTR5"));
            String errMsg = "";
            Map<String, Stkmas> stkIdToStkmases = new HashMap();
            Stkmas stkmas;
            // A row with no stock id has nothing to validate, so it is reported as valid with "".
            if ("".equals(stkId)) {
                return ("");
            } else if (stkIdToStkmases.containsKey(stkId)) {
                stkmas = stkIdToStkmases.get(stkId);
            } else {
                // Matches a stock master whose ORG_ID is null, empty, the home org, or the master
                // org of the home org. For example, with home org B whose EP_ORG row has
                // MAS_ORG_ID A, stock owned by A or B is accepted, but stock owned by C is not.
                stkmas =
                        EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class, "SELECT * FROM STKMAS WHERE STK_ID = ? AND " +
                        "(ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ?  OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ? ))", Arrays.asList(stkId, orgId, orgId));
                // An unknown stock id stops the check here, before any attribute rule is applied.
                if (stkmas == null) {
                    return ("not valid stkId:" + stkId);
                } else {
                    stkIdToStkmases.put(stkId, stkmas);
                }
            }
            // Only these app codes, each ending in N, enforce required attributes. For any other
            // code a stock id that resolves is enough and "" is returned.
            if ((appCode.equals("QUOTN") || appCode.equals("SON") || appCode.equals("DPN") || appCode.equals("DNN") ||
                    appCode.equals("INVN") || appCode.equals("RNCRN") || appCode.equals("RNCN") || appCode.equals("CRNRN") ||
                    appCode.equals("CRNN") || appCode.equals("DRNN") || appCode.equals("SAMPLERN") || appCode.equals("SAMPLEIN") ||
                    appCode.equals("SAMPLETN") || appCode.equals("RFQN") || appCode.equals("PON") || appCode.equals("SPN")
                    || appCode.equals("GRN") || appCode.equals("SINVN") || appCode.equals("RNSRN") || appCode.equals("RNSN") ||
                    appCode.equals("SCRNRN") || appCode.equals("SCRNN") || appCode.equals("SDRNN") || appCode.equals("INVINRN") ||
                    appCode.equals("INVINN") || appCode.equals("INVOURN") || appCode.equals("INVOUN"))) {
                // Attributes are checked in order 1 to 5 and the first failure wins. A value of
                // "*" counts as unspecified, just like an empty value. Example: with flags 2 and 4
                // both 'Y', STKATTR2 "*" and STKATTR4 "", the result is "Please specify
                // stkattr2.".
                if ((stkmas.getStkattr1Flg() != null) && stkmas.getStkattr1Flg().equals(new Character('Y')) && (("".equals(stkattr1)) || ("*".equals(stkattr1)))) {
                    return ("Please specify stkattr1.");
                }
                if ((stkmas.getStkattr2Flg() != null) && stkmas.getStkattr2Flg().equals(new Character('Y')) && (("".equals(stkattr2)) || ("*".equals(stkattr2)))) {
                    return ("Please specify stkattr2.");
                }
                if ((stkmas.getStkattr3Flg() != null) && stkmas.getStkattr3Flg().equals(new Character('Y')) && (("".equals(stkattr3)) || ("*".equals(stkattr3)))) {
                    return ("Please specify stkattr3.");
                }
                if ((stkmas.getStkattr4Flg() != null) && stkmas.getStkattr4Flg().equals(new Character('Y')) && (("".equals(stkattr4)) || ("*".equals(stkattr4)))) {
                    return ("Please specify stkattr4.");
                }
                if ((stkmas.getStkattr5Flg() != null) && stkmas.getStkattr5Flg().equals(new Character('Y')) && (("".equals(stkattr5)) || ("*".equals(stkattr5)))) {
                    return ("Please specify stkattr5.");
                }
            }
            return errMsg;
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            return throwable.getMessage();
        }
    }

    /**
     * Uses one of two strategies. If the rows' STK_QTY values add up to a positive whole number,
     * each row gets a share proportional to its STK_QTY. If no row has a positive STK_QTY, the
     * line quantity is split equally over all rows. Every row's DIST_QTY is reset to zero first,
     * so rows that get no share end at zero.
     */
    private boolean doDistributeEvenly(ApplicationHomeVariable applicationHomeVariable, BigDecimal lineStkQty, EpbTableModel distEpbTableModel) {
        try {
            boolean allLinesZeroQty = true;
            Map<String, Object> distColumnToValueMapping;
            BigDecimal distStkQty;
            BigDecimal totalDistStkQty = BigDecimal.ZERO;
            BigDecimal totalAssignQty = BigDecimal.ZERO;
            BigDecimal tmpAssignQty;
            BigDecimal assignQty;
            int maxCutModelIndex = 0;
            BigDecimal maxCutStkQty = BigDecimal.ZERO;
            // First pass: clears DIST_QTY on every row and adds up the positive STK_QTY values.
            // Zero or negative STK_QTY rows are left out of the total and later get no share.
            for (int i = 0; i < distEpbTableModel.getRowCount(); i++) {
                distColumnToValueMapping = distEpbTableModel.getColumnToValueMapping(i);
                // When the line quantity is not positive, every row is zeroed and the STK_QTY sum
                // stays zero. allLinesZeroQty then stays true, so control reaches the equal-split
                // branch with this quantity; a zero quantity leaves every row at zero.
                if (lineStkQty.compareTo(BigDecimal.ZERO) <= 0) {
                    distColumnToValueMapping.put("DIST_QTY", BigDecimal.ZERO);
                    distEpbTableModel.setRow(i, distColumnToValueMapping);
                    continue;
                }
                // STK_QTY is parsed from its text form with commas removed, so a value shown as
                // "1,200" reads as 1200. A null value counts as zero.
                distStkQty = (distColumnToValueMapping.get("STK_QTY") == null) ? BigDecimal.ZERO : new BigDecimal(distColumnToValueMapping.get("STK_QTY").toString().replaceAll(",", ""));// delete comma mark
                distColumnToValueMapping.put("DIST_QTY", BigDecimal.ZERO);
                distEpbTableModel.setRow(i, distColumnToValueMapping);
                if (distStkQty.compareTo(BigDecimal.ZERO) > 0) {
                    allLinesZeroQty = false;
                    totalDistStkQty = totalDistStkQty.add(distStkQty);
                }
            }
            // The total is cut to its integer part. For example, STK_QTY values of 2.5 and 3.7
            // give 6, not 6.2. Values of 0.4 and 0.3 give 0; since allLinesZeroQty is already
            // false, the method then returns false.
            totalDistStkQty = new BigDecimal(totalDistStkQty.intValue());
            if (totalDistStkQty.compareTo(BigDecimal.ZERO) > 0) {
                for (int i = 0; i < distEpbTableModel.getRowCount(); i++) {
                    distColumnToValueMapping = distEpbTableModel.getColumnToValueMapping(i);
                    distStkQty = (distColumnToValueMapping.get("STK_QTY") == null) ? BigDecimal.ZERO : new BigDecimal(distColumnToValueMapping.get("STK_QTY").toString().replaceAll(",", ""));// delete comma mark
                    if (distStkQty.compareTo(BigDecimal.ZERO) > 0) {
                        // A row's share is lineStkQty × rowQty ÷ total, kept to 6 decimals and
                        // then rounded half-up to a whole number. With 10 over STK_QTY 1 and 2
                        // (total 3), the shares are 3.333333 → 3 and 6.666667 → 7.
                        tmpAssignQty = lineStkQty.multiply(distStkQty).divide(totalDistStkQty, 6, BigDecimal.ROUND_HALF_UP);
                        assignQty = tmpAssignQty.setScale(0, BigDecimal.ROUND_HALF_UP);
                        distColumnToValueMapping.put("DIST_QTY", assignQty);
                        distEpbTableModel.setRow(i, distColumnToValueMapping);
                        totalAssignQty = totalAssignQty.add(assignQty);

                        // Tracks the row whose rounding gave away the most, meaning the largest
                        // value of share minus rounded share. A stored maximum of exactly zero is
                        // treated as not yet set, so the next positive row replaces it even if its
                        // own remainder is negative. Any rounding drift is later put on this row.
                        maxCutModelIndex = (maxCutStkQty.compareTo(BigDecimal.ZERO) == 0) ? i : 
                                (maxCutStkQty.compareTo(tmpAssignQty.subtract(assignQty)) < 0) ? i : 
                                    maxCutModelIndex;
                        maxCutStkQty = (maxCutStkQty.compareTo(BigDecimal.ZERO) == 0) ? tmpAssignQty.subtract(assignQty) : 
                                (maxCutStkQty.compareTo(tmpAssignQty.subtract(assignQty)) < 0) ? 
                                    tmpAssignQty.subtract(assignQty) : maxCutStkQty;
                    }
                }
                // Rounding can leave the assigned total off from the line quantity, and the whole
                // difference is added to the tracked row. Example: 10 over three rows of STK_QTY 1
                // gives 3.333333 each, so 3+3+3=9. All remainders are equal, so row 0 stays
                // tracked and gets +1, ending at 4, 3, 3.
                if (totalAssignQty.compareTo(lineStkQty) != 0) {
                    distColumnToValueMapping = distEpbTableModel.getColumnToValueMapping(maxCutModelIndex);
                    distStkQty = (distColumnToValueMapping.get("DIST_QTY") == null) ? BigDecimal.ZERO : new BigDecimal(distColumnToValueMapping.get("DIST_QTY").toString().replaceAll(",", ""));// delete comma mark
                    distColumnToValueMapping.put("DIST_QTY", distStkQty.add(lineStkQty.subtract(totalAssignQty)));
                    distEpbTableModel.setRow(maxCutModelIndex, distColumnToValueMapping);
                }
                return true;
            } else if (allLinesZeroQty && distEpbTableModel.getRowCount() > 0) {
                int rowCount = distEpbTableModel.getRowCount();
                // The base share per row is lineStkQty ÷ rowCount, rounded HALF_DOWN to a whole
                // number. 7 over 2 rows gives 3.5 → 3, and 11 over 4 rows gives 2.75 → 3.
                int unitQty = lineStkQty.divide(new BigDecimal(String.valueOf(rowCount)), 0, RoundingMode.HALF_DOWN).intValue();
                BigDecimal assignedQty;
                for (int i = 0; i < rowCount; i++) {
                    distColumnToValueMapping = distEpbTableModel.getColumnToValueMapping(i);
                    assignedQty = new BigDecimal(String.valueOf(unitQty));
                    distColumnToValueMapping.put("DIST_QTY", assignedQty);
                    distEpbTableModel.setRow(i, distColumnToValueMapping);
                    totalAssignQty = totalAssignQty.add(assignedQty);
                }
                // The leftover, which can be negative, is spread from the first row onward in
                // steps of at most 1. Examples: 7 over 2 → 3,3 with leftover 1, giving 4,3. 11
                // over 4 → 3,3,3,3 with leftover −1; row 0 gets −1 because −1 is below 1, giving
                // 2,3,3,3. The loop stops as soon as the leftover reaches zero or below.
                BigDecimal unAssignedQty = lineStkQty.subtract(totalAssignQty);
                BigDecimal distQty;
                for (int i = 0; i < rowCount; i++) {
                    distColumnToValueMapping = distEpbTableModel.getColumnToValueMapping(i);
                    distQty = (distColumnToValueMapping.get("DIST_QTY") == null) ? BigDecimal.ZERO : new BigDecimal(distColumnToValueMapping.get("DIST_QTY").toString().replaceAll(",", ""));// delete comma mark
                    distColumnToValueMapping.put("DIST_QTY", distQty.add((unAssignedQty.compareTo(BigDecimal.ONE) >= 0) ? BigDecimal.ONE : unAssignedQty));
                    distEpbTableModel.setRow(i, distColumnToValueMapping);

                    unAssignedQty = unAssignedQty.subtract(BigDecimal.ONE);
                    if (unAssignedQty.compareTo(BigDecimal.ZERO) <= 0) {
                        return true;
                    }
                }
                return true;
            }
            // Reached for an empty table, or when positive STK_QTY values add up to less than 1
            // and the total is cut to 0.
            return false;
        } catch (Throwable throwable) {
            // Rows already written before the failure keep their DIST_QTY. The error is shown to
            // the user and false tells the caller the split did not finish.
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return false;
        }
    }

    /**
     * Works in stages that can each return early: collect attachments, resolve the sender, load
     * the ML or MLD header for recKey, load the owner and vessel to pick recipients, and load the
     * template for emailType. It then builds subject, header, body and footer, and sends through
     * EPMAIL or Outlook depending on the MSOUTLOOK setting. Early exits return message text,
     * except the owner check, which returns null.
     */
    private String doSendEmail(ApplicationHomeVariable applicationHomeVariable, BigDecimal recKey, String emailType) {

        try {
            List<EpAttach> epAttachs = new ArrayList<EpAttach>();
            List<Object> entities;

            // Attachments are those stored against this app code and record key. They go to EPMAIL
            // as entities, or are downloaded one by one for Outlook.
            entities = EPBRemoteFunctionCall.pullEntities( "SELECT * FROM EP_ATTACH WHERE SRC_APP_CODE = ? AND SRC_REC_KEY = ?", 
                    new Object[]{applicationHomeVariable.getHomeAppCode(), recKey}, 
		    EpAttach.class);
            if(entities != null && !entities.isEmpty()) {
                for(Object entity : entities) {
                    epAttachs.add((EpAttach) entity);
                }
            }
            entities.clear();


            // The sender is the current home user's EP_USER email address. With no such user, or
            // an empty address, the method stops with the MSG_ID_2 text.
            EpUser epUser = EpbApplicationUtility.getSingleEntityBeanResult(EpUser.class, "SELECT * FROM EP_USER WHERE USER_ID = ?",
                    Arrays.asList(applicationHomeVariable.getHomeUserId()));
            SimpleDateFormat ddMMyyyySimpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");            
            
            String fromEmailAddr = (epUser == null) ? null : epUser.getEmailAddr() ;
            
            if (fromEmailAddr == null || "".equals(fromEmailAddr)) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBETTUTL", getClass().getSimpleName(), "MSG_ID_2", 
                    MSG_ID_2,
                    null);//Send email address unknown
	        return epMsg.getMsg();
            }
            
            String toEmailAddr = "";
            String ccEmailAddr = "";
            String mlownerId = "";
            String vslId = "";
            String vslName = "";
            
                       
            Mlmas mlmas = null;
            Mldmas mldmas = null;
            
            // For ML and MLN the record key names an MLMAS row; if several come back, the last one
            // is kept. The row must carry a customer id, which is used as the owner id; its vessel
            // id is used for the vessel lookup.
            if(applicationHomeVariable.getHomeAppCode().equals("ML") || applicationHomeVariable.getHomeAppCode().equals("MLN")) {
                entities = EPBRemoteFunctionCall.pullEntities("SELECT * FROM MLMAS WHERE REC_KEY = ?",
                        new Object[]{recKey},
                        Mlmas.class);                
                if (entities != null && !entities.isEmpty()) {
                    for (Object entity : entities) {
                        mlmas = (Mlmas) entity;
                    }
                }
                entities.clear();
                if (mlmas == null || mlmas.getCustId() == null || "".equals(mlmas.getCustId())) {
                    EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBETTUTL", getClass().getSimpleName(), "MSG_ID_3", 
                            MSG_ID_3,
                            null);//Contact id is null
                    return epMsg.getMsg();
                }
                mlownerId = mlmas.getCustId();
                vslId = mlmas.getVslId();
            }
            else if(applicationHomeVariable.getHomeAppCode().equals("MLD") || applicationHomeVariable.getHomeAppCode().equals("MLDN")) {
                entities = EPBRemoteFunctionCall.pullEntities("SELECT * FROM MLDMAS WHERE REC_KEY = ?",
                        new Object[]{recKey},
                        Mldmas.class);                
                if (entities != null && !entities.isEmpty()) {
                    for (Object entity : entities) {
                        mldmas = (Mldmas) entity;
                    }
                }
                entities.clear();
                if (mldmas == null || mldmas.getCustId() == null || "".equals(mldmas.getCustId())) {
                    EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBETTUTL", getClass().getSimpleName(), "MSG_ID_3", 
                            MSG_ID_3,
                            null);//Contact id is null
                    return epMsg.getMsg();
                }
                mlownerId = mldmas.getCustId();
                vslId = mldmas.getVslId();
            }                                           
            
            
            // A missing owner, or one whose auto-email flag is not 'Y', ends the method with null
            // rather than a message. That keeps this outcome apart from both "" (sent) and error
            // texts.
            Mlowner mlowner = EpbApplicationUtility.getSingleEntityBeanResult(Mlowner.class, "SELECT * FROM MLOWNER WHERE MLOWNER_ID = ?", 
                    Arrays.asList(mlownerId));
            
            if (mlowner == null || !mlowner.getAutoEmailFlg().equals(Character.valueOf('Y'))) {
                return null;
            }
            
            // The vessel name goes into the subject and body. When no vessel row exists, the
            // vessel id is shown instead.
            Mlvessel mlvessel = EpbApplicationUtility.getSingleEntityBeanResult(Mlvessel.class, "SELECT * FROM MLVESSEL WHERE VSL_ID = ?", 
                    Arrays.asList(vslId));
            vslName = mlvessel == null ? vslId : mlvessel.getName();
            // The vessel's own address is preferred. A trailing ";" is added when missing, so the
            // recipient string reads as a semicolon-ended list, for example "ops@x;".
            if (mlvessel != null && mlvessel.getEmail() != null && mlvessel.getEmail().trim().length() != 0) {
                toEmailAddr += mlvessel.getEmail().endsWith(";") ? mlvessel.getEmail() : mlvessel.getEmail() + ";";
            }
            // Only when the vessel gave no address is the owner's address used, again ending in
            // ";".
            if (toEmailAddr == null || toEmailAddr.trim().length() == 0) {
                toEmailAddr += mlowner.getEmailAddr().endsWith(";") ? mlowner.getEmailAddr() : mlowner.getEmailAddr() + ";";
            }
            if (toEmailAddr == null || toEmailAddr.trim().length() == 0) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBETTUTL", getClass().getSimpleName(), "MSG_ID_4", 
                        MSG_ID_4,
                        null);//Delivery email address unknown
                return epMsg.getMsg();
            }
            
            // The template header row gives subject text, header, sender, footer and the closing
            // message. Its enabled lines, in ITEM_NO order, decide which fields appear in the body
            // and in what order.
            Mlemail mlemail = EpbApplicationUtility.getSingleEntityBeanResult(Mlemail.class, "SELECT * FROM MLEMAIL WHERE TYPE = ?", 
                    Arrays.asList(emailType));
            List<Mlemailline> mlemaillines = EpbApplicationUtility.getEntityBeanResultList(Mlemailline.class, 
                    "SELECT * FROM MLEMAILLINE WHERE TYPE = ? AND ENABLE_FLG = 'Y' ORDER BY ITEM_NO ASC", Arrays.asList(emailType));
            
            
            if(mlemail == null) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBETTUTL", getClass().getSimpleName(), "MSG_ID_5", 
                        MSG_ID_5,
                        null);//No Email Template
                return epMsg.getMsg();
            }
            
            // The subject is the template description, " - ", then the vessel name. For example,
            // "Arrival" and "Alpha" give "Arrival - Alpha". Missing parts become "", but the " - "
            // stays.
            String subject = (mlemail.getDescription() == null ? "" : mlemail.getDescription()) + " - " + 
                    (vslName == null ? "" : vslName);
            
            String msgHeader = mlemail.getHeader() == null ? "" : mlemail.getHeader();
                                    
            // The footer is the template sender, a blank line, then the template footer text.
            StringBuilder footStringBuilder = new StringBuilder();
            footStringBuilder.append(mlemail.getSender() == null ? "" : mlemail.getSender());
            footStringBuilder.append("\n");
            footStringBuilder.append("\n");            
            footStringBuilder.append(mlemail.getFooter() == null ? "" : mlemail.getFooter());
            
            String msgFooter = footStringBuilder.toString();
            
                        
            StringBuilder bodyStringBuilder = new StringBuilder();
            // In the MLD sections, template lines for columns a section does not handle set this
            // to "N" and print nothing. The ML section has no such filter.
            String dispFlg = "Y";
            String colValue = "";
                    
            // In the ML section every enabled template line prints a "\n<desc> : <value>" row.
            // Lines with unknown columns still print, with an empty value. MAS_DATE and DOC_DATE
            // both show the MLMAS doc date in its toString form, not in dd-MM-yyyy.
            if(applicationHomeVariable.getHomeAppCode().equals("ML") || applicationHomeVariable.getHomeAppCode().equals("MLN")) {               
                for (Mlemailline mlemailline : mlemaillines) {
                    colValue = "";
                    if(mlemailline.getColumnName().equals("VSL_NAME")) { 
                        colValue = vslName;
                    }
                    else if(mlemailline.getColumnName().equals("MAS_DATE")) { 
                        colValue = mlmas == null ? "" : (mlmas.getDocDate() == null ? "" : mlmas.getDocDate().toString());
                    }
                    else if(mlemailline.getColumnName().equals("DOC_DATE")) {
                        colValue = mlmas == null ? "" : (mlmas.getDocDate() == null ? "" : mlmas.getDocDate().toString());
                    }
                    else if(mlemailline.getColumnName().equals("TRANSPORT")) {
                        colValue = mlmas == null ? "" : (mlmas.getArrColBy() == null ? "" : mlmas.getArrColBy());
                    }
                    else if(mlemailline.getColumnName().equals("PKG_NUM")) {
                        colValue = mlmas == null ? "" : (mlmas.getPkgNum() == null ? "" : 
                            EpbSharedObjects.getLineNumberFormat().format(mlmas.getPkgNum())) + 
                            " "  +
                            (mlmas.getPkgUom() == null ? "" : 
                            mlmas.getPkgUom());
                    }
                    else if(mlemailline.getColumnName().equals("PKG_WT")) {
                        colValue = mlmas == null ? "" : (mlmas.getPkgWt() == null ? "" : 
                            EpbSharedObjects.getLineNumberFormat().format(mlmas.getPkgWt()));
                    }
                    else if(mlemailline.getColumnName().equals("ORDER_DESC")) {
                        colValue = mlmas == null ? "" : (mlmas.getDescription() == null ? "" : 
                            mlmas.getDescription());
                    }
                    else if(mlemailline.getColumnName().equals("SUPP_NAME")) {
                        colValue = mlmas == null ? "" : (mlmas.getSuppName() == null ? "" : 
                            mlmas.getSuppName());
                    }
                    else if(mlemailline.getColumnName().equals("AWB_NO")) {
                        colValue = mlmas == null ? "" : (mlmas.getAwbNo() == null ? "" : 
                            mlmas.getAwbNo());
                    }
                    else if(mlemailline.getColumnName().equals("ITEM_REF") && "MLMAS".equals(mlemailline.getTableName())) {
                        colValue = mlmas == null ? "" : (mlmas.getItemRef() == null ? "" : 
                            mlmas.getItemRef());
                    }
                    else if(mlemailline.getColumnName().equals("DESCRIPTION") && "MLMAS".equals(mlemailline.getTableName())) {
                        colValue = mlmas == null ? "" : (mlmas.getDescription() == null ? "" : 
                            mlmas.getDescription());
                    }                                        
                    bodyStringBuilder.append("\n");
                    bodyStringBuilder.append(mlemailline.getColumnDesc());
                    bodyStringBuilder.append(" : ");
                    bodyStringBuilder.append(colValue);
                }
            }
            else if(applicationHomeVariable.getHomeAppCode().equals("MLD") || applicationHomeVariable.getHomeAppCode().equals("MLDN")) {
                // A PREPARED email has four parts: shipment header fields, a SCHEDULE block from
                // the MLDMAS dates and places, one line per MLDDTL leg, and an ORDERS block with
                // one line per linked MLMAS order.
                if("PREPARED".equals(emailType)) {                                        
                    // First pass over the template: only VSL_NAME, TRANSPORT and AWB_NO are
                    // printed here. Every other column is left for the passes below.
                    for (Mlemailline mlemailline : mlemaillines) {
                        dispFlg = "Y";
                        if(mlemailline.getColumnName().equals("VSL_NAME")) { 
                            colValue = vslName;
                        }
                        else if(mlemailline.getColumnName().equals("TRANSPORT")) {
                            colValue = mldmas == null ? "" : (mldmas.getTransportId() == null ? "" : mldmas.getTransportId());
                        }
                        else if(mlemailline.getColumnName().equals("AWB_NO")) {
                            colValue = mldmas == null ? "" : (mldmas.getAwbNo() == null ? "" : 
                                mldmas.getAwbNo());
                        }                        
                        else {
                            colValue = "";
                            dispFlg = "N";
                        }
                        if(dispFlg.equals("Y")) {
                            bodyStringBuilder.append("\n");
                            bodyStringBuilder.append(mlemailline.getColumnDesc());
                            bodyStringBuilder.append(" : ");
                            bodyStringBuilder.append(colValue);
                        }
                    }
                    
                    bodyStringBuilder.append("\n");
                    bodyStringBuilder.append("\n");
                    bodyStringBuilder.append("SCHEDULE  :  ");
                    bodyStringBuilder.append("\n");
                                                           
                    // Second pass: only ETD, ORIGIN, DESTINATION and ETA lines whose table is
                    // MLDMAS are printed. Dates use dd-MM-yyyy. The same column names under other
                    // tables are skipped here.
                    for (Mlemailline mlemailline : mlemaillines) {
                        dispFlg = "Y";
                        if(mlemailline.getColumnName().equals("ETD") && "MLDMAS".equals(mlemailline.getTableName())) { 
                            colValue = mldmas.getEtd() == null ? "" : ddMMyyyySimpleDateFormat.format(mldmas.getEtd()); 
                        }                        
                        else if(mlemailline.getColumnName().equals("ORIGIN") && "MLDMAS".equals(mlemailline.getTableName())) {
                            colValue = mldmas.getOrigin() == null ? "" : mldmas.getOrigin();
                        }
                        else if(mlemailline.getColumnName().equals("DESTINATION") && "MLDMAS".equals(mlemailline.getTableName())) {
                            colValue = mldmas.getDestination() == null ? "" : mldmas.getDestination();
                        }
                        else if(mlemailline.getColumnName().equals("ETA") && "MLDMAS".equals(mlemailline.getTableName())) { 
                            colValue = mldmas.getEta() == null ? "" : ddMMyyyySimpleDateFormat.format(mldmas.getEta());
                        }
                        else {
                            colValue = "";
                            dispFlg = "N";
                        }
                        if(dispFlg.equals("Y")) {
                            bodyStringBuilder.append("\n");
                            bodyStringBuilder.append(mlemailline.getColumnDesc());
                            bodyStringBuilder.append(" : ");
                            bodyStringBuilder.append(colValue);
                        }
                    } 
                    
                    // Third part: one body line per MLDDTL row of this record, in REC_KEY order.
                    List<Mlddtl> mlddtls = new ArrayList<Mlddtl>();
                    entities = EPBRemoteFunctionCall.pullEntities("SELECT * FROM MLDDTL WHERE MAS_REC_KEY = ? ORDER BY REC_KEY ASC",
                            new Object[]{recKey},
                            Mlddtl.class);                
                    if (entities != null && !entities.isEmpty()) {
                        for (Object entity : entities) {
                            mlddtls.add((Mlddtl) entity);
                        }
                    }
                    entities.clear();
                    if(mlddtls != null) {                        
                        for(Mlddtl mlddtl : mlddtls) {
                            colValue = "";
                            // Each leg line is built in template order from lines whose table is
                            // MLDDTL. With template order CARRIER, ETD, ORIGIN, DESTINATION, ETA
                            // it reads "carrier / <ETD desc>  :  dd-MM-yyyy / origin / destination
                            // / <ETA desc>  :  dd-MM-yyyy". Only ETA adds no trailing " / ".
                            for (Mlemailline mlemailline : mlemaillines) {   
                                if(mlemailline.getColumnName().equals("CARRIER") && "MLDDTL".equals(mlemailline.getTableName())) { 
                                    colValue += (mlddtl.getCarrier() == null ? "" : mlddtl.getCarrier())  + " / ";
                                }
                                else if(mlemailline.getColumnName().equals("ETD") && "MLDDTL".equals(mlemailline.getTableName())) { 
                                    colValue += mlemailline.getColumnDesc() + "  :  " + (mlddtl.getEtd() == null ? "" : ddMMyyyySimpleDateFormat.format(mlddtl.getEtd())) + " / ";
                                }
                                else if(mlemailline.getColumnName().equals("ORIGIN") && "MLDDTL".equals(mlemailline.getTableName())) { 
                                    colValue += (mlddtl.getOrigin() == null ? "" : mlddtl.getOrigin()) + " / ";
                                }
                                else if(mlemailline.getColumnName().equals("DESTINATION") && "MLDDTL".equals(mlemailline.getTableName())) { 
                                    colValue += (mlddtl.getDestination() == null ? "" : mlddtl.getDestination()) + " / ";
                                }
                                else if(mlemailline.getColumnName().equals("ETA") && "MLDDTL".equals(mlemailline.getTableName())) { 
                                    colValue += mlemailline.getColumnDesc() + "  :  " + (mlddtl.getEta() == null ? "" : ddMMyyyySimpleDateFormat.format(mlddtl.getEta()));
                                }
                            }
                            bodyStringBuilder.append(colValue);
                            bodyStringBuilder.append("\n");
                        }
                    }
                    
                    bodyStringBuilder.append("\n");
                    bodyStringBuilder.append("\n");
                    bodyStringBuilder.append("ORDERS  :  ");
                    bodyStringBuilder.append("\n");
                    
                    
                    // Fourth part: one line per MLDLINE of this record, in ITEM_NO order, each
                    // describing the MLMAS order it points to.
                    List<Mldline> mldlines = new ArrayList<Mldline>();
                    entities = EPBRemoteFunctionCall.pullEntities("SELECT * FROM MLDLINE WHERE MAS_REC_KEY = ? ORDER BY ITEM_NO ASC",
                            new Object[]{recKey},
                            Mldline.class);                
                    if (entities != null && !entities.isEmpty()) {
                        for (Object entity : entities) {
                            mldlines.add((Mldline) entity);
                        }
                    }
                    entities.clear();
                    if(mldlines != null) {
                        List<Mlmas> mlmases = new ArrayList<Mlmas>();
                        // All MLMAS rows referred to by this record's lines are fetched in one
                        // query and then matched to each line in memory.
                        entities = EPBRemoteFunctionCall.pullEntities("SELECT * FROM MLMAS WHERE REC_KEY IN (SELECT SRC_REC_KEY FROM MLDLINE WHERE MAS_REC_KEY = ?)",
                                new Object[]{recKey},
                                Mlmas.class);                
                        if (entities != null && !entities.isEmpty()) {
                            for (Object entity : entities) {
                                mlmases.add((Mlmas) entity);
                            }
                        }
                        entities.clear();                        
                        for(Mldline mldline : mldlines) {
                            if (mldline.getSrcRecKey() != null) {
                                for (Mlmas currMlmas : mlmases) {
                                    // Keys are compared as whole numbers, so the scale of the
                                    // BigDecimal REC_KEY does not affect the match.
                                    if (currMlmas.getRecKey().toBigInteger().compareTo(mldline.getSrcRecKey()) == 0) {
                                        mlmas = currMlmas;
                                        break;
                                    }
                                }
                                // When a line's source order is not found among the fetched rows,
                                // the whole method stops. It returns the MSG_ID_7 text with the
                                // line's source document id appended after ":".
                                if (mlmas == null) {
                                    EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBETTUTL", getClass().getSimpleName(), "MSG_ID_7", 
                                            MSG_ID_7,
                                            null);
                                    return epMsg.getMsg() + ":" + mldline.getSrcDocId();//Invalid ML docment
                                }
                            } else {
                                mlmas = null;
                            }
                            
                            if(mlmas == null) {
                                continue;
                            }
                            colValue = "";
                            // Order fields are joined with " / " in template order. They are
                            // matched by column name alone, whatever the table. ORDER_DESC adds no
                            // separator, so with that order a line reads "3 CTN / 12.5 / supplier
                            // / description".
                            for (Mlemailline mlemailline : mlemaillines) {   
                                if(mlemailline.getColumnName().equals("PKG_NUM")) { 
                                    colValue += (mlmas == null ? "" : (mlmas.getPkgNum() == null ? "" : 
                                        EpbSharedObjects.getLineNumberFormat().format(mlmas.getPkgNum()))) + 
                                        " "  + 
                                        (mlmas.getPkgUom() == null ? "" : mlmas.getPkgUom()) + " / ";
                                }
                                else if(mlemailline.getColumnName().equals("PKG_WT")) { 
                                    colValue += (mlmas == null ? "" : (mlmas.getPkgWt() == null ? "" : 
                                        EpbSharedObjects.getLineNumberFormat().format(mlmas.getPkgWt()))) + " / ";
                                }
                                else if(mlemailline.getColumnName().equals("SUPP_NAME")) { 
                                    colValue += (mlmas == null ? "" : (mlmas.getSuppName() == null ? "" : mlmas.getSuppName())) + " / ";
                                }
                                else if(mlemailline.getColumnName().equals("ORDER_DESC")) { 
                                    colValue += mlmas == null ? "" : (mlmas.getDescription() == null ? "" : mlmas.getDescription());
                                }
                                
                            }
                            bodyStringBuilder.append(colValue);
                            bodyStringBuilder.append("\n");
                        }
                    }
                    
                }
                else if("DESPATCH".equals(emailType)) {   
                    for (Mlemailline mlemailline : mlemaillines) {  
                        dispFlg = "Y";
                        colValue = "";
                        if(mlemailline.getColumnName().equals("VSL_NAME")) { 
                            colValue = vslName;
                        }
                        else if(mlemailline.getColumnName().equals("TRANSPORT")) {
                            colValue = mldmas == null ? "" : (mldmas.getTransportId() == null ? "" : mldmas.getTransportId());
                        }
                        else if(mlemailline.getColumnName().equals("AWB_NO")) {
                            colValue = mldmas == null ? "" : (mldmas.getAwbNo() == null ? "" : 
                                mldmas.getAwbNo());
                        }
                        else if(mlemailline.getColumnName().equals("ETD")) { 
                            colValue = mldmas.getEtd() == null ? "" : ddMMyyyySimpleDateFormat.format(mldmas.getEtd());
                        }
                        else if(mlemailline.getColumnName().equals("ETA")) { 
                            colValue = mldmas.getEta() == null ? "" : ddMMyyyySimpleDateFormat.format(mldmas.getEta());
                        }
                        else {
                            colValue = "";
                            dispFlg = "N";
                        }
                        if(dispFlg.equals("Y")) {
                            bodyStringBuilder.append("\n");
                            bodyStringBuilder.append(mlemailline.getColumnDesc());
                            bodyStringBuilder.append(" : ");
                            bodyStringBuilder.append(colValue);
                        }
                    }
                    bodyStringBuilder.append("\n");                    
                }
                
            }
                      
            // Every path ends the body with a blank line, the template's closing message and a
            // newline.
            bodyStringBuilder.append("\n");
            bodyStringBuilder.append("\n");
            bodyStringBuilder.append(mlemail.getMessage() == null ? "" : mlemail.getMessage());            
            bodyStringBuilder.append("\n");
            String msgBody = bodyStringBuilder.toString();
            
            // Header, body and footer are joined with no separator added. The body always starts
            // and ends with a newline, and that newline is what divides it from the header and
            // footer.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(msgHeader);
            stringBuilder.append(msgBody);
            stringBuilder.append(msgFooter);
            String message = stringBuilder.toString();
            
            // Any MSOUTLOOK value other than "Y", including none, sends through the EPMAIL
            // application.
            String msoutlookSetting = EpbCommonQueryUtility.getSetting("MSOUTLOOK");
            
            if(!"Y".equals(msoutlookSetting)) {
                // EPMAIL receives a NEW, non-internal message with the sender, recipients,
                // subject, full text and attachment entities. The method returns "" right after
                // the call, whatever EPMAIL then does.
                Map<String, Object> parameters = new HashMap<String, Object>();
                parameters.put("ACTION","NEW");
                parameters.put("INTERNAL_FLG",new Character('N'));
                parameters.put("FROM_USER",fromEmailAddr);
                parameters.put("TO_USER",toEmailAddr);
                parameters.put("CC",ccEmailAddr );
                parameters.put("SUBJECT",subject);
                parameters.put("MESSAGE",message);
                parameters.put("ATTACHLIST",epAttachs);
                
                EpbApplicationUtility.callEpbApplication("EPMAIL", parameters, applicationHomeVariable);//EPMAIL
                return "";
            }else{

                // The Outlook route needs local files. Each attachment that downloads adds its
                // local path, so the array grows by one for each success.
                String[] attachfilePaths = new String[0];
                
                for (EpAttach epAttach : epAttachs) {
                    String path = downloadFile(epAttach);
                    if (path != null && path.length() != 0) {
                        attachfilePaths = Arrays.copyOf(attachfilePaths, attachfilePaths.length + 1);
                        attachfilePaths[attachfilePaths.length - 1] = path;
                    }
                }
                // If any attachment failed to download, nothing is sent and the MSG_ID_8 text is
                // returned. A partial set of attachments is never mailed.
                if (epAttachs.size() != attachfilePaths.length) {
                    EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBETTUTL", getClass().getSimpleName(), "MSG_ID_8",
                            MSG_ID_8, null);//Attachment download failed
                    return epMsg.getMsg();
                }
                // The two false arguments and the empty CC are passed to OutlookApp unchanged. A
                // false result yields the MSG_ID_6 text.
                boolean isSuccess = OutlookApp.outlookMail(toEmailAddr, ccEmailAddr,
                        subject, message, false, attachfilePaths, false);
                if (isSuccess) {
                    return "";
                }
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBETTUTL", getClass().getSimpleName(), "MSG_ID_6", 
                        MSG_ID_6,
                        null);//Failed to sent email
	        return epMsg.getMsg();
                
            }
                       
        } catch (Throwable throwable) {
	    // Unexpected failures return the MSG_ID_6 text plus ":" and the exception message. A
	    // failure inside this lookup itself is not caught here.
	    EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBETTUTL", getClass().getSimpleName(), "MSG_ID_6", 
                    MSG_ID_6,
                    null);//Failed to sent email
	    return epMsg.getMsg() + ":" + throwable.getMessage();
        }
    }
    
    
    /**
     * Maps the app code to its line table and entity class, looks for lines of recKey whose
     * NET_PRICE is 0, and asks the user only when such lines exist. True means go on.
     */
    private boolean doCheckZeroPriceItems(String appCode, BigDecimal recKey, boolean isOnline) {
        try {
            Class entityClass = null;
            String tableName = "";
            // With no app code there is nothing to check, so the caller goes on.
            if (appCode == null || "".equals(appCode.trim())) {
                return true;
            }
            // Both the plain code and its N-suffixed form are accepted for each document type.
            // Codes not listed leave tableName empty and return true below.
            if (appCode.equals("QUOT") || appCode.equals("QUOTN") || appCode.equals("SO") || appCode.equals("SON")
                    || appCode.equals("DP") || appCode.equals("DPN") || appCode.equals("DN") || appCode.equals("DNN")
                    || appCode.equals("INV") || appCode.equals("INVN") || appCode.equals("RNC") || appCode.equals("RNCN")
                    || appCode.equals("RNCR") || appCode.equals("RNCRN") || appCode.equals("CINV") || appCode.equals("CINVN")
                    || appCode.equals("SAMPLER") || appCode.equals("SAMPLERN")
                    || appCode.equals("SAMPLEI") || appCode.equals("SAMPLEIN") || appCode.equals("SAMPLET") || appCode.equals("SAMPLETN")
                    || appCode.equals("CRNR") || appCode.equals("CRNRN") || appCode.equals("CRN") || appCode.equals("CRNN")
                    || appCode.equals("DRN") || appCode.equals("DRNN")
                    || appCode.equals("RFQ") || appCode.equals("RFQN")
                    || appCode.equals("PO") || appCode.equals("PON") || appCode.equals("SP") || appCode.equals("SPN") || appCode.equals("GR") || appCode.equals("GRN")
                    || appCode.equals("SINV") || appCode.equals("SINVN") || appCode.equals("RNSR") || appCode.equals("RNSRN") || appCode.equals("RNS") || appCode.equals("RNSN")
                    || appCode.equals("SCRNR") || appCode.equals("SCRNRN") || appCode.equals("SCRN") || appCode.equals("SCRNN") || appCode.equals("SDRN") || appCode.equals("SDRNN")) {
                // DN and DNN use DOLINE. Any other code ending in N has that last letter removed
                // before "LINE" is added, and the rest just get "LINE". For example, "SON" and
                // "SO" both give "SOLINE", and "PON" gives "POLINE".
                tableName = (appCode.equals("DN") || appCode.equals("DNN")) ? "DOLINE" :
                    (appCode.endsWith("N") ? appCode.substring(0, appCode.length() - 1) + "LINE" : 
                    appCode + "LINE");
                // Picks the entity class for the same pair of codes. A code in the list above but
                // missing from this chain would give null and so return true.
                entityClass = (appCode.equals("QUOT") || appCode.equals("QUOTN")) ? Quotline.class :
                    ((appCode.equals("SO") || appCode.equals("SON")) ? Soline.class : 
                        ((appCode.equals("DP") || appCode.equals("DPN")) ? Dpline.class : 
                            ((appCode.equals("DN") || appCode.equals("DNN")) ? Doline.class : 
                                ((appCode.equals("INV") || appCode.equals("INVN")) ? Invline.class : 
                                    ((appCode.equals("RNCR") || appCode.equals("RNCRN")) ? Rncrline.class : 
                                        ((appCode.equals("RNC") || appCode.equals("RNCN")) ? Rncline.class : 
                                            ((appCode.equals("CINV") || appCode.equals("CINVN")) ? Cinvline.class : 
                                                ((appCode.equals("SAMPLER") || appCode.equals("SAMPLERN")) ? Samplerline.class : 
                                                    ((appCode.equals("SAMPLEI") || appCode.equals("SAMPLEIN")) ? Sampleiline.class : 
                                                        ((appCode.equals("SAMPLET") || appCode.equals("SAMPLETN")) ? Sampletline.class : 
                                                            ((appCode.equals("CRNR") || appCode.equals("CRNRN")) ? Crnrline.class : 
                                                                ((appCode.equals("CRN") || appCode.equals("CRNN")) ? Crnline.class : 
                                                                    ((appCode.equals("DRN") || appCode.equals("DRNN")) ? Drnline.class : 
                                                                        ((appCode.equals("RFQ") || appCode.equals("RFQN")) ? Rfqline.class : 
                                                                            ((appCode.equals("PO") || appCode.equals("PON")) ? Poline.class : 
                                                                                ((appCode.equals("SP") || appCode.equals("SPN")) ? Spline.class : 
                                                                                    ((appCode.equals("GR") || appCode.equals("GRN")) ? Grline.class : 
                                                                                        ((appCode.equals("SINV") || appCode.equals("SINVN")) ? Sinvline.class : 
                                                                                            ((appCode.equals("RNSR") || appCode.equals("RNSRN")) ? Rnsrline.class : 
                                                                                                ((appCode.equals("RNS") || appCode.equals("RNSN")) ? Rnsline.class : 
                                                                                                    ((appCode.equals("SCRNR") || appCode.equals("SCRNRN")) ? Scrnrline.class : 
                                                                                                        ((appCode.equals("SCRN") || appCode.equals("SCRNN")) ? Scrnline.class : 
                                                                                                            ((appCode.equals("SDRN") || appCode.equals("SDRNN")) ? Sdrnline.class : null)))))))))))))))))))))));
            }
            // Unsupported app codes skip the check entirely.
            if (tableName.equals("") || entityClass == null) {
                return true;
            }
            // The message is loaded before the query, so its text and title are ready for the
            // confirmation dialog in both branches.
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBETTUTL",
                    this.getClass().getSimpleName(), "MSG_ID_1",
                    MSG_ID_1,
                    null);
            // Only lines of this document with a net price of exactly zero are selected. Any row
            // returned is enough to trigger the question.
            String sql = "SELECT * FROM " + tableName + " WHERE MAS_REC_KEY = " + recKey + " AND NET_PRICE = 0";
            // Online, the lines are pulled through the remote function call. Otherwise they come
            // from the local entity query. Both paths ask the same question, and both continue
            // only when the answer is yes.
            if (isOnline) {
                List<Object> entities;
                entities = EPBRemoteFunctionCall.pullEntities(sql,
                        new Object[]{},
                        entityClass);
                // When no zero-priced line is returned, no dialog is shown and the method returns
                // true.
                if(entities != null && !entities.isEmpty()) {                    
                    int decision = EpbSimpleMessenger.showSimpleConfirmation(null, epMsg.getMsg(), epMsg.getMsgTitle(), JOptionPane.YES_NO_OPTION);
                    if(JOptionPane.YES_OPTION != decision) {
                        return false;
                    }
                }
                entities.clear();
            } else {
                List<Vector> resultList = EpbApplicationUtility.getEntityBeanResultList(entityClass, sql, Collections.EMPTY_LIST);
                if (resultList == null || resultList.isEmpty()) {
                    return true;
                }     
                int decision = EpbSimpleMessenger.showSimpleConfirmation(null, epMsg.getMsg(), epMsg.getMsgTitle(), JOptionPane.YES_NO_OPTION);
                if(JOptionPane.YES_OPTION == decision) {
                    return true;
                } else {
                    return false;
                }
            }            
            return true;
        } catch (Throwable throwable) {
            // A failed lookup or query is shown to the user and reported as false, which stops the
            // caller.
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return false;
        } 
    }
    
    /**
     * Fetches one attachment over its own FTP connection and saves it under c:\temp using the
     * attachment's file id as the name. Returns the local path, or null when setup fails, the
     * names are missing, the remote file is not found exactly once, the local path leaves c:\temp,
     * the copy is empty, or an error occurs.
     */
    private String downloadFile(EpAttach epAttach) {
        BufferedOutputStream bos = null;
        BufferedInputStream bis = null;
        FTPClient ftpClient = new FTPClient();

        try {
            // A new connection and login are made for each attachment. A failed setup returns null
            // without touching the local disk.
            if (!setupFTPClient(ftpClient)) {
                return null;
            }
            String remoteFileName = epAttach.getFtpFileName();
            String fileId = epAttach.getFileId();
            if (fileId == null || fileId.length() == 0) {
                return null;
            }
            if (remoteFileName == null || remoteFileName.trim().isEmpty()) {
                return null;
            }
            // The remote name must list exactly one entry. No match, or a pattern that matches
            // several files, returns null.
            FTPFile[] files = ftpClient.listFiles(remoteFileName);
            if (files == null || files.length != 1) {
                return null;
            }
            File localFile = new File("c:\\temp" + "\\" + fileId);
            // The file id becomes part of a local path. A path that resolves outside c:\temp, such
            // as one containing "..\\", is refused before anything is written.
            if (!isInsideFolder(new File("c:\\temp"), localFile)) {
                return null;
            }

            LOG.debug("retrieving remote file");
            // The remote stream is copied byte by byte into the local file. The false append flag
            // overwrites any file of the same name.
            bis = new BufferedInputStream(ftpClient.retrieveFileStream(remoteFileName), BUFFER_SIZE);
            bos = new BufferedOutputStream(new FileOutputStream(localFile, false));
            long t = 0;
            int b;
            while ((b = bis.read()) != -1) {
                bos.write(b);
            }
            bos.flush();
            bos.close();
            bis.close();
            // A zero-length local file counts as a failed download. The file stays on disk, but no
            // path is returned for it.
            if (localFile.length() == 0) {
                return null;
            }
            // Logout happens only after a successful copy. The finally block below disconnects on
            // every path.
            ftpClient.logout();
            return localFile.getPath();
        } catch (Throwable throwable) {
            LOG.error("error retrieving file", throwable);
            // Only I/O failures open an error dialog; any other failure is only logged. Either way
            // the caller sees null and counts the attachment as failed.
            if (throwable instanceof IOException) {
                ErrorView.showErrorDialog(null, throwable.getMessage(), throwable);
            }
            return null;
        } finally {
            // Closing again here is harmless after the explicit closes above, and it releases the
            // streams when an exception skipped those closes.
            closeResource(bos);
            closeResource(bis);
            disconnect(ftpClient);
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and links. The folder path gets a trailing
     * separator before the prefix test, so "c:\\temp2\\x" is not taken as inside "c:\\temp", while
     * "c:\\temp\\x" is.
     */
    private boolean isInsideFolder(File folder, File file) throws IOException {
        String folderPath = folder.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = folderPath.endsWith(File.separator) ? folderPath : folderPath + File.separator;
        return filePath.startsWith(prefix);
    }

    /**
     * Reads the server URL and credentials from the FTP_SERVER, FTP_SERVER_USER and FTP_SERVER_PWD
     * settings, connects, logs in, moves to the URL's path and switches to binary mode. Returns
     * false at the first step that fails; errors are logged.
     */
    private boolean setupFTPClient(FTPClient ftpClient) {
        try {
            String ftpServer = BusinessUtility.getSetting("FTP_SERVER");
            String username = BusinessUtility.getSetting("FTP_SERVER_USER");
            String password = BusinessUtility.getSetting("FTP_SERVER_PWD");

            URL url = new URL(ftpServer);

            String host = url.getHost();
            int port = url.getPort();
            String path = url.getPath();

            LOG.debug("connecting to FTP: " + host + " (" + port + ")");

            // URL.getPort returns -1 when the URL names no port, and the client's default port is
            // then used.
            if (port < 0) {
                ftpClient.connect(host);
            } else {
                ftpClient.connect(host, port);
            }
            // A negative reply to the connect returns false without showing any dialog.
            if (!FTPReply.isPositiveCompletion(ftpClient.getReplyCode())) {
                return false;
            }
            // Steps run in order and stop at the first failure: login, change directory, then
            // binary mode. The change of directory is skipped when the URL has no path. Binary
            // mode keeps attachment bytes unchanged in transfer. Any failure here shows the
            // server's last reply to the user.
            if (!ftpClient.login(username, password) || !(path == null || path.isEmpty() || ftpClient.changeWorkingDirectory(path)) || !ftpClient.setFileType(FTP.BINARY_FILE_TYPE)) {
                promptFTPResponse(ftpClient);
                return false;
            }
            return true;
        } catch (Throwable throwable) {
            LOG.error("error setting up FTP client", throwable);
            return false;
        }
    }

    private void promptFTPResponse(FTPClient ftpClient) {
        // Shows the last FTP reply code and reply text in an information dialog.
        MessageView.showMessageDialog(Integer.toString(ftpClient.getReplyCode()), ftpClient.getReplyString(), JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Disconnect errors are logged and swallowed, so cleanup in downloadFile's finally block never
     * throws.
     */
    private void disconnect(FTPClient ftpClient) {
        try {
            if (ftpClient != null && ftpClient.isConnected()) {
                ftpClient.disconnect();
            }
        } catch (Throwable throwable) {
            LOG.error("error disconnecting", throwable);
        }
    }

    /**
     * Close errors are logged and swallowed so that the other resources in the same finally block
     * are still released.
     */
    private void closeResource(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable throwable) {
            LOG.error("error closing resource", throwable);
        }
    }
    
    public static void main(String[] args) {
    }
}
