package edu.welrivex.lig.common.utils;

import jsky.coords.DMS;
import jsky.coords.HMS;
import jsky.coords.JPrec;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;

/**
 * Utility class to calculate the parallactic angle.
 *
 */
public class AstronomicalUtilities {

	// Northern latitude of the DCT 
    private static double DCT_LATITUDE  = 34.744305;
    
    // Western longitude of the DCT 
    private static double DCT_LONGITUDE = -111.422515;
    
    
    /**
     * get parallactic angle
     * @param hourAngle    Hour Angle
     * @param dec   Declination
     * @param latitude   Latitude
     * @param haIsInDegrees  Flag indicating if the Hour Angle is in degrees instead hours
     */
    public static double getParallacticAngle(double hourAngle, double dec, double latitude, boolean haIsInDegrees) {
		double rLatitude,rHourAngle, rDec; 
		double cosHa; // cosine of the Hour Angle
		double sinHa; // sine of the Hour Angle

		
		// Hours become degrees at 15 degrees per hour, e.g. 2 h gives 30 degrees.
		if (!haIsInDegrees) {
		    hourAngle *= 15.0;  
		}
		
		// Convert values to radians and compute sin and cos terms 
		// of the Hour Angle.
		rLatitude = Math.toRadians(latitude);
        rHourAngle = Math.toRadians(hourAngle);
        rDec = Math.toRadians(dec);
        // The result is atan2(sin H, cos d tan phi - sin d cos H) in degrees within -180..180. It
        // takes the sign of the hour angle and is 0 on the meridian.
        cosHa = Math.cos(rHourAngle);
        sinHa = Math.sin(rHourAngle);

		// Calculate angle.
		return (Math.toDegrees(Math.atan2(sinHa, Math.cos(rDec) * Math.tan(rLatitude) - Math.sin(rDec) * cosHa)));
    }
	
    /**
 	 * get parallactic angle at the Discovery Channel Telescope  
     * @param ha    Hour Angle
     * @param dec   Declination
     * @param haIsInDegrees  Flag indicating if the Hour Angle is in degrees instead hours
     */
    public static double getParallacticAngleDCT(double ha, double dec, boolean haIsInDegrees) {
    	// Uses the fixed DCT latitude; the hour angle unit still follows haIsInDegrees.
    	return (getParallacticAngle(ha,dec,DCT_LATITUDE,haIsInDegrees));
    }
    
