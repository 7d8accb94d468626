/*
 * Ships a prebuilt SQLite file from assets and reads it into Controller's shared lists.
 * createDataBase copies the asset into the database path when no file is there yet. getData and
 * getFavData query the table through the helper, so the copy has to be in place first. getData
 * loads all rows into DataList, getFavData loads rows with fav equal to 1 into favList, and update
 * writes one row's fav flag back. onCreate and onUpgrade are empty, so the table layout comes only
 * from the asset file.
 */
package com.example.cyber.project;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;

public class DataBase extends SQLiteOpenHelper
{
    private static String Table = "hadith";
    private static String DataBase_NAME = "hadithQudsi";
    /**
     * Set by each constructor call from the app's data directory; because it is static, all
     * instances share the last value set.
     */
    private static String myDataBase_PATH = "";
    private SQLiteDatabase myDataBase;
    private final Context myContext;
    public Controller sController;
    private static String TAG = "DataBaseHelper";
    public String Key_id = "_id",ArabicText = "hadith_ar",EngText = "hadith_en",Reference="ref_ar",Favourite="fav";


    public DataBase(Context context)
    {
        // Version 1 with empty onCreate and onUpgrade: the helper never builds or migrates tables
        // itself.
        super(context, DataBase_NAME, null, 1);

        // API 17 and later use dataDir; older versions build the usual path from the package name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            myDataBase_PATH = context.getApplicationInfo().dataDir + "/databases/";
        }
        else
        {
            myDataBase_PATH = "/data/data/" + context.getPackageName() + "/databases/";
        }
        this.myContext = context;
    }

    // Copies the bundled database from assets on first run
    public void createDataBase() throws IOException
    {
        boolean isDBExist = checkDataBase();
        if (!isDBExist)
        {
            // getReadableDatabase creates the databases directory and an empty file, so the
            // FileOutputStream below can open that path; close releases it before it is
            // overwritten.
            this.getReadableDatabase();
            this.close();
            try
            {
                copyDataBase();
                Log.e(TAG, "createDatabase database created");
            }
            catch (IOException mIOException)
            {
                // Wrapped as an Error, which a caller catching only IOException will not catch.
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }


    private boolean checkDataBase()
    {
        // Only existence decides: a file already present is never replaced by the asset copy.
        File mFile = new File(myDataBase_PATH + DataBase_NAME);
        return mFile.exists();
    }

    private void copyDataBase() throws IOException
    {
        InputStream mInputStream = myContext.getAssets().open(DataBase_NAME);
        String outFileName = myDataBase_PATH + DataBase_NAME;
        OutputStream mOutputStream = new FileOutputStream(outFileName);

        byte[] mBuffer = new byte[1024];
        int mLength;
        // read returns -1 at end of stream, which ends the loop; each pass writes only the bytes
        // actually read.
        while ((mLength = mInputStream.read(mBuffer)) > 0)
        {
            mOutputStream.write(mBuffer, 0, mLength);
        }

        mOutputStream.flush();
        mOutputStream.close();
        mInputStream.close();
    }

    public boolean openDataBase() throws SQLException
    {
        String mPath = myDataBase_PATH + DataBase_NAME;
        // Opens the file directly, outside the helper; close() below also closes this handle.
        myDataBase = SQLiteDatabase.openDatabase(mPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
        return myDataBase != null;
    }

    @Override
    public synchronized void close()
    {
        // myDataBase may hold the handle from openDataBase, getData, getFavData or update, so it
        // is closed before the helper's own connection.
        if (myDataBase != null) myDataBase.close();
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }

    public void getData()
    {
        sController = ((Controller) myContext.getApplicationContext());
        // Cleared first so that calling getData again does not duplicate rows.
        sController.DataList.clear();
        String Selectall = "Select * From " + Table;
        myDataBase = this.getWritableDatabase();
        Cursor datacursor = myDataBase.rawQuery(Selectall, null);
        // An empty table skips the loop and leaves DataList empty.
        if (datacursor.moveToFirst())
        {
            do
            {
                DataOfHadith DataObject = new DataOfHadith();
                DataObject.setKey_id(datacursor.getInt(datacursor.getColumnIndex(Key_id)));
                DataObject.setArabicText(datacursor.getString(datacursor.getColumnIndex(ArabicText)));
                DataObject.setEngText(datacursor.getString(datacursor.getColumnIndex(EngText)));
                DataObject.setReference(datacursor.getString(datacursor.getColumnIndex(Reference)));
                DataObject.setFav(datacursor.getInt(datacursor.getColumnIndex(Favourite)));

                sController.setDataList(DataObject);
            }
            while (datacursor.moveToNext());
        }
        myDataBase.close();
        datacursor.close();
    }

    public void getFavData()
    {
        myDataBase=this.getWritableDatabase();
        sController=((Controller)myContext.getApplicationContext());
        // Rebuilt from scratch, which also drops any objects that update appended.
        sController.favList.clear();
        // Selects only rows with fav = 1; the value is bound as the string "1".
        Cursor cursor=myDataBase.query(Table,new String[]{Key_id,ArabicText,EngText,Reference,Favourite},Favourite+"=?",new String[]{"1"},null,null,null);
        if(cursor.moveToFirst())
        {
            do
            {
                DataOfHadith DataObject=new DataOfHadith();
                DataObject.setKey_id(cursor.getInt(cursor.getColumnIndex(Key_id)));
                DataObject.setArabicText(cursor.getString(cursor.getColumnIndex(ArabicText)));
                DataObject.setEngText(cursor.getString(cursor.getColumnIndex(EngText)));
                DataObject.setReference(cursor.getString(cursor.getColumnIndex(Reference)));
                DataObject.setFav(cursor.getInt(cursor.getColumnIndex(Favourite)));

                sController.setFavList(DataObject);
            }while (cursor.moveToNext());
        }
        myDataBase.close();
        cursor.close();
    }



    /**
     * Writes only the fav column of the row with this key id and returns the number of rows
     * changed (0 if none match). It also appends a favourited object to favList unless it is
     * listed already, and only getFavData rebuilds that list from the table.
     */
    public int update(DataOfHadith DataObject)
    {
        myDataBase = this.getWritableDatabase();
        sController = ((Controller)myContext.getApplicationContext());
        ContentValues values = new ContentValues();
        values.put(Favourite,DataObject.getFav());
        // contains uses Object equality because DataOfHadith defines no equals, so only this same
        // instance counts as already listed.
        if (DataObject.getFav() == 1 && !sController.favList.contains(DataObject)) sController.setFavList(DataObject);
        return myDataBase.update(Table,values,Key_id+"=?",new String[]{String.valueOf(DataObject.getKey_id())});
    }
}
