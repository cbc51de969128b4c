/*
 * Builds a RippleDrawable whose colour comes from the theme's colorControlHighlight and whose
 * shape is set by an inset white oval used only as the mask.
 */
package app.drawable;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.resources.MaterialAttributes;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;

public abstract class RippleBuilder{

	public static Drawable create(Context context, int inset){
		return createRipple(context, inset);
	}

	private static Drawable createRipple(Context context, int inset){
		GradientDrawable mask = new GradientDrawable();
		mask.setColor(Color.WHITE);
		mask.setShape(GradientDrawable.OVAL);
		// The mask is shrunk by inset on every side. For example, 100px bounds with inset 10 give an
		// 80px oval.
		InsetDrawable insetMask = new InsetDrawable(mask, inset, inset, inset, inset);

		ColorStateList transparent = ColorStateList.valueOf(Color.TRANSPARENT);
		TypedValue typedValue = MaterialAttributes.resolve(context, com.quaveren.splitbills.R.attr.colorControlHighlight);
		ColorStateList rippleColor = null;
		
		// The attribute either names a colour resource, which may be a state list, or holds a
		// literal colour in data; resourceId 0 means the literal case.
		if (typedValue != null){
			int colorRes = typedValue.resourceId;
			if(colorRes != 0) rippleColor = AppCompatResources.getColorStateList(context, colorRes);
			else rippleColor = ColorStateList.valueOf(typedValue.data);	
		}
		
		// If the attribute does not resolve, the ripple colour is transparent and nothing visible
		// is drawn.
		if(rippleColor == null) rippleColor = transparent;
		
		// There is no content layer, so only the ripple itself shows, clipped to the inset oval
		// mask.
		return new RippleDrawable(rippleColor, null, insetMask);
	}
}
