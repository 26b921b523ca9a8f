package edu.welrivex.lig.jms.core;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import edu.welrivex.lig.example.ExampleHost;

/** An instrument plug-in that names only its JNDI properties file, as the tests contribute it. */
class InstrumentPlugin {

    /** Adds to the host's registry a plug-in whose instrumentConfigurator names the given JNDI file. */
    static void contributeWithJndiFile(String pluginId, String jndiPropertiesFile) {
        ExampleHost.contribute(pluginId, new ByteArrayInputStream(("<plugin><extension "
                + "point=\"edu.welrivex.lig.jms.instrumentConfigurator\"><instrumentConfigurator pluginId=\"" + pluginId
                + "\" jndiPropertiesFile=\"" + jndiPropertiesFile + "\"/></extension></plugin>")
                .getBytes(StandardCharsets.UTF_8)));
    }
}