    /**
     * @method  convertAzElToHaDec
     * @param   azimuth    azimuth
     * @param   elevation  elevation
     * @param   latitude   latitude
     * @return  the hours angle and declination value array (ha, dec) in degrees.
     */
    public static double[] convertAzElToHaDec(double azimuth, double elevation, double latitude) {
    	
    	double rAzimuth;
    	double rElevation,rLatitude;
    	double posX,posY,posZ;
    	
        rAzimuth = Math.toRadians(azimuth);
        rElevation = Math.toRadians(elevation);
        rLatitude = Math.toRadians(latitude);

        // Rotates the horizon unit vector into the hour angle/declination frame. posZ is sin(dec),
        // and r is cos(dec).
        posX = -1.0 * Math.cos(rAzimuth) * Math.cos(rElevation) * Math.sin(rLatitude) + Math.sin(rElevation) * Math.cos(rLatitude);
        posY = -1.0 * Math.sin(rAzimuth) * Math.cos(rElevation);
        posZ =  Math.cos(rAzimuth) * Math.cos(rElevation) * Math.cos(rLatitude) + Math.sin(rElevation) * Math.sin(rLatitude);
        
        double r = Math.sqrt(posX*posX+posY*posY);
        // Near a pole r approaches 0 and the hour angle is undefined, so 0 is used instead of
        // atan2 of two near-zero values. Otherwise the hour angle lies within -180..180 degrees.
        double rHourAngle = (Math.abs(r)>=5e-6) ? Math.atan2(posY,posX):0.0;
        double rDec       = Math.atan2(posZ, r);
        
		double[] haDec = {Math.toDegrees(rHourAngle), Math.toDegrees(rDec)};
		return haDec;
    }  
	/**
	 * get the RA and the DEC at the Discovery Channel Telescope.
	 * @param az - Azimuth in degrees
	 * @param el - Elevation in degrees
	 * @param utc - utc time - joda DateTime
	 * @return double[] ra(degrees), dec(degrees)  in 2000 equinox
	 */
	public static double[] convertAzElToRaDecForDCT(double az, double el, DateTime utc)  {
		double ha,dec;
		LocalTime lst;
		double[] haDec;
		double equinox;
		
		lst = getLocalSiderealTimeForDCT(utc);	// LST at Discovery 
		equinox = getEquinox(utc);
		haDec = convertAzElToHaDec(az, el,DCT_LATITUDE);
		
		// Degrees to hours: 30 degrees gives 2 h.
		ha = haDec[0]*24.0/360.0;
		dec= haDec[1];
		// RA = LST - HA in hours. Adding 24 and then taking the remainder maps the result into
		// 0..24, e.g. LST 1.0 and HA 3.0 give -2 + 24 = 22.
		double ra = lst.getMillisOfDay()/1000.0/3600.0 - ha;
		ra+= 24.0;
		ra %= 24.0;

		// RA goes from hours to degrees and is precessed from the equinox of date to 2000.0.
		double raDec[] = {ra*15,dec};
		double raDeg_dec[] = new double[2];
		JPrec.prej_q(raDec, raDeg_dec, equinox, 2000.0);	

		return raDeg_dec;
	}

	/**
	 * get Azimuth and Elevation  from RA and Dec at the Discovery Channel Telescope
	 * @param ra  (degrees) - 2000 equinox
	 * @param dec (degrees)
	 * @param utc
	 * 
	 * @return double[] az,el  in degrees for the DCT
	 */
	public static double[] convertRaDecToAzElForDCT (double ra, double dec, DateTime utc) {
		double raDeg_dec[] = new double[2];	
		double[] radec =  new double[2];
		radec[0] = ra;
		radec[1] = dec;
			
		double equinox = getEquinox(utc);
		double rLatitude = Math.toRadians(DCT_LATITUDE);
		double period = 2*Math.PI;
        // LST as a fraction of a sidereal day times 2 pi, e.g. 6 h gives pi/2.
        double rLST   = 2.0 * Math.PI * getLocalSiderealTimeForDCT(utc).getMillisOfDay() / 1000.0 / 3600.0 / 24.0;
        
     // precess the input coordinates to the equinox of the day.
		JPrec.prej_q(radec, raDeg_dec, 2000.0, equinox);

		// The hour angle may be negative or beyond 2 pi; the trig functions below do not need it
		// normalized.
		double rHourAngle = rLST - Math.toRadians(raDeg_dec[0]);
		double rDec = Math.toRadians(raDeg_dec[1]);

		double posX = -Math.cos(rHourAngle) * Math.cos(rDec) * Math.sin(rLatitude)
				+ Math.sin(rDec) * Math.cos(rLatitude);
		double posY = -Math.sin(rHourAngle) * Math.cos(rDec);
		double posZ =  Math.cos(rHourAngle) * Math.cos(rDec) * Math.cos(rLatitude) 
						+ Math.sin(rDec) * Math.sin(rLatitude);
		
		double r = Math.sqrt(posX*posX+posY*posY);
        // Same pole guard as convertAzElToHaDec: azimuth is 0 near the zenith. A negative atan2
        // result is then shifted by 2 pi so azimuth ends up in 0..2 pi.
        double azimuth = (Math.abs(r)>=5e-6)? Math.atan2(posY,posX):0.0;

// normalize azimuth     

        azimuth = (azimuth < 0.0) ? (azimuth += period):azimuth;
           
        // atan2 with r >= 0 keeps elevation within -90..90 degrees.
        double elevation = Math.atan2(posZ, r);
		double[] azEl = {Math.toDegrees(azimuth), Math.toDegrees(elevation)};
		return azEl;	
	}
	
