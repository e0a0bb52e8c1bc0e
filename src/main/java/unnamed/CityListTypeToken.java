/*
 * A Gson TypeToken subclass that carries the generic type List<City>, so a JSON array can be read
 * as cities. It also holds its activity.
 */
package unnamed;

import cn.obtebex.zsms.activity.ListCitiesActivity;
import cn.obtebex.zsms.model.City;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CityListTypeToken extends TypeToken<List<City>> {

  final ListCitiesActivity activity;

  public CityListTypeToken(ListCitiesActivity activity) {
    this.activity = activity;
  }

}
