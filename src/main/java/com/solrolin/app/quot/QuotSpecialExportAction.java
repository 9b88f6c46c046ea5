/*
 * Exports the selected quotation to a text file. It reads recKey and docId from the selected bean
 * and asks for an output type through QuotSIESelectionView with IO_TYPE "O". It then calls a web
 * service to prepare the export and reads back the DOCIMPEXP rows for the site, user and type,
 * ordered by ITEM_NO. Each row's data becomes one line in a file the user chooses.
 * lastSavingDirectory is static, so every instance reopens the chooser in the last directory used,
 * and any failure is logged by the outer catch.
 */
package com.solrolin.app.quot;

import com.bririren.ap.ReturnValueManager;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.SingleSelectAction;
import com.bririren.framework.View;
import com.bririren.pst.entity.Docimpexp;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.io.File;
import java.io.FileWriter;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class QuotSpecialExportAction extends SingleSelectAction {

    /**
     * This returns silently on a null bean, a missing application home, unreadable properties, a
     * cancelled prompt, empty results or a dismissed chooser. Only web service errors, write
     * errors and success show a dialog.
     */
    public void act(Object bean) {
        try {
            if (null == bean) {
                return;
            }
            ApplicationHome applicationHome = super.getApplicationHome();
            if (null == applicationHome) {
                return;
            }

            BigDecimal quotRecKey;
            String quotDocId;

            try {
                // A property of the wrong type raises ClassCastException, which the catch below
                // logs before returning.
                quotRecKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
                quotDocId = (String) PropertyUtils.getProperty(bean, PROPERTY_DOC_ID);
            } catch (Exception ex) {
                LOG.error("error getting properties", ex);
                return;
            }

            Map<String, Object> parameterMap = new HashMap<>();
            parameterMap.put("IO_TYPE", "O");
            QuotSIESelectionView view = new QuotSIESelectionView(parameterMap);
            // The chosen type is read right after this call returns.
            View.showDialog(view, (String) QuotSpecialExportAction.this.getValue(Action.NAME));

            if (view.isCancelled()) {
                return;
            }

            String impexpId = view.getImpexpId();
            // getFileName can return null or an empty string, and both fall back to the document
            // id. For example, docId "Q001" gives "Q001.TXT". Each call to getFileName runs its
            // lookup again.
            String fileName = (null == view.getFileName()) ? "" : view.getFileName();
            fileName = (null == fileName || "".equals(fileName)) ? quotDocId + ".TXT" : fileName;

            // The same site number and user id are sent to the web service and then used to filter
            // DOCIMPEXP, which ties the rows read back to this request.
            final String siteNumZeroLeadingPadded = EpbSharedObjects.getSiteNum();
            final String userId = applicationHome.getUserId();
            ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeEpbDocExport(applicationHome.getCharset(), siteNumZeroLeadingPadded, "QUOTN", impexpId, quotRecKey.toString(), applicationHome.getOrgId(), applicationHome.getLocId(), userId);

            // A null manager means no usable reply. A reply whose msgID is not "OK" is shown with
            // the manager's text appended to the message.
            if (null == returnValueManager) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_ERR_TALK"), (String) QuotSpecialExportAction.this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            } else if (!(returnValueManager.getMsgID().equals("OK"))) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_ERR_WS") + returnValueManager, (String) QuotSpecialExportAction.this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            } else {
                // The rows are selected by site, user and type, not by quotation, and ITEM_NO
                // order fixes the order of the lines in the file.
                List l = EPBRemoteFunctionCall.pullEntities("SELECT * FROM DOCIMPEXP"
                        + " WHERE SITE_NUM = ?"
                        + " AND IMP_USER_ID = ?"
                        + " AND IMPEXP_ID = ? "
                        + "ORDER BY ITEM_NO ASC",
                        new Object[]{siteNumZeroLeadingPadded, userId, impexpId},
                        Docimpexp.class);

                if (null == l || l.isEmpty()) {
                    return;
                }

                // On the first export the directory is null, and JFileChooser then starts in the
                // user's default directory.
                JFileChooser fileChooser = new JFileChooser(lastSavingDirectory);
                String defaultFileName = fileName;
                fileChooser.setSelectedFile(new File(defaultFileName));
                fileChooser.setFileHidingEnabled(false);
                fileChooser.setDragEnabled(false);
                fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                fileChooser.setMultiSelectionEnabled(false);
                fileChooser.setDialogTitle("Save");
                int returnVal = fileChooser.showSaveDialog(null);
                if (returnVal != JFileChooser.APPROVE_OPTION) {
                    return;
                }
                File targetFileToWrite = fileChooser.getSelectedFile();

                // Loops until the user confirms overwrite or picks a file
                // that does not exist. NO and CANCEL both reopen the chooser, and only leaving the
                // chooser aborts.
                while (targetFileToWrite.exists()) {
                    int fileReplaceResponse = JOptionPane.showConfirmDialog(null, bundle.getString("MESSAGE_ASK_OVERWRITE"), "Please Confirm", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
                    if (JOptionPane.YES_OPTION == fileReplaceResponse) {
                        break;
                    }
                    // ask for filename again
                    returnVal = fileChooser.showSaveDialog(null);
                    if (returnVal != JFileChooser.APPROVE_OPTION) {
                        return;
                    }
                    targetFileToWrite = fileChooser.getSelectedFile();
                }

                // This is static, so the directory is remembered across all export actions for the
                // life of the class.
                lastSavingDirectory = targetFileToWrite.getParentFile();

                FileWriter fileWriter = null;
                try {
                    StringBuilder sb = new StringBuilder();
                    for (Object o : l) {
                        sb.append(((Docimpexp) o).getData());
                        // The line separator is chosen from the OS name, and one follows every
                        // row, including the last. For example, rows "A" and "B" on Windows give
                        // "A\r\nB\r\n".
                        if (System.getProperty("os.name").toLowerCase().startsWith("windows")) {
                            sb.append("\r\n");
                        } else {
                            sb.append("\n");
                        }
                    }
                    String text = sb.toString();

                    // false truncates any existing file, which the overwrite prompt above has
                    // already confirmed. FileWriter encodes with the platform default charset.
                    fileWriter = new FileWriter(targetFileToWrite, false);
                    // write to file
                    fileWriter.write(text);
                    fileWriter.flush();

                } catch (Exception ex) {
                    LOG.error("error exporting", ex);
                    JOptionPane.showMessageDialog(null, ex.toString(), (String) QuotSpecialExportAction.this.getValue(Action.NAME), JOptionPane.ERROR_MESSAGE);
                    return;
                } finally {
                    // The close runs on both success and failure, and a close error is only
                    // logged.
                    if (fileWriter != null) {
                        try {
                            fileWriter.close();
                        } catch (Exception ex) {
                            LOG.error("error closing file", ex);
                        }
                    }
                }
                // Shown only when writing succeeded; a write error is reported above instead.
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_IMPORT_DONE"), (String) QuotSpecialExportAction.this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            }
        } catch (Throwable throwable) {
            // Any other failure, including a null recKey reaching toString, ends here and is only
            // logged, with no dialog.
            LOG.error("error exporting", throwable);
        }
    }

    private void postInit() {
        putValue(NAME, bundle.getString("ACTION_EXPORT"));
    }

    private final ResourceBundle bundle = ResourceBundle.getBundle("quot", BundleControl.getAppBundleControl());
    private static final Log LOG = LogFactory.getLog(QuotSpecialExportAction.class);
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_DOC_ID = "docId";
    private static File lastSavingDirectory = null;

    public QuotSpecialExportAction(View compoundView, Block block) {
        super(compoundView, block);
        postInit();
    }
}
