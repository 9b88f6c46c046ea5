/*
 * Forms a runProcedure request from a properties element and a procedure element, written in that
 * order. This is the same layout as the two pull requests.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for runProcedure complex type:
 * the request of the runProcedure operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "runProcedure", propOrder = {
    "parameterProperties",
    "procedure"
})
public class RunProcedure {

    // The two fields are independent and unchecked, so a null in either one just drops that
    // element from the request.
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
