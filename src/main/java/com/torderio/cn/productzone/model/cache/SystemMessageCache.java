/*
 * Caches a list of Message objects to the local database on a new background thread. Each message
 * is saved and paired with a SystemMessageCache row keyed by message ID and the current profile's
 * customer ID. Rows already present are updated one at a time, while new ones are gathered and
 * written together at the end. The class itself adds only the displayIndex field and its
 * accessors.
 */
package com.torderio.cn.productzone.model.cache;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.home.Message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SystemMessageCache extends MessageBaseCache implements Serializable {

    private int displayIndex;

    /**
     * Returns at once, because the list is read later on the new thread, and the caller gets no
     * signal when writing finishes. Null entries in the list are skipped.
     */
    public static void createCache(final List<Message> messageList) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<SystemMessageCache> caches = new ArrayList<SystemMessageCache>();
                for (Message message : messageList) {
                    if (message != null) {
                        // The message is updated when a row for it already exists and saved
                        // otherwise. A failure is printed, and the loop still goes on to build the
                        // cache row.
                        try {
                            if (message.exists()) {
                                message.update();
                            } else {
                                message.save();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //save message cache
                        try {
                            SystemMessageCache cache = new SystemMessageCache();
                            cache.setMessageID(message.getId());
                            // displayIndex is the message ID parsed as an int, so ID "42" gives
                            // 42. An ID that is not a decimal integer makes Integer.valueOf throw,
                            // and the catch below drops this cache row.
                            cache.setDisplayIndex(Integer.valueOf(message.getId()));
                            // With no profile loaded, customerID is not set on the cache, so the
                            // row's key then depends on the message ID alone plus whatever
                            // customerID the object already holds.
                            if (MainApplication.getInstance().getProfile2() != null) {
                                cache.setCustomerID(MainApplication.getInstance().getProfile2().getCustomerId());
                            }
                            cache.setCreateDate(message.getCreatedDate());

                            // Existing rows are updated at once, while new ones wait in caches so
                            // they can be saved in one call after the loop.
                            if (cache.exists()) {
                                cache.update();
                            } else {
                                caches.add(cache);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                //save bulk
                DbManager.getInstance().saveModels(caches);
            }
        }).start();
    }

    /**
     *
     * getter method
     *
     * @see #displayIndex
     */
    public int getDisplayIndex() {
        return displayIndex;
    }

    /**
     *
     * setter method
     *
     * @param displayIndex the displayIndex to set
     * @see #displayIndex
     */
    public void setDisplayIndex(int displayIndex) {
        this.displayIndex = displayIndex;
    }

}
