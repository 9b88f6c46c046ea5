/*
 * Carries out the record control calls of the blocks against the web service and writes the
 * server's answers back into the beans. Entry points that call the service first load the session
 * fields from the value contexts, then call the consumer record by record. isOk decides success by
 * the answer's message id, saved copies keys, time stamps and log fields into a bean, and checkIn
 * releases check-outs. Negative keys mark unsaved records, and commitDocument maps them to server
 * keys so that line links follow. Every entry point catches any Throwable, shows it and answers
 * false or null.
 */
package com.solrolin.epbtls.framework;

import com.bririren.ap.ColumnInfo;
import com.bririren.ap.ReturnValueManager;
import com.bririren.ap.TreeUploadData;
import com.bririren.ap.UploadData;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Document;
import com.bririren.framework.LOVBean;
import com.bririren.framework.LOVViewBuilder;
import com.bririren.framework.RecordControl;
import com.bririren.framework.TransformSupport;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.StyleConvertor;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;
import com.solrolin.epbwsc.util.TreeUploadDataFormatter;
import com.solrolin.epbwsc.util.UploadDataFormatter;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.JOptionPane;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Record control of the blocks, through the web service, in the name of the block's application
 * home (or of the session when the block has none): locks are check-outs, records are written by
 * insert / update / delete, a document by its header generation and a master-detail update;
 * refresh reads the record again, rectify changes one column of a stored record on the server.
 * An answer that is not "OK" is shown and counts as a failure.
 */
public class DefaultRecordControl implements RecordControl {

    /**
     * Checks out each record in turn under the table named by the template class's annotation. At
     * the first refusal, the records this call has already checked out are checked in again,
     * quietly, before false is returned.
     */
    @Override
    public boolean lockRecords(Class templateClass, ValueContext[] valueContexts, Set<Object> records) {
        try {
            setSession(valueContexts);
            String table = EpbBeansUtility.parseTableAnnotation(templateClass);
            List<Object> locked = new ArrayList<Object>();
            for (Object record : records) {
                ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeCheckOut(charset, siteNum, userId, table,
                        EpbBeansUtility.parseRecKey(record), EpbBeansUtility.parseTimeStamp(record), false);
                if (!isOk(returnValueManager, true)) {
                    checkIn(table, locked, false);
                    return false;
                }
                // Only records whose check-out succeeded are collected, so the roll-back at a
                // refusal releases just those.
                locked.add(record);
            }
            return true;
        } catch (Throwable throwable) {
            return failed(throwable);
        }
    }

    /**
     * Checks in every record even after a refusal; each refusal is shown, and the result is false
     * if any record was refused.
     */
    @Override
    public boolean unlockRecords(Class templateClass, ValueContext[] valueContexts, Set<Object> records) {
        try {
            setSession(valueContexts);
            return checkIn(EpbBeansUtility.parseTableAnnotation(templateClass), records, true);
        } catch (Throwable throwable) {
            return failed(throwable);
        }
    }

