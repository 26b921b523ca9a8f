/*
 * Checks the time helpers in JodaTime and the coordinate helpers in AstronomicalUtilities against
 * fixed reference values and round trips. Most tests use the J2000 instant as input. The
 * clock-based tests read the current time before and after the call, so they accept a small window
 * instead of an exact value.
 */
package edu.welrivex.lig.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import jsky.coords.DMS;
import jsky.coords.HMS;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;

public class TimeAndAstronomyTest {

	/**
	 * Noon UTC on 1 January 2000, the J2000 epoch, is Julian date 2451545.0.
	 */
	private static final DateTime J2000 = new DateTime(2000, 1, 1, 12, 0, 0, 0, DateTimeZone.UTC);

	@Test
	public void julianDateAndMjdOfJ2000() {
		assertEquals(2451545.0, JodaTime.getJulianDate(J2000), 1e-9);
		// MJD is the Julian date minus 2400000.5, so 2451545.0 gives 51544.5.
		assertEquals(51544.5, JodaTime.getMJD(J2000), 1e-9);
	}

	@Test
	public void tcsCommandIdCountsTenthsOfMillisecondsSinceUtcMidnight() {
		long before = new DateTime(DateTimeZone.UTC).getMillisOfDay() * 10L;
		long id = JodaTime.getTcsCommandId();
		// The upper bound adds 10 tenths, one millisecond, to allow for the clock advancing
		// between the reads.
		long after = new DateTime(DateTimeZone.UTC).getMillisOfDay() * 10L + 10;
		assertTrue(id + " not in " + before + ".." + after, id >= before && id <= after);
	}

	@Test
	public void loisTimestampIsInSeconds() {
		long before = System.currentTimeMillis() / 1000;
		long stamp = JodaTime.generateLoisTimestamp();
		assertTrue(stamp >= before && stamp <= System.currentTimeMillis() / 1000);
	}

	@Test
	public void parallacticAngle() {
		assertEquals(0.0, AstronomicalUtilities.getParallacticAngleDCT(0.0, 20.0, false), 1e-9);
		// atan2(sin 30, cos 0 tan 34.744305) for a star on the equator two hours west.
		assertEquals(35.78783, AstronomicalUtilities.getParallacticAngleDCT(2.0, 0.0, false), 1e-4);
		// The boolean selects degrees instead of hours for the first argument. Since 2 hours is 30
		// degrees, both calls must give the same angle.
		assertEquals(AstronomicalUtilities.getParallacticAngleDCT(2.0, 10.0, false),
				AstronomicalUtilities.getParallacticAngleDCT(30.0, 10.0, true), 1e-9);
	}

	@Test
	public void azElToHourAngleAndDeclination() {
		// Due south at elevation 50: on the meridian, 50 - (90 - 34.744305) degrees.
		double[] haDec = AstronomicalUtilities.convertAzElToHaDec(180.0, 50.0, 34.744305);
		// Index 0 is the hour angle and index 1 the declination.
		assertEquals(0.0, haDec[0], 1e-9);
		assertEquals(-5.255695, haDec[1], 1e-9);
	}

	@Test
	public void raDecToAzElAndBackAtTheDct() {
		DateTime utc = new DateTime(2013, 7, 12, 22, 33, 30, 0, DateTimeZone.UTC);
		double[] azEl = AstronomicalUtilities.convertRaDecToAzElForDCT(162.76, 5.18, utc);
		assertTrue(azEl[0] >= 0 && azEl[0] < 360);
		double[] raDec = AstronomicalUtilities.convertAzElToRaDecForDCT(azEl[0], azEl[1], utc);
		// Converting back at the same instant must restore the input to within a millionth of a
		// degree.
		assertEquals(162.76, raDec[0], 1e-6);
		assertEquals(5.18, raDec[1], 1e-6);
	}

	@Test
	public void azElMatchesWhatTheTelescopeReported() {
		// First row of AstronomicalUtilities.main: without precession to 2000 RA is 0.17 degree off.
		DateTime utc = new DateTime("2013-07-12T22:33:30.000+00:00");
		double[] raDec = AstronomicalUtilities.convertAzElToRaDecForDCT(new DMS("170:00:00.34").getVal(),
				new DMS("+60:00:32.70").getVal(), utc);
		// HMS gives hours, so it is multiplied by 15 for degrees. A 0.02 degree tolerance still
		// catches a 0.17 degree shift.
		assertEquals(new HMS("10:51:02.79").getVal() * 15.0, raDec[0], 0.02);
		assertEquals(new DMS("+05:10:33.86").getVal(), raDec[1], 0.02);
	}

	@Test
	public void localSiderealTime() {
		// GMST at J2000 is 280.46061837 degrees, 18:41:50.548.
		assertEquals((18 * 3600 + 41 * 60 + 50.548) * 1000,
				AstronomicalUtilities.getLocalSiderealTime(J2000, 0.0).getMillisOfDay(), 2);
		// 111.422515 degrees west is 7:25:41.404 earlier.
		assertEquals((11 * 3600 + 16 * 60 + 9.144) * 1000,
				AstronomicalUtilities.getLocalSiderealTimeForDCT(J2000).getMillisOfDay(), 2);
	}

	@Test
	public void equinoxInJulianYears() {
		assertEquals(2000.0, AstronomicalUtilities.getEquinox(J2000), 1e-9);
		// The result must be rounded to two decimals to pass. This date is 4940.5 days after
		// J2000, or 13.526 Julian years, which gives 2013.53.
		assertEquals(2013.53, AstronomicalUtilities.getEquinox(new DateTime(2013, 7, 12, 0, 0, 0, 0, DateTimeZone.UTC)), 1e-9);
		// With a null time, the result is only checked against the current year, within one.
		assertEquals(new DateTime().getYear(), AstronomicalUtilities.getEquinox(null), 1.0);
	}

	@Test
	public void angularDistance() {
		// Arguments are the RA and Dec of two points, in degrees; a quarter turn along the equator
		// is 90.
		assertEquals(90.0, AstronomicalUtilities.wcsDistance(0, 0, 90, 0), 1e-9);
		assertEquals(180.0, AstronomicalUtilities.wcsDistance(10, 90, 10, -90), 1e-9);
		// One arcsecond of declination gives 1/3600 degree.
		assertEquals(1.0 / 3600, AstronomicalUtilities.wcsDistance(30, 45, 30, 45 + 1.0 / 3600), 1e-12);
	}
}
