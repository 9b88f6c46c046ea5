/*
 * Loads supplier information for the stock item chosen in an input action and hands it to the
 * coupled block as a buffer. doHeavyJob takes the destination and selected filter beans from the
 * value contexts and queries by organisation, location, the destination's document date and the
 * filter's stock id. It then fires the results as an array.
 */
package com.solrolin.epbtls.framework.action.infothread;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BufferingThread;
import com.bririren.framework.InputAction;
import com.bririren.framework.ValueContextUtility;
import com.solrolin.epbett.bean.SuppInfoBean;
import com.solrolin.epbett.util.GetSuppInfo;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SuppInfoBeanBufferingThread extends BufferingThread {

    private static final Log LOG = LogFactory.getLog(SuppInfoBeanBufferingThread.class);

    public SuppInfoBeanBufferingThread(Block coupledBlock) {
        super(coupledBlock);
    }

    @Override
    public void doHeavyJob() {
        try {
            final ApplicationHome applicationHome = super.findApplicationHome();
            // Both beans are looked up under the input action's context name. If either is
            // missing, the property reads below throw and the error is logged.
            final Object destinationBean = ValueContextUtility.findValueIn(super.getValueContexts(), "destinationBean", InputAction.CONTEXT_NAME_INPUT_ACTION, false);
            final Object selectedFilterBean = ValueContextUtility.findValueIn(super.getValueContexts(), "selectedFilterBean", InputAction.CONTEXT_NAME_INPUT_ACTION, false);
            // docDate is cast, so it must be a Date on the destination bean, while stkId is passed
            // in its String form; the three trailing arguments are fixed at one.
            List<SuppInfoBean> suppInfoBeans = GetSuppInfo.getSuppInfos(
                    applicationHome.getOrgId(),
                    applicationHome.getLocId(),
                    (Date) PropertyUtils.getProperty(destinationBean, "docDate"),
                    BeanUtils.getProperty(selectedFilterBean, "stkId"),
                    BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ONE
            );
            super.fireBufferLoaded(suppInfoBeans.toArray());
        } catch (Throwable ex) {
            // Catching Throwable keeps any failure, errors included, inside the job. On failure no
            // buffer is fired.
            LOG.error("error doing heavy job", ex);
        }
    }

    /**
     * The thread holds no resources of its own, so there is nothing to release.
     */
    @Override
    public void cleanup() {
    }
}
