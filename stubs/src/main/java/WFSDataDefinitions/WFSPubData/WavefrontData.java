/*
 * Stand-in for the telescope control system's data definitions, which are not served: the
 * wavefront data command, with only the members this project calls, annotated for Simple XML.
 */
package WFSDataDefinitions.WFSPubData;

import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Root
@Default(required = false)
public class WavefrontData {

    private List<Double> zernikesRMS_m;
    private double wavefrontFitResidualRMS_m;

    public void setZernikesRMS_m(List<Double> zernikesRMS_m) {
        this.zernikesRMS_m = zernikesRMS_m;
    }

    public void setWavefrontFitResidualRMS_m(double wavefrontFitResidualRMS_m) {
        this.wavefrontFitResidualRMS_m = wavefrontFitResidualRMS_m;
    }
}
