/*
 * Holds the reply of the fTransSiteCheck operation. Unlike the fTransCheck reply, its return
 * element is a ReturnValueManager, reached through getReturn.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for fTrans_Site_CheckResponse complex type:
 * the response of the fTransSiteCheck operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fTrans_Site_CheckResponse", propOrder = {
    "_return"
})
public class FTransSiteCheckResponse {

    // Field access lets JAXB set this field directly during unmarshal without calling setReturn.
    @XmlElement(name = "return")
    protected ReturnValueManager _return;

    public ReturnValueManager getReturn() {
        return _return;
    }

    public void setReturn(ReturnValueManager value) {
        this._return = value;
    }

}
