/*
 * Shows the app's version name under a toolbar whose Up arrow closes the screen; it does not react
 * to watch state changes.
 */
package net.solreren.wecare.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import net.solreren.wecare.R;
import net.solreren.wecare.bitmap.AppUtils;

public class AboutActivity extends BaseActivity   
{
	private TextView versionText;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		versionText = (TextView)findViewById(R.id.version);
		// AppUtils supplies the version text shown on this screen.
		versionText.setText(AppUtils.getVersionName(this));
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		switch (itemId) 
		{
		     case android.R.id.home:
		    	finish();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() 
	{
		// The screen swaps to an empty layout before the superclass teardown.
		setContentView(R.layout.activity_empty);
		super.onDestroy();
	}

	@Override
	public void onStateChanged(boolean changed, String... groups) {
	}
}
