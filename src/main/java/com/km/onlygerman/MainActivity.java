/*
 * Runs a German multiple-choice quiz: it opens or migrates the SQLite database, seeds questions
 * from asset files when the question table is empty, and holds the current test (up to 20
 * questions) in records. The position in that test is pageNumber, and the mode flags review,
 * favorite, articles, rapidMode and submit decide which questions are loaded and what happens at
 * the last question. Drawer choices reach onSectionAttached through PlaceholderFragment, and that
 * swaps the real fragments into the container. The view helpers read FragmentBasic's view, so
 * replaceBasicFragment must have shown that fragment before they run. Submitting a test stores the
 * score and raises the maturity of correctly answered questions, which changes later selections.
 */
package com.km.onlygerman;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as the drawer's callback target; a drawer selection installs a PlaceholderFragment whose
 * onAttach calls back into onSectionAttached, so all screen switching goes through this class.
 */
public class MainActivity extends ActionBarActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks
{
	private NavigationDrawerFragment mNavigationDrawerFragment;
	private CharSequence mTitle;
	/**
	 * Replaced with a fresh instance by every bigAdd call, which both onCreate and initialize
	 * make.
	 */
	private InterstitialAd interstitial;
	/**
	 * References to the fragments last installed, kept so helpers can reach their views; the field
	 * FragmentBasic shares its name with the fragment class, which type positions and casts still
	 * refer to.
	 */
	Fragment Articles, FragmentBasic, FragmentResult, FragmentHistory,
	FragmentStats, FragmentLevel, FragmentRapid;
	
	/**
	 * Created in onCreate and used by init, readRows, getRecords and getFavoriteRecords; several
	 * other methods open their own DbHelper instead.
	 */
	DbHelper mDbHelper;
	/**
	 * QIDs present in User_Data when onCreate ran; setRecord checks new questions against this
	 * list, and nothing here reloads it after inserts.
	 */
	List<UserData> myLud;
	
