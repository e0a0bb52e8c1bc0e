/*
 * Reply wrapper whose status field Gson fills from the JSON.
 */
package net.solvefen;

/**
 * The reply to a {@link Request}, parsed from JSON such as {"status":"SUCCESS"}.
 */
public class Response {

    public enum Status {
        SUCCESS, FAIL
    }

    /**
     * Stays null when the reply has no status.
     */
    public Status status;
}
