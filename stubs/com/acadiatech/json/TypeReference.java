// Stand-in for the TypeReference of the com.acadiatech.json library, which no registry serves
// under that name. A subclass names T in its generic superclass; getType returns that T.
package com.acadiatech.json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypeReference<T> {

	private final Type type;

	protected TypeReference() {
		ParameterizedType superclass = (ParameterizedType) getClass().getGenericSuperclass();
		type = superclass.getActualTypeArguments()[0];
	}

	public Type getType() {
		return type;
	}
}
