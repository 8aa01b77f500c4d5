/*
 * Stand-in for the LinkedIn mobile SDK's Scope, which no registry serves.
 */
package com.linkedin.platform.utils;

import android.text.TextUtils;

public class Scope {

    public static final String R_LITEPROFILE = "r_liteprofile";
    public static final String R_EMAILADDRESS = "r_emailaddress";

    private final String[] permissions;

    private Scope(String[] permissions) {
        this.permissions = permissions;
    }

    public static Scope build(String... permissions) {
        return new Scope(permissions);
    }

    @Override
    public String toString() {
        return TextUtils.join(" ", permissions);
    }
}
