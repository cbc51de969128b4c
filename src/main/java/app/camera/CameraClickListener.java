/*
 * Maps a button tap to an action on a shared CameraFragment, either directly or by scheduling a
 * CameraTask through TaskRunner, with the action picked by the integer fixed at construction.
 */
package app.camera;

import app.threading.TaskRunner;

import android.hardware.Camera;
import android.view.View;

import app.actions.DelayTask;

public final class CameraClickListener implements View.OnClickListener{

	public final int action;
	public final CameraFragment fragment;
	
	public CameraClickListener(CameraFragment fragment, int action){
		this.action = action;
		this.fragment = fragment;
	}
	
	public void onClick(View view){
		// 0 resumes the preview, 1 captures, 2 switches camera. Any other value resumes the preview
		// and schedules CameraTask action 1 after DelayTask(18).
		switch(action){
			case 0:
				fragment.resumePreview();
				break;
			case 1:
				CameraFragment cameraFragment = fragment;
				try{
					// The photo arrives later through pictureCallback; if the call throws, the
					// exception is printed and the tap does nothing more.
					cameraFragment.camera.takePicture(null, null, cameraFragment.pictureCallback);
				}catch(Exception e){
					e.printStackTrace();
				}
				break;
			case 2:
				cameraFragment = fragment;
				if(Camera.getNumberOfCameras() > 1){
					// Release comes before the flag flip and restart, so the current camera is
					// freed before startCamera runs with the flipped frontCamera value.
					cameraFragment.releaseCamera();
					cameraFragment.frontCamera = !cameraFragment.frontCamera;
					cameraFragment.startCamera();
				}else{
					cameraFragment.switchButton.setVisibility(View.GONE);
				}
				break;
			default:
				fragment.resumePreview();
				TaskRunner.execute(fragment.getHostActivity(), new CameraTask(fragment, 1), new DelayTask(18));
				break;
		}
		
	}
	
}
