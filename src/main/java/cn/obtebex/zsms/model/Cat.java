/*
 * Read-only name and id pair for one food category; FoodList carries a list of these under the
 * cats key.
 */
package cn.obtebex.zsms.model;

import com.google.gson.annotations.SerializedName;

public class Cat {

    @SerializedName("name")
    private String name;

    @SerializedName("id")
    private String id;

    public Cat(String name, String id) {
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
