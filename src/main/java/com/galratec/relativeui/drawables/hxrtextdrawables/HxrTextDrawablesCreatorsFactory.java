/*
 * Turns a map of string parameters into drawables. createDrawablesCreator() returns a creator
 * whose createDrawable first raises width and height to the "minimumSize" parameter when that key
 * is present. It then asks the subclass overload for a creator built from the current params and
 * delegates to it, or returns an empty drawable when that overload gives null. The protected
 * getters parse parameter strings into colors, numbers, relative sizes, corner arrays and rects,
 * and fall back to defaults on missing or malformed values. params must be set before any getter
 * or createDrawable runs, because each reads the map directly.
 */
package com.galratec.relativeui.drawables.hxrtextdrawables;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.galratec.relativeui.drawables.DrawablesCreator;
import com.galratec.relativeui.drawables.DrawablesCreatorsFactory;
import com.galratec.relativeui.drawables.RelativeRect;
import com.galratec.relativeui.drawables.RelativeSize;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Locale;

public abstract class HxrTextDrawablesCreatorsFactory extends DrawablesCreatorsFactory {

	/**
	 * Draws nothing and ignores alpha and color filters; it is returned when the subclass supplies
	 * no creator, so callers always get a non-null Drawable.
	 */
	private static final class EmptyDrawable extends Drawable {
		@Override
		public void draw(Canvas canvas) {
		}

		@Override
		public int getOpacity() {
			return PixelFormat.UNKNOWN;
		}

		@Override
		public void setAlpha(int alpha) {
		}

		@Override
		public void setColorFilter(ColorFilter cf) {
		}
	}

    /**
     * Created on first use by getNumberFormat and then reused by the integer and float getters.
     */
    private NumberFormat _nf;

	protected Context context;
	protected HashMap<String, String> params;

	public HashMap<String, String> getParams() {
		return params;
	}

