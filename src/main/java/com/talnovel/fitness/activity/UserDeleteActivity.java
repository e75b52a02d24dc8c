/*
 * Lists the users linked to the current account in checkable rows and deletes the chosen ones
 * along with their weight records and diary entries. Choices are read from the static users map of
 * UserDeleteAdapter, keyed by Integer; this screen clears the map on creation and walks it on
 * delete. Back and a successful delete both open UserListActivity and finish this screen.
 */
package com.talnovel.fitness.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.talnovel.fitness.R;
import com.talnovel.fitness.adapter.UserDeleteAdapter;
import com.talnovel.fitness.model.Diary;
import com.talnovel.fitness.model.User;
import com.talnovel.fitness.model.WeightRecord;
import com.talnovel.fitness.util.MainHolder;

import java.util.ArrayList;
import java.util.List;

public class UserDeleteActivity extends Activity{
	private Button delete;
	private ListView list;
	private List<User> userlist=new ArrayList<User>();
	private UserDeleteAdapter adapter;
    /**
     * Id of the user being removed in the current pass of deleteUsers.
     */
    private long id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_delete);
		View back=findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getApplicationContext(),UserListActivity.class);
				startActivity(intent);
				finish();
			}
		});
		delete=(Button)findViewById(R.id.delete);
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			     deleteUsers();
			}
		});
		// The adapter's map is static, so choices left from an earlier visit are dropped here.
		UserDeleteAdapter.users.clear();
		list=(ListView) findViewById(R.id.list);
		// A parentId of 0 marks a top-level account, whose children are queried by its own id;
		// otherwise the shared parent's id is used.
		if(MainHolder.getHolder().getUser().getParentId()==0){
			userlist=User.loadUserByParentId(MainHolder.getHolder().getUser().getId());
		}
		else{
			userlist=User.loadUserByParentId(MainHolder.getHolder().getUser().getParentId());
		}
		adapter=new UserDeleteAdapter(this, userlist);
		list.setAdapter(adapter);
	}
	/**
	 * For each chosen user, weight records and diary entries for its id are deleted before the
	 * user row itself; with nothing chosen a toast shows and the screen stays open.
	 */
	public void deleteUsers(){
		if(UserDeleteAdapter.users.size()>0){
			for(Integer i:UserDeleteAdapter.users.keySet()){
				id=UserDeleteAdapter.users.get(i).getId();
				WeightRecord.deleteWithUserId(id);
				Diary.deleteWithUserId(id);
				UserDeleteAdapter.users.get(i).delete();
			}
			Intent intent=new Intent(UserDeleteActivity.this,UserListActivity.class);
			startActivity(intent);
			finish();
		}else{
			Toast.makeText(getApplicationContext(), "没有选中用户！", Toast.LENGTH_LONG).show();
		}
	}
}
