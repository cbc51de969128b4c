package app.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.base.BaseFragment;
import app.billedit.FragmentHolder;
import app.util.AppUtils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quaveren.splitbills.R;

import ui.AppActivity;

import java.io.File;
import java.io.IOException;

/**
 * In-app camera: a live preview with capture and switch buttons; after a capture the picture is
 * shown with discard and accept buttons. Accepted pictures are written to the images folder and
 * handed to the bill editor held in activeHolder (SwitchRunnable 15).
 */
public class CameraFragment extends BaseFragment implements SurfaceHolder.Callback {

	/** The bill editor that receives the pictures; set by BillEditFragment before opening. */
	public static FragmentHolder activeHolder;

	public Camera camera;
	public Camera.PictureCallback pictureCallback;
	public FloatingActionButton captureButton;
	public FloatingActionButton switchButton;
	public FloatingActionButton discardButton;
	public FloatingActionButton acceptButton;
	public ImageView pictureView;
	public SurfaceView previewView;
	public SurfaceHolder surfaceHolder;
	public byte[] pictureData;
	public File outputDirectory;
	public boolean frontCamera = false;

	/** A new empty picture file in the folder. */
	public static File createOutputFile(File dir) throws IOException {
		// If the folder cannot be made, createTempFile below fails with IOException.
		dir.mkdirs();
		// createTempFile adds its own unique part, so two captures in the same millisecond still
		// get different files.
		return File.createTempFile("IMG_" + System.currentTimeMillis() + "_", ".jpg", dir);
	}

	public final AppActivity getHostActivity() {
		return (AppActivity) getActivity();
	}

	/** The id of the first camera facing the chosen way; 0 when there is none. */
	public final int getCameraId() {
		// Setting frontCamera before startCamera decides which camera opens.
		int facing = frontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == facing) {
				return i;
			}
		}
		// With no camera facing the chosen way, camera 0 is used whatever its facing.
		return 0;
	}

	public final void startCamera() {
		try {
			camera = Camera.open(getCameraId());
			pictureCallback = new PictureCallbackHandler(this);
			AppActivity activity = getHostActivity();
			if (activity != null) {
				Camera.CameraInfo info = new Camera.CameraInfo();
				// Asked again here; the id is the same one opened above as long as frontCamera has
				// not changed.
				Camera.getCameraInfo(getCameraId(), info);
				int degrees;
				switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
					case Surface.ROTATION_90: degrees = 90; break;
					case Surface.ROTATION_180: degrees = 180; break;
					case Surface.ROTATION_270: degrees = 270; break;
					default: degrees = 0; break;
				}
				// The front camera's preview is mirrored, so its rotation is counted the other way.
				if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					// Example: a front sensor at 270 on a display turned 90 gives (360 - 0) % 360
					// = 0. A back sensor at 90 on a display turned 0 gives 90.
					camera.setDisplayOrientation((360 - (info.orientation + degrees) % 360) % 360);
				} else {
					camera.setDisplayOrientation((info.orientation - degrees + 360) % 360);
				}
			}
			// The surface may not exist yet; surfaceCreated attaches it and starts the preview
			// later.
			if (surfaceHolder != null) {
				camera.setPreviewDisplay(surfaceHolder);
			}
			camera.startPreview();
		} catch (Exception e) {
			// Any failure is only logged, and camera may then be null or open without a preview.
			AppUtils.logError(e, "quaveRenCodeCamP", "81");
		}
	}

	public final void releaseCamera() {
		if (camera != null) {
			try {
				camera.stopPreview();
				camera.release();
			} catch (Exception e) {
				AppUtils.logError(e, "quaveRenCodeCamP", "93");
			}
			// Nulled so a second release does nothing and the surface callbacks skip it.
			camera = null;
		}
	}

	/**
	 * Leaves the review of a captured picture: the picture is hidden, the capture buttons come
	 * back and the live preview restarts.
	 */
	public final void resumePreview() {
		new CameraTask(this, 0).run();
		discardButton.hide();
		acceptButton.hide();
		captureButton.show();
		// The switch button only appears when there is more than one camera to switch to.
		if (Camera.getNumberOfCameras() > 1) {
			switchButton.show();
		}
		try {
			if (camera != null) {
				camera.startPreview();
			}
		} catch (Exception e) {
			AppUtils.logError(e, "quaveRenCodeCamP", "116");
		}
	}

	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		try {
			// The surface can appear before onResume opens the camera or after opening failed.
			if (camera != null) {
				camera.setPreviewDisplay(holder);
				camera.startPreview();
			}
		} catch (Exception e) {
			AppUtils.logError(e, "quaveRenCodeCamP", "128");
		}
	}

	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
	}

	/**
	 * The camera is opened on resume and released on pause, so it is held only while the screen is
	 * in front.
	 */
	@Override
	public final void onResume() {
		super.onResume();
		startCamera();
	}

	@Override
	public final void onPause() {
		super.onPause();
		releaseCamera();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.fragment_camera, container, false);
		Context context = getContext();
		if (context != null) {
			// Without a context, outputDirectory stays null.
			outputDirectory = new File(context.getFilesDir(), "images");
		}
		previewView = rootView.findViewById(R.id.camera_preview);
		surfaceHolder = previewView.getHolder();
		surfaceHolder.addCallback(this);
		pictureView = rootView.findViewById(R.id.camera_picture);
		pictureView.setVisibility(View.GONE);
		captureButton = rootView.findViewById(R.id.camera_capture);
		switchButton = rootView.findViewById(R.id.camera_switch);
		discardButton = rootView.findViewById(R.id.camera_discard);
		acceptButton = rootView.findViewById(R.id.camera_accept);
		captureButton.setOnClickListener(new CameraClickListener(this, 1));
		switchButton.setOnClickListener(new CameraClickListener(this, 2));
		discardButton.setOnClickListener(new CameraClickListener(this, 0));
		acceptButton.setOnClickListener(new CameraClickListener(this, 3));
		// Discard and accept appear only while a captured picture is being reviewed.
		discardButton.hide();
		acceptButton.hide();
		rootView.addOnLayoutChangeListener(new PreviewLayoutListener(this, getHostActivity()));
		return rootView;
	}
}
