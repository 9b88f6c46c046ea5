/*
 * Holds the reply of the epbDocExport operation. The single return element becomes a
 * ReturnValueManager, which is read through getReturn.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for epbDocExportResponse complex type:
 * the response of the epbDocExport operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "epbDocExportResponse", propOrder = {
    "_return"
})
public class EpbDocExportResponse {

    // propOrder lists this field as _return, its field name, while the element in the XML is
    // return.
    @XmlElement(name = "return")
    protected ReturnValueManager _return;

    public ReturnValueManager getReturn() {
        return _return;
    }

    public void setReturn(ReturnValueManager value) {
        this._return = value;
    }

}
