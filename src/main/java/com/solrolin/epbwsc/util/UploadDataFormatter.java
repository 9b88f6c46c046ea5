package com.solrolin.epbwsc.util;

import com.bririren.ap.UploadData;
import com.bririren.persistence.StyleConvertor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Turns an entity into the column values the insert and header operations upload: its table, each
 * column that holds a value, the column type ("C" character, "N" number, "D" date) and the value
 * as text.
 */
public class UploadDataFormatter {

    // Dates go to the service as text in the same form it answers with.
    static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * One UploadData per column of the entity whose value is not null, in field order.
     */
    public static List<UploadData> format(Object entity) {
        List<UploadData> uploadDatas = new ArrayList<UploadData>();
        String tableName = getTableName(entity.getClass());
        for (Field field : getColumnFields(entity.getClass())) {
            Object value = getValue(field, entity);
            // A null field is left out rather than sent empty, so an entity whose fields are all
            // null gives an empty list.
            if (value == null) {
                continue;
            }
            UploadData uploadData = new UploadData();
            uploadData.setTableName(tableName);
            uploadData.setColumnName(getColumnName(field));
            uploadData.setColumnType(getColumnType(field));
            uploadData.setValue(toText(value));
            uploadDatas.add(uploadData);
        }
        return uploadDatas;
    }

    /**
     * The table of the entity class: its @Table name, else the class name in database style.
     */
    static String getTableName(Class<?> entityClass) {
        Table table = entityClass.getAnnotation(Table.class);
        // An @Table whose name is left at its empty default counts as no name.
        if (table != null && table.name().length() > 0) {
            return table.name();
        }
        return StyleConvertor.toDatabaseStyle(entityClass.getSimpleName());
    }

    /**
     * The persistent fields of the class and its super classes, super class fields first.
     */
    static List<Field> getColumnFields(Class<?> entityClass) {
        List<Field> fields = new ArrayList<Field>();
        // Super classes are walked before the class's own fields, so inherited columns come first;
        // Object itself adds none.
        if (entityClass.getSuperclass() != null && entityClass.getSuperclass() != Object.class) {
            fields.addAll(getColumnFields(entityClass.getSuperclass()));
        }
        for (Field field : entityClass.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            // Static fields, transient fields (by modifier or @Transient) and compiler-made
            // synthetic fields, such as an inner class's reference to its outer instance, are not
            // columns.
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                    || field.isAnnotationPresent(Transient.class)) {
                continue;
            }
            fields.add(field);
        }
        return fields;
    }

    static String getColumnName(Field field) {
        Column column = field.getAnnotation(Column.class);
        if (column != null && column.name().length() > 0) {
            return column.name();
        }
        return StyleConvertor.toDatabaseStyle(field.getName());
    }

    /**
     * Boxed numbers and numeric primitives are "N"; boolean, char and their boxes fall through to
     * "C". A Date subclass such as java.sql.Timestamp is "D".
     */
    static String getColumnType(Field field) {
        if (Number.class.isAssignableFrom(field.getType()) || (field.getType().isPrimitive()
                && field.getType() != boolean.class && field.getType() != char.class)) {
            return "N";
        }
        if (Date.class.isAssignableFrom(field.getType())) {
            return "D";
        }
        return "C";
    }

    /**
     * Private fields are read too; an access failure surfaces unchecked, since format declares no
     * exception.
     */
    static Object getValue(Field field, Object entity) {
        try {
            field.setAccessible(true);
            return field.get(entity);
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Text of a value; null stays null.
     */
    static String toText(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof BigDecimal) {
            // Plain string keeps the exponent out: new BigDecimal("1E+3") gives "1000", not
            // "1E+3".
            return ((BigDecimal) value).toPlainString();
        }
        if (value instanceof Date) {
            // A new formatter on every call, as SimpleDateFormat is not thread-safe; it formats in
            // the default time zone.
            return new SimpleDateFormat(DATE_FORMAT).format((Date) value);
        }
        return value.toString();
    }

    private UploadDataFormatter() {
    }
}
