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
    public DateTime read(InputNode node) {
        String value = null;
        try {
            // If reading fails the error is only printed and value stays null. Joda treats a null
            // instant as the current time, so the result is then "now" instead of an exception.
            value = node.getValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new DateTime(value);
    }

    @Override
    public void write(OutputNode node, DateTime dt) {
        // dt must not be null. toString writes ISO 8601 with offset, which read parses back.
        node.setValue(dt.toString());       
    }
}
