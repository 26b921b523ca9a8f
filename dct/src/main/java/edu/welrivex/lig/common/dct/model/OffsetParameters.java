package edu.welrivex.lig.common.dct.model;

import edu.welrivex.lig.common.model.BaseModel;

/**
 * The Class OffsetParameters.
 */
public class OffsetParameters
    extends BaseModel
	{

	/**
	 * Plain value holder with no constructor and no checks. Every field is 0 until set, and the
	 * setters accept any value, including negative ones.
	 */
	private float xRef;
	private float yRef;

	private float plateScale;
	private float rotationAngle;

	private int   boxSize;

	private float iaa;
	private float sx;
	private float sy;

	/**
	 * This is the only double field here; the others are float or int.
	 */
	private double guiderLimit;

/**
 * @return the xRef
 */
public float getxRef()
    {
    return xRef;
    }

/**
 * @param xRef the xRef to set
 */
public void setxRef(float xRef)
    {
    this.xRef = xRef;
    }

/**
 * @return the yRef
 */
public float getyRef()
    {
    return yRef;
    }

/**
 * @param yRef the yRef to set
 */
public void setyRef(float yRef)
    {
    this.yRef = yRef;
    }

/**
 * @return the plateScale
 */
public float getPlateScale()
    {
    return plateScale;
    }

/**
 * @param plateScale the plateScale to set
 */
public void setPlateScale(float plateScale)
    {
    this.plateScale = plateScale;
    }

/**
 * @return the rotationAngle
 */
public float getRotationAngle()
    {
    return rotationAngle;
    }

/**
 * @param rotationAngle the rotationAngle to set
 */
public void setRotationAngle(float rotationAngle)
    {
    this.rotationAngle = rotationAngle;
    }

/**
 * @return the boxSize
 */
public int getBoxSize()
    {
    return boxSize;
    }

/**
 * @param boxSize the boxSize to set
 */
public void setBoxSize(int boxSize)
    {
    this.boxSize = boxSize;
    }

/**
 * @return the iaa
 */
public float getIaa()
    {
    return iaa;
    }

/**
 * @param iaa the iaa to set
 */
public void setIaa(float iaa)
    {
    this.iaa = iaa;
    }

/**
 * @return the sx
 */
public float getSx()
    {
    return sx;
    }

/**
 * @param sx the sx to set
 */
public void setSx(float sx)
    {
    this.sx = sx;
    }

/**
 * @return the sy
 */
public float getSy()
    {
    return sy;
    }

/**
 * @param sy the sy to set
 */
public void setSy(float sy)
    {
    this.sy = sy;
    }

/**
 * @return the guiderLimit
 */
public double getGuiderLimit()
    {
    return guiderLimit;
    }

/**
 * @param guiderLimit the guiderLimit to set
 */
public void setGuiderLimit(double guiderLimit)
    {
    this.guiderLimit = guiderLimit;
    }


	}
