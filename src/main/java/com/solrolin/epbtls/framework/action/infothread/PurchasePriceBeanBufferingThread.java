/*
 * Fetches the purchase prices for the stock item picked in the input dialog's filter and hands
 * them to the coupled block as a loaded buffer. The organisation and location come from the
 * application home. The supplier, document date and currency come from the destination bean. The
 * line type and stock id come from the selected filter bean, all read out of the input action's
 * value context. When any of these sources is missing, or the lookup fails, nothing is fired.
 */
package com.solrolin.epbtls.framework.action.infothread;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BufferingThread;
import com.bririren.framework.InputAction;
import com.bririren.framework.ValueContextUtility;
import com.solrolin.epbett.bean.PurchasePriceBean;
import com.solrolin.epbett.util.EpPurpbutl;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loads the purchase prices of the stock item selected in the input filter, for the supplier,
 * currency and date of the destination document.
 */
public class PurchasePriceBeanBufferingThread extends BufferingThread {

    private static final Log LOG = LogFactory.getLog(PurchasePriceBeanBufferingThread.class);

    @Override
    public void doHeavyJob() {
        try {
            final ApplicationHome applicationHome = super.findApplicationHome();
            final Object destinationBean = ValueContextUtility.findValueIn(super.getValueContexts(), "destinationBean", InputAction.CONTEXT_NAME_INPUT_ACTION, false);
            final Object selectedFilterBean = ValueContextUtility.findValueIn(super.getValueContexts(), "selectedFilterBean", InputAction.CONTEXT_NAME_INPUT_ACTION, false);
            // Returning here fires no buffer, so the block keeps whatever it showed before.
            if (applicationHome == null || destinationBean == null || selectedFilterBean == null) {
                return;
            }
            // The text fields are read as strings through BeanUtils, but the document date is read
            // with PropertyUtils so it keeps its Date type for the cast.
            final List<PurchasePriceBean> purchasePriceBeans = EpPurpbutl.getPurchasePrices(applicationHome.getOrgId(), applicationHome.getLocId(),
                    BeanUtils.getProperty(destinationBean, "suppId"),
                    (Date) PropertyUtils.getProperty(destinationBean, "docDate"),
                    BeanUtils.getProperty(destinationBean, "currId"),
                    BeanUtils.getProperty(selectedFilterBean, "lineType"),
                    BeanUtils.getProperty(selectedFilterBean, "stkId"),
                    BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ONE);
            // The list is turned into a plain array because fireBufferLoaded takes an array rather
            // than a list.
            super.fireBufferLoaded(purchasePriceBeans.toArray());
        } catch (Throwable throwable) {
            // Any Throwable, Errors included, is logged and swallowed, so a failed lookup fires no
            // buffer.
            LOG.error("error doing heavy job", throwable);
        }
    }

    /**
     * Nothing to release, as the thread keeps no state between runs.
     */
    @Override
    public void cleanup() {
    }

    public PurchasePriceBeanBufferingThread(Block coupledBlock) {
        super(coupledBlock);
    }
}