	/**
	 * Method to calculate the Local Sidereal Time
	 * @param utcDT 	Joda Date and Time at 0 meridian
	 * @param longitude (Deg) for telescope. West values should be negative.
	 * @return Joda LocalTime representing the LST
	 */
	public static LocalTime getLocalSiderealTime(DateTime utcDT, double longitude) {
		double theta0; 
	    // GMST polynomial in degrees. T0 counts days since JD 2451545.0 and T counts centuries of
	    // 36525 days. theta0 grows by about 361 degrees per day, so it is reduced only after
	    // conversion to hours.
	    double[] coef   = new double[] {280.46061837, 360.98564736629, 0.000387933, 38710000.0};
	    double JD_2000  = 2451545.0;	
		double gmst;
	    double JD  = JodaTime.getJulianDate(utcDT);
	    double T0  = JD - JD_2000 ;
	    double T   = T0 / 36525.0 ;
	    theta0 =  coef[0] + (coef[1] * T0) + (T*T) * (coef[2] - T/coef[3]);
		// West longitudes are negative, so adding longitude gives local time; dividing by 15 turns
		// degrees into hours.
		gmst = (theta0 + longitude)/15.0;
		// Java % keeps the sign of the dividend, so a negative value is shifted up after the
		// remainder, e.g. -30.5 gives -6.5 + 24 = 17.5. The next line is still needed because -24
		// becomes exactly 24 here.
		if (gmst < 0.0) gmst = gmst%24.0 + 24.0;
		gmst %= 24.0;
		HMS lst = new HMS(gmst);
		// Seconds are truncated, not rounded, and the fraction is kept as milliseconds: 12.5 s
		// gives 12 s and 500 ms.
		int seconds = (int) lst.getSec();
		int millis  = (int) ((lst.getSec()-seconds)*1000.0);
		LocalTime localST = new LocalTime(lst.getHours(), lst.getMin(), seconds, millis);
		return localST;
	}
	
	/**
	 * Method to calculate the Local Sidereal Time for the Discovery Channel Telescope
	 * @param utcDT 	Joda Date and Time at 0 meridian
	 * @return Joda LocalTime representing the LST for DCT
	 */
	public static LocalTime getLocalSiderealTimeForDCT(DateTime utcDT) {
		return getLocalSiderealTime(utcDT, DCT_LONGITUDE);
	}
	
	/**
	 * Method to get the epoch (equinox) from a Julian date
	 * @param utcDT
	 * @return double  - epoch  in F8.2 precision
	 */
	public static double getEquinox(DateTime utcDT) {
		 // Fall back to the current time when no date is given
		 DateTime date = (utcDT != null) ? utcDT : new DateTime();
		 // Julian years of 365.25 days since 2000.0, rounded to two decimals; JD 2451545.0 +
		 // 3652.5 gives 2010.00.
		 double equinox =  ((JodaTime.getJulianDate(date) - 2451545.0) / 365.25) + 2000.0 ;
		 equinox = Math.round(equinox * 100.0)/100.0;
		 return  equinox;
	}

