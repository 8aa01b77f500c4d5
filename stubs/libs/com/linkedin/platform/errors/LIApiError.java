/*
 * Stand-in for the LinkedIn mobile SDK's LIApiError, which no registry serves.
 */
package com.linkedin.platform.errors;

public class LIApiError extends Exception {

    public LIApiError(String message) {
        super(message);
    }
}
