/*
 * Inflates the fragment_old layout without attaching it to the container and returns it, keeping a
 * reference in mView; it does nothing else.
 */
package com.dorletro.sbanoffice.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorletro.sbanoffice.R;

public class OldFragment extends Fragment {
	private View mView;
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_old, container, false);
		

		return mView;
	}

	
}
