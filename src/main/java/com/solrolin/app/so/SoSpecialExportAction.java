/*
 * Exports one selected document through a server-side job and saves the result as a text file. act
 * reads the document's recKey and docId from the selected bean and asks for an export profile and
 * file name in SoSIESelectionView. It calls consumeEpbDocExport with job SON, then reads the
 * DOCIMPEXP rows for this site, user and profile in ITEM_NO order. Each row's data becomes one
 * line of a file chosen through JFileChooser. The last save directory is kept in a static field,
 * so every instance starts the next save there.
 */
package com.solrolin.app.so;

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

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Exports the selected order to a text file
 */
public class SoSpecialExportAction extends SingleSelectAction {
    
    /**
     * Sets the display name from ACTION_EXPORT; it reads the bundle field, so it can only run once
     * that field is set.
     */
    private void postInit() {        
        super.putValue(NAME, bundle.getString("ACTION_EXPORT"));
    }
    
    @Override
    public void act(Object bean) {
        // The whole body sits inside a catch of Throwable that only logs, so an unexpected failure
        // shows the user no dialog.
        try {
            
            if (bean == null) {
                return;
            }
            
            ApplicationHome home = super.getApplicationHome();
            if (home == null) {
                return;
            }
            
            BigDecimal soRecKey;
            String soDocId;
            
            try {
                // Both properties are read reflectively by name. A missing property or a value of
                // another type ends the action after logging.
                soRecKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
                soDocId = (String) PropertyUtils.getProperty(bean, PROPERTY_DOC_ID);
            } catch (Exception ex) {
                LOG.error("error getting properties", ex);
                return;
            }
            
            Map<String, Object> parameterMap = new HashMap<String, Object>();
            // IO_TYPE "O" is the only parameter given to the selection view.
            parameterMap.put("IO_TYPE", "O");
            
            SoSIESelectionView selectionView = new SoSIESelectionView(parameterMap);
            // The cancel flag and the chosen values are read right after this call, so the action
            // depends on showDialog returning only after the dialog closes.
            View.showDialog(selectionView, (String) getValue(NAME));
            
            if (selectionView.isCancelled()) {
                return;
            }
            
            String impexpId = selectionView.getImpexpId();
            String fileName = selectionView.getFileName();
            // A null or empty file name falls back to the document id plus ".TXT"; for example,
            // docId SO1001 gives SO1001.TXT.
            if (fileName == null) {
                fileName = "";
            }
            if (fileName == null || "".equals(fileName)) {
                fileName = soDocId + ".TXT";
            }

            String siteNum = EpbSharedObjects.getSiteNum();
            String userId = home.getUserId();
            
            EpbWebServiceConsumer epbWebServiceConsumer = new EpbWebServiceConsumer();
            String jobId = "SON";
            // Only this one document's recKey is sent, in its toString form.
            String docRecKeys = soRecKey.toString();
            ReturnValueManager dextRes = epbWebServiceConsumer.consumeEpbDocExport(home.getCharset(), siteNum, jobId, impexpId, docRecKeys, home.getOrgId(), home.getLocId(), userId);
            // A null reply shows MESSAGE_ERR_TALK. Any msgID other than "OK" shows MESSAGE_ERR_WS
            // followed by the reply's text. Both cases end the action.
            if (dextRes == null) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_ERR_TALK"), (String) getValue(NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            } else if (!dextRes.getMsgID().equals("OK")) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_ERR_WS") + dextRes, (String) getValue(NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            
            // pull the exported lines prepared by the web service
            List<Object> docimpexts = EPBRemoteFunctionCall.pullEntities(
                        "SELECT * " + 
                        "FROM DOCIMPEXP " + 
                        "WHERE SITE_NUM = '" + escapeSql(siteNum) + "' " + 
                            "AND IMP_USER_ID = '" + escapeSql(userId) + "' " + 
                            "AND IMPEXP_ID = '" + escapeSql(impexpId) + "' " + 
                            "ORDER BY ITEM_NO ASC", 
                    Docimpexp.class);
            // If the job produced no rows, the action ends without a message and no file is
            // written.
            if (docimpexts == null || docimpexts.isEmpty()) {
                return;
            }
            
            // lastSavingDirectory is null on first use, so the chooser opens in its default
            // directory.
            JFileChooser fc = new JFileChooser(lastSavingDirectory);
            String defaultFileName = fileName;
            fc.setSelectedFile(new File(defaultFileName));
            fc.setFileHidingEnabled(false);
            fc.setDragEnabled(false);
            fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
            fc.setMultiSelectionEnabled(false);
            fc.setDialogTitle("Save");
            int dialogOptions = fc.showSaveDialog(null);
            if (dialogOptions != JFileChooser.APPROVE_OPTION) {
                return;
            }

            File selectedFile = fc.getSelectedFile();
            // Loops until the user picks a file that does not exist or confirms overwriting one.
            // YES (0) accepts the file, NO or CANCEL reopens the save dialog, and cancelling that
            // dialog ends the action.
            while (true) {
                if (selectedFile.exists()) {
                    dialogOptions = JOptionPane.showConfirmDialog(null, bundle.getString("MESSAGE_ASK_OVERWRITE"), "Please Confirm", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
                    if (0 != dialogOptions) {
                        dialogOptions = fc.showSaveDialog(null);
                        if (dialogOptions != JFileChooser.APPROVE_OPTION) {
                            return;
                        } else {
                            selectedFile = fc.getSelectedFile();
                        }
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            }
            
            // Stored in a static field, so the next export from any instance opens here.
            lastSavingDirectory = selectedFile.getParentFile();
            
            FileWriter fileWriter = null;
            try {
                StringBuilder finalString = new StringBuilder();
                for (Object object : docimpexts) {
                    Docimpexp docimpexp = (Docimpexp) object;
                    finalString.append(docimpexp.getData());
                    // The separator follows os.name: "\r\n" on Windows and "\n" elsewhere. It is
                    // appended after every row, including the last.
                    if (System.getProperty("os.name").toLowerCase().startsWith("windows")) {
                        finalString.append("\r\n");
                    } else {
                        finalString.append("\n");
                    }
                }
                String fileString = finalString.toString();
                // Passing false truncates an existing file instead of appending. This FileWriter
                // constructor writes in the platform default encoding.
                fileWriter = new FileWriter(selectedFile, false);
                fileWriter.write(fileString);
                fileWriter.flush();
            } catch (Exception ex) {
                LOG.error("error exporting", ex);
                JOptionPane.showMessageDialog(null, ex.toString(), (String) getValue(NAME), JOptionPane.ERROR_MESSAGE);
                return;
            } finally {
                // Closing in finally releases the file on both success and failure; a failed close
                // is only logged.
                if (fileWriter != null) {
                    try {
                        fileWriter.close();
                    } catch (Exception ex) {
                        LOG.error("error closing file", ex);
                    }
                }
            }
            
            docimpexts.clear();

            // The success message uses the key MESSAGE_IMPORT_DONE.
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_IMPORT_DONE"), (String) getValue(NAME), JOptionPane.INFORMATION_MESSAGE);
            
        } catch (Throwable ex) {
            LOG.error("error exporting", ex);
        }
    }
    
    // doubles single quotes so the value can sit inside a quoted SQL literal
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }
    
    private final ResourceBundle bundle = ResourceBundle.getBundle("so", BundleControl.getAppBundleControl());
    private static final Log LOG = LogFactory.getLog(SoSpecialExportAction.class);
    /**
     * Bean property names that act reads from the selected row.
     */
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_DOC_ID = "docId";
    private static File lastSavingDirectory = null;
    
    /**
     * postInit runs after super(...) because the bundle field is only initialised once the
     * superclass constructor has returned.
     */
    public SoSpecialExportAction(View compoundView, Block block) {
        super(compoundView, block);
        postInit();
    }
    
}
