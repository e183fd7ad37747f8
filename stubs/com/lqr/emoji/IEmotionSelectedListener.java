// Stand-in for LQREmojiLibrary (com.lqr.emoji): told when an emoji or sticker is picked.
package com.lqr.emoji;

public interface IEmotionSelectedListener {

    void onEmojiSelected(String key);

    void onStickerSelected(String categoryName, String stickerName);
}
