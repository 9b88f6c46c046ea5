/*
 * Sets a bean's "price" property to the sum of its twenty BigDecimal properties otherCost1 to
 * otherCost20, reading and writing them by name through Commons BeanUtils PropertyUtils.
 * getSourceFieldName reports the name chosen at construction and getTargetFieldNames reports
 * "price" as the only target. action does all the work, while initialize and cleanup do nothing.
 * action reads all twenty cost properties whatever source name was given, and it reports failures
 * only to the log.
 */
package com.solrolin.app.sochgn;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;

import java.math.BigDecimal;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeOtherCostAutomator implements Automator {

    /**
     * Logger that receives any exception raised inside action.
     */
    private static final Log LOG = LogFactory.getLog(CustomizeOtherCostAutomator.class);
    /**
     * Source field name that the no-argument constructor uses.
     */
    private final String OTHER_COST1 = "otherCost1";
    /**
     * Name of the only property that action writes, which is also the single name that
     * getTargetFieldNames returns.
     */
    private final String priceFieldName = "price";
    /**
     * Together with the nineteen fields after it, these are the property names that action reads.
     * Each bean passed to action needs a readable getter for every one of them.
     */
    protected final String otherCost1FieldName = "otherCost1";
    protected final String otherCost2FieldName = "otherCost2";
    protected final String otherCost3FieldName = "otherCost3";
    protected final String otherCost4FieldName = "otherCost4";
    protected final String otherCost5FieldName = "otherCost5";
    protected final String otherCost6FieldName = "otherCost6";
    protected final String otherCost7FieldName = "otherCost7";
    protected final String otherCost8FieldName = "otherCost8";
    protected final String otherCost9FieldName = "otherCost9";
    protected final String otherCost10FieldName = "otherCost10";
    protected final String otherCost11FieldName = "otherCost11";
    protected final String otherCost12FieldName = "otherCost12";
    protected final String otherCost13FieldName = "otherCost13";
    protected final String otherCost14FieldName = "otherCost14";
    protected final String otherCost15FieldName = "otherCost15";
    protected final String otherCost16FieldName = "otherCost16";
    protected final String otherCost17FieldName = "otherCost17";
    protected final String otherCost18FieldName = "otherCost18";
    protected final String otherCost19FieldName = "otherCost19";
    protected final String otherCost20FieldName = "otherCost20";
    /**
     * Set once by a constructor and returned by getSourceFieldName. It has no effect on which
     * properties action reads or sums.
     */
    protected final String otherCostFieldName;
    

    /**
     * Uses otherCost1 as the reported source field.
     */
    public CustomizeOtherCostAutomator() {
        otherCostFieldName = OTHER_COST1;
    }

    /**
     * Stores the given name unchecked, so null or an unknown property name is kept as given.
     */
    public CustomizeOtherCostAutomator(String otherCostFieldName) {
        this.otherCostFieldName = otherCostFieldName;
    }

    public String getSourceFieldName() {
        return otherCostFieldName;
    }

    /**
     * Builds a new one-element array on every call, so a caller that changes it does not affect
     * later calls.
     */
    public String[] getTargetFieldNames() {
        return new String[]{priceFieldName};
    }

    /**
     * Holds no per-run state, so there is nothing to prepare.
     */
    public void initialize(ValueContext[] valueContexts) {
    }

    /**
     * The bean must expose getters that return BigDecimal for all twenty cost names and a setter
     * for price. Any missing property, wrong value type or failing setter is caught below, so the
     * caller never sees an exception.
     */
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            PropertyUtils.describe(bean);
            // A property value that is not a BigDecimal throws ClassCastException here, and
            // control jumps to the catch block before price is touched.
            BigDecimal otherCost1 = (BigDecimal) PropertyUtils.getProperty(bean, otherCost1FieldName);
            BigDecimal otherCost2 = (BigDecimal) PropertyUtils.getProperty(bean, otherCost2FieldName);
            BigDecimal otherCost3 = (BigDecimal) PropertyUtils.getProperty(bean, otherCost3FieldName);
            BigDecimal otherCost4 = (BigDecimal) PropertyUtils.getProperty(bean, otherCost4FieldName);
            BigDecimal otherCost5 = (BigDecimal) PropertyUtils.getProperty(bean, otherCost5FieldName);
            BigDecimal otherCost6 = (BigDecimal) PropertyUtils.getProperty(bean, otherCost6FieldName);
            BigDecimal otherCost7 = (BigDecimal) PropertyUtils.getProperty(bean, otherCost7FieldName);
            BigDecimal otherCost8 = (BigDecimal) PropertyUtils.getProperty(bean, otherCost8FieldName);
            BigDecimal otherCost9 = (BigDecimal) PropertyUtils.getProperty(bean, otherCost9FieldName);
            BigDecimal otherCost10 = (BigDecimal) PropertyUtils.getProperty(bean, otherCost10FieldName);
            BigDecimal otherCost11 = (BigDecimal) PropertyUtils.getProperty(bean, otherCost11FieldName);
            BigDecimal otherCost12 = (BigDecimal) PropertyUtils.getProperty(bean, otherCost12FieldName);
            BigDecimal otherCost13 = (BigDecimal) PropertyUtils.getProperty(bean, otherCost13FieldName);
            BigDecimal otherCost14 = (BigDecimal) PropertyUtils.getProperty(bean, otherCost14FieldName);
            BigDecimal otherCost15 = (BigDecimal) PropertyUtils.getProperty(bean, otherCost15FieldName);
            BigDecimal otherCost16 = (BigDecimal) PropertyUtils.getProperty(bean, otherCost16FieldName);
            BigDecimal otherCost17 = (BigDecimal) PropertyUtils.getProperty(bean, otherCost17FieldName);
            BigDecimal otherCost18 = (BigDecimal) PropertyUtils.getProperty(bean, otherCost18FieldName);
            BigDecimal otherCost19 = (BigDecimal) PropertyUtils.getProperty(bean, otherCost19FieldName);
            BigDecimal otherCost20 = (BigDecimal) PropertyUtils.getProperty(bean, otherCost20FieldName);
            // price is the sum of all other costs, missing ones counted as zero
            BigDecimal finalPrice =  (otherCost1 == null?BigDecimal.ZERO:otherCost1).add((otherCost2 == null?BigDecimal.ZERO:otherCost2))
                                    .add((otherCost3 == null?BigDecimal.ZERO:otherCost3))
                                    .add((otherCost4 == null?BigDecimal.ZERO:otherCost4))
                                    .add((otherCost5 == null?BigDecimal.ZERO:otherCost5))
                                    .add((otherCost6 == null?BigDecimal.ZERO:otherCost6))
                                    .add((otherCost7 == null?BigDecimal.ZERO:otherCost7))
                                    .add((otherCost8 == null?BigDecimal.ZERO:otherCost8))
                                    .add((otherCost9 == null?BigDecimal.ZERO:otherCost9))
                                    .add((otherCost10 == null?BigDecimal.ZERO:otherCost10))
                                    .add((otherCost11 == null?BigDecimal.ZERO:otherCost11))
                                    .add((otherCost12 == null?BigDecimal.ZERO:otherCost12))
                                    .add((otherCost13 == null?BigDecimal.ZERO:otherCost13))
                                    .add((otherCost14 == null?BigDecimal.ZERO:otherCost14))
                                    .add((otherCost15 == null?BigDecimal.ZERO:otherCost15))
                                    .add((otherCost16 == null?BigDecimal.ZERO:otherCost16))
                                    .add((otherCost17 == null?BigDecimal.ZERO:otherCost17))
                                    .add((otherCost18 == null?BigDecimal.ZERO:otherCost18))
                                    .add((otherCost19 == null?BigDecimal.ZERO:otherCost19))
                                    .add((otherCost20 == null?BigDecimal.ZERO:otherCost20));
            // Runs only after all twenty reads and the sum succeed. For example, otherCost1 =
            // 10.50 and otherCost3 = 2.5 with the rest null gives 13.00, because BigDecimal.add
            // keeps the larger scale; all null gives 0.
            PropertyUtils.setProperty(bean, priceFieldName, finalPrice);
        } catch (Exception e) {
            // The error is logged and swallowed, and the bean keeps whatever price it had before.
            LOG.error("error in action" ,e);
        }

    }

    /**
     * Nothing was acquired, so there is nothing to release.
     */
    public void cleanup() {
    }
}
