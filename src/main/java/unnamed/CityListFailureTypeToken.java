/*
 * Gson TypeToken subclass whose getType() gives List<City>, used when the update-check failure
 * path reads the stored city list.
 */
package unnamed;

import cn.obtebex.zsms.model.City;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class CityListFailureTypeToken extends TypeToken<List<City>> {
	
	final UpdateCheckResponseHandler handler;

	CityListFailureTypeToken(UpdateCheckResponseHandler handler) {
		this.handler = handler;
	}
	
}
