/*
 * Checks whether a whole string matches Android's built-in phone-number pattern.
 */
package com.normelor.utils;

import android.util.Patterns;

public class UiValidatorUtil {
    public static boolean isPhoneNumberValid(String target) {
        return Patterns.PHONE.matcher(target).matches();
    }
}
