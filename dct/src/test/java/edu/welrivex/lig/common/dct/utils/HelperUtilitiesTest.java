/*
 * Exercises HelperUtilities against the example host configuration: card and PDU lookup, LMI
 * filter reply decoding and move commands, wavefront data formatting, probe transforms, guider
 * offsets, and conversion of telescope clock and angle values. configureHost must run before any
 * test because the class reads its configuration when it initialises, and every expected card,
 * axis, PDU and offset value below comes from that configuration. Stage commands come back as XML,
 * so the command helper cuts out the command text for comparison. Telescope time and angle inputs
 * are built by reading small XML snippets with a plain Persister.
 */
package edu.welrivex.lig.common.dct.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.geom.Point2D;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalTime;
import org.junit.BeforeClass;
import org.junit.Test;
import org.simpleframework.xml.core.Persister;

import TCSDataDefinitions.TCSCommand.TargetConfiguration.Target.FixedTarget.Azimuth;
import TCSDataDefinitions.TCSCommand.TargetConfiguration.Target.FixedTarget.Declination;
import TCSDataDefinitions.TCSCommand.TargetConfiguration.Target.FixedTarget.Elevation;
import TCSDataDefinitions.TCSPublicStatus.CurrentTimes.ClockTimes;
import edu.welrivex.lig.common.dct.model.OMSCard;
import edu.welrivex.lig.common.dct.model.OffsetParameters;
import edu.welrivex.lig.example.ExampleHost;

public class HelperUtilitiesTest {

    @BeforeClass
    public static void configureHost() throws Exception {
        // HelperUtilities reads the OMS cards of the configuration when the class initialises.
        ExampleHost.configure();
    }

    /**
     * The 9 is the length of "<command>"; only the first command element is taken.
     */
    private static String command(String stageCommandXml) {
        return stageCommandXml.substring(stageCommandXml.indexOf("<command>") + 9, stageCommandXml.indexOf("</command>"));
    }

    /**
     * Values are written into the XML as Java prints doubles, so 13 goes in as 13.0.
     */
    private static ClockTimes clock(double hours, double minutes, double seconds) throws Exception {
        return new Persister().read(ClockTimes.class, "<clockTimes><hours>" + hours + "</hours><minutesTime>" + minutes
                + "</minutesTime><secondsTime>" + seconds + "</secondsTime></clockTimes>");
    }

    /**
     * Degrees are passed as text so that a negative zero such as "-0.0" keeps its sign.
     */
    private static Declination declination(String degrees, double minutes, double seconds) throws Exception {
        return new Persister().read(Declination.class, "<declination><degreesDec>" + degrees + "</degreesDec><minutesArc>"
                + minutes + "</minutesArc><secondsArc>" + seconds + "</secondsArc></declination>");
    }

    @Test
    public void omsCardsAndPdusComeFromTheConfiguration() {
        List<OMSCard> cards = HelperUtilities.getOmsCardList();
        // Three cards are configured, and list indexes follow configuration order.
        assertEquals(3, cards.size());
        assertEquals("LMI filter wheels", cards.get(0).getName());
        assertEquals("localhost", cards.get(0).getAddress());
        assertEquals(5001, cards.get(0).getPort());
        assertEquals("LMI.F2", cards.get(0).getAxisList().get(1).getFunction());
        assertEquals(4, cards.get(1).getAxisList().size());
        assertEquals(200, cards.get(0).getAxisList().get(0).getIncrementValue());
        // The argument selects cards by name: "RC" yields the two probe cards in order, and "^WFS"
        // matches none.
        assertEquals(Arrays.asList("RC1 probe", "RC2 probe"),
                Arrays.asList(HelperUtilities.getOmsCardList("RC").get(0).getName(), HelperUtilities.getOmsCardList("RC").get(1).getName()));
        assertTrue(HelperUtilities.getOmsCardList("^WFS").isEmpty());

        assertEquals(2, HelperUtilities.getPduList().size());
        assertEquals("pdu-2", HelperUtilities.getPduByName("guider").getUnitName());
        // One lookup uses a short lower-case name and the other a longer upper-case one, and both
        // resolve a PDU; an unknown name gives null rather than an exception.
        assertEquals(2324, HelperUtilities.getPduByName("GUIDER PDU").getPort());
        assertNull(HelperUtilities.getPduByName("dome"));
    }

    @Test
    public void decodesLmiFilterAndDetentReplies() {
        // Filter 3 is 0011 in bits 1 to 4 with inverted logic: 1100, so 0x18 or 0x19.
        assertEquals(3, HelperUtilities.decodeLMIFilterNumber("18"));
        assertEquals(3, HelperUtilities.decodeLMIFilterNumber("19"));
        // 1E has bits 1 to 4 all set, which inverts to 0000, so no filter.
        assertEquals(0, HelperUtilities.decodeLMIFilterNumber("1E"));
        // 18 and 19 differ only in bit 0, so the detent state reads that bit, and clear gives
        // true.
        assertTrue(HelperUtilities.decodeFilterDetentState("18"));
        assertFalse(HelperUtilities.decodeFilterDetentState("19"));
    }

