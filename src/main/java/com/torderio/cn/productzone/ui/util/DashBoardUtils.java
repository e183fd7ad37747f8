/*
 * Turns a tap on a dashboard banner item into navigation, picking the destination from the item's
 * target type. Most types wrap the target id and title in a model or Bundle and hand it to
 * ActivityNavigator. Article banners, and external URLs that point at the article info URL, start
 * ArticleDetailActivity directly with comment, share and favorite flags and the access token.
 * Other external URLs open in a web view.
 */
package com.torderio.cn.productzone.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.Tag;
import com.torderio.cn.productzone.model.dashboard.SectionAD;
import com.torderio.cn.productzone.ui.activity.ArticleDetailActivity;
import com.torderio.cn.productzone.util.StringUtils2;

public class DashBoardUtils {

    /**
     * A null target type makes the String switch throw NullPointerException; Question and unknown
     * types do nothing.
     */
    public static void onBannerClick(Context context, SectionAD item) {
        String targetType = item.getTargetType();
        switch (targetType) {
            // Topic goes through gotoSelectedTopicsScreen, which builds the same ActivityInfo as
            // the ContentActivity case.
            case "Topic":
                gotoSelectedTopicsScreen(context, item.getTargetId());
                break;
            case "Activity": {
                ActivityInfo activityInfo = new ActivityInfo();
                activityInfo.setId(item.getTargetId());
                activityInfo.setActivityType("Activity");
                new ActivityNavigator(context).openActivities(activityInfo);
            }
            break;
            case "BGCCategory": {
                Bundle bundle = new Bundle();
                // Categories use type code 3002 with the title as navigation text, while labels
                // use 3003 and carry a Tag object instead.
                bundle.putInt("group_topic_type", 3002);
                bundle.putString("key_to_groupNav_txt", item.getTitle());
                bundle.putString("group_topic_id", item.getTargetId());
                new ActivityNavigator(context).openTopic(bundle);
            }
            break;
            case "Label": {
                Tag tag = new Tag();
                tag.setTagId(item.getTargetId());
                tag.setTagName(item.getTitle());
                Bundle bundle = new Bundle();
                bundle.putInt("group_topic_type", 3003);
                bundle.putSerializable("key_to_groupNav_tag", tag);
                bundle.putString("group_topic_id", item.getTargetId());
                new ActivityNavigator(context).openTopic(bundle);
            }
            break;
            case "ContentActivity": {
                ActivityInfo activityInfo = new ActivityInfo();
                activityInfo.setId(item.getTargetId());
                new ActivityNavigator(context).openSelectedTopics(activityInfo);
            }
            break;
            case "TimeLine": {
                Article article = new Article();
                article.setId(item.getTargetId());
                new ActivityNavigator(context).openTimeLineDetailWithId(article, true);
            }
            break;
            case "Article": {
                Article articleInfo = new Article();
                articleInfo.setId(item.getTargetId());
                Intent intent = new Intent(context, ArticleDetailActivity.class);
                Bundle extras = new Bundle();
                extras.putString("articleID", articleInfo.getId());
                extras.putSerializable("article", articleInfo);
                // A null flag defaults to true here and in the in-app article branch of
                // ExternalUrl, but to false for plain external web pages.
                extras.putBoolean("bgc_can_comment", item.isComment() == null ? true : item
                    .isComment());
                extras.putBoolean("bgc_can_share", item.isShare() == null ? true : item.isShare
                    ());
                extras.putBoolean("bgc_can_favorite", item.isFavorite() == null ? true : item
                    .isFavorite());
                extras.putString("access_token", ApiConfig.getAccessToken());
                // Request code 7654 identifies this launch in the caller's onActivityResult; the
                // cast fails unless context is an Activity.
                intent.putExtras(extras);
                ((Activity) context).startActivityForResult(intent, 7654);
            }
            break;
            case "ExternalUrl":
                String targetUrl = item.getTargetUrl();
                // When StringUtils2 reports the URL as empty, nothing opens.
                if (!StringUtils2.isEmpty((CharSequence) targetUrl)) {
                    // Only URLs containing ApiConfig.articleInfoUrl are treated as in-app article
                    // links.
                    if (targetUrl.contains(ApiConfig.articleInfoUrl)) {
                        // Example: for a query a=1&articleId=42, splitting on ? gives two parts,
                        // the query splits into a=1 and articleId=42, and the loop picks 42. If
                        // several parameters match, the last one wins, and any parameter whose
                        // text contains articleId counts as a match.
                        String[] results = targetUrl.split("\\?");
                        String articleId = "";
                        try {
                            if (results.length >= 2) {
                                String[] ars = results[1].split("&");
                                for (int i = 0; i < ars.length; i++) {
                                    if (ars[i].contains("articleId")) {
                                        // A matching parameter without "=" throws
                                        // ArrayIndexOutOfBoundsException, caught below, so
                                        // articleId keeps its earlier value.
                                        articleId = ars[i].split("=")[1];
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // In-app article links get flags that default to true, plus the access
                        // token.
                        Bundle extras = new Bundle();
                        extras.putBoolean("bgc_can_comment", item.isComment() == null ? true :
                            item.isComment());
                        extras.putBoolean("bgc_can_share", item.isShare() == null ? true : item
                            .isShare());
                        extras.putBoolean("bgc_can_favorite", item.isFavorite() == null ? true : item
                            .isFavorite());
                        extras.putString("access_token", ApiConfig.getAccessToken());
                        // When no article id is found, the link falls back to the web view with
                        // the same flags and token.
                        if (StringUtils2.isEmpty((CharSequence) articleId)) {
                            new ActivityNavigator(context).openWebView(item.getTitle(), item.getTargetUrl(), extras);
                        } else {
                            // The id is stored as a Serializable under articleID, whereas the
                            // Article case uses putString; both values are Strings.
                            extras.putSerializable("articleID", articleId);
                            Intent intent = new Intent(context, ArticleDetailActivity.class);
                            intent.putExtras(extras);
                            // Uses plain startActivity, so unlike the Article case no result comes
                            // back.
                            context.startActivity(intent);
                        }
                    } else {
                        // Ordinary external pages get flags that default to false and are given no
                        // access token.
                        Bundle extras = new Bundle();
                        extras.putBoolean("bgc_can_comment", item.isComment() == null ? false :
                            item.isComment());
                        extras.putBoolean("bgc_can_share", item.isShare() == null ? false : item
                            .isShare());
                        extras.putBoolean("bgc_can_favorite", item.isFavorite() == null ? false :
                            item.isFavorite());
                        new ActivityNavigator(context).openWebView(item.getTitle(), item.getTargetUrl(), extras);
                    }

                }
                break;
            case "Question":
                break;
        }

    }

    /**
     * selected topic
     *
     * @param context
     * @param id
     */
    public static void gotoSelectedTopicsScreen(Context context, String id) {
        // The ActivityInfo carries only the id, with no activity type set.
        ActivityInfo activityInfo = new ActivityInfo();
        activityInfo.setId(id);
        new ActivityNavigator(context).openSelectedTopics(activityInfo);
    }
}
