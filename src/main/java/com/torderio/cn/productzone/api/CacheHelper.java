/*
 * Runs Observables on background threads, delivers results on the Android main thread, and layers
 * a database cache over network Observables. subscribe and subscribeWithRetry only attach
 * schedulers, and for the latter retries, before subscribing the given Observer. loadWithCache
 * builds two Observables keyed by the pair (actionName, tag). One reads a stored CacheModel row
 * and emits it with net set to false. The other writes each network result into that same row and
 * marks it net true. concat runs them strictly one after the other.
 */
package com.torderio.cn.productzone.api;

import com.google.gson.Gson;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.BaseResponse;
import com.torderio.cn.productzone.model.CacheModel;
import com.torderio.cn.productzone.model.CacheModel_Table;
import com.torderio.cn.productzone.util.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CacheHelper {

    private static CacheHelper instance;

    public static CacheHelper getInstance() {
        if (instance == null) {
            instance = new CacheHelper();
        }
        return instance;
    }

    /**
     * retry(2) resubscribes the source up to two more times after an error. A failing request is
     * therefore attempted at most three times before onError reaches the subscriber.
     */
    public CacheHelper subscribeWithRetry(Observable observable, Observer subscriber) {
        observable.subscribeOn(Schedulers.io())
                .retry(2)
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        // Returns the static instance so calls can be chained after getInstance().
        return instance;
    }

    public CacheHelper subscribe(Observable observable, Observer subscriber) {
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return instance;
    }

    /**
     * Emits the cached response first (if any), then the network response, which is written back to the cache.
     */
    public <D extends BaseResponse> Observable<D> loadWithCache(final Class<D> responseClazz,
                                                           Object params,
                                                           String actionName,
                                                           Observable<D> netObservable) {
        // With params present, the tag is a hash of params.toString(), so two params objects with
        // equal toString output share one cached row. With null params, the tag is just
        // actionName.
        final String tag = params != null ? StringUtils.hash(params.toString()) : actionName;
        Observable<D> localObservable = Observable.create(
                new Observable.OnSubscribe<D>() {
                    @Override
                    public void call(Subscriber<? super D> subscriber) {
                        CacheModel cacheModel = DbManager.getInstance()
                                .querySingleWithAnd(CacheModel.class, CacheModel_Table.action.eq(actionName), CacheModel_Table.tag.eq(tag));
                        // An empty cache completes without emitting, so concat moves straight on
                        // to the network. An exception from the query or from Gson errors the
                        // whole stream, and the network Observable is then never subscribed.
                        if (cacheModel != null) {
                            D model = NBSGsonInstrumentation.fromJson(new Gson(), cacheModel.getData(), responseClazz);
                            model.setNet(false);

                            subscriber.onNext(model);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onCompleted();
                        }
                    }
                }
        ).subscribeOn(Schedulers.computation())
                .unsubscribeOn(Schedulers.computation());

        Observable<D> rObservable = netObservable.map
                (
                        new Func1<D, D>() {
                            @Override
                            public D call(D returnBody) {
                                // The row is queried again here. An existing row is overwritten in
                                // place with the new JSON and time; otherwise a new row is
                                // inserted. The write finishes before the value is passed on.
                                CacheModel cacheModel = DbManager.getInstance()
                                        .querySingleWithAnd(CacheModel.class, CacheModel_Table.action.eq(actionName), CacheModel_Table.tag.eq(tag));
                                if (cacheModel != null) {
                                    cacheModel.setData(NBSGsonInstrumentation.toJson(new Gson(), returnBody));
                                    cacheModel.setUpdateTime(System.currentTimeMillis());
                                    cacheModel.update();
                                } else {
                                    CacheModel model = new CacheModel();
                                    model.setAction(actionName);
                                    model.setData(NBSGsonInstrumentation.toJson(new Gson(), returnBody));
                                    model.setTag(tag);
                                    model.setUpdateTime(System.currentTimeMillis());
                                    model.save();
                                }

                                // Runs only after the database write succeeds. If that write
                                // throws, the stream errors after any cached value was already
                                // delivered.
                                returnBody.setNet(true);
                                return returnBody;
                            }
                        }
                ).subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io());
        // concat subscribes to the network Observable only after the cache read completes. The
        // cached value, if any, therefore always reaches the subscriber before the network one.
        return Observable.concat(localObservable, rObservable)
                .observeOn(AndroidSchedulers.mainThread());
    }

}
