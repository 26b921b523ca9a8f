/*
 * Checks how JmsUtilities reads the host's extension registry: configuration file names come from
 * the instrumentConfigurator element of whichever plug-in id is set, broker addresses and topic
 * names come from that plug-in's JNDI file, and logins are checked against its configured
 * accounts. The class contributes a second plug-in once. Each test that switches to another id
 * restores the example's id in a finally block, so later tests still see it.
 */
package edu.welrivex.lig.jms.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

import edu.welrivex.lig.example.ExampleHost;

public class JmsUtilitiesRegistryTest {

    private static final String OTHER = "edu.welrivex.lig.other";

    @BeforeClass
    public static void configureHost() throws Exception {
        ExampleHost.configure();
        // OTHER sets every attribute the test reads, so each value can be told apart from the
        // example's.
        ExampleHost.contribute(OTHER, new ByteArrayInputStream(("<plugin><extension "
                + "point=\"edu.welrivex.lig.jms.instrumentConfigurator\"><instrumentConfigurator pluginId=\"" + OTHER
                + "\" jndiPropertiesFile=\"/other/jndi.properties\" xmlConfigurationFile=\"/other/config.xml\" "
                + "cameraConfigurationFile=\"/other/camera.xml\" userButtonScripts=\"/other/scripts\"/>"
                + "</extension></plugin>").getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void configurationFilesComeFromThePluginsOwnElement() {
        assertEquals("config/jndi.properties", JmsUtilities.getConfigurationFilename("jndiPropertiesFile"));
        assertEquals("config/MasterInstrumentConfiguration.xml",
                JmsUtilities.getConfigurationFilename("xmlConfigurationFile"));
        // Attributes absent from the example's element come back as null.
        assertNull(JmsUtilities.getConfigurationFilename("cameraConfigurationFile"));
        assertNull(JmsUtilities.getConfigurationFilename("fitsHeaderFile"));

        JmsUtilities.setPluginId(OTHER);
        try {
            assertEquals("/other/jndi.properties", JmsUtilities.getConfigurationFilename("jndiPropertiesFile"));
            assertEquals("/other/config.xml", JmsUtilities.getConfigurationFilename("xmlConfigurationFile"));
            assertEquals("/other/camera.xml", JmsUtilities.getConfigurationFilename("cameraConfigurationFile"));
            assertEquals("/other/scripts", JmsUtilities.getConfigurationFilename("userButtonScripts"));
        } finally {
            JmsUtilities.setPluginId(ExampleHost.PLUGIN_ID);
        }
    }

    @Test
    public void brokerAddressesComeFromTheJndiFile() {
        Properties jndi = JmsUtilities.getJndiProperties();
        assertEquals("tcp://localhost:61616", jndi.getProperty("java.naming.provider.url"));
        assertEquals("example", jndi.getProperty("loisMachineName"));
        // The broker address is the provider URL without its scheme; the RMI URL keeps the host
        // and uses port 1099 for JMX.
        assertEquals("localhost:61616", JmsUtilities.getBrokerAddress());
        assertEquals("service:jmx:rmi:///jndi/rmi://localhost:1099/jmxrmi", JmsUtilities.getRmiUrl());
        // With the first flag true, the JNDI file's machine name is put in front of the topic.
        assertEquals("example.loisCommand", JmsUtilities.generateTopicName("loisCommand", true, false));
    }

    @Test
    public void loginIsCheckedAgainstTheConfiguredAccounts() {
        assertTrue(JmsUtilities.validateLogin(new ConnectionDetails("observer", "secret")));
        // Passwords are compared case-sensitively, and a null login is rejected rather than
        // throwing.
        assertFalse(JmsUtilities.validateLogin(new ConnectionDetails("observer", "Secret")));
        assertFalse(JmsUtilities.validateLogin(new ConnectionDetails("guest", "secret")));
        assertFalse(JmsUtilities.validateLogin(null));

        // A plug-in with no contribution has no accounts, so even a valid login fails.
        JmsUtilities.setPluginId("edu.welrivex.lig.unregistered");
        try {
            assertFalse(JmsUtilities.validateLogin(new ConnectionDetails("observer", "secret")));
        } finally {
            JmsUtilities.setPluginId(ExampleHost.PLUGIN_ID);
        }
    }
}
