/*
 * Drives one message list screen (system, comment or favourite, chosen by messageType 0, 1 or 2),
 * filling a shared Message list and writing loaded messages to a per-type local database cache.
 * bindViews must run first, because every loader and reply method dereferences the bound binding,
 * adapter and list. loadLocalMessages shows cached rows and records their ids as read; the network
 * loaders then mark incoming messages read by looking those ids up, fetch missing articles through
 * loadArticles, and end in finishLoading to stop the refresh or load-more indicator. Replies go
 * through setReplyTarget and then submitReply, which gates sendComment on the inherited ready
 * flag.
 */
package com.torderio.cn.productzone.dashboard.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ArticleService;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.CommentApiServiceV2;
import com.torderio.cn.productzone.api.FavoriteApiService;
import com.torderio.cn.productzone.api.SystemMessageApi;
import com.torderio.cn.productzone.api.UgcFavourApi;
import com.torderio.cn.productzone.databinding.SearchListBinding;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.GetArticleResponse;
import com.torderio.cn.productzone.model.cache.CommentMessageCache;
import com.torderio.cn.productzone.model.cache.CommentMessageCache_Table;
import com.torderio.cn.productzone.model.cache.FavouriteMessageCache;
import com.torderio.cn.productzone.model.cache.FavouriteMessageCache_Table;
import com.torderio.cn.productzone.model.cache.MessageBaseCache;
import com.torderio.cn.productzone.model.cache.SystemMessageCache;
import com.torderio.cn.productzone.model.cache.SystemMessageCache_Table;
import com.torderio.cn.productzone.model.comment.QueryCommentMessageRequest;
import com.torderio.cn.productzone.model.comment.QueryCommentMessagesResponse;
import com.torderio.cn.productzone.model.comment.v2.CreateCommentRequestV2;
import com.torderio.cn.productzone.model.comment.v2.CreateCommentResponseV2;
import com.torderio.cn.productzone.model.home.Message;
import com.torderio.cn.productzone.model.home.SystemMessageResponse;
import com.torderio.cn.productzone.model.ugcfavor.GetMessageFavorResponse;
import com.torderio.cn.productzone.util.AppHelper;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import rx.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息列表
 */

public class MessageListPresenter extends BaseViewModel {

    private Context context;
    private HeaderFooterRecyclerAdapter adapter;
    /**
     * List handed in by bindViews; it is changed only in place (clear, add, set), and each change
     * is followed by an adapter notification.
     */
    private List<Message> messages;

    /**
     * Page argument for system messages: reset to 1 on refresh and advanced by the number of
     * messages each response returns, e.g. 1 becomes 11 after a full page of 10.
     */
    private int systemPage = 1;
    public int pageSize = 10;
    /**
     * Created date of the last list entry, sent as the cursor for the next comment request that is
     * not an in-place reload; refresh sets it to empty.
     */
    public String lastMessageDate;
    /**
     * 0 reads and writes the system cache table, 1 the comment table and 2 the favourite table.
     */
    private int messageType;

    /**
     * Set by setReplyTarget and read by sendComment to build the reply request.
     */
    private Message selectedMessage;
    private SearchListBinding binding;

    /**
     * Articles already fetched, keyed by article id. Favourite loading skips ids found here, and
     * any refresh with results clears it together with the list.
     */
    private Map<String, Article> articleMap = new HashMap<>();

    /**
     * Ids of messages found in the local cache; an incoming network message whose id is in here
     * gets hasRead set to true.
     */
    private List<String> readMessageIds = new ArrayList<>();

    /**
     * Page size for favourite requests; a response with fewer items than this ends load-more.
     */
    private int loadSize = 10;
    private int favouritePage = 1;

    /**
     * Position chosen by selectPosition. While insertAtSelected is true, the next comment request
     * reloads the page that holds this position in place instead of appending, and then clears the
     * flag.
     */
    public int selectedPosition;
    private boolean insertAtSelected = false;
    /**
     * Set by a refresh that returns messages and cleared by any short page; in in-place mode a
     * false value forces hasMore to false.
     */
    private boolean hasMoreInserted = false;

    public MessageListPresenter(Context context, int messageType) {
        super(context);
        this.context = context;
        this.messageType = messageType;
    }

