/*
 * Page of people who viewed a shared article: list entries plus a MetaData object, all read
 * through getters only.
 */
package com.torderio.cn.productzone.model.article;

import com.torderio.cn.productzone.model.MetaData;

import java.util.List;

public class ArticleShareLookersResponse {
    private List<ArticleShareLookersResponse.ListBean> list;
    private MetaData metaData;

    public List<ArticleShareLookersResponse.ListBean> getList() {
        return list;
    }

    public MetaData getMetaData() {
        return metaData;
    }

    public static class ListBean {
        /**
         * channelType and shareType are plain int codes; this class defines no names or ranges for
         * them.
         */
        private int channelType;
        /**
         * A long number rather than a formatted String, unlike the date fields of Article.
         */
        private long createdTime;
        private String nickname;
        private String phoneNumber;
        private int shareType;
        private String url;

        public int getChannelType() {
            return channelType;
        }

        public long getCreatedTime() {
            return createdTime;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public int getShareType() {
            return shareType;
        }

        public String getUrl() {
            return url;
        }
    }
}
