/*
 * Opens the framework's importer dialog for the block passed at construction, handing it
 * PushImportCommittingThread.class and the client configuration. The constructor stores the block
 * and configuration, then postInit sets the localized name, an icon loaded from an absolute
 * classpath resource, and descriptions.
 */
package com.solrolin.app.taxdtl;

import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.ImporterViewBuilder;
import com.bririren.framework.ValueContext;
import com.bririren.framework.View;
import com.solrolin.epbtls.framework.action.PushImportCommittingThread;

import java.awt.event.ActionEvent;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ImportAction extends AbstractAction {

    public void actionPerformed(ActionEvent ae) {
        try{
            ImporterViewBuilder.showImporterDialog(blockBlock, PushImportCommittingThread.class, clientConfig);
        }catch(Throwable throwable){
            LOG.error("error acting", throwable);
        }
    }

    public void initialize(ValueContext[] vcs){
        
    }
    
    public void cleanup(){
        
    }
    
    private void postInit(){
        super.putValue(Action.NAME, bundle.getString("ACTION_IMPORT"));
        super.putValue(Action.SMALL_ICON, new ImageIcon(this.getClass().getResource("/com/solrolin/epbtls/internal/resources/download16.png")));
        // Tooltip and long description reuse the localized name, so all three follow the bundle
        // together.
        super.putValue(Action.SHORT_DESCRIPTION, super.getValue(Action.NAME));
        super.putValue(Action.LONG_DESCRIPTION, super.getValue(Action.NAME));
    }
    
    private static final Log LOG = LogFactory.getLog(ImportAction.class);
    /**
     * Unlike the delete action's bundle, this one is loaded with the library bundle control rather
     * than the application one.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("taxdtl", BundleControl.getLibBundleControl());
    private final Properties clientConfig;
    private final Block blockBlock;
    
    public ImportAction(View enquiryViewValue, int viewIndexValue, Properties clientConfigValue, Block enquriedBlockValue){
        super();
        this.clientConfig = clientConfigValue;
        this.blockBlock = enquriedBlockValue;
        postInit();
    }
}
