/*
 * Writes telemetry, summary and target models to XML with Simple XML, reads some back, and turns
 * packets parsed from inline XML into telemetry objects, checking element names and converted
 * values. One Persister built with DateTimeMatcher serves every test, so what a test writes is
 * read with the same setup. Packets go through the telemetry constructors, so the tests cover both
 * the packet mapping and the output names. assertHas is package-visible and shared with
 * TargetCommandTest.
 */
package edu.welrivex.lig.common.dct.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringWriter;

import jsky.coords.DMS;
import jsky.coords.HMS;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalTime;
import org.junit.Test;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.core.ValueRequiredException;

import TCSDataDefinitions.TCSGuiderStatus.GuideTargetPosition;
import TCSDataDefinitions.TCSWFSStatus.WavefrontTargetPosition;
import WFSDataDefinitions.WFSPubData.AOSDataPacket;
import WRSDataDefinitions.WRSPubData.WRSDataPacket;
import edu.welrivex.lig.common.utils.DateTimeMatcher;

public class TelemetryXmlTest {

    /**
     * JUnit makes a new instance for each test method, so this serializer is fresh in every test.
     */
    private final Serializer serializer = new Persister(new DateTimeMatcher());

    /**
     * Writes through a StringWriter and returns the whole document as text.
     */
    private String xml(Object source) throws Exception {
        StringWriter writer = new StringWriter();
        serializer.write(source, writer);
        return writer.toString();
    }

    /**
     * The full XML is the failure message, so a failed check shows the document; each piece only
     * has to be a substring, in any order and at any depth.
     */
    static void assertHas(String xml, String... parts) {
        for (String part : parts) {
            assertTrue(xml, xml.contains(part));
        }
    }

    @Test
    public void telemetryDocumentsNameTheirElements() throws Exception {
        AOSTelemetry aos = new AOSTelemetry();
        // Property and element names differ: the timestamp goes out as TimeStamp and
        // totalFocusOffset as FocusOffset.
        aos.setLoisTimestamp(1424637039L);
        aos.setTotalFocusOffset(0.05);
        assertHas(xml(aos), "<AOSTelemetry>", "<TimeStamp>1424637039</TimeStamp>", "<FocusOffset>0.05</FocusOffset>");

        WRSTelemetry wrs = new WRSTelemetry();
        // The int 12 is written as 12.0, so the field is a double.
        wrs.setAirTemp(12);
        wrs.setWindSpeed(.5);
        assertHas(xml(wrs), "<WRSTelemetry>", "<AirTemp>12.0</AirTemp>", "<WindSpeed>0.5</WindSpeed>");

        // The second argument ends up as Wheel1FilterName and the sixth as Wheel2Detent.
        LMITelemetry lmi = new LMITelemetry(2, "R", "GOOD", 1, "OPEN", "BAD");
        lmi.setInstrumentCover(InstrumentCoverState.CLOSED);
        assertHas(xml(lmi), "<LMITelemetry>", "<InstrumentCover>CLOSED</InstrumentCover>",
                "<Wheel1FilterName>R</Wheel1FilterName>", "<Wheel2Detent>BAD</Wheel2Detent>");
        // With the no-argument constructor the wheel fields are left out of the output, not
        // written empty.
        assertFalse(xml(new LMITelemetry()).contains("Wheel1"));

        DevenyTelemetry deveny = new DevenyTelemetry();
        deveny.setLamp1State(true);
        // Lamp1Name and an UNKNOWN cover appear though they were never set, so they are defaults.
        assertHas(xml(deveny), "<DevenyTelemetry>", "<Lamp1Name>lamp1</Lamp1Name>", "<Lamp1State>true</Lamp1State>",
                "<InstrumentCover>UNKNOWN</InstrumentCover>");

        ProbeTelemetry probeTelemetry = new ProbeTelemetry(ProbeState.GDR);
        probeTelemetry.setRawX(50.0);
        assertHas(xml(probeTelemetry), "<ProbeTelemetry>", "<ProbeState>GDR</ProbeState>", "<RawX>50.0</RawX>");
        // Only the RawX set above is written; an unset RawY is omitted.
        assertFalse(xml(probeTelemetry).contains("RawY"));

        Probe probe = new Probe(ProbeName.RC1, ProbeState.WFS);
        probe.setProbeFilterName("Test Filter");
        // Unlike ProbeTelemetry, a Probe writes RawX as -1.0 when it was never set.
        assertHas(xml(probe), "<ProbeName>RC1</ProbeName>", "<ProbeState>WFS</ProbeState>", "<RawX>-1.0</RawX>",
                "<ProbeFilterName>Test Filter</ProbeFilterName>");
    }

