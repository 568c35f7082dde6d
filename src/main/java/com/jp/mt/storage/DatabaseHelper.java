/*
 * Keeps a local SQLite database with three tables: the last saved user, downloaded files keyed by
 * link, and product QR code records keyed by dataID. Each public method opens the database, runs
 * its statements and closes it again before returning, so calls share no open handle. Writes look
 * up a row first, then update it if found or insert a new one, because no column is declared
 * unique.
 */
package com.jp.mt.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper
{
	public DatabaseHelper(Context context)
	{
		// Version 2; raising this number makes the platform call onUpgrade on existing installs.
		super(context, "mtdatabase", null, 2);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// IF NOT EXISTS lets onUpgrade rerun these statements: tables already present keep their
		// rows, and only missing tables are created.
		db.execSQL("CREATE TABLE IF NOT EXISTS Download(dataID varchar(50),linkUrl varchar(400),downloadPath varchar(400),rate integer NOT NULL DEFAULT (0))");
		db.execSQL("CREATE TABLE IF NOT EXISTS Users(account varchar(50),password varchar(50),userInfo varchar(2000))");
		db.execSQL("CREATE TABLE IF NOT EXISTS ProductQrCode(dataID varchar(50),title varchar(400),price real NOT NULL DEFAULT (0),userId integer NOT NULL DEFAULT (0),filePath varchar(400),url varchar(2000))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// Nothing is dropped here, so existing data survives an upgrade and only absent tables are
		// added.
		onCreate(db);
		db.execSQL("CREATE TABLE IF NOT EXISTS ProductQrCode(dataID varchar(50),title varchar(400),price real NOT NULL DEFAULT (0),userId integer NOT NULL DEFAULT (0),filePath varchar(400),url varchar(2000))");
	}

	public void saveUser(String userCode, String password, String userInfo){
		SQLiteDatabase db = this.getWritableDatabase();
		// Clearing the table first keeps at most one user row, so getUserInfo returns the most
		// recently saved user.
		db.execSQL("delete from Users;");

		db.execSQL("insert into Users (account,password,userInfo) values(?,?,?)",new Object[]{userCode, password, userInfo});

		db.close();
	}

	public void saveProduct(String dataID, String title, float price, int userId, String filePath, String productUrl){
		SQLiteDatabase db = this.getWritableDatabase();

		// This lookup chooses between updating every row with this dataID and inserting a new one.
		Cursor cursor = db.rawQuery("select dataID from ProductQrCode where "+" dataID=? ",new String[]{dataID});
		if(cursor.moveToFirst()){
			db.execSQL("update ProductQrCode set title=?,price=?,userId=?,filePath=?,url=? where dataID=?",new Object[]{title, price, userId, filePath, productUrl, dataID});
		}else{
			db.execSQL("insert into ProductQrCode (dataID,title,price,userId,filePath,url) values(?,?,?,?,?,?)",new Object[]{dataID, title, price, userId, filePath, productUrl});
		}

		cursor.close();
		db.close();
	}

	/**
	 * Returns true when no row has this dataID or when a compared field differs; filePath is not
	 * compared. A null stored title or url counts as a match, so a row with a null url and the
	 * same title, price and userId returns false whatever productUrl is.
	 */
	public boolean isProductChanged(String dataID, String title, float price, int userId, String productUrl){
		boolean result = false;
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.rawQuery("select * from ProductQrCode where "+" dataID=?",new String[]{dataID});
		if(cursor.moveToFirst()){
			String title1 = cursor.getString(cursor.getColumnIndex("title"));
			float price1 = cursor.getFloat(cursor.getColumnIndex("price"));
			int userId1 = cursor.getInt(cursor.getColumnIndex("userId"));
			String productUrl1 = cursor.getString(cursor.getColumnIndex("url"));

			if(((title1 == null) || title1.equals(title)) && (price1 == price) && (userId1 == userId) && ((productUrl1 == null) || productUrl1.equals(productUrl))){
				result = false;
			}else{result = true;}
		}else{result = true;}

		cursor.close();
		db.close();

		return result;
	}

	/**
	 * Returns an empty string when no user has been saved.
	 */
	public String getUserInfo(){
		String info = "";
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.rawQuery("select userInfo from Users",new String[]{});
		if(cursor.moveToFirst()){
			info = cursor.getString(cursor.getColumnIndex("userInfo"));
		}

		cursor.close();
		db.close();

		return info;
	}

	public void saveDownload(String dataID, String linkUrl, String downloadPath)
	{
		SQLiteDatabase db = this.getWritableDatabase();

		// Rows are matched by linkUrl, so saving the same link again replaces its dataID and path
		// and leaves rate as it was. A new row starts with rate 0 from the column default.
		Cursor cursor = db.rawQuery("select dataID from Download where "+" linkUrl=?",new String[]{linkUrl});
		if(cursor.moveToFirst()){
			db.execSQL("update Download set dataID=?,downloadPath=? where linkUrl=?",new Object[] {dataID, downloadPath, linkUrl});
		}else{
			db.execSQL("insert into Download (dataID,linkUrl,downloadPath) values(?,?,?)",new Object[]{dataID, linkUrl, downloadPath});
		}

		cursor.close();
		db.close();
	}

	/**
	 * Returns an empty string when the link has no row; if several rows share the link, the first
	 * the cursor returns is used.
	 */
	public String getDownloadPath(String linkUrl)
	{
		String result = "";
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.rawQuery("select downloadPath from Download where "+" linkUrl=?",new String[]{linkUrl});
		if(cursor.moveToFirst()){
			result = cursor.getString(cursor.getColumnIndex("downloadPath"));
		}

		cursor.close();
		db.close();

		return result;
	}

	/**
	 * Same lookup as getDownloadPath, but by dataID in ProductQrCode; returns an empty string when
	 * no row has that dataID.
	 */
	public String getProductFilePath(String dataID){
		String result = "";
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.rawQuery("select filePath from ProductQrCode where "+" dataID=?",new String[]{dataID});
		if(cursor.moveToFirst()){
			result = cursor.getString(cursor.getColumnIndex("filePath"));
		}

		cursor.close();
		db.close();

		return result;
	}

}
