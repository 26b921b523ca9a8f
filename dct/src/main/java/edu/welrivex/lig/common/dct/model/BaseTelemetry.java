/*
 * Base for telemetry records, holding a LOIS timestamp that is written to XML as TimeStamp and can
 * be stamped at construction.
 */
package edu.welrivex.lig.common.dct.model;

import edu.welrivex.lig.common.model.BaseModel;
import edu.welrivex.lig.common.utils.JodaTime;

import org.simpleframework.xml.Element;

public class BaseTelemetry extends BaseModel
{
	@Element(required=false, name="TimeStamp")
	protected long loisTimestamp;
	
	public BaseTelemetry()
	{
		loisTimestamp = 0;
	}

	public BaseTelemetry(boolean setLoisTimestamp)
	{
		// When the flag is false the field keeps Java's default of 0, the same as with the
		// no-argument constructor.
		if (setLoisTimestamp)
			loisTimestamp = JodaTime.generateLoisTimestamp();
	}


	public long getLoisTimestamp()
	{
		return loisTimestamp;
	}

	public void setLoisTimestamp(long timestamp)
	{
		this.loisTimestamp = timestamp;
	}
}
