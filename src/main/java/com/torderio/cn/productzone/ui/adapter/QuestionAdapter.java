/*
 * Shows a list of questions in rows built in code rather than from a layout: onCreateViewHolder
 * makes a padded vertical row, the holder fills it with four text views, and onBindViewHolder
 * writes the question at the position into them. The list is read through the reference given to
 * the constructor on every count and bind, so changes made to that list appear once the caller
 * notifies the adapter.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.model.faq.Question;
import com.torderio.cn.productzone.presenter.faq.QuestionListPresenter;
import com.torderio.cn.productzone.util.DateTimeUtils;

import java.util.List;

/**
 * The questions of a question event: each row shows who asked, the question, its answer when
 * there is one, and when it was asked. The list is kept by reference, so the presenter's updates
 * show after notifyDataSetChanged.
 */
public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionHolder> {

    private final Context mContext;
    private final List<Question> mData;
    private final QuestionListPresenter mPresenter;

    public QuestionAdapter(Context context, List<Question> data, QuestionListPresenter presenter) {
        this.mContext = context;
        this.mData = data;
        this.mPresenter = presenter;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public QuestionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        // 15dp of padding on every side, e.g. 30px at density 2.
        int padding = dp(15);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new QuestionHolder(row);
    }

    @Override
    public void onBindViewHolder(QuestionHolder holder, int position) {
        Question question = mData.get(position);
        holder.nameText.setText(question.getQuestionUserNickName());
        holder.contentText.setText(question.getQuestionContent());
        String answer = question.getAnswerString();
        // Holders are recycled, so the answer view is hidden when the answer is empty and made
        // visible again otherwise; without the else branch a row reused from an unanswered
        // question would keep its answer hidden.
        if (TextUtils.isEmpty(answer)) {
            holder.answerText.setVisibility(View.GONE);
        } else {
            holder.answerText.setVisibility(View.VISIBLE);
            holder.answerText.setText(answer);
        }
        // A time of zero or less shows an empty string, which also clears the time left over from
        // the row's previous question.
        holder.timeText.setText(question.getQuestionTime() > 0
                ? DateTimeUtils.formatTimeAgo(question.getQuestionTime()) : "");
    }

    /** Nothing in the rows runs on its own, so there is nothing to pause. */
    public void pause() {
    }

    /** The rows hold no resources beyond their views. */
    public void destroy() {
    }

    private int dp(float value) {
        // Converts dp to whole pixels, rounded to nearest: 15dp at density 1.5 gives 22.5 + 0.5 =
        // 23.0, so 23px.
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    class QuestionHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final TextView contentText;
        final TextView answerText;
        final TextView timeText;

        QuestionHolder(LinearLayout row) {
            super(row);
            // The views are added in this order, so the row reads top to bottom as name, question,
            // answer, time.
            nameText = addText(row, 14, Color.parseColor("#333333"));
            nameText.setTypeface(Typeface.DEFAULT_BOLD);
            contentText = addText(row, 15, Color.parseColor("#333333"));
            answerText = addText(row, 14, Color.parseColor("#666666"));
            timeText = addText(row, 12, Color.parseColor("#999999"));
        }

        private TextView addText(LinearLayout row, int sp, int color) {
            TextView textView = new TextView(row.getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            textView.setTextColor(color);
            // 3dp above and below each text spaces the four lines apart.
            textView.setPadding(0, dp(3), 0, dp(3));
            row.addView(textView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return textView;
        }
    }
}
