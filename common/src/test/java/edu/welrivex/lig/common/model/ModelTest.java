/*
 * Exercises the model classes through their public behaviour: each Filter and FilterWheel builder
 * check must fail with one exact message, a built Filter renders its tooltip, a wheel renders its
 * lois command, and CameraStructure survives an XML read, write and second read through Simple's
 * Persister. Each builder case starts from valid values and spoils a single one, so a failure
 * points to that one check.
 */
package edu.welrivex.lig.common.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.simpleframework.xml.core.Persister;

import edu.welrivex.lig.common.utils.ApplicationConstants;

public class ModelTest {

	/**
	 * Every value here passes validation, so a test that overrides one field isolates the check
	 * for that field.
	 */
	private static Filter.Builder filter(String name) {
		return new Filter.Builder().withPosition(1).withDisplayName(name).withWavelength(0.6563f)
				.withFocusOffset(0.00025f).withFitsHeaderValue("Ha").withId(3).withConfigInfo("NA");
	}

	/**
	 * The call to fail throws AssertionError, not IllegalArgumentException, so it escapes the
	 * catch and a build that should have failed is reported; a build that fails with a different
	 * message also fails the test.
	 */
	private static void assertRejected(Filter.Builder builder, String message) {
		try {
			builder.build();
			fail("built despite: " + message);
		} catch (IllegalArgumentException e) {
			assertEquals(message, e.getMessage());
		}
	}

	private static void assertRejected(FilterWheel.Builder builder, String message) {
		try {
			builder.build();
			fail("built despite: " + message);
		} catch (IllegalArgumentException e) {
			assertEquals(message, e.getMessage());
		}
	}

	@Test
	public void filterBuilderRejectsEachMissingValue() {
		// Negative numbers stand for an unset position, wavelength, focus offset and id, while
		// strings are checked for blank, which here covers a space, empty text and null.
		assertRejected(filter("R").withPosition(-1), "position should be set");
		assertRejected(filter(" "), "displayName may not be blank");
		assertRejected(filter("R").withWavelength(-1f), "wavelength should be set");
		assertRejected(filter("R").withFocusOffset(-1f), "focusOffset should be set");
		assertRejected(filter("R").withFitsHeaderValue(null), "fitsHeaderValue may not be blank");
		assertRejected(filter("R").withId(-1), "id should be set");
		assertRejected(filter("R").withConfigInfo(""), "configInfo may not be blank");
	}

	@Test
	public void filterWheelBuilderRejectsEachMissingValue() {
		List<Filter> filters = Arrays.asList(filter("R").build());
		assertRejected(new FilterWheel.Builder().withHomeValue(1).withFilters(filters), "name may not be blank");
		assertRejected(new FilterWheel.Builder().withName("w").withFilters(filters), "homeValue should be set");
		assertRejected(new FilterWheel.Builder().withName("w").withHomeValue(1), "filters may not be null");
		assertRejected(new FilterWheel.Builder().withName("w").withHomeValue(1)
				.withFilters(Collections.<Filter>emptyList()), "filters may not be empty");
	}

	@Test
	public void tooltipShowsOffsetInMicronsAndWavelength() {
		String cr = ApplicationConstants.CR;
		// The offset 0.00025 is expected as 250.0, that is multiplied by a million, and the
		// wavelength 0.6563 is cut to three decimals, 0.656.
		assertEquals("Position: 1" + cr + "FITS Value: Ha" + cr + "Focus Offset: 250.0 μm" + cr
				+ "Central Wavelength: 0.656 μm", filter("Ha").build().getTooltipContent());
	}

	@Test
	public void loisCommandListsTrimmedNames() {
		List<Filter> filters = new ArrayList<Filter>();
		filters.add(filter("U").build());
		filters.add(filter("B ").build());
		FilterWheel wheel = new FilterWheel.Builder().withName("w").withHomeValue(1).withFilters(filters).build();
		// The trailing space of "B " is dropped, names are joined by "|" in list order, and the
		// argument 2 ends up in the variable name.
		assertEquals("set lois_filtnames2 {U|B}", wheel.generateLoisCommand(2));
	}

	@Test
	public void cameraStructureRoundTripsAsCameraStruct() throws Exception {
		String xml = "<camera_struct><title>flat</title><ut-date>2015-02-22</ut-date><exp-time>30</exp-time>"
				+ "<num-exp>3</num-exp></camera_struct>";
		CameraStructure camera = new Persister().read(CameraStructure.class, xml);

		String written = camera.toXml();
		assertTrue(written, written.startsWith("<camera_struct>"));
		assertTrue(written, written.contains("<ut-date>2015-02-22</ut-date>"));
		assertTrue(written, written.contains("<exp-time>30</exp-time>"));
		assertTrue(written, written.contains("<num-exp>3</num-exp>"));
		// No object element was read, so none may be written, and the second read then leaves
		// getObject null.
		assertTrue(written, !written.contains("object"));
		assertTrue(camera.toString(), camera.toString().contains("title=flat"));
		CameraStructure again = new Persister().read(CameraStructure.class, written);
		assertEquals("3", again.getNumExp());
		assertNull(again.getObject());
	}
}
