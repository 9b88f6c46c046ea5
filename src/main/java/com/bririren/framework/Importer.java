package com.bririren.framework;

import java.beans.PropertyDescriptor;
import java.io.File;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.Format;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.TreeSet;

import jxl.Cell;
import jxl.DateCell;
import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
/**
 * Turns rows into beans of a template class, checks them and stores them. The rows come from the
 * first sheet of an Excel (.xls) file whose first row names the columns, by field name or by the
 * column title the block config gives, or from an importing block already loaded. A new bean gets
 * the defaults first, then each column's value (a shown text turned back into its value by the
 * field's transform support), the automators of each field set, and last the overwriter. The value
 * contexts, transform supports, automators and validators given are kept in a block of the
 * template class, which leaves them to their owner on cleanup when they are shared.
 */
public class Importer {

    public void addValueContext(ValueContext valueContext) {
        block.addValueContext(valueContext);
    }

    public void addTransformSupport(TransformSupport transformSupport) {
        block.addTransformSupport(transformSupport);
    }

    public void addAutomator(Automator automator) {
        block.addAutomator(automator);
    }

    public void addValidator(Validator validator) {
        block.addValidator(validator);
    }

    /**
     * A loaded block whose rows are imported instead of those of a file.
     */
    public void setImportingBlock(Block importingBlock) {
        this.importingBlock = importingBlock;
    }

    Block getImportingBlock() {
        return importingBlock;
    }

    Class getTemplateClass() {
        return templateClass;
    }

    /**
     * The fields of the template class that can be written, by name.
     */
    List<String> getFieldNames() {
        // Only properties with a setter, sorted by name.
        List<String> fieldNames = new ArrayList<String>();
        for (PropertyDescriptor propertyDescriptor : PropertyUtils.getPropertyDescriptors(templateClass)) {
            if (propertyDescriptor.getWriteMethod() != null) {
                fieldNames.add(propertyDescriptor.getName());
            }
        }
        Collections.sort(fieldNames);
        return fieldNames;
    }

    /**
     * Reads the first sheet of the file into new beans.
     *
     * @param config the block config giving the column titles, may be null
     */
    List<Object> readFile(File file, Properties config) throws Exception {
        // Trimmed titles map to field names; when two fields share a title, only one of them is
        // kept.
        Map<String, String> titleToFieldName = new HashMap<String, String>();
        Map<String, String> titles = PropertyUtility.getColumnTitles(config, templateClass.getSimpleName());
        for (Map.Entry<String, String> entry : titles.entrySet()) {
            if (entry.getValue() != null) {
                titleToFieldName.put(entry.getValue().trim(), entry.getKey());
            }
        }
        Map<String, PropertyDescriptor> writableProperties = new HashMap<String, PropertyDescriptor>();
        for (PropertyDescriptor propertyDescriptor : PropertyUtils.getPropertyDescriptors(templateClass)) {
            if (propertyDescriptor.getWriteMethod() != null) {
                writableProperties.put(propertyDescriptor.getName(), propertyDescriptor);
            }
        }
        List<Object> beans = new ArrayList<Object>();
        Workbook workbook = Workbook.getWorkbook(file);
        try {
            Sheet sheet = workbook.getSheet(0);
            String[] columnFieldNames = new String[sheet.getColumns()];
            for (int column = 0; column < columnFieldNames.length; column++) {
                String header = sheet.getCell(column, 0).getContents().trim();
                // A header is matched as a field name first, then as a title, so a title equal to
                // another field's name resolves to that field.
                String fieldName = writableProperties.containsKey(header) ? header : titleToFieldName.get(header);
                // Headers matching neither, or a title naming a field without a setter, give null
                // and the column is skipped.
                columnFieldNames[column] = writableProperties.containsKey(fieldName) ? fieldName : null;
            }
            ValueContext[] valueContexts = block.getValueContexts();
            Automator[] automators = block.getAutomators();
            DefaultsApplier defaultsApplier = block.getDefaultsApplier();
            Overwriter overwriter = block.getOverwriter();
            // Initialized once for the whole sheet and cleaned up in the finally block even when a
            // row fails.
            if (defaultsApplier != null) {
                defaultsApplier.initialize(valueContexts);
            }
            if (overwriter != null) {
                overwriter.initialize(valueContexts);
            }
            try {
                // Row 0 is the header.
                for (int row = 1; row < sheet.getRows(); row++) {
                    Cell[] cells = sheet.getRow(row);
                    // Blank rows are skipped, so a bean's index can differ from its sheet row;
                    // validations report the bean's index.
                    if (isBlankRow(cells)) {
                        continue;
                    }
                    Object bean = templateClass.getDeclaredConstructor().newInstance();
                    if (defaultsApplier != null) {
                        defaultsApplier.applyDefaults(bean, valueContexts);
                    }
                    // A row shorter than the header leaves its trailing fields at their defaults.
                    for (int column = 0; column < cells.length && column < columnFieldNames.length; column++) {
                        String fieldName = columnFieldNames[column];
                        if (fieldName == null) {
                            continue;
                        }
                        Object value = toValue(cells[column], bean, fieldName,
                                writableProperties.get(fieldName).getPropertyType(), valueContexts);
                        PropertyUtils.setProperty(bean, fieldName, value);
                        // Automators run right after their source field is set, in column order,
                        // so they see only the fields of earlier columns, and a later column can
                        // overwrite what they set.
                        runAutomators(automators, fieldName, bean, valueContexts);
                    }
                    // Last, so its values win over cells, defaults and automators.
                    if (overwriter != null) {
                        overwriter.overwrite(bean, valueContexts);
                    }
                    beans.add(bean);
                }
            } finally {
                if (defaultsApplier != null) {
                    defaultsApplier.cleanup();
                }
                if (overwriter != null) {
                    overwriter.cleanup();
                }
                Arrays.fill(valueContexts, null);
                Arrays.fill(automators, null);
            }
        } finally {
            workbook.close();
        }
        return beans;
    }

