/*
 * Describes one filter: position, display name, wavelength, focus offset, a FITS header value, an
 * id and config text. Instances come only from Builder.build(), which validates the collected
 * values before the private constructor copies them; after that, the public setters can change any
 * field without checks. getTooltipContent turns the values into a multi-line text for display.
 */
package edu.welrivex.lig.common.model;

import edu.welrivex.lig.common.utils.ApplicationConstants;

import java.text.DecimalFormat;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;

public class Filter extends BaseModel {

	private int position;
	private String displayName;
	private float wavelength;
	private float focusOffset;
	private String fitsHeaderValue;
	private int id; 
	private String configInfo;
	
	/**
	 * Private, so a Filter can only be made through Builder.build() once validate() has passed.
	 */
	private Filter(Builder builder) {
		this.position = builder.position;
		this.displayName = builder.displayName;
		this.wavelength = builder.wavelength;
		this.focusOffset = builder.focusOffset;
		this.fitsHeaderValue = builder.fitsHeaderValue;
		this.id = builder.id;
		this.configInfo = builder.configInfo;
	}
	
	public static class Builder {
		private int position;
		private String displayName;
		private float wavelength;
		private float focusOffset;
		private String fitsHeaderValue;
		private int id;
		private String configInfo;
		
		public Builder withPosition (int position) {
			this.position = position;
			return this;
		}
		
		public Builder withDisplayName(String displayName) {
			this.displayName = displayName;
			return this;
		}
		
		public Builder withWavelength(float wavelength) {
			this.wavelength = wavelength;
			return this;
		}
		
		public Builder withFocusOffset(float focusOffset) {
			this.focusOffset = focusOffset;
			return this;
		}
		
		public Builder withFitsHeaderValue(String fitsHeaderValue) {
			this.fitsHeaderValue = fitsHeaderValue;
			return this;
		}
		
		public Builder withId (int id) {
			this.id = id;
			return this;
		}
		
		public Builder withConfigInfo (String configInfo) {
			this.configInfo = configInfo;
			return this;
		}
		
		public Filter build() {
			validate();
			return new Filter(this);
		}
		
		private void validate () {
			// Validate.isTrue throws IllegalArgumentException with the given message at the first
			// failed check. Numeric fields start at 0, which passes these >= 0 tests, so only
			// negative values are rejected; blank strings (null, empty or whitespace) are
			// rejected.
			Validate.isTrue(position >= 0, "position should be set");
			Validate.isTrue(! StringUtils.isBlank(displayName), "displayName may not be blank");
			Validate.isTrue(wavelength >= 0.0f, "wavelength should be set");
			Validate.isTrue(focusOffset >= 0.0f, "focusOffset should be set");
			Validate.isTrue(!StringUtils.isBlank(fitsHeaderValue), "fitsHeaderValue may not be blank");
			Validate.isTrue(id >= 0, "id should be set");
			Validate.isTrue(! StringUtils.isBlank(configInfo), "configInfo may not be blank");
		}
		
	}

	public int getPosition() {
		return position;
	}
	/**
	 * Setters skip the builder's checks, so a negative number or blank string can be stored after
	 * construction.
	 */
	public void setPosition(int position) {
		this.position = position;
	}
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public float getWavelength() {
		return wavelength;
	}
	public void setWavelength(float wavelength) {
		this.wavelength = wavelength;
	}
	public float getFocusOffset() {
		return focusOffset;
	}
	public void setFocusOffset(float focusOffset) {
		this.focusOffset = focusOffset;
	}
	public String getFitsHeaderValue() {
		return fitsHeaderValue;
	}
	public void setFitsHeaderValue(String fitsHeaderValue) {
		this.fitsHeaderValue = fitsHeaderValue;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getConfigInfo() {
		return configInfo;
	}

	public void setConfigInfo(String configInfo) {
		this.configInfo = configInfo;
	}
	
	public String getTooltipContent() {
		StringBuilder sb = new StringBuilder();
		sb.append("Position: ").append(position);
		sb.append(ApplicationConstants.CR);
		sb.append("FITS Value: ").append(fitsHeaderValue);
		sb.append(ApplicationConstants.CR);
		// The offset is scaled by 1E06 before formatting with the shared minuteFormatter, so
		// 0.00025 becomes about 250 and is labelled μm.
		sb.append("Focus Offset: ").append(ApplicationConstants.minuteFormatter.format(focusOffset * 1E06)).append(" μm");
		sb.append(ApplicationConstants.CR);
		// A new DecimalFormat per call keeps at least one decimal and at most three: 2 gives 2.0,
		// 1.5 gives 1.5, 1.23456 gives 1.235.
		sb.append("Central Wavelength: ").append(new DecimalFormat("#0.0##").format(wavelength)).append(" μm");
		return sb.toString();
	}
}
