// Stand-in for the Baidu location SDK's BDLocation (a location fix), which no registry serves.
// It holds the fix that the host gave LocationClient.setFix: latitude, longitude and city.
package com.baidu.location;

public class BDLocation {

	private final double latitude;
	private final double longitude;
	private final String city;

	public BDLocation(double latitude, double longitude, String city) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.city = city;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/**
	 * Always filled here; the SDK gives a city only after setIsNeedAddress(true).
	 */
	public String getCity() {
		return city;
	}
}
