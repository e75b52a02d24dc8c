/*
 * Drives a body-scale measurement screen: it binds a Bluetooth LE service, scans for a scale,
 * connects, collects the scale's notify packets, decodes them into a WeightRecord and shows and
 * stores the result for the user held in MainHolder. Control runs onCreateView → bindLeService →
 * onServiceConnected → scanLe → onLeScan → bindDevice, then GATT broadcasts in mGattUpdateReceiver
 * → parsePacket → sendShowData → showData. The scan callback and a background task never touch
 * views themselves; every progress text, dialog change and data display goes through mHandler as a
 * Bundle-keyed Message. The user list in the slide menu changes which user the next reading is
 * saved for.
 */
package com.talnovel.fitness.fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talnovel.fitness.R;
import com.talnovel.fitness.adapter.UserListAdapter;
import com.talnovel.fitness.model.FatRecord;
import com.talnovel.fitness.model.User;
import com.talnovel.fitness.model.WeightRecord;
import com.talnovel.fitness.service.BluetoothLeService;
import com.talnovel.fitness.service.WeightDevice;
import com.talnovel.fitness.ui.SlideMenu;
import com.talnovel.fitness.util.DateUtil;
import com.talnovel.fitness.util.MainHolder;
import com.talnovel.fitness.util.RandomPercent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ns.wdecode.Decodedata;
import ns.wdecode.Weightinfo;

public class DetectFragment extends Fragment{

	private BluetoothAdapter mBluetoothAdapter;
	private ImageView photo;
	private TextView username;
	private ImageView bluetooth;
	private TextView currentWeight;
	private TextView targetWeight;
	private TextView fat;
	private TextView bmi;
	private TextView result;
	private TextView water;
	private View show_data;
	private View connect_info;
	private ListView userlist;
	private SlideMenu mMenu;
	private User user =null;
	private DateFormat dateFormat =   new SimpleDateFormat( "yyyy-MM-dd" );
	private TextView beat_title;
	private TextView beat_percent;
	private TextView fat_title;
	private TextView water_title;
	private TextView bmi_title;
	private TextView currentWeight_title;
	private TextView targetWeight_title;
	private View scanleBT;
	/**
	 * Latest packet for each header byte (0x50 to 0x53) handed to Decodedata.parse as a set.
	 */
	private byte[] data1,data2,data3,data4,data5;
	private int gender,age,height;
	private FatRecord fatRecord;
	private ProgressDialog progressDialog;
	private List<User> users;
    /**
     * Count of header packets received since the last 0x53; parsePacket decodes only when it is
     * exactly 3.
     */
    int packetCount;
	//-------------蓝牙-----------
	private BluetoothLeService mBluetoothLeService;
	/**
	 * True from bindLeService until onDestroy undoes the binding and the receiver registration.
	 */
	private boolean mIsBind;
	/**
	 * The scale found by the scan; the receiver, bindDevice and saveRecord all use it, so it must
	 * be set before any GATT event arrives.
	 */
	private WeightDevice weightDevice;
	/**
	 * Last decoded reading, replaced on each complete packet set and read by showData and
	 * saveRecord.
	 */
	private WeightRecord currentRecord;
	private float weight;
	
