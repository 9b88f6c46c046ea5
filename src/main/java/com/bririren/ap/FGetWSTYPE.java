package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for fGet_WSTYPE complex type:
 * the request of the fGetWSTYPE operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fGet_WSTYPE")
public class FGetWSTYPE {


}
