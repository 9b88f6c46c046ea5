package com.solrolin.epbwsc.util;

import com.bririren.ap.ColumnInfo;
import com.bririren.ap.TreeUploadData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns entities into the TreeUploadData rows the master-detail operations upload: every column
 * of the entity's table in colInfo, and the values row after row in the same order.
 */
public class TreeUploadDataFormatter {

    /**
     * Operation flags sent with each TreeUploadData.
     */
    private static final String OPERATION_INSERT = "I";
    private static final String OPERATION_UPDATE = "U";
    private static final String REC_KEY_COLUMN = "REC_KEY";

    /**
     * The header record (made on the server before, by a header generation or an import): one
     * TreeUploadData updating its row, keyed by its own record key. The list is an ArrayList.
     */
    public static List<TreeUploadData> formatHeader(Object entity) {
        List<TreeUploadData> treeUploadDatas = new ArrayList<TreeUploadData>();
        // The header is always an update, never an insert.
        TreeUploadData treeUploadData = newTreeUploadData(entity.getClass(), OPERATION_UPDATE);
        List<Field> fields = UploadDataFormatter.getColumnFields(entity.getClass());
        String recKey = null;
        for (Field field : fields) {
            String value = UploadDataFormatter.toText(UploadDataFormatter.getValue(field, entity));
            // The REC_KEY column's value becomes both keys. With no such column both stay null;
            // with several, the last one wins.
            if (REC_KEY_COLUMN.equals(UploadDataFormatter.getColumnName(field))) {
                recKey = value;
            }
            treeUploadData.getUploadData().add(value);
        }
        treeUploadData.setRecKey(recKey);
        treeUploadData.setRefRecKey(recKey);
        treeUploadDatas.add(treeUploadData);
        return treeUploadDatas;
    }

    /**
     * The detail records of the master masRecKey, to insert: one TreeUploadData per table, in the
     * order the tables first appear, keyed by the master's record key.
     */
    public static List<TreeUploadData> formatDetails(List<?> entities, String masRecKey) {
        Map<Class<?>, TreeUploadData> classToTreeUploadData = new LinkedHashMap<Class<?>, TreeUploadData>();
        for (Object entity : entities) {
            // Grouping is by exact class, so a subclass gets its own TreeUploadData.
            TreeUploadData treeUploadData = classToTreeUploadData.get(entity.getClass());
            if (treeUploadData == null) {
                treeUploadData = newTreeUploadData(entity.getClass(), OPERATION_INSERT);
                // Detail groups carry the master's key in both fields, not their own record keys.
                treeUploadData.setRecKey(masRecKey);
                treeUploadData.setRefRecKey(masRecKey);
                classToTreeUploadData.put(entity.getClass(), treeUploadData);
            }
            // Values are appended flat: two entities with three columns give six values, and
            // entity i holds positions 3i to 3i+2.
            for (Field field : UploadDataFormatter.getColumnFields(entity.getClass())) {
                treeUploadData.getUploadData().add(UploadDataFormatter.toText(UploadDataFormatter.getValue(field, entity)));
            }
        }
        // An empty list gives an empty result; a null list throws NullPointerException.
        return new ArrayList<TreeUploadData>(classToTreeUploadData.values());
    }

    private static TreeUploadData newTreeUploadData(Class<?> entityClass, String operationFlg) {
        TreeUploadData treeUploadData = new TreeUploadData();
        treeUploadData.setOperationFlg(operationFlg);
        treeUploadData.setTableName(UploadDataFormatter.getTableName(entityClass));
        // colInfo comes from the same getColumnFields as the values, so names and values line up
        // only while both keep that order.
        for (Field field : UploadDataFormatter.getColumnFields(entityClass)) {
            ColumnInfo columnInfo = new ColumnInfo();
            columnInfo.setColName(UploadDataFormatter.getColumnName(field));
            columnInfo.setColType(UploadDataFormatter.getColumnType(field));
            treeUploadData.getColInfo().add(columnInfo);
        }
        return treeUploadData;
    }

    private TreeUploadDataFormatter() {
    }
}
