/*
 * Carries an ad's title and text, read by Gson from the adtitle and adtxt keys; ViewAdResult holds
 * it under the addetail key.
 */
package cn.obtebex.zsms.model;

import com.google.gson.annotations.SerializedName;

public class AdDetail {

    @SerializedName("adtitle")
    private String adtitle;

    @SerializedName("adtxt")
    private String adtxt;

    public AdDetail(String adtitle, String adtxt) {
        this.adtitle = adtitle;
        this.adtxt = adtxt;
    }

    /**
     * The getter names differ from the JSON keys: getTitle returns adtitle and getContent returns
     * adtxt.
     */
    public String getTitle() {
        return adtitle;
    }

    public String getContent() {
        return adtxt;
    }

    @Override
    public String toString() {
        return "AdDetail{" +
                "title='" + adtitle + '\'' +
                ", content='" + adtxt + '\'' +
                '}';
    }
}
