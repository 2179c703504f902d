/* Stand-in for the Huawei AGConnect core API the app calls (not served by any registry): marks a field that is kept in shared preferences (see SharedPrefUtil). */
package com.huawei.agconnect.datastore.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SharedPreference {

    /** Class that encrypts the stored value (e.g. AgcCrypto), or Object.class for none. */
    Class<?> crypto() default Object.class;

    String fileName();

    /** True: the key gets a per-instance suffix. */
    boolean isDynamic() default false;

    String key();
}
