/*
 * Routes the launch either straight to MenuTabActivity, when MainHolder already has a user, or to
 * a sign-up form whose next view checks the name and e-mail and forwards all three fields as
 * extras to SetinfoActivity.
 */
package com.talnovel.fitness.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import com.talnovel.fitness.R;
import com.talnovel.fitness.util.MainHolder;

/**
 * The launcher. A current user goes straight to the tabs; otherwise the account's name, e-mail
 * and password are asked here and handed to SetinfoActivity, which saves the user.
 */
public class RegisterActivity extends Activity {

	private EditText username;
	private EditText email;
	private EditText password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (MainHolder.getHolder().getUser() != null) {
			startActivity(new Intent(this, MenuTabActivity.class));
			finish();
			// The return keeps onCreate from inflating the form and looking up views for an
			// activity that is already finishing.
			return;
		}
		setContentView(R.layout.register);
		username = (EditText) findViewById(R.id.username);
		email = (EditText) findViewById(R.id.email);
		password = (EditText) findViewById(R.id.password);
		findViewById(R.id.next).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				next();
			}
		});
	}

	private void next() {
		String name = username.getText().toString().trim();
		String mail = email.getText().toString().trim();
		// The name is checked before the e-mail, so with both empty only the name toast shows.
		if (name.length() == 0) {
			Toast.makeText(getApplicationContext(), R.string.error_username_empty,
					Toast.LENGTH_LONG).show();
		} else if (mail.length() == 0) {
			Toast.makeText(getApplicationContext(), R.string.error_email_empty,
					Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent(this, SetinfoActivity.class);
			intent.putExtra("username", name);
			intent.putExtra("email", mail);
			// The password is passed untrimmed, and neither check above looks at it, so it may be
			// empty.
			intent.putExtra("password", password.getText().toString());
			// Unlike the launch path, this activity is not finished here, so it stays under
			// SetinfoActivity on the back stack.
			startActivity(intent);
		}
	}
}
