/*
 * Pairs a properties object with a procedure object as the two elements of a pullJasperPrintStream
 * request. They are written in the order parameterProperties, then procedure.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for pullJasperPrintStream complex type:
 * the request of the pullJasperPrintStream operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pullJasperPrintStream", propOrder = {
    "parameterProperties",
    "procedure"
})
public class PullJasperPrintStream {

    // Both fields are marshalled as nested complex elements through their own JAXB mappings. A
    // null here leaves that element out of the request.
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
