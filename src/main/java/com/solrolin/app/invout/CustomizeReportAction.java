/*
 * Prints stock transfer issue notes for the records selected in a list, as plain text written
 * straight to a point-of-sale printer port. act filters the selected InvoutmasView beans by the
 * POSTREPORT application setting, checks through checkPrintPort that a printer port can be found,
 * then for each kept record synchronizes its four tables and calls printReceipt. printReceipt
 * finds the port again with the same two-step query and hands it to startToPrintReceipt, which
 * loads the header, the lines and the shop, and writes a 40-column receipt followed by printer
 * control codes. The localized strings come from the "invout" bundle, which the constructor loads
 * before postInit sets the action name.
 */
package com.solrolin.app.invout;

import com.bririren.beans.InvoutmasView;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.MultiSelectAction;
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

/**
 * Extends MultiSelectAction and overrides act, which receives the selected rows as a list of
 * Object and casts each one to InvoutmasView.
 */
public class CustomizeReportAction extends MultiSelectAction {
    
    // Const
    private static final Log LOG = LogFactory.getLog(CustomizeReportAction.class);
    
    /**
     * Status codes compared with getStatusFlg when POSTREPORT is "Y": a record whose flag equals
     * either one is kept, and any other record is skipped.
     */
    private final Character statusPosted = new Character('E');
    private final Character statusInactive = new Character('F');
    private final String stringYes = "Y";
    
    /**
     * Returns without a message on a null list or a missing application home, but shows a reminder
     * when the list is empty. Every failure after that point, including a ClassCastException from
     * a bean that is not an InvoutmasView, is caught by the outer Throwable handler and only
     * logged.
     */
    @Override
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
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_REMIND_SELECTION"), (String)this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // When POSTREPORT is "Y", only records whose status flag matches one of the two status
            // codes are printed; any other value, or no setting, prints every selected record. For
            // example, with "Y" and three selected records flagged E, A and F, two notes are
            // printed.
            String postReport = BusinessUtility.getAppSetting(applicationHome, "POSTREPORT");
            List<InvoutmasView> invoutmasViews = new ArrayList<>();
            Iterator iterator = beans.iterator();
            while (iterator.hasNext()) {
                InvoutmasView invoutmasView = (InvoutmasView) iterator.next();
                if (postReport != null && stringYes.equals(postReport)) {
                    if (statusPosted.equals(invoutmasView.getStatusFlg()) || statusInactive.equals(invoutmasView.getStatusFlg())) {
                        invoutmasViews.add(invoutmasView);
                    }
                } else {
                    invoutmasViews.add(invoutmasView);
                }
                
                // Each bean is removed from the caller's list as it is read, and the list is
                // cleared afterwards, so once this loop finishes the list that was passed in is
                // empty, whether or not anything gets printed.
                iterator.remove();
            }
            
            beans.clear();
            // No message is shown when the filter drops every record.
            if (invoutmasViews.isEmpty()) {
                return;
            }

            // The printing helpers read only the location and organisation ids from this bean.
            ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
            applicationHomeVariable.setHomeAppCode(applicationHome.getAppCode());
            applicationHomeVariable.setHomeCharset(applicationHome.getCharset());
            applicationHomeVariable.setHomeOrgId(applicationHome.getOrgId());
            applicationHomeVariable.setHomeLocId(applicationHome.getLocId());
            applicationHomeVariable.setHomeUserId(applicationHome.getUserId());

