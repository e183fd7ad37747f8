/*
 * Three-level catalog tree. The root holds ChildrensBeanX entries, each of those holds
 * ChildrensBean entries, and only the deepest level carries article ids. Every level has getters
 * only, so deserialisation builds the whole tree.
 */
package com.torderio.cn.productzone.model.article;

import java.util.List;

public class ArticleCategoryV2 {
    private String catalogId;
    private String catalogName;
    private List<ArticleCategoryV2.ChildrensBeanX> childrens;

    public String getCatalogId() {
        return catalogId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public List<ArticleCategoryV2.ChildrensBeanX> getChildrens() {
        return childrens;
    }

    /**
     * Second level: it has an id, a name and children, but no article ids of its own.
     */
    public static class ChildrensBeanX {
        private String catalogId;
        private String catalogName;
        private List<ChildrensBean> childrens;

        public String getCatalogId() {
            return catalogId;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public List<ChildrensBean> getChildrens() {
            return childrens;
        }

        /**
         * Leaf level: the only level with articleIds. It has no children list, so the tree always
         * ends here at three levels.
         */
        public static class ChildrensBean {
            private String catalogId;
            private String catalogName;
            private List<String> articleIds;

            public String getCatalogId() {
                return catalogId;
            }

            public String getCatalogName() {
                return catalogName;
            }

            public List<String> getArticleIds() {
                return articleIds;
            }
        }
    }
}
