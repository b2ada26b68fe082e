package com.cyraren.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import net.dravator.mainclient.R;
import net.dravator.mainclient.widget.UINotDataView;

/**
 * Base of the older fragments: the view shown when the page has no content.
 */
public class BaseFragment extends Fragment {

	protected UINotDataView uiNotDataView;

	/** Finds the no-content view (id uiNotDataView) in the page's layout. */
	public void initNotDataView(View view) {
		uiNotDataView = (UINotDataView) view.findViewById(R.id.uiNotDataView);
	}
}
