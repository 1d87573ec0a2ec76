// Stand-in for the APICloud engine's mark on module methods that scripts may call.
package com.uzmap.pkg.uzcore.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface UzJavascriptMethod {
}
