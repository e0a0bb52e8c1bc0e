/*
 * Read-only id, area and bizloc strings deserialized by Gson, one entry of the bizlocs list in
 * Dictionary.
 */
package cn.obtebex.zsms.model;

import com.google.gson.annotations.SerializedName;

public class Bizloc {

	@SerializedName("id")
	private String id;
	
	public String getId() {
		return id;
	}

	@SerializedName("area")
	private String area;
	
	public String getArea() {
		return area;
	}

	@SerializedName("bizloc")
	private String bizloc;
	
	public String getBizloc() {
		return bizloc;
	}

	public Bizloc(String id, String area, String bizloc) {
		super();
		this.id = id;
		this.area = area;
		this.bizloc = bizloc;
	}

	/**
	 * Gives a bracketed form such as Bizloc [id=3, area=x, bizloc=y], which also appears inside
	 * Dictionary.toString when the list is printed.
	 */
	@Override
	public String toString() {
		return "Bizloc [id=" + id + ", area=" + area + ", bizloc=" + bizloc
				+ "]";
	}
}
