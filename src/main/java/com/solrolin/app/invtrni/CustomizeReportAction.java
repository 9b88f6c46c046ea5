/*
 * Prints stock transfer issue notes for the selected documents as plain text on a 40-column
 * receipt printer. act filters the selected rows by the POSTREPORT setting and empties the
 * caller's list. It then confirms through checkPrintPort that a print port can be found. For each
 * document it calls synchronizeTable on the header and three child tables, and calls printReceipt
 * only if all four succeed. printReceipt repeats the port lookup and passes the first port to
 * startToPrintReceipt, which opens it as a file and writes the note line by line in one of two
 * layouts chosen by PRN40FORMAT. act and the three helpers catch any Throwable: act only logs it,
 * while the helpers log it and show it in a dialog.
 */
package com.solrolin.app.invtrni;

import com.bririren.beans.InvtrnimasView;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.MultiSelectAction;
import com.bririren.framework.View;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Invtrniline;
import com.bririren.pst.entity.Invtrnimas;
import com.bririren.pst.entity.PosIoModel;
import com.bririren.pst.entity.PosShopMas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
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

/**
 * Action run on the rows selected in a block; its displayed name and all dialog texts come from
 * the resource bundle held in the bundle field.
 */
public class CustomizeReportAction extends MultiSelectAction {

