/*
 * Runs one chat screen: it loads a topic's message history in pages of up to ten, newest page
 * first and then older ones, and sends text, image and audio messages. setAdapter and setTopicBean
 * must be called before queryMessage or any send method, because each of them reads topicBean and
 * messageAdapter. Each outgoing message is appended to the adapter right away with status 1, then
 * switches to 0 with its server offset on success or to 2 on failure. Image and audio messages
 * first upload their file with UploadManager, and the message is sent only after the upload
 * returns a key. page and offSet carry the paging state from one queryMessage call to the next.
 */
package com.torderio.message.ui.viewmodels;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.databinding.ChatActivityBinding;
import com.torderio.cn.productzone.api.MimeTypeResolver;
import com.torderio.cn.productzone.api.FileHasher;
import com.torderio.cn.productzone.model.MediaModel;
import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.util.BitmapUtil;
import com.torderio.cn.productzone.util.UploadManager;
import com.torderio.message.MKIMClient;
import com.torderio.message.core.entity.AudioBody;
import com.torderio.message.core.entity.ImageBody;
import com.torderio.message.core.entity.MKIMMessage;
import com.torderio.message.core.protocol.MessageType;
import com.torderio.message.http.entity.TopicBean;
import com.torderio.message.ui.ChatActivity;
import com.torderio.message.ui.adapter.MessageAdapter;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.teltator.photoselector.model.PhotoEntity;
import com.teltator.photoselector.util.PhotoFileUtil;

import java.io.File;
import java.util.List;

@NBSInstrumented
public class ChatActivityModel extends BaseModel implements MessageAdapter.OnMessageItemClickListener {

    private Context mContext;
    ChatActivityBinding mBinding;
    MessageAdapter messageAdapter;
    TopicBean topicBean;
    /**
     * Handler on the thread that creates this model; it delays the first scroll to the bottom.
     */
    Handler handler = new Handler();
    /**
     * Count of successful history loads; 0 means the next query fetches the newest messages.
     */
    int page = 0;
    /**
     * Start offset of the last query; after each non-null result it is reset from the adapter.
     */
    int offSet;

    public ChatActivityModel(Context mContext, ChatActivityBinding mBinding) {
        this.mContext = mContext;
        this.mBinding = mBinding;
    }


    public void setAdapter(MessageAdapter adapter) {
        this.messageAdapter = adapter;
    }

    public void setTopicBean(TopicBean topicBean) {
        this.topicBean = topicBean;
    }

