/*
 * Reply holding the Resp outcome, a Revinfo under revinfo and the City entries under citylist; the
 * fields are declared after the getters, but Gson maps them by annotation, not position.
 */
package cn.obtebex.zsms.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UpdateInfo implements Serializable {

	@SerializedName("resp")
	private Resp resp;

	public UpdateInfo(Resp resp, Revinfo revinfo, List<City> citylist) {
		super();
		this.resp = resp;
		this.revinfo = revinfo;
		this.citylist = citylist;
	}

	public Resp getResp() {
		return resp;
	}

	public Revinfo getRevinfo() {
		return revinfo;
	}

	public List<City> getCitylist() {
		return citylist;
	}

	@SerializedName("revinfo")
	private Revinfo revinfo;

	@SerializedName("citylist")
	private List<City> citylist;

}
