/*
 * Runs the splash screen: it downloads promotional images and remote settings, imports a bundled
 * spreadsheet of number series into the local database, and opens MenuActivity five seconds after
 * the import. Three tasks start together in onCreate: the LoadImage AsyncTask filling the static
 * bitmaps, a thread fetching five text files whose parsed values land in the static link and link2
 * to link5 fields on the UI thread, and a thread doing the import and navigation. Other screens
 * such as MoreappActivity2 read those static fields, so what they see depends on how far the
 * downloads got. findNo looks up one series directly in the spreadsheet.
 */
package com.Jalsano.Mobile.Caller.Location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Window;

import com.Jalsano.Mobile.Caller.Location.dao.Info;
import com.vp.database.MyDatabase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.Scanner;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Row;

public class SplashActivity extends Activity
{
	/**
	 * Remote flags set by the parsing runnable: link2, link4 and link5 hold "1" or "0", and link3
	 * holds one of three ad network names or is left unset.
	 */
	public static String link2, link3, link4, link5;

	SharedPreferences pref;
	ProgressDialog pDialog;
	/**
	 * Filled by LoadImage; bitmap to bitmap6 pair with link[0] to link[5] for the six app tiles,
	 * and null means that image was not downloaded.
	 */
	public static Bitmap bitmap, bitmap2, bitmap3, bitmap4, bitmap5, bitmap6, bitmap7;
	/**
	 * Holds up to seven lines of links.txt, in file order.
	 */
	public static String[] link= new String[7];

	/**
	 * Next free slot in link; parsing stops once it reaches link.length.
	 */
	private int i = 0;

	HttpURLConnection c, c2, c3, c4, c5;
	InputStream in, in2, in3, in4, in5;
	URL u = null, u2 = null, u3 = null, u4 = null, u5 = null;

	private String linkAll, linkAll2, linkAll3, linkAll4, linkAll5;


