package com.talnovel.fitness.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.talnovel.fitness.R;
import com.talnovel.fitness.model.Diary;
import com.talnovel.fitness.util.MainHolder;

import java.util.Date;

/**
 * Writes a new diary entry for the current user. Saving and going back both return to the Diary
 * tab.
 */
public class EditDiaryActivity extends Activity{
	private EditText text;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_diary);
		View back=findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backToDiary();
			}
		});
		text=(EditText) findViewById(R.id.text);
		View save=findViewById(R.id.save);
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveDiary();
			}
		});
	}
	/**
	 * An empty text only shows a toast. Otherwise the entry is dated now.
	 */
	private void saveDiary(){
		String content=text.getText().toString();
		if(content.length()==0){
			Toast.makeText(getApplicationContext(), R.string.error_diary_empty, Toast.LENGTH_LONG).show();
			return;
		}
		Diary diary=new Diary();
		diary.setContent(content);
		diary.setDate(new Date());
		diary.setUserId(MainHolder.getHolder().getUser().getId());
		diary.save();
		backToDiary();
	}
	/**
	 * Index 3 of MenuTabActivity is the Diary tab.
	 */
	private void backToDiary(){
		Intent intent=new Intent(getApplicationContext(),MenuTabActivity.class);
		intent.putExtra("fragment", 3);
		startActivity(intent);
		finish();
	}
}