    /**
     * Removals first, then updates, then inserts, one call a record; the keys, time stamps and log
     * fields the server answers go into the records. The updated and the locked records are
     * checked in at the end.
     */
    @Override
    public boolean commitRecords(Class templateClass, ValueContext[] valueContexts, Set<Object> insertingRecords,
            Set<Object> updatingRecords, Set<Object> removingRecords, Set<Object> lockingRecords) {
        try {
            setSession(valueContexts);
            String table = EpbBeansUtility.parseTableAnnotation(templateClass);
            EpbWebServiceConsumer consumer = new EpbWebServiceConsumer();
            // The first refused delete ends the commit with false, so the remaining removals,
            // updates and inserts are not sent.
            for (Object record : removingRecords) {
                if (!isOk(consumer.consumeDelete(charset, siteNum, userId, table, EpbBeansUtility.parseRecKey(record),
                        EpbBeansUtility.parseTimeStamp(record)), true)) {
                    return false;
                }
            }
            // A copy, so adding the inserts that already have a key leaves the caller's updating
            // set unchanged.
            List<Object> updated = new ArrayList<Object>(updatingRecords);
            for (Object record : insertingRecords) {
                // a record stored by an earlier, partly failed commit already has its key
                if (!isNew(record)) {
                    updated.add(record);
                }
            }
            for (Object record : updated) {
                // The record is first made an instance of the template class; only the first row
                // formatHeader gives is sent, every column included.
                ReturnValueManager returnValueManager = consumer.consumeUpdate(charset, siteNum, userId, table,
                        EpbBeansUtility.parseRecKey(record), EpbBeansUtility.parseTimeStamp(record),
                        toUploadDatas(TreeUploadDataFormatter.formatHeader(toEntity(templateClass, record)).get(0)));
                if (!isOk(returnValueManager, true)) {
                    return false;
                }
                // As an update, the key and create fields stay and only the time stamp and
                // last-update fields are taken from the answer.
                saved(record, returnValueManager, false);
            }
            for (Object record : insertingRecords) {
                if (!isNew(record)) {
                    // Records already sent by the update loop are skipped, so each record goes to
                    // the server once.
                    continue;
                }
                ReturnValueManager returnValueManager = consumer.consumeInsert(charset, siteNum, userId,
                        withoutRecKey(UploadDataFormatter.format(toEntity(templateClass, record))));
                if (!isOk(returnValueManager, true)) {
                    return false;
                }
                saved(record, returnValueManager, true);
            }
            // Only the updating and locking sets are checked in, quietly: a refusal is logged and
            // the result stays true, since the records are stored by now.
            checkIn(table, updatingRecords, false);
            checkIn(table, lockingRecords, false);
            return true;
        } catch (Throwable throwable) {
            return failed(throwable);
        }
    }