    /**
     * The rows of the importing block, as beans of the template class.
     */
    List<Object> readImportingBlock() throws Exception {
        List<Object> beans = new ArrayList<Object>();
        if (importingBlock == null) {
            return beans;
        }
        // Every row, 0 to size - 1; an empty block gives an empty list.
        TreeSet<Integer> indexes = new TreeSet<Integer>();
        for (int i = 0; i < importingBlock.getBlockSize(); i++) {
            indexes.add(i);
        }
        for (Object row : importingBlock.readObjectsNow(indexes, null)) {
            // Rows already of the template class are taken as they are, not copied.
            if (templateClass.isInstance(row)) {
                beans.add(row);
            } else {
                Object bean = templateClass.getDeclaredConstructor().newInstance();
                // Other rows are copied by matching property names.
                BeanUtils.copyProperties(bean, row);
                beans.add(bean);
            }
        }
        return beans;
    }

    /**
     * Runs the validators, highest priority first, over every bean; a validator that suspends the
     * others stops the checks of that bean when it fails.
     *
     * @return the validations that did not pass, each with its row (the bean's index) filled in
     */
    List<Validation> validate(List<Object> beans) {
        List<Validation> validations = new ArrayList<Validation>();
        Validator[] validators = block.getValidators();
        Arrays.sort(validators, block);
        ValueContext[] valueContexts = block.getValueContexts();
        for (Validator validator : validators) {
            // Each validator is initialized once for all beans and cleaned up in the finally
            // block.
            validator.initialize(valueContexts);
        }
        try {
            for (int row = 0; row < beans.size(); row++) {
                for (Validator validator : validators) {
                    Validation validation = validator.validate(beans.get(row), valueContexts);
                    // Null means the bean passed this validator.
                    if (validation == null) {
                        continue;
                    }
                    validation.setRow(row);
                    validation.setValidatorDescription(validator.getDescription());
                    validations.add(validation);
                    if (validation.getResultLevel() == 2 && validator.suspendOthersWhenFail()) {
                        break;
                    }
                }
            }
        } finally {
            for (Validator validator : validators) {
                validator.cleanup();
            }
            Arrays.fill(valueContexts, null);
            Arrays.fill(validators, null);
        }
        return validations;
    }

    /**
     * Stores the beans through a new committing thread.
     *
     * @return null when stored, otherwise the reason they were not
     */
    String commit(List<Object> beans) throws Exception {
        // The three-argument constructor accepts null for this class, which only fails here.
        if (committingThreadClass == null) {
            throw new IllegalStateException("no committing thread class");
        }
        // A new committing thread for every commit.
        CommittingThread committingThread = (CommittingThread) committingThreadClass.getDeclaredConstructor().newInstance();
        ValueContext[] valueContexts = block.getValueContexts();
        try {
            return committingThread.commit(templateClass, beans, valueContexts);
        } finally {
            Arrays.fill(valueContexts, null);
        }
    }

    void cleanup() {
        block.cleanup();
        importingBlock = null;
    }

    private void runAutomators(Automator[] automators, String fieldName, Object bean,
            ValueContext[] valueContexts) {
        // Every automator for the field runs, each initialized and cleaned up per cell.
        for (Automator automator : automators) {
            if (!fieldName.equals(automator.getSourceFieldName())) {
                continue;
            }
            automator.initialize(valueContexts);
            try {
                automator.action(bean, valueContexts);
            } finally {
                automator.cleanup();
            }
        }
    }