	/**
	 * Finds the views, wires the menu, scan button and user list, shows the current user from
	 * MainHolder, then opens the progress dialog and starts the Bluetooth setup right away, so a
	 * scan begins as soon as the screen is created.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.detect_main,null);
		photo = (ImageView)view.findViewById(R.id.headphoto);
		mMenu = (SlideMenu)view.findViewById(R.id.id_menu);
		// Tapping the head photo opens or closes the slide menu that holds the user list.
		photo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mMenu.toggle();	
			}
		});
		
		username = (TextView)view.findViewById(R.id.username);
		bluetooth = (ImageView)view.findViewById(R.id.bluetooth);
		bluetooth.setImageResource(R.drawable.no_bluetooth);
		currentWeight = (TextView)view.findViewById(R.id.currentWeight);
		targetWeight = (TextView)view.findViewById(R.id.targetWeight);
		
		
		fat = (TextView)view.findViewById(R.id.fat);
		water = (TextView)view.findViewById(R.id.water);
		bmi = (TextView)view.findViewById(R.id.bmi);
		result = (TextView)view.findViewById(R.id.result);
		show_data = view.findViewById(R.id.show_data);
		connect_info = view.findViewById(R.id.connect_info);
		beat_title = (TextView)view.findViewById(R.id.beat_title);
		beat_percent = (TextView)view.findViewById(R.id.beat_percent);

		fat_title = (TextView)view.findViewById(R.id.fat_title);
		water_title = (TextView)view.findViewById(R.id.water_title);
		bmi_title = (TextView)view.findViewById(R.id.bmi_title);
		currentWeight_title = (TextView)view.findViewById(R.id.currentWeight_title);
		
		scanleBT = view.findViewById(R.id.scanle);
		// The scan button makes a fresh dialog and repeats the same adapter lookup and
		// bindLeService call that onCreateView runs at startup.
		scanleBT.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				progressDialog = new ProgressDialog(getActivity(), android.app.ProgressDialog.THEME_HOLO_LIGHT);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.show();
				
				final BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
				mBluetoothAdapter = bluetoothManager.getAdapter();
				bindLeService();
			}
		});
		
		users =new ArrayList<User>();
		// A parentId of 0 loads the list by the current user's own id, otherwise by its parentId,
		// so an account and the users whose parentId points at it load by the same id.
		if(MainHolder.getHolder().getUser().getParentId()==0){
			users = User.loadUser(MainHolder.getHolder().getUser().getId());
		}else{
			users = User.loadUser(MainHolder.getHolder().getUser().getParentId());
		}
		
		
		userlist = (ListView)view.findViewById(R.id.userlist);
		UserListAdapter adapter = new UserListAdapter(getActivity(), users);
		userlist.setAdapter(adapter);
		userlist.setDividerHeight(0);
		
		
		// Picking a user makes it the MainHolder user, so the next showData saves the reading
		// under that user's id and header texts and photo switch to them.
		userlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				User u = users.get(position);
				MainHolder.getHolder().setUser(u);
				// The last measurement was someone else's, so the Analysis tab falls back to
				// the picked user's own last record until they weigh.
				MainHolder.getHolder().setWeightInfo(null);
				username.setText(u.getName());
				beat_title.setText(u.getName());
				targetWeight.setText(String.valueOf(u.getWeightTarget()));
				//展示头像
				if(u.getHeadPhoto()!=null){
					Bitmap bm = BitmapFactory.decodeByteArray(u.getHeadPhoto(), 0, u.getHeadPhoto().length);
					photo.setImageBitmap(bm);
				}
				// Closes the menu after the pick.
				toggleMenu(view);
			}
		});
		
		// The user shown at startup is whatever MainHolder already holds; it must be non-null
		// here.
		user = MainHolder.getHolder().getUser();
		beat_title.setText(user.getName());
		targetWeight.setText(String.valueOf(user.getWeightTarget()));
		//展示头像
		if(user.getHeadPhoto()!=null){
			Bitmap bitmap = BitmapFactory.decodeByteArray(user.getHeadPhoto(), 0, user.getHeadPhoto().length, null);
			photo.setImageBitmap(bitmap);
		}	
		username.setText(user.getName());
		// Same dialog and setup as the scan button; the dialog stays up until GATT services are
		// discovered.
		progressDialog = new ProgressDialog(getActivity(), android.app.ProgressDialog.THEME_HOLO_LIGHT);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		
		final BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
		mBluetoothAdapter = bluetoothManager.getAdapter();
		bindLeService();
		return view;
	}

	/**
	 * Starts or stops the LE scan with the single mLeScanCallback, so stopping must pass the same
	 * callback that started it.
	 */
	private void scanLe(boolean enable){
		if(enable){
			sendProgressTitle(R.string.message_scan);
			mBluetoothAdapter.startLeScan(mLeScanCallback);
		}else {
			mBluetoothAdapter.stopLeScan(mLeScanCallback);
		}
	}
	