    /**
     * A new head (negative key) is made first by the header generation (its document number from
     * the document type and interval), checked out; new lines get keys from the server and their
     * links to new parents follow them. The head and all line edits then go in one master-detail
     * update, and the head is checked in.
     */
    @Override
    public boolean commitDocument(ValueContext[] valueContexts, Object documentHead, LinkedHashSet<Object> insertingLines,
            LinkedHashSet<Object> updatingLines, LinkedHashSet<Object> removingLines) {
        try {
            setSession(valueContexts);
            String table = EpbBeansUtility.parseTableAnnotation(documentHead);
            EpbWebServiceConsumer consumer = new EpbWebServiceConsumer();
            // Maps each temporary key to the key the server gave, e.g. head -1 to 5001 and a new
            // line -2 to 5002, so links written with temporary keys can be rewritten below.
            Map<String, String> recKeyMapping = new HashMap<String, String>();
            // A head that already has a stored key skips the header generation and goes straight
            // to the master-detail update.
            if (isNew(documentHead)) {
                Object docType = ValueContextUtility.findValue(valueContexts, Document.VALUE_ID_DOC_TYPE);
                Object docInterval = ValueContextUtility.findValue(valueContexts, Document.VALUE_ID_DOC_INTERVAL);
                Object docDate = EpbBeansUtility.parse(documentHead, PROPERTY_DOC_DATE, false);
                // The date goes as yyyy-MM-dd and falls back to today when docDate is not a Date;
                // a missing type or interval falls back to the Document defaults.
                ReturnValueManager returnValueManager = consumer.consumeGenerateMasterHeaderCheckOut(charset, siteNum, userId,
                        new SimpleDateFormat(DOC_DATE_FORMAT).format(docDate instanceof Date ? (Date) docDate : new Date()),
                        docType == null ? Document.DEFAULT_DOC_TYPE : docType.toString(), appCode,
                        docInterval == null ? Document.DEFAULT_DOC_INTERVAL : docInterval.toString(), orgId, locId,
                        withoutRecKey(UploadDataFormatter.format(documentHead)));
                if (!isOk(returnValueManager, true)) {
                    return false;
                }
                // The temporary key has to be read before saved injects the server key, or the
                // entry would map the new key to itself.
                recKeyMapping.put(EpbBeansUtility.parseRecKey(documentHead), returnValueManager.getRecKey());
                saved(documentHead, returnValueManager, true);
                Object docId = EpbBeansUtility.parse(documentHead, PROPERTY_DOC_ID, false);
                // A document number the user already gave is kept; the server's number fills docId
                // only when it is null or empty.
                if (returnValueManager.getMasNo() != null && (docId == null || docId.toString().length() == 0)) {
                    EpbBeansUtility.inject(documentHead, PROPERTY_DOC_ID, returnValueManager.getMasNo(), false);
                }
            }
            // Read after the generation, so for a new head this is the server key, which every
            // inserted line gets as its main key.
            String headRecKey = EpbBeansUtility.parseRecKey(documentHead);

            List<Object> newLines = new ArrayList<Object>();
            // Lines that already have a stored key keep it and need no new one.
            for (Object line : insertingLines) {
                if (isNew(line)) {
                    newLines.add(line);
                }
            }
            if (!newLines.isEmpty()) {
                // One call fetches as many keys as there are new lines, the count sent as text (3
                // lines give "3"); keys are handed out in the set's insertion order.
                ReturnValueManager returnValueManager = consumer.consumeGetManyRecKey(charset, String.valueOf(newLines.size()));
                if (!isOk(returnValueManager, true)) {
                    return false;
                }
                List<String> recKeys = returnValueManager.getManyRecKey();
                for (int i = 0; i < newLines.size(); i++) {
                    recKeyMapping.put(EpbBeansUtility.parseRecKey(newLines.get(i)), recKeys.get(i));
                    EpbBeansUtility.injectRecKey(newLines.get(i), recKeys.get(i));
                }
            }
            // Links are rewritten only after all new lines have keys, so a line placed before its
            // new parent still gets the parent's server key; a masRecKey not in the mapping, such
            // as a stored parent's, stays as it is.
            for (Object line : insertingLines) {
                String masRecKey = BeanUtils.getProperty(line, PROPERTY_MAS_REC_KEY);
                if (recKeyMapping.containsKey(masRecKey)) {
                    BeanUtils.setProperty(line, PROPERTY_MAS_REC_KEY, recKeyMapping.get(masRecKey));
                }
                BeanUtils.setProperty(line, PROPERTY_MAIN_REC_KEY, headRecKey);
            }

            // One tree goes to the server: the head row, then the inserted, updated and removed
            // lines, each marked with its operation flag, all under the head's key and time stamp.
            List<TreeUploadData> treeUploadDatas = new ArrayList<TreeUploadData>(TreeUploadDataFormatter.formatHeader(documentHead));
            treeUploadDatas.addAll(formatLines(insertingLines, headRecKey, EPBRemoteFunctionCall.CONSTANT_DML_MARK_INSERT));
            treeUploadDatas.addAll(formatLines(updatingLines, headRecKey, EPBRemoteFunctionCall.CONSTANT_DML_MARK_UPDATE));
            treeUploadDatas.addAll(formatLines(removingLines, headRecKey, EPBRemoteFunctionCall.CONSTANT_DML_MARK_DELETE));
            ReturnValueManager returnValueManager = consumer.consumeUpdateMasterDetail(charset, siteNum, userId, headRecKey,
                    EpbBeansUtility.parseTimeStamp(documentHead), table, treeUploadDatas);
            if (!isOk(returnValueManager, true)) {
                return false;
            }
            // Only the time stamp and last-update fields change here; a new head got its key and
            // create fields right after generation.
            saved(documentHead, returnValueManager, false);
            List<Object> head = new ArrayList<Object>();
            head.add(documentHead);
            // The head is checked in quietly, so a refusal is only logged and true is still
            // returned.
            checkIn(table, head, false);
            return true;
        } catch (Throwable throwable) {
            return failed(throwable);
        }
    }