    /**
     * Offsets run from the topic's lw_offset up to hw_offset. First load: hw=50, count=10 gives
     * offSet 41. Later loads take the adapter's oldest offset O: with O=41 and lw=0, offSet is 31
     * and count is 10; with O=5 and lw=0, offSet is 0 and count is 5. When O <= lw, nothing is
     * queried and only the refresh indicator stops.
     */
    public void queryMessage() {
        int count = 10;
        if (page == 0) {
            // Page 0 reads backward from the newest offset hw, so the most recent messages load
            // first.
            offSet = topicBean.getHw_offset() - count + 1;
            // Clips the window when the topic has fewer than ten messages, e.g. hw=6, lw=0 first
            // gives offSet -3, so offSet becomes 0 and count becomes 7.
            if (offSet < topicBean.getLw_offset()) {
                offSet = topicBean.getLw_offset();
                count = topicBean.getHw_offset() - topicBean.getLw_offset() + 1;
            }
        } else {
            // The adapter's getOffSet is used as the oldest loaded offset; at or below lw there is
            // nothing older to fetch.
            if (messageAdapter.getOffSet() <= topicBean.getLw_offset()) {
                mBinding.messageList.setRefreshCompleted();
                return;
            } else {
                if (messageAdapter.getOffSet() - count >= topicBean.getLw_offset()) {
                    offSet = messageAdapter.getOffSet() - count;
                } else {
                    offSet = topicBean.getLw_offset();
                    // count stops one short of the oldest loaded offset, so that message is not
                    // fetched again.
                    count = messageAdapter.getOffSet() - topicBean.getLw_offset();
                }
            }
        }
        MKIMClient.getInstance().queryMessageHistory(topicBean.getName(),
                offSet, count, new MKIMClient.QueryMessageHistoryCallback() {
                    @Override
                    public void result(List<MKIMMessage> messageList) {
                        // A null list leaves page and offSet unchanged, so the next pull retries
                        // the same window; the refresh indicator stops in both cases.
                        if (messageList != null) {
                            // Older messages go above the ones already shown.
                            messageAdapter.insertTop(messageList);
                            if (page == 0) {
                                // Page 0 scrolls to the last row after a 100 ms delay.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mBinding.messageList.scrollToPosition(messageAdapter.getItemCount() - 1);
                                    }
                                }, 100);
                            } else {
                                // Scrolls to itemCount minus the batch size, e.g. 25 rows after a
                                // batch of 10 gives position 15.
                                mBinding.messageList.scrollToPosition(messageAdapter.getItemCount() - messageList.size());
                            }
                            offSet = messageAdapter.getOffSet();
                            page++;
                        }
                        mBinding.messageList.setRefreshCompleted();
                    }
                });
    }



    /**
     * 发送图片
     */
    public void sendFiles(List<PhotoEntity> list, int type) {
        // An empty list does nothing, and entries are handled only when type is 1; any other type
        // sends nothing.
        if (list.size() > 0) {
            Resource resource;
            for (final PhotoEntity photo : list) {
                resource = new Resource();
                if (type == 1) {
                    resource.setType("Picture");
                    resource.setURI(photo.getPath());
                    resource.setDuration(photo.getDuration());
                    // Height and width are read from the local file at the photo path.
                    MediaModel mediaModel = BitmapUtil.getMediaModel(resource.getURI());
                    resource.setHeight(mediaModel.getHeight());
                    resource.setWidth(mediaModel.getWidth());

                    // Fills the hash, length, MIME type and object key when the file exists; if
                    // hashing fails, those stay unset and the upload still runs.
                    addS3Information(resource);

                    final MKIMMessage message = new MKIMMessage();
                    final ImageBody imageBody = new ImageBody();
                    imageBody.setThumb(PhotoFileUtil.getThumbnail(resource.getURI()));
                    // The first body carries only the thumbnail and an empty url; the url is
                    // filled with the upload key after a successful upload.
                    imageBody.setUrl("");
                    Gson gson = new Gson();
                    message.setBody(!(gson instanceof Gson) ? gson.toJson(imageBody)
                            : NBSGsonInstrumentation.toJson(gson, imageBody));
                    message.setTopic(topicBean.getName());
                    message.setType(MessageType.TYPE_CHAT_IMG);
                    // status: 0 sent, 1 sending, 2 failed
                    message.setStatus(1);
                    message.setSender_id(MainApplication.getInstance().getProfile2().getCustomerId());
                    // Added before the upload starts, so the row shows as sending right away.
                    messageAdapter.appendMessage(message);
                    mBinding.messageList.scrollToPosition(messageAdapter.getItemCount() - 1);
                    UploadManager.getInstance().upload(resource, new UploadManager.UploadCallback() {
                        @Override
                        public void success(File oldFile, String key) {
                            // The local file the upload reports is deleted before the message is
                            // sent.
                            PhotoFileUtil.deleteFile(oldFile);
                            imageBody.setUrl(key);
                            Gson gson = new Gson();
                            String body = !(gson instanceof Gson) ? gson.toJson(imageBody)
                                    : NBSGsonInstrumentation.toJson(gson, imageBody);
                            message.setBody(body);
                            // Sent only once the key is in the body; sendMessage then sets the
                            // final status.
                            sendMessage(message);
                        }

                        @Override
                        public void onProgress(long progress) {

                        }

                        @Override
                        public void failed() {
                            // An upload failure marks the row failed without any send attempt.
                            message.setStatus(2);
                            messageAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }


    }

    /**
     * 发送消息
     */
    public void sendText(final String text) {
        final MKIMMessage message = new MKIMMessage();
        // Text needs no upload, so it goes to MKIMClient straight away.
        message.setBody(text);
        message.setTopic(topicBean.getName());
        message.setType(MessageType.TYPE_CHAT_TEXT);
        message.setSender_id(MainApplication.getInstance().getProfile2().getCustomerId());
        message.setStatus(1);
        MKIMClient.getInstance().sendMessage(message, new MKIMClient.SendMessageCallback() {
            @Override
            public void success(int offset) {
                // The input box is cleared only on success, so text from a failed send stays in
                // the box.
                mBinding.editText.setText("");
                message.setOffset(offset);
                message.setStatus(0);
                messageAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail() {
                message.setStatus(2);
                messageAdapter.notifyDataSetChanged();
            }
        });
        // Appended right after the send starts; both callbacks update this same object and refresh
        // the adapter.
        messageAdapter.appendMessage(message);
        mBinding.messageList.scrollToPosition(messageAdapter.getItemCount() - 1);
    }

    /**
     * 发送语音
     */
    public void sendAudioMessage(String path, int length) {
        Resource resource = new Resource();
        resource.setType("Audio");
        resource.setURI(path);
        // Resource duration is length times 1000, while AudioBody keeps the raw length, e.g.
        // length 3 gives 3000 here and 3 in the body.
        resource.setDuration(length * 1000);
        addS3Information(resource);
        final MKIMMessage message = new MKIMMessage();
        final AudioBody audioBody = new AudioBody();
        audioBody.setLength(length);
        Gson gson = new Gson();
        String body = !(gson instanceof Gson) ? gson.toJson(audioBody)
                : NBSGsonInstrumentation.toJson(gson, audioBody);
        message.setBody(body);
        message.setTopic(topicBean.getName());
        message.setType(MessageType.TYPE_CHAT_AUDIO);
        message.setSender_id(MainApplication.getInstance().getProfile2().getCustomerId());
        message.setStatus(1);
        messageAdapter.appendMessage(message);
        mBinding.messageList.scrollToPosition(messageAdapter.getItemCount() - 1);
        UploadManager.getInstance().upload(resource, new UploadManager.UploadCallback() {
            @Override
            public void success(File oldFile, String key) {
                ((ChatActivity) mContext).deleteOldFile();
                audioBody.setUrl(key);
                Gson gson = new Gson();
                String body = !(gson instanceof Gson) ? gson.toJson(audioBody)
                        : NBSGsonInstrumentation.toJson(gson, audioBody);
                message.setBody(body);
                sendMessage(message);
            }

            @Override
            public void onProgress(long progress) {

            }

            @Override
            public void failed() {
                message.setStatus(2);
                messageAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Used by the image and audio paths after upload; it does not append to the adapter because
     * the row was already added.
     */
    public void sendMessage(final MKIMMessage message) {
        MKIMClient.getInstance().sendMessage(message, new MKIMClient.SendMessageCallback() {
            @Override
            public void success(int offset) {
                message.setOffset(offset);
                message.setStatus(0);
                messageAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail() {
                message.setStatus(2);
                messageAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showPicture(MKIMMessage message) {

    }

    @Override
    public void playAudio(MKIMMessage message) {

    }

    @Override
    public void resend(final MKIMMessage message) {
        // Reset to sending and redrawn before the request; the same object is sent again with its
        // current body.
        message.setStatus(1);
        messageAdapter.notifyDataSetChanged();
        MKIMClient.getInstance().sendMessage(message, new MKIMClient.SendMessageCallback() {
            @Override
            public void success(int offset) {
                message.setOffset(offset);
                message.setStatus(0);
                messageAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail() {
                message.setStatus(2);
                messageAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void longClick(MKIMMessage message) {

    }


    public void addS3Information(Resource resource) {
        // If no file exists at the URI, the resource is left unchanged.
        File file = new File(resource.getURI());
        if (file.exists()) {
            String hash;
            try {
                // If hashing throws, the method returns early and none of the four fields are set.
                hash = FileHasher.sha256(file.getAbsolutePath());
            } catch (Exception e) {
                return;
            }
            resource.setContentHash(hash);
            // Content length is stored as a decimal string of the byte count.
            resource.setContentLength(file.length() + "");
            resource.setContentType(MimeTypeResolver.getMimeType(file));
            // The object key is the bare file name, without its directory.
            resource.setObjectKey(file.getName());
        }
    }


}
