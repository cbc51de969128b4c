/*
 * Receives the captured picture from the camera, keeps the bytes on the fragment for a later save
 * by CameraTask, and starts turning them into a bitmap for the picture view. It computes a
 * rotation from the camera's mounting orientation and the display rotation. It then runs a
 * BitmapDecodeTask and a UiUpdateTask that share a one-slot Bitmap array. Finally it swaps the
 * capture and switch buttons for discard and accept.
 */
package app.camera;

import app.util.AppUtils;
import app.threading.TaskRunner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import ads.BitmapDecodeTask;
import ads.UiUpdateTask;

import ui.AppActivity;

public final class PictureCallbackHandler implements Camera.PictureCallback{
	
	public final CameraFragment fragment;
	
	public PictureCallbackHandler(CameraFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onPictureTaken(byte[] data, Camera camera){
		final CameraFragment cameraFragment = fragment;
		Log.d("quaveRenCodeCamP", "cam"+camera);
		// Stored on the fragment so that CameraTask action 1 can later write these same bytes to a
		// file.
		cameraFragment.pictureData = data;
		
		final AppActivity hostActivity = cameraFragment.getHostActivity();
		final byte[] pictureBytes = cameraFragment.pictureData;
		final ImageView view = cameraFragment.pictureView;
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraFragment.getCameraId(), info);
		Activity activity = cameraFragment.getHostActivity();

		int orientation;
		// Unlike CameraTask, which stops when the activity is missing, this method goes on and
		// uses orientation 0.
		if(activity == null){
			orientation = 0;
		}else{
			int deviceRotDegrees;
			int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
			switch(rotation){
				case Surface.ROTATION_0: deviceRotDegrees = 0; break;
				case Surface.ROTATION_90: deviceRotDegrees = 90; break;
				case Surface.ROTATION_180: deviceRotDegrees = 180; break;
				case Surface.ROTATION_270: deviceRotDegrees = 270; break;
				default: deviceRotDegrees = 0; break;
			}
			if(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT){
				Camera.CameraInfo	cameraInfo = info;
				orientation = (cameraInfo.orientation + deviceRotDegrees + 360) % 360;     
			}else{
				Camera.CameraInfo cameraInfo = info;
				orientation = (cameraInfo.orientation - deviceRotDegrees + 360) % 360;     
			}
		}
		
		try{
			// The one-element array is passed to both the decode task and the UI update task,
			// giving them a common slot for the Bitmap.
			Bitmap[] holder = new Bitmap[1];
			UiUpdateTask update = new UiUpdateTask(view, 1, holder);
			TaskRunner.execute(hostActivity, new BitmapDecodeTask(pictureBytes, view, holder, orientation), update);
			
		}catch(Exception e){
			AppUtils.logError(e, "quaveRenCodeMP", "451");
		}
		// The buttons and picture view switch over at once, whether or not starting the decode
		// threw.
		cameraFragment.captureButton.hide();
		cameraFragment.switchButton.hide();
		cameraFragment.discardButton.show();
		cameraFragment.acceptButton.show();
		cameraFragment.pictureView.setVisibility(View.VISIBLE);
	}
	
}
