package edu.welrivex.lig.example;

import edu.welrivex.lig.jms.Activator;
import edu.welrivex.lig.jms.core.Messenger;
import edu.welrivex.lig.jms.utils.JmsUtilities;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

import org.eclipse.core.internal.runtime.PlatformActivator;
import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * Does the host's part for an example instrument, as the Eclipse RCP application that loads the
 * jms plug-in does when it starts: it starts the plug-in with a BundleContext, holds the extension
 * registry in which the instrument names its configuration files, sets the plug-in and instrument
 * ids and asks whether the broker can be reached. Run it from the example's folder, which holds
 * the instrument's plugin.xml and the files it names.
 */
public class ExampleHost {

	/** The example instrument plug-in's id, as its plugin.xml names it. */
	public static final String PLUGIN_ID = "edu.welrivex.lig.example";

	/** The instrument whose keys the example configuration holds. */
	public static final String INSTRUMENT_ID = "lmi";

	/** The example's Eclipse product, as its plugin.xml declares it. */
	public static final String PRODUCT_ID = PLUGIN_ID + ".product";

	private static final Object MASTER_TOKEN = new Object();

	private static IExtensionRegistry registry;

	private static Framework framework;

	/**
	 * Builds the extension registry from the plugin.xml of the jms plug-in, of the platform's
	 * application container (which declares the products extension point) and of the example
	 * instrument, makes it the platform's registry, starts the framework with it as an Eclipse
	 * product's launcher does, and sets the plug-in and instrument ids. All this is done once per
	 * JVM, as the platform allows.
	 *
	 * @return the running framework
	 */
	public static synchronized Framework configure() throws Exception {
		if (registry == null) {
			registry = RegistryFactory.createRegistry(null, MASTER_TOKEN, null);
			contribute(Activator.PLUGIN_ID, pluginXml(Activator.class));
			contribute(org.eclipse.equinox.internal.app.Activator.PI_APP,
					pluginXml(org.eclipse.equinox.internal.app.Activator.class));
			contribute(PLUGIN_ID, new FileInputStream("plugin.xml"));
			RegistryFactory.setDefaultRegistryProvider(() -> registry);

			framework = startFramework();
			BundleContext context = framework.getBundleContext();
			context.registerService(IExtensionRegistry.class, registry, null);
			new org.eclipse.equinox.internal.app.Activator().start(context);
			new PlatformActivator().start(context);
		}
		JmsUtilities.setPluginId(PLUGIN_ID);
		JmsUtilities.setInstrumentId(INSTRUMENT_ID);
		return framework;
	}

	/**
	 * Opens the plugin.xml of the jar (or folder) that holds the given class: several on the
	 * classpath hold one.
	 */
	private static InputStream pluginXml(Class<?> type) {
		URL location = type.getProtectionDomain().getCodeSource().getLocation();
		return new URLClassLoader(new URL[] { location }, null).getResourceAsStream("plugin.xml");
	}

	/**
	 * Adds a plug-in's plugin.xml to the registry, as the host does for each plug-in it loads.
	 */
	public static void contribute(String pluginId, InputStream pluginXml) {
		registry.addContribution(pluginXml, ContributorFactorySimple.createContributor(pluginId), false,
				pluginId, null, MASTER_TOKEN);
	}

	/**
	 * Starts an OSGi framework (Equinox), whose system bundle's context the plug-in is started with.
	 */
	public static Framework startFramework() throws Exception {
		Map<String, String> configuration = new HashMap<String, String>();
		configuration.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("osgi").toString());
		configuration.put("eclipse.product", PRODUCT_ID);
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next()
				.newFramework(configuration);
		framework.start();
		return framework;
	}

	public static void main(String[] args) throws Exception {
		Framework framework = configure();
		Activator activator = new Activator();
		activator.start(framework.getBundleContext());

		try {
			String problem = Messenger.testBroker();
			System.out.println(problem == null
					? "The broker at " + JmsUtilities.getBrokerAddress() + " is reachable." : problem);
		} finally {
			activator.stop(framework.getBundleContext());
			framework.stop();
			framework.waitForStop(0);
		}
		// The JMS connection's threads would keep the JVM alive.
		System.exit(0);
	}
}
