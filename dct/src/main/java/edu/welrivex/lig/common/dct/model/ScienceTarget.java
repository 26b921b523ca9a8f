/*
 * Models a science pointing target that is built from a TCS NewScienceTarget status message,
 * compared by name plus coordinates, and turned back into a TCS ScienceTargetConfiguration XML
 * string. The status constructor copies name, track id, demand RA/Dec, pointing origin, equinox,
 * frame, wavelength and rotator, then replaces name, frame and equinox for planet and ephemeris
 * targets. getTcsScienceTargetConfigXML reads rotation, rightAscension and declination, so those
 * must be set first. Fields without @Element (pointing origin, position, offset, rotation) are
 * left out of the Simple XML form written in main.
 */
package edu.welrivex.lig.common.dct.model;

import TCSDataDefinitions.TCSCommand.TargetConfiguration.Rotator;
import TCSDataDefinitions.TCSCommand.TargetConfiguration.RotatorFrameValues;
import TCSDataDefinitions.TCSCommand.TargetConfiguration.ScienceTargetConfiguration;
import TCSDataDefinitions.TCSCommand.TargetConfiguration.Target.DifftrackRADec;
import TCSDataDefinitions.TCSCommand.TargetConfiguration.Target.Ephemeris;
import TCSDataDefinitions.TCSCommand.TargetConfiguration.Target.FixedTarget.Declination;
import TCSDataDefinitions.TCSCommand.TargetConfiguration.Target.FixedTarget.FrameValues;
import TCSDataDefinitions.TCSCommand.TargetConfiguration.Target.FixedTarget.RADecParameters;
import TCSDataDefinitions.TCSCommand.TargetConfiguration.Target.FixedTarget.RADecTarget;
import TCSDataDefinitions.TCSCommand.TargetConfiguration.Target.Planet;
import TCSDataDefinitions.TCSPublicStatus.CurrentTimes.ClockTimes;
import TCSDataDefinitions.TCSPublicStatus.NewScienceTarget;

import edu.welrivex.lig.common.dct.utils.HelperUtilities;
import edu.welrivex.lig.common.model.BaseModel;
import edu.welrivex.lig.common.utils.AstronomicalUtilities;
import edu.welrivex.lig.common.utils.DateTimeMatcher;

import java.io.StringWriter;

import jsky.coords.DMS;
import jsky.coords.HMS;

import org.apache.commons.io.FilenameUtils;
import org.joda.time.DateTime;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;

public class ScienceTarget extends BaseModel {
    @Element(required = false)
    private String name;

    @Element(required = false)
    private double trackId;

    @Element(required = false)
    private HMS rightAscension;

    @Element(required = false)
    private DMS declination;

    /**
     * Proper-motion values are not set by either constructor; they go into the TCS ProperMotion
     * through setPmra_SPYr and setPmdec_ArcsPYr.
     */
    @Element(required = false)
    private double properMotionRightAscension;

    @Element(required = false)
    private double properMotionDeclination;

    @Element(required = false)
    private double equinox;

    @Element(required = false)
    private String targetFrame;

    @Element(required = false)
    private double wavelength;

    private double pointingOriginX;
    private double pointingOriginY;
    private TargetPosition position;
    private TargetPosition offset;
    /**
     * Null after the no-arg constructor, and getTcsScienceTargetConfigXML dereferences it, so it
     * must be set before that call.
     */
    private TargetRotation rotation;

    /**
     * Written out as the differential tracking rates of the TCS target; neither constructor sets
     * them.
     */
    @Element(required = false)
    private double diffRightAscension;

    @Element(required = false)
    private double diffDeclination;

    /**
     * Only equinox (2000) and wavelength (0.5) get defaults; strings and coordinates stay null and
     * other numbers zero.
     */
    public ScienceTarget() {
        equinox = 2000d;
        wavelength = 0.5d;
    }

