/*
 * Tests that TCS status XML, once read by a Simple XML Persister, turns into FacilitySummary and
 * ScienceTarget values with the expected formatting. Each test builds its packet from string
 * fragments, reads it with the shared serializer, wraps it in the model class and checks the
 * getters. The host configuration must be loaded once before any test, because the conversions
 * depend on it. ScienceTarget tests go through one helper that keeps every field fixed except the
 * target element.
 */
package edu.welrivex.lig.common.dct.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.DecimalFormat;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalTime;
import org.junit.BeforeClass;
import org.junit.Test;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

import TCSDataDefinitions.TCSPublicStatus.NewScienceTarget;
import TCSDataDefinitions.TCSPublicStatus.TCSTcsStatus;
import edu.welrivex.lig.common.utils.AstronomicalUtilities;
import edu.welrivex.lig.common.utils.DateTimeMatcher;
import edu.welrivex.lig.common.utils.JodaTime;
import edu.welrivex.lig.example.ExampleHost;

/**
 * Status packets read from XML, as they arrive from the TCS.
 */
public class StatusPacketTest {

    /**
     * A single Persister with the DateTimeMatcher registered reads every packet in these tests,
     * including the ISO time string inside currentTimes.
     */
    private static final Serializer SERIALIZER = new Persister(new DateTimeMatcher());

    /**
     * This is RA 05:35:17.3 and Dec -05:23:28 in FK5, equinox 2000.0. Each test uses it as both
     * demand and current position, so the demand and current getters must give the same
     * sexagesimal text.
     */
    private static final String RA_DEC = "<ra><hours>5</hours><minutesTime>35</minutesTime><secondsTime>17.3</secondsTime></ra>"
            + "<declination><degreesDec>-5</degreesDec><minutesArc>23</minutesArc><secondsArc>28</secondsArc></declination>"
            + "<frame>FK5</frame><equinoxYear>2000.0</equinoxYear>";

    /**
     * Azimuth is 120°30'36", which is 120 + 30/60 + 36/3600 = 120.51 degrees. Elevation is
     * 45°15'00", which is 45.25 degrees.
     */
    private static final String AZ_EL = "<azimuth><degreesArc>120</degreesArc><minutesArc>30</minutesArc>"
            + "<secondsArc>36</secondsArc></azimuth><elevation><degreesAlt>45</degreesAlt><minutesArc>15</minutesArc>"
            + "<secondsArc>0</secondsArc></elevation>";

    @BeforeClass
    public static void configureHost() throws Exception {
        // The conversions run through dct HelperUtilities, which reads the configuration's OMS cards.
        ExampleHost.configure();
    }

    /**
     * The given target fragment goes between wavelength and rotator. Everything else stays fixed:
     * name M 42, trackID 7, pointing origin (1.5, -2.5), and rotator PA 30 in the Fixed frame.
     */
    private static ScienceTarget scienceTarget(String target) throws Exception {
        return new ScienceTarget(SERIALIZER.read(NewScienceTarget.class, "<newScienceTarget><scienceTargetConfiguration>"
                + "<targetConfigName>M 42</targetConfigName><wl_microns>0.6</wl_microns>" + target
                + "<rotator><rotPA>30.0</rotPA><rotatorFrame>Fixed</rotatorFrame></rotator></scienceTargetConfiguration>"
                + "<trackID>7</trackID><demandRADec>" + RA_DEC + "</demandRADec>"
                + "<pointingOriginX>1.5</pointingOriginX><pointingOriginY>-2.5</pointingOriginY></newScienceTarget>"));
    }

