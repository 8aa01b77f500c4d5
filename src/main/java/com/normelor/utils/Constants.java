package com.normelor.utils;

import meldatro.emaxio.util.EcUtility;

/**
 * Shared constants and helpers of the common library.
 */
public final class Constants {

    private Constants() {
    }

    /** The MD5 hex digest of the text, as the backend expects passwords; the same digest as EcUtility's. */
    public static String generateMD5(String s) {
        return EcUtility.generateMD5(s);
    }
}
