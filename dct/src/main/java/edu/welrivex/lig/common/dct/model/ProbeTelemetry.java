/*
 * Holds one probe telemetry snapshot as an XML-mapped model on top of InstrumentTelemetry, which
 * supplies the timestamp and instrument cover used in main. Every element is optional, so a
 * partial reading still reads and writes, and any absent value stays null. The sample above the
 * class shows the expected element layout. main fills an instance, writes it with a Simple XML
 * Persister and prints the text.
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

//<ProbeTelemetry>
//<LoisTimestamp format="YYYY:DDD:HH:mm:ss.SSS">2015:053:20:30:39.011</LoisTimestamp>
//<ProbeState>PNR</ProbeState>
//<RawX>-35.20</RawX>
//<RawY>56.45</RawY>
//<ProbeFocus>7.10</ProbeFocus>
//<ProbeFilterPosition>0</ProbeFilterPosition>
//<ProbeFilterName>Closed</ProbeFilterName>
//<InstrumentCover>UNKNOWN</InstrumentCover>
//</ProbeTelemetry>

@Root(name="ProbeTelemetry")
public class ProbeTelemetry extends InstrumentTelemetry {
	
	/**
	 * With required=false a missing element leaves the field null; the boxed Double and Integer
	 * types below allow that instead of a default of zero.
	 */
	@Element(required=false, name="ProbeState")
	private ProbeState probeState;
	
	@Element(required=false, name="RawX")
	private Double rawX;
	
	@Element(required=false, name="RawY")
	private Double rawY;
	
	@Element(required=false, name="ProbeFocus")
	private Double probeFocus;
	
	@Element(required=false, name="ProbeFilterPosition")
	private Integer probeFilterPosition;
	
	@Element(required=false, name="ProbeFilterName")
	private String probeFilterName;
	
	/**
	 * Leaves every field null, including the inherited timestamp and cover, until setters run.
	 */
	public ProbeTelemetry() {
	}
	
	public ProbeTelemetry(ProbeState probeState) {
		this.probeState = probeState;
	}
	
	public ProbeState getProbeState() {
		return probeState;
	}
	public void setProbeState(ProbeState probeState) {
		this.probeState = probeState;
	}
	public Double getRawX() {
		return rawX;
	}
	public void setRawX(Double rawX) {
		this.rawX = rawX;
	}
	public Double getRawY() {
		return rawY;
	}
	public void setRawY(Double rawY) {
		this.rawY = rawY;
	}
	public Double getProbeFocus() {
		return probeFocus;
	}
	public void setProbeFocus(Double probeFocus) {
		this.probeFocus = probeFocus;
	}
	public Integer getProbeFilterPosition() {
		return probeFilterPosition;
	}
	public void setProbeFilterPosition(Integer probeFilterPosition) {
		this.probeFilterPosition = probeFilterPosition;
	}
	public String getProbeFilterName() {
		return probeFilterName;
	}
	public void setProbeFilterName(String probeFilterName) {
		this.probeFilterName = probeFilterName;
	}
	
    public static void main(String[] args) {
    		
    		ProbeTelemetry pt = new ProbeTelemetry();
    		
    		// Timestamp and cover are set through the superclass setters before writing.
    		pt.setLoisTimestamp(JodaTime.generateLoisTimestamp());
    		pt.setProbeState(ProbeState.GDR);
    		pt.setRawX(50.00);
    		pt.setRawY(50.00);
    		pt.setProbeFocus(10.00);
    		pt.setProbeFilterPosition(1);
    		pt.setProbeFilterName("Test Filter");
    		pt.setInstrumentCover(InstrumentCoverState.UNKNOWN);
    		
    		// The DateTimeMatcher is handed to the Persister as its value matcher, and Format(2)
    		// indents nested elements by two spaces.
    		Serializer serializer = new Persister(new DateTimeMatcher(), new Format(2));
    		StringWriter xmlWriter = new StringWriter();
        
        // A write failure is only printed, and the printout then shows whatever text had been
        // written before the failure, possibly none.
        try {
			serializer.write(pt, xmlWriter);
		} catch (Exception ex) {
			ex.printStackTrace();			
		}
        
        System.out.println(xmlWriter.toString());
    }
}
