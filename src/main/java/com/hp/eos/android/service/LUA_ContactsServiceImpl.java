/*
 * Exposes the device's phone contacts to Lua scripts as one shared service. load asks for the
 * contacts permission, then queries phone rows, groups the numbers by display name into Contcat
 * objects held in list, and calls the Lua callback with this service and a success flag. getAll
 * then returns that list. A content observer registered at construction runs each valid watcher
 * added through addChangeWatcher whenever contacts change. load reads its sandbox context through
 * the LuaState passed to setCurrentState.
 */
package com.hp.eos.android.service;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.conf.PermissionHelper;
import com.hp.eos.android.event.notification.AbstractLuaTableCompatible;
import com.hp.eos.android.utils.OSUtils;
import com.hp.eos.luajava.LuaFunction;
import com.hp.eos.luajava.LuaState;
import com.hp.eos.luajava.LuaTableCompatibleState;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class LUA_ContactsServiceImpl extends AbstractLuaTableCompatible implements IService, LuaTableCompatibleState {
    /**
     * Holds one display name and each non-empty number found for that name in one query.
     */
    public class Contcat extends AbstractLuaTableCompatible{
        ArrayList<String> phones =new ArrayList<>();
        public String fullName;

        public String getFullName() {
            return fullName;
        }

        public ArrayList<String> getPhones() {
            return phones;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public void setPhones(ArrayList<String> phones) {
            this.phones = phones;
        }
    }
    LuaState state;
    private boolean isSuccess =false;
    private Set<LuaFunction> watchers;
    /**
     * Shared result of the last query: getPhoneContacts clears and refills this same object, so a
     * reference returned earlier by getAll also sees the new contents.
     */
    ArrayList list =new ArrayList<>();
    public LUA_ContactsServiceImpl() {
        watchers=new HashSet<>();
        // Field initializers run before this constructor body, so mObserver already exists here;
        // passing true also reports changes under descendant contact URIs.
        CAPManager.getContext().getContentResolver().registerContentObserver
                (ContactsContract.Contacts.CONTENT_URI,true,mObserver);
    }

    // Notifies every still-valid watcher when the contacts change; invalid ones are dropped
    public ContentObserver mObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // Loops over a copy so that removing invalid watchers does not disturb the iteration.
            for(LuaFunction f : new HashSet<LuaFunction>(watchers)) {
                if(f.isValid()) {
                    f.executeWithoutReturnValue();
                } else {
                    watchers.remove(f);
                }
            }
        }
    };

    // 请求的列
    private static final String[] PHONES_PROJECTION = new String[]{
            ContactsContract.Data.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID
    };
    /**
     * These indexes must follow the column order of PHONES_PROJECTION.
     */
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;

    private static final int PHONES_NUMBER_INDEX = 1;

    private ArrayList getPhoneContacts() {
        ContentResolver resolver = CAPManager.getContext().getContentResolver();
        // 获取手机联系人
        list.clear();
        // Reset first, so a null cursor leaves the flag false and the list empty.
        isSuccess = false;
        Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION, null,
                null, null);
        // The TreeMap keys contacts by display name, which sorts them and merges rows with the
        // same name; for example, two rows for "Ann" with 111 and 222 yield one Contcat whose
        // phones are [111, 222].
        Map<String,Contcat> maps=new TreeMap<>();
        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {

                //得到手机号码
                String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                //当手机号码为空的或者为空字段 跳过当前循环
                if (TextUtils.isEmpty(phoneNumber)) {
                    continue;
                }
                String name =phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);
                if (maps.get(name)!=null){
                      Contcat contcat =    maps.get(name);
                      contcat.phones.add(phoneNumber);
                      maps.put(name,contcat);
               }else {
                      Contcat contcat =  new Contcat();
                    ArrayList phones =new ArrayList<>();
                    phones.add(phoneNumber);
                    contcat.setFullName(name);
                    contcat.phones.add(phoneNumber);
                    maps.put(name,contcat);
                }
            }

            phoneCursor.close();
            // Set only after every row has been read and the cursor closed.
            isSuccess =true;
        }
        // Values come out in name order, following the TreeMap.
        list.addAll(maps.values());
        return list;
    }

    public void addChangeWatcher(Object listener) {
        // Any other kind of listener is ignored, and because watchers is a set, the same function
        // is stored only once.
        if(listener instanceof LuaFunction) {
            this.watchers.add((LuaFunction) listener);
        }
    }

    /**
     * Returns an empty list until a load has run.
     */
    public ArrayList getAll() {
        return list;
    }

    public void load(final Object luafunc) {
        if(luafunc== null || !(luafunc instanceof LuaFunction)) {
            return;
        }
        new PermissionHelper().checkPermission(
                OSUtils.getSandbox(state)
                        .getGlobalSandbox().getContext(), new PermissionHelper.PermissionHelperListener() {
                    @Override
                    public void getPermissionSuccess(int code) {
                        // The query runs before the callback, so the Lua side can read the results
                        // through getAll on the service it receives.
                        getPhoneContacts();
                        ((LuaFunction) luafunc).executeWithoutReturnValue(LUA_ContactsServiceImpl.this,isSuccess);
                    }

                    @Override
                    public void getPermissionFail(int code) {

                    }
                }, PermissionHelper.CONTACTS.intValue()
        );

    }

    @Override
    public void setCurrentState(LuaState state) {
        this.state = state;
    }

    @Override
    public boolean singleton() {
        return true;
    }

}
