package com.bririren.framework;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utility builder class to launch importer dialog.
 */
public final class ImporterViewBuilder {
    
    /**
     * Show the importer dialog modally for the specified importing block. The committing thread class
     * is looked up by the system property "importerCommittingThreadClassName"; if it cannot be loaded,
     * an error is logged and no dialog is shown.
     *
     * @param block the importing block
     * @param config the view template configuration properties
     */
    public static synchronized void showImporterDialog(final Block block, final Properties config) {
        Class committingThreadCls = null;
        try {
            // A missing property makes Class.forName throw NullPointerException rather than
            // ClassNotFoundException, so that case is not caught here.
            committingThreadCls = Class.forName(System.getProperty("importerCommittingThreadClassName"));
        } catch (ClassNotFoundException ex) {
            LOG.error("error getting committing thread class", ex);
            return;
        }
        showImporterDialog(block, committingThreadCls, config);
    }
    
    /**
     * Instead of getting committing thread class implicitly by property, the caller can explicitly
     * pass the committing thread class.
     * @param block
     * @param committingThreadCls
     * @param config 
     * @see com.bririren.framework.ImporterViewBuilder#showImporterDialog(com.bririren.framework.Block, java.util.Properties) 
     */
    public static synchronized void showImporterDialog(final Block block, final Class committingThreadCls, final Properties config) {
        // The Importer takes over every context, transform, automator and validator of the block;
        // the block arrays are emptied afterwards.
        final Importer importer = new Importer(block.getTemplateClass(), block.getDefaultsApplier(), block.getOverwriter(), committingThreadCls, true);
        final ValueContext[] valueContexts = block.getValueContexts();
        for (final ValueContext valueContext : valueContexts) {
            importer.addValueContext(valueContext);
        }
        // The array from the block is nulled out once it has been copied, so each getter should
        // hand back an array it does not need again.
        Arrays.fill(valueContexts, null);
        final TransformSupport[] transformSupports = block.getTransformSupports();
        for (final TransformSupport transformSupport : transformSupports) {
            importer.addTransformSupport(transformSupport);
        }
        Arrays.fill(transformSupports, null);
        final Automator[] automators = block.getAutomators();
        for (final Automator automator : automators) {
            importer.addAutomator(automator);
        }
        Arrays.fill(automators, null);
        final Validator[] validators = block.getValidators();
        for (final Validator validator : validators) {
            importer.addValidator(validator);
        }
        Arrays.fill(validators, null);
        // False here marks the normal flow, while the simplified flow passes true once its block
        // data has been loaded.
        showImporterDialog(new ImporterView(new ImporterPM(importer, config, false)));
    }
    
    /**
     * Show the importer dialog for an Importer instance built explicitly by the caller.
     * 
     * @param importer
     * @param config
     * @see com.bririren.framework.ImporterViewBuilder#showImporterDialog(com.bririren.framework.Block, java.util.Properties) 
     */
    public static synchronized void showImporterDialog(final Importer importer, final Properties config) {
        showImporterDialog(new ImporterView(new ImporterPM(importer, config, false)));
    }
    
    /**
     * Show a progress dialog while the importing block loads its data, and after the data is exhausted
     * automatically show the importer dialog.
     * 
     * @param importer
     * @param importingBlock
     * @param config
     * @see com.bririren.framework.ImporterViewBuilder#showImporterDialog(com.bririren.framework.Block, java.util.Properties) 
     */
    public static synchronized void showSimplifiedImporterDialog(final Importer importer, final Block importingBlock, final Properties config) {
        // The bar is indeterminate because the loaded row count is not known while the block is
        // loading.
        final JProgressBar progressBar = new JProgressBar();
        progressBar.setPreferredSize(new Dimension(WIDTH, HEIGHT));
        progressBar.setIndeterminate(true);
        // The dialog is modal, so setVisible blocks its caller until dispose is called from the
        // data-exhausted callback.
        final JDialog progressDialog = new JDialog((Frame)null, BundleGetter.getBundle().getString("STRING_PLEASE_WAIT"), true);
        progressDialog.getContentPane().add(progressBar);
        progressDialog.pack();
        progressDialog.setLocationRelativeTo(null);
        // Closing is disabled so the user cannot dismiss the wait dialog while loading is still
        // running.
        progressDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        importer.setImportingBlock(importingBlock);
        importingBlock.addBlockListener(new BlockAdapter() {
            @Override
            public void blockInitiated(final Block source) {
                // Showing the modal dialog is deferred to the event thread, so blockInitiated
                // returns at once instead of blocking on the dialog.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.setVisible(true);
                    }
                });
            }
            @Override
            public void blockDataExhausted(final Block source) {
                // The wait dialog is disposed before the importer dialog opens, so two modal
                // dialogs are never shown at once.
                progressDialog.dispose();
                showImporterDialog(new ImporterView(new ImporterPM(importer, config, true)));
            }
            @Override
            public void blockDataTruncated(final Block source) {
                // Truncated data closes the wait dialog, cleans up the block and opens no importer
                // dialog.
                progressDialog.dispose();
                importingBlock.cleanup();
            }
        });
        // The dialogs are driven only by the block listener callbacks that this load triggers.
        importingBlock.loadData();
    }

     
    private synchronized static void showImporterDialog(final ImporterView importerView) {
        final JDialog dialog = new JDialog((Frame)null, true);
        // Window closing is routed to the exit action of the view, which then decides whether and
        // how the dialog closes.
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                importerView.getExitAction().actionPerformed(null);
            }
        });
        dialog.getContentPane().add(importerView);
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        dialog.setTitle(Importer.class.getSimpleName());
        Rectangle rectangle = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        // The dialog fills the usable screen less an 80 pixel side margin and a 30 pixel top and
        // bottom margin; for example 1920x1040 bounds give 1760x980 at (80,30).
        dialog.setBounds(new Rectangle(rectangle.x + 80, rectangle.y + 30, rectangle.width - 160, rectangle.height - 60));
        //cleanup
        try{
            // The dialog is modal, so this call returns only after it closes, and the finally
            // block then cleans up the view even if an exception was thrown.
            dialog.setVisible(true);
        }finally{
            importerView.cleanup();
        }
    }
    
    private static final Log LOG = LogFactory.getLog(ImporterViewBuilder.class);
    private static final int WIDTH = 200, HEIGHT = 25;
    
}
