/*
 * Shows one picture at full size inside the preview pager. newInstance stores the TPicFile in the
 * fragment arguments, which onCreate reads back, and puts the ImageDisplayer in a static field.
 * onCreateView inflates the page, attaches a DeleteClickListener to the delete view and loads the
 * picture.
 */
package com.lorvelia.media.selectpic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvelia.media.IdRes;
import com.lorvelia.media.LayoutRes;
import com.lorvelia.media.selectpic.loader.ImageDisplayer;
import com.lorvelia.media.selectpic.data.TPicFile;

public class PreviewFragment extends Fragment {
	TPicFile picFile;
	private ImageView bigImage;

	/**
	 * Static, so every fragment uses the displayer given to the most recent newInstance call.
	 */
	private static ImageDisplayer loader;

	public PreviewFragment() {

	}

	static PreviewFragment newInstance(TPicFile file, ImageDisplayer loader2) {
		final PreviewFragment f = new PreviewFragment();
		Bundle args = new Bundle();
		args.putSerializable("data", file);
		f.setArguments(args);

		loader = loader2;

		return f;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		picFile = (TPicFile) (getArguments() != null ? getArguments()
				.getSerializable("data")
				: null);

	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(LayoutRes.item_priview, container, false);
		bigImage = (ImageView) v.findViewById(IdRes.mbigimg);
		v.findViewById(IdRes.delte).setOnClickListener(
				new DeleteClickListener(this));
		// A null or empty path skips loading and leaves the image view as inflated; otherwise the
		// same path is passed as both the big and the small path.
		if (picFile.getPath() != null && !"".equals(picFile.getPath())) {

			loader.display(bigImage, picFile.getPath(), picFile.getPath(), 0);
		}

		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (bigImage != null) {
			// Clearing the drawable drops the view's hold on the loaded bitmap.
			bigImage.setImageDrawable(null);
		}
	}

	public void onPause() {
		super.onPause();
	}

	public void onResume() {
		super.onResume();
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}

}
