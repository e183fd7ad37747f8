/*
 * One share history entry: an article id, a date held as an unparsed string, a title and an int
 * type. All four fields go through plain getter and setter pairs with no checks.
 */
package com.torderio.cn.productzone.model.my;

public class MyShareHistroy {
    private String articleId;
    private String date;
    private String title;
    private int type;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
