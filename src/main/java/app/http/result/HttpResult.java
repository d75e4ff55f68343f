/*
 * Holds the outcome of a call: status code, body text and any exception; the exception-only
 * constructor leaves code 0 and body null.
 */
package app.http.result;

public class HttpResult {

    public int code;
    public String body;
    public Exception error;

    public HttpResult(int code, String body, Exception error) {
        this.code = code;
        this.body = body;
        this.error = error;
    }

    public HttpResult(Exception error) {
        this.error = error;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }

    public Exception getError() {
        return error;
    }
}
