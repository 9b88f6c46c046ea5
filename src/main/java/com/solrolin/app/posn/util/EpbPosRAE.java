package com.solrolin.app.posn.util;

import com.bririren.pst.entity.RaeOrder;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The warranty registration (RAE) of the items sold with a serial number: an outside service
 * that is not part of this program.
 */
public final class EpbPosRAE {

    private EpbPosRAE() {
    }

    /**
     * The session's home variables for the warranty dialogs of the point of sale.
     */
    public static ApplicationHomeVariable getDefApplicationHomeVariable() {
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
        applicationHomeVariable.setHomeCharset(EpbSharedObjects.getCharset());
        applicationHomeVariable.setHomeOrgId(EpbSharedObjects.getOrgId());
        applicationHomeVariable.setHomeLocId(EpbSharedObjects.getLocId());
        applicationHomeVariable.setHomeUserId(EpbSharedObjects.getUserId());
        // Settings read with this variable come from app code POSN, with org and location taken
        // from the session.
        applicationHomeVariable.setHomeAppCode("POSN");
        return applicationHomeVariable;
    }

    /**
     * Sends the document's warranty orders to the warranty service and answers the orders to
     * save ("RAE_ORDER") and their transfer queue ("TRANS_QUEUE"). A document without warranty
     * items needs nothing (an empty answer); the service itself can't be reached from here, so
     * orders give no answer (null) and the caller asks whether to go on without them.
     */
    public static Map<String, List> processRAEOrder(String transType, List<RaeOrder> raeOrders) {
        // A null list and an empty list both get an empty map.
        if (raeOrders == null || raeOrders.isEmpty()) {
            return new HashMap<String, List>();
        }
        // Any non-empty list gets null, so callers must test for null before reading "RAE_ORDER"
        // or "TRANS_QUEUE".
        return null;
    }
}
