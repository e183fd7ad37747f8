package com.torderio.cn.productzone.model.group;

/**
 * Which check cards a card list asks for; getValue is the code the card service takes.
 */
public enum CardDataType {
    DATA_TYPE_ALL("all");

    private final String value;

    CardDataType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
