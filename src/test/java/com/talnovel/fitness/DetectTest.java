/*
 * Robolectric tests that play a BLE scale against MenuTabActivity and check the screen text and
 * the stored WeightRecord and FatRecord rows. setUp makes a current user, runs AsyncTasks inline,
 * and creates a device whose GATT connections get the scale's service. Each test follows the same
 * order. open() creates the activity and lets it start its scan. connectScale() feeds the scan
 * result and reports the connection. notify() hands in the packets that DecodeTest.scalePackets
 * builds. connectScale depends on the scan callback that open() registers, so open() must come
 * first. The last test drives BluetoothLeService and the device classes without any activity.
 */
package com.talnovel.fitness;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.talnovel.fitness.activity.MenuTabActivity;
import com.talnovel.fitness.model.FatRecord;
import com.talnovel.fitness.model.User;
import com.talnovel.fitness.model.WeightRecord;
import com.talnovel.fitness.service.BluetoothLeService;
import com.talnovel.fitness.service.Bracelet;
import com.talnovel.fitness.service.WeightDevice;
import com.talnovel.fitness.util.DateUtil;
import com.talnovel.fitness.util.MainHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;
import java.util.UUID;

/**
 * The Detect tab weighs on a scale played by the test: a device named "NS-W01" is scanned in,
 * and its packets arrive through the GATT callback that BluetoothLeService registered.
 */
@RunWith(RobolectricTestRunner.class)
public class DetectTest {

	/**
	 * Built from WeightDevice's own constants, so the fake service carries the UUIDs the app looks
	 * up.
	 */
	private static final UUID SERVICE = UUID.fromString(WeightDevice.SERVICE_UUID);
	private static final UUID NOTIFY = UUID.fromString(WeightDevice.NOTIFY_CHAR_UUID);

	private Application app;
	private BluetoothDevice scale;
	private User user;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Made current through MainHolder, so weighings are stored under this user's id, which the
		// first test checks.
		user = UserTest.saveUser("小明", 0);
		MainHolder.getHolder().setUser(user);
		// The connect task runs at once instead of on a pool thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

