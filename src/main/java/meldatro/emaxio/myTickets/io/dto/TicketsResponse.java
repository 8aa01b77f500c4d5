package meldatro.emaxio.myTickets.io.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user's orders, split into events still to come and events already past.
 */
public class TicketsResponse {

    @SerializedName("upcoming")
    public List<BookedTicket> upcoming;

    @SerializedName("past")
    public List<BookedTicket> past;

    /**
     * One order: the event it is for, its start ("yyyy-MM-dd HH:mm:ss"), how many attend and what
     * was paid. Serializable so a list of them can travel in a fragment's arguments.
     */
    public static class BookedTicket implements Serializable {

        @SerializedName("orderNo")
        public String orderNo;

        @SerializedName("name")
        public String name;

        @SerializedName("startDate")
        public String startDate;

        @SerializedName("totalAttendees")
        public String totalAttendees;

        @SerializedName("ticketPrice")
        public String ticketPrice;

        @SerializedName("paidAmount")
        public String paidAmount;

        @SerializedName("currency")
        public String currency;

        @SerializedName("date")
        public OrderDate date;
    }

    /** When the order was booked. */
    public static class OrderDate implements Serializable {

        @SerializedName("date")
        public String date;
    }
}
