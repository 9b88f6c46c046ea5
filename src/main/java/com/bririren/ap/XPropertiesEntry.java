package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for xPropertiesEntry complex type: one key and its value, the value being the
 * Java serialization of the object (so arrays of parameters, dates and numbers keep their type).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "xPropertiesEntry", propOrder = {
    "key",
    "value"
})
public class XPropertiesEntry {

    protected String key;
    // JAXB sends byte[] as base64 text. The getter hands out this array itself, so changing its
    // bytes changes the entry.
    protected byte[] value;

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        this.key = value;
    }

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }

}
