/*
 * Holds one snapshot of active-optics telemetry (controller states, tip/tilt/piston demands for M1
 * and M2, coma pointing offsets, a focus offset, and out-of-range and settled flags) as a record
 * the Simple framework can write to XML. The packet constructor copies each value out of an
 * AOSDataPacket and stamps the inherited LOIS timestamp at that moment, while the no-argument
 * constructor starts from placeholder values. Getters and setters expose every field, and main
 * serialises two instances to the console to show the XML layout.
 */
package edu.welrivex.lig.common.dct.model;

import WFSDataDefinitions.WFSPubData.AOSDataPacket;

import edu.welrivex.lig.common.utils.DateTimeMatcher;
import edu.welrivex.lig.common.utils.JodaTime;

import java.io.StringWriter;

import org.joda.time.DateTime;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;

@Root(name="AOSTelemetry")
public class AOSTelemetry extends BaseTelemetry
{
	/**
	 * Set to the packet's own time by the packet constructor, or to the time of construction by
	 * the default one; unlike the inherited TimeStamp element it carries no XML annotation.
	 */
	private DateTime timestamp;
	private String detailedState;
	private String summaryState;
	private double tipTiltPistonM1X;
	private double tipTiltPistonM1Y;
	private double tipTiltPistonM1P;
	private double tipTiltPistonM2X;
	private double tipTiltPistonM2Y;
	private double tipTiltPistonM2P;
	private double comaPointingOffsetX;
	private double comaPointingOffsetY;
	/**
	 * The only field of this class annotated for XML, written under the tag FocusOffset;
	 * required=false lets the element be missing when reading.
	 */
	@Element(name="FocusOffset", required=false)
	private double totalFocusOffset;
	private boolean focusOffsetDemandOutOfRange;
	private boolean wavefrontDataOutOfRange;
	private boolean M1FSettled;
	private boolean M1LSettled;
	private boolean M1PSettled;
	private boolean M2PSettled;
	private boolean M2VSettled;

	/**
	 * Calls the BaseTelemetry no-argument constructor implicitly, so the LOIS timestamp stays 0,
	 * the numbers stay 0.0 and the flags false, with both states set to UNKNOWN.
	 */
	public AOSTelemetry()
	{
		timestamp = new DateTime();
		detailedState = "UNKNOWN";
		summaryState = "UNKNOWN";
	}

	public AOSTelemetry(AOSDataPacket aos)
	{
		// Java requires this call first; it records when this object was built, which can differ
		// from the packet's own timestamp copied below.
		super(true);	//Set LOIS Timestamp

		timestamp = aos.getTimestamp();
		// A null packet, or a null state, demand or offset object returned by it, throws
		// NullPointerException here or in the lines below.
		detailedState = aos.getDetailedState().toString();
		summaryState = aos.getSummaryState().toString();
		tipTiltPistonM1X = aos.getTipTiltPistonDemandM1().getxTilt();
		tipTiltPistonM1Y = aos.getTipTiltPistonDemandM1().getyTilt();
		tipTiltPistonM1P = aos.getTipTiltPistonDemandM1().getPiston();
		tipTiltPistonM2X = aos.getTipTiltPistonDemandM2().getxTilt();
		tipTiltPistonM2Y = aos.getTipTiltPistonDemandM2().getyTilt();
		tipTiltPistonM2P = aos.getTipTiltPistonDemandM2().getPiston();
		comaPointingOffsetX = aos.getComaPointingOffset().getxCorrection_arcsec();
		comaPointingOffsetY = aos.getComaPointingOffset().getyCorrection_arcsec();
		// Scaled by one million before storing, so a packet value of 0.000025 is kept and written
		// as 25.0.
		totalFocusOffset = aos.getTotalFocusOffset() * 1e6;
		focusOffsetDemandOutOfRange = aos.getFocusOffsetDemandOutOfRange();
		wavefrontDataOutOfRange = aos.getWavefrontDataOutOfRange();
		M1FSettled = aos.getM1FSettled();
		M1LSettled = aos.getM1LSettled();
		M1PSettled = aos.getM1PSettled();
		M2PSettled = aos.getM2PSettled();
		M2VSettled = aos.getM2VSettled();
	}

	public DateTime getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(DateTime timestamp) {
		this.timestamp = timestamp;
	}

	public String getDetailedState() {
		return detailedState;
	}

	public void setDetailedState(String detailedState) {
		this.detailedState = detailedState;
	}

	public String getSummaryState() {
		return summaryState;
	}

	public void setSummaryState(String summaryState) {
		this.summaryState = summaryState;
	}

	public double getTipTiltPistonM1X() {
		return tipTiltPistonM1X;
	}

	public void setTipTiltPistonM1X(double tipTiltPistonM1X) {
		this.tipTiltPistonM1X = tipTiltPistonM1X;
	}

