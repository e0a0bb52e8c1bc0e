/*
 * Pairs a BDLocation fix from the Baidu location library with a long timestamp; unlike the other
 * models it has no Gson mappings and is built through its constructor.
 */
package cn.obtebex.zsms.model;

import com.baidu.location.BDLocation;

public class Location {
	private long timestamp;
	
	public long getTimestamp() {
		return timestamp;
	}

	BDLocation location;
	
	public BDLocation getLocation() {
		return location;
	}

	public Location(long timestamp, BDLocation location) {
		super();
		this.timestamp = timestamp;
		this.location = location;
	}

	@Override
	public String toString() {
		return "Location{" +
				"timestamp=" + timestamp +
				", location=" + location +
				'}';
	}
}
