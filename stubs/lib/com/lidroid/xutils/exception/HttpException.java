// Stands in for xUtils' HttpException (xUtils is not served as a jar): a failed request.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    private final int exceptionCode;

    /** exceptionCode is the HTTP status, or 0 when no answer came. */
    public HttpException(int exceptionCode, String message, Throwable cause) {
        super(message, cause);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
