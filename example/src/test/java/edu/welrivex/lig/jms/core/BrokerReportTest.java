package edu.welrivex.lig.jms.core;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import edu.welrivex.lig.example.ExampleHost;
import edu.welrivex.lig.jms.utils.JmsUtilities;

public class BrokerReportTest {

    @Test
    public void unreachableBrokerIsReportedWithTheProductId() throws Exception {
        ExampleHost.configure();
        ExampleHost.contribute("edu.welrivex.lig.nobroker", new ByteArrayInputStream(("<plugin><extension "
                + "point=\"edu.welrivex.lig.jms.instrumentConfigurator\"><instrumentConfigurator "
                + "pluginId=\"edu.welrivex.lig.nobroker\" jndiPropertiesFile=\"src/test/resources/nobroker.properties\"/>"
                + "</extension></plugin>").getBytes(StandardCharsets.UTF_8)));
        JmsUtilities.setPluginId("edu.welrivex.lig.nobroker");

        String cr = System.lineSeparator();
        assertEquals("Please make sure that:" + cr + "- ActiveMQ is running." + cr
                + "- Your login credentials are correct." + cr + "Connection URL: tcp://localhost:61617" + cr + cr
                + "More Detailed Message:" + cr + "Could not connect to broker URL: tcp://localhost:61617. "
                + "Reason: java.net.ConnectException: Connection refused" + cr + cr
                + "Product ID: edu.welrivex.lig.example.product" + cr, Messenger.testBroker());
    }
}
