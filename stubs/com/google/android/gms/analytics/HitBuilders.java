// Stand-in for Google Analytics' HitBuilders: builds a screen-view hit as a plain map.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

	public static class AppViewBuilder {

		public Map<String, String> build() {
			Map<String, String> hit = new HashMap<String, String>();
			hit.put("type", "screenview");
			return hit;
		}
	}
}