	@SuppressLint("NewApi")
	@Override
	protected void onCreate ( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		// Runs alongside both threads below; its progress dialog stays up until every image
		// download has been tried.
		new LoadImage().execute();

		Thread t = new Thread()
		{
			public void run ()
			{
				String path = "http://content-host.example/files/com.Jalsano.Mobile.Caller.Location/links.txt";
				String path2 = "http://content-host.example/files/com.Jalsano.Mobile.Caller.Location/fbInstallCount.txt";
				String path3 = "http://content-host.example/files/com.Jalsano.Mobile.Caller.Location/adNetwork.txt";
				String path4 = "http://content-host.example/files/com.Jalsano.Mobile.Caller.Location/AppRater.txt";
				String path5 = "http://content-host.example/files/com.Jalsano.Mobile.Caller.Location/AdsRevmob.txt";

				// All five connections are opened before any body is read, and any IOException
				// skips the parsing step entirely, so every flag keeps its earlier value.
				try 
				{
					u = new URL(path);
					u2 = new URL(path2);
					u3 = new URL(path3);
					u4 = new URL(path4);
					u5 = new URL(path5);

					c = (HttpURLConnection) u.openConnection();
					c2 = (HttpURLConnection) u2.openConnection();
					c3 = (HttpURLConnection) u3.openConnection();
					c4 = (HttpURLConnection) u4.openConnection();
					c5 = (HttpURLConnection) u5.openConnection();

					c.setRequestMethod("GET");
					c2.setRequestMethod("GET");
					c3.setRequestMethod("GET");
					c4.setRequestMethod("GET");
					c5.setRequestMethod("GET");

					c.connect();
					c2.connect();
					c3.connect();
					c4.connect();
					c5.connect();

					in = c.getInputStream();
					in2 = c2.getInputStream();
					in3 = c3.getInputStream();
					in4 = c4.getInputStream();
					in5 = c5.getInputStream();

					final ByteArrayOutputStream bo = new ByteArrayOutputStream();
					final ByteArrayOutputStream bo2 = new ByteArrayOutputStream();
					final ByteArrayOutputStream bo3 = new ByteArrayOutputStream();
					final ByteArrayOutputStream bo4 = new ByteArrayOutputStream();
					final ByteArrayOutputStream bo5 = new ByteArrayOutputStream();

					byte[] buffer = new byte[1024];
					byte[] buffer2 = new byte[1];
					byte[] buffer3 = new byte[5];
					byte[] buffer4 = new byte[1];
					byte[] buffer5 = new byte[1];

					// links.txt is read to the end of the stream in 1 KB chunks; each of the other
					// four files gets one read call into a fixed buffer of 1, 5, 1 and 1 bytes,
					// enough for the one-character flags and the five-letter network names.
					for ( int n; (n = in.read(buffer)) > 0; )
					{
						bo.write(buffer, 0, n);
					}
					in2.read(buffer2);
					in3.read(buffer3);
					in4.read(buffer4);
					in5.read(buffer5);

					bo2.write(buffer2);
					bo3.write(buffer3);
					bo4.write(buffer4);
					bo5.write(buffer5);

					in.close();
					in2.close();
					in3.close();
					in4.close();
					in5.close();

					// Parsing and all writes to the static fields happen on the UI thread.
					runOnUiThread(new Runnable() 
					{
						public void run() 
						{
							linkAll = bo.toString();
							linkAll2 = bo2.toString();
							linkAll3 = bo3.toString();
							linkAll4 = bo4.toString();
							linkAll5 = bo5.toString();

							Scanner s = new Scanner(linkAll);
							// Each line fills the next slot of link; from a ten-line file only the
							// first seven are kept, and from a three-line file link[3] to link[6]
							// keep their prior values.
							while ( s.hasNextLine() && i < link.length ) 
							{
								String line = s.nextLine();
								link[i] = line;
								i++;
							} 

							// Any content other than exactly "1" turns the flag off.
							if (linkAll2.equals("1"))
							{
								link2="1";
							}
							else
							{
								link2="0";
							}
							// The five-byte buffer has to equal "inmob", "admob" or "revmo"
							// exactly; any other content leaves link3 unchanged.
							if (linkAll3.equals("inmob"))
							{
								link3="inmob";
							}
							if (linkAll3.equals("admob"))
							{
								link3="admob";
							}
							if (linkAll3.equals("revmo"))
							{
								link3="revmo";
							}
							if (linkAll4.equals("1"))
							{
								link4="1";
							}
							else
							{
								link4="0";
							}

							if (linkAll5.equals("1"))
							{
								link5="1";
							}
							else
							{
								link5="0";
							}

							s.close();

							try 
							{
								bo.close();
								bo2.close();
								bo3.close();
								bo4.close();
								bo5.close();

							}
							catch ( IOException e )
							{
								e.printStackTrace();
							}
						}
					});
				} 
				catch (MalformedURLException e)
				{
					e.printStackTrace();
				} 
				catch (ProtocolException e) 
				{
					e.printStackTrace();
				} 
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		};
		t.start();

		pref = PreferenceManager.getDefaultSharedPreferences(this);
		Typeface embose = Typeface.createFromAsset(getAssets(), "embose.ttf");

		// Runs the spreadsheet import first and then waits 5000 ms, so the menu opens five seconds
		// after the import returns; finish removes the splash from the back stack.
		Thread background = new Thread()
		{
			public void run()
			{
				try
				{
					addAllMobileNoInfoToDb();
					sleep(5*1000);
					Intent i = new Intent(getBaseContext(), MenuActivity.class);
					startActivity(i);
					finish();
				}
				catch (Exception e ) {}
			}
		};
		background.start();
	}

	private class LoadImage extends AsyncTask<String, String, Bitmap> 
	{
		@SuppressLint("InlinedApi")
		@Override
		protected void onPreExecute () 
		{
			super.onPreExecute();

			int theme = android.R.style.Theme_Holo_Light_Dialog;
			// The dialog cannot be cancelled and is dismissed in onPostExecute, after every image
			// download has been tried.
			pDialog = new ProgressDialog(new ContextThemeWrapper(SplashActivity.this, theme));
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(false);
			pDialog.show();

		}

		@Override
		protected void onPostExecute ( Bitmap result ) 
		{
			pDialog.dismiss();
		}

		@Override
		protected Bitmap doInBackground( String... args ) 
		{
			// Downloads run in order and the first exception ends the block, so bitmaps after the
			// failing one stay null and the tiles that use them fall back to their built-in links.
			try 
			{
				bitmap = BitmapFactory.decodeStream((InputStream)new URL("http://content-host.example/files/com.Jalsano.Mobile.Caller.Location/1.png").getContent());
				bitmap2 = BitmapFactory.decodeStream((InputStream)new URL("http://content-host.example/files/com.Jalsano.Mobile.Caller.Location/2.png").getContent());
				bitmap3 = BitmapFactory.decodeStream((InputStream)new URL("http://content-host.example/files/com.Jalsano.Mobile.Caller.Location/3.png").getContent());
				bitmap4 = BitmapFactory.decodeStream((InputStream)new URL("http://content-host.example/files/com.Jalsano.Mobile.Caller.Location/4.png").getContent());
				bitmap5 = BitmapFactory.decodeStream((InputStream)new URL("http://content-host.example/files/com.Jalsano.Mobile.Caller.Location/5.png").getContent());
				bitmap6 = BitmapFactory.decodeStream((InputStream)new URL("http://content-host.example/files/com.Jalsano.Mobile.Caller.Location/6.png").getContent());
				bitmap7 = BitmapFactory.decodeStream((InputStream)new URL("http://content-host.example/files/com.Jalsano.Mobile.Caller.Location/ad.png").getContent());
			}
			catch ( Exception e ) 
			{
				e.printStackTrace();
			}
			// The result only triggers onPostExecute; the images reach other screens through the
			// static fields.
			return bitmap;
		}
	}

	/**
	 * Each row of the first sheet of MobileNo1.xls becomes one Info record: column 0 is the
	 * numeric series, columns 1 and 2 are the company and city names. A value of -100 in column 0
	 * ends the import, and so does any exception, with earlier rows already stored.
	 */
	public void addAllMobileNoInfoToDb() 
	{
		Info info=new Info();
		MyDatabase db = new MyDatabase(this);
		AssetManager am = getAssets();
		InputStream fis = null;
		try 
		{
			fis = am.open("MobileNo1.xls");

		} 
		catch ( IOException e1 ) 
		{
			e1.printStackTrace();
		}
		try 
		{
			POIFSFileSystem myFileSystem = new POIFSFileSystem(fis);
			HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);
			HSSFSheet mySheet = myWorkBook.getSheetAt(0);
			Iterator<Row> rowIter = mySheet.rowIterator();

			while ( rowIter.hasNext() ) 
			{

				HSSFRow myRow = ( HSSFRow ) rowIter.next();
				if ( Double.parseDouble(myRow.getCell(0).toString()) == -100 ) 
				{
					break;
				}

				Double seriesNo = Double.parseDouble(myRow.getCell(0).toString());
				// The "0" pattern drops the fractional part that the numeric cell text carries,
				// e.g. a cell reading 98765.0 parses to 98765.0 and becomes the key "98765".
				DecimalFormat df = new DecimalFormat("0");
				String series = df.format(seriesNo);

				String companyName = myRow.getCell(1).toString();
				String cityName = myRow.getCell(2).toString();

				info = new Info(series+"", companyName, cityName);
				db.addMobileNoInfo(info);
				Log.i("", "info seerial "+series);
			}
		} 
		catch ( Exception e ) 
		{
			e.printStackTrace();
		}
	}

