/*
 * Reads the records of a LOV id and keeps that id's look in step with it. setLovId drops the
 * cached LOVBean and prepares the look; getLovBean then finds the bean again, on demand, by
 * calling the static method of LOVBeanMarks named like the id. loadResultList wraps the bean's
 * classes in a Block holding the home and the parameter, builds the bean's buffering thread from
 * it, and takes the SQL and parameters its setup prepares. It runs them on the local shared
 * connection or through a remote call, and readRecords turns each row into one record ordered like
 * the bean's selecting field names.
 */
package com.solrolin.epblovext;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.LOVBean;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.LocalPersistence;
import com.bririren.persistence.StyleConvertor;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epblov.ui.AbstractLov;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.List;

import javax.sql.RowSet;

/**
 * The list of values of a LOV id: its records come from the query of the id's list in
 * LOVBeanMarks (run for the list's organisation, location, charset, user and parameter), one value
 * a field the list shows; its look comes from GeneralPreparationDispatcher.
 */
public class GeneralLov extends AbstractLov {

    public static final String CONTEXT_NAME_GENERAL_LOV = GeneralLov.class.getName();
    public static final String VALUE_ID_PARA_ID = "paraId";

    public String getLovId() {
        return lovId;
    }

    public void setLovId(String lovId) {
        this.lovId = lovId;
        // Cleared before the look is prepared, so the fallback below reads the new id's field
        // names and not those of the previous id.
        lovBean = null;
        reset();
        try {
            // Any failure here, including an Error, falls back to a look whose title is the id
            // itself and whose headers are the raw field names, with no widths.
            GeneralPreparationDispatcher.prepare(this, lovId, FONT_FAMILY);
        } catch (Throwable throwable) {
            // no look prepared for the id: the field names show as headers
            LOVBean bean = getLovBean();
            prepare(lovId, bean == null ? new String[0] : bean.getSelectingFieldNames(), new int[0], FONT_FAMILY);
        }
    }

    public void setUserId(String userId) {
        this.userId = userId;
        reset();
    }

    /**
     * The column of the list's key (SHOP_ID), or null when the id has no list.
     */
    public String getKeyColumnName() {
        LOVBean bean = getLovBean();
        if (bean == null || bean.getSelectingFieldNames().length == 0) {
            return null;
        }
        // The length check above keeps index 0 valid, since getKeyIndex falls back to 0.
        return StyleConvertor.toDatabaseStyle(bean.getSelectingFieldNames()[getKeyIndex()]);
    }

