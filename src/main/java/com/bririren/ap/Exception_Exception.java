package com.bririren.ap;

import javax.xml.ws.WebFault;

/**
 * The fault the service throws as its "Exception" element; the element's content is the faultInfo.
 */
@WebFault(name = "Exception", targetNamespace = "http://ap.bririren.com/")
public class Exception_Exception extends java.lang.Exception {

    // The fault bean is this package's Exception, not java.lang.Exception.
    private Exception faultInfo;

    /**
     * faultInfo is kept as given, so getFaultInfo returns exactly the bean passed in, including
     * null.
     */
    public Exception_Exception(String message, Exception faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Same as above, but it also keeps the underlying cause for stack traces.
     */
    public Exception_Exception(String message, Exception faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public Exception getFaultInfo() {
        return faultInfo;
    }

}
