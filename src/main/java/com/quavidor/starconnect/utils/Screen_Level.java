/*
 * Shows a grid of 208 numbered levels, opens the game screen for an unlocked level and shows a
 * "level locked" toast otherwise. onCreate sets the layout and adds a banner. It then sends the
 * music service the saved sound setting, wires the home, settings and back buttons, and fills the
 * grid and its click handler. A tap compares the 0-based position with the highest unlocked level
 * read from PreferenceManager, saves the tapped level number under "level_postion" and starts
 * GameActivity with a pack chosen by the position's last digit. onResume and onPause send the
 * music service isPlay true or false while sound is on, and onDestroy releases the ad views.
 */
package com.quavidor.starconnect.utils;

import static android.content.ContentValues.TAG;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavidor.starconnect.BackgroundSoundService;
import com.quavidor.starconnect.LoginPreferenceManager;
import com.quavidor.starconnect.MainActivity;
import com.quavidor.starconnect.R;
import com.quavidor.starconnect.pack.GameActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Activity for the level picker; the click handler reads the unlocked level from PreferenceManager
 * on each tap instead of relying on fields set in onCreate.
 */
public class Screen_Level  extends Activity {
    Context mContext;
    private LevelAdeptor mLevelAdapter;
    Music_Manager music_manager;
    ImageView home, setting;
    int level_name;
    ImageButton pause;
    ArrayList<String> dataarray;
    ImageView btnback;
    int level;
    MainActivity mainActivity;
    public static boolean isopen = false;
    public static int lvlpos = 0;
    FrameLayout fl;
    public static boolean Isnetwork;
    View view;

    AdView adview;