    @Override
    protected int getKeyIndex() {
        // The output field's position among the selecting fields, or 0 when there is no bean, no
        // output field, or no match; for fields {"name", "shopId"} with output "shopId" it returns
        // 1.
        LOVBean bean = getLovBean();
        if (bean == null || bean.getOutputFieldName() == null) {
            return 0;
        }
        String[] fieldNames = bean.getSelectingFieldNames();
        for (int i = 0; i < fieldNames.length; i++) {
            if (fieldNames[i].equals(bean.getOutputFieldName())) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected List<Object[]> loadResultList() throws Exception {
        LOVBean bean = getLovBean();
        if (bean == null) {
            throw new IllegalStateException("No list of values \"" + lovId + "\"");
        }
        Block block = new Block(bean.getTemplateClass(), bean.getBufferingThreadClass());
        // Each setting left null here falls back to the shared session value.
        block.addValueContext(new ApplicationHome(lovId, charset == null ? EpbSharedObjects.getCharset() : charset,
                specifiedLocId == null ? EpbSharedObjects.getLocId() : specifiedLocId,
                specifiedOrgId == null ? EpbSharedObjects.getOrgId() : specifiedOrgId,
                userId == null ? EpbSharedObjects.getUserId() : userId));
        // The query reads its parameter through this context; any value id other than "paraId"
        // gets null.
        block.addValueContext(new ValueContext() {

            @Override
            public String getConextName() {
                return CONTEXT_NAME_GENERAL_LOV;
            }

            @Override
            public Object getContextValue(String valueId) {
                return VALUE_ID_PARA_ID.equals(valueId) ? specifiedParaId : null;
            }
        });
        // The buffering thread class must have a public constructor taking a Block, or reflection
        // throws and the load fails.
        Object bufferingThread = bean.getBufferingThreadClass().getConstructor(Block.class).newInstance(block);
        if (!(bufferingThread instanceof DatabaseBufferingThread)) {
            throw new IllegalStateException("The list of values \"" + lovId + "\" is not read from a database");
        }
        // The list's own query, as its setup prepares it.
        DatabaseBufferingThread databaseBufferingThread = (DatabaseBufferingThread) bufferingThread;
        // setup has to run before the SQL and parameters are read, since it is what prepares them.
        databaseBufferingThread.setup();
        String sql = databaseBufferingThread.getPreparedStatementSQL();
        Object[] parameters = databaseBufferingThread.getPreparedStatementParameters();
        boolean local = databaseBufferingThread.isLocal();
        List<Object[]> records = new ArrayList<Object[]>();
        // A null SQL gives an empty list rather than an error.
        if (sql == null) {
            return records;
        }
        String[] fieldNames = bean.getSelectingFieldNames();
        if (local) {
            Connection connection = LocalPersistence.getSharedConnection();
            PreparedStatement preparedStatement = null;
            ResultSet resultSet = null;
            try {
                preparedStatement = connection.prepareStatement(sql);
                for (int i = 0; parameters != null && i < parameters.length; i++) {
                    // JDBC parameters are 1-based, so parameters[0] binds to index 1; a Character
                    // is bound as its String.
                    preparedStatement.setObject(i + 1, parameters[i] instanceof Character ? parameters[i].toString() : parameters[i]);
                }
                resultSet = preparedStatement.executeQuery();
                readRecords(resultSet, fieldNames, records);
            } finally {
                // Only the result set and statement are closed; the shared connection stays open
                // for other users.
                LocalPersistence.closeResultSet(resultSet);
                LocalPersistence.closeStatement(preparedStatement);
            }
        } else {
            for (RowSet rowSet : EPBRemoteFunctionCall.pullRowSet(sql, parameters)) {
                readRecords(rowSet, fieldNames, records);
                rowSet.close();
            }
        }
        return records;
    }

    private LOVBean getLovBean() {
        // Only a found bean is cached; after a failed lookup each call tries the reflection again
        // and returns null.
        if (lovBean == null && lovId != null) {
            try {
                Method method = LOVBeanMarks.class.getMethod(lovId);
                lovBean = (LOVBean) method.invoke(null);
            } catch (Exception ex) {
                // no list of that id
                return null;
            }
        }
        return lovBean;
    }

    private static void readRecords(ResultSet resultSet, String[] fieldNames, List<Object[]> records) throws Exception {
        ResultSetMetaData metaData = resultSet.getMetaData();
        // Each field maps to the first column whose label matches its database-style name,
        // ignoring case; a field with no match keeps -1 and reads as null in every record.
        int[] columnIndexes = new int[fieldNames.length];
        for (int i = 0; i < fieldNames.length; i++) {
            String columnName = StyleConvertor.toDatabaseStyle(fieldNames[i]);
            columnIndexes[i] = -1;
            for (int c = 1; c <= metaData.getColumnCount(); c++) {
                if (columnName.equalsIgnoreCase(metaData.getColumnLabel(c))) {
                    columnIndexes[i] = c;
                    break;
                }
            }
        }
        while (resultSet.next()) {
            Object[] record = new Object[fieldNames.length];
            for (int i = 0; i < fieldNames.length; i++) {
                record[i] = columnIndexes[i] < 0 ? null : resultSet.getObject(columnIndexes[i]);
            }
            records.add(record);
        }
    }

    private static final String FONT_FAMILY = "SansSerif";

    private String lovId;
    private String userId;
    private LOVBean lovBean;
}
