/*
 * Checks the text Messenger.testBroker() returns when the configured broker cannot be reached: a
 * checklist, the connection URL, the underlying connection error and the Eclipse product id that
 * ExampleHost sets.
 */
package edu.welrivex.lig.jms.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import edu.welrivex.lig.example.ExampleHost;
import edu.welrivex.lig.jms.utils.JmsUtilities;

public class BrokerReportTest {

    @Test
    public void unreachableBrokerIsReportedWithTheProductId() throws Exception {
        ExampleHost.configure();
        // Points the plug-in id at a contribution whose JNDI file names a port where nothing
        // listens, so the connection is refused.
        InstrumentPlugin.contributeWithJndiFile("edu.welrivex.lig.nobroker", "src/test/resources/nobroker.properties");
        JmsUtilities.setPluginId("edu.welrivex.lig.nobroker");

        String cr = System.lineSeparator();
        assertEquals("Please make sure that:" + cr + "- ActiveMQ is running." + cr
                + "- Your login credentials are correct." + cr + "Connection URL: tcp://localhost:61617" + cr + cr
                + "More Detailed Message:" + cr + "Could not connect to broker URL: tcp://localhost:61617. "
                + "Reason: java.net.ConnectException: Connection refused" + cr + cr
                + "Product ID: edu.welrivex.lig.example.product" + cr, Messenger.testBroker());
    }
}
