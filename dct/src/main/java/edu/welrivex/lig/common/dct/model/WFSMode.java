/*
 * Names two wavefront-sensor modes, OPEN and CLOSE.
 */
package edu.welrivex.lig.common.dct.model;

public enum WFSMode {
    OPEN, CLOSE,
}
