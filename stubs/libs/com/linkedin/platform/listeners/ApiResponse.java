/*
 * Stand-in for the LinkedIn mobile SDK's ApiResponse, which no registry serves.
 */
package com.linkedin.platform.listeners;

public class ApiResponse {

    private final String responseData;

    public ApiResponse(String responseData) {
        this.responseData = responseData;
    }

    public String getResponseDataAsString() {
        return responseData;
    }
}
