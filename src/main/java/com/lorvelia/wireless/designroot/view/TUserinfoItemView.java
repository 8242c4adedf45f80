/*
 * Inflates userinfo_item_view into itself and exposes the name text, leading icon, arrow, divider
 * line and message-count text for callers to set. Each constructor inflates through computeReveal,
 * and the constructors that take attributes then apply the styled attributes to the inflated
 * children. drawContent decides whether the superclass's onDraw runs at all. setArrowVisible and
 * setEnabled both switch drawContent together with the arrow's visibility.
 */
package com.lorvelia.wireless.designroot.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.utils.TDensityUtils;

public class TUserinfoItemView extends TRevealLinearLayout {

	private TextView nameView;
	public TextView msgNumberView;
	private ImageView itemIcon, arrowView;
	/** the item's leading icon */
	public ImageView startIcon;
	public ImageView lineView;

	public boolean drawContent = true;
	@Override
	protected void onDraw(Canvas canvas) {
		if (drawContent) {
			super.onDraw(canvas);
		}
	}

	public TUserinfoItemView(Context context) {
		super(context);
		computeReveal();
	}

	public TUserinfoItemView(Context context, AttributeSet attrs) {
		// Children must be inflated before applyAttributes, which dereferences them. The
		// one-argument constructor has no attributes, so it only inflates the children.
		super(context, attrs);
		computeReveal();
		applyAttributes(context, attrs);
	}

	private void applyAttributes(Context context, AttributeSet attrs) {
		// Attributes are read by index into R.styleable.userinfoitemview, so each index must match
		// that styleable's attribute order.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.userinfoitemview);
		String name = typedArray.getString(0);
		float msgNumber = typedArray.getDimension(8, 0);
		float line_leftmargin = typedArray.getDimension(1, 0);
		float line_rightmargin = typedArray.getDimension(2, 0);
		// The defaults are 12 dp of icon padding, converted by TDensityUtils, and a 14 sp name
		// size converted to pixels.
		float icon_padding_left = typedArray.getDimension(7, TDensityUtils.dp2px(getContext(), 12));
		int name_text_size = typedArray.getDimensionPixelSize(5, spToPx(getContext(), 14));
		int name_text_color = typedArray.getColor(6, getResources().getColor(android.R.color.black));
		Drawable icon = typedArray.getDrawable(3);
		Drawable arrow = typedArray.getDrawable(4);
		typedArray.recycle();
		if (arrow != null) {
			arrowView.setImageDrawable(arrow);
		}
		if (name != null) {
			nameView.setText(name);
		}
		itemIcon.setPadding((int) icon_padding_left, 0, 0, 0);
		// setTextSize here takes sp, so the pixel size is converted back. At scaledDensity 2, 28
		// px gives 14 sp.
		nameView.setTextSize(pxToSp(getContext(), name_text_size));
		nameView.setTextColor(name_text_color);
		itemIcon.setImageDrawable(icon);
		// The cast requires the line's parent in the inflated layout to supply layout params of
		// this type.
		LayoutParams linelayoutParams = (LayoutParams) lineView.getLayoutParams();
		linelayoutParams.leftMargin = (int) line_leftmargin;
		linelayoutParams.rightMargin = (int) line_rightmargin;
		lineView.setLayoutParams(linelayoutParams);
		// A size under one pixel truncates to 0 and leaves the count view at its layout size. Any
		// other size makes the count view a square with that side.
		if ((int) msgNumber != 0) {
			LayoutParams numberLayoutParams = (LayoutParams) msgNumberView.getLayoutParams();
			numberLayoutParams.width = (int) msgNumber;
			numberLayoutParams.height = (int) msgNumber;
			msgNumberView.setLayoutParams(numberLayoutParams);
		}
	}

	public TUserinfoItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		computeReveal();
		applyAttributes(context, attrs);
	}

	public void computeReveal() {
		// Inflating with a null root drops the layout root's own layout attributes, so the
		// inflated view is added with MATCH_PARENT in both directions. Each call adds another copy
		// and points the fields at the newest one.
		View convertView = LayoutInflater.from(getContext()).inflate(R.layout.userinfo_item_view, null);
		nameView = (TextView) convertView.findViewById(R.id.txt_name);
		msgNumberView = (TextView) convertView.findViewById(R.id.txt_msgnumber);
		itemIcon = (ImageView) convertView.findViewById(R.id.img_useritem);
		// startIcon and itemIcon refer to the same ImageView.
		startIcon = itemIcon;
		arrowView = (ImageView) convertView.findViewById(R.id.img_arrow);
		lineView = (ImageView) convertView.findViewById(R.id.line);

		LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(convertView, lp);

	}

	public int pxToSp(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().scaledDensity;
		// Adding 0.5 before the int cast rounds to the nearest value. At scaledDensity 2, 29 px
		// gives 14.5 + 0.5 = 15.
		return (int) (pxValue / scale + 0.5f);
	}

	public int spToPx(Context context, float spValue) {
		final float scale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * scale + 0.5f);
	}

	/**
	 * Set icon
	 * 
	 * @param icon
	 */
	public void setIcon(int icon) {
		itemIcon.setImageResource(icon);
	}

	/**
	 * set arrow visibility
	 * 
	 * @param visibility
	 */
	public void setArrowVisible(int visibility) {
		arrowView.setVisibility(visibility);
		// Any value other than View.VISIBLE, which is 0, also stops the superclass from drawing.
		if (visibility != 0) {
			drawContent = false;
		}else{
			drawContent = true;
		}
	}

	/**
	 * set message number view background
	 * 
	 * @param file
	 */
	public void setLeftOfArrowTextViewBackground(int file) {
		msgNumberView.setBackgroundResource(file);
	}

	/**
	 * set message number view text color
	 * 
	 * @param file
	 */
	public void setLeftOfArrowTextColor(int file) {
		msgNumberView.setTextColor(file);
	}

	/**
	 * set message number view text
	 * 
	 * @param arg
	 */
	public void setLeftOfArrowTextViewText(String arg) {
		msgNumberView.setText(arg);
	}

	@Override
	public void setEnabled(boolean paramBoolean) {
		super.setEnabled(paramBoolean);
		// Enabling restores the arrow and drawing. Disabling hides the arrow with INVISIBLE, so it
		// keeps its space, and stops the superclass from drawing.
		if (paramBoolean) {
			arrowView.setVisibility(View.VISIBLE);
			drawContent = true;
		} else {
			drawContent = false;
			arrowView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * set name text
	 * 
	 * @param str
	 */
	public void setLeftTxt(String str) {
		nameView.setText(str);
	}
}
