/*
 * Resolves display names for card-registration report columns: given the name of a column to fill
 * and the current row's values, it picks an ID from the row, looks it up once in a database table
 * or through an application-name utility, and caches the answer per column. The constructor
 * prepares one query for each database-backed column on the engine's shared connection and records
 * them in a list. getConvertedValueString then reuses those statements with a fresh parameter per
 * call. close, or finalize as a fallback, closes them, so close should come only after the last
 * conversion.
 */
package com.solrolin.app.cardreg.internal;

import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbdtm.view.RenderingConvertor;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class CardRegRenderingConvertor implements RenderingConvertor {

    /**
     * Closes the prepared statements if the object is garbage-collected without an explicit close;
     * this still runs after super.finalize returns.
     */
    @Override
    protected void finalize()
            throws Throwable {
        super.finalize();
        close();
    }

    @Override
    public String getConvertedValueString(final String substitutingFieldName,
                                          final Object originalValue,
                                          final Map<String, Object> rowValue,
                                          final Map<String, Object> parameters) {
        ResultSet result = null;
        try {
            // An absent or empty original value short-circuits to "" before any row lookup, cache
            // access or query.
            if (originalValue == null) {
                return "";
            }
            if (originalValue.toString().length() == 0) {
                return "";
            }
            final String classId = (String) rowValue.get("CLASS_ID");
            final String issueUserId = (String) rowValue.get("ISSUE_USER_ID");
            final String userId = (String) rowValue.get("USED_USER_ID");
            final String userShopId = (String) rowValue.get("USED_SHOP_ID");
            final String cancelledUserId = (String) rowValue.get("CANCELLED_USER_ID");
            final String srcCode = (String) rowValue.get("SRC_CODE");
            final Map<String, String> mapping;
            final PreparedStatement statement;
            final String keyId1;
            final String keyId2;
            // Each branch picks the cache, the statement and the row ID for one display column; a
            // null row ID becomes "" so it can still serve as a cache key and query parameter.
            if ("CLASS_NAME".equals(substitutingFieldName)) {
                mapping = classIdToClassNameMapping;
                statement = classNameStatement;
                keyId1 = classId==null?"":classId;
                keyId2 = null;
            } else if ("ISSUE_USER_NAME".equals(substitutingFieldName)) {
                mapping = issueUserIdToIssueUserNameMapping;
                statement = issueUserNameStatement;
                keyId1 = issueUserId==null?"":issueUserId;
                keyId2 = null;
            } else if ("USED_USER_NAME".equals(substitutingFieldName)) {
                mapping = userToUserNameMapping;
                statement = userUserNameStatement;
                keyId1 = userId==null?"":userId;
                keyId2 = null;
            } else if ("USED_SHOP_NAME".equals(substitutingFieldName)) {
                mapping = userShopIdToUserShopIdNameMapping;
                statement = userShopNameStatement;
                keyId1 = userShopId==null?"":userShopId;
                keyId2 = null;
            } else if ("CANCELLED_USER_NAME".equals(substitutingFieldName)) {
                mapping = cancelledUserIdToCancelledUserNameMapping;
                statement = cancelledNameStatement;
                keyId1 = cancelledUserId==null?"":cancelledUserId;
                keyId2 = null;
            } else if ("SRC_CODE_NAME".equals(substitutingFieldName)) {
                final String result1;
                if (srcCodeToSrcCodeNameMapping.containsKey(srcCode)) {
                    result1 = srcCodeToSrcCodeNameMapping.get(srcCode);
                } else {
                    result1 = EpbCommonSysUtility.getAppName("", srcCode);
                    srcCodeToSrcCodeNameMapping.put(srcCode, result1);
                }
                return result1;
            } else {
                return null;
            }
            // Every branch here leaves keyId2 null, so the key is just keyId1; a second part would
            // be joined with a backspace character, which keeps "A"+"BC" apart from "AB"+"C".
            final String keyId = keyId1 + (keyId2 == null ? "" : ("\b" + keyId2));
            // Cached misses are returned here too, so an ID with no matching row is queried only
            // once for the life of this object.
            if (mapping.containsKey(keyId)) {
                return mapping.get(keyId);
            }
            statement.setString(1, keyId1);
            if (keyId2 != null) {
                statement.setString(2, keyId2);
            }
            System.out.println(statement.toString());
            // With no result set, the original value is cached and shown, so the column displays
            // its raw content.
            if (statement.execute() == false) {
                final String result2 = originalValue == null ? "" : originalValue.toString();
                mapping.put(keyId, result2);
                return result2;
            } else {
                result = statement.getResultSet();
                if (result == null) {
                    final String result2 = originalValue == null ? "" : originalValue.toString();
                    mapping.put(keyId, result2);
                    return result2;
                } else if (result.next()) {
                    final String result2;
                    result2 = result.getString(1);
                    final String result3 = result2 == null ? "" : result2;
                    mapping.put(keyId, result3);
                    return result3;
                } else {
                    final String result2 = originalValue == null ? "" : originalValue.toString();
                    mapping.put(keyId, result2);
                    return result2;
                }
            }
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return null;
        } finally {
            // The result set is closed on every exit path, but the statement stays open for later
            // calls.
            try {
                if (result != null) {
                    result.close();
                    result = null;
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    public void close() {
        try {
            for (final PreparedStatement stmt : preparedStatements) {
                stmt.close();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Field initializers run before this body, so the statement list already exists when the
     * statements are added. If preparing fails, the exception is only printed, so the statements
     * not yet prepared stay null and their columns fail later through the catch block.
     */
    public CardRegRenderingConvertor() {
        try {
            final Connection conn = Engine.getSharedConnection();
            classNameStatement = conn.prepareStatement("SELECT CLASS_NAME FROM POS_VIP_CLASS WHERE CLASS_ID = ?");
            issueUserNameStatement = conn.prepareStatement("SELECT NAME FROM EP_USER WHERE USER_ID = ?");
            // The issue, used and cancelled user columns run the same EP_USER query but on
            // separate statements and caches, so one user ID can be queried once for each of these
            // columns.
            userUserNameStatement = conn.prepareStatement("SELECT NAME FROM EP_USER WHERE USER_ID = ?");
            userShopNameStatement = conn.prepareStatement("SELECT SHOP_NAME FROM POS_SHOP_MAS WHERE SHOP_ID = ?");
            cancelledNameStatement = conn.prepareStatement("SELECT NAME FROM EP_USER WHERE USER_ID = ?");
            preparedStatements.add(classNameStatement);
            preparedStatements.add(issueUserNameStatement);
            preparedStatements.add(userUserNameStatement);
            preparedStatements.add(userShopNameStatement);
            preparedStatements.add(cancelledNameStatement);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    private PreparedStatement classNameStatement = null;
    private PreparedStatement issueUserNameStatement = null;
    private PreparedStatement userUserNameStatement = null;
    private PreparedStatement userShopNameStatement = null;
    private PreparedStatement cancelledNameStatement = null;
    /**
     * Holds every statement that close must release; it is filled only by the constructor.
     */
    private final List<PreparedStatement> preparedStatements = new ArrayList<PreparedStatement>();
    /**
     * Per-column caches from lookup key to display text; they are never cleared, so results stay
     * fixed for the object's lifetime.
     */
    private final Map<String, String> classIdToClassNameMapping = new HashMap<String, String>();
    private final Map<String, String> issueUserIdToIssueUserNameMapping = new HashMap<String, String>();
    private final Map<String, String> userToUserNameMapping = new HashMap<String, String>();
    private final Map<String, String> userShopIdToUserShopIdNameMapping = new HashMap<String, String>();
    private final Map<String, String> cancelledUserIdToCancelledUserNameMapping = new HashMap<String, String>();
    private final Map<String, String> srcCodeToSrcCodeNameMapping = new HashMap<String, String>();
}