	/**
	 * Asks the scale to connect through the bound service; a returned string is an error shown in
	 * the dialog, null means the attempt started.
	 */
	private void bindDevice(){
		String error = weightDevice.connect(mBluetoothLeService);
		if(error!=null){
			sendProgressTitle(error);
		}else{
			sendProgressTitle(R.string.message_connect_device);
		}
	}
	/**
	 * Runs on the handler thread after a decode. It overwrites the measurements of the user's
	 * existing record for today, or saves a new one when none exists, then fills the weight, fat,
	 * water and BMI views and a beat percentage.
	 */
	private void showData(){
		
		if(currentRecord!=null){
				System.out.println("---------------------------save");
				// Re-reads the MainHolder user so a pick made in the list after the reading still
				// decides whose record is written.
				user = MainHolder.getHolder().getUser();
				WeightRecord lastRecord = WeightRecord.lastDateRecord(user.getId(), DateUtil.today());
				if(lastRecord != null){
					lastRecord.setWeight(currentRecord.getWeight());
					lastRecord.setLevel(currentRecord.getLevel());
					lastRecord.setWater(currentRecord.getWater());
					lastRecord.setVisceraFat(currentRecord.getVisceraFat());
					lastRecord.setBmi(currentRecord.getBmi());
					lastRecord.setBone(currentRecord.getBone());
					lastRecord.setCalorie(currentRecord.getCalorie());
					lastRecord.setTemperature(currentRecord.getTemperature());
					lastRecord.setMuscle(currentRecord.getMuscle());
					lastRecord.setFat(currentRecord.getFat());
					WeightRecord.update(lastRecord);
				}else{
					this.saveRecord();
				}
			}
			// Weight is shown multiplied by 0.001 with one decimal, for example 65300 shows
			// "65.3"; anything above 280000 (280.0) shows the over-range text in white instead.
			if(currentRecord.getWeight()>280000f){
				currentWeight.setText(R.string.weight_over_range);
				currentWeight.setTextColor(Color.WHITE);
				currentWeight_title.setTextColor(Color.WHITE);
			}else{
				currentWeight.setText(String.format("%.1f", currentRecord.getWeight()*0.001f));
			}
			// Fat is in tenths, for example 235 shows as "23.5%". A raw reading of 65535 (0xFFFF,
			// which decodes as 6553.5 for water and BMI) means no value, so the field keeps
			// whatever text it had.
			if(currentRecord.getFat() <=0){
				fat.setText("0.0%");
			}else if(currentRecord.getFat() == 65535){
				
			}else{
				fat.setText(String.format("%.1f%%", currentRecord.getFat()*0.1f));
			}
			
			if(currentRecord.getWater()<=0){
				water.setText("0.0%");
			}else if(currentRecord.getWater() == 65535 * 0.1f){
				
			}else{
				water.setText(String.format("%.1f%%", currentRecord.getWater()));
			}
			if(currentRecord.getBmi()<=0){
				bmi.setText("0.0");
			}else if(currentRecord.getBmi() == 65535 * 0.1f){
				
			}else{
				bmi.setText(String.format("%.1f", currentRecord.getBmi()));
			}
			// Picks a random range for the beat text from BMI in half-point bands that mirror
			// around 21.5–22.0: the closer to that middle, the higher the range. For example BMI
			// 23.2 falls in 23–23.5 and gets 75–80%, as does 20.2. BMI below 14 or from 29.5 up,
			// and the 0xFFFF placeholder, fall to the last branch.
			if( (14.0f<=currentRecord.getBmi()&&currentRecord.getBmi()<14.5f) ||
				 (29f<=currentRecord.getBmi()&&currentRecord.getBmi()<29.5f) ){
				// The stored beat percent comes from a separate call with no range, so it is not
				// the number shown on screen.
				beat_percent.setText(RandomPercent.getRandomPercent(15.0f, 20.0f) + "%");
				user.setBeatpercent(RandomPercent.getRandomPercent());
			}
			else if( (14.5f<=currentRecord.getBmi()&&currentRecord.getBmi()<15.0f) ||
				 (28.5f<=currentRecord.getBmi()&&currentRecord.getBmi()<29f) ){
				beat_percent.setText(RandomPercent.getRandomPercent(20.0f, 25.0f) + "%");
				user.setBeatpercent(RandomPercent.getRandomPercent());
				
			}
			else if( (15.0f<=currentRecord.getBmi()&&currentRecord.getBmi()<15.5f) ||
				 (28f<=currentRecord.getBmi()&&currentRecord.getBmi()<28.5f) ){
				beat_percent.setText(RandomPercent.getRandomPercent(25.0f, 30.0f) + "%");
				user.setBeatpercent(RandomPercent.getRandomPercent());
			}
			else if( (15.5f<=currentRecord.getBmi()&&currentRecord.getBmi()<16.0f) ||
				 (27.5f<=currentRecord.getBmi()&&currentRecord.getBmi()<28f) ){
				beat_percent.setText(RandomPercent.getRandomPercent(30.0f, 35.0f) + "%");
				user.setBeatpercent(RandomPercent.getRandomPercent());
			}
			else if( (16.0f<=currentRecord.getBmi()&&currentRecord.getBmi()<16.5f) ||
				 (27f<=currentRecord.getBmi()&&currentRecord.getBmi()<27.5f) ){
				beat_percent.setText(RandomPercent.getRandomPercent(35.0f, 40.0f) + "%");
				user.setBeatpercent(RandomPercent.getRandomPercent());
			}
			else if( (16.5f<=currentRecord.getBmi()&&currentRecord.getBmi()<17.0f) ||
				 (26.5f<=currentRecord.getBmi()&&currentRecord.getBmi()<27f) ){
				beat_percent.setText(RandomPercent.getRandomPercent(40.0f, 45.0f) + "%");
				user.setBeatpercent(RandomPercent.getRandomPercent());
			}
			else if( (17.0f<=currentRecord.getBmi()&&currentRecord.getBmi()<17.5f) ||
				 (26f<=currentRecord.getBmi()&&currentRecord.getBmi()<26.5f) ){
				beat_percent.setText(RandomPercent.getRandomPercent(45.0f, 50.0f) + "%");
				user.setBeatpercent(RandomPercent.getRandomPercent());
			}
			else if( (17.5f<=currentRecord.getBmi()&&currentRecord.getBmi()<18.0f) ||
				 (25.5f<=currentRecord.getBmi()&&currentRecord.getBmi()<26f) ){
				beat_percent.setText(RandomPercent.getRandomPercent(50.0f, 55.0f) + "%");
				user.setBeatpercent(RandomPercent.getRandomPercent());
			}
			else if( (18.0f<=currentRecord.getBmi()&&currentRecord.getBmi()<18.5f) ||
				 (25f<=currentRecord.getBmi()&&currentRecord.getBmi()<25.5f) ){
				beat_percent.setText(RandomPercent.getRandomPercent(55.0f, 60.0f) + "%");
				user.setBeatpercent(RandomPercent.getRandomPercent());
			}
			else if( (18.5f<=currentRecord.getBmi()&&currentRecord.getBmi()<19.0f) ||
				 (24.5f<=currentRecord.getBmi()&&currentRecord.getBmi()<25f) ){
				beat_percent.setText(RandomPercent.getRandomPercent(60.0f, 65.0f) + "%");
				user.setBeatpercent(RandomPercent.getRandomPercent());
			}
			else if( (19.0f<=currentRecord.getBmi()&&currentRecord.getBmi()<19.5f) ||
				 (24f<=currentRecord.getBmi()&&currentRecord.getBmi()<24.5f) ){
				beat_percent.setText(RandomPercent.getRandomPercent(65.0f, 70.0f) + "%");
				user.setBeatpercent(RandomPercent.getRandomPercent());
			}
			else if( (19.5f<=currentRecord.getBmi()&&currentRecord.getBmi()<20.0f) ||
				 (23.5f<=currentRecord.getBmi()&&currentRecord.getBmi()<24f) ){
				beat_percent.setText(RandomPercent.getRandomPercent(70.0f, 75.0f) + "%");
				user.setBeatpercent(RandomPercent.getRandomPercent());
			}
			else if( (20.0f<=currentRecord.getBmi()&&currentRecord.getBmi()<20.5f) ||
				 (23f<=currentRecord.getBmi()&&currentRecord.getBmi()<23.5f) ){
				beat_percent.setText(RandomPercent.getRandomPercent(75.0f, 80.0f) + "%");
				user.setBeatpercent(RandomPercent.getRandomPercent());
			}
			else if( (20.5f<=currentRecord.getBmi()&&currentRecord.getBmi()<21.0f) ||
				 (22.5f<=currentRecord.getBmi()&&currentRecord.getBmi()<23f) ){
				beat_percent.setText(RandomPercent.getRandomPercent(80.0f, 85.0f) + "%");
				user.setBeatpercent(RandomPercent.getRandomPercent());
			}
			else if( (21.0f<=currentRecord.getBmi()&&currentRecord.getBmi()<21.5f) ||
				 (22f<=currentRecord.getBmi()&&currentRecord.getBmi()<22.5f) ){
				beat_percent.setText(RandomPercent.getRandomPercent(85.0f, 90.0f) + "%");
				user.setBeatpercent(RandomPercent.getRandomPercent());
			}
			else if(21.5f<=currentRecord.getBmi()&&currentRecord.getBmi()<22.0f){
				beat_percent.setText(RandomPercent.getRandomPercent(85.0f, 90.0f) + "%");
				user.setBeatpercent(RandomPercent.getRandomPercent());
			}else{
				// Every BMI outside 14.0–29.5, including 0 for a missing reading, shows 10–15%.
				beat_percent.setText(RandomPercent.getRandomPercent(10.0f, 15.0f) + "%");
				user.setBeatpercent(RandomPercent.getRandomPercent());
			}
			
	}
	// -------------------------------------------------蓝牙----------------------------------------------------------------

		
		@SuppressWarnings("deprecation")
		public void bindLeService(){
			// mIsBind is set before binding so onDestroy will unbind and unregister; the receiver
			// is registered here, so each call adds a registration that onDestroy removes once.
			sendProgressTitle(R.string.message_ble_init);
			mIsBind = true;
			Intent gattServiceIntent = new Intent(getActivity(), BluetoothLeService.class);
			getActivity().getBaseContext();
			getActivity().bindService(gattServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
			getActivity().registerReceiver(mGattUpdateReceiver, BluetoothLeService.makeGattUpdateIntentFilter());
		}
		
		/**
		 * Holds the service reference between connect and disconnect; bindDevice and all receiver
		 * branches need it non-null.
		 */
		private final ServiceConnection mServiceConnection = new ServiceConnection() {
		    @Override
		    public void onServiceConnected(ComponentName componentName, IBinder service) {
		    	mBluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
		        // If the service cannot initialise, the whole activity is closed and no scan starts.
		        // Scanning starts only once the service exists, because bindDevice needs it.
		        if (!mBluetoothLeService.initialize()) {
		            getActivity().finish();
		            return;
		        }
		        scanLe(true);
		    }

		    @Override
		    public void onServiceDisconnected(ComponentName componentName) {
		        mBluetoothLeService = null;
		    }
		};
		
		/**
		 * Reacts to the service's broadcast actions in GATT order: connected, services discovered,
		 * then notify data, with disconnect restarting the connection.
		 */
		private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
		    @Override
		    public void onReceive(Context context, Intent intent) {
		        final String action = intent.getAction();
		        // A data notification carries the raw bytes and the characteristic UUID; only
		        // packets from the scale's notify characteristic are parsed.
		        if ("ti.android.ble.common.ACTION_DATA_NOTIFY".equals(action)) {
		            byte[] value = intent.getByteArrayExtra("ti.android.ble.common.EXTRA_DATA");
		            int i = intent.getIntExtra("i", 0);
                    String uuid = intent.getStringExtra("ti.android.ble.common.EXTRA_UUID");
		            if (uuid.equals(WeightDevice.NOTIFY_CHAR_UUID)) {
		                parsePacket(value);
                        // Each parsed packet is answered through weightDevice.sendBackDate before
                        // the next one is handled.
                        weightDevice.sendBackDate(mBluetoothLeService);
		            }
		        }else if ("ti.android.ble.common.ACTION_GATT_CONNECTED".equals(action)) {
		        	// On connect the connection hint is replaced by the data panel and the
		        	// Bluetooth icon shows as connected.
		        	connect_info.setVisibility(View.GONE);
		        	show_data.setVisibility(View.VISIBLE);
		        	bluetooth.setImageResource(R.drawable.bluetooth);
		        	sendProgressTitle(R.string.message_connect_init);
		        } else if ("ti.android.ble.common.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
			        // Notifications can be enabled only after services are discovered, which is
			        // also when setup counts as finished and the dialog hides.
			        sendProgressTitle(R.string.message_connect_completed);
		            weightDevice.enableNotify(mBluetoothLeService);
		            sendHideProgress();
		        }else if ("ti.android.ble.common.ACTION_GATT_DISCONNECTED".equals(action)) {
		        	
                    // On disconnect the service's GATT state is closed and the same scale is asked
                    // to connect again, without a new scan.
                    sendProgressTitle(R.string.message_ble_disconnect);
		        	Toast.makeText(context, "设备断开连接！！！", Toast.LENGTH_SHORT).show();
		        	mBluetoothLeService.close();
		        	weightDevice.connect(mBluetoothLeService);
		        }
		    }
		};
		
