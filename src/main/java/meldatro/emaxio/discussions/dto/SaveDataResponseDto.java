/*
 * Reply to a discussion save call; it carries only a status.
 */
package meldatro.emaxio.discussions.dto;

import com.google.gson.annotations.SerializedName;

public class SaveDataResponseDto {

    @SerializedName("status")
    public String status;
}
