/*
 * Loads selling-price rows in the background for a block. doHeavyJob reads the destination bean
 * and the selected filter bean from the input-action value context. It passes their properties,
 * plus the organisation and location of the application home, to EpSalespbutl.getSellingPrices and
 * hands the resulting list to the block through fireBufferLoaded. Any failure is logged and not
 * rethrown.
 */
package com.solrolin.app.son.ginputb2b;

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

public class SellingPriceBeanBufferingThread extends BufferingThread {

    @Override
    public void doHeavyJob() {
        try {
            ApplicationHome home = super.findApplicationHome();
            Object destinationBean = ValueContextUtility.findValueIn(super.getValueContexts(), "destinationBean", InputAction.CONTEXT_NAME_INPUT_ACTION, false);
            Object selectedFilterBean = ValueContextUtility.findValueIn(super.getValueContexts(), "selectedFilterBean", InputAction.CONTEXT_NAME_INPUT_ACTION, false);

            // If the home or either bean is missing, the method returns without firing, so no
            // buffer is loaded.
            if (home != null && destinationBean != null && selectedFilterBean != null) {
                // String properties come through BeanUtils, but docDate is read with PropertyUtils
                // so it keeps its Date type. currRate is parsed from its string form, so a null or
                // non-numeric rate throws here and ends in the catch below.
                List<SellingPriceBean> beans = EpSalespbutl.getSellingPrices(home.getOrgId(), home.getLocId(), BeanUtils.getProperty(destinationBean, "empId"), BeanUtils.getProperty(destinationBean, "custId"), (Date) PropertyUtils.getProperty(destinationBean, "docDate"), BeanUtils.getProperty(destinationBean, "saletypeId"), BeanUtils.getProperty(destinationBean, "currId"), new BigDecimal(BeanUtils.getProperty(destinationBean, "currRate")), BeanUtils.getProperty(selectedFilterBean, "lineType"), BeanUtils.getProperty(selectedFilterBean, "stkId"), BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ONE);
                super.fireBufferLoaded(beans.toArray());
            }
        } catch (Throwable throwable) {
            LOG.error("error doing heavy job", throwable);
        }
    }

    @Override
    public void cleanup() {
    }
    public SellingPriceBeanBufferingThread(Block coupledBlock) {
        super(coupledBlock);
    }

    private static final Log LOG = LogFactory.getLog(SellingPriceBeanBufferingThread.class);
}
