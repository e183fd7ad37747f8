package com.torderio.cn.productzone.util;

import java.io.IOException;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Reads the body of a failed server call, which carries the server's error message as JSON.
 */
public class ErrorMessageParser {

    /** The error body of an HTTP error, or null for any other failure or an unreadable body. */
    public static String getErrorBody(Throwable throwable) {
        if (!(throwable instanceof HttpException)) {
            return null;
        }
        Response<?> response = ((HttpException) throwable).response();
        if (response == null || response.errorBody() == null) {
            return null;
        }
        try {
            return response.errorBody().string();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
