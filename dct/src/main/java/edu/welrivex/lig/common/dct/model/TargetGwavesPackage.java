/*
 * Bundles one named science target with a guider probe target and a wavefront-sensor probe target
 * as a single mutable holder. Nothing is checked or required, so any member may be null and
 * callers must test before use.
 */
package edu.welrivex.lig.common.dct.model;

import edu.welrivex.lig.common.model.BaseModel;

public class TargetGwavesPackage extends BaseModel {

    /**
     * The package name is separate from the science target's own name and is not kept in step with
     * it.
     */
    private String name;
    private ScienceTarget scienceTarget;
    private GuiderTargetProbe guideTarget;
    private WavefrontSensorTargetProbe wfsTarget;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ScienceTarget getScienceTarget() {
        return scienceTarget;
    }

    public void setScienceTarget(ScienceTarget scienceTarget) {
        this.scienceTarget = scienceTarget;
    }

    public GuiderTargetProbe getGuideTarget() {
        return guideTarget;
    }

    public void setGuideTarget(GuiderTargetProbe guideTarget) {
        this.guideTarget = guideTarget;
    }

    public WavefrontSensorTargetProbe getWfsTarget() {
        return wfsTarget;
    }

    public void setWfsTarget(WavefrontSensorTargetProbe wfsTarget) {
        this.wfsTarget = wfsTarget;
    }

}
