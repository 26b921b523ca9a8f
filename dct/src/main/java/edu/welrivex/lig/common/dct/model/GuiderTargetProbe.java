package edu.welrivex.lig.common.dct.model;

/**
 * The Class GuiderTargetProbe.
 */
public class GuiderTargetProbe
        extends GwavesTargetProbe
{

/**
 * No constructor here assigns the mode, so it stays null until setMode is called.
 */
private GuideMode mode;
    
/**
 * @return the mode
 */
public GuideMode getMode()
    {
    return mode;
    }

/**
 * @param mode the mode to set
 */
public void setMode(GuideMode mode)
    {
    this.mode = mode;
    }



}