	/**
	 * The current test's questions, null until init or myFavs assigns a list; every view helper
	 * indexes it with pageNumber.
	 */
	List<Question> records = null;
	/**
	 * Zero-based index into records; the screen shows it plus one, so page 0 is question "1.".
	 */
	private int pageNumber=0;
	private Boolean review = false;
	private ProgressBar mProgress;
	private int mProgressStatus = 0;
	private ProgressBar sProgress;
	private int sProgressStatus = 0;
	boolean submit = false;
	/**
	 * A boxed Boolean; getFav unboxes it, so it must never be set to null.
	 */
	Boolean favorite = false;
	/**
	 * Holds strings such as "Level Beginner"; getRecords maps them to a level code by substring.
	 */
	String myLevel = "";
	/**
	 * Toggled by showHint and forced back to false by setHint on every page change.
	 */
	boolean hintOn = false;
	boolean articles = false;
	boolean getSizeOnce = true;
	float mySize;
	boolean rapidMode = false;
	String selectedArticle;
	/**
	 * Arms the second back press; onBackPressed clears it again after 2500 ms.
	 */
	boolean doubleBackToExitPressedOnce=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Colours the support action bar; restoreActionBar later sets its title from mTitle.
		ActionBar ac = getSupportActionBar();
		ac.setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_color));
		// The drawer lives in the support fragment manager, while the content fragments use the
		// framework getFragmentManager, so the two are looked up in different managers.
		mNavigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
		mTitle = getTitle();
		// Set up the drawer.
		mNavigationDrawerFragment.setUp(R.id.navigation_drawer,(DrawerLayout) findViewById(R.id.drawer_layout));

		// obtain the app tracker
		((MyApplication) getApplication()).getTracker(MyApplication.TrackerName.APP_TRACKER);
		// Starts loading an interstitial early so it may be ready when the first test ends.
		bigAdd();
		// The database file's existence must be checked before the helper opens it, because
		// opening a writable database may create the file and hide the difference between an old
		// install and a new one.
		if(this.getApplicationContext().getDatabasePath("GermanDB.db").exists())
		{
			// An existing database that lacks User_Data has the old layout: its user data is read
			// out first, the German table is dropped, the tables are created, and the saved data
			// is written back, in that order.
			mDbHelper = new DbHelper(getApplicationContext());
			SQLiteDatabase db = mDbHelper.getWritableDatabase();
			// migrate the user data of an old database layout
			if(!DBManagement.isTableExists("User_Data",mDbHelper))
			{
				// Must run before the drop and create, or the old user data would be lost.
				List<UserData> userData = DBManagement.transferOldData(mDbHelper);
				if (DBManagement.isTableExists("German",mDbHelper))
					mDbHelper.dropTable(db,"German");
				mDbHelper.creteTables(db,false,true,true);
				DBManagement.insertOldUserData(mDbHelper,userData);
			}
		}	
		else
		{
			// A fresh install creates all tables; init then seeds them from the asset files.
			mDbHelper = new DbHelper(getApplicationContext());
			SQLiteDatabase db = mDbHelper.getWritableDatabase();
			mDbHelper.creteTables(db,true,true,true);
		}	
		// Must be loaded before init, because setRecord consults myLud while seeding to decide
		// whether a question needs a User_Data row.
		myLud = getQuesIdFromUserData();
		// A level kept in Profile is the one the first test is picked for.
		getProfile();
		
		
		// An IOException from the assets is only printed, so the activity starts even if records
		// stays null.
		try {
			init();
		} catch (IOException e) 
		{
			e.printStackTrace();
		}
		
	}

	/**
	 * Seeds MyGerman from the assets when needed, then picks the test list: favourites first, then
	 * articles, then random questions of the current level.
	 */
	public void init() throws IOException
	{
		
		if(MyTable.FeedEntry.DELETE_DB == "false"){
		
		// With an existing file, both packs are loaded, but only when MyGerman has no rows, so the
		// assets are read at most once per empty table.
		if(this.getApplicationContext().getDatabasePath("GermanDB.db").exists())
        {
        	if(readRows() == 0)
        	{
        		readFile();
        		readFileArticles();
        	}
        }
        else
        {
        	// Without the file, only one pack is loaded, chosen by the articles flag.
        	if(getArticles() == true)
        		readFileArticles();
        	else
        		readFile();
        }	
		
        // The selection order matters: the favourite flag wins over the articles flag, which wins
        // over the level-based selection.
        if(getFav())
        	setRecordList(getFavoriteRecords());
        else 
        	if(getArticles() == true)
        		setRecordList(getArticlesRecords());
        	else	
        		setRecordList(getRecords());
		}
		else{//dont initialize the database if the flag is true, but delete it
			if(this.getApplicationContext().getDatabasePath("GermanDB.db").exists())
	    	{
				this.getApplicationContext().deleteDatabase("GermanDB.db");
	    	}
			
		}
	}
	
	/**
	 * Looks up the basic fragment by the tag that replaceFragment gave it and passes the current
	 * question's correct-option number to its speak method.
	 */
	public void speak(View v){
		FragmentBasic ft = (FragmentBasic) getFragmentManager().findFragmentByTag("FragmentBasic");
		ft.speak(records.get(getPageNumber()).getCorrect());
	}

	/**
	 * Paired with onStop so Google Analytics sees when the activity becomes visible and stops.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}
	
	@Override
    protected void onStop() {
        super.onStop();		
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
	
	/**
	 * Creates the tables when the database file is missing and loads the article pack only while
	 * MyGerman is still empty.
	 */
	public void initArticles() throws IOException
	{
		
		if(!this.getApplicationContext().getDatabasePath("GermanDB.db").exists())
        {
        	SQLiteDatabase db1 = mDbHelper.getWritableDatabase();
        	mDbHelper.creteTables(db1,true,true,true);
        }	

		if(readRows() == 0)
    	{
    		readFileArticles();
    	}
	}

	/**
	 * Reads the beginner pack line by line; each line is split on ';' into 13 fields: id, text,
	 * options A to E, the correct option as a number, level, category, subcategory, hint and
	 * photo.
	 */
	private void readFile() throws IOException
	{
		BufferedReader br = null;
		// A failure to open the asset is swallowed, leaving br null so the loop is skipped.
		try {
			br = new BufferedReader(new InputStreamReader(getBaseContext()
					.getAssets().open("Pack1_beginner.txt")));
		} catch (Exception e) {
		}
		if (br != null) {
			String myLine="";
			while ((myLine = br.readLine()) != null) {
				// Example line "12;Haus;der;die;das;0;0;3;B;article;x;0;0" gives id 12, options
				// der, die and das, D and E as "0" (which hideCheckBox hides), correct 3 and level
				// B. Fewer than 13 fields or a non-numeric id or correct value throws an unchecked
				// exception out of init.
				String[] line=myLine.split(";");
				
				// getWritable returns the helper's writable database on every call, and setRecord
				// inserts the question and, if needed, its user-data row.
				setRecord(getWritable(), Integer.parseInt(line[0]), line[1], line[2], line[3], line[4], line[5], line[6], Integer.parseInt(line[7]), line[8], line[9], line[10], line[11], line[12]);
			}
		}
		br.close();
	}
	
	/**
	 * Toggles the hint panel for the current question; hintOn records which state is showing, and
	 * the bulb icon switches to match.
	 */
	public void showHint(View v)
	{
		ImageView iv = (ImageView) getFragmentBasic().getView().findViewById(R.id.hint);
		TextView tvh = (TextView) getFragmentBasic().getView().findViewById(R.id.textViewHint);
		LinearLayout llh = (LinearLayout) getFragmentBasic().getView().findViewById(R.id.linearLayoutHint);
		
		if(hintOn==false)
		{
			
			iv.setImageDrawable(getResources().getDrawable(R.drawable.img_bulb_on));
			// The text is read from the current record on each opening, so it always matches the
			// page being shown.
			String s=records.get(getPageNumber()).Hint;
			llh.setVisibility(View.VISIBLE);
			tvh.setVisibility(View.VISIBLE);
			tvh.setText(s);
			hintOn=true;
		}
		else
		{
			iv.setImageDrawable(getResources().getDrawable(R.drawable.img_bulb_off));
			tvh.setVisibility(View.INVISIBLE);
			llh.setVisibility(View.INVISIBLE);
			hintOn=false;
		}
		
		
	}
	
	/**
	 * Animates v's height from 0 towards targetHeight, frame by frame, by rewriting its layout
	 * params; on the final frame (interpolatedTime == 1) it switches to WRAP_CONTENT.
	 */
	public static void expand(final View v) {
	    // Measures v at its parent's width and its own unbounded height, the height to grow to.
	    v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
	            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
	    final int targetHeight = v.getMeasuredHeight();

	    v.getLayoutParams().height = 0;
	    v.setVisibility(View.VISIBLE);
	    Animation a = new Animation()
	    {
	        @Override
	        protected void applyTransformation(float interpolatedTime, Transformation t) {
	            v.getLayoutParams().height = interpolatedTime == 1
	                    ? ViewGroup.LayoutParams.WRAP_CONTENT
	                    : (int)(targetHeight * interpolatedTime);
	            v.requestLayout();
	        }

	        // Tells the framework the animation changes layout bounds, so the parent relayouts on
	        // each frame.
	        @Override
	        public boolean willChangeBounds() {
	            return true;
	        }
	    };

	    // The duration in milliseconds is targetHeight divided by the display density.
	    a.setDuration((int)(targetHeight / v.getContext().getResources().getDisplayMetrics().density));
	    v.startAnimation(a);
	}
	
	/**
	 * Same 13-field line format as readFile, taken from the articles pack; the same parse and
	 * bounds rules apply.
	 */
	private void readFileArticles() throws IOException
	{
		BufferedReader br = null;
		try {
			br = new BufferedReader(new InputStreamReader(getBaseContext()
					.getAssets().open("Pack1_articles.txt")));
		} catch (Exception e) {
		}
		if (br != null) {
			String myLine="";
			while ((myLine = br.readLine()) != null) {
				String[] line=myLine.split(";");
				
				setRecord(getWritable(), Integer.parseInt(line[0]), line[1], line[2], line[3], line[4], line[5], line[6], Integer.parseInt(line[7]), line[8], line[9], line[10], line[11], line[12]);
			}
		}
		br.close();
	}
	
	/**
	 * Removes every MyGerman row with category 'article' through a new helper; this method does
	 * not touch User_Data.
	 */
	public void deleteRows()
	{
		DbHelper mDbHelper = new DbHelper(this.getApplicationContext());
		SQLiteDatabase db = mDbHelper.getWritableDatabase();


		// Delete all article rows
		db.delete("MyGerman","category='article'",null);
	}
	
	/**
	 * Picks up to 20 random questions of the current level, preferring ones with maturity below 3
	 * and filling the rest with learned ones.
	 */
	public List<Question> getRecords()
	{
		SQLiteDatabase db = mDbHelper.getReadableDatabase();
		
		String level = "B";
		
		// Substring matching turns "Level Advanced" into A, "Level Beginner" into B and "Level
		// Intermediate" into I; any other string keeps the default B.
		if(getLevel().contains("Advanced"))
		{
			level = "A";
		}	
		else if(getLevel().contains("Beginner"))
		{
			level = "B";
		}
		else if(getLevel().contains("Intermediate"))
		{
			level = "I";
		}	
		
		List<Question> questionList = new ArrayList<Question>();
		// Joins each question with its User_Data row on QID = ID; the 15 selected columns are read
		// by position below, so their order must match the setters.
		String selectQuery2="SELECT ID,text,optA,optB,optC,optD,optE,correct,level,category,subcategory,hint,foto,maturity,favorite FROM User_Data AS Data INNER join MyGerman AS Question On Data.QID=Question.ID where Data.Maturity < 3 and level='" +level + "' ORDER BY RANDOM() LIMIT 20";
        Cursor cursor = db.rawQuery(selectQuery2, null);
        Question ques;
        if (cursor.moveToFirst()) 
        {
            do 
            {
            	ques = new Question();
                ques.setID(cursor.getInt(0));
                ques.setText(cursor.getString((1)));
                ques.setOptionA(cursor.getString(2));
                ques.setOptionB(cursor.getString(3));
                ques.setOptionC(cursor.getString(4));
                ques.setOptionD(cursor.getString(5));
                ques.setOptionE(cursor.getString(6));
                ques.setCorrect(cursor.getInt(7));
                ques.setLevel(cursor.getString(8));
                ques.setCategory(cursor.getString(9));
                ques.setSCategory(cursor.getString(10));
                ques.setHint(cursor.getString(11));
                ques.setFotoPath(cursor.getString(12));
                // setUserData must come before getUserData, which the maturity and favourite
                // setters use.
                ques.setUserData();
                ques.getUserData().setMaturity(cursor.getInt(13));
                ques.getUserData().setFavorite(cursor.getInt(14));
                
                // Adding record to list
                questionList.add(ques);
            } while (cursor.moveToNext());
        }
        // The count of the first query decides how many learned questions are needed to reach 20.
        int rowCount = cursor.getCount();
        cursor.close();
        
        // fill up with already learned questions
        if(rowCount < Integer.parseInt(MyTable.FeedEntry.NoOfQuestions))
        {
        	int remaining = (Integer.parseInt(MyTable.FeedEntry.NoOfQuestions)-rowCount);
        	String selectQuery3="SELECT ID,text,optA,optB,optC,optD,optE,correct,level,category,subcategory,hint,foto,maturity,favorite FROM User_Data AS Data INNER join MyGerman AS Question On Data.QID=Question.ID where Data.Maturity >= 3 and level='" + level + "' ORDER BY RANDOM() LIMIT " + remaining;
            cursor = db.rawQuery(selectQuery3, null);
            if (cursor.moveToFirst()) 
            {
                do 
                {
                	ques = new Question();
                    // Reads the numeric columns as strings and parses them; for integer columns
                    // this gives the same values as getInt.
                    ques.setID(Integer.parseInt(cursor.getString(0)));
                    ques.setText(cursor.getString((1)));
                    ques.setOptionA(cursor.getString(2));
                    ques.setOptionB(cursor.getString(3));
                    ques.setOptionC(cursor.getString(4));
                    ques.setOptionD(cursor.getString(5));
                    ques.setOptionE(cursor.getString(6));
                    ques.setCorrect(Integer.parseInt(cursor.getString(7)));
                    ques.setLevel(cursor.getString(8));
                    ques.setCategory(cursor.getString(9));
                    ques.setSCategory(cursor.getString(10));
                    ques.setHint(cursor.getString(11));
                    ques.setFotoPath(cursor.getString(12));
                    ques.setUserData();
                    ques.getUserData().setMaturity(Integer.parseInt(cursor.getString(13)));
                    ques.getUserData().setFavorite(Integer.parseInt(cursor.getString(14)));
                    
                    // Adding record to list
                    questionList.add(ques);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return questionList;
	}
	
	public List<Question> getRecordList()
	{
		return this.records;
	}
	
	/**
	 * Only swaps the list; pageNumber is reset separately, by initialize.
	 */
	public void setRecordList(List<Question> l)
	{
		records=l;
	}
	
	public boolean getSubmit(){
		
		return submit;
	}


	/**
	 * Inserts one question row into MyGerman and, unless its id is already in myLud, an empty
	 * User_Data row holding only its QID, so the join queries find the question.
	 */
	public void setRecord(SQLiteDatabase db, int id, String text, String optA, String optB, String optC, String optD,
			String optE, int correct, String level, String cat, String scat, String hint, String foto) 
	{
			ContentValues values = new ContentValues();

			values.put("ID", id);
			values.put("text", text);
			values.put("optA", optA);
			values.put("optB", optB);
			values.put("optC", optC);
			values.put("optD", optD);
			values.put("optE", optE);
			values.put("correct", correct);
			values.put("level", level);
			values.put("category", cat);
			values.put("subcategory", scat);
			values.put("hint", hint);
			values.put("foto", foto);
			// Inserting Row
			db.insert("MyGerman", "Null", values);
			
			// add a user data row only for questions that have none yet
			boolean found = false;
			// With no existing user data, every seeded question gets its own row.
			if(myLud.size()==0){
				ContentValues values1 = new ContentValues();

				values1.put("QID", id);
				// Inserting Row
				db.insert("User_Data", "Null", values1);
			}
			else
			{
				int i=0;
				// Scans the whole list for each question, without stopping at the first match.
				for(i=0;i<myLud.size();i++){
					if (myLud.get(i).getID() == id)
						found = true;
				}
				if(!found){
					ContentValues values1 = new ContentValues();

					values1.put("QID", id);
					// Inserting Row
					db.insert("User_Data", "Null", values1);
				}
			}
		
	}
	
	/**
	 * Loads every QID in User_Data into UserData objects, with only the ID set; onCreate keeps the
	 * result as myLud.
	 */
	public List<UserData> getQuesIdFromUserData()
	{
		
		SQLiteDatabase db = mDbHelper.getReadableDatabase();

		String selectQuery = "select QID from User_Data";

		Cursor cursor = db.rawQuery(selectQuery, null);

		List<UserData> allIds = new ArrayList<UserData>();
		UserData ud;
		if (cursor.moveToFirst()) {
			do {
				ud = new UserData();
				ud.setID(cursor.getInt(0));
				allIds.add(ud);
			} while (cursor.moveToNext());
		}
		return allIds;

	}
	
	public SQLiteDatabase getWritable(){
		
		return mDbHelper.getWritableDatabase();
	}
	
	public SQLiteDatabase getReadable(){
		
		return mDbHelper.getReadableDatabase();
	}
	
	/**
	 * Up to 20 random questions marked favourite = 1, of any level or category and any maturity.
	 */
	public List<Question> getFavoriteRecords()
	{
		SQLiteDatabase db = mDbHelper.getReadableDatabase();
		
		List<Question> questionList = new ArrayList<Question>();
		String selectQuery = "SELECT ID,text,optA,optB,optC,optD,optE,correct,level,category,subcategory,hint,foto,maturity,favorite FROM User_Data As Data INNER join MyGerman AS Question On Data.QID=Question.ID where Data.favorite = 1 ORDER BY RANDOM() LIMIT 20";
        Cursor cursor = db.rawQuery(selectQuery, null);
        Question ques;
        if (cursor.moveToFirst()) 
        {
            do 
            {
            	ques = new Question();
                ques.setID(cursor.getInt(0));
                ques.setText(cursor.getString((1)));
                ques.setOptionA(cursor.getString(2));
                ques.setOptionB(cursor.getString(3));
                ques.setOptionC(cursor.getString(4));
                ques.setOptionD(cursor.getString(5));
                ques.setOptionE(cursor.getString(6));
                ques.setCorrect(cursor.getInt(7));
                ques.setLevel(cursor.getString(8));
                ques.setCategory(cursor.getString(9));
                ques.setSCategory(cursor.getString(10));
                ques.setHint(cursor.getString(11));
                ques.setFotoPath(cursor.getString(12));
                ques.setUserData();
                ques.getUserData().setMaturity(cursor.getInt(13));
                ques.getUserData().setFavorite(cursor.getInt(14));
                
                // Adding record to list
                questionList.add(ques);
            } while (cursor.moveToNext());
        }

        return questionList;
	}
	
	/**
	 * Up to 20 random article questions of any level and maturity; the local DbHelper hides the
	 * field of the same name.
	 */
	public List<Question> getArticlesRecords()
	{
		DbHelper mDbHelper = new DbHelper(this.getApplicationContext());
		
		SQLiteDatabase db = mDbHelper.getReadableDatabase();
		
		List<Question> questionList = new ArrayList<Question>();
		String selectQuery1 = "SELECT ID,text,optA,optB,optC,optD,optE,correct,level,category,subcategory,hint,foto,maturity,favorite FROM User_Data AS Data INNER join MyGerman AS Question On Data.QID=Question.ID where Question.category = 'article' ORDER BY RANDOM() LIMIT 20";
        Cursor cursor = db.rawQuery(selectQuery1, null);
        Question ques;
        if (cursor.moveToFirst()) 
        {
            do 
            {
            	ques = new Question();
                ques.setID(cursor.getInt(0));
                ques.setText(cursor.getString((1)));
                ques.setOptionA(cursor.getString(2));
                ques.setOptionB(cursor.getString(3));
                ques.setOptionC(cursor.getString(4));
                ques.setOptionD(cursor.getString(5));
                ques.setOptionE(cursor.getString(6));
                ques.setCorrect(cursor.getInt(7));
                ques.setLevel(cursor.getString(8));
                ques.setCategory(cursor.getString(9));
                ques.setSCategory(cursor.getString(10));
                ques.setHint(cursor.getString(11));
                ques.setFotoPath(cursor.getString(12));
                ques.setUserData();
                ques.getUserData().setMaturity(cursor.getInt(13));
                ques.getUserData().setFavorite(cursor.getInt(14));
                
                // Adding record to list
                questionList.add(ques);
            } while (cursor.moveToNext());
        }

        return questionList;
	}
	
	/**
	 * Flips the current question's favourite between 1 and 0 in memory and swaps the icon to
	 * match.
	 */
	public void favoriteClick(View v)
	{
		ImageButton ib = (ImageButton) this.FragmentBasic.getView().findViewById(R.id.favorite_button);
		
		if(records.get(getPageNumber()).getUserData().getFavorite()==1)
		{
			ib.setImageDrawable(this.getResources().getDrawable(R.drawable.fav_empty));
			records.get(getPageNumber()).getUserData().setFavorite(0);
		}
		else
		{
			ib.setImageDrawable(this.getResources().getDrawable(R.drawable.fav_filled));
			records.get(getPageNumber()).getUserData().setFavorite(1);
		}
		
		// Must run after the in-memory flag changes, because setFavDB writes the value it reads
		// from the record.
		setFavDB();
	}
	
	/**
	 * Ticked, keeps the current level in Profile for the next start; unticked, keeps none.
	 */
	public void checkBoxLevelClick(View v)
	{
		SQLiteDatabase db = mDbHelper.getWritableDatabase();
		db.delete(MyTable.FeedEntry.TABLE_NAME_PROFILE, null, null);
		if (((CheckBox) v).isChecked())
		{
			ContentValues values = new ContentValues();
			values.put(MyTable.FeedEntry.COLUMN_NAME_PRO_LEVEL, 1);
			values.put(MyTable.FeedEntry.COLUMN_NAME_PRO_PACKS, getLevel());
			db.insert(MyTable.FeedEntry.TABLE_NAME_PROFILE, null, values);
		}
	}

	/**
	 * The drawer position starts at 0 and the section number at 1; for example, position 3 becomes
	 * section 4, which onSectionAttached treats as favourites.
	 */
	@Override
	public void onNavigationDrawerItemSelected(int position) {
		// update the main content by replacing fragments
		FragmentManager fragmentManager = getFragmentManager();
		fragmentManager.beginTransaction()
		.replace(R.id.container, PlaceholderFragment.newInstance(position + 1))
		.commit();
	}
	
	
	
	public void nextQuestion(View v)
	{
		
		goToNextQuestion();
		
	}
	
	public void setFav(Boolean fav)
	{
		this.favorite = fav;
	}
	
	public Boolean getFav()
	{
		return favorite;
	}
	
	/**
	 * Advances one page or, at the last index (for example page 19 of 20), ends the test in a way
	 * that depends on the mode.
	 */
	public void goToNextQuestion()
	{
		// In favourites mode, the last question always asks for confirmation before submitting.
		if(getFav())
		{
			if(this.getPageNumber()==this.getRecordList().size()-1)
			{
				submitAlert();
			}
			else
			{
				setPageNumber(getPageNumber()+1);
				updateProgressBar();
				if(this.getPageNumber()==this.getRecordList().size()-1)
				{
				}	
				replaceText();
				setCheckboxes();
			}	
		}
		else
		{
			if(this.getPageNumber()==this.getRecordList().size()-1)
			{
				// In rapid mode the test ends at once: the results are shown and then submitted,
				// with no dialog.
				if(getRapidMode())
				{
					switchResultFragment();
					//if interstitial ad
					if (interstitial.isLoaded()) 
					{
						displayInterstitial();
					}
					setSubmit(true);
				}
				else if(getReview())
				{
					switchResultFragment();
					//if interstitial ad
					if (interstitial.isLoaded()) 
					{
						displayInterstitial();
					}
				}
				else
					submitAlert();
			}
			else
			{
				// Updates the progress bar before the text and checkboxes, all from the new
				// pageNumber.
				setPageNumber(getPageNumber()+1);
				updateProgressBar();
				if(this.getPageNumber()==this.getRecordList().size()-1)
				{
				}	
				replaceText();
				setCheckboxes();
			}	
		}	
		// Runs on every path so the hint panel is closed and the bulb matches the new question.
		setHint();
	}
	
	/**
	 * Closes the hint panel for the page being shown and shows the bulb only when the question has
	 * a hint.
	 */
	private void setHint()
	{
		ImageView iv = (ImageView) this.getFragmentBasic().getView().findViewById(R.id.hint);
		LinearLayout ll = (LinearLayout)  this.getFragmentBasic().getView().findViewById(R.id.linearLayoutHint);
		
		TextView tvh = (TextView) this.getFragmentBasic().getView().findViewById(R.id.textViewHint);
		
		iv.setImageDrawable(this.getResources().getDrawable(R.drawable.img_bulb_off));
		
		tvh.setVisibility(View.INVISIBLE);
		ll.setVisibility(View.INVISIBLE);
		hintOn = false;
		
		// a hint of "0" means the question has no hint
		if(this.getRecordList().get(this.getPageNumber()).getHint().equals("0"))
       	{
			iv.setVisibility(View.INVISIBLE);
       		ll.setVisibility(View.INVISIBLE);
       		tvh.setVisibility(View.INVISIBLE);
       	}
       	else
       		iv.setVisibility(View.VISIBLE);
		
	}
	
	/**
	 * Asks for confirmation; Submit goes to OkOnClickListener, and Cancel leaves the user on the
	 * last question.
	 */
	public void submitAlert()
	{
		AlertDialog.Builder dialogbox = new AlertDialog.Builder(this);
		dialogbox.setMessage("Submit your test?");
		dialogbox.setPositiveButton("Submit", new OkOnClickListener());
		dialogbox.setNegativeButton("Cancel", new CancelOnClickListener());
		dialogbox.show();
	}
	
	/**
	 * Cancelling keeps the test open but still shows the interstitial if one has loaded.
	 */
	private final class CancelOnClickListener implements
	DialogInterface.OnClickListener {
		public void onClick(DialogInterface dialog, int which) {
			
			if (interstitial.isLoaded()) 
			{
				displayInterstitial();
			}
			
		}
	}

	private final class OkOnClickListener implements
	DialogInterface.OnClickListener{
		/**
		 * setSubmit(true) saves the score and the maturity changes before the summary replaces the
		 * quiz.
		 */
		public void onClick(DialogInterface dialog, int which) {
			setSubmit(true);
			switchResultFragment();
			//if interstitial ad
			if (interstitial.isLoaded()) 
			{
				displayInterstitial();
			}
		}
	}
	
	/**
	 * Builds the summary from the current records; for example, 20 questions with 12 correct and 3
	 * unanswered pass Correct 12, UnAns 3 and Size 20.
	 */
	public void switchResultFragment()
	{
		mTitle = "Summary";
		restoreActionBar();
		FragmentResult = new ResultFragment();
		Bundle args = new Bundle();
		args.putInt("Correct", getCorrectResult());
		args.putInt("UnAns", getUnAnsResult());
		args.putInt("Size", this.getRecordList().size());
		FragmentResult.setArguments(args);
		replaceFragment(this, FragmentResult,"ResultFragment");
	}
	
	/**
	 * Creates a new interstitial and starts loading it; an earlier instance that loaded but was
	 * never shown is dropped.
	 */
	public void bigAdd()
	{
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
		
		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();
        
		interstitial.loadAd(adRequest);
	}
	
	public int getmyCorrect()
	{
		
		return this.getRecordList().get(this.getPageNumber()).getCorrect();
	}
	

	/**
	 * Shows the position counting from one; for example, pageNumber 4 in a test of 20 gives "5/20"
	 * and progress 5.
	 */
	private void updateProgressBar()
	{
	    mProgress = (ProgressBar) this.FragmentBasic.getView().findViewById(R.id.progress_bar);
		mProgressStatus = this.getPageNumber()+1;
		
		TextView tv = (TextView) this.FragmentBasic.getView().findViewById(R.id.progressText);
		
		tv.setText(mProgressStatus+"/"+this.getRecordList().size());
		mProgress.setProgress(mProgressStatus);
	}
	
	private void updateProgressBarStats()
	{
		sProgress = (ProgressBar) this.getFragmentStats().getView().findViewById(R.id.progressBarBeginner);
		Toast t = Toast.makeText(getApplicationContext(), mProgressStatus, Toast.LENGTH_SHORT);
		t.setGravity(Gravity.TOP | Gravity.RIGHT, 0, 0);
		t.show();
		sProgress.setProgress(sProgressStatus);
	}
	
	/**
	 * Counts the questions whose maturity is above 3, across all levels; a maturity of exactly 3
	 * is not counted.
	 */
	public int statProgress(String category)
	{
		DbHelper mDbHelper = new DbHelper(this.getApplicationContext());
		SQLiteDatabase db = mDbHelper.getReadableDatabase();
		
		String selectQuery1 = "SELECT count(*) FROM User_Data AS Data INNER join MyGerman AS Question On Data.QID=Question.ID where Data.Maturity > 3";
		Cursor cursor = db.rawQuery(selectQuery1, null);
		// count(*) returns one row, so the loop runs once and keeps that value.
		int timeCount = 0;
		if (cursor.moveToFirst()) {
			do {
				timeCount = cursor.getInt((0));
				
				
			} while (cursor.moveToNext());
		}
		
		return timeCount;
	}

	/**
	 * Stores the flag; only a true value saves the test, so the setSubmit(false) calls from
	 * initialize just reset the state.
	 */
	public void setSubmit(boolean sub)
	{

		submit=sub;
		
		//***************************   INSERTING TEST TO THE GLOBAL TABLE
		Calendar c = Calendar.getInstance(); 
		System.out.println("Current time => "+c.getTime());

		// The timestamp is stored as text in this pattern, and getTestTable reads it back
		// unchanged.
		SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy (HH:mm:ss)");
		String formattedDate = df.format(c.getTime());
		
		if(sub==true)
		{
			// The score is computed here, before setAllTimes raises the maturity of the correct
			// answers.
			setTestTable(getCorrectResult(), formattedDate);
			setAllTimes();
		}
		
	}
	
	public void prevQuestion(View v)
	{
		goToPrev();
	}
	
	/**
	 * Going back is disabled in rapid mode; at page 0 the page stays the same, but the checkboxes
	 * and hint are still refreshed.
	 */
	public void goToPrev()
	{
		if(getRapidMode()==false)
		{
		if(this.getPageNumber()>0)
		{
			setPageNumber(this.getPageNumber()-1);
			if(this.getPageNumber()==0)
			{
			}	
			replaceText();
			updateProgressBar();
		}
		
		setCheckboxes();
		}
		setHint();
	}
	
	/**
	 * Decides visibility from the texts the boxes currently hold, so it only reflects a new
	 * question after replaceText has set its options.
	 */
	public void hideCheckBox()
	{
		CheckBox cb1 = (CheckBox) this.FragmentBasic.getView().findViewById(R.id.checkBox);
		CheckBox cb2 = (CheckBox) this.FragmentBasic.getView().findViewById(R.id.checkBox2);
		CheckBox cb3 = (CheckBox) this.FragmentBasic.getView().findViewById(R.id.checkBox3);
		CheckBox cb4 = (CheckBox) this.FragmentBasic.getView().findViewById(R.id.checkBox4);
		CheckBox cb5 = (CheckBox) this.FragmentBasic.getView().findViewById(R.id.checkBox5);
		
		// options that are empty or "0" are not shown
		if(cb1.getText().equals("") || cb1.getText().equals("0"))
			cb1.setVisibility(View.INVISIBLE);
		else
			cb1.setVisibility(View.VISIBLE);
		if(cb2.getText().equals("") || cb2.getText().equals("0"))
			cb2.setVisibility(View.INVISIBLE);
		else
			cb2.setVisibility(View.VISIBLE);
		if(cb3.getText().equals("") || cb3.getText().equals("0"))
			cb3.setVisibility(View.INVISIBLE);
		else
			cb3.setVisibility(View.VISIBLE);
		if(cb4.getText().equals("") || cb4.getText().equals("0"))
			cb4.setVisibility(View.INVISIBLE);
		else
			cb4.setVisibility(View.VISIBLE);
		if(cb5.getText().equals("") || cb5.getText().equals("0"))
			cb5.setVisibility(View.INVISIBLE);
		else
			cb5.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Restores the saved choice, from 0 to 5, into the boxes: 0 clears all of them, and values
	 * outside 0 to 5 leave the boxes unchanged.
	 */
	public void setCheckboxes(){
		CheckBox cb1 = (CheckBox) this.FragmentBasic.getView().findViewById(R.id.checkBox);
		CheckBox cb2 = (CheckBox) this.FragmentBasic.getView().findViewById(R.id.checkBox2);
		CheckBox cb3 = (CheckBox) this.FragmentBasic.getView().findViewById(R.id.checkBox3);
		CheckBox cb4 = (CheckBox) this.FragmentBasic.getView().findViewById(R.id.checkBox4);
		CheckBox cb5 = (CheckBox) this.FragmentBasic.getView().findViewById(R.id.checkBox5);
		
		// Called after replaceText has filled the option texts, so the visibility matches the new
		// question.
		hideCheckBox();
		
		
		
		int a = this.records.get(this.getPageNumber()).UserSelection;

		switch(a){
		
		case 0:
				cb1.setChecked(false);
                cb2.setChecked(false);
                cb3.setChecked(false);
                cb4.setChecked(false);
                cb5.setChecked(false);
        		break;
				 
        case 1:
                cb1.setChecked(true);
                cb2.setChecked(false);
                cb3.setChecked(false);
                cb4.setChecked(false);
                cb5.setChecked(false);
                break;
      
        case 2:
        		 cb2.setChecked(true);
        		 cb1.setChecked(false);
        		 cb3.setChecked(false);
        		 cb4.setChecked(false);
        		 cb5.setChecked(false);
                 break;
        case 3:
        		cb3.setChecked(true);
        		cb1.setChecked(false);
        		cb2.setChecked(false);
        		cb4.setChecked(false);
        		cb5.setChecked(false);
                break;
       
        case 4: 
        		cb4.setChecked(true);
        		cb1.setChecked(false);
                cb2.setChecked(false);
                cb3.setChecked(false);
                cb5.setChecked(false);
                break;
                
        // Case 5 falls through into the default, which only breaks, so it behaves like the other
        // cases.
        case 5:
        	 	cb5.setChecked(true);
                cb1.setChecked(false);
                cb2.setChecked(false);
                cb3.setChecked(false);
                cb4.setChecked(false);
        default:break;
		}
       
	}
	
	/**
	 * Click handler for all five option boxes: it keeps at most one checked, saves the choice as a
	 * number from 1 to 5 (0 for none) and, once something is chosen, advances after 400 ms.
	 */
	public void checkboxSettings(View v){
		
		CheckBox cb1 = (CheckBox) this.FragmentBasic.getView().findViewById(R.id.checkBox);
		CheckBox cb2 = (CheckBox) this.FragmentBasic.getView().findViewById(R.id.checkBox2);
		CheckBox cb3 = (CheckBox) this.FragmentBasic.getView().findViewById(R.id.checkBox3);
		CheckBox cb4 = (CheckBox) this.FragmentBasic.getView().findViewById(R.id.checkBox4);
		CheckBox cb5 = (CheckBox) this.FragmentBasic.getView().findViewById(R.id.checkBox5);
		
		hideCheckBox();
		
		// Unchecking the box already chosen leaves no box checked, which stores 0 and does not
		// advance.
		CheckBox cb = (CheckBox) v;
		if(cb.getId()==cb1.getId())
		{
			cb2.setChecked(false);
			cb3.setChecked(false);
			cb4.setChecked(false);
			cb5.setChecked(false);
		}	
		if(cb.getId()==cb2.getId())
		{
			cb1.setChecked(false);
			cb3.setChecked(false);
			cb4.setChecked(false);
			cb5.setChecked(false);
		}	
		if(cb.getId()==cb3.getId())
		{
			cb1.setChecked(false);
			cb2.setChecked(false);
			cb4.setChecked(false);
			cb5.setChecked(false);
		}	
		if(cb.getId()==cb4.getId())
		{
			cb1.setChecked(false);
			cb2.setChecked(false);
			cb3.setChecked(false);
			cb5.setChecked(false);
		}	
		if(cb.getId()==cb5.getId())
		{
			cb1.setChecked(false);
			cb2.setChecked(false);
			cb3.setChecked(false);
			cb4.setChecked(false);
		}	
		
		// The first checked box wins, so the saved number always matches what is shown.
		if(cb1.isChecked())
			records.get(getPageNumber()).UserSelection=1;
		else if(cb2.isChecked())
			records.get(getPageNumber()).UserSelection=2;
		else if(cb3.isChecked())
			records.get(getPageNumber()).UserSelection=3;
		else if(cb4.isChecked())
			records.get(getPageNumber()).UserSelection=4;
		else if(cb5.isChecked())
			records.get(getPageNumber()).UserSelection=5;
		else
			records.get(getPageNumber()).UserSelection=0;
		
		
		if(records.get(getPageNumber()).UserSelection == 0)
		{}
		else{
		//Logic for Rapid mode;
		if(getRapidMode())
		{
			// a correct answer outside the articles mode adds time
			disableCBs(true);
			Handler h = new Handler();
			h.postDelayed(new Runnable() 
			{
				@Override
				public void run() 
				{
					// In rapid mode goToPrev does nothing, so after the delay the page is still
					// the answered question; a correct answer outside the articles mode adds 3
					// seconds first.
					if(isCorrect()&&!getArticles())
					{
						incTime();
					}	
				
				goToNextQuestion();
				disableCBs(false);
				}
				}, 
			400);
		}
		else
		{
		//Logic for other modes;
		disableCBs(true);
		Handler h = new Handler();
		h.postDelayed(new Runnable() 
		{
			@Override
			public void run() 
			{
			goToNextQuestion();
			disableCBs(false);
			}
			}, 
		400);
		}
		}
	}
	
	/**
	 * The correct field and UserSelection use the same numbering, 1 to 5 for options A to E.
	 */
	public boolean isCorrect()
	{
		if(records.get(getPageNumber()).getCorrect() == records.get(getPageNumber()).UserSelection)
			return true;
		else
			return false;
	}
	
	/**
	 * A question counts as correct when its UserSelection equals its Correct field; UserSelection
	 * 0 means unanswered.
	 */
	public int getCorrectResult(){
		
		List<Question> myList = getRecordList();
		int count=0;
		
		for (int i = 0; i < myList.size(); i++) {
			if(myList.get(i).UserSelection == myList.get(i).Correct)
				count++;
		}
		
		return count;
	}
	
	
	
	public int getUnAnsResult(){
		
		List<Question> myList = getRecordList();
		int count=0;
		
		for (int i = 0; i < myList.size(); i++) {
			if(myList.get(i).UserSelection==0)
				count++;
		}
		
		return count;
	}
	
	/**
	 * Fills the basic fragment's views from records[pageNumber]: the numbered text, the hint, the
	 * five options and the favourite icon. Callers then run setCheckboxes, whose hideCheckBox sees
	 * the new option texts.
	 */
	public void replaceText()
	{
		TextView tv = (TextView) this.FragmentBasic.getView().findViewById(R.id.textViewLevel);
		TextView tvh = (TextView) this.FragmentBasic.getView().findViewById(R.id.textViewHint);
		
		CheckBox cb1 = (CheckBox) this.FragmentBasic.getView().findViewById(R.id.checkBox);
		CheckBox cb2 = (CheckBox) this.FragmentBasic.getView().findViewById(R.id.checkBox2);
		CheckBox cb3 = (CheckBox) this.FragmentBasic.getView().findViewById(R.id.checkBox3);
		CheckBox cb4 = (CheckBox) this.FragmentBasic.getView().findViewById(R.id.checkBox4);
		CheckBox cb5 = (CheckBox) this.FragmentBasic.getView().findViewById(R.id.checkBox5);
		
		hideCheckBox();
		
		ImageButton ib = (ImageButton) this.FragmentBasic.getView().findViewById(R.id.favorite_button);
		tv.setText((this.pageNumber+1)+". "+this.records.get(this.pageNumber).getText());
		tvh.setText(this.records.get(this.pageNumber).getHint());
		cb1.setText(this.records.get(this.pageNumber).getOptionA());
		cb2.setText(this.records.get(this.pageNumber).getOptionB());
		cb3.setText(this.records.get(this.pageNumber).getOptionC());
		cb4.setText(this.records.get(this.pageNumber).getOptionD());
		cb5.setText(this.records.get(this.pageNumber).getOptionE());
		
		if(this.records.get(this.pageNumber).getUserData().getFavorite()==1)
			ib.setImageDrawable(this.getResources().getDrawable(R.drawable.fav_filled));
		else
			ib.setImageDrawable(this.getResources().getDrawable(R.drawable.fav_empty));
		
		
		// Review mode colours every option dark red and the correct one dark green, re-checks the
		// user's choice and locks the boxes so the answers can't change.
		if(this.getReview()==true)
		{
			ib.setClickable(true);
			
			cb1.setTextColor(this.getResources().getColor(R.color.DarkRed));
			cb2.setTextColor(this.getResources().getColor(R.color.DarkRed));
			cb3.setTextColor(this.getResources().getColor(R.color.DarkRed));
			cb4.setTextColor(this.getResources().getColor(R.color.DarkRed));
			cb5.setTextColor(this.getResources().getColor(R.color.DarkRed));
			switch(getmyCorrect()){
			case 1: cb1.setTextColor(this.getResources().getColor(R.color.DarkGreen));
					break;
			case 2: cb2.setTextColor(this.getResources().getColor(R.color.DarkGreen));
					break;
			case 3: cb3.setTextColor(this.getResources().getColor(R.color.DarkGreen));
					break;
			case 4: cb4.setTextColor(this.getResources().getColor(R.color.DarkGreen));
					break;
			case 5: cb5.setTextColor(this.getResources().getColor(R.color.DarkGreen));
					break;		
					
			}
			
			switch(this.records.get(this.pageNumber).getUserSelection()){
			case 1: 
					cb1.setChecked(true);
					break;
				
			case 2: 
					cb2.setChecked(true);
					break;
			case 3: 
					cb3.setChecked(true);
					break;
			case 4:
					cb4.setChecked(true);
					break;
			case 5:
					cb5.setChecked(true);
					break;
			}
			
			disableCBs(true); //disable all Cb's for the review mode
		}
		
		
	}
	
	//---- update favorite state of record to the db on favorite button click
	public void setFavDB(){
		
		// Writes the in-memory favourite value of the current question to its User_Data row,
		// matched by QID.
		DbHelper mDbHelper = new DbHelper(this.getApplicationContext());
		SQLiteDatabase db = mDbHelper.getWritableDatabase();
		
		List<Question> myList = getRecordList();
		ContentValues values1 = new ContentValues();

		// Updating favorite
		values1.put("favorite", myList.get(getPageNumber()).getUserData().getFavorite());
					
		// updating row
		db.update("User_Data",values1 , "QID=" + myList.get(getPageNumber()).getID(),null);
		mDbHelper.close();
		
		
	}
	
	//---- raise maturity of correctly answered questions after the test
	public void setAllTimes(){
		
		// For each correct answer, writes the loaded maturity plus one; for example, 2 becomes 3,
		// which moves the question from getRecords' first pool (below 3) to the fill-up pool.
		DbHelper mDbHelper = new DbHelper(this.getApplicationContext());
		SQLiteDatabase db = mDbHelper.getWritableDatabase();
		
		List<Question> myList = getRecordList();
		
		for(int i=0;i<myList.size();i++){
		
			if(myList.get(i).UserSelection == myList.get(i).Correct)
			{
		
				ContentValues values1 = new ContentValues();
		
				// Updating Maturity
				values1.put("maturity", myList.get(i).getUserData().getMaturity()+1);
			
				// updating row
				db.update("User_Data",values1 , "QID=" + myList.get(i).getID(),null);
			}
		}
		// The database is closed here, after all updates.
		db.close();
	}
	
	
	//---- inserting tests to global table for stats
	public void setTestTable(int score, String date)
	{
		
		// Adds one row per submitted test with its score and formatted date; getTestTable reads
		// these rows back.
		DbHelper mDbHelper = new DbHelper(this.getApplicationContext());
		SQLiteDatabase db = mDbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put("score", score);
		values.put("date", date);

		// Inserting Row
		db.insert("Tests", "Null", values);
		
	}
	
	/**
	 * Reads all tests, ordered by the test column from highest to lowest, taking columns by
	 * position: 0 is the test number, 1 the score and 2 the date.
	 */
	public List<Stats> getTestTable()
	{
		DbHelper mDbHelper = new DbHelper(this.getApplicationContext());
		SQLiteDatabase db = mDbHelper.getReadableDatabase();
		
		List<Stats> stats = new ArrayList<Stats>();
		
		String selectQuery = "SELECT * FROM Tests ORDER BY test DESC";
        Cursor cursor = db.rawQuery(selectQuery, null);
        Stats st;
        if (cursor.moveToFirst()) 
        {
        	
            do 
            {
            	st = new Stats();
                st.setTest_Number(Integer.parseInt(cursor.getString((0))));
                st.setScore(Integer.parseInt(cursor.getString(1)));
                st.setDate(cursor.getString(2));
                
                stats.add(st);
            } while (cursor.moveToNext());
        }
		return stats;
	}
	
	
	//---- fetch settings from global table
	public ProfileSettings getProfile()
	{
		
		// Reads the Profile rows: column 1 is stored as the profile level, and column 2 is written
		// to myLevel as a side effect; with several rows, the last one wins.
		DbHelper mDbHelper = new DbHelper(this.getApplicationContext());
		SQLiteDatabase db = mDbHelper.getReadableDatabase();
		
		ProfileSettings ps = new ProfileSettings();
		
		String selectQuery = "SELECT * FROM Profile";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) 
        {
            do 
            {
                ps.setProfLevel(Integer.parseInt(cursor.getString(1)));
                this.setLevel(cursor.getString(2));
            } while (cursor.moveToNext());
        }
		return ps;
	}
	
	/**
	 * Re-applies the visibility rule before toggling enabled, so hidden options stay hidden while
	 * the boxes are locked or unlocked.
	 */
	public void disableCBs(boolean disable)
	{
		CheckBox cb1 = (CheckBox) this.FragmentBasic.getView().findViewById(R.id.checkBox);
		CheckBox cb2 = (CheckBox) this.FragmentBasic.getView().findViewById(R.id.checkBox2);
		CheckBox cb3 = (CheckBox) this.FragmentBasic.getView().findViewById(R.id.checkBox3);
		CheckBox cb4 = (CheckBox) this.FragmentBasic.getView().findViewById(R.id.checkBox4);
		CheckBox cb5 = (CheckBox) this.FragmentBasic.getView().findViewById(R.id.checkBox5);
		
		hideCheckBox();
		
		if (disable)
		{
			cb1.setEnabled(false);
			cb2.setEnabled(false);
			cb3.setEnabled(false);
			cb4.setEnabled(false);
			cb5.setEnabled(false);
		}
		else
		{
			cb1.setEnabled(true);
			cb2.setEnabled(true);
			cb3.setEnabled(true);
			cb4.setEnabled(true);
			cb5.setEnabled(true);
		}
	}
	
	// adds three seconds to the rapid mode timer
	public void incTime()
	{
		// The basic fragment is found by tag; its cdt is cancelled and the timer restarted with
		// 3000 ms more. For example, 12000 ms left becomes 15000.
		FragmentBasic ft = (FragmentBasic) getFragmentManager().findFragmentByTag("FragmentBasic");
		ft.cdt.cancel();
		ft.startTimer(ft.getMyMillis()+3000);
		Toast t = Toast.makeText(getApplicationContext(), "+ 3", Toast.LENGTH_SHORT);
		t.setGravity(Gravity.TOP | Gravity.RIGHT, 0, 0);
		t.show();
	}
	
	public boolean getReview()
	{
		return review;
	}
	
	/**
	 * Only true changes the title to "Review"; false leaves the current title.
	 */
	public void setReview(boolean b)
	{
		if(b)
		{
			mTitle = "Review";
			restoreActionBar();
		}
		this.review = b;
	}
	
	/**
	 * Replays the finished test from the first question; records keeps each UserSelection, so
	 * replaceText can show the chosen and correct answers.
	 */
	public void reviewButton(View v)
	{
		setReview(true);
		setPageNumber(0);
		replaceBasicFragment(true,false,false);
	}
	
	/**
	 * Both branches reload and restart the test; they differ only in the title.
	 */
	public void startNewTest(View v) throws IOException
	{
		if(getArticles()) {
			mTitle = getString(R.string.title_articles);
			restoreActionBar();
			restartTest();
		}else {
			mTitle = getString(R.string.title_home);
			restoreActionBar();
			restartTest();
		}
	}
	
	/**
	 * Stores the value without a range check; callers keep it between 0 and records.size() - 1.
	 */
	public void setPageNumber(int count)
	{
		pageNumber = count;
	}
	
	public int getPageNumber()
	{
		return pageNumber;
	}
	
	public boolean isFragmentVisible(Fragment fr)
	{
		Fragment myFragment = getFragmentManager().
			    findFragmentByTag("MY_FRAGMENT");
		return myFragment.isVisible();
	}
	
	/**
	 * Shows the level screen; its checkbox is ticked when Profile keeps a level.
	 */
	public void backLevel(View v)
	{
			FragmentLevel = new ChooseLevel();
			Bundle args = new Bundle();
			args.putInt("CB", getProfile().getProfLevel());
			FragmentLevel.setArguments(args);
			replaceFragment(this,FragmentLevel,"ChooseLevel");
	}

	public void setArticles(boolean value)
	{
		articles = value;
	}

	public void setSelectedArticle(String selectedArticle) {
		this.selectedArticle = selectedArticle;
	}
	
	public String getSelectedArticle() {
		return selectedArticle;
	}
	
	public boolean getArticles()
	{
		return articles; 
	}

	/**
	 * Handles sections 1 to 6 from the drawer: home, articles, statistics, favourites, history and
	 * exit.
	 */
	public void onSectionAttached(int number) throws IOException {

		switch (number) {
		case 1:
			mTitle = getString(R.string.title_home);
			// Flags are reset before init, so init loads level-based questions, not favourites or
			// articles.
			initialize(false,false,false,false,false);
			init();
			myHome();
			break;
		case 2:
			mTitle = getString(R.string.title_articles);
			// initialize leaves the articles flag as it is when passed true, so setArticles(true)
			// must come before init for the article questions to be chosen.
			initialize(false,false,false,false,true);
			setArticles(true);
			init();
			myHome();
			break;
		case 3:
			mTitle = getString(R.string.title_stats);
			showStats();
			break;
		case 4:
			mTitle = getString(R.string.title_fav);
			// The flag is set before initialize, whose Fav argument of true keeps it.
			setFav(true);
			initialize(false,false,true,false,false);
			myFavs();
			break;
		case 5:
			mTitle = getString(R.string.title_history);
			FragmentHistory = new TestHistory();
			replaceFragment(this,FragmentHistory,"History");
			break;
		case 6:
			mTitle = getString(R.string.title_exit);
			// Arming the flag first means onBackPressed finishes the activity at once if the
			// drawer is open; with the drawer closed, it only opens the drawer.
			doubleBackToExitPressedOnce = true;
			onBackPressed();
			break;
		}
	}
	
	/**
	 * Both branches show the mode-choice fragment and differ only in the title.
	 */
	public void myHome()
	{	
		if(getArticles()) {
			replaceFragmentRapid();
			mTitle = getString(R.string.title_articles);
			restoreActionBar();
		}else{
			replaceFragmentRapid();
			mTitle = getString(R.string.title_home);
			restoreActionBar();
		}
		
	}
	
	/**
	 * Resets page and flags through initialize, then shows the first question. With an empty
	 * records list it installs no fragment, so the previous screen stays.
	 */
	public void replaceBasicFragment(boolean b,boolean rm,boolean fav)
	{
		// Passes Submit as false, so a new basic screen always starts as not submitted, while the
		// articles flag is kept.
		initialize(b,false,fav,rm,getArticles());
		
		FragmentBasic = new FragmentBasic();
		
		if(records.size()>0)
		{
			Bundle args = new Bundle();
	        args.putString("Text", records.get(getPageNumber()).getText());
	        args.putString("OptionA", records.get(getPageNumber()).getOptionA());
	        args.putString("OptionB", records.get(getPageNumber()).getOptionB());
	        args.putString("OptionC", records.get(getPageNumber()).getOptionC());
	        args.putString("OptionD", records.get(getPageNumber()).getOptionD());
	        args.putString("OptionE", records.get(getPageNumber()).getOptionE());
	        args.putInt("Correct", records.get(getPageNumber()).getCorrect());
	        args.putInt("Favorite", records.get(getPageNumber()).getUserData().getFavorite());
	        args.putInt("Size", records.size());
	        args.putBoolean("Review", b);
	        args.putBoolean("Mode", rm);
	        args.putBoolean("FavMode", fav);
	        args.putBoolean("Articles", getArticles());
	        args.putString("Hint", records.get(getPageNumber()).Hint);
	      
	        args.putInt("UserSelection", records.get(getPageNumber()).getUserSelection());
	        
	        
	        FragmentBasic.setArguments(args);
	        // The "FragmentBasic" tag is what speak and incTime use to find this fragment later.
	        replaceFragment(this, FragmentBasic,"FragmentBasic");
		}
	}
	
	
    /**
     * Sets the level, keeps it in Profile while the level screen's box is ticked, then restarts,
     * so init selects questions of that level.
     */
    public void beginnerClicked(View v) throws IOException{
	setLevel("Level Beginner");
	checkBoxLevelClick(getFragmentLevel().getView().findViewById(R.id.checkBoxLevel));
	restartTest();
}

/**
 * Highlights the button matching s in dark red at size 25 and sets the others to black at size 15;
 * it does nothing while no level fragment exists.
 */
public void changeColorButton(String s)
{
    if (getFragmentLevel() != null) {
        Button beginner = (Button) this.getFragmentLevel().getView().findViewById(R.id.beginner_button);
        Button advanced = (Button) this.getFragmentLevel().getView().findViewById(R.id.advanced_button);
        Button intermediate = (Button) this.getFragmentLevel().getView().findViewById(R.id.intermediate_button);
        if (getSizeOnce) {
            getSizeOnce = false;
        }
        float newSize = (float) 25.0;
        float mySize = 15;
        if (s == "Beginner") {
            beginner.setTextColor(this.getResources().getColor(R.color.DarkRed));
            beginner.setTextSize(newSize);
            advanced.setTextColor(this.getResources().getColor(R.color.Black));
            advanced.setTextSize(mySize);
            intermediate.setTextColor(this.getResources().getColor(R.color.Black));
            intermediate.setTextSize(mySize);
        }
        if (s == "Advanced") {
            advanced.setTextColor(this.getResources().getColor(R.color.DarkRed));
            advanced.setTextSize(newSize);
            beginner.setTextColor(this.getResources().getColor(R.color.Black));
            beginner.setTextSize(mySize);
            intermediate.setTextColor(this.getResources().getColor(R.color.Black));
            intermediate.setTextSize(mySize);
        }
        if (s == "Intermediate") {
            intermediate.setTextColor(this.getResources().getColor(R.color.DarkRed));
            intermediate.setTextSize(newSize);
            beginner.setTextColor(this.getResources().getColor(R.color.Black));
            beginner.setTextSize(mySize);
            advanced.setTextColor(this.getResources().getColor(R.color.Black));
            advanced.setTextSize(mySize);
        }
    }
}

    public Fragment getFragmentRapid()
    {
    	return this.FragmentRapid;
    }
    
    public Fragment getFragmentBasic()
    {
    	return this.FragmentBasic;
    }
    
    public Fragment getFragmentResult()
    {
    	return this.FragmentResult;
    }
    
    
    public Fragment getFragmentHistory()
    {
    	return this.FragmentHistory;
    }

    public Fragment getFragmentStats(){
    	return this.FragmentStats;
    }
    
    public Fragment getFragmentLevel()
    {
    	return this.FragmentLevel;
    }

    /**
     * Passes the level and the articles flag to the mode-choice fragment.
     */
    public void replaceFragmentRapid(){
    	FragmentRapid = new RapidMode();
		Bundle args = new Bundle();
		args.putString("Level",getLevel());
		args.putBoolean("Articles",getArticles());
		FragmentRapid.setArguments(args);
		replaceFragment(this, FragmentRapid,"RapidFragment");
	}

	public void rapidModeButton(View v) 
	{
		mTitle = getString(R.string.title_home);
		restoreActionBar();
		// Set before replaceBasicFragment, whose RM argument of true keeps rapid mode on.
		setRapidMode(true);
		replaceBasicFragment(false,true,false);
	}
	
	public void noTimeLimitButton(View v)
	{
		noTimeLimit();
	}
	
	public void noTimeLimit()
	{
		setRapidMode(false);
		replaceBasicFragment(false,false,false);
	}    
    public void setRapidMode(boolean rm)
    {
    	rapidMode = rm;
    }
    
    public boolean getRapidMode()
    {
    	return rapidMode;
    }
    
    
    /**
     * Runs the favourites query once to test for an empty result and again for the list; since
     * each query picks in random order, only the second result is used.
     */
    public void myFavs()
	{ 
    	if(getFavoriteRecords().size()==0)
    	{
    		Toast.makeText(this, "No Favorites Available", Toast.LENGTH_SHORT).show();
    	}
    	else
    	{
    		setRecordList(getFavoriteRecords());
    		replaceBasicFragment(false,false,true);
    	}	
    }
    
    public void statistics(View v){
    	mTitle = getString(R.string.title_stats);
    	restoreActionBar();
		showStats();
	}

    /**
     * Passes the count of questions with maturity above 3 to the statistics fragment as bProgress.
     */
    public void showStats(){
		FragmentStats = new Statistics();
 		Bundle args = new Bundle();
         int bProgress = statProgress("B");
         args.putInt("bProgress", bProgress);
         FragmentStats.setArguments(args);
         replaceFragment(this, FragmentStats,"FragmentStats");
	}


	public void advancedClicked(View v) throws IOException{
		setLevel("Level Advanced");
		checkBoxLevelClick(getFragmentLevel().getView().findViewById(R.id.checkBoxLevel));
		restartTest();
	}
    
    public void intermediateClicked(View v) throws IOException{
		setLevel("Level Intermediate");
		checkBoxLevelClick(getFragmentLevel().getView().findViewById(R.id.checkBoxLevel));
		restartTest();
	}
    
    
    
	public void setLevel(String s)
	{
		myLevel = s;
	}
	
	String getLevel()
	{
		// Returns "Level Beginner" while myLevel still holds its initial value.
		return myLevel == "" ? "Level Beginner" : myLevel;
	}

	 /**
	  * Replaces the container's content and tags the fragment so findFragmentByTag can find it;
	  * commit schedules the change instead of applying it at once.
	  */
	 public static void replaceFragment(Activity a,Fragment frag, String name)
	    {
	        FragmentManager fragmentManager = a.getFragmentManager();
	        fragmentManager.beginTransaction()
			.replace(R.id.container, frag, name)
			.commit();
	    }
	
	/**
	 * Applies mTitle; callers assign mTitle first and then call this.
	 */
	public void restoreActionBar() 
	{
		ActionBar actionBar = getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle(mTitle);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		boolean result;

		if (!mNavigationDrawerFragment.isDrawerOpen()) 
		{
			// Only show items in the action bar relevant to this screen
			// if the drawer is not showing. Otherwise, let the drawer
			// decide what to show in the action bar.
			getMenuInflater().inflate(R.menu.main, menu);
			restoreActionBar();
			result = true;
		} 
		else
		{
			result = super.onCreateOptionsMenu(menu);
		}

		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		int id = item.getItemId();

		// The settings item is consumed without any further action.
		if (id == R.id.action_settings) 
		{
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment 
	{
		/**
		 * The fragment argument representing the section number for a
		 * fragment.
		 */
		private static final String ARG_SECTION_NUMBER = "section_number";

		/**
		 * Returns a new instance of this fragment for the given section
		 * number.
		 */
		public static PlaceholderFragment newInstance(int sectionNumber) 
		{
			// The section number is stored in the arguments so onAttach can read it.
			PlaceholderFragment fragment = new PlaceholderFragment();
			Bundle args = new Bundle();
			args.putInt(ARG_SECTION_NUMBER, sectionNumber);
			fragment.setArguments(args);
			return fragment;
		}

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) 
		{
			View rootView = inflater.inflate(R.layout.fragment_main, container,
					false);
			return rootView;
		}

		@Override
		public void onAttach(Activity activity) {
			// Attaching is the hook that turns a drawer selection into the screen change done by
			// onSectionAttached.
			super.onAttach(activity);
			try {
				((MainActivity) activity).onSectionAttached(
						getArguments().getInt(ARG_SECTION_NUMBER));
			} catch (IOException e) {
				// An IOException from reloading questions is only printed, and the fragment still
				// attaches.
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Back with the drawer closed opens it; with the drawer open, the first press shows a toast
	 * and the second press within 2500 ms exits.
	 */
	@Override
	public void onBackPressed() 
	{
		Toast exit = new Toast(this);
		if(mNavigationDrawerFragment.isDrawerOpen())
		{
			if (doubleBackToExitPressedOnce) {
		        exit.cancel();
				super.onBackPressed();
		    }
			else
			{
			    this.doubleBackToExitPressedOnce = true;
			    Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
		
			    // Clears the flag after 2500 ms, so a later press starts the count again.
			    new Handler().postDelayed(new Runnable() {
		
			        @Override
			        public void run() {
			            doubleBackToExitPressedOnce=false;                       
			        }
			    }, 2500);
			}
		}
		else
		{
			mNavigationDrawerFragment.openDrawer();
		}
	}
	
	public void displayInterstitial() 
	{
	    // Showing only a loaded ad means an ad still loading or failed to load is skipped.
	    if (interstitial.isLoaded()) 
	    {
	        interstitial.show();
	    }
	}
	
	
	/**
	 * init must choose records before myHome shows the mode-choice screen that leads to them.
	 */
	public void restartTest() throws IOException
	{
		init();
		myHome();
	}

		/**
		 * Counts the rows in MyGerman; init seeds from the assets only when this returns 0.
		 */
		public int readRows()
		{
			
			SQLiteDatabase db = mDbHelper.getReadableDatabase();
			
			String selectQuery = "SELECT count(*) FROM MyGerman";
			Cursor cursor = db.rawQuery(selectQuery, null);
			int timeCount = 0;
			if (cursor.moveToFirst()) {
				do {
					timeCount = cursor.getInt((0));
					
					
				} while (cursor.moveToNext());
			}
			return timeCount;
		}
	
	
	///////Initialize settings/data for necessary records
	private void initialize(boolean review, boolean Submit, boolean Fav, boolean RM, boolean articles)
	{
		// Always resets the page to 0; each flag is cleared only when its argument is false, and a
		// true argument keeps the flag's current value. For example,
		// initialize(false,false,true,false,false) keeps a favourite flag the caller set.
		setPageNumber(0);
		if(review == false)
			setReview(false);
		if(articles == false)
			setArticles(false);
		if(Submit == false)
			setSubmit(false);
		if(Fav == false)
			setFav(false);
		if(RM == false)
			setRapidMode(false);
		// Every call starts a new interstitial load.
		bigAdd();
	}
}
