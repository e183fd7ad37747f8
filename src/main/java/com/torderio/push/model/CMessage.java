package com.torderio.push.model;

import java.io.Serializable;
import java.util.List;

/**
 * A push message. data.m names what it is about (Topic, Article, CMS, Logout, QAAnswered, ...),
 * data.a holds the parameters of that action; H and I are echoed back in the "ack" reply.
 */
public class CMessage implements Serializable {

    public String id;
    public String type;
    public DataBean data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        public String m;
        public List<String> a;
        public String H;
        public String I;

        public String getM() {
            return m;
        }

        public void setM(String m) {
            this.m = m;
        }

        public List<String> getA() {
            return a;
        }

        public void setA(List<String> a) {
            this.a = a;
        }
    }
}
