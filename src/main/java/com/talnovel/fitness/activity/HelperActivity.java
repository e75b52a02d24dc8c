/*
 * Lays out the help screen, fills its list from a HelperAdapter built on this activity, and wires
 * the back view to close the screen.
 */
package com.talnovel.fitness.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talnovel.fitness.R;
import com.talnovel.fitness.adapter.HelperAdapter;

/**
 * The help page: the fixed questions, each opening its answers when tapped.
 */
public class HelperActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.helper);
		View back = findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No intent is started here: finishing uncovers whichever activity opened this
				// screen.
				finish();
			}
		});
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(new HelperAdapter(this));
	}
}
