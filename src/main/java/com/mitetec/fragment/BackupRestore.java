/*
 * Lets the user pick a storage folder and confirm a backup or a restore. onCreateView reads the
 * saved folder name from default preferences, computes today as a yyyyMMdd number, puts the folder
 * into the title text and gives the backup and restore buttons a BackupRestoreClickListener marked
 * 0 and 1. The settings item opens the system folder picker under request 135; onActivityResult
 * stores the tree URI and folder name and keeps access to the folder. Permission results 79 and 80
 * lead to showConfirmDialog, whose OK button hands the operation to OperationConfirmListener.
 */
package com.mitetec.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mitetec.altitude.R;

import app.altitude.BackupRestoreClickListener;
import handlers.DialogCloseListener;
import handlers.DialogShowListener;
import handlers.OperationConfirmListener;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint({ "UseValueOf", "SimpleDateFormat" })
public class BackupRestore extends Fragment {
	
	// Static so showConfirmDialog reads it through the class; it is "" until a folder is chosen,
	// so the "*" placeholder is replaced by nothing.
	public static String folderName;
	
	// For day DD, month MM and year YYYY this holds the number YYYYMMDD.
	public long dateKey = 0;
	public boolean busy = false;
	public String resultText = "";
	public Dialog dialog = null;	
	public FragmentActivity activity;
	public TextView txtYedek;
	

	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_backuprestore, menu);		
	}	
	
	@Override
	public final View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.fragment_export_import, container, false);
		busy = false;
		activity = getActivity();
		
		final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
		folderName = sharedPreferences.getString("folder_namedata", "");
		
		resultText = "";
    	setHasOptionsMenu(true);
    	
    	// Keeps the first 10 characters, dd.MM.yyyy, then takes the day from 0–2, the month from
    	// 3–5 and the year from 6 and joins them year first, so later days give larger numbers.
    	final SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy_HH:mm:ss");
    	final String today = sdf.format(new Date()).substring(0, 10);
    	String day = today.substring(0, 2);
    	String month = today.substring(3, 5);
    	String year = today.substring(6);
        dateKey = Long.parseLong(year + month + day);
						
    	Button btnYedek = (Button) rootView.findViewById(R.id.btn_backup);
    	Button btnGeriAl = (Button) rootView.findViewById(R.id.btn_geri_al);
    	
    	txtYedek = (TextView) rootView.findViewById(R.id.txt_backup);    	
    	txtYedek.setText(getResources().getString(R.string.ex_imp0_title).replace("*", folderName));
    	
        btnYedek.setOnClickListener(new BackupRestoreClickListener(this,0));
        btnGeriAl.setOnClickListener(new BackupRestoreClickListener(this,1));
		
		return rootView;
	}
	
	// Message-only alert with a single OK button, whose DialogCloseListener is marked 1.
	public static void showDataFolderDialog(BackupRestore scope) {
		
		AlertDialog.Builder dialog = new AlertDialog.Builder(scope.getActivity(),R.style.MyDialogTheme1);
		dialog.setMessage(scope.getResources().getString(R.string.dialog_data_folder_mesaj));
		dialog.setPositiveButton(scope.getResources().getString(R.string.alert_ok), new DialogCloseListener(1));      
        AlertDialog alerttDialog = dialog.create();                            
        alerttDialog.setOnShowListener(new DialogShowListener(alerttDialog,1));                
        alerttDialog.show();
        
	}
		
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
        // Only the ayarlar item does anything, yet every item returns true.
        if (id == R.id.ayarlar) {
        	Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        	intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        	intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        	// The read and persistable flags request a grant that onActivityResult can keep with
        	// takePersistableUriPermission.
        	startActivityForResult(intent, 135);	        
        }
		return true;
	}
		
	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		
		// Code 79 leads to operation 0 (backup message) and 80 to operation 1 (restore message); a
		// denied or empty result shows nothing.
		switch(requestCode) {
		
			case 79:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// Permission is granted
					showConfirmDialog(0);
				}				
				break;
				
			case 80:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {				
					// Permission is granted
					showConfirmDialog(1);
				}
				break;
		}

	}
		
	public final void showConfirmDialog(int operation) {
	
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity,R.style.MyDialogTheme1);
		dialog.setTitle(activity.getResources().getString(R.string.menu_yedek));

		// An operation other than 0 or 1 gives a dialog with a title but no message.
		if (operation == 0) {
			String message = activity.getResources().getString(R.string.backup_mesaj);
			dialog.setMessage(message.replace("*", BackupRestore.folderName));
		}
		if (operation == 1) {
			dialog.setMessage(activity.getResources().getString(R.string.restore_mesaj));
		}

    	dialog.setPositiveButton(activity.getString(android.R.string.ok), new OperationConfirmListener(this,operation));
    	dialog.setNegativeButton(activity.getString(android.R.string.cancel), new DialogCloseListener(0));
		
		AlertDialog alertDialog = dialog.create();
		alertDialog.setOnShowListener(new DialogShowListener(alertDialog,0));
		alertDialog.show();
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		switch(requestCode) {
		
		// resultCode is not checked; a null Intent skips everything.
		case 135:
			if (data == null) {
				break;
			}
			
			try {
			
				Uri treeUri = data.getData();	
			    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);				    
			    // The URI is saved before the name is parsed, so it is kept even if the name step
			    // fails.
			    settings.edit().putString("folder_uridata", treeUri.toString()).commit();
			    
			    try {
					// Keeps the piece after the first colon, e.g. "/tree/primary:Backups" gives
					// "Backups"; a path with no colon throws, and the catch keeps the old folder
					// name.
					String[] f = treeUri.getPath().trim().split(":");
					PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("folder_namedata", f[1]).commit();
					folderName = f[1];
					txtYedek.setText(getResources().getString(R.string.ex_imp0_title).replace("*", folderName));					
				} catch (Exception e) {}			    
			    
				// Runs whatever the name step did; any exception here, including one from a null
				// treeUri earlier, is swallowed by the outer catch.
				activity.getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			
			} catch (Exception e) {}
			break;
		}
	}
	
}