    /**
     * Needs a status whose configuration, target, demand RA/Dec, frame and rotator are all
     * non-null, since each is dereferenced without a check.
     */
    public ScienceTarget(NewScienceTarget tcsNewScienceTarget) {

        // The configuration name is only a first choice, as planet and ephemeris targets overwrite
        // it below.
        name = tcsNewScienceTarget.getScienceTargetConfiguration().getTargetConfigName();

        trackId = tcsNewScienceTarget.getTrackID();
        // RA and Dec are built through HelperUtilities from the demand coordinates of the status.
        rightAscension = HelperUtilities.getRightAscentionFromDct(tcsNewScienceTarget.getDemandRADec().getRa());
        declination = HelperUtilities.getDeclinationFromDct(tcsNewScienceTarget.getDemandRADec().getDeclination());
        pointingOriginX = tcsNewScienceTarget.getPointingOriginX();
        pointingOriginY = tcsNewScienceTarget.getPointingOriginY();
        equinox = tcsNewScienceTarget.getDemandRADec().getEquinoxYear();
        targetFrame = tcsNewScienceTarget.getDemandRADec().getFrame().toString();
        wavelength = tcsNewScienceTarget.getScienceTargetConfiguration().getWl_microns();

        TargetRotation tr = new TargetRotation();
        tr.setTheta(tcsNewScienceTarget.getScienceTargetConfiguration().getRotator().getRotPA());

        // A Fixed rotator frame becomes trueNorth=true and any other frame false;
        // getTcsScienceTargetConfigXML maps false back to Target, so a frame other than these two
        // comes back as Target.
        if (tcsNewScienceTarget.getScienceTargetConfiguration().getRotator().getRotatorFrame() == RotatorFrameValues.Fixed) {
            tr.setTrueNorth(true);
        } else {
            tr.setTrueNorth(false);
        }

        // Rotation is stored before the target-type checks, which change only name, frame and
        // equinox.
        this.rotation = tr;

        // If this is a planet target, set the name of the target as the name of
        // this "science target".
        // and set the target frame as APPT(?)
		/*
		 * Need to handle another kind of MOVING target type - ephemeris. If the
		 * target type is ephemeris, set the name of the target as the name of
		 * the ephemeris file.
		 */

        if (tcsNewScienceTarget.getScienceTargetConfiguration().getTarget() instanceof Planet) {

            // set the name of our "science target"
            name = ((Planet) tcsNewScienceTarget.getScienceTargetConfiguration().getTarget()).getPlanetName().toString();

            // set the target frame as APPT
            targetFrame = FrameValues.APPT.toString();

            // set the equinox as "now"
            equinox = AstronomicalUtilities.getEquinox(new DateTime());
        } else if (tcsNewScienceTarget.getScienceTargetConfiguration().getTarget() instanceof Ephemeris) {

            // An ephemeris target is named by the last path part of its file, so
            // "/data/eph/comet.txt" gives "comet.txt"; as for planets, frame becomes APPT and the
            // equinox is taken from the current time, replacing the demand values copied above.
            final String filename = ((Ephemeris) tcsNewScienceTarget.getScienceTargetConfiguration().getTarget())
                    .getFile();
            // set the name of our "science target"
            name = FilenameUtils.getName(filename);

            // set the target frame as APPT
            targetFrame = FrameValues.APPT.toString();

            // set the equinox as "now"
            equinox = AstronomicalUtilities.getEquinox(new DateTime());
        }

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getTrackId() {
        return trackId;
    }

    public void setTrackId(double trackId) {
        this.trackId = trackId;
    }

    public HMS getRightAscension() {
        return rightAscension;
    }

    public void setRightAscension(HMS rightAscension) {
        this.rightAscension = rightAscension;
    }

    public DMS getDeclination() {
        return declination;
    }

    public void setDeclination(DMS declination) {
        this.declination = declination;
    }

    public double getProperMotionRightAscension() {
        return properMotionRightAscension;
    }

    public void setProperMotionRightAscension(double properMotionRightAscension) {
        this.properMotionRightAscension = properMotionRightAscension;
    }

    public double getProperMotionDeclination() {
        return properMotionDeclination;
    }

    public void setProperMotionDeclination(double properMotionDeclination) {
        this.properMotionDeclination = properMotionDeclination;
    }

    public double getEquinox() {
        return equinox;
    }

    public void setEquinox(double epoch) {
        this.equinox = epoch;
    }

    public String getTargetFrame() {
        return targetFrame;
    }

    public void setTargetFrame(String targetFrame) {
        this.targetFrame = targetFrame;
    }

    public double getWavelength() {
        return wavelength;
    }

    public void setWavelength(double wavelength) {
        this.wavelength = wavelength;
    }

    public double getPointingOriginX() {
        return pointingOriginX;
    }

    public void setPointingOriginX(double pointingOriginX) {
        this.pointingOriginX = pointingOriginX;
    }

    public double getPointingOriginY() {
        return pointingOriginY;
    }

    public void setPointingOriginY(double pointingOriginY) {
        this.pointingOriginY = pointingOriginY;
    }

    public TargetPosition getPosition() {
        return position;
    }

    public void setPosition(TargetPosition position) {
        this.position = position;
    }

    public TargetPosition getOffset() {
        return offset;
    }

    public void setOffset(TargetPosition offset) {
        this.offset = offset;
    }

    public TargetRotation getRotation() {
        return rotation;
    }

    public void setRotation(TargetRotation rotation) {
        this.rotation = rotation;
    }

    public double getDiffRightAscension() {
        return diffRightAscension;
    }

    public void setDiffRightAscension(double diffRightAscension) {
        this.diffRightAscension = diffRightAscension;
    }

    public double getDiffDeclination() {
        return diffDeclination;
    }

    public void setDiffDeclination(double diffDeclination) {
        this.diffDeclination = diffDeclination;
    }

    /**
     * Hashes the name alone, as equals matches RA and Dec within a tolerance that no hash of them
     * can follow. A null name contributes 0.
     */
    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (name == null ? 0 : name.hashCode());
        return result;
    }

