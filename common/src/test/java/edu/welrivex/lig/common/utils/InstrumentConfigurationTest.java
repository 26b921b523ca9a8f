/*
 * Reads the example instrument configuration through HelperUtilities and JodaTime and checks the
 * values built from it: filter wheels with and without an instrument prefix, frame types and flat
 * filter lists, widget texts where instrument entries replace common ones, the startup banner, and
 * the NTP time check. Two NTP tests switch the current plug-in to a temporary configuration
 * holding only ntp settings and switch back in a finally block, so tests that run after them read
 * the example configuration again.
 */
package edu.welrivex.lig.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.eclipse.osgi.launch.Equinox;
import org.junit.BeforeClass;
import org.junit.Test;

import edu.welrivex.lig.common.model.Filter;
import edu.welrivex.lig.common.model.FilterWheel;
import edu.welrivex.lig.example.ExampleHost;
import edu.welrivex.lig.jms.utils.JmsUtilities;

public class InstrumentConfigurationTest {

	/**
	 * Runs once before any test, so every test reads the same host configuration.
	 */
	@BeforeClass
	public static void configureHost() throws Exception {
		ExampleHost.configure();
	}

	/**
	 * Contributes a plug-in whose configuration holds only the given ntp settings and makes it the
	 * current one.
	 */
	private static void useNtpSettings(String pluginId, String ntp) throws Exception {
		// The file is deleted when the JVM exits, and its absolute path is what the contributed
		// extension gives as the plug-in's xmlConfigurationFile.
		File config = File.createTempFile("ntp", ".xml");
		config.deleteOnExit();
		Files.write(config.toPath(), ("<configuration><ntp>" + ntp + "</ntp></configuration>").getBytes(StandardCharsets.UTF_8));
		ExampleHost.contribute(pluginId, new ByteArrayInputStream(("<plugin><extension "
				+ "point=\"edu.welrivex.lig.jms.instrumentConfigurator\"><instrumentConfigurator pluginId=\"" + pluginId
				+ "\" xmlConfigurationFile=\"" + config.getAbsolutePath() + "\"/></extension></plugin>")
				.getBytes(StandardCharsets.UTF_8)));
		// The tests that call this then read the ntp settings of this plug-in until they restore
		// ExampleHost.PLUGIN_ID.
		JmsUtilities.setPluginId(pluginId);
	}

	@Test
	public void lmiHasTwoFilterWheels() {
		List<FilterWheel> wheels = HelperUtilities.getFilterWheelList("lmi");
		assertEquals(2, wheels.size());
		assertEquals("Wheel 1", wheels.get(0).getName());
		assertEquals("Wheel 2", wheels.get(1).getName());
		assertEquals(1, wheels.get(1).getHomeValue());
		// Index 5 is the sixth filter of the first wheel, listed at position 6, since filters come
		// back in document order.
		Filter ha = wheels.get(0).getFilters().get(5);
		assertEquals(6, ha.getPosition());
		assertEquals("Ha", ha.getDisplayName());
		assertEquals(0.00025f, ha.getFocusOffset(), 0);
		assertEquals(0.6563f, ha.getWavelength(), 0);
		assertEquals(10, wheels.get(1).getFilters().size());
	}

	@Test
	public void unprefixedConfigurationHasOneWheelAndDefaults() {
		List<FilterWheel> wheels = HelperUtilities.getFilterWheelList();
		assertEquals(1, wheels.size());
		assertEquals("Test wheel", wheels.get(0).getName());
		assertEquals("CLEAR", wheels.get(0).getFilters().get(0).getFitsHeaderValue());
		// The second filter has no focus-offset, fits-header-value or wavelength, so it shows the
		// defaults 0.0, "NA" and 0.0.
		Filter blank = wheels.get(0).getFilters().get(1);
		assertEquals("Blank", blank.getDisplayName());
		assertEquals(0.0f, blank.getFocusOffset(), 0);
		assertEquals("NA", blank.getFitsHeaderValue());
		assertEquals(0.0f, blank.getWavelength(), 0);
	}

