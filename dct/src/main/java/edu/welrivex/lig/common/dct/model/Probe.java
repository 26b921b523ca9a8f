package edu.welrivex.lig.common.dct.model;

import TCSDataDefinitions.TCSGuiderStatus.GuideTargetPosition;
import TCSDataDefinitions.TCSWFSStatus.WavefrontTargetPosition;

import edu.welrivex.lig.common.model.BaseModel;
import edu.welrivex.lig.common.utils.DateTimeMatcher;

import java.io.StringWriter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;

/**
 * The Class Probe.
 */
public class Probe
        extends BaseModel
    {

	@Element(required = false, name = "ProbeName")
	private ProbeName name;

	/**
	 * The value is in whole seconds. The target constructors and main both divide milliseconds by
	 * 1000.
	 */
	@Element(required = false, name = "TimeStamp")
	private long      timestamp;

	@Element(required = false, name = "focalPlanePositionX")
	private double    focalPlanePositionX;

	@Element(required = false, name = "focalPlanePositionY")
	private double    focalPlanePositionY;

	private float     xRate;
	private float     yRate;

	@Element(required = false, name = "ProbeState")
	private ProbeState probeState;


/*
 * Raw stage positions, serialized as RawX and RawY.
 */

@Element(required = false, name = "RawX")
private float        stagePositionX;
@Element(required = false, name = "RawY")
private float        stagePositionY;

@Element(required = false, name = "ProbeFocus")
private double         probeFocus;

@Element(required = false, name = "ProbeFilterPosition")
private int            probeFilterPosition;

@Element(required = false, name = "ProbeFilterName")
private String         probeFilterName;

public Probe()
	{
	// A probe made with no arguments is UNKNOWN and OFFLINE.
	this(ProbeName.UNKNOWN, ProbeState.OFFLINE);
	}

/**
 * @param name
 * @param probeState
 */
public Probe(ProbeName name, ProbeState probeState)
    {
    super();

    this.name = name;
    this.timestamp = 0L;
    // Positions and focus start at -1, the timestamp and rates at 0, and the filter at position 0
    // with an empty name. These are the values a reader sees before anything is set.
    this.focalPlanePositionX = -1.0;
    this.focalPlanePositionY = -1.0;
    this.xRate = 0.0f;
    this.yRate = 0.0f;
    this.probeState = probeState;
    this.stagePositionX = -1.0f;
    this.stagePositionY = -1.0f;
    this.probeFilterName = "";
    this.probeFilterPosition = 0;
    this.probeFocus = -1.0;
    }

/**
 * @param name
 * @param target
 */
public Probe(ProbeName name, GuideTargetPosition target)
    {
    // The state is always GDR here. The target and its time must be non-null; for example, 12345
    // ms becomes a timestamp of 12, and the fraction is dropped.
    this(name, ProbeState.GDR);

    this.timestamp = target.getTarget().getgTargTime().getMillis() / 1000;
    this.focalPlanePositionX = target.getTarget().getxPosition_mm();
    this.focalPlanePositionY = target.getTarget().getyPosition_mm();
    }

/**
 * @param name
 * @param target
 */
public Probe(ProbeName name, WavefrontTargetPosition target)
    {
    // Same mapping as the guide constructor, but the state is fixed to WFS.
    this(name, ProbeState.WFS);

    this.timestamp = target.getTarget().getgTargTime().getMillis() / 1000;
    this.focalPlanePositionX = target.getTarget().getxPosition_mm();
    this.focalPlanePositionY = target.getTarget().getyPosition_mm();
    }

/**
 * @return the name
 */
public ProbeName getName()
	{
	return name;
	}

/**
 * @param name
 *            the name to set
 */
public void setName(final ProbeName name)
	{
	this.name = name;
	}

/**
 * @return the timestamp
 */
public long getTimestamp()
    {
    return timestamp;
    }

/**
 * @param timestamp
 *            the timestamp to set
 */
public void setTimestamp(long timestamp)
    {
    this.timestamp = timestamp;
    }

/**
 * @return the focalPlanePositionX
 */
public double getFocalPlanePositionX()
    {
    return focalPlanePositionX;
    }

/**
 * @param focalPlanePositionX
 *            the focalPlanePositionX to set
 */
public void setFocalPlanePositionX(double focalPlanePositionX)
    {
    this.focalPlanePositionX = focalPlanePositionX;
    }

/**
 * @return the focalPlanePositionY
 */
public double getFocalPlanePositionY()
    {
    return focalPlanePositionY;
    }

/**
 * @param focalPlanePositionY
 *            the focalPlanePositionY to set
 */
public void setFocalPlanePositionY(double focalPlanePositionY)
    {
    this.focalPlanePositionY = focalPlanePositionY;
    }

/**
 * @return the xRate
 */
public float getxRate()
    {
    return xRate;
    }

/**
 * @param xRate
 *            the xRate to set
 */
public void setxRate(float xRate)
    {
    this.xRate = xRate;
    }

/**
 * @return the yRate
 */
public float getyRate()
    {
    return yRate;
    }

/**
 * @param yRate
 *            the yRate to set
 */
public void setyRate(float yRate)
    {
    this.yRate = yRate;
    }

/**
 * @return the probeState
 */
public ProbeState getProbeState()
    {
    return probeState;
    }

/**
 * @param probeState
 *            the probeState to set
 */
public void setProbeState(ProbeState probeState)
    {
    this.probeState = probeState;
    }

/**
 * @return the stagePositionX
 */
public float getStagePositionX()
    {
    return stagePositionX;
    }

/**
 * @param stagePositionX
 *            the stagePositionX to set
 */
public void setStagePositionX(float stagePositionX)
    {
    this.stagePositionX = stagePositionX;
    }

/**
 * @return the stagePositionY
 */
public float getStagePositionY()
    {
    return stagePositionY;
    }

/**
 * @param stagePositionY
 *            the stagePositionY to set
 */
public void setStagePositionY(float stagePositionY)
    {
    this.stagePositionY = stagePositionY;
    }

/**
 * @return the probeFocus
 */
public double getProbeFocus()
    {
        return probeFocus;
    }

/**
 * @param probeFocus
 *            the probeFocus to set
 */
public void setProbeFocus(double probeFocus)
    {
        this.probeFocus = probeFocus;
    }

/**
 * @return the probeFilterPosition
 */
public int getProbeFilterPosition()
    {
    return probeFilterPosition;
    }

/**
 * @param probeFilterPosition
 *            the probeFilterPosition to set
 */
public void setProbeFilterPosition(int probeFilterPosition)
    {
    this.probeFilterPosition = probeFilterPosition;
    }

/**
 * @return the probeFilterName
 */
public String getProbeFilterName()
    {
    return probeFilterName;
    }

/**
 * @param probeFilterName
 *            the probeFilterName to set
 */
public void setProbeFilterName(String probeFilterName)
    {
    this.probeFilterName = probeFilterName;
    }

/**
 * Main.
 * 
 * @param args
 *            the arguments
 */
public static void main(String[] args)
    {
    // Demo that prints the XML for a probe with sample values. The name stays UNKNOWN from the
    // default constructor.
    Probe pb = new Probe();
    pb.setTimestamp(System.currentTimeMillis() / 1000L);
    pb.setProbeState(ProbeState.GDR);
    pb.setFocalPlanePositionX(50.0);
    pb.setFocalPlanePositionY(50.0);
    pb.setProbeFocus(10.0);
    pb.setProbeFilterPosition(1);
    pb.setProbeFilterName("Test Filter");

    Serializer serializer = new Persister(new DateTimeMatcher(), new Format(2));
    StringWriter xmlWriter = new StringWriter();

    try
        {
        serializer.write(pb, xmlWriter);
        }
    catch (Exception ex)
        {
        // A write failure is only printed, so the output may be empty.
        ex.printStackTrace();
        }

    System.out.println(xmlWriter.toString());
    }

    }
