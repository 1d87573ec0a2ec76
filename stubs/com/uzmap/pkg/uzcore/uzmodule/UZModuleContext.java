// Stand-in for the APICloud engine's script call: its JSON arguments and the script's callback.
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONArray;
import org.json.JSONObject;

public class UZModuleContext {
	/** The script's callback: err is null on success. */
	public interface Callback {
		void on(JSONObject ret, JSONObject err);
	}

	private final JSONObject args;
	private final Callback callback;

	public UZModuleContext(JSONObject args, Callback callback) {
		this.args = args;
		this.callback = callback;
	}

	public String optString(String name) {
		return args.optString(name);
	}

	public boolean optBoolean(String name) {
		return args.optBoolean(name);
	}

	public JSONArray optJSONArray(String name) {
		return args.optJSONArray(name);
	}

	/**
	 * The delete flag is ignored and every call reaches the callback. In APICloud the flag decides
	 * whether the script callback is dropped after this call.
	 */
	public void success(JSONObject ret, boolean delete) {
		callback.on(ret, null);
	}

	public void error(JSONObject ret, JSONObject err, boolean delete) {
		callback.on(ret, err);
	}
}
