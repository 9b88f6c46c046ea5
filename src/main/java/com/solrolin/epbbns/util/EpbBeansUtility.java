package com.solrolin.epbbns.util;

import com.bririren.persistence.StyleConvertor;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;

import java.beans.PropertyDescriptor;
import java.math.BigDecimal;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;

import javax.persistence.Table;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;

/**
 * Reads and writes the properties of beans (entities and the like): single fields, the record
 * key and time stamp, the log fields, and the whole content from bean to bean, from and to the
 * values of a row by column name (REC_KEY for recKey).
 */
public class EpbBeansUtility {

    /**
     * The field's value, or null when it can't be read (the error shown).
     */
    public static Object parse(Object bean, String fieldName) {
        return parse(bean, fieldName, true);
    }

    /**
     * The field's value, or null when it can't be read.
     * @param verbose whether a failure is logged and shown
     */
    public static Object parse(Object bean, String fieldName, boolean verbose) {
        try {
            return PropertyUtils.getProperty(bean, fieldName);
        } catch (Throwable throwable) {
            // Any failure, a missing property included, gives null, so null alone can't tell a
            // null value from an unreadable field.
            if (verbose) {
                report(throwable);
            }
            return null;
        }
    }

    /**
     * The record key as digits, or null.
     */
    public static String parseRecKey(Object bean) {
        // Read quietly: a bean with no recKey gives null without a message.
        Object recKey = parse(bean, "recKey", false);
        if (recKey instanceof BigDecimal) {
            // toPlainString keeps the key in digits: a BigDecimal of 1.2E+3 gives "1200", where
            // toString would give "1.2E+3".
            return ((BigDecimal) recKey).toPlainString();
        }
        return recKey == null ? null : recKey.toString();
    }

    public static String parseTimeStamp(Object bean) {
        Object timeStamp = parse(bean, "timeStamp", false);
        return timeStamp == null ? null : timeStamp.toString();
    }

    /**
     * The table name of the entity class (or of the class of the entity given).
     */
    public static String parseTableAnnotation(Object entityClassOrInstance) {
        if (entityClassOrInstance == null) {
            return null;
        }
        Class entityClass = entityClassOrInstance instanceof Class ? (Class) entityClassOrInstance : entityClassOrInstance.getClass();
        Table table = (Table) entityClass.getAnnotation(Table.class);
        // Without @Table, or with an empty name, the simple class name is converted to database
        // style.
        return table == null || table.name().length() == 0 ? StyleConvertor.toDatabaseStyle(entityClass.getSimpleName()) : table.name();
    }

    public static boolean hasField(Object bean, String fieldName) {
        // Only readability is checked; a property with a setter and no getter counts as absent.
        return bean != null && fieldName != null && PropertyUtils.isReadable(bean, fieldName);
    }

    /**
     * Sets the field, converting the value to its type.
     * @param verbose whether a failure is logged and shown
     */
    public static void inject(Object bean, String fieldName, Object value, boolean verbose) {
        try {
            // Conversion failures are swallowed too when verbose is false, leaving the field as it
            // was.
            assign(bean, fieldName, value);
        } catch (Throwable throwable) {
            if (verbose) {
                report(throwable);
            }
        }
    }

    public static void injectRecKey(Object bean, String recKey) {
        // The key goes in as a String; assign converts it when the property has another type.
        inject(bean, "recKey", recKey, true);
    }

    public static void injectTimeStamp(Object bean, String timeStamp) {
        inject(bean, "timeStamp", timeStamp, true);
    }

    public static void injectCreateUserId(Object bean, String createUserId) {
        inject(bean, "createUserId", createUserId, true);
    }

    public static void injectCreateDate(Object bean, Date createDate) {
        inject(bean, "createDate", createDate, true);
    }

    public static void injectLastupdateUserId(Object bean, String lastupdateUserId) {
        inject(bean, "lastupdateUserId", lastupdateUserId, true);
    }

    public static void injectLastupdate(Object bean, Date lastupdate) {
        inject(bean, "lastupdate", lastupdate, true);
    }

    /**
     * Copies every property of the source to the destination (beans of the same kind); a failure
     * is shown.
     */
    public static void copyContent(Object source, Object destination) {
        try {
            // copyProperties takes the destination first, and copies with no conversion, so beans
            // of different property types fail here.
            PropertyUtils.copyProperties(destination, source);
        } catch (Throwable throwable) {
            report(throwable);
        }
    }

    /**
     * Copies the properties the two beans share, converting where the types differ; the ones that
     * can't be copied are left.
     */
    public static void tryToCopyContent(Object source, Object destination) {
        if (source == null || destination == null) {
            return;
        }
        for (PropertyDescriptor propertyDescriptor : PropertyUtils.getPropertyDescriptors(source)) {
            String name = propertyDescriptor.getName();
            // "class" is skipped since getClass shows up as a read-only property of every bean.
            if ("class".equals(name) || !PropertyUtils.isReadable(source, name) || !PropertyUtils.isWriteable(destination, name)) {
                continue;
            }
            try {
                // A property that fails is skipped without stopping the others.
                assign(destination, name, PropertyUtils.getProperty(source, name));
            } catch (Throwable throwable) {
                // not copied
            }
        }
    }

