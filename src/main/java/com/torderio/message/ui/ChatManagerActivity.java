/*
 * Shows the settings page for one chat topic: its member grid, its name, and buttons to rename the
 * topic or leave it. The topic arrives in the launching intent and is shared with
 * ChatManagerModel, which loads members into GroupMemberAdapter and handles member taps and
 * removals. Adding members goes through FriendListActivity and comes back in onActivityResult.
 * Every onResume re-fetches the topic from MKIMClient and uses its name prefix and owner id to
 * decide which controls are visible and whether renaming is allowed.
 */
package com.torderio.message.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ChatManagerBinding;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.util.CusProfileUtils;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.message.MKIMClient;
import com.torderio.message.core.MKIMMarco;
import com.torderio.message.http.entity.IMBaseResponse;
import com.torderio.message.http.entity.TopicBean;
import com.torderio.message.ui.adapter.GroupMemberAdapter;
import com.torderio.message.ui.viewmodels.ChatManagerModel;
import com.torderio.cn.productzone.ui.dialog.CommonDialog.AlertDialogBuilder;
import com.teltator.pulltorefresh.adapter.PullLoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：聊天设置
 */
public class ChatManagerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * mAdapterHF wraps mAdapter for the pull-to-refresh grid and carries the item-click listener.
     * mAdapter holds the delete mode that both back paths check.
     */
    private PullLoadMoreAdapter mAdapterHF;
    private GroupMemberAdapter mAdapter;
    private List<CusProfile> followsUserList = new ArrayList<>();
    private ChatManagerBinding mBinding;
    private ChatManagerModel mViewModel;

    // 上个页面传过来的话题对象
    TopicBean topicBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_chat_manager);

        // The view model is bound to the layout before the topic is known. Its topic and adapter
        // are supplied afterwards, in onCreate and initView.
        mViewModel = new ChatManagerModel(this, mBinding);
        mBinding.setViewModel(mViewModel);

        // The topic comes from the "TOPIC" extra. Without it the page finishes at once and
        // initActionBar and initView never run, so later uses of mAdapter rely on this branch
        // having been taken.
        topicBean = (TopicBean) getIntent().getExtras().get("TOPIC");
        if (topicBean == null) {
            finish();
        } else {
            mViewModel.setTopicBean(topicBean);

            initActionBar();
            initView();
        }
    }

    private void initActionBar() {
        RelativeLayout mLayoutActionBar = (RelativeLayout) findViewById(R.id.layout_action_bar);
        setActionBar(mLayoutActionBar);

        // The toolbar back button first leaves member delete mode if the adapter is in it, and
        // only a second press closes the page.
        setLeftButton1(getResources().getDrawable(R.mipmap.topbar_back_white), "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapter.isDelete()) {
                    mAdapter.setDelete(false);
                } else {
                    finish();
                }
            }
        });
        setPageTitle("聊天信息");
    }

    private void initView() {

        // Members are laid out in a four-column grid.
        mBinding.pullToRefreshView.setGridLayout(4);
        // Only the topic owner gets an adapter created with deletion allowed, meaning the owner id
        // equals the logged-in customer's id. A null owner id leaves it false.
        boolean isDelete = false;
        if(topicBean.getOwner_id() != null && topicBean.getOwner_id().equals(MainApplication.getInstance().getProfile2().getCustomerId())){
            isDelete = true;
        }

        mAdapter = new GroupMemberAdapter(this, followsUserList, isDelete);
        mAdapterHF = new PullLoadMoreAdapter(mAdapter);

        mAdapterHF.setOnItemClickListener(new PullLoadMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PullLoadMoreAdapter adapter, RecyclerView.ViewHolder vh, int position) {
                // Each item view must carry its CusProfile as a tag under the key
                // R.layout.member_item, or this cast fails. The tapped member's customerId goes to
                // the view model.
                mViewModel.itemClick(((CusProfile) vh.itemView.getTag(R.layout.member_item)).getCustomerId());
            }
        });

        mBinding.pullToRefreshView.setAdapter(mAdapterHF);

        mViewModel.setAdapter(mAdapter);
        // Pull refresh and load more are both off, so the member list comes only from the single
        // getDataFromNet call.
        mBinding.pullToRefreshView.setRefreshEnable(false);
        mBinding.pullToRefreshView.setLoadMoreEnable(false);

        mViewModel.getDataFromNet();

        mAdapter.setAddMemberListener(new GroupMemberAdapter.MemberOpListener() {
            @Override
            public void insertMember() {
                // The current subscriber ids are sent so the picker can read them into its
                // selectUserList. The cast requires getSubs to return an ArrayList.
                Intent intent = new Intent(ChatManagerActivity.this, FriendListActivity.class);
                // 将当前聊天群成员传递给好友列表
                intent.putExtra("SELECT_MEMBER_ID", (ArrayList<String>) topicBean.getSubs());
                // Request code REQUEST_CODE_1 must match the check in onActivityResult, or the picked
                // members are ignored.
                startActivityForResult(intent, MKIMMarco.REQUEST_CODE_1);
            }

            @Override
            public void removeMember(String customerId) {
                // Removing another member goes through the view model's confirmation dialog. This
                // activity's own showDeleteDialog is only for leaving the topic.
                mViewModel.showDeleteDialog(customerId);
            }
        });

        // Only btn_logout is wired here. btn_change gets its listener in onResume, and only when
        // the current user is the owner.
        mBinding.btnLogout.setOnClickListener(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked ids come back under the same "SELECT_MEMBER_ID" key that FriendListActivity
        // writes. A cancelled picker or empty extras adds nobody.
        if (resultCode == Activity.RESULT_OK && requestCode == MKIMMarco.REQUEST_CODE_1 && data.getExtras() != null) {
            ArrayList<String> ids = data.getStringArrayListExtra("SELECT_MEMBER_ID");
            if (ids != null) {
                mViewModel.insertMember(ids);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // btn_logout opens the leave confirmation and btn_change opens the rename dialog. Any
        // other view is ignored.
        switch (v.getId()) {
            case R.id.btn_logout:
                showDeleteDialog();
                break;
            case R.id.btn_change:
                showChangeDialog();
                break;
            default:
                break;
        }
    }

    // 修改群名称
    private void showChangeDialog() {
        final AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
        alertDialogBuilder.setTitle("修改群名称");
        final EditText editText = new EditText(this);
        alertDialogBuilder.setView(editText);
        alertDialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {

                // The request uses the topic's name as its id and keeps the current icon. The
                // dialog closes right after the request is sent, not when it returns, so the
                // outcome is reported only by toast.
                MKIMClient.getInstance().updateTopic(topicBean.getName(), editText.getText().toString(), topicBean.getIcon(), new MKIMClient.MKBaseCallback() {
                    @Override
                    public void result(IMBaseResponse imBaseResponse) {
                        if (imBaseResponse != null) {
                            if (imBaseResponse.getCode() == 200) {
                                // On code 200 both the local topic and the label take the new
                                // text. Any other code shows the server's error text, and a null
                                // response shows a generic failure.
                                topicBean.setTitle(editText.getText().toString());
                                mBinding.tvGroupName.setText(editText.getText().toString());
                                Toast.makeText(ChatManagerActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(ChatManagerActivity.this, imBaseResponse.getErros(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(ChatManagerActivity.this, "修改失败，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                dialog.cancel();
            }
        });
        alertDialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        alertDialogBuilder.create().show();
    }

    private void showDeleteDialog() {

        final AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
        alertDialogBuilder.setTitle("删除提示");
        alertDialogBuilder.setMessage("是否删除并退出");
        alertDialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                // deleteTopic only starts the request, so the dialog closes before the server
                // answers.
                deleteTopic();
                dialog.cancel();
            }
        });
        alertDialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        alertDialogBuilder.create().show();
    }

    // 将自己从群成员中移除，成功后带 DELETE 结果关闭页面
    public void deleteTopic() {
        // The request sends a one-element array holding the current customer's id, so the user
        // leaves the topic rather than removing anyone else.
        MKIMClient.getInstance().removeMembers(topicBean.getName(), new String[]{MainApplication.getInstance().getProfile2().getCustomerId()}, new MKIMClient.MKBaseCallback() {
            @Override
            public void result(IMBaseResponse imBaseResponse) {
                if (imBaseResponse != null) {
                    if (imBaseResponse.getCode() == 200) {
                        Intent intent = new Intent();
                        // A successful leave returns RESULT_OK with DELETE=true to the caller
                        // before closing. Failures keep the page open and show a toast.
                        intent.putExtra("DELETE", true);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        Toast.makeText(ChatManagerActivity.this, imBaseResponse.getErros(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ChatManagerActivity.this, "删除失败，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The system back key works in the same two steps as the toolbar button: leave delete mode
        // first, then close.
        if (mAdapter.isDelete()) {
            mAdapter.setDelete(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The topic is re-fetched on every resume, for example after returning from the friend
        // picker, so the title, button visibility and rename rights follow the server's current
        // data.
        MKIMClient.getInstance().getTopicDetail(topicBean.getName(), new MKIMClient.GetTopicCallback() {
            @Override
            public void result(TopicBean topic) {
                if (topic != null) {
                    // When the title is empty, the label is built from the members' nicknames
                    // joined by "、". Nicknames A, B and C give "A、B、C", one member gives just its
                    // nickname, and an empty list gives "".
                    if (StringUtils2.isEmpty(topic.getTitle())) {
                        // 如果群昵称为空则获取群组人员姓名拼接
                        CusProfileUtils.getProfiles(topic.getSubs(), new CusProfileUtils.ProfilesCallback() {
                            @Override
                            public void result(List<CusProfile> cusProfiles) {
                                if(cusProfiles != null){
                                    StringBuffer title = new StringBuffer();
                                    for (int i = 0; i < cusProfiles.size(); i++) {
                                        if (i == cusProfiles.size() - 1) {
                                            title.append(cusProfiles.get(i).getNickName());
                                        } else {
                                            title.append(cusProfiles.get(i).getNickName()).append("、");
                                        }
                                    }
                                    mBinding.tvGroupName.setText(title.toString());
                                }
                            }
                        });
                    } else {
                        mBinding.tvGroupName.setText(topic.getTitle());
                    }

                    // "t.d" 开头：隐藏群名称及操作按钮
                    if (topic.getName().startsWith("t.d")) {
                        mBinding.tvGroupNameLabel.setVisibility(View.GONE);
                        mBinding.tvGroupName.setVisibility(View.GONE);
                        mBinding.btnChange.setVisibility(View.GONE);
                        mBinding.btnLogout.setVisibility(View.GONE);
                    }

                    // 群聊
                    else if (topic.getName().startsWith("t.g")) {
                        mBinding.tvGroupNameLabel.setVisibility(View.VISIBLE);
                        mBinding.tvGroupName.setVisibility(View.VISIBLE);
                        mBinding.btnChange.setVisibility(View.VISIBLE);
                        mBinding.btnLogout.setVisibility(View.VISIBLE);
                        setPageTitle("群聊名称");
                    }

                    // 聊天室
                    else if (topic.getName().startsWith("t.r")) {
                        mBinding.tvGroupNameLabel.setVisibility(View.VISIBLE);
                        mBinding.tvGroupName.setVisibility(View.VISIBLE);
                        mBinding.btnChange.setVisibility(View.VISIBLE);
                        mBinding.btnLogout.setVisibility(View.VISIBLE);
                        setPageTitle("聊天室名称");
                    }

                    // This check runs after the prefix block, so a non-owner has btn_change hidden
                    // even in a group or chat room. An owner gets the click listener, although
                    // under "t.d" the button stays hidden.
                    if(topic.getOwner_id() != null && topic.getOwner_id().equals(MainApplication.getInstance().getProfile2().getCustomerId())){
                        mBinding.btnChange.setOnClickListener(ChatManagerActivity.this);
                    } else {
                        mBinding.btnChange.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
}
