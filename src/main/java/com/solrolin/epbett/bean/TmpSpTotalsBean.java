package com.solrolin.epbett.bean;

import com.solrolin.epbett.entity.TmpSptotals;

/**
 * The document totals the query utility computes from the rows of a table model.
 */
public class TmpSpTotalsBean extends TmpSptotals {
}
