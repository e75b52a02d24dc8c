package com.talnovel.fitness.activity;

import android.content.Intent;
import android.os.Bundle;

import com.talnovel.fitness.model.User;
import com.talnovel.fitness.util.MainHolder;

/**
 * Edits the user given by the "userId" extra on the same form as AddUserActivity, filled with its
 * stored values.
 */
public class UpdateUserActivity extends AddUserActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		user = User.loadWithId(getIntent().getLongExtra("userId", 0));
		show(user);
	}

	@Override
	protected void save() {
		user.setName(username.getText().toString().trim());
		// An edit keeps the stored start-weight date that fill() would stamp with today.
		String startWeightDate = user.getStartWeightDate();
		fill(user);
		user.setStartWeightDate(startWeightDate);
		User.update(user);
		// The current user is cached, so an edit of it must replace the cached copy.
		if (user.getId().equals(MainHolder.getHolder().getUser().getId())) {
			MainHolder.getHolder().setUser(user);
		}
		back();
	}

	/**
	 * Returns to the profile of the edited user.
	 */
	@Override
	protected void back() {
		Intent intent = new Intent(getApplicationContext(), ShowUserActivity.class);
		intent.putExtra("userId", user.getId());
		startActivity(intent);
		finish();
	}
}
