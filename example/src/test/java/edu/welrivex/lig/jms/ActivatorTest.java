/*
 * Checks that starting the Activator with a framework's system bundle context makes it the shared
 * default tied to that bundle, and that stopping clears it.
 */
package edu.welrivex.lig.jms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.osgi.framework.launch.Framework;

import edu.welrivex.lig.example.ExampleHost;

public class ActivatorTest {

    @Test
    public void startSharesThePluginAndStopClearsIt() throws Exception {
        Framework framework = ExampleHost.startFramework();
        try {
            Activator activator = new Activator();
            // Precondition: no earlier test in this JVM may leave a default behind.
            assertNull(Activator.getDefault());
            activator.start(framework.getBundleContext());
            assertSame(activator, Activator.getDefault());
            assertEquals(framework.getBundleContext().getBundle(), activator.getBundle());
            activator.stop(framework.getBundleContext());
            assertNull(Activator.getDefault());
        } finally {
            framework.stop();
        }
    }
}
