/*
 * Builds JAX-WS client proxies for the EPBAP port. The default WSDL URL is parsed once when the
 * class loads. A parse failure is not thrown there; it is kept and thrown later, only by the
 * constructors that use the default location. Constructors that take their own URL skip this
 * check.
 */
package com.bririren.ap;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "EPB_APService", targetNamespace = "http://ap.bririren.com/", wsdlLocation = "http://203.0.113.10:8080/EPB_AP_EPB/EPB_AP?wsdl")
public class EPBAPService
    extends Service {

    private final static URL EPBAPSERVICE_WSDL_LOCATION;
    private final static WebServiceException EPBAPSERVICE_EXCEPTION;
    private final static QName EPBAPSERVICE_QNAME = new QName("http://ap.bririren.com/", "EPB_APService");

    static {
        // Both the URL and any failure are collected before the final fields are assigned, so a
        // malformed URL does not stop the class from loading.
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("http://203.0.113.10:8080/EPB_AP_EPB/EPB_AP?wsdl");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        EPBAPSERVICE_WSDL_LOCATION = url;
        EPBAPSERVICE_EXCEPTION = e;
    }

    public EPBAPService() {
        // This constructor and the features-only one throw the stored WebServiceException if the
        // built-in URL failed to parse.
        super(__getWsdlLocation(), EPBAPSERVICE_QNAME);
    }

    public EPBAPService(WebServiceFeature... features) {
        super(__getWsdlLocation(), EPBAPSERVICE_QNAME, features);
    }

    /**
     * A caller-supplied location bypasses the stored parse failure entirely.
     */
    public EPBAPService(URL wsdlLocation) {
        super(wsdlLocation, EPBAPSERVICE_QNAME);
    }

    public EPBAPService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, EPBAPSERVICE_QNAME, features);
    }

    public EPBAPService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public EPBAPService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     *
     * @return
     *     returns EPBAP
     */
    @WebEndpoint(name = "EPB_APPort")
    public EPBAP getEPBAPPort() {
        // The port QName must match a port declared in the WSDL, or getPort fails.
        return super.getPort(new QName("http://ap.bririren.com/", "EPB_APPort"), EPBAP.class);
    }

    /**
     *
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns EPBAP
     */
    @WebEndpoint(name = "EPB_APPort")
    public EPBAP getEPBAPPort(WebServiceFeature... features) {
        return super.getPort(new QName("http://ap.bririren.com/", "EPB_APPort"), EPBAP.class, features);
    }

    private static URL __getWsdlLocation() {
        // Every call rethrows the same stored exception instance.
        if (EPBAPSERVICE_EXCEPTION!= null) {
            throw EPBAPSERVICE_EXCEPTION;
        }
        return EPBAPSERVICE_WSDL_LOCATION;
    }

}
