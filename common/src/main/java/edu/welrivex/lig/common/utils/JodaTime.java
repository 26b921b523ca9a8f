package edu.welrivex.lig.common.utils;

import edu.welrivex.lig.jms.utils.JmsUtilities;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketException;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.apache.commons.configuration.XMLConfiguration;
import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;
import org.apache.log4j.Logger;
import org.joda.time.Chronology;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Interval;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.chrono.JulianChronology;

/**
 * Helper class with methods to calculate Julian Date, MJD, LOIS timestamp and the NTP time offset.
 *
 */
public class JodaTime {

	/* logger for this class */
	private static final Logger logger = Logger.getLogger(JodaTime.class);

	/* The default NTP server for time offset */
	private static final String NTP_TIME_SERVER = "gps1.observatory.example";

	/* The maximum time offset in millisecond */
	private static final long MAXIMUM_TIME_OFFSET = 10L;

	/**
	 * Compute the Julian Date given a Gregorian Calendar DateTime object.
	 * 
	 * @param dt
	 *            The DateTime object.
	 * 
	 * @return The Julian Date.
	 */
	public static double getJulianDate(DateTime dt) {
		// Use the Julian Chronology to calculate the Julian Date
		Chronology jChrono = JulianChronology.getInstance(DateTimeZone.UTC);
		// Julian Day zero: noon UTC, 1 January 4713 BC, on the Julian calendar.
		DateTime dtBase = new DateTime(-4713, 1, 1, 12, 0, 0, 0, jChrono);
		// Interval rejects an end before its start, so dt must not be earlier than the base.
		Interval itv = new Interval(dtBase.getMillis(), dt.getMillis());

		// Days elapsed since noon of January 1, 4713 BC (Julian calendar)
		double jd = (itv.toDurationMillis() / 864e5);
		return jd;
	}

	/**
	 * Calculate the current Julian Date from UTC.
	 * 
	 * @return The UTC Julian Date.
	 */
	public static double getCurrentJulianDate() {
		// Use the UTC Chronology to calculate the current time
		Chronology iChrono = ISOChronology.getInstance(DateTimeZone.UTC);
		DateTime dtNow = new DateTime(iChrono);

		return getJulianDate(dtNow);
	}

	/**
	 * Calculate the MJD given a Gregorian Calendar DateTime object.
	 * 
	 * @param dt
	 *            The DateTime object.
	 * 
	 * @return The MJD.
	 */
	public static double getMJD(DateTime dt) {
		// Subtracting 2400000.5 shifts the day start to midnight: JD 2451545.0 gives MJD 51544.5.
		return (getJulianDate(dt) - 2400000.5);
	}

	/**
	 * Calculate the current Modified Julian Date from UTC.
	 * 
	 * @return The UTC MJD.
	 */
	public static double getCurrentMJD() {
		return getCurrentJulianDate() - 2400000.5;
	}

	/**
	 * Calculate the current Modified Julian Date formatted as 'format' from UTC.
	 * 
	 * @param format
	 *            The custom format for the MJD.
	 * 
	 * @return The UTC MJD.
	 */
	public static String getCurrentMJDAsString(String format) {
		// DecimalFormat(String) uses the default locale's symbols, so the decimal separator can
		// differ between hosts.
		NumberFormat formatter = new DecimalFormat(format);
		double mjd = getCurrentMJD();
		return formatter.format(mjd);
	}

	/**
	 * Calculate the current Modified Julian Date with 6 decimal places from UTC.
	 * 
	 * @return The UTC MJD formatted as a custom FITS header with 6 decimal places.
	 */
	public static String getCurrentMJDAsString() {
		// Always six decimals, with at least one integer digit: 60000.5 gives "60000.500000".
		String defaultFormat = "#.000000";
		return getCurrentMJDAsString(defaultFormat);
	}

