/*
 * Stand-in for the telescope control system's data definitions, which are not served: the TCS
 * status packet, one small class per level, with only the members this project calls, annotated
 * for Simple XML.
 */
package TCSDataDefinitions.TCSPublicStatus;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

import TCSDataDefinitions.TCSCommand.TargetConfiguration.Target.FixedTarget.Azimuth;
import TCSDataDefinitions.TCSCommand.TargetConfiguration.Target.FixedTarget.Elevation;
import TCSDataDefinitions.TCSCommand.TargetConfiguration.Target.FixedTarget.RADecParameters;
import TCSDataDefinitions.TCSPublicStatus.CurrentTimes.ClockTimes;

@Root
@Default(required = false)
public class TCSTcsStatus {

    private TCSStateValues tcsState;
    private TCSHealthValues tcsHealth;
    private long heartbeat;
    private AccessModeTypes accessMode;
    private MountGuideModeTypes mountGuideMode;
    private String m1CoverState;
    private boolean inPositionIsTrue;
    private boolean externalTargetCfgCmdPreviewIsTrue;
    private int azCurrentWrap;
    private int rotCurrentWrap;
    private CurrentTimes currentTimes;
    private PointingPositions pointingPositions;
    private Limits limits;

    public TCSStateValues getTcsState() {
        return tcsState;
    }

    public TCSHealthValues getTcsHealth() {
        return tcsHealth;
    }

    public long getHeartbeat() {
        return heartbeat;
    }

    public AccessModeTypes getAccessMode() {
        return accessMode;
    }

    public MountGuideModeTypes getMountGuideMode() {
        return mountGuideMode;
    }

    public String getM1CoverState() {
        return m1CoverState;
    }

    public boolean isInPositionIsTrue() {
        return inPositionIsTrue;
    }

    public boolean isExternalTargetCfgCmdPreviewIsTrue() {
        return externalTargetCfgCmdPreviewIsTrue;
    }

    public int getAzCurrentWrap() {
        return azCurrentWrap;
    }

    public int getRotCurrentWrap() {
        return rotCurrentWrap;
    }

    public CurrentTimes getCurrentTimes() {
        return currentTimes;
    }

    public PointingPositions getPointingPositions() {
        return pointingPositions;
    }

    public Limits getLimits() {
        return limits;
    }

    @Default(required = false)
    public static class PointingPositions {

        private String targetName;
        private ClockTimes currentHA;
        private RADecParameters demandRADec;
        private RADecParameters currentRADec;
        private AzEl demandAzEl;
        private AzEl currentAzEl;
        private AzElError azElError;
        private RotatorPositions demandRotatorPositions;
        private RotatorPositions currentRotatorPositions;
        private double currentParAngle;

        public String getTargetName() {
            return targetName;
        }

        public ClockTimes getCurrentHA() {
            return currentHA;
        }

        public RADecParameters getDemandRADec() {
            return demandRADec;
        }

        public RADecParameters getCurrentRADec() {
            return currentRADec;
        }

        public AzEl getDemandAzEl() {
            return demandAzEl;
        }

        public AzEl getCurrentAzEl() {
            return currentAzEl;
        }

        public AzElError getAzElError() {
            return azElError;
        }

        public RotatorPositions getDemandRotatorPositions() {
            return demandRotatorPositions;
        }

        public RotatorPositions getCurrentRotatorPositions() {
            return currentRotatorPositions;
        }

        public double getCurrentParAngle() {
            return currentParAngle;
        }
    }

    @Default(required = false)
    public static class AzEl {

        private Azimuth azimuth;
        private Elevation elevation;

        public Azimuth getAzimuth() {
            return azimuth;
        }

        public Elevation getElevation() {
            return elevation;
        }
    }

    @Default(required = false)
    public static class AzElError {

        private double azError;
        private double elError;

        public double getAzError() {
            return azError;
        }

        public double getElError() {
            return elError;
        }
    }

    @Default(required = false)
    public static class RotatorPositions {

        private double rotPA;
        private double rotIPA;
        private double iaa;

        public double getRotPA() {
            return rotPA;
        }

        public double getRotIPA() {
            return rotIPA;
        }

        public double getIaa() {
            return iaa;
        }
    }

    @Default(required = false)
    public static class Limits {

        private double airmass;
        private double currentTimeToObservable_min;
        private double currentTimeToUnobservable_min;
        private double timeToAzLimit_min;
        private double timeToRotLimit_min;
        private Zenith zenith;
        private Proximity sunProximity;
        private Proximity moonProximity;

        public double getAirmass() {
            return airmass;
        }

        public double getCurrentTimeToObservable_min() {
            return currentTimeToObservable_min;
        }

        public double getCurrentTimeToUnobservable_min() {
            return currentTimeToUnobservable_min;
        }

        public double getTimeToAzLimit_min() {
            return timeToAzLimit_min;
        }

        public double getTimeToRotLimit_min() {
            return timeToRotLimit_min;
        }

        public Zenith getZenith() {
            return zenith;
        }

        public Proximity getSunProximity() {
            return sunProximity;
        }

        public Proximity getMoonProximity() {
            return moonProximity;
        }
    }

    @Default(required = false)
    public static class Zenith {

        private double currentZD_deg;
        private double elZenithLimit_deg;
        private boolean inBlindSpotIsTrue;
        private double timeToBlindSpot_min;
        private double timeToBlindSpotExit_min;

        public double getCurrentZD_deg() {
            return currentZD_deg;
        }

        public double getElZenithLimit_deg() {
            return elZenithLimit_deg;
        }

        public boolean isInBlindSpotIsTrue() {
            return inBlindSpotIsTrue;
        }

        public double getTimeToBlindSpot_min() {
            return timeToBlindSpot_min;
        }

        public double getTimeToBlindSpotExit_min() {
            return timeToBlindSpotExit_min;
        }
    }

    @Default(required = false)
    public static class Proximity {

        private double distance_deg;
        private boolean proximityFlag;

        public double getDistance_deg() {
            return distance_deg;
        }

        public boolean isProximityFlag() {
            return proximityFlag;
        }
    }
}
