/*
 * Stand-in for Applozic chat's RegistrationResponse, which no registry serves.
 */
package com.applozic.mobicomkit.api.account.register;

public class RegistrationResponse {

    private final String message;
    private final String userId;

    public RegistrationResponse(String message, String userId) {
        this.message = message;
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "RegistrationResponse{message=" + message + ", userId=" + userId + "}";
    }
}
