/*
 * Inflates the view_fragment layout without attaching it to the container and returns it, keeping
 * a reference in itemView; it has no other behaviour.
 */
package com.dorletro.sbanoffice.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorletro.sbanoffice.R;

public class ViewFragment extends Fragment {
	View itemView;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		itemView = inflater.inflate(R.layout.view_fragment, container, false);

		return itemView;
	}

}
