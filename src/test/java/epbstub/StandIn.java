package epbstub;

import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * For tests: starts the EPB_AP stand-in (in memory) on a free port and points the client at it,
 * with the seeded session (organisation 01, location 01, user Admin, charset eng, site 1).
 */
public final class StandIn {

    /**
     * Starts the stand-in and returns its WSDL address; the port is left in epb.stub.port, where
     * the shell reads it.
     */
    public static String start() throws Exception {
        // a new connection for each call: a kept-alive connection that the stand-in's HTTP server
        // has closed in the meantime ends a call with "Unexpected end of file from server"
        System.setProperty("http.keepAlive", "false");
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("epb.stub.port", Integer.toString(socket.getLocalPort()));
        } catch (IOException ex) {
            // Unchecked, so a failure to find a port stops the test at once.
            throw new IllegalStateException(ex);
        }
        return EpbApStub.start();
    }

    /**
     * Starts the stand-in and sets the session and the web service as the shell does.
     */
    public static String startSession() throws Exception {
        String url = start();
        // These values match the seeded session; other ones would find no such organisation or
        // user.
        EpbSharedObjects.setOrgId("01");
        EpbSharedObjects.setLocId("01");
        EpbSharedObjects.setUserId("Admin");
        EpbSharedObjects.setCharset("eng");
        EpbSharedObjects.setSiteNum("1");
        EpbSharedObjects.setDbId("EPB");
        // This fails at setup rather than at the first call of a test.
        if (!EpbWebServiceConsumer.redirect(url)) {
            throw new IllegalStateException("no web service at " + url);
        }
        return url;
    }

    public static void stop() {
        EpbApStub.stop();
    }

    private StandIn() {
    }
}
