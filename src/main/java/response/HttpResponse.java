/*
 * An immutable pair of status code and body, with a toString that shows both.
 */
package response;

/**
 * Status code and body of an HTTP response; the body is null when the server sent none.
 */
public class HttpResponse {

    public final int code;
    public final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    @Override
    public String toString() {
        return "HttpResponse{code=" + code + ", body=" + body + '}';
    }
}
