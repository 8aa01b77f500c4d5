/*
 * Request body that ties the device's CleverTap id to the signed-in user.
 */
package meldatro.emaxio.eventconnectsdk.gcm.io;

import com.google.gson.annotations.SerializedName;

public class ClevertapResgisterDto {

    @SerializedName("accessToken")
    public String accessToken;

    @SerializedName("cleverTapId")
    public String cleverTapId;
}
