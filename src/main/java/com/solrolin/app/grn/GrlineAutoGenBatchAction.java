/*
 * An action on the receipt lines that opens the TRANSBATCH application for one line and then
 * reselects. update reads the record key from the given bean copy and pulls that row from GRLINE.
 * It passes the row and the GrlineBatch class to TRANSBATCH along with the application home. The
 * superclass gets no function code here, whereas GrlineBatchClearAction passes "CLEARBATCH".
 */
package com.solrolin.app.grn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.View;
import com.bririren.pst.entity.Grline;
import com.bririren.pst.entity.GrlineBatch;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Opens TRANSBATCH on the stored selected line, to generate its batches.
 */
class GrlineAutoGenBatchAction extends GrlineLineAction {

    private static final Log LOG = LogFactory.getLog(GrlineAutoGenBatchAction.class);

    public GrlineAutoGenBatchAction(View compoundView, Block block) {
        super(compoundView, block, null, "ACTION_GENERATE_BATCH");
    }

    @Override
    public void update(Object beanCopyToUpdate) {
        try {
            ApplicationHome applicationHome = super.getApplicationHome();
            // Returns without doing anything when there is no application home or the superclass
            // is not ready.
            if (applicationHome == null || !isReady()) {
                return;
            }
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REC_KEY);
            // The line is read afresh from the database by its record key instead of using the
            // bean copy. If no row matches, nothing opens.
            List grlines = EPBRemoteFunctionCall.pullEntities("SELECT * FROM GRLINE WHERE REC_KEY = ?", new Object[]{recKey}, Grline.class);
            if (grlines == null || grlines.isEmpty()) {
                return;
            }
            Map<String, Object> propertyMap = new HashMap<String, Object>();
            // These two entries are handed to TRANSBATCH: the first matching line, and the class
            // of the detail rows to make.
            propertyMap.put("LINE_ENTITY_INSTANCE", grlines.get(0));
            propertyMap.put("DETAIL_ENTITY_CLASS", GrlineBatch.class);
            EpbApplicationUtility.callEpbApplication("TRANSBATCH", propertyMap, false, new ApplicationHomeVariable(applicationHome));
            propertyMap.clear();
            // Reselection runs after callEpbApplication returns.
            super.reselect();
        } catch (Exception ex) {
            LOG.error("error acting", ex);
        }
    }
}
