package com.pelrira.bibleencyclopedia;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.IOException;
import java.util.ArrayList;

public class Bible_05_C extends AppCompatActivity implements SearchView.OnQueryTextListener{
    ListView listView;
    private DBHelper db;
    String mark,ver, table_name, title,  html_link;
    ArrayList<String> arrayList;
    String[] item;
    ArrayAdapter<String> arrayAdapter;

    ArrayList<String> searchResults= new ArrayList<String>();

    private FrameLayout adContainerView;

    // The AdView we will add
    private AdView mAdView;

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        loadInterstitialAd();



        mAdView=new AdView(this);

        mAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");


        // Get the adContainerView and add the ad view to it
        adContainerView = findViewById(R.id.ad_view_container);
        adContainerView.addView(mAdView);

        // Create an ad request and load the adaptive banner ad
        loadBanner();

        listView = findViewById(R.id.list_view);

        db = new DBHelper(getApplicationContext());
        try {
            // createDB copies the bundled database on first run. An IOException is only logged.
            db.createDB();
        } catch (IOException e) {
            e.printStackTrace();
        }
        arrayList = new ArrayList<>();
        Intent intent = getIntent();
        ver = intent.getStringExtra("ver");
        mark = intent.getStringExtra("mark");
        viewData(ver, mark, "bible_5");
        setTitle(ver);



        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read back from the adapter currently set, so positions in a filtered
                // list resolve to the filtered item.
                title = String.valueOf(parent.getItemAtPosition(position));
                html_link = db.get_base_html(title, ver, "bible_5");

                // A null value, an empty string or the literal text "null" in the html column all
                // mean the item has no page of its own. Such an item is opened as a further list
                // in Bible_03_C instead of in Show_html.
                if(html_link!=null&&!html_link.isEmpty()&&!html_link.equals("null")){
                    Intent i = new Intent(getBaseContext(), Show_html.class);
                    i.putExtra("title", title);
                    i.putExtra("ver", ver);
                    i.putExtra("mark", mark);
                    i.putExtra("table", "bible_5");


                    // When an interstitial is loaded, navigation waits until the ad is dismissed or
                    // fails to show. When none is loaded, the target activity starts at once.
                    if (mInterstitialAd != null) {

                        mInterstitialAd.show(Bible_05_C.this);
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                // Called when a click is recorded for an ad.
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                startActivity(i);
                                // A loaded interstitial is used for one showing only, so it is
                                // dropped and a fresh one is requested after each dismissal.
                                mInterstitialAd = null;
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                mInterstitialAd = null;
                                startActivity(i);
                            }

                            @Override
                            public void onAdImpression() {
                                // Called when an impression is recorded for an ad.
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                            }
                        });

                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        startActivity(i);
                    }

                }else{
                    // The keys shift down one level here. The tapped title becomes the next
                    // screen's "ver" and the current ver becomes its "mark".
                    Intent i = new Intent(getBaseContext(), Bible_03_C.class);
                    i.putExtra("ver",title);
                    i.putExtra("mark", ver);
                    if (mInterstitialAd != null) {

                        mInterstitialAd.show(Bible_05_C.this);
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                // Called when a click is recorded for an ad.
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                startActivity(i);
                                // A loaded interstitial is used for one showing only, so it is
                                // dropped and a fresh one is requested after each dismissal.
                                mInterstitialAd = null;
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                mInterstitialAd = null;
                                startActivity(i);
                            }

                            @Override
                            public void onAdImpression() {
                                // Called when an impression is recorded for an ad.
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                            }
                        });

                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        startActivity(i);
                    }


                }




            }


        });

    }

    /**
     * Initializes the ads SDK and requests one interstitial. mInterstitialAd stays null until
     * onAdLoaded runs, and a load failure sets it back to null. The click handler treats null as
     * "go straight to the next screen".
     */
    public void loadInterstitialAd(){
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Load an ad.
        AdRequest adRequest = new AdRequest.Builder().build();


        InterstitialAd.load(this,"YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {

                mInterstitialAd = interstitialAd;

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;


            }
        });
    }



    /**
     * Rows are selected where ver and mark match with LIKE in the given table.
     */
    public void viewData(String ver,String mark,String table) {
        Cursor cursor = db.viewData_key_ver(table, ver,mark);
        // When nothing matches, only a toast is shown and no adapter is set. arrayList stays
        // empty, so a search also shows an empty list.
        if (cursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();
        } else {
            while (cursor.moveToNext()){
                // Column 1 of each matching row supplies the list text. That same text is later
                // used as the title in get_base_html.
                arrayList.add(cursor.getString(1));


            }

            arrayAdapter = new ArrayAdapter<>(this, R.layout.row_item, R.id.txt_item, arrayList);
            listView.setAdapter(arrayAdapter);
        }
        cursor.close();
    }






    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Get the adaptive ad size.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        mAdView.setAdSize(adSize);

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp for the adaptive size, e.g. 1080 px at density 2.625 gives 411.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                Bible_05_C.this, adWidth);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu1,menu);
        MenuItem item_search=menu.findItem(R.id.action_search);
        SearchView view=(SearchView) MenuItemCompat.getActionView(item_search);
        view.setOnQueryTextListener(this);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        search(query);
        // Returning false leaves the SearchView's default handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        Log.i("well"," this worked");
        search(newText);
        return false;
    }

    /**
     * This is a case-sensitive substring filter over the full arrayList, so each query starts from
     * every item rather than from the last result. An empty query matches every item and restores
     * the whole list. The adapter is rebuilt on each call.
     */
    public void search(String new_string){
        searchResults.clear();

        for(int i = 0; i < arrayList.size(); i++){
            String temp = arrayList.get(i);
            if (temp.contains(new_string)){
                searchResults.add(temp);
            }
        }
        arrayAdapter = new ArrayAdapter<>(this, R.layout.row_item, R.id.txt_item, searchResults);
        listView.setAdapter(arrayAdapter);
    }
}
