/*
 * Keeps the state of a post-composing screen: the picked media resources, the list of selectable
 * activities and the one the user has chosen. Most methods cast mContext to TimeLinePostActivity,
 * so the presenter only works when created from that activity. loadActivities fills the activity
 * list in the background. A caller who wants the picker before that load ends first hands over a
 * loading dialog with setLoadingDialog and then sets the waiting flag. The load callbacks then
 * dismiss the dialog, and onNext also opens the picker. Preview and playback requests pass through
 * to accountStore navigation helpers.
 */
package com.torderio.cn.productzone.friendsearch;

import android.content.Context;
import android.os.Bundle;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ActivityApiClient;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.databinding.ProductDetailBinding;
import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.torderio.cn.productzone.model.activity.QueryActivityResponse;
import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.ui.activity.TimeLinePostActivity;
import com.torderio.cn.productzone.ui.dialog.ProgressLoadingDialog;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class TimelinePostPresenter extends BaseViewModel {
    private Context mContext;
    private ProductDetailBinding binding;
    /**
     * Resources shown in the post editor, possibly including an "Add" placeholder entry.
     * setResources refills this same list object rather than replacing it.
     */
    private List<Resource> resources = new ArrayList<>();
    public int index = 0;
    /**
     * Holds only entries that passed the type and active filter in loadActivities.
     */
    private List<ActivityInfo> activities = new ArrayList<>();
    /**
     * Starts true, so a caller asking before the first load ends sees it as still loading. It is
     * cleared in onError and onCompleted, and in onNext once a non-null list has been applied.
     */
    private boolean activitiesLoading = true;
    private ProgressLoadingDialog loadingDialog;
    /**
     * Set by the caller while it shows loadingDialog; each load callback that sees it set
     * dismisses that dialog. If it is set true while loadingDialog is still null, the dismiss call
     * throws.
     */
    private boolean waitingForActivities = false;
    /**
     * Compared by reference in toggleActivitySelection, so a different instance with equal
     * contents counts as a different activity.
     */
    private ActivityInfo selectedActivity;
    public TimelinePostPresenter(Context context, ProductDetailBinding binding) {
        super(context);
        this.mContext = context;
        this.binding = binding;
    }

    /**
     * Type 1 means pictures: it counts the "Picture" resources and refuses to open the picker at
     * nine. For example, with 4 pictures it calls showPhotoSelect(4). Type 2 goes to the
     * accountStore image selector. Any other type does nothing.
     */
    public void onSelectMediaClick() {
        int type = ((TimeLinePostActivity) mContext).getSelectType();
        switch (type) {
            case 1:
                int count = countResourcesByType("Picture");
                if (count == 9) {
                    toaster.showToast(R.mipmap.toast_icon_reminder, mContext.getString(R.string.reach_image_max_count));
                } else {
                    ((TimeLinePostActivity) mContext).showPhotoSelect(count);
                }
                break;
            case 2:
                accountStore.openImageSelector(1, 2);
                break;
        }
    }

    public void previewResource(int index) {
        openPreview(index);
    }

    public ActivityInfo getSelectedActivity() {
        return selectedActivity;
    }

    public ProgressLoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    public boolean isActivitiesLoading() {
        return activitiesLoading;
    }

    public void openActivityPicker() {
        accountStore.openActivityList(activities, selectedActivity);
    }

    /**
     * Requests up to 100 activities and rebuilds the activity list from the response. If a request
     * is pending in waitingForActivities, every exit path dismisses the loading dialog, but only a
     * successful list also opens the selection dialog.
     */
    public void loadActivities() {
        CacheHelper.getInstance().subscribe(
                ActivityApiClient.getInstance().queryActivities(100, 0, 1),
                new rx.Observer<QueryActivityResponse>() {
                    @Override
                    public void onCompleted() {
                        activitiesLoading = false;
                        if (waitingForActivities) {
                            loadingDialog.dismiss();
                            waitingForActivities = false;
                        }
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        activitiesLoading = false;
                        if (waitingForActivities) {
                            loadingDialog.dismiss();
                            waitingForActivities = false;
                        }
                        LogUtil.logException(MainApplication.appName,
                                "===== queryActivity ===== onError = " + throwable.getMessage(), throwable);
                    }
                    @Override
                    public void onNext(QueryActivityResponse userActivityResponse) {
                        // A null response or null list returns early, so the previous activity
                        // list stays and activitiesLoading is left for onCompleted or onError to
                        // clear.
                        if (null == userActivityResponse) {
                            return;
                        }

                        List<ActivityInfo> activityInfoList = userActivityResponse.getActivityList();

                        if (null == activityInfoList) {
                            return;
                        }

                        // Cleared only after a usable list arrived, so a failed or empty-bodied
                        // response never wipes activities already shown.
                        activities.clear();

                        for (int i = 0; i < activityInfoList.size(); i++) {
                            ActivityInfo activityInfo = activityInfoList.get(i);

                            // Keeps entries whose type matches "Activity" ignoring case and which
                            // are flagged active. For example, a list of three with one inactive
                            // entry leaves two.
                            if (activityInfo.getActivityType().equalsIgnoreCase("Activity") && activityInfo.getActived()) {
                                activities.add(activityInfo);
                            }
                        }

                        // The picker opens only here, after the filtered list is in place, so it
                        // never shows a half-built list.
                        if (waitingForActivities) {
                            loadingDialog.dismiss();
                            waitingForActivities = false;
                            ((TimeLinePostActivity) mContext).showActivitiesSelectDialog(binding.searchInput);

                        }
                        activitiesLoading = false;
                    }
                });
    }

    /**
     * Drops "Add" placeholders before previewing. The index is passed on unchanged, so it refers
     * to a position in the filtered list. When only placeholders remain, nothing opens.
     */
    public void openPreview(int index) {
        List<Resource> infos = new ArrayList<>();
        for (Resource resource : resources) {
            if (!"Add".equals(resource.getType())) {
                infos.add(resource);
            }
        }
        if (infos.size() > 0) {
            openPhotoPreview(infos, index);
        }
    }


    public List<ActivityInfo> getActivities() {
        return activities;
    }


    /**
     * Tallies all three media kinds in one pass and returns the one asked for; an unknown kind
     * returns 0. Each resource needs a non-null type, because a switch on a null String throws
     * NullPointerException.
     */
    private int countResourcesByType(String type) {
        int countPicture = 0;
        int countVideo = 0;
        int countAudio = 0;
        for (Resource resource : resources) {
            switch (resource.getType()) {
                case "Picture":
                    countPicture++;
                    break;
                case "Audio":
                    countAudio++;
                    break;
                case "Video":
                    countVideo++;
                    break;
                default:
                    break;
            }
        }
        switch (type) {
            case "Picture":
                return countPicture;
            case "Audio":
                return countAudio;
            case "Video":
                return countVideo;
            default:
                break;
        }
        return 0;
    }

    /**
     * Copies the given items into the existing list, then lets the activity refresh its resource
     * ids. A null argument throws in addAll after the list has already been cleared.
     */
    public void setResources(List<Resource> resources) {
        this.resources.clear();
        this.resources.addAll(resources);
        if (mContext instanceof TimeLinePostActivity) {
            ((TimeLinePostActivity) mContext).updateResourceIds();
        }
    }

    /**
     * Because it compares by reference, passing the current selection clears it and passing any
     * other activity selects that one.
     */
    private void toggleActivitySelection(ActivityInfo activityInfo) {
        String activityTag = "#" + activityInfo.getName() + "#";
        if (selectedActivity == activityInfo) {
            selectedActivity = null;

        } else {
            selectedActivity = activityInfo;

        }
    }
    public void previewResourceAt(int index) {
        previewResource(index);
    }

    /**
     * With no loaded activities, the argument is stored as given, null included. Once activities
     * exist, null clears the current selection through the toggle and a non-null value replaces
     * it.
     */
    public void setSelectedActivity(ActivityInfo activityInfo) {
        if (activities == null || activities.size() == 0) {
            selectedActivity = activityInfo;
        } else {
            if (activityInfo == null) { // deselect of the tag
                if (selectedActivity != null) {
                    toggleActivitySelection(selectedActivity);
                }
            } else {
                selectedActivity = activityInfo;
            }
        }

    }
    public void openResource(Resource resource) {
        accountStore.openPlayVideo(resource);

    }
    /**
     * The list is cast to ArrayList so it can be stored as Serializable; callers must pass an
     * ArrayList or the cast throws ClassCastException.
     */
    public void openPhotoPreview(List<Resource> resources, int index) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("post_photo", (ArrayList<Resource>) resources);
        bundle.putInt("post_photo_index", index);
        accountStore.openPreviewPostPhoto(bundle);
    }

    public void setLoadingDialog(ProgressLoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    /**
     * Call setLoadingDialog before setting this true, since the load callbacks dismiss
     * loadingDialog whenever the flag is set.
     */
    public void setWaitingForActivities(boolean waitingForActivities) {
        this.waitingForActivities = waitingForActivities;
    }

    public void addResource() {
        onSelectMediaClick();
    }

    public void playVideo(Resource resource) {
        openResource(resource);
    }

    public void previewPhoto(int index) {
        previewResource(index);
    }
}
