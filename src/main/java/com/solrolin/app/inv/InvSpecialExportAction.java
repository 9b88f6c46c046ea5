/*
 * Exports one selected invoice to a CSV file chosen by the user. It reads the bean's record key
 * and document id, pulls the invoice header and its lines remotely, and flattens every field to
 * text. Commas and line breaks are removed from text fields, and grouping commas are removed from
 * numbers, so no value can split a column. After a save dialog with an overwrite prompt, it writes
 * one row per line and then five summary rows. The static last directory is shared by every
 * instance, so later exports open where the last one saved. Failures are logged, not shown.
 */
package com.solrolin.app.inv;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.SingleSelectAction;
import com.bririren.framework.View;
import com.bririren.pst.entity.Invline;
import com.bririren.pst.entity.Invmas;
import com.bririren.pst.entity.Marking;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.io.File;
import java.io.FileWriter;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InvSpecialExportAction extends SingleSelectAction {

    /**
     * Supplies the action name and the overwrite and export-done messages.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("inv", BundleControl.getAppBundleControl());
    private static final Log LOG = LogFactory.getLog(InvSpecialExportAction.class);
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_DOC_ID = "docId";
    /**
     * Static, so all instances share it. It stays null until the first successful choice, and the
     * chooser then opens in its default directory.
     */
    private static File lastSavingDirectory = null;

    public InvSpecialExportAction(View compoundView, Block block) {
        super(compoundView, block);
        // Runs after the superclass constructor so the bundle is ready when the display name is
        // set.
        postInit();
    }

    /**
     * Every early exit is silent: a null bean, no application home, unreadable properties, no
     * header or no lines, or a cancelled dialog.
     */
    public void act(Object bean) {
        try {
            if (bean == null) {
                return;
            }
            ApplicationHome applicationHome = super.getApplicationHome();
            if (applicationHome == null) {
                return;
            }
            BigDecimal invRecKey = null;
            String invDocId = null;
            try {
                // The casts need recKey to be a BigDecimal and docId a String; any failure here is
                // logged and ends the export.
                invRecKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
                invDocId = (String) PropertyUtils.getProperty(bean, PROPERTY_DOC_ID);
            } catch (Exception ex) {
                LOG.error("error getting properties", ex);
                return;
            }
            // The comma is the CSV column separator. Text fields have commas turned into spaces,
            // and formatted numbers have commas removed.
            String replaceableSplitChr = ",";
            String replaceableLB = null;
            String replaceableCR = null;
            // On Windows both LF and CR are stripped from text. Elsewhere both patterns are "\n",
            // so a carriage return is kept.
            if (System.getProperty("os.name").toLowerCase().startsWith("windows")) {
                replaceableLB = "\n";
                replaceableCR = "\r";
            } else {
                replaceableLB = "\n";
                replaceableCR = "\n";
            }

            List<Invmas> invmases = new ArrayList<Invmas>();
            // Only the first header returned is used later.
            List entities = EPBRemoteFunctionCall.pullEntities("SELECT * FROM INVMAS WHERE REC_KEY = ? ", new Object[]{invRecKey}, Invmas.class);
            if (entities != null && !entities.isEmpty()) {
                for (Object entity : entities) {
                    invmases.add((Invmas) entity);
                }
            }
            entities.clear();
            List<Invline> invlines = new ArrayList<Invline>();
            // Sorting by LINE_NO makes the CSV rows follow invoice line order.
            entities = EPBRemoteFunctionCall.pullEntities("SELECT * FROM INVLINE WHERE MAS_REC_KEY = ? ORDER BY LINE_NO ASC", new Object[]{invRecKey}, Invline.class);
            if (entities != null && !entities.isEmpty()) {
                for (Object entity : entities) {
                    invlines.add((Invline) entity);
                }
            }
            entities.clear();
            // Nothing is written unless the invoice has both a header and at least one line.
            if (invmases == null || invmases.isEmpty() || invlines == null || invlines.isEmpty()) {
                return;
            }
            Invmas invmas = invmases.get(0);
            SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Null header values become empty strings, so each column is still present in every
            // row.
            String invDocDate = invmas.getDocDate() == null ? "" : yyyyMMddSimpleDateFormat.format(invmas.getDocDate());
            String invCurrId = invmas.getCurrId() == null ? "" : invmas.getCurrId();
            String invCustId = invmas.getCustId() == null ? "" : invmas.getCustId();
            String invCustName = invmas.getName() == null ? "" : invmas.getName().replaceAll(replaceableLB, "").replaceAll(replaceableCR, "").replaceAll(replaceableSplitChr, " ");
            String invMarking = invmas.getMarking() == null ? "" : invmas.getMarking().replaceAll(replaceableLB, "").replaceAll(replaceableCR, "").replaceAll(replaceableSplitChr, " ");
            String invCustRef = invmas.getCustRef() == null ? "" : invmas.getCustRef().replaceAll(replaceableLB, "").replaceAll(replaceableCR, "").replaceAll(replaceableSplitChr, " ");
            String invOurRef = invmas.getOurRef() == null ? "" : invmas.getOurRef().replaceAll(replaceableLB, "").replaceAll(replaceableCR, "").replaceAll(replaceableSplitChr, " ");
            String invTermId = invmas.getTermId() == null ? "" : invmas.getTermId().replaceAll(replaceableLB, "").replaceAll(replaceableCR, "").replaceAll(replaceableSplitChr, " ");
            // The marking lookup uses the cleaned marking text and the home organisation. An empty
            // marking skips the query, which leaves the marking name empty.
            Marking marking = invMarking == null || "".equals(invMarking) ? null : EpbApplicationUtility.getSingleEntityBeanResult(Marking.class, "SELECT * FROM MARKING WHERE MARKING = ? AND ORG_ID = ?", Arrays.asList(new Object[]{invMarking, applicationHome.getOrgId()}));

            // If the amount format groups thousands, 1,234.50 is written as 1234.50, so it stays
            // in one column. The tax total uses the line-total-tax format instead.
            String invBeforeDisc = invmas.getBeforeDisc() == null ? "" : EpbSharedObjects.getAmountFormat().format(invmas.getBeforeDisc()).replaceAll(replaceableSplitChr, "");
            String invTotalDisc = invmas.getTotalDisc() == null ? "" : EpbSharedObjects.getAmountFormat().format(invmas.getTotalDisc()).replaceAll(replaceableSplitChr, "");
            String invTotalNet = invmas.getTotalNet() == null ? "" : EpbSharedObjects.getAmountFormat().format(invmas.getTotalNet()).replaceAll(replaceableSplitChr, "");
            String invTotalTax = invmas.getTotalTax() == null ? "" : EpbSharedObjects.getLineTotalTaxFormat().format(invmas.getTotalTax()).replaceAll(replaceableSplitChr, "");
            String invGrantTotal = invmas.getGrantTotal() == null ? "" : EpbSharedObjects.getAmountFormat().format(invmas.getGrantTotal()).replaceAll(replaceableSplitChr, "");

            String invMarkingName = marking == null ? "" : marking.getName().replaceAll(replaceableLB, "").replaceAll(replaceableCR, "").replaceAll(replaceableSplitChr, " ");
            // The tax rate keeps its formatted text and is used only inside the GST label row.
            String invTaxRate = invmas.getTaxRate() == null ? "" : EpbSharedObjects.getTaxRateFormat().format(invmas.getTaxRate());

            // The suggested file name is the document id plus .csv.
            String fileName = invDocId + ".csv";
            
            JFileChooser fileChooser = new JFileChooser(lastSavingDirectory);
            String defaultFileName = fileName;
            fileChooser.setSelectedFile(new File(defaultFileName));
            fileChooser.setFileHidingEnabled(false);
            fileChooser.setDragEnabled(false);
            fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            fileChooser.setMultiSelectionEnabled(false);
            fileChooser.setDialogTitle("Save");

            int userSelection = fileChooser.showSaveDialog(null);       
            if (userSelection != JFileChooser.APPROVE_OPTION) {
                return;
            }
            File file = fileChooser.getSelectedFile();
            // While the chosen file exists, YES (0) accepts it for overwriting. NO or CANCEL
            // reopens the save dialog, and cancelling that dialog ends the export.
            while (file.exists()) {
                int decision = JOptionPane.showConfirmDialog(null, bundle.getString("MESSAGE_ASK_OVERWRITE"), "Please Confirm", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
                if (0 == decision) {
                    break;
                } else {
                    userSelection = fileChooser.showSaveDialog(null);       
                    if (userSelection != JFileChooser.APPROVE_OPTION) {
                        return;
                    }
                    file = fileChooser.getSelectedFile();
                }
            }
            // The directory is remembered only after the final file is confirmed.
            lastSavingDirectory = file.getParentFile();
            FileWriter fileWriter = null;
            try {
                StringBuilder stringBuilder = new StringBuilder();
                // The header has 17 columns. Each data row fills all of them, and each summary row
                // fills only the last two.
                stringBuilder.append("Doc Id,Doc Date,Customer Id,Customer Name,Marking,Marking Name,Cust Ref,Our Ref,Term Id,Line No,Stk Id,Stk Name,UOM,Currency,Unit Price,Invoice Qty,Line Total");
                // Rows end with CRLF on Windows and LF elsewhere. The same test is repeated after
                // every row.
                if (System.getProperty("os.name").toLowerCase().startsWith("windows")) {
                    stringBuilder.append("\r\n");
                } else {
                    stringBuilder.append("\n");
                }
                String temp = null;
                for (Invline invline : invlines) {
                    // Columns 1 to 9 repeat the header fields on every row. UOM is written without
                    // cleaning, and line number, price, quantity and total lose their commas.
                    temp = invDocId + "," + invDocDate + "," + invCustId + "," + invCustName + "," + invMarking + "," + invMarkingName + "," + invCustRef + "," + invOurRef + "," + invTermId + ","
                            + (invline.getLineNo() == null ? ""
                                    : EpbSharedObjects.getLineNumberFormat().format(invline.getLineNo())).replaceAll(replaceableSplitChr, "")
                            + "," + (invline.getStkId() == null ? ""
                                    : invline.getStkId().replaceAll(replaceableLB, "").replaceAll(replaceableCR, "").replaceAll(replaceableSplitChr, " "))
                            + "," + (invline.getName() == null ? ""
                                    : invline.getName().replaceAll(replaceableLB, "").replaceAll(replaceableCR, "").replaceAll(replaceableSplitChr, " "))
                            + "," + (invline.getUom() == null ? ""
                                    : invline.getUom()) + "," + invCurrId
                            + "," + (invline.getNetPrice() == null ? ""
                                    : EpbSharedObjects.getUnitPriceFormat().format(invline.getNetPrice())).replaceAll(replaceableSplitChr, "")
                            + "," + (invline.getUomQty() == null ? ""
                                    : EpbSharedObjects.getQuantityFormat().format(invline.getUomQty())).replaceAll(replaceableSplitChr, "")
                            + "," + (invline.getLineTotal() == null ? ""
                                    : EpbSharedObjects.getLineTotalFormat().format(invline.getLineTotal())).replaceAll(replaceableSplitChr, "");
                    stringBuilder.append(temp);
                    if (System.getProperty("os.name").toLowerCase().startsWith("windows")) {
                        stringBuilder.append("\r\n");
                    } else {
                        stringBuilder.append("\n");
                    }
                }
                // Fifteen empty fields put the label under Invoice Qty and the value under Line
                // Total.
                temp = ",,,,,,,,,,,,,,,Before Discount," + invBeforeDisc;
                stringBuilder.append(temp);
                if (System.getProperty("os.name").toLowerCase().startsWith("windows")) {
                    stringBuilder.append("\r\n");
                } else {
                    stringBuilder.append("\n");
                }

                temp = ",,,,,,,,,,,,,,,Disc Amount," + invTotalDisc;
                stringBuilder.append(temp);
                if (System.getProperty("os.name").toLowerCase().startsWith("windows")) {
                    stringBuilder.append("\r\n");
                } else {
                    stringBuilder.append("\n");
                }

                temp = ",,,,,,,,,,,,,,,Total Amount," + invTotalNet;
                stringBuilder.append(temp);
                if (System.getProperty("os.name").toLowerCase().startsWith("windows")) {
                    stringBuilder.append("\r\n");
                } else {
                    stringBuilder.append("\n");
                }

                // With a formatted rate of 7, the label reads "Add GST 7%".
                temp = ",,,,,,,,,,,,,,,Add GST " + invTaxRate + "%," + invTotalTax;
                stringBuilder.append(temp);
                if (System.getProperty("os.name").toLowerCase().startsWith("windows")) {
                    stringBuilder.append("\r\n");
                } else {
                    stringBuilder.append("\n");
                }

                temp = ",,,,,,,,,,,,,,,Grand Total," + invGrantTotal;
                stringBuilder.append(temp);
                if (System.getProperty("os.name").toLowerCase().startsWith("windows")) {
                    stringBuilder.append("\r\n");
                } else {
                    stringBuilder.append("\n");
                }

                String text = stringBuilder.toString();
                // Passing false truncates any existing file. The whole text is built first and
                // written in one call.
                fileWriter = new FileWriter(file, false);
                fileWriter.write(text);
                fileWriter.flush();
                // The success message appears only after the write and flush succeed.
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_EXPORT_DONE"), (String) getValue(NAME), JOptionPane.INFORMATION_MESSAGE);
            } catch (Throwable ex) {
                // A write failure is only logged; the user sees no error dialog.
                LOG.error("error exporting", ex);
            } finally {
                if (fileWriter != null) {
                    // An exception from close escapes to the outer catch, where it is logged.
                    fileWriter.close();
                }
            }
        } catch (Throwable ex) {
            LOG.error("error exporting", ex);
        }
    }

    private void postInit() {
        // Sets the display name from the bundle's ACTION_EXPORT key.
        putValue(NAME, bundle.getString("ACTION_EXPORT"));
    }
}
