package edu.welrivex.lig.common.utils;

import org.joda.time.DateTime;
import org.simpleframework.xml.convert.Converter;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.OutputNode;

/**
 * Converter to read/write Date Time objects from/to xml files.
 * 
 *
 */
public class DateTimeConverter implements Converter<DateTime> {
    
    @Override
    public DateTime read(InputNode node) throws Exception {
        String value = null;
        try {
            // If reading fails the error is printed and passed on, rather than reading a null
            // value, which Joda would take for the current time.
            value = node.getValue();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return new DateTime(value);
    }

    @Override
    public void write(OutputNode node, DateTime dt) {
        // dt must not be null. toString writes ISO 8601 with offset, which read parses back.
        node.setValue(dt.toString());       
    }
}
