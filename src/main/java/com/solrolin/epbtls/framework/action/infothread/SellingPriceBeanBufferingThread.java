/*
 * Fetches the selling prices for the stock item picked in the input dialog's filter and fires them
 * to the coupled block as a loaded buffer. The organisation and location come from the application
 * home. The salesman, customer, document date, sale type, currency and rate come from the
 * destination bean, and the line type and stock id from the selected filter bean. It works like
 * the purchase-price thread, except that it also passes the document's currency rate, turned into
 * a number.
 */
package com.solrolin.epbtls.framework.action.infothread;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BufferingThread;
import com.bririren.framework.InputAction;
import com.bririren.framework.ValueContextUtility;
import com.solrolin.epbett.bean.SellingPriceBean;
import com.solrolin.epbett.util.EpSalespbutl;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loads the selling prices of the stock item selected in the input filter, for the customer,
 * salesman, sale type, currency and date of the destination document.
 */
public class SellingPriceBeanBufferingThread extends BufferingThread {

    private static final Log LOG = LogFactory.getLog(SellingPriceBeanBufferingThread.class);

    @Override
    public void doHeavyJob() {
        try {
            final ApplicationHome applicationHome = super.findApplicationHome();
            final Object destinationBean = ValueContextUtility.findValueIn(super.getValueContexts(), "destinationBean", InputAction.CONTEXT_NAME_INPUT_ACTION, false);
            final Object selectedFilterBean = ValueContextUtility.findValueIn(super.getValueContexts(), "selectedFilterBean", InputAction.CONTEXT_NAME_INPUT_ACTION, false);
            // If any of the three sources is missing, the thread ends without firing a buffer.
            if (applicationHome == null || destinationBean == null || selectedFilterBean == null) {
                return;
            }
            // The rate is read as text so that a blank field can be told apart from a number.
            final String currRate = BeanUtils.getProperty(destinationBean, "currRate");
            // A null or empty rate is passed as 1, and other text is parsed, so "1.25" becomes
            // 1.25. Text that is not a number throws NumberFormatException, which is caught below
            // and means no buffer is fired.
            final List<SellingPriceBean> sellingPriceBeans = EpSalespbutl.getSellingPrices(applicationHome.getOrgId(), applicationHome.getLocId(),
                    BeanUtils.getProperty(destinationBean, "empId"),
                    BeanUtils.getProperty(destinationBean, "custId"),
                    (Date) PropertyUtils.getProperty(destinationBean, "docDate"),
                    BeanUtils.getProperty(destinationBean, "saletypeId"),
                    BeanUtils.getProperty(destinationBean, "currId"),
                    currRate == null || currRate.length() == 0 ? BigDecimal.ONE : new BigDecimal(currRate),
                    BeanUtils.getProperty(selectedFilterBean, "lineType"),
                    BeanUtils.getProperty(selectedFilterBean, "stkId"),
                    BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ONE);
            super.fireBufferLoaded(sellingPriceBeans.toArray());
        } catch (Throwable throwable) {
            // Failures are only logged, and the block receives nothing for this run.
            LOG.error("error doing heavy job", throwable);
        }
    }

    @Override
    public void cleanup() {
    }

    public SellingPriceBeanBufferingThread(Block coupledBlock) {
        super(coupledBlock);
    }
}
