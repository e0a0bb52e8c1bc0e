/*
 * Read-only newver, durl and size strings, nested as revinfo in UpdateInfo; size stays text, so
 * any numeric use needs parsing first.
 */
package cn.obtebex.zsms.model;

import com.google.gson.annotations.SerializedName;

public class Revinfo {

    @SerializedName("newver")
    private String newver;

    public String getNewver() {
        return newver;
    }

    @SerializedName("durl")
    private String durl;

    public String getDurl() {
        return durl;
    }

    @SerializedName("size")
    private String size;

    public String getSize() {
        return size;
    }

    public Revinfo(String newver, String durl, String size) {
        this.newver = newver;
        this.durl = durl;
        this.size = size;
    }

    /**
     * Quotes each value, so a null field prints as the word null inside quotes, for example
     * newver='null'.
     */
    @Override
    public String toString() {
        return "Revinfo{" +
                "newver='" + newver + '\'' +
                ", durl='" + durl + '\'' +
                ", size='" + size + '\'' +
                '}';
    }

}