    private InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.screen_level);



        // When the Audience Network reports that this is its own ads process, onCreate stops right
        // after setting the layout, so no banner, listeners or grid are set up in that process.
        if (AudienceNetworkAds.isInAdsProcess(this)) {
            return;
        }

        // The banner's placement id comes from a string resource and its height is the SDK's fixed
        // 50dp banner size; it is loaded at once after being added to the container.
        adview = new AdView(this, getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout bannerContainer= findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        bannerContainer.addView(adview);

        // Request an ad
        adview.loadAd();



        // mContext is assigned here and later handed to the level adapter.
        mContext = this;


        home = findViewById(R.id.home);
        setting = findViewById(R.id.setting);

        music_manager = new Music_Manager(getApplicationContext());

        // The saved sound setting is sent once at start as isPlay true or false, so the service is
        // told even when sound is off, unlike onResume and onPause, which send nothing while sound
        // is off.
        PrefClass prefClass = new PrefClass(getApplicationContext());
        if (prefClass.getSound())
        {

            Intent svc = new Intent(this, BackgroundSoundService.class);
            svc.putExtra("isPlay", true);
            startService(svc);
        }else {
            Intent svc = new Intent(this, BackgroundSoundService.class);
            svc.putExtra("isPlay", false);
            startService(svc);

        }


        // Home starts MainActivity without finishing this screen.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Screen_Level.this, MainActivity.class);
                startActivity(intent);
            }
        });
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings dialog is built by a static helper on MainActivity and shown with
                // this activity as its host.
                MainActivity.setting_Dialogue(Screen_Level.this);
            }
        });
        // Read once here, but the grid's click handler calls GetLevel again on each tap instead of
        // using this field.
        level_name = PreferenceManager.GetLevel();

        // Builds labels "1" to "208", one per grid cell, so position p shows label p+1; both
        // branches add the same text.
        dataarray = new ArrayList<String>();
        for (int i=1;i<=208;i++){
            if(i<10){
                dataarray.add(""+ i);
            }else {
                dataarray.add(""+ i);
            }
        }
        btnback= findViewById(R.id.back);
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the on-screen back button through onBackPressed so it does exactly what
                // the system back key does.
                onBackPressed();
            }
        });





        HashMap<String, Integer> retMap = new HashMap<String, Integer>();
        // TypeToken keeps the generic HashMap<String, Integer> type, which Gson needs to parse the
        // saved "level" JSON string into a typed map; a plain class literal would lose the type
        // arguments.
        Type type = new TypeToken<HashMap<String, Integer>>() {}.getType();
        retMap = new Gson().fromJson(LoginPreferenceManager.GetStringData(this,"level"), type);
        // Logs the raw saved "level" string as stored.
        Log.e("----->", LoginPreferenceManager.GetStringData(this,"level"));
        final GridView levelGrid = findViewById(R.id.levelgrid);

        // The adapter receives the label list, so a grid position indexes straight into dataarray.
        mLevelAdapter = new LevelAdeptor(mContext,dataarray);
        levelGrid.setAdapter(mLevelAdapter);
        levelGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                System.out.println("In Onclick Listener");
                // Level_Number is the unlocked level at tap time and is passed to GameActivity as
                // is, not the tapped level; the tapped level is saved separately below.
                int Level_Number= PreferenceManager.GetLevel();
                System.out.println("Level_Number:"+Level_Number);
                System.out.println("mLevelAdapter.click"+mLevelAdapter.click);

                // Saved as position+1, the label number; tapping label 12 (position 11) saves 12.
                LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"level_postion",position+1);


                // The unlocked level is read again here for the lock check. With level 5,
                // positions 0 to 4 (labels 1 to 5) open and position 5 shows the toast.
                int level=PreferenceManager.GetLevel();
                System.out.println("level============>>>>>>>>>>>>>>>>>>>>>"+level);
                System.out.println("Level-->-->"+level);

                // Only unlocked levels open; the pack is chosen by the last digit of the position
                if(position<=level-1){
                    // Each branch lists one last digit of the position: 0 -> "5x5", 1 -> "6*6",
                    // 2 -> "7*7", 3 -> "8*8", 4 -> "9*9", 5 -> "10*10", 6 -> "11*11", 7 ->
                    // "12*12", 8 -> "13*13", 9 -> "14*14". For example, position 37 sends "12*12".
                    // Pack names are passed as written, with "x" for the first and "*" for the
                    // rest.
                    if (position==0||position==10||position==20||position==30||position==40||position==50||position==60||position==70||position==80||position==90||position==100||position==110||position==120||position==130||position==140||position==150||position==160||position==170||position==180||position==190||position==200)
                    {
                        // Every branch builds the same intent except for packname: packDisplayName
                        // is "BASIC" and Level_Number is the unlocked level in each case.
                        Intent intent = new Intent(Screen_Level.this, GameActivity.class);
                        intent.putExtra("packname", "5x5");
                        intent.putExtra("Level_Number",Level_Number);
                        System.out.println("5*5");
                        intent.putExtra("packDisplayName", "BASIC");
                        // The click sound is played before the activity starts.
                        Music_Manager.B_click();

                        startActivity(intent);}
                    else if (position==1||position==11||position==21||position==31||position==41||position==51||position==61||position==71||position==81||position==91||position==101||position==111||position==121||position==131||position==141||position==151||position==161||position==171||position==181||position==191||position==201) {

                        Intent intent = new Intent(Screen_Level.this, GameActivity.class);
                        intent.putExtra("packname", "6*6");
                        intent.putExtra("Level_Number",Level_Number);
                        System.out.println("6*6");
                        intent.putExtra("packDisplayName", "BASIC");
                        Music_Manager.B_click();

                        startActivity(intent);
                    }  else if (position==2||position==12||position==22||position==32||position==42||position==52||position==62||position==72||position==82||position==92||position==102||position==112||position==122||position==132||position==142||position==152||position==162||position==172||position==182||position==192||position==202) {

                        Intent intent = new Intent(Screen_Level.this, GameActivity.class);
                        intent.putExtra("packname", "7*7");
                        intent.putExtra("Level_Number",Level_Number);
                        System.out.println("7*7");
                        intent.putExtra("packDisplayName", "BASIC");
                        Music_Manager.B_click();

                        startActivity(intent);
                    }  else if (position==3||position==13||position==23||position==33||position==43||position==53||position==63||position==73||position==83||position==93||position==103||position==113||position==123||position==133||position==143||position==153||position==163||position==173||position==183||position==193||position==203) {

                        Intent intent = new Intent(Screen_Level.this, GameActivity.class);
                        intent.putExtra("packname", "8*8");
                        intent.putExtra("Level_Number",Level_Number);
                        System.out.println("8*8");
                        intent.putExtra("packDisplayName", "BASIC");
                        Music_Manager.B_click();

                        startActivity(intent);
                    }  else if (position==4||position==14||position==24||position==34||position==44||position==54||position==64||position==74||position==84||position==94||position==104||position==114||position==124||position==134||position==144||position==154||position==164||position==174||position==184||position==194||position==204) {

                        Intent intent = new Intent(Screen_Level.this, GameActivity.class);
                        intent.putExtra("packname", "9*9");
                        intent.putExtra("Level_Number",Level_Number);
                        System.out.println("9*9");
                        intent.putExtra("packDisplayName", "BASIC");
                        Music_Manager.B_click();

                        startActivity(intent);
                    } else if (position==5||position==15||position==25||position==35||position==45||position==55||position==65||position==75||position==85||position==95||position==105||position==115||position==125||position==135||position==145||position==155||position==165||position==175||position==185||position==195||position==205) {

                        Intent intent = new Intent(Screen_Level.this, GameActivity.class);
                        intent.putExtra("packname", "10*10");
                        intent.putExtra("Level_Number",Level_Number);
                        System.out.println("10*10");
                        intent.putExtra("packDisplayName", "BASIC");
                        Music_Manager.B_click();

                        startActivity(intent);
                    } else if (position==6||position==16||position==26||position==36||position==46||position==56||position==66||position==76||position==86||position==96||position==106||position==116||position==126||position==136||position==146||position==156||position==166||position==176||position==186||position==196||position==206) {

                        Intent intent = new Intent(Screen_Level.this, GameActivity.class);
                        intent.putExtra("packname", "11*11");
                        intent.putExtra("Level_Number",Level_Number);
                        System.out.println("11*11");
                        intent.putExtra("packDisplayName", "BASIC");
                        Music_Manager.B_click();

                        startActivity(intent);
                    } else if (position==7||position==17||position==27||position==37||position==47||position==57||position==67||position==77||position==87||position==97||position==107||position==117||position==127||position==137||position==147||position==157||position==167||position==177||position==187||position==197||position==207) {

                        Intent intent = new Intent(Screen_Level.this, GameActivity.class);
                        intent.putExtra("packname", "12*12");
                        intent.putExtra("Level_Number",Level_Number);
                        System.out.println("12*12");
                        intent.putExtra("packDisplayName", "BASIC");
                        Music_Manager.B_click();

                        startActivity(intent);
                    } else if (position==8||position==18||position==28||position==38||position==48||position==58||position==68||position==78||position==88||position==98||position==108||position==118||position==128||position==138||position==148||position==158||position==168||position==178||position==188||position==198||position==208) {

                        Intent intent = new Intent(Screen_Level.this, GameActivity.class);
                        intent.putExtra("packname", "13*13");
                        intent.putExtra("Level_Number",Level_Number);
                        System.out.println("13*13");
                        intent.putExtra("packDisplayName", "BASIC");
                        Music_Manager.B_click();

                        startActivity(intent);
                    } else if (position==9||position==19||position==29||position==39||position==49||position==59||position==69||position==79||position==89||position==99||position==109||position==119||position==129||position==139||position==149||position==159||position==169||position==179||position==189||position==199) {

                        // Last-digit-9 positions run only to 199, the highest such position in a
                        // grid whose positions run from 0 to 207.
                        Intent intent = new Intent(Screen_Level.this, GameActivity.class);
                        intent.putExtra("packname", "14*14");
                        intent.putExtra("Level_Number",Level_Number);
                        System.out.println("14*14");
                        intent.putExtra("packDisplayName", "BASIC");
                        Music_Manager.B_click();

                        startActivity(intent);
                    }else {
                        System.out.println("dsfv");
                    }

                }else {
                    // Reached when position is at least level; with level 5, tapping label 6
                    // (position 5) lands here and nothing is started.
                    Toast.makeText(getApplicationContext(),"level  locked", Toast.LENGTH_SHORT).show();
                    System.out.println("level is locked");
                }
            }


        });

        Random r = new Random();

        {
            // Logs a random 0 or 1 on each creation; the value is not used anywhere else in the
            // class.
            Log.e("newactvitiy", "newactivity"+r.nextInt(2));

        }
    }


    @Override
    protected void onResume() {
        super.onResume();


        // getSound is called statically here but through an instance in onCreate. Only isPlay true
        // is sent, so with sound off onResume sends nothing.
        if (PrefClass.getSound())
        {

            Intent svc = new Intent(this, BackgroundSoundService.class);
            svc.putExtra("isPlay", true);
            startService(svc);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This mirrors onResume: the service is told isPlay false only when sound is on, so with
        // sound off neither method sends anything.
        if (PrefClass.getSound())
        {

            Intent svc = new Intent(this, BackgroundSoundService.class);
            svc.putExtra("isPlay", false);
            startService(svc);
        }
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed() is not called, so back does not run the default finish of this
        // screen; it starts MainActivity instead.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
    }


    private void loadInterstitialAd() {



        // interstitialAd must already exist before this method runs, since it is dereferenced
        // without a null check.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                interstitialAd.show();

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });

        // The listener is attached before loadAd so that the load and error callbacks are not
        // missed.
        interstitialAd.loadAd();

    }



    @Override
    protected void onDestroy() {
        // interstitialAd exists only if it was created, so the null check keeps destroy from
        // running on a screen that never made one. It is destroyed before super.onDestroy(),
        // as is the banner, which onCreate skips in the ads process.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (adview != null) {
            adview.destroy();
        }
        super.onDestroy();
    }
}
