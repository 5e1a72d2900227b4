/*
 * Builds the pop-up of outside links. createDialog inflates the popup layout into a Dialog and
 * wires six buttons; each button passes a fixed web address to openInBrowser, which fires an
 * ACTION_VIEW intent through the stored context. The dialog comes back unshown, and MainActivity
 * builds it once and shows it from its menu.
 */
package com.belmero.spiritlightsii;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class DialogsManager {
	/**
	 * Used both to build the dialog and to start the browser intents; MainActivity passes itself.
	 */
	private final Context context;

	public DialogsManager(Context ctx) {
		context = ctx;
	}

	public Dialog createDialog() {
		// Cancelable, so the back key can dismiss it. setContentView must run before the
		// findViewById calls below, or they find no buttons.
		final Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.popup);
		dialog.setTitle("More ghost hunting apps");
		dialog.setCancelable(true);
		dialog.findViewById(R.id.pbSoundCloud).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openInBrowser("http://audio.sample-studio.example/");
					}


				});
		dialog.findViewById(R.id.pbGetMore).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openInBrowser("https://apps.sample-studio.example/developer");
					}
				});
		dialog.findViewById(R.id.pbRate).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openInBrowser("https://apps.sample-studio.example/details");
					}
				});
		dialog.findViewById(R.id.pbBlog).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openInBrowser("http://blog.sample-studio.example/");
					}
				});
		dialog.findViewById(R.id.pbTwitter).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openInBrowser("https://social.sample-studio.example/");
					}
				});
		dialog.findViewById(R.id.pbYoutube).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openInBrowser("http://video.sample-studio.example/");
					}
				});
		return dialog;
	}

	private void openInBrowser(String url) {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		context.startActivity(i);
	}
}