    /**
     * Returns quietly when the list or the application home is null, and shows a reminder when the
     * list is empty. Any Throwable ends up in the catch at the bottom and is logged through LOG
     * without a dialog. That includes a ClassCastException from an element that is not an
     * InvtrnimasView.
     */
    public void act(List<Object> beans) {
        try {
            if (beans == null) {
                return;
            }
            ApplicationHome applicationHome = super.getApplicationHome();
            if (applicationHome == null) {
                return;
            }
            if (beans.isEmpty()) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_REMIND_SELECTION"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // POSTREPORT is read once for the whole batch. When it equals "Y", only rows whose
            // status flag is statusPosted ('E') or statusInactive ('F') are kept; any other value,
            // or null, keeps every row.
            String postReport = BusinessUtility.getAppSetting(applicationHome, "POSTREPORT");
            List<InvtrnimasView> invtrnimasViews = new ArrayList<InvtrnimasView>();
            for (Iterator iterator = beans.iterator(); iterator.hasNext();) {
                InvtrnimasView invtrnimasView = (InvtrnimasView) iterator.next();
                if (postReport != null) {
                    //POSTREPORT = Y，就只有已過有效與無效
                    if (stringYes.equals(postReport)) {
                        if (statusPosted.equals(invtrnimasView.getStatusFlg()) || statusInactive.equals(invtrnimasView.getStatusFlg())) {
                            invtrnimasViews.add(invtrnimasView);
                        }
                    } else {
                        invtrnimasViews.add(invtrnimasView);
                    }
                } else {
                    invtrnimasViews.add(invtrnimasView);
                }
                // Each element is removed from the caller's list as it is read, and the clear
                // below empties it again. After act the passed list is therefore empty, whether or
                // not anything was printed.
                iterator.remove();
            }
            beans.clear();
            // When filtering drops every row, act ends here without a message.
            if (invtrnimasViews.isEmpty()) {
                return;
            }
            // Copies the five home values into the bean that checkPrintPort, printReceipt and
            // startToPrintReceipt all take, so the same values drive the lookups and the printed
            // address.
            ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
            applicationHomeVariable.setHomeAppCode(applicationHome.getAppCode());
            applicationHomeVariable.setHomeCharset(applicationHome.getCharset());
            applicationHomeVariable.setHomeOrgId(applicationHome.getOrgId());
            applicationHomeVariable.setHomeLocId(applicationHome.getLocId());
            applicationHomeVariable.setHomeUserId(applicationHome.getUserId());
            //檢查出印
            if (!checkPrintPort(applicationHomeVariable)) {
                // Shown when checkPrintPort returns false: no matching POS IO model, a blank port
                // on the first row, or an error during the lookup. Nothing is synchronized or
                // printed then.
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_UNKOWNED_PRINT_PORT"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }

            // Documents are handled in the order they were selected, and printReceipt runs its own
            // printer lookup again for each one.
            for (InvtrnimasView invtrnimasView : invtrnimasViews) {

                // synchronize the document tables before printing
                boolean isSynMas = EpbApplicationUtility.synchronizeTable("INVTRNIMAS", "WHERE REC_KEY = " + invtrnimasView.getRecKey() + "");
                // The header is matched on REC_KEY above, and the line, batch and reference tables
                // on MAIN_REC_KEY. Each clause has the same rec key written into it as text.
                boolean isSynLine = EpbApplicationUtility.synchronizeTable("INVTRNILINE", "WHERE MAIN_REC_KEY = " + invtrnimasView.getRecKey() + "");
                boolean isSynLineBatch = EpbApplicationUtility.synchronizeTable("INVTRNILINE_BATCH", "WHERE MAIN_REC_KEY = " + invtrnimasView.getRecKey() + "");
                boolean isSynRef = EpbApplicationUtility.synchronizeTable("INVTRNIREF", "WHERE MAIN_REC_KEY = " + invtrnimasView.getRecKey() + "");
                // All four calls run before this test, so one failing does not skip the others.
                // Printing needs all four to return true.
                if (isSynMas && isSynLine
                        && isSynLineBatch && isSynRef) {
                    //print
                    printReceipt(applicationHomeVariable, invtrnimasView.getRecKey());
                } else {
                    // A failed synchronization ends the loop: documents earlier in the list are
                    // already printed and later ones are not tried.
                    JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_SYN_FAILED"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                    return;
                }

            }
            invtrnimasViews.clear();
        } catch (Throwable ex) {
            // Only logged here; the user sees no dialog from this handler, though printReceipt and
            // checkPrintPort show their own.
            LOG.error("error reporting", ex);
        }
    }

    /**
     * Sets Action.NAME from the bundle. act reuses that value as the title of every dialog it
     * shows.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_CUSTOMIZE_REPORT"));
    }

    /**
     * Hands the view and block to MultiSelectAction, then sets the action name through postInit.
     */
    public CustomizeReportAction(View compoundView, Block block) {
        super(compoundView, block, null);
        postInit();
    }

    /**
     * Finds the printer port the same way checkPrintPort does. It first looks up POS_ID equal to
     * the shared site number; if that gives no rows, it looks up any POS registered to a shop with
     * the home location and organisation. It returns without printing if neither lookup finds a
     * row. Any failure, including one from opening the port, is logged and shown in a dialog, and
     * act then moves on to the next document.
     */
    private void printReceipt(ApplicationHomeVariable applicationHomeVariable, BigDecimal recKey) {
        try {
            List<PosIoModel> posiomodels = new ArrayList<PosIoModel>();//檢查是否綁定pos
            String sql = "SELECT * FROM POS_IO_MODEL WHERE LENGTH(PRINT_PORT) > 0 AND IOMODEL_ID IN (SELECT IOMODEL_ID FROM POS_REG_MAS WHERE POS_ID = ? AND LENGTH(IOMODEL_ID) > 0)";
            // The LENGTH(PRINT_PORT) > 0 condition limits results to IO models with a non-empty
            // port.
            posiomodels = EpbApplicationUtility.getEntityBeanResultList(PosIoModel.class, "SELECT * FROM POS_IO_MODEL WHERE LENGTH(PRINT_PORT) > 0 AND IOMODEL_ID IN (SELECT IOMODEL_ID FROM POS_REG_MAS WHERE POS_ID = ? AND LENGTH(IOMODEL_ID) > 0)", Arrays.asList(new Object[]{EpbSharedObjects.getSiteNum()}));
            if (posiomodels.isEmpty()) {
                String sql2 = "SELECT * FROM POS_IO_MODEL WHERE LENGTH(PRINT_PORT) > 0 AND IOMODEL_ID IN (SELECT IOMODEL_ID FROM POS_REG_MAS WHERE EXISTS (SELECT 1 FROM POS_SHOP_MAS WHERE SHOP_ID = POS_REG_MAS.SHOP_ID AND LOC_ID = ? AND ORG_ID = ?))";
                posiomodels = EpbApplicationUtility.getEntityBeanResultList(PosIoModel.class, "SELECT * FROM POS_IO_MODEL WHERE LENGTH(PRINT_PORT) > 0 AND IOMODEL_ID IN (SELECT IOMODEL_ID FROM POS_REG_MAS WHERE EXISTS (SELECT 1 FROM POS_SHOP_MAS WHERE SHOP_ID = POS_REG_MAS.SHOP_ID AND LOC_ID = ? AND ORG_ID = ?))", Arrays.asList(new Object[]{applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeOrgId()}));
            }
            if (posiomodels == null || posiomodels.isEmpty()) {
                return;
            }

            // Uses the first row only. Neither query has an ORDER BY, so when several rows match,
            // the database decides which one comes first.
            startToPrintReceipt(applicationHomeVariable, posiomodels.get(0).getPrintPort(), recKey);
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * The port string is opened as a file path, and every row is written to it as raw bytes in the
     * platform default charset, ended with CR LF. The stream is opened before the try, so a
     * failure to open it propagates to printReceipt. Once the stream is open, the finally flushes
     * and closes it on every path, including the early return when no header is found.
     */
    private void startToPrintReceipt(ApplicationHomeVariable applicationHomeVariable, String printPort, BigDecimal recKey) throws FileNotFoundException, IOException {
        FileOutputStream ioPrint = new FileOutputStream(printPort);
        try {

            // A PRN40FORMAT value of exactly "B" selects the first layout; null or any other value
            // selects the second.
            String prn40FormatSetting = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "PRN40FORMAT");
            Invtrnimas invtrnimas = EpbApplicationUtility.findEntityBeanWithRecKey(Invtrnimas.class, recKey);
            if (invtrnimas == null) {
                return;
            }
            // Lines are read in ascending LINE_NO and printed in that order.
            List<Invtrniline> invtrnilines = EpbApplicationUtility.getEntityBeanResultList(Invtrniline.class, "SELECT * FROM INVTRNILINE WHERE MAS_REC_KEY = ? ORDER BY LINE_NO ASC", Arrays.asList(new Object[]{recKey}));
            // The shop master for the home organisation and location supplies the address block.
            // When it is null, each address line and the phone number print as blank centred rows.
            PosShopMas posShopMas = EpbApplicationUtility.getSingleEntityBeanResult(PosShopMas.class, "SELECT * FROM POS_SHOP_MAS WHERE ORG_ID = ? AND LOC_ID = ?", Arrays.asList(new Object[]{applicationHomeVariable.getHomeOrgId(), applicationHomeVariable.getHomeLocId()}));
            if (prn40FormatSetting != null && "B".equals(prn40FormatSetting)) {
                String line = "";
                String output = "";

                ioPrint.write("Stock Transfer Issue Note\r\n".getBytes());
                ioPrint.write("\r\n".getBytes());

                //line 1, address1
                String address1 = posShopMas != null && posShopMas.getAddress1() != null ? posShopMas.getAddress1() : "";
                output = address1;
                // Centres the text in 40 columns, the width used for every aligned row on this
                // note.
                output = IOStringParser.setStringAlignment(output, "C", 40, "Y", "Y");
                line = output;
                ioPrint.write((line + "\r\n").getBytes());
                //line 2, address2
                String address2 = posShopMas != null && posShopMas.getAddress2() != null ? posShopMas.getAddress2() : "";
                output = address2;
                output = IOStringParser.setStringAlignment(output, "C", 40, "Y", "Y");
                line = output;
                ioPrint.write((line + "\r\n").getBytes());
                //line 3, address3
                String address3 = posShopMas != null && posShopMas.getAddress3() != null ? posShopMas.getAddress3() : "";
                output = address3;
                output = IOStringParser.setStringAlignment(output, "C", 40, "Y", "Y");
                line = output;
                ioPrint.write((line + "\r\n").getBytes());
                //line 4, address4
                String address4 = posShopMas != null && posShopMas.getAddress4() != null ? posShopMas.getAddress4() : "";
                output = address4;
                output = IOStringParser.setStringAlignment(output, "C", 40, "Y", "Y");
                line = output;
                ioPrint.write((line + "\r\n").getBytes());
                //line 5, phone
                String tel = posShopMas != null && posShopMas.getPhone() != null ? posShopMas.getPhone() : "";
                output = "Tel:  " + tel;
                output = IOStringParser.setStringAlignment(output, "C", 40, "Y", "Y");
                line = output;
                ioPrint.write((line + "\r\n").getBytes());
                //line 6, empty
                ioPrint.write("\r\n".getBytes());
                //line 7, printDate
                output = "Print Date: " + String.format("%1$tm/%1$td/%1$tY %1$tT", new java.util.Date());
                // The print time comes from the current clock, formatted as month/day/year
                // followed by hours:minutes:seconds.
                output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
                line = output;
                ioPrint.write((line + "\r\n").getBytes());
                //line 8, empty
                ioPrint.write("\r\n".getBytes());
                //line 9, empty
                ioPrint.write("\r\n".getBytes());
                //line 10, fromStore
                output = "From Store:" + invtrnimas.getStoreId1();
                output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
                line = output;
                ioPrint.write((line + "\r\n").getBytes());
                //line 11, toStore
                output = "To Store  :" + invtrnimas.getStoreId2();
                output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
                line = output;
                ioPrint.write((line + "\r\n").getBytes());
                //line 12, docId
                output = "Doc ID    :" + invtrnimas.getDocId();
                output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
                line = output;
                ioPrint.write((line + "\r\n").getBytes());
                //line 13, docdate
                output = "Doc Date  :" + String.format("%1$td/%1$tm/%1$tY", invtrnimas.getDocDate());
                // This layout prints the document date as day/month/year; the second layout uses
                // month/day/year.
                output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
                line = output;
                ioPrint.write((line + "\r\n").getBytes());
                //line 14, remark
                String remarkLine = "Remarks   :" + invtrnimas.getRemark();

                // A remark that fits in 40 characters, counting the 11-character prefix, prints on
                // one row.
                if (remarkLine.length() <= 40) {
                    output = remarkLine;
                    output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
                    line = output;
                    ioPrint.write((line + "\r\n").getBytes());
                } else {
                    // split long remarks into 40-character lines
                    int lineCount = remarkLine.length() % 40 > 0 ? (remarkLine.length() / 40) + 1 : remarkLine.length() / 40;
                    // lineCount is the length divided by 40, rounded up. A 75-character remark
                    // gives an 86-character remarkLine; 86 / 40 is 2 with remainder 6, so three
                    // rows cover characters 0-39, 40-79 and 80-85. Math.min keeps the last
                    // substring inside the string.
                    for (int i = 0; i < lineCount; i++) {
                        output = remarkLine.substring((i * 40), Math.min(remarkLine.length(), (1 + i) * 40));
                        output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
                        line = output;
                        ioPrint.write((line + "\r\n").getBytes());

                    }
                }

                //line 15, empty
                ioPrint.write("\r\n".getBytes());
                //line 16, empty
                ioPrint.write("\r\n".getBytes());
                //line 17, header 
                output = "STOCK ITEM";
                // The item column is 30 wide and the quantity column 10 wide, so header rows and
                // item rows both fill 40 columns.
                output = IOStringParser.setStringAlignment(output, "L", 30, "Y", "Y");
                line = output;
                output = "QTY";
                output = IOStringParser.setStringAlignment(output, "R", 10, "Y", "Y");
                line += output;
                ioPrint.write((line + "\r\n").getBytes());
                //line 18, header
                output = "DESC";
                output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
                line = output;
                ioPrint.write((line + "\r\n").getBytes());
                //line 19, dash line
                ioPrint.write("----------------------------------------\r\n".getBytes());

                //items info 
                BigDecimal totalStkQty = BigDecimal.ZERO;
                // Each line adds its unrounded StkQty to the total and then prints two rows: the
                // PLU id with the quantity, then the name on its own row.
                for (Invtrniline invtrniline : invtrnilines) {
                    totalStkQty = totalStkQty.add(invtrniline.getStkQty());
                    // first line
                    //itemNo
                    output = "> " + (invtrniline.getPluId() == null ? "" : invtrniline.getPluId());
                    // A null PLU id prints as the bare "> " marker.
                    output = IOStringParser.setStringAlignment(output, "L", 30, "Y", "Y");
                    line = output;
                    // %.0f rounds the BigDecimal half up to whole units, so 2.5 prints as 3. The
                    // total is summed before rounding: lines of 1.5 and 1.5 each print 2, but the
                    // total prints 3.
                    output = String.format("%1$.0f", invtrniline.getStkQty());
                    output = IOStringParser.setStringAlignment(output, "R", 10, "Y", "Y");
                    line += output;
                    ioPrint.write((line + "\r\n").getBytes());
                    // second line
                    output = invtrniline.getName();
                    output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
                    line = output;
                    ioPrint.write((line + "\r\n").getBytes());
                }
                //line , dash line
                ioPrint.write("----------------------------------------\r\n".getBytes());
                output = "Total Qty:";
                output = IOStringParser.setStringAlignment(output, "L", 30, "Y", "Y");
                line = output;
                output = String.format("%1$.0f", totalStkQty);
                output = IOStringParser.setStringAlignment(output, "R", 10, "Y", "Y");
                line += output;
                ioPrint.write((line + "\r\n").getBytes());
                //line , dash line
                ioPrint.write("----------------------------------------\r\n".getBytes());

                //empty line
                ioPrint.write("\r\n".getBytes());
                //issued by
                output = "ISSUED BY   :";
                output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
                ioPrint.write((output + "\r\n").getBytes());
                // The 13 leading spaces match the 13-character label above, so the rule starts
                // where the label ends.
                ioPrint.write("             ---------------------------\r\n".getBytes());
                //empty line
                ioPrint.write("\r\n".getBytes());
                //empty line
                ioPrint.write("\r\n".getBytes());
                //collected by
                output = "COLLECTED BY:";
                output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
                ioPrint.write((output + "\r\n").getBytes());
                ioPrint.write("             ---------------------------\r\n".getBytes());
                //empty line
                ioPrint.write("\r\n".getBytes());
                //empty line
                ioPrint.write("\r\n".getBytes());
                //checked by
                output = "CHECKED BY  :";
                output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
                ioPrint.write((output + "\r\n").getBytes());
                output = "---------------------------";
                // For CHECKED BY the rule is right-aligned in 40 columns through
                // setStringAlignment rather than written as an indented literal like the two rules
                // above.
                output = IOStringParser.setStringAlignment(output, "R", 40, "Y", "Y");
                line = output;
                ioPrint.write((line + "\r\n").getBytes());
                //empty line
                ioPrint.write("\r\n".getBytes());
                //**END**
                output = "**  END  **";
                output = IOStringParser.setStringAlignment(output, "C", 40, "Y", "Y");
                line = output;
                ioPrint.write((line + "\r\n").getBytes());
                //empty line
                ioPrint.write("\r\n".getBytes());

                // Each of the four command strings is converted by IOStringParser.getSplitString
                // and written as its own CR LF terminated row after the END banner.
                String command = "10";
                line = IOStringParser.getSplitString(command);
                ioPrint.write((line + "\r\n").getBytes());
                command = "10";
                line = IOStringParser.getSplitString(command);
                ioPrint.write((line + "\r\n").getBytes());
                command = "10";
                line = IOStringParser.getSplitString(command);
                ioPrint.write((line + "\r\n").getBytes());
                command = "27,105";
                line = IOStringParser.getSplitString(command);
                ioPrint.write((line + "\r\n").getBytes());
            } else {
                // Second layout, with the same rows as the first except for three things: items
                // show StkId instead of PluId, the document date is month/day/year, and the remark
                // is never split.
                String line = "";
                String output = "";

                ioPrint.write("Stock Transfer Issue Note\r\n".getBytes());
                ioPrint.write("\r\n".getBytes());

                //line 1, address1
                String address1 = posShopMas != null && posShopMas.getAddress1() != null ? posShopMas.getAddress1() : "";
                output = address1;
                output = IOStringParser.setStringAlignment(output, "C", 40, "Y", "Y");
                line = output;
                ioPrint.write((line + "\r\n").getBytes());
                //line 2, address2
                String address2 = posShopMas != null && posShopMas.getAddress2() != null ? posShopMas.getAddress2() : "";
                output = address2;
                output = IOStringParser.setStringAlignment(output, "C", 40, "Y", "Y");
                line = output;
                ioPrint.write((line + "\r\n").getBytes());
                //line 3, address3
                String address3 = posShopMas != null && posShopMas.getAddress3() != null ? posShopMas.getAddress3() : "";
                output = address3;
                output = IOStringParser.setStringAlignment(output, "C", 40, "Y", "Y");
                line = output;
                ioPrint.write((line + "\r\n").getBytes());
                //line 4, address4
                String address4 = posShopMas != null && posShopMas.getAddress4() != null ? posShopMas.getAddress4() : "";
                output = address4;
                output = IOStringParser.setStringAlignment(output, "C", 40, "Y", "Y");
                line = output;
                ioPrint.write((line + "\r\n").getBytes());
                //line 5, phone
                String tel = posShopMas != null && posShopMas.getPhone() != null ? posShopMas.getPhone() : "";
                output = "Tel:  " + tel;
                output = IOStringParser.setStringAlignment(output, "C", 40, "Y", "Y");
                line = output;
                ioPrint.write((line + "\r\n").getBytes());
                //line 6, empty
                ioPrint.write("\r\n".getBytes());
                //line 7, printDate
                output = "Print Date: " + String.format("%1$tm/%1$td/%1$tY %1$tT", new java.util.Date());
                output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
                line = output;
                ioPrint.write((line + "\r\n").getBytes());
                //line 8, empty
                ioPrint.write("\r\n".getBytes());
                //line 9, empty
                ioPrint.write("\r\n".getBytes());
                //line 10, fromStore
                output = "From Store:" + invtrnimas.getStoreId1();
                output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
                line = output;
                ioPrint.write((line + "\r\n").getBytes());
                //line 11, toStore
                output = "To Store  :" + invtrnimas.getStoreId2();
                output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
                line = output;
                ioPrint.write((line + "\r\n").getBytes());
                //line 12, docId
                output = "Doc ID    :" + invtrnimas.getDocId();
                output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
                line = output;
                ioPrint.write((line + "\r\n").getBytes());
                //line 13, docdate
                output = "Doc Date  :" + String.format("%1$tm/%1$td/%1$tY", invtrnimas.getDocDate());
                // Month/day/year here, unlike the day/month/year of the first layout.
                output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
                line = output;
                ioPrint.write((line + "\r\n").getBytes());
                //line 14, remark
                output = "Remarks   :" + invtrnimas.getRemark();
                // The whole remark line goes to setStringAlignment in one call; how text beyond 40
                // characters is handled is left to that method.
                output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
                line = output;
                ioPrint.write((line + "\r\n").getBytes());
                //line 15, empty
                ioPrint.write("\r\n".getBytes());
                //line 16, empty
                ioPrint.write("\r\n".getBytes());
                //line 17, header 
                output = "STOCK ITEM";
                output = IOStringParser.setStringAlignment(output, "L", 30, "Y", "Y");
                line = output;
                output = "QTY";
                output = IOStringParser.setStringAlignment(output, "R", 10, "Y", "Y");
                line += output;
                ioPrint.write((line + "\r\n").getBytes());
                //line 18, header
                output = "DESC";
                output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
                line = output;
                ioPrint.write((line + "\r\n").getBytes());
                //line 19, dash line
                ioPrint.write("----------------------------------------\r\n".getBytes());

                //items info 
                BigDecimal totalStkQty = BigDecimal.ZERO;
                for (Invtrniline invtrniline : invtrnilines) {
                    totalStkQty = totalStkQty.add(invtrniline.getStkQty());
                    // first line
                    //itemNo
                    output = "> " + (invtrniline.getStkId() == null ? "" : invtrniline.getStkId());
                    // Item rows in this layout are keyed on StkId; a null StkId prints as the bare
                    // "> " marker.
                    output = IOStringParser.setStringAlignment(output, "L", 30, "Y", "Y");
                    line = output;
                    output = String.format("%1$.0f", invtrniline.getStkQty());
                    output = IOStringParser.setStringAlignment(output, "R", 10, "Y", "Y");
                    line += output;
                    ioPrint.write((line + "\r\n").getBytes());
                    // second line
                    output = invtrniline.getName();
                    output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
                    line = output;
                    ioPrint.write((line + "\r\n").getBytes());
                }
                //line , dash line
                ioPrint.write("----------------------------------------\r\n".getBytes());
                output = "Total Qty:";
                output = IOStringParser.setStringAlignment(output, "L", 30, "Y", "Y");
                line = output;
                output = String.format("%1$.0f", totalStkQty);
                output = IOStringParser.setStringAlignment(output, "R", 10, "Y", "Y");
                line += output;
                ioPrint.write((line + "\r\n").getBytes());
                //line , dash line
                ioPrint.write("----------------------------------------\r\n".getBytes());

                //empty line
                ioPrint.write("\r\n".getBytes());
                //issued by
                output = "ISSUED BY   :";
                output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
                ioPrint.write((output + "\r\n").getBytes());
                ioPrint.write("             ---------------------------\r\n".getBytes());
                //empty line
                ioPrint.write("\r\n".getBytes());
                //empty line
                ioPrint.write("\r\n".getBytes());
                //collected by
                output = "COLLECTED BY:";
                output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
                ioPrint.write((output + "\r\n").getBytes());
                ioPrint.write("             ---------------------------\r\n".getBytes());
                //empty line
                ioPrint.write("\r\n".getBytes());
                //empty line
                ioPrint.write("\r\n".getBytes());
                //checked by
                output = "CHECKED BY  :";
                output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
                ioPrint.write((output + "\r\n").getBytes());
                output = "---------------------------";
                output = IOStringParser.setStringAlignment(output, "R", 40, "Y", "Y");
                line = output;
                ioPrint.write((line + "\r\n").getBytes());
                //empty line
                ioPrint.write("\r\n".getBytes());
                //**END**
                output = "**  END  **";
                output = IOStringParser.setStringAlignment(output, "C", 40, "Y", "Y");
                line = output;
                ioPrint.write((line + "\r\n").getBytes());
                //empty line
                ioPrint.write("\r\n".getBytes());

                // The same four trailing command rows as the first layout, again after the END
                // banner.
                String command = "10";
                line = IOStringParser.getSplitString(command);
                ioPrint.write((line + "\r\n").getBytes());
                command = "10";
                line = IOStringParser.getSplitString(command);
                ioPrint.write((line + "\r\n").getBytes());
                command = "10";
                line = IOStringParser.getSplitString(command);
                ioPrint.write((line + "\r\n").getBytes());
                command = "27,105";
                line = IOStringParser.getSplitString(command);
                ioPrint.write((line + "\r\n").getBytes());

            }
        } catch (Throwable throwable) {
            // Errors while reading data or writing rows are logged and shown here, and the finally
            // still runs afterwards.
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        } finally {
            // flush and close run after the catch, so a write error is reported first. An
            // exception from flush or close leaves through the throws clause and is caught in
            // printReceipt.
            ioPrint.flush();
            ioPrint.close();
        }
    }

    /**
     * Returns true only when a POS IO model with a print port is found, first by site number and
     * otherwise by the home location and organisation. Only the first row's port is tested, the
     * same row printReceipt will use. Although it declares IO exceptions, every Throwable is
     * caught here, logged, shown and turned into false.
     */
    private boolean checkPrintPort(ApplicationHomeVariable applicationHomeVariable) throws FileNotFoundException, IOException {
        try {
            List<PosIoModel> posiomodels = new ArrayList<PosIoModel>();//檢查是否綁定pos
            String sql = "SELECT * FROM POS_IO_MODEL WHERE LENGTH(PRINT_PORT) > 0 AND IOMODEL_ID IN (SELECT IOMODEL_ID FROM POS_REG_MAS WHERE POS_ID = ? AND LENGTH(IOMODEL_ID) > 0)";
            posiomodels = EpbApplicationUtility.getEntityBeanResultList(PosIoModel.class, "SELECT * FROM POS_IO_MODEL WHERE LENGTH(PRINT_PORT) > 0 AND IOMODEL_ID IN (SELECT IOMODEL_ID FROM POS_REG_MAS WHERE POS_ID = ? AND LENGTH(IOMODEL_ID) > 0)", Arrays.asList(new Object[]{EpbSharedObjects.getSiteNum()}));
            if (posiomodels.isEmpty()) {
                String sql2 = "SELECT * FROM POS_IO_MODEL WHERE LENGTH(PRINT_PORT) > 0 AND IOMODEL_ID IN (SELECT IOMODEL_ID FROM POS_REG_MAS WHERE EXISTS (SELECT 1 FROM POS_SHOP_MAS WHERE SHOP_ID = POS_REG_MAS.SHOP_ID AND LOC_ID = ? AND ORG_ID = ?))";
                posiomodels = EpbApplicationUtility.getEntityBeanResultList(PosIoModel.class, "SELECT * FROM POS_IO_MODEL WHERE LENGTH(PRINT_PORT) > 0 AND IOMODEL_ID IN (SELECT IOMODEL_ID FROM POS_REG_MAS WHERE EXISTS (SELECT 1 FROM POS_SHOP_MAS WHERE SHOP_ID = POS_REG_MAS.SHOP_ID AND LOC_ID = ? AND ORG_ID = ?))", Arrays.asList(new Object[]{applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeOrgId()}));
            }
            if (posiomodels == null || posiomodels.isEmpty()) {
                return false;
            }
            // Treats a null or empty port on the first row as no printer, which makes act show the
            // unknown-port message.
            if (posiomodels.get(0).getPrintPort() == null || "".equals(posiomodels.get(0).getPrintPort())) {
                return false;
            }
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return false;
        }
        return true;
    }
    /**
     * Messages and the action name come from the invtrni bundle, loaded through the application's
     * bundle control when each action instance is created.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invtrni", BundleControl.getAppBundleControl());
    /**
     * Used only by act; the helpers log through java.util.logging at the level from
     * EpbGlobalSetting instead.
     */
    private static final Log LOG = LogFactory.getLog(CustomizeReportAction.class);
    /**
     * Compared by equals against each row's status flag when POSTREPORT is "Y"; together with
     * statusInactive it defines the two kept values.
     */
    private final Character statusPosted = new Character('E');
    private final Character statusInactive = new Character('F');
    /**
     * Only an exact "Y" turns the status filter on, so a setting of "y" keeps every row.
     */
    private final String stringYes = "Y";
}
