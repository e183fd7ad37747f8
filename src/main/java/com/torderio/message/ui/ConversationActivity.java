/*
 * Hosts the conversation list fragment under a toolbar whose right button opens FriendListActivity
 * to pick contacts. When the picker returns, a new topic is created with the current user first,
 * followed by the picked ids, and the list fragment is refreshed.
 */
package com.torderio.message.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.message.MKIMClient;
import com.torderio.message.core.MKIMMarco;
import com.torderio.message.http.entity.TopicBean;
import com.torderio.message.ui.fragment.ChatsListFragment;

import java.util.ArrayList;

/**
 * 功能描述：消息列表
 */
public class ConversationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Cached list fragment, set by switchFragment and used by onActivityResult to refresh after a
     * topic is created.
     */
    ChatsListFragment chatsListFragment;

    @Override   
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_conversation);

        // 初始化 ActionBar
        initActionBar();

        switchFragment();
    }


    private void initActionBar() {
        RelativeLayout mLayoutActionBar = (RelativeLayout) findViewById(R.id.layout_action_bar);
        setActionBar(mLayoutActionBar);

        setLeftButton1(getResources().getDrawable(R.mipmap.topbar_back_white), "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The picker's result is handled in onActivityResult under REQUEST_CODE_1.
        setRightButton1(getResources().getDrawable(R.mipmap.iconfont_tianjialianxiren), "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 选择联系人以创建会话
                Intent intent = new Intent(ConversationActivity.this, FriendListActivity.class);
                intent.putExtra("follow_type", "follow");
                startActivityForResult(intent, MKIMMarco.REQUEST_CODE_1);

            }
        });
        setPageTitle("消息");
    }

    @Override
    public void onClick(View v) {

    }


    protected void switchFragment() {

        // 切换 fragment
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        if (chatsListFragment == null) {
            // A fragment already registered under the tag, such as one restored after recreation,
            // is reused instead of creating a second one.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(ChatsListFragment.class.getClass().getSimpleName());
            // 如果fragment为空，则创建一个
            if (fragment == null) {
                chatsListFragment = ChatsListFragment.newInstance();
            } else {
                chatsListFragment = (ChatsListFragment) fragment;
            }
        }

        // commitAllowingStateLoss commits even after the activity state has been saved, accepting
        // that this transaction may be lost on restore instead of throwing.
        ft.replace(R.id.chats_content, chatsListFragment, ChatsListFragment.class.getClass().getSimpleName());

        // 提交事务
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == MKIMMarco.REQUEST_CODE_1 && data.getExtras() != null) {
            ArrayList<String> ids = data.getStringArrayListExtra("SELECT_MEMBER_ID");
            if (ids == null) return;
            // The array is one longer than the picked ids, with the current user at index 0.
            // Picked ids [a, b] give [self, a, b], and an empty pick gives [self].
            String[] strings = new String[ids.size() + 1];
            for (int i = 0; i < strings.length; i++) {
                strings[0] = MainApplication.getInstance().getProfile2().getCustomerId(); // 自己的id
                if (i > 0) {
                    strings[i] = ids.get(i - 1);
                }
            }

            // On success the list fragment is refreshed. A failure is ignored without any message.
            MKIMClient.getInstance().createTopic(strings, new MKIMClient.CreateTopicCallback() {
                @Override
                public void success(TopicBean topic) {
                    if (chatsListFragment != null) {
                        chatsListFragment.refreshList();
                    }
                }

                @Override
                public void fail() {

                }
            });
        }
        // The list is refreshed on every activity result, whatever the request or result code,
        // including cancelled pickers.
        if(chatsListFragment != null) {
            chatsListFragment.refreshList();
        }
    }


}
