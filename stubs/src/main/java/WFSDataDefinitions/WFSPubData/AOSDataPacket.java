/*
 * Stand-in for the telescope control system's data definitions, which are not served: the active
 * optics status packet, with only the members this project calls, annotated for Simple XML.
 */
package WFSDataDefinitions.WFSPubData;

import org.joda.time.DateTime;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Root
@Default(required = false)
public class AOSDataPacket {

    private DateTime timestamp;
    private String detailedState;
    private String summaryState;
    private TipTiltPiston tipTiltPistonDemandM1;
    private TipTiltPiston tipTiltPistonDemandM2;
    private ComaPointingOffset comaPointingOffset;
    private double totalFocusOffset;
    private boolean focusOffsetDemandOutOfRange;
    private boolean wavefrontDataOutOfRange;
    private boolean m1FSettled;
    private boolean m1LSettled;
    private boolean m1PSettled;
    private boolean m2PSettled;
    private boolean m2VSettled;

    public DateTime getTimestamp() {
        return timestamp;
    }

    public String getDetailedState() {
        return detailedState;
    }

    public String getSummaryState() {
        return summaryState;
    }

    public TipTiltPiston getTipTiltPistonDemandM1() {
        return tipTiltPistonDemandM1;
    }

    public TipTiltPiston getTipTiltPistonDemandM2() {
        return tipTiltPistonDemandM2;
    }

    public ComaPointingOffset getComaPointingOffset() {
        return comaPointingOffset;
    }

    public double getTotalFocusOffset() {
        return totalFocusOffset;
    }

    public boolean getFocusOffsetDemandOutOfRange() {
        return focusOffsetDemandOutOfRange;
    }

    public boolean getWavefrontDataOutOfRange() {
        return wavefrontDataOutOfRange;
    }

    public boolean getM1FSettled() {
        return m1FSettled;
    }

    public boolean getM1LSettled() {
        return m1LSettled;
    }

    public boolean getM1PSettled() {
        return m1PSettled;
    }

    public boolean getM2PSettled() {
        return m2PSettled;
    }

    public boolean getM2VSettled() {
        return m2VSettled;
    }

    @Default(required = false)
    public static class TipTiltPiston {

        private double xTilt;
        private double yTilt;
        private double piston;

        public double getxTilt() {
            return xTilt;
        }

        public double getyTilt() {
            return yTilt;
        }

        public double getPiston() {
            return piston;
        }
    }

    @Default(required = false)
    public static class ComaPointingOffset {

        private double xCorrection_arcsec;
        private double yCorrection_arcsec;

        public double getxCorrection_arcsec() {
            return xCorrection_arcsec;
        }

        public double getyCorrection_arcsec() {
            return yCorrection_arcsec;
        }
    }
}
