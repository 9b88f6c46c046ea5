package com.bririren.rfc.struct;

import java.util.ArrayList;
import java.util.List;

/**
 * A stored procedure call to run on the server: the package, the procedure and its parameters in
 * call order.
 */
public class Procedure {

    private final String packageName;
    private final String procedureName;
    /**
     * Parameters are kept in the order they are added, and that is the call order. Add them in the
     * procedure's declared order.
     */
    private final List<ProcedureParameter> procedureParameters = new ArrayList<>();

    public Procedure(String packageName, String procedureName) {
        this.packageName = packageName;
        this.procedureName = procedureName;
    }

    /**
     * Adds the next parameter. An output parameter (input false) takes no value; its result comes
     * back under its name.
     * @param parameterName the parameter's name in the procedure
     * @param input true for an IN parameter, false for an OUT one
     * @param sqlType the java.sql.Types code of the parameter
     * @param value the value of an IN parameter
     */
    public void addProcedureParameter(String parameterName, boolean input, int sqlType, String value) {
        // Nothing checks for a repeated name, and the value is stored even for an output
        // parameter.
        procedureParameters.add(new ProcedureParameter(parameterName, input, sqlType, value));
    }

    public String getPackageName() {
        return packageName;
    }

    public String getProcedureName() {
        return procedureName;
    }

    /**
     * Returns the live list, not a copy. Adding to it or clearing it changes the call.
     */
    public List<ProcedureParameter> getProcedureParameters() {
        return procedureParameters;
    }

    /**
     * One parameter of a procedure call.
     */
    public static class ProcedureParameter {

        private final String parameterName;
        private final boolean input;
        private final int sqlType;
        private final String value;

        /**
         * Package-private, so outside this package a parameter is only made through
         * addProcedureParameter.
         */
        ProcedureParameter(String parameterName, boolean input, int sqlType, String value) {
            this.parameterName = parameterName;
            this.input = input;
            this.sqlType = sqlType;
            this.value = value;
        }

        public String getParameterName() {
            return parameterName;
        }

        public boolean isInput() {
            return input;
        }

        public int getSqlType() {
            return sqlType;
        }

        public String getValue() {
            return value;
        }
    }
}
