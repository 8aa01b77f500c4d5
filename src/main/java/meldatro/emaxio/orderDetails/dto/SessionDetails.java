package meldatro.emaxio.orderDetails.dto;

import com.google.gson.annotations.SerializedName;

/**
 * A session that an order's tickets admit to; sessionDate reads "day month year", e.g.
 * "12 Mar 2018".
 */
public class SessionDetails {

    @SerializedName("sessionName")
    public String sessionName;

    @SerializedName("startTime")
    public String startTime;

    @SerializedName("endTime")
    public String endTime;

    @SerializedName("venue")
    public String venue;

    @SerializedName("sessionDate")
    public String sessionDate;
}
