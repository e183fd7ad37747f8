package com.torderio.cn.productzone.model.group;

/**
 * The kind of a customer's tag in a group: an ordinary tag or a WeChat id. getValue is the code
 * the tag services take.
 */
public enum GroupTagTypeEnum {
    TAG_TYPE_TAG(1),
    TAG_TYPE_WX(2);

    private final int value;

    GroupTagTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
