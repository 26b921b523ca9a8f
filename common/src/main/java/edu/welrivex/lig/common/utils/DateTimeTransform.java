/*
 * Stores Joda DateTime values as text for Simple XML: write uses toString, giving ISO form, and
 * read parses it back with the DateTime constructor.
 */
package edu.welrivex.lig.common.utils;

import org.joda.time.DateTime;
import org.simpleframework.xml.transform.Transform;

/**
 * Transformer to save DateTime objects as strings.
 * 
 *
 */
class DateTimeTransform implements Transform<DateTime>
{

    @Override
	public DateTime read(String text) throws Exception
    {
        return new DateTime(text);
    }

    @Override
	public String write(DateTime value) throws Exception
    {
        return value.toString();
    }

}