    @Test
    public void facilitySummaryWritesAndReadsTimesAndCoordinates() throws Exception {
        FacilitySummary fs = new FacilitySummary();
        fs.setLst(new LocalTime(3, 40, 0, 0));
        fs.setUtc(new DateTime(2015, 2, 22, 20, 30, 39, 11, DateTimeZone.UTC));
        fs.setDemandRA(new HMS(16.5));
        fs.setDemandDec(new DMS(-45.25));
        String written = xml(fs);
        // 16.5 hours is 16 h 30 min and -45.25 degrees is -45 degrees 15 minutes, so coordinates
        // go out as sexagesimal text; times carry milliseconds and the UTC value keeps its Z zone.
        assertHas(written, "<TCSTelemetry>", "<TCSLST>03:40:00.000</TCSLST>", "<TCSUTC>2015-02-22T20:30:39.011Z</TCSUTC>",
                "<DemandRa>16:30:00.000</DemandRa>", "<DemandDec>-45:15:00.00</DemandDec>");

        FacilitySummary read = serializer.read(FacilitySummary.class, written);
        // LST is read back through getLST, a different getter from the getLst used to set it.
        assertEquals(fs.getLst(), read.getLST());
        // Millis are compared instead of the DateTime objects, because Joda DateTime equality also
        // compares chronology and zone, which need not match after reading.
        assertEquals(fs.getUtc().getMillis(), read.getUtc().getMillis());
        assertEquals(16.5, read.getDemandRA().getVal(), 1e-9);
        assertEquals(-45.25, read.getDemandDec().getVal(), 1e-9);
    }

    @Test
    public void scienceTargetWritesAndReadsItsCoordinates() throws Exception {
        ScienceTarget st = new ScienceTarget();
        st.setName("M 42");
        st.setRightAscension(new HMS(5, 35, 17.3));
        st.setDeclination(new DMS(-5, 23, 28));
        String written = xml(st);
        assertHas(written, "<name>M 42</name>", "<rightAscension>05:35:17.300</rightAscension>",
                "<declination>-05:23:28.00</declination>", "<equinox>2000.0</equinox>");
        // Equality holds within an arcsecond, so text with milliseconds and hundredths of
        // arcseconds is enough for the round trip.
        assertEquals(st, serializer.read(ScienceTarget.class, written));
    }

    @Test
    public void properMotionAndDiffTrackNeedEveryElement() throws Exception {
        ProperMotion pm = serializer.read(ProperMotion.class,
                "<properMotion><epoch>2015.5</epoch><ra>0.01</ra><dec>-0.2</dec></properMotion>");
        // toString joins ra and dec with a comma and puts the epoch after @.
        assertEquals("0.01,-0.2@2015.5", pm.toString());
        DiffTrack dt = serializer.read(DiffTrack.class, "<diffTrack><dRA>0.5</dRA><dDec>-1.5</dDec></diffTrack>");
        assertEquals("0.5,-1.5", dt.toString());
        // Each element is required: leaving out dec or dRA makes Simple XML throw
        // ValueRequiredException instead of filling in a default.
        try {
            serializer.read(ProperMotion.class, "<properMotion><epoch>2015.5</epoch><ra>0.01</ra></properMotion>");
            fail("read without dec");
        } catch (ValueRequiredException expected) {
        }
        try {
            serializer.read(DiffTrack.class, "<diffTrack><dDec>-1.5</dDec></diffTrack>");
            fail("read without dRA");
        } catch (ValueRequiredException expected) {
        }
    }

    @Test
    public void aosPacketBecomesTelemetryWithFocusOffsetInMicrons() throws Exception {
        AOSDataPacket packet = serializer.read(AOSDataPacket.class, "<AOSDataPacket>"
                + "<timestamp>2015-02-22T20:30:39.011Z</timestamp><detailedState>TRACKING</detailedState>"
                + "<summaryState>ENABLED</summaryState>"
                + "<tipTiltPistonDemandM1><xTilt>1.5</xTilt><yTilt>-2.5</yTilt><piston>3.0</piston></tipTiltPistonDemandM1>"
                + "<tipTiltPistonDemandM2><xTilt>0.5</xTilt><yTilt>0.25</yTilt><piston>-1.0</piston></tipTiltPistonDemandM2>"
                + "<comaPointingOffset><xCorrection_arcsec>0.1</xCorrection_arcsec>"
                + "<yCorrection_arcsec>-0.2</yCorrection_arcsec></comaPointingOffset>"
                + "<totalFocusOffset>0.00005</totalFocusOffset><wavefrontDataOutOfRange>true</wavefrontDataOutOfRange>"
                + "<m2VSettled>true</m2VSettled></AOSDataPacket>");
        // totalFocusOffset 0.00005 becomes 50.0, a factor of one million, metres to microns.
        AOSTelemetry aos = new AOSTelemetry(packet);
        assertEquals(50.0, aos.getTotalFocusOffset(), 1e-9);
        assertEquals("TRACKING", aos.getDetailedState());
        assertEquals("ENABLED", aos.getSummaryState());
        assertEquals(-2.5, aos.getTipTiltPistonM1Y(), 0);
        assertEquals(-1.0, aos.getTipTiltPistonM2P(), 0);
        assertEquals(-0.2, aos.getComaPointingOffsetY(), 0);
        // The packet has no m1F element, so that flag stays false.
        assertTrue(aos.isWavefrontDataOutOfRange() && aos.isM2VSettled() && !aos.isM1FSettled());
        // The packet timestamp is kept as it is, while the separate LoisTimestamp is set to a
        // positive value though the packet has no field of that name.
        assertEquals(packet.getTimestamp(), aos.getTimestamp());
        assertTrue(aos.getLoisTimestamp() > 0);
        // The output carries the converted value, not the raw packet value.
        assertHas(xml(aos), "<FocusOffset>50.0</FocusOffset>");
    }

