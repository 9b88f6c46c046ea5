package com.bririren.framework;

/**
 * The outcome of a validator on one bean. Level 2 is a failure that stops the commit; lower
 * levels are notices. The block fills in the row and the validator description.
 */
public class Validation {

    public int getResultLevel() {
        return resultLevel;
    }

    public void setResultLevel(int resultLevel) {
        this.resultLevel = resultLevel;
    }

    public String getResultDescription() {
        return resultDescription;
    }

    public void setResultDescription(String resultDescription) {
        this.resultDescription = resultDescription;
    }

    public String getValidatorDescription() {
        return validatorDescription;
    }

    public void setValidatorDescription(String validatorDescription) {
        this.validatorDescription = validatorDescription;
    }

    /**
     * The row of the failing bean in its block, or -1 when unknown.
     */
    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    /**
     * Starts at 0, which is a notice unless set to 2.
     */
    private int resultLevel;
    private String resultDescription;
    private String validatorDescription;
    /**
     * Stays -1 until the block fills it in.
     */
    private int row = -1;

    public Validation() {
    }
}
