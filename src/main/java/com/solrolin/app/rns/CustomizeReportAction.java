/*
 * Prints supplier return notes for the selected rows to a receipt printer as plain 40-column text.
 * act filters the selected RnsmasView beans by the POSTREPORT setting and copies the home's app
 * code, charset, organisation, location and user into an ApplicationHomeVariable. It then confirms
 * that a print port can be found, and for each record synchronizes four tables before printing it.
 * checkPrintPort and printReceipt use the same two-step POS_IO_MODEL lookup, first by site number
 * and then by the home's location and organisation. startToPrintReceipt writes the header, lines,
 * totals, signature blocks and command lines straight to that port path, opened as a file.
 */
package com.solrolin.app.rns;

import com.bririren.beans.RnsmasView;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.MultiSelectAction;
import com.bririren.framework.View;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.PosIoModel;
import com.bririren.pst.entity.PosShopMas;
import com.bririren.pst.entity.Rnsline;
import com.bririren.pst.entity.Rnsmas;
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

import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CustomizeReportAction extends MultiSelectAction {

    public CustomizeReportAction (View compoundView, Block block) {
        super(compoundView, block, null);
        // Field initializers run after super() and before the rest of the constructor body, so
        // bundle is already loaded when postInit reads the action name from it.
        this.postInit();
    }

    /**
     * Takes the selection out of the caller's list: once home is found, every bean is removed
     * whether it is printed or not, and the list is cleared. Any Throwable is only logged here, so
     * failures raise no dialog from this method.
     */
    @Override
    @SuppressWarnings({"unchecked"})
    public void act(List<Object> beans) {
        try {
            if (beans == null) {
                return;
            }
            ApplicationHome home = getApplicationHome();
            if (home == null) {
                return;
            }
            // An empty selection shows a reminder and prints nothing; a null list or null home
            // returns with no message.
            if (beans.isEmpty()) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_REMIND_SELECTION"), (String) this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // When POSTREPORT is "Y", only records with status E or F are kept; a null or any
            // other value keeps all of them. Example: with "Y" and statuses E, A, F, the first and
            // third records are printed.
            String postReport = BusinessUtility.getAppSetting(home, "POSTREPORT");
            List<RnsmasView> result = new ArrayList<RnsmasView>();
            for (Iterator iterator = beans.iterator(); iterator.hasNext(); ) {
                RnsmasView view = (RnsmasView) iterator.next();
                if (postReport != null) {
                    if (this.stringYes.equals(postReport)) {
                        if (this.statusPosted.equals(view.getStatusFlg()) || this.statusInactive.equals(view.getStatusFlg())) {
                            result.add(view);
                        }
                    } else {
                        result.add(view);
                    }
                } else {
                    result.add(view);
                }
                // Removing through the iterator avoids a ConcurrentModificationException; if the
                // caller's list does not support removal, the exception lands in the catch below.
                iterator.remove();
            }
            beans.clear();
            // If the filter drops every record, the method returns silently with no message.
            if (result.isEmpty()) {
                return;
            }
            // Holds the home values that checkPrintPort, printReceipt and startToPrintReceipt read
            // for the printer and shop lookups.
            ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
            applicationHomeVariable.setHomeAppCode(home.getAppCode());
            applicationHomeVariable.setHomeCharset(home.getCharset());
            applicationHomeVariable.setHomeOrgId(home.getOrgId());
            applicationHomeVariable.setHomeLocId(home.getLocId());
            applicationHomeVariable.setHomeUserId(home.getUserId());
            // The port is checked once before the loop; printReceipt repeats the same lookup for
            // each record.
            if (!checkPrintPort(applicationHomeVariable)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_UNKOWNED_PRINT_PORT"), (String) this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            for (RnsmasView rnsmasView : result) {
                // All four synchronizations run for each record before any result is tested.
                // RNSMAS is matched on REC_KEY and the other three tables on MAIN_REC_KEY, with
                // the key concatenated into the WHERE text.
                boolean isSynMas = EpbApplicationUtility.synchronizeTable("RNSMAS", "WHERE REC_KEY = " + rnsmasView.getRecKey() + "");
                boolean isSynLine = EpbApplicationUtility.synchronizeTable("RNSLINE", "WHERE MAIN_REC_KEY = " + rnsmasView.getRecKey() + "");
                boolean isSynLineBatch = EpbApplicationUtility.synchronizeTable("RNSTAX", "WHERE MAIN_REC_KEY = " + rnsmasView.getRecKey() + "");
                boolean isSynRef = EpbApplicationUtility.synchronizeTable("RNSREF", "WHERE MAIN_REC_KEY = " + rnsmasView.getRecKey() + "");

                // The first record whose synchronization fails stops the loop: records already
                // printed stay printed, and later ones are skipped.
                if (isSynMas && isSynLine && isSynLineBatch && isSynRef) {
                    printReceipt(applicationHomeVariable, rnsmasView.getRecKey());
                } else {
                    JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_SYN_FAILED"), (String) this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                    return;
                }
            }
            result.clear();
        } catch (Throwable ex) {
            LOG.error("error reporting", ex);
        }
    }

    private void postInit() {
        this.putValue(Action.NAME, bundle.getString("ACTION_CUSTOMIZE_REPORT"));
    }

    /**
     * Errors are shown here and not rethrown, so act goes on to the next record even when this one
     * failed to print.
     */
    private void printReceipt(ApplicationHomeVariable applicationHomeVariable, BigDecimal recKey) {
        try {
            List<PosIoModel> posiomodels = new ArrayList<PosIoModel>();
            // The first query takes I/O models with a non-empty port that belong to the register
            // whose POS_ID is this site's number.
            String sql = "SELECT * FROM POS_IO_MODEL WHERE LENGTH(PRINT_PORT) > 0 AND IOMODEL_ID IN (SELECT IOMODEL_ID FROM POS_REG_MAS WHERE POS_ID = ? AND LENGTH(IOMODEL_ID) > 0)";
            posiomodels = EpbApplicationUtility.getEntityBeanResultList(PosIoModel.class, sql, Arrays.asList(EpbSharedObjects.getSiteNum()));
            if (posiomodels.isEmpty()) {
                // The fallback takes models of any register whose shop has the home location and
                // organisation, so one of several terminals may be chosen.
                String sql2 = "SELECT * FROM POS_IO_MODEL WHERE LENGTH(PRINT_PORT) > 0 AND IOMODEL_ID IN (SELECT IOMODEL_ID FROM POS_REG_MAS WHERE EXISTS (SELECT 1 FROM POS_SHOP_MAS WHERE SHOP_ID = POS_REG_MAS.SHOP_ID AND LOC_ID = ? AND ORG_ID = ?))";
                posiomodels = EpbApplicationUtility.getEntityBeanResultList(PosIoModel.class, sql2, Arrays.asList(applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeOrgId()));
            }
            if (posiomodels == null || posiomodels.isEmpty()) {
                return;
            }
            // Neither query has an ORDER BY, so with several matches the port used is whichever
            // row the database returns first.
            startToPrintReceipt(applicationHomeVariable, posiomodels.get(0).getPrintPort(), recKey);
        } catch (Throwable ex) {
            java.util.logging.Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }
    }

    /**
     * printPort is opened as an ordinary file path, which truncates or creates it before anything
     * is read. Text goes out through getBytes() in the platform default charset, and every line
     * ends in CRLF. A FileNotFoundException from opening escapes to printReceipt's catch.
     */
    private void startToPrintReceipt(ApplicationHomeVariable applicationHomeVariable, String printPort, BigDecimal recKey) throws FileNotFoundException, IOException {
        /*
         * 40 characters per line are expected
         */
        FileOutputStream ioPrint = new FileOutputStream(printPort);
        try {
            Rnsmas rnsmas = EpbApplicationUtility.findEntityBeanWithRecKey(Rnsmas.class, recKey);
            // A missing master record returns before anything is written; finally still closes the
            // opened port.
            if (rnsmas == null) {
                return;
            }
            // Lines are printed in LINE_NO order.
            List<Rnsline> rnslines = (List<Rnsline>) EpbApplicationUtility.getEntityBeanResultList(Rnsline.class, "SELECT * FROM RNSLINE WHERE MAS_REC_KEY = ? ORDER BY LINE_NO ASC", Arrays.asList(recKey));
            // The shop is looked up by the home organisation and location; if none is found, the
            // four address lines and the phone print blank.
            PosShopMas posShopMas = EpbApplicationUtility.getSingleEntityBeanResult(PosShopMas.class, "SELECT * FROM POS_SHOP_MAS WHERE ORG_ID = ? AND LOC_ID = ?", Arrays.asList(applicationHomeVariable.getHomeOrgId(), applicationHomeVariable.getHomeLocId()));
            String line = "";
            String output = "";
            ioPrint.write(("Supplier Return Note" + "\r\n").getBytes());
            ioPrint.write(("" + "\r\n").getBytes());
            ioPrint.write(("" + "\r\n").getBytes());
            String address1 = posShopMas != null && posShopMas.getAddress1() != null ? posShopMas.getAddress1() : "";
            output = address1;
            // Each shop address line is centred within the 40-column width.
            output = IOStringParser.setStringAlignment(output, "C", 40, "Y", "Y");
            line = output;
            ioPrint.write((line + "\r\n").getBytes());
            String address2 = posShopMas != null && posShopMas.getAddress2() != null ? posShopMas.getAddress2() : "";
            output = address2;
            output = IOStringParser.setStringAlignment(output, "C", 40, "Y", "Y");
            line = output;
            ioPrint.write((line + "\r\n").getBytes());
            String address3 = posShopMas != null && posShopMas.getAddress3() != null ? posShopMas.getAddress3() : "";
            output = address3;
            output = IOStringParser.setStringAlignment(output, "C", 40, "Y", "Y");
            line = output;
            ioPrint.write((line + "\r\n").getBytes());
            String address4 = posShopMas != null && posShopMas.getAddress4() != null ? posShopMas.getAddress4() : "";
            output = address4;
            output = IOStringParser.setStringAlignment(output, "C", 40, "Y", "Y");
            line = output;
            ioPrint.write((line + "\r\n").getBytes());
            String tel = posShopMas != null && posShopMas.getPhone() != null ? posShopMas.getPhone() : "";
            // The "Tel:" prefix is printed even when the phone is blank.
            output = "Tel:  " + tel;
            output = IOStringParser.setStringAlignment(output, "C", 40, "Y", "Y");
            line = output;
            ioPrint.write((line + "\r\n").getBytes());
            ioPrint.write(("" + "\r\n").getBytes());
            output = "Supplier ID:" + rnsmas.getSuppId();
            output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
            line = output;
            ioPrint.write((line + "\r\n").getBytes());
            // The 12 leading spaces match the length of "Supplier ID:", so the supplier name lines
            // up under the ID value, as do the other 12-character labels below.
            output = "            " + rnsmas.getName();
            output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
            line = output;
            ioPrint.write((line + "\r\n").getBytes());
            // Prints the current time as month/day/four-digit year, then 24-hour
            // hours:minutes:seconds.
            output = "Print Date :" + String.format("%1$tm/%1$td/%1$tY %1$tT", new Date());
            output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
            line = output;
            ioPrint.write((line + "\r\n").getBytes());
            ioPrint.write(("" + "\r\n").getBytes());
            output = "Doc ID     :" + rnsmas.getDocId();
            output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
            line = output;
            ioPrint.write((line + "\r\n").getBytes());
            output = "Doc Date   :" + String.format("%1$tm/%1$td/%1$tY", rnsmas.getDocDate());
            output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
            line = output;
            ioPrint.write((line + "\r\n").getBytes());
            output = "Our Ref    :" + (rnsmas.getOurRef() == null ? "" : rnsmas.getOurRef());
            output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
            line = output;
            ioPrint.write((line + "\r\n").getBytes());
            output = "Your Ref   :" + (rnsmas.getSuppRef() == null ? "" : rnsmas.getSuppRef());
            output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
            line = output;
            ioPrint.write((line + "\r\n").getBytes());
            output = "Remarks    :" + (rnsmas.getRemark() == null ? "" : rnsmas.getRemark());
            output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
            line = output;
            ioPrint.write((line + "\r\n").getBytes());
            ioPrint.write(("" + "\r\n").getBytes());
            // The column header is 10 + 20 + 10 = 40 characters wide; each item's description gets
            // a second full-width row below it.
            output = "ITEM No";
            output = IOStringParser.setStringAlignment(output, "L", 10, "Y", "Y");
            line = output;
            output = "STOCK ITEM";
            output = IOStringParser.setStringAlignment(output, "L", 20, "Y", "Y");
            line += output;
            output = "QTY";
            output = IOStringParser.setStringAlignment(output, "R", 10, "Y", "Y");
            line += output;
            ioPrint.write((line + "\r\n").getBytes());
            output = "DESC";
            output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
            line = output;
            ioPrint.write((line + "\r\n").getBytes());
            ioPrint.write(("----------------------------------------" + "\r\n").getBytes());
            // Running total of the stock quantities, printed in the footer.
            BigDecimal totalStkQty = BigDecimal.ZERO;
            for (Rnsline rnsline : rnslines) {
                totalStkQty = totalStkQty.add(rnsline.getStkQty());
                // "%.0f" on a BigDecimal rounds half-up to a whole number, so a line number of 1
                // prints "1" and a quantity of 12.50 prints "13".
                output = String.format("%1$.0f", rnsline.getLineNo());
                output = IOStringParser.setStringAlignment(output, "L", 10, "Y", "Y");
                line = output;
                output = rnsline.getStkId() == null ? "" : rnsline.getStkId();
                output = IOStringParser.setStringAlignment(output, "L", 20, "Y", "Y");
                line += output;
                output = String.format("%1$.0f", rnsline.getStkQty());
                output = IOStringParser.setStringAlignment(output, "R", 10, "Y", "Y");
                line += output;
                ioPrint.write((line + "\r\n").getBytes());
                // The item name goes on its own 40-column row under the ID and quantity row.
                output = rnsline.getName();
                output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
                line = output;
                ioPrint.write((line + "\r\n").getBytes());
            }
            ioPrint.write(("----------------------------------------" + "\r\n").getBytes());
            // A 30-character label plus a 10-character right-aligned value puts the total directly
            // under the QTY column.
            output = "Total Qty:";
            output = IOStringParser.setStringAlignment(output, "L", 30, "Y", "Y");
            line = output;
            output = String.format("%1$.0f", totalStkQty);
            output = IOStringParser.setStringAlignment(output, "R", 10, "Y", "Y");
            line += output;
            ioPrint.write((line + "\r\n").getBytes());
            ioPrint.write(("----------------------------------------" + "\r\n").getBytes());
            ioPrint.write(("" + "\r\n").getBytes());
            output = "ISSUED BY   :";
            output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
            ioPrint.write((output + "\r\n").getBytes());
            // The 13 leading spaces match the 13-character signature labels, so the underline
            // fills columns 14 to 40.
            output = "             ---------------------------";
            ioPrint.write((output + "\r\n").getBytes());
            ioPrint.write(("" + "\r\n").getBytes());
            ioPrint.write(("" + "\r\n").getBytes());
            output = "COLLECTED BY:";
            output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
            ioPrint.write((output + "\r\n").getBytes());
            output = "             ---------------------------";
            ioPrint.write((output + "\r\n").getBytes());
            ioPrint.write(("" + "\r\n").getBytes());
            ioPrint.write(("" + "\r\n").getBytes());
            output = "CHECKED BY  :";
            output = IOStringParser.setStringAlignment(output, "L", 40, "Y", "Y");
            ioPrint.write((output + "\r\n").getBytes());

            // Right-aligning the 27 dashes in 40 columns lands them in the same columns 14 to 40
            // as the literal underlines above.
            output = "---------------------------";
            output = IOStringParser.setStringAlignment(output, "R", 40, "Y", "Y");
            line = output;
            ioPrint.write((line + "\r\n").getBytes());
            ioPrint.write(("" + "\r\n").getBytes());
            output = "**  END  **";
            output = IOStringParser.setStringAlignment(output, "C", 40, "Y", "Y");
            line = output;
            ioPrint.write((line + "\r\n").getBytes());
            ioPrint.write(("" + "\r\n").getBytes());
            // getSplitString turns the comma-separated command string into the line written to the
            // port; this one is sent three times before the cutting command.
            String command = "10";
            line = IOStringParser.getSplitString(command);
            ioPrint.write((line + "\r\n").getBytes());
            command = "10";
            line = IOStringParser.getSplitString(command);
            ioPrint.write((line + "\r\n").getBytes());
            command = "10";
            line = IOStringParser.getSplitString(command);
            ioPrint.write((line + "\r\n").getBytes());
            /*
             * Cutting command
             */
            command = "27,105";
            line = IOStringParser.getSplitString(command);
            ioPrint.write((line + "\r\n").getBytes());
        } catch (Throwable ex) {
            java.util.logging.Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        } finally {
            ioPrint.flush();
            ioPrint.close();
        }
    }

    /**
     * Runs the same two-step lookup as printReceipt and returns true only when the first model's
     * print port is neither null nor empty. A Throwable shows an error and returns false, so act
     * then also shows its unknown-port message.
     */
    private boolean checkPrintPort(ApplicationHomeVariable applicationHomeVariable) throws FileNotFoundException, IOException {
        try {
            List<PosIoModel> posiomodels = new ArrayList<PosIoModel>();
            String sql = "SELECT * FROM POS_IO_MODEL WHERE LENGTH(PRINT_PORT) > 0 AND IOMODEL_ID IN (SELECT IOMODEL_ID FROM POS_REG_MAS WHERE POS_ID = ? AND LENGTH(IOMODEL_ID) > 0)";
            posiomodels = EpbApplicationUtility.getEntityBeanResultList(PosIoModel.class, sql, Arrays.asList(EpbSharedObjects.getSiteNum()));
            if (posiomodels.isEmpty()) {
                String sql2 = "SELECT * FROM POS_IO_MODEL WHERE LENGTH(PRINT_PORT) > 0 AND IOMODEL_ID IN (SELECT IOMODEL_ID FROM POS_REG_MAS WHERE EXISTS (SELECT 1 FROM POS_SHOP_MAS WHERE SHOP_ID = POS_REG_MAS.SHOP_ID AND LOC_ID = ? AND ORG_ID = ?))";
                posiomodels = EpbApplicationUtility.getEntityBeanResultList(PosIoModel.class, sql2, Arrays.asList(applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeOrgId()));
            }
            if (posiomodels == null || posiomodels.isEmpty()) {
                return false;
            } else if (posiomodels.get(0).getPrintPort() == null || "".equals(posiomodels.get(0).getPrintPort())) {
                return false;
            } else {
                return true;
            }
        } catch (Throwable ex) {
            java.util.logging.Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            return false;
        }
    }
    public final static String MSG_ID_1 = "Init print port failed!";
    /**
     * Loads the "rns" bundle for the action name and the three message keys used in act.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("rns", BundleControl.getAppBundleControl());
    private static final Log LOG = LogFactory.getLog(CustomizeReportAction.class);
    /**
     * Status codes are compared with Character.equals, so a record matches only when getStatusFlg
     * returns a Character equal to 'E' or 'F'.
     */
    private final Character statusPosted = new Character('E');
    private final Character statusInactive = new Character('F');
    /**
     * Value of the POSTREPORT setting that limits printing to records with status E or F.
     */
    private final String stringYes = "Y";
}
