/*
 * A participant's profile as the server returns it.
 */
package meldatro.emaxio.eventconnectsdk.user.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Gson leaves absent objects and lists null and absent booleans false, so readers must check each
 * nested value before use.
 */
public class ViewProfileResponseDto {

    @SerializedName("profile")
    public Profile profile;

    public static class Profile {

        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;

        @SerializedName("image")
        public String image;

        @SerializedName("summary")
        public String summary;

        @SerializedName("website")
        public String website;

        /**
         * The reply carries both website and websiteUrl as separate strings.
         */
        @SerializedName("websiteUrl")
        public String websiteUrl;

        @SerializedName("linkedInProfileUrl")
        public String linkedInProfileUrl;

        @SerializedName("linkedinId")
        public String linkedinId;

        @SerializedName("facebookId")
        public String facebookId;

        /** Comma-separated. */
        @SerializedName("tags")
        public String tags;

        @SerializedName("mobileNumber")
        public String mobileNumber;

        @SerializedName("showContactNo")
        public boolean showContactNo;

        @SerializedName("meetingRequest")
        public boolean meetingRequest;

        /**
         * Unlike the update request, these entries have no isCurrent flag.
         */
        @SerializedName("workExperience")
        public List<WorkExperience> workExperience;

        /** Session date to the sessions the participant speaks at on that date. */
        @SerializedName("speakerSessions")
        public Map<String, List<SpeakerSessions>> speakerSessions;

        /**
         * Both tag lists share the id and tagName shape. The update request's eventTags sends ids
         * of organiser tags.
         */
        @SerializedName("selectedEventsTags")
        public List<SelectedEventsTags> selectedEventsTags;

        @SerializedName("organiserEventTags")
        public List<OrganizerEventTags> organiserEventTags;

        /**
         * With an Object element type, Gson turns each survey into generic maps and lists, and its
         * numbers become Double.
         */
        @SerializedName("surveyList")
        public List<Object> surveyList;
    }

    public static class WorkExperience {

        @SerializedName("company")
        public String company;

        @SerializedName("designation")
        public String designation;
    }

    /**
     * Gson builds the speakerSessions map in the order of the JSON keys, so dates come in the
     * order the server sent them.
     */
    public static class SpeakerSessions {

        @SerializedName("id")
        public String id;

        @SerializedName("sessionName")
        public String sessionName;
    }

    public static class SelectedEventsTags {

        @SerializedName("id")
        public String id;

        @SerializedName("tagName")
        public String tagName;
    }

    public static class OrganizerEventTags {

        @SerializedName("id")
        public String id;

        @SerializedName("tagName")
        public String tagName;
    }
}
