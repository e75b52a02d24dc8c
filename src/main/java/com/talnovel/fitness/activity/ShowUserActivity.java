/*
 * Shows one stored user's profile read-only. The user id comes from the launch extras, the User is
 * loaded by that id, and each value is written into its TextView, with cm or kg added to
 * measurements. Back returns to the user list and the edit button hands the same extras to the
 * update screen; both close this screen.
 */
package com.talnovel.fitness.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnovel.fitness.R;
import com.talnovel.fitness.model.User;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class ShowUserActivity extends Activity {
	private long userId;
	private TextView username, birthday, height, hipline, waistline, gender, startWeight, targetWeight,
			startWeightDate, targetWeightDate;
	private ImageView photo;

	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	Bundle bundle;
	private User user = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showuser);
		bundle = getIntent().getExtras();
		// Bundle.getLong returns 0 when the userId extra is absent.
		userId = bundle.getLong("userId");

		View back = findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), UserListActivity.class);
				startActivity(intent);
				finish();
			}
		});
		View editUser = findViewById(R.id.editUser);
		editUser.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), UpdateUserActivity.class);
				// The whole bundle is forwarded, so userId and any other extras reach the update
				// screen unchanged.
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
			}
		});

		photo = (ImageView) findViewById(R.id.photo);
		username = (TextView) findViewById(R.id.username);
		gender = (TextView) findViewById(R.id.gender);
		height = (TextView) findViewById(R.id.height);
		birthday = (TextView) findViewById(R.id.birthday);
		waistline = (TextView) findViewById(R.id.waistline);
		hipline = (TextView) findViewById(R.id.hipline);

		startWeight = (TextView) findViewById(R.id.startWeight);
		targetWeight = (TextView) findViewById(R.id.targetWeight);
		startWeightDate = (TextView) findViewById(R.id.startWeightDate);
		targetWeightDate = (TextView) findViewById(R.id.targetWeightDate);

		user = User.loadWithId(userId);
		// The photo is decoded only when one is stored; otherwise the image the layout provides
		// stays in place.
		if (user.getHeadPhoto() != null) {
			Bitmap bitmap = BitmapFactory.decodeByteArray(user.getHeadPhoto(), 0, user.getHeadPhoto().length, null);
			photo.setImageBitmap(bitmap);
		}
		// Gender 1 shows the woman text and any other value the man text, the same 1/0 split the
		// gender buttons in SetinfoActivity use.
		if (user.getGender() == 1) {
			gender.setText("女");
		} else {
			gender.setText("男");
		}

		username.setText(user.getName());
		height.setText(String.valueOf(user.getHeight()) + "cm");
		birthday.setText(user.getBirthday());
		waistline.setText(String.valueOf(user.getWaistline()) + "cm");
		hipline.setText(String.valueOf(user.getHipline()) + "cm");
		targetWeight.setText(String.valueOf(user.getWeightTarget()) + "kg");
		startWeight.setText(String.valueOf(user.getStartWeight()) + "kg");
		targetWeightDate.setText(user.getWeightTargetDate());
		startWeightDate.setText(user.getStartWeightDate());
	}

}