    /**
     * The stored row with the record's key, in a new bean of its class.
     */
    @Override
    public Object refreshRecord(ValueContext[] valueContexts, Object record) {
        try {
            // A new record has no stored row and gives null; otherwise the row is looked up by its
            // key, and any exception is shown and gives null.
            return isNew(record) ? null : EpbApplicationUtility.findEntityBeanWithRecKey(record.getClass(),
                    EpbBeansUtility.parseRecKey(record));
        } catch (Throwable throwable) {
            failed(throwable);
            return null;
        }
    }

    /**
     * Asks the new value of the field (picked from the list of values, or from the texts of the
     * transform support, or typed), has the server change the column of the stored record from the
     * old value to the new (logged there), and returns a copy of the record with the new value.
     */
    @Override
    public Object rectifyRecord(ValueContext[] valueContexts, Object record, String fieldName,
            TransformSupport transformSupport, LOVBean lovBean) {
        try {
            setSession(valueContexts);
            // A record that was never stored has nothing to rectify on the server.
            if (isNew(record)) {
                return null;
            }
            Object oldValue = PropertyUtils.getProperty(record, fieldName);
            Object newValue;
            // The mapping is fetched even when a list of values is given, but only used without
            // one.
            Map<String, String> mapping = transformSupport == null ? null : transformSupport.peekMapping(valueContexts);
            if (lovBean != null) {
                Object[] values = LOVViewBuilder.showLOVDialog(fieldName, lovBean, valueContexts, false, null, null);
                // Anything but exactly one picked value, a cancelled dialog included, means no
                // change.
                newValue = values == null || values.length != 1 ? null : values[0];
            } else if (mapping != null && !mapping.isEmpty()) {
                // The TreeMap sorts by stored value, so the texts are offered in that order, with
                // the old value's text preselected.
                Collection<String> texts = new TreeMap<String, String>(mapping).values();
                Object text = JOptionPane.showInputDialog(null, fieldName, fieldName, JOptionPane.QUESTION_MESSAGE, null,
                        texts.toArray(), oldValue == null ? null : mapping.get(oldValue.toString()));
                // The picked text is turned back into a stored value by the transform support; a
                // cancel gives null.
                newValue = text == null ? null : transformSupport.reverseTransform(text, record, valueContexts);
            } else {
                newValue = JOptionPane.showInputDialog(null, fieldName, oldValue instanceof Date
                        ? EpbSharedObjects.getDateFormat().format((Date) oldValue) : toText(oldValue));
                // For a Date field the typed text is parsed with the session date format, the one
                // used to show the old value; text that does not parse throws and is shown as an
                // error.
                if (newValue != null && Date.class.isAssignableFrom(PropertyUtils.getPropertyType(record, fieldName))) {
                    newValue = EpbSharedObjects.getDateFormat().parse(newValue.toString());
                }
            }
            if (newValue == null) {
                return null;
            }
            // The change is made on a clone, so the caller's record keeps the old value and gets
            // the new one only through the returned copy.
            Object rectifiedRecord = BeanUtils.cloneBean(record);
            BeanUtils.setProperty(rectifiedRecord, fieldName, newValue);
            String oldText = toText(oldValue);
            // The new text is read back from the clone after BeanUtils converted it, so typing the
            // shown value back unchanged gives equal texts and null without a server call.
            String newText = toText(PropertyUtils.getProperty(rectifiedRecord, fieldName));
            if (oldText == null ? newText == null : oldText.equals(newText)) {
                return null;
            }
            // Table and column go by their database names, and both values as text in the form
            // toText makes.
            Properties response = EPBRemoteFunctionCall.rectifyRecord(appCode, EpbBeansUtility.parseTableAnnotation(record),
                    StyleConvertor.toDatabaseStyle(fieldName), EpbBeansUtility.parseRecKey(record), userId, oldText, newText);
            if (!EPBRemoteFunctionCall.isResponsive(response) || !EPBRemoteFunctionCall.isPositiveResponse(response)) {
                return null;
            }
            // Only a responsive, positive answer returns the clone; any other answer gives null.
            return rectifiedRecord;
        } catch (Throwable throwable) {
            failed(throwable);
            return null;
        }
    }

