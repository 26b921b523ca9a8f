/*
 * Checks the static helpers of HelperUtilities one behaviour at a time, with inputs chosen to hit
 * their edge cases: repeated separators, tokens without values, padding past an array's end,
 * quoted spaces, non-numeric input and the sign bit. The last test covers the broker log message
 * text built by LoggerUtilities.
 */
package edu.welrivex.lig.common.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Test;

public class HelperUtilitiesTest {

	/**
	 * The static KIND field gives copyNonNullFields a static member that it has to pass over.
	 */
	static class Pair {
		static final String KIND = "pair";
		String name;
		Integer count;
	}

	@Test
	public void parsesParameterLists() {
		Map<String, String> expected = new HashMap<String, String>();
		expected.put("a", "1");
		expected.put("b", "2");
		// The double space counts as one separator, b=2=3 keeps only 2, and c with no "=" is
		// dropped, so only a and b remain.
		assertEquals(expected, HelperUtilities.parseParameterMapBySpace("CMD  a=1 b=2=3 c"));

		expected.put("label", "MOVE");
		// The same expected map is reused with the label added; "c=" is dropped because split
		// discards the trailing empty value, leaving no second element.
		assertEquals(expected, HelperUtilities.parseParameterMapByPipe("MOVE|a=1|b=2|c="));
	}

	@Test
	public void copiesRangePaddingWithZeros() {
		assertArrayEquals(new String[] { "b", "0", "0" },
				HelperUtilities.copyOfRange(new String[] { "a", "b" }, 1, 4));
	}

	@Test
	public void splitsOnSpacesOutsideQuotes() {
		assertEquals(Arrays.asList("Galaxy", "NGC 1234", "12:00:00"),
				HelperUtilities.splitStringBySpaceNotSurroundedByDoubleQuotes(" Galaxy \"NGC 1234\" 12:00:00 "));
	}

	@Test
	public void formatsImageNumbers() {
		assertEquals("0012", HelperUtilities.formatStorageConfigImageNumber("12"));
		assertEquals("12345", HelperUtilities.formatStorageConfigImageNumber("12345"));
		// "abc" fails to parse, so the fallback 1 is formatted.
		assertEquals("0001", HelperUtilities.formatStorageConfigImageNumber("abc"));
	}

	@Test
	public void convertsBitSets() {
		BitSet bits = HelperUtilities.convertIntegerToBitSet(5);
		assertEquals("{0, 2}", bits.toString());
		assertEquals(5, HelperUtilities.convertBitSetToInteger(bits));
		// -1 has all 32 bits set, and converting back adds Integer.MIN_VALUE for bit 31 to return
		// -1.
		assertEquals(32, HelperUtilities.convertIntegerToBitSet(-1).cardinality());
		assertEquals(-1, HelperUtilities.convertBitSetToInteger(HelperUtilities.convertIntegerToBitSet(-1)));
	}

	@Test
	public void buildsQueryAndNameValueText() {
		assertEquals("Query=probeState", HelperUtilities.generateQueryString("probeState"));
		assertEquals("filter=R", HelperUtilities.generateNameValueInfo("filter", "R"));
	}

	@Test
	public void copiesOnlyNonNullFields() throws Exception {
		Pair target = new Pair();
		target.name = "old";
		target.count = 1;
		Pair source = new Pair();
		source.count = 2;
		// source.name is null, so target keeps "old", while the non-null count 2 replaces 1.
		HelperUtilities.copyNonNullFields(target, source);
		assertEquals("old", target.name);
		assertEquals(Integer.valueOf(2), target.count);
		assertNull(source.name);
	}

	@Test
	public void labelsUtDateWithOrWithoutTheNoonRule() {
		SimpleDateFormat utc = new SimpleDateFormat("yyyyMMdd");
		utc.setTimeZone(TimeZone.getTimeZone("UTC"));
		long now = System.currentTimeMillis();
		assertEquals(utc.format(new Date(now)), HelperUtilities.getStoreConfigUTLabel(false));
		// With the noon rule the label is the UT date five hours ahead of now.
		assertEquals(utc.format(new Date(now + 5 * 3600 * 1000L)), HelperUtilities.getStoreConfigUTLabel(true));
	}

	@Test
	public void logMessagesNameTheTopicThenTheMessage() {
		String cr = ApplicationConstants.CR;
		assertEquals("==> Sending Message to joeStage" + cr + "<x/>",
				LoggerUtilities.generateBrokerSendLogMessage("joeStage", "<x/>"));
		assertEquals("==> Receiving Message from lmiTelemetry" + cr + "<y/>",
				LoggerUtilities.generateBrokerReceiveLogMessage("lmiTelemetry", "<y/>"));
		assertEquals("==> Receiving Message with ID ID:1 from lmiTelemetry" + cr + "<y/>",
				LoggerUtilities.generateBrokerReceiveLogMessage("lmiTelemetry", "<y/>", "ID:1"));
	}
}
