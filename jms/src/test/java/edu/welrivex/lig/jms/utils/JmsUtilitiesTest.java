/*
 * Checks JmsUtilities' name building, which needs no host, and what its lookups answer when this
 * module's tests set up no registry or plug-in id.
 */
package edu.welrivex.lig.jms.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class JmsUtilitiesTest {

    @Test
    public void compositeTopicNamesCarryTheMachine() {
        assertEquals("LOUI.lmi-host.loisCommand", JmsUtilities.generateFullTopicName("loisCommand", "lmi-host"));
    }

    @Test
    public void topicNamesWithAndWithoutMachineOrVirtualPrefix() {
        // true adds the VirtualTopic prefix, the machine name goes between the prefix and the
        // name, and a null machine is left out.
        assertEquals("VirtualTopic.lmi-host.loisImage", JmsUtilities.generateTopicName("loisImage", "lmi-host", true));
        assertEquals("lmi-host.loisImage", JmsUtilities.generateTopicName("loisImage", "lmi-host", false));
        assertEquals("VirtualTopic.loisImage", JmsUtilities.generateTopicName("loisImage", null, true));
        assertEquals("loisImage", JmsUtilities.generateTopicName("loisImage", false, false));
    }

    @Test
    public void rmiUrlNamesTheBrokerHost() {
        // Only the host is taken from the broker URL; the port becomes 1099 in both cases, and a
        // failover URL's inner address is used.
        assertEquals("service:jmx:rmi:///jndi/rmi://broker.local:1099/jmxrmi",
                JmsUtilities.getRmiUrl("tcp://broker.local:61616"));
        assertEquals("service:jmx:rmi:///jndi/rmi://broker.local:1099/jmxrmi",
                JmsUtilities.getRmiUrl("tcp://broker.local:61617"));
        assertEquals("service:jmx:rmi:///jndi/rmi://localhost:1099/jmxrmi",
                JmsUtilities.getRmiUrl("failover:(tcp://localhost:61616)?timeout=3000"));
    }

    @Test
    public void withoutARegistryOnlyTheConfigurationFallsBack() {
        assertEquals("/opt/LOUI/MasterInstrumentConfiguration.xml",
                JmsUtilities.getConfigurationFilename("xmlConfigurationFile"));
        // Only the XML configuration has a fallback path; the JNDI name is null, the properties
        // are empty and the machine name is default.
        assertNull(JmsUtilities.getConfigurationFilename("jndiPropertiesFile"));
        assertTrue(JmsUtilities.getJndiProperties().isEmpty());
        assertEquals("default.loisImage", JmsUtilities.generateTopicName("loisImage", true, false));
    }
}
