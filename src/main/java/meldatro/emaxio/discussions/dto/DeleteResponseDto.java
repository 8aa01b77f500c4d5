/*
 * Gson-mapped reply of a discussion delete call: a status and a message.
 */
package meldatro.emaxio.discussions.dto;

import com.google.gson.annotations.SerializedName;

public class DeleteResponseDto {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;
}
