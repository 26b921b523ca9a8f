/*
 * Describes four lamps, each a name plus an on/off flag, as an instrument telemetry record that
 * the Simple framework writes to XML. Each of the eight fields is an optional element with its own
 * tag. The default constructor fills in placeholder names, the full constructor takes all eight
 * values at once, and main prints the XML for a default instance and a filled-in one.
 */
package edu.welrivex.lig.common.dct.model;

import edu.welrivex.lig.common.utils.DateTimeMatcher;
import edu.welrivex.lig.common.utils.JodaTime;

import java.io.StringWriter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;

@Root(name = "DevenyTelemetry")
public class DevenyTelemetry extends InstrumentTelemetry {
    /**
     * Because every lamp element has required=false, it may be absent when reading, and a null
     * name is left out when writing.
     */
    @Element(required = false, name = "Lamp1Name")
    private String lamp1Name;

    @Element(required = false, name = "Lamp1State")
    private boolean lamp1State;

    @Element(required = false, name = "Lamp2Name")
    private String lamp2Name;

    @Element(required = false, name = "Lamp2State")
    private boolean lamp2State;

    @Element(required = false, name = "Lamp3Name")
    private String lamp3Name;

    @Element(required = false, name = "Lamp3State")
    private boolean lamp3State;

    @Element(required = false, name = "Lamp4Name")
    private String lamp4Name;

    @Element(required = false, name = "Lamp4State")
    private boolean lamp4State;

    /**
     * Names default to lamp1 through lamp4 and every state to false, so a default record shows all
     * four lamps off.
     */
    public DevenyTelemetry() {
        this.lamp1Name = "lamp1";
        this.lamp2Name = "lamp2";
        this.lamp3Name = "lamp3";
        this.lamp4Name = "lamp4";
    }

    /**
     * Calls the InstrumentTelemetry no-argument constructor implicitly; null names are stored as
     * given and then left out of the XML.
     */
    public DevenyTelemetry(String lamp1Name, boolean lamp1State,
                           String lamp2Name, boolean lamp2State,
                           String lamp3Name, boolean lamp3State,
                           String lamp4Name, boolean lamp4State) {
        this.lamp1Name = lamp1Name;
        this.lamp1State = lamp1State;
        this.lamp2Name = lamp2Name;
        this.lamp2State = lamp2State;
        this.lamp3Name = lamp3Name;
        this.lamp3State = lamp3State;
        this.lamp4Name = lamp4Name;
        this.lamp4State = lamp4State;
    }

    public String getLamp1Name() {
        return lamp1Name;
    }

    public void setLamp1Name(String lamp1Name) {
        this.lamp1Name = lamp1Name;
    }

    public boolean isLamp1State() {
        return lamp1State;
    }

    public void setLamp1State(boolean lamp1State) {
        this.lamp1State = lamp1State;
    }

    public String getLamp2Name() {
        return lamp2Name;
    }

    public void setLamp2Name(String lamp2Name) {
        this.lamp2Name = lamp2Name;
    }

    public boolean isLamp2State() {
        return lamp2State;
    }

    public void setLamp2State(boolean lamp2State) {
        this.lamp2State = lamp2State;
    }

    public String getLamp3Name() {
        return lamp3Name;
    }

    public void setLamp3Name(String lamp3Name) {
        this.lamp3Name = lamp3Name;
    }

    public boolean isLamp3State() {
        return lamp3State;
    }

    public void setLamp3State(boolean lamp3State) {
        this.lamp3State = lamp3State;
    }

    public String getLamp4Name() {
        return lamp4Name;
    }

    public void setLamp4Name(String lamp4Name) {
        this.lamp4Name = lamp4Name;
    }

    public boolean isLamp4State() {
        return lamp4State;
    }

    public void setLamp4State(boolean lamp4State) {
        this.lamp4State = lamp4State;
    }

    /*---[TEST HARNESS]-------------------------------------------------------------*/
    public static void main(String[] args) {
        Serializer serializer = new Persister(new DateTimeMatcher(), new Format(2));
        StringWriter xmlWriter = new StringWriter();

        /*---[Test #1: with default values]------------------------------------------------------*/
        DevenyTelemetry dt = new DevenyTelemetry();

        // The output is printed even if the write throws, since the exception is only printed as a
        // stack trace.
        try {
            serializer.write(dt, xmlWriter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        System.out.println("Default Values:");
        System.out.println(xmlWriter.toString());

        /*---[Test #2: with sample values]-------------------------------------------------------*/
        dt = new DevenyTelemetry();
        // A fresh writer keeps the second dump from being appended to the first.
        xmlWriter = new StringWriter();

        // The names match the defaults and lamps 2 to 4 stay false, so among the lamp settings
        // only lamp1's state changes the output.
        dt.setLoisTimestamp(JodaTime.generateLoisTimestamp());
        dt.setLamp1Name("lamp1");
        dt.setLamp1State(true);
        dt.setLamp2Name("lamp2");
        dt.setLamp2State(false);
        dt.setLamp3Name("lamp3");
        dt.setLamp3State(false);
        dt.setLamp4Name("lamp4");
        dt.setLamp4State(false);
        // The cover state is set through an inherited setter, so its element's name and place in
        // the XML are decided outside this class.
        dt.setInstrumentCover(InstrumentCoverState.CLOSED);

        try {
            serializer.write(dt, xmlWriter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        System.out.println("-------------");
        System.out.println("Sample Values:");
        System.out.println(xmlWriter.toString());
    }
}
