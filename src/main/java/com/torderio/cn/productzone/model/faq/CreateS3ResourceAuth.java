/*
 * Read-only holder of four strings: authorization, id, uri and xamzDate. It has no setters, so
 * values stay null unless set reflectively.
 */
package com.torderio.cn.productzone.model.faq;

public class CreateS3ResourceAuth {
    private String authorization;
    private String id;
    private String uri;
    private String xamzDate;

    public String getAuthorization() {
        return authorization;
    }

    public String getId() {
        return id;
    }

    public String getUri() {
        return uri;
    }

    public String getXamzDate() {
        return xamzDate;
    }
}
