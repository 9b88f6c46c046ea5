/*
 * Builds a pullRowSetStream request from two nested objects, a properties element followed by a
 * procedure element. JAXB binds them by field in that order.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for pullRowSetStream complex type:
 * the request of the pullRowSetStream operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pullRowSetStream", propOrder = {
    "parameterProperties",
    "procedure"
})
public class PullRowSetStream {

    // Neither field is checked here. A null field is simply not written, so the request can go out
    // missing either element.
    protected XProperties parameterProperties;
    protected XProcedure procedure;

    public XProperties getParameterProperties() {
        return parameterProperties;
    }

    public void setParameterProperties(XProperties value) {
        this.parameterProperties = value;
    }

    public XProcedure getProcedure() {
        return procedure;
    }

    public void setProcedure(XProcedure value) {
        this.procedure = value;
    }

}
