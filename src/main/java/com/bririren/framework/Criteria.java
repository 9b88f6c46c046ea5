/*
 * Holds the block together with an insertion-ordered set of criteria items and a list of order
 * items. The set keeps only one of any items that are equal. The list keeps duplicates. Null items
 * are dropped on add, and cleanup empties both collections.
 */
package com.bririren.framework;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The criteria and ordering the next load of a block uses. The getters hand out copies, in the
 * order the items were added.
 */
public class Criteria {

    public Block getBlock() {
        return block;
    }

    public void addCriteriaItem(CriteriaItem criteriaItem) {
        if (criteriaItem != null) {
            criteriaItems.add(criteriaItem);
        }
    }

    /**
     * A null array is ignored, and null entries inside it are skipped by addCriteriaItem.
     */
    public void addCriteriaItems(CriteriaItem[] criteriaItems) {
        if (criteriaItems == null) {
            return;
        }
        for (CriteriaItem criteriaItem : criteriaItems) {
            addCriteriaItem(criteriaItem);
        }
    }

    public void clearCriteriaItems() {
        criteriaItems.clear();
    }

    /**
     * The result is a fresh copy, so callers that change it do not change these criteria.
     */
    public Set<CriteriaItem> getCriteriaItems() {
        return new LinkedHashSet<CriteriaItem>(criteriaItems);
    }

    public void addOrderItem(OrderItem orderItem) {
        if (orderItem != null) {
            orderItems.add(orderItem);
        }
    }

    public void clearOrderItems() {
        orderItems.clear();
    }

    public List<OrderItem> getOrderItems() {
        return new ArrayList<OrderItem>(orderItems);
    }

    public void cleanup() {
        criteriaItems.clear();
        orderItems.clear();
    }

    private final Block block;
    private final Set<CriteriaItem> criteriaItems = new LinkedHashSet<CriteriaItem>();
    private final List<OrderItem> orderItems = new ArrayList<OrderItem>();

    public Criteria(Block block) {
        this.block = block;
    }
}
