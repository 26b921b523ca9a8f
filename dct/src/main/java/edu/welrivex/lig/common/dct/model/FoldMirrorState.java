/*
 * Enumerates three fold mirror states, HOME, EXTENDED and UNKNOWN, with no fields or behavior.
 */
package edu.welrivex.lig.common.dct.model;

public enum FoldMirrorState
{
    HOME,
    EXTENDED,
    UNKNOWN;
}
