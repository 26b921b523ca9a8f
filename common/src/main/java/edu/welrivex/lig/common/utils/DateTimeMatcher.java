package edu.welrivex.lig.common.utils;

import jsky.coords.DMS;
import jsky.coords.HMS;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;
import org.simpleframework.xml.transform.Matcher;
import org.simpleframework.xml.transform.Transform;

/**
 * Matcher handed to a Persister so that DateTime, LocalTime, HMS and DMS values are written and read
 * as text through this package's transforms.
 *
 */
public class DateTimeMatcher implements Matcher {

	@Override
	public Transform<?> match(@SuppressWarnings("rawtypes") Class type) throws Exception {
		// Any other type gives null, which leaves it to Simple's own transforms.
		if (type.equals(DateTime.class)) {
			return new DateTimeTransform();
		}
		if (type.equals(LocalTime.class)) {
			return new LocalTimeTransform();
		}
		if (type.equals(HMS.class)) {
			return new HMSTransform();
		}
		if (type.equals(DMS.class)) {
			return new DMSTransform();
		}
		return null;
	}
}
