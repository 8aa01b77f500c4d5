package meldatro.emaxio.newlogin.commonDto;

/**
 * A reply's status with the profile read from it.
 */
public class UserProfileResponse {

    private String status;
    private UserProfile profile;

    public void setStatus(String status) {
        this.status = status;
    }

    public UserProfile getProfile() {
        return profile;
    }

    public void setProfile(UserProfile profile) {
        this.profile = profile;
    }
}
