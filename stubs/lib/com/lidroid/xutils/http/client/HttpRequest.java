// Stands in for xUtils' HttpRequest (xUtils is not served as a jar): only its method names.
package com.lidroid.xutils.http.client;

public final class HttpRequest {
    private HttpRequest() {
    }

    public enum HttpMethod {
        POST
    }
}
