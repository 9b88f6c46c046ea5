/*
 * Prints a stock transfer issue note for the selected Invoutmas record to a POS printer port, as
 * plain text lines ending in CRLF. act decides from the POSTREPORT app setting whether the record
 * qualifies. It copies the session's app code, charset, org, location and user into an
 * ApplicationHomeVariable, confirms through checkPrintPort that a port resolves, synchronizes the
 * record's master, line, batch and ref tables, then calls printReceipt. printReceipt and
 * checkPrintPort find the port with the same two-step query, and startToPrintReceipt reads the
 * record and its lines back and writes the note.
 */
package com.solrolin.app.invoutn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.SingleSelectAction;
import com.bririren.framework.View;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Invoutline;
import com.bririren.pst.entity.Invoutmas;
import com.bririren.pst.entity.PosIoModel;
import com.bririren.pst.entity.PosShopMas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.IOStringParser;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CustomizeReportAction extends SingleSelectAction{

    /**
     * The "invoutn" bundle supplies the action name and the two dialog messages shown by act.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invoutn", BundleControl.getAppBundleControl());

    private static final Log LOG = LogFactory.getLog(CustomizeReportAction.class);
    /**
     * When POSTREPORT is Y, only records whose status flag equals one of these two characters are
     * printed.
     */
    private final Character statusPosted = new Character('E');
    private final Character statusInactive = new Character('F');
    private final String stringYes = "Y";
    /**
     * postInit runs after the superclass constructor so the action name is set before the action
     * is shown.
     */
    public CustomizeReportAction(View compoundView, Block block) {
        super(compoundView, block);
        postInit();
    }

    /**
     * Only the bean passed in is ever printed, so the list below holds at most one record. A null
     * bean or a missing ApplicationHome ends the action silently, and any Throwable is logged
     * rather than shown.
     */
    @Override
    public void act(Object bean) {
        try {
            if(null == bean)return;
            ApplicationHome applicationHome = super.getApplicationHome();
            if(null == applicationHome)return;
            String postReport = BusinessUtility.getAppSetting(applicationHome, "POSTREPORT");
            Invoutmas invoutmas;
            List<Invoutmas> invoutmases = new ArrayList<Invoutmas>();
            Invoutmas invoutmasView = (Invoutmas) bean;
            // With POSTREPORT exactly "Y", only status E or F qualifies; any other value, or no
            // setting at all, prints regardless of status. For example, POSTREPORT Y with status A
            // leaves the list empty, and act returns at the next check.
            if (postReport != null) {
                if (stringYes.equals(postReport)) {
                    if (statusPosted.equals(invoutmasView.getStatusFlg()) || statusInactive.equals(invoutmasView.getStatusFlg())) {
                        invoutmases.add(invoutmasView);
                    }
                } else {
                    invoutmases.add(invoutmasView);
                }
            }else {
                invoutmases.add(invoutmasView);
            }

            if (invoutmases.isEmpty()) {
                return;
            }

            // These session values are handed to the print helpers; the org and location ids drive
            // the fallback printer lookup and the shop address lookup.
            ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
            applicationHomeVariable.setHomeAppCode(applicationHome.getAppCode());
            applicationHomeVariable.setHomeCharset(applicationHome.getCharset());
            applicationHomeVariable.setHomeOrgId(applicationHome.getOrgId());
            applicationHomeVariable.setHomeLocId(applicationHome.getLocId());
            applicationHomeVariable.setHomeUserId(applicationHome.getUserId());

            // The port check comes before any synchronization, so a missing port stops the action
            // with a message and no table sync runs.
            if (!checkPrintPort(applicationHomeVariable)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_UNKOWNED_PRINT_PORT"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }

            for (Iterator it = invoutmases.iterator(); it.hasNext();) {
                invoutmas = (Invoutmas) it.next();
                // All four tables are synchronized for this REC_KEY before printing, because
                // startToPrintReceipt reads the master and its lines back from the database.
                boolean isSynMas = EpbApplicationUtility.synchronizeTable("INVOUTMAS", "WHERE REC_KEY = " + invoutmas.getRecKey() + "");
                boolean isSynLine = EpbApplicationUtility.synchronizeTable("INVOUTLINE", "WHERE MAIN_REC_KEY = " + invoutmas.getRecKey() + "");
                boolean isSynLineBatch = EpbApplicationUtility.synchronizeTable("INVOUTLINE_BATCH", "WHERE MAIN_REC_KEY = " + invoutmas.getRecKey() + "");
                boolean isSynRef = EpbApplicationUtility.synchronizeTable("INVOUTREF", "WHERE MAIN_REC_KEY = " + invoutmas.getRecKey() + "");
                // All four syncs must succeed. If any one fails, a message is shown and act
                // returns without printing.
                if (isSynMas && isSynLine && isSynLineBatch && isSynRef) {
                } else {
                    JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_SYN_FAILED"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                    return;
                }
                printReceipt(applicationHomeVariable, invoutmas.getRecKey());
            }
            invoutmases.clear();
        } catch (Throwable ex) {
            LOG.error("error reporting", ex);
        }
    }

    /**
     * The action name set here is also used as the title of act's dialogs.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_CUSTOMIZE_REPORT"));
    }

    /**
     * Resolves the printer port and prints one record. If neither lookup finds a model, it returns
     * without printing or any message. Errors are logged and shown to the user here and are not
     * passed back to act.
     */
    private void printReceipt(ApplicationHomeVariable applicationHomeVariable, BigDecimal recKey) {
        try {
            List<PosIoModel> posiomodels = new ArrayList<PosIoModel>();
            // First choice: IO models with a non-empty PRINT_PORT that are linked to the POS
            // registration for this site number.
            String sql = "SELECT * FROM POS_IO_MODEL WHERE LENGTH(PRINT_PORT) > 0 AND IOMODEL_ID IN (SELECT IOMODEL_ID FROM POS_REG_MAS WHERE POS_ID = ? AND LENGTH(IOMODEL_ID) > 0)";
            posiomodels = EpbApplicationUtility.getEntityBeanResultList(PosIoModel.class, sql, Arrays.asList(new Object[]{EpbSharedObjects.getSiteNum()}));

            // Fallback when the site has no match: any register whose shop is at the home location
            // and org.
            if (posiomodels.isEmpty()) {
                sql = "SELECT * FROM POS_IO_MODEL WHERE LENGTH(PRINT_PORT) > 0 AND IOMODEL_ID IN (SELECT IOMODEL_ID FROM POS_REG_MAS WHERE EXISTS (SELECT 1 FROM POS_SHOP_MAS WHERE SHOP_ID = POS_REG_MAS.SHOP_ID AND LOC_ID = ? AND ORG_ID = ?))";
                posiomodels = EpbApplicationUtility.getEntityBeanResultList(PosIoModel.class, sql, Arrays.asList(new Object[]{applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeOrgId()}));
            }

            if (posiomodels == null || posiomodels.isEmpty()) {
                return;
            }
            // Only the first model's port is used; when several match, the query's row order
            // decides which one.
            startToPrintReceipt(applicationHomeVariable, posiomodels.get(0).getPrintPort(), recKey);
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Writes the note to the port path, opened as a file. A missing record returns before anything
     * is written, but the stream is still flushed and closed in finally. Throwables from the body
     * are logged and shown. The declared exceptions come from opening, flushing or closing the
     * stream.
     */
    private void startToPrintReceipt(ApplicationHomeVariable applicationHomeVariable, String printPort, BigDecimal recKey) throws FileNotFoundException, IOException {
        FileOutputStream ioPrint = new FileOutputStream(printPort);
        try {
            Invoutmas invoutmas = EpbApplicationUtility.findEntityBeanWithRecKey(Invoutmas.class, recKey);
            if (invoutmas == null) {
                return;
            }

            // Lines are selected by MAS_REC_KEY in LINE_NO order, and the item rows below print in
            // this order.
            List<Invoutline> invoutlines = EpbApplicationUtility.getEntityBeanResultList(Invoutline.class, "SELECT * FROM INVOUTLINE WHERE MAS_REC_KEY = ? ORDER BY LINE_NO ASC", Arrays.asList(new Object[]{recKey}));

            // The shop for the home org and location supplies the centered address and phone. When
            // no shop is found, those lines print blank, and the phone line prints only "Tel:  ".
            PosShopMas posShopMas = EpbApplicationUtility.getSingleEntityBeanResult(PosShopMas.class, "SELECT * FROM POS_SHOP_MAS WHERE ORG_ID = ? AND LOC_ID = ?", Arrays.asList(new Object[]{applicationHomeVariable.getHomeOrgId(), applicationHomeVariable.getHomeLocId()}));

            String command = "";
            String stringBuffer = "";

            String header = "Stock Transfer Issue Note";

            // The header and the blank line after it are written unpadded; getBytes encodes with
            // the platform default charset.
            ioPrint.write((header + "\r\n").getBytes());

            ioPrint.write((stringBuffer + "\r\n").getBytes());

            stringBuffer = posShopMas != null && posShopMas.getAddress1() != null ? posShopMas.getAddress1() : "";
            // Forty characters is the line width throughout, matching the 40-dash rules below.
            stringBuffer = IOStringParser.setStringAlignment(stringBuffer, "C", 40, "Y", "Y");
            ioPrint.write((stringBuffer + "\r\n").getBytes());

            stringBuffer = posShopMas != null && posShopMas.getAddress2() != null ? posShopMas.getAddress2() : "";
            stringBuffer = IOStringParser.setStringAlignment(stringBuffer, "C", 40, "Y", "Y");
            ioPrint.write((stringBuffer + "\r\n").getBytes());

            stringBuffer = posShopMas != null && posShopMas.getAddress3() != null ? posShopMas.getAddress3() : "";
            stringBuffer = IOStringParser.setStringAlignment(stringBuffer, "C", 40, "Y", "Y");
            ioPrint.write((stringBuffer + "\r\n").getBytes());

            stringBuffer = posShopMas != null && posShopMas.getAddress4() != null ? posShopMas.getAddress4() : "";
            stringBuffer = IOStringParser.setStringAlignment(stringBuffer, "C", 40, "Y", "Y");
            ioPrint.write((stringBuffer + "\r\n").getBytes());

            stringBuffer = posShopMas != null && posShopMas.getPhone() != null ? posShopMas.getPhone() : "";
            stringBuffer = "Tel:  " + stringBuffer;

            stringBuffer = IOStringParser.setStringAlignment(stringBuffer, "C", 40, "Y", "Y");
            ioPrint.write((stringBuffer + "\r\n").getBytes());

            ioPrint.write("\r\n".getBytes());

            // The print time is the current clock, formatted as month/day/year and then 24-hour
            // hours:minutes:seconds.
            String printDateTimeStr = "Print Date: " + String.format("%1$tm/%1$td/%1$tY %1$tT", new Date());
            printDateTimeStr = IOStringParser.setStringAlignment(printDateTimeStr, "L", 40, "Y", "Y");
            ioPrint.write((printDateTimeStr + "\r\n").getBytes());

            ioPrint.write("\r\n".getBytes());

            ioPrint.write("\r\n".getBytes());

            // The header fields concatenate values directly, so a null field prints as the text
            // null.
            stringBuffer = "Store ID  :" + invoutmas.getStoreId();
            stringBuffer = IOStringParser.setStringAlignment(stringBuffer, "L", 40, "Y", "Y");
            ioPrint.write((stringBuffer + "\r\n").getBytes());

            stringBuffer = "Doc ID    :" + invoutmas.getDocId();
            stringBuffer = IOStringParser.setStringAlignment(stringBuffer, "L", 40, "Y", "Y");
            ioPrint.write((stringBuffer + "\r\n").getBytes());

            // The doc date uses the same month/day/year pattern as the print date, without the
            // time.
            stringBuffer = "Doc Date  :" + String.format("%1$tm/%1$td/%1$tY", invoutmas.getDocDate());
            stringBuffer = IOStringParser.setStringAlignment(stringBuffer, "L", 40, "Y", "Y");
            ioPrint.write((stringBuffer + "\r\n").getBytes());

            stringBuffer = "Reason    :" + invoutmas.getInvmoveId();
            stringBuffer = IOStringParser.setStringAlignment(stringBuffer, "L", 40, "Y", "Y");
            ioPrint.write((stringBuffer + "\r\n").getBytes());

            stringBuffer = "Remarks   :" + invoutmas.getRemark();
            stringBuffer = IOStringParser.setStringAlignment(stringBuffer, "L", 40, "Y", "Y");
            ioPrint.write((stringBuffer + "\r\n").getBytes());

            ioPrint.write("\r\n".getBytes());

            ioPrint.write("\r\n".getBytes());

            // The column heading is a 30-wide left item column plus a 10-wide right quantity
            // column, making the 40-character line that each item row also uses.
            stringBuffer = "STOCK ITEM";
            stringBuffer = IOStringParser.setStringAlignment(stringBuffer, "L", 30, "Y", "Y");

            String stringBuffer2 = "QTY";
            stringBuffer2 = IOStringParser.setStringAlignment(stringBuffer2, "R", 10, "Y", "Y");

            printDateTimeStr = stringBuffer + stringBuffer2;

            ioPrint.write((printDateTimeStr + "\r\n").getBytes());

            stringBuffer = "DESC";
            stringBuffer = IOStringParser.setStringAlignment(stringBuffer, "L", 40, "Y", "Y");
            ioPrint.write((stringBuffer + "\r\n").getBytes());

            printDateTimeStr = "----------------------------------------";

            ioPrint.write((printDateTimeStr + "\r\n").getBytes());

            // Running sum of stock quantities for the Total Qty line; it starts at zero, so a
            // record with no lines prints a total of 0.
            BigDecimal totalStkQty = BigDecimal.ZERO;
            for (Iterator it = invoutlines.iterator(); it.hasNext();) {
                Invoutline invoutline = (Invoutline) it.next();
                totalStkQty = totalStkQty.add(invoutline.getStkQty());

                // The item id is prefixed with "> " and padded to 30 characters; a null id prints
                // only the prefix.
                stringBuffer = "> " + (invoutline.getStkId() == null ? "" : invoutline.getStkId());
                stringBuffer = IOStringParser.setStringAlignment(stringBuffer, "L", 30, "Y", "Y");

                // %.0f rounds a BigDecimal half-up to a whole number, so 2.5 prints as 3.
                stringBuffer2 = String.format("%1$.0f", invoutline.getStkQty());
                stringBuffer2 = IOStringParser.setStringAlignment(stringBuffer2, "R", 10, "Y", "Y");

                printDateTimeStr = stringBuffer + stringBuffer2;
                ioPrint.write((printDateTimeStr + "\r\n").getBytes());

                // The item name goes on its own 40-wide line under the item row.
                stringBuffer = invoutline.getName();
                stringBuffer = IOStringParser.setStringAlignment(stringBuffer, "L", 40, "Y", "Y");
                ioPrint.write((stringBuffer + "\r\n").getBytes());
            }

            ioPrint.write("----------------------------------------\r\n".getBytes());

            stringBuffer = "Total Qty:";
            stringBuffer = IOStringParser.setStringAlignment(stringBuffer, "L", 30, "Y", "Y");

            // The total is rounded once from the exact sum, so it can differ from the printed
            // rows: rows of 1.4 and 1.4 print as 1 and 1, but their total of 2.8 prints as 3.
            stringBuffer2 = String.format("%1$.0f", totalStkQty);
            stringBuffer2 = IOStringParser.setStringAlignment(stringBuffer2, "R", 10, "Y", "Y");

            printDateTimeStr = stringBuffer + stringBuffer2;
            ioPrint.write((printDateTimeStr + "\r\n").getBytes());

            ioPrint.write("----------------------------------------\r\n".getBytes());

            ioPrint.write("\r\n".getBytes());

            // Three signature blocks follow, each a label, a dash rule to sign on, and blank
            // spacing.
            stringBuffer = "ISSUED BY   :";
            stringBuffer = IOStringParser.setStringAlignment(stringBuffer, "L", 40, "Y", "Y");
            ioPrint.write((stringBuffer + "\r\n").getBytes());

            ioPrint.write("             ---------------------------\r\n".getBytes());

            ioPrint.write("\r\n".getBytes());

            ioPrint.write("\r\n".getBytes());

            stringBuffer = "COLLECTED BY:";
            stringBuffer = IOStringParser.setStringAlignment(stringBuffer, "L", 40, "Y", "Y");
            ioPrint.write((stringBuffer + "\r\n").getBytes());

            ioPrint.write("             ---------------------------\r\n".getBytes());

            ioPrint.write("\r\n".getBytes());

            ioPrint.write("\r\n".getBytes());

            stringBuffer = "CHECKED BY  :";
            stringBuffer = IOStringParser.setStringAlignment(stringBuffer, "L", 40, "Y", "Y");
            ioPrint.write((stringBuffer + "\r\n").getBytes());

            stringBuffer = "---------------------------";
            stringBuffer = IOStringParser.setStringAlignment(stringBuffer, "R", 40, "Y", "Y");
            ioPrint.write((stringBuffer + "\r\n").getBytes());

            ioPrint.write("\r\n".getBytes());

            stringBuffer = "**  END  **";
            stringBuffer = IOStringParser.setStringAlignment(stringBuffer, "C", 40, "Y", "Y");

            ioPrint.write((stringBuffer + "\r\n").getBytes());

            ioPrint.write("\r\n".getBytes());

            // line feeds, then the printer control sequence 27,105
            command = "10";
            stringBuffer = IOStringParser.getSplitString(command);
            ioPrint.write((stringBuffer + "\r\n").getBytes());

            command = "10";
            stringBuffer = IOStringParser.getSplitString(command);
            ioPrint.write((stringBuffer + "\r\n").getBytes());

            command = "10";
            stringBuffer = IOStringParser.getSplitString(command);
            ioPrint.write((stringBuffer + "\r\n").getBytes());

            command = "27,105";
            stringBuffer = IOStringParser.getSplitString(command);
            ioPrint.write((stringBuffer + "\r\n").getBytes());

        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        } finally {
            // The flush and close run even when the record lookup returned early or the body
            // threw.
            ioPrint.flush();
            ioPrint.close();
        }
    }

    /**
     * Uses the same two lookups as printReceipt and reports whether the first match has a port.
     * Any Throwable is logged and shown and yields false, so act then also shows the unknown-port
     * message.
     */
    private boolean checkPrintPort(ApplicationHomeVariable applicationHomeVariable) throws FileNotFoundException, IOException {
        try {
            List<PosIoModel> posiomodels = new ArrayList<PosIoModel>();
            String sql = "SELECT * FROM POS_IO_MODEL WHERE LENGTH(PRINT_PORT) > 0 AND IOMODEL_ID IN (SELECT IOMODEL_ID FROM POS_REG_MAS WHERE POS_ID = ? AND LENGTH(IOMODEL_ID) > 0)";
            posiomodels = EpbApplicationUtility.getEntityBeanResultList(PosIoModel.class, sql, Arrays.asList(new Object[]{EpbSharedObjects.getSiteNum()}));

            if (posiomodels.isEmpty()) {
                sql = "SELECT * FROM POS_IO_MODEL WHERE LENGTH(PRINT_PORT) > 0 AND IOMODEL_ID IN (SELECT IOMODEL_ID FROM POS_REG_MAS WHERE EXISTS (SELECT 1 FROM POS_SHOP_MAS WHERE SHOP_ID = POS_REG_MAS.SHOP_ID AND LOC_ID = ? AND ORG_ID = ?))";
                posiomodels = EpbApplicationUtility.getEntityBeanResultList(PosIoModel.class, sql, Arrays.asList(new Object[]{applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeOrgId()}));
            }

            if (posiomodels == null || posiomodels.isEmpty()) {
                return false;
            } else {
                // Besides the LENGTH(PRINT_PORT) > 0 filter in the SQL, a null or empty port on
                // the first row is also rejected here.
                if (posiomodels.get(0).getPrintPort() == null || "".equals(posiomodels.get(0).getPrintPort())) {
                    return false;
                }
            }

            return true;
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        return false;
    }
}
