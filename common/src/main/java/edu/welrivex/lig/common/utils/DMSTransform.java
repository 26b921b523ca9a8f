/*
 * Converts jsky DMS angles to and from text for Simple XML: read parses with the DMS constructor,
 * and write uses toString.
 */
package edu.welrivex.lig.common.utils;

import jsky.coords.DMS;

import org.simpleframework.xml.transform.Transform;

/**
 * Custom transformer to save DMS objects as strings.
 *
 */
class  DMSTransform implements Transform<DMS>
{
    @Override
	public DMS read(String text) throws Exception
    {
        return new DMS(text);
    }

    @Override
	public String write(DMS value) throws Exception
    {
        return value.toString();
    }
}
