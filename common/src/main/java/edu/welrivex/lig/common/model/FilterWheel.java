/*
 * Groups a named filter wheel, its home value and its Filter list, checked through Builder;
 * generateLoisCommand turns the filter names into one set command.
 */
package edu.welrivex.lig.common.model;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;

public class FilterWheel extends BaseModel {
	
	private String name;
	private int homeValue;
	private List<Filter> filters;

	private FilterWheel(Builder builder) {
		this.name = builder.name;
		this.homeValue = builder.homeValue;
		// The list is stored by reference, so changes through the caller's list or getFilters show
		// here.
		this.filters = builder.filters;
	}
	
	public static class Builder {
		private String name;
		private int homeValue;
		private List<Filter> filters;
		
		public Builder withName (String name) {
			this.name = name;
			return this;
		}
		
		public Builder withHomeValue (int homeValue) {
			this.homeValue = homeValue;
			return this;
		}
		
		public Builder withFilters (List<Filter> filters) {
			this.filters = filters;
			return this;
		}
		
		public FilterWheel build() {
			validate();
			return new FilterWheel(this);
		}
		
		private void validate() {
			Validate.isTrue(! StringUtils.isBlank(name), "name may not be blank");
			// Unlike Filter's checks, zero is rejected, so homeValue must be positive.
			Validate.isTrue(homeValue > 0, "homeValue should be set");
			Validate.notNull(filters, "filters may not be null");
			Validate.isTrue(! filters.isEmpty(), "filters may not be empty");
		}
	}
	
	public String getName() {
		return this.name;
	}
	
	public int getHomeValue() {
		return this.homeValue;
	}
	
	public List<Filter> getFilters() {
		return this.filters;
	}
	
	/**
	 * Joins trimmed display names with |, then deletes the last |, which exists because build
	 * rejects an empty list. Example: ind 2 with names "U " and "B" gives set lois_filtnames2
	 * {U|B}.
	 */
	public String generateLoisCommand(int ind) {
		StringBuilder sb = new StringBuilder();
		sb.append("set lois_filtnames").append(ind).append(" {");
		for (Filter f : filters) {
			sb.append(f.getDisplayName().trim()).append("|");
		}
		sb.deleteCharAt(sb.length()-1);
		sb.append("}");
		return sb.toString();
	}
}
