/*
 * Client-side entry point for messaging: it starts and stops the messaging service and wraps topic
 * and message HTTP calls as Rx subscriptions that report back through small callback interfaces.
 * init stores a static Context, and connect and closeConnect use it to send start-service intents
 * carrying a reload or close action, so init has to be called first. The request methods subscribe
 * to Observables from HttpIMTopicApi or HttpIMMessageApi; getTopicDetailSync subscribes directly
 * and the others go through CacheHelper. Errors become a null result or a fail() call, and every
 * callback argument is checked for null before use. onCompleted is ignored everywhere.
 */
package com.torderio.message;

import android.content.Context;
import android.content.Intent;

import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.util.StringUtils;
import com.torderio.message.core.connect.Client;
import com.torderio.message.core.connect.MKIMService;
import com.torderio.message.core.entity.IMMessageHistoryResponse;
import com.torderio.message.core.entity.MKIMMessage;
import com.torderio.message.http.HttpIMMessageApi;
import com.torderio.message.http.HttpIMTopicApi;
import com.torderio.message.http.entity.IMBaseResponse;
import com.torderio.message.http.entity.IMMessageResponse;
import com.torderio.message.http.entity.TopicBean;
import com.torderio.message.http.entity.TopicCreateRequest;
import com.torderio.message.http.entity.TopicCreateResponse;
import com.torderio.message.http.entity.TopicQueryResponse;
import com.torderio.message.http.entity.TopicResponse;
import com.torderio.push.RemoteService;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

/**
 * The implicit constructor is public, but getInstance hands out the shared instance.
 */
public class MKIMClient {
	private final static String TAG = Client.TAG;
	/**
	 * Static, so every instance shares it; only init sets it.
	 */
	private static Context context;

	/**
	 * Must run before connect, which passes this context to each Intent and startService call;
	 * closeConnect does nothing until it is set.
	 */
	public void init(Context _context) {
		context = _context;
	}