    /**
     * Loads the fields used by the service calls that follow: from the application home when the
     * contexts hold one, else from the shared session objects. appCode is null without a home, and
     * siteNum always comes from the shared objects. The fields are instance state, so each call
     * overwrites those of the previous one.
     */
    private void setSession(ValueContext[] valueContexts) {
        ApplicationHome applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
        charset = applicationHome == null ? EpbSharedObjects.getCharset() : applicationHome.getCharset();
        orgId = applicationHome == null ? EpbSharedObjects.getOrgId() : applicationHome.getOrgId();
        locId = applicationHome == null ? EpbSharedObjects.getLocId() : applicationHome.getLocId();
        userId = applicationHome == null ? EpbSharedObjects.getUserId() : applicationHome.getUserId();
        appCode = applicationHome == null ? null : applicationHome.getAppCode();
        siteNum = EpbSharedObjects.getSiteNum();
    }

    /**
     * Checks the records in; a refusal is shown when verbose, and only logged otherwise.
     */
    private boolean checkIn(String table, Collection<Object> records, boolean verbose) {
        boolean allCheckedIn = true;
        for (Object record : records) {
            ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeCheckIn(charset, siteNum, userId, table,
                    EpbBeansUtility.parseRecKey(record), EpbBeansUtility.parseTimeStamp(record), false);
            // isOk is evaluated first so it runs for every record and each refusal is shown or
            // logged; with the flag first, the && would skip it after the first refusal.
            allCheckedIn = isOk(returnValueManager, verbose) && allCheckedIn;
        }
        return allCheckedIn;
    }

