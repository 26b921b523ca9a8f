/*
 * Describes one motor axis: its name, setup commands, motion limits and scale factors, and builds
 * the command strings sent for it. getInitCommand and getHomeCommand put the axis name in front of
 * the stored commands. When the init command contains PSE in any case, getInitCommand adds encoder
 * and motor scale settings and scales velocity and acceleration by their ratio, and
 * getConversionFactor uses the same test to switch from motorScale to encoderScale. Only name and
 * function are mapped to XML elements.
 */
package edu.welrivex.lig.common.dct.model;

import edu.welrivex.lig.common.model.BaseModel;

import org.apache.commons.lang.StringUtils;
import org.simpleframework.xml.Element;

public class OMSCardAxis
			extends BaseModel
    {
@Element(required = false, name = "name")
private String name;

@Element(required = false, name = "function")
private String function;

	private String  description;

	private String  initCommand;
	private String  homeCommand;

	private int     velocity;
	private int     acceleration;

	private float   minValue;
	private float   maxValue;
	private float   homeValue;
	private int     incrementValue;
	private float   motorScale;
	private float   encoderScale;
	private String  unit;

	public OMSCardAxis()
	{

	}


	public OMSCardAxis(String name, String function, String description,
					   String initCommand, String homeCommand,
					   int velocity, int acceleration,
					   float minValue, float maxValue, float homeValue, int incrementValue,
					   float motorScale, float encoderScale,
					   String unit)
		{
		this.name = name;
		this.function = function;
		this.description = description;

		this.initCommand = initCommand;
		this.homeCommand = homeCommand;

		this.velocity = velocity;
		this.acceleration = acceleration;

		this.minValue = minValue;
		this.maxValue = maxValue;
		this.homeValue = homeValue;
		this.incrementValue = incrementValue;

		this.motorScale = motorScale;
		this.encoderScale = encoderScale;
		this.unit = unit;
		}

	/**
	 * Leaves both commands null and every limit and scale at zero, so getInitCommand returns only
	 * the name prefix and getConversionFactor returns 0.
	 */
	public OMSCardAxis(String name, String function, String description,
								int velocity, int acceleration)
		{
		this.name = name;
		this.function = function;
		this.description = description;
		this.velocity = velocity;
		this.acceleration = acceleration;
		}

	public String getName()
		{
		return name;
		}

	public void setName(String name)
		{
		this.name = name;
		}

	public String getFunction()
		{
		return function;
		}

	public void setFunction(String function)
		{
		this.function = function;
		}

	public String getDescription()
		{
		return description;
		}

	public void setDescription(String description)
		{
		this.description = description;
		}

	public String getInitCommand()
		{
		StringBuilder sb = new StringBuilder();
		sb.append(name).append("; ");

		// With no init command the result is just the name and a separator, for example "X; ",
		// with no velocity or acceleration settings.
		if (initCommand != null)
			{
			sb.append(initCommand);

			// The check ignores trailing whitespace, so "PSE" becomes "PSE;" while "PSE; " is kept
			// as is. The next setting follows with no added space, giving for example "X;
			// PSE;ER2500,1000; ".
			if (!initCommand.trim().endsWith(";"))
				{
				sb.append(";");
				}

			// Check to see if its a PSE Command
			if (StringUtils.upperCase(initCommand).contains("PSE"))
				{
				// The PS should come from the motorScale and
				// Encoder should come from the encoderScale
				sb	.append("ER")
						.append((int) encoderScale)
						.append(",")
						.append((int) motorScale)
						.append("; ");

				// Modify the Velocity and Acceleration
				int er = (int) (encoderScale / motorScale);

				// Worked example: encoderScale 2500, motorScale 1000, velocity 500 and
				// acceleration 2000 give ER2500,1000, then a ratio of 2.5 cut to 2, so VL1000; and
				// AC4000;. A motorScale of 0 makes the float ratio infinite or NaN, which the int
				// cast turns into Integer.MAX_VALUE or 0.
				sb	.append("VL")
						.append(velocity * er)
						.append("; ");
				sb	.append("AC")
						.append(acceleration * er)
						.append("; ");
				}
			else
				{
				// Without PSE the stored velocity and acceleration are sent as they are, and no ER
				// setting is added.
				sb	.append("VL")
						.append(velocity).append("; ");
				sb	.append("AC")
						.append(acceleration).append("; ");

				}
			}

		return sb.toString();
		}

	public void setInitCommand(String initCommand)
		{
		this.initCommand = initCommand;
		}

	public String getHomeCommand()
		{
		StringBuilder sb = new StringBuilder();
		// A null or blank home command yields an empty string rather than a bare axis name, unlike
		// getInitCommand.
		if (homeCommand != null && homeCommand.trim().length() > 0)
			{
			sb.append(name).append("; ");
			sb.append(homeCommand);
			// Unlike getInitCommand this test does not trim, so "HM; " ends up as "HM; ;".
			if (!homeCommand.endsWith(";"))
				{
				sb.append(";");
				}
			}
		return sb.toString();
		}

	public void setHomeCommand(String homeCommand)
		{
		this.homeCommand = homeCommand;
		}

	public int getVelocity()
		{
		return velocity;
		}

	public void setVelocity(int velocity)
		{
		this.velocity = velocity;
		}

	public int getAcceleration()
		{
		return acceleration;
		}

	public void setAcceleration(int acceleration)
		{
		this.acceleration = acceleration;
		}

	public float getMinValue()
		{
		return minValue;
		}

	public void setMinValue(float minValue)
		{
		this.minValue = minValue;
		}

	public float getMaxValue()
		{
		return maxValue;
		}

	public void setMaxValue(float maxValue)
		{
		this.maxValue = maxValue;
		}

	public float getHomeValue()
		{
		return homeValue;
		}

	public void setHomeValue(float homeValue)
		{
		this.homeValue = homeValue;
		}

	public int getIncrementValue()
		{
		return incrementValue;
		}

	public void setIncrementValue(int incrementValue)
		{
		this.incrementValue = incrementValue;
		}

	public float getMotorScale()
		{
		return motorScale;
		}

	public void setMotorScale(float motorScale)
		{
		this.motorScale = motorScale;
		}

	public float getEncoderScale()
		{
		return encoderScale;
		}

	public void setEncoderScale(float encoderScale)
		{
		this.encoderScale = encoderScale;
		}

	public String getUnit()
		{
		return unit;
		}

	public void setUnit(String unit)
		{
		this.unit = unit;
		}

	/**
	 * @return the conversion factor from what's in the xml and what's
	 * 		required to run the move in the underlying driver.
	 */
	public float getConversionFactor()
		{
		float cf = 1.0f;

		// Check to see if the translation is needed.
		if (initCommand != null && StringUtils.upperCase(initCommand).contains("PSE"))
			{
			// Uses the same case-insensitive PSE test as getInitCommand, so the factor matches the
			// scaling mode that the init string sets up.
			cf = encoderScale;
			}
		else
			{
			cf = motorScale;
			}

		return cf;
		}
	}
