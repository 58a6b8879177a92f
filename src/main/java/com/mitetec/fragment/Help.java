/*
 * Shows the help list in a single-column RecyclerView and filters it from a search box in the
 * action bar. onCreateView inflates the layout, sets up the list with item spacing and starts a
 * ScreenTask with this fragment. onCreateOptionsMenu replaces the menu with the search menu,
 * styles the SearchView and sends query text to QueryTextHandler. The item list, the adapter and
 * the RecyclerView are static fields, so other classes reach them without a fragment reference and
 * they outlive the view.
 */
package com.mitetec.fragment;

import adapter.HelpListAdapter;

import android.app.SearchManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitetec.altitude.R;

import androidx.core.content.ContextCompat;

import decoration.ItemOffsetDecoration;

import query.QueryTextHandler;

import ui.restore.ScreenTask;

import textcompat.CursorHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public class Help extends Fragment {
	
	public static ArrayList allItems = new ArrayList();
	public static HelpListAdapter listAdapter;
	public static RecyclerView recyclerView;
	public RelativeLayout headerProgress;
	
	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Cleared first so no items from an earlier menu remain next to the search item.
		menu.clear();
		inflater.inflate(R.menu.menu_help, menu);
	    
		final SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
	     
		final SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
		// Integer.MAX_VALUE lets the expanded search field use the whole toolbar width.
		searchView.setMaxWidth(Integer.MAX_VALUE);
		searchView.setIconifiedByDefault(true);
		searchView.setQueryHint(getResources().getString(R.string.menu_search));		
	     
		// Each styling step has its own catch, so a missing view or field only leaves the default
		// look.
		try {
			ImageView closeButton = (ImageView)searchView.findViewById(R.id.search_close_btn);
			closeButton.setImageResource(R.drawable.ic_close_white_24dp);
		} catch (Exception e) {}		
	     
		try {
	     	AutoCompleteTextView searchTextView = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);
	     	searchTextView.setTextColor(ContextCompat.getColor(getContext(),R.color.text_color_white));
	     	searchTextView.setHintTextColor(ContextCompat.getColor(getContext(),R.color.text_color_white));
				
			// From API 29 a helper sets the cursor; on older versions the private
			// mCursorDrawableRes field of TextView is set by reflection, and any failure is
			// ignored by the catch below.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
				CursorHelper.applyCursorDrawable(searchTextView);
			else {					
				Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
				mCursorDrawableRes.setAccessible(true);
				mCursorDrawableRes.set(searchTextView, R.drawable.cursor);
			}

		} catch (Exception oe) {}
	     	     
		searchView.setOnQueryTextListener(new QueryTextHandler(3,this));
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		// Returning false leaves every item for the activity or other handlers.
		return false;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.help_list, container, false);
	    setHasOptionsMenu(true);

        headerProgress = (RelativeLayout) rootView.findViewById(R.id.header_prog);		
		recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
		// With a cache size of 0, rows that scroll off screen go straight to the recycled pool.
		recyclerView.setItemViewCacheSize(0);
		recyclerView.setHasFixedSize(true);
								
		// A span count of 1 makes the grid a single column.
		GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
		ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(getActivity(), 13);
		recyclerView.addItemDecoration(itemDecoration);
		recyclerView.setLayoutManager(mLayoutManager);		
			
		final ScreenTask task = new ScreenTask(2, this);
		task.execute();	

		return rootView;
	}
	
}
