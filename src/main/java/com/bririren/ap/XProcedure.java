package com.bririren.ap;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for xProcedure complex type: a stored procedure to run on the server, named by
 * its package and procedure name, with its parameters in call order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "xProcedure", propOrder = {
    "packageName",
    "procedureName",
    "parameter"
})
public class XProcedure {

    protected String packageName;
    protected String procedureName;
    // Null entries are sent as nil elements, so the count and positions of parameters are kept.
    @XmlElement(nillable = true)
    protected List<XProcedureParameter> parameter;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String value) {
        this.packageName = value;
    }

    public String getProcedureName() {
        return procedureName;
    }

    public void setProcedureName(String value) {
        this.procedureName = value;
    }

    /**
     * Gets the live list of parameters; add to it to set them.
     */
    public List<XProcedureParameter> getParameter() {
        // Never null. List order is element order, so add parameters in the order the procedure
        // takes them.
        if (parameter == null) {
            parameter = new ArrayList<XProcedureParameter>();
        }
        return this.parameter;
    }

}