	/**
	 * wcsDist returns accurate angular distance between 2 sky positions
	 * given their RA and Dec (or Lon, Lat) in degrees.
	 * 
	 * @param ra1  	right ascension (longitude) of first position (degree)
	 * @param dec1 	declination (latitude) of first position (degree)
	 * @param ra2 	right ascension (longitude) of second position (degree)
	 * @param dec2 	declination (latitude) of second position (degree)
	 * @return angular distance in degrees
	 */
	public static double wcsDistance(double ra1, double dec1, double ra2, double dec2) {

		double dist;
		double w, rarad1, rarad2, decrad1, decrad2, cosdc1, cosdc2;

		/* Convert RA and Dec to radians */

		rarad1 = Math.toRadians(ra1);
		decrad1 = Math.toRadians(dec1);
		cosdc1  = Math.cos(decrad1);
		
		double[] pos1 = new double[3];
		double[] pos2 = new double[3];

		/* Distance easier to calculate if each has an x y z :( */
		pos1[0] = cosdc1 * Math.cos(rarad1);
		pos1[1] = cosdc1 * Math.sin(rarad1);
		pos1[2] = Math.sin(decrad1);

		rarad2 = Math.toRadians(ra2);
		decrad2 = Math.toRadians(dec2);
		cosdc2 = Math.cos(decrad2);
		pos2[0] = cosdc2 * Math.cos(rarad2);
		pos2[1] = cosdc2 * Math.sin(rarad2);
		pos2[2] = Math.sin(decrad2);

		/* calc spherical triangle distance */
		w = 0.0;
		// w is the squared chord between the two unit vectors. After dividing by 4 it equals
		// sin^2(d/2).
		for (int i = 0; i < 3; i++) {
			w = w + (pos1[i] - pos2[i]) * (pos1[i] - pos2[i]);
		}
		w = w/4.0;
		// Rounding can push w slightly above 1, which would make sqrt(1-w) NaN. The atan2 form
		// stays accurate for both tiny and near-180 degree separations. For points 90 degrees
		// apart, w = 0.5 and the distance is 2 * 45 = 90.
		if (w > 1.0) w =1.0;
		dist = 2.0*Math.atan2(Math.sqrt(w),Math.sqrt(1.0-w));
		dist = Math.toDegrees(dist);
		return dist;
	}

