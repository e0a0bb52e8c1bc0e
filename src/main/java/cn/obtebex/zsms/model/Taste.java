/*
 * Read-only id and name pair, one entry of the tastes list in Dictionary, printed as Taste
 * [id=..., name=...].
 */
package cn.obtebex.zsms.model;

import com.google.gson.annotations.SerializedName;

public class Taste {

	@SerializedName("id")
	private String id;
	@SerializedName("name")
	private String name;
	
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	@Override
	public String toString() {
		return "Taste [id=" + id + ", name=" + name + "]";
	}
	public Taste(String id, String name) {
		super();
		this.id = id;
		this.name = name;
	}
}
