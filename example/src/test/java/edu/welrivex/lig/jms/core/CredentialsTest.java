/*
 * Runs an embedded broker that refuses anonymous logins and accepts one configured account. It
 * checks that a plain connection is refused and that Messenger, given that account through
 * JmsSession, can test the broker, subscribe to it and publish on it. The class shares one broker
 * and stops it after its tests.
 */
package edu.welrivex.lig.jms.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import javax.jms.JMSException;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerFactory;
import org.apache.activemq.broker.BrokerPlugin;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.security.AuthenticationUser;
import org.apache.activemq.security.SimpleAuthenticationPlugin;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import edu.welrivex.lig.example.ExampleHost;
import edu.welrivex.lig.jms.utils.ConnectionDetails;
import edu.welrivex.lig.jms.utils.JmsSession;

public class CredentialsTest {

    private static BrokerService broker;

    @BeforeClass
    public static void startBrokerThatRequiresALogin() throws Exception {
        // JMX and persistence are off, so the broker keeps no store and opens no management
        // connector; the port matches the one in the example's JNDI file.
        broker = BrokerFactory.createBroker("broker:(tcp://localhost:61616)?useJmx=false&persistent=false");
        SimpleAuthenticationPlugin authentication = new SimpleAuthenticationPlugin(
                Arrays.asList(new AuthenticationUser("observer", "secret", "users")));
        authentication.setAnonymousAccessAllowed(false);
        broker.setPlugins(new BrokerPlugin[] { authentication });
        broker.start();
        broker.waitUntilStarted();
        // configure() runs after the broker is up; it sets up the registry once per JVM, so other
        // test classes in the same JVM reuse it.
        ExampleHost.configure();
    }

    @AfterClass
    public static void stopBroker() throws Exception {
        broker.stop();
    }

    @Test
    public void brokerRefusesAnonymousConnections() throws Exception {
        try {
            new ActiveMQConnectionFactory("tcp://localhost:61616").createConnection().start();
            fail("connected without a login");
        } catch (JMSException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("password is invalid"));
        }
    }

    @Test
    public void platformConnectsWithTheSessionsCredentials() throws Exception {
        // Sets the account the broker accepts before any Messenger call in this test; testBroker()
        // answering null means the connection succeeded.
        JmsSession.getInstance().setConnectionDetail(new ConnectionDetails("observer", "secret"));
        assertNull(Messenger.testBroker());

        RecordingListener listener = new RecordingListener();
        Messenger.addDistributedMessageListener("status", listener, "Receiver", true);
        Messenger.sendDistributedMessage("status", "logged in", true);
        assertEquals("logged in", listener.next().text);
    }
}
