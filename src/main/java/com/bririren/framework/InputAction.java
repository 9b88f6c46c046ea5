package com.bririren.framework;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract action class for document-specific input actions in a document view. Subclasses supply the
 * filter, input and info blocks shown in the input dialog and perform the input in confirmInput.
 */
public abstract class InputAction extends SingleSelectAction implements ValueContext {
        
    /**
     * Perform the input flow with the objects selected in the input dialog.
     *     
     * @param destinationAppCode the application code passed into the constructor
     * @param destinationBean the destination bean the action acts on
     * @param positiveObjects the positive objects selected in the input view, modifiable directly
     * @param negativeObjects the negative objects selected in the input view, modifiable directly
     * @return whether the input flow is successful
     */
    public abstract boolean confirmInput(String destinationAppCode, Object destinationBean, List<Object> positiveObjects, List<Object> negativeObjects);
    /**
     * Setup the filter block.
     * @return the filter block
     */
    public abstract Block setupFilterBlock();
    /**
     * Setup the input block.
     * @return the input block
     */
    public abstract Block setupInputBlock();
    /**
     * Setup the info blocks.
     * @return the list of all info blocks, and their corresponding boolean flags
     */
    public abstract LinkedHashMap<Block, Boolean> setupInfoBlocks();
    /**
     * Launch the input dialog for selecting the items for confirming input. Requires the document view to be
     * in editing mode without uncommitted changes. After the selection, confirmInput is called and the
     * destination bean is replaced in the document top block.
     * 
     * @param beanCopyToActOn the bean to act on
     */
    @Override
    public final void act(final Object beanCopyToActOn) {
        // The input flow needs the document in editing mode; otherwise the user is told why and
        // nothing else happens.
        if (!((DocumentView)compoundView).isEditing()) {
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_EDITING_MODE_REQUIRED_FOR_INPUT"), (String)getValue(NAME), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // Uncommitted changes would be lost when the top block row is replaced below, so input is
        // refused until they are committed.
        if (((DocumentView)compoundView).hasUncommittedChanges()) {
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_COMMIT_CHANGES_BEFORE_INPUT"), (String)getValue(NAME), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // The bean and view are cached so getContextValue can serve them to blocks inside the
        // input dialog while it is open.
        cachedDestinationBean = beanCopyToActOn;
        cachedInputView = (InputView) InputView.createInputView(clientConfig, clientRecoveringSampleBlock, setupFilterBlock(), setupInputBlock(), setupInfoBlocks());
        // This call blocks until the modal input dialog closes, after which the selected objects
        // are read.
        InputView.showInputDialog((String)getValue(NAME), cachedInputView);
        final List<Object> positiveObjects = cachedInputView.getPositiveObjects();
        final List<Object> negativeObjects = cachedInputView.getNegativeObjects();
        // If nothing was selected on either side, confirmInput is not called and the document view
        // is left untouched.
        if (!positiveObjects.isEmpty() || !negativeObjects.isEmpty()) {
            boolean inputSucceeded = confirmInput(
                    destinationAppCode, 
                    cachedDestinationBean, 
                    positiveObjects, 
                    negativeObjects);
            if (inputSucceeded) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_INPUT_SUCCEEDED"), (String)getValue(NAME), JOptionPane.INFORMATION_MESSAGE);
            } else {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_INPUT_FAILED"), (String)getValue(NAME), JOptionPane.ERROR_MESSAGE);
            }
            // The lists are cleared after confirmInput, so subclasses must not keep references to
            // them.
            positiveObjects.clear();
            negativeObjects.clear();
            // reflect destination bean alteration to document view
            final Block documentTopBlock = ((DocumentView)compoundView).getDocumentPM().getDocument().getTopBlock();
            final BlockFormPM singleBlockPM = ((DocumentView)compoundView).getBlockFullPM(-1).getBlockFormPM();
            int linkedIndex = singleBlockPM.getLinkedIndex();
            // The edited destination bean replaces the row linked to the form of the top block, so
            // the view shows changes made by confirmInput.
            documentTopBlock.replaceAt(linkedIndex, cachedDestinationBean, true);
            ((DocumentView)compoundView).getBlockFullPM(-1).getBlockFormPM().getLockAction().actionPerformed(null);
        }
    }
    
    /**
     * Return the context name of the input action.
     * @return the action class name
     */
    @Override
    public final String getConextName() {
        return CONTEXT_NAME_INPUT_ACTION;
    }
    
    /**
     * Return the value with the specified value id.
     * @param valueId the value id
     */
    @Override
    public final Object getContextValue(final String valueId) {
        if (VALUE_ID_DESTINATION_BEAN.equals(valueId)) {
            return cachedDestinationBean;
        } else if (VALUE_ID_SELECTED_FILTER_BEAN.equals(valueId)) {
            // The view fields return null before the first act call, because no input view exists
            // yet; generic mode is then false.
            return cachedInputView != null ? cachedInputView.getSelectedFilterBean() : null;
        } else if (VALUE_ID_SELECTED_BEAN.equals(valueId)) {
            return cachedInputView != null ? cachedInputView.getSelectedBean() : null;
        } else if (VALUE_ID_GENERIC_MODE.equals(valueId)) {
            return cachedInputView != null && cachedInputView.isGenericMode();
        } else {
            return null;
        }
    }
    
    /**
     * The action is enabled only for a bean with a non-empty docId and a status flag of "A" or
     * "L"; any failure to read those properties disables it.
     */
    @Override
    public final boolean furtherCheckEnabled(Object bean) {
        try{
            String docId = BeanUtils.getProperty(bean, PROPERTY_DOC_ID);
            if (docId == null || docId.isEmpty()) return false;
            String statusFlg = BeanUtils.getProperty(bean, PROPERTY_STATUS_FLG);
            if (STATUS_ACTIVE.equals(statusFlg) || STATUS_LOCKING.equals(statusFlg)) return true;
        }catch(Throwable throwable){
            LOG.error("error further checking enabled", throwable);
        }
        return false;
    }
    
    /**
     * To be called by subclasses to provide the value contexts including this input action.
     * @return the super class value contexts with this input action appended
     */
    protected ValueContext[] getInputActionValueContexts(){
        ValueContext[] currentValueContexts = super.getValueContexts();
        ValueContext[] inputActionValueContexts = new ValueContext[currentValueContexts.length + 1];
        System.arraycopy(currentValueContexts, 0, inputActionValueContexts, 0, currentValueContexts.length);
        // This action is put last, after every context of the superclass.
        inputActionValueContexts[inputActionValueContexts.length - 1] = this;
        return inputActionValueContexts;
    }
    
    public static final String CONTEXT_NAME_INPUT_ACTION = InputAction.class.getName();    
    public static final String VALUE_ID_DESTINATION_BEAN = "destinationBean";
    public static final String VALUE_ID_SELECTED_FILTER_BEAN = "selectedFilterBean";
    public static final String VALUE_ID_SELECTED_BEAN = "selectedBean";
    public static final String VALUE_ID_GENERIC_MODE = "genericMode";
    
    private static final Log LOG = LogFactory.getLog(InputAction.class);
    private static final String PROPERTY_DOC_ID = "docId";
    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    private static final String STATUS_ACTIVE = "A";
    private static final String STATUS_LOCKING = "L";
    
    private void postInit() {
        putValue(NAME, bundle.getString("ACTION_INPUT"));
        putValue(SMALL_ICON, new ImageIcon(getClass().getResource("/com/bririren/framework/resource/input16_3.png")));
    }
    
    private final ResourceBundle bundle = BundleGetter.getBundle();
    private final Block clientRecoveringSampleBlock;
    private final Properties clientConfig;
    private final String destinationAppCode;
    private Object cachedDestinationBean;
    private InputView cachedInputView;    
    
    /**
     * This signature takes the block view index instead of the block.
     * @param clientDocumentView
     * @param clientRecoveringSampleBlockViewIndex
     * @param clientConfig
     * @param destinationAppCode
     */
    @Deprecated
    public InputAction(final View clientDocumentView, final int clientRecoveringSampleBlockViewIndex, final Properties clientConfig, final String destinationAppCode) {
        this(clientDocumentView, Integer.valueOf(clientRecoveringSampleBlockViewIndex), clientConfig, destinationAppCode);
    }
    
    /**
     * The current invocation signature is recommended.
     * @param clientDocumentView
     * @param clientRecoveringSampleBlock
     * @param clientConfig
     * @param destinationAppCode
     */
    public InputAction(final View clientDocumentView, final Block clientRecoveringSampleBlock, final Properties clientConfig, final String destinationAppCode) {
        this(clientDocumentView, (Object)clientRecoveringSampleBlock, clientConfig, destinationAppCode);
    }
    
    /**
     * Constructor for internal usage, accepting either a block view index or a block.
     * @param clientDocumentView
     * @param clientRecoveringSampleBlockViewIndexOrBlock
     * @param clientConfig
     * @param destinationAppCode 
     */
    protected InputAction(final View clientDocumentView, final Object clientRecoveringSampleBlockViewIndexOrBlock, final Properties clientConfig, final String destinationAppCode) {
        // The superclass acts on the top block of the document, so the view must be a DocumentView
        // or this cast fails.
        super(clientDocumentView, ((DocumentView)clientDocumentView).getDocumentPM().getDocument().getTopBlock());
        // An Integer selects the sample block by view index of the document, and any other value
        // is cast straight to Block.
        if (clientRecoveringSampleBlockViewIndexOrBlock instanceof Integer) {
            final int clientRecoveringSampleBlockViewIndex = (Integer)clientRecoveringSampleBlockViewIndexOrBlock;
            this.clientRecoveringSampleBlock = ((DocumentView) compoundView).getBlock(clientRecoveringSampleBlockViewIndex);
        } else {
            this.clientRecoveringSampleBlock = (Block)clientRecoveringSampleBlockViewIndexOrBlock;
        }
        this.clientConfig = clientConfig;
        this.destinationAppCode = destinationAppCode;
        postInit();
    }
    
}