    /**
     * Two distinct instances are equal only when both names are non-null and equal, all four
     * coordinates are non-null, RA values (HMS getVal) differ by less than 1/54000 and Dec values
     * by less than 1/3600. Example: RA 10.5 against 10.50001 (gap 1e-5) and equal Dec and names
     * gives true. Null names or coordinates give false even when both sides are null.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        // Exact class comparison, so a subclass instance never equals a plain ScienceTarget.
        if ((other == null) || (getClass() != other.getClass())) {
            return false;
        }

        final ScienceTarget st = (ScienceTarget) other;

        // Coordinates match within about one arcsecond
        if (name != null && name.equals(st.name) && rightAscension != null && st.rightAscension != null &&
                (Math.abs(rightAscension.getVal() - st.rightAscension.getVal()) < 1.8518518520000003e-05)
                &&
                declination != null && st.declination != null
                && (Math.abs(declination.getVal() - st.declination.getVal()) < 0.0002777777778)) {
            return true;
        }

        return false;
    }

    /**
     * Null fields print as "null"; RA and Dec use the HMS and DMS toString forms.
     */
    public String getNameAndCoordinates() {
        final StringBuilder sb = new StringBuilder();
        sb.append("name=").append(name);
        sb.append(",RA=").append(rightAscension);
        sb.append(",DEC=").append(declination);
        return sb.toString();
    }

    /**
     * Builds a fixed RA/Dec TCS target from the current fields and returns its XML, with a null
     * name sent as the literal "NULL". It throws NullPointerException if rotation, rightAscension
     * or declination is unset.
     */
    public String getTcsScienceTargetConfigXML() {

        ScienceTargetConfiguration tcsScienceTargetConfig = new ScienceTargetConfiguration();
        // The frac rate is always sent as 1, whatever the target.
        tcsScienceTargetConfig.setFracrate(1d);

        Rotator rotator = new Rotator();
        rotator.setRotPA(rotation.getTheta());
        // Reverses the mapping in the status constructor: true becomes Fixed and false becomes
        // Target.
        if (rotation.isTrueNorth()) {
            rotator.setRotatorFrame(RotatorFrameValues.Fixed);
        } else {
            rotator.setRotatorFrame(RotatorFrameValues.Target);
        }

        tcsScienceTargetConfig.setRotator(rotator);

        tcsScienceTargetConfig.setWl_microns(wavelength);
        tcsScienceTargetConfig.setTargetConfigName(name == null ? "NULL" : name);

        RADecTarget target = new RADecTarget();
        RADecParameters raDecParams = new RADecParameters();

        // RA goes into the hours field of ClockTimes as a single decimal value.
        ClockTimes ra = new ClockTimes();
        // Lois asks for single value to an instance of the "hours" attribute
        ra.setHours(rightAscension.getVal());

        raDecParams.setRa(ra);

        Declination dec = new Declination();

        // Lois asks for single value to an instance of the "deg" attribute
        dec.setDegreesDec(declination.getVal());

        raDecParams.setDeclination(dec);

        target.setRaDecParameters(raDecParams);

        // The equinox doubles as the proper-motion epoch.
        TCSDataDefinitions.TCSCommand.TargetConfiguration.Target.FixedTarget.ProperMotion properMotion = new TCSDataDefinitions.TCSCommand.TargetConfiguration.Target.FixedTarget.ProperMotion();
        properMotion.setEpochPM_Yr(equinox);
        properMotion.setPmdec_ArcsPYr(properMotionDeclination);
        properMotion.setPmra_SPYr(properMotionRightAscension);

        target.setProperMotion(properMotion);

        DifftrackRADec diffTrack = new DifftrackRADec();
        diffTrack.setdRA_sps(diffRightAscension);
        diffTrack.setdDec_ArcsPS(diffDeclination);
        target.setDifftrack(diffTrack);

        target.setTargetName(name == null ? "NULL" : name);

        tcsScienceTargetConfig.setTarget(target);

        // Serialize the configuration into an XML string.
        StringWriter xmlWriter = new StringWriter();

        // A default Persister, without the matcher and format that main uses.
        Serializer serializer = new Persister();

        // A write failure is only printed, and whatever was written so far, possibly an empty
        // string, is still returned.
        try {
            serializer.write(tcsScienceTargetConfig, xmlWriter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return xmlWriter.toString();
    }

    public static void main(String[] args) {

        ScienceTarget st = new ScienceTarget();
        st.setRightAscension(new HMS(10.5));
        st.setDeclination(new DMS(45.));

        Serializer serializer = new Persister(new DateTimeMatcher(), new Format(2));
        StringWriter xmlWriter = new StringWriter();

        try {
            serializer.write(st, xmlWriter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        System.out.println(xmlWriter.toString());
    }
}
