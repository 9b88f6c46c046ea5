/*
 * Copies a Procedure into an XProcedure, keeping its package and procedure names and adding one
 * XProcedureParameter per parameter, in the order getProcedureParameters yields them.
 */
package com.bririren.rfc.util;

import com.bririren.ap.XProcedure;
import com.bririren.ap.XProcedureParameter;
import com.bririren.rfc.struct.Procedure;

/**
 * Turns a Procedure into its wire form, XProcedure.
 */
public class XProcedureAdapter {

    public static XProcedure toXProcedure(Procedure procedure) {
        // A null procedure gives null rather than an empty XProcedure.
        if (procedure == null) {
            return null;
        }
        XProcedure xProcedure = new XProcedure();
        xProcedure.setPackageName(procedure.getPackageName());
        xProcedure.setProcedureName(procedure.getProcedureName());
        for (Procedure.ProcedureParameter procedureParameter : procedure.getProcedureParameters()) {
            XProcedureParameter xProcedureParameter = new XProcedureParameter();
            xProcedureParameter.setName(procedureParameter.getParameterName());
            xProcedureParameter.setInput(procedureParameter.isInput());
            xProcedureParameter.setSqlType(procedureParameter.getSqlType());
            // The value is set as it stands, not serialized as XPropertiesAdapter does with
            // property values.
            xProcedureParameter.setValue(procedureParameter.getValue());
            xProcedure.getParameter().add(xProcedureParameter);
        }
        return xProcedure;
    }

    /**
     * Only the static method is used; the private constructor keeps callers from making instances.
     */
    private XProcedureAdapter() {
    }
}