		// The GATT interceptor adds the scale's service to every GATT connected to this device, so
		// service discovery finds fff4 and fff5.
		scale = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
		shadowOf(scale).setName("NS-W01");
		shadowOf(scale).setGattConnectionInterceptor(gatt -> shadowOf(gatt).addDiscoverableService(scaleService()));
	}

	@After
	public void tearDown() {
		// Undoes the executor override so later tests get the default AsyncTask behaviour.
		ShadowPausedAsyncTask.reset();
	}

	/** The scale's GATT service: fff4 notifies the packets, fff5 takes the answers. */
	private static BluetoothGattService scaleService() {
		BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
				BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
		notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString(WeightDevice.CLIENT_CONFIG_UUID),
				BluetoothGattDescriptor.PERMISSION_WRITE));
		service.addCharacteristic(notify);
		service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(WeightDevice.LODE_UUID),
				BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
		// fff1 also notifies. aPacketFromAnotherCharacteristicIsIgnored uses it as a source that
		// must not count as scale data.
		service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"),
				BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ));
		return service;
	}

	/** Opens the app's tab screen (tab 0 is Detect) and lets it bind the service and scan. */
	private ActivityController<MenuTabActivity> open() {
		ActivityController<MenuTabActivity> controller = Robolectric.buildActivity(MenuTabActivity.class).setup();
		ShadowLooper.idleMainLooper();
		return controller;
	}

	/** The scale shows up in the scan, takes the connection and offers its services. */
	private BluetoothGatt connectScale() {
		BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		shadowOf(adapter).getSingleLeScanCallback().onLeScan(scale, -60, new byte[0]);
		ShadowLooper.idleMainLooper();
		List<BluetoothGatt> gatts = shadowOf(scale).getBluetoothGatts();
		// A second open() connects again and adds another GATT, and the newest one is the one in
		// use.
		BluetoothGatt gatt = gatts.get(gatts.size() - 1);
		// Reports the connected state by hand through the callback the app registered with the
		// GATT.
		shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
		ShadowLooper.idleMainLooper();
		return gatt;
	}

	/** One notification, delivered as Android delivers it: value set, then the callback. */
	private static void notify(BluetoothGatt gatt, UUID uuid, byte[] packet) {
		BluetoothGattCharacteristic characteristic = gatt.getService(SERVICE).getCharacteristic(uuid);
		characteristic.setValue(packet);
		BluetoothGattCallback callback = shadowOf(gatt).getGattCallback();
		callback.onCharacteristicChanged(gatt, characteristic, packet);
		// Runs the work posted to the main thread, so screen updates and saves are done before the
		// caller asserts.
		ShadowLooper.idleMainLooper();
	}

	private static void weigh(BluetoothGatt gatt, int weight, int fat, int water, int bmi) {
		// Sends the 0x50, 0x51, 0x52 and key packets in that order, which completes one weighing.
		for (byte[] packet : DecodeTest.scalePackets(weight, fat, water, bmi)) {
			notify(gatt, NOTIFY, packet);
		}
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static List<WeightRecord> weightRecords() {
		return new Select().from(WeightRecord.class).execute();
	}

	private static List<FatRecord> fatRecords() {
		return new Select().from(FatRecord.class).execute();
	}

	@Test
	public void weighingShowsTheValuesAndKeepsTodaysRecord() {
		Activity activity = open().get();
		BluetoothGatt gatt = connectScale();
		assertEquals(R.drawable.bluetooth, shadowOf(((ImageView) activity.findViewById(R.id.bluetooth)).getDrawable()).getCreatedFromResId());

		byte[][] packets = DecodeTest.scalePackets(72500, 235, 523, 232);
		notify(gatt, NOTIFY, packets[0]);
		// Each packet is answered on the scale's fff5 characteristic with the packet itself.
		assertArrayEquals(packets[0], shadowOf(gatt).getLatestWrittenBytes());
		notify(gatt, NOTIFY, packets[1]);
		notify(gatt, NOTIFY, packets[2]);
		notify(gatt, NOTIFY, packets[3]);

		// 72500 g is shown as 72.5, and fat 235 tenths as 23.5%.
		assertEquals("72.5", text(activity, R.id.currentWeight));
		assertEquals("23.5%", text(activity, R.id.fat));
		assertEquals("52.3%", text(activity, R.id.water));
		assertEquals("23.2", text(activity, R.id.bmi));
		// BMI 23.2 beats 75 to 80 percent.
		float beat = Float.parseFloat(text(activity, R.id.beat_percent).replace("%", ""));
		assertTrue(beat >= 75f && beat <= 80f);
		List<WeightRecord> records = weightRecords();
		assertEquals(1, records.size());
		assertEquals(72500f, records.get(0).getWeight(), 0f);
		assertEquals(user.getId().longValue(), records.get(0).getUserId());
		assertEquals(DateUtil.toString(DateUtil.today()), records.get(0).getDate());
		assertEquals(1, fatRecords().size());
		// FatRecord keeps fat as a fraction: 235 tenths of a percent is 0.235.
		assertEquals(0.235f, fatRecords().get(0).getFat(), 0.0001f);
	}

	@Test
	public void aSecondWeighingTheSameDayUpdatesTodaysRecord() {
		ActivityController<MenuTabActivity> first = open();
		weigh(connectScale(), 72500, 235, 523, 232);
		// The first screen is destroyed before the second opens, so the second weighing goes
		// through a new activity and a new GATT.
		first.pause().stop().destroy();

		Activity activity = open().get();
		BluetoothGatt gatt = connectScale();
		weigh(gatt, 70100, 221, 540, 229);

		assertEquals("70.1", text(activity, R.id.currentWeight));
		List<WeightRecord> records = weightRecords();
		// One record after two weighings on the same day: the second weighing overwrote the first.
		assertEquals(1, records.size());
		assertEquals(70100f, records.get(0).getWeight(), 0f);
		assertEquals(221f, records.get(0).getFat(), 0f);
		assertEquals(1, fatRecords().size());

		// Over 280 kg shows the over-range text; a raw 0xFFFF is no value and keeps the field.
		weigh(gatt, 290000, 0xFFFF, 0xFFFF, 0xFFFF);
		assertEquals(activity.getString(R.string.weight_over_range), text(activity, R.id.currentWeight));
		// These are the values from the 221, 540 and 229 weighing, left in place by the 0xFFFF
		// fields.
		assertEquals("22.1% 54.0% 22.9", text(activity, R.id.fat) + " " + text(activity, R.id.water) + " "
				+ text(activity, R.id.bmi));
	}

	@Test
	public void aPacketFromAnotherCharacteristicIsIgnored() {
		Activity activity = open().get();
		BluetoothGatt gatt = connectScale();
		byte[][] packets = DecodeTest.scalePackets(72500, 235, 523, 232);
		notify(gatt, NOTIFY, packets[0]);
		notify(gatt, NOTIFY, packets[1]);
		notify(gatt, NOTIFY, packets[2]);

		notify(gatt, UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"), packets[3]);
		// The key packet sent on fff1 does not finish the weighing.
		assertEquals(0, weightRecords().size());

		// The same packet on fff4 finishes it with the three packets sent before, so the packet
		// from fff1 did not clear them.
		notify(gatt, NOTIFY, packets[3]);
		assertEquals("72.5", text(activity, R.id.currentWeight));
		assertEquals(1, weightRecords().size());
	}

	@Test
	public void pickingAUserInTheSlideMenuWeighsForThatUser() {
		User child = UserTest.saveUser("小红", user.getId());
		child.setWeightTarget(52);
		child.save();
		// BMI 18.5 scores 90.4 on the Analysis tab.
		AnalysisTabTest.record(child, 1, 53000, 200, 18.5f);
		Activity activity = open().get();
		BluetoothGatt gatt = connectScale();
		weigh(gatt, 64100, 235, 523, 232);
		ListView userlist = (ListView) activity.findViewById(R.id.userlist);
		// The user list stays hidden until the head photo is tapped.
		assertFalse(userlist.isShown());

		activity.findViewById(R.id.headphoto).performClick();
		assertTrue(userlist.isShown());
		assertEquals(2, userlist.getAdapter().getCount());
		// The adapter's order is not fixed, so the child's row is found by her name.
		int position = ((User) userlist.getAdapter().getItem(0)).getName().equals("小红") ? 0 : 1;
		userlist.performItemClick(null, position, 0);

		assertFalse(userlist.isShown());
		assertEquals("小红 小红 52", text(activity, R.id.username) + " " + text(activity, R.id.beat_title) + " "
				+ text(activity, R.id.targetWeight));
		assertEquals(child.getId(), MainHolder.getHolder().getUser().getId());
		// Until she weighs, the Analysis tab scores her own last record, not 小明's weighing.
		assertEquals("90.", text(AnalysisTabTest.tab(1), R.id.scoreInt));
		weigh(gatt, 48200, 260, 500, 190);
		// The weighing after the switch is stored under the child's id for today.
		assertEquals(48200f, WeightRecord.lastDateRecord(child.getId(), DateUtil.today()).getWeight(), 0f);
	}

	@Test
	public void aLostOrRepeatedPacketDropsOnlyItsOwnWeighing() {
		Activity activity = open().get();
		BluetoothGatt gatt = connectScale();
		byte[][] packets = DecodeTest.scalePackets(72500, 235, 523, 232);
		// First the 0x52 packet is lost, then it comes twice.
		for (int i : new int[] { 0, 1, 3, 0, 1, 2, 2, 3 }) {
			notify(gatt, NOTIFY, packets[i]);
		}
		// Neither the weighing missing 0x52 nor the one with 0x52 twice is saved.
		assertEquals(0, weightRecords().size());

		weigh(gatt, 70100, 221, 540, 229);
		assertEquals("70.1", text(activity, R.id.currentWeight));
		// Exactly one record after a full weighing: the broken sequences left nothing behind.
		assertEquals(1, weightRecords().size());
	}

	@Test
	public void leavingBeforeAScaleIsFoundStopsTheScan() {
		ActivityController<MenuTabActivity> controller = open();
		BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		// open() registers exactly one LE scan callback.
		assertEquals(1, shadowOf(adapter).getLeScanCallbacks().size());
		controller.pause().stop().destroy();
		// Destroying the activity with no scale found removes that scan callback.
		assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
	}

	/** The devices on their own, driven through a service of their own. */
	@Test
	public void devicesFindTheirCharacteristicsBeforeUsingThem() {
		BluetoothLeService service = Robolectric.setupService(BluetoothLeService.class);
		assertTrue(service.initialize());
		// A device without a name is not taken for a bracelet.
		assertNull(Bracelet.filter(ShadowBluetoothDevice.newInstance("00:11:22:33:44:66")));
		BluetoothDevice band = ShadowBluetoothDevice.newInstance("00:11:22:33:44:66");
		shadowOf(band).setName("L28-A1");
		Bracelet bracelet = Bracelet.filter(band);
		// Before a connection, and connected before its services are discovered.
		bracelet.writePedometer(service, new byte[] { 1 });
		bracelet.connect(service);
		bracelet.writePedometer(service, new byte[] { 1 });
		WeightDevice.filter(scale).writePedometer(service, new byte[] { 1 });

		// The scale's information notify (fff5) never takes the place of its data notify (fff4).
		service.connect(scale);
		List<BluetoothGatt> gatts = shadowOf(scale).getBluetoothGatts();
		BluetoothGatt gatt = gatts.get(gatts.size() - 1);
		// Discovery adds the service from the interceptor set up in setUp, so the descriptor below
		// exists.
		gatt.discoverServices();
		BluetoothGattDescriptor config = gatt.getService(SERVICE).getCharacteristic(NOTIFY)
				.getDescriptor(UUID.fromString(WeightDevice.CLIENT_CONFIG_UUID));
		WeightDevice device = WeightDevice.filter(scale);
		// Called while nothing is enabled yet, and then again after enableNotify.
		device.disableNotifyInformation(service);
		device.enableNotify(service);
		assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, config.getValue());
		device.disableNotifyInformation(service);
		assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, config.getValue());
	}
}
