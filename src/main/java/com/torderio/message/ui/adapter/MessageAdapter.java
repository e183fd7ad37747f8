/*
 * Renders chat messages, choosing a left or right row layout by sender and filling text, image
 * thumbnail, audio bar or fixed event labels by message type. Image and audio bodies are JSON
 * strings parsed with Gson into ImageBody or AudioBody. A body that fails to parse shows the same
 * fallback text as an unknown type. A send-status code switches between a progress spinner and a
 * failure icon. Taps on an image or the failure icon go to OnMessageItemClickListener, while audio
 * taps play through the AudioPlayer singleton. New messages are prepended in batches with
 * insertTop or appended one at a time with appendMessage.
 */
package com.torderio.message.ui.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.lqr.emoji.MoonUtils;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.widget.AvatarView;
import com.torderio.message.core.entity.AudioBody;
import com.torderio.message.core.entity.ImageBody;
import com.torderio.message.core.entity.MKIMMessage;
import com.torderio.message.core.protocol.MessageType;
import com.torderio.message.core.utils.AudioPlayer;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.teltator.photoselector.image.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat message list. Rows whose sender equals the id from MainApplication.getInstance().getProfile2() use
 * chat_item_right as view type 1; all others use chat_item as type 0.
 */
@NBSInstrumented
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Never null after construction, because the constructor swaps null for an empty list and
     * insertTop only adopts non-null lists.
     */
    List<MKIMMessage> messageList;
    Context mContext;
    /**
     * One shared Gson instance serves every parseBody call.
     */
    Gson gson = new Gson();
    JsonParser parser;
    /**
     * May be null. Each click handler checks it before calling it.
     */
    OnMessageItemClickListener onMessageItemClickListener;

    public MessageAdapter(List<MKIMMessage> topList, Context context, OnMessageItemClickListener onMessageItemClickListener) {
        this.messageList = topList;
        mContext = context;
        if (messageList == null) {
            messageList = new ArrayList<>();
        }
        parser = new JsonParser();
        this.onMessageItemClickListener = onMessageItemClickListener;
    }

    /**
     * Prepends by adding the current messages to the end of the given list and then adopting that
     * list. For example, if topList holds [a, b] and the adapter holds [c], topList becomes [a, b,
     * c]. After this, the caller's list and the adapter's list are the same object.
     */
    public void insertTop(List<MKIMMessage> topList) {
        if (topList != null) {
            topList.addAll(this.messageList);
            this.messageList = topList;
        }
        notifyDataSetChanged();
    }

    public void appendMessage(MKIMMessage message) {
        messageList.add(message);
        notifyDataSetChanged();
    }

    /**
     * Returns the offset carried by the first (top) message, or 0 when there are no messages.
     */
    public int getOffSet() {
        return messageList != null && messageList.size() != 0 ? messageList.get(0).getOffset() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        int layoutId;
        // Type 1 comes from getItemViewType when the sender is the current profile.
        if (viewType == 1) {
            layoutId = R.layout.chat_item_right;
        } else {
            layoutId = R.layout.chat_item;
        }
        return new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MessageHolder messageHolder = (MessageHolder) holder;
        final MKIMMessage message = messageList.get(position);
        // Requests an 80x80 avatar for the message's sender on every row type.
        messageHolder.avatarView.setCustomerID(message.getSender_id(), "80x80");
        if (message.getType() == MessageType.TYPE_CHAT_TEXT) {
            messageHolder.chat_text.setText(message.getBody());
            messageHolder.chat_text.setVisibility(View.VISIBLE);
            messageHolder.audio_lay.setVisibility(View.GONE);
            messageHolder.chat_img.setVisibility(View.GONE);
            // Clears any thumbnail left by an image message this recycled holder showed before.
            messageHolder.chat_img.setImageBitmap(null);
            MoonUtils.identifyFaceExpression(mContext, messageHolder.chat_text, message.getBody(), 0);

        } else if (message.getType() == MessageType.TYPE_CHAT_IMG) {
            // A null result (malformed JSON) sends the row to the fallback text in the else
            // branch.
            final ImageBody imageBody = parseBody(message.getBody(), ImageBody.class);
            if (imageBody != null) {
                // The thumbnail is a Base64 string inside the JSON body and is decoded to a bitmap
                // here on every bind.
                messageHolder.chat_img.setImageBitmap(ImageUtils.decodeBase64Bitmap(imageBody.getThumb()));
                // Captures this row's message, so a tap opens the picture of the message bound at
                // the time.
                messageHolder.chat_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        if (onMessageItemClickListener != null) {
                            onMessageItemClickListener.showPicture(message);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                messageHolder.chat_text.setVisibility(View.GONE);
                messageHolder.audio_lay.setVisibility(View.GONE);
                messageHolder.chat_img.setVisibility(View.VISIBLE);
            } else {
                messageHolder.chat_text.setText("[您当前版本不支持此种消息类型，请发红包]");
                messageHolder.chat_text.setVisibility(View.VISIBLE);
                messageHolder.audio_lay.setVisibility(View.GONE);
                messageHolder.chat_img.setVisibility(View.GONE);
            }
        } else if (message.getType() == MessageType.TYPE_CHAT_AUDIO) {
            final AudioBody audioBody = parseBody(message.getBody(), AudioBody.class);
            if (audioBody != null) {
                // Playback runs in this adapter rather than through
                // onMessageItemClickListener.playAudio.
                messageHolder.audio_lay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        playAudio(messageHolder, message);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                // For a length of 3, the duration reads 3" and audio_space gets three spaces, so
                // the padding grows by one space per unit of length.
                messageHolder.audio_duration.setText(audioBody.getLength() + "\"");
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < audioBody.getLength(); i++) {
                    stringBuffer.append(" ");
                }
                messageHolder.audio_space.setText(stringBuffer.toString());
                messageHolder.audio_lay.setVisibility(View.VISIBLE);
                messageHolder.chat_text.setVisibility(View.GONE);
                messageHolder.chat_img.setVisibility(View.GONE);
            } else {
                messageHolder.chat_text.setText("[您当前版本不支持此种消息类型，请发红包]");
                messageHolder.chat_text.setVisibility(View.VISIBLE);
                messageHolder.chat_img.setVisibility(View.GONE);
                messageHolder.audio_lay.setVisibility(View.GONE);
            }
        } else if (message.getType() == MessageType.TYPE_EVENT_TOPIC_DELETE) {
            // Event types have no parsed body and show a fixed label, with image and audio hidden.
            messageHolder.chat_text.setText("解散了群");
            messageHolder.chat_text.setVisibility(View.VISIBLE);
            messageHolder.chat_img.setVisibility(View.GONE);
            messageHolder.audio_lay.setVisibility(View.GONE);
        } else if (message.getType() == MessageType.TYPE_EVENT_TOPIC_SUB) {
            messageHolder.chat_text.setText("[邀请加入群组]");
            messageHolder.chat_text.setVisibility(View.VISIBLE);
            messageHolder.chat_img.setVisibility(View.GONE);
            messageHolder.audio_lay.setVisibility(View.GONE);
        } else if (message.getType() == MessageType.TYPE_EVENT_TOPIC_SYS_NOTE) {
            messageHolder.chat_text.setText("[系统消息]");
            messageHolder.chat_text.setVisibility(View.VISIBLE);
            messageHolder.chat_img.setVisibility(View.GONE);
            messageHolder.audio_lay.setVisibility(View.GONE);
        } else if (message.getType() == MessageType.TYPE_EVENT_TOPIC_UNSUB) {
            messageHolder.chat_text.setText("[移除群组]");
            messageHolder.chat_text.setVisibility(View.VISIBLE);
            messageHolder.chat_img.setVisibility(View.GONE);
            messageHolder.audio_lay.setVisibility(View.GONE);
        } else {
            messageHolder.chat_text.setText("[您当前版本不支持此种消息类型，请发红包]");
            messageHolder.chat_text.setVisibility(View.VISIBLE);
            messageHolder.chat_img.setVisibility(View.GONE);
            messageHolder.audio_lay.setVisibility(View.GONE);
        }

        // Codes 0, 1 and 2 are sent, sending and failed. Only the failed state gets a click
        // listener, on the failure icon, and that icon is hidden in the other two states.
        if (message.getStatus() == 0) {//发送成功
            messageHolder.progressBar.setVisibility(View.GONE);
            messageHolder.send_fail.setVisibility(View.GONE);
        } else if (message.getStatus() == 1) {//发送中
            messageHolder.progressBar.setVisibility(View.VISIBLE);
            messageHolder.send_fail.setVisibility(View.GONE);
        } else if (message.getStatus() == 2) {//发送失败
            messageHolder.progressBar.setVisibility(View.GONE);
            messageHolder.send_fail.setVisibility(View.VISIBLE);
            // Passes the captured message to resend when the failure icon is tapped.
            messageHolder.send_fail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (onMessageItemClickListener != null) {
                        onMessageItemClickListener.resend(message);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // equals is called on the id from MainApplication.getInstance().getProfile2(), so a null sender_id compares as
        // other and gets type 0.
        return MainApplication.getInstance().getProfile2().getCustomerId().equals(messageList.get(position).getSender_id()) ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return messageList == null ? 0 : messageList.size();
    }

    public class MessageHolder extends RecyclerView.ViewHolder {
        public AvatarView avatarView;
        public TextView chat_text;
        public ImageView chat_img;
        public View send_fail, audio_lay;
        public ProgressBar progressBar;
        public TextView audio_space, audio_duration;
        public ImageView audio_anim;

        public MessageHolder(View itemView) {
            super(itemView);
            avatarView = (AvatarView) itemView.findViewById(R.id.chat_photo);
            chat_text = (TextView) itemView.findViewById(R.id.chat_text);
            chat_img = (ImageView) itemView.findViewById(R.id.chat_img);
            send_fail = itemView.findViewById(R.id.send_fail);
            progressBar = (ProgressBar) itemView.findViewById(R.id.send_progress);
            audio_lay = itemView.findViewById(R.id.audio_lay);
            audio_space = (TextView) itemView.findViewById(R.id.audio_space);
            audio_duration = (TextView) itemView.findViewById(R.id.audio_duration);
            audio_anim = (ImageView) itemView.findViewById(R.id.audio_anim);
        }
    }


    /**
     * Returns null only when Gson throws JsonParseException. Callers treat null as an unsupported
     * body.
     */
    private <T> T parseBody(String body, Class<T> type) {
        try {
            return NBSGsonInstrumentation.fromJson(gson, body, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Requires audio_anim's background to be an AnimationDrawable, because it is cast without a
     * check.
     */
    private void playAudio(MessageHolder messageHolder, MKIMMessage message) {
        AnimationDrawable animationDrawable = (AnimationDrawable) messageHolder.audio_anim.getBackground();
        // Stops whatever the singleton player is playing before starting this message, so only one
        // recording plays at a time.
        AudioPlayer.getInstance().stopPlay();
        AudioPlayer.getInstance().playRecord(animationDrawable, message, new AudioPlayer.PlayingListener() {
            @Override
            public void start(AnimationDrawable animationDrawable) {
                animationDrawable.start();
            }

            @Override
            public void stop(AnimationDrawable animationDrawable) {
                animationDrawable.stop();
                animationDrawable.selectDrawable(0);
            }
        });
    }


    /**
     * Callbacks the host supplies. In this adapter, showPicture comes from an image tap and resend
     * from the failure icon.
     */
    public interface OnMessageItemClickListener {
        void playAudio(MKIMMessage message);

        void resend(MKIMMessage message);

        void showPicture(MKIMMessage message);

        void longClick(MKIMMessage message);
    }
}
