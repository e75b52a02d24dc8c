/*
 * Shows the current user's name and head photo above a list of users in the same group, and sends
 * the user to the add, update or delete screen. The group is found by the current user's own id
 * when its parentId is 0, otherwise by the parent id, both for the list and for the delete check.
 * Each way out finishes this screen, so the target screens come back by starting it anew.
 */
package com.talnovel.fitness.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talnovel.fitness.R;
import com.talnovel.fitness.adapter.UserListAdapter;
import com.talnovel.fitness.model.User;
import com.talnovel.fitness.util.MainHolder;

import java.util.ArrayList;
import java.util.List;

public class UserListActivity extends Activity{
	/**
	 * Reused for every row tap; each tap overwrites userId before the bundle is copied into the
	 * intent.
	 */
	Bundle  bundle = new Bundle();
	private ImageView photo;
	private TextView username;
	private ListView userlist;
	private List<User>users;
	private User user=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_manager);
		View back=findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		user=MainHolder.getHolder().getUser();
		username=(TextView) findViewById(R.id.username);
		username.setText(user.getName());
		
		photo=(ImageView) findViewById(R.id.photo);
		// The head photo bytes are decoded only when present; otherwise the layout's own image
		// stays.
		if(user.getHeadPhoto()!=null){
			Bitmap bm = BitmapFactory.decodeByteArray(user.getHeadPhoto(), 0,user.getHeadPhoto().length);
			photo.setImageBitmap(bm);
		}
		
		View addUser=findViewById(R.id.adduser);
		addUser.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getApplicationContext(),AddUserActivity.class);
				startActivity(intent);
				finish();
			}
		});
		Button delete=(Button) findViewById(R.id.delete);
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<User> userlist;
				if(MainHolder.getHolder().getUser().getParentId()==0){
					userlist=User.loadUserByParentId(MainHolder.getHolder().getUser().getId());
				}else{
					userlist=User.loadUserByParentId(MainHolder.getHolder().getUser().getParentId());
				}
				// The delete screen opens only when loadUserByParentId finds at least one linked
				// user; a null or empty result gives a toast instead.
				if(userlist==null||userlist.size()==0){
					Toast.makeText(getApplicationContext(), "没有可删除的关联用户", Toast.LENGTH_LONG).show();
				}else{
					Intent intent=new Intent(getApplicationContext(),UserDeleteActivity.class);
					startActivity(intent);
					finish();
				}
			}
		});
		userlist=(ListView) findViewById(R.id.list);
		users=new ArrayList<User>();
		if(MainHolder.getHolder().getUser().getParentId()==0){
			users=User.loadUser(MainHolder.getHolder().getUser().getId());
		}else{
			users=User.loadUser(MainHolder.getHolder().getUser().getParentId());
		}
		
		UserListAdapter adapter=new UserListAdapter(this, users);
		userlist.setAdapter(adapter);
		// A divider height of zero removes the gaps between rows.
		userlist.setDividerHeight(0);
		userlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent=new Intent(getApplicationContext(),UpdateUserActivity.class);
				// position indexes users, the same list handed to the adapter, so the id matches
				// the tapped row.
				bundle.putLong("userId", users.get(position).getId());
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
			}
		});
	}
}
