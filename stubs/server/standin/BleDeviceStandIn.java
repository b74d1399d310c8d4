/*
 * Stand-in for a BLE health-monitor device near the phone, answering through Robolectric's Bluetooth
 * shadows: it turns the phone's adapter on with the broadcast a phone sends (and gives the phone the BLE feature), answers a device
 * discovery the app runs with the ACTION_FOUND broadcast a phone sends for it (its name, address and
 * signal strength), and accepts a GATT connection: connected, then, when the app discovers services,
 * a Device Information service whose firmware revision (the Bluetooth SIG's 0x180A / 0x2A26) reads
 * as the version set on it. A disconnect from the app is reported back as disconnected.
 *
 * Use (under Robolectric):
 *   BleDeviceStandIn device = BleDeviceStandIn.install(context, "C0:11:22:33:44:55", "QMJK-BLE", "1.0.3");
 *   ... the app starts a scan ...
 *   device.advertise(context);   // true when the phone was discovering
 *   ... idle the main looper: the app's connectGatt reaches the device ...
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

public class BleDeviceStandIn implements ShadowBluetoothDevice.BluetoothGattConnectionInterceptor {

	public static final UUID DEVICE_INFORMATION = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
	public static final UUID FIRMWARE_REVISION = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");

	private final BluetoothAdapter adapter;
	private final BluetoothDevice device;
	private final String firmware;
	private volatile BluetoothGatt gatt;

	private BleDeviceStandIn(Context context, String address, String name, String firmware) {
		shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		if (!adapter.isEnabled()) {
			// the phone's Bluetooth is switched on, and the phone says so
			shadowOf(adapter).setEnabled(true);
			context.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
					.putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
		}
		device = adapter.getRemoteDevice(address);
		shadowOf(device).setName(name);
		shadowOf(device).setGattConnectionInterceptor(this);
		this.firmware = firmware;
	}

	public static BleDeviceStandIn install(Context context, String address, String name, String firmware) {
		return new BleDeviceStandIn(context, address, name, firmware);
	}

	public BluetoothDevice device() {
		return device;
	}

	/** While the phone is discovering, sends the broadcast a phone sends on finding this device. */
	public boolean advertise(Context context) {
		if (!adapter.isDiscovering()) {
			return false;
		}
		Intent found = new Intent(BluetoothDevice.ACTION_FOUND);
		found.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
		found.putExtra(BluetoothDevice.EXTRA_RSSI, (short) -60);
		context.sendBroadcast(found);
		return true;
	}

	/** The app's connectGatt reached the device: it accepts, as a device in range does, a moment later. */
	@Override
	public void onNewGattConnection(BluetoothGatt newGatt) {
		gatt = newGatt;
		ShadowBluetoothGatt shadow = shadowOf(newGatt);
		BluetoothGattService info = new BluetoothGattService(DEVICE_INFORMATION, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		BluetoothGattCharacteristic revision = new BluetoothGattCharacteristic(FIRMWARE_REVISION,
				BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
		revision.setValue(firmware.getBytes(StandardCharsets.UTF_8));
		info.addCharacteristic(revision);
		shadow.addDiscoverableService(info);
		new Handler(Looper.getMainLooper()).post(() -> {
			if (shadow.getGattCallback() != null && !shadow.isClosed()) {
				shadow.getGattCallback().onConnectionStateChange(newGatt, BluetoothGatt.GATT_SUCCESS,
						BluetoothProfile.STATE_CONNECTED);
			}
		});
	}
}
