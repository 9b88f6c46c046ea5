package com.solrolin.epbett.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * The due date that payment terms give from a baseline date, and the number of days of the terms.
 */
public class TermsInfoBean implements Serializable {

    /**
     * terms is a primitive int and reads 0 when never set, while dueDate reads null, so an
     * unfilled bean looks like zero-day terms with no due date.
     */
    private int terms;
    private Date dueDate;

    public int getTerms() {
        return terms;
    }

    public void setTerms(int terms) {
        this.terms = terms;
    }

    public Date getDueDate() {
        return dueDate;
    }

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }
}
