package com.torderio.cn.productzone.model.group;

/**
 * How a card list is searched; getValue is the code the card service takes.
 */
public enum CardFindType {
    FIND_TYPE_ALL("all");

    private final String value;

    CardFindType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
