/*
 * Declares a MessageBaseCache subtype for comment messages that adds only Serializable, with no
 * fields or methods of its own.
 */
package com.torderio.cn.productzone.model.cache;

import java.io.Serializable;

public class CommentMessageCache extends MessageBaseCache implements
		Serializable {

}
