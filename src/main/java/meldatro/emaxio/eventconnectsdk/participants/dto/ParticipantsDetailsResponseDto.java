/*
 * Gson model of a participant-details reply: a status, a message and a list of attendees. Attendee
 * implements Parcelable so it can travel in an Intent or Bundle, and the Parcel constructor must
 * read fields in exactly the order writeToParcel writes them.
 */
package meldatro.emaxio.eventconnectsdk.participants.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParticipantsDetailsResponseDto {

    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;

    @SerializedName("attendee")
    public List<Attendee> attendee;


    public static class Attendee implements Parcelable {
        /**
         * The read order attendeeName, profileId, name, image, summary, websiteUrl mirrors
         * writeToParcel. Swapping a line in either method silently moves values into the wrong
         * fields.
         */
        public Attendee(Parcel in){
            this.attendeeName = in.readString();
            this.profileId = in.readString();
            this.name = in.readString();
            this.image = in.readString();
            this.summary = in.readString();
            this.websiteUrl = in.readString();
        }
        /**
         * The parameters take name before profileId, unlike the parcel order, so pass arguments by
         * this signature.
         */
        public Attendee(String attendeeName, String name, String profileId, String image, String summary, String websiteUrl) {
            this.attendeeName = attendeeName;
            this.name = name;
            this.profileId = profileId;
            this.image = image;
            this.summary = summary;
            this.websiteUrl = websiteUrl;
        }

        @SerializedName("attendeeName")
        public String attendeeName;

        @SerializedName("name")
        public String name;

        @SerializedName("profileId")
        public String profileId;

        @SerializedName("image")
        public String image;

        @SerializedName("summary")
        public String summary;

        @SerializedName("websiteUrl")
        public String websiteUrl;


        @Override
        public int describeContents() {
            // No special content such as file descriptors is held.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.attendeeName);
            dest.writeString(this.profileId);
            dest.writeString(this.name);
            dest.writeString(this.image);
            dest.writeString(this.summary);
            dest.writeString(this.websiteUrl);
        }

        /**
         * Parcelable requires this static CREATOR to rebuild Attendee objects, and arrays of them,
         * from a Parcel.
         */
        public static final Parcelable.Creator<Attendee> CREATOR = new Parcelable.Creator<Attendee>() {
            @Override
            public Attendee createFromParcel(Parcel in) {
                return new Attendee(in);
            }

            @Override
            public Attendee[] newArray(int size) {
                return new Attendee[size];
            }
        };
    }

}
