package com.talnovel.fitness.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnovel.fitness.R;
import com.talnovel.fitness.activity.HelperActivity;
import com.talnovel.fitness.activity.RemainderWeightActivity;
import com.talnovel.fitness.activity.ShowUserActivity;
import com.talnovel.fitness.activity.UserListActivity;
import com.talnovel.fitness.util.MainHolder;

/**
 * The Settings tab: rows that open the current user's profile, the account's users, the weigh-in
 * reminders and the help page. The tabs stay open under the user and help screens, whose way back
 * only finishes them.
 */
public class SetFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.setup, null);

		view.findViewById(R.id.userView).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ShowUserActivity.class);
				intent.putExtra("userId", MainHolder.getHolder().getUser().getId());
				startActivity(intent);
			}
		});
		view.findViewById(R.id.weightRemainder).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), RemainderWeightActivity.class));
				// The reminder list opens the tabs again on its way back, as the diary screens do.
				getActivity().finish();
			}
		});
		open(view, R.id.userManager, UserListActivity.class);
		open(view, R.id.help, HelperActivity.class);
		return view;
	}

	/**
	 * Makes the row with the given id open an activity that needs no extras.
	 */
	private void open(View view, int id, final Class<? extends Activity> activity) {
		view.findViewById(id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), activity));
			}
		});
	}
}
