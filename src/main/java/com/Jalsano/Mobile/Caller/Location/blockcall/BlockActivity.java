/*
 * Blocked numbers live as a string set in SharedPreferences. Each edit reads a fresh copy, changes
 * it, commits it and then redraws the list from storage, so the screen shows what was saved.
 * CallBlockReceiver reads the same preferences through getBlockedNumbers.
 */
package com.Jalsano.Mobile.Caller.Location.blockcall;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.Jalsano.Mobile.Caller.Location.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * Keeps the list of blocked numbers: a number typed in the field is added, a tap on a listed
 * number removes it. CallBlockReceiver ends the calls from these numbers.
 */
public class BlockActivity extends Activity
{
	/**
	 * These names are shared with CallBlockReceiver through getBlockedNumbers, and changing either
	 * one hides the numbers already saved.
	 */
	static final String PREFS = "block_call";
	static final String KEY_NUMBERS = "numbers";

	EditText blockNo_et;
	ListView list;
	ArrayAdapter<String> adapter;

	@Override
	protected void onCreate ( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.block);

		blockNo_et = (EditText) findViewById(R.id.block_no);
		list = (ListView) findViewById(R.id.block_list);
		// The adapter starts empty; showNumbers fills it.
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		list.setAdapter(adapter);
		showNumbers();

		Button add = (Button) findViewById(R.id.block_add);
		add.setOnClickListener(new View.OnClickListener()
		{
			public void onClick ( View v )
			{
				String no = blockNo_et.getText().toString().trim();
				// Blank or whitespace-only input is ignored, and adding a number that is already
				// stored changes nothing because the numbers form a set.
				if ( no.length() > 0 )
				{
					Set<String> numbers = getBlockedNumbers(BlockActivity.this);
					numbers.add(no);
					saveNumbers(numbers);
					blockNo_et.setText("");
				}
			}
		});

		list.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick ( AdapterView<?> parent, View view, int position, long id )
			{
				Set<String> numbers = getBlockedNumbers(BlockActivity.this);
				// The number is removed by its displayed string, so the position refers to the
				// adapter's sorted order, not to the stored set.
				numbers.remove(adapter.getItem(position));
				saveNumbers(numbers);
			}
		});
	}

	/**
	 * A copy of the blocked numbers, free to change.
	 */
	public static Set<String> getBlockedNumbers ( Context context )
	{
		return new HashSet<String>(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getStringSet(KEY_NUMBERS, new HashSet<String>()));
	}

	private void saveNumbers ( Set<String> numbers )
	{
		// commit() writes synchronously, so the showNumbers call that follows reads the new set.
		getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putStringSet(KEY_NUMBERS, numbers).commit();
		showNumbers();
	}

	private void showNumbers ()
	{
		adapter.clear();
		// The TreeSet sorts the numbers as strings, so for example "10" comes before "9".
		adapter.addAll(new TreeSet<String>(getBlockedNumbers(this)));
	}
}
