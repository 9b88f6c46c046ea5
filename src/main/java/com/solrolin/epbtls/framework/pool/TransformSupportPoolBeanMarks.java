package com.solrolin.epbtls.framework.pool;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.TransformSupportPoolBean;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.rfc.EPBRemoteFunctionCall;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Static factory for the transform support pools of the standard blocks; every call returns a new
 * pool bean.
 */
public class TransformSupportPoolBeanMarks {

    /**
     * recKey names the line field the pool rows are matched on, and in setup it is also the value
     * looked up for the head's record key.
     */
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_LINE_REC_KEY = "lineRecKey";

    /**
     * The quantity details of the document lines (available, on hand, incoming quantities ..., a
     * line message and a colour map), which the server traces into TMP_QTYDTL for the user: the
     * pool row of a line is the one whose lineRecKey is the line's recKey. The given fields of it
     * are shown as extra columns of the line block.
     */
    public synchronized static TransformSupportPoolBean TmpQtydtl(String... accessibleFieldNames) {
        return new TransformSupportPoolBean(PROPERTY_REC_KEY, PROPERTY_LINE_REC_KEY, TmpQtydtl.class, TmpQtydtlDBT.class, accessibleFieldNames, null);
    }

    /**
     * A row of TMP_QTYDTL.
     */
    public static class TmpQtydtl implements Serializable {

        /**
         * The property names here must match the names the pool and its query use: lineRecKey for
         * matching, userId for the user criterion, and the accessible field names given to
         * TmpQtydtl(...).
         */
        private BigDecimal lineRecKey;
        private String userId;
        private BigDecimal atpQty;
        private BigDecimal atdQty;
        private BigDecimal onhandQty;
        private BigDecimal incomingQty;
        private BigDecimal docReservedQty;
        private BigDecimal docLocatedQty;
        private BigDecimal docBackorderQty;
        private BigDecimal inqcQty;
        private BigDecimal packQty;
        private BigDecimal minOrderQty;
        private BigDecimal minTrigerQty;
        private String lineMsg;
        private String colorMap;

        public BigDecimal getLineRecKey() {
            return lineRecKey;
        }

        public void setLineRecKey(BigDecimal lineRecKey) {
            this.lineRecKey = lineRecKey;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public BigDecimal getAtpQty() {
            return atpQty;
        }

        public void setAtpQty(BigDecimal atpQty) {
            this.atpQty = atpQty;
        }

        public BigDecimal getAtdQty() {
            return atdQty;
        }

        public void setAtdQty(BigDecimal atdQty) {
            this.atdQty = atdQty;
        }

        public BigDecimal getOnhandQty() {
            return onhandQty;
        }

        public void setOnhandQty(BigDecimal onhandQty) {
            this.onhandQty = onhandQty;
        }

        public BigDecimal getIncomingQty() {
            return incomingQty;
        }

        public void setIncomingQty(BigDecimal incomingQty) {
            this.incomingQty = incomingQty;
        }

        public BigDecimal getDocReservedQty() {
            return docReservedQty;
        }

        public void setDocReservedQty(BigDecimal docReservedQty) {
            this.docReservedQty = docReservedQty;
        }

        public BigDecimal getDocLocatedQty() {
            return docLocatedQty;
        }

        public void setDocLocatedQty(BigDecimal docLocatedQty) {
            this.docLocatedQty = docLocatedQty;
        }

        public BigDecimal getDocBackorderQty() {
            return docBackorderQty;
        }

        public void setDocBackorderQty(BigDecimal docBackorderQty) {
            this.docBackorderQty = docBackorderQty;
        }

        public BigDecimal getInqcQty() {
            return inqcQty;
        }

        public void setInqcQty(BigDecimal inqcQty) {
            this.inqcQty = inqcQty;
        }

        public BigDecimal getPackQty() {
            return packQty;
        }

        public void setPackQty(BigDecimal packQty) {
            this.packQty = packQty;
        }

        public BigDecimal getMinOrderQty() {
            return minOrderQty;
        }

        public void setMinOrderQty(BigDecimal minOrderQty) {
            this.minOrderQty = minOrderQty;
        }

        public BigDecimal getMinTrigerQty() {
            return minTrigerQty;
        }

        public void setMinTrigerQty(BigDecimal minTrigerQty) {
            this.minTrigerQty = minTrigerQty;
        }

        public String getLineMsg() {
            return lineMsg;
        }

        public void setLineMsg(String lineMsg) {
            this.lineMsg = lineMsg;
        }

        public String getColorMap() {
            return colorMap;
        }

        public void setColorMap(String colorMap) {
            this.colorMap = colorMap;
        }
    }

    /**
     * Loads the pool: asks the server to trace the quantities of the document (the record key of
     * the head among the value contexts) for the user, then reads the traced rows of the lines
     * (the IN criterion the pool puts on lineRecKey).
     */
    public static class TmpQtydtlDBT extends DatabaseBufferingThread {

        @Override
        public void setup() {
            // Without the application home there is no user to trace for or filter by, so setup
            // returns and leaves the statement unset.
            final ApplicationHome applicationHome = super.findApplicationHome();
            if (applicationHome == null) {
                return;
            }
            // Without a head record key no trace is requested, but rows already traced for the
            // user are still read.
            final Object headRecKey = super.findValue(PROPERTY_REC_KEY);
            if (headRecKey != null) {
                // The key is sent as plain digits, so 1.2E+3 goes as 1200. The trace comes before
                // the statement is built, so that the rows read afterwards are the ones it wrote.
                EPBRemoteFunctionCall.traceQtydtl(applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode(), new BigDecimal(headRecKey.toString()).toPlainString());
            }
            final List<Object> parameters = new ArrayList<Object>();
            final List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            // TMP_QTYDTL holds traced rows for each user, so this user criterion keeps another
            // user's rows out of the pool.
            final CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
            userIdCriteriaItem.setKeyWord("=");
            userIdCriteriaItem.setValue(applicationHome.getUserId());
            criteriaItems.add(userIdCriteriaItem);
            // The pool's own criteria, such as the IN on lineRecKey, are ANDed after the user
            // criterion.
            for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
                criteriaItems.add(criteriaItem);
            }
            // toSQLWithAnds fills the parameters in the order of the criteria, and that order must
            // match the placeholders of the SQL.
            super.preparedStatementSQL = SQLUtility.toSQLWithAnds(TmpQtydtl.class, null, criteriaItems.toArray(new CriteriaItem[0]), parameters);
            super.preparedStatementParameters = parameters.toArray();
        }

        public TmpQtydtlDBT(Block block) {
            super(block);
        }
    }
}
