/*
 * Base DBFlow model for message caches: each row links a customer to a Message through messageID.
 * The static helpers work on whatever subclass is passed as classType. createCache stores a list
 * of messages and their cache rows on a background thread. getCacheList reads cache rows in
 * descending order of a given property, and getCacheMessageList turns those rows into parsed
 * Message objects through the lazy lookup in getMessage.
 */
package com.torderio.cn.productzone.model.cache;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.home.Message;
import com.torderio.cn.productzone.model.home.Message_Table;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class MessageBaseCache extends BaseModel {

    /**
     * customerID and messageID together are the row key in the MessageBaseCache table.
     */
    private String customerID;

    private String messageID;
    private String createDate;
    /**
     * Not a table column; it is filled on demand by getMessage or by setMessage.
     */
    private Message message;

    public static <D extends MessageBaseCache> List<D> getCacheList(Class<? extends MessageBaseCache> classType, SQLCondition sqlCondition,IProperty iProperty){
        // Stays null, not empty, when getProfile2 returns null, and callers must handle that.
        List<D> models=null;
        if(MainApplication.getInstance().getProfile2()!=null)
            models= (List<D>) SQLite.select().from(classType).where(sqlCondition).orderBy(iProperty,false).queryList();
        return models;
    }

    public static <D extends MessageBaseCache> List<Message> getCacheMessageList(Class<? extends MessageBaseCache> classType, SQLCondition sqlCondition,IProperty iProperty){
        List<Message> models=null;
        List<D> caches= getCacheList(classType,sqlCondition,iProperty);
        if(caches!=null){
            models=new ArrayList<>();
            Message message;
            for (D cache : caches) {
                // Each row resolves its Message through getMessage. Rows whose message is not
                // found are skipped, so the result can be shorter than the cache list, and each
                // kept message goes through parseMessageForGet first.
                message=cache.getMessage();
                if(message!=null){
                    message.parseMessageForGet();
                    models.add(message);
                }
            }
        }
        return models;
    }

    public static <D extends MessageBaseCache> void createCache(List<Message> messageList, Class<? extends MessageBaseCache> classType){
        // The work runs on a new thread and the method returns at once. Callers cannot tell when
        // the rows are written, and they must not change messageList while this thread reads it.
        new Thread(new Runnable() {
            @Override
            public void run() {

                List<MessageBaseCache> caches=new ArrayList<>();
                MessageBaseCache messageBaseCache;
                boolean isNullArticle;
                for(Message m:messageList){
                    // Records the article state before parseMessageForSave runs, so the article
                    // can be set back to null after the save.
                    isNullArticle=m.getArticle()==null;
                    m.parseMessageForSave();
                    if(m!=null) {
                        try {
                            // Inserts or updates the message itself; a failure is printed and the
                            // loop still goes on to build its cache row.
                            if (m.exists())
                                m.update();
                            else
                                m.save();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        if(isNullArticle)
                            m.setArticle(null);
                        try {
                            // Reflection needs classType to have an accessible no-argument
                            // constructor; any failure here skips only this message's cache row.
                            messageBaseCache = classType.newInstance();
                            messageBaseCache.setMessageID(m.getId());
                            // With no profile, customerID stays null even though it is part of the
                            // key.
                            if(MainApplication.getInstance().getProfile2()!=null)
                                messageBaseCache.setCustomerID(MainApplication.getInstance().getProfile2().getCustomerId());
                            messageBaseCache.setCreateDate(m.getCreatedDate());
                            // Existing cache rows are updated one by one. New rows are collected
                            // and written together by saveModels after the loop.
                            if(messageBaseCache.exists())
                                messageBaseCache.update();
                            else
                                caches.add(messageBaseCache);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }
                DbManager.getInstance().saveModels(caches);
            }
        }).start();
    }
    public String getCreateDate() {
        return createDate;
    }

    public String getCustomerID() {
        return customerID;
    }

    public Message getMessage() {
        // Looks up the Message whose Id equals messageID once and keeps it. If none is found, the
        // field stays null and the next call queries again.
        if(message==null)
            message= SQLite.select().from(Message.class).where(Message_Table.Id.eq(messageID)).querySingle();
        return message;
    }

    public String getMessageID() {
        return messageID;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }
}
