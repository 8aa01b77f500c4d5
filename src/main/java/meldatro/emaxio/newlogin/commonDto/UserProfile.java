/*
 * Holds the signed-in profile in plain fields. accountId and isMobileVerified are public and
 * written directly, while the rest sit behind setters and getters. Nothing here checks or formats
 * the values, so any null or empty string a caller sets is kept as given.
 */
package meldatro.emaxio.newlogin.commonDto;

/**
 * The signed-in user's profile as the login screens save it.
 */
public class UserProfile {

    /**
     * Public with no accessor, so callers read and write it directly.
     */
    public String accountId;
    /** 1 when the mobile number is verified. */
    public int isMobileVerified;

    private String firstName;
    private String lastName;
    private String emailId;
    private String mobileNumber;
    private String profileImage;
    private String facebookUrl;
    private String twitterUrl;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setFacebookUrl(String facebookUrl) {
        this.facebookUrl = facebookUrl;
    }

    public void setTwitterUrl(String twitterUrl) {
        this.twitterUrl = twitterUrl;
    }
}