	@Test
	public void frameTypesAndFilterListsOfTheInstrument() {
		assertEquals(Arrays.asList("OBJECT", "FLAT", "BIAS", "DARK"), HelperUtilities.getFrameTypeList());
		List<String> names = HelperUtilities.getFilterNameList();
		// The 20 names span both lmi wheels in order, ending with DARK.
		assertEquals(20, names.size());
		assertEquals("U", names.get(0));
		assertEquals("DARK", names.get(19));
		// DARK has no fits-header-value, so this list is one shorter.
		List<String> fits = HelperUtilities.getFilterFitsValueList();
		assertEquals(19, fits.size());
		assertEquals("SDSS-U", fits.get(11));
	}

	@Test
	public void instrumentWidgetInfoReplacesTheCommonEntry() {
		Map<String, String> tooltips = HelperUtilities.getTooltipsContent("lmi");
		// goButton comes from the lmi entry, which replaces the common one, while testButton
		// exists only in the common entries.
		assertEquals("Take an LMI exposure.", tooltips.get("goButton"));
		assertEquals("Take a test exposure.", tooltips.get("testButton"));
		assertEquals("Take an exposure.", HelperUtilities.getTooltipsContent("").get("goButton"));
		Map<String, String> labels = HelperUtilities.getLabelsContent("lmi");
		assertEquals("Image Title:", labels.get("title"));
		assertEquals("Filters:", labels.get("filter"));
	}

	@Test
	public void applicationLogAnnouncementNamesBrokerAndInstallLocation() throws Exception {
		// The framework's install area: by default the folder of the framework's jar.
		File installArea = new File(Equinox.class.getProtectionDomain().getCodeSource().getLocation().toURI())
				.getParentFile();
		String cr = ApplicationConstants.CR;
		// Both underlines have 35 characters, the length of the header built from "LOUI".
		assertEquals(cr + "===================================" + cr + "===== Welcome. Starting LOUI. =====" + cr
				+ "===================================" + cr + cr + "--> Broker URI: tcp://localhost:61616" + cr
				+ "--> Directory: " + installArea.toURI().toURL() + cr,
				HelperUtilities.getApplicationLogAnnouncement("LOUI"));
	}

	@Test
	public void timeServerOnThisMachineAgrees() {
		// Null means JodaTime reported no problem with the configured time server.
		assertNull(JodaTime.testNtpTimeOffset());
	}

	@Test
	public void unreachableTimeServerIsReported() throws Exception {
		// The .invalid domain is reserved and never resolves, so no connection can be opened.
		useNtpSettings("edu.welrivex.lig.unreachable", "<time-server>ntp.invalid</time-server>");
		try {
			String warning = JodaTime.testNtpTimeOffset();
			String cr = ApplicationConstants.CR;
			assertTrue(warning, warning.startsWith("Please make sure that the time is synchronized properly." + cr
					+ "NTP Time Server: ntp.invalid" + cr + "Can't open a connection to the time server." + cr));
		} finally {
			JmsUtilities.setPluginId(ExampleHost.PLUGIN_ID);
		}
	}

	@Test
	public void offsetBeyondTheConfiguredMaximumIsReported() throws Exception {
		useNtpSettings("edu.welrivex.lig.strict",
				"<time-server>localhost</time-server><maximum-time-offset>-1</maximum-time-offset>");
		try {
			String warning = JodaTime.testNtpTimeOffset();
			String cr = ApplicationConstants.CR;
			assertTrue(warning, warning.startsWith("Please make sure that the time is synchronized properly." + cr
					+ "NTP Time Server: localhost" + cr + "Offset value is greater than -1 ms." + cr + "Offset (ms): "));
		} finally {
			JmsUtilities.setPluginId(ExampleHost.PLUGIN_ID);
		}
	}
}