	public double getTipTiltPistonM1Y() {
		return tipTiltPistonM1Y;
	}

	public void setTipTiltPistonM1Y(double tipTiltPistonM1Y) {
		this.tipTiltPistonM1Y = tipTiltPistonM1Y;
	}

	public double getTipTiltPistonM1P() {
		return tipTiltPistonM1P;
	}

	public void setTipTiltPistonM1P(double tipTiltPistonM1P) {
		this.tipTiltPistonM1P = tipTiltPistonM1P;
	}

	public double getTipTiltPistonM2X() {
		return tipTiltPistonM2X;
	}

	public void setTipTiltPistonM2X(double tipTiltPistonM2X) {
		this.tipTiltPistonM2X = tipTiltPistonM2X;
	}

	public double getTipTiltPistonM2Y() {
		return tipTiltPistonM2Y;
	}

	public void setTipTiltPistonM2Y(double tipTiltPistonM2Y) {
		this.tipTiltPistonM2Y = tipTiltPistonM2Y;
	}

	public double getTipTiltPistonM2P() {
		return tipTiltPistonM2P;
	}

	public void setTipTiltPistonM2P(double tipTiltPistonM2P) {
		this.tipTiltPistonM2P = tipTiltPistonM2P;
	}

	public double getComaPointingOffsetX() {
		return comaPointingOffsetX;
	}

	public void setComaPointingOffsetX(double comaPointingOffsetX) {
		this.comaPointingOffsetX = comaPointingOffsetX;
	}

	public double getComaPointingOffsetY() {
		return comaPointingOffsetY;
	}

	public void setComaPointingOffsetY(double comaPointingOffsetY) {
		this.comaPointingOffsetY = comaPointingOffsetY;
	}

	public double getTotalFocusOffset() {
		return totalFocusOffset;
	}

	public void setTotalFocusOffset(double totalFocusOffset) {
		this.totalFocusOffset = totalFocusOffset;
	}

	public boolean isFocusOffsetDemandOutOfRange() {
		return focusOffsetDemandOutOfRange;
	}

	public void setFocusOffsetDemandOutOfRange(boolean focusOffsetDemandOutOfRange) {
		this.focusOffsetDemandOutOfRange = focusOffsetDemandOutOfRange;
	}

	public boolean isWavefrontDataOutOfRange() {
		return wavefrontDataOutOfRange;
	}

	public void setWavefrontDataOutOfRange(boolean wavefrontDataOutOfRange) {
		this.wavefrontDataOutOfRange = wavefrontDataOutOfRange;
	}

	public boolean isM1FSettled() {
		return M1FSettled;
	}

	public void setM1FSettled(boolean m1fSettled) {
		M1FSettled = m1fSettled;
	}

	public boolean isM1LSettled() {
		return M1LSettled;
	}

	public void setM1LSettled(boolean m1lSettled) {
		M1LSettled = m1lSettled;
	}

	public boolean isM1PSettled() {
		return M1PSettled;
	}

	public void setM1PSettled(boolean m1pSettled) {
		M1PSettled = m1pSettled;
	}

	public boolean isM2PSettled() {
		return M2PSettled;
	}

	public void setM2PSettled(boolean m2pSettled) {
		M2PSettled = m2pSettled;
	}

	public boolean isM2VSettled() {
		return M2VSettled;
	}

	public void setM2VSettled(boolean m2vSettled) {
		M2VSettled = m2vSettled;
	}
	
	/*---[TEST HARNESS]-------------------------------------------------------------*/
	public static void main(String[] args)
	{
		// Format(2) indents the XML by two spaces per level, and the DateTimeMatcher instance is
		// passed as the Persister's matcher.
		Serializer serializer = new Persister(new DateTimeMatcher(), new Format(2));
		StringWriter xmlWriter = new StringWriter();

		/*---[Test #1: with default values]------------------------------------------------------*/
		AOSTelemetry at = new AOSTelemetry();

		try
		{
			// A failed write only prints the stack trace, and the buffer is still printed below
			// with whatever had been written.
			serializer.write(at, xmlWriter);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		System.out.println("Default Values:");
		System.out.println(xmlWriter.toString());

		/*---[Test #2: with sample values]-------------------------------------------------------*/
		xmlWriter = new StringWriter();
		// Both the writer above and this object are new, so neither the XML nor the state of the
		// first test carries over.
		at = new AOSTelemetry();
		
		// Sets the LOIS timestamp by hand because the no-argument constructor leaves it 0; the
		// value 0.05 is stored as given, without the million-fold scaling the packet constructor
		// applies.
		at.setLoisTimestamp(JodaTime.generateLoisTimestamp());
		at.setTotalFocusOffset(0.05);

		try
		{
			serializer.write(at, xmlWriter);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		System.out.println("-------------");
		System.out.println("Sample Values:");
		System.out.println(xmlWriter.toString());
	}
}
