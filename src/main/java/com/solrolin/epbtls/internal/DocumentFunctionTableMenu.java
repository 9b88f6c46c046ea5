package com.solrolin.epbtls.internal;

import com.bririren.persistence.StyleConvertor;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.module.GeneralFunctionModule;
import com.solrolin.epbtls.module.LegacyDataBindingHeaderModule;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * The pop-up menu of the general document functions (attachment, trace, workflow, vouchers ...)
 * on the rows of a table of documents, as a mouse listener of the table. The row clicked is
 * selected, its document (a record of the table named, found by its REC_KEY) is loaded, and the
 * function picked runs on it as in the document's own window.
 */
public class DocumentFunctionTableMenu extends MouseAdapter {

    /**
     * The entity class name is this package plus the Java-style table name with its first letter
     * upper-cased. A table with no matching class throws ClassNotFoundException, which the catch
     * in showMenu reports.
     */
    private static final String ENTITY_PACKAGE = "com.bririren.pst.entity.";
    private final String tableName;

    public DocumentFunctionTableMenu(String tableName) {
        this.tableName = tableName;
    }

    /**
     * isPopupTrigger is true on press on some platforms and on release on others, so both events
     * go through showMenu. Only the one that is the trigger opens the menu.
     */
    @Override
    public void mousePressed(MouseEvent event) {
        showMenu(event);
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        showMenu(event);
    }

    private void showMenu(MouseEvent event) {
        if (!event.isPopupTrigger() || !(event.getSource() instanceof JTable)) {
            return;
        }
        try {
            JTable table = (JTable) event.getSource();
            int viewRow = table.rowAtPoint(event.getPoint());
            // rowAtPoint gives -1 below the last row. Tables without an EpbTableModel get no menu,
            // because the row values come from that model.
            if (viewRow < 0 || !(table.getModel() instanceof EpbTableModel)) {
                return;
            }
            // A right-click alone doesn't select the row in a JTable, so the row is selected here
            // to show which document the menu acts on.
            table.setRowSelectionInterval(viewRow, viewRow);
            // The view row is converted because sorting can make view order differ from model
            // order.
            Map<String, Object> columnToValueMapping = ((EpbTableModel) table.getModel()).getColumnToValueMapping(table.convertRowIndexToModel(viewRow));
            Object recKey = columnToValueMapping.get("REC_KEY");
            // Rows without a REC_KEY value show no menu.
            if (recKey == null) {
                return;
            }
            String javaStyleName = StyleConvertor.toJavaStyle(tableName);
            // An empty converted name throws here and is reported by the catch below.
            Class<?> entityClass = Class.forName(ENTITY_PACKAGE + Character.toUpperCase(javaStyleName.charAt(0)) + javaStyleName.substring(1));
            Object entityInstance = EpbApplicationUtility.findEntityBeanWithRecKey(entityClass, recKey);
            // A REC_KEY with no matching record shows no menu.
            if (entityInstance == null) {
                return;
            }
            GeneralFunctionMenu generalFunctionMenu = new GeneralFunctionMenu();
            // No reference to the module is kept here.
            new GeneralFunctionModule(generalFunctionMenu, new LegacyDataBindingHeaderModule(getApplicationHomeVariable(table, columnToValueMapping), entityInstance));
            generalFunctionMenu.show(table, event.getX(), event.getY());
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * The session of the document: the organisation and location of the row, the application of the
     * window the table is in (or the document's own, when the row names it).
     */
    private ApplicationHomeVariable getApplicationHomeVariable(JTable table, Map<String, Object> columnToValueMapping) {
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
        EpbApplication epbApplication = (EpbApplication) SwingUtilities.getAncestorOfClass(EpbApplication.class, table);
        Object orgId = columnToValueMapping.get("ORG_ID");
        Object locId = columnToValueMapping.get("LOC_ID");
        Object appCode = columnToValueMapping.get("APP_CODE");
        // Row values override the shared session. A missing ORG_ID or LOC_ID falls back to the
        // shared org or location. A missing APP_CODE falls back to the enclosing window's code, or
        // null when the table isn't inside an EpbApplication. Charset and user always come from
        // the shared objects.
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable,
                orgId == null ? EpbSharedObjects.getOrgId() : orgId.toString(),
                locId == null ? EpbSharedObjects.getLocId() : locId.toString(),
                EpbSharedObjects.getCharset(),
                EpbSharedObjects.getUserId(),
                appCode != null ? appCode.toString() : (epbApplication == null ? null : epbApplication.getAppCode()));
        return applicationHomeVariable;
    }
}