    @Test
    public void facilitySummaryFromTcsStatus() throws Exception {
        TCSTcsStatus status = SERIALIZER.read(TCSTcsStatus.class, "<TCSTcsStatus>"
                + "<tcsState>ENABLED</tcsState><tcsHealth>WARNING</tcsHealth><heartbeat>42</heartbeat>"
                + "<accessMode>Operator</accessMode><mountGuideMode>OpenLoop</mountGuideMode><m1CoverState>Open</m1CoverState>"
                + "<inPositionIsTrue>true</inPositionIsTrue><azCurrentWrap>1</azCurrentWrap><rotCurrentWrap>-1</rotCurrentWrap>"
                + "<currentTimes><lst><hours>3</hours><minutesTime>40</minutesTime><secondsTime>0.75</secondsTime></lst>"
                + "<time>2015-02-22T20:30:39.011Z</time></currentTimes>"
                + "<pointingPositions><targetName>M 42</targetName>"
                + "<currentHA><hours>13</hours><minutesTime>30</minutesTime><secondsTime>0</secondsTime></currentHA>"
                + "<demandRADec>" + RA_DEC + "</demandRADec><currentRADec>" + RA_DEC + "</currentRADec>"
                + "<demandAzEl>" + AZ_EL + "</demandAzEl><currentAzEl>" + AZ_EL + "</currentAzEl>"
                + "<azElError><azError>0.5</azError><elError>-0.25</elError></azElError>"
                + "<demandRotatorPositions><rotPA>30</rotPA></demandRotatorPositions>"
                + "<currentRotatorPositions><rotPA>30.5</rotPA><rotIPA>120.25</rotIPA><iaa>-45</iaa></currentRotatorPositions>"
                + "<currentParAngle>-12.5</currentParAngle></pointingPositions>"
                + "<limits><airmass>1.414</airmass><currentTimeToObservable_min>0</currentTimeToObservable_min>"
                + "<currentTimeToUnobservable_min>125.25</currentTimeToUnobservable_min><timeToAzLimit_min>60</timeToAzLimit_min>"
                + "<timeToRotLimit_min>30</timeToRotLimit_min><zenith><currentZD_deg>44.75</currentZD_deg>"
                + "<elZenithLimit_deg>87</elZenithLimit_deg><inBlindSpotIsTrue>false</inBlindSpotIsTrue>"
                + "<timeToBlindSpot_min>90</timeToBlindSpot_min><timeToBlindSpotExit_min>0</timeToBlindSpotExit_min></zenith>"
                + "<sunProximity><distance_deg>120</distance_deg><proximityFlag>false</proximityFlag></sunProximity>"
                + "<moonProximity><distance_deg>15.5</distance_deg><proximityFlag>true</proximityFlag></moonProximity></limits>"
                + "</TCSTcsStatus>");
        FacilitySummary fs = new FacilitySummary(status);

        assertEquals("ENABLED", fs.getState());
        assertEquals("WARNING", fs.getHealth());
        assertEquals(42, fs.getHeartbeat());
        // An LST of 3h40m0.75s keeps its milliseconds in the LocalTime. The string form on the
        // next line drops them.
        assertEquals(new LocalTime(3, 40, 0, 750), fs.getLST());
        assertEquals("03:40:00", fs.getSLst());
        // The expected text has two spaces between time and date, and the date comes after the
        // time.
        assertEquals("20:30:39  2015-02-22", fs.getsUtc());
        // The expected Julian date is worked out by JodaTime from the same instant given in the
        // XML, then formatted with the same pattern. Only the formatting is compared, not a fixed
        // number.
        assertEquals(new DecimalFormat("000.0000").format(JodaTime.getJulianDate(
                new DateTime(2015, 2, 22, 20, 30, 39, 11, DateTimeZone.UTC))), fs.getJd());
        assertEquals("M 42", fs.getTargetName());
        // An hour angle of 13h30m comes out as -10:30:00, because 13.5 - 24 = -10.5 hours.
        assertEquals("-10:30:00", fs.getCurrentHA());
        assertEquals("05:35:17.300", fs.getDemandRA().toString());
        assertEquals("-05:23:28.00", fs.getCurrentDec().toString());
        assertEquals("120.51", fs.getDemandAz());
        assertEquals("45.25", fs.getCurrentEl());
        assertEquals("30.50", fs.getCurrentRotPA());
        assertEquals("120.25", fs.getCurrentRotIPA());
        assertEquals("-45.00", fs.getCurrentRotIAA());
        // Azimuth error carries an explicit plus sign, so 0.5 becomes "+0.50". Elevation error
        // keeps its minus, so -0.25 becomes "-0.25".
        assertEquals("+0.50", fs.getAzError());
        assertEquals("-0.25", fs.getElError());
        assertEquals("44.75", fs.getCurrentZd());
        // Time to unobservable has one decimal, so 125.25 is written as "125.2".
        assertEquals("125.2", fs.getCurrentTimeToUnobservable());
        assertEquals("15.50", fs.getMoonDistance());
        // The XML sets moon proximity true, sun proximity false and in-position true. Any one of
        // them being misread fails this assertion.
        assertTrue(fs.isMoonProximity() && !fs.isSunProximity() && fs.isInPosition());
        // Airmass 1.414 is cut to two decimals, giving "1.41".
        assertEquals("1.41", fs.getAirmass());
        assertEquals("-12.50", fs.getCurrentParAngle());
        assertEquals("Open", fs.getM1CoverState());
        assertEquals("OpenLoop", fs.getMountGuideMode());
        assertEquals("Operator", fs.getAccessMode());
        assertEquals("FK5", fs.getTargetFrame());
        assertEquals(2000.0, fs.getEquinox(), 0);
        // The XML has azimuth wrap 1 and rotator wrap -1, so this shows that the rotator field,
        // not the azimuth field, is the one returned.
        assertEquals(-1, fs.getRotCurrentWrap());
        // The timestamp is only required to be positive, since its exact value is not fixed by the
        // packet.
        assertTrue(fs.getLoisTimestamp() > 0);
    }

