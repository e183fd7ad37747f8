/*
 * Read-only result made of four strings: authorization, id, URI and xAmzDate. It has no setters,
 * so each stays null unless its field is written directly.
 */
package com.torderio.cn.productzone.model;

public class CreateS3AuthResponse {
    private String authorization;
    private String id;
    private String URI;
    private String xAmzDate;

    public String getAuthorization() {
        return authorization;
    }

    public String getId() {
        return id;
    }

    public String getURI() {
        return URI;
    }

    public String getxAmzDate() {
        return xAmzDate;
    }
}
