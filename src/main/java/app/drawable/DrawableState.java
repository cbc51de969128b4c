package app.drawable;

import android.graphics.drawable.Drawable;

import shape.ShapeDrawable;

public final class DrawableState extends Drawable.ConstantState{
	
	public ShapeDrawable drawable;
	public boolean pressed;
	
	public DrawableState(){}
	
	public DrawableState(DrawableState state){
		// The copy gets its own ShapeDrawable from the source's constant state, so changing the
		// copy leaves the source alone. state.drawable must be non-null.
		drawable = (ShapeDrawable)state.drawable.constantState.newDrawable();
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
