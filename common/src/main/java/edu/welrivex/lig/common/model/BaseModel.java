/*
 * Gives model classes a reflective multi-line toString and a toXml that writes the object through
 * its Simple XML annotations into a string.
 */
package edu.welrivex.lig.common.model;

import java.io.StringWriter;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class BaseModel {

	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
	}
	
	public String toXml() throws Exception {
		// A fresh Persister is made on each call; any serialization error propagates to the
		// caller.
		Serializer serializer = new Persister();
		StringWriter xmlWriter = new StringWriter();
		serializer.write(this, xmlWriter);
		return xmlWriter.toString();
	}
}
