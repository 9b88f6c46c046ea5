/*
 * Exposes DocumentView features through static methods that accept any View. Each call checks that
 * the view is a DocumentView; otherwise it does nothing, returns false or returns null. Every
 * method is synchronized on the class, so calls from different threads run one at a time. The
 * nested interface marks actions for the quick-access area of a document's installation bar.
 */
package com.bririren.framework;

import java.util.Properties;

import javax.swing.Action;

public final class DocumentViewBuilder extends CommonViewBuilder {

    /**
     * Visual style codes passed to requestVisualStyle; DocumentView shows its top block with
     * VISUAL_STYLE_FORM.
     */
    public static final int VISUAL_STYLE_TABLE = 0;
    public static final int VISUAL_STYLE_FORM = 1;
    public static final int VISUAL_STYLE_CHART = 2;

    public static synchronized boolean isDocumentView(final View compoundView) {
        return compoundView instanceof DocumentView;
    } // End isDocumentView

    public static synchronized View buildDocumentView(final Document document, final Properties config) {
        // Creates the presentation model from the document and configuration, then the view around
        // it. The result is typed as View, so callers reach document features through the other
        // methods here.
        return new DocumentView(new DocumentPM(document, config));
    } // End buildDocumentView

    public static synchronized void installMenu(final View compoundView, final String menuLabel, final Action... actions) {
        if (compoundView instanceof DocumentView) {
            ((DocumentView) compoundView).installMenu(menuLabel, actions);
        }
    } // End installMenu

    public static synchronized boolean hasUncommittedChanges(final View compoundView) {
        // Returns false both for a view that is not a DocumentView and for one without uncommitted
        // changes, so the two cases look the same to the caller.
        return compoundView instanceof DocumentView && ((DocumentView) compoundView).hasUncommittedChanges();
    } // End hasUncommittedChanges

    public static synchronized boolean isEditing(final View compoundView) {
        return compoundView instanceof DocumentView && ((DocumentView) compoundView).isEditing();
    } // End isEditing

    public static synchronized boolean commitChanges(final View compoundView) {
        // Returns false when the view is not a DocumentView; otherwise returns the result of the
        // model's commit.
        return compoundView instanceof DocumentView && ((DocumentView) compoundView).commitChanges();
    } // End commitChanges

    public static synchronized void setModifyAfterLockAllowed(final View compoundView, final boolean allow) {
        if (compoundView instanceof DocumentView) {
            ((DocumentView) compoundView).setModifyAfterLockAllowed(allow);
        }
    } // End setModifyAfterLockAllowed

    public static synchronized void setCreateDocumentActionAvailable(final View compoundView, final boolean createDocumentActionAvailable) {
        if (compoundView instanceof DocumentView) {
            ((DocumentView) compoundView).setCreateDocumentActionAvailable(createDocumentActionAvailable);
        }
    } // End setCreateDocumentActionAvailable

    public static synchronized void setModifyDocumentActionAvailable(final View compoundView, final boolean modifyDocumentActionAvailable) {
        if (compoundView instanceof DocumentView) {
            ((DocumentView) compoundView).setModifyDocumentActionAvailable(modifyDocumentActionAvailable);
        }
    } // End setModifyDocumentActionAvailable

    /**
     * Line action settings are given per line block and are forwarded unchanged to the model.
     */
    public static synchronized void setDuplicateLineActionAvailable(final View compoundView, final Block lineBlock, final boolean duplicateLineActionAvailable) {
        if (compoundView instanceof DocumentView) {
            ((DocumentView) compoundView).setDuplicateLineActionAvailable(lineBlock, duplicateLineActionAvailable);
        }
    } // End setDuplicateLineActionAvailable

    public static synchronized void setInsertLineActionAvailable(final View compoundView, final Block lineBlock, final boolean insertLineActionAvailable) {
        if (compoundView instanceof DocumentView) {
            ((DocumentView) compoundView).setInsertLineActionAvailable(lineBlock, insertLineActionAvailable);
        }
    } // End setInsertLineActionAvailable

    public static synchronized void setRemoveLineActionAvailable(final View compoundView, final Block lineBlock, final boolean removeLineActionAvailable) {
        if (compoundView instanceof DocumentView) {
            ((DocumentView) compoundView).setRemoveLineActionAvailable(lineBlock, removeLineActionAvailable);
        }
    } // End setRemoveLineActionAvailable

    public static synchronized void setReadOnlyLineBlocks(final View compoundView, final Block... lineBlocks) {
        if (compoundView instanceof DocumentView) {
            ((DocumentView) compoundView).setReadOnlyLineBlocks(lineBlocks);
        }
    } // End setReadOnlyLineBlocks

    public static synchronized Document getDocument(final View compoundView) {
        // Stays null when the view is not a DocumentView.
        Document document = null;
        if (compoundView instanceof DocumentView) {
            document = ((DocumentView) compoundView).getDocumentPM().getDocument();
        }
        return document;
    } // End getDocument

    /**
     * installMenu shows actions that implement this and return true in the quick-access area,
     * after the menu itself. Other actions appear only in the menu.
     */
    public interface QuickAccessActionIdentifier {

        boolean isQuickAccessAction();
    } // End QuickAccessActionIdentifier

} // End DocumentViewBuilder
