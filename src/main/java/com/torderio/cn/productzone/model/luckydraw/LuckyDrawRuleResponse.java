/*
 * Holds a rule description text and an image reference, both read-only.
 */
package com.torderio.cn.productzone.model.luckydraw;

public class LuckyDrawRuleResponse {
    private String description;
    private String image;

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }
}