    @Test
    public void wrsPacketBecomesTelemetry() throws Exception {
        WRSDataPacket packet = serializer.read(WRSDataPacket.class, "<WRSDataPacket>"
                + "<airTemp_C>-3.5</airTemp_C><barPressure_mbar>742.1</barPressure_mbar>"
                + "<dewPointCurrentValue>-10.0</dewPointCurrentValue><rainRate>0.2</rainRate>"
                + "<relativeHumidity>40.0</relativeHumidity><tempRateOfChange_C>-0.5</tempRateOfChange_C>"
                + "<windDirection_deg>270.0</windDirection_deg><windSpeed>4.0</windSpeed>"
                + "<tenMinWindGustSpeed>9.0</tenMinWindGustSpeed>"
                + "<temperatureStatistics><min>-5.0</min><max>-1.0</max><mean>-3.0</mean></temperatureStatistics>"
                + "<windSpeedStatistics><min>1.0</min><max>8.0</max><mean>4.5</mean></windSpeedStatistics>"
                + "</WRSDataPacket>");
        // Several packet elements land under other names: rainRate under getRainTotal,
        // tenMinWindGustSpeed under getWindSpeedMax, and the statistics blocks under the min, max
        // and mean getters.
        WRSTelemetry wrs = new WRSTelemetry(packet);
        assertEquals(-3.5, wrs.getAirTemp(), 0);
        assertEquals(742.1, wrs.getBarPressure(), 0);
        assertEquals(0.2, wrs.getRainTotal(), 0);
        assertEquals(-1.0, wrs.getMaxTemp(), 0);
        assertEquals(-3.0, wrs.getMeanTemp(), 0);
        assertEquals(-0.5, wrs.getTempRateOfChange(), 0);
        assertEquals(9.0, wrs.getWindSpeedMax(), 0);
        assertEquals(1.0, wrs.getMinWindSpeed(), 0);
        assertEquals(8.0, wrs.getMaxWindSpeed(), 0);
        assertHas(xml(wrs), "<AirTemp>-3.5</AirTemp>", "<WindDirection>270.0</WindDirection>");
    }

    @Test
    public void guideAndWavefrontTargetPositionsBecomeProbes() throws Exception {
        // The same inner target is wrapped as a guide or a wavefront position, so only the wrapper
        // decides the probe state.
        String target = "<target><gTargTime>2015-02-22T20:30:39.500Z</gTargTime>"
                + "<xPosition_mm>12.5</xPosition_mm><yPosition_mm>-3.0</yPosition_mm></target>";
        Probe guide = new Probe(ProbeName.RC1, serializer.read(GuideTargetPosition.class,
                "<guideTargetPosition>" + target + "</guideTargetPosition>"));
        assertEquals(ProbeState.GDR, guide.getProbeState());
        // 2015-02-22T20:30:39Z is 1424637039 seconds since 1970, so the timestamp is whole Unix
        // seconds with the .500 fraction dropped.
        assertEquals(1424637039L, guide.getTimestamp());
        assertEquals(12.5, guide.getFocalPlanePositionX(), 0);
        assertEquals(-3.0, guide.getFocalPlanePositionY(), 0);

        Probe wfs = new Probe(ProbeName.RC2, serializer.read(WavefrontTargetPosition.class,
                "<wavefrontTargetPosition>" + target + "</wavefrontTargetPosition>"));
        assertEquals(ProbeState.WFS, wfs.getProbeState());
        // The probe name comes from the constructor argument, not from the packet.
        assertEquals(ProbeName.RC2, wfs.getName());
        assertEquals(12.5, wfs.getFocalPlanePositionX(), 0);
    }
}
