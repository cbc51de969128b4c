/*
 * Resizes the camera preview view to keep the camera's preview-size aspect ratio whenever the
 * observed view's bounds change. It reads the preview size from the fragment's camera and swaps
 * width and height when the display is at 0 or 180 degrees. It then takes the smaller of the two
 * scale factors so the preview fits inside the view, and writes the scaled size into previewView's
 * layout params. Any exception, for example from reading camera parameters, is printed and leaves
 * the layout params unchanged.
 */
package app.camera;

import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import ui.AppActivity;

public final class PreviewLayoutListener implements View.OnLayoutChangeListener{

	public final CameraFragment fragment;
	public final AppActivity activity;
	
	public PreviewLayoutListener(CameraFragment fragment, AppActivity activity){
		this.fragment = fragment;
		this.activity = activity;
	}
	
	

	public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom){
		final CameraFragment fragment = this.fragment;
		// Unchanged bounds: the preview already fits, and setting its params again would ask for
		// another layout pass after every layout.
		if(left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) return;
		try{
			Camera.Parameters parameters = fragment.camera.getParameters();
			Camera.Size size = parameters.getPreviewSize();
			ViewGroup.LayoutParams layoutParams = fragment.previewView.getLayoutParams();
			int rotation;
			if(activity != null) rotation = activity.getWindowManager().getDefaultDisplay().getRotation(); 
			else rotation = 0;	
			int viewWidth  = view.getWidth();
			int viewHeight = view.getHeight();
			int previewWidth;
			int previewHeight;
			Log.d("quaveRenCodeCamP", "maxW "+viewWidth+"  maxH "+viewHeight);
			previewWidth = size.width;
			previewHeight = size.height;
			// At ROTATION_0 and ROTATION_180 the view's width is compared against the preview's
			// height and the other way round.
			if(rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180){
				previewWidth = Math.max(previewWidth, 1);
				int buffer = previewHeight;
				previewHeight = previewWidth;
				previewWidth = buffer;
			}
			Log.d("quaveRenCodeCamP", "widthS "+previewWidth+"  heightS "+previewHeight);
			double ratioWidth  = viewWidth * 1.0 / previewWidth;
			double ratioHeight = viewHeight * 1.0 / previewHeight;
			// The smaller ratio keeps both sides inside the view. For example, a 1080x1800 view at
			// ROTATION_0 with a 1920x1080 preview gives ratios 1.0 and 0.9375. The ratio is
			// 0.9375, so the height becomes 1800 and the width round(1012.5) = 1013.
			double ratio = ratioWidth > ratioHeight ? ratioHeight : ratioWidth;
			switch(rotation){
				case Surface.ROTATION_0:
					layoutParams.height = (int) Math.round(ratio * size.width);
					layoutParams.width = (int) Math.round(ratio * size.height);
					break;
				case Surface.ROTATION_90:
					layoutParams.width = (int) Math.round(ratio * size.width);
					layoutParams.height = (int) Math.round(ratio * size.height);
					break;
				case Surface.ROTATION_180:
					layoutParams.height = (int) Math.round(ratio * size.width);
					layoutParams.width = (int) Math.round(ratio * size.height);
					break;
				case Surface.ROTATION_270:
					layoutParams.width = (int) Math.round(ratio * size.width);
					layoutParams.height = (int) Math.round(ratio * size.height);
					break;
			}
			Log.d("quaveRenCodeCamP", "ratio "+ratio+"  lParams.width "+layoutParams.width+"  lParams.height "+layoutParams.height);
			fragment.previewView.setLayoutParams(layoutParams);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	
	
}