    /**
     * Sets every property of the bean that takes null to null.
     */
    public static void eraseContent(Object bean) {
        if (bean == null) {
            return;
        }
        for (PropertyDescriptor propertyDescriptor : PropertyUtils.getPropertyDescriptors(bean)) {
            // Primitive properties can't hold null and read-only ones have no setter; both keep
            // their values.
            if (propertyDescriptor.getWriteMethod() == null || propertyDescriptor.getPropertyType().isPrimitive()) {
                continue;
            }
            try {
                PropertyUtils.setProperty(bean, propertyDescriptor.getName(), null);
            } catch (Throwable throwable) {
                // left as it is
            }
        }
    }

    /**
     * The bean's values by column name (recKey as REC_KEY).
     */
    public static Map<String, Object> toColumnToValueMapping(Object bean) {
        // A LinkedHashMap keeps the properties in the order their descriptors come.
        Map<String, Object> columnToValueMapping = new LinkedHashMap<String, Object>();
        if (bean == null) {
            return columnToValueMapping;
        }
        for (PropertyDescriptor propertyDescriptor : PropertyUtils.getPropertyDescriptors(bean)) {
            String name = propertyDescriptor.getName();
            if ("class".equals(name) || propertyDescriptor.getReadMethod() == null) {
                continue;
            }
            try {
                // recKey becomes REC_KEY; if two properties convert to the same column, the later
                // one's value wins.
                columnToValueMapping.put(StyleConvertor.toDatabaseStyle(name), PropertyUtils.getProperty(bean, name));
            } catch (Throwable throwable) {
                // not readable
            }
        }
        return columnToValueMapping;
    }

    /**
     * A new entity with the values of the mapping on the properties of their columns.
     */
    public static Object buildEntityInstance(Class entityClass, Map<String, Object> columnToValueMapping) {
        try {
            // The class needs a no-argument constructor; otherwise the failure is shown and null
            // returned.
            Object entity = entityClass.getDeclaredConstructor().newInstance();
            if (columnToValueMapping != null) {
                for (Map.Entry<String, Object> entry : columnToValueMapping.entrySet()) {
                    // Columns with no writeable property of that name are skipped.
                    String name = StyleConvertor.toJavaStyle(entry.getKey());
                    if (PropertyUtils.isWriteable(entity, name)) {
                        assign(entity, name, entry.getValue());
                    }
                }
            }
            return entity;
        } catch (Throwable throwable) {
            report(throwable);
            return null;
        }
    }

    /**
     * A new entity with the values of a row (in the metadata's column order).
     */
    public static Object buildEntityInstance(Class entityClass, ResultSetMetaData metaData, Vector row) {
        try {
            Map<String, Object> columnToValueMapping = new LinkedHashMap<String, Object>();
            // JDBC columns count from 1 and row values from 0, so column i takes row.get(i - 1); a
            // null or short row gives null for the missing columns.
            for (int i = 1; i <= metaData.getColumnCount(); i++) {
                columnToValueMapping.put(metaData.getColumnLabel(i), row == null || i > row.size() ? null : row.get(i - 1));
            }
            return buildEntityInstance(entityClass, columnToValueMapping);
        } catch (Throwable throwable) {
            report(throwable);
            return null;
        }
    }

    /**
     * An entity a row.
     */
    public static List buildEntityInstanceList(Class entityClass, ResultSetMetaData metaData, Vector<Vector> dataVector) {
        List<Object> entityInstances = new ArrayList<Object>();
        if (dataVector != null) {
            for (Vector row : dataVector) {
                // A row that fails to build gives a null element, so the list still has one entry
                // per row, in order.
                entityInstances.add(buildEntityInstance(entityClass, metaData, row));
            }
        }
        return entityInstances;
    }

    /**
     * Sets the property, converting the value when its type isn't the property's.
     */
    private static void assign(Object bean, String name, Object value) throws Exception {
        Class type = PropertyUtils.getPropertyType(bean, name);
        // Null into a primitive property is skipped, leaving its value.
        if (value == null) {
            if (type != null && !type.isPrimitive()) {
                PropertyUtils.setProperty(bean, name, null);
            }
        } else if (type == null || type.isInstance(value)) {
            PropertyUtils.setProperty(bean, name, value);
        } else if (type == Character.class && value.toString().length() != 0) {
            // Only the first character is kept: "Yes" sets 'Y'. An empty string goes on to
            // BeanUtils conversion.
            PropertyUtils.setProperty(bean, name, value.toString().charAt(0));
        } else if (type == Date.class && value instanceof Date) {
            PropertyUtils.setProperty(bean, name, new Date(((Date) value).getTime()));
        } else {
            // A BigDecimal goes in as plain digits so the conversion never sees an exponent: 1E+2
            // is passed as "100".
            BeanUtils.setProperty(bean, name, value instanceof BigDecimal ? ((BigDecimal) value).toPlainString() : value);
        }
    }

    private static void report(Throwable throwable) {
        // Logged at the global logging level, then shown to the user.
        Logger.getLogger(EpbBeansUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
        EpbExceptionMessenger.showExceptionMessage(throwable);
    }

    private EpbBeansUtility() {
    }
}
