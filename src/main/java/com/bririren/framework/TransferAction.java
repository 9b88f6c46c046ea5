package com.bririren.framework;

/**
 * Base of the actions that transfer rows of another document into the document selected in a
 * view (the destination). While it acts it is a value context giving the destination bean, so
 * the blocks of its dialog can filter by it.
 */
public abstract class TransferAction extends SingleSelectAction implements ValueContext {

    public static final String CONTEXT_NAME_TRANSFER_ACTION = TransferAction.class.getName();
    public static final String VALUE_ID_DESTINATION_BEAN = "destinationBean";

    /**
     * Lets the user pick the rows to transfer and transfers them into the destination bean.
     */
    public abstract void transfer(Object destinationBean);

    @Override
    public final void act(Object beanCopyToActOn) {
        // Set before transfer, so the dialog's blocks reading this context meanwhile see the
        // destination; it stays until the next act.
        cachedDestinationBean = beanCopyToActOn;
        transfer(beanCopyToActOn);
    }

    @Override
    public String getConextName() {
        return CONTEXT_NAME_TRANSFER_ACTION;
    }

    @Override
    public Object getContextValue(String valueId) {
        if (VALUE_ID_DESTINATION_BEAN.equals(valueId)) {
            // Null before the first act; afterwards the last destination acted on.
            return cachedDestinationBean;
        }
        return null;
    }

    /**
     * The block's value contexts with this action appended last.
     */
    protected ValueContext[] getTransferActionValueContexts() {
        ValueContext[] currentValueContexts = getValueContexts();
        // One slot longer than the block's contexts: 3 contexts give an array of 4 with this
        // action at index 3.
        ValueContext[] transferActionValueContexts = new ValueContext[currentValueContexts.length + 1];
        System.arraycopy(currentValueContexts, 0, transferActionValueContexts, 0, currentValueContexts.length);
        transferActionValueContexts[transferActionValueContexts.length - 1] = this;
        return transferActionValueContexts;
    }

    private Object cachedDestinationBean;

    public TransferAction(View compoundView, Block block) {
        super(compoundView, block);
    }
}
