/*
 * Fits text into a TextView, optionally cutting it to a line budget and adding an HTML-coloured
 * link suffix. Content is HTML-escaped, newlines become <br/> and the result is rendered with
 * Html.fromHtml. The line-limited overloads measure with the view's own paint. Text containing
 * newlines goes to getContentString, which spends the line budget paragraph by paragraph, while
 * single-paragraph text is cut using an average character width. getSubStringTimeLine sets nothing
 * and only reports whether a real wrapped layout would exceed the limit.
 */
package com.torderio.cn.productzone.ui.util;

import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.TextView;

import com.torderio.cn.productzone.util.StringUtils2;

public class ViewStringUtil {

	public static void getSubString(TextView textView, String content, String link, String linkColor) {
		// Escaping happens before newlines are turned into <br/>, so the inserted tags are the
		// only markup in the user text.
		String txt = TextUtils.htmlEncode(content);
		if (content.contains("\n")) {
			txt = txt.replace("\n", "<br/>");
		}
		String head = txt;
		String ellipsis = "";
		if (!TextUtils.isEmpty(link)) {
			// linkColor is written straight after '#', so it must be bare hex digits.
			ellipsis = new StringBuilder("<font color=#").append(linkColor).append(">").append(link)
					.append("</font>").toString();
		}
		String result = head + ellipsis;
		textView.setText(Html.fromHtml(result));
	}

	public static boolean getSubString(float maxLines, TextView textView, String content, float width,
			String link) {
		// Empty content returns false and leaves the view's current text unchanged.
		if (StringUtils2.isEmpty((CharSequence) content)) {
			return false;
		}
		String ellipsis = "";
		if (!TextUtils.isEmpty(link)) {
			ellipsis = "..." + "<font color=#cccccc>" + link + "</font>";
		}
		if (content.contains("\n")) {
			return getContentString(textView, maxLines, width, content, ellipsis);
		} else {
			int lineCount = (int) Math.rint(maxLines);
			float measureWidth = textView.getPaint().measureText(content);
			// Example: text 900 px wide, view 300 px wide, maxLines 2 gives 3 > 2, so the text is
			// cut. With 90 characters the average is 10 px, so subIndex = 300 / 10 * 2 = 60. With
			// link "more", 60 - 4 - 3 = 53 characters are kept, leaving room for "..." and the
			// link.
			if (measureWidth / width > lineCount) {
				int subIndex = (int) (1.0f * width / (measureWidth * 1.0f / content.length()) * maxLines);
				String subString = content.substring(0, subIndex - link.length() - 3);
				textView.setText(Html.fromHtml(TextUtils.htmlEncode(subString) + ellipsis));
				return true;
			} else {
				// Text that fits is set as plain text, so no link suffix is shown.
				textView.setText(content);
				return false;
			}
		}
	}

	public static boolean getSubString(float maxLines, TextView textView, String content, float width,
					   String link, String linkColor) {
		String ellipsis = "";
		if (!TextUtils.isEmpty(link)) {
			ellipsis = "..." + new StringBuilder("<font color=#").append(linkColor).append(">")
					.append(link).append("</font>").toString();
		}
		if (content.contains("\n")) {
			return getContentString(textView, maxLines, width, content, ellipsis);
		} else {
			int lineCount = (int) Math.rint(maxLines);
			float measureWidth = textView.getPaint().measureText(content);
			if (measureWidth / width > lineCount) {
				int subIndex = (int) (1.0f * width / (measureWidth * 1.0f / content.length()) * maxLines);
				String subString = content.substring(0, subIndex - link.length() - 3);
				textView.setText(Html.fromHtml(TextUtils.htmlEncode(subString) + ellipsis));
				return true;
			} else {
				textView.setText(content);
				return false;
			}
		}
	}

	public static boolean getSubStringTimeLine(float maxLines, TextView textView, String content, float width,
					   String link) {
		if (StringUtils2.isEmpty((CharSequence) content)) {
			return false;
		} else {
			TextPaint paint = textView.getPaint();
			// StaticLayout wraps the text at the given width, so its line count reflects real word
			// wrapping rather than the width estimate the other overloads use.
			StaticLayout layout = new StaticLayout(content, paint, (int) width,
					Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
			return layout.getLineCount() > maxLines;
		}
	}

	@NonNull
	public static boolean getContentString(TextView textView, float maxLines, float width, String content,
			String ellipsis) {
		int index = 0;
		String newContent = "";
		String[] paragraphs = content.split("\n");
		boolean isTruncated = false;
		for (int i = 0; i < paragraphs.length; i++) {
			String text = paragraphs[i];
			// Estimated lines for a paragraph are floor(width used / view width) + 1, so an empty
			// paragraph still takes one line. For example, 650 px at width 300 counts as 3 lines.
			int lineCount = (int) (textView.getPaint().measureText(text) / width) + 1;
			index += lineCount;
			if (index > maxLines) {
				// Lines still free before this paragraph. Example: maxLines 3 with 1 line already
				// used leaves 2.
				float remainLineCount = maxLines - (index - lineCount);

				// 剩余段落达到1行时，直接截取剩余的长度
				float count = textView.getPaint().measureText(text) / width;
				// The paragraph really needs more than the remaining lines, so it is cut at
				// remaining lines × characters per line, based on its average character width, and
				// the ellipsis is added.
				if (count > remainLineCount) {
					newContent += TextUtils.htmlEncode(text.substring(0,
							(int) (1.0f * width / (textView.getPaint().measureText(text) * 1.0f / text.length()) * remainLineCount)))
							+ ellipsis;
				} else {
					// The +1 rounding overcounted and the paragraph does fit. If it is the last
					// paragraph it is shown whole, and the loop exits before isTruncated is set.
					if (i == paragraphs.length - 1) {
						newContent += TextUtils.htmlEncode(text);
						break;
					} else {
						// An earlier paragraph is shown whole with the ellipsis, and every
						// paragraph after it is dropped.
						newContent += TextUtils.htmlEncode(text) + ellipsis;
					}
				}
				isTruncated = true;
				break;
			} else {
				newContent += TextUtils.htmlEncode(text);
				if (i < paragraphs.length - 1) {
					// The line break goes only between paragraphs, never after the last one.
					newContent += new StringBuilder("<br/>");
				}
			}
		}
		textView.setText(Html.fromHtml(newContent));
		return isTruncated;
	}
}