    private static boolean isOk(ReturnValueManager returnValueManager, boolean verbose) {
        // Success is only the OK message id; a null answer or any other id is a refusal.
        if (returnValueManager != null && EPBRemoteFunctionCall.CONSTANT_BUSINESS_RESPONSE_OK.equals(returnValueManager.getMsgID())) {
            return true;
        }
        // Quiet callers only get a debug log; verbose callers see the formatted answer, but only
        // when the service responded at all, so an unresponsive answer fails without a message.
        if (!verbose) {
            LOG.debug("refused: " + ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
        } else if (EpbWebServiceConsumer.isResponsive(returnValueManager)) {
            EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
        }
        return false;
    }

    /**
     * Logs and shows the error, then returns false so the boolean entry points can return its
     * result directly.
     */
    private static boolean failed(Throwable throwable) {
        LOG.error("error controlling records", throwable);
        EpbExceptionMessenger.showExceptionMessage(throwable);
        return false;
    }

    /**
     * New records carry a negative (temporary) key until stored.
     */
    private static boolean isNew(Object record) {
        String recKey = EpbBeansUtility.parseRecKey(record);
        // A key that is not a number makes BigDecimal throw, which the calling entry point catches
        // and shows; "-3" counts as new, while "0" and "1024" count as stored.
        return recKey == null || new BigDecimal(recKey).signum() < 0;
    }

    /**
     * The key, time stamp and log fields the server answered for a stored record.
     */
    private void saved(Object record, ReturnValueManager returnValueManager, boolean inserted) {
        // The server's create date is used both as the create date of an insert and as the
        // last-update date; timeStamp and lastupdate are only overwritten when the answer carries
        // them.
        Date date = ReturnValueManagerFormatter.getCreateDate(returnValueManager);
        if (inserted) {
            EpbBeansUtility.injectRecKey(record, returnValueManager.getRecKey());
            // userId is the session field, so setSession must have run earlier in the same call.
            EpbBeansUtility.inject(record, "createUserId", userId, false);
            EpbBeansUtility.inject(record, "createDate", date, false);
        }
        if (returnValueManager.getTimestamp() != null) {
            EpbBeansUtility.inject(record, "timeStamp", returnValueManager.getTimestamp(), false);
        }
        EpbBeansUtility.inject(record, "lastupdateUserId", userId, false);
        if (date != null) {
            EpbBeansUtility.inject(record, "lastupdate", date, false);
        }
    }

    /**
     * The record as an instance of the template class (a view bean copied into it).
     */
    private static Object toEntity(Class templateClass, Object record) throws Exception {
        if (templateClass == null || templateClass.isInstance(record)) {
            return record;
        }
        // The template class needs a no-argument constructor, and the new entity is filled from
        // the record's content.
        Object entity = templateClass.getDeclaredConstructor().newInstance();
        EpbBeansUtility.tryToCopyContent(record, entity);
        return entity;
    }

    /**
     * The upload without the temporary record key, so that the server gives a new one.
     */
    private static List<UploadData> withoutRecKey(List<UploadData> uploadDatas) {
        Iterator<UploadData> iterator = uploadDatas.iterator();
        while (iterator.hasNext()) {
            // Removes every REC_KEY column from the given list in place and returns that same
            // list.
            if (COLUMN_REC_KEY.equals(iterator.next().getColumnName())) {
                iterator.remove();
            }
        }
        return uploadDatas;
    }

    /**
     * Every column of one row, nulls included (so that a cleared field is cleared).
     */
    private static List<UploadData> toUploadDatas(TreeUploadData treeUploadData) {
        List<UploadData> uploadDatas = new ArrayList<UploadData>();
        // Column infos and values are parallel lists, matched by index.
        for (int i = 0; i < treeUploadData.getColInfo().size(); i++) {
            ColumnInfo columnInfo = treeUploadData.getColInfo().get(i);
            UploadData uploadData = new UploadData();
            uploadData.setTableName(treeUploadData.getTableName());
            uploadData.setColumnName(columnInfo.getColName());
            uploadData.setColumnType(columnInfo.getColType());
            uploadData.setValue(treeUploadData.getUploadData().get(i));
            uploadDatas.add(uploadData);
        }
        return uploadDatas;
    }

    private static List<TreeUploadData> formatLines(Collection<Object> lines, String headRecKey, String operationFlg) {
        // Detail rows are formatted against the head key, then each gets the given operation flag
        // (insert, update or delete).
        List<TreeUploadData> treeUploadDatas = TreeUploadDataFormatter.formatDetails(new ArrayList<Object>(lines), headRecKey);
        for (TreeUploadData treeUploadData : treeUploadDatas) {
            treeUploadData.setOperationFlg(operationFlg);
        }
        return treeUploadDatas;
    }

    /**
     * Text of a value as sent to the server: a BigDecimal without exponent (1E+3 gives "1000"), a
     * date in VALUE_DATE_FORMAT, and null stays null so a cleared field compares as null.
     */
    private static String toText(Object value) {
        if (value == null) {
            return null;
        } else if (value instanceof BigDecimal) {
            return ((BigDecimal) value).toPlainString();
        } else if (value instanceof Date) {
            return new SimpleDateFormat(VALUE_DATE_FORMAT).format((Date) value);
        }
        return value.toString();
    }

    private static final Log LOG = LogFactory.getLog(DefaultRecordControl.class);
    /**
     * Column left out of inserts so that the server assigns the key.
     */
    private static final String COLUMN_REC_KEY = "REC_KEY";
    private static final String PROPERTY_DOC_DATE = "docDate";
    private static final String PROPERTY_DOC_ID = "docId";
    private static final String PROPERTY_MAS_REC_KEY = "masRecKey";
    private static final String PROPERTY_MAIN_REC_KEY = "mainRecKey";
    private static final String DOC_DATE_FORMAT = "yyyy-MM-dd";
    // values go to the service as text in the form it answers with
    private static final String VALUE_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Session values, set by setSession at the start of each call that uses them and read by the
     * helpers it then calls.
     */
    private String charset;
    private String orgId;
    private String locId;
    private String userId;
    private String appCode;
    private String siteNum;
}