    @Test
    public void scienceTargetFromAFixedTarget() throws Exception {
        ScienceTarget st = scienceTarget("<target class=\"TCSDataDefinitions.TCSCommand.TargetConfiguration.Target."
                + "FixedTarget.RADecTarget\"/>");
        assertEquals("M 42", st.getName());
        // The trackID text "7" is read back as the double 7.0.
        assertEquals(7.0, st.getTrackId(), 0);
        assertEquals("05:35:17.300", st.getRightAscension().toString());
        assertEquals("-05:23:28.00", st.getDeclination().toString());
        assertEquals("FK5", st.getTargetFrame());
        assertEquals(2000.0, st.getEquinox(), 0);
        assertEquals(0.6, st.getWavelength(), 0);
        assertEquals(-2.5, st.getPointingOriginY(), 0);
        // Rotator PA 30.0 in the Fixed frame gives theta 30.0 with trueNorth set.
        assertEquals("[theta=30.0, trueNorth=true]", st.getRotation().toString());
    }

    @Test
    public void planetAndEphemerisTargetsAreNamedAndApparent() throws Exception {
        // The expected equinox is taken from the current date. The 0.01-year tolerance below
        // allows for the small gap between this call and the one inside ScienceTarget.
        double now = AstronomicalUtilities.getEquinox(new DateTime());
        ScienceTarget planet = scienceTarget("<target class=\"TCSDataDefinitions.TCSCommand.TargetConfiguration.Target."
                + "Planet\"><planetName>Jupiter</planetName></target>");
        assertEquals("Jupiter", planet.getName());
        // A planet has no catalogue frame, so the frame is APPT and the equinox is today's rather
        // than 2000.0.
        assertEquals("APPT", planet.getTargetFrame());
        assertEquals(now, planet.getEquinox(), 0.01);

        ScienceTarget ephemeris = scienceTarget("<target class=\"TCSDataDefinitions.TCSCommand.TargetConfiguration.Target."
                + "Ephemeris\"><file>/data/eph/comet.txt</file></target>");
        // The name is only the last segment of the ephemeris file path.
        assertEquals("comet.txt", ephemeris.getName());
        assertEquals("APPT", ephemeris.getTargetFrame());
        assertEquals(now, ephemeris.getEquinox(), 0.01);
        // Even an ephemeris target takes its RA from demandRADec. That is 5 + 35/60 + 17.3/3600 ≈
        // 5.588 hours, which is within 0.1 of 5.5.
        assertEquals(5.5, ephemeris.getRightAscension().getVal(), 0.1);
    }
}
