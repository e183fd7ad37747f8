/*
 * Describes a micro class: its categories, a list of tasks, a completion count beside a task
 * total, and its title, id and description. MicroClass and the nested ClassTasksBean implement
 * Serializable, so a class and its tasks can go through Java serialization together. That only
 * succeeds at runtime if every non-null Article and MicroClassCategory they hold is serializable
 * as well. On the outer class only complete is writable, while each task's article and show flag
 * can also be changed.
 */
package com.torderio.cn.productzone.model.microclass;

import com.torderio.cn.productzone.model.article.Article;
import java.io.Serializable;
import java.util.List;

public class MicroClass implements Serializable {
    private List<MicroClassCategory> categories;
    private List<MicroClass.ClassTasksBean> classTasks;
    private int complete;
    private String description;
    private String id;
    private int taskTotal;
    private String title;

    public List<MicroClassCategory> getCategories() {
        return categories;
    }

    public List<MicroClass.ClassTasksBean> getClassTasks() {
        return classTasks;
    }

    /**
     * complete and taskTotal are separate ints, and nothing here keeps complete at or below
     * taskTotal.
     */
    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public int getTaskTotal() {
        return taskTotal;
    }

    public String getTitle() {
        return title;
    }

    /**
     * One task within a class. Its type chooses the label returned by transferType, and sortOrder
     * is stored, but nothing here orders the list by it.
     */
    public static class ClassTasksBean implements Serializable {
        private Article article;
        private String content;
        private String id;
        private int imgHeight;
        private int imgWidth;
        private boolean show;
        private int sortOrder;
        private int type;

        public Article getArticle() {
            return article;
        }

        public void setArticle(Article article) {
            this.article = article;
        }

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public int getImgHeight() {
            return imgHeight;
        }

        public int getImgWidth() {
            return imgWidth;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        public int getType() {
            return type;
        }

        /**
         * The label of the share button: text (1), image (2) or article (3 to 5) tasks.
         */
        public String transferType() {
            // Any type other than 1 or 2 falls through to the default branch, including 0 and
            // values above 5. For example, type 4 and type 9 both return the third label.
            switch (type) {
                case 1:
                    return "转发文字";
                case 2:
                    return "转发图片";
                default:
                    return "转发文章";
            }
        }
    }
}
