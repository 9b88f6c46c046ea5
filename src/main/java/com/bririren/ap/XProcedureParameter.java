package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for xProcedureParameter complex type: one parameter of an XProcedure. An input
 * parameter carries its value; an output one (input false) is answered by name in the
 * resulting properties. sqlType is a java.sql.Types code.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "xProcedureParameter", propOrder = {
    "name",
    "input",
    "sqlType",
    "value"
})
public class XProcedureParameter {

    protected String name;
    // This is a primitive, so a missing element reads back as false and the parameter counts as
    // output.
    protected boolean input;
    // Also a primitive: left unset or absent, it is 0, which is java.sql.Types.NULL.
    protected int sqlType;
    protected String value;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isInput() {
        return input;
    }

    public void setInput(boolean value) {
        this.input = value;
    }

    public int getSqlType() {
        return sqlType;
    }

    public void setSqlType(int value) {
        this.sqlType = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
