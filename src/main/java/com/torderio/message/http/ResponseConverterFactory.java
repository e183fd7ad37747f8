package com.torderio.message.http;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * The IM services answer some calls (delete, unsubscribe, update) with an empty body. Those become
 * an empty response object, code 0 and no errors, instead of failing in Gson; other bodies go on
 * to the next converter.
 */
public class ResponseConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                if (body.contentLength() == 0) {
                    return emptyResponse(type);
                }
                return delegate.convert(body);
            }
        };
    }

    private static Object emptyResponse(Type type) {
        if (!(type instanceof Class)) {
            return null;
        }
        try {
            return ((Class<?>) type).newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
