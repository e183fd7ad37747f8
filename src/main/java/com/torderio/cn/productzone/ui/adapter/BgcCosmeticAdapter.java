/*
 * Shows an article's cosmetics as rows with a cover image, a name and a buy button, using
 * CommonViewHolder and the item_bgc_product binding. Tapping a row opens CosmeticDetailActivity
 * with the cosmetic, the article and the contract id. Tapping the buy button does four things in
 * order: it reports a purchase event, checks that WeChat is installed, derives a numeric id from
 * the cover image URL, and asks for confirmation. On confirmation it launches a WeChat mini
 * program with the contract id and that id. The derived id is kept in the field RcId, which all
 * rows share; the dialog's positive button reads it.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.databinding.ItemBgcProductBinding;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.Cosmetic;
import com.torderio.cn.productzone.ui.activity.CosmeticDetailActivity;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.util.ShareUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.List;

public class BgcCosmeticAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference and package-private. getItemCount dereferences it directly, so it must not
     * be null.
     */
    List<Cosmetic> cosmetics;
    private Context mContext;
    /**
     * Supplies the article id for the purchase event and is passed as an extra to the detail
     * screen. It must be non-null when the buy button is tapped.
     */
    private Article mArticle;
    private long contractId;
    /**
     * Written on every buy tap before the dialog opens and read later by the positive button. It
     * is 0 when the URL is empty, when no pattern matches, or when parsing throws.
     */
    private long RcId;

    public BgcCosmeticAdapter(Context context, List<Cosmetic> cosmetics2, Article article,long contractId) {
        this.cosmetics = cosmetics2;
        mContext = context;
        mArticle = article;
        this.contractId = contractId;

    }
    /**
     * The api argument comes from MainApplication. When WeChat is not installed this shows a short
     * toast and returns false, which ends the buy flow.
     */
    private boolean isWXAppInstalledAndSupported(Context context, IWXAPI api) {
        if (api.isWXAppInstalled()) {
            return true;
        } else {
            Toast.makeText(context, R.string.mk_shopping_tips_wechat_need, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    @Override
    public int getItemCount() {
        return cosmetics.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        CommonViewHolder workHolder = (CommonViewHolder) holder;
        final ItemBgcProductBinding binding = (ItemBgcProductBinding) workHolder.getBinding();
        final Cosmetic cosmetic = cosmetics.get(position);
        GlideUtil.loadImage(cosmetic.getCoverImageUrl(),R.drawable.default_placeholder,binding.leftIcon);
        binding.rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The purchase event is reported before the WeChat check, so it is sent even when
                // the flow stops at the toast.
                TrackReporter.getInstance().trackProductBuy(false,mArticle.getId(),cosmetic.getCosmeticId()+"",cosmetic.getCosmeticName());
                //判断微信是否安装，如果没安装吐司提示
                if(isWXAppInstalledAndSupported(mContext, MainApplication.getInstance().getWxApi())){
                    String coverImageUrl=cosmetic.getCoverImageUrl();
                    // Reset first, so an id from an earlier tap never outlives a URL that yields
                    // no id or fails to parse.
                    RcId=0;
                    if(!TextUtils.isEmpty(coverImageUrl)){
                        try{
                            // Example: "…?partid=123" gives 123, the text after "partid=" in
                            // the whole URL. "…/456.jpg" gives 456, the text between the last "/"
                            // and the last ".".
                            if(coverImageUrl.indexOf("partid=")!=-1){
                                // Long.valueOf throws when anything follows the digits, as in
                                // "…?partid=123&x=1". The catch below then leaves RcId at 0.
                                RcId=Long.valueOf(coverImageUrl.substring(coverImageUrl.indexOf("partid=")+"partid=".length()));
                            }else if(coverImageUrl.indexOf(".jpg")!=-1){
                                // Only checks that ".jpg" appears anywhere, but cuts between the
                                // last "/" and the last ".". A non-numeric file name therefore
                                // falls to the catch with RcId still 0.
                                RcId=Long.valueOf(coverImageUrl.substring(coverImageUrl.lastIndexOf("/")+1,coverImageUrl.lastIndexOf(".")));
                            }else if(coverImageUrl.indexOf(".png")!=-1){
                                RcId=Long.valueOf(coverImageUrl.substring(coverImageUrl.lastIndexOf("/")+1,coverImageUrl.lastIndexOf(".")));
                            }else{
                                RcId=0;
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage(mContext.getString(R.string.mk_go_shopping));

                    builder.setPositiveButton(mContext.getString(R.string.faq_send_notice_yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // RcId is read when the button is pressed, not when the dialog is
                            // built, so it holds the value from the most recent buy tap.
                            ShareUtil.wxLaunchMini(contractId,RcId);
                            dialog.cancel();

                        }
                    });
                    builder.setNegativeButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    builder.show();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        binding.textView.setText(cosmetic.getCosmeticName());
        // CommonViewHolder attaches this listener to the whole item view. The buy button keeps its
        // own listener.
        workHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Bundle bundle = new Bundle();
                bundle.putSerializable("COSMETIC", cosmetic);
                bundle.putSerializable("article", mArticle);
                // contractId is boxed to a Long so it can be stored as a serializable extra.
                bundle.putSerializable("CONTRACTID", contractId);
                Intent intent = new Intent(mContext, CosmeticDetailActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        workHolder.getBinding().executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the inflater does not apply the layout params declared
        // on the item layout's root.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bgc_product, null);
        return new CommonViewHolder(view);
    }
}