		// 扫描体重秤设备
		private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
		    @Override
		    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                // Each scan result is checked by WeightDevice.filter; a non-null result is the
                // scale to use and stops the scan.
                final WeightDevice weightDevice = WeightDevice.filter(device);
                if (weightDevice!=null) {
                    sendProgressTitle(R.string.message_find_weight_device);
                    DetectFragment.this.weightDevice = weightDevice;
                    // Scanning stops before connecting so only the first matching scale is taken.
                    scanLe(false);
                    // bindDevice runs off the scan callback thread; its progress text still
                    // reaches the dialog through mHandler.
                    AsyncTask task = new AsyncTask(){

                        @Override
                        protected Object doInBackground(Object... objects) {
                            bindDevice();
                            return null;
                        }
                    };
                    task.execute();
                }
		    }
		};
		
		/**
		 * Applies a status Message on the thread that created the fragment. Keys: "type" above 0
		 * reshows the dialog, "message" is a string resource id that wins over the "messageStr"
		 * text, "hide" dismisses and "showData" runs showData.
		 */
		private Handler mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				int title = msg.getData().getInt("message",0);
				int type = msg.getData().getInt("type",0);
				if(type>0){
					
					if(!progressDialog.isShowing())
					progressDialog.show();
				}
				String tstring = msg.getData().getString("messageStr");
				// A resource id of 0 means no id was sent, which is why 0 is the default read
				// above.
				if(title!=0){
					progressDialog.setMessage(getResources().getString(title));
					String text = getResources().getString(R.string.sync_title);
					text = text + " - " + getResources().getString(title);
				}else if(tstring!=null){
					progressDialog.setMessage(tstring);
					String text = getResources().getString(R.string.sync_title);
					text = text +" - "+ tstring;
				}					

				boolean hide = msg.getData().getBoolean("hide",false);
				if(hide){
					progressDialog.dismiss();
				}
				boolean showData = msg.getData().getBoolean("showData",false);
				if(showData){
					showData();
				}

			}
		};

		/**
		 * Asks the handler to show the dialog again if it was dismissed.
		 */
		private void sendShowProgress(){
			Bundle bundle = new Bundle();
			bundle.putInt("type", 1);
			Message msg = new Message();
			msg.setData(bundle);
			mHandler.sendMessage(msg);
			
		}
		
		/**
		 * Sets the dialog text from a string resource id; an id of 0 would be ignored by the
		 * handler.
		 */
		private void sendProgressTitle(int s){
			Bundle bundle = new Bundle();
			bundle.putInt("message", s);
			Message msg = new Message();
			msg.setData(bundle);
			mHandler.sendMessage(msg);
		}
		
		/**
		 * Sets the dialog text from a plain string, used for error text returned by the device.
		 */
		private void sendProgressTitle(String s){
			Bundle bundle = new Bundle();
			bundle.putString("messageStr", s);
			Message msg = new Message();
			msg.setData(bundle);
			mHandler.sendMessage(msg);
		}
		
		/**
		 * Asks the handler to dismiss the dialog.
		 */
		private void sendHideProgress(){
			Bundle bundle = new Bundle();
			bundle.putBoolean("hide", true);
			Message msg = new Message();
			msg.setData(bundle);
			mHandler.sendMessage(msg);
		}
		
		/**
		 * Collects the packets headed 0x50, 0x51 and 0x52 and decodes only when 0x53 arrives with
		 * packetCount equal to 3. packetCount counts arrivals, not distinct headers, so a repeated
		 * 0x50 also counts toward the 3. A 0x53 arriving at any other count is dropped and
		 * packetCount starts again at 0, so the next set is decoded.
		 */
		private void parsePacket(byte[] result){

            if(result[0] == 0x50) {
                data1 = result;
                packetCount++;
            }
            if(result[0] == 0x51) {
                data2 = result;
                packetCount++;
            }
            if(result[0] == 0x52){
                data3 = result;
                packetCount++;
            }
            if(result[0] == 0x53  && packetCount != 3){
                packetCount = 0;
            }
            // A complete set is decoded, copied field by field into a new WeightRecord with
            // calorie cut to int, published to MainHolder for other screens, then shown through
            // the handler.
            if(result[0] == 0x53  && packetCount == 3){
                packetCount = 0;
                data4 = result;
                Decodedata decdata = new Decodedata();
                Weightinfo winfo = decdata.parse(data1, data2, data3, data4, data5);
                currentRecord = new WeightRecord();
                currentRecord.setLevel(winfo.getLevel());
                currentRecord.setWater(winfo.getWater());
                currentRecord.setVisceraFat(winfo.getViscerafat());
                currentRecord.setMuscle(winfo.getMuscle());
                currentRecord.setBone(winfo.getBone());
                currentRecord.setFat(winfo.getFat());
                currentRecord.setBmi(winfo.getBmi());
                currentRecord.setWeight(winfo.getWeight());
                currentRecord.setBoneWeight(winfo.getBoneWeight());
                currentRecord.setCalorie((int)winfo.getCalorie());
                currentRecord.setTemperature(winfo.getTemperature());
                MainHolder.getHolder().setWeightInfo(currentRecord);
                sendShowData();
		}
		}

	//---------------------把信息保存到本地------------------------------------
		private void sendShowData(){
			// Posts the display and save step to mHandler rather than running it on the receiver.
			Bundle bundle = new Bundle();
			bundle.putBoolean("showData", true);
			Message msg = new Message();
			msg.setData(bundle);
			mHandler.sendMessage(msg);
		}
		/**
		 * Saves the current reading as today's new record for the MainHolder user, plus a
		 * FatRecord with that day's fat and water.
		 */
		private void saveRecord(){
			// Notifications are turned off first, so no further readings arrive after a first save
			// for the day.
			weightDevice.disableNotify(mBluetoothLeService);
			User user = MainHolder.getHolder().getUser();
			Date today=DateUtil.today();
			Log.i("dates", "dates--------------=" +DateUtil.today().toString());
			currentRecord.setDate(DateUtil.toString(DateUtil.today()));
			currentRecord.setCreateDate(today);
			System.out.println("date="+DateUtil.today());
			System.out.println("00000000000"+User.loadAll());
			currentRecord.setUserId(user.getId());
			currentRecord.save();
			System.out.println("11111111111"+User.loadAll());
			fatRecord = new FatRecord();
			fatRecord.setCreateDate(DateUtil.today());
			fatRecord.setDate(DateUtil.toString(DateUtil.today()));
			// FatRecord stores fat divided by 1000, for example a raw 235 becomes 0.235.
			fatRecord.setFat(currentRecord.getFat()/1000f);
			fatRecord.setWater(currentRecord.getWater());
			fatRecord.setUserId(user.getId());
			fatRecord.save();
		}
		
		/**
		 * Used by the user list click to close the slide menu after a pick.
		 */
		public void toggleMenu(View view){   
	           
			mMenu.toggle();   
	    }

		@Override
		public void onDestroy() {
			// Everything set up in bindLeService is undone only if binding happened, and mIsBind
			// is cleared so it is not undone twice. A scan still looking for a scale is stopped.
			if (mIsBind) {
				if(mBluetoothAdapter!=null)
					scanLe(false);
				getActivity().unbindService(mServiceConnection);
		        getActivity().unregisterReceiver(mGattUpdateReceiver);
		        if(mBluetoothLeService!=null)
		        	mBluetoothLeService.close();
		        mBluetoothLeService = null;
		        mIsBind = false;
			}
			super.onDestroy();
		}
}
