/*
 * Prepares the prepared statement for this block when setup runs. The organisation from the
 * application home, the filter bean's stkId and the destination bean's custId are turned into
 * equality criteria, and SQLUtility renders them as an AND-joined query on the template class. The
 * order clause is either a fixed docDate/docId default or the configured order items. Exceptions
 * are logged and swallowed.
 */
package com.solrolin.epbtls.framework.action.infothread;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.InputAction;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The debit note history of the input dialog: the debit note lines of the stock item selected in the filter, for the customer of the destination document, in the organisation; newest first.
 */
public class EnqdrnDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(EnqdrnDBT.class);

    @Override
    public void setup() {
        try {
            final ApplicationHome applicationHome = super.findApplicationHome();
            final Object destinationBean = super.findValueIn("destinationBean", InputAction.CONTEXT_NAME_INPUT_ACTION, false);
            final Object selectedFilterBean = super.findValueIn("selectedFilterBean", InputAction.CONTEXT_NAME_INPUT_ACTION, false);
            // Returning here leaves local, preparedStatementSQL and preparedStatementParameters
            // exactly as they were before the call.
            if (applicationHome == null || destinationBean == null || selectedFilterBean == null) {
                return;
            }
            final List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            criteriaItems.add(equalTo("orgId", applicationHome.getOrgId()));
            criteriaItems.add(equalTo("stkId", BeanUtils.getProperty(selectedFilterBean, "stkId")));
            // getProperty turns the custId value into its String form, so this criterion's type is
            // always String, or String by fallback when the value is null.
            criteriaItems.add(equalTo("custId", BeanUtils.getProperty(destinationBean, "custId")));

            final List<Object> parameters = new ArrayList<Object>();
            super.local = false;
            // With zero order items, the default sorts on docDate and then on docId, both with
            // flag false, so docId orders lines that share a date. Any configured item list is
            // used instead of the default, not in addition to it.
            super.preparedStatementSQL = SQLUtility.toSQLWithAnds(super.getTemplateClass(), null, criteriaItems.toArray(new CriteriaItem[0]), parameters)
                    + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"docDate", "docId"}, new boolean[]{false, false}) : SQLUtility.toOrderBy(super.getOrderItems()));
            // Taken after toSQLWithAnds has received the list; if taken before the call, the array
            // would be empty.
            super.preparedStatementParameters = parameters.toArray();
        } catch (Throwable throwable) {
            LOG.error("error setting up", throwable);
        }
    }

    /**
     * Each criterion compares one field with "=", and its type follows the value's runtime class.
     */
    private static CriteriaItem equalTo(String fieldName, Object value) {
        final CriteriaItem criteriaItem = new CriteriaItem(fieldName, value == null ? String.class : value.getClass());
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(value);
        return criteriaItem;
    }

    public EnqdrnDBT(Block block) {
        super(block);
    }
}
