package com.torderio.cn.productzone.model;

/**
 * The ordinals follow this order, SpecialUser 0 to SuperStar 2, so inserting a constant shifts
 * them.
 */
public enum UserType {
    SpecialUser /* 专员 */,
    JuniorStar/* 初级 */,
    SuperStar/* 高级 */
}
