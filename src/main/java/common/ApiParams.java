package common;

/**
 * Fixed query values sent with the server requests.
 */
public class ApiParams {
    /** The trailing "p" value of every XmPorxyOfNet call but the chapter list. */
    public static final String defaultValue = "0";
}
