/*
 * Wraps one private preferences file, opened again on every call, with helpers for strings, Gson
 * objects and removal; every write commits synchronously before returning.
 */
package cn.obtebex.zsms;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Small values kept between launches in the app's SharedPreferences; objects are kept as
 * their Gson JSON text.
 */
public class LightweightStore {

	private static final String PREFERENCES_NAME = "zsms";

	private static SharedPreferences getPreferences() {
		return ZsmsApplication.getAppContext().getSharedPreferences(
				PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * @return the stored text, or null when nothing is stored under the key
	 */
	public static String loadString(String key) {
		return getPreferences().getString(key, null);
	}

	public static void saveString(String key, String value) {
		// commit writes before it returns, so a read made right after, even from another screen,
		// sees the new value.
		getPreferences().edit().putString(key, value).commit();
	}

	/**
	 * @return the stored object, or null when nothing is stored under the key
	 */
	public static <T> T loadJsonObject(String key, Class<T> clazz) {
		String json = loadString(key);
		return json == null ? null : new Gson().fromJson(json, clazz);
	}

	/**
	 * Same as {@link #loadJsonObject(String, Class)} for generic types such as List&lt;City&gt;.
	 */
	public static <T> T loadJsonObject(String key, Type type) {
		String json = loadString(key);
		// Gson needs a Type here because erasure leaves List.class without its City element type.
		return json == null ? null : new Gson().<T>fromJson(json, type);
	}

	public static void saveJsonObject(String key, Object object) {
		// Any object Gson can serialise is accepted; a null object is written as the text null.
		saveString(key, new Gson().toJson(object));
	}

	public static void remove(String... keys) {
		// One editor serves all the keys, so they go in a single commit; passing no keys still
		// commits an unchanged store.
		SharedPreferences.Editor editor = getPreferences().edit();
		for (String key : keys) {
			editor.remove(key);
		}
		editor.commit();
	}

	/**
	 * Reads a value once: it is gone from the store afterwards.
	 */
	public static String loadStringAndRemove(String key) {
		String value = loadString(key);
		remove(key);
		return value;
	}
}