    @Test
    public void lmiFilterMoves() throws Exception {
        // Filter axes convert with their encoder scale, 4000 steps a position; the last fifth is
        // taken slowly by the second command.
        List<String> none = HelperUtilities.generateLMIFilterStageMove(3, 3, 0, false);
        assertEquals(1, none.size());
        // Same start and end still gives one command, a move by zero that ends with ID.
        assertEquals("AX; MR0; GO; ID;", command(none.get(0)));

        List<String> forward = HelperUtilities.generateLMIFilterStageMove(1, 8, 0, false);
        // From 1 to 8 is seven positions, 28000 steps; the first command stops 800 steps short, a
        // fifth of a position, at 27200.
        assertEquals(Arrays.asList("AX; MR27200; GO; ", "WS0,1; AX; MR200; GO; WD; MR0; GO; ID;"),
                Arrays.asList(command(forward.get(0)), command(forward.get(1))));
        assertTrue(forward.get(0), forward.get(0).contains("<function>LMI.F1</function>"));

        // 19200 is 20000 less 800, so going from 8 to 3 wheel 1 moves five positions forward,
        // wrapping past its last position.
        assertEquals("AX; MR19200; GO; ", command(HelperUtilities.generateLMIFilterStageMove(8, 3, 0, false).get(0)));
        // Wheel 2 counts in reverse: from 1 to 3 is 8 positions forward.
        assertEquals("AY; MR31200; GO; ", command(HelperUtilities.generateLMIFilterStageMove(1, 3, 1, false).get(0)));

        // With the last flag set a third command is added that homes axis AY, the other wheel.
        List<String> synchronized_ = HelperUtilities.generateLMIFilterStageMove(1, 2, 0, true);
        assertEquals(3, synchronized_.size());
        assertEquals("AY; HM0;", command(synchronized_.get(2)));
    }

    @Test
    public void lmiHomeDetentFocusAndNames() throws Exception {
        // Wheel index 0 maps to axis AX and index 1 to AY, here and in the move commands.
        assertEquals("AX; HM0;", command(HelperUtilities.generateLMIFilterHomeCommand(0)));
        assertEquals("AY; BX; ", command(HelperUtilities.generateLMIFilterCheckDetentCommand(1)));
        // SII at 8 minus U at 1.
        assertEquals(Float.toString(0.00045f - 0.0001f), HelperUtilities.generateLMIFocusOffsetMove(1, 8, 0));
        // Filter numbers map to names in array order, joined by a comma with no space.
        assertEquals("Ha,u'", HelperUtilities.generateLMIFilterNames(new int[] { 6, 2 }));
    }

    @Test
    public void wavefrontDataFromFortyEightValues() {
        StringBuilder text = new StringBuilder();
        double[] values = new double[48];
        for (int i = 0; i < 48; i++) {
            values[i] = i + 1;
            // Separators alternate between a comma and a space, so the parser has to accept both.
            text.append(i + 1).append(i % 2 == 0 ? ", " : " ");
        }
        String xml = HelperUtilities.getWavefrontDataAsXML(text.toString());
        assertTrue(xml, xml.startsWith("<wavefrontData>"));
        // The first 47 values go into the double list and the 48th becomes the fit residual RMS.
        assertTrue(xml, xml.contains("<double>47.0</double>"));
        assertFalse(xml, xml.contains("<double>48.0</double>"));
        assertTrue(xml, xml.contains("<wavefrontFitResidualRMS_m>48.0</wavefrontFitResidualRMS_m>"));
        // Text and array input give identical XML.
        assertEquals(xml, HelperUtilities.getWavefrontDataAsXML(values));

        // A wrong count returns an error message as the result instead of throwing, for text and
        // array input alike.
        assertEquals("Incorrect number of parameters for WavefrontData object", HelperUtilities.getWavefrontDataAsXML("1 2 3"));
        assertEquals("Incorrect number of parameters for WavefrontData object",
                HelperUtilities.getWavefrontDataAsXML(new double[47]));
    }

