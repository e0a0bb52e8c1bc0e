/*
 * Read-only pair of adurl and adid strings, filled by Gson from JSON keys of the same names, as
 * listed in ListAdsResult.
 */
package cn.obtebex.zsms.model;

import com.google.gson.annotations.SerializedName;

public class Ad {

    @SerializedName("adurl")
    private String adurl;

    @SerializedName("adid")
    private String adid;

    public Ad(String adurl, String adid) {
        this.adurl = adurl;
        this.adid = adid;
    }

    public String getAdurl() {
        return adurl;
    }

    public String getAdid() {
        return adid;
    }
}
