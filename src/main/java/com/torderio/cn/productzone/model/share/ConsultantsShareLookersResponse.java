/*
 * Response holding a list of share records. Each record has a looker's name and URL, integer
 * channel and share type codes, and a creation time. Nothing here validates or converts the
 * values; the accessors simply store and return them.
 */
package com.torderio.cn.productzone.model.share;

import com.torderio.cn.productzone.model.BaseMetaDataResponse;

import java.util.List;

public class ConsultantsShareLookersResponse extends BaseMetaDataResponse {

        /**
         * Null until filled. Nothing here defaults it to an empty list, so callers must check for
         * null before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Static, so records exist without an enclosing response instance.
         */
        public static class ListBean {

            private int channelType;
            /**
             * Kept as a long, so values beyond int range, such as millisecond timestamps, fit.
             */
            private long createdTime;
            private String lookerName;
            private String lookerUrl;
            private int shareType;

            public int getChannelType() {
                return channelType;
            }

            public long getCreatedTime() {
                return createdTime;
            }

            public String getLookerName() {
                return lookerName;
            }

            public String getLookerUrl() {
                return lookerUrl;
            }

            public int getShareType() {
                return shareType;
            }

            public void setChannelType(int channelType) {
                this.channelType = channelType;
            }

            public void setCreatedTime(long createdTime) {
                this.createdTime = createdTime;
            }

            public void setLookerName(String lookerName) {
                this.lookerName = lookerName;
            }

            public void setLookerUrl(String lookerUrl) {
                this.lookerUrl = lookerUrl;
            }

            public void setShareType(int shareType) {
                this.shareType = shareType;
            }
        }

}
