/*
 * Deletes one selected record through a remote service call after the user confirms. act reads the
 * bean's recKey property and shows a yes/no dialog titled with the action's localized name. It
 * then calls the common web-service interface with operation "deleteTaxdtl", the shared site
 * number, the key and the user id. A success message appears only when the reply is responsive,
 * positive and carries message id "OK". Every other outcome returns without feedback, and only a
 * failed property read is logged.
 */
package com.solrolin.app.taxdtl;

import com.bririren.ap.ReturnValueManager;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.SingleSelectAction;
import com.bririren.framework.View;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DeleteAction extends SingleSelectAction {
    
    private void postInit(){
        putValue(Action.NAME, bundle.getString("ACTION_DELETE"));
    }
    
    public void act(Object bean) {
        if(null == bean){
            return;
        }
        final ApplicationHome applicationHome = super.getApplicationHome();
        if(null == applicationHome){
            return;
        }
        String recKey;
        try{
            // Any exception here, including a null property value reaching toString, is logged and
            // abandons the delete before the user is asked anything.
            recKey = BeanUtils.getProperty(bean, PROPERTY_REC_KEY).toString();
        }catch(Exception ex){
            LOG.error("error getting properties", ex);
            return;
        }
        if(null == recKey){
            return;
        }
        final int decision = JOptionPane.showConfirmDialog(null, bundle.getString("MESSAGE_DELETE"), (String)super.getValue(Action.NAME), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        // Only an explicit Yes continues; No or closing the dialog (CLOSED_OPTION) both leave the
        // record untouched.
        if(!(JOptionPane.YES_OPTION == decision)){
            return;
        }
        final EpbWebServiceConsumer consumer = new EpbWebServiceConsumer();
        // Arguments are positional: charset, operation name, site number, record key, then the
        // user id in sixth place, with every remaining slot null.
        final ReturnValueManager returnValueManager = consumer.consumeCommonWsInterface(applicationHome.getCharset(), "deleteTaxdtl", EpbSharedObjects.getSiteNum(), recKey, null, applicationHome.getUserId(), null, null, null, null, null, null, null, null, null, null, null, null);
        if(!EpbWebServiceConsumer.isResponsive(returnValueManager) || !EpbWebServiceConsumer.isPositiveResponse(returnValueManager)){
            return;
        }
        if(!"OK".equals(returnValueManager.getMsgID())){
            return;
        }
        JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_PURGE_SUCCEEDED"), (String)super.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
    }
    
    private static final Log LOG = LogFactory.getLog(DeleteAction.class);
    private static final String PROPERTY_REC_KEY = "recKey";
    /**
     * Initialized before the constructor body runs, so postInit can read it when the constructor
     * calls it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("taxdtl", BundleControl.getAppBundleControl());
    
    public DeleteAction(View view, int viewType){
        super(view, viewType);
        postInit();
    }
    
}
