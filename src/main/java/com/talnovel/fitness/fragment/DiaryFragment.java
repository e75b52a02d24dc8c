/*
 * Lists the current user's diary entries and offers buttons that open the edit or the delete
 * screen. onCreateView loads the entries once with Diary.loadWithUserId. The delete button checks
 * that loaded list, so it does nothing when the user has no entries, and each button finishes the
 * host activity after starting the next screen.
 */
package com.talnovel.fitness.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.talnovel.fitness.R;
import com.talnovel.fitness.activity.DeleteDiaryActivity;
import com.talnovel.fitness.activity.EditDiaryActivity;
import com.talnovel.fitness.adapter.DiaryAdapter;
import com.talnovel.fitness.model.Diary;
import com.talnovel.fitness.model.User;
import com.talnovel.fitness.util.MainHolder;

import java.util.List;

public class DiaryFragment extends Fragment{
	
	private Button edit;
	private Button delete;
	private ListView diarylist;
	private User user;
	private List<Diary> diarys;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	    View view = inflater.inflate(R.layout.diary, null);

	    user = MainHolder.getHolder().getUser();
	    
	    edit = (Button)view.findViewById(R.id.edit);
	    edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The intent names the activity class explicitly, and finishing the host activity
				// removes it, so pressing back from the editor does not return to it.
				Intent intent = new Intent(getActivity().getApplicationContext(), EditDiaryActivity.class);
				startActivity(intent);
				getActivity().finish();
			}
		});
	    
	    delete = (Button)view.findViewById(R.id.delete);
	    delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// diarys is filled further down in onCreateView, before any click can arrive.
				if(diarys != null && diarys.size() > 0){
					Intent intent = new Intent(getActivity().getApplicationContext(), DeleteDiaryActivity.class);
					startActivity(intent);
					getActivity().finish();
				}
			}
		});
	    
	    diarylist = (ListView)view.findViewById(R.id.diarylist);
	    diarys = Diary.loadWithUserId(user.getId());
		// With no entries, the list keeps its default background and gets no adapter, so it shows
		// nothing.
		if(diarys != null && diarys.size() != 0){
			diarylist.setBackgroundResource(R.drawable.line11);
			DiaryAdapter adapter = new DiaryAdapter(getActivity(), diarys);
			diarylist.setAdapter(adapter);
		}
		return view;
	}
}