	/**
	 * Testing code: compares RA/DEC computed from TCS supplied AZ/EL
	 * against the RA/DEC reported by the TCS.
	 */
	public static void main(String[] args) {
		double[] tcsRaDec = new double[2];
		double[] radec = new double[2];
		
		// Each row prints the TCS values, the locally computed RA/DEC, and the TCS minus computed
		// differences, all in degrees.
		System.out.println("            Time                   AZ         EL        tcs RA       tcs DEC      RA           DEC     delta RA delta DEC");

		DateTime tcsLocalTime;
		// The +00:00 offset supplies the UTC instant the converter expects.
		tcsLocalTime = new DateTime("2013-07-12T22:33:30.000+00:00");  // 3:33:30 PM 07-12-13
		double tcsAZ = new DMS("170:00:00.34").getVal();
		double tcsEL = new DMS("+60:00:32.70").getVal();
		// HMS values are in hours, so multiplying by 15 gives degrees.
		tcsRaDec[0]  = new HMS("10:51:02.79").getVal()*15.0;
		tcsRaDec[1]  = new DMS("+05:10:33.86").getVal();

// Calculate RA and DEC locally based on AZ and EL values supplied by TCS	
		radec  = convertAzElToRaDecForDCT(tcsAZ,tcsEL,tcsLocalTime);		
		System.out.printf("%29s %11.6f %11.6f %11.6f %11.6f %11.6f %11.6f %9.6f %9.6f %n",tcsLocalTime, tcsAZ, tcsEL,tcsRaDec[0],tcsRaDec[1], radec[0],radec[1],(tcsRaDec[0]-radec[0]),(tcsRaDec[1]-radec[1]));

		tcsLocalTime = new DateTime("2013-07-12T22:32:36.000+00:00");  // 3:32:36 PM 07-12-13
		tcsAZ = new DMS("120:00:00.34").getVal();
		tcsEL = new DMS("+45:00:56.59").getVal();
		tcsRaDec[0]  = new HMS("13:02:19.27").getVal()*15.0;
		tcsRaDec[1]  = new DMS("+06:31:47.99").getVal();
		
		radec  = convertAzElToRaDecForDCT(tcsAZ,tcsEL,tcsLocalTime);
		System.out.printf("%29s %11.6f %11.6f %11.6f %11.6f %11.6f %11.6f %9.6f %9.6f %n",tcsLocalTime, tcsAZ, tcsEL,tcsRaDec[0],tcsRaDec[1], radec[0],radec[1],(tcsRaDec[0]-radec[0]),(tcsRaDec[1]-radec[1]));

		tcsLocalTime = new DateTime("2013-07-12T22:31:50.000+00:00");  // 3:31:50 PM 07-12-13
		tcsAZ = new DMS("100:00:00.34").getVal();
		tcsEL = new DMS("+30:01:37.73").getVal();
		tcsRaDec[0]  = new HMS("14:28:33.54").getVal()*15.0;
		tcsRaDec[1]  = new DMS("+09:20:44.66").getVal();

		radec  = convertAzElToRaDecForDCT(tcsAZ,tcsEL,tcsLocalTime);		
		System.out.printf("%29s %11.6f %11.6f %11.6f %11.6f %11.6f %11.6f %9.6f %9.6f %n",tcsLocalTime, tcsAZ, tcsEL,tcsRaDec[0],tcsRaDec[1], radec[0],radec[1],(tcsRaDec[0]-radec[0]),(tcsRaDec[1]-radec[1]));

		tcsLocalTime = new DateTime("2013-07-12T22:31:03.000+00:00");  // 3:31:03 PM 07-12-13
		tcsAZ = new DMS(" 75:00:00.34").getVal();
		tcsEL = new DMS("+20:02:34.03").getVal();
		tcsRaDec[0]  = new HMS("15:53:00.29").getVal()*15.0;
		tcsRaDec[1]  = new DMS("+23:17:16.16").getVal();

		radec  = convertAzElToRaDecForDCT(tcsAZ,tcsEL,tcsLocalTime);		
		System.out.printf("%29s %11.6f %11.6f %11.6f %11.6f %11.6f %11.6f %9.6f %9.6f %n",tcsLocalTime, tcsAZ, tcsEL,tcsRaDec[0],tcsRaDec[1], radec[0],radec[1],(tcsRaDec[0]-radec[0]),(tcsRaDec[1]-radec[1]));

		tcsLocalTime = new DateTime("2013-07-12T22:29:27.000+00:00");  // 3:29:27 PM 07-12-13
		tcsAZ = new DMS("200:00:00.34").getVal();
		tcsEL = new DMS("+15:03:27.34").getVal();
		tcsRaDec[0]  = new HMS("08:49:45.92").getVal()*15.0;
		tcsRaDec[1]  = new DMS("-36:41:47.73").getVal();

		radec  = convertAzElToRaDecForDCT(tcsAZ,tcsEL,tcsLocalTime);		
		System.out.printf("%29s %11.6f %11.6f %11.6f %11.6f %11.6f %11.6f %9.6f %9.6f %n",tcsLocalTime, tcsAZ, tcsEL,tcsRaDec[0],tcsRaDec[1], radec[0],radec[1],(tcsRaDec[0]-radec[0]),(tcsRaDec[1]-radec[1]));

		tcsLocalTime = new DateTime("2013-07-12T22:23:48.000+00:00");  // 3:23:48 PM 07-12-13
		tcsAZ = new DMS("200:00:00.34").getVal();
		tcsEL = new DMS("+45:00:56.59").getVal();
		tcsRaDec[0]  = new HMS("09:24:46.28").getVal()*15.0;
		tcsRaDec[1]  = new DMS("-08:09:38.60").getVal();

		radec  = convertAzElToRaDecForDCT(tcsAZ,tcsEL,tcsLocalTime);		
		System.out.printf("%29s %11.6f %11.6f %11.6f %11.6f %11.6f %11.6f %9.6f %9.6f %n",tcsLocalTime, tcsAZ, tcsEL,tcsRaDec[0],tcsRaDec[1], radec[0],radec[1],(tcsRaDec[0]-radec[0]),(tcsRaDec[1]-radec[1]));
	}

}
