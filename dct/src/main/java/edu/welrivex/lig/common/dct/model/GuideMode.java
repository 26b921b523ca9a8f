/*
 * Defines three guide mode constants, RACETRACK, NON_SIDERIAL and SIDERIAL, with no fields or
 * behavior.
 */
package edu.welrivex.lig.common.dct.model;

public enum GuideMode
{
    RACETRACK,
    NON_SIDERIAL,
    SIDERIAL;
}
