/*
 * Turns scanned text into a new Trucknoteline filled from the source document the text names, and
 * sets up the framework Block that holds scanned lines. scan rejects empty text and hands off to
 * getScanTrucknoteline. That method splits the text according to the SCANDOC app setting and finds
 * the document's main table in DOC_TABLE. It then pulls the matching row through
 * EPBRemoteFunctionCall and copies its reference, weight, volume and delivery address columns onto
 * the line. setupScanBlock registers transforms, value lists and read-only fields, and
 * setupInfoBlocks adds no blocks. Errors during the lookup are logged and give null.
 */
package com.solrolin.app.trucknoten;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Trucknoteline;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.action.DefaultScanAction;

import java.math.BigDecimal;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.sql.RowSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class ScanTrucknotelineAction extends DefaultScanAction {

    private static final Log LOG = LogFactory.getLog(ScanTrucknotelineAction.class);
    /**
     * A SCANDOC value equal to this selects the appCode-locId-docId format. Any other value, null
     * included, selects appCode-recKey.
     */
    private static final String settingA = "A";
    private static final String EMPTY = "";
    private static final String stringN = "N";
    private static final String MAS = "MAS";
    private static final String DO = "DN";
    private static final String PICKDIST = "PICKDIST";
    private static final String DOMAS = "DOMAS";
    private static final String PICKMAS = "PICKMAS";

    ScanTrucknotelineAction(View clientDocumentView, int clientRecoveringSampleBlockViewIndex, Properties clientConfig) {
        super(clientDocumentView, clientRecoveringSampleBlockViewIndex, clientConfig);
    }

    @Override
    public Block setupScanBlock() {
        // The block is typed by Trucknoteline, the class getScanTrucknoteline builds, together
        // with TrucknotelineDBT.
        Block block = new Block(Trucknoteline.class, TrucknotelineDBT.class);

        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        block.addTransformSupport(PQMarks.Podmas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());

        block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("podId", LOVBeanMarks.PODMAS());
        block.registerLOVBean("userId", LOVBeanMarks.USER());

        // Fields registered read-only here include srcCode, srcLocId, srcDocId, srcRecKey,
        // oriRecKey and dattnTo, which getScanTrucknoteline fills from the source row.
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("packlistQty");
        block.registerReadOnlyFieldName("whbintrnQty");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("chargeAmt");
        block.registerReadOnlyFieldName("collectAmt");
        block.registerReadOnlyFieldName("dattnTo");
        block.registerReadOnlyFieldName("termId");
        block.registerReadOnlyFieldName("totalAmt");
        block.registerReadOnlyFieldName("totalCarton");

        return block;
    }

    @Override
    public List<Block> setupInfoBlocks() {
        // No extra info blocks are set up; callers get an empty, modifiable list.
        List<Block> rtnList = new ArrayList<Block>();

        return rtnList;
    }

    @Override
    public Object scan(String scanningText) {
        // Null or empty text returns null before the application home is fetched.
        // getScanTrucknoteline checks again with trim, so whitespace-only text also gives null.
        if (scanningText == null || scanningText.length() == 0) {
            return null;
        }
        ApplicationHome appHome = super.getApplicationHome();
        return getScanTrucknoteline(appHome, scanningText);
    }

    /**
     * Builds a Trucknoteline from the source document identified by the scanned text.
     *
     * @param appHome ApplicationHome for application database
     * @param scanningText String value from the scanning result
     * @return a new Trucknoteline, or null if the text cannot be resolved
     */
    private Trucknoteline getScanTrucknoteline(ApplicationHome appHome, String scanningText) {
        try {
            // The setting is read on every scan, so a change to SCANDOC applies to the next scan
            // without rebuilding this action.
            String scanDoSetting = BusinessUtility.getAppSetting(appHome, "SCANDOC");
            String appCode = EMPTY;
            String locId = EMPTY;
            String docId = EMPTY;
            String recKey = EMPTY;

            if (scanningText == null || scanningText.trim().length() == 0) {
                return null;
            }

            if (settingA.equals(scanDoSetting)) {
                String sa[] = new String[3];
                if (scanningText.indexOf("-") > -1) {
                    // The limit -1 keeps trailing empty parts, so "ABCN-L1-" yields an empty docId
                    // and is rejected. "ABCN-L1-D7" yields appCode "ABCN", locId "L1" and docId
                    // "D7". Any parts after the third are ignored.
                    sa = scanningText.split("-", -1);
                    appCode = (sa.length > 0 ? (sa[0] == null ? EMPTY : sa[0]) : EMPTY);
                    locId = (sa.length > 1 ? (sa[1] == null ? EMPTY : sa[1]) : EMPTY);
                    docId = (sa.length > 2 ? (sa[2] == null ? EMPTY : sa[2]) : EMPTY);
                    // A blank part, even one that is only spaces, rejects the scan. The untrimmed
                    // values are what the query uses later.
                    if (appCode == null || appCode.trim().length() == 0 || locId == null || locId.trim().length() == 0 || docId == null || docId.trim().length() == 0) {
                        return null;
                    }
                } else {
                    return null;
                }
            } else {
                String sa[] = new String[2];
                if (scanningText.indexOf("-") > -1) {
                    // For example, "ABCN-12" gives appCode "ABCN" and recKey "12". "ABCN-12-9"
                    // ignores the "9".
                    sa = scanningText.split("-", -1);
                    appCode = (sa.length > 0 ? (sa[0] == null ? EMPTY : sa[0]) : EMPTY);
                    recKey = (sa.length > 1 ? (sa[1] == null ? EMPTY : sa[1]) : EMPTY);
                    if (appCode == null || appCode.trim().length() == 0 || recKey == null || recKey.trim().length() == 0) {
                        return null;
                    }
                } else {
                    // Text without a hyphen cannot be split into a code and key, so it gives null.
                    return null;
                }
            }

            // This keeps the substring below from being called on an empty code, where an end
            // index of -1 would throw.
            if (appCode == null || appCode.length() == 0) {
                return null;
            }
            // The DOC_TABLE code drops the scanned code's last character, so "ABCN" becomes "ABC".
            // "PRNN" is mapped directly to "PR" instead of the "PRN" the general rule would give.
            String docTableAppCode = "PRNN".equals(appCode) ? "PR" : appCode.substring(0, appCode.length() - 1);

            // Only the table flagged as main for that code is wanted. If several rows come back,
            // the first one is used.
            List<Vector> mainTableRows =
                    EpbApplicationUtility.getResultList(
                    "SELECT TABLE_NAME FROM DOC_TABLE WHERE APP_CODE = ? AND MAIN_FLG = ?",
                    Arrays.asList(docTableAppCode, "Y"));
            if (mainTableRows == null || mainTableRows.isEmpty()) {
                return null;
            }
            Vector firstRow = mainTableRows.remove(0);
            String tableName = (String) firstRow.get(0);

            Trucknoteline tn = new Trucknoteline();
            // The table name comes from DOC_TABLE. In format A a quote inside locId or docId is
            // doubled, so O'K becomes 'O''K'. Otherwise recKey must parse as a number: " 12.50"
            // gives 12.50, and "X1" throws NumberFormatException, which the catch below turns into
            // null.
            String sql = "SELECT * FROM " +
                    tableName + " WHERE ";
            // scanned values are escaped or parsed before being placed in the query
            sql += (settingA.equals(scanDoSetting)
                    ? "LOC_ID = '" + locId.replace("'", "''") + "' AND DOC_ID = '" + docId.replace("'", "''") + "'"
                    : "REC_KEY = " + new BigDecimal(recKey.trim()).toPlainString());

            // The row is used only if exactly one rowset comes back and its cursor moves onto a
            // row.
            List<RowSet> rsList =
                    EPBRemoteFunctionCall.pullRowSet(sql);
            // When that test fails, the empty Trucknoteline created above is returned, not null.
            if (!(rsList == null || rsList.size() != 1 || (!rsList.get(0).next()))) {
                RowSet rs = rsList.get(0);
                ResultSetMetaData meta = rs.getMetaData();
                // last() moves to the final row, so when several rows match, the values read below
                // come from the last one.
                rs.last();

                String srcLocId = null;
                String srcDocId = null;
                BigDecimal srcRecKey = null;
                BigDecimal totalWeight = null;
                BigDecimal totalVolimn = null;
                String custRef = null;
                String ourRef = null;
                String ref1 = null;
                String ref2 = null;
                String ref3 = null;
                String ref4 = null;
                String remark = null;
                String daddrName = null;
                String daddress1 = null;
                String daddress2 = null;
                String daddress3 = null;
                String daddress4 = null;
                String dcityId = null;
                String dstateId = null;
                String dcountryId = null;
                String dpostalcode = null;
                String dphone = null;
                String dfax = null;
                String dzoneId = null;
                String dattnTo = null;


                // Labels are upper-cased so matching ignores case. A column the table lacks leaves
                // its variable null, and JDBC numbers columns from 1.
                for (int i = 1; i <= meta.getColumnCount(); i++) {
                    String colName = meta.getColumnLabel(i).toUpperCase();
                    if ("LOC_ID".equals(colName)) {
                        srcLocId = rs.getString(i);
                    } else if ("DOC_ID".equals(colName)) {
                        srcDocId = rs.getString(i);
                    } else if ("REC_KEY".equals(colName)) {
                        srcRecKey = rs.getBigDecimal(i);
                    } else if ("TOTAL_WEIGHT".equals(colName)) {
                        totalWeight = rs.getBigDecimal(i);
                    } else if ("TOTAL_VOLUMN".equals(colName)) {
                        totalVolimn = rs.getBigDecimal(i);
                    } else if ("CUST_REF".equals(colName)) {
                        custRef = rs.getString(i);
                    } else if ("OUR_REF".equals(colName)) {
                        ourRef = rs.getString(i);
                    } else if ("REF1".equals(colName)) {
                        ref1 = rs.getString(i);
                    } else if ("REF2".equals(colName)) {
                        ref2 = rs.getString(i);
                    } else if ("REF3".equals(colName)) {
                        ref3 = rs.getString(i);
                    } else if ("REF4".equals(colName)) {
                        ref4 = rs.getString(i);
                    } else if ("REMARK".equals(colName)) {
                        remark = rs.getString(i);
                    } else if ("DADDR_NAME".equals(colName)) {
                        daddrName = rs.getString(i);
                    } else if ("DADDRESS1".equals(colName)) {
                        daddress1 = rs.getString(i);
                    } else if ("DADDRESS2".equals(colName)) {
                        daddress2 = rs.getString(i);
                    } else if ("DADDRESS3".equals(colName)) {
                        daddress3 = rs.getString(i);
                    } else if ("DADDRESS4".equals(colName)) {
                        daddress4 = rs.getString(i);
                    } else if ("DCITY_ID".equals(colName)) {
                        dcityId = rs.getString(i);
                    } else if ("DSTATE_ID".equals(colName)) {
                        dstateId = rs.getString(i);
                    } else if ("DCOUNTRY_ID".equals(colName)) {
                        dcountryId = rs.getString(i);
                    } else if ("DPOSTALCODE".equals(colName)) {
                        dpostalcode = rs.getString(i);
                    } else if ("DPHONE".equals(colName)) {
                        dphone = rs.getString(i);
                    } else if ("DFAX".equals(colName)) {
                        dfax = rs.getString(i);
                    } else if ("DZONE_ID".equals(colName)) {
                        dzoneId = rs.getString(i);
                    } else if ("DATTN_TO".equals(colName)) {
                        dattnTo = rs.getString(i);
                    }
                }

                // srcCode keeps the scanned appCode, not the shortened DOC_TABLE code.
                tn.setSrcCode(appCode);
                tn.setSrcLocId(srcLocId);
                tn.setSrcDocId(srcDocId);
                // REC_KEY becomes both srcRecKey and oriRecKey; toBigInteger drops any fraction,
                // so 12.50 becomes 12.
                tn.setSrcRecKey(srcRecKey.toBigInteger());
                tn.setOriRecKey(srcRecKey.toBigInteger());
                // TOTAL_WEIGHT is copied to both net and gross weight.
                tn.setNetWt(totalWeight);
                tn.setGrossWt(totalWeight);
                tn.setVolumn(totalVolimn);
                tn.setCustRef(custRef);
                tn.setOurRef(ourRef);
                tn.setRef1(ref1);
                tn.setRef2(ref2);
                tn.setRef3(ref3);
                tn.setRef4(ref4);
                tn.setRemark(remark);
                tn.setDaddrName(daddrName);
                tn.setDaddress1(daddress1);
                tn.setDaddress2(daddress2);
                tn.setDaddress3(daddress3);
                tn.setDaddress4(daddress4);
                tn.setDattnTo(dattnTo);
                tn.setDcityId(dcityId);
                tn.setDcountryId(dcountryId);
                tn.setDfax(dfax);
                tn.setDphone(dphone);
                tn.setDpostalcode(dpostalcode);
                tn.setDstateId(dstateId);
                tn.setDzoneId(dzoneId);
                // By this point every value has been copied onto tn, so the list's reference to
                // the rowset is no longer needed.
                rsList.clear();
            }
            return tn;
        } catch (Exception ex) {
            // Any exception, including a bad number, a failed lookup or a rowset error, is logged
            // and gives a null result instead of a partial line.
            LOG.error("error getting scan trucknote", ex);
            return null;
        }
    }
}
