/*
 * Wraps a MaterialShapeDrawable held in a DrawableState and draws it only while the state set
 * counts as pressed for a ripple. Alpha, tint, color filter, bounds and shape changes are all
 * passed on to the wrapped drawable. The DrawableState also serves as this drawable's
 * ConstantState.
 */
package app.drawable;

import androidx.core.graphics.drawable.TintAwareDrawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.shape.ShapeableDrawable;

import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class DelegatingDrawable extends Drawable implements TintAwareDrawable, ShapeableDrawable{
	
	public DrawableState state;

	public DelegatingDrawable(DrawableState state){
		this.state = state;
	}
	
	@Override
	public void draw(Canvas canvas){
		if(state.pressed) state.drawable.draw(canvas);
		
	}

	@Override
	public boolean isStateful(){
		return true;
	}
	
	@Override
	public boolean onStateChange(int[] stateSet){
		boolean statefulStateChanged = super.onStateChange(stateSet);
		// Forwarding happens before the pressed check, so the wrapped drawable receives every
		// state set, not just ones that change pressed.
		statefulStateChanged = state.drawable.setState(stateSet) || statefulStateChanged;
		boolean pressed = RippleUtils.shouldDrawRippleCompat(stateSet);
		// A change in pressed always reports true, so the drawable is redrawn and draw shows or
		// hides the shape.
		if(state.pressed != pressed){
			state.pressed = pressed;
			return true;
		}
		
		return statefulStateChanged;
	}

	@Override
	public void setAlpha(int alpha){
		state.drawable.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter){
		state.drawable.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity(){
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public ConstantState getConstantState(){
		return state;
	}

	@Override
	public Drawable mutate(){
		// Copying the state gives this instance its own wrapped drawable, so later tint or shape
		// changes do not reach drawables created from the old state. Returning this keeps callers
		// holding the same object.
		state = new DrawableState(state);
		return this;
	}

	@Override
	public void onBoundsChange(Rect bounds){
		super.onBoundsChange(bounds);
		state.drawable.setBounds(bounds);

	}
	
	@Override
	public void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel){
		state.drawable.setShapeAppearanceModel(shapeAppearanceModel);
	}
	
	public void setTint(int tintColor){
		state.drawable.setTint(tintColor);
	}

	public void setTintList(ColorStateList tintList){
		state.drawable.setTintList(tintList);
	}

	public void setTintMode(PorterDuff.Mode tintMode){
		state.drawable.setTintMode(tintMode);
	}

	
}
