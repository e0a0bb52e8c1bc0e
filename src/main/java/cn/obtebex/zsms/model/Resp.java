/*
 * Common outcome block under the resp key, shared by the reply types here: a result string and an
 * err string, either null when its key is absent.
 */
package cn.obtebex.zsms.model;

import com.google.gson.annotations.SerializedName;

public class Resp {

	public String getResult() {
		return result;
	}

	@SerializedName("result")
	private String result;

	public String getErr() {
		return err;
	}

	@SerializedName("err")
	private String err;
	
	public Resp(String result, String err) {
		super();
		this.result = result;
		this.err = err;
	}

	@Override
	public String toString() {
		return "Resp [result=" + result + ", err=" + err + "]";
	}
}
