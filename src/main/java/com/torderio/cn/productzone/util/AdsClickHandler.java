/*
 * Turns a tapped dashboard ad into navigation. handleAd switches on the ad's target type string
 * and, for each known type, builds the model object or Bundle the destination screen expects. It
 * then hands that to the ActivityNavigator made in the constructor, or starts an activity directly
 * with the same Context. Unknown target types, and link types with an empty URL, do nothing.
 */
package com.torderio.cn.productzone.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.Tag;
import com.torderio.cn.productzone.model.dashboard.AdsBean;
import com.torderio.cn.productzone.model.faqv2.QuestionMain;
import com.torderio.cn.productzone.ui.activity.ArticleDetailActivity;
import com.torderio.cn.productzone.ui.activity.faqv3.FAQAnswerMainActivity;

public class AdsClickHandler {

    private Context context;
    private ActivityNavigator navigator;

    public AdsClickHandler(Context context) {
        this.context = context;
        navigator = new ActivityNavigator(context);
    }
    
    /**
     * The target type must not be null, because a switch on a null String throws
     * NullPointerException. Only the ad's target id, title, URL and its comment, share and
     * favorite flags are read.
     */
    public void handleAd(AdsBean ads) {
    	switch (ads.getTargetType()) {
            case "Activity":
                ActivityInfo ai = new ActivityInfo();
                ai.setId(ads.getTargetId());
                ai.setActivityType("Activity");
                navigator.openActivities(ai);
                
		        break;
            case "Topic":
                ActivityInfo topic = new ActivityInfo();
                topic.setId(ads.getTargetId());
                topic.setActivityType("Activity");
                navigator.openSelectedTopics(topic);

		        break;

        	case "ContentActivity":
				ActivityInfo contentActivity = new ActivityInfo();
				contentActivity.setId(ads.getTargetId());
				// The name is set only for a non-empty title, so an untitled ad leaves the model's
				// default name.
				if (!StringUtils2.isEmpty((CharSequence) ads.getTitle())) {
					contentActivity.setName(ads.getTitle());
				}
				navigator.openSelectedTopics(contentActivity);
				break;
	        case "Question":

				openQuestion(ads.getTargetId());

				break;
	        case "QuestionExpert":
		        Intent intent = new Intent(context, FAQAnswerMainActivity.class);
		        intent.putExtra("questionId", ads.getTargetId());
		        navigator.openFaqAnswerMain(ads.getTargetId());

		        break;
			case "Article":
				Article article = new Article();
				article.setId(ads.getTargetId());
				String articleID = article.getId();

				// The context is cast to Activity when this intent is started, so this case needs
				// an Activity context or a ClassCastException follows.
				Intent articleIntent = new Intent(context,ArticleDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("articleID", articleID);
				bundle.putSerializable("article", article);
				// A null flag counts as true here, so an article ad allows commenting, sharing and
				// favoriting unless the ad says false.
				bundle.putBoolean("bgc_can_comment",
						ads.isComment() == null ? true : ads.isComment());
				bundle.putBoolean("bgc_can_share",
						ads.isShare() == null ? true : ads.isShare());
				bundle.putBoolean("bgc_can_favorite",
						ads.isFavorite() == null ? true : ads.isFavorite());
				bundle.putString("access_token", ApiConfig.getAccessToken());
				articleIntent.putExtras(bundle);
				((Activity) context).startActivityForResult(articleIntent, 7654);
				break;
			case "TimeLine":
				Article tArticle = new Article();
				tArticle.setId(ads.getTargetId());

				navigator.openTimeLineDetailWithId(tArticle, true);
				break;
			case "LuckyDraw":
				navigator.openLuckyDraw();
				break;
	        case "BGCCategory":
				// Category and label ads both go through openTopic. They differ in the type code
				// and in passing the title as plain text or inside a Tag object.
				Bundle bgcBundle = new Bundle();
				bgcBundle.putInt("group_topic_type", 3002);
				bgcBundle.putString("key_to_groupNav_txt",ads.getTitle());
				bgcBundle.putString("group_topic_id", ads.getTargetId());

				navigator.openTopic(bgcBundle);
				break;
	        case "Label":
				Tag tag = new Tag();
				tag.setTagId(ads.getTargetId());
				tag.setTagName(ads.getTitle());
				Bundle tagBundle = new Bundle();
				tagBundle.putInt("group_topic_type", 3003);
				tagBundle.putSerializable("key_to_groupNav_tag",tag);
				tagBundle.putString("group_topic_id", ads.getTargetId());
				navigator.openTopic(tagBundle);
				break;

			case "LiveShow":
	        case "ExternalUrl":
				String adsUrl = ads.getTargetUrl();
				if (!StringUtils2.isEmpty((CharSequence) adsUrl)) {
					// Links into the article-info page are opened natively when an article id can
					// be read from the query; all other links open in the web view.
					if (adsUrl.contains(ApiConfig.articleInfoUrl)) {
						// 获取文章id
						String articleId = "";
						try {
							// For "...?articleId=42&from=ad" the query "articleId=42&from=ad"
							// splits into pairs and the id becomes "42". Each pair containing
							// "articleId" overwrites the value, so the last one wins. A pair
							// without a value throws inside the try, and the id keeps its earlier
							// value.
							String[] urlParts = adsUrl.split("\\?");
							if (urlParts.length >= 2) {
								if (urlParts[1].split("&").length > 0) {
									String[] pairs = urlParts[1].split("&");
									for (String pair : pairs) {
										if (pair.contains("articleId")) {
											articleId = pair.split("=")[1];
										}
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						Bundle urlBundle = new Bundle();

						urlBundle.putBoolean("bgc_can_comment",
								ads.isComment() == null ? true : ads.isComment());
						urlBundle.putBoolean("bgc_can_share",
								ads.isShare() == null ? true : ads.isShare());
						urlBundle.putBoolean("bgc_can_favorite",
								ads.isFavorite() == null ? true : ads.isFavorite());

						// With no id found, the link still opens in the web view, using the same
						// default-true flags.
						if (StringUtils2.isEmpty((CharSequence) articleId)) {
							navigator.openWebView(ads.getTitle(), ads.getTargetUrl(), urlBundle);
						} else {
							Intent uIntent = new Intent(context,ArticleDetailActivity.class);
							urlBundle.putSerializable("articleID", articleId);
							urlBundle.putString("access_token", ApiConfig.getAccessToken());
							uIntent.putExtras(urlBundle);
							context.startActivity(uIntent);
						}
					} else {
						// Outside the article page a null flag counts as false, the reverse of the
						// branch above.
						Bundle urlBundle = new Bundle();

						urlBundle.putBoolean("bgc_can_comment",
								ads.isComment() == null ? false : ads.isComment());
						urlBundle.putBoolean("bgc_can_share",
								ads.isShare() == null ? false : ads.isShare());
						urlBundle.putBoolean("bgc_can_favorite",
								ads.isFavorite() == null ? false : ads.isFavorite());
						navigator.openWebView(ads.getTitle(), ads.getTargetUrl(), urlBundle);
					}
				}
		        break;
	        // Target types not listed above are ignored.
	        default:

		        break;
        }
    }

	/**
	 * Opens the FAQ screen for one question. The QuestionMain carries only the id, and the flag
	 * asks that screen to show all tabs.
	 */
	private void openQuestion(String qCId){
		QuestionMain question = new QuestionMain();
		question.setId(qCId);
		Bundle bundle = new Bundle();
		bundle.putSerializable("question_event", question);
		bundle.putSerializable("question_show_all_tab", true);

		navigator.openFaqGoing(bundle);
	}

}