    private void sendComment(String content) {
        // Empty content shows a message and sets ready back to true, so submitReply accepts the
        // next attempt.
        if (TextUtils.isEmpty(content)) {
            toaster.showMessage(context.getString(R.string.reply_content_not_empty));
            ready = true;
            return;
        }
        CreateCommentRequestV2 request = new CreateCommentRequestV2();
        request.setArticle_id(selectedMessage.getArticleId());
        request.setContent(content);
        // A blank or single-space parent id makes the selected message's target id the parent;
        // otherwise the reply keeps the existing parent. Example: parentId " " and targetId "t1"
        // give parent_id "t1", while parentId "p9" gives "p9".
        if (" ".equals(selectedMessage.getParentId()) || TextUtils.isEmpty(selectedMessage.getParentId())) {
            request.setParent_id(selectedMessage.getTargetId());
        } else {
            request.setParent_id(selectedMessage.getParentId());
        }
        // The reply_to fields describe the selected message and its author, while display name and
        // avatar come from the inherited profile.
        request.setReply_to(selectedMessage.getTargetId());
        request.setReply_to_display_name(selectedMessage.getUserName());
        request.setReply_to_display_user_id(selectedMessage.getCreatedBy());

        request.setDisplay_name(profile.getNickName());
        request.setAvatar_url(profile.getAvatarUrl());

        // onCompleted and onError both call enableAfterDelay. onError and onNext both clear and
        // hide the input, and onCompleted does not.
        CacheHelper.getInstance().subscribe(CommentApiServiceV2.getInstance().createComment(request), new Observer<CreateCommentResponseV2>() {
            @Override
            public void onCompleted() {
                enableAfterDelay();
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "== requestCommentComment == onError :" + e.getMessage(), e);
                toaster.showToast(R.mipmap.toast_icon_reminder, context.getString(R.string.net_error));
                enableAfterDelay();
                resetCommentInput();
            }

            @Override
            public void onNext(CreateCommentResponseV2 response) {
                LogUtil.logWarn(MainApplication.appName, "== requestCommentComment == onNext :" + response);
                toaster.showToast(R.mipmap.toast_icon_success, context.getString(R.string.user_article_comment_success));
                resetCommentInput();
            }
        });
    }

    /**
     * Clears the text, hides the reply bar and hides the keyboard; the cast requires the context
     * to be a BaseActivity. Refreshing comment messages also calls it.
     */
    private void resetCommentInput() {
        binding.searchInput.setText("");
        binding.layoutSearch.setVisibility(View.GONE);
        ((BaseActivity) context).hideKeyboard(binding.searchInput);
    }

    /**
     * position indexes the shared list, so it must be in range. The hint is the reply prefix
     * string followed by the author's name.
     */
    public void setReplyTarget(int position) {
        selectedMessage = messages.get(position);
        binding.layoutSearch.setVisibility(View.VISIBLE);
        binding.searchInput.setHint(context.getString(R.string.comment_reply_hint) + selectedMessage.getUserName());
        binding.searchInput.requestFocus();
        ((BaseActivity) context).showKeyBoard(binding.searchInput);
    }

    public void loadLocalMessages() {
        // Queries the cache on the AsyncTask worker thread and touches the list and adapter only
        // in onPostExecute on the main thread.
        new AsyncTask<Void, Void, List<Message>>() {
            @Override
            protected List<Message> doInBackground(Void... voids) {
                List<Message> messages = null;
                // Each branch filters by the current customer and sorts by its table's column:
                // system by displayIndex, comment and favourite by createDate. Any other
                // messageType leaves messages null.
                switch (messageType) {
                    case 0:
                        messages = MessageBaseCache.getCacheMessageList(SystemMessageCache.class,
                                SystemMessageCache_Table.customerID.eq(MainApplication.getInstance().getProfile2().getCustomerId()),
                                SystemMessageCache_Table.displayIndex);
                        break;
                    case 1:
                        messages = MessageBaseCache.getCacheMessageList(CommentMessageCache.class,
                                CommentMessageCache_Table.customerID.eq(MainApplication.getInstance().getProfile2().getCustomerId()),
                                CommentMessageCache_Table.createDate);
                        break;
                    case 2:
                        messages = MessageBaseCache.getCacheMessageList(FavouriteMessageCache.class,
                                FavouriteMessageCache_Table.customerID.eq(MainApplication.getInstance().getProfile2().getCustomerId()),
                                FavouriteMessageCache_Table.createDate);
                        break;
                }

                // Everything loaded from the cache counts as read, and each id is remembered so
                // that later network copies of the same message are also marked read.
                if (messages != null) {
                    for (Message message : messages) {
                        message.setHasRead(true);
                        readMessageIds.add(message.getId());
                    }
                }

                return messages;
            }

            @Override
            protected void onPostExecute(List<Message> messages) {
                // A null or empty cache result leaves the current list untouched.
                if (messages != null && messages.size() > 0) {
                    MessageListPresenter.this.messages.clear();
                    // Comment lists drop item type 4, as the network comment loader never adds
                    // type 4 entries either.
                    if (1 == messageType) {
                        for (Message message : messages) {
                            if (message.getItemType() != 4) {
                                MessageListPresenter.this.messages.add(message);
                            }
                        }
                    } else {
                        MessageListPresenter.this.messages.addAll(messages);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }.execute();
    }

    public void requestFavouriteMessages(final boolean refresh) {
        // A refresh restarts at page 1; otherwise the stored favouritePage continues from the last
        // response.
        if (refresh) {
            favouritePage = 1;
        }
        CacheHelper.getInstance().subscribe(UgcFavourApi.getInstance().getMessageFavors(favouritePage, loadSize), new Observer<GetMessageFavorResponse>() {
            @Override
            public void onError(Throwable throwable) {
                LogUtil.logException(MainApplication.appName, "requestUGCFavouriteMessage onError  ", throwable);
                // Errors pass hasMore as true, so load-more stays available after a failure.
                finishLoading(refresh, true);
            }

            @Override
            public void onCompleted() {
                LogUtil.logWarn(MainApplication.appName, "requestUGCFavouriteMessage onCompleted =====  ");
            }

            @Override
            public void onNext(GetMessageFavorResponse getMessageFavorResponse) {
                LogUtil.logWarn(MainApplication.appName, "requestUGCFavouriteMessage::: onNext " + getMessageFavorResponse);
                if (getMessageFavorResponse != null) {
                    // On refresh the adapter is told about the old row count before the list, the
                    // article map and the favourite cache table are emptied.
                    if (refresh) {
                        adapter.notifyContentRangeRemoved(0, messages.size());
                        messages.clear();
                        articleMap.clear();
                        DbManager.getInstance().deleteAll(FavouriteMessageCache.class);
                    }
                    List<Message> messagesChecked = getMessageFavorResponse.getList();
                    if (messagesChecked != null && messagesChecked.size() > 0) {
                        // The page counter moves forward by the number of items received, e.g.
                        // from 1 to 11 after ten items.
                        favouritePage += messagesChecked.size();
                        String articleIds = "";
                        // Each favourite's ugc fields are copied into the common Message fields
                        // and its item type is set to 2, so later code and the cache read the same
                        // fields as for other messages.
                        for (Message message : messagesChecked) {
                            message.setId(message.getUgcId());
                            message.setArticleId(message.getUgcArticleId());
                            message.setContent(message.getUgcContent());
                            message.setUserName(message.getUgcUserName());
                            message.setAvatarUrl(message.getUgcAvatarUrl());
                            message.setCreatedBy(message.getUgcCreatedBy());
                            message.setCreatedDate(message.getUgcCreatedDate());
                            message.setTargetUserId(message.getUgcTargetUserId());
                            message.setItemType(2);
                            message.setHasRead(readMessageIds.contains(message.getId()));
                            if (!articleMap.containsKey(message.getArticleId())) {
                                // Builds a "|"-separated id string without duplicates. Example: ""
                                // plus "a" gives "|a"; a second "a" is skipped because "|a|"
                                // contains "|a|"; then "b" gives "|a|b".
                                if (!(articleIds + "|").contains("|" + message.getArticleId() + "|")) {
                                    articleIds += "|" + message.getArticleId();
                                }
                            } else {
                                message.setArticle(articleMap.get(message.getArticleId()));
                            }
                        }

                        messages.addAll(messagesChecked);

                        // After addAll the list is non-empty, so index 0 exists. On refresh its
                        // date is stored as the latest favourite date.
                        if (refresh && messages.get(0) != null) {
                            AppHelper.putCustomerConfig(context, "message_favorite_last_date", messages.get(0).getCreatedDate());
                        }

                        boolean hasMore = true;
                        // A page shorter than loadSize is treated as the last one: with loadSize
                        // 10, a response of 7 ends load-more.
                        if (messagesChecked.size() < loadSize) {
                            hasMore = false;
                        }
                        // If any article id is still unknown, loadArticles attaches the articles,
                        // caches the page and finishes. substring(1) drops the leading separator,
                        // so "|a|b" becomes "a|b".
                        if (!TextUtils.isEmpty(articleIds)) {
                            articleIds = articleIds.substring(1, articleIds.length());
                            loadArticles(refresh, hasMore, articleIds, messagesChecked);

                        } else {
                            // This branch caches the whole list, while loadArticles caches only
                            // the page it was given.
                            MessageBaseCache.createCache(messages, FavouriteMessageCache.class);

                            adapter.notifyContentRangeChanged(0, messages.size());

                            finishLoading(refresh, hasMore);
                        }
                    } else {
                        // An empty page adds nothing and ends load-more.
                        adapter.notifyContentRangeChanged(0, messages.size());
                        finishLoading(refresh, false);
                    }
                } else {
                    finishLoading(refresh, false);
                }
            }
        });
    }

    /**
     * Arms an in-place reload for the next requestCommentMessages call.
     */
    public void selectPosition(int position) {
        selectedPosition = position;
        insertAtSelected = true;
    }

    /**
     * Must be called before any loader or reply method, since all of them use these three fields.
     */
    public void bindViews(SearchListBinding binding, HeaderFooterRecyclerAdapter adapter, List<Message> comments) {
        this.adapter = adapter;
        this.messages = comments;
        this.binding = binding;
    }

    public void submitReply(String content) {
        // ready is cleared before sending, so repeated taps send one comment until ready is set
        // back to true.
        if (ready) {
            ready = false;
            sendComment(content);
        }
    }

    /**
     * type is sent as the server message type and picks which last-date key is stored, while
     * messageType still decides which cache table is used.
     */
    public void requestCommentMessages(final boolean refresh, final String type) {
        QueryCommentMessageRequest request = new QueryCommentMessageRequest();
        request.setMessageType(type);

        // A refresh hides the reply bar and restarts the date cursor.
        if (refresh) {
            resetCommentInput();
            lastMessageDate = "";
        }

        // The request asks for the page containing selectedPosition, using the date of the entry
        // just before that page. With pageSize 10, position 23 (and also 20) sends the date of
        // entry 19, and any position below 10 sends an empty date.
        if (insertAtSelected) {
            if (selectedPosition < pageSize) {
                request.setMessageDate("");
            } else {
                if (selectedPosition % pageSize == 0) {
                    request.setMessageDate(messages.get(selectedPosition - 1).getCreatedDate());
                } else {
                    request.setMessageDate(messages.get(selectedPosition - selectedPosition % pageSize - 1).getCreatedDate());
                }
            }
        } else {
            request.setMessageDate(lastMessageDate);
        }

        // The limit is sent as a string.
        request.setLimit(pageSize + "");

        CacheHelper.getInstance().subscribe(FavoriteApiService.getInstance().queryCommentMessages(request), new Observer<QueryCommentMessagesResponse>() {

            @Override
            public void onError(Throwable throwable) {
                LogUtil.logException(MainApplication.appName, "requestCommentMessage onError  ", throwable);
                // Errors pass hasMore as true, so load-more stays available.
                finishLoading(refresh, true);
            }

            @Override
            public void onCompleted() {
                LogUtil.logWarn(MainApplication.appName, "requestCommentMessage onCompleted =====  ");
            }

            @Override
            public void onNext(QueryCommentMessagesResponse queryCommentMessagesResponse) {
                // A null or empty response leaves the list as it is and ends load-more.
                if (queryCommentMessagesResponse != null && queryCommentMessagesResponse.getMessageList() != null
                        && queryCommentMessagesResponse.getMessageList().size() > 0) {
                    boolean hasMore = true;
                    if (refresh) {
                        // On refresh the old rows are removed from the adapter, and only types 1
                        // and 2 also have their cache table deleted.
                        adapter.notifyContentRangeRemoved(0, messages.size());
                        messages.clear();
                        articleMap.clear();
                        hasMoreInserted = true;
                        switch (messageType) {
                            case 1:
                                DbManager.getInstance().deleteAll(CommentMessageCache.class);
                                break;
                            case 2:
                                DbManager.getInstance().deleteAll(FavouriteMessageCache.class);
                                break;
                        }
                    }

                    if (queryCommentMessagesResponse.getMessageList().size() < pageSize) {
                        hasMore = false;
                        hasMoreInserted = false;
                    }

                    if (insertAtSelected && !hasMoreInserted) {
                        hasMore = false;
                    }

                    int index = 0;
                    String articleIds = "";
                    for (Message message : queryCommentMessagesResponse.getMessageList()) {
                        int itemType = 1;
                        // "Comment" maps to 1, "Favorite" to 2 and "Like" to 4; any other value
                        // keeps the default 1.
                        switch (message.getMessageType()) {
                            case "Comment":
                                itemType = 1;
                                break;
                            case "Favorite":
                                itemType = 2;
                                break;
                            case "Like":
                                itemType = 4;
                                break;
                        }
                        if (message.getItemType() != 4) {
                            articleIds += "|" + message.getArticleId();
                        }
                        message.setItemType(itemType);

                        // Marks the message read when its id was found in the local cache.
                        message.setHasRead(readMessageIds.contains(message.getId()));

                        // Type 4 entries never enter the list. In-place mode writes over slots
                        // from the page start onward and appends past the list end; index
                        // counts the slots written.
                        if (insertAtSelected) {
                            if (message.getItemType() != 4) {
                                // Example: with selectedPosition 23 and pageSize 10, entries go to
                                // slots 20, 21 and so on, and any slot at or past the list size is
                                // appended instead.
                                int slot = selectedPosition - selectedPosition % pageSize + index;
                                if (slot < messages.size()) {
                                    messages.set(slot, message);
                                } else {
                                    messages.add(message);
                                }
                                index++;
                            }
                        } else {
                            if (message.getItemType() != 4) {
                                messages.add(message);
                            }
                        }
                    }
                    // Only the rewritten range is redrawn, e.g. position 23 with 7 entries written
                    // notifies rows 20 to 26. The flag is then cleared, so the next call appends
                    // again.
                    if (insertAtSelected) {
                        insertAtSelected = false;
                        adapter.getInnerAdapter().
                                notifyItemRangeChanged(selectedPosition - (selectedPosition % pageSize), index);
                    }
                    // The last entry's date becomes the cursor for the next page.
                    if (!messages.isEmpty()) {
                        lastMessageDate = messages.get(messages.size() - 1).getCreatedDate();
                    }

                    // On refresh the newest entry's date is saved under the key for the requested
                    // type; other type values save nothing.
                    if (refresh && !messages.isEmpty() && messages.get(0) != null) {
                        switch (type) {
                            case "Comment":
                                AppHelper.putCustomerConfig(context, "message_comment_last_date", messages.get(0).getCreatedDate());
                                break;
                            case "Favorite":
                                AppHelper.putCustomerConfig(context, "message_favorite_last_date", messages.get(0).getCreatedDate());
                                break;
                        }
                    }

                    // substring(1) drops the leading separator. The whole response list, including
                    // type 4 entries, is passed on for article attachment and caching.
                    if (!TextUtils.isEmpty(articleIds)) {
                        articleIds = articleIds.substring(1, articleIds.length());
                        loadArticles(refresh, hasMore, articleIds, queryCommentMessagesResponse.getMessageList());

                    } else {
                        // Without article ids the whole list is cached here for types 1 and 2
                        // before loading finishes.
                        switch (messageType) {
                            case 1:
                                MessageBaseCache.createCache(messages, CommentMessageCache.class);
                                break;
                            case 2:
                                MessageBaseCache.createCache(messages, FavouriteMessageCache.class);
                                break;
                        }
                        adapter.notifyContentRangeChanged(0, messages.size());
                        finishLoading(refresh, hasMore);
                    }
                } else {
                    finishLoading(refresh, false);
                }
            }
        });
    }

    /**
     * Fetches articles for the "|"-joined ids, attaches them to the messages in messageList,
     * writes only messageList to the current type's cache and finishes loading with the caller's
     * refresh and hasMore.
     */
    private void loadArticles(final boolean refresh, final boolean hasMore, String ids, final List<Message> messageList) {
        CacheHelper.getInstance().subscribe(ArticleService.getInstance().getArticleByCard(ids), new Observer<GetArticleResponse>() {
            @Override
            public void onError(Throwable throwable) {
                LogUtil.logException(MainApplication.appName, "requestArticleList onError " + throwable.getMessage(), throwable);
                // On failure every message in the page is cached without an article, and loading
                // still finishes with the caller's hasMore.
                for (Message favouriteMessage : messageList) {
                    favouriteMessage.setArticle(null);
                }
                switch (messageType) {
                    case 1:
                        MessageBaseCache.createCache(messageList, CommentMessageCache.class);
                        break;
                    case 2:
                        MessageBaseCache.createCache(messageList, FavouriteMessageCache.class);
                        break;
                }
                adapter.notifyContentRangeChanged(0, messages.size());
                finishLoading(refresh, hasMore);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(GetArticleResponse getArticleResponse) {
                if (getArticleResponse != null) {
                    List<Article> articleList = getArticleResponse.getArticleList();
                    for (Article article : articleList) {
                        // Fetched articles are added to articleMap, so later favourite pages skip
                        // ids already present there.
                        articleMap.put(article.getId(), article);
                    }

                    for (Message favouriteMessage : messageList) {
                        // Messages that already hold an article, or that have no article id, are
                        // left alone. parseResourceList runs on each article before it is
                        // attached.
                        if (favouriteMessage.getArticle() == null && !TextUtils.isEmpty(favouriteMessage.getArticleId())) {
                            Article article = articleMap.get(favouriteMessage.getArticleId());
                            if (article != null) {
                                article.parseResourceList();
                                favouriteMessage.setArticle(article);
                            }
                        }
                    }
                    switch (messageType) {
                        case 1:
                            MessageBaseCache.createCache(messageList, CommentMessageCache.class);
                            break;
                        case 2:
                            MessageBaseCache.createCache(messageList, FavouriteMessageCache.class);
                            break;
                    }
                    adapter.notifyContentRangeChanged(0, messages.size());

                    finishLoading(refresh, hasMore);
                } else {
                    // A null response finishes loading without caching anything.
                    finishLoading(refresh, hasMore);
                }
            }
        });
    }

    public void requestSystemMessages(final boolean refresh) {
        // A refresh restarts at page 1; otherwise the stored systemPage continues.
        if (refresh) {
            systemPage = 1;
        }
        CacheHelper.getInstance().subscribe(SystemMessageApi.getInstance().getSystemMessages(systemPage, pageSize), new Observer<SystemMessageResponse>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtil.logException(MainApplication.appName, "requestSystemMessage onError " + throwable.getMessage(), throwable);
                // Unlike the other loaders, an error here ends load-more.
                finishLoading(refresh, false);
            }

            @Override
            public void onNext(SystemMessageResponse systemMessageResponse) {
                if (systemMessageResponse == null || systemMessageResponse.getMessages() == null) {
                    finishLoading(refresh, false);
                    return;
                }
                // A refresh clears the list, notifies the adapter and deletes the system cache
                // before the new page is added.
                if (refresh) {
                    messages.clear();
                    adapter.notifyDataSetChanged();
                    DbManager.getInstance().deleteAll(SystemMessageCache.class);
                }
                List<Message> messagesChecked = systemMessageResponse.getMessages();
                if (messagesChecked != null && messagesChecked.size() > 0) {
                    for (int i = 0; i < systemMessageResponse.getMessages().size(); i++) {
                        Message message = systemMessageResponse.getMessages().get(i);
                        // The id is copied from getID, so the read lookup and the cache use the
                        // common id field.
                        message.setId(message.getID());
                        message.setHasRead(readMessageIds.contains(message.getId()));
                        // The first message of every page, not only a refreshed one, overwrites
                        // the stored system last date.
                        if (i == 0) {
                            AppHelper.putCustomerConfig(context, "message_system_last_date", "/Date(" + message.getSendDate() + "100)/");
                        }
                        message.setItemType(0);

                        messages.add(message);
                    }
                    // The page counter advances by the number of messages received.
                    systemPage += systemMessageResponse.getMessages().size();
                    boolean hasMore = true;
                    if (systemMessageResponse.getMessages().size() < pageSize) {
                        hasMore = false;
                    }

                    adapter.notifyDataSetChanged();
                    // The whole list, not just this page, is written to the system cache.
                    SystemMessageCache.createCache(messages);

                    finishLoading(refresh, hasMore);
                } else {
                    finishLoading(refresh, false);

                }


            }
        });
    }

    /**
     * A refresh stops the refresh indicator and then sets the load-more state; load-more alone
     * only sets the load-more state. hasMore false tells the list that no further page exists.
     */
    private void finishLoading(boolean refresh, boolean hasMore) {
        if (refresh) {
            binding.recyclerList.setRefreshCompleted();
            binding.recyclerList.setLoadMoreCompleted(hasMore);
        } else {
            binding.recyclerList.setLoadMoreCompleted(hasMore);
        }
    }

}
