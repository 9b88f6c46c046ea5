package org.w3._2005._05.xmlmime;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * The registry of the W3C xmlmime namespace (http://www.w3.org/2005/05/xmlmime) that the SOAP
 * contract names beside its own. The contract's binary parts are carried as DataHandler and
 * byte[] with their content type given by @XmlMimeType, so the namespace contributes no types
 * of its own here.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }
}
