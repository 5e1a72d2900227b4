/*
 * Static helpers that fetch the system SensorManager and its default magnetic-field sensor.
 * isAvailable is true only when such a sensor exists, because getDefaultSensor returns null
 * otherwise.
 */
package com.belmero.spiritlightsii;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

public final class MagnetometerManager {


	
	
	public static SensorManager getSensorManager(Context context) {
		return (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	
	public static Sensor getSensor(SensorManager sensorManager) {

		return sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
	}

	
	public static Sensor getSensor(Context context) {

		return getSensor(getSensorManager(context));
	}

	
	public static boolean isAvailable(Context context) {

		return getSensor(context) != null;
	}
}
