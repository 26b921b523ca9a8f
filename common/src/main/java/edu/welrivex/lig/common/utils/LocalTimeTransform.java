package edu.welrivex.lig.common.utils;

import org.joda.time.LocalTime;
import org.simpleframework.xml.transform.Transform;

/**
 * Instructions for how to serialize / deserialize a LocalTime (used by the LOIS)
 * 
 *
 */
class LocalTimeTransform implements Transform<LocalTime> {

	@Override
	public LocalTime read(String value) throws Exception {
		// Parses the ISO form that write() produces, such as "21:30:00.000".
		return new LocalTime(value);
	}

	@Override
	public String write(LocalTime value) throws Exception {
		return value.toString();
	}

}
