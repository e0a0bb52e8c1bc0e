/*
 * Holds the target URL that RequestClient reads when it opens the connection.
 */
package net.solvefen;

/**
 * A message sent with {@link RequestClient#execute}. The address it goes to is not part of
 * the JSON that is sent.
 */
public class Request {

    /**
     * transient keeps Gson from writing the URL into the JSON body.
     */
    private final transient String url;

    public Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
