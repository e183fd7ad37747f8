/*
 * Wraps the list of Cosmetic entries; getter only, so the list can be null.
 */
package com.torderio.cn.productzone.model.article;

import java.util.List;

public class CosmeticsResponse {
    private List<Cosmetic> cosmetics;

    public List<Cosmetic> getCosmetics() {
        return cosmetics;
    }
}
