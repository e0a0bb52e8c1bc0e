/*
 * Read-only id and name pair, one entry of the sorttypes list in Dictionary, printed as Sorttype
 * [id=..., name=...].
 */
package cn.obtebex.zsms.model;

import com.google.gson.annotations.SerializedName;

public class Sorttype {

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
		return "Sorttype [id=" + id + ", name=" + name + "]";
	}
	public Sorttype(String id, String name) {
		super();
		this.id = id;
		this.name = name;
	}

}
