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
	
	

	public void onLayoutChange(View p1, int p2, int p3, int p4, int p5, int p6, int p7, int p8, int p9){
		final CameraFragment fragment = this.fragment;
		// Unchanged bounds: the preview already fits, and setting its params again would ask for
		// another layout pass after every layout.
		if(p2 == p6 && p3 == p7 && p4 == p8 && p5 == p9) return;
		try{
			Camera.Parameters parameters = fragment.camera.getParameters();
			Camera.Size size = parameters.getPreviewSize();
			ViewGroup.LayoutParams layoutParams = fragment.previewView.getLayoutParams();
			int disp;
			// A null activity is treated as ROTATION_0.
			if(activity != null) disp = activity.getWindowManager().getDefaultDisplay().getRotation(); 
			else disp = 0;	
			int final_width  = p1.getWidth();
			int final_height = p1.getHeight();
			int widthS;
			int heightS;
			Log.d("quaveRenCodeCamP", "maxW "+final_width+"  maxH "+final_height);
			widthS = size.width;
			heightS = size.height;
			// In the 0 and 180 rotations the preview width and height are swapped to line up with
			// the view.
			if(disp == Surface.ROTATION_0 || disp == Surface.ROTATION_180){
				// Clamping makes the swapped height at least 1, so the height ratio never divides
				// by zero. The swapped width is not clamped.
				widthS = Math.max(widthS, 1);
				int buffer = heightS;
				heightS = widthS;
				widthS = buffer;
			}
			Log.d("quaveRenCodeCamP", "widthS "+widthS+"  heightS "+heightS);
			double ratioWidth  = final_width * 1.0 / widthS;
			double ratioHeight = final_height * 1.0 / heightS;
			// The smaller ratio makes the scaled preview fit inside the view. For example, a
			// 1000x2000 view with a 1920x1080 preview at ROTATION_0 gives ratios 0.926 and 1.042.
			// With 0.926, height is 1778 and width is 1000.
			double ratio = ratioWidth > ratioHeight ? ratioHeight : ratioWidth;
			switch(disp){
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
