package edu.welrivex.lig.common.dct.model;

import edu.welrivex.lig.common.model.BaseModel;
import edu.welrivex.lig.common.model.Filter;

/**
 * The Class GwavesTargetProbe.
 */
public class GwavesTargetProbe
        extends BaseModel
{

/**
 * Plain holder for a probe, its target position, filter and state. The constructor sets nothing,
 * so every field starts null.
 */
private String          name;
private Probe           probe;
private TargetPosition  position;
private Filter          filter;
/**
 * This is kept apart from the probe's own probeState, and nothing in this class keeps the two in
 * step.
 */
private ProbeState probeState;

public GwavesTargetProbe()
    {}

/**
 * @return the name
 */
public String getName()
    {
    return name;
    }

/**
 * @param name the name to set
 */
public void setName(String name)
    {
    this.name = name;
    }

/**
 * @return the probe
 */
public Probe getProbe()
    {
    return probe;
    }

/**
 * @param probe the probe to set
 */
public void setProbe(Probe probe)
    {
    this.probe = probe;
    }

/**
 * @return the position
 */
public TargetPosition getPosition()
    {
    return position;
    }

/**
 * @param position the position to set
 */
public void setPosition(TargetPosition position)
    {
    this.position = position;
    }

/**
 * @return the filter
 */
public Filter getFilter()
    {
    return filter;
    }

/**
 * @param filter the filter to set
 */
public void setFilter(Filter filter)
    {
    this.filter = filter;
    }

/**
 * @return the probeState
 */
public ProbeState getProbeState()
    {
    return probeState;
    }

/**
 * @param probeState the probeState to set
 */
public void setProbeState(ProbeState probeState)
    {
    this.probeState = probeState;
    }

    }
