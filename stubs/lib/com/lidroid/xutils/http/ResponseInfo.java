// Stands in for xUtils' ResponseInfo (xUtils is not served as a jar): the answer to a request.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    /** The response body. */
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
