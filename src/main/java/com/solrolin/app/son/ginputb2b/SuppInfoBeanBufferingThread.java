/*
 * Loads supplier-info rows in the background for a block. doHeavyJob reads the destination and
 * selected filter beans from the input-action value context. It calls GetSuppInfo.getSuppInfos
 * with the home's organisation and location, the destination bean's docDate and the filter's
 * stkId, then passes the list to fireBufferLoaded.
 */
package com.solrolin.app.son.ginputb2b;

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

    @Override
    public void doHeavyJob() {
        try {
            ApplicationHome home = super.findApplicationHome();
            Object destinationBean = ValueContextUtility.findValueIn(super.getValueContexts(), "destinationBean", InputAction.CONTEXT_NAME_INPUT_ACTION, false);
            Object selectedFilterBean = ValueContextUtility.findValueIn(super.getValueContexts(), "selectedFilterBean", InputAction.CONTEXT_NAME_INPUT_ACTION, false);
            // Unlike the selling-price thread, no null checks come before this call. A missing
            // home or bean throws here and is only logged by the catch, so no buffer is fired.
            List<SuppInfoBean> beans = GetSuppInfo.getSuppInfos(home.getOrgId(), home.getLocId(), (Date) PropertyUtils.getProperty(destinationBean, "docDate"), BeanUtils.getProperty(selectedFilterBean, "stkId"), BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ONE);
            super.fireBufferLoaded(beans.toArray());
        } catch (Throwable throwable) {
            LOG.error("error doing heavy job", throwable);
        }
    }

    @Override
    public void cleanup() {
    }
    public SuppInfoBeanBufferingThread(Block coupledBlock) {
        super(coupledBlock);
    }

    private static final Log LOG = LogFactory.getLog(SuppInfoBeanBufferingThread.class);
}
