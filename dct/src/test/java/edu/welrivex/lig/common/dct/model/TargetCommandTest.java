/*
 * Checks the command XML that science and guide targets build for the telescope control system,
 * and how science targets compare for equality. The shared builder gives every science target a
 * rotator angle of 30 and a chosen true-north flag, so tests vary only name, coordinates and
 * frame. The checks are substring tests from TelemetryXmlTest.assertHas, so element order and
 * nesting go unchecked.
 */
package edu.welrivex.lig.common.dct.model;

import static edu.welrivex.lig.common.dct.model.TelemetryXmlTest.assertHas;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.util.HashSet;
import java.util.Set;

import jsky.coords.DMS;
import jsky.coords.HMS;

import org.junit.Test;

public class TargetCommandTest {

    /**
     * Theta 30 comes out as rotPA 30.0; trueNorth picks the rotator frame, Fixed when true and
     * Target when false.
     */
    private static ScienceTarget target(String name, double ra, double dec, boolean trueNorth) {
        ScienceTarget st = new ScienceTarget();
        st.setName(name);
        st.setRightAscension(new HMS(ra));
        st.setDeclination(new DMS(dec));
        TargetRotation rotation = new TargetRotation();
        rotation.setTheta(30.0);
        rotation.setTrueNorth(trueNorth);
        st.setRotation(rotation);
        return st;
    }

    @Test
    public void scienceTargetCommandCarriesRotatorMotionAndTracking() {
        ScienceTarget st = target("NGC 1234", 10.5, -45.25, true);
        st.setProperMotionRightAscension(0.01);
        st.setProperMotionDeclination(-0.2);
        st.setDiffRightAscension(0.5);
        st.setDiffDeclination(-1.5);
        String xml = st.getTcsScienceTargetConfigXML();
        // epochPM_Yr, fracrate and wl_microns appear without being set on the target, so the
        // command builder supplies them.
        assertHas(xml, "<scienceTargetConfiguration>", "<targetConfigName>NGC 1234</targetConfigName>",
                "<wl_microns>0.5</wl_microns>", "<rotPA>30.0</rotPA>", "<rotatorFrame>Fixed</rotatorFrame>",
                "<fracrate>1.0</fracrate>", "<targetName>NGC 1234</targetName>", "<hours>10.5</hours>",
                "<degreesDec>-45.25</degreesDec>", "<epochPM_Yr>2000.0</epochPM_Yr>", "<pmra_SPYr>0.01</pmra_SPYr>",
                "<pmdec_ArcsPYr>-0.2</pmdec_ArcsPYr>", "<dRA_sps>0.5</dRA_sps>", "<dDec_ArcsPS>-1.5</dDec_ArcsPS>");
    }

    @Test
    public void unnamedScienceTargetIsSentAsNullInTheTargetFrame() {
        // A null name is written as the text NULL in both name elements rather than left out.
        String xml = target(null, 1.0, 2.0, false).getTcsScienceTargetConfigXML();
        assertHas(xml, "<targetConfigName>NULL</targetConfigName>", "<targetName>NULL</targetName>",
                "<rotatorFrame>Target</rotatorFrame>");
    }

    @Test
    public void guideAndWavefrontTargetCommands() {
        GuideWfsTarget target = new GuideWfsTarget();
        target.setName("guide star");
        target.setRightAscension(new HMS(3.25));
        target.setDeclination(new DMS(12.5));
        String guide = target.getTcsTargetConfigXML(ProbeState.GDR);
        assertHas(guide, "<guideTargetConfiguration>", "<targetConfigName>guide star</targetConfigName>",
                "<wl_microns>0.6</wl_microns>", "<hours>3.25</hours>", "<degreesDec>12.5</degreesDec>");
        // Guide commands carry no rotator settings, and their wavelength is 0.6 microns against
        // 0.5 for science targets.
        assertFalse(guide, guide.contains("rotator"));
        assertHas(target.getTcsTargetConfigXML(ProbeState.WFS), "<wavefrontTargetConfiguration>");
        assertNull(target.getTcsTargetConfigXML(ProbeState.OFFLINE));
    }

    @Test
    public void scienceTargetsAreEqualWithinOneArcsecond() {
        ScienceTarget st = target("A", 10.0, 20.0, true);
        // One hour of right ascension is 54000 arcseconds, so 0.5/54000 hours and 0.5/3600 degrees
        // are each half an arcsecond; the true-north flags differ and the targets are still equal.
        assertEquals(st, target("A", 10.0 + 0.5 / 54000, 20.0 - 0.5 / 3600, false));
        Set<ScienceTarget> targets = new HashSet<ScienceTarget>();
        targets.add(st);
        targets.add(target("A", 10.0 + 0.5 / 54000, 20.0 - 0.5 / 3600, false));
        // Size 1 shows hashCode agrees with equals for near-equal targets.
        assertEquals(1, targets.size());
        // 2/54000 hours and 2/3600 degrees are two arcseconds, outside the tolerance.
        assertNotEquals(st, target("A", 10.0 + 2.0 / 54000, 20.0, true));
        assertNotEquals(st, target("A", 10.0, 20.0 + 2.0 / 3600, true));
        assertNotEquals(st, target("B", 10.0, 20.0, true));
        // A null name never matches, even at the same coordinates.
        assertNotEquals(target(null, 10.0, 20.0, true), target(null, 10.0, 20.0, true));
    }
}