    /**
     * Null cells and whitespace-only cells count as blank; an empty row is blank.
     */
    private boolean isBlankRow(Cell[] cells) {
        for (Cell cell : cells) {
            if (cell != null && !cell.getContents().trim().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The cell's value in the field's type: numbers and dates as the sheet holds them, texts
     * turned back through the field's transform support, then converted.
     */
    private Object toValue(Cell cell, Object bean, String fieldName, Class type,
            ValueContext[] valueContexts) throws ParseException {
        if (cell instanceof DateCell) {
            // jxl gives the date as if it were UTC; the wall-clock time is wanted.
            Date date = ((DateCell) cell).getDate();
            // jxl returns the cell's date as if it were UTC. In UTC+8, a cell showing 09:00 comes
            // back as 17:00 local; subtracting the 8 hours gives 09:00.
            Date wallClock = new Date(date.getTime() - TimeZone.getDefault().getOffset(date.getTime()));
            if (type == String.class) {
                // A String field gets "yyyy-MM-dd HH:mm:ss".
                return Formatting.getTimestampFormatInstance().format(wallClock);
            } else if (type == java.sql.Date.class) {
                return new java.sql.Date(wallClock.getTime());
            } else if (type == java.sql.Timestamp.class) {
                return new java.sql.Timestamp(wallClock.getTime());
            } else if (type == java.sql.Time.class) {
                return new java.sql.Time(wallClock.getTime());
            }
            return wallClock;
        }
        if (cell instanceof NumberCell) {
            // BigDecimal.valueOf goes through the double's shortest text, so 0.1 stays 0.1.
            return convert(BigDecimal.valueOf(((NumberCell) cell).getValue()), type);
        }
        String text = cell.getContents();
        // Blank text yields null, which is then written to the field in place of its default.
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        TransformSupport transformSupport = block.getNonPostQueryTransformSupport(fieldName);
        Object value = text.trim();
        if (transformSupport != null) {
            value = transformSupport.reverseTransform(value, bean, valueContexts);
        }
        return convert(value, type);
    }

    private static Object convert(Object value, Class type) throws ParseException {
        // Null and values already of the field's type pass unchanged.
        if (value == null || type.isInstance(value)) {
            return value;
        }
        String text = value.toString().trim();
        if (type == String.class) {
            // Trailing zeros are dropped and no exponent is shown: 12.50 gives "12.5" and 1E+3
            // gives "1000".
            return value instanceof BigDecimal ? ((BigDecimal) value).stripTrailingZeros().toPlainString() : text;
        } else if (type == Character.class || type == char.class) {
            // Only the first character is kept: "Yes" gives 'Y'.
            return text.isEmpty() ? null : Character.valueOf(text.charAt(0));
        } else if (type == BigDecimal.class) {
            // Only commas are removed: "1,234.5" gives 1234.5.
            return new BigDecimal(text.replace(",", ""));
        } else if (type == BigInteger.class) {
            return new BigDecimal(text.replace(",", "")).toBigInteger();
        } else if (type == Integer.class || type == int.class) {
            // The fraction is cut and overflow wraps: "12.9" gives 12, and 3000000000 gives
            // -1294967296.
            return new BigDecimal(text.replace(",", "")).intValue();
        } else if (type == Long.class || type == long.class) {
            return new BigDecimal(text.replace(",", "")).longValue();
        } else if (type == Short.class || type == short.class) {
            return new BigDecimal(text.replace(",", "")).shortValue();
        } else if (type == Double.class || type == double.class) {
            return new BigDecimal(text.replace(",", "")).doubleValue();
        } else if (type == Float.class || type == float.class) {
            return new BigDecimal(text.replace(",", "")).floatValue();
        } else if (type == Boolean.class || type == boolean.class) {
            // Only "true", in any case, gives true; "yes" and "1" give false.
            return Boolean.valueOf(text);
        } else if (Date.class.isAssignableFrom(type)) {
            // The timestamp pattern is tried first, then the date pattern, which reads only a
            // leading date and ignores the rest. Failing both throws ParseException.
            Format timestampFormat = Formatting.getTimestampFormatInstance();
            try {
                return timestampFormat.parseObject(text);
            } catch (ParseException ex) {
                return Formatting.getDateFormatInstance().parseObject(text);
            }
        }
        // Any other type gets the value unchanged.
        return value;
    }

    private final Class templateClass;
    private final Class committingThreadClass;
    private final Block block;
    private Block importingBlock;

    public Importer(Class templateClass, DefaultsApplier defaultsApplier, Class committingThreadClass) {
        // No overwriter, and the pieces are not shared.
        this(templateClass, defaultsApplier, null, committingThreadClass, false);
    }

    /**
     * @param shareResource set when the defaults applier, overwriter, transform supports,
     * automators and validators belong to a block that still uses them, so cleanup leaves them
     */
    public Importer(Class templateClass, DefaultsApplier defaultsApplier, Overwriter overwriter,
            Class committingThreadClass, boolean shareResource) {
        this.templateClass = templateClass;
        this.committingThreadClass = committingThreadClass;
        // This block holds everything added to the importer and is cleaned up with it.
        this.block = new Block(templateClass, null, null, shareResource);
        block.setDefaultsApplier(defaultsApplier);
        block.setOverwriter(overwriter);
    }
}
