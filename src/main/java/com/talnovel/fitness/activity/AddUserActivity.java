package com.talnovel.fitness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import com.talnovel.fitness.R;
import com.talnovel.fitness.model.User;
import com.talnovel.fitness.util.MainHolder;

/**
 * Adds a related user to the current account on SetinfoActivity's form, with the name taken from
 * the form's username field. The current user stays current.
 */
public class AddUserActivity extends SetinfoActivity {
	protected EditText username;
	/**
	 * The user the form saves into. A new one here, a stored one in UpdateUserActivity.
	 */
	protected User user = new User();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViewById(R.id.usernameView).setVisibility(View.VISIBLE);
		username = (EditText) findViewById(R.id.username);
		// Related users hang off the account's top user, as UserListActivity lists them.
		User current = MainHolder.getHolder().getUser();
		if (current.getParentId() == 0) {
			user.setParentId(current.getId());
		} else {
			user.setParentId(current.getParentId());
		}
		findViewById(R.id.back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}

	/**
	 * Checks the name first, then the other fields as SetinfoActivity does. A name is taken when
	 * another user under the same parent has it.
	 */
	@Override
	protected void register() {
		String name = username.getText().toString().trim();
		User same = User.loadWithNameAndParentId(name, user.getParentId());
		if (name.length() == 0) {
			Toast.makeText(getApplicationContext(), R.string.error_username_empty, Toast.LENGTH_LONG)
					.show();
		} else if (same != null && !same.getId().equals(user.getId())) {
			Toast.makeText(getApplicationContext(), R.string.error_username_exits, Toast.LENGTH_LONG)
					.show();
		} else {
			super.register();
		}
	}

	@Override
	protected void save() {
		user.setName(username.getText().toString().trim());
		fill(user);
		user.save();
		back();
	}

	/**
	 * Returns to the user list, which finished itself when it opened this form.
	 */
	protected void back() {
		Intent intent = new Intent(getApplicationContext(), UserListActivity.class);
		startActivity(intent);
		finish();
	}
}
