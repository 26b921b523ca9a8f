/*
 * Holds a sky position (right ascension and declination), a wavelength and a name, and turns them
 * into an XML target configuration string. Callers fill the fields through the setters and then
 * call getTcsTargetConfigXML with a probe state. The state picks the configuration class, the
 * fields fill its target, and Simple XML serializes the result with two-space indentation.
 */
package edu.welrivex.lig.common.dct.model;

import TCSDataDefinitions.TCSCommand.TargetConfiguration.GuideTargetConfiguration;
import TCSDataDefinitions.TCSCommand.TargetConfiguration.Target.FixedTarget.Declination;
import TCSDataDefinitions.TCSCommand.TargetConfiguration.Target.FixedTarget.RADecParameters;
import TCSDataDefinitions.TCSCommand.TargetConfiguration.Target.FixedTarget.RADecTarget;
import TCSDataDefinitions.TCSCommand.TargetConfiguration.TargetConfiguration;
import TCSDataDefinitions.TCSCommand.TargetConfiguration.WavefrontTargetConfiguration;
import TCSDataDefinitions.TCSPublicStatus.CurrentTimes.ClockTimes;

import java.io.StringWriter;

import jsky.coords.DMS;
import jsky.coords.HMS;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;

public class GuideWfsTarget
{
private HMS rightAscension;

private DMS declination;

private double wavelength;

private String name;

public GuideWfsTarget()
    {
    // Default wavelength, passed unchanged to setWl_microns when the XML is built unless a setter
    // replaces it.
    wavelength = 0.6D;
    }

public HMS getRightAscension()
    {
    return rightAscension;
    }

public void setRightAscension(HMS rightAscension)
    {
    this.rightAscension = rightAscension;
    }

public DMS getDeclination()
    {
    return declination;
    }

public void setDeclination(DMS declination)
    {
    this.declination = declination;
    }

public double getWavelength()
    {
    return wavelength;
    }

public void setWavelength(double wavelength)
    {
    this.wavelength = wavelength;
    }

public String getName()
    {
    return name;
    }

public void setName(String name)
    {
    this.name = name;
    }

public String getTcsTargetConfigXML(ProbeState state)
    {
    TargetConfiguration tc = null;
    
    // Only GDR and WFS yield a configuration; OFFLINE or a null state returns null before any
    // field is read.
    if (state == ProbeState.GDR)
        {
        tc = new GuideTargetConfiguration();
        }
    else if (state == ProbeState.WFS)
        {
        tc = new WavefrontTargetConfiguration();
        }
    else
        {
        return null;
        }
    
    tc.setWl_microns(wavelength);
    tc.setTargetConfigName(name);
    
    RADecTarget target = new RADecTarget();
    RADecParameters raDecParams = new RADecParameters();
    
    // Both rightAscension and declination must be set before this call, because getVal() is read
    // from each with no null check. The RA value is passed as hours and the declination as
    // degrees, and the name fills both the config name and the target name.
    ClockTimes ra = new ClockTimes();
    ra.setHours(this.rightAscension.getVal());
    raDecParams.setRa(ra);
    
    Declination dec = new Declination();
    dec.setDegreesDec(this.declination.getVal());
    raDecParams.setDeclination(dec);
    
    target.setRaDecParameters(raDecParams);
    target.setTargetName(this.name);
    
    tc.setTarget(target);
    
    StringWriter xmlWriter = new StringWriter();
    Serializer serializer = new Persister(new Format(2));
    
    try
        {
        // If serialization throws, the stack trace is printed and the writer's contents, possibly
        // empty or partial, are still returned rather than null.
        serializer.write(tc, xmlWriter);
        }
    catch (Exception e)
        {
        e.printStackTrace();
        }
    
    return xmlWriter.toString();
    }

}
