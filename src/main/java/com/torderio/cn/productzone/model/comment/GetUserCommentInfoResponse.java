/*
 * Response giving the current user's state for one target: whether they liked it, whether they
 * favorited it, and the IDs of the comments they liked. IsLiked and IsFavorite have no annotation,
 * so Gson reads them by their field names.
 */
package com.torderio.cn.productzone.model.comment;

import com.google.gson.annotations.SerializedName;
import com.torderio.cn.productzone.model.user.BaseResponseDto;

import java.util.List;

public class GetUserCommentInfoResponse extends BaseResponseDto {
    private boolean IsLiked;
    private boolean IsFavorite;
    /**
     * Stays null when the JSON has no LikedComments key, so callers get null instead of an empty
     * list.
     */
    @SerializedName("LikedComments")
    private List<String> LikedComments;


    public List<String> getLikedComments() {
        return LikedComments;
    }

    /**
     * The accessor names repeat the "Is" of the field names, giving isIsFavorite and isIsLiked.
     */
    public boolean isIsFavorite() {
        return IsFavorite;
    }

    public boolean isIsLiked() {
        return IsLiked;
    }

    public void setIsFavorite(boolean IsFavorite) {
        this.IsFavorite = IsFavorite;
    }

    public void setIsLiked(boolean IsLiked) {
        this.IsLiked = IsLiked;
    }

    public void setLikedComments(List<String> likedComments) {
        LikedComments = likedComments;
    }

    @Override
    public String toString() {
        return "GetUserCommentInfoResponse{" +
                "IsLiked=" + IsLiked +
                ", IsFavorite=" + IsFavorite +
                ", LikedComments=" + LikedComments +
                '}';
    }
}
