/*
 * Serializable message cache type with no members of its own; all behaviour comes from
 * MessageBaseCache.
 */
package com.torderio.cn.productzone.model.cache;

import java.io.Serializable;

public class FavouriteMessageCache extends MessageBaseCache implements Serializable {
}
