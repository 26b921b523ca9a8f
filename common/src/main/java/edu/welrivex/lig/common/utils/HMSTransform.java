package edu.welrivex.lig.common.utils;

import jsky.coords.HMS;

import org.simpleframework.xml.transform.Transform;

/**
 * Instructions for how to serialize / deserialize a HMS (used by the LOIS)
 * 
 *
 */
class HMSTransform implements Transform<HMS> {

	@Override
	public HMS read(String value) throws Exception {
		// Parses the same text that write() produces with toString(), so the two forms must stay
		// in step for values to survive a round trip.
		return new HMS(value);
	}

	@Override
	public String write(HMS value) throws Exception {
		return value.toString();
	}

}
