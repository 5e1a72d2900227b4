/*
 * Runs a two-light detector screen that reacts either to the magnetometer or to touch. onResume
 * registers a magnetometer listener and onPause removes it. Each reading is summed into one
 * magnitude: the first reading after Start becomes the baseline, and later readings go to postEMF,
 * which picks a light level from how far the reading rises above the baseline, scaled by sense.
 * setLights posts setLightImages to the UI thread only when the level changes, and setLightImages
 * swaps the images and beeps. Three sliders set the mode, audio and sensitivity fields that these
 * steps read.
 */
package com.belmero.spiritlightsii;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.galratec.relativeui.views.RelativeSlider;

import java.util.Random;

public class MainActivity extends Activity {
	private Dialog dialog;
	private RelativeSlider sliderAjustSensorSensitivity,
			sliderChooseSensor, sliderEnableAudioAlerts;
	private SensorManager sensorManager = null;
	private SensorEventListener eventListener = null;
	/**
	 * useAudio gates beeps. useEMF selects the magnetometer (true) or touch (false) as the light
	 * source.
	 */
	private boolean useAudio = true, useEMF = true;
	/**
	 * Fraction of baseline that a reading must rise by to light up; the slider formula keeps it
	 * between 0.01 and 1.0.
	 */
	private float sense = 0.5f;
	/**
	 * mayGo opens the sensor path after the first Start press and then stays true. While
	 * gotBaseline is false, the next reading becomes the baseline.
	 */
	private boolean mayGo=false, gotBaseline=false;
	private float baseline=0;
	private int lightsValue = 0;
	Random rand = new Random();
	ToneGenerator toneGenerator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
						| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Released in onDestroy. The line above makes the volume keys control the same music
		// stream the beeps use.
		toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
		dialog = createDialog();
		setContentView(R.layout.activity_main);
		
