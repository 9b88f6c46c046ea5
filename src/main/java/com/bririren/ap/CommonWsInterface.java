/*
 * Carries a generic request: a db_id, a charSet, a wsType string and sixteen free string slots
 * named parameter1 to parameter16. JAXB marshals all of them from the fields in the order
 * propOrder gives. The class assigns the slots no meaning, so what each one holds is decided by
 * the caller for the chosen wsType. The accessors are pass-throughs with no checks, and a slot
 * left null is omitted from the XML, so unused slots can simply stay unset.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for commonWsInterface complex type:
 * the request of the commonWsInterface operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "commonWsInterface", propOrder = {
    "dbId",
    "charSet",
    "wsType",
    "parameter1",
    "parameter2",
    "parameter3",
    "parameter4",
    "parameter5",
    "parameter6",
    "parameter7",
    "parameter8",
    "parameter9",
    "parameter10",
    "parameter11",
    "parameter12",
    "parameter13",
    "parameter14",
    "parameter15",
    "parameter16"
})
public class CommonWsInterface {

    // Only this field needs a name mapping, from db_id on the wire to dbId. Every other field's
    // element name equals the field name.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    // wsType is a free string; nothing in this class limits it to a fixed set of values or ties it
    // to the slots that follow.
    protected String wsType;
    // The slots are positional. Element order follows propOrder, so parameter1 is written before
    // parameter2 and so on, and renaming or reordering these fields changes the XML exchanged with
    // the service.
    protected String parameter1;
    protected String parameter2;
    protected String parameter3;
    protected String parameter4;
    protected String parameter5;
    protected String parameter6;
    protected String parameter7;
    protected String parameter8;
    protected String parameter9;
    protected String parameter10;
    protected String parameter11;
    protected String parameter12;
    protected String parameter13;
    protected String parameter14;
    protected String parameter15;
    // parameter16 is the last slot. A call that needs more than sixteen values has no further
    // field in this class.
    protected String parameter16;

    public String getDbId() {
        return dbId;
    }

    public void setDbId(String value) {
        this.dbId = value;
    }

    public String getCharSet() {
        return charSet;
    }

    public void setCharSet(String value) {
        this.charSet = value;
    }

    public String getWsType() {
        return wsType;
    }

    public void setWsType(String value) {
        this.wsType = value;
    }

    public String getParameter1() {
        return parameter1;
    }

    // Each parameter setter stores the given reference as it is, with no trimming, length check or
    // null check, and each getter returns it unchanged.
    public void setParameter1(String value) {
        this.parameter1 = value;
    }

    public String getParameter2() {
        return parameter2;
    }

    public void setParameter2(String value) {
        this.parameter2 = value;
    }

    public String getParameter3() {
        return parameter3;
    }

    public void setParameter3(String value) {
        this.parameter3 = value;
    }

    public String getParameter4() {
        return parameter4;
    }

    public void setParameter4(String value) {
        this.parameter4 = value;
    }

    public String getParameter5() {
        return parameter5;
    }

    public void setParameter5(String value) {
        this.parameter5 = value;
    }

    public String getParameter6() {
        return parameter6;
    }

    public void setParameter6(String value) {
        this.parameter6 = value;
    }

    public String getParameter7() {
        return parameter7;
    }

    public void setParameter7(String value) {
        this.parameter7 = value;
    }

    public String getParameter8() {
        return parameter8;
    }

    public void setParameter8(String value) {
        this.parameter8 = value;
    }

    public String getParameter9() {
        return parameter9;
    }

    public void setParameter9(String value) {
        this.parameter9 = value;
    }

    public String getParameter10() {
        return parameter10;
    }

    public void setParameter10(String value) {
        this.parameter10 = value;
    }

    public String getParameter11() {
        return parameter11;
    }

    public void setParameter11(String value) {
        this.parameter11 = value;
    }

    public String getParameter12() {
        return parameter12;
    }

    public void setParameter12(String value) {
        this.parameter12 = value;
    }

    public String getParameter13() {
        return parameter13;
    }

    public void setParameter13(String value) {
        this.parameter13 = value;
    }

    public String getParameter14() {
        return parameter14;
    }

    public void setParameter14(String value) {
        this.parameter14 = value;
    }

    public String getParameter15() {
        return parameter15;
    }

    public void setParameter15(String value) {
        this.parameter15 = value;
    }

    public String getParameter16() {
        return parameter16;
    }

    public void setParameter16(String value) {
        this.parameter16 = value;
    }

}
