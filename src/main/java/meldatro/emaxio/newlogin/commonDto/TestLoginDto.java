package meldatro.emaxio.newlogin.commonDto;

/**
 * Entry of the login-type list for the e-mail and password login (config key "login").
 */
public class TestLoginDto {
}
