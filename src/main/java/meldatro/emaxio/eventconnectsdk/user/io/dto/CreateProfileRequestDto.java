/*
 * Request body of a profile update.
 */
package meldatro.emaxio.eventconnectsdk.user.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CreateProfileRequestDto {

    @SerializedName("accessToken")
    public String accessToken;

    @SerializedName("eventId")
    public String eventId;

    /**
     * As an int, an unset appId is sent as 0.
     */
    @SerializedName("appId")
    public int appId;

    @SerializedName("name")
    public String name;

    @SerializedName("website")
    public String website;

    @SerializedName("summary")
    public String summary;

    /** Comma-separated. */
    @SerializedName("tags")
    public String tags;

    /** Ids of the organiser's tags the user picked. */
    @SerializedName("eventTags")
    public List<String> eventTags;

    @SerializedName("facebookId")
    public String facebookId;

    @SerializedName("linkedinId")
    public String linkedinId;

    @SerializedName("linkedInProfileUrl")
    public String linkedInProfileUrl;

    @SerializedName("image")
    public String image;

    @SerializedName("mobileNumber")
    public String mobileNumber;

    /**
     * Both flags are primitives, so they are always sent, as false unless set.
     */
    @SerializedName("meetingRequest")
    public boolean meetingRequest;

    @SerializedName("showContactNo")
    public boolean showContactNo;

    /**
     * Starts empty, so Gson sends an empty array when no entry is added. The key is spelled as
     * written here, while the profile response reads workExperience.
     */
    @SerializedName("workEperience")
    public List<WorkExperience> workEperience = new ArrayList<>();

    public static class WorkExperience {

        @SerializedName("company")
        public String company;

        @SerializedName("designation")
        public String designation;

        /**
         * Marks the current position. The profile response's WorkExperience has no such field.
         */
        @SerializedName("isCurrent")
        public boolean isCurrent;
    }
}
