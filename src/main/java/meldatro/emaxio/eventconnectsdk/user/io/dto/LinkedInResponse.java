/*
 * The LinkedIn member fields the profile form reads after linking.
 */
package meldatro.emaxio.eventconnectsdk.user.io.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills these fields by their JSON names; any name the reply lacks leaves its field null.
 */
public class LinkedInResponse {

    @SerializedName("id")
    public String id;

    @SerializedName("firstName")
    public String firstName;

    @SerializedName("lastName")
    public String lastName;

    @SerializedName("emailAddress")
    public String emailAddress;

    @SerializedName("headline")
    public String headline;

    @SerializedName("publicProfileUrl")
    public String publicProfileUrl;

    @SerializedName("pictureUrl")
    public String pictureUrl;
}