	/**
	 * Scans the spreadsheet rather than the database and returns the first row whose formatted
	 * column 0 equals no; with no match, or on any exception, it returns the Info built by the
	 * no-argument constructor.
	 */
	public Info findNo(String no)
	{
		Info info=new Info();
		AssetManager am = getAssets();
		InputStream fis = null;
		try 
		{
			fis = am.open("MobileNo1.xls");

		} 
		catch ( IOException e1 ) 
		{
			e1.printStackTrace();
		}
		try 
		{
			POIFSFileSystem myFileSystem = new POIFSFileSystem(fis);
			HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);
			HSSFSheet mySheet = myWorkBook.getSheetAt(0);
			Iterator<Row> rowIter = mySheet.rowIterator();

			while ( rowIter.hasNext() ) 
			{
				HSSFRow myRow = ( HSSFRow ) rowIter.next();
				// Formatted the same way as in the import, so callers pass the series without a
				// decimal part, e.g. "98765".
				String cellVAlue =new DecimalFormat("0").format(Double.parseDouble(myRow.getCell(0).toString()));

				if (cellVAlue!=null && cellVAlue.equals(no))
				{
					info.seriesNo=cellVAlue;
					info.companyName=myRow.getCell(1).toString();
					info.cityName=myRow.getCell(2).toString();
					break;
				}
			}
		} 
		catch ( Exception e ) 
		{
			e.printStackTrace();
		}
		return info;
	}

	/**
	 * Back is ignored so the splash cannot be left while loading runs.
	 */
	public void onBackPressed () 
	{
		// Disable Back Button
	}
	
	/**
	 * Alternative loading path: shows a non-cancelable dialog without a title, runs the import off
	 * the UI thread, then opens MenuActivity and dismisses the dialog.
	 */
	private class LoadMobileListAsyncTask extends AsyncTask<String, String, String> 
	{
		Activity activity;
		Dialog dialog;

		public LoadMobileListAsyncTask ( Activity con ) 
		{
			this.activity = con;
		}

		@Override
		protected void onPreExecute () 
		{
			dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_loading);
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected String doInBackground ( String... params ) 
		{
			addAllMobileNoInfoToDb();
			return null;
		}

		@Override
		protected void onPostExecute ( String result ) 
		{
			Intent i = new Intent(SplashActivity.this, MenuActivity.class);

			startActivity(i);
			try 
			{
				// The dialog is dismissed after the new activity is started; the null and
				// isShowing checks skip a dialog that is not on screen.
				if ( dialog != null && dialog.isShowing() ) 
				{
					dialog.dismiss();
				}
			}
			catch ( Exception e )
			{
				e.printStackTrace();
			}
		}

		@Override
		protected void onProgressUpdate ( String... text ) 
		{

		}
	}
}
