/*
 * Drives PhotoItemView cells by clicking them under Robolectric. A recording listener counts every
 * callback and mirrors each selection into the SelectedItems singleton, the way the picker screens
 * do. Since that singleton is shared across tests, setUp and tearDown both clear it. Each cell is
 * bound to one photo with a select type, 1 in the photo tests and 2 in the video tests. The view
 * then decides whether a click selects, is refused with an error, or asks for the camera.
 */
package com.teltator.photoselector.view;

import android.app.Application;

import com.teltator.photoselector.data.SelectedItems;
import com.teltator.photoselector.model.PhotoEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The picker's selection limits: a multi-pick grid refuses a photo beyond the maximum, a video longer than
 * the limit is refused, and picks keep their 1-based order in the shared selection.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoItemViewTest {

    private RecordingListener listener;

    /**
     * max is the limit the view reads through getMaxSelectedSize; the int fields count how often
     * each callback ran.
     */
    private static class RecordingListener implements PhotoItemView.OnPhotoSelectListener {
        int max;
        int clicked;
        int sizeErrors;
        int durationErrors;
        int cameraRequests;

        @Override
        public int getMaxSelectedSize() {
            return max;
        }

        @Override
        public void onPhotoClicked(PhotoEntity photo, PhotoItemView view) {
            // Counted only when the view lets a click through. A refused click reaches
            // showSizeError or showVideoDurationError instead, as the tests' counts show.
            clicked++;
            // as the picker screens do: a selected photo joins the shared selection
            if (photo.isSelected()) {
                SelectedItems.getInstance().add(photo);
            } else {
                SelectedItems.getInstance().remove(photo);
            }
        }

        @Override
        public void requestCameraPermission() {
            cameraRequests++;
        }

        @Override
        public void showSizeError() {
            sizeErrors++;
        }

        @Override
        public void showVideoDurationError() {
            durationErrors++;
        }
    }

    @Before
    public void setUp() {
        // The singleton outlives each test, so picks left over from an earlier test would count
        // against this test's limit.
        SelectedItems.getInstance().clearAll();
        listener = new RecordingListener();
    }

    @After
    public void tearDown() {
        SelectedItems.getInstance().clearAll();
    }

    /**
     * Only the path is set; every other field keeps its PhotoEntity default.
     */
    private static PhotoEntity photo(String path) {
        PhotoEntity entity = new PhotoEntity();
        entity.setPath(path);
        return entity;
    }

    private PhotoItemView cell(PhotoEntity photo, int selectType) {
        // Each call makes a new view, so a cell clicked twice must be kept in a variable and
        // reused, as firstCell and bCell are.
        PhotoItemView view = new PhotoItemView(RuntimeEnvironment.getApplication(), listener);
        view.bind(photo, selectType);
        return view;
    }

    @Test
    public void photoBeyondTheMaximumIsRefused() {
        // With a limit of 2, clicks on a and b select them and the click on c is refused. The list
        // then holds 2, sizeErrors is 1 and clicked stays 2.
        listener.max = 2;
        cell(photo("/sdcard/a.jpg"), 1).performClick();
        cell(photo("/sdcard/b.jpg"), 1).performClick();
        PhotoEntity third = photo("/sdcard/c.jpg");
        cell(third, 1).performClick();

        assertEquals(2, SelectedItems.getInstance().getItems().size());
        assertFalse(third.isSelected());
        assertEquals(1, listener.sizeErrors);
        assertEquals(2, listener.clicked);
    }

    @Test
    public void deselectingAtTheMaximumIsAllowedAndFreesAPlace() {
        listener.max = 2;
        PhotoEntity first = photo("/sdcard/a.jpg");
        PhotoItemView firstCell = cell(first, 1);
        firstCell.performClick();
        cell(photo("/sdcard/b.jpg"), 1).performClick();

        // Clicking the first cell again deselects it even though the list is full. That drops the
        // count to 1, so c fits afterwards.
        firstCell.performClick();
        assertFalse(first.isSelected());
        assertEquals(0, listener.sizeErrors);

        PhotoEntity third = photo("/sdcard/c.jpg");
        cell(third, 1).performClick();
        assertTrue(third.isSelected());
        assertEquals(2, SelectedItems.getInstance().getItems().size());
    }

    @Test
    public void picksAreNumberedInOrderAndRenumberedAfterARemoval() {
        listener.max = 9;
        PhotoEntity a = photo("/sdcard/a.jpg");
        PhotoEntity b = photo("/sdcard/b.jpg");
        PhotoEntity c = photo("/sdcard/c.jpg");
        PhotoItemView bCell = cell(b, 1);
        // Selects a, b and c in that order, so c gets index 3. After b is deselected, a stays 1, c
        // moves up to 2, and b's indexOf is 0, meaning it is no longer in the list.
        cell(a, 1).performClick();
        bCell.performClick();
        cell(c, 1).performClick();
        assertEquals(3, c.getIndex());

        bCell.performClick();
        assertEquals(1, SelectedItems.getInstance().indexOf(a));
        assertEquals(2, SelectedItems.getInstance().indexOf(c));
        assertEquals(0, SelectedItems.getInstance().indexOf(b));
    }

    @Test
    public void pickedVideoIsNotCountedAgainstThePhotoLimit() {
        listener.max = 1;
        PhotoEntity video = photo("/sdcard/v.mp4");
        video.setDuration(30);
        // One item is already selected and max is 1. Yet the video, bound with select type 2, is
        // selected with no size error.
        SelectedItems.getInstance().add(photo("/sdcard/a.mp4"));
        cell(video, 2).performClick();

        assertTrue(video.isSelected());
        assertEquals(0, listener.sizeErrors);
    }

    @Test
    public void videoLongerThanTheLimitIsRefused() {
        listener.max = 1;
        PhotoEntity video = photo("/sdcard/v.mp4");
        // One past MAX_VIDEO_DURATION is refused before the listener hears of any click, so
        // clicked stays 0.
        video.setDuration(PhotoItemView.MAX_VIDEO_DURATION + 1);
        cell(video, 2).performClick();

        assertFalse(video.isSelected());
        assertEquals(1, listener.durationErrors);
        assertEquals(0, listener.clicked);
    }

    @Test
    public void cameraCellAsksForTheCamera() {
        PhotoItemView view = new PhotoItemView(RuntimeEnvironment.getApplication(), listener);
        // bindCamera makes the cell the camera entry, so a click requests the camera permission
        // instead of selecting anything.
        view.bindCamera();
        view.performClick();

        assertEquals(1, listener.cameraRequests);
        assertEquals(0, listener.clicked);
    }
}
