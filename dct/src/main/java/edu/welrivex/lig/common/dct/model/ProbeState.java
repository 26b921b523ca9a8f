package edu.welrivex.lig.common.dct.model;

/**
 * The Enum ProbeState.
 */
public enum ProbeState
    {
    WFS,

    GDR,

    /**
     * This is Probe's default state. GuideWfsTarget returns null XML for it.
     */
    OFFLINE
    }
