package com.solrolin.epbtls.framework;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Buffering thread of a sub-block: the rows of the block's class whose field equals a field of
 * the selected row of the block above (the criteria it hands down, one per field of that row;
 * masRecKey = recKey for the lines of a document), with the given fixed criteria, in the given
 * default order unless the user orders them. Without that field nothing is selected.
 */
public abstract class LineBufferingThread extends DatabaseBufferingThread {

    /**
     * parentFieldNames and fieldNames are parallel. Entry i of the parent row links to
     * fieldNames[i], so fieldNames needs at least as many entries as parentFieldNames.
     */
    private final String[] parentFieldNames;
    private final String[] fieldNames;
    private final CriteriaItem[] fixedCriteriaItems;
    private final String[] defaultOrderFieldNames;

    @Override
    public void setup() {
        final List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
        for (int i = 0; i < parentFieldNames.length; i++) {
            // With no matching criterion, or one whose value is null, NEVER_TRUE stays in place,
            // so an unselected parent row yields no lines.
            CriteriaItem linkCriteriaItem = CriteriaItem.NEVER_TRUE;
            for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
                if (parentFieldNames[i].equals(criteriaItem.getFieldName()) && criteriaItem.getValue() != null) {
                    // The criterion type is taken from the runtime class of the parent value, not
                    // from the field on this block's class.
                    linkCriteriaItem = new CriteriaItem(fieldNames[i], criteriaItem.getValue().getClass());
                    linkCriteriaItem.setKeyWord("=");
                    linkCriteriaItem.setValue(criteriaItem.getValue());
                    // Only the first criterion for a parent field is used.
                    break;
                }
            }
            criteriaItems.add(linkCriteriaItem);
        }
        // Fixed criteria come after the link criteria, so the prepared parameters follow the same
        // order: links first.
        for (CriteriaItem fixedCriteriaItem : fixedCriteriaItems) {
            criteriaItems.add(fixedCriteriaItem);
        }
        final List<Object> parameters = new ArrayList<Object>();
        super.local = false;
        // Any user ordering replaces the default order completely; the two are never combined.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(super.getTemplateClass(), null, criteriaItems.toArray(new CriteriaItem[0]), parameters)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(defaultOrderFieldNames, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        // The parameters are copied into an array before the list is cleared, so clearing does not
        // touch the statement parameters.
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }

    /**
     * A fixed criterion without value, e.g. refRecKey IS NULL.
     */
    protected static CriteriaItem criteriaItem(String fieldName, Class type, String keyWord) {
        final CriteriaItem criteriaItem = new CriteriaItem(fieldName, type);
        criteriaItem.setKeyWord(keyWord);
        return criteriaItem;
    }

    /**
     * The lines of the selected master: masRecKey = its recKey.
     */
    protected LineBufferingThread(Block block, String[] defaultOrderFieldNames, CriteriaItem... fixedCriteriaItems) {
        // Shortcut for the common master/line link: the parent's recKey is matched against this
        // block's masRecKey.
        this(block, new String[]{"recKey"}, new String[]{"masRecKey"}, defaultOrderFieldNames, fixedCriteriaItems);
    }

    protected LineBufferingThread(Block block, String[] parentFieldNames, String[] fieldNames, String[] defaultOrderFieldNames, CriteriaItem... fixedCriteriaItems) {
        super(block);
        this.parentFieldNames = parentFieldNames;
        this.fieldNames = fieldNames;
        this.defaultOrderFieldNames = defaultOrderFieldNames;
        this.fixedCriteriaItems = fixedCriteriaItems;
    }
}