            // The port is checked once before any work so that no table is synchronized when no
            // printer can be found; printReceipt repeats the same lookup for each record.
            if (!checkPrintPort(applicationHomeVariable)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_UNKOWNED_PRINT_PORT"), (String)this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            
            for (InvoutmasView invoutmasView : invoutmasViews) {
                // All four synchronizeTable calls run before any result is tested, because each
                // result goes into its own variable.
                boolean isSynMas = EpbApplicationUtility.synchronizeTable("INVOUTMAS", "WHERE REC_KEY = " + invoutmasView.getRecKey() + "");
                boolean isSynLine = EpbApplicationUtility.synchronizeTable("INVOUTLINE", "WHERE MAIN_REC_KEY = " + invoutmasView.getRecKey() + "");
                boolean isSynLineBatch = EpbApplicationUtility.synchronizeTable("INVOUTLINE_BATCH", "WHERE MAIN_REC_KEY = " + invoutmasView.getRecKey() + "");
                boolean isSynRef = EpbApplicationUtility.synchronizeTable("INVOUTREF", "WHERE MAIN_REC_KEY = " + invoutmasView.getRecKey() + "");

                // Records are printed in list order. The first record whose tables do not all
                // synchronize shows a message and ends the loop; notes already printed for earlier
                // records stay printed, and later records are not attempted.
                if (isSynMas && isSynLine && isSynLineBatch && isSynRef) {
                    printReceipt(applicationHomeVariable, invoutmasView.getRecKey());
                } else {
                    JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_SYN_FAILED"), (String)this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                    return;
                }
            }
            
            invoutmasViews.clear();
        } catch (Throwable ex) {
            LOG.error("error reporting", ex);
        }
    }

    private void postInit() {
        this.putValue(Action.NAME, bundle.getString("ACTION_CUSTOMIZE_REPORT"));
    }
    
    /**
     * Finds the printer port and prints one record. The first query matches I/O models linked to
     * the POS registration whose POS_ID equals the site number; only if that yields nothing does
     * the second query match the models of every registration whose shop has the home location and
     * organisation. Any exception, including a port that cannot be opened, is logged and shown to
     * the user instead of being thrown.
     */
    private void printReceipt(ApplicationHomeVariable applicationHomeVariable, BigDecimal recKey) {
        try {
            List<PosIoModel> posiomodels = new ArrayList<>();
            String sql = "SELECT * FROM POS_IO_MODEL "
                + "WHERE LENGTH(PRINT_PORT) > 0 "
                + "AND IOMODEL_ID IN ("
                + "SELECT IOMODEL_ID FROM POS_REG_MAS WHERE POS_ID = ? AND LENGTH(IOMODEL_ID) > 0"
                + ")";
            posiomodels = EpbApplicationUtility.getEntityBeanResultList(PosIoModel.class, sql, Arrays.asList(new Object[]{EpbSharedObjects.getSiteNum()}));
            if (posiomodels.isEmpty()) {
                sql = "SELECT * FROM POS_IO_MODEL "
                    + "WHERE LENGTH(PRINT_PORT) > 0 "
                    + "AND IOMODEL_ID IN ("
                    + "SELECT IOMODEL_ID FROM POS_REG_MAS WHERE EXISTS "
                    + "("
                    + "SELECT 1 FROM POS_SHOP_MAS "
                    + "WHERE SHOP_ID = POS_REG_MAS.SHOP_ID AND LOC_ID = ? AND ORG_ID = ?"
                    + ")"
                    + ")";
                posiomodels = EpbApplicationUtility.getEntityBeanResultList(PosIoModel.class, sql, Arrays.asList(new Object[]{applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeOrgId()}));
            }
            
            if (posiomodels == null || posiomodels.isEmpty()) {
                return;
            }

            // Only the first row is used, and neither query has an ORDER BY, so when several
            // models match, the database decides which port is chosen.
            startToPrintReceipt(applicationHomeVariable, posiomodels.get(0).getPrintPort(), recKey);
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * The port string is opened as a file path before the try, so a failure to open it goes to
     * printReceipt. Once the port is open, the finally block flushes and closes it on every path,
     * including the early return when the header is not found, which leaves nothing written.
     */
    private void startToPrintReceipt(ApplicationHomeVariable applicationHomeVariable, String printPort, BigDecimal recKey) throws FileNotFoundException, IOException {
        FileOutputStream ioPrint = new FileOutputStream(printPort);
        try {
            Invoutmas invoutmas = EpbApplicationUtility.findEntityBeanWithRecKey(Invoutmas.class, recKey);
            if (invoutmas == null) {
                return;
            }
            
            // Lines are read in LINE_NO order so that they print in document order.
            List<Invoutline> invoutlines = EpbApplicationUtility.getEntityBeanResultList(Invoutline.class, "SELECT * FROM INVOUTLINE WHERE MAS_REC_KEY = ? ORDER BY LINE_NO ASC", Arrays.asList(new Object[]{recKey}));
            // The shop is optional: each address and phone field below falls back to an empty
            // string when the shop or that field is null.
            PosShopMas posShopMas = EpbApplicationUtility.getSingleEntityBeanResult(PosShopMas.class, "SELECT * FROM POS_SHOP_MAS WHERE ORG_ID = ? AND LOC_ID = ?", Arrays.asList(new Object[]{applicationHomeVariable.getHomeOrgId(), applicationHomeVariable.getHomeLocId()}));
            
            String line = "";
            String output = "";
            
            // Every text line after this one goes through setStringAlignment with an alignment
            // code (C, L or R) and a width, and the widths on each printed line add up to 40,
            // matching the 40-dash rules. getBytes encodes with the platform default charset.
            ioPrint.write("Stock Transfer Issue Note\r\n".getBytes());
            ioPrint.write("\r\n".getBytes());
            String address1 = posShopMas == null || posShopMas.getAddress1() == null ? "" : posShopMas.getAddress1();
            output = address1;
            output = IOStringParser.setStringAlignment(output, "C", 40, "Y", "Y");
            line = output;
            ioPrint.write((line + "\r\n").getBytes());
            String address2 = posShopMas == null || posShopMas.getAddress2() == null ? "" : posShopMas.getAddress2();
            output = address2;
            output = IOStringParser.setStringAlignment(output, "C", 40, "Y", "Y");
            line = output;
            ioPrint.write((line + "\r\n").getBytes());
            String address3 = posShopMas == null || posShopMas.getAddress3() == null ? "" : posShopMas.getAddress3();
            output = address3;
            output = IOStringParser.setStringAlignment(output, "C", 40, "Y", "Y");
            line = output;
            ioPrint.write((line + "\r\n").getBytes());
            String address4 = posShopMas == null || posShopMas.getAddress4() == null ? "" : posShopMas.getAddress4();
            output = address4;
            output = IOStringParser.setStringAlignment(output, "C", 40, "Y", "Y");
            line = output;
            ioPrint.write((line + "\r\n").getBytes());
            String tel = posShopMas == null || posShopMas.getPhone() == null ? "" : posShopMas.getPhone();
            output = "Tel:  " + tel;
            output = IOStringParser.setStringAlignment(output, "C", 40, "Y", "Y");
            line = output;
            ioPrint.write((line + "\r\n").getBytes());
            ioPrint.write("\r\n".getBytes());
            // Month/day/four-digit year followed by the 24-hour time from %tT, taken when the note
            // is printed.
            output = "Print Date: " + String.format("%1$tm/%1$td/%1$tY %1$tT", new Date());
            output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
            line = output;
            ioPrint.write((line + "\r\n").getBytes());
            ioPrint.write("\r\n".getBytes());
            ioPrint.write("\r\n".getBytes());
            output = "Store ID  :" + invoutmas.getStoreId();
            output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
            line = output;
            ioPrint.write((line + "\r\n").getBytes());
            output = "Doc ID    :" + invoutmas.getDocId();
            output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
            line = output;
            ioPrint.write((line + "\r\n").getBytes());
            // The document date uses the same month/day/year pattern, without the time.
            output = "Doc Date  :" + String.format("%1$tm/%1$td/%1$tY", invoutmas.getDocDate());
            output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
            line = output;
            ioPrint.write((line + "\r\n").getBytes());
            output = "Reason    :" + invoutmas.getInvmoveId();
            output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
            line = output;
            ioPrint.write((line + "\r\n").getBytes());
            output = "Remarks   :" + invoutmas.getRemark();
            output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
            line = output;
            ioPrint.write((line + "\r\n").getBytes());
            ioPrint.write("\r\n".getBytes());
            ioPrint.write("\r\n".getBytes());
            // The column header has two rows: a 30-wide left-aligned item label with a 10-wide
            // right-aligned quantity, then a full-width description row. These match the two rows
            // printed for each line below.
            output = "STOCK ITEM";
            output = IOStringParser.setStringAlignment(output, "L", 30, "Y", "Y");
            line = output;
            output = "QTY";
            output = IOStringParser.setStringAlignment(output, "R", 10, "Y", "Y");
            line += output;
            ioPrint.write((line + "\r\n").getBytes());
            output = "DESC";
            output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
            line = output;
            ioPrint.write((line + "\r\n").getBytes());
            
            ioPrint.write("----------------------------------------\r\n".getBytes());
            BigDecimal totalStkQty = BigDecimal.ZERO;
            for (Invoutline invoutline : invoutlines) {
                // The total adds the unrounded quantities, while each line shows its quantity
                // rounded by %.0f. So two lines of 1.4 print as 1 and 1, but the total of 2.8
                // prints as 3, rounded half up.
                totalStkQty = totalStkQty.add(invoutline.getStkQty());
                output = "> " + (invoutline.getStkId() == null ? "" : invoutline.getStkId());
                output = IOStringParser.setStringAlignment(output, "L", 30, "Y", "Y");
                line = output;
                output = String.format("%1$.0f", invoutline.getStkQty());
                output = IOStringParser.setStringAlignment(output, "R", 10, "Y", "Y");
                line += output; 
                ioPrint.write((line + "\r\n").getBytes());
                output = invoutline.getName();
                output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
                line = output;
                ioPrint.write((line + "\r\n").getBytes());
            }
            ioPrint.write("----------------------------------------\r\n".getBytes());
            output = "Total Qty:";
            output = IOStringParser.setStringAlignment(output, "L", 30, "Y", "Y");
            line = output;
            output = String.format("%1$.0f", totalStkQty);
            output = IOStringParser.setStringAlignment(output, "R", 10, "Y", "Y");
            line += output;
            ioPrint.write((line + "\r\n").getBytes());
            ioPrint.write("----------------------------------------\r\n".getBytes());
            ioPrint.write("\r\n".getBytes());
            output = "ISSUED BY   :";
            output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
            ioPrint.write((output + "\r\n").getBytes());
            // 13 spaces plus 27 dashes make 40 columns and start the underline just after the
            // 13-character label above it.
            ioPrint.write("             ---------------------------\r\n".getBytes());
            ioPrint.write("\r\n".getBytes());
            ioPrint.write("\r\n".getBytes());
            output = "COLLECTED BY:";
            output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
            ioPrint.write((output + "\r\n").getBytes());
            ioPrint.write("             ---------------------------\r\n".getBytes());
            ioPrint.write("\r\n".getBytes());
            ioPrint.write("\r\n".getBytes());
            output = "CHECKED BY  :";
            output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
            ioPrint.write((output + "\r\n").getBytes());
            // Unlike the two underlines above, this one is placed by setStringAlignment with "R"
            // at width 40 and is not written as a padded literal.
            output = "---------------------------";
            output = IOStringParser.setStringAlignment(output, "R", 40, "Y", "Y");
            line = output;
            ioPrint.write((line + "\r\n").getBytes());
            ioPrint.write("\r\n".getBytes());
            output = "**  END  **";
            output = IOStringParser.setStringAlignment(output, "C", 40, "Y", "Y");
            line = output;
            ioPrint.write((line + "\r\n").getBytes());

            // printer control codes: line feeds, then the cut command
            ioPrint.write("\r\n".getBytes());
            // getSplitString turns each command string into the text written here, and each result
            // is followed by its own CR LF, as every other line is.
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
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        } finally {
            ioPrint.flush();
            ioPrint.close();
        }
    }

    /**
     * Runs the same two-step lookup as printReceipt and returns true only when the first model
     * found has a non-empty PRINT_PORT. It returns false when neither query finds a model, and
     * also after any exception, which is logged and shown to the user; the declared exceptions
     * never leave the method because every Throwable is caught.
     */
    private boolean checkPrintPort(ApplicationHomeVariable applicationHomeVariable) throws FileNotFoundException, IOException {
        try {
            List<PosIoModel> posiomodels = new ArrayList<>();
            String sql = "SELECT * FROM POS_IO_MODEL "
                + "WHERE LENGTH(PRINT_PORT) > 0 "
                + "AND IOMODEL_ID IN ("
                + "SELECT IOMODEL_ID FROM POS_REG_MAS WHERE POS_ID = ? AND LENGTH(IOMODEL_ID) > 0"
                + ")";
            posiomodels = EpbApplicationUtility.getEntityBeanResultList(PosIoModel.class, sql, Arrays.asList(new Object[]{EpbSharedObjects.getSiteNum()}));
            if (posiomodels.isEmpty()) {
                sql = "SELECT * FROM POS_IO_MODEL "
                    + "WHERE LENGTH(PRINT_PORT) > 0 "
                    + "AND IOMODEL_ID IN ("
                    + "SELECT IOMODEL_ID FROM POS_REG_MAS WHERE EXISTS "
                    + "("
                    + "SELECT 1 FROM POS_SHOP_MAS "
                    + "WHERE SHOP_ID = POS_REG_MAS.SHOP_ID AND LOC_ID = ? AND ORG_ID = ?"
                    + ")"
                    + ")";
                posiomodels = EpbApplicationUtility.getEntityBeanResultList(PosIoModel.class, sql, Arrays.asList(new Object[]{applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeOrgId()}));
            }
            
            if (posiomodels == null || posiomodels.isEmpty()) {
                return false;
            }
            
            // The queries already require LENGTH(PRINT_PORT) > 0, so this tests the value again as
            // the entity holds it.
            if (posiomodels.get(0).getPrintPort() == null || "".equals(posiomodels.get(0).getPrintPort())) {
                return false;
            }
            return true;
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        } 
        return false;
        
    }
    
    // Instance
    private final ResourceBundle bundle;
    
    /**
     * bundle must be assigned before postInit runs, because postInit reads the action name from
     * it.
     */
    public CustomizeReportAction(View compoundView, Block block) {
        super(compoundView, block, null);
        bundle = ResourceBundle.getBundle("invout", BundleControl.getAppBundleControl() );

        postInit();
    }

}