	/**
	 * Sends the reload action to MKIMService and then starts RemoteService in a separate call. Any
	 * exception is printed instead of thrown, so callers get no signal that it failed.
	 */
	public void connect() {
		Intent intent;
		try {
			intent = new Intent();
			intent.setClass(context, MKIMService.class);
			intent.setAction("com.mk.primus.reload");
			context.startService(intent);
			context.startService(new Intent(context, RemoteService.class));// 推送
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the close action only when init has already set a context.
	 */
	public void closeConnect() {
		if (context != null) {
			Intent intent = new Intent();
			intent.setClass(context, MKIMService.class);
			intent.setAction("com.mk.primus.close");
			context.startService(intent);
		}
	}

	private static MKIMClient mkimClient;

	/**
	 * Creates the shared instance lazily on the first call and returns that same object
	 * afterwards.
	 */
	public static MKIMClient getInstance() {
		if (mkimClient == null) {
			mkimClient = new MKIMClient();
		}
		return mkimClient;
	}

	/**
	 * Callbacks named result signal failure with a null argument, while the success/fail pairs
	 * report the two outcomes through separate methods.
	 */
	public interface GetTopicCallback {
		public void result(TopicBean topic);
	}

	public interface IMConnectCallback {
		public void success();

		public void fail();
	}

	public interface QueryMessageHistoryCallback {
		public void result(List<MKIMMessage> messages);
	}

	public interface QueryTopicCallback {
		public void result(List<TopicBean> messages);
	}

	public interface MKBaseCallback {
		public void result(IMBaseResponse resp);
	}

	/**
	 * success receives the offset taken from the publish response.
	 */
	public interface SendMessageCallback {
		public void success(int offset);

		public void fail();
	}

	public interface CreateTopicCallback {
		public void success(TopicBean topic);

		public void fail();
	}

	/**
	 * Subscribes directly, without CacheHelper. The callback gets the topic, or null on an error
	 * or when the response or its topic is missing.
	 */
	public void getTopicDetailSync(String topicName, final GetTopicCallback getTopicCallback) {

		Observable<TopicResponse> getRequest = HttpIMTopicApi.getInstance().getTopic(topicName);
		getRequest.subscribe(new Subscriber<TopicResponse>() {

			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable throwable) {
				if (getTopicCallback != null) {
					getTopicCallback.result(null);
				}
			}

			@Override
			public void onNext(final TopicResponse resp) {
				if (resp != null && resp.getTopic() != null) {
					if (getTopicCallback != null) {
						getTopicCallback.result(resp.getTopic());
					}
				} else {
					if (getTopicCallback != null) {
						getTopicCallback.result(null);
					}
				}
			}
		});
	}

	/**
	 * Same result contract as getTopicDetailSync, with the request executed through
	 * CacheHelper.
	 */
	public void getTopicDetail(String topicName, final GetTopicCallback getTopicCallback) {

		CacheHelper.getInstance().subscribe(
				HttpIMTopicApi.getInstance().getTopic(topicName), new Observer<TopicResponse>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable throwable) {
						if (getTopicCallback != null) {
							getTopicCallback.result(null);
						}
					}

					@Override
					public void onNext(final TopicResponse resp) {
						if (resp != null && resp.getTopic() != null) {
							if (getTopicCallback != null) {
								getTopicCallback.result(resp.getTopic());
							}
						} else {
							if (getTopicCallback != null) {
								getTopicCallback.result(null);
							}
						}
					}
				});
	}

	/**
	 * Delivers the topic list, or null on an error or when the response or its list is absent; an
	 * empty list is passed on unchanged.
	 */
	public void queryTopics(final QueryTopicCallback queryTopicCallback) {

		CacheHelper.getInstance().subscribe(HttpIMTopicApi.getInstance().queryTopics(),
				new Observer<TopicQueryResponse>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable throwable) {
						if (queryTopicCallback != null) {
							queryTopicCallback.result(null);
						}
					}

					@Override
					public void onNext(final TopicQueryResponse resp) {
						if (resp != null && resp.getTopics() != null) {
							if (queryTopicCallback != null) {
								queryTopicCallback.result(resp.getTopics());
							}
						} else {
							if (queryTopicCallback != null) {
								queryTopicCallback.result(null);
							}
						}
					}
				});
	}

	public void sendMessage(int type, String topicName, String message,
			final SendMessageCallback sendMessageCallback) {
	}

	/**
	 * Publishes the message's topic, type and body; on success the callback receives the offset
	 * returned in the response.
	 */
	public void sendMessage(MKIMMessage message, final SendMessageCallback sendMessageCallback) {

		CacheHelper.getInstance().subscribe(
				HttpIMMessageApi.getInstance().messagePublish(message.getTopic(), message.getType(),
						message.getBody()), new Observer<IMMessageResponse>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable throwable) {
						if (sendMessageCallback != null) {
							sendMessageCallback.fail();
						}
					}

					@Override
					public void onNext(IMMessageResponse resp) {
						System.out.println(resp.code + "====");
						// Success depends only on StringUtils.isEmpty reporting the errors field
						// empty, not on the code printed above; any other errors value leads to
						// fail().
						if (StringUtils.isEmpty((CharSequence) resp.getErros())) {
							if (sendMessageCallback != null) {
								sendMessageCallback.success(resp.getOffset());
							}
						} else {
							if (sendMessageCallback != null) {
								sendMessageCallback.fail();
							}
						}
					}
				});
	}

	/**
	 * off_set and max are passed unchanged to messageFetch. The callback gets the message list, or
	 * null on an error or when the list is absent.
	 */
	public void queryMessageHistory(String topicName, int off_set, int max,
			final QueryMessageHistoryCallback queryMessageHistoryCallback) {

		CacheHelper.getInstance().subscribe(
				HttpIMMessageApi.getInstance().messageFetch(topicName, off_set, max),
				new Observer<IMMessageHistoryResponse>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable throwable) {
						if (queryMessageHistoryCallback != null) {
							queryMessageHistoryCallback.result(null);
						}
					}

					@Override
					public void onNext(final IMMessageHistoryResponse resp) {
						System.out.println(resp.getCode() + "====");
						// Only the message list is checked: a response that carries a list is
						// passed on whatever its code.
						if (resp.getMsgs() != null) {
							if (queryMessageHistoryCallback != null) {
								queryMessageHistoryCallback.result(resp.getMsgs());
							}
						} else {
							if (queryMessageHistoryCallback != null) {
								queryMessageHistoryCallback.result(null);
							}
						}
					}
				});
	}

	/**
	 * Handled the same way as queryMessageHistory, but the request goes to messageFetchAll with
	 * after and limit instead of a topic name.
	 */
	public void queryMessageAll(long after, int limit,
			final QueryMessageHistoryCallback queryMessageHistoryCallback) {

		CacheHelper
				.getInstance()
				.subscribe(HttpIMMessageApi.getInstance().messageFetchAll(after, limit),
						new Observer<IMMessageHistoryResponse>() {
							@Override
							public void onCompleted() {
							}

							@Override
							public void onError(Throwable throwable) {
								if (queryMessageHistoryCallback != null) {
									queryMessageHistoryCallback.result(null);
								}
							}

							@Override
							public void onNext(final IMMessageHistoryResponse resp) {
								System.out.println(resp.getCode() + "====");
								if (resp.getMsgs() != null) {
									if (queryMessageHistoryCallback != null) {
										queryMessageHistoryCallback.result(resp.getMsgs());
									}
								} else {
									if (queryMessageHistoryCallback != null) {
										queryMessageHistoryCallback.result(null);
									}
								}
							}
						});
	}

	/**
	 * The ids become the request's subs array. success fires only when the response carries a
	 * topic; fail() covers both a request error and a response without a topic.
	 */
	public void createTopic(String[] ids, final CreateTopicCallback createTopicCallback) {
		TopicCreateRequest request = new TopicCreateRequest();
		request.subs = ids;

		CacheHelper.getInstance().subscribe(HttpIMTopicApi.getInstance().createTopic(request),
				new Observer<TopicCreateResponse>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable throwable) {
						if (createTopicCallback != null) {
							createTopicCallback.fail();
						}
					}

					@Override
					public void onNext(TopicCreateResponse resp) {
						System.out.println(resp.code + "====" + resp.erros);
						if (resp.getTopic() != null) {
							if (createTopicCallback != null) {
								createTopicCallback.success(resp.getTopic());
							}
						} else {
							if (createTopicCallback != null) {
								createTopicCallback.fail();
							}
						}
					}
				});
	}

	/**
	 * On a response, the callback gets the raw IMBaseResponse whatever its code or errors, so the
	 * caller has to inspect it; a null argument means the request itself failed.
	 */
	public void insertMembersToTopic(String topicName, String[] memberIds,
			final MKBaseCallback insertMembersToTopicCallback) {

		CacheHelper.getInstance().subscribe(
				HttpIMTopicApi.getInstance().addSubtoTopic(topicName, memberIds),
				new Observer<IMBaseResponse>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable throwable) {
						if (insertMembersToTopicCallback != null) {
							insertMembersToTopicCallback.result(null);
						}
					}

					@Override
					public void onNext(IMBaseResponse resp) {
						System.out.println(resp.code + "====");
						if (insertMembersToTopicCallback != null) {
							insertMembersToTopicCallback.result(resp);
						}
					}
				});
	}

	/**
	 * Follows the same contract as insertMembersToTopic (null on error, the raw response
	 * otherwise), but through removeSub.
	 */
	public void removeMembers(String topicName, String[] memberIds,
			final MKBaseCallback insertMembersToTopicCallback) {

		CacheHelper.getInstance().subscribe(HttpIMTopicApi.getInstance().removeSub(topicName, memberIds),
				new Observer<IMBaseResponse>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable throwable) {
						if (insertMembersToTopicCallback != null) {
							insertMembersToTopicCallback.result(null);
						}
					}

					@Override
					public void onNext(IMBaseResponse resp) {
						System.out.println(resp.code + "====");
						if (insertMembersToTopicCallback != null) {
							insertMembersToTopicCallback.result(resp);
						}
					}
				});
	}

	/**
	 * Follows the same contract as insertMembersToTopic: null on error, the raw response
	 * otherwise.
	 */
	public void deleteTopic(String topicName, final MKBaseCallback insertMembersToTopicCallback) {

		CacheHelper.getInstance().subscribe(HttpIMTopicApi.getInstance().deleteTopic(topicName),
				new Observer<IMBaseResponse>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable throwable) {
						if (insertMembersToTopicCallback != null) {
							insertMembersToTopicCallback.result(null);
						}
					}

					@Override
					public void onNext(IMBaseResponse resp) {
						System.out.println(resp.code + "====");
						if (insertMembersToTopicCallback != null) {
							insertMembersToTopicCallback.result(resp);
						}
					}
				});
	}

	/**
	 * title and iconUrl are passed unchanged to updateTopic; the result contract is the same as
	 * insertMembersToTopic.
	 */
	public void updateTopic(String topicName, String title, String iconUrl,
			final MKBaseCallback insertMembersToTopicCallback) {

		CacheHelper.getInstance().subscribe(
				HttpIMTopicApi.getInstance().updateTopic(topicName, title, iconUrl),
				new Observer<IMBaseResponse>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable throwable) {
						if (insertMembersToTopicCallback != null) {
							insertMembersToTopicCallback.result(null);
						}
					}

					@Override
					public void onNext(IMBaseResponse resp) {
						System.out.println(resp.code + "====");
						if (insertMembersToTopicCallback != null) {
							insertMembersToTopicCallback.result(resp);
						}
					}
				});
	}

}
