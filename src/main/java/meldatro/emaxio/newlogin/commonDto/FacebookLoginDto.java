package meldatro.emaxio.newlogin.commonDto;

/**
 * Entry of the login-type list for the Facebook login (config key "loginWithFacebook").
 */
public class FacebookLoginDto {
}
