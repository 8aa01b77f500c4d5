/*
 * Response of the session detail request: a status and one session with its tags, participant
 * groups, surveys and questions. The nested Sessions class is also the local table of favourite
 * sessions (ORMLite), keyed by the session id; only the fields the favourites list shows are
 * stored there.
 */
package meldatro.emaxio.eventconnectsdk.sessions.io.dto;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import meldatro.emaxio.eventconnectsdk.io.dto.EcConfig;

import java.util.List;

public class SessionDetailResponseDto {

    @SerializedName("status")
    public String status;

    @SerializedName("sessions")
    public Sessions sessions;

    @DatabaseTable(tableName = "favorite_sessions")
    public static class Sessions {
        @DatabaseField(id = true)
        @SerializedName("id")
        public String id;

        @DatabaseField
        @SerializedName("sessionName")
        public String sessionName;

        @DatabaseField
        @SerializedName("description")
        public String description;

        @DatabaseField
        @SerializedName("location")
        public String location;

        @DatabaseField
        @SerializedName("startDate")
        public String startDate;

        @DatabaseField
        @SerializedName("startTime")
        public String startTime;

        @DatabaseField
        @SerializedName("endTime")
        public String endTime;

        @DatabaseField
        @SerializedName("createdBy")
        public String createdBy;

        @SerializedName("owner")
        public String owner;

        @SerializedName("canJoinSession")
        public boolean canJoinSession;

        @SerializedName("tags")
        public List<Tags> tags;

        @SerializedName("participants")
        public List<Participants> participants;

        @SerializedName("surveyList")
        public List<EcConfig.EventConfig.Survey> surveyList;

        @SerializedName("questionList")
        public List<QuestionList> questionList;
    }

    public static class Tags {
        @SerializedName("tagName")
        public String tagName;

        @SerializedName("tagColor")
        public String tagColor;
    }

    /**
     * One group of participants (speakers, moderators ...) under the name its type is shown by.
     */
    public static class Participants {
        @SerializedName("type")
        public ParticipantType type;

        @SerializedName("participantsDetailsList")
        public List<ParticipantDetails> participantsDetailsList;
    }

    public static class ParticipantType {
        @SerializedName("representationName")
        public String representationName;
    }

    public static class ParticipantDetails {
        @SerializedName("name")
        public String name;

        @SerializedName("image")
        public String image;

        @SerializedName("accountId")
        public String accountId;

        @SerializedName("summary")
        public String summary;

        @SerializedName("websiteUrl")
        public String websiteUrl;
    }

    /**
     * A question asked on the session, with its vote counts as strings.
     */
    public static class QuestionList {
        @SerializedName("id")
        public String id;

        @SerializedName("question")
        public String question;

        @SerializedName("upVote")
        public String upVote;

        @SerializedName("downVote")
        public String downVote;

        @SerializedName("name")
        public String name;

        @SerializedName("image")
        public String image;
    }
}