		setupSliders();	
		setupButton();
	}

	private void setupButton() {
		findViewById(R.id.buttonStart).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Clearing gotBaseline makes the next sensor reading a fresh baseline.
				gotBaseline=false;
				setLights(0);
				if(!mayGo)
				{
					mayGo=true;
					((ImageView)findViewById(R.id.buttonStart)).setImageResource(R.drawable.ready);
				}
			}});
		
		findViewById(R.id.buttonMenu).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				showContextMenu();
			}
			
		});
	}

	
	private void openInBrowser(String url)
	{
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(i);
 }

	private void showContextMenu()
	{
		final CharSequence[] items = { "More apps","Privacy Policy", "Close app"};
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				switch (item) {
				case 0:
					MainActivity.this.dialog.show();
					break;
				case 1:
					openInBrowser("http://policy.sample-studio.example/?android_app_id="
							+ getPackageName());
					break;
				case 2:
					System.exit(0);
					break;
				}
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
	@Override
	public void onBackPressed() {

		if (dialog.isShowing()) {
			dialog.cancel();
		} else {
			super.onBackPressed();
		}
	}



	private Dialog createDialog() {
		return new DialogsManager(this).createDialog();
	}


	@Override
	protected void onPause() {
		super.onPause();
		if (sensorManager != null && eventListener != null)
			sensorManager.unregisterListener(eventListener);

		sensorManager = null;
		eventListener = null;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		toneGenerator.release();
	}

	@Override
	protected void onResume() {
		super.onResume();

		sensorManager = MagnetometerManager.getSensorManager(this);
		final Sensor sensor = MagnetometerManager.getSensor(sensorManager);

		// Without a magnetometer no listener is registered, so magnetic mode never lights, but
		// touch mode still works.
		if (sensor == null) {
			Toast.makeText(this, "Cannot get magnetometer.", Toast.LENGTH_SHORT).show();
		} else {
			eventListener = new SensorEventListener() {
				
				@Override
				public void onSensorChanged(SensorEvent event) {
					
						float x = Math.abs(event.values[0]);
						float y = Math.abs(event.values[1]);
						float z =  Math.abs(event.values[2]);
						// Sum of absolute axis values rather than the vector length; for example,
						// (30, -20, 10) gives 60.
						float r = x+y+z;
						if(mayGo)
						{
							if(!gotBaseline)
							{
								gotBaseline=true;
								baseline = r;								
							}else
							{
								if(useEMF)
								{
									postEMF(r);
								}
							}
						}
					
				}

				@Override
				public void onAccuracyChanged(Sensor sensor, int accuracy) {
				}
			};
			
			sensorManager.registerListener(eventListener, sensor,
					SensorManager.SENSOR_DELAY_UI);
		}
	}

	


	private void setupSliders() {
		sliderChooseSensor = findViewById(R.id.sliderChooseSensor);
		sliderEnableAudioAlerts = findViewById(R.id.sliderEnableAudioAlerts);
		sliderAjustSensorSensitivity = findViewById(R.id.sliderAjustSensorSensitivity);

		sliderChooseSensor.setSteps(2);
		sliderEnableAudioAlerts.setSteps(2);
				
		sliderChooseSensor
				.setOnSliderProgressChangedListener(new RelativeSlider.OnSliderProgressChangedListener() {
					
					@Override
					public void onProgressChanged(float progress, boolean fromUser) {
						// The lower half of the slider means magnetometer mode, and switching
						// modes turns the lights off.
						useEMF = (progress <0.5f) ? true : false;
						setLights(0);
					}
				});
		sliderEnableAudioAlerts
		.setOnSliderProgressChangedListener(new RelativeSlider.OnSliderProgressChangedListener() {
			
			@Override
			public void onProgressChanged(float progress, boolean fromUser) {
				useAudio = (progress <0.5f) ? true : false;				
			}
		});
		sliderAjustSensorSensitivity
		.setOnSliderProgressChangedListener(new RelativeSlider.OnSliderProgressChangedListener() {
			@Override
			public void onProgressChanged(float progress, boolean fromUser) {
				// Maps progress 0..1 to sense 1.0..0.01, so moving the slider right lowers the
				// threshold. For example, progress 0.1 gives (0.9*99+1)/100 = 0.901.
				sense =((1f-progress) * 99f+1f)/100f;
			}
		});
		sliderAjustSensorSensitivity.setProgress(0.1f);
		// This equals the formula's float result for progress 0.1, so sense matches the slider
		// even if setProgress does not call the listener.
		sense=0.90099996f;
	}
	
	private void postEMF(float v)
	{
		// Thresholds scale with the baseline. With baseline 50 and sense 0.901, a rise above 90.1
		// lights both, a rise above 45.05 lights one side at random, and anything less turns them
		// off. A zero baseline makes any nonzero reading light both.
		if(v-baseline>(sense*baseline)*2.0f)
		{
			setLights(3);
		}else
		if(v-baseline>sense*baseline)
		{
			// Gives 1 or 2, the left or right light alone; when the chosen side changes, the
			// lights flicker and beep again.
			setLights(rand.nextInt(2)+1);
		}
		else
		{
			setLights(0);
		}
		
	}
	
	private synchronized void setLights(int l)
	{
		// Only a change reaches the UI, so a steady level beeps once. Sensor, touch and click
		// paths all call this method, and it is synchronized.
		if(l!=lightsValue)
		{
			lightsValue=l;
			runOnUiThread(new Runnable(){
				public void run(){
					setLightImages(l);
				}
			});
		}
	}
	
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// In touch mode, a finger down lights both, and lifting any finger or a cancel turns them
		// off. The event still goes to super, so buttons and sliders keep working.
		if(!useEMF)
		{
			int action = event.getActionMasked();
		 switch (action){
		    case MotionEvent.ACTION_DOWN:
		    case MotionEvent.ACTION_POINTER_DOWN:
		    	setLights(3);
		        break;
		    case MotionEvent.ACTION_CANCEL:
		    case MotionEvent.ACTION_POINTER_UP:
		    case MotionEvent.ACTION_UP:
		    	setLights(0);
		        break;	  
		    case MotionEvent.ACTION_MOVE:
		        break;
		   }
		}
	    return super.dispatchTouchEvent(event);
	}
	
	
	private void playTone()
	{
		if(useAudio)
		toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP);
	}

	
	
	private synchronized void setLightImages(int l)
	{
		ImageView iLeft,iRight;
		iLeft=findViewById(R.id.imageViewLightLeft);
		iRight=findViewById(R.id.imageViewLightRight);
		// Every nonzero level beeps when audio is on. Levels outside 0..3 beep but leave the
		// images unchanged.
		if(l>0)
			playTone();
		Log.d("lights", "l: "+l);
		switch(l)
		{
		case 0:
			iLeft.setImageResource(R.drawable.light_left_off);
			iRight.setImageResource(R.drawable.light_right_off);
			break;
		case 1:
			iLeft.setImageResource(R.drawable.lighton);
			iRight.setImageResource(R.drawable.light_right_off);
			break;
		case 2:
			iLeft.setImageResource(R.drawable.light_left_off);
			iRight.setImageResource(R.drawable.lighton);
			break;
		case 3:
			iLeft.setImageResource(R.drawable.lighton);
			iRight.setImageResource(R.drawable.lighton);
			break;
		}
	}
}
