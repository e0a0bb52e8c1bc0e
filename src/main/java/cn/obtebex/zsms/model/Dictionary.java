/*
 * Bundles the lookup lists that come back in one reply, bizlocs, tastes and sort types, next to
 * the Resp outcome; Gson fills each list from the key named on its field.
 */
package cn.obtebex.zsms.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Dictionary implements Serializable {

	@SerializedName("resp")
	private Resp resp;
	
	/**
	 * Returns the stored list object itself, so a caller that changes it changes this Dictionary.
	 */
	public List<Sorttype> getSorttypes() {
		return sorttypes;
	}

	@SerializedName("bizlocs")
	private List<Bizloc> bizlocs;
	
	@SerializedName("tastes")
	private List<Taste> tastes;
 
	@SerializedName("sorttypes")
	private List<Sorttype> sorttypes;

	public Dictionary(Resp resp, List<Bizloc> bizlocs, List<Taste> tastes,
			List<Sorttype> sorttypes) {
		super();
		this.resp = resp;
		this.bizlocs = bizlocs;
		this.tastes = tastes;
		this.sorttypes = sorttypes;
	}

	public Resp getResp() {
		return resp;
	}

	public List<Bizloc> getBizlocs() {
		return bizlocs;
	}

	public List<Taste> getTastes() {
		return tastes;
	}
	
	@Override
	public String toString() {
		return "Dictionary [resp=" + resp + ", bizlocs=" + bizlocs
				+ ", tastes=" + tastes + ", sorttypes=" + sorttypes + "]";
	}
}
