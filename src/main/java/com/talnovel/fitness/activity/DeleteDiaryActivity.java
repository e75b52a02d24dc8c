package com.talnovel.fitness.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.talnovel.fitness.R;
import com.talnovel.fitness.adapter.DeleteDiaryAdapter;
import com.talnovel.fitness.model.Diary;
import com.talnovel.fitness.util.MainHolder;

import java.util.List;

/**
 * Lists the current user's diaries so some can be deleted. The marked diaries are read from the
 * static DeleteDiaryAdapter.diarys map.
 */
public class DeleteDiaryActivity extends Activity{
	private Button delete;
	private ListView list;
	private List<Diary> diarys;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.delete_diary);
		View back=findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backToDiary();
			}
		});
		delete=(Button)findViewById(R.id.delete);
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteDiary();
			}
		});
		// The adapter never clears its static map, so marks left from an earlier visit are
		// dropped here.
		DeleteDiaryAdapter.diarys.clear();
		list=(ListView) findViewById(R.id.list);
		diarys=Diary.loadWithUserId(MainHolder.getHolder().getUser().getId());
		list.setAdapter(new DeleteDiaryAdapter(this, diarys));
	}
	/**
	 * Deletes the marked diaries and returns to the Diary tab. If nothing is marked, only a toast
	 * is shown and the screen stays open.
	 */
	public void deleteDiary(){
		if(DeleteDiaryAdapter.diarys.size()>0){
			for(Diary diary:DeleteDiaryAdapter.diarys.values()){
				diary.delete();
			}
			backToDiary();
		}else{
			Toast.makeText(getApplicationContext(), R.string.selectDiaryNull, Toast.LENGTH_LONG).show();
		}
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