    @Test
    public void probeCoordinatesAndTransforms() {
        // The format is name=x,y, with the values printed as Java prints doubles.
        assertEquals("rc1=12.5,-3.0", HelperUtilities.generateProbeCoordinateInfo("rc1", new double[] { 12.5, -3.0 }));
        // rc1 on the focal plane: rotated 90 degrees, scaled by 2, moved by (-10, 5).
        Point2D focal = HelperUtilities.applyAffineTransform(HelperUtilities.getProbeAffineTransform("rc1"),
                new Point2D.Double(1, 0));
        // (1, 0) turned 90 degrees is (0, 1), scaled by 2 is (0, 2), and moved gives (-10, 7).
        assertEquals(-10.0, focal.getX(), 1e-9);
        assertEquals(7.0, focal.getY(), 1e-9);
        // 0.5 * (2 / 4)
        assertEquals(0.25f, HelperUtilities.getGuiderTransformationParam(), 0);
        // rc1 guider: rotated -90 degrees, scaled by 0.25, moved by (1, 2).
        Point2D guider = HelperUtilities.applyAffineTransform(HelperUtilities.getGuiderAffineTransform("rc1"),
                new Point2D.Double(1, 0));
        // (1, 0) turned -90 degrees is (0, -1), scaled by 0.25 is (0, -0.25), and moved gives (1,
        // 1.75).
        assertEquals(1.0, guider.getX(), 1e-9);
        assertEquals(1.75, guider.getY(), 1e-9);
    }

    @Test
    public void offsetParametersAndOffsets() {
        // The "rcprobe" set is keyed RC1 and RC2, while the no-argument call returns the set keyed
        // LMI.
        Map<String, OffsetParameters> probes = HelperUtilities.getOffsetParameters("rcprobe");
        assertEquals(2, probes.size());
        OffsetParameters rc1 = probes.get("RC1");
        assertEquals(256f, rc1.getxRef(), 0);
        assertEquals(32, rc1.getBoxSize());
        assertEquals(5.0, rc1.getGuiderLimit(), 0);
        assertEquals(-1f, probes.get("RC2").getSy(), 0);
        assertEquals(0.0, probes.get("RC2").getGuiderLimit(), 0);
        Map<String, OffsetParameters> lmi = HelperUtilities.getOffsetParameters();
        assertEquals(1536f, lmi.get("LMI").getyRef(), 0);
        assertEquals(0.12f, lmi.get("LMI").getPlateScale(), 0);

        double[] location = { 266, 276 };
        // With the last flag true the location gives (-10, 20); with it false the same location
        // gives (5, 2.5), the two magnitudes swapped and each multiplied by 0.25.
        double[] stage = HelperUtilities.getOffsetValuesFromCenter(rc1, location, 10.0, true);
        assertEquals(-10.0, stage[0], 1e-9);
        assertEquals(20.0, stage[1], 1e-9);
        double[] sky = HelperUtilities.getOffsetValuesFromCenter(rc1, location, 100.0, false);
        assertEquals(0.25 * 20.0, sky[0], 1e-6);
        assertEquals(0.25 * 10.0, sky[1], 1e-6);
        // Rotation 90 + rpa 0 + (iaa 10 - 10), then the plate scale 0.25.
        double[] affine = HelperUtilities.getOffsetValuesFromCenterAffine(rc1, location, 0.0, 10.0);
        assertEquals(5.0, affine[0], 1e-6);
        assertEquals(-2.5, affine[1], 1e-6);
    }

    @Test
    public void dctValuesConvertToTimesAndAngles() throws Exception {
        // 12.3456 seconds gives 345 ms, so the fraction is cut off, not rounded to 346.
        assertEquals(new LocalTime(3, 40, 12, 345), HelperUtilities.getJodaLocalTimeFromDctClockTimes(clock(3, 40, 12.3456)));
        // Hours above 12 are shifted down by 24, so 13:30 becomes -10.5, while 12:00 stays 12.
        assertEquals(-10.5, HelperUtilities.getHourAngleFromDctCurrentHA(clock(13, 30, 0)).getVal(), 1e-9);
        assertEquals(12.0, HelperUtilities.getHourAngleFromDctCurrentHA(clock(12, 0, 0)).getVal(), 1e-9);
        // 5 + 30/60 + 36/3600 = 5.51 hours.
        assertEquals(5.51, HelperUtilities.getRightAscentionFromDct(clock(5, 30, 36)).getVal(), 1e-9);
        // The sign comes from the degrees text, so "-0.0" with 30 minutes gives -0.5, and "-10"
        // with 15 and 36 gives -(10 + 0.25 + 0.01).
        assertEquals(-0.5, HelperUtilities.getDeclinationFromDct(declination("-0.0", 30, 0)).getVal(), 1e-9);
        assertEquals(-10.26, HelperUtilities.getDeclinationFromDct(declination("-10", 15, 36)).getVal(), 1e-9);
        assertEquals(10.26, HelperUtilities.getDeclinationFromDct(declination("10", 15, 36)).getVal(), 1e-9);
        assertEquals(120.51, HelperUtilities.getAzimuthFromDct(new Persister().read(Azimuth.class,
                "<azimuth><degreesArc>120</degreesArc><minutesArc>30</minutesArc><secondsArc>36</secondsArc></azimuth>")), 1e-9);
        assertEquals(45.25, HelperUtilities.getElevationFromDct(new Persister().read(Elevation.class,
                "<elevation><degreesAlt>45</degreesAlt><minutesArc>15</minutesArc><secondsArc>0</secondsArc></elevation>")), 1e-9);
    }
}
