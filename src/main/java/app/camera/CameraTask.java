/*
 * Runs one of three camera follow-up steps chosen by the action code: hiding the picture view,
 * saving the captured picture, or switching between front and back camera. The save path takes the
 * bytes PictureCallbackHandler left in the fragment's pictureData and writes them to a new file in
 * outputDirectory. It then stamps an EXIF orientation worked out from the camera and display
 * rotation, and hands the file path to a SwitchRunnable through TaskRunner. Each stage catches and
 * prints its own exceptions, so a failure in one stage does not stop the later ones.
 */
package app.camera;

import app.threading.TaskRunner;

import exif.ExifWriter;

import android.app.Activity;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import app.task.SwitchRunnable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class CameraTask implements Runnable{
	
	public final int action;
	public final CameraFragment fragment;
	
	public CameraTask(CameraFragment fragment, int action){
		this.action = action;
		this.fragment = fragment;
	}

	@Override
	public void run(){
		switch(action){
			case 0:
				fragment.pictureView.setVisibility(View.GONE);
				break;
			case 1:
				final CameraFragment cameraFragment = fragment;
				try{
					File newFile = null;
					try{
						newFile = CameraFragment.createOutputFile(cameraFragment.outputDirectory);
					}catch(IOException e){
						e.printStackTrace();
					}
					// Without an output file there is nowhere to write, so the task ends before
					// touching pictureData.
					if(newFile == null){
						return;
					}

					FileOutputStream fos;
					try{
						fos = new FileOutputStream(newFile);
						fos.write(cameraFragment.pictureData);
						fos.close();

					}catch(FileNotFoundException e){
						Log.d("quaveRenCodeCamP", "File not found: " + e.getMessage());
					}catch(IOException e){
						Log.d("quaveRenCodeCamP", "Error accessing file: " + e.getMessage());
					}
					try{
						ExifWriter writer = new ExifWriter(newFile.getPath());

						Camera.CameraInfo info = new Camera.CameraInfo();
						Camera.getCameraInfo(cameraFragment.getCameraId(), info);
						Activity activity = cameraFragment.getHostActivity();
						// Without a host activity the display rotation cannot be read, so run ends
						// here and skips both the EXIF save and the SwitchRunnable hand-off.
						if(activity == null) return;
						int deviceRotDegrees;
						int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
						switch(rotation){
							case Surface.ROTATION_0: deviceRotDegrees = 0; break;
							case Surface.ROTATION_90: deviceRotDegrees = 90; break;
							case Surface.ROTATION_180: deviceRotDegrees = 180; break;
							case Surface.ROTATION_270: deviceRotDegrees = 270; break;
							default: deviceRotDegrees = 0; break;
						}
						int orientation;
						// Front cameras add the display rotation and back cameras subtract it, and
						// adding 360 keeps the value non-negative before the modulo. For example,
						// a back camera mounted at 90 with the display at 270 gives (90 - 270 +
						// 360) % 360 = 180.
						if(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT){
							Camera.CameraInfo cameraInfo = info;
							orientation = (cameraInfo.orientation + deviceRotDegrees + 360) % 360;     
						}else{
							Camera.CameraInfo cameraInfo = info;
							orientation = (cameraInfo.orientation - deviceRotDegrees + 360) % 360;     
						}
						int exifRot;
						// Only the four right angles map to real EXIF orientations; any other
						// result is stored as ORIENTATION_UNDEFINED.
						switch(orientation){
							case 90: exifRot = ExifInterface.ORIENTATION_ROTATE_90; break;
							case 180: exifRot = ExifInterface.ORIENTATION_ROTATE_180; break;
							case 270: exifRot = ExifInterface.ORIENTATION_ROTATE_270; break;
							case 0: exifRot = ExifInterface.ORIENTATION_NORMAL; break;
							default: exifRot = ExifInterface.ORIENTATION_UNDEFINED; break;
						}

						writer.setOrientation(String.valueOf(exifRot));
						writer.save();
					}catch(Exception e){
						e.printStackTrace();
					}
					try{
						String file = newFile.getPath();
						TaskRunner.execute(cameraFragment.getHostActivity(), null, new SwitchRunnable(file, 15));
					}catch(Exception e){
						e.printStackTrace();
					}
				}catch(Exception e){
					e.printStackTrace();
				}
				break;
			// Any action other than 0 and 1 switches cameras in the same release, flip, start
			// order as case 2 of CameraClickListener.
			default:
				try{
					final CameraFragment f = fragment;
					f.releaseCamera();
					f.frontCamera = !f.frontCamera;
					f.startCamera();
				}catch(Exception e){ e.printStackTrace(); }
				break;
		}
	}
	
}
