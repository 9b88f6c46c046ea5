package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for fAVersion complex type:
 * the request of the fAVersion operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fAVersion")
public class FAVersion {


}
