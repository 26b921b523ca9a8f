package edu.welrivex.lig.common.dct.model;

import edu.welrivex.lig.common.utils.DateTimeMatcher;
import edu.welrivex.lig.common.utils.JodaTime;

import java.io.StringWriter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;

/**
 * The Class LMITelemetry.
 */
@Root(name = "LMITelemetry")
public class LMITelemetry
			extends InstrumentTelemetry
    {

/** The wheel1 filter position. */
@Element(required = false, name = "Wheel1FilterPosition")
private Integer wheel1FilterPosition;

/** The wheel1 filter name. */
@Element(required = false, name = "Wheel1FilterName")
private String  wheel1FilterName;

/** The wheel1 detent. */
@Element(required = false, name = "Wheel1Detent")
private String  wheel1Detent;

/** The wheel2 filter position. */
@Element(required = false, name = "Wheel2FilterPosition")
private Integer wheel2FilterPosition;

/** The wheel2 filter name. */
@Element(required = false, name = "Wheel2FilterName")
private String  wheel2FilterName;

/** The wheel2 detent. */
@Element(required = false, name = "Wheel2Detent")
private String  wheel2Detent;

/**
 * Initialize the class.
 */
public LMITelemetry() {
	// The wheel fields start null. Because their elements are optional, null fields are left out
	// of the XML, so a default instance has no wheel elements.
	super();
}

/**
 * Instantiates a new LMI telemetry.
 * 
 * @param wheel1FilterPosition
 *            the wheel1 filter position
 * @param wheel1FilterName
 *            the wheel1 filter name
 * @param wheel1Detent
 *            the wheel1 detent
 * @param wheel2FilterPosition
 *            the wheel2 filter position
 * @param wheel2FilterName
 *            the wheel2 filter name
 * @param wheel2Detent
 *            the wheel2 detent
 */
public LMITelemetry(Integer wheel1FilterPosition, String wheel1FilterName,
        String wheel1Detent, Integer wheel2FilterPosition,
        String wheel2FilterName, String wheel2Detent)
	{
	// Every argument is stored as given. A null argument is allowed and just leaves out that
	// element.
	super();

	this.wheel1FilterPosition = wheel1FilterPosition;
	this.wheel1FilterName = wheel1FilterName;
	this.wheel1Detent = wheel1Detent;

	this.wheel2FilterPosition = wheel2FilterPosition;
	this.wheel2FilterName = wheel2FilterName;
	this.wheel2Detent = wheel2Detent;
	}

/**
 * Gets the wheel1 filter position.
 * 
 * @return the wheel1 filter position
 */
public Integer getWheel1FilterPosition()
    {
    return wheel1FilterPosition;
    }

/**
 * Sets the wheel1 filter position.
 * 
 * @param wheel1FilterPosition
 *            the new wheel1 filter position
 */
public void setWheel1FilterPosition(Integer wheel1FilterPosition)
    {
    this.wheel1FilterPosition = wheel1FilterPosition;
    }

/**
 * Gets the wheel1 filter name.
 * 
 * @return the wheel1 filter name
 */
public String getWheel1FilterName()
    {
    return wheel1FilterName;
    }

/**
 * Sets the wheel1 filter name.
 * 
 * @param wheel1FilterName
 *            the new wheel1 filter name
 */
public void setWheel1FilterName(String wheel1FilterName)
    {
    this.wheel1FilterName = wheel1FilterName;
    }

/**
 * Gets the wheel1 detent.
 * 
 * @return the wheel1 detent
 */
public String getWheel1Detent()
    {
    return wheel1Detent;
    }

/**
 * Sets the wheel1 detent.
 * 
 * @param wheel1Detent
 *            the new wheel1 detent
 */
public void setWheel1Detent(String wheel1Detent)
    {
    this.wheel1Detent = wheel1Detent;
    }

/**
 * Gets the wheel2 filter position.
 * 
 * @return the wheel2 filter position
 */
public Integer getWheel2FilterPosition()
    {
    return wheel2FilterPosition;
    }

/**
 * Sets the wheel2 filter position.
 * 
 * @param wheel2FilterPosition
 *            the new wheel2 filter position
 */
public void setWheel2FilterPosition(Integer wheel2FilterPosition)
    {
    this.wheel2FilterPosition = wheel2FilterPosition;
    }

/**
 * Gets the wheel2 filter name.
 * 
 * @return the wheel2 filter name
 */
public String getWheel2FilterName()
    {
    return wheel2FilterName;
    }

/**
 * Sets the wheel2 filter name.
 * 
 * @param wheel2FilterName
 *            the new wheel2 filter name
 */
public void setWheel2FilterName(String wheel2FilterName)
    {
    this.wheel2FilterName = wheel2FilterName;
    }

/**
 * Gets the wheel2 detent.
 * 
 * @return the wheel2 detent
 */
public String getWheel2Detent()
    {
    return wheel2Detent;
    }

/**
 * Sets the wheel2 detent.
 * 
 * @param wheel2Detent
 *            the new wheel2 detent
 */
public void setWheel2Detent(String wheel2Detent)
    {
    this.wheel2Detent = wheel2Detent;
    }

/***************************************************************************
 * Test and demo method
 * 
 * @param args
 **************************************************************************/

public static void main(String[] args)
    {
    // The Persister is built with DateTimeMatcher as its Matcher and a two-space indented Format.
    // The same serializer is used for both writes.
    Serializer serializer = new Persister(new DateTimeMatcher(), new Format(2));
    StringWriter xmlWriter = new StringWriter();
    // -----------------------------------------------
    LMITelemetry lt = new LMITelemetry();

    try
        {
        // This first write shows the default output, with no wheel elements and the cover set to
        // UNKNOWN.
        serializer.write(lt, xmlWriter);
        }
    catch (Exception ex)
        {
        // Errors are only printed. The demo carries on, so the XML printed below may be empty.
        ex.printStackTrace();
        }

    System.out.println("Default Values:");
    System.out.println(xmlWriter.toString());

    // Create default Object
    lt = new LMITelemetry();
    // A fresh writer is needed here. Reusing the old one would append the second document after
    // the first.
    xmlWriter = new StringWriter();

    // Populate parameters
    lt.setLoisTimestamp(JodaTime.generateLoisTimestamp());
		lt.setWheel1FilterPosition(2);
		lt.setWheel1FilterName("R");
		// Detent values are free text, and nothing in this class limits them to a fixed set of
		// words.
		lt.setWheel1Detent("GOOD");

		lt.setWheel2FilterPosition(1);
		lt.setWheel2FilterName("OPEN");
		lt.setWheel2Detent("BAD");

		// CLOSED replaces the UNKNOWN cover set by the InstrumentTelemetry constructor.
		lt.setInstrumentCover(InstrumentCoverState.CLOSED);

    // Convert to XML
    try
        {
        serializer.write(lt, xmlWriter);
        }
    catch (Exception ex)
        {
        // As with the first write, a failure is printed and an empty or partial result may be
        // shown.
        ex.printStackTrace();
        }

    System.out.println("-------------");
    System.out.println("Sample Values:");
    System.out.println(xmlWriter.toString());
    }

    }