	/**
	 * The TCS command ID is determined by how many milliseconds have passed since midnight UTC scaled by ten, with a
	 * small random value added, so that several commands within the same millisecond get different IDs.
	 * 
	 * @return The TCS command ID
	 */
	public static long getTcsCommandId() {
		// Use the UTC Chronology to calculate the current time
		Chronology iChrono = ISOChronology.getInstance(DateTimeZone.UTC);
		DateTime dtNow = new DateTime(iChrono);
		DateTime dtBase = new DateTime(dtNow.getYear(), dtNow.getMonthOfYear(), dtNow.getDayOfMonth(), 0, 0, 0,
				0, iChrono);
		Interval itv = new Interval(dtBase.getMillis(), dtNow.getMillis());

		// The random part rounds to 0 to 10, so 1000 ms past midnight gives 10000 to 10010. The
		// count restarts at midnight UTC.
		return itv.toDurationMillis() * 10 + Math.round(Math.random() * 10);
	}

	/**
	 * Generate the LOIS timestamp for a dataset.
	 * 
	 * @return The generated LOIS timestamp.
	 */
	public static long generateLoisTimestamp() {
		// Whole seconds since the Unix epoch; the fraction is truncated.
		return System.currentTimeMillis() / 1000;
	}

	/**
	 * Calculate the time offset between the NTP server and the local time. If the offset is too great, a warning is
	 * generated; otherwise, return null.
	 * 
	 * @return The possible time offset warning text or null if no warning.
	 */
	public static String testNtpTimeOffset() {
		if (logger.isTraceEnabled()) {
			logger.trace("testNtpTimeOffset() - start"); //$NON-NLS-1$
		}

		XMLConfiguration config = JmsUtilities.getInstrumentConfiguration();
		// Configuration values override the defaults; the offset limit is in milliseconds.
		String ntpTimeServer = config.getString("ntp.time-server", NTP_TIME_SERVER);
		long maxTimeOffset = config.getLong("ntp.maximum-time-offset", MAXIMUM_TIME_OFFSET);

		StringBuilder sb = new StringBuilder();
		sb.append("Please make sure that the time is synchronized properly.");
		sb.append(ApplicationConstants.CR);
		sb.append("NTP Time Server: ").append(ntpTimeServer);
		sb.append(ApplicationConstants.CR);
		String warningText = null;

		NTPUDPClient client = new NTPUDPClient();

		// We want to timeout if a response takes longer than 10 seconds
		client.setDefaultTimeout(10000);

		try {
			client.open();
			try {
				InetAddress hostAddr = InetAddress.getByName(ntpTimeServer);
				TimeInfo info = client.getTime(hostAddr);

				// Fills in the offset and delay from the four NTP timestamps.
				info.computeDetails(); // compute offset/delay if not already
										// done
				Long offsetValue = info.getOffset();
				// An offset that cannot be computed is also reported as a warning.
				if (offsetValue == null) {
					sb.append("Offset value can't be computed.");
					warningText = sb.toString();
				} else if (Math.abs(offsetValue) > maxTimeOffset) {
					sb.append("Offset value is greater than ").append(maxTimeOffset).append(" ms.");
					sb.append(ApplicationConstants.CR);
					sb.append("Offset (ms): ").append(offsetValue);
					warningText = sb.toString();
				}
			} catch (IOException ioe) {
				logger.error("testNtpTimeOffset()", ioe);
				sb.append("Can't open a connection to the time server.");
				sb.append(ApplicationConstants.CR);
				sb.append(ioe.getMessage());
				warningText = sb.toString();
			}
		} catch (SocketException e) {
			logger.error("testNtpTimeOffset()", e);
			sb.append("Can't open a connection to the time server.");
			sb.append(ApplicationConstants.CR);
			sb.append(e.getMessage());
			warningText = sb.toString();
		}

		// Reached on every path, since both failures are caught above. A null return means no
		// warning.
		client.close();

		if (logger.isTraceEnabled()) {
			logger.trace("testNtpTimeOffset() - end - return value=" + warningText); //$NON-NLS-1$
		}
		return warningText;
	}
}
