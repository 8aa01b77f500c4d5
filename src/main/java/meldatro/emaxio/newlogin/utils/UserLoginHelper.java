/*
 * Converts a login response into a profile response, copying the status and the account fields
 * into a new UserProfile. The result always carries a profile object, even when the response has
 * no account.
 */
package meldatro.emaxio.newlogin.utils;

import android.text.TextUtils;

import com.normelor.utils.Log;

import meldatro.emaxio.newlogin.commonDto.UserProfile;
import meldatro.emaxio.newlogin.commonDto.UserProfileResponse;
import meldatro.emaxio.newlogin.dto.UserLoginResponseDto;

public class UserLoginHelper {

    private static final String TAG = UserLoginHelper.class.getSimpleName();

    /**
     * The response must be non-null, since its status is read first; when account is null the
     * attached profile stays empty.
     */
    public static UserProfileResponse getUserProfile(UserLoginResponseDto userLoginResponseDto) {
        UserProfileResponse userProfileResponse = new UserProfileResponse();
        userProfileResponse.setStatus(userLoginResponseDto.status);

        UserProfile userProfile = new UserProfile();
        if (userLoginResponseDto.account != null) {

            // A name is set only when it is non-empty, so a null or empty name leaves the
            // profile's field at its default and is just logged.
            if (userLoginResponseDto.account.firstName != null && !TextUtils.isEmpty(userLoginResponseDto.account.firstName)) {
                userProfile.setFirstName(userLoginResponseDto.account.firstName);
            } else {
                Log.d(TAG, "first name is null");
            }
            if (userLoginResponseDto.account.lastName != null && !TextUtils.isEmpty(userLoginResponseDto.account.lastName)) {
                userProfile.setLastName(userLoginResponseDto.account.lastName);
            } else {
                Log.d(TAG, "second name is null");
            }
            // The remaining account fields are copied as given, nulls included.
            userProfile.setEmailId(userLoginResponseDto.account.emailId);
            userProfile.accountId = userLoginResponseDto.account.accountId;
            userProfile.setMobileNumber(userLoginResponseDto.account.mobileNumber);
            userProfile.setProfileImage(userLoginResponseDto.account.profileImage);
            userProfile.setFacebookUrl(userLoginResponseDto.account.facebookUrl);
            userProfile.setTwitterUrl(userLoginResponseDto.account.twitterUrl);
            userProfile.isMobileVerified = userLoginResponseDto.account.isMobileVerified;
        }
        userProfileResponse.setProfile(userProfile);
        return userProfileResponse;
    }
}
