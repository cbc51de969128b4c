package app.drawable;

import android.graphics.drawable.Drawable;

import com.google.android.material.shape.MaterialShapeDrawable;

public final class DrawableState extends Drawable.ConstantState{
	
	public MaterialShapeDrawable drawable;
	public boolean pressed;
	
	public DrawableState(){}
	
	public DrawableState(DrawableState state){
		// The copy gets its own MaterialShapeDrawable from the source's constant state, so changing the
		// copy leaves the source alone. state.drawable must be non-null.
		drawable = (MaterialShapeDrawable)state.drawable.getConstantState().newDrawable();
		pressed = state.pressed;
	}
	
	@Override
	public int getChangingConfigurations(){
		return 0;
	}

	@Override
	public Drawable newDrawable(){
		return new DelegatingDrawable(new DrawableState(this));
	}

}
