/*
 * Writes small annotated objects with Simple XML and reads them back. The tests check both the
 * text form of Joda times and jsky angles and that the values survive the round trip. One test
 * relies on a DateTimeMatcher given to the Persister; the other uses a per-field converter enabled
 * through AnnotationStrategy.
 */
package edu.welrivex.lig.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;

import jsky.coords.DMS;
import jsky.coords.HMS;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalTime;
import org.junit.Test;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.convert.Convert;
import org.simpleframework.xml.core.Persister;

public class XmlTransformTest {

	/**
	 * No field has a converter, so the matcher passed to the Persister decides how each type is
	 * written.
	 */
	@Root(name = "sample")
	static class Sample {
		@Element
		DateTime when;
		@Element
		LocalTime lst;
		@Element
		HMS ra;
		@Element
		DMS dec;
	}

	@Root(name = "stamped")
	static class Stamped {
		@Element
		@Convert(DateTimeConverter.class)
		DateTime when;
	}

	@Test
	public void matcherWritesAndReadsTimesAndAngles() throws Exception {
		Sample sample = new Sample();
		sample.when = new DateTime(2013, 7, 12, 22, 33, 30, 0, DateTimeZone.UTC);
		sample.lst = new LocalTime(21, 30, 0, 250);
		sample.ra = new HMS(10, 51, 2.79);
		sample.dec = new DMS(-0.5);

		Persister persister = new Persister(new DateTimeMatcher());
		StringWriter xml = new StringWriter();
		persister.write(sample, xml);
		assertTrue(xml.toString(), xml.toString().contains("<lst>21:30:00.250</lst>"));
		assertTrue(xml.toString(), xml.toString().contains("<ra>10:51:02.790</ra>"));
		// Declination -0.5 has a zero degree field, yet the text keeps its minus sign.
		assertTrue(xml.toString(), xml.toString().contains("<dec>-00:30:00.00</dec>"));

		Sample read = persister.read(Sample.class, xml.toString());
		// Instants are compared through getMillis, since DateTime equality also compares the time
		// zone.
		assertEquals(sample.when.getMillis(), read.when.getMillis());
		assertEquals(sample.lst, read.lst);
		assertEquals(sample.ra.getVal(), read.ra.getVal(), 1e-9);
		assertEquals(-0.5, read.dec.getVal(), 1e-9);
	}

	@Test
	public void converterWritesAndReadsDateTime() throws Exception {
		Stamped stamped = new Stamped();
		stamped.when = new DateTime(2015, 2, 22, 20, 30, 39, 11, DateTimeZone.UTC);
		Persister persister = new Persister(new AnnotationStrategy());
		StringWriter xml = new StringWriter();
		persister.write(stamped, xml);
		assertTrue(xml.toString(), xml.toString().contains("<when>2015-02-22T20:30:39.011Z</when>"));
		assertEquals(stamped.when.getMillis(), persister.read(Stamped.class, xml.toString()).when.getMillis());
	}
}
