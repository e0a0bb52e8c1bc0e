/*
 * Read-only name and id pair for one city, delivered in the citylist array inside UpdateInfo.
 */
package cn.obtebex.zsms.model;

import com.google.gson.annotations.SerializedName;

public class City {

    @SerializedName("name")
    private String name;

    @SerializedName("id")
    private String id;

    public City(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