	public void setParams(HashMap<String, String> params) {
		this.params = params;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	public DrawablesCreator createDrawablesCreator() {
		// Keeps a reference to the outer factory so the anonymous creator below can call the
		// subclass's createDrawablesCreator(params).
		final HxrTextDrawablesCreatorsFactory thiz = this;
		return new DrawablesCreator() {
			@Override
			public Drawable createDrawable(int width, int height) {
				// Example: with minimumSize "48", a 30x100 request becomes 48x100; an unparseable
				// value yields 0, which leaves non-negative sizes unchanged.
				if (hasParam("minimumSize")) {
					int ms = getIntegerParam("minimumSize", 0);
					if (width < ms)
						width = ms;
					if (height < ms)
						height = ms;
				}
                // params is read when each drawable is created, not when this creator was made, so
                // a later setParams affects drawables created afterwards.
                DrawablesCreator dc = thiz.createDrawablesCreator(params);
                Drawable d;
                if (dc == null)
                    d = new EmptyDrawable();
                else
                    d = dc.createDrawable(width, height);
				return d;
			}
		};
	}

	/**
	 * Subclasses build the concrete creator from the parameter map; returning null makes the outer
	 * creator produce an empty drawable.
	 */
	public abstract DrawablesCreator createDrawablesCreator(
			HashMap<String, String> params);

	protected boolean hasParam(String key) {
		return params.containsKey(key);
	}

	protected int getColorParam(String key, int def) {
		int result = def;
		try {
			result = colorFromString(params.get(key));
		} catch (final Throwable e) {
		}
		return result;
	}

	/**
	 * Expects whitespace-separated colors, e.g. "#ff0000 #00ff00" gives two ints; a missing key or
	 * any single bad entry yields an empty array rather than a partial one.
	 */
	protected int[] getColorsParam(String key) {
		int[] result = null;
		try {
			final String s = params.get(key).trim();
			final String[] p = s.split("\\s+");
			result = new int[p.length];
			for (int i = 0; i < result.length; i++)
				result[i] = colorFromString(p[i]);
		} catch (final Throwable e) {
			result = new int[0];
		}
		return result;
	}

	private int colorFromString(String s) throws Exception {
		return Color.parseColor(s);
	}

	protected RelativeSize getRelativeSizeParam(String key) {
		RelativeSize result = null;
		final String s = params.get(key);
		try {
			result = getRelativeSizeFromString(s);
		} catch (final Throwable e) {
			result = new RelativeSize(0, 0);
		}
		return result;
	}

	/**
	 * The result has four entries (top-left, top-right, bottom-right, bottom-left) or one; on
	 * failure it is a single zero size.
	 */
	protected RelativeSize[] getRelativeCornersParam(String key) {
		RelativeSize[] result = null;
		final String s = params.get(key);
		try {
			result = getRelativeCornersFromString(s);
		} catch (final Throwable e) {
			result = new RelativeSize[1];
			result[0] = new RelativeSize(0, 0);
		}
		return result;
	}

	protected RelativeRect getRelativeRectParam(String key) {
		RelativeRect result = null;
		final String s = params.get(key);
		try {
			result = getRelativeRectFromString(s);
		} catch (final Throwable e) {
			result = new RelativeRect(0, 0, 0, 0);
		}
		return result;
	}

	protected float getFloatParam(String key, float def) {
		final Float f = getFloatObjectParam(key);
		return f != null ? f : def;
	}

	/**
	 * Returns null when the key is missing or its value does not parse.
	 */
	protected Float getFloatObjectParam(String key) {
		Float f = null;
		try {
			f = getNumberFormat().parse(params.get(key)).floatValue();
		} catch (final ParseException | NullPointerException e) {

		}
		return f;
	}

	/**
	 * NumberFormat.parse reads only a leading number and intValue truncates, so "2.7px" gives 2.
	 */
	protected int getIntegerParam(String key, int def) {
		final Integer f = getIntegerObjectParam(key);
		return f != null ? f : def;
	}

	protected Integer getIntegerObjectParam(String key) {
		Integer f = null;
		try {
			f = getNumberFormat().parse(params.get(key)).intValue();
		} catch (final ParseException | NullPointerException e) {

		}
		return f;
	}

	/**
	 * US locale means '.' is the decimal separator and ',' the grouping separator, so "1,000.5"
	 * parses as 1000.5.
	 */
	protected NumberFormat getNumberFormat(){
        if (_nf == null)
            _nf = NumberFormat.getInstance(Locale.US);
        return  _nf;
    }

	private RelativeSize[] getRelativeCornersFromString(String s)
			throws Throwable {
		RelativeSize[] result = null;
		result = new RelativeSize[4];
		final String[] parts = s.split("\\s+");
		final NumberFormat nf = NumberFormat.getInstance(Locale.US);
		// Example: "4 4 0 0 ofWidth" gives four sizes with mode 2; with exactly four numbers the
		// mode stays 1, and with six or more parts the fifth word is ignored because only length 5
		// reads a mode.
		if (parts.length >= 4) {
			final float tl = nf.parse(parts[0]).floatValue();
			final float tr = nf.parse(parts[1]).floatValue();
			final float br = nf.parse(parts[2]).floatValue();
			final float bl = nf.parse(parts[3]).floatValue();
			int mode = 1;
			if (parts.length == 5) {
				mode = relativeSizeModeFromString(parts[4]);
			}
			result[0] = new RelativeSize(mode, tl, tl);
			result[1] = new RelativeSize(mode, tr, tr);
			result[2] = new RelativeSize(mode, br, br);
			result[3] = new RelativeSize(mode, bl, bl);
		} else {
			// Fewer than four parts are parsed as one size, so "8" gives a one-element array.
			result = new RelativeSize[1];
			result[0] = getRelativeSizeFromString(s);
		}
		return result;
	}

	private RelativeSize getRelativeSizeFromString(String s) throws Throwable {
		RelativeSize result = null;
		final String[] parts = s.split("\\s+");
		final NumberFormat nf = NumberFormat.getInstance(Locale.US);
		// One value sets both dimensions: "0.5" gives (0.5, 0.5).
		if (parts.length == 1) {
			final float value = nf.parse(parts[0]).floatValue();
			result = new RelativeSize(value, value);
		} else if (parts.length == 2) {
			final float value = nf.parse(parts[0]).floatValue();
			// The second word may be a number or a mode: "0.5 0.25" gives (0.5, 0.25), while "0.5
			// ofWidth" fails to parse as a number and gives mode 2 with 0.5 for both dimensions.
			try {
				final float value2 = nf.parse(parts[1]).floatValue();
				result = new RelativeSize(value, value2);
			} catch (final ParseException e) {
				final int mode = relativeSizeModeFromString(parts[1]);
				return new RelativeSize(mode, value, value);
			}
		} else if (parts.length == 3) {
			final float value = nf.parse(parts[0]).floatValue();
			final float value2 = nf.parse(parts[1]).floatValue();
			final int mode = relativeSizeModeFromString(parts[2]);
			result = new RelativeSize(mode, value, value2);
		} else
			result = new RelativeSize(0, 0);
		return result;
	}

	/**
	 * Case-sensitive lookup: ofWidth 2, ofHeight 3, ofLower 4, ofGreater 5, and any other word 1.
	 */
	private static int relativeSizeModeFromString(String s) {
		return s.equals("ofWidth") ? 2 : s
				.equals("ofHeight") ? 3 : s
				.equals("ofLower") ? 4 : s
						.equals("ofGreater") ? 5
						: 1;
	}

	private RelativeRect getRelativeRectFromString(String s) throws Throwable {
		RelativeRect result = null;
		final String[] parts = s.split("\\s+");
		final NumberFormat nf = NumberFormat.getInstance(Locale.US);
		// One value fills all four sides and two parts are a value plus a mode; three parts fall
		// through to a zero rect, and from four parts up a fifth word sets the mode while any
		// parts after it are ignored.
		if (parts.length == 1) {
			final float value = nf.parse(parts[0]).floatValue();
			result = new RelativeRect(value, value, value, value);
		} else if (parts.length == 2) {
			final float value = nf.parse(parts[0]).floatValue();
			final int mode = relativeSizeModeFromString(parts[1]);
			result = new RelativeRect(mode, value, value, value, value);
		} else if (parts.length >= 4) {
			final float value0 = nf.parse(parts[0]).floatValue();
			final float value1 = nf.parse(parts[1]).floatValue();
			final float value2 = nf.parse(parts[2]).floatValue();
			final float value3 = nf.parse(parts[3]).floatValue();
			int mode = 1;
			if (parts.length >= 5)
				mode = relativeSizeModeFromString(parts[4]);
			result = new RelativeRect(mode, value0, value1, value2, value3);
		} else
			result = new RelativeRect(0, 0, 0, 0);
		return result;
	}

}
