package meldatro.emaxio;

/**
 * Ids of the data binding variables, in the order the binding classes expect (object is 2).
 */
public class BR {
    public static final int _all = 0;
    public static final int image = 1;
    public static final int object = 2;
}
