/*
 * Runs an embedded broker with JMX on, configures the host, then checks Messenger's distributed
 * bus: text and byte messages reaching listeners on composite topics, short and full topic names,
 * the fallback machine name, removed and duplicate listeners, the reachability check and the
 * purging of idle queues. Each test uses its own topic, so a listener left over from one test does
 * not see another test's messages.
 */
package edu.welrivex.lig.jms.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.jms.Connection;
import javax.jms.Session;
import javax.management.ObjectName;
import javax.management.remote.JMXConnectorServer;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.broker.jmx.ManagementContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import edu.welrivex.lig.example.ExampleHost;
import edu.welrivex.lig.jms.utils.JmsUtilities;

public class DistributedMessengerTest {

    private static BrokerService broker;

    @BeforeClass
    public static void startBrokerAndHost() throws Exception {
        // JMX is on here, unlike in the other broker tests, because the purge is checked through
        // the broker's admin view and its JMX connector server.
        broker = BrokerFactory.createBroker("broker:(tcp://localhost:61616)?useJmx=true&persistent=false");
        broker.start();
        broker.waitUntilStarted();
        ExampleHost.configure();
    }

    @AfterClass
    public static void stopBroker() throws Exception {
        broker.stop();
    }

    @Test
    public void textReachesListenerOnCompositeTopicWithCorrelationId() throws Exception {
        RecordingListener listener = new RecordingListener();
        Messenger.addDistributedMessageListener("status", listener, "Receiver", true);
        // The text is sent with spaces around it and arrives trimmed; the returned id must equal
        // the delivered message's JMS id.
        String messageId = Messenger.sendDistributedMessage("status", "  <status/> ", "corr-1", true);

        RecordingListener.Delivery delivery = listener.next();
        assertEquals("<status/>", delivery.text);
        assertEquals("corr-1", RecordingListener.correlationId(delivery));
        assertEquals(messageId, delivery.message.getJMSMessageID());
        // With the example's machine name, the short name status becomes LOUI.example.status,
        // while the listener's topic is only the part after the last dot.
        assertEquals("topic://LOUI.example.status", delivery.message.getJMSDestination().toString());
        assertEquals("status", delivery.topic);
        assertFalse(delivery.bytes);
        assertNull(delivery.body);
    }

    @Test
    public void fullNameReachesTheCompositeTopic() throws Exception {
        RecordingListener listener = new RecordingListener();
        // The listener subscribes by the full composite name with the flag false; a send by the
        // short name with true must land on the same topic.
        Messenger.addDistributedMessageListener("LOUI.example.command", listener, "Receiver", false);
        assertNotNull(Messenger.sendDistributedMessage("command", "home", true));
        assertEquals("home", listener.next().text);
        Messenger.sendDistributedMessage("LOUI.example.command", "stop", false);
        assertEquals("stop", listener.next().text);
    }

    @Test
    public void compositeTopicUsesDefaultWhenTheJndiFileNamesNoMachine() throws Exception {
        // This contribution's JNDI file names no machine, so the composite name falls back to
        // default instead of example.
        InstrumentPlugin.contributeWithJndiFile("edu.welrivex.lig.nomachine", "src/test/resources/nomachine.properties");
        RecordingListener listener = new RecordingListener();
        Messenger.addDistributedMessageListener("LOUI.default.telemetry", listener, "Receiver", false);
        JmsUtilities.setPluginId("edu.welrivex.lig.nomachine");
        try {
            Messenger.sendDistributedMessage("telemetry", "<t/>", true);
        } finally {
            JmsUtilities.setPluginId(ExampleHost.PLUGIN_ID);
        }
        assertEquals("<t/>", listener.next().text);
    }

    @Test
    public void bytesArriveWhole() throws Exception {
        RecordingListener listener = new RecordingListener();
        Messenger.addDistributedMessageListener("image", listener, "Receiver", true);
        // Includes zero, negative values and both byte extremes to show no value is altered; the
        // text helper reports only the length, here 6.
        byte[] image = { 0, 1, 2, -1, 127, -128 };
        Messenger.sendDistributedMessage("image", image, true);
        RecordingListener.Delivery delivery = listener.next();
        assertTrue(delivery.bytes);
        assertArrayEquals(image, delivery.body);
        assertEquals("byte array of length: 6", delivery.text);
    }

    @Test
    public void nothingArrivesAfterTheListenerIsRemoved() throws Exception {
        RecordingListener listener = new RecordingListener();
        Messenger.addDistributedMessageListener("filter", listener, "Receiver", true);
        Messenger.sendDistributedMessage("filter", "one", true);
        assertEquals("one", listener.next().text);
        Messenger.removeDistributedMessageListener("filter", "Receiver", true);
        // Waits for the broker to drop the consumer before sending, so the second message cannot
        // reach a subscription that is still closing.
        assertEquals(0, RecordingListener.consumersLeft(broker, "LOUI.example.filter"));
        Messenger.sendDistributedMessage("filter", "two", true);
        assertNull(listener.none());
    }

    @Test
    public void aSecondAddForTheSameReceiverKeepsTheFirstListener() throws Exception {
        RecordingListener first = new RecordingListener();
        RecordingListener second = new RecordingListener();
        Messenger.addDistributedMessageListener("guide", first, "Receiver", true);
        // Same topic and same receiver name: the second add must neither replace the first
        // listener nor join it.
        Messenger.addDistributedMessageListener("guide", second, "Receiver", true);
        Messenger.sendDistributedMessage("guide", "on", true);
        assertEquals("on", first.next().text);
        assertNull(second.none());
    }

    @Test
    public void brokerIsReachable() {
        assertNull(Messenger.testBroker());
    }

    @Test
    public void purgeRemovesOnlyQueuesWithoutConsumers() throws Exception {
        // The purge is checked through the JMX connector, so the test waits until the broker has
        // started it.
        while (!broker.getManagementContext().isConnectorStarted()) {
            Thread.sleep(50);
        }
        Connection connection = new ActiveMQConnectionFactory("tcp://localhost:61616").createConnection();
        try {
            Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            // The queue kept has a consumer on this connection; orphan holds one message and has
            // no consumer, so after the purge only kept should remain.
            session.createConsumer(session.createQueue("kept"));
            session.createProducer(session.createQueue("orphan")).send(session.createTextMessage("x"));
            assertEquals(2, queueNames().size());

            Messenger.purgeBroker();
            assertEquals(List.of("kept"), queueNames());
            // No JMX connection may stay open after the purge.
            assertEquals(0, jmxConnectorServer().getConnectionIds().length);
        } finally {
            connection.close();
        }
    }

    /** The broker's JMX connector server, which ActiveMQ keeps to itself. */
    private static JMXConnectorServer jmxConnectorServer() throws Exception {
        Field field = ManagementContext.class.getDeclaredField("connectorServer");
        field.setAccessible(true);
        return (JMXConnectorServer) field.get(broker.getManagementContext());
    }

    /**
     * Lists each queue's name, taken from the Destination key of its JMX object name, in the admin
     * view's order.
     */
    private static List<String> queueNames() throws Exception {
        List<String> names = new ArrayList<String>();
        for (ObjectName name : broker.getAdminView().getQueues()) {
            names.add(name.getKeyProperty("Destination"));
        }
        return names;
    }
}
