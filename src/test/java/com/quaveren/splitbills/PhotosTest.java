/*
 * Drives a group's bill editor through Robolectric to check how receipt photos are added from a
 * gallery app, the system camera and the in-app camera, and how the photo viewer deletes them.
 * Each test starts from openEditor, which stores one person and one group, makes pick and capture
 * intents resolvable, opens the group's bill page and taps its add button to reach the editor.
 * Helpers then play the other side of each exchange: fromGallery and capture take the last intent
 * the activity started and return a result for it, allowCamera answers the permission request, and
 * grid reads the photo paths from the grid's adapter. Call order matters: capture and allowCamera
 * consume the next started activity, so each must follow the click that started it.
 */
package com.quaveren.splitbills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import ads.WeakCache;
import app.billedit.BillEditFragment;
import app.billedit.BillPageFragment;
import app.bills.BillRecord;
import app.cache.group.ActionRequest;
import app.camera.CameraFragment;
import app.contacts.Person;
import app.list.ImagePickerAdapter;
import app.preview.ImagePageFragment;
import com.quaveren.splitbills.ui.image.ImageActivity;

/** Receipt photos of a new bill, added from the bill editor of a group page, and the photo viewer. */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Kept so that viewerDeleteOnAStoredBillLasts can pause and resume the main activity around
     * the viewer it opens.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ActionRequest group;
    /**
     * The fragment on top right after the add button is clicked; tests read its bill's photo list
     * and its photoPath.
     */
    private BillEditFragment editor;

    /** A group of two, its page, and its add-bill button; the device has a gallery app and a camera app. */
    @Before
    public void openEditor() throws Exception {
        // A new app process: FileProvider's cached roots from an earlier test's data folder go.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // The field is static, hence get(null), and it is read reflectively, so access checks are
        // lifted before the map is emptied.
        roots.setAccessible(true);
        ((java.util.Map) roots.get(null)).clear();
        Person p = new Person();
        p.setFirstName("Ann");
        p.setLastName("");
        p.save(ctx);
        // Every stored person becomes a participant of the group.
        ArrayList<Long> ids = new ArrayList<>();
        for (Person q : Person.loadAll(ctx)) ids.add(q.id);
        group = new ActionRequest();
        group.setName("Trip");
        group.setCurrency("EUR");
        group.setParticipants(ids);
        group.save(ctx);
        // The group is reloaded from storage so the tests use the stored copy; get(0) relies on
        // this being the only group.
        group = (ActionRequest) ActionRequest.loadAll(ctx).get(0);
        // Without a registered handler these intents would not resolve to any activity.
        installApp(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        installApp(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        // setup() takes the activity through create, start and resume before the page is added.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        Host.settle();
        // The page is created without arguments; the group is put in the cache under this key
        // before the page is shown.
        WeakCache.instance.put(group, "BillPageGroup");
        BillPageFragment page = new BillPageFragment();
        activity.navigateTo(page);
        Host.settle();
        // The fab opens the editor, which top() then finds as the newest fragment.
        page.getView().findViewById(R.id.fab).performClick();
        Host.settle();
        editor = (BillEditFragment) top();
    }

    /**
     * One ResolveInfo per intent is enough for the package manager shadow to report a handler; the
     * names point at no real class.
     */
    private void installApp(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "other.app";
        info.activityInfo.name = "other.app.Main";
        shadowOf(ctx.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /**
     * The last fragment in the manager's list is taken as the visible one; an empty list throws
     * IndexOutOfBoundsException.
     */
    private Fragment top() {
        List<Fragment> list = activity.getSupportFragmentManager().getFragments();
        return list.get(list.size() - 1);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        Host.settle();
    }

    /** The user allows the camera in the dialog the last request opened; the activity routes the answer. */
    private void allowCamera() {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Only the first requested permission is checked.
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // The permission dialog is the only screen started so far.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        // The grant is recorded on the application first, so later permission checks pass; the
        // result callback is then delivered by hand, because the shadow does not answer the dialog
        // itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Host.settle();
    }

    /**
     * Reads the adapter's items rather than its views, so it reflects the editor's list even for
     * rows not laid out.
     */
    private List<String> grid() {
        RecyclerView list = activity.findViewById(R.id.listPhotoGrid);
        return ((ImagePickerAdapter) list.getAdapter()).items;
    }

    private String fromGallery() throws Exception {
        // Each call rewrites the same 4 by 4 PNG in the cache folder; the returned path is the
        // bill's newest photo, and equal lengths show it holds the picked bytes.
        File png = new File(ctx.getCacheDir(), "receipt.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(R.id.buttonGallery);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked image comes back as a file URI in the result's data.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Host.settle();
        String path = editor.bill.getPhotoPaths().get(editor.bill.getPhotoPaths().size() - 1);
        assertEquals(png.length(), new File(path).length());
        return path;
    }

    /** The camera app that was started writes the given bytes into the file it was handed, then returns. */
    private File capture(byte[] picture) throws Exception {
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera is handed a content URI from the app's FileProvider, so the test writes to
        // editor.photoPath, the file behind it, instead of resolving the URI.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.quaveren.splitbills.fileprovider", output.getAuthority());
        File file = new File(editor.photoPath);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(picture);
        }
        // No data intent: the camera reports only through the file it wrote.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        Host.settle();
        return file;
    }

    @Test
    public void systemCameraAsksPermissionThenAddsOnlyANonEmptyPicture() throws Exception {
        // allowCamera runs once: the first click asks for the camera permission, the second starts
        // the capture directly. The empty second picture must be left out of the grid and its file
        // removed.
        click(R.id.buttonLaunchCamera);
        allowCamera();
        File taken = capture(new byte[]{1, 2, 3});
        click(R.id.buttonLaunchCamera);
        File empty = capture(new byte[0]);
        assertEquals(List.of(taken.getPath()), grid());
        assertFalse(empty.exists());
    }

    @Test
    public void inAppCameraAsksPermissionThenAddsTheAcceptedPicture() throws Exception {
        // Two cameras, back as id 0 and front as id 1, so the switch button must reopen the camera
        // with id 1.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
        click(R.id.buttonAddPhoto);
        allowCamera();
        assertTrue(top() instanceof CameraFragment);
        click(R.id.camera_switch);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        click(R.id.camera_capture);
        // Capture then accept keeps the picture; pressing back returns to the editor, whose grid
        // must hold one existing file.
        click(R.id.camera_accept);
        activity.onBackPressed();
        Host.settle();
        assertEquals(1, grid().size());
        assertTrue(new File(grid().get(0)).exists());
    }

    @Test
    public void viewerOpensOnTheTappedPhotoAndDeletesIt() throws Exception {
        // Granted up front, so the camera button starts the capture with no permission request in
        // between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        fromGallery();
        click(R.id.buttonLaunchCamera);
        String second = capture(new byte[]{1, 2, 3}).getPath();
        fromGallery();
        // Gallery, camera, gallery: three photos, the camera one being second.
        assertEquals(3, grid().size());

        RecyclerView list = activity.findViewById(R.id.listPhotoGrid);
        // Tapping the row at adapter position 3 must open the viewer on page 1, the camera photo
        // that is deleted next.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        ImageActivity viewer = Robolectric.buildActivity(ImageActivity.class, open).setup().get();
        Host.settle();
        assertEquals(1, viewer.imagePager.getCurrentItem());
        // Delete asks for confirmation; its positive button must remove the file and finish the
        // viewer.
        shadowOf(viewer).clickMenuItem(R.id.image_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(Dialog.BUTTON_POSITIVE).performClick();
        Host.settle();
        assertTrue(viewer.isFinishing());
        assertFalse(new File(second).exists());

        ((android.widget.TextView) activity.findViewById(R.id.inputTitle)).setText("10.00");
        // The summary button stores the bill; the stored list must keep the two gallery photos and
        // not the deleted one.
        click(R.id.buttonSummary);
        BillRecord stored = BillRecord.loadAll(ctx, group).get(0);
        assertEquals(2, stored.getPhotoPaths().size());
        assertFalse(stored.getPhotoPaths().contains(second));
    }

    @Test
    public void viewerDeleteOnAStoredBillLasts() throws Exception {
        fromGallery();
        fromGallery();
        ((android.widget.TextView) activity.findViewById(R.id.inputTitle)).setText("10.00");
        click(R.id.buttonSummary);
        // The stored bill is reopened in the editor, so the grid now shows the saved photo list.
        activity.openBillGroup(group, BillRecord.loadAll(ctx, group).get(0), false);
        Host.settle();
        RecyclerView list = activity.findViewById(R.id.listPhotoGrid);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        // The main activity is paused while the viewer runs and resumed after the delete, so the
        // grid checked afterwards is the one shown on returning; it must match the stored record,
        // proving the deletion was saved.
        controller.pause();
        ImageActivity viewer = Robolectric.buildActivity(ImageActivity.class, open).setup().get();
        Host.settle();
        shadowOf(viewer).clickMenuItem(R.id.image_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        Host.settle();
        controller.resume();
        Host.settle();
        assertEquals(1, grid().size());
        assertEquals(grid(), BillRecord.loadAll(ctx, group).get(0).getPhotoPaths());
    }
}
