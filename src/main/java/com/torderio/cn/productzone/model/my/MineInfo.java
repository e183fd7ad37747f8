/*
 * One display entry made of title and number strings, int content and headIcon values, and a
 * tipIcon flag. Every field has a getter and setter. content and headIcon are ints rather than
 * text, so whatever shows them must turn those numbers into something visible itself.
 */
package com.torderio.cn.productzone.model.my;

public class MineInfo {
    private int content;
    private int headIcon;
    private String number;
    private boolean tipIcon;
    private String title;

    public int getContent() {
        return content;
    }

    public void setContent(int content) {
        this.content = content;
    }

    public int getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(int headIcon) {
        this.headIcon = headIcon;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public boolean isTipIcon() {
        return tipIcon;
    }

    public void setTipIcon(boolean tipIcon) {
        this.tipIcon = tipIcon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
