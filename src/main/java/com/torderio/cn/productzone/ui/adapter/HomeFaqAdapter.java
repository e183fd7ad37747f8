/*
 * Feeds an effectively endless list of FAQ rows to an AdapterView. It reports Integer.MAX_VALUE
 * items whenever the list is non-empty and maps each position back into the list with a modulo.
 * Each row shows the asker's avatar, then the nickname in a highlight colour, then the question
 * text.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.home.HomeFaq;
import com.torderio.cn.productzone.ui.util.SpannableStringUtils;
import com.torderio.cn.productzone.ui.widget.AvatarView;

import java.util.List;

public class HomeFaqAdapter extends BaseAdapter {
    private Context context;
    private List<HomeFaq> questionEventList;
    private LayoutInflater mInflater;

    public HomeFaqAdapter(Context context, List<HomeFaq> questionEventList) {
        this.context = context;
        this.questionEventList = questionEventList;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Only reached for positions below getCount, so the list is non-empty and the modulo divisor
     * is at least 1; with 3 questions, position 7 maps to 7 % 3 = 1.
     */
    @Override
    public Object getItem(int position) {
        return questionEventList.get(position % questionEventList.size());
    }

    @Override
    public long getItemId(int position) {
        // Ids repeat every list length, so each wrapped position shares the id of the entry it
        // shows.
        return position % questionEventList.size();
    }

    @Override
    public int getCount() {
        // Effectively endless; positions wrap around the list by modulo
        return questionEventList.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoler holer;
        // A new row is inflated and its views cached in the tag only when there is no view to
        // recycle; otherwise the cached holder is reused.
        if (convertView == null) {
            holer = new ViewHoler();
            convertView = mInflater.inflate(R.layout.adapter_home_faq, null);
            holer.avater_faq = convertView.findViewById(R.id.avater_faq);
            holer.tv_faq_content = convertView.findViewById(R.id.tv_faq_content);

            convertView.setTag(holer);
        } else {
            holer = (ViewHoler) convertView.getTag();
        }

        // Set again on every bind, so recycled avatars stay non-clickable.
        holer.avater_faq.setClickable(false);

        HomeFaq faq = questionEventList.get(position % questionEventList.size());
        if (faq != null) {
            // Clears the text first because the view may be recycled, and the two append calls
            // would otherwise add to its old content.
            holer.tv_faq_content.setText("");
            SpannableString spannableString = SpannableStringUtils.setColor(faq.getNickName() + ":  ", context.getResources().getColor(R.color.color_9588ee));
            holer.tv_faq_content.append(spannableString);
            holer.tv_faq_content.append(faq.getQuestionContent());

            holer.avater_faq.setCustomerID(faq.getCustomerId());
        }

        return convertView;
    }


    static class ViewHoler {
        AvatarView avater_faq;
        TextView tv_faq_content;
    }

}
