package com.talnovel.fitness.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talnovel.fitness.R;
import com.talnovel.fitness.adapter.RemainderAdapter;
import com.talnovel.fitness.model.Remainder;

/**
 * Lists the weigh-in reminders. A row opens it for editing, the add view opens a new one and the
 * delete view the delete screen. Every navigation from here finishes this activity.
 */
public class RemainderWeightActivity extends Activity {

	private ListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remainder);
		View back = findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Index 4 of MenuTabActivity is the Settings tab.
				Intent intent = new Intent(getApplicationContext(), MenuTabActivity.class);
				intent.putExtra("fragment", 4);
				startActivity(intent);
				finish();
			}
		});
		View add = findViewById(R.id.add);
		add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), RemainderEditActivity.class);
				startActivity(intent);
				finish();
			}
		});
		View delete = findViewById(R.id.delete);
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), RemainderDeleteActivity.class);
				startActivity(intent);
				finish();
			}
		});
		list = (ListView) findViewById(R.id.list);
		list.setAdapter(new RemainderAdapter(this, Remainder.loadAll()));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// id is the reminder's own id (RemainderAdapter.getItemId).
				Intent intent = new Intent(getApplicationContext(), RemainderEditActivity.class);
				intent.putExtra("REMAINDER_ID", id);
				startActivity(intent);
				finish();
			}
		});
	}
}
